/*
 * Runs the life of a two-party VoIP call on top of the VoipEngine singleton: dialing out, taking
 * invites, reacting to engine callbacks and tearing down. Input comes three ways: topic events
 * from the observer registry (onTPFEvent), native engine callbacks (callBackFromVoip1/2 into
 * onVoipCallback, which reposts them through ThreadUtil.post), and a main-looper Handler that
 * fires the delayed invite for outgoing calls. Invites wait in pendingCalls, keyed by room id,
 * until buildMemberList copies one into the inherited callInfo. Each member list, of one peer and
 * one self entry, goes through applyMemberList, which updates lookup maps, per-member flags and
 * exit timeouts, and may mark the talk ready. Every hangup path runs through endCallInternal,
 * which skips its teardown once exit flag 16 is set.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.mm.plugin.voip.video.OpenGLJava2C;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.WxvoipService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.Wxvoip;
import com.tencent.wework.foundation.model.pb.Wxvoipsdk;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wxmm.IVoipCallBack;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoipCallController extends VoipSdkBase implements Handler.Callback, TpfEventListener, IVoipCallBack {

    /**
     * Shared instance, typed as the base class; the constructor is package-visible, so other
     * callers use this one object.
     */
    public static final VoipSdkBase instance = new VoipCallController();
    /**
     * Extra topic that registerEventListener subscribes to beside the service topics; onTPFEvent
     * matches the same literal to end a working call when arg1 is 2.
     */
    public static String[] TOPICS = {"topic_dualsim_evnet"};
    private final int defaultState = 1;
    /**
     * Invites keyed by room id, filled by onInviteMsg, read by onCallInfo, tryJoinRoom, onJoinRoom
     * and markRoomAsGroup, and emptied by clear.
     */
    public Map<Long, CallInfo> pendingCalls = new HashMap<>();
    private Handler mHandler = null;

    private static final TalkRoomApi stateHolder = TalkRoomSdkApi.getInstance();
    VoipCallController() {
        // The handler runs on the main looper with this object as its callback, so the what=1
        // message posted by dialMembers reaches handleMessage on the main thread;
        // cancelRingTimeout and onEnterRoomTimeout remove that message to stop a pending invite.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void onTPFEvent(String topic, int eventType, int arg1, int arg2, Object obj) {
        // The base class sees every event first, then routing depends on topic and eventType; any
        // exception, including a failed cast of obj, is swallowed, so a malformed event is dropped
        // without effect.
        try {
            super.onTPFEvent(topic, eventType, arg1, arg2, obj);
            if ("event_topic_wxvoip".equals(topic)) {
                // On the voip topic, eventType 1 carries invite bytes, 2 a Boolean speaker state,
                // 3 a video frame, 4 a local hangup where arg1 == 1 means the engine must also
                // hang up, 5 a device message and 6 a device error.
                if (eventType == 1) {
                    onInviteNotify((byte[]) obj);
                } else if (eventType == 2) {
                    onSpeakerSwitch(((Boolean) obj).booleanValue());
                } else if (eventType == 3) {
                    onVideoFrame((TalkRoomContext.VideoFrameInfo) obj);
                } else if (eventType == 4) {
                    hangupLocal(arg1 == 1);
                } else if(eventType == 5) {
                    onDeviceMessage((byte[])obj);
                }
                else if(eventType == 6) {
                    // The error code is copied before dispatch so listeners of STATE_DEVICE_ERR
                    // can read it from state.
                    state.errorCode = getStateHolder().getErrorCode();
                    dispatchVoipEvent(VoipEvent.STATE_DEVICE_ERR);
                }
            } else {
                if ("wework.login.event".equals(topic)) {
                    // For these seven login event types, a working call ends with notify and an
                    // engine hangup with status 1, then any pending invite timer is cancelled and
                    // the engine released, even if no call was running.
                    if (1 == eventType || 2 == eventType || 3 == eventType || 7 == eventType || 8 == eventType || 10 == eventType || 9 == eventType) {
                        if (isWorking()) {
                            endCall(true, true, false, 1);
                        }
                        cancelRingTimeout();
                        VoipEngine.getInstance().release();
                    }
                }
                else if ("topic_dualsim_evnet".equals(topic)) {
                    if(arg1 == 2) {
                        if(isWorking()) {
                            // Ends a working call with isFromSdk true and status 4, so this path
                            // also reports the end reason.
                            endCall(true, true, true, 4);
                        }
                    }
                }
                else if (StringUtils2.equals("GLOBAL_TOPIC_NETWORK_CHANGE", topic) && eventType == 21) {
                    // Only eventType 21 on the network topic reaches the engine; other network
                    // events are ignored here.
                    VoipEngine.getInstance().onNetworkChange();
                }
            }
        } catch (Throwable th) {
        }
    }

    private void cancelRingTimeout() {
        // Message what 1 is the delayed invite from dialMembers; removing it stops an outgoing
        // call that has not yet reached VoipEngine.invite.
        mHandler.removeMessages(1);
        VoipEngine.getInstance().reset();
    }

    /**
     * Ends a call that another device of the same account has handled. It acts only when the
     * message's room id equals callInfo.sessionStart, the engine is working, talk is not yet ready
     * and local video is off; messages sent by this device are ignored. statType 2 adds the flag
     * labelled other-device reject, statType 4 the one labelled accept, and both end with status
     * 1; any other statType leaves the call alone. Parse failures are swallowed.
     */
    private void onDeviceMessage(byte[] buf) {
        try {
            Wxvoip.WXVoipDeviceMsg msg = Wxvoip.WXVoipDeviceMsg.parseFrom(buf);
            if (this.callInfo.sessionStart == msg.roomid && isWorking() &&
                    !state.talkReady && !isLocalVideoOn()) {
                if (StringUtils2.equals(msg.deviceId, Application.getDeviceId())) {
                    return;
                }
                if (msg.statType == 2) {
                    state.flags = CallStateFlags.addFlag(state.flags, 512, "FLAG_STATE_VOIP_OTHER_DEVICE_REJECT", true);
                    endCall(true, true, false, 1);
                } else if (msg.statType == 4) {
                    state.flags = CallStateFlags.addFlag(state.flags, 256, "FLAG_STATE_VOIP_OTHER_DEVICE_ACCEPT", true);
                    endCall(true, true, false, 1);
                }
            }
        } catch (Throwable th) {
        }
    }

    private void hangupLocal(boolean netChange) {
        // notify false adds no end-call flag and playSound false plays no end tone; netChange
        // comes from the event's arg1, and isFromSdk false means no end reason is reported.
        endCallInternal(false, false, netChange, false, 1);
        cancelRingTimeout();
    }

    /**
     * onTPFEvent receives nothing until this has subscribed it to both the service topics and
     * TOPICS.
     */
    public void registerEventListener() {
        AppUtils.getInstance().registerObserver(this, WxvoipService.TOPICS);
        AppUtils.getInstance().registerObserver(this, TOPICS);
    }

    @Override
    public boolean isVideoRoom() {
        // roomFlag 1 marks a video room and 2 a voice room; markRoomAsGroup and onRoomInfo move it
        // to 2.
        return this.callInfo.roomFlag == 1;
    }

    @Override
    public boolean isVoiceRoom() {
        return this.callInfo.roomFlag == 2;
    }

    @Override
    public boolean isGroupRoom() {
        return this.callInfo.roomFlag == 2;
    }

    @Override
    public void startOutCall(Activity activity, long sessionId, int roomFlag, boolean isVideoOn, List<Long> uinList) {
        onTopicMessage("outCall");
        if (VoipSdkStub.instance.isWorking()) {
            showAlreadyWorking();
        } else if (isWorking()) {
            showAlreadyWorking();
        } else if(uinList == null || uinList.size() == 0){
        } else{
            // Final copies let the anonymous runnable and callback capture the parameters.
            final int i = roomFlag;
            final List<Long> list = uinList;
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    VoipEngine.getInstance().fetchAuthKey(new AuthKeyCallback() {
                        @Override
                        public void onResult(byte[] authKey) {
                            dialMembers(authKey, i, list);
                        }
                    });
                }
            };
            // On mobile data, with the warning enabled for this roomFlag, dialing waits for the
            // dialog; cancelling or dismissing drops the call.
            if (!PhoneCallHelper.skipMobileWarn && NetworkUtil.isNetworkConnected() && !NetworkUtil.isWifiConnected() && PhoneCallHelper.shouldWarnMobile(roomFlag)) {
                DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.voip_mobile_network_warn_outcall), AppUtils.getString(R.string.common_resume), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            run.run();
                        }
                    }
                });
            } else {
                run.run();
            }
        }
    }

    @Override
    public void onEnterRoomTimeout() {
        mHandler.removeMessages(1);
        boolean localVideo = (isLocalVideoOn() && !VoipEngine.getInstance().isWorking()) ? false : true;
        endCall(true, true, localVideo, 1);
    }

    /**
     * When notify is set, the end-call flag is added before teardown. playSound is true when the
     * call flags share any bit with the mask 83886084.
     */
    private void endCall(boolean notify, boolean netChange, boolean isFromSdk, int status) {
        if (notify) {
            state.flags = CallStateFlags.addFlag(state.flags, 134217728, "FLAG_ACTION_VOIP_END_CALL", true);
        }
        endCallInternal(notify, CallStateFlags.hasAnyFlag(getCallFlags(), 83886084), netChange, isFromSdk, status);
    }

    /**
     * The teardown body runs only while exit flag 16 is clear, and sets that flag itself, so a
     * second hangup for the same call (for example a device message followed by a remote hangup)
     * does nothing until the flags are cleared. ending is reset first in every case.
     */
    private void endCallInternal(boolean notify, boolean playSound, boolean netChange, boolean isFromSdk, int status) {
        boolean alreadyExit = false;
        this.state.ending = false;
        if (!CallStateFlags.hasAnyFlag(this.state.flags, 16)) {
            clearPreEngine();
            closeCallActivity();
            getRingerQueue().clear();
            if (!CallStateFlags.hasAnyFlag(this.state.flags, 16)) {
                alreadyExit = true;
            }
            stopRing();
            // The exit flag is set before STATE_EXIT_ROOM is dispatched, so listeners already see
            // the call as exited.
            this.state.flags = CallStateFlags.addFlag(this.state.flags, 16, "FLAG_STATE_VOIP_EXIT", true);
            dispatchVoipEvent(VoipEvent.STATE_EXIT_ROOM);
            if (playSound && alreadyExit) {
                ringer.startRing(R.raw.voip_playend, false, false, false);
            }
            clearNotificationState();
            stopVideoCapture();
            uiState.release();
            // Only hangups that must reach the engine pass netChange true; remote hangups pass
            // false because the engine already ended the call.
            if (netChange) {
                VoipEngine.getInstance().hangup(status);
            }
            // The end reason goes to reportStat only on paths that pass isFromSdk, such as event
            // 23, the dual-SIM event and most enter-room timeouts.
            if (isFromSdk) {
                reportCallEndReason(notify);
            }
        }
    }

    /**
     * The first true state decides the report, in this order: talk ready, cancelled, peer timeout,
     * peer busy, rejected, missed, then notify. Talk ready gives voipStatus 5, with reportType 1
     * when notified and 2 otherwise. Busy and rejected give reportType 2 and voipStatus 3; missed
     * gives 1 and 3. The default voipStatus 2 remains for a peer timeout and for a notified end
     * without local video. For example, a peer busy refusal before talk ready reports voipStatus 3
     * with reportType 2.
     */
    private void reportCallEndReason(boolean isNotifyEnd) {
        int voipStatus = 2;
        int reportType;
        if (this.state.talkReady) {
            reportType = isNotifyEnd ? 1 : 2;
            voipStatus = 5;
        } else if (this.state.callCancelled) {
            reportType = 2;
            voipStatus = 1;
        } else if (this.state.peerTimeout) {
            reportType = 2;
        } else if (this.state.peerBusy) {
            reportType = 2;
            voipStatus = 3;
        } else if (this.state.callRejected) {
            reportType = 2;
            voipStatus = 3;
        } else if (this.state.callMissed) {
            reportType = 1;
            voipStatus = 3;
        } else if (isNotifyEnd) {
            if (isLocalVideoOn()) {
                voipStatus = 1;
            }
            reportType = 1;
        } else {
            voipStatus = isLocalVideoOn() ? 3 : 1;
            reportType = 2;
        }
        VoipEngine.getInstance().reportStat(voipStatus, this.callInfo.sessionStart, reportType, getCallDuration(), this.callInfo.roomState, this.callInfo.myVid, this.callInfo.startTime);
    }

    private void clear() {
        // The generation counter is inherited; it is bumped before any call state is wiped.
        generation++;
        TalkRoomManager.getCache().clearCache();
        this.pendingCalls.clear();
        this.uiState.clear();
        this.callInfo.clear();
        this.state.clear();
        // The call activity is closed only when it is not in the resumed state.
        if (!(VoipCallActivity.resumed)) {
            closeCallActivity();
        }
        // Notification, video and state-holder cleanup run last and ignore exceptions, so a
        // failure there leaves the reset of the maps above in place.
        try {
            clearNotificationState();
            stopVideoCapture();
            getStateHolder().setTalkReady(false);
        } catch (Exception e) {
        }
    }

    public void clearPreEngine() {
        // The pre-engine-closed event is dispatched before pendingRemovals is emptied, so
        // listeners can still see the pending removals.
        dispatchVoipEvent(VoipEvent.STATE_ON_PRE_ENGINE_CLOSED);
        this.state.pendingRemovals.clear();
    }

    @Override
    public void acceptCall(boolean isVideoOn) {
        // Without video requested, the room is first marked as group, so accept receives roomFlag 2.
        VoipEngine.getInstance().setVideoOn(isVideoOn);
        if(!isVideoOn) {
            markRoomAsGroup();
        }
        VoipEngine.getInstance().accept(this.callInfo.roomFlag);
        // Ringing stops only after the engine has been told to accept; the answer flag and the
        // connecting event follow.
        stopRing();
        this.state.flags = CallStateFlags.addFlag(this.state.flags, 67108864, "FLAG_ACTION_VOIP_ANSWER_CALL", true);
        dispatchVoipEvent(VoipEvent.STATE_ANSWER_CALL_CONNECTINT);
    }

    @Override
    public TalkRoomApi getStateHolder() {
        return stateHolder;
    }

    @Override
    public boolean isServiceWorking() {
        return VoipEngine.getInstance().isWorking();
    }

    @Override
    public boolean isWorking() {
        // Only the engine decides whether this controller counts as working; isNotWorking is the
        // inverse.
        return isServiceWorking();
    }

    @Override
    public boolean isSwitchSupported() {
        // Always false, so onLocalVideoSwitch always dispatches STATE_MEMBER_CHANGE.
        return false;
    }

    @Override
    public int getPlatformId() {
        return 1;
    }

    public void onVoipCallback(final int event, final int status, final byte[] data) {
        // Each callback is reposted through ThreadUtil.post, so handlers do not run inside the
        // native callback, and callBackFromVoip2 returns before its event is handled. Codes
        // without a case are ignored, and any exception in a handler is swallowed.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (event) {
                        case 2:
                            onInviteAccepted(data);
                            break;
                        case 3:
                            // a failed call also ends the call like a remote hangup
                            onCallFailed(status);
                            // The event is 3 here, so isFromSdk is false and no end reason is
                            // reported for a failed call.
                            hangupRemote(event == 23);
                            break;
                        case 4:
                            onCallRejected();
                            break;
                        case 5:
                            onPendingCallInfo(data);
                            break;
                        case 6:
                            onCallInfo(data);
                            break;
                        case 7:
                            onRoomInfo(data);
                            break;
                        case 8:
                        // Codes 8 and 23 both end the call as a remote hangup, but only 23 passes
                        // isFromSdk true and so reports the end reason.
                        case 23:
                            hangupRemote(event == 23);
                            break;
                        case 9:
                            onJoinRoom();
                            break;
                        case 11:
                            // Code 11 is our own entry and reports stat 4; code 16, a peer
                            // joining, enters the room without that report.
                            enterRoom(false);
                            break;
                        case 13:
                            onCallMissed();
                            break;
                        case 15:
                            onPeerBusyRefuse();
                            break;
                        case 16:
                            enterRoom(true);
                            break;
                        case 17:
                            onPeerTimeout();
                            break;
                        case 18:
                            onCallCancelled();
                            break;
                        case 20:
                            onCallStatusSync();
                            break;
                        case 24:
                            onAuthKey(data);
                            break;
                        case 25:
                            onLocalVideoSwitch();
                            break;
                        case 26:
                            showNetworkPoorTips();
                            break;
                    }
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * When the server room type differs from the local roomFlag, the call becomes voice (2);
     * otherwise the server value is kept. For example local 1 and server 2 gives 2, local 2 and
     * server 1 gives 2, and local 1 and server 1 stays 1. The room id becomes sessionStart, then
     * local video and hold follow the result. A parse failure sends state event true instead.
     */
    private void onRoomInfo(byte[] data) {
        try {
            Wxvoipsdk.VoipCallInfo callInfo = Wxvoipsdk.VoipCallInfo.parseFrom(data);
            int i = this.callInfo.roomFlag;
            if (this.callInfo.roomFlag != callInfo.roomtype) {
                i = 2;
            } else {
                i = callInfo.roomtype;
            }
            this.callInfo.roomFlag = i;
            this.callInfo.sessionStart = callInfo.roomid;
            if (isVideoRoom()) {
                setLocalVideo(true);
                getStateHolder().setHoldState(false);
            } else {
                // setLocalVideo(false) also runs markRoomAsGroup, which sets hold again.
                setLocalVideo(false);
                getStateHolder().setHoldState(true);
            }
        } catch (Throwable th) {
            VoipEngine.getInstance().sendStateEvent(true);
        }
    }

    private void showNetworkPoorTips() {
        dispatchVoipEvent(VoipEvent.ACTION_NETWORK_POOR_TIPS);
    }

    private void onCallFailed(int muteReason) {
        // Only status 5 counts as a failure here: it adds the call-failed flag and sets
        // inviteErrorCode -4014. Other statuses leave state unchanged before the remote hangup.
        if (muteReason == 5) {
            this.state.flags = CallStateFlags.addFlag(this.state.flags, 2048, "FLAG_STATE_VOIP_CALL_FAILED", true);
            this.state.inviteErrorCode = -4014;
        }
    }

    /**
     * The key text the engine sends is compared with the stored key, both turned into strings with
     * the platform default charset. On a match a new key is fetched asynchronously and applied
     * when it arrives, while the stored key is cleared at once. Otherwise the stored key is handed
     * to updateAuthKey again.
     */
    private void onAuthKey(byte[] data) {
        String newAuthKey = "";
        String toStr = data == null ? newAuthKey : new String(data);
        byte[] authKey = VoipEngine.getInstance().getAuthKey();
        if (authKey != null) {
            newAuthKey = new String(VoipEngine.getInstance().getAuthKey());
        }
        if (StringUtils2.equals(toStr, newAuthKey)) {
            VoipEngine.getInstance().fetchAuthKey(new AuthKeyCallback() {
                @Override
                public void onResult(byte[] authKey) {
                    VoipEngine.getInstance().updateAuthKey(authKey);
                }
            });
            VoipEngine.getInstance().clearAuthKey();
            return;
        }
        VoipEngine.getInstance().updateAuthKey(VoipEngine.getInstance().getAuthKey());
    }

    private void markRoomAsGroup() {
        // The downgrade is written into the pending entry for the current session too, so a later
        // buildMemberList from that entry keeps roomFlag 2.
        this.callInfo.roomFlag = 2;
        CallInfo pendingCallInfo = this.pendingCalls.get(this.callInfo.sessionStart);
        if(pendingCallInfo != null) {
            pendingCallInfo.roomFlag = this.callInfo.roomFlag;
            this.pendingCalls.put(this.callInfo.sessionStart, pendingCallInfo);
        }
        // myVid and startTime hold the two participants' vids, so both are marked video-off and
        // the call is put on hold.
        this.state.videoStates.put(this.callInfo.myVid, false);
        this.state.videoStates.put(this.callInfo.startTime, false);
        getStateHolder().setHoldState(true);
    }

    /**
     * Moves the call to voice: the room becomes group, the engine leaves in-call mode, and the
     * switch events are dispatched. The audio-switch tip is shown only when the call flags hold
     * bit 4, the bit labelled FLAG_STATE_VOIP_ENTER elsewhere.
     */
    private void onLocalVideoSwitch() {
        markRoomAsGroup();
        VoipEngine.getInstance().setInCall(false);
        dispatchVoipEvent(VoipEvent.ACTION_LOCAL_VIDEO_SWITCH);
        if (!isSwitchSupported()) {
            dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
        }
        if (CallStateFlags.hasAnyFlag(getCallFlags(), 4)) {
            dispatchVoipEvent(VoipEvent.ACTION_SWITCH_AUDIO_TIPS);
        }
        dispatchVoipEvent(VoipEvent.ACTION_SWITCH_AUDIO);
    }

    /**
     * Reached after onPendingCallInfo stored the invite proto. Stat 12 is reported first; if
     * tryJoinRoom returns true (missing data, or a busy call it already hung up) nothing more
     * happens. Otherwise the call starts ringing: the peer is listed with status 10 and self with
     * status 1, the main member is set to myVid, the ringtone starts after 1000 ms and the call
     * activity opens.
     */
    private void onJoinRoom() {
        try {
            VoipEngine.getInstance().reportStat(12, this.callInfo.sessionStart, 1, 0, this.callInfo.roomState, this.callInfo.myVid, AccountManager.getVid());
            if (!tryJoinRoom(this.callInfo.callInfoProto, true)) {
                if (this.callInfo.callInfoProto == null) {
                    VoipEngine.getInstance().sendStateEvent(true);
                    return;
                }
                // The pending entry is read before clear(), which empties pendingCalls and
                // callInfo; buildMemberList then copies the entry back into callInfo.
                CallInfo callInfo = this.pendingCalls.get(this.callInfo.callInfoProto.roomid);
                if (callInfo == null) {
                    VoipEngine.getInstance().sendStateEvent(true);
                    return;
                }
                clear();
                // With feature 2 disabled, the call is dropped after clear() through state event
                // true.
                if (!VoipManager.isEnabled(2)) {
                    VoipEngine.getInstance().sendStateEvent(true);
                    return;
                }
                VoipEngine.getInstance().startSession();
                applyMemberList(buildMemberList(callInfo, 10, 1, 0));
                updateMainMember(this.callInfo.myVid, null);
                getStateHolder().setHoldState(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playRingtone();
                    }
                }, 1000);
                startVoipActivity();
                dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
            }
        } catch (Throwable th) {
            VoipEngine.getInstance().sendStateEvent(true);
        }
    }

    /**
     * These four handlers only set the outcome that reportCallEndReason reads when the call ends.
     */
    private void onCallMissed() {
        this.state.callMissed = true;
    }

    private void onCallRejected() {
        this.state.callRejected = true;
    }

    private void onCallCancelled() {
        this.state.callCancelled = true;
    }

    private void onPeerTimeout() {
        this.state.peerTimeout = true;
        // The peer gets status 20 with reason 1 and self status 10; applyMemberList then starts
        // the 1000 ms exit timeout for the peer.
        applyMemberList(buildMemberList(this.callInfo, 20, 10, 1));
    }

    private void onPeerBusyRefuse() {
        this.state.peerBusy = true;
        applyMemberList(buildMemberList(this.callInfo, 20, 10, 3));
    }

    private void hangupRemote(boolean isFromSdk) {
        // No notify and no end tone; the engine is not asked to hang up again, and the pending
        // invite timer is cancelled afterwards.
        endCall(false, false, isFromSdk, 0);
        cancelRingTimeout();
    }

    /**
     * The server room type is copied into the pending entry for that room. sendRoomStatus gets
     * isFromSdk false, so it never hangs up here and reports stat 3 only while the engine is
     * working. Unknown rooms and parse failures are ignored.
     */
    private void onCallInfo(byte[] data) {
        try {
            Wxvoipsdk.VoipCallInfo callInfo = Wxvoipsdk.VoipCallInfo.parseFrom(data);
            if (callInfo != null) {
                CallInfo pendingCall = this.pendingCalls.get(callInfo.roomid);
                if (pendingCall != null) {
                    pendingCall.roomState = pendingCall.roomFlag = callInfo.roomtype;
                    sendRoomStatus(false, isWorking(), pendingCall.sessionStart, pendingCall.roomState, pendingCall.myVid, false);
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * When isFromSdk is set, the engine hangs up with a status chosen from isNativeHangup and the
     * PSTN busy state: native gives 4 if PSTN is busy, else 5; otherwise 2 if busy, else 3. For
     * example, a non-native hangup during a PSTN call sends 2. nativeHandle is passed to
     * reportStat as the room id.
     */
    private void sendRoomStatus(boolean isFromSdk, boolean isHangup, long nativeHandle, int roomType, long uid, boolean isNativeHangup) {
        if (isFromSdk) {
            int flag = isNativeHangup ? PstnCallManager.getInstance().isCallBusy() ? 4 : 5 : PstnCallManager.getInstance().isCallBusy() ? 2 : 3;
            VoipEngine.getInstance().hangup(flag);
        }
        if (isHangup) {
            VoipEngine.getInstance().reportStat(3, nativeHandle, 1, 0, roomType, uid, AccountManager.getVid());
        }
    }

    @Override
    public void setLocalVideo(boolean localVideo) {
        // Turning local video off first downgrades the room to group, so the base class sees the
        // updated roomFlag.
        if (!localVideo) {
            markRoomAsGroup();
        }
        super.setLocalVideo(localVideo);
    }

    private void onCallStatusSync() {
        // Local video off is adjusted: if the engine still has video on, local video is set off
        // and held; in a video room it is switched on; otherwise the call is only held.
        if (!isLocalVideoOn()) {
            if (VoipEngine.getInstance().isVideoOn()) {
                setLocalVideo(false);
                getStateHolder().setHoldState(true);
            } else if (isVideoRoom()) {
                setLocalVideo(true);
                getStateHolder().setHoldState(false);
            } else {
                getStateHolder().setHoldState(true);
            }
        }
        // Setting all three ready flags makes updateReadyState mark the talk ready if it is not
        // already, before media starts.
        updateReadyState(Boolean.valueOf(true), Boolean.valueOf(true), Boolean.valueOf(true));
        VoipEngine.getInstance().startMedia();
        dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
    }

    private void enterRoom(boolean peerJoin) {
        if (!peerJoin) {
            VoipEngine.getInstance().reportStat(4, this.callInfo.sessionStart, 1, 0, this.callInfo.roomState, this.callInfo.myVid, AccountManager.getVid());
        }
        // Both the peer and self get status 10, so any peer exit timeout is cancelled.
        applyMemberList(buildMemberList(this.callInfo, 10, 10, 0));
        stopRing();
        this.state.flags = CallStateFlags.addFlag(this.state.flags, 4, "FLAG_STATE_VOIP_ENTER", true);
        dispatchVoipEvent(VoipEvent.STATE_ENTER_ROOM);
    }

    /**
     * Returns false only when a pending entry exists for the room and neither this engine nor
     * VoipSdkStub's is working, meaning the invite may be joined. A null proto or an unknown room
     * sends state event true and returns true. When already busy, the new invite is hung up and
     * reported through sendRoomStatus, with isFromSdk as the native-hangup choice.
     */
    private boolean tryJoinRoom(Wxvoipsdk.VoipCallInfo callInfo, boolean isFromSdk) {
        boolean joined = true;
        if (callInfo == null) {
            VoipEngine.getInstance().sendStateEvent(true);
        } else {
            CallInfo pendingCall = this.pendingCalls.get(callInfo.roomid);
            if (pendingCall == null) {
                VoipEngine.getInstance().sendStateEvent(true);
            } else {
                // The server room type is copied into the pending entry before the busy check, so
                // later joins use it.
                pendingCall.roomState = pendingCall.roomFlag = callInfo.roomtype;
                if (VoipSdkStub.instance.isWorking()) {
                    sendRoomStatus(true, true, pendingCall.sessionStart, pendingCall.roomState, pendingCall.myVid, isFromSdk);
                } else if (isWorking()) {
                    sendRoomStatus(true, true, pendingCall.sessionStart, pendingCall.roomState, pendingCall.myVid, isFromSdk);
                } else {
                    joined = false;
                }
            }
        }
        return joined;
    }

    /**
     * When the invite may be joined, the proto is kept in callInfo for onJoinRoom (event 9) and
     * the engine is acknowledged; otherwise tryJoinRoom has already answered it. Parse failures
     * send state event true.
     */
    private void onPendingCallInfo(byte[] data) {
        try {
            Wxvoipsdk.VoipCallInfo callInfo = Wxvoipsdk.VoipCallInfo.parseFrom(data);
            if (!tryJoinRoom(callInfo, false)) {
                this.callInfo.callInfoProto = callInfo;
                VoipEngine.getInstance().ack();
            }
        } catch (Throwable th) {
            VoipEngine.getInstance().sendStateEvent(true);
        }
    }

    /**
     * Copies the given call into this.callInfo first, so a pending invite becomes the current
     * call, and resets pendingCount. It then returns two members: the peer with memberId 2 and
     * status memberStatus, and self with memberId 1 and status fromStatus. The peer's clientId is
     * startTime while local video is on and myVid otherwise. videoOn for both is true only for
     * roomFlag 1.
     */
    private List<RoomMember> buildMemberList(CallInfo pendingCall, int memberStatus, int fromStatus, int reason) {
        long curUid;
        long vid = AccountManager.getVid();
        this.callInfo.roomState = pendingCall.roomState;
        this.callInfo.myVid = pendingCall.myVid;
        this.callInfo.startTime = pendingCall.startTime;
        this.callInfo.roomFlag = pendingCall.roomFlag;
        this.callInfo.pendingCount = 0;
        this.callInfo.wxMembers = pendingCall.wxMembers;
        this.callInfo.sessionStart = pendingCall.sessionStart;
        if (isLocalVideoOn()) {
            curUid = this.callInfo.startTime;
        } else {
            curUid = this.callInfo.myVid;
        }
        List<RoomMember> arrayList = new ArrayList<>();
        RoomMember member = new RoomMember();
        member.videoOn = 1 == this.callInfo.roomFlag;
        member.memberId = 2;
        member.uuid = member.memberId;
        member.clientId = String.valueOf(curUid);
        member.status = memberStatus;
        member.reason = reason;
        GroupMessages.ExtraInfo ex = new GroupMessages.ExtraInfo();
        ex.vid = curUid;
        ex.status = 1;
        int i;
        Wxvoip.WXVoipMember wxMem;
        // Name and head URL come from the first non-null wxMembers entry whose xid differs from
        // our own vid; if none matches, they stay unset.
        if (this.callInfo.wxMembers != null && this.callInfo.wxMembers.length > 0) {
            for (i = 0; i < this.callInfo.wxMembers.length; i++) {
                wxMem = this.callInfo.wxMembers[i];
                if (!(wxMem == null || wxMem.xid == vid)) {
                    ex.username = StringUtils2.bytesToStringSafe(wxMem.name);
                    ex.headurl = StringUtils2.bytesToStringSafe(wxMem.headUrl);
                    break;
                }
            }
        }
        member.setExtraInfo(ex);
        arrayList.add(member);
        RoomMember selfMember = new RoomMember();
        selfMember.videoOn = 1 == this.callInfo.roomFlag;
        selfMember.memberId = 1;
        // the own member takes its own memberId as uuid
        selfMember.uuid = selfMember.memberId;
        selfMember.clientId = String.valueOf(vid);
        selfMember.status = fromStatus;
        ex = new GroupMessages.ExtraInfo();
        ex.vid = vid;
        ex.status = 1;
        // Self details come from the account, not from wxMembers.
        ex.username = AccountManager.getUsername();
        ex.headurl = AccountManager.getHeadUrl();
        selfMember.setExtraInfo(ex);
        arrayList.add(selfMember);
        return arrayList;
    }

    /**
     * The looping ring plays only while neither flag 1 (labelled ring) nor flag 2 is set, and flag
     * 1 is set right away, so repeated delayed calls start it only once per call.
     */
    private void playRingtone() {
        PhoneCallHelper.resetRingState();
        if (!CallStateFlags.hasAnyFlag(this.state.flags, 1) && !CallStateFlags.hasAnyFlag(this.state.flags, 2)) {
            this.state.flags = CallStateFlags.addFlag(this.state.flags, 1, "FLAG_STATE_VOIP_RING", true);
            ringer.startRing(R.raw.voip_phonering, true, false, true);
            dispatchVoipEvent(VoipEvent.STATE_RING);
        }
    }

    /**
     * mainVid 0 changes nothing. The entry in uiState.members wins; otherwise the first element of
     * memberList is used, and with neither, selfMember stays as it was.
     */
    private void updateMainMember(long mainVid, WwPvmerge.PVMergeMemberList memberList) {
        if (mainVid != 0) {
            WwPvmerge.PVMergeMember mainMember = this.uiState.members.get(mainVid);
            if (mainMember != null) {
                this.uiState.selfMember = mainMember;
            } else if (memberList != null && memberList.memberList.length > 0) {
                this.uiState.selfMember = memberList.memberList[0];
            }
        }
    }

    /**
     * A null list changes nothing. memberIdToVid and uuidToVid are rebuilt from this list, while
     * memberMap, members and videoStates only gain or replace entries. Members whose clientId
     * parses to 0 are skipped.
     */
    private void applyMemberList(List<RoomMember> members) {
        if (members != null) {
            this.state.memberIdToVid.clear();
            this.state.uuidToVid.clear();
            List<Long> vidList = new ArrayList<>();
            for (RoomMember member : members) {
                Long vid = Long.valueOf(Long.parseLong(member.clientId));
                if (0 != vid.longValue()) {
                    long oldState2;
                    // The member's previous status is read before the map is overwritten, so the
                    // change to status 20 can be detected.
                    RoomMember talkMember = this.callInfo.memberMap.get(vid);
                    if (talkMember == null) {
                        oldState2 = 0;
                    } else {
                        oldState2 = talkMember.status;
                    }
                    this.callInfo.memberMap.put(vid, member);
                    this.state.memberIdToVid.put(Integer.valueOf(member.memberId), vid);
                    this.state.uuidToVid.put(Integer.valueOf(member.uuid), vid);
                    VoipSdkStub.MemberInfo memberInfo = new VoipSdkStub.MemberInfo(vid, member.memberId, member.joinTime, "");
                    this.state.members.put(vid, memberInfo);
                    this.state.videoStates.put(vid, member.videoOn);
                    updateMemberFlags(vid.longValue(), member, false);
                    WwPvmerge.PVMergeMember pvMember = member.getMemberInfo();
                    if (pvMember != null) {
                        memberInfo.name = pvMember.username;
                        this.uiState.members.put(vid, pvMember);
                        vidList.add(vid);
                    }
                    // The 1000 ms timeout is scheduled only when a member newly reaches status 20,
                    // so a repeated status 20 does not restart it; any other status cancels it.
                    if (20 == member.status) {
                        if (20 != oldState2) {
                            scheduleTimeout(vid.longValue(), 1000);
                        }
                    } else {
                        cancelTimeout(vid.longValue());
                    }
                }
            }
            // The call counts as merged once any member with status 10 has pvtype 2; it is never
            // set back to false here.
            for (RoomMember member2 : members) {
                if (10 == member2.status) {
                    WwPvmerge.PVMergeMember pvMember2 = member2.getMemberInfo();
                    if (pvMember2 != null && pvMember2.pvtype == 2) {
                        this.callInfo.isMerged = true;
                    }
                }
            }
            // The previous list is kept in pendingMembers before being replaced.
            if (this.callInfo.members == null) {
                this.callInfo.members = members;
            } else {
                this.callInfo.pendingMembers = this.callInfo.members;
                this.callInfo.members = members;
            }
            // While talk is not ready and the merged feature flags contain 2, this list marks the
            // member part ready.
            if (!(this.state.talkReady || !CallStateFlags.hasAnyFlag(getMergedFeatureFlags(), 2))) {
                updateReadyState(null, Boolean.valueOf(true), null);
            }
        }
    }

    /**
     * A null argument leaves its flag unchanged. member1Ready sets engineReady, member2Ready sets
     * memberReady and engineReady sets callReady. Talk becomes ready once, when all three are true
     * and talkReady is still false. For example, onCallStatusSync passes three trues, which fires
     * it unless it has already fired.
     */
    private void updateReadyState(Boolean member1Ready, Boolean member2Ready, Boolean engineReady) {
        if (member1Ready != null) {
            this.state.engineReady = member1Ready.booleanValue();
        }
        if (member2Ready != null) {
            this.state.memberReady = member2Ready.booleanValue();
        }
        if (engineReady != null) {
            this.state.callReady = engineReady.booleanValue();
        }
        if (this.state.engineReady && this.state.memberReady && this.state.callReady && !this.state.talkReady) {
            this.state.talkReady = true;
            // The uptime at talk-ready is stored, and flag 8 is added before ringing stops and
            // listeners are told.
            this.state.talkReadyTime = SystemClock.uptimeMillis();
            this.state.flags = CallStateFlags.addFlag(this.state.flags, 8, "FLAG_STATE_VOIP_TALK_READY", true);
            stopRing();
            dispatchVoipEvent(VoipEvent.STATE_TALK_READY);
            try {
                getStateHolder().setTalkReady(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds and stores the flag set of one remote member; vid 0, null members and our own vid are
     * skipped. It starts from the flag mapped from member.status, and for status 20 adds each exit
     * flag whose reason set contains member.reason, so one reason can set several.
     */
    private void updateMemberFlags(long vid, RoomMember member, boolean fullSync) {
        if (0 != vid && member != null && AccountManager.getVid() != vid) {
            int flags = CallStateFlags.addFlag(0, CallStateFlags.mapCodeToFlagA(member.status), vid, " member.status", true);
            if (20 == member.status) {
                if (CallStateFlags.singleMemberTypes.contains(Integer.valueOf(member.reason))) {
                    flags = CallStateFlags.addFlag(flags, 256, vid, " FLAG_MEMBER_STATE_EXIT_REJECT", false);
                }
                if (CallStateFlags.groupAMemberTypes.contains(Integer.valueOf(member.reason))) {
                    flags = CallStateFlags.addFlag(flags, 512, vid, " FLAG_MEMBER_STATE_EXIT_BUSY", false);
                }
                if (CallStateFlags.groupBMemberTypes.contains(Integer.valueOf(member.reason))) {
                    flags = CallStateFlags.addFlag(flags, 1024, vid, " FLAG_MEMBER_STATE_EXIT_TIMEOUT", false);
                }
            }
            int mergedFlags = flags;
            if (!fullSync) {
                // Without fullSync, the stored flags of this member are merged in, so earlier
                // states are kept.
                Integer lastFlag = this.state.memberFlags.get(vid);
                if (lastFlag != null) {
                    mergedFlags = CallStateFlags.addFlag(flags, lastFlag.intValue(), vid, " merge lastFlag", false);
                }
            }
            WwPvmerge.PVMergeMember pvMember = member.getMemberInfo();
            if (pvMember != null) {
                if (pvMember.pvtype == 2) {
                    // a member newly marked as PSTN starts from the unmerged flags
                    if (!CallStateFlags.hasAnyFlag(mergedFlags, 16)) {
                        if (!fullSync && CallStateFlags.hasAnyFlag(mergedFlags, 2)) {
                            flags |= 32;
                        }
                    } else {
                        flags = mergedFlags;
                    }
                    mergedFlags = CallStateFlags.addFlag(flags, 16, vid, " FLAG_MEMBER_STATE_PSTN", false);
                } else {
                    // Members whose pvtype is not 2 lose the PSTN flag; members without merge info
                    // keep their merged flags unchanged.
                    mergedFlags = CallStateFlags.removeFlag(mergedFlags, 16, vid, " FLAG_MEMBER_STATE_PSTN", false);
                }
            }
            // Hold bit 8 follows member.holdOn. The result is only stored in lastFlagMap.
            int newFlag = 1 == member.holdOn ? CallStateFlags.addFlag(mergedFlags, 8, vid, " FLAG_MEMBER_STATE_HOLD_ON", false) : CallStateFlags.removeFlag(mergedFlags, 8, vid, " FLAG_MEMBER_STATE_HOLD_ON", false);
            this.state.memberFlags.put(vid, newFlag);
        }
    }

    /**
     * Ringing starts through a zero-delay post, so it runs after the current work, unless the call
     * flags contain 33554432. Video rooms turn local video on; others are held.
     */
    private void onInviteAccepted(byte[] data) {
        if (!CallStateFlags.hasAnyFlag(getCallFlags(), 33554432)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playRingtone();
                }
            }, 0);
        }
        if (isVideoRoom()) {
            setLocalVideo(true);
            getStateHolder().setHoldState(false);
        } else {
            getStateHolder().setHoldState(true);
        }
        try {
            // A parse failure keeps the previous sessionStart, and the enter flag and stat 11
            // still follow.
            Wxvoipsdk.VoipCallInfo callInfo = Wxvoipsdk.VoipCallInfo.parseFrom(data);
            this.callInfo.sessionStart = callInfo.roomid;
        } catch (Throwable th) {
        }
        this.state.flags = CallStateFlags.addFlag(this.state.flags, 4, "FLAG_STATE_VOIP_ENTER", true);
        dispatchVoipEvent(VoipEvent.STATE_ENTER_ROOM);
        VoipEngine.getInstance().reportStat(11, this.callInfo.sessionStart, 1, 0, this.callInfo.roomState, AccountManager.getVid(), this.callInfo.startTime);
    }

    /**
     * The busy check is repeated because the auth key arrives asynchronously. clear() wipes the
     * previous call before a new one is set up. When feature 2 is disabled nothing happens, and an
     * init failure sends state event false.
     */
    private void dialMembers(byte[] authKey, int roomFlag, List<Long> uinList) {
        try {
            if (VoipSdkStub.instance.isWorking()) {
                showAlreadyWorking();
            } else if (isWorking()) {
                showAlreadyWorking();
            } else {
                clear();
                if (!VoipManager.isEnabled(2)) {
                } else if (VoipEngine.getInstance().init(authKey, this) != 0) {
                    VoipEngine.getInstance().sendStateEvent(false);
                } else {
                    long myId = AccountManager.getVid();
                    long otherId = 0;
                    // The peer is the first uin that is not our own vid; if every entry is our
                    // own, otherId stays 0.
                    for (Long uin : uinList) {
                        if (uin.longValue() != myId) {
                            otherId = uin.longValue();
                            break;
                        }
                    }
                    // For outgoing calls myVid is our own vid and startTime the peer's;
                    // onInviteMsg fills them the other way round.
                    this.callInfo.roomFlag = roomFlag;
                    this.callInfo.roomState = roomFlag;
                    this.callInfo.myVid = myId;
                    this.callInfo.startTime = otherId;
                    final long[] members = new long[]{this.callInfo.startTime};
                    // The peer's profile is looked up with scene 13; the callback is reposted
                    // through ThreadUtil.post before it touches call state.
                    UserManager.getUsersByIdWithScene(members, 13, 0, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(final int errorCode, final User[] users) {
                            ThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A lookup error, null result or empty result ends the setup
                                    // with state event false.
                                    if (errorCode != 0 || users == null || users.length < 1) {
                                        VoipEngine.getInstance().sendStateEvent(false);
                                        return;
                                    }
                                    Wxvoip.WXVoipMember[] wxMemberList = new Wxvoip.WXVoipMember[1];
                                    Wxvoip.WXVoipMember wxMember = new Wxvoip.WXVoipMember();
                                    wxMember.name = StringUtils2.stringToBytesOrEmpty(users[0].getDisplayName());
                                    wxMember.headUrl = StringUtils2.stringToBytesOrEmpty(users[0].getHeadUrl());
                                    wxMember.xid = callInfo.startTime;
                                    wxMemberList[0] = wxMember;
                                    callInfo.wxMembers = wxMemberList;
                                    // Lists the peer with status 1 and self with status 10, using
                                    // the looked-up name and head URL.
                                    applyMemberList(buildMemberList(callInfo, 1, 10, 0));
                                    startVoipActivity();
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.arg1 = callInfo.roomFlag;
                                    msg.obj = Long.valueOf(callInfo.startTime);
                                    mHandler.removeMessages(1);
                                    // The actual invite waits 2000 ms in the handler, carrying
                                    // roomFlag in arg1 and the peer's vid in obj; an earlier
                                    // pending invite is removed first, and cancelRingTimeout can
                                    // still cancel this one.
                                    mHandler.sendMessageDelayed(msg, 2000);
                                }
                            });
                        }
                    });
                }
            }
        } catch (Throwable th) {
            VoipEngine.getInstance().sendStateEvent(false);
        }
    }

    private void showAlreadyWorking() {
        ToastUtil.show(R.string.pvmerge_voip_talk_isworking);
    }

    /**
     * Parses the invite and continues in onInviteMsg once an auth key has been fetched; parse
     * failures and null messages stop here.
     */
    public void onInviteNotify(final byte[] data) {
        try {
            onTopicMessage("onVoipInviteNotify");
            final Wxvoip.WXVoipInviteMsg inviteMsg = Wxvoip.WXVoipInviteMsg.parseFrom(data);
            if (inviteMsg != null) {
                VoipEngine.getInstance().fetchAuthKey(new AuthKeyCallback() {
                    @Override
                    public void onResult(byte[] authKey) {
                        onInviteMsg(inviteMsg, authKey);
                    }
                });
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Acts only when the engine init returns 0. The new entry uses the invite type as roomFlag and
     * roomState, the inviter as myVid and our own vid as startTime. It is stored in pendingCalls
     * before the SDK buffer goes to the engine, so the call-info and join callbacks this triggers
     * find it.
     */
    private void onInviteMsg(Wxvoip.WXVoipInviteMsg inviteMsg, byte[] authKey) {
        try {
            if (VoipEngine.getInstance().init(authKey, this) == 0) {
                CallInfo callInfo = new CallInfo();
                callInfo.roomState = callInfo.roomFlag = inviteMsg.inviteType;
                callInfo.myVid = inviteMsg.inviteId;
                callInfo.startTime = AccountManager.getVid();
                callInfo.wxMembers = inviteMsg.memlist;
                callInfo.sessionStart = inviteMsg.roomid;
                this.pendingCalls.put(inviteMsg.roomid, callInfo);
                VoipEngine.getInstance().recvNotify(inviteMsg.sdkBuff);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                handleTimeoutMessage(msg);
                break;
        }
        return true;
    }

    /**
     * Starts the engine session and sends the invite with the room flag and peer vid that
     * dialMembers put into the message; exceptions are ignored.
     */
    private void handleTimeoutMessage(Message msg) {
        try {
            VoipEngine.getInstance().startSession();
            VoipEngine.getInstance().invite(msg.arg1, ((Long) msg.obj).longValue());
        } catch (Throwable th) {
        }
    }

    /**
     * The frame's memberId is turned into a vid through memberIdToVid, which applyMemberList
     * builds; unknown ids give 0 and the frame is dropped. Only the latest frame per vid is kept.
     */
    public void onVideoFrame(TalkRoomContext.VideoFrameInfo info) {
        if (info != null) {
            long uid = getMemberUid(info.memberId);
            if (0 != uid) {
                this.state.videoFrames.put(uid, info);
                dispatchVoipEvent(VoipEvent.STATE_VIDEO_FRAME_READY);
            }
        }
    }

    private long getMemberUid(int memberId) {
        Long uid = this.state.memberIdToVid.get(Integer.valueOf(memberId));
        return uid == null ? 0 : uid.longValue();
    }

    public void onSpeakerSwitch(boolean speakerOn) {
        // The speaker state itself is not stored; listeners get only the event.
        dispatchVoipEvent(VoipEvent.ACTION_SPEAKER_SWITCH);
    }

    @Override
    public TalkRoomContext.VideoFrameInfo takePendingState(long dstUid) {
        TalkRoomContext.VideoFrameInfo frame = super.takePendingState(dstUid);
        if (!(frame == null || this.callInfo.localVid == dstUid)) {
            frame.reserved = 32;
            frame.flag |= OpenGLJava2C.FLAG_GLES20_YV12_EDGE;
        }
        return frame;
    }

    @Override
    public boolean isNotWorking() {
        return !isServiceWorking();
    }

    @Override
    public void onAudioStateChanged(boolean mic) {
    }

    @Override
    public int getType() {
        return 2;
    }

    public void setAudioMode(int mode) {
        VoipEngine.getInstance().setVideoDeviceError(mode);
    }

    @Override
    public void callBackFromVoip1(int funID, int intVal, byte[] data) {
        onVoipCallback(funID, intVal, data);
    }

    @Override
    public byte[] callBackFromVoip2(int funID, int intVal, byte[] data) {
        // The device report bytes are read before the event is queued; since onVoipCallback only
        // posts, they are returned before the event is handled.
        byte[] ret = VoipEngine.getInstance().getDeviceReportBytes();
        onVoipCallback(funID, intVal, data);
        return ret;
    }
}
