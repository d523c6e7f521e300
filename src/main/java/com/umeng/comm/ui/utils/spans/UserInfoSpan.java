/*
 * Span whose doAfterLogin opens UserInfoActivity with the stored user under the "user" extra.
 */
package com.umeng.comm.ui.utils.spans;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.ui.activities.UserInfoActivity;

/**
 * 打开用户主页详情.
 */

public class UserInfoSpan extends LoginRequiredSpan {
    
    CommUser mUser;
    Context mContext;
    
    public UserInfoSpan(Context context, CommUser user) {
    	this.mUser = user;
    	mContext = context;
    }
    
	@Override
    protected void doAfterLogin(View widget) {
        Intent intent = new Intent(mContext, UserInfoActivity.class);
        intent.putExtra("user", mUser);
        // As with topic links, this start needs an Activity context because no new-task flag is
        // added.
        mContext.startActivity(intent);
    }
}
