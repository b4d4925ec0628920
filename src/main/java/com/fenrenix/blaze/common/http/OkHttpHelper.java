/*
 * Sends form or multipart POSTs to the server_url string resource plus a key, and delivers the
 * result to a ResultCallback on the main thread. The static post methods build the body and pass
 * it to the shared instance's request(). request() tags the call with the key, records it in
 * calls, and enqueues it. The OkHttp callbacks route every outcome through deliver(), which
 * removes the call and drops the callback if stop() cancelled it. init() must run first, because
 * the URL is built from appContext.
 */
package com.fenrenix.blaze.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrenix.blaze.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以表单POST到 server_url + key；key同时是请求的tag，stop(key)取消后不再回调
 */
public class OkHttpHelper {
    private static OkHttpHelper instance;
    /**
     * Set only by init(); request() dereferences it, so any request before init() throws
     * NullPointerException.
     */
    private static Context appContext;
    /**
     * One client is shared by all requests, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    // 还没回调的请求，包括已收到回复、正等主线程回调的，stop 才能拦住
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Lazy creation is synchronized so concurrent first callers get the same instance, and so the
     * same calls list.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public static void postDataAsync(String key, ResultCallback callback) {
        postDataAsync(key, callback, new HashMap<>());
    }

    public static void postDataAsync(String key, ResultCallback callback, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with null values are left out of the form rather than sent empty.
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        getInstance().request(key, builder.build(), callback);
    }

    public static void upLoadImg(String key, ResultCallback callback, File file, String fileKey, Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        // The file part is always labelled image/jpeg, whatever the file's real content is.
        builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        getInstance().request(key, builder.build(), callback);
    }

    public void stop(String key) {
        for (Call call : calls) {
            // The key must not be null. Every call whose tag equals it is cancelled, including
            // calls whose reply is already waiting in the handler queue.
            if (key.equals(call.request().tag())) call.cancel();
        }
    }

    private void request(String key, RequestBody body, final ResultCallback callback) {
        // The key is appended to server_url as is, so "login" posts to server_url followed by
        // "login".
        Request request = new Request.Builder()
                .url(appContext.getString(R.string.server_url) + key)
                .tag(key)
                .post(body)
                .build();
        // Runs synchronously on the thread that called postDataAsync, before the call exists, so
        // the dialog can show before any network work.
        callback.onBeforeRequest(request);
        Call newCall = client.newCall(request);
        // Added before enqueue so stop() can find the call even if it is invoked immediately
        // afterwards.
        calls.add(newCall);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, () -> callback.onFailure(call.request(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String result;
                try {
                    // The body is read here on the OkHttp thread, so the main thread only gets the
                    // finished string.
                    result = response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read is reported through the same failure path as a
                    // network error.
                    onFailure(call, e);
                    return;
                }
                // Only 2xx codes count as success; a 500 reply goes to onError with code 500 and a
                // message of "HTTP 500" plus the server's reason text.
                if (response.isSuccessful()) {
                    deliver(call, () -> callback.onResponse(result));
                } else {
                    Exception e = new Exception("HTTP " + response.code() + " " + response.message());
                    deliver(call, () -> callback.onError(response, response.code(), e));
                }
            }
        });
    }

    // 回到主线程；已取消的请求不回调
    private void deliver(Call call, Runnable runnable) {
        handler.post(() -> {
            // The call is removed whether or not it was cancelled, so the list holds only calls
            // that have not yet been delivered.
            calls.remove(call);
            if (!call.isCanceled()) runnable.run();
        });
    }
}
