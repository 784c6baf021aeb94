/*
 * One file attached to a meeting, with its id, name and download address, plus the call that lists
 * the files of a meeting. The request, the observer and the lifecycle subject are passed together
 * to RetrofitUtil.composeToSubscribe.
 */
package com.gartatec.soft.sh.union.platform.model.meeting;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 会议文件 item（接口字段拼作 fire）
 */
public class MeetingFileModel extends BaseModel {

    private String id;
    private String fireName;
    private String fireUrl;

    public String getId() {
        return id;
    }

    public String getFireName() {
        return fireName;
    }

    public String getFireUrl() {
        return fireUrl;
    }

    /**
     * Files are fetched per meetingId with no paging, so the observer receives every file of that
     * meeting in one list.
     */
    public void getMeetingFileList(String meetingId, HttpObserver<List<MeetingFileModel>> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMeetingFileList(meetingId), observer, subject);
    }
}
