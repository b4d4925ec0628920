/*
 * Implements every ResultCallback method as a no-op, so callers override only what they need. It
 * adds an optional progress dialog that subclasses show and dismiss themselves; without a Context,
 * showDialog() does nothing.
 */
package com.fenrenix.blaze.common.http;

import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 空实现的回调；进度框只在调用showDialog()时显示（无Context时不显示）
 */
public class SimpleResultCallback extends ResultCallback {
    // private：匿名子类里的 context 等名字仍指向外部的 Activity
    private Context context;
    /**
     * Text shown when the two-argument constructor is not used.
     */
    private String message = "正在加载...";
    private ProgressDialog dialog;

    public SimpleResultCallback() {
    }

    public SimpleResultCallback(Context context) {
        this.context = context;
    }

    /**
     * Package-private, so only classes in this package, such as DialogProgressCallBack, can set a
     * custom message.
     */
    SimpleResultCallback(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void showDialog() {
        if (context == null) return;
        // The dialog is created once and reused, so repeated showDialog calls show the same
        // non-cancelable dialog.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBeforeRequest(Request request) {
    }

    @Override
    public void onFailure(Request request, Exception e) {
    }

    @Override
    public void onError(Response response, int code, Exception e) {
    }

    @Override
    public void onResponse(String response) {
    }
}
