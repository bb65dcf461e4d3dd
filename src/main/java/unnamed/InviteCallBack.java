package unnamed;

import java.util.List;

/**
 * Answers a check of a call invitation: the room's members, or the error code.
 */
public interface InviteCallBack {
    void onCheckInviteResult(List<RoomMember> members);

    void onCheckInviteError(int errorCode);
}
