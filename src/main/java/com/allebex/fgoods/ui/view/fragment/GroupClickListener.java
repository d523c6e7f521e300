/*
 * Toggles the first group of the finding tab's expandable list and reports a view-quotes analytics
 * event that describes the first data row.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

class GroupClickListener implements View.OnClickListener
{
    final FragmentBuyerTabFindding fragment;

    GroupClickListener(FragmentBuyerTabFindding findding)
    {
        fragment = findding;
    }

    @Override
    public void onClick(View v)
    {
        // Only group 0 is expanded or collapsed, whichever view was clicked.
        if (fragment.listView2.isGroupExpanded(0))
        {
            fragment.listView2.collapseGroup(0);
        } else
        {
            fragment.listView2.expandGroup(0);
        }
		/* 找货中-查看报价 */
        JSONObject obj = new JSONObject();
        try
        {
            // Series, material and surface are joined with "/", then detail and delivery with ",",
            // e.g. "S/M/F,D,V". dataList2 must hold at least one row or get(0) throws, and the
            // release time is sent as an empty string.
            obj.put("找货单信息", fragment.dataList2.get(0)
                    .get("SERIES")
                    + "/"
                    + fragment.dataList2.get(0).get("MATERIAL")
                    + "/"
                    + fragment.dataList2.get(0).get("SURFACE")
                    + ","
                    + fragment.dataList2.get(0).get("DETAIL")
                    + ","
                    + fragment.dataList2.get(0).get("DELIVERY"));
            obj.put("找货发布时间", "");
            EventReporter.reportEvent(fragment.context,
                    "找货中-查看报价", obj);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
