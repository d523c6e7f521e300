/*
 * Shows the fragment_forget_passwd screen with a toolbar whose side texts are hidden and whose
 * right image is invisible; a click on the left goes back through the host activity.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.ui.base.BaseFragmentWithToolbar;

public class FragmentForgetPasswd extends BaseFragmentWithToolbar implements BaseFragmentWithToolbar.ToolbarListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_passwd, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initViews runs on every resume, so the toolbar setup is applied again each time the
        // fragment comes back to the front.
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setLeftTextVisibility(View.GONE);
        setRightTextVisibility(View.GONE);
        setRightImageVisibility(View.INVISIBLE);
        setLeftText("设置登录密码");
        setToolbarListener(this);
    }

    @Override
    public void onLeftClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onRightClick() {

    }
}
