/*
 * Checks that showToast, called from a plain thread with no Looper, neither blocks that thread nor
 * throws, and that the toast still appears once the main looper runs. The static "toast" field is
 * reset by reflection beforehand, so the call must create a new toast rather than reuse one. The
 * same check runs on two base classes, each reached through an activity launched with an explicit
 * intent.
 */
package com.fenrenix.blaze.mvvm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.mvvm.account.activity.LoginActivity;
import com.fenrenix.blaze.mvvm.shoppingCart.ShoppingCartActivity;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BaseActivityTest extends AppTestCase {

    /** Calls showToast on a thread with no looper, before any toast was made; the thread must end. */
    private static void toastFromBackground(Class<?> base, Consumer<String> showToast) throws Exception {
        Field toast = base.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        Thread thread = new Thread(() -> showToast.accept("后台消息"));
        // Daemon, so a thread stuck in showToast cannot keep the test JVM alive after the
        // assertion fails.
        thread.setDaemon(true);
        thread.start();
        thread.join(2000);
        assertFalse("showToast blocks its thread", thread.isAlive());
        // Idling the main looper runs the work showToast posted there, which is where the toast
        // must appear.
        idle(0);
        assertEquals("后台消息", toast());
    }

    @Test
    public void showToastFromABackgroundThreadShowsOnTheMainThread() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        toastFromBackground(BaseActivity.class, launch(LoginActivity.class, intent)::showToast);
        intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class);
        toastFromBackground(BaseAppCompatActivity.class, launch(ShoppingCartActivity.class, intent)::showToast);
    }
}
