// Stand-in for the permission helper library: an activity that asks for a runtime permission and
// tells the result whether it was granted, denied (Android may ask again) or denied for good.
package com.permissions.helper.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class PermissionActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 7;
    private PermissionResult pendingResult;

    public void askPermission(String permission, PermissionResult result) {
        String[] permissions = {permission};
        if (isGranted(this, permissions)) {
            result.permissionGranted();
        } else {
            pendingResult = result;
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE && pendingResult != null)
            answer(this, permissions, grantResults, pendingResult);
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static boolean isGranted(Activity activity, String[] permissions) {
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /**
     * A refusal that Android would not ask about again (no rationale to show) is a denial for good.
     */
    public static void answer(Activity activity, String[] permissions, int[] grantResults, PermissionResult result) {
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]))
                    result.permissionDenied();
                else
                    result.permissionForeverDenied();
                return;
            }
        }
        result.permissionGranted();
    }
}
