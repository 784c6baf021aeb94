/*
 * Single callback that gives the view a MsgCountModel holding the four message counts once the
 * query succeeds.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.msg;

import com.gartatec.soft.sh.union.platform.model.msg.MsgCountModel;
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

/**
 * @describe 消息
 */

public interface IMsgView extends IBaseView {

	void getMsgCountSuccess(MsgCountModel model);
}
