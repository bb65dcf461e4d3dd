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
import moai.ocr.view.clip.GlassClipView;

/**
 * Lets the user move the four corners of the area to keep on a picture. The result holds the
 * corners, in the picture's pixels, as the Point array EXTRA_ROI_POINTS. The picture is handed
 * over in memory, since a bitmap is too large for an intent.
 */
public class ClipActivity extends BaseActivity {

    public static final String EXTRA_ROI_POINTS = "EXTRA_ROI_POINTS";

    private static Bitmap pendingBitmap = null;

    private GlassClipView glassClipView;

    public static Intent newIntent(Context context, Bitmap bitmap) {
        pendingBitmap = bitmap;
        return new Intent(context, ClipActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = pendingBitmap;
        pendingBitmap = null;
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
        root.addView(glassClipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(root);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        glassClipView.setBitmapAndPoints(bitmap, new Point[]{
                new Point(0, 0), new Point(width, 0), new Point(width, height), new Point(0, height)});
    }

    private void onFinishClip() {
        if (!glassClipView.isLegalShape()) {
            Toast.makeText(this, R.string.ocr_illegel_clip_area, Toast.LENGTH_SHORT).show();
            return;
        }
        Point[] points = glassClipView.getResultPoints();
        Point[] result = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            result[i] = new Point(points[i]);
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_ROI_POINTS, result);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
