package com.gartatec.soft.sh.union.platform.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * Like HttpFileObserver, but onNext is left to subclasses, which get the raw ResponseBody.
 */
public abstract class HttpFileObserverNoSave implements Observer<ResponseBody> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.toResponseThrowable(e);
        onError(responseThrowable.code, responseThrowable.message);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onError(int errorCode, String msg);

}
