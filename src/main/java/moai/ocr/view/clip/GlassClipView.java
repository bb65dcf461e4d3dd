/*
 * Stacks a full-size ClipView under a small ImageView that acts as a magnifier. When a corner is
 * dragged, ClipView passes the clamped finger position in view pixels. cropPreview then cuts a
 * sampleSize square around it from ClipView's drawing cache, keeping it inside the bitmap's
 * on-screen rectangle, and works out where to place the preview just above the finger. The crop is
 * made circular and shown at those margins, and it is cleared when the finger lifts. The first
 * corner drag also fires onFirstResize, once until hasResized is reset.
 */
package moai.ocr.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import moai.ocr.R;

import unnamed.BitmapUtils;
import unnamed.DisplayUtil2;

public class GlassClipView extends FrameLayout {

    private ClipView clipView;
    private ImageView previewView;
    private FrameLayout.LayoutParams previewParams;
    private Bitmap previewBitmap;
    private ResizeListener resizeListener;

    private int previewX;
    private int previewY;
    public int previewGap = DisplayUtil2.dip2px(getContext(), 10); // 放大区域与选取点之间的空白
    public int sampleSize = DisplayUtil2.dip2px(getContext(), 80); // 采样区域大小，
    public int previewSize = DisplayUtil2.dip2px(getContext(), 100); // 预览区域大小，
    /**
     * Set by the first corner drag and cleared only through setHasResized, so onFirstResize fires
     * once per reset.
     */
    private boolean hasResized = false;

    public GlassClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    public GlassClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public GlassClipView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        clipView = new ClipView(getContext());
        previewView = new ImageView(getContext());
        LayoutParams svparams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(clipView, svparams);

        // The preview starts centred at the top; the first corner drag switches it to explicit
        // margins.
        previewParams = new LayoutParams(previewSize, previewSize);
        previewParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        addView(previewView, previewParams);
        clipView.setOnPointSelecter(clipListener);
        clipView.setDrawingCacheEnabled(true);

        this.setBackgroundResource(R.color.ocr_black);
    }

    private ClipView.OnPointSelectListener clipListener = new ClipView.OnPointSelectListener() {
        @Override
        public void onPointSelected(Point point) {
            if (resizeListener != null && hasResized == false)
                resizeListener.onFirstResize();
            hasResized = true;
            // Depends on the drawing cache enabled in initUI. The cached image holds the drawn
            // corners and edges as well, so they appear in the magnifier.
            Bitmap bmp = clipView.getDrawingCache();
            cropPreview(bmp, point, sampleSize);
            previewView.setImageBitmap(BitmapUtils.toCircleBitmap(previewBitmap));
            // These margins come from cropPreview, which has to run first.
            previewParams.topMargin = previewY;
            previewParams.leftMargin = previewX;
            previewParams.gravity=Gravity.NO_GRAVITY;
            previewView.setLayoutParams(previewParams);
        }

        @Override
        public void onActionUp() {
            // Clearing the image hides the magnifier but keeps its position for the next drag.
            previewView.setImageBitmap(null);
        }
    };

    private void cropPreview(Bitmap bmp, Point p, int sampleSize) {
        int viewX = p.x;
        int viewY = p.y;
        int cropX = 0;
        int cropY = 0;
        Rect rect = clipView.getBmpDstRect();

        // Centres the sample on the touch when it fits; otherwise it is pinned to the nearer side
        // of the bitmap's on-screen rectangle. Example: with left 50, right 950 and sampleSize
        // 200, x 100 gives 50, x 500 gives 400 and x 900 gives 750.
        cropX = (p.x > rect.left + sampleSize / 2)
                && (p.x < rect.right - sampleSize / 2) ?
                p.x - sampleSize / 2 : (p.x <= rect.left + sampleSize / 2) ?
                rect.left
                : (p.x >= rect.right - sampleSize / 2) ? rect.right - sampleSize
                        : 0;

        cropY = (p.y > rect.top + sampleSize / 2)
                && (p.y < rect.bottom - sampleSize / 2) ?
                p.y - sampleSize / 2 : (p.y <= rect.top + sampleSize / 2) ?
                rect.top
                : (p.y >= rect.bottom - sampleSize / 2) ? rect.bottom
                        - sampleSize
                        : 0;

        // Centres the preview above the finger with previewGap between them, then clamps it to the
        // left, right and top edges. With previewSize 250 and previewGap 25, a touch at (500, 600)
        // gives (375, 325).
        previewX = p.x - previewSize / 2;
        previewY = p.y - previewSize - previewGap;
        if (previewX < 0)
            previewX = 0;
        if (previewX > getWidth() - previewSize)
            previewX = getWidth() - previewSize;
        if (previewY < 0)
            previewY = 0;
        // createBitmap needs the square to lie inside the cache. The pinning above ensures this
        // when the on-screen bitmap is at least sampleSize wide and high.
        previewBitmap = Bitmap.createBitmap(bmp, cropX, cropY, sampleSize,
                sampleSize);
    }

    /**
     * 在clipView上画图
     */
    public void setBitmapAndPoints(Bitmap bmp, Point[] points) {
        // Both calls only schedule a redraw, so the scale that touches rely on is set on the next
        // draw.
        clipView.setBitmap(bmp);
        clipView.setPoints(points);
    }

    public Point[] getResultPoints() {
        return clipView.getResultPoints();
    }

    public boolean isLegalShape(){
        return clipView.getisLegelShape();
    }

    public boolean getHasResized() {
        return hasResized;
    }

    public void setHasResized(boolean hasResized) {
        this.hasResized = hasResized;
    }

    public void setClipActionListener(ResizeListener listener) {
        resizeListener = listener;
    }

    public interface ResizeListener {
        void onFirstResize();
    }
}
