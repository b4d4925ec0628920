/*
 * Starts a payment through PaySdk on the Activity last passed to getInstance. On success it sends
 * an NTF_Pay broadcast, and otherwise it shows a toast.
 */
package com.fenrenix.blaze.common.pay;

import android.app.Activity;
import android.content.Intent;

import com.fenrenix.blaze.tools.ToastUtil;

import paysdk.PaySdk;

/**
 * 第三方支付：1 微信，2 支付宝。payload 为 pay 接口返回的支付参数，支付完成后发送 NTF_Pay 广播
 */
public class PayUtils {
    private static PayUtils instance;
    /**
     * Replaced on every getInstance call, so pay() always uses the most recently supplied
     * Activity; pay() before any getInstance throws NullPointerException.
     */
    private static Activity mActivity;

    public static PayUtils getInstance(Activity activity) {
        mActivity = activity;
        if (instance == null) {
            instance = new PayUtils();
        }
        return instance;
    }

    public static void pay(int channel, String payload) {
        // The broadcast is sent only when PaySdk.pay returns true; every other outcome shows the
        // "支付未完成" toast.
        if (PaySdk.pay(mActivity, channel, payload)) {
            mActivity.sendBroadcast(new Intent("NTF_Pay"));
        } else {
            ToastUtil.show(mActivity, "支付未完成");
        }
    }
}
