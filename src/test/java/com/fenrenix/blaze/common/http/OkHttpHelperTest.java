/*
 * Checks that stopping a pending asynchronous post by its name suppresses every callback for it,
 * while another post made alongside still reaches its callback on the main thread.
 */
package com.fenrenix.blaze.common.http;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.fenrenix.blaze.AppTestCase;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class OkHttpHelperTest extends AppTestCase {

    /** Records what came back, and whether it came on the main thread. */
    static class Recorder extends ResultCallback {
        String result;
        Exception error;
        /**
         * Starts true and can only be cleared, so a single callback off the main thread leaves it
         * false for good.
         */
        boolean onMain = true;

        @Override public void onBeforeRequest(Request request) { }
        @Override public void onFailure(Request request, Exception e) { error = e; seen(); }
        @Override public void onError(Response response, int code, Exception e) { error = e; seen(); }
        @Override public void onResponse(String response) { result = response; seen(); }

        /**
         * Compares the calling thread's Looper with the main Looper and ANDs the answer into
         * onMain.
         */
        private void seen() { onMain &= Looper.myLooper() == Looper.getMainLooper(); }
    }

    @Test
    public void stoppedCallCallsNothingBack() {
        Recorder stopped = new Recorder();
        Recorder other = new Recorder();
        OkHttpHelper.postDataAsync("menu", stopped);
        OkHttpHelper.postDataAsync("adv", other);
        // Stops only the "menu" post, after both posts were issued, so "adv" must still get its
        // answer.
        OkHttpHelper.getInstance().stop("menu");

        waitFor(() -> other.result != null);
        assertTrue(other.onMain);
        // Extra idle time after the other post's answer gives a late "menu" callback room to
        // arrive before the nulls are checked.
        idle(300);
        assertNull(stopped.result);
        assertNull(stopped.error);
    }
}
