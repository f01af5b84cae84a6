/*
 * Serves as Retrofit's ErrorHandler and hands back every RetrofitError without wrapping or mapping
 * it.
 */
package com.hj.education.api;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * 原样返回错误，调用方的 failure(RetrofitError) 照常收到它。
 */
public class ApiErrorHandler implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {
        return cause;
    }
}
