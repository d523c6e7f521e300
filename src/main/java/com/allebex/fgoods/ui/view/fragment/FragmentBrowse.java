/*
 * Builds the shop's home screen and routes its taps to the rest of the app. onCreateView inflates
 * the layout, binds views and click targets, sets up the ad carousel, loads a recommendation page
 * into an embedded WebView and starts a topic-feed fetch from the community SDK. onResume resets
 * the toolbar, restarts carousel playback and requests home data over HTTP when the network is
 * reachable; onPause stops playback again. Tile and toolbar taps report an analytics event, then
 * cast the host to MainActivity to switch tabs or open screens. The scroll position is saved when
 * the fragment is hidden and restored when it is shown.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.cache.CacheCleaner;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.adapter.OrderInfoAdapter;
import com.allebex.fgoods.ui.base.BaseFragmentWithToolbar;
import com.allebex.fgoods.ui.view.AtyBaiKe;
import com.allebex.fgoods.ui.view.AtyBrowseWebView;
import com.allebex.fgoods.ui.view.MainActivity;
import com.allebex.fgoods.ui.widget.slidingplayview.AbSlidingPlayView;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.impl.CommunityFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 浏览首页
 */
public class FragmentBrowse extends BaseFragmentWithToolbar implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResultCodes, BaseFragmentWithToolbar.ToolbarListener {
    /**
     * Log tag passed to PrettyLogger in onCreateView and initSlidingView.
     */
    static final String TAG = FragmentBrowse.class.getSimpleName();
    public static final String USER_TYPE_KEY = "user_type";
    private int counter = 0;
    public static boolean isDefaultVisible = true;

    /**
     * MainActivity 引用
     */
    private MainActivity mainActivity;
    /**
     * 宿主 Activity
     */
    Context appContext;
    /**
     * Root View
     */
    private View rootView;
    /**
     * WebView
     */
    private WebSettings webSettings;
    /**
     * Shows the recommendation page; every link tapped inside it goes through BrowseWebViewClient.
     */
    private WebView webView;
    /**
     * SwipeRefreshLayout
     */
    SwipeRefreshLayout swipeRefreshLayout;
    List<Map<String, String>> itemMapList;
    /**
     * Set in onCreateView just before being handed to loadPage.
     */
    String recommendUrl = "";
    /**
     * 头条标签
     */
    TextView headlineTextView;
    /**
     * 头条标题
     */
    String headlineTitle;
    /**
     * 头条链接
     */
    String headlineUrl;
    /**
     * Built once in the constructor and posted 200 ms after the fragment is shown again in
     * onHiddenChanged.
     */
    private Runnable scrollRestoreTask;
    private final int modeFirst = 1, modeSecond = 2;
    private OrderInfoAdapter listAdapter;
    private List<Map<String, String>> mapList;
    private MapHolder firstHelper;
    private MapHolder secondHelper;
    private int pageIndex;
    public LayoutInflater layoutInflater;
    ScrollView scrollView;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    DisplayImageOptions imageOptions;
    AbSlidingPlayView slidingPlayView = null;
    private List<Map<String, String>> secondMapList;
    /**
     * Reset to true on every onResume.
     */
    private Boolean loaded = true;
    private List<Topic> topicList;
    private List<Topic> topicListAlt;
    private String pendingTitle;

    /**
     * 重新认证对话框监听器
     */
    DialogInterface.OnClickListener retryListener;
    /**
     * WebView 缓存目录
     */
    private String cacheDirSuffix = "/web_缓存";

    /**
     * Both listeners are created once per instance and hold this fragment; retryListener becomes
     * the positive-button listener of the rejected-certification dialog.
     */
    public FragmentBrowse() {
        retryListener = new BrowseAuthDialogListener(this);
        scrollRestoreTask = new BrowseScrollRunnable(this) ;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a MainActivity; most click handlers below
        // cast getActivity() the same way.
        mainActivity = (MainActivity) activity;
    }

    /**
     * 首页创建View
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // appContext is the host activity. Event reporting, activity launches and the WebView
        // cache path all use it, so it must be set before the calls below.
        appContext = getActivity();
        this.rootView = inflater.inflate(R.layout.activity_brosse, container, false);
        layoutInflater = LayoutInflater.from(appContext);
        // Shared carousel image options: images are cached in memory and on disk, and a
        // placeholder shows for an empty URI or a failed load. RGB_565 stores 2 bytes per pixel
        // instead of 4 for ARGB_8888, so a 720x400 banner takes about 576 KB instead of 1.15 MB.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageForEmptyUri(R.drawable.tuijianhuati_moren)
                .showImageOnFail(R.drawable.tuijianhuati_moren).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        recommendUrl = "http://www.shop.example/mobile/static.html?recommend=A&len=5";

        // bindViews must run first, because loadPage and configureWebSettings both use the webView
        // it looks up.
        bindViews();
        initLists();
        loadPage(recommendUrl);
        configureWebSettings();
        fetchCommunityTopics();
        PrettyLogger.tag(TAG).logNoThrowable("fooo :onCreateView");
        return rootView;
    }

    /**
     * binding view elements
     */
    private void bindViews() {
        // The scroll view whose offset onHiddenChanged saves and restores.
        scrollView = (ScrollView) rootView.findViewById(R.id.ScrollView);
        webView = (WebView) rootView.findViewById(R.id.brosseWebView);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.swipeRefreshLayout);
        // The refresh spinner cycles through these four colors, with the dark one given twice.
        swipeRefreshLayout.setColorSchemeResources(R.color.light_primary_color,
                R.color.primary_color, R.color.dark_primary_color,
                R.color.dark_primary_color);

        headlineTextView = (TextView) rootView
                .findViewById(R.id.browse_ddtouxiao_item_tv);
        // Headline taps are handled by onClick under this view's id, which reads the feed id from
        // the view's tag.
        headlineTextView.setOnClickListener(this);

        initSlidingView();

        // 今日精选
        rootView.findViewById(R.id.MoreLayout).setOnClickListener(this);
        // 不锈钢商城
        rootView.findViewById(R.id.StoreLayout).setOnClickListener(this);
        // 有好货
        rootView.findViewById(R.id.RecommendGoodsLayout).setOnClickListener(this);
        // 找货
        rootView.findViewById(R.id.FindGoodsLayout).setOnClickListener(this);
        // 社区
        rootView.findViewById(R.id.umeng_community_layout).setOnClickListener(this);
        // 今日精选 更多
        rootView.findViewById(R.id.ggoods_and_more_lly).setOnClickListener(this);
        // 不锈百科
        rootView.findViewById(R.id.baiKeLayout).setOnClickListener(this);
        // Pull-to-refresh goes to this separate listener, not to the fragment's own empty
        // onRefresh.
        swipeRefreshLayout.setOnRefreshListener(new BrowseRefreshListener(this));
    }

    /**
     * 初始化广告滚动条
     */
    private void initSlidingView() {
        slidingPlayView = (AbSlidingPlayView) rootView
                .findViewById(R.id.mAbSlidingPlayView);
        // Places the carousel's page indicator on the right.
        slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
        slidingPlayView.setOnItemClickListener(new BrowseAdClickListener(this));
        slidingPlayView.setOnPageChangeListener(new BrowseSlideListener(this));

        PrettyLogger.tag(TAG).logNoThrowable("fooo :initSlidView");
    }

    void loadPage(String recommendUrl) {
        // 加载需要显示的网页
        webView.loadUrl(recommendUrl);

        // 设置Web视图
        webView.setWebViewClient(new FragmentBrowse.BrowseWebViewClient());
        // The chrome client gets a reference to this fragment; the page's link handling stays in
        // BrowseWebViewClient.
        webView.setWebChromeClient(new BrowseChromeClient(this));
    }

    /**
     * 设置WebView相关属性
     */
    final void configureWebSettings() {

        // Settings are applied to the same WebView that loadPage has already started loading.
        webSettings = webView.getSettings();

        // 支持javascript交互
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置不能缩放
        webSettings.setSupportZoom(false);
        // 提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // DOM storage and the database API let the page's scripts keep data locally.
        webSettings.setDomStorageEnabled(true);// DOM Storage
        webSettings.setDatabaseEnabled(true);// 开启 database storage API
        // For example, a files dir of /data/data/app/files gives /data/data/app/files/web_缓存.
        String cacheDirPath = appContext.getFilesDir()
                .getAbsolutePath() + cacheDirSuffix;
        LogUtils.error("TAG------------", "cacheDirPath   =   " + cacheDirPath);

        // LOAD_NO_CACHE makes each load go to the network. CacheCleaner.clean then receives the
        // cache directory and the current time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        CacheCleaner.clean(new File(cacheDirPath), System.currentTimeMillis());
    }

    /**
     * 请求首页数据
     */
    private void loadRecommendData() {
        // When offline only a toast is shown and no request is sent. Otherwise the home data is
        // requested with empty RequestParams and BrowseBannerCallback handles the reply.
        if (!isNetworkAvailable(appContext)) {
            showToastResId(R.string.network_except);
        } else {
            HttpRequester.getInstance().requestHomeData(new com.allebex.fgoods.third.xutils.http.RequestParams(),
                    new BrowseBannerCallback(this));
        }

    }

    final void hideScrollView() {
        scrollView.setVisibility(View.GONE);
    }

    private void dismissScrollView() {
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browse_ddtouxiao_item_tv://头条
                try {
                    // The headline view's tag carries the community feed id. If the tag is null,
                    // toString throws, the catch below absorbs it, and the tap does nothing.
                    Object tag = headlineTextView.getTag();
                    String feedId = tag.toString();
                    if (!TextUtils.isEmpty(feedId)) {
                        PrettyLogger.tag(TAG).logNoThrowable("fooo feedId==========" + feedId);
                        // The headline title and link go into the event's JSON properties. After
                        // the event, the community is opened first and then the feed detail for
                        // this id.
                        JSONObject param = new JSONObject();
                        param.put("头条标题", headlineTitle);
                        param.put("头条链接", headlineUrl);
                        EventReporter.reportEvent(appContext, "首页-头条", param);
                        ((MainActivity) getActivity()).openCommunity();//打开社群
                        ((MainActivity) getActivity()).openFeedDetail(feedId);//打开社群详细
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // This id and MoreLayout both open today's picks and report the same event.
            case R.id.ggoods_and_more_lly://今日精选 更多
                ((MainActivity) getActivity()).openTodayPicks();
                EventReporter.reportEvent(appContext, "首页-今日精选更多");
                break;
            case R.id.MoreLayout://今日精选 更多
                ((MainActivity) getActivity()).openTodayPicks();
                EventReporter.reportEvent(appContext, "首页-今日精选更多");
                break;
            case R.id.StoreLayout://不锈钢商城
                EventReporter.reportEvent(appContext, "首页-不锈钢商城");
                ((MainActivity) getActivity()).selectStoreTab();

                break;
            case R.id.RecommendGoodsLayout://有好货
                EventReporter.reportEvent(appContext, "首页-有好货");
                ((MainActivity) getActivity()).openTodayPicks();
                break;
            case R.id.baiKeLayout://不锈百科
                Bundle bundle = new Bundle();
                // The page address and title go to AtyBaiKe under the keys url_web and title; the
                // final false is passed on to startActivityInContext.
                bundle.putString("url_web", "http://www.shop.example/mobile/baike.htm?source=H");
                bundle.putString("title", "百科");
                startActivityInContext(appContext, AtyBaiKe.class, bundle, false);
                EventReporter.reportEvent(appContext, "首页-不锈百科");
                break;
            case R.id.FindGoodsLayout://找货
                EventReporter.reportEvent(appContext, "首页-找货");
                ((MainActivity) getActivity()).selectHomeTab();

                break;
            case R.id.umeng_community_layout://社区
                // Sets the shared static module name before openCommunity runs, so the entry point
                // can be recorded.
                ClickSource.moduleName = "社区板块";
                ((MainActivity) getActivity()).openCommunity();
                EventReporter.reportEvent(appContext, "首页-社区");
                break;

            default:
                break;
        }
    }

    /**
     * 认证进行中对话框提示 
     */
    private void showVerifyingDialog() {
        // The dialog text is a status sentence, then a label and the service phone from resources;
        // the span below covers only the label and the phone.
        SpannableStringBuilder text = new SpannableStringBuilder();
        String text2 = "您的资料正在认证中，请稍后。\n";
        String customer = getString(R.string.service_phone);
        text.append(text2).append("客服电话").append(customer);
        // If the color-state XML fails to load, the error is printed and the color stays null for
        // the span.
        ColorStateList textColor = null;
        try {
            textColor = ColorStateList.createFromXml(getResources(), getResources().getXml(R.xml.colorstatelist));
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        ColorStateList linkTextColor = null;
        try {
            linkTextColor = ColorStateList.createFromXml(getResources(), getResources().getXml(
                    R.xml.colorstatelist_link));
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Monospace, normal style, 45 px text, with the two color lists for text and links.
        TextAppearanceSpan span = new TextAppearanceSpan("MONOSPACE",
                Typeface.NORMAL, 45, textColor, linkTextColor);
        // The span starts right after the status sentence and, being EXCLUSIVE_INCLUSIVE, grows
        // with text appended at its end.
        text.setSpan(span, text2.length(),
                text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        showDialog(text.toString(), null);

    }

    /**
     * 用户资料被退回对话框
     * 
     * @param user_map 认证信息，含退回原因 CERTDESC
     */
    private void showRejectedDialog(Map<String, Object> user_map) {
        String text1 = "您的资料未通过认证审核！\n";
        String reason = "原因：";
        // The map must contain CERTDESC, otherwise this throws NullPointerException; surrounding
        // whitespace is trimmed.
        String cause = user_map.get("CERTDESC").toString().trim();
        String text3 = "\n";
        // For example, cause "照片不清晰" gives header "您的资料未通过认证审核！\n原因：照片不清晰\n", and the span below
        // starts at header.length().
        String header = text1 + reason + cause + text3;
        String customer = getString(R.string.service_phone);
        String text4 = "有疑问请联系客服";
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(header).append(text4).append(customer);

        ColorStateList textColor = null;
        try {
            textColor = ColorStateList.createFromXml(appContext.getResources(),
                    appContext.getResources().getXml(R.xml.colorstatelist));
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        ColorStateList linkTextColor = null;
        try {
            linkTextColor = ColorStateList.createFromXml(getResources(), getResources().getXml(
                    R.xml.colorstatelist_link));
        } catch (Resources.NotFoundException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        TextAppearanceSpan span = new TextAppearanceSpan("MONOSPACE",
                Typeface.NORMAL, 45, textColor, linkTextColor);
        // Styles only the help line and the phone number that follow the header.
        text.setSpan(span, header.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //把文本和提示监听器放进对话框
        showCustomDialog(null, text.toString(),
                retryListener, null, "重新认证", "取消", true);
    }

    /**
     * 
     * 初始化变量
     */
    final void initLists() {
        // Each list or holder is created only when null, so calling this again (for example after
        // the view is re-created) keeps existing contents.
        if (mapList == null) {
            mapList = new ArrayList<>();
        }
        if (firstHelper == null) {
            firstHelper = new MapHolder();
        }
        if (secondHelper == null) {
            secondHelper = new MapHolder();
        }
        if (topicList == null) {
            topicList = new ArrayList<Topic>();
        }
        if (secondMapList == null) {
            secondMapList = new ArrayList<Map<String, String>>();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: the toolbar is re-applied, the carousel restarts after onPause
        // stopped it, and home data is requested again.
        initViews();
        loaded = true;
        slidingPlayView.startPlay();
        loadRecommendData();
    }

    /**
     * 标题栏初始化
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Toolbar layout: image on the right, text on the left, the left image hidden but still
        // taking space.
        setRightTextVisibility(View.GONE);
        setRightImageVisibility(View.VISIBLE);
        setLeftImageVisibility(View.INVISIBLE);
        setLeftTextVisibility(View.VISIBLE);
        setTitle("示例商城");
        setRightImageResource(R.drawable.btn_item_home_user);
        // Routes toolbar taps to onLeftClick and onRightClick below.
        setToolbarListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is handled, so results only reach the superclass.
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // When hidden, both offsets are stored as floats. When shown again, they are cast back
            // to int and applied. For example, a saved Y of 640 gives scrollTo(x, 640), and
            // scrollRestoreTask runs 200 ms later on the main thread's looper.
            savedScaleX = scrollView.getScrollX();
            savedScrollY = scrollView.getScrollY();
        } else {
            scrollView.scrollTo((int) savedScaleX, (int) savedScrollY);
            new Handler().postDelayed(scrollRestoreTask, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops carousel playback; onResume restarts it.
        slidingPlayView.stopPlay();
    }

    /**
     * Both start at 0, so showing the fragment before it was ever hidden scrolls to the top.
     */
    float savedScaleX = 0, savedScrollY = 0;

    /**
     * No session-ready work is done on this screen.
     */
    @Override
    protected void onSessionReady() {
    }

    @Override
    public void onLeftClick() {
    }

    /**
     * 右上角 个人中心
     */
    @Override
    public void onRightClick() {
        ((MainActivity) getActivity()).selectUserCenterTab();//选择个人中心Tab
        // The event is reported after the tab switch is requested.
        EventReporter.reportEvent(appContext, "首页-右上角-我");
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Positions 1 to 8 each report a numbered community-entry event; for example, position 3
     * reports "首页_社区入口_3". Any other position, including 0, reports nothing.
     */
    private void trackCommunityEntry(int position) {
        switch (position) {
            case 1:
                EventReporter.reportEvent(appContext, "首页_社区入口_1");
                break;
            case 2:
                EventReporter.reportEvent(appContext, "首页_社区入口_2");
                break;
            case 3:
                EventReporter.reportEvent(appContext, "首页_社区入口_3");
                break;
            case 4:
                EventReporter.reportEvent(appContext, "首页_社区入口_4");
                break;
            case 5:
                EventReporter.reportEvent(appContext, "首页_社区入口_5");
                break;
            case 6:
                EventReporter.reportEvent(appContext, "首页_社区入口_6");
                break;
            case 7:
                EventReporter.reportEvent(appContext, "首页_社区入口_7");
                break;
            case 8:
                EventReporter.reportEvent(appContext, "首页_社区入口_8");
                break;

            default:
                break;
        }
    }

    /**
     * Uses the application's base context instead of the activity for the SDK; the fetched feed
     * for this fixed topic id is delivered to BrowseFeedFetchListener.
     */
    final void fetchCommunityTopics() {
        // 获取指定话题的 feed 流
        CommunityFactory.getCommSDK(FGoodsApp.getInstance().getBaseContext())
                .fetchTopicFeed("5776033a7019c91ccd623c56", new BrowseFeedFetchListener(this));
    }

    /**
     * Browse WebView 客户端监听器
     */
    private class BrowseWebViewClient extends WebViewClient {

        /**
         * Returns true for every URL, so the WebView itself never navigates. Only URLs containing
         * the product-detail pattern open AtyBrowseWebView and report an event; all other links
         * are dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //判断被点击链接的格式是否是请求商品详细的
            if (url.contains("mobile/index.html#/detail?id=")) {
                Bundle args = new Bundle();
                args.putString("url_web", url);
                startActivityInContext(appContext, AtyBrowseWebView.class, args,
                        false);
                EventReporter.reportEvent(appContext, "首页_精选_ITEM");
            }
            // 拦截所有链接，不在当前 WebView 内跳转
            return true;
        }

        // WebView生命周期
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Logs each page start before the default handling.
            LogUtils.debug("WebView", "onPageStarted" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.debug("WebView", "onPageFinished " + url);
            // Sends the loaded page's head markup to window.handler.show in the page; this needs
            // the JavaScript enabled in configureWebSettings.
            view.loadUrl("javascript:window.handler.show(document.head.innerHTML);");
            // This pattern differs from the one in shouldOverrideUrlLoading. A finished page whose
            // URL contains "/mobile/#/detail?id=" also opens in AtyBrowseWebView, covering detail
            // pages that did not pass through the override.
            if (url.contains("/mobile/#/detail?id=")) {
                Bundle args = new Bundle();
                args.putString("url_web", url);
                startActivityInContext(appContext, AtyBrowseWebView.class,
                        args, false);
            }
            super.onPageFinished(view, url);
        }
    }

}
