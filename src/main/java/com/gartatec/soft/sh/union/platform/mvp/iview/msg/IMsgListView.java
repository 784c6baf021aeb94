package com.gartatec.soft.sh.union.platform.mvp.iview.msg;

import com.gartatec.soft.sh.union.platform.model.msg.MsgListItem;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

import java.util.List;

/**
 * @describe 消息列表回调
 */

public interface IMsgListView extends IBaseView {

	/**
	 * type identifies which list the results belong to, matching errorCallBack.
	 */
	void successCallBack(List<MsgListItem> msgListItems, int type);
	void errorCallBack(int type, String errorMessage);
	/**
	 * Called when paging has no further items.
	 */
	void noMoreData();
	void changeStatusSuccess();
}
