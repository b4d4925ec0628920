package com.fenrenix.blaze.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests go to server_url (127.0.0.1:8360), where a small local server answers. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {
    private HttpServer server;
    private final CountDownLatch slowArrived = new CountDownLatch(1);
    private final CountDownLatch releaseSlow = new CountDownLatch(1);

    /** Records what came back, and whether it came on the main thread. */
    static class Recorder extends ResultCallback {
        boolean before;
        String result;
        int code;
        Exception error;
        boolean onMain = true;

        @Override public void onBeforeRequest(Request request) { before = true; }
        @Override public void onFailure(Request request, Exception e) { error = e; seen(); }
        @Override public void onError(Response response, int code, Exception e) { this.code = code; error = e; seen(); }
        @Override public void onResponse(String response) { result = response; seen(); }

        private void seen() { onMain &= Looper.myLooper() == Looper.getMainLooper(); }
    }

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8360), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/echo", ex -> reply(ex, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        server.createContext("/slow", ex -> {
            slowArrived.countDown();
            try { releaseSlow.await(); } catch (InterruptedException ignored) { }
            reply(ex, "late");
        });
        server.start();
    }

    @After
    public void stopServer() {
        releaseSlow.countDown();
        server.stop(0);
    }

    @Test
    public void stoppedCallCallsNothingBack() throws Exception {
        Recorder slow = new Recorder();
        OkHttpHelper.postDataAsync("slow", slow);
        assertTrue(slow.before);
        assertTrue(slowArrived.await(5, java.util.concurrent.TimeUnit.SECONDS));
        OkHttpHelper.getInstance().stop("slow");

        Recorder echo = new Recorder();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "7");
        params.put("add_id", null);
        OkHttpHelper.postDataAsync("echo", echo, params);
        waitFor(() -> echo.result != null);
        assertEquals("user_id=7", echo.result);
        assertTrue(echo.onMain);

        releaseSlow.countDown();
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(slow.result);
        assertNull(slow.error);
    }

    @Test
    public void non2xxReachesOnError() {
        Recorder missing = new Recorder();
        OkHttpHelper.postDataAsync("nosuchkey", missing);
        waitFor(() -> missing.error != null);
        assertEquals(404, missing.code);
        assertNotNull(missing.error.getMessage());
        assertNull(missing.result);
    }

    private static void reply(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
