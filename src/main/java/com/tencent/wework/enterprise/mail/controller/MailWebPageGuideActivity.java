/*
 * A static screen that shows the guide layout under a top bar with a back button at position 1 and
 * the title at position 2. Only the back button acts, and it closes the screen.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

/** Tells how to read the mailbox in a web browser, for mailboxes this app cannot sync. */
public class MailWebPageGuideActivity extends SuperActivity {

    /**
     * Starts from the application context, which is not an activity, so the new-task flag is
     * needed; callers pass no context and get no result.
     */
    public static void start() {
        Intent intent = new Intent(AppUtils.appContext, MailWebPageGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.appContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_web_page_guide_layout);
        TopBarView topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        topBarView.setButton(1, R.drawable.top_bar_back_normal, (String) null);
        topBarView.setButton(2, 0, AppUtils.getString(R.string.mail_web_page_guide_title));
        topBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int id) {
                // Other ids, such as a tap on the title at position 2, are ignored.
                if (id == 1) {
                    finish();
                }
            }
        });
    }
}
