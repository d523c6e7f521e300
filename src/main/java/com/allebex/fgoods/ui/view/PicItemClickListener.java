/*
 * Hands the tapped album's images to AtyImagePick and finishes the album list, so going back from
 * the picker skips it.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the clicked album's images in AtyImagePick and closes the album list.
 */
class PicItemClickListener implements AdapterView.OnItemClickListener {
    final AtyPicTypePick owner;

    PicItemClickListener(AtyPicTypePick owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner, AtyImagePick.class);
        // position indexes owner.imageItems directly, so that list must keep the adapter's order.
        intent.putExtra(AtyImagePick.IMAGE_LIST_KEY, owner.imageItems.get(position).images);
        owner.startActivity(intent);
        owner.finish();
    }
}
