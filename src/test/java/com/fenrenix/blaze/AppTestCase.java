package com.fenrenix.blaze;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.tools.MD5Util;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Base of the job tests: the stand-in server runs in this JVM on the app's server_url
 * (127.0.0.1:8360) and starts each test with its seed data only; the app starts logged out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PHONE = "13800138000";
    protected static final String PWD = "abc123";
    protected static final String PAY_PWD = "123456";
    protected StandInServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = StandInServer.start(8360);
        server.reset();
        // FileProvider keeps the folders of the first app it served; each test's app has new ones.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Replies to the last test's calls never reach this test's looper, so its app starts without them.
        Field calls = OkHttpHelper.class.getDeclaredField("calls");
        calls.setAccessible(true);
        pending = (List<?>) calls.get(OkHttpHelper.getInstance());
        pending.clear();
    }

    private static List<?> pending;

    /** Runs the main looper until every call to the server has come back and been handled. */
    protected static void settle() {
        waitFor(pending::isEmpty);
    }

    /** Runs the main looper until the condition holds: replies come back on OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets the main looper run for a while, so replies that are on their way arrive. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Posts a form straight to the stand-in server, as a second device would; returns the reply. */
    protected static JSONObject post(String key, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:8360/" + key).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers PHONE on the server and stores it as the logged-in account, as RegisterActivity does. */
    protected BlazeAccount login() {
        post("getcode", "phone", PHONE, "stype", "0");
        JSONObject reply = post("regist", "phone", PHONE, "scode", server.smsCode(PHONE), "pwd", PWD,
                "paypwd", PAY_PWD, "nickname", "小张");
        BlazeAccount account = JSON.parseObject(reply.getString("result"), BlazeAccount.class);
        assertNotNull(reply.toJSONString(), account);
        account.setPassword(MD5Util.md5(PWD));
        DataBaseHelper.getInstance().save(account);
        return account;
    }

    /** Starts an activity through its whole start-up, as the system does for a started intent. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that this one started last (and checks that it started one). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return launch(type, intent);
    }

    /** The shown view whose text is exactly this, in the activity's window (popups included). */
    protected static TextView text(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows \"" + text + "\"", found);
        return found;
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    protected static void click(Activity activity, String text) {
        text(activity, text).performClick();
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
