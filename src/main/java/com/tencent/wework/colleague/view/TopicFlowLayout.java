/*
 * Shows a list of topic tags as tappable text chips, either as a plain LinearLayout row (showMode
 * 0) or, for any other showMode value, wrapped into as many rows as the width needs. setTopic
 * rebuilds the chips from tag data, and each chip reports its tag to the click listener. In flow
 * mode, onMeasure sums row widths and heights to size the view, and onLayout repeats the same
 * wrapping to group children into rows and place them left to right, top to bottom. Text size and
 * showMode are read when chips are built, and showMode is also read on every measure and layout
 * pass.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.AppUtils;

public class TopicFlowLayout extends LinearLayout {

    private static final String TAG = TopicFlowLayout.class.getSimpleName();
    private List<ColleagueBbsProtocol.BBSTagInfo> topicTags;
    private OnTopicClickListener topicClickListener;
    /**
     * Read by onMeasure and onLayout on every pass, but the chip margins only follow it when
     * setTopic runs.
     */
    private int showMode = 1;
    /**
     * A size in dip, applied only to chips created by later setTopic calls.
     */
    private int mTextSize = 12;

    /**
     * Rebuilt from scratch on every flow-mode layout pass; each entry pairs one row's children
     * with that row's height.
     */
    private List<List<View>> lineViews = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();

    public TopicFlowLayout(Context context) {
        super(context);
    }

    public TopicFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickTopicListener(OnTopicClickListener listener) {
        this.topicClickListener = listener;
    }

    /**
     * Already existing chips keep their size; call this before setTopic.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures the children first; flow mode then measures them again and
        // overrides the measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (showMode == 0) {
            Log.d(TAG, "onMeasure: ONE_LINE_MODE");
        } else {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int width = 0;
            int height = 0;
            int lineWidth = 0;
            int lineHeight = 0;
            Log.e(TAG, widthSize + "," + heightSize);
            int cCount = getChildCount();
            for (int i = 0; i < cCount; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Child margins are added here, so a row's width includes every chip's left and
                // right margins.
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // Example: with widthSize 300 and children 120, 120 and 100 wide, the first row
                // reaches 240, then 240 + 100 > 300 starts a second row. Width becomes 240, and
                // height is the sum of both row heights. A child wider than the whole width on an
                // empty row starts a new row after an empty row of height 0.
                if (lineWidth + childWidth > widthSize) {
                    // 换行, 新的一行从当前子view开始
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                } else {
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                // The last child closes the final row; with no children, width and height stay 0.
                if (i == cCount - 1) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
            }
            // Exact specs are used as they are; otherwise the computed content size is reported.
            setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width, (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (showMode == 0) {
            super.onLayout(changed, l, t, r, b);
        } else {
            lineViews.clear();
            lineHeights.clear();
            // Wraps against the width actually assigned at layout time, which may differ from the
            // width used in onMeasure.
            int width = getWidth();
            int lineWidth = 0;
            int lineHeight = 0;
            List<View> lineView = new ArrayList<>();
            int cCount = getChildCount();
            for (int i = 0; i < cCount; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                if (childWidth + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                    // 超过屏幕宽度 换行
                    lineHeights.add(lineHeight);
                    lineViews.add(lineView);
                    lineWidth = 0;
                    lineView = new ArrayList<>();
                }
                lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
                lineView.add(child);
            }
            // The last open row is always added, so zero children still give one empty row of
            // height 0.
            lineHeights.add(lineHeight);
            lineViews.add(lineView);

            int left = 0;
            int top = 0;
            int lineNum = lineViews.size();
            for (int i = 0; i < lineNum; i++) {
                List<View> subLineViews = lineViews.get(i);
                int hei = lineHeights.get(i);
                // x restarts at 0 on each row, while top grows by each full row height, margins
                // included.
                left = 0;
                for (int j = 0; j < subLineViews.size(); j++) {
                    View temp = subLineViews.get(j);
                    // Hidden children get no position, though their widths were still counted when
                    // the rows were split.
                    if (temp.getVisibility() == View.GONE)
                        continue;

                    MarginLayoutParams params = (MarginLayoutParams) temp.getLayoutParams();
                    int ll = left + params.leftMargin;
                    int tt = top + params.topMargin;
                    int rr = ll + temp.getMeasuredWidth();
                    int bb = tt + temp.getMeasuredHeight();
                    temp.layout(ll, tt, rr, bb);

                    left += temp.getMeasuredWidth() + params.rightMargin + params.leftMargin;
                }
                top += hei;
            }
        }

    }

    /**
     * 设置主题
     **/
    public void setTopic(Context context, List<ColleagueBbsProtocol.BBSTagInfo> tags, LayoutParams layoutParams) {
        topicTags = tags;
        // Old topic views are removed first, so a null or empty list leaves the layout empty.
        removeAllViews();
        // Null elements and tags whose display name is empty are skipped, without leaving a gap.
        if (topicTags == null || topicTags.size() == 0) {
            return;
        }
        for (int i = 0; i < topicTags.size(); i++) {
            final ColleagueBbsProtocol.BBSTagInfo tagInfo = topicTags.get(i);
            if (tagInfo == null) {
                continue;
            }
            String tagName = StringUtils.toDisplayString(tagInfo.tagName);

            if (TextUtils.isEmpty(tagName))
                continue;

            // Wrapping the context applies the topic text style to the new TextView.
            TextView textView = new TextView(new ContextThemeWrapper(context, R.style.text_colleague_topic));
            textView.setText(tagName);

            // Built for each tag when none is passed in; a passed-in object is shared by every tag.
            LayoutParams params = layoutParams;
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // When building margins, showMode 0 with three tags gives the first chip a left
                // margin of 0 and the last a right margin of 0, with 5dp elsewhere and 10dp top
                // and bottom. Flow mode uses 5dp on each side and 6dp top and bottom. i counts
                // skipped tags too, so if the last tag is skipped, the chip before it keeps its
                // 5dp right margin.
                int leftPadding = i == 0 && showMode == 0 ? 0 : 5;
                int rightPadding = i == topicTags.size() - 1 && showMode == 0 ? 0 : 5;
                int topBottomPadding = showMode == 0 ? 10 : 6;
                params.setMargins(AppUtils.dip2px(leftPadding), AppUtils.dip2px(topBottomPadding), AppUtils.dip2px(rightPadding), AppUtils.dip2px(topBottomPadding));

            }
            textView.setLayoutParams(params);
            // Inner padding is fixed at 10dp horizontally and 5dp vertically, whatever the margins
            // are.
            textView.setPadding(AppUtils.dip2px(10.0F), AppUtils.dip2px(5.0F), AppUtils.dip2px(10.0F), AppUtils.dip2px(5.0F));
            // The unit is dip, so mTextSize is not scaled by the user's font-size setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSize);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (topicClickListener != null) {
                        // tagInfo is captured per iteration, so each chip reports its own tag.
                        topicClickListener.onTopicClick(tagInfo);
                    }
                }
            });
            addView(textView);
        }
    }

    /**
     * Implemented by callers to receive the tag whose chip was tapped.
     */
    public interface OnTopicClickListener {
        void onTopicClick(ColleagueBbsProtocol.BBSTagInfo tagInfo);
    }
}
