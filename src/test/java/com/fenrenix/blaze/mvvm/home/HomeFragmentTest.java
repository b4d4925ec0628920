/*
 * Robolectric tests for the home page inside MainActivity. They cover the advert banners, the menu
 * and picture grids, the goods grid and the category pager with its two tab strips, and they check
 * which screen and which intent extras each tap leads to. Helpers from MainActivityTest start the
 * activity, tap a child by its text, find views and read the next started intent. seed changes the
 * server's data before start, so a test can hide a category or retarget a menu link. The local
 * helpers reach into the pager's fragments to count the goods on each category page.
 */
package com.fenrenix.blaze.mvvm.home;

import static com.fenrenix.blaze.mvvm.MainActivityTest.find;
import static com.fenrenix.blaze.mvvm.MainActivityTest.seed;
import static com.fenrenix.blaze.mvvm.MainActivityTest.start;
import static com.fenrenix.blaze.mvvm.MainActivityTest.started;
import static com.fenrenix.blaze.mvvm.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.MainActivity;
import com.fenrenix.blaze.mvvm.account.activity.LoginActivity;
import com.fenrenix.blaze.mvvm.base.ComFragmentAdapter;
import com.fenrenix.blaze.mvvm.category.activity.GoodsSearchActivity;
import com.fenrenix.blaze.mvvm.goods.activity.FzhiGoodDetailActivity;
import com.fenrenix.blaze.mvvm.home.acivity.ClothCategoryActivity;
import com.fenrenix.blaze.mvvm.home.acivity.QuicklyOrderActivity;
import com.fenrenix.blaze.mvvm.home.acivity.SeckillActivity;
import com.fenrenix.blaze.mvvm.home.acivity.ThreeCategoryActivity;
import com.fenrenix.blaze.mvvm.mine.activity.CustomMadeActivity;
import com.fenrenix.blaze.mvvm.mine.activity.WfPayActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 3.1: the home page (HomeFragment, HomeGoodsDataFragment) and where its taps lead. */
public class HomeFragmentTest extends AppTestCase {

    private static ViewPager pager(MainActivity main) {
        // The pager holding one goods page per visible category.
        return main.findViewById(R.id.viewPagerGood);
    }

    /** The goods list of page i of the category pager. */
    private static RecyclerView page(MainActivity main, int i) {
        // This works only if the adapter's getItem returns the fragment already shown, because a
        // fragment's getView is null until its view exists.
        return ((ComFragmentAdapter) pager(main).getAdapter()).getItem(i).getView().findViewById(R.id.recycler_view);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The goods counts of the category pages the pager holds, smallest first. */
    private static String counts(ViewPager pager) {
        // Only pages the pager has attached as children are counted. A page with no adapter yet
        // counts as 0.
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView.Adapter<?> goods = ((RecyclerView) pager.getChildAt(i).findViewById(R.id.recycler_view)).getAdapter();
            counts.add(goods == null ? 0 : goods.getItemCount());
        }
        // Sorting makes the result independent of the order in which pages were attached; the full
        // seed gives "[4, 6, 10, 15]".
        Collections.sort(counts);
        return counts.toString();
    }

    private static int seqid(Intent intent) {
        // Returns 0 when the intent has no seqid.
        return intent.getIntExtra("seqid", 0);
    }

    @Test
    public void homePageShowsAdvertsMenuPicturesGoodsAndCategoryPages() {
        MainActivity main = start();
        // getRealCount counts the adverts themselves: two on top and one at the bottom.
        assertEquals(2, ((Banner<?, ?>) main.findViewById(R.id.top_banner)).getRealCount());
        assertEquals(1, ((Banner<?, ?>) main.findViewById(R.id.bottom_banner)).getRealCount());
        GridView menu = main.findViewById(R.id.gv_menu), pics = main.findViewById(R.id.gv_pic);
        assertEquals(8, menu.getChildCount());
        assertEquals(4, pics.getChildCount());
        for (GridView grid : new GridView[]{menu, pics}) {
            View last = grid.getChildAt(grid.getChildCount() - 1);
            // Each grid must be tall enough that its last item is not cut off.
            assertTrue(last.getBottom() <= grid.getHeight());
        }
        assertEquals(6, count(main.findViewById(R.id.gv_good)));
        ViewPager pager = pager(main);
        assertEquals(4, pager.getAdapter().getCount());
        // The first category page loads 15 goods and the second loads 10.
        assertEquals(15, count(page(main, 0)));
        assertEquals(10, count(page(main, 1)));
        ((SmartRefreshLayout) page(main, 0).getParent()).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Loading more adds 5 to the first page, for 20.
        waitFor(() -> count(page(main, 0)) == 20);
        ((SmartRefreshLayout) page(main, 0).getParent()).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A second load-more finds nothing new; the extra idle gives any late reply time to change
        // the count.
        idle(1000);
        assertEquals(20, count(page(main, 0)));
    }

    @Test
    public void tabStripsSwitchPagesAndOneIsPinnedWhenScrolledUp() {
        MainActivity main = start();
        View strip = main.findViewById(R.id.magicIndicator), pinned = main.findViewById(R.id.magic_indicator_title);
        // The third tab, at index 2, selects pager page 2.
        tap(strip, "丝绸");
        idle(300);
        assertEquals(2, pager(main).getCurrentItem());
        NestedScrollView scroll = main.findViewById(R.id.scrollViewHome);
        // Scrolling to the bottom of the content makes the pinned strip appear.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        idle(300);
        assertEquals(View.VISIBLE, pinned.getVisibility());
        // The pinned strip mirrors the selection, showing the chosen tab in #D32C1B.
        assertEquals(Color.parseColor("#D32C1B"), find(pinned, "丝绸").getCurrentTextColor());
        tap(pinned, "化纤");
        idle(300);
        assertEquals(3, pager(main).getCurrentItem());
        // A tap on the pinned strip also updates the colours of the main strip.
        assertEquals(Color.parseColor("#D32C1B"), find(strip, "化纤").getCurrentTextColor());
        assertEquals(Color.parseColor("#272A2B"), find(strip, "丝绸").getCurrentTextColor());
        scroll.scrollTo(0, 0);
        idle(300);
        // Scrolling back to the top hides the pinned strip again.
        assertEquals(View.GONE, pinned.getVisibility());
    }

    @Test
    public void tapsOpenDetailSearchCategoriesAndLoginFirstWhereNeeded() {
        MainActivity main = start();
        ViewGroup banner = ((Banner<?, ?>) main.findViewById(R.id.top_banner)).getViewPager2();
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, seqid(started(main, FzhiGoodDetailActivity.class)));
        tap(main.findViewById(R.id.gv_good), "雪纺印花面料");
        assertEquals(15, seqid(started(main, FzhiGoodDetailActivity.class)));
        tap(page(main, 2), "真丝素绉缎面料");
        assertEquals(11, seqid(started(main, FzhiGoodDetailActivity.class)));
        main.findViewById(R.id.btn_search).performClick();
        Intent search = started(main, GoodsSearchActivity.class);
        // The search button passes stype 2 and thirdId 0.
        assertEquals(2, search.getIntExtra("stype", -1));
        assertEquals(0, search.getIntExtra("thirdId", -1));

        GridView pics = main.findViewById(R.id.gv_pic);
        // Each picture leads somewhere different: a sub-category page, a search with thirdId 21,
        // or product 15.
        pics.performItemClick(pics.getChildAt(0), 0, 0);
        Intent three = started(main, ThreeCategoryActivity.class);
        assertEquals("棉布", three.getStringExtra("titleStr"));
        assertEquals(1, three.getIntExtra("twoId", 0));
        pics.performItemClick(pics.getChildAt(1), 1, 1);
        search = started(main, GoodsSearchActivity.class);
        assertEquals(21, search.getIntExtra("thirdId", 0));
        assertEquals(0, search.getIntExtra("stype", -1));
        pics.performItemClick(pics.getChildAt(2), 2, 2);
        assertEquals(15, seqid(started(main, FzhiGoodDetailActivity.class)));

        View menu = main.findViewById(R.id.gv_menu);
        // These three menu entries send a logged-out user to login first; after login() the same
        // taps open their own screens.
        for (String title : new String[]{"我的钱包", "来样定做", "快速下单"}) {
            tap(menu, title);
            started(main, LoginActivity.class);
        }
        tap(menu, "限时秒杀");
        started(main, SeckillActivity.class);
        tap(menu, "服装搭配");
        started(main, ClothCategoryActivity.class);
        tap(menu, "丝绸面料");
        three = started(main, ThreeCategoryActivity.class);
        assertEquals("丝绸面料", three.getStringExtra("titleStr"));
        assertEquals(2, three.getIntExtra("twoId", 0));
        login();
        tap(menu, "我的钱包");
        started(main, WfPayActivity.class);
        tap(menu, "来样定做");
        started(main, CustomMadeActivity.class);
        tap(menu, "快速下单");
        started(main, QuicklyOrderActivity.class);
    }

    @Test
    public void menuSearchLinkOpensSearchWithResults() {
        // Menu item 7 is given the search link "3_31" before the page starts.
        seed(server, s -> s.getJSONArray("menus").getJSONObject(7).put("m_mark", "3_31"));
        MainActivity main = start();
        tap(main.findViewById(R.id.gv_menu), "化纤面料");
        GoodsSearchActivity search = follow(main, GoodsSearchActivity.class);
        // The search screen must list goods that match the link.
        waitFor(() -> shows(search, "涤纶春亚纺面料"));
    }

    @Test
    public void hiddenCategoryGetsNeitherTabNorPage() {
        // Setting show_app to 0 hides the second category.
        seed(server, s -> s.getJSONArray("fzhiClasses").getJSONObject(1).put("show_app", 0));
        MainActivity main = start();
        // The hidden category loses both its page and its tab, so the later tab moves to index 2.
        assertEquals(3, pager(main).getAdapter().getCount());
        assertTrue(find(main.findViewById(R.id.magicIndicator), "丝绸") == null);
        tap(main.findViewById(R.id.magicIndicator), "化纤");
        waitFor(() -> count(page(main, 2)) == 4);
        assertTrue(find(page(main, 2), "涤纶春亚纺面料") != null);
    }

    @Test
    public void categoryPagesStayRightAfterTabSwitchAndRecreation() {
        // A controller is built by hand so that the activity can be recreated later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        waitFor(() -> "[4, 6, 10, 15]".equals(counts(pager(controller.get()))));
        tap(controller.get().findViewById(R.id.ll_category), "分类");
        idle(100);
        tap(controller.get().findViewById(R.id.ll_home), "首页");
        idle(100);
        tap(controller.get().findViewById(R.id.magicIndicator), "丝绸");
        assertEquals(2, pager(controller.get()).getCurrentItem());
        // After recreation the pages must still hold the same counts, and tabs must still map to
        // the right pages.
        controller.recreate();
        MainActivity main = controller.get();
        waitFor(() -> shows(main, "全部") && "[4, 6, 10, 15]".equals(counts(pager(main))));
        tap(main.findViewById(R.id.magicIndicator), "化纤");
        assertEquals(3, pager(main).getCurrentItem());
    }
}
