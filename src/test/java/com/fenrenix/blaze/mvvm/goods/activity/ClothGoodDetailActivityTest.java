/*
 * Robolectric UI tests for the clothing product page and the two store list screens. They reuse
 * the static helpers of FzhiGoodDetailActivityTest to launch an activity by product seqid, click
 * views and read their text. Each test first waits for the product title from the server, then
 * works the colour, size and hand choices, adds to the cart after logging in, or follows the store
 * link to a store list and back to a product. The last test holds the server object's lock while a
 * refresh is in flight, then stops the server, so its steps must stay in order.
 */
package com.fenrenix.blaze.mvvm.goods.activity;

import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.cartCreated;
import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.cartRows;
import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.open;
import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.shown;
import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.account.activity.LoginActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.home.model.SkillGood;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ClothGoodDetailActivityTest extends AppTestCase {

    @Test
    public void showsColoursSizesAndStock() {
        // Waiting on the title means the product has loaded before any price or stock text is
        // read.
        ClothGoodDetailActivity a = open(ClothGoodDetailActivity.class, 501);
        waitFor(() -> shown(a, R.id.tv_content).equals("法式碎花连衣裙"));
        assertEquals(" 单价促销价：¥199.00", shown(a, R.id.check_price));
        assertEquals("一手促销价：¥169.00", shown(a, R.id.tv_num));
        // The option labels are matched with their surrounding spaces, exactly as the page renders
        // them.
        idle(100);
        text(a, " 白色 ");
        text(a, " L ");
        assertEquals("单独购买", shown(a, R.id.tv_prompt));
        assertEquals("(库存6件)", shown(a, R.id.tv_kc));
        click(a, " M ");
        assertEquals("(库存10件)", shown(a, R.id.tv_kc));
        click(a, " 一手 ");
        assertEquals("一手拿货", shown(a, R.id.tv_prompt));
        // Picking another colour clears the hand choice: the prompt goes back to single purchase,
        // and stock shows that colour's figure of 3.
        click(a, " 蓝色 ");
        idle(100);
        assertEquals("单独购买", shown(a, R.id.tv_prompt));
        assertEquals("(库存3件)", shown(a, R.id.tv_kc));

        // no id: the page offers only to close (D6: it used to crash)
        ClothGoodDetailActivity none = open(ClothGoodDetailActivity.class, 0);
        click(none, "确定");
        assertTrue(none.isFinishing());
    }

    @Test
    public void addsSizeAndHandToCart() {
        ClothGoodDetailActivity a = open(ClothGoodDetailActivity.class, 501);
        waitFor(() -> shown(a, R.id.tv_content).equals("法式碎花连衣裙"));
        // Before login, adding to the cart brings up a prompt whose button starts LoginActivity.
        tap(a, R.id.btn_add);
        click(a, "马上登录");
        // getNextStartedActivity removes the intent from the shadow's queue, so later checks see
        // only newer starts.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The returned account's seqid is the key for the cart query below.
        BlazeAccount account = login();
        EditText count = a.findViewById(R.id.edt_m);
        // Each pair is a quantity and the message it must raise: empty, not a number, zero, then
        // 13, which is over the stock of the default choice (white, size S, as the saved row
        // shows).
        String[][] cases = {{"", "请输入购买数量"}, {"两", "购买数量必须数字类型"}, {"0", "购买数量必须大于0"}, {"13", "购买数量超过了库存"}};
        for (String[] c : cases) {
            count.setText(c[0]);
            tap(a, R.id.btn_add);
            text(a, c[1]);
        }
        count.setText("2");
        tap(a, R.id.btn_add);
        // Both the toast text and the badge value of 1 must appear before the server row is read.
        waitFor(() -> shows(a, "成功加入购物车") && shown(a, R.id.tv_shop_count).equals("1"));
        JSONObject row = cartRows(account, "clothesCarts").getJSONObject(0);
        // The three fields are joined into one string so that a failed assert shows all of them at
        // once.
        assertEquals("白色 S 2", row.getString("color_v") + " " + row.getString("size_v") + " " + row.getIntValue("buy_count"));
        // Adding the first row also sends the cart-created broadcast.
        assertTrue(cartCreated());

        idle(200);
        click(a, " 一手 ");
        count.setText("7");
        tap(a, R.id.btn_add);
        // With the hand option, 7 already fails the stock check.
        text(a, "购买数量超过了库存");
        count.setText("1");
        tap(a, R.id.btn_add);
        waitFor(() -> shown(a, R.id.tv_shop_count).equals("2"));
        row = cartRows(account, "clothesCarts").getJSONObject(1);
        // Entering 1 with the hand option saved buy_count 3, so one hand counts as several pieces.
        // It is row 1 because rows come back in the server's order.
        assertEquals("一手 3", row.getString("size_v") + " " + row.getIntValue("buy_count"));
    }

    @Test
    public void opensStoresFromProductPages() {
        FzhiGoodDetailActivity fzhi = open(FzhiGoodDetailActivity.class, 1);
        waitFor(() -> shown(fzhi, R.id.tv_content).equals("纯棉平纹面料"));
        // follow picks up the store activity that this click started.
        tap(fzhi, R.id.tv_store);
        FzhiStoreActivity store = follow(fzhi, FzhiStoreActivity.class);
        ListView list = store.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 11);
        text(store, "杭州丝绸面料行");
        // Position 2 of the store list holds product 3.
        assertEquals(3, ((SkillGood) list.getItemAtPosition(2)).getSeqid());
        // A null view is passed, yet the started intent carries seqid 3, so the click handler
        // finds the product by position alone.
        list.performItemClick(null, 2, 0);
        assertEquals(3, shadowOf(store).getNextStartedActivity().getIntExtra("seqid", 0));

        ClothGoodDetailActivity cloth = open(ClothGoodDetailActivity.class, 502);
        waitFor(() -> shown(cloth, R.id.tv_content).equals("真丝长袖衬衫"));
        tap(cloth, R.id.tv_store);
        ClothStoreActivity clothStore = follow(cloth, ClothStoreActivity.class);
        ListView clothes = clothStore.findViewById(R.id.listView);
        waitFor(() -> clothes.getCount() == 3);
        text(clothStore, "柯桥纺织城");
        // In the clothing store, position 2 holds product 504, and clicking it opens another
        // clothing detail page.
        assertEquals(504, ((SkillGood) clothes.getItemAtPosition(2)).getSeqid());
        clothes.performItemClick(null, 2, 0);
        assertEquals(ClothGoodDetailActivity.class.getName(), shadowOf(clothStore).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeListsEndTheirRefreshAndShowErrors() {
        // an unknown store is answered with an error code
        ClothStoreActivity none = launch(ClothStoreActivity.class, store(ClothStoreActivity.class, 99));
        // Store id 99 puts both store kinds into the retry state.
        waitFor(() -> shows(none, "加载失败，点击重试"));
        FzhiStoreActivity noFzhi = launch(FzhiStoreActivity.class, store(FzhiStoreActivity.class, 99));
        waitFor(() -> shows(noFzhi, "加载失败，点击重试"));

        ClothStoreActivity a = launch(ClothStoreActivity.class, store(ClothStoreActivity.class, 2));
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 3);
        View row = list.getChildAt(1);
        // The tap lands at the vertical middle of the second visible row; for example, top 100 and
        // height 80 give y 140.
        float y = row.getTop() + row.getHeight() / 2f;
        RefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // the server answers only after the list is tapped during the refresh
        synchronized (server) {
            // autoRefresh returns true only when it starts a refresh. animate then runs the header
            // animation while the server is blocked.
            assertTrue(refresh.autoRefresh());
            animate();
            long t = SystemClock.uptimeMillis();
            // The down event and the up event 50 ms later, at the same point, form a tap on a row
            // while the refresh is running.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        }
        // Once the lock is released the reply arrives, and the list must still hold its 3 items.
        waitFor(() -> list.getCount() == 3);
        animate();

        // With the server stopped, the next refresh fails.
        server.stop();
        assertTrue(refresh.autoRefresh());
        animate();
        waitFor(() -> shows(a, "加载失败，点击重试"));
        animate();
        // The failure path must also finish the refresh, leaving the layout in RefreshState.None.
        assertEquals(RefreshState.None, refresh.getState());
    }

    /**
     * Moves the main looper's clock on by 2 seconds, running delayed tasks such as refresh
     * animations.
     */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Builds a store screen intent; the storeId extra chooses the store, and 99 is a store the
     * server rejects.
     */
    private static Intent store(Class<?> type, int id) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("storeId", id);
    }
}
