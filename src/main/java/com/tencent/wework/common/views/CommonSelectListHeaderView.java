/*
 * A header bar with a main text and a close button. Through the BaseRelativeLayout hooks it
 * inflates its layout, binds both views and sets its background colour. Taps on the close button
 * are reported through OnCloseListener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.android.support.view.R;

public class CommonSelectListHeaderView extends BaseRelativeLayout implements View.OnClickListener {

    //region 主文案View
    private TextView mainTextView;
    //endregion

    //region 关闭按钮View
    private View closeButton;
    //endregion

    private OnCloseListener mCallback;
    /**
     * The callback may be null, in which case close taps are ignored.
     */
    public void setCallback(OnCloseListener callback) {
        mCallback = callback;
    }

    public interface OnCloseListener {
        void onCloseClick();
    }

    public CommonSelectListHeaderView(Context context) {
        super(context);
    }

    /**
     * mainTextView is set only in bindView, so the views must be bound before this call.
     */
    public void setMainText(CharSequence text) {
        mainTextView.setText(text);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Each override calls the base hook before adding its own layout, bindings or setup.
        super.initLayout(inflater);
        return inflater.inflate(R.layout.common_select_list_header_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();
        mainTextView = (TextView) findViewById(R.id.common_select_list_header_main_text_view);
        closeButton = findViewById(R.id.common_select_list_header_view_close_button);
    }

    @Override
    public void initView() {
        super.initView();
        this.setBackgroundResource(R.color.common_select_list_header_bg_color);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The id is checked, so only taps on the close button reach the callback.
        if(view.getId() == R.id.common_select_list_header_view_close_button) {
            if (mCallback != null) {
                mCallback.onCloseClick();
            }
        }
    }
}
