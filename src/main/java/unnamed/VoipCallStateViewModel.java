/*
 * Builds the status line for a VoIP call from the call's flag bits and pushes it to a bound
 * TextView and to weakly held update listeners. attach records the view and, for a call already
 * under way, subscribes to the ringer queue's ticks; onTick and onVoipEvent then call updateView,
 * which recomputes lastText and publishes it. Text comes from one of two parallel branches,
 * multi-talk or not, each optionally prefixed by a network-quality tip from netLevelTip. lastText
 * is shared state: when no flag case matches, the previous text is shown again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.controller.VoipInCallFragment;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VoipCallStateViewModel implements ListenerRegistry.TickListener, ViewBinder {
    /**
     * Upper bound, read once from an integer resource, on how much of a shared document's title is
     * shown.
     */
    private final static int sharedocTopicMaxCount = AppUtils.getInteger2(R.integer.voip_sharedoc_topic_max_count);
    private ConvStateModel callState;
    private TextView mTextView;
    /**
     * Starts empty so that the fallback branches in buildStateText and buildConnectionText yield
     * an empty string before any text has been built.
     */
    private CharSequence lastText = "";
    private boolean inCallFragment;
    /**
     * Weak references keep this view model from holding listeners alive; cleared entries are
     * skipped in updateView and dropped in removeListener.
     */
    private ArrayList<WeakReference<UpdateListener>> listeners = new ArrayList<>();

    public VoipCallStateViewModel(ConvStateModel callState) {
        this.callState = callState;
    }

    @Override
    public void bind(View view) {
        attach((TextView) view);
    }

    /**
     * Subscribes to ticks only when the call already has a positive duration and none of the bits
     * in mask 65296 are set; otherwise subscription waits for STATE_TALK_READY in onVoipEvent.
     */
    public void attach(TextView view) {
        mTextView = view;
        int flags = callState.getCallFlags();
        if (0 < callState.getCallDuration() && !CallStateFlags.hasAnyFlag(flags, 65296)) {
            callState.getRingerQueue().addListener(this, true);
        }
        // Must be set before updateView, because buildConnectionText reads it to blank the
        // connecting text when the in-call fragment is used.
        inCallFragment = VoipCallActivity.resolveFragmentClass() == VoipInCallFragment.class;
        updateView();
    }

    /**
     * Duplicates are rejected by comparing the referent by identity, so adding the same listener
     * twice keeps one entry.
     */
    public void addListener(UpdateListener listener) {
        for (WeakReference weakReference : listeners) {
            if (weakReference == null || listener == weakReference.get()) {
                return;
            }
        }
        listeners.add(new WeakReference(listener));
    }

    /**
     * Removes entries pointing at the given listener together with cleared or null entries; they
     * are collected first and removed afterwards so the list is not changed while it is being
     * iterated.
     */
    public void removeListener(UpdateListener listener) {
        ArrayList array = new ArrayList();
        for (WeakReference weakReference : listeners) {
            Object referent = weakReference != null ? weakReference.get() : null;
            if (referent != null && listener != referent) {
                continue;
            }
            array.add(weakReference);
        }
        listeners.removeAll(array);
    }

    public void updateView() {
        // lastText is replaced before listeners are told, so the fallback in the build methods
        // sees the previous text and listeners are notified after the new text exists.
        lastText = buildText();
        for (WeakReference<UpdateListener> weakReference : listeners) {
            UpdateListener listener = weakReference != null ? weakReference.get() : null;
            if (listener != null) {
                listener.onUpdate();
            }
        }
        if (mTextView != null) {
            mTextView.setText(lastText);
            // Only ever disables the view; nothing here enables it again once flag 16 has been
            // seen.
            if (CallStateFlags.hasAnyFlag(callState.getCallFlags(), 16)) {
                mTextView.setEnabled(false);
            }
        }
    }

    public interface UpdateListener {
        void onUpdate();
    }

    private CharSequence buildText() {
        return callState.isMultiTalk() ? buildInCallText() : buildNotInCallText();
    }

    private CharSequence buildInCallText() {
        CharSequence tip = buildNetLevelTip(true);
        CharSequence text = buildStateText();
        // When a tip exists the result has two lines, tip first and state text second.
        return tip != null ? String.format("%s\n%s", tip, text) : text;
    }

    private CharSequence buildStateText() {
        int flags = callState.getCallFlags();
        // The helper gets the first say; the local flag checks below run only when it returns
        // null, and their order sets priority, e.g. hold (32) wins over every later case.
        CharSequence displayText = PhoneCallHelper.getMultiTalkStateText(flags, callState.getMergedFeatureFlags(), lastText);
        if (displayText == null) {
            if (CallStateFlags.hasAnyFlag(flags, 32)) {
                displayText = AppUtils.getString(R.string.voip_state_hold_on);
            } else if (CallStateFlags.hasAnyFlag(flags, 67108864) && !CallStateFlags.hasAnyFlag(flags, 8)) {
                displayText = AppUtils.getString(R.string.voip_state_answer_connecting);
            } else if (CallStateFlags.hasAnyFlag(flags, 8)) {
                displayText = buildShareDocText(flags, false);
            } else if (CallStateFlags.hasAnyFlag(flags, 1048576)) {
                displayText = AppUtils.getString(R.string.voip_state_answer_connecting);
            } else if (CallStateFlags.hasAnyFlag(flags, 16777216)) {
                displayText = CallStateFlags.hasAnyFlag(flags, 262144)
                        ? AppUtils.getString(R.string.voip_state_answer_connecting)
                        : AppUtils.getString(R.string.voip_state_out_call);
            } else if (CallStateFlags.hasAnyFlag(flags, 33554432)) {
                displayText = CallStateFlags.hasAnyFlag(flags, 268435456)
                        ? AppUtils.getString(R.string.voip_state_in_call_multi_video)
                        : AppUtils.getString(R.string.voip_state_in_call_multi_audio);
            } else {
                // No case matched, so the text shown before stays in place.
                displayText = lastText;
            }
        }
        return displayText;
    }

    private CharSequence buildNotInCallText() {
        CharSequence tip = buildNetLevelTip(false);
        // Passing whether a tip is present makes buildShareDocText fall back to the bare duration,
        // keeping the two-line text short.
        CharSequence text = buildConnectionText(!StringUtil3.isEmpty(tip));
        return tip != null ? String.format("%s\n%s", tip, text) : text;
    }

    private CharSequence buildNetLevelTip(boolean inCall) {
        return netLevelTip(getActivity(), callState, inCall, false);
    }

    /**
     * A tip the activity is already showing takes precedence; otherwise a low-network tip is
     * chosen only with more than one connected party and none of the bits in mask 65296 set. With
     * sharingDoc true a tip is produced only while sharing, and with it false only while not
     * sharing; the own-network bit 65536 is tested before the other-party bit 131072.
     */
    public static CharSequence netLevelTip(VoipCallActivity activity, ConvStateModel callState, boolean inCall, boolean sharingDoc) {
        CharSequence tip = null;
        if (activity != null && activity.isTipShowing()) {
            tip = activity.getTipText();
        } else if (callState.getConnectedCount() > 1) {
            int flags = callState.getCallFlags();
            boolean sharing = CallStateFlags.hasAnyFlag(flags, 192) || callState.isShareActive();
            if (!CallStateFlags.hasAnyFlag(flags, 65296))
                if (sharingDoc || !callState.isTimedOut() || activity == null || !activity.isFeatureVisible(R.id.voip_telecall)) {
                    if (CallStateFlags.hasAnyFlag(flags, 8) &&
                            !CallStateFlags.hasAnyFlag(flags, 32)
                            && (inCall || !callState.hasAnyFlag(24))) {
                        if (sharingDoc) {
                            if (sharing) {
                                if (CallStateFlags.hasAnyFlag(flags, 65536)) {
                                    tip = AppUtils.getString(R.string.pvmerge_voip_talk_my_net_level_low_tips_for_docshare);
                                } else if (CallStateFlags.hasAnyFlag(flags, 131072)) {
                                    tip = AppUtils.getString(R.string.pvmerge_voip_talk_other_net_level_low_tips);
                                }
                            }
                        } else if (!sharing) {
                            if (CallStateFlags.hasAnyFlag(flags, 65536)) {
                                tip = AppUtils.getString(inCall
                                        ? R.string.pvmerge_voip_talk_my_net_level_low_tips
                                        : R.string.pvmerge_voip_talk_my_net_level_low_tips_2phone);
                            } else if (CallStateFlags.hasAnyFlag(flags, 131072)) {
                                tip = AppUtils.getString(R.string.pvmerge_voip_talk_other_net_level_low_tips);
                            }
                        }
                    }
                }
        }
        return tip;
    }

    /**
     * Returns null when no view is attached or its context is not a VoipCallActivity, so
     * netLevelTip then skips every activity-based check.
     */
    VoipCallActivity getActivity() {
        return mTextView != null && mTextView.getContext() != null
                && mTextView.getContext() instanceof VoipCallActivity
                ? (VoipCallActivity) mTextView.getContext()
                : null;
    }

    private CharSequence buildConnectionText(boolean netLevelTip) {
        int flags = callState.getCallFlags();
        int mergedFlags = callState.getMergedFeatureFlags();
        CharSequence displayText = PhoneCallHelper.getTalkStateText(flags, mergedFlags, lastText);
        if (null == displayText) {
            // In the in-call fragment this case yields an empty string instead of the connecting
            // text.
            if (CallStateFlags.hasAnyFlag(flags, 67108864) && !CallStateFlags.hasAnyFlag(flags, 8)) {
                displayText = inCallFragment ? "" : AppUtils.getString(R.string.voip_state_answer_connecting);
            } else if (CallStateFlags.hasAnyFlag(flags, 32)) {
                displayText = AppUtils.getString(R.string.voip_state_hold_on);
            } else if (CallStateFlags.hasAnyFlag(mergedFlags, 8)) {
                displayText = AppUtils.getString(R.string.voip_state_end_call_remote_telephone);
            } else if (CallStateFlags.hasAnyFlag(flags, 8)) {
                displayText = buildShareDocText(flags, netLevelTip);
            } else if (CallStateFlags.hasAnyFlag(flags, 16777216)) {
                if (CallStateFlags.hasAnyFlag(flags, 1048576)) {
                    displayText = AppUtils.getString(R.string.voip_state_answer_connecting);
                } else if (CallStateFlags.hasAnyFlag(flags, 262144)) {
                    displayText = AppUtils.getString(R.string.voip_state_answer_connecting);
                } else {
                    displayText = AppUtils.getString(R.string.voip_state_out_call);
                }
            } else if (CallStateFlags.hasAnyFlag(flags, 33554432)) {
                displayText = CallStateFlags.hasAnyFlag(flags, 268435456)
                        ? AppUtils.getString(R.string.voip_state_in_call_video)
                        : AppUtils.getString(R.string.voip_state_in_call_audio);
            } else {
                displayText = lastText;
            }
        }
        return displayText;
    }

    private CharSequence buildShareDocText(int flags, boolean netLevelTip) {
        CharSequence shareText;
        // When a tip shares the view, only the call duration is shown.
        if (netLevelTip) {
            shareText = PhoneCallHelper.formatDuration(callState.getCallDuration());
        } else if (CallStateFlags.hasAnyFlag(flags, 192)) {
            shareText = String.format(AppUtils.getString(R.string.voip_state_share_doc_local_format),
                    StringUtil3.truncate(callState.getShareTitle(), sharedocTopicMaxCount),
                    PhoneCallHelper.formatDuration(callState.getCallDuration()));
        } else if (callState.hasAnyFlag(192)) {
            int shareType = callState.getShareType();
            // Texts longer than 48 display units get the sharer's name (and topic) trimmed
            if (shareType == 1 || shareType == 2) {
                int fmt = shareType == 2
                        ? R.string.voip_state_share_doc_remote_format_video
                        : R.string.voip_state_share_doc_remote_format_image;
                String from = callState.getShareUrl2();
                // The format is filled with an empty duration first, only to measure how long the
                // text is before the duration is added.
                String toString = String.format(AppUtils.getString(fmt), from, "");
                int length = StringUtil3.displayLength(toString);
                if (length <= 48) {
                    shareText = toString + PhoneCallHelper.formatDuration(callState.getCallDuration());
                } else {
                    // The sharer string is shortened by the overflow: with a 20-character sharer
                    // and a measured length of 56, it is truncated to 48 + 20 - 56 = 12.
                    shareText = String.format(AppUtils.getString(fmt), StringUtil3.truncate(from, 48 + (null == from ? 0 : from.length()) - length), PhoneCallHelper.formatDuration(callState.getCallDuration()));
                }
            } else {
                String fmt = String.format(AppUtils.getString(R.string.voip_state_share_doc_remote_format), callState.getShareUrl2(), callState.getShareTitle(), "");
                int length = StringUtil3.displayLength(fmt);
                if (length <= 48) {
                    shareText = fmt + PhoneCallHelper.formatDuration(callState.getCallDuration());
                } else {
                    // Measures the format filled with the sharer cut to 12 and an empty title, to
                    // learn how much room is left for the title.
                    int from = StringUtil3.displayLength(String.format(AppUtils.getString(R.string.voip_state_share_doc_remote_format), StringUtil3.truncate(callState.getShareUrl2(), 12), "", ""));
                    // Shifts bind looser than subtraction, so this is ((48 - from + 1) >> 1) << 1,
                    // rounding down to an even count: a measured length of 20 gives 29 >> 1 = 14,
                    // then 28.
                    from = 48 - from + 1 >> 1 << 1;
                    // The title length is the smaller of the room computed above and
                    // sharedocTopicMaxCount.
                    shareText = String.format(AppUtils.getString(R.string.voip_state_share_doc_remote_format), StringUtil3.truncate(callState.getShareUrl2(), 12), StringUtil3.truncate(callState.getShareTitle(), Math.min(sharedocTopicMaxCount, from)), PhoneCallHelper.formatDuration(callState.getCallDuration()));
                }
            }
        } else {
            shareText = PhoneCallHelper.formatDuration(callState.getCallDuration());
        }
        return shareText;
    }

    @Override
    public void onTick() {
        if (callState.isWorking()) {
            // Without a network connection, and with bit 65536 not yet set, a state change with -1
            // is reported to the call state before the view is refreshed.
            if (!CallStateFlags.hasAnyFlag(callState.getCallFlags(), 65536) && !NetworkUtil.isNetworkConnected()) {
                LogUtil.warn("VoipCallStateViewModel", "onTick not isNetworkConnected, onNetLevelChange bad");
                callState.onStateChanged(-1, 0, true);
            }
            // Refreshes every tick while the call is working, so the duration shown keeps
            // advancing.
            updateView();
        }
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        if (VoipEvent.STATE_TALK_READY == event) {
            // Starts tick updates once talking is ready; leaving the room stops them in the branch
            // below.
            callState.getRingerQueue().addListener(this, true);
            updateView();
        } else if (VoipEvent.STATE_EXIT_ROOM == event) {
            callState.getRingerQueue().removeListener(this);
            updateView();
        } else if (VoipEvent.STATE_ENTER_ROOM == event
                || VoipEvent.STATE_MEMBER_CHANGE == event) {
            updateView();
        }
    }
}
