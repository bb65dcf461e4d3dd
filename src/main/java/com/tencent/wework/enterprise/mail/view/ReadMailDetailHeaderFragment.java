/*
 * Builds the expanded header of a read-mail screen from either a full mail or a new-mail tip,
 * showing the sender, recipients, cc, time and attachment count. A factory method keeps the chosen
 * message in a field and also stores it as protobuf bytes in the arguments, and onCreate parses
 * those bytes back. onCreateView fills the contact rows and ends by calling updateMail, which
 * fills the time and attachment rows. Wherever both a mail and a tip are set, the mail is used.
 * Taps on the hide control and the attachment panel go to the host's listener, and taps on a
 * contact open that contact.
 */
package com.tencent.wework.enterprise.mail.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ContactEmail;
import unnamed.MailUtil;
import unnamed.StringUtils2;

public class ReadMailDetailHeaderFragment extends Fragment {
	/**
	 * Either field may be null; onCreateView and updateMail read mail first and fall back to
	 * mailTips.
	 */
	private WwMail.Mail mail = null;
	private WwMail.NewMailTips mailTips = null;
	private View mRootView;
	private HeaderActionListener listener;
	
	public interface HeaderActionListener {
		void onHideClicked();
		void onAttachmentPanelClicked();
	}
	
    public static ReadMailDetailHeaderFragment newInstance(WwMail.Mail mail) {
    	ReadMailDetailHeaderFragment frag = new ReadMailDetailHeaderFragment();
        if(mail != null) {
			Bundle args = new Bundle();
			// The bytes are read back in onCreate with getByteArray under the same key, so the key
			// strings must match; a null mail sets no arguments, so onCreate returns early.
			args.putSerializable("MAIL", MessageNano.toByteArray(mail));
			frag.setArguments(args);	
			
			// Set directly so the data is there before onCreate, which then replaces it with a
			// copy parsed from the bytes.
			frag.mail = mail;
        }
        
        return frag;
    }
    
	public static ReadMailDetailHeaderFragment newInstanceFromTips(WwMail.NewMailTips mailTips) {
		ReadMailDetailHeaderFragment frag = new ReadMailDetailHeaderFragment();
		
		if(mailTips != null) {
			Bundle args = new Bundle();
			args.putSerializable("MAIL_MESSAGE", MessageNano.toByteArray(mailTips));
			frag.setArguments(args);	
			
			frag.mailTips = mailTips;			
		}
		 
		return frag;
	}
	
	public void setListener(HeaderActionListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Shared by the sender, receiver and cc views; it turns the tapped address's byte fields into
	 * strings and depends on mRootView, which onCreateView sets.
	 */
	private MailContactView.OnContactClickListener contactListener = new MailContactView.OnContactClickListener() {
		@Override
		public void onContactClick(WwMail.MailAddress addr) {
			
			if(addr != null){
				ContactEmail info = new ContactEmail(StringUtils2.bytesToStringSafe(addr.name), StringUtils2.bytesToStringSafe(addr.address)); 
				MailUtil.openMailContact(mRootView.getContext(), info);
			}			
			
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getArguments() == null) {
			return;
		}
	
		// Both keys are read because either factory may have built the fragment; a parse error is
		// swallowed and leaves the field as it was.
		byte[] buf = getArguments().getByteArray("MAIL");
		byte[] buf2 = getArguments().getByteArray("MAIL_MESSAGE");
		try{
			if(buf != null)
				mail = WwMail.Mail.parseFrom(buf);	
			if(buf2 != null)
				mailTips = WwMail.NewMailTips.parseFrom(buf2);		
		}catch (Exception e) {
			
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.read_mail_detail_header_fragment_layout, container,
				false);
		mRootView = rootView;
		
        rootView.findViewById(R.id.item_hide).setOnClickListener(mClickListener);
        rootView.findViewById(R.id.attachment_panel).setOnClickListener(mClickListener);
        
		// Starts as an empty address so the sender row gets one entry even when there is neither a
		// mail nor a tip.
		WwMail.MailAddress sender = new WwMail.MailAddress();
		if(mail != null)
			sender = mail.from;
		else if(mailTips != null){
			// Tip fields are plain strings, so the name is the sender name with quotes stripped
			// and the address is pulled out of the from string.
			sender.name = MailUtil.stripQuotes(StringUtils2.bytesToStringSafe(mailTips.senderName)).getBytes();
			sender.address = MailUtil.extractEmailAddress(StringUtils2.bytesToStringSafe(mailTips.fromAddr)).getBytes();			
		}
		
		MailContactView senderTextView = (MailContactView) rootView
				.findViewById(R.id.item_sender);
		WwMail.MailAddress[] senderArr = { sender };						
		senderTextView.setContacts(senderArr);
		senderTextView.setListener(contactListener);
		
		MailContactView receiverTextView = (MailContactView) rootView
				.findViewById(R.id.item_receiver);
		
		List<WwMail.MailAddress> receivers = new ArrayList<WwMail.MailAddress>();
		if(mail != null){
			if (mail.toList != null && mail.toList.length > 0) {
				for (WwMail.MailAddress addr : mail.toList) {
					receivers.add(addr);
				}
			}
		}else if(mailTips != null){
			if(mailTips.toAddr != null && mailTips.toAddr.length > 0){
				WwMail.MailAddress addr = new WwMail.MailAddress();
				// The single toAddr string feeds both fields: the name is the whole string with
				// quotes stripped, and the address is what extractEmailAddress takes from it.
				addr.name = MailUtil.stripQuotes(StringUtils2.bytesToStringSafe(mailTips.toAddr)).getBytes();
				addr.address = MailUtil.extractEmailAddress(StringUtils2.bytesToStringSafe(mailTips.toAddr)).getBytes();
				receivers.add(addr);
			}
		}

		// receivers is never null here, so this is only a non-empty check; when it is false, the
		// prefix and the view are hidden together and no contacts are set.
		boolean hasTo = (receivers != null && receivers.size() > 0);

		View receiverPrefix = rootView.findViewById(R.id.item_receiver_prefix);
		receiverPrefix.setVisibility(hasTo ? View.VISIBLE : View.GONE);
		
		receiverTextView.setVisibility(hasTo ? View.VISIBLE : View.GONE);
		receiverTextView.setListener(contactListener);
		if (hasTo) {
			WwMail.MailAddress[] receiverArr = receivers
					.toArray(new WwMail.MailAddress[receivers.size()]);
			receiverTextView.setContacts(receiverArr);
		}
		
		MailContactView mailAddressView = (MailContactView)rootView.findViewById(R.id.item_cc);		
		List<WwMail.MailAddress> ccAddrs = new ArrayList<WwMail.MailAddress>();
		if(mail != null){
			if(mail.ccList != null && mail.ccList.length > 0){
				for(WwMail.MailAddress addr :mail.ccList){
					ccAddrs.add(addr);
				}
			}
		}else if(mailTips != null){
			if(mailTips.ccAddrs != null && mailTips.ccAddrs.length > 0){
				// Each raw cc string becomes its own address, split into name and address the same
				// way as the tip recipient.
				for(int i=0;i < mailTips.ccAddrs.length;i++){
					WwMail.MailAddress addrItem = new WwMail.MailAddress();
					addrItem.name = MailUtil.stripQuotes(StringUtils2.bytesToStringSafe(mailTips.ccAddrs[i])).getBytes();
					addrItem.address = MailUtil.extractEmailAddress(StringUtils2.bytesToStringSafe(mailTips.ccAddrs[i])).getBytes();
					ccAddrs.add(addrItem);
					
				}
			}
		}
			
		boolean hasCc = (ccAddrs != null && ccAddrs.size() > 0);

		View ccPrefix = rootView.findViewById(R.id.item_cc_prefix);
		ccPrefix.setVisibility(hasCc ? View.VISIBLE : View.GONE);
		
		mailAddressView.setVisibility(hasCc ? View.VISIBLE : View.GONE);
		mailAddressView.setListener(contactListener);
		// When there are no cc addresses, the cc prefix and the cc view are hidden together.
		if (hasCc) {
			WwMail.MailAddress[] ccArr = ccAddrs
					.toArray(new WwMail.MailAddress[ccAddrs.size()]);
			mailAddressView.setContacts(ccArr);
		}

		// Re-assigns the same mail field, so with no mail the time falls back to the tip's receive
		// time.
		updateMail(mail);
		
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Returns the cached view or builds it by calling onCreateView directly, so later calls get
	 * the same view instance.
	 */
	public View getRootView(LayoutInflater inflater, ViewGroup container) {
		if (mRootView != null) 
			return mRootView;
		else {
			mRootView = onCreateView(inflater, container, null);
			return mRootView;
		}
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch is by view id; with no listener set, the tap is ignored.
            if (v.getId() == R.id.item_hide) {
            	if (listener != null) 
            		listener.onHideClicked();
			} else if (v.getId() == R.id.attachment_panel) {
				if (listener != null)
					listener.onAttachmentPanelClicked();
			} 
        }
    };
	
	public void updateMail(WwMail.Mail mail){
		this.mail = mail;
		
		// The time is taken from the mail's date, else the tip's recvTime, else zero, and is
		// treated as seconds: 1000 becomes 1,000,000 ms for DateFormat.
		long time = mail != null ?  mail.date : (mailTips != null ? mailTips.recvTime : 0);
		
		// Before onCreateView only the field is stored; onCreateView calls this method again once
		// the views exist.
		if(mRootView != null){
			TextView textView = (TextView) mRootView.findViewById(R.id.item_time);
			String timeStr = DateFormat.format(AppUtils.getString(R.string.full_time_format), time*1000L).toString();
			textView.setText(timeStr);
			
			if(mail != null){
				// The attachment rows are updated only when a mail is present, so a header built
				// from a tip alone keeps the layout's default visibility.
				int fileCount = MailUtil.countNormalAttachments(mail.attachList);
				// 附件
				View attachPanel = mRootView.findViewById(R.id.attachment_panel);		
				attachPanel.setVisibility(fileCount > 0 ? View.VISIBLE : View.GONE);
				
				View attachPrefix = mRootView.findViewById(R.id.item_attachment_prefix);
				attachPrefix.setVisibility(fileCount > 0 ? View.VISIBLE : View.GONE);
				
				TextView attachText = (TextView) mRootView.findViewById(R.id.item_attachment);
				StringBuilder countStr = new StringBuilder(AppUtils.getString(R.string.blank_space)).append(fileCount);
				
				// The text is set only for one or more attachments; for example, 3 gives the
				// blank-space string followed by "3". At zero the panel is hidden and the old text
				// is left in place.
				if (fileCount >= 1) {		
					attachText.setText(countStr);
				}
			}
		}
	}
	
	
}
