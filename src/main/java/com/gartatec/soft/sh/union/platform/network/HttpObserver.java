/*
 * Turns each server envelope into one of two abstract callbacks. A success code delivers the
 * message and data to onNext(String, T). Any other code is wrapped as a MyException and passed to
 * onError(Throwable), where ExceptionHandler maps it, like transport failures, to a code and
 * message for onError(int, String). onSubscribe and onComplete do nothing.
 */
package com.gartatec.soft.sh.union.platform.network;

import com.gartatec.soft.sh.union.platform.base.constant.BaseConstants;
import com.gartatec.soft.sh.union.platform.model.HttpResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 接口请求回调，失败的返回和异常都转到 onError(int, String)
 */
public abstract class HttpObserver<T> implements Observer<HttpResult<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Only an exact match with SUCCESS_CODE counts as success; data may still be null here.
        if (result.getCode() == BaseConstants.SUCCESS_CODE) {
            onNext(result.getMsg(), result.getData());
        } else {
            // Routing through onError(Throwable) lets server error codes share the same mapping
            // path as network exceptions.
            ExceptionHandler.MyException exception = new ExceptionHandler.MyException();
            exception.code = result.getCode();
            exception.msg = result.getMsg();
            onError(exception);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception) {
            ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
            onError(responseThrowable.code, responseThrowable.message);
        } else {
            // Errors that are not Exceptions skip handleException and are reported as
            // ERROR.UNKNOWN.
            ExceptionHandler.ResponseThrowable responseThrowable = new ExceptionHandler.ResponseThrowable(e, ExceptionHandler.ERROR.UNKNOWN);
            onError(responseThrowable.code, responseThrowable.message);
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onNext(String msg, T data);

    public abstract void onError(int code, String msg);

}
