/*
 * View contract for an add screen: its presenter calls addSuccess to report a completed add, on
 * top of the base view callbacks.
 */
package com.gartatec.soft.sh.union.platform.mvp.iview.xxsssb;

import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView;

public interface IAddXxsssbView extends IBaseView {

    /**
     * 添加成功
     */
    void addSuccess();
}
