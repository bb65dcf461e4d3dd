/*
 * Shows a fixed information screen about third-party groups. bindView looks up the top bar and
 * three text views, and initView then fills them from string resources, so bindView must run
 * first. The top bar's back button closes the screen.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

public class GroupEncryptDetailActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView;
    private TextView mTitleTv;
    private TextView contentTv;
    private TextView urlTv;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.activity_group_encrypt_detail_layout);
        // Sets the content view itself and returns null, so no inflated view is handed back.
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar);
        // The title and content views come from the com.tencent R class, while the top bar and URL
        // view come from the app's own R.
        mTitleTv = (TextView) findViewById(com.tencent.R.id.title);
        contentTv = (TextView) findViewById(com.tencent.R.id.content);
        urlTv = (TextView) findViewById(R.id.url);
    }

    @Override
    public void initView() {
        initTopBarView();
        initTitleAndContent();
        initUrlText();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonType) {
        switch (buttonType) {
            // Button type 1 is the back button set up in initTopBarView; other button types are
            // ignored.
            case 1:
                finish();
                break;
        }
    }

    private void initTopBarView(){
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        // Slot 2 shows the title string instead of an icon.
        mTopBarView.setButton(2, 0, R.string.login_third_part_group_title);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initTitleAndContent(){
        mTitleTv.setText(R.string.login_third_part_group_tips);
        contentTv.setText(R.string.login_third_part_group_content);
    }

    private void initUrlText(){
        urlTv.setText(R.string.login_third_part_group_url);
        urlTv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

            }
        });
    }
}
