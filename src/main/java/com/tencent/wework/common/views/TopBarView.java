/*
 * Builds a configurable title bar with fixed slots for three left buttons, five right buttons and
 * a subtitle, addressed by the bit-valued id constants at the end of the class, plus views
 * inflated on first use: a search box, red points, a beta sign and extra icons beside the title.
 * The constructor reads XML attributes, builds the gesture listener and inflates the layout.
 * onFinishInflate then binds the child views and creates the GestureDetector, so that order must
 * hold before any setter runs. Most setters turn an id into a view through findButton, and the
 * core setButton decides each slot's icon, text and visibility. Button clicks go back through one
 * OnButtonClickedListener, taps on the bar itself go to the double-click or bar-click listener,
 * and a global layout listener refits the title text after each layout.
 */
package com.tencent.wework.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.LogUtil;
import unnamed.TextImageSpan;
import unnamed.ViewUtil;
import unnamed.WeworkStringUtil;
import unnamed.WeworkUtil;

/**
 * 标题栏
 */
public class TopBarView extends RelativeLayout implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {
    private final static String TAG = "TopBarView";

    /* 左边文本按钮1 */
    private ConfigurableTextView leftButton1 = null;
    /* 左边文本按钮2 */
    private ConfigurableTextView leftButton2 = null;
    /* 左边文本按钮3 */
    private ConfigurableTextView leftButton3 = null;
    /* 右边按钮1 */
    private ConfigurableTextView rightButton1 = null;
    /**
     * Null until setRedPointVisible first asks for it to be shown; getOrCreateRedPoint then
     * inflates it from its ViewStub. The other red point fields follow the same rule.
     */
    private RedPoint rightButton1RedPoint = null;
    /* 右边按钮2 */
    private ConfigurableTextView rightButton2 = null;
    private RedPoint rightButton2RedPoint = null;
    /* 右边按钮3 */
    private View rightButton3Container = null;
    private ConfigurableTextView rightButton3 = null;
    private RedPoint rightButton3RedPoint = null;
    /* 右边按钮0 */
    private View rightButton0Container = null;
    private ConfigurableTextView rightButton0 = null;
    private RedPoint rightButton0RedPoint = null;
    /* 右边按钮4 */
    private ConfigurableTextView rightButton4 = null;
    private RedPoint rightButton4RedPoint = null;
    /* 子标题 */
    private ConfigurableTextView subTitleButton = null;
    /* 标题 */
    private ViewGroup mainTitleContainer = null;
    /**
     * Its left and right margins are subtracted from the container's measured width in
     * getTitleWidth and getTitleContentWidth.
     */
    private View titleContent = null;

    private LinearLayout leftButtonsLayout = null;
    /* 搜索框 */
    private TopBarSearchView searchView = null;
    /**
     * Created in initView from gestureListener, which initData builds earlier in the constructor.
     * onTouchEvent relies on it, so a touch before onFinishInflate has run would find it null.
     */
    private GestureDetector mDetector = null;

    private GestureDetector.SimpleOnGestureListener gestureListener = null;

    /**
     * Layout resource id read from the first attribute of the TopBarView styleable. It stays 0
     * when the attribute is absent, and then the beta sign is never shown.
     */
    private int extraViewId = 0;

    /**
     * Inflated from its ViewStub only when asked to become visible, so it stays null while the
     * beta sign has never been shown.
     */
    private View extraView = null;
    private ConfigurableTextView leftButton2Extra1 = null;
    private ConfigurableTextView leftButton2Extra2 = null;

    /* 各按钮点击时的回调接口 */
    private OnButtonClickedListener onButtonClickedListener = null;

    private OnDoubleClickedListener doubleClickedListener = null;
    private OnTopBarClickListener topBarClickListener = null;
    /**
     * Passed to the search view each time search mode is entered, so a change takes effect on the
     * next setSearchMode call.
     */
    private boolean autoShowSoftInput = true;

    /**
     * Only a (Context, AttributeSet) constructor exists, so the bar is meant to be inflated from
     * XML. That matters because bindView and initView run only from onFinishInflate; without them
     * every button field stays null.
     */
    public TopBarView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
        initLayout(null);
        if (getContext() instanceof Activity) {
            // This listener is separate from the one initView registers. It measures how much of
            // the screen the window's visible frame leaves uncovered, which is how the soft
            // keyboard height is detected.
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            if (getContext() instanceof Activity) {
                                Rect r = new Rect();
                                ((Activity) getContext()).getWindow()
                                        .getDecorView()
                                        .getWindowVisibleDisplayFrame(r);
                                int screenHeight = DensityUtil.getScreenHeight(context);
                                // Example: a screen height of 1920 with a visible frame ending at
                                // 1200 gives 720. That value is stored as the keyboard height only
                                // if it exceeds WeworkUtil.densityPercent.
                                int heightDifference = screenHeight - r.bottom;
                                if (heightDifference > WeworkUtil.densityPercent) {
                                    WeworkUtil
                                            .setKeyboardHeight(heightDifference);
                                }

                                // Written on every layout pass, so the flag follows the latest
                                // measurement and goes back to false when the gap shrinks to the
                                // threshold or below.
                                AppUtils.isSplashShown = heightDifference > WeworkUtil.densityPercent;
                            }
                        }
                    });
        }
    }

    public void setSearchTextOnTouchListener(OnTouchListener onTouchListener) {
        // Making a ViewStub visible inflates it and removes the stub from the hierarchy, so a
        // second lookup of the stub id would return null. The null check on searchView makes sure
        // the stub is inflated only once.
        if (searchView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.vs_top_bar_search_view);
            stub.setVisibility(View.VISIBLE);
            searchView = (TopBarSearchView) findViewById(R.id.top_bar_search_view);
        }
        searchView.setSearchTextOnTouchListener(onTouchListener);
    }

    public void setIsAutoShowSoftInput(boolean isAutoShow) {
        this.autoShowSoftInput = isAutoShow;
    }

    /**
     * Only passes the request on to the search view; nothing happens before the search view has
     * been inflated.
     */
    public void hideSearchInput() {
        if (searchView != null) {
            searchView.requestSearchFocus();
        }
    }

    public void clearSearchBarFocus() {
        if (searchView != null) {
            searchView.clearInputFocus();
        }
    }

    /**
     * Uses a null search key, an input type of -1 and the default back icon for LEFT_BUTTON_1.
     */
    public void setSearchMode(TextWatcher textWatcher) {
        setSearchMode(textWatcher, null, -1);
    }

    /**
     * 设置搜索模式
     */
    public void setSearchMode(TextWatcher textWatcher, String searchKey,
                              int inputType) {
        setSearchModeInternal(textWatcher, searchKey, inputType, R.drawable.top_bar_back_normal);
    }

    public void setSearchMode(TextWatcher textWatcher, String searchKey,
                              int inputType, int iconResId) {
        setSearchModeInternal(textWatcher, searchKey, inputType, iconResId);
    }

    private void setSearchModeInternal(TextWatcher textWatcher,
                                       String searchKey, int inputType, int iconResId) {
        // A null watcher leaves the bar completely unchanged; no buttons are hidden and no search
        // view is inflated.
        if (textWatcher == null) {
            return;
        }

        /* 清除所有按钮 */
        hideAllButtons();

        /* 显示搜索按钮 */
        setButton(LEFT_BUTTON_1, iconResId, 0);

        if (searchView == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.vs_top_bar_search_view);
            stub.setVisibility(View.VISIBLE);
            searchView = (TopBarSearchView) findViewById(R.id.top_bar_search_view);
        }

        searchView.setSearchKey(searchKey);
        // The soft-input flag is handed over before the watcher, so it is already in place when
        // setTextWatcher runs.
        searchView.setIsAutoShowSoftInput(autoShowSoftInput);
        searchView.setTextWatcher(textWatcher, inputType);
        searchView.setVisibility(View.VISIBLE);
    }

    /**
     * No null check: the search view must already exist, which means setSearchMode or
     * setSearchTextOnTouchListener has run before this call.
     */
    public void setDeleteIconResource(int resId) {
        searchView.getDeleteView().setImageResource(resId);
    }

    /**
     * Same precondition as setDeleteIconResource: search mode must have been set up before this
     * call.
     */
    public void setSearchEditTextColor(int color) {
        searchView.setEditTextColor(color);
    }

    public void clearSearchKey() {
        if (searchView != null) {
            searchView.setSearchKey(null);
        }
    }

    /**
     * 关闭搜索模式
     */
    public void setNoneSearchMode() {
        // The search view is kept after being hidden, so a later setSearchMode reuses it rather
        // than inflating again.
        if (searchView != null) {
            searchView.setVisibility(View.GONE);
            searchView.clear();
        }
        hideAllButtons();
    }

    /**
     * 取得搜索模式是否已经打开
     */
    public boolean isSearchModeShown() {
        // False both when search mode was never entered and when it was closed with
        // setNoneSearchMode.
        if (searchView == null) {
            return false;
        }
        return (searchView.getVisibility() == View.VISIBLE);
    }

    /**
     * 设定按钮内容
     *
     * @param buttonId      按钮Id
     * @param backgroundId  图片Id
     * @param textResId     文字资源Id
     */
    public void setButton(int buttonId, int backgroundId, int textResId) {
        String text = null;
        // Resource ids below 1, such as 0 or -1 used by callers here, mean no text. The button
        // then shows only an icon, or is hidden when it has no icon either.
        if (textResId >= 1) {
            text = AppUtils.getString(textResId);
        }
        setButton(buttonId, backgroundId, text, null, -1);
    }

    public void setButton(int buttonId, int backgroundId, int textResId, int bgColorId) {
        String text = null;
        if (textResId >= 1) {
            text = AppUtils.getString(textResId);
        }
        setButton(buttonId, backgroundId, text, null, bgColorId);
    }

    /**
     * The numbered steps run in the order 1, 3, 2 because the back button must be visible before
     * LEFT_BUTTON_2 chooses its left padding inside setButton.
     */
    public void setDefaultWhiteStyle(String title) {
        /* 1.设置整个Bar的颜色 */
        this.setBackgroundResource(com.tencent.R.color.white);
        /* 3.设置离开按钮 */
        setButton(LEFT_BUTTON_1, R.drawable.top_bar_back_blue, 0);
        // Clearing the background leaves only the blue back icon, which was set as a compound
        // drawable and so is not affected.
        getButton(LEFT_BUTTON_1).setBackgroundResource(0);
        /* 2.设置标题 */
        setButton(LEFT_BUTTON_2, 0, title);
        // Only restyles RIGHT_BUTTON_1; its visibility and content are left as they were.
        getButton(RIGHT_BUTTON_1).setTextColor(
                AppUtils.getColorStateList2(R.color.top_bar_blue_text_color));
        getButton(RIGHT_BUTTON_1).setBackgroundResource(0);
    }

    /**
     * 设置默认样式
     *
     * @param titleResId 标题Id
     * @param isShowMore 是否显示更多按钮
     */
    public void setDefaultStyle(int titleResId, boolean isShowMore) {
        setDefaultStyle(AppUtils.getString(titleResId), isShowMore);
    }

    /**
     * 设置默认样式
     *
     * @param titleResId 标题Id
     */
    public void setDefaultStyle(int titleResId) {
        setDefaultStyle(AppUtils.getString(titleResId));
    }

    /**
     * 设置默认样式
     *
     * @param title      标题
     * @param isShowMore 是否显示更多按钮
     */
    public void setDefaultStyle(String title, boolean isShowMore) {
        // false maps to icon 0, which makes the four-argument overload leave RIGHT_BUTTON_1
        // untouched.
        setDefaultStyle(title, isShowMore ? R.drawable.top_bar_btn_more : 0);
    }

    /**
     * 设置默认样式
     *
     * @param title   标题
     * @param IconId  按钮图片Id
     */
    public void setDefaultStyle(String title, int IconId) {
        /* 显示后退按钮 */
        setButton(LEFT_BUTTON_1, R.drawable.top_bar_back_normal, 0);

        /* 设置标题标 */
        setButton(LEFT_BUTTON_2, 0, title);

        /* 显示更多按钮 */
        if (IconId > 0) {
            // When IconId is 0 or less, RIGHT_BUTTON_1 is neither shown nor hidden and keeps
            // whatever state it had.
            setButton(RIGHT_BUTTON_1, IconId, 0);
        }
    }

    /**
     * 设置默认样式
     *
     * @param title 标题
     */
    public void setDefaultStyle(String title) {
        setDefaultStyle(title, false);
    }

    /**
     * 给TopBar上某个按钮加上一个图标
     */
    public void setButtonExtraDrawable(int buttonId, int drawableId) {
        setButtonExtraDrawable(buttonId, drawableId, false);
    }

    public void setButtonExtraDrawable(int buttonId, int drawableId,
                                       boolean isLeftAdded) {
        // setCompoundDrawablesWithIntrinsicBounds replaces all four drawables, so an icon that
        // setButton placed on the left is removed when the extra icon goes on the right.
        TextView button = findButton(buttonId);
        ViewUtil.setVisible(button, true);
        if (ViewUtil.isVisible(button)) {
            button.setCompoundDrawablePadding(AppUtils
                    .getDimensionPixelSize2(R.dimen.top_bar_extra_drawable_padding));
            if (isLeftAdded) {
                button.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
            }
        }
    }

    /**
     * 给TopBar的某个按钮加上多个图标
     */
    public void setLeftButton2MultiDrawable1(int leftDrawableId, int number,
                                             int rightDrawableId, Rect padding) {
        // The extra view is inflated and shown only if at least one part is present. Example: (0,
        // 0, 0) keeps it hidden and, if it was never inflated, never creates it.
        boolean visible = leftDrawableId > 0 || number > 0
                || rightDrawableId > 0;
        ConfigurableTextView button = getOrCreateLeftButton2Extra1(visible);
        if (ViewUtil.setVisible(button, visible)) {
            if (null != padding) {
                button.setPadding(padding.left, padding.top, padding.right,
                        padding.bottom);
            }

            // The count becomes an image span scaled to the button's text size, rounded to whole
            // pixels.
            CharSequence leftSpannableString = WeworkStringUtil.createImageSpanText(
                    number, Math.round(button.getTextSize()));
            button.setText(leftSpannableString);

            button.setCompoundDrawablesWithIntrinsicBounds(leftDrawableId, 0,
                    rightDrawableId, 0);
        }
    }

    /**
     * 给TopBar的某个按钮加上多个图标， 要和setLeftButton2MultiDrawable1一起用
     */
    public void setLeftButton2MultiDrawable2(int leftDrawableId, int number,
                                             int rightDrawableId, Rect padding) {
        // Same rules as setLeftButton2MultiDrawable1, applied to the second extra view. The count
        // text here is built with TextImageSpan.ofCount.
        boolean visible = leftDrawableId > 0 || number > 0
                || rightDrawableId > 0;
        ConfigurableTextView button = getOrCreateLeftButton2Extra2(visible);
        if (ViewUtil.setVisible(button, visible)) {
            if (null != padding) {
                button.setPadding(padding.left, padding.top, padding.right,
                        padding.bottom);
            }

            CharSequence leftSpannableString = TextImageSpan.ofCount(
                    number, Math.round(button.getTextSize()));
            button.setText(leftSpannableString);

            button.setCompoundDrawablesWithIntrinsicBounds(leftDrawableId, 0,
                    rightDrawableId, 0);
        }
    }

    /**
     * 设置带图标的子标题
     */
    public void setSubTitleButton(int drawableResourceId, CharSequence title) {
        // Visibility depends only on the title: with an empty title the subtitle is hidden even
        // when a drawable id is given.
        TextView button = findButton(SUB_TITLE_BUTTON);

        boolean shouldShowSubTitle = !TextUtils.isEmpty(title);

        if (ViewUtil.setVisible(button, shouldShowSubTitle)) {

            CharSequence imageSpanText = WeworkStringUtil.createImageSpanText(
                    drawableResourceId, Math.round(button.getTextSize()));

            // A space is put between the image and the title only when the image span is
            // non-empty. Example: an empty span gives just the title, and a span S gives S, then a
            // space, then the title.
            imageSpanText = TextUtils
                    .concat(!TextUtils.isEmpty(imageSpanText) ? TextUtils
                            .concat(imageSpanText, " ") : imageSpanText, title);

            button.setText(imageSpanText);
        }
    }

    /**
     * Same as the resource-id overload, but the image span is built from a Drawable object.
     */
    public void setSubTitleButton(Drawable drawable, CharSequence title) {
        TextView button = findButton(SUB_TITLE_BUTTON);

        boolean shouldShowSubTitle = !TextUtils.isEmpty(title);

        if (ViewUtil.setVisible(button, shouldShowSubTitle)) {
            CharSequence imageSpanText = WeworkStringUtil.getTextImageString(
                    drawable, Math.round(button.getTextSize()));
            imageSpanText = TextUtils
                    .concat(!TextUtils.isEmpty(imageSpanText) ? TextUtils
                            .concat(imageSpanText, " ") : imageSpanText, title);
            button.setText(imageSpanText);
        }
    }

    /**
     * 设置关闭样式
     *
     * @param title 标题
     */
    public void setCloseStyle(String title) {
        /* 显示Close按钮 */
        setButton(LEFT_BUTTON_1, R.drawable.top_bar_search_delete_normal, -1);

        /* 设置标题 */
        setButton(LEFT_BUTTON_2, -1, title);
    }

    /**
     * 设置关闭样式
     *
     * @param titleResId 标题Id
     */
    public void setCloseStyle(int titleResId) {
        setCloseStyle(AppUtils.getString(titleResId));
    }

    /**
     * 按钮内容设定
     *
     * @param buttonId     按钮Id
     * @param backgroundId 图片Id
     * @param text         按钮文本
     */
    public void setButton(int buttonId, int backgroundId, String text) {
        // Passes an empty extra text, whereas the int-resource overloads pass null. Both are
        // forwarded unchanged to the title's setText.
        setButton(buttonId, backgroundId, text, "", -1);
    }

    public void setButton(int buttonId, int backgroundId, String text,
                          String extraText) {
        setButton(buttonId, backgroundId, text, extraText, -1);
    }

    public void setSubTitleButtonStyle() {
        // Changes this bar's own height, so the bar must already have layout params, for example
        // from its XML parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getResources().getDimensionPixelSize(
                R.dimen.top_bar_view_height_with_subtitle);
        setLayoutParams(params);
        invalidate();
    }

    /**
     * 按钮内容设定
     *
     * @param buttonId      按钮Id
     * @param backgroundId  图片Id
     * @param textResId      按钮文本
     * @param isMiniSizeStyle true为mini按钮样式
     */
    public void setButton(int buttonId, int backgroundId, int textResId, boolean isMiniSizeStyle) {
        // Both branches cast to RelativeLayout.LayoutParams, so the button must sit directly
        // inside a RelativeLayout.
        TextView button = getButton(buttonId);
        // Normal style: a fixed 48dp width with no margins and the stateful background. Mini
        // style: wraps its content with at least the mini width dimension and 10dp of side margin.
        if (!isMiniSizeStyle) {
            button.setMinWidth(0);
            button.setBackgroundResource(R.drawable.top_bar_button_stateful_color);
            LayoutParams params = (LayoutParams) button.getLayoutParams();
            params.height = LayoutParams.MATCH_PARENT;
            params.width = AppUtils.dip2px(48);
            params.setMargins(0, 0, 0, 0);
            button.setLayoutParams(params);
        } else {
            button.setMinWidth(getResources().getDimensionPixelSize(R.dimen.common_topbar_button_mini_width));
            LayoutParams params = (LayoutParams) button.getLayoutParams();
            params.height = LayoutParams.MATCH_PARENT;
            params.width = LayoutParams.WRAP_CONTENT;
            params.setMargins(AppUtils.dip2px(10), 0, AppUtils.dip2px(10), 0);
            button.setLayoutParams(params);
        }
        // Passes -1 as the background colour so setButton does not replace the background chosen
        // above.
        setButton(buttonId, backgroundId, textResId, -1);
    }

    public void showLoading() {
        ProgressBar loadingView = getLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (getLoadingView() != null) {
            getLoadingView().setVisibility(View.GONE);
        }
    }

    /**
     * Looked up again on every call rather than cached. Returns null when the layout has no such
     * view or when it is not a ProgressBar.
     */
    public ProgressBar getLoadingView() {
        View mLoadingView = findViewById(R.id.top_bar_left_button2_loading);
        if (mLoadingView != null && mLoadingView instanceof ProgressBar) {
            return (ProgressBar) mLoadingView;
        }
        return null;
    }

    public TextView getButton(int buttonId) {
        return findButton(buttonId);
    }

    public void setButtonMiddleEllipsize(int buttonId) {
        getButton(buttonId).setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    /**
     * 取得Title 内容区域除去按钮后显示文字 的宽度
     */
    private int getTitleContentWidth() {
        // Not the width used for the title text. It also subtracts the margins and measured widths
        // of whichever extra views and loading view are visible. Example: a 600px container with
        // title margins of 16 and 16 and a visible 40px extra with 4px margins gives 600 - 32 - 48
        // = 520.
        int containerWidth = 0;
        if (mainTitleContainer != null) {
            containerWidth += mainTitleContainer.getMeasuredWidth();
        }
        if (titleContent != null) {
            try {
                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleContent
                        .getLayoutParams();
                containerWidth -= titleParams.leftMargin
                        + titleParams.rightMargin;

                if (ViewUtil.isVisible(leftButton2Extra1)) {
                    ViewGroup.MarginLayoutParams extraParams = (ViewGroup.MarginLayoutParams) leftButton2Extra1
                            .getLayoutParams();
                    containerWidth -= extraParams.leftMargin
                            + extraParams.rightMargin
                            + leftButton2Extra1.getMeasuredWidth();
                }

                if (ViewUtil.isVisible(leftButton2Extra2)) {
                    ViewGroup.MarginLayoutParams extraParams2 = (ViewGroup.MarginLayoutParams) leftButton2Extra2
                            .getLayoutParams();
                    containerWidth -= extraParams2.leftMargin
                            + extraParams2.rightMargin
                            + leftButton2Extra2.getMeasuredWidth();
                }
                if(ViewUtil.isVisible(getLoadingView())) {
                    ViewGroup.MarginLayoutParams loadingParents = (ViewGroup.MarginLayoutParams) getLoadingView()
                            .getLayoutParams();
                    containerWidth -= loadingParents.leftMargin
                            + loadingParents.rightMargin
                            + getLoadingView().getMeasuredWidth();
                }
            } catch (Exception e) {

            }
        }
        return containerWidth;
    }

    public LinearLayout getTopBarLeftButtonsLayout() {
        return leftButtonsLayout;
    }

    /**
     * 取得Title 内容区域除去边距后的宽度
     */
    private int getTitleWidth() {
        // Before the first measure pass the measured width is 0, so the result can be negative.
        // Example: 0 - (16 + 16) = -32.
        int containerWidth = 0;
        if (mainTitleContainer != null) {
            containerWidth += mainTitleContainer.getMeasuredWidth();
        }
        if (titleContent != null) {
            try {
                ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleContent
                        .getLayoutParams();
                containerWidth -= titleParams.leftMargin
                        + titleParams.rightMargin;
            } catch (Exception e) {
                LogUtil.warn(TAG, "getTitleWidth", e);
            }
        }
        return containerWidth;
    }

    /**
     * 按钮内容设定
     *
     * @param buttonId         按钮Id
     * @param backgroundId     图片Id
     * @param text             按钮文本
     * @param backgroundcolor  背景资源Id
     */
    public void setButton(int buttonId, int backgroundId, String text,
                          String extraText, int backgroundcolor) {
        // The core of every setButton overload. Unknown ids give a null view, and the call then
        // does nothing.
        ConfigurableTextView button = findButton(buttonId);
        if (button != null) {
            // Only positive colour ids replace the background. The -1 that most overloads pass
            // keeps the current background.
            if (backgroundcolor > 0) {
                button.setBackgroundResource(backgroundcolor);
            }

            if (backgroundId > 0) {
                Drawable backgroundDrawable = AppUtils
                        .getDrawable(backgroundId);
                // An icon with no text is centred with equal padding of half its width on each
                // side. Example: a 48px-wide icon gets 24px of left and right padding.
                if (TextUtils.isEmpty(text) && backgroundDrawable != null) {
                    int padding = backgroundDrawable.getIntrinsicWidth() / 2;
                    button.setPadding(padding, 0, padding, 0);
                }
                button.setCompoundDrawablesWithIntrinsicBounds(backgroundId, 0,
                        0, 0);
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // A slot is shown when it has an icon or text. Example: hideAllButtons passes 0 and no
            // text, so each slot becomes GONE.
            button.setVisibility(((backgroundId > 0) || !TextUtils
                    .isEmpty(text)) ? View.VISIBLE : View.GONE);
            // Every configured slot, including the subtitle, routes clicks to onClick. onClick has
            // no case for the subtitle, so its clicks are dropped.
            button.setOnClickListener(this);

            switch (buttonId) {
                case LEFT_BUTTON_2:
                    // The title moves flush left when the back button is visible, so LEFT_BUTTON_1
                    // has to be set before LEFT_BUTTON_2 for the padding to be right.
                    int leftPadding = ViewUtil.isVisible(leftButton1) ? 0
                            : AppUtils
                            .getDimensionPixelSize2(R.dimen.top_bar_left_text_padding_left);
                    leftButton2.setPadding(leftPadding, 0, 0, 0);

                    // The title gets its text together with the extra text and the available
                    // width, and then returns early. The container handling and plain setText
                    // below never apply to LEFT_BUTTON_2.
                    button.setText(text, extraText,
                            getTitleWidth());
                    return;

                case SUB_TITLE_BUTTON:
                    ViewUtil.setVisible(button, !TextUtils.isEmpty(text)
                            || backgroundId > 0);
                    break;

                default:
                    break;
            }
            boolean textValid = !TextUtils.isEmpty(text) || backgroundId > 0;

            // RIGHT_BUTTON_3 and RIGHT_BUTTON_0 sit inside containers that have to be shown or
            // hidden together with the button.
            if (RIGHT_BUTTON_3 == buttonId) {
                ViewUtil.setVisible(rightButton3Container, textValid);
            } else if (RIGHT_BUTTON_0 == buttonId) {
                ViewUtil.setVisible(rightButton0Container, textValid);
            }

            if (!TextUtils.isEmpty(text)) {
                button.setText(text);
            } else {
                button.setText("");
            }
        }
    }

    /**
     * @param buttonId     按钮Id
     * @param backgroundId 图片Id
     * @param text         按钮文本
     * @param leftMargin   左边距
     */
    public void setButtonImagePadding(int buttonId, int backgroundId,
                                      String text, int leftMargin) {
        // Unlike setButton, this leaves padding and containers untouched. The cast below requires
        // the button's parent to be a LinearLayout.
        ConfigurableTextView button = findButton(buttonId);
        if (button != null) {
            if (backgroundId > 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(backgroundId, 0,
                        0, 0);
            } else {
                button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            button.setVisibility(((backgroundId > 0) || !TextUtils
                    .isEmpty(text)) ? View.VISIBLE : View.GONE);
            button.setOnClickListener(this);
            ViewGroup.LayoutParams params = button.getLayoutParams();
            ((LinearLayout.LayoutParams) params).leftMargin = leftMargin;
            button.setLayoutParams(params);
            if (!TextUtils.isEmpty(text)) {
                button.setText(text);
            } else {
                button.setText("");
            }
        }
    }

    /**
     * 设定所有按钮为不可见
     */
    public void hideAllButtons() {
        // Every slot gets icon 0 and no text, so each one goes GONE and its text is cleared. The
        // containers of RIGHT_BUTTON_0 and RIGHT_BUTTON_3 are hidden as well, while click
        // listeners and red points stay as they are.
        setButton(LEFT_BUTTON_1, 0, 0);
        setButton(LEFT_BUTTON_2, 0, 0);
        setButton(LEFT_BUTTON_3, 0, 0);
        setButton(RIGHT_BUTTON_0, 0, 0);
        setButton(RIGHT_BUTTON_1, 0, 0);
        setButton(RIGHT_BUTTON_2, 0, 0);
        setButton(RIGHT_BUTTON_3, 0, 0);
        setButton(SUB_TITLE_BUTTON, 0, 0);
        setButton(RIGHT_BUTTON_4, 0, 0);
    }

    /*
     * 设定按钮是否可用
     */
    public void setButtonEnabled(int buttonId, boolean enable) {
        // Unknown ids are ignored.
        TextView buttonView = findButton(buttonId);
        if (buttonView != null) {
            buttonView.setEnabled(enable);
        }
    }

    public void setOnButtonClickedListener(OnButtonClickedListener listener) {
        onButtonClickedListener = listener;
    }

    public void setOnDoubleClickedListener(OnDoubleClickedListener listener) {
        doubleClickedListener = listener;
    }

    /**
     * 为ListView加一个双击事件响应
     *
     * @param listView 要添加的ListView
     */
    public void bindListView(ListView listView) {
        // A new helper is made only for a different list. If the old list has been garbage
        // collected, its weak reference yields null, any non-null list counts as different, and a
        // fresh helper replaces it.
        if (scrollHelper == null || scrollHelper.isDifferentList(listView)) {
            scrollHelper = new ListScrollHelper(listView);
            // Replaces any double-click listener set earlier with setOnDoubleClickedListener.
            setOnDoubleClickedListener(scrollHelper);
        }
    }

    public void setOnTopBarClickListener(OnTopBarClickListener listener) {
        topBarClickListener = listener;
    }

    public void setBetaSignVisible(boolean visible) {
        // Hiding never inflates the beta sign; passing false before it was ever shown works on a
        // null view.
        ViewUtil.setVisible(getOrCreateExtraView(visible), visible);
    }

    /**
     * 设置相应按钮的左边距，android:layout_marginLeft，单位是px。 leftMargin小于0时使用默认边距
     */
    public void setButtonLeftMargin(int buttonId, int leftMargin) {
        TextView buttonView = findButton(buttonId);
        if (buttonView != null) {
            ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) buttonView
                    .getLayoutParams();
            // A negative value restores the default margin dimension. Any other value is used as
            // pixels. The params are changed in place without setLayoutParams being called.
            if (leftMargin < 0) {// 没设定过
                layoutParam.leftMargin = AppUtils
                        .getDimensionPixelSize2(R.dimen.top_bar_left_text_margin_left);
            } else {
                layoutParam.leftMargin = leftMargin;
            }
        }
    }

    private View getOrCreateExtraView(boolean shouldCreate) {
        // Inflates the layout named by extraViewId into the stub, which is why initView shows the
        // beta sign only when that id is positive.
        if (extraView == null && shouldCreate) {
            extraView = ViewUtil.findOrInflateView(this,
                    R.id.vs_top_bar_extra_view, R.id.top_bar_extra_view,
                    extraViewId);
        }

        return extraView;
    }

    private ConfigurableTextView getOrCreateLeftButton2Extra1(boolean shouldCreate) {
        // Both extra views inflate the same layout into different stubs, so each keeps its own
        // state.
        if (leftButton2Extra1 == null && shouldCreate) {
            leftButton2Extra1 = (ConfigurableTextView) ViewUtil
                    .findOrInflateView(this,
                            R.id.vs_top_bar_left_button2_extra1,
                            R.id.top_bar_left_button2_extra1,
                            R.layout.top_bar_left_button2_extra_layout);
        }

        return leftButton2Extra1;
    }

    private ConfigurableTextView getOrCreateLeftButton2Extra2(boolean shouldCreate) {
        if (leftButton2Extra2 == null && shouldCreate) {
            leftButton2Extra2 = (ConfigurableTextView) ViewUtil
                    .findOrInflateView(this,
                            R.id.vs_top_bar_left_button2_extra2,
                            R.id.top_bar_left_button2_extra2,
                            R.layout.top_bar_left_button2_extra_layout);
        }

        return leftButton2Extra2;
    }

    /**
     * The id passed on is the bit constant of the slot, not the view's resource id.
     */
    private void notifyButtonClicked(View v, int buttonId) {
        // 为方便调试，这里log
        LogUtil.debug(TAG, "onButtonClicked", buttonId);
        if (null != onButtonClickedListener) {
            onButtonClickedListener.onTopBarViewButtonClicked(v, buttonId);
        }
    }

    /**
     * Returns null for any value that is not one of the nine constants, for example 0 or an OR of
     * two ids that does not match SUB_TITLE_BUTTON.
     */
    private ConfigurableTextView findButton(int buttonId) {
        ConfigurableTextView buttonView = null;
        switch (buttonId) {
            case LEFT_BUTTON_1:
                buttonView = leftButton1;
                break;
            case LEFT_BUTTON_2:
                buttonView = leftButton2;
                break;
            case LEFT_BUTTON_3:
                buttonView = leftButton3;
                break;
            case RIGHT_BUTTON_0:
                buttonView = rightButton0;
                break;
            case RIGHT_BUTTON_1:
                buttonView = rightButton1;
                break;
            case RIGHT_BUTTON_2:
                buttonView = rightButton2;
                break;
            case RIGHT_BUTTON_3:
                buttonView = rightButton3;
                break;
            case RIGHT_BUTTON_4:
                buttonView = rightButton4;
                break;
            case SUB_TITLE_BUTTON:
                buttonView = subTitleButton;
                break;
        }
        return buttonView;
    }

    private ListScrollHelper scrollHelper;

    public static class ListScrollHelper implements OnDoubleClickedListener {
        /**
         * Held weakly so the bar does not keep a destroyed list in memory; a double tap after
         * collection does nothing.
         */
        WeakReference<ListView> listRef;

        public ListScrollHelper(ListView list) {
            listRef = new WeakReference<ListView>(list);
        }

        @Override
        public final void onDoubleClicked() {
            ListView list = listRef.get();
            if (list != null) {
                final int LIST_SCROLLED_THREASHOLD = 20;
                // Far from the top (first visible position above 20), a 200ms timed scroll to the
                // first row is used. Nearer the top, the default smooth scroll is used. Example:
                // at position 50 the list jumps back in 200ms.
                if (list.getFirstVisiblePosition() > LIST_SCROLLED_THREASHOLD) {
                    list.smoothScrollToPositionFromTop(0, 0, 200);
                } else {
                    list.smoothScrollToPosition(0);
                }
            }
        }

        public boolean isDifferentList(ListView listView) {
            // Compares by identity. With listRef always set by the constructor, a collected list
            // makes any non-null argument count as different.
            return listRef != null && listRef.get() != listView;
        }
    }

    public static interface OnButtonClickedListener {
        /**
         * 当按钮被点击时调用
         */
        public void onTopBarViewButtonClicked(View button, int listItemId);
    }

    public static interface OnDoubleClickedListener {
        /**
         * 当标题条被双击时调用
         */
        public void onDoubleClicked();
    }

    @Override
    protected void onFinishInflate() {
        // Runs after XML inflation has finished, by which time the constructor has already
        // inflated the bar's layout, so bindView can find every child.
        super.onFinishInflate();
        bindView();
        initView();
    }

    public void initData(Context context, AttributeSet attrs) {
        // 1.读取TypedArray检索样式属性
        if (null != context && null != attrs) {
            try {
                TypedArray typedArray = context.obtainStyledAttributes(attrs,
                        R.styleable.TopBarView);
                for (int i = 0; i < typedArray.getIndexCount(); i++) {
                    int index = typedArray.getIndex(i);
                    switch (index) {
                        // Index 0 is the first attribute declared in the TopBarView styleable. Its
                        // resource id keeps its previous value, 0, when it is unset.
                        case 0:
                            extraViewId = typedArray.getResourceId(index,
                                    extraViewId);
                            break;

                        default:
                            break;
                    }
                }
                typedArray.recycle();
            } catch (Throwable t) {
                LogUtil.warn(TAG, "initData", t);
            }
        }

        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUtil.verbose(TAG, "onDoubleTap", doubleClickedListener);
                if (doubleClickedListener != null) {
                    doubleClickedListener.onDoubleClicked();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                LogUtil.verbose(TAG, "onSingleTapConfirmed",
                        doubleClickedListener);
                if (topBarClickListener != null) {
                    topBarClickListener.onTopBarClicked();
                    return true;
                }
                return false;
            }
        };
    }

    public View initLayout(LayoutInflater inflate) {
        // Uses this view as the attached root, so the layout's children become children of the
        // bar. The argument is ignored and null is always returned.
        LayoutInflater.from(getContext())
                .inflate(R.layout.top_bar_layout, this);

        return null;
    }

    public void bindView() {
        // Fields for ids missing from the layout stay null, and later setters that skip
        // findButton's null check would then fail.
        leftButton1 = (ConfigurableTextView) findViewById(R.id.top_bar_left_button1);
        leftButton2 = (ConfigurableTextView) findViewById(R.id.top_bar_left_button2);
        leftButton3 = (ConfigurableTextView) findViewById(R.id.top_bar_left_button3);
        rightButton1 = (ConfigurableTextView) findViewById(R.id.top_bar_right_button1);
        rightButton2 = (ConfigurableTextView) findViewById(R.id.top_bar_right_button2);
        rightButton0 = (ConfigurableTextView) findViewById(R.id.top_bar_right_button0);
        rightButton3 = (ConfigurableTextView) findViewById(R.id.top_bar_right_button3);
        rightButton4 = (ConfigurableTextView) findViewById(R.id.top_bar_right_button4);
        rightButton0Container = findViewById(R.id.top_bar_right_button0_container);
        rightButton3Container = findViewById(R.id.top_bar_right_button3_container);
        subTitleButton = (ConfigurableTextView) findViewById(R.id.top_bar_sub_title);
        mainTitleContainer = (ViewGroup) findViewById(R.id.top_bar_main_title_container);
        titleContent = findViewById(R.id.title_content);

        leftButtonsLayout = (LinearLayout) findViewById(R.id.top_bar_left_buttons);
    }

    /**
     * No null checks, so bindView must have run. Only the three left buttons are affected.
     */
    public void setLeftButtonBackground(int resId) {
        leftButton1.setBackgroundResource(resId);
        leftButton2.setBackgroundResource(resId);
        leftButton3.setBackgroundResource(resId);
    }

    /**
     * RIGHT_BUTTON_0 is not included among the right buttons changed here.
     */
    public void setRightButtonBackground(int resId) {
        rightButton1.setBackgroundResource(resId);
        rightButton2.setBackgroundResource(resId);
        rightButton3.setBackgroundResource(resId);
        rightButton4.setBackgroundResource(resId);
    }

    public void setTitleColor(int color) {
        // Colours both the title and RIGHT_BUTTON_1.
        leftButton2.setTextColor(color);
        rightButton1.setTextColor(color);
    }

    public void setButtonColor(int buttonId, int color) {
        TextView buttonView = findButton(buttonId);
        if (buttonView != null) {
            buttonView.setTextColor(color);
        }
    }

    public void setRedPointVisible(int buttonId, boolean visible) {
        // Showing inflates the red point on first use, while hiding never inflates it.
        ViewUtil.setVisible(getOrCreateRedPoint(buttonId, visible), visible);
    }

    private RedPoint getOrCreateRedPoint(int buttonId, boolean shouldCreate) {
        RedPoint point = null;

        switch (buttonId) {
            case RIGHT_BUTTON_0:
                if (rightButton0RedPoint == null && shouldCreate) {
                    rightButton0RedPoint = (RedPoint) ViewUtil
                            .findStubbedView(
                                    this,
                                    R.id.vs_top_bar_right_button0_red_point,
                                    R.id.top_bar_right_button0_red_point);
                }
                // For RIGHT_BUTTON_0 and RIGHT_BUTTON_3 the container follows the flag, so hiding
                // the red point also hides the whole container, button included.
                ViewUtil.setVisible(rightButton0Container, shouldCreate);
                point = rightButton0RedPoint;
                break;

            case RIGHT_BUTTON_1:
                if (rightButton1RedPoint == null && shouldCreate) {
                    rightButton1RedPoint = (RedPoint) ViewUtil
                            .findStubbedView(
                                    this,
                                    R.id.vs_top_bar_right_button1_red_point,
                                    R.id.top_bar_right_button1_red_point);
                }
                point = rightButton1RedPoint;
                break;

            case RIGHT_BUTTON_2:
                if (rightButton2RedPoint == null && shouldCreate) {
                    rightButton2RedPoint = (RedPoint) ViewUtil
                            .findStubbedView(
                                    this,
                                    R.id.vs_top_bar_right_button2_red_point,
                                    R.id.top_bar_right_button2_red_point);
                }
                point = rightButton2RedPoint;
                break;

            case RIGHT_BUTTON_3:
                if (rightButton3RedPoint == null && shouldCreate) {
                    rightButton3RedPoint = (RedPoint) ViewUtil
                            .findStubbedView(
                                    this,
                                    R.id.vs_top_bar_right_button3_red_point,
                                    R.id.top_bar_right_button3_red_point);
                }
                // Same container rule as RIGHT_BUTTON_0: hiding the red point here hides the
                // button's container.
                ViewUtil.setVisible(rightButton3Container, shouldCreate);
                point = rightButton3RedPoint;
                break;

            case RIGHT_BUTTON_4:
                if (rightButton4RedPoint == null && shouldCreate) {
                    rightButton4RedPoint = (RedPoint) ViewUtil
                            .findStubbedView(
                                    this,
                                    R.id.vs_top_bar_right_button4_red_point,
                                    R.id.top_bar_right_button4_red_point);
                }
                point = rightButton4RedPoint;
                break;

            // Ids without a red point, such as the left buttons or the subtitle, give null.
            default:
                break;
        }

        return point;
    }

    /**
     * 初始化View
     */
    public void initView() {
        // Skipped in the layout editor preview, where AppUtils resources may be unavailable.
        if (!isInEditMode()) {
            setBackgroundColor(AppUtils
                    .getColor(R.color.top_bar_bacground_color));
        }

        // gestureListener must already exist, which initData in the constructor makes sure of.
        mDetector = new GestureDetector(getContext(), gestureListener);

        // After each layout, onGlobalLayout refits the title text to the newly measured width.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The beta sign appears only when an extra view layout was set in XML and
        // AppConfig.isBetaVersion is true.
        setBetaSignVisible(extraViewId > 0 && AppConfig.isBetaVersion);
    }

    @Override
    public void onClick(View v) {
        /* 不同Button进行单独处理 */
        switch (v.getId()) {
            case R.id.top_bar_left_button1: {
                notifyButtonClicked(v, LEFT_BUTTON_1);
                break;
            }

            case R.id.top_bar_left_button2: {
                notifyButtonClicked(v, LEFT_BUTTON_2);
                break;
            }

            case R.id.top_bar_left_button3: {
                notifyButtonClicked(v, LEFT_BUTTON_3);
                break;
            }

            case R.id.top_bar_right_button0: {
                notifyButtonClicked(v, RIGHT_BUTTON_0);
                break;
            }

            case R.id.top_bar_right_button1: {
                notifyButtonClicked(v, RIGHT_BUTTON_1);
                break;
            }

            case R.id.top_bar_right_button2: {
                notifyButtonClicked(v, RIGHT_BUTTON_2);
                break;
            }

            case R.id.top_bar_right_button3: {
                notifyButtonClicked(v, RIGHT_BUTTON_3);
                break;
            }

            case R.id.top_bar_right_button4: {
                notifyButtonClicked(v, RIGHT_BUTTON_4);
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored, and true is always returned. Returning true on
        // ACTION_DOWN keeps the later events of the gesture coming, which the detector needs to
        // recognise single and double taps; it also keeps touches from passing through the bar.
        mDetector.onTouchEvent(event);

        return true;
    }

    @Override
    public void onGlobalLayout() {
        if (leftButton2 != null && mainTitleContainer != null) {
            // Refits the title only after bindView has found both views.
            leftButton2.refreshText(getTitleWidth());
        }
    }

    public interface OnTopBarClickListener {
        void onTopBarClicked();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Each slot id is a distinct bit, from LEFT_BUTTON_1 = 1 up to RIGHT_BUTTON_0 = 128.
     */
    public static final int LEFT_BUTTON_1 = 0x1;
    public static final int LEFT_BUTTON_2 = 0x1 << 1;
    public static final int LEFT_BUTTON_3 = 0x1 << 2;

    public static final int RIGHT_BUTTON_1 = 0x1 << 3;
    public static final int RIGHT_BUTTON_2 = 0x1 << 4;
    public static final int RIGHT_BUTTON_3 = 0x1 << 5;
    public static final int RIGHT_BUTTON_4 = 0x1 << 6;
    public static final int RIGHT_BUTTON_0 = 0x1 << 7;
    /**
     * 16 | 32 = 48, which differs from every single-bit id, including RIGHT_BUTTON_2 (16) and
     * RIGHT_BUTTON_3 (32).
     */
    public static final int SUB_TITLE_BUTTON = (0x1 << 4) | (0x1 << 5);

}
