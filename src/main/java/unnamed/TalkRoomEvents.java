/*
 * Only a container for the nested TalkRoomListener interface. Its events carry the group id where
 * one applies, and several of them mirror TalkRoomCallBack's with raw flags instead of the
 * call-level shape.
 */
package unnamed;

import java.util.List;

/**
 * The events the talk room engine raises for the room it is in.
 */
public class TalkRoomEvents {
    public interface TalkRoomListener {
        void onCreateRoom(String groupId, boolean isSuccess);

        void onCreateDuplicatedRoom(String groupId, boolean isSuccess);

        void onOpeningChannel(int item);

        void onInitSeccess();

        /**
         * Both member-change events take the group id and an isClose flag. This one lists the
         * members, while onMemberChange passes the whole TalkRoom.
         */
        void onSingleMemberChange(String groupId, List<RoomMember> talkMembers, boolean isClose);

        /**
         * The TalkRoom's getMembers returns a copy, so a listener may keep that list without it
         * changing.
         */
        void onMemberChange(String groupId, TalkRoom room, boolean isClose);

        void onErr(int err);

        void onNotify();

        void onEnterRoom(String groupId, boolean isSuccess);

        void onExitRoom(String groupId, boolean isSuccess);

        void onStateChanged(int state);

        void onSelfHoldOnBegin();

        void onMySysCallEnd(boolean isStart);

        void onSelfHoldOnEnd();

        void onModifyGroupInfo(String group, int channel);

        void onMuteStateChange(boolean isMute);

        void onSpeakerStateChange(boolean isOn);

        void onCheckInviteSucc(byte[] singleTalkBuffer);

        void onNetLevelChange(int netType, int level, boolean isInTalk);

        void onFollowLive(String groupId, int h48Value, int memberCount);

        void onVideoFrame(TalkRoomContext.VideoFrameInfo videoFrameInfo);
    }
}
