/*
 * Shows a bitmap scaled to fit inside a padded area and lets the user adjust a four-corner outline
 * over it by dragging corners or sides. onDraw computes the scale and offsets that map bitmap
 * pixels to view pixels, and onTouchEvent reuses those values to turn touch positions back into
 * bitmap coordinates. On touch-down, a corner hit takes priority over a side hit; a side drag
 * records the side's endpoints and chooses a drag mode from the two neighbouring sides. After
 * every move, the shape's legality is recomputed and decides whether the outline is drawn in blue
 * or red shades.
 */
package moai.ocr.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import moai.ocr.R;

import unnamed.DisplayUtil2;
import unnamed.GeometryUtil;
import unnamed.Line;

public class ClipView extends View {
	private Bitmap bmp;
	private Paint drawPaint;
	private Point[] points;
	private Point touchPoint = new Point();
	private OnPointSelectListener pointListener;
	private int dragPointIndex = -1;
	private int dragLineIndex = -1;
	private boolean touchEnabled = true;
	private boolean legalShape = true;
	/**
	 * Bitmap-space source rectangle; clampPointsToBitmap also uses its width and height as the
	 * coordinate limits.
	 */
	private Rect bitmapRect = new Rect(); // 图片本身矩形
	private Rect bmpDstRect = new Rect(); // 画到屏幕上时实际占据的矩形
	/**
	 * Padding and hit radii are given in dp and converted to pixels once, when the view is
	 * constructed.
	 */
	private int padding = DisplayUtil2.dip2px(getContext(), 25);
	private int pointHitRadius = DisplayUtil2.dip2px(getContext(), 16);
	private int lineHitDistance = DisplayUtil2.dip2px(getContext(), 16);

	// 长宽方向缩放比例,相等
	float scale = 0f;
	float offsetX = 0f;
	float offsetY = 0f;
	private float downX = 0f;
	private float downY = 0f;
	/**
	 * Sides in view pixels, rebuilt from the points on each touch-down that misses a corner, and
	 * kept unchanged during the drag that follows.
	 */
	private Line lines[];
	private boolean horizontalDrag;
	/**
	 * Endpoints of the dragged side at touch-down; moves add the total finger offset to these
	 * rather than adding it step by step.
	 */
	int dragStartX;
	int dragStartY;
	int dragEndX;
	int dragEndY;

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUI();
	}

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI();
	}

	public ClipView(Context context) {
		super(context);
		initUI();
	}

	private void initUI() {
		drawPaint = new Paint();
		drawPaint.setColor(DisplayUtil2.getColor(getContext(), R.color.deep_blue));
		drawPaint.setStrokeWidth(10);
		drawPaint.setAntiAlias(true);
		setDrawingCacheEnabled(true);
	}

	public void setBitmap(Bitmap bmp) {
		this.bmp = bmp;
		this.bitmapRect = new Rect(0, 0, this.bmp.getWidth(),
				this.bmp.getHeight());
		refresh();
	}

	/**
	 * Copies coordinates into the view's own Point objects, reusing them once they are allocated.
	 * Moves pass this.points back in, which only triggers a redraw.
	 */
	public void setPoints(Point[] points) {
		if (points == null) {
			this.points = null;
		} else {
			if (this.points == null)
				this.points = new Point[points.length];

			for (int i = 0; i < this.points.length; i++) {
					if (this.points[i] == null) {
						this.points[i] = new Point(points[i].x, points[i].y);
					} else {
						this.points[i].set(points[i].x, points[i].y);
					}
			}
		}

		refresh();
	}
	/**
	 * Side i runs from corner i to corner (i + 1) % 4, so corner 3 closes the loop back to corner
	 * 0; bitmap coordinates are converted to view pixels with the current scale and offsets.
	 */
	public void setLine(Point[] points ) {
		if(lines == null){
			lines = new Line[points.length];
		}
		for (int i = 0; i < this.points.length; i++) {
			Point p1 = points[i];
			Point p2 = points[(i + 1) % 4];
			// start,end
			lines[i]= new Line((int)(p1.x * scale + offsetX),(int) (p1.y * scale + offsetY), (int)(p2.x * scale + offsetX),(int)(p2.y * scale + offsetY));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bmp == null)
			return;

		float viewHeight = getHeight() - padding * 2;
		float viewWidth = getWidth() - padding * 2;

		float bmpWidth = bmp.getWidth();
		float bmpHeight = bmp.getHeight();

		// 根据长宽，选择长边为依据，缩放图片
		if ((bmpHeight / bmpWidth) > (viewHeight / viewWidth)) {
			int height = (int) (viewHeight / (bmpHeight / bmpWidth));
			scale = viewHeight / bmpHeight; // 长边：高

			offsetX = padding + (viewWidth - height) / 2;
			offsetY = padding;
			
			bmpDstRect.set((int) offsetX, (int) offsetY, (int) (offsetX + height),
					(int) (offsetY + viewHeight));
		} else {
			int width = (int) (viewWidth * (bmpHeight / bmpWidth));
			scale = viewWidth / bmpWidth; // 长边：宽

			offsetX = padding;
			offsetY = padding + (viewHeight - width) / 2;
			bmpDstRect.set((int) offsetX, (int) offsetY,
					(int) (offsetX + viewWidth), (int) (offsetY + width));
		}

		// 画图
		canvas.drawBitmap(bmp, bitmapRect, bmpDstRect, drawPaint);

		if (points != null) {
			// After translating, corners only need multiplying by scale to land on the drawn
			// bitmap.
			canvas.translate(offsetX, offsetY);
			for (int i = 0; i < points.length; i++) {
				int j = (i + 1) % points.length;
                drawPaint.setColor(DisplayUtil2.getColor(getContext(),(legalShape == true ? R.color.blue : R.color.danger_red)));
				canvas.drawLine(points[i].x * scale, points[i].y * scale,
						points[j].x * scale, points[j].y * scale, drawPaint);
                drawPaint.setColor(DisplayUtil2.getColor(getContext(), (legalShape == true ? R.color.deep_blue : R.color.deep_danger_red)));
				canvas.drawCircle(points[i].x * scale, points[i].y * scale, 18f,
                        drawPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Returning false here means the view gets no further events for this gesture.
			if (touchEnabled == false || points == null) {
				break;
			}

			dragPointIndex = findPointAt(event);
			if (dragPointIndex == -1) {
				// 四个点之外的
				// drag line
				downX = event.getX();
				downY = event.getY();
				dragLineIndex = findLineAt(event);
				if (dragLineIndex != -1) {
					dragStartX = points[dragLineIndex].x;
					dragStartY = points[dragLineIndex].y;
					dragEndX = points[(dragLineIndex + 1) % 4].x;
					dragEndY = points[(dragLineIndex + 1) % 4].y;
					
					int lastIndex = (dragLineIndex + 4 - 1) % 4;
					int nextIndex = (dragLineIndex + 4 +1 )% 4;
					long diffCheck1 = lines[lastIndex].extendEndDelta();
					long diffCheck2 = lines[nextIndex].extendStartDelta();
					float slope1 = lines[lastIndex].getSlope();
					float slope2 = lines[nextIndex].getSlope();
					boolean isPerpendicularForShort1 = lines[lastIndex].isValid();
					boolean isPerpendicularForShort2 = lines[nextIndex].isValid();
					//通过延长线，与两个临边的交叉点，如果交叉点不超过a aa
					// 两个都比自己长
					if(diffCheck1 * diffCheck2 <= 0){
						// a aa结构
						horizontalDrag = false;
					}else{
						if(!isPerpendicularForShort1 || !isPerpendicularForShort2){
							horizontalDrag = true;
						}else{
							// The non-horizontal mode is used only when both neighbours are valid,
							// slope the same way and are steeper than 0.6 in magnitude; otherwise
							// the mode is horizontal.
							if ((slope1 * slope2) >0 && Math.abs(slope1) > 0.6 && Math.abs(slope2) > 0.6) {
								// 两条边都比较倾斜，或者方向一样 
								horizontalDrag = false;
							}else{
								horizontalDrag = true;
							}
						}
					}
					
				}

			} else {
				dragLineIndex = -1;
			}
			// Consuming DOWN is what makes Android deliver the MOVE and UP events for this
			// gesture.
			return true;
		}

		case MotionEvent.ACTION_MOVE: {
            float x = event.getX();
            float y = event.getY();
            // Clamping to the drawn bitmap keeps the mapped coordinates inside the bitmap, e.g.
            // with offsetX 250 and scale 0.5, a touch at x = 500 maps to bitmap x = 500.
            if (x < bmpDstRect.left) {
                x = bmpDstRect.left;
            }
            if (x > bmpDstRect.right) {
                x = bmpDstRect.right;
            }
			if (y < bmpDstRect.top) {
                y = bmpDstRect.top;
            }
            if(y> bmpDstRect.bottom){
                y = bmpDstRect.bottom;
            }
			if (dragPointIndex != -1) {
				touchPoint.set((int)x, (int)y);
				// touch point
				points[dragPointIndex].x = (int) ((x - offsetX) / scale);
				points[dragPointIndex].y = (int) ((y - offsetY) / scale);
				setPoints(points);

				if (pointListener != null) {
					pointListener.onPointSelected(touchPoint);
				}
				legalShape = GeometryUtil.isLegalShape(points);

			} else if (dragLineIndex != -1) {
				// touch line
				touchPoint.set((int)x, (int)y);
				int anotherIndex = (dragLineIndex + 1) % 4;
				
				// Offsets are measured from the touch-down position and converted to bitmap
				// pixels, so they are cumulative for the whole gesture.
				int diffX = (int) ((x - downX) / scale);
				int diffY = (int) ((y - downY)  /scale);
				
				int lastIndex = (dragLineIndex + 4 - 1) % 4;
				int nextIndex = (dragLineIndex + 4 +1 )% 4;
				// In this mode, x follows the finger directly and each endpoint's y comes from its
				// neighbouring side when that side reports valid, so the endpoint slides along
				// that neighbour; otherwise it uses the raw diffY.
				if(horizontalDrag){
					// 上下移动
					
					// 判断此边的另外两条边的情况
					// 如果和某条边垂直
					int newDiffY1 = diffY;
					int newDiffY2 = diffY;
					if(lines[lastIndex].isValid()){
						newDiffY1 = (int) lines[lastIndex].getYDeltaForX(diffX);
					}
					
					if(lines[nextIndex].isValid()){
						newDiffY2 = (int) lines[nextIndex].getYDeltaForX(diffX);
					}
					
					points[dragLineIndex].x = dragStartX + diffX;
					points[dragLineIndex].y = newDiffY1 +dragStartY;
					
					points[anotherIndex].x = diffX + dragEndX;
					points[anotherIndex].y = newDiffY2 + dragEndY;
					
					setPoints(points);
					
					// Clamping happens after the move, so a side pushed past the edge stops at 0
					// or at the bitmap width or height.
					clampPointsToBitmap();
				}else{
					// 左右移动
					// 判断此边的另外两条边的情况
					
					// 如果和某条边垂直
					int newDiffX1 = diffX;
					int newDiffX2 = diffX;
					if(lines[lastIndex].isValid()){
						newDiffX1 = (int) lines[lastIndex].getXForY(diffY);
					}
					
					if(lines[nextIndex].isValid()){
						newDiffX2 = (int) lines[nextIndex].getXForY(diffY);
					}
					
					points[dragLineIndex].x = newDiffX1 + dragStartX;
					points[dragLineIndex].y = dragStartY + diffY;
					
					points[anotherIndex].x = newDiffX2 + dragEndX;
					points[anotherIndex].y = diffY + dragEndY;

					setPoints(points);
					
					clampPointsToBitmap();
				}
				legalShape = GeometryUtil.isLegalShape(points);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
            if (pointListener != null)
                pointListener.onActionUp();
            break;

		default: {
			break;
		}
		}
		return false;
	}
	
	/**
	 * 检查点是否出界
	 */
	private void clampPointsToBitmap() {
	    for (Point point : points) {
	        point.x = Math.min(Math.max(point.x, 0), bitmapRect.width());
	        point.y = Math.min(Math.max(point.y, 0), bitmapRect.height());
	    }
	}
	

	/**
	 * Returns the first corner, in index order, whose squared view-pixel distance is under the hit
	 * radius squared, or -1 if none is that close.
	 */
	private int findPointAt(MotionEvent event) {
		for (int i = 0; i < points.length; i++) {
			float deltaX = Math.abs(points[i].x * scale + offsetX
					- event.getX());
			float deltaY = Math.abs(points[i].y * scale + offsetY
					- event.getY());
			if ((deltaX * deltaX + deltaY * deltaY) < (pointHitRadius * pointHitRadius)) {
				return i;
			}
		}
		return -1;
	}

	private int findLineAt(MotionEvent event) {
		 	setLine(points);
			if(lines == null){
				return -1;
			}
			for(int i = 0; i < lines.length ; i++){
				double distanceToStart = lines[i].distanceToStart((int)event.getX(),(int)event.getY());
				double distanceToEnd = lines[i].distanceToEnd((int)event.getX(),(int)event.getY());
				// Touches within 20% of the side's length of either end are skipped, e.g. 80 px
				// for a 400 px side, leaving those areas to corner dragging.
				float diffThreshold = lines[i].length() *0.2f;
				if(distanceToEnd < diffThreshold || distanceToStart < diffThreshold){
					Log.i("ClipView", "Too near to start point or end point diffToEndPoint = " + distanceToEnd + " diffToStartPoint =" + distanceToStart + " diffThreshold =" + diffThreshold);
					continue;
				}
				float distance = (float) lines[i].distanceToSegment((int)event.getX(),(int)event.getY());
				if(distance <= lineHitDistance){
    				Log.i("ClipView", "Hit distance " + distance);

					return i;
				}
    			Log.i("ClipView", "miss distance " + distance);
			}
			return -1;
	}

	/**
	 * Returns the view's own array, so later drags change what the caller holds.
	 */
	public Point[] getResultPoints() {
		return points;
	}
	public boolean getisLegelShape() {
		return legalShape;
	}
	/**
	 * invalidate must run on the UI thread, so other threads use postInvalidate instead.
	 */
	private void refresh() {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	public void setOnPointSelecter(OnPointSelectListener listener) {
		this.pointListener = listener;
	}
	
	/**
	 * Updated on every onDraw; it stays empty until the first draw with a bitmap.
	 */
	public Rect getBmpDstRect(){
		return bmpDstRect;
	}

	public interface OnPointSelectListener {
		public void onPointSelected(Point point);
        public void onActionUp();
	}
}
