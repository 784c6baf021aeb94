/*
 * Phone and verification code sign-in screen. It prefills the last cached phone, shows the app
 * version name and forwards the get-code and login taps to the presenter. The presenter calls back
 * getCodeSuccess or loginSuccess. A 60-second count-down on the get-code button starts only after
 * a code request succeeds, and it is stopped when the screen closes.
 */
package com.gartatec.soft.sh.union.platform.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatec.soft.sh.union.platform.MainActivity;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.mvp.iview.login.ILoginView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.login.LoginPresenter;
import com.gartatec.soft.sh.union.platform.util.CacheDiskStaticUtils;
import com.gartatec.soft.sh.union.platform.util.CountDownButtonHelper;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.login_et_phone)
    EditText etPhone;

    @BindView(R.id.login_et_pwd)
    EditText etPwd;

    @BindView(R.id.login_code)
    EditText etCode;

    @BindView(R.id.login_get_code)
    TextView tvGetCode;

    @BindView(R.id.login_version_tv)
    TextView tvVersion;

    CountDownButtonHelper countDownButtonHelper;

    @Override
    protected int getContentRes() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected BaseModel createModel() {
        return new UserInfo();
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

        // Counts 60 seconds in steps of 1 on tvGetCode. The finish listener restores the normal
        // background that getCodeSuccess swapped out.
        countDownButtonHelper = new CountDownButtonHelper(60, 1);
        countDownButtonHelper.setView(tvGetCode);
        countDownButtonHelper.setDefaultString("获取验证码");
        countDownButtonHelper.setOnFinishListener(() -> {
            tvGetCode.setBackgroundResource(R.drawable.login_get_code_bg);
        });

        String phone = CacheDiskStaticUtils.getString("cache_phone");
        // An empty or absent cached phone leaves the field blank; otherwise the cursor goes to the
        // end of the prefilled number.
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(etPhone.getText().length());
        }

        try {
            PackageInfo pi = getPackageManager().
                    getPackageInfo(getPackageName(), 0);
            tvVersion.setText(pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.INSTANCE.d("获取版本名称失败");
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.login_btn)
    public void loginClick() {
        mBasePresenter.doLogin(etPhone.getText().toString(), "111111",
                etCode.getText().toString());
    }

    @Override
    public void loginSuccess() {
        startActivity(MainActivity.class);
        // Stopped before finish so no tick reaches the view. onDestroy calls destroy again, so the
        // helper must accept a second destroy.
        countDownButtonHelper.destroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Back also closes the screen, so the count-down is stopped here too.
        countDownButtonHelper.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.login_get_code)
    public void getCodeClick() {
        // The phone is passed as typed, so an empty field still reaches the presenter.
        mBasePresenter.getCode(etPhone.getText().toString());
    }

    @Override
    public void getCodeSuccess() {
        // Starting here, not on the tap, means a failed request leaves the button usable at once.
        countDownButtonHelper.start();
        tvGetCode.setBackgroundResource(R.drawable.login_get_code_bg_press);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the password on every resume, including returns from other screens; the phone
        // and the code stay.
        etPwd.setText("");
    }
}
