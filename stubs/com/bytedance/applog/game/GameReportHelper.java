// 替身：AppLog SDK没有仓库提供，这里只把购买事件写进日志
package com.bytedance.applog.game;

import android.util.Log;

public class GameReportHelper {

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        // Only logs; real AppLog reports a purchase event.
        Log.d("AppLog", "purchase: " + currencyAmount + currency + ", success: " + isSuccess);
    }
}
