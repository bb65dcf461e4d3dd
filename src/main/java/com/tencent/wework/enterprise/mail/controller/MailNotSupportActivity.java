/*
 * Shows a screen for mail that cannot be used as it is. It displays the corp default mailbox, or
 * else the user's email, and offers buttons that continue into MailVerifyActivity. The main button
 * starts function 2. When multi-protocol support is on, a second button starts function 4 if a
 * default mailbox exists, and otherwise opens the verify-or-guide flow. The request code given at
 * launch is kept and passed on, so onActivityResult can recognise a finished verification, open
 * the mail list and close.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.MailAppUtil;
import unnamed.UserInfo;

public class MailNotSupportActivity extends SuperActivity {
	
    public static class ExtraKeys {
        /**
         * The intent extra that carries the request code from startForResult to onCreate.
         */
        public static String requestCodeKey = "request_code";
    }

	public static void start(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, MailNotSupportActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Started without a result. The request code then falls back to 1.
			context.startActivity(intent);
		}
	}
	
	public static void startForResult(Activity activity, int requestCode) {
	    if (activity != null) {
	        Intent intent = new Intent(activity, MailNotSupportActivity.class);
	        // The request code is sent twice: once as the activity request code and once as an
	        // extra, so onCreate can later match results against it.
	        intent.putExtra(ExtraKeys.requestCodeKey, requestCode);
	        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        activity.startActivityForResult(intent, requestCode);
	    }
	}

	private TopBarView mTopBarView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mail_notsupport);
		final TextView emailView = ((TextView)findViewById(com.tencent.R.id.textView2));
		
		String defaultMail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail();
		if (!TextUtils.isEmpty(defaultMail)) {
		    emailView.setText(defaultMail);
		} else {
	        // The email already held is shown at once; if user info arrives later through the
	        // callback, the text is replaced with that value.
	        emailView.setText(AccountManager.getUserInfo(new UserInfo.ReadyCallback() {
	            
	            @Override
	            public void onUserInfoReady(User user, UserInfo userInfo) {
	                emailView.setText(userInfo.email);
	            }
	        }).email);
		}
		
		if (getIntent() != null) {
		    // Falls back to 1 when the extra is missing, the same value as the field default.
		    requestCode = getIntent().getIntExtra(ExtraKeys.requestCodeKey, 1);
		}
		
		TextView textBtn = (TextView) findViewById(R.id.bt);
		// With a default mailbox the primary button gets a different label, but it still starts
		// function 2.
		if (!TextUtils.isEmpty(defaultMail)) {
		    textBtn.setText(R.string.mail_info_change_bt3);
		}
		
		textBtn.setOnClickListener(new View.OnClickListener() {

		    
			@Override
			public void onClick(View v) {
				MailVerifyActivity.startForFunc(MailNotSupportActivity.this, 2, requestCode);
			}
		});
				
		if (MailAuthHelper.SUPPORT_MULTTY_PROTOCOL) {
			((TextView) findViewById(R.id.textView1)).setText(!TextUtils.isEmpty(defaultMail) ? R.string.mail_info_not_support4_tip1 : R.string.mail_info_not_support2_tip1);
			// The second tip is cleared when a default mailbox exists and shown only when there is
			// none.
			String tip2Str = !TextUtils.isEmpty(defaultMail) ? "" : AppUtils.getString(R.string.mail_info_not_support2_tip2);
			((TextView) findViewById(R.id.textView3)).setText(tip2Str);
			textBtn = (TextView) findViewById(R.id.bond);
			if (!TextUtils.isEmpty(defaultMail)) {
			    textBtn.setText(R.string.mail_info_use_bt);
			}
			textBtn.setVisibility(View.VISIBLE);
			textBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				    // The choice between the two routes is fixed by defaultMail as read in
				    // onCreate.
				    if (!TextUtils.isEmpty(defaultMail)) {
	                    MailVerifyActivity.startForFunc(MailNotSupportActivity.this, 4, requestCode);
				    } else {
	                    MailAppUtil.showMailVerifyOrGuide(MailNotSupportActivity.this, true, requestCode);
				    }
				}
			});
		}
		
		initTopBarView();
		
		updateWaterMask();
	}
	
	private int requestCode = 1;

	private void initTopBarView() {
		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
		mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {

			@Override
			public void onTopBarViewButtonClicked(View view, int id) {
				switch (id) {
				case 1:
					finish();
					break;
				}

			}
		});
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
		mTopBarView.setButton(2, 0, AppUtils.getString(R.string.mail_entrance_title));
	}

	@Override
	protected boolean shouldShowWaterMask() {
		return EnterpriseManager.isMailWatermarking();
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for this screen's own request code opens the mail message list and
        // closes this screen.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            MailRecvMsgListActivity.startOnNewMail();
            finish();
        }
        // Checked on its own. Request 3 passes RESULT_OK on to the caller and closes the screen
        // whatever the result; when the stored requestCode is also 3, both blocks run.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }
}
