/*
 * Checks the server for a newer app version and, if the user agrees, downloads the package and
 * gives its path back to the calling Activity. start() posts "appversion" through OkHttpHelper,
 * whose callback runs on the main thread. It compares the returned version_code with the installed
 * one and shows a confirm popup. The confirm button starts download(), which uses its own
 * OkHttpClient and returns to the UI thread before touching the Activity.
 */
package com.fenrenix.blaze.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.mvvm.MainActivity;
import com.fenrenix.blaze.tools.ToastUtil;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * 版本更新：appversion 比当前版本新时询问用户，下载安装包后以请求码999、RESULT_OK、extra "path" 交回 Activity 安装
 */
public class UpgradeCheck {
    private final Activity activity;

    private UpgradeCheck(Activity activity) {
        this.activity = activity;
    }

    public static UpgradeCheck getInstance(Activity activity) {
        return new UpgradeCheck(activity);
    }

    public void start() {
        // Uses the context-less SimpleResultCallback, so no progress dialog appears and failures
        // or HTTP errors are ignored without any message.
        OkHttpHelper.postDataAsync("appversion", new SimpleResultCallback() {
            @Override
            public void onResponse(String response) {
                JSONObject json = JSONObject.parseObject(response);
                // Any recode other than "0000" ends the check without showing anything.
                if (!"0000".equals(json.getString("recode"))) {
                    return;
                }
                JSONObject version = json.getJSONObject("result");
                // A prompt appears only when the server code is strictly greater; with server 12
                // and installed 12, nothing is shown.
                if (version.getIntValue("version_code") <= versionCode()) {
                    return;
                }
                // The cancel action is null, so "以后再说" only closes the popup; "立即更新" passes
                // apk_url to download().
                new XPopup.Builder(activity)
                        .asConfirm("发现新版本 " + version.getString("version_name"), version.getString("content"),
                                "以后再说", "立即更新", () -> download(version.getString("apk_url")), null, false)
                        .show();
            }
        });
    }

    private int versionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields 0, so any positive server version_code would prompt an
            // update.
            return 0;
        }
    }

    private void download(String url) {
        // The file name is fixed, so each download overwrites the previous package in the external
        // cache directory.
        File apk = new File(activity.getExternalCacheDir(), "blaze.apk");
        // This client is separate from OkHttpHelper, so the download carries no tag and stop()
        // cannot cancel it. Its callbacks run on an OkHttp thread, which is why both branches post
        // to the UI thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> ToastUtil.show(activity, "下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is streamed straight into the file, so the whole package is never held
                // in memory; the sink is closed before the result is handed over.
                try (BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                    sink.writeAll(response.body().source());
                }
                // MainActivity 的 onActivityResult 是 public，直接交回
                activity.runOnUiThread(() -> ((MainActivity) activity).onActivityResult(999, Activity.RESULT_OK,
                        new Intent().putExtra("path", apk.getPath())));
            }
        });
    }
}
