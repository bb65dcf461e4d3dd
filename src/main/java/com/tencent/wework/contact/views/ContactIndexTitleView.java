/*
 * Draws a vertical column of index titles centered in the view and reports which title the finger
 * is over while it is down. Drawing and touch mapping share one slot height, itemHeight, and the
 * same vertical centering, so a touch lands on the title drawn under it. The slot height is the
 * view height divided by the larger of the title count and 28, but never less than the text height
 * of the first title. A title of "%" is drawn as a circle and a line with the stroke paint, and
 * every other title is drawn as text.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class ContactIndexTitleView extends View {

    private final Paint textPaint = new Paint();
    private final Paint strokePaint = new Paint();

    private Rect tempBounds = new Rect(0,0,0,0);

    private int selectedIndex = 0;
    private boolean touching = false;
    private int textColor = AppUtils.getColor(R.color.common_gray_text_color);

    private IndexTouchListener touchListener = null;
    private int itemHeight = 0;

    /**
     * A lower bound on the slot count, so short lists don't stretch. With 4 titles in a 560 px
     * view, each slot is 560/28 = 20 px, not 140.
     */
    private int minItemCount = 28;
    /**
     * Default titles, used until setIndexTitles replaces them.
     */
    private String[] indexTitles = {"%", "A", "B", "C"};

    private int pressBgColor = 0;




    public interface IndexTouchListener {
        void onIndexSelected(int index, String indexTitle);
        void onTouchUp();
        void onTouchDown();
    }

    public ContactIndexTitleView(Context context) {
        this(context, null);
    }

    public ContactIndexTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The text paint centers each title on the x it is drawn at. The stroke paint is used only for
     * the "%" glyph.
     */
    public ContactIndexTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        textPaint.setTextSize(AppUtils.getDimensionPixelSize2(R.dimen.index_title_text_size));
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint.setColor(textColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(AppUtils.getDimensionPixelSize2(R.dimen.index_title_paint_width));
        strokePaint.setStyle(Paint.Style.STROKE);

        pressBgColor = context.getResources().getColor(R.color.contact_index_press_bg_color);
    }

    public void setOnIndexTouchLisener(IndexTouchListener listener) {
        touchListener = listener;
    }

    /**
     * getHeight may still be 0 before layout; onDraw recomputes the slot height each time, so the
     * drawing catches up.
     */
    public void setIndexTitles(String[] index) {
        indexTitles = index;
        computeItemHeight();
        invalidate();
    }

    /**
     * Keeps the old height for a null or empty array. Example: 30 titles in a 600 px view gives
     * max(30, 28) = 30 slots and a 20 px minimum; if the first title is 24 px tall, itemHeight
     * becomes 24.
     */
    private void computeItemHeight () {
        if (indexTitles == null || indexTitles.length == 0) {
            return;
        }
        int selfMinCount = indexTitles.length > minItemCount ? indexTitles.length : minItemCount;
        int minItemHeight = getHeight() / selfMinCount;
        String title = indexTitles[0];
        Rect textBounds = new Rect();
        textPaint.getTextBounds(title, 0, title.length(), textBounds);
        itemHeight = textBounds.height() > minItemHeight ? textBounds.height() : minItemHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 拖动
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            setBackgroundColor(Color.TRANSPARENT);
            textPaint.setColor(textColor);
            strokePaint.setColor(textColor);

            if (touchListener != null) {
                touchListener.onTouchUp();
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 按下
            touching = true;
            setBackgroundColor(pressBgColor);

            if (touchListener != null) {
                touchListener.onTouchDown();
            }
        }

        if (touching && indexTitles != null && touchListener != null){
            // Uses integer math to center the block of slots. Example: height 600, itemHeight 20
            // and 4 titles give beginY 260. A touch at y 305 gives (305-260)/20 = 2, which is "B"
            // with the default titles. Results outside the list are clamped to its first or last
            // index.
            float beginY = (getHeight() - itemHeight*indexTitles.length)/2;
            int index = (int)((event.getY() - beginY) / itemHeight);
            if (index<=0) {
                index = 0;
            } else if (index>=indexTitles.length) {
                index = indexTitles.length - 1;
            }
            if(indexTitles.length > 0) {
                touchListener.onIndexSelected(index, indexTitles[index]);
            }
            selectedIndex = index;
        }

        invalidate();

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(indexTitles == null || indexTitles.length == 0) {
            return;
        }

        computeItemHeight();

        int height = getHeight();
        int width = getWidth();
        int count = indexTitles.length;
        // Baseline of the first title: the centered block's top plus 2/3 of a slot, in integer
        // math. Example: height 600, itemHeight 20 and 4 titles give 260 + 13 = 273.
        // helfItemOffset is 20/4 = 5.
        float beginY = (height - itemHeight*count) / 2  + itemHeight*2/3;
        float helfItemOffset = itemHeight / 4 ;

        for(int i = 0; i < count; i++) {
            tempBounds.left = width / 2 - itemHeight/2;
            tempBounds.top = (int)(itemHeight*i + beginY - itemHeight + helfItemOffset);
            tempBounds.right = width / 2 + itemHeight/2;
            tempBounds.bottom = (int)(itemHeight*i + beginY +  helfItemOffset);

            if("%".equals(indexTitles[i])){
                // 用圆和线段绘制
                float radius = itemHeight / 4;
                Paint pt = strokePaint;
                canvas.drawCircle(width /2, itemHeight*i + beginY - 2*radius, radius, pt);
                canvas.drawLine(width /2 + (radius / 2), itemHeight*i + beginY - radius , width /2 +radius,  beginY + itemHeight*i, pt);
            } else {
                // Each title is drawn centered horizontally on the slot's baseline, itemHeight*i +
                // beginY.
                canvas.drawText(indexTitles[i], width / 2, itemHeight*i + beginY, textPaint);
            }
        }
    }
}
