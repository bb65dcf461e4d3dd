package com.tencent.wxmm;

/**
 * Stand-in for the WeChat voip SDK's service (a native engine that no registry serves and that is
 * not rebuilt): it does not start, so every call reports failure (-1) and no media flows.
 */
public class v2service {

    private static final int NOT_AVAILABLE = -1;

    /** The last decoded remote video frame and its size; none here. */
    public byte[] remoteImgBuffer = new byte[0];
    public int field_remoteImgWidth;
    public int field_remoteImgHeight;
    public int field_remoteImgLength;

    public int InitSDK(byte[] envInfo, int length, IVoipCallBack callback) {
        return NOT_AVAILABLE;
    }

    public int UninitSDK() {
        return 0;
    }

    public int UpdateAuthKey(byte[] authKey, int length) {
        return NOT_AVAILABLE;
    }

    public int Invite(int type, byte[] binId, int length, int networkType) {
        return NOT_AVAILABLE;
    }

    public int RecvNotify(byte[] notifyData, int length, int networkType) {
        return NOT_AVAILABLE;
    }

    public int Ack() {
        return NOT_AVAILABLE;
    }

    public int Accept(int type) {
        return NOT_AVAILABLE;
    }

    public int Hangup(int reason) {
        return NOT_AVAILABLE;
    }

    public int playCallback(byte[] frame, int frameSize) {
        return NOT_AVAILABLE;
    }

    public int recordCallback(byte[] data, int dataSize, int echoDelay) {
        return NOT_AVAILABLE;
    }

    public int videoEncodeToSend(byte[] data, int format, int width, int height, int angularVelocity) {
        return NOT_AVAILABLE;
    }

    public int videoDecode(byte[] buffer) {
        return NOT_AVAILABLE;
    }

    public int SwitchAVCmd(int cmd) {
        return NOT_AVAILABLE;
    }

    public int setAppCmd(int cmd, byte[] data, int length) {
        return NOT_AVAILABLE;
    }

    public int setAppCmd(int cmd) {
        return NOT_AVAILABLE;
    }

    public int OnNetworkChange(int networkState) {
        return NOT_AVAILABLE;
    }
}
