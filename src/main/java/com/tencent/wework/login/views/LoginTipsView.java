/*
 * Builds a one-row login notice with a left icon, a message and an optional right icon, inflated
 * and bound in the constructor. updateLoginTips maps a protocol value to a device string and an
 * icon, then formats the message from login_pc_tips. The setter methods set or hide each child
 * directly and can override what updateLoginTips wrote.
 */
package com.tencent.wework.login.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.LogUtil;

public class LoginTipsView extends RelativeLayout {
    private ImageView leftImageView = null;
    private ImageView rightImageView = null;
    private TextView mTextView = null;
    private Context mContext = null;


    public LoginTipsView(Context context){
        this(context,null);
    }

    public LoginTipsView(Context context,AttributeSet attributeSet){
        // Every constructor ends in the three-argument one, so initView runs exactly once per
        // instance.
        this(context, attributeSet, -1)
        ;
    }

    public LoginTipsView(Context context,AttributeSet attributeSet,int defStyle){
        super(context, attributeSet, defStyle);
        mContext = context;

        initView();
    }


    public void initView(){
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.login_tips_view_layout, this);
        // Sets list-item params: full width, with a fixed height from login_pc_tips_item_height,
        // which fits the view for use as a row in a list.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize2(R.dimen.login_pc_tips_item_height));
        this.setLayoutParams(layoutParams);

        leftImageView = (ImageView)this.findViewById(R.id.left_img);
        rightImageView = (ImageView)this.findViewById(R.id.right_img);
        // This id comes from com.tencent.R, not the app's R class used for the two images.
        mTextView = (TextView)this.findViewById(com.tencent.R.id.text);
    }

    /**
     * isRightImgVisibile only controls the right image; the left image and the text are always set
     * for a known value.
     */
    public void updateLoginTips(int protocolValue,boolean isRightImgVisibile){
        String company = "";
        int imgResId = R.drawable.login_msg_pc;
        // Four values are accepted; 65537 and 65540 share the login_msg_pc icon but differ in the
        // device string.
        switch(protocolValue){
            case 65537: {
                company = AppUtils.getString(R.string.pc_company_wx);
                imgResId = R.drawable.login_msg_pc;
            }
            break;
            case 65538:{
                company = AppUtils.getString(R.string.mac_company_wx);
                imgResId = R.drawable.login_msg_mac;
            }
            break;
            case 131075:{
                company = AppUtils.getString(R.string.pad_company_wx);
                imgResId = R.drawable.login_msg_ipad;
            }
            break;
            case 65540: {
                company = AppUtils.getString(R.string.linux_company_wx);
                imgResId = R.drawable.login_msg_pc;
            }
            break;
            // For an unlisted value the code logs it, hides this whole view and returns before
            // touching the children, so their earlier contents remain.
            default:{
                LogUtil.error("LoginTipsView", "update login tips ",protocolValue);
                this.setVisibility(View.GONE);
            }
            return;
        }

        leftImageView.setImageResource(imgResId);
        // The chosen device string fills the format argument of login_pc_tips.
        mTextView.setText(AppUtils.getString(R.string.login_pc_tips,company));
        int visibility = isRightImgVisibile? View.VISIBLE:View.GONE;
        rightImageView.setVisibility(visibility);
    }

    /**
     * A null drawable hides the left icon; a non-null one shows it again.
     */
    public void setLeftIcon(Drawable drawable) {
        if (drawable == null) {
            leftImageView.setVisibility(View.GONE);
        } else {
            leftImageView.setVisibility(View.VISIBLE);
            leftImageView.setImageDrawable(drawable);
        }
    }

    public void setRightIco(Drawable drawable) {
        if (drawable == null) {
            rightImageView.setVisibility(View.GONE);
        } else {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Only null hides the text; an empty string keeps it visible but blank.
     */
    public void setTipMsg(String tip) {
        if (tip == null) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setText(tip);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

}
