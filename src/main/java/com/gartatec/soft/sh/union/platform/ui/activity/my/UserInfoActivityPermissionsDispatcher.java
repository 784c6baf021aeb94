/*
 * Runs UserInfoActivity's camera and gallery actions only when their permissions are granted. Each
 * WithPermissionCheck method runs its action at once if all of its permissions are held, and
 * otherwise requests them under its own request code. onRequestPermissionsResult maps that code
 * back to the action: it runs the action when everything is granted, or calls the activity's
 * never-ask-again or denied handler.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UserInfoActivityPermissionsDispatcher {
    /**
     * The camera and gallery request codes are different, which lets onRequestPermissionsResult
     * tell the two requests apart.
     */
    private static final int REQUEST_OPENCAMERA = 6;

    private static final String[] PERMISSION_OPENCAMERA = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_CHOOSEPHOTO = 5;

    private static final String[] PERMISSION_CHOOSEPHOTO = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private UserInfoActivityPermissionsDispatcher() {
    }

    static void openCameraWithPermissionCheck(@NonNull UserInfoActivity target) {
        // Every listed permission must already be held; if even one is missing, all of them are
        // requested again.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    static void choosePhotoWithPermissionCheck(@NonNull UserInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOOSEPHOTO)) {
            target.choosePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHOOSEPHOTO, REQUEST_CHOOSEPHOTO);
        }
    }

    static void onRequestPermissionsResult(@NonNull UserInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOOSEPHOTO:
                // verifyPermissions succeeds only if every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.choosePhoto();
                } else {
                    // If the request is refused and the system will not show a rationale, this
                    // counts as never-ask-again; otherwise it is an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOOSEPHOTO)) {
                        target.choosePhotoNeverAskAgain();
                    } else {
                        target.choosePhotoDenied();
                    }
                }
                break;

            case REQUEST_OPENCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                        target.openCameraNeverAskAgain();
                    } else {
                        target.openCameraDenied();
                    }

                }
                break;
            // Results for request codes that belong to other requests are ignored.
            default:
                break;
        }
    }
}
