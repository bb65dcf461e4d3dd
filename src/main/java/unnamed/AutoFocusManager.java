/*
 * Drives autofocus for an Android Camera, either as a plain request or as a focus on a touched
 * point in the preview view. Both paths funnel into requestAutoFocus, which hands the camera one
 * shared listener; that listener runs the caller's one-shot callback, then clears the focusing
 * flag that blocks overlapping requests. Touch focus turns the view point into focus and metering
 * squares in the camera's -1000..1000 area space before focusing, and maps the first focus area
 * back to view pixels when the result arrives. Focus start and end times and the last success flag
 * are written into CameraConfig2.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.Log;

import java.util.Collections;

import moai.ocr.view.camera.BasicCameraPreview;

public final class AutoFocusManager
{

    private final Camera camera;
    private Camera.AutoFocusCallback autoFocusCallback;
    /**
     * Side of the square focus area in pixels, 80dp converted for the device density.
     */
    private final int focusAreaSize;
    private Logger2 logger = LoggerFactory.getLogger("ocr");
    private Context context;
    /**
     * True from a successful camera.autoFocus call until the listener or cancelAutoFocus resets
     * it; while true, new requests are refused.
     */
    private boolean focusing;

    public AutoFocusManager(Context context2, Camera camera2)
    {
        focusing = false;
        if(camera2 == null)
            throw new IllegalArgumentException("camera null");
        camera = camera2;
        context = context2;
        focusAreaSize = DisplayUtil2.dip2px(context2, 80F);
    }

    public boolean requestAutoFocus(Camera.AutoFocusCallback autoFocusCallback2)
    {
        CameraHelper.checkThread();
        boolean flag;
        Log.i("AutoFocusManager", "autoFocus: " + focusing + ", " + CameraConfig2.timeD);
        // A request made while one is pending returns false and leaves the earlier callback in
        // place.
        if (focusing)
            flag = false;
        else {
            try {
                CameraConfig2.timeD = System.currentTimeMillis();
                focusing = true;
                autoFocusCallback = autoFocusCallback2;
                camera.autoFocus(autoFocusListener);
                flag = true;
            } catch (RuntimeException e) {
                Log.i("AutoFocusManager", "autofocus failed", e);
                focusing = false;
                flag = false;
            }
        }
        return flag;
    }

    public void cancelAutoFocus()
    {
        CameraHelper.checkThread();
        camera.cancelAutoFocus();
        // Resetting the flag lets a new request start even though the camera may not deliver a
        // callback for the cancelled one.
        if (focusing)
            focusing = false;
    }

    public void setFocusMode(String focusMode) {
        Camera.Parameters params = camera.getParameters();
        // Unsupported modes are only logged, so the camera keeps its previous mode.
        if (params.getSupportedFocusModes().contains(focusMode)) {
            params.setFocusMode(focusMode);
            camera.setParameters(params);
        } else {
            Log.e("AutoFocusManager", "Focus mode :  " + focusMode + " not supported");
        }
    }
    
    public boolean isFocusing()
    {
        return focusing;
    }

    public void touchFocus(Point cameraSize, final Point viewSize, final BasicCameraPreview.TouchFocusSelector touchFocusSelector)
    {
        // The cameraSize argument is used as the touched point in view pixels, not as a size.
        Point pointView = cameraSize;
        int x = pointView.x;
        int y = pointView.y;
        Rect rect = calculateFocusRect(viewSize, x, y, 1.0F);
        // Metering uses a square 1.5 times the focus square, centred on the same touch.
        Rect rect_meter = calculateFocusRect(viewSize, x, y, 1.5F);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFocusMode("auto");
        if (parameters.getMaxNumFocusAreas() > 0)
        {
            Log.i("AutoFocusManager", "TouchFocus setFocusAreas");
            // Weight 1000 is the top of the Camera.Area weight range; only one area is set even if
            // more are allowed.
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
        }
        if (parameters.getMaxNumMeteringAreas() > 0)
        {
            Log.i("AutoFocusManager", "TouchFocus setMeteringAreas");
            parameters.setMeteringAreas(Collections.singletonList(new Camera.Area(rect_meter, 1000)));
        }
        try {
            // If the device rejects the areas, the exception is swallowed and focusing still runs
            // with the old parameters.
            camera.setParameters(parameters);
        } catch (Exception e) {
            // parameters the device rejects are ignored
        }
        if(touchFocusSelector != null)
        {
            touchFocusSelector.onFocusPoint(pointView, focusAreaSize);
        }
        requestAutoFocus(new Camera.AutoFocusCallback() {

            @Override
            public void onAutoFocus(boolean flag, Camera camera1)
            {
                // The point is read back from the camera's current focus areas rather than reusing
                // the touch point, so it reflects any clamping done in calculateFocusRect.
                Point focusPoint = getFocusPoint(viewSize);
                if(focusPoint != null && touchFocusSelector != null)
                {
                    touchFocusSelector.onFocusResult(flag, focusPoint, focusAreaSize);
                }
            }

        });
    }

    private Point getFocusPoint(Point point){
        if (camera.getParameters().getMaxNumFocusAreas() <= 0) {
            return null;
        }
        float x, y, focusX, focusY;
        Point p;
        Camera.Area area = camera.getParameters().getFocusAreas().get(0);
        if (area == null || area.rect == null){
            return null;
        }

        // Area coordinates run from -1000 to 1000; adding 1000 and dividing by 2000 gives a 0..1
        // fraction of the view. Example: centre x 500 in a 1080-wide view gives 1500 / 2000 * 1080
        // = 810.
        focusX = area.rect.exactCenterX() + 1000;
        focusY = area.rect.exactCenterY() + 1000;
        x = focusX / 2000 * point.x;
        y = focusY / 2000 * point.y;
        p = new Point(new Point((int)x, (int)y));
        return p;
    }

    private Rect calculateFocusRect(Point point, float x, float y, float scale)
    {
        // Example with a 1080x1920 view, focusAreaSize 240, touch (540, 960), scale 1: left 420,
        // top 840, rectLeft = (int)(2000 * 0.3889 - 1000) = -222, rectTop = -125, width 444,
        // height 250, giving (-222, -125, 222, 125).
        int areaSize = Float.valueOf(scale * (float)focusAreaSize).intValue();
        // Clamping keeps the whole square inside the view so the area never leaves the -1000..1000
        // range.
        int left = clamp(((int)x - areaSize / 2), 0, point.x - areaSize);
        int top = clamp(((int)y - areaSize / 2), 0, point.y - areaSize);
        float leftRatio = (float)left / (float)point.x;
        float topRatio = (float)top / (float)point.y;
        int rectLeft = (int)(2000F * leftRatio - 1000F);
        int rectTop = (int)(2000F * topRatio - 1000F);
        int rectHeight = (int)(((float)areaSize / ((float)(point.y)) ) * 2000F);
        int rectWidth = (int)(((float)areaSize / ((float)(point.x))) * 2000F);
        RectF rectf = new RectF(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight);
        Log.i("AutoFocusManager", "matrix rectf " + rectf.toString());
        return new Rect(Math.round(rectf.left), Math.round(rectf.top), Math.round(rectf.right), Math.round(rectf.bottom));
    }

    private int clamp(int value, int min, int max)
    {
        int result;
        // The upper bound is checked first; if max is below min, values above max return max even
        // though it is below min.
        if(value <= max) {
            result = value;
            if(value < min)
                result = min;
        } else {
            result = max;
        }
        return result;
    }

    public boolean isAutoFocusSupported()
    {
        boolean hasSupportedFocusMode = camera.getParameters().getSupportedFocusModes() != null;
        // Both a non-null focus mode list and the system autofocus feature are required.
        boolean hasFocusFeature = context.getPackageManager().hasSystemFeature("android.hardware.camera.autofocus");
        return hasSupportedFocusMode && hasFocusFeature;
    }

    private final Camera.AutoFocusCallback autoFocusListener = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            CameraHelper.checkThread();
            CameraConfig2.timeE = System.currentTimeMillis();
            CameraConfig2.flagF = success;
            Log.i("AutoFocusManager", "autoFocus: onAutoFocus" + ": " + success + ", " + (CameraConfig2.timeE - CameraConfig2.timeD));
            // The stored callback runs while focusing is still true, so a requestAutoFocus made
            // from inside it returns false; it is cleared so it fires once.
            if (autoFocusCallback != null) {
                autoFocusCallback.onAutoFocus(success, camera);
                autoFocusCallback = null;
            }
            focusing = false;
        }
    };

}
