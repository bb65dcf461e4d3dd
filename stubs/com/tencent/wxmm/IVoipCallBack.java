package com.tencent.wxmm;

/**
 * Stand-in for the WeChat voip SDK's callback (no registry serves the SDK): the engine's calls
 * back into the app, by function id.
 */
public interface IVoipCallBack {

    void callBackFromVoip1(int funID, int intVal, byte[] data);

    byte[] callBackFromVoip2(int funID, int intVal, byte[] data);
}
