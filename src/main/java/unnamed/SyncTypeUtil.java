package unnamed;

/**
 * The sync a server sync-key notice is about: its kind names the sync type directly; a kind with
 * no sync behind it gives -1.
 */
public class SyncTypeUtil {

    public static int getSyncDataTypeFromSKType(int kind) {
        return SyncManager.getInstance().hasSync(kind) ? kind : -1;
    }
}
