package unnamed;

/**
 * A message payload with the status of the crypto step that produced it (0 encrypted, 1
 * decrypted, 2 plain input, negative on failure). It is also serialized as JSON, so it keeps a
 * no-argument constructor.
 */
public class CryptoBuffer {
    private int status;
    private byte[] data;

    public CryptoBuffer() {
    }

    public CryptoBuffer(int status, byte[] data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getData() {
        return data;
    }
}
