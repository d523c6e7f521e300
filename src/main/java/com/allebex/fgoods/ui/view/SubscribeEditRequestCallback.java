package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

/**
 * Loads the edit screen's data; success and failure both end in dismissLoading.
 */
class SubscribeEditRequestCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final AtySubscribeEdit edit;

    SubscribeEditRequestCallback(AtySubscribeEdit edit) {
        this.edit = edit;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> info) {
        Map<String, Object> data = info.b();

        com.allebex.fgoods.third.a.b_2.b(info.a, new Object[0]);
        if (CommonUtils2.isStateSuccess(data)) {
            edit.applyServerData(data);
        } else {
            // On a non-success state, empty data is applied before the handler runs with
            // networkCallback.
            edit.applyEmptyData(data);
            edit.responseHandler.handle(edit.networkCallback, edit, data, false);
        }
        edit.dismissLoading();
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        // A transport failure only dismisses loading, with no empty data or handler call.
        edit.dismissLoading();
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
