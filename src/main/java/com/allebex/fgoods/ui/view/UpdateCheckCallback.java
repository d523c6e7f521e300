/*
 * Handles the reply to MainActivity's update check. A successful reply may open the update dialog,
 * and every successful reply logs its UPDATEFLAG. Transport failures and rejected replies are
 * dropped, and the progress dialog is never touched here.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.collections.MapUtils;

import java.util.Map;

class UpdateCheckCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final MainActivity activity;

    UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> info) {
        Map<String, Object> data = info.getResultMap();

        if (CommonUtils2.isStateSuccess(data)) {
            // Only a flag other than "A" counts as a new version; "A", or a flag that fails
            // hasObjectValue, skips the dialog.
            if (MapUtils.hasObjectValue(data, "UPDATEFLAG")
                    && !"A".equals(data.get("UPDATEFLAG").toString())) {
                // new version found
                activity.showUpdateDialog(data);
            }
            com.allebex.fgoods.third.logging.PrettyLogger.tag(activity.tag).debug("fooo 升级===========" + data.get("UPDATEFLAG"), new Object[0]);
        }
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String s) {
        // silently ignore, no error toast here
    }
}
