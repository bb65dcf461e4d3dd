package unnamed;

/**
 * The content types whose list items are classes of their own: the item builder creates them by
 * type, and their summaries come from the item.
 */
public class ContentTypeUtil {

    public static boolean hasItem(int contentType) {
        return contentType == 1029 || contentType == 81;
    }

    /** Null for a type without a class of its own. */
    public static MessageItem2 createItem(int contentType) {
        switch (contentType) {
            case 1029:
                return new RoomCreatorConfirmItem();
            case 81:
                return new JobSummarySuperAdminItem();
            default:
                return null;
        }
    }

    /** These types are shown even though the base item has no branch for them. */
    public static boolean isDisplayableExtType(int contentType) {
        return hasItem(contentType);
    }

    /** A system item of these types builds its summary after the system text. */
    public static boolean needRefreshSummary(int contentType) {
        return hasItem(contentType);
    }
}
