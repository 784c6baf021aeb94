package com.gartatec.soft.sh.union.platform.mvp.base;

import java.util.List;

/**
 * @describe : 使用Mvp需要写很多方法,实现起来很麻烦,
 * 于是可以继承这个接口,需要使用的时候重写自己的方法即可
 */
public interface IBaseListView<T> extends IBaseView {

    /**
     * 获取数据
     *
     * @param results
     */
    void successCallBack(List<T> results);
    /**
     * 错误回调
     *
     * @param error
     */
    void errorCallBack(String error);
    /**
     * 没有更多数据回调
     */
    void noMoreData();

}
