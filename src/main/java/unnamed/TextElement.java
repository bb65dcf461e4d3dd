/*
 * A text shape for a drawing canvas that draws wrapped text in two passes (an outline, then a
 * fill) inside a padded box rotated about its centre. Touches drag the box, resize it from the
 * bottom-right handle, or open the editor on a second tap. Editing happens in the one shared
 * on-screen EditText, CanvasTools.textEditor, which this element owns while the editor's tag is
 * set to it. Canvas drawing is switched off while the editor is open, and onReset copies the text
 * back. updateLayout is the single place that rebuilds the DynamicLayout, refits the rect and
 * derives the text size and border width. All persistent values live in the TextState held in
 * data, and saveState snapshots it after each committed change.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout.LayoutParams;

import com.tencent.pb.paintpad.PaintPadEditText;
import com.tencent.pb.paintpad.config.Config;

/**
 * Coordinates in TextState are canvas coordinates multiplied by zoomFactor; the editor works in
 * screen pixels, which are those values multiplied further by scaleFactor.
 */
public class TextElement extends BaseShape {

    /**
     * Copied from the editor's paint so canvas glyphs match the editor's. draw switches it between
     * STROKE and FILL, and the layout measures with it, so its text size must be set before any
     * measuring.
     */
    private TextPaint textPaint;

    /**
     * False while the editor shows this text, so the canvas neither draws it underneath nor
     * reports hits on it.
     */
    private boolean drawEnabled = true;
    /**
     * Scratch matrix and point buffer shared by the hit tests, editor placement and keyboard
     * handling; only entries 0 and 1 are used.
     */
    Matrix matrix = new Matrix();
    float[] mMappedPoint = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    /**
     * Degrees, applied about the rect centre when drawing and undone before hit testing; update()
     * resets it to the negated default.
     */
    private float rotation = -CanvasTools.defaultRotation;
    private boolean multiTouch = false;
    /**
     * Tap timing, with -1 meaning unset. A first tap's down stores its time in downTime and its up
     * moves it to lastDownTime. A second down within 1000 ms keeps it, and that second up opens
     * the editor if it comes at most 1000 ms after the first down.
     */
    private long lastDownTime = -1;
    private long downTime = -1;
    /**
     * Last value passed to onScaleChanged; zero is handled as the keyboard being hidden.
     */
    private int keyboardHeight = 0;
    /**
     * Set once a scale gesture moves more than 10 px; cleared on up, reset and editor open.
     */
    private boolean changed = false;
    /**
     * Null until updateLayout first succeeds; draw and onScale do nothing without it, and
     * showEditor treats null as new text.
     */
    public DynamicLayout textLayout;
    /**
     * Taken from the editor's layout while editing, so canvas wrapping matches what the user
     * typed.
     */
    private Alignment alignment = Alignment.ALIGN_NORMAL;
    private float spacingMultiplier = 1.0F;
    private float spacingAdd = 0.0F;
    /**
     * Static because they animate the one shared editor; they are reused with new values rather
     * than recreated.
     */
    private static ObjectAnimator heightAnimator;
    private static ObjectAnimator translationAnimator;

    @Override
    public ShapeState getData() {
        return getTextState();
    }

    public TextElement() {
        // setData must come before the text size is read, and saveState records this blank initial
        // state.
        textPaint = new TextPaint(CanvasTools.textEditor.getPaint());
        setData(new TextState());
        textPaint.setTextSize(getScaledTextSize());
        textPaint.setStyle(Style.FILL);
        saveState();
    }

    /**
     * For flag 16 with a reported change, rebuilds the layout from the current top-left. If the
     * border width also changed, the width is first refitted to the widest line plus padding; the
     * paint size is set before that, because measuring reads textPaint.
     */
    @Override
    public boolean applyDefaults(int flag) {
        float lastBorderWidth = getTextState().borderWidth;
        boolean changed = super.applyDefaults(flag);
        if (changed && flag == 16) {
            RectF newRect = new RectF(getTextState().rect);
            if (lastBorderWidth != getTextState().borderWidth && this.textLayout != null) {
                textPaint.setTextSize(getTextState().textSize * CanvasTools.zoomFactor);
                newRect.right = newRect.left + getMaxLineWidth(this.textLayout) + getHorizontalPadding() * CanvasTools.zoomFactor;
            }
            updateLayout(getTextState().textSize, newRect);
        }
        return changed;
    }

    /**
     * Measures each line from its start to its visible end, which leaves out trailing whitespace,
     * using textPaint's current size. Returns 0 for a null layout.
     */
    private float getMaxLineWidth(Layout layout) {
        float maxWidth = 0.0F;
        if (layout != null) {
            for (int i = 0; i < layout.getLineCount(); i++) {

                float w = Layout.getDesiredWidth(getTextState().mText, layout.getLineStart(i), layout.getLineVisibleEnd(i), this.textPaint);


                if (maxWidth < w) {
                    maxWidth = w;
                }
            }
        }
        return maxWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        // isVisible also requires non-empty text, so empty elements draw nothing.
        if (getTextState().isVisible() && drawEnabled && this.textLayout != null) {
            canvas.save();
            canvas.rotate(this.rotation, getTextState().rect.centerX(), getTextState().rect.centerY());
            // Shifts by half the padding so text sits centred in a box that is one full padding
            // wider and taller than the text.
            canvas.translate(getTextState().originX + (getHorizontalPadding() / 2.0F) * CanvasTools.zoomFactor, getTextState().originY + (getVerticalPadding() / 2.0F) * CanvasTools.zoomFactor);


            // The layout holds this same paint, so restyling it restyles the layout. This pass
            // strokes the glyphs at a fifth of the text size in fillColor, e.g. a 40 px size gives
            // an 8 px outline.
            this.textPaint.setStyle(Style.STROKE);
            this.textPaint.setStrokeJoin(Join.ROUND);
            this.textPaint.setStrokeCap(Cap.ROUND);
            this.textPaint.setStrokeWidth(getScaledTextSize() / 5.0F);
            this.textPaint.setTextSize(getScaledTextSize());
            this.textPaint.setColor(getTextState().fillColor);

            textLayout.draw(canvas);

            // The fill pass in the text colour covers the inner half of the stroke, leaving an
            // outline; FILL is left set for later measuring.
            this.textPaint.setStyle(Style.FILL);
            this.textPaint.setColor(getTextState().color);
            this.textLayout.draw(canvas);
            canvas.restore();



            // The frame uses the unpadded rect in the rotated frame, and the handle sits at the
            // bottom-right corner that onPointerEvent tests for scaling.
            if (isSelected) {
                RectF rect = new RectF(this.data.rect);

                canvas.save();
                canvas.rotate(this.rotation, getTextState().rect.centerX(), getTextState().rect.centerY());
                canvas.drawRect(rect, CanvasTools.getSelectionPaint());
                HandleDrawer.drawHandle(canvas, rect.right, rect.bottom, getHandleSize());
                canvas.restore();
            }
        }
    }

    /**
     * Rotates the touch point back by the element's rotation about the rect centre, so the base
     * class can test it against the axis-aligned rect.
     */
    @Override
    public boolean hitAny(float x, float y) {
        if (!getTextState().isVisible() || !drawEnabled) {
            return false;
        }
        this.mMappedPoint[0] = x;
        this.mMappedPoint[1] = y;
        this.matrix.reset();
        this.matrix.postRotate(-this.rotation, getTextState().rect.centerX(), getTextState().rect.centerY());
        this.matrix.mapPoints(this.mMappedPoint);
        return super.hitAny(this.mMappedPoint[0], this.mMappedPoint[1]);
    }

    /**
     * Same inverse rotation, followed by a plain containment test on the unrotated rect.
     */
    @Override
    public boolean hitTest(float x, float y) {
        if (!getTextState().isVisible() || !drawEnabled) {
            return false;
        }
        this.mMappedPoint[0] = x;
        this.mMappedPoint[1] = y;
        this.matrix.reset();
        this.matrix.postRotate(-this.rotation, getTextState().rect.centerX(), getTextState().rect.centerY());
        this.matrix.mapPoints(this.mMappedPoint);
        return new RectF(getTextState().rect).contains(this.mMappedPoint[0], this.mMappedPoint[1]);
    }


    /**
     * touchMode -1 means down but not yet moved, 1 dragging, 3 scaling and 0 a finished tap. Every
     * event is consumed.
     */
    @Override
    public boolean onPointerEvent(MotionEvent event) {

        // A second pointer clears tap timing, and the whole gesture counts as multi-touch until
        // the next single-pointer down.
        if (event.getPointerCount() > 1) {
            this.downTime = -1;
            this.lastDownTime = -1;
            this.multiTouch = true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isSelected) {
                    this.downTime = -1;
                    this.lastDownTime = -1;
                }
                // Starts a new tap window unless one from a down less than 1000 ms ago is still
                // open.
                if (this.downTime < 0 || SystemClock.uptimeMillis() - this.lastDownTime > 1000) {
                    this.lastDownTime = -1;
                    this.downTime = SystemClock.uptimeMillis();
                }
                if (event.getPointerCount() > 1) {
                    this.downTime = -1;
                    this.lastDownTime = -1;
                } else {
                    this.multiTouch = false;
                    Log.i("Element", new StringBuilder().append("onControlTouchEvent ").append(this.lastDownTime).append(",").append(this.downTime).toString());
                    // offsetX/Y keep the down point for the 10 px slop; mLastX/Y are the base for
                    // drag deltas.
                    offsetX = mLastX = event.getX();
                    offsetY = mLastY = event.getY();
                    float x = event.getX();
                    float y = event.getY();
                    PointF rotatePoint = new PointF(x, y);
                    // Converts degrees to radians and rotates the opposite way, so the handle test
                    // is axis-aligned.
                    GeometryUtils.rotatePoint(rotatePoint, -((float) ((((double) this.rotation) * Math.PI) / 180.0d)),
                            getTextState().rect.centerX(), getTextState().rect.centerY());
                    // touching near the bottom-right handle starts scaling
                    if (GeometryUtils.isNearPoint(rotatePoint.x, rotatePoint.y, this.data.rect.right, this.data.rect.bottom, getHandleSize() + 25.0f)) {
                        // At down the pointer has not moved beyond the slop, so this onScale call
                        // changes nothing yet.
                        touchMode = 3;
                        onScale(event);
                        break;
                    }
                    touchMode = -1;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.multiTouch) {
                    this.downTime = -1;
                    this.lastDownTime = -1;
                } else {
                    // An unmoved touch ends as mode 0, so onTouchUp does not save state for it.
                    if (touchMode == -1) {
                        touchMode = 0;
                    }
                    if (this.lastDownTime > 0) {
                        this.downTime = -1;
                    }
                    // On a first tap lastDownTime is -1, so the gap here is the uptime plus one.
                    if (isSelected && SystemClock.uptimeMillis() - this.lastDownTime <= 1000) {
                        showEditor(event);
                    }
                    // Carries this down's time into the next gesture; after a second tap downTime
                    // is -1, so the cycle restarts.
                    this.lastDownTime = this.downTime;
                    onTouchUp(event);
                    touchMode = -1;
                    Log.i("Element", new StringBuilder().append("onControlTouchEvent out ").append(this.lastDownTime).append(",").append(this.downTime).toString());
                    break;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!this.multiTouch) {
                    switch (touchMode) {
                        case -1:
                        case 1:
                            // Moving past 10 px on either axis turns the touch into a drag and
                            // cancels tap detection, so a drag never opens the editor.
                            if (Math.abs(event.getX() - offsetX) > 10.0f || Math.abs(event.getY() - offsetY) > 10.0f) {
                                touchMode = 1;
                                this.downTime = -1;
                                this.lastDownTime = -1;
                            }
                            if (touchMode == 1) {
                                onDrag(event);
                                // Updated after onDrag because onDrag moves by the delta from the
                                // previous position.
                                mLastX = event.getX();
                                mLastY = event.getY();
                                break;
                            }
                            break;
                        case 3:
                            onScale(event);
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel clears tap timing and ends any drag or scale as an up would.
                this.downTime = -1;
                this.lastDownTime = -1;
                if (!this.multiTouch) {
                    onTouchUp(event);
                    touchMode = -1;
                }
                break;

        }
        return true;
    }

    /**
     * Handles only action 1 (up). With the editor hidden, a new element takes the tap point as its
     * origin and opens the editor; with it showing, the tap commits via onReset.
     */
    @Override
    public boolean onTouchEvent2(MotionEvent event) {
        switch (event.getAction()) {
            case 1:
                if (CanvasTools.textEditor.getVisibility() != View.VISIBLE) {
                    if (!isCreated()) {
                        getTextState().originX = event.getX();
                        getTextState().originY = event.getY();
                    }
                    showEditor(event);
                    break;
                } else {
                    onReset();
                    break;
                }
        }
        return true;
    }

    /**
     * Maps the origin through the base matrix and rotation into screen coordinates, then places
     * the shared editor there, styles it like the drawn text, sizes it and marks it as owned. It
     * schedules the keyboard and a replayed tap, then hides the canvas copy.
     */
    private void showEditor(final MotionEvent event) {
        this.mMappedPoint[0] = getTextState().originX;
        this.mMappedPoint[1] = getTextState().originY;
        this.matrix.reset();
        this.matrix.postConcat(CanvasTools.baseMatrix);
        this.matrix.postRotate(this.rotation, getTextState().rect.centerX(), getTextState().rect.centerY());
        this.matrix.mapPoints(this.mMappedPoint);
        final EditText editor = CanvasTools.textEditor;
        ((LayoutParams) CanvasTools.textEditor.getLayoutParams()).topMargin = Math.round(anchorLeft + this.mMappedPoint[1]);
        ((LayoutParams) CanvasTools.textEditor.getLayoutParams()).leftMargin = Math.round(anchorTop + this.mMappedPoint[0]);
        CanvasTools.textEditor.setVisibility(View.VISIBLE);
        CanvasTools.textEditor.setTextColor(getTextState().color);
        // Screen size equals textSize times scaleFactor times zoomFactor, e.g. 20 × 1.5 × 2 = 60
        // px.
        CanvasTools.textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getTextSize() * CanvasTools.scaleFactor) * CanvasTools.zoomFactor);
        CanvasTools.textEditor.setText(getTextState().mText);
        // Each side gets half the padding, mirroring the half-padding offset in draw.
        CanvasTools.textEditor.setPadding(
                Math.round((getHorizontalPadding() * CanvasTools.scaleFactor) * CanvasTools.zoomFactor / 2.0f),
                Math.round((getVerticalPadding() * CanvasTools.scaleFactor) * CanvasTools.zoomFactor / 2.0f),
                Math.round((getHorizontalPadding() * CanvasTools.scaleFactor) * CanvasTools.zoomFactor / 2.0f),
                Math.round((getVerticalPadding() * CanvasTools.scaleFactor) * CanvasTools.zoomFactor / 2.0f));
        CanvasTools.textEditor.requestLayout();
        CanvasTools.textEditor.invalidate();
        // The tag marks ownership; updateLayout, onScaleChanged and onReset act on the editor only
        // while it is this.
        CanvasTools.textEditor.setTag(this);
        ((PaintPadEditText) CanvasTools.textEditor).setStrokeColor(getTextState().fillColor);
        // Stops a running height animation from an earlier open before sizing the editor again.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        if (this.textLayout != null) {
            CanvasTools.textEditor.setMinWidth(0);
            // Starts at the rect's inner width in screen pixels and adds 1 px per try, for up to
            // round(screen text size) tries. At size 20, scale 1.5 and zoom 2 that is 60 tries;
            // without a match the width ends 60 px wider.
            if (this.textLayout.getLineCount() > 1) {

                // widen until the editor wraps lines the same way as the drawn layout
                TextPaint measurePaint = new TextPaint();
                measurePaint.setTextSize(getTextSize());
                float maxWidth = getTextState().rect.width() * CanvasTools.scaleFactor - ((getHorizontalPadding() * CanvasTools.scaleFactor) * CanvasTools.zoomFactor);
                int testWidthCount = Math.round((getTextSize() * CanvasTools.scaleFactor) * CanvasTools.zoomFactor);

                while (testWidthCount > 0) {
                    Log.i("TextElement", new StringBuilder().append("onFocus ").append(maxWidth).toString());
                    if (sameLines(new DynamicLayout(getTextState().mText, measurePaint, Math.round(maxWidth), this.alignment, this.spacingMultiplier, this.spacingAdd, true), this.textLayout)) {
                        Log.i("TextElement", new StringBuilder().append("onFocus ok").append(maxWidth).toString());
                        break;

                    }
                    maxWidth += 1.0f;
                    testWidthCount--;

                }

                // The max width is the matching text width plus the full horizontal padding, so
                // the editor wraps where the canvas did.
                CanvasTools.textEditor.setMaxWidth(Math.round(((getHorizontalPadding() * CanvasTools.scaleFactor) * CanvasTools.zoomFactor) + maxWidth));

            } else {


                // One line: the editor may grow to the right anchor, but never below the current
                // rect width plus 1 px.
                CanvasTools.textEditor.setMaxWidth(Math.max(Math.round(((float) this.anchorRight) - this.mMappedPoint[0]),
                        Math.round((getTextState().rect.width() * CanvasTools.scaleFactor) + 1.0f)));

            }
            // Kept hidden until the replayed tap places the cursor.
            CanvasTools.textEditor.setCursorVisible(false);
        } else {


            // New text: at least 80 dp wide, and at most the room left to the right anchor.
            CanvasTools.textEditor.setMinWidth(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80.0f, Resources.getSystem().getDisplayMetrics())));
            CanvasTools.textEditor.setMaxWidth(Math.round(((float) this.anchorRight) - this.mMappedPoint[0]));
            // Only when two font heights fit above anchorBottom: grows the editor from two thirds
            // of its height to full over 100 ms, and after 200 ms allows any number of lines.
            if (((float) ((LayoutParams) CanvasTools.textEditor.getLayoutParams()).topMargin) + (getScaledFontSize() * 2.0f) < ((float) this.anchorBottom)) {
                if (heightAnimator == null) {
                    heightAnimator = ObjectAnimator.ofInt(CanvasTools.textEditor, "height",
                            new int[]{(CanvasTools.textEditor.getHeight() * 2) / 3, CanvasTools.textEditor.getHeight()});
                } else {
                    heightAnimator.setIntValues(new int[]{(CanvasTools.textEditor.getHeight() * 2) / 3, CanvasTools.textEditor.getHeight()});
                }
                heightAnimator.setDuration(100);
                heightAnimator.start();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editor.setMinLines(1);
                        editor.setMaxLines(Integer.MAX_VALUE);
                    }
                }, 200);
            }
        }
        // A copy is kept because the dispatched event may be recycled before the delayed task
        // runs; the copy is recycled there.
        final MotionEvent tapCopy = MotionEvent.obtain(event);
        // The delay lets the editor lay out and become visible before the keyboard and tap arrive.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) editor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT);


                // replay the tap on the editor so the cursor lands where the user touched
                if (TextElement.this.textLayout != null) {
                    TextElement.this.matrix.reset();
                    TextElement.this.matrix.postConcat(CanvasTools.baseMatrix);
                    // Moves the canvas-space tap into the editor's own coordinates.
                    TextElement.this.matrix.postTranslate((float) (TextElement.this.anchorTop - editor.getLeft()), (float) (TextElement.this.anchorLeft - editor.getTop()));
                    MotionEvent e = tapCopy;
                    e.transform(TextElement.this.matrix);
                    // A down and an up on the same copy act as a tap, placing the cursor at the
                    // touched character.
                    e.setAction(MotionEvent.ACTION_DOWN);
                    editor.onTouchEvent(e);
                    e.setAction(MotionEvent.ACTION_UP);
                    editor.onTouchEvent(e);
                    editor.setCursorVisible(true);
                    e.recycle();
                }
            }
        }, 100);
        this.drawEnabled = false;
        this.changed = false;
    }

    /**
     * True only when both layouts exist, have the same line count and break every line at the same
     * character offset.
     */
    private boolean sameLines(Layout l1, Layout l2) {
        boolean z = false;
        if (l1 == null || l2 == null || l1.getLineCount() != l2.getLineCount()) {
            return false;
        }
        for (int i = 0; i < l1.getLineCount(); i++) {
            if (l1.getLineEnd(i) != l2.getLineEnd(i)) {
                return z;
            }
        }
        z = true;
        return z;
    }

    private float getScaledFontSize() {
        return (getTextState().textSize * CanvasTools.scaleFactor) * CanvasTools.zoomFactor;
    }

    /**
     * newScale is stored as the keyboard height. The method acts only when that value changes and
     * the editor is owned by this element.
     */
    @Override
    public void onScaleChanged(int newScale) {
        Log.d("Element", new StringBuilder().append("handleWindowLayout ").append(this.keyboardHeight).append(" to ").append(newScale).toString());
        if (this.keyboardHeight != newScale) {
            this.keyboardHeight = newScale;
            if (CanvasTools.textEditor.getTag() == this) {
                float oldLineHeight;
                // Without a layout the editor height is estimated as two font sizes; otherwise the
                // layout height is converted to screen pixels.
                if (this.textLayout == null) {
                    oldLineHeight = getScaledFontSize() * 2.0f;
                } else {
                    oldLineHeight = (this.textLayout.getHeight() * CanvasTools.scaleFactor) * CanvasTools.zoomFactor;
                }
                // If the keyboard would cover the editor, the top margin is set to anchorBottom
                // minus keyboard minus height, and the editor slides up into place. E.g. 1800 −
                // 800 − 120 gives a 880 margin, animated from a 920 offset down to 0.
                if (newScale > 0 && ((float) ((LayoutParams) CanvasTools.textEditor.getLayoutParams()).topMargin) + oldLineHeight >= ((float) this.anchorBottom)) {
                    if (translationAnimator == null) {
                        translationAnimator = ObjectAnimator.ofFloat(CanvasTools.textEditor, "translationY",
                                new float[]{((float) newScale) + oldLineHeight,
                                        0.0f});
                    } else {
                        translationAnimator.cancel();
                        translationAnimator.setFloatValues(new float[]{((float) newScale) + oldLineHeight, 0.0f});
                    }
                    ((LayoutParams) CanvasTools.textEditor.getLayoutParams()).topMargin = (this.anchorBottom - newScale) - Math.round(oldLineHeight);
                    CanvasTools.textEditor.requestLayout();
                    translationAnimator.setDuration(100);
                    translationAnimator.start();
                }
                // Keyboard hidden: recomputes the top margin exactly as showEditor did and
                // restores it after 50 ms if it was moved.
                if (newScale == 0) {
                    if (translationAnimator != null) {
                        translationAnimator.cancel();
                    }
                    this.mMappedPoint[0] = getTextState().originX;
                    this.mMappedPoint[1] = getTextState().originY;
                    this.matrix.reset();
                    this.matrix.postConcat(CanvasTools.baseMatrix);
                    this.matrix.postRotate(this.rotation, getTextState().rect.centerX(), getTextState().rect.centerY());
                    this.matrix.mapPoints(this.mMappedPoint);
                    final int targetTopMargin = Math.round(anchorLeft + this.mMappedPoint[1]);
                    if (((LayoutParams) CanvasTools.textEditor.getLayoutParams()).topMargin != targetTopMargin) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CanvasTools.textEditor.setTranslationY(0.0F);
                                ((LayoutParams) CanvasTools.textEditor.getLayoutParams()).topMargin = targetTopMargin;
                                CanvasTools.textEditor.requestLayout();
                                CanvasTools.textEditor.invalidate();
                            }
                        }, 50);
                    }
                }
            }
        }
    }

    @Override
    public void onReset() {
        // Any non-empty editor text marks this element as created, whether or not it owns the
        // editor.
        if (CanvasTools.textEditor.getText().length() > 0) {
            getTextState().isCreated = true;
        }
        // The new rect starts at the origin with the editor's size divided by scaleFactor (screen
        // to canvas). update() then refits it to the text while the tag is still set, so line
        // breaks can be taken from the editor; saveState records the result.
        if (CanvasTools.textEditor.getTag() == this && !CanvasTools.textEditor.getText().toString().equals(getTextState().mText)) {
            getTextState().rect = new RectF(getTextState().originX, getTextState().originY,
                    getTextState().originX + (CanvasTools.textEditor.getWidth() / CanvasTools.scaleFactor),
                    getTextState().originY + (CanvasTools.textEditor.getHeight() / CanvasTools.scaleFactor));
            getTextState().mText = CanvasTools.textEditor.getText().toString();
            update();
            saveState();
        }
        // Clearing, hiding and untagging come after the commit because updateLayout reads the
        // editor's layout.
        CanvasTools.textEditor.setText("");
        CanvasTools.textEditor.setVisibility(View.INVISIBLE);
        final View editor = CanvasTools.textEditor;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) editor.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editor.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 50);
        CanvasTools.textEditor.setTag(null);
        this.changed = false;
        this.drawEnabled = true;
    }

    /**
     * Only drags (1) and scales (3) create an undo snapshot; taps do not.
     */
    protected void onTouchUp(MotionEvent event) {
        if (touchMode == 1 || touchMode == 3) {
            saveState();
        }
        this.changed = false;
    }

    /**
     * The bottom-right corner follows the pointer, and the text size is recomputed so the text
     * fills the new box.
     */
    protected void onScale(MotionEvent event) {
        if (this.textLayout != null) {
            if (Math.abs(event.getX() - offsetX) > 10.0f || Math.abs(event.getY() - offsetY) > 10.0f) {
                this.changed = true;
            }
            if (this.changed) {
                this.downTime = -1;
                this.lastDownTime = -1;
                RectF rect = new RectF(getTextState().rect);
                rect.right = event.getX();
                rect.bottom = event.getY();
                // Rejects corners that leave no room inside the padding.
                if (rect.right <= rect.left + (getHorizontalPadding() * CanvasTools.zoomFactor) ||
                        rect.bottom <= rect.top + (getVerticalPadding() * CanvasTools.zoomFactor)) {
                    Log.i("TextElement", new StringBuilder().append("onScale out of bound").toString());

                } else if (rect.width() < ((CanvasTools.zoomFactor * Config.TINY.textSize) / 3.0f) * ((float)
                        getTextState().mText.length()) / textLayout.getLineCount() || rect.height() < (CanvasTools.zoomFactor * Config.TINY.textSize / 3.0f) * textLayout.getLineCount()) {
                    Log.i("TextElement", new StringBuilder().append("onScale too small").toString());
                } else {
                    Log.w("TextElement", new StringBuilder().append("onScale  scale").append(Math.min(rect.width() / getTextState().rect.width(),
                            rect.height() / getTextState().rect.height())).toString());
                    // Takes each character as 8/5 of size squared: size = sqrt(5 × inner area / (8
                    // × characters)) / zoom. E.g. a 400 × 200 inner area, 50 characters and zoom 1
                    // give sqrt(1000) ≈ 31.6.
                    float textSize = ((float) Math.sqrt((double) (((5.0f * ((rect.width() - (getHorizontalPadding() * CanvasTools.zoomFactor)) * (rect.height() - (getVerticalPadding() * CanvasTools.zoomFactor)))) / ((float) getTextState().mText.length())) / 8.0f))) / CanvasTools.zoomFactor;
                    // Growing the box in both directions without a larger text size is ignored, so
                    // the box never grows past its text.
                    if (rect.right >= getTextState().rect.right && rect.bottom >= getTextState().rect.bottom && textSize <= getTextState().textSize) {
                        Log.w("TextElement", new StringBuilder().append("cannnot smaller").toString());
                        return;
                    }
                    // Layout failures are logged and the gesture continues.
                    try {
                        this.textPaint.setTextSize(CanvasTools.zoomFactor * textSize);
                        updateLayout(textSize, rect);
                    } catch (Throwable e) {
                        Log.w("TextElement", new StringBuilder().append("onScale  ").append(e.toString()).toString());
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the layout at textSize, refits destRect in place to the text plus padding, and
     * stores size, layout, rect and border width into the state. It always returns true.
     */
    private boolean updateLayout(float textSize, RectF destRect) {
        this.textPaint.setTextSize(CanvasTools.zoomFactor * textSize);
        this.textPaint.setColor(getTextState().color);
        // Inner width is the box width minus padding, plus 1 px, rounded.
        int destWidth = Math.round(destRect.width() - (getHorizontalPadding() * CanvasTools.zoomFactor) + 1.0f);
        if (CanvasTools.textEditor.getTag() == this) {
            this.alignment = CanvasTools.textEditor.getLayout().getAlignment();
            this.spacingMultiplier = CanvasTools.textEditor.getLayout().getSpacingMultiplier();
            this.spacingAdd = CanvasTools.textEditor.getLayout().getSpacingAdd();
            // While editing, the width is also capped at the first line's character count times
            // the scaled font size.
            destWidth = Math.min(destWidth, Math.round((((float) CanvasTools.textEditor.getLayout().getLineVisibleEnd(0)) * textSize) * CanvasTools.zoomFactor));
        }
        DynamicLayout newLayout = this.textLayout;
        // Up to round(zoom × textSize) tries. If that rounds to 0 the old layout, possibly null,
        // is kept while the rect stays as passed.
        int testWidthCount = Math.round(CanvasTools.zoomFactor * textSize);

        // widen until the line breaks match the editor's, or the attempts run out
        while (testWidthCount > 0) {
            testWidthCount--;
            try {


                newLayout = new DynamicLayout(getTextState().mText, this.textPaint, destWidth, this.alignment, this.spacingMultiplier, this.spacingAdd, true);
                // destRect is changed in place; update() passes the state's own rect, so it is
                // refitted directly.
                destRect.right = destRect.left + getMaxLineWidth(newLayout) + (getHorizontalPadding() * CanvasTools.zoomFactor);
                destRect.bottom = destRect.top + (((float) newLayout.getHeight()) + (getVerticalPadding() * CanvasTools.zoomFactor));
                // While editing an existing layout, line breaks must match the editor's; on a
                // mismatch the width grows by 1 px and the layout is rebuilt.
                if (this.textLayout != null && !sameLines(newLayout, CanvasTools.textEditor.getLayout()) && CanvasTools.textEditor.getTag() == this) {
                    Log.w("TextElement", new StringBuilder().append("update ").append(" line changed ").append(newLayout.getLineCount()).append(" to ").append(newLayout.getLineCount()).toString());
                    destWidth++;
                    continue;
                }


            } catch (Throwable e) {
                Log.w("TextElement", new StringBuilder().append("update ").append(" ").append(e.toString()).toString());
                destWidth++;
                continue;
            }
            break;
        }
        getTextState().textSize = textSize;
        this.textLayout = newLayout;
        getTextState().rect = destRect;
        // JUMBO is checked before BIG, so a size at or above both takes JUMBO's border; sizes
        // matching none of the four checks get NORMAL.
        if (textSize <= Config.TINY.textSize) {
            getTextState().borderWidth = Config.TINY.borderWidth;
        } else if (textSize <= Config.SMALL.textSize) {
            getTextState().borderWidth = Config.SMALL.borderWidth;
        } else if (textSize >= Config.JUMBO.textSize) {
            getTextState().borderWidth = Config.JUMBO.borderWidth;
        } else if (textSize >= Config.BIG.textSize) {
            getTextState().borderWidth = Config.BIG.borderWidth;
        } else {
            getTextState().borderWidth = Config.NORMAL.borderWidth;
        }
        return true;
    }

    /**
     * Total horizontal padding of 20 dp, half on each side; at density 2 that is 40 px.
     */
    private float getHorizontalPadding() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Total vertical padding of 8 dp, half above and half below.
     */
    private float getVerticalPadding() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Refits layout and rect to the stored size and text, and puts the rotation back to its
     * default.
     */
    @Override
    public void update() {
        updateLayout(getTextState().textSize, getTextState().rect);
        if (this.rotation != (-CanvasTools.defaultRotation)) {
            this.rotation = -CanvasTools.defaultRotation;
        }
    }

    /**
     * Shifts the rect and origin together by the pointer movement since the last event; the caller
     * updates mLastX/Y afterwards.
     */
    protected void onDrag(MotionEvent event) {
        this.mMappedPoint[0] = getTextState().originX;
        this.mMappedPoint[1] = getTextState().originY;
        getTextState().rect.offset(event.getX() - mLastX, event.getY() - mLastY);
        getTextState().originX += event.getX() - mLastX;
        getTextState().originY += event.getY() - mLastY;
        this.changed = false;
    }

    @Override
    public int getType() {
        return 6;
    }

    /**
     * The cast holds because the constructor installs a TextState.
     */
    protected TextState getTextState() {
        return (TextState) this.data;
    }

    /**
     * Returns the state's live rect, so changes to the result change the element.
     */
    @Override
    public RectF getBounds() {
        this.boundsRect = getTextState().rect;
        return this.boundsRect;
    }

    /**
     * Adds the text and the top-left origin it is drawn from; an element with empty text counts as
     * invisible.
     */
    class TextState extends ShapeState {
        float originX;
        float originY;
        String mText = "";

        @Override
        public boolean isVisible() {
            return super.isVisible() && !TextUtils.isEmpty(this.mText);
        }

        /**
         * Both copy paths go through cloneState, so undo snapshots carry the text fields too.
         */
        @Override
        protected ShapeState copyState() throws CloneNotSupportedException {
            return cloneState();
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return cloneState();
        }

        /**
         * Base fields first, then origin and text, with the text copied into a new string.
         */
        protected void copyTo(TextState destState) {
            super.copyFieldsTo(destState);
            destState.originX = this.originX;
            destState.originY = this.originY;
            destState.mText = new StringBuilder(this.mText).toString();
        }

        /**
         * The cast relies on the base copy returning a TextState instance.
         */
        protected TextState cloneState() throws CloneNotSupportedException {
            TextState newState = (TextState) super.copyState();
            copyTo(newState);
            return newState;
        }
    }
}
