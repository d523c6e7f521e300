/*
 * Confirm handler for withdrawing a requirement. It asks the fragment to cancel the selected
 * group's REQUIREID, then reports a confirm-withdraw analytics event that describes the
 * requirement.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.DialogInterface;

import com.allebex.fgoods.common.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmClickListener implements DialogInterface.OnClickListener
{
    final FragmentBuyerTabFindding fragment;

    ConfirmClickListener(FragmentBuyerTabFindding findding)
    {
        fragment = findding;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The cancel request goes out first, so a JSON failure below only loses the analytics
        // event, which is printed as a stack trace.
        fragment.cancelRequirement((String) fragment.selectedGroup
                .get("REQUIREID"));
		/* 找货中-确认撤单 */
        JSONObject obj=new JSONObject();
        try
        {
            // The fields are joined with commas, and a missing one appears as the text "null",
            // e.g. "S,null,F,D,V".
            obj.put("找货单信息", (String) fragment.selectedGroup.get("SERIES")
                    + "," + (String) fragment.selectedGroup.get("MATERIAL")
                    + "," + (String) fragment.selectedGroup.get("SURFACE")
                    + "," + (String) fragment.selectedGroup.get("DETAIL")
                    + "," + (String) fragment.selectedGroup.get("DELIVERY"));

            EventReporter.reportEvent(fragment.context,
                    "找货中-确认撤单", obj);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
}
