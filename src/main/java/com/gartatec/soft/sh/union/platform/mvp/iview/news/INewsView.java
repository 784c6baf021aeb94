/*
 * Callbacks for adding a record: success or failure, neither carrying data.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.news;

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

/**
 * @describe 新闻
 */

public interface INewsView extends IBaseView {

	void addRecordSuccess();
	void addRecordError();

}
