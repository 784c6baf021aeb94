package com.gartatec.soft.sh.union.platform.mvp.iview.msg;

import com.gartatec.soft.sh.union.platform.model.msg.MsgListItem;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

import java.util.List;

/**
 * @describe 消息列表回调
 */

public interface IMsgListView extends IBaseView {

	/**
	 * page is the page these results were requested for, before the presenter moves on.
	 */
	void successCallBack(List<MsgListItem> msgListItems, int page);
	void errorCallBack(int code, String errorMessage);
	/**
	 * Called when paging has no further items.
	 */
	void noMoreData();
	void changeStatusSuccess();
}
