/*
 * Shows one buyer order and the sellers' offers on it. onCreate takes the order map from the
 * arguments under ARGS_KEY_MAP and falls back to the copy that onSaveInstanceState stored under
 * smap. onCreateView fills the header from that map, so the map must be present before the view is
 * built. Each onResume posts an offer query for the order's REQUIREID and hands this fragment to
 * the callback. loadOffers sends a cancelRequire request for the order, and refreshBuyerList
 * removes the order from the FragmentBuyer given by setBuyerFragment.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.adapter.SalerInfoAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentOrderInfo extends FragmentBase implements ResultCodes {
  public static final String ARGS_KEY_MAP = "fragment_arguments_key_buyer_find_indo_map";

  private ListView listView;
  private TextView modelTv;
  private TextView countDownTv;
  private TextView detailTv;
  private TextView offerCountTv;
  private TextView pushCountTv;
  private TextView noContentTv;
  private Button withdrawBtn;

  static String TAG = FragmentOrderInfo.class.getSimpleName();
  private AtyBase activity;
  private String requireId;
  private SalerInfoAdapter adapter;
  List<Map<String, String>> dataList; // notice, it is Map<String, String> here
  private Map<String, String> orderInfoMap;
  private Context hostContext;
  private FragmentBuyer buyerFragment;
  private View.OnClickListener withdrawClickListener =
      new OrderInfoCancelClickListener(this);
  DialogInterface.OnClickListener positiveClickListener
      = new OrderInfoCancelConfirmListener(this);
  DialogInterface.OnClickListener negativeClickListener
      = new OrderInfoCancelDismissListener(this);

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    hostContext = context;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    PrettyLogger.tag(TAG).logNoThrowable("fooo ^onCreateView");

    View rootView = inflater.inflate(R.layout.fragment_buyer_orderinfo, container, false);
    listView = (ListView) rootView.findViewById(R.id.buyer_listview);
    modelTv = (TextView) rootView.findViewById(R.id.buyer_fg_model_tv);
    countDownTv = (TextView) rootView.findViewById(R.id.buyer_fg_count_down_time_tv);
    detailTv = (TextView) rootView.findViewById(R.id.buyer_fg_detial_tv);
    offerCountTv = (TextView) rootView.findViewById(
            R.id.buyer_fg_already_bid_saler_count_tv);
    pushCountTv = (TextView) rootView.findViewById(
            R.id.buyer_fg_already_send_and_ignore_saler_count_tv);
    noContentTv = (TextView) rootView.findViewById(R.id.buyre_ording_nocontent_tv);
    withdrawBtn = (Button) rootView.findViewById(R.id.buyer_fg_withdraw_bt);
    // The header reads SERIES/MATERIAL/SURFACE; a missing key is printed as null by string
    // concatenation.
    modelTv.setText(orderInfoMap.get("SERIES") + "/" +
        orderInfoMap.get("MATERIAL") + "/" + orderInfoMap.get("SURFACE"));
    countDownTv.setText(orderInfoMap.get("ENDTIME") + " 到期");
    detailTv.setText(orderInfoMap.get("DETAIL"));
    offerCountTv.setText("已报价" + orderInfoMap.get("OFFERCOUNT") + "家");
    pushCountTv.setText("(已推荐" + orderInfoMap.get("PUSHCOUNT") + "家,已忽略" +
        orderInfoMap.get("IGNORECOUNT") + "家)");
    // requireId is only set here, so loadOrderInfo and loadOffers have it only after the view is
    // created; it is also stored as the withdraw button's tag.
    requireId = orderInfoMap.get("REQUIREID");
    withdrawBtn.setTag(requireId);
    withdrawBtn.setOnClickListener(withdrawClickListener);
    return rootView;
  }

  /**
   * Creates the row list only once and keeps it across restarts, so setupAdapter has a list once
   * onStart has run.
   */
  private void initList() {
    if (dataList == null) {
      dataList = new ArrayList<Map<String, String>>();
    }
  }
  @Override
  public void onStart() {
    // initList runs before super.onStart, and so before onResume starts the first load.
    initList();
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The offers are fetched again on every resume, not only on the first one.
    loadOrderInfo();
  }

  @Override
  public void onHiddenChanged(final boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  /**
   * The adapter is created only once, with the order's REQUIREID and the buyer fragment, and it is
   * attached to the list again on every call.
   */
  final void setupAdapter() {
    if (adapter == null) {
      adapter = new SalerInfoAdapter(
          FGoodsApp.getInstance().getBaseContext(), dataList, (AtyBase) getActivity(),
          orderInfoMap.get("REQUIREID").toString(), buyerFragment);
    }
    listView.setAdapter(adapter);
  }

  @Override
  protected void onSessionReady() {
  }

  private void loadOrderInfo() {
    if (!isNetworkAvailable(FGoodsApp.getInstance().getBaseContext())) {
      showToastResId(R.string.network_except);
    } else {
      HttpRequester httpRequester = HttpRequester.getInstance();
      com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
      params.addBodyParameter("REQUIREID", requireId);
      params.addBodyParameter("PINDEX", "1");
      // Asks for page 1 with 200 offers. Unlike loadOffers, no loading indicator is shown here.
      int pageSize = 200;
      params.addBodyParameter("PSIZE", Integer.toString(pageSize));
      httpRequester.queryOffers(
              params, new OrderInfoLoadCallback(this));
    }
  }

  final void hideNoContent() {
    noContentTv.setVisibility(View.GONE);
  }

  final void showNoContent() {
    PrettyLogger.logNoThrowable("fooo showTipNodata");
    noContentTv.setVisibility(View.VISIBLE);
  }

  /**
   * The network check uses the activity set by setActivity, so setActivity must be called first.
   * With the loading indicator shown, it posts cancelRequire for this order, and
   * OrderInfoReloadCallback handles the reply.
   */
  final void loadOffers() {
    if (!isNetworkAvailable(activity)) {
      showToastResId(R.string.network_except);
    } else {
      showLoading();
      HttpRequester httpRequester = HttpRequester.getInstance();
      com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
      params.addBodyParameter("REQUIREID", requireId);
      httpRequester.cancelRequire(
              params,  new OrderInfoReloadCallback(this));
    }
  }

  /**
   * The reply data is not read. The order is removed from buyerFragment by requireId, which needs
   * setBuyerFragment to have been called.
   */
  void refreshBuyerList(final Map<String, Object> data) {
    buyerFragment.removeOrder(requireId);
  }

  public void setActivity(final AtyBase activity) {
    this.activity = activity;
  }

  public void setBuyerFragment(final FragmentBuyer buyerFragment) {
    this.buyerFragment = buyerFragment;
  }

  /**
   * Updates only the two counter lines, from the OFFERCOUNT, PUSHCOUNT and IGNORECOUNT values of a
   * reply.
   */
  void updateCounts(Map<String, Object> data) {
    offerCountTv.setText("已报价" + data.get("OFFERCOUNT") + "家");
    pushCountTv.setText("(已推荐" + data.get("PUSHCOUNT") + "家,已忽略" +
        data.get("IGNORECOUNT") + "家)");
  }

  public void onEmptyCallback() {
  }


  @Override
  public void onSaveInstanceState(final Bundle outState) {
    PrettyLogger.logNoThrowable(TAG + " ^onSaveInstanceState");
    // The order map is wrapped in a MapHolder so it can be stored as a Serializable under smap.
    MapHolder mapHolder = new MapHolder();
    mapHolder.setEntries(orderInfoMap);
    outState.putSerializable("smap", mapHolder);
    super.onSaveInstanceState(outState);
    PrettyLogger.logNoThrowable(TAG + " $onSaveInstanceState");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    PrettyLogger.logNoThrowable(TAG + " ^onCreate");
    // The arguments take priority; the saved map is read only when no argument map was found.
    Bundle receivedMapBundle = getArguments();
    if (receivedMapBundle != null &&
        receivedMapBundle.getSerializable(ARGS_KEY_MAP) != null) {
      MapHolder mapHolder = (MapHolder) receivedMapBundle.getSerializable(ARGS_KEY_MAP);
      orderInfoMap = mapHolder.getEntries();
    }
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null && orderInfoMap == null) {
      MapHolder mapHolder = (MapHolder) savedInstanceState.getSerializable("smap");
      orderInfoMap = mapHolder.getEntries();
    }
    PrettyLogger.logNoThrowable(TAG + " $onCreate");
  }
}
