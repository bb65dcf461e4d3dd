package unnamed;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.wework.common.utils.StatisticsUtil;

/**
 * The launch request of a mini program (command 1122): each one that succeeds is counted.
 */
public class NetSceneLaunchWxaApp extends NetSceneBase {
    @Override
    public int getType() {
        return 1122;
    }

    @Override
    protected void onSuccess(CommReqResp rr) {
        StatisticsUtil.reportCount(78503230, "launch_wxa_app_ok", 1);
    }
}
