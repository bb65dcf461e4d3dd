package unnamed;

/**
 * A group key request as the message cipher builds it: who asks, and for which group.
 */
public class GroupRequest extends GroupKeyRequest {
    public final String from;

    public GroupRequest(String from, String groupId) {
        super(groupId);
        this.from = from;
    }
}
