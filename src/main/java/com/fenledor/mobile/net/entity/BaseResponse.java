/*
 * Immutable carrier for the numeric code a server answer reports.
 */
package com.fenledor.mobile.net.entity;

public class BaseResponse {
    private final int code;

    public BaseResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
