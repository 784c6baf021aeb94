package com.gartatec.soft.sh.union.platform;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Requests storage access for the APK download and routes the outcome to MainActivity's annotated
 * methods.
 */
final class MainActivityPermissionsDispatcher {

    private static final int REQUEST_DOWNLOADPERMISSIONCHECK = 1;

    private static final String[] PERMISSION_DOWNLOADPERMISSIONCHECK = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};

    private MainActivityPermissionsDispatcher() {
    }

    static void downloadPermissionCheckWithPermissionCheck(@NonNull MainActivity target, String url) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADPERMISSIONCHECK)) {
            target.downloadPermissionCheck(url);
        } else {
            // Remembers the URL so it can be used once the asynchronous permission result arrives.
            PENDING_DOWNLOADPERMISSIONCHECK = new MainActivityDownloadPermissionCheckPermissionRequest(target, url);
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPERMISSIONCHECK, REQUEST_DOWNLOADPERMISSIONCHECK);
        }
    }

    static void onRequestPermissionsResult(@NonNull MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DOWNLOADPERMISSIONCHECK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DOWNLOADPERMISSIONCHECK != null) {
                        PENDING_DOWNLOADPERMISSIONCHECK.grant();
                    }
                } else {
                    // When denied, no rationale usually means the user chose never ask again;
                    // otherwise it is a plain denial.
                    if (!PermissionUtils
                            .shouldShowRequestPermissionRationale(target, PERMISSION_DOWNLOADPERMISSIONCHECK)) {
                        target.downloadPermissionCheckNeverAskAgain();
                    } else {
                        target.downloadPermissionCheckDenied();
                    }
                }
                // Cleared after any result, so each request is granted at most once.
                PENDING_DOWNLOADPERMISSIONCHECK = null;
                break;
            default:
                break;
        }
    }

    /**
     * Static, so only one pending request exists at a time; a new request replaces the old one.
     */
    private static GrantableRequest PENDING_DOWNLOADPERMISSIONCHECK;

    private static final class MainActivityDownloadPermissionCheckPermissionRequest implements GrantableRequest {

        /**
         * Weak, so the static pending request does not keep a destroyed activity alive; each
         * callback does nothing if it is gone.
         */
        private final WeakReference<MainActivity> weakTarget;
        private final String path;

        private MainActivityDownloadPermissionCheckPermissionRequest(@NonNull MainActivity target, String path) {
            this.weakTarget = new WeakReference<>(target);
            this.path = path;
        }

        @Override
        public void proceed() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPERMISSIONCHECK, REQUEST_DOWNLOADPERMISSIONCHECK);
        }

        @Override
        public void cancel() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadPermissionCheckDenied();
        }

        @Override
        public void grant() {
            MainActivity target = weakTarget.get();
            if (target == null) return;
            target.downloadPermissionCheck(path);
        }

    }
}
