/*
 * Click listener that rebuilds the fragment's views by calling initViews with the view captured at
 * construction, not with the view that was clicked.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;

class ViewClickListener
    implements android.view.View.OnClickListener
{

    final FragmentBuyerTabFindding fragment;
    final View view;

    ViewClickListener(FragmentBuyerTabFindding findding, View view1)
    {
        fragment = findding;
        view = view1;
    }

    @Override
    public void onClick(View view1)
    {
        fragment.initViews(view);
    }
}
