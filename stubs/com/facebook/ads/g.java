// Stand-in for the Facebook Audience Network's start-up calls: there is no ad service here.
package com.facebook.ads;

import android.content.Context;

public class g {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
