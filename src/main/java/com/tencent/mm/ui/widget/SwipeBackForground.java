package com.tencent.mm.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * A view over the whole window that, while a page is swiped back, draws that page's part under
 * the status bar and above the bottom insets again, so the bars move with the page. It is added
 * to the window's decor; the swiped layout is set as its decor while a swipe lasts.
 */
public class SwipeBackForground extends View {

    private final Rect insets = new Rect();
    private View swipeBackDecor;

    public SwipeBackForground(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setInsets(Rect rect) {
        insets.set(rect == null ? new Rect() : rect);
        invalidate();
    }

    public void setSwipeBackDecor(View decor) {
        swipeBackDecor = decor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View decor = swipeBackDecor;
        if (decor == null || (insets.top <= 0 && insets.bottom <= 0)) {
            return;
        }
        int[] decorLocation = new int[2];
        int[] selfLocation = new int[2];
        decor.getLocationOnScreen(decorLocation);
        getLocationOnScreen(selfLocation);
        float dx = decorLocation[0] - selfLocation[0];
        float dy = decorLocation[1] - selfLocation[1];
        if (insets.top > 0) {
            drawBand(canvas, decor, dx, dy, 0, insets.top);
        }
        if (insets.bottom > 0) {
            drawBand(canvas, decor, dx, dy, getHeight() - insets.bottom, getHeight());
        }
        postInvalidateOnAnimation();
    }

    private void drawBand(Canvas canvas, View decor, float dx, float dy, int top, int bottom) {
        int save = canvas.save();
        canvas.clipRect(0, top, getWidth(), bottom);
        canvas.translate(dx, dy);
        decor.draw(canvas);
        canvas.restoreToCount(save);
    }
}
