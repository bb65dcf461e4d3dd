/*
 * Shows who is in a conversation. In single mode it shows one member's avatar, name and an
 * optional corp-name suffix. In multi mode it shows a grid of up to six members with the total
 * count. updateData reads the member mode, the member list and the user map from the
 * ConversationEngine2 singleton, builds a new adapter and keeps the first six members found in the
 * map. updateView then chooses the single, multi or hidden layout from that mode, so updateData
 * must run before updateView. The first member also supplies displayName and singleUser, which the
 * single view and getSingleUser expose.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.User;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ContactManager;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.EnterpriseManager;
import unnamed.MemberGridAdapter;
import unnamed.IdRangeChecker;
import unnamed.Logger;
import unnamed.StringUtils2;
import unnamed.UserInfo;

public class ConversationMemberInfoView extends RelativeLayout {
    private Context mContext;
    private View topDivider = null;
    private RelativeLayout multiConvFrame = null;
    private RelativeLayout singleConvFrame = null;
    private GroupSettingGridView gridView = null;
    private ImageView apostropheView = null;
    private View bottomDivider = null;
    private TextView memberCountView = null;
    private PhotoImageView singleAvatarView = null;
    private TextView singleNameView = null;
    private TextView singleNameSuffixView = null;
    private MemberGridAdapter memberAdapter;
    private ConversationEngine2 conversationManager = null;
    private List<ConversationMember> displayMembers;
    /**
     * Total member count, including members missing from the user map and those past the first
     * six.
     */
    private int mCount;
    /**
     * True when there are more than six members, which is more than the grid shows.
     */
    private boolean hasMoreMembers = false;
    private User singleUser;
    /**
     * Value 0 selects the single-member layout and 1 the grid; any other value hides both frames.
     */
    private int memberMode;
    /**
     * Name of the first member, chosen in updateData.
     */
    private String displayName;

    public ConversationMemberInfoView(Context context) {
        this(context, null);
    }

    public ConversationMemberInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.conversation_member_info_layout, this, true);
        bindView();
    }

    private void bindView() {
        this.topDivider = findViewById(R.id.item_divider_top);
        this.multiConvFrame = (RelativeLayout) findViewById(R.id.mulit_conv_info_frame);
        this.memberCountView = (TextView) findViewById(R.id.member_info_count);
        this.gridView = (GroupSettingGridView) findViewById(R.id.grid_view);
        this.gridView.setTouchBlocked(true);
        this.apostropheView = (ImageView) findViewById(R.id.apostrophe_view);
        this.singleConvFrame = (RelativeLayout) findViewById(R.id.single_conv_info_frame);
        this.singleAvatarView = (PhotoImageView) findViewById(R.id.single_conv_avatar);
        this.singleNameView = (TextView) findViewById(R.id.single_conv_name);
        this.singleNameSuffixView = (TextView) findViewById(R.id.single_conv_name_suffix);
        this.bottomDivider = findViewById(R.id.item_divider_bottom);
    }

    public void updateData() {
        // A new adapter is built on each call, so the grid is given a fresh one the next time
        // updateView runs.
        this.conversationManager = ConversationEngine2.getInstance();
        this.memberAdapter = new MemberGridAdapter(this.mContext);
        this.memberMode = this.conversationManager.getMemberMode();
        List<ConversationMember> tempMembers = ConversationEngine2.getInstance().getMemberList();
        // With no member list, or no user map, the previous displayMembers, mCount and displayName
        // are kept. hasMoreMembers is set before the user map is checked, so it changes even then.
        if (tempMembers != null) {
            this.hasMoreMembers = tempMembers.size() > 6;
            HashMap<Long, User> users = ConversationEngine2.getInstance().getUserMap();
            if (users != null) {
                List<ConversationMember> tempDisplayMembers = new ArrayList<>(6);
                // Scans at most the first six positions and skips members whose user is missing
                // from the map, so the result can hold fewer than six. Example: 10 members with
                // position 2 missing yield 5 display members, mCount 10 and hasMoreMembers true.
                for (int i = 0; i < tempMembers.size(); i++) {
                    Long memberUserId = tempMembers.get(i).getUser().getInfo().remoteId;
                    if (users.containsKey(memberUserId)) {
                        // Only position 0 sets displayName and singleUser; if that member's user
                        // is missing from the map, both keep their earlier values.
                        if (i == 0) {
                            User user = users.get(memberUserId);
                            // Virtual and stranger users take the contact item's display name. For
                            // everyone else later checks override earlier ones, so a non-empty
                            // remark wins, then the English name when a nick is available, then
                            // the UserInfo name.
                            if (AccountManager.isVirtualUser(user) || ContactManager.isWechatStrangerUser(user)) {
                                this.displayName = ContactModels.ContactItem2.of(users.get(memberUserId)).getDisplayName(true);
                            } else {
                                if (UserInfo.fromUser(users.get(memberUserId)) != null) {
                                    this.displayName = UserInfo.fromUser(users.get(memberUserId)).mName;
                                }
                                if (users.get(memberUserId).isNickAvailable()) {
                                    this.displayName = users.get(memberUserId).getEnglishName();
                                }
                                String remark = users.get(memberUserId).getRealRemark();
                                if (remark.length() != 0) {
                                    this.displayName = remark;
                                }
                            }
                            this.singleUser = users.get(memberUserId);
                        }
                        tempDisplayMembers.add(tempMembers.get(i));
                    }
                    // The break after index 5 caps the scan at six positions, whether or not each
                    // member was added.
                    if (i == 5) {
                        break;
                    }
                }
                this.displayMembers = tempDisplayMembers;
                this.mCount = tempMembers.size();
            }
        }
    }

    public void updateView() {
        switch (this.memberMode) {
            case 0:
                updateSingleConvView();
                return;
            case 1:
                updateMultiConvView();
                return;
            default:
                hideAllViews();
                return;
        }
    }

    public void setBottomDividerVisible(boolean visible) {
        if (visible) {
            this.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            this.bottomDivider.setVisibility(View.GONE);
        }
    }

    public void hideSingleDetail() {
        findViewById(R.id.single_conv_show_detail).setVisibility(View.GONE);
    }

    public void setBottomDividerIndent(boolean indent) {
        // The params object is changed in place, so the new margin takes effect when the divider
        // is next laid out.
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) this.bottomDivider.getLayoutParams();
        if (indent) {
            linearParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_title_divider_clip_width);
        } else {
            linearParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.common_item_view_text_margin_left);
        }
    }

    public User getSingleUser() {
        return this.singleUser;
    }

    private void updateSingleConvView() {
        this.multiConvFrame.setVisibility(View.GONE);
        this.singleConvFrame.setVisibility(View.VISIBLE);
        this.gridView.setVisibility(View.GONE);
        this.apostropheView.setVisibility(View.GONE);
        this.singleNameSuffixView.setVisibility(View.GONE);
        // Only a list of exactly one member is filled in; otherwise the single frame stays visible
        // but unfilled, and an error is logged.
        if (this.displayMembers != null && this.displayMembers.size() == 1) {
            UserInfo user = UserInfo.load(this.displayMembers.get(0).getUser(), null);
            // A cached contact photo URL, when non-empty, takes precedence over the user's own
            // avatar URL.
            ContactModels.ContactItem2 contact = ConversationEngine.getInstance().getContactCacheEntryCached(user.mId);
            String url = user.avatarUrl;
            if (!(contact == null || TextUtils.isEmpty(contact.getPhotoUrl()))) {
                url = contact.getPhotoUrl();
            }
            // This one fixed id gets the team avatar as its default; every other user gets the
            // generic contact avatar.
            if (1688852792312821L == user.mId) {
                this.singleAvatarView.setContact(url, R.drawable.avatar_team);
                this.singleAvatarView.setImageStatus(-1);
            } else if (user.isFlag64Set()) {
                this.singleAvatarView.setContact(url, R.drawable.contact_avatar_default);
                this.singleAvatarView.setImageStatus(-1);
            } else {
                this.singleAvatarView.setContact(url, R.drawable.contact_avatar_default);
                this.singleAvatarView.setImageStatus(-1);
            }
            this.singleNameView.setText(this.displayName);
            CharSequence suffixTxt = getUserSuffixText(user.mUser);
            // The suffix is only shown when it is not blank. The name is then capped at 260dp so
            // both fit on the row, and the suffix is prefixed with the common_sbc_at string.
            if (!StringUtils2.isEmptyOrBlank(suffixTxt)) {
                this.singleNameView.setMaxWidth(AppUtils.dip2px(260.0f));
                this.singleNameSuffixView.setText(TextUtils.concat(AppUtils.getString(R.string.common_sbc_at), suffixTxt));
                this.singleNameSuffixView.setTextColor(AppUtils.getColor(getSuffixColorRes(user.mUser)));
                this.singleNameSuffixView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        Logger.e("ConversationMemberInfoView", "multi member in single conv");
    }

    private void updateMultiConvView() {
        this.singleConvFrame.setVisibility(View.GONE);
        this.multiConvFrame.setVisibility(View.VISIBLE);
        this.gridView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the apostrophe's space, so the layout does not shift
        // with the member count.
        this.apostropheView.setVisibility(this.hasMoreMembers ? View.VISIBLE : View.INVISIBLE);
        // The count covers every member, not just the up to six shown in the grid.
        this.memberCountView.setText(String.format(AppUtils.getString(R.string.group_setting_member_count), new Object[]{Integer.valueOf(this.mCount)}));
        this.gridView.setAdapter(this.memberAdapter);
        this.memberAdapter.updateData(toMemberItems(this.displayMembers));
    }

    /** The members as grid cells: each user's remote id, photo and name. */
    private static List<MemberGridAdapter.MemberItem> toMemberItems(List<ConversationMember> members) {
        List<MemberGridAdapter.MemberItem> items = new ArrayList<>();
        // A null list yields an empty list, so the adapter receives no items.
        if (members != null) {
            for (ConversationMember member : members) {
                UserInfo user = UserInfo.load(member.getUser(), null);
                items.add(new MemberGridAdapter.MemberItem(user.mId, user.avatarUrl, user.mName));
            }
        }
        return items;
    }

    private void hideAllViews() {
        this.multiConvFrame.setVisibility(View.GONE);
        this.singleConvFrame.setVisibility(View.GONE);
        // Also hides the bottom divider, which setBottomDividerVisible can show again.
        this.bottomDivider.setVisibility(View.GONE);
    }

    private CharSequence getUserSuffixText(User user) {
        String suffix = "";
        // A suffix is produced only for a non-null, non-virtual user whose remote id fails
        // IdRangeChecker.isValidId. Any other user gets an empty suffix, so updateSingleConvView
        // shows none.
        if (!(user == null || AccountManager.isVirtualUser(user) || IdRangeChecker.isValidId(user.getRemoteId()))) {
            if (ContactManager.isWechatStrangerUser(user)) {
                suffix = AppUtils.getString(R.string.friend_add_wechat_stranger_corp_name_replacement);
            } else if (user.isWeixinXidUser()) {
                suffix = AppUtils.getString(R.string.common_wechat);
            } else {
                suffix = EnterpriseManager.getMaskedShortCorpName(user);
            }
        }
        // Turns a null or empty corp name into an empty string, so callers never get null.
        return !TextUtils.isEmpty(suffix) ? suffix : "";
    }

    private int getSuffixColorRes(User user) {
        // Users for whom isWeixinXidUser holds get the green text colour; null and all other users
        // use outer_name_suffix.
        return (user == null || !user.isWeixinXidUser()) ? R.color.outer_name_suffix : R.color.wechat_green_text_color;
    }
}
