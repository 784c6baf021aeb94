/*
 * Shows one message category as a paged list with pull-to-refresh and load-more. init asks
 * MsgListPresenter for the first page. successCallBack either replaces or extends msgList and
 * builds the adapter on the first reply. errorCallBack and noMoreData end the refresh gestures.
 * Tapping an unread row records its position in readPosition and asks the presenter to change its
 * status. changeStatusSuccess then marks that row as opened and posts an event.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.msg;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseLazyFragment;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.AnyEventType;
import com.gartatec.soft.sh.union.platform.model.msg.MsgListItem;
import com.gartatec.soft.sh.union.platform.mvp.iview.msg.IMsgListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.msg.MsgListPresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.msg.MsgListAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of one message category. Tapping an unread message marks it read on the server,
 * clears its mark and tells MainActivity (event 103) to lower the unread badge.
 */
public class MsgListFragment extends BaseLazyFragment<MsgListPresenter> implements IMsgListView {

    SmartRefreshLayout refreshLayout;
    RecyclerView rv;
    MsgListAdapter listAdapter;
    /**
     * This list is shared with listAdapter and is only changed in place.
     */
    List<MsgListItem> msgList;
    /**
     * category goes to the server; showType picks the row layout of MsgListAdapter.
     */
    int category;
    int showType;
    /**
     * The row whose read status is being changed, used when changeStatusSuccess arrives.
     */
    int readPosition = -1;

    /**
     * The bundle keys must match the ones read in initData. Without these arguments, initData
     * fails when it reads getArguments().
     */
    public static MsgListFragment newInstance(int category, int showType) {
        MsgListFragment fragment = new MsgListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category", category);
        bundle.putInt("show_type", showType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseModel createModel() {
        return new MsgListItem();
    }

    @Override
    protected MsgListPresenter createPresenter() {
        return new MsgListPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void initData() {
        category = getArguments().getInt("category");
        showType = getArguments().getInt("show_type");
        msgList = new ArrayList<>();
        // The custom loading view stays up until the first reply hides it.
        showCustomLoading();
    }

    @Override
    protected void init() {
        refreshLayout = findViewById(R.id.refresh_layout);
        rv = findViewById(R.id.rv);
        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes only the category; which page comes next is tracked by the
                // presenter.
                mBasePresenter.getMsgListData(category);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the no-more-data state lets load-more work again after an earlier reply
                // reached the last page.
                refreshLayout.setNoMoreData(false);
                mBasePresenter.setPage(1);
                mBasePresenter.getMsgListData(category);
                // The unread badge on the main screen is fetched again along with the list.
                EventBus.getDefault().post(new AnyEventType<>(105));
            }
        });
        mBasePresenter.getMsgListData(category);
        // Tapping the error view shows the loading view again and re-requests with the presenter's
        // current page.
        loadingLayout.setErrorClickListener(v -> {
            showCustomLoading();
            mBasePresenter.getMsgListData(category);
        });
    }

    @Override
    public void successCallBack(List<MsgListItem> data, int page) {
        hideCustomLoading();
        // Both gestures are finished because a reply can answer either a refresh or a load-more.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // setRefreshAttribute turns load-more off; a loaded page turns it on.
        refreshLayout.setEnableLoadMore(true);
        // page is the page just loaded, so page 1 replaces the list and later pages append.
        if (1 == page) {
            msgList.clear();
        }
        // Each item is tagged with this tab's showType before it is added, so MsgListAdapter picks
        // the right row layout.
        for (MsgListItem item : data) {
            item.setMsgShowType(showType);
        }
        msgList.addAll(data);
        // The adapter and its empty view are created only on the first successful reply, so the
        // empty view cannot appear before any data has arrived.
        if (listAdapter == null) {
            listAdapter = new MsgListAdapter(msgList);
            listAdapter.setEmptyView(getEmptyView());
            listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MsgListItem item = msgList.get(position);
                // Rows whose openFlag is already 1 send nothing. A second tap before the reply
                // overwrites readPosition, and only the latest row is then marked.
                if (1 != item.getOpenFlag()) {
                    readPosition = position;
                    mBasePresenter.changeStatus(item.getId());
                }
            });
            rv.setAdapter(listAdapter);
        } else {
            listAdapter.setNewData(msgList);
        }
    }

    @Override
    public void errorCallBack(int code, String errorMessage) {
        // false ends the gestures with their failed state. showError is given the current list, so
        // rows already loaded are passed along.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        showError(msgList);
    }

    @Override
    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void changeStatusSuccess() {
        // The guard covers no pending tap (-1) and a list that a refresh shortened after the tap.
        // For example, with readPosition 12 and a refreshed list of 10 rows, nothing changes.
        if (readPosition < 0 || readPosition >= msgList.size()) {
            return;
        }
        // Setting openFlag to 1 stops later taps on this row from sending the request again.
        msgList.get(readPosition).setOpenFlag(1);
        listAdapter.notifyItemChanged(readPosition);
        // Resetting to -1 makes a repeated success callback a no-op, so event 103 is posted once
        // per tap.
        readPosition = -1;
        EventBus.getDefault().post(new AnyEventType<>(103));
    }
}
