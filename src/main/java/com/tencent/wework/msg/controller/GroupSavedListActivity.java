/*
 * Lists the group conversations saved to the contact list, with a footer counting them, an
 * empty-state guide when there are none, and a search button that opens GroupSavedSearchActivity.
 * The SuperActivity hooks each take one step: initLayout sets the layout, initData creates the
 * adapter, bindView finds the views, and initView configures the top bar and list. updateData
 * reloads the adapter and then refreshes the footer and empty view from its count. It runs again
 * after a long-press removal succeeds, and tapping a row opens its conversation.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.GroupSavedAdapter;
import unnamed.MenuItem2;
import unnamed.MessageItem2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class GroupSavedListActivity extends SuperActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, TopBarView.OnButtonClickedListener {
	private GroupSavedAdapter adapter;
	private EmptyViewStub emptyView;
	private ScrollListView listView;
	private TopBarView mTopBarView;	
	private TextView footerCountView = null;
	
	public static Intent createIntent(Context c) {
		return new Intent(c, GroupSavedListActivity.class);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// Sets the content view itself and returns null instead of handing a view back.
		setContentView(R.layout.group_conv_saved_list_layout);
		return null;
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		this.adapter = new GroupSavedAdapter(this);
	}

	@Override
	public void bindView() {
		this.mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);		
		this.listView = (ScrollListView) this.findViewById(R.id.group_conv_list);
	}
	
	@Override
	public void initView() {
		super.initView();
		setupTopBar();
		setupList();
	}
	
	private void setupList() {
		// The footer is attached before the adapter is set; updateData then loads rows and sets
		// the footer and empty view from them.
		addFooterView();
		listView.setAdapter(adapter);
		updateData();
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}
	
	@Override
	public void updateData() {
		super.updateData();
		// The footer and empty view read adapter.getCount(), so they must follow reloadData.
		this.adapter.reloadData();
		refreshFooterCount();
		refreshEmptyView();
	}
	
	private void setupTopBar() {
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
		mTopBarView.setButton(2, 0, AppUtils.getString(R.string.common_group_chat));
		// Button 16 is the search button handled in onTopBarViewButtonClicked.
		mTopBarView.setButton(16, R.drawable.top_bar_search_normal, 0);
		mTopBarView.setOnButtonClickedListener(this);
	}
		
	@Override
	public void onTopBarViewButtonClicked(View view, int id) {
		switch (id) {
		case 1:
			AppUtils.hideSoftInput(this);
			finish();
			break;
		case 16:
			onSearchClicked();
			break;		
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With a footer, the list's adapter wraps ours; the footer row yields no ContactItem, so
		// the instanceof check skips it along with non-conversation items.
		Object object = parent.getAdapter().getItem(position);
		if(object instanceof ContactItem){
			ContactItem item =  (ContactItem) object;
			if(item.isConversationItem()){
				openConversation(GroupSavedListActivity.this, item.mConversationItem, null, false);
			}
		}
	}
	
	public static void openConversation(Context context, ConversationItem conv, Message message, boolean searched) {
		MessageListActivity.openConversation(conv.getId(), MessageItem2.getLocalIdFromMessage(message), message, true);
	}	
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		boolean didAction = false;
		Log.d("GroupSavedListActivity", "onItemLongClick, " + position + ", " + id);
		// The row id is looked up as a conversation id; when nothing matches, false is returned
		// and no menu appears.
		final ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(id);
		if (conversationItem != null) {
			didAction = true;
			final List<MenuItem2> items = new ArrayList<MenuItem2>(1);
			// A single entry with key 0, whose selection calls saveGroupToContactList with false
			// for this conversation.
			items.add(new MenuItem2(AppUtils.getString(R.string.conversation_list_item_removed), 0));
			DialogUtil.showItemList(this, null, items, new CustomListDialog.ItemSelectionListener() {
				@Override
				public void onItemSelected(MenuItem2 item) {
					if (item.key == 0) {
						ConversationEngine.getInstance().saveGroupToContactList(conversationItem.getId(), false, new ICommonConversationOperateCallback() {
							
							@Override
							public void onResult(int retcode, Conversation conv, String groudId) {
								Log.d("GroupSavedListActivity", "collectionConversation-->onResult() " + retcode);
								// Success reloads the list; on failure the no-network toast shows
								// only when the device is offline, and otherwise nothing is shown.
								if (retcode == 0) {
									updateData();
								} else {
									if (!NetworkUtil.isNetworkConnected()) {
										ToastUtil.showToast(R.string.toast_no_network, 1);
									}
								}
							}
						});
					}
				}
			});
		}
		return didAction;
	}

	private void onSearchClicked() {
		Intent intent = new Intent(this, GroupSavedSearchActivity.class);
		intent.putExtra("popupAnimation", true);
		startActivity(intent);
	}
	
	private void addFooterView() {
		// Built once and wrapped in a LinearLayout that carries the row background; later calls
		// only refresh the count.
		if (footerCountView == null) {
			footerCountView = new ConfigurableTextView(this);
			footerCountView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			footerCountView.setGravity(Gravity.CENTER);
			footerCountView.setPadding(0, AppUtils.dip2px(15), 0, AppUtils.dip2px(15));
			footerCountView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
			footerCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionPixelSize2(R.dimen.contact_list_detail_text_size));
			LinearLayout iLayout = new LinearLayout(this);
			iLayout.setBackgroundResource(R.drawable.common_item_background_color);
			iLayout.addView(footerCountView);
			listView.addFooterView(iLayout);
		}
		refreshFooterCount();
	}
	
	private void refreshFooterCount() {
		if (footerCountView != null) {
			int count = adapter.getCount();
			// Zero hides the footer with GONE so it takes no space; otherwise the count fills the
			// string, e.g. 3 saved groups gives it 3.
			if (count > 0) {
				footerCountView.setVisibility(View.VISIBLE);
				footerCountView.setText(AppUtils.getString(R.string.group_conv_collected_totoal, count));
			} else {
				footerCountView.setVisibility(View.GONE);
			}
		}
	}
	
	private void refreshEmptyView() {
		try {
			if (adapter.getCount() > 0) {
				ViewUtil.hide(emptyView);
			} else {
				// The stub is inflated the first time the list is empty and reused after that;
				// exceptions here are logged, not thrown.
				if (emptyView == null) {
					emptyView = (EmptyViewStub) findViewById(R.id.group_conv_list_empty_guide_view);
					emptyView.trySetLayoutResource(EmptyViewStub.normalLayout);
					emptyView.inflateAndApplyDefault().
					setImageResourceAt(EmptyViewStub.iconId, R.drawable.group_conversation_list_empty_icon).
					setTextResource(EmptyViewStub.descId, R.string.group_conversation_list_empty_guide_main_tips);
				}
				ViewUtil.show(emptyView);
			}
		} catch (Exception e) {
			Log.w("GroupSavedListActivity", "refreshEmptyGuideView", e);
		}
	}
}
