/*
 * View callback that receives a URL string through getActUrlSuccess.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview;

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

public interface IMainView extends IBaseView {
	void getActUrlSuccess(String url);

}
