// Stand-in for the Google Mobile Ads SDK's ad listener, with the two callbacks the app overrides:
// onAdClosed() and a(), whose use shows nothing of which callback it is.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdClosed() {
    }
}
