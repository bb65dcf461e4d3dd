package com.rockerhieu.emojicon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.tencent.wework.common.views.ConfigurableEditText;

/**
 * Stand-in for the emojicon library's edit text (no registry serves this build of it): edits the
 * text it is given, and lets a subclass add its spans to the text before it is shown.
 */
public class EmojiconEditText extends ConfigurableEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && o(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            d(builder);
            text = builder;
        }
        super.setText(text, type);
    }

    /** Whether {@link #d(SpannableStringBuilder)} gets this text: any text that is not empty. */
    protected boolean o(CharSequence text) {
        return text.length() > 0;
    }

    /** Adds spans to the text about to be shown; nothing here. */
    protected void d(SpannableStringBuilder builder) {
    }
}
