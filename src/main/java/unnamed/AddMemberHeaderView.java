/*
 * Shows who asked to add members: the sponsor's photo and name, a line with the number of invited
 * members, and an optional quoted reason. refreshView reads the request message bound through
 * bind, resolves the sponsor from the contact cache and fills these views. A tap on the photo
 * opens the sponsor's contact details, using the user saved during that refresh.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

class AddMemberHeaderView extends BaseLinearLayout implements View.OnClickListener {
    private PhotoImageView sponsorPhotoView;
    private TextView sponsorTitleView;
    private TextView inviteInfoView;
    private TextView inviteInfo2View;

    private AddMemberItem item;

    private User mUser;

    public AddMemberHeaderView(Context context) {
        super(context);
    }

    public void bind(AddMemberItem item) {
        this.item = item;

        this.refreshView();
    }

    @Override
    public void refreshView() {
        super.refreshView();

        // Nothing is drawn until bind has supplied an item, and only RoomCreatorConfirmItem
        // messages are drawn.
        if (item != null) {
            MessageItem2 messageItem = MessageManager.getInstance().getMessageItem(this.item.param.messageId);
            if (messageItem instanceof RoomCreatorConfirmItem) {
                RoomCreatorConfirmItem item = (RoomCreatorConfirmItem) AppUtils.cast(messageItem);
                long[] memberVids = item.getNewMembers();
                long sponsorVid = item.getFromVid();

                ContactModels.ContactItem2 sponsorContact = ConversationEngine.getInstance().getContactCacheEntryById(sponsorVid);
                // Appends the sponsor vid after the new members. For example, members {11, 12} and
                // sponsor 9 give {11, 12, 9}.
                long[] allVids = Longs.concat(memberVids, new long[]{sponsorVid});

                List<User> allMemberUsers = new ArrayList<>();
                for (long vid : allVids) {
                    ContactModels.ContactItem2 contactItem = ConversationEngine.getInstance().getContactCacheEntryById(vid);
                    if (contactItem != null && contactItem.getUser() != null) {
                        allMemberUsers.add(contactItem.getUser());
                    }
                }

                // Every field, including mUser, is set only when the sponsor is cached. Otherwise
                // the views keep their previous contents.
                if (sponsorContact != null) {
                    mUser = sponsorContact.getUser();
                    this.sponsorPhotoView.setContact(sponsorContact.getPhotoUrl());

                    this.sponsorTitleView.setText(sponsorContact.getDisplayName(this.item.param.messageId.getConversationID(), false));

                    // The count comes from the new-member vids, not from how many of them
                    // resolved, so uncached members still count.
                    this.inviteInfoView.setText(AppUtils.getString(R.string.add_member_confirm_info, AppUtils.getLongArrayLength(item.getNewMembers())));

                    CharSequence reason = item.getReason();
                    // The second info line is shown only for a non-empty reason. Its quoted text
                    // is set only when setVisible reports true.
                    if (ViewUtil.setVisible(this.inviteInfo2View, !TextUtils.isEmpty(reason))) {
                        this.inviteInfo2View.setText(AppUtils.getString(R.string.common_quote_format, reason));
                    }
                }
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.add_member_confirm_detail_header_layout, this);
    }

    @Override
    public void bindView() {
        super.bindView();

        this.sponsorPhotoView = (PhotoImageView) findViewById(R.id.add_member_confirm_sponsor_image_view);
        this.sponsorTitleView = (TextView) findViewById(R.id.add_member_confirm_sponsor_title_view);
        this.inviteInfoView = (TextView) findViewById(R.id.add_member_confirm_invite_info_view);
        this.inviteInfo2View = (TextView) findViewById(R.id.add_member_confirm_invite_info2_view);
    }

    @Override
    public void initView() {
        super.initView();

        this.setOrientation(LinearLayout.VERTICAL);
        this.sponsorPhotoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_member_confirm_sponsor_image_view:
                // mUser is whatever the last refresh resolved for the sponsor, and stays unset if
                // the sponsor was never cached.
                UserManager.openContactDetail(this.getContext(), mUser);
                break;
            default:
                break;
        }
    }
}
