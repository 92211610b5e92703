/*
 * Keeps one eagerly created instance that holds the game's Context; getContext returns null until
 * setContext is called.
 */
package com.fenledor.game.sdk;

import android.content.Context;

/**
 * 保存游戏的上下文
 */
public class ZwSDK {
    private static final ZwSDK instance = new ZwSDK();
    private Context context;

    public static ZwSDK getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
