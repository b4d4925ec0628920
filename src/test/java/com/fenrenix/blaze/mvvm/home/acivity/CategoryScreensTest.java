/*
 * Robolectric tests for the clothing category screen and the textile sub-category screen. Each is
 * opened from the home page or launched directly. Choosing a first-level entry fills a grid, and
 * tapping a grid item starts GoodsSearchActivity, whose stype and thirdId extras are checked.
 * Seeded data covers empty states, and a reset server with a pull-to-refresh shows that the list
 * loads again.
 */
package com.fenrenix.blaze.mvvm.home.acivity;

import static com.fenrenix.blaze.mvvm.MainActivityTest.find;
import static com.fenrenix.blaze.mvvm.MainActivityTest.seed;
import static com.fenrenix.blaze.mvvm.MainActivityTest.start;
import static com.fenrenix.blaze.mvvm.MainActivityTest.started;
import static com.fenrenix.blaze.mvvm.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.MainActivity;
import com.fenrenix.blaze.mvvm.category.activity.GoodsSearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;

/** Jobs 3.2 and 3.3: clothing categories and a textile sub-category, reached from the home page. */
public class CategoryScreensTest extends AppTestCase {

    @Test
    public void clothingMenuOpensClothCategories() {
        MainActivity main = start();
        tap(main.findViewById(R.id.gv_menu), "服装搭配");
        ClothCategoryActivity cloth = follow(main, ClothCategoryActivity.class);
        // Both the first-level list and its grid must be loaded before any tap.
        waitFor(() -> shows(cloth, "男装") && shows(cloth, "连衣裙"));
        View grid = cloth.findViewById(R.id.gridview);
        tap(cloth.findViewById(R.id.lv_one), "男装");
        idle(100);
        // Choosing the second entry replaces the grid contents, so an item from the first entry is
        // gone.
        assertNull(find(grid, "衬衫"));
        tap(grid, "T恤");
        Intent search = started(cloth, GoodsSearchActivity.class);
        assertEquals(1, search.getIntExtra("stype", -1));
        // A clothing grid item searches with stype 1 and that item's id, 61.
        assertEquals(61, search.getIntExtra("thirdId", 0));
    }

    @Test
    public void clothCategoryWithoutChildrenShowsEmpty() {
        // An empty threeClothesList for the second entry makes its grid empty.
        seed(server, s -> s.getJSONArray("clothClasses").getJSONObject(1).put("threeClothesList", ""));
        ClothCategoryActivity cloth = launch(ClothCategoryActivity.class, new Intent());
        waitFor(() -> shows(cloth, "男装") && shows(cloth, "连衣裙"));
        tap(cloth.findViewById(R.id.lv_one), "男装");
        idle(100);
        text(cloth, "暂无数据");
    }

    @Test
    public void pictureGridOpensTextileSubCategory() {
        MainActivity main = start();
        GridView pics = main.findViewById(R.id.gv_pic);
        // The first picture opens the textile sub-category screen, titled by the picture.
        pics.performItemClick(pics.getChildAt(0), 0, 0);
        ThreeCategoryActivity three = follow(main, ThreeCategoryActivity.class);
        waitFor(() -> shows(three, "斜纹棉布"));
        text(three, "棉布");
        tap(three.findViewById(R.id.gridview), "平纹棉布");
        Intent search = started(three, GoodsSearchActivity.class);
        // A textile grid item searches with stype 0 and its id, 11.
        assertEquals(0, search.getIntExtra("stype", -1));
        assertEquals(11, search.getIntExtra("thirdId", 0));
    }

    @Test
    public void hiddenSubCategoryShowsEmptyAndPullReloads() {
        // Hides the third textile category, so the sub-category screen starts empty.
        seed(server, s -> s.getJSONArray("fzhiClasses").getJSONObject(2).put("show_app", 0));
        ThreeCategoryActivity three = launch(ThreeCategoryActivity.class, new Intent()
                .putExtra("titleStr", "化纤面料").putExtra("twoId", 3));
        waitFor(() -> shows(three, "暂无数据"));
        // The test expects the reset data to list the sub-category again once it refreshes.
        server.reset();
        ((SmartRefreshLayout) three.findViewById(R.id.refreshLayout)).autoRefresh();
        // Runs the refresh animation so the reload request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> shows(three, "涤纶"));
    }
}
