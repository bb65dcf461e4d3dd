/*
 * Keeps the state of one voice or video call and derives from it the flags that drive ringing, the
 * ongoing notification, key handling and member ordering. Per-call data lives in four holders
 * (CallState, CallInfo, ShareDocItem, VoipUiState); getCallFlags ORs the holder's local bits with
 * bits for the call kind and for who owns the call. Members enter through addMembers and leave
 * through removeMember, either directly or from a delayed Handler message posted by
 * scheduleTimeout and checked against a generation number. Changes reach the call screen model and
 * a weakly held dispatcher through dispatchVoipEvent. Many hooks return fixed defaults that a
 * concrete subclass overrides; the constructor subscribes to TOPIC_NAMES, and onTPFEvent reacts to
 * network changes.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.model.pb.Wxvoip;
import com.tencent.wework.foundation.model.pb.Wxvoipsdk;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract: the call kind (isMultiTalk, isInviteTalkType), answering and ending are supplied by
 * subclasses, and the rest of this class reads them through getCallFlags and the member helpers.
 */
public abstract class VoipSdkBase implements TpfEventListener, VoipStateSource, ConvStateModel, VoipCallControl {
    /**
     * Process id, filled in lazily by onTopicMessage on the first topic message; 0 means not read
     * yet.
     */
    public long pid = 0;

    /**
     * Mutable per-call state; clear() puts every field back to its start value so one instance is
     * reused call after call. Fields the constructor does not touch (talkReadyTime, errorCode,
     * counts) start at the Java default of 0.
     */
    static class CallState {
        SparseArray<Boolean> featureFlags = new SparseArray();
        /**
         * Local state bits, ORed into getCallFlags. stopRing sets bit 2 so it runs once, bit 16
         * stops removeMember from posting member-change events, and isSpeakerOn needs bit 4.
         */
        int flags;
        /**
         * Deadline in SystemClock.uptimeMillis terms; 0 means no deadline, and isTimedOut treats
         * it so.
         */
        long timeoutAt;
        /**
         * Uptime at which talking began; getCallDuration subtracts it and holdDuration, and a
         * value of 0 makes the duration 0.
         */
        long talkReadyTime;
        long holdDuration;
        /**
         * Two-slot arrays; resetHoldTimes zeroes both slots of both arrays without replacing them.
         */
        long[] selfHoldTimes;
        long[] remoteHoldTimes;
        /**
         * Returned by getRoomFlag, tested by handleDeviceError and zeroed by resetRoomFlag.
         */
        int errorCode;
        /**
         * Returned by getVisibleFlag only for a call that is not multi-talk.
         */
        int visibleCount;
        int roomCount;
        boolean talkReady;
        boolean engineReady;
        boolean memberReady;
        boolean callReady;
        boolean callActive;
        boolean callCancelled;
        boolean callMissed;
        boolean peerBusy;
        boolean peerTimeout;
        int deviceError;
        int inviteErrorCode;
        Set<Long> talkingMembers = new HashSet<>();
        boolean callRejected;
        boolean ending;
        /**
         * Vids dropped by removeMember; addMembers takes a vid out again when that member is added
         * back.
         */
        Set<Long> pendingRemovals;
        /**
         * Bit values per member vid. Every member-flag query in this class reads this map, and
         * getMemberVersion falls back to 1 for a vid missing from it.
         */
        Map<Long, Integer> memberFlags;
        Set<Long> videoShareMembers;
        SparseArray<Long> uuidToVid;
        SparseArray<Long> memberIdToVid;
        /**
         * Sort entries keyed by vid; getSortedMembers orders a copy of these values with
         * memberComparator.
         */
        Map<Long, VoipSdkStub.MemberInfo> members;
        /**
         * isMemberFlagged counts only a stored Boolean.TRUE, so a missing entry reads as false.
         */
        Map<Long, Boolean> videoStates;
        /**
         * Frame info waiting to be taken; takePendingState moves an entry from here into
         * memberStates.
         */
        Map<Long, TalkRoomContext.VideoFrameInfo> videoFrames;
        Map<Long, TalkRoomContext.VideoFrameInfo> memberStates;

        CallState() {
            this.flags = 0;
            this.timeoutAt = 0;
            this.selfHoldTimes = new long[2];
            this.remoteHoldTimes = new long[2];
            this.talkReady = false;
            this.engineReady = false;
            this.memberReady = false;
            this.callReady = false;
            this.callActive = false;
            this.callCancelled = false;
            this.callMissed = false;
            this.callRejected = false;
            this.ending = false;
            this.pendingRemovals = new HashSet();
            this.memberFlags = new HashMap();
            this.videoShareMembers = new HashSet();
            this.uuidToVid = new SparseArray();
            this.memberIdToVid = new SparseArray();
            this.members = new HashMap();
            this.videoStates = new HashMap();
            this.videoFrames = new HashMap();
            this.memberStates = new HashMap();
            this.peerBusy = false;
        }

        /**
         * Resets for the next call: every collection is emptied in place rather than replaced.
         */
        public void clear() {
            this.featureFlags.clear();
            // flags is handed to removeFlag with mask -1 and is then set to 0 directly, so it ends
            // at 0 whatever removeFlag returns.
            CallStateFlags.removeFlag(this.flags, -1, "clear", true);
            this.flags = 0;
            this.timeoutAt = 0;
            this.talkReadyTime = 0;
            this.holdDuration = 0;
            resetHoldTimes();
            this.errorCode = 0;
            this.visibleCount = 0;
            this.roomCount = 0;
            this.talkReady = false;
            this.engineReady = false;
            this.memberReady = false;
            this.callReady = false;
            this.callActive = false;
            this.callCancelled = false;
            this.callMissed = false;
            this.peerBusy = false;
            this.callRejected = false;
            this.ending = false;
            this.peerTimeout = false;
            this.deviceError = 0;
            this.inviteErrorCode = 0;
            this.talkingMembers.clear();
            this.pendingRemovals.clear();
            this.memberFlags.clear();
            this.videoShareMembers.clear();
            this.uuidToVid.clear();
            this.memberIdToVid.clear();
            this.members.clear();
            this.videoStates.clear();
            this.videoFrames.clear();
            this.memberStates.clear();
        }

        public void resetHoldTimes() {
            this.selfHoldTimes[0] = 0;
            this.selfHoldTimes[1] = 0;
            this.remoteHoldTimes[0] = 0;
            this.remoteHoldTimes[1] = 0;
        }
    }

    /**
     * The room's member lists and identity. members may be null, which getConnectedCount handles
     * by returning 0 and getActiveCount by falling back to getMemberCount.
     */
    static class CallInfo {
        Map<Long, RoomMember> memberMap;
        List<RoomMember> members;
        List<RoomMember> pendingMembers;
        Map<Long, RoomMember> memberIndex;
        int pendingCount;
        /**
         * Vid of the call owner: getLocalVidFlag compares it with the account's vid, getSelfMember
         * looks it up, and getElapsedTime returns it.
         */
        long myVid;
        Wxvoip.WXVoipMember[] wxMembers;
        Wxvoipsdk.VoipCallInfo callInfoProto;
        boolean isMerged;
        String name;
        String topic;
        String url;
        int roomFlag;
        int roomState;
        long startTime;
        long sessionStart;
        /**
         * localVid and localVidText are set only by clear, not by the constructor, so they stay 0
         * and null until clear runs; isSoloShare compares localVidText with a RoomMember's
         * clientId.
         */
        long localVid;
        String localVidText;

        CallInfo() {
            this.memberMap = new LinkedHashMap();
            this.members = null;
            this.pendingMembers = null;
            this.memberIndex = null;
            this.wxMembers = null;
            this.callInfoProto = null;
            this.name = "";
            this.topic = "";
            this.url = "";
        }

        /**
         * Empties the holder and reloads the local vid from AccountManager along with its decimal
         * text.
         */
        public void clear() {
            this.name = "";
            this.topic = "";
            this.url = "";
            this.roomFlag = 0;
            this.roomState = 0;
            this.pendingCount = 0;
            this.myVid = 0;
            this.startTime = 0;
            this.localVid = AccountManager.getVid();
            this.localVidText = String.valueOf(this.localVid);
            this.sessionStart = 0;
            this.memberMap.clear();
            this.members = null;
            this.pendingMembers = null;
            this.memberIndex = null;
            this.wxMembers = null;
            this.isMerged = false;
            this.callInfoProto = null;
        }
    }

    /**
     * The document being shared. A sharerVid of 0 means no sharer, and getMemberList and
     * getVidsForCall then keep the sharer step of getSortedMembers out.
     */
    static class ShareDocItem {
        public long sharerVid = 0;
        /**
         * -1 in page and type marks them as unset.
         */
        public int page = -1;
        public GroupMessages.Envelope envelope;
        public String topic = "";
        public int type = -1;

        public void clear() {
            this.sharerVid = 0;
            this.page = -1;
            this.envelope = null;
            this.topic = "";
            this.type = -1;
        }

        /**
         * Debug text only; for sharer 5, topic t and page 2 it gives "sharedoc vid:5topic:t
         * page:2", with no space before topic.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("sharedoc vid:").append(this.sharerVid).append("topic:").append(this.topic).append(" page:").append(this.page);
            return sb.toString();
        }
    }

    /**
     * UI-facing state. members is a LinkedHashMap, so insertion order decides getFirstOtherVid and
     * the order of getMemberVids.
     */
    static class VoipUiState {
        Map<Long, WwPvmerge.PVMergeMember> members;
        WwPvmerge.PVMergeMember selfMember;
        /**
         * The last notification built and its text; showNotification compares a new text with
         * notifyText to skip rebuilding the same notification.
         */
        Notification notification;
        CharSequence notifyText;
        boolean deviceError;
        FloatingCallViewManager videoCapture;
        /**
         * Weak reference, so a dispatcher that has been garbage-collected is skipped by
         * dispatchVoipEvent instead of being kept alive.
         */
        WeakReference<VoipEventDispatcher> callbackRef;
        /**
         * Set by attachCallback and reset only by clear, not by detachCallback; handleBackPressed
         * and onResume check it.
         */
        boolean hasCallback;
        CaptureViewModel callUi;
        /**
         * Vid chosen by setSharedDocId, which onFloatCellClicked calls with the tapped vid.
         */
        long sharedDocId;
        Point previewPoint;

        VoipUiState() {
            this.members = new LinkedHashMap();
            this.selfMember = null;
            this.videoCapture = new FloatingCallViewManager();
            this.hasCallback = false;
            this.sharedDocId = 0;
            this.previewPoint = null;
        }

        /**
         * Dismisses the floating view with true, drops the dispatcher and releases the call screen
         * model.
         */
        public void clear() {
            this.notifyText = null;
            this.deviceError = false;
            this.members.clear();
            this.videoCapture.dismissOrHide(true);
            this.callbackRef = null;
            release();
            this.selfMember = null;
            this.hasCallback = false;
            this.sharedDocId = 0;
            this.previewPoint = null;
        }

        /**
         * Nulling callUi after releasing it makes the next getCallUi build a fresh
         * CaptureViewModel.
         */
        public void release() {
            if (this.callUi != null) {
                this.callUi.release();
            }
            this.callUi = null;
        }
    }

    @Override
    public void queryConvActiveState(long j, TopBannerViewModel topBannerViewModel) {
    }

    /**
     * Reached from timeoutHandler when a scheduled removal comes due; always asks for an event.
     */
    public void removeAfterTimeout(long vid) {
        removeMember(vid, true);
    }

    /**
     * pendingIds loses the vid first in every case. The maps are touched only when the member is
     * not blocked, has no timeout queued and the call is not a solo share.
     */
    public void removeMember(long vid, boolean postEvent) {
        try {
            this.pendingIds.remove(vid);
            if (!isMemberBlocked(vid) && !hasPendingTimeout(vid)) {
                if (!isSoloShare()) {
                    this.uiState.members.remove(vid);
                    this.callInfo.memberMap.remove(vid);
                    // The removed vid goes into pendingRemovals, and addMembers takes it out again if
                    // the member comes back.
                    this.state.pendingRemovals.add(vid);
                    this.state.memberFlags.remove(vid);
                    this.state.members.remove(vid);
                    this.state.memberStates.remove(vid);
                }
            }
        } finally {
            // In finally, so the event goes out even when nothing was removed or a step threw, as
            // long as postEvent is set and state.flags lacks bit 16.
            if (postEvent && !CallStateFlags.hasAnyFlag(this.state.flags, 16)) {
                dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
            }
        }
    }

    @Override
    public boolean enterConv(long j) {
        return false;
    }

    public boolean hasAllFlags(int flags) {
        if (this.state.memberFlags == null || this.state.memberFlags.isEmpty()) {
            return false;
        }
        // The accumulator starts as flags and keeps only the bits of flags present in every member's
        // value. For example, flags=6 with versions {2,3} gives 6&2=2, then 2&3=2. An empty or null
        // map returns false.
        int commonFlags = flags;
        for (Integer num : this.state.memberFlags.values()) {
            commonFlags = (int) (((long) commonFlags) & ((long) num.intValue()));
        }
        return CallStateFlags.hasAnyFlag(commonFlags, flags);
    }

    // 每个成员都带有 flags 中的某一位时返回 true
    public boolean allMembersHaveAnyFlag(int flags) {
        // Empty or null map gives false; otherwise a single member sharing no bit with flags ends
        // the loop, e.g. flags=3 with values {1,4} fails on 4.
        if (this.state.memberFlags == null || this.state.memberFlags.isEmpty()) {
            return false;
        }
        for (Integer num : this.state.memberFlags.values()) {
            if ((flags & num.intValue()) == 0) {
                return false;
            }
        }
        return true;
    }

    public boolean hasAnyFlag(int flags) {
        if (this.state.memberFlags == null || this.state.memberFlags.isEmpty()) {
            return false;
        }
        // True as soon as one member's value shares a bit with flags. Example: flags=4 with versions {1,5}
        // is true.
        for (Integer num : this.state.memberFlags.values()) {
            if ((flags & num.intValue()) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when no other member of the call is without a bit of flags: with 48 (16 on the phone), none
     * of them can see a shared document. A call with no other member gives false.
     */
    public boolean hasNoneOfFlags(int flags) {
        // others turns true once a non-self entry passes, which keeps a map holding only self, or
        // nothing, at false.
        boolean others = false;
        for (Map.Entry<Long, Integer> entry : this.state.memberFlags.entrySet()) {
            // The entry for the account's own vid is skipped. Example: flags=48 with other members
            // {16,32} gives true; with {16,1} the 1 gives false.
            if (entry.getKey() != AccountManager.getVid()) {
                if ((flags & entry.getValue()) == 0) {
                    return false;
                }
                others = true;
            }
        }
        return others;
    }

    /**
     * True while videoFrames holds an entry for vid; takePendingState consumes it.
     */
    public boolean hasPendingState(long vid) {
        return null != this.state.videoFrames.get(vid);
    }

    @Override
    public TalkRoomContext.VideoFrameInfo getMemberState(long vid) {
        return this.state.memberStates.get(vid);
    }

    /**
     * Moves a waiting entry into memberStates and returns it. The finally removes the videoFrames
     * entry in every case, so a second call for the same vid returns null and memberStates is left
     * as it was.
     */
    public TalkRoomContext.VideoFrameInfo takePendingState(long vid) {
        try {
            TalkRoomContext.VideoFrameInfo videoFrameInfo = this.state.videoFrames.get(vid);
            if (videoFrameInfo != null) {
                this.state.memberStates.put(vid, videoFrameInfo);
            }
            return videoFrameInfo;
        } finally {
            this.state.videoFrames.remove(vid);
        }
    }

    /**
     * Made in the constructor; stopRing calls its stopRing.
     */
    RingPlayer ringer = null;
    NotificationBuilder callManager = null;
    Bitmap defaultIcon = null;
    /**
     * scheduleTimeout stamps each message with this value; raising it turns messages stamped
     * earlier into no-ops when they arrive.
     */
    int generation = 0;
    /**
     * Vids counted as pending by hasPendingTimeout even with no message queued; scheduleTimeout
     * and removeMember take vids out.
     */
    Set<Long> pendingIds = new LinkedHashSet();

    // 超时后移除成员，代数落后的消息忽略
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Example: a message stamped 3 removes its member while generation is still 3 and is
            // dropped once generation is 4.
            if (message.arg1 >= generation) {
                Long l = (Long) message.obj;
                removeAfterTimeout(l);
            }
        }
    };
    /**
     * Milliseconds used twice by onHeadsetKey: the least gap between two hook presses, and the
     * hold length that means hang up.
     */
    protected long longPressTimeout = 2000;
    /**
     * Registered by refreshNotification. Each tick cancels the notification once the engine stops,
     * or shows the default text again; showNotification skips the rebuild when the text has not
     * changed.
     */
    protected ListenerRegistry.TickListener stopListener = new ListenerRegistry.TickListener() {
        @Override
        public void onTick() {
            if (!isEngineWorking()) {
                AppUtils.getNotificationManager().cancel("VOIP", 1000);
            } else {
                VoipSdkBase.this.showNotification(PhoneCallHelper.getDefaultNotifyText(), true);
            }
        }
    };
    /**
     * The four holders are final and are reset through their clear methods rather than replaced.
     */
    final CallState state = new CallState();
    final VoipUiState uiState = new VoipUiState();
    final CallInfo callInfo = new CallInfo();
    final ShareDocItem shareDocInfo = new ShareDocItem();
    /**
     * Down time of the last headset-hook press, updated on every press, acted on or not.
     */
    protected long lastKeyDownTime;
    /**
     * Orders by cor ascending and breaks ties by vid ascending; the same object, or a null on
     * either side, compares as 0. Example: cor 3 against cor 5 gives -2, so cor 3 comes first.
     */
    protected Comparator<VoipSdkStub.MemberInfo> memberComparator = new Comparator<VoipSdkStub.MemberInfo>() {
        @Override
        public int compare(VoipSdkStub.MemberInfo memberInfo, VoipSdkStub.MemberInfo oth) {
            int retVal = 0;
            if (!(memberInfo == oth || memberInfo == null || oth == null)) {
                retVal = memberInfo.cor - oth.cor;
                if (retVal == 0) {
                    if (memberInfo.vid != oth.vid) {
                        retVal = memberInfo.vid < oth.vid ? -1 : 1;
                    } else {
                        retVal = 0;
                    }
                }
            }
            return retVal;
        }
    };
    /**
     * Returned by getRingerQueue; stopListener is added to it and removed from it.
     */
    private ListenerRegistry deviceHolder = new ListenerRegistry();

    public boolean isMergeActive() {
        return false;
    }

    /**
     * Returns true for keycodes 24 and 25 whether the ring was stopped or the volume changed, and
     * false for any other key.
     */
    public boolean onVolumeKey(int keyCode, KeyEvent event) {
        boolean stopedRing = false;

        switch (keyCode) {
            case 24/*KeyEvent.KEYCODE_VOLUME_UP*/:
                stopedRing = true;
                onVolumeUpAction();
                break;
            case 25/*KeyEvent.KEYCODE_VOLUME_DOWN*/:
                stopedRing = true;
                onVolumeDownAction();
                break;
        }
        return stopedRing;
    }

    private void onVolumeDownAction() {
        int flags = getCallFlags();
        // Same test as isRinging: while ringing the key only silences the ring, otherwise it steps
        // the engine volume down.
        if (CallStateFlags.containsMask(flags, 33554433) && !CallStateFlags.hasAnyFlag(flags, 1048578)) {
            stopRingAction();
        } else {
            getTalkRoomEngine().adjustVolume(false);
        }
    }

    private void onVolumeUpAction() {
        int flags = getCallFlags();
        // Same ringing test as the volume-down path; outside ringing the engine volume steps up.
        if (CallStateFlags.containsMask(flags, 33554433) && !CallStateFlags.hasAnyFlag(flags, 1048578)) {
            stopRingAction();
        } else {
            getTalkRoomEngine().adjustVolume(true);
        }
    }

    private void stopRingAction() {
        stopRing();
    }

    @Override
    public boolean handleBackPressed() {
        // Returns true only when the floating call view was shown, and only while a dispatcher has
        // been attached.
        boolean shown = false;
        if (this.uiState.hasCallback) {
            if (shouldHideNotification()) {
                // When the notification should be hidden the floating view is dismissed with false
                // and the method returns false.
                stopVideoCapture();
            } else if (this.uiState.videoCapture != null) {
                // The floating view gets the running call duration and whether getType() is 3.
                this.uiState.videoCapture.show(getCallDuration(), getType() == 3);
                shown = true;
            }
        }
        return shown;
    }

    public boolean shouldHideNotification() {
        // Used by showNotification, refreshNotification, handleBackPressed and getVidsForCall; a
        // stopped engine alone is enough to return true.
        return CallStateFlags.hasAnyFlag(getCallFlags(), 134283024) || !isEngineWorking();
    }

    @Override
    public void clearNotificationState() {
        // Clearing notifyText makes the next showNotification build a new notification even for
        // the same text.
        this.uiState.notifyText = null;
        AppUtils.getNotificationManager().cancel("VOIP", 1000);
        getRingerQueue().removeListener(this.stopListener);
    }

    @Override
    public void onResume() {
        if (this.uiState.hasCallback) {
            // all=false leads to showNotification with a ticker.
            refreshNotification(false);
        }
    }

    @Override
    public void onPause() {
        // Setting notifyText to "" makes a non-empty text differ from the cached one, so the
        // refresh below rebuilds the notification, without a ticker.
        this.uiState.notifyText = "";
        refreshNotification(true);
    }

    public void onReset() {
    }

    /**
     * Either cancels the notification or shows it and registers stopListener; the isRegistered
     * check keeps the listener from being added twice.
     */
    private void refreshNotification(boolean all) {
        if (shouldHideNotification()) {
            AppUtils.getNotificationManager().cancel("VOIP", 1000);
        } else {
            showNotification(PhoneCallHelper.getDefaultNotifyText(), !all);
            if (!getRingerQueue().isRegistered(this.stopListener)) {
                getRingerQueue().addListener(this.stopListener, true);
            }
        }
    }

    /**
     * The call has connected and its members can talk.
     */
    public boolean isInTalkMode() {
        return this.state.talkReady;
    }

    /**
     * While a document is shared (flags 64|128) the share view draws its own bar, so the call's
     * top bar goes without its mask.
     */
    public boolean isTopBarHidden() {
        return CallStateFlags.hasAnyFlag(getCallFlags(), 192);
    }

    /**
     * The call screen is not the one in front: the call went on in the floating view.
     */
    public boolean isHidden() {
        return !(ActivityTracker.getInstance().getTopActivity() instanceof VoipCallActivity);
    }

    /**
     * The user turns a video call into a voice call: the camera goes off and the screens hear of
     * it.
     */
    public void switchToAudio(boolean audio) {
        // audio=true turns the local video off; unlike setLocalVideo no member-change event
        // follows.
        getTalkRoomEngine().setLocalVideo(!audio);
        dispatchVoipEvent(VoipEvent.ACTION_SWITCH_AUDIO);
    }

    /** A group call shows small cells, so the camera captures small frames. */
    public boolean isSmallCaptureMode() {
        return isMultiTalk();
    }

    /** The background is dimmed while video is shown over it. */
    public boolean isBackgroundDimmed() {
        // With no other member getFirstOtherVid gives 0, and the lookup for vid 0 normally finds
        // no TRUE, leaving the camera alone to decide.
        return isLocalVideoOn() || isMemberFlagged(getFirstOtherVid());
    }

    /** The floating video cell goes when no video is shown. */
    public boolean shouldHideFloatCell() {
        return !isBackgroundDimmed();
    }

    /** A tapped floating cell's member takes the full-screen cell, as the window layout reads it. */
    public void onFloatCellClicked(long vid) {
        setSharedDocId(vid);
    }

    /**
     * The names of the members, self first when included; without names only those with one.
     */
    public String[] getAttendeeList(boolean includeSelf, boolean namedOnly) {
        // Order comes from getMemberList. With namedOnly false, members with a null or empty name
        // still add that value.
        List<String> names = new ArrayList<>();
        for (WwPvmerge.PVMergeMember member : getMemberList(includeSelf)) {
            if (!namedOnly || !TextUtils.isEmpty(member.username)) {
                names.add(member.username);
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public boolean isLocalVideoOn() {
        return !isCameraOff();
    }

    public boolean isReconnecting() {
        return false;
    }

    /**
     * Does nothing for empty text. The same text as the cached one is not rebuilt while a
     * notification exists. Any exception while building or posting is swallowed.
     */
    protected void showNotification(CharSequence text, boolean showTicker) {
        try {
            if (shouldHideNotification()) {
                AppUtils.getNotificationManager().cancel("VOIP", 1000);
            } else if (!TextUtils.isEmpty(text)) {
                if (!(this.uiState.notification != null && this.uiState.notifyText != null && text.equals(this.uiState.notifyText))) {
                    this.uiState.notifyText = text;
                    // 创建Builder
                    Notification.Builder builder = new Notification.Builder(AppUtils.appContext);
                    // 创建PendingIntent
                    PendingIntent pintent = PendingIntent.getActivity(AppUtils.appContext, (int) SystemClock.uptimeMillis(), VoipCallActivity.createIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
                    // 设置小图标 icon
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // From API 23 on only the small icon is set; below it the large icon is
                        // defaultIcon, which stays null when the constructor could not load it.
                        builder.setSmallIcon(R.drawable.app_launcher);
                    } else {
                        builder.setSmallIcon(R.drawable.ic_stat_notify).setLargeIcon(this.defaultIcon);
                    }
                    // 设置标题、内容和跳转 activity
                    builder.setContentTitle(text).setContentText(AppUtils.getString(moai.ocr.R.string.app_name)).setContentIntent(pintent).setOngoing(true).setAutoCancel(true);

                    if (showTicker) {
                        // 设置一个小字条说明
                        builder.setTicker(text);
                    }

                    NotificationBuilder.applyDefaultChannel(builder);
                    this.uiState.notification = builder.build();
                    // Tag "VOIP" and id 1000 are the pair every cancel call in this class uses, so
                    // a new notification replaces the old one.
                    AppUtils.getNotificationManager().notify("VOIP", 1000, this.uiState.notification);
                }
            }
        } catch (Exception e) {
        }
    }

    public void dispatchVoipEvent(VoipEvent voipEvent) {
        // The call screen model hears the event first, then the dispatcher if it is still
        // reachable; either may be missing.
        if (this.uiState.callUi != null) {
            this.uiState.callUi.onVoipEvent(voipEvent);
        }
        VoipEventDispatcher dispatcher = this.uiState.callbackRef != null ? this.uiState.callbackRef.get() : null;
        if (dispatcher != null) {
            dispatcher.dispatchEvent(voipEvent);
        }
    }

    protected void scheduleTimeout(long vid, long timeoutMs) {
        this.pendingIds.remove(vid);
        Message m = Message.obtain();
        // Example: vid 0x123456789 keeps its low 28 bits 0x3456789 and becomes what 0x13456789;
        // vids with the same low 28 bits share a what and so are cancelled and checked together.
        m.what = (int) (0x10000000L | (0xfffffffL & vid));
        m.obj = vid;
        // The stamp that timeoutHandler compares with generation when the message arrives.
        m.arg1 = this.generation;
        this.timeoutHandler.sendMessageDelayed(m, timeoutMs);
    }

    public void onUsersResolved(long j, User... userArr) {
    }

    public void attachCallback(VoipEventDispatcher voipEventDispatcher) {
        this.uiState.hasCallback = true;
        // The earlier dispatcher is released before the new one is kept; attaching the same
        // dispatcher again calls release on it first.
        VoipEventDispatcher previous = this.uiState.callbackRef != null ? this.uiState.callbackRef.get() : null;
        if (previous != null) {
            previous.release();
        }
        this.uiState.callbackRef = new WeakReference(voipEventDispatcher);
    }

    public void detachCallback(VoipEventDispatcher voipEventDispatcher) {
        // Clears only when the held dispatcher is this same instance, so a stale detach after a
        // newer attach changes nothing; hasCallback stays true.
        if (this.uiState.callbackRef != null && this.uiState.callbackRef.get() != null && this.uiState.callbackRef.get() == voipEventDispatcher) {
            this.uiState.callbackRef = null;
        }
    }

    public boolean onActivityAttached(Activity activity, OutCallListener listener) {
        return false;
    }

    public boolean isMemberBlocked(long vid) {
        return false;
    }

    public void onMergeCreated(WwPvmerge.PVMergeCreateMsg msg) {
    }

    // 消息 what 由 vid 的低 28 位加上 0x10000000 组成
    public void cancelTimeout(long vid) {
        this.timeoutHandler.removeMessages((int) (0x10000000L | (0xfffffffL & vid)));
    }

    public boolean hasPendingTimeout(long vid) {
        // A vid still in pendingIds counts as pending even when no message is queued for it.
        if (this.pendingIds.contains(Long.valueOf(vid))) {
            return true;
        }
        return this.timeoutHandler.hasMessages((int) (0x10000000L | (0xfffffffL & vid)));
    }

    @Override
    public void addEventListener(IOnVoipEventLisnter iOnVoipEventLisnter) {
    }

    public void addEventListener(String topic, boolean async) {
    }

    @Override
    public void removeEventListener(IOnVoipEventLisnter iOnVoipEventLisnter) {
    }

    /**
     * The static block has run by now, so TOPIC_NAMES is filled when the observer is registered.
     */
    VoipSdkBase() {
        this.ringer = new RingPlayer(AppUtils.appContext);
        this.callManager = NotificationBuilder.create();
        try {
            // A drawable that is not a BitmapDrawable throws ClassCastException here; it is caught
            // and defaultIcon stays null.
            this.defaultIcon = ((BitmapDrawable) AppUtils.getDrawable(R.drawable.app_launcher)).getBitmap();
        } catch (Exception ignored) {
        }
        AppUtils.getInstance().addObserver(this, TOPIC_NAMES);
    }

    @Override
    public void stopVideoCapture() {
        if (this.uiState.videoCapture != null) {
            this.uiState.videoCapture.dismissOrHide(false);
        }
    }

    @Override
    public void setLocalVideo(boolean on) {
        // The engine changes first, then the screens hear of it; a one-to-one call also gets a
        // member-change event so its layout can change.
        getTalkRoomEngine().setLocalVideo(on);
        dispatchVoipEvent(VoipEvent.ACTION_LOCAL_VIDEO_SWITCH);
        if (!isMultiTalk()) {
            dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
        }
    }

    @Override
    public boolean isMute() {
        return getTalkRoomEngine().isMute2();
    }

    @Override
    public boolean isCameraOff() {
        return getTalkRoomEngine().isCameraOff();
    }

    @Override
    public boolean isSpeakerOn() {
        // False unless state.flags has bit 4, whatever the engine reports.
        if (!CallStateFlags.hasAnyFlag(this.state.flags, 4)) {
            return false;
        }
        return getTalkRoomEngine().isSpeakerOn2();
    }

    @Override
    public String[] getPermissions(boolean isVideo, boolean isGroup) {
        return new String[0];
    }

    protected void stopRing() {
        // Flag 2 makes ringer.stopRing run only once until flags is cleared.
        if (!CallStateFlags.hasAnyFlag(this.state.flags, 2)) {
            this.state.flags = CallStateFlags.addFlag(this.state.flags, 2, "FLAG_STATE_VOIP_STOP_RING", true);
            this.ringer.stopRing();
        }
    }

    public CaptureViewModel getCallUi(VoipCallActivity callActivity) {
        // Created once and reused; each call attaches the given activity again, so the most recent
        // call screen is the attached one.
        if (this.uiState.callUi == null) {
            this.uiState.callUi = new CaptureViewModel(this);
        }
        this.uiState.callUi.attachActivity(callActivity);
        return this.uiState.callUi;
    }

    @Override
    public boolean isMemberMuted(long vid) {
        return false;
    }

    @Override
    public int getMemberStatus(long vid) {
        return 0;
    }

    public boolean isMemberFlagged(long vid) {
        // Boolean.TRUE.equals means a missing or null value reads as false.
        return Boolean.TRUE.equals(this.state.videoStates.get(vid));
    }

    public int getMemberVersion(long vid) {
        // Starts at 1, returned when the vid has no entry or the lookup throws.
        int version = 1;
        try {
            Integer num = this.state.memberFlags.get(vid);
            if (num != null) {
                version = num.intValue();
            }
        } catch (Exception e) {
        }
        return version;
    }

    public boolean isInCallOrBusy() {
        // The flag mask test, then hasAllFlags(4) over the members, then isSoloShare; any one
        // makes the call count as busy.
        return CallStateFlags.hasAnyFlag(getCallFlags(), 134283024) || hasAllFlags(4) || isSoloShare();
    }

    @Override
    public int getCallFlags() {
        // Example: a multi-talk call owned by someone else, with state.flags 2, gives 536870912 |
        // 33554432 | 2 = 570425346.
        return getSessionFlags() | (getLocalVidFlag() | getLocalFlags());
    }

    private boolean isSoloShare() {
        int flags = getCallFlags();
        // isSharingDoc returns false in this class, so the result is false unless a subclass
        // overrides it; otherwise exactly one room member must exist and must be the local
        // account.
        if (!isSharingDoc() || !CallStateFlags.hasAnyFlag(flags, 8) || this.callInfo.members == null || this.callInfo.members.size() != 1) {
            return false;
        }
        RoomMember item = this.callInfo.members.get(0);
        if (item == null || !StringUtil3.isEqual(item.clientId, this.callInfo.localVidText)) {
            return false;
        }
        return true;
    }

    public boolean isTimedOut() {
        // 0 means no deadline; otherwise true once uptime has passed timeoutAt.
        return 0 != this.state.timeoutAt && this.state.timeoutAt < SystemClock.uptimeMillis();
    }

    public long getCallDuration() {
        // Example: talk began at uptime 10000, now is 70000 and holds took 5000, giving 55000 ms.
        return this.state.talkReadyTime > 0 ? SystemClock.uptimeMillis() - this.state.talkReadyTime - this.state.holdDuration : 0;
    }

    public boolean isVideoPaused() {
        return false;
    }

    public void startVoipActivity() {
        // With the main activity in the stack the call screen opens at once; otherwise the main
        // screen starts first and the call screen follows 750 ms later.
        if (ActivityTracker.getInstance().hasActivityOfClass(WwMainActivity.class)) {
            LogUtil.warn("AbstractVoipSdkApi", "startVoipActivity");
            AppUtils.startActivitySafely(VoipCallActivity.createIntent());
        } else {
            AppUtils.startActivitySafely(WeworkUtil.createWeworkMainIntent(true));
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppUtils.startActivitySafely(VoipCallActivity.createIntent());
                }
            }, 750L);
        }
        // 通话界面没有到前台时，记下标记以便之后提示开启自启动
        ThreadUtil.postDelayedCheck(new Runnable() {
            @Override
            public void run() {
                if (!(ActivityTracker.getInstance().getTopActivity() instanceof VoipCallActivity) && RomUtil.isColorOs()) {
                    PrefsManager.getSharedPrefsEditor("voip_guide").putBoolean("self_startup_app_guide", true).apply();
                }
            }
        }, 2000L);
    }

    public static void showStartupAppGuide() {
        // Reads the flag from startVoipActivity; the flag is cleared only when a top activity
        // exists, so with none it waits for a later call.
        if (PrefsManager.getSharedPrefs("voip_guide").getBoolean("self_startup_app_guide", false)) {
            final Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity != null) {
                PrefsManager.getSharedPrefsEditor("voip_guide").putBoolean("self_startup_app_guide", false).apply();
                DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.voip_fail_startup_app), AppUtils.getString(R.string.common_goto_start), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Intent i;
                                // The settings screen opened depends on whether the API level is
                                // at least 23; a failure to open it is logged and swallowed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    i = new Intent().setClassName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity");
                                } else {
                                    i = new Intent().setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                                }
                                activity.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        } catch (Throwable tr) {
                            LogUtil.logWithThrowable(Log.WARN, "AbstractVoipSdkApi", "start setting activity failed", tr);
                        }
                    }
                }).setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * Only vids not yet in uiState.members are added, so the first entry for a vid wins. Each new
     * member gets the next value of the static nextSeq, which goes on rising across calls.
     */
    public void addMembers(List<WwPvmerge.PVMergeMember> list) {
        List<Long> addedVids = new ArrayList<>();
        for (WwPvmerge.PVMergeMember member : list) {
            if (!this.uiState.members.containsKey(member.vid)) {
                this.uiState.members.put(member.vid, member);
                addedVids.add(Long.valueOf(member.vid));
                VoipSdkStub.MemberInfo memberInfo = new VoipSdkStub.MemberInfo(member.vid, nextSeq++, Integer.MAX_VALUE, member.username);
                this.state.members.put(member.vid, memberInfo);
                this.state.pendingRemovals.remove(member.vid);
            }
        }
    }

    @Override
    public final WwPvmerge.PVMergeMember getSelfMember() {
        // Prefers the entry stored under the owner's vid and falls back to selfMember when there
        // is none.
        WwPvmerge.PVMergeMember real = this.uiState.members.get(this.callInfo.myVid);
        return real == null ? this.uiState.selfMember : real;
    }

    @Override
    public WwPvmerge.PVMergeMember getOtherMember() {
        // The first non-self member in insertion order; with none, the lookup is for vid 0.
        return this.uiState.members.get(getFirstOtherVid());
    }

    @Override
    public WwPvmerge.PVMergeMember getInviter() {
        return this.uiState.selfMember;
    }

    @Override
    public WwPvmerge.PVMergeMember getMainMember() {
        return this.uiState.selfMember;
    }

    @Override
    public WwPvmerge.PVMergeMember getCallee() {
        return getOtherMember();
    }

    /**
     * Still ringing: the call is not answered here and has not connected.
     */
    @Override
    public boolean isRinging() {
        int callFlags = getCallFlags();
        // Uses the full getCallFlags, so ownership bits take part.
        return CallStateFlags.containsMask(callFlags, 33554433) && !CallStateFlags.hasAnyFlag(callFlags, 1048578);
    }

    public Set<Long> getMemberIds() {
        return null;
    }

    protected void closeCallActivity() {
        try {
            ActivityTracker.getInstance().clearFirstActivityByClass(VoipCallActivity.class);
        } catch (Exception e) {
        }
    }

    private int getSessionFlags() {
        int flags = 0;
        // Example: a multi-talk invite call gives 536870912 | 268435456 = 805306368; a call that
        // is neither gives 0.
        if (isMultiTalk()) {
            flags = 536870912;
        }
        return isInviteTalkType() ? flags | 268435456 : flags;
    }

    private int getLocalFlags() {
        return this.state.flags;
    }

    int getLocalVidFlag() {
        // Exactly one of the two bits is returned: 16777216 when the account owns the call,
        // 33554432 otherwise.
        if (AccountManager.getVid() == this.callInfo.myVid) {
            return 16777216;
        }
        return 33554432;
    }

    @Override
    public boolean isSelfCallOwner() {
        return CallStateFlags.hasAnyFlag(getLocalVidFlag(), 16777216);
    }


    @Override
    public List<WwPvmerge.PVMergeMember> getMemberList(boolean includeSelf) {
        // Members with a sort entry but no uiState entry are left out.
        List<VoipSdkStub.MemberInfo> members = getSortedMembers(includeSelf, this.shareDocInfo.sharerVid);
        List<WwPvmerge.PVMergeMember> pvunit = new ArrayList<>();
        for (VoipSdkStub.MemberInfo memberInfo : members) {
            WwPvmerge.PVMergeMember pvm = this.uiState.members.get(memberInfo.vid);
            if (pvm != null) {
                pvunit.add(pvm);
            }
        }
        return pvunit;
    }

    protected List<VoipSdkStub.MemberInfo> getSortedMembers(boolean needSelfAtFirst, long sharedVid) {
        VoipSdkStub.MemberInfo self = null;
        // Sorting works on a copy, so members itself is untouched.
        List<VoipSdkStub.MemberInfo> sortedMembers = new LinkedList<>(this.state.members.values());
        Collections.sort(sortedMembers, this.memberComparator);
        if (needSelfAtFirst) {
            long vidSelf = AccountManager.getVid();
            Iterator<VoipSdkStub.MemberInfo> memberIterator = sortedMembers.iterator();
            while (memberIterator.hasNext()) {
                VoipSdkStub.MemberInfo memberInfo = memberIterator.next();
                if (vidSelf == memberInfo.vid) {
                    self = memberInfo;
                    break;
                }
            }
            if (self != null) {
                sortedMembers.remove(self);
                // Self moves to the front when present; absent self leaves the sorted order alone.
                sortedMembers.add(0, self);
            }
        }
        // The sharer is moved in front after self, so the sharer ends up first. This step uses
        // only state.flags, not getCallFlags.
        if (0 == sharedVid || CallStateFlags.hasAnyFlag(this.state.flags, 134283024)) {
            return sortedMembers;
        }
        VoipSdkStub.MemberInfo sharer = null;
        Iterator<VoipSdkStub.MemberInfo> sharingIterator = sortedMembers.iterator();
        while (sharingIterator.hasNext()) {
            VoipSdkStub.MemberInfo shareingMemberInfo = sharingIterator.next();
            if (sharedVid == shareingMemberInfo.vid) {
                sharer = shareingMemberInfo;
                break;
            }
        }
        if (sharer != null) {
            sortedMembers.remove(sharer);
            sortedMembers.add(0, sharer);
        }
        return sortedMembers;
    }

    public int getActiveCount() {
        try {
            int count = 0;
            // A null members list throws here and the catch falls back to the uiState member
            // count, whereas getConnectedCount returns 0 for the same case.
            for (RoomMember member : this.callInfo.members) {
                // Counts room members whose status is 10.
                if (member.status == 10) {
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            return getMemberCount();
        }
    }

    public int getMemberCount() {
        return this.uiState.members.size();
    }

    public long[] getMemberVids() {
        return PhoneCallHelper.toLongArray(this.uiState.members.keySet());
    }

    public long getFirstOtherVid() {
        // Members are scanned in insertion order; 0 comes back when every member is self or there
        // are none.
        Set<Long> vids = this.uiState.members.keySet();
        long myVid = AccountManager.getVid();
        for (Long vid : vids) {
            if (vid.longValue() != myVid) {
                return vid.longValue();
            }
        }
        return 0;
    }

    public long[] getVidsForCall(boolean needSelfAtFirst, boolean keepSelf, Set<Long> set2) {
        List<VoipSdkStub.MemberInfo> sortedMembers = getSortedMembers(needSelfAtFirst, this.shareDocInfo.sharerVid);
        int n = sortedMembers.size();
        LinkedList<Long> members = new LinkedList<>();
        for (int i = 0; i < n; i++) {
            members.add(Long.valueOf(sortedMembers.get(i).vid));
        }
        // Self can be dropped only from a one-to-one call; multi-talk calls and keepSelf keep
        // every vid.
        if (!keepSelf && !isMultiTalk()) {
            long myVid = AccountManager.getVid();
            // Self is dropped when the call flags carry bit 32, or when the local camera is on and
            // the other member is not flagged.
            boolean removeSelf = CallStateFlags.hasAnyFlag(getCallFlags(), 32) || !(isCameraOff() || isMemberFlagged(getFirstOtherVid()));
            // Self is kept anyway while the notification should be hidden and set2 holds exactly
            // two entries.
            if (shouldHideNotification() && set2 != null && 2 == set2.size()) {
                removeSelf = false;
            }
            if (removeSelf) {
                members.remove(Long.valueOf(myVid));
            }
        }
        return PhoneCallHelper.toLongArray(members);
    }

    public boolean recallMember(long vid) {
        return false;
    }

    public int getRoomFlag() {
        // Gives the error code from CallState, which handleDeviceError tests and resetRoomFlag
        // clears.
        return this.state.errorCode;
    }

    public int getRoomCount() {
        return this.state.roomCount;
    }

    public int getVisibleFlag() {
        return isMultiTalk() ? 0 : this.state.visibleCount;
    }

    public void resetRoomFlag() {
        this.state.errorCode = 0;
    }

    public WwPvmerge.PVMergeMember getSelfMemberInfo() {
        long vid = AccountManager.getVid();
        return this.uiState.members.get(vid);
    }

    public boolean isDeviceErrorPending() {
        return this.uiState.deviceError;
    }

    public void setDeviceErrorPending(boolean pending) {
        this.uiState.deviceError = pending;
    }

    public void handleDeviceError(boolean z) {
        // Acts only when z is true and the error code is non-zero: the pending mark is cleared,
        // then STATE_DEVICE_ERR is sent; otherwise nothing changes.
        if (z && getRoomFlag() != 0) {
            setDeviceErrorPending(false);
            dispatchVoipEvent(VoipEvent.STATE_DEVICE_ERR);
        }
    }

    public void onStateChanged(int i, int i2, boolean z) {
    }

    public int getConnectedCount() {
        int cnt = 0;
        if (this.callInfo.members != null) {
            for (RoomMember member : this.callInfo.members) {
                if (member.status == 10) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    public long getSessionVid() {
        return 0;
    }

    public void onTopicMessage(String topic) {
        // Only the first topic message sets pid; later ones keep it.
        if (0 == this.pid) {
            this.pid = (long) android.os.Process.myPid();
        }
    }

    @Override
    public void onTPFEvent(String t, int subtype, int arg1, int arg2, Object result) {
        // Only the network-change topic is handled here; feature 1001 becomes false when offline
        // or on a weak network, and the event is sent either way.
        if ("GLOBAL_TOPIC_NETWORK_CHANGE".equals(t)) {
            if (!NetworkUtil.isNetworkConnected() || NetworkUtil.isWeakNetwork()) {
                setFeatureFlag(1001, false);
            } else {
                setFeatureFlag(1001, true);
            }
            dispatchVoipEvent(VoipEvent.STATE_NETWORK_CHANGE);
        }
    }

    public void onScreenChanged(int i) {
    }

    public void setFeatureFlag(int key, boolean flag) {
        this.state.featureFlags.put(key, Boolean.valueOf(flag));
    }

    /**
     * Returns defaultFlag for keys never set since the last CallState.clear.
     */
    public boolean getFeatureFlag(int key, boolean defaultFlag) {
        Boolean b = this.state.featureFlags.get(key);
        return b != null ? b.booleanValue() : defaultFlag;
    }

    static {
        // The topics the constructor subscribes to; nextSeq gives addMembers its starting sequence
        // value.
        TOPIC_NAMES = new String[]{"wework.login.event", "GLOBAL_TOPIC_NETWORK_CHANGE", "TOPIC_SHARE_DOC_SELECT"};
        nextSeq = 1073741823;
    }

    protected static final String[] TOPIC_NAMES;
    static int nextSeq;

    public long getShareTime() {
        return 0;
    }

    public boolean isShareActive() {
        return false;
    }

    public boolean isShareLocked() {
        return false;
    }

    public boolean isShareReady() {
        return false;
    }

    public boolean isSharePaused() {
        return false;
    }

    public String getShareUrl2() {
        return null;
    }

    public GroupMessages.Envelope getShareInfo() {
        return null;
    }

    public String getShareTitle() {
        return null;
    }

    public int getShareType() {
        return 0;
    }

    public void onShareStart(ShareDocCallback shareDocCallback) {
    }

    public void onShareStop(ShareDocCallback shareDocCallback) {
    }

    public void onShareToggled(boolean z) {
    }

    public boolean handleShareEvent(MessageItem2 messageItem2, String str) {
        return false;
    }

    public int getSharePageCount() {
        return 0;
    }

    public boolean isSharingDoc() {
        return false;
    }

    public void onContextBound(Context context) {
    }

    @Override
    public void onReady() {
    }

    public void setSharedDocId(long docId) {
        this.uiState.sharedDocId = docId;
        dispatchVoipEvent(VoipEvent.STATE_MEMBER_CHANGE);
    }

    public long getSharedDocId() {
        return this.uiState.sharedDocId;
    }

    public void setPreviewPoint(Point point) {
        this.uiState.previewPoint = point;
    }

    public Point getPreviewPoint() {
        return this.uiState.previewPoint;
    }

    public ListenerRegistry getRingerQueue() {
        return this.deviceHolder;
    }

    public boolean onHeadsetKey(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only the headset hook is handled and reported as consumed; other keys return false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HEADSETHOOK:
                ret = true;
                // A press counts only when its down time is more than longPressTimeout after the
                // previous press and it is not a key repeat, e.g. presses at 1000 and 2500 ms
                // leave the second ignored.
                if (event.getDownTime() - this.lastKeyDownTime > this.longPressTimeout && event.getRepeatCount() == 0) {
                    int flags = getCallFlags();
                    // Any bit of 83886088 ends the call; otherwise, when the account does not own
                    // the call, a hold longer than longPressTimeout ends it and a shorter press
                    // answers with video off.
                    if (CallStateFlags.hasAnyFlag(flags, 83886088)) {
                        endCallByUser2();
                    } else if (CallStateFlags.hasAnyFlag(flags, 33554432)) {
                        if (event.getEventTime() - event.getDownTime() > this.longPressTimeout) {
                            endCallByUser2();
                        } else {
                            answerCall2(false);
                        }
                    }
                }
                // Updated for every hook press, including ignored ones, so pressing repeatedly
                // keeps pushing the next accepted press out.
                this.lastKeyDownTime = event.getDownTime();
                break;
        }
        return ret;
    }

    public int getMergedFeatureFlags() {
        // ORs every member's bits together, e.g. {1,4,4} gives 5; an empty map gives 0.
        Iterator<Integer> flagIterator = this.state.memberFlags.values().iterator();
        int flags = 0;
        while (flagIterator.hasNext()) {
            flags = (int) (((long) flags) | ((long) flagIterator.next().intValue()));
        }
        return flags;
    }

    // What one kind of call answers and the other takes from here.

    public boolean isMultiTalk() {
        return false;
    }

    public boolean isInviteTalkType() {
        return false;
    }

    public boolean isGroupTalkType() {
        return false;
    }

    public boolean isSingleTalkType() {
        // Derived from isMultiTalk, so a subclass that overrides isMultiTalk changes both.
        return !isMultiTalk();
    }

    public boolean isShareSessionActive() {
        return false;
    }

    public TalkRoomApi getTalkRoomEngine() {
        // Every engine call in this class goes through here, so a subclass can swap the engine by
        // overriding this one method.
        return TalkRoomSdkApi.getInstance();
    }

    public TalkRoomApi getStateHolder() {
        return getTalkRoomEngine();
    }

    public boolean isEngineWorking() {
        return getTalkRoomEngine().isWorking();
    }

    public boolean isServiceWorking() {
        return isEngineWorking();
    }

    public boolean isNotWorking() {
        return !isServiceWorking();
    }

    public int getEngineStatus() {
        return getTalkRoomEngine().getState();
    }

    public boolean isVideoRoom() {
        return isInviteTalkType();
    }

    public boolean isVoiceRoom() {
        return !isInviteTalkType();
    }

    public boolean isGroupRoom() {
        return isGroupTalkType();
    }

    public boolean isSwitchSupported() {
        return false;
    }

    public int getPlatformId() {
        return 0;
    }

    /** The conversation the call belongs to. */
    public long getElapsedTime() {
        return this.callInfo.myVid;
    }

    public void acceptCall(boolean isVideoOn) {
        answerCall2(isVideoOn);
    }

    public void answerCall2(boolean isVideoOn) {
    }

    public void endCallByUser2() {
    }

    public boolean finishVoipCall() {
        // True once the engine is no longer working.
        return !isWorking();
    }

    public void inviteUsers(long convId, User... users) {
    }

    public void onEnterRoomTimeout() {
    }

    public void onAudioStateChanged(boolean mic) {
    }

    public boolean isWorking() {
        return isEngineWorking();
    }

    /** Logs what the user or the server made the call do, with the call's flags. */
    protected void logAction(String action) {
        LogUtil.warn("VoipSdkBase", "action: ", action, " flags: ", CallStateFlags.toHexString(getCallFlags()));
    }
}
