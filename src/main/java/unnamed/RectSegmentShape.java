/*
 * Rectangle drawn by dragging. onTouchEvent2 anchors one corner on the press, stretches rect2
 * between that corner and the finger on each move, and saves the state on release. hitTest always
 * reports a miss and getBounds returns null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

public class RectSegmentShape extends BaseShape {
    private float mLastDownX, mLastDownY;
    private boolean enabled = true;

    public RectSegmentShape() {
        style = 2;
        setData(new RectState());
        saveState();
        // Fixed at construction from CanvasTools.defaultPaint; draw does nothing while it is
        // false.
        enabled = CanvasTools.defaultPaint != null;
    }

    @Override
    public ShapeState getData() {
        return getRectState();
    }

    protected RectState getRectState() {
        return (RectState) super.getData();
    }

    @Override
    public void draw(Canvas canvas) {
        // Checks enabled but not isVisible, so rect2 is drawn even before the state is created.
        if (!enabled) return;
        canvas.drawRect(getRectState().rect2, CanvasTools.createStrokePaint(this));
    }

    @Override
    public int getType() {
        return BaseShape.ELEMENT_RECTSEG;
    }

    @Override
    public RectF getBounds() {
        return null;
    }

    @Override
    public boolean hitTest(float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchEvent2(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getRectState().rect2.left = getRectState().rect2.right = mLastDownX = event.getX();
                getRectState().rect2.top = getRectState().rect2.bottom = mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // min and max keep rect2 ordered for any drag direction. Example: press at (50,50)
                // and finger at (20,80) give left 20, top 50, right 50, bottom 80.
                getRectState().rect2.left = Math.min(mLastDownX, event.getX());
                getRectState().rect2.top = Math.min(mLastDownY, event.getY());
                getRectState().rect2.right = Math.max(mLastDownX, event.getX());
                getRectState().rect2.bottom = Math.max(mLastDownY, event.getY());
                // Compares the current finger with the press point, so returning to within 20 of
                // it clears isCreated again.
                getRectState().isCreated = !GeometryUtils.isNear(event.getX(), event.getY(), mLastDownX, mLastDownY, 20);
                break;
            case MotionEvent.ACTION_UP:
                saveState();
                break;
        }
        return super.onTouchEvent2(event);
    }

    class RectState extends ShapeState {
        RectF rect2 = new RectF();

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return copyState();
        }

        @Override
        protected ShapeState copyState() throws CloneNotSupportedException {
            RectState state = (RectState) super.copyState();
            copyInto(state);
            return state;
        }

        /**
         * A new RectF keeps the saved copy from sharing rect2 with the live state.
         */
        protected void copyInto(RectState another) {
            super.copyFieldsTo(another);
            another.rect2 = new RectF(rect2);
        }
    }
}
