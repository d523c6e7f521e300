/*
 * Two-choice dialog: tapping either item dismisses it and reports 1 or 2 to the
 * PhotoSelectListener. The views are bound in onCreate, which runs when the dialog is first shown,
 * so the listener can be set before showing. showFullWidth pins the window to the bottom edge and
 * stretches it to the display width.
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.allebex.fgoods.R;

public class PhotoChooseDialog extends Dialog implements View.OnClickListener {

    private TextView itemA;
    private TextView itemB;
    private PhotoSelectListener listener;

    public interface PhotoSelectListener {
        void onSelected(int which);
    }

    public PhotoChooseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PhotoChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    public PhotoChooseDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_choose_photo_dialog);
        initViews();
    }

    private void initViews() {
        itemA = (TextView) findViewById(R.id.item_a);
        itemA.setOnClickListener(this);
        // The tags are the choice numbers; onClick turns them back into ints through toString, so
        // item_a reports 1 and item_b reports 2.
        itemA.setTag(1);
        itemB = (TextView) findViewById(R.id.item_b);
        itemB.setOnClickListener(this);
        itemB.setTag(2);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the dialog closes even without a listener; with a null
        // listener a tap only closes it.
        dismiss();
        if (listener != null)
            listener.onSelected(Integer.valueOf(v.getTag().toString()));
    }

    public void setListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showFullWidth(Context context) {
        getWindow().setGravity(Gravity.BOTTOM);
        show();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // API 13 and up read the display size with getSize, and older versions use getWidth.
        // Example: a 1080 px wide display gives lp.width 1080, applied through setAttributes after
        // show().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            lp.width = size.x;
        } else {
            lp.width = display.getWidth();
        }
        getWindow().setAttributes(lp);
    }

}
