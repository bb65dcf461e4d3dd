/*
 * Tracks which PressableSpan the finger is on in a TextView and updates that span's pressed state
 * and the text selection as the gesture goes on. ACTION_DOWN picks the span under the finger,
 * presses it and selects its range; moving off it releases it; any other action, such as up or
 * cancel, releases whatever is pressed. The pressed span lives in a field between events, so an
 * instance follows one gesture at a time.
 */
package unnamed;

import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.widget.TextView;

public class PressableSpanHandler {

    public static final int DEFAULT_BG_COLOR = Color.TRANSPARENT;

    public interface PressableSpan {
        public void setPressed(boolean isSelected);
    }
    private PressableSpanHandler.PressableSpan pressedSpan;
    private final boolean removeHighlight;

    /**
     * A null colour falls back to transparent.
     */
    public static void applyBgColor(TextPaint p,Integer pressedColor) {
        if (pressedColor == null) {
            p.bgColor = DEFAULT_BG_COLOR;
        } else {
            p.bgColor = pressedColor;
        }
    }

    public PressableSpanHandler(boolean removeHighlight) {
        this.removeHighlight = removeHighlight;
    }

    public void onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpanAt(widget, buffer, event);
            if (pressedSpan != null) {
                // A transparent highlight hides the selection colour, leaving only the span's own
                // pressed look.
                if (removeHighlight) widget.setHighlightColor(Color.TRANSPARENT);
                pressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            PressableSpan touchedSpan = findSpanAt(widget, buffer, event);
            // Once released by a move, the span is not pressed again when the finger comes back to
            // it.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }
    }

    private PressableSpan findSpanAt(TextView textView, Spannable text, MotionEvent event) {
        // Converts view coordinates to layout coordinates: a touch at x=50 with 16 px left padding
        // and no scroll maps to 34.
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        touchX -= textView.getTotalPaddingLeft();
        touchY -= textView.getTotalPaddingTop();

        touchX += textView.getScrollX();
        touchY += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(touchY);
        int off = layout.getOffsetForHorizontal(line, touchX);

        // A zero-width query returns spans covering that offset, and when several overlap the
        // first is used.
        PressableSpan[] touchedSpans = text.getSpans(off, off, PressableSpan.class);
        return (touchedSpans.length > 0) ? touchedSpans[0] : null;
    }
}
