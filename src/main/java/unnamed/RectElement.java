/*
 * Models a rectangle, plain or rounded by type code, stored in a RectState as an unrotated rect3
 * plus a rotation about rect3's centre. draw, hitTest, getBounds and the corner checks all map
 * between screen space and that unrotated frame with GeometryUtils.rotatePoint about the centre.
 * onTouchEvent2 builds the rectangle from a first drag. onPointerEvent edits it by translating, by
 * scaling from a dragged corner while the opposite corner stays fixed, or by two-finger rotation
 * that only changes rotation. After each rect3 edit the state's rect field gets a fresh copy of
 * rect3, and finished gestures that moved call saveState.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

public class RectElement extends BaseShape {

    /**
     * Creation: the fixed down corner. Translation: the previous event position, advanced on every
     * translate step.
     */
    private float mLastDownX, mLastDownY;
    private float centerX;
    private float centerY;
    /**
     * Screen position of the corner opposite the grabbed one, fixed at down and used as the still
     * point while scaling.
     */
    private PointF anchorPoint;
    private float downX;
    private float downY;
    /**
     * Corner grabbed at down using getCornerIndex numbering; 0 means no corner, which selects
     * translation.
     */
    private int scaleIndex = 0;
    private float lastAngle;

    public RectElement() {
        super();
        setData(new RectState());
        anchorPoint = new PointF();

        saveState();
    }

    // 3: 普通矩形, 4: 圆角矩形
    private int mType = 3;

    @Override
    public ShapeState getData() {
        return getRectState();
    }

    @Override
    public void draw(Canvas canvas) {
        // Both passes rotate the canvas by the state's rotation about rect3's centre and restore
        // it afterwards, so rect3 is drawn in its unrotated frame and other shapes are unaffected.
        if (data.isVisible()) {
            canvas.save();
            // 以矩形中心为旋转中心
            canvas.rotate(GeometryUtils.toDegrees(getRectState().rotation), getRectState().rect3.centerX(), getRectState().rect3.centerY());
            if (mType == 4) {
                // Only type 4 draws rounded corners, with a fixed radius of 20; any other type
                // value draws square corners.
                canvas.drawRoundRect(getRectState().rect3, 20f, 20f, CanvasTools.getStrokePaint(this));
            } else {
                canvas.drawRect(getRectState().rect3, CanvasTools.getStrokePaint(this));
            }
            canvas.restore();

            if (isSelected) {
                canvas.save();
                // 以矩形中心为旋转中心
                canvas.rotate(GeometryUtils.toDegrees(data.rotation), getRectState().rect3.centerX(), getRectState().rect3.centerY());
                if (mType == 4) {
                    canvas.drawRoundRect(getRectState().rect3, 20f, 20f, CanvasTools.getSelectionPaint());
                } else {
                    canvas.drawRect(getRectState().rect3, CanvasTools.getSelectionPaint());
                }

                // 在每个角落画一个控制点
                HandleDrawer.drawHandle(canvas, getRectState().rect3.left, getRectState().rect3.top, getHandleSize());
                HandleDrawer.drawHandle(canvas, getRectState().rect3.left, getRectState().rect3.bottom, getHandleSize());
                HandleDrawer.drawHandle(canvas, getRectState().rect3.right, getRectState().rect3.top, getHandleSize());
                HandleDrawer.drawHandle(canvas, getRectState().rect3.right, getRectState().rect3.bottom, getHandleSize());
                canvas.restore();
            }
        }
    }

    @Override
    public boolean hitTest(float x, float y) {

        if (!data.isVisible()) {
            return false;
        }

        // Rotating by the negative angle undoes the drawn rotation, giving coordinates comparable
        // to rect3.
        PointF localPoint = GeometryUtils.rotatePoint(x, y, -getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
        float localX = localPoint.x;
        float localY = localPoint.y;
        // 填充样式(style 为 1)时矩形内部也算命中，否则只检测边框附近
        if (style == 1 && getRectState().rect3.contains(localX, localY)) {
            return true;
        }

        // The hit area is the band between rect3 shrunk and grown by the hit margin. For rect3
        // 0..100 with margin 10, (50,5) is outside 10..90 but inside -10..110 and hits, while
        // (50,50) misses. If rect3 is narrower than twice the margin, inner inverts;
        // RectF.contains is false for an inverted rect, so all of outer hits.
        RectF inner = new RectF(getRectState().rect3);
        inner.inset(getHitMargin(), getHitMargin());
        RectF outer = new RectF(getRectState().rect3);
        outer.inset(-getHitMargin(), -getHitMargin());
        return !inner.contains(localX, localY) && outer.contains(localX, localY);
    }

    @Override
    public boolean onPointerEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = mLastDownX = event.getX();
                downY = mLastDownY = event.getY();
                // getCornerIndex works on the screen point and rotates each corner itself, so no
                // inverse mapping is needed here.
                scaleIndex = getCornerIndex(mLastDownX, mLastDownY);
                if (scaleIndex > 0) {
                    // 拖动角点缩放
                    touchMode = 3;
                    Log.i("RectElement", "scale point index: " + scaleIndex);
                    // 以对角的点作为缩放的固定点
                    switch (scaleIndex) {
                        case 1:
                            // 左上角
                            anchorPoint = GeometryUtils.rotatePoint(getRectState().rect3.right, getRectState().rect3.bottom, getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
                            break;
                        case 2:
                            // 右上角
                            anchorPoint = GeometryUtils.rotatePoint(getRectState().rect3.left, getRectState().rect3.bottom, getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
                            break;
                        case 3:
                            // 右下角
                            anchorPoint = GeometryUtils.rotatePoint(getRectState().rect3.left, getRectState().rect3.top, getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
                            break;
                        case 4:
                            // 左下角
                            anchorPoint = GeometryUtils.rotatePoint(getRectState().rect3.right, getRectState().rect3.top, getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
                            break;
                    }
                } else {
                    // 拖动平移
                    touchMode = 1;
                }

                break;
            case MotionEvent.ACTION_UP:
                // Saves only when the release point differs from the down point, so a plain tap
                // adds no state.
                if (event.getX() - downX != 0 || event.getY() - downY != 0) {
                    saveState();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (touchMode) {
                    case 3:
                        // The anchor and the finger are opposite corners, so their midpoint is the
                        // new centre. Unrotating both about it gives rect3, and drawing rect3
                        // rotated about that same centre puts the anchor back where it was. With
                        // rotation 0, anchor (100,100) and finger (40,30): centre (70,65), rect3 =
                        // 40,30,100,100.
                        float cx = (event.getX() + anchorPoint.x) / 2;
                        float cy = (event.getY() + anchorPoint.y) / 2;

                        PointF l = GeometryUtils.rotatePoint(anchorPoint.x, anchorPoint.y, -getRectState().rotation, cx, cy);
                        PointF p = GeometryUtils.rotatePoint(event.getX(), event.getY(), -getRectState().rotation, cx, cy);

                        // Min and max keep rect3 well-ordered when the finger crosses past the
                        // anchor, flipping the rectangle instead of inverting it.
                        getRectState().rect3.left = Math.min(l.x, p.x);
                        getRectState().rect3.top = Math.min(l.y, p.y);
                        getRectState().rect3.right = Math.max(l.x, p.x);
                        getRectState().rect3.bottom = Math.max(l.y, p.y);
                        getRectState().rect = new RectF(getRectState().rect3);
                        break;
                    default:
                        // Handles mode 1 and any other mode not listed, moving all four edges by
                        // the increment since the previous event.
                        getRectState().rect3.left += event.getX() - mLastDownX;
                        getRectState().rect3.right += event.getX() - mLastDownX;
                        getRectState().rect3.top += event.getY() - mLastDownY;
                        getRectState().rect3.bottom += event.getY() - mLastDownY;
                        getRectState().rect = new RectF(getRectState().rect3);
                        mLastDownX = event.getX();
                        mLastDownY = event.getY();
                        break;
                    case 2:
                        if (event.getPointerCount() >= 2) {
                            // With only one pointer left, nothing changes and mode 2 stays until
                            // the next down.
                            updateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 双指旋转
                touchMode = 2;
                // Seeds lastAngle with the current two-finger vector so the first rotation step is
                // an increment, not an absolute angle.
                lastAngle = GeometryUtils.vectorAngle(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                break;
        }
        return true;

    }

    private void updateRotation(float x1, float y1, float x2, float y2) {
        float angle = GeometryUtils.vectorAngle(x2 - x1, y2 - y1);
        // Previous minus current angle is added, the same sign rule LineElement uses; e.g.
        // lastAngle 1.0 and new angle 1.2 subtracts 0.2 from the rotation.
        float rotation = lastAngle - angle;
        lastAngle = angle;
        RectState shapeptr = getRectState();
        shapeptr.rotation = shapeptr.rotation + rotation;

    }

    @Override
    public boolean onTouchEvent2(MotionEvent event) {
        Log.i("RectElement", "onCreateTouchEvent");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The rect collapses to the touch point, which is also stored as the fixed corner
                // for the drag.
                getRectState().rect3.right = getRectState().rect3.left = mLastDownX = event.getX();
                getRectState().rect3.bottom = getRectState().rect3.top = mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Min and max let the drag go in any direction from the down point while keeping
                // left and top below right and bottom.
                getRectState().rect3.left = Math.min(mLastDownX, event.getX());
                getRectState().rect3.top = Math.min(mLastDownY, event.getY());
                getRectState().rect3.right = Math.max(mLastDownX, event.getX());
                getRectState().rect3.bottom = Math.max(mLastDownY, event.getY());
                // The shape is marked created only once the finger is more than 20 from the down
                // point.
                getRectState().isCreated = !GeometryUtils.isWithinDistance(event.getX(), event.getY(), mLastDownX, mLastDownY, 20);
                break;

        }
        // These steps run for every action, including up, so the state's rect copy always matches
        // rect3 after creation events.
        getRectState().rect = new RectF(getRectState().rect3);
        centerX = getRectState().rect3.centerX();
        centerY = getRectState().rect3.centerY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            saveState();
        }
        return super.onTouchEvent2(event);
    }

    @Override
    public boolean hitAny(float x, float y) {
        if (!data.isVisible()) {
            return false;
        }
        int cornerIndex = getCornerIndex(x, y);
        // Corner handles count as hits even when they fall outside the border band that hitTest
        // checks.
        return cornerIndex > 0 || hitTest(x, y);
    }

    @Override
    public void setType(int typeRect) {
        // Any int is accepted; draw only tells 4 apart from everything else.
        this.mType = typeRect;
    }

    @Override
    public int getType() {
        return mType;
    }

    protected RectState getRectState() {
        return (RectState) data;
    }

    private boolean isNearCorner(float ox1, float oy1, float ox2, float oy2) {
        PointF rotatePoint = GeometryUtils.rotatePoint(ox1, oy1, getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
        // The radius is 25 beyond the handle size, so corners are easier to grab than the drawn
        // handle suggests.
        return GeometryUtils.isWithinDistance(ox2, oy2, rotatePoint.x, rotatePoint.y, getHandleSize() + 25);
    }

    // 1: 左上, 2: 右上, 3: 右下, 4: 左下, 0: 不在角点附近
    private int getCornerIndex(float ox, float oy) {
        // Corners are tried in the order top-left, top-right, bottom-left, bottom-right, so on a
        // small rectangle where several radii overlap the earlier one wins.
        return isNearCorner(getRectState().rect3.left, getRectState().rect3.top, ox, oy) ? 1 :
                isNearCorner(getRectState().rect3.right, getRectState().rect3.top, ox, oy) ? 2 :
                        isNearCorner(getRectState().rect3.left, getRectState().rect3.bottom, ox, oy) ? 4 :
                                isNearCorner(getRectState().rect3.right, getRectState().rect3.bottom, ox, oy) ? 3 : 0;
    }

    @Override
    public RectF getBounds() {
        // All four corners are rotated into screen space and their min and max taken, giving the
        // screen-aligned box of the rotated rectangle. For rect3 0..100 by 0..50 rotated a quarter
        // turn about (50,25), the result is x 25..75 and y -25..75. No border inset is added here.
        PointF topLeft = GeometryUtils.rotatePoint(getRectState().rect3.left, getRectState().rect3.top, getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
        PointF bottomLeft = GeometryUtils.rotatePoint(getRectState().rect3.left, getRectState().rect3.bottom, getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
        PointF topRight = GeometryUtils.rotatePoint(getRectState().rect3.right, getRectState().rect3.top, getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
        PointF bottomRight = GeometryUtils.rotatePoint(getRectState().rect3.right, getRectState().rect3.bottom, getRectState().rotation, getRectState().rect3.centerX(), getRectState().rect3.centerY());
        boundsRect.left = Math.min(Math.min(topLeft.x, bottomLeft.x), Math.min(topRight.x, bottomRight.x));
        boundsRect.right = Math.max(Math.max(topLeft.x, bottomLeft.x), Math.max(topRight.x, bottomRight.x));
        boundsRect.top = Math.min(Math.min(topLeft.y, bottomLeft.y), Math.min(topRight.y, bottomRight.y));
        boundsRect.bottom = Math.max(Math.max(topLeft.y, bottomLeft.y), Math.max(topRight.y, bottomRight.y));
        return boundsRect;
    }

    class RectState extends ShapeState {
        protected RectF rect3 = new RectF();

        @Override
        protected ShapeState copyState() throws CloneNotSupportedException {
            return deepCopy();
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return deepCopy();
        }

        protected void copyTo(RectState rectState) {
            super.copyFieldsTo(rectState);
            // A new RectF keeps a saved copy independent of the live rect3, which move events
            // modify in place.
            rectState.rect3 = new RectF(rect3);
        }

        protected RectState deepCopy() throws CloneNotSupportedException {
            RectState newInstance = (RectState) super.copyState();
            copyTo(newInstance);
            return newInstance;
        }

    }
}
