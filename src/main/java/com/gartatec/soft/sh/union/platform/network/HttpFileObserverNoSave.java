/*
 * Like HttpFileObserver, but onNext(ResponseBody) is left to subclasses, which handle the raw body
 * themselves. Errors are mapped the same way to a code and a message.
 */
package com.gartatec.soft.sh.union.platform.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public abstract class HttpFileObserverNoSave implements Observer<ResponseBody> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception) {
            ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
            onError(responseThrowable.code, responseThrowable.message);
        } else {
            // An Error here yields UNKNOWN with a null msg, because message is never assigned.
            ExceptionHandler.ResponseThrowable responseThrowable = new ExceptionHandler.ResponseThrowable(e, ExceptionHandler.ERROR.UNKNOWN);
            onError(responseThrowable.code, responseThrowable.message);
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onError(int errorCode, String msg);

}
