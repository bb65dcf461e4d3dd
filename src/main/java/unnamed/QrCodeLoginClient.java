package unnamed;

import android.net.Uri;

import com.tencent.mm.vending.functional.Functional;
import com.tencent.mm.vending.pipeline.Pipeable;
import com.tencent.mm.vending.pipeline.QuickAccess;

/**
 * Reads the page that a mini program's QR code leads to. The code's text is its https link; a
 * text that is no such link interrupts the pipeline.
 */
public final class QrCodeLoginClient {
    private QrCodeLoginClient() {
    }

    public static Pipeable<String> getWxaQRCodeInfo(final String rawData) {
        return QuickAccess.pipeline().next(new Functional<String, Void>() {
            @Override
            public String call(Void nothing) {
                Uri uri = rawData == null ? null : Uri.parse(rawData.trim());
                if (uri == null || !"https".equals(uri.getScheme()) || StringUtil3.isEmpty(uri.getHost())) {
                    QuickAccess.mario().interrupt("not a mini program code: " + rawData);
                    return null;
                }
                return uri.toString();
            }
        });
    }
}
