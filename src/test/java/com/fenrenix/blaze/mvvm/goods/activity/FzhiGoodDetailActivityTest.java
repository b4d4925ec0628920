/*
 * Robolectric UI tests for the textile product page, plus the public static helpers that the
 * clothing and quick order tests import. The helpers open an activity by seqid, click and then
 * drain the main looper, read TextView text, click a roll cell in the crock list, flatten the
 * user's cart from the server, and look for the cart-created broadcast. The tests choose rolls or
 * enter a free metre order, add them to the cart, then check the prices shown, the badge count and
 * the rows the server saved. A free order is accepted only while the roll order list is empty, so
 * the steps must keep their order.
 */
package com.fenrenix.blaze.mvvm.goods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.account.activity.LoginActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.lxj.xpopup.core.ImageViewerPopupView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FzhiGoodDetailActivityTest extends AppTestCase {
    /**
     * Cell indexes 0 to 2 of roll map to these three views in a crock row.
     */
    private static final int[] ROLLS = {R.id.tv_1, R.id.tv_2, R.id.tv_3};

    public static <T extends Activity> T open(Class<T> type, int seqid) {
        // The seqid extra selects the product; 0 opens a page that only offers to close.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("seqid", seqid));
    }

    /** A ButterKnife click (its debouncer waits for the main looper before the next one). */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    public static String shown(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void roll(Activity a, int row, int cell) {
        ((ListView) a.findViewById(R.id.lv_crock)).getChildAt(row).findViewById(ROLLS[cell]).performClick();
        idle(0);
    }

    /** The user's cart rows of a kind ("fzCarts" / "clothesCarts"), as the server stores them. */
    public static JSONArray cartRows(BlazeAccount account, String kind) {
        JSONArray rows = new JSONArray();
        // The server groups cart rows, and each group holds its own list. Concatenating the groups
        // in order gives the indexes the tests use.
        for (Object group : post("cart", "user_id", account.getSeqid()).getJSONObject("result").getJSONArray(kind)) {
            rows.addAll(((JSONObject) group).getJSONArray("list"));
        }
        return rows;
    }

    public static boolean cartCreated() {
        // Searches every broadcast the application has sent, so an earlier add in the same test
        // also makes this true.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "NTF_CartCreate".equals(i.getAction()));
    }

    @Test
    public void showsTextileProduct() {
        BlazeAccount account = login();
        // Seeds one cart row before the page opens, so the badge starts at 1.
        post("addcart", "user_id", account.getSeqid(), "stype", "0", "pro_id", "2",
                "cards", "[{\"crock_id\":201,\"r_length\":2650,\"unit_cost\":14,\"roll_num\":0,\"order_type\":0}]");
        FzhiGoodDetailActivity a = open(FzhiGoodDetailActivity.class, 1);
        waitFor(() -> shown(a, R.id.tv_content).equals("纯棉平纹面料") && shown(a, R.id.tv_shop_count).equals("1"));
        assertEquals(" 整卷 整缸价：12.50元/米", shown(a, R.id.check_price));
        assertEquals("热销：320", shown(a, R.id.tv_num));
        assertEquals("88.50", shown(a, R.id.tv_m));
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_crock)).getCount());
        // 26.5 is a value shown in the crock list.
        text(a, "26.5");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_auto).getVisibility());
        assertEquals("1-9米:¥18.0   10-99米:¥15.0   100米以上:¥13.0", shown(a, R.id.tv_auto_price));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_shop_count).getVisibility());

        idle(100);
        a.findViewById(R.id.top_banner).findViewById(R.id.iv_banner).performClick();
        ViewGroup content = a.findViewById(android.R.id.content);
        // Clicking the banner picture adds an ImageViewerPopupView as the last child of the
        // content view.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageViewerPopupView);

        FzhiGoodDetailActivity none = open(FzhiGoodDetailActivity.class, 0);
        click(none, "确定");
        assertTrue(none.isFinishing());
    }

    @Test
    public void addsRollsThenFreeOrderToCart() {
        FzhiGoodDetailActivity a = open(FzhiGoodDetailActivity.class, 1);
        waitFor(() -> shown(a, R.id.tv_content).equals("纯棉平纹面料"));
        tap(a, R.id.btn_add);
        click(a, "马上登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        BlazeAccount account = login();
        // Logged in, but with nothing chosen, adding to the cart is refused.
        tap(a, R.id.btn_add);
        text(a, "请先下单再加入购物车");

        roll(a, 0, 0);
        roll(a, 0, 1);
        // Two rolls of crock row 0 together cost 775.00.
        assertEquals("775.00", shown(a, R.id.tv_count_price));
        roll(a, 0, 0);
        // Clicking a chosen roll again warns about the duplicate instead of removing it.
        text(a, "请不要重复选择！");
        roll(a, 0, 2);
        // The third roll has no metres, so it is refused.
        text(a, "所选米数必须大于0");
        tap(a, R.id.btn_add_order);
        // A free order cannot join an order list that already holds rolls.
        text(a, "自由和自选无法同时加入订单！");
        tap(a, R.id.btn_add);
        waitFor(() -> shows(a, "成功加入购物车") && shown(a, R.id.tv_shop_count).equals("2"));
        // A successful add clears the order list, so the total returns to 0.00 and two server rows
        // exist.
        assertEquals("0.00", shown(a, R.id.tv_count_price));
        assertEquals(2, cartRows(account, "fzCarts").size());
        assertTrue(cartCreated());

        // the order list is empty again, so a free order is taken now (D5)
        EditText metres = a.findViewById(R.id.edt_m);
        metres.setText("12");
        tap(a, R.id.btn_add_order);
        // 12 metres falls in the 10-99 tier: 12 × 15.0 = 180.00.
        assertEquals("180.00", shown(a, R.id.tv_count_price));
        tap(a, R.id.btn_add_order);
        text(a, "不可以重复自由下单!");
        tap(a, R.id.btn_add);
        waitFor(() -> shown(a, R.id.tv_shop_count).equals("3"));
        JSONArray rows = cartRows(account, "fzCarts");
        // The free order is saved as row 2 with order_type 1, length 12 and unit cost 15.
        assertEquals(1, rows.getJSONObject(2).getIntValue("order_type"));
        assertEquals(12.0, rows.getJSONObject(2).getDoubleValue("v_roll_length"), 0);
        assertEquals(15.0, rows.getJSONObject(2).getDoubleValue("unit_cost"), 0);

        roll(a, 0, 0);
        tap(a, R.id.btn_add);
        // The server refuses a roll already in the cart, and the message arrives as a toast.
        waitFor(() -> "该卷已在购物车中".equals(toast()));
    }

    @Test
    public void freeOrderNeedsWholeAmountWithinLimit() {
        FzhiGoodDetailActivity a = open(FzhiGoodDetailActivity.class, 1);
        waitFor(() -> shown(a, R.id.tv_content).equals("纯棉平纹面料"));
        EditText metres = a.findViewById(R.id.edt_m);
        // Metres must be a whole number, at least 1 and no more than stock; 501 is over it.
        String[][] cases = {{"1.5", "请输入整数类型!"}, {"0", "下单至少1米"}, {"501", "下单超过库存米数无法下单"}};
        for (String[] c : cases) {
            metres.setText(c[0]);
            tap(a, R.id.btn_add_order);
            text(a, c[1]);
        }
        metres.setText("500");
        tap(a, R.id.btn_add_order);
        // 500 metres falls in the 100-and-over tier: 500 × 13.0 = 6500.00.
        assertEquals("6500.00", shown(a, R.id.tv_count_price));
    }

    @Test
    public void freePanelAndColumnsFollowTheProduct() {
        FzhiGoodDetailActivity seckill = open(FzhiGoodDetailActivity.class, 3);
        waitFor(() -> shown(seckill, R.id.tv_content).equals("全棉帆布面料"));
        // Product 3 hides the free order panel.
        assertEquals(View.GONE, seckill.findViewById(R.id.ll_auto).getVisibility());
        FzhiGoodDetailActivity kilos = open(FzhiGoodDetailActivity.class, 19);
        waitFor(() -> shown(kilos, R.id.tv_content).equals("涤纶摇粒绒面料"));
        // Product 19 is sold by the kilo, so the price and column headings change to match.
        assertEquals(" 整件价：32.00元/公斤", shown(kilos, R.id.check_price));
        assertEquals("批号", shown(kilos, R.id.tv_10));
        assertEquals("数量(公斤)", shown(kilos, R.id.tv_p1));
        FzhiGoodDetailActivity gone = open(FzhiGoodDetailActivity.class, 99);
        waitFor(() -> shows(gone, "该商品不存在或已下架"));
        // For a missing product, the store link is refused because no data has loaded.
        tap(gone, R.id.tv_store);
        text(gone, "数据未加载完成");
    }
}
