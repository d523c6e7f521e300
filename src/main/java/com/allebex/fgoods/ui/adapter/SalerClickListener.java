/*
 * Click handler for the confirm and contact buttons of each seller row, which carry their row
 * position as a tag. Confirm stores the position in selectedPosition and opens the confirm dialog
 * with the adapter's confirm and cancel listeners. Contact stores the row's SUSERTEL in phone and
 * opens a call dialog that shows the contact name and number.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.PhoneUtils;

import java.util.Properties;

class SalerClickListener implements View.OnClickListener {
    final SalerInfoAdapter adapter;

    SalerClickListener(SalerInfoAdapter adapte) {
        this.adapter = adapte;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saler_info_confirm_lly:
                // ConfirmDialogListener reads this position later, so it must be set before the
                // dialog is shown.
                adapter.selectedPosition = Integer.valueOf(v.getTag().toString());
                String content = "确认意向后您将和卖家达成交易约定";
                adapter.activity.showAlertDialog(content, adapter.confirmListener, adapter.cancelListener);

                Properties prop = new Properties();
                prop.setProperty("action", "确认意向");
                break;
            case R.id.saler_info_contact_lly:
                Properties prop2 = new Properties();
                prop2.setProperty("action", "电话联系卖家");
                StringBuilder content2 = new StringBuilder();
                content2.append("          联系人：");
                content2.append(adapter.items.get(Integer.valueOf(v.getTag().toString())).get("SCONTACT"));
                content2.append("\n");
                content2.append("          手机号：");
                String p = adapter.items.get(Integer.valueOf(v.getTag().toString())).get("SUSERTEL");
                // A mobile number is shown in 3-4-4 groups, for example 12345678901 as
                // 123-4567-8901; getChars reads indexes 0 to 10, so this branch needs at least 11
                // characters. Any other number is shown unchanged.
                if (PhoneUtils.isMobileNumber(p)) {
                    char[] t1 = new char[3];
                    char[] t2 = new char[4];
                    char[] t3 = new char[4];
                    p.getChars(0, 3, t1, 0);
                    p.getChars(3, 7, t2, 0);
                    p.getChars(7, 11, t3, 0);
                    content2.append(t1);
                    content2.append("-");
                    content2.append(t2);
                    content2.append("-");
                    content2.append(t3);
                } else {
                    content2.append(adapter.items.get(Integer.valueOf(v.getTag().toString())).get("SUSERTEL"));
                }

                // The raw number, not the dashed form, is kept for the tel: URI in
                // CallDialogListener.
                adapter.phone = adapter.items.get(Integer.valueOf(v.getTag().toString())).get("SUSERTEL");
                adapter.activity.showAlertDialog("", content2.toString(), adapter.callListener, adapter.cancelListener, "呼叫", "取消", true);
                break;
        }

    }
}
