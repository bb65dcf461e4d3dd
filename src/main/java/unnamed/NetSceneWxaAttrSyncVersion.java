package unnamed;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.protocal.protobuf.WxaAttrSyncResp_KeyValue;
import com.tencent.mm.protocal.protobuf.WxaAttrSyncResponse;

import java.util.LinkedList;

/**
 * The attribute sync of a preloaded mini program (command 1151): the answer gets the entry
 * "LocalPkgPath" with the package file that the preloader holds, when one is set.
 */
public class NetSceneWxaAttrSyncVersion extends NetSceneBase {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getType() {
        return 1151;
    }

    @Override
    protected void onSuccess(CommReqResp rr) {
        if (path != null && rr.getResponseProtoBuf() instanceof WxaAttrSyncResponse) {
            WxaAttrSyncResponse response = (WxaAttrSyncResponse) rr.getResponseProtoBuf();
            if (response.UpdateInfoList == null) {
                response.UpdateInfoList = new LinkedList<>();
            }
            WxaAttrSyncResp_KeyValue local = new WxaAttrSyncResp_KeyValue();
            local.Key = "LocalPkgPath";
            local.Value = path;
            response.UpdateInfoList.add(local);
        }
    }
}
