/*
 * Abstract ViewGroup that turns text typed into an inline AutoCompleteTextView into tokens and
 * shows each one as a chip next to a prefix label. The subclass turns text into a token with
 * createToken and builds its chip with createTokenView. Tokens are made when the IME action fires
 * or when a comma is typed. The tokens and tokenViews lists run in parallel by index, and
 * selection, deletion and layout all rely on that pairing. The expanded flag picks one of two
 * modes: wrapped multi-line measure and layout with every chip attached, or a single line where
 * the chips are detached and a summary text view shows instead. An Observer is told about text,
 * focus, token, selection and expand changes.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.TokenView;

/**
 * T is the subclass's token type. Duplicate checks use equals through ArrayList.contains, while
 * selection and removal compare tokens by identity.
 */
public abstract class TokenInputView<T> extends ViewGroup {
    /**
     * Gap added after the prefix and after each chip when advancing the row cursor. init sets it
     * to 0 and nothing here changes it.
     */
    private int horizontalSpacing;
    /**
     * Height in pixels of the first row only. Every later row counts as tokenHeight plus
     * verticalSpacing (see getLineTop).
     */
    private int lineHeight = 0;
    /**
     * Left x where every row starts, both in measure and in layout.
     */
    private int contentLeft = 0;
    /**
     * Right margin reserved in each wrap test and left free at the right edge.
     */
    private int contentRight = 0;
    /**
     * Insets of the divider from the left and right edges of this view.
     */
    private int dividerLeft = 0;
    private int dividerRight = 0;
    /**
     * Height of the last chip measured in measureMultiLine. All rows after the first are assumed
     * to be this tall, and it stays 0 until a chip has been measured.
     */
    private int tokenHeight = 0;
    private int verticalSpacing = 0;
    /**
     * When false, addToken rejects a token that equals one already present.
     */
    private boolean allowDuplicates = false;
    private boolean focused = false;
    /**
     * Starts true, so the view begins in multi-line mode with the chips attached.
     */
    private boolean expanded = true;
    private TextView prefixTextView = null;
    private AutoCompleteTextView editText = null;
    private TextView simpleTextView = null;
    private View accessoryView = null;
    private View dividerView = null;
    /**
     * Index i here always belongs with index i in tokenViews. addToken and removeToken change both
     * lists together.
     */
    private ArrayList<T> tokens = new ArrayList<T>();
    private ArrayList<TokenView> tokenViews = new ArrayList<TokenView>();

    private Observer observer = null;

    /**
     * Shared WRAP_CONTENT params that measure reads through getLayoutParams for the prefix, edit
     * field, accessory and chips.
     */
    private final ViewGroup.LayoutParams childLayoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    /**
     * The IME action turns non-empty text into a token. If createToken returns null the text
     * stays, but the event is still consumed. With empty text it returns false so the default
     * action runs.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            boolean result = false;
            if ((textView == editText) && (editText.getText().length() != 0)) {
                final T token = createToken(editText.getText().toString());

                if (token != null) {
                    editText.setText("");
                    addToken(token);
                }
                result = true;
            }
            return result;
        }
    };

    /**
     * Backspace on an empty field deletes a chip: the selected one if any, otherwise the last. The
     * event is consumed even when no token exists, and only ACTION_DOWN counts, so one key press
     * removes at most one token.
     */
    private final View.OnKeyListener keyListener = new View.OnKeyListener() {
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            boolean handled = false;
            if ((view == editText) && (keyCode == KeyEvent.KEYCODE_DEL) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && editText.getText().length() == 0) {
                T token = getSelectedToken();

                if (token != null) {
                    removeToken(token);
                }
                else {
                    removeLastToken();
                }
                handled = true;
            }

            return handled;
        }
    };

    /**
     * Comparing with focused skips repeated callbacks for the same state. The accessory and the
     * edit field both follow focus, so the edit field is hidden when focus leaves.
     */
    private final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View view, boolean hasFocus) {
            if (view == editText && focused != hasFocus) {
                focused = hasFocus;

                setAccessoryVisibility(focused);
                setEditTextVisibility(focused);

                if (observer != null) {
                    if (focused) {
                        observer.onFocused(TokenInputView.this);
                    }
                    else {
                        observer.onBlurred(TokenInputView.this);
                    }
                }
            }
        }
    };

    /**
     * Shared by the container, the edit field and every chip. Any click while unfocused first
     * shows and focuses the edit field.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (focused == false) {
                setEditTextVisibility(true);

                editText.requestFocus();
            }

            // Clicking an unselected chip selects it and clears every other, so at most one chip
            // stays selected. Clicking the already-selected chip reports onTokenClicked instead.
            // Either way onSelectionChanged fires.
            if (view instanceof TokenView) {
                if (view.isSelected()) {
                    if (observer != null) {
                        observer.onTokenClicked(getSelectedToken());
                    }
                }
                else {
                    view.setSelected(true);

                    for (int i = 0; i < tokenViews.size(); i++) {
                        TokenView tokenView = tokenViews.get(i);

                        if (tokenView.isSelected() && tokenView != view) {
                            tokenView.setSelected(false);
                        }
                    }
                }
                if (observer != null) {
                    observer.onSelectionChanged();
                }
            }
            else if (view == editText) {
                // Tapping the text field clears the chip selection, so the next backspace removes
                // the last token rather than a selected one.
                deselectAllAndNotify();
            }
        }
    };

    public interface Observer<T> {
        void onInputTextChanged(final String text);
        void onFocused(TokenInputView tokenInputView);
        void onBlurred(TokenInputView tokenInputView);
        void onTokenAdded(T token);
        void onTokenRemoved(T token);
        void onTokenClicked(T token);
        void onSelectionChanged();
        void onExpandChanged(boolean expanded);
    }

    public void setTokenInputViewObserver(Observer<T> observer) {
        this.observer = observer;
    }

    /**
     * Returns null when there are no tokens. If type is non-empty but shorter than the count, only
     * the first type.length tokens are copied into it: 3 tokens with a length-2 array gives the
     * first two. Otherwise List.toArray rules apply, so a length-0 array yields a new array
     * holding all 3.
     */
    public T[] toTokenArray(T[] type) {
        T[] result = null;

        if (tokens.size() > 0) {
            if ((type != null) && (type.length > 0) && type.length < tokens.size()) {
                result = tokens.subList(0, type.length).toArray(type);
            }
            else {
                result = tokens.toArray(type);
            }
        }
        return result;
    }

    public int getTokenCount() {
        return tokens.size();
    }

    public boolean hasTokens() {
        return getTokenCount() > 0;
    }

    /**
     * The first selected chip's index is looked up in tokens, which works only because the two
     * lists stay aligned. Returns null when nothing is selected.
     */
    public T getSelectedToken() {
        T token = null;

        for (int i = 0; i < tokenViews.size(); i++) {
            TokenView tokenView = tokenViews.get(i);

            if (tokenView.isSelected()) {
                token = tokens.get(i);
                break;
            }
        }


        return token;
    }

    /**
     * Unlike deselectAll, this also tells the observer, even when nothing was selected.
     */
    public void deselectAllAndNotify() {
        for (TokenView view : tokenViews) {
            view.setSelected(false);
        }

        if (observer != null) {
            observer.onSelectionChanged();
        }
    }

    public void deselectAll() {
        for (TokenView view : tokenViews) {
            view.setSelected(false);
        }
    }

    protected abstract T createToken(final String text);
    protected abstract TokenView createTokenView(final T token);

    /**
     * Identity check, so an equal but distinct token object reports false.
     */
    public boolean isTokenSelected(final T token) {
        return (token != null) && (token == getSelectedToken());
    }

    public boolean isActive() {
        return focused;
    }

    public TokenInputView(Context context) {
        super(context);
        init(context, null);
    }

    public TokenInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TokenInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Each constructor calls this. verticalSpacing is left at 0 in the layout editor preview,
     * where isInEditMode is true.
     */
    protected void init(Context context, AttributeSet attrs) {
        this.horizontalSpacing = 0;
        if (!isInEditMode()) {
            this.verticalSpacing = AppUtils.dip2px(10.0F);
        }

        String prefix = "";
        int prefixColor = 0;

        if (attrs != null) {
            // Any exception while reading attributes is logged, and the field defaults stay in
            // place.
            try {
                TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TokenInputView);

                // The numeric indexes address entries of the TokenInputView styleable array. The
                // second argument is used when an attribute is absent.
                this.lineHeight = styledAttributes.getLayoutDimension(2, 83);

                this.contentLeft = styledAttributes.getLayoutDimension(0, 0);
                this.contentRight = styledAttributes.getLayoutDimension(1, 0);

                this.dividerLeft = styledAttributes.getLayoutDimension(5, 0);
                this.dividerRight = styledAttributes.getLayoutDimension(6, 0);

                prefix = styledAttributes.getString(4);

                prefixColor = styledAttributes.getColor(3, 0x66000000);

                styledAttributes.recycle();
            }
            catch (Throwable e) {
                LogUtil.w("TokenInputView", "init", e);
            }
        }

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with this as root makes the layout's views direct children of this group, so
        // they can be found and positioned below.
        inflater.inflate(R.layout.token_input_view_layout, this);

        this.prefixTextView = (TextView) findViewById(com.tencent.R.id.textView);

        this.prefixTextView.setText(prefix);
        this.prefixTextView.setTextColor(prefixColor);

        this.simpleTextView = (TextView) findViewById(R.id.simpleTextView);

        this.editText = (AutoCompleteTextView) findViewById(R.id.editText);

        this.editText.setDropDownBackgroundResource(R.color.compose_dropdown_fadingedgecolor);

        // The suggestion drop-down is anchored to this whole view, found by its id.
        this.editText.setDropDownAnchor(getId());

        this.dividerView = findViewById(R.id.line);

        this.prefixTextView.setLayoutParams(childLayoutParams);
        this.editText.setLayoutParams(childLayoutParams);

        this.editText.setOnKeyListener(keyListener);
        this.editText.setOnFocusChangeListener(focusChangeListener);
        this.editText.setOnClickListener(mClickListener);
        this.editText.setOnEditorActionListener(editorActionListener);
        this.editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (observer != null) {
                    observer.onInputTextChanged(s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Each comma cuts off the text before it as a token. With "a,b," the first comma at
            // i=1 makes token "a", deletes "a,", and i=-1 restarts the scan at 0 on "b,", which
            // then yields "b" and leaves "". A leading comma deletes all the remaining text. A
            // null token stops the scan and keeps the text. Editing s here makes Android call the
            // watchers again.
            @Override
            public void afterTextChanged(Editable s) {
                // A comma ends the current entry and turns it into a token.
                for(int i = 0; i < s.length(); i++) {
                    if(s.charAt(i) == ',') {
                        if(i == 0) {
                            s.delete(i, s.length());
                        } else {
                            CharSequence email = s.subSequence(0, i);
                            final T token = createToken(email.toString());

                            if (token != null) {
                                addToken(token);
                                s.delete(0, i + 1);
                                i = -1;
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        });

        // Clicks on the container itself only show and focus the edit field, because this is
        // neither a chip nor the edit field.
        this.setOnClickListener(mClickListener);
    }

    public void setAllowDuplicates(final boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    /**
     * Replaces and detaches any previous accessory. The new one is shown only while the edit field
     * has focus, matching the focus listener.
     */
    public void setAccessoryView(View accessoryView) {
        if (this.accessoryView != null) {
            removeView(this.accessoryView);
        }
        this.accessoryView = accessoryView;
        if (this.accessoryView != null) {
            addView(this.accessoryView, childLayoutParams);

            this.accessoryView.setVisibility(focused ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Leaves the focused flag alone. The focus listener updates it and the accessory once focus
     * really arrives.
     */
    public void setFocus() {
        this.editText.setVisibility(View.VISIBLE);
        this.editText.requestFocus();
    }

    public View getAccessoryView() {
        return accessoryView;
    }

    public AutoCompleteTextView getEditText() {
        return this.editText;
    }

    public TextView getPrefixTextView() {
        return this.prefixTextView;
    }

    public TextView getSimpleTextView() {
        return this.simpleTextView;
    }

    /**
     * The chip is created before anything is stored. If createTokenView returns null the token is
     * dropped and the observer is not told. removeView runs first so a view already in this group
     * is detached before it is added again, then it joins as the last child.
     */
    public void addToken(final T token) {
        if (token != null) {
            if (this.allowDuplicates || !this.tokens.contains(token)) {
                TokenView tokenView = createTokenView(token);
                if (tokenView != null) {
                    this.tokens.add(token);
                    this.tokenViews.add(tokenView);

                    View view = (View) tokenView;
                    view.setOnClickListener(mClickListener);
                    removeView(view);
                    addView(view, childLayoutParams);

                    requestLayout();

                    if (observer != null) {
                        observer.onTokenAdded(token);
                    }
                }
            }
        }
    }

    /**
     * contains uses equals, but the loop matches by identity. It scans from the end so that
     * removing index i does not shift the indexes still to be visited. When duplicates are
     * allowed, every identical instance goes, and the observer is told once.
     */
    public void removeToken(final T token) {
        if (token != null) {
            boolean removed = false;

            if (this.tokens.contains(token)) {
                for (int i = tokens.size() - 1; i >= 0; i--) {
                    T tokenAtIndex = tokens.get(i);

                    if (token == tokenAtIndex) {
                        removeView((View) tokenViews.get(i));
                        tokenViews.remove(i);
                        tokens.remove(i);

                        removed = true;
                    }
                }

                if (removed && observer != null) {
                    observer.onTokenRemoved(token);
                }
            }
        }
    }

    public void removeLastToken() {
        if (tokens.size() > 0) {
            removeToken(tokens.get(tokens.size() - 1));
        }
    }

    private void setAccessoryVisibility(final boolean visible) {
        if (accessoryView != null) {
            accessoryView.setVisibility(visible ? View.VISIBLE : View.GONE);

            requestLayout();
        }
    }

    /**
     * Making the field visible also calls AppUtils.showKeyboardOnFocus on it.
     */
    private void setEditTextVisibility(final boolean visible) {
        if (editText != null) {
            editText.setVisibility(visible ? View.VISIBLE : View.GONE);

            requestLayout();

            if (visible) {
                AppUtils.showKeyboardOnFocus(editText);
            }
        }
    }

    private boolean hasAccessoryView() {
        return accessoryView != null;
    }

    /**
     * All four of these predicates return false when the view they test is null.
     */
    private boolean isAccessoryVisible() {
        return hasAccessoryView() && accessoryView.getVisibility() == VISIBLE;
    }

    private boolean isPrefixVisible() {
        return prefixTextView != null && prefixTextView.getVisibility() == VISIBLE;
    }

    private boolean isEditTextVisible() {
        return editText != null && editText.getVisibility() == VISIBLE;
    }

    /**
     * Removing and then re-adding every chip restores those collapse detached, in list order, and
     * never adds one twice. The summary becomes INVISIBLE rather than GONE, so it is still
     * measured and laid out.
     */
    public void expand() {
        if (!expanded) {
            expanded = true;

            for (TokenView v : tokenViews) {
                removeView((View) v);
            }

            for (TokenView v : tokenViews) {
                addView((View) v);
            }

            this.simpleTextView.setVisibility(View.INVISIBLE);

            requestLayout();

            if (observer != null) {
                observer.onExpandChanged(true);
            }
        }
    }

    /**
     * The chips are detached from the group but kept in tokenViews and tokens, so expand can
     * reattach them and the token data is unchanged.
     */
    public void collapse() {
        if (expanded) {
            expanded = false;

            for (TokenView v : tokenViews) {
                removeView((View) v);
            }

            this.simpleTextView.setVisibility(View.VISIBLE);

            requestLayout();

            if (observer != null) {
                observer.onExpandChanged(false);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.expanded) {
            measureMultiLine(widthMeasureSpec, heightMeasureSpec);
        }
        else {
            measureSingleLine(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * A dry run of layoutMultiLine's wrapping that only counts rows. Both must apply the same wrap
     * rule, or the layout will use more rows than were measured. Starting at contentLeft, an item
     * that would end past width minus contentRight starts a new row.
     */
    private void measureMultiLine(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = 1;
        int paddingTop = getPaddingTop();
        int x = contentLeft;

        // resolveSize(100, spec) gives the spec size for EXACTLY, min(100, size) for AT_MOST and
        // 100 for UNSPECIFIED.
        int width = resolveSize(100, widthMeasureSpec);
        int height;

        if (hasAccessoryView()) {
            accessoryView.measure(getChildMeasureSpec(widthMeasureSpec, 0, accessoryView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, accessoryView.getLayoutParams().height));

            // Narrowing the usable width keeps chips from wrapping into the column on the right
            // that the accessory occupies.
            width = width - accessoryView.getMeasuredWidth() - contentRight;
        }

        if (isPrefixVisible()) {
            prefixTextView.measure(getChildMeasureSpec(widthMeasureSpec, 0, prefixTextView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, prefixTextView.getLayoutParams().height));

            if ((x + prefixTextView.getMeasuredWidth() + contentRight) > width) {
                x = contentLeft;
                rows++;
            }

            x += prefixTextView.getMeasuredWidth() + horizontalSpacing;
        }

        for (int i = 0; i < tokenViews.size(); i++) {
            View child = (View) tokenViews.get(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));

            int childWidth = child.getMeasuredWidth();

            // Overwritten for each visible chip, so the last one sets the height used for every
            // later row.
            tokenHeight = child.getMeasuredHeight();

            if ((x + childWidth + contentRight) > width) {
                x = contentLeft;
                rows++;
            }

            x += childWidth + horizontalSpacing;
        }

        if (isEditTextVisible()) {
            editText.measure(getChildMeasureSpec(widthMeasureSpec, 0, editText.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, editText.getLayoutParams().height));

            // The edit field only decides whether one more row is needed. x is not advanced after
            // it because it is the last item on the row.
            if ((x + editText.getMeasuredWidth() + contentRight - width) > 0) {
                x = contentLeft;
                rows++;
            }
        }

        simpleTextView.measure(getChildMeasureSpec(widthMeasureSpec, 0, simpleTextView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, simpleTextView.getLayoutParams().height));

        // The summary is stretched to the width left after the prefix. setLayoutParams, which
        // requests another layout, is only called when that width changes.
        if (simpleTextView.getMeasuredWidth() != (width - prefixTextView.getMeasuredWidth() - contentLeft - horizontalSpacing)) {
            ViewGroup.LayoutParams simpleTextViewLayoutParams = simpleTextView.getLayoutParams();

            simpleTextViewLayoutParams.width = width - prefixTextView.getMeasuredWidth() - contentLeft - horizontalSpacing;

            simpleTextView.setLayoutParams(simpleTextViewLayoutParams);
        }

        dividerView.measure(getChildMeasureSpec(widthMeasureSpec, 0, dividerView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, dividerView.getLayoutParams().height));

        // Example: padding 0, lineHeight 40, tokenHeight 30, verticalSpacing 10, 3 rows and a
        // 1-pixel divider give 40 + 2*40 + 1 = 121.
        height = paddingTop + lineHeight + ((rows - 1) * (tokenHeight + verticalSpacing)) + getPaddingBottom() + dividerView.getMeasuredHeight();

        // The reported width comes from the spec again, not from the width reduced for the
        // accessory.
        setMeasuredDimension(resolveSize(100, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Collapsed mode is always one lineHeight row. Chips, the edit field and the accessory are not
     * measured here.
     */
    private void measureSingleLine(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingTop = getPaddingTop();
        int height = this.lineHeight;

        int width = resolveSize(100, widthMeasureSpec);

        if (isPrefixVisible()) {
            prefixTextView.measure(getChildMeasureSpec(widthMeasureSpec, 0, prefixTextView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, prefixTextView.getLayoutParams().height));

            prefixTextView.getMeasuredWidth();
        }

        simpleTextView.measure(getChildMeasureSpec(widthMeasureSpec, 0, simpleTextView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, simpleTextView.getLayoutParams().height));

        if (simpleTextView.getMeasuredWidth() != (width - prefixTextView.getMeasuredWidth() - contentLeft - horizontalSpacing)) {
            ViewGroup.LayoutParams simpleTextViewLayoutParams = simpleTextView.getLayoutParams();

            simpleTextViewLayoutParams.width = width - prefixTextView.getMeasuredWidth() - contentLeft - horizontalSpacing;

            simpleTextView.setLayoutParams(simpleTextViewLayoutParams);
        }

        dividerView.measure(getChildMeasureSpec(widthMeasureSpec, 0, dividerView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, dividerView.getLayoutParams().height));

        height = paddingTop + height + getPaddingBottom() + dividerView.getMeasuredHeight() + 0;

        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.expanded) {
            layoutMultiLine(changed, l, t, r, b);
        }
        else {
            layoutSingleLine(changed, l, t, r, b);
        }
    }

    /**
     * Row 1 starts at paddingTop. Row n≥2 starts at paddingTop + lineHeight +
     * (n-2)*(tokenHeight+verticalSpacing). With lineHeight 40, tokenHeight 30 and spacing 10, row
     * 3 starts at paddingTop + 80.
     */
    private int getLineTop(final int line) {
        int top = 0;

        if (line <= 1) {
            top = getPaddingTop();
        }
        else {
            top = getPaddingTop() + lineHeight + ((line - 2) * (tokenHeight + verticalSpacing));
        }
        return top;
    }

    /**
     * Each row's bottom equals the next row's top. With the numbers above, row 2 ends at
     * paddingTop + 80, where row 3 begins.
     */
    private int getLineBottom(final int line) {
        int bottom = 0;

        if (line <= 1) {
            bottom = getPaddingTop() + lineHeight;
        }
        else {
            bottom = getPaddingTop() + lineHeight + ((line - 1) * (tokenHeight + verticalSpacing));
        }
        return bottom;
    }

    /**
     * Row 1 spans lineHeight; every later row spans tokenHeight plus verticalSpacing.
     */
    private int getLineSpan(final int line) {
        int span = 0;

        if (line <= 1) {
            span = lineHeight;
        }
        else {
            span = (tokenHeight + verticalSpacing);
        }

        return span;
    }

    /**
     * The accessory gets a square of side min(width, height), and that side plus contentRight is
     * taken off the usable width, so the wrap points differ from measure's when the accessory is
     * not square.
     */
    private void layoutMultiLine(boolean changed, int l, int t, int r, int b) {
        int right;
        int x = contentLeft;
        int y = getPaddingTop();
        int width = r - l;
        int lineCount = 1;
        int accessorySpan = 0;

        if (hasAccessoryView()) {
            accessorySpan = Math.min(accessoryView.getMeasuredWidth(), accessoryView.getMeasuredHeight());
            width -= accessorySpan + contentRight;
        }

        if (isPrefixVisible()) {
            y = getLineTop(1);

            // The prefix is centred in the first row. The nested assignment stores its width in
            // right and moves x past it and the spacing, and its right edge is that new x minus
            // the spacing.
            prefixTextView.layout(x, y + (lineHeight - prefixTextView.getMeasuredHeight()) / 2, (x += ((right = prefixTextView.getMeasuredWidth()) + horizontalSpacing)) - horizontalSpacing, y + (lineHeight - prefixTextView.getMeasuredHeight()) / 2 + prefixTextView.getMeasuredHeight());

            if ((x + right + contentRight) > width) {
                x = contentLeft;

                lineCount++;
            }
        }

        // The summary always sits on row 1, from the current x to r - contentRight, whether or not
        // it is visible.
        y = getLineTop(1) + (getLineSpan(1) - simpleTextView.getMeasuredHeight()) / 2;

        simpleTextView.layout(x, y, r - contentRight, y + simpleTextView.getMeasuredHeight());

        for (int i = 0; i < tokenViews.size(); i++) {
            View child = (View) tokenViews.get(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int childHeight = child.getMeasuredHeight();

            if ((x + (right = child.getMeasuredWidth()) + contentRight) > width) {
                x = contentLeft;

                lineCount++;
            }

            // Only row-1 items are centred within lineHeight. Chips on later rows sit at the row
            // top.
            y = getLineTop(lineCount);

            if (1 == lineCount) {
                y += (getLineSpan(1) - childHeight) / 2;
            }

            child.layout(x, y, x + right, y + childHeight);

            x += right + horizontalSpacing;
        }

        if (isEditTextVisible()) {
            right = editText.getMeasuredWidth();
            int editTextHeight = editText.getMeasuredHeight();

            if ((x + right + contentRight - width) > 0) {
                x = contentLeft;
                lineCount++;
            }

            y = getLineTop(lineCount);

            if (1 == lineCount) {
                y += (getLineSpan(1) - editTextHeight) / 2;
            }
            else {
                // On later rows the edit field is centred within tokenHeight, the chip height.
                y += (tokenHeight - editTextHeight) / 2;
            }

            // The edit field stretches to r - contentRight, filling the rest of its row.
            editText.layout(x, y, r - contentRight, y + editTextHeight);
        }

        // The divider sits at the bottom of the last row used, just where measure placed its
        // height.
        y = getLineBottom(lineCount);

        dividerView.layout(l + dividerLeft, y, r - dividerRight, y + dividerView.getMeasuredHeight());

        // The accessory is centred between 0 and the divider. With the divider at y 80 and a
        // 40-pixel side, y is 20. If that is not positive, the whole view height is used for
        // centring instead.
        if (isAccessoryVisible()) {
            x = r - l - contentRight - accessorySpan;
            y = (y - accessorySpan) / 2;

            if (y <= 0) {
                y = (b - t - accessorySpan) / 2;
            }

            accessoryView.layout(x, y, x + accessorySpan, y + accessorySpan);
        }
    }

    /**
     * Only the prefix, summary and divider are placed, since collapse detached the chips.
     * dividerTop stays 0 unless the prefix is visible.
     */
    private void layoutSingleLine(boolean changed, int l, int t, int r, int b) {
        int right = 0;
        int x = contentLeft;
        int y = getPaddingTop();
        int width = r - l;

        int height = this.lineHeight;

        int dividerTop = 0;


        {
            if (isPrefixVisible()) {
                prefixTextView.layout(x, y + (height - prefixTextView.getMeasuredHeight()) / 2, (x += ((right = prefixTextView.getMeasuredWidth()) + horizontalSpacing)) - horizontalSpacing, y + (height - prefixTextView.getMeasuredHeight()) / 2 + prefixTextView.getMeasuredHeight());

                if ((x + right + contentRight) > width) {
                    y = 0;

                    x = contentLeft;
                }

                if (y + height > 0) {
                    dividerTop = y + height;
                }
            }
        }

        // right is reused to hold the summary's height, which centres it within the single line.
        y = y + (height - (right = simpleTextView.getMeasuredHeight())) / 2;

        simpleTextView.layout(x, y, r - contentRight, y + simpleTextView.getMeasuredHeight());

        dividerView.layout(l + dividerLeft, dividerTop, r - dividerRight, dividerTop + dividerView.getMeasuredHeight());
    }
}
