/*
 * Raises or lowers text so it lines up with a neighbouring span of another size. Each span records
 * the text size it last measured, and a child asks its parent for that size through
 * ChainedSpan.findParentState. It then adds half the size difference and its fixed shift to the
 * paint's baseline shift.
 */
package unnamed;

import android.text.TextPaint;

public class BaselineShiftSpan extends ChainedSpan
{
    static final class TextSizeState implements SpanState
    {
        float size;

        private TextSizeState() {}
    }

    private TextSizeState state = new TextSizeState();

    private float baseShift;
    private float textSize;

    public BaselineShiftSpan(int shift, ChainedSpan parent) {
        super(parent);
        baseShift = shift;
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        applyShift(p);
    }

    @Override
    public void updateDrawState(TextPaint p) {
        applyShift(p);
    }

    /**
     * Example: child text 14px, parent recorded 20px, so the difference is -6 and newShift is -3,
     * added to baseShift and the paint's current shift. The parent must be measured first for its
     * recorded size to be current.
     */
    private void applyShift(TextPaint paint) {
        textSize = paint.getTextSize();

        final ChainedSpan.SpanState parentState = findParentState(state);

        // shift by half of the size difference to the parent span's text
        if (null != parentState && parentState instanceof TextSizeState) {
            final TextSizeState parentStateSize = (TextSizeState) parentState;
            final float sizeDiff = paint.getTextSize() - parentStateSize.size;
            final int newShift = (int) (sizeDiff / 2);
            paint.baselineShift = (int) (newShift + baseShift + paint.baselineShift);
        }
    }

    /**
     * Copies this span's last text size into the caller's state. Any other state type yields null,
     * which applyShift treats as no shift.
     */
    @Override
    protected SpanState resolveState(SpanState cur) {
        if (cur instanceof TextSizeState) {
            final TextSizeState tss = (TextSizeState) cur;
            tss.size = textSize;
            cur = tss;
        } else {
            cur = null;
        }
        return cur;
    }

}
