package unnamed;

/**
 * Which group's message key to look up.
 */
public class GroupKeyRequest {
    protected final String groupId;

    public GroupKeyRequest(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
