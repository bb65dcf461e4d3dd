/*
 * Builds, draws and edits an arrow between a start point and an end point held in an ArrowState.
 * On creation, onTouchEvent2 drops both points on the press and drags the end point. Once the
 * arrow is selected, onPointerEvent drags one handle, moves the whole arrow, or turns it with two
 * fingers. Each move ends with update, which rebuilds mPath, the head corners, rotation and
 * bounds; draw, hitBody and getBounds read those until the next update. Releases call saveState to
 * push a state copy for undo.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.tencent.pb.paintpad.config.Config;

public class ArrowShape extends BaseShape {
    //箭头角度
    private static final float HEAD_ANGLE = (float) Math.atan2(1d, 2d);
    /**
     * Half-width of the shaft tail for the five border sizes, TINY to JUMBO, as picked by
     * getRadius and then multiplied by contentScale.
     */
    private static final float[] radiusSteps = {2.0f, 3.0f, 4.0f, 4.5f, 5.0f};
    //筛选框基础边长
    private float baseSize = 50.0f;
    //最大箭头半径
    private float maxRadius = GeometryUtils.computeRadius(baseSize, baseSize / 2) * CanvasTools.contentScale;
    //箭头线长度
    private float length;
    //屏幕手指点击点
    private float downX, downY;
    //屏幕上一角度
    private float previousAngle;
    private Path mPath = new Path();
    //梯型四个角
    private PointF cornerA = new PointF(), cornerC = new PointF(), cornerB = new PointF(), cornerD = new PointF();
    //箭筒头的位置尺寸
    private RectF bounds = new RectF();
    /**
     * Scratch rect, rewritten on every hitBody call as bounds grown by getHitMargin on each side.
     */
    private RectF hitRect = new RectF();
    /**
     * Set by update to minus the shaft angle. hitBody and update both turn points by -rotation
     * about the end point, so clicks and bounds are compared in the same frame.
     */
    private float rotation = 0;

    /**
     * Scratch objects that update overwrites on every call; their values are only meaningful right
     * after update.
     */
    private PointF startCenter = new PointF(), endCenter = new PointF(), delta = new PointF(), wingTip1 = new PointF(), wingTip2 = new PointF();
    private PolarPoint baseArc = new PolarPoint(), leftArc = new PolarPoint(), rightArc = new PolarPoint(), innerLeftArc = new PolarPoint(), innerRightArc = new PolarPoint();
    private PointF leftArcPoint = new PointF(), rightArcPoint = new PointF(), innerLeftPoint = new PointF(), innerRightPoint = new PointF();
    private PointF rotatedStart = new PointF(), rotatedEnd = new PointF(), rotatedCornerA = new PointF(), rotatedCornerB = new PointF();

    /**
     * saveState stores the initial state at stateIndex 0. Because isCreated is still false, it is
     * not passed on to UndoHistory. baseSize is computed after setData so it reads the new state's
     * width; for example, width 4 gives (12 + 4) * 2 = 32.
     */
    public ArrowShape() {
        style = 1;
        setData(new ArrowState());
        saveState();
        baseSize = (12.0f + getBorderWidth()) * 2.0f;
        maxRadius = GeometryUtils.computeRadius(baseSize, baseSize / 2) * CanvasTools.contentScale;
    }

    @Override
    public ShapeState getData() {
        return getArrowState();
    }

    @Override
    public boolean applyDefaults(int configType) {
        boolean ret = super.applyDefaults(configType);

        // 16 is the configType for which BaseShape.applyDefaults copies borderWidth. So the head
        // size and path are rebuilt only after the width really changed.
        if (ret && configType == 16) {
            baseSize = (12.0f + getBorderWidth()) * 2.0f;
            maxRadius = GeometryUtils.computeRadius(baseSize, baseSize / 2) * CanvasTools.contentScale;
            update();
        }
        return ret;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!getArrowState().isVisible()) {
            return;
        }
        // Fill goes down first, from the outline of mPath; the selection and stroke paints draw
        // over it.
        canvas.drawPath(GeometryUtils.toOutlinePath(mPath), CanvasTools.createFillPaint(this));
        if (isSelected) {
            canvas.drawPath(mPath, CanvasTools.createSelectionPaint(this));
        }
        canvas.drawPath(mPath, CanvasTools.createStrokePaint(this));
        if (isSelected) {
            // Handles are drawn last so they sit on top of the arrow body.
            HandleDrawer.drawHandle(canvas, getArrowState().endPoint.x, getArrowState().endPoint.y, getHandleSize());
            HandleDrawer.drawHandle(canvas, getArrowState().startPoint.x, getArrowState().startPoint.y, getHandleSize());
        }
    }

    @Override
    public boolean hitTest(float x, float y) {
        if (!getArrowState().isVisible()) {
            return false;
        }
        // Tests only the rotated body box; hitAny also counts the two handle circles.
        return hitBody(x, y);
    }

    // 命中包围盒或筛选框
    private boolean hitBody(float x, float y) {
        //将点击点绕结束点反向旋转
        PointF point = GeometryUtils.rotatePoint(x, y, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
        //包围上下左右添加点击误差
        hitRect.left = bounds.left - getHitMargin();
        hitRect.top = bounds.top - getHitMargin();
        hitRect.right = bounds.right + getHitMargin();
        hitRect.bottom = bounds.bottom + getHitMargin();
        //点击点包含在筛选框里面返回true
        return hitRect.contains(point.x, point.y);
    }

    @Override
    public boolean hitAny(float x, float y) {
        //不可见时返回false
        if (!getArrowState().isVisible()) {
            return false;
        }
        //点到箭身或者起始点或结束点返回true
        return hitBody(x, y) || hitStart(x, y) || hitEnd(x, y);
    }

    //是否点到起始点
    private boolean hitStart(float x, float y) {
        // Uses getHandleSize as the catch radius around the start point.
        return GeometryUtils.isNear(x, y, getArrowState().startPoint.x, getArrowState().startPoint.y, getHandleSize());
    }

    //是否点到结束点
    private boolean hitEnd(float x, float y) {
        return GeometryUtils.isNear(x, y, getArrowState().endPoint.x, getArrowState().endPoint.y, getHandleSize());
    }

    @Override
    public boolean onTouchEvent2(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //初始化箭头开始点和结束点
                getArrowState().startPoint.x = getArrowState().endPoint.x = event.getX();
                getArrowState().startPoint.y = getArrowState().endPoint.y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                getArrowState().endPoint.x = event.getX();
                getArrowState().endPoint.y = event.getY();
                update();
                // Recomputed on every move, so dragging back to within 20 of the start clears
                // isCreated again. The arrow then stops drawing and hit-testing, because isVisible
                // needs isCreated.
                getArrowState().isCreated = !GeometryUtils.isNear(getArrowState().endPoint.x, getArrowState().endPoint.y, getArrowState().startPoint.x, getArrowState().startPoint.y, 20);
                break;
            case MotionEvent.ACTION_UP:
                // Saves even when the arrow was never created, but pushState only reaches
                // UndoHistory for created states.
                saveState();
                break;
        }
        return super.onTouchEvent2(event);
    }

    @Override
    public boolean onPointerEvent(MotionEvent event) {
        // Masks out the pointer index so that ACTION_POINTER_DOWN from a second finger is
        // recognised.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = mLastX = event.getX();
                downY = mLastY = event.getY();
                //判断点击点
                if (hitEnd(event.getX(), event.getY())) {
                    touchMode = DRAG_END;
                } else if (hitStart(event.getX(), event.getY())) {
                    touchMode = DRAG_START;
                } else {
                    touchMode = DRAG_NULL;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = DRAG_MID;
                //上一屏幕角度
                previousAngle = GeometryUtils.angleOf(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                break;
            case MotionEvent.ACTION_MOVE:
                switch (touchMode) {
                    case DRAG_NULL:
                        //点击在筛选框里面，移动 箭头开始点和结束点
                        if (touchMode == DRAG_NULL) {
                            // The offset is the movement since the previous event, because mLastX
                            // and mLastY are reset on the press and after every move.
                            getArrowState().startPoint.offset(event.getX() - mLastX, event.getY() - mLastY);
                            getArrowState().endPoint.offset(event.getX() - mLastX, event.getY() - mLastY);
                            update();
                        }
                        break;
                    case DRAG_MID:
                        //双指点击 转动箭头，移动 箭头开始点和结束点
                        if (event.getPointerCount() >= 2) {
                            float r = computeRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                            // Both points turn about their midpoint, so the arrow spins in place
                            // instead of around one end.
                            float cx = (getArrowState().endPoint.x + getArrowState().startPoint.x) / 2, cy = (getArrowState().endPoint.y + getArrowState().startPoint.y) / 2;
                            GeometryUtils.rotateAround(getArrowState().endPoint, r, cx, cy);
                            GeometryUtils.rotateAround(getArrowState().startPoint, r, cx, cy);
                            update();
                        }
                        break;
                    case DRAG_END:
                        //点击结束点 调整结束点
                        getArrowState().endPoint.x = event.getX();
                        getArrowState().endPoint.y = event.getY();
                        update();
                        break;
                    case DRAG_START:
                        //点击开始点 调整开始点
                        getArrowState().startPoint.x = event.getX();
                        getArrowState().startPoint.y = event.getY();
                        update();
                        break;
                }
                // Updated after every move in every mode, so the next DRAG_NULL step moves only by
                // the newest increment.
                mLastX = event.getX();
                mLastY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                // A release exactly where the press began adds no undo step.
                if (event.getX() != downX || event.getY() != downY) {
                    saveState();
                }
                break;

        }
        return true;
    }

    /**
     * Returns the angle change since the last call and stores the new angle. Example:
     * previousAngle 0.5 and current 0.3 return 0.2, and the next call measures from 0.3.
     */
    private float computeRotation(float x0, float y0, float x1, float y1) {
        float radius = GeometryUtils.angleOf(x1 - x0, y1 - y0);
        float delta = previousAngle - radius;
        previousAngle = radius;
        return delta;
    }

    /**
     * Compares the border width exactly against each Config size, and a later match overrides an
     * earlier one. A width matching none keeps index 0, giving 2.0. Example: NORMAL gives 4.0, and
     * with contentScale 1.5 that becomes 6.0.
     */
    private float getRadius() {
        int i = 0;
        if (getArrowState().borderWidth == Config.TINY.borderWidth) {
            i = 0;
        }
        if (getArrowState().borderWidth == Config.SMALL.borderWidth) {
            i = 1;
        }
        if (getArrowState().borderWidth == Config.NORMAL.borderWidth) {
            i = 2;
        }
        if (getArrowState().borderWidth == Config.BIG.borderWidth) {
            i = 3;
        }
        if (getArrowState().borderWidth == Config.JUMBO.borderWidth) {
            i = 4;
        }
        return radiusSteps[i] * CanvasTools.contentScale;
    }

    @Override
    public void update() {
        float radius = getRadius();//下箭头小圆半径
        length = GeometryUtils.distance(getArrowState().startPoint, getArrowState().endPoint);
        GeometryUtils.roundPoint(startCenter, getArrowState().startPoint);//由 开始点 得到 开始圆心
        GeometryUtils.roundPoint(endCenter, getArrowState().endPoint);//由 结束点 得到 结束圆心
        // delta points from the end back to the start, so baseArc.angle is the direction from the
        // tip toward the tail.
        delta.x = startCenter.x - endCenter.x;//开始结束点圆心 相对X的偏移量
        delta.y = startCenter.y - endCenter.y;//开始结束点圆心 相对Y的偏移量
        PolarPoint.setFromVector(baseArc, delta.x, delta.y);//将平面直角坐标系向量转换为极坐标形式 并赋值给 baseArc
        //计算向量组成的矩形的左上右下的点 此时是通过offset相对X Y来计算的
        wingTip1.x = delta.x + (float) Math.sin(baseArc.angle) * radius;
        wingTip1.y = delta.y - (float) Math.cos(baseArc.angle) * radius;
        wingTip2.x = delta.x - (float) Math.sin(baseArc.angle) * radius;
        wingTip2.y = delta.y + (float) Math.cos(baseArc.angle) * radius;
        //加上结束圆心坐标
        wingTip1.x += endCenter.x;
        wingTip1.y += endCenter.y;
        wingTip2.x += endCenter.x;
        wingTip2.y += endCenter.y;
        //四舍五入，忽略小数部分
        GeometryUtils.roundPoint(wingTip1, wingTip1);
        GeometryUtils.roundPoint(wingTip2, wingTip2);

        // Arm length is min(maxRadius, length), so a short arrow's head is never longer than its
        // shaft. The inner points at 0.8 of that length and half the angle form the notch where
        // the shaft meets the head.
        leftArc.angle = baseArc.angle - HEAD_ANGLE;//带入 增量 左箭头大圆角度
        leftArc.r = Math.min(maxRadius, length);//左箭头大圆半径
        rightArc.angle = baseArc.angle + HEAD_ANGLE;//带入 增量 右箭头大圆角度
        rightArc.r = Math.min(maxRadius, length);//右箭头大圆半径
        innerLeftArc.angle = baseArc.angle - HEAD_ANGLE / 2;//带入 增量 左箭头小圆角度
        innerLeftArc.r = Math.min(maxRadius, length) * 0.8f;//左箭头小圆半径
        innerRightArc.angle = baseArc.angle + HEAD_ANGLE / 2;//带入 增量 右箭头小圆角度
        innerRightArc.r = Math.min(maxRadius, length) * 0.8f;//右箭头小圆半径
        leftArc.toPoint(leftArcPoint);
        rightArc.toPoint(rightArcPoint);
        innerLeftArc.toPoint(innerLeftPoint);
        innerRightArc.toPoint(innerRightPoint);
        // toPoint gives points relative to the origin, so each is shifted onto the end center.
        leftArcPoint.x = leftArcPoint.x + endCenter.x;
        leftArcPoint.y = leftArcPoint.y + endCenter.y;
        rightArcPoint.x = rightArcPoint.x + endCenter.x;
        rightArcPoint.y = rightArcPoint.y + endCenter.y;
        innerLeftPoint.x = innerLeftPoint.x + endCenter.x;
        innerLeftPoint.y = innerLeftPoint.y + endCenter.y;
        innerRightPoint.x = innerRightPoint.x + endCenter.x;
        innerRightPoint.y = innerRightPoint.y + endCenter.y;
        //四舍五入，忽略小数部分
        GeometryUtils.roundPoint(cornerA, leftArcPoint);
        GeometryUtils.roundPoint(cornerB, rightArcPoint);
        GeometryUtils.roundPoint(cornerC, innerLeftPoint);
        GeometryUtils.roundPoint(cornerD, innerRightPoint);
        //开始绘制箭头路径
        mPath.reset();
        mPath.moveTo(wingTip2.x, wingTip2.y);
        mPath.lineTo(wingTip1.x, wingTip1.y);

        mPath.lineTo(cornerC.x, cornerC.y);
        mPath.lineTo(cornerA.x, cornerA.y);
        mPath.lineTo(getArrowState().endPoint.x, getArrowState().endPoint.y);
        mPath.lineTo(cornerB.x, cornerB.y);
        mPath.lineTo(cornerD.x, cornerD.y);

        mPath.close();

        // The tail circle uses the same radius as the shaft half-width.
        mPath.addCircle(getArrowState().startPoint.x, getArrowState().startPoint.y, radius, Path.Direction.CW);

        rotation = -baseArc.angle;

        //旋转矩形的点,总共四个
        GeometryUtils.copyPoint(rotatedStart, getArrowState().startPoint);
        GeometryUtils.copyPoint(rotatedEnd, getArrowState().endPoint);
        GeometryUtils.copyPoint(rotatedCornerA, cornerA);
        GeometryUtils.copyPoint(rotatedCornerB, cornerB);

        // Moves the four points into the frame hitBody tests clicks in, pivoting on the end point
        // as hitBody does.
        GeometryUtils.rotateAround(rotatedStart, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
        GeometryUtils.rotateAround(rotatedEnd, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
        GeometryUtils.rotateAround(rotatedCornerA, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
        GeometryUtils.rotateAround(rotatedCornerB, -rotation, getArrowState().endPoint.x, getArrowState().endPoint.y);
        //筛选框left,top,right,bottom赋值
        bounds.left = Math.min(rotatedStart.x, rotatedEnd.x);
        bounds.top = Math.min(rotatedCornerA.y, rotatedCornerB.y);
        bounds.right = Math.max(rotatedStart.x, rotatedEnd.x);
        bounds.bottom = Math.max(rotatedCornerA.y, rotatedCornerB.y);
    }

    @Override
    public int getType() {
        return ELEMENT_ARROW;
    }

    protected ArrowState getArrowState() {
        return (ArrowState) data;
    }

    @Override
    public RectF getBounds() {
        // Box in screen axes over start, end and the two outer head corners. It writes into the
        // inherited boundsRect, so every call returns the same object.
        boundsRect.left = Math.min(Math.min(getArrowState().startPoint.x, getArrowState().endPoint.x), Math.min(cornerA.x, cornerB.x));
        boundsRect.right = Math.max(Math.max(getArrowState().startPoint.x, getArrowState().endPoint.x), Math.max(cornerA.x, cornerB.x));
        boundsRect.top = Math.min(Math.min(getArrowState().startPoint.y, getArrowState().endPoint.y), Math.min(cornerA.y, cornerB.y));
        boundsRect.bottom = Math.max(Math.max(getArrowState().startPoint.y, getArrowState().endPoint.y), Math.max(cornerA.y, cornerB.y));
        return boundsRect;
    }

    /**
     * Adds the two arrow points to the common shape state.
     */
    class ArrowState extends ShapeState {
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();

        @Override
        protected ShapeState copyState() throws CloneNotSupportedException {
            return deepCopy();
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return deepCopy();
        }

        /**
         * Fresh PointF objects are needed because Object.clone would leave the copy sharing the
         * live points. Without them, later drags would also change the states stored for undo.
         */
        protected void copyInto(ArrowState another) {
            super.copyFieldsTo(another);
            another.startPoint = new PointF(startPoint.x, startPoint.y);
            another.endPoint = new PointF(endPoint.x, endPoint.y);
        }

        /**
         * super.copyState clones the primitive fields and rect first; copyInto then replaces the
         * shared references.
         */
        protected ArrowState deepCopy() throws CloneNotSupportedException {
            ArrowState another = (ArrowState) super.copyState();
            copyInto(another);
            return another;
        }
    }
}
