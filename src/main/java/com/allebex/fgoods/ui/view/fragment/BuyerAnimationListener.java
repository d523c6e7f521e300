package com.allebex.fgoods.ui.view.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the float button as soon as the animation starts. Repeat and end do
 * nothing.
 */
class BuyerAnimationListener implements Animation.AnimationListener {
    final FragmentBuyer buyer;

    BuyerAnimationListener(FragmentBuyer fragmentbuyer) {
        buyer = fragmentbuyer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        buyer.floatButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
