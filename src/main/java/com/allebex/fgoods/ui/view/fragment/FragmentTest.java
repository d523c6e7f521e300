/*
 * Displays the int argument stored under tk in the layout's TextView, showing 0 when there are no
 * arguments or the key is absent.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.FragmentBase;

/**
 * 测试产品用的fragment
 */

public class FragmentTest extends FragmentBase {

    private int tkValue = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        Bundle bundle = getArguments();
        if (null != bundle) {
            tkValue = bundle.getInt("tk", 0);
        }
        // Concatenating with an empty string turns the int into text, so setText receives a
        // CharSequence rather than an int it would treat as a resource ID.
        textView.setText("" + tkValue);
        return view;
    }

    @Override
    protected void onSessionReady() {

    }
}
