/*
 * Mail home screen with rows for composing mail, viewing mail messages and opening the bound
 * account. checkMailAccount runs in onCreate, onStart and onResume, so the bound-mail check
 * repeats each time the screen comes to the front. If no mail is bound, the screen finishes.
 * Without multi-protocol support, it asks the server for the email type and switches to the
 * not-supported screen for any type other than 1.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.callback.GetEmailTypeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.msg.controller.MailMessageListActivity;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.LoginState;

/**
 * 邮件主页面
 */
public class MailEntranceActivity extends SuperActivity {

    private View composeMailView = null;
    private View viewMessageView = null;
    private TopBarView mTopBarView = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, MailEntranceActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance on the back stack instead
        // of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_entrance);

        composeMailView = findViewById(R.id.compose_mail);
        viewMessageView = findViewById(R.id.view_mail_message);

        composeMailView.setOnClickListener(mOnClickListener);
        viewMessageView.setOnClickListener(mOnClickListener);

        initTopBar();

        checkMailAccount();
    }

    private void initTopBar() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View button, int buttontName) {
                if (buttontName == 1) {
                    finish();
                }
            }
        });

        // Button 1 is the back icon, and the listener above finishes the activity for button
        // number 1.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
        mTopBarView.setButton(2, 0, AppContext.getString(R.string.mail_entrance_title));
    }

    private void checkMailAccount() {
        // Any exception is swallowed, and the screen stays as it is.
        try {
            if (LoginState.isMailBound() == false) {
                finish();
            } else {
                CommonItemView mailAccountItem = (CommonItemView) findViewById(R.id.mail_account);
                mailAccountItem.setBlackTitle(LoginState.getAccountInfo(null).mailAddress);
                mailAccountItem.setRightIconShown(true);
                mailAccountItem.setVisibility(View.VISIBLE);
                mailAccountItem.setOnClickListener(mOnClickListener);
                if (!MailAuthHelper.SUPPORT_MULTTY_PROTOCOL) {
                    // The request is asynchronous; a non-zero errCode leaves the screen open, and
                    // only a successful reply with a type other than 1 redirects and finishes.
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetEmailType(LoginState.getAccountInfo(null).mailAddress, new GetEmailTypeCallback() {
                        @Override
                        public void onResult(int errCode, int emailType, String mailAddress) {
                            if (errCode == 0) {
                                if (emailType != 1) {
                                    MailNotSupportActivity.start(MailEntranceActivity.this);
                                    finish();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        checkMailAccount();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMailAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The field initializer runs before onCreate, so the listener exists when the views are wired.
     * The compose and message views are matched by reference and the account row by ID.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            if (view == composeMailView) {
                ComposeMailActivity.start(MailEntranceActivity.this,null);
            } else if (view == viewMessageView) {
                // Gets the conversation for key (3, 10004L), the same key the settings screen
                // hides on unbind, and opens the message list with the long value the listener
                // receives.
                ConversationEngine.createSpecialConversation(3, 10004L, new ContactModels.OnResultListener() {
                    @Override
                    public void onResult(int i, long l) {
                        MailMessageListActivity.start(l);
                    }
                });
            } else if (view.getId() == R.id.mail_account) {
                MailAccountActivity.start(MailEntranceActivity.this);
            }
        }
    };
}
