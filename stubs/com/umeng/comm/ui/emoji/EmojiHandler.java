// Stand-in for the Umeng community SDK's EmojiHandler (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;

public class EmojiHandler {
    /** The SDK swaps emoji codes for its images; the stand-in has no emoji images and keeps the text. */
    public static void addEmojis(Context context, SpannableStringBuilder text, int emojiSize, int textSize,
                                 int alignment, int maxLines) {
    }
}
