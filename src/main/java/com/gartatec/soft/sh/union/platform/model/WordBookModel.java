/*
 * One code-dictionary entry pairs a display name with its code. getWordBookList takes no paging or
 * filter arguments, so each call asks for the whole dictionary and delivers it to the observer as
 * a List of WordBookModel.
 */
package com.gartatec.soft.sh.union.platform.model;

import com.gartatec.soft.sh.union.platform.base.BaseModel;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;
import com.gartatec.soft.sh.union.platform.network.RetrofitUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 编码字典 item
 */
public class WordBookModel extends BaseModel {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void getWordBookList(HttpObserver<List<WordBookModel>> observer, PublishSubject<LifeCycleEvent> subject) {
        RetrofitUtil.composeToSubscribe(RetrofitUtil.getApiService().getWordBookList(), observer, subject);
    }
}
