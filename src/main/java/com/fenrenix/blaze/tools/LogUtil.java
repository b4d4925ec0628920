/*
 * Writes info, debug and error log lines under one shared tag, "Blaze", so the app's messages can
 * be filtered together.
 */
package com.fenrenix.blaze.tools;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "Blaze";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
