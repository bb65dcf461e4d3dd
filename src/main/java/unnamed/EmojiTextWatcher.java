/*
 * Keeps a weakly held EditText's emoji images in step with its text. On every change it strips all
 * EmojiSpans and scans the whole text again for bracketed keys such as "[key]", attaching the span
 * ExpressionManager returns for each one. setEditText attaches the watcher and clear detaches it;
 * before that, or once the EditText has been collected, the EditText-based methods do nothing.
 * insertText splices text in at the cursor and relies on setText firing this watcher, so inserted
 * keys turn into images.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.wework.common.views.EmojiInputLayout;

import java.lang.ref.WeakReference;

public class EmojiTextWatcher implements TextWatcher {

    /**
     * Shared empty reference that keeps editTextRef non-null before setEditText and after clear.
     */
    private static final WeakReference<EditText> EMPTY_REF = new WeakReference<EditText>(null);
    /**
     * A single ACTION_DOWN delete event, reused by every sendDelete call.
     */
    private static KeyEvent DELETE_KEY_EVENT = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);

    final EmojiInputLayout emojiInputLayout;

    WeakReference<EditText> editTextRef;

    public EmojiTextWatcher(EmojiInputLayout emojiInputLayout) {
        super();
        this.emojiInputLayout = emojiInputLayout;
        editTextRef = EMPTY_REF;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!isEditTextReleased()) {
            if (s instanceof Spannable) {
                replaceEmojiSpans((Spannable) s);
            } else {
                // When s is not Spannable, the spans go on the EditText's own Editable, so they
                // still end up in the displayed text.
                replaceEmojiSpans(editTextRef.get().getText());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}


    // ////////////////////
    // // VIEW ATTACHE METHODS
    // ////////////////////

    public void sendDelete() {
        if (!isEditTextReleased()) {
            // Feeding a delete key event to onKeyDown makes the EditText remove text as a hardware
            // backspace would.
            editTextRef.get().onKeyDown(KeyEvent.KEYCODE_DEL, DELETE_KEY_EVENT);
        }
    }

    public void clear() {
        if (!isEditTextReleased()) {
            editTextRef.get().removeTextChangedListener(this);
        }
        editTextRef = EMPTY_REF;
    }

    /**
     * Does not detach from an EditText set earlier; call clear before moving the watcher to
     * another one.
     */
    public void setEditText(EditText editText) {
        editTextRef = new WeakReference<EditText>(editText);

        if (editText != null) {
            editText.addTextChangedListener(this);
        }
    }

    public void setKeyboardVisible(boolean isVisible) {
        if (!isEditTextReleased()) {
            AppUtils.showKeyboard(editTextRef.get(), isVisible);
        }
    }

    public void showSoftInput() {

        setKeyboardVisible(false);
    }

    public void hideKeyboard() {
        if (!isEditTextReleased()) {
            AppUtils.hideSoftInput(editTextRef.get());
        } else {
            // Without an EditText the layout's context is cast to Activity, so here the layout
            // must live in an Activity context.
            AppUtils.hideSoftInput((Activity) emojiInputLayout.getContext());
        }
    }

    /**
     * Example: with "abcd" and the cursor at 2, inserting "[x]" sets "ab[x]cd"; the length grows
     * from 4 to 7, so the cursor moves to 5, just after the insert.
     */
    public void insertText(CharSequence text) {
        EditText editText = editTextRef.get();
        if (editText != null && !TextUtils.isEmpty(text)) {
            int index = editText.getSelectionEnd();
            int oldLength, newLength;
            Editable editable = editText.getText();
            oldLength = editText.length();

            SpannableStringBuilder sp = new SpannableStringBuilder();
            sp.append(editable.subSequence(0, index));
            sp.append(text);
            sp.append(editable.subSequence(index, editable.length()));

            editText.setText(sp);

            newLength = editText.length();
            index += Math.abs(newLength - oldLength);
            // A length filter can cut the new text, leaving the grown index past the end; clamping
            // keeps setSelection in range.
            index = Math.min(index, editText.length()); // 可能因为太长了，被截长导致越界
            editText.setSelection(index);

        }
    }

    private void replaceEmojiSpans(Spannable spannable) {
        EditText editText = editTextRef.get();
        if (editText != null && !TextUtils.isEmpty(spannable)) {

            // Old spans are removed first, so an edit that breaks a key, such as deleting its ']',
            // leaves no stale image.
            StringUtils.removeSpans(spannable, EmojiSpan.class);

            int start = 0, end = 0;

            // TextUtils.indexOf gives -1 when a bracket is missing, and these range checks on
            // start and end are what end the scan.
            while (AppUtils.isInRange(0, spannable.length(), start)
                    && AppUtils.isInRange(0, spannable.length(), end)) {

                // Each search resumes at the last ']', so in "[a[b]" the whole "[a[b]" is tried as
                // one key and the inner "[b]" is never looked up.
                start = TextUtils.indexOf(spannable, '[', end, spannable.length());

                if (AppUtils.isInRange(0, spannable.length(), start)) {
                    end = TextUtils.indexOf(spannable, ']', start, spannable.length());
                    if (end > start) {
                        // The key keeps both brackets: for "[smile]" at 0, end is 6 and the key is
                        // substring(0, 7).
                        CharSequence key = TextUtils.substring(spannable, start, end + 1);
                        if (!TextUtils.isEmpty(key)) {
                            float drawableSpanScalRate = 1.0f;
                            if (editText instanceof EmojiconEditText) {
                                drawableSpanScalRate = ((EmojiconEditText) editText)
                                        .getDrawableSpanScalRate();
                            }
                            // Image size follows the EditText's text size, scaled when the
                            // EditText is an EmojiconEditText.
                            int textSize = Math.round(editText.getTextSize() * drawableSpanScalRate);
                            EmojiSpan emojiSpan = ExpressionManager.getInstance().getExpressionSpan(
                                    key, textSize);
                            if (emojiSpan != null) {
                                spannable.setSpan(emojiSpan, start, start + key.length(),
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }

        }
    }

    private boolean isEditTextReleased() {
        return editTextRef == null || editTextRef.get() == null;
    }

}
