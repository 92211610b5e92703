/*
 * Tests ZWA's payment report against a local MockWebServer that plays the log server.
 * startLogServer sets the log URL, the game id, the SDK context and the user. setPayment fills
 * ZwControlCenter, and nextLog reads each posted body, decoded. Every report is expected to send a
 * return_buried_point log first and a pay log after it.
 */
package com.fenledor.mobile.toutiao;

import android.content.Context;
import android.os.Bundle;

import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.entity.BaseResponse;
import com.fenledor.mobile.net.entity.OrderInfo;
import com.fenledor.mobile.net.entity.UserInfo;
import com.fenledor.mobile.platform.ZwControlCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ZWATest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MockWebServer server;

    /**
     * 启动日志服务器的替身，设置游戏和SDK
     */
    static MockWebServer startLogServer(Context context, int gameId) throws Exception {
        MockWebServer server = new MockWebServer();
        ((QueueDispatcher) server.getDispatcher()).setFailFast(new MockResponse().setBody("{\"code\":0}"));
        Bundle metaData = new Bundle();
        metaData.putString("zw_log_url", server.url("/log").toString());
        // Stored as an int; getMetaData turns it into "7" for the game_id field.
        metaData.putInt("zw_game_id", gameId);
        context.getApplicationInfo().metaData = metaData;
        ZwSDK.getInstance().setContext(context);
        ZwBaseInfo.gUser = new UserInfo();
        ZwBaseInfo.gUser.setUser_id("u1");
        return server;
    }

    static void setPayment(float price, String platformOrder) {
        ZwPayParams params = new ZwPayParams();
        params.setPrice(price);
        // The game order ID is the platform order with a prefix, so "p1" gives "cp-p1".
        params.setOrderID("cp-" + platformOrder);
        ZwControlCenter.getInstance().setPayParams(params);
        OrderInfo order = new OrderInfo();
        order.setOrderid(platformOrder);
        ZwControlCenter.getInstance().setOrder(order);
    }

    static String nextLog(MockWebServer server) throws Exception {
        // Returns null after 5 seconds without a request; the body is URL-decoded so tests can
        // compare readable text.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        return request == null ? null : URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
    }

    private String pay(float price, String platformOrder) throws Exception {
        setPayment(price, platformOrder);
        ZWA.getInstance().reportPayment(context, "a1", "game", "toutiao");
        // The first log of each report must be return_buried_point with an empty ext; the pay log
        // is returned, or null if none comes.
        assertTrue(nextLog(server).endsWith("type=return_buried_point&ext="));
        return nextLog(server);
    }

    @Test
    public void reportsEachPlatformOrderOnceAtRealPrice() throws Exception {
        server = startLogServer(context, 7);
        assertEquals("game_id=7&user_id=u1&type=pay&ext={\"appid\":\"a1\",\"appName\":\"game\",\"channel\":\"toutiao\","
                + "\"isSuccess\":true,\"type\":\"pay\",\"order\":\"cp-p1\",\"price\":6}", pay(6, "p1"));
        // With the same platform order again, the return_buried_point log is still checked, but no
        // second pay log may arrive.
        assertNull(pay(6, "p1"));
    }

    @Test
    public void game394ReportsTierPrice() throws Exception {
        server = startLogServer(context, 394);
        // For game id 394, a price of 648 must be logged as 128, while 500 passes through
        // unchanged.
        assertTrue(pay(648, "p1").endsWith("\"price\":128}"));
        assertTrue(pay(500, "p2").endsWith("\"price\":500}"));
    }

    @Test
    public void logFailsOnAnswerThatIsNotJson() throws Exception {
        server = startLogServer(context, 7);
        // Queued before the call, so "busy" is served instead of the fail-fast JSON and parsing
        // fails.
        server.enqueue(new MockResponse().setBody("busy"));
        // Hands the failure message from the log thread to the test thread.
        ArrayBlockingQueue<String> failed = new ArrayBlockingQueue<>(1);
        LogAPI.log(context, "u1", "", "pay", new ZwHttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
            }

            @Override
            public void onFailed(String msg) {
                failed.add(msg);
            }
        });
        // Waits up to 5 seconds for onFailed.
        assertNotNull(failed.poll(5, TimeUnit.SECONDS));
    }
}
