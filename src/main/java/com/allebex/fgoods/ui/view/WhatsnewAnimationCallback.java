/*
 * Loading indicator for the owner whose end of animation calls the owner's finishSplash(), so the
 * splash closes once the animation completes.
 */
package com.allebex.fgoods.ui.view;

import android.graphics.drawable.AnimationDrawable;

import com.allebex.fgoods.ui.widget.LoadingIndicator;

class WhatsnewAnimationCallback extends LoadingIndicator {
    final WhatsnewActivity owner;

    WhatsnewAnimationCallback(WhatsnewActivity whatsnewActivity, AnimationDrawable animationDrawable) {
        super(animationDrawable);
        owner = whatsnewActivity;
    }

    @Override
    public void onAnimationFinished() {
        owner.finishSplash();
    }
}
