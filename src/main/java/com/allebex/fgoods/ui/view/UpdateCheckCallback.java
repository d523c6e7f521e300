package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.collections.MapUtils;

import java.util.Map;

/**
 * Neither the success nor the failure path dismisses loading.
 */
class UpdateCheckCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final MainActivity activity;

    UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> info) {
        Map<String, Object> data = info.b();

        if (CommonUtils2.isStateSuccess(data)) {
            // Any UPDATEFLAG other than "A" shows the dialog; a missing flag shows nothing.
            if (MapUtils.hasObjectValue(data, "UPDATEFLAG")
                    && !"A".equals(data.get("UPDATEFLAG").toString())) {
                // new version found
                activity.showUpdateDialog(data);
            }
            // Logged on every success state, whether or not an update was found.
            com.allebex.fgoods.third.a.b_2.b(activity.tag).b("fooo 升级===========" + data.get("UPDATEFLAG"), new Object[0]);
        }
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String s) {
        // silently ignore, no error toast here
    }
}
