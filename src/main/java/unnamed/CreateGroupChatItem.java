package unnamed;

/**
 * Row that offers to create a group chat with the listed members.
 */
public class CreateGroupChatItem extends ListItem {

    public CreateGroupChatItem() {
        super(5);
    }
}
