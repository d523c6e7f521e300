package com.allebex.fgoods.ui.widget.slidingplayview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.allebex.fgoods.R;

import java.util.ArrayList;

/**
 * Banner carousel: a pager of page views with a row of position dots along the bottom, which can
 * play the pages automatically. addView adds a page; removeAllViews removes every page.
 */
public class AbSlidingPlayView extends LinearLayout {

    static final String TAG = "AbSlidingPlayView";
    /** Per player: stopPlay ends rescheduling for this player only. */
    boolean isPlaying = false;

    AbInnerViewPager viewPager;
    ArrayList<View> pageViews = new ArrayList<View>();
    Handler handler = new AutoPlayHandler(this);
    Runnable playRunnable = new AutoPlayRunnable(this);
    TouchEventListener touchListener;
    OnItemClickListener itemClickListener;
    OnItemClickListener onItemClickListener;
    int currentPosition = 0;
    /** 0 plays forward, -1 while returning from the last page. */
    int playDirection = 0;
    /** 0 jumps from the last page back to the first; 1 steps back page by page. */
    int playType = 0;
    int sleepTime = 5000;

    private AbViewPagerAdapter pagerAdapter;
    private LinearLayout pageLineLayout;
    private OnPageTapListener pageChangeListener;
    private ListAdapter adapter;

    public AbSlidingPlayView(Context context) {
        super(context);
        init(context);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        viewPager = new AbInnerViewPager(context);
        pagerAdapter = new AbViewPagerAdapter(context, pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new SlidingPageChangeListener(this));
        frame.addView(viewPager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pageLineLayout = new LinearLayout(context);
        pageLineLayout.setOrientation(HORIZONTAL);
        pageLineLayout.setGravity(Gravity.CENTER);
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        pageLineLayout.setPadding(padding, padding, padding, padding);
        frame.addView(pageLineLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        super.addView(frame, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds content as the last page.
     */
    @Override
    public void addView(View content) {
        content.setOnClickListener(new SlidingClickListener(this));
        pageViews.add(content);
        pagerAdapter.notifyDataSetChanged();
        createPageLine();
    }

    /**
     * Removes every page, not the player's own views.
     */
    @Override
    public void removeAllViews() {
        pageViews.clear();
        pagerAdapter.notifyDataSetChanged();
        createPageLine();
    }

    /**
     * Replaces the pages with one view per adapter row.
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, viewPager));
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void createPageLine() {
        pageLineLayout.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            pageLineLayout.addView(point, lp);
        }
        refreshPosition();
    }

    /**
     * Takes the pager's current page as currentPosition and marks its dot.
     */
    void refreshPosition() {
        currentPosition = viewPager.getCurrentItem();
        for (int i = 0; i < pageLineLayout.getChildCount(); i++) {
            ((ImageView) pageLineLayout.getChildAt(i)).setImageResource(i == currentPosition
                    ? R.drawable.circle_point_selected : R.drawable.circle_point_normal);
        }
    }

    void notifyPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageTap(position);
        }
    }

    /**
     * Scroll offsets are not reported by this player.
     */
    void handlePageScrolled(int position) {
    }

    public void setPageLineHorizontalGravity(int gravity) {
        pageLineLayout.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        onItemClickListener = listener;
        viewPager.setOnSingleTouchListener(listener == null ? null : new ItemTapForwarder(this));
    }

    public void setOnPageChangeListener(OnPageTapListener listener) {
        pageChangeListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    /**
     * Schedules the next page after sleepTime; a play already scheduled is replaced.
     */
    public void startPlay() {
        isPlaying = true;
        handler.removeCallbacks(playRunnable);
        handler.postDelayed(playRunnable, sleepTime);
    }

    public void stopPlay() {
        isPlaying = false;
        handler.removeCallbacks(playRunnable);
        handler.removeMessages(0);
    }
}
