/*
 * Shows a paged list of information items for one category, with pull-to-refresh and load-more.
 * The category id and page size come from the arguments, and each request passes both, with an
 * empty string, to the presenter. The presenter's getPage value decides whether a result replaces
 * the list or extends it. A refresh resets that page to 1 and clears the no-more-data flag, while
 * load-more and retry ask for whatever page the presenter holds. init creates the shared list
 * before it makes the first request.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.news;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseLazyFragment;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.news.InformationListPresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.news.InformationListAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InformationListFragment extends BaseLazyFragment<InformationListPresenter> implements IBaseListView<InformationModel> {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    InformationListAdapter listAdapter;
    int pageSize;
    List<InformationModel> informationModelList;
    /**
     * initData replaces -1 with the "column_id" argument, and Bundle.getInt gives 0 if that key is
     * missing.
     */
    int categoryId = -1;

    /**
     * Without a page size, initData falls back to 10.
     */
    public static InformationListFragment newInstance(int categoryId) {
        InformationListFragment fragment = new InformationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("column_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static InformationListFragment newInstance(int categoryId, int pageSize) {
        InformationListFragment fragment = new InformationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("column_id", categoryId);
        bundle.putInt("page_size", pageSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseModel createModel() {
        return new InformationModel();
    }


    @Override
    public void successCallBack(List<InformationModel> data) {
        hideCustomLoading();
        // Both finish calls run on every success, whichever gesture started the load. Load-more is
        // switched back on before the first-page check.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        refreshLayout.setEnableLoadMore(true);
        // A first page that is not exactly full turns load-more off. With pageSize 10, a first
        // page of 7 items disables it, while 10 items leaves it on. Short later pages skip this
        // check, and noMoreData is the other way paging ends.
        if (1 == mBasePresenter.getPage() && data.size() != pageSize) {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 replaces the list contents, and any other page is appended.
        if (1 == mBasePresenter.getPage()) {
            informationModelList.clear();
        }
        informationModelList.addAll(data);
        // The adapter is built once around this same list object, and later results pass the list
        // to setNewData.
        if (listAdapter == null) {
            listAdapter = new InformationListAdapter(informationModelList);
            listAdapter.setEmptyView(getEmptyView());
            rv.setAdapter(listAdapter);
        } else {
            listAdapter.setNewData(informationModelList);
        }
    }

    @Override
    public void errorCallBack(String errorMsg) {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // showError gets the list now on screen, which is empty if nothing has loaded yet.
        showError(informationModelList);
    }

    @Override
    public void noMoreData() {
        // onRefresh clears this footer state again.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected InformationListPresenter createPresenter() {
        return new InformationListPresenter();
    }

    @Override
    protected void initData() {
        // Pages hold 10 items when the one-argument newInstance was used.
        pageSize = getArguments().getInt("page_size", 10);
        categoryId = getArguments().getInt("column_id");
        showCustomLoading();
    }

    @Override
    protected void init() {
        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        informationModelList = new ArrayList<>();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is not changed here, so the request uses the presenter's current page.
                mBasePresenter.getInformationList(categoryId, "", pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag and page are reset before the request, so the result replaces the list
                // and load-more can run again.
                refreshLayout.setNoMoreData(false);
                mBasePresenter.setPage(1);
                mBasePresenter.getInformationList(categoryId, "", pageSize);
            }
        });
        // Initial load, made after the list and listeners exist.
        mBasePresenter.getInformationList(categoryId, "", pageSize);
        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry keeps the presenter's current page and does not reset it to 1.
                showCustomLoading();
                mBasePresenter.getInformationList(categoryId, "", pageSize);
            }
        });
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_common_list;
    }
}
