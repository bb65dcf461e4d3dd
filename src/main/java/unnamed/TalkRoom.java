/*
 * A room's fixed identity, plus a member list where no two entries share a clientId. addMember
 * drops a member whose clientId matches one already known, and getMembers hands out a snapshot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A room of the talk room engine: its group, id and key, and who is in it.
 */
public class TalkRoom {
    public final String groupId;
    public final int roomId;
    public final long roomKey;
    private final List<RoomMember> members = new ArrayList<>();

    public TalkRoom(String groupId, int roomId, long roomKey) {
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
    }

    public List<RoomMember> getMembers() {
        // A copy, so callers cannot change the room's list and will not see members added later.
        return new ArrayList<>(this.members);
    }

    public void addMember(RoomMember member) {
        // A linear scan: adding n members costs about n²/2 comparisons. The first member with a
        // given clientId is kept.
        for (RoomMember known : this.members) {
            if (StringUtils2.equalsNullSafe(known.clientId, member.clientId)) {
                return;
            }
        }
        this.members.add(member);
    }

    @Override
    public String toString() {
        return "TalkRoom{" + this.groupId + " id:" + this.roomId + " members:" + this.members.size() + "}";
    }
}
