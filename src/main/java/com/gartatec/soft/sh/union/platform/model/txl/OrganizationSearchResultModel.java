/*
 * One person in the address book of a chosen department, given as a name and a phone number.
 * searchOrganizationContactByOrgId loads that department's people through getApiService.
 */
package com.gartatec.soft.sh.union.platform.model.txl;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 按部门查询的通讯录 item
 */
public class OrganizationSearchResultModel extends BaseModel {

    private String userName;
    private String phone;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * orgId is passed unchanged. The observer receives the whole department as one list, with no
     * paging.
     */
    public void searchOrganizationContactByOrgId(String orgId, HttpObserver<List<OrganizationSearchResultModel>> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().searchOrganizationContactByOrgId(orgId), observer, subject);
    }
}
