/*
 * Implements a freehand stroke drawn as an Android Path, with the raw touch points also kept per
 * stroke in pointLists. onTouchEvent2 records the stroke, smoothing it with quadratic segments,
 * and dims it while drawing before scheduling a fade back in. onPointerEvent then moves it, scales
 * it through one handle, or rotates it with two fingers. Moves and scales apply the same matrix to
 * the path and to every stored point so both stay aligned. update derives the rotated bounding box
 * and the handle position from the points after each change, and hit testing uses the points
 * rather than the path.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

public class PathLineElement extends BaseShape
{
	/************
	 * Private variables
	 ************/
	private float prevX;
	private float prevY;
	/**
	 * lastX/lastY hold the previous event and prevX/prevY the one before it, which pathDeviation
	 * uses to choose between a straight and a curved segment.
	 */
	private float lastX;
	private float lastY;

	/**
	 * Centre of rect captured by update and used as the pivot for rotating points.
	 */
	private float pivotX;
	private float pivotY;
	/**
	 * Scale factor from the latest handle drag, applied about the centre of boundsRect2.
	 */
	private float mScaleX;
	
	private float downX;
	private float downY;
	
	private float lastAngle;
	
	/**
	 * Axis-aligned box of the rotated points, recomputed by update and returned by getBounds.
	 */
	private RectF boundsRect2 = new RectF();
	/**
	 * Handle location in unrotated path coordinates, kept as a float array so Matrix.mapPoints can
	 * transform it in place.
	 */
	private float[] handlePosition = new float[]{0f, 0f};
	
	private PointF tempPoint = null;
	/**
	 * Scratch path and matrix reused by each transform so move events allocate none.
	 */
	private Path tempPath = new Path();
	private Matrix matrix = new Matrix();

	/**
	 * Snapshot of the stroke: mPath is what gets drawn, and pointLists holds one list of raw
	 * points per stroke.
	 */
	class PathLineState extends BaseShape.ShapeState
	{

        private Path mPath = new Path();
        private ArrayList<ArrayList<PointF>> pointLists = new ArrayList<ArrayList<PointF>>();

        @Override
        protected ShapeState copyState() throws CloneNotSupportedException {
            return cloneState();
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return cloneState();
        }

        /**
         * Appends copies of each point list to the target, so the target's lists must start empty
         * or points would repeat.
         */
        protected void copyTo(PathLineState item) {
            super.copyFieldsTo(item);
            if (mPath == null) {
                item.mPath = null;
            } else {
                // Path.set needs the target path to exist, which cloneState guarantees.
                item.mPath.set(mPath);
            }
            for (ArrayList<PointF> pointList :
                    pointLists) {
                ArrayList<PointF> copyList = new ArrayList<>();
                item.pointLists.add(copyList);
                for (PointF point :
                        pointList) {
                    copyList.add(new PointF(point.x, point.y));
                }
            }
        }

        /**
         * Gives the copy a fresh, empty list and path before copyTo fills them, so the snapshot
         * shares no path or points with this state.
         */
        protected PathLineState cloneState() throws CloneNotSupportedException {
            PathLineState newState = (PathLineState) super.copyState();
            newState.pointLists = new ArrayList<>();
            newState.mPath = new Path();
            copyTo(newState);
            return newState;
        }
    }
	@Override
	public ShapeState getData() {
		return getState();
	}

	/************
	 * Public Methods
	 ************/
	public PathLineElement() {
		// style is set before setData and saveState so the first snapshot already has it.
		style = 2;
		setData(new PathLineState());
		saveState();
	}

	@Override
	public void draw(Canvas canvas)
	{
		if (!getState().isVisible())
		{
			return;
		}

		// canvas.save/restore brackets the rotation so it never leaks into later drawing.
		if (getState().mPath == null) {
            return;
        }
		canvas.save();

		canvas.rotate(GeometryUtils.toDegrees(getState().rotation), getState().rect.centerX(), getState().rect.centerY());
		canvas.drawPath(getState().mPath, CanvasTools.getPaint(this));

		if (isSelected)
		{
			canvas.drawPath(getState().mPath, CanvasTools.getSelectionPaint());
			// handlePosition is in unrotated coordinates, so drawing it inside the rotated canvas
			// places it on the rotated stroke.
			HandleDrawer.drawHandle(canvas, handlePosition[0], handlePosition[1], getHandleSize());
		}

		canvas.restore();
	}

	@Override
	public boolean onPointerEvent(MotionEvent event)
	{
		int action = event.getAction();

		switch (action & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				// A second finger switches to rotation and records the starting angle between the
				// two pointers.
				touchMode = 2;
				lastAngle = GeometryUtils.angleOf(event.getX(1) - event.getX(0),
						event.getY(1) - event.getY(0));
				break;
			}
			case MotionEvent.ACTION_DOWN:
			{
				downX = lastX = event.getX();
				downY = lastY = event.getY();
				// Down on the handle starts scaling; anywhere else starts a move.
				if(isNearHandle(lastX, lastY))
				{
					touchMode = 3;
				}
				else
				{
					touchMode = 1;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				switch (touchMode)
				{
					case 3:
					{
						// Scale is the finger's horizontal distance from the box centre over the
						// half-width. With left 0 and right 200, a finger at x 150 gives 0.5;
						// after update the right edge is 150, so holding still then gives 1, and
						// the edge ends up following the finger.
						mScaleX = (event.getX() - boundsRect2.centerX()) / (boundsRect2.right - boundsRect2.centerX());
						Log.i("PathLineElement", "path line scale: " + mScaleX);
						// A finger left of the centre gives a negative scale, and that event is
						// ignored.
						if(mScaleX < 0)
						{
							break;
						}
						
						matrix.reset();
						matrix.postScale(mScaleX, mScaleX, boundsRect2.centerX(), boundsRect2.centerY());
						
						// mPath is copied into tempPath before being reset, since resetting first
						// would discard the geometry to transform.
						tempPath.reset();
						tempPath.addPath(getState().mPath);
						getState().mPath.reset();
						getState().mPath.addPath(tempPath, matrix);
						
						// The stored points get the same matrix, so hit testing and update keep
						// matching the drawn path.
						for(ArrayList<PointF> list : getState().pointLists)
						{
							for(int k = 0; k < list.size(); k++)
							{
								GeometryUtils.mapPoint(list.get(k), matrix);
							}
						}
						// rect is recomputed from the new path before update, which takes its
						// pivot from rect.
						getState().mPath.computeBounds(getState().rect, true);
						update();
						break;
					}
					case 1:
					{
						// Offset since the previous event; lastX/lastY advance afterwards, so each
						// move adds only its own step.
						float offsetX = event.getX() - lastX;
						float offsetY = event.getY() - lastY;
						
						matrix.reset();
						matrix.postTranslate(offsetX, offsetY);
						
						tempPath.reset();
						tempPath.addPath(getState().mPath);
						getState().mPath.reset();
						getState().mPath.addPath(tempPath, matrix);
						getState().mPath.computeBounds(getState().rect, true);
						
						for(ArrayList<PointF> list : getState().pointLists)
						{
							for(int k = 0; k < list.size(); k++)
							{
								PointF p = list.get(k);
								p.x += offsetX;
								p.y += offsetY;
							}
						}
						
						lastX = event.getX();
						lastY = event.getY();
						update();
						break;
					}
					case 2:
					{
						if(event.getPointerCount() >= 2)
						{
							updateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
						}
						break;
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				// A tap that ends where it began saves no snapshot.
				if ((event.getX() - downX != 0) || (event.getY() - downY != 0))
				{
					saveState();
				}
				break;
			}
		}
		return true;
	}

	/**
	 * Applies only the change since the previous event, then refreshes bounds and handle;
	 * lastAngle 0.5 and angle 0.3 add 0.2 to rotation.
	 */
	private void updateRotation(float x0, float y0, float x1, float y1)
	{
		float angle = GeometryUtils.angleOf(x1 - x0, y1 - y0);
		float deltaAngle = lastAngle - angle;
		
		lastAngle = angle;
		getState().rotation += deltaAngle;
		update();
	}

	@Override
	public void update()
	{
		// Points are stored unrotated, so each is rotated about the rect centre to give its
		// on-screen position.
		pivotX = getState().rect.centerX();
		pivotY = getState().rect.centerY();
		int pointCount = 0;
		for(ArrayList<PointF> list : getState().pointLists)
		{
			for(PointF point : list)
			{
				tempPoint = GeometryUtils.rotate(point, getState().rotation, pivotX, pivotY);
				
				// The first point seeds the box and later points only widen it; with no points,
				// boundsRect2 keeps its previous values.
				if (pointCount == 0)
				{
					boundsRect2.left = boundsRect2.right = tempPoint.x;
					boundsRect2.top = boundsRect2.bottom = tempPoint.y;
				}
				else
				{
					boundsRect2.left = Math.min(boundsRect2.left, tempPoint.x);
					boundsRect2.right = Math.max(boundsRect2.right, tempPoint.x);
					boundsRect2.top = Math.min(boundsRect2.top, tempPoint.y);
					boundsRect2.bottom = Math.max(boundsRect2.bottom, tempPoint.y);
				}
				
				// The handle is tracked in view space, taking the largest x and the largest y
				// separately, so it sits at the bottom-right of the box even when no single point
				// is there.
				GeometryUtils.mapPoint(tempPoint, CanvasTools.viewMatrix);
				
				if (pointCount == 0)
				{
					handlePosition[0] = tempPoint.x;
					handlePosition[1] = tempPoint.y;
				}
				else
				{
					handlePosition[0] = Math.max(handlePosition[0], tempPoint.x);
					handlePosition[1] = Math.max(handlePosition[1], tempPoint.y);
				}
				pointCount ++;
			}
		}
		// Map the handle back into unrotated path coordinates
		matrix.reset();
		// viewMatrix.invert writes the inverse into matrix; adding the reverse rotation about the
		// same pivot undoes both steps.
		CanvasTools.viewMatrix.invert(matrix);
		matrix.postRotate(-GeometryUtils.toDegrees(getState().rotation), pivotX, pivotY);
		matrix.mapPoints(handlePosition);
	}
	
	
	/**
	 * Posted after a stroke ends; it does nothing while no animator exists, which is the case
	 * until a stroke leaves the start area.
	 */
	private Runnable startFadeRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if(fadeAnimator != null)
			{
				fadeAnimator.start();
			}
		}
	};
	
	@Override
	public boolean onTouchEvent2(MotionEvent event)
	{
		Log.i("PathLineElement", "onCreateTouchEvent");
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				// Each ACTION_DOWN opens a new point list, so one element can hold several
				// strokes.
				getState().mPath.moveTo(event.getX(), event.getY());
				prevX = lastX = downX = event.getX();
				prevY = lastY = downY = event.getY();
				
				getState().pointLists.add(new ArrayList<PointF>());
				getState().pointLists.get(getState().pointLists.size() - 1).add(new PointF(lastX, lastY));
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				// Below a deviation of 8 a straight segment is used; otherwise a quadratic curve
				// takes the last point as control and ends at the midpoint to the new point, so
				// consecutive curves join smoothly.
				if (GeometryUtils.pathDeviation(prevX, prevY, lastX, lastY, event.getX(), event.getY()) < 8)
				{
					getState().mPath.lineTo(event.getX(), event.getY());
				}
				else
				{
					getState().mPath.quadTo(lastX, lastY, (event.getX() + lastX) / 2, (event.getY() + lastY) / 2);
				}
				
				prevX = lastX;
				prevY = lastY;
				
				lastX = event.getX();
				lastY = event.getY();
				
				// The raw event position is stored, not the smoothed curve.
				getState().pointLists.get(getState().pointLists.size() - 1).add(new PointF(lastX, lastY));
				
				// Once the finger leaves the 20-unit area around the start, the stroke counts as
				// created and the animator is built once, animating the "alpha" property from 77
				// to 255 over 3 seconds.
				if(!GeometryUtils.isWithin(event.getX(), event.getY(), downX, downY, 20))
				{
					getState().isCreated = true;
					if(fadeAnimator == null)
					{
						fadeAnimator = ObjectAnimator.ofInt(this, "alpha", 77, 255);
						fadeAnimator.setDuration(3000);
						fadeAnimator.setInterpolator(new DecelerateInterpolator());
					}
				}
				
				// Every move cancels any pending or running fade and sets alpha to 77, so the
				// stroke stays dim while it is drawn.
				mHandler.removeCallbacks(startFadeRunnable);
				if(fadeAnimator != null)
				{
					fadeAnimator.cancel();
				}
				alpha = 77;

				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			{
				// rect may still be null here, and computeBounds below writes into it.
				if(getState().rect == null)
				{
					getState().rect = new RectF();
				}
				mHandler.removeCallbacks(startFadeRunnable);
				// The fade starts 500 ms after the finger lifts; removing first leaves only one
				// pending start.
				mHandler.postDelayed(startFadeRunnable,500);
				getState().mPath.computeBounds(getState().rect, true);
				update();
				saveState();
				Log.i("PathLineElement", "point list size: " + getState().pointLists.size());
				break;
			}
		}
		return super.onTouchEvent2(event);
	}

	/**
	 * Tests against the raw points rather than the path: the touch is rotated back into point
	 * space and checked against each segment's box widened by the hit margin. For points (0,0) and
	 * (10,40) with margin 5, the box is (-5,-5,15,45). A list with one point has no segment and is
	 * never hit.
	 */
	@Override
	public boolean hitTest(float x, float y)
	{
		if (!getState().isVisible())
		{
			return false;
		}
		
		RectF tempRect = new RectF();
		PointF point = GeometryUtils.rotatePoint(x, y, -getState().rotation,
				getState().rect.centerX(), getState().rect.centerY());
		
		float px = point.x;
		float py = point.y;
		
		float margin = getHitMargin();
		
		for(ArrayList<PointF> list : getState().pointLists)
		{
			for(int k = 0; k < list.size() - 1; k++)
			{
				PointF p1 = list.get(k);
				PointF p2 = list.get(k + 1);

				tempRect.left = Math.min(p1.x, p2.x) - margin;
				tempRect.top = Math.min(p1.y, p2.y) - margin;
				tempRect.right = Math.max(p1.x, p2.x) + margin;
				tempRect.bottom = Math.max(p1.y, p2.y) + margin;

				if (tempRect.contains(px, py))
				{
					Log.i("PathLineElement", "checkSelect: true");
					return true;
				}
			}
		}
		Log.i("PathLineElement", "checkSelect: false");
		return false;
	}
	
	/**
	 * Rotates the stored handle into screen space and accepts touches within the handle size.
	 */
	private boolean isNearHandle(float x, float y)
	{
		PointF point = GeometryUtils.rotatePoint(handlePosition[0], handlePosition[1], getState().rotation,
				getState().rect.centerX(), getState().rect.centerY());
		return GeometryUtils.isWithin(x, y, point.x, point.y, getHandleSize());
	}

	@Override
	public boolean hitAny(float x, float y) {
		if(!getState().isVisible())
		{
			return false;
		}
		// The handle is checked before the stroke, so a touch on it counts even when it misses
		// every segment.
		if(isNearHandle(x, y))
		{
			return true;
		}
		return hitTest(x, y);
	}
	
	/**
	 * Null until a stroke first leaves the start area; after that it is created once and reused
	 * for later fades.
	 */
	private ObjectAnimator fadeAnimator;
	
	@Override
	public int getType()
	{
		return 1;
	}

	protected PathLineState getState(){
		return (PathLineState)data;
	}

	/**
	 * Returns the live boundsRect2, which later calls to update overwrite.
	 */
	@Override
	public RectF getBounds() {
		return boundsRect2;
	}
	
	private static long startTime =  SystemClock.uptimeMillis();
	
	@Override
	public int getAlpha()
	{
		Log.i("yhh", "getAlpha "+alpha);
		return alpha;
	}
	
	/**
	 * Set to 77 while a stroke is being drawn; getAlpha reports it.
	 */
	private int alpha = 255;
}
