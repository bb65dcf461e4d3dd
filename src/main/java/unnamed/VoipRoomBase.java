/*
 * Abstract base with no fields: every room operation is an abstract method. The room API itself is
 * the nested TalkRoomApi interface, reached through getTalkRoomApi. The room's lifecycle runs
 * through enterRoom, the state queries and onRoomClosed, while joining, audio, video and
 * membership work goes through the API object.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wecall.talkroom.model.TalkRoomService;

import java.util.List;

/**
 * A call room as the earlier room layer drove it: entering a room, its state and the room API it
 * hands out. StubTalkRoom is the one implementation.
 */
public abstract class VoipRoomBase {

    /**
     * The room API of this layer: joining and leaving, audio and video switches, members and what
     * the room reports.
     */
    public interface TalkRoomApi {
        void onServiceEvent(TalkRoomService.ServiceEvent type);

        boolean joinRoom(String memberId, TalkRoomParams params, long flagId, boolean fromInvite);

        void leaveRoom();

        boolean setVolume(int stage, int flags);

        void setMuteFlag(boolean enabled);

        boolean isMuted();

        void setHandsFree(boolean enabled);

        boolean isHandsFree();

        boolean setLocked(boolean locked);

        boolean isLocked();

        boolean isSpeaking();

        boolean isRecording();

        int getMemberCount();

        boolean hasMember(String memberId);

        int getRoomState();

        void resetState();

        boolean isWorking();

        /**
         * Room creation reports back through the InviteCallBack it is handed, beside its boolean
         * result.
         */
        boolean createRoom(boolean flags, GroupMessages.RoomInfo roomInfo, InviteCallBack callback);

        boolean registerStateListener(String tag, StateListener listener);

        byte[] getRoomKey();

        boolean isReady();

        void setSpeakerMode(boolean speakerMode);

        void setCallback(TalkRoomCallBack callback);

        /**
         * The frame comes as a byte array with a separate length, a rotation angle and the frame's
         * width and height; the int result goes back to the caller.
         */
        int SendVideo(int type, byte[] data, int dataLen, int rotateAngle, int width, int height);

        void setLocalVideo(boolean enabled);

        void setRemoteVideo(boolean enabled);

        boolean isConnected();

        void onReady();

        String getShareUrl();

        boolean isVideoEnabled();

        void setVideoMode(boolean enabled);

        void showControl(Activity activity, boolean enabled, View.OnClickListener listener);

        void hideControl(Activity activity, boolean enabled, View.OnClickListener listener);

        int getRoomFlag();

        boolean reportMember(String memberId, int action, long flag, int extra);

        boolean removeMember(String memberId, int action, long flag);

        boolean updateExtra(GroupMessages.ExtraInfo extraInfo, String memberId, int flag, boolean updated);

        String getTopic();

        String getCreator();

        /**
         * Takes two buffers, each with its own length argument, together with the frame's sequence
         * number, sample time, flag, sample rate, sample count and volume.
         */
        int sendAudioFrame(byte[] voicePacket, int packetLen, int seq, int sampleTime, int flag, byte[] voiceFrame, int frameLen, int sampleRate, int samplePoints, int volume);

        void onAudioStateChanged(boolean audioOn, boolean isFromUserAction);

        void onDestroy();
    }

    /**
     * The room is given by id, with a mode, a switch and a list of member ids.
     */
    public abstract void enterRoom(Activity activity, long roomId, int mode, boolean enabled, List<Long> roomMembers);

    public abstract TalkRoomApi getTalkRoomApi();

    public abstract boolean isSupported();

    public abstract void onTopicChanged(String topic, boolean fromCreate);

    /**
     * These state queries, like getRoomState and getType, have no body here; each answer comes
     * wholly from the subclass.
     */
    public abstract boolean isFinished();

    public abstract boolean isInRoom();

    public abstract boolean isCalling();

    public abstract boolean isRinging();

    public abstract boolean isAnswered();

    public abstract boolean isWorking();

    public abstract int getRoomState();

    public abstract void onRoomClosed();

    public abstract void setVideoEnabled(boolean enabled);

    public abstract void setAudioEnabled(boolean enabled);

    public abstract int getType();
}
