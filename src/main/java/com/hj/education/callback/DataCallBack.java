package com.hj.education.callback;

import retrofit.Callback;

/**
 * BaseApi 所有接口的回调。调用方以匿名类实现 success / failure，
 * 两者都由 Retrofit 在主线程回调。
 */
public abstract class DataCallBack<T> implements Callback<T> {
}
