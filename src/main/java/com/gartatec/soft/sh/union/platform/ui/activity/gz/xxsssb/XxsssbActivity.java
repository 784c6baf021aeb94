/*
 * Shows a paged list of real-time report items with pull-to-refresh and load-more, and opens the
 * add screen from the title bar icon. Every load goes through mBasePresenter.getXxsssbList(page),
 * and the presenter answers through successCallBack, errorCallBack or noMoreData. The page field
 * is shared by the refresh listener, the error retry and successCallBack. Refresh resets it to 1,
 * and each success that leaves the list non-empty advances it, so the next load-more asks for the
 * following page.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.xxsssb;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.XxssbItem;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.xxsssb.XxsssbListPresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.xxsssb.XxsssbListAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class XxsssbActivity extends BaseActivity<XxsssbListPresenter> implements IBaseListView<XxssbItem> {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Accumulates items across pages. successCallBack clears it on page 1 and appends to it
     * otherwise, and the adapter is given this same list.
     */
    List<XxssbItem> xxssbItemList;
    @BindView(R.id.title_right_iv)
    ImageView rightIv;
    /**
     * Next page to request, starting at 1. Example: after page 1 returns 10 items this becomes 2,
     * so a load-more then requests page 2.
     */
    int page = 1;
    XxsssbListAdapter adapter;

    @Override
    protected BaseModel createModel() {
        return new XxssbItem();
    }

    @Override
    protected XxsssbListPresenter createPresenter() {
        return new XxsssbListPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_xxsssb;
    }

    @Override
    protected void initData() {
        // successCallBack clears and appends to this list, so it must exist before any result
        // arrives.
        xxssbItemList = new ArrayList<>();
        showCustomLoading();
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        setTitle("信息实时上报");
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.mipmap.xxssb_right_add);


        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.my_gray_diverline_10));
        rv.addItemDecoration(itemDecoration);

        // Retrying after an error reloads the current page rather than restarting at page 1.
        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomLoading();
                mBasePresenter.getXxsssbList(page);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mBasePresenter.getXxsssbList(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the no-more-data flag that noMoreData may
                // have set, so load-more works again.
                page = 1;
                refreshLayout.setNoMoreData(false);
                mBasePresenter.getXxsssbList(page);
            }
        });

        // The initial load runs only when a presenter exists and is attached.
        if (null != mBasePresenter && mBasePresenter.isAttach()) {
            mBasePresenter.getXxsssbList(page);
        }
    }

    @OnClick({R.id.title_right_iv})
    public void rightClick() {
        startActivity(XxsssbAddActivity.class);
    }


    @Override
    public void successCallBack(List<XxssbItem> list) {
        hideCustomLoading();
        // Only the gesture actually in progress is finished, so a plain first load or an error
        // retry leaves the layout state alone.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true);
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(true);
        }

        // Load-more is re-enabled on every success, so a later refresh can undo an earlier page-1
        // disable.
        refreshLayout.setEnableLoadMore(true);
        // A first page of fewer or more than 10 items is taken as the whole list, so load-more is turned
        // off; later pages rely on noMoreData instead.
        if (1 == page && list.size() != 10) {
            refreshLayout.setEnableLoadMore(false);
        }
        if (1 == page) {
            xxssbItemList.clear();
        }
        xxssbItemList.addAll(list);
        // The adapter is created once, with an empty view. Later results hand it the same
        // accumulated list again.
        if (null == adapter) {
            adapter = new XxsssbListAdapter(R.layout.xxsssb_list_item, xxssbItemList);
            adapter.setEmptyView(getEmptyView());
            rv.setAdapter(adapter);
        } else {
            adapter.setNewData(xxssbItemList);
        }

        // With nothing to show, the add screen is opened directly and page stays put. Otherwise
        // page advances for the next load-more.
        if (xxssbItemList.size() == 0) {
            startActivity(XxsssbAddActivity.class);
        } else {
            page++;
        }
    }

    @Override
    public void errorCallBack(String msg) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
        }
        showError(xxssbItemList);
    }

    @Override
    public void noMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }
}
