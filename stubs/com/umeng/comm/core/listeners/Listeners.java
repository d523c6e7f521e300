// Stand-in for the Umeng community SDK's Listeners (a plain stand-in, not the real SDK).
package com.umeng.comm.core.listeners;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.constants.ErrorCode;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.login.Loginable;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;

public class Listeners {
    public interface FetchListener<T> {
        void onStart();

        void onComplete(T response);
    }

    public interface CommListener<T> {
        void onStart();

        void onComplete(T response);
    }

    public abstract static class SimpleFetchListener<T> implements FetchListener<T> {
        @Override
        public void onStart() {
        }
    }

    /** A click that needs a community user: doAfterLogin runs once one is logged in. */
    public abstract static class LoginOnViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            afterLogin(view.getContext(), new Runnable() {
                @Override
                public void run() {
                    doAfterLogin(view);
                }
            });
        }

        protected abstract void doAfterLogin(View view);
    }

    /** A text link that needs a community user, as LoginOnViewClickListener. */
    public abstract static class LoginOnSpanClickListener extends ClickableSpan {
        @Override
        public void onClick(final View widget) {
            afterLogin(widget.getContext(), new Runnable() {
                @Override
                public void run() {
                    doAfterLogin(widget);
                }
            });
        }

        protected abstract void doAfterLogin(View widget);
    }

    /** Runs the action now if a user is logged in, else after a login through the current Loginable. */
    static void afterLogin(Context context, final Runnable action) {
        Loginable loginable = LoginSDKManager.getInstance().currentLoginable;
        if (CommConfig.getConfig().loginedUser != null) {
            action.run();
        } else if (loginable != null) {
            loginable.login(context, new LoginListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(int stCode, CommUser user) {
                    if (stCode == ErrorCode.NO_ERROR) {
                        CommConfig.getConfig().loginedUser = user;
                        action.run();
                    }
                }
            });
        }
    }
}
