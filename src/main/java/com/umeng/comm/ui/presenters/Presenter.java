/*
 * Holds what every presenter shares: a database handle taken at construction, plus a context and a
 * CommunitySDK bound by attach. detach clears only the context. isActive checks that context, so
 * after detach it returns false.
 */
package com.umeng.comm.ui.presenters;

import android.app.Activity;
import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.impl.CommunityFactory;

/**
 * 在MVP中的Presenter
 * 
 */
public abstract class Presenter {
    public Context context;
    public CommunitySDK sdk;
    public DatabaseAPI dbApi;
    
    public Presenter() {
        dbApi = DatabaseAPI.getInstance();
    }
    
    /**
     * 绑定Context并获取CommunitySDK
     * 
     * @param context {@link Context}
     */
    public void attach(Context context) {
        this.context = context;
        sdk = CommunityFactory.getCommSDK(context);
    }

    /**
     * 在Activity中，调用在onDestroy中调用，释放资源
     */
    public void detach() {
        context = null;
    }
    
    /**
     * 判断当前绑定的Activity是否处于激活状态
     * 
     * @return true：当Activity没有调用finish函数时, 否则false
     */
    public boolean isActive() {
        // A context that is not an Activity, including null after detach, counts as inactive.
        boolean active = false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            active = !activity.isFinishing();
        }
        return active;
    }
}
