/*
 * Holds the work tab's unread counts and fetches them. getUnReadCount passes the API request, the
 * observer and the lifecycle subject to RetrofitUtil.composeToSubscribe. The observer receives a
 * TabWorkUnReadCountModel of its own, and this method never writes to this instance's fields.
 */
package com.gartatec.soft.sh.union.platform.model;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

/**
 * @describe 工作 tab 各模块未读数量
 */
public class TabWorkUnReadCountModel extends BaseModel {

    /**
     * 待处理的会议数量
     */
    private int meetingCount;

    public int getMeetingCount() {
        return meetingCount;
    }

    public void getUnReadCount(HttpObserver<TabWorkUnReadCountModel> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTabWorkUnReadCount(), observer, subject);
    }
}
