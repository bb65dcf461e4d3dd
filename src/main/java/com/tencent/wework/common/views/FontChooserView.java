/*
 * Draws a four-step horizontal picker: a grey track with four ticks, a slider bitmap on the
 * selected tick, and four labels above the ticks. It reports the chosen step (0 to 3) to an
 * OnChangeListener. onLayout computes the four slot boxes from the view size and the bitmap size
 * and puts the slider on sliderIndex, and onDraw paints from those cached positions. onTouchEvent
 * either drags the slider (when the press starts on it), updating the selection over ticks and
 * snapping on release, or treats a short tap as a pick of the slot under the finger.
 */
package com.tencent.wework.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.android.support.view.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

public class FontChooserView extends View {
    /**
     * Shared by all instances; the SoftReference lets the decoded bitmap be reclaimed under memory
     * pressure, and loadBitmap decodes it again when that has happened.
     */
    private static SoftReference<Bitmap> sliderBitmapCache = null;

    /**
     * Bounding box, in view pixels, that the slider bitmap fills when resting on one tick; left
     * and top double as the slider's draw position.
     */
    static class Slot {
        public int left = 0;
        public int top = 0;
        public int right = 0;
        public int bottom = 0;
    }

    /**
     * Rebuilt with exactly four slots in onLayout; the touch methods index 0 to 3 into it, so they
     * rely on a layout having run.
     */
    private List<Slot> slots = new ArrayList<>(4);
    private int leftMargin = 0;
    private int topOffset = 0;
    private int centerY = 0;
    private int interval = 0;
    /**
     * Touch-down point, used for the slider hit test and the tap tolerance; during a drag lastX
     * follows the finger so each move adds only its own delta.
     */
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    /**
     * selectedIndex is the slot currently shown; sliderIndex keeps the choice across layouts,
     * because onLayout copies it back into selectedIndex.
     */
    private int selectedIndex = 0;
    /**
     * Top-left corner where the slider bitmap is drawn; after layout only sliderX changes, sliderY
     * stays on the track.
     */
    private int sliderX = 0;
    private int sliderY = 0;
    private int sliderIndex = 0;
    private OnChangeListener onChangeListener = null;
    /**
     * dragging is set when the press lands on the slider, clickPending when it lands elsewhere, so
     * ACTION_UP can tell a drag from a tap.
     */
    private boolean dragging = false;
    private boolean clickPending = false;

    public FontChooserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FontChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontChooserView(Context context) {
        super(context);
    }

    @SuppressLint({"DrawAllocation"})
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        loadBitmap();

        // Slots are rebuilt on every layout pass, so a size change moves the ticks and the slider
        // with them.
        slots.clear();
        // Clickable, so that super.onTouchEvent keeps the gesture for a press that misses the
        // slider and the later ACTION_UP still arrives here as a tap.
        setClickable(true);

        leftMargin = AppUtils.dip2px(50.0f);
        topOffset = AppUtils.dip2px(10.0f);

        final int width = getWidth();
        final int height = getHeight();

        // The track runs at this y; topOffset pushes it below the vertical middle, leaving room
        // for the labels above.
        centerY = topOffset + (height /2);

        // Example: a 1000 px wide view where leftMargin comes out at 100 px gives interval (1000 -
        // 200) / 3 = 266, so tick centres sit at 100, 366, 632 and 898; a 40 px wide bitmap makes
        // slot 0 span 80 to 120.
        interval = (width - leftMargin - leftMargin)/3;

        final Bitmap bitmap = sliderBitmapCache.get();

        for (int i = 0; i < 4; ++i) {
            final Slot slot = new Slot();
            slot.left = leftMargin + interval * i - bitmap.getWidth() /2;
            slot.top = centerY - bitmap.getHeight() / 2;
            slot.right = leftMargin + interval * i + bitmap.getWidth() /2;
            slot.bottom= centerY + bitmap.getHeight() / 2;
            slots.add(slot);
        }

        // Applies the index last given to setSliderIndex (0 by default); it must be 0 to 3, or the
        // get() calls below throw.
        selectedIndex = sliderIndex;

        sliderX = slots.get(selectedIndex).left;
        sliderY = slots.get(selectedIndex).top;
        invalidate();
    }

    /**
     * Decodes the slider image into the shared cache the first time, and again whenever the soft
     * reference has been cleared.
     */
    private void loadBitmap() {
        if (sliderBitmapCache == null || sliderBitmapCache.get() == null) {
            Resources res = getResources();
            sliderBitmapCache = new SoftReference<>(BitmapFactory.decodeResource(res, R.drawable.font_chooser_slider));
        }
    }

    @SuppressLint({"DrawAllocation"})
    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception while drawing is caught and dropped, so the frame keeps whatever had been
        // drawn before it.
        try {
            super.onDraw(canvas);

            // Loaded again because the soft reference may have been cleared since layout.
            loadBitmap();

            final Paint linePaint = new Paint();
            linePaint.setARGB(255, 152, 152, 152);
            linePaint.setStrokeWidth(2.0f);

            final int width = getWidth();
            final int lineHeight = AppUtils.dip2px(5.0f);

            // The track spans from the first tick to the last, since the two margins plus three
            // intervals fill the width, up to integer rounding.
            canvas.drawLine(leftMargin, centerY, width - leftMargin, centerY, linePaint);

            for (int i = 0; i< 4; ++i) {
                canvas.drawLine(leftMargin + interval * i, centerY - lineHeight, leftMargin + interval * i, centerY + lineHeight, linePaint);
            }

            final Bitmap bitmap = sliderBitmapCache.get();
            canvas.drawBitmap(bitmap, sliderX, sliderY, null);

            final String sizeSmall = getResources().getString(R.string.webview_font_chooser_small);
            final String sizeStandar = getResources().getString(R.string.webview_font_chooser_standar);
            final String sizeBig = getResources().getString(R.string.webview_font_chooser_big);
            final String sizeBigger = getResources().getString(R.string.webview_font_chooser_bigger);

            // one paint for all labels; color and anti-alias are set once
            final Paint textPain = new Paint();

            {
                // Each label is centred on its tick by subtracting half its measured width, and
                // its baseline sits measureTextHeight(size) plus a third of the bitmap height
                // above the track; a 6 px result and a 60 px bitmap put it 26 px above centerY.
                final int textSize = getResources().getDimensionPixelSize(R.dimen.font_chooser_small_text_size);
                textPain.setTextSize(textSize);
                final int textWidth = (int)textPain.measureText(sizeSmall);
                final int textHeight = measureTextHeight(textSize);
                textPain.setColor(getResources().getColor(R.color.web_view_font_chooser_font_color));
                textPain.setAntiAlias(true);
                canvas.drawText(sizeSmall, leftMargin - textWidth/2,
                        centerY - textHeight - (bitmap.getHeight()/3),
                        textPain);
            }

            {
                // Same placement as the first label, one interval to the right, in its own text
                // size.
                final int textSize = getResources().getDimensionPixelSize(R.dimen.font_chooser_standar_text_size);
                textPain.setTextSize(textSize);
                final int textWidth = (int)textPain.measureText(sizeStandar);
                final int textHeight = measureTextHeight(textSize);
                canvas.drawText(sizeStandar, leftMargin + interval * 1 - textWidth/2,
                        centerY - textHeight - (bitmap.getHeight()/3),
                        textPain);
            }

            {
                final int textSize = getResources().getDimensionPixelSize(R.dimen.font_chooser_big_text_size);

                textPain.setTextSize(textSize);
                final int textWidth = (int)textPain.measureText(sizeBig);
                final int textHeight = measureTextHeight(textSize);
                canvas.drawText(sizeBig, leftMargin + interval * 2 - textWidth/2,
                        centerY - textHeight - (bitmap.getHeight()/3),
                        textPain);
            }

            {
                final int textSize = getResources().getDimensionPixelSize(R.dimen.font_chooser_bigger_text_size);
                textPain.setTextSize(textSize);
                final int textWidth = (int)textPain.measureText(sizeBigger);
                final int textHeight = measureTextHeight(textSize);
                canvas.drawText(sizeBigger, leftMargin + interval * 3 - textWidth/2,
                        centerY - textHeight - (bitmap.getHeight()/3),
                        textPain);
            }

        } catch (Throwable t) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event it handles itself, keeping the gesture; presses off the
        // slider fall through to View's own handling instead.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                lastY = event.getY();
                // Tested against the box of the selected slot, so a press starts a drag only when
                // it lands on the slider where it rests.
                if (isTouchOnSlider()) {
                    dragging = true;
                } else {
                    clickPending = true;
                    return super.onTouchEvent(event);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (dragging) {
                    final float x = event.getX();
                    final float y = event.getY();
                    // Only horizontal movement moves the slider; the y change is recorded but not
                    // applied.
                    sliderX += (int)(x -lastX);
                    lastX = x;
                    lastY = y;

                    clampSliderWhileDragging();

                    invalidate();
                } else {
                    return super.onTouchEvent(event);
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    snapToNearestSlot();

                    invalidate();
                    dragging = false;
                } else if (clickPending) {
                    final float x = event.getX();
                    final float y = event.getY();

                    // A tap counts only if the finger ended within 10 px of the down point on both
                    // axes; the slot is then picked by x alone.
                    if (Math.abs(x - lastX) <= 10 && Math.abs(y - lastY) <= 10) {
                        selectSlotAt(x, y);
                    }
                    // Cleared and redrawn even when the tap moved too far and nothing was chosen.
                    clickPending = false;
                    invalidate();
                } else {
                    return super.onTouchEvent(event);
                }
                break;
            }
        }

        return true;
    }

    /**
     * Bounds are inclusive on all four sides and use the down point stored in lastX and lastY.
     */
    private boolean isTouchOnSlider() {
        final Slot slot = slots.get(selectedIndex);
        return (lastX >= slot.left && lastX <= slot.right) && (lastY >= slot.top && lastY <= slot.bottom);
    }

    /**
     * Keeps the dragged slider's left edge between slot 0 and slot 3. In between, whenever that
     * edge lies within 5 px of a slot's box, the slot becomes current and the listener fires,
     * which can happen on each move event over a tick, not only on release.
     */
    private void clampSliderWhileDragging() {
        final Slot slotFirst = slots.get(0);
        final Slot slotLast = slots.get(3);

        if (sliderX <= slotFirst.left) {
            sliderX = slotFirst.left;
        } else if (sliderX >= slotLast.left) {
            sliderX = slotLast.left;
        } else {
            for (int i = 0; i < 4; ++i) {
                final Slot slot = slots.get(i);
                if (sliderX >= (slot.left - 5) && sliderX <= (slot.right + 5)) {
                    selectedIndex = i;

                    sliderIndex = selectedIndex;

                    if (onChangeListener != null) {
                        onChangeListener.onSlotSelected(selectedIndex);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Picks the first slot whose box, widened by 5 px on each side, contains x, and moves the
     * slider there; with slot 0 spanning 80 to 120, any x from 75 to 125 selects it. If x falls
     * between slots, nothing changes.
     */
    private void selectSlotAt(float x, float y) {
        for (int i = 0; i < 4; ++i) {
            final Slot slot = slots.get(i);
            if (x >= (slot.left - 5) && x <= (slot.right + 5)) {
                selectedIndex = i;

                sliderIndex = selectedIndex;
                sliderX = slot.left;

                if (onChangeListener != null) {
                    onChangeListener.onSlotSelected(selectedIndex);
                }
                break;
            }
        }
    }

    /**
     * Snaps each neighbouring pair to the nearer slot: an edge within half an interval right of a
     * slot goes to it, within half an interval left of the next goes there. With slot lefts 80,
     * 346, 612, 878 and half-interval 133, 200 snaps to slot 0 and 220 (in 213 to 346) to slot 1.
     */
    private void snapToNearestSlot() {
        for (int i = 0; i < 3; ++i) {
            final Slot slotLeft = slots.get(i);
            final Slot slotRight = slots.get(i + 1);

            if (sliderX <= (slotLeft.left + interval / 2) && sliderX >= slotLeft.left) {
                selectedIndex = i;
                sliderX = slotLeft.left;
                break;
            } else if (sliderX >= (slotRight.left - interval /2) && sliderX <= slotRight.left) {
                selectedIndex = i + 1;
                sliderX = slotRight.left;
                break;
            }
        }

        // The listener is told on every release, even when the slot did not change.
        sliderIndex = selectedIndex;

        if (onChangeListener != null) {
            onChangeListener.onSlotSelected(selectedIndex);
        }
    }

    /**
     * Returns the ceiling of FontMetrics.bottom, the furthest extent below the baseline at this
     * size, rather than the full line height.
     */
    private int measureTextHeight(int fontSize) {
        final Paint tmpTextPain = new Paint();
        tmpTextPain.setTextSize(fontSize);
        tmpTextPain.setAntiAlias(true);
        final Paint.FontMetrics fm = tmpTextPain.getFontMetrics();
        return (int) Math.ceil(fm.bottom);
    }

    public static interface OnChangeListener {
        public void onSlotSelected(int slotIndex);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Only stores the index; nothing moves until the next onLayout applies it. Valid values are 0
     * to 3.
     */
    public void setSliderIndex(int index) {
        sliderIndex = index;
    }
}
