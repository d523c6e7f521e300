/*
 * Lets the user publish a request to find pipe material. The user picks a material of the pipe
 * serial of ConstantSerialsBean from a right-side drawer, fills in the requirement, details and
 * delivery place, and the form is posted through HttpRequester.publishFindGoods. onCreate loads
 * the material names, prefills the form from intent extras and from up to three saved addresses,
 * and wires listener classes that each receive this activity. Location updates start in onResume
 * and stop in onPause, and a fix in location, if present, goes out with the order.
 * gotoRecommendGoods needs resultData set; it opens the recommended goods screen and finishes this
 * one.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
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
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.constants.ConstantSerialsBean.Material;
import com.allebex.fgoods.common.constants.ConstantSerialsBean.Serial;
import com.allebex.fgoods.common.exception.ProductException;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.LocationUtils.NetworkUtils2;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布找货（找管材）
 */
public class ActivityFillInOrderInfoGuan extends AtyBase implements AtyBase.Callback {
    /**
     * Extras key under which a serializable MapHolder of an earlier request can be passed in to
     * prefill the form.
     */
    public static final String BEAN_MAP_KEY = "intent_arg_bean_map";
    Context context;
    @ViewInject(R.id.material_info_et)
    private EditText materialInfoEt;
    @ViewInject(R.id.other_info_et)
    EditText otherInfoEt;
    @ViewInject(R.id.address_info_ed)
    EditText addressInfoEd;
    TextView spinnerMaterialSerialHintTv;
    DrawerLayout drawerLayout;
    ListView rightDrawerListView;
    private TextView drawerCloseText;
    /**
     * Names of the pipe serial's materials in the same order as its MATERIALS list, so a position
     * here is also a position in that list.
     */
    final List<String> materialNames = new ArrayList<String>();
    String SEPARATOR = "=========";
    /**
     * Marker for "nothing chosen"; submitOrder refuses to send while materialIndex still holds it.
     */
    private final int NO_INDEX = -1;
    int serialIndex = NO_INDEX;
    /**
     * Index into the pipe serial's MATERIALS list; submitOrder reads the ID and name at this
     * position.
     */
    int materialIndex = NO_INDEX;
    /**
     * Latest position fix, if any; while it is null the LOCATION parameter is left out of the
     * request.
     */
    Location location;

    private LinearLayout addressTextLayout;
    TextView address1Text;
    TextView address2Text;
    TextView address3Text;

    /**
     * Read by gotoRecommendGoods, which needs its SCORE and REQUIREID entries.
     */
    Map<String, Object> resultData;
    int pendingIndex = NO_INDEX;

    /**
     * Set once a MapHolder arrives in the intent; beanMaterialIndex then holds the material
     * matched by name, or NO_INDEX if the lookup failed.
     */
    private boolean hasBeanMap = false;
    private int beanMaterialIndex = NO_INDEX;

    /**
     * Saved addresses parsed from the JSON stored under "ADDRESS"; they are shown only when there
     * are one to three of them.
     */
    ArrayList addresses = new ArrayList();

    /**
     * 再次发布的入口标记：0 已失效列表，1 已失效详情，默认99
     */
    private int sendAgainFlag = 99;

    boolean firstLocation = true;
    /**
     * 发布找管之前获取用户位置信息
     */
    LocationListener locationListener = new FillInOrderLocationListener(this);
    /**
     * In this class only requestLocationUpdates registers this listener, and onPause removes both
     * listeners so neither keeps running after the screen is left.
     */
    LocationListener locationListenerCompat = new FillInOrderCompatLocationListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_layout_order_info_guan);
        // Binds the @ViewInject fields to the views of the layout just set, so it must follow
        // setContentView and come before anything touches materialInfoEt, otherInfoEt or
        // addressInfoEd.
        ViewUtils.inject(this);
        context = this;
        initToolbar();
        // Order matters: loadMaterials fills materialNames first, and initViews must run before
        // initDrawer because initDrawer attaches a listener to spinnerMaterialSerialHintTv, which
        // initViews looks up.
        loadMaterials();
        initData();
        initViews();
        initDrawer();
    }

    private void initViews() {
        spinnerMaterialSerialHintTv = (TextView) findViewById(
                R.id.spinner_material_serial_hint_tv);

        //历史地址
        addressTextLayout = (LinearLayout) findViewById(R.id.address_text_layout);
        address1Text = (TextView) findViewById(R.id.address1_text);
        address2Text = (TextView) findViewById(R.id.address2_text);
        address3Text= (TextView) findViewById(R.id.address3_text);
        // A null value means no address was ever saved, so the whole history block is hidden.
        String address = SharedPrefsUtils.getString(context, "ADDRESS");
        if (address != null) {
            addressTextLayout.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            // Parsed into a raw ArrayList whose entries are shown through toString. For one to
            // three entries exactly that many rows are made visible; for any other count the block
            // is shown but the three rows keep their state from the layout.
            addresses = gson.fromJson(address, ArrayList.class);
            if (addresses.size()==1){
                address1Text.setVisibility(View.VISIBLE);
                address2Text.setVisibility(View.GONE);
                address3Text.setVisibility(View.GONE);
                address1Text.setText(addresses.get(0).toString());
            }
            else if (addresses.size()==2){
                address1Text.setVisibility(View.VISIBLE);
                address2Text.setVisibility(View.VISIBLE);
                address3Text.setVisibility(View.GONE);
                address1Text.setText(addresses.get(0).toString());
                address2Text.setText(addresses.get(1).toString());
            }
            else if (addresses.size()==3){
                address1Text.setVisibility(View.VISIBLE);
                address2Text.setVisibility(View.VISIBLE);
                address3Text.setVisibility(View.VISIBLE);
                address1Text.setText(addresses.get(0).toString());
                address2Text.setText(addresses.get(1).toString());
                address3Text.setText(addresses.get(2).toString());
            }
        }else{
            addressTextLayout.setVisibility(View.GONE);
            address1Text.setVisibility(View.GONE);
            address2Text.setVisibility(View.GONE);
            address3Text.setVisibility(View.GONE);
        }

        // Both edit fields get key listeners built around this activity, and each history row gets
        // its own click listener.
        FillInOrderInfoGuanEnterKeyListener fillInOrderInfoGuanEnterKeyListener=new FillInOrderInfoGuanEnterKeyListener(this);
        materialInfoEt.setOnKeyListener(fillInOrderInfoGuanEnterKeyListener);
        FillInOrderKeyListener fillInOrderKeyListener=new FillInOrderKeyListener(this);
        addressInfoEd.setOnKeyListener(fillInOrderKeyListener);
        address1Text.setOnClickListener(new FillInOrderAddress1ClickListener(this));
        address2Text.setOnClickListener(new FillInOrderAddress2ClickListener(this));
        address3Text.setOnClickListener(new FillInOrderAddress3ClickListener(this));


        // 0 or 1 says which expired-list screen started a repeat request; onCancel reports a
        // different analytics event for each, and the default 99 reports none.
        sendAgainFlag = getIntent().getIntExtra("is_send_again", 99);

        //接收传入的找货数据
        MapHolder m = null;
        // A missing extras bundle or a value of another type throws here; the exception is
        // swallowed, so the form opens empty.
        try {
            m = (MapHolder) getIntent().getExtras().getSerializable(BEAN_MAP_KEY);
        }catch (Exception e){

        }
        if (m != null) {
            ConstantSerialsBean b = ConstantSerialsBean.getInstance();
            // The map has to hold MATERIAL, DETAIL and DELIVERY entries, since each is trimmed
            // below.
            Map<String, String> map = m.getEntries();
            String materialName = map.get("MATERIAL");
            String surfaceName = map.get("SURFACE");
            String detailName = map.get("DETAIL");
            hasBeanMap = true;
            try {
                // Looks up the material by name within the pipe serial. If that fails,
                // ProductException leaves materialIndex at NO_INDEX, so the name still shows in
                // the picker yet submitOrder asks for a kind.
                beanMaterialIndex = b.indexOfMaterialByName(
                        b.indexOfSerialById(b.getPipeSerialId()), materialName.trim());
                materialIndex = beanMaterialIndex;
            } catch (ProductException e) {
                e.printStackTrace();
            }

            materialInfoEt.setText(surfaceName);
            spinnerMaterialSerialHintTv.setText(materialName);
            otherInfoEt.setText( detailName.trim());
            otherInfoEt.requestFocus();
            // The delivery place is copied only when it is not blank; otherwise the field stays
            // empty.
            if (!map.get("DELIVERY").trim().equals("")) {
                addressInfoEd.setText(map.get("DELIVERY"));
            }
        }
    }

    /**
     * 初始化右侧抽屉相关布局
     */
    private void initDrawer() {
        drawerCloseText = (TextView) findViewById(R.id.draw_layout_closetext);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so swiping cannot open the drawer; it can only be opened from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        rightDrawerListView = (ListView) findViewById(R.id.right_drawer_listview);

        //点击选择管材
        spinnerMaterialSerialHintTv.setOnClickListener(new FillInOrderPickerClickListener(this));
        drawerCloseText.setOnClickListener(new FillInOrderHidePickerClickListener(this));
        rightDrawerListView.setOnItemClickListener(new FillInOrderItemClickListener(this));

        drawerLayout.setDrawerListener(new FillInOrderDrawerListener(this));
    }

    /**
     * If the pipe serial ID cannot be matched, serial 0 is used instead. The local serialIndex
     * shadows the field, which stays unchanged.
     */
    private void loadMaterials() {
        ConstantSerialsBean b = ConstantSerialsBean.getInstance();
        int serialIndex=0;
        try {
            serialIndex=b.indexOfSerialById(b.getPipeSerialId());
        } catch (ProductException e) {
            e.printStackTrace();
        }
        List<Material> lm = b.getSerials().get(serialIndex)
                .getMATERIALS();
        for (int i = 0; i < lm.size(); i++) {
            materialNames.add(lm.get(i).getNAME());
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setCallback(this);
        setTitleText("找管材");
        setLeftTextVisibility(View.GONE);
        setRightImageVisibility(View.GONE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setCallback(this);
        setRightText("提交");
    }

    /**
     * Leaves without submitting: the caller gets RESULT_CANCELED with suc=false, then the screen
     * closes through the normal back handling.
     */
    @Override
    public void onConfirm() {
        Intent i = new Intent();
        i.putExtra("suc", false);
        setResult(Activity.RESULT_CANCELED, i);
        onBackPressed();
    }

    /**
     * Starts the submit: it first reports which expired-list entry point led here, then validates
     * and sends through submitOrder.
     */
    @Override
    public void onCancel() {
        if (sendAgainFlag == 0)
            EventReporter.reportEvent(this, "已失效-提交找货");
        else if ( sendAgainFlag == 1)
            EventReporter.reportEvent(this, "已失效详情-提交找货");

        submitOrder();
    }

    private void initData() {

    }

    /**
     * Checks run in a fixed order and only the first failure is shown as a toast: material chosen,
     * requirement, details, delivery place, then network. The text checks trim, so input that is
     * only whitespace counts as empty.
     */
    private void submitOrder() {
        if (materialIndex == NO_INDEX) {
            ToastUtil.show(this, "请选择种类");
        } else if (TextUtils.isEmpty(
                materialInfoEt.getText().toString().trim())) {
            ToastUtil.show(this, "请填写材质要求");
        }
        else if (TextUtils.isEmpty(
                otherInfoEt.getText().toString().trim())) {
            ToastUtil.show(this, "请填写找货详情");
        }else if (TextUtils.isEmpty(
                addressInfoEd.getText().toString().trim())){
            ToastUtil.show(this,"请填写交货地");
        } else if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
        } else {
            showProgressDialog();
            HttpRequester hr = HttpRequester.getInstance();
            RequestParams params = new RequestParams();
            ConstantSerialsBean b = ConstantSerialsBean.getInstance();
            // Falls back to 0 as in loadMaterials, so materialIndex indexes the same list the
            // picker showed.
            int serialIndex = 0;
            try {
                serialIndex = b.indexOfSerialById(b.getPipeSerialId());
            } catch (ProductException e) {
                e.printStackTrace();
            }
            Serial s = b.getSerials().get(serialIndex);
            String sid = s.getID();
            // materialIndex came from the list of this same serial, so index 2, for example, gives
            // the ID and name of its third material.
            String mid = s.getMATERIALS().get(materialIndex).getID();
            String materialName=s.getMATERIALS().get(materialIndex).getNAME();
            String eq = materialInfoEt.getText().toString();
            String dt = otherInfoEt.getText().toString();
            // Analytics payload; with material "PE", requirement "SDR11", delivery "Shanghai" and
            // details "200m" it holds "PE/SDR11" and "Shanghai,200m".
            JSONObject object=new JSONObject();
            try {
                object.put("种类/材质要求",materialName+"/"+materialInfoEt.getText().toString().trim());
                object.put("交货地/求购明细",addressInfoEd.getText().toString().trim()+","+dt);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventReporter.reportEvent(this,"发布找货-填写完成",object);
            params.addBodyParameter("SERIES", sid);
            params.addBodyParameter("MATERIAL", mid);
            // EXTRA and DETAIL go out untrimmed, as typed, while DELIVERY and the analytics values
            // are trimmed.
            params.addBodyParameter("EXTRA", eq);
            params.addBodyParameter("DETAIL", dt);
            params.addBodyParameter("DELIVERY",addressInfoEd.getText().toString().trim());
            if (location != null) {
                // Sent as "latitude,longitude", e.g. "31.23,121.47".
                params.addBodyParameter("LOCATION", location.getLatitude() + "," + location.getLongitude());
            }
            // The progress dialog shown above stays up here; FillInOrderGuanCallback receives this
            // activity to handle what comes back.
            hr.publishFindGoods(params, new FillInOrderGuanCallback(this));
        }
    }

    /**
     * 跳转到推荐货源页面
     */
    final void gotoRecommendGoods() {
        Intent i = new Intent(this, AtyRecommendGoods.class);
        Bundle b = new Bundle();
        i.putExtra("suc", true);
        b.putInt("classType", 0);
        // resultData must hold SCORE and REQUIREID; a missing SCORE throws a NullPointerException
        // on toString.
        b.putString("SCORE", resultData.get("SCORE").toString());
        b.putBoolean("intent_arg_isfrom_notification", true);
        b.putInt("intent_arg_bottom_tab_index", 1);
        b.putInt("intent_arg_go_bs_aty", 1);
        b.putInt("intent_arg_go_bs_tab_index", 0);
        b.putString("REQUIREID", (String) resultData.get("REQUIREID"));
        i.putExtras(b);
        // The result is set before finish, so the caller receives RESULT_OK and suc=true when this
        // screen closes, while the same intent also starts AtyRecommendGoods.
        setResult(RESULT_OK, i);
        startActivity(i);
        // These static sources tag clicks made on the following screens as coming from this
        // publish flow.
        ClickSource.spotGoodsSource = "发布找货-查看现货";
        ClickSource.mallSource = "发布找货-去商城看看";
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause, so updates run only while the screen
        // is in the foreground.
        NetworkUtils2.startNetworkLocation(this, locationListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetworkUtils2.stopLocationUpdates(this, locationListener);
        NetworkUtils2.stopLocationUpdates(this, locationListenerCompat);
    }

    final void requestLocationUpdates() {
        NetworkUtils2.startNetworkLocationWithInterval(this, 100000, 100, locationListenerCompat);
    }
}
