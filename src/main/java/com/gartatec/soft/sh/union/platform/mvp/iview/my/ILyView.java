/*
 * Callbacks for adding an entry: success, or failure with a message.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.my;

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

public interface ILyView extends IBaseView {

	void addLySuccess();
	void addLyError(String errorMessage);
}
