package unnamed;

/**
 * The outcome of a key lookup: "SUCCESS" or why it failed, the key, and its fingerprint (or the
 * matching public key, for the local signed pre-key).
 */
public class KeyResult {
    public String status;
    public byte[] key;
    public byte[] fingerprint;

    public KeyResult(String status, byte[] key, byte[] fingerprint) {
        this.status = status;
        this.key = key;
        this.fingerprint = fingerprint;
    }
}
