/*
 * Lets the user choose which series, and within each series which materials and surfaces, they
 * subscribe to. loadSerialData requests the current subscription. applyServerData takes a response
 * map, splits its comma-separated ids, builds the series catalog in ConstantSerialsBean from the
 * RULES JSON, seeds the saved selections for each series and builds the horizontal series list.
 * Tapping a series in onItemClick first stores the grid checks of the series shown before into
 * materialSelections and surfaceSelections, then rebuilds both grids from that saved state or from
 * the server ids. onCancel stores the shown series, and submitSelection turns every saved index
 * list back into comma-joined ids for updateSubscription and reports the chosen names as an event.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.ui.adapter.CheckableGridAdapter;
import com.allebex.fgoods.ui.adapter.SerialSubAdapter;
import com.allebex.fgoods.ui.widget.GridViewNoScroll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the toolbar callback, as the selection listener for both checkable grids and as the
 * action listener for the series list.
 */
public class AtySubscribeEdit extends AtyBase implements AtyBase.Callback,
        CheckableGridAdapter.SelectionListener, SerialSubAdapter.OnSerialActionListener {
    private static final String TAG = "AtySubscribeEdit";
    private final int defaultMode = 1;
    @ViewInject(R.id.recycler_view)
    private RecyclerView seriesRecyclerView;
    @ViewInject(R.id.material_tv)
    private TextView materialTv;
    @ViewInject(R.id.surface_tv)
    private TextView surfaceTv;
    @ViewInject(R.id.material_num)
    private TextView materialNum;
    @ViewInject(R.id.surface_num)
    private TextView surfaceNum;
    @ViewInject(R.id.surface_ly)
    private LinearLayout surfaceLayout;
    @ViewInject(R.id.left_img)
    ImageView leftImg;
    @ViewInject(R.id.right_img)
    ImageView rightImg;
    /**
     * Display names for the two grids, cleared and refilled from the catalog each time a series is
     * shown.
     */
    private List<String> materialNames = new ArrayList<String>();
    private List<String> surfaceNames = new ArrayList<String>();
    // GridView for material and surface respectively
    GridViewNoScroll mGvMaterial;
    GridViewNoScroll mGvSurface;
    /**
     * Subscribed series ids from the server. Arrays.asList gives a fixed-size list, which is only
     * read here.
     */
    private List<String> selectedSeriesIds;
    // temp selections for current series, content will change when switch to other series
    private List<Integer> selectedMaterialIndexes;
    /**
     * Subscribed material ids across all series as the server returned them, used only for
     * contains lookups against catalog ids.
     */
    private List<String> selectedMaterialIds;
    private List<Integer> selectedSurfaceIndexes;
    private List<String> selectedSurfaceIds;
    boolean isReady;
    boolean isDirty;
    //将各系列提交之前的选择情况，保存起来
    ArrayList<List<Integer>> materialSelections;
    ArrayList<List<Integer>> surfaceSelections;
    /**
     * 这个保存各系列前的点亮情况，真正要提交服务器的状态
     */
    ArrayList<Integer> checkedSerialPositions;
    private SerialSubAdapter seriesAdapter;
    private CheckableGridAdapter materialAdapter;
    private CheckableGridAdapter surfaceAdapter;
    /**
     * Passed to seriesAdapter.setMode when the series list is built.
     */
    private int layoutMode = 1;
    /**
     * 当前选中的系列 index
     */
    private int selectedSerialIndex = -1;
    private RecyclerView.OnScrollListener scrollListener;
    ResponseHandler.Callback networkCallback;

    public AtySubscribeEdit() {
        layoutMode = 1;
        // The handler gets this activity so it can act on the screen later.
        networkCallback =  new SubscribeEditFailureHandler(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_edit);
        // Must run before anything touches the @ViewInject fields; initSelectionLists must run
        // before the first onItemClick, which clears these lists.
        ViewUtils.inject(this);
        initSelectionLists();
        initToolbar();
        loadSerialData();
    }

    private void initSelectionLists() {
        selectedMaterialIndexes = new ArrayList<Integer>();
        selectedSurfaceIndexes = new ArrayList<Integer>();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleText("我的品类");
        setLeftTextVisibility(View.GONE);
        setLeftImageVisibility(View.VISIBLE);
        setRightTextVisibility(View.VISIBLE);

        setRightImageVisibility(View.GONE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setRightText("完成");
        // Stays disabled until onSelectionChanged or onAllClicked enables it, so an unchanged
        // selection is not offered for submit.
        setRightTextEnabled(false);
        setRightTextColorRes(R.xml.toolbar_right_txt_selector);
        // Routes toolbar actions to onConfirm and onCancel below.
        setCallback(this);
    }

    @Override
    public void onConfirm() {
        onBackPressed();
    }

    @Override
    public void onCancel() {
        // Stores the grid checks of the series on screen first, or they would be missing from the
        // submit; while selectedSerialIndex is still -1 nothing is stored.
        saveSelection(selectedSerialIndex);
        submitSelection();
    }

    /**
     * 显示"提交"状态，并退出Activity
     */
    final void showSubmitSuccess() {
        // Sets RESULT_OK with an empty intent so the calling screen knows the subscription
        // changed.
        ToastUtil.show(this, " 提交成功");
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadSerialData() {
        // Without a network only a toast is shown, and no request or progress dialog is started.
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
            return;
        }
        showProgressDialog();
        ApiClient requester = ApiClient.getInstance();
        RequestParams params = new RequestParams();
        // On later visits, when the catalog singleton already exists, the request is sent without
        // this parameter.
        if (ConstantSerialsBean.getInstance() == null) {
            params.addBodyParameter("OPCODE", "A");
        }
        requester.getSubscription(params, new SubscribeEditRequestCallback(this));
    }

    public void onDataReady() {
        selectedSerialIndex = -1;
        setupSeriesList();
    }

    /**
     * Splits each comma list into ids, e.g. SERIES "3,7" gives ["3","7"]. The catalog must be
     * built from RULES before initSelectionMaps and onDataReady, because both read getSerials().
     */
    void applyServerData(Map<String, Object> map) {
        String strSeriesIds = map.get("SERIES").toString(); //类别ID，以逗号分隔
        String strMaterialIds = map.get("MATERIAL").toString(); //材质ID，以逗号分隔
        String strSurfaceIds = map.get("SURFACE").toString(); // 表面ID，以逗号分隔
        String[] seriesIds = strSeriesIds.split(",");
        String[] materialIds = strMaterialIds.split(",");
        String[] surfaceIds = strSurfaceIds.split(",");
        selectedSeriesIds = Arrays.asList(seriesIds);
        selectedMaterialIds = Arrays.asList(materialIds);
        selectedSurfaceIds = Arrays.asList(surfaceIds);
        ConstantSerialsBean.getInstanceFromJson(map.get("RULES").toString()); //单例获取品类信息
        initSelectionMaps();
        onDataReady(); //数据准备通知
        // Runs after the series list exists, hooking layout listeners on both grids.
        setupGridListeners();
    }

    private void setupSeriesList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seriesRecyclerView.setLayoutManager(layoutManager);
        seriesAdapter = new SerialSubAdapter(this, selectedSeriesIds);
        seriesAdapter.setMode(layoutMode);
        seriesAdapter.setListener(AtySubscribeEdit.this);
        seriesRecyclerView.setAdapter(seriesAdapter);


        // Scroll arrows and the scroll listener are used only when more than three series exist;
        // the listener is created once and kept for reuse.
        if (seriesAdapter.getItemCount() > 3) {
            leftImg.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.VISIBLE);
            if (scrollListener == null) {
                scrollListener = new SubscribeEditScrollListener(this);
            }
            seriesRecyclerView.addOnScrollListener(scrollListener);
        }

    }

    @Override
    public void onItemClick(View v, final int position) {
        // Must run while selectedSerialIndex still holds the series shown before, so its checks go
        // to its own slot before the index is overwritten.
        saveSelection(selectedSerialIndex);
        // get valid selection list for current serial
        selectedSerialIndex = position;
        // The adapter position is used directly as an index into the catalog's serial list, so
        // both must keep the same order.
        ConstantSerialsBean.Serial serial = ConstantSerialsBean.getInstance().getSerials().get(position);
        materialTv.setText(serial.getNAME() + serial.getMATERIAL_ALIAS());
        surfaceTv.setText(serial.getNAME() + serial.getSURFACE_ALIAS());
        if (serial.hasSurface()) {
            surfaceLayout.setVisibility(View.VISIBLE);
        } else { //没有表面
            // INVISIBLE rather than GONE keeps the surface section's space in the layout.
            surfaceLayout.setVisibility(View.INVISIBLE);
        }
        List<ConstantSerialsBean.Material> materials = serial.getMATERIALS();
        List<ConstantSerialsBean.Surface> surfaces = serial.getSURFACES();

        // judge material selection
        selectedMaterialIndexes.clear();
        // With no saved state, checks come from the server ids: materials with ids 10, 12 and 14
        // and server ids ["12","15"] give index [1].
        if (materialSelections == null || materialSelections.get(position) == null) {
            //set initial selection from server
            for (int i = 0; i < materials.size(); i++) {
                if (selectedMaterialIds.contains(materials.get(i).getID())) {
                    selectedMaterialIndexes.add(i);
                }
            }
        } else {
            // A series visited or seeded before keeps its saved indexes, so unsubmitted edits
            // survive switching series.
            selectedMaterialIndexes.addAll(materialSelections.get(position));
        }
        // judge surface selection
        selectedSurfaceIndexes.clear();
        if (surfaceSelections == null || surfaceSelections.get(position) == null) {
            for (int i = 0; i < surfaces.size(); i++) {
                if (selectedSurfaceIds.contains(surfaces.get(i).getID())) {
                    selectedSurfaceIndexes.add(i);
                }
            }
        } else {
            selectedSurfaceIndexes.addAll(surfaceSelections.get(position));
        }
        materialNames.clear();
        for (int i = 0; i < materials.size(); i++) {
            materialNames.add(materials.get(i).getNAME());
        }
        surfaceNames.clear();
        for (int i = 0; i < surfaces.size(); i++) {
            surfaceNames.add(surfaces.get(i).getNAME());
        }

        // Grids are looked up once and reused; setupGridListeners fills the same fields if they
        // are still null.
        if (mGvMaterial == null) {
            mGvMaterial = ((GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_material));
            mGvSurface = ((GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_surface));
        }
        materialAdapter = new CheckableGridAdapter(this, materialNames, selectedMaterialIndexes);
        surfaceAdapter = new CheckableGridAdapter(this, surfaceNames, selectedSurfaceIndexes);

        // Both grids can be changed only if seriesAdapter reports this series as subscribed.
        materialAdapter.setAllEnabled(seriesAdapter.isSubscribed(position));
        surfaceAdapter.setAllEnabled(seriesAdapter.isSubscribed(position));

        materialAdapter.setSelectionListener(AtySubscribeEdit.this);
        surfaceAdapter.setSelectionListener(AtySubscribeEdit.this);
        mGvMaterial.setAdapter(materialAdapter);
        mGvSurface.setAdapter(surfaceAdapter);


        // Counters show how many items the new adapters start with checked.
        materialNum.setText(String.valueOf(materialAdapter.getSelectedCount()));
        surfaceNum.setText(String.valueOf(surfaceAdapter.getSelectedCount()));
    }

    /**
     * @param position serial position on serial list, identifies where selection data goes
     */
    private void saveSelection(int position) {

        // save selection of previous one before changing selection
        if (position >= 0) {//系列在序列表里的位置
            // it has not been init before
            if (materialSelections == null || surfaceSelections == null) {
                // The lists are filled with one null per serial, because capacity alone creates no
                // slots and set(position, ...) on an empty ArrayList would throw
                // IndexOutOfBoundsException.
                materialSelections = new ArrayList<List<Integer>>(ConstantSerialsBean.getInstance().getSerials().size());
                surfaceSelections = new ArrayList<List<Integer>>(ConstantSerialsBean.getInstance().getSerials().size());
                for (int j = 0; j < ConstantSerialsBean.getInstance().getSerials().size(); j++) {
                    materialSelections.add(null);
                    surfaceSelections.add(null);
                }
            }
            // Adapters are null until a series has been shown once, so its slot stays unchanged
            // then.
            if (materialAdapter != null) {
                materialSelections.set(position,materialAdapter.getSelectedPositions());
            }
            if (surfaceAdapter != null) {
                surfaceSelections.set(position,surfaceAdapter.getSelectedPositions());
            }
        }
    }

    /**
     * Resets the saved selections and fills them for the subscribed series from the server ids
     */
    private void initSelectionMaps() {
        // Builds one null slot per serial the first time, as saveSelection does.
        if (materialSelections == null || surfaceSelections == null) {
            materialSelections = new ArrayList<>(ConstantSerialsBean.getInstance().getSerials().size());
            surfaceSelections = new ArrayList<>(ConstantSerialsBean.getInstance().getSerials().size());
            for (int i = 0; i < ConstantSerialsBean.getInstance().getSerials().size(); i++) {
                materialSelections.add(null);
                surfaceSelections.add(null);
            }
        }
        // Clears every slot so series not subscribed fall back to the server ids in onItemClick.
        for (int i = 0; i < ConstantSerialsBean.getInstance().getSerials().size(); i++) {
            materialSelections.set(i, null);
            surfaceSelections.set(i,null);
        }

        List<ConstantSerialsBean.Serial> serials = ConstantSerialsBean.getInstance().getSerials();
        for (int i = 0; i < ConstantSerialsBean.getInstance().getSerials().size(); i++) {
            ConstantSerialsBean.Serial s = serials.get(i);
            // Only subscribed series get a seeded list; the others stay null.
            if (!selectedSeriesIds.contains(s.getID())) {
                continue;
            }
            // series has been subscribed, get selection data for it
            // material selection
            List<Integer> materialSelection = new ArrayList<Integer>();
            for (int j = 0; j < s.getMATERIALS().size(); j++) {
                if (selectedMaterialIds.contains(s.getMATERIALS().get(j).getID())) {
                    materialSelection.add(j);
                }
            }
            materialSelections.set(i,materialSelection);

            // surface selection
            List<Integer> surfaceSelection = new ArrayList<>();
            for (int j = 0; j < s.getSURFACES().size(); j++) {
                if (selectedSurfaceIds.contains(s.getSURFACES().get(j).getID())) {
                    surfaceSelection.add(j);
                }
            }
            surfaceSelections.set(i,surfaceSelection);
        }
    }

    private void submitSelection() {

        // Recomputed on each submit: a position is kept when its materials or its surfaces list is
        // non-empty. For example material [] with surface [0] is kept, and null with null is
        // skipped.
        if (checkedSerialPositions == null) {
            checkedSerialPositions = new ArrayList<>();
        }
        checkedSerialPositions.clear();
        for (int i = 0; i < materialSelections.size(); i++) {
            if (materialSelections.get(i)==null|| materialSelections.get(i).size() == 0) {
                if (surfaceSelections.get(i) == null || surfaceSelections.get(i).size() == 0) {
                    continue;
                }
                checkedSerialPositions.add(i);
                continue;
            }

            checkedSerialPositions.add(i);
        }


        // The network check comes after the positions are computed, so a failed check still leaves
        // checkedSerialPositions updated.
        if (!isNetworkAvailable(this)) { //检查网络
            showToast(R.string.network_except);
            return;
        }

        showProgressDialog();
        ApiClient requester = ApiClient.getInstance();
        RequestParams params = new RequestParams();
        ConstantSerialsBean csb = ConstantSerialsBean.getInstance();
        StringBuilder sb = new StringBuilder(); // for subscription series
        StringBuffer sbUM = new StringBuffer();//统计相关，获取选中类别的序列，材质，表面的名称
       
        for (int i = 0; i < checkedSerialPositions.size(); i++) {
            // Positions [0,2] build "id0,id2,"; the trailing comma is removed just below, and an
            // empty selection leaves an empty string.
            sb.append(csb.getSerials().get(checkedSerialPositions.get(i)).getID());
            sb.append(",");
            sbUM.append(csb.getSerials().get(checkedSerialPositions.get(i)).getNAME()+"/");
        }
        String strUMSerials=sbUM.toString();
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        String result = sb.toString();
        // The same builder is cleared and reused for the material and then the surface ids.
        sb.delete(0, sb.length());

        StringBuffer sb_material= new StringBuffer();
        // Saved indexes are mapped back to catalog ids; e.g. serial 2 with saved [1,3] adds the
        // ids of its materials 1 and 3.
        for (int i = 0; i < materialSelections.size(); i++) {
            if (materialSelections.get(i) == null || materialSelections.get(i).size() <= 0) {
                continue;
            }
            for (int j = 0; j < materialSelections.get(i).size(); j++) {
                int pos_material = materialSelections.get(i).get(j);
                sb.append(csb.getSerials().get(i).getMATERIALS().get(pos_material).getID());
                sb.append(",");
                
                sb_material.append(csb.getSerials().get(i).getMATERIALS().get(pos_material).getNAME()+"/");
                
            }
        }
        // Names are joined with "/" and keep their trailing separator; they feed only the event
        // report.
        String strUMMaterial=sb_material.toString();
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        String strMaterialIds = sb.toString();
        sb.delete(0, sb.length());

        StringBuffer sb_surface= new StringBuffer();
        for (int i = 0; i < surfaceSelections.size(); i++) {
            if (surfaceSelections.get(i) == null || surfaceSelections.get(i).size() <= 0) {
                continue;
            }
            for (int j = 0; j < surfaceSelections.get(i).size(); j++) {
                int pos_surface = surfaceSelections.get(i).get(j);
                sb.append(csb.getSerials().get(i).getSURFACES().get(pos_surface).getID());
                sb.append(",");
                
                sb_surface.append(csb.getSerials().get(i).getSURFACES().get(pos_surface).getNAME()+"/");
                
            }
        }
        
        //统计所选品种、材质、表面
        String strUMSurface=sb_surface.toString();
        // A JSONException is only printed, and the submit goes on without the event.
        JSONObject object=new JSONObject();
        try {
			object.put("关注品种", strUMSerials);
			object.put("关注材质", strUMMaterial);
			object.put("关注表面", strUMSurface);
			object.put("来源", ClickSource.followSource);
			EventReporter.reportEvent(this.getApplicationContext(), ClickSource.followSource, object);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
        
        // The surface ids are trimmed only after the event report, which uses the names builder
        // and not this one.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        String strSurfaceIds = sb.toString();
        sb.delete(0, sb.length());

        params.addBodyParameter("SERIES", result);
        params.addBodyParameter("MATERIAL", strMaterialIds);
        params.addBodyParameter("SURFACE", strSurfaceIds);
        // All three fields are sent even when empty, so clearing everything submits empty strings.
        requester.updateSubscription(params, new SubscribeEditSaveCallback(this));


    }

    @Override
    public void onSelectionChanged(boolean isAllChecked) {
        setRightTextEnabled(true); // indicate it has been changed
        if (isAllChecked) {
            materialAdapter.selectAll();
            surfaceAdapter.selectAll();
            materialNum.setText(String.valueOf(materialAdapter.getSelectedCount()));
            surfaceNum.setText(String.valueOf(surfaceAdapter.getSelectedCount()));
        } else {
            materialAdapter.clearSelection();
            surfaceAdapter.clearSelection();
            materialNum.setText(String.valueOf(materialAdapter.getSelectedCount()));
            surfaceNum.setText(String.valueOf(surfaceAdapter.getSelectedCount()));
        }
    }

    @Override
    public void onItemChecked(CompoundButton buttonView, boolean isChecked) {
        //设置材质，表面的数量
        materialNum.setText(String.valueOf(materialAdapter.getSelectedCount()));
        surfaceNum.setText(String.valueOf(surfaceAdapter.getSelectedCount()));
        if (materialAdapter.getSelectedCount() > 0 || surfaceAdapter.getSelectedCount() > 0) {
            // getClickedIndex is used as an index into the catalog's serial list.
            seriesAdapter.addSelected(ConstantSerialsBean.getInstance().getSerials().get(seriesAdapter.getClickedIndex()).getID());
        } else {
            seriesAdapter.removeSelected(ConstantSerialsBean.getInstance().getSerials().get(seriesAdapter.getClickedIndex()).getID());
        }
    }

    @Override
    public void onAllClicked() {
        setRightTextEnabled(true);
    }


    /**
     * Used when there is no prior subscription: all id lists are empty, so every series starts
     * unchecked. Saved slots stay unset until saveSelection creates them.
     */
    void applyEmptyData(Map<String, Object> map) {
        selectedSeriesIds = new ArrayList<String>();

        selectedMaterialIds = new ArrayList<String>();

        selectedSurfaceIds = new ArrayList<String>();

        ConstantSerialsBean.getInstanceFromJson(map.get("RULES").toString());
        onDataReady();
    }


    /**
     * Looks up the grids if onItemClick has not yet done so, then attaches one layout listener to
     * each grid.
     */
    private void setupGridListeners(){
        if (mGvMaterial == null) {
            mGvMaterial = ((GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_material));
        }
        if (mGvSurface == null) {
            mGvSurface = ((GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_surface));
        }

        // both grids adjust their height once laid out
        mGvMaterial.getViewTreeObserver().addOnGlobalLayoutListener(new SubscribeEditLayoutListener(this));
        mGvSurface.getViewTreeObserver().addOnGlobalLayoutListener(new SubscribeEditSecondLayoutListener(this));

    }

    /**
     * Integer division comes first: comparable 25 with ceil 10 gives 2 * 10 = 20 pixels. A ceil of
     * 0 throws ArithmeticException.
     */
    void adjustGridHeight(GridView view, int comparable, int ceil) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (comparable / ceil) * 10;
        view.setLayoutParams(params);

    }

}
