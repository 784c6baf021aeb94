package com.gartatec.soft.sh.union.platform.network;

import android.content.Context;

import com.gartatec.soft.sh.union.platform.base.constant.BaseConstants;
import com.gartatec.soft.sh.union.platform.model.HttpResult;
import com.gartatec.soft.sh.union.platform.weight.progress.ProgressManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 初始化及请求的线程、生命周期绑定
 */
public class RetrofitUtil {

    /**
     * Both are null until init has run.
     */
    private static ApiService apiService;
    private static ApiService apiServiceNoCache;

    /**
     * Both services share the header and progress interceptors; only the first one has an HTTP
     * cache under the app's cache dir.
     */
    public static void init(Context context) {
        OkHttpClient noCacheClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(ProgressManager.getInstance())
                .build();
        // newBuilder keeps the interceptors and connection pool of noCacheClient and adds only the
        // disk cache: 10 * 1024 * 1024 bytes = 10 MiB.
        OkHttpClient client = noCacheClient.newBuilder()
                .cache(new Cache(new File(context.getCacheDir(), "http_cache"), 10 * 1024 * 1024))
                .build();
        apiService = create(client);
        apiServiceNoCache = create(noCacheClient);
    }

    /**
     * Every service uses the same base url, Gson for bodies and RxJava2 Observables for calls.
     */
    private static ApiService create(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(BaseConstants.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static ApiService getApiServiceNoCache() {
        return apiServiceNoCache;
    }

    /**
     * The envelope's data type is not checked against the observer's, so an observer may take a
     * supertype (for example ArrayList for List, which Gson fills as ArrayList). The subject is
     * wildcard-typed because views reached through the raw IBaseView give Kotlin PublishSubject<*>.
     */
    @SuppressWarnings("unchecked")
    public static <T> void composeToSubscribe(Observable<? extends HttpResult<?>> observable, HttpObserver<T> observer,
                                              PublishSubject<?> lifecycleSubject) {
        Observable<HttpResult<T>> typed = (Observable<HttpResult<T>>) observable;
        // Work runs on the io thread and callbacks on the main thread. takeUntil comes after
        // observeOn, so results already queued for the main thread are also dropped once DESTROY
        // arrives.
        bindLife(typed.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), lifecycleSubject)
                .subscribe(observer);
    }

    /**
     * Saves the body to the file on the io thread, then reports the result on the main thread.
     */
    public static void composeToSubscribeForDownload(Observable<ResponseBody> observable, HttpFileObserver observer,
                                                     PublishSubject<LifeCycleEvent> lifecycleSubject, File file) {
        bindLife(observable.subscribeOn(Schedulers.io())
                .doOnNext(body -> {
                    // This runs on the io thread, before observeOn, so the disk write stays off
                    // the main thread. Both observer fields are set before the item is passed on.
                    observer.setFileSaveSuccess(saveFile(body, file));
                    // The path is recorded even when saving failed.
                    observer.setFilePath(file.getAbsolutePath());
                })
                .observeOn(AndroidSchedulers.mainThread()), lifecycleSubject)
                .subscribe(observer);
    }

    public static void composeToSubscribeForDownloadNoSave(Observable<ResponseBody> observable, HttpFileObserverNoSave observer,
                                                           PublishSubject<LifeCycleEvent> lifecycleSubject) {
        bindLife(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), lifecycleSubject)
                .subscribe(observer);
    }

    /**
     * Ends the stream when the page sends DESTROY; PAUSE and STOP leave it running. A null subject
     * (the view already gone) binds nothing.
     */
    private static <T> Observable<T> bindLife(Observable<T> observable, PublishSubject<?> lifecycleSubject) {
        if (lifecycleSubject == null) {
            return observable;
        }
        // On DESTROY, takeUntil disposes the request upstream and completes the stream downstream,
        // so the observer gets onComplete, not onError.
        return observable.takeUntil(lifecycleSubject.filter(event -> event == LifeCycleEvent.DESTROY));
    }

    private static boolean saveFile(ResponseBody body, File file) {
        // try-with-resources closes the sink even when writeAll throws. An existing file is
        // overwritten.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write yields false rather than an error, so the item still passes
            // downstream.
            return false;
        }
    }
}
