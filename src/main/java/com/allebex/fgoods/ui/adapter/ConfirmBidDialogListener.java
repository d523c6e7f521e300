/*
 * Handles the confirm button of the intent prompt. It takes the offer at childPosition in the
 * listBaoJiaInfo list of the item at groupPosition and asks the fragment to select that offer for
 * the item's REQUIREID. It then reports the seller and offer details as an analytics event. Both
 * positions are read from the adapter, so they must be set before the dialog is confirmed.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.DialogInterface;

import com.allebex.fgoods.bean.ItemRecord;
import com.allebex.fgoods.common.utils.EventReporter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmBidDialogListener implements DialogInterface.OnClickListener {
    final FindingExpandableAdapter adapter;

    ConfirmBidDialogListener(FindingExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectOffer shows the loading state.
        // listBaoJiaInfo must hold ItemRecord entries, or the cast throws ClassCastException.
        adapter.fragment.selectOffer(
                (String) adapter.items.get(adapter.groupPosition).get("REQUIREID"),
                ((ItemRecord) ((List)
                        adapter.items.get(adapter.groupPosition).get(
                                "listBaoJiaInfo")).get(adapter.childPosition))
                        .getOfferId());

        // The same list is read again, through an unchecked cast, to pull the seller and offer
        // fields for the event.
        List<ItemRecord> baojiaRecord = (List<ItemRecord>) adapter.items.get(
                adapter.groupPosition).get("listBaoJiaInfo");
        JSONObject extra = new JSONObject();
        try {
            extra.put(
                    "卖家信息",
                    baojiaRecord.get(adapter.childPosition).getCompany() + ","
                            + baojiaRecord.get(adapter.childPosition).getContact()
                            + ","
                            + baojiaRecord.get(adapter.childPosition).getUserTel());
            // The price is prefixed with the yuan sign; a price of 35 and a note "x" give "¥35,x".
            extra.put(
                    "报价信息",
                    "¥" + baojiaRecord.get(adapter.childPosition).getPrice() + ","
                            + baojiaRecord.get(adapter.childPosition).getNote());
            EventReporter.reportEvent(adapter.context, "找货中-确认意向", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
