/*
 * Turns plain feed text shown in a TextView into clickable spans. Topic names get a
 * TopicDetailSpan, "@name" mentions a UserInfoSpan, and extracted tags a ColoredClickSpan. Each
 * linkify method copies the text into a SpannableStringBuilder, finds every non-overlapping
 * occurrence of each string with findMatches, and marks it with applySpan at the same offsets.
 * Offsets are computed on a plain String and applied to the builder, so both must hold the same
 * text when spans are set. linkifyWithFolding first shortens the FeedItem's text and restores it
 * after the spans are placed.
 */
package com.umeng.comm.ui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.ui.utils.spans.ColoredClickSpan;
import com.umeng.comm.ui.utils.spans.TopicDetailSpan;
import com.umeng.comm.ui.utils.spans.UserInfoSpan;
import com.umeng.comm.ui.widgets.TextViewFixTouchConsume;

import java.util.LinkedList;
import java.util.List;

/**
 * 提供方法，查找并链接话题、@好友以及标签. 来源为FeedItem的text字段
 * 
 */
public final class TextLinkifier {
    /**
     * 根据FeedItem来链接TextView中的文字
     * 
     * @param textView TextView需要显示FeedItem中的text字段
     * @param item FeedItem
     */
    public static void linkify(TextView textView, FeedItem item) {
        textView.setClickable(true);
        // LinkMovementMethod lets the TextView pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(item.text);
        String content = item.text;
        Context context = textView.getContext();

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        linkifyTopics(context, item, builder);
        linkifyAtFriends(context, item, builder);
        linkifyTextTags(context, item.text, builder);
        // The space is appended after all spans are set, so it lies outside each of them.
        builder.append(" ");

        textView.setText(builder);
    }

    /**
     * 根据FeedItem来链接TextView中的文字, 超过100个字符时截断并追加阅读全文提示
     * 
     * @param textView TextView需要显示FeedItem中的text字段
     * @param item FeedItem
     */
    public static void linkifyWithFolding(TextView textView, FeedItem item, boolean isFolding) {
        textView.setClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Shortens the FeedItem text only while spans are found; it is restored below. For
        // example, 150 chars become the first 100 plus "... 阅读全文>".
        String original = item.text;
        // Length counts UTF-16 chars; text of 100 chars or fewer, or isFolding false, is shown
        // whole.
        boolean folded = isFolding && item.text.length() > 100;
        if (folded) {
            item.text = item.text.substring(0, 100);
            item.text = item.text + "... 阅读全文>";
        }
        textView.setText(item.text);
        String content = item.text;
        Context context = textView.getContext();

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // This holds exactly when truncation happened. The last 5
        // chars, "阅读全文>", are the part that gets coloured.
        if (folded) {
            builder.setSpan(new ForegroundColorSpan(0xff528dd0), builder.length() - 5,
                    builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        // These helpers read item.text, which is still the folded text here, so their offsets
        // match the builder.
        linkifyTopics(context, item, builder);
        linkifyAtFriends(context, item, builder);
        linkifyTextTags(context, item.text, builder);
        // Restored so the FeedItem's text is left as it was; the builder keeps the folded copy.
        item.text = original;
        builder.append(" ");

        textView.setText(builder);
    }

    private static void linkifyTextTags(Context context, String text, SpannableStringBuilder builder) {
        // Each tag found by TagExtractor is searched again in text, so a tag is linked at every
        // place it occurs.
        List<String> tags = TagExtractor.extractTags(text);
        if (!CommonUtils.isListEmpty(tags)) {
            for (String tag : tags) {
                List<MatchRange> ranges = findMatches(text, tag);
                for (MatchRange range : ranges) {
                    applySpan(builder, range.start, range.text, new ColoredClickSpan(context, tag));
                }
            }
        }
    }

    /**
     * 为状态中的所有@好友添加链接
     * 
     * @param context 上下文对象
     * @param item FeedItem
     * @param builder 设置span的对象
     */
    private static void linkifyAtFriends(Context context, FeedItem item,
            SpannableStringBuilder builder) {
        for (CommUser user : item.atFriends) {
            // Mentions are matched with a leading "@", unlike linkifyUsers, which matches the bare
            // name.
            String name = "@" + user.name;
            List<MatchRange> ranges = findMatches(item.text, name);
            for (MatchRange range : ranges) {
                applySpan(builder, range.start, range.text, new UserInfoSpan(context, user));
            }

        }
    }

    /**
     * Scans left to right, restarting after the end of each hit, so matches never overlap: "aaaa"
     * with "aa" gives starts 0 and 2. No hit gives an empty list.
     */
    private static List<MatchRange> findMatches(String content, final String match) {
        int index = 0;
        int preIndex = 0;
        List<MatchRange> ranges = new LinkedList<MatchRange>();
        while (index != -1) {
            index = content.indexOf(match, preIndex);
            if (index != -1) {
                ranges.add(new MatchRange(index, match));
                preIndex = index + match.length();
            }
        }
        return ranges;
    }

    /**
     * 为指定的用户集合添加链接
     * 
     * @param context 上下文对象
     * @param textView TextView
     * @param users 用户集合
     */
    public static void linkifyUsers(Context context, TextView textView, List<CommUser> users) {
        textView.setClickable(true);
        // Uses TextViewFixTouchConsume's movement helper instead of LinkMovementMethod, links the
        // view's current text, and appends no trailing space.
        textView.setMovementMethod(TextViewFixTouchConsume.MovementHelper.getInstance());
        String content = textView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        for (CommUser user : users) {
            List<MatchRange> ranges = findMatches(content, user.name);
            for (MatchRange range : ranges) {
                applySpan(builder, range.start, range.text, new UserInfoSpan(context, user));
            }
        }
        linkifyTextTags(context, textView.getText().toString(), builder);

        textView.setText(builder);

    }

    /**
     * 为状态中的所有话题添加链接
     * 
     * @param context 上下文对象
     * @param item FeedItem
     * @param builder 设置span的对象
     */
    private static void linkifyTopics(Context context, FeedItem item,
            SpannableStringBuilder builder) {
        for (Topic topic : item.topics) {
            String hashString = topic.name;
            // Topics with null or empty names are skipped before searching.
            if (TextUtils.isEmpty(hashString)) {
                continue;
            }
            // A name containing "DD头条" is searched as "#头条#" instead, but the span still gets the
            // original topic.
            if (topic.name.contains("DD头条")) {
                hashString = "#头条#";
            }
            List<MatchRange> ranges = findMatches(item.text, hashString);
            for (MatchRange range : ranges) {
                applySpan(builder, range.start, range.text, new TopicDetailSpan(context, topic,
                        range.text));
            }
        }
    }

    private static void applySpan(SpannableStringBuilder builder, int index, String text,
            ClickableSpan span) {
        int len = index + text.length();
        // Flags 0 are passed; the end is index plus the matched length, so start 3 with "#ab#"
        // covers 3 to 7.
        builder.setSpan(span, index, len, 0);
    }

    /**
     * One hit: the start offset in the searched string and the matched text, whose length gives
     * the end.
     */
    static class MatchRange {
        int start;
        String text;

        public MatchRange(int start, String text) {
            this.start = start;
            this.text = text;
        }
    }
}
