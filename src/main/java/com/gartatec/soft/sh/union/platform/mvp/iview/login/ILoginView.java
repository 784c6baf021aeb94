/*
 * Login screen callbacks: one after a code request succeeds and one after login succeeds.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.login;

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

/**
 * @describe 登录回调
 */

public interface ILoginView extends IBaseView {

	void getCodeSuccess();
	void loginSuccess();
}
