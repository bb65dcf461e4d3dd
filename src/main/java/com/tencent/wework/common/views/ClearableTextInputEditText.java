/*
 * A TextInputEditText with an optional clear button in its right compound drawable slot, turned on
 * by the clearable XML attribute or setClearable. A text change shows the button whenever there is
 * text, while focus changes and touch-down post a message to a main-looper Handler that, 10 ms
 * later, shows it if the message's arg1 marks focus and the text is non-empty, and hides it
 * otherwise. A touch release right of the icon's left edge empties the text and consumes the
 * event.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.android.support.view.R;

import unnamed.LogUtil;
import unnamed.AppUtils;

public class ClearableTextInputEditText extends TextInputEditText implements
        Handler.Callback {
    /**
     * AppUtils.dip2px of 10, computed once when the class is initialized.
     */
    private final static int clearIconPadding = AppUtils.dip2px(10.0F);
    private Handler mHandler;
    /**
     * False until set from XML or by setClearable; while false, setClearButtonVsible always
     * removes the icon.
     */
    private boolean clearable;

    public ClearableTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initView();
    }

    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }

    /**
     * nCount says whether to show the button; showing raises the right padding to at least
     * clearIconPadding and uses it as drawable padding, while hiding sets drawable padding 0 and
     * empties the slot, leaving the right padding as it was.
     */
    public void setClearButtonVsible(boolean nCount) {
        int resid = 0;
        int padding = 0;
        if (clearable && nCount) {
            resid = R.drawable.icon_searchbar_delete;
            padding = clearIconPadding;
            setPadding(getPaddingLeft(), getPaddingTop(), Math.max(getPaddingRight(), padding), getPaddingBottom());
        } else {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }

        setCompoundDrawablePadding(padding);
        // Replaces all four compound drawables, so any left, top or bottom drawable set elsewhere
        // is removed.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resid, 0);
    }

    public void initData(Context context, AttributeSet attrs) {
        // Bound to the main looper with this view as callback, so messages with what 100 reach
        // handleMessage on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper(), this);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ClearableTextInputEditText);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ClearableTextInputEditText_clearable) {
                setClearable(a.getBoolean(attr, clearable));
            }
        }
        a.recycle();
    }

    public void initView() {
    }

    public boolean onTouchEvent(MotionEvent event) {

        boolean bTouchDone = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // arg1 of 1 marks the field as focused, so 10 ms later the button shows if there
                // is text at that moment.
                final Message message = this.mHandler.obtainMessage();
                message.what = 100;
                message.arg1 = 1;
                this.mHandler.sendMessageDelayed(message, 10L);
                break;
            case MotionEvent.ACTION_UP:
                if (clearable) {
                    int x = (int) event.getX();
                    int clearIconWidth = 0;
                    try {
                        // Slot 2 is the right drawable; when it is absent the caught exception
                        // leaves the width at 0, so the hit area becomes everything right of the
                        // two padding edges.
                        clearIconWidth = getCompoundDrawables()[2].getIntrinsicWidth();
                    } catch (Exception ignored) {
                    }
                    // With width 500, right padding 30, drawable padding 30 and icon 40, a release
                    // beyond x 400 clears the text.
                    if (x > getWidth() - getPaddingRight() - getCompoundDrawablePadding() - clearIconWidth) {
                        this.setText("");
                        bTouchDone = true;
                    }
                }
                break;
        }
        // When the text was cleared, the short-circuit keeps that release from reaching the
        // superclass handler.
        return bTouchDone || super.onTouchEvent(event);
    }

    protected void onFocusChanged(boolean bFocused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(bFocused, direction, previouslyFocusedRect);

        LogUtil.debug("ClearableTextInputEditText", "onFocusChanged",
                "focused", bFocused,
                "direction", direction,
                "previouslyFocusedRect", previouslyFocusedRect);

        // Gaining and losing focus both go through the handler; arg1 carries the new focus state,
        // so losing focus hides the button.
        Message message = this.mHandler.obtainMessage();
        message.what = 100;
        message.arg1 = bFocused ? 1 : 0;
        this.mHandler.sendMessageDelayed(message, 10L);
    }


    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        // Unlike the handler path, this shows the button for any text, focused or not.
        boolean nCount = s != null && s.length() > 0;
        this.setClearButtonVsible(nCount);
    }

    @Override
    public boolean handleMessage(Message message) {

        // 100 is the only code this view posts; any other message is left to other callbacks by
        // returning false.
        switch (message.what) {
            case 100:
                int textLen = this.getText() == null ? 0 : this.getText().length();
                this.setClearButtonVsible(message.arg1 > 0 && textLen > 0);
                return true;

            default:
                return false;

        }
    }
}
