/*
 * Lists the mails of one conversation and opens a tapped mail in a ReadMailFragment.
 * setMailMessage must be called before onCreateView, because the adapter is built with
 * conversationId and item clicks read mailTips. When the adapter reports an empty list, or the
 * back button is pressed, the fragment pops itself.
 */
package com.tencent.wework.enterprise.mail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.zhengwu.wuhan.R;

import unnamed.MailAppUtil;
import unnamed.MailMessageListAdapter;

public class ReplyMailListFragment extends SuperFragment implements TopBarView.OnButtonClickedListener {

	private TopBarView mTopBarView;
	private SuperListView listView;
	private long conversationId;
	private MailMessageListAdapter adapter = null;
	private WwMail.NewMailTips mailTips;
	private WwMail.NewMailConversationInfo conversationInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated with no parent, so the layout's root params are not applied against a
		// container.
		mRootView = inflater.inflate(R.layout.reply_maillist_fragment_layout, null);
		mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
		listView = (SuperListView) mRootView.findViewById(R.id.mail_list);
		
		adapter = new MailMessageListAdapter(getContext(), conversationId, new MailMessageListAdapter.OnListChangedListener() {
			@Override
			public void onListChanged() {
				// An emptied list closes the screen; errors from popOrFinish are swallowed.
				if(adapter.getCount() <= 0) {
					try {
						popOrFinish();
					} catch (Throwable e) { }
				}
			}
		});

		listView.setAdapter(adapter);
		mTopBarView.setOnButtonClickedListener(this);
		// Button index 1 is the back button, matched in onTopBarViewButtonClicked.
		mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Header rows shift adapter positions; with one header, position 3 maps to item 2.
				int pos = position - listView.getHeaderViewsCount();
				WwMail.NewMailConversationInfo info = adapter.getMailItem(pos);
				if(info != null){
					WwMail.NewMailTips p = MailAppUtil.toNewMailTips(info);
					// Exactly one receiver address is set, which makes
					// ReadMailSimpleHeaderFragment decode the sender name with bytesToStringSafe
					// instead of the GBK path.
					p.recvAddrs = new byte[][]{mailTips.fromAddr};
								
					ReadMailFragment fragment = new ReadMailFragment();
					// The opened mail keeps the original tips' mailid rather than one from the
					// tapped item.
					fragment.setMailMessage(conversationId, p ,mailTips.mailid);
					fragment.setTabIndex(R.layout.fragment_container);
					addFragment(fragment, R.id.fragment_container);
				}
			}
			
			
		});
		
		return mRootView;
	}
	
	public void setMailMessage(long conversationId, WwMail.NewMailTips mailTips) {
		this.mailTips = mailTips;
		this.conversationId = conversationId;
		conversationInfo = MailAppUtil.toNewMailConversationInfo(mailTips);
		
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int buttonIndex) {
		if (buttonIndex == 1) {
			try {
				popOrFinish();
			} catch (Throwable e) {
			}
		}
	}

}
