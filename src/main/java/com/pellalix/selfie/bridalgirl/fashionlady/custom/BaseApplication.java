/*
 * Runs process-wide setup once at app start: it replaces the StrictMode VM policy with an empty
 * one, then starts the Google Mobile Ads and Audience Network SDKs.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.custom;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class BaseApplication extends Application {

    private Bitmap cachedBitmap = null;
    private Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.i("onCreate()", "called");
        // A bare VmPolicy builder enables no checks, so any VM-policy detections set earlier are
        // turned off.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);

    }

}
