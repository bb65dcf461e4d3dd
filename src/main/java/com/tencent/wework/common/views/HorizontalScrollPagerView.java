/*
 * Wraps a ViewPager of caller-supplied views together with a page indicator, and keeps the two in
 * step in both directions. initData reads the styled attributes and creates the adapter, bindView
 * finds the pager and the indicator in the inflated layout, and initView connects the adapter and
 * the listeners. setViewList then fills the adapter and rebuilds the indicator entries. Swipes
 * reach onPageSelected, which moves the indicator, and taps on the indicator reach onSelect, which
 * moves the pager; every pager callback is also passed on to an optional PageScrollListener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.zhengwu.wuhan.R;

import java.util.List;

import unnamed.AppUtils;
import unnamed.ImagePagerAdapter;
import unnamed.ImageUtils;
import unnamed.Logger;
import unnamed.ViewUtil;

public class HorizontalScrollPagerView extends BaseRelativeLayout
        implements ViewPager.OnPageChangeListener, ViewPagerChangeIndicatorView.OnIndicatorSelectListener {
    /**
     * Drawable resource read from attribute index 2; it is passed with secondImageResId to
     * setupIndicators.
     */
    private int firstImageResId;
    /**
     * The larger x value that getDrawableSize returns for the two image attributes, starting from
     * 0.
     */
    private int maxDrawableWidth;
    /**
     * Indicator padding from attribute index 3, kept as a float dimension and rounded only when it
     * is passed to setupIndicators.
     */
    private float mPadding;
    /**
     * Set once onFirstPageScrolled has been delivered, so that callback fires at most once per
     * view instance.
     */
    private boolean mHasInit = false;
    private int secondImageResId;
    private PageScrollListener pageChangeListener;
    /**
     * Offset and spacing come from attribute indices 0 and 1 and are cast from float to whole
     * pixels.
     */
    private int indicatorOffset;
    private int indicatorSpacing;
    private ViewPager viewPager;
    private ViewPagerChangeIndicatorView indicatorView;
    /**
     * When false, onInterceptTouchEvent claims every touch, so the pager cannot be swiped.
     */
    private boolean scrollEnabled = true;
    private ImagePagerAdapter pagerAdapter;

    public HorizontalScrollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangeListener(
            PageScrollListener pageScrollListener) {
        this.pageChangeListener = pageScrollListener;
    }

    /**
     * Needs pagerAdapter from initData and indicatorView from bindView; both are null before those
     * run. The indicator is rebuilt with one entry per adapter item, so a second call with a new
     * list resets the indicator to the first entry, while the pager's own current item is not
     * changed here.
     */
    public void setViewList(List<View> list) {
        pagerAdapter.setViewList(list);
        indicatorView.setupIndicators(firstImageResId, secondImageResId,
                pagerAdapter.getCount(), Math.round(mPadding),
                indicatorSpacing, indicatorOffset);
        indicatorView.setIndicator(0);
    }

    public int getViewCount() {
        return pagerAdapter.getCount();
    }

    public View getItemView(int index) {
        return pagerAdapter.getViewAt(index);
    }

    /**
     * Moves the indicator at once; if the page actually changes, onPageSelected then sets it again
     * to the same index.
     */
    public void setCurrentItem(int index, boolean smooth) {
        viewPager.setCurrentItem(index, smooth);
        indicatorView.setIndicator(index);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Compact mode shows the indicator and gives the pager a margin of 0; otherwise the indicator
     * is hidden and the margin is 9dp. Only the second margin argument varies, and the other three
     * are passed as -1.
     */
    public void setCompactMode(boolean enabled) {
        ViewUtil.setMargins(viewPager, -1,
                AppUtils.dip2px(enabled ? 0.0f : 9.0f), -1, -1);
        ViewUtil.setVisible(indicatorView, enabled);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true intercepts the gesture at this layout, so while scrolling is disabled the
        // ViewPager child never receives the touch stream and cannot page.
        return !scrollEnabled || super.onInterceptTouchEvent(event);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The case labels below are positions in the HorizontalScrollPagerView styleable array.
        // getIndex visits only attributes that are actually given, so any attribute left unset
        // keeps its field default.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.HorizontalScrollPagerView);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 3:
                    mPadding = a.getDimension(attr, mPadding);
                    break;
                case 2:
                    firstImageResId = a.getResourceId(attr, firstImageResId);
                    // Keeps the larger of this width and any width read earlier; for example,
                    // widths 24 and 30 leave 30 whichever image attribute is visited first.
                    maxDrawableWidth = Math.max(
                            ImageUtils.getDrawableSize(firstImageResId).x,
                            maxDrawableWidth);
                    break;
                case 4:
                    secondImageResId = a.getResourceId(attr, secondImageResId);
                    maxDrawableWidth = Math.max(
                            ImageUtils.getDrawableSize(secondImageResId).x,
                            maxDrawableWidth);
                    break;
                case 1:
                    indicatorSpacing = (int) a
                            .getDimension(attr, indicatorSpacing);
                    break;
                case 0:
                    indicatorOffset = (int) a
                            .getDimension(attr, indicatorOffset);
                    break;
                default:
                    break;
            }
        }
        Logger.debug("HorizontalScrollImageView", "initData", "mMaxDrawbleWidth", maxDrawableWidth, "mPadding", mPadding);
        a.recycle();
        // Created here so that it already exists when initView attaches it to the pager.
        pagerAdapter = new ImagePagerAdapter(getContext());
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.horizontal_scroll_image_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();
        viewPager = (ViewPager) findViewById(R.id.horizontal_scroll_image_view);
        indicatorView = (ViewPagerChangeIndicatorView) findViewById(R.id.page_indicator);
    }

    @Override
    public void initView() {
        super.initView();
        // This view listens to both the pager and the indicator, and that two-way wiring is what
        // keeps them synchronized.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        indicatorView.setSelectListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        Logger.verbose("HorizontalScrollImageView", "onPageScrolled", "position", position, "positionOffset", positionOffset, "positionOffset", positionOffset);
        if (pageChangeListener != null) {
            // The first-scroll callback fires at the first onPageScrolled that arrives while a
            // listener is set; scrolls that happen before any listener is attached do not use it
            // up.
            if (!mHasInit) {
                pageChangeListener.onFirstPageScrolled();
                mHasInit = true;
            }
            this.pageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug("HorizontalScrollImageView", "onPageSelected", "position", position);
        // Swipes arrive here, so the indicator follows the page change before the outside listener
        // hears of it.
        indicatorView.setIndicator(position);
        if (pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.debug("HorizontalScrollImageView", "onPageScrollStateChanged", "state", state);
        if (pageChangeListener != null) {
            this.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onSelect(int index) {
        // Indicator taps scroll smoothly, and setCurrentItem updates the indicator itself.
        setCurrentItem(index, true);
    }

    /**
     * Adds the one-time onFirstPageScrolled hook, which is delivered just before the first
     * onPageScrolled that reaches the listener.
     */
    public interface PageScrollListener extends ViewPager.OnPageChangeListener {
        void onFirstPageScrolled();
    }
}
