package com.fenrenix.blaze;

import android.app.Application;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;

public class BlazeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DataBaseHelper.init(this);
        OkHttpHelper.init(this);
    }
}
