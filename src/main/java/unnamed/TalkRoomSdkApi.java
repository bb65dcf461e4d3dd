/*
 * Exposes the talk room engine to the app through the TalkRoomApi interface, acting as a
 * process-wide singleton over the shared talk manager from AudioManagerProvider and the
 * TalkRoomManager singleton. setContext must run first, because init fails without an app context.
 * init stores the client id, starts networking and the audio engine, and registers receivers.
 * After that, reqAuth, setMultiTalkCallBack and enterMultiTalk can be called. Engine events reach
 * multiTalkListener, which drops events for other groups and forwards the rest to the single
 * callBack. Enter, exit, mute and speaker requests are posted to a main-thread handler, which also
 * runs mRunnable to poll who is talking every 100 ms.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.pb.common.system.ConnectReceiver;
import com.tencent.pb.common.system.DualSimCallReceiver;
import com.tencent.wecall.talkroom.model.TalkRoomService;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

public class TalkRoomSdkApi implements TalkRoomApi {

    private final String TAG = "TalkRoomSdkApi";
    /**
     * The single client receiver for talk events. Every listener method checks it for null, so any
     * event that arrives while no callback is set is dropped rather than queued.
     */
    private TalkRoomCallBack callBack = null;
    /**
     * Non-null exactly while the connectivity receiver is registered. registerReceivers creates it
     * only when it is null, and unregisterReceivers sets it back to null.
     */
    private ConnectReceiver connectReceiver = null;
    /**
     * Gate for reqAuth, enterMultiTalk, exitMultiTalk, checkInvite, enterPvMergeTalk,
     * enterSingleTalk and changeToPstn. init sets it even when the uuid is still 0, and unInit
     * clears it.
     */
    private boolean mIsInited = false;
    private boolean talkingVolumeFlag = false;
    /**
     * Main-looper handler. Work posted here runs in post order on the UI thread, so an exit posted
     * after an enter runs after the room creation. removeCallbacks(mRunnable) on this handler is
     * what stops the talking-member poll.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in the posted part of enterMultiTalk: true only when the room mode is 100. unInit resets
     * it.
     */
    private boolean isCurrentGroupTalk = false;

    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    private static volatile TalkRoomSdkApi instance = null;
    public static int stateFlagOne = -1;
    public static int stateFlagTwo = -1;
    public static int stateFlagThree = -1;

    /**
     * Registered with the talk manager by setMultiTalkCallBack and removed by
     * clearMultiTalkCallBack. Most handlers compare the event's group id with the talk manager's
     * current group id and ignore events from any other group before forwarding to callBack.
     */
    private TalkRoomEvents.TalkRoomListener multiTalkListener = new TalkRoomEvents.TalkRoomListener() {
        @Override
        public void onCreateRoom(String groupId, boolean isSuccess) {
            LogUtil.d(TAG, "onCreateRoom", groupId, isSuccess);
            // A null-safe comparison, so a null event group matches only when no current group is
            // set. Both this handler and onEnterRoom report through onEnterMultiTalk2.
            if (! StringUtils2.equalsNullSafe(groupId, AudioManagerProvider.getTalkManager().getGroupId())) {
                LogUtil.w(TAG, "onCreateRoom groupid is not same groupId", groupId, "mGroupId: "
                        , AudioManagerProvider.getTalkManager().getGroupId());
                return;
            }

            if (callBack != null) {
                callBack.onEnterMultiTalk2(isSuccess);
            }
        }

        @Override
        public void onCreateDuplicatedRoom(String groupId, boolean isSuccess) {
            LogUtil.d(TAG, "onCreateDuplicatedRoom", groupId, isSuccess);
            if (!StringUtils2.equalsNullSafe(groupId, AudioManagerProvider.getTalkManager().getGroupId())) {
                LogUtil.w(TAG, "onCreateDuplicatedRoom groupid is not same groupId", groupId,
                        "mGroupId: ", AudioManagerProvider.getTalkManager().getGroupId());
                return;
            }

            if (callBack != null) {
                callBack.onEnterDuplicatedRoom(isSuccess);
            }
        }

        @Override
        public void onOpeningChannel(int item) {
            LogUtil.d(TAG, "onOpeningChannel", item);
        }

        @Override
        public void onInitSeccess() {
            LogUtil.d(TAG, "onInitSeccess");
            if (callBack != null) {
                // Starts the talking-member poll: the first run is 50 ms after the engine is
                // ready, and mRunnable then repeats every 100 ms. This happens only when a
                // callback is set at that moment.
                mHandler.postDelayed(mRunnable, 50);
                callBack.onMultiTalkReady();
            }
        }

        // Returns true when the current user has left this group and the talk manager state is not
        // 3. In that case the reason is reported, the talk is exited and -400 is sent to the
        // client. Otherwise it returns false and does nothing.
        private boolean isMySelfExit(final String groupId) {
            boolean quited = true;
            String mGroupId = AudioManagerProvider.getTalkManager().getGroupId();
            if (StringUtils2.equalsNullSafe(groupId, mGroupId) &&
                    TalkRoomManager.getInstance().isSelfExited(mGroupId) &&
                    AudioManagerProvider.getTalkManager().getState() != 3) {
                int stopstatus;
                int log;
                int reason = TalkRoomManager.getInstance().getExitReason(mGroupId);
                // Picks a stop status and a stat code from the exit reason. For example, reason
                // 104 gives -1602 and 325, reason 2 gives -1603 and 326, and any other reason,
                // such as 0, gives -1604 and 328.
                if (reason == 104) {
                    stopstatus = -1602;
                    log = 325;
                } else if (reason == 2) {
                    stopstatus = -1603;
                    log = 326;
                } else {
                    stopstatus = -1604;
                    log = 328;
                }
                LogUtil.w(TAG, "onMemberChange isMySelfExit finish ", "stopstatus", stopstatus, log, groupId, " reason: ", reason);
                ReportStats.reportStopStatus(stopstatus);

                AudioManagerProvider.getTalkManager().statReporter.report(log);
                // Room id, room key and exit info are read from the talk manager at this moment,
                // so they describe the room that is current when the exit is detected.
                AudioManagerProvider.getTalkManager().exitTalk(groupId, AudioManagerProvider.getTalkManager().getRoomId(),
                        AudioManagerProvider.getTalkManager().getRoomKey(), false, AudioManagerProvider.getTalkManager()
                                .getExitInfo(), true, false);
                // Calls the listener's own onErr, so the client sees the exit as error -400
                // through onErr2.
                onErr(-400);
            } else {
                quited = false;
            }
            return quited;
        }

        @Override
        public void onSingleMemberChange(String groupId, List<RoomMember> talkMembers, boolean isClose) {
            String mGroupId = AudioManagerProvider.getTalkManager().getGroupId();
            LogUtil.d(TAG, "onSingleMemberChange groupId", groupId, "mGroupId: ", mGroupId
                    , " isClose: ", isClose, talkMembers);
            // A mismatched group is ignored only when isClose is false. Close events pass even for
            // another group, but the finish check below still requires a matching group.
            if (! StringUtils2.equalsNullSafe(groupId, mGroupId) && ! isClose) {
                Log.w(TAG, "onMemberChange groupid is not same groupId" + groupId + "mGroupId: " + mGroupId);
                return;
            }

            // isMySelfExit runs first and may exit the talk itself. When it returns true the whole
            // condition is false, so the member list is still forwarded in the else branch. A
            // finished talk is closed with finishTalk and code 200 only when the user did not
            // leave, the group matches and TalkRoomManager reports the talk finished.
            if (! isMySelfExit(groupId) && StringUtils2.equalsNullSafe(groupId, mGroupId)
                    && TalkRoomManager.getInstance().isTalkFinished(groupId)) {
                AudioManagerProvider.getTalkManager().statReporter.report(331);
                AudioManagerProvider.getTalkManager().finishTalk(groupId, AudioManagerProvider.getTalkManager().getRoomId(),
                        AudioManagerProvider.getTalkManager().getRoomKey(), 200, false,
                        AudioManagerProvider.getTalkManager().getCurrentParams());
                onErr(-400);
            } else {
                if (callBack != null) {
                    callBack.onSingleMemberChange(talkMembers);
                }
            }
        }

        @Override
        public void onMemberChange(String groupId, TalkRoom room, boolean isClose) {
            String mGroupId = AudioManagerProvider.getTalkManager().getGroupId();
            Log.d(TAG, "onMemberChange groupId: " + groupId + ", mGroupId: " + mGroupId
                    + " isClose: " + isClose + ", room: " + room);
            if (! StringUtils2.equalsNullSafe(groupId, mGroupId) && ! isClose) {
                Log.w(TAG, "onMemberChange groupid is not same groupId" + groupId + "mGroupId: " + mGroupId);
                return;
            }

            // The self-exit result is not used here. The member list is forwarded whether or not
            // the user has left, and a null room is sent as a null list.
            isMySelfExit(groupId);
            if (callBack != null) {
                callBack.onMemberChange(room == null ? null : room.getMembers());
            }
        }

        @Override
        public void onErr(final int err) {
            LogUtil.d(TAG, "onErr", err);

            if (callBack != null) {
                callBack.onErr2(err);
            }
        }

        @Override
        public void onNotify() {
            if (callBack != null) {
                callBack.onCallReadyFlag();
            }
        }

        @Override
        public void onEnterRoom(String groupId, boolean isSuccess) {
            LogUtil.d(TAG, "onEnterRoom", groupId);
            if (! StringUtils2.equalsNullSafe(groupId, AudioManagerProvider.getTalkManager().getGroupId())) {
                LogUtil.w(TAG, "onEnterRoom groupid is not same groupId", groupId, "mGroupId: "
                        , AudioManagerProvider.getTalkManager().getGroupId());
                return;
            }

            if (callBack != null) {
                callBack.onEnterMultiTalk2(isSuccess);
            }
        }

        @Override
        public void onExitRoom(String groupId, boolean isSuccess) {
            LogUtil.d(TAG, "onExitRoom", groupId, AudioManagerProvider.getTalkManager().getGroupId(), isSuccess);
            // Only stops the talking-member poll. The client gets no callback for leaving a room
            // from this handler.
            mHandler.removeCallbacks(mRunnable);
        }

        @Override
        public void onStateChanged(final int state) {
            LogUtil.d(TAG, "onStateChanged", state);
        }

        @Override
        public void onSelfHoldOnBegin() {
            LogUtil.d(TAG, "onSelfHoldOnBegin");

            if (callBack != null) {
                callBack.onSelfHoldOn();
            }
        }

        @Override
        public void onMySysCallEnd(boolean isStart) {
            LogUtil.d(TAG, "onMySysCallEnd", isStart);
            if (callBack != null) {
                callBack.onSysCallEnd();
            }
        }

        @Override
        public void onSelfHoldOnEnd() {
            LogUtil.d(TAG, "onSelfHoldOnEnd");
            if (callBack != null) {
                callBack.onSelfHoldOnEnd2();
            }
        }

        @Override
        public void onModifyGroupInfo(final String group, final int channel) {
            LogUtil.d(TAG, "onModifyGroupInfo", group, channel);
        }

        @Override
        public void onMuteStateChange(boolean isMute) {
            LogUtil.d(TAG, "onMuteStateChange", isMute);
            if (callBack != null) {
                callBack.onMuteStateChange(isMute);
            }
        }

        @Override
        public void onSpeakerStateChange(boolean isOn) {
            LogUtil.d(TAG, "onSpeakerStateChange", isOn);
            if (callBack != null) {
                callBack.onSpeakerStateChange(isOn);
            }
        }

        @Override
        public void onCheckInviteSucc(byte[] singleTalkBuffer) {
            // A null buffer is logged as size 0 and passed on to the callback as null.
            LogUtil.d(TAG, "onCheckInviteSucc singleTalkBuffer size ",
                    singleTalkBuffer != null ? singleTalkBuffer.length : 0
                    , " mCallBack: ", callBack);
            if (callBack != null) {
                callBack.onCheckInviteSucc(singleTalkBuffer);
            }
        }

        @Override
        public void onNetLevelChange(int netType, int level, boolean isInTalk) {
            LogUtil.d(TAG, "onNetLevelChange level: ", level, isInTalk);
            if (callBack != null) {
                // The network type, level and in-talk flag are passed on in the same order as
                // received.
                callBack.onStateChanged(netType, level, isInTalk);
            }
        }

        @Override
        public void onFollowLive(String groupId, int h48Value, int memberCount) {
            LogUtil.d(TAG, "onFollowLive()... ", groupId, h48Value, memberCount);

            if (callBack != null) {
                // The callback takes the member count first and the value named h48Value second,
                // the reverse of the order received here.
                callBack.onRemoteVideoChanged(memberCount, h48Value);
            }
        }

        @Override
        public void onVideoFrame(TalkRoomContext.VideoFrameInfo videoFrameInfo) {
            if (callBack != null) {
                callBack.onVideoDecodeReady(videoFrameInfo);
            }
        }
    };

    /**
     * Polls the talking members. A null result, such as when no group is set, becomes an empty
     * list, so the callback never receives null. It reposts itself every 100 ms whether or not a
     * callback is set, until removeCallbacks is called on mHandler.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (callBack != null) {
                List<String> list = getTalkingMember();
                if (list == null) {
                    callBack.onTalkingMembers(new ArrayList<String>());
                } else {
                    callBack.onTalkingMembers(list);
                }
            }

            mHandler.postDelayed(mRunnable, 100);
        }
    };

    /**
     * Lazily creates the single instance. The second null check inside the class lock stops two
     * threads that both saw null from each building one.
     */
    public static TalkRoomSdkApi getInstance() {
        if (instance == null) {
            synchronized (TalkRoomSdkApi.class) {
                if (instance == null) {
                    instance = new TalkRoomSdkApi();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the context in the shared AppUtils field that init checks and that registerReceivers
     * and the dialog code use.
     */
    public void setContext(Context context) {
        AppUtils.appContext = context;
    }

    @Override
    public boolean init(String openId) {
        boolean result = false;
        // A missing context, empty app id or empty client id fails at once, before any state is
        // touched.
        if (AppUtils.appContext == null || TextUtils.isEmpty(AccountEngine.getAppId()) || TextUtils.isEmpty(openId)) {
            LogUtil.w(TAG, "init fail context: ", AppUtils.appContext, " appId: ", AccountEngine.getAppId(), " clientId: " ,openId);
            return false;
        } else if (mIsInited && AccountEngine.getUuid() != 0 && AccountEngine.getPhone() != null
                && AccountEngine.getPhone().equals(openId)) {
            // already initialised with the same client id; it is initialised again below
        }
        try {
            LogUtil.d(TAG, "init ", "isInited:", mIsInited, "appId: ", AccountEngine.getAppId(),
                    "clientId: ", AccountEngine.getPhone(), " uuid: ", AccountEngine.getUuid(), "new clientId: ", openId);

            // Re-initialising tears everything down first. unInit also posts an exit of the
            // current room and clears the callback, so a caller must set the callback again after
            // every init.
            if (mIsInited) {
                unInit();
            }

            // The client id is stored before the engine starts, so the later AccountEngine reads
            // and reqAuth use this id.
            AccountEngine.setPhone(openId);

            NetCallbackRegistry.getInstance().setEnableNetworkLib(true);
            NetCallbackRegistry.getInstance().onForeground(true);
            NetCallbackRegistry.getInstance().start();
            AudioManagerProvider.getEngineManager().init();

            registerReceivers();

            // A uuid of 0 means the account is not yet known, and enterMultiTalk, exitMultiTalk,
            // checkInvite and others refuse to act while it is 0.
            result = AccountEngine.getUuid() != 0;
            mIsInited = true;
        } catch (Exception ex) {
            LogUtil.w(TAG, "init ", ex);
        }
        return result;
    }

    /**
     * The connectivity receiver and the receiver manager are registered only once, while
     * connectReceiver is null. TalkRoomNetwork start and DualSimCallReceiver.init run on every
     * call.
     */
    private void registerReceivers() {
        if (connectReceiver == null) {
            try {

                connectReceiver = new ConnectReceiver();
                IntentFilter filter = new IntentFilter();
                // Highest priority so this receiver is among the first ordered receivers of the
                // connectivity broadcast. It listens only for
                // ConnectivityManager.CONNECTIVITY_ACTION.
                filter.setPriority(Integer.MAX_VALUE);
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                AppUtils.appContext.registerReceiver(connectReceiver, filter);

                // If this throws, connectReceiver stays set, so a later call will not register
                // either receiver again.
                AudioManagerProvider.getReceiverManager().register();

            } catch (Throwable t) {
            }
        }

        TalkRoomNetwork.getInstance().start();

        DualSimCallReceiver.init();
    }

    /**
     * Errors while unregistering are swallowed, and TalkRoomNetwork is stopped in either case.
     */
    private void unregisterReceivers() {
        try {
            if (connectReceiver != null) {
                AppUtils.appContext.unregisterReceiver(connectReceiver);
                connectReceiver = null;
            }

            AudioManagerProvider.getReceiverManager().unregister();
        } catch (Throwable t) {
        }

        TalkRoomNetwork.getInstance().stop();
    }


    @Override
    public boolean unInit() {
        boolean result = true;
        try {
            LogUtil.d(TAG, "unInit");
            exitMultiTalkDefault();
            setMultiTalkCallBack((TalkRoomCallBack) null);
            AudioManagerProvider.getEngineManager().release();

            unregisterReceivers();
            NetCallbackRegistry.getInstance().setEnableNetworkLib(false);

            mIsInited = false;
            isCurrentGroupTalk = false;
            mHandler.removeCallbacks(mRunnable);
        } catch (Exception ex) {
            LogUtil.w(TAG, "unInit", ex);
            result = false;
        }

        return result;
    }

    @Override
    public boolean reqAuth(String clientSecret, StateListener listener) {
        boolean result = false;
        if (! mIsInited) {
            // The secret is never logged. Only a mask, or null, is written.
            LogUtil.w(TAG, "reqAuth  is not isInited code: ", clientSecret == null ? null : "***");
            return false;
        }

        if (TextUtils.isEmpty(clientSecret)
                || TextUtils.isEmpty(AccountEngine.getAppId())
                || TextUtils.isEmpty(AccountEngine.getPhone())) {
            LogUtil.w(TAG, "reqAuth fail code: ", clientSecret == null ? null : "***", " mAppId: ",
                    AccountEngine.getAppId(), " mOpenId: ", AccountEngine.getPhone());
            return false;
        }

        try {
            // Uses the app id and the client id stored by init, together with the secret. A
            // negative return from doScene means the request was not issued.
            int ret = new NetSceneSdkActive(AccountEngine.getAppId(),
                    AccountEngine.getPhone(), clientSecret).doScene(new AuthResponseListener() {
                @Override
                public void onNetSceneEnd(int arg0, int errorCode, String arg2, NetScene arg3) {
                    LogUtil.w(TAG, "reqAuth errorCode: ", errorCode, " mAppId: ",
                            AccountEngine.getAppId(),
                            " mClientId: ", AccountEngine.getPhone(),
                            " uuid: ", AccountEngine.getUuid());

                    if (errorCode == 0) {
                        if (listener != null) {
                            listener.onLoadSuccess();
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoadFailed();
                        }
                    }

                }
            });
            result = ret >= 0;
            LogUtil.d(TAG, "reqAuth  req code: ", "***",
                    " mAppId: ", AccountEngine.getAppId(),
                    " mClientId: ", AccountEngine.getPhone(),
                    " ret: ", ret);
        } catch (Exception e) {
            LogUtil.w(TAG, "reqAuth: ", e);
        }

        return result;
    }

    @Override
    public void setMultiTalkCallBack(TalkRoomCallBack callback) {
        callBack = callback;

        if (callback != null) {
            AudioManagerProvider.getTalkManager().removeListener(multiTalkListener);
            AudioManagerProvider.getTalkManager().addListener(multiTalkListener);
        }

        LogUtil.d(TAG, "setMultiTalkCallBack iCallback: ", callBack);
    }

    @Override
    public void clearMultiTalkCallBack() {
        setMultiTalkCallBack((TalkRoomCallBack) null);
        AudioManagerProvider.getTalkManager().removeListener(multiTalkListener);
        LogUtil.d(TAG, "clearMultiTalkCallBack iCallback: ");
    }

    private void requestPhoneVoiceAdapter() {
        PhoneVoiceAdapter.getInstance().sendRequest();
        LogUtil.d(TAG, "phoneVoiceAdapterReq");
    }

    @Override
    public boolean enterMultiTalk(final String groupId, final TalkRoomParams params, final long roomKey,
                                  final boolean isForceEnterEngine) {
        boolean result = false;
        if (mIsInited) {
            // The uuid is captured now, so the posted creation uses the account current at call
            // time.
            final int uuid = AccountEngine.getUuid();
            if (uuid == 0) {
                Log.w(TAG, "enterMultiTalk uuid is 0");
            } else {
                result = true;

                // Requested before the room creation is posted, so the phone voice request always
                // precedes it.
                requestPhoneVoiceAdapter();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        List<Integer> uuids = new ArrayList<Integer>();
                        uuids.add(uuid);
                        int mode;
                        if (params == null) {
                            // Without params the mode defaults to 400. Mode 100 is the only value
                            // that marks the talk as a group talk.
                            mode = 400;
                        } else {
                            mode = params.getMode();
                        }
                        isCurrentGroupTalk = mode == 100 ? true : false;
                        // The member list holds only the caller's own uuid. The first argument and
                        // the 0 are passed unchanged to the talk manager.
                        TalkRoom room = AudioManagerProvider.getTalkManager().createTalkRoom(null, uuids, mode, 0,
                                groupId, roomKey, params, isForceEnterEngine);
                        if (room == null) {
                            multiTalkListener.onErr(-100);
                        }
                    }
                });
            }
        }

        return result;
    }

    @Override
    public void leaveMultiTalk() {
        AudioManagerProvider.getTalkManager().leaveMultiTalk();
    }

    @Override
    public boolean exitMultiTalk(final int talkroomActionReason, final int talkroomActionStatus) {
        boolean result = false;
        if (!mIsInited) {
            LogUtil.w(TAG, "exitMultiTalk  is not isInited");
            return false;
        }

        if (AccountEngine.getUuid() == 0) {
            LogUtil.w(TAG, "exitMultiTalk uuid is 0");
            return false;
        }

        result = true;
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final String groupId = AudioManagerProvider.getTalkManager().getGroupId();
                final int roomId = AudioManagerProvider.getTalkManager().getRoomId();
                final long roomKey = AudioManagerProvider.getTalkManager().getRoomKey();
                LogUtil.w(TAG, "exitMultiTalk groupId: ", groupId, " roomId: ", roomId,
                        " roomKey: ", roomKey, talkroomActionReason, talkroomActionStatus);
                AudioManagerProvider.getTalkManager().exitGroup(groupId, talkroomActionReason,
                        talkroomActionStatus);
            }
        });

        return result;
    }

    public boolean exitMultiTalkDefault() {
        // The default exit passes reason 1 and status 100. unInit uses this.
        return exitMultiTalk(1, 100);
    }

    @Override
    public boolean isRoomReady(String groudId, int roomId, long currentKey, int errCode) {
        return AudioManagerProvider.getTalkManager().isRoomReady(groudId, roomId, currentKey, errCode);
    }

    @Override
    public boolean isCurrentRoom(String groudId, int roomId, long currentKey) {
        try {
            int currentRoomId = AudioManagerProvider.getTalkManager().getRoomId();
            long currentRoomKey = AudioManagerProvider.getTalkManager().getRoomKey();
            LogUtil.w(TAG, "isCurrentRoom in:", groudId, roomId, currentKey, " curr:",
                    AudioManagerProvider.getTalkManager().getGroupId(), currentRoomId, currentRoomKey);
            if (currentRoomId == roomId && currentRoomKey == currentKey) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setMute2(final boolean mute) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AudioManagerProvider.getTalkManager().setMute(mute);
            }
        });
    }

    @Override
    public boolean isMute2() {
        return AudioManagerProvider.getTalkManager().isMute();
    }

    @Override
    public void setSpeaker(final boolean speakerOn) {
        // Posted like setMute2, so isSpeakerOn2 may lag behind until the task runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AudioManagerProvider.getTalkManager().setSpeakerOn(speakerOn);
            }
        });
    }

    @Override
    public boolean isSpeakerOn2() {
        return AudioManagerProvider.getTalkManager().isSpeakerOn();
    }

    @Override
    public boolean isRecording() {
        return AudioManagerProvider.getTalkManager().isRecording();
    }

    @Override
    public boolean isTalkingFlag() {
        return AudioManagerProvider.getTalkManager().talkingFlag;
    }

    @Override
    public void resumeTalk() {
        AudioManagerProvider.getTalkManager().resumeTalk();
    }

    // 获取正在说话的人
    public List<String> getTalkingMember() {
        // Returns null when no group is current. The poller turns that into an empty list.
        String groupId = AudioManagerProvider.getTalkManager().getGroupId();
        if(TextUtils.isEmpty(groupId)){
              LogUtil.w(TAG , "getTalkingMember groupid is null");
            return null;
        }
        return TalkRoomManager.getInstance().getTalkingMembers(groupId);
    }

    @Override
    public boolean adjustVolume(final boolean up) {
        // Always passes flag value 5 to adjustTalkingVolume.
        return this.adjustTalkingVolume(up, 5);
    }

    public boolean adjustTalkingVolume(final boolean up, int flags) {
        boolean result = true;

        LogUtil.d(TAG, "adjustTalkingVolume up: ", up, " flags: " , flags);
        try {
            // Returns false only if the talk manager throws. Otherwise it returns true whether or
            // not the volume changed.
            AudioManagerProvider.getTalkManager().adjustVolume(up, flags);
        }catch(Exception e){
            LogUtil.w(TAG, "adjustTalkingVolume ", e);
            result = false;
        }

        return result;
    }

    public boolean isTalkingVolumeFlag() {
        return talkingVolumeFlag;
    }

    @Override
    public byte[] getInviteData() {
        byte[] invData = AudioManagerProvider.getTalkManager().getInviteData();
        LogUtil.d(TAG, "getInviteData size: ", invData != null ? invData.length : 0);
        return invData;
    }

    @Override
    public boolean checkInvite(boolean sdkWorking, GroupMessages.RoomInfo roomInfo, InviteCallBack iCallback) {
        boolean result = false;
        if (! mIsInited) {
            LogUtil.w(TAG, "checkInvite mIsInited is false");
            return result;
        }

        if (AccountEngine.getUuid() == 0) {
            LogUtil.w(TAG, "checkInvite uuid is 0");
            return result;
        }

        result = AudioManagerProvider.getTalkManager().checkInvite(sdkWorking, roomInfo, iCallback);

        return result;
    }

    @Override
    public boolean isWorking() {
        return AudioManagerProvider.getTalkManager().isWorking();
    }

    @Override
    public void setHoldState(boolean holdState) {
        AudioManagerProvider.getTalkManager().setHoldState(holdState);
    }

    @Override
    public boolean enterPvMergeTalk(GroupMessages.ExtraInfo extraInfo, final String roomUUid,
                                    final int memSeq, final boolean isEnterMuteMode) {
        boolean result = false;
        if (! mIsInited) {
            Log.w(TAG, "enterPvMergeTalk mIsInited is false");
            return result;
        }

        if (AccountEngine.getUuid() == 0) {
            Log.w(TAG, "enterPvMergeTalk uuid is 0");
            return result;
        }

        String groupId = roomUUid;
        if (StringUtil3.isBlank(groupId)) {
            groupId = AudioManagerProvider.getTalkManager().getGroupId();
        }

        TalkRoomService.ENTER_FAIL_REASONS ret = AudioManagerProvider.getTalkManager().enterPvMergeTalk(null,
                groupId, memSeq, false, extraInfo, isEnterMuteMode);
        if (ret == TalkRoomService.ENTER_FAIL_REASONS.OK) {
            result = true;
        }

        return result;
    }

    @Override
    public boolean enterSingleTalk() {
        boolean result = false;
        if (!mIsInited) {
            LogUtil.w(TAG, "enterSingleTalk mIsInited is false");
        } else if (AccountEngine.getUuid() == 0) {
            LogUtil.w(TAG, "enterSingleTalk uuid is 0");
        } else {
            String groupId = AudioManagerProvider.getTalkManager().getGroupId();
            // Enters a single talk in the current group with the value 1. Any result other than OK
            // gives false.
            TalkRoomService.ENTER_FAIL_REASONS ret = AudioManagerProvider.getTalkManager().enterSingleTalk(null, groupId,
                    1);
            LogUtil.w(TAG, "enterMultiTalk groupId:", groupId, " ret: ", ret);
            if (ret == TalkRoomService.ENTER_FAIL_REASONS.OK) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean isReady() {
        return AudioManagerProvider.getTalkManager().isTalkReady();
    }

    @Override
    public void setTalkReady(boolean talkReady) {
        // While the talk manager is not working, the ready flag is forced to false whatever value
        // is passed.
        if (! AudioManagerProvider.getTalkManager().isWorking()) {
            LogUtil.w(TAG, "setTalkReady ignore not work, talkReady: ", talkReady);
            AudioManagerProvider.getTalkManager().setTalkReady(false);
        } else {
            AudioManagerProvider.getTalkManager().setTalkReady(talkReady);
        }
    }

    @Override
    public int SendVideo(int h264Len, byte[] h264Buffer, int frameType, int width, int height, int streamCount) {
        return AudioManagerProvider.getTalkManager().SendVideo(h264Len, h264Buffer, frameType, width,
                height, streamCount);
    }

    @Override
    public int copyVideoFrame(byte[] h264Frame, int h264FrameLength, int count, int height,
                              int width, byte[] outFrame, int destLength, int outWidth, int outHeight, int streamCount) {
        if (h264FrameLength >= destLength) {
            System.arraycopy(h264Frame, 0, outFrame, 0, destLength);
        } else {
            System.arraycopy(h264Frame, 0, outFrame, 0, h264FrameLength);
            // A new Java byte array is all zeros, which supplies the padding.
            byte[] blackFrame = new byte[destLength - h264FrameLength];
            System.arraycopy(blackFrame, 0, outFrame, h264FrameLength, blackFrame.length);
        }
        return 0;
    }

    @Override
    public void setSpeakerMode(boolean enable) {
        // Speaker mode is stored as talk manager state flag 3.
        AudioManagerProvider.getTalkManager().setStateFlag(3, enable);
    }

    @Override
    public void setVideoMute(boolean isMute) {
        AudioManagerProvider.getTalkManager().setVideoMute(isMute);
    }

    @Override
    public void changeToPstn() {
        // Flag 5 is set before the initialisation and uuid checks, so it takes effect even when
        // the method returns early.
        AudioManagerProvider.getTalkManager().setStateFlag(5, true);
        if (! mIsInited) {
            LogUtil.w(TAG, "changeToPstn  is not isInited");
            return;
        }

        if (AccountEngine.getUuid() == 0) {
            LogUtil.w(TAG, "changeToPstn uuid is 0");
            return;
        }

        // Unlike exitMultiTalk, the group, room id and key are captured at call time. The group is
        // then switched with TalkRoomManager before the exit with reason 0 and status 0 is posted.
        final String groupId = AudioManagerProvider.getTalkManager().getGroupId();
        final int roomId = AudioManagerProvider.getTalkManager().getRoomId();
        final long roomKey = AudioManagerProvider.getTalkManager().getRoomKey();

        TalkRoomManager.getInstance().switchToPstn(groupId);

        // Polling stops immediately, before the queued exit runs.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.w(TAG, "changeToPstn groupId: ", groupId, " roomId: ", roomId
                        , " roomKey: ", roomKey);
                AudioManagerProvider.getTalkManager().exitGroup(groupId, 0, 0);
            }
        });
    }

    @Override
    public boolean isPstn() {
        return AudioManagerProvider.getTalkManager().isPstn();
    }

    @Override
    public String getShareUrl() {
        // Returns null when no group is current, without asking TalkRoomManager.
        String groupId = AudioManagerProvider.getTalkManager().getGroupId();
        if(TextUtils.isEmpty(groupId)){
            LogUtil.w(TAG , "getShareUrl groupid is null");
            return null;
        }
        return TalkRoomManager.getInstance().getShareUrl(groupId);
    }

    @Override
    public String getSessionPhoneNumber() {
        String groupId = AudioManagerProvider.getTalkManager().getGroupId();
        if(TextUtils.isEmpty(groupId)){
            LogUtil.w(TAG , "getSessionPhoneNumber groupid is null");
            return null;
        }
        return TalkRoomManager.getInstance().getSessionPhoneNumber(groupId);
    }

    @Override
    public String getSessionPhoneNumberWithoutPasswd() {
        String groupId = AudioManagerProvider.getTalkManager().getGroupId();
        if(TextUtils.isEmpty(groupId)){
            LogUtil.w(TAG , "getSessionPhoneNumberWithoutPasswd groupid is null");
            return null;
        }
        return TalkRoomManager.getInstance().getSessionPhoneNumberWithoutPasswd(groupId);
    }

    @Override
    public void setTalkRoomListener(TalkRoomService.ServiceListener listener) {
        AudioManagerProvider.getTalkManager().setServiceListener(listener);
    }

    @Override
    public int getErrorCode() {
        return AudioManagerProvider.getTalkManager().ErrorCode;
    }

    @Override
    public int getPstnMemberCount() {
        try {
            return TalkRoomManager.getInstance().getPstnMemberCount(AudioManagerProvider.getTalkManager().getGroupId());
        } catch (Exception e ) {
            return 0;
        }

    }

    @Override
    public boolean hasPstnMember() {
        // Returns false when no group is current.
        String groupId = AudioManagerProvider.getTalkManager().getGroupId();
        if(TextUtils.isEmpty(groupId)){
            LogUtil.w(TAG , "hasPstnMember null talking groupId");
            return false;
        }
        return TalkRoomManager.getInstance().hasPstnMember(groupId);
    }

    @Override
    public void showTalkRoom(final Activity activity, final boolean pstnMode, final View.OnClickListener pstnListener) {
        TalkRoomService.showTalkRoom(activity, pstnMode, pstnListener);
    }

    @Override
    public void hideTalkRoom(final Activity activity, boolean pstnMode, final View.OnClickListener pstnListener) {
        TalkRoomService.hideTalkRoom(activity, pstnMode, pstnListener);
    }

    @Override
    public int getMaxMemberCount() {
        // Read directly from the static value held by TalkRoomService.
        return TalkRoomService.maxMemberCount;
    }

    @Override
    public void setVideoState(boolean stateMask, boolean state) {
        AudioManagerProvider.getTalkManager().setVideoState(stateMask, state);
    }

    @Override
    public void addRoomStateListener(TalkRoomService.RoomStateListener listener) {
        AudioManagerProvider.getTalkManager().addListener(listener);
    }

    /**
     * Declines the invitation to a room: the room is left with the reason before it was joined.
     */
    @Override
    public void rejectRoom(String groupId, int roomId, long roomKey, int reason) {
        // The room id and key are only logged. The exit uses the group and reason with status 0.
        LogUtil.d(TAG, "rejectRoom", groupId, roomId, roomKey, reason);
        AudioManagerProvider.getTalkManager().exitGroup(groupId, reason, 0);
    }

    /** An answer with video turns the camera on, a voice answer keeps it off. */
    @Override
    public void setAnswerMode(boolean video) {
        setVideoMute(!video);
    }

    /** State flag 5 marks the room as carried over the phone network. */
    @Override
    public void setPstnMode(boolean pstn, boolean talking) {
        AudioManagerProvider.getTalkManager().setStateFlag(5, pstn);
    }

    /** The share link is looked up once the room is known, so it is at hand when shared. */
    @Override
    public void prepareShareUrl() {
        getShareUrl();
    }

    @Override
    public int getState() {
        return AudioManagerProvider.getTalkManager().getState();
    }

    @Override
    public boolean isCameraOff() {
        // Camera off is the talk manager's video mute state, the same one that setLocalVideo and
        // setAnswerMode change.
        return AudioManagerProvider.getTalkManager().isVideoMute();
    }

    @Override
    public void setLocalVideo(boolean on) {
        // Turning local video on means clearing video mute.
        setVideoMute(!on);
    }

    /**
     * The camera could not be opened: the user is told, and the listener runs when the dialog is
     * closed.
     */
    @Override
    public void showCameraErrorDialog(Activity activity, boolean cancelable, final View.OnClickListener onDismiss) {
        // The OK button and the cancel listener both call onDismiss with a null view, so the
        // caller must not rely on the view argument.
        CustomDialog dialog = DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.voip_camera_open_fail),
                AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDismiss != null) {
                            onDismiss.onClick(null);
                        }
                    }
                });
        // When no dialog is returned, the cancelable setting and the cancel listener are not
        // applied.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (onDismiss != null) {
                        onDismiss.onClick(null);
                    }
                }
            });
        }
    }
}
