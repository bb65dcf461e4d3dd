/*
 * Renders one mail conversation as a list row: sender, a single-line abstract, the time, an
 * attachment marker and a reply marker. The constructors inflate the row layout into this
 * FrameLayout and then look up the child views, so initLayout must run before initView.
 * setItemData(info) formats the conversation fields and delegates to the string overload, which
 * sets the texts and the visibilities.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.StringUtils2;
import unnamed.TimeFormatUtil;

public class ReadMailListItemView extends FrameLayout{
	
	private String TAG = "MailMessageListItemView";
	
	private Context mContext = null;
	
	private View replyImage;
	protected int roundCornerRadius = AppUtils.getDimensionPixelSize2(R.dimen.message_item_image_round_corner_radius);

	private View mRoot = null;
	private TextView timeView = null;
	private EmojiconTextView senderView = null;	
	private EmojiconTextView contentView = null;	
	private View attachmentView = null;
	
	private WwMail.NewMailConversationInfo conversationInfo;			
	
	public ReadMailListItemView(Context context) {
		this(context,null);		
	}
	
	public ReadMailListItemView(Context context, AttributeSet attrs){
		this(context, attrs, -1);
	}

	public ReadMailListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mContext = context;
		initLayout(LayoutInflater.from(mContext));
		initView();
	}
	
	public void initView() {				
		
		timeView = (TextView)findViewById(R.id.item_time);
		senderView = (EmojiconTextView)findViewById(R.id.item_sender);
		contentView = (EmojiconTextView)findViewById(R.id.item_content);
		// Keeps the abstract to one line; the line breaks stripped in setItemData serve the same
		// purpose.
		contentView.setLines(1);
		
		replyImage = findViewById(R.id.mail_message_list_photo_image);		
		
		mRoot = findViewById(R.id.mail_message);		
		attachmentView = findViewById(R.id.mail_message_list_att);
		
	}

	public View initLayout(LayoutInflater inflater) {
		inflater.inflate(R.layout.read_mail_list_item_view_layout, this);
		
		// AbsListView params let the row sit in a list at full width with height taken from its
		// content.
		setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// Always returns null; the inflated views are attached to this view itself.
		return null;
	}
	
	public void setItemData(WwMail.NewMailConversationInfo info){
		
		conversationInfo = info;
		
		String sendNameStr = info.senderName;
		// dateTime is in seconds, so 60 becomes 60000 ms before formatting.
		String timeStr = TimeFormatUtil.formatTimeOrDate(info.dateTime*1000L,true,false);
		
		String contentStr = info.abstract_;
		
		int attachCount = info.attachmentCount;
		
		setItemData(sendNameStr, timeStr, contentStr, attachCount);
	}
	
	public void setItemData(final String sendNameStr,final String timeStr,final String contentStr, int attachCount) {
		senderView.setText(sendNameStr);
		
		// An empty or null abstract shows the no-abstract string. Otherwise CR and LF are removed,
		// so "a\r\nb" becomes "ab".
		String cc = (TextUtils.isEmpty(contentStr))?AppUtils.getString(R.string.mail_no_abstract):contentStr.replace("\n","").replace("\r","");
		contentView.setText(cc);
		
		// 时间
		
		if(StringUtils2.isBlankOrNull(timeStr)){
			timeView.setVisibility(View.GONE);
		}else{
			timeView.setVisibility(View.VISIBLE);
		}
		
		//附件
		if(attachCount > 0){
			attachmentView.setVisibility(View.VISIBLE);
		}else{
			attachmentView.setVisibility(View.GONE);
		}
		
		timeView.setText(timeStr);			
	}
	
	/**
	 * true shows the reply marker and false removes it from the layout with GONE.
	 */
	public void setReplyVisible(boolean _show){
		int showFlag = _show?View.VISIBLE:View.GONE;
		replyImage.setVisibility(showFlag);
	}
	
}
