/*
 * Builds a new JPEG path in the app's external Pictures folder, named after the current time in
 * milliseconds.
 */
package com.fenrenix.blaze.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache {

    /**
     * 新图片路径：外部存储的应用图片目录（file_paths 的 external-files-path）下，以时间命名
     */
    public static String getNewPicPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Only the path is built and no file is created; two calls in the same millisecond return
        // the same path.
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
