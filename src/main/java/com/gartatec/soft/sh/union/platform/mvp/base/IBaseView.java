package com.gartatec.soft.sh.union.platform.mvp.base;

import android.content.Context;

import com.gartatec.soft.sh.union.platform.network.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * @describe 使用Mvp需要写很多方法,实现起来很麻烦,
 * 于是可以继承这个接口,需要使用的时候重写自己的方法即可
 */
@SuppressWarnings("all")
public interface IBaseView<T> {

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示加载中
     */
    void showCustomLoading();

    /**
     * 隐藏加载中
     */
    void hideCustomLoading();

    /**
     * 设置提示文字
     */
    void setLoadingText(String loadingText);

    /**
     * 关闭加载等待
     */
    void hideLoading();

    /**
     * 显示错误提示
     */
    void showError();

    /**
     * 隐藏空状态
     */
    void hideEmptyOrError();

    /**
     * 空状态
     */
    void showEmpty();

    /**
     * 用于在没有数据时显示空的占位图
     */
    void showError(List<T> results);

    /**
     * 获取context
     *
     * @return
     */
    Context getContext();

    /**
     * 用于显示一个吐丝
     */
    void showToast(String toast);

    /**
     * 生命周期回调
     *
     * @return
     */
    PublishSubject<LifeCycleEvent> getLifeSubject();

    /**
     * 是否可以返回关闭
     *
     * @param cancelable
     */
    void setDialogCancelable(boolean cancelable);


}
