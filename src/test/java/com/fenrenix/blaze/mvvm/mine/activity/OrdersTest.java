/*
 * Robolectric tests of the textile and clothes order lists, their detail screens and the payments
 * started from them. Each test first builds its orders by posting straight to the server (cart,
 * createorder and, if asked, pay). It then launches the orders screen and finds rows by their
 * visible text, using page to reach a tab's fragment view and on to search it. Judging by the
 * assertions, tab 0 lists every order, tab 1 the unpaid ones and tab 2 the paid ones. Balances are
 * checked afterwards with a fee post, starting from the 1000.00 a new account holds.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.base.WebActivity;
import com.fenrenix.blaze.mvvm.goods.activity.ClothGoodDetailActivity;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.fenrenix.blaze.tools.MD5Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.time.Duration;

import org.junit.Test;

import standin.StandInServer;

/** Jobs 7.3-7.5: my orders by tab, paging, buy again, order details, paying there, logistics, cancel. */
public class OrdersTest extends AppTestCase {

    /** A free-length textile order of 10 m at 15.00 (150.00 + express 10.00), paid from the wallet when asked; returns its number. */
    static String freeOrder(String uid, String addr, boolean paid) {
        // Adds one card of crock 101 of product 1 to the textile cart (stype 0), so the order
        // below is built from a cart item rather than a quick order.
        post("addcart", "user_id", uid, "stype", "0", "pro_id", "1", "state", "1",
                "cards", "[{\"crock_id\":101,\"r_length\":1000,\"unit_cost\":15,\"roll_num\":0,\"order_type\":1}]");
        // Takes the seqid of the first item of the first fzCarts group as the cart item to order.
        String id = post("cart", "user_id", uid).getJSONObject("result").getJSONArray("fzCarts")
                .getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("seqid");
        // The result of createorder is the order number; card_ids is a JSON array holding just the
        // one cart id, and quick_order_no stays empty for a cart order.
        String no = post("createorder", "user_id", uid, "stype", "0", "order_type", "0", "addr_id", addr, "card_ids", "[" + id + "]",
                "tpr", "0", "is_askinv", "0", "quick_order_no", "").getString("result");
        // Paying with pay_source wf takes the 160.00 from the wallet, which is why a later pay
        // screen shows 840.00 left of 1000.00.
        if (paid) {
            post("pay", "user_id", uid, "out_trade_no", no, "pay_source", "wf", "pay_pwd", PAY_PWD, "clear_type", "0", "order_type", "0");
        }
        return no;
    }

    static String addr(String uid) {
        // Adds an address for the user and returns the seqid of the first entry in the list the
        // call returns.
        return AddressTest.addAddress(uid, "小王").getJSONObject(0).getString("seqid");
    }

    /** The page of a tab of an orders screen. */
    static View page(Activity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.viewPager);
        // The fragment comes from the pager's own adapter, so tab numbers match page positions;
        // its root view is what on searches.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The view showing this text on a page (null if none). */
    static TextView on(View view, String text) {
        // Only a shown TextView whose whole text equals the given text matches, so partial matches
        // and hidden views are skipped; a null view fails both instanceof checks and yields null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        // Searches depth-first through the children in order and returns the first match, so when
        // a text appears in several rows the earliest one in the layout wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = on(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myOrdersByTabPayFromTheDetailsAndBuyAgain() {
        String uid = login().getSeqid();
        String addr = addr(uid);
        String unpaid = freeOrder(uid, addr, false);
        String paid = freeOrder(uid, addr, true);
        // The row extra picks the tab the screen opens on, here 1.
        FzhiOrdersActivity orders = launch(FzhiOrdersActivity.class, new Intent().putExtra("row", 1));
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        // The lists count as loaded only once the paid order shows on both tab 2 and tab 0.
        waitFor(() -> on(page(orders, 1), "订单号：" + unpaid) != null && on(page(orders, 2), "订单号：" + paid) != null
                && on(page(orders, 0), "订单号：" + paid) != null);
        assertNull(on(page(orders, 1), "订单号：" + paid));
        assertTrue(on(page(orders, 0), "订单号：" + paid) != null && on(page(orders, 0), "订单号：" + unpaid) != null);
        // The paid tab offers cancelling, while the unpaid tab shows the waiting-for-payment
        // state.
        assertTrue(on(page(orders, 2), "取消订单") != null && on(page(orders, 1), "待支付") != null);

        on(page(orders, 1), "再次购买").performClick();
        Intent buy = shadowOf(orders).getNextStartedActivity();
        assertEquals(FzhiGoodDetailActivity.class.getName(), buy.getComponent().getClassName());
        // seqid 1 is the pro_id the cart item was added with in freeOrder.
        assertEquals(1, buy.getIntExtra("seqid", 0));

        on(page(orders, 1), "立即付款").performClick();
        FzhiOrderDetailActivity detail = follow(orders, FzhiOrderDetailActivity.class);
        waitFor(() -> CreateOrderTest.shown(detail, R.id.tv_address).startsWith("浙江省杭州市西湖区文三路100号"));
        // 160.00 is 10 m at 15.00 (150.00) plus 10.00 express.
        assertEquals("未支付|¥160.00", CreateOrderTest.shown(detail, R.id.tv_state) + "|" + CreateOrderTest.shown(detail, R.id.tv_price));
        click(detail, "立刻支付");
        PayOrderActivity pay = follow(detail, PayOrderActivity.class);
        assertEquals("合计：¥160.00", CreateOrderTest.shown(pay, R.id.tv_price));
        // The balance is 1000.00 less the 160.00 the paid order already took.
        waitFor(() -> CreateOrderTest.shown(pay, R.id.tv_fee).equals("(余额：¥840.00)"));
        PayOrderTest.payWithPassword(pay, PAY_PWD);
        waitFor(() -> shows(pay, "支付成功"));
        click(pay, "确定");
        // Confirming success closes both the pay screen and the detail screen it was opened from.
        waitFor(() -> pay.isFinishing() && detail.isFinishing());
        // With the unpaid order now paid, tab 1 is empty and that order shows on tab 2.
        waitFor(() -> on(page(orders, 1), "暂无数据") != null && on(page(orders, 2), "订单号：" + unpaid) != null);
    }

    @Test
    public void ordersComeFifteenAPage() {
        String uid = login().getSeqid();
        String addr = addr(uid);
        for (int i = 0; i < 16; i++) {
            freeOrder(uid, addr, false);
        }
        FzhiOrdersActivity orders = launch(FzhiOrdersActivity.class, new Intent());
        RecyclerView all = page(orders, 0).findViewById(R.id.recyclerView);
        // Each order takes three adapter items, so 45 means the first page holds 15 of the 16
        // orders.
        waitFor(() -> all.getAdapter().getItemCount() == 45);
        ((SmartRefreshLayout) page(orders, 0).findViewById(R.id.refreshLayout)).autoLoadMore();
        // Lets the load-more animation and its request run before waiting for the second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 48 = 16 × 3, because the second page adds only the sixteenth order.
        waitFor(() -> all.getAdapter().getItemCount() == 48);
    }

    @Test
    public void loadMoreAfterAFailureAndARefreshShowEachOrderOnce() {
        sixteenOrders();
        FzhiOrdersActivity orders = launch(FzhiOrdersActivity.class, new Intent());
        RecyclerView all = page(orders, 0).findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page(orders, 0).findViewById(R.id.refreshLayout);
        waitFor(() -> all.getAdapter().getItemCount() == 45);
        // With the server down, the load-more request fails and the footer offers a retry.
        server.stop();
        refresh.autoLoadMore();
        waitFor(() -> on(page(orders, 0), "加载失败，点击重试") != null);
        // The server is started again on the same port, and the account and its 16 orders are made
        // again before the retry.
        server = StandInServer.start(8360);
        sixteenOrders();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // autoLoadMore returns true only when a new load-more can begin, so the failed one must
        // have ended its loading state.
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // After the retry the list still holds 45 items, one page of orders, with no row repeated.
        assertEquals(45, all.getAdapter().getItemCount());
        // the list is scrolled while a refresh waits for its reply
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                all.scrollBy(0, 2000);
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The refresh reloads from page 1 and replaces the list, so even with the scroll in
        // between the count comes back to 45 rather than growing.
        waitFor(() -> all.getAdapter().getItemCount() == 45);
    }

    /** Registers PHONE and gives it 16 unpaid orders: a page of 15 and one more. */
    private void sixteenOrders() {
        String uid = login().getSeqid();
        String addr = addr(uid);
        for (int i = 0; i < 16; i++) {
            freeOrder(uid, addr, false);
        }
    }

    @Test
    public void cancelAPaidOrderWithAReasonAndSeeItsLogistics() {
        String uid = login().getSeqid();
        String no = freeOrder(uid, addr(uid), true);
        // Opens on tab 2, where the paid order is listed.
        FzhiOrdersActivity orders = launch(FzhiOrdersActivity.class, new Intent().putExtra("row", 2));
        waitFor(() -> on(page(orders, 2), "取消订单") != null);
        // On the list this button opens the order's detail screen rather than cancelling at once.
        on(page(orders, 2), "取消订单").performClick();
        FzhiOrderDetailActivity detail = follow(orders, FzhiOrderDetailActivity.class);
        // The pay method reading 余额 shows both that the detail has loaded and that the order was
        // paid from the wallet.
        waitFor(() -> CreateOrderTest.shown(detail, R.id.tv_pay_state).equals("余额"));
        assertEquals("已支付", CreateOrderTest.shown(detail, R.id.tv_state));

        click(detail, "查看物流");
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("物流信息", web.getStringExtra("showTitle"));
        // The logistics URL carries the order number as trade_no and the textile stype 0.
        assertEquals("http://shop.example/mobwap/express?trade_no=" + no + "&stype=0", web.getStringExtra("showUrl"));

        click(detail, "取消订单");
        // Cancelling with an empty reason only toasts a request for one.
        assertEquals("请填写申请理由", toast());
        ((TextView) detail.findViewById(R.id.edt_content)).setText("买错了");
        click(detail, "取消订单");
        waitFor(() -> shows(detail, "取消成功！"));
        click(detail, "确定");
        assertTrue(detail.isFinishing());
        waitFor(() -> on(page(orders, 2), "暂无数据") != null);
        // The server keeps the cancelled order with sys_state 5.
        assertEquals("5", CreateOrderTest.lastOrder(uid, 0).getString("sys_state"));
        // The 160.00 paid comes back: 1000.00 - 160.00 + 160.00 = 1000.00.
        assertEquals("1000.00", post("fee", "user_id", uid, "pwd", MD5Util.md5(PWD)).getString("result"));
    }

    @Test
    public void clothesOrdersHaveFourTabsAndPayTheTotal() {
        String uid = login().getSeqid();
        String addr = addr(uid);
        // The cart item made by CreateOrderTest.cart is ordered below with stype 1, the clothes
        // order type.
        String id = CreateOrderTest.cart(uid, true);
        String no = post("createorder", "user_id", uid, "stype", "1", "order_type", "0", "addr_id", addr, "card_ids", "[" + id + "]",
                "tpr", "0", "is_askinv", "0", "quick_order_no", "").getString("result");
        ClothOrdersActivity orders = launch(ClothOrdersActivity.class, new Intent());
        // The clothes orders pager has four pages.
        assertEquals(4, ((ViewPager) orders.findViewById(R.id.viewPager)).getAdapter().getCount());
        waitFor(() -> on(page(orders, 0), "订单号：" + no) != null && on(page(orders, 1), "立即付款") != null);

        on(page(orders, 0), "再次购买").performClick();
        Intent buy = shadowOf(orders).getNextStartedActivity();
        assertEquals(ClothGoodDetailActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(501, buy.getIntExtra("seqid", 0));

        on(page(orders, 1), "立即付款").performClick();
        ClothOrderDetailActivity detail = follow(orders, ClothOrderDetailActivity.class);
        click(detail, "立刻支付");
        PayOrderActivity pay = follow(detail, PayOrderActivity.class);
        assertEquals("合计：¥398.00", CreateOrderTest.shown(pay, R.id.tv_price));
        // Lets the looper run so the balance option's click is not swallowed by ButterKnife's
        // one-click-a-frame debouncing.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.check_ye).performClick();
        PayOrderTest.payWithPassword(pay, PAY_PWD);
        waitFor(() -> shows(pay, "支付成功"));
        // 1000.00 - 398.00 = 602.00 left after paying the clothes order from the balance.
        assertEquals("602.00", post("fee", "user_id", uid, "pwd", MD5Util.md5(PWD)).getString("result"));
    }
}
