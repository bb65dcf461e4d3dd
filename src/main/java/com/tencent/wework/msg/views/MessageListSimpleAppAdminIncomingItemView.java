/*
 * An incoming admin-app message row with an empty icon. Its title and subject reach the inner
 * admin item view only while that view is visible. Tapping the content opens the stored URL in a
 * web page titled with the stored topic. With no URL, action type 1 opens a guide page and 2 opens
 * the call log list. setActionData must run before the tap for either route to act.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tencent.pb.pstn.controller.PstnCallLogListActivity;
import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.web.JsWebActivity;
import com.zhengwu.wuhan.R;

import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.AppUtils;

public class MessageListSimpleAppAdminIncomingItemView extends MessageListAppAdminIncomingItemView {
	private static String TAG = "MessageListSimpleAppAdminIncomingItemView";
	private int actionType;
	private String mTitle;
	private String mUrl;

	public MessageListSimpleAppAdminIncomingItemView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		super.initView();
		// Clears the icon with an empty URL.
		getMessageListAppAdminItemView().setIconUrl("", false);
	}

	public void setTopic(CharSequence topic) {
		// Stored even when the view is hidden, since the web page title on click comes from here.
		this.mTitle = StringUtils2.toStringSafe(topic);
		if (ViewUtil.isVisible(getMessageListAppAdminItemView()))
			getMessageListAppAdminItemView().setTitle(topic);
	}

	public void setSubject(CharSequence subject) {
		if (ViewUtil.isVisible(getMessageListAppAdminItemView())) {
			getMessageListAppAdminItemView().setSubject(subject);
			// The description is cleared each time a subject is shown.
			getMessageListAppAdminItemView().setDescription("");
		}
	}

	public void setActionData(CharSequence url, int actionType) {
		// An empty result sends clicks to the built-in pages chosen by actionType.
		this.mUrl = StringUtils2.toStringSafe(url);
		this.actionType = actionType;
	}

	@Override
	protected boolean isItemClickable() {
		return super.isItemClickable();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.message_list_content_view:
			// Taps on any other view id do nothing.
			if (TextUtils.isEmpty(this.mUrl)) {
				// Without a URL, the action type picks a built-in page.
				Logger.d(TAG, "onClick", this.actionType);
				// Any action type other than 1 or 2 does nothing.
				switch (this.actionType) {
				case 1:
					Intent intent = CommonGuideActivity.createIntent(getContext(), 5, buildGuideInitData());
					AppUtils.startActivitySafely(getContext(), intent);
					break;
				case 2:
					PstnCallLogListActivity.launch(getContext(), false);
					break;
				}
			} else {
				Logger.d(TAG, "onClick", "mTitle", this.mTitle, "mUrl", this.mUrl);
				JsWebActivity.startWebActivity(getContext(), this.mTitle, this.mUrl);
				return;
			}
		}

	}

	/**
	 * Builds the guide page data: top bar title, icon, tips text, a URL string and two detail
	 * items, each pairing an image with a text.
	 */
	private CommonGuideActivity.InitDataHolder buildGuideInitData() {
		CommonGuideActivity.InitDataHolder initDataHolder = new CommonGuideActivity.InitDataHolder();
		initDataHolder.mTopbarTitle = AppUtils.getString(R.string.login_web_manage_platform);
		initDataHolder.mIconResId = R.drawable.login_web_guide_icon;
		initDataHolder.mTipsWording = AppUtils.getString(R.string.add_corp_info_wording_for_admin);
		initDataHolder.mUrlStr = AppUtils.getString(R.string.enterprisemgr_batch_import_tips_url);
		initDataHolder.mItems = new CommonGuideActivity.DetailItem[] {
				new CommonGuideActivity.DetailItem(R.drawable.login_web_guide_detail1, AppUtils.getString(R.string.add_corp_info_detail1)),
				new CommonGuideActivity.DetailItem(R.drawable.login_web_guide_detail2, AppUtils.getString(R.string.add_corp_info_detail2)) };
		return initDataHolder;
	}

}
