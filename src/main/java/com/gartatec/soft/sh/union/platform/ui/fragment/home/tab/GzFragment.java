/*
 * Work tab that opens four modules and shows a count badge on the meeting entry. The four entry
 * views share one onClick, which picks the target activity by view id. Each time the tab resumes,
 * onResumeLazy asks TabWorkUnReadCountPresenter for the count, and getSuccess writes it into
 * meetingCountTv.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.tab;

import android.view.View;
import android.widget.TextView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseLazyFragment;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.TabWorkUnReadCountModel;
import com.gartatec.soft.sh.union.platform.mvp.iview.meeting.ITabWorkUnReadCountView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.meeting.TabWorkUnReadCountPresenter;
import com.gartatec.soft.sh.union.platform.mvp.work_plan.main.WpMainActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage.MeetingManageActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.work.WorkPlanActivity;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.xxsssb.XxsssbActivity;
import com.gartatec.soft.sh.union.platform.util.DensityUtil;

/**
 * @description: 工作页面，各模块入口，会议入口显示待处理数量
 */
public class GzFragment extends BaseLazyFragment<TabWorkUnReadCountPresenter> implements ITabWorkUnReadCountView, View.OnClickListener {

    /**
     * meetingCountTv is set in init, and getSuccess relies on that.
     */
    TextView meetingCountTv;

    @Override
    protected BaseModel createModel() {
        return new TabWorkUnReadCountModel();
    }

    @Override
    protected TabWorkUnReadCountPresenter createPresenter() {
        return new TabWorkUnReadCountPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_gz;
    }

    @Override
    protected void initData() {
        setTitle("工作");
    }

    @Override
    protected void init() {
        // Top padding leaves room for the status bar drawn over the header, as on the other tabs.
        tvTitle.setPadding(0, DensityUtil.dp2px(getContext(), 20), 0, 0);
        meetingCountTv = findViewById(R.id.gz_meeting_count);
        // The four entry views share this fragment as their click listener, and onClick tells them
        // apart by id.
        findViewById(R.id.gz_meeting).setOnClickListener(this);
        findViewById(R.id.gz_work_plan).setOnClickListener(this);
        findViewById(R.id.gz_schedule).setOnClickListener(this);
        findViewById(R.id.gz_report).setOnClickListener(this);
    }

    /**
     * Runs each time the tab is shown, also after coming back from a module, so the count follows
     * what was handled there.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The reply arrives in getSuccess.
        mBasePresenter.getUnReadCount();
    }

    @Override
    public void getSuccess(TabWorkUnReadCountModel result) {
        // A null result leaves the badge exactly as it was.
        if (result == null) {
            return;
        }
        // The text is always set, but the badge shows only for counts above zero. For example, 3
        // shows "3", while 0 hides the badge.
        meetingCountTv.setText(String.valueOf(result.getMeetingCount()));
        meetingCountTv.setVisibility(result.getMeetingCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Views whose ids are not listed here do nothing when clicked.
        switch (v.getId()) {
            case R.id.gz_meeting:
                startActivity(MeetingManageActivity.class);
                break;
            case R.id.gz_work_plan:
                startActivity(WorkPlanActivity.class);
                break;
            case R.id.gz_schedule:
                startActivity(WpMainActivity.class);
                break;
            case R.id.gz_report:
                startActivity(XxsssbActivity.class);
                break;
        }
    }
}
