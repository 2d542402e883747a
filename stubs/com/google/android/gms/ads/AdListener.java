// Stand-in for the Google Mobile Ads SDK's ad listener, with the two callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }
}
