/*
 * A RecyclerView whose touch handling can be switched off at runtime.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WwRecyclerView extends RecyclerView {
    private boolean touchEnabled = true;

    public WwRecyclerView(Context context) {
        super(context);
        init();
    }

    public WwRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WwRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A touch listener runs before the view's own onTouchEvent. Returning true while disabled
        // consumes the event so the list does not react, and returning false leaves normal
        // handling in place.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !touchEnabled;
            }
        });
    }

    public void setEnableTouchEvent(boolean enable) {
        touchEnabled = enable;
    }
}
