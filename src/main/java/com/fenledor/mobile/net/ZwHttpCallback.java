/*
 * Receives either the parsed result or a failure message from a request.
 */
package com.fenledor.mobile.net;

public interface ZwHttpCallback<T> {
    void onSuccess(T data);

    void onFailed(String msg);
}
