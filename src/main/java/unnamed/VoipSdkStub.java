/*
 * Drives VoIP calls for one shared instance by combining three inputs: room notifications from
 * PvMergeService through pvMergeObserver, talk-room engine callbacks such as onMemberChange,
 * onMultiTalkReady and onErr2, and user actions such as startOutCall, answerCall2 and
 * endCallByUser2. Each notification is parsed into room info, the engine is authenticated by
 * initSdkApi and the invite is checked, and then onVoipNotify or reenterInternal fills the member
 * tables and opens the call screen. Call progress lives as bit flags in the shared state,
 * callInfo, uiState and shareDocInfo objects and reaches listeners as VoipEvents. clear() runs
 * before each new call, and endCallInternal tears a call down once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.primitives.Longs;
import com.tencent.wecall.talkroom.model.TalkRoomService;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IPVMergeSdkAddMemberCallBack;
import com.tencent.wework.foundation.callback.IPVMergeSdkNativeCallBack;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.observer.IPVMergeServiceObserver;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.view.ShareDocOverlayView;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VoipSdkStub extends VoipSdkBase implements Handler.Callback, TalkRoomCallBack, TpfEventListener, ContextBase.Listener, TalkRoomService.RoomStateListener {
    /**
     * Public handle for the singleton. Static initializers run in text order, so primaryInstance's
     * constructor runs while this field is still null and while imageTypeLabel is not yet set. The
     * static block below fills this field only afterwards.
     */
    public static final VoipSdkBase instance;
    /**
     * Enables extra warn logs in updateOtherMemberState and updateOtherMemberFailState in any
     * build that is not a release build.
     */
    private static final boolean DEBUG = !AppConfig.isReleaseBuild;
    /**
     * Topic names. onTPFEvent acts on the first (login events end the call) and on the third
     * (document selection starts a share). It does not act on the second.
     */
    private static final String[] eventTopics = new String[]{"wework.login.event", "GLOBAL_TOPIC_NETWORK_CHANGE", "TOPIC_SHARE_DOC_SELECT"};
    /**
     * No-op callback that ShareDocCallbackDispatcher hands out when a weak reference is cleared or
     * the index has run past the list, so dispatch loops never get a null callback.
     */
    static ShareDocCallbackAdapter defaultShareDocCallback = new ShareDocCallbackAdapter();
    /**
     * Built with type 1, which is the only constructor type that registers shareDocEventListener
     * with ShareDocNotifier.
     */
    static final VoipSdkStub primaryInstance = new VoipSdkStub(1);
    /**
     * Localized label compared with shareDocInfo.topic in getShareType. A topic equal to it makes
     * a non-video share report type 1.
     */
    static String imageTypeLabel = AppUtils.getString(R.string.collection_type_image);

    static {
        instance = primaryInstance;
    }

    /**
     * Parameters of the last outgoing call. onActivityAttached replays them, and isShareReady
     * compares initVids with updatedVids to decide whether a recall confirmation applies.
     */
    private final CallSession callSession;
    /**
     * Registered with PvMergeService by onTopicChanged. Every notify method except the room-status
     * one returns early when the device reports no VoIP support.
     */
    IPVMergeServiceObserver pvMergeObserver;
    /**
     * Three states: null means the peer's phone visibility has not been looked up yet, false means
     * not allowed or not found, true means allowed. isVideoPaused sets it asynchronously, and
     * clear() resets it to null.
     */
    Boolean allowTrans2Phone;
    /**
     * Makes the self bad-network statistic count once per run of low levels. It is reset when the
     * own level recovers and in clear().
     */
    boolean netBadNotified;
    /**
     * Weakly held listeners. Engine-driven events go through dispatchVoipEvent, while the
     * room-status notify calls Notify on this list directly.
     */
    WeakObserverList<IOnVoipEventLisnter> voipEventListeners;
    /**
     * Set by withSubType. It is passed to VoipManager.acquireLock before an incoming call proceeds
     * and is returned by getType.
     */
    private int subType;
    private Target cachedTarget = null;
    /**
     * True only for sub type 3. It makes isMemberBlocked and isVideoPaused return false, and
     * isSharingDoc returns it directly.
     */
    private boolean isSingleCall;
    private Bitmap logoBitmap;
    /**
     * Outside listeners registered through onShareStart. shareDocEventListener forwards every
     * share-doc event to them after updating local state.
     */
    private ShareDocCallbackDispatcher shareDocCallbacks;
    /**
     * Receives operations decoded by ShareDocOpParser. Only type 1 operations get through, page
     * changes are written to shareDocInfo.page, and strokes are dropped.
     */
    private ShareDocOpParser.OpListener shareDocPageListener;
    /**
     * Handles share-doc events from ShareDocNotifier. It updates shareDocInfo, state.flags and the
     * member flags first and then forwards each event to shareDocCallbacks.
     */
    private ShareDocCallback shareDocEventListener;
    private TalkRoomApi talkRoomEngine;
    /**
     * Main-looper handler with this class as its Callback. Message 1 is the call-setup timeout
     * handled by handleWaitTimeout, and delayed posts here run engine exit and ringing.
     */
    private Handler mHandler;
    private final LinkedHashMap<String, String> pendingEntries;
    private IPVMergeSdkAddMemberCallBack inviteCallback;
    /**
     * Used for adding members to a running room (recallMember and inviteUsers). Unlike
     * inviteCallback, a plain error only shows a toast and never ends the call.
     */
    private IPVMergeSdkAddMemberCallBack addCallback;

    /**
     * The type argument only controls whether share-doc events are subscribed. The handler and the
     * engine are set up last, after every listener field exists, because the engine registration
     * hands this object out.
     */
    private VoipSdkStub(final int type) {
        logoBitmap = null;
        shareDocCallbacks = new ShareDocCallbackDispatcher();
        shareDocPageListener = new ShareDocOpParser.OpListener() {
            @Override
            public boolean shouldSkip(final int type) {
                // Returns true for every operation type except 1, so setPage and addStroke see
                // type 1 operations only.
                return type != 1;
            }

            @Override
            public void setPage(final int page) {
                shareDocInfo.page = page;
            }

            @Override
            public void addStroke(final DocStroke docStroke) {
            }
        };
        shareDocEventListener = new ShareDocCallback() {
            @Override
            public void onSendShareDocCallback(final int errorCode, final GroupMessages.ResultStatus resultStatus, final GroupMessages.FileInfo fileInfo) {
                // The send result is forwarded unchanged. No local state depends on it.
                for (final ShareDocCallback shareDocCallback : shareDocCallbacks) {
                    shareDocCallback.onSendShareDocCallback(errorCode, resultStatus, fileInfo);
                }
            }

            @Override
            public void onNotifyShareDocMsg(final GroupMessages.ResultStatus resultStatus, final GroupMessages.FileInfo fileInfo, final GroupMessages.Envelope subEnvelope, final int memberId) {
                // The topic is set before the result check, so a failed notify still overwrites
                // the shown title.
                if (fileInfo != null) {
                    shareDocInfo.topic = StringUtils2.bytesToStringSafe(fileInfo.name);
                } else {
                    shareDocInfo.topic = "";
                }
                // Only a non-null status with retCode 0 records the envelope and may promote the
                // share. The loop below forwards the event to the callbacks either way.
                if (ShareDocCallbackAdapter.checkNotifyShareDocResult("VoipSdkStub", resultStatus)) {
                    LogUtil.warn("VoipSdkStub", "onNotifiShareDocMsg startShareDocMg:", ShareDocNotifier.getInstance().startShareDocMsg(shareDocInfo.topic, subEnvelope));
                    shareDocInfo.envelope = subEnvelope;
                    // Bit 128 is the waiting mark that handleShareEvent sets when this user starts
                    // a share. Bit 64 is added only while that wait is pending.
                    if (CallStateFlags.hasAnyFlag(state.flags, 128)) {
                        state.flags = CallStateFlags.addFlag(state.flags, 64, "FLAG_STATE_VOIP_SHARE_DOC", true);
                    }
                }
                for (final ShareDocCallback callback : shareDocCallbacks) {
                    callback.onNotifyShareDocMsg(resultStatus, fileInfo, subEnvelope, memberId);
                }
            }

            @Override
            public void onNotifyShareDocStartMsg(final int uuid, final int memberId, final int type, final String topic, final GroupMessages.Envelope subEnvelope, final GroupMessages.Payload2[] operations) {
                // Type and topic are stored at once on the calling thread. The member-map work
                // runs on the main thread, where the other state updates happen.
                shareDocInfo.type = type;
                if (topic == null) {
                    shareDocInfo.topic = "";
                } else {
                    shareDocInfo.topic = topic;
                }
                ThreadUtil.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The sharer is looked up by uuid first and by memberId second. Both maps
                        // are rebuilt by updateGroupInfo2, so a member not yet in the list
                        // resolves to 0.
                        final long vidByUuid = getVidByUuid(uuid);
                        final long vidByMemberId = getVidByMemberId(memberId);
                        LogUtil.warn("VoipSdkStub", "onNotifiShareDocStartMsg, [uuid:vid, memberId:vid]", uuid, vidByUuid, memberId, vidByMemberId, vidByUuid == vidByMemberId);
                        long sharerVid;
                        if (0L != vidByUuid) {
                            sharerVid = vidByUuid;
                        } else {
                            sharerVid = vidByMemberId;
                        }
                        // An unresolved sharer drops the event entirely: no flags, no callbacks
                        // and no scene event.
                        if (0L == sharerVid) {
                            LogUtil.warn("onNotifiShareDocStartMsg ignore memberId: ", memberId);
                            return;
                        }
                        // A member with no stored flags starts from 0.
                        final Integer storedFlag = state.memberFlags.get(sharerVid);
                        int memberFlag;
                        if (storedFlag == null) {
                            memberFlag = 0;
                        } else {
                            memberFlag = storedFlag;
                        }
                        // Type 3 (the one isShareSessionActive tests) marks the member with bit
                        // 128. If the sharer is this user, the share is stopped through
                        // onShareToggled(true) and nothing is stored.
                        if (type == 3) {
                            memberFlag = CallStateFlags.addFlag(memberFlag, 128, sharerVid, "FLAG_MEMBER_STATE_VOIP_SHARE_VIDEO", false);
                            state.videoShareMembers.remove(sharerVid);
                            if (sharerVid == AccountManager.getVid()) {
                                LogUtil.warn("VoipSdkStub", "onNotifiShareDocStartMsg share screen not support");
                                onShareToggled(true);
                                return;
                            }
                        } else if (sharerVid == AccountManager.getVid()) {
                            // When this user is the doc sharer, both share bits (192 = 64 | 128)
                            // go on the call-wide flags instead of the member's flags.
                            state.flags = CallStateFlags.addFlag(state.flags, 192, "FLAG_STATE_VOIP_SHARE_DOC crash?", true);
                        } else {
                            memberFlag = CallStateFlags.addFlag(memberFlag, 64, sharerVid, "FLAG_MEMBER_STATE_VOIP_SHARE_DOC", false);
                        }
                        // Written back even when unchanged, so a new entry with value 0 can appear
                        // for a sharer seen here first.
                        state.memberFlags.put(sharerVid, memberFlag);
                        LogUtil.warn("VoipSdkStub", "onNotifiShareDocStopMsg: ", shareDocInfo.sharerVid, sharerVid);
                        shareDocInfo.sharerVid = sharerVid;
                        shareDocInfo.envelope = subEnvelope;
                        // The starting operations are replayed through the page listener so
                        // shareDocInfo.page is current before the callbacks run.
                        ShareDocOpParser.parseOperations(memberId, operations, shareDocPageListener);
                        // Start times are kept in whole seconds in both stat tables.
                        ReportStats.primaryStats.set(8, System.currentTimeMillis() / 1000L);
                        ReportStats.secondaryStats.set(6, System.currentTimeMillis() / 1000L);
                        ReportStats.secondaryStats.set(4, -20000);
                        for (final ShareDocCallback shareDocCallback : shareDocCallbacks) {
                            shareDocCallback.onNotifyShareDocStartMsg(uuid, memberId, type, topic, subEnvelope, operations);
                        }
                        dispatchVoipEvent(VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC);
                    }
                });
            }

            @Override
            public void onNotifyShareDocStopMsg(final int uuid, final int memberId, final int type) {
                // Kept before the overwrite below, because the stats flush needs to know whether
                // the ending share was a video share (type 3 or 4).
                final int previousType = shareDocInfo.type;
                // Expected pairs are 1 then 2 and 3 then 4. A mismatch is only logged, and the
                // stop is still processed.
                if (shareDocInfo.type == 1 && type != 2) {
                    LogUtil.warn("VoipSdkStub", "onNotifiShareDocStopMsg bad START/END:", shareDocInfo.type, type);
                } else if (shareDocInfo.type == 3 && type != 4) {
                    LogUtil.warn("VoipSdkStub", "onNotifiShareDocStopMsg bad START/END:", shareDocInfo.type, type);
                }
                shareDocInfo.type = type;
                // This test runs after the assignment, so it checks the incoming stop type.
                if (shareDocInfo.type == 3) {
                    state.videoShareMembers.remove(shareDocInfo.sharerVid);
                }
                ThreadUtil.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        final long vidByUuid = getVidByUuid(uuid);
                        final long vidByMemberId = getVidByMemberId(memberId);
                        LogUtil.warn("VoipSdkStub", "onNotifiShareDocStopMsg, [uuid:vid, memberId:vid]", uuid, vidByUuid, memberId, vidByMemberId, vidByUuid == vidByMemberId);
                        long sharerVid;
                        if (0L == vidByUuid) {
                            sharerVid = vidByMemberId;
                        } else {
                            sharerVid = vidByUuid;
                        }
                        // With no known sharer, the share bits (192) are cleared on every member.
                        // The results go into a copy and are written back after the loop.
                        if (0L == sharerVid) {
                            LogUtil.warn("onNotifiShareDocStopMsg ignore: ", memberId);
                            final HashMap<Long, Integer> hashMap = new HashMap<Long, Integer>();
                            for (final Map.Entry<Long, Integer> entry : state.memberFlags.entrySet()) {
                                final long vid = entry.getKey();
                                hashMap.put(vid, CallStateFlags.removeFlag(entry.getValue(), 192, vid, "FLAG_MEMBER_STATE_VOIP_SHARE_", false));
                            }
                            state.memberFlags.putAll(hashMap);
                        } else {
                            // With a known sharer, only that member's share bits are cleared, and
                            // only if it has a stored entry.
                            final Integer flag = state.memberFlags.get(sharerVid);
                            if (flag != null) {
                                state.memberFlags.put(sharerVid, CallStateFlags.removeFlag(flag, 192, sharerVid, "FLAG_MEMBER_STATE_VOIP_SHARE_", false));
                            }
                        }
                        LogUtil.warn("VoipSdkStub", "onNotifiShareDocStopMsg: ", shareDocInfo.sharerVid, sharerVid);
                        ReportStats.primaryStats.set(9, System.currentTimeMillis() / 1000L);
                        ReportStats.secondaryStats.set(7, System.currentTimeMillis() / 1000L);
                        final boolean wasVideoShare = previousType == 3 || previousType == 4;
                        // isShareActive is read before shareDocInfo.clear(), so it still sees the
                        // old sharer.
                        ReportStats.flush(!isShareActive(), !wasVideoShare);
                        // Cleared before the callbacks run, so they see no sharer, no topic and no
                        // page.
                        shareDocInfo.clear();
                        for (final ShareDocCallback shareDocCallback : shareDocCallbacks) {
                            shareDocCallback.onNotifyShareDocStopMsg(uuid, memberId, type);
                        }
                        dispatchVoipEvent(VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC);
                    }
                });
            }

            @Override
            public void onNotifyShareDocOperations(final int uuid, final int memberId, final GroupMessages.Payload2[] operations) {
                ThreadUtil.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Operations are parsed on the main thread so page updates keep in order
                        // with the start and stop handlers.
                        ShareDocOpParser.parseOperations(memberId, operations, shareDocPageListener);
                        for (final ShareDocCallback shareDocCallback : shareDocCallbacks) {
                            shareDocCallback.onNotifyShareDocOperations(uuid, memberId, operations);
                        }
                    }
                });
            }
        };
        callSession = new CallSession();
        talkRoomEngine = null;
        mHandler = null;
        pendingEntries = new LinkedHashMap<String, String>();
        pvMergeObserver = new IPVMergeServiceObserver() {
            @Override
            public void onRecvPVMergeCreateNotify(final byte[] notifyMessage, final long createVid, final int inviteType, final byte[] sdkBuff) {
                if (!AppUtils.isSupportVoip()) {
                    LogUtil.warn("VoipSdkStub", "WARNING: onRecvPVMergeCreateNotify() No voip ablility!");
                    return;
                }
                // parseSdkBuff2 returns null for a null buffer and for a buffer that does not
                // parse. Either way the notification is dropped after a log line.
                final GroupMessages.RoomInfo roomInfo = parseSdkBuff2(sdkBuff);
                if (roomInfo == null) {
                    LogUtil.warn("VoipSdkStub", "onRecvPVMergeCreateNotify() sdkbuf == null!", createVid, inviteType);
                    return;
                }
                LogUtil.debug("VoipSdkStub", "onRecvPVMergeCreateNotify()", createVid, inviteType, roomInfo.roomTopic, roomInfo.roomTopic);
                // Bit 262144 is set by onEnterDuplicatedRoom. With it set, the room is offered to
                // tryEnterRoom; if that returns false the invite is passed to joinRoomFromSdkBuff,
                // and the method returns in both cases. Only an exception falls through to the
                // normal incoming-call path.
                if (CallStateFlags.hasAnyFlag(state.flags, 262144)) {
                    try {
                        if (!AudioManagerProvider.getTalkRoomService().tryEnterRoom(roomInfo.roomTopic, roomInfo.role, roomInfo.memberCount, true)) {
                            joinRoomFromSdkBuff(inviteType, roomInfo);
                        }
                        return;
                    } catch (Throwable t) {
                        Log.w("VoipSdkStub", "onRecvPVMergeCreateNotify err:", t);
                    }
                }
                handleInCallNotify(notifyMessage, createVid, inviteType, roomInfo);
            }

            @Override
            public void onRecvPVMergeAddNotify(final byte[] notifyMessage, final long createVid, final int inviteType, final byte[] sdkBuff) {
                if (!AppUtils.isSupportVoip()) {
                    LogUtil.warn("VoipSdkStub", "WARNING: onRecvPVMergeAddNotify() No voip ablility!");
                    return;
                }
                final GroupMessages.RoomInfo roomInfo = parseSdkBuff2(sdkBuff);
                if (roomInfo == null) {
                    LogUtil.warn("VoipSdkStub", "onRecvPVMergeAddNotify() sdkbuf == null!", createVid, inviteType);
                    return;
                }
                LogUtil.debug("VoipSdkStub", "onRecvPVMergeAddNotify()", createVid, inviteType, roomInfo.roomName, roomInfo.roomTopic);
                // Unlike the create notify, an add notify never takes the duplicated-room branch.
                handleInCallNotify(notifyMessage, createVid, inviteType, roomInfo);
            }

            @Override
            public void onRecvPVMergeAcceptNotify(final byte[] sdkBuff) {
                LogUtil.debug("VoipSdkStub", "onRecvPVMergeAcceptNotify()");
                if (!AppUtils.isSupportVoip()) {
                    LogUtil.warn("VoipSdkStub", "WARNING: onRecvPVMergeAcceptNotify() No voip ablility!");
                    return;
                }
                final GroupMessages.RoomInfo roomInfo = parseSdkBuff2(sdkBuff);
                // An unparsable buffer is dropped without a log here.
                if (roomInfo != null) {
                    onVoipAcceptNotify(roomInfo);
                }
            }

            @Override
            public void onRecvPVMergeRejectNotify(final byte[] sdkBuff) {
                LogUtil.debug("VoipSdkStub", "onRecvPVMergeRejectNotify()");
                if (!AppUtils.isSupportVoip()) {
                    LogUtil.warn("VoipSdkStub", "WARNING: onRecvPVMergeRejectNotify() No voip ablility!");
                    return;
                }
                final GroupMessages.RoomInfo roomInfo = parseSdkBuff2(sdkBuff);
                if (roomInfo != null) {
                    onVoipRejectNotify(roomInfo);
                }
            }

            @Override
            public void onRecvPVMergeMissCallNotify(final long convId, final int notifyTime, final byte[] notifyText, final byte[] sdkBuff) {
                LogUtil.debug("VoipSdkStub", "onRecvPVMergeMissCallNotify()", convId, notifyTime);
                if (!AppUtils.isSupportVoip()) {
                    LogUtil.warn("VoipSdkStub", "WARNING: onRecvPVMergeMissCallNotify() No voip ablility!");
                    return;
                }
                final GroupMessages.RoomInfo roomInfo = parseSdkBuff2(sdkBuff);
                if (roomInfo != null) {
                    // The notify time is in seconds and is widened to milliseconds in long math,
                    // so nothing overflows: 1,000 s becomes 1,000,000 ms. A missed call older than
                    // the last login success is dropped.
                    final long notifyTimeMillis = notifyTime * 1000L;
                    if (AccountManager.loginSuccessTime > notifyTimeMillis) {
                        LogUtil.warn("VoipSdkStub", "WARNING: onRecvPVMergeMissCallNotify() invliad time!", AccountManager.loginSuccessTime, notifyTimeMillis);
                        return;
                    }
                    onVoipMissCallNotify2(convId, notifyTimeMillis, StringUtils2.bytesToStringSafe(notifyText), roomInfo);
                }
            }

            @Override
            public void onRecvPvMergeRoomStatusChangeNotify(final long convId) {
                LogUtil.debug("VoipSdkStub", "onRecvPvMergeRoomStatusChangeNotify2 convId=", convId);
                // Not parsed. Listeners get a conversation-level refresh event.
                voipEventListeners.Notify("onVoipEvent", VoipEvent.STATE_NOTIFY_FOR_CONV);
            }

            @Override
            public void onAyncGetConvPvActiveRoomInfoCallback(final long convId, final byte[] outData, final String deviceId) {
            }
        };
        voipEventListeners = new WeakObserverList<IOnVoipEventLisnter>();
        inviteCallback = new IPVMergeSdkAddMemberCallBack() {
            @Override
            public void onResult(final boolean hasFailedMembers, final int errorCode, final byte[] memberListData) {
                LogUtil.warn("VoipSdkStub", "NETTASK_RECV", "mInviteCallback onResult: ", hasFailedMembers, errorCode);
                // Stored before any branch, so a later end of call can report it.
                state.inviteErrorCode = errorCode;
                // hasFailedMembers means the result carries a member list with per-member failures.
                // Without it, a nonzero code ends the whole call, because the invite itself failed.
                // The error code is stored before either branch.
                if (hasFailedMembers) {
                    handleAddFail2(memberListData, true);
                } else if (errorCode != 0) {
                    ToastUtil.showText("invite error", 2);
                    state.flags = CallStateFlags.addFlag(state.flags, 2048, "mInviteCallback() invite error", true);
                    endCallInternal(false, false, true);
                }
            }
        };
        addCallback = new IPVMergeSdkAddMemberCallBack() {
            @Override
            public void onResult(final boolean hasFailedMembers, final int errorCode, final byte[] memberListData) {
                LogUtil.warn("VoipSdkStub", "NETTASK_RECV", "mAddCallback onResult: ", hasFailedMembers, errorCode);
                if (hasFailedMembers) {
                    handleAddFail2(memberListData, false);
                } else if (errorCode != 0) {
                    ToastUtil.showResShort(R.string.pvmerge_multi_voip_invite_member_failed);
                }
            }
        };
        allowTrans2Phone = null;
        netBadNotified = false;
        Log.d("VoipSdkStub", "VoipSdkStub init");
        // Bound to the main looper whatever thread builds the instance, so everything posted here
        // runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        talkRoomEngine = TalkRoomSdkApi.getInstance();
        TalkRoomSdkApi.getInstance().setContext(AppUtils.appContext);
        // Only type 1 subscribes to share-doc events, and primaryInstance is built with type 1.
        if (1 == type) {
            ShareDocNotifier.getInstance().addCallback(shareDocEventListener);
        }
        // Registers for audio callbacks such as onAudioStatChange and for engine room-state
        // callbacks.
        AudioManagerProvider.getListenerRegistry().addListener(this);
        talkRoomEngine.addRoomStateListener((TalkRoomService.RoomStateListener) this);
    }

    public static String getAppId() {
        // The prefix plus the corp id forms the app id passed to ReqSdkAuthCode in initSdkApi.
        return "APPID_" + AccountManager.getCorpId();
    }

    @Override
    public void onPreEngineClosed() {
        // Listeners are told first, and only then is the video-share member set emptied.
        // endCallInternal calls this before leaving the room.
        dispatchVoipEvent(VoipEvent.STATE_ON_PRE_ENGINE_CLOSED);
        state.videoShareMembers.clear();
        LogUtil.warn("VoipSdkStub", "did clear onPreEngineClosed");
    }

    @Override
    public boolean finishVoipCall() {
        // The result comes from shouldHideNotification alone.
        final boolean hideNotification = this.shouldHideNotification();
        this.isEngineWorking();
        return hideNotification;
    }

    @Override
    public void onBackgroundChanged(final boolean background) {
    }

    @Override
    public int getType() {
        return this.subType;
    }

    @Override
    public boolean handleMessage(final Message message) {
        // Only message 1, the setup timeout, does work. The method returns false for every
        // message.
        switch (message.what) {
            default: {
                return false;
            }
            case 1: {
                this.handleWaitTimeout(message.obj);
                break;
            }
        }
        return false;
    }

    /**
     * Runs when setup has not reached talk ready in time: 60 s after an outgoing call or re-entry,
     * 45 s after an incoming notify. setTalkReady3, endCallInternal and clear() remove the pending
     * message. The end sound plays only if bit 1 shows ringing has started and the local vid flag
     * lacks 33554432.
     */
    private void handleWaitTimeout(final Object o) {
        LogUtil.debug("VoipSdkStub", "handlerWaitTimeOut():");
        this.endCallInternal(false, false, !CallStateFlags.hasAnyFlag(this.getLocalVidFlag(), 33554432) && CallStateFlags.hasAnyFlag(state.flags, 1));
        this.callSession.ignoreRecallCheck = false;
    }

    @Override
    public void onTPFEvent(final String topic, final int what, final int arg1, final int arg2, final Object data) {
        // The base class sees every event first. A login event with code 1, 2, 3, 7, 8, 9 or 10
        // ends the call silently and turns the recall check off.
        super.onTPFEvent(topic, what, arg1, arg2, data);
        if ("wework.login.event".equals(topic)) {
            if (1 == what || 2 == what || 3 == what || 7 == what || 8 == what || 10 == what || 9 == what) {
                this.endCallInternal(false, true, false);
            }
            return;
        }
        if ("TOPIC_SHARE_DOC_SELECT".equals(topic)) {
            this.checkAndStartShareDoc(data);
        }
    }

    private void checkAndStartShareDoc(final Object data) {
        // Starting a share needs a CollectionEntity and a running call. Anything else is logged
        // and dropped.
        if (data == null || !(data instanceof CollectionEntity)) {
            LogUtil.warn("VoipSdkStub", "checkAndStartShareDoc null obj");
            return;
        }
        if (!this.isWorking()) {
            LogUtil.warn("VoipSdkStub", "checkAndStartShareDoc not isWorking");
            return;
        }
        // The call screen is brought forward before the network check, so it shows even when the
        // share stops for lack of network.
        instance.setFeatureFlag(1006, true);
        final Intent intent = VoipCallActivity.createIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppUtils.appContext.startActivity(intent);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(R.string.wording_no_network_text, 0);
            return;
        }
        // The entity's last message supplies the file id or url used for both downloading and
        // sharing.
        final CollectionEntity collection = (CollectionEntity) data;
        final MessageItem2 lastMessage = collection.lastMessage;
        final String urlOrFileId = lastMessage.getUrlOrFileId();
        // With the account not ready, nothing further happens and the screen brought up above
        // stays open.
        if (AccountManager.isAccountReady()) {
            // The chain resolves a local path, uploads it and shares the returned file id. It is
            // subscribed with no error handler, so only the callbacks below report an outcome.
            this.buildFileObservable(collection, lastMessage, urlOrFileId).doOnNext(new Action1() {
                @Override
                public void call(final Object filePath) {
                    // A failed download arrives here as an empty path and is uploaded as given.
                    this.uploadFile((String) filePath);
                }

                public void uploadFile(final String filePath) {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().WWFtnUploadFileOnPath(true, filePath, new IFtnUploadCallback() {
                        @Override
                        public void onResult(final int errorCode, final String fileId, final byte[] ftnFileInfo, final String encBmpBuffer) {
                            LogUtil.debug("VoipSdkStub", "FtnUploadFileOnPath", errorCode, fileId, encBmpBuffer);
                            // Only error code 0 starts the share, with the id of the uploaded copy
                            // rather than the original message's id.
                            if (errorCode == 0) {
                                handleShareEvent(collection.lastMessage, fileId);
                            } else {
                                ToastUtil.showRes(R.string.cloud_disk_upload_fail, 0);
                            }
                        }
                    }, new IFtnProgressCallback() {
                        @Override
                        public void onProgress(final String md5, final int progress, final int total) {
                        }
                    });
                }
            }).subscribe();
        }
    }

    private Observable<String> buildFileObservable(final CollectionEntity collectionEntity, final MessageItem2 messageItem2, final String urlOrFileId) {
        // Deferred: nothing is downloaded until buildFileObservable's result is subscribed.
        // Collection type 2 goes through the image loader; every other type goes through the
        // preview path.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                if (collectionEntity.collectionType == 2) {
                    downloadShareDocFile(subscriber, urlOrFileId, messageItem2);
                } else {
                    previewFile(subscriber, collectionEntity, urlOrFileId);
                }
            }
        });
    }

    private void previewFile(final Subscriber<? super String> subscriber, final CollectionEntity collectionEntity, final String urlOrFileId) {
        // Without a message there is nothing to fetch, so the empty string is emitted at once as
        // the failure value.
        if (collectionEntity.message == null) {
            subscriber.onNext("");
            subscriber.onCompleted();
            return;
        }
        String name;
        if (collectionEntity.message == null || collectionEntity.message.getFileInfo() == null) {
            name = "";
        } else {
            name = StringUtils2.bytesToStringSafe(collectionEntity.message.getFileInfo().fileName);
        }
        // Size, key and content type are read up front because the download callback below runs
        // after this method has returned.
        final long fileSize = collectionEntity.message.getFileSize();
        final byte[] aesKey = collectionEntity.message.getAesKey();
        final int contentType = collectionEntity.message.getContentType();
        final String fileName = name;
        // The local lookup runs on the background scheduler and its result is handled on the main
        // thread. flatMap turns the found path into a true or false availability result.
        FileDownloadPreviewActivity.findLocalFile(urlOrFileId, name, fileSize).subscribeOn(ThreadPools.backgroundScheduler()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1() {
            @Override
            public Object call(final Object path) {
                return this.checkLocalFile((String) path);
            }

            public Observable<Boolean> checkLocalFile(final String path) {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> fileSubscriber) {
                        // An existing file is reported at once as available, with no download.
                        if (FileUtil.isFileExist(path)) {
                            LogUtil.warn("VoipSdkStub", "previewKnownFile fail isFileExist is not exist: ", path);
                            fileSubscriber.onNext(true);
                            fileSubscriber.onCompleted();
                            return;
                        }
                        // Otherwise the file is downloaded with the message's keys, and only error
                        // code 0 counts as success.
                        FileDownloadEngine.getInstance().downloadFileWithProgress(urlOrFileId, fileName, FileTransferEngine.getFileTypeByContentType(contentType), fileSize, aesKey, collectionEntity.message.getMd5(), collectionEntity.message.getRandomKey(), collectionEntity.message.getSessionId(), new FileTransferEngine.DownloadCallback() {
                            @Override
                            public void onProgressChanged(final String key, final int finished, final int total) {
                            }

                            @Override
                            public void onDownloadCompleted(final String key, final int errorCode) {
                                if (errorCode == 0) {
                                    fileSubscriber.onNext(true);
                                } else {
                                    LogUtil.error("VoipSdkStub", "FILE_LOAD_OR_DOWNLOAD File item error, callback null, and src key", key);
                                    fileSubscriber.onNext(false);
                                }
                                fileSubscriber.onCompleted();
                            }
                        });
                    }
                });
            }
        }).doOnNext(new Action1() {
            @Override
            public void call(final Object result) {
                this.handlePreviewResult((Boolean) result);
            }

            public void handlePreviewResult(final Boolean exists) {
                if (exists) {
                    // The emitted path is rebuilt from the file id and name through
                    // FileDownloadEngine, not taken from the path that findLocalFile returned.
                    subscriber.onNext(FileDownloadEngine.getDownloadFilePath(urlOrFileId, fileName, true));
                } else {
                    subscriber.onNext("");
                }
                subscriber.onCompleted();
            }
        }).subscribe();
    }

    private void downloadShareDocFile(final Subscriber<? super String> subscriber, final String urlOrFileId, final MessageItem2 messageItem2) {
        final ContactInfo contactInfo = new ContactInfo(urlOrFileId, messageItem2.getFileSize(), messageItem2.getAesKey(), messageItem2.getMd5(), messageItem2.getRandomKey(), messageItem2.getSessionId());
        // Caching is off and submit() uses no view target. The listener turns the loaded File into
        // its absolute path, or into the empty string on failure.
        GlideImageLoader.getContactFileRequest(AppUtils.appContext, contactInfo).setCacheEnabled(false).addListener(new RequestListener() {
            @Override
            public boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {
                return this.handleFileReady((File) resource, model, target, dataSource, isFirstResource);
            }

            @Override
            public boolean onLoadFailed(final GlideException ex, final Object model, final Target target, final boolean isFirstResource) {
                subscriber.onNext("");
                subscriber.onCompleted();
                // Returning false in both callbacks leaves Glide's normal completion handling in
                // place.
                return false;
            }

            public boolean handleFileReady(final File file, final Object model, final Target<File> target, final DataSource dataSource, final boolean isFirstResource) {
                subscriber.onNext(file.getAbsolutePath());
                subscriber.onCompleted();
                return false;
            }
        }).submit();
    }

    private void updateGroupInfo2(final List<RoomMember> list) {
        // A null list leaves every table as it was. A non-null list rebuilds the memberId and uuid
        // lookups from scratch, so members missing from it can no longer be resolved.
        if (list == null) {
            return;
        }
        state.memberIdToVid.clear();
        state.uuidToVid.clear();
        final ArrayList<Long> uiMemberVids = new ArrayList<Long>();
        for (final RoomMember member : list) {
            // clientId must be numeric. A non-numeric id throws out of this method, and the rest
            // of the list is not processed.
            final Long vid = Long.parseLong(member.clientId);
            if (0L == vid) {
                LogUtil.warn("VoipSdkStub", "updateGroupInfo ignore vid==0: ", member);
            } else {
                // The old status is read before the entry is replaced, so the status-20 test
                // further down can tell a new exit from a repeated one.
                final RoomMember previous = callInfo.memberMap.get(vid);
                long status;
                if (previous == null) {
                    status = 0L;
                } else {
                    status = previous.status;
                }
                callInfo.memberMap.put(vid, member);
                state.memberIdToVid.put(member.memberId, vid);
                state.uuidToVid.put(member.uuid, vid);
                final MemberInfo memberInfo = new MemberInfo(vid, member.memberId, member.joinTime, "");
                state.members.put(vid, memberInfo);
                state.videoStates.put(vid, member.videoOn);
                this.updateOtherMemberState(vid, member, false);
                final WwPvmerge.PVMergeMember pvMember = member.getMemberInfo();
                if (pvMember != null) {
                    memberInfo.name = pvMember.username;
                    uiState.members.put(vid, pvMember);
                    uiMemberVids.add(vid);
                    LogUtil.warn("VoipSdkStub", "updateGroupInfo vid=", vid, " name=", pvMember.username, pvMember.corpname);
                } else {
                    LogUtil.warn("VoipSdkStub", "updateGroupInfo() memberInfo==null.", vid);
                }
                // Status 20 schedules a removal timeout only on its first appearance. Example: 10
                // then 20 schedules a 1000 ms timeout, 20 then 20 does nothing, and any other
                // status cancels a pending one.
                if (20 == member.status) {
                    if (20L != status) {
                        this.scheduleTimeout(vid, 1000L);
                    }
                } else {
                    this.cancelTimeout(vid);
                }
            }
        }
        // The merged mark is set when the engine reports a PSTN member, or else when any connected
        // member (status 10) has pvtype 2. Nothing here sets it back to false.
        if (this.talkRoomEngine.hasPstnMember()) {
            callInfo.isMerged = true;
        } else {
            for (final RoomMember member : list) {
                if (10 == member.status) {
                    final WwPvmerge.PVMergeMember pvMember = member.getMemberInfo();
                    if (pvMember == null || pvMember.pvtype != 2) {
                        continue;
                    }
                    callInfo.isMerged = true;
                }
            }
        }
        this.onRemoteHoldOnChanged();
        // The first list leaves pendingMembers null, so the diff below does nothing until a second
        // list arrives.
        if (callInfo.members == null) {
            callInfo.members = list;
        } else {
            callInfo.pendingMembers = callInfo.members;
            callInfo.members = list;
        }
        this.diffMultiTalkMemberList();
        // The member part of talk readiness is set once the merged feature flags carry bit 2.
        if (!state.talkReady && CallStateFlags.hasAnyFlag(this.getMergedFeatureFlags(), 2)) {
            this.setTalkReady3(null, true, null);
        }
    }

    private void updateOtherMemberState(final long memberVid, final RoomMember member, final boolean fresh) {
        // Own vid, zero vid and null member are skipped, so this user's flags never come from a
        // member list.
        if (0L == memberVid || member == null || AccountManager.getVid() == memberVid) {
            return;
        }
        // Every processed vid goes into updatedVids, which isShareReady compares with the vids
        // first called.
        this.callSession.updatedVids.add(memberVid);
        // The status is mapped to a single bit, and the flags for this update start from that bit
        // alone.
        int flag = CallStateFlags.addFlag(0, CallStateFlags.mapCodeToFlagA(member.status), memberVid, " member.status", true);
        if (20 == member.status) {
            if (DEBUG) {
                LogUtil.warn("VoipSdkStub", "updateOtherMemberState vid=", member.clientId, " reason=", member.reason);
            }
            if (CallStateFlags.singleMemberTypes.contains(member.reason)) {
                flag = CallStateFlags.addFlag(flag, 256, memberVid, " FLAG_MEMBER_STATE_EXIT_REJECT", false);
            }
            if (CallStateFlags.groupAMemberTypes.contains(member.reason)) {
                flag = CallStateFlags.addFlag(flag, 512, memberVid, " FLAG_MEMBER_STATE_EXIT_BUSY", false);
            }
            if (CallStateFlags.groupBMemberTypes.contains(member.reason)) {
                flag = CallStateFlags.addFlag(flag, 1024, memberVid, " FLAG_MEMBER_STATE_EXIT_TIMEOUT", false);
            }
            if (CallStateFlags.groupCMemberTypes.contains(member.reason)) {
                flag = CallStateFlags.addFlag(flag, 4096, memberVid, " FLAG_MEMBER_STATE_EXIT_OFFLINE", false);
            }
            // 65280 (0xFF00) covers the four exit bits set just above. A member with any of them
            // is tracked in pendingIds.
            if (CallStateFlags.hasAnyFlag(flag, 65280)) {
                // The pending mark is decided on the new flags only, so the stored flags below can
                // still cancel it.
                pendingIds.add(memberVid);
            }
        }
        Integer lastFlag;
        int mergedFlag;
        // With fresh the stored flags are not merged in, which is how newly added
        // members start over.
        if (!fresh && (lastFlag = state.memberFlags.get(memberVid)) != null) {
            // Exit bits already stored take the vid out of pendingIds again. Example: new reason
            // busy (512) adds it, stored 256 removes it, and the vid ends up not pending.
            if (CallStateFlags.hasAnyFlag(lastFlag, 65280)) {
                pendingIds.remove(memberVid);
            }
            mergedFlag = CallStateFlags.addFlag(flag, lastFlag.intValue(), memberVid, " merge lastFlag", false);
        } else {
            mergedFlag = flag;
        }
        final WwPvmerge.PVMergeMember pvMember = member.getMemberInfo();
        if (pvMember != null) {
            // For a member with pvtype 2, the merged flags are dropped unless they already carry
            // bit 16. The fresh flags are used instead, and 0x20 is added when the old merge had
            // bit 2 and fresh is false.
            if (pvMember.pvtype == 2) {
                if (!CallStateFlags.hasAnyFlag(mergedFlag, 16)) {
                    LogUtil.debug("VoipSdkStub", "updateOtherMemberState reset mergeFlag = flag: ", member.clientId);
                    if (!fresh && CallStateFlags.hasAnyFlag(mergedFlag, 2)) {
                        flag |= 0x20;
                    }
                } else {
                    flag = mergedFlag;
                }
                // Whatever branch ran above, a pvtype 2 member always ends with bit 16, and any
                // other member with known info loses it.
                mergedFlag = CallStateFlags.addFlag(flag, 16, memberVid, " FLAG_MEMBER_STATE_PSTN", false);
            } else {
                mergedFlag = CallStateFlags.removeFlag(mergedFlag, 16, memberVid, " FLAG_MEMBER_STATE_PSTN", false);
            }
        }
        int memberFlag;
        // holdOn 1 sets bit 8 and any other value clears it, so the hold mark follows the latest
        // list.
        if (1 == member.holdOn) {
            memberFlag = CallStateFlags.addFlag(mergedFlag, 8, memberVid, " FLAG_MEMBER_STATE_HOLD_ON", false);
        } else {
            memberFlag = CallStateFlags.removeFlag(mergedFlag, 8, memberVid, " FLAG_MEMBER_STATE_HOLD_ON", false);
        }
        int sharerLeft;
        // A sharer who has left (status 20) ends the share: shareDocInfo is cleared and the
        // member's share bits (192) are dropped. The scene event is sent only after the flags are
        // stored.
        if (shareDocInfo.sharerVid == memberVid && 20 == member.status) {
            shareDocInfo.clear();
            memberFlag = CallStateFlags.removeFlag(memberFlag, 192, memberVid, " FLAG_MEMBER_STATE_VOIP_SHARE_", true);
            sharerLeft = 1;
        } else {
            sharerLeft = 0;
        }
        LogUtil.debug("VoipSdkStub", "updateOtherMemberState member.isHoldOn: ", member.holdOn, member.clientId, Long.toHexString(memberFlag));
        state.memberFlags.put(memberVid, memberFlag);
        if (sharerLeft != 0) {
            this.dispatchVoipEvent(VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC);
        }
    }

    private boolean updateOtherMemberFailState(final WwPvmerge.PVMergeMember pvMergeMember) {
        // Returns true when its caller should schedule a removal timeout. A null member or zero
        // vid returns true with nothing stored, and this user's own vid returns false.
        if (pvMergeMember == null || 0L == pvMergeMember.vid) {
            return true;
        }
        if (AccountManager.getVid() != pvMergeMember.vid) {
            // The fail reason is mapped to a bit. Any nonzero result also gets bit 4.
            final int failFlag = CallStateFlags.addFlag(0, CallStateFlags.mapCodeToFlagB(pvMergeMember.failreason), pvMergeMember.vid, " member.failreason", true);
            int addedFlag = failFlag;
            if (failFlag != 0) {
                if (DEBUG) {
                    LogUtil.warn("VoipSdkStub", "updateOtherMemberFailState vid=", pvMergeMember.vid, " reason=", pvMergeMember.failreason);
                }
                addedFlag = CallStateFlags.addFlag(failFlag, 4, pvMergeMember.vid, " FLAG_MEMBER_STATE_EXIT", false);
            }
            int mergedFlag = addedFlag;
            final Integer lastFlag = state.memberFlags.get(pvMergeMember.vid);
            if (lastFlag != null) {
                // A member whose stored flags have bit 2 keeps them unchanged and gets no timeout.
                if (CallStateFlags.hasAnyFlag(lastFlag, 2)) {
                    LogUtil.warn("VoipSdkStub", "updateOtherMemberFailState ignore added flag=", addedFlag, ", curr flag=", lastFlag);
                    return false;
                }
                mergedFlag = CallStateFlags.addFlag(addedFlag, lastFlag, pvMergeMember.vid, " merge lastFlag", false);
            }
            state.memberFlags.put(pvMergeMember.vid, mergedFlag);
            return true;
        }
        return false;
    }

    private void diffMultiTalkMemberList() {
        // Runs only when both the previous and the current list exist, which updateGroupInfo2
        // ensures from the second list on.
        if (callInfo.pendingMembers != null && callInfo.members != null) {
            final HashMap<Long, RoomMember> previousMembers = new HashMap<Long, RoomMember>();
            final HashMap<Long, RoomMember> currentMembers = new HashMap<Long, RoomMember>();
            final LinkedHashMap<String, Integer> statusByClientId = new LinkedHashMap<String, Integer>();
            for (final RoomMember member : callInfo.pendingMembers) {
                previousMembers.put(Long.parseLong(member.clientId), member);
                // Each previous member is stored as its negated status, and the current list then
                // overwrites the entry. Example: previous 10 is stored as -10; current 10 gives 0
                // (updated); previous 20 then current 10 gives 1 (added again); a new id gives 1;
                // an id only in the previous list stays negative (removed).
                statusByClientId.put(member.clientId, -member.status);
            }
            for (final RoomMember member : callInfo.members) {
                currentMembers.put(Long.parseLong(member.clientId), member);
                final Integer negatedStatus = statusByClientId.get(member.clientId);
                if (negatedStatus != null) {
                    if (20 == -negatedStatus && 20 != member.status) {
                        statusByClientId.put(member.clientId, 1);
                    } else {
                        statusByClientId.put(member.clientId, 0);
                    }
                } else {
                    statusByClientId.put(member.clientId, 1);
                }
            }
            final LinkedHashSet<Long> removed = new LinkedHashSet<Long>();
            final LinkedHashSet<Long> updated = new LinkedHashSet<Long>();
            final LinkedHashSet<Long> added = new LinkedHashSet<Long>();
            for (final Map.Entry<String, Integer> entry : statusByClientId.entrySet()) {
                final int diff = entry.getValue();
                // A previous member with status 0 that is gone from the current list still reads 0
                // and lands in updated. The linked map keeps previous-list order first.
                if (diff < 0) {
                    removed.add(Long.parseLong(entry.getKey()));
                } else if (diff == 0) {
                    updated.add(Long.parseLong(entry.getKey()));
                } else {
                    added.add(Long.parseLong(entry.getKey()));
                }
            }
            LogUtil.warn("VoipSdkStub", "diffMultiTalkMemberList removed: ", removed, " updated: ", updated, " added: ", added);
            this.onDiffMultiTalkMemberList(previousMembers, currentMembers, removed, updated, added);
        }
    }

    private void onDiffMultiTalkMemberList(final Map<Long, RoomMember> previousMembers, final Map<Long, RoomMember> currentMembers, final Set<Long> removed, final Set<Long> updated, final Set<Long> added) {
        // The previous list, keyed by vid, is published as the member index before any removals.
        callInfo.memberIndex = previousMembers;
        final long vid = AccountManager.getVid();
        boolean hasNewComing = false;
        final Iterator<Long> iterator = added.iterator();
        while (iterator.hasNext()) {
            final Long addedVid = iterator.next();
            // An added vid is dropped from pending removals and gets fresh flags, so exit marks
            // stored from an earlier stay do not carry over.
            state.pendingRemovals.remove(addedVid);
            this.updateOtherMemberState(addedVid, currentMembers.get(addedVid), true);
            if (!hasNewComing) {
                // The value from getMemberVersion is tested as a flag word. A new arrival counts
                // when it is not this user, lacks bit 32, and has bit 16 or has bit 2 without 4.
                final int memberFlags = this.getMemberVersion(addedVid);
                final boolean hasAnyFlag = CallStateFlags.hasAnyFlag(memberFlags, 16);
                final int callable = CallStateFlags.hasAnyFlag(memberFlags, 2) && !CallStateFlags.hasAnyFlag(memberFlags, 4) ? 1 : 0;
                if (vid != addedVid && !CallStateFlags.hasAnyFlag(memberFlags, 32) && (hasAnyFlag || callable != 0)) {
                    hasNewComing = true;
                }
            }
        }
        // The updated list is examined only while isInCallOrBusy is false. Otherwise the pending
        // messages with code 268435456 are removed from the timeout handler.
        if (!this.isInCallOrBusy()) {
            final Iterator<Long> iterator2 = updated.iterator();
            while (iterator2.hasNext()) {
                final Long updatedVid = iterator2.next();
                final RoomMember previousMember = previousMembers.get(updatedVid);
                final RoomMember currentMember = currentMembers.get(updatedVid);
                if (previousMember == null || currentMember == null) {
                    continue;
                }
                final boolean b2 = CallStateFlags.hasAnyFlag(this.getMemberVersion(updatedVid), 32);
                // An updated member now at status 20 is removed if it was connected (10) before or
                // carries bit 32. With bit 32 its pending timeout is cancelled first.
                if (20 == currentMember.status) {
                    final boolean wasConnected = 10 == previousMember.status;
                    if (b2) {
                        this.cancelTimeout(updatedVid);
                    }
                    if (wasConnected || b2) {
                        LogUtil.verbose("VoipSdkStub", "onDiffMultiTalkMemberList -> rm: ", updatedVid);
                        removed.add(updatedVid);
                    }
                } else if (!hasNewComing && vid != updatedVid && !b2 && 10 == currentMember.status && 1 == previousMember.status) {
                    hasNewComing = true;
                }
            }
        } else {
            this.timeoutHandler.removeMessages(268435456);
        }
        // The enter tone plays only in a multi-member call that has reached talk ready (state bit
        // 8).
        if (this.isMultiTalk() && hasNewComing) {
            final boolean isTalkReady = CallStateFlags.hasAnyFlag(state.flags, 8);
            LogUtil.warn("VoipSdkStub", "isMultiTalkType=", this.isMultiTalk(), ", hasNewComing=", hasNewComing, ", isTalkReady=", isTalkReady);
            if (isTalkReady) {
                this.ringer.startRing(R.raw.memberchange_enter, false, false, true);
            }
        }
        // Removals run after the tone check, first for the diff's removed set and then for earlier
        // pending removals.
        final Iterator<Long> iterator3 = removed.iterator();
        while (iterator3.hasNext()) {
            this.removeMember(iterator3.next(), false);
        }
        final Iterator<Long> iterator4 = state.pendingRemovals.iterator();
        while (iterator4.hasNext()) {
            this.removeMember(iterator4.next(), false);
        }
    }

    @Override
    public boolean isMemberBlocked(final long vid) {
        // Single calls never report a blocked member. Otherwise the flag comes from the member's
        // latest RoomMember.
        if (this.isSingleCall) {
            return false;
        }
        final RoomMember member = callInfo.memberMap.get(vid);
        return member != null && member.blocked;
    }

    @Override
    public boolean recallMember(final long memberVid) {
        try {
            final WwPvmerge.PVMergeMember pvMergeMember = uiState.members.get(memberVid);
            if (0L == memberVid || pvMergeMember == null) {
                LogUtil.warn("VoipSdkStub", "recallMember bad member, vid=", memberVid);
                return false;
            }
            state.memberFlags.put(memberVid, 1);
            this.callSession.updatedVids.add(memberVid);
            final long convid = this.getSelfMemberInfo().convid;
            final List<Long> convMemberVids = PhoneCallHelper.getConvMemberVids(convid);
            final long vid = AccountManager.getVid();
            pvMergeMember.pvtype = 1;
            // Conversation choice: a member whose vid equals the nonzero conversation id gets this
            // user's own vid. Otherwise the id is kept for conversation 99 or when the member
            // belongs to the conversation, and set to 0 if not. Example: convid 5000 with member
            // vid 5000 becomes this user's vid.
            if (0L == convid || pvMergeMember.vid != convid) {
                if (99L != convid && !convMemberVids.contains(pvMergeMember.vid)) {
                    pvMergeMember.convid = 0L;
                } else {
                    pvMergeMember.convid = convid;
                }
            } else {
                pvMergeMember.convid = vid;
            }
            // The conversation type starts as 1 for multi talk and 0 otherwise, and
            // PhoneCallHelper then adjusts it for the member and conversation.
            pvMergeMember.convtype = (this.isMultiTalk() ? 1 : 0);
            pvMergeMember.convtype = PhoneCallHelper.adjustConvType(pvMergeMember.vid, pvMergeMember.convid, pvMergeMember.convtype);
            final WwPvmerge.PVMergeMemberList list = new WwPvmerge.PVMergeMemberList();
            list.memberList = new WwPvmerge.PVMergeMember[1];
            list.memberList[0] = pvMergeMember;
            this.dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
            // The UI is refreshed before the request is sent. The result arrives in addCallback.
            this.addMemberNotify(list, callInfo.roomFlag, this.addCallback);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private void notifyMemberList(final WwPvmerge.PVMergeMemberList pvMergeMemberList) {
        // A null list or null array adds nothing.
        if (pvMergeMemberList != null && pvMergeMemberList.memberList != null) {
            final ArrayList<WwPvmerge.PVMergeMember> list = new ArrayList<WwPvmerge.PVMergeMember>();
            for (final WwPvmerge.PVMergeMember e : pvMergeMemberList.memberList) {
                list.add(e);
            }
            this.addMembers(list);
        }
    }

    private void clear() {
        // Resets every per-call store before a new call. Bumping generation changes the counter
        // that other code can compare against an earlier call.
        LogUtil.warn("VoipSdkStub", "clear");
        this.allowTrans2Phone = null;
        this.netBadNotified = false;
        ++this.generation;
        TalkRoomManager.getInstance().clearCache();
        this.pendingEntries.clear();
        uiState.clear();
        callInfo.clear();
        state.clear();
        shareDocInfo.clear();
        this.callSession.clear();
        // Removes the setup timeout, and every message and callback on the timeout handler, so
        // nothing from the previous call fires later.
        if (this.mHandler != null) {
            this.mHandler.removeMessages(1);
        }
        this.timeoutHandler.removeCallbacksAndMessages(null);
        // The call screen is closed only when it is not in the foreground.
        if (!VoipCallActivity.resumed) {
            this.closeCallActivity();
        }
        // The engine-facing steps are wrapped so a failure there is logged and the reset above
        // still stands.
        try {
            this.clearNotificationState();
            this.stopVideoCapture();
            this.getTalkRoomEngine().setTalkReady(false);
        } catch (Exception ex) {
            LogUtil.warn("VoipSdkStub", "clear err: ", ex.getMessage());
        }
    }

    final VoipSdkStub withSubType(final int subType) {
        // Returns this so callers can chain it. Sub type 3 marks a single call.
        this.subType = subType;
        this.isSingleCall = (subType == 3);
        return this;
    }

    @Override
    public boolean isShareReady() {
        LogUtil.warn("VoipSdkStub", "shouldRecallConfirm ignoreCheckShouldRecallConfirm=", this.callSession.ignoreRecallCheck, " isMultiTalk=", this.callSession.isMultiTalk, " diff size=", this.callSession.initVids.size(), this.callSession.updatedVids.size());
        // True only when the check is not suppressed, the call is multi talk, no vids have been
        // added beyond those first called, and talk ready (bit 8) was never reached. Example:
        // three callees and three updated vids gives true; inviteUsers adding one more gives four
        // against three, so false.
        if (!this.callSession.ignoreRecallCheck && this.callSession.isMultiTalk && this.callSession.updatedVids.size() == this.callSession.initVids.size() && !CallStateFlags.hasAnyFlag(state.flags, 8)) {
            LogUtil.warn("VoipSdkStub", "shouldRecallConfirm true, initVids=", this.callSession.initVids.toString(), " updateVids=", this.callSession.updatedVids);
            return true;
        }
        return false;
    }

    @Override
    public boolean onActivityAttached(final Activity activity, final OutCallListener listener) {
        // A copy of initVids is passed because startOutCallInternal may insert this user's vid
        // into the list and clears callSession before reading it again. The method always returns
        // false.
        this.startOutCallInternal(activity, this.callSession.convId, this.callSession.inviteType, this.callSession.isMultiTalk, new ArrayList<Long>(this.callSession.initVids), listener);
        return false;
    }

    @Override
    public void addEventListener(final IOnVoipEventLisnter onVoipEventLisnter) {
        this.voipEventListeners.addObserver(onVoipEventLisnter);
    }

    @Override
    public void removeEventListener(final IOnVoipEventLisnter onVoipEventLisnter) {
        this.voipEventListeners.removeObserver(onVoipEventLisnter);
    }

    @Override
    public boolean isMemberMuted(final long memberVid) {
        // True only while a call is working and the given vid equals getElapsedTime's result,
        // which is the peer's vid in a two-person call or else the own member's conversation id.
        return this.isWorking() && this.getElapsedTime() == memberVid;
    }

    @Override
    public void queryConvActiveState(final long convId, final TopBannerViewModel topBannerViewModel) {
        final PvMergeService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPvMergeService();
        LogUtil.debug("queryConvPvActiveState", " queryConvPvActiveState convId: ", convId);
        // Asynchronous. The banner shows exactly when the service returns a non-null create
        // message for the conversation.
        service.asyncGetConvPvActiveRoomInfo(convId, new PvMergeService.PVMergeGetConvPvActiveRoomInfoCallbackAdapter() {
            @Override
            public void onGetConvPvActiveRoomInfoResult(final long convId, final WwPvmerge.PVMergeCreateMsg pvMergeCreateMsg) {
                LogUtil.debug("queryConvPvActiveState", " queryConvPvActiveState Result convId: ", convId, pvMergeCreateMsg);
                topBannerViewModel.setBannerVisibility(convId, pvMergeCreateMsg != null);
            }
        });
    }

    @Override
    public int getMemberStatus(final long convId) {
        // Returns one of two fixed codes, the higher one when the conversation's active room uses
        // an invite talk type.
        final WwPvmerge.PVMergeCreateMsg convPvActiveRoomInfo = this.getConvPvActiveRoomInfo(convId);
        if (convPvActiveRoomInfo != null && PhoneCallHelper.isInviteTalkType(convPvActiveRoomInfo.invitetype)) {
            return 805306368;
        }
        return 536870912;
    }

    @Override
    public boolean enterConv(final long convId) {
        this.logAction("reenter");
        if (!this.isWorking() && !VoipCallController.instance.isWorking()) {
            final WwPvmerge.PVMergeCreateMsg convPvActiveRoomInfo = this.getConvPvActiveRoomInfo(convId);
            if (convPvActiveRoomInfo == null) {
                LogUtil.warn("VoipSdkStub", "reenter fail, null PVMergeCreateMsg");
                return false;
            }
            final GroupMessages.RoomInfo roomInfo = this.parseSdkBuff2(convPvActiveRoomInfo.buff);
            if (roomInfo == null) {
                LogUtil.warn("VoipSdkStub", "reenter fail, null PVMergeSdkBuff");
                return false;
            }
            LogUtil.debug("VoipSdkStub", "reenter info:", convPvActiveRoomInfo.createvid, convPvActiveRoomInfo.invitetype);
            // State is cleared only after the active room has been found and parsed, so a failed
            // lookup leaves the current state as it was.
            this.clear();
            this.initSdkApi(new StateListener() {
                @Override
                public void onLoadSuccess() {
                    LogUtil.debug("VoipSdkStub", "reenter onAuthSucceed");
                    try {
                        // checkInvite is called with false here and with true for incoming
                        // notifies. This callback is registered for engine events only after the
                        // check succeeds.
                        talkRoomEngine.checkInvite(false, roomInfo, new InviteCallBack() {
                            @Override
                            public void onCheckInviteResult(final List<RoomMember> list) {
                                LogUtil.debug("VoipSdkStub", "reenter checkInvite");
                                talkRoomEngine.setMultiTalkCallBack((TalkRoomCallBack) VoipSdkStub.this);
                                reenterInternal(convPvActiveRoomInfo, roomInfo, list, convId);
                            }

                            @Override
                            public void onCheckInviteError(final int errorCode) {
                                PhoneCallHelper.handleCheckInviteError(errorCode, true);
                            }
                        });
                    } catch (Exception ex) {
                        LogUtil.error("VoipSdkStub", "reenter onAuthSucceed err:", ex);
                    }
                }

                @Override
                public void onLoadFailed() {
                    LogUtil.debug("VoipSdkStub", "reenter onAuthFailed");
                }
            });
            return true;
        }
        LogUtil.warn("VoipSdkStub", "reenter ignore, pv isWorking");
        return false;
    }

    private WwPvmerge.PVMergeCreateMsg getConvPvActiveRoomInfo(final long convId) {
        final PvMergeService pvMergeService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPvMergeService();
        // A missing service yields null, which both callers treat as no active room.
        if (pvMergeService == null) {
            return null;
        }
        return pvMergeService.getConvPvActiveRoomInfo(convId);
    }

    private void handleInCallNotify(final byte[] notifyMessage, final long createVid, final int inviteType, final GroupMessages.RoomInfo roomInfo) {
        this.logAction("handleInCall");
        // Marks the call as sub type 1 before anything else, so a later lock acquisition uses that
        // type.
        this.withSubType(1);
        if (this.isWorking()) {
            Log.w("VoipSdkStub", "handleInCall Failed! isWorking...");
            // A second incoming call while one is running is passed straight to
            // joinRoomFromSdkBuff.
            this.joinRoomFromSdkBuff(inviteType, roomInfo);
            return;
        }
        this.handleCreateNotify2(notifyMessage, createVid, inviteType, roomInfo, 0, true);
    }

    private void joinRoomFromSdkBuff(final int inviteType, final GroupMessages.RoomInfo roomInfo) {
        // Calls rejectRoom for the room. The reason is 4 for invite types 1 and 2 and 5 for every
        // other type.
        final String roomTopic = roomInfo.roomTopic;
        final int role = roomInfo.role;
        final long roomkey = roomInfo.roomkey;
        int reason;
        if (inviteType == 1 || inviteType == 2) {
            reason = 4;
        } else {
            reason = 5;
        }
        this.talkRoomEngine.rejectRoom(roomTopic, role, roomkey, reason);
    }

    @Override
    public void onTopicChanged(final String vid, final boolean accountOnInit) {
        final boolean isLogin = AccountManager.isLogin();
        LogUtil.warn("VoipSdkStub", "setCurrentVid accountOnInit=", accountOnInit, " isLogin=", isLogin, " vid=", vid);
        if (accountOnInit || !StringUtil3.isEqual(callInfo.localVidText, vid)) {
            callInfo.localVidText = vid;
            if (accountOnInit || isLogin) {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPvMergeService().addPvMergeServiceObserver(this.pvMergeObserver);
                LogUtil.warn("VoipSdkStub", "setCurrentVid addPvMergeServiceObserver vid=", vid);
            }
        }
    }

    private GroupMessages.RoomInfo parseSdkBuff2(final byte[] sdkBuff) {
        // Never throws: a null buffer or a parse failure gives null, and a parse failure is logged
        // with the buffer length.
        GroupMessages.RoomInfo roomInfo = null;
        if (sdkBuff != null) {
            try {
                roomInfo = GroupMessages.RoomInfo.parseFrom(sdkBuff);
            } catch (Exception ex) {
                LogUtil.error("VoipSdkStub", "Exception parseSdkBuff():", sdkBuff.length, ex);
            }
        }
        return roomInfo;
    }

    public void handleCreateNotify2(final byte[] notifyMessage, final long createVid, final int inviteType, final GroupMessages.RoomInfo roomInfo, final int autoEnter, final boolean isNetworkNotify) {
        LogUtil.debug("VoipSdkStub", "handleCreateNotify()", createVid, inviteType, autoEnter, isNetworkNotify);
        // For a network notify, state is cleared only when nothing is running, so an active call is
        // not wiped.
        if (isNetworkNotify && !VoipCallController.instance.isWorking() && !this.isWorking()) {
            this.clear();
        }
        if (roomInfo != null) {
            // The room name is kept as callInfo.topic, which onVoipAcceptNotify and
            // onVoipRejectNotify compare against incoming notifications.
            callInfo.topic = roomInfo.roomName;
        }
        this.initSdkApi(new StateListener() {
            @Override
            public void onLoadSuccess() {
                LogUtil.debug("VoipSdkStub", "onAuthSucceed(inner)...");
                try {
                    // autoEnter is 0 for network notifies, which may not interrupt a running talk room.
                    // onMergeCreated passes 1 after checking busy state itself.
                    if (autoEnter == 0 && VoipCallController.instance.isWorking()) {
                        Log.w("VoipSdkStub", "onAuthSucceed Failed! isWorking...");
                        joinRoomFromSdkBuff(inviteType, roomInfo);
                    } else if (!VoipManager.acquireLock(subType)) {
                        Log.w("VoipSdkStub", "onAuthSucceed Failed! acquireLocked...");
                    } else {
                        talkRoomEngine.checkInvite(true, roomInfo, new InviteCallBack() {
                            @Override
                            public void onCheckInviteResult(final List<RoomMember> list) {
                                LogUtil.debug("VoipSdkStub", "onCheckInviteResult...");
                                talkRoomEngine.setMultiTalkCallBack((TalkRoomCallBack) VoipSdkStub.this);
                                // Engine callbacks are set to this object before onVoipNotify
                                // fills the state, so member updates arriving later land here.
                                onVoipNotify(createVid, inviteType, roomInfo, list, autoEnter);
                            }

                            @Override
                            public void onCheckInviteError(final int errorCode) {
                                PhoneCallHelper.handleCheckInviteError(errorCode, false);
                            }
                        });
                    }
                } catch (Exception ex) {
                    LogUtil.error("VoipSdkStub", "Exception. handleCreateNotify()->checkInvite():", ex);
                }
            }

            @Override
            public void onLoadFailed() {
                LogUtil.debug("VoipSdkStub", "onLoadFailed()...");
            }
        });
    }

    public void initSdkApi(final StateListener myListener) {
        // The own vid is pushed through onTopicChanged first, so the notify observer is registered
        // before the engine is used.
        final String vid = String.valueOf(AccountManager.getVid());
        this.onTopicChanged(vid, false);
        // init returning false means an auth code must be fetched. A service error, a nonzero code
        // or a reqAuth refusal posts onLoadFailed to the main thread. On success the listener is
        // handed to reqAuth.
        if (!this.talkRoomEngine.init(vid)) {
            LogUtil.info("VoipSdkStub", "initSdkApi() need Req Auth!");
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPvMergeService().ReqSdkAuthCode(getAppId(), new IPVMergeSdkNativeCallBack() {
                @Override
                public void onResult(final boolean success, final int errorCode, final String authCode) {
                    LogUtil.info("VoipSdkStub", "ReqSdkAuthCode onResult", success, errorCode);
                    if (!success || errorCode != 0 || !talkRoomEngine.reqAuth(authCode, myListener)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                myListener.onLoadFailed();
                            }
                        });
                    }
                }
            });
            // The result is discarded. The call only serves to start the peer phone-visibility
            // lookup when it has not run yet.
            this.isVideoPaused();
        } else {
            LogUtil.debug("VoipSdkStub", "initSdkApi() noNeed Req Auth!");
            // Even with no auth needed, success is posted rather than called directly, so the
            // listener always runs after initSdkApi returns.
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    myListener.onLoadSuccess();
                }
            });
        }
    }

    private void inviteMemberNotify(final WwPvmerge.PVMergeMemberList pvMergeMemberList, final int inviteType, final IPVMergeSdkAddMemberCallBack pvMergeSdkAddMemberCallBack) {
        // Creates the room on the service for the given members, attaching the engine's invite
        // data. The result goes to the supplied callback.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPvMergeService().createPVMergeRoom(pvMergeMemberList, inviteType, 0, this.talkRoomEngine.getInviteData(), pvMergeSdkAddMemberCallBack);
        LogUtil.warn("NETTASK_SEND", "inviteMemberNotify ", inviteType, pvMergeMemberList.memberList.length);
    }

    private void upgradeToMultiTalkType() {
        // Turns single room flags into their multi forms: 1 becomes 3 and 2 becomes 4. Any other
        // value stays as it is.
        if (callInfo.roomFlag == 1) {
            callInfo.roomFlag = 3;
        }
        if (callInfo.roomFlag == 2) {
            callInfo.roomFlag = 4;
        }
    }

    @Override
    public void inviteUsers(long convId, final User... users) {
        this.upgradeToMultiTalkType();
        // Conversation id 99 is sent as 0 when inviting.
        if (99L == convId) {
            convId = 0L;
        }
        final ArrayList<Long> vids = new ArrayList<Long>();
        for (final User user : users) {
            vids.add(user.getRemoteId());
        }
        // Adding the vids here makes isShareReady false from now on, since updatedVids outgrows
        // initVids.
        this.callSession.updatedVids.addAll(vids);
        // The users supplied by the caller are handed back as the lookup result, so no user fetch
        // is needed. The result adds the members, refreshes the UI and sends the add request.
        PhoneCallHelper.queryMembers(convId, Longs.toArray(vids), null, 1, true, new PhoneCallHelper.MemberListCallback() {
            @Override
            public void onResult(final boolean success, final WwPvmerge.PVMergeMemberList pvMergeMemberList, final Throwable t) {
                notifyMemberList(pvMergeMemberList);
                dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
                addMemberNotify(pvMergeMemberList, callInfo.roomFlag, addCallback);
            }
        }, new PhoneCallHelper.UserProvider() {
            @Override
            public void provideUsers(final PhoneCallHelper.UserCallback userCallback) {
                userCallback.onResult(0, users);
            }
        });
    }

    private void addMemberNotify(final WwPvmerge.PVMergeMemberList pvMergeMemberList, final int inviteType, final IPVMergeSdkAddMemberCallBack pvMergeSdkAddMemberCallBack) {
        final PvMergeService pvMergeService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPvMergeService();
        // A null list sends nothing and gives no callback.
        if (pvMergeMemberList != null) {
            pvMergeService.addPVMergeRoom(pvMergeMemberList, inviteType, this.talkRoomEngine.getInviteData(), pvMergeSdkAddMemberCallBack);
            LogUtil.warn("NETTASK_SEND", "addMemberNotify ", inviteType, pvMergeMemberList.memberList.length);
        }
    }

    public static ConvStateModel getCallController() {
        return VoipManager.getCallController();
    }

    @Override
    public void setLocalVideo(final boolean enabled) {
        // Turning video off first drops a video room back to voice through resetTalkType.
        if (!enabled) {
            this.resetTalkType();
        }
        super.setLocalVideo(enabled);
    }

    private void resetTalkType() {
        // A one-to-one video call falls back to voice (type 2) with every member's video marked off.
        if (AppUtils.isSupportVoip() && PhoneCallHelper.isGroupTalkType(callInfo.roomFlag)) {
            callInfo.roomFlag = 2;
            final Set<Long> keySet = state.videoStates.keySet();
            if (keySet != null) {
                final Iterator<Long> iterator = keySet.iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        state.videoStates.put(iterator.next(), false);
                    }
                }
            }
            // After the members' video marks are cleared, the engine's own video is muted too.
            this.getTalkRoomEngine().setVideoMute(true);
        }
    }

    @Override
    public boolean isInviteTalkType() {
        return PhoneCallHelper.isInviteTalkType(callInfo.roomFlag);
    }

    @Override
    public boolean isMultiTalk() {
        // Also true when the UI holds more than two members, whatever the room flag says.
        return PhoneCallHelper.isMultiTalkType(callInfo.roomFlag) || uiState.members.size() > 2;
    }

    @Override
    public boolean isGroupTalkType() {
        return PhoneCallHelper.isGroupTalkType(callInfo.roomFlag);
    }

    @Override
    public boolean isSingleTalkType() {
        return PhoneCallHelper.isSingleTalkType(callInfo.roomFlag);
    }

    @Override
    public String[] getPermissions(final boolean includeCreator, final boolean includeSelf) {
        uiState.members.size();
        final ArrayList<String> list = new ArrayList<String>();
        final long vid = AccountManager.getVid();
        // Head URLs are collected, skipping the creator unless includeCreator is set and self
        // unless includeSelf is set.
        for (final WwPvmerge.PVMergeMember pvMergeMember : this.getMemberList(true)) {
            if (!includeCreator && callInfo.myVid == pvMergeMember.vid) {
                continue;
            }
            if (!includeSelf && vid == pvMergeMember.vid) {
                continue;
            }
            list.add(pvMergeMember.headurl);
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public void startOutCall(final Activity activity, final long convId, final int inviteType, final boolean isMultiTalk, final List<Long> list) {
        // The mobile-data warning is shown only for invite-type calls on a connected, non-Wi-Fi
        // network. Any other button than the positive one abandons the call.
        if (!PhoneCallHelper.skipMobileNetworkWarn && NetworkUtil.isNetworkConnected() && !NetworkUtil.isWifi() && PhoneCallHelper.isInviteTalkType(inviteType)) {
            DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.voip_mobile_network_warn_outcall), AppUtils.getString(R.string.common_resume), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        startOutCallInternal(activity, convId, inviteType, isMultiTalk, list, null);
                    }
                }
            });
            return;
        }
        this.startOutCallInternal(activity, convId, inviteType, isMultiTalk, list, null);
    }

    public void startOutCallInternal(final Activity activity, final long convId, final int inviteType, final boolean isMultiTalk, final List<Long> list, final OutCallListener listener) {
        // Exactly one listener outcome follows: onInterrupt when the helper interrupts, onCancel
        // for every early exit, onComplete once the member query has been sent. An exception calls
        // onCancel and is rethrown.
        boolean cancelled = true;
        boolean interrupted = false;
        outCall:
        try {
            this.logAction("outCall");
            if (list == null) {
                break outCall;
            }
            // A conversation id other than 0 and 99 that matches the activity's member filter
            // stops the call as cancelled.
            if (0L != convId && 99L != convId && ConversationEngine.checkMemberMatch(convId, PhoneCallHelper.getMemberFilter(activity))) {
                break outCall;
            }
            if (PhoneCallHelper.shouldInterruptCall(activity, listener)) {
                interrupted = true;
                break outCall;
            }
            // Callees are de-duplicated and this user is removed. Example: a list holding only
            // this user's vid leaves an empty set, and the call is cancelled.
            final HashSet<Long> callees = new HashSet<Long>();
            final Iterator<Long> iterator = list.iterator();
            while (iterator.hasNext()) {
                callees.add(iterator.next());
            }
            callees.remove(AccountManager.getVid());
            if (callees.size() == 0) {
                LogUtil.warn("VoipSdkStub", "outCall ignore none or self callee: ", isMultiTalk, list);
                break outCall;
            }
            // The previous call's state is wiped before the new session's values are stored.
            this.clear();
            this.callSession.convId = convId;
            this.callSession.inviteType = inviteType;
            this.callSession.isMultiTalk = isMultiTalk;
            this.callSession.initVids.addAll(callees);
            this.callSession.updatedVids.addAll(callees);
            final long vid = AccountManager.getVid();
            callInfo.name = GroupIdGenerator.createGroupId(vid);
            callInfo.myVid = vid;
            callInfo.roomFlag = inviteType;
            // The caller's list is changed: this user is inserted at the front when absent, so the
            // list must be modifiable.
            if (!list.contains(vid)) {
                list.add(0, vid);
            }
            final long[] array = new long[list.size()];
            for (int i = 0; i != array.length; ++i) {
                array[i] = list.get(i);
            }
            LogUtil.warn("VoipSdkStub", "outCall: ", convId, inviteType, isMultiTalk, Arrays.toString(array));
            // Checked after clear(), so a call to conversation 0 or below has already reset state.
            // 99 is above 0 and passes.
            if (convId <= 0L) {
                ToastUtil.showText(AppUtils.getString(R.string.voip_state_end_call_conversation_invalid, convId), 3);
                break outCall;
            }
            // Only a successful query with at least one member goes on to authentication. A
            // failure is only logged, and the listener has already got onComplete.
            PhoneCallHelper.queryMembers(convId, array, null, 1, isMultiTalk, new PhoneCallHelper.MemberListCallback() {
                @Override
                public void onResult(final boolean success, final WwPvmerge.PVMergeMemberList memberList, final Throwable error) {
                    if (!success) {
                        LogUtil.warn("VoipSdkStub", "onResult fail: ", error);
                    } else if (memberList != null && memberList.memberList != null && memberList.memberList.length != 0) {
                        notifyMemberList(memberList);
                        LogUtil.warn("VoipSdkStub", "outCall initSdkApi start");
                        initSdkApi(new StateListener() {
                            @Override
                            public void onLoadSuccess() {
                                talkRoomEngine.setMultiTalkCallBack((TalkRoomCallBack) VoipSdkStub.this);
                                final TalkRoomParams callParams = PhoneCallHelper.buildCallInfo(array, PhoneCallHelper.createExtraInfo(isMultiTalk, convId));
                                // The third argument is 0 for multi talk and 1000 for other calls.
                                // The room uses the generated group id stored in callInfo.name.
                                talkRoomEngine.enterMultiTalk(callInfo.name, callParams, isMultiTalk ? 0L : 1000L, PhoneCallHelper.isInviteTalkType(inviteType));
                                LogUtil.warn("VoipSdkStub", "outCall initSdkApi end");
                                startVoipActivity();
                                // Any earlier timeout is replaced by a fresh 60 s one.
                                mHandler.removeMessages(1);
                                final Message message = Message.obtain();
                                message.what = 1;
                                mHandler.sendMessageDelayed(message, 60000L);
                            }

                            @Override
                            public void onLoadFailed() {
                            }
                        });
                    }
                }
            }, new PhoneCallHelper.UserProvider() {
                @Override
                public void provideUsers(final PhoneCallHelper.UserCallback userCallback) {
                    UserManager.getUsersByIdWithConversation(array, isMultiTalk ? 1 : 0, convId, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(final int errorCode, final User[] users) {
                            userCallback.onResult(errorCode, users);
                        }
                    });
                }
            });
            cancelled = false;
        } catch (Throwable t) {
            if (listener != null) {
                listener.onCancel();
            }
            throw t;
        }
        if (listener != null) {
            if (interrupted) {
                listener.onInterrupt();
            } else if (cancelled) {
                listener.onCancel();
            } else {
                listener.onComplete();
            }
        }
    }

    @Override
    public void endCallByUser2() {
        LogUtil.warn("VoipSdkStub", "endCallByUser()");
        // Marks a local hang-up, which makes onVoipRejectNotify ignore a reject from another
        // device. The mask 83886084 is 67108864 + 16777216 + 4, so the end sound plays if any of
        // the answer bit, bit 16777216 or the enter bit 4 is set.
        state.flags = CallStateFlags.addFlag(state.flags, 134217728, "FLAG_ACTION_VOIP_END_CALL", true);
        this.endCallInternal(false, true, CallStateFlags.hasAnyFlag(this.getCallFlags(), 83886084));
    }

    private void closeCallInternal2() {
        // Used for engine error -20002. Unlike endCallInternal, it does not leave the room first
        // and exits with codes 0 and 0.
        LogUtil.debug("VoipSdkStub", "closeCallInternal()");
        this.stopRing();
        // The end sound needs a room name and no earlier exit (bit 16). The exit bit is set right
        // after, so a second call stays silent.
        if (!StringUtil3.isEmpty(callInfo.name) && !CallStateFlags.hasAnyFlag(state.flags, 16)) {
            this.ringer.startRing(R.raw.voip_playend, false, false, false);
        }
        state.flags = CallStateFlags.addFlag(state.flags, 16, "FLAG_STATE_VOIP_EXIT", true);
        // Engine exit and uninit wait 500 ms, giving the end sound and the exit event time to go
        // out first.
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                talkRoomEngine.exitMultiTalk(0, 0);
                talkRoomEngine.unInit();
            }
        }, 500L);
        this.dispatchVoipEvent(VoipEvent.STATE_EXIT_ROOM);
        this.clearNotificationState();
        this.stopVideoCapture();
        uiState.release();
        VoipManager.releaseLock();
    }

    private void dump() {
        // Network diagnostics run on a worker thread, and any error is logged instead of thrown.
        ThreadUtil.postToWorkerThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.warn("VoipDumpStat", "net stat:", NetworkUtil.isNetworkConnected(), " wifi:", NetworkUtil.isWifi());
                    LogUtil.warn("VoipDumpStat", "sdk longlink:", com.tencent.pb.common.network.NetworkUtil.longLinkState);
                    LogUtil.warn("VoipDumpStat", "ping www.qq.com:", com.tencent.pb.common.network.NetworkUtil.pingHost());
                } catch (Throwable t) {
                    LogUtil.warn("VoipDumpStat", "dump err: ", t);
                }
            }
        });
    }

    private void endCallInternal(final boolean switchToPstn, final boolean ignoreRecallCheck, final boolean playEndSound) {
        // Exit bit 16 makes this run once per call; later calls only log. callActive is cleared
        // even on a repeated call.
        LogUtil.debug("VoipSdkStub", "endCallInternal", switchToPstn, ignoreRecallCheck, playEndSound);
        state.callActive = false;
        if (CallStateFlags.hasAnyFlag(state.flags, 16)) {
            LogUtil.warn("VoipSdkStub", "endCallInternal duplicate!");
            return;
        }
        this.isEngineWorking();
        // Bit 262144 is cleared so a later create notify takes the normal path again.
        state.flags = CallStateFlags.removeFlag(state.flags, 262144, "endCallInternal", true);
        this.mHandler.removeMessages(1);
        this.callSession.ignoreRecallCheck = ignoreRecallCheck;
        this.dump();
        this.onPreEngineClosed();
        this.getRingerQueue().clear();
        final int callFlags = this.getCallFlags();
        // An ongoing own share (either share bit) is stopped before the room is left.
        if (CallStateFlags.hasAnyFlag(callFlags, 192)) {
            LogUtil.warn("VoipSdkStub", "endCallInternal stopShareDoc");
            this.onShareToggled(true);
        }
        final boolean notExited = !CallStateFlags.hasAnyFlag(state.flags, 16);
        this.stopRing();
        // switchToPstn is true only on the PSTN switch in onReady. In that case the room is
        // neither marked exited nor left, so the engine keeps running.
        if (!switchToPstn) {
            state.flags = CallStateFlags.addFlag(state.flags, 16, "FLAG_STATE_VOIP_EXIT", true);
            this.talkRoomEngine.leaveMultiTalk();
            final int endReason = PhoneCallHelper.getEndReason(callFlags, this.getMergedFeatureFlags());
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A positive end reason is passed as it is, and anything else becomes 100.
                    talkRoomEngine.exitMultiTalk(1, (endReason > 0) ? endReason : 100);
                    talkRoomEngine.unInit();
                }
            }, 500L);
        }
        this.dispatchVoipEvent(VoipEvent.STATE_EXIT_ROOM);
        // The end sound needs a real exit, the caller's request and no earlier exit.
        if (!switchToPstn && playEndSound && notExited) {
            this.ringer.startRing(R.raw.voip_playend, false, false, false);
        }
        this.clearNotificationState();
        this.stopVideoCapture();
        // Share drawings and the UI member list are released and the call lock is freed, whether
        // or not the room was left.
        ShareDocOverlayView.clearBitmapPool();
        uiState.release();
        VoipManager.releaseLock();
    }

    @Override
    public void answerCall2(final boolean isVideo) {
        LogUtil.warn("VoipSdkStub", "answerCall()", isVideo);
        // The last argument is true for an audio answer to a group-type call. Non-invite calls
        // then mute video. Bit 67108864 marks a local answer, so an accept from another device is
        // ignored.
        this.talkRoomEngine.setAnswerMode(isVideo);
        this.talkRoomEngine.enterPvMergeTalk(this.getCurrentCallInfo(), null, 1, !isVideo && this.isGroupTalkType());
        this.stopRing();
        if (!this.isInviteTalkType()) {
            this.talkRoomEngine.setVideoMute(true);
        }
        state.flags = CallStateFlags.addFlag(state.flags, 67108864, "FLAG_ACTION_VOIP_ANSWER_CALL", true);
        this.dispatchVoipEvent(VoipEvent.STATE_ANSWER_CALL_CONNECTINT);
    }

    private GroupMessages.ExtraInfo getCurrentCallInfo() {
        // Conversation id and type come from this user's entry in the member list, with 0 and 0
        // when it is absent.
        final String selfClientId = String.valueOf(AccountManager.getVid());
        long convid = 0L;
        int convtype = 0;
        if (callInfo.members != null) {
            for (final RoomMember member : callInfo.members) {
                final WwPvmerge.PVMergeMember memberInfo = member.getMemberInfo();
                if (memberInfo != null && StringUtil3.isEqual(selfClientId, member.clientId)) {
                    convtype = memberInfo.convtype;
                    convid = memberInfo.convid;
                    break;
                }
            }
        }
        // In a multi-member call with a conversation, the type is 0 when the conversation id
        // equals callInfo.myVid and 1 otherwise. Example: myVid 7 and convid 7 gives 0.
        final int convtype3 = PhoneCallHelper.adjustConvType(0L, convid, this.isMultiTalk() && 0L != convid ? (callInfo.myVid == convid ? 0 : 1) : convtype);
        return PhoneCallHelper.buildExtraInfo(convtype3, convid);
    }

    private void startRingtone() {
        // Rings only once per call: bit 1 marks ringing already started, and bit 2 blocks it. Bit
        // 2 is set by reenterInternal, so a re-entered call never rings.
        PhoneCallHelper.onBeforeRing();
        if (CallStateFlags.hasAnyFlag(state.flags, 1) || CallStateFlags.hasAnyFlag(state.flags, 2)) {
            return;
        }
        state.flags = CallStateFlags.addFlag(state.flags, 1, "FLAG_STATE_VOIP_RING", true);
        this.ringer.startRing(R.raw.voip_phonering, true, false, true);
        this.dispatchVoipEvent(VoipEvent.STATE_RING);
    }

    /** The user placed this call and it is not reconnecting (the camera's state is the base's isLocalVideoOn). */
    private boolean isOwnCallActive() {
        final int callFlags = this.getCallFlags();
        // Bit 16777216 without bit 1048576. reenterInternal sets 1048576, so a re-entered call
        // never counts.
        return CallStateFlags.hasAnyFlag(callFlags, 16777216) && !CallStateFlags.hasAnyFlag(callFlags, 1048576);
    }

    @Override
    public void onReady() {
        LogUtil.warn("VoipSdkStub", "changeToPstn");
        // The PSTN bit is recorded before the local end, so it is still in the flags while
        // endCallInternal runs.
        this.talkRoomEngine.changeToPstn();
        state.flags = CallStateFlags.addFlag(state.flags, 1073741824, "FLAG_TYPE_PSTN", true);
        // The call is ended locally with switchToPstn true, which keeps the engine room open for
        // the PSTN leg.
        this.endCallInternal(true, true, false);
    }

    @Override
    public void onReset() {
        LogUtil.warn("VoipSdkStub", "changeToSysCall");
        final int callFlags = this.getCallFlags();
        if (CallStateFlags.hasAnyFlag(callFlags, 16777216) && !CallStateFlags.hasAnyFlag(callFlags, 10)) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_PHONE_ACCESS_CLICK, 1);
        }
        if (CallStateFlags.hasAnyFlag(callFlags, 16777216) && CallStateFlags.hasAnyFlag(callFlags, 65296) && !CallStateFlags.hasAnyFlag(callFlags, 8)) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_PHONE_ACCESS_END_CLICK, 1);
        }
        if (CallStateFlags.hasAnyFlag(callFlags, 8) && !CallStateFlags.hasAnyFlag(callFlags, 16)) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_PHONE_ACCESS_CONNECT_CLICK, 1);
        }
        state.flags = CallStateFlags.addFlag(state.flags, 134217728, "FLAG_ACTION_VOIP_END_CALL", true);
        this.endCallInternal(false, true, false);
    }

    @Override
    public boolean isReconnecting() {
        // roomState holds the autoEnter value set by onVoipNotify. Bit 1048576 is set by
        // reenterInternal.
        return callInfo.roomState == 1 || CallStateFlags.hasAnyFlag(state.flags, 1048576);
    }

    @Override
    public TalkRoomApi getTalkRoomEngine() {
        return this.talkRoomEngine;
    }

    public void onRemoteHoldOnChanged() {
        // Only two-person calls track remote hold. Hold start is stored once, and the end adds the
        // measured time to holdDuration.
        if (!this.isMultiTalk()) {
            final boolean hasAnyFlag = CallStateFlags.hasAnyFlag(this.getMergedFeatureFlags(), 8);
            if (hasAnyFlag && state.remoteHoldTimes[0] <= 0L) {
                LogUtil.debug("VoipSdkStub", "onRemoteHoldOnChanged FLAG_MEMBER_STATE_HOLD_ON");
                state.remoteHoldTimes[0] = SystemClock.uptimeMillis();
                state.remoteHoldTimes[1] = 0L;
                this.ringer.startRing(R.raw.peer_enter_syscall, false, false, true);
            } else if (!hasAnyFlag && state.remoteHoldTimes[0] > 0L) {
                state.remoteHoldTimes[1] = SystemClock.uptimeMillis();
                final long computeHoldDuration = this.computeHoldDuration();
                LogUtil.debug("VoipSdkStub", "onRemoteHoldOnChanged: ", computeHoldDuration);
                state.holdDuration += computeHoldDuration;
                if (computeHoldDuration > 0L) {
                    // Both low-network bits (196608 = 65536 + 131072) are cleared after a real
                    // hold, because levels during it are stale.
                    state.flags = CallStateFlags.removeFlag(state.flags, 196608, "onMySysCallEnd FLAG_STATE_VOIP_*_NET_LEVEL_LOW", false);
                }
            }
            this.dispatchVoipEvent(VoipEvent.STATE_REMOTE_PHONE_CALL_CHANGE);
        }
    }

    @Override
    public void onSelfHoldOn() {
        // Any own share (bits 192) is stopped when this user goes on hold.
        if (CallStateFlags.hasAnyFlag(state.flags, 192)) {
            this.onShareToggled(true);
        }
        state.flags = CallStateFlags.addFlag(state.flags, 32, "FLAG_STATE_VOIP_HOLD_ON", true);
        state.selfHoldTimes[0] = SystemClock.uptimeMillis();
        state.selfHoldTimes[1] = 0L;
        this.dispatchVoipEvent(VoipEvent.STATE_PHONE_CALL_CHANGE);
    }

    @Override
    public void onSysCallEnd() {
        this.dispatchVoipEvent(VoipEvent.STATE_PHONE_CALL_CHANGE);
        // Clears the same two low-network bits as the remote hold end.
        state.flags = CallStateFlags.removeFlag(state.flags, 196608, "onMySysCallEnd FLAG_STATE_VOIP_*_NET_LEVEL_LOW", false);
    }

    @Override
    public void onSelfHoldOnEnd2() {
        LogUtil.debug("VoipSdkStub", "onSelfHoldOnEnd()");
        // The end time is stored before computing, so the self pair is complete.
        state.flags = CallStateFlags.removeFlag(state.flags, 32, "FLAG_STATE_VOIP_HOLD_ON", true);
        state.selfHoldTimes[1] = SystemClock.uptimeMillis();
        state.holdDuration += this.computeHoldDuration();
        this.dispatchVoipEvent(VoipEvent.STATE_PHONE_CALL_CHANGE);
    }

    private long computeHoldDuration() {
        // Multi talk uses only this user's hold pair. A two-person call takes the earliest start
        // and the latest end over both sides, with 0 meaning unset. Example: self 1000 to 5000 and
        // remote 2000 to 7000 gives 6000.
        long holdDuration = 0L;
        if (this.isMultiTalk()) {
            if (state.selfHoldTimes[1] > 0L && state.selfHoldTimes[0] > 0L) {
                holdDuration = state.selfHoldTimes[1] - state.selfHoldTimes[0];
            }
        } else {
            long holdStart;
            if (state.selfHoldTimes[0] <= 0L) {
                holdStart = state.remoteHoldTimes[0];
            } else if (state.remoteHoldTimes[0] <= 0L) {
                holdStart = state.selfHoldTimes[0];
            } else {
                holdStart = Math.min(state.remoteHoldTimes[0], state.selfHoldTimes[0]);
            }
            long holdEnd;
            if (state.selfHoldTimes[1] <= 0L) {
                holdEnd = state.remoteHoldTimes[1];
            } else if (state.remoteHoldTimes[1] <= 0L) {
                holdEnd = state.selfHoldTimes[1];
            } else {
                holdEnd = Math.max(state.remoteHoldTimes[1], state.selfHoldTimes[1]);
            }
            if (holdStart > 0L && holdEnd > 0L) {
                holdDuration = holdEnd - holdStart;
            }
        }
        // Times are reset only after a nonzero result, so a half-recorded hold is kept for the
        // next call. A negative span is reported as 0.
        if (holdDuration != 0L) {
            state.resetHoldTimes();
        }
        if (holdDuration < 0L) {
            return 0L;
        }
        return holdDuration;
    }

    private void handleAddFail2(final byte[] memberListData, final boolean isInvite) {
        // Parses the failed member list, marks each failed member and schedules its removal after
        // 2000 ms. A null buffer does nothing, and parse errors are logged.
        if (memberListData == null) {
            return;
        }
        LogUtil.debug("VoipSdkStub", "handleAddFail()");
        try {
            final WwPvmerge.PVMergeMember[] memberList = WwPvmerge.PVMergeMemberList.parseFrom(memberListData).memberList;
            if (memberList.length == 0) {
                return;
            }
            for (int i = 0; i != memberList.length; ++i) {
                final WwPvmerge.PVMergeMember pvMergeMember = memberList[i];
                if (pvMergeMember.failreason != 0 && this.updateOtherMemberFailState(pvMergeMember)) {
                    this.scheduleTimeout(pvMergeMember.vid, 2000L);
                }
            }
            // For an invite, the call ends only if every UI member other than this user already
            // has stored flags. Example: UI members {self, A, B} with flags only for A leaves B,
            // so the call goes on.
            boolean willEndCall = this.isInCallOrBusy();
            if (willEndCall && isInvite) {
                final ArrayList list = new ArrayList<Long>(uiState.members.keySet());
                list.removeAll(new ArrayList<Object>(state.memberFlags.keySet()));
                list.remove(Long.valueOf(AccountManager.getVid()));
                final boolean empty = list.isEmpty();
                LogUtil.warn("VoipSdkStub", "handleAddFail willEndCall=", willEndCall, " containsAll=", empty, " checkResult=", willEndCall & empty);
                willEndCall &= empty;
            }
            if (willEndCall) {
                this.endCallInternal(false, false, true);
            } else {
                this.dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
            }
        } catch (Exception ex) {
            LogUtil.warn("VoipSdkStub", "handleAddFail err: ", ex);
        }
    }

    @Override
    public void onEnterMultiTalk2(final boolean success) {
        LogUtil.warn("VoipSdkStub", "onEnterMultiTalk():", success, this.isInviteTalkType());
        // An own call sends its invite list to the service once the room is entered. The reply
        // arrives in inviteCallback.
        if (this.isOwnCallActive()) {
            this.inviteMemberNotify(PhoneCallHelper.toMemberList(this.getMemberList(true)), callInfo.roomFlag, this.inviteCallback);
        }
        // Video is switched on locally only when success is false and the call is of invite type.
        if (!success && this.isInviteTalkType()) {
            this.setLocalVideo(true);
        }
        if (this.isInviteTalkType()) {
            this.talkRoomEngine.setVideoMute(false);
        } else {
            this.talkRoomEngine.setVideoMute(true);
        }
        // Bit 4 marks the room as entered. Accept and reject notifies from other devices end the
        // call only before it is set.
        state.flags = CallStateFlags.addFlag(state.flags, 4, "FLAG_STATE_VOIP_ENTER", true);
        this.dispatchVoipEvent(VoipEvent.STATE_ENTER_ROOM);
    }

    @Override
    public void onEnterDuplicatedRoom(final boolean success) {
        if (this.isOwnCallActive()) {
            this.stopRing();
        }
        if (!success && this.isInviteTalkType()) {
            this.setLocalVideo(true);
        }
        if (this.isInviteTalkType()) {
            this.talkRoomEngine.setVideoMute(false);
        } else {
            this.talkRoomEngine.setVideoMute(true);
        }
        // 262148 is 262144 + 4: entered plus the duplicated-room mark that
        // onRecvPVMergeCreateNotify checks.
        state.flags = CallStateFlags.addFlag(state.flags, 262148, "FLAG_STATE_VOIP_ENTER|FLAG_STATE_VOIP_CREATE_DUPLICATED_ROOM", true);
        this.dispatchVoipEvent(VoipEvent.STATE_ENTER_ROOM);
    }

    @Override
    public void onMemberChange(final List<RoomMember> list) {
        LogUtil.warn("VoipSdkStub", "onMemberChange", list);
        // More than two members upgrades the room flag to multi. Otherwise audio-only rules for
        // two-person calls are applied first.
        if (list != null && list.size() > 2) {
            this.upgradeToMultiTalkType();
        } else {
            this.updateSwitchAudioState(list);
        }
        this.updateGroupInfo2(list);
        if (callInfo.isMerged) {
            this.talkRoomEngine.setPstnMode(true, false);
        }
        // Ends the call when isInCallOrBusy reports true. The end sound is skipped when bit
        // 33554432 is set with neither the answer bit nor the enter bit (67108868 = 67108864 + 4).
        if (this.isInCallOrBusy()) {
            final boolean skipEndSound = CallStateFlags.hasAnyFlag(this.getCallFlags(), 33554432) && !CallStateFlags.hasAnyFlag(this.getCallFlags(), 67108868);
            this.endCallInternal(false, false, !skipEndSound);
            return;
        }
        this.dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
    }

    private void updateSwitchAudioState(final List<RoomMember> list) {
        if (!AppUtils.isSupportVoip()) {
            return;
        }
        // In a two-member video room, a connected peer with video off turns this user's video off
        // too. setLocalVideo(false) also drops the room to voice.
        if (list != null && list.size() == 2 && this.isGroupTalkType()) {
            RoomMember self = null;
            RoomMember other = null;
            for (final RoomMember member : list) {
                if (member == null) {
                    continue;
                }
                if (StringUtils2.equals(member.clientId, String.valueOf(AccountManager.getVid()))) {
                    self = member;
                } else {
                    other = member;
                }
            }
            if (self != null && other != null && other.status == 10 && !other.videoOn) {
                self.videoOn = false;
                this.setLocalVideo(false);
                if (self.status == 10) {
                    this.dispatchVoipEvent(VoipEvent.ACTION_SWITCH_AUDIO_TIPS);
                }
                this.dispatchVoipEvent(VoipEvent.ACTION_SWITCH_AUDIO);
            }
            return;
        }
        // In a two-member single talk, both members' video marks are cleared, but the engine is
        // left as it is.
        if (list != null && list.size() == 2 && this.isSingleTalkType()) {
            RoomMember self = null;
            RoomMember other = null;
            for (final RoomMember member : list) {
                if (member == null) {
                    continue;
                }
                if (StringUtils2.equals(member.clientId, String.valueOf(AccountManager.getVid()))) {
                    self = member;
                } else {
                    other = member;
                }
            }
            if (self != null) {
                self.videoOn = false;
            }
            if (other != null) {
                other.videoOn = false;
            }
        }
    }

    @Override
    public boolean isShareSessionActive() {
        // Type 3 is the start type for video shares.
        return shareDocInfo.type == 3;
    }

    @Override
    public int getShareType() {
        // Video shares (type 3 or 4) give 3, or 2 when the topic is empty. Others give 1 when the
        // topic equals the image label and 0 otherwise. Example: type 1 with the image label gives
        // 1.
        int shareType = 3;
        if (shareDocInfo.type != 3 && shareDocInfo.type != 4) {
            shareType = imageTypeLabel.equals(shareDocInfo.topic) ? 1 : 0;
        } else if (StringUtil3.isEmpty(shareDocInfo.topic)) {
            shareType = 2;
        }
        return shareType;
    }

    @Override
    public boolean isShareActive() {
        // True only when another member is the sharer and is still among the member vids.
        if (0L == shareDocInfo.sharerVid || shareDocInfo.sharerVid == AccountManager.getVid()) {
            return false;
        }
        final long[] memberVids = this.getMemberVids();
        for (int i = 0; i != memberVids.length; ++i) {
            if (shareDocInfo.sharerVid == memberVids[i]) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getElapsedTime() {
        // Returns a vid, not a time. In a two-person call it is the first vid that is not this
        // user; otherwise it is this user's conversation id, or 0 when there is no self info.
        // Example: [7, 9] with self 7 gives 9.
        if (!this.isMultiTalk()) {
            final long[] memberVids = this.getMemberVids();
            if (memberVids.length == 2) {
                final long vid = AccountManager.getVid();
                int i = 0;
                while (i != memberVids.length && memberVids[i] == vid) {
                    ++i;
                }
                final long otherVid = i != memberVids.length ? memberVids[i] : 0L;
                if (0L != otherVid) {
                    return otherVid;
                }
            }
        }
        final WwPvmerge.PVMergeMember selfMemberInfo = this.getSelfMemberInfo();
        long convid;
        if (selfMemberInfo != null) {
            convid = selfMemberInfo.convid;
        } else {
            convid = 0L;
        }
        return convid;
    }

    @Override
    public boolean handleShareEvent(final MessageItem2 messageItem2, final String fileId) {
        boolean started = false;
        if (messageItem2 == null) {
            return started;
        }
        // Refused while another member is sharing. An invalid message reports code 1002 to the
        // share callbacks.
        if (this.isShareActive()) {
            return started;
        }
        if (!messageItem2.isValidToShow()) {
            this.shareDocEventListener.onSendShareDocCallback(1002, null, null);
            return started;
        }
        // Replacing an own share flushes its stats and tells the notifier this is a document
        // change.
        final boolean hasAnyFlag = CallStateFlags.hasAnyFlag(state.flags, 192);
        LogUtil.warn("VoipSdkStub", "startShareDoc changeDoc:", hasAnyFlag, shareDocInfo);
        if (hasAnyFlag) {
            ReportStats.primaryStats.set(9, System.currentTimeMillis() / 1000L);
            ReportStats.flush(true, true);
        }
        // Flags and share info are reset before the start request, so they stay reset even when
        // startShareDoc returns false.
        state.flags = CallStateFlags.removeFlag(state.flags, 192, "FLAG_STATE_VOIP_SHARE_DOC|_WAIT", true);
        shareDocInfo.clear();
        final TalkRoomService service = AudioManagerProvider.getTalkRoomService();
        ReportStats.setRoom(service.getGroupId(), service.getRoomId(), service.getRoomKey());
        shareDocInfo.sharerVid = AccountManager.getVid();
        shareDocInfo.topic = messageItem2.getTitle() == null ? "" : messageItem2.getTitle().toString();
        shareDocInfo.type = 1;
        // Bit 128 waits for the server notify, which turns it into bit 64.
        state.flags = CallStateFlags.addFlag(state.flags, 128, "FLAG_STATE_VOIP_SHARE_WAIT", true);
        started = ShareDocNotifier.getInstance().startShareDoc(messageItem2, hasAnyFlag, fileId);
        if (started) {
            this.dispatchVoipEvent(VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC);
        }
        return started;
    }

    @Override
    public void onShareToggled(final boolean stopShare) {
        // Own share bits are always cleared. The notifier is stopped only when asked. Share info
        // survives only while another member is sharing.
        state.flags = CallStateFlags.removeFlag(state.flags, 192, "FLAG_STATE_VOIP_SHARE_DOC|_WAIT", true);
        if (stopShare) {
            ShareDocNotifier.getInstance().stopShareDoc();
            if (!this.isShareActive()) {
                ReportStats.flush(true, true);
            }
        }
        if (!this.isShareActive()) {
            shareDocInfo.clear();
        }
        this.dispatchVoipEvent(VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC);
    }

    @Override
    public void onShareStart(final ShareDocCallback shareDocCallback) {
        // Held weakly, so a callback that is not referenced elsewhere can drop out by itself.
        shareDocCallbacks.addCallback(shareDocCallback);
    }

    @Override
    public void onShareStop(final ShareDocCallback shareDocCallback) {
        shareDocCallbacks.removeCallback(shareDocCallback);
    }

    @Override
    public GroupMessages.Envelope getShareInfo() {
        return shareDocInfo.envelope;
    }

    @Override
    public String getShareUrl2() {
        // Returns the sharer's user name, or an empty string when the sharer is not in the UI
        // list.
        final WwPvmerge.PVMergeMember pvMergeMember = uiState.members.get(shareDocInfo.sharerVid);
        if (pvMergeMember == null) {
            return "";
        }
        return pvMergeMember.username;
    }

    @Override
    public long getShareTime() {
        // Returns the sharer's vid, 0 when no one shares.
        return shareDocInfo.sharerVid;
    }

    @Override
    public String getShareTitle() {
        return shareDocInfo.topic;
    }

    @Override
    public void onScreenChanged(final int page) {
        // Local page changes are ignored while another member shares, because that member's
        // operations set the page.
        if (this.isShareActive()) {
            return;
        }
        LogUtil.warn("VoipSdkStub", "setShareDocPage: ", page);
        shareDocInfo.page = page;
    }

    @Override
    public int getSharePageCount() {
        return shareDocInfo.page;
    }

    @Override
    public boolean isShareLocked() {
        // Always returns true after setting bit 256 and announcing the paint-pad scene.
        state.flags = CallStateFlags.addFlag(state.flags, 256, "FLAG_STATE_VOIP_SHARE_PAINT_POD", true);
        this.dispatchVoipEvent(VoipEvent.STATE_SCENE_CHANGE_SHARE_PAINT_PAD);
        return true;
    }

    @Override
    public void onCallReadyFlag() {
        // Supplies the call part of the three-part readiness check.
        this.setTalkReady3(null, null, true);
    }

    @Override
    public void onMultiTalkReady() {
        LogUtil.warn("VoipSdkStub", "onMultiTalkReady");
        // Rings after 1 s unless bit 33554432 is set, and the engine readiness part is recorded at
        // once.
        if (!CallStateFlags.hasAnyFlag(instance.getCallFlags(), 33554432)) {
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRingtone();
                }
            }, 1000L);
        }
        this.setTalkReady3(true, null, null);
        if (callInfo.isMerged) {
            this.talkRoomEngine.setPstnMode(true, true);
        }
    }

    /**
     * Three readiness parts, each given by one caller; null leaves a part as it was. Talk ready
     * fires once, when all three are true: it sets bit 8, drops the setup timeout, stops ringing
     * and tells the engine.
     */
    private void setTalkReady3(final Boolean engineReady, final Boolean memberReady, final Boolean callReady) {
        LogUtil.warn("VoipSdkStub", "setTalkReady()", engineReady, memberReady, callReady);
        if (engineReady != null) {
            state.engineReady = engineReady;
        }
        if (memberReady != null) {
            state.memberReady = memberReady;
        }
        if (callReady != null) {
            state.callReady = callReady;
        }
        if (state.engineReady && state.memberReady && state.callReady && !state.talkReady) {
            state.talkReady = true;
            state.talkReadyTime = SystemClock.uptimeMillis();
            state.flags = CallStateFlags.addFlag(state.flags, 8, "FLAG_STATE_VOIP_TALK_READY", true);
            if (this.mHandler != null) {
                this.mHandler.removeMessages(1);
            }
            LogUtil.warn("VoipSdkStub", "setTalkReady: ", state.talkReadyTime, Long.toHexString(state.flags));
            this.stopRing();
            this.dispatchVoipEvent(VoipEvent.STATE_TALK_READY);
            // An engine failure here is only logged, so the local talk-ready state stays set.
            try {
                this.getTalkRoomEngine().setTalkReady(true);
            } catch (Exception ex) {
                LogUtil.warn("VoipSdkStub", "setTalkReady err: ", ex);
            }
        }
    }

    @Override
    public void onMuteStateChange(final boolean isMute) {
        LogUtil.warn("VoipSdkStub", "onMuteStateChange: ", isMute);
        this.dispatchVoipEvent(VoipEvent.ACTION_MIC_SWITCH);
    }

    @Override
    public void onSpeakerStateChange(final boolean speakerOn) {
        LogUtil.warn("VoipSdkStub", "onSpeakerStateChange: ", speakerOn);
        this.dispatchVoipEvent(VoipEvent.ACTION_SPEAKER_SWITCH);
    }

    @Override
    public void onErr2(final int errorCode) {
        LogUtil.warn("VoipSdkStub", "onErr: ", errorCode);
        // The code is stored before handling. A failure during re-entry (bit 1048576) is counted.
        state.errorCode = errorCode;
        if (CallStateFlags.hasAnyFlag(state.flags, 1048576)) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.GROUP_BANNER_ENTER_FAIL, 1);
        }
        // Codes that end the call: -20003, -20000, -400, -1000, -1001, -200 and -100. Some of
        // these also set a failure or other-device bit first. -20002 closes without leaving, -300
        // stores the device error and keeps the call, and any other code is only stored.
        switch (errorCode) {
            case -20003: {
                this.endCallInternal(false, false, true);
                break;
            }
            case -20002: {
                this.closeCallInternal2();
                break;
            }
            case -20001: {
                state.flags = CallStateFlags.addFlag(state.flags, 2048, "FLAG_STATE_VOIP_CALL_FAILED", true);
                // The end sound plays only if ringing started (bit 1) and the local vid flag lacks
                // 33554432.
                this.endCallInternal(false, false, !CallStateFlags.hasAnyFlag(this.getLocalVidFlag(), 33554432) && CallStateFlags.hasAnyFlag(state.flags, 1));
                break;
            }
            case -20000: {
                this.endCallInternal(false, false, true);
                break;
            }
            case -1001:
            case -1000: {
                state.flags = CallStateFlags.addFlag(state.flags, 1024, "FLAG_STATE_VOIP_OTHER_DEVICE_TALKING", true);
                this.endCallInternal(false, false, true);
                break;
            }
            case -400: {
                ToastUtil.showText("talk break." + errorCode, 3);
                this.endCallInternal(false, false, true);
                break;
            }
            case -300: {
                ToastUtil.showText("device start fail." + errorCode, 3);
                state.deviceError = this.talkRoomEngine.getErrorCode();
                LogUtil.warn("VoipSdkStub", "onErr() DEVICE_START_FAIL", state.deviceError);
                this.dispatchVoipEvent(VoipEvent.STATE_DEVICE_ERR);
                break;
            }
            case -200: {
                ToastUtil.showText("engine fail." + errorCode, 3);
                state.flags = CallStateFlags.addFlag(state.flags, 2048, "FLAG_STATE_VOIP_CALL_FAILED", true);
                this.endCallInternal(false, false, true);
                break;
            }
            case -100: {
                this.isOwnCallActive();
                ToastUtil.showText("enter fail." + errorCode, 3);
                state.flags = CallStateFlags.addFlag(state.flags, 2048, "FLAG_STATE_VOIP_CALL_FAILED", true);
                this.endCallInternal(false, false, true);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onTalkingMembers(final List<String> clientIds) {
        // Ignored before talk ready. The set is replaced each time, and ids that are not numbers
        // are skipped one by one.
        if (clientIds != null && CallStateFlags.hasAnyFlag(state.flags, 8)) {
            state.talkingMembers.clear();
            for (final String clientId : clientIds) {
                try {
                    state.talkingMembers.add(Long.parseLong(clientId));
                } catch (NumberFormatException ex) {
                    LogUtil.error("VoipSdkStub", "Invalid onTalkingMember. ");
                }
            }
            this.dispatchVoipEvent(VoipEvent.STATE_MEMBER_TALK_CHANGE);
        }
    }

    @Override
    public void onCheckInviteSucc(final byte[] singleTalkBuffer) {
        LogUtil.warn("VoipSdkStub", "onCheckInviteSucc");
    }

    @Override
    public void onSingleMemberChange(final List<RoomMember> list) {
        LogUtil.warn("VoipSdkStub", "onSingleMemberChange");
    }

    @Override
    public boolean isVideoPaused() {
        if (this.isSingleCall) {
            return false;
        }
        if (this.isMultiTalk()) {
            return false;
        }
        final long firstOtherVid = this.getFirstOtherVid();
        if (0L == firstOtherVid) {
            return false;
        }
        if (this.allowTrans2Phone == null) {
            UserManager.getUsersByIdWithConversation(new long[]{firstOtherVid}, 0, firstOtherVid, new IGetUserByIdCallback() {
                @Override
                public void onResult(final int errorCode, final User[] users) {
                    Logger.w("VoipSdkStub", "checkAndCall onResult errorCode=", errorCode, " users.len=", (users == null) ? 0 : users.length);
                    if (errorCode == 0 && users != null && users.length >= 1) {
                        final User user = users[0];
                        try {
                            // Set to false first, so every early return below leaves false and the
                            // finally block logs the result.
                            allowTrans2Phone = false;
                            if (errorCode != 0 || user == null) {
                                return;
                            }
                            if (StringUtil3.isEmpty(user.getMobilePhone())) {
                                return;
                            }
                            final ContactModels.ContactItem2 contact = ContactModels.ContactItem2.of(user);
                            if (contact.isPrivacyHidden()) {
                                return;
                            }
                            // Internal contacts also need a number that is not hidden by admin,
                            // corp or phone settings. External contacts skip this check.
                            if (!contact.isExternal() && (contact.isAdminHidden() || contact.isCorpHidden() || PhoneCallHelper.isPhoneHidden(user))) {
                                return;
                            }
                            allowTrans2Phone = true;
                        } finally {
                            LogUtil.warn("VoipSdkStub", "allowTrans2Phone init mAllowTrans2Phone=", allowTrans2Phone);
                        }
                    }
                }
            });
        }
        return Boolean.TRUE.equals(this.allowTrans2Phone);
    }

    private boolean isNetLevelGood(final boolean excludeHold) {
        // True when any member's flags have none of the 0xFF04 bits and none of the mask bits: 56
        // (8, 16, 32) with hold excluded, or 48 (16, 32). An empty map gives false. Example: flags
        // 1 passes.
        final int mask = excludeHold ? 56 : 48;
        for (final int i : state.memberFlags.values()) {
            if ((0xFF04 & i) == 0x0L && (i & mask) == 0x0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStateChanged(final int netType, final int level, final boolean isSelf) {
        LogUtil.warn("VoipSdkStub", "onNetLevelChange: ", netType, level, isSelf);
        // Level changes are ignored before talk ready and within 3000 ms after it.
        if (state.talkReadyTime <= 0L || SystemClock.uptimeMillis() - state.talkReadyTime < 3000L) {
            LogUtil.warn("VoipSdkStub", "onNetLevelChange ignore first 5s: ", state.talkReadyTime);
            return;
        }
        int effectiveLevel = level;
        // The level is forced to 3 in multi talk when no member passes isNetLevelGood, or in other
        // calls when state bits 24 (8 or 16) are set.
        if (this.isMultiTalk()) {
            if (!this.isNetLevelGood(true)) {
                effectiveLevel = 3;
            }
        } else if (CallStateFlags.hasAnyFlag(state.flags, 24)) {
            effectiveLevel = 3;
        }
        // Level 1 or below marks a low network, but only while state flag 2 is set. isSelf tells own
        // network from the peer's.
        if (effectiveLevel <= 1) {
            if (!CallStateFlags.hasAnyFlag(state.flags, 2)) {
                return;
            }
            if (isSelf) {
                if (!this.netBadNotified) {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.VOIP_NET_BAD_SELF_NOTICE, 1);
                }
                this.netBadNotified = true;
                state.flags = CallStateFlags.addFlag(state.flags, 65536, "FLAG_STATE_VOIP_MY_NET_LEVEL_LOW", false);
            } else {
                state.flags = CallStateFlags.addFlag(state.flags, 131072, "FLAG_STATE_VOIP_OTHER_NET_LEVEL_LOW", false);
            }
        } else if (isSelf) {
            // A recovered own level also resets netBadNotified, so the next low spell is counted
            // again.
            this.netBadNotified = false;
            state.flags = CallStateFlags.removeFlag(state.flags, 65536, "FLAG_STATE_VOIP_MY_NET_LEVEL_LOW", false);
        } else {
            state.flags = CallStateFlags.removeFlag(state.flags, 131072, "FLAG_STATE_VOIP_OTHER_NET_LEVEL_LOW", false);
        }
        // With more than two connected members, the peer-low bit is always cleared.
        if (this.getConnectedCount() > 2) {
            state.flags = CallStateFlags.removeFlag(state.flags, 131072, "FLAG_STATE_VOIP_OTHER_NET_LEVEL_LOW cnt>2", false);
        }
        this.dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
    }

    @Override
    public void onRemoteVideoChanged(final int memberCount, final int value) {
    }

    @Override
    public void onVideoDecodeReady(final TalkRoomContext.VideoFrameInfo videoFrameInfo) {
        // Stores the latest frame for each vid. Frames from members that cannot be resolved are
        // dropped.
        if (videoFrameInfo != null) {
            final long vidByMemberId = this.getVidByMemberId(videoFrameInfo.memberId);
            if (0L == vidByMemberId) {
                LogUtil.warn("onVideoDecodeReady ignore: ", videoFrameInfo.memberId);
                return;
            }
            state.videoFrames.put(vidByMemberId, videoFrameInfo);
            this.dispatchVoipEvent(VoipEvent.STATE_VIDEO_FRAME_READY);
        }
    }

    private long getVidByMemberId(final int memberId) {
        // Returns 0 for a member id not in the current member list.
        final Long vid = state.memberIdToVid.get(memberId);
        if (vid == null) {
            return 0L;
        }
        return vid;
    }

    private long getVidByUuid(final int uuid) {
        final Long vid = state.uuidToVid.get(uuid);
        if (vid == null) {
            return 0L;
        }
        return vid;
    }

    @Override
    public Set<Long> getMemberIds() {
        // Returns the live set, which onTalkingMembers clears and refills.
        return state.talkingMembers;
    }

    public void onVoipNotify(final long createVid, final int inviteType, final GroupMessages.RoomInfo roomInfo, final List<RoomMember> members, final int autoEnter) {
        LogUtil.warn("VoipSdkStub", "onVoipNotify: ", createVid, inviteType, roomInfo, members, autoEnter, callInfo.name);
        // A notify for the room already held in callInfo.name is ignored, as is any notify while
        // the call flags carry an exit bit (0xFF00).
        if (!StringUtil3.isEmpty(roomInfo.roomName) && roomInfo.roomName.equals(callInfo.name)) {
            return;
        }
        final int callFlags = this.getCallFlags();
        if (CallStateFlags.hasAnyFlag(callFlags, 65280)) {
            LogUtil.warn("VoipSdkStub", "onVoipNotify other exit reason: ", roomInfo, callFlags & 0xFF00);
            return;
        }
        callInfo.name = roomInfo.roomName;
        callInfo.myVid = createVid;
        callInfo.roomFlag = inviteType;
        // roomState keeps autoEnter, which isReconnecting tests for 1.
        callInfo.roomState = autoEnter;
        this.updateGroupInfo2(members);
        // The inviter is first taken from the member list. The queried user list below can supply
        // it when the member list lacks the inviter.
        this.updateInviteInfo2(createVid, null);
        final WwPvmerge.PVMergeMember selfMemberInfo = this.getSelfMemberInfo();
        final long convid;
        if (selfMemberInfo == null) {
            convid = 0L;
        } else {
            convid = selfMemberInfo.convid;
        }
        final long[] vids = {createVid};
        PhoneCallHelper.queryMembers(convid, vids, null, 1, this.isMultiTalk(), new PhoneCallHelper.MemberListCallback() {
            @Override
            public void onResult(final boolean success, final WwPvmerge.PVMergeMemberList pvMergeMemberList, final Throwable t) {
                LogUtil.warn("VoipSdkStub", "updateInviteInfo: onResult", createVid, success);
                updateInviteInfo2(createVid, pvMergeMemberList);
                dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
            }
        }, new PhoneCallHelper.UserProvider() {
            @Override
            public void provideUsers(final PhoneCallHelper.UserCallback userCallback) {
                UserManager.getUsersByIdWithConversation(vids, isMultiTalk() ? 1 : 0, convid, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(final int errorCode, final User[] users) {
                        userCallback.onResult(errorCode, users);
                    }
                });
            }
        });
        // autoEnter 1 enters right away and marks a local answer. Otherwise video is unmuted and
        // ringing starts after 1 s.
        if (autoEnter == 1) {
            this.talkRoomEngine.enterPvMergeTalk(this.getCurrentCallInfo(), null, 1, false);
            state.flags = CallStateFlags.addFlag(state.flags, 67108864, "FLAG_ACTION_VOIP_ANSWER_CALL", true);
        } else {
            this.talkRoomEngine.setVideoMute(false);
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRingtone();
                }
            }, 1000L);
        }
        this.startVoipActivity();
        this.mHandler.removeMessages(1);
        final Message message = Message.obtain();
        message.what = 1;
        // Incoming calls get a 45 s setup timeout, shorter than the 60 s used for outgoing calls.
        this.mHandler.sendMessageDelayed(message, 45000L);
    }

    private void reenterInternal(final WwPvmerge.PVMergeCreateMsg pvMergeCreateMsg, final GroupMessages.RoomInfo roomInfo, final List<RoomMember> list, final long convId) {
        // Rebuilds state for re-entering a running room. A null message or room info does nothing,
        // and so does a room name equal to callInfo.name.
        if (pvMergeCreateMsg == null) {
            LogUtil.warn("VoipSdkStub", "reenterInternal null createMsg");
            return;
        }
        final long createvid = pvMergeCreateMsg.createvid;
        final int invitetype = pvMergeCreateMsg.invitetype;
        LogUtil.warn("VoipSdkStub", "reenterInternal: ", createvid, invitetype, roomInfo, list);
        if (roomInfo == null) {
            return;
        }
        if (roomInfo.roomName != null && roomInfo.roomName.equals(callInfo.name)) {
            LogUtil.warn("VoipSdkStub", "reenterInternal bad openGroupId: ", roomInfo.roomName, callInfo.name);
            return;
        }
        callInfo.name = roomInfo.roomName;
        callInfo.myVid = createvid;
        callInfo.roomFlag = invitetype;
        final String selfClientId = String.valueOf(AccountManager.getVid());
        RoomMember self = null;
        // This user's entry is reset to status 1 with no hold and with video matching the room's
        // invite type, and it is bound to the given conversation.
        for (final RoomMember member : list) {
            if (!selfClientId.equals(member.clientId)) {
                continue;
            }
            member.status = 1;
            member.videoOn = this.isInviteTalkType();
            member.holdOn = 0;
            LogUtil.warn("VoipSdkStub", "reenterInternal self.getMemberInfo null?", member.getMemberInfo() == null);
            if (member.getMemberInfo() != null) {
                member.getMemberInfo().convid = convId;
                member.getMemberInfo().convtype = 1;
            }
            self = member;
            break;
        }
        final GroupMessages.ExtraInfo extraInfo = PhoneCallHelper.createExtraInfo(true, convId);
        // If this user is missing from the list, a new entry is put at the front, so the given
        // list must be modifiable.
        if (self == null) {
            final RoomMember newSelf = new RoomMember();
            newSelf.clientId = selfClientId;
            newSelf.status = 1;
            newSelf.videoOn = this.isInviteTalkType();
            newSelf.setExtraInfo(extraInfo);
            list.add(0, newSelf);
        }
        this.updateGroupInfo2(list);
        // 1048578 is 1048576 + 2: the re-entry mark plus bit 2, which keeps startRingtone silent.
        state.flags = CallStateFlags.addFlag(state.flags, 1048578, "reenterInternal", true);
        this.talkRoomEngine.enterPvMergeTalk(extraInfo, roomInfo.roomTopic, 100, false);
        this.startVoipActivity();
        this.mHandler.removeMessages(1);
        final Message message = Message.obtain();
        message.what = 1;
        this.mHandler.sendMessageDelayed(message, 60000L);
    }

    private void updateInviteInfo2(final long createVid, final WwPvmerge.PVMergeMemberList pvMergeMemberList) {
        LogUtil.debug("VoipSdkStub", "updateInviteInfo():", createVid, pvMergeMemberList == null);
        // uiState.selfMember is set to the creator's entry, from the UI members when present or
        // else from the first queried member. A zero vid changes nothing.
        if (createVid == 0L) {
            return;
        }
        final WwPvmerge.PVMergeMember pvMergeMember = uiState.members.get(createVid);
        if (pvMergeMember != null) {
            uiState.selfMember = pvMergeMember;
        } else {
            LogUtil.debug("VoipSdkStub", "updateInviteInfo(): from enterprise memeber!");
            if (pvMergeMemberList != null && pvMergeMemberList.memberList.length > 0) {
                uiState.selfMember = pvMergeMemberList.memberList[0];
            }
        }
    }

    public void onVoipAcceptNotify(final GroupMessages.RoomInfo roomInfo) {
        // Applies only to the room named in callInfo.topic. A local answer (bit 67108864) wins
        // over another device's accept. Before entry (bit 4) the call ends; after entry only bit
        // 256 remains.
        if (roomInfo.roomName != null && roomInfo.roomName.equals(callInfo.topic)) {
            if (CallStateFlags.hasAnyFlag(state.flags, 67108864)) {
                LogUtil.warn("VoipSdkStub", "onVoipAcceptNotify ignore, local answer: FLAG_ACTION_VOIP_ANSWER_CALL", roomInfo.roomName, callInfo.topic, callInfo.name);
            } else {
                state.flags = CallStateFlags.addFlag(state.flags, 256, "FLAG_STATE_VOIP_OTHER_DEVICE_ACCEPT", true);
                if (!CallStateFlags.hasAnyFlag(state.flags, 4)) {
                    this.endCallInternal(false, false, !CallStateFlags.hasAnyFlag(this.getLocalVidFlag(), 33554432) && CallStateFlags.hasAnyFlag(state.flags, 1));
                    LogUtil.warn("VoipSdkStub", "onVoipAcceptNotify other device accept. ", roomInfo.roomName, callInfo.name, roomInfo.roomTopic);
                } else if (callInfo.roomFlag != 1 && callInfo.roomFlag == 2) {
                }
            }
        } else {
            LogUtil.warn("VoipSdkStub", "onVoipAcceptNotify not current talk", roomInfo.roomName, callInfo.topic, callInfo.name);
        }
    }

    public void onVoipRejectNotify(final GroupMessages.RoomInfo roomInfo) {
        // Same as the accept case, with the local hang-up bit 134217728 and bit 512 instead.
        if (roomInfo.roomName != null && roomInfo.roomName.equals(callInfo.topic)) {
            if (CallStateFlags.hasAnyFlag(state.flags, 134217728)) {
                LogUtil.warn("VoipSdkStub", "onVoipRejectNotify ignore, local reject: FLAG_ACTION_VOIP_END_CALL", roomInfo.roomName, callInfo.topic, callInfo.name);
            } else {
                state.flags = CallStateFlags.addFlag(state.flags, 512, "FLAG_STATE_VOIP_OTHER_DEVICE_REJECT", true);
                if (!CallStateFlags.hasAnyFlag(state.flags, 4)) {
                    this.endCallInternal(false, false, !CallStateFlags.hasAnyFlag(this.getLocalVidFlag(), 33554432) && CallStateFlags.hasAnyFlag(state.flags, 1));
                    LogUtil.warn("VoipSdkStub", "onVoipRejectNotify other device accept. ", roomInfo.roomName, callInfo.name, roomInfo.roomTopic);
                } else if (callInfo.roomFlag != 1 && callInfo.roomFlag == 2) {
                }
            }
        } else {
            LogUtil.warn("VoipSdkStub", "onVoipRejectNotify not current talk", roomInfo.roomName, callInfo.topic, callInfo.name);
        }
    }

    public void onVoipMissCallNotify2(final long convId, final long notifyTimeMillis, final String notifyText, final GroupMessages.RoomInfo roomInfo) {
        LogUtil.debug("VoipSdkStub", "onVoipMissCallNotify():", convId, notifyText, notifyTimeMillis);
        // Conversation ids of 0 or below are dropped.
        if (convId <= 0L) {
            return;
        }
        this.showVoipMissCallNotification2(convId, notifyText, notifyTimeMillis);
    }

    private void showVoipMissCallNotification2(final long convId, final String notifyText, final long notifyTimeMillis) {
        final ConversationItem conversation = ConversationEngine.getInstance().findItemById(convId);
        long id;
        if (conversation == null) {
            id = 0L;
        } else {
            id = conversation.getId();
        }
        LogUtil.info("VoipSdkStub", "showVoipMissCallNotification():", convId, id);
        // A conversation that is not known locally gets no notification.
        if (id <= 0L) {
            return;
        }
        Intent intent;
        if (0L < id) {
            intent = MessageListActivity.createIntent(id);
        } else {
            intent = WeworkUtil.createMainIntent(false, false);
        }
        ConversationEngine.getInstance().showMessageNotification(intent, AppUtils.getString(R.string.app_name_launcher), notifyText, notifyText, null, notifyTimeMillis, R.drawable.app_launcher, id, false, false);
    }

    @Override
    public void onContextBound(final Context context) {
        // Builds the engine's share url and sends it through WXSDKEngine with a localized title
        // and text. A blank url gives a toast instead.
        this.talkRoomEngine.prepareShareUrl();
        final String shareUrl = this.talkRoomEngine.getShareUrl();
        if (StringUtils2.isBlankOrNull(shareUrl)) {
            LogUtil.warn("VoipSdkStub", "shareToWx() inviteUrl is null!");
            ToastUtil.showText("inviteUrl is null!", 3);
            return;
        }
        this.shareWxUrl(context, shareUrl, AppUtils.formatString(context.getString(R.string.pvmerge_share_wx_title)), AppUtils.formatString(context.getString(R.string.pvmerge_share_wx_content)));
    }

    public void shareWxUrl(final Context context, final String url, final String title, final String description) {
        // When the target app is missing, the user is asked to install it and nothing is shared.
        if (WXSDKEngine.getInstance().isWxInstalled()) {
            WXSDKEngine.getInstance().shareWebPage(url, title, description, this.getLogoBitmap(), false, null);
        } else {
            WXSDKEngine.getInstance().promptInstall(context);
        }
    }

    private Bitmap getLogoBitmap() {
        // The logo is read from resources on each share.
        return ((BitmapDrawable) AppUtils.appContext.getResources().getDrawable(R.drawable.rtx_logo)).getBitmap();
    }

    @Override
    public void onMergeCreated(final WwPvmerge.PVMergeCreateMsg pvMergeCreateMsg) {
        this.logAction("startVoipByMessage");
        // Starts or shows a call from a stored create message. The same room only brings the
        // screen forward, and a busy engine gives a toast.
        if (pvMergeCreateMsg == null || pvMergeCreateMsg.buff == null) {
            LogUtil.warn("VoipSdkStub", "WARNING: startVoipByMessage createMsg == null");
            return;
        }
        final GroupMessages.RoomInfo roomInfo = this.parseSdkBuff2(pvMergeCreateMsg.buff);
        if (roomInfo == null) {
            ToastUtil.showText("start fail.", 3);
            LogUtil.warn("VoipSdkStub", "WARNING: startVoipByMessage buffData == null");
            return;
        }
        if (this.talkRoomEngine.isCurrentRoom(roomInfo.roomTopic, roomInfo.role, roomInfo.roomkey)) {
            this.startVoipActivity();
            return;
        }
        if (this.talkRoomEngine.isWorking() || VoipCallController.instance.isWorking()) {
            LogUtil.warn("VoipSdkStub", "startVoipByMessage Failed! isWorking...");
            ToastUtil.showFormatted(R.string.pvmerge_voip_talk_isworking, new Object[]{Integer.valueOf(3)});
            return;
        }
        // The engine is reset after clear(). autoEnter = 1 skips the busy check in handleCreateNotify2,
        // because it was done above.
        this.clear();
        this.talkRoomEngine.clearMultiTalkCallBack();
        final int invitetype = pvMergeCreateMsg.invitetype;
        final long createvid = pvMergeCreateMsg.createvid;
        LogUtil.debug("VoipSdkStub", "startVoipByMessage():", invitetype, createvid, roomInfo == null);
        // The members from the message are added before authentication, so the call screen has
        // names when onVoipNotify runs.
        this.buildMemberList2(pvMergeCreateMsg);
        this.handleCreateNotify2(null, createvid, invitetype, roomInfo, 1, false);
    }

    private void buildMemberList2(final WwPvmerge.PVMergeCreateMsg pvMergeCreateMsg) {
        // Members from the message come first, each PSTN entry converted, followed by this user
        // built from the current user.
        final ArrayList<WwPvmerge.PVMergeMember> list = new ArrayList<WwPvmerge.PVMergeMember>();
        final WwPvmerge.PVMergeMember[] memlist = pvMergeCreateMsg.memlist;
        AccountManager.getVid();
        if (memlist != null && memlist.length > 0) {
            for (final WwPvmerge.PVMergeMember pvMergeMember : memlist) {
                list.add(this.convertPstnMember(pvMergeMember));
            }
        }
        final WwPvmerge.PVMergeMember self = PhoneCallHelper.createMember(0L, AccountManager.getCurrentUser(), -1, 1, true);
        if (self != null) {
            list.add(self);
        }
        LogUtil.debug("VoipSdkStub", "buildMemberList():", list.size());
        this.addMembers(list);
    }

    private WwPvmerge.PVMergeMember convertPstnMember(final WwPvmerge.PVMergeMember pVMergeMember) {
        // A member with vid 0 takes its phone number as vid. A number that does not parse leaves
        // vid at 0 without a log. The given object is changed in place.
        if (pVMergeMember.vid == 0L) {
            try {
                pVMergeMember.vid = Long.valueOf(pVMergeMember.phonenum);
                LogUtil.warn("VoipSdkStub", "infaltePstnMember converted vid:", pVMergeMember.vid, " pstn phone:", pVMergeMember.phonenum);
            } catch (Exception ex) {
            }
        }
        return pVMergeMember;
    }

    @Override
    public boolean isWorking() {
        // PSTN busy counts only when called on the main thread. Otherwise only the engine state is
        // checked.
        return (ThreadUtil.isOnMainThread() && PstnCallManager.getInstance().isCallBusy()) || this.isEngineWorking();
    }

    @Override
    public boolean isEngineWorking() {
        // Guards against an engine not yet assigned.
        if (this.talkRoomEngine == null) {
            return false;
        }
        return this.talkRoomEngine.isWorking();
    }

    @Override
    public int getEngineStatus() {
        return this.talkRoomEngine.getState();
    }

    @Override
    public boolean isMergeActive() {
        // True when no member passes the good-level test that ignores hold.
        return !this.isNetLevelGood(false);
    }

    @Override
    public void onAudioStatChange(final int previousSessionId) {
        LogUtil.debug("VoipSdkStub", "onAudioStatChange:", previousSessionId);
        // Only value 2 acts. With any of 83886088 (the answer bit, 16777216 or talk-ready 8) the
        // call ends. Otherwise, with 33554432 and none of 68157448 (the answer bit, 1048576 or 8),
        // it is answered as audio.
        switch (previousSessionId) {
            case 2: {
                final int callFlags = this.getCallFlags();
                if (CallStateFlags.hasAnyFlag(callFlags, 83886088)) {
                    this.endCallByUser2();
                    break;
                }
                if (CallStateFlags.hasAnyFlag(callFlags, 33554432) && !CallStateFlags.hasAnyFlag(callFlags, 68157448)) {
                    this.answerCall2(false);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public boolean isSharingDoc() {
        // Returns the single-call mark.
        return this.isSingleCall;
    }

    /**
     * Parameters of the current outgoing call. ignoreRecallCheck starts true, which keeps
     * isShareReady false until endCallInternal or the setup timeout changes it.
     */
    static class CallSession {
        public boolean ignoreRecallCheck;
        public long convId;
        public int inviteType;
        public boolean isMultiTalk;
        public ArrayList<Long> initVids;
        public LinkedHashSet<Long> updatedVids;

        CallSession() {
            this.ignoreRecallCheck = true;
            this.convId = 0L;
            this.inviteType = 0;
            this.isMultiTalk = false;
            this.initVids = new ArrayList<Long>(16);
            this.updatedVids = new LinkedHashSet<Long>(16);
        }

        public void clear() {
            this.ignoreRecallCheck = true;
            this.initVids.clear();
            this.updatedVids.clear();
            this.convId = 0L;
            this.inviteType = 0;
            this.isMultiTalk = false;
        }
    }

    /**
     * Equality and hash use only the vid, so two entries for the same vid match whatever their
     * other fields. The hash keeps the low 32 bits of the vid.
     */
    static class MemberInfo {
        public long vid;
        public int memberId;
        /**
         * Filled from the member's join time. toString multiplies it by 1000, so it holds seconds.
         */
        public int cor;
        public String name;

        public MemberInfo(final long vid, final int memberId, final int cor, final String name) {
            this.vid = vid;
            this.memberId = memberId;
            this.cor = cor;
            this.name = name;
        }

        @Override
        public int hashCode() {
            return (int) this.vid;
        }

        @Override
        public boolean equals(final Object o) {
            return this == o || (o != null && o instanceof MemberInfo && this.vid == ((MemberInfo) o).vid);
        }

        @Override
        public String toString() {
            return "u:" + this.name + "#" + this.memberId + "/" + this.vid + "@" + DateUtils3.formatDateTimeMillis(1000L * this.cor);
        }
    }

    /**
     * Holds share-doc callbacks weakly and iterates over them; a cleared or missing
     * reference yields the no-op default callback.
     */
    class ShareDocCallbackDispatcher implements Iterable<ShareDocCallback>, Iterator {
        /**
         * A single shared index means only one loop can run at a time: calling iterator() again
         * restarts any loop already in progress.
         */
        List<WeakReference<ShareDocCallback>> callbackRefs;
        int index;

        ShareDocCallbackDispatcher() {
            this.callbackRefs = new ArrayList<WeakReference<ShareDocCallback>>();
            this.index = 0;
        }

        @Override
        public Object next() {
            return this.nextCallback();
        }

        public void addCallback(final ShareDocCallback referent) {
            this.callbackRefs.add(new WeakReference<ShareDocCallback>(referent));
        }

        /**
         * Removes every reference to the given callback, together with any reference that is null
         * or already cleared.
         */
        public void removeCallback(final ShareDocCallback shareDocCallback) {
            final ArrayList<WeakReference<ShareDocCallback>> list = new ArrayList<WeakReference<ShareDocCallback>>();
            for (final WeakReference<ShareDocCallback> weakReference : this.callbackRefs) {
                final ShareDocCallback callback = weakReference != null ? weakReference.get() : null;
                if (callback != null && callback != shareDocCallback) {
                    continue;
                }
                list.add(weakReference);
            }
            this.callbackRefs.removeAll(list);
        }

        @Override
        public Iterator<ShareDocCallback> iterator() {
            // Returns the dispatcher itself after rewinding, instead of a new iterator.
            this.index = 0;
            return this;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.callbackRefs.size();
        }

        /**
         * The finally block moves the index forward even when the default is returned, so a
         * cleared reference yields one no-op call and the loop still ends.
         */
        public ShareDocCallback nextCallback() {
            try {
                if (this.index >= this.callbackRefs.size()) {
                    return VoipSdkStub.defaultShareDocCallback;
                }
                final WeakReference<ShareDocCallback> weakReference = this.callbackRefs.get(this.index);
                final ShareDocCallback callback = weakReference != null ? weakReference.get() : null;
                if (callback == null) {
                    return VoipSdkStub.defaultShareDocCallback;
                }
                return callback;
            } finally {
                ++this.index;
            }
        }

        @Override
        public void remove() {
            LogUtil.warn("VoipSdkStub", "ShareDocCallbackDispatcher remove current index: ", this.index);
            // Removes the entry at the current index, if that index is within the list.
            if (this.index >= 0 && this.index < this.callbackRefs.size()) {
                this.callbackRefs.remove(this.index);
            }
        }
    }

    /**
     * No-op base callback. Its two static checks turn send and notify results into true or false
     * with a log line.
     */
    public static class ShareDocCallbackAdapter implements ShareDocCallback {
        public static boolean checkSendShareDocResult(final String tag, final int errorCode, final GroupMessages.ResultStatus resultStatus) {
            // Succeeds only when errorCode is 0 and the status is null or has retCode 0. Example:
            // errorCode 0 with retCode 5 logs and fails.
            if (errorCode != 0 || (resultStatus != null && resultStatus.retCode != 0)) {
                if (resultStatus != null) {
                    LogUtil.warn(tag, "onSendShareDocCallback err: ", errorCode, resultStatus.retCode, resultStatus.errMsg);
                } else {
                    LogUtil.warn(tag, "onSendShareDocCallback err: ", errorCode);
                }
                return false;
            }
            return true;
        }

        public static boolean checkNotifyShareDocResult(final String tag, final GroupMessages.ResultStatus resultStatus) {
            // Unlike the send check, a null status counts as a failure here.
            if (resultStatus != null) {
                if (resultStatus.retCode != 0) {
                    LogUtil.warn(tag, "onNotifiShareDocMsg err: ", resultStatus.errMsg);
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public void onSendShareDocCallback(final int errorCode, final GroupMessages.ResultStatus resultStatus, final GroupMessages.FileInfo fileInfo) {
        }

        @Override
        public void onNotifyShareDocMsg(final GroupMessages.ResultStatus resultStatus, final GroupMessages.FileInfo fileInfo, final GroupMessages.Envelope envelope, final int memberId) {
        }

        @Override
        public void onNotifyShareDocStartMsg(final int uuid, final int memberId, final int type, final String topic, final GroupMessages.Envelope envelope, final GroupMessages.Payload2[] operations) {
        }

        @Override
        public void onNotifyShareDocStopMsg(final int uuid, final int memberId, final int type) {
        }

        @Override
        public void onNotifyShareDocOperations(final int uuid, final int memberId, final GroupMessages.Payload2[] operations) {
        }
    }
}
