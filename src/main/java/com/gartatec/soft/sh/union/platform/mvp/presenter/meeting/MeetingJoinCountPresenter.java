/*
 * Requests the participants of one meeting, filtered by an integer type, through
 * MeetingJoinCountModel. The resulting list or the error message goes to a generic list view.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.meeting;

import com.gartatec.soft.sh.union.platform.model.meeting.MeetingJoinCountModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

/**
 * 会议已参加或者未参加的人数列表
 */

public class MeetingJoinCountPresenter extends BasePresenter<MeetingJoinCountModel, IBaseListView<MeetingJoinCountModel>> {

    /**
     * 请求会议参与人员列表
     */

    public void getMeetingJoinCountList(String meetingId, int type) {
        // type is forwarded unchanged to the model. Which value selects which participant group is
        // decided there, not here.
        model.getMeetingJoinCountList(meetingId, type, new HttpObserver<List<MeetingJoinCountModel>>() {
            @Override
            public void onNext(String msg, List<MeetingJoinCountModel> meetingJoinCountModelList) {
                mViewRef.get().successCallBack(meetingJoinCountModelList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mViewRef.get().errorCallBack(errorMsg);
            }
        }, mViewRef.get().getLifeSubject());
    }

}
