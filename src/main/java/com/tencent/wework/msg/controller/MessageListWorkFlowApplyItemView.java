/*
 * Abstract base for workflow apply cards in the message list. initLayout inflates the subclass
 * layout, looks up the text views and stores them in a ViewHolder tag. restoreViewHolder reloads
 * those fields from the tag whenever bindView or setApplyInfo runs. onBindItem passes the title
 * and apply message to setApplyInfo, which calls bindApplyContent to ask the subclass hooks for
 * type, start time, detail and reason texts and set or hide views by which come back non-empty. A
 * tap opens the apply message's link in the workflow web page, after an app check for types 24 and
 * 25.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.msg.views.MessageListInfoItemView;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.AppInfo;

public abstract class MessageListWorkFlowApplyItemView extends MessageListBaseItemView {
	protected View mRoot = null;
	protected TextView mName = null;
	protected TextView mDayNumView = null;
	protected TextView mStartTimeView = null;
	protected TextView mDetailView = null;
	protected TextView mReasonView = null;
	protected WwRichmessage.ApplyMessage mApplyMessage = null;
	protected MessageListInfoItemView mTimeView = null;
	/**
	 * Starts empty. setApplyInfo replaces it with the bound title, converted by toStringSafe.
	 */
	protected String mNameStr = "";
	
	/**
	 * Kept as the root's tag so later binds can recover the child views without looking them up
	 * again.
	 */
	class ViewHolder {
		TextView title = null;
		TextView nameView = null;
		TextView dayNumView = null;
		TextView startTimeView = null;
		TextView detailView = null;
		MessageListInfoItemView timeView = null;
		TextView reasonView = null;
	}
	

	public MessageListWorkFlowApplyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MessageListWorkFlowApplyItemView(Context context) {
		super(context);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// Inflating with this as the root attaches the layout to this view, and inflate then
		// returns this view, so mRoot is the item view itself.
		mRoot = inflater.inflate(getLayoutResourceId(), this);
		mRoot.setOnClickListener(mClickListener);
		mName = (TextView) mRoot.findViewById(R.id.tv_name);
		mDayNumView = (TextView) mRoot.findViewById(R.id.apply_day_num);
		mStartTimeView = (TextView) mRoot.findViewById(R.id.tv_type_info);
		mDetailView = (TextView) mRoot.findViewById(R.id.tv_detail_info);
		mTimeView = (MessageListInfoItemView) mRoot.findViewById(R.id.message_time_view);
		mReasonView = (TextView) mRoot.findViewById(R.id.tv_reason);

		// Only creates a holder when none is present, and an existing tag is kept as is.
		if (mRoot.getTag() == null) {
			ViewHolder holder =new ViewHolder();
			holder.nameView = mName;
			holder.dayNumView = mDayNumView;
			holder.startTimeView = mStartTimeView;
			holder.detailView = mDetailView;
			holder.timeView = mTimeView;
			holder.reasonView = mReasonView;
			mRoot.setTag(holder);
		}
		
		return mRoot;
	}
	
	protected abstract int getLayoutResourceId();
	
	@Override
	public void bindView() {
		super.bindView();
		restoreViewHolder();
	}
	
	private void restoreViewHolder() {
        // Reads the holder from whatever getRootView returns. When that view has no tag, the
        // fields keep their current values.
        mRoot = getRootView();
		if (mRoot != null && mRoot.getTag() != null) {
			ViewHolder holder = (ViewHolder)mRoot.getTag();
			mName = holder.nameView;
			mDayNumView = holder.dayNumView;
			mStartTimeView = holder.startTimeView;
			mDetailView = holder.detailView;
			mRoot.setOnClickListener(mClickListener);
			mReasonView = holder.reasonView;
		}
	}
	
	/**
	 * Order matters: the message and name are stored and the views restored before
	 * bindApplyContent reads them through the hooks.
	 */
	public void setApplyInfo(CharSequence name, WwRichmessage.ApplyMessage info) {	
		mApplyMessage = info;
		mNameStr = StringUtils2.toStringSafe(name);
		restoreViewHolder();
		bindApplyContent();
	}

	protected void bindApplyContent() {
		// Requires mApplyMessage to be non-null, since getTitleStr reads its title.
		String titleStr = getTitleStr();

		String nameStr = getNameStr();
		if (!StringUtils2.isBlankOrNull(nameStr) && mName != null) {
			mName.setText(nameStr);
		}

		// A null or empty result from this hook or the detail hook leaves the text from a previous
		// bind in place.
		CharSequence dayNumStr = getApplyTypeInfo();
		if (dayNumStr != null && dayNumStr.length() > 0 && mStartTimeView != null) {
			mDayNumView.setText(dayNumStr);
		}
		
		// The start time and reason views are hidden first and shown again only when their hook
		// returns text, so a reused row never keeps a stale one.
		if (mStartTimeView != null) {
			mStartTimeView.setVisibility(GONE);
			CharSequence startTimeStr = getApplyStartTime();
			if (startTimeStr != null && startTimeStr.length() > 0) {
				mStartTimeView.setText(startTimeStr);
				mStartTimeView.setVisibility(VISIBLE);
			}
		}
		
		CharSequence detailStr = getApplyDetailInfo();
		if (detailStr != null && detailStr.length() > 0 && mDetailView != null) {
			mDetailView.setText(detailStr);
		}
		
		CharSequence reasonInfo = getApplyReason();
		if (mReasonView != null) {
			mReasonView.setVisibility(GONE);
			if (reasonInfo != null && reasonInfo.length() > 0) {
				mReasonView.setVisibility(VISIBLE);
				mReasonView.setText(reasonInfo);
			}
		}
	}
	
	protected CharSequence getApplyReason() {
		return "";
	}
	
	@Override
	public void setTime(String time) {
		super.setTime(time);
		
		// Looks the time view up lazily if initLayout has not set it yet.
		if(mTimeView == null) {
			mTimeView = (MessageListInfoItemView) findViewById(R.id.message_time_view);
		}

		mTimeView.setContent(time);
	}

	/**
	 * These defaults return null, which bindApplyContent treats as nothing to show. Subclasses
	 * override the ones their layout uses.
	 */
	protected CharSequence getApplyStartTime() {
		return null;
	}
	protected CharSequence getApplyDetailInfo() {
		return null;
	}
	

	
	protected CharSequence getApplyTypeInfo() {
		return null;
	}
	
	protected String getNameStr() {
		return mNameStr;
	}
	
	/**
	 * Requires mApplyMessage. bytesToStringSafe converts the title field to a String.
	 */
	protected String getTitleStr() {
		return StringUtils2.bytesToStringSafe(mApplyMessage.title);
	}
	
	protected OnClickListener mClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int type = getType();
			int dstAppId = 0;
			
			// Only types 24 and 25 map to an app id. This base returns 0 from getType, so without
			// an override the app check is skipped and the link opens directly.
			if (24 == type) {
				dstAppId = 10018;
			} else if (25 == type) {
				dstAppId = 10019;
			}
			
			if (0 != dstAppId) {
				AppInfo appItem = EnterpriseAppInfoActivity.findAppItemById(dstAppId);
				if (null == appItem) {
					LogUtil.w("MessageListWorkFlowApplyItemView", "onClick obtainAppItemData null");
					ToastUtil.showToast(R.string.common_apply_err_entry, Toast.LENGTH_SHORT);
					return;
				}
				
				if (!appItem.isOpen) {
					LogUtil.w("MessageListWorkFlowApplyItemView", "onClick obtainAppItemData not open");
					EnterpriseAppInfoActivity.launchAppInfo(getContext(), appItem);
					return;
				}
			}
			
			if (null != mApplyMessage) {
				int flags = 0;
				String appName = AppUtils.getString(R.string.workflow_apply_type);
				// Opens mApplyMessage.link with flags 0 under the localized workflow app name.
				JsWebActivity.startWorkflowWebActivity(appName,
						mApplyMessage.link, flags, null);
			}
		}
	};
	
	/**
	 * Left empty, so edit mode has no effect on these cards.
	 */
	@Override
	public void setEditMode(boolean editMode) {
		
	}
	
	@Override
	public int getType() {
		return 0;
	}
	
	@Override
	public void onBindItem(ConversationItem conversationItem, MessageItem2 message) {
		super.onBindItem(conversationItem, message);
		
		 // The title comes from the message item and the remaining fields from its apply message.
		 setApplyInfo(message.getTitle(), message.getApplyMessage());
	}
	
}
