/*
 * A GridView that measures its full content height, so it can sit inside a scrolling parent, and
 * that can drop every touch on demand.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GroupSettingGridView extends GridView {

    private boolean touchBlocked = false;
    
    public GroupSettingGridView(Context context) {
        this(context, null);
    }
    
    public GroupSettingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setTouchBlocked(boolean blocked) {
        touchBlocked = blocked;
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in MeasureSpec's size bits, because
        // the top two bits hold the mode. With AT_MOST, GridView sizes itself to all its rows
        // rather than to the parent's height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        
        super.onMeasure(widthMeasureSpec, expandSpec);
        
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While blocked, neither this view nor its children get the event, and the parent sees it
        // as unhandled.
        if (touchBlocked)
            return false;
        
        return super.dispatchTouchEvent(ev);
    }
}
