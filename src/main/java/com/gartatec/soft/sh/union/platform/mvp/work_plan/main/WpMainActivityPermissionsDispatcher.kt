/*
 * Wraps WpMainActivity.createShortcut in a runtime check for the launcher's INSTALL_SHORTCUT
 * permission. createShortcutWithPermissionCheck runs createShortcut at once if the permission is
 * held; otherwise it asks for it with request code 7. The activity must send its permission result
 * to onRequestPermissionsResult, which matches that same code before choosing a follow-up.
 */
@file:JvmName("WpMainActivityPermissionsDispatcher")

package com.gartatec.soft.sh.union.platform.mvp.work_plan.main

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * This code links a request to its result. Results carrying any other code are ignored by
 * onRequestPermissionsResult.
 */
private const val REQUEST_CREATESHORTCUT = 7

private val PERMISSION_CREATESHORTCUT = arrayOf("com.android.launcher.permission.INSTALL_SHORTCUT")

/**
 * extension function for [WpMainActivity.createShortcut()]
 */
fun WpMainActivity.createShortcutWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CREATESHORTCUT)) {
        createShortcut()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_CREATESHORTCUT, REQUEST_CREATESHORTCUT)
    }
}

/**
 * dispatches the permission result for [WpMainActivity.createShortcut()]
 */
fun WpMainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CREATESHORTCUT -> {
            // If the grants verify, the shortcut is created. If they don't and no rationale should
            // be shown, createShortcutAskAgain runs. Otherwise createShortcutDenied runs.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                createShortcut()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CREATESHORTCUT)) {
                createShortcutAskAgain()
            } else {
                createShortcutDenied()
            }
        }
    }
}
