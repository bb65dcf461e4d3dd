/*
 * Opens and adjusts the settings page for an external WeChat contact. startSettings builds the
 * base intent, points it at this class, and adds the scene type and parameter as extras.
 * updateItemStates first applies the base item states and then overrides them. Six items are shown
 * only when the contact is in the same corp, edit and add-phone are hidden, and the extra item is
 * shown.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.model.FriendsAddManager;

import unnamed.AppContext;
import unnamed.LayoutUtil;

public class ExternalWechatContactDetailSettingActivity extends ContactDetailSettingActivity {
	 public static void startSettings(Context context, long corpAccountId, User user, DataHolder dataHolder,
			 int requestCode, UserSceneType userSceneType, Param param) {
	 // Retargets the base intent's class so this subclass opens, keeping the extras that
	 // createIntent set.
	 Intent intent = createIntent(context, corpAccountId, user,
	 dataHolder);
	 intent.setClass(context, ExternalWechatContactDetailSettingActivity.class);
	 intent.putExtra("extra_key_user_scene_type", userSceneType);
	 intent.putExtra("extra_key_param", param);
	 AppContext.startActivitySafely(context, requestCode, intent);
	 }

	@Override
	protected void updateItemStates() {
		// Runs first so the visibility changes below win over whatever the base class set.
		super.updateItemStates();

		boolean isInSameCorp = FriendsAddManager.isUserInSameCorp(mUser);
		
		LayoutUtil.setVisible(mRecommendToContactView, isInSameCorp);  
		LayoutUtil.setVisible(mDescriptionView, isInSameCorp);
		LayoutUtil.setVisible(mVipView, isInSameCorp);
		LayoutUtil.setVisible(spareView, isInSameCorp);
		LayoutUtil.setVisible(mDeleteView, isInSameCorp);
		LayoutUtil.setVisible(spareItemView, isInSameCorp);

		LayoutUtil.hide(mEditView);
		LayoutUtil.hide(mAddPhoneNumberView);

		LayoutUtil.show(extraView);
	}
	
}
