/*
 * Lays out one bold, centred TextView per character of a guide string in a horizontal row. It
 * marks progress by swapping the leading characters for those of a second string of equal length,
 * with a highlight colour and background. Styling comes from XML in initData or from the setters,
 * but setText reads it only when it builds the children, so setters affect only views built by
 * later setText calls. guideIndex tracks the last highlighted position, with -1 meaning none.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.android.support.view.R;

import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;

public class StepGuideView extends BaseLinearLayout {

    public StepGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int horizontalMargin;
    private int textWidth;
    private int mTextSize;
    private int defaultTextColor;
    private int highlightTextColor;
    private int defaultTextBgResourceId;
    private int highlightTextBgResourceId;
    private int guideIndex;

    private String text;
    private String highlightText;

    public void setDefaultTextBgResourceId(int defaultTextBgResourceId) {
        this.defaultTextBgResourceId = defaultTextBgResourceId;
    }

    public void setHighlightTextBgResourceId(int highlightTextBgResourceId) {
        this.highlightTextBgResourceId = highlightTextBgResourceId;
    }

    public void setHighlightTextColor(int highlightTextColor) {
        this.highlightTextColor = highlightTextColor;
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    /**
     * 以像素为单位，不是sp
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public void setText(String text, String highlightText) {
        // Rejects empty text, or a highlight string of a different length, and keeps the current
        // children. Equal lengths let setGuideIndex index highlightText at the same position as
        // each child.
        if (TextUtils.isEmpty(text) || StringUtils2.lengthOrZero(text) != StringUtils2.lengthOrZero(highlightText)) {
            return;
        }

        this.text = text;
        this.highlightText = highlightText;

        // Rebuilding the row clears any highlight, so the index goes back to none.
        guideIndex = -1;

        removeAllViews();

        int length = StringUtils2.lengthOrZero(text);

        for (int i = 0; i < length; i++) {
            TextView tv = new TextView(getContext());

            // Each child is textWidth wide, which stays WRAP_CONTENT unless the textWidth
            // attribute or setter changed it. The text size is in pixels, per setTextSize.
            addView(tv, new ViewGroup.LayoutParams(textWidth, LayoutParams.WRAP_CONTENT));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tv.setTextColor(defaultTextColor);
            if (tv.getPaint() != null) {
                tv.getPaint().setFakeBoldText(true);
            }
            tv.setBackgroundResource(defaultTextBgResourceId);
            tv.setText(text.substring(i, i + 1));
            tv.setGravity(Gravity.CENTER_HORIZONTAL);

            // The gap goes before every character but the first, so text "ABC" gets two gaps of
            // horizontalMargin, one between A and B and one between B and C.
            if (i > 0) {
                ViewUtil.setMargins(tv, horizontalMargin, -1, -1, -1);
            }
        }
    }

    public int getGuideCount() {
        return StringUtils2.lengthOrZero(text);
    }

    public void setGuideIndex(int index) {
        int count = getGuideCount();

        LogUtil.debug("StepGuideView", "setGuideIndex", index, "getGuideCount", count);

        // An index outside 0..count-1 changes nothing, and that includes any call made before a
        // valid setText.
        if (index < 0 || index >= getGuideCount()) {
            return;
        }

        // Highlights every child from 0 through index, so setGuideIndex(2) on a four-character
        // guide marks the first three. Children past index keep whatever state they already had.
        for (int i = 0; i <= index; i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setTextColor(highlightTextColor);
            tv.setText(highlightText.substring(i, i + 1));
            tv.setBackgroundResource(highlightTextBgResourceId);

            guideIndex = i;
        }
    }

    public void clearHighlight() {
        int count = getGuideCount();

        // The bound runs one past the last child, where getChildAt returns null and the null check
        // skips it. The same check covers a call before any text is set, when there are no
        // children.
        for (int i = 0; i <= count; i++) {
            TextView tv = (TextView) getChildAt(i);
            if (tv != null) {
                tv.setTextColor(defaultTextColor);
                tv.setText(text.substring(i, i + 1));
                tv.setBackgroundResource(defaultTextBgResourceId);
            }
        }

        guideIndex = -1;
    }

    public int getGuideIndex() {
        return guideIndex;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Set before reading attributes so that, if the textWidth attribute cannot be resolved,
        // its fallback is WRAP_CONTENT.
        textWidth = LayoutParams.WRAP_CONTENT;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepGuideView);
        int indexCount = a.getIndexCount();
        // Only attributes present in the XML are visited, so the fallback values below are never
        // used for absent attributes. Any attribute left out keeps its field at zero, except
        // textWidth, which stays WRAP_CONTENT.
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);
            if (R.styleable.StepGuideView_defaultColor == index) {
                defaultTextColor = a.getColor(index, AppUtils.getColor(R.color.white));
            } else if (R.styleable.StepGuideView_highlightColor == index) {
                highlightTextColor = a.getColor(index, AppUtils.getColor(R.color.white));
            } else if (R.styleable.StepGuideView_defaultBackground == index) {
                defaultTextBgResourceId = a.getResourceId(index, R.color.transparent);
            } else if (R.styleable.StepGuideView_highlightBackground == index) {
                highlightTextBgResourceId = a.getResourceId(index, R.color.common_blue_bg_color);
            } else if (R.styleable.StepGuideView_horizontalMargin == index) {
                horizontalMargin = a.getDimensionPixelSize(index, 0);
            } else if (R.styleable.StepGuideView_android_textSize == index) {
                mTextSize = a.getDimensionPixelSize(index, AppUtils.spToPx(30.0F));
            } else if (R.styleable.StepGuideView_textWidth == index) {
                textWidth = a.getDimensionPixelSize(index, textWidth);
            }
        }
        a.recycle();

        guideIndex = -1;
    }

    @Override
    public void initView() {
        super.initView();
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }
}
