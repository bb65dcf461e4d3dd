package unnamed;

import com.tencent.pb.emoji.storage.EmojiInfo;

/**
 * The expression panel's selection listener in the form the input layout takes it: a custom emoji,
 * a smiley's text and the add button arrive under these names.
 */
public interface OnExpressionSelectedListener extends ExpressionSelectedListener {

    void onCustomEmojiSelected(EmojiInfo emoji);

    void onExpressionSelected(CharSequence cs);

    void onMoreClicked();

    void onDeleteClicked();

    @Override
    default void onEmojiSelected(EmojiInfo emoji) {
        onCustomEmojiSelected(emoji);
    }

    @Override
    default void onTextSelected(CharSequence text) {
        onExpressionSelected(text);
    }

    @Override
    default void onAddIconSelected() {
        onMoreClicked();
    }
}
