package com.gartatec.soft.sh.union.platform.mvp.iview.my;

import com.gartatec.soft.sh.union.platform.model.user.DoSignModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

/**
 * @describe 二维码
 */

public interface IQRCodeView extends IBaseView {

	/**
	 * doState is passed with the server code and message.
	 */
	void requestSuccess(String code, String message, int doState);
	void doSignSuccess(DoSignModel model);
}
