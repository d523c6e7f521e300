package com.allebex.fgoods.api;

import android.view.View;

/**
 * Reply of an ApiClient request: the reply map when STATE is success, else the message. The
 * old screens also take their view clicks through onViewClick.
 */
public interface BaseCallback {
    default void onSuccess(Object object) {
    }

    default void onFailure(String msg) {
    }

    void onViewClick(View v);
}
