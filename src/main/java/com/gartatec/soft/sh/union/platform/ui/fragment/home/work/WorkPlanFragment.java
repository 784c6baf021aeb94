/*
 * Shows one day's work plans in a pull-to-refresh list. The date arrives through the fragment
 * arguments, and every load asks the presenter for the list using the host activity's current type
 * plus that date. Each result comes back through successCallBack or errorCallBack, which end any
 * pull-refresh in progress and then either fill the list or show the error state. The loads
 * started in init read the date and host activity that initData stores, so those fields must be
 * set before init runs.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.work;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.base.BaseRealFragment;
import com.gartatec.soft.sh.union.platform.model.work.WorkPlanModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.work.WorkPlanListPresenter;
import com.gartatec.soft.sh.union.platform.ui.activity.gz.work.WorkPlanActivity;
import com.gartatec.soft.sh.union.platform.ui.adapter.work.WorkPlanAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WorkPlanFragment extends BaseRealFragment<WorkPlanListPresenter> implements IBaseListView<WorkPlanModel> {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    WorkPlanAdapter planAdapter;
    List<WorkPlanModel> planModelList;
    private String date;
    private WorkPlanActivity planActivity;

    /**
     * Stores the date under the "date" key, which initData reads back.
     */
    public static WorkPlanFragment newInstance(String date) {
        WorkPlanFragment fragment = new WorkPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseModel createModel() {
        return new WorkPlanModel();
    }

    @Override
    public void successCallBack(final List<WorkPlanModel> data) {
        hideCustomLoading();
        //结束刷新
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true);
        }
        // Kept so that errorCallBack can pass the last loaded list to showError.
        this.planModelList = data;
        // The first success creates the adapter with its empty view, and later successes hand new
        // data to that same adapter.
        if (planAdapter == null) {
            planAdapter = new WorkPlanAdapter(R.layout.layout_work_plan_item, planModelList);
            planAdapter.setEmptyView(getEmptyView());
            rv.setAdapter(planAdapter);
        } else {
            planAdapter.setNewData(planModelList);
        }
    }

    @Override
    public void errorCallBack(String errorMsg) {
        // The list passed here stays null until a load has succeeded.
        showError(planModelList);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    protected WorkPlanListPresenter createPresenter() {
        return new WorkPlanListPresenter();
    }

    @Override
    protected void initData() {
        // A missing "date" argument becomes an empty string, which is still sent with every
        // request.
        date = getArguments().getString("date", "");
        loadingLayout.showLoading();
        // The cast requires WorkPlanActivity as the host, and any other activity throws
        // ClassCastException here.
        planActivity = (WorkPlanActivity) getActivity();
    }

    @Override
    protected void init() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);
        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type is read from the activity on each call, so a changed type is used by
                // the next load; nothing is sent while the presenter is detached.
                if (mBasePresenter.isAttach()) {
                    showCustomLoading();
                    mBasePresenter.getWorkPlanList(planActivity.getType(), date);
                }
            }
        });
        // Unlike retry, a pull-refresh shows no custom loading overlay, and the callbacks finish
        // the header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mBasePresenter.isAttach()) {
                    mBasePresenter.getWorkPlanList(planActivity.getType(), date);
                }
            }
        });

        // Initial load, made once the list and listeners are set up.
        if (mBasePresenter.isAttach()) {
            mBasePresenter.getWorkPlanList(planActivity.getType(), date);
        }

    }

    /**
     * Reloads with the overlay and the host's current type, so callers can refresh the list after
     * that type changes.
     */
    public void changeRefreshData() {
        if (mBasePresenter.isAttach()) {
            showCustomLoading();
            mBasePresenter.getWorkPlanList(planActivity.getType(), date);
        }
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_work_plan;
    }

    /**
     * Left empty because this list is fetched whole by type and date, with no pages to end.
     */
    @Override
    public void noMoreData() {

    }
}
