/*
 * Gates the APK download behind the storage write and read permissions. When both are held,
 * downloadPermissionCheck(url) runs at once. Otherwise the url is saved in a pending
 * GrantableRequest, which holds the activity only weakly, and both permissions are requested with
 * code 4. When the activity forwards the answer, a full grant runs the pending request with the
 * saved url, and a refusal calls the never-ask-again or the denied handler.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingActivityPermissionsDispatcher {
    private static final String[] PERMISSION_DOWNLOADPERMISSIONCHECK = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_DOWNLOADPERMISSIONCHECK = 4;
    /**
     * Holds at most one request. A second check before the answer arrives replaces the earlier
     * url.
     */
    private static GrantableRequest PENDING_DOWNLOADPERMISSIONCHECK;

    private SettingActivityPermissionsDispatcher() {
    }

    static void downloadPermissionCheckWithPermissionCheck(@NonNull SettingActivity target, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADPERMISSIONCHECK)) {
            target.downloadPermissionCheck(url);
        } else {
            // A weak reference, so that this static field does not keep a destroyed activity
            // alive.
            PENDING_DOWNLOADPERMISSIONCHECK = new SettingActivityDownloadPermissionCheckPermissionRequest(target, url);
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPERMISSIONCHECK, REQUEST_DOWNLOADPERMISSIONCHECK);
        }
    }

    static void onRequestPermissionsResult(@NonNull SettingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOADPERMISSIONCHECK : {
                // Only a grant of both permissions counts. If the user grants write but refuses
                // read, the refusal branch runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // No pending request exists if the result arrives without a preceding check,
                    // so nothing runs.
                    if (PENDING_DOWNLOADPERMISSIONCHECK != null) {
                        PENDING_DOWNLOADPERMISSIONCHECK.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADPERMISSIONCHECK)) {
                        target.downloadPermissionCheckNeverAskAgain();
                    } else {
                        target.downloadPermissionCheckDenied();
                    }
                }
                // Cleared after every answer to code 4, so a later result cannot run an old
                // download again.
                PENDING_DOWNLOADPERMISSIONCHECK = null;
                break;
            }
            default : {
                break;
            }
        }
    }

    /**
     * Carries the url (as path) and a weak reference to the activity from the request until the
     * answer arrives.
     */
    private static final class SettingActivityDownloadPermissionCheckPermissionRequest implements GrantableRequest {
        private final WeakReference<SettingActivity> weakTarget;

        private final String path;

        private SettingActivityDownloadPermissionCheckPermissionRequest(@NonNull SettingActivity target, String path) {
            this.weakTarget = new WeakReference<SettingActivity>(target);
            this.path = path;
        }

        /**
         * Asks again for the same two permissions under the same code, so the answer returns
         * through onRequestPermissionsResult.
         */
        @Override
        public void proceed() {
            SettingActivity target = weakTarget.get();
            // Each of the three methods does nothing once the activity has been collected.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPERMISSIONCHECK, REQUEST_DOWNLOADPERMISSIONCHECK);
        }

        @Override
        public void cancel() {
            SettingActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadPermissionCheckDenied();
        }

        @Override
        public void grant() {
            SettingActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadPermissionCheck(path);
        }
    }
}
