/*
 * Pages through the user's file list and deletes single entries. The page field starts at 1 and
 * advances after each non-empty page. It is exposed through getPage and setPage, so the view can
 * read or reset it. An empty page tells the view there is no more data, and deletions hand the
 * caller's position back unchanged.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.my;

import com.gartatec.soft.sh.union.platform.model.user.MyFileItem;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.my.IMyFileListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;

import java.util.List;

public class MyFileListPresenter extends BasePresenter<MyFileItem, IMyFileListView> {

    private int page = 1;

    /**
     * 获取我的文件列表
     */
    public void getMyFileList() {
        model.getMyFileList(page, new HttpObserver<List<MyFileItem>>() {
            @Override
            public void onNext(String message, List<MyFileItem> data) {
                // Unlike the message list, the view is not given the page number. getPage before
                // the call returns the page being requested.
                mViewRef.get().successCallBack(data);
                // Example: if the very first page is empty, noMoreData fires and page stays at 1.
                if (data.size() == 0) {
                    mViewRef.get().noMoreData();
                }else {
                    page++;
                }
            }

            @Override
            public void onError(int code, String message) {
                mViewRef.get().errorCallBack(message);
            }
        }, mViewRef.get().getLifeSubject());
    }

    /**
     * 删除一个item
     * @param itemId
     */
    public void deleteMyFileItem(String itemId,int pos) {
        // pos is never sent to the server. It is only handed back through deleteItemSuccess, so
        // the view knows which entry was removed.
        model.deleteMyFileItem(itemId, new HttpObserver<Object>() {
            @Override
            public void onNext(String message, Object data) {
                mViewRef.get().deleteItemSuccess(pos);
            }

            @Override
            public void onError(int code, String message) {
                mViewRef.get().deleteItemError(message);
            }
        },mViewRef.get().getLifeSubject());
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
