package unnamed;

/**
 * One round of a talk room sync: the sync's type and key with what goes up; the answer is the
 * raw data the sync handles.
 */
public class NetSceneSync extends NetScene {
    public NetSceneSync(int syncType, long syncKey, byte[] data) {
        setRawReqData(205, data);
        Logger.d("NetSceneSync", "NetSceneSync type: ", syncType, " key: ", syncKey, " length: ", data == null ? 0 : data.length);
    }

    @Override
    public int getType() {
        return 705;
    }

    @Override
    protected Object onResponse(int svrRetCode, byte[] data) {
        return data;
    }

    @Override
    protected String getCmdName() {
        return "CsCmd.Cmd_CSSyncReq";
    }
}
