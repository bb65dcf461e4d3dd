package com.tencent.mm.smiley;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zhengwu.wuhan.R;

/**
 * The smiley panel's items: the code smileys (texts such as "[Smile]") followed by the softbank
 * emoji, both read from the context's resources when the manager is made.
 */
public class MergerSmileyManager {
    private final String[] codeSmileys;
    private final String[] softbankEmojis;

    public MergerSmileyManager(Context context) {
        codeSmileys = context.getResources().getStringArray(R.array.merge_smiley_code_smiley);
        softbankEmojis = context.getResources().getStringArray(R.array.merge_smiley_softbank_emoji);
    }

    /** Brings the panel up to date; answers the number of items. */
    public int updateSmileyPanelInfo() {
        return getSmileyPanelItemCount();
    }

    public int getSmileyPanelItemCount() {
        return codeSmileys.length + softbankEmojis.length;
    }

    /** The emoji's own text, or "" for a code smiley or an index out of range. */
    public String getEmojiText(int index) {
        int emojiIndex = index - codeSmileys.length;
        return emojiIndex >= 0 && emojiIndex < softbankEmojis.length ? softbankEmojis[emojiIndex] : "";
    }

    /** The text the item puts in the input field; "" for an index out of range. */
    public String getText(int index) {
        if (index >= 0 && index < codeSmileys.length) {
            return codeSmileys[index];
        }
        return getEmojiText(index);
    }

    public String getTextKey(int index) {
        return getText(index);
    }

    public Drawable getSmileyDrawable(int index) {
        EmojiHelper helper = EmojiHelper.getInstance();
        return helper.getDrawable(helper.getEmojiItem(getText(index)));
    }
}
