package unnamed;

import com.tencent.wework.foundation.model.pb.WwPvmerge;

/**
 * One member of a call room as the talk room engine reports it: its ids, its state in the room
 * and the member card carried in its extra info.
 */
public class RoomMember {
    /** The member's vid as a decimal string. */
    public String clientId = "";
    public int memberId = -1;
    public int uuid = -1;
    public int status;
    public int reason;
    /** 1 while the member holds the call for a phone call. */
    public int holdOn;
    public boolean videoOn;
    /** Seconds since the epoch at which the member joined. */
    public int joinTime;
    public boolean blocked;
    private WwPvmerge.PVMergeMember memberInfo;

    public void setExtraInfo(GroupMessages.ExtraInfo extraInfo) {
        if (extraInfo == null) {
            this.memberInfo = null;
            return;
        }
        WwPvmerge.PVMergeMember info = new WwPvmerge.PVMergeMember();
        info.vid = extraInfo.vid;
        info.username = extraInfo.username;
        info.headurl = extraInfo.headurl;
        this.memberInfo = info;
    }

    public WwPvmerge.PVMergeMember getMemberInfo() {
        return this.memberInfo;
    }

    @Override
    public String toString() {
        return "RoomMember{" + this.clientId + " id:" + this.memberId + " uuid:" + this.uuid + " status:" + this.status + " reason:" + this.reason + "}";
    }
}
