/*
 * Covers the goods search screen: an empty query is refused, a search fills pages of 15 rows as
 * the list is dragged past its end, the sort buttons reorder and reload from the first page, and a
 * row opens the detail screen that suits its product kind. Opened from a category, the list loads
 * at once, while a bare search waits for a query. One test edits the seed so that a product with
 * no pictures must show the default picture.
 */
package com.fenrenix.blaze.mvvm.category.activity;

import static com.fenrenix.blaze.mvvm.MainActivityTest.seed;
import static com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.category.model.GoodSearch;
import com.fenrenix.blaze.mvvm.goods.activity.ClothGoodDetailActivity;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GoodsSearchActivityTest extends AppTestCase {

    /** Drags a list up past its end, as a finger does to load the next page. */
    public static void dragUp(View v) {
        // All events share this down time; their event times step on from it so the move reads as
        // a drag.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 20 px every 10 ms carry the finger 400 px up from 80% of the height, and
        // the up event ends at that same point.
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    private static GoodsSearchActivity open(int stype, int thirdId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchActivity.class);
        return launch(GoodsSearchActivity.class, intent.putExtra("stype", stype).putExtra("thirdId", thirdId));
    }

    private static String first(ListView list) {
        // The row's name is read from the adapter item, not from its view, so it holds even for
        // rows that are not laid out.
        return ((GoodSearch) list.getItemAtPosition(0)).getPro_name();
    }

    private static void search(GoodsSearchActivity a, String key) {
        ((EditText) a.findViewById(R.id.edt_search)).setText(key);
        tap(a, R.id.btn_search);
    }

    @Test
    public void searchSortsPagesAndOpensProduct() {
        GoodsSearchActivity a = open(2, 0);
        ListView list = a.findViewById(R.id.listView);
        search(a, "");
        assertEquals("请输入要搜索的商品名称", toast());
        search(a, "面料");
        // The first page holds 15 rows.
        waitFor(() -> list.getCount() == 15);
        View more = a.findViewById(R.id.refreshLayout);
        // The last row must be in view before the drag, or the refresh layout does not start
        // loading more.
        list.setSelection(14);
        idle(100);
        dragUp(more);
        waitFor(() -> list.getCount() == 20);
        list.setSelection(19);
        idle(100);
        // The second page had only 5 rows, so a drag at the end of the list must not start another
        // load.
        dragUp(more);
        assertFalse(((RefreshLayout) more).isLoading());

        // Each row is {button, label it must then show, expected first product}. A second tap on
        // the same button flips the direction, for example price falling then rising.
        Object[][] sorts = {{R.id.btn_price, "价格↓", "重磅真丝缎面料"}, {R.id.btn_price, "价格↑", "涤纶春亚纺面料"},
                {R.id.btn_num, "销售↓", "涤纶春亚纺面料"}, {R.id.btn_num, "销售↑", "真丝乔其面料"}, {R.id.btn_default, "默认", "纯棉平纹面料"}};
        for (Object[] sort : sorts) {
            tap(a, (Integer) sort[0]);
            // Every sort reloads from the first page, so the count must return to 15.
            waitFor(() -> list.getAdapter().getCount() == 15 && first(list).equals(sort[2]));
            text(a, (String) sort[1]);
        }
        list.setSelection(0);
        idle(100);
        text(a, "整卷 整缸价：¥12.50（米）");
        // A fabric row opens FzhiGoodDetailActivity with its seqid; the clothing row below opens
        // ClothGoodDetailActivity.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FzhiGoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("seqid", 0));

        search(a, "连衣裙");
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ClothGoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra("seqid", 0));

        // After that short result, a new search with more than one page still loads its next page.
        search(a, "面料");
        // The 1-row result must not leave paging switched off for the next search.
        waitFor(() -> list.getCount() == 15);
        list.setSelection(14);
        idle(100);
        dragUp(more);
        waitFor(() -> list.getCount() == 20);
    }

    @Test
    public void categoryListsLoadAtOnceButBareSearchWaits() {
        // Opened with a category, the list loads without a typed search.
        GoodsSearchActivity clothes = open(1, 61);
        ListView list = clothes.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 1 && first(list).equals("纯棉圆领T恤"));
        text(clothes, "¥ 45.00");
        GoodsSearchActivity textiles = open(0, 21);
        ListView fabrics = textiles.findViewById(R.id.listView);
        waitFor(() -> fabrics.getCount() > 0 && first(fabrics).startsWith("真丝"));

        GoodsSearchActivity bare = open(2, 0);
        text(bare, "暂无数据");
        // With no results the sort buttons are disabled.
        assertFalse(bare.findViewById(R.id.btn_price).isEnabled());
    }

    @Test
    public void rowOfProductWithoutPicturesShowsNoOldPicture() {
        // The first clothing product loses its pictures in the server's seed.
        seed(server, s -> s.getJSONArray("clothes").getJSONObject(0).remove("pro_imgs"));
        GoodsSearchActivity a = open(2, 0);
        ListView list = a.findViewById(R.id.listView);
        search(a, "面料");
        // Row 0 must first show a loaded picture, so its view has an old image when it is reused.
        waitFor(() -> list.getCount() == 15 && ((ImageView) list.getChildAt(0).findViewById(R.id.iv_pic)).getDrawable() != null);
        search(a, "连衣裙");
        waitFor(() -> list.getCount() == 1);
        idle(300);
        ImageView picture = list.getChildAt(0).findViewById(R.id.iv_pic);
        // The reused row must fall back to the default picture; ShadowDrawable records the
        // resource id it was made from.
        assertEquals(R.mipmap.icon_defaultpic, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
