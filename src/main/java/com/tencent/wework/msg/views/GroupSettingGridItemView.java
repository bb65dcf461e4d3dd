/*
 * Renders one cell of a group-settings member grid, which is either a member (avatar and name) or
 * an add or remove control. The constructor inflates the cell layout into this view and caches its
 * children, and every setter then works on those cached children. setAddMemberItem and
 * setDelMemberItem show the icon frame, hide the avatar and delete badge, and record type 1 or 2.
 * setMemberAvatar shows the avatar and hides the icon frame. Clicks are split between the delete
 * badge and the whole cell, and each falls back to a toast listener when given null.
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
import unnamed.ConversationEngine2;
import unnamed.ToastUtil;

public class GroupSettingGridItemView extends RelativeLayout {
    private PhotoImageView memberAvatarView;
    private TextView memberNameView;
    private ImageView deleteImageView;
    private ImageView addOrDeleteImageView;
    private FrameLayout itemFrame;
    /**
     * Caller-assigned ID, only stored and returned by the accessors; nothing in this view reads
     * it.
     */
    private long memberID;
    /**
     * 0 until setAddMemberItem (1), setDelMemberItem (2) or setType changes it; setMemberAvatar
     * and setMemberName leave it as it is.
     */
    private int mType = 0;
    
    public GroupSettingGridItemView(Context context) {
        this(context, null);
    }

    public GroupSettingGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this RelativeLayout,
        // which the findViewById calls below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.group_setting_grid_item_view, this, true);

        memberAvatarView = (PhotoImageView)findViewById(R.id.group_member_avatar);
        memberNameView = (TextView)findViewById(R.id.group_member_name);
        deleteImageView = (ImageView)findViewById(R.id.member_delete_image);
        addOrDeleteImageView = (ImageView)findViewById(R.id.member_add_or_del);
        itemFrame = (FrameLayout)findViewById(R.id.item_frame);
    }
    
    public void setMemberID(long memberID) {
        this.memberID = memberID;
    }
    
    public long getMemberID() {
        return memberID;
    }
    
    @Override
    public void setTag(Object tag) {
        deleteImageView.setTag(tag);
    }
    
    public int getType() {
        return mType;
    }
    
    public void setType(int type) {
        mType = type;
    }
    
    public void setAddMemberItem() {
        addOrDeleteImageView.setImageDrawable(AppUtils.getDrawable(R.drawable.group_setting_member_add));
        addOrDeleteImageView.setVisibility(View.VISIBLE);
        itemFrame.setVisibility(View.VISIBLE);
        memberNameView.setText(" ");
        mType = 1;
        
        memberAvatarView.setVisibility(View.GONE);
        deleteImageView.setVisibility(View.GONE);
    }
    
    public void setDelMemberItem() {
        addOrDeleteImageView.setImageDrawable(AppUtils.getDrawable(R.drawable.group_setting_member_del));
        addOrDeleteImageView.setVisibility(View.VISIBLE);
        itemFrame.setVisibility(View.VISIBLE);
        memberNameView.setText(" ");
        mType = 2;
        
        memberAvatarView.setVisibility(View.GONE);
        deleteImageView.setVisibility(View.GONE);
    }
    
    public void setMemberAvatar(String avatar) {
        addOrDeleteImageView.setVisibility(View.GONE);
        itemFrame.setVisibility(View.GONE);
        memberAvatarView.setVisibility(View.VISIBLE);
        // A null avatar still switches the cell to avatar mode, but the image and padding already
        // in place are kept.
        if (null != avatar){
            memberAvatarView.setPadding(0, 0, 0, 0);
            memberAvatarView.setContact(avatar);
        }
    }
    
    public void setMemberName(String name) {
        // A null name leaves the current text unchanged.
        if (null != name) {
            try {
                // The instance call's result is discarded, and truncateString is called statically
                // with a limit of 7. If it throws UnsupportedEncodingException, the untruncated
                // name is shown.
                ConversationEngine2.getInstance();
                name = ConversationEngine2.truncateString(name, 7);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            memberNameView.setText(name);
        }
    }
    
    public String getMemberName(){
        return (String)memberNameView.getText();
    }
    
    public void setDeleteButtonListener(OnClickListener listener) {
        // With null, a fallback listener shows a toast of "delete" plus the tag that setTag routed
        // to the badge.
        if (null == listener) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof ImageView) {
                        ToastUtil.showToast("delete" + v.getTag(), 1);
                    }
                    else {
                        ToastUtil.showToast("rootView", 1);
                    }
                }
            };
        }
        // Only the delete badge gets this listener; clicks on the rest of the cell go to the
        // listener from setItemViewListener.
        deleteImageView.setOnClickListener(listener);
    }
    
    public void setItemViewListener(OnClickListener listener) {
        // With null, a fallback toast listener is used. It goes on the whole cell and is separate
        // from the delete badge's listener.
        if (null == listener) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToast("rootView", 1);
                }
            };
        }
        this.setOnClickListener(listener);
    }
}
