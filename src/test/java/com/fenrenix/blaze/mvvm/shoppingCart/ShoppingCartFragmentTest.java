/*
 * Tests of the cart tab in the main screen, whose pager holds a textile cart and a clothes cart,
 * and of the cart screen a product page opens. Cart items are added straight through the server.
 * Each cart fragment's root is then found through the fragment managers, and its checkboxes,
 * bottom total and checkout button are driven. A cart-created broadcast reloads both carts and
 * clears every check.
 */
package com.fenrenix.blaze.mvvm.shoppingCart;

import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.open;
import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.roll;
import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.shown;
import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.MainActivity;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.fenrenix.blaze.mvvm.mine.activity.CreateClothOrderActivity;
import com.fenrenix.blaze.mvvm.mine.activity.CreateFzhiOrderActivity;
import com.fenrenix.blaze.mvvm.shoppingCart.fragment.ClothCartFragment;
import com.fenrenix.blaze.mvvm.shoppingCart.fragment.FzhiCartFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShoppingCartFragmentTest extends AppTestCase {

    private static void addRoll(BlazeAccount account, int product, int crock) {
        // Adds one textile cart item of the given product and crock, with length, unit cost and
        // roll count all zero.
        post("addcart", "user_id", account.getSeqid(), "stype", "0", "pro_id", "" + product,
                "cards", "[{\"crock_id\":" + crock + ",\"r_length\":0,\"unit_cost\":0,\"roll_num\":0,\"order_type\":0}]");
    }

    private static MainActivity cartTab() {
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Switches to the cart tab and idles so its fragments are attached.
        main.findViewById(R.id.ll_shoppingcart).performClick();
        idle(0);
        return main;
    }

    /** The root view of the cart page of this type (in the activity, or in its cart tab). */
    private static View page(FragmentActivity host, Class<? extends Fragment> type) {
        // Looks at top-level fragments and one level of their children, because in the main screen
        // the cart pages sit inside the cart tab's fragment.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return child.getView();
            }
        }
        // Fails the test rather than returning null when no page of that type exists.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String total(View page) {
        // The price is read inside rl_bottom so only the bottom bar's total is taken.
        return ((TextView) page.findViewById(R.id.rl_bottom).findViewById(R.id.tv_price)).getText().toString();
    }

    /** A cart-created broadcast reloads both carts; the reloaded items come unchecked. */
    private static void reload(MainActivity main) {
        main.sendBroadcast(new Intent("NTF_CartCreate"));
        // The idle delivers the broadcast and settle lets the reload requests finish.
        idle(0);
        settle();
    }

    private static void check(View row, int id) {
        row.findViewById(id).performClick();
        // Idles so the next click is not dropped.
        idle(0);
    }

    @Test
    public void cartTabShowsBothCartsAndChecksOut() {
        BlazeAccount account = login();
        addRoll(account, 1, 101);
        addRoll(account, 2, 202);
        post("addcart", "user_id", account.getSeqid(), "stype", "1", "pro_id", "501", "vs_id", "50111", "vc_v", "白色", "buys", "2", "state", "1");
        MainActivity main = cartTab();
        View fzhi = page(main, FzhiCartFragment.class);
        ExpandableListView list = fzhi.findViewById(R.id.listView);
        // The two textile items fill four rows of the expandable list.
        waitFor(() -> list.getCount() == 4);
        idle(100);
        text(main, " 杭州丝绸面料行");
        text(main, "32.00(米)");
        // Checkout with nothing checked only prompts.
        fzhi.findViewById(R.id.btn_ok).performClick();
        text(main, "请您先选择购物车商品！");

        check(list.getChildAt(0), R.id.check_group);
        assertEquals("¥400.00", total(fzhi));
        check(list.getChildAt(3), R.id.check_shop);
        // Checking row 3 adds the second item: 960.00 - 400.00 = 560.00.
        assertEquals("¥960.00", total(fzhi));
        CheckBox all = fzhi.findViewById(R.id.check_all);
        // With every item checked, the select-all box becomes checked by itself.
        assertTrue(all.isChecked());
        // Select-all toggles: off gives 0.00, and on again restores 960.00.
        all.performClick();
        assertEquals("¥0.00", total(fzhi));
        all.performClick();
        assertEquals("¥960.00", total(fzhi));
        fzhi.findViewById(R.id.btn_ok).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateFzhiOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("", order.getStringExtra("quick_order_no"));
        String ids = order.getStringExtra("card_ids");
        // card_ids is a JSON array of the two checked cart ids, and quick_order_no is empty for a
        // cart order.
        assertTrue(ids, ids.matches("\\[\\d+,\\d+]"));
        list.getChildAt(1).findViewById(R.id.rl_right).performClick();
        // Tapping a row's right side opens the product with seqid 1.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("seqid", 0));
        reload(main);
        // After the reload nothing is checked, so checkout starts no activity.
        assertEquals("¥0.00", total(fzhi));
        fzhi.findViewById(R.id.btn_ok).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, "服装");
        idle(100);
        ViewPager pages = main.getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment").getView().findViewById(R.id.viewPager);
        // The clothes cart is pager page 1.
        assertEquals(1, pages.getCurrentItem());
        View cloth = page(main, ClothCartFragment.class);
        text(main, "X 2");
        cloth.findViewById(R.id.check_all).performClick();
        assertEquals("¥398.00", total(cloth));
        cloth.findViewById(R.id.btn_ok).performClick();
        order = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateClothOrderActivity.class.getName(), order.getComponent().getClassName());
        // A single clothes item gives a one-id array.
        assertTrue(order.getStringExtra("card_ids").matches("\\[\\d+]"));
        reload(main);
        assertEquals("¥0.00", total(cloth));
    }

    @Test
    public void cartLoadsOnLoginAndAfterAddingToCart() {
        MainActivity main = cartTab();
        ExpandableListView list = page(main, FzhiCartFragment.class).findViewById(R.id.listView);
        idle(300);
        // Before login the cart shows no empty-state text.
        assertFalse(shows(main, "暂无数据"));
        login();
        main.sendBroadcast(new Intent("NTF_Login_Success"));
        // The login broadcast loads the cart, which is empty for the new account.
        waitFor(() -> shows(main, "暂无数据"));

        // a product page's add-to-cart reloads the cart tab (D11)
        FzhiGoodDetailActivity product = open(FzhiGoodDetailActivity.class, 1);
        waitFor(() -> shown(product, R.id.tv_content).equals("纯棉平纹面料"));
        roll(product, 0, 0);
        tap(product, R.id.btn_add);
        // Adding from the product page reloads the tab's cart, which now shows two rows for the
        // one item.
        waitFor(() -> list.getCount() == 2);

        tap(product, R.id.tv_cart);
        ShoppingCartActivity carts = follow(product, ShoppingCartActivity.class);
        ExpandableListView own = page(carts, FzhiCartFragment.class).findViewById(R.id.listView);
        // The cart screen opened from the product has its own textile cart fragment, which lists
        // the same item.
        waitFor(() -> own.getCount() == 2);
        text(carts, "纯棉平纹面料");
    }
}
