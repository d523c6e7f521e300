// Stand-in for the Umeng community SDK's CommunitySDK (a plain in-memory stand-in, not the real SDK).
package com.umeng.comm.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.constants.ErrorCode;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.umeng.comm.ui.activities.CommunityMainActivity;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Community backed by an in-memory store instead of the Umeng server. Every call answers at once
 * through its listener.
 */
public class CommunitySDK {
    /** Each topic with its feeds, in insertion order. */
    private final Map<Topic, List<FeedItem>> store = new LinkedHashMap<Topic, List<FeedItem>>();
    /** Ids of the feeds reported as spam, of the favourite feeds and of the followed users. */
    private final Set<String> reported = new HashSet<String>(), favourites = new HashSet<String>(),
            followed = new HashSet<String>();
    /** The portrait last handed to updateUserProtrait. */
    public Bitmap portrait;

    public CommunitySDK() {
        Topic topic = new Topic("5776033a7019c91ccd623c56", "不锈钢交流");
        List<FeedItem> feeds = new ArrayList<FeedItem>();
        feeds.add(new FeedItem("feed-1", "欢迎来到不锈钢交流社区", 1, false));
        feeds.add(new FeedItem("feed-2", "今日行情：304 冷轧卷价格平稳", 0, true));
        store.put(topic, feeds);
    }

    /** Logs the given user in: it becomes CommConfig's loginedUser and is handed back with code 0. */
    public void loginToUmengServer(Context context, CommUser user, LoginListener listener) {
        listener.onStart();
        CommConfig.getConfig().loginedUser = user;
        listener.onComplete(ErrorCode.NO_ERROR, user);
    }

    /** Stores the profile as the logged-in user. */
    public void updateUserProfile(CommUser user, Listeners.CommListener<Response> listener) {
        listener.onStart();
        CommConfig.getConfig().loginedUser = user;
        Response response = new Response();
        response.errCode = ErrorCode.NO_ERROR;
        listener.onComplete(response);
    }

    /** Keeps the portrait and reports 200, the share SDK's success code. */
    public void updateUserProtrait(Bitmap bitmap, SocializeClientListener listener) {
        listener.onStart();
        portrait = bitmap;
        listener.onComplete(200, new SocializeEntity());
    }

    public void fetchTopics(Listeners.FetchListener<TopicResponse> listener) {
        listener.onStart();
        TopicResponse response = new TopicResponse();
        response.errCode = ErrorCode.NO_ERROR;
        response.result = new ArrayList<Topic>(store.keySet());
        listener.onComplete(response);
    }

    /** Answers the feeds of the topic; an unknown topic gives an empty list. */
    public void fetchTopicFeed(String topicId, Listeners.FetchListener<FeedsResponse> listener) {
        listener.onStart();
        FeedsResponse response = new FeedsResponse();
        response.errCode = ErrorCode.NO_ERROR;
        response.result = new ArrayList<FeedItem>();
        for (Map.Entry<Topic, List<FeedItem>> entry : store.entrySet()) {
            if (entry.getKey().id.equals(topicId)) {
                response.result.addAll(entry.getValue());
            }
        }
        listener.onComplete(response);
    }

    public void openCommunity(Context context) {
        context.startActivity(new Intent(context, CommunityMainActivity.class));
    }

    /** Reports the feed as spam; 40002 when it was reported before. */
    public void spammerFeed(String feedId, Listeners.FetchListener<SimpleResponse> listener) {
        listener.onStart();
        listener.onComplete(answer(new SimpleResponse(), reported.add(feedId) ? ErrorCode.NO_ERROR : 40002));
    }

    /** 10019 when the feed is a favourite already. */
    public void favouriteFeed(String feedId, Listeners.FetchListener<SimpleResponse> listener) {
        listener.onStart();
        listener.onComplete(answer(new SimpleResponse(), favourites.add(feedId) ? ErrorCode.NO_ERROR : 10019));
    }

    public void cancelFavouriteFeed(String feedId) {
        favourites.remove(feedId);
    }

    /** 10007 when the user is followed already. */
    public void followUser(CommUser user, Listeners.FetchListener<Response> listener) {
        listener.onStart();
        listener.onComplete(answer(new Response(), followed.add(user.id) ? ErrorCode.NO_ERROR : 10007));
    }

    /** 110000 when the user is not followed. */
    public void cancelFollowUser(CommUser user, Listeners.FetchListener<Response> listener) {
        listener.onStart();
        listener.onComplete(answer(new Response(), followed.remove(user.id) ? ErrorCode.NO_ERROR : 110000));
    }

    /** The feed of that id; 20001 when there is none. */
    public void fetchFeedWithId(String feedId, Listeners.FetchListener<FeedItemResponse> listener) {
        listener.onStart();
        FeedItemResponse response = answer(new FeedItemResponse(), 20001);
        for (List<FeedItem> feeds : store.values()) {
            for (FeedItem feed : feeds) {
                if (feed.id.equals(feedId)) {
                    response.errCode = ErrorCode.NO_ERROR;
                    response.result = feed;
                }
            }
        }
        listener.onComplete(response);
    }

    /** Removes the feed from its topic; 20001 when there is none. */
    public void deleteFeed(String feedId, Listeners.CommListener<Response> listener) {
        listener.onStart();
        Response response = answer(new Response(), 20001);
        for (List<FeedItem> feeds : store.values()) {
            for (FeedItem feed : new ArrayList<FeedItem>(feeds)) {
                if (feed.id.equals(feedId)) {
                    feeds.remove(feed);
                    response.errCode = ErrorCode.NO_ERROR;
                }
            }
        }
        listener.onComplete(response);
    }

    private static <R extends Response> R answer(R response, int errCode) {
        response.errCode = errCode;
        return response;
    }
}
