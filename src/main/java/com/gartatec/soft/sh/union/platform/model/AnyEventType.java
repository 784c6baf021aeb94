/*
 * Keeps an event tag fixed after construction, and its payload has no setter; the one-argument
 * constructor leaves data null, so getData then returns null.
 */
package com.gartatec.soft.sh.union.platform.model;

/**
 * @describe EventBus 通用事件，eventType 区分用途，data 为携带的数据
 */
public class AnyEventType<T> {

    private final int eventType;
    private T data;

    public AnyEventType(int eventType) {
        this.eventType = eventType;
    }

    public AnyEventType(int eventType, T data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public T getData() {
        return data;
    }
}
