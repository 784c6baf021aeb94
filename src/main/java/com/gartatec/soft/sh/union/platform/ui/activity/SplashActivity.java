/*
 * Full-screen launch screen that shows a bundled image for three seconds. It then opens the guide
 * on first entry, the login screen when no user info is held, or the main screen otherwise, and
 * closes with a fade. The first-entry check reads the flag GuideActivity writes. A separate button
 * opens the settings screen.
 */
package com.gartatec.soft.sh.union.platform.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.MainActivity;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.ui.activity.my.SettingActivity;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;
import com.gartatec.soft.sh.union.platform.util.FrescoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_sdv)
    SimpleDraweeView sdv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Same order as in GuideActivity: window options are set before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected boolean isShowBack() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        FrescoUtil.getInstance().loadResourceImage(sdv, R.drawable.splash);
        // The timer starts on each creation, so a recreated screen waits the full three seconds
        // again.
        startCutDown();
    }

    @Override
    protected void initData() {

    }

    @SuppressLint("CheckResult")
    private void startCutDown() {
        // Composed with controlLife for the DESTROY event, which ties the timer to the screen. The
        // tick is observed on the main thread, where navigation takes place.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .compose(controlLife(LifeCycleEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The guide check comes first; e.g. an empty flag shows the guide even when
                    // user info is held.
                    if (TextUtils.isEmpty(
                            CacheDiskStaticUtils.getString("sh_union_is_first_entry"))) {
                        startActivity(GuideActivity.class);
                    } else if (UnionPlatformApp.getInstance().getUserInfo() == null) {
                        startActivity(LoginActivity.class);
                    } else {
                        startActivity(MainActivity.class);
                    }
                    // Every branch finishes the splash, so it does not stay in the back stack.
                    finish();
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                });
    }

    @OnClick(R.id.test_update_apk)
    public void onClick() {
        // The timer is not cancelled here, so when it fires, the chosen screen still opens.
        startActivity(SettingActivity.class);
    }
}
