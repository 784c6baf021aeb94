/*
 * One address-book contact. userName and phone come from the server, and nameFirstPinYin,
 * nameFirstLetter and titleId are set locally through setters to group and head the list.
 * getContactListByGroupId loads the contacts of one group through getApiService and
 * RetrofitUtil.composeToSubscribe.
 */
package com.gartatec.soft.sh.union.platform.model.txl;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 通讯录联系人；拼音、首字母和分组头 id 由页面本地填写
 */
public class ContactModel extends BaseModel {

    private String userName;
    private String phone;
    private String nameFirstPinYin;
    private String nameFirstLetter;
    /**
     * Id of the section header this contact belongs under. Only setTitleId assigns it; it is 0
     * until set.
     */
    private int titleId;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setNameFirstPinYin(String nameFirstPinYin) {
        this.nameFirstPinYin = nameFirstPinYin;
    }

    public String getNameFirstLetter() {
        return nameFirstLetter;
    }

    public void setNameFirstLetter(String nameFirstLetter) {
        this.nameFirstLetter = nameFirstLetter;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * groupId is passed unchanged. No setter is applied here, so the three local fields arrive as
     * null or 0 until the page fills them.
     */
    public void getContactListByGroupId(String groupId, HttpObserver<List<ContactModel>> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getContactListByGroupId(groupId), observer, subject);
    }
}
