/*
 * Reacts to the handler's result for a failed finding request: result code 205 makes the fragment
 * show its no-data view, and any other code is ignored.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.ResponseHandler;

class ReloginCallback
    implements ResponseHandler.Callback
{

    final FindingDataCallback parent;

    ReloginCallback(FindingDataCallback findingdatacallback)
    {
        parent = findingdatacallback;
    }

    @Override
    public final void onResult(int i, String s)
    {
        if (i == 205)
        {
            parent.fragment.showNoData();
        }
    }
}
