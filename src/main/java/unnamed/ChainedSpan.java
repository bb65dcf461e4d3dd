/*
 * Base span linked to an optional parent span; findParentState asks the parent to fill a
 * SpanState, and yields null when there is no parent.
 */
package unnamed;

import android.text.style.MetricAffectingSpan;

public abstract class ChainedSpan extends MetricAffectingSpan
{
    public static interface SpanState {

    }

    private ChainedSpan parent;

    public ChainedSpan(ChainedSpan parent) {
        this.parent = parent;
    }

    protected abstract SpanState resolveState(SpanState state);

    protected final SpanState findParentState(SpanState state) {
        return null == parent? null: parent.resolveState(state);
    }

}
