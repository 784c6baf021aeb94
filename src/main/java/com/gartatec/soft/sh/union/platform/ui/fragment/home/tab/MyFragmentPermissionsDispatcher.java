/*
 * Guards MyFragment's scan action behind the camera permission. skipQRCodeWithPermissionCheck
 * starts the scan at once if the permission is held, or otherwise asks for it under request code
 * 2. MyFragment passes the outcome back to onRequestPermissionsResult, which starts the scan on a
 * grant and otherwise calls the denied or never-ask-again handler.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.tab;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class MyFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_SKIPQRCODE = {"android.permission.CAMERA"};

    /**
     * Only this code is answered in onRequestPermissionsResult. Any other code falls through the
     * default branch untouched.
     */
    private static final int REQUEST_SKIPQRCODE = 2;

    private MyFragmentPermissionsDispatcher() {
    }

    static void skipQRCodeWithPermissionCheck(@NonNull MyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_SKIPQRCODE)) {
            target.skipQRCode();
        } else {
            target.requestPermissions(PERMISSION_SKIPQRCODE, REQUEST_SKIPQRCODE);
        }
    }

    static void onRequestPermissionsResult(@NonNull MyFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SKIPQRCODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.skipQRCode();
                } else {
                    // After a denial, a false rationale flag means the system will not prompt
                    // again, so the never-ask-again handler runs instead of the plain denied one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SKIPQRCODE)) {
                        target.skipQRCodeNeverAskAgain();
                    } else {
                        target.skipQRCodeDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
