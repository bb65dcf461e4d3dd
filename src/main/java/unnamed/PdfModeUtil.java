package unnamed;

import android.os.Build;

/**
 * What the system offers: PDF writing (android.graphics.pdf, from KitKat) and the API levels that
 * the image cache checks.
 */
public class PdfModeUtil {

    /** Scans can be shared as a PDF as well as images. */
    public static boolean isPdfMode() {
        return hasKitKat();
    }

    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
