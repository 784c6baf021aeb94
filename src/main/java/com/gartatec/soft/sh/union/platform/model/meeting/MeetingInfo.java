/*
 * One row of the meeting list, plus the call that loads the list. joinStatus uses the same 0/1/2
 * scale as MeetingDetailInfo, but here the title field is named meetingTheme, while
 * MeetingDetailInfo calls it meetingTitle. Code that moves values between the two classes has to
 * pair these fields by hand.
 */
package com.gartatec.soft.sh.union.platform.model.meeting;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 会议列表 item
 */
public class MeetingInfo extends BaseModel {

    private String id;
    private String meetingTheme;
    private String meetingContent;
    private String meetingDate;
    private String meetingPlace;
    /**
     * 0 未响应，1 参加，2 不参加
     */
    private int joinStatus;

    public String getId() {
        return id;
    }

    public String getMeetingTheme() {
        return meetingTheme;
    }

    public String getMeetingContent() {
        return meetingContent;
    }

    public String getMeetingDate() {
        return meetingDate;
    }

    public String getMeetingPlace() {
        return meetingPlace;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    /**
     * No paging or filter is sent, so each call asks for the whole list through getApiService.
     */
    public void getMeetingList(HttpObserver<List<MeetingInfo>> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingList(), observer, subject);
    }
}
