/*
 * A tap first offers the span's intent and name to the optional IntentChecker; if the checker does
 * not take it, the static onClick starts a copy of the intent from the widget's context.
 * PressableSpanHandler sets the pressed flag, and updateDrawState reads it on each redraw to
 * choose the background.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in a message text that starts an intent when tapped, drawn in the link colour and, while
 * pressed, on the touch background. The intent checker may take the tap over.
 */
public class IntentClickableSpan extends ClickableSpan implements PressableSpanHandler.PressableSpan {

    private static final String TAG = "IntentClickableSpan";

    private final Intent intent;
    private final String name;
    private final Integer textColor;
    private final Integer bgColor;
    private final IntentChecker intentChecker;
    private boolean pressed = false;

    public IntentClickableSpan(Intent intent, String name, Integer textColor, Integer bgColor, IntentChecker intentChecker) {
        this.intent = intent;
        this.name = name;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.intentChecker = intentChecker;
    }

    /**
     * Starts the intent from the context, outside an activity in a new task.
     */
    public static void onClick(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            // A copy is started, so the new-task flag is never added to the span's own intent.
            Intent start = new Intent(intent);
            // Starting an activity from a context that is not an activity needs a new task.
            if (!(context instanceof android.app.Activity)) {
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(start);
        } catch (ActivityNotFoundException e) {
            LogUtil.warn(TAG, "onClick no activity for", intent, name(intent));
        }
    }

    private static String name(Intent intent) {
        // The static method has no span field, so the name is read from an extra on the intent.
        return intent.getStringExtra("internal_extra_key_intent_span_name");
    }

    @Override
    public void onClick(View widget) {
        if (intentChecker != null && intentChecker.handleIntent(intent, name)) {
            return;
        }
        onClick(widget.getContext(), intent);
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (textColor != null) {
            ds.setColor(textColor);
        }
        // When released, or with no pressed colour, the background goes back to the handler's
        // default, which clears the highlight after the touch.
        ds.bgColor = pressed && bgColor != null ? bgColor : PressableSpanHandler.DEFAULT_BG_COLOR;
        // Links are marked by colour only, with no underline.
        ds.setUnderlineText(false);
    }

    @Override
    public String toString() {
        return "IntentClickableSpan " + name;
    }
}
