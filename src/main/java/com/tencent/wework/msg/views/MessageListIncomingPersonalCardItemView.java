/*
 * Incoming personal card row. Binding a card fills the title from the corp name and the subtitle
 * from the display name. Refreshing the info view rewrites the subtitle and shows the job and
 * portrait. Besides the layouts and view type 45, it chooses a grouped or plain incoming
 * background.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.StringUtils2;

public class MessageListIncomingPersonalCardItemView extends MessageListPersonalCardBaseItemView {

    public MessageListIncomingPersonalCardItemView(Context context) {
        super(context);
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_personal_card_layout;
    }

    @Override
    public int getType() {
        return 45;
    }

    @Override
    protected boolean isIncoming() {
        return true;
    }

    /**
     * After the base binding, a non-null card formats the title with its corp name. The first
     * subtitle gets mDisplayName, or the card's own name when mDisplayName is blank. A null card
     * leaves the base class's result in place.
     */
    @Override
    public void setPersonalCard(WwRichmessage.PersonalCard personalCard) {
        super.setPersonalCard(personalCard);
        if (personalCard != null) {
            personTitleView.setText(AppUtils.getString(R.string.friends_card_title_mame, StringUtils2.bytesToStringSafe(personalCard.corpName)));
            TextView description = (TextView) findViewById(R.id.person_sub_title1);
            description.setText(StringUtils2.isBlankOrNull(mDisplayName) ? StringUtils2.bytesToStringSafe(personalCard.name) : mDisplayName);
        }
    }

    /**
     * Overwrites the first subtitle with mDisplayName even when it is blank. Always hides the
     * question icon, shows the second subtitle only for a non-blank job, and loads the portrait
     * from photoUrl.
     */
    @Override
    protected void refreshInfoView() {
        TextView description = (TextView) findViewById(R.id.person_sub_title1);
        description.setText(mDisplayName);

        findViewById(R.id.qus_icon).setVisibility(View.GONE);

        if (!StringUtils2.isBlankOrNull(job)) {
            findViewById(R.id.person_sub_title2).setVisibility(View.VISIBLE);
            TextView degree = (TextView) findViewById(R.id.person_sub_title2);
            degree.setText(job);
        } else {
            findViewById(R.id.person_sub_title2).setVisibility(View.GONE);
        }

        PhotoImageView portraitView = (PhotoImageView) findViewById(R.id.person_photo_image);
        portraitView.setContact(photoUrl);
    }

    /**
     * Grouped rows get the grouped incoming background; all others get the incoming file
     * background.
     */
    @Override
    protected int getBackgroundResourceId() {
        if (isGroupedItem()) {
            return R.drawable.message_list_grouped_default_item_view_incoming_background;
        }

        return R.drawable.message_incoming_file_background;
    }
}
