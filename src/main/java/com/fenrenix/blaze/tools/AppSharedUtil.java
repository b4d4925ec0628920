/*
 * Stores and reads values in one private SharedPreferences file and picks the typed call from the
 * value. Integers go through putInt and getInt; everything else is stored as its String.valueOf
 * text. A key must be read with the same kind of default it was written with: put(ctx, "n", 3)
 * then get(ctx, "n", 0) returns 3.
 */
package com.fenrenix.blaze.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，类型由值（取时由默认值）决定
 */
public class AppSharedUtil {
    private static final String FILE_NAME = "blaze_share";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }
}
