/*
 * A fragment base that wires a toolbar's title, text and image views and forwards their clicks to
 * one ToolbarListener. The left image and left text both call onLeftClick, and the right image and
 * right text both call onRightClick. initViews must run after the fragment view exists, because it
 * looks up views through getView(). It must also run before any setter, since the setters
 * dereference the fields it assigns. The listener can be set before or after initViews, because
 * the click classes read it only when a click happens.
 */
package com.allebex.fgoods.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.FragmentBase;

public class BaseFragmentWithToolbar extends FragmentBase {
    private TextView titleView;
    private TextView leftText;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView rightText;
    /**
     * Package-visible so the four click classes can read it. While it is null, toolbar clicks do
     * nothing.
     */
    ToolbarListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void initViews() {
        // getView() returns null until the fragment's view is created, so calling initViews
        // earlier throws NullPointerException on the lookup below.
        View v = getView();
        titleView = (TextView) v.findViewById(R.id.toolbar_title_tv);
        leftText = (TextView) v.findViewById(R.id.toolbar_left_tv);
        leftImage = (ImageView) v.findViewById(R.id.toobar_left_image);
        rightImage = (ImageView) v.findViewById(R.id.toolbar_right_image);
        rightText = (TextView) v.findViewById(R.id.toolbar_right_tv);

        leftImage.setOnClickListener(new ToolbarBackClickListener(this));
        leftText.setOnClickListener(new ToolbarLeftTextClickListener(this));
        rightImage.setOnClickListener(new ToolbarRightImageClickListener(this));
        rightText.setOnClickListener(new ToolbarRightTextClickListener(this));
    }

    public void setLeftTextVisibility(int v) {
        leftText.setVisibility(v);
    }

    public void setRightTextVisibility(int v) {
        rightText.setVisibility(v);
    }

    public void setLeftImageVisibility(int v) {
        leftImage.setVisibility(v);
    }

    public void setRightImageVisibility(int v) {
        rightImage.setVisibility(v);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    /**
     * A null drawable is ignored and the current image is kept. setRightImageResource has no such
     * check.
     */
    public void setLeftImage(Drawable d) {
        if (d != null) {
            leftImage.setImageDrawable(d);
        }
    }

    public void setRightImage(Drawable d) {
        if (d != null) {
            rightImage.setImageDrawable(d);
        }
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setToolbarListener(ToolbarListener l) {
        listener = l;
    }

    /**
     * Overrides the FragmentBase hook with no action.
     */
    @Override
    protected void onSessionReady() {

    }

    public interface ToolbarListener {
        void onLeftClick();
        void onRightClick();
    }
}
