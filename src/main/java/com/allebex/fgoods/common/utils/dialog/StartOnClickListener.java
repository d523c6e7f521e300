/*
 * Dialog click listener that calls start() on the ApkDownloader.Task given at construction,
 * whichever button index arrives with the click.
 */
package com.allebex.fgoods.common.utils.dialog;

import android.content.DialogInterface;

class StartOnClickListener implements DialogInterface.OnClickListener {
    final ApkDownloader owner;
    final ApkDownloader.Task task;

    StartOnClickListener(ApkDownloader owner, ApkDownloader.Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        task.start();
    }
}
