/*
 * A frame that inflates one header layout into itself and exposes only the text of its
 * ConfigurableTextView. All three constructors go through the same init.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

public class NameCardSearchHeaderItemView extends FrameLayout {
    private ConfigurableTextView textView = null;

    public NameCardSearchHeaderItemView(Context context) {
        super(context);
        init(context);
    }

    public NameCardSearchHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NameCardSearchHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with this view as the root, so the layout's views become children of this frame. It
     * then caches the text view that setText writes to.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.name_card_search_header_item_view, this);
        textView = (ConfigurableTextView) findViewById(com.tencent.R.id.text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
