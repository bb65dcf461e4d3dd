/*
 * Incoming approval-request card in the message list. onBindItem takes the apply message from the
 * bound item and looks up the content view and bottom bar once. It then fills the content with the
 * title and apply data and gives the bottom bar its approval icon and label. initView gives the
 * content an incoming file-style background, and setPhotoImage always shows the approval icon. A
 * tap on the content either opens an app info page, shows an error toast, or opens the workflow
 * web page at the content view's URL.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListApplyCommContentItemView;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.msg.views.MessageListItemViewBottomBar;
import com.zhengwu.wuhan.R;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.AppInfo;

public class MessageListWorkFlowApplyCommonItemView extends MessageListBaseItemView {

	private MessageListApplyCommContentItemView mContentView;
	private MessageListItemViewBottomBar mBottomBar;
	/**
	 * Replaced on each bind. The click listener opens the web page only when it is non-null.
	 */
	private WwRichmessage.ApplyMessage mApplyMessage;

	public MessageListWorkFlowApplyCommonItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MessageListWorkFlowApplyCommonItemView(Context context) {
		super(context);
	}

	@Override
	public void onBindItem(ConversationItem conversationItem, MessageItem2 message) {
		mApplyMessage = message.getApplyMessage();

		// The lookup and click listener setup happen once, and later binds only refresh the data.
		if (mContentView == null) {
			mContentView = (MessageListApplyCommContentItemView) getContentView()
					.findViewById(R.id.message_list_apply_comm_content_view);
			getContentView().setOnClickListener(mClickListener);
		}

		mContentView.setData(message.getTitle(), mApplyMessage);
		
		if (mBottomBar == null) {
			mBottomBar = (MessageListItemViewBottomBar) getContentView().findViewById(R.id.bottom_bar);
		}

		mBottomBar.setContent(R.drawable.message_bottom_approval_icon, AppUtils.getString(R.string.workflow_apply_approval));
	}

	@Override
	public int getType() {
		return 62;
	}

	@Override
	protected int getContainerLayoutId() {
		return R.layout.message_list_incoming_item_container_layout;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.message_list_apply_comm_item_layout;
	}

	protected boolean shouldShowBubble() {
		return true;
	}
	
	@Override
	public void initView() {
		super.initView();
		getContentView().setBackgroundResource(R.drawable.message_incoming_file_background);
	}

	@Override
	public void setPhotoImage(String url, int defaultImage) {
		// Ignores both arguments, so the avatar is always the approval icon rather than a sender
		// photo.
		super.setPhotoImage(null, R.drawable.icon_approval);
	}

	protected OnClickListener mClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// getType here returns 62, so dstAppId stays 0 and the app check is skipped unless a
			// subclass returns 24 or 25.
			int type = getType();
			int dstAppId = 0;
			
			if (24 == type) {
				dstAppId = 10018;
			} else if (25 == type) {
				dstAppId = 10019;
			}
			
			if (0 != dstAppId) {
				// With an app id set, a missing app shows an error toast and a closed app opens
				// its info page, and in both cases the web page is not opened.
				AppInfo appItem = EnterpriseAppInfoActivity.findAppItemById(dstAppId);
				if (null == appItem) {
					Logger.w("MessageListWorkFlowApplyCommonItemView", "onClick obtainAppItemData null");
					ToastUtil.showToast(R.string.common_apply_err_entry, Toast.LENGTH_SHORT);
					return;
				}
				
				if (!appItem.isOpen) {
					Logger.w("MessageListWorkFlowApplyCommonItemView", "onClick obtainAppItemData not open");
					EnterpriseAppInfoActivity.launchAppInfo(getContext(), appItem);
					return;
				}
			}
			
			if (null != mApplyMessage) {
				// Counts one detail click, then opens the page at the URL held by the content
				// view.
				StatisticsUtil
				.reportCount(StatisticsUtil.EmCountReportItem.AskApprovalMsgDetailClickCnt, 1);
				int flags = 0;
				
				String appName = AppUtils.getString(R.string.workflow_apply_type);
				JsWebActivity.startWorkflowWebActivity(appName,
						mContentView.getUrl(), flags, null);
			}
		}
	};
}
