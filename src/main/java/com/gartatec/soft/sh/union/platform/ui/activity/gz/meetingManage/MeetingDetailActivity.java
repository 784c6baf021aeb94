/*
 * Shows one meeting's details and lets the user confirm or decline attendance through dialogs. It
 * also opens the file list and attendance screens. initData reads the parcelled MeetingDetailInfo
 * from the intent, and init renders it through loadMeetingInfo. Pulling to refresh asks the
 * presenter for fresh data by the meeting id. The presenter answers through getDetailInfoSuccess,
 * which swaps in the new object and renders again, or through getDetailInfoError. A successful
 * status change triggers the same reload and closes whichever dialog is open. loadMeetingInfo and
 * every click handler read meetingDetailInfo, so it has to be non-null by the time init renders.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingDetailInfo;
import com.gartatec.soft.sh.union.platform.mvp.iview.meeting.IMeetingDetailView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.meeting.MeetingDetailPresenter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MeetingDetailActivity extends BaseActivity<MeetingDetailPresenter> implements IMeetingDetailView, OnRefreshListener {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.meeting_detail_theme)
    TextView tvTitle;
    @BindView(R.id.meeting_detail_status)
    TextView tvStatus;
    @BindView(R.id.meeting_detail_content)
    TextView tvContent;
    @BindView(R.id.meeting_detail_date)
    TextView tvDate;
    @BindView(R.id.meeting_detail_place)
    TextView tvPlace;
    @BindView(R.id.meeting_detail_join_count)
    TextView tvJoinCount;
    @BindView(R.id.meeting_detail_bottom_cl)
    ConstraintLayout bottomCl;
    @BindView(R.id.meeting_detail_file_cl)
    ConstraintLayout fileCl;
    @BindView(R.id.meeting_detail_file_count_tv)
    TextView fileCountTv;

    /**
     * The meeting currently on screen. It starts as the intent extra and is replaced by each
     * successful reload, so ids sent to the presenter come from the latest copy.
     */
    MeetingDetailInfo meetingDetailInfo;

    /**
     * Kept so changeStatusSuccess can dismiss them. Both dialogs use autoDismiss(false), so
     * tapping confirm does not close them by itself.
     */
    MaterialDialog joinDialog, unJoinDialog;

    /**
     * Passes the meeting as a Parcelable extra under "meeting_detail", the same key initData reads
     * back. Changing one side without the other leaves meetingDetailInfo null.
     */
    public static void start(Context context, MeetingDetailInfo infoModel) {
        Intent intent = new Intent(context, MeetingDetailActivity.class);
        intent.putExtra("meeting_detail", infoModel);
        context.startActivity(intent);
    }

    @Override
    protected BaseModel createModel() {
        return new MeetingDetailInfo();
    }

    @Override
    protected MeetingDetailPresenter createPresenter() {
        return new MeetingDetailPresenter();
    }

    @Override
    protected void initData() {
        setTitle("会议管理");
        // Read here because init renders from this object right away.
        meetingDetailInfo = getIntent().getParcelableExtra("meeting_detail");
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        CommonUtil.setRefreshAttribute(getContext(), refresh);
        // Renders the intent data immediately. No network load happens until the user pulls to
        // refresh or a status change succeeds.
        loadMeetingInfo();
        refresh.setOnRefreshListener(this);
    }

    /**
     * Writes each field of meetingDetailInfo into the views and picks the bottom bar or the status
     * label from the join status. For example, joinCount 5 and joinAllCount 12 give "5/12人参加".
     */
    private void loadMeetingInfo() {
        tvTitle.setText(meetingDetailInfo.getMeetingTitle());
        tvContent.setText(meetingDetailInfo.getMeetingContent());
        tvDate.setText(meetingDetailInfo.getMeetingDate());
        tvPlace.setText(meetingDetailInfo.getMeetingPlace());
        tvJoinCount.setText(meetingDetailInfo.getJoinCount() + "/" + meetingDetailInfo.getJoinAllCount() + "人参加");
        // Status 0 is an unanswered invitation, so the join/decline bar is shown and the label
        // hidden. Statuses 1 and 2 hide the bar and show the answer in the app colour or grey. Any
        // other value leaves both views as they were.
        if (0 == meetingDetailInfo.getJoinStatus()) {
            tvStatus.setVisibility(View.GONE);
            bottomCl.setVisibility(View.VISIBLE);
        } else if (1 == meetingDetailInfo.getJoinStatus()) {
            bottomCl.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("确认参加");
            tvStatus.setTextColor(getResources().getColor(R.color.app_color));
        } else if (2 == meetingDetailInfo.getJoinStatus()) {
            bottomCl.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("不参加");
            tvStatus.setTextColor(getResources().getColor(R.color.gray_99));
        }

        // With zero files fileCountTv shows the layout's "暂无文件" again, so a reload that drops to
        // zero clears the old count.
        if (meetingDetailInfo.getFileCount() > 0){
            // A count of 3 yields "3个文件".
            fileCountTv.setText(String.valueOf(meetingDetailInfo.getFileCount()).concat("个文件"));
        } else {
            fileCountTv.setText("暂无文件");
        }
    }

    /**
     * Asks for confirmation before sending status 1 with no reason. The negative button only
     * closes the dialog.
     */
    @OnClick(R.id.meeting_detail_join)
    public void joinClick() {
        joinDialog = new MaterialDialog.Builder(getContext())
                .content("是否确认参加？")
                .title(R.string.dialog_hint_text)
                .positiveColorRes(R.color.app_color)
                .positiveText(R.string.dialog_confirm_text)
                .negativeColorRes(R.color.app_color)
                .autoDismiss(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.dialog_cancel_text)
                .onPositive((dialog, which) -> {
                    // The dialog stays open after this call; it closes in changeStatusSuccess or
                    // through the cancel button.
                    mBasePresenter.changeMeetingStatus(meetingDetailInfo.getId(), 1, null);
                }).show();
    }

    /**
     * Shows a dialog with a reason field. Status 2 is sent only with a non-empty reason; otherwise
     * a toast asks for one and the dialog stays open.
     */
    @OnClick(R.id.meeting_detail_un_join)
    public void unJoinClick() {
        unJoinDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.layout_meeting_detail_reason, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The reason field lives in the custom layout; if there is no custom view,
                        // the tap does nothing.
                        if (dialog.getCustomView() != null) {
                            EditText editText = dialog.getCustomView().findViewById(R.id.et_reason);
                            if (TextUtils.isEmpty(editText.getText().toString())) {
                                showToast("请输入不参加的理由");
                            } else {
                                mBasePresenter.changeMeetingStatus(meetingDetailInfo.getId(), 2, editText.getText().toString());
                            }
                        }
                    }
                })
                .title(R.string.dialog_hint_text)
                .positiveColorRes(R.color.app_color)
                .positiveText(R.string.dialog_confirm_text)
                .negativeColorRes(R.color.app_color)
                .autoDismiss(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.dialog_cancel_text)
                .show();
    }

    @OnClick(R.id.meeting_detail_file_cl)
    public void fileClick(){
        MeetingFileListActivity.start(getContext(), meetingDetailInfo.getId());
    }

    /**
     * Hands over the whole object because the attendance screen builds its tab titles from the
     * counts and needs the id for its pages.
     */
    @OnClick(R.id.meeting_detail_person_cl)
    public void personCountClick(){
        MeetingJoinCountActivity.start(getContext(), meetingDetailInfo);
    }

    /**
     * Closes the pull indicator only when a pull is in progress. Reloads started from
     * changeStatusSuccess call onRefresh directly without one.
     */
    @Override
    public void getDetailInfoSuccess(MeetingDetailInfo meetingDetailInfo) {
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh(true);
        }
        this.meetingDetailInfo = meetingDetailInfo;
        loadMeetingInfo();
    }

    @Override
    public void getDetailInfoError(String message) {
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh(false);
        }
    }

    /**
     * Reloads so the new status and counts appear, then closes whichever dialog is still showing.
     * The status argument is not used.
     */
    @Override
    public void changeStatusSuccess(int status) {
        onRefresh(refresh);
        if (joinDialog != null) {
            if (joinDialog.isShowing()) {
                joinDialog.dismiss();
            }
        }
        if (unJoinDialog != null) {
            if (unJoinDialog.isShowing()) {
                unJoinDialog.dismiss();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Loads by the id of the meeting currently held; the false flag is passed straight to the
        // presenter.
        mBasePresenter.getMeetingDetailInfo(false, meetingDetailInfo.getId());
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_meeting_detail;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }
}
