/*
 * A tip box that inflates its layout into itself and lets callers replace the text by string
 * resource id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class RelaxWordingView extends RelativeLayout {

    private RelativeLayout backgroundLayout = null;
    private LinearLayout contentLayout = null;
    private ImageView imageView = null;
    private TextView textView = null;

    public RelaxWordingView(Context context) {
        this(context, null);
    }

    public RelaxWordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wording_relax_tips_layout, this);
        bindView();
    }

    public void setContentText(int strId) {
        // Ids of zero or less are skipped, so the layout's own text stays in place; the null check
        // covers a layout without relax_text.
        if (textView != null && strId > 0) {
            textView.setText(strId);
        }
    }

    /**
     * Only textView is read afterwards; the other lookups just keep references to the layout's
     * parts.
     */
    private void bindView() {
        imageView = (ImageView) findViewById(R.id.relax_image);
        textView = (TextView) findViewById(R.id.relax_text);
        contentLayout = (LinearLayout) findViewById(R.id.relax_centent);
        backgroundLayout = (RelativeLayout) findViewById(R.id.relax_background);
    }
}
