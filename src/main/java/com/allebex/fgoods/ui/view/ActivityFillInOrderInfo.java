/*
 * Builds a goods-search request from a three-level pick of series, material and surface, plus
 * free-text detail and a delivery place, and posts it through HttpRequester. onCreate sets up the
 * toolbar and caches up to three series names. It then wires the views, prefilling them from a
 * MapHolder extra when one is passed, and finally wires a locked drawer and attaches listener
 * objects to the hints and the drawer list. The three index fields hold positions into
 * ConstantSerialsBean's lists and stay at -1 until set. Submitting validates each field in order,
 * reports an analytics event, adds a location when one is known, and hands the response to a
 * callback object.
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
import com.allebex.fgoods.third.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityFillInOrderInfo extends AtyBase implements AtyBase.Callback{

    private static final String TAG = "ActivityFillInOrderInfo";

    /**
     * Extras key under which a serializable MapHolder may arrive; its SERIES, MATERIAL, SURFACE,
     * DETAIL and DELIVERY entries prefill the form.
     */
    public static final String INTENT_ARG_BEAN_MAP = "intent_arg_bean_map";

    Context context;

    TextView serialHintTv, materialHintTv, surfaceHintTv;
    EditText otherInfoEt, addressEt;
    // 数据
    final List<String> serialNames = new ArrayList<>();
    /**
     * Display names for the drawer list. materialNames and surfaceNames are rebuilt for one chosen
     * series by loadMaterialNames and loadSurfaceNames, so a position in them equals the same
     * position in that series' MATERIALS or SURFACES list, which submitOrder relies on when it
     * resolves ids.
     */
    final List<String> materialNames = new ArrayList<>();
    final List<String> surfaceNames = new ArrayList<>();

    //收货地址
    private LinearLayout addressLayout;
    TextView address1Tv,address2Tv,address3Tv;
    TextView chooseMaterialTv;
    private TextView drawerCloseTv;

    /**
     * Read from the is_send_again extra; 0 and 1 choose which analytics event onCancel reports,
     * and the default 99 reports none.
     */
    private int sendAgainType = 99;

    private final int unsetId = -1;

    /**
     * Positions into the serial list and into the chosen serial's material and surface lists; -1
     * (unsetId) means not chosen, which submitOrder rejects.
     */
    int serialIndex = -1, materialIndex = -1, surfaceIndex = -1;
    /**
     * Level of the cascade reached so far, starting with nothing chosen.
     */
    SelectionLevel selectionLevel = SelectionLevel.NoItem;

    // 是否由传入的数据预填
    private boolean hasBean = false;
    /**
     * Indexes found for a prefilled material and surface; hasBean turns true once a bean is read,
     * even when these lookups then fail.
     */
    private int initMaterialIndex = -1, initSurfaceIndex = -1;

    // 收货地址
    ArrayList addressList = new ArrayList();

    /**
     * While null, submitOrder sends no LOCATION parameter.
     */
    Location location;
    DrawerLayout drawerLayout;
    ListView drawerListView;

    /**
     * Response data read by openRecommendGoods, which needs it non-null with SCORE and REQUIREID
     * present.
     */
    Map<String, Object> sendResult;

    /**
     * Order matters: context is set before bindViews reads preferences with it, and bindDrawer
     * runs last because it attaches listeners to hint views that bindViews looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_layout_order_info);

        context = this;

        initToolbar();
        loadSerialNames();
        bindViews();
        bindDrawer();
    }

    private void bindViews() {
        chooseMaterialTv = (TextView) findViewById(R.id.choose_caiZhi);
        drawerCloseTv = (TextView) findViewById(R.id.draw_layout_closetext);
        serialHintTv = (TextView) findViewById(R.id.spinner_material_serial_hint_tv);
        materialHintTv = (TextView) findViewById(R.id.spinner_material_hint_tv);
        surfaceHintTv = (TextView) findViewById(R.id.spinner_surface_hint_tv);
        otherInfoEt = (EditText) findViewById(R.id.other_info_et);

        addressEt = (EditText) findViewById(R.id.address_info_ed);
        addressLayout = (LinearLayout) findViewById(R.id.address_text_layout);
        address1Tv = (TextView) findViewById(R.id.address1_text);
        address2Tv = (TextView) findViewById(R.id.address2_text);
        address3Tv = (TextView)findViewById(R.id.address3_text);
        // ADDRESS holds a JSON array of saved delivery places, which Gson parses into an untyped
        // ArrayList. One to three entries each fill a row, so two entries show rows 1 and 2 and
        // hide row 3. Any other count leaves the rows as the layout defines them.
        String add = SharedPrefsUtils.getString(context,"ADDRESS");
        if(add!=null){
            addressLayout.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            addressList = gson.fromJson(add,ArrayList.class);
            com.allebex.fgoods.third.logging.PrettyLogger.tag(TAG).debug("取到的arraylistfooo ==========" + addressList, new Object[0]);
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


        FillInOrderInfoEnterKeyListener addressEtKeyLisener = new FillInOrderInfoEnterKeyListener(this);
        addressEt.setOnKeyListener(addressEtKeyLisener);

        // Defaults to 99 when the caller passes no is_send_again extra.
        sendAgainType = getIntent().getIntExtra("is_send_again",99);

        // 这里获取 页面传递的 bean 作出相应的处理
        MapHolder bean;
        // Any failure reading the extra, such as an intent with no extras bundle, counts as no
        // bean, so the form starts empty.
        try{
            bean = (MapHolder) getIntent().getExtras().getSerializable(INTENT_ARG_BEAN_MAP);
        }catch (Exception e){
            bean = null;
        }
        if(bean != null){
            // 已经带值过来了..
            ConstantSerialsBean csBean = ConstantSerialsBean.getInstance();
            csBean.logSerialNames();
            Map<String, String> entries = bean.getEntries();

            // 系列，材质，表面，详细
            String serial = entries.get("SERIES");
            String material = entries.get("MATERIAL");
            String surface = entries.get("SURFACE");
            String other = entries.get("DETAIL");
            hasBean = true;
            // Each lookup can throw ProductException. The three index fields are assigned only
            // after all three lookups succeed, so a failure leaves them at -1 and the user must
            // pick again, while the hint texts below still show the passed names.
            try {
                int serialItemIndex = csBean.indexOfSerialByName(serial.trim());
                // get Materials 的 i/索引 , 在 材质列表中的索引
                initMaterialIndex = csBean.indexOfMaterialByName(serialItemIndex, material.trim());
                // get Surfaces..
                initSurfaceIndex = csBean.indexOfSurfaceByName(serialItemIndex, surface.trim());

                serialIndex = serialItemIndex;
                materialIndex = initMaterialIndex;
                surfaceIndex = initSurfaceIndex;
            } catch (ProductException e) {
                e.printStackTrace();
            }

            otherInfoEt.setText(other.trim());
            otherInfoEt.requestFocus();

            serialHintTv.setText(serial);
            materialHintTv.setText(material);
            surfaceHintTv.setText(surface);

            // A blank DELIVERY entry keeps whatever the address field already holds.
            if(!entries.get("DELIVERY").trim().equals("")){
                addressEt.setText(entries.get("DELIVERY"));
            }
        }
        address1Tv.setOnClickListener(new CopyTextClickListener(this));
        address2Tv.setOnClickListener(new FillInCopyAddress2Listener(this));
        address3Tv.setOnClickListener(new FillInCopyAddress3Listener(this));
    }

    private void loadSerialNames() {
        ConstantSerialsBean srBean = ConstantSerialsBean.getInstance();

        // Caps the list at the first three series: with five series range is 3, with two it is 2.
        int range = 3 > srBean.getSerials().size() ? srBean.getSerials().size() : 3;
        for (int i = 0; i < range; i++) {
            // 只取 前三个 系列
            serialNames.add(srBean.getSerials().get(i).getNAME());
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Callback callback = this;

        setCallback(callback);

        setTitleText("找板材");
        setLeftTextVisibility(View.GONE);
        setRightImageVisibility(View.GONE);
        setLeftImageResource(R.drawable.common_back_arrow_white);

        setCallback(this);
        setRightText("提交");
    }

    /**
     * Leaves with RESULT_CANCELED and suc=false in the result intent.
     */
    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.putExtra("suc",false);
        setResult(RESULT_CANCELED,intent);
        onBackPressed();
    }

    /**
     * Reports a resend event only when sendAgainType is 0 or 1, then runs the full submission.
     */
    @Override
    public void onCancel() {
        if (sendAgainType==0){
            EventReporter.reportEvent(this, "已失效-提交找货");
        }else if (sendAgainType == 1){
            EventReporter.reportEvent(this, "已失效详情-提交找货");
        }
        submitOrder();
    }

    /**
     * 多级下拉选项
     */
    private void bindDrawer() {
        // Locking the drawer closed stops swipes from opening it; it can still be opened from
        // code, so opening is left to the listeners attached below.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // 关闭滑动手势
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        drawerListView = (ListView) findViewById(R.id.right_drawer_listview);

        // 事件
        serialHintTv.setOnClickListener(new FillInSerialSelectListener(this));
        materialHintTv.setOnClickListener(new FillInMaterialSelectListener(this));
        surfaceHintTv.setOnClickListener(new FillInSurfaceSelectListener(this));
        drawerCloseTv.setOnClickListener(new FillInDismissListener(this));
        drawerListView.setOnItemClickListener(new FillInStepItemClickListener(this));
        drawerLayout.setDrawerListener(new FillInOrderInfoDrawerListener(this));
    }

    /**
     * 加载指定系列下的材质名称
     */
    final void loadMaterialNames(int pivot) {
        // Precondition: pivot is a valid index into getSerials(). The list is cleared first so
        // names from a previously chosen series do not remain.
        materialNames.clear();
        // 材质
        List<ConstantSerialsBean.Material> materials =
                ConstantSerialsBean.getInstance().getSerials().get(pivot).getMATERIALS();
        for (int i = 0; i < materials.size(); i++) {
            materialNames.add(materials.get(i).getNAME());
        }
    }

    final void loadSurfaceNames(int pivot) {

        // Same rebuild as loadMaterialNames, but for the chosen series' surfaces.
        surfaceNames.clear();

        // 表面
        List<ConstantSerialsBean.Surface> surfaces =
                ConstantSerialsBean.getInstance().getSerials().get(pivot).getSURFACES();
        for (int i = 0; i < surfaces.size(); i++) {
            surfaceNames.add(surfaces.get(i).getNAME());
        }
    }

    /**
     * 提交找货请求
     */
    private void submitOrder() {
        // 本地检验

        if (serialIndex == unsetId) {
            // Checks run in a fixed order: series, material, surface, detail, delivery, then
            // network. The first failure shows its toast and returns before anything is sent.
            ToastUtil.show(this, "请选择系列");
            return;
        }
        if (materialIndex == unsetId) {
            ToastUtil.show(this, "请选择材质");
            return;
        }
        if (surfaceIndex == unsetId) {
            ToastUtil.show(this, "请选择表面");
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

        // The progress dialog appears only after every check passes, and nothing in this method
        // hides it again.
        showProgressDialog();
        HttpRequester requester = HttpRequester.getInstance();
        RequestParams params = new RequestParams();

        // The stored indexes are turned back into ids for the request and into names for the
        // analytics event.
        ConstantSerialsBean.Serial serialObj =
                ConstantSerialsBean.getInstance().getSerials().get(serialIndex);
        String serialId = serialObj.getID();
        String serialName = serialObj.getNAME();
        String materialId = serialObj.getMATERIALS().get(materialIndex).getID();
        String materialName = serialObj.getMATERIALS().get(materialIndex).getNAME();
        String surfaceId = serialObj.getSURFACES().get(surfaceIndex).getID();
        String surfaceName = serialObj.getSURFACES().get(surfaceIndex).getNAME();

        // DETAIL is sent as typed, without trimming, although the check above rejected text that
        // is blank after trimming; DELIVERY is sent trimmed.
        String other = ((EditText) findViewById(R.id.other_info_et)).getText().toString();

        // A JSONException only drops the remaining event fields; the request is still sent.
        JSONObject materialObj = new JSONObject();
        try {
            materialObj.put("系列/材质/表面", serialName + "/" + materialName + "/" + surfaceName);
            materialObj.put("交货地/求购明细", addressEt.getText().toString().trim() + "," + other);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter.reportEvent(this, "发布找货-填写完成", materialObj);

        params.addBodyParameter("SERIES", serialId);
        params.addBodyParameter("MATERIAL", materialId);
        params.addBodyParameter("SURFACE", surfaceId);
        params.addBodyParameter("DETAIL", other);
        params.addBodyParameter("DELIVERY", addressEt.getText().toString().trim());

        // For example, latitude 31.2 and longitude 121.5 give the LOCATION value "31.2,121.5".
        String locationStr = null;
        if (location!=null){
            locationStr = String.valueOf(location.getLatitude())+","+
                    String.valueOf(location.getLongitude());
            params.addBodyParameter("LOCATION",locationStr);
        }

        requester.sendOrderRequest(params, new AddressSubmitCallback(this));
    }

    /**
     * One intent serves both as this screen's RESULT_OK result and as the start of
     * AtyRecommendGoods; finish() then hands the result back to the caller.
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
        // These static source labels are set before finish so other code can read them after this
        // screen closes.
        ClickSource.spotGoodsSource = "发布找货-查看现货";
        ClickSource.mallSource = "发布找货-去商城看看";
        finish();
    }

    /* Location attributes */
    LocationListener locationListener = new FillInLocationListener(this);
    LocationListener gpsListener = new FillInGpsListener(this);

    @Override
    protected void onResume() {
        super.onResume();

        // Network location updates run only while the screen is resumed; onPause removes them.
        NetworkUtils2.startNetworkLocation(this, locationListener);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both listeners are removed, including gpsListener, which only startLocation registers.
        NetworkUtils2.stopLocationUpdates(this, locationListener);
        NetworkUtils2.stopLocationUpdates(this, gpsListener);
    }

    final void startLocation() {
        NetworkUtils2.startNetworkLocationWithInterval(this,100000,100,gpsListener);
    }

    /**
     * Levels of the cascade in order; code is -1 for nothing chosen and 0 to 2 for serial,
     * material and surface.
     */
    enum SelectionLevel {

        NoItem(-1),
        Serial(0),
        Material(1),
        Surface(2);

        private int code;

        SelectionLevel(int code) {
            this.code = code;
        }
    }

}
