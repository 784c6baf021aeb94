/*
 * Callback for a finished single upload, given the resulting path string.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview;

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

/**
 * @describe 上传回调
 */

public interface IUploadView extends IBaseView {

	void singleUploadSuccess(String path);
}
