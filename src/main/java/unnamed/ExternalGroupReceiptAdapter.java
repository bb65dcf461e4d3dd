package unnamed;

/**
 * Receipt list of an external group: members are shown with their alias.
 */
public class ExternalGroupReceiptAdapter extends ReceiptAdapter {

    @Override
    protected CharSequence getMemberName(UserItem item) {
        return item.contact.getDisplayName(true);
    }
}
