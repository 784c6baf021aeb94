/*
 * Shows the system help article list with pull-to-refresh and load-more, fetched through
 * InformationListPresenter with the fixed arguments 200 and "". The presenter's page counter
 * decides whether a result replaces or extends cmList: successCallBack clears the list when
 * getPage() is 1 and then appends. The adapter is built on the first success around cmList itself
 * and is updated with setNewData after that. Tapping a row changes its title colour, records its
 * id through CommonUtil and hands the item to CommonUtil.informationSkip.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.InformationModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.news.InformationListPresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.my.SystemHelpListAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SystemHelpActivity extends BaseActivity<InformationListPresenter> implements IBaseListView<InformationModel> {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    SystemHelpListAdapter adapter;
    /**
     * Holds the rows from every page loaded so far; the adapter and the item click handler both
     * read it.
     */
    List<InformationModel> cmList;

    @Override
    protected BaseModel createModel() {
        return new InformationModel();
    }

    @Override
    protected InformationListPresenter createPresenter() {
        return new InformationListPresenter();
    }

    @Override
    protected void initData() {
        // Created in initData, and successCallBack and errorCallBack both rely on it existing.
        cmList = new ArrayList<>();

        showCustomLoading();
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        setTitle("系统帮助");
        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more does not change the page here, so which page comes back depends only
                // on the presenter's own counter.
                mBasePresenter.getInformationList(200, "");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes successCallBack clear cmList, so a refresh replaces
                // the rows instead of adding them to the end.
                mBasePresenter.setPage(1);
                mBasePresenter.getInformationList(200, "");
            }
        });

        mBasePresenter.getInformationList(200,"");
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_system_help;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }


    @Override
    public void successCallBack(List<InformationModel> newList) {
        // finishRefresh is called only while a pull-to-refresh is running; after the first load or
        // a load-more, the state is not Refreshing.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true);
        }
        hideCustomLoading();

        // Example: page 1 returns 10 rows, so cmList holds 10; a later result of 5 rows while
        // getPage() is 2 keeps those and grows cmList to 15.
        if (mBasePresenter.getPage() == 1) cmList.clear();
        cmList.addAll(newList);

        if (null == adapter) {
            adapter = new SystemHelpListAdapter(R.layout.system_help_list_item, cmList);
            adapter.setEmptyView(getEmptyView());
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // The position indexes cmList, which is the same list the adapter shows.
                InformationModel model = cmList.get(position);
                // 标记为已读
                TextView tvTitle = view.findViewById(R.id.item_tv);
                // Only the tapped row's view changes colour right away, marking the item as read
                // on screen.
                tvTitle.setTextColor(Color.parseColor("#999999"));
                CommonUtil.setClickStatus(model.getId());
                CommonUtil.informationSkip(getContext(), model);
            });
        } else {
            // setNewData is given the same cmList object that was just cleared or extended.
            adapter.setNewData(cmList);
        }
    }

    @Override
    public void errorCallBack(String errorMessage) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
        // showError receives the rows already loaded, which may be empty.
        showError(cmList);
    }

    @Override
    public void noMoreData() {
    }
}
