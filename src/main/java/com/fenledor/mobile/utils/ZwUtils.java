/*
 * Reads and writes strings in the app's private "zw_sdk" preferences file; a key that was never
 * written reads as null.
 */
package com.fenledor.mobile.utils;

import android.content.Context;

public class ZwUtils {
    /**
     * 读取SDK保存的字符串
     */
    public static String getStringKeyForValue(Context context, String key) {
        return context.getSharedPreferences("zw_sdk", Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * 保存SDK的字符串
     */
    public static void setSharePreferences(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        context.getSharedPreferences("zw_sdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
