package unnamed;

/**
 * The keys of an account being registered: the session key for the exchange with the key server,
 * the identity, signed pre-key and instant key pairs, and the capability token.
 */
public class AccountRequest {
    public byte[] sessionKey;
    public byte[] identityPublicKey;
    public byte[] identityPrivateKey;
    public byte[] capabilityToken;
    public byte[] version;
    public byte[] signedPrePubKey;
    public byte[] signedPrePriKey;
    public byte[] instantPublicKey;
    public byte[] instantPrivateKey;

    public AccountRequest(byte[] sessionKey, byte[] identityPublicKey, byte[] identityPrivateKey,
            byte[] capabilityToken, byte[] version, byte[] signedPrePubKey, byte[] signedPrePriKey,
            byte[] instantPublicKey, byte[] instantPrivateKey) {
        this.sessionKey = sessionKey;
        this.identityPublicKey = identityPublicKey;
        this.identityPrivateKey = identityPrivateKey;
        this.capabilityToken = capabilityToken;
        this.version = version;
        this.signedPrePubKey = signedPrePubKey;
        this.signedPrePriKey = signedPrePriKey;
        this.instantPublicKey = instantPublicKey;
        this.instantPrivateKey = instantPrivateKey;
    }
}
