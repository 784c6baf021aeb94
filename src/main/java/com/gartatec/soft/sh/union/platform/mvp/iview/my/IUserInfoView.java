/*
 * User info callbacks: profile update done, and head image upload done with the image URL.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.my;

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

public interface IUserInfoView extends IBaseView {
	void updateUserSuccess();

	void uploadHeadSuccess(String url);
}
