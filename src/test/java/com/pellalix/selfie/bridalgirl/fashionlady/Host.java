/*
 * Turns the activity's last permission request into an answer. It records a grant, sets whether
 * Android would show a rationale, calls onRequestPermissionsResult and runs what that posted to
 * the main looper.
 */
package com.pellalix.selfie.bridalgirl.fashionlady;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part in the tests: the answer to a runtime permission request.
 */
final class Host {
    /**
     * No instances: the class only holds the static helper.
     */
    private Host() {
    }

    /**
     * Answers the activity's last permission request; a refusal with askAgain is one that Android
     * may ask about again, without it one for good.
     */
    static void answerPermissions(Activity activity, boolean granted, boolean askAgain) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request itself stands among the started activities; the answer replaces it.
        shadowOf(activity).clearNextStartedActivities();
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same answer, so a request for two gets two
        // identical results.
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // A grant is also recorded on the application, so later permission checks see it and do
        // not ask again.
        if (granted)
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // The rationale flag is what separates a refusal Android may ask about again from one for
        // good, for each requested permission.
        for (String permission : request.requestedPermissions)
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs the work the result handler posted, such as starting the next activity or showing a
        // dialog, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
