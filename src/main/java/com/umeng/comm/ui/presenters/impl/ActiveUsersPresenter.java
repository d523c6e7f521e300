/*
 * Drives a list of recommended users. attach registers a user broadcast receiver, loadData fetches
 * active users for the topic, and handleFansResponse merges each page into the list the view
 * itself holds. updatePageUrl keeps the next-page URL and a firstLoad flag, which decides whether
 * new users go at the front or the end. follow and unfollow refuse the logged-in user and
 * otherwise hand the request and the toggle button to listener objects.
 */
package com.umeng.comm.ui.presenters.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ToggleButton;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.presenters.ListPresenter;
import com.umeng.comm.ui.utils.BroadcastUtils;
import com.umeng.comm.ui.views.UserListView;

import java.util.List;

/**
 * "推荐用户列表"的Presenter
 * 
 * 
 */
public class ActiveUsersPresenter extends ListPresenter<List<CommUser>> {

    protected UserListView view;
    /**
     * Created with the presenter, registered in attach and unregistered in detach.
     */
    protected BroadcastUtils.DefalutReceiver receiver = new ActiveUsersReceiver(this);

    protected String pageUrl;

    private boolean firstLoad;
    private Topic topic;

    public ActiveUsersPresenter(UserListView view, Topic topic) {
        this.view = view;
        this.topic = topic;
    }

    public ActiveUsersPresenter(UserListView view) {
        this.view = view;
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        BroadcastUtils.registerUserReceiver(this.context, receiver);
    }

    @Override
    public void detach() {
        // Only unregisters the receiver; super.detach is not called, so the context stays set.
        BroadcastUtils.unregisterReceiver(this.context, receiver);
    }
    
    @Override
    public void loadData() {
        // Reads topic.id, so it needs a presenter built with the two-argument constructor.
        sdk.fetchActiveUsers(topic.id, new ActiveUsersFetchListener(this));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onRefresh() {
        view.hideLoading();
    }
    
    void handleFansResponse(FansResponse response, boolean refresh) {
        // Stops when either NetworkUtils check reports that it has handled the response.
        if (NetworkUtils.handleResponseComm(response) || NetworkUtils.handResponseWithDefaultCode(response)) {
            return;
        }
        List<CommUser> users = (List<CommUser>) response.result;
        if (CommonUtils.isListEmpty(users)) {
            ToastMsg.showShortMsgByResName("umeng_comm_no_recommend_user");
        } else {
            updatePageUrl(response.nextPageUrl, refresh);
            List<CommUser> originUsers = view.getUsers();
            // Removing users already on screen first keeps them from being added twice; this
            // relies on CommUser equality in removeAll.
            users.removeAll(originUsers);
            // Once a refresh has set firstLoad, every later page is inserted at index 0 instead of
            // appended.
            if (firstLoad) {
                originUsers.addAll(0, users);
            } else {
                originUsers.addAll(users);
            }
            view.notifyListChanged();
            view.hideLoading();
        }
    }

    private void updatePageUrl(String nextPageUrl, boolean refresh) {
        // A refresh stores the URL only while pageUrl is empty and firstLoad is false. For
        // example, a first refresh with pageUrl null stores the next URL and sets firstLoad; a
        // second refresh leaves pageUrl unchanged. A load that is not a refresh always replaces
        // pageUrl.
        if (refresh && TextUtils.isEmpty(pageUrl) && !firstLoad) {
            firstLoad = true;
            pageUrl = nextPageUrl;
        } else if (!refresh) {
            pageUrl = nextPageUrl;
        }
    }

    public void follow(final CommUser user, final ToggleButton followView) {
        if (isSelf(user)) {
            // For the logged-in user, the button's checked state is inverted and no request is
            // sent.
            followView.setChecked(!followView.isChecked());
            return;
        }
        sdk.followUser(user, new FollowUserListener(this, followView, user));
    }

    public void unfollow(final CommUser user, final ToggleButton followView) {
        if (isSelf(user)) {
            followView.setChecked(!followView.isChecked());
            return;
        }

        sdk.cancelFollowUser(user, new UnfollowUserListener(this, followView, user));
    }

    private boolean isSelf(CommUser user) {
        boolean isSelf = false;
        // Compares ids with the logged-in user from CommConfig; when they match, a toast is shown
        // as a side effect.
        if (user.id.equals(CommConfig.getConfig().loginedUser.id)) {
            isSelf = true;
            ToastMsg.showShortMsgByResName("umeng_comm_no_follow_unfollow_myself");
        }
        return isSelf;
    }

    public void setPageUrl(String url) {
        this.pageUrl = url;
    }
}
