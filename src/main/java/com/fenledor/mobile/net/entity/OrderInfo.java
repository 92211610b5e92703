/*
 * Holds the platform's order ID, which is null until setOrderid is called.
 */
package com.fenledor.mobile.net.entity;

public class OrderInfo {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
