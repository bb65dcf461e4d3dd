/*
 * Shows a personal card that the user sent. setPersonalCard titles the card with the card's corp
 * name and fills the first subtitle from the display name, falling back to the card's own name.
 * refreshInfoView rewrites that subtitle from the display name, shows or hides the job line and
 * sets the photo. setStatus shows a sending or failed badge, and a tap on the failed badge reaches
 * resendMessage through onClick.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils;
import unnamed.LayoutUtil;
import unnamed.AppContext;

public class MessageListOutgoingPersonalCardItemView extends MessageListPersonalCardBaseItemView {

    public MessageListOutgoingPersonalCardItemView(Context context) {
        super(context);
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_outgoing_personal_card_layout;
    }

    @Override
    public int getType() {
        return 46;
    }

    @Override
    public void setPersonalCard(WwRichmessage.PersonalCard personalCard) {
        super.setPersonalCard(personalCard);
        if (personalCard != null) {
            String corpName = StringUtils.bytesToStringSafe(personalCard.corpName);
            // The corp name fills the formatted title string.
            personTitleView.setText(AppContext.getString(R.string.friends_card_title_mame, corpName));
            TextView sub1 = (TextView) findViewById(R.id.person_sub_title1);
            // When mDisplayName is blank or null, the name stored in the card is used instead.
            sub1.setText(StringUtils.isBlankOrNull(mDisplayName) ? StringUtils.bytesToStringSafe(personalCard.name) : mDisplayName);
        }
    }

    @Override
    public void setStatus(int sendStatus) {
        super.setStatus(sendStatus);
        // Switches on the argument, while the file views switch on the status field set by
        // super.setStatus.
        switch (sendStatus) {
            case 1:
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
                // No listener while sending, so a tap in status 1 does not call
                // resendMessage.
                getStateView(true).setOnClickListener(null);
                break;
            case 3:
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                // Only the failed state gets a listener, so resending is reachable only from
                // status 3.
                getStateView(true).setOnClickListener(this);
                break;
            default:
                // Any other status hides the badge, fetched here with false instead of true.
                LayoutUtil.hide(getStateView(false));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.message_list_item_state_view:
                resendMessage();
                break;

            default:
                break;
        }
    }

    @Override
    protected void refreshInfoView() {
        ((TextView) findViewById(R.id.person_sub_title1)).setText(mDisplayName);

        // The question icon is hidden on every refresh, whatever the card holds.
        findViewById(R.id.qus_icon).setVisibility(View.GONE);
        // A blank or null job hides the second subtitle instead of leaving an empty line.
        if (!StringUtils.isBlankOrNull(job)) {
            findViewById(R.id.person_sub_title2).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.person_sub_title2)).setText(job);
        } else {
            findViewById(R.id.person_sub_title2).setVisibility(View.GONE);
        }
        ((PhotoImageView) findViewById(R.id.person_photo_image)).setContact(photoUrl);
    }

    @Override
    protected int getBackgroundResourceId() {
        // Grouped rows get the grouped outgoing background, and all other rows reuse the outgoing
        // file item background.
        return
                isGroupedItem() ? R.drawable.message_list_grouped_default_item_view_outgoing_background
                        : R.drawable.message_list_outgoing_file_item_background;
    }
}
