/*
 * Lays out a horizontal row of star ImageViews built from the RatingBar styleable. The constructor
 * reads the size, count and empty and full drawables, then adds one child per star, each with a
 * StarClickListener. setStar fills the first N children and empties the rest, which needs a child
 * at every index below starCount; setStarCount rebuilds the children for a new count. The drawable
 * and size setters only change fields, so they affect stars created afterwards and, for drawables,
 * later setStar calls.
 */
package com.allebex.fgoods.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.display.DensityUtil;
import com.allebex.fgoods.third.logging.PrettyLogger;

public class CustomRatingBar extends LinearLayout {
    public void setmClickable(boolean mClickable) {
        this.clickable = mClickable;
    }

    boolean clickable;
    private float starImageSize ;//星星大小
    private int starCount ;   //星星数量

    private Drawable starEmptyDrawable ; //空星
    private Drawable starFillDrawable ; //满星

    /**
     * Set by setOnRatingChangeListener and null until then.
     */
    OnRatingChangeListener ratingChangeListener;

    public void setOnRatingChangeListener(OnRatingChangeListener listener){
        this.ratingChangeListener = listener;
    }

    //星星个数改变监听器
    public interface OnRatingChangeListener{
        public void onRatingChanged(int ratingCount);
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing is read or added, so the bar stays empty with starCount 0.
        if (!isInEditMode()){
            setOrientation(HORIZONTAL);
            TypedArray ta = context.obtainStyledAttributes(attrs ,R.styleable.RatingBar);
            //获取每个星星的大小
            starImageSize = ta.getDimension(0 ,20);
            //获取总的星星数量
            starCount = ta.getInteger(1 , 5);
            //获取空星星的图片
            starEmptyDrawable = ta.getDrawable(2);
            //获取满星星的图片
            starFillDrawable = ta.getDrawable(3);
            clickable = ta.getBoolean(1, false);
            ta.recycle();
            //动态创建结果图片
            for (int i = 0; i < starCount; i++) {
                ImageView imageView = createStarView(context,attrs);
                imageView.setOnClickListener(new StarClickListener(this));
                addView(imageView);
        }
        }
    }

    private ImageView createStarView(Context context, AttributeSet attrs) {
        ImageView imageView = new ImageView(context);
        // Both sides come from starImageSize rounded to whole pixels; with the styleable fallback
        // of 20, each star is 20 by 20 px before the 1 dp padding on each side.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        imageView.setLayoutParams(params);
        int padding_horizontal = DensityUtil.dpToPx(1);
        imageView.setPadding(padding_horizontal,0,padding_horizontal,0);
        //默认设置为空的星星
        imageView.setImageDrawable(starEmptyDrawable);
        int maxSize = DensityUtil.dpToPx(30);
        imageView.setMaxWidth(maxSize);
        imageView.setMaxHeight(maxSize);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    private ImageView createDefaultStarView(Context context) {
        return createStarView(context, null);
    }

    //设置满星的数量，其余为空星
    public void setStar(int starCount){
        // With 5 stars, setStar(7) is clamped to 5 and fills every star, and setStar(-2) is
        // clamped to 0 and empties every star.
        if (starCount>this.starCount){
            starCount = this.starCount;
        }
        if (starCount<0){
            starCount =0;
        }
        for (int i = 0; i < starCount; i++) {
            PrettyLogger.logNoThrowable("foooo setStar .... "+i);
            ((ImageView)getChildAt(i)).setImageDrawable(starFillDrawable);
            ((ImageView) getChildAt(i)).setVisibility(View.VISIBLE);
        }
        // Walks down from the last star to the first unfilled one: for setStar(3) on 5 stars it
        // empties indices 4 and 3, and when all stars are filled the loop does not run.
        for (int i = this.starCount-1; i >= starCount; i--) {
            ((ImageView)getChildAt(i)).setImageDrawable(starEmptyDrawable);
            ((ImageView) getChildAt(i)).setVisibility(View.VISIBLE);
        }
    }

    public void setStarCount(int number , Context context){
        // The field is set before the rebuild, so the loop and later setStar calls use the new
        // count; the new stars start empty and take the current starImageSize.
        this.starCount = number ;
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = createDefaultStarView(context);
            imageView.setOnClickListener(new StarClickListener(this));
            addView(imageView,i);
        }
    }
}
