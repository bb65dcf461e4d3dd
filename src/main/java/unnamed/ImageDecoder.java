package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.wework.common.controller.CommonWebViewActivity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the codes in a picture (an album image, a long-pressed image) with zxing, and opens a
 * link that a scan found. The callback gets the code's format name ("QR_CODE", ...) and its text,
 * or two nulls when the picture holds no readable code; it runs on the caller's thread.
 */
public final class ImageDecoder {
    private static final String TAG = "ImageDecoder";
    private static final String FORMAT_WEIXIN_CODE = "WX_CODE";

    public interface DecodeCallback {
        void onDecoded(String format, String text);
    }

    private ImageDecoder() {
    }

    /** What the live scanner decodes with: every format, texts read as UTF-8. */
    public static Map<DecodeHintType, Object> getDecodeHints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    public static void decodeBitmap(Bitmap bitmap, DecodeCallback callback) {
        decode(bitmap, getDecodeHints(), callback);
    }

    /** The scan type of the scanning screen reads the same codes as the live scanner. */
    public static void decode(Bitmap bitmap, int scanType, DecodeCallback callback) {
        decode(bitmap, getDecodeHints(), callback);
    }

    public static void decodeQrCode(Bitmap bitmap, DecodeCallback callback) {
        Map<DecodeHintType, Object> hints = getDecodeHints();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        decode(bitmap, hints, callback);
    }

    public static void decodeFile(String path, DecodeCallback callback) {
        decode(path == null ? null : BitmapFactory.decodeFile(path), getDecodeHints(), callback);
    }

    public static boolean isWeixinCodeType(String codeType) {
        return FORMAT_WEIXIN_CODE.equals(codeType);
    }

    /** Opens a scanned link in the app's web page. */
    public static void openUrl(String url) {
        CommonWebViewActivity.launchBasic(null, url);
    }

    public static void handleImageUrl(String url) {
        openUrl(url);
    }

    private static void decode(Bitmap bitmap, Map<DecodeHintType, Object> hints, DecodeCallback callback) {
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            try {
                result = new MultiFormatReader().decode(binaryBitmap, hints);
            } catch (ReaderException e) {
                LogUtil.log(Log.INFO, TAG, "no code in the picture");
            }
        }
        if (callback != null) {
            if (result == null) {
                callback.onDecoded(null, null);
            } else {
                callback.onDecoded(result.getBarcodeFormat().name(), result.getText());
            }
        }
    }
}
