/*
 * A RelativeLayout that can hold back the release of its pressed highlight. After
 * suppressPressState, a request to clear the pressed state is remembered but not applied until the
 * touch ends, is cancelled or turns into a long click; the last requested state is applied then.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ListItemRelativeLayout extends RelativeLayout {
    private boolean pressSuppressed;
    private boolean pendingPressed;

    public ListItemRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemRelativeLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListItemRelativeLayout(Context context) {
        super(context);
    }

    public ListItemRelativeLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masked action 1 is ACTION_UP and 3 is ACTION_CANCEL; either one ends suppression and
        // applies the latest requested state.
        switch (event.getAction() & 255) {
            case 1:
            case 3:
                pressSuppressed = false;
                setPressed(pendingPressed);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void suppressPressState() {
        pressSuppressed = true;
    }

    @Override
    public boolean performLongClick() {
        pressSuppressed = false;
        setPressed(pendingPressed);
        return super.performLongClick();
    }

    @Override
    public void setPressed(boolean pressed) {
        pendingPressed = pressed;
        // Turning pressed on always passes; turning it off is skipped while suppressed, and a
        // state the view already has is not applied again.
        if ((!pressSuppressed || pressed) && isPressed() != pressed) {
            super.setPressed(pressed);
        }
    }
}
