/*
 * One entry in the user's file list, with calls to load the list a page at a time and to delete an
 * entry by id. Both calls go through getApiService and RetrofitUtil.composeToSubscribe.
 */
package com.gartatec.soft.sh.union.platform.model.user;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 我的文件 item
 */
public class MyFileItem extends BaseModel {

    /**
     * Sent as the page size with every list request. For example, page 2 goes out together with
     * 10.
     */
    private static final int PAGE_SIZE = 10;

    private String id;
    private String fileName;
    private String fileUrl;
    /**
     * "0" 全部，其他为指定用户
     */
    private String filePerson;
    private String fileDate;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFilePerson() {
        return filePerson;
    }

    public String getFileDate() {
        return fileDate;
    }

    public void getMyFileList(int page, HttpObserver<List<MyFileItem>> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getMyFileList(page, PAGE_SIZE), observer, subject);
    }

    /**
     * docId is sent unchanged. The observer is typed Object because only success or failure is
     * reported back.
     */
    public void deleteMyFileItem(String docId, HttpObserver<Object> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().deleteMyFileItem(docId), observer, subject);
    }
}
