/*
 * Lays out the children of a horizontal LinearLayout with computed gaps between them instead of
 * packing them side by side. After the normal measure pass, each shown child's measured width
 * becomes a fraction of the layout width, and a MarginDecor turns those fractions into gap
 * weights. Layout scales the gap weights by the width inside the padding, places each child after
 * its gap, and shifts the whole row by the horizontal gravity. Vertical orientation falls back to
 * plain LinearLayout behaviour, as does a horizontal one before any weights have been computed.
 */
package com.tencent.wework.multitalk.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.utils.ReflecterHelper;

public class InnerMarginLayout extends LinearLayout {

    public InnerMarginLayout(Context context) {
        super(context);
    }

    public InnerMarginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerMarginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InnerMarginLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A new decor takes effect at the next measure; null stops new weights from being computed,
     * but weights from an earlier measure stay in use by onLayout.
     */
    public void setLayoutMarginDecor(MarginDecor marginDecor) {
        this.marginDecor = marginDecor;
    }

    /**
     * Receives each shown child's share of the width and the shown count, and returns one weight
     * per gap. Only the first childCount entries of childWeights are valid, since the array can be
     * longer. Entry i is the gap before the i-th shown child, so at least childCount entries are
     * needed, and every returned entry counts toward the row width used for gravity.
     */
    public interface MarginDecor {
        float[] computeWeights(float[] childWeights, int childCount, int layoutWidth);
    }

    private MarginDecor marginDecor = defaultDecor;

    /**
     * default: fill the layout
     */
    private static MarginDecor defaultDecor = new MarginDecor() {
        @Override
        public float[] computeWeights(float[] childWeights, int childCount, int layoutWidth) {
            // Splits the width the children leave free evenly among childCount + 1 gaps. For
            // example, two children of 0.2 each leave 0.6, so each of the three gaps gets 0.2,
            // which is 60 px before, between and after them on a 300 px row. Children wider than
            // the row give negative gaps, so they overlap.
            float[] layoutWeights = new float[childCount + 1];
            float sumWeight = 1;
            for (int i = 0; i < childCount; i++) {
                sumWeight -= childWeights[i];
            }
            float marginWeight = sumWeight / layoutWeights.length;
            for (int i = 0; i < layoutWeights.length; i++) {
                layoutWeights[i] = marginWeight;
            }
            return layoutWeights;
        }
    };

    private boolean skipInvisible = false;

    /**
     * @param skipInvisible also skip INVISIBLE children, GONE ones are always skipped
     */
    public void setSkipInvisible(boolean skipInvisible) {
        this.skipInvisible = skipInvisible;
    }

    /**
     * Reused across measures and grown only when the child count exceeds its length, so entries
     * past the shown count can hold old values.
     */
    private float[] childWeights;
    private float[] columnWeights;

    /**
     * Both measure and layout use this test, so the i-th weight lines up with the i-th placed
     * child.
     */
    private boolean isChildSkipped(View child) {
        return child == null || (child.getVisibility() == GONE) || (skipInvisible && child.getVisibility() == INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (marginDecor != null && getOrientation() == HORIZONTAL) {
            int childCount = getChildCount();
            if (childWeights == null || childWeights.length < childCount) {
                childWeights = new float[childCount];
            }
            float layoutWidth = getMeasuredWidth();
            int visibleCount = 0;
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (isChildSkipped(child)) {
                    continue;
                }
                // Fraction of the full measured width, padding included; a 60 px child in a 300 px
                // layout gives 0.2.
                childWeights[visibleCount] = child.getMeasuredWidth() / layoutWidth;
                visibleCount++;
            }
            // Make columnWeights from childWeights
            columnWeights = marginDecor.computeWeights(childWeights, visibleCount, (int) layoutWidth);
            // Forces the next onLayout to place children again even when the bounds and shown
            // count are unchanged.
            measuredSinceLayout = true;
        }
    }

    /**
     * Shown-child count at the last custom placement, compared in onLayout to notice children
     * being shown or hidden.
     */
    private int lastVisibleCount = 0;
    private boolean measuredSinceLayout = false;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (columnWeights != null && getOrientation() == HORIZONTAL) {
            int visibleChildCount = getVisibleChildCount();
            // Children are placed again when the bounds change, the number of shown children
            // changes or a new measure was taken. Otherwise they keep their previous frames.
            if (changed || lastVisibleCount != visibleChildCount || measuredSinceLayout) {
                layoutHorizontal(left, top, right, bottom);
                lastVisibleCount = getVisibleChildCount();
                measuredSinceLayout = false;
            }
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Follows LinearLayout's horizontal pass, but each child's left edge is offset by the width of
     * the gap before it. Child sizes are taken unchanged from measure.
     */
    private void layoutHorizontal(int left, int top, int right, int bottom) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        int childTop;
        int childLeft;

        // Where bottom of child should go
        final int height = bottom - top;
        final int childBottom = height - getPaddingBottom();

        // Space available for child
        final int childSpace = height - paddingTop - getPaddingBottom();

        final int count = getChildCount();

        final int gravity = getGravityCompat();
        // Below API 17 getLayoutDirection is unavailable, and 0 is the left-to-right direction.
        final int layoutDirection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getLayoutDirection() : 0;

        final int horizontalGravity = gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        final int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;

        int childRight = right - left;
        int layoutSpace = childRight - paddingLeft - getPaddingRight();
        int[] columnWidths = new int[columnWeights.length];
        int childLayoutSpace = 0;
        for (int i = 0; i < columnWidths.length; i++) {
            // Truncates to whole pixels: 300 * 0.2 gives 60, while weights of a third give 99
            // each, so the row can end a few pixels short.
            columnWidths[i] = (int) (layoutSpace * columnWeights[i]);
            childLayoutSpace += columnWidths[i];
        }

        // Sum of all gaps, child widths and horizontal margins; it is used only to align the row.
        int usedSpace = childLayoutSpace;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (isChildSkipped(child) || child.getLayoutParams() == null) {
                continue;
            }
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            usedSpace += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }

        int start = paddingLeft;

        // Horizontal alignment of the layout
        switch (Gravity.getAbsoluteGravity(horizontalGravity, layoutDirection)) {
            case Gravity.CENTER_HORIZONTAL:
                // Splits the leftover evenly: a layoutSpace of 300 and a usedSpace of 280 move
                // start by 10. A row wider than the space gives a negative shift.
                start += (layoutSpace - usedSpace) / 2;
                break;
            case Gravity.RIGHT:
                // Puts the row's trailing edge, including the last gap, against the right padding.
                start = paddingLeft + layoutSpace - usedSpace;
                break;
            case Gravity.LEFT:
            default:
                break;
        }

        // realIndex counts only placed children and picks the gap before each one.
        for (int i = 0, realIndex = 0; i < count; i += 1) {
            final View child = getChildAt(i);

            if (isChildSkipped(child)) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();

            // Children without layout params are not placed
            if (lp == null) {
                continue;
            }

            int childGravity = lp.gravity;
            // A negative value means the child set no gravity of its own
            // (LinearLayout.LayoutParams defaults to -1), so the layout's vertical gravity
            // applies.
            if (childGravity < 0) {
                childGravity = verticalGravity;
            }

            switch (childGravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    childTop = paddingTop + lp.topMargin;
                    break;
                case Gravity.CENTER_VERTICAL:
                    // Centres the child between the top and bottom padding, then shifts it by the
                    // difference of its vertical margins.
                    childTop = paddingTop + ((childSpace - childHeight) / 2)
                            + lp.topMargin - lp.bottomMargin;
                    break;
                case Gravity.BOTTOM:
                    childTop = childBottom - childHeight - lp.bottomMargin;
                    break;
                default:
                    childTop = paddingTop;
            }

            // The child starts after its gap and its left margin. The next child starts after this
            // one's right margin, and the trailing gap is never placed explicitly.
            childLeft = start + columnWidths[realIndex] + lp.leftMargin;

            setChildFrame(child, childLeft, childTop, childWidth, childHeight);

            start = childLeft + childWidth + lp.rightMargin;
            realIndex += 1;
        }
    }

    private int getVisibleChildCount() {
        int count = 0;
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            if (!isChildSkipped(getChildAt(i))) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Null until first read on older APIs or until setGravity is called; setGravity keeps it
     * current on every API.
     */
    private Integer cachedGravity = null;

    @Override
    public void setGravity(int gravity) {
        cachedGravity = gravity;
        super.setGravity(gravity);
    }

    /**
     * From API 24 the gravity is read directly. Earlier, the "mGravity" value is requested once
     * through ReflecterHelper, with left and centre-vertical as the fallback, and then cached.
     */
    private int getGravityCompat() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return getGravity();
        } else {
            if (cachedGravity == null){
                cachedGravity = ReflecterHelper.getIntValue(this,"mGravity",Gravity.LEFT|Gravity.CENTER_VERTICAL);
            }
            return cachedGravity;
        }
    }

    private void setChildFrame(View child, int left, int top, int width, int height) {
        child.layout(left, top, left + width, top + height);
    }

}
