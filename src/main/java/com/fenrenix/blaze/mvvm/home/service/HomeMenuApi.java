/*
 * Starts an asynchronous POST request keyed "menu" that reports to the given callback, and cancels
 * it by the same key.
 */
package com.fenrenix.blaze.mvvm.home.service;

import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;

public class HomeMenuApi {

    public void start(ResultCallback callback) {
        OkHttpHelper.postDataAsync("menu", callback);
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("menu");
    }
}
