package unnamed;

import android.graphics.Rect;
import android.os.Handler;

import com.mining.app.zxing.view.ViewfinderView;
import com.tencent.qbar.QbarNative;

/**
 * What a scanning screen offers its decode handler: the frames to decode from, the decoder, and
 * the calls back with each result, light level and zoom.
 */
public interface ScanCallback {
    void onDecodeResult(String result, String codeFormat, byte[] buffer, boolean isFromDecodePictureStr,
            boolean isFromNumberDecode);

    void onLightLevelChanged(boolean isTooDark);

    void setZoomLevel(int zoomLevel);

    boolean shouldPauseScan();

    QbarNative getQbarNative();

    Rect getScanFrame();

    Rect getSurfaceFrame();

    ViewfinderView getViewfinderView();

    Handler getHandler();

    void refreshViewfinder();
}
