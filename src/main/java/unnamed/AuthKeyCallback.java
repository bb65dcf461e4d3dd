package unnamed;

/**
 * Receives the key a one-to-one call is authorised with; null when none could be had.
 */
public interface AuthKeyCallback {
    void onResult(byte[] authKey);
}
