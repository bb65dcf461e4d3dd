/*
 * A LinkMovementMethod that first passes every touch to one shared PressableSpanHandler, which
 * sets the pressed state of spans, and then lets the standard link handling process the same
 * event.
 */
package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class PressableLinkMovementMethod extends LinkMovementMethod {
    private static PressableLinkMovementMethod instance = new PressableLinkMovementMethod();
    /**
     * Static, so all widgets using this movement method share one pressed-span state, and it
     * clears the highlight colour.
     */
    private static PressableSpanHandler touchHandler = new PressableSpanHandler(true);

    public PressableLinkMovementMethod() {
        super();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        touchHandler.onTouchEvent(widget, buffer, event);
        return super.onTouchEvent(widget, buffer, event);
    }

    public static MovementMethod getInstance(){
        return instance;
    }
}
