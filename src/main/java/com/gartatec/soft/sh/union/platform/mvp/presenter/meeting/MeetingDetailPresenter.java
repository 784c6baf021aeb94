/*
 * Loads a meeting's details and submits the user's attendance status for it, reporting both
 * results to the meeting detail view. Both requests go through the model and are bound to the
 * view's lifecycle subject.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.meeting;

import android.text.TextUtils;

import com.gartatec.soft.sh.union.platform.model.meeting.MeetingDetailInfo;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.meeting.IMeetingDetailView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * 会议详情
 */

public class MeetingDetailPresenter extends BasePresenter<MeetingDetailInfo, IMeetingDetailView> {

    /**
     * 获取会议详情
     *
     * @param showProgress
     * @param meetingId
     */

    public void getMeetingDetailInfo(boolean showProgress, String meetingId) {
        // With showProgress false the indicator is not shown. hideLoading still runs on both
        // outcomes, so a silent refresh also clears any indicator that was already up.
        if (showProgress) {
            mViewRef.get().showLoading();
        }
        model.getMeetingDetailInfo(meetingId, new HttpObserver<MeetingDetailInfo>() {
            @Override
            public void onNext(String msg, MeetingDetailInfo meetingDetailInfo) {
                mViewRef.get().getDetailInfoSuccess(meetingDetailInfo);
                mViewRef.get().hideLoading();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure the user sees a fixed network-error toast, while the server's message
                // goes only to getDetailInfoError.
                mViewRef.get().showToast("网络异常");
                mViewRef.get().getDetailInfoError(errorMsg);
                mViewRef.get().hideLoading();
            }
        }, mViewRef.get().getLifeSubject());
    }

    /**
     * 修改会议参加状态
     *
     * @param meetingId 会议id
     * @param status    会议参加状态
     * @param reason    未参加反馈理由，为空时不提交
     */
    public void changeMeetingStatus(String meetingId, int status, String reason) {
        mViewRef.get().setLoadingText("正在提交..");
        mViewRef.get().showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("meetingId", meetingId);
        // joinStatus is sent as text, e.g. status 2 becomes "2".
        paramsMap.put("joinStatus", String.valueOf(status));
        if (!TextUtils.isEmpty(reason)) {
            paramsMap.put("reason", reason);
        }
        model.changeMeetingStatus(paramsMap, new HttpObserver<Object>() {
            @Override
            public void onNext(String msg, Object data) {
                mViewRef.get().hideLoading();
                mViewRef.get().showToast(msg);
                // The status passed back is the caller's argument; the response data is ignored.
                mViewRef.get().changeStatusSuccess(status);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mViewRef.get().hideLoading();
                mViewRef.get().showToast(errorMsg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
