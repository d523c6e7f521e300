/*
 * Static screen that shows the credit-level rules layout under a toolbar whose confirm action goes
 * back.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.third.xutils.ViewUtils;

public class AtyCreditRule extends AtyBase implements AtyBase.Callback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_credit_rule);
        ViewUtils.inject(this);
        initToolbar();
        initViews();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleText("信誉等级规则");
        setLeftTextVisibility(View.GONE);
        setLeftImageVisibility(View.VISIBLE);
        setRightImageVisibility(View.INVISIBLE);
        setRightTextVisibility(View.GONE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setCallback(this);
    }

    private void initViews() {

    }

    @Override
    public void onConfirm() {
        // Going through onBackPressed keeps the normal back handling rather than calling finish
        // directly.
        onBackPressed();
    }

    @Override
    public void onCancel() {

    }
}
