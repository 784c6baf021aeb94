/*
 * One address-book group with an id, a name and a type that separates common contacts from the
 * organization structure, plus the call that loads the groups.
 */
package com.gartatec.soft.sh.union.platform.model.txl;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 通讯录分组
 */
public class TxlGroupModel extends BaseModel {

    private String id;
    private String groupName;
    /**
     * 1 常用联系人分组，2 组织架构
     */
    private int type;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes no arguments, so each call requests every group at once through getApiService.
     */
    public void getTxlGroupList(HttpObserver<List<TxlGroupModel>> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getTxlGroupList(), observer, subject);
    }
}
