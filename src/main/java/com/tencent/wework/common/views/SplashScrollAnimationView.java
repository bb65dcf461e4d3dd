/*
 * Shows splash artwork in a horizontal pager, and a styled boolean read during initData decides,
 * once initView has filled the pager, whether paging is switched off. bindView looks up the pager
 * that initView and setLocked then use, so both need bindView to have run first. The view listens
 * to its own pager, and the page-selection and first-page callbacks are the ones that do any work.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.AppUtils;

public class SplashScrollAnimationView extends BaseRelativeLayout
        implements HorizontalScrollPagerView.PageScrollListener {

    private HorizontalScrollPagerView scrollPagerView;
    private boolean locked;

    private SplashAnimationView getCurrentAnimationView(int itemCount) {
        return (SplashAnimationView) scrollPagerView.getItemView(scrollPagerView.getCurrentItem());
    }

    /**
     * Locked turns off both scrolling and compact mode on the pager, and unlocked turns both on.
     * It must be called after bindView, which sets scrollPagerView.
     */
    public void setLocked(boolean locked) {
        scrollPagerView.setScrollEnabled(!locked);
        scrollPagerView.setCompactMode(!locked);
    }

    public SplashScrollAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SplashScrollAnimationView);
        int indexCount = a.getIndexCount();
        // getIndexCount covers only attributes actually given in the XML, so locked keeps its
        // false default when the attribute is absent. Styleable index 0 is the only one read.
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            switch (index) {
                case 0:
                    locked = a.getBoolean(i, locked);
                    break;
                default:
                    break;
            }
        }
        // Returns the array to the framework's pool, so it must not be read after this.
        a.recycle();

        Logger.d("SplashScrollAnimationView", "initData", "mLocked", locked);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.splash_scroll_animation_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();
        scrollPagerView = (HorizontalScrollPagerView) this.findViewById(R.id.scroll_animation_view);
    }

    @Override
    public void initView() {
        super.initView();

        // The pager gets a single page, whose title is empty.
        List<View> views = new ArrayList<View>();
        SplashAnimationView v4 = new SplashAnimationView(getContext());
        v4.setContent(R.drawable.splash_animation4, "", AppUtils.getString(R.string.splash4_sub_text));
        views.add(v4);

        scrollPagerView.setOnPageChangeListener(this);
        scrollPagerView.setViewList(views);

        // Applied only after the pages are set, using the value read in initData.
        setLocked(this.locked);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onFirstPageScrolled() {
        Logger.d("SplashScrollAnimationView", "onAdapterViewInitialized");
    }

    @Override
    public void onPageSelected(int position) {
        int itemCount = scrollPagerView.getViewCount();
        for (int i = 0; i < itemCount; i++) {
            SplashAnimationView animationView = getCurrentAnimationView(i);
            if (i == position) {
                animationView.start();
            } else {
                animationView.stop();
            }
        }
    }
}
