/*
 * File list view: list results come through IBaseListView, and deleting an item reports success
 * with its list position or failure with a message.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.my;

import com.gartatec.soft.sh.union.platform.model.user.MyFileItem;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseListView;

/**
 * @describe : 我的附件
 */

public interface IMyFileListView extends IBaseListView<MyFileItem> {

	void deleteItemSuccess(int position);
	void deleteItemError(String errMessage);
}
