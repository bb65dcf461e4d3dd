package unnamed;

import com.tencent.wework.msg.model.ConversationItem;

/**
 * A member row of the receipt detail list.
 */
public class UserItem extends ListItem {
    public ConversationItem.ConversationMemberItem contact;

    public UserItem(ConversationItem.ConversationMemberItem contact) {
        super(0);
        this.contact = contact;
    }
}
