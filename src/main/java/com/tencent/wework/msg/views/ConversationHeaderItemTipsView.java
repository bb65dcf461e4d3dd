/*
 * Tip row for a list header, made of an optional left icon, an optional right icon and an optional
 * message. Both shorter constructors delegate to the three-argument one, which inflates the layout
 * and binds the three views. Each setter hides its view on null and shows it otherwise.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class ConversationHeaderItemTipsView extends RelativeLayout {

	private ImageView leftIcon = null;
	private ImageView rightIcon = null;
	private TextView mTextView = null;
	
	private Context mContext = null;
	
	public ConversationHeaderItemTipsView(Context context) {
		this(context, null);
	}
	
	public ConversationHeaderItemTipsView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}
	
	public ConversationHeaderItemTipsView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		mContext = context;
		
		initView();
		
	}

	public void initView(){
		inflate(mContext, R.layout.conversation_header_item_tips_view_layout, ConversationHeaderItemTipsView.this);
		// Uses full width (-1 is match parent) and a fixed height from a dimension resource, with
		// AbsListView params, the type a list expects for its rows and headers.
		setLayoutParams(new AbsListView.LayoutParams(-1, AppUtils.getDimensionPixelSize2(R.dimen.login_pc_tips_item_height)));
		
		leftIcon = (ImageView)findViewById(R.id.left_img);
		rightIcon = (ImageView)findViewById(R.id.right_img);
		// The text view's id comes from a different R class than the icons' ids.
		mTextView = (TextView)findViewById(com.tencent.R.id.text);
		
	}
	
	public void setLeftIcon(Drawable drawable){
		if(drawable == null){
			leftIcon.setVisibility(View.GONE);
		}else{
			leftIcon.setVisibility(View.VISIBLE);
			leftIcon.setImageDrawable(drawable);
		}
	}
	
	public void setRightIco(Drawable drawable){
		if(drawable == null){
			rightIcon.setVisibility(View.GONE);
		}else{
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageDrawable(drawable);
		}
	}
	
	
	/**
	 * An empty string still shows the view; only null hides it.
	 */
	public void setTipMsg(String msg){
		if(msg == null){
			mTextView.setVisibility(View.GONE);
		}else{
			mTextView.setText(msg);
			mTextView.setVisibility(View.VISIBLE);
		}
	}
}
