/*
 * Shows the detail page of an external WeChat contact, reusing the common customer-service detail
 * screen but turning off profile editing, removal and sharing. A user can be handed over through a
 * static one-shot slot that initData empties. The user-updated, friend-state and scene callbacks
 * each redraw the detail views after the base class runs. The settings button opens
 * ExternalWechatContactDetailSettingActivity. A friend-add attempt goes to
 * WechatFriendAddVerifyActivity, and its result comes back through onActivityResult.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.controller.WechatFriendAddVerifyActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.ContactDetailListAdapter;
import unnamed.DialogUtil;
import unnamed.ExternalWechatDetailListAdapter;
import unnamed.TimeRecorder;
import unnamed.ToastUtil;

public class ExternalWechatContactDetailActivity extends CustomerServiceContactDetailCommonActivity {
	/**
	 * One-shot hand-off slot shared by all instances; a later set before it is taken replaces the
	 * earlier user.
	 */
	private static User sPendingUser = null;

	/**
	 * Returns the pending user and clears the slot, so each user is handed out once; a second call
	 * gives null.
	 */
	public static User takePendingUser() {
		User user = sPendingUser;
		sPendingUser = null;
		return user;
	}

	private TimeRecorder dataCache;
	private User incomingUser = null;

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		// Built with 2 * 10 * 60 = 1200.
		this.dataCache = new TimeRecorder(2 * 10 * 60);
		// Empties the static slot, so only this instance gets the pending user.
		incomingUser = takePendingUser();
	}

	@Override
	protected ContactDetailListAdapter getDetailPresenter() {
		// Made once and cached, so later calls return the same adapter bound to the first data
		// source.
		if (detailAdapter == null) {
			detailAdapter = new ExternalWechatDetailListAdapter(this, getDetailDataSource());
		}
		return detailAdapter;
	}

	@Override
	protected boolean isSettingAvailable() {
		// Settings are hidden only when the mode is 1; every other mode, 100 included, allows
		// them.
		return 1 != externalWechatMode;
	}

	@Override
	protected void onUserUpdated() {
		super.onUserUpdated();
		refreshDetailViews();
	}

	@Override
	protected void onFriendStateChanged() {
		super.onFriendStateChanged();
		refreshDetailViews();
	}

	@Override
	protected void onSceneChanged() {
		super.onSceneChanged();
		refreshDetailViews();
	}

	@Override
	protected void onSettingClicked(View v) {
		ContactDetailSettingActivity.Param param = new ContactDetailSettingActivity.Param();
		fillSettingParam(param);

		// Mode 100 gives paramType 1; any other mode, for example 0 or 1, gives paramType 2.
		switch (externalWechatMode) {
		case 100:
			param.paramType = 1;
			break;
		default:
			param.paramType = 2;
			break;
		}

		ExternalWechatContactDetailSettingActivity.startSettings(this, corpAccountId, detailData.mUser, dataHolder, 4,
				sceneType, param);
	}

	@Override
	protected void startAddVerify(User user) {
		WechatFriendAddVerifyActivity.startForResult(this, user, addSource, this.mSearchType, 1,
				this.altAddMode ? 2 : 0, this.extraAddInfo);
	}

	@Override
	protected void updateActionButtons() {
		super.updateActionButtons();

		// detailData can still be null before loading, so the second button state is only set once
		// it exists.
		if (detailData != null) {
			// The second flag is true only when relationState is 2.
			this.bottomBar.setButtonStates(false, 2 == this.detailData.relationState);
		}
	}

	@Override
	protected boolean canEditProfile() {
		return false;
	}

	@Override
	protected boolean canRemoveContact() {
		return false;
	}

	@Override
	protected boolean canShareContact() {
		return false;
	}

	@Override
	protected void onSetupViews() {
		super.onSetupViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Handles only result code 3 for request 1; other codes do nothing beyond the base class
		// handling.
		case 1:
			switch (resultCode) {
			case 3:
				// Add-source types 101 and 103 get their own privacy rejection dialogs; any other
				// type gets a generic send-failed toast.
				if (101 == addSource.mType) {

					DialogUtil.showConfirmDialog(this,
							AppContext.getString(R.string.add_wx_contact_reject_for_privacy_card), null,
							AppContext.getString(R.string.common_sure), null);

				} else if (103 == addSource.mType) {
					DialogUtil.showConfirmDialog(this,
							AppContext.getString(R.string.add_wx_contact_reject_for_privacy_sweep), null,
							AppContext.getString(R.string.common_sure), null);
				} else {
					ToastUtil.showWithIcon(AppContext.getString(R.string.send_failed), R.drawable.icon_fail);
				}
				break;
			}
			break;
		}
	}
}
