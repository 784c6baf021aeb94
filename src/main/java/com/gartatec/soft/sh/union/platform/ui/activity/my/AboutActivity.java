/*
 * Shows the installed app's version name after the app name on a screen with a back button. The
 * screen has no presenter or model, so both factory methods return null. All the work happens in
 * init.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.about_version_name)
    TextView versionName;

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_about;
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
    protected void initData() {

    }

    @Override
    protected void init() {
        setTranslucentStatus();
        setTitle("关于APP");
        PackageManager packageManager = getPackageManager();
        try {
            // Flag 0 asks for basic package info only, which is enough to read versionName for
            // this app's own package.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // The version is joined with no separator; for example, versionName "1.2" shows as the
            // app name immediately followed by "1.2".
            versionName.setText(getResources().getString(R.string.app_name).concat(packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails the label keeps its layout text and the failure is only logged.
            LogUtils.INSTANCE.d("获取版本名称失败");
        }
    }
}
