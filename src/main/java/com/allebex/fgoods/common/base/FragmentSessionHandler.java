/*
 * A Handler bound to one FragmentBase that reacts to the timeout message posted by
 * SessionTimeoutTask. While the fragment still has a host activity, it shows a long toast asking
 * the user to log in again, starts an activity and finishes the host.
 */
package com.allebex.fgoods.common.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class FragmentSessionHandler extends Handler {
    final FragmentBase fragment;

    FragmentSessionHandler(FragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 90001 equals FragmentBase.MSG_SESSION_TIMEOUT; every other message code is ignored.
            case 90001:// session timeout
                // A detached fragment has no activity, so a late message does nothing.
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), "登录超时，请重新登录", Toast.LENGTH_LONG)
                            .show();
                    Intent intent = new Intent();
                    fragment.startActivity(intent);
                    fragment.getActivity().finish();
                }
                break;
        }
    }
}
