/*
 * Reads a single value from the app's manifest meta-data as a string.
 */
package com.fenledor.game.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ZwSDKTools {

    /**
     * 清单的meta-data，没有时为null
     */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Non-string values go through String.valueOf, so an int 7 comes back as "7"; a
            // missing bundle or key gives null.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
