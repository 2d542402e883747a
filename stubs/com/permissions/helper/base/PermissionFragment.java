// Stand-in for the permission helper library's fragment base: asks for runtime permissions from a
// support Fragment, with the same answers as PermissionActivity.
package com.permissions.helper.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class PermissionFragment extends Fragment {
    private PermissionResult pendingResult;

    public void askPermission(String permission, PermissionResult result) {
        askPermission(new String[]{permission}, result);
    }

    public void askPermission(String[] permissions, PermissionResult result) {
        if (PermissionActivity.isGranted(getActivity(), permissions)) {
            result.permissionGranted();
        } else {
            pendingResult = result;
            requestPermissions(permissions, PermissionActivity.REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionActivity.REQUEST_CODE && pendingResult != null)
            PermissionActivity.answer(getActivity(), permissions, grantResults, pendingResult);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public void openAppSettings(Activity activity) {
        PermissionActivity.openAppSettings(activity);
    }
}
