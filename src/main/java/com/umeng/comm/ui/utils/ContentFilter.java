/*
 * Decides whether post text has enough real content. It strips all spaces, removes the first
 * occurrence of each topic name and of each "@"+user name, then requires at least 5 remaining
 * characters.
 */
package com.umeng.comm.ui.utils;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来判断状态内容是否少于5个字符. 去除空格以及话题和@好友后再判断
 * 
 */
public final class ContentFilter {

    protected List<Topic> topics = new ArrayList<Topic>();
    protected List<CommUser> atUsers = new ArrayList<CommUser>();

    public ContentFilter(List<Topic> topics, List<CommUser> atUsers) {
        this.topics = topics;
        this.atUsers = atUsers;
    }

    public boolean isValidContent(String content) {
        // Example: "#ab# hi all" with topic "#ab#" becomes "#ab#hiall", then "hiall", length 5, so
        // it is valid.
        content = content.replace(" ", "");
        StringBuilder builder = new StringBuilder(content);
        for (Topic topic : topics) {
            removeFirstMatch(builder, topic.name);
        }
        for (CommUser user : atUsers) {
            removeFirstMatch(builder, "@" + user.name);
        }
        if (builder.length() >= 5) {
            return true;
        }
        return false;
    }

    private void removeFirstMatch(StringBuilder builder, String match) {
        int index = builder.indexOf(match);
        if (index >= 0) {
            builder.delete(index, match.length() + index);
        }
    }
}
