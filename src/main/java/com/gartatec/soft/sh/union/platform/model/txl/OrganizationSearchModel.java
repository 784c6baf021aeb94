/*
 * One department found by name search: its id and its name. searchOrganizationList passes the
 * request, the observer and the lifecycle subject to RetrofitUtil.composeToSubscribe.
 */
package com.gartatec.soft.sh.union.platform.model.txl;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 部门搜索结果 item
 */
public class OrganizationSearchModel extends BaseModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * unitName is sent unchanged, and the observer receives every match in one list, with no
     * paging.
     */
    public void searchOrganizationList(String unitName, HttpObserver<List<OrganizationSearchModel>> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().searchOrganizationList(unitName), observer, subject);
    }
}
