/*
 * Shows a clear icon in the right compound-drawable slot while the field is focused, enabled and
 * non-empty, and empties the text when a touch is released on that icon. init registers the view
 * as its own touch, focus and text listener. The overridden setters only store outside listeners,
 * which then receive forwarded events.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rockerhieu.emojicon.EmojiconEditText;
import com.tencent.android.support.view.R;

import unnamed.AppUtils;

public class ClearableEditText extends EmojiconEditText implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {
    protected Drawable clearDrawable;// 控件可用的情况下，显示的图片
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private View.OnTouchListener mOnTouchListener;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Stored rather than registered, because the view itself must stay the registered
        // listener; onFocusChange forwards to this one.
        mOnFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        mOnTouchListener = l;
    }

    /**
     * loadClearIcon must run first, since setClearIconVisible dereferences clearDrawable.
     */
    private void init(Context context) {
        loadClearIcon();

        setCompoundDrawablePadding(15);
        setPadding(5, 0, 15, 0);

        setClearIconVisible(false);

        // Goes through super because the overridden setters here only store the listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(isEnabled() && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    // 拦截所有的touch事件，判断符合删除的条件才删除.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        int x = (int) event.getX();
        final Drawable clearIcon = clearDrawable;
        // 清除图标不可见或点击位置不在图标上时，交给外部的监听处理
        if (!clearIcon.isVisible() || x <= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            if (mOnTouchListener != null && mOnTouchListener.onTouch(v, event)) {
                result = true;
            }
        } else {
            // Only ACTION_UP clears, but every event in the icon area returns true, so the outside
            // listener never sees it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            result = true;
        }
        return result;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // 当输入结束后判断是否显示 x 图标 position 0 left，1 top，2 right，3 bottom
        if (isFocused()) {
            setClearIconVisible(isEnabled() && s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setClearIconVisible(boolean visible) {
        // onTouch checks this visibility flag, and the null right slot removes the icon from
        // layout.
        clearDrawable.setVisible(visible, false);
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                visible ? clearDrawable : null,
                compoundDrawables[3]);
    }

    public void loadClearIcon() {
        clearDrawable = AppUtils.getDrawable(R.drawable.icon_searchbar_delete);
        // Both sides use the intrinsic height, so the bounds are square.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicHeight(), clearDrawable.getIntrinsicHeight());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null check guards calls made before init loads the icon; enabling never shows it,
        // only a later focus or text change does.
        if (!enabled && clearDrawable != null) {
            setClearIconVisible(enabled);
        }
    }
}
