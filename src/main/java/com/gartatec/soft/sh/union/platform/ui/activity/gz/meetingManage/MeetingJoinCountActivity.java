/*
 * Shows who answered a meeting invitation, in three tabs for no reply, attending and not
 * attending. initData builds the tab titles from the counts in the passed MeetingDetailInfo. It
 * also creates one MeetingJoinCountFragment per status with the meeting id. init then joins the
 * indicator and the pager through MyIndicatorAdapter. The screen has no model or presenter of its
 * own.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingDetailInfo;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.MyIndicatorAdapter;
import com.gartatec.soft.sh.union.platform.ui.fragment.home.meeting.MeetingJoinCountFragment;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MeetingJoinCountActivity extends BaseActivity {

    /**
     * Passes the meeting as a Parcelable under "detail_info", the key initData reads; its counts
     * and id are both needed.
     */
    public static void start(Context context, MeetingDetailInfo detailInfo) {
        Intent intent = new Intent(context, MeetingJoinCountActivity.class);
        intent.putExtra("detail_info", detailInfo);
        context.startActivity(intent);
    }

    @BindView(R.id.viewPager)
    ViewPager vp;
    @BindView(R.id.indicator)
    ScrollIndicatorView scrollIndicatorView;
    String[] titles;
    List<Fragment> fragmentList;
    private MeetingDetailInfo detailInfo;

    @Override
    protected void initData() {
        setTranslucentStatus();
        setTitle("参会情况");
        detailInfo = getIntent().getParcelableExtra("detail_info");
        // Titles and fragments share index order 0, 1, 2, matching the status codes passed to the
        // fragments. Reordering one without the other mislabels the tabs. For example, an
        // unKnowCount of 4 makes the first title "未响应(4)".
        titles = new String[]{"未响应(" + detailInfo.getUnKnowCount() + ")", "确认参加(" + detailInfo.getJoinCount() + ")", "不参加(" + detailInfo.getUnJoinCount() + ")"};

        fragmentList = new ArrayList<>();//状态(0.未响应 1.参加 2.不参加)
        fragmentList.add(MeetingJoinCountFragment.newInstance(detailInfo.getId(), 0));
        fragmentList.add(MeetingJoinCountFragment.newInstance(detailInfo.getId(), 1));
        fragmentList.add(MeetingJoinCountFragment.newInstance(detailInfo.getId(), 2));
    }

    @Override
    protected void init() {
        CommonUtil.setScrollIndicatorViewAttribute(getContext(), scrollIndicatorView);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(scrollIndicatorView, vp);
        indicatorViewPager.setAdapter(new MyIndicatorAdapter(getSupportFragmentManager(), getContext(), titles, fragmentList));
        indicatorViewPager.setPageOffscreenLimit(3);//缓存页数预加载布局
        // Opens on the attending tab, index 1, without animation.
        indicatorViewPager.setCurrentItem(1,false);
    }

    @Override
    protected BaseModel createModel() {
        // Returns null because the fragments do their own loading.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_meeting_join_count;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }
}
