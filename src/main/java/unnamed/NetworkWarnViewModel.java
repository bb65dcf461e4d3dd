/*
 * Drives a call-screen button that drops a video call to audio. Its visibility and clickability
 * come from the call flags of the ConvStateModel it was built with. A click reports a statistic,
 * then either switches to audio at once on Wi-Fi or asks the user to choose between staying on the
 * internet call as audio and getting a PSTN callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

public class NetworkWarnViewModel extends VoipButtonViewModel<View> {

    public NetworkWarnViewModel( ConvStateModel callState) {
        super(callState);
    }

    @Override
    protected int getVisibility() {
        // INVISIBLE rather than GONE, so the button keeps its place in the layout while the flag
        // is clear.
        if (CallStateFlags.hasAnyFlag(callState.getCallFlags(), 268435456)) {
            return View.VISIBLE;
        }
        return View.INVISIBLE;
    }

    @Override
    protected void onClick(final ConvStateModel callState) {
        // 点击非wifi网络警告框
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.VIDEO_LD_CHANGE_VOIP, 1);
        if (NetworkUtil.isWifi()) {
            // On Wi-Fi no choice is offered: the call goes to audio and local video is turned off
            // straight away.
            callState.switchToAudio(true);
            callState.setLocalVideo(false);
        } else {
            LogUtil.warn("CustomInputDialog", "onClick not wifi");
            DialogUtil.showPersistentDialog(view.getContext(), null, AppUtils.getString(R.string.voip_mobile_network_warn_answer),
                    AppUtils.getString(R.string.voip_mobile_network_warn_answer_voip),
                    AppUtils.getString(R.string.voip_mobile_network_warn_answer_pstn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive and negative buttons act; any other button value
                            // leaves the call unchanged.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                // call voip
                                    callState.switchToAudio(true);
                                    callState.setLocalVideo(false);
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    // pstn call back
                                    PhoneCallHelper.callBackByPstn();
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        // Only the audio-switch event asks for a refresh of this button; every other event is
        // ignored.
        return (VoipEvent.ACTION_SWITCH_AUDIO == event);
    }

    @Override
    protected boolean isClickable() {
        // Clickable exactly when flag 8 is absent; visibility is decided separately in
        // getVisibility.
        return !CallStateFlags.hasAnyFlag(callState.getCallFlags(), 8);
    }

}
