/*
 * Static view helpers: setting one side margin, enabling or disabling every view in a list, and
 * checking that an EditText holds a usable number.
 */
package com.allebex.fgoods.common.utils.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.allebex.fgoods.common.utils.parsing.NumberUtils;

import java.util.List;

public class ViewUtils {

    public static void setMarginLeft(View view, int margin) {
        // The cast needs the view's layout params to be MarginLayoutParams or it throws
        // ClassCastException; setting them back asks the view to lay out again.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = margin;
        view.setLayoutParams(params);
    }

    public static void setMarginRight(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = margin;
        view.setLayoutParams(params);
    }

    public static void disableAll(List<View> views) {
        for (View v : views) {
            v.setEnabled(false);
        }
    }

    public static void enableAll(List<View> views) {
        for (View v : views) {
            v.setEnabled(true);
        }
    }


    public static boolean isValidInput(EditText editText) {

        String content = editText.getText().toString().trim();

        // Trimmed input that is empty or exactly "0" fails, so " 0 " fails too, while "00" or
        // "0.0" go on to the NumberUtils check.
        if ("".equals(content) || "0".equals(content)) return false;

        if (!NumberUtils.isNumeric(content)) return false;

        return true;
    }

}
