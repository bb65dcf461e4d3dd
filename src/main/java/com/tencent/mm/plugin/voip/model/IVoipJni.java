package com.tencent.mm.plugin.voip.model;

/**
 * The command channel of a native voice engine: the audio adapter sends its device presets
 * through it, whichever engine (the voip service or the talk room engine) carries the call.
 */
public interface IVoipJni {
    int setAppCmd(int cmd, byte[] data, int length);

    int setAppCmd(int cmd, int data);

    int setAppCmd(int cmd);
}
