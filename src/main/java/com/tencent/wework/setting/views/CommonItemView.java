/*
 * A settings-style list row: a RelativeLayout that inflates one fixed layout into itself and shows
 * a title, content text, sub and stat text, icons, dividers, badge counts and a switch on its
 * right side. The constructor caches the child views and then feeds each XML attribute through the
 * same public setters that callers use from code. The title, right-hand text, head image and
 * prefix icon are created on demand from ViewStubs, so each of those fields stays null until a
 * method first needs it. The Checkable methods delegate to the switch child, and the deprecated
 * setButton* methods forward to the newer setRight* methods.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonSwitchView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RedPoint;
import com.zhengwu.wuhan.R;

import unnamed.FontConfigManager;
import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.WeworkStringUtil;
import unnamed.AppUtils;

public class CommonItemView extends RelativeLayout implements Checkable {
    private ImageView prefixIcon;
    private PhotoImageView iconView;
    /**
     * Null until a title method inflates titleStub; every title method checks this field first.
     */
    private TextView titleView;
    private TextView contentInfoView;
    private ImageView rightIcon;
    private View contentInfoLayout;
    private TextView subInfoView;
    private TextView statView;
    /**
     * Null until setHeadPortrait inflates headStub.
     */
    private PhotoImageView headImageView;

    /**
     * Null until a right-text method inflates rightTextStub. Every right-text method checks this
     * field first.
     */
    private TextView rightTextView;
    private View mDivider; //分割线
    private View topDivider = null;//上分割线
    private CommonSwitchView switchView;
    private RedPoint newTipsView;
    private RedPoint redCountView;

    /**
     * ViewStub.inflate removes the stub from its parent, so a second call throws. The null check
     * on the matching view field is what keeps each stub inflated at most once.
     */
    private ViewStub titleStub;
    private ViewStub checkedStub;
    private ViewStub headStub;
    private ViewStub rightTextStub;

    public CommonItemView(Context context) {
        this(context, null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the layout's views become children of this row and findViewById
        // below searches them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_item_view_layout, this, true);
        prefixIcon = (ImageView) findViewById(R.id.common_item_prefix_icon);
        iconView = (PhotoImageView) findViewById(R.id.common_item_icon);
        contentInfoView = (TextView) findViewById(R.id.common_item_info);
        titleStub = (ViewStub) findViewById(R.id.viewstub_common_item_title);
        rightIcon = (ImageView) findViewById(R.id.common_item_detail);
        rightTextStub = (ViewStub) findViewById(R.id.viewstub_common_item_text_view);
        headStub = (ViewStub) findViewById(R.id.viewstub_common_item_head);
        checkedStub = (ViewStub) findViewById(R.id.viewstub_common_item_checked);
        mDivider = findViewById(R.id.common_item_divider);
        switchView = (CommonSwitchView) findViewById(R.id.common_item_switch);
        redCountView = (RedPoint) findViewById(R.id.common_item_red_count);
        statView = (TextView) findViewById(R.id.common_item_stat);
        topDivider = findViewById(R.id.item_divider_top);
        newTipsView = (RedPoint) findViewById(R.id.new_tips_view);
        contentInfoLayout = findViewById(R.id.common_item_info_layout);
        subInfoView = (TextView) findViewById(R.id.common_item_sub_info);

        // This runs after super has applied any android:background from attrs, so the row's
        // background is always replaced by this drawable.
        setBackgroundResource(R.drawable.common_item_background_color);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView, 0, 0);
        int index;
        int mCount = array.getIndexCount();
        // getIndexCount covers only the attributes actually set in XML. Attributes that are absent
        // are skipped, and their setters are never called.
        for (int i = 0; i < mCount; i++) {
            index = array.getIndex(i);
            // 按 R.styleable.CommonItemView 中的属性下标处理
            switch (index) {
                // Read with a default of 1. A value of 1 sets the setting_next_normal drawable on
                // the right icon, 2 shows the switch, and any other value changes nothing. Value 2
                // does not hide the right icon.
                case 8:
                    int id = array.getInt(index, 1);
                    switch (id) {
                        case 1:
                            setButtonOne(AppUtils.getDrawable(R.drawable.setting_next_normal));
                            break;
                        case 2:
                            ViewUtil.setVisible(switchView, true);
                            break;
                    }
                    break;
                // Both indexes call setContentInfo, so if both are present, whichever is processed
                // later decides the text.
                case 0:
                case 5:
                    setContentInfo(array.getString(index));
                    break;
                case 9:
                    setContentSubInfo(array.getString(index));
                    break;
                case 6:
                    setItemIconWithDrawable(array.getDrawable(index));
                    break;
                case 3:
                    // The XML path passes normal = true, so showing the divider also calls the
                    // margin helper with a left value of 0. setBottomDividerShown does not do
                    // this.
                    setBottomDividerVisible(array.getBoolean(index, true), true);
                    break;
                case 2:
                    setBottomDividerType(array.getInt(index, 0));
                    break;
                case 1:
                    setButtonOne(array.getDrawable(index));
                    break;
                case 10:
                    setContentSubInfoTextColor(array.getColorStateList(index));
                    break;
                case 7:
                    setBlackTitle(array.getString(index));
                    break;

                case 4:
                    // Defaults to false, so the top divider stays as the layout defines it unless
                    // the attribute is true.
                    setTopDividerVisible(array.getBoolean(index, false));
                    break;
                case 11:
                    setTopDividerType(array.getInt(index, 0));
                    break;
                default:
                    break;
            }
        }
        // The TypedArray is returned to the pool here and is not read afterwards.
        array.recycle();
    }

    public void setTopDividerVisible(boolean show) {
        // GONE rather than INVISIBLE, so a hidden top divider takes no space.
        if (show)
            topDivider.setVisibility(VISIBLE);
        else
            topDivider.setVisibility(GONE);
    }

    public void setBottomDividerShown(boolean shown) {
        // Passes normal = false, so showing the divider from code keeps whatever margins it
        // already has.
        setBottomDividerVisible(shown, false);
    }

    public void setBottomDividerVisible(boolean visible, boolean normal) {
        if (visible) {
            mDivider.setVisibility(View.VISIBLE);
            if (normal) {
                ViewUtil.setMargins(mDivider, 0, -1, -1, -1);
            }
        } else {
            mDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the same codes as applyDividerMargin. The null check skips the change if the layout
     * has no bottom divider.
     */
    public void setBottomDividerType(int attr) {
        if (mDivider != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mDivider.getLayoutParams();
            applyDividerMargin(attr, layoutParams);
        }
    }

    public void setTopDividerType(int attr) {
        if (topDivider != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topDivider.getLayoutParams();
            applyDividerMargin(attr, layoutParams);
        }
    }

    /**
     * Codes: 1 gives the text left-margin dimension, 2 gives the title clip-width dimension, 0
     * gives no indent. Any other value leaves leftMargin untouched. The params object is edited in
     * place.
     */
    private static void applyDividerMargin(int attr, ViewGroup.MarginLayoutParams layoutParams) {
        switch (attr) {
            case 1:
                layoutParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_left);
                break;
            case 2:
                layoutParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_title_divider_clip_width);
                break;
            case 0:
                layoutParams.leftMargin = 0;
                break;
        }
    }

    /**
     * Returns without change only when both the title and content views are null. true picks the
     * clip width and false picks the text margin; neither choice resets the margin to 0, unlike
     * code 0 of setBottomDividerType.
     */
    @Deprecated
    public void setBottomDividerIndented(boolean shouldIndented) {
        if (titleView == null && contentInfoView == null) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mDivider.getLayoutParams();
        if (shouldIndented) {
            layoutParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_title_divider_clip_width);
        } else {
            layoutParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_left);
        }
    }

    /**
     * Same rule as setBottomDividerIndented, applied to the top divider's params.
     */
    @Deprecated
    public void setTopDividerIndented(boolean shouldIndented) {
        if (titleView == null && contentInfoView == null) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topDivider.getLayoutParams();
        if (shouldIndented) {
            layoutParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_title_divider_clip_width);
        } else {
            layoutParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_left);
        }
    }

    public void setBottomDividerColor(int color) {
        mDivider.setBackgroundColor(color);
    }

    /**
     * 设置item 最左端的图片
     */
    public void setItemIconWithDrawable(Drawable resid) {
        // A null drawable is ignored, so an icon that is already shown stays visible with its old
        // image.
        if (resid != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(resid);
        }
    }

    public void setIconVisible(boolean visible) {
        if (iconView != null) {
            iconView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setLeftIconRadius(float radius) {
        if (iconView != null) {
            // Forwards the radius to PhotoImageView with its mode flag set to true.
            iconView.setRoundedCornerMode(true, radius);
        }
    }

    public void setTitle(CharSequence title) {
        // Lazy creation of the title. This same check is repeated in each title method that might
        // run before setTitle.
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }
        titleView.setTextColor(color);
    }

    public void setTitleWidth(int width) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        // The width is scaled by the saved font scale. For example, width 100 with scale 1.2
        // becomes (int) 120.0 = 120 px.
        float fontScale = FontConfigManager.getInstance().getFontScaleSavedInPref();
        titleView.setWidth((int) (width * fontScale));
    }

    /**
     * Unlike the String overload, this one sets only the text and leaves the title color as it
     * was.
     */
    public void setBlackTitle(SpannableStringBuilder builder) {
        setTitle(builder);
    }

    public void setBlackTitle(String text) {
        setTitle(text);
        // Text goes first because setTitle is what creates the title view if it does not exist
        // yet.
        setTitleColor(AppUtils.getColor(R.color.common_item_view_content_text_color));
    }

    public void setBlackTitleWithIcon(String text, int iconId) {
        // The icon is cleared and hidden, and the picture is moved onto the title's left compound
        // drawable.
        iconView.setContact(null);
        iconView.setVisibility(GONE);
        setTitle(text);
        setTitleColor(AppUtils.getColor(R.color.common_item_view_content_text_color));
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    public void setBlackTitleWithIcon(String text, Drawable drawable) {
        iconView.setContact(null);
        iconView.setVisibility(GONE);
        setTitle(text);
        setTitleColor(AppUtils.getColor(R.color.common_item_view_content_text_color));
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setBlackTitleWithItemIcon(String text, int iconId) {
        // Unlike setBlackTitleWithIcon, the icon goes into the left item icon view and that view
        // is shown.
        iconView.setContact(null, iconId);
        iconView.setVisibility(VISIBLE);

        setTitle(text);
        setTitleColor(AppUtils.getColor(R.color.common_item_view_content_text_color));
    }

    public void setTitleSingleLine() {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        // The max-lines and end-ellipsis settings together make long titles end with "…" instead
        // of being cut off.
        titleView.setSingleLine();
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTitleMaxWidth(int maxWidth) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }
        titleView.setMaxWidth(maxWidth);
    }

    public void setBlackTitleWithIcon(String text, String iconUrl, boolean isContact) {
        // isContact picks between the two PhotoImageView loaders; the icon is shown either way.
        if (isContact) {
            iconView.setContact(iconUrl);
        } else {
            iconView.setImageWithOriginalUrl(iconUrl);
        }

        iconView.setVisibility(VISIBLE);
        setBlackTitleWithoutCompoundDrawables(text);
    }

    public void setBlackTitleWithoutCompoundDrawables(String text) {
        // A title ending with either suffix is replaced by only that suffix's last two characters.
        // For example, any text ending in "业邮箱" becomes "邮箱".
        if (text.endsWith("业邮箱")) {
            text = "邮箱";
        } else if (text.endsWith("业网盘")) {
            text = "网盘";
        }
        setTitle(text);
        setTitleColor(AppUtils.getColor(R.color.common_item_view_content_text_color));
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // The compound drawables were just cleared, so the title's left margin is set to the icon
        // padding dimension. The params are edited in place.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        mlp.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_title_icon_padding);
    }

    public void setIcon(String url, int defaultIconResId, boolean isContact) {
        if (isContact) {
            iconView.setContact(url, defaultIconResId);
        } else {
            iconView.setImage(url, defaultIconResId, true);
        }
        iconView.setVisibility(VISIBLE);
    }

    public void setTitleVisible(boolean visiable) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        // false uses INVISIBLE, not GONE, so a hidden title still keeps its width in the row.
        titleView.setVisibility(visiable ? VISIBLE : View.INVISIBLE);
    }

    public void setContentTextColor(int color) {
        contentInfoView.setTextColor(color);
    }

    public void setContentInfo(CharSequence text) {
        // The wrapping layout may be hidden on its own, so both it and the text view are made
        // visible.
        contentInfoLayout.setVisibility(VISIBLE);
        contentInfoView.setVisibility(VISIBLE);
        contentInfoView.setText(text);
    }

    public void setContentHint(String hint) {
        // The hint color is reset on every call, before the hint text is set.
        contentInfoView.setHintTextColor(AppUtils.getColor(R.color.common_item_view_content_hint_text_color));
        contentInfoView.setHint(hint);
    }

    public void setContentInfoSingleLine(boolean isSingleLine) {
        if (contentInfoView != null) {
            // Has no effect if the content view was not found in the layout.
            contentInfoView.setSingleLine(isSingleLine);
        }
    }

    public void setContentInfoMaxLine(int maxLine) {
        if (contentInfoView != null) {
            // setSingleLine(true) alone caps the view at one line, which would override the max
            // line count set next.
            contentInfoView.setSingleLine(false); // 一定要设，否则无效
            contentInfoView.setMaxLines(maxLine);
        }
    }

    public void setContentInfoDrawableIcon(int drawableRes, boolean isLeft) {
        // A non-positive id is ignored, and any existing drawables stay. A valid id replaces all
        // four sides, keeping only the chosen left or right one.
        if (drawableRes > 0) {
            if (isLeft) {
                contentInfoView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            } else {
                contentInfoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
            }
        }
    }

    public TextView getContentInfoTv() {
        return contentInfoView;
    }

    public void setContentInfoWithLimit(String text) {
        contentInfoLayout.setVisibility(VISIBLE);
        contentInfoView.setVisibility(VISIBLE);
        contentInfoView.setText(text);
        // The content is forced to one line and ellipsized at the end, whatever the earlier
        // singleLine settings were.
        contentInfoView.setSingleLine(true);
        contentInfoView.setEllipsize(TextUtils.TruncateAt.END);

        // The position is moved only if the switch is visible at the time of this call, so show
        // the switch first.
        if (switchView != null && switchView.getVisibility() == VISIBLE) {
            if (contentInfoLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) contentInfoLayout.getLayoutParams();
                // 位于开关的左侧
                relativeParams.getRules()[RelativeLayout.LEFT_OF] = switchView.getId();
                // -1 equals RelativeLayout.TRUE, so this turns align-parent-left on.
                // setLayoutParams then makes the new rules take effect.
                relativeParams.getRules()[RelativeLayout.ALIGN_PARENT_LEFT] = -1;
                contentInfoLayout.setLayoutParams(relativeParams);
            }
        }
    }

    public TextView getContentSubInfoTv() {
        return subInfoView;
    }

    public void setContentSubInfoTextColor(int color) {
        subInfoView.setTextColor(color);
    }

    public void setContentSubInfoTextColor(ColorStateList colorList) {
        subInfoView.setTextColor(colorList);
    }

    public void setContentSubInfo(CharSequence subInfo) {
        // Null or zero-length text hides the sub-info view; it is not just blanked.
        if (TextUtils.isEmpty(subInfo)) {
            subInfoView.setVisibility(GONE);
        } else {
            subInfoView.setVisibility(VISIBLE);
            subInfoView.setText(subInfo);
        }
    }

    public void setContentStatTextColor(int color) {
        statView.setTextColor(color);
    }

    public void setContentStatBackgroundResource(int resId) {
        statView.setBackgroundResource(resId);
    }

    public void setContentStatVisible(boolean visible) {
        statView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setContentStat(String stat) {
        // When the helper reports the string blank or null, the stat view is hidden and its old
        // text is left as it was.
        if (StringUtils2.isBlankOrNull(stat)) {
            statView.setVisibility(GONE);
            return;
        }
        statView.setVisibility(VISIBLE);
        statView.setText(stat);
    }

    public void setRightIconShown(boolean show) {
        // Showing always resets the image to the default setting_next_normal drawable. Hiding
        // keeps the last drawable for later.
        if (show) {
            setRightIconDrawable(AppUtils.getDrawable(R.drawable.setting_next_normal));
            rightIcon.setVisibility(VISIBLE);
            return;
        }

        if (rightIcon != null) {
            rightIcon.setVisibility(GONE);
        }
    }

    public void setDetailIconVisibility(int visibility) {
        if (rightIcon != null) {
            // Any custom right icon is replaced by the default drawable before the visibility is
            // applied, even when the visibility is GONE.
            setRightIconDrawable(AppUtils.getDrawable(R.drawable.setting_next_normal));
            rightIcon.setVisibility(visibility);
        }
    }

    public void setDefaultNextButton() {
        setRightIconDrawable(AppUtils.getDrawable(R.drawable.setting_next_normal));
    }

    /**
     * 已过期，使用 {@link #setRightIconDrawable}
     */
    @Deprecated
    public void setButtonOne(Drawable resid) {
        setRightIconDrawable(resid);
    }

    public void setRightIconDrawable(Drawable resid) {
        // A null drawable hides the icon, so this method is also the way to switch the right icon
        // off.
        if (resid != null) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageDrawable(resid);
        } else {
            rightIcon.setVisibility(GONE);
        }
    }

    public void setRightIconResource(int resId) {
        // A resource id of 0 or below hides the icon rather than clearing its image.
        if (resId > 0) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setImageResource(resId);
        } else {
            rightIcon.setVisibility(GONE);
        }
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public void setRightIconType(int type) {
        // The switch and the right icon are made mutually exclusive. 0 and unknown values hide
        // both, 1 shows only the default icon, and 2 shows only the switch.
        switch (type) {
            case 0:
            default:
                ViewUtil.setVisible(switchView, false);
                ViewUtil.setVisible(rightIcon, false);
                break;
            case 1:
                setRightIconDrawable(AppUtils.getDrawable(R.drawable.setting_next_normal));
                ViewUtil.setVisible(switchView, false);
                ViewUtil.setVisible(rightIcon, true);
                break;
            case 2:
                ViewUtil.setVisible(switchView, true);
                ViewUtil.setVisible(rightIcon, false);
                break;
        }
    }


    /**
     * 已过期，使用 {@link #setRightTextDrawable}
     */
    @Deprecated
    public void setButtonTwo(Drawable resid) {
        setRightTextDrawable(resid, false);
    }

    /**
     * 设置右文字的图标
     *
     * @param isLeft 是否是左边的图标
     */
    public void setRightTextDrawable(Drawable resid, boolean isLeft) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // All four compound drawables are replaced, so the side that was not chosen is cleared.
        if (isLeft) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(resid, null, null, null);
        } else {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, resid, null);
        }
    }

    @Deprecated
    public void setButtonTwoImageEnable(boolean enabled) {
        setRightTextEnable(enabled);
    }

    public void setRightTextEnable(boolean enabled) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        rightTextView.setEnabled(enabled);
    }

    /**
     * 已过期，使用 {@link #setRightTextDrawableWithPadding}
     */
    @Deprecated
    public void setButtonTwo(int drawableRes, boolean isLeft) {
        // setCompoundDrawablePadding takes pixels, so this gap is 12 px, not 12 dp.
        setRightTextDrawableWithPadding(drawableRes, isLeft, 12);
    }

    /**
     * 设置图片
     *
     * @param isLeft 是否是左边的图片
     */
    public void setRightTextDrawable(int drawableResId, boolean isLeft) {
        // A padding of 0 also clears any gap left by an earlier call.
        setRightTextDrawableWithPadding(drawableResId, isLeft, 0);
    }

    /**
     * 设置右文字的图标
     *
     * @param isLeft 是否是左边的图标
     * @param padding 图标与文字的间距
     */
    public void setRightTextDrawableWithPadding(int drawableResId, boolean isLeft, int padding) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        rightTextView.setCompoundDrawablePadding(padding);

        if (isLeft) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
        } else {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
        }
    }

    public void setButtonTwoMaxWidth(int buttonTwoWidth) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // A width of 0 or below is ignored, and the earlier max width stays.
        if (buttonTwoWidth > 0) {
            rightTextView.setMaxWidth(buttonTwoWidth);
        }
    }

    /**
     * 已过期，使用 {@link #setRightText}
     */
    @Deprecated
    public void setButtonTwo(String str) {
        setRightText(str);
    }

    /**
     * 已过期，使用 {@link #setRightText}
     */
    @Deprecated
    public void setButtonTwo(CharSequence chars) {
        setRightText(chars);
    }

    public void setRightText(String text) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // The String overload hides the view based on the StringUtils2 helper. The CharSequence
        // overload hides it only for null or zero length. Overload resolution at compile time
        // picks between them.
        if (StringUtils2.isBlankOrNull(text)) {
            rightTextView.setVisibility(GONE);
            return;
        }

        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    public void setRightTextSingleLine(boolean isSingleLine) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // Inflates the view if needed but does not change its visibility.
        rightTextView.setSingleLine(isSingleLine);
    }

    public void setRightText(CharSequence chars) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        if (TextUtils.isEmpty(chars)) {
            rightTextView.setVisibility(GONE);
            return;
        }

        rightTextView.setText(chars);
        rightTextView.setVisibility(VISIBLE);
    }

    /**
     * 已过期，使用 {@link #setRightTextWithIcon}
     */
    @Deprecated
    public void setButtonTwo(int newPicResId, CharSequence str, boolean addRedPointOnTheLeft) {
        setRightTextWithIcon(newPicResId, str, addRedPointOnTheLeft);
    }

    /**
     * 设置右边TextView的text，并在它的左边或者右边添加icon
     *
     * @param resId icon
     * @param addedLeft icon在左边还是在右边
     */
    public void setRightTextWithIcon(int resId, CharSequence str, boolean addedLeft) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // The image span is sized to the rounded text size in pixels; for example, 14.6 px gives
        // 15.
        int size = Math.round(rightTextView.getTextSize());
        CharSequence imgText = WeworkStringUtil.createImageSpanText(resId, size);

        CharSequence resultText;
        if (addedLeft) {
            // With addedLeft true the result is image, space, text; otherwise it is text, space,
            // image. The view is shown even when str is empty.
            resultText = TextUtils.concat(imgText, " ", str);
        } else {
            resultText = TextUtils.concat(str, " ", imgText);
        }
        rightTextView.setText(resultText);
        rightTextView.setVisibility(VISIBLE);
    }

    /**
     * 已过期，使用 {@link #setRightTextBackgroundResource}
     */
    @Deprecated
    public void setButtonTwoBackgroundResource(int background) {
        setRightTextBackgroundResource(background);
    }

    public void setRightTextBackgroundResource(int background) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        rightTextView.setBackgroundResource(background);
    }

    /**
     * 已过期，使用 {@link #setRightTextColor}
     */
    @Deprecated
    public void setButtonTwoTextColor(int color) {
        setRightTextColor(color);
    }

    public void setRightTextColor(int color) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        rightTextView.setTextColor(color);
    }

    /**
     * 将文字颜色设为灰色(灰色_COMMON_TEXT_COLOR)
     */
    public void setRightTextColorToDefault() {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // Overrides any color set by setRightTextColor or setRightTextClickableStyle.
        rightTextView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
    }

    public TextView getRightTextView() {
        // Callers get the inflated view even if it is still hidden.
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        return rightTextView;
    }

    public void setTicked(boolean ticked) {
        // Goes through the Drawable overload, so it replaces every compound drawable on the right
        // text with the tick or the transparent drawable on its right side.
        setRightTextDrawable(AppUtils.getDrawable(ticked ? R.drawable.bucket_item_select : R.drawable.transparent), false);
    }

    private void setRightTextMatchHeight(boolean matchHeight) {
        // Does nothing before the right text is inflated. Its only caller,
        // setRightTextClickListener, inflates first.
        if (rightTextView != null) {
            ViewGroup.LayoutParams params = rightTextView.getLayoutParams();
            if (params != null) {
                params.height = matchHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                rightTextView.setLayoutParams(params);
            }
        }
    }

    /**
     * 已过期，使用 {@link #setRightTextClickListener}
     */
    @Deprecated
    public void setButtonTwoClickListener(View.OnClickListener l, int tag) {
        setRightTextClickListener(l, tag);
    }

    /**
     * 右文字的点击响应，设置后会将 rightTextView 的高度设为 MATCH_PARENT
     *
     * @param l 为 null 时，rightTextView 不可点击，高度设为 WRAP_CONTENT
     */
    public void setRightTextClickListener(View.OnClickListener l, int tag) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // The int tag is boxed to an Integer.
        rightTextView.setTag(tag);
        rightTextView.setOnClickListener(l);
        // setOnClickListener turns clickable on even for a null listener, so this line is what
        // makes the view unclickable again when l is null.
        rightTextView.setClickable(l != null);

        setRightTextMatchHeight(l != null);
    }

    @Deprecated
    public void setButtonTwoClickableStyle(boolean clickable) {
        setRightTextClickableStyle(clickable);
    }

    /**
     * 右文字的可点击的范围设为最小的按钮大小
     *
     * @param isButtonSize true:（高度30，左右 padding 10） false:（按文字的 warp_content 适配）
     */
    public void setRightTextButtonStyle(boolean isButtonSize) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // true gives a 30 dp height with 10 dp side padding. false goes back to wrap_content and
        // removes all padding, including any set elsewhere.
        if (isButtonSize) {
            ViewUtil.setLayoutHeight(rightTextView, AppUtils.dip2px(30.0F));
            rightTextView.setPadding(AppUtils.dip2px(10.0F), 0, AppUtils.dip2px(10.0F), 0);
        } else {
            ViewUtil.setLayoutHeight(rightTextView, LayoutParams.WRAP_CONTENT);
            rightTextView.setPadding(0, 0, 0, 0);
        }
    }

    public void setRightTextClickableStyle(boolean clickable) {
        // The view is inflated only when clickable is true. If it was never created and clickable
        // is false, null is passed to ViewUtil.setVisible.
        if (rightTextView == null && clickable) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        if (ViewUtil.setVisible(rightTextView, clickable)) {
            // The 15 font size and the blue color state list are applied only when
            // ViewUtil.setVisible returns true.
            ViewUtil.setTextSizeScaled(rightTextView, R.dimen.font_size_15);
            rightTextView.setTextColor(AppUtils.getColorStateList2(R.color.common_blue_s_text_color));
        }
    }

    public void setRedCountText(int count) {
        // Both count methods drive the same redCountView; the gray version also passes the gray
        // point drawables.
        redCountView.setUnreadNumber(count);
    }

    public void setGrayCountText(int count) {
        redCountView.setUnreadNumber(count, R.drawable.gray_point, R.drawable.gray_point_no_disturb);
    }

    /**
     * 在CommonItemView的最右边，显示一个开关item
     *
     * @param isChecked 开关的初始状态
     * @param l 开关的listener
     */
    public void setAccessoryChecked(boolean isChecked, View.OnClickListener l) {
        // Without a switch in the layout, neither the state nor the listener is set.
        if (switchView == null) {
            return;
        }

        switchView.setVisibility(VISIBLE);

        // A null listener keeps the one set before.
        if (l != null) {
            switchView.setOnClickListener(l);
        }

        // Initial state is set with the no-animation method, while setChecked passes true as its
        // second argument.
        switchView.setCheckedWithoutAnimation(isChecked);
    }

    public void hideAccessoryView() {
        if (switchView != null) {
            switchView.setVisibility(View.GONE);
        }
    }

    public void setHeadPortrait(String url) {
        // The stub is inflated and the head view is then looked up by id.
        if (headImageView == null) {
            headStub.inflate();
            headImageView = (PhotoImageView) findViewById(R.id.common_item_head);
        }

        headImageView.setContact(url);
    }

    /**
     * 首次加载头像时，将头像宽度设为 155dp
     */
    public void setHeadPortrait(String url, Boolean isPractitioners) {
        if (headImageView == null) {
            headStub.inflate();
            headImageView = (PhotoImageView) findViewById(R.id.common_item_head);

            // The width is set only when this call creates the head view. If the one-argument
            // overload already created it, the width stays as it was.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headImageView.getLayoutParams();
            layoutParams.width = AppUtils.dip2px(155.0F);
            headImageView.setLayoutParams(layoutParams);
        }

        headImageView.setContact(url);
    }

    /**
     * 如果setHeadPortrait之前没有绑定这个监听则需要调用下面方法
     */
    public void setHeadClickListener(View.OnClickListener listener) {
        // Acts on the head view created by setHeadPortrait, so call that first. A null listener
        // leaves the current one in place.
        if (listener != null) {
            headImageView.setOnClickListener(listener);
        }
    }

    /**
     * 新的红点，设为无数字的小圆点
     */
    public void setNewTipsVisible(boolean isShow) {
        // Goes through setNewTipsCount, so false passes 0 and hides the view, and true passes -1
        // to setUnreadNumber.
        setNewTipsCount(isShow ? -1 : 0);
    }

    /**
     * 新的红点，设为数字
     *
     * @param count 为 0 时，红点不可见
     */
    public void setNewTipsCount(int count) {
        // Any nonzero count, negative ones included, shows the view and is passed on.
        if (count == 0) {
            ViewUtil.hide(newTipsView);
        } else {
            ViewUtil.show(newTipsView);
            newTipsView.setUnreadNumber(count);
        }
    }

    /**
     * 新的红点，设为灰色数字
     *
     * @param count 为 0 时，红点不可见
     */
    public void setNewTipsGrayCount(int count) {
        if (count == 0) {
            ViewUtil.hide(newTipsView);
        } else {
            ViewUtil.show(newTipsView);
            newTipsView.setUnreadNumber(count, R.drawable.gray_point, R.drawable.gray_point_no_disturb);
        }
    }

    public void setOnPrefixIconClickListener(View.OnClickListener l) {
        // Passing true creates the prefix icon if it is still null, so the listener always has a
        // view.
        getPrefixIconView(true).setOnClickListener(l);
    }

    public void setPrefixIcon(int resId) {
        // Shown only for a positive id. When hidden and never created, getPrefixIconView returns
        // null and that null is passed to ViewUtil.setVisible.
        boolean visible = resId > 0 ? true : false;
        if (ViewUtil.setVisible(getPrefixIconView(visible), visible)) {
            // The second lookup returns the same cached field and is only reached when the helper
            // returned true.
            getPrefixIconView(visible).setImageResource(resId);
        }
    }

    public ImageView getPrefixIconView(boolean create) {
        if (prefixIcon == null && create) {
            // The view is taken from the stub only when it was not already found in the
            // constructor lookup.
            prefixIcon = (ImageView) ViewUtil.findStubbedView(this, R.id.vs_common_item_prefix_icon, R.id.common_item_prefix_icon);
        }
        return prefixIcon;
    }

    @Override
    public void setChecked(boolean bool) {
        // Without a switch, setChecked and toggle do nothing and isChecked reports false.
        if (switchView != null) {
            switchView.setChecked(bool, true);
        }
    }

    @Override
    public boolean isChecked() {
        return switchView != null ? switchView.isChecked() : false;
    }

    @Override
    public void toggle() {
        if (switchView != null) {
            switchView.toggle();
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        // Only the content text view follows the row's enabled state; the title, right text and
        // switch keep theirs.
        contentInfoView.setEnabled(enable);
    }

    public boolean isAccessoryVisible() {
        // Reads only the switch's own visibility, not whether the row or its parents are shown.
        return switchView != null && switchView.getVisibility() == VISIBLE;
    }
}
