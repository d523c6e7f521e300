package com.allebex.fgoods.ui.view.hangqing;

import com.d.a.al;
import com.d.a.ar;
import com.d.a.l;
import com.allebex.fgoods.common.base.log.LogUtils;

import java.io.IOException;

/**
 * Callback for requestQuotesHttp. The overload taking an IOException does nothing, and the other
 * only logs from the response.
 */
class QuotesHttpCallback implements l {

    final HangQingAty activity;

    QuotesHttpCallback(HangQingAty tab) {
        activity = tab;
    }

    @Override
    public void a(al request, IOException e) {
    }

    @Override
    public void a(ar response) throws IOException {
        LogUtils.debug("HangQingAty", response.h().g());
    }
}
