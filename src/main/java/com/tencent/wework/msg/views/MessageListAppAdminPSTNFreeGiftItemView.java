/*
 * Shows an app-admin record as a card by running the parent card binding first and then
 * overwriting the title, picture and description. The picture loads from photoUrl with a gray logo
 * placeholder. The description shows the subject when it is non-empty and the status text
 * otherwise, and getType reports 27.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.zhengwu.wuhan.R;

public class MessageListAppAdminPSTNFreeGiftItemView extends MessageListAppAdminCardItemView{

    public MessageListAppAdminPSTNFreeGiftItemView(Context context) {
        super(context);
    }

    @Override
    public void setAppAdminContent(TeamCommon.ApplicationRecord ar, CharSequence title, String photoUrl, boolean readStatus, CharSequence status, CharSequence subject, String statusColorString, CharSequence description, String titleColorString) {
        super.setAppAdminContent(ar, title, photoUrl, readStatus, status, subject, statusColorString, description, titleColorString);

        getTitleTextView().setText(title);

        getPictureImageView().setContact(photoUrl, R.drawable.rtx_logo_gray, true);
        getDescriptionTextView().setText(!TextUtils.isEmpty(subject) ? subject : status);
    }

    @Override
    public int getType() {
        return 27;
    }
}
