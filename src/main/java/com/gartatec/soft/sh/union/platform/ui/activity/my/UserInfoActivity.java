/*
 * Shows the signed-in user's profile and lets them change their avatar. The profile fields come
 * from the user object held by UnionPlatformApp and are read again in every onResume, so changes
 * made elsewhere appear on return. Tapping the avatar row offers two choices, and each choice goes
 * through UserInfoActivityPermissionsDispatcher, which runs openCamera or choosePhoto once the
 * needed permissions are held. The cropped, compressed image comes back in onActivityResult and is
 * uploaded by the presenter. uploadHeadSuccess stores the new URL on the app's user, shows it and
 * asks the presenter to update the profile, and updateUserSuccess then reloads the image.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.user.UserInfo;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.IUserInfoView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.my.UserInfoPresenter;
import com.gartatec.soft.sh.union.platform.util.FrescoUtil;
import com.gartatec.soft.sh.union.platform.util.PictureImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The NeedsPermission, OnPermissionDenied and OnNeverAskAgain methods are package-private so the
 * dispatcher class in this package can call them.
 */
@RuntimePermissions
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements IUserInfoView {
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.user_birthday)
    TextView userBirthday;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_work_address)
    TextView userWorkAddress;
    @BindView(R.id.user_head)
    SimpleDraweeView sdvHead;
    @BindView(R.id.user_work_ywtx)
    TextView tvYwtx;//业务条线

    @Override
    protected BaseModel createModel() {
        return new UserInfo();
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * Nothing is loaded up front; the fields are filled in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        setTranslucentStatus();
        setTitle("个人信息");
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }


    private void loadUserInfo() {
        UserInfo userInfo = UnionPlatformApp.getInstance().getUserInfo();
        // With no stored user, the fields keep their layout defaults.
        if (userInfo == null) return;
        FrescoUtil.getInstance().loadNetImage(sdvHead, userInfo.getPhoto());
        userName.setText(userInfo.getName());
        userSex.setText(userInfo.getSex());
        userBirthday.setText(userInfo.getBirthday());
        userPhone.setText(userInfo.getPhone());
        userWorkAddress.setText(userInfo.getUnitsDuties());
        tvYwtx.setText(userInfo.getBusinessLine());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the profile here rather than in init refreshes it every time the screen comes
        // back to the front.
        loadUserInfo();
    }

    /**
     * Built on the first tap and reused on later taps.
     */
    MaterialDialog photoDialog;

    @OnClick(R.id.user_info_head_rl)
    public void showPicker() {
        if (photoDialog == null) {
            // itemsCallback passes the tapped item's index to takePhoto, so the order of entries
            // in selectPhotoItems must match takePhoto's 0 and 1 cases.
            photoDialog = new MaterialDialog.Builder(getContext())
                    .title("请选择")
                    .items(R.array.selectPhotoItems)
                    .itemsCallback((dialog, view, which, text) -> takePhoto(which))
                    .positiveText("取消")
                    .positiveColorRes(R.color.app_color)
                    .build();
        }
        photoDialog.show();
    }

    /**
     * 0 拍照 1 在手机相册选择
     *
     * @param type
     */
    public void takePhoto(int type) {
        // type is the index into selectPhotoItems: 0 takes a photo, 1 picks from the gallery, and
        // any other value does nothing.
        if (type == 0) {
            UserInfoActivityPermissionsDispatcher.openCameraWithPermissionCheck(this);
        } else if (type == 1) {
            UserInfoActivityPermissionsDispatcher.choosePhotoWithPermissionCheck(this);
        }
    }

    /**
     * Runs directly when CAMERA and WRITE_EXTERNAL_STORAGE are already granted; otherwise the
     * dispatcher runs it after the user grants both.
     */
    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCamera() {
        // The REQUEST_CAMERA request code is matched in onActivityResult; the crop is square at 1:1.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(new PictureImageEngine())
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * Chosen when the user refuses and the system may still show a rationale; it shows the same
     * toast as the never-ask-again case.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCameraDenied() {
        showToast("没有相机权限!");
    }

    /**
     * Chosen by the dispatcher when the request is refused and no rationale will be shown.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openCameraNeverAskAgain() {
        showToast("没有相机权限!");
    }

    /**
     * Asks for read and write storage access; the result returns under request code CHOOSE_REQUEST.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void choosePhoto() {
        //相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new PictureImageEngine())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .enableCrop(true)
                .compress(true)// 是否压缩 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Storage refusal that can still be asked again gives the same message as the never-ask-again
     * case below.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void choosePhotoDenied() {
        showToast("没有文件读写权限!");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void choosePhotoNeverAskAgain() {
        showToast("没有文件读写权限!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick, meaning any result other than RESULT_OK, is ignored.
        if (resultCode == RESULT_OK) {
            // Both pickers either take one photo or allow only one selection, so only the first
            // entry is used, and its compressed path exists because both set compress(true).
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Both request codes lead to the same upload; the checks only keep results for other
            // request codes from reaching uploadHead.
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                mBasePresenter.uploadHead(new File(selectList.get(0).getCompressPath()));
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                mBasePresenter.uploadHead(new File(selectList.get(0).getCompressPath()));
            }
        }
    }

    @Override
    public void uploadHeadSuccess(String url) {
        // Once the upload has succeeded, the picker's cached image files are deleted.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        // The URL is set on the shared user object, which is then passed back through setUserInfo,
        // so the app's setter runs with the new photo.
        UnionPlatformApp.getInstance().getUserInfo().setPhoto(url);
        UnionPlatformApp.getInstance().setUserInfo(UnionPlatformApp.getInstance().getUserInfo());
        FrescoUtil.getInstance().loadNetImage(sdvHead, UnionPlatformApp.getInstance().getUserInfo().getPhoto());
        // Once the local copy shows the new photo, the server profile is updated with the URL, and
        // updateUserSuccess reloads the avatar.
        mBasePresenter.updateUserInfo(url);
    }

    @Override
    public void updateUserSuccess() {
        FrescoUtil.getInstance().loadNetImage(sdvHead, UnionPlatformApp.getInstance().getUserInfo().getPhoto());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, granting a permission would never go on to run openCamera or
        // choosePhoto.
        UserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
