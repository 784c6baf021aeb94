/*
 * Holds four message counts (system, work, meeting, schedule) and starts the request that fetches
 * them. queryMsgCount hands the API call, the observer and the lifecycle subject to
 * RetrofitUtil.composeToSubscribe. The counts reach the observer in a fresh MsgCountModel, not in
 * the instance that made the call.
 */
package com.gartatec.soft.sh.union.platform.model.msg;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

/**
 * @describe 消息 数量
 */

public class MsgCountModel extends BaseModel {

	/**
	 * Each count stays 0 until a setter or deserialization fills it.
	 */
	private int systemCount;
	private int workCount;
	private int meetingCount;
	private int scheduleCount;

	public int getMeetingCount() {
		return meetingCount;
	}

	public void setMeetingCount(int meetingCount) {
		this.meetingCount = meetingCount;
	}

	public int getScheduleCount() {
		return scheduleCount;
	}

	public void setScheduleCount(int scheduleCount) {
		this.scheduleCount = scheduleCount;
	}

	public int getSystemCount() {
		return systemCount;
	}

	public void setSystemCount(int systemCount) {
		this.systemCount = systemCount;
	}

	public int getWorkCount() {
		return workCount;
	}

	public void setWorkCount(int workCount) {
		this.workCount = workCount;
	}

	public void queryMsgCount(HttpObserver<MsgCountModel> observer, PublishSubject<LifeCycleEvent> subject){
		// Uses getApiServiceNoCache, unlike the other models here, which call getApiService.
		RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().getMsgCount(),observer,subject);
	}
}
