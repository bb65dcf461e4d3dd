package unnamed;

/**
 * Whom a one-to-one key exchange is for: the capability code of a registering account, the open
 * id of the peer (user@domain), and the domain the account comes from.
 */
public class P2PTargetRequest {
    public String code;
    public String openId;
    public String from;

    public P2PTargetRequest(String code, String openId, String from) {
        this.code = code;
        this.openId = openId;
        this.from = from;
    }

    public String getCode() {
        return code;
    }

    public String getOpenId() {
        return openId;
    }

    public String getFrom() {
        return from;
    }
}
