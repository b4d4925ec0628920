/*
 * Stand-in for the WeChat Pay and Alipay app SDKs: outside payment services that can't be had here.
 * It takes the payment parameters the server prepared and answers as the payment app does when the
 * payment is not completed: unpaid, always.
 */
package paysdk;

import android.app.Activity;

public final class PaySdk {

    private PaySdk() {
    }

    /** Hands the payment to the payment app (1 WeChat, 2 Alipay); true when it was paid. */
    public static boolean pay(Activity activity, int channel, String payload) {
        return false;
    }
}
