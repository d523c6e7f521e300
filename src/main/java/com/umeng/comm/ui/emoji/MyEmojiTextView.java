/*
 * A TextView that passes every non-empty text through EmojiHandler.addEmojis before display,
 * together with an emoji size, a text size, an alignment and a line limit kept in fields. All
 * three constructors fill those fields through initAttributes. After construction, only the emoji
 * size can change, through setEmojiconSize.
 */
package com.umeng.comm.ui.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 支持emoji表情的TextView <br>
 * 
 */
public class MyEmojiTextView extends TextView {
    private int maxLines = -1;

    private int emojiSize;

    private int textSize;
    private int alignment = 0;

    public MyEmojiTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public MyEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MyEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        textSize = (int) getTextSize();
        emojiSize = 70;
        alignment = 0;
        maxLines = -1;
        // Replaces the value set at the start of the method: with emojiSize 70 and a text size of
        // 42 px, textSize becomes 70.
        textSize = (int) Math.max(getTextSize(), emojiSize);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        // Null or empty text skips the span builder and goes straight to the base TextView.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiHandler.addEmojis(getContext(), builder,
                    emojiSize, textSize, alignment,
                    maxLines);
            super.setText(builder, type);
        } else {
            super.setText(text, type);
        }
    }

    /**
     * Set emoji's size
     * 
     * @param size
     */
    public void setEmojiconSize(int size) {
        emojiSize = size;
        // Setting the current text again sends it back through the overridden setText, so the new
        // size takes effect.
        super.setText(getText());
    }

}
