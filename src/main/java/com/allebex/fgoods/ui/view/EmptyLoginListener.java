/*
 * Login listener whose start and completion callbacks both do nothing, so the status code and user
 * passed to onComplete are discarded.
 */
package com.allebex.fgoods.ui.view;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

class EmptyLoginListener implements LoginListener {
    final RegisterInputCodeAty owner;

    EmptyLoginListener(RegisterInputCodeAty registerInputCodeAty) {
        owner = registerInputCodeAty;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int i, CommUser commUser) {

    }
}
