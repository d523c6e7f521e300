package com.allebex.fgoods.ui.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Message 0 comes from the image grid when a pick would pass the limit of 9 images.
 */
class ImagePickHandler extends Handler {
    final AtyImagePick owner;

    ImagePickHandler(AtyImagePick owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            Toast.makeText(owner, "最多选择9张图片", Toast.LENGTH_SHORT).show();
        }
    }
}
