/*
 * Copies the region list from assets/region.json into the local database once. A RegionVer value
 * in shared preferences records the import, and it is written only after every row has been saved.
 * Each call makes a fresh instance that holds the application context, and analysis() does all the
 * work on the calling thread.
 */
package com.fenrenix.blaze.common;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.model.RegionInfo;
import com.fenrenix.blaze.tools.AppSharedUtil;
import com.fenrenix.blaze.tools.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

/**
 * 省市区数据：把 assets/region.json 读入本地数据库，完成后记下版本 RegionVer
 */
public class RegionTool {
    private static final int REGION_VER = 1;
    private final Context context;

    private RegionTool(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RegionTool getInstance(Context context) {
        return new RegionTool(context);
    }

    public void analysis() {
        // The stored version must equal REGION_VER exactly to skip the import; raising REGION_VER
        // to 2 makes every install import again once.
        if ((int) AppSharedUtil.get(context, "RegionVer", 0) == REGION_VER) {
            return;
        }
        try (InputStream in = context.getAssets().open("region.json")) {
            // With the "\\A" delimiter the whole stream is a single token, so next() returns the
            // complete file text.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            List<RegionInfo> regions = JSONObject.parseArray(json, RegionInfo.class);
            for (RegionInfo region : regions) {
                DataBaseHelper.getInstance().save(region);
            }
            // Reached only after the loop finishes; if opening or reading the asset throws, the
            // version stays unset and the next call tries the import again.
            AppSharedUtil.put(context, "RegionVer", REGION_VER);
        } catch (IOException e) {
            LogUtil.e("region.json: " + e.getMessage());
        }
    }
}
