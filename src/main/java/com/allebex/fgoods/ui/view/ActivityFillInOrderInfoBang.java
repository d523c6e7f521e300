/*
 * Builds a search request from one picked kind, a free-text material requirement, detail and a
 * delivery place, and posts it through HttpRequester. The kind list holds the materials of the
 * series whose id getBarSerialId returns, falling back to the first series when that lookup
 * throws. onCreate sets the layout, injects the annotated edit fields and loads that list. It then
 * wires the views, prefilling them from a MapHolder extra when one is given, and finally wires the
 * locked drawer. submitOrder resolves the same series again so that materialIndex points into the
 * same list, then validates and sends the fields with an optional LOCATION.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.exception.ProductException;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.LocationUtils.NetworkUtils2;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFillInOrderInfoBang extends AtyBase implements AtyBase.Callback {

    /**
     * Extras key for an optional MapHolder whose MATERIAL, SURFACE, DETAIL and DELIVERY entries
     * prefill the form.
     */
    public static final String INTENT_ARG_BEAN_MAP = "intent_arg_bean_map";

    Context context;

    TextView serialHintTv;
    /**
     * Filled by ViewUtils.inject in onCreate, not by findViewById.
     */
    @ViewInject(R.id.other_info_et)
    EditText otherInfoEt;
    @ViewInject(R.id.material_info_et)
    EditText materialInfoEt;
    // 数据
    final List<String> materialNames = new ArrayList<>();

    /**
     * Used as the log tag when the saved addresses are logged.
     */
    String placeholder = "====";

    //收货地址
    private LinearLayout addressLayout;
    TextView address1Tv,address2Tv,address3Tv;
    private TextView drawerCloseTv;

    private final int unsetId = -1;

    /**
     * materialIndex is unsetId until a kind is picked, so submitOrder asks for one.
     */
    int serialIndex = -1, materialIndex = -1, surfaceIndex = -1;

    // 是否由传入的数据预填
    private boolean hasBean = false;
    /**
     * Index of the prefilled kind in materialNames; -1 when there was no bean or the lookup
     * failed.
     */
    private int initMaterialIndex = -1 ;

    @ViewInject(R.id.address_info_ed)
    EditText addressEt;

    ArrayList addressList = new ArrayList();
    /**
     * While null, submitOrder leaves out the LOCATION parameter.
     */
    Location location;
    DrawerLayout drawerLayout;
    ListView drawerListView;


    /**
     * Must be non-null and hold SCORE and REQUIREID before openRecommendGoods runs.
     */
    public Map<String, Object> sendResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_layout_order_info_bang);
        ViewUtils.inject(this);
        context = this;

        initToolbar();
        loadMaterialNames();
        bindViews();
        bindDrawer();
    }

    private void bindViews() {
        serialHintTv = (TextView) findViewById(R.id.spinner_material_serial_hint_tv);
        addressLayout = (LinearLayout) findViewById(R.id.address_text_layout);
        address1Tv = (TextView) findViewById(R.id.address1_text);
        address2Tv = (TextView) findViewById(R.id.address2_text);
        address3Tv = (TextView)findViewById(R.id.address3_text);
        // Saved delivery places stored as a JSON array. One to three entries fill that many rows,
        // so three entries fill all rows, and any other count leaves the rows as laid out.
        String add = SharedPrefsUtils.getString(context,"ADDRESS");
        if(add!=null){
            addressLayout.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            addressList = gson.fromJson(add,ArrayList.class);
            com.allebex.fgoods.third.logging.PrettyLogger.tag(placeholder).debug("取到的arraylistfooo ==========" + addressList, new Object[0]);
            if (addressList.size() == 1){
                address1Tv.setVisibility(View.VISIBLE);
                address2Tv.setVisibility(View.GONE);
                address3Tv.setVisibility(View.GONE);
                address1Tv.setText(addressList.get(0).toString());
            }else if (addressList.size() == 2){
                address1Tv.setVisibility(View.VISIBLE);
                address2Tv.setVisibility(View.VISIBLE);
                address3Tv.setVisibility(View.GONE);
                address1Tv.setText(addressList.get(0).toString());
                address2Tv.setText(addressList.get(1).toString());
            }else if(addressList.size() == 3){
                address1Tv.setVisibility(View.VISIBLE);
                address2Tv.setVisibility(View.VISIBLE);
                address3Tv.setVisibility(View.VISIBLE);
                address1Tv.setText(addressList.get(0).toString());
                address2Tv.setText(addressList.get(1).toString());
                address3Tv.setText(addressList.get(2).toString());
            }
        }else{
            addressLayout.setVisibility(View.GONE);
            address1Tv.setVisibility(View.GONE);
            address2Tv.setVisibility(View.GONE);
            address3Tv.setVisibility(View.GONE);
        }
        // EditText Enter key listeners
        BangEnterFocusAddressListener rt = new BangEnterFocusAddressListener(this);
        materialInfoEt.setOnKeyListener(rt);
        BangEnterFocusOtherInfoListener ot = new BangEnterFocusOtherInfoListener(this);
        addressEt.setOnKeyListener(ot);

        address1Tv.setOnClickListener(new BangCopyAddress1Listener(this));
        address2Tv.setOnClickListener(new BangCopyAddress2Listener(this));
        address3Tv.setOnClickListener(new BangCopyAddress3Listener(this));

        MapHolder bean;
        // A missing extras bundle or a value of the wrong type ends up as null, so the form is not
        // prefilled.
        try{
            bean = (MapHolder) getIntent().getExtras().getSerializable(INTENT_ARG_BEAN_MAP);
        }catch (Exception e){
            bean = null;
        }

        // Defaults to 99, for which onCancel reports no resend event.
        sendAgainType = getIntent().getIntExtra("is_send_again",99);

        if(bean != null){
            // 已经带值过来了..
            ConstantSerialsBean csBean = ConstantSerialsBean.getInstance();
            Map<String, String> entries = bean.getEntries();

            // 材质，材质要求，详细
            String serial = entries.get("MATERIAL");
            String material = entries.get("SURFACE");
            String other = entries.get("DETAIL");
            hasBean = true;

            // If the kind is not found in the bar series, materialIndex stays -1 and neither the
            // hint nor the requirement field is filled, but detail and delivery are still filled.
            try {
                // get Materials 的 i/索引 , 在 材质列表中的索引
                initMaterialIndex = csBean.indexOfMaterialByName(csBean.indexOfSerialById(csBean.getBarSerialId()), serial.trim());
                materialIndex = initMaterialIndex;
                serialHintTv.setText(serial);

                materialInfoEt.setText(material);
            } catch (ProductException e) {
                e.printStackTrace();
            }

            otherInfoEt.setText(other.trim());
            otherInfoEt.requestFocus();
            // A blank DELIVERY entry leaves the address field as it is.
            if(!entries.get("DELIVERY").trim().equals("")){
                addressEt.setText(entries.get("DELIVERY"));
            }
        }
    }

    private void bindDrawer() {
        // 初始化 下拉列表相关 视图组...
        drawerCloseTv = (TextView) findViewById(R.id.draw_layout_closetext);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // 关闭滑动手势
        drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        drawerListView = (ListView) findViewById(R.id.right_drawer_listview);

        // 事件
        serialHintTv.setOnClickListener(new BangOpenListClickListener(this));
        drawerCloseTv.setOnClickListener(new BangDismissListener(this));
        drawerListView.setOnItemClickListener(new BangItemClickListener(this));
        drawerLayout.setDrawerListener(new BangDrawerListener(this));
    }


    /**
     * 获取的是 一级下拉 材质
     */
    private void loadMaterialNames() {
        // Builds the single-level kind list. If the bar series id is not found, pivot stays 0 and
        // the first series' materials are used.
        ConstantSerialsBean srBean = ConstantSerialsBean.getInstance();

        int pivot = 0;

        try {
            pivot = srBean.indexOfSerialById(srBean.getBarSerialId());
        } catch (ProductException e) {
            e.printStackTrace();
        }

        // materials
        List<ConstantSerialsBean.Material> materials =
                srBean.getSerials().get(pivot).getMATERIALS();

        for (int i = 0; i < materials.size(); i++) {
            materialNames.add(materials.get(i).getNAME());
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Callback callback = this;

        setCallback(callback);

        setTitleText("找棒材");
        setLeftTextVisibility(View.GONE);
        setRightImageVisibility(View.GONE);
        setLeftImageResource(R.drawable.common_back_arrow_white);

        setCallback(this);
        setRightText("提交");
    }

    /**
     * Returns RESULT_CANCELED with suc=false and goes back.
     */
    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.putExtra("suc",false);
        setResult(RESULT_CANCELED,intent);
        onBackPressed();
    }

    /**
     * Set from the is_send_again extra in bindViews; 0 and 1 choose the resend event that onCancel
     * reports.
     */
    private int sendAgainType =99;
    @Override
    public void onCancel() {
        if (sendAgainType == 0){
            EventReporter.reportEvent(this, "已失效-提交找货");
        }else if (sendAgainType == 1){
            EventReporter.reportEvent(this, "已失效详情-提交找货");
        }
        submitOrder();
    }

    /** (空方法) */
    private void emptyHook(){}

    /**
     * 提交订单请求 ...
     */
    private void submitOrder() {
        // Only materialIndex is checked, because serialIndex and surfaceIndex play no part in this
        // form. Checks run in order (kind, requirement, detail, delivery, network), and the first
        // failure toasts and returns.
        int pivot = -1;

        if (materialIndex == unsetId) {
            ToastUtil.show(this, "请选择种类");
            return;
        }

        if (TextUtils.isEmpty(materialInfoEt.getText().toString().trim())) {
            ToastUtil.show(this, "请填写材质要求");
            return;
        }

        if (TextUtils.isEmpty(otherInfoEt.getText().toString().trim())) {
            ToastUtil.show(this, "请填写找货详情");
            return;
        }

        if (TextUtils.isEmpty(addressEt.getText().toString().trim())) {
            ToastUtil.show(this, "请填写交货地");
            return;
        }

        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
            return;
        }

        showProgressDialog();
        HttpRequester requester = HttpRequester.getInstance();
        RequestParams params = new RequestParams();

        // The series is looked up again here instead of being stored, so it must give the same
        // pivot as loadMaterialNames for materialIndex to name the same material.
        ConstantSerialsBean csBean = ConstantSerialsBean.getInstance();
        try {
            pivot = csBean.indexOfSerialById(csBean.getBarSerialId());
        } catch (ProductException e) {
            e.printStackTrace();
            // Same fallback as loadMaterialNames, whose list materialIndex points into.
            pivot = 0;
        }
        ConstantSerialsBean.Serial serialObj = csBean.getSerials().get(pivot);
        String serialId = serialObj.getID();
        String materialId = serialObj.getMATERIALS().get(materialIndex).getID();
        // Holds the chosen material's name, which the analytics event records as the kind.
        String surfaceName = serialObj.getMATERIALS().get(materialIndex).getNAME();
        // EXTRA and DETAIL are sent without trimming, while DELIVERY is sent trimmed.
        String extra = materialInfoEt.getText().toString();
        String other = otherInfoEt.getText().toString();

        JSONObject materialObj = new JSONObject();
        try {
            materialObj.put("种类/材质要求", surfaceName + "/" + materialInfoEt.getText().toString().trim());
            materialObj.put("交货地/求购明细", addressEt.getText().toString().trim() + "," + other);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent(this, "发布找货-填写完成", materialObj);

        params.addBodyParameter("SERIES", serialId);
        params.addBodyParameter("MATERIAL", materialId);
        params.addBodyParameter("EXTRA", extra);
        params.addBodyParameter("DETAIL", other);
        params.addBodyParameter("DELIVERY", addressEt.getText().toString().trim());

        String locationStr = null;
        // For example, latitude 39.9 and longitude 116.4 give the LOCATION value "39.9,116.4".
        if (location!=null){
            locationStr = String.valueOf(location.getLatitude())+","+
                    String.valueOf(location.getLongitude());
            params.addBodyParameter("LOCATION",locationStr);
        }

        requester.sendOrderRequest(params, new BangAddressResponseCallback(this));
    }

    /**
     * One intent is both this screen's RESULT_OK result and the start of AtyRecommendGoods;
     * finish() then returns the result to the caller.
     */
    final void openRecommendGoods() {
        Intent intent = new Intent(this, AtyRecommendGoods.class);
        Bundle data = new Bundle();

        intent.putExtra("suc",true);
        data.putInt("classType",0);
        data.putString("SCORE",sendResult.get("SCORE").toString());
        data.putBoolean("intent_arg_isfrom_notification", true);
        data.putInt("intent_arg_bottom_tab_index", 1);
        data.putInt("intent_arg_go_bs_aty", 1);
        data.putInt("intent_arg_go_bs_tab_index", 0);
        data.putString("REQUIREID", (String) sendResult.get("REQUIREID"));
        intent.putExtras(data);
        setResult(RESULT_OK, intent);
        startActivity(intent);
        ClickSource.spotGoodsSource = "发布找货-查看现货";
        ClickSource.mallSource = "发布找货-去商城看看";
        finish();
    }

    /* Location attributes */
    LocationListener locationListener = new BangLocationListener(this);
    LocationListener gpsListener = new BangGpsListener(this);

    @Override
    protected void onResume() {
        super.onResume();

        // Network location runs only between onResume and onPause.
        NetworkUtils2.startNetworkLocation(this, locationListener);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Removes both listeners, although only startLocation registers gpsListener.
        NetworkUtils2.stopLocationUpdates(this, locationListener);
        NetworkUtils2.stopLocationUpdates(this, gpsListener);
    }

    boolean locationEnabled = true;

    final void startLocation() {
        NetworkUtils2.startNetworkLocationWithInterval(this,100000,100,gpsListener);
    }

}
