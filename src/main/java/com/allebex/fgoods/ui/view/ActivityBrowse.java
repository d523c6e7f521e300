/*
 * Home screen that lists goods topics filtered by a series string, alongside a banner carousel,
 * four recommended topic tiles and a floating button for posting a new topic. onCreate wires the
 * views, then starts the banner, recommendation, community-topic and version-check requests.
 * onResume, both pull-to-refresh layouts and tab changes all reload the list through
 * loadTopicsBySeries, with the series string chosen from browseType and ConstantSerialsBean.
 * Actions that need an account go through checkAuthState, which allows them, redirects to login or
 * registration, or refreshes the certification state and continues in handleAuthState using
 * selectedRole. Each list row pairs the entry of dataList with the community topic at the same
 * position in topics.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.api.JsonCallback;
import com.allebex.fgoods.api.SimpleCallback;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.constants.ActivityConstants;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.bean.DataLoader;
import com.allebex.fgoods.common.utils.HtmlUtils;
import com.allebex.fgoods.common.utils.AppInfoUtil;
import com.allebex.fgoods.common.utils.img.RoundImageView;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.ui.adapter.GoodsListAdapter;
import com.allebex.fgoods.ui.widget.floatactionbutton.FloatingActionButton;
import com.allebex.fgoods.ui.widget.slidingplayview.AbSlidingPlayView;
import com.allebex.fgoods.umengcomm.UmengLoginable;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class ActivityBrowse extends AtyBase implements SwipeRefreshLayout.OnRefreshListener, AtyBase.ActionBarListener, ActivityConstants {
    static final String TAG = LogUtils.getClassTag(ActivityBrowse.class, true);
    public static final String USER_TYPE = "user_type";
    /**
     * Picks which series string every reload sends: 0 joins all serial ids from
     * ConstantSerialsBean, 1 uses the buyer series, 2 the seller series; any other value makes the
     * reload branches do nothing.
     */
    int browseType = 0;
    /** indicates user is a buyer */
    private final int TYPE_BUYER = 1;
    /** indicates user is a saler */
    private final int TYPE_SALER = 2;

    ListView browseListView;
    GoodsListAdapter browseAdapter;
    List<Map<String, String>> dataList;
    DataLoader dataLoader;
    List<Map<String,String>> recordList;
    private DataLoader secondaryLoader;
    /**
     * Remembers which role button started an account check, so that handleAuthState can open the
     * matching screen once a reloaded certification state allows it.
     */
    private int selectedRole;
    private TabLayout tabLayout;
    private FloatingActionButton floatingButton;
    private TextView noDataTipView;
    private ImageView indicatorImage1;
    private ImageView indicatorImage2;
    private ImageView indicatorImage3;
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    /**
     * Community topics from fetchCommunityTopics, indexed by the same position as the rows of
     * dataList; stays null until that fetch succeeds, and list clicks are ignored while it is
     * null.
     */
    List<Topic> topics;

    public LayoutInflater inflater;
    private TextView titleText;
    DisplayImageOptions imageOptions;
    Context context;
    SwipeRefreshLayout refreshLayout;
    SwipeRefreshLayout emptyRefreshLayout;
    private ScrollView scrollView;
    private RelativeLayout topicLayout1;
    private RelativeLayout topicLayout2;
    private RelativeLayout topicLayout3;
    private RelativeLayout topicLayout4;
    RoundImageView topicImage1;
    RoundImageView topicImage2;
    RoundImageView topicImage3;
    RoundImageView topicImage4;
    TextView topicText1;
    TextView topicText2;
    TextView topicText3;
    TextView topicText4;
    AbSlidingPlayView slidingPlayView = null;
    private String pendingArg;
    /**
     * Gates the blocking progress dialog in loadTopicsBySeries; both showing and dismissing check
     * it, so the pair stays balanced as long as it does not change while a request is in flight.
     */
    Boolean needRefresh = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brosse);
        context = this;
        inflater = (LayoutInflater) LayoutInflater.from(this);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(R.drawable.bg_loading_fail)
                .showImageOnFail(R.drawable.bg_loading_fail)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The login handler is registered with the community SDK before any view or request is set
        // up, so later community calls have a login implementation to use.
        UmengLoginable loginHandler = new UmengLoginable();
        LoginSDKManager.getInstance().addAndUse(loginHandler);
        // Order matters: the toolbar comes from the base class, lists must exist before initViews
        // builds click handlers that read dataList, and all views must be bound before the
        // requests below whose callbacks write into them.
        initToolbar();
        initLists();
        initViews();

        loadBanners();
        loadRecommend();
        fetchCommunityTopics();

        // Runs last and independently; it only shows a dialog when the server reports a newer
        // version.
        checkVersion();

    }



    /**
     * Each object is created only if it is still null, so a second call keeps existing data.
     * dataList is the instance handed to GoodsListAdapter, and later loads clear and refill it in
     * place.
     */
    private void initLists() {
        if (null == dataList) {
            dataList = new ArrayList<Map<String,String>>();
        }

        if (null == dataLoader) {
            dataLoader = new DataLoader();
        }

        if (null == secondaryLoader)  {
            secondaryLoader = new DataLoader();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        needRefresh = true;
        floatingButton.setVisibility(View.VISIBLE);

        // Reloads the list every time the screen returns to the foreground, using the same
        // browseType branches as the refresh listeners and tab selection.
        if (browseType == 0) {
            List<String> ids = ConstantSerialsBean.getInstance().getSerialIds();
            String businessIds = joinIds(ids);
            loadTopicsBySeries(businessIds);
        } else if (browseType == 1) {
            String buyerSeries = ConstantSerialsBean.getInstance().getBuyerSeries();
            loadTopicsBySeries(buyerSeries);

        } else if (browseType == 2) {
            String salerSeries = ConstantSerialsBean.getInstance().getSalerSeries();
            loadTopicsBySeries(salerSeries);
        }
        // Paired with stopPlay in onPause, so the banner only auto-scrolls while the screen is
        // visible.
        slidingPlayView.startPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        slidingPlayView.stopPlay();
    }

    /**
     * Sends type "A" with the installed version code; the callback compares the server's CURVER
     * against that code.
     */
    private void checkVersion() {
        ApiClient apiClient = ApiClient.getInstance();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("TYPE","A");
        requestParams.addBodyParameter("VERSION", String.valueOf(AppInfoUtil.getVersionCode(this)));
        apiClient.checkVersion(requestParams, new SimpleCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data, String jsonInfo) {
                String currentVenStr = (String) data.get("CURVER");
                double versionCode = AppInfoUtil.getVersionCode(ActivityBrowse.this);
                if (currentVenStr != null) {
                    // CURVER is parsed as a number; for example, "12" against an installed code of
                    // 11 gives 12.0 > 11.0 and shows the update dialog, while "11" shows nothing.
                    // A missing CURVER skips the check entirely.
                    double curVen = Double.valueOf(currentVenStr);
                    if (curVen > versionCode) {
                        showUpdateDialog(data);
                    }
                }

            }
        });
    }

    protected void showUpdateDialog(final Map<String, Object> updateInfo) {
        // Expects CURVER, UPDATELOG and UPDATEFLAG to be present; the log text is cleaned, turned
        // into HTML and then rendered back to plain text for the dialog body.
        String title = "DD找货" + updateInfo.get("CURVER").toString() + "更新";
        String msg = HtmlUtils.clean(updateInfo.get("UPDATELOG").toString());
        msg = HtmlUtils.toHtml(msg);
        String updateLog = Html.fromHtml(msg).toString();
        String updateFlag = updateInfo.get("UPDATEFLAG").toString();
        // Only flag "B" gets a cancel button (and true as the last argument); every other flag
        // offers just the upgrade button (with false as the last argument).
        if ("B".equals(updateFlag)) {
            showAlertDialog(title, updateLog, new UpdateNowListener(this, updateInfo), null, "立刻升级", "取消", true);
        } else {
            showAlertDialog(title, updateLog, new UpdateNowListener(this, updateInfo), null, "立刻升级", null, false);
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The title comes from a build string resource: "dev" and "test" get marked titles, and
        // any other value, including an empty one, gets the plain title.
        String appType = getResources().getString(R.string.app_dev_test_release_state);
        if (!TextUtils.isEmpty(appType) && appType.equals("dev")) {
            setTitleText("DD找货-DEV");
        } else if (!TextUtils.isEmpty(appType) && appType.equals("test")) {
            setTitleText("DD找货-TEST" + getStringSafe(R.string.app_test_num));
        } else {
            setTitleText("DD找货");
        }


        setLeftImageVisibility(View.GONE);

        setLeftTextVisibility(View.INVISIBLE);

        setRightImageVisibility(View.VISIBLE);

        setRightTextVisibility(View.GONE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        // Registering this activity as the bar listener routes the right-hand title action to
        // onRightClick, which opens the user center.
        setActionBarListener((AtyBase.ActionBarListener) this);

    }


    private void initViews() {

        topicLayout1 = (RelativeLayout) findViewById(R.id.huati1_layout);
        topicLayout2 = (RelativeLayout) findViewById(R.id.huati2_layout);
        topicLayout3 = (RelativeLayout) findViewById(R.id.huati3_layout);
        topicLayout4 = (RelativeLayout) findViewById(R.id.huati4_layout);

        topicImage1 = (RoundImageView) findViewById(R.id.tuijianhuati1_img);
        topicImage2 = (RoundImageView) findViewById(R.id.tuijianhuati2_img);
        topicImage3 = (RoundImageView) findViewById(R.id.tuijianhuati3_img);
        topicImage4 = (RoundImageView) findViewById(R.id.tuijianhuati4_img);

        topicText1 = (TextView) findViewById(R.id.tuijianhuati1_text);
        topicText2 = (TextView) findViewById(R.id.tuijianhuati2_text);
        topicText3 = (TextView) findViewById(R.id.tuijianhuati3_text);
        topicText4 = (TextView) findViewById(R.id.tuijianhuati4_text);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        emptyRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayoutEmptyView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.primary);
        emptyRefreshLayout.setColorSchemeResources(R.color.primary);
        browseListView = (ListView) findViewById(R.id.browse_listview);
        noDataTipView = (TextView) findViewById(R.id.browse_nodata_tip_tv);
        floatingButton = (FloatingActionButton) findViewById(R.id.button_floating_action);
        // A row click opens the topic detail using two sources at the same index: the community
        // topic id from topics and the footprint id from the matching row of dataList.
        browseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null == topics) {
                    return;
                }
                // Relies on topics being at least as long as the list; the rows come from the
                // goods request and the topics from the community fetch, which are separate
                // requests.
                Topic topic = topics.get(position);
                Map<String, String> record = dataList.get(position);


                Intent intent = new Intent(ActivityBrowse.this, ActivityTopicDetail.class);
                intent.putExtra("foot_id", record.get("FPRINT_IDENTIFIER"));
                intent.putExtra("topic_id", topic.id);
                startActivity(intent);
            }
        });
        floatingButton.attachToListView(browseListView);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden on every tap, even when checkAuthState redirects elsewhere;
                // onResume makes it visible again when the user comes back.
                floatingButton.setVisibility(View.GONE);
                if (checkAuthState()) {
                    Intent intent = new Intent(ActivityBrowse.this, ActivityReleaseTopic.class);
                    intent.putExtra("sender_name", FGoodsApp.getInstance().appMode.getUserMobile());
                    intent.putExtra("sender_role", FGoodsApp.getInstance().appMode.getUserType());
                    // Request code 7 is matched in onActivityResult, which moves on to the seller
                    // screen when the post succeeds.
                    startActivityForResult(intent, 7);
                }
            }
        });
        // Both refresh layouts run the same series selection as onResume, because only one of them
        // is visible at a time (see showListView and showEmptyView).
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (browseType == 0) {
                    List<String> ids = ConstantSerialsBean.getInstance().getSerialIds();
                    String businessIds = joinIds(ids);
                    loadTopicsBySeries(businessIds);
                } else if (browseType == 1) {
                    String buyerSeries = ConstantSerialsBean.getInstance().getBuyerSeries();
                    loadTopicsBySeries(buyerSeries);

                } else if (browseType == 2) {
                    String salerSeries = ConstantSerialsBean.getInstance().getSalerSeries();
                    loadTopicsBySeries(salerSeries);
                }
            }
        });

        // Active while the empty view is shown, so the user can still pull to retry after a load
        // returned no rows.
        emptyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (browseType == 0) {
                    List<String> ids = ConstantSerialsBean.getInstance().getSerialIds();
                    String businessIds = joinIds(ids);
                    loadTopicsBySeries(businessIds);
                } else if (browseType == 1) {
                    String buyerSeries = ConstantSerialsBean.getInstance().getBuyerSeries();
                    loadTopicsBySeries(buyerSeries);

                } else if (browseType == 2) {
                    String salerSeries = ConstantSerialsBean.getInstance().getSalerSeries();
                    loadTopicsBySeries(salerSeries);
                }
            }
        });


        // Each tile reads the TopicBean that loadRecommend stored as the tag of its image; before
        // that request succeeds the tag is null and the tap does nothing.
        topicLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicBean bean = (TopicBean)topicImage1.getTag();
                if (null == bean) {
                    return;
                }
                Intent intent = new Intent(ActivityBrowse.this, ActivityHuaTiDetail.class);
                intent.putExtra("ID",bean.getId());
                intent.putExtra("NAME", bean.getTitle());
                intent.putExtra("DESC", bean.getDescription());
                intent.putExtra("IMAGEURL", bean.getImageUrl());
                startActivity(intent);
            }
        });

        topicLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicBean bean = (TopicBean)topicImage2.getTag();
                if (null == bean) {
                    return;
                }
                Intent intent = new Intent(ActivityBrowse.this, ActivityHuaTiDetail.class);
                intent.putExtra("ID",bean.getId());
                intent.putExtra("NAME", bean.getTitle());
                intent.putExtra("DESC", bean.getDescription());
                intent.putExtra("IMAGEURL", bean.getImageUrl());
                startActivity(intent);
            }
        });
        topicLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicBean bean = (TopicBean)topicImage3.getTag();
                if (null == bean) {
                    return;
                }
                Intent intent = new Intent(ActivityBrowse.this, ActivityHuaTiDetail.class);
                intent.putExtra("ID",bean.getId());
                intent.putExtra("NAME", bean.getTitle());
                intent.putExtra("DESC", bean.getDescription());
                intent.putExtra("IMAGEURL", bean.getImageUrl());
                startActivity(intent);
            }
        });
        topicLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicBean bean = (TopicBean)topicImage4.getTag();
                if (null == bean) {
                    return;
                }
                Intent intent = new Intent(ActivityBrowse.this, ActivityHuaTiDetail.class);
                intent.putExtra("ID",bean.getId());
                intent.putExtra("NAME", bean.getTitle());
                intent.putExtra("DESC", bean.getDescription());
                intent.putExtra("IMAGEURL", bean.getImageUrl());
                startActivity(intent);
            }
        });


        initTabs();
        initSlidingPlayView();
    }

    /**
     * Binds the banner carousel: taps open the topic behind the tapped banner, and a page-state
     * listener restarts auto-play once scrolling settles.
     */
    private void initSlidingPlayView() {
        slidingPlayView = (AbSlidingPlayView) findViewById(R.id.mAbSlidingPlayView);
        slidingPlayView.setOnItemClickListener(new com.allebex.fgoods.ui.widget.slidingplayview.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The adapter is the SimpleAdapter set in loadBanners, so getItem returns the
                // banner's row map with ID, TITLE, DESC and IMAGEURL keys.
                Map<String,String>  map = (Map<String, String>) slidingPlayView.getAdapter().getItem(position);
                if (null != map) {
                    Intent intent = new Intent(ActivityBrowse.this, ActivityHuaTiDetail.class);
                    intent.putExtra("ID", map.get("ID"));
                    intent.putExtra("NAME", map.get("TITLE"));
                    intent.putExtra("DESC", map.get("DESC"));
                    intent.putExtra("IMAGEURL", map.get("IMAGEURL"));
                    startActivity(intent);
                }
            }
        });
        slidingPlayView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Set when an idle state restarts play, so the settling state stops play at most once
            // per restart.
            private boolean isAutoPlay = false;
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                switch (i) {
                    case 0:// 空闲

                        try {
                            // Any exception from restarting play is swallowed here.
                            slidingPlayView.startPlay();
                            isAutoPlay = true;
                        } catch (Exception e) {
                        }
                        break;
                    case 1:// 手势拖动中
                        break;
                    case 2:// 界面切换中
                        // Stops auto-play while the pager settles, but only if the idle branch had
                        // restarted it; the next idle state starts it again.
                        if (isAutoPlay) {
                            slidingPlayView.stopPlay();
                            isAutoPlay = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onRightClick() {
        // The base toolbar routes its right-hand action here once initToolbar registers this
        // activity as the bar listener.
        navigateTo(ActivityUserCenter.class);
    }

    /**
     * Both refresh layouts register their own listeners in initViews, so this activity-level
     * callback does nothing.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLeftClick() {

    }

    /**
     * Handles the buyer and seller buttons by id. selectedRole is stored before the account check
     * so that, if the check has to reload certification first, handleAuthState can still open the
     * chosen screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browse_imbuyre_bt:
                selectedRole = TYPE_BUYER;
                if (checkAuthState()) {
                    navigateTo(ActivityBuyer.class, false);
                } else {
                    return;
                }
                break;
            case R.id.browse_imsaler_bt:
                selectedRole = TYPE_SALER;
                if (checkAuthState()) {
                    navigateTo(ActivitySaler.class, false);
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * The banner adapter is replaced on each success, and play restarts with the new data.
     */
    private void loadBanners() {
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
        } else {
            ApiClient apiClient = ApiClient.getInstance();
            RequestParams params = new RequestParams();
            apiClient.getBanners(params, new JsonCallback() {
                @Override
                public void onSuccess(List<Map<String,String>> data, String jsonInfo) {
                    slidingPlayView.setAdapter(new SimpleAdapter(ActivityBrowse.this,
                            data,R.layout.banner_item_layout,
                            new String[]{"TITLE","IMAGEURL"},
                            new int[]{R.id.item_title,R.id.item_image}));
                    slidingPlayView.setPlayType(1);
                    // Sets the auto-play interval to 5000.
                    slidingPlayView.setSleepTime(5000);
                    slidingPlayView.startPlay();
                }
            });
        }
    }

    private void loadRecommend() {
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
        } else {
            ApiClient apiClient = ApiClient.getInstance();
            RequestParams params = new RequestParams();
            apiClient.getRecommend(params, new JsonCallback() {
                @Override
                public void onSuccess(List<Map<String, String>> data, String jsonInfo) {

                    // Expects at least four entries: indices 0 to 3 fill the four tiles, and each
                    // tile gets a TopicBean built from ID, NAME and DESCRIPTION that its click
                    // handler reads back.
                    if (null != data) {

                        topicImage1.setTag(new TopicBean(data.get(0).get("ID"),data.get(0).get("NAME"),data.get(0).get("DESCRIPTION")));
                        PrettyLogger.debug("mainPageRecommend1:" + data.get(0).get("IMAGE"));
                        PrettyLogger.debug("mainPageTitle1:" + data.get(0).get("NAME"));


                        topicImage2.setTag(new TopicBean(data.get(1).get("ID"),data.get(1).get("NAME"),data.get(1).get("DESCRIPTION")));
                        PrettyLogger.debug("mainPageRecommend2:" + data.get(1).get("IMAGE"));
                        PrettyLogger.debug("mainPageTitle2:" + data.get(1).get("NAME"));


                        topicImage3.setTag(new TopicBean(data.get(2).get("ID"),data.get(2).get("NAME"),data.get(2).get("DESCRIPTION")));
                        PrettyLogger.debug("mainPageRecommend3:" + data.get(2).get("IMAGE"));
                        PrettyLogger.debug("mainPageTitle3:" + data.get(2).get("NAME"));


                        topicImage4.setTag(new TopicBean(data.get(3).get("ID"),data.get(3).get("NAME"),data.get(3).get("DESCRIPTION")));
                        PrettyLogger.debug("mainPageRecommendf:" + data.get(3).get("IMAGE"));
                        PrettyLogger.debug("mainPageTitle4:" + data.get(3).get("NAME"));

                        topicText1.setText(data.get(0).get("NAME"));
                        topicText2.setText(data.get(1).get("NAME"));
                        topicText3.setText(data.get(2).get("NAME"));
                        topicText4.setText(data.get(3).get("NAME"));
                    }


                }
            });
        }
    }

    /**
     * Loads page 1 with up to 200 rows for the given series. An empty or null result shows the
     * empty view; otherwise the rows replace the list contents. Without a network it only shows a
     * toast and leaves the current view and any running refresh indicator as they are.
     */
    private void loadTopicsBySeries(String series) {
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
        } else {
            // The list view is shown before the request starts, so an earlier empty state is
            // cleared even if this load later fails.
            showListView();
            if (needRefresh) showProgressDialog();
            ApiClient apiClient = ApiClient.getInstance();
            RequestParams params = new RequestParams();
            params.addBodyParameter("PINDEX","1");
            params.addBodyParameter("PSIZE", Integer.toString(200));
            params.addBodyParameter("SERIES", series);
            apiClient.getTopicsBySeries(params, new SimpleCallback<List<Map<String, String>>>() {
                @Override
                public void onSuccess(List<Map<String, String>> data, String jsonInfo) {
                    try {
                        recordList = data;
                        if (null == recordList || 0 == recordList.size()) {
                            showEmptyView();
                        } else {
                            // The list is cleared and refilled in place because GoodsListAdapter
                            // holds this same instance, and notifyDataSetChanged then shows the
                            // new rows.
                            dataList.clear();
                            dataList.addAll(recordList);
                            // The adapter is created on the first non-empty result only; later
                            // results reuse it.
                            if (null == browseAdapter) {
                                browseAdapter = new GoodsListAdapter(context, dataList);
                                browseListView.setAdapter(browseAdapter);
                            } else {
                                browseAdapter.notifyDataSetChanged();
                            }
                        }

                    } finally {
                        // Runs even if updating the list throws, so the refresh spinner and
                        // progress dialog are always cleared after a response.
                        stopRefreshing();
                        if (needRefresh) dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    // A failed request leaves the current rows and view as they were and only
                    // clears the loading indicators.
                    stopRefreshing();
                    if (needRefresh) dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Clears whichever of the two refresh layouts started the reload, since either one may be
     * visible.
     */
    final void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (emptyRefreshLayout.isRefreshing()) {
            emptyRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns true only when the stored user type is none of "0", "N", "C" or "X". "0" opens login
     * with a flag not to return to this screen, and "N" opens registration. "C" and "X" show a
     * progress dialog and reload the user info, and reloadUserInfo then continues in
     * handleAuthState. Every false result means the caller must not navigate itself.
     */
    public Boolean checkAuthState() {

        if (FGoodsApp.getInstance().appMode.getUserType().equals("0")) {
            //需要先登录
            Bundle bundle = new Bundle();
            bundle.putBoolean("intent_arg_not_goto_browse", true);
            navigateTo(ActivityLogin.class, bundle,false);

            return false;
        }

        if (FGoodsApp.getInstance().appMode.getUserType().equals("N")) {
            //需要去补全资料和认证资料
            navigateTo(ActivityRegister.class, false);
            return false;
        }

        if (FGoodsApp.getInstance().appMode.getUserType().equals("C")) {
            //重新获取认证状态
            showProgressDialog();
            reloadUserInfo();
            return false;
        }

        if (FGoodsApp.getInstance().appMode.getUserType().equals("X")) {
            //重新获取认证状态
            showProgressDialog();
            reloadUserInfo();
            return false;
        }

        return true;
    }


    /**
     * Shows the pending-certification message; the service phone line is styled with the span
     * below.
     */
    private void showPendingAuthDialog() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String phone = getStringSafe(R.string.service_phone);
        builder.append("您的资料正在认证中，请稍后。\n")
                .append("客服电话").append(phone);
        ColorStateList textColor = null;
        ColorStateList linkColor = null;
        try {
            textColor = ColorStateList.createFromXml(getResources(), getResources().getXml(R.xml.colorstatelist));
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        try {
            linkColor = ColorStateList.createFromXml(getResources(), getResources().getXml(R.xml.colorstatelist_link));
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        // The span starts right after the fixed first sentence, so it covers "客服电话" plus the phone
        // number. Either color list stays null if its XML resource fails to load.
        builder.setSpan(new TextAppearanceSpan("MONOSPACE", Typeface.NORMAL, 45, textColor, linkColor), "您的资料正在认证中，请稍后。\n".length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        showAlertDialog(builder, null);
    }

    /**
     * The list and empty states toggle the same five views in opposite ways, so exactly one
     * refresh layout is visible at a time.
     */
    final void showListView() {
        noDataTipView.setVisibility(View.GONE);
        browseListView.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
        emptyRefreshLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    final void showEmptyView() {
        noDataTipView.setVisibility(View.VISIBLE);
        browseListView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        emptyRefreshLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses the dialog opened by checkAuthState on every path: when offline, on failure, or on
     * success before the result is handled.
     */
    private void reloadUserInfo() {
        if (!isNetworkAvailable(this)) {
            dismissProgressDialog();
            return;
        }
        ApiClient apiClient = ApiClient.getInstance();
        RequestParams params = new RequestParams();
        apiClient.getUserInfo(params, new SimpleCallback<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> data, String jsonInfo) {
                // On success the server's CERTSTATE becomes the new user type, and handleAuthState
                // then decides what to show from the app's certification checks.
                dismissProgressDialog();
                //更新了认证状态
                FGoodsApp.getInstance().appMode.setUserType(String.valueOf(data.get("CERTSTATE")));
                //更新界面
                handleAuthState(data);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                dismissProgressDialog();
            }

        });

    }


    /**
     * A certified user goes on to the screen stored in selectedRole (buyer or seller; any other
     * value opens nothing), a failed certification shows the rejection reason, and a pending one
     * shows the pending dialog.
     */
    private void handleAuthState(Map<String, Object> data) {
        if (FGoodsApp.getInstance().isCertified()) {
            if (selectedRole == TYPE_BUYER) {
                navigateTo(ActivityBuyer.class, false);
            } else if (selectedRole == TYPE_SALER){
                navigateTo(ActivitySaler.class, false);
            }
        } else if (FGoodsApp.getInstance().isCertifyFailed()){
            showRejectDialog(data);
        } else if (FGoodsApp.getInstance().isCertifying()) {
            showPendingAuthDialog();
        }

    }

    /**
     * Expects CERTDESC in the user info; the reason is trimmed and placed on its own line before
     * the contact text.
     */
    private void showRejectDialog(Map<String, Object> data) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String begin = "您的资料未通过认证审核！\n" +
                "原因：" + data.get("CERTDESC").toString().trim() + "\n";
        String phone = getStringSafe(R.string.service_phone);
        String center = "有疑问请联系客服";
        String end = phone;
        builder.append(begin).append(center).append(end);
        ColorStateList textColor = null;
        ColorStateList linkColor = null;
        try {
            textColor = ColorStateList.createFromXml(getResources(), getResources().getXml(R.xml.colorstatelist));
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        try {
            linkColor = ColorStateList.createFromXml(getResources(), getResources().getXml(R.xml.colorstatelist_link));
        } catch (Resources.NotFoundException | XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        // The span starts at the end of the reason block, so only the contact sentence and the
        // phone number are restyled.
        builder.setSpan(new TextAppearanceSpan("MONOSPACE", Typeface.NORMAL, 45, textColor, linkColor), begin.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The confirm button uses retryListener, which reopens registration for resubmission.
        showAlertDialog(null, builder, retryListener, null, "重新认证", "取消", true);
    }

    /**
     * Opens registration with CERTIFIED_STATE "C" after dismissing the rejection dialog.
     */
    DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
            Intent intent = new Intent(ActivityBrowse.this, ActivityRegister.class);
            intent.putExtra("CERTIFIED_STATE", "C");
            startActivity(intent);
        }
    };

    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A successful post from the release screen (request code 7) opens the seller screen
            // on tab 0 and finishes this screen; any other result leaves it unchanged.
            case 7:
                if (Activity.RESULT_OK == resultCode) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_arg_selected_tab", 0);
                    navigateTo(ActivitySaler.class, bundle, false);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Joins ids with commas and drops the trailing one, for example ["3","5"] gives "3,5," and
     * then "3,5". Expects a non-empty list, because the final substring removes one character.
     */
    private String joinIds(List<String> ids) {
        Iterator<String> iterator = ids.iterator();
        String businessIds = "";
        while (iterator.hasNext()) {
            businessIds += iterator.next() + ",";
        }
        PrettyLogger.info("banid====" + businessIds.substring(0, businessIds.length() - 1), new Object[0]);
        return businessIds.substring(0, businessIds.length() - 1);
    }

    /**
     * Reports every key as unhandled without calling the base class, so the base activity's key
     * handling is bypassed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Builds three fixed tabs with the first one selected. The selection listener is attached only
     * after the tabs are added, so this initial selection does not trigger a reload; onResume
     * performs the first load.
     */
    private void initTabs() {
        // init tab contents
        tabLayout = (TabLayout) findViewById(R.id.browse_tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("板材");
        tabLayout.addTab(tab1, true);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("管材");
        tabLayout.addTab(tab2, false);
        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText("棒材");
        tabLayout.addTab(tab3, false);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = (String)tab.getText();
                boolean buyer = false;
                Boolean saler = false;

                // The first two tabs set both the buyer and seller flags, the third clears both,
                // and any other title leaves both false.
                if ("板材".equals(title)) {
                    buyer = true;
                    saler = true;
                } else if ("管材".equals(title)){
                    buyer = true;
                    saler = true;
                } else if ("棒材".equals(title)) {
                    buyer = false;
                    saler = false;
                }
                // These flags are written to ConstantSerialsBean before the series strings are
                // read back, so the reload below uses series that reflect the new tab.
                ConstantSerialsBean.getInstance().setBuyer(buyer);
                ConstantSerialsBean.getInstance().setSaler(saler);
                String buyerSeries = ConstantSerialsBean.getInstance().getBuyerSeries();
                String salerSeries = ConstantSerialsBean.getInstance().getSalerSeries();
                if (browseType == 0) {
                    List<String> curSeries = ConstantSerialsBean.getInstance().getSerialIds();

                    String ids = joinIds(curSeries);
                    loadTopicsBySeries(ids);
                } else if (browseType == 1) {
                    loadTopicsBySeries(buyerSeries);
                } else if (browseType == 2) {
                    loadTopicsBySeries(salerSeries);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Stores the community topic list used to pair list rows with topic ids.
     */
    private void fetchCommunityTopics() {
        CommunityFactory.getCommSDK(this).fetchTopics(new Listeners.FetchListener<TopicResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(TopicResponse listResponse) {
                // Only a zero error code replaces topics; any other result keeps the previous
                // list, which is null before the first success.
                if (listResponse.errCode == 0) {

                    topics = listResponse.result;
                }
            }
        });
    }

}
