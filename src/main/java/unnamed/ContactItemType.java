package unnamed;

/**
 * View types of the selected-contacts strip, after the ContactItem's mType (2 department, 3
 * conversation, anything else a person).
 */
public final class ContactItemType {
    public static final int Contact = 1;
    public static final int Department = 2;
    public static final int Conversation = 3;

    private ContactItemType() {
    }
}
