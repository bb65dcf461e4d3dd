/*
 * Map view that filters touch gestures according to a pan/zoom mode and tracks pinch distance to
 * keep its own scale value. dispatchTouchEvent decides whether each event reaches the map at all,
 * blocking disabled pan or pinch gestures. onTouchEvent updates the shared flags and the scale,
 * and notifies a MapGestureListener of drags and scale changes. The moved flag links the two:
 * onTouchEvent sets it, and both methods read it on ACTION_UP.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import unnamed.Logger;

public class MapView2 extends MapView {

    private LinearLayout.LayoutParams layoutParams = null;
    private MapGestureListener listener = null;

    private TencentMap map = null;


    /**
     * Finger distance at the previous pinch step; it starts at 1 so a ratio stays finite before
     * POINTER_DOWN sets a real distance.
     */
    private float lastDistance = 1;
    private float scale = 1;

    /**
     * True once a single-finger move has reached onTouchEvent since the last ACTION_DOWN.
     */
    private boolean moved = false;
    /**
     * Set when a single finger travels more than 6 px while pan is disabled; later moves in that
     * touch are then swallowed until ACTION_UP clears it.
     */
    private boolean scrolling = false;
    /**
     * X and y of the ACTION_DOWN point, used for the 6 px travel threshold.
     */
    private float[] downPoint = new float[2];

    /**
     * 是否启用pan方式交互. <br>
     * 当此属性为false时，代表此次交互模式不是pan。
     */
    private boolean panEnabled = true;

    /**
     * 是否启用pinch方式交互. <br>
     * 当此属性为false时，代表此次交互模式不是pinch。
     */
    private boolean zoomEnabled = true;


    public MapView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        map = getMap();

    }

    public void setOnMapChangedListener(MapGestureListener listener, double scale) {
        this.listener = listener;
        // The starting scale is the given value divided by 15, e.g. 15 gives 1.0 and 18 gives 1.2.
        this.scale = (float) (scale / 15);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downPoint[0] = ev.getX();
                downPoint[1] = ev.getY();
                // With zoom disabled, a down event reaches the map only if pan is enabled.
                // Returning false here means the view gets no further events for that gesture.
                // With zoom enabled the case falls through, finds one pointer and reaches the
                // final super call.
                if (!zoomEnabled) {
                    return panEnabled ? super.dispatchTouchEvent(ev) : false;
                }
                // 启用缩放时继续按多指按下处理
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2) {
                    return zoomEnabled ? super.dispatchTouchEvent(ev) : false;
                }
                break;
            case MotionEvent.ACTION_UP:
                scrolling = false;
                if (ev.getPointerCount() == 1 && moved) {
                    return panEnabled ? super.dispatchTouchEvent(ev) : false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 之前移动已经停止了，本次touch结束前不再继续。
                if (scrolling) {
                    return true;
                }
                // 多个手指，分发出去
                if (ev.getPointerCount() == 2) {
                    return zoomEnabled ? super.dispatchTouchEvent(ev) : false;
                }
                if (ev.getPointerCount() == 1) {
                    // Only a disabled pan marks the touch as scrolling, so that later moves return
                    // true without reaching the map.
                    if ((Math.abs(ev.getX() - downPoint[0]) > 6 || Math.abs(ev.getY() - downPoint[1]) > 6) && !panEnabled) {
                        scrolling = true;
                    }
                    return panEnabled ? super.dispatchTouchEvent(ev) : false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() == 1) {
                    moved = true;
                    if (listener != null) {
                        listener.onDragMove();
                    }
                }
                if (ev.getPointerCount() == 2) {
                    // Scale is tracked only while the zoom level is strictly between the map's min
                    // and max. Each step multiplies it by new/old distance, e.g. 100 px to 120 px
                    // gives ratio 1.2 and scale 1.0 becomes 1.2.
                    if (map.getZoomLevel() != map.getMaxZoomLevel()
                            && map.getZoomLevel() != map.getMinZoomLevel()) {
                        float x = ev.getX(0) - ev.getX(1);
                        float y = ev.getY(0) - ev.getY(1);
                        float d = (float) Math.hypot(x, y);
                        float ratio = d / lastDistance;
                        lastDistance = d;
                        scale *= ratio;
                        if (listener != null) {
                            listener.onScaleChanged(scale);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ev.getPointerCount() == 2) {
                    // The baseline distance is reset whenever a second finger lands, so a new
                    // pinch does not reuse the last gesture's distance.
                    lastDistance = (float) Math.hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (ev.getPointerCount() == 1 && moved) {
                    if (listener != null) {
                        listener.onDragEnd();
                    }
                    Logger.info("MapView2:kross", "move up");
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public float getScale() {
        return scale;
    }

    /**
     * 设置禁用的手势.
     * <p/>
     * 第1位(1)置位时禁用拖动，第2位(2)置位时禁用缩放，0表示拖动和缩放都可用。
     *
     * @param mod
     */
    public void setGestureMode(int mod) {
        // Both flags are reset first, so each call fully replaces the mode: 0 enables both, 1
        // disables pan, 2 disables zoom, 3 disables both.
        panEnabled = true;
        zoomEnabled = true;
        if ((mod & 1) == 1) {
            panEnabled = false;
        }
        if ((mod & 2) == 2) {
            zoomEnabled = false;
        }
    }

    public static interface MapGestureListener {

        public void onScaleChanged(float scale);

        public void onDragMove();

        public void onDragEnd();
    }
}
