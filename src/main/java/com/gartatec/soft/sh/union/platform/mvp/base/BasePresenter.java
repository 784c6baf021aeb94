/*
 * Base class for presenters: attachView stores the view weakly along with its model, and destroy
 * drops both. isAttach tells whether the view can still be reached.
 */
package com.gartatec.soft.sh.union.platform.mvp.base;

import com.gartatec.soft.sh.union.platform.base.BaseModel;

import java.lang.ref.WeakReference;

/**
 * @describe 基类Presenter,所有的Presenter都需要继承该类
 */

public class BasePresenter<M extends BaseModel,V extends IBaseView>  {
	protected WeakReference<V> mViewRef; //View接口类型的弱引用
	protected M model;

	/**
	 * 建立关联
	 * @param view
     */
	public void attachView(V view, M baseModel) {
		mViewRef = new WeakReference<V>(view);
		model = baseModel;
	}

	/**
	 * 解除关联
	 */
	public void destroy() {
		if (null != mViewRef) {
			mViewRef.clear();
			mViewRef = null;
			model = null;
		}
	}

	/**
	 * 是否与View建立关联
	 * @return
	 */
	public boolean isAttach() {
		return mViewRef != null && mViewRef.get() != null;
	}

	/**
	 * 获取View
	 * @return
     */
	public V getView() {
		// Throws if called before attachView or after destroy, and may return null once the view
		// has been collected, so check isAttach first.
		return mViewRef.get();
	}

}
