package unnamed;

import android.graphics.Rect;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * Told what the user picks in the expression panel: a smiley (its text), a custom emoji, the add
 * icon, a blank cell, or a long-press preview shown or hidden. Listeners that write the text,
 * manager and preview callbacks under their other names are told through them.
 */
public interface ExpressionSelectedListener {

    void onEmojiSelected(EmojiInfo emoji);

    default void onSmileySelected(CharSequence smiley) {
        onTextSelected(smiley);
    }

    default void onTextSelected(CharSequence text) {
    }

    default void onAddIconSelected() {
        openCustomExpressionManager();
    }

    default void openCustomExpressionManager() {
    }

    default void onBlankSelected() {
    }

    default void onPreviewChanged(boolean show, Rect globalVisibleRect, EmojiInfo emojiInfo) {
        onEmojiPreview(show, globalVisibleRect, emojiInfo);
    }

    default void onEmojiPreview(boolean show, Rect clickRect, EmojiInfo emoji) {
    }
}
