/*
 * A read-only response envelope. It has no setters or constructor arguments, so code, msg and data
 * are filled only from outside this class.
 */
package com.gartatec.soft.sh.union.platform.model;

/**
 * 接口返回的统一结构，code 为 BaseConstants.SUCCESS_CODE 时表示成功
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
