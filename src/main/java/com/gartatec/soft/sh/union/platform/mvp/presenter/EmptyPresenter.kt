/*
 * Adds no members to BasePresenter; it binds it to the plain BaseModel and a view typed on Any.
 */
package com.gartatec.soft.sh.union.platform.mvp.presenter

import com.gartatec.soft.sh.union.platform.base.BaseModel
import com.gartatec.soft.sh.union.platform.mvp.base.BasePresenter
import com.gartatec.soft.sh.union.platform.mvp.base.IBaseView

class EmptyPresenter : BasePresenter<BaseModel, IBaseView<Any>>()
