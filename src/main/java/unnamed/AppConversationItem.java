package unnamed;

import com.tencent.wework.msg.model.ConversationItem;

/**
 * An app found by a search, shown in the result list as a conversation of the given type with the
 * app's id as its remote id; its name, photo and jump url are set by the search.
 */
public class AppConversationItem extends ConversationItem {

    public AppConversationItem(long localId, long appId, int conversationType) {
        super(new ConversationID(conversationType, localId, appId));
    }
}
