/*
 * Compresses the business license and tax certificate photos, then schedules submission through
 * the owner's handler.
 */
package com.allebex.fgoods.ui.view;

import android.os.Message;

import com.allebex.fgoods.common.utils.img.BitmapUtils;
import com.allebex.fgoods.common.utils.network.UriUtils;

import java.io.FileNotFoundException;

class LoadImagesRunnable implements Runnable {

    final RegisterAuthenticationAty owner;

    LoadImagesRunnable(RegisterAuthenticationAty registerAuthenticationAty) {
        owner = registerAuthenticationAty;
    }


    @Override
    public void run() {
        // The compressed flags make each photo compress at most once; after a failure, a later run
        // redoes only the photo still unflagged.
        if (!owner.businessLicenseCompressed) {
            String filePath = UriUtils
                    .getPath(owner.context, owner.businessLicenseUri);
            try {
                owner.businessLicenseFile = BitmapUtils.compress(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                owner.showToast("照片文件错误");
                // Returning here skips the submit message, so nothing is submitted while a photo
                // is missing, and this photo's flag stays false.
                return;
            }
            owner.businessLicenseCompressed = true;
        }

        if (!owner.taxCertificateCompressed) {
            String filePath = UriUtils
                    .getPath(owner.context, owner.taxCertificateUri);
            try {
                owner.taxCertificateFile = BitmapUtils.compress(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                owner.showToast("照片文件错误");
                return;
            }
            owner.taxCertificateCompressed = true;
        }
        // Message code 1 is the code AuthHandler turns into submit(), delivered 10 ms later on the
        // handler's thread.
        Message msg = owner.handler.obtainMessage(1);
        owner.handler.sendMessageDelayed(msg, 10);
    }
}
