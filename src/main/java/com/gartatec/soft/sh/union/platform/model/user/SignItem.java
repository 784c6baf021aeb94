/*
 * One entry of a sign-in list: a date, a sign time, a title, a sign type, a place, a flag and a
 * meeting id. getSignList requests the whole list through RetrofitUtil and delivers it to the
 * observer as a List of SignItem.
 */
package com.gartatec.soft.sh.union.platform.model.user;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;
import com.google.gson.annotations.SerializedName;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 签到列表信息 item
 */

public class SignItem extends BaseModel {

    private String date;
    /**
     * Gson fills signDate from the JSON key signTime; the field and its getter keep the name
     * signDate.
     */
    @SerializedName("signTime")
    private String signDate;
    private String title;
    private String signType;
    private String place;
    /**
     * Held as an int, unlike every other field here, which is a String.
     */
    private int wordsFlg;
    private String meetingId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getWordsFlg() {
        return wordsFlg;
    }

    public void setWordsFlg(int wordsFlg) {
        this.wordsFlg = wordsFlg;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    /**
     * Takes no filter or page argument, so each call asks for the full list; the fields of the
     * calling instance are not used.
     */
    public void getSignList(HttpObserver<List<SignItem>> observer, PublishSubject<LifeCycleEvent> subject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getSignList(),observer,subject);
    }
}
