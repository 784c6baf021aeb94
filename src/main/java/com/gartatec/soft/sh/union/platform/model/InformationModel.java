/*
 * Describes one article in the information list and loads a page of articles. The getters return
 * the values the server sent, and coverType tells how the three coverPath fields are to be used.
 * getInformationList builds the request from the API service and passes it, with the observer and
 * the lifecycle subject, to RetrofitUtil.composeToSubscribe. The observer then receives the list.
 */
package com.gartatec.soft.sh.union.platform.model;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 资讯（文章）列表 item
 */
public class InformationModel extends BaseModel {

    private String id;
    private String title;
    private String updateTime;
    private int hitNum;
    /**
     * 0 无图，1/2 小图，3 大图，4 三图
     */
    private int coverType;
    private String coverPath1st;
    private String coverPath2nd;
    private String coverPath3rd;
    /**
     * 文章 PDF 地址
     */
    private String fileUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getHitNum() {
        return hitNum;
    }

    public int getCoverType() {
        return coverType;
    }

    public String getCoverPath1st() {
        return coverPath1st;
    }

    public String getCoverPath2nd() {
        return coverPath2nd;
    }

    public String getCoverPath3rd() {
        return coverPath3rd;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * @param type 分类id
     */
    public void getInformationList(int type, String keyword, int page, int limit, HttpObserver<List<InformationModel>> observer, PublishSubject<LifeCycleEvent> subject) {
        // The category id is sent as text, so type 5 becomes "5". Keyword, page and limit pass
        // through unchanged, and the observer receives a List of InformationModel; this instance
        // is not changed.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getInformationList(String.valueOf(type), keyword, page, limit), observer, subject);
    }
}
