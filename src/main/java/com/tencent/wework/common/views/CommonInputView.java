/*
 * Wraps a titled text input. The constructor inflates the layout, binds the title, the clearable
 * edit field and the divider, and then applies the XML attributes for title, hint and divider. A
 * TextWatcher on the input shows the title only while the field holds text, so it works as a label
 * that appears once typing starts.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.android.support.view.R;

public class CommonInputView extends RelativeLayout {

    private ConfigurableTextView titleView;
    private ClearableEditText inputView;
    private View mDivider;
    private TextWatcher textWatcher;


    /**
     * initView must run before readAttributes, because readAttributes writes into the views that
     * initView binds.
     */
    public CommonInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_input_view, this, true);
        initView();
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonInputView);
        String title = ta.getString(R.styleable.CommonInputView_ctitle);
        String hint = ta.getString(R.styleable.CommonInputView_chint);
        // The divider defaults to visible, and only an explicit false hides it. An empty or
        // missing title or hint leaves the layout's own text in place.
        boolean divider = ta.getBoolean(R.styleable.CommonInputView_cdivider, true);

        if (title != null && title.length() > 0) {
            titleView.setText(title);
        }
        if (hint != null && hint.length() > 0) {
            inputView.setHint(hint);
        }

        if (!divider) {
            mDivider.setVisibility(View.GONE);
        }
        if (ta != null) {
            ta.recycle();
        }
    }

    public void initView() {
        titleView = (ConfigurableTextView) findViewById(R.id.input_title);
        inputView = (ClearableEditText) findViewById(R.id.input_corp_name);
        mDivider = findViewById(R.id.input_divider_line);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Visibility updates only on text changes, so before the first edit the title
                // keeps the layout's visibility. Clearing the field back to empty hides it again.
                if (editable.length() > 0) {
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }
        };
        inputView.addTextChangedListener(textWatcher);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Both this and setEditSize go through TextView.setTextSize(float), so the values are in sp.
     */
    public void setTitleSize(float sp) {
        titleView.setTextSize(sp);
    }

    public void setEditSize(float sp) {
        inputView.setTextSize(sp);
    }

}
