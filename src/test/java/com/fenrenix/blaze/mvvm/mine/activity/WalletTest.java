/*
 * Tests of the wallet screen, its full record list and recharge. Records are made by paying quick
 * orders from the wallet straight through the server. The screens are then opened from the mine
 * tab or launched directly, rows are counted without list headers, and paging and animations are
 * driven through the refresh layout and the main looper. Recharge tests read the trades the server
 * recorded by reflection and confirm the wallet balance does not change.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.mvvm.MainActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.mine.model.Wallet;
import com.fenrenix.blaze.tools.MD5Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** 8.1-8.3: the wallet, all its records, recharge. */
public class WalletTest extends AppTestCase {

    @Test
    public void walletFromMineShowsBalanceLevelAndRecords() {
        // Launched with nobody logged in, the wallet toasts and closes itself.
        WfPayActivity loggedOut = launch(WfPayActivity.class, new Intent());
        assertEquals("没有登录", toast());
        assertTrue(loggedOut.isFinishing());

        BlazeAccount account = login();
        payFromWallet(account, 1);
        WfPayActivity wallet = openWallet();
        waitFor(() -> shows(wallet, "订单支付"));
        settle();
        animate();
        // 982.00 = 1000.00 - 18.00 for one quick order, reached once settle and animate let the
        // number animation finish.
        assertTrue(shows(wallet, "982.00"));
        assertTrue(shows(wallet, "用户级别：实时会员"));
        // Two records: the registration credit and the one payment.
        assertEquals(2, rows(wallet));
        assertTrue(shows(wallet, "-18.00"));
        // The balance shown is also written to the account kept in the local database.
        assertEquals("982.00", DataBaseHelper.getInstance().fecth(BlazeAccount.class).getFee());
        // a load-more that fails ends, and the next one may start
        server.stop();
        RefreshLayout refresh = wallet.findViewById(R.id.refreshLayout);
        // Both calls must start a load-more: the first fails with the server down and must end so
        // the second can begin.
        assertTrue(refresh.autoLoadMore());
        animate();
        settle();
        animate();
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void allRecordsComeInPagesOf15() {
        BlazeAccount account = login();
        // 15 payments plus the registration credit make 16 records, one more than a page.
        payFromWallet(account, 15);
        WfPayActivity wallet = openWallet();
        waitFor(() -> rows(wallet) == 15);
        click(wallet, "全部记录");
        AllPayActivity all = follow(wallet, AllPayActivity.class);
        waitFor(() -> rows(all) == 15);
        RefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        animate();
        waitFor(() -> rows(all) == 16);
        animate();
        // Position 15 holds the sixteenth record, and the registration credit comes last.
        Wallet last = (Wallet) ((ListView) all.findViewById(R.id.listView)).getItemAtPosition(15);
        assertEquals("注册赠送", last.getPay_desc());
        // a page shorter than 15 was the last one; a refresh starts again at page 1
        assertFalse(refresh.autoLoadMore());
        refresh.autoRefresh();
        animate();
        waitFor(() -> rows(all) == 15);
        // the list is scrolled while a refresh waits for its reply
        ListView list = all.findViewById(R.id.listView);
        ((SmartRefreshLayout) refresh).setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                list.scrollListBy(500);
            }
        });
        animate();
        // A refresh started while the list is being scrolled still reloads just page 1, 15 rows.
        assertTrue(refresh.autoRefresh());
        animate();
        waitFor(() -> rows(all) == 15);
    }

    @Test
    public void loadMoreAfterAnErrorReplyAsksForTheSamePage() {
        BlazeAccount account = login();
        payFromWallet(account, 15);
        AllPayActivity all = launch(AllPayActivity.class, new Intent());
        waitFor(() -> rows(all) == 15);
        // After the reset, the next load-more gets an error reply instead of data.
        server.reset();
        RefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        animate();
        settle();
        animate();
        // Re-creates the account and its 15 payments, so page 2 again holds one record; 16 rows
        // appear only if the failed page 2 is asked for again rather than page 3.
        payFromWallet(login(), 15);
        assertTrue(refresh.autoLoadMore());
        animate();
        waitFor(() -> rows(all) == 16);
    }

    @Test
    public void allRecordsOfferARetryWhenTheServerIsAway() {
        login();
        server.stop();
        AllPayActivity all = launch(AllPayActivity.class, new Intent());
        waitFor(() -> shows(all, "加载失败，点击重试"));
        // Restarts the server and registers PHONE again with the SMS code it issued, so the retry
        // finds one record.
        server = StandInServer.start(8360);
        post("getcode", "phone", PHONE, "stype", "0");
        post("regist", "phone", PHONE, "scode", server.smsCode(PHONE), "pwd", PWD, "paypwd", PAY_PWD, "nickname", "小张");
        ((View) text(all, "加载失败，点击重试").getParent()).performClick();
        waitFor(() -> rows(all) == 1);
        // A fresh account's only record is the 1000.00 registration credit.
        assertTrue(shows(all, "+1000.00"));
    }

    @Test
    public void rechargeFromWalletGoesToWeChatPayAndStaysUnpaid() throws Exception {
        BlazeAccount account = login();
        WfPayActivity wallet = openWallet();
        click(wallet, "充值");
        RechargeFeeActivity recharge = follow(wallet, RechargeFeeActivity.class);
        waitFor(() -> shows(recharge, "当前账户余额：1000.00元"));
        // D15: the channel posted follows check_wx, the pay SDK selectIndex (1 = WeChat) from the start
        assertTrue(((CheckBox) recharge.findViewById(R.id.check_wx)).isChecked());
        assertFalse(((CheckBox) recharge.findViewById(R.id.check_aliay)).isChecked());

        tap(recharge, "立即充值");
        // An empty amount only toasts.
        assertEquals("请输入充值金额", toast());
        ((TextView) recharge.findViewById(R.id.edt_fee)).setText("50");
        tap(recharge, "立即充值");
        // The progress dialog opens while the recharge is posted and must be closed once the
        // outside payment ends unfinished.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在充值...", shadowOf(progress).getMessage().toString());
        waitFor(() -> "支付未完成".equals(toast()));
        assertFalse(progress.isShowing());
        assertFalse(recharge.isFinishing());
        // The server recorded the trade with the WeChat channel and the entered 50, while the
        // wallet balance stays 1000.00.
        JSONObject trade = trades().get(0);
        assertEquals("wx", trade.getString("pay_source"));
        assertEquals(50.0, trade.getDoubleValue("fee"), 0);
        assertEquals("1000.00", post("fee", "user_id", account.getSeqid(), "pwd", MD5Util.md5(PWD)).getString("result"));
    }

    @Test
    public void rechargeAmountIsCheckedByTheServerAndAlipayIsPostedAsAli() throws Exception {
        login();
        RechargeFeeActivity recharge = launch(RechargeFeeActivity.class, new Intent());
        tap(recharge, "支付宝支付");
        // A second tap on Alipay keeps it checked instead of unchecking it.
        tap(recharge, "支付宝支付");
        assertTrue(((CheckBox) recharge.findViewById(R.id.check_aliay)).isChecked());
        assertFalse(((CheckBox) recharge.findViewById(R.id.check_wx)).isChecked());
        ((TextView) recharge.findViewById(R.id.edt_fee)).setText("0");
        tap(recharge, "立即充值");
        // The server rejects an amount of 0, the rejection shows in a dialog, and no trade is
        // recorded.
        waitFor(() -> shows(recharge, "请输入正确的充值金额"));
        assertTrue(trades().isEmpty());
        click(recharge, "确定");
        ((TextView) recharge.findViewById(R.id.edt_fee)).setText("20.5");
        tap(recharge, "立即充值");
        waitFor(() -> "支付未完成".equals(toast()));
        // Alipay is posted as pay_source ali, and the fractional 20.5 goes through to the payment.
        assertEquals("ali", trades().get(0).getString("pay_source"));
    }

    /** A click on a ButterKnife @OnClick view; its debouncing swallows a second click until the looper runs. */
    private static void tap(android.app.Activity activity, String text) {
        click(activity, text);
        idle(0);
    }

    private static WfPayActivity openWallet() {
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_mine).performClick();
        // Gives the mine tab time to show before its wallet entry is clicked.
        idle(100);
        click(main, "我的钱包");
        return follow(main, WfPayActivity.class);
    }

    /** Pays n quick orders of 1 m of fabric 1 (18.00 each) from the wallet, as a second device. */
    private static void payFromWallet(BlazeAccount account, int n) {
        String user = account.getSeqid();
        for (int i = 0; i < n; i++) {
            // Each pass makes a quick order from a one-item quick cart (order_type 1 with the
            // quick_order_no addquickcard returns) and pays it from the wallet.
            String quick = post("addquickcard", "user_id", user, "proids", "[1]", "color_vs", "[\"A01\"]", "roll_lengths", "[\"1\"]").getString("result");
            String no = post("createorder", "user_id", user, "stype", "0", "order_type", "1", "quick_order_no", quick, "tpr", "1").getString("result");
            JSONObject paid = post("pay", "user_id", user, "out_trade_no", no, "order_type", "0", "pay_source", "wf", "pay_pwd", PAY_PWD);
            // recode 0000 marks success, and the full reply is the failure message.
            assertEquals(paid.toJSONString(), "0000", paid.getString("recode"));
        }
    }

    /** Lets NumAnim (1 s) and the refresh layout's animations run to their end. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int rows(android.app.Activity activity) {
        ListView list = activity.findViewById(R.id.listView);
        // A list with no adapter yet counts as zero rows, and header views are not records, so
        // they are subtracted.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The WeChat/Alipay trades the server has recorded. */
    @SuppressWarnings("unchecked")
    private List<JSONObject> trades() throws Exception {
        // The trades list is private to the server class, so it is read by reflection from the
        // current server instance.
        Field field = StandInServer.class.getDeclaredField("trades");
        field.setAccessible(true);
        return (List<JSONObject>) field.get(server);
    }
}
