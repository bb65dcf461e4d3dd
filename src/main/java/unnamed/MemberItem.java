package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;

/**
 * A member of a conversation or of a selection: the user, how to name and show it, and where it
 * belongs.
 */
public interface MemberItem {

    long getUserId();

    User getUser();

    long getCorpId();

    String getDisplayName();

    String getDisplayName(boolean withAlias);

    String getDisplayNameInConversation(ConversationItem.ConversationID conversationID, boolean showAlias);

    default String getDisplayText(ConversationItem.ConversationID conversationID, boolean showAlias) {
        return getDisplayNameInConversation(conversationID, showAlias);
    }

    /** The name shown in that conversation; the same as getDisplayNameInConversation. */
    default String getDisplayName(ConversationItem.ConversationID conversationID, boolean showAlias) {
        return getDisplayNameInConversation(conversationID, showAlias);
    }

    String getPhotoUrl();

    boolean isSelf();

    boolean isExternal();

    boolean isWechatXid();

    boolean isFlagSet4();

    boolean isInvalid();

    CharSequence getCorpSuffixText();

    int getCorpSuffixColor();

    /** A member who left the corp: the user is no longer valid. */
    default boolean isResigned() {
        return isInvalid();
    }
}
