/*
 * Shows the contacts of the current user's organization grouped by department, with a sticky
 * header per department, pull-to-refresh and dial and SMS buttons on each row. initData reads the
 * organization id from the logged-in user's info and creates the adapter. init wires the list and
 * its listeners, then requests the department list from the presenter. successCallBack passes the
 * departments to loadContactData, which flattens them into one list of contacts tagged with their
 * department's id and name.
 */
package com.gartatec.soft.sh.union.platform.ui.fragment.home.txl;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.UnionPlatformApp;
import com.gartatec.soft.sh.union.platform.base.BaseLazyFragment;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.txl.DepartmentContactModel;
import com.gartatec.soft.sh.union.platform.model.txl.DepartmentParentModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.txl.DepartmentContactPresenter;
import com.gartatec.soft.sh.union.platform.ui.adapter.txl.DepartmentContactAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.gartatec.soft.sh.union.platform.util.LogUtils;
import com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview.DividerDecoration;
import com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.gartatec.soft.sh.union.platform.weight.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrganizeTxlFragment extends BaseLazyFragment<DepartmentContactPresenter>
        implements IBaseListView<DepartmentParentModel> {
    @BindView(R.id.txl_rv)
    RecyclerView rv;
    @BindView(R.id.txl_refresh_layout)
    SmartRefreshLayout refreshLayout;


    DepartmentContactAdapter departmentContactAdapter;

    private StickyRecyclerHeadersDecoration headersDecor;

    /**
     * Flat list of all department contacts, rebuilt on each load.
     */
    List<DepartmentContactModel> allData;
    /**
     * Read once in initData; every request this fragment makes uses that value.
     */
    private String orgId="";

    @Override
    protected BaseModel createModel() {
        return new DepartmentParentModel();
    }

    @Override
    protected DepartmentContactPresenter createPresenter() {
        return new DepartmentContactPresenter();
    }

    @Override
    protected int getContentRes() {
        return R.layout.fragment_organize_txl;
    }

    @Override
    protected void initData() {
        allData = new ArrayList<>();
        // Unlike in the single-group list, the adapter is made here, before init attaches it to
        // the RecyclerView.
        departmentContactAdapter = new DepartmentContactAdapter();
        showCustomLoading();
        orgId= UnionPlatformApp.getInstance().getUserInfo().getOrgId();
    }

    @Override
    protected void init() {
        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        departmentContactAdapter.setContactItemClickListener(new DepartmentContactAdapter.ContactItemClickListener() {
            @Override
            public void callClick(String tel) {
                if (!TextUtils.isEmpty(tel)) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    startActivity(intent);

                }
            }

            @Override
            public void msgClick(String tel) {
                if (!TextUtils.isEmpty(tel)) {
                    // startActivity throws when no app handles the smsto URI; the failure is
                    // logged and nothing opens.
                    try {
                    Uri uri = Uri.parse("smsto:" + tel);
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.INSTANCE.d("调用发短信异常");
                    }
                }
            }
        });
        departmentContactAdapter.addAll(allData);
        rv.setAdapter(departmentContactAdapter);
        headersDecor = new StickyRecyclerHeadersDecoration(departmentContactAdapter);
        rv.addItemDecoration(headersDecor);
        rv.addItemDecoration(new DividerDecoration(getContext()));
        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(rv, headersDecor);

        rv.addOnItemTouchListener(touchListener);
        // After a full data change, the header decoration drops its current headers so they are
        // rebuilt for the new departments.
        departmentContactAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        // A pull reloads the same organization; the callbacks end the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mBasePresenter.getDepartmentContactList(orgId);
            }
        });
        mBasePresenter.getDepartmentContactList(orgId);
        // Tapping the empty or error view shows the loading view again and repeats the request.
        loadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomLoading();
                mBasePresenter.getDepartmentContactList(orgId);
            }
        });
        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomLoading();
                mBasePresenter.getDepartmentContactList(orgId);
            }
        });
    }

    /**
     * Flattens the departments into allData and replaces the adapter's rows; a null list leaves
     * the current rows untouched.
     */
    private void loadContactData(List<DepartmentParentModel> list) {
        if (list == null) {
            return;
        }
        // Cleared first so that a refresh replaces the contacts rather than appending a second
        // copy.
        allData.clear();
        // Department i gets id 100 + i, so three departments get 100, 101 and 102. Each contact
        // then copies its department's id and name, which keeps one department's rows under one
        // header.
        int groupLetterId = 100;// 组头列表初始id
        for (int i = 0; i < list.size(); i++) {
            DepartmentParentModel groupModel = list.get(i);
            groupModel.setGroupId(groupLetterId + i);
            for (int j = 0; j < groupModel.getTelList().size(); j++) {
                DepartmentContactModel departmentContactModel = groupModel.getTelList().get(j);
                departmentContactModel.setDepId(groupModel.getGroupId());
                departmentContactModel.setDepName(groupModel.getGroupName());
                allData.add(departmentContactModel);
            }

        }
        departmentContactAdapter.clearAddAll(allData);
    }

    @Override
    public void successCallBack(List<DepartmentParentModel> list) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true);
        }
        // An empty result shows the empty view, whose click retries the request.
        if (list.size() > 0) {
            hideCustomLoading();
            loadContactData(list);
        } else {
            showEmpty();
        }
    }

    @Override
    public void errorCallBack(String msg) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
        // Passes the contacts currently held to showError: either those from the last load or the
        // empty list made in initData.
        showError(allData);
    }

    @Override
    public void noMoreData() {

    }
}
