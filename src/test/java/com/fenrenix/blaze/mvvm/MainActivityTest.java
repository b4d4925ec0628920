/*
 * Drives the main activity through its launch, bottom tab switching, the double-Back exit and the
 * upgrade offer, and shares view helpers with other test classes. start() launches and waits for
 * the home page. find() and tap() locate and press views by their exact text. started() pops the
 * next started Intent and checks its class. seed() rewrites the server's seed data before a test.
 * screen() prints the texts on screen so a failing run shows what was visible.
 */
package com.fenrenix.blaze.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.mvvm.category.CategoryFragment;
import com.fenrenix.blaze.mvvm.home.HomeFragment;
import com.fenrenix.blaze.mvvm.mine.MineFragment;
import com.fenrenix.blaze.mvvm.shoppingCart.ShoppingCartFragment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import org.junit.Test;

import standin.StandInServer;

/** Job 1.1 (start, tabs, Back) and the upgrade check at start. Also the README's start command. */
public class MainActivityTest extends AppTestCase {

    /** Starts the launcher activity as the system does and waits until the home page has loaded. */
    public static MainActivity start() {
        // Launches with a MAIN intent in the LAUNCHER category, as a home screen tap would, rather
        // than with an empty intent.
        MainActivity main = launch(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Two signs must both hold: the "全部" label, and a known product text inside the goods
        // grid; find returns null until that grid row is laid out and visible.
        waitFor(() -> shows(main, "全部") && find(main.findViewById(R.id.gv_good), "纯棉平纹面料") != null);
        settle();
        idle(300);
        return main;
    }

    /** Restarts the stand-in from an edited copy of its seed (system property standin.seed, cleared again). */
    public static void seed(StandInServer server, Consumer<JSONObject> edit) {
        try {
            // The edit callback works on a parsed JSON tree, so a test can change or remove single
            // keys without rewriting the whole seed.
            JSONObject seed = JSON.parseObject(Files.readString(Path.of("stubs/server/seed.json")));
            edit.accept(seed);
            Path copy = Files.createTempFile("seed", ".json");
            Files.writeString(copy, seed.toJSONString());
            // The property points at the edited temporary copy; the repository's seed.json is
            // never written.
            System.setProperty("standin.seed", copy.toString());
            server.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // In finally, so the property is cleared after success and after an IOException alike
            // and does not outlive this call.
            System.clearProperty("standin.seed");
        }
    }

    /** The shown view under root whose text is exactly this. */
    public static TextView find(View view, String text) {
        // A hidden subtree is cut off at its root, so text inside a GONE or INVISIBLE parent is
        // never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole CharSequence, so "分类" does not match "分类1", and styled
        // text matches on its characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched from last to first, so where two views show the same text, the
            // one drawn on top wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text under root as a finger would: its clickable parent, or its row in a list or grid. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows \"" + text + "\"", view);
        // Climbs until a view has its own click listener or sits directly inside an AdapterView,
        // since list and grid rows usually have no listener of their own.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // A listener, where one is found, takes priority over the row click.
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // The row's adapter position and item id are handed on, so an OnItemClickListener sees
            // the same values a real tap would give.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
    }

    /** The activity that this one started last, checked for its class. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes the Intent from Robolectric's queue, so each started
        // activity is checked once and the next call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The texts of the views that lie on the screen, one a line. */
    private static void screen(View view, StringBuilder out) {
        // getGlobalVisibleRect is false for a view scrolled or clipped fully off screen, so only
        // texts a user could see are listed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // App resource ids carry package byte 0x7f and get their entry name as a prefix;
            // framework ids and NO_ID print the text alone.
            out.append(view.getId() > 0x7f000000 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                screen(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static boolean shown(MainActivity main, String tag, Class<? extends Fragment> type) {
        Fragment page = main.getSupportFragmentManager().findFragmentByTag(tag);
        // isInstance is false for a null page, so a tab that was never created counts as not
        // shown.
        return type.isInstance(page) && page.isVisible();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity main = start();
        StringBuilder texts = new StringBuilder("---- the screen shows ----\n");
        // The printout only helps diagnosis; the assertions below do the checking.
        screen(main.getWindow().getDecorView(), texts);
        System.out.println(texts);
        // At start, with the default seed, no upgrade offer may appear.
        assertFalse(shows(main, "立即更新"));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(home.isVisible() && main.findViewById(R.id.ll_home).isSelected());

        tap(main.findViewById(R.id.ll_category), "分类");
        idle(100);
        // The home page must be hidden, not removed, when another tab comes to the front.
        assertTrue(shown(main, "CategoryFragment", CategoryFragment.class) && home.isHidden());
        tap(main.findViewById(R.id.ll_shoppingcart), "购物车");
        idle(100);
        assertTrue(shown(main, "ShoppingCartFragment", ShoppingCartFragment.class));
        tap(main.findViewById(R.id.ll_mine), "我的");
        idle(100);
        assertTrue(shown(main, "MineFragment", MineFragment.class) && main.findViewById(R.id.ll_mine).isSelected());
        assertFalse(shown(main, "CategoryFragment", CategoryFragment.class));
        tap(main.findViewById(R.id.ll_home), "首页");
        idle(100);
        assertTrue(home.isVisible() && !main.findViewById(R.id.ll_mine).isSelected());
        // Exactly four fragments tagged "...Fragment" after visiting every tab and returning home:
        // each tab's page is made once and reused.
        assertEquals(4, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getTag() != null
                && f.getTag().endsWith("Fragment")).count());
    }

    @Test
    public void backTwiceWithinThreeSecondsEndsTheApp() {
        MainActivity main = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only warns with a toast and keeps the activity open.
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.toast_exit), toast());
        assertFalse(main.isFinishing());
        // 3200 ms is past the three-second window, so the next Back counts as a first press again.
        idle(3200);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        // This second press comes within the window of the one before it and ends the activity.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws IOException {
        // The server's version entry is raised to code 2, name "1.1", with update notes, before
        // the activity is launched.
        seed(server, s -> s.getJSONObject("appversion").fluentPut("version_code", 2).fluentPut("version_name", "1.1")
                .put("content", "修复若干问题"));
        MainActivity main = launch(MainActivity.class, null);
        waitFor(() -> shows(main, "立即更新"));
        assertTrue(shows(main, "发现新版本 1.1") && shows(main, "修复若干问题"));
        click(main, "立即更新");
        // peek leaves the Intent queued so the next line can still pop and inspect it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over by content URI through the app's provider authority.
        assertEquals("com.fenrenix.blaze.provider", install.getData().getAuthority());
        byte[] apk = Files.readAllBytes(new File(main.getExternalCacheDir(), "blaze.apk").toPath());
        // An APK is a ZIP archive, so a whole download begins with the two bytes "PK".
        assertEquals("PK", new String(apk, 0, 2));
        // onActivityResult checks again: the offer comes back, and "以后再说" closes it
        waitFor(() -> shows(main, "以后再说"));
        click(main, "以后再说");
        idle(300);
        assertFalse(shows(main, "立即更新"));
        main.onActivityResult(999, Activity.RESULT_OK, null);
        idle(300);
        // The late activity result came after the offer was declined, so it must start no new
        // install.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
