/*
 * One attendee name in a meeting's participant list, plus the call that loads the names for one
 * response status.
 */
package com.gartatec.soft.sh.union.platform.model.meeting;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 参会人员 item
 */
public class MeetingJoinCountModel extends BaseModel {

    private String auName;

    public String getAuName() {
        return auName;
    }

    /**
     * @param type 参会状态 0 未响应，1 参加，2 不参加
     */
    public void getMeetingJoinCountList(String meetingId, int type, HttpObserver<List<MeetingJoinCountModel>> observer, PublishSubject<LifeCycleEvent> subject) {
        // type goes out as a string, so 1 becomes "1" and asks for those attending. meetingId is
        // passed unchanged, and the observer receives the names as a List.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingJoinCountList(meetingId, String.valueOf(type)), observer, subject);
    }
}
