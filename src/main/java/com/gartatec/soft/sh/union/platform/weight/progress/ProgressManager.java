/*
 * Acts as an OkHttp interceptor that reports download progress for urls registered beforehand.
 * addResponseListener stores listeners under a url string. intercept removes the entry whose key
 * equals the request's url text and wraps the response body. Reading that body counts bytes and
 * posts progress or errors to the main thread. Listeners are used for one request only, and the
 * interceptor has an effect only once it is added to a client.
 */
package com.gartatec.soft.sh.union.platform.weight.progress;

import android.os.Handler;
import android.os.Looper;

import com.gartatec.soft.sh.union.platform.weight.progress.body.ProgressInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * OkHttp 拦截器：为注册过的 url 的响应体报告下载进度
 */
public class ProgressManager implements Interceptor {

    private static final ProgressManager INSTANCE = new ProgressManager();

    /**
     * A map of url text to its listeners. Every access is synchronized on the map, because
     * registration and interception can run on different threads.
     */
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /**
     * The listeners of a url serve the next request to that url only.
     */
    public void addResponseListener(String url, ProgressListener listener) {
        synchronized (responseListeners) {
            List<ProgressListener> listeners = responseListeners.get(url);
            if (listeners == null) {
                listeners = new ArrayList<>();
                responseListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        List<ProgressListener> listeners;
        synchronized (responseListeners) {
            // The entry is removed before the request proceeds, so the listeners serve only this
            // request and a later request to the same url reports nothing. The key must equal
            // OkHttp's text form of the url exactly.
            listeners = responseListeners.remove(chain.request().url().toString());
        }
        Response response = chain.proceed(chain.request());
        // Without listeners or a body, the response passes through unchanged.
        if (listeners == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listeners)).build();
    }

    private static void post(Runnable runnable) {
        // Posting to the main looper makes every listener call run on the main thread, in the
        // order the calls were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final List<ProgressListener> listeners;
        /**
         * The body's creation time in milliseconds; it is the id passed to onError.
         */
        private final long id = System.currentTimeMillis();
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, List<ProgressListener> listeners) {
            this.body = body;
            this.listeners = listeners;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is wrapped only once, so repeated source() calls share one byte count and
            // one buffer.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long totalRead;
                    private int lastPercent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read;
                        try {
                            read = super.read(sink, byteCount);
                        } catch (IOException e) {
                            for (ProgressListener listener : listeners) {
                                // Every listener is told about the failure before the exception is
                                // rethrown, so the caller reading the body still sees it.
                                post(() -> listener.onError(id, e));
                            }
                            throw e;
                        }
                        // At the end of the stream, read returns -1 and the total is left
                        // unchanged; the percent then repeats, so nothing more is posted.
                        if (read != -1) {
                            totalRead += read;
                        }
                        // With an unknown length (-1), the percent stays 0, so only the first read
                        // posts progress, because lastPercent starts at -1. With a length of
                        // 200,000, a first read of 8,192 bytes reports 4.
                        ProgressInfo info = new ProgressInfo(totalRead, contentLength());
                        // Reports only when the percent changes, so a large file does not flood
                        // the main thread.
                        if (info.getPercent() != lastPercent) {
                            lastPercent = info.getPercent();
                            for (ProgressListener listener : listeners) {
                                // ProgressInfo is immutable, so the posted snapshot cannot change
                                // before the main thread runs it.
                                post(() -> listener.onProgress(info));
                            }
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
