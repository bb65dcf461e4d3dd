package unnamed;

import java.security.KeyPair;

/**
 * A key pair of this device (identity, temporary or signed pre-key), kept as encoded bytes.
 */
public class LocalIdentity {
    private byte[] publicKey;
    private byte[] privateKey;

    public LocalIdentity() {
    }

    public LocalIdentity(KeyPair keyPair) {
        this.publicKey = keyPair.getPublic().getEncoded();
        this.privateKey = keyPair.getPrivate().getEncoded();
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public byte[] getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }
}
