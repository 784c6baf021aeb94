/*
 * Scans a QR code either live from the camera or from a single image picked from the gallery, and
 * hands the decoded text back to the calling screen. Both paths end in codeRead, which puts the
 * text (or "" when nothing was decoded) in the "data" extra, sets RESULT_OK and finishes. The
 * camera runs only between onResume and onPause. The gallery button goes through
 * ScanCodeActivityPermissionsDispatcher to takePhoto, and the picked image comes back in
 * onActivityResult, where it is decoded off the main thread.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.util.QRCodeDecoder;
import com.gartatec.soft.sh.union.platform.util.PictureImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ScanCodeActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    @BindView(R.id.qr_code_view)
    QRCodeReaderView qrCodeReaderView;
    @BindView(R.id.right_tv)
    TextView rightTv;

    /**
     * Scanning needs no model or presenter, so both factory methods return null.
     */
    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        setTitle("二维码扫描");
        rightTv.setText("相册");
        rightTv.setVisibility(View.VISIBLE);
        // From here every successful camera read calls onQRCodeRead, which finishes the screen, so
        // at most one code is handled per visit.
        qrCodeReaderView.setOnQRCodeReadListener(this);
        // Use this function to enable/disable decoding
        qrCodeReaderView.setQRDecodingEnabled(true);

        // Use this function to change the autofocus interval
        qrCodeReaderView.setAutofocusInterval(2000L);

        // Use this function to enable/disable Torch
        qrCodeReaderView.setTorchEnabled(true);

        // Use this function to set front camera preview
        qrCodeReaderView.setFrontCamera();

        // Use this function to set back camera preview
        qrCodeReaderView.setBackCamera();

        // Scan line overlay that sweeps down the preview as a visual cue; it has no effect on
        // decoding.
        ImageView scanLineView = findViewById(R.id.scan_line);
        // 扫描线X轴不动，Y轴从父布局顶部移动到父布局高度的90%处
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);//下降时间
        // The line keeps sweeping while the screen is open.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);//开始到结尾的方式重复动画
        animation.setInterpolator(new LinearInterpolator());
        scanLineView.setAnimation(animation);
    }

    /**
     * The storage-read permission is checked first. If it is already held, takePhoto runs at once;
     * otherwise the answer comes back through onRequestPermissionsResult.
     */
    @OnClick(R.id.right_tv)
    public void rightTvClick() {
        ScanCodeActivityPermissionsDispatcher.takePhotoWithPermissionCheck(ScanCodeActivity.this);
    }

    /**
     * Opens the picker for exactly one image, with no camera button. The choice arrives in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void takePhoto() {
        PictureSelector.create(ScanCodeActivity.this)
                .openGallery(PictureMimeType.ofImage())// 只选择图片
                .imageEngine(new PictureImageEngine())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮
                .previewImage(true)// 是否可预览图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Both refusal paths only show a toast, and the live camera scanner stays usable.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE})
    void takePhotoDenied() {
        showToast("没有文件读取权限");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE})
    void takePhotoNeverAskAgain() {
        showToast("没有文件读取权限");
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected void initData() {

    }

    /**
     * The corner points of the code are ignored; only the text is passed on.
     */
    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        codeRead(text);
    }

    /**
     * Shared end point of the camera path and the gallery path. Null or empty text becomes "", so
     * codeRead(null) returns RESULT_OK with data = "". Callers therefore get RESULT_OK even when
     * nothing was decoded and must test for "".
     */
    private void codeRead(String text) {
        Intent intent = new Intent();
        intent.putExtra("data", TextUtils.isEmpty(text) ? "" : text);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The camera is opened on every resume and released on every pause, which includes while the
     * gallery picker covers this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        qrCodeReaderView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        qrCodeReaderView.stopCamera();
    }

    /**
     * Forwards the answer to the dispatcher, which calls takePhoto, takePhotoDenied or
     * takePhotoNeverAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ScanCodeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code skips decoding, and the scanner stays open.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Minimum and maximum selection are both 1, so index 0 is the one chosen image.
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            showLoading();
            // The file is decoded on an io thread, and the result is consumed on the main thread
            // because codeRead touches the activity. controlLife(DESTROY) binds the chain to the
            // activity's destroy event.
            Observable.just(mSelectList.get(0).getPath())
                    .compose(ScanCodeActivity.this.controlLife(LifeCycleEvent.DESTROY))
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {
                            // If this returns null, RxJava's map raises a NullPointerException, so
                            // the error consumer below sends "" instead.
                            return QRCodeDecoder.syncDecodeQRCode(s);
                        }
                    })
                    .subscribeOn(Schedulers.io())//指定事件源运行的线程。
                    .observeOn(AndroidSchedulers.mainThread())//指定数据消费运行的线程。
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String message) throws Exception {
                            codeRead(message);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An image that cannot be decoded returns "", as a decode with no
                            // code does.
                            codeRead("");
                        }
                    });
        }
        // super runs for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
