/*
 * Runs openCamera only when the camera permission is granted. Otherwise it requests the permission
 * and routes the system's answer to the matching callback on XxsssbAddActivity.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.xxsssb;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class XxsssbAddActivityPermissionsDispatcher {
  /**
   * Request code identifying this permission request in onRequestPermissionsResult.
   */
  private static final int REQUEST_OPENCAMERA = 8;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA"};

  private XxsssbAddActivityPermissionsDispatcher() {
  }

  static void openCameraWithPermissionCheck(@NonNull XxsssbAddActivity target) {
    // If the permission is already granted, the camera opens at once without a prompt.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
      target.openCamera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
    }
  }

  static void onRequestPermissionsResult(@NonNull XxsssbAddActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openCamera();
      } else {
        // If the system will no longer show a rationale after a refusal, the user has chosen not
        // to be asked again. Otherwise it is an ordinary denial.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
          target.openCameraNeverAskAgain();
        } else {
          target.openCameraDenied();
        }
      }
      break;
      default:
      break;
    }
  }
}
