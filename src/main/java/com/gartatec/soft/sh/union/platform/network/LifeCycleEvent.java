/*
 * Page lifecycle stages; RetrofitUtil's bindLife ends requests only on DESTROY.
 */
package com.gartatec.soft.sh.union.platform.network;

/**
 * 页面生命周期事件，用于结束网络请求
 */
public enum LifeCycleEvent {
    PAUSE,
    STOP,
    DESTROY
}
