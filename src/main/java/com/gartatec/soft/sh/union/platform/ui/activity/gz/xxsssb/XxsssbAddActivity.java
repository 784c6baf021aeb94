/*
 * Collects one real-time report in a form, submits it through mBasePresenter.addXxsssb, and closes
 * the screen on addSuccess. The report type picked in a dialog decides which extra fields show and
 * are required: type 1 needs an event state and a count of people involved, while the other type
 * needs only a death count. An optional photo goes from the camera or gallery through
 * onActivityResult to uploadPresenter, and singleUploadSuccess stores the returned path. State
 * choices come from wordBookPresenter, whose results reach successCallBack. View text is what the
 * user sees, while view tags hold the values sent.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.xxsssb;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.WordBookModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.iview.IUploadView;
import com.gartatec.soft.sh.union.platform.mvp.iview.xxsssb.IAddXxsssbView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.UploadPresenter;
import com.gartatec.soft.sh.union.platform.mvp.presenter.common.WordBookPresenter;
import com.gartatec.soft.sh.union.platform.mvp.presenter.xxsssb.AddXxsssbPresenter;
import com.gartatec.soft.sh.union.platform.util.FrescoUtil;
import com.gartatec.soft.sh.union.platform.util.PictureImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class XxsssbAddActivity extends BaseActivity<AddXxsssbPresenter> implements IUploadView ,IAddXxsssbView, IBaseListView<WordBookModel> {

    @BindView(R.id.xxssb_add_type)
    TextView sbType;

    @BindView(R.id.xxssb_add_date)
    TextView tvDate;

    @BindView(R.id.xxssb_add_dw)
    EditText etDw;

    @BindView(R.id.xxssb_add_dd)
    EditText etDd;

    @BindView(R.id.xxssb_content_et)
    EditText etMsContent;


    @BindView(R.id.xxssb_add_sdv)
    SimpleDraweeView sdv;

    @BindView(R.id.xxssb_add_state_tv)
    TextView tvStateDesc;

    @BindView(R.id.xxssb_add_state)
    TextView tvState;

    @BindView(R.id.xxssb_add_count_tv)
    TextView tvCountDesc;

    @BindView(R.id.xxssb_add_count)
    EditText etCount;

    @BindView(R.id.title_right_tv)
    TextView tvRight;

    @BindView(R.id.view5)
    View view5;

    @BindView(R.id.view8)
    View view8;

    /**
     * A separate presenter handles photo upload. It is attached in initData, destroyed in
     * onDestroy, and reports back through singleUploadSuccess.
     */
    UploadPresenter uploadPresenter;

    /**
     * Both dialogs are built lazily on first use and reused afterwards.
     */
    MaterialDialog photoDialog;
    MaterialDialog stateDialog;
    WordBookPresenter wordBookPresenter;

    /**
     * Server path of the uploaded photo, sent as image1. It keeps its initial value until an
     * upload succeeds.
     */
    private String uploadFilePath = "";
    /**
     * Local compressed file of the picked photo, used only to preview it once the upload succeeds.
     */
    private String localImgPath = "";

    /**
     * Kept so the state dialog can map a chosen position back to its model and code.
     */
    List<WordBookModel> wordBookModels;

    /**
     * Maps type dialog positions to type codes: position 0 gives 1 and position 1 gives 2.
     */
    int[] type;
    /**
     * Chosen type code, -1 until a type is picked. submit rejects the form before it reads this
     * value, because the type text is still empty then.
     */
    int selectSbType = -1;

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected AddXxsssbPresenter createPresenter() {
        return new AddXxsssbPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_xxssb_add;
    }

    @Override
    protected void initData() {
        uploadPresenter = new UploadPresenter();
        // Attached with no model. The word-book presenter below gets its own WordBookModel.
        uploadPresenter.attachView(this, null);

        type = new int[]{1, 2};

        wordBookPresenter = new WordBookPresenter();
        wordBookPresenter.attachView(this, new WordBookModel());
    }

    @Override
    protected void init() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");

        setTranslucentStatus();
        setTitle("提交信息实时上报");
    }



    private void submit() {
        // Checks run in form order and stop at the first missing field, showing one toast that
        // names it.
        if (TextUtils.isEmpty(sbType.getText().toString())) {
            showToast("请选择上报类型");
            return;
        }
        if (TextUtils.isEmpty(tvDate.getText().toString())) {
            showToast("请选择发生时间");
            return;
        }
        if (TextUtils.isEmpty(etDw.getText().toString())) {
            showToast("请输入事发单位");
            return;
        }
        if (TextUtils.isEmpty(etDd.getText().toString())) {
            showToast("请输入发生地点");
            return;
        }
        if (TextUtils.isEmpty(etMsContent.getText().toString())) {
            showToast("请输入事件简述");
            return;
        }
        // Length counts characters, so 200 characters pass and 201 are rejected.
        if (etMsContent.getText().length()>200){
            showToast("事件简述须在200字以内");
            return;
        }
        // Type 1 also requires an event state. Both types require a count, with a message matching
        // the label shown for that type.
        if (1 == selectSbType) {
            if (TextUtils.isEmpty(tvState.getText().toString())) {
                showToast("请选择事发状态");
                return;
            }
            if (TextUtils.isEmpty(etCount.getText().toString())) {
                showToast("请输入涉及人数");
                return;
            }
        } else {
            if (TextUtils.isEmpty(etCount.getText().toString())) {
                showToast("请输入死亡人数");
                return;
            }
        }

        Map<String, String> params = new HashMap<>();
        // Tags carry the values sent: the type code, the digits-only date string and, for type 1,
        // the state's word-book code. title is the visible type text.
        params.put("type",sbType.getTag().toString());
        params.put("title",sbType.getText().toString());
        params.put("time",tvDate.getTag().toString());
        params.put("unit",etDw.getText().toString());
        params.put("address",etDd.getText().toString());
        params.put("content",etMsContent.getText().toString());
        params.put("image1",uploadFilePath);
        if (1 == selectSbType) {
            params.put("peopleNum",etCount.getText().toString());
            params.put("thingType",tvState.getTag().toString());
        } else {
            params.put("peopleNum",etCount.getText().toString());
            // Other types send an empty thingType because no state is collected for them.
            params.put("thingType","");
        }
        mBasePresenter.addXxsssb(params);
    }

    @OnClick({R.id.title_right_tv, R.id.xxssb_add_type, R.id.xxssb_add_date, R.id.xxssb_add_state })
    public void myClick(View v) {
        // One handler serves the submit text, the type field, the date field and the state field.
        switch (v.getId()) {
            case R.id.xxssb_add_type:
                new MaterialDialog.Builder(getContext())
                        .items(R.array.xxsssb_type)
                        .title("请选择")
                        .negativeColorRes(R.color.app_color)
                        .negativeText(R.string.dialog_cancel_text)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // The text is shown, while the tag and selectSbType keep the code.
                                // Example: picking the second item sets type 2, hides the state
                                // row and relabels the count as a death count.
                                sbType.setText(text);
                                sbType.setTag(type[position]);
                                selectSbType = type[position];
                                if (1 == selectSbType) {
                                    view5.setVisibility(View.VISIBLE);
                                    tvState.setVisibility(View.VISIBLE);
                                    tvStateDesc.setVisibility(View.VISIBLE);
                                    tvCountDesc.setText("涉及人数");
                                    tvCountDesc.setVisibility(View.VISIBLE);
                                    etCount.setHint("请输入涉及人数");
                                    etCount.setVisibility(View.VISIBLE);
                                    view8.setVisibility(View.VISIBLE);
                                } else {
                                    view5.setVisibility(View.GONE);
                                    tvState.setVisibility(View.GONE);
                                    tvStateDesc.setVisibility(View.GONE);
                                    view8.setVisibility(View.VISIBLE);
                                    tvCountDesc.setVisibility(View.VISIBLE);
                                    tvCountDesc.setText("死亡人数");
                                    etCount.setHint("请输入死亡人数");
                                    etCount.setVisibility(View.VISIBLE);
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.title_right_tv:
                submit();
                break;
            case R.id.xxssb_add_date:
                showDatePicker();
                break;
            case R.id.xxssb_add_state:
                // The first tap fetches the state list, and successCallBack builds the dialog. If
                // that fetch fails, stateDialog stays null, so the next tap tries again.
                if (null == stateDialog) {
                    showLoading();
                    wordBookPresenter.getWordBookList();
                } else {
                    stateDialog.show();
                }
                break;
        }
    }

    private void showDatePicker() {
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The field shows a readable date-time, while its tag keeps the same moment as a
                // digits-only string for the time parameter.
                tvDate.setText(getTime(date, "yyyy-MM-dd HH:mm:ss"));
                tvDate.setTag(getTime(date, "yyyyMMddHHmmss"));
            }
        })

                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0,0,0,40,0,-40)
                .isCenterLabel(false)
                .setDividerColor(0xff24ad9d)
                .build();

        pvTime.show();
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the device's default locale and time zone.
     */
    private String getTime(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }


    @OnClick({R.id.xxssb_add_photo, R.id.xxssb_add_sdv})
    public void selectPhotoClick() {
        if (null == photoDialog) {
            photoDialog = new MaterialDialog.Builder(getContext())
                    .title("请选择")
                    .items(R.array.selectPhotoItems)
                    .itemsCallback((MaterialDialog dialog, View itemView, int position, CharSequence text) -> {
                        // The dialog position is passed straight on: 0 opens the camera, 1 opens
                        // the gallery, and other positions do nothing.
                        takePhoto(position);
                    })
                    .positiveText("取消")
                    .positiveColorRes(R.color.app_color)
                    .build();
        }
        photoDialog.show();
    }

    /**
     * 拍照或从相册选择
     */
    public void takePhoto(int position) {
        // The camera goes through the permission dispatcher, while the gallery picker is opened
        // directly.
        if (position == 0) {
            XxsssbAddActivityPermissionsDispatcher.openCameraWithPermissionCheck(this);
        } else if (position == 1) {
            // The gallery picks exactly one image, cropped to a square and compressed. The result
            // comes back with CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(new PictureImageEngine())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(true)
                    .compress(true)
                    .withAspectRatio(1, 1)
                    .showCropGrid(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * The dispatcher calls this only once the camera permission is held. The square-cropped,
     * compressed shot returns with REQUEST_CAMERA.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(new PictureImageEngine())
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .showCropGrid(true)
                .forResult(PictureConfig.REQUEST_CAMERA);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA})
    void openCameraDenied() {
        showToast("没有相机权限!");
    }

    /**
     * Reached when the permission is refused and further prompts are suppressed. It shows the same
     * toast as a plain denial.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA})
    void openCameraNeverAskAgain() {
        showToast("没有相机权限!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Both request codes upload the compressed file of the first
        // selected item.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == PictureConfig.REQUEST_CAMERA) {
                uploadPresenter.uploadSingleFile(new File(selectList.get(0).getCompressPath()), 2);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                uploadPresenter.uploadSingleFile(new File(selectList.get(0).getCompressPath()), 2);
            }
            // The local path is kept so singleUploadSuccess can preview the image from disk.
            localImgPath = selectList.get(0).getCompressPath();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        XxsssbAddActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void singleUploadSuccess(String imgPath) {
        // The image is shown only after the server accepts it, and the stored path is what submit
        // sends as image1.
        this.uploadFilePath = imgPath;
        sdv.setVisibility(View.VISIBLE);
        FrescoUtil.getInstance().loadLocalImage(sdv, localImgPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the two presenters this screen attached itself in initData.
        uploadPresenter.destroy();
        wordBookPresenter.destroy();
    }

    @Override
    public void addSuccess() {
        finish();
    }

    /**
     * Handles word-book results. Names become the dialog items in the same order, so a selected
     * position indexes wordBookModels directly.
     */
    @Override
    public void successCallBack(List<WordBookModel> list) {
        hideLoading();
        wordBookModels = list;
        List<String> datas = new ArrayList<>();
        for (WordBookModel m : list) {
            datas.add(m.getName());
        }
        stateDialog = new MaterialDialog.Builder(getContext())
                .title("请选择")
                .positiveColorRes(R.color.app_color)
                .positiveText(R.string.dialog_confirm_text)
                .negativeColorRes(R.color.app_color)
                .negativeText(R.string.dialog_cancel_text)
                .items(datas)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The name is displayed, and the code goes into the tag that submit sends
                        // as thingType.
                        WordBookModel wordBookModel = wordBookModels.get(position);
                        tvState.setText(wordBookModel.getName());
                        tvState.setTag(wordBookModel.getCode());
                    }
                })
                .build();
        stateDialog.show();
    }

    @Override
    public void noMoreData() {

    }

    /**
     * Shows the message and clears the loading indicator that the state request may have shown.
     */
    @Override
    public void errorCallBack(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }
}
