package unnamed;

import android.graphics.Color;
import android.text.util.Linkify;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Colours, masks and schemes of the links in message text: a tapped link is opened after the
 * double-tap window has passed without a second tap.
 */
public final class ColorConstants {

    public static final int DEFAULT_LINK_COLOR = Color.rgb(0x3D, 0x7E, 0xDB);
    public static final int DEFAULT_BG_COLOR = Color.TRANSPARENT;
    public static final int LINK_PRESSED_COLOR = Color.rgb(0x2A, 0x5F, 0xB0);
    public static final int LINK_BACKGROUND_COLOR = Color.argb(0x33, 0x3D, 0x7E, 0xDB);

    /** Web links and phone numbers are found in message text. */
    public static final int DEFAULT_AUTO_LINK_MASK = Linkify.WEB_URLS | Linkify.PHONE_NUMBERS;
    /** An edited text also finds mail addresses. */
    public static final int EXTRA_LINK_MASK = DEFAULT_AUTO_LINK_MASK | Linkify.EMAIL_ADDRESSES;

    public static final long DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    /** Schemes a tap on a link in a message opens. */
    public static final Set<String> ALLOWED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList("http", "https", "tel", "mailto", "wxwork")));
    /** Schemes a tap on a link in edited text opens. */
    public static final Set<String> SUPPORTED_SCHEMES = ALLOWED_SCHEMES;

    private ColorConstants() {
    }
}
