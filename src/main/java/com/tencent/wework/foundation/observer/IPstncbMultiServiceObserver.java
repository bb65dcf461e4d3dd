/*
 * Callbacks for a PSTN room: success in creating it, adding a member and entering it; member
 * state; invites; talking members; errors; and contact info bytes.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.PstnMessage;

public interface IPstncbMultiServiceObserver {
    void OnCreateRoomSucc();

    void OnAddMemberSucc();

    void OnEnterRoomSucc();

    void OnMemberStateChange(PstnMessage message);

    void OnInviteRoom(PstnMessage message);

    void OnTalkingMember(PstnMessage[] messages);

    void OnErr(int code, byte[] msg);

    void OnUpdatePstnContactInfo(byte[] binary);
}
