package com.tencent.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for QMUI's tab segment (an SDK no registry serves): a row of text tabs with an
 * indicator under the selected one, kept in step with a {@link ViewPager}; it tells its listeners
 * when a tab is selected, unselected or selected again.
 */
public class QMUITabSegment extends LinearLayout {

    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    private final List<e> tabs = new ArrayList<>();
    private final List<c_2> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int selectedIndex = -1;
    private int mode = MODE_FIXED;
    private boolean indicatorWidthAdjustContent = true;
    private ViewPager viewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFF1976D2);
    }

    /** A tab: the text it shows. */
    public static class e {
        final CharSequence text;

        public e(CharSequence text) {
            this.text = text;
        }
    }

    /** Tab selection listener. */
    public interface c_2 {
        /** A tab became selected. */
        void mR(int position);

        /** A tab stopped being selected. */
        void mS(int position);

        /** The selected tab was selected again. */
        void mT(int position);

        /** A tab was tapped twice. */
        void mU(int position);
    }

    /** Adds a tab. */
    public QMUITabSegment a(e tab) {
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        final int index = tabs.size() - 1;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        addView(view, new LayoutParams(mode == MODE_FIXED ? 0 : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, mode == MODE_FIXED ? 1 : 0));
        return this;
    }

    /** Adds a selection listener. */
    public void a(c_2 listener) {
        listeners.add(listener);
    }

    public void setMode(int mode) {
        this.mode = mode;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.width = mode == MODE_FIXED ? 0 : LayoutParams.WRAP_CONTENT;
            lp.weight = mode == MODE_FIXED ? 1 : 0;
        }
        requestLayout();
    }

    /** Whether the indicator is as wide as the tab's text rather than the whole tab. */
    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorWidthAdjustContent = adjust;
        invalidate();
    }

    /**
     * Follows the pager: a page change selects its tab and a tab selects its page. With
     * useAdapterTitle the tabs are made from the adapter's page titles.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        if (pager == null) {
            return;
        }
        if (useAdapterTitle && pager.getAdapter() != null) {
            tabs.clear();
            removeAllViews();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                a(new e(pager.getAdapter().getPageTitle(i)));
            }
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        if (index == selectedIndex) {
            for (c_2 listener : new ArrayList<>(listeners)) {
                listener.mT(index);
            }
            return;
        }
        int previous = selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        for (c_2 listener : new ArrayList<>(listeners)) {
            if (previous >= 0) {
                listener.mS(previous);
            }
            listener.mR(index);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedIndex < 0 || selectedIndex >= getChildCount()) {
            return;
        }
        View tab = getChildAt(selectedIndex);
        int left = tab.getLeft();
        int right = tab.getRight();
        if (indicatorWidthAdjustContent && tab instanceof TextView) {
            float textWidth = ((TextView) tab).getPaint().measureText(String.valueOf(((TextView) tab).getText()));
            int inset = (int) Math.max(0, (tab.getWidth() - textWidth) / 2);
            left += inset;
            right -= inset;
        }
        int thickness = Math.max(2, getHeight() / 20);
        canvas.drawRect(left, getHeight() - thickness, right, getHeight(), indicatorPaint);
    }
}
