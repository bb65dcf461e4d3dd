/*
 * Shows suggested tags in a horizontal row and reports the text of a tapped tag to a
 * RecommendListener.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class TagRecommendView extends LinearLayout implements View.OnClickListener {

    public interface RecommendListener {
        void onTagClick(String tag);
    }

    private RecommendListener listener = null;

    public TagRecommendView(Context context) {
        super(context);
        init();
    }

    public TagRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(RecommendListener l) {
        listener = l;
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Appends one chip per string without removing earlier ones, so repeated calls keep adding to
     * the row. The click listener goes on the inner text view, which is why onClick checks that
     * id.
     */
    public void setRecommendTag(String[] tags) {
        for (String text : tags) {
            View tagView = LayoutInflater.from(getContext()).inflate(
                    R.layout.name_card_tag, null);
            TextView textView = (TextView) tagView.findViewById(com.tencent.R.id.text);
            textView.setText(text);
            textView.setOnClickListener(this);
            addView(tagView);
        }
    }

    @Override
    public void onClick(View v) {
        // The text is forwarded only when a listener is set; otherwise the click is ignored.
        if (v.getId() == com.tencent.R.id.text) {
            // 点击了推荐的内容
            String text = ((TextView) v).getText().toString();
            // 回调点击结果
            if (listener != null) {
                listener.onTagClick(text);
            }
        }
    }
}
