package unnamed;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.protocal.protobuf.WxaAttrSyncResp_KeyValue;
import com.tencent.mm.protocal.protobuf.WxaAttrSyncResponse;

import java.util.LinkedList;

/**
 * The attribute sync of a mini program (command 1151): the answer gets the entry "AppHost"
 * "wxwork", so the runtime knows it runs inside the app.
 */
public class NetSceneInjectWxaAttrSync extends NetSceneBase {
    @Override
    public int getType() {
        return 1151;
    }

    @Override
    protected void onSuccess(CommReqResp rr) {
        if (rr.getResponseProtoBuf() instanceof WxaAttrSyncResponse) {
            WxaAttrSyncResponse response = (WxaAttrSyncResponse) rr.getResponseProtoBuf();
            if (response.UpdateInfoList == null) {
                response.UpdateInfoList = new LinkedList<>();
            }
            WxaAttrSyncResp_KeyValue host = new WxaAttrSyncResp_KeyValue();
            host.Key = "AppHost";
            host.Value = "wxwork";
            response.UpdateInfoList.add(host);
        }
    }
}
