package com.gartatec.soft.sh.union.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.WpMainActivity;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;
import com.gartatec.soft.sh.union.platform.util.AppFrontBackHelper;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;
import com.gartatec.soft.sh.union.platform.util.FrescoUtil;
import com.gartatec.soft.sh.union.platform.util.ToastUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;

import java.util.ArrayList;
import java.util.List;

/**
 * Application entry; stores the single instance returned by getInstance and loads the cached user
 * and registration ID.
 */
public class UnionPlatformApp extends MultiDexApplication {

    //是否是调试
    public static final boolean IS_DEBUG = true;
    //用户信息
    private UserInfo userInfo;
    //极光推送的 RegistrationID
    private String registerId;
    private static UnionPlatformApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init so helpers given app receive a non-null context.
        app = this;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //初始化.log日志
        Logger.addLogAdapter(new AndroidLogAdapter());
        //初始化Fresco
        FrescoUtil.getInstance().initializeFresco(app);
        //初始化Retrofit
        RetrofitUtil.init(app);
        //初始化Toast工具类
        ToastUtil.init(app);
        //获取存储在本地的用户信息
        userInfo = (UserInfo) CacheDiskStaticUtils.getSerializable("sh_platform_user");
        //设置严格模式策略
        initMode();
        //获取 RegistrationID
        registerId = CacheDiskStaticUtils.getString("register_id");
        //初始化极光推送
        JPushInterface.init(app);
        //开启调试模式
        JPushInterface.setDebugMode(true);
        // Views of these classes are excluded from swipe-back follow.
        List list = new ArrayList<>();
        list.add(SimpleDraweeView.class);          // 不需要滑动跟随的View添加进来
        list.add(ImageView.class);
        BGASwipeBackHelper.init(this, list);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        new AppFrontBackHelper().register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {

            }

            @Override
            public void onBack() {
                ToastUtils.showShort("应用已切换到后台，请注意使用安全");
            }
        });

        NetworkUtils.registerNetworkStatusChangedListener(new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() { }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                if(networkType==NetworkUtils.NetworkType.NETWORK_WIFI){
                    ToastUtils.showShort("您当前网络为WIFI环境，请确保使用安全");
                }
            }
        });
    }

    /**
     * API 24 及以上设置默认的 VmPolicy
     */
    private void initMode() {
        // An empty VmPolicy replaces the default one on API 24 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    public static UnionPlatformApp getInstance() {
        return app;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Null logs out and deletes the cached user; otherwise the user is saved to disk under the
        // same key read in init.
        if (userInfo == null) {
            CacheDiskStaticUtils.remove("sh_platform_user");
        } else {
            CacheDiskStaticUtils.put("sh_platform_user", userInfo);
        }
    }

    public String getRegisterId() {
        // Never returns null; an unset ID becomes an empty string.
        if(TextUtils.isEmpty(registerId)){
            return "";
        }
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate loads classes from secondary dex files.
        MultiDex.install(this);//这里做了分包
    }

    //创建桌面日程快捷方式
    public void createShortcut(){
        // From API 26 pinning goes through ShortcutManager; older launchers take the install
        // broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //判读是否是8.0以上
            ShortcutManager shortcutManager = (ShortcutManager)getSystemService(Context.SHORTCUT_SERVICE);
            Intent shortcutInfoIntent = new Intent();
            // Brings an existing WpMainActivity to the front rather than stacking a new one.
            shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
            shortcutInfoIntent.setClass(app, WpMainActivity.class);//点击快捷方式打开的Activity
            ShortcutInfo info = new ShortcutInfo.Builder(this, "sgt_shortcut")
                    .setIcon(Icon.createWithResource(this,R.mipmap.shortcut_icon)) //快捷方式的图标
                    .setShortLabel("日程安排") //快捷方式的短标题
                    .setIntent(shortcutInfoIntent) //快捷方式的intent
                    .build();
            shortcutManager.requestPinShortcut(info, null); //请求固定快捷方式
        } else { //8.0以下
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            //快捷方式名称
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "日程安排");
            shortcut.putExtra("duplicate", false); //不允许重复创建
            Parcelable icon = Intent.ShortcutIconResource.fromContext(app, R.mipmap.shortcut_icon);//快捷方式的图标
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            Intent shortcutInfoIntent = new Intent();
            shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            //点击快捷方式打开的Activity
            shortcutInfoIntent.setClass(app, WpMainActivity.class);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutInfoIntent);
            sendBroadcast(shortcut);
        }
    }
}
