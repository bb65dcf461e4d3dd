/*
 * Subclasses the file-scan camera preview only to accept the moai.ocr ROICallback. It wraps that
 * callback in the base class's RoiCallback, so each base event is forwarded under the older method
 * name; camera handling and region detection stay with the base.
 */
package moai.ocr.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;

/**
 * The ROI camera preview with the callback form that the moai.ocr screens use; the camera and the
 * region detection are the file-scan preview's.
 */
public class ROICameraPreview extends com.tencent.wework.filescan.view.ROICameraPreview {

    public interface ROICallback {
        void onPreviewStarted();

        void onPreviewStopped();

        void onPictureStarted();

        void onPictureFinished();

        void onRoiResult(Bitmap bitmap, Point[] points);

        void onPreviewFrame(byte[] data, int width, int height, int rotate);
    }

    public ROICameraPreview(Context context) {
        super(context);
    }

    public ROICameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ROICameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passing null hands null to the base setter instead of a wrapper. Otherwise each call on the
     * wrapper goes straight to the given callback, with no buffering or filtering.
     */
    public void setROICallback(final ROICallback callback) {
        setROICallback(callback == null ? null : new RoiCallback() {
            @Override
            public void onPreviewStart() {
                callback.onPreviewStarted();
            }

            @Override
            public void onPreviewStop() {
                callback.onPreviewStopped();
            }

            @Override
            public void onFrame(byte[] frameData, int width, int height, int rotate, int degree) {
                callback.onPreviewFrame(frameData, width, height, rotate);
            }

            // The base gives rotate before width and height here, the reverse of onFrame's order.
            @Override
            public void onRoiFrame(byte[] frameData, int rotate, int width, int height) {
                // The old callback has no region frames; whole frames go to onPreviewFrame.
            }

            @Override
            public void onRoiResult(Bitmap roiBitmap, Point[] roiPoints) {
                callback.onRoiResult(roiBitmap, roiPoints);
            }

            @Override
            public void onTakePictureStart() {
                callback.onPictureStarted();
            }

            @Override
            public void onTakePictureEnd() {
                callback.onPictureFinished();
            }
        });
    }
}
