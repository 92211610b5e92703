/*
 * Holds a payment's price and the game's own order ID; they stay 0 and null until set.
 */
package com.fenledor.game.sdk;

public class ZwPayParams {
    private float price;
    private String orderID;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
