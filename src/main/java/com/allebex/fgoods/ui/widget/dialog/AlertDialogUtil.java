/*
 * Shows a platform AlertDialog and then restyles the framework's own views, which it finds by
 * their android resource names after show(). The shorter overloads fill in defaults and call the
 * nine-argument show. That method builds the dialog with a placeholder title and message, shows
 * it, recolors the buttons, styles the title and trims the top panel when there is no title. It
 * then hides the title divider, or pads the scroll view instead, and only then puts the real
 * message, auto-linked and without underlines, into the message view. Every restyling step needs
 * views that exist only after dialog.show().
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allebex.fgoods.common.utils.display.DensityUtil;
import com.allebex.fgoods.third.logging.PrettyLogger;

public class AlertDialogUtil {
    private static final int BUTTON_POSITIVE_COLOR = 0xFFFE7C00;
    private static final int BUTTON_NEGATIVE_COLOR = 0xFF6F6F6F;

    private static final int BUTTON_TEXT_SIZE = 16;

    /**
     * Extra top padding in dp for the content scroll view. It is used only when the title divider
     * cannot be hidden, and DensityUtil.dpToPx converts it to pixels.
     */
    private static final int SCROLL_PADDING = 10; // 内边

    private static final int MESSAGE_TEXT_SIZE = 16;

    private static final int NO_LAYOUT_RES = 0; // 默认没有设置layoutRes

    /**
     * This string is also the marker for the no-title case: the title text is compared against it
     * later, so a caller passing a single space as the title gets the same trimmed top panel.
     */
    private static final String EMPTY_TITLE = " "; // 无标题时使用该文字占位填充

    public static void show(Context context, CharSequence title,
                            CharSequence message,
                            DialogInterface.OnClickListener okClick,
                            DialogInterface.OnClickListener cancelClick,
                            CharSequence okBtnText, CharSequence cancelBtnText,
                            boolean isCancelable) {
        show(context, title, message, okClick, cancelClick, okBtnText,
                cancelBtnText, isCancelable, NO_LAYOUT_RES);
    }

    /**
     * Passes CENTER_HORIZONTAL as the message gravity, but only LEFT is kept as given, so through
     * this overload the message always ends up CENTER.
     */
    public static void show(Context context, CharSequence title,
                            CharSequence message,
                            DialogInterface.OnClickListener okClick,
                            DialogInterface.OnClickListener cancelClick,
                            CharSequence okBtnText, CharSequence cancelBtnText,
                            boolean isCancelable, int contentViewLayoutRes) {
        show(context, title, message, okClick, cancelClick, okBtnText,
                cancelBtnText, isCancelable, contentViewLayoutRes,
                Gravity.CENTER_HORIZONTAL);
    }

    public static void show(Context context, CharSequence title,
                            CharSequence message,
                            DialogInterface.OnClickListener okClick,
                            DialogInterface.OnClickListener cancelClick,
                            CharSequence okBtnText, CharSequence cancelBtnText,
                            boolean isCancelable, int contentViewLayoutRes,
                            int messageGravity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (contentViewLayoutRes != NO_LAYOUT_RES) {
            builder.setView(LayoutInflater.from(context).inflate(
                    contentViewLayoutRes, null));
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        } else {
            builder.setTitle(EMPTY_TITLE);
        }
        // 占位文字，真正的message在show()之后设置到message控件上
        builder.setMessage("message 0000-00000000");
        builder.setCancelable(isCancelable);
        // A positive button is always added; with no label it gets the default text 确定, and
        // okClick may be null.
        if (!TextUtils.isEmpty(okBtnText)) {
            builder.setPositiveButton(okBtnText, okClick);
        } else {
            builder.setPositiveButton("确定", okClick);
        }
        // A negative button appears only with a label or a listener. Empty text plus a null
        // cancelClick leaves it out, and getButton below then returns null for it.
        if (!TextUtils.isEmpty(cancelBtnText)) {
            builder.setNegativeButton(cancelBtnText, cancelClick);
        } else if (cancelClick != null) {
            builder.setNegativeButton("取消", cancelClick);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(isCancelable);

        /* 设置确认按钮 */
        Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton returns the button views only once show() has built the dialog's content, and
        // null for a button that was never added.
        if (btnPositive != null) {
            btnPositive.setTextColor(BUTTON_POSITIVE_COLOR);
            btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    BUTTON_TEXT_SIZE);
        }

        /* 设置cancel按钮 */
        Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (btnNegative != null) {
            btnNegative.setTextColor(BUTTON_NEGATIVE_COLOR);
            btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    BUTTON_TEXT_SIZE);
        }

        /* 设置标题 */
        TextView dialogTitle = (TextView) dialog.findViewById(context
                .getResources().getIdentifier("alertTitle", "id", "android"));
        // The title view is the platform's alertTitle, found by name; it is centered and set to
        // black 18 sp whatever the caller's text.
        dialogTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogTitle.setTextColor(Color.BLACK);
        dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        /* 无标题时调整顶部面板高度 */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) { // api level 20

            if ((dialogTitle.getText()).equals(AlertDialogUtil.EMPTY_TITLE)) {
                LinearLayout topPanel = (LinearLayout) dialog
                        .findViewById(context.getResources().getIdentifier(
                                "topPanel", "id", "android"));
                LinearLayout.LayoutParams layoutParamsP1 = (LinearLayout.LayoutParams) topPanel.getLayoutParams();
                layoutParamsP1.height = DensityUtil.dpToPx(8); // 设置dialog的上边的padding
                topPanel.setLayoutParams(layoutParamsP1);
            }
        } else {
            if ((dialogTitle.getText()).equals(AlertDialogUtil.EMPTY_TITLE)) {
                LinearLayout topPanel = (LinearLayout) dialog
                        .findViewById(context.getResources().getIdentifier(
                                "topPanel", "id", "android"));
                LinearLayout.LayoutParams layoutParamsP2 = (LinearLayout.LayoutParams) topPanel.getLayoutParams();
                layoutParamsP2.height = DensityUtil.dpToPx(0); // 设置dialog的上边的padding
                topPanel.setLayoutParams(layoutParamsP2);
            }
        }

        /* 设置title divider */

        try {
            // If the divider cannot be found or changed, the exception is caught, and the content
            // scroll view gets extra top padding instead.
            View titleDivider = dialog.findViewById(context.getResources()
                    .getIdentifier("titleDivider", "id", "android"));
            titleDivider.setVisibility(View.GONE);
            titleDivider.setBackgroundColor(0xFFF4F4F4);
        } catch (Exception e) {
            // SCROLL_PADDING of 10 dp is converted to pixels and added to the scroll view's
            // existing top padding; the other three sides keep their values.
            final int scrollPadding = DensityUtil.dpToPx(SCROLL_PADDING);
            ScrollView contentScrollView = (ScrollView) dialog.findViewById(context
                    .getResources().getIdentifier("scrollView", "id", "android"));

            if (contentScrollView != null) {
                contentScrollView.setPadding(contentScrollView.getPaddingLeft(),
                        contentScrollView.getPaddingTop() + scrollPadding,
                        contentScrollView.getPaddingRight(),
                        contentScrollView.getPaddingBottom());
            }
        }


        /* 设置message的字体大小和显示位置 */
        TextView portDialogMessage = (TextView) dialog.findViewById(context
                .getResources().getIdentifier("message", "id", "android"));
        portDialogMessage.setVisibility(View.VISIBLE);
        portDialogMessage.setLinkTextColor(0xFF1F1F1F);
        // Only Gravity.LEFT passes through; every other value, such as CENTER_HORIZONTAL from the
        // shorter overloads or RIGHT, becomes CENTER.
        if (messageGravity == Gravity.LEFT) {
            portDialogMessage.setGravity(messageGravity);
        } else {
            portDialogMessage.setGravity(Gravity.CENTER);
        }

        portDialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                MESSAGE_TEXT_SIZE);
        portDialogMessage.setLineSpacing(0, 1.2f);


        // The auto-link mask is set before setText because TextView applies it when text is
        // assigned. Linkify.ALL detects web, email, phone and map addresses.
        portDialogMessage.setAutoLinkMask(Linkify.ALL);
        portDialogMessage.setText(message);
        NoUnderlineSpan ns = new NoUnderlineSpan();
        if (portDialogMessage.getText() instanceof Spannable) {
            Spannable spans = (Spannable) portDialogMessage.getText();
            spans.setSpan(ns, 0, spans.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (contentViewLayoutRes == NO_LAYOUT_RES) { // 有特殊设置，则不做重新设置
            // layout的高度
            if (dialogTitle.getText().equals(AlertDialogUtil.EMPTY_TITLE)
                    && !message.toString().contains("\n")) { // 只有一行message,则调整layout的大小
                PrettyLogger.logNoThrowable("foooo sdk int " + Build.VERSION.SDK_INT, new Object[0]);
                // Example: no title and the message Saved, with no line break, on API 20 or lower
                // gives a 42 dp content panel. A two-line message keeps its natural height.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) { // api level 20
                    int contentId = context.getResources().getIdentifier(
                            "contentPanel", "id", "android");
                    if (dialog.findViewById(contentId) instanceof LinearLayout) {
                        LinearLayout dialogContent = (LinearLayout) dialog
                                .findViewById(contentId);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogContent.getLayoutParams();
                        layoutParams.height = DensityUtil.dpToPx(42);
                        dialogContent.setLayoutParams(layoutParams);
                    }
                }

            }
        }
    }

    /**
     * Underline span whose drawing step turns the underline off and paints the covered text in the
     * paint's link color, the one set on the message view.
     */
    private static class NoUnderlineSpan extends UnderlineSpan
    {
        @Override
        public void updateDrawState(TextPaint tp)
        {
            tp.setColor(tp.linkColor);
            tp.setUnderlineText(false);
        }
    }
}
