/*
 * Shows a list of meetings in a pull-to-refresh list with paged loading, and opens a meeting's
 * detail screen when one is tapped. MeetingListPresenter fetches the pages and answers through
 * successCallBack or errorCallBack. The page number lives in that presenter and is reset to 1 on
 * refresh. A second presenter, MeetingDetailPresenter, is attached by hand to fetch the tapped
 * meeting's details. It reports back through getDetailInfoSuccess, which starts
 * MeetingDetailActivity.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingDetailInfo;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingInfo;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.iview.meeting.IMeetingDetailView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.meeting.MeetingDetailPresenter;
import com.gartatec.soft.sh.union.platform.mvp.presenter.meeting.MeetingListPresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.meeting.MeetingListAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MeetingManageActivity extends BaseActivity<MeetingListPresenter> implements IBaseListView<MeetingInfo>, OnRefreshLoadMoreListener, IMeetingDetailView {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;



    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Backing list shared with the adapter: successCallBack appends to it and clears it on page 1,
     * and item clicks read ids from it by position.
     */
    List<MeetingInfo> dataList;

    MeetingListAdapter meetingListAdapter;

    MeetingDetailPresenter meetingDetailPresenter;

    @Override
    protected int getContentRes() {
        return R.layout.activity_meeting_manage;
    }

    @Override
    protected MeetingListPresenter createPresenter() {
        return new MeetingListPresenter();
    }

    @Override
    protected BaseModel createModel() {
        return new MeetingInfo();
    }

    @Override
    protected void initData() {
        setTitle("工作会议");
        dataList = new ArrayList<>();
        // Unlike the list presenter from createPresenter, this one is attached here by hand with
        // this activity as its view, and it is released in onDestroy.
        meetingDetailPresenter = new MeetingDetailPresenter();
        meetingDetailPresenter.attachView(this, new MeetingDetailInfo());
        showCustomLoading();
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        CommonUtil.setRefreshAttribute(getContext(), refresh);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        refresh.setOnRefreshLoadMoreListener(this);
        mBasePresenter.getMeetingList();

        // Tapping the error layout shows the loader again and retries with whatever page the
        // presenter currently holds.
        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomLoading();
                mBasePresenter.getMeetingList();
            }
        });
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    public void successCallBack(List<MeetingInfo> models) {
        hideCustomLoading();
        refresh.finishRefresh(true);
        refresh.finishLoadMore(true);
        //恢复尾部的加载状态
        refresh.setEnableLoadMore(true);
        // Only a first-page response can end paging. With a page size of 10, a first page of 7
        // items hides load-more, while a full page of 10 leaves it on.
        if (1 == mBasePresenter.getPage()) {
            //为1时下拉刷新，清空集合数据
            if (models.size() != 10) {
                //说明数据已经全部获取完了
                refresh.setEnableLoadMore(false);
            }
            dataList.clear();
        }
        // Later pages are appended after the items already shown rather than replacing them.
        dataList.addAll(models);
        // The adapter is built once, on the first response, together with the empty view; later
        // responses hand it the same list again so it redraws.
        if (null == meetingListAdapter) {
            meetingListAdapter = new MeetingListAdapter(R.layout.meeting_manage_list_item, dataList);
            meetingListAdapter.setEmptyView(getEmptyView());
            rv.setAdapter(meetingListAdapter);

            meetingListAdapter.setOnItemClickListener((adapter, view, position) -> {
                skipDetail(dataList.get(position).getId());
            });
        } else {
            meetingListAdapter.setNewData(dataList);
        }

    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void errorCallBack(String msg) {
        refresh.finishRefresh(false);
        refresh.finishLoadMore(false);
        showError(dataList);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mBasePresenter.getMeetingList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the no-more-data footer state and rewinds to page 1, so successCallBack treats
        // the reply as a fresh first page.
        refresh.setNoMoreData(false);
        mBasePresenter.setPage(1);
        mBasePresenter.getMeetingList();
    }

    private void skipDetail(String id){
        meetingDetailPresenter.getMeetingDetailInfo(true,id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        meetingDetailPresenter.destroy();
    }

    @Override
    public void getDetailInfoSuccess(MeetingDetailInfo meetingDetailInfo) {
        MeetingDetailActivity.start(getContext(),meetingDetailInfo);
    }

    @Override
    public void getDetailInfoError(String error) {

    }

    @Override
    public void changeStatusSuccess(int status) {
    }
}
