/*
 * Observer for a ResponseBody download that reports a success flag and a file path rather than the
 * body itself. Errors are reduced to a code and a message through ExceptionHandler.
 */
package com.gartatec.soft.sh.union.platform.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

/**
 * 文件下载
 */
public abstract class HttpFileObserver implements Observer<ResponseBody> {

    private boolean isFileSaveSuccess;
    private String filePath;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody value) {
        // The body is ignored; the stored flag and path are reported. Both setters must therefore
        // run before the item arrives, or onNext receives false and null.
        onNext(isFileSaveSuccess, filePath);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception) {
            ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
            onError(responseThrowable.code, responseThrowable.message);
        } else {
            // Non-Exception throwables such as Errors get UNKNOWN, and since the constructor never
            // sets message, msg is null.
            ExceptionHandler.ResponseThrowable responseThrowable = new ExceptionHandler.ResponseThrowable(e, ExceptionHandler.ERROR.UNKNOWN);
            onError(responseThrowable.code, responseThrowable.message);
        }
    }

    @Override
    public void onComplete() {
    }

    public void setFileSaveSuccess(boolean fileSaveSuccess) {
        isFileSaveSuccess = fileSaveSuccess;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public abstract void onNext(boolean success, String path);

    public abstract void onError(int errorCode, String msg);

}
