/*
 * Grid cell for a member list with three modes: a member with avatar and name, an add item, and a
 * delete item. The constructor inflates and binds every child view. setAddMemberItem and
 * setDelMemberItem switch to an icon-only cell and record the mode in mType, and setMemberAvatar
 * shows the avatar again. The caller sets the member id, the delete button's tag and the click
 * listeners separately.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import java.io.UnsupportedEncodingException;

import unnamed.AppUtils;
import unnamed.ToastUtil;
import unnamed.WeworkStringUtil;

public class CommonMemberGridItemView extends RelativeLayout {
	private PhotoImageView avatarView = null;
	private TextView nameView = null;
	private FrameLayout itemFrame = null;
	private ImageView deleteImage = null;
	private ImageView addOrDelImage = null;
	private long memberId = 0;
	// 0: normal member, 1: add item, 2: delete item
	private int mType = 0;
	public CommonMemberGridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(getContext()).inflate(R.layout.common_member_grid_item_view, this, true);
		
		this.avatarView = (PhotoImageView) this.findViewById(R.id.common_member_avatar);
		this.nameView = (TextView) this.findViewById(R.id.common_member_name);
		this.deleteImage = (ImageView) this.findViewById(R.id.member_delete_image);
		this.addOrDelImage = (ImageView) this.findViewById(R.id.member_add_or_del);
		this.itemFrame = (FrameLayout) this.findViewById(R.id.item_frame);
	}
	
	public CommonMemberGridItemView(Context context){
		this(context, null);
	}
	
	public void setMemberID(long id){
		memberId = id;
	}
	
	public long getMemberID(){
		return memberId;
	}
	
	/**
	 * Overridden so that the tag goes to the delete button, not to this cell; the default delete
	 * listener shows that tag in its toast.
	 */
	@Override
	public void setTag(Object object){
		deleteImage.setTag(object);
	}
	
	public int getType(){
		return mType;
	}
	
	/**
	 * Changes only the recorded mode, not which views are visible.
	 */
	public void setType(int type){
		mType = type;
	}
	
	public void setAddMemberItem(){
		addOrDelImage.setImageDrawable(AppUtils.getDrawable(R.drawable.group_setting_member_add));
		addOrDelImage.setVisibility(View.VISIBLE);
		itemFrame.setVisibility(View.VISIBLE);
		nameView.setText(" ");
		mType = 1;
		avatarView.setVisibility(View.GONE);
		deleteImage.setVisibility(View.GONE);
	}
	
	public void setDelMemberItem(){
		addOrDelImage.setImageDrawable(AppUtils.getDrawable(R.drawable.group_setting_member_del));
		addOrDelImage.setVisibility(View.VISIBLE);
		itemFrame.setVisibility(View.VISIBLE);
		nameView.setText(" ");
		mType = 2;
		avatarView.setVisibility(View.GONE);
		deleteImage.setVisibility(View.GONE);
	}
	

	/**
	 * Hides the add/delete icon and its frame but leaves mType as it was. A null url keeps the
	 * current avatar image and padding.
	 */
	public void setMemberAvatar(String url){
		addOrDelImage.setVisibility(View.GONE);
		itemFrame.setVisibility(View.GONE);
		avatarView.setVisibility(View.VISIBLE);
		if(url != null){
			avatarView.setPadding(0, 0, 0, 0);
			avatarView.setContact(url);
		}
	}
	public void setMemberName(String name){
		if(name != null){
			try {
				// Shortens the name to a GBK length of 7. If that encoding is unsupported, the
				// full name is shown.
				name = WeworkStringUtil.truncateByGbkLength(name, 7);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			nameView.setText(name);
		}
	}
	
	public String getMemberName(){
		return (String)nameView.getText();
	}
	
	public void setDeleteButtonListener(View.OnClickListener listener){
		// For null, a placeholder listener is installed that toasts "delete" plus the button's tag
		// set through setTag, so a tag of 42 gives "delete42".
		if(listener == null){
			listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(v instanceof ImageView){
						ImageView image = (ImageView)v;
						ToastUtil.showToast("delete"+image.getTag(), 1);
					}else{
						ToastUtil.showToast("rootView", 1);
					}
				}
			};
		}
		this.deleteImage.setOnClickListener(listener);
	}
	
	public void setItemViewListener(View.OnClickListener listener){
		// For null, a placeholder is installed that toasts "rootView". The listener goes on the
		// whole cell.
		if(listener == null){
			listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ToastUtil.showToast("rootView", 1);
				}
			};
		}
		this.setOnClickListener(listener);
	}
}
