/*
 * Keeps the adapter but does nothing on click, since the switch on the view id has no cases.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

class DefaultClickListener implements View.OnClickListener {

    final FindingExpandableAdapter adapter;

    DefaultClickListener(FindingExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }
    }

}
