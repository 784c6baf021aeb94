/*
 * Builds the profile tab: it shows the current user's photo and name from the app-wide UserInfo
 * and sends menu taps to other screens. The scan entry goes through
 * MyFragmentPermissionsDispatcher, which checks the camera permission and then calls skipQRCode or
 * one of the two denial handlers. The scan screen's result comes back through onActivityResult
 * under request code 300, and its JSON picks one of two presenter calls. The presenter then
 * answers through requestSuccess or doSignSuccess. onRequestPermissionsResult must pass results on
 * to the dispatcher, or a permission granted from the system prompt would never start the scan.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.tab;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.BaseLazyFragment;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.user.DoSignModel;
import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.IQRCodeView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.my.QRCodePresenter;
import com.gartatec.soft.sh.union.platform.ui.activity.PdfViewActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.FileListActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.LyActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.ScanCodeActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.SettingActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.SignListActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.SystemHelpActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.my.UserInfoActivity;
import com.gartatec.soft.sh.union.platform.util.FrescoUtil;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The three camera methods are package-private so that MyFragmentPermissionsDispatcher, in the
 * same package, can call them.
 */
@RuntimePermissions
public class MyFragment extends BaseLazyFragment<QRCodePresenter> implements IQRCodeView {

    @BindView(R.id.user_head)
    SimpleDraweeView headIv;
    @BindView(R.id.user_name)
    TextView tvName;

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected QRCodePresenter createPresenter() {
        return new QRCodePresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        // When the shared UserInfo is null, neither view is touched, so the header keeps whatever
        // it last showed.
        UserInfo userInfo = UnionPlatformApp.getInstance().getUserInfo();
        if (userInfo != null) {
            FrescoUtil.getInstance().loadNetImage(headIv, userInfo.getPhoto());
            tvName.setText(userInfo.getName());
        }
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.user_head)
    public void userHeadClick() {
        startActivity(UserInfoActivity.class);
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reading UserInfo again on every lazy resume lets changes made to the shared object
        // elsewhere show when the tab comes back into view.
        loadUserInfo();
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void skipQRCode() {
        // Request code 300 must match the check in onActivityResult, or the scan result is
        // ignored.
        startActivityForResult(ScanCodeActivity.class, null, 300);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void skipQRCodeDenied() {
        showToast("没有相机权限!");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void skipQRCodeNeverAskAgain() {
        // The system will no longer show its prompt in this case, so the toast is the only
        // feedback the user gets.
        showToast("没有相机权限!");
    }

    @OnClick({R.id.user_scan, R.id.user_informatioin, R.id.user_file, R.id.user_sign
            , R.id.user_setting, R.id.user_system_help})
    public void userClick(View view) {
        switch (view.getId()) {
            case R.id.user_scan://二维码扫描
                // The tap goes through the dispatcher rather than calling skipQRCode directly, so
                // scanning starts only once the camera permission is held.
                MyFragmentPermissionsDispatcher.skipQRCodeWithPermissionCheck(MyFragment.this);
                break;
            case R.id.user_informatioin://个人信息
                startActivity(UserInfoActivity.class);
                break;
            case R.id.user_file://文件
                startActivity(FileListActivity.class);
                break;
            case R.id.user_sign://签到记录
                startActivity(SignListActivity.class);
                break;
            case R.id.user_setting://设置
                startActivity(SettingActivity.class);
                break;
            case R.id.user_system_help://系统帮助
                startActivity(SystemHelpActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the scan request with a non-null Intent is handled here. Other request codes fall
        // straight through to super.
        if (requestCode == 300 && null != data) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // The scanned text is read from the "data" extra. If the key is absent, the null
            // result fails JSON parsing and lands in the catch block.
            String result = bundle.getString("data");
            LogUtils.INSTANCE.d("二维码扫描结果:" + result);
            try {
                // A non-JSON scan result lands in the catch block, which refuses it like an unknown
                // type.
                JSONObject jsonObject = new JSONObject(result);
                // optInt returns -1 when "type" is missing or not numeric, so such payloads reach
                // the refusal toast.
                int type = jsonObject.optInt("type", -1);
                // Types 1 and 2 send "content" together with the type. requestSuccess later
                // branches on the same values: 1 for sign-in and 2 for PDF preview.
                if (1 == type || 2 == type) {
                    String content = jsonObject.optString("content");
                    mBasePresenter.request(content, type);
                } else if (3 == type) {
                    String url = jsonObject.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        // Type 3 carries a path that is appended to the fixed base from
                        // getDoMainUrl. An empty path does nothing and shows no message.
                        url = getDoMainUrl().concat(url);
                        mBasePresenter.doSign(url);
                    }
                } else {
                    showToast("仅限申工通APP电子文件及会议签到功能使用");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                showToast("仅限申工通APP电子文件及会议签到功能使用");
            }
        }
        // super runs for every request code, including after the scan result has been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void requestSuccess(String message, String pdfUrl, int type) {
        // For type 1 the server message is shown and the sign-in record list opens. Type 2 opens
        // the PDF viewer with two empty strings and the returned pdfUrl. Any other type does
        // nothing.
        if (1 == type) {//签到
            showToast(message);
            startActivity(SignListActivity.class);
        } else if (2 == type) {//预览
            PdfViewActivity.start(getContext(), "", "", pdfUrl);
        }
    }

    @Override
    public void doSignSuccess(DoSignModel bean) {
        // LyActivity opens for the meeting only when getWordsFlg equals 1. Any other value
        // finishes the sign-in without a new screen.
        if (1 == bean.getWordsFlg()) {
            LyActivity.start(getContext(), bean.getMeetingId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls super first, then lets the dispatcher match its own request code and run the scan
        // or a denial handler.
        MyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private String getDoMainUrl() {
        // Fixed base prefix used only for type-3 scan paths.
        return "http://api.example:8083/sgt-rest";
    }
}
