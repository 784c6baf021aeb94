/*
 * Runs the storage-read permission check behind ScanCodeActivity's gallery button.
 * takePhotoWithPermissionCheck either calls takePhoto at once or asks for READ_EXTERNAL_STORAGE
 * with request code 3. The activity forwards the system's answer to onRequestPermissionsResult,
 * which calls takePhoto on a grant. On a refusal it calls the never-ask-again or the denied
 * handler. Because takePhoto takes no arguments, no pending request is stored between the two
 * calls.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ScanCodeActivityPermissionsDispatcher {
    private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_TAKEPHOTO = 3;

    private ScanCodeActivityPermissionsDispatcher() {
    }

    static void takePhotoWithPermissionCheck(@NonNull ScanCodeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void onRequestPermissionsResult(@NonNull ScanCodeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPHOTO : {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else {
                    // A refusal after which Android no longer offers a rationale means the user
                    // chose "don't ask again".
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTO)) {
                        target.takePhotoNeverAskAgain();
                    } else {
                        target.takePhotoDenied();
                    }
                }
                break;
            }
            // Request codes belonging to other permission checks are ignored.
            default : {
                break;
            }
        }
    }
}
