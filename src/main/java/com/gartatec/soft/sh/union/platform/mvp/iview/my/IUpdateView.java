/*
 * Update check callbacks: a file URL for the view to confirm in a dialog, or a message when there
 * is no update.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.my;

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

/**
 * @describe 升级
 */

public interface IUpdateView extends IBaseView {

	void dialogConfirm(String fileUrl);
	void noUpdate(String message);
}
