/*
 * Runnable example in which one platform order is paid twice, printing every log the local server
 * receives.
 */
package com.fenledor.mobile.toutiao;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

/**
 * 示例：游戏SDK上报同一平台订单的两笔支付
 */
@RunWith(RobolectricTestRunner.class)
public class ZWAExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MockWebServer server = ZWATest.startLogServer(context, 7);
        // Sets price 98, platform order p1 and game order cp-p1, which both reports share.
        ZWATest.setPayment(98, "p1");
        ZWA.getInstance().reportPayment(context, "a1", "demo", "toutiao");
        ZWA.getInstance().reportPayment(context, "a1", "demo", "toutiao");
        // Ends once nextLog has waited 5 seconds with no request.
        for (String log; (log = ZWATest.nextLog(server)) != null; ) {
            System.out.println("log server received: " + log);
        }
    }
}
