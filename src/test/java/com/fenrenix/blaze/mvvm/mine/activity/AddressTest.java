/*
 * Tests the address list, add and edit screens against the test server. addAddress writes an
 * address straight through the updateaddr endpoint and reads back the list through myaddress. Each
 * test drives the screens through the UI, then reads the server back to confirm what was stored.
 * The addAddress and row helpers are also used by CreateOrderTest. Each test logs in first to get
 * the uid that every server call needs.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.tools.AppSharedUtil;

import org.junit.Test;

/** Jobs 6.1-6.4: list, add, edit, set default and delete addresses. */
public class AddressTest extends AppTestCase {

    /** Saves an address straight on the server (as a second device); returns the user's addresses. */
    static JSONArray addAddress(String uid, String name) {
        // stype 0 with add_id 0 creates a new address. The editAnAddress test expects region codes
        // 2/21/211 to show as 浙江省 杭州市 西湖区.
        post("updateaddr", "user_id", uid, "stype", "0", "add_id", "0", "get_name", name, "phone", "13900139000",
                "province", "2", "city", "21", "area", "211", "address", "文三路100号");
        return post("myaddress", "user_id", uid).getJSONArray("result");
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static View row(AddressActivity activity, int position) {
        ListView list = activity.findViewById(R.id.lv_address);
        // getChildAt counts only laid-out rows from the first visible one, so the adapter position
        // is shifted. The result is null for a row that is off screen.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Drags a wheel up by one item, as a finger does. */
    private static void nextItem(View wheel) {
        // The drag distance is 18 × 2.4 sp converted to pixels, which the test uses as one wheel
        // item. The events move from y=100 to 100−h and all share the timestamp t.
        float h = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18 * 2.4f, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 - h, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 - h, 0));
    }

    @Test
    public void addAnAddressWithThePicker() {
        String uid = login().getSeqid();
        AddressActivity list = launch(AddressActivity.class, new Intent());
        waitFor(() -> shows(list, "暂无数据"));
        click(list, "新增收货地址");
        AddAddressActivity add = follow(list, AddAddressActivity.class);
        // Opening the add screen leaves region data version 1 in shared preferences.
        assertEquals(1, (int) AppSharedUtil.get(add, "RegionVer", 0));

        type(add, R.id.edt_name, "小王");
        // A ten-digit phone number fails the format check. Phone is checked before area, so the
        // area error only shows once the number is fixed.
        type(add, R.id.edt_phone, "1390013900");
        type(add, R.id.edt_address, "新港东路88号");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("手机号格式不正确", toast());
        type(add, R.id.edt_phone, "13900139000");
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择地区", toast());

        add.findViewById(R.id.tv_area).performClick();
        // Moving the first wheel one step changes the province. The saved row then holds codes
        // 3/31/311, and stype 1 for this first address.
        nextItem(add.findViewById(R.id.options1));
        assertTrue(shows(add, "选择地区"));
        click(add, "确定");
        assertEquals("广东省 广州市 海珠区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        add.findViewById(R.id.btn_submit).performClick();
        // Submitting closes the add screen; the list screen then reloads and shows the new name.
        waitFor(add::isFinishing);

        waitFor(() -> shows(list, "姓名：小王"));
        JSONObject saved = post("myaddress", "user_id", uid).getJSONArray("result").getJSONObject(0);
        assertEquals("3|31|311|新港东路88号|1", saved.getString("province") + "|" + saved.getString("city") + "|"
                + saved.getString("area") + "|" + saved.getString("address") + "|" + saved.getString("stype"));
    }

    @Test
    public void editAnAddress() {
        String uid = login().getSeqid();
        addAddress(uid, "小王");
        AddressActivity list = launch(AddressActivity.class, new Intent());
        waitFor(() -> shows(list, "姓名：小王"));
        row(list, 0).findViewById(R.id.btn_edt).performClick();
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        assertEquals("浙江省 杭州市 西湖区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());

        // "文三路" alone is rejected as too simple, while "文三路200号" passes. The area is not touched,
        // so it stays 211.
        type(edit, R.id.edt_address, "文三路");
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("详细地址内容太简单", toast());
        type(edit, R.id.edt_name, "小李");
        type(edit, R.id.edt_address, "文三路200号");
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);

        waitFor(() -> shows(list, "姓名：小李"));
        JSONObject saved = post("myaddress", "user_id", uid).getJSONArray("result").getJSONObject(0);
        assertEquals("小李|文三路200号|211", saved.getString("get_name") + "|" + saved.getString("address") + "|" + saved.getString("area"));
    }

    @Test
    public void setDefaultThenDeleteAfterConfirm() {
        String uid = login().getSeqid();
        addAddress(uid, "小王");
        addAddress(uid, "小李");
        AddressActivity list = launch(AddressActivity.class, new Intent());
        waitFor(() -> shows(list, "姓名：小李"));

        // This assumes the list and the server's myaddress array share the same order: list row 1
        // is server index 1.
        row(list, 1).findViewById(R.id.check_default).performClick();
        waitFor(() -> post("myaddress", "user_id", uid).getJSONArray("result").getJSONObject(1).getIntValue("stype") == 1);

        // Row 0 is 小王, as the final check shows. 暂时放弃 only closes the confirmation; 立刻删除 deletes
        // the address.
        row(list, 0).findViewById(R.id.btn_del).performClick();
        assertTrue(shows(list, "您确定要删除此条收货信息？"));
        click(list, "暂时放弃");
        assertFalse(shows(list, "您确定要删除此条收货信息？"));
        row(list, 0).findViewById(R.id.btn_del).performClick();
        click(list, "立刻删除");
        waitFor(() -> !shows(list, "姓名：小王"));
        JSONArray left = post("myaddress", "user_id", uid).getJSONArray("result");
        assertEquals(1, left.size());
        assertEquals("小李", left.getJSONObject(0).getString("get_name"));
    }
}
