/*
 * Opens the category tab from the main activity, checks that choosing a category on the left swaps
 * the sub-categories in the grid and moves the arrow marker, and that tapping a grid item starts a
 * goods search with that item's ids. A second test stops the server so the first load fails,
 * restarts it, and taps the failure text to retry.
 */
package com.fenrenix.blaze.mvvm.category;

import static com.fenrenix.blaze.mvvm.MainActivityTest.find;
import static com.fenrenix.blaze.mvvm.MainActivityTest.start;
import static com.fenrenix.blaze.mvvm.MainActivityTest.started;
import static com.fenrenix.blaze.mvvm.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.MainActivity;
import com.fenrenix.blaze.mvvm.category.activity.GoodsSearchActivity;

import org.junit.Test;

import standin.StandInServer;

/** The category tab: textile categories on the left, their sub-categories in the grid, a tap searches. */
public class CategoryFragmentTest extends AppTestCase {

    @Test
    public void categoryTabListsTextileCategoriesAndSearchesOne() {
        MainActivity main = start();
        tap(main.findViewById(R.id.ll_category), "分类");
        waitFor(() -> shows(main, "化纤") && shows(main, "平纹棉布"));
        View left = main.findViewById(R.id.lv_one), grid = main.findViewById(R.id.gridview);
        // The arrow is a sibling of the category's text inside its row, so it is reached through
        // the text's parent.
        assertEquals(View.VISIBLE, ((View) find(left, "棉布").getParent()).findViewById(R.id.iv_arrow).getVisibility());
        find(grid, "斜纹棉布");
        tap(left, "丝绸");
        idle(100);
        assertNull(find(grid, "平纹棉布"));
        // After choosing another category, the arrow leaves the first row's view.
        assertEquals(View.GONE, ((View) find(left, "棉布").getParent()).findViewById(R.id.iv_arrow).getVisibility());
        find(grid, "真丝缎");
        tap(grid, "雪纺");
        Intent search = started(main, GoodsSearchActivity.class);
        assertEquals(0, search.getIntExtra("stype", -1));
        // The search receives stype 0 and the tapped sub-category's id, 22.
        assertEquals(22, search.getIntExtra("thirdId", 0));
    }

    @Test
    public void failedLoadOffersRetry() {
        MainActivity main = start();
        server.stop();
        try {
            tap(main.findViewById(R.id.ll_category), "分类");
            waitFor(() -> shows(main, "加载失败，点击重试"));
        } finally {
            // In finally, so the server comes back on port 8360 even when the wait fails and later
            // tests still reach it; the field is reassigned because start returns a new server.
            server = StandInServer.start(8360);
        }
        tap(main.getWindow().getDecorView(), "加载失败，点击重试");
        // The tapped failure text must start a new load that now succeeds.
        waitFor(() -> shows(main, "平纹棉布"));
    }
}
