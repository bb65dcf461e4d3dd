/*
 * Keeps an ordered list of ContactEmail tokens and rebuilds their views on every change: one
 * tappable view per token or, while collapsed, a single joined line. Typed text reaches
 * commitText, which asks the callback to build a token, and addToken and removeToken update the
 * list and views before telling the callback. The callback also hears search text, focus changes
 * and token taps; without one, typed text still becomes tokens built from the text itself.
 * selected and collapsed are view state that only refresh reads.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactEmail;
import unnamed.MailUtil;

/**
 * A recipient field of the compose page: the chosen addresses as tokens, an input for typing
 * one, suggestions under it and an add button that opens the contact picker. Typing a comma, a
 * semicolon or Enter, or leaving the field, turns the typed text into a token; Delete in an
 * empty input removes the last token.
 */
public class AddressTokenInputView extends LinearLayout {

    /**
     * Implemented by the page that owns several such fields; each call passes the sender so one
     * callback can tell them apart. A null from createToken makes addToken drop the text.
     */
    public interface AddressInputCallback {
        void onAddClicked(AddressTokenInputView sender);

        void onTokenClicked(AddressTokenInputView sender, ContactEmail token);

        ContactEmail createToken(AddressTokenInputView sender, String token);

        void onTokenRemoved(AddressTokenInputView sender, ContactEmail token);

        void onTokenAdded(AddressTokenInputView sender, ContactEmail token);

        void onSearchText(AddressTokenInputView sender, String text);

        void onInputFocusLost(AddressTokenInputView sender);

        void onInputActivated(AddressTokenInputView sender);

        void onDeselectOthers(AddressTokenInputView sender);
    }

    /**
     * Kept in insertion order; the last entry is the one Delete removes, and duplicates are judged
     * by ContactEmail's equals.
     */
    private final List<ContactEmail> tokens = new ArrayList<>();
    private final LinearLayout tokenContainer;
    private final LinearLayout suggestionContainer;
    private final EditText editText;
    private final TextView addButton;
    private AddressInputCallback callback;
    /**
     * Compared by reference, both in refresh and in removeToken.
     */
    private ContactEmail selected = null;
    /**
     * Set by collapse, cleared by setFocus and whenever the input gains focus.
     */
    private boolean collapsed = false;

    public AddressTokenInputView(Context context) {
        this(context, null);
    }

    public AddressTokenInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tokenContainer = new LinearLayout(context);
        tokenContainer.setOrientation(VERTICAL);
        addView(tokenContainer);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Zero width with weight 1 lets the input take all the row's width left beside the add
        // button.
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addButton = new TextView(context);
        addButton.setText("+");
        addButton.setPadding(24, 12, 24, 12);
        inputRow.addView(addButton);
        addView(inputRow);

        suggestionContainer = new LinearLayout(context);
        suggestionContainer.setOrientation(VERTICAL);
        addView(suggestionContainer);

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAddClicked(AddressTokenInputView.this);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.endsWith(",") || text.endsWith(";")) {
                    commitText(text.substring(0, text.length() - 1));
                } else if (callback != null) {
                    callback.onSearchText(AddressTokenInputView.this, text.trim());
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action commits, including the Next action; returning false lets the
                // default action still move focus on, and the focus loss that follows finds the
                // input empty.
                commitText(editText.getText().toString());
                return false;
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps one key press from removing two tokens, one per
                // down and up event.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && editText.getText().length() == 0 && !tokens.isEmpty()) {
                    removeToken(tokens.get(tokens.size() - 1));
                    return true;
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Without a callback nothing happens on focus change, so leaving the field does
                // not commit the typed text.
                if (callback == null) {
                    return;
                }
                if (hasFocus) {
                    collapsed = false;
                    callback.onDeselectOthers(AddressTokenInputView.this);
                    callback.onInputActivated(AddressTokenInputView.this);
                } else {
                    // Leftover text becomes a token before the page hears about the focus loss.
                    commitText(editText.getText().toString());
                    callback.onInputFocusLost(AddressTokenInputView.this);
                }
            }
        });
    }

    public void setCallback(AddressInputCallback callback) {
        this.callback = callback;
    }

    public EditText getEditText() {
        return editText;
    }

    /** The typed text becomes a token through the callback; blank text is dropped. */
    private void commitText(String text) {
        // null is treated as empty text.
        String value = text == null ? "" : text.trim();
        if (value.isEmpty()) {
            // Blank text is wiped from the input; the length check avoids a setText that would
            // only fire the watcher again.
            if (editText.getText().length() > 0) {
                editText.setText("");
            }
            return;
        }
        // Without a callback the trimmed text is passed as both constructor arguments.
        ContactEmail token = callback == null ? new ContactEmail(value, value) : callback.createToken(this, value);
        // Clearing first means the watcher's onSearchText with "" reaches the callback before
        // onTokenAdded.
        editText.setText("");
        addToken(token);
    }

    /** A token already in the field is not added twice. */
    public void addToken(ContactEmail token) {
        // A null token or one equal to a token already present changes nothing and the callback is
        // not told.
        if (token == null || tokens.contains(token)) {
            return;
        }
        tokens.add(token);
        refresh();
        if (callback != null) {
            callback.onTokenAdded(this, token);
        }
    }

    public void removeToken(ContactEmail token) {
        if (tokens.remove(token)) {
            // A removed token cannot stay selected, so refresh never marks a view for a token that
            // is gone.
            if (selected == token) {
                selected = null;
            }
            refresh();
            if (callback != null) {
                callback.onTokenRemoved(this, token);
            }
        }
    }

    public int getTokenCount() {
        return tokens.size();
    }

    public boolean hasTokens() {
        return !tokens.isEmpty();
    }

    /**
     * Behaves as List.toArray: an array large enough is filled, otherwise a new one of the same
     * type is returned.
     */
    public <T> T[] toArray(T[] array) {
        return tokens.toArray(array);
    }

    public boolean isValidToken(ContactEmail token) {
        // Invalid tokens are still kept in the list; refresh only draws them in red.
        return token != null && MailUtil.isValidEmail(token.email);
    }

    public boolean isActive() {
        return editText.hasFocus();
    }

    public void setFocus() {
        collapsed = false;
        // Made visible again in case the page had hidden the field.
        setVisibility(VISIBLE);
        editText.requestFocus();
    }

    /** Shows the tokens as one summary line. */
    public void collapse() {
        collapsed = true;
        refresh();
    }

    public void deselect() {
        selected = null;
        refresh();
    }

    /** Redraws the tokens: each one, or while collapsed one line naming them all. */
    public void refresh() {
        tokenContainer.removeAllViews();
        // Collapsed with no tokens falls through to the loop, which draws nothing.
        if (collapsed && !tokens.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (ContactEmail token : tokens) {
                names.add(label(token));
            }
            TextView summary = new TextView(getContext());
            summary.setText(TextUtils.join(", ", names));
            tokenContainer.addView(summary);
            return;
        }
        for (final ContactEmail token : tokens) {
            TextView view = new TextView(getContext());
            view.setText(label(token));
            view.setSelected(token == selected);
            // Blue marks an address that passes isValidToken, red one that fails it.
            view.setTextColor(isValidToken(token) ? 0xFF1E7BD8 : 0xFFE64340);
            view.setPadding(8, 6, 8, 6);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The page may clear selections in other fields before this one marks the
                        // tapped token.
                        callback.onDeselectOthers(AddressTokenInputView.this);
                    }
                    // refresh rebuilds every view, including the tapped one, so the highlight
                    // moves to this token.
                    selected = token;
                    refresh();
                    if (callback != null) {
                        callback.onTokenClicked(AddressTokenInputView.this, token);
                    }
                }
            });
            tokenContainer.addView(view);
        }
    }

    /** Suggestions under the input; tapping one makes it a token. */
    public void showSuggestions(List<ContactEmail> suggestions) {
        suggestionContainer.removeAllViews();
        for (final ContactEmail suggestion : suggestions) {
            TextView view = new TextView(getContext());
            view.setText(label(suggestion) + " <" + suggestion.email + ">");
            view.setPadding(8, 12, 8, 12);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the input sends onSearchText with "" through the watcher before the
                    // suggestion becomes a token; addToken still skips it if it is already
                    // present.
                    editText.setText("");
                    clearSuggestions();
                    addToken(suggestion);
                }
            });
            suggestionContainer.addView(view);
        }
    }

    public void clearSuggestions() {
        suggestionContainer.removeAllViews();
    }

    private static String label(ContactEmail token) {
        // An empty or null name falls back to the email.
        return TextUtils.isEmpty(token.name) ? token.email : token.name;
    }
}
