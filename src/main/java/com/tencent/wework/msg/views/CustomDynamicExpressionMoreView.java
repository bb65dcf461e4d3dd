/*
 * Shows a text line and an OK button for the dynamic-expression "more" panel, and sends OK taps to
 * an optional OkCallback. The constructor inflates the layout, binds the text view and button, and
 * makes this view the button's click listener. setText and setOperationCallback can be called at
 * any time after construction.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

/**
 * 动态表情更多
 */
public class CustomDynamicExpressionMoreView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = CustomDynamicExpressionMoreView.class.getSimpleName();

    private TextView mTextView;
    private Button okButton;
    private OkCallback callback;

    /**
     * Inflation runs before bindView so the two findViewById lookups can find their views.
     */
    public CustomDynamicExpressionMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomDynamicExpressionMoreView.this.initLayout(LayoutInflater.from(context));
        CustomDynamicExpressionMoreView.this.initData(context, attrs);
        CustomDynamicExpressionMoreView.this.bindView();
        CustomDynamicExpressionMoreView.this.initView();
    }

    public void setText(String content) {
        mTextView.setText(content);
    }
    /**
     * Passing null keeps the button clickable, but taps then do nothing.
     */
    public void setOperationCallback(OkCallback callback) {
        this.callback = callback;
    }

    public void initData(Context context, AttributeSet attrs) {}

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.custom_dynamic_expression_more_view_layout, this);
    }

    public void bindView() {
        mTextView = (TextView) findViewById(R.id.custom_dynamic_expression_more_text_view);
        okButton = (Button) findViewById(R.id.custom_dynamic_expression_more_view_ok_button);
    }

    public void initView() {
        // The click listener is attached once here, so it does not depend on whether a callback is
        // set.
        okButton.setOnClickListener(CustomDynamicExpressionMoreView.this);
    }

    /**
     * Only the OK button's id is handled; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.custom_dynamic_expression_more_view_ok_button:
                if (callback != null) {
                    callback.onOkClicked();
                }
                break;
        }
    }

    public interface OkCallback {
        void onOkClicked();
    }
}
