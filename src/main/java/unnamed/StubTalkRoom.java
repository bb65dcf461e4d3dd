/*
 * Supplies a VoipRoomBase in which every room operation does nothing: each void method has an
 * empty body, and each query answers with false, 0, null or an empty array. isSupported is the one
 * member that answers true, so callers that check it will still pick this room. getTalkRoomApi
 * always hands out the same TalkRoomApi object. That object is built once per room and follows the
 * same pattern, so a caller going through either layer sees a room that never joins, holds no
 * members and never connects.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wecall.talkroom.model.TalkRoomService;

import java.util.List;

public class StubTalkRoom extends VoipRoomBase
{
    /**
     * Created once with the room and kept final, so every getTalkRoomApi call on one StubTalkRoom
     * returns this same object. None of its methods touch the enclosing room's state.
     */
    private final TalkRoomApi stubListener = new TalkRoomApi() {
        @Override
        public void onServiceEvent(final TalkRoomService.ServiceEvent type) {
        }

        @Override
        public boolean joinRoom(final String memberId, final TalkRoomParams params, final long flagId, final boolean fromInvite) {
            // Always returns false, whatever the member id, params or invite flag, so a caller
            // that treats false as a failed join never proceeds into a call.
            return false;
        }

        @Override
        public void leaveRoom() {
        }

        @Override
        public boolean setVolume(final int stage, final int flags) {
            return false;
        }

        @Override
        public void setMuteFlag(final boolean enabled) {
        }

        @Override
        public boolean isMuted() {
            return false;
        }

        @Override
        public void setHandsFree(final boolean enabled) {
        }

        @Override
        public boolean isHandsFree() {
            return false;
        }

        @Override
        public boolean setLocked(final boolean locked) {
            return false;
        }

        @Override
        public boolean isLocked() {
            return false;
        }

        @Override
        public boolean isSpeaking() {
            return false;
        }

        @Override
        public boolean isRecording() {
            return false;
        }

        @Override
        public int getMemberCount() {
            // A member count of 0 here is consistent with hasMember below, which returns false for
            // every id.
            return 0;
        }

        @Override
        public boolean hasMember(final String memberId) {
            return false;
        }

        @Override
        public int getRoomState() {
            return 0;
        }

        @Override
        public void resetState() {
        }

        @Override
        public boolean isWorking() {
            return false;
        }

        @Override
        public boolean createRoom(final boolean flags, final GroupMessages.RoomInfo roomInfo, final InviteCallBack callback) {
            // Returns false without using roomInfo or the callback, so the callback is never
            // invoked from here and a caller waiting on it gets no result.
            return false;
        }

        @Override
        public boolean registerStateListener(final String tag, final StateListener listener) {
            // The listener is not stored, so registering it has no effect and it never receives
            // state changes.
            return false;
        }

        @Override
        public byte[] getRoomKey() {
            // Builds a new zero-length array on each call rather than returning null, so callers
            // can read its length without a null check.
            return new byte[0];
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void setSpeakerMode(final boolean speakerMode) {
        }

        @Override
        public void setCallback(final TalkRoomCallBack callback) {
        }

        @Override
        public int SendVideo(final int type, final byte[] data, final int dataLen, final int rotateAngle, final int width, final int height) {
            // Returns 0 for any frame and ignores the data, size, rotation and dimensions.
            return 0;
        }

        @Override
        public void setLocalVideo(final boolean enabled) {
        }

        @Override
        public void setRemoteVideo(final boolean enabled) {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public void onReady() {
        }

        @Override
        public String getShareUrl() {
            // Returns null, as getTopic and getCreator do below, so callers that format these
            // strings must handle null.
            return null;
        }

        @Override
        public boolean isVideoEnabled() {
            return false;
        }

        @Override
        public void setVideoMode(final boolean enabled) {
        }

        @Override
        public void showControl(final Activity activity, final boolean enabled, final View.OnClickListener listener) {
        }

        @Override
        public void hideControl(final Activity activity, final boolean enabled, final View.OnClickListener listener) {
        }

        @Override
        public int getRoomFlag() {
            return 0;
        }

        @Override
        public boolean reportMember(final String memberId, final int action, final long flag, final int extra) {
            return false;
        }

        @Override
        public boolean removeMember(final String memberId, final int action, final long flag) {
            return false;
        }

        @Override
        public boolean updateExtra(final GroupMessages.ExtraInfo extraInfo, final String memberId, final int flag, final boolean updated) {
            return false;
        }

        @Override
        public String getTopic() {
            return null;
        }

        @Override
        public String getCreator() {
            return null;
        }

        @Override
        public int sendAudioFrame(final byte[] voicePacket, final int packetLen, final int seq, final int sampleTime, final int flag,
                                  final byte[] voiceFrame, final int frameLen, final int sampleRate, final int samplePoints, final int volume) {
            // All ten audio arguments are ignored and 0 is returned, so no captured audio leaves
            // the room through this path.
            return 0;
        }

        @Override
        public void onAudioStateChanged(final boolean audioOn, final boolean isFromUserAction) {
        }

        @Override
        public void onDestroy() {
        }
    };

    @Override
    public void enterRoom(final Activity activity, final long roomId, final int mode, final boolean enabled, final List<Long> roomMembers) {
    }

    @Override
    public TalkRoomApi getTalkRoomApi() {
        // Returns the shared field rather than a new object, so identity comparisons between
        // successive calls hold.
        return this.stubListener;
    }

    @Override
    public boolean isSupported() {
        // The only query in this class that answers true; every other state check (finished, in
        // room, calling, ringing, answered, working) answers false.
        return true;
    }

    @Override
    public void onTopicChanged(final String topic, final boolean fromCreate) {
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public boolean isInRoom() {
        return false;
    }

    @Override
    public boolean isCalling() {
        return false;
    }

    @Override
    public boolean isRinging() {
        return false;
    }

    @Override
    public boolean isAnswered() {
        return false;
    }

    @Override
    public boolean isWorking() {
        return false;
    }

    @Override
    public int getRoomState() {
        // Returns 0, the same value the inner TalkRoomApi gives for getRoomState, so both layers
        // report one consistent state.
        return 0;
    }

    @Override
    public void onRoomClosed() {
    }

    @Override
    public void setVideoEnabled(final boolean enabled) {
    }

    @Override
    public void setAudioEnabled(final boolean enabled) {
    }

    @Override
    public int getType() {
        // Type 0 is returned for every instance.
        return 0;
    }
}
