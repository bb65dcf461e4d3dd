package unnamed;

/**
 * A one-to-one message as it travels: the cipher text, the sender's temporary public key, the
 * message count and type, and for a first message the fingerprints of both signed pre-keys.
 * It is sent as JSON.
 */
public class EncryptedMessage {
    public byte[] cipherText;
    public byte[] publicKey;
    public int times;
    public int type;
    public byte[] localFingerprint;
    public byte[] targetFingerprint;
}
