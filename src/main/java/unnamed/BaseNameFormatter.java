/*
 * Draws a text watermark repeated in staggered rows across a rectangle, with each row rotated by a
 * fixed angle. The constructor sets the paint and the line height, and setSize sets the area and
 * the tile extent. setText measures the text and derives the row and column steps that
 * drawWatermark walks. setText should follow setSize, since setSize resets the tile width without
 * the text width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

public class BaseNameFormatter 
{
	private Rect padding;
	private Point origin;

	private Paint mPaint = null;
	private CharSequence text = "";

	private Rect bounds;

	private int horizontalGap;
	private int angle;
	private int xStep;


	private Rect textRect;
	private Point step;
	private Point tileSize;
	
	private Point offsetPoint;
	private boolean scrollEnabled;
	private int verticalGap;

	public BaseNameFormatter(Paint paint, int bottom, int right, int angle,
			int horizontalWidth, int verticalWidth) {
		this.origin = new Point();
		this.tileSize = new Point();
		this.step = new Point();;
		this.scrollEnabled = false;
		this.offsetPoint = new Point();
		this.text = "";

		if (paint == null) {
			mPaint = new Paint();
			// Without a paint, 12sp gray text at alpha 0x38 is used.
			mPaint.setTextSize(AppUtils.spToPx(12.0F));
			mPaint.setColor(0x389A9A9A);
			mPaint.setAlpha(0x38);
		} else {
			mPaint = paint;
		}
		Paint.FontMetrics fontMetric = mPaint.getFontMetrics();
		textRect = new Rect();
		// The line height is descent minus ascent plus the screen density, rounded; the text width
		// stays zero until setText sets right.
		textRect.bottom = Math.round(fontMetric.descent - fontMetric.ascent + AppUtils.getDensity());
		bounds = new Rect();

		verticalGap = verticalWidth;
		horizontalGap = horizontalWidth;
		// The parameters named bottom and right are passed on as width and height.
		setSize(bottom, right);
		this.angle = angle;
	}

	public BaseNameFormatter() {
		// Defaults are a 1 by 1 area, 20 degrees, an 80dp horizontal gap and a 42dp vertical gap.
		this(null, 1, 1, 20, AppUtils.dip2px(80.0F), AppUtils.dip2px(42.0F));
	}

	public BaseNameFormatter(int width, int height) {
		this(null, width, height, 20, AppUtils.dip2px(80.0F), AppUtils.dip2px(42.0F));
	}

	public void setPadding(Rect padding) {
		this.padding = padding;
	}

	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}

	public void setText(CharSequence text) {
		this.text = text;
		textRect.right = Math.round(mPaint.measureText(StringUtils2.toStringSafe(this.text)));
		step.set(textRect.width() + horizontalGap, textRect.height()
				+ verticalGap);
		// Offset for alternate rows: for text 100 wide and a gap of 80 it is 100 - (100 - 80) / 2
		// = 90.
		xStep = textRect.width()
				- (textRect.width() - horizontalGap) / 2;
		tileSize.x = bounds.width() + step.x;
	}

	public void setSize(int width, int height) {
		this.bounds.right = width;
		this.bounds.bottom = height;
		this.tileSize.set(this.bounds.width() + this.horizontalGap,
				Math.round(AppUtils.distance(this.bounds.width(), this.bounds.height())));
	}

	public void draw(Canvas canvas) {
		drawWatermark(canvas, 0, 0);
	}

	public void drawWatermark(Canvas canvas, int tx, int ty) {
		if (!TextUtils.isEmpty(this.text)) {
			if ((this.bounds == null) || (this.bounds.isEmpty()))
				return;
		} else {
			return;
		}
		if (padding != null)
			canvas.clipRect(new Rect(this.bounds.left + this.padding.left,
					this.bounds.top + this.padding.top, this.bounds.right
							- this.padding.right, this.bounds.bottom
							- this.padding.bottom));
		
		if (!this.scrollEnabled)
			ty = 0;
		// The early return rules out empty text, so step.y is positive here; a negative scroll
		// offset gives a negative remainder, and the first row then starts above the top.
		int drawPositionY = (this.origin.y + ty) % step.y;
		int line = 0;
		while (drawPositionY < this.tileSize.y + this.step.y){
			// 相邻行错开半个间距
			int drawPositionX = ((ty / this.step.y + line) % 2) * xStep;
	        // Saving and restoring around each row keeps the rotation, pivoted at the row's left
	        // end, from adding up across rows.
	        canvas.save();
	        canvas.rotate(-this.angle, 0, drawPositionY);
	        while (drawPositionX < this.tileSize.x) {
	        	canvas.drawText(text,0, StringUtils2.lengthOrZero(text), drawPositionX, drawPositionY, mPaint);
	        	drawPositionX += this.step.x;
	        }
	        canvas.restore();
	        drawPositionY += step.y;
	        ++line;	
		}

		return;
	}	
	
	public interface WatermarkListener {
		public void setTextWaterMask(CharSequence text, Rect rect);
	}
}
