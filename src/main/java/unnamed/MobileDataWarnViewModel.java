/*
 * Answers an incoming call from a button, first asking for confirmation over mobile data when the
 * call flags contain 268435456 and feature flag 1009 is set. The feature flag is cleared before
 * the dialog opens, so while it stays cleared, later clicks answer directly.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

public class MobileDataWarnViewModel extends VoipButtonViewModel<ImageView> {
    public MobileDataWarnViewModel(ConvStateModel callState)
    {
        super(callState);
    }

    protected void onClick(final ConvStateModel callState) {
        // On Wi-Fi the call is answered at once with no warning.
        if (NetworkUtil.isWifiConnected())
            callState.answerCall2(false);
        else if ((CallStateFlags.containsMask(callState.getCallFlags(), 268435456)) && (VoipSdkStub.instance.getFeatureFlag(1009, true))) {
            VoipSdkStub.instance.setFeatureFlag(1009, false);
            // The dialog's context comes from the bound view, so this path needs this.view to be
            // set.
            DialogUtil.showPersistentDialog(this.view.getContext(), null, AppUtils.getString(R.string.voip_mobile_network_warn_incall_video), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Cancel leaves the call unanswered.
                        case DialogInterface.BUTTON_POSITIVE:
                            callState.answerCall2(false);
                    }
                }
            });
        } else {
            callState.answerCall2(false);
        }
    }

    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        return false;
    }

    protected boolean isClickable() {
        ConvStateModel callState = this.callState;
        // Clickability depends only on flag 8 being absent from the call flags.
        return !CallStateFlags.hasAnyFlag(callState.getCallFlags(), 8);
    }
}
