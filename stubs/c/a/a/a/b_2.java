// Stand-in for the permission helper library's fragment base: asks for runtime permissions from a
// support Fragment, with the same answers as PermissionActivity.
package c.a.a.a;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.permissions.helper.base.PermissionActivity;
import com.permissions.helper.base.PermissionResult;

public class b_2 extends Fragment {
    private PermissionResult pendingResult;

    public void a(String permission, PermissionResult result) {
        a(new String[]{permission}, result);
    }

    public void a(String[] permissions, PermissionResult result) {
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
    public void b(Activity activity) {
        PermissionActivity.openAppSettings(activity);
    }
}
