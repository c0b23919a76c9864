package com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception;

import retrofit2.HttpException;

/**
 * Stand-in for the RxRetrofit library's request failure: code is the HTTP status, or 0 when no
 * answer came (no connection, timeout); the message is the cause's.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
        code = cause instanceof HttpException ? ((HttpException) cause).code() : 0;
    }

    public int getCode() {
        return code;
    }
}
