// Stand-in for the permission helper library: the answer to one permission request.
package com.permissions.helper.base;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();

    void permissionForeverDenied();
}
