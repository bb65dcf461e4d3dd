/*
 * Builds a bar with a left and a right text button from a layout and reports their clicks and long
 * clicks to listeners by button id. Setters take a button id, silently ignore unknown ids, and
 * return the bar so calls can be chained.
 */
package com.tencent.wework.clouddisk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class CloudDiskFragmentActionBar extends RelativeLayout implements
        View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Keyed by view id, so the ids given to setters and passed to listeners are the layout ids
     * left_btn and right_btn.
     */
    private SparseArray<TextView> buttons = new SparseArray<TextView>();
    private ClickListener clickListener;
    private LongClickListener longClickListener;

    public CloudDiskFragmentActionBar(Context context) {
        this(context, null);
    }

    public CloudDiskFragmentActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudDiskFragmentActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cloud_disk_fragment_action_bar_layout, this);
        ViewUtil.consumeTouch(this);

        buttons.put(R.id.left_btn, (TextView) findViewById(R.id.left_btn));
        buttons.put(R.id.right_btn, (TextView) findViewById(R.id.right_btn));

        // Listeners are attached only to buttons the inflated layout marks clickable or
        // long-clickable. A button lacking that flag never reaches onClick or onLongClick.
        for (int i = 0; i != buttons.size(); ++i) {
            TextView button = buttons.valueAt(i);
            if (button != null) {
                if (button.isClickable()) {
                    button.setOnClickListener(this);
                }
                if (button.isLongClickable()) {
                    button.setOnLongClickListener(this);
                }
            }
        }
    }

    public CloudDiskFragmentActionBar setButtonText(int buttonId, CharSequence text) {
        TextView button = buttons.get(buttonId);
        if (button != null) {
            button.setText(text);
        }
        return this;
    }

    public CloudDiskFragmentActionBar setButtonEnabled(int buttonId, boolean enabled) {
        TextView button = buttons.get(buttonId);
        if (button != null) {
            button.setEnabled(enabled);
        }
        return this;
    }

    /**
     * Hidden buttons use GONE, so they take no space in the layout.
     */
    public CloudDiskFragmentActionBar setButtonVisible(int buttonId, boolean visible) {
        TextView button = buttons.get(buttonId);
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public CloudDiskFragmentActionBar setClickListener(ClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onButtonClick(this, v.getId());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // With no long-click listener this returns false, leaving the long press unconsumed.
        return longClickListener != null && longClickListener.onButtonLongClick(this, v.getId());
    }

    public static interface LongClickListener {
        public boolean onButtonLongClick(CloudDiskFragmentActionBar view, int buttonId);
    }

    public static interface ClickListener {
        public void onButtonClick(CloudDiskFragmentActionBar view, int buttonId);
    }
}
