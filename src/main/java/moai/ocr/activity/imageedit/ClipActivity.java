/*
 * Builds its screen in code: a bar with cancel and OK above a GlassClipView. It hands the view the
 * cached picture with four starting corners and returns the corners the user settles on. The
 * corners pass through BitmapUtils.dotRatio twice. They are divided on the way into the view and
 * multiplied on the way out, so the view works in the cached picture's scale while the caller gets
 * the scan's scale.
 */
package moai.ocr.activity.imageedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zhengwu.wuhan.R;

import moai.ocr.activity.BaseActivity;
import moai.ocr.model.RoiBitmap;
import moai.ocr.view.clip.GlassClipView;

import unnamed.BitmapUtils;

/**
 * Lets the user move the four corners of the area to keep on a picture. The result holds the
 * corners, in the picture's pixels, as the Point array EXTRA_ROI_POINTS. The scanned picture is
 * read from the image cache by the id its RoiBitmap carries, and its corners start where the scan
 * found them.
 */
public class ClipActivity extends BaseActivity {

    public static final String EXTRA_ROI_POINTS = "EXTRA_ROI_POINTS";

    private static final String EXTRA_ROI_BITMAP = "EXTRA_ROI_BITMAP";

    private GlassClipView glassClipView;

    /**
     * The RoiBitmap travels in the intent as a Parcelable, and onCreate reads it back. Its bitmap
     * id must still be in the image cache when the screen opens.
     */
    public static Intent newIntent(Context context, RoiBitmap roiBitmap) {
        Intent intent = new Intent(context, ClipActivity.class);
        intent.putExtra(EXTRA_ROI_BITMAP, roiBitmap);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoiBitmap roiBitmap = getIntent().getParcelableExtra(EXTRA_ROI_BITMAP);
        // A missing extra or a cache miss closes the screen at once with no result set, which the
        // caller receives as RESULT_CANCELED.
        Bitmap bitmap = roiBitmap != null ? imageCache.getBitmap(roiBitmap.getBmpId()) : null;
        if (bitmap == null) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topBar = new LinearLayout(this);
        Button cancelButton = new Button(this);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        Button finishButton = new Button(this);
        finishButton.setText(R.string.common_ok);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishClip();
            }
        });
        topBar.addView(cancelButton);
        topBar.addView(finishButton);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        glassClipView = new GlassClipView(this);
        // Zero height with weight 1 lets the clip view take all the height the top bar leaves.
        root.addView(glassClipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(root);

        // Without exactly four scan corners, the whole picture is offered: its corners clockwise
        // from the top-left, placed at width and height rather than at the last pixel.
        Point[] points = roiBitmap.getPoints() != null ? roiBitmap.copyPoints() : null;
        if (points == null || points.length != 4) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            points = new Point[]{new Point(0, 0), new Point(width, 0), new Point(width, height), new Point(0, height)};
        } else {
            // the scan's corners are in the picture's pixels; the cache holds it at the screen's sample size
            for (Point point : points) {
                point.set(point.x / BitmapUtils.dotRatio, point.y / BitmapUtils.dotRatio);
            }
        }
        glassClipView.setBitmapAndPoints(bitmap, points);
    }

    private void onFinishClip() {
        // An illegal shape keeps the screen open with a toast, so the user can move the corners
        // again.
        if (!glassClipView.isLegalShape()) {
            Toast.makeText(this, R.string.ocr_illegel_clip_area, Toast.LENGTH_SHORT).show();
            return;
        }
        Point[] points = glassClipView.getResultPoints();
        Point[] result = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            // Multiplying back undoes the division in onCreate except for its remainder, since
            // both are whole-number steps. With a ratio of 2, a scan corner at x 1003 goes in as
            // 501 and, if untouched, comes back as 1002. New Points leave the view's own ones as
            // they were.
            result[i] = new Point(points[i].x * BitmapUtils.dotRatio, points[i].y * BitmapUtils.dotRatio);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_ROI_POINTS, result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
