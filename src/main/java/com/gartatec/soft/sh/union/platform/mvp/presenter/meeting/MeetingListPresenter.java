/*
 * Loads the meeting list for a list view and keeps a page counter that starts at 1. Each non-empty
 * result advances the counter, and an empty result tells the view there is no more data. Callers
 * read or reset the counter through getPage and setPage.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.meeting;

import com.gartatec.soft.sh.union.platform.model.meeting.MeetingInfo;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

import java.util.List;

/**
 * 会议列表
 */

public class MeetingListPresenter extends BasePresenter<MeetingInfo, IBaseListView<MeetingInfo>> {

    /**
     * Counter of the next page, set to 1 by the constructor.
     */
    private int page;

    public MeetingListPresenter() {
        this.page = 1;
    }

    /**
     * 接口刷新请求
     */
    public void getMeetingList() {
        model.getMeetingList(new HttpObserver<List<MeetingInfo>>() {
            @Override
            public void onNext(String msg, List<MeetingInfo> meetingInfoList) {
                mViewRef.get().successCallBack(meetingInfoList);
                // An empty list is still delivered to successCallBack before noMoreData, and
                // leaves page unchanged. For example, starting from 1, two non-empty loads make
                // page 3.
                if (meetingInfoList.size() == 0) {
                    mViewRef.get().noMoreData();
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mViewRef.get().errorCallBack(errorMsg);
                LogUtils.INSTANCE.d(errorMsg);
            }
        }, mViewRef.get().getLifeSubject());
    }


    public int getPage() {
        return this.page;
    }

    /**
     * Any value is accepted; nothing keeps the counter at 1 or above.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
