/*
 * Loads a paged list of messages filtered by type, and changes the status of a single message
 * through the model. The page counter is shared state. Each non-empty result advances it, an empty
 * result ends the list, and setPage lets the view set it back, for example to 1 before reloading.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter.msg;

import com.gartatec.soft.sh.union.platform.model.msg.MsgListItem;
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter;
import com.gartatec.soft.sh.union.platform.mvp.iview.msg.IMsgListView;
import com.gartatec.soft.sh.union.platform.network.HttpObserver;
import com.gartatec.soft.sh.union.platform.util.LogUtils;

import java.util.List;

public class MsgListPresenter extends BasePresenter<MsgListItem, IMsgListView> {

    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;


    /**
     * 获取我的消息列表
     */
    public void getMsgListData(final int type) {
        model.queryMsgListData(type, page, new HttpObserver<List<MsgListItem>>() {
            @Override
            public void onNext(String message, List<MsgListItem> data) {
                // The view gets the page number this request used, because page is only
                // incremented after this call.
                mViewRef.get().successCallBack(data, page);
                // Example: pages 1 and 2 return items, so page moves on to 3. Page 3 returns none,
                // so noMoreData fires and page stays at 3.
                if (data.size() == 0) {
                    mViewRef.get().noMoreData();
                }else {
                    page++;
                }
            }

            @Override
            public void onError(int code, String message) {
                mViewRef.get().errorCallBack(code,message);
                LogUtils.INSTANCE.d(message);
            }
        }, mViewRef.get().getLifeSubject());
    }

    public void changeStatus(String pkId) {
        // On failure this only writes a log entry, and the view is not told.
        model.changeMsgStatus(pkId, new HttpObserver<Object>() {
            @Override
            public void onNext(String message, Object data) {
                mViewRef.get().changeStatusSuccess();
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.INSTANCE.d(message);
            }
        }, mViewRef.get().getLifeSubject());
    }

    public void setPage(int page) {
        this.page = page;
    }
}
