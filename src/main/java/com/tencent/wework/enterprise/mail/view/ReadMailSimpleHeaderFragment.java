/*
 * Builds the compact header of a read-mail screen: the sender's name, a tappable attachment count
 * and a control that opens the detail view. It starts from a new-mail tip passed to the factory
 * and restored from serialized arguments in onCreate. setMail or setMailTips can later supply new
 * data. Each setter, and onCreateView, calls refreshViews, which does nothing until the views
 * exist. A full mail takes precedence over the tip when the texts are filled. Detail and
 * attachment taps go to the host's listener, while a sender tap opens the sender's contact
 * directly.
 */
package com.tencent.wework.enterprise.mail.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.zhengwu.wuhan.R;

import unnamed.ContactEmail;
import unnamed.MailUtil;
import unnamed.StringUtils2;

public class ReadMailSimpleHeaderFragment extends Fragment {
    private static final String ARG_MAIL_INFO= "MAIL_INFO";
    private WwMail.NewMailTips mailTips = null;
	private WwMail.Mail mail = null;
    
    private TextView senderView = null;
    private TextView attachmentCountView = null;
    private View detailView = null;
    
    private View mRootView;
    private SimpleHeaderActionListener listener;
    
    public static ReadMailSimpleHeaderFragment newInstance(WwMail.NewMailTips mailTips) {
        ReadMailSimpleHeaderFragment fragment = new ReadMailSimpleHeaderFragment();
        if(mailTips != null) {
	        Bundle args = new Bundle();
	        // onCreate parses these bytes back into mailTips under the same key; a null tip sets
	        // no arguments.
	        args.putSerializable(ARG_MAIL_INFO, MessageNano.toByteArray(mailTips));
	        fragment.setArguments(args);
	        
	        fragment.mailTips = mailTips;
        }
        
        return fragment;
    }
    
    public void setMail(WwMail.Mail mail) {
    	this.mail = mail;
    	refreshViews();
	}
    
    public void setMailTips(WwMail.NewMailTips mailTips) {
    	this.mailTips = mailTips;
    	refreshViews();
	}
    
    /**
     * Guarded so that setters called before onCreateView only store the data. The count is shown
     * only for a mail with at least one normal attachment (2 shows "2"); zero attachments, or a
     * tip alone, hides it.
     */
    private void refreshViews() {
    	if(senderView != null && attachmentCountView != null) {
			String sender = "";
			String attCountStr = null;
			
			if(mail != null) {
				int attCount = MailUtil.countNormalAttachments(mail.attachList);
				sender = getSenderName();
				attCountStr = (attCount > 0) ? String.valueOf(attCount) : null;
			}else if(mailTips != null){
				
				// The tip's sender name is decoded with bytesToStringSafe when recvAddrs is
				// non-empty and with gbkBytesToString otherwise, then its quotes are stripped; the
				// sender click handler repeats this choice, so the two must stay in step.
				sender = MailUtil.stripQuotes((mailTips.recvAddrs != null && mailTips.recvAddrs.length > 0) ?
						StringUtils2.bytesToStringSafe(mailTips.senderName) : StringUtils2.gbkBytesToString(mailTips.senderName));
				
				
			}

			senderView.setText(sender);
			
			attachmentCountView.setVisibility(attCountStr != null ? View.VISIBLE : View.GONE);
            if(attCountStr != null)
            	attachmentCountView.setText(attCountStr);

		}
	}
    
    /**
     * Returns an empty string instead of null when the mail, its from address or the name is
     * missing.
     */
    private String getSenderName() {
    	if(mail != null && mail.from != null && mail.from.name != null) {
    		return StringUtils2.bytesToStringSafe(mail.from.name);
    	}
    	
    	return "";
    }
    
    private String getSenderAddress() {
    	if(mail != null && mail.from != null && mail.from.address != null) {
    		return StringUtils2.bytesToStringSafe(mail.from.address);
    	}
    	
    	return "";
    }
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() == null) {
			return;
		}
		
		// Only the tip key is read, since a mail given through setMail is never put in the
		// arguments; a parse error is swallowed and keeps any tip the factory set.
		byte[] buf2 = getArguments().getByteArray(ARG_MAIL_INFO);
		try{
			
			if(buf2 != null)
				mailTips = WwMail.NewMailTips.parseFrom(buf2);	
			
		}catch (Exception e) {
			
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.read_mail_simple_header_layout, container, false);
		mRootView = rootView;

		detailView = rootView.findViewById(R.id.item_show_detail);
		detailView.setOnClickListener(mClickListener);
		
		senderView = (TextView) rootView.findViewById(R.id.item_sender);
		senderView.setOnClickListener(mClickListener);

		attachmentCountView = (TextView) rootView.findViewById(R.id.item_attachment_count);
		attachmentCountView.setOnClickListener(mClickListener);
		
		refreshViews();
		
		return rootView;
	}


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
            // Views are matched by identity with the fields assigned in onCreateView.
            if (v == detailView) {
            	if (listener != null) 
            	listener.onDetailClicked();
			} else if(v == senderView){
				
				// The source here is chosen by whether a tip exists, while refreshViews checks for
				// a mail first; so when both are set, the contact opened comes from the tip but
				// the name shown comes from the mail.
				ContactEmail info = mailTips == null ?new ContactEmail(MailUtil.stripQuotes(getSenderName()), MailUtil.extractEmailAddress(getSenderAddress())):
					new ContactEmail(MailUtil.stripQuotes((mailTips.recvAddrs != null && mailTips.recvAddrs.length > 0) ?
							StringUtils2.bytesToStringSafe(mailTips.senderName) : StringUtils2.gbkBytesToString(mailTips.senderName)), MailUtil.extractEmailAddress(StringUtils2.bytesToStringSafe(mailTips.fromAddr)));
				MailUtil.openMailContact(mRootView.getContext(),info);
			} else if (v == attachmentCountView) {
				if(listener != null)
					listener.onAttachmentPanelClicked();
			} 
        }
    };
	
	public void setListener(SimpleHeaderActionListener listener) {
		this.listener = listener;
	}
    
	@Override
	public void onDetach() {
		super.onDetach();
	}
	
    /**
     * Implemented by the host to receive detail and attachment taps; sender taps are not routed
     * through it.
     */
    public static interface SimpleHeaderActionListener {
        void onDetailClicked();
        void onAttachmentPanelClicked();
        
    }
}
