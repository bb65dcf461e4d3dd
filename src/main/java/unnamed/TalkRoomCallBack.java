/*
 * The callbacks a call registers through TalkRoomApi.setMultiTalkCallBack. Member lists arrive as
 * RoomMember lists, talkers as client id strings, and video as TalkRoomContext.VideoFrameInfo.
 */
package unnamed;

import java.util.List;

/**
 * What the talk room engine reports to the call that uses it.
 */
public interface TalkRoomCallBack {
    void onEnterMultiTalk2(boolean success);

    void onEnterDuplicatedRoom(boolean success);

    void onMultiTalkReady();

    void onCallReadyFlag();

    /**
     * onSingleMemberChange and onMemberChange take the same list type, and neither takes a group
     * id.
     */
    void onSingleMemberChange(List<RoomMember> members);

    void onMemberChange(List<RoomMember> members);

    void onTalkingMembers(List<String> clientIds);

    void onErr2(int errorCode);

    void onSelfHoldOn();

    void onSelfHoldOnEnd2();

    void onSysCallEnd();

    void onMuteStateChange(boolean mute);

    void onSpeakerStateChange(boolean speakerOn);

    /**
     * Receives a byte[] of the same shape that TalkRoomEvents.TalkRoomListener.onCheckInviteSucc
     * carries.
     */
    void onCheckInviteSucc(byte[] singleTalkBuffer);

    void onStateChanged(int netType, int level, boolean inTalk);

    void onRemoteVideoChanged(int memberCount, int value);

    void onVideoDecodeReady(TalkRoomContext.VideoFrameInfo videoFrameInfo);

    void onAudioStatChange(int previousSessionId);
}
