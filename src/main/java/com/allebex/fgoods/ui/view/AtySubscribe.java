/*
 * Activity that shows the user's subscribed series and, for a tapped series, which of its
 * materials and surfaces are subscribed. onCreate reads series names from the shared configuration
 * singleton, sets up the toolbar, then requests subscription info when the network is up.
 * handleSubscribeData splits the comma-separated id strings, rebuilds the configuration from the
 * RULES entry, and shows either the empty layout or a horizontal series list. Tapping a series
 * fills two read-only grids, marking entries whose ids are subscribed. The edit screen is opened
 * with request code 20, and a RESULT_OK result reloads the data.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;
import com.allebex.fgoods.ui.adapter.ReadOnlyGridAdapter;
import com.allebex.fgoods.ui.adapter.SerialSubAdapter;
import com.allebex.fgoods.ui.widget.GridViewNoScroll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AtySubscribe extends AtyBase implements AtyBase.Callback,
        SerialSubAdapter.OnSerialActionListener
{
    @ViewInject(R.id.no_sub_content_ly)
    private LinearLayout noSubContentLayout;
    @ViewInject(R.id.add_sub_content_imb)
    private ImageButton addSubContentButton;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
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
    private SerialSubAdapter seriesAdapter;
    private RecyclerView.OnScrollListener scrollListener;

    GridViewNoScroll materialGrid;
    GridViewNoScroll surfaceGrid;
    private ReadOnlyGridAdapter materialGridAdapter;
    private ReadOnlyGridAdapter surfaceGridAdapter;

    /**
     * Filled by handleSubscribeData through Arrays.asList, so these lists have a fixed size.
     */
    private List<String> seriesIds;
    private List<String> materialIds;
    private List<String> surfaceIds;

    /**
     * Filled once in initSeriesNames. It ends with one extra prompt entry, so with 3 series it
     * holds 4 names.
     */
    private final List<String> seriesNames = new ArrayList<>();
    /**
     * Positions within the tapped series' material and surface lists. The same list objects are
     * cleared and refilled on each tap and handed to the grid adapters.
     */
    private List<Integer> selectedMaterialIndexes;
    private List<Integer> selectedSurfaceIndexes;
    private List<String> materialNames = new ArrayList<>();
    private List<String> surfaceNames = new ArrayList<>();

    boolean materialsLoaded;
    boolean surfacesLoaded;

    private final int defaultColumnCount = 2;
    /**
     * Passed to the series adapter through setMode when the list is built.
     */
    private int columnCount = 2;

    ResponseHandler.Callback callback =
            new SubscribeFailureHandler(AtySubscribe.this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        com.allebex.fgoods.third.xutils.ViewUtils.inject(this);
        // Must run before loadSubscribeData, because it creates the index lists that onItemClick
        // clears later.
        initSeriesNames();
        initToolbar();
        loadSubscribeData();
    }

    private void initSeriesNames()
    {
        ConstantSerialsBean configuration = ConstantSerialsBean.getInstance();
        for (int i = 0; i < configuration.getSerials().size(); i++)
        {
            seriesNames.add(configuration.getSerials().get(i).getNAME());
        }
        // Appended after all real series names as a prompt asking the user to choose a series.
        seriesNames.add("请选择系列");
        selectedMaterialIndexes = new ArrayList<>();
        selectedSurfaceIndexes = new ArrayList<>();
    }

    @Override
    protected void initToolbar()
    {
        super.initToolbar();
        setTitleText("我的品类");
        setLeftTextVisibility(View.GONE);
        setRightTextVisibility(View.VISIBLE);
        setLeftImageVisibility(View.VISIBLE);
        setRightImageVisibility(View.GONE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setRightText("编辑");
        setCallback(this);
    }

    @Override
    public void onConfirm()
    {
        // The toolbar callback's confirm action just leaves the screen.
        onBackPressed();
    }

    @Override
    public void onCancel()
    {
        // Request code 20 is the one onActivityResult checks to decide whether to reload. An
        // analytics event is also reported for each open.
        navigateForResult(AtySubscribeEdit.class, null, false, 20);
        EventReporter.reportEvent(getApplicationContext(), "关注");
    }

    private void loadSubscribeData()
    {
        if (isNetworkAvailable(this))
        {
            showProgressDialog();
            HttpRequester requester = HttpRequester.getInstance();
            com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
            // The OPCODE parameter is added only while no configuration singleton exists; later
            // requests go out with an empty body.
            if (ConstantSerialsBean.getInstance() == null)
            {
                params.addBodyParameter("OPCODE", "A");
            }
            requester.fetchSubscribeInfo(params,
                    new SubscribeRequestCallback(this));
        } else
        {
            // Without network only a toast appears; no progress dialog is shown and the views keep
            // their current state.
            showToast(R.string.network_except);
        }
    }

    @OnClick(R.id.add_sub_content_imb)
    public void add_sub_content(View v)
    {
        // The empty-state add button opens the same edit screen as the toolbar action.
        onCancel();
    }

    // 处理获取指定订阅接口返回数据
    void handleSubscribeData(Map<String, Object> data) {
        String series = data.get("SERIES").toString();
        String material = data.get("MATERIAL").toString();
        String surface = data.get("SURFACE").toString();
        // Only the series string is guarded for emptiness, so an empty series value gives an empty
        // list. For example, "12,15" gives ["12", "15"].
        String[] arr1 = series.isEmpty() ? new String[0] : series.split(",");
        String[] arr2 = material.split(",");
        String[] arr3 = surface.split(",");
        seriesIds = Arrays.asList(arr1);
        materialIds = Arrays.asList(arr2);
        surfaceIds = Arrays.asList(arr3);
        // The configuration is rebuilt before the views update, so onItemClick reads the serials
        // from this response.
        ConstantSerialsBean.getInstanceFromJson(data.get("RULES").toString());
        updateContentVisibility();
        attachLayoutListeners();
    }

    // 更改当前内容显示
    private void updateContentVisibility()
    {
        // If any one of the three id lists is empty, the empty layout is shown and the series list
        // is not built.
        if (seriesIds.isEmpty() || materialIds.isEmpty() || surfaceIds.isEmpty())
        {
            showEmptyView();
        } else
        {
            noSubContentLayout.setVisibility(View.GONE);
            setupSeriesRecycler();
        }
    }

    // 显示空态
    final void showEmptyView()
    {
        // This only reveals the empty layout and does not hide the series list or the grids.
        noSubContentLayout.setVisibility(View.VISIBLE);
    }

    private void setupSeriesRecycler()
    {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);// 设置横向
        recyclerView.setLayoutManager(llm);
        seriesAdapter = new SerialSubAdapter(this, seriesIds);
        seriesAdapter.setMode(columnCount);
        seriesAdapter.setListener(this);
        recyclerView.setAdapter(seriesAdapter);
        // The arrow hints and the scroll listener are used only when there are more than three
        // series. The listener is created once and removed before it is added, so repeated loads
        // do not register it twice.
        if (seriesAdapter.getItemCount() > 3)
        {
            leftImg.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.VISIBLE);
            if (scrollListener == null)
                scrollListener = new SubscribeScrollListener(this);
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        } else
        {
            leftImg.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // 此处展示所选系列的面料和表面定义
        List<ConstantSerialsBean.Material> allMaterials;
        List<ConstantSerialsBean.Surface> allSurfaces;
        ConstantSerialsBean configuration = ConstantSerialsBean.getInstanceFromJson("");
        // position is used directly as an index into the configuration's serial list, not into
        // seriesIds.
        ConstantSerialsBean.Serial s = configuration.getSerials().get(position);
        materialTv.setText(s.getNAME() + s.getMATERIAL_ALIAS());
        surfaceTv.setText(s.getNAME() + s.getSURFACE_ALIAS());
        if (s.hasSurface())
        {
            surfaceLayout.setVisibility(View.VISIBLE);
        } else
        {
            // INVISIBLE keeps the surface section's space in the layout, unlike GONE.
            surfaceLayout.setVisibility(View.INVISIBLE);
        }
        allMaterials = s.getMATERIALS();
        allSurfaces = s.getSURFACES();
        selectedMaterialIndexes.clear();
        // Keeps the index of each material whose ID is subscribed. For example, materials with ids
        // A, B, C and materialIds [C, A] give indexes [0, 2].
        for (int i = 0; i < allMaterials.size(); i++)
        {
            if (materialIds.contains(allMaterials.get(i).getID()))
                selectedMaterialIndexes.add(i);
        }
        selectedSurfaceIndexes.clear();
        for (int i = 0; i < allSurfaces.size(); i++)
        {
            if (surfaceIds.contains(allSurfaces.get(i).getID()))
                selectedSurfaceIndexes.add(i);
        }
        materialNames.clear();
        for (int i = 0; i < allMaterials.size(); i++)
        {
            materialNames.add(allMaterials.get(i).getNAME());
        }
        surfaceNames.clear();
        for (int i = 0; i < allSurfaces.size(); i++)
        {
            surfaceNames.add(allSurfaces.get(i).getNAME());
        }
        // Grid views are looked up once and cached. attachLayoutListeners uses the same lazy
        // lookup, so either method can run first.
        if (materialGrid == null)
            materialGrid = ((GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_material));
        if (surfaceGrid == null)
            surfaceGrid = ((GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_surface));
        // New adapters are built on every tap. The counter text comes from the adapter's count of
        // selected entries.
        materialGridAdapter = new ReadOnlyGridAdapter(AtySubscribe.this,
                materialNames, selectedMaterialIndexes);
        materialGrid.setAdapter(materialGridAdapter);
        materialNum.setText(String.valueOf(materialGridAdapter.getSelectedCount()));
        surfaceGridAdapter = new ReadOnlyGridAdapter(AtySubscribe.this,
                surfaceNames, selectedSurfaceIndexes);
        surfaceGrid.setAdapter(surfaceGridAdapter);
        surfaceNum.setText(String.valueOf(surfaceGridAdapter.getSelectedCount()));
    }

    @Override
    public void onSelectionChanged(boolean selected)
    {

    }

    void handleEmptyResponse(Map<String, Object> map)
    {
        try
        {
            // Any exception while rebuilding the configuration, such as a missing RULES entry, is
            // swallowed. The empty view is shown either way.
            ConstantSerialsBean.getInstanceFromJson(map.get("RULES").toString());
        } catch (Exception e)
        {

        }
        showEmptyView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 20 is handled. A cancelled edit leaves the current display as it is.
        switch (requestCode)
        {
            case 20:
                if (resultCode == RESULT_OK)
                {
                    loadSubscribeData();
                }
                break;

            default:
                break;
        }
    }

    private void attachLayoutListeners()
    {
        if (materialGrid == null)
            materialGrid = ((GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_material));
        if (surfaceGrid == null)
            surfaceGrid = ((GridViewNoScroll) findViewById(R.id.aty_ssb_gridview_surface));
        // The material grid and the surface grid each get their own layout listener class. The
        // listeners are added on every successful response.
        materialGrid.getViewTreeObserver().addOnGlobalLayoutListener(
                new SubscribeLayoutListener(AtySubscribe.this));
        surfaceGrid.getViewTreeObserver().addOnGlobalLayoutListener(
                new SubscribeSecondLayoutListener(AtySubscribe.this));
    }

    // 动态调整选择表格高度
    void adjustGridHeight(GridView gd, int el, int item)
    {
        ViewGroup.LayoutParams params = gd.getLayoutParams();
        // Integer division drops the remainder. For example, el 95 and item 20 give temp 4 and a
        // height of 40 pixels.
        int temp = el / item;
        params.height = 10 * temp;
        gd.setLayoutParams(params);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Re-adds the listener under the same more-than-three condition used in
        // setupSeriesRecycler. On the first onStart the adapter is still null, so nothing is added
        // until data arrives.
        if (scrollListener != null && seriesAdapter != null && seriesAdapter.getItemCount() > 3)
        {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Clears every scroll listener on the recycler, not only this activity's one. onStart adds
        // it back.
        if (scrollListener != null)
            recyclerView.clearOnScrollListeners();
    }

}
