// Stand-in for the Facebook Audience Network's start-up calls: there is no ad service here, and no
// process of this app is the network's own.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
