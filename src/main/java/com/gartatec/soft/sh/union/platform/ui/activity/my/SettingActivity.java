/*
 * Settings screen that shows the app version and the cache size and offers four actions: an update
 * check, the About screen, clearing the cache, and logging out. The cache size is measured, and
 * the cache cleared, on io threads, with the results shown on the main thread. An update
 * confirmation from the presenter arrives at dialogConfirm. It passes through
 * SettingActivityPermissionsDispatcher to downloadPermissionCheck, which asks the presenter to
 * download the APK. Logging out goes through a confirmation dialog to exit, which calls the server
 * and, on success, clears the stored user and restarts at LoginActivity.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.user.UpdateInfo;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.IUpdateView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.my.UpdatePresenter;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;
import com.gartatec.soft.sh.union.platform.ui.activity.LoginActivity;
import com.gartatec.soft.sh.union.platform.util.CacheClearUtils;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SettingActivity extends BaseActivity<UpdatePresenter> implements IUpdateView {

    /**
     * Built on first use in showExitDialog and reused after that.
     */
    MaterialDialog dialog;

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_cache_name)
    TextView tvCacheName;

    /**
     * The update check uses the UpdateInfo model and UpdatePresenter, which is reached through
     * mBasePresenter.
     */
    @Override
    protected BaseModel createModel() {
        return new UpdateInfo();
    }

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected void init() {
        setTitle("设置");
        setTranslucentStatus();
        // If the package cannot be found, the failure is only logged and the version text stays as
        // the layout set it.
        try {
            tvVersionName.setText("当前版本:V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.INSTANCE.d("获取版本名称失败");
        }
        setCacheSize();
    }

    /**
     * Measures the total cache size off the main thread and shows the returned string in
     * tvCacheName. The chain is bound to the activity's destroy event.
     */
    @SuppressLint("CheckResult")
    private void setCacheSize() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(CacheClearUtils.getTotalCacheSize(getContext()));
            }
        })
                .compose(SettingActivity.this.controlLife(LifeCycleEvent.DESTROY))
                .subscribeOn(Schedulers.io())//指定事件源运行的线程。
                .observeOn(AndroidSchedulers.mainThread())//指定数据消费运行的线程。
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String message) throws Exception {
                        tvCacheName.setText(message);
                    }
                });
    }

    @Override
    protected void initData() {

    }

    /**
     * Three rows share this handler, and the clicked view's id selects the action.
     */
    @OnClick({R.id.setting_check_rl, R.id.setting_about, R.id.setting_clear_rl})
    public void settingClick(View view) {
        switch (view.getId()) {
            case R.id.setting_check_rl:
                // The update result is expected back through this screen's IUpdateView methods,
                // dialogConfirm and noUpdate.
                mBasePresenter.updateCheck();
                break;
            case R.id.setting_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.setting_clear_rl:
                // The "" emitted after clearing only signals that clearing finished. The label is
                // then set to the fixed text "0K" rather than measured again.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        CacheClearUtils.clearAllCache(getContext());
                        emitter.onNext("");
                    }
                }).compose(SettingActivity.this.controlLife(LifeCycleEvent.DESTROY))
                        .subscribeOn(Schedulers.io())//指定事件源运行的线程。
                        .observeOn(AndroidSchedulers.mainThread())//指定数据消费运行的线程。
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                SettingActivity.this.showToast("清除成功");
                                SettingActivity.this.tvCacheName.setText("0K");
                            }
                        });
                break;
        }
    }

    @OnClick(R.id.setting_exit)
    public void exitClick() {
        showExitDialog();
    }

    /**
     * Local logout happens only after the server call succeeds. It removes the cached
     * "sh_platform_user" entry, drops the in-memory user, and starts LoginActivity from the
     * application context. NEW_TASK is required there, and CLEAR_TASK removes the existing screens
     * so Back cannot return to them. On failure the user stays logged in and sees the server
     * message.
     */
    private void exit() {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().loginOut(), new HttpObserver<Object>() {
            @Override
            public void onNext(String message, Object o) {
                CacheDiskStaticUtils.remove("sh_platform_user");
                UnionPlatformApp.getInstance().setUserInfo(null);
                Intent intent = new Intent(UnionPlatformApp.getInstance(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                UnionPlatformApp.getInstance().startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String message) {
                showToast(message);
            }
        }, this.getLifeSubject());
    }

    /**
     * The download url goes through the permission check. If permissions must be requested first,
     * the dispatcher holds the url until the user answers.
     */
    @Override
    public void dialogConfirm(String url) {
        SettingActivityPermissionsDispatcher.downloadPermissionCheckWithPermissionCheck(SettingActivity.this, url);
    }

    /**
     * With no update reported, only the message is shown.
     */
    @Override
    public void noUpdate(String msg) {
        showToast(msg);
    }

    /**
     * Both write and read storage permissions must be held before the APK download starts.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void downloadPermissionCheck(String url) {
        mBasePresenter.downloadAPK(url);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void downloadPermissionCheckDenied() {
        SettingActivity.this.showToast("没有sd卡读写权限,无法保存安装文件!");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void downloadPermissionCheckNeverAskAgain() {
        SettingActivity.this.showToast("没有sd卡读写权限,无法保存安装文件!");
    }

    /**
     * Forwards the answer so the dispatcher can run the pending download or report the refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SettingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Confirming dismisses the dialog and then calls exit. Cancel, Back or an outside touch close
     * it without logging out.
     */
    public void showExitDialog() {
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(getContext())
                    .title(R.string.app_name)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .content("确认退出当前账号吗？")
                    .positiveText("确定")
                    .positiveColorRes(R.color.app_color)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        exit();
                    })
                    .negativeText("取消")
                    .negativeColorRes(R.color.app_color)
                    .build();
        }
        dialog.show();
    }

}
