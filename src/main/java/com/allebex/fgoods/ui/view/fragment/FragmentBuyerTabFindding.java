/*
 * Shows the buyer's open finding requirements in a pinned-header expandable list, where each group
 * carries the offers received for it. loadData requests page 1 of up to 200 rows through
 * HttpRequester.listFindingRequirements with a FindingDataCallback. handleDataResult copies the
 * rows into dataList2, parses each row's OFFERS JSON text into ItemRecord objects stored under
 * listBaoJiaInfo, and builds or refreshes the FindingExpandableAdapter. configureGroupView fills
 * the pinned header for the group at the top. cancelRequirement, selectOffer and handleSucConfirm
 * drive the follow-up requests and the order screen, while two guide activities start from
 * onResume or handleDataResult depending on shared preference flags.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.bean.ItemRecord;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.state.ClosedState;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.ui.adapter.FindingExpandableAdapter;
import com.allebex.fgoods.ui.view.ActivitySucOrderDetailInfo;
import com.allebex.fgoods.ui.view.yindao.FinddingGoodsYinDaoAty;
import com.allebex.fgoods.ui.view.yindao.FinddingGoodsYinDaoAty2;
import com.allebex.fgoods.ui.widget.PinnedHeaderExpandableListView;
import com.allebex.fgoods.ui.widget.floatactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentBuyerTabFindding extends FragmentSalerTabBase implements
        View.OnClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, ResultCodes,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    String logTag = "fooo";
    /**
     * Stays null until the first handleDataResult. setOnCountListener and onRequestRemoved
     * dereference it without a check, while getDataCount and clearData allow null.
     */
    ArrayList<Map<String, Object>> dataList2;
    /**
     * Looked up under the saler_tab_fg_listview id; this tab's data binding goes through it.
     */
    PinnedHeaderExpandableListView listView2;
    FindingExpandableAdapter adapter;
    View rootView;

    /**
     * Holds the parent passed to setParentFragment. initData, onRequestRemoved and
     * handleSucConfirm rely on it, and the first two cast it to FragmentBuyer.
     */
    Fragment parent_fragment;
    /**
     * Called only once, from setOnCountListener; handleDataResult reports counts to the inherited
     * listener instead.
     */
    private OnCountListener countListener;
    /**
     * Overwritten by each configureGroupView call, so it holds the group last bound to the pinned
     * header.
     */
    Map<String, String> selectedGroup;
    Dialog popupDialog;
    DialogInterface.OnClickListener onclick_confirm = new ConfirmClickListener(this);
    DialogInterface.OnClickListener onclick_cancel = new CancelClickListener(this);
    FloatingActionButton findFab;
    /**
     * Created empty by handleDataResult and emptied by clearData.
     */
    List<Map<String, String>> groupList;


    private TextView titleView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        findFab = (FloatingActionButton)rootView.findViewById(R.id.buyer_find_floatab);

        listView2 = (PinnedHeaderExpandableListView) rootView.findViewById(R.id.saler_tab_fg_listview);
        listView2.setDividerHeight(0);
        // Turns off the divider and the built-in group arrow, because configureGroupView sets its
        // own arrow image and divider colour.
        listView2.setGroupIndicator(null);
        findFab.setOnClickListener(this);
        findFab.attachToListView(listView2);

        return rootView;
    }

    @Override
    protected void loadData() {
        if (!isNetworkAvailable(getActivity())) {
            showToastResId(R.string.network_except);
        } else {
            showLoading();
            HttpRequester requester = HttpRequester.getInstance();
            RequestParams params = new RequestParams();
            params.addBodyParameter("PINDEX", "1");
            params.addBodyParameter("PSIZE", Integer.toString(200));
            requester.listFindingRequirements(params, new FindingDataCallback(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_tab_findding;
    }

    final void onRefreshEnd() {
        if (listener != null) {
            listener.onTabLoad();
        }
        showNoData();
    }

    /**
     * The first guide opens whenever the finddingFlag preference is true. Otherwise the second
     * guide opens only if rows are already loaded into dataList2 and BuyerTabFindding2 is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 引导页数据
        if (SharedPrefsUtils.getBoolean(context, "finddingFlag")) {
            startActivityInContext(context, FinddingGoodsYinDaoAty.class);
        }else if (dataList2 != null && dataList2.size()>0 && !SharedPrefsUtils.getBoolean(context, "finddingFlag") && SharedPrefsUtils.getBoolean(context, "BuyerTabFindding2")) {
            PrettyLogger.tag(logTag).debug("fooo FragmentBuyerTabFindding111111111111111111111111");
            startActivityInContext(context, FinddingGoodsYinDaoAty2.class);
        }
    }

    void handleDataResult(Map<String, Object> data) {
        List<Map<String, Object>> listMap = (List<Map<String, Object>>) data.get("DATAS");
        PrettyLogger.tag(logTag).debug("fooo 2030====" + listMap);
        // 找货信息
        if (dataList2 == null) {
            dataList2 = new ArrayList<>();
        }
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        dataList2.clear();
        dataList2.addAll(listMap);
        if (dataList2.size()<=0){
            showNoData();
        } else {
            showList();
            // Uses the same preference test as the second branch of onResume. initData() casts the
            // parent to FragmentBuyer, so the parent must be set by this point.
            if (dataList2 != null && dataList2.size()>0 && !SharedPrefsUtils.getBoolean(context, "finddingFlag") && SharedPrefsUtils.getBoolean(context, "BuyerTabFindding2")) {
                PrettyLogger.tag(logTag).debug("fooo FragmentBuyerTabFindding22222222222222222222"+initData().isVisible());
                // In this path the second guide also needs the parent FragmentBuyer's isVisible() to be
                // true.
                if (initData().isVisible()) {
                    startActivityInContext(context, FinddingGoodsYinDaoAty2.class);
                }
            }
        }
        // Each array element becomes one ItemRecord. getString or getInt throws JSONException when
        // a key is missing, and the catch then skips the put, so that row gets no listBaoJiaInfo
        // entry while the other rows are still parsed. configureGroupView treats a missing entry
        // like an empty list.
        for (Map<String, Object> offerMap : dataList2) {
            String strList = (String) offerMap.get("OFFERS");
            try {
                JSONArray json = new JSONArray(strList);
                List<ItemRecord> listBaojiaInfo = new ArrayList<>();
                for (int i = 0; i < json.length(); i++) {
                    JSONObject object = (JSONObject) json.get(i);
                    ItemRecord itemRecord = new ItemRecord();
                    itemRecord.setExpiresIn(object.getString("EXPIRESIN"));
                    itemRecord.setNote(object.getString("NOTE"));
                    itemRecord.setOfferId(object.getString("OFFERID"));
                    itemRecord.setOfferTime(object.getString("OFFERTIME"));
                    itemRecord.setPrice(object.getInt("PRICE"));
                    itemRecord.setCompany(object.getString("SCOMPANY"));
                    itemRecord.setContact(object.getString("SCONTACT"));
                    itemRecord.setCredit(object.getInt("SCREDIT"));
                    itemRecord.setDealCount(object.getInt("SDEALCOUNT"));
                    itemRecord.setOfferCount(object.getInt("SOFFERCOUNT"));
                    itemRecord.setUserId(object.getString("SUSERID"));
                    itemRecord.setUserTel(object.getString("SUSERTEL"));
                    listBaojiaInfo.add(itemRecord);
                }
                offerMap.put("listBaoJiaInfo", listBaojiaInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is made on the first result, or when listView2 has none, as with a view
        // freshly found by onCreateView; every group is then collapsed so the list starts closed.
        // Otherwise the adapter, which is built on the same dataList2 object, is only notified.
        if (adapter == null || listView2.getExpandableListAdapter() == null) {
            adapter = new FindingExpandableAdapter(getActivity(),
                    dataList2, this, listView2);
            listView2.setAdapter(adapter);
            for (int i = 0; i < listView2.getExpandableListAdapter()
                    .getGroupCount(); i++) {
                listView2.collapseGroup(i);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
        // clearData hides the list with GONE, so a new result has to show it again.
        if (listView2.getVisibility() != View.VISIBLE) {
            listView2.setVisibility(View.VISIBLE);
        }
        listView2.setOnGroupClickListener(this);
        listView2.setOnHeaderUpdateListener(this);
        listView2.setOnChildClickListener(this);

        // The count is listMap.size(), which equals dataList2's size after the copy.
        if (listener != null){
            listener.onCountChanged(listMap.size());
        }
    }

    /**
     * Reports the current count at once. dataList2 is still null before the first result, so
     * calling this earlier throws NullPointerException.
     */
    public void setOnCountListener(OnCountListener countListener) {
        this.countListener = countListener;
        countListener.onCountChanged(dataList2.size());
    }


    final void reloadData() {
        hideLoading();
    }

    /**
     * Joins the ids and drops the last comma: ["7","9"] gives "7,9". An empty list throws
     * StringIndexOutOfBoundsException from substring(0, -1).
     */
    private String joinWithComma(List<String> selectedCids) {
        String selectId = "";
        for (String cid : selectedCids) {
            selectId += cid + ",";
        }
        return selectId.substring(0, selectId.length() - 1);
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parent_fragment = parentFragment;
    }

    /**
     * Casts without a check, so a parent that is not a FragmentBuyer fails here with
     * ClassCastException.
     */
    public FragmentBuyer initData() {
        return (FragmentBuyer) parent_fragment;
    }


    @Override
    public void onRequestRemoved(String requireId) {
        super.onRequestRemoved(requireId);
        // Removes only the first row with that REQUIREID, then sets the parent's tab 0 count from
        // the rows that remain, even when no row matched.
        for (int i = 0; i < dataList2.size(); i++) {
            if (dataList2.get(i).get("REQUIREID").toString().equals(requireId)) {
                dataList2.remove(i);
                break;
            }
        }
        ((FragmentBuyer) parent_fragment).setTabCount(0, Integer.toString(dataList2.size()));
        if (dataList2.isEmpty()) {
            showNoData();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the floating button is handled. A failed certification check, or any exception from
        // it, ends the click silently. Otherwise the static ClickSource.source is set, the event
        // is reported, location permission is requested and ClosedState is posted right away,
        // before any permission answer arrives.
        switch (view.getId()) {
            case R.id.buyer_find_floatab:
                try {
                    if (!FGoodsApp.getInstance().checkCertification(getActivity())) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                ClickSource.source = "右下角";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("点击来源", ClickSource.source);
                    EventReporter.reportEvent(context, "发布找货-添加", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                requestLocationPermission();
                EventBus.getDefault().post(new ClosedState());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1 both outcomes post ClosedState, and a denial is also logged; other
        // codes do nothing beyond the base class.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new ClosedState());
                } else {
                    PrettyLogger.tag(logTag).debug("fooo 拒绝================");
                    EventBus.getDefault().post(new ClosedState());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks to the list's default handling.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The event text joins SERIES/MATERIAL/SURFACE, then DETAIL and DELIVERY after commas, for
        // example S/M/F,detail,place, and the publish time is sent empty. Returning false lets the
        // list still expand or collapse the group.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("找货单信息", dataList2.get(groupPosition).get("SERIES") + "/"
                    + dataList2.get(groupPosition).get("MATERIAL") + "/"
                    + dataList2.get(groupPosition).get("SURFACE")
                    + "," + dataList2.get(groupPosition).get("DETAIL") + "," + dataList2.get(groupPosition).get("DELIVERY"));
            jsonObject.put("找货发布时间", "");
            EventReporter.reportEvent(context, "找货中-查看报价", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("EVENT", jsonObject.toString());
        return false;
    }

    @Override
    public View getPinnedHeader() {
        // Inflates a fresh header on each call. Inflating with a null root keeps no layout params
        // from the XML, so match-parent width and wrap-content height are set by hand.
        View v = (ViewGroup) getActivity().getLayoutInflater().inflate(
                R.layout.buyer_group_view, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void configureGroupView(View v, final int groupPosition) {
        // Binds the header view v to group groupPosition. A null or empty group only sets the
        // divider colour and leaves the texts as they were. Otherwise the arrow points right when
        // the group has no parsed offers or is collapsed. It points down, with the finding_back
        // divider, when the group has offers and is expanded.
        selectedGroup = (Map<String, String>) adapter.getGroup(groupPosition);
        TextView xiLieText = (TextView) v.findViewById(R.id.xiLieText);
        TextView detailText = (TextView) v.findViewById(R.id.content_text);
        TextView addressText = (TextView) v.findViewById(R.id.address_text);
        View groupDivider = v.findViewById(R.id.groupDividerView);
        TextView yiBaoJia = (TextView) v.findViewById(R.id.yiBaoJiaNum);
        ImageView imgView = (ImageView) v.findViewById(R.id.list_down_img);
        ImageView moreImg = (ImageView) v.findViewById(R.id.more_img_view);

        if (selectedGroup == null || selectedGroup.size() == 0) {
            groupDivider.setBackgroundResource(R.color.theme_background);
        } else {
            groupDivider.setBackgroundResource(R.color.theme_background);
            if (dataList2.get(groupPosition).get("listBaoJiaInfo") == null || ((List<ItemRecord>) dataList2.get(groupPosition).get("listBaoJiaInfo")).size() == 0) {
                groupDivider.setBackgroundResource(R.color.theme_background);
                imgView.setImageResource(R.drawable.icon_list_right);
            } else {
                if (listView2.isGroupExpanded(groupPosition)) {
                    groupDivider.setBackgroundResource(R.color.finding_back);
                    imgView.setImageResource(R.drawable.icon_list_down);
                } else {
                    groupDivider.setBackgroundResource(R.color.theme_background);
                    imgView.setImageResource(R.drawable.icon_list_right);
                }
            }
            String xiLie = selectedGroup.get("SERIES") + "/"
                    + selectedGroup.get("MATERIAL") + "/"
                    + selectedGroup.get("SURFACE");
            xiLieText.setText(xiLie);
            // DETAIL is trimmed and its newlines are turned into spaces so it shows on a single
            // line.
            String detail = selectedGroup.get("DETAIL").trim().replace('\n', ' ');
            detailText.setText(detail);

            // 已报价
            if (selectedGroup.get("OFFERCOUNT").toString().equals("0")) {
                // OFFERCOUNT is compared as text, so only an exact "0" picks the no-offers label;
                // any other value is shown as the count followed by a suffix.
                yiBaoJia.setText("暂无报价");
            } else {
                yiBaoJia.setText(selectedGroup.get("OFFERCOUNT") + "家报价");
            }
            // 交货地 + 到期
            if (selectedGroup.get("DELIVERY") == null || selectedGroup.get("DELIVERY").equals("")) {
                // With no DELIVERY, only ENDTIME plus the expiry suffix is shown. Otherwise the
                // text is DELIVERY with the delivery suffix, three spaces, then the expiry part.
                String address = selectedGroup.get("ENDTIME") + "到期";
                addressText.setText(address);
            } else {
                String address = selectedGroup.get("DELIVERY")
                        + "交货" + "   " + selectedGroup.get("ENDTIME")
                        + "到期";
                addressText.setText(address);
            }
            // The more button's listener receives this header view, and the whole header gets a
            // GroupClickListener; both are created anew on every bind.
            moreImg.setOnClickListener(new ViewClickListener(this, v));
            v.invalidate();
            v.setOnClickListener(new GroupClickListener(this));
        }
    }

    void initViews(View v) {
        // The dialog is created once and reused, but its content view is set again on each call,
        // so both layouts and their click listeners are fresh every time. show() is skipped if the
        // dialog is already open.
        if (null == popupDialog) {
            popupDialog = new Dialog(context, R.style.dialog);
            popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        popupDialog.setContentView(R.layout.buyer_finding_dia);
        RelativeLayout rl2 = (RelativeLayout) popupDialog
                .findViewById(R.id.RelativeLayout2);
        RelativeLayout rl1 = (RelativeLayout) popupDialog
                .findViewById(R.id.RelativeLayout1);
        positionDialog(v, popupDialog);
        rl2.setOnClickListener(new DialogLayout2ClickListener(this));
        rl1.setOnClickListener(new DialogLayout1ClickListener(this));

        if (!popupDialog.isShowing()) {
            popupDialog.show();
        }
    }

    // dialog定位
    public void positionDialog(View v, Dialog d) {
        // Anchors the dialog to the bottom-right corner: y is the screen height minus the view's
        // top on screen minus 672 pixels, and x is 30 pixels from the right. With a 1920-pixel
        // screen and the view's top at 600, y is 1920 - 600 - 672 = 648.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getActivity().getWindowManager()
                .getDefaultDisplay();
        display.getMetrics(metrics);
        WindowManager.LayoutParams params = d.getWindow().getAttributes();
        PrettyLogger.tag(logTag).debug("fooo params.height=========" + params.height);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        params.y = (display.getHeight() - location[1] - 672);
        params.x = 30;
        d.getWindow().setAttributes(params);
        d.setCanceledOnTouchOutside(true);
    }

    // 请求 取消找货
    public void cancelRequirement(String requireId) {
        // Sends REQUIREID to the cancelRequirement endpoint, and CancelRequireFindingCallback
        // handles the reply.
        if (!isNetworkAvailable(getActivity())) {
            showToastResId(R.string.network_except);
        } else {
            showLoading();
            HttpRequester requester = HttpRequester.getInstance();
            RequestParams params = new RequestParams();
            params.addBodyParameter("REQUIREID", requireId);
            requester.cancelRequirement(params, new CancelRequireFindingCallback(this));
        }
    }

    /**
     * Confirms one offer: OFFERID and REQUIREID go to confirmOffer, and SelectOfferCallback
     * handles the reply.
     */
    public void selectOffer(String requireId, String offerId) {
        if (!isNetworkAvailable(getActivity())) {
            showToastResId(R.string.network_except);
        } else {
            showLoading();
            HttpRequester requester = HttpRequester.getInstance();
            RequestParams params = new RequestParams();
            params.addBodyParameter("OFFERID", offerId);
            params.addBodyParameter("REQUIREID", requireId);
            requester.confirmOffer(params, new SelectOfferCallback(this));
        }
    }

    @Override
    public void clearData() {
        // An empty or never-loaded list means there is nothing to clear. Past this check
        // handleDataResult has run, so groupList and adapter are non-null.
        if (dataList2 == null || dataList2.isEmpty()) {
            return;
        }
        dataList2.clear();
        groupList.clear();
        listView2.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * textsize is in scaled pixels: 14 at a scaledDensity of 2.0 sets a 28-pixel paint, and the
     * returned width is in pixels.
     */
    public float measureTextWidth(Context context, String str, int textsize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textsize * context.getResources().getDisplayMetrics().scaledDensity);
        return textPaint.measureText(str);
    }

    public interface OnCountListener {
        public void onCountChanged(int count);
    }

    /**
     * Reads CRTID from the reply and opens ActivitySucOrderDetailInfo with it. The activity is
     * started from parent_fragment with request code 24, so the result goes back to that fragment.
     */
    void handleSucConfirm(Map<String, Object> data) {
        PrettyLogger.tag(logTag).debug("handleSucConfirm : " + data.toString());
        String CRTID = data.get("CRTID").toString();
        Intent i = new Intent();
        i.setClass(getActivity(),
                ActivitySucOrderDetailInfo.class);
        Bundle bundle = new Bundle();
        bundle.putString("CRTID", CRTID);
        i.putExtras(bundle);
        parent_fragment.startActivityForResult(i, 24);
    }

    /**
     * Returns 0 before the first result instead of failing as setOnCountListener does.
     */
    public int getDataCount() {
        return dataList2 == null ? 0 : dataList2.size();
    }
}
