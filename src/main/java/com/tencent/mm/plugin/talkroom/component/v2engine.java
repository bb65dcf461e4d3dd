package com.tencent.mm.plugin.talkroom.component;

import com.tencent.mm.plugin.voip.model.IVoipJni;
import com.tencent.wecall.talkroom.model.VoiceEngineConf;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the talk room's native voice and video engine (a device, not rebuilt). It keeps
 * whether it was started and a room opened, and answers from that; no voice or video flows, so there is never audio or a decoded frame to fetch and no
 * quality report.
 */
public class v2engine implements IVoipJni {

    /** The sample rate and frame length the audio device runs at, shared by recorder and player. */
    public static int VOICE_SAMPLERATE = 16000;
    public static int VOICE_FRAME_DURATION = 20;

    private static final int NO_DATA = -1;

    public enum WorkMode {
        WorkModeMultiTalk,
        WorkModeHost,
        WorkModeGuest
    }

    /** The video send quality steps; shift moves up for a positive average and down for a negative one. */
    public enum VideoSendModeFullSizeParams {
        LOW,
        MID,
        HIGH;

        public VideoSendModeFullSizeParams shift(int aver) {
            int index = ordinal() + Integer.signum(aver);
            VideoSendModeFullSizeParams[] steps = values();
            return steps[Math.max(0, Math.min(steps.length - 1, index))];
        }
    }

    /** Told of the engine's events; the stand-in has none to tell. */
    public interface ILiveConEngineCallback {
    }

    public byte[] field_capInfo;
    public int field_videoremoteImgWidth;
    public int field_videoremoteImgHeight;
    public int field_videoremoteImgLength;
    public int field_videoremoteMember;
    public int field_videoremoteMode;
    public int field_sub_videoremoteImgWidth;
    public int field_sub_videoremoteImgHeight;
    public int field_sub_videoremoteImgLength;
    public int field_sub_videoremoteMember;
    public int field_sub_videoremoteMode;

    private boolean live;
    private boolean open;

    public int initLive(int netType, int cpuFlag, String libPath, int hdSound) {
        this.live = true;
        this.field_capInfo = new byte[]{(byte) cpuFlag, (byte) hdSound};
        return 0;
    }

    public int uninitLive() {
        this.live = false;
        this.open = false;
        return 0;
    }

    public void setClientID(int clientId) {
    }

    public int Open(ILiveConEngineCallback callback, VoiceEngineConf conf, int memberId, int roomId, int roomKey, long roomKey64,
                    int[] ips, short[] ports, int ipCount, int[] extraIps, byte[] capInfo, boolean immersed, int netType,
                    int videoProfile, boolean isEarphoneOn, int cameraId) {
        if (!this.live) {
            return NO_DATA;
        }
        this.open = true;
        return 0;
    }

    public int Close() {
        this.open = false;
        return 0;
    }

    public void OnMembersChanged(int[] memberChain) {
    }

    public int GetAudioData(byte[] audioBuf, int bufLength, AtomicInteger outLength, AtomicInteger outFlag) {
        outLength.set(0);
        outFlag.set(0);
        return NO_DATA;
    }

    public int Send(byte[] data, short num, int length) {
        return this.open ? length : NO_DATA;
    }

    public int GetVoiceActivity(int memberId) {
        return 0;
    }

    public int SendVideo(int channel, byte[] frame, int length, int width, int height, int format) {
        return this.open ? length : NO_DATA;
    }

    public int GetDecodeVideo(int[] buffer) {
        return NO_DATA;
    }

    public int GetDecodeVideo(int[] buffer, int selector) {
        return NO_DATA;
    }

    public void ResetEncodeParams(VideoSendModeFullSizeParams params) {
    }

    public int SwitchPstnMode(boolean isPstn) {
        return this.open ? 0 : NO_DATA;
    }

    public int GetQosReport(byte[] buffer, int length) {
        return 0;
    }

    public void SetQosData(byte[] data) {
    }

    public void onNetworkChange(int netType) {
    }

    public void getSampleRate(AtomicInteger sampleRate, AtomicInteger frameDuration) {
        sampleRate.set(16000);
        frameDuration.set(20);
    }

    @Override
    public int setAppCmd(int cmd, byte[] data, int length) {
        return this.live ? 0 : NO_DATA;
    }

    @Override
    public int setAppCmd(int cmd, int data) {
        return this.live ? 0 : NO_DATA;
    }

    @Override
    public int setAppCmd(int cmd) {
        return this.live ? 0 : NO_DATA;
    }
}
