/*
 * Handles clicks on one weakly held toggle view and switches an EmojiInputLayout between the soft
 * keyboard and the emoji panel. When the keyboard is shown it moves to the panel, when the panel
 * is shown it moves to the keyboard, and with neither shown the panel appears at once. setView
 * installs this listener and clear removes it, after which setSelected does nothing.
 */
package unnamed;

import android.view.View;

import com.tencent.wework.common.views.EmojiInputLayout;

import java.lang.ref.WeakReference;

public class EmojiToggleClickListener implements View.OnClickListener {

    private static final WeakReference<View> EMPTY_REF = new WeakReference<View>(null);

    final EmojiInputLayout emojiInputLayout;

    WeakReference<View> viewRef;

    public EmojiToggleClickListener(EmojiInputLayout emojiInputLayout) {
        super();
        this.emojiInputLayout = emojiInputLayout;
        viewRef = EMPTY_REF;
    }

    public void clear() {
        if (!isViewReleased()) {
            viewRef.get().setOnClickListener(null);
        }
        viewRef = EMPTY_REF;
    }

    public void setView(View v) {
        viewRef = new WeakReference<View>(v);

        if (v != null) {
            v.setOnClickListener(this);
        }
    }

    public void setSelected(boolean isSelected) {
        if (!isViewReleased()) {
            viewRef.get().setSelected(isSelected);
        }
    }

    @Override
    public void onClick(View v) {
        boolean isSoftInputShown = emojiInputLayout.isSoftInputShown();
        boolean isEmojiPanelShown = emojiInputLayout.isEmojiPanelShown();

        // The keyboard check comes first, so if both report shown, the keyboard branch wins.
        if (isSoftInputShown) {
            emojiInputLayout.hideSoftInput();
            emojiInputLayout.showEmojiPanel();

        } else if (isEmojiPanelShown) {
            emojiInputLayout.hideEmojiPanelKeepSpace();
            emojiInputLayout.showSoftInput();

        } else {
            // 当键盘和表情面板都隐藏时，直接显示表情面板，不显示键盘出现过程
            emojiInputLayout.showEmojiPanelNow();
        }
    }

    private boolean isViewReleased() {
        return viewRef == null || viewRef.get() == null;
    }
}
