/*
 * Drives the call-screen button that moves a call onto the ordinary telephone network. For a
 * one-to-one call it looks up the other member and refuses with a dialog when the number is hidden
 * or empty. Otherwise it resets the call state, closes the call activity and dials. For a
 * multi-party talk it reads the session's dial-in number from the talk-room engine, confirms with
 * the user, and dials it with widened comma pauses. The label, visibility and enabled state come
 * from the ConvStateModel flags, VoipManager's switching state and the hosting VoipCallActivity,
 * which also shows the dialogs and starts the dial intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

public class TeleCallViewModel extends VoipButtonViewModel<TextView> {

    /**
     * Host activity; when null, dialTel starts nothing and the finish step is skipped.
     */
    private VoipCallActivity activity;

    public TeleCallViewModel(final VoipCallActivity activity, ConvStateModel callState) {
        super(callState);
        this.activity = activity;
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        super.onVoipEvent(event);
        // Member and share-doc scene changes refresh the view explicitly, since
        // shouldUpdateOnEvent returns false for every event.
        if (VoipEvent.STATE_MEMBER_CHANGE == event || VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC == event) {
            updateView();
        }
    }

    @Override
    public void updateView() {
        if (view != null) {
            // The label is set before the base update runs; with no view bound only the base
            // update happens.
            view.setText(callState.isMultiTalk() ? R.string.voip_button_tele : R.string.voip_button_tele2);
        }
        super.updateView();
    }

    @Override
    protected void onClick(ConvStateModel session) {
        Logger.d(TAG, "onClick");
        if (!callState.isMultiTalk()) {
            checkAndCall();
        } else {
            // 拨打固话功能按钮点击
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PHONE_ACCESS_CLICK, 1);
            // The first number is the one dialed; the second form is used only in the confirm
            // dialog and the log.
            final String sessionNumber = callState.getTalkRoomEngine().getSessionPhoneNumber();
            final String displayName = callState.getTalkRoomEngine().getSessionPhoneNumberWithoutPasswd();
            // A blank number leaves the click with no visible effect beyond the warning log.
            if (StringUtils2.isBlankOrNull(sessionNumber)) {
                Logger.w(TAG, "changeToPstn Exception. sessionNumber is null!");
            } else {
                Logger.d(TAG, "changeToPstn():", sessionNumber, displayName);
                DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.pvmerge_change_to_pstn_dialog_content, displayName),
                        AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (DialogInterface.BUTTON_POSITIVE == which) {
                                    // 拨打固话选择确定
                                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PHONE_ACCESS_DEFINE_CLICK, 1);
                                    // Flag 65536 only adds a statistic here; dialing goes ahead
                                    // either way.
                                    boolean badNet = CallStateFlags.hasAnyFlag(callState.getCallFlags(), 65536);
                                    Logger.w(TAG, "changeToPstn onClick confirm my badNet=", badNet);
                                    if (badNet) {
                                        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.VOIP_NET_BAD_POP_PHONE_ACCESS, 1);
                                    }
                                    // onReady runs before dialing, and multiplePhone is true so
                                    // dialTel widens the commas in the session number.
                                    callState.onReady();
                                    dialTel(sessionNumber, true);
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        // Returns false for every event; refreshes come from onVoipEvent instead.
        return false;
    }

    private static final String TAG = "VoipTeleCallViewModel";
    // 打电话
    private void checkAndCall() {
        // With a vid of 0 no lookup is made and the click does nothing.
        long vid = callState.getFirstOtherVid();
        Logger.d(TAG, "checkAndCall vid=", vid);
        if (0 != vid) {
            UserManager.getUsersByIdWithConversation(new long[]{vid}, 0, vid, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    Logger.w(TAG, "checkAndCall onResult errorCode=", errorCode, " users.len=", (null == users ? 0 : users.length));
                    // A non-zero error code or an empty user array is only logged; the user sees
                    // no dialog.
                    if (0 == errorCode && null != users && users.length >= 1) {
                        final User user = users[0];
                        final String tel = user.getMobilePhone();
                        // Checks run in order: privacy-hidden first, then for non-external
                        // contacts a hidden mobile or admin or corp hiding, then an empty number.
                        // The first match shows its dialog and stops, and only a contact passing
                        // all three is called.
                        ContactModels.ContactItem2 contact = ContactModels.ContactItem2.of(user);
                        // 是否是隐私用户，发送toast
                        if (contact.isPrivacyHidden()) {
                            // 隐私用户提示框点击
                            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_PHONE_ACCESS_HIDENUMBER_CLICK, 1);
                            toast(R.string.voip_state_end_call_ignore_hide_private_2phone);
                        } else if (!contact.isExternal() && (PhoneCallHelper.isMobileHidden(user) || contact.isAdminHidden() || contact.isCorpHidden())) {
                            // 管理号码提示框点击
                            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_PHONE_ACCESS_HIDENUMBER_CLICK, 1);
                            toast(R.string.voip_state_end_call_ignore_hide_admin_2phone);
                        } else if (StringUtil3.isBlank(tel)) {
                            // 电话号码为空提示框点击
                            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.SIGLE_PHONE_ACCESS_EMPTYNUMBER_CLICK, 1);
                            toast(R.string.voip_state_end_call_ignore_empty_2phone);
                        } else {
                            // 执行挂断并打电话逻辑
                            int idx = tel.length() - 4;
                            // Only the last four characters are logged; for shorter numbers idx
                            // goes negative and is clamped to 0, so "123" gives idx -1 and logs
                            // all of "123".
                            Logger.w(TAG, "checkAndCall tel last=", tel.substring(idx < 0 ? 0 : idx));
                            callState.onReset();
                            if (null != activity && !activity.isDestroyed()) {
                                activity.finishNoDelay();
                            }
                            callPhoneNumber(tel);
                        }
                    }
                }
            });
        }
    }

    /**
     * Logs the number's tail, resets the call state, finishes the activity if it is still alive,
     * then dials without pause widening.
     */
    private void callPhoneNumber(String tel) {
        int idx = tel.length()-4;
        Logger.w(TAG, "checkAndCall tel last=", tel.substring(idx < 0 ? 0 : idx));
        callState.onReset();
        if (null != activity && !activity.isDestroyed()) {
            activity.finishNoDelay();
        }
        dialTel(tel, false);
    }

    @Override
    protected int getVisibility() {
        // Type 3 removes the button from the layout entirely; flag 32 only hides it and keeps its
        // space.
        if (callState.getType() == 3) {
            return View.GONE;
        }
        if (CallStateFlags.hasAnyFlag(callState.getCallFlags(), 32)) {
            return View.INVISIBLE;
        }
        return super.getVisibility();
    }

    @Override
    protected boolean isEnabled() {
        // While VoipManager reports a switch in progress the button is disabled whatever the flags
        // say.
        if (!VoipManager.isSwitching()) {
            int flags = callState.getCallFlags();

            // Any flag in mask 192 disables the button for both call types.
            if (CallStateFlags.hasAnyFlag(flags, 192)) {
                return false;
            }

            if (!callState.isMultiTalk()) {
                // 这些状态下只有允许立即结束界面时才可用
                if (CallStateFlags.hasAnyFlag(flags, 65296)) {
                    // When a 65296 flag is set, the button is disabled if any 167772168 flag is
                    // also set, or if the activity exists and shouldDelayFinish(true) returns
                    // false; with a null activity only the flag test applies.
                    if (CallStateFlags.hasAnyFlag(flags, 167772168)
                            || (null != activity && !activity.shouldDelayFinish(true))) {
                        return false;
                    }
                }
                // Past those checks, a one-to-one call is enabled exactly when isVideoPaused
                // returns true.
                return callState.isVideoPaused();
            } else {
                // Multi-talk needs flag 8, no flag 32 and no active merge before the base rule is
                // consulted.
                if (!CallStateFlags.hasAnyFlag(flags, 8)) {
                    return false;
                }
                if (CallStateFlags.hasAnyFlag(flags, 32)) {
                    return false;
                }
                if (callState.isMergeActive()) {
                    return false;
                }
                return super.isEnabled();
            }
        } else {
            return false;
        }
    }

    @Override
    protected boolean isClickable() {
        // One-to-one calls are always clickable; multi-talk uses the base rule.
        return !callState.isMultiTalk() ? true : super.isClickable();
    }

    private void toast(int id) {
        // Shows the message as the dialog title with a single OK button and no listener, so
        // dismissing it does nothing more.
        DialogUtil.showSimpleDialog(activity, AppUtils.getString(id), null, AppUtils.getString(R.string.common_ok), null, null);
    }

    private void dialTel(String tel, boolean multiplePhone) {
        if (multiplePhone) {
            // A pause count of 1 or less becomes 3, and each comma is widened to at most the 10
            // commas of keystr. Example: count 0 turns "123,456#" into "123,,,456#"; count 12
            // replaces each comma with ten commas.
            int times = AudioConfig.getPauseCount();
            if (times <= 1) {
                times = 3;
            }
            if (times > 1) {
                final String keystr = ",,,,,,,,,,";
                tel = tel.replace(",", keystr.substring(0, Math.min(times, keystr.length())));
            }
        }
        Intent i = new Intent(Intent.ACTION_CALL);
        i.setData(Uri.fromParts("tel", tel, null));
        // With no activity the intent is built but never started.
        if (null != activity) {
            activity.startActivity(i);
        }
    }

}
