package unnamed;

import com.google.protobuf.nano.MessageNano;

/**
 * One request to the talk room server: a command id with its request body. doScene hands it to
 * the network layer (NetCallbackRegistry); when the answer comes the subclass decodes it in
 * onResponse and the listener is told.
 */
public abstract class NetScene {
    private int cmdId;
    private byte[] reqData;
    private int priority;
    private Object response;
    private AuthResponseListener listener;

    public abstract int getType();

    /** Decodes the server's answer; what it returns is the scene's response. */
    protected abstract Object onResponse(int svrRetCode, byte[] data);

    protected abstract String getCmdName();

    protected void setReqData(int cmdId, MessageNano data) {
        setRawReqData(cmdId, data == null ? null : MessageNano.toByteArray(data));
    }

    protected void setRawReqData(int cmdId, byte[] data) {
        this.cmdId = cmdId;
        this.reqData = data;
    }

    protected void setPriority(int priority) {
        this.priority = priority;
    }

    int getCmdId() {
        return cmdId;
    }

    public byte[] getReqData() {
        return reqData;
    }

    public Object getResponse() {
        return response;
    }

    /** Sends the request; the task id, or a negative value when it was not sent. */
    public int doScene(AuthResponseListener listener) {
        this.listener = listener;
        int taskId = NetCallbackRegistry.getInstance().send(this);
        Logger.d("NetScene", "doScene ", getCmdName(), " type: ", getType(), " taskId: ", taskId);
        return taskId;
    }

    /** The task ended: a successful answer is decoded before the listener is told. */
    void onSceneEnd(int errType, int errCode, String errMsg, byte[] respBuf) {
        if (errType == 0 && errCode == 0) {
            this.response = onResponse(errCode, respBuf);
        }
        if (this.listener != null) {
            this.listener.onNetSceneEnd(errType, errCode, errMsg, this);
        }
    }
}
