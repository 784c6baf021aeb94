/*
 * Shows the user's files in a paged list with pull to refresh and load more. The presenter fetches
 * pages and reports back through successCallBack, errorCallBack, noMoreData and the two delete
 * callbacks. myFileItems is the one list shared with the adapter: results for page 1 replace it
 * and later pages are appended. Tapping an item's content area opens it in the PDF viewer. Any
 * other child click deletes the item through the presenter, which returns the position to remove.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.my;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.user.MyFileItem;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.IMyFileListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.my.MyFileListPresenter;
import com.gartatec.soft.sh.union.platform.ui.activity.PdfViewActivity;
import com.gartatec.soft.sh.union.platform.ui.adapter.my.FileListAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FileListActivity extends BaseActivity<MyFileListPresenter> implements IMyFileListView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter is built on this same list object, so changes made here show up on notify or
     * setNewData.
     */
    List<MyFileItem> myFileItems;
    FileListAdapter fileListAdapter;

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_file_list;
    }

    @Override
    protected MyFileListPresenter createPresenter() {
        return new MyFileListPresenter();
    }

    @Override
    protected BaseModel createModel() {
        return new MyFileItem();
    }

    @Override
    protected void initData() {
        setTitle("电子文件");
        myFileItems = new ArrayList<>();
        // The loading view is shown before init triggers the first fetch and is hidden in
        // successCallBack.
        showCustomLoading();
    }

    @Override
    protected void init() {
        setTranslucentStatus();
        CommonUtil.setRefreshAttribute(getContext(), refresh);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more does not touch the page number; it fetches whatever page the presenter
                // currently holds.
                mBasePresenter.getMyFileList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting the page back to 1 makes successCallBack clear the list instead of
                // appending to it.
                mBasePresenter.setPage(1);
                mBasePresenter.getMyFileList();
            }
        });
        mBasePresenter.getMyFileList();
        // Retrying from the error view repeats the fetch for the current page, with the
        // full-screen loading view shown again.
        loadingLayout.setErrorClickListener(view -> {
            showCustomLoading();
            mBasePresenter.getMyFileList();
        });
    }

    @Override
    public void successCallBack(List<MyFileItem> list) {
        hideCustomLoading();
        refresh.finishRefresh(true);
        refresh.finishLoadMore(true);
        // Load more is switched back on after every success. It is turned off only when page 1
        // returns other than 10 items; for example, a first page of 7 means there is nothing more
        // to load.
        refresh.setEnableLoadMore(true);
        if (1 == mBasePresenter.getPage() && list.size() != 10) {
            refresh.setEnableLoadMore(false);
        }
        // A refresh replaces the old items, while later pages are added to the end.
        if (1 == mBasePresenter.getPage()) myFileItems.clear();
        myFileItems.addAll(list);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter is created once, with its empty view and click handling; later calls only
        // hand it the same list again.
        if (null == fileListAdapter) {
            fileListAdapter = new FileListAdapter(R.layout.file_list_item, myFileItems);
            fileListAdapter.setEmptyView(getEmptyView());
            fileListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.file_content_cl) {
                    MyFileItem myFileItem = myFileItems.get(position);
                    PdfViewActivity.start(getContext(), myFileItem.getId(), myFileItem.getFileName(), myFileItem.getFileUrl());
                } else {
                    showLoading();
                    // The position is passed along so deleteItemSuccess can remove the same index
                    // from the list and the adapter.
                    mBasePresenter.deleteMyFileItem(myFileItems.get(position).getId(), position);
                }
            });
            rv.setAdapter(fileListAdapter);
        } else {
            fileListAdapter.setNewData(myFileItems);
        }
    }

    @Override
    public void errorCallBack(String msg) {
        refresh.finishRefresh(false);
        refresh.finishLoadMore(false);
        showError(myFileItems);
    }

    @Override
    public void noMoreData() {
        refresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void deleteItemSuccess(int pos) {
        hideLoading();
        // The item is removed from the shared list before notifyItemRemoved, so the adapter's data
        // and its animation stay in step.
        myFileItems.remove(pos);
        fileListAdapter.notifyItemRemoved(pos);
        showToast("删除成功");
    }

    @Override
    public void deleteItemError(String msg) {
        hideLoading();
        showToast(msg);
    }
}
