/*
 * Loading dialog normally created through static show(context), which applies the base_dialog
 * theme and the common_progress_dialog layout, sets the width to half the screen and centers the
 * window. setMessage then fills that layout's message view. The three-argument constructor is a
 * separate path: it inflates its own layout, shows the given tip text and starts the loading
 * animation on the image.
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.display.DensityUtil;

/**
 * 自定义progress dialog.不要直接创建，请使用static方法调用
 */
public class LoadingDialog extends Dialog {

    /**
     * Only the one-argument constructor sets this; the other constructors leave it null.
     */
    private Context context = null;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context, String string, int theme) {
        super(context, theme);
        View v = LayoutInflater.from(context).inflate(R.layout.common_progress_diaog, null);// 得到加载view
        ImageView spaceshipImage = (ImageView) v
                .findViewById(R.id.dialog_loading_img);// 获取image
        TextView tipTextView = (TextView) v.findViewById(R.id.dialog_txt);// 提示文字
        tipTextView.setVisibility(View.VISIBLE);
        // The tip view is made visible whatever the string is, including null or empty text.
        tipTextView.setText(string);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.common_progress_loading);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        this.setContentView(v);
    }

    /**
     * Returns the configured dialog without displaying it, so the caller still calls show().
     * Example: a screen width of 1080 px gives a 540 px wide window.
     */
    public static LoadingDialog show(Context context) {
        LoadingDialog instance = new LoadingDialog(context, R.style.base_dialog);
        instance.setContentView(R.layout.common_progress_dialog);
        instance.setCanceledOnTouchOutside(false);
        instance.getWindow().setLayout((int) (DensityUtil.getScreenWidth() * 0.5),
                LayoutParams.WRAP_CONTENT);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;// 居中
        return instance;
    }

    public LoadingDialog withTitle(String title) {
        return this;
    }

    /**
     * Acts on this dialog, so it should be one built by show(context). If the
     * message view is absent, the text is left unchanged.
     */
    public LoadingDialog setMessage(String message) {
        TextView msg = (TextView) this
                .findViewById(R.id.common_progress_dialog_msg);
        if (msg != null)
            msg.setText(message);
        return this;
    }

}
