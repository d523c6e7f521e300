/*
 * OkHttp callback for the form-post quotes request: a failure is ignored, and a reply body is read
 * whole as a string and logged under the HangQingAty tag.
 */
package com.allebex.fgoods.ui.view.hangqing;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.allebex.fgoods.common.base.log.LogUtils;

import java.io.IOException;

class QuotesHttpCallback implements Callback {

    final HangQingAty activity;

    QuotesHttpCallback(HangQingAty tab) {
        activity = tab;
    }

    @Override
    public void onFailure(Request request, IOException e) {
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // string() reads the whole body into memory and closes it, so the body can be read only
        // once.
        LogUtils.debug("HangQingAty", response.body().string());
    }
}
