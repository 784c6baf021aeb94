package com.gartatec.soft.sh.union.platform.mvp.iview.my;

import com.gartatec.soft.sh.union.platform.model.user.DoSignModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

/**
 * @describe 二维码
 */

public interface IQRCodeView extends IBaseView {

	/**
	 * type is the scan type given to request, handed back unchanged with the server message and data.
	 */
	void requestSuccess(String message, String data, int type);
	void doSignSuccess(DoSignModel model);
}
