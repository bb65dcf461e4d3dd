/*
 * A search status row with a progress bar, a title and a subtitle, whose visibility and text
 * switch by mode value; initView starts it in mode 256, which hides all three.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zhengwu.wuhan.R;

public class ContactSearchTipsItemView extends BaseLinearLayout {

    private ProgressBar searchProgress;
    private TextView mTitle;
    private TextView subTitle;

    public ContactSearchTipsItemView(Context context) {
        this(context, null);
    }

    public ContactSearchTipsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflates the row into this view and returns the result of inflate.
        return inflater.inflate(R.layout.contact_search_tips_item_view_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();
        searchProgress = (ProgressBar) findViewById(R.id.search_progress);
        mTitle = (TextView) findViewById(R.id.search_title_1);
        subTitle = (TextView) findViewById(R.id.search_title_2);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        // 256 matches no case, so it takes the default branch and hides everything.
        setMode(256);
    }

    /**
     * 257 shows the progress bar and the title, and 258 shows only the title. 259 shows the title
     * and the subtitle, but leaves the subtitle's text as it was. Each of these sets its own title
     * string, and any other value hides all three views. Java matches case labels no matter where
     * default is placed, so its position in the middle changes nothing.
     */
    public void setMode(final int mode) {
        switch (mode) {
            case 258:
                searchProgress.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                subTitle.setVisibility(View.GONE);
                mTitle.setText(R.string.mobile_security_has_no_search_workmate);
                break;
            default:
                searchProgress.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
                subTitle.setVisibility(View.GONE);
                break;
            case 257:
                searchProgress.setVisibility(View.VISIBLE);
                mTitle.setVisibility(View.VISIBLE);
                subTitle.setVisibility(View.GONE);
                mTitle.setText(R.string.mobile_security_in_search_workmate);
                break;
            case 259:
                searchProgress.setVisibility(View.GONE);
                mTitle.setVisibility(View.VISIBLE);
                subTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.mobile_security_search_workmate_error);
                break;
        }
    }
}
