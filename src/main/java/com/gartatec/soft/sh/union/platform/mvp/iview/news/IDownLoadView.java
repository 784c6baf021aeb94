/*
 * Download callbacks: success, or failure with an error message.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.news;

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

public interface IDownLoadView extends IBaseView {
	void downLoadSuccess();
	void downLoadError(String errorMessage);
}
