/*
 * An eagerly created singleton shares the current payment's game parameters and its platform order
 * between callers. The two are set independently, and each stays null until set.
 */
package com.fenledor.mobile.platform;

import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.mobile.net.entity.OrderInfo;

/**
 * 保存本次支付的参数和平台订单
 */
public class ZwControlCenter {
    private static final ZwControlCenter instance = new ZwControlCenter();
    private ZwPayParams payParams;
    private OrderInfo order;

    public static ZwControlCenter getInstance() {
        return instance;
    }

    public ZwPayParams getPayParams() {
        return payParams;
    }

    /**
     * Replaces any earlier payment's parameters, so only the latest is kept.
     */
    public void setPayParams(ZwPayParams payParams) {
        this.payParams = payParams;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }
}
