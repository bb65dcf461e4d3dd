/*
 * Shows one reminder: its text, its due time and, when it came from a chat message, a row leading
 * back to that conversation. The Remind in the launching intent seeds the screen, and each
 * onResume fetches it again by id from the remind service, re-rendering on success.
 * loadSourceConversation then picks the source message and its sender, and only then reveals the
 * conversation row. refreshView and loadSourceConversation dereference remind, so the intent must
 * carry one.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetRemindByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.Calendar;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;

public class RemindDetailActivity  extends  SuperActivity implements View.OnClickListener,TopBarView.OnButtonClickedListener {
	/**
	 * The extra key must match the one initData reads back.
	 */
	public static Intent newIntent(Remind remindItem) {
		Intent intent = new Intent(AppUtils.appContext, RemindDetailActivity.class);
		intent.putExtra("extra_key_remind_item", remindItem);
		return intent;
	}
	
	public static void start(Context context,Remind remindItem){
		context.startActivity(newIntent(remindItem));
	}
	
	/**
	 * Id used to fetch the reminder again; it stays 0 when the intent carried no Remind.
	 */
	private long remindId;
	
	private TopBarView mTopbar;
	private TextView subjectView;
	private TextView remindTimeView;
	private CommonItemView conversationView;
	
	/**
	 * Set by the PickMessage callback even when that call fails, so it may be null; onClick checks
	 * for that.
	 */
	private Message sourceMessage = null;
	
	private Remind remind;
	@Override
	public View initLayout(LayoutInflater inflater) {
		setContentView(R.layout.reminder_detail_activity_layout);
		// Returns null because the layout is already set directly through setContentView.
		return null;
	}
	
	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		Parcelable parcelable = getIntent().getParcelableExtra("extra_key_remind_item");
		// A missing or wrongly typed extra leaves remind null, which later dereferences don't
		// guard against.
		if(parcelable instanceof Remind) {
			remind = (Remind)parcelable;
			remindId = remind.getInfo().remindId;
		}
	}

	@Override
	public void bindView() {
		super.bindView();
		mTopbar = (TopBarView)findViewById(R.id.top_bar_view);
		subjectView = (TextView)findViewById(R.id.subject);
		remindTimeView = (TextView)findViewById(R.id.remind_time);
		conversationView = (CommonItemView)findViewById(R.id.remind_conver);
		// Stays hidden until the sender lookup in loadSourceConversation succeeds.
		conversationView.setVisibility(View.GONE);
	}
	
	@Override
	public void updateData() {
		super.updateData();
		Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().GetRemindById(remindId, new IGetRemindByIdCallback() {
			
			@Override
			public void onResult(int errorCode, Remind remind_) {
				// On a nonzero error code the previously held remind and the current display are
				// kept.
				if(errorCode != 0)
					return ;
				remind=remind_;
				refreshView();
			}
		});
		// Uses whatever remind is held at this moment, which may still be the one from the intent
		// rather than the fetched one.
		loadSourceConversation();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here means the display follows the service's copy each time the screen returns
		// to the foreground.
		updateData();
	}
	
	@Override
	public void refreshView() {
		super.refreshView();
		subjectView.setText(StringUtils2.bytesToStringSafe(remind.getInfo().content));
		Time time = new Time();
		final long remindStamp = remind.getInfo().remindStamp;
		// remindStamp is in seconds and Time.set takes milliseconds, so 1,700,000,000 becomes
		// 1,700,000,000,000.
		time.set(remindStamp * 1000);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(remindStamp);
		// Time.month counts from zero, so January (0) is shown as 1.
		remindTimeView.setText(AppUtils.getString(R.string.reminder_full_time_format, time.year, time.month + 1, time.monthDay, time.hour,
				time.minute));
	}
	
	@Override
	public void initView() {
		super.initView();
		mTopbar.setOnButtonClickedListener(this);
		// Positions 1 and 8 are the two that onTopBarViewButtonClicked handles; position 2 carries
		// the title.
		mTopbar.setButton(1, R.drawable.top_bar_back_normal, -1);
		mTopbar.setButton(2, -1, R.string.reminder_detail);
		mTopbar.setButton(8, R.drawable.write, -1);
		
		conversationView.setOnClickListener(this);
		refreshView();
	}
	
	private void loadSourceConversation() {
		// Both ids must be positive, or no lookup happens and the row stays hidden.
		if(remind.getInfo().messageid > 0 && remind.getInfo().conversationid > 0) {
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().PickMessage(remind.getInfo().messageid, new IPickMessageCallback() {
				
				@Override
				public void onResult(int errorCode, Message message) {
					sourceMessage = message;
					if(errorCode != 0 || message == null)
						return;
					UserManager.getUsersByIdWithConversation(new long[]{message.getInfo().sender}, message.getInfo().convType, message.getInfo().conversationId, new IGetUserByIdCallback() {
						
						@Override
						public void onResult(int retCode, User[] users) {
							// retCode is not checked. Since only one sender id was requested,
							// users[0] is that sender.
							if(users == null)
								return;
							UserInfo userInfo = UserInfo.fromUser(users[0]);
							
							String memo = AppUtils.getString(R.string.reminder_back_to_conver);
							String from = AppUtils.getString(R.string.reminder_back_conver_from, userInfo.getDisplayName(false));
							
							// The memo becomes the row's content, and the arrow icon and the
							// "from" text fill its two buttons.
							conversationView.setVisibility(View.VISIBLE);
							conversationView.setContentInfo(memo);
							conversationView.setButtonOne(AppUtils.getDrawable(R.drawable.setting_next_normal));
							conversationView.setButtonTwo(from);
						}
					});
				}
			});
		}
	}
	@Override
	public void onTopBarViewButtonClicked(View view, int clickPos) {
		if(1 == clickPos) {
			finish();
		}else if(8 == clickPos) {
			// Passes the currently held remind, which may be the fetched copy.
			RemindEditActivity.start(this, remind);
		}
	}

	@Override
	public void onClick(View v) {
		if(v == conversationView) {
			ConversationItem item = ConversationEngine.getInstance().findItemByRemoteId(remind.getInfo().conversationid);
			// Either the conversation is not known locally or the message lookup failed or hasn't
			// returned yet.
			if(item == null || sourceMessage == null) {
				ToastUtil.showIconToast(AppUtils.getString(R.string.reminder_conver_not_exist), R.drawable.icon_fail);
			}else {
				// Opens the conversation by its local item id, positioned at the source message's
				// id.
				MessageListActivity.openConversation(item.getId(), sourceMessage.getInfo().id,false);
			}
		}
	}

}
