/*
 * Bottom bar for the storage-clean screen, with a left button, a middle text and a right button;
 * the two buttons report taps to one BottomBarCallback as position 0 or 1. Inflation, view lookup
 * and listener wiring happen in the initLayout, bindView and initView hooks of BaseRelativeLayout.
 * Every setter assumes bindView has already filled the fields.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class SettingStorageCleanBottomBar extends BaseRelativeLayout implements View.OnClickListener
{
    private TextView leftButton;
    private TextView mTextView;
    private TextView rightButton;
    private BottomBarCallback callback;

    public SettingStorageCleanBottomBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setLeftButtonEnable(boolean enable)
    {
        ViewUtil.setViewEnabled(leftButton, enable);
    }

    public void setRightButtonEnable(boolean enable)
    {
        ViewUtil.setViewEnabled(rightButton, enable);
    }

    public void setLeftButtonText(String text)
    {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text)
    {
        rightButton.setText(text);
    }

    public void setMiddleText(String text)
    {
        mTextView.setText(text);
    }


    public void setCallback(BottomBarCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        // Inflates with this view as parent, so the bar's children are attached to it directly.
        return inflater.inflate(R.layout.setting_storage_clean_bottom_bar, this);
    }

    @Override
    public void bindView()
    {
        super.bindView();

        // Searches from getRootView(), the top of the attached hierarchy, not just from this bar.
        leftButton = (TextView) ViewUtil.findViewByIdSafe(getRootView(), R.id.clear_storage_left_button);
        mTextView = (TextView) ViewUtil.findViewByIdSafe(getRootView(), R.id.clear_storage_text_view);
        rightButton = (TextView) ViewUtil.findViewByIdSafe(getRootView(), R.id.clear_storage_right_button);
    }

    @Override
    public void initView()
    {
        super.initView();

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Any view id other than the two buttons is reported as -1.
        int position = -1;

        switch (view.getId())
        {
            case R.id.clear_storage_left_button:
                position = 0;
                break;

            case R.id.clear_storage_right_button:
                position = 1;
                break;

            default:
                break;
        }

        // If no callback is set, taps are dropped.
        if (callback != null)
        {
            this.callback.onButtonClicked(position);
        }
    }

    public interface BottomBarCallback
    {
        /**
         * Receives 0 for the left button and 1 for the right button.
         */
        public void onButtonClicked(int postion);
    }
}
