/*
 * Shows a status text and an operation button for dynamic-expression selection, and passes button
 * taps to an OperationCallback. The constructor inflates the layout and binds the two text views.
 * setText updates both labels and enables or disables the button. The button gets its click
 * listener only when setCallback is called with a non-null callback, and onClick checks the
 * callback again before forwarding.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class CustomDynamicExpressionSelectionIndicatorView extends RelativeLayout implements View.OnClickListener {
    private final static String TAG = CustomDynamicExpressionSelectionIndicatorView.class.getSimpleName();

    private TextView mTextView;
    private TextView operationButton;
    private OperationCallback callback;

    /**
     * The layout is inflated before bindView, because bindView looks up child views that only
     * exist after inflation.
     */
    public CustomDynamicExpressionSelectionIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomDynamicExpressionSelectionIndicatorView.this.initData(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        CustomDynamicExpressionSelectionIndicatorView.this.initLayout(inflater);
        CustomDynamicExpressionSelectionIndicatorView.this.bindView();
        CustomDynamicExpressionSelectionIndicatorView.this.initView();
    }

    /**
     * A non-null callback attaches this view as the button's listener. Passing null afterwards
     * leaves the listener attached, but onClick then forwards nothing.
     */
    public void setCallback(OperationCallback callback) {
        this.callback = callback;
        if (this.callback != null) {
            operationButton.setOnClickListener(this);
        }
    }

    /**
     * The button's enabled state is set on every call, so each caller decides whether the
     * operation is available.
     */
    public void setText(String content, String textButton, boolean isOperationButtonEnable) {
        mTextView.setText(content);
        operationButton.setText(textButton);
        ViewUtil.setViewEnabled(operationButton, isOperationButtonEnable);
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.custom_dynamic_expression_selection_indicator_view_layout, this);
    }

    public void bindView() {
        mTextView = (TextView) findViewById(R.id.custom_dynamic_expression_indicator_text_view);
        operationButton = (TextView) findViewById(R.id.custom_dynamic_expression_indicator_operation_button);
    }

    public void initView() {

    }

    /**
     * Only the operation button's id is handled; other views are ignored even if they route clicks
     * here.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.custom_dynamic_expression_indicator_operation_button:
                if (callback != null) {
                    callback.onOperationClicked();
                }
                break;
        }
    }

    public interface OperationCallback {
        void onOperationClicked();
    }
}
