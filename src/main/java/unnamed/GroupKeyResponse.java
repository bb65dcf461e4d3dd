package unnamed;

/**
 * A key lookup's outcome under the name that the key database uses.
 */
public class GroupKeyResponse extends KeyResult {

    public GroupKeyResponse(String status, byte[] key, byte[] fingerprint) {
        super(status, key, fingerprint);
    }
}
