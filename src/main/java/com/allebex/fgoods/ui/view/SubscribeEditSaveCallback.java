package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

/**
 * Handles the save result; unlike the load callback, failures go to the handler with no callback
 * and true.
 */
class SubscribeEditSaveCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final AtySubscribeEdit edit;

    SubscribeEditSaveCallback(AtySubscribeEdit edit) {
        this.edit = edit;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> info) {
        Map<String, Object> data = info.b();
        com.allebex.fgoods.third.a.b_2.b(info.a, new Object[0]);
        if (CommonUtils2.isStateSuccess(data)) {
            edit.showSubmitSuccess();
        } else {
            edit.responseHandler.handle(null, edit, data, true);
        }
        edit.dismissLoading();
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        // A transport failure only dismisses loading.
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
