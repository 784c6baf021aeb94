/*
 * Lists the files of one meeting and opens a tapped file in the PDF viewer. initData reads the
 * meeting id and shows the loading overlay. init then sets up the list and refresh callbacks and
 * asks the presenter for the files. The presenter replies through successCallBack or
 * errorCallBack. The first success creates the adapter, and later ones, from a pull to refresh or
 * the error-view retry, swap in the new list. modelList is shared by the adapter and the item
 * click handler, so both see the latest result.
 */
package com.gartatec.soft.sh.union.platform.ui.activity.gz.meetingManage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gartatec.soft.sh.union.platform.R;
import com.gartatec.soft.sh.union.platform.base.BaseActivity;
import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.model.meeting.MeetingFileModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.mvp.presenter.meeting.MeetingFileListPresenter;
import com.gartatec.soft.sh.union.platform.ui.activity.PdfViewActivity;
import com.gartatec.soft.sh.union.platform.ui.adapter.meeting.MeetingFileListAdapter;
import com.gartatec.soft.sh.union.platform.util.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MeetingFileListActivity extends BaseActivity<MeetingFileListPresenter> implements IBaseListView<MeetingFileModel>, OnRefreshListener {

    /**
     * The id travels as a String extra under "meeting_id", the key initData reads.
     */
    public static void start(Context context, String meetingId) {
        Intent intent = new Intent(context, MeetingFileListActivity.class);
        intent.putExtra("meeting_id", meetingId);
        context.startActivity(intent);
    }

    String meetingId;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    MeetingFileListAdapter adapter;
    /**
     * Starts as an empty list, so errorCallBack has a list to pass before any load succeeds. It is
     * replaced by each result.
     */
    List<MeetingFileModel> modelList;

    @Override
    protected BaseModel createModel() {
        return new MeetingFileModel();
    }

    @Override
    protected MeetingFileListPresenter createPresenter() {
        return new MeetingFileListPresenter();
    }

    @Override
    protected void initData() {
        meetingId = getIntent().getStringExtra("meeting_id");
        modelList = new ArrayList<>();
        showCustomLoading();
        setTranslucentStatus();
    }

    @Override
    protected void init() {
        setTitle("会议文件");
        CommonUtil.setRefreshAttribute(getContext(), refreshLayout);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(this);
        // A retry shows the loading overlay again before reloading, like the first load.
        loadingLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomLoading();
                mBasePresenter.getMeetingFileList(meetingId);
            }
        });
        mBasePresenter.getMeetingFileList(meetingId);
    }

    @Override
    public void successCallBack(List<MeetingFileModel> list) {
        hideCustomLoading();
        modelList = list;
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(true);
        }
        // The adapter is built on the first success only. The attached empty view shows when the
        // result has no files.
        if (adapter == null) {
            adapter = new MeetingFileListAdapter(R.layout.layout_meeting_file_list_item, modelList);
            adapter.setEmptyView(getEmptyView());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from the field rather than the adapter argument. This matches the rows
                    // because setNewData below hands the adapter the same list object.
                    PdfViewActivity.start(getContext(),modelList.get(position).getId(),
                            modelList.get(position).getFireName(),modelList.get(position).getFireUrl());
                }
            });
            rv.setAdapter(adapter);
        } else {
            adapter.setNewData(modelList);
        }
    }

    @Override
    public void errorCallBack(String errorMessage) {
        // Passes the last list held, which is empty if nothing has loaded yet.
        showError(modelList);
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull to refresh does not show the loading overlay; the pull indicator is closed in the
        // callbacks.
        mBasePresenter.getMeetingFileList(meetingId);
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_meeting_file_list;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }
}
