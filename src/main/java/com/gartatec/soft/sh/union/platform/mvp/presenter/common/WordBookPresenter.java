/*
 * Loads the dictionary list through WordBookModel and forwards either the list or the error
 * message to a generic list view. No loading indicator is toggled here.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.common;

import com.gartatec.soft.sh.union.platform.model.WordBookModel;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

public class WordBookPresenter extends BasePresenter<WordBookModel, IBaseListView<WordBookModel>> {

    /**
     * 请求字典列表
     */
    public void getWordBookList() {
        // The view's lifecycle subject binds the request to the view's lifetime.
        model.getWordBookList(new HttpObserver<List<WordBookModel>>() {
            @Override
            public void onNext(String msg, List<WordBookModel> wordBookModelList) {
                mViewRef.get().successCallBack(wordBookModelList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mViewRef.get().errorCallBack(errorMsg);
            }
        }, mViewRef.get().getLifeSubject());
    }
}
