/*
 * Implements an ellipse shape whose geometry is an unrotated bounding rectangle plus a rotation in
 * radians about that rectangle's centre. onTouchEvent2 builds the rectangle while the shape is
 * being created. onPointerEvent later edits it: one finger moves it, or resizes it against the
 * opposite corner when it starts near a corner handle, and a second finger rotates it. Hit testing
 * and handle lookup undo or apply the rotation so they can work in the unrotated frame. Edits
 * change the current EllipseState in place, and saveState runs after a gesture that actually
 * moved.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

public class EllipseElement extends BaseShape
{
	/**
	 * Scratch foci reused by hitTest on every call, so the test allocates no PointF for them.
	 */
	private PointF focus1 = new PointF();
	private PointF focus2 = new PointF();
	/**
	 * Position of the previous move event, used for incremental dragging; downX/downY keep the
	 * gesture's first position for the no-movement check on release.
	 */
	private float lastDownX;
	private float lastDownY;
	private float downX;
	private float downY;
	/**
	 * Handle hit on ACTION_DOWN: 1 left-top, 2 right-top, 3 right-bottom, 4 left-bottom, 0 for
	 * none.
	 */
	private int scalePointIndex = 0;
	/**
	 * Screen position of the corner that stays fixed while a handle is dragged.
	 */
	private PointF anchorPoint = new PointF();
	/**
	 * Angle of the two-finger line at the previous event, in the units GeometryUtils.angleOf
	 * returns.
	 */
	private float lastAngle;

	/**
	 * Snapshot of the ellipse taken by saveState; bounds is the unrotated rectangle.
	 */
	class EllipseState extends ShapeState {

        protected RectF bounds = new RectF();

        @Override
        protected ShapeState copyState() throws CloneNotSupportedException {
            return cloneState();
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return cloneState();
        }

        /**
         * Gives the copy its own RectF, so later edits to this state's bounds do not change a
         * saved snapshot.
         */
        protected void copyTo(EllipseState item) {
            super.copyFieldsTo(item);
            item.bounds = new RectF(bounds);
        }

        /**
         * Both copyState and clone route here: take the base copy, then overwrite the
         * ellipse-specific fields through copyTo.
         */
        protected EllipseState cloneState() throws CloneNotSupportedException {
            EllipseState newState = (EllipseState) super.copyState();
            copyTo(newState);
            return newState;
        }
    }

	@Override
	public ShapeState getData() {
		return getState();
	}

	/**
	 * The initial saveState records the empty starting shape as the first snapshot.
	 */
	public EllipseElement() {
		setData(new EllipseState());
		saveState();
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		if (!getState().isVisible())
		{
			return;
		}
		
		// Rotating the canvas about the centre lets the oval and handles be drawn at unrotated
		// coordinates.
		canvas.rotate(GeometryUtils.toDegrees(getState().rotation), getState().bounds.centerX(), getState().bounds.centerY());
		
		canvas.drawOval(getState().bounds, CanvasTools.getPaint(this));
		
		if(isSelected)
		{
			canvas.drawOval(getState().bounds, CanvasTools.getSelectionPaint());
			
			// Handles go on the four corners of the rectangle, which appear rotated along with the
			// oval.
			HandleDrawer.drawHandle(canvas, getState().bounds.left, getState().bounds.top, getHandleSize());
			HandleDrawer.drawHandle(canvas, getState().bounds.left, getState().bounds.bottom, getHandleSize());
			HandleDrawer.drawHandle(canvas, getState().bounds.right, getState().bounds.top, getHandleSize());
			HandleDrawer.drawHandle(canvas, getState().bounds.right, getState().bounds.bottom, getHandleSize());
		}
		// Rotating back by the same angle and pivot leaves the canvas as it was for whatever draws
		// next.
		canvas.rotate(-GeometryUtils.toDegrees(getState().rotation), getState().bounds.centerX(), getState().bounds.centerY());
	}
	
	
	@Override
	public boolean onPointerEvent(MotionEvent event)
	{
		int action = event.getAction();
		
		switch (action & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
			{
				downX = lastDownX = event.getX();
				downY = lastDownY = event.getY();
				
				// Resolving the handle here fixes the gesture's mode for every later move event
				// until the next ACTION_DOWN.
				scalePointIndex = findHandleIndex(lastDownX, lastDownY);
				if(scalePointIndex > 0)
				{
					touchMode = 3;
					Log.i("Element", "scale point index: " + scalePointIndex);
					
					// Anchor the corner opposite to the dragged handle
					switch(scalePointIndex)
					{
						case 1:
							anchorPoint = GeometryUtils.rotatePoint(getState().bounds.right,
									getState().bounds.bottom, getState().rotation, getState().bounds.centerX(), getState().bounds.centerY());
							break;
						case 2:
							anchorPoint = GeometryUtils.rotatePoint(getState().bounds.left,
									getState().bounds.bottom, getState().rotation, getState().bounds.centerX(), getState().bounds.centerY());
							break;
						case 3:
							anchorPoint = GeometryUtils.rotatePoint(getState().bounds.left,
									getState().bounds.top, getState().rotation, getState().bounds.centerX(), getState().bounds.centerY());
							break;
						case 4:
							anchorPoint = GeometryUtils.rotatePoint(getState().bounds.right,
									getState().bounds.top, getState().rotation, getState().bounds.centerX(), getState().bounds.centerY());
							break;
					}
				}
				else
				{
					touchMode = 1;
				}
				
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				switch(touchMode)
				{
					case 2:
					{
						if(event.getPointerCount() >= 2)
						{
							updateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
						}
						break;
					}
					case 3:
					{
						// The new centre is halfway between the fixed corner and the finger;
						// rotating both back about it gives the axis-aligned corners of the
						// resized rectangle. At rotation 0 with anchor (0,0) and finger (100,50),
						// the centre is (50,25) and bounds become (0,0,100,50).
						float rotationPointX = (event.getX() + anchorPoint.x) / 2;
						float rotationPointY = (event.getY() + anchorPoint.y) / 2;
						PointF point1 = GeometryUtils.rotatePoint(anchorPoint.x, anchorPoint.y, -getState().rotation, rotationPointX, rotationPointY);
						PointF point2 = GeometryUtils.rotatePoint(event.getX(), event.getY(), -getState().rotation, rotationPointX, rotationPointY);
						
						// min/max keeps left<=right and top<=bottom even when the finger crosses
						// over the anchor.
						getState().bounds.left = Math.min(point1.x, point2.x);
						getState().bounds.top = Math.min(point1.y, point2.y);
						getState().bounds.right = Math.max(point1.x, point2.x);
						getState().bounds.bottom = Math.max(point1.y, point2.y);
						// rect gets a copy, so it does not share the RectF with bounds.
						getState().rect =  new RectF(getState().bounds);
						break;
					}
					default:
					{
						// Moves by the delta since the previous event, then makes this event the
						// new reference, so the small steps add up to the whole drag.
						getState().bounds.left = getState().bounds.left + (event.getX() - lastDownX);
						getState().bounds.right = getState().bounds.right + (event.getX() - lastDownX);
						getState().bounds.top = getState().bounds.top + (event.getY() - lastDownY);
						getState().bounds.bottom = getState().bounds.bottom + (event.getY() - lastDownY);
						getState().rect =  new RectF(getState().bounds);
						
						lastDownX = event.getX();
						lastDownY = event.getY();
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				// A tap that ends where it began saves no snapshot.
				if((event.getX() - downX != 0) || (event.getY() - downY != 0))
				{
					saveState();
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				touchMode = 2;
				// A second finger switches to rotation and records the starting angle between the
				// two pointers.
				lastAngle = GeometryUtils.angleOf(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
				break;
			}
		}
		return true;
	}
	
	private void updateRotation(float x0, float y0, float x1, float y1)
	{
		float angle = GeometryUtils.angleOf(x1 - x0, y1 - y0);
		// Only the change since the previous event is applied, so rotation accumulates; if
		// lastAngle is 0.5 and angle is 0.3, rotation grows by 0.2.
		float deltaAngle = lastAngle - angle;
		
		lastAngle = angle;
		getState().rotation += deltaAngle;
	}

	@Override
	public boolean hitTest(float x, float y) {
		if (!getState().isVisible())
		{
			return false;
		}
		// Undoing the rotation about the centre lets the rest of the test use the unrotated
		// bounds.
		PointF orginPoint  = GeometryUtils.rotatePoint(x, y, -getState().rotation,
				getState().bounds.centerX(), getState().bounds.centerY());
		
		float px = orginPoint.x;
		float py = orginPoint.y;
		
		// With style 1, any point inside the rectangle counts as a hit.
		if(style == 1 && getState().bounds.contains(px, py))
		{
			return true;
		}
		
		// A point lies on the ellipse outline when the sum of its distances to both foci equals the major axis
		RectF ovalRect = getState().bounds;
		PointF evalPoint = new PointF(px, py);
		// a and b are the half-width and half-height; the foci sit on the longer axis at c =
		// sqrt(major² − minor²) from the centre. For a 200×120 rectangle, a=100, b=60, c=80; the
		// right vertex is 180 and 20 from the foci, summing to 200 = 2a.
		float a = (ovalRect.right - ovalRect.left) / 2;
		float b = (ovalRect.bottom - ovalRect.top) / 2;
		float majorRadius;
		if(a >= b)
		{
			majorRadius = a;
			float c = (float) Math.sqrt(a * a - b * b);
			focus1.x = ovalRect.centerX() - c;
			focus1.y = ovalRect.centerY();
			focus2.x = ovalRect.centerX() + c;
			focus2.y = ovalRect.centerY();
		}
		else
		{
			majorRadius = b;
			float c = (float) Math.sqrt(b * b - a * a);
			focus1.x = ovalRect.centerX();
			focus1.y = ovalRect.centerY() - c;
			focus2.x = ovalRect.centerX();
			focus2.y = ovalRect.centerY() + c;
		}
		float sum = GeometryUtils.distance(evalPoint, focus1) + GeometryUtils.distance(evalPoint, focus2);
		// The tolerance grows with the scaled border width plus twice the hit margin, so thick
		// outlines stay easy to hit.
		if(Math.abs(sum - majorRadius * 2) < getScaledBorderWidth() + 2 * getHitMargin())
		{
			return true;
		}
		return false;
	}

	/**
	 * Creation gesture: the rectangle spans from the first touch to the current finger.
	 */
	@Override
	public boolean onTouchEvent2(MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				// Collapses the rectangle onto the touch point so a fresh shape starts with zero
				// size.
				getState().bounds.left =  getState().bounds.right = event.getX();
				lastDownX = event.getX();
				getState().bounds.bottom = getState().bounds.top = event.getY();
				lastDownY = event.getY();
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				getState().bounds.left = Math.min(lastDownX, event.getX());
				getState().bounds.top = Math.min(lastDownY, event.getY());
				getState().bounds.right = Math.max(lastDownX, event.getX());
				getState().bounds.bottom = Math.max(lastDownY, event.getY());
				// From here on rect and bounds are the same RectF object.
				getState(). rect = getState().bounds;
				// isCreated is true only while the finger lies outside the 20-unit check around
				// the start point; moving back near it clears it again.
				getState().isCreated = !GeometryUtils.isWithin(event.getX(), event.getY(), lastDownX, lastDownY,
						20);
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				saveState();
			}
		}
		return super.onTouchEvent2(event);
	}

	/**
	 * Corner handles are tested before the outline, so a touch on a handle counts even if it
	 * misses the oval.
	 */
	@Override
	public boolean hitAny(float x, float y) {
		if(!getState().isVisible())
		{
			return false;
		}
		else if(findHandleIndex(x, y) > 0)
		{
			return true;
		}
		return hitTest(x, y);
	}
	
	/**
	 * Rotates the unrotated handle corner into screen space and accepts touches within the handle
	 * size plus 25.
	 */
	private boolean isNearHandle(float handleX, float handleY, float x, float y)
	{
		PointF point = GeometryUtils.rotatePoint(handleX, handleY, getState().rotation, getState().bounds.centerX(), getState().bounds.centerY());
		return GeometryUtils.isWithin(x, y, point.x, point.y, getHandleSize() + 25);
	}

	/**
	 * Corners are checked in this order, so when they overlap on a tiny ellipse the left-top
	 * handle wins.
	 */
	private int findHandleIndex(float x, float y)
	{
		if(isNearHandle(getState().bounds.left, getState().bounds.top, x, y))
		{
			return 1;
		}
		else if(isNearHandle(getState().bounds.right, getState().bounds.top, x, y))
		{
			return 2;
		}
		else if(isNearHandle(getState().bounds.left, getState().bounds.bottom, x, y))
		{
			return 4;
		}
		else if(isNearHandle(getState().bounds.right, getState().bounds.bottom, x, y))
		{
			return 3;
		}
		return 0;
	}
	@Override
	public int getType() {
		return 2;
	}

	protected EllipseState getState(){
		return (EllipseState)data;
	}

	/**
	 * Returns the axis-aligned box around the four rotated corners, written into the shared
	 * boundsRect that each call reuses. A 100×50 rectangle rotated by 90 degrees yields a 50×100
	 * box on the same centre.
	 */
	@Override
	public RectF getBounds() {
		// 确认参考点的绝对坐标
		PointF leftTop = GeometryUtils.rotatePoint(getState().bounds.left, getState().bounds.top,
				getState().rotation, getState().bounds.centerX(), getState().bounds.centerY());
		PointF leftBottom = GeometryUtils.rotatePoint(getState().bounds.left, getState().bounds.bottom,
				getState().rotation, getState().bounds.centerX(), getState().bounds.centerY());
		PointF rightTop = GeometryUtils.rotatePoint(getState().bounds.right, getState().bounds.top,
				getState().rotation, getState().bounds.centerX(), getState().bounds.centerY());
		PointF rightBottom = GeometryUtils.rotatePoint(getState().bounds.right, getState().bounds.bottom,
				getState().rotation, getState().bounds.centerX(), getState().bounds.centerY());
		
		boundsRect.left  = Math.min(Math.min(leftTop.x, leftBottom.x), Math.min(rightTop.x, rightBottom.x));
		boundsRect.right  = Math.max(Math.max(leftTop.x, leftBottom.x), Math.max(rightTop.x, rightBottom.x));
		boundsRect.top  = Math.min(Math.min(leftTop.y, leftBottom.y), Math.min(rightTop.y, rightBottom.y));
		boundsRect.bottom  = Math.max(Math.max(leftTop.y, leftBottom.y), Math.max(rightTop.y, rightBottom.y));

		return boundsRect;
	}
}
