/*
 * Declares the operations a call uses on the talk room engine; no implementation is given here.
 * They cover setup and auth, entering and leaving rooms, audio and video controls, the move to the
 * phone network, sharing details, and state queries. Results come back as return values and also
 * through the TalkRoomCallBack given to setMultiTalkCallBack and the listeners passed to reqAuth,
 * setTalkRoomListener and addRoomStateListener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wecall.talkroom.model.TalkRoomService;

/**
 * The talk room engine as a call drives it: auth, entering and leaving rooms, audio and video
 * switches, and what the room reports.
 */
public interface TalkRoomApi {
    boolean init(String openId);

    /**
     * clearMultiTalkCallBack and unInit are the counterparts of setMultiTalkCallBack and init.
     */
    boolean unInit();

    boolean reqAuth(String clientSecret, StateListener listener);

    void setMultiTalkCallBack(TalkRoomCallBack callback);

    void clearMultiTalkCallBack();

    /**
     * The room is named by group id and room key, the same pair TalkRoom holds. params carries the
     * invited vids and the caller's card, and its mode follows the vid count.
     */
    boolean enterMultiTalk(String groupId, TalkRoomParams params, long roomKey, boolean isForceEnterEngine);

    void leaveMultiTalk();

    boolean exitMultiTalk(int talkroomActionReason, int talkroomActionStatus);

    /**
     * isRoomReady and isCurrentRoom both take the group, room id and key triple. Only isRoomReady
     * also takes an error code.
     */
    boolean isRoomReady(String groudId, int roomId, long currentKey, int errCode);

    boolean isCurrentRoom(String groudId, int roomId, long currentKey);

    void setMute2(boolean mute);

    boolean isMute2();

    void setSpeaker(boolean speakerOn);

    boolean isSpeakerOn2();

    boolean isRecording();

    boolean isTalkingFlag();

    void resumeTalk();

    boolean adjustVolume(boolean up);

    byte[] getInviteData();

    boolean checkInvite(boolean sdkWorking, GroupMessages.RoomInfo roomInfo, InviteCallBack iCallback);

    boolean isWorking();

    void setHoldState(boolean holdState);

    boolean enterPvMergeTalk(GroupMessages.ExtraInfo extraInfo, String roomUUid, int memSeq, boolean isEnterMuteMode);

    boolean enterSingleTalk();

    void setTalkReady(boolean talkReady);

    boolean isReady();

    /**
     * Spelled with a capital S, unlike the other methods, so callers must use that exact name.
     */
    int SendVideo(int h264Len, byte[] h264Buffer, int frameType, int width, int height, int streamCount);

    /**
     * The caller supplies outFrame and its length destLength, along with the output width and
     * height. The source frame comes with its own length and size.
     */
    int copyVideoFrame(byte[] h264Frame, int h264FrameLength, int count, int height, int width, byte[] outFrame, int destLength, int outWidth, int outHeight, int streamCount);

    void setSpeakerMode(boolean enable);

    void setVideoMute(boolean isMute);

    void changeToPstn();

    boolean isPstn();

    String getShareUrl();

    String getSessionPhoneNumber();

    String getSessionPhoneNumberWithoutPasswd();

    void setTalkRoomListener(TalkRoomService.ServiceListener listener);

    int getErrorCode();

    int getPstnMemberCount();

    boolean hasPstnMember();

    /**
     * showTalkRoom and hideTalkRoom take the same three arguments, so a caller can pass the same
     * activity and listener to both.
     */
    void showTalkRoom(Activity activity, boolean pstnMode, View.OnClickListener pstnListener);

    void hideTalkRoom(Activity activity, boolean pstnMode, View.OnClickListener pstnListener);

    int getMaxMemberCount();

    void setVideoState(boolean stateMask, boolean state);

    void addRoomStateListener(TalkRoomService.RoomStateListener listener);

    void rejectRoom(String groupId, int roomId, long roomKey, int reason);

    void setAnswerMode(boolean video);

    void setPstnMode(boolean pstn, boolean talking);

    void prepareShareUrl();

    int getState();

    boolean isCameraOff();

    void setLocalVideo(boolean on);

    void showCameraErrorDialog(Activity activity, boolean cancelable, View.OnClickListener onDismiss);
}
