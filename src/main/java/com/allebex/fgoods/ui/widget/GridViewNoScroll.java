/*
 * GridView that measures itself tall enough to show every row, so it does not scroll inside a
 * scrolling parent, and writes that height into its own layout params.
 */
package com.allebex.fgoods.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

import com.allebex.fgoods.third.logging.PrettyLogger;

public class GridViewNoScroll extends GridView {
    public GridViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewNoScroll(Context context) {
        super(context);
    }

    public GridViewNoScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /***
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PrettyLogger.logNoThrowable("foooo onmeaseue "+widthMeasureSpec+" "+heightMeasureSpec);
        // Shifting right by 2 gives the largest size that fits in a MeasureSpec's 30 size bits,
        // and AT_MOST lets the grid take as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
