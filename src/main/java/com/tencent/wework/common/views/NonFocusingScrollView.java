/*
 * A ScrollView that reports no focusable children and ignores child focus requests while
 * focusBlocked is set. The flag starts true, is set true again for the duration of super.fling,
 * and is cleared after the first fling returns.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class NonFocusingScrollView extends ScrollView{
    public NonFocusingScrollView(Context context) {
        super(context);
    }

    public NonFocusingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonFocusingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Declared after the constructors but still initialised before any method runs, so focus is
     * blocked from construction.
     */
    private boolean focusBlocked = true;

    @Override
    public ArrayList<View> getFocusables(int direction){
        return focusBlocked ? new ArrayList<View>() : super.getFocusables(direction);
    }

    @Override
    public void requestChildFocus(View child, View focused){
        if (!focusBlocked) super.requestChildFocus(child, focused);
    }

    @Override
    public void fling(int velocityY) {
        focusBlocked = true;
        super.fling(velocityY);
        focusBlocked = false;
    }
}
