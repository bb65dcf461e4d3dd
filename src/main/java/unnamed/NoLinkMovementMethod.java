package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * For texts whose taps go to their parent: a link still shows pressed, but the touch is never
 * consumed, so no link is opened from here.
 */
public class NoLinkMovementMethod extends LinkMovementMethod {
    private static NoLinkMovementMethod instance = new NoLinkMovementMethod();
    private static PressableSpanHandler touchHandler = new PressableSpanHandler(true);

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        touchHandler.onTouchEvent(widget, buffer, event);
        return false;
    }

    public static MovementMethod getInstance() {
        return instance;
    }
}
