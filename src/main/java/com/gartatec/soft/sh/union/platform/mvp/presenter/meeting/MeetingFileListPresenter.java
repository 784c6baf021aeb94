/*
 * Requests the file list of one meeting through MeetingFileModel and passes the list or the error
 * message to a generic list view. No loading indicator or paging is involved.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.meeting;

import com.gartatec.soft.sh.union.platform.model.meeting.MeetingFileModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

public class MeetingFileListPresenter extends BasePresenter<MeetingFileModel, IBaseListView<MeetingFileModel>> {

    /**
     * 请求会议文件列表
     */

    public void getMeetingFileList(String meetingId) {
        // The meeting id is forwarded without checks. The view's lifecycle subject binds the
        // request to the view.
        model.getMeetingFileList(meetingId, new HttpObserver<List<MeetingFileModel>>() {
            @Override
            public void onNext(String msg, List<MeetingFileModel> meetingFileModelList) {
                mViewRef.get().successCallBack(meetingFileModelList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mViewRef.get().errorCallBack(errorMsg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
