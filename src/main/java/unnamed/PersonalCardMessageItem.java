/*
 * Message entry for a shared personal contact card. The item type depends on whether the current
 * user sent it. The summary looks up the card's vid through ConversationEngine and picks a name
 * from whichever source is available. It then formats that name into the card summary string. The
 * mail/HTML summary is a fixed string.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

public class PersonalCardMessageItem extends MessageItem2<WwRichmessage.PersonalCard> {

    @Override
    protected int getItemType(boolean full) {
        // 46 for cards the current user sent, 45 for cards from others.
        boolean sentBySelf = isSentBySelf();
        if (!sentBySelf) {
            return 45;
        }
        return 46;
    }

    @Override
    protected MessageNano parseMessage(byte[] content) {
        WwRichmessage.PersonalCard nanoMessage = null;
        try {
            // A parse failure is logged and leaves the result null.
            nanoMessage = WwRichmessage.PersonalCard.parseFrom(content);
        } catch (Exception e) {
            LogUtil.warn("PersonalCardMessageItem", "parseMessage", e);
        }
        return nanoMessage;
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary() {
        IMessageItemDefine.SummaryHolder holder = new IMessageItemDefine.SummaryHolder();
        // The callback does nothing, so only the contact returned synchronously affects this
        // summary.
        IGetUserByIdCallback callback = new IGetUserByIdCallback() {

            @Override
            public void onResult(int errorCode, User[] users) {

            }
        };
        ContactModels.ContactItem2 i = ConversationEngine.getInstance().getUserBySceneType(getNanoMessage().vid, new UserSceneType(15, 0L), callback, true);
       // Only an external contact with a user who is not a group-corp friend takes the real-name
       // path.
       boolean isVerified = (i != null) ? i.isExternal() && i.getUser() != null && !i.getUser().isGroupCorpFriend() : false;
        String summery = null;
        if (i != null) {
            if (isVerified) {
                User user = i.getUser();
                // Verified contacts show the real name when one exists and the display name
                // otherwise.
                if (!user.isHasRealName()) {
                    summery = user.getDisplayName();
                } else {
                    summery = user.getRealName();
                }
            } else {
                summery = i.getDisplayName("", false, R.string.contact_concate_name, false);
            }
        } else {
            // With no contact found, the name bytes stored in the card are used.
            summery = StringUtils2.bytesToStringSafe(getNanoMessage().name);
        }
        holder.setSummary(AppUtils.getString(R.string.friends_card_summery, summery));
        return holder;
    }

    @Override
    public String buildHtmlSummary(MessageItem2.Counters counters, int convType) {
        return AppUtils.getString(R.string.personal_card_message_mail_summary);
    }

}
