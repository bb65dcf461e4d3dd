package unnamed;

import com.tencent.mm.modelbase.CommReqResp;
import com.tencent.mm.protocal.protobuf.GetWxaAppCDNDownloadUrlResponse;

/**
 * The package url of a preloaded mini program (command 1139): the answer points at the
 * preloader's own file ("file://"), which the download transport copies.
 */
public class NetSceneGetWxaAppCdnUrl extends NetSceneBase {
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getType() {
        return 1139;
    }

    @Override
    protected void onSuccess(CommReqResp rr) {
        if (path != null && rr.getResponseProtoBuf() instanceof GetWxaAppCDNDownloadUrlResponse) {
            ((GetWxaAppCDNDownloadUrlResponse) rr.getResponseProtoBuf()).url = "file://" + path;
        }
    }
}
