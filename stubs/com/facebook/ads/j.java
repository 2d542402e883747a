// Stand-in for the Facebook Audience Network interstitial: a() loads, b() says whether an ad is
// loaded (never, here), c() shows it.
package com.facebook.ads;

import android.content.Context;

public class j {
    public j(Context context, String placementId) {
    }

    public void a() {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
