/*
 * Shows one mail in a ReadMailFragment, opened either from a new-mail tip or from a Mail object.
 * The two static starters pack their inputs into Intent extras, and initData unpacks them.
 * initData calls finish() when the needed extra is missing or unreadable. initView then builds the
 * fragment only if a tip or a mail was loaded. The fragment is kept in a field so resume and
 * activity-result events can be forwarded to it.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.enterprise.mail.view.ReadMailFragment;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.zhengwu.wuhan.R;

import unnamed.ActivityCallback;
import unnamed.CallbackWrapper;
import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;

public class ReadMailActivity extends SuperActivity {

	/**
	 * Read from extra_message_id for both sources and passed to the fragment; it stays 0 when the
	 * extra is absent.
	 */
	private long messageId = 0;

	/**
	 * initData sets at most one of these two: the tip when extra_mail_tips is present, otherwise
	 * the parcelable mail.
	 */
	private WwMail.NewMailTips newMailTips;
	private Mail mail;
	private ReadMailFragment fragment;
	private String mailEmlPath;
	private long mailEmlConvId;

	/**
	 * Turns the generic callback into a two-string call: args[0] and args[1] are converted with
	 * toString and passed as key and url. A call with null args or fewer than two args is dropped.
	 */
	public static abstract class CallbackAdapter implements ActivityCallback {
		@Override
		public void onCallback(Activity activity, Object... args) {
			if (args != null && args.length >= 2) {
				onCallback(args[0].toString(), args[1].toString());
			}
		}

		protected abstract void onCallback(String key, String url);
	}

	/**
	 * 通过新邮件提醒打开邮件
	 */
	public static void startFromTips(final WwMail.NewMailTips newMailTips, final long messageId, final CallbackAdapter callingActivity) {
		final Intent intent = new Intent(AppUtils.appContext, ReadMailActivity.class);
		intent.putExtra("extra_mail_tips", MessageNano.toByteArray(newMailTips));
		intent.putExtra("extra_message_id", messageId);
		if (callingActivity != null) {
			intent.putExtra("extra_calling_activity", CallbackWrapper.wrap(callingActivity));
		}
		// NEW_TASK lets the start work from the application context, which has no task of its own.
		// CLEAR_TOP clears any activities above an existing instance in the stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		AppUtils.startActivity(intent);
	}

	/**
	 * 通过邮件对象打开邮件，requestCode 大于 0 时等待返回结果
	 */
	public static void startFromMail(final Mail mail, final long messageId, final CallbackAdapter callingActivity, final Context context, final int startActivityRequestCode, final String mailEmlPath, final long mailEmlConvId) {
		final Intent intent = new Intent(AppUtils.appContext, ReadMailActivity.class);
		intent.putExtra("extra_mail", mail);
		intent.putExtra("extra_message_id", messageId);
		intent.putExtra("extra_mail_eml_path", mailEmlPath);
		intent.putExtra("extra_mail_eml_convid", mailEmlConvId);
		if (callingActivity != null) {
			intent.putExtra("extra_calling_activity", CallbackWrapper.wrap(callingActivity));
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Only a positive request code goes through the given context for a result; for example, 0
		// or -1 start a plain activity and no result comes back.
		if (startActivityRequestCode > 0) {
			AppUtils.startActivityForResult(context, startActivityRequestCode, intent);
		} else {
			AppUtils.startActivity(intent);
		}
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// The layout only supplies the container that the fragment is added to; returning null
		// leaves the content to setContentView.
		setContentView(R.layout.fragment_container);
		return null;
	}

	@Override
	public void bindView() {
	}

	@Override
	public void initData(final Context ctx, final AttributeSet attrs) {
		super.initData(ctx, attrs);

		// The tip extra takes priority: when it is present, the mail, eml path and conv id extras
		// are never read.
		final byte[] data = this.getIntent().getByteArrayExtra("extra_mail_tips");
		if (data != null) {
			// A parse failure is swallowed and leaves newMailTips null, which the next check turns
			// into finish().
			try {
				this.newMailTips = WwMail.NewMailTips.parseFrom(data);
			} catch (final Exception ex) {
			}
			if (this.newMailTips == null) {
				finish();
				return;
			}
		} else {
			final Mail mail = this.getIntent().getParcelableExtra("extra_mail");
			this.mailEmlPath = this.getIntent().getStringExtra("extra_mail_eml_path");
			this.mailEmlConvId = this.getIntent().getLongExtra("extra_mail_eml_convid", 0);
			if (mail == null) {
				finish();
				return;
			}
			this.mail = mail;
		}

		this.messageId = this.getIntent().getLongExtra("extra_message_id", 0);

		// Contact sync starts on every open when the account allows it, and its result is not
		// awaited here.
		if (AccountManager.canSyncMailContacts()) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SyncContacts();
		}
	}

	@Override
	public void initView() {
		super.initView();
		
		// Skips the fragment on the early-return paths of initData, where finish() was called and
		// nothing was loaded.
		if(this.newMailTips != null || this.mail != null) {
			addMailFragment();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The fragment stays null until initView adds it, and stays null for good when initData
		// finished early.
		if (this.fragment != null) {
			this.fragment.onResume();
		}
	}

	private void addMailFragment() {
		final ReadMailFragment fragment = new ReadMailFragment();

		// initData sets only one source, so only one of these two branches runs; the tip path also
		// passes its mailid.
		if (this.newMailTips != null) {
			fragment.setMailMessage(this.messageId, this.newMailTips, this.newMailTips.mailid);
		}
		if (this.mail != null) {
			fragment.setMailData(this.messageId, this.mail, this.mailEmlPath, this.mailEmlConvId);
		}
		fragment.setTabIndex(R.layout.fragment_container);
		addFragment(fragment, R.id.fragment_container);
		this.fragment = fragment;
		StatisticsUtil.report(78502205, "ReadMail", 1);
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Results are routed only to the fragment, and are dropped while no fragment exists.
		if(this.fragment != null) {
			this.fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected boolean shouldShowWaterMask() {
		// The watermark follows the enterprise setting.
		return EnterpriseManager.isWaterMaskEnabled();
	}
}
