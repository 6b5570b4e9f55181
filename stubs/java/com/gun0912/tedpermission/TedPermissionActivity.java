// Stand-in for TedPermission 1.x's request screen (com.gun0912.tedpermission, not served): requests the permissions, explains a denial, reports to the listener.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static TedPermission pending;
    private TedPermission request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = pending;
        pending = null;
        if (request == null) {
            finish();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (denied.isEmpty()) {
            if (request.listener != null) request.listener.onPermissionGranted();
            finish();
        } else if (request.deniedMessage == null) {
            reportDenied(denied);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this).setMessage(request.deniedMessage).setCancelable(false)
                    .setNegativeButton(request.deniedCloseButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            reportDenied(denied);
                        }
                    });
            if (request.gotoSettingButton) {
                dialog.setPositiveButton(request.gotoSettingButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The denial is reported as soon as Settings opens, whereas the library
                        // waits for the return from Settings and checks the permissions again.
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                        reportDenied(denied);
                    }
                });
            }
            dialog.show();
        }
    }

    private void reportDenied(ArrayList<String> denied) {
        if (request.listener != null) request.listener.onPermissionDenied(denied);
        finish();
    }
}
