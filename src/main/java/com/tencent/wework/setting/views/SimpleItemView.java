/*
 * A settings-list row that inflates one fixed layout holding a left icon, main and secondary text,
 * a right-hand arrow, switch or lazily inflated text, and top and bottom dividers. The constructor
 * binds the child views first. It then applies the SimpleItemView styled attributes by passing
 * each one through the same public setters that callers use later, so configuring the row in XML
 * and in code behaves alike. Checked state is handed to the embedded switch, which lets the row
 * act as a Checkable. Subclasses customize the row through init(), which runs only after the
 * layout and the attributes are in place.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonSwitchView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.WeworkStringUtil;
import unnamed.AppUtils;

/**
 * Implements Checkable by forwarding to the switch view, so isChecked reports false when no switch
 * was found.
 */
public class SimpleItemView extends RelativeLayout implements Checkable {
    /**
     * Stays null until setRightText or setRightTextWithIcon first inflates the stub.
     */
    private TextView rightTextView;
    /**
     * 头像
     */
    private PhotoImageView leftIconView;

    /**
     * 内容
     */
    private TextView contentInfoView;
    /**
     * 副内容
     */
    private TextView contentSubInfoView;
    /**
     * 右边的箭头图标
     */
    private ImageView rightIconView;
    /**
     * A ViewStub can be inflated only once and then leaves the hierarchy, which is why the
     * resulting TextView is cached in rightTextView.
     */
    private ViewStub rightTextStub;
    private CommonSwitchView switchView;
    /**
     * 底部
     */
    private View mDivider;

    /**
     * The null checks around this field guard against a layout that lacks the top divider id.
     */
    private View topDivider = null;
    /**
     * Holds the main and secondary text; setContentInfo makes it visible together with the main
     * text.
     */
    private View contentInfoLayout;

    public SimpleItemView(Context context) {
        this(context, null);
    }

    public SimpleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaches the layout directly to this RelativeLayout, so every findViewById below must
        // run after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.simple_item_view_layout, this, true);

        this.leftIconView = (PhotoImageView) this.findViewById(R.id.common_item_icon);
        this.contentInfoView = (TextView) this.findViewById(R.id.common_item_info);
        this.rightIconView = (ImageView) this.findViewById(R.id.common_item_detail);
        this.rightTextStub = (ViewStub) this.findViewById(R.id.viewstub_common_item_text_view);
        this.mDivider = this.findViewById(R.id.common_item_divider);
        this.switchView = (CommonSwitchView) this
                .findViewById(R.id.common_item_switch);
        this.topDivider = this.findViewById(R.id.item_divider_top);
        this.contentInfoLayout = this.findViewById(R.id.common_item_info_layout);
        this.contentSubInfoView = (TextView) this.findViewById(R.id.common_item_sub_info);

        //设置背景
        setBackgroundResource(R.drawable.common_item_background_color);

        //获取自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleItemView, 0, 0);
        // Only attributes actually present are iterated, so setters for absent attributes never
        // run and the layout defaults stay.
        int count = typedArray.getIndexCount();

        for (int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);

            // The cases use raw indices into the SimpleItemView styleable array, so they must keep
            // matching its declared attribute order.
            switch (attr) {
                //设置中间文本大小
                case 0: {
                    // getDimension already converts the unit to pixels, which matches the pixel
                    // unit used by setContentTextSize.
                    this.setContentTextSize(typedArray.getDimension(attr, -1f));
                    break;
                }

                //设置中间文本颜色
                case 1: {
                    this.setContentTextColor(typedArray.getColorStateList(attr));
                    break;
                }

                //设置中间文本显示的内容
                case 2: {
                    // Cases 2 and 4 both set the main text; if both attributes are present,
                    // whichever the index loop reaches later wins.
                    this.setContentInfo(typedArray.getString(attr));
                    break;
                }

                //设置底部分割线的类型
                case 3: {
                    // A value of -1 hides the divider; setBottomDividerType explains the margin
                    // types.
                    this.setBottomDividerType(typedArray.getInt(attr, -1));
                    break;
                }

                //设置中间文本显示的内容
                case 4: {
                    this.setContentInfo(typedArray.getString(attr));
                    break;
                }

                //设置左边图标显示的icon
                case 5: {
                    this.setLeftIconWithDrawable(typedArray.getDrawable(attr));
                    break;
                }

                //设置右边类型
                case 6: {
                    // When the value is absent, the default 1 selects the arrow. The switch case
                    // only shows the switch and leaves the arrow as the layout defines it, unlike
                    // setRightIconType, which also hides the other control.
                    switch (typedArray.getInt(attr, 1)) {
                        case 1: {
                            //右边类型->箭头
                            this.setRightIconDrawable(AppUtils
                                    .getDrawable(R.drawable.setting_next_normal));
                            break;
                        }

                        case 2: {
                            //右边类型->开关
                            ViewUtil.setVisible(switchView, true);
                            break;
                        }

                        default: {
                            break;
                        }
                    }
                    break;
                }

                //设置副内容
                case 7: {
                    this.setContentSubInfo(typedArray.getString(attr));
                    break;
                }

                //设置副内容文本颜色
                case 8: {
                    this.setContentSubInfoTextColor(typedArray.getColorStateList(attr));
                    break;
                }

                //设置顶部分割线的类型
                case 9: {
                    this.setTopDividerType(typedArray.getInt(attr, -1));
                    break;
                }

                default: {
                    break;
                }
            }
        }

        // Recycled only after every attribute has been read; the TypedArray must not be used
        // afterwards.
        typedArray.recycle();

        // Runs last, so a subclass override sees the children bound and the XML attributes
        // applied.
        this.init();
    }

    /**
     * Empty hook for subclasses.
     */
    protected void init() {
    }

    /**
     * 设置底部分割线的类型
     *
     * @param type -1:隐藏 0:无左边距 1:文本左边距 2:标题分割线裁剪宽度
     */
    public void setBottomDividerType(int type) {
        // Any type other than -1 makes the divider visible; types outside 0 to 2 keep whatever
        // left margin the divider already had.
        if (mDivider != null) {
            if (type == -1) {
                this.mDivider.setVisibility(View.GONE);
            } else {
                this.mDivider.setVisibility(View.VISIBLE);
                // The cast requires the divider's parent layout to supply margin-capable layout
                // params.
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mDivider.getLayoutParams();

                // The params object is changed in place; no setLayoutParams call follows here.
                this.applyDividerMargin(type, marginLayoutParams);
            }
        }
    }

    /**
     * 设置顶部分割线的类型
     *
     * @param type -1:隐藏 0:无左边距 1:文本左边距 2:标题分割线裁剪宽度
     */
    public void setTopDividerType(int type) {
        if (topDivider != null) {
            if (type == -1) {
                this.topDivider.setVisibility(View.GONE);
            } else {
                this.topDivider.setVisibility(View.VISIBLE);
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) topDivider.getLayoutParams();

                this.applyDividerMargin(type, marginLayoutParams);
            }
        }
    }

    /**
     * 应用分割线的margin
     *
     * @param type 0:无左边距 1:文本左边距 2:标题分割线裁剪宽度
     */
    private void applyDividerMargin(int type, MarginLayoutParams mlp) {
        // Only the left margin is touched; the other margins stay as the layout sets them, and
        // unlisted types change nothing.
        switch (type) {
            case 0: {
                mlp.leftMargin = 0;
                break;
            }
            case 1: {
                // Indents the divider to line up with the text, using a pixel size read through
                // AppUtils.
                mlp.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_left);
                break;
            }

            case 2: {
                mlp.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_title_divider_clip_width);
                break;
            }
        }
    }

    /**
     * 设置底部分割线颜色
     */
    public void setBottomDividerColor(int color) {
        mDivider.setBackgroundColor(color);
    }

    /**
     * 设置顶部分割线颜色
     */
    public void setTopDividerColor(int color) {
        if (topDivider != null) {
            topDivider.setBackgroundColor(color);
        }
    }

    /**
     * 设置左边图标显示的icon
     */
    public void setLeftIconWithDrawable(Drawable drawable) {
        // A null drawable leaves the icon's current image and visibility unchanged rather than
        // hiding the icon.
        if (drawable != null) {
            this.leftIconView.setVisibility(View.VISIBLE);
            this.leftIconView.setImageDrawable(drawable);
        }
    }

    /**
     * 设置左侧头像的显示状态
     */
    public void setLeftIconVisibility(int visibility) {
        this.leftIconView.setVisibility(visibility);
    }

    /**
     * 设置左边图标显示的icon
     *
     * @param contact 是否按联系人头像加载
     */
    public void setLeftIconWithUrl(String imgUrl, int defDrawable, boolean contact) {
        // The contact flag selects PhotoImageView's contact loading path over the plain image
        // path; both paths receive the same fallback drawable id.
        if (contact) {
            this.leftIconView.setContact(imgUrl, defDrawable);
        } else {
            this.leftIconView.setImage(imgUrl, defDrawable);
        }
        this.leftIconView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左侧头像的资源id
     */
    public void setLeftIcon(int localResId) {
        this.leftIconView.setImageResource(localResId);
        this.leftIconView.setVisibility(View.VISIBLE);
    }

    /**
     * 获得左侧头像的ImageView
     */
    public PhotoImageView getLeftIconView() {
        return leftIconView;
    }

    /**
     * 设置左侧头像圆角
     */
    public void setLeftIconViewRadius(float round) {
        if (leftIconView != null) {
            // Turns on rounded-corner mode with the given radius on every call; nothing in this
            // class turns it off.
            leftIconView.setRoundedCornerMode(true, round);
        }
    }

    /**
     * 设置中间文本颜色
     */
    public void setContentTextColor(int color) {
        this.contentInfoView.setTextColor(color);
    }

    public void setContentTextColor(ColorStateList colorStateList) {
        this.contentInfoView.setTextColor(colorStateList);
    }

    /**
     * 设置中间文本大小
     */
    public void setContentTextSize(float textSize) {
        // The size is in raw pixels, so a caller passing 16 gets 16 px, not 16 sp; convert with
        // the display density first.
        this.contentInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 设置中间文本显示的内容
     */
    public void setContentInfo(CharSequence text) {
        // Both the container and the text view are made visible, so text set here shows even if
        // either one was hidden.
        this.contentInfoLayout.setVisibility(VISIBLE);
        this.contentInfoView.setVisibility(View.VISIBLE);
        this.contentInfoView.setText(text);
    }

    /**
     * 设置ContentInfoView是否单行显示
     *
     * @param singleLine true:单行 false:多行
     */
    public void setContentInfoSingleLine(boolean singleLine) {
        if (contentInfoView != null) {
            this.contentInfoView.setSingleLine(singleLine);
        }
    }

    /**
     * 设置ContentInfoView 显示的最大行数
     *
     * @param maxLine 最大显示的行数
     */
    public void setContentInfoMaxLine(int maxLine) {
        if (contentInfoView != null) {
            // Leaving single-line mode first keeps it from overriding the line limit set next.
            this.contentInfoView.setSingleLine(false);
            this.contentInfoView.setMaxLines(maxLine);
        }
    }

    public TextView getContentInfoTv() {
        return contentInfoView;
    }

    public TextView getContentSubInfoTv() {
        return contentSubInfoView;
    }

    /**
     * 设置副内容文本颜色
     */
    public void setContentSubInfoTextColor(int color) {
        this.contentSubInfoView.setTextColor(color);
    }

    /**
     * 设置副内容文本颜色
     */
    public void setContentSubInfoTextColor(ColorStateList colorStateList) {
        this.contentSubInfoView.setTextColor(colorStateList);
    }

    /**
     * 设置副内容文本大小
     */
    private void setContentSubInfoTextSize(float textSize) {
        // Uses the same pixel unit as setContentTextSize; it is private and the attribute loop
        // never calls it.
        this.contentSubInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * 设置副内容文本显示的内容
     */
    public void setContentSubInfo(CharSequence text) {
        // Null or empty text hides the secondary text, but the previous text stays in the view,
        // only hidden.
        if (TextUtils.isEmpty(text)) {
            this.contentSubInfoView.setVisibility(View.GONE);
        } else {
            this.contentSubInfoView.setVisibility(View.VISIBLE);
            this.contentSubInfoView.setText(text);
        }
    }

    /**
     * 设置右边显示的icon
     */
    public void setRightIconDrawable(Drawable drawable) {
        // Null hides the icon, unlike the left-icon setter, which ignores null.
        if (drawable != null) {
            this.rightIconView.setVisibility(View.VISIBLE);
            this.rightIconView.setImageDrawable(drawable);
        } else {
            this.rightIconView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示右边的图片
     */
    public void setRightIconResource(int resId) {
        // A resource id of 0 or less hides the icon instead of loading anything.
        if (resId > 0) {
            this.rightIconView.setVisibility(View.VISIBLE);
            this.rightIconView.setImageResource(resId);
        } else {
            this.rightIconView.setVisibility(View.GONE);
        }
    }

    public ImageView getRightIcon() {
        return rightIconView;
    }

    /**
     * 设置右边图标类型
     *
     * @param riconType 1:箭头 2:开关 其他:都不显示
     */
    public void setRightIconType(int riconType) {
        // Keeps the arrow and the switch mutually exclusive: type 1 shows only the arrow, type 2
        // only the switch, and any other value, for example 0, hides both.
        switch (riconType) {
            case 1: {
                //右边类型->箭头
                setRightIconResource(R.drawable.setting_next_normal);

                ViewUtil.setVisible(switchView, false);
                ViewUtil.setVisible(rightIconView, true);
                break;
            }

            case 2: {
                //右边类型->开关
                ViewUtil.setVisible(switchView, true);
                ViewUtil.setVisible(rightIconView, false);
                break;
            }

            default: {
                ViewUtil.setVisible(switchView, false);
                ViewUtil.setVisible(rightIconView, false);
                break;
            }
        }
    }

    /**
     * 显示开关并设置其选中状态
     */
    public void setAccessoryChecked(boolean visible, OnClickListener onClickListener) {
        // The switch is always made visible here. Despite its name, the boolean is applied as the
        // checked state, without animation. A null listener keeps any listener set before.
        if (switchView != null) {
            switchView.setVisibility(View.VISIBLE);

            if (onClickListener != null) {
                switchView.setOnClickListener(onClickListener);
            }
            switchView.setCheckedWithoutAnimation(visible);
        }
    }

    public CommonSwitchView getSwitchView() {
        return switchView;
    }

    @Override
    public void setChecked(boolean checked) {
        if (switchView != null) {
            // Unlike setAccessoryChecked, this does not make the switch visible; it only changes
            // the switch's checked state.
            switchView.setChecked(checked, true);
        }
    }

    @Override
    public boolean isChecked() {
        return switchView != null ? switchView.isChecked() : false;
    }

    @Override
    public void toggle() {
        if (switchView != null) {
            // Toggling flips only the switch, because the row keeps no checked state of its own.
            switchView.toggle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the main text follows the enabled state; the secondary text, the icons and the
        // switch keep their own.
        contentInfoView.setEnabled(enabled);
    }

    public void setRightText(CharSequence text) {
        // Inflates the stub only on first use, since a stub can be inflated just once.
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        // Blank text, as StringUtils2 judges it (for example "  "), hides the view and leaves the
        // old text in place.
        if (StringUtils2.isEmptyOrBlank(text)) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
        }

    }

    public void setRightTextWithIcon(int icon, CharSequence text, boolean reverse) {
        if (rightTextView == null) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        // The image span is sized from the current text size rounded to whole pixels, for example
        // 40.5 px becomes 41.
        CharSequence iconText = WeworkStringUtil.createImageSpanText(icon, Math.round(rightTextView.getTextSize()));
        // reverse puts the icon before the text, otherwise after it, with a single space between
        // them either way.
        CharSequence rightText = reverse ? TextUtils.concat(iconText, " ", text) : TextUtils
                .concat(text, " ", iconText);

        rightTextView.setText(rightText);
        // Shown unconditionally, even when the text is empty, unlike setRightText.
        rightTextView.setVisibility(View.VISIBLE);
    }
}
