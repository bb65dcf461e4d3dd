package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * What the call screens and the places a call starts from share: the talk types, the members
 * a call is made of, the checks before a call and the texts of its state.
 *
 * Talk types: 1 one-to-one video, 2 one-to-one voice, 3 group video, 4 group voice.
 */
public class PhoneCallHelper {
    private static final String TAG = "PhoneCallHelper";
    /** The user agreed to call on mobile data, so the warning is not shown again. */
    public static boolean skipMobileWarn = false;
    public static boolean skipMobileNetworkWarn = false;
    /** Most members a group call takes, the caller included. */
    public static final int MAX_MULTI_CALL_COUNT = 9;
    /** User attribute bits: the number is hidden by the admin, or kept private by the user. */
    public static final long ATTR_PHONE_HIDDEN = 262144L;
    public static final long ATTR_MOBILE_HIDDEN = 1024L;

    public interface MemberListCallback {
        void onResult(boolean success, WwPvmerge.PVMergeMemberList memberList, Throwable error);
    }

    public interface UserCallback {
        void onResult(int errorCode, User[] users);
    }

    public interface UserProvider {
        void provideUsers(UserCallback userCallback);
    }

    public static boolean isInviteTalkType(int talkType) {
        return talkType == 1 || talkType == 3;
    }

    /** A one-to-one video call: the kind the video controls serve, and that falls back to voice (2). */
    public static boolean isGroupTalkType(int talkType) {
        return talkType == 1;
    }

    public static boolean isMultiTalkType(int talkType) {
        return talkType == 3 || talkType == 4;
    }

    /** A one-to-one voice call: the video controls are hidden. */
    public static boolean isSingleTalkType(int talkType) {
        return talkType == 2;
    }

    public static int getCallType(boolean isGroup, boolean isVideo) {
        if (isGroup) {
            return isVideo ? 3 : 4;
        }
        return isVideo ? 1 : 2;
    }

    /** The small cells a focused call layout shows beside the one in focus. */
    public static int getCallConfig() {
        return 4;
    }

    public static int getMaxMemberCount() {
        return MAX_MULTI_CALL_COUNT;
    }

    /** Members that may be picked for a group call: all but the caller. */
    public static int getMaxMultiCallCount() {
        return MAX_MULTI_CALL_COUNT - 1;
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static long[] toLongArray(Collection<Long> values) {
        long[] result = new long[values == null ? 0 : values.size()];
        if (values != null) {
            Iterator<Long> iterator = values.iterator();
            for (int i = 0; i < result.length; i++) {
                result[i] = iterator.next();
            }
        }
        return result;
    }

    public static WwPvmerge.PVMergeMemberList toMemberList(List<WwPvmerge.PVMergeMember> members) {
        WwPvmerge.PVMergeMemberList list = new WwPvmerge.PVMergeMemberList();
        list.memberList = members == null ? new WwPvmerge.PVMergeMember[0] : members.toArray(new WwPvmerge.PVMergeMember[members.size()]);
        return list;
    }

    /**
     * The member card a call carries for a user; null without a user.
     */
    public static WwPvmerge.PVMergeMember createMember(long convId, User user, int failReason, int pvType, boolean multiTalk) {
        if (user == null) {
            return null;
        }
        WwPvmerge.PVMergeMember member = new WwPvmerge.PVMergeMember();
        member.vid = user.getRemoteId();
        member.username = StringUtils2.nullToEmpty(user.getDisplayName());
        member.headurl = StringUtils2.nullToEmpty(user.getHeadUrl());
        member.corpid = user.getCorpId();
        member.corpname = StringUtils2.nullToEmpty(user.getCorpName());
        member.phonenum = StringUtils2.nullToEmpty(user.getMobilePhone());
        member.failreason = failReason;
        member.pvtype = pvType;
        member.convid = convId;
        member.convtype = adjustConvType(member.vid, convId, multiTalk ? 1 : 0);
        return member;
    }

    /**
     * A call in a one-to-one chat names that chat by the other member's vid: a member whose vid
     * is the conversation id, or a call without a conversation, has conversation type 0.
     */
    public static int adjustConvType(long vid, long convId, int convType) {
        if (0L == convId || (0L != vid && vid == convId)) {
            return 0;
        }
        return convType;
    }

    /**
     * Asks the provider for the users and builds the members of a call from them, the given
     * extra members (phone members) after them.
     */
    public static void queryMembers(final long convId, final long[] vids, final WwPvmerge.PVMergeMember[] extraMembers, final int pvType, final boolean multiTalk, final MemberListCallback callback, UserProvider provider) {
        LogUtil.warn(TAG, "queryMembers convId:", convId, " count:", vids == null ? 0 : vids.length);
        provider.provideUsers(new UserCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (errorCode != 0 || users == null) {
                    callback.onResult(false, null, new IllegalStateException("query users failed: " + errorCode));
                    return;
                }
                List<WwPvmerge.PVMergeMember> members = new ArrayList<>();
                for (User user : users) {
                    WwPvmerge.PVMergeMember member = createMember(convId, user, 0, pvType, multiTalk);
                    if (member != null) {
                        members.add(member);
                    }
                }
                if (extraMembers != null) {
                    for (WwPvmerge.PVMergeMember member : extraMembers) {
                        members.add(member);
                    }
                }
                callback.onResult(true, toMemberList(members), null);
            }
        });
    }

    public static List<Long> getConvMemberVids(long convId) {
        List<Long> vids = new ArrayList<>();
        try {
            ConversationEngine engine = ConversationEngine.getInstance();
            ConversationMember[] members = engine.getConversationMembers(engine.findItemByRemoteId(convId));
            if (members != null) {
                for (ConversationMember member : members) {
                    vids.add(member.getUser().getRemoteId());
                }
            }
        } catch (Throwable e) {
            LogUtil.warn(TAG, "getConvMemberVids failed: ", convId, e);
        }
        return vids;
    }

    public static GroupMessages.ExtraInfo buildExtraInfo(int convType, long convId) {
        GroupMessages.ExtraInfo extraInfo = new GroupMessages.ExtraInfo();
        extraInfo.vid = AccountManager.getVid();
        extraInfo.status = 1;
        extraInfo.username = AccountManager.getUsername();
        extraInfo.headurl = AccountManager.getHeadUrl();
        extraInfo.convid = convId;
        extraInfo.convtype = convType;
        return extraInfo;
    }

    public static GroupMessages.ExtraInfo createExtraInfo(boolean multiTalk, long convId) {
        return buildExtraInfo(adjustConvType(0L, convId, multiTalk ? 1 : 0), convId);
    }

    /**
     * The parameters a room is created with: the members invited and the caller's own card.
     */
    public static TalkRoomParams buildCallInfo(long[] vids, GroupMessages.ExtraInfo extraInfo) {
        return new TalkRoomParams(vids, extraInfo);
    }

    public static CharSequence getDefaultNotifyText() {
        ConvStateModel call = VoipManager.getInstance();
        if (call.isMultiTalk()) {
            return AppUtils.getString(call.isLocalVideoOn() ? R.string.voip_state_in_call_multi_video : R.string.voip_state_in_call_multi_audio);
        }
        return AppUtils.getString(call.isLocalVideoOn() ? R.string.voip_state_in_call_video : R.string.voip_state_in_call_audio);
    }

    /**
     * The state text that outranks the call's own: hold (flag 32) and a member on a phone call
     * (merged member flag 32). Null when neither applies.
     */
    public static CharSequence getTalkStateText(int flags, int mergedFlags, CharSequence lastText) {
        if (CallStateFlags.hasAnyFlag(flags, 32)) {
            return AppUtils.getString(R.string.voip_state_hold_on);
        }
        if (CallStateFlags.hasAnyFlag(mergedFlags, 32)) {
            return AppUtils.getString(R.string.voip_state_end_call_remote_telephone);
        }
        return null;
    }

    /**
     * In a group call a poor network of one's own (flag 65536) is told before hold.
     */
    public static CharSequence getMultiTalkStateText(int flags, int mergedFlags, CharSequence lastText) {
        if (CallStateFlags.hasAnyFlag(flags, 65536)) {
            return AppUtils.getString(R.string.pvmerge_voip_talk_my_net_level_low_tips);
        }
        return getTalkStateText(flags, mergedFlags, lastText);
    }

    /**
     * The reason a room is left with: 1 rejected (256), 2 busy (512), 3 no answer (1024), 4 a
     * phone call (32 on a member); 0 when none applies.
     */
    public static int getEndReason(int callFlags, int mergedFlags) {
        if (CallStateFlags.hasAnyFlag(callFlags, 256)) {
            return 1;
        }
        if (CallStateFlags.hasAnyFlag(callFlags, 512)) {
            return 2;
        }
        if (CallStateFlags.hasAnyFlag(callFlags, 1024)) {
            return 3;
        }
        if (CallStateFlags.hasAnyFlag(mergedFlags, 32)) {
            return 4;
        }
        return 0;
    }

    /**
     * On mobile data a video call (room flag 1 of a one-to-one call) is warned about before it
     * starts.
     */
    public static boolean shouldWarnMobile(int roomFlag) {
        return roomFlag == 1;
    }

    public static void handleCheckInviteError(int errorCode, boolean fromInvite) {
        LogUtil.warn(TAG, "checkInvite error: ", errorCode, " fromInvite: ", fromInvite);
        if (fromInvite) {
            ToastUtil.showToast(R.string.pvmerge_multi_voip_invite_member_failed);
        }
    }

    /** Music of other apps pauses before the ring starts. */
    public static void onBeforeRing() {
        AudioFocusUtil.pauseMusic();
    }

    public static void resetRingState() {
        onBeforeRing();
    }

    public static boolean isPhoneHidden(User user) {
        return user != null && (user.getUserAttr() & ATTR_PHONE_HIDDEN) != 0;
    }

    public static boolean isMobileHidden(User user) {
        return user != null && (user.getUserAttr() & ATTR_MOBILE_HIDDEN) != 0;
    }

    public static String getCorpName() {
        return AccountManager.getCorpName();
    }

    /**
     * A phone call of the system runs on this device.
     */
    public static boolean isPhoneCall(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager != null && manager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A call of the app or of the system runs; nothing is said.
     */
    public static boolean isInCall(Context context) {
        return VoipManager.getInstance().isWorking() || VoipCallController.instance.isWorking() || isPhoneCall(context);
    }

    /**
     * As isInCall, and the user is told why the new call does not start.
     */
    public static boolean isBusy(Activity activity) {
        if (isInCall(activity)) {
            ToastUtil.showToast(R.string.pvmerge_voip_talk_isworking);
            return true;
        }
        return false;
    }

    public static boolean isCallBusy(Activity activity) {
        return isBusy(activity);
    }

    /**
     * A started call must not be started again while the screen is being handed over.
     */
    public static boolean isInTransition(Activity activity) {
        return VoipManager.isSwitching() || activity == null || activity.isFinishing();
    }

    /**
     * Before an outgoing call: a running call interrupts it, and the listener is told.
     */
    public static boolean shouldInterruptCall(Activity activity, OutCallListener listener) {
        if (isPhoneCall(activity) || VoipCallController.instance.isWorking()) {
            ToastUtil.showToast(R.string.pvmerge_voip_talk_isworking);
            if (listener != null) {
                listener.onInterrupt();
            }
            return true;
        }
        return false;
    }

    public static Activity getCallContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * External members are left out of a call while calls are off for the account.
     */
    public static ConversationEngine.MemberFilter getMemberFilter(Activity activity) {
        return new ConversationEngine.MemberFilter() {
            @Override
            public boolean filterMember(MemberItem memberItem, boolean isExternal) {
                return isExternal && VoipManager.isDisabled();
            }
        };
    }

    /**
     * The floating call view needs the permission to draw over other apps.
     */
    public static boolean hasPermission(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    public static void requestPermission(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Throwable e) {
            LogUtil.warn(TAG, "requestPermission failed: ", e);
        }
    }

    /** The call's notification follows the screen the user is on. */
    public static void refreshState() {
        VoipManager.getInstance().onResume();
    }

    /**
     * A special call shows the number of a phone member that has no name.
     */
    public static WwPvmerge.PVMergeMember resolveDisplayMember(WwPvmerge.PVMergeMember member) {
        if (member != null && TextUtils.isEmpty(member.username) && !TextUtils.isEmpty(member.phonenum)) {
            member.username = member.phonenum;
        }
        return member;
    }

    /** The call goes on as a phone call. */
    public static void callBackByPstn() {
        VoipManager.getInstance().onReady();
    }

    /**
     * Reads who started the call running in a chat, and hands on the name.
     */
    public static void getConvCallerName(long convId, final Callback<CharSequence> callback) {
        PvMergeService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetPvMergeService();
        // read at once: an asynchronous answer would be dropped by the answer in hand (the service
        // forgets a conversation's request once it answered)
        WwPvmerge.PVMergeCreateMsg msg = service.getConvPvActiveRoomInfo(convId);
        CharSequence name = "";
        if (msg != null && msg.memlist != null) {
            for (WwPvmerge.PVMergeMember member : msg.memlist) {
                if (member != null && member.vid == msg.createvid) {
                    name = member.username;
                    break;
                }
            }
        }
        callback.call(name);
    }

    public static void queryConvActiveState(long convId, TopBannerViewModel topBannerViewModel) {
        VoipManager.getInstance().queryConvActiveState(convId, topBannerViewModel);
    }

    /**
     * A member whose number is hidden is called over the app instead of the phone network.
     */
    public static void callHiddenNumberByVoip(Context context, long vid, Callback callback) {
        callByVoip(context, vid, callback);
    }

    public static void callHiddenPhoneByVoip(Context context, long vid, Callback callback) {
        callByVoip(context, vid, callback);
    }

    private static void callByVoip(Context context, long vid, Callback callback) {
        Activity activity = getCallContext(context);
        boolean started = activity != null && !isBusy(activity) && VoipManager.canStartCall(VoipManager.TYPE_MULTI_TALK);
        if (started) {
            List<Long> vids = new ArrayList<>();
            vids.add(vid);
            VoipManager.prepare(VoipManager.TYPE_MULTI_TALK);
            VoipManager.getInstance().startOutCall(activity, vid, getCallType(false, false), false, vids);
        }
        if (callback != null) {
            callback.call(started);
        }
    }

    /**
     * Calls a colleague: over the phone network when the app may, else over the app.
     */
    public static void startCall(Activity activity, long vid, Callback callback) {
        callByVoip(activity, vid, callback);
    }

    public static void confirmCall(final Activity activity, final long vid, final Callback callback) {
        DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.pstn_tip_message), AppUtils.getString(R.string.voip_button_tele2), AppUtils.getString(R.string.voip_timeout_warn_recall_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    startCall(activity, vid, callback);
                } else if (callback != null) {
                    callback.call(false);
                }
            }
        });
    }

    public static void confirmCrossCorpCall(Activity activity, long vid, Callback callback) {
        confirmCall(activity, vid, callback);
    }

    /**
     * Whether the camera is on and whether the call is a group call, for a call started from a
     * chat.
     */
    public static int buildCallConfig(boolean isGroup, boolean isVideo) {
        return getCallType(isGroup, isVideo);
    }
}
