/*
 * Minimize button: a click reports a count statistic and hides the call activity. The button is
 * always clickable, and no VoipEvent triggers a refresh.
 */
package unnamed;

import android.widget.ImageView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;

public class MinimizeButtonViewModel extends VoipButtonViewModel<ImageView> {
    private VoipCallActivity activity;
    
    public MinimizeButtonViewModel(VoipCallActivity activity, ConvStateModel callState) {
        super(callState);
        this.activity = activity;
    }

    @Override
    protected void onClick(ConvStateModel callState) {
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.MINISIZI_CLICK, 1);
        // The call is not ended here; only the activity is hidden.
        activity.hide();
    }

    @Override
    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        return false;
    }
    
    @Override
    protected boolean isClickable() {
        return true;
    }
}
