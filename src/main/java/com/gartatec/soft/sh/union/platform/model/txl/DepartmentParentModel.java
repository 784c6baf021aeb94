/*
 * Describes one department by its id, name and contact list. getDepartmentContactList fetches the
 * contact lists for a group id through RetrofitUtil and delivers them to the observer as a list of
 * these models.
 */
package com.gartatec.soft.sh.union.platform.model.txl;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;
import com.google.gson.annotations.SerializedName;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class DepartmentParentModel extends BaseModel {

    private int groupId;
    /**
     * Gson reads the JSON key departmentName into groupName, so renaming the field does not change
     * which key is read.
     */
    @SerializedName("departmentName")
    private String groupName;
    /**
     * Filled from the JSON key depTelList and null when not set; the getter returns this same list
     * object.
     */
    @SerializedName("depTelList")
    private List<DepartmentContactModel> telList;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<DepartmentContactModel> getTelList() {
        return telList;
    }

    public void setTelList(List<DepartmentContactModel> telList) {
        this.telList = telList;
    }

    /**
     * The group id is passed as a String even though the groupId field is an int.
     */
    public void getDepartmentContactList(String groupId, HttpObserver<List<DepartmentParentModel>> observer, PublishSubject<LifeCycleEvent> subject){
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getDepartmentContactList(groupId),observer,subject);
    }

}
