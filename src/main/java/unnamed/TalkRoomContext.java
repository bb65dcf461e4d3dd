/*
 * Wraps one native talk-room engine instance and turns app-level calls into engine calls for
 * setting up the live engine, opening and closing a room session, moving audio and video,
 * switching network modes and reading quality reports. initProtocol calls the engine's initLive
 * and uninitLive calls its counterpart. open builds the engine configuration from the display
 * config and any stored video send config. Some state lives here and persists between calls: the
 * current encode step, shared by open and resetVideoEncode; the bandwidth and 2G flags, which keep
 * repeated mode commands from reaching the engine; and a report buffer that grows across
 * getQosReport calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.mm.plugin.talkroom.component.nano.EngineJniProtocals;
import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.wecall.talkroom.model.VoiceEngineConf;

import java.util.concurrent.atomic.AtomicInteger;

public class TalkRoomContext {
    /**
     * Ordinals of the engine's WorkMode enum, exposed as plain ints, so the values follow that
     * enum's declaration order.
     */
    public static final int workModeMultiTalk = v2engine.WorkMode.WorkModeMultiTalk.ordinal();
    public static final int workModeHost = v2engine.WorkMode.WorkModeHost.ordinal();
    public static final int workModeGuest = v2engine.WorkMode.WorkModeGuest.ordinal();

    /**
     * Read by open to fill the encode fields of the engine config; close drops it unless told to
     * keep it.
     */
    private VideoSendConfig videoSendConfig;
    /**
     * Starts at MID, is set to null by open, and resetVideoEncode treats null as MID before
     * shifting.
     */
    private v2engine.VideoSendModeFullSizeParams sendModeParams;
    /**
     * Last state sent to the engine for bandwidth limiting, compared in setBandwidthLimited so
     * that only changes issue a command.
     */
    private boolean bandwidthLimited;
    /**
     * Last 2G state sent to the engine, compared in setTwoGMode the same way.
     */
    private boolean twoGModeActive;
    /**
     * Reused across getQosReport calls; it starts at 512 bytes and only grows there.
     */
    byte[] qosBuffer;
    private final Handler handler;
    private final v2engine engine;
    
    /** How the local video is encoded and sent, applied at the next open. */
    public static class VideoSendConfig {
        public EncodeParams encodeParams = new EncodeParams();

        public static class EncodeParams {
            public int codecType;
            public int width;
            public int height;
            public int fps;
            public int kbps;
            public int gop;
        }
    }

    public static class VideoFrameInfo {
        public int[] buffer;
        public int flag;
        public int w;
        public int h;
        public int ret;
        public int length;
        public byte[] data;
        public int memberId;
        public int mode;
        public int reserved;

        /**
         * The array is the pixel target handed to GetDecodeVideo; fetchVideoFrame fills in size,
         * member and result fields.
         */
        public VideoFrameInfo(int[] buffer) {
            this.buffer = buffer;
        }
    }

    public TalkRoomContext() {
        this.sendModeParams = v2engine.VideoSendModeFullSizeParams.MID;
        this.bandwidthLimited = false;
        this.twoGModeActive = false;
        this.qosBuffer = new byte[512];
        this.handler = new Handler(Looper.getMainLooper());
        this.engine = new v2engine();
        Logger.d("simon:TalkRoomContext", "construct");
    }

    /**
     * Anything thrown by the native call is logged and swallowed, in which case 0 is returned.
     */
    public int uninitLive() {
        int ret = 0;
        try {
            ret = this.engine.uninitLive();
        } catch (Throwable t) {
            Logger.w("simon:TalkRoomContext", "uninitLive ", t);
        }
        Logger.d("simon:TalkRoomContext", "uninitLive ret: ", Integer.valueOf(ret));
        return ret;
    }

    /**
     * Unless skipReserved is true, the stored video send config is dropped so the next open sends
     * no encode settings; engine exceptions are logged and give a result of 0.
     */
    public int close(boolean skipReserved) {
        int ret = 0;
        if (!skipReserved && this.videoSendConfig != null) {
            this.videoSendConfig = null;
            Logger.d("simon:TalkRoomContext", "Close reset extra null");
        }
        try {
            ret = this.engine.Close();
        } catch (Throwable t) {
            Logger.w("simon:TalkRoomContext", "Close ", t);
        }
        Logger.d("simon:TalkRoomContext", "Close ret: ", Integer.valueOf(ret));
        return ret;
    }

    public int reserved(int dummyParam, boolean flag) {
        return 0;
    }

    /**
     * Passes the network type, CPU flags, a library directory built from the parent of the app
     * files directory plus "/lib/", and the HD sound flag as 1 or 0; unlike close, exceptions here
     * are not caught.
     */
    public int initProtocol(boolean isUseHDSound) {
        int cpuFlag = CpuInfo.getCpuFlags();
        int protoNetType = NetworkUtil2.getNetType(AppUtils.appContext);
        Logger.d("simon:TalkRoomContext", "protocalInit netType:", Integer.valueOf(protoNetType), " cpuFlag:", Integer.valueOf(cpuFlag), " isUseHDSound: ", Boolean.valueOf(isUseHDSound));
        int ret = this.engine.initLive(protoNetType, cpuFlag, AppUtils.appContext.getFilesDir().getParent() + "/lib/", isUseHDSound ? 1 : 0);
        Logger.d("simon:TalkRoomContext", "protocalInit", Integer.valueOf(ret), "field_capInfo length: ", Integer.valueOf(this.engine.field_capInfo != null ? this.engine.field_capInfo.length : 0));
        return ret;
    }

    /**
     * Builds a VoiceEngineConf from the display config, and fills encode settings if a video send
     * config is stored. If neither is present, null is passed to the engine. Returns the engine's
     * Open result unchanged.
     */
    public int open(v2engine.ILiveConEngineCallback callback, GroupMessages.DisplayConfig dispConfig, int memberId, int roomId, int roomKey, long roomKey64, int[] ips, short[] ports, int ipCount, int[] extraIps, byte[] capInfo, boolean immersed, boolean isEarphoneOn, int cameraId, int videoProfile) {
        Logger.d("simon:TalkRoomContext", "Open:", Integer.valueOf(roomId), Integer.valueOf(videoProfile), Integer.valueOf(cameraId));
        VoiceEngineConf voiceConf = null;
        if (dispConfig != null) {
            voiceConf = new VoiceEngineConf(dispConfig.orientation, dispConfig.nWidth, dispConfig.nHeight, 
                dispConfig.marginLeft, dispConfig.marginTop, dispConfig.marginRight,
                dispConfig.marginBottom, dispConfig.paddingLeft, dispConfig.paddingTop,
                dispConfig.paddingRight, dispConfig.paddingBottom, dispConfig.density);
        } else {
            Logger.w("simon:TalkRoomContext", "voiceConf is null");
        }

        // The network type also goes straight to Open as its own argument, whether or not a config
        // exists.
        int cpuFlag = CpuInfo.getCpuFlags();
        int protoNetType = NetworkUtil2.getNetType(AppUtils.appContext);
        if (voiceConf != null) {
            voiceConf.mCPUFlag = cpuFlag;
            voiceConf.mNetType = protoNetType;
        }
        if (this.videoSendConfig != null) {
            // A default config is created so stored encode settings still reach the engine without
            // a display config.
            if (voiceConf == null) {
                voiceConf = new VoiceEngineConf();
            }
            voiceConf.mVCodecType = this.videoSendConfig.encodeParams.codecType;
            // sizes are rounded down to a multiple of 16
            voiceConf.bigSendWidth = this.videoSendConfig.encodeParams.width & -16;
            voiceConf.bigSendHeight = this.videoSendConfig.encodeParams.height & -16;
            voiceConf.bigSendFPS = this.videoSendConfig.encodeParams.fps;
            voiceConf.bigSendKBPS = this.videoSendConfig.encodeParams.kbps;
            voiceConf.mBigSendGOP = this.videoSendConfig.encodeParams.gop;
            voiceConf.mEncodeType = 1;
        }
        this.engine.setClientID(AccountEngine.getUuid());
        // Clearing this makes the first resetVideoEncode after an open start again from MID.
        this.sendModeParams = null;

        return this.engine.Open(callback, voiceConf, memberId, roomId,
                                        roomKey, roomKey64, ips, ports, ipCount,
                                        extraIps, capInfo, immersed, protoNetType, videoProfile, isEarphoneOn, cameraId);
    }

    public void OnMembersChanged(int[] memberChain) {
        this.engine.OnMembersChanged(memberChain);
    }

    public int onMemberGrabbedMic(int memberId) {
        Logger.w("simon:TalkRoomContext", "OnMemberGrapedMic memberid: ", Integer.valueOf(memberId), AudioManagerProvider.getCallInfo().getGroupId(), AudioManagerProvider.getCallInfo().getRoomId());
        return 0;
    }

    /**
     * The native call reports the bytes written and a flag through the two AtomicIntegers; the int
     * result comes straight from the engine.
     */
    public int GetAudioData(byte[] audioBuf, int bufLength, AtomicInteger outLength, AtomicInteger outFlag) {
        return this.engine.GetAudioData(audioBuf, bufLength, outLength, outFlag);
    }

    public void sendAudio(byte[] data, short num, int length) {
        this.engine.Send(data, num, length);
    }

    /**
     * True only when the engine reports exactly 1 for that member.
     */
    public boolean isVoiceActive(int memberId) {
        return this.engine.GetVoiceActivity(memberId) == 1;
    }

    public void applyEngineCmd() {
        VoipAdapterUtil.applyAudioCommands(this.engine);
    }

    /**
     * On and off send two different app command codes to the engine.
     */
    public void setSpeakerOn(boolean on) {
        if (on) {
            this.engine.setAppCmd(401);
        } else {
            this.engine.setAppCmd(402);
        }
    }

    public void applySampleRate() {
        VoipAdapterUtil.adapterInitv2engineSampleRate(this.engine);
    }

    /**
     * Returns the engine's own array reference, so changes by the caller reach the engine field.
     */
    public byte[] getCapInfo() {
        return this.engine.field_capInfo;
    }

    public void clearCapInfo() {
        this.engine.field_capInfo = null;
    }

    public void onNetworkChange(int type) {
        this.engine.onNetworkChange(type);
    }

    /**
     * On a 2G network this returns -1 without calling the engine, and the check also updates the
     * engine's 2G mode.
     */
    public int SendVideo(int channel, byte[] frame, int length, int width, int height, int format) {
        if (!checkAndSyncNet()) {
            return -1;
        }
        return this.engine.SendVideo(channel, frame, length, width, height, format);
    }

    /**
     * Shifts the current send mode by aver steps and applies it. With a null mode after open, the
     * shift starts from MID.
     */
    public void resetVideoEncode(int aver) {
        Logger.w("simon:TalkRoomContext", "ResetEncodeParams aver=" + aver);
        if (this.sendModeParams == null) {
            this.sendModeParams = v2engine.VideoSendModeFullSizeParams.MID;
        }
        v2engine.VideoSendModeFullSizeParams p = this.sendModeParams.shift(aver);
        this.engine.ResetEncodeParams(p);
        // Stored only after the engine call, so the next shift builds on the mode just applied.
        this.sendModeParams = p;
    }

    /**
     * A negative selector calls the one-argument decode. Zero or more passes the selector, but
     * only a positive selector reads the sub-stream fields. For example, selector 0 decodes with
     * selector 0 yet reports the main remote image size, member and mode.
     */
    public int fetchVideoFrame(VideoFrameInfo info, int selector) {
        if (selector < 0) {
            info.ret = this.engine.GetDecodeVideo(info.buffer);
        } else {
            info.ret = this.engine.GetDecodeVideo(info.buffer, selector);
        }
        
        if (selector > 0) {
            info.w = this.engine.field_sub_videoremoteImgWidth;
            info.h = this.engine.field_sub_videoremoteImgHeight;
            info.length = this.engine.field_sub_videoremoteImgLength;
            info.memberId = this.engine.field_sub_videoremoteMember;
            info.mode = this.engine.field_sub_videoremoteMode;
        } else {
            info.w = this.engine.field_videoremoteImgWidth;
            info.h = this.engine.field_videoremoteImgHeight;
            info.length = this.engine.field_videoremoteImgLength;
            info.memberId = this.engine.field_videoremoteMember;
            info.mode = this.engine.field_videoremoteMode;
        }
        return info.ret;
    }

    /**
     * Syncs the engine's 2G mode with the current network and returns true when the network is not
     * 2G.
     */
    public boolean checkAndSyncNet() {
        boolean netResult = isNot2GNet();
        setTwoGMode(!netResult);
        return netResult;
    }

    public boolean isNot2GNet() {
        return !NetworkUtil2.is2GNet();
    }

    /**
     * Sends the engine a command only when the value differs from the cached flag; one code is for
     * limited and another for unlimited.
     */
    public void setBandwidthLimited(boolean limited) {
        if (this.bandwidthLimited != limited) {
            if (limited) {
                this.bandwidthLimited = true;
                this.engine.setAppCmd(201);
            } else {
                this.bandwidthLimited = false;
                this.engine.setAppCmd(200);
            }
        }
    }

    /**
     * Same change-only pattern as setBandwidthLimited, with its own pair of command codes.
     */
    public void setTwoGMode(boolean is2G) {
        if (this.twoGModeActive != is2G) {
            if (is2G) {
                this.twoGModeActive = true;
                this.engine.setAppCmd(203);
            } else {
                this.twoGModeActive = false;
                this.engine.setAppCmd(202);
            }
        }
    }

    /**
     * The engine's result is only logged; callers get nothing back.
     */
    public void setPstnMode(boolean isPstn) {
        if (this.engine != null) {
            int ret = this.engine.SwitchPstnMode(isPstn);
            Logger.d("simon:TalkRoomContext", "switchPstnMode ", Boolean.valueOf(this.engine != null), Boolean.valueOf(isPstn), Integer.valueOf(ret));
        }
    }

    /**
     * Returns null whenever the engine gives no report or throws. A result greater than zero is
     * the number of bytes written into the buffer, and only that many are parsed.
     */
    public EngineJniProtocals.QosReport getQosReport() {
        EngineJniProtocals.QosReport qosReport = null;
        try {
            if (this.engine != null) {
                int ret = this.engine.GetQosReport(this.qosBuffer, this.qosBuffer.length);
                if (ret <= 0) {
                    Logger.w("simon:TalkRoomContext", "getQosReport jni errorcode=", ret);
                    // -1000: buffer too small, grow it (up to 4096 bytes) for the next call
                    if (ret == -1000) {
                        // From 512 bytes, successive failures grow it to 1024, 2048 and then 4096;
                        // a further doubling to 8192 is refused, so the size stays at 4096.
                        int newSize = this.qosBuffer.length * 2;
                        Logger.w("simon:TalkRoomContext", "getQosReport try double incr buff size=", Integer.valueOf(this.qosBuffer.length), Integer.valueOf(newSize));
                        if (newSize <= 4096) {
                            this.qosBuffer = new byte[newSize];
                        }
                    }
                } else {
                    qosReport = EngineJniProtocals.QosReport.mergeFrom(new EngineJniProtocals.QosReport(), this.qosBuffer, 0, ret);
                }
            }
        } catch (Throwable th) {
            Logger.w("simon:TalkRoomContext", "getQosReport ", th);
        }
        return qosReport;
    }

    /**
     * Wraps one report in a single-element array with a timestamp in whole seconds since boot; a
     * null report gives null.
     */
    public static GroupMessages.ConnectionStats[] buildQosStats(EngineJniProtocals.QosReport rpt) {
        GroupMessages.ConnectionStats[] stats = null;
        if (rpt == null) {
            return null;
        }
        stats = new GroupMessages.ConnectionStats[1];
        GroupMessages.ConnectionStats s = new GroupMessages.ConnectionStats();
        // elapsedRealtime counts milliseconds since boot including deep sleep, so 125400 ms
        // becomes 125.
        s.timestamp = (int) (SystemClock.elapsedRealtime() / 1000);
        s.receivedCount = rpt.upLoss;
        s.sentCount = rpt.downLoss;
        s.rtt = rpt.rtt;
        s.connType = rpt.connType;
        stats[0] = s;
        return stats;
    }

    /**
     * Builds one entry per per-member video report, copying member, loss, fps, bit rate and
     * bandwidth. It returns null rather than an empty array when there is no report or the video
     * list is empty.
     */
    public static GroupMessages.StreamEntry[] buildVideoStats(EngineJniProtocals.QosReport rpt) {
        GroupMessages.StreamEntry[] stats = null;
        if (rpt == null || rpt.videoReport == null || rpt.videoReport.length <= 0) {
            return null;
        }
        stats = new GroupMessages.StreamEntry[rpt.videoReport.length];
        for (int i = 0; i < rpt.videoReport.length; i++) {
            stats[i] = new GroupMessages.StreamEntry();
            stats[i].memberId = rpt.videoReport[i].memberId;
            stats[i].loss = rpt.videoReport[i].loss;
            stats[i].fps = rpt.videoReport[i].fps;
            stats[i].bitRate = rpt.videoReport[i].bitRate;
            stats[i].bandwidth = rpt.videoReport[i].bandwidth;
        }
        return stats;
    }

    /**
     * Passes the bytes to the engine unchanged.
     */
    public void setQosData(byte[] data) {
        this.engine.SetQosData(data);
    }
}
