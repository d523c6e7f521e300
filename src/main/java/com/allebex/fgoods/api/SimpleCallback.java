package com.allebex.fgoods.api;

/**
 * Reply of an ApiClient request: the data (the reply, or its DATAS list) with the raw JSON when
 * STATE is success; otherwise STATE (100 when the request failed) and the message.
 */
public abstract class SimpleCallback<T> {
    public abstract void onSuccess(T data, String jsonInfo);

    public void onFailure(int errCode, String msg) {
    }
}
