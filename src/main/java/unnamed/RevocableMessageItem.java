/*
 * Abstract message entry that can be shown as revoked. Flag bits decide two things: whether the
 * message was revoked, and whether the revocation came as an acknowledgement. updateRevokeContent
 * swaps in a "revoked by" text naming "you" or the sender, and switches the view type to 111.
 */
package unnamed;

import com.zhengwu.wuhan.R;

public abstract class RevocableMessageItem extends MessageItem {


    public RevocableMessageItem() {
        super();
    }

    @Override
    protected int getItemType(boolean full) {
        return 4;
    }

    public static boolean hasRevokeFlag(int flag) {
        // Revoked means bit 32 is set in the flag.
        return AppUtils.hasAllFlags(flag, 32L);
    }

    public static boolean hasRevokeAckFlag(int flag) {
        // The mask 4128 includes bit 32, so a flag that passes this check also counts as revoked.
        return AppUtils.hasAllFlags(flag, 4128L);
    }

    public void updateRevokeContent() {
        // Items that are not revoked keep their content and view type unchanged.
        if (!isRevoked()) {
            return;
        }
        setViewType(111);
        CharSequence newContent;
        if (isRevokedByAck()) {
            //撤回消息回执
            if (isSentBySelf()) {
                //自己发送的消息撤回，显示你
                newContent = AppUtils.getString(R.string.message_list_revoke_message_by_ack, AppUtils.getString(R.string.you));
            } else {
                //别人发送的消息撤回，显示名字
                newContent = AppUtils.getString(R.string.message_list_revoke_message_by_ack, ConversationEngine.getInstance().getDisplayNameNoFetch(getSenderId(), getConversationLocalId2()));
            }
        } else {
            //撤回消息
            if (isSentBySelf()) {
                newContent = AppUtils.getString(R.string.message_list_revoke_message, AppUtils.getString(R.string.you));
            } else {
                // Uses the cached display name without fetching, so an unknown sender gets
                // whatever the cache returns.
                newContent = AppUtils.getString(R.string.message_list_revoke_message, ConversationEngine.getInstance().getDisplayNameNoFetch(getSenderId(), getConversationLocalId2()));
            }
        }
        setContent(newContent);
        // Runs after setContent so the summary matches the new revoke text.
        setSummary(getContent());
    }

    final public boolean isRevoked() {
        return RevocableMessageItem.hasRevokeFlag(getFlag());
    }

    final public boolean isRevokedByAck() {
        return RevocableMessageItem.hasRevokeAckFlag(getFlag());
    }


}
