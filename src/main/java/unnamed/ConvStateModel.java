/*
 * Declares, in one type, the queries and commands that screens, view models and services use on
 * the current call, with no bodies of its own: flags and feature switches, members by vid,
 * share-doc state, the talk-room engine, and key and event handling. It extends VoipStateSource
 * and VoipCallControl, so a holder of this type reaches their members too. What the state is, how
 * it is kept and in which order these may be called are left to the class that implements it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.KeyEvent;

import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;

import java.util.Set;

/**
 * The state of the current call as its screens, view models and the rest of the app see it:
 * flags, members, share-doc state and the engine behind it.
 */
public interface ConvStateModel extends VoipStateSource, VoipCallControl {
    int getCallFlags();

    boolean isSelfCallOwner();

    boolean finishVoipCall();

    int getType();

    boolean isMemberBlocked(long lng);

    boolean recallMember(long vid);

    boolean hasPendingTimeout(long vid);

    boolean isShareReady();

    boolean onActivityAttached(Activity activity, OutCallListener listener);

    boolean isInviteTalkType();

    boolean isMultiTalk();

    boolean isGroupTalkType();

    boolean isSingleTalkType();

    boolean isLocalVideoOn();

    void onReady();

    void onReset();

    boolean isReconnecting();

    TalkRoomApi getTalkRoomEngine();

    boolean isShareSessionActive();

    int getShareType();

    boolean isShareActive();

    long getElapsedTime();

    boolean handleShareEvent(MessageItem2 messageItem2, String s);

    void onShareToggled(boolean b);

    void onShareStart(ShareDocCallback shareDocCallback);

    void onShareStop(ShareDocCallback shareDocCallback);

    /** Invites Weixin users to the call by sharing its link from this context. */
    void onContextBound(Context context);

    GroupMessages.Envelope getShareInfo();

    String getShareUrl2();

    long getShareTime();

    String getShareTitle();

    void onScreenChanged(int n);

    int getSharePageCount();

    boolean isShareLocked();

    boolean isVideoPaused();

    void onStateChanged(int n, int n2, boolean b);

    void onMergeCreated(WwPvmerge.PVMergeCreateMsg pvMergeCreateMsg);

    boolean isWorking();

    boolean isEngineWorking();

    int getEngineStatus();

    boolean isMergeActive();

    boolean isSharingDoc();

    boolean isVideoRoom();

    boolean isVoiceRoom();

    boolean isGroupRoom();

    void onEnterRoomTimeout();

    void acceptCall(boolean isVideoOn);

    TalkRoomApi getStateHolder();

    boolean isServiceWorking();

    boolean isSwitchSupported();

    int getPlatformId();

    /**
     * Returns a TalkRoomContext.VideoFrameInfo for the member whose id is given.
     */
    TalkRoomContext.VideoFrameInfo takePendingState(long dstUid);

    boolean isNotWorking();

    void onAudioStateChanged(boolean mic);

    /**
     * Pairs with detachCallback; both take the same VoipEventDispatcher, so the dispatcher
     * attached is the one to pass back on detach.
     */
    void attachCallback(VoipEventDispatcher voipEventDispatcher);

    void detachCallback(VoipEventDispatcher voipEventDispatcher);

    int getActiveCount();

    long getCallDuration();

    /**
     * Takes the VoipCallActivity and returns a CaptureViewModel for it.
     */
    CaptureViewModel getCallUi(VoipCallActivity callActivity);

    int getConnectedCount();

    /**
     * Looks up a boolean by key, with defaultFlag as the fallback; setFeatureFlag takes the same
     * key.
     */
    boolean getFeatureFlag(int key, boolean defaultFlag);

    long getFirstOtherVid();

    int getMemberVersion(long vid);

    long[] getMemberVids();

    int getMergedFeatureFlags();

    /**
     * Paired with setPreviewPoint, which stores a Point for it to return.
     */
    Point getPreviewPoint();

    void setPreviewPoint(Point point);

    boolean shouldHideFloatCell();

    void onFloatCellClicked(long vid);

    ListenerRegistry getRingerQueue();

    int getRoomFlag();

    long getSharedDocId();

    /**
     * Takes two booleans and a set of Long ids, and returns an array of vids.
     */
    long[] getVidsForCall(boolean needSelfAtFirst, boolean keepSelf, Set<Long> set2);

    void handleDeviceError(boolean z);

    boolean hasAllFlags(int flags);

    boolean hasAnyFlag(int flags);

    boolean hasPendingState(long vid);

    /**
     * Paired with setDeviceErrorPending, which sets the value it reports.
     */
    boolean isDeviceErrorPending();

    boolean isInCallOrBusy();

    boolean isMemberFlagged(long vid);

    boolean isTimedOut();

    boolean onHeadsetKey(int keyCode, KeyEvent event);

    boolean onVolumeKey(int keyCode, KeyEvent event);

    void resetRoomFlag();

    void setDeviceErrorPending(boolean pending);

    void setFeatureFlag(int key, boolean flag);

    WwPvmerge.PVMergeMember getInviter();

    WwPvmerge.PVMergeMember getCallee();

    WwPvmerge.PVMergeMember getMainMember();

    boolean isRinging();

    boolean isInTalkMode();

    boolean isTopBarHidden();

    boolean isHidden();

    WwPvmerge.PVMergeMember getSelfMemberInfo();

    void switchToAudio(boolean audio);

    boolean isSmallCaptureMode();

    boolean isBackgroundDimmed();

    /**
     * Returns the attendees as strings; the two booleans shape which ones are included.
     */
    String[] getAttendeeList(boolean includeSelf, boolean namedOnly);

    /**
     * Takes a VoipEvent from the multitalk package, the same event type its dispatchers carry.
     */
    void dispatchVoipEvent(VoipEvent voipEvent);

    boolean hasNoneOfFlags(int flags);
}
