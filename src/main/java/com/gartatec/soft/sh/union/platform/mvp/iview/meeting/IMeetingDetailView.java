/*
 * Meeting detail callbacks: the loaded MeetingDetailInfo or the error message for that load, plus
 * a status-change success carrying the int operate value.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.meeting;

import com.gartatec.soft.sh.union.platform.model.meeting.MeetingDetailInfo;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

/**
 * @describe 会议详情回调
 */

public interface IMeetingDetailView extends IBaseView {
	void getDetailInfoSuccess(MeetingDetailInfo detailInfo);
	void getDetailInfoError(String errorMessage);
	void changeStatusSuccess(int operate);
}
