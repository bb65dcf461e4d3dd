package unnamed;

/**
 * First row of the receipt detail list: the message whose receipts are shown.
 */
public class HeaderItem extends ListItem {
    public MessageItem2 messageItem;

    public HeaderItem(MessageItem2 messageItem) {
        super(1);
        this.messageItem = messageItem;
    }
}
