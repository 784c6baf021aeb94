/*
 * Lets the user leave a sign-in message for a meeting whose id arrives in the "meeting_id" extra
 * set by start. The user's name and unit are shown from the app-wide user info. A counter follows
 * the typed length, and four preset texts can fill the input. Submitting sends the meeting id and
 * the text through the presenter, and addLySuccess closes the screen.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.ILyView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.my.LyPresenter;

public class LyActivity extends BaseActivity<LyPresenter> implements ILyView {
    @BindView(R.id.ly_name_tv)
    TextView tvName;
    @BindView(R.id.ly_dw_tv)
    TextView tvDw;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_length)
    TextView tvLength;

    String meetingId;

    /**
     * Callers open the screen through this method; initData reads the id back under the same
     * "meeting_id" key.
     */
    public static void start(Context context, String meetingId) {
        Intent intent = new Intent(context, LyActivity.class);
        intent.putExtra("meeting_id", meetingId);
        context.startActivity(intent);
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_ly;
    }

    @Override
    protected LyPresenter createPresenter() {
        return new LyPresenter();
    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected void initData() {
        setTranslucentStatus();
        meetingId = getIntent().getStringExtra("meeting_id");
    }

    @Override
    protected void init() {
        setTitle("签到留言");
        tvName.setText(UnionPlatformApp.getInstance().getUserInfo().getName());
        tvDw.setText(UnionPlatformApp.getInstance().getUserInfo().getUnitsDuties());
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 120, for example "15/120" after
                // fifteen characters; it reads the EditText itself rather than s.
                tvLength.setText(String.valueOf(etContent.getText().length()).concat("/120"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4})
    public void myClick(View view) {
        // The cast relies on tv1 to tv4 being TextViews. A preset replaces the whole input rather
        // than appending, and the cursor is then moved to the end.
        TextView textView = (TextView) view;
        etContent.setText(textView.getText().toString());
        etContent.setSelection(etContent.getText().length());
    }

    @OnClick(R.id.ly_bottom_btn)
    public void submitClick() {
        // Only an empty string is rejected; text made only of spaces still passes and is sent.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            showToast("请填写签到内容，送出祝福语~");
            return;
        }
        mBasePresenter.addLy(meetingId, etContent.getText().toString());
    }

    @Override
    public void addLySuccess() {
        // Closing the activity on success returns the user to the previous screen.
        finish();
    }

    @Override
    public void addLyError(String msg) {

    }
}
