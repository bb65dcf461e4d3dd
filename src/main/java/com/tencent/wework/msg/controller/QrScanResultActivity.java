/*
 * Shows the text decoded from a QR scan and lets the user copy it from a long-press menu. start
 * puts the result in an intent extra; initData reads it back, bindView finds the views, and
 * initView sets up the top bar and shows the text. A long press on the text opens a one-item list,
 * and choosing that item copies the content.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.MenuItem2;

public class QrScanResultActivity extends SuperActivity
    implements View.OnLongClickListener, TopBarView.OnButtonClickedListener, CustomListDialog.ItemSelectionListener {
    // uses
    private MessageItemTextView contentView = null;

    // attrs
    private TopBarView mTopBar = null;
    /**
     * Holds the scan result; it is null until initData runs and stays null if the extra is
     * missing.
     */
    private String content = null;

    public static void start(Context context, String result) {
        final Intent i = new Intent(context, QrScanResultActivity.class);
        i.putExtra("extra_content_key", result);
        context.startActivity(i);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.qr_scan_result_activity_layout);
        // The layout is already installed by setContentView, so no view is returned for the base
        // class to use.
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // The content view's id comes from a different R class than the rest of the layout.
        this.contentView = (MessageItemTextView)this.findViewById(com.tencent.R.id.content);
        this.mTopBar = (TopBarView)this.findViewById(R.id.top_bar_view);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        Intent intent = this.getIntent();
        this.content = intent.getStringExtra("extra_content_key");
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();
        showContent();
    }

    private void showContent() {
        this.contentView.setText(content);
        this.contentView.setOnLongClickListener(this);
    }

    private void setupTopBar() {
        this.mTopBar.setOnButtonClickedListener(this);
        // Button 1 is the back button, and onTopBarViewButtonClicked closes the page when it is
        // pressed. Button 2 carries the page title.
        this.mTopBar.setButton(1, R.drawable.top_bar_back_normal, -1);
        this.mTopBar.setButton(2, -1, R.string.qr_scan_result);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        if (buttonId == 1) {
            this.finish();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the content view opens the menu, and returning true consumes the long press. Any
        // other view returns false so normal handling goes on.
        if (v == this.contentView) {
            List<MenuItem2> items = new ArrayList<MenuItem2>();
            // 1: copy
            items.add(new MenuItem2(AppUtils.getString(R.string.copy), 1));
            DialogUtil.showItemList(this, null, items, this);
            return true;
        }
        return false;
    }

    @Override
    public void onItemSelected(MenuItem2 menuItem2) {
        // Menu id 1 is the copy item added in onLongClick; no other id has an action.
        if (menuItem2.menuId == 1) {
            AppUtils.copyText("content", content);
        }
    }
}
