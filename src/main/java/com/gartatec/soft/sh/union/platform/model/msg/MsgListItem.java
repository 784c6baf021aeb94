/*
 * One message in the message list, with calls that page through one category of messages and mark
 * a single message as read. openFlag and msgShowType have setters, so the screen can change them
 * locally. msgShowType is set by the page, and openFlag can be set to 1 once a message is read.
 * Both calls go through getApiServiceNoCache and RetrofitUtil.composeToSubscribe.
 */
package com.gartatec.soft.sh.union.platform.model.msg;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 消息列表 item
 */
public class MsgListItem extends BaseModel {

    /**
     * Each list request sends 10 as the page size, together with the page number.
     */
    private static final int PAGE_SIZE = 10;

    private String id;
    private String createTime;
    private String title;
    private String description;
    /**
     * 1 已读
     */
    private int openFlag;
    /**
     * 列表 item 样式 1-3，由页面按分类设置
     */
    private int msgShowType;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getMsgShowType() {
        return msgShowType;
    }

    public void setMsgShowType(int msgShowType) {
        this.msgShowType = msgShowType;
    }

    /**
     * @param type 分类：0 会议通知，1 日程提醒，3 工作提醒，4 系统通知
     */
    public void queryMsgListData(int type, int page, HttpObserver<List<MsgListItem>> observer, PublishSubject<LifeCycleEvent> subject) {
        // type is sent as an int, so the category values in the comment above go out unchanged,
        // for example 4 for system notices.
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().getMsgList(type, page, PAGE_SIZE), observer, subject);
    }

    /**
     * Marks one message by id. The reply body is unused, hence the Object observer.
     */
    public void changeMsgStatus(String messageId, HttpObserver<Object> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiServiceNoCache().changeMsgStatus(messageId), observer, subject);
    }
}
