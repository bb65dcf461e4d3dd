/*
 * EditText for the dial field that suppresses the context menu, reports itself as not editable by
 * default and takes over touch handling. A down places the caret at the touched character. A move
 * either scrolls the text sideways (API 14 and later) or drags the caret, and up and down report
 * the event as consumed. The superclass handler runs first, then this code adjusts caret or
 * scroll. lastTouchX carries the previous x from one event to the next.
 */
package com.tencent.pb.pstn.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.EditText;

import unnamed.AppContext;

public class DialerEditText extends EditText {
    private float lastTouchX;
    private int off;
    private int screenWidth;
    private boolean isApi14Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

    public DialerEditText(Context context) {
        super(context);
    }

    public DialerEditText(Context context, AttributeSet attrs) {
        // Only this constructor reads the screen width; the one-argument constructor leaves it 0.
        super(context, attrs);
        screenWidth = AppContext.getScreenWidth();
    }

    protected void onCreateContextMenu(ContextMenu menu) {
    }

    public boolean getDefaultEditable() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final Layout layout = getLayout();

        if (action == MotionEvent.ACTION_DOWN) {
            setCursorVisible(true);
        }

        boolean result = super.onTouchEvent(event);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // 单指拖动
                if (isApi14Plus) {
                    // diff is positive when the finger moves left, so dragging left scrolls toward
                    // the end of the number.
                    float diff = this.lastTouchX - event.getX();

                    lastTouchX = event.getX();

                    int toX = getScrollX() + (int) diff;

                    // Scrolls only while the target stays between the first character's x and the
                    // text end minus the screen width: for text 900 px wide on a 720 px screen,
                    // toX may range from 0 to 180.
                    if (toX >= (int) layout.getPrimaryHorizontal(0) && toX + screenWidth <= (int) layout.getPrimaryHorizontal(getEditableText().length())) {
                        setScrollX(getScrollX() + (int) diff);
                    }

                    requestFocus();

                } else {
                    int off = layout.getOffsetForHorizontal(layout.getLineForVertical(getScrollY() + (int) event.getY()), (int) (event.getX() + getScrollX()));
                    Selection.setSelection(getEditableText(), off);
                }
                break;
            case MotionEvent.ACTION_UP:
                requestFocus();
                result = true;
                break;
            case MotionEvent.ACTION_DOWN:
                // Finds the character offset under the touch, adding the current scroll to both
                // coordinates so the offset matches scrolled text.
                off = layout.getOffsetForHorizontal(layout.getLineForVertical(getScrollY() + (int) event.getY()), (int) (event.getX() + getScrollX()));
                lastTouchX = event.getX();
                Selection.setSelection(getEditableText(), off);
                requestFocus();
                result = true;
                break;
        }

        return result;
    }

}
