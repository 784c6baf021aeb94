/*
 * One entry of the real-time report list, plus the call that loads a page of entries. Every field
 * is a String except categoryType, so peopleNum, date and upTime stay in the text form the server
 * sent. getXxsssbList passes the request, the observer and the lifecycle subject to
 * RetrofitUtil.composeToSubscribe.
 */
package com.gartatec.soft.sh.union.platform.model;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 信息实时上报列表 item
 */
public class XxssbItem extends BaseModel {

    private String title;
    private String date;
    private String upTime;
    private String companyName;
    private String address;
    private String eventContent;
    private String thingType;
    private String peopleNum;
    private String imgUrl;
    private int categoryType;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getUpTime() {
        return upTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getEventContent() {
        return eventContent;
    }

    public String getThingType() {
        return thingType;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getCategoryType() {
        return categoryType;
    }

    /**
     * Only the page number is sent. No page size goes with it, unlike MsgListItem and MyFileItem,
     * which add a PAGE_SIZE of 10.
     */
    public void getXxsssbList(int page, HttpObserver<List<XxssbItem>> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getXxsssbList(page), observer, subject);
    }
}
