/*
 * Models a multi-party phone room: room metadata lives in roomInfo, and participants live both in
 * the members list and in memberMap keyed by RemoteContact.getKey(). The first and third
 * constructors fill the list and then call rebuildMemberMap, so list and map start out matching.
 * After that, addAll and removeMembersByPhone each change both structures together, while
 * addMember alone touches only the list. toPstnMessage copies area codes from members back into
 * roomInfo before wrapping it. Equality and hashing look only at memberCount, roomkey and groupId,
 * never at members.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.PstnMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiPstnRoom {

    /**
     * Starts as an empty RoomMembers so the raw-field constructor can assign into it, and so a
     * failed parse in the message constructor leaves a non-null value.
     */
    public RoomProtocol.RoomMembers roomInfo = new RoomProtocol.RoomMembers();
    private List<RemoteContact> members = new ArrayList();
    private Map<String, RemoteContact> memberMap = new HashMap();
    private UserSceneType sceneType;

    /**
     * Both catch blocks only log. If parseFrom throws, roomInfo keeps its default and members
     * stays empty; a failure partway through the loop leaves members partly filled and memberMap
     * empty.
     */
    public MultiPstnRoom(PstnMessage pm, UserSceneType sceneType) {
        this.sceneType = sceneType;
        try {
            byte[] data = pm.nativeGetInfo();
            roomInfo = RoomProtocol.RoomMembers.parseFrom(data);
            for (RoomProtocol.MemberInfo memberInfo : roomInfo.members) {
                members.add(new RemoteContact(memberInfo, this.sceneType));
            }
            rebuildMemberMap();
        } catch (NullPointerException e) {
            Logger.w("MultiPstnRoom", "setRoomInfo null msg?");
        } catch (Throwable e) {
            Logger.w("MultiPstnRoom", "setRoomInfo err: ", e);
        }
    }

    /**
     * Only roomInfo is filled here, and members and memberMap stay empty. pstnRoomID is stored in
     * memberCount, which toString prints as roomId.
     */
    public MultiPstnRoom(String pstnGroupID, int pstnRoomID, long roomkey,
        RoomProtocol.MemberInfo[] memberInfos) {
        roomInfo.groupId = pstnGroupID;
        roomInfo.members = memberInfos;
        roomInfo.memberCount = pstnRoomID;
        roomInfo.roomkey = roomkey;

    }

    /**
     * The arrays are parallel and indexed by position. The loop bound comes from vid, so each
     * other array must be at least vid.length long or an ArrayIndexOutOfBoundsException escapes.
     */
    public MultiPstnRoom(long[] type, long[] vid, String[] areas, String[] numbers, long[] ids,
        UserSceneType sceneType) {
        this.sceneType = sceneType;
        int length = vid.length;
        for (int i = 0; i != length; i++) {
            RemoteContact remoteContact = new RemoteContact(this.sceneType);
            remoteContact.setMemberType((int) type[i]);
            remoteContact.setId(vid[i]);
            remoteContact.setPhone(numbers[i]);
            remoteContact.setAreaCode(areas[i]);
            remoteContact.update();
            remoteContact.setContactId(ids[i]);
            members.add(remoteContact);
        }
        // Runs before rebuildMemberMap so that any host member added here also gets a map entry.
        ensureHostMember();
        rebuildMemberMap();
    }

    /**
     * Membership uses List.contains, so it depends on RemoteContact.equals rather than on the map
     * key.
     */
    public boolean hasMember(RemoteContact member) {
        return members.contains(member);
    }

    /**
     * A contact already in the list is not added again, but updateMemberMap still runs and merges
     * its data into the stored entry.
     */
    public void addAll(List<RemoteContact> members) {
        if (members != null) {
            for (RemoteContact remoteContact : members) {
                if (remoteContact != null) {
                    Logger
                        .d("MultiPstnRoom", "addAll member: ", remoteContact);
                    addMember(remoteContact);
                    updateMemberMap(remoteContact);
                }
            }
        }
    }

    public void removeMembersByPhone(List<String> numbers) {
        if (numbers != null) {
            for (String number : numbers) {
                if (number != null) {
                    Logger.d("MultiPstnRoom", "removeAll number: ", number);
                    // Matches are collected first and removed after the loop, because removing
                    // from members while iterating it would throw ConcurrentModificationException.
                    // Every member whose phone equals the number is removed, not just the first.
                    List<RemoteContact> deleteMembers = new ArrayList();
                    for (RemoteContact remoteContact : members) {
                        if (StringUtil3.isEqual(number, remoteContact.getPhone())) {
                            deleteMembers.add(remoteContact);
                            memberMap.remove(remoteContact.getKey());
                        }
                    }
                    members.removeAll(deleteMembers);
                }
            }
        }
    }


    public boolean addMember(RemoteContact member) {

        if (members.contains(member)) {
            return false;

        } else {
            return members.add(member);
        }
    }

    /**
     * Returns the live list, so callers that change it directly bypass memberMap.
     */
    public List<RemoteContact> getMembers() {
        return members;
    }

    public RemoteContact[] getMemberArray() {
        return RemoteContact.toArray(members);
    }

    /**
     * An existing entry with the same key is updated in place, so references held elsewhere see
     * the new data; otherwise the argument itself is stored.
     */
    public void updateMemberMap(RemoteContact remoteContact) {
        if (remoteContact != null) {
            RemoteContact getLocalRemoteContact = memberMap.get(remoteContact.getKey());
            if (getLocalRemoteContact == null) {
                memberMap.put(remoteContact.getKey(), remoteContact);
                Logger.d("MultiPstnRoom", "updateMemberMap K: ", remoteContact
                    .getKey(), " V:", remoteContact);
            } else {
                getLocalRemoteContact.updateFrom(remoteContact);
                Logger.d("MultiPstnRoom", "updateMemberMap K: ", getLocalRemoteContact
                    .getKey(), " V:", getLocalRemoteContact);
            }
        }
    }

    /**
     * All three fields must be set. For example, memberCount 3 with roomkey 0 gives false.
     */
    public boolean isValid() {
        return roomInfo.memberCount != 0 && 0L != roomInfo.roomkey && !TextUtils
            .isEmpty(roomInfo.groupId);
    }

    /**
     * Mutates roomInfo. A MemberInfo with vid 42 and an empty areacode takes the area code of the
     * first member whose getVid() is 42. Any exception here is swallowed so that a message is
     * still built.
     */
    public PstnMessage toPstnMessage() {
        try {
            // fill in missing area codes from the matching members
            for (RoomProtocol.MemberInfo memberInfo : roomInfo.members) {
                if (0L != memberInfo.vid && StringUtil3.isEmpty(memberInfo.areacode)) {
                    inner: for (RemoteContact member : members) {
                        if (memberInfo.vid != member.getVid()) {
                            continue; // search next one
                        } else {
                            memberInfo.areacode = member.getAreaCode();
                            break inner;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return new PstnMessage(roomInfo);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MultiPstnRoom groupId:").append(roomInfo.groupId).append(" roomId:")
            .append(roomInfo.memberCount).append(" roomKey: ").append(roomInfo.roomkey);

        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object instance) {
        if (null == instance || !(instance instanceof MultiPstnRoom)) { // deal with null and type
            return false;
        }
        if (this == instance) {
            return true;
        }
        MultiPstnRoom that = (MultiPstnRoom) instance;
        if (this.roomInfo == that.roomInfo) { // same instance or both null
            return true;
        }
        if (this.roomInfo == null || that.roomInfo == null) {
            return false;
        }
        // Checks the cheap numeric fields before comparing the groupId strings.
        if (this.roomInfo.memberCount != that.roomInfo.memberCount || this.roomInfo.roomkey != that.roomInfo.roomkey) {
            return false;
        }
        return this.roomInfo.groupId.equals(that.roomInfo.groupId);
    }

    @Override
    public int hashCode() {
        if (roomInfo == null) {
            return 0;
        }
        int result = roomInfo.memberCount;
        // Folds the 64-bit roomkey into an int by XORing its high and low halves.
        result = 31 * result + (int) (roomInfo.roomkey ^ (roomInfo.roomkey >>> 32));
        result = 31 * result + (roomInfo.groupId == null ? 0 : roomInfo.groupId.hashCode());
        return result;
    }

    /**
     * Returns the first member for which isHost() is true, or null if none is.
     */
    public RemoteContact getHostMember() {
        for (RemoteContact m : members) {
            if (m.isHost()) {
                return m;
            }
        }
        return null;
    }

    private void ensureHostMember() {
        boolean hasHost = false;
        for (RemoteContact m : members) {
            if (m.isHost()) {
                hasHost = true;
                break;
            }
        }

        // When no member reports isHost, a member of type 1 for the current account user is added
        // to the list.
        if (!hasHost) {
            RemoteContact m = new RemoteContact(sceneType);
            m.setMemberType(1);
            m.setUser(AccountManager.getCurrentUser());
            members.add(m);
        }
    }

    private void rebuildMemberMap() {
        // Clearing first drops stale keys. When two members share a key, the one later in the list
        // wins.
        memberMap.clear();
        for (RemoteContact remoteContact : members) {
            if (remoteContact != null) {
                memberMap.put(remoteContact.getKey(), remoteContact);
                Logger.d("MultiPstnRoom", "rebuildMemberMap K: ", remoteContact
                    .getKey(), " V:", remoteContact);
            }
        }
    }

}
