package unnamed;

import java.security.InvalidKeyException;

/**
 * Makes the key pairs of an account: identities, and signed pre-keys that the identity vouches
 * for with an HMAC over the pre-key's public key. A pre-key lasts thirty days.
 */
public class KeyFactory2 {
    private static final long PRE_KEY_LIFETIME_MILLIS = 30L * 24 * 3600 * 1000;

    public static LocalIdentity newIdentity() {
        return new LocalIdentity(CryptoUtil.generateKeyPair());
    }

    public static SignedPreKey createSignedPreKey(LocalIdentity identity, int id) throws InvalidKeyException {
        if (identity == null || identity.getPrivateKey() == null) {
            throw new InvalidKeyException("no identity key");
        }
        LocalIdentity preKey = newIdentity();
        SignedPreKey signed = new SignedPreKey();
        signed.id = id;
        signed.signedPublicKey = preKey.getPublicKey();
        signed.signedPrivateKey = preKey.getPrivateKey();
        signed.signature = CryptoUtil.hmac(identity.getPrivateKey(), preKey.getPublicKey());
        signed.fingerPrint = CryptoUtil.fingerprint(preKey.getPublicKey());
        signed.createTime = System.currentTimeMillis();
        signed.expireTime = signed.createTime + PRE_KEY_LIFETIME_MILLIS;
        return signed;
    }
}
