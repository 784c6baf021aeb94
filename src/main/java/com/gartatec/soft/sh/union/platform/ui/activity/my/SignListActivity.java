/*
 * Shows the user's sign-in records in a pull-to-refresh list. init sets up the list and asks
 * SignPresenter for the records. The presenter answers through successCallBack or errorCallBack,
 * and each one ends the refresh animation. successCallBack then fills the adapter, and
 * errorCallBack shows the error layout. The first load, a pull-to-refresh and a tap on the error
 * view all issue the same getSignList request, so one request path serves loading, refreshing and
 * retrying.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.user.SignItem;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.my.SignPresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.my.SignListAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SignListActivity extends BaseActivity<SignPresenter> implements IBaseListView<SignItem> {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created on the first successful load only; later loads hand their data to it with
     * setNewData.
     */
    SignListAdapter adapter;
    /**
     * Each successful load replaces this list rather than appending to it, and item clicks look up
     * rows here, so it must hold what the adapter shows.
     */
    List<SignItem> signItemList;

    @Override
    protected BaseModel createModel() {
        return new SignItem();
    }

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter();
    }

    @Override
    protected void initData() {
        // The loading overlay shown here is cleared by hideCustomLoading in successCallBack.
        showCustomLoading();
    }

    @Override
    protected void init() {
        setTitle("签到记录");
        setTranslucentStatus();
        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // An empty list is set before the first request, so errorCallBack has a list to give
        // showError even when the very first load fails.
        signItemList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBasePresenter.getSignList();
            }
        });

        // The first load uses the same presenter call as pull-to-refresh and retry.
        mBasePresenter.getSignList();

        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the error view shows the loading overlay again before it asks for
                // the list.
                showCustomLoading();
                mBasePresenter.getSignList();
            }
        });
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_sign_list;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }


    @Override
    public void successCallBack(List<SignItem> list) {
        hideCustomLoading();
        // finishRefresh runs on every success, including the first load when no pull is in
        // progress.
        refreshLayout.finishRefresh(true);
        this.signItemList = list;

        if (null == adapter) {
            adapter = new SignListAdapter(R.layout.sign_list_item, signItemList);
            adapter.setEmptyView(getEmptyView());
            rv.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.sign_content_ll:
                            // signItemList is read at click time, so the lookup uses the list from
                            // the latest successful load, which is the same list the adapter was
                            // given.
                            SignItem signItem = signItemList.get(position);
                            // Only rows whose wordsFlg is exactly 1 open LyActivity with their
                            // meeting id; taps on rows with any other flag do nothing.
                            if (1 == signItem.getWordsFlg()) {
                                LyActivity.start(getContext(), signItem.getMeetingId());
                            }
                            break;
                    }
                }
            });
        } else {
            adapter.setNewData(signItemList);
        }
    }

    @Override
    public void errorCallBack(String errorMessage) {
        // The refresh is finished with the failure flag, so the layout shows the pull as failed.
        refreshLayout.finishRefresh(false);
        // The list passed is the last successful result, or the empty list from init if no load
        // has succeeded yet.
        showError(signItemList);
    }

    /**
     * The sign list has no paging, so there is nothing to do when no more data is reported.
     */
    @Override
    public void noMoreData() {

    }


}
