/*
 * Drives the Mine tab of MainActivity through Robolectric and checks which screen each list row
 * and header control opens, logged out and logged in. mine() builds the activity, switches to the
 * tab and stores the controller and ListView in fields. row, title and header all read those
 * fields, so mine() must run first in every test that uses them. started() removes the next
 * started intent from the shadow's queue, so each check sees only the intent from the click just
 * before it. Other tests cover logging out, the about page and the logistics page.
 */
package com.fenrenix.blaze.mvvm.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.mvvm.MainActivity;
import com.fenrenix.blaze.mvvm.account.activity.AccountSafeActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.WebActivity;
import com.fenrenix.blaze.mvvm.mine.activity.AboutActivity;
import com.fenrenix.blaze.mvvm.mine.activity.AddressActivity;
import com.fenrenix.blaze.mvvm.mine.activity.ClothOrdersActivity;
import com.fenrenix.blaze.mvvm.mine.activity.CustomMadeActivity;
import com.fenrenix.blaze.mvvm.mine.activity.FzhiOrderDetailActivity;
import com.fenrenix.blaze.mvvm.mine.activity.FzhiOrdersActivity;
import com.fenrenix.blaze.mvvm.mine.model.FzhiParentOrder;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MineJobsTest extends AppTestCase {
    /**
     * Kept so a test can pause and resume the activity after login, which makes the tab show the
     * logged-in rows.
     */
    private ActivityController<MainActivity> main;
    private ListView list;

    /** Starts the app and opens its Mine tab. */
    private MainActivity mine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.ll_mine).performClick();
        // Runs the main looper so work posted by the tab switch finishes before lv_mine is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        list = main.get().findViewById(R.id.lv_mine);
        return main.get();
    }

    private void row(int position) {
        // No row view is passed; the position is used as both the position and the row id.
        list.performItemClick(null, position, position);
    }

    private String title(int position) {
        // Each list item is a Map, and its "title" entry is the shown label.
        return (String) ((Map<?, ?>) list.getItemAtPosition(position)).get("title");
    }

    private void header(int id) {
        // The header controls are reached through the list, because they live inside its header
        // view.
        list.findViewById(id).performClick();
    }

    /** The class of the activity the Mine tab started last, and its "row" extra. */
    private String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The package prefix is stripped and the "row" extra is appended, defaulting to 0. For
        // example, FzhiOrdersActivity with row=2 becomes "FzhiOrdersActivity2".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + intent.getIntExtra("row", 0);
    }

    @Test
    public void mineRowsAndButtonsReachTheirScreens() {
        MainActivity app = mine();
        // Logged out there are 7 entries. Positions 1 to 5 and all four header controls send the
        // user to the login screen, and only position 6 opens AboutActivity.
        assertEquals(7, list.getCount());
        assertEquals("关于我们", title(6));
        for (int position = 1; position <= 5; position++) {
            row(position);
            assertEquals("LoginActivity0", started(app));
        }
        for (int id : new int[]{R.id.btn1, R.id.btn4, R.id.btnHead, R.id.tv_name}) {
            header(id);
            assertEquals("LoginActivity0", started(app));
        }
        row(6);
        assertEquals("AboutActivity0", started(app));

        login();
        // After the pause and resume the list gains an eighth entry, the log-out row at position
        // 7.
        main.pause().resume();
        assertEquals(8, list.getCount());
        assertEquals("退出登录", title(7));
        Class<?>[] targets = {FzhiOrdersActivity.class, ClothOrdersActivity.class, CustomMadeActivity.class,
                AddressActivity.class, AccountSafeActivity.class, AboutActivity.class};
        for (int position = 1; position <= 6; position++) {
            row(position);
            assertEquals(targets[position - 1].getSimpleName() + 0, started(app));
        }
        int[] ids = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btnHead, R.id.tv_name};
        // The three order buttons open the same activity and differ only in the row extra (1 to
        // 3). btn4 opens the pay screen, and the avatar and name open account settings.
        String[] expected = {"FzhiOrdersActivity1", "FzhiOrdersActivity2", "FzhiOrdersActivity3", "WfPayActivity0",
                "AccountSafeActivity0", "AccountSafeActivity0"};
        for (int i = 0; i < ids.length; i++) {
            header(ids[i]);
            assertEquals(expected[i], started(app));
        }
    }

    @Test
    public void logOutFromTheMineMenu() {
        // Logging in before mine() makes the tab render the stored user's name on its first build.
        login();
        MainActivity app = mine();
        TextView name = app.findViewById(R.id.tv_name);
        assertEquals("小张", name.getText().toString());
        row(7);
        // Cancelling closes the confirm dialog and leaves the stored account in place.
        click(app, "取消");
        assertFalse(shows(app, "退出后不会删除任何历史数据，下次登录依然可以使用该账号。"));
        assertEquals(PHONE, DataBaseHelper.getInstance().fecth(BlazeAccount.class).getPhone());

        row(7);
        click(app, "退出登录");
        assertEquals("退出成功", toast());
        assertFalse(shows(app, "退出后不会删除任何历史数据，下次登录依然可以使用该账号。"));
        // Confirming deletes the stored BlazeAccount, resets the name to the login prompt and
        // drops the list back to 7 rows.
        assertNull(DataBaseHelper.getInstance().fecth(BlazeAccount.class));
        assertEquals("登录", name.getText().toString());
        assertEquals(7, list.getCount());
    }

    @Test
    public void aboutUsLoadsItsPage() {
        MainActivity app = mine();
        row(6);
        AboutActivity about = follow(app, AboutActivity.class);
        // The WebView is found by a depth-first walk under R.id.main rather than by an id.
        WebView web = find(about.findViewById(R.id.main));
        assertEquals("http://shop.vendor.example/mobwap/aboutus", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void logisticsPageFromOrderDetails() {
        login();
        FzhiParentOrder order = new FzhiParentOrder();
        order.setOut_trade_no("T1");
        FzhiOrderDetailActivity detail = launch(FzhiOrderDetailActivity.class,
                new Intent().putExtra("FzhiParentOrder", order));
        detail.findViewById(R.id.btn_wl).performClick();
        WebActivity web = follow(detail, WebActivity.class);
        assertTrue(shows(web, "物流信息"));
        assertEquals("http://shop.example/mobwap/express?trade_no=T1&stype=0",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * Depth-first search of the view tree that returns the first WebView met, or null if there is
     * none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
