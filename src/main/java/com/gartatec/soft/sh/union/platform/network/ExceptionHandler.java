/*
 * Turns any Throwable raised by a request into a ResponseThrowable that carries an int code and a
 * message for the user; the observers in this package pass these to their onError(int, String).
 * handleException checks the types in order: HTTP error, refused connection, MyException, socket
 * timeout, then everything else.
 */
package com.gartatec.soft.sh.union.platform.network;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ExceptionHandler {

    //对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;

    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable responseThrowable;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP_ERROR code passed here is overwritten on the next line by the real status,
            // so a 404 response ends with code 404, not 1003.
            responseThrowable = new ResponseThrowable(e, ERROR.HTTP_ERROR);
            responseThrowable.code = httpException.code();
            responseThrowable.message = "网络有了点问题，请稍后重试";
            return responseThrowable;
        } else if (e instanceof ConnectException) {
            responseThrowable = new ResponseThrowable(e, ERROR.CONNECT_ERROR);
            responseThrowable.message = "网络有了点问题，请稍后重试";
            return responseThrowable;
        } else if (e instanceof MyException) {
            // MyException supplies its own code and msg, which default to 0 and null if the code
            // that threw it never set them.
            responseThrowable = new ResponseThrowable(e, ((MyException) e).code);
            responseThrowable.message = ((MyException) e).msg;
            return responseThrowable;
        } else if (e instanceof SocketTimeoutException) {
            responseThrowable = new ResponseThrowable(e, ERROR.CONNECT_TIME_OUT);
            responseThrowable.message = "网络有了点问题，请稍后重试";
            return responseThrowable;
        } else {
            // Any other throwable, including a plain IOException, gets UNKNOWN, and its message
            // may be null.
            responseThrowable = new ResponseThrowable(e, ERROR.UNKNOWN);
            responseThrowable.message = e.getMessage();
            return responseThrowable;
        }
    }

    /**
     * 约定异常
     */
    interface ERROR {
        /**
         * 未知错误
         */
        int UNKNOWN = 1000;
        /**
         * HTTP错误
         */
        int HTTP_ERROR = 1003;
        /**
         * 连接错误
         */
        int CONNECT_ERROR = 1002;
        /**
         * 连接超时
         */
        int CONNECT_TIME_OUT = 1004;
    }

    /**
     * Extends IOException, so it can be thrown wherever OkHttp allows only IOException, such as an
     * interceptor.
     */
    public static class MyException extends IOException {
        int code;
        String msg;
    }

    /**
     * message is a separate public field, not getMessage(); the latter comes from the wrapped
     * cause via super(throwable).
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
