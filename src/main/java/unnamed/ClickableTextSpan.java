package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable part of a text in its own colours: one while idle and one while pressed, with a
 * background for each (0 for none). No underline.
 */
public abstract class ClickableTextSpan extends ClickableSpan {

    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBgColor;
    private final int pressedBgColor;
    private boolean pressed;

    public ClickableTextSpan(int normalTextColor, int pressedTextColor, int normalBgColor, int pressedBgColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBgColor = normalBgColor;
        this.pressedBgColor = pressedBgColor;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        ds.bgColor = pressed ? pressedBgColor : normalBgColor;
        ds.setUnderlineText(false);
    }
}
