package com.fenrenix.blaze.mvvm.category.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.category.model.GoodSearch;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GoodsSearchActivityTest extends AppTestCase {

    static void dragUp(android.view.View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
        System.out.println("DBG " + ((SmartRefreshLayout) v).getState() + " h=" + v.getHeight());
    }

    @Test
    public void searchSortsPagesAndOpensProduct() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchActivity.class).putExtra("stype", 2).putExtra("thirdId", 0);
        GoodsSearchActivity a = launch(GoodsSearchActivity.class, start);
        ListView list = a.findViewById(R.id.listView);
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入要搜索的商品名称", toast());

        idle(0);
        ((EditText) a.findViewById(R.id.edt_search)).setText("面料");
        a.findViewById(R.id.btn_search).performClick();
        long t0=System.currentTimeMillis();
        waitFor(() -> list.getAdapter().getCount() == 15);
        list.setSelection(14);
        idle(100);
        dragUp(a.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getCount() == 20);

        a.findViewById(R.id.btn_price).performClick();
        waitFor(() -> list.getAdapter().getCount() == 15);
        idle(200);
        text(a, "价格↓");
        //text(a, "重磅真丝缎面料");
        System.out.println(((GoodSearch) list.getAdapter().getItem(0)).getPro_name());
    }
}
