/*
 * Callback that shows the inherited progress dialog when a request starts and dismisses it on
 * failure, HTTP error or success. It gets its dialog only when built with a Context; without one,
 * both calls do nothing.
 */
package com.fenrenix.blaze.common.http;

import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求前显示进度框，任一结果返回后关闭
 */
public class DialogProgressCallBack extends SimpleResultCallback {

    public DialogProgressCallBack(Context context) {
        super(context);
    }

    public DialogProgressCallBack(Context context, String message) {
        super(context, message);
    }

    @Override
    public void onBeforeRequest(Request request) {
        // OkHttpHelper calls this on the caller's thread right before enqueueing, so the dialog
        // shows for the whole request.
        showDialog();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
    }

    @Override
    public void onError(Response response, int code, Exception e) {
        dismissDialog();
    }

    @Override
    public void onResponse(String response) {
        // Subclasses that override any of these three methods must call super, or the dialog stays
        // open.
        dismissDialog();
    }
}
