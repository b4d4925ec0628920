/*
 * Tests of the pay screen, which launch it with the extras the order-creation screen passes and
 * drive the chosen method through the password keypad. Orders are created by posting to the server
 * first. Afterwards, the order's stored state is read with orderdetail and the balance with fee,
 * which starts at 1000.00.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.account.activity.EditPayPwdActivity;
import com.fenrenix.blaze.tools.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 7.2: pay an order with the wallet (balance or one-click) or hand it to WeChat/Alipay. */
public class PayOrderTest extends AppTestCase {

    /** A textile order of 410.00 (roll 400.00 + express 10.00), made as a second device; returns its number. */
    static String order(String uid) {
        String addr = AddressTest.addAddress(uid, "小王").getJSONObject(0).getString("seqid");
        // Makes the textile cart item whose order, with the 10.0 express_fee, comes to 410.00.
        String id = CreateOrderTest.cart(uid, false);
        return post("createorder", "user_id", uid, "stype", "0", "order_type", "0", "addr_id", addr, "card_ids", "[" + id + "]",
                "express_fee", "10.0", "tpr", "0", "is_askinv", "0", "remark", "", "quick_order_no", "").getString("result");
    }

    /** The pay screen as CreateFzhiOrderActivity starts it. */
    static PayOrderActivity payScreen(String no) {
        PayOrderActivity pay = launch(PayOrderActivity.class, new Intent().putExtra("stype", 0).putExtra("cardIds", "[1]").putExtra("outTradeNo", no));
        // Waiting for the total confirms the order has loaded before any payment is tried.
        waitFor(() -> CreateOrderTest.shown(pay, R.id.tv_price).equals("合计：¥410.00"));
        return pay;
    }

    /** Types on the pay popup's keypad, a frame apart (ButterKnife takes one click a frame). */
    static void keypad(PayOrderActivity pay, String digits) {
        for (char c : digits.toCharArray()) {
            // Idling before each digit lets the previous click's frame pass; otherwise repeated
            // digits such as the six 1s in a wrong password would be dropped.
            shadowOf(Looper.getMainLooper()).idle();
            click(pay, String.valueOf(c));
        }
    }

    static void payWithPassword(PayOrderActivity pay, String password) {
        pay.findViewById(R.id.btn_submit).performClick();
        // Submitting with a wallet method opens the password popup, and the test fails at once if
        // it did not.
        assertTrue(shows(pay, "请输入支付密码"));
        keypad(pay, password);
    }

    static JSONObject stored(String uid, String no) {
        // Reads the server's copy of the order, whose result holds the pay_state, pay_type and
        // clear_type the tests check.
        return post("orderdetail", "user_id", uid, "out_trade_no", no, "stype", "0", "order_type", "1").getJSONObject("result");
    }

    @Test
    public void payFromTheBalance() {
        String uid = login().getSeqid();
        String no = order(uid);
        PayOrderActivity pay = payScreen(no);
        // The balance is shown here with one decimal, 1000.0.
        assertEquals("(余额：¥1000.0)", CreateOrderTest.shown(pay, R.id.tv_fee));
        pay.findViewById(R.id.check_ye).performClick();

        pay.findViewById(R.id.btn_submit).performClick();
        // Pressing delete before any digit is typed must leave the entry usable for the keypad
        // input that follows.
        pay.findViewById(R.id.tv_del).performClick();
        keypad(pay, "111111");
        // A wrong password brings an error dialog, which must be dismissed before trying again.
        waitFor(() -> shows(pay, "支付密码错误"));
        click(pay, "确定");
        payWithPassword(pay, PAY_PWD);
        waitFor(() -> shows(pay, "支付成功"));
        click(pay, "确定");
        waitFor(pay::isFinishing);

        JSONObject order = stored(uid, no);
        assertEquals("1|3|0", order.getString("pay_state") + "|" + order.getString("pay_type") + "|" + order.getString("clear_type"));
        // 1000.00 - 410.00 = 590.00 after the order is paid from the balance.
        assertEquals("590.00", post("fee", "user_id", uid, "pwd", MD5Util.md5(PWD)).getString("result"));
    }

    @Test
    public void oneClickIsTheDefaultAndSettlesWithClearType1() {
        String uid = login().getSeqid();
        String no = order(uid);
        PayOrderActivity pay = payScreen(no);
        pay.findViewById(R.id.check_ye).performClick();
        // The idle lets ButterKnife accept the next click, so one-click (check_yj) is chosen after
        // balance.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.check_yj).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        click(pay, "忘记密码？");
        // Forgot-password closes the password popup and opens the screen for changing the pay
        // password.
        assertFalse(shows(pay, "请输入支付密码"));
        assertEquals(EditPayPwdActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        payWithPassword(pay, PAY_PWD);
        waitFor(() -> shows(pay, "支付成功"));
        // Paying by one-click stores clear_type 1, where the balance path stores 0.
        assertEquals("1", stored(uid, no).getString("clear_type"));
    }

    @Test
    public void anOrderThatDidNotLoadIsNotPaid() {
        login();
        // T404 is an order number with no order behind it, so the screen's load fails.
        PayOrderActivity pay = launch(PayOrderActivity.class, new Intent().putExtra("stype", 0).putExtra("outTradeNo", "T404"));
        settle();
        pay.findViewById(R.id.check_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.btn_submit).performClick();
        // Even with WeChat chosen, submitting without a loaded order only toasts.
        assertEquals("订单加载失败", toast());
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() {
        String uid = login().getSeqid();
        String no = order(uid);
        PayOrderActivity pay = payScreen(no);
        pay.findViewById(R.id.check_wx).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "支付未完成".equals(toast()));
        // The idle lets the next click through after the WeChat attempt.
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.check_aliay).performClick();
        pay.findViewById(R.id.btn_submit).performClick();
        // Alipay, like WeChat, asks for no wallet password.
        assertFalse(shows(pay, "请输入支付密码"));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(pay.isFinishing());
        // Neither outside channel marks the order paid.
        assertEquals("0", stored(uid, no).getString("pay_state"));
    }
}
