package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.TypedValue;
import android.widget.EditText;

import com.tencent.pb.paintpad.config.Config;

/**
 * The paint pad's shared drawing state: the pen (colour, fill colour, width, text size) that new
 * shapes take, the transform of the canvas on screen, the text editor that edits text shapes,
 * and the paints that shapes draw with.
 *
 * Changes of the pen are posted on EventBus under this class's name (code 0).
 */
public class CanvasTools {

	public static final int DEFAULT_COLOR = 0xFFF44336;
	public static final int DEFAULT_FILL_COLOR = Color.WHITE;
	/** The colour of a selected shape's outline and handles. */
	public static final int SELECTION_COLOR = 0xFF3D7FDB;

	// The pen new shapes take.
	public static final float initialBorderWidth = Config.SMALL.borderWidth;
	public static final float initialGap = Config.SMALL.borderWidth * 2;
	public static final int initialColor = DEFAULT_COLOR;
	public static final float initialTextSize = Config.SMALL.textSize;
	public static final int initialFillColor = DEFAULT_FILL_COLOR;

	public static int color = initialColor;
	public static int fillColor = initialFillColor;
	public static float borderWidth = initialBorderWidth;
	public static float dotRadius = Config.SMALL.dotRadius;
	public static float textSize = initialTextSize;
	/** Paint.Style ordinal of new shapes: 0 fill, 1 stroke. */
	public static int style = 1;

	// The canvas on screen.
	/** The matrix from the picture to the view. */
	public static Matrix viewMatrix = new Matrix();
	/** The same transform, which text shapes map their editor through. */
	public static Matrix baseMatrix = viewMatrix;
	/** The view's zoom: picture pixels times this are view pixels. */
	public static float viewScale = 1.0f;
	public static float zoomFactor = 1.0f;
	/** The picture's own scale against the screen's density (1 for a picture at screen size). */
	public static float scaleFactor = 1.0f;
	public static float contentScale = 1.0f;
	public static float defaultRotation = 0f;

	// The transform of the shape being edited.
	public static final Matrix toolMatrix = new Matrix();
	public static float toolScale = 1.0f;
	public static float toolInverseScale = 1.0f;
	public static float toolRotation = 0f;

	/** The editor that text shapes type into; the activity sets it. */
	public static EditText textEditor;

	/** Paints the mosaic picture through the shape that covers it; null without a mosaic. */
	public static Paint defaultPaint;

	private static final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private static final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	static {
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		selectionPaint.setStyle(Paint.Style.STROKE);
		selectionPaint.setColor(SELECTION_COLOR);
		selectionPaint.setStrokeWidth(dp(1));
	}

	private static float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
	}

	/** Sets the canvas transform: the picture's matrix to the view and its scale. */
	public static void applyTransform(Matrix matrix, float scale) {
		viewMatrix.set(matrix);
		viewScale = scale <= 0 ? 1.0f : scale;
		zoomFactor = viewScale;
	}

	/** Sets the pen back to its first values. */
	public static void resetDefaults() {
		color = initialColor;
		fillColor = initialFillColor;
		borderWidth = initialBorderWidth;
		dotRadius = Config.SMALL.dotRadius;
		textSize = initialTextSize;
	}

	/** Forgets the edited shape's transform. */
	public static void resetTools() {
		toolMatrix.reset();
		toolScale = 1.0f;
		toolInverseScale = viewScale == 0 ? 1.0f : 1.0f / viewScale;
		toolRotation = 0f;
	}

	/** After a selection is cleared the edited shape's transform is the canvas's again. */
	public static void restore() {
		toolMatrix.set(viewMatrix);
		toolScale = viewScale;
		toolRotation = defaultRotation;
	}

	/**
	 * A pen option was applied to the selected shape (15 colour, 16 size): tell the listeners to
	 * take the pen's values.
	 */
	public static void setToolOption(int command) {
		EventBus.post(CanvasTools.class.getName(), 0, command);
	}

	/** The extra distance around a handle that still hits it, in picture pixels. */
	public static float getHandleOffset() {
		return dp(8) / viewScale;
	}

	public static void setMosaicBitmap(Bitmap mosaic, Matrix matrix) {
		if (mosaic == null) {
			defaultPaint = null;
			return;
		}
		BitmapShader shader = new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		defaultPaint = paint;
	}

	public static void clearMosaicCache() {
		defaultPaint = null;
	}

	/** A new anti-aliased paint in the pen's colour. */
	public static Paint obtainPaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		return paint;
	}

	public static Paint getFillPaint() {
		return fillPaint;
	}

	public static Paint getBitmapPaint() {
		return bitmapPaint;
	}

	public static Paint getSelectionPaint() {
		return selectionPaint;
	}

	/** The shape's outline: its colour, alpha and width at the view's scale. */
	public static Paint createStrokePaint(BaseShape shape) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(shape.getColor());
		paint.setAlpha(shape.getAlpha());
		paint.setStrokeWidth(shape.getScaledBorderWidth());
		if (shape.style == 0 && defaultPaint != null) {
			paint.setShader(defaultPaint.getShader());
		}
		return paint;
	}

	public static Paint getStrokePaint(BaseShape shape) {
		return createStrokePaint(shape);
	}

	public static Paint getPaint(BaseShape shape) {
		return createStrokePaint(shape);
	}

	/** The shape's inside, in its fill colour. */
	public static Paint createFillPaint(BaseShape shape) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(shape.getFillColor());
		paint.setAlpha(shape.getAlpha());
		return paint;
	}

	/** A selected shape's halo: wider than its outline, in the selection colour. */
	public static Paint createSelectionPaint(BaseShape shape) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(SELECTION_COLOR);
		paint.setStrokeWidth(shape.getScaledBorderWidth() + 2 * selectionPaint.getStrokeWidth() / viewScale);
		return paint;
	}
}
