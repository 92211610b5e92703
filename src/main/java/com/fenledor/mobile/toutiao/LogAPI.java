/*
 * Posts a log event as a form body to the URL in the zw_log_url meta-data and hands the code from
 * the JSON answer to the callback. The body is encoded on the caller's thread. Sending happens on
 * one background thread, so posts go out one at a time in call order, and callbacks run on that
 * thread.
 */
package com.fenledor.mobile.toutiao;

import android.content.Context;
import android.net.Uri;

import com.fenledor.game.sdk.ZwSDKTools;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.entity.BaseResponse;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK日志服务器的客户端
 */
public class LogAPI {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 在后台按顺序上报日志
     */
    public static void log(Context context, String userId, String ext, String type, ZwHttpCallback<BaseResponse> callback) {
        String body = new Uri.Builder().appendQueryParameter("game_id", ZwSDKTools.getMetaData(context, "zw_game_id"))
                .appendQueryParameter("user_id", userId).appendQueryParameter("type", type)
                .appendQueryParameter("ext", ext).build().getEncodedQuery();
        executor.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(ZwSDKTools.getMetaData(context, "zw_log_url")).openConnection();
                conn.setDoOutput(true);
                conn.getOutputStream().write(body.getBytes("UTF-8"));
                // The \A delimiter makes the whole answer one token; an empty answer throws here
                // and ends in onFailed.
                String answer = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                callback.onSuccess(new BaseResponse(new JSONObject(answer).getInt("code")));
            } catch (Exception e) {
                // Every error ends here, including a missing URL, an HTTP error status, or an
                // answer that is not JSON with an int code.
                callback.onFailed(e.getMessage());
            }
        });
    }
}
