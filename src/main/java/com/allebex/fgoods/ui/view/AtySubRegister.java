/*
 * Lets the user choose which series to follow and, for each series, which materials and surfaces,
 * then sends that choice to the server. applyServerData takes a map with comma-separated SERIES,
 * MATERIAL and SURFACE ID strings plus a RULES payload. It loads the rules into the
 * ConstantSerialsBean singleton, turns the IDs into per-series position lists, and builds a
 * horizontal series list. Tapping a series stores the open series' grid state and rebuilds both
 * check grids for the tapped one. materialSelections and surfaceSelections, indexed by series
 * position in the singleton, are the shared state that onCancel turns back into ID strings for the
 * update request.
 */
package com.allebex.fgoods.ui.view;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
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
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.ResponseHandler;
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
 * 定制界面
 *
 */

public class AtySubRegister extends AtyBase implements AtyBase.Callback,
        CheckableGridAdapter.SelectionListener, SerialSubAdapter.OnSerialActionListener
{
    /**
     * Split from the server's SERIES string, or an empty list in applyEmptyServerData;
     * rebuildSelections only fills saved slots for series whose ID appears here.
     */
    private List<String> seriesIds; // 品种ID集合

    /**
     * Material IDs the server reports as subscribed; onItemClick uses them to preselect grid
     * positions when a series has no saved slot.
     */
    private List<String> materialIds; // 材质ID集合

    private List<String> surfaceIds; // 表面ID集合

    private RecyclerView serialRecycler;

    /**
     * materialNum and surfaceNum show how many cells are checked in each grid; every selection
     * callback recounts them from the adapters.
     */
    private TextView materialTv, surfaceTv, materialNum, surfaceNum;

    private LinearLayout surfaceLy;

    /**
     * Replaced on every setupSerialList call; onItemClick asks it whether the tapped position is
     * subscribed, which enables or disables both grids.
     */
    private SerialSubAdapter serialAdapter;

    /**
     * Built on first need and kept, so later list rebuilds reuse the same listener object.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Arrow images, shown only when the series list has more than three items.
     */
    ImageView leftImg, rightImg;

    /**
     * Positions into the current series' material list, handed to its CheckableGridAdapter; the
     * same list object is cleared and refilled on each tap instead of replaced.
     */
    private List<Integer> selectedMaterials; // 选中的材质位置集合

    private List<Integer> selectedSurfaces; // 选中的表面位置集合

    /**
     * Labels for the current series' materials, in the same order as the positions held in
     * selectedMaterials.
     */
    private List<String> materialNames = new ArrayList<String>();

    private List<String> surfaceNames = new ArrayList<String>();

    private final int columnCount = 1;

    /**
     * Passed to SerialSubAdapter.setMode; no other write to it appears here.
     */
    private int layoutMode = 1;

    boolean hasPendingChanges;

    /**
     * One slot per series, in ConstantSerialsBean order; a null slot means nothing is stored, so
     * onItemClick falls back to materialIds. Created lazily by saveSelection or rebuildSelections.
     */
    ArrayList<List<Integer>> materialSelections;

    ArrayList<List<Integer>> surfaceSelections;

    GridViewNoScroll materialGrid;

    GridViewNoScroll surfaceGrid;

    private CheckableGridAdapter materialAdapter;

    private CheckableGridAdapter surfaceAdapter;

    /**
     * -1 means no series is open; saveSelection skips negative positions, so the first tap stores
     * nothing.
     */
    protected int selectedSerial = -1;

    /**
     * Positions of series that have at least one material or surface chosen; rebuilt on every
     * submitSubscription call.
     */
    ArrayList<Integer> checkedSerials;

    ResponseHandler.Callback callback = new EmptySubRegisterListener(this);

    boolean hasLoaded;

    /**
     * Views and lists are set up before loadSerials, because the server response fills views and
     * onItemClick clears the position lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_edit);
        com.allebex.fgoods.third.xutils.ViewUtils.inject(this);
        bindViews();
        initLists();
        initToolbar();
        loadSerials();
    }

    private void bindViews()
    {
        serialRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        materialTv = (TextView) findViewById(R.id.material_tv);
        surfaceTv = (TextView) findViewById(R.id.surface_tv);
        materialNum = (TextView) findViewById(R.id.material_num);
        surfaceNum = (TextView) findViewById(R.id.surface_num);
        surfaceLy = (LinearLayout) findViewById(R.id.surface_ly);
        leftImg = (ImageView) findViewById(R.id.left_img);
        rightImg = (ImageView) findViewById(R.id.right_img);
    }

    private void initLists()
    {
        selectedMaterials = new ArrayList<Integer>();
        selectedSurfaces = new ArrayList<Integer>();
    }

    /**
     * Registers this activity as the toolbar's AtyBase.Callback, so onConfirm and onCancel receive
     * its events; the right text is the only visible action.
     */
    @Override
    protected void initToolbar()
    {
        super.initToolbar();
        setTitleText("我的品类");
        setLeftTextVisibility(View.GONE);
        setLeftImageVisibility(View.INVISIBLE);
        setRightTextVisibility(View.VISIBLE);
        setRightImageVisibility(View.GONE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setRightText("完成");
        setCallback(this);
    }

    @Override
    public void onConfirm()
    {

    }

    /**
     * Stores the open series' grids first, so its latest checks are in materialSelections and
     * surfaceSelections when submitSubscription reads them.
     */
    @Override
    public void onCancel()
    {
        saveSelection(selectedSerial);
        submitSubscription();
        navigateTo(MainActivity.class, true);
    }

    /**
     * Package-visible for the callback classes; reports RESULT_OK with an empty Intent before
     * closing.
     */
    final void showSuccessAndFinish()
    {
        ToastUtil.show(AtySubRegister.this, " 提交成功");
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Sends OPCODE "A" to request the current subscription; the response goes to a
     * SubRegisterCallback holding this activity. Without a network only a toast appears and no
     * list is built.
     */
    private void loadSerials()
    {

        if (isNetworkAvailable(this))
        {
            showProgressDialog();
            HttpRequester requester = HttpRequester.getInstance();
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
            params.addBodyParameter("OPCODE", "A");
            requester.requestSubscription(params, new SubRegisterCallback(this));
        }
        else
        {
            showToast(R.string.network_except);
        }
    }

    /**
     * Resetting to -1 keeps the next tap from storing the current grids under a position taken
     * from the previous list.
     */
    public void resetAndRebuildList()
    {
        selectedSerial = -1;
        setupSerialList();

    }

    /**
     * The rules must be loaded before rebuildSelections and setupSerialList, since both read
     * series from ConstantSerialsBean.getInstance(). Example: SERIES "3,7" becomes the list
     * ["3","7"].
     */
    void applyServerData(Map<String, Object> map)
    {
        String serial = map.get("SERIES").toString();
        String material = map.get("MATERIAL").toString();
        String surface = map.get("SURFACE").toString();
        String[] serials = serial.split(",");
        String[] materials = material.split(",");
        String[] surfaces = surface.split(",");
        seriesIds = Arrays.asList(serials);
        materialIds = Arrays.asList(materials);
        surfaceIds = Arrays.asList(surfaces);
        // The returned object is ignored; later steps read the rules back through getInstance().
        ConstantSerialsBean.getInstanceFromJson(map.get("RULES").toString());
        rebuildSelections();
        resetAndRebuildList();
        attachLayoutListeners();

    }

    /**
     * Each call makes a new layout manager and adapter, so any previous list state is dropped.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setupSerialList()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        serialRecycler.setLayoutManager(layoutManager);
        serialAdapter = new SerialSubAdapter(this, seriesIds);
        serialAdapter.setMode(layoutMode);
        serialAdapter.setListener(this);
        serialRecycler.setAdapter(serialAdapter);

        // 品种超过3个时显示左右箭头并监听滚动
        if (serialAdapter.getItemCount() > 3)
        {
            leftImg.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.VISIBLE);
            if (scrollListener == null)
            {
                scrollListener = new SubRegisterScrollListener(this);
            }
            serialRecycler.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Saves the previously open series before selectedSerial changes, then restores the tapped
     * series from its saved slot or from the server IDs. Example: materials A, B, C with
     * materialIds holding the IDs of B and C gives selectedMaterials [1, 2].
     */
    @Override
    public void onItemClick(View view, int position)
    {
        saveSelection(selectedSerial);
        selectedSerial = position;
        ConstantSerialsBean.Serial serial = ConstantSerialsBean.getInstance().getSerials().get(position);
        materialTv.setText(serial.getNAME() + serial.getMATERIAL_ALIAS());
        surfaceTv.setText(serial.getNAME() + serial.getSURFACE_ALIAS());
        if (serial.hasSurface())
        {
            surfaceLy.setVisibility(View.VISIBLE);
        }
        else
        {
            surfaceLy.setVisibility(View.INVISIBLE);
        }

        List<ConstantSerialsBean.Material> materialList = serial.getMATERIALS();
        List<ConstantSerialsBean.Surface> surfaceList = serial.getSURFACES();
        selectedMaterials.clear();
        // get(position) assumes the slot list has one entry per series, which both creators of
        // these lists guarantee.
        if (materialSelections != null && materialSelections.get(position) != null)
        {
            selectedMaterials.addAll(materialSelections.get(position));
        }
        else
        {
            for (int i = 0; i < materialList.size(); i++)
            {
                if (materialIds.contains(materialList.get(i).getID()))
                {
                    selectedMaterials.add(i);
                }
            }
        }

        selectedSurfaces.clear();

        if (surfaceSelections != null && surfaceSelections.get(position) != null)
        {
            selectedSurfaces.addAll(surfaceSelections.get(position));
        }
        else
        {
            for (int i = 0; i < surfaceList.size(); i++)
            {
                if (surfaceIds.contains(surfaceList.get(i).getID()))
                {
                    selectedSurfaces.add(i);
                }
            }
        }

        materialNames.clear();
        for (int i = 0; i < materialList.size(); i++)
        {
            materialNames.add(materialList.get(i).getNAME());
        }

        surfaceNames.clear();
        for (int i = 0; i < surfaceList.size(); i++)
        {
            surfaceNames.add(surfaceList.get(i).getNAME());
        }

        // Grids are looked up once; attachLayoutListeners may already have done it.
        if (materialGrid == null)
        {
            materialGrid = (GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_material);
            surfaceGrid = (GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_surface);
        }

        // New adapters per tap wrap the shared position lists, so checks made in a grid can be
        // read back through getSelectedPositions.
        materialAdapter = new CheckableGridAdapter(this, materialNames, selectedMaterials);

        surfaceAdapter = new CheckableGridAdapter(this, surfaceNames, selectedSurfaces);

        // Both grids take the subscribed state of the tapped series.
        materialAdapter.setAllEnabled(serialAdapter.isSubscribed(position));
        surfaceAdapter.setAllEnabled(serialAdapter.isSubscribed(position));

        materialAdapter.setSelectionListener(this);
        surfaceAdapter.setSelectionListener(this);
        materialGrid.setAdapter(materialAdapter);
        surfaceGrid.setAdapter(surfaceAdapter);
        materialNum.setText(String.valueOf(materialAdapter.getSelectedCount()));
        surfaceNum.setText(String.valueOf(surfaceAdapter.getSelectedCount()));
    }

    /**
     * The parameter shadows the field; callers pass the position whose grids are still on screen.
     * The slot lists are created with one null per series before the first write.
     */
    protected void saveSelection(int selectedSerial)
    {
        if (selectedSerial >= 0)
        {
            if (materialSelections == null || surfaceSelections == null)
            {
                materialSelections = new ArrayList<List<Integer>>(ConstantSerialsBean.getInstance().getSerials()
                        .size());
                surfaceSelections = new ArrayList<List<Integer>>(ConstantSerialsBean.getInstance().getSerials().size());
                for (int i = 0; i < ConstantSerialsBean.getInstance().getSerials().size(); i++)
                {
                    materialSelections.add(null);
                    surfaceSelections.add(null);
                }
            }
            if (materialAdapter != null)
            {
                materialSelections.set(selectedSerial, materialAdapter.getSelectedPositions());
            }
            if (surfaceAdapter != null)
            {
                surfaceSelections.set(selectedSerial, surfaceAdapter.getSelectedPositions());
            }

        }
    }

    /**
     * Turns the server's ID lists into per-series position lists. Example: a series whose ID is in
     * seriesIds, with surfaces X, Y and only Y's ID in surfaceIds, gets surface slot [1]. Series
     * not in seriesIds keep a null slot.
     */
    private void rebuildSelections()
    {
        if (materialSelections == null || surfaceSelections == null)
        {
            materialSelections = new ArrayList<List<Integer>>(ConstantSerialsBean.getInstance().getSerials().size());
            surfaceSelections = new ArrayList<List<Integer>>(ConstantSerialsBean.getInstance().getSerials().size());
            for (int i = 0; i < ConstantSerialsBean.getInstance().getSerials().size(); i++)
            {
                materialSelections.add(null);
                surfaceSelections.add(null);
            }
        }

        // Clears slots left over from an earlier load when the lists already exist.
        for (int i = 0; i < ConstantSerialsBean.getInstance().getSerials().size(); i++)
        {
            materialSelections.set(i, null);
            surfaceSelections.set(i, null);
        }

        List<ConstantSerialsBean.Serial> serialList = ConstantSerialsBean.getInstance().getSerials();

        for (int i = 0; i < ConstantSerialsBean.getInstance().getSerials().size(); i++)
        {
            ConstantSerialsBean.Serial serial = serialList.get(i);
            if (seriesIds.contains(serial.getID()))
            {
                List<Integer> integers = new ArrayList<Integer>();
                for (int j = 0; j < serial.getMATERIALS().size(); j++)
                {
                    if (materialIds.contains(serial.getMATERIALS().get(j).getID()))
                    {
                        integers.add(j);
                    }
                }
                materialSelections.set(i, integers);

                List<Integer> integers2 = new ArrayList<Integer>();
                for (int k = 0; k < serial.getSURFACES().size(); k++)
                {
                    if (surfaceIds.contains(serial.getSURFACES().get(k).getID()))
                    {
                        integers2.add(k);
                    }
                }
                surfaceSelections.set(i, integers2);
            }
        }
    }

    /**
     * A series counts as chosen if either its material slot or its surface slot is non-empty. One
     * StringBuilder is reused for the three comma-joined ID strings and emptied between them;
     * slash-joined names go to the analytics event. Example: series at positions 0 and 2 with IDs
     * 3 and 7 give SERIES "3,7".
     */
    protected void submitSubscription()
    {
        if (checkedSerials == null)
        {
            checkedSerials = new ArrayList<Integer>();
        }
        else
        {
            checkedSerials.clear();
        }
        // Bounded by materialSelections, whose size equals the series count, and surfaceSelections
        // has the same size.
        for (int i = 0; i < materialSelections.size(); i++)
        {
            if (materialSelections.get(i) != null && materialSelections.get(i).size() != 0)
            {
                checkedSerials.add(i);
            }
            else if (surfaceSelections.get(i) != null && surfaceSelections.get(i).size() != 0)
            {
                checkedSerials.add(i);
            }
        }

        if (isNetworkAvailable(this))
        {
            showProgressDialog();
            HttpRequester requester = HttpRequester.getInstance();
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();

            ConstantSerialsBean bean = ConstantSerialsBean.getInstance();
            StringBuilder subscrbieTag = new StringBuilder();
            StringBuffer sbuff = new StringBuffer();
            for (int i = 0; i < checkedSerials.size(); i++)
            {
                subscrbieTag.append(bean.getSerials().get(checkedSerials.get(i)).getID()).append(",");
                sbuff.append(bean.getSerials().get(checkedSerials.get(i)).getNAME()).append("/");
            }
            String checkPPName = sbuff.toString();
            // Drops the trailing comma; with nothing chosen the string stays empty.
            if (subscrbieTag.length() > 0)
            {
                subscrbieTag.deleteCharAt(subscrbieTag.length() - 1);
            }
            String cPZ = subscrbieTag.toString();

            // Emptied so the builder can collect material IDs next.
            subscrbieTag.delete(0, subscrbieTag.length());

            StringBuffer matrrialBuff = new StringBuffer();
            for (int i = 0; i < materialSelections.size(); i++)
            {
                if (materialSelections.get(i) != null && materialSelections.get(i).size() > 0)
                {

                    for (int j = 0; j < materialSelections.get(i).size(); j++)
                    {
                        // index is a position in this series' material list, so it maps back to
                        // that material's ID and name.
                        int index = materialSelections.get(i).get(j);
                        subscrbieTag.append(bean.getSerials().get(i).getMATERIALS().get(index).getID()).append(",");
                        matrrialBuff.append(bean.getSerials().get(i).getMATERIALS().get(index).getNAME()).append("/");
                    }
                }
            }
            String checkMaterialName = matrrialBuff.toString();
            if (subscrbieTag.length() > 0)
            {
                subscrbieTag.deleteCharAt(subscrbieTag.length() - 1);
            }
            String material = subscrbieTag.toString();
            subscrbieTag.delete(0, subscrbieTag.length());

            StringBuffer surfaceBuff = new StringBuffer();
            for (int i = 0; i < surfaceSelections.size(); i++)
            {
                if (surfaceSelections.get(i) != null && surfaceSelections.get(i).size() > 0)
                {

                    for (int j = 0; j < surfaceSelections.get(i).size(); j++)
                    {
                        int index = surfaceSelections.get(i).get(j);
                        subscrbieTag.append(bean.getSerials().get(i).getSURFACES().get(index).getID()).append(",");
                        surfaceBuff.append(bean.getSerials().get(i).getSURFACES().get(index).getNAME()).append("/");
                    }
                }
            }

            String checkSurfaceName = surfaceBuff.toString();

            // The name strings keep their trailing "/"; only the ID strings are trimmed.
            JSONObject json = new JSONObject();
            try
            {
                json.put("关注品种", checkPPName);
                json.put("关注材质", checkMaterialName);
                json.put("关注表面", checkSurfaceName);
                json.put("来源", ClickSource.followSource);
                EventReporter.reportEvent(getApplicationContext(), ClickSource.followSource, json);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // The surface IDs are trimmed after the event is reported, which does not affect the
            // event, since it only carries names.
            if (subscrbieTag.length() > 0)
            {
                subscrbieTag.deleteCharAt(subscrbieTag.length() - 1);
            }
            String surface = subscrbieTag.toString();
            subscrbieTag.delete(0, subscrbieTag.length());

            params.addBodyParameter("SERIES", cPZ);
            params.addBodyParameter("MATERIAL", material);
            params.addBodyParameter("SURFACE", surface);
            // The result goes to a SubRegisterQueryCallback holding this activity.
            requester.updateSubscription(params, new SubRegisterQueryCallback(this));
        }
        else
        {
            showToast(R.string.network_except);
        }

    }

    /**
     * The select-all toggle applies to both grids at once, then both counts are refreshed.
     */
    @Override
    public void onSelectionChanged(boolean isAllChecked)
    {
        if (isAllChecked)
        {
            materialAdapter.selectAll();
            surfaceAdapter.selectAll();
            materialNum.setText(String.valueOf(materialAdapter.getSelectedCount()));
            surfaceNum.setText(String.valueOf(surfaceAdapter.getSelectedCount()));
        }
        else
        {
            materialAdapter.clearSelection();
            surfaceAdapter.clearSelection();
            materialNum.setText(String.valueOf(materialAdapter.getSelectedCount()));
            surfaceNum.setText(String.valueOf(surfaceAdapter.getSelectedCount()));
        }
    }

    @Override
    public void onAllClicked()
    {

    }

    /**
     * The event does not say which grid changed, so both counts are recomputed.
     */
    @Override
    public void onItemChecked(CompoundButton buttonView, boolean isChecked)
    {
        materialNum.setText(String.valueOf(materialAdapter.getSelectedCount()));
        surfaceNum.setText(String.valueOf(surfaceAdapter.getSelectedCount()));

    }

    /**
     * Empty ID lists mean nothing is preselected; RULES is loaded only when present. Unlike
     * applyServerData, neither the slot lists nor the layout listeners are touched here.
     */
    void applyEmptyServerData(Map<String, Object> data)
    {

        seriesIds = new ArrayList<String>();
        materialIds = new ArrayList<String>();
        surfaceIds = new ArrayList<String>();
        if (data.get("RULES") != null)
        {
            ConstantSerialsBean.getInstanceFromJson(data.get("RULES").toString());

        }
        resetAndRebuildList();
    }

    /**
     * Adds a global-layout listener to each grid, each holding this activity; every call adds
     * another pair.
     */
    private void attachLayoutListeners()
    {
        if (materialGrid == null)
        {
            materialGrid = (GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_material);
        }
        if (surfaceGrid == null)
        {
            surfaceGrid = (GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_surface);
        }
        materialGrid.getViewTreeObserver().addOnGlobalLayoutListener(new MaterialGridLayoutListener(this));
        surfaceGrid.getViewTreeObserver().addOnGlobalLayoutListener(new SurfaceGridLayoutListener(this));
    }

    /**
     * count is the number of cells and num the number of columns, which must not be zero; each row
     * adds 10 to the height.
     */
    void setGridHeight(GridView mGv, int count, int num)
    {
        ViewGroup.LayoutParams layoutParams = mGv.getLayoutParams();
        // A partial last row counts as a full row: count 7 and num 3 give 3 rows and a height of 30.
        layoutParams.height = ((count + num - 1) / num) * 10;
        mGv.setLayoutParams(layoutParams);
    }
}
