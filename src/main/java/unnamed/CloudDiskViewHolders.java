package unnamed;

/**
 * The row holders of the cloud disk lists.
 */
public class CloudDiskViewHolders {

    /**
     * A row holder that binds whatever its list holds.
     */
    public abstract static class ViewHolderBase {
        public abstract void bind(Object object);
    }
}
