/*
 * Robolectric tests of SeckillActivity against the test `server` inherited from AppTestCase. The
 * first test waits for four goods, checks a price label, and checks that pulling up on a short
 * page starts no load. It then taps the second row and expects FzhiGoodDetailActivity with seqid
 * 9. The second test seeds bad data so the first load shows the retry text, resets the server and
 * retries, then stops the server so a pull-to-refresh fails again.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import static com.fenrenix.blaze.mvvm.MainActivityTest.seed;
import static com.fenrenix.blaze.mvvm.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.category.activity.GoodsSearchActivityTest;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SeckillActivityTest extends AppTestCase {

    @Test
    public void listsSeckillGoodsAndOpensOne() {
        SeckillActivity a = launch(SeckillActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeckillActivity.class));
        ListView list = a.findViewById(R.id.listView);
        // The list is filled from the server off the main thread, so the count is polled rather
        // than read once.
        waitFor(() -> list.getCount() == 4);
        text(a, "秒杀价：9.90");
        // a page shorter than 15 is the last one: pulling up asks for nothing more
        RefreshLayout more = a.findViewById(R.id.refreshLayout);
        GoodsSearchActivityTest.dragUp((View) more);
        assertFalse(more.isLoading());
        // Position 1 is the second row; the seqid of 9 checked below comes from that row's served
        // data.
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FzhiGoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("seqid", 0));
    }

    @Test
    public void failedLoadsShowTheErrorAndEndThePull() {
        // The first fzhis entry gets a non-numeric is_seckill value of "x", and the test expects
        // the whole load to fail on it.
        seed(server, s -> s.getJSONArray("fzhis").getJSONObject(0).put("is_seckill", "x"));
        SeckillActivity a = launch(SeckillActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeckillActivity.class));
        waitFor(() -> shows(a, "加载失败，点击重试"));
        // Resetting restores the unseeded data, so the retry tap below can succeed and fill four
        // rows.
        server.reset();
        tap(a.findViewById(R.id.ldl), "加载失败，点击重试");
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 4);
        // With the server stopped, the next refresh must fail; idle(500) lets the refresh start
        // before the test waits for it to end.
        server.stop();
        RefreshLayout pull = a.findViewById(R.id.refreshLayout);
        pull.autoRefresh();
        idle(500);
        waitFor(() -> !pull.isRefreshing());
        text(a, "加载失败，点击重试");
    }
}
