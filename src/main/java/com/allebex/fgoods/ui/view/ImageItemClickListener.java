package com.allebex.fgoods.ui.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A grid item click picks that image alone and closes the picker.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final AtyImagePick owner;

    ImageItemClickListener(AtyImagePick owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectImageAndFinish(position);
    }
}
