/*
 * Models a straight line shape whose start and end points live in a LineState, and draws,
 * hit-tests and edits it from touch input. onTouchEvent2 handles the drag that first creates the
 * line. onPointerEvent edits an existing line: it drags either endpoint, translates the whole
 * line, or rotates it about its midpoint with two fingers. Each move step calls update, which
 * recomputes the rotation and hit rectangle that isInsideLine reads. saveState runs in the
 * constructor, at the end of every creation gesture, and after any edit gesture whose up position
 * differs from its down position.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public class LineElement extends BaseShape {

    private float length;
    private float downX;
    private float downY;
    /**
     * Endpoints bounding box in the frame produced by rotating about the end point by -rotation,
     * inflated by border width plus hit margin; only update writes it.
     */
    private RectF hitRect = new RectF();
    private RectF tempRect = new RectF();
    /**
     * Negated polar angle of the vector from end to start, recomputed by update and shared with
     * isInsideLine so both apply the same transform.
     */
    private float rotation = 0;
    /**
     * Angle of the two-finger vector at the previous event, used by computeAngleDelta to return
     * per-event increments.
     */
    private float lastAngle;

    @Override
    public ShapeState getData() {
        return getLineState();
    }

    /**
     * Saving right after setData means a state is stored before any gesture touches the line.
     */
    public LineElement() {
        super();
        setData(new LineState());
        saveState();
    }

    @Override
    public void draw(Canvas canvas) {
        if (getLineState().isVisible()) {
            // The selection pass below redraws the same segment on top, so the stroke stays
            // underneath the highlight.
            canvas.drawLine(getLineState().start.x, getLineState().start.y, getLineState().end.x, getLineState().end.y, CanvasTools.getStrokePaint(this));
            if (isSelected) {
                canvas.drawLine(getLineState().start.x, getLineState().start.y, getLineState().end.x, getLineState().end.y, CanvasTools.getSelectionPaint());
                HandleDrawer.drawHandle(canvas, getLineState().end.x, getLineState().end.y, getHandleSize());
                HandleDrawer.drawHandle(canvas, getLineState().start.x, getLineState().start.y, getHandleSize());
            }
        }

    }

    private boolean isInsideLine(float x, float y) {
        // Moves the touch point into the same rotated frame that update used for hitRect, so the
        // test matches the line's orientation rather than a screen-aligned box.
        PointF localPoint = GeometryUtils.rotatePoint(x, y, -rotation, getLineState().end.x, getLineState().end.y);
        return hitRect.contains(localPoint.x, localPoint.y);
    }

    @Override
    public boolean hitTest(float x, float y) {
        if (!getLineState().isVisible()) {
            return false;
        }
        return isInsideLine(x, y);
    }

    @Override
    public boolean hitAny(float x, float y) {
        // Unlike hitTest, this also accepts touches within the handle radius of either endpoint,
        // which can lie past the ends of hitRect.
        return getLineState().isVisible() && (isInsideLine(x, y) || isNearStart(x, y) || isNearEnd(x, y));
    }

    private boolean isNearStart(float ox, float oy) {
        return GeometryUtils.isWithinDistance(ox, oy, getLineState().start.x, getLineState().start.y, getHandleSize());
    }

    private boolean isNearEnd(float ox, float oy) {
        return GeometryUtils.isWithinDistance(ox, oy, getLineState().end.x, getLineState().end.y, getHandleSize());
    }

    @Override
    public boolean onTouchEvent2(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both endpoints collapse onto the first touch, so a zero-length line exists until
                // the first move.
                getLineState().start.x = getLineState().end.x = event.getX();
                getLineState().start.y = getLineState().end.y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                saveState();
                break;
            case MotionEvent.ACTION_MOVE:
                getLineState().end.x = event.getX();
                getLineState().end.y = event.getY();
                update();
                // The shape counts as created only once the end is more than 20 from the start; a
                // tap or tiny drag leaves isCreated false.
                getLineState().isCreated = !GeometryUtils.isWithinDistance(getLineState().end.x, getLineState().end.y, getLineState().start.x, getLineState().start.y, 20);
                break;
        }
        return super.onTouchEvent2(event);
    }

    @Override
    public boolean onPointerEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = mLastX = event.getX();
                downY = mLastY = event.getY();
                // The end point is checked first, so when both endpoints are within the handle
                // radius of the touch (a very short line) the end wins.
                if (isNearEnd(event.getX(), event.getY())) {
                    // 拖动终点
                    touchMode = 4;
                } else if (isNearStart(event.getX(), event.getY())) {
                    // 拖动起点
                    touchMode = 5;
                } else {
                    // 拖动平移
                    touchMode = 1;
                }
                break;

            case MotionEvent.ACTION_UP:
                // A release at the exact down position counts as a tap and skips saveState; any
                // other release saves.
                if (event.getX() == downX && event.getY() == downY) {

                } else {
                    saveState();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                switch (touchMode) {
                    case 1:

                        if (touchMode == 1) {
                            // Offsets are taken from the previous event, not from the down point,
                            // so each move adds only its own increment.
                            getLineState().start.offset(event.getX() - mLastX, event.getY() - mLastY);
                            getLineState().end.offset(event.getX() - mLastX, event.getY() - mLastY);
                            update();
                        }

                        break;
                    case 2:
                        if (event.getPointerCount() >= 2) {
                            // The midpoint is taken before either point moves, and both rotate
                            // about it, so the line keeps its length and centre.
                            float angle = computeAngleDelta(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                            float cx = (getLineState().end.x + getLineState().start.x) / 2;
                            float cy = (getLineState().end.y + getLineState().start.y) / 2;
                            GeometryUtils.rotatePointInPlace(getLineState().end, angle, cx, cy);
                            GeometryUtils.rotatePointInPlace(getLineState().start, angle, cx, cy);
                            update();
                        }
                        break;

                    case 5:
                        getLineState().start.x = event.getX();
                        getLineState().start.y = event.getY();
                        update();
                        break;
                    case 4:
                        getLineState().end.x = event.getX();
                        getLineState().end.y = event.getY();
                        update();

                        break;
                }
                // Updated for every mode, so switching back to translation never applies a stale
                // jump.
                mLastX = event.getX();
                mLastY = event.getY();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // 双指旋转
                touchMode = 2;
                // Mode 2 stays set after the second finger lifts, because pointer-up is not
                // handled; single-finger moves then do nothing until the next down.
                lastAngle = GeometryUtils.vectorAngle(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                break;
        }
        return true;
    }

    /**
     * Returns the previous angle minus the current one and stores the current one; e.g. lastAngle
     * 0.5 and new angle 0.7 gives -0.2 and leaves lastAngle at 0.7.
     */
    private float computeAngleDelta(float x1, float y1, float x2, float y2) {
        float angle = GeometryUtils.vectorAngle(x2 - x1, y2 - y1);
        float deltaAngle = lastAngle - angle;
        lastAngle = angle;
        return deltaAngle;
    }


    // 重新计算线段的旋转角度和用于命中检测的矩形
    @Override
    public void update() {
        length = GeometryUtils.distance(getLineState().start, getLineState().end);
        PointF firstPointer = GeometryUtils.copyPoint(getLineState().start);
        PointF secondPointer = GeometryUtils.copyPoint(getLineState().end);
        PointF temp = new PointF();
        temp.x = (firstPointer.x - secondPointer.x);
        temp.y = (firstPointer.y - secondPointer.y);
        PolarPoint polarPoint = PolarPoint.fromCartesian(temp.x, temp.y);
        rotation = -polarPoint.rotation;
        PointF start = new PointF(getLineState().start.x, getLineState().start.y);
        PointF end = new PointF(getLineState().end.x, getLineState().end.y);
        GeometryUtils.rotatePointInPlace(start, -rotation, getLineState().end.x, getLineState().end.y);
        GeometryUtils.rotatePointInPlace(end, -rotation, getLineState().end.x, getLineState().end.y);
        this.hitRect.left = Math.min(start.x, end.x);
        this.hitRect.top = Math.min(start.y, end.y);
        this.hitRect.right = Math.max(start.x, end.x);
        this.hitRect.bottom = Math.max(start.y, end.y);
        this.hitRect.inset(-getScaledBorderWidth() - getHitMargin(), -getScaledBorderWidth() - getHitMargin());
    }

    @Override
    public int getType() {
        return 7;
    }

    /**
     * Cast is valid because the constructor installs a LineState and copies keep that class.
     */
    protected LineState getLineState() {
        return (LineState) data;
    }

    @Override
    public RectF getBounds() {
        // Screen-aligned box of the two endpoints widened by half the scaled border on each side;
        // it writes into the inherited boundsRect, so each call overwrites the object returned by
        // the previous call.
        boundsRect.left = Math.min(getLineState().start.x, getLineState().end.x);
        boundsRect.right = Math.max(getLineState().start.x, getLineState().end.x);
        boundsRect.top = Math.min(getLineState().start.y, getLineState().end.y);
        boundsRect.bottom = Math.max(getLineState().start.y, getLineState().end.y);
        boundsRect.inset(-getScaledBorderWidth() / 2, -getScaledBorderWidth() / 2);
        return boundsRect;
    }

    class LineState extends ShapeState {
        PointF start = new PointF();
        PointF end = new PointF();

        @Override
        protected ShapeState copyState() throws CloneNotSupportedException {
            return deepCopy();
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return deepCopy();
        }

        protected void copyTo(LineState lineState) {
            super.copyFieldsTo(lineState);
            // Fresh PointF objects stop a saved copy from sharing points with the live shape,
            // whose points are changed in place by offset and direct field writes.
            lineState.start = new PointF(start.x, start.y);
            lineState.end = new PointF(end.x, end.y);
        }

        protected LineState deepCopy() throws CloneNotSupportedException {
            // The cast requires the parent copyState to return an instance of this runtime class.
            LineState newInstance = (LineState) super.copyState();
            copyTo(newInstance);
            return newInstance;
        }

    }
}
