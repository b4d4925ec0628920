/*
 * Robolectric tests for the quick order screen, which finds a product by colour code and collects
 * metre lines into a list. Each check of input raises its own message, starting from empty input.
 * After a valid search and add, submitting starts CreateFzhiOrderActivity with a quick_order_no.
 * The initorder call then reads back the line the server saved under that number. Deleting the
 * only line hides the submit button.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.shown;
import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.mine.activity.CreateFzhiOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class QuicklyOrderActivityTest extends AppTestCase {

    @Test
    public void ordersByColourCode() {
        BlazeAccount account = login();
        QuicklyOrderActivity a = launch(QuicklyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuicklyOrderActivity.class));
        EditText colour = a.findViewById(R.id.edt_color);
        EditText metres = a.findViewById(R.id.edt_m);
        // Messages come in order: no code, a code under 2 characters, an add before any search,
        // then a submit with an empty list.
        tap(a, R.id.btn_search);
        text(a, "请输入色号");
        colour.setText("A");
        tap(a, R.id.btn_search);
        text(a, "色号太短，重新输入!(至少2个字)");
        tap(a, R.id.btn_add);
        text(a, "请根据色号搜索商铺");
        tap(a, R.id.btn_submit);
        text(a, "没有清单可以提交");
        colour.setText("Z99");
        tap(a, R.id.btn_search);
        waitFor(() -> shows(a, "未找到该色号的商品"));

        // The lowercase code finds the product and is shown as A01.
        colour.setText("a01");
        tap(a, R.id.btn_search);
        waitFor(() -> shown(a, R.id.tv_title).equals("纯棉平纹面料"));
        assertEquals("色号:A01, 单价:¥12.50元/米", shown(a, R.id.tv_content));
        assertEquals("开剪价：18.00元/米起", shown(a, R.id.tv_price));
        assertEquals("1-9米:18.0   10-99米:¥15.0   100米以上:¥13.0", shown(a, R.id.tv_prompt));
        metres.setText("2.5");
        tap(a, R.id.btn_add);
        // Metres must be a whole number, and at least 1.
        text(a, "请输入整数类型!");
        metres.setText("0");
        tap(a, R.id.btn_add);
        text(a, "下单米数至少1米");
        metres.setText("12");
        tap(a, R.id.btn_add);
        idle(100);
        // 12 metres in the 10-99 tier: 12 × 15.0 = 180.0 for the line.
        text(a, "180.0");
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit).getVisibility());

        tap(a, R.id.btn_submit);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateFzhiOrderActivity.class.getName(), next.getComponent().getClassName());
        // A quick order passes no cart ids, uses order_type "1", and is identified by
        // quick_order_no.
        assertEquals("", next.getStringExtra("card_ids"));
        assertEquals("1", next.getStringExtra("order_type"));
        String no = next.getStringExtra("quick_order_no");
        JSONObject row = post("initorder", "user_id", account.getSeqid(), "stype", "0", "order_type", "1", "quick_order_no", no)
                .getJSONObject("result").getJSONArray("stores").getJSONObject(0).getJSONArray("list").getJSONObject(0);
        // The saved line keeps the colour code, the length of 12 and the tier price of 15.
        assertEquals("A01 12.0 15.0", row.getString("color_v") + " " + row.getDoubleValue("v_roll_length") + " " + row.getDoubleValue("unit_cost"));
    }

    @Test
    public void deletingTheLastLineHidesSubmit() {
        login();
        QuicklyOrderActivity a = launch(QuicklyOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuicklyOrderActivity.class));
        ((EditText) a.findViewById(R.id.edt_color)).setText("A15");
        tap(a, R.id.btn_search);
        waitFor(() -> shown(a, R.id.tv_title).equals("雪纺印花面料"));
        ((EditText) a.findViewById(R.id.edt_m)).setText("100");
        tap(a, R.id.btn_add);
        idle(100);
        // The line total is 1050.0 for 100 metres, which is 10.5 a metre.
        text(a, "1050.0");
        // tv_5 in the first list row deletes that line.
        a.findViewById(R.id.listView).findViewById(R.id.tv_5).performClick();
        idle(100);
        assertEquals(View.GONE, a.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(shows(a, "1050.0"));
    }
}
