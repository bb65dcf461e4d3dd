package unnamed;

/**
 * Reads the flags of a user's attr word.
 */
public class ContactAttrHelper {

    public static class AttrFlags {
        /** The item flag that hides a user's job title (the same flag User.isInfoItemHide tests). */
        static final long JOB_HIDDEN = 2097152L;

        /** A negative attr holds no flags, as in User. */
        public static boolean isJobHidden(long attr) {
            return attr >= 0 && (attr & JOB_HIDDEN) != 0;
        }
    }
}
