/*
 * Registers one app-wide default header and footer for every SmartRefreshLayout in a static block,
 * so they exist before any layout is built. onCreate then gives the database helper and the HTTP
 * helper the application context that their later calls depend on.
 */
package com.fenrenix.blaze;

import android.app.Application;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BlazeApplication extends Application {

    static {
        // 所有刷新布局的下拉头和加载更多脚
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both helpers only keep the context here; DataBaseHelper.getInstance() stays null and
        // OkHttpHelper cannot build URLs until these calls have run.
        DataBaseHelper.init(this);
        OkHttpHelper.init(this);
    }
}
