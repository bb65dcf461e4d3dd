/*
 * Wraps a confirmation message about members added to a room. It exposes the sender vid, the new
 * member vids and the reason. buildSummary writes a short sent notice when the sender is the
 * current user; otherwise it names the sender with the member count and appends a confirmed or
 * to-confirm status. The item type is a fixed 104.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

public class RoomCreatorConfirmItem extends MessageItem2<WwRichmessage.RoomCreaterConfirmMsg> {

    public RoomCreatorConfirmItem() { }

    public long getFromVid() {
        // Falls back to 0 when no message has been parsed.
        return getNanoMessage() != null ? getNanoMessage().fromvid : 0l;
    }

    public long[] getNewMembers() {
        long[] newMembers = new long[0];
        return getNanoMessage() != null ? getNanoMessage().newmembers : newMembers;
    }

    public CharSequence getReason() {
        return getNanoMessage() != null ? StringUtils2.bytesToUtf8String(getNanoMessage().reason) : "";
    }

    public int getConfirmIcon() {
        // The confirm icon appears only when someone other than the current user sent the request;
        // otherwise 0 is returned.
        return !ContactModels.ContactItem2.isSelfUserId(getFromVid()) ? R.drawable.add_member_confirm_icon : 0;
    }

    @Override
    protected MessageNano parseMessage(byte[] data) throws InvalidProtocolBufferNanoException {
        return WwRichmessage.RoomCreaterConfirmMsg.parseFrom(data);
    }

    @Override
    protected IMessageItemDefine.SummaryHolder buildSummary() {
        IMessageItemDefine.SummaryHolder holder = new IMessageItemDefine.SummaryHolder();
        SpannableStringBuilder date = new SpannableStringBuilder();
        if (ContactModels.ContactItem2.isSelfUserId(getFromVid())) {
            date.append(AppUtils.getString(R.string.add_member_confirm_sent));
            holder.setSummary(date);
        } else {
            // Auto-link mask 256 is added only on the branch for other senders.
            addAutoLinkMask(256);
            date.append(AppUtils.getString(R.string.message_list_add_member_confirm_info,
                    ConversationEngine.getInstance().getDisplayName2(getNanoMessage().fromvid,
                            getConversationLocalId2(), true),
                    AppUtils.getLongArrayLength(getNanoMessage().newmembers)));
            // The holder summary is taken before the status is appended, so it lacks the status
            // text that the content has.
            holder.setSummary(date.toString());
            // Bit 4 of the flags chooses the confirmed label over the to-confirm one.
            if (AppUtils.hasAnyFlag(getFlag(), 4L)) {
                date.append(IntentExtras.formatText(AppUtils.getString(R.string.common_has_confirm)));
            } else {
                date.append(IntentExtras.formatText(AppUtils.getString(R.string.common_to_confirm)));
            }
        }
        setContent(date);
        return holder;
    }

    @Override
    protected int getItemType(boolean sentBySelf) {
        return 104;
    }
}
