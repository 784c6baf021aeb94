/*
 * Single callback that delivers a TabWorkUnReadCountModel result to the view; it has no error
 * callback of its own.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.meeting;

import com.gartatec.soft.sh.union.platform.model.TabWorkUnReadCountModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

public interface ITabWorkUnReadCountView extends IBaseView{
	void getSuccess(TabWorkUnReadCountModel result);
}
