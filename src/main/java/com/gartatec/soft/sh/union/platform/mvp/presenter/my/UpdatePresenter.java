/*
 * Checks the server for a newer build, asks the user in a dialog, downloads the package with a
 * progress bar, verifies its signing and hands it to the system installer. updateCheck sends the
 * installed version code, and showUpdateDialog builds the prompt and records whether the update is
 * forced. The prompt's confirm button hands the download location to the view's dialogConfirm, and
 * downloadAPK accepts such a location. adDialog and isForceFlag carry state between these steps,
 * and doInstall ends the process once the installer is started.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.my;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.model.user.UpdateInfo;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.IUpdateView;
import com.gartatec.soft.sh.union.platform.network.HttpFileObserver;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.util.LogUtils;
import com.gartatec.soft.sh.union.platform.weight.progress.ProgressListener;
import com.gartatec.soft.sh.union.platform.weight.progress.ProgressManager;
import com.gartatec.soft.sh.union.platform.weight.progress.body.ProgressInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdatePresenter extends BasePresenter<UpdateInfo, IUpdateView> {

    /**
     * The update prompt is built from the first update result and then reused. downloadAPK
     * dismisses it, and the progress listener's error path shows it again.
     */
    private MaterialDialog adDialog;

    /**
     * Whether the dialog was built as the forced variant. It is set only when the dialog is first
     * built and is read through isForceFlag().
     */
    private boolean isForceFlag = false;

    public void updateCheck() {
        try {
            // The installed package's integer version code is what gets sent as the current
            // version.
            int versionCode = mViewRef.get().getContext().getPackageManager().getPackageInfo(mViewRef.get().getContext().getPackageName(), 0).versionCode;
            model.updateCheck(versionCode, new HttpObserver<UpdateInfo>() {
                @Override
                public void onNext(String message, UpdateInfo data) {
                    showUpdateDialog(data);
                }

                @Override
                public void onError(int code, String message) {
                    LogUtils.INSTANCE.d(message);
                    mViewRef.get().noUpdate(message);
                }
            }, mViewRef.get().getLifeSubject());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    private void showUpdateDialog(UpdateInfo info) {
        // An empty or null id in the result means there is no update, and the view is told it
        // already has the latest version.
        if (TextUtils.isEmpty(info.getId())) {
            mViewRef.get().noUpdate("当前已是最新版本");
            return;
        }
        // The dialog is built only once per presenter. If it already exists, a later result shows
        // nothing new, and the earlier content and flag are kept.
        if (adDialog == null) {
            // cancelable(false) and canceledOnTouchOutside(false) stop the back key or an outside
            // tap from closing the prompt, so only its buttons close it.
            adDialog = new MaterialDialog.Builder(mViewRef.get().getContext())
                    .title("应用更新")
                    .cancelable(false).canceledOnTouchOutside(false).build();
            // A force flag of 1 gives one confirm button and a note that updating is required. Any
            // other value adds a later button that just dismisses the dialog.
            if (info.getForceUpgradeFlg() == 1) {
                isForceFlag = true;
                adDialog.getBuilder().content("您需要更新应用才能继续使用\n\n"+info.getDescription())
                        .positiveText("确定")
                        .positiveColorRes(R.color.app_color)
                        .onPositive((dialog, which) ->mViewRef.get().dialogConfirm(info.getLocation()))
                        .show();
            } else {
                isForceFlag = false;
                adDialog.getBuilder().content(info.getDescription())
                        .positiveColorRes(R.color.app_color)
                        .negativeColorRes(R.color.app_color)
                        .positiveText("立即更新")
                        .negativeText("以后再说")
                        .onPositive((dialog, which) -> mViewRef.get().dialogConfirm(info.getLocation()))
                        .onNegative((dialog, which) -> dialog.dismiss())
                        .show();
            }
        }

    }

    /**
     * 下载安装包
     */
    public void downloadAPK(String apkUrl) {
        LogUtils.INSTANCE.d("下载地址 apkUrl:" + apkUrl);
        // An empty or null location returns at once, leaving the prompt as it is.
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        if (null != adDialog) {
            adDialog.dismiss();
        }
        // ProgressDialog defaults to a maximum of 100, so the percent values fill the horizontal
        // bar directly. It cannot be cancelled by the user.
        final ProgressDialog pdDialog = new ProgressDialog(mViewRef.get().getContext());
        pdDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pdDialog.setMessage("下载中...");
        pdDialog.setIndeterminate(false);
        pdDialog.setCancelable(false);
        pdDialog.show();
        // The listener is keyed by the URL string and registered before model.downloadAPK is
        // called, so it is in place when the response starts.
        ProgressManager.getInstance().addResponseListener(apkUrl, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                pdDialog.setProgress(progressInfo.getPercent());
            }

            @Override
            public void onError(long id, Exception e) {
                // On a progress error the update prompt is shown again, so the user can confirm
                // once more.
                mViewRef.get().showToast("下载失败");
                adDialog.show();
            }
        });
        model.downloadAPK(apkUrl, new HttpFileObserver() {
            @Override
            public void onNext(boolean success, String filePath) {
                // On completion the progress dialog is closed, and the saved file path is turned
                // into a File for installation.
                pdDialog.dismiss();
                doInstall(new File(filePath));
            }

            @Override
            public void onError(int code, String message) {
                // On a download failure the user gets a toast and the message is logged. The
                // prompt is not reopened on this path.
                pdDialog.dismiss();
                mViewRef.get().showToast("下载失败");
                LogUtils.INSTANCE.d(message);
            }
        },mViewRef.get().getLifeSubject());
    }

    private void doInstall(File file) {
        // If the file does not exist, nothing happens.
        if (file.exists()) {
            // The archive must have the running app's package name and the same signing set.
            // Otherwise the file is deleted and the user is told the check failed.
            if (!isSignedAsCurrentApp(file)) {
                mViewRef.get().showToast("安装包校验失败");
                file.delete();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is not
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(mViewRef.get().getContext(), mViewRef.get().getContext().getPackageName().concat(".fileprovider"), file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(file);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            mViewRef.get().getContext().startActivity(intent);
            // 结束掉当前的进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    /**
     * Returns true only when the archive's package name matches and its signature set equals the
     * installed one. Example: installed {A} and archive {A} gives true, while archive {B} or {A,
     * B} gives false. Null or empty arrays on either side, or a failed lookup, also give false.
     */
    private boolean isSignedAsCurrentApp(File file) {
        Context context = mViewRef.get().getContext();
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package. That
        // case is caught on the next line.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] expected = installed.signatures;
            Signature[] actual = archive.signatures;
            if (expected == null || actual == null || expected.length == 0 || actual.length == 0) {
                return false;
            }
            // Comparing HashSets makes the check ignore order and duplicate entries.
            return new HashSet<>(Arrays.asList(expected)).equals(new HashSet<>(Arrays.asList(actual)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports the flag captured when the dialog was built. It is false until then.
     */
    public boolean isForceFlag() {
        return isForceFlag;
    }
}
