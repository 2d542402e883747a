/*
 * Holds app-wide strings for the title, the ad unit ids and the intent extra keys, plus static
 * helpers that share the app, open Play Store pages and remove an image row from the MediaStore.
 * Every helper except deleteFromMediaStore reads the static context, and only the constructor sets
 * it, so an AppHelper must be built before those helpers are called. The most recently built
 * instance decides which context they use.
 */
package com.pellalix.selfie.bridalgirl.fashionlady.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ShareCompat;

import com.pellalix.selfie.bridalgirl.fashionlady.R;

import java.io.File;

public class AppHelper {
    public static Context context;

    public static String appTitle = "Selfie with girls";
    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdId = "YOUR_BANNER_AD_UNIT_ID";
    public static String nativeAdPlacementId = "YOUR_NATIVE_AD_PLACEMENT_ID";

    public static String imagePositionKey = "image_position";
    public static String imagePathKey = "image_path";

    public AppHelper(Context context) {
        // Writing the static field through this means each new instance replaces the context that
        // every static helper sees.
        this.context = context;
    }

    public static void shareApp() {
        final String APPLICATION_LINK =
                "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        String shareBody = context.getResources().getString(R.string.share_app) + APPLICATION_LINK;
        // The cast requires context to be an Activity; if AppHelper was built with any other
        // Context, shareApp throws ClassCastException.
        Intent shareIntent = ShareCompat.IntentBuilder.from((Activity) context).setType("text/plain")
                .setText(shareBody)
                .getIntent();
        context.startActivity(Intent.createChooser(shareIntent, "Share App!"));
    }

    /**
     * Uses the context passed in rather than the static one. The selection matches rows whose DATA
     * column equals the file's absolute path.
     */
    public static void deleteFromMediaStore(Context context,File file){
        context.getContentResolver()
                .delete(MediaStore
                                .Images
                                .Media
                                .EXTERNAL_CONTENT_URI,
                        MediaStore
                                .Images
                                .Media
                                .DATA + "=?", new String[]{
                                file
                                        .getAbsolutePath()
                        });
    }

    public static void openAppStorePage() {
        // The action string is the value of Intent.ACTION_VIEW, and the store URL is built from
        // the running package name, the same link shareApp sends.
        Intent viewIntent = new Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        context.startActivity(viewIntent);
    }

    public static void openDeveloperPage() {
        // The developer page URL is fixed; context serves only to start the activity.
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
        Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
        context.startActivity(viewIntent);
    }

}
