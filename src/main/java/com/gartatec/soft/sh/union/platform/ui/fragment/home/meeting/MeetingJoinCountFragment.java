/*
 * Shows a pull-to-refresh list of meeting attendance counts for one meeting id and status, which
 * newInstance passes in as fragment arguments. initData reads them and shows the loading view.
 * init sets up the list and asks the presenter for data, and it needs initData to have run first
 * because it uses the id and status read there. Results come back through successCallBack or
 * errorCallBack, which end a running refresh. Tapping the error view shows loading and asks again,
 * and pull-to-refresh repeats the same request.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.meeting;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseLazyFragment;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingJoinCountModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.meeting.MeetingJoinCountPresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.meeting.MeetingJoinCountListAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MeetingJoinCountFragment extends BaseLazyFragment<MeetingJoinCountPresenter> implements IBaseListView<MeetingJoinCountModel>, OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView rv;
    MeetingJoinCountListAdapter joinCountListAdapter;

    private String meetingId;
    private int status;
    /**
     * Holds the last successful list. It starts empty, so an error before any success passes an
     * empty list to showError.
     */
    private List<MeetingJoinCountModel> allData;

    public static MeetingJoinCountFragment newInstance(String meetingId, int status) {
        MeetingJoinCountFragment fragment = new MeetingJoinCountFragment();
        Bundle bundle = new Bundle();
        bundle.putString("meeting_id", meetingId);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseModel createModel() {
        return new MeetingJoinCountModel();
    }

    @Override
    protected MeetingJoinCountPresenter createPresenter() {
        return new MeetingJoinCountPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_meeting_join_count;
    }

    @Override
    protected void initData() {
        // Missing arguments fall back to an empty meeting id and a status of -1.
        meetingId = getArguments().getString("meeting_id", "");
        status = getArguments().getInt("status", -1);
        allData = new ArrayList<>();
        showCustomLoading();
    }

    @Override
    protected void init() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        // The first load. The loading view shown in initData stays up until one of the callbacks
        // runs.
        mBasePresenter.getMeetingJoinCountList(meetingId, status);
        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomLoading();
                mBasePresenter.getMeetingJoinCountList(meetingId, status);
            }
        });
    }

    @Override
    public void successCallBack(List<MeetingJoinCountModel> meetingJoinCountModels) {
        // Only a refresh started by a pull is finished here. The first load and error retries end
        // through hideCustomLoading.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true);
        }
        hideCustomLoading();
        allData = meetingJoinCountModels;
        // The adapter is created on the first result and wraps that list, with the empty view set
        // once. Later results replace its data through setNewData.
        if (joinCountListAdapter == null) {
            joinCountListAdapter = new MeetingJoinCountListAdapter(R.layout.meeting_join_count_item, allData);
            joinCountListAdapter.setEmptyView(getEmptyView());
            rv.setAdapter(joinCountListAdapter);
        } else {
            joinCountListAdapter.setNewData(meetingJoinCountModels);
        }
    }

    @Override
    public void errorCallBack(String msg) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
        // Passes the last successful list, which is still empty if no request has succeeded.
        showError(allData);
    }

    /**
     * Does nothing; the whole list comes from one request and there is no load-more.
     */
    @Override
    public void noMoreData() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Repeats the request without the loading view. The pull state is ended in successCallBack
        // or errorCallBack.
        mBasePresenter.getMeetingJoinCountList(meetingId, status);
    }
}
