/*
 * Dialog-button handler that places a phone call to the number in the adapter's phone field, which
 * SalerClickListener sets before it shows the call dialog.
 */
package com.allebex.fgoods.ui.adapter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

class CallDialogListener implements DialogInterface.OnClickListener {
    final SalerInfoAdapter adapter;

    CallDialogListener(SalerInfoAdapter adapte) {
        this.adapter = adapte;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + adapter.phone));

        // Without the CALL_PHONE permission the click does nothing: no permission request and no
        // message follow.
        if (ActivityCompat.checkSelfPermission(adapter.context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            adapter.activity.startActivity(intent);
        }
    }
}
