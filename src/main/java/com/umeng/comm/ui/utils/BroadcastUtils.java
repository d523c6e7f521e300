/*
 * Sends and receives in-app change notices for users, topics, feeds and counts through
 * LocalBroadcastManager, which keeps them inside the process. Each send method builds an Intent
 * with createIntent, which sets one of five action strings and stores an ActionType under "type".
 * It then adds the payload under "user", "topic", "feed" or "count" and hands the Intent to
 * sendIntent. A DefalutReceiver subclass is registered for one action per register call, and its
 * onReceive routes by action to one of five hooks. In those hooks, getType tells apart the
 * ActionType values that share an action, and the payload key strings used by senders must match
 * those read by the getters.
 */
package com.umeng.comm.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;

public class BroadcastUtils {
    /**
     * Action strings group the ActionType values, and one action may carry several types:
     * COUNT_ACTION carries TYPE_COUNT_FEED, TYPE_COUNT_USER and TYPE_COUNT_FANS.
     */
    private final static String USER_ACTION = "com.umeng.comm.user";
    private final static String TOPIC_ACTION = "com.umeng.comm.topic";
    private final static String FEED_ACTION = "com.umeng.comm.feed";
    private final static String COUNT_ACTION = "com.umeng.comm.count";
    private final static String UPDATE_ACTION = "com.umeng.comm.update";

    /**
     * Carried under the "type" extra so a receiver hook can tell which change happened within one
     * action; the action used for a type is fixed by its send method, not by this enum.
     */
    public enum ActionType {
        TYPE_USER_UPDATE, TYPE_USER_FOLLOW, TYPE_USER_CANCEL_FOLLOW, TYPE_TOPIC_FOLLOW, TYPE_TOPIC_CANCEL_FOLLOW, TYPE_COUNT_FEED, TYPE_COUNT_USER, TYPE_COUNT_FANS, TYPE_FEED_POST, TYPE_FEED_DELETE, TYPE_FEED_UPDATE,
        TYPE_FEED_FAVOURITE
    }

    /**
     * 接受用户改变的广播
     * 
     * @param context 上下文
     * @param receiver 广播接收者
     */
    public static void registerUserReceiver(Context context, DefalutReceiver receiver) {
        registerReceiver(context, USER_ACTION, receiver);
    }

    /**
     * 接受话题改变的广播
     * 
     * @param context
     * @param receiver
     */
    public static void registerTopicReceiver(Context context, DefalutReceiver receiver) {
        registerReceiver(context, TOPIC_ACTION, receiver);
    }

    /**
     * 接收状态改变的广播
     * 
     * @param context
     * @param receiver
     */
    public static void registerFeedReceiver(Context context, DefalutReceiver receiver) {
        registerReceiver(context, FEED_ACTION, receiver);
    }

    /**
     * TYPE_FEED_UPDATE is sent on UPDATE_ACTION rather than FEED_ACTION, so a receiver registered
     * only through registerFeedReceiver never sees feed updates; it must also be registered here
     * to get them in onUpdateChanged.
     */
    public static void registerUpdateReceiver(Context context, DefalutReceiver receiver) {
        registerReceiver(context, UPDATE_ACTION, receiver);
    }

    public static void registerCountReceiver(Context context, DefalutReceiver receiver) {
        registerReceiver(context, COUNT_ACTION, receiver);
    }

    /**
     * 注册广播
     * 
     * @param context
     * @param anntionString
     * @param receiver
     */
    private static void registerReceiver(Context context, String anntionString,
            DefalutReceiver receiver) {
        // The filter matches a single action, so a receiver that should hear several groups needs
        // one register call per group.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(anntionString);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    /**
     * 解除注册
     * 
     * @param receiver
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // A null context or receiver makes this a no-op, and an IllegalArgumentException thrown by
        // the manager is caught and ignored, so that exception never reaches the caller.
        if (context != null && receiver != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * 发送关注成功广播
     * 
     * @param context
     * @param user 关注的用户对象
     */
    public static void sendUserFollow(Context context, CommUser user) {
        // The user goes under the "user" key that DefalutReceiver.getUser reads; the update and
        // cancel-follow sends on USER_ACTION use the same key.
        Intent ItUserFollow = createIntent(ActionType.TYPE_USER_FOLLOW, USER_ACTION);
        ItUserFollow.putExtra("user", user);
        sendIntent(context, ItUserFollow);
    }

    /***
     * 发送用户资料更新成功广播
     * 
     * @param context
     * @param user
     */
    public static void sendUserUpdate(Context context, CommUser user) {
        Intent ItUserUpdate = createIntent(ActionType.TYPE_USER_UPDATE, USER_ACTION);
        ItUserUpdate.putExtra("user", user);
        sendIntent(context, ItUserUpdate);
    }

    /**
     * 发送取消关注广播
     * 
     * @param context
     * @param user 取消关注的用户对象
     */
    public static void sendUserCancelFollow(Context context, CommUser user) {
        Intent ItUserCancelFollow = createIntent(ActionType.TYPE_USER_CANCEL_FOLLOW, USER_ACTION);
        ItUserCancelFollow.putExtra("user", user);
        sendIntent(context, ItUserCancelFollow);
    }

    /**
     * 发送关注话题成功广播
     * 
     * @param context
     * @param topic 关注的话题
     */
    public static void sendTopicFollow(Context context, Topic topic) {
        Intent ItTopicFollow = createIntent(ActionType.TYPE_TOPIC_FOLLOW, TOPIC_ACTION);
        ItTopicFollow.putExtra("topic", topic);
        sendIntent(context, ItTopicFollow);
    }

    /**
     * 发送取消关注话题成功广播
     * 
     * @param context
     * @param topic 取消关注的话题
     */
    public static void sendTopicCancelFollow(Context context, Topic topic) {
        Intent ItTopicCancelFollow = createIntent(ActionType.TYPE_TOPIC_CANCEL_FOLLOW, TOPIC_ACTION);
        ItTopicCancelFollow.putExtra("topic", topic);
        sendIntent(context, ItTopicCancelFollow);
    }

    /**
     * 发送状态数量广播
     * 
     * @param context
     * @param count 状态数量
     */
    public static void sendFeedCount(Context context, int count) {
        // Count broadcasts put an int under "count"; getCount returns 0 when the extra is missing,
        // so a receiver cannot tell a missing count from a real zero.
        Intent ItFeedCount = createIntent(ActionType.TYPE_COUNT_FEED, COUNT_ACTION);
        ItFeedCount.putExtra("count", count);
        sendIntent(context, ItFeedCount);
    }

    /**
     * 发送关注人数广播
     * 
     * @param context
     * @param count 关注人数
     */
    public static void sendUserCount(Context context, int count) {
        Intent ItUserCount = createIntent(ActionType.TYPE_COUNT_USER, COUNT_ACTION);
        ItUserCount.putExtra("count", count);
        sendIntent(context, ItUserCount);
    }

    /**
     * 发送粉丝数广播
     * 
     * @param context
     * @param count 粉丝数
     */
    public static void sendFansCount(Context context, int count) {
        Intent ItFansCount = createIntent(ActionType.TYPE_COUNT_FANS, COUNT_ACTION);
        ItFansCount.putExtra("count", count);
        sendIntent(context, ItFansCount);
    }

    public static void sendFeedPost(Context context, FeedItem feed) {
        Intent ItFeedChanged = createIntent(ActionType.TYPE_FEED_POST, FEED_ACTION);
        ItFeedChanged.putExtra("feed", feed);
        sendIntent(context, ItFeedChanged);
    }

    /**
     * 广播更新状态
     * 
     * @param context
     * @param feed
     */
    public static void sendFeedUpdate(Context context, FeedItem feed) {
        Intent ItFeedChanged = createIntent(ActionType.TYPE_FEED_UPDATE, UPDATE_ACTION);
        ItFeedChanged.putExtra("feed", feed);
        sendIntent(context, ItFeedChanged);
    }

    /**
     * 广播删除状态
     * 
     * @param context
     * @param feed
     */
    public static void sendFeedDelete(Context context, FeedItem feed) {
        Intent ItFeedChanged = createIntent(ActionType.TYPE_FEED_DELETE, FEED_ACTION);
        ItFeedChanged.putExtra("feed", feed);
        sendIntent(context, ItFeedChanged);
    }

    /**
     * 广播收藏状态
     * 
     * @param context
     * @param feed
     */
    public static void sendFeedFavourite(Context context, FeedItem feed) {
        Intent ItFeedChanged = createIntent(ActionType.TYPE_FEED_FAVOURITE, FEED_ACTION);
        ItFeedChanged.putExtra("feed", feed);
        sendIntent(context, ItFeedChanged);
    }

    /**
     * 发送广播
     * 
     * @param context 上下文对象
     * @param intent 广播对象
     */
    private static void sendIntent(Context context, Intent intent) {
        // With a null context the broadcast is dropped silently rather than throwing.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * 创建广播Intent
     * 
     * @param type
     * @param action
     * @return
     */
    private static Intent createIntent(ActionType type, String action) {
        // Every broadcast gets the "type" extra here, so receivers can call getType on any intent
        // these methods send.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.setAction(action);
        return intent;
    }

    /**
     * Base receiver with empty hooks; subclasses override only the hooks for the actions they
     * registered for and read the payload with the protected getters.
     */
    public static class DefalutReceiver extends BroadcastReceiver {

        public void onFeedChanged(Intent intent) {
        }

        public void onTopicChanged(Intent intent) {
        }

        public void onUserChanged(Intent intent) {
        }

        public void onCountChanged(Intent intent) {
        }

        public void onUpdateChanged(Intent intent) {
        }

        protected CommUser getUser(Intent intent) {
            Bundle bundle = intent.getExtras();
            // Returns null when the bundle has no "user" entry, as Bundle.getParcelable does for
            // absent keys; the cast requires that the stored value is a CommUser.
            return (CommUser)bundle.getParcelable("user");
        }

        protected Topic getTopic(Intent intent) {
            Bundle bundle = intent.getExtras();
            return (Topic)bundle.getParcelable("topic");
        }

        protected FeedItem getFeed(Intent intent) {
            Bundle bundle = intent.getExtras();
            return (FeedItem)bundle.getParcelable("feed");
        }

        protected int getCount(Intent intent) {
            return intent.getIntExtra("count", 0);
        }

        protected BroadcastUtils.ActionType getType(Intent intent) {
            // Casts the Serializable back to ActionType; returns null for an intent without a
            // "type" extra.
            return (BroadcastUtils.ActionType)intent.getSerializableExtra("type");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions other than the five constants fall through and are ignored, and each intent
            // reaches at most one hook.
            String action = intent.getAction();
            if (USER_ACTION.equals(action)) {
                onUserChanged(intent);
            } else if (TOPIC_ACTION.equals(action)) {
                onTopicChanged(intent);
            } else if (COUNT_ACTION.equals(action)) {
                onCountChanged(intent);
            } else if (FEED_ACTION.equals(action)) {
                onFeedChanged(intent);
            } else if (UPDATE_ACTION.equals(action)) {
                onUpdateChanged(intent);
            }
        }
    }
}
