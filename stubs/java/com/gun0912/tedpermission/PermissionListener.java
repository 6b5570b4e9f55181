// Stand-in for TedPermission 1.x's PermissionListener (com.gun0912.tedpermission, not served).
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
