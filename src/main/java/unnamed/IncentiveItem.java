/*
 * A red-envelope detail helper for incentive envelopes: the three load steps only defer to the
 * inherited versions, and only the summary text differs.
 */
package unnamed;

import com.tencent.wework.contact.model.UserSceneType;
import com.zhengwu.wuhan.R;

public class IncentiveItem extends RedEnvelopeDetailHelper {
    @Override
    protected void loadDetailFromGrabResult() {
        super.loadDetailFromGrabResult();
    }

    public IncentiveItem(String hongbaoId, String ticket, long vid, int result, UserSceneType userSceneType) {
        super(hongbaoId, ticket, vid, result, userSceneType);
    }

    @Override
    protected void loadDetailFromUnwrapResult() {
        super.loadDetailFromUnwrapResult();
    }

    @Override
    protected void loadDetailFromQueryDetail() {
        super.loadDetailFromQueryDetail();
    }

    @Override
    public String buildSummaryText() {
        // Fills the incentive-finish template with the inherited total count and total amount, the
        // amount formatted by the inherited decimalFormat.
        return String.format(AppUtils.getString(R.string.red_envelope_detail_incentive_finish), Integer.valueOf(this.totalNum), this.decimalFormat.format(this.totalAmount));
    }
}
