/*
 * Concrete invite-member card whose view type is 20. After the card base fills the view, it hides
 * the title and description, sets the picture container's height again with the same half-width
 * formula through ViewUtil, and reloads the picture with a flag that depends on whether the corp
 * is a demo corp.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.EnterpriseManager;
import unnamed.ViewUtil;

public class MessageListAppAdminInviteMemberItemView extends MessageListAppAdminCardItemView {
    public MessageListAppAdminInviteMemberItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public void setAppAdminContent(TeamCommon.ApplicationRecord paramApplicationRecord, CharSequence title, String logoid, boolean paramBoolean, CharSequence description, CharSequence paramCharSequence4, String paramString2, CharSequence buttonText, String paramString3) {
        super.setAppAdminContent(paramApplicationRecord, title, logoid, paramBoolean, description, paramCharSequence4, paramString2, buttonText, paramString3);
        getButton().setText(buttonText);
        // Nothing in this class makes the title or description visible again, so they stay hidden
        // on every bind.
        getTitleTextView().setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams) getPictureImageViewContainer().getLayoutParams();
        int i = localMarginLayoutParams.leftMargin;
        int j = localMarginLayoutParams.rightMargin;
        int k = AppUtils.getDimensionPixelSize2(R.dimen.message_list_card_item_horizontal_margin);
        int m = AppUtils.getScreenWidth();
        // Uses the same formula as the card base, for example (1080-30-30-48)/2 = 486, but applies
        // it through ViewUtil.
        ViewUtil.setLayoutHeight(getPictureImageViewContainer(), (m - i - j - k * 2) / 2);
        // Unlike the card base, the third argument is false for the special (demo) corp.
        getPictureImageView().setContact(logoid, R.drawable.rtx_logo_gray, !EnterpriseManager.isDemoCorp());
        getDescriptionTextView().setVisibility(View.GONE);
    }

}
