/*
 * Contract for OkHttpHelper requests: onBeforeRequest runs before the call is enqueued, then at
 * most one of onFailure, onError or onResponse runs, and none runs after stop().
 */
package com.fenrenix.blaze.common.http;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调，全部在主线程执行
 */
public abstract class ResultCallback {

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Request request, Exception e);

    public abstract void onError(Response response, int code, Exception e);

    public abstract void onResponse(String response);
}
