/*
 * Creates orders through CreateFzhiOrderActivity and CreateClothOrderActivity against the test
 * server. cart() or the addquickcard endpoint puts items on the server first, and the activity is
 * launched with their card_ids or a quick_order_no. After submit, each test checks that the
 * activity finished. Two tests also check the PayOrderActivity intent and compare it with the
 * newest order read back through lastOrder. The textile test also walks the address pick round
 * trip via startActivityForResult with AddressActivity, and it toggles the sw_fp and sw_sf
 * switches while checking the totals.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Job 7.1: confirm and create an order from the cart or a quick order, then go to the pay screen. */
public class CreateOrderTest extends AppTestCase {

    /** Puts a textile roll (32 m at 12.50) or 2 dresses (199.00 each) into the cart as a second device; returns the row id. */
    static String cart(String uid, boolean cloth) {
        if (cloth) {
            // Clothes cart row: two items of product 501, so 2 × 199.00 = 398.00, the total the
            // clothes test expects.
            post("addcart", "user_id", uid, "stype", "1", "pro_id", "501", "vs_id", "50111", "vc_v", "白色", "buys", "2", "state", "1");
        } else {
            // Textile card: r_length 3200 is the 32 m roll, and 32 × 12.50 = 400.00 of goods. The
            // totals asserted later (410.00, 434.00) are computed by the activity from this row.
            post("addcart", "user_id", uid, "stype", "0", "pro_id", "1", "state", "1",
                    "cards", "[{\"crock_id\":101,\"r_length\":3200,\"unit_cost\":12.5,\"roll_num\":0,\"order_type\":0}]");
        }
        // The cart response groups rows by kind; this takes the first row of the first group of
        // that kind.
        return post("cart", "user_id", uid).getJSONObject("result").getJSONArray(cloth ? "clothesCarts" : "fzCarts")
                .getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("seqid");
    }

    static JSONObject lastOrder(String uid, int stype) {
        // Only page 1 is read, and its first entry is taken as the order just created.
        return post("orders", "user_id", uid, "stype", "" + stype, "currpage", "1", "ordertype", "0").getJSONArray("result").getJSONObject(0);
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void createATextileOrderFromTheCart() {
        String uid = login().getSeqid();
        AddressTest.addAddress(uid, "小王");
        AddressTest.addAddress(uid, "小李");
        String id = cart(uid, false);
        CreateFzhiOrderActivity create = launch(CreateFzhiOrderActivity.class, new Intent()
                .putExtra("quick_order_no", "").putExtra("card_ids", "[" + id + "]"));
        // The default address shown is 小王, the first one added. The shop name and the address both
        // load asynchronously, so both are waited on.
        waitFor(() -> shows(create, "店铺：杭州丝绸面料行") && shown(create, R.id.tv_name).equals("小王"));
        assertEquals("合计：¥410.00", shown(create, R.id.tv_price));

        create.findViewById(R.id.sw_fp).performClick();
        // Turning on sw_fp adds 24.00 to the 410.00 total, and turning it off restores it. The
        // sw_sf toggle zeroes the express subtotal until it is switched back.
        waitFor(() -> shown(create, R.id.tv_price).equals("合计：¥434.00"));
        create.findViewById(R.id.sw_fp).performClick();
        assertEquals("合计：¥410.00", shown(create, R.id.tv_price));
        create.findViewById(R.id.sw_sf).performClick();
        assertEquals("快递费小计：¥0", shown(create, R.id.tv_expree));
        create.findViewById(R.id.sw_sf).performClick();
        assertEquals("合计：¥410.00", shown(create, R.id.tv_price));

        create.findViewById(R.id.btn_update).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).peekNextStartedActivityForResult();
        // Request code 199 identifies the address pick when its result comes back.
        assertEquals(199, pick.requestCode);
        AddressActivity addresses = follow(create, AddressActivity.class);
        waitFor(() -> shows(addresses, "姓名：小李"));
        ListView rows = addresses.findViewById(R.id.lv_address);
        // A real row view is passed to the click. Picking finishes AddressActivity, and its result
        // is handed to the create screen by hand with receiveResult.
        rows.performItemClick(AddressTest.row(addresses, 1), 1, 1);
        assertTrue(addresses.isFinishing());
        shadowOf(create).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("小李", shown(create, R.id.tv_name));

        ((TextView) create.findViewById(R.id.edt_content)).setText("尽快发货");
        create.findViewById(R.id.btn_ok).performClick();
        waitFor(create::isFinishing);
        Intent pay = shadowOf(create).getNextStartedActivity();
        JSONObject order = lastOrder(uid, 0);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.getString("out_trade_no"), pay.getStringExtra("outTradeNo"));
        assertEquals(0, pay.getIntExtra("stype", -1));
        // v_m_calculate on the stored order matches the 410.00 total shown before submit.
        assertEquals("小李|尽快发货|410.0", order.getString("get_name") + "|" + order.getString("remark") + "|" + order.getString("v_m_calculate"));
    }

    @Test
    public void createAClothesOrderFromTheCart() {
        String uid = login().getSeqid();
        AddressTest.addAddress(uid, "小王");
        String id = cart(uid, true);
        CreateClothOrderActivity create = launch(CreateClothOrderActivity.class, new Intent().putExtra("card_ids", "[" + id + "]"));
        waitFor(() -> shows(create, "店铺：杭州丝绸面料行") && shown(create, R.id.tv_name).equals("小王"));
        assertEquals("合计：¥398.00", shown(create, R.id.tv_price));

        create.findViewById(R.id.btn_ok).performClick();
        waitFor(create::isFinishing);
        Intent pay = shadowOf(create).getNextStartedActivity();
        assertEquals(1, pay.getIntExtra("stype", -1));
        assertEquals(lastOrder(uid, 1).getString("out_trade_no"), pay.getStringExtra("outTradeNo"));
    }

    @Test
    public void createAQuickOrderForSelfPickup() {
        String uid = login().getSeqid();
        // A quick card for product 2, colour A02, 20 m, fee 0. The "result" field is the quick
        // order number passed in the intent below.
        String no = post("addquickcard", "user_id", uid, "proids", "[2]", "color_vs", "[\"A02\"]", "roll_lengths", "[20]",
                "unit_fees", "[0]").getString("result");
        CreateFzhiOrderActivity create = launch(CreateFzhiOrderActivity.class, new Intent()
                .putExtra("card_ids", "").putExtra("order_type", "1").putExtra("quick_order_no", no));
        // The test accepts either shop name for this product.
        waitFor(() -> shows(create, "店铺：杭州丝绸面料行") || shows(create, "店铺：柯桥纺织城"));
        create.findViewById(R.id.sw_sf).performClick();
        create.findViewById(R.id.btn_ok).performClick();
        waitFor(create::isFinishing);
        JSONObject order = lastOrder(uid, 0);
        // order_type comes from the intent extra. sw_sf was toggled once, and the order stores tpr
        // 1 with an express_fee of 0.0.
        assertEquals("1|1|0.0", order.getString("order_type") + "|" + order.getString("tpr") + "|" + order.getString("express_fee"));
    }
}
