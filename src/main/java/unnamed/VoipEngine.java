/*
 * Keeps one process-wide call engine that wraps a native VoIP service, turning call commands, auth
 * keys and network changes into native calls and publishing call events on the
 * "event_topic_wxvoip" topic. The usual order is init (which serializes device and screen info for
 * the native SDK), startSession to begin watching connectivity, invite or recvNotify/accept for
 * signalling, startMedia to open the recorder, player and frame poller, and reset, or release, to
 * tear down. Captured audio goes to nativeService.recordCallback and playback frames are pulled
 * from nativeService.playCallback. The two audio callbacks share the echo-delay fields, the mute
 * flag and speakerMode.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.mm.plugin.voip.model.IVoipJni;
import com.tencent.pb.common.system.ConnectReceiver;
import com.tencent.pbc.comm.IntenetUtil;
import com.tencent.voip.mars.comm.PlatformComm;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.GetWxOpenIdCallBack;
import com.tencent.wework.foundation.callback.GetWxVoipKeyCallBack;
import com.tencent.wework.foundation.logic.WxvoipService;
import com.tencent.wework.foundation.model.pb.Wxvoip;
import com.tencent.wework.foundation.model.pb.Wxvoipsdk;
import com.tencent.wxmm.IVoipCallBack;
import com.tencent.wxmm.v2service;

import java.util.concurrent.atomic.AtomicInteger;

public class VoipEngine implements IVoipJni {
    private boolean inCall;
    /**
     * Only the value 1 starts a delay re-sync, on the next recorder callback; the callback then
     * sets it back to 0, and reset also zeroes it.
     */
    private int delayResetPending;
    private boolean mIsMute;
    private boolean speakerOn;
    private boolean videoOn;
    private int echoBuffer;
    /**
     * Delay estimate in milliseconds: seeded from initPlayer, smoothed on each recorded frame, and
     * replaced by 92 whenever it is 10 or less.
     */
    private int echoDelay;
    private AudioRecorder audioRecorder;
    private AudioPlayer audioEngine;
    /**
     * True until the first playback frame for which playCallback returns a non-negative value;
     * reset sets it back to true.
     */
    private boolean waitingFirstPlay = true;
    private MultiVideoThread statusPoller;
    private boolean working = false;
    private boolean initialized = false;
    /**
     * Starts empty, is replaced by the key from fetchAuthKey, and is sent back to the server as
     * the old key on the next fetch.
     */
    private byte[] authKey = new byte[0];
    private ConnectReceiver connectReceiver = null;
    private boolean speakerMode;
    /**
     * Set to 9 when the player fails to start and to 10 when the recorder fails; getRoomFlag
     * returns it and reset clears it to 0.
     */
    private int errorCode = 0;
    private static volatile VoipEngine instance = null;
    /**
     * Collects recorder, player and video device error codes during a call; getDeviceReportBytes
     * fills in the audio fields and serializes it.
     */
    private Wxvoipsdk.VoipDeviceReport deviceReport = new Wxvoipsdk.VoipDeviceReport();
    v2service nativeService = null;

    private VoipEngine() {
        // PlatformComm is initialized with a main-looper Handler before the native service object
        // is created.
        PlatformComm.init(AppUtils.appContext, new Handler(Looper.getMainLooper()));
        this.nativeService = new v2service();
    }

    /**
     * Double-checked locking on the class object; because instance is volatile, other threads
     * never see a half-built engine.
     */
    public static VoipEngine getInstance() {
        if (instance == null) {
            synchronized (VoipEngine.class) {
                if (instance == null) {
                    instance = new VoipEngine();
                }
            }
        }

        return instance;
    }

    /**
     * The receiver is created and registered only when none is held, so repeated calls do not
     * register twice, but TalkRoomNetwork listening is started on every call.
     */
    private void registerNetworkReceiver() {
        if (this.connectReceiver == null) {
            try {
                this.connectReceiver = new ConnectReceiver();
                IntentFilter intent = new IntentFilter();
                // 2147483647 is Integer.MAX_VALUE, the highest priority an IntentFilter accepts.
                intent.setPriority(2147483647);
                intent.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                AppUtils.appContext.registerReceiver(this.connectReceiver, intent);
            } catch (Throwable ignored) {
            }
        }

        TalkRoomNetwork.getNetwork().startListening();
    }

    /**
     * The field is cleared only after unregisterReceiver succeeds; if that throws, the old
     * receiver stays referenced and is tried again next time.
     */
    private void unregisterNetworkReceiver() {
        try {
            if (this.connectReceiver != null) {
                AppUtils.appContext.unregisterReceiver(this.connectReceiver);
                this.connectReceiver = null;
            }
        } catch (Throwable ignored) {
        }

        TalkRoomNetwork.getNetwork().stopListening();
    }

    /**
     * Returns 0 on success or the native error code. Once the engine is initialized, later calls
     * only push the new key through updateAuthKey and return 0, whatever that call returns.
     */
    public int init(final byte[] authKey, final IVoipCallBack callback) {
        int ret = 0;
        if (this.initialized) {
            updateAuthKey(authKey);
        } else {
            Wxvoipsdk.VoipEnvInfo envInfo = new Wxvoipsdk.VoipEnvInfo();
            envInfo.appId = 3;
            envInfo.encWidth = 640;
            envInfo.encHeight = 480;
            envInfo.scrWidth = AppUtils.getScreenWidth();
            envInfo.scrHeight = AppUtils.getScreenHeight();
            // A null key becomes an empty string; otherwise the bytes are decoded with the
            // platform default charset.
            envInfo.authKey = (authKey == null) ? "" : new String(authKey);
            envInfo.logDir = FileUtil.getSubDirPath("src_log/java");
            // Shift and mask keep bits 8 to 15 of the CPU flags; for example 0x1234 gives 0x12.
            envInfo.cpuFlag = CpuInfo.getCpuFlags() >> 8 & 0xFF;
            // Divides kHz by 1024; for example 2,048,000 kHz gives 2000.
            envInfo.cpuFreq = CpuInfo.getCPUMaxFreqKHz() / 1024;
            envInfo.glVersion = 2;
            envInfo.cpuCore = CpuInfo.getNumberOfCPUCores();
            envInfo.deviceManufacturer = AppUtils.getManufaturer();
            envInfo.deviceModel = AppUtils.getModel();
            envInfo.deviceRelease = String.valueOf(AppUtils.getSdkVersion());
            envInfo.deviceId = StringUtils2.stringToBytesOrEmpty(AppUtils.getImei());
            envInfo.debugSvr = 0;
            envInfo.osVersion = AppUtils.getOsVersion();
            byte[] bytes = MessageNano.toByteArray(envInfo);
            ret = this.nativeService.InitSDK(bytes, bytes.length, callback);
            // Only a zero return marks the engine initialized, so after a failure the next init
            // builds the environment again.
            this.initialized = (ret == 0);
        }
        return ret;
    }

    public void startSession() {
        registerNetworkReceiver();
        this.working = true;
    }

    /**
     * Clears the cached auth key and the initialized flag even when UninitSDK returns an error, so
     * the next init runs the full setup.
     */
    public int release() {
        int ret = this.nativeService.UninitSDK();
        clearAuthKey();
        this.initialized = false;
        return ret;
    }

    /**
     * setSpeakerMode(false) runs before releaseMedia so that a player that still exists is
     * switched back before it is stopped. The audio mode is put back to normal last.
     */
    public void reset() {
        this.working = false;
        this.mIsMute = false;
        this.echoDelay = 0;
        this.delayResetPending = 0;
        this.echoBuffer = 0;
        this.waitingFirstPlay = true;
        this.inCall = false;
        this.speakerOn = false;
        this.videoOn = false;
        this.errorCode = 0;
        this.deviceReport.clear();
        setSpeakerMode(false);
        releaseMedia();
        unregisterNetworkReceiver();
        VoipManager.clearStats();
        resumeAudioConfig();
    }

    public void hangup(final int reason) {
        this.nativeService.Hangup(reason);
    }

    public boolean isWorking() {
        return this.working;
    }

    public void sendStateEvent(final boolean inCall) {
        AppUtils.getInstance().publish("event_topic_wxvoip", 4, inCall ? 1 : 0, 0, null);
    }

    /**
     * The open id lookup is asynchronous, so this returns before the native Invite runs. Each
     * failure path, including a non-zero Invite result, publishes a false state event instead of
     * throwing.
     */
    public void invite(final int type, final long userId) {
        try {
            WxvoipService.getWxvoipService().getWxOpenId(userId, (int i, byte[] data) -> {
                boolean succeeded = i == 0;
                if (succeeded) {
                    try {
                        Wxvoip.SCGetWXOpenIdResp resp = Wxvoip.SCGetWXOpenIdResp.parseFrom(data);
                        Wxvoip.WXOpenItem[] items = resp.itemlist;
                        Wxvoip.WXOpenItem user = null;
                        if (items != null && items.length != 0) {
                            for(Wxvoip.WXOpenItem item : items) {
                                // Picks the first non-null item whose wwid equals the invited user
                                // id and ignores the rest of the list.
                                if (item != null && item.wwid == userId) {
                                    user = item;
                                    break;
                                }
                            }

                            String openId = user.openid;
                            byte[] binId = user.openid.getBytes();
                            if (AppUtils.isEmpty6(binId)) {
                                sendStateEvent(false);
                            } else {
                                int ret = this.nativeService.Invite(type, binId, binId.length, getNetworkType());
                                if (ret != 0) {
                                    sendStateEvent(false);
                                }
                            }
                        } else {
                            sendStateEvent(false);
                        }
                    } catch (Throwable e) {
                        sendStateEvent(false);
                    }
                } else {
                    sendStateEvent(false);
                }
            });
        } catch (Throwable e) {
            sendStateEvent(false);
        }
    }

    /**
     * Empty or null notify data returns -1 without calling the native side. Otherwise the current
     * network type code is passed along.
     */
    public int recvNotify(final byte[] notifyData) {
        if (AppUtils.isEmpty6(notifyData)) {
            return -1;
        } else {
            int networkType = getNetworkType();
            return this.nativeService.RecvNotify(notifyData, notifyData.length, networkType);
        }
    }

    public int ack() {
        return this.nativeService.Ack();
    }

    public int accept(final int type) {
        return this.nativeService.Accept(type);
    }

    /**
     * Stored for the recorder callback, volume keys and device report, and applied at once to a
     * running player.
     */
    public void setSpeakerMode(final boolean speakerMode) {
        this.speakerMode = speakerMode;
        if (audioEngine != null) {
            audioEngine.setTalkReady2(speakerMode);
        }
    }

    public void setMute(final boolean muted) {
        this.mIsMute = muted;
    }

    public boolean isMute() {
        return this.mIsMute;
    }

    /**
     * The audio engine settings are reset and reapplied before capture starts, and the recorder is
     * opened before the player. A failed device is noted in deviceReport as 1 instead of stopping
     * the other device.
     */
    public void startMedia() {
        VoipAdapterUtil.resetAudioEngine();
        VoipAdapterUtil.applyAudioCommands(this);
        boolean r = startRecord();
        this.deviceReport.audioRecorderErrcode = r ? 0 : 1;
        boolean p = startPlayback();
        this.deviceReport.audioPlayerErrcode = p ? 0 : 1;
        startStatusPoller();
    }

    /**
     * Any running poller is stopped first, so only one poller thread exists at a time. Each frame
     * it yields is published as event 3.
     */
    public void startStatusPoller() {
        stopStatusPoller();
        this.statusPoller = new MultiVideoThread(null, new FrameListener() {
            @Override
            public void onFrame(TalkRoomContext.VideoFrameInfo frame) {
                AppUtils.getInstance().publish("event_topic_wxvoip", 3, 0, 0, frame);
            }
        });
        this.statusPoller.start();
    }

    public void stopStatusPoller() {
        if (this.statusPoller != null) {
            this.statusPoller.forceStop();
            this.statusPoller = null;
        }
    }

    private boolean startPlayback() {
        // Each teardown step has its own try, so a failing stopPlayer does not skip uninitPlayer
        // or detaching the frame source.
        if (this.audioEngine != null) {
            try {
                this.audioEngine.stopPlayer();
            } catch (Throwable ignored) {
            }

            try {
                this.audioEngine.uninitPlayer();
            } catch (Throwable ignored) {
            }

            this.audioEngine.setFrameSource(null);
            this.audioEngine = null;
        }

        this.audioEngine = new AudioPlayer();
        this.audioEngine.setTalkReady2(this.speakerMode);
        v2engine.VOICE_SAMPLERATE = 16000;
        v2engine.VOICE_FRAME_DURATION = 20;
        this.audioEngine.setPlayerFormat(v2engine.VOICE_SAMPLERATE, 1, v2engine.VOICE_FRAME_DURATION);
        this.echoDelay = this.audioEngine.initPlayer(true);
        // initPlayer results of 10 or less, zero and negatives included, are replaced by 92.
        if (this.echoDelay <= 10) {
            if (this.echoDelay <= 0) {
            }

            this.echoDelay = 92;
        }

        final AtomicInteger audioFormat = new AtomicInteger();
        final AtomicInteger channelCount = new AtomicInteger();
        this.audioEngine.setFrameSource(new AudioDataSource() {
            @Override
            public int readFrame(byte[] frame, int frameSize) {
                int ret = -1;
                try {
                    ret = nativeService.playCallback(frame, frameSize);
                    // The flag flips once, on the first frame the native side fills successfully.
                    if (waitingFirstPlay && ret >= 0) {
                        waitingFirstPlay = false;
                    }
                } catch (Exception ignored) {
                }

                // The player sees 0 for a filled frame and -1 for a native error or an exception.
                return (ret >= 0) ? 0: -1;
            }
        });
        int ret = this.audioEngine.startPlayer();
        // Only a positive startPlayer result counts as started; 0 or a negative value records
        // error code 9 and publishes event 6.
        if (ret <= 0) {
            setErrorCode(9);
            AppUtils.getInstance().publish("event_topic_wxvoip", 6, 0, 0, null);
        }

        return (ret > 0);
    }

    /**
     * Any previous recorder is stopped and detached first. A failed start records error code 10,
     * publishes event 6 and returns false.
     */
    private boolean startRecord() {
        if (this.audioRecorder != null) {
            this.audioRecorder.stopRecord();
            this.audioRecorder.setOnRecDataListener(null);
            this.audioRecorder = null;
        }

        v2engine.VOICE_SAMPLERATE = 16000;
        v2engine.VOICE_FRAME_DURATION = 20;
        this.audioRecorder = new AudioRecorder(v2engine.VOICE_SAMPLERATE, 1, v2engine.VOICE_FRAME_DURATION, false, 2);
        this.audioRecorder.setOnRecDataListener(new AudioRecorder.OnRecDataListener() {
            @Override
            public void onRecordData(byte[] data, int dataSize) {
                // Guards the smoothing below against a small or unset estimate by restarting it at
                // 92.
                if (echoDelay <= 10) {
                    echoDelay = 92;
                }

                try {
                    // Smooth the delay estimate with the current playback delay
                    int playDelay = audioEngine.getPlayDelayInMs() + 24 + 3 * echoDelay;
                    // With echoDelay 92 and a player delay of 40 ms, (40 + 24 + 276) / 4 gives 85,
                    // so each frame moves the estimate a quarter of the way toward the play delay
                    // plus 24.
                    echoDelay = playDelay / 4;
                    int recordDelay;
                    // One-shot re-sync: with 200 ms fed and an estimate of 85, the buffer becomes
                    // 115, and both echoDelay and the delay passed this frame become 115.
                    // Otherwise the delay passed is 0.
                    if (delayResetPending == 1) {
                        echoBuffer = audioEngine.getFedDurationInMs();
                        if (echoBuffer >= echoDelay) {
                            echoBuffer -= echoDelay;
                        }

                        echoDelay = echoBuffer;
                        recordDelay = echoBuffer;
                        delayResetPending = 0;
                    } else {
                        recordDelay = 0;
                    }

                    // Audio is silenced when muted or when speakerMode is false. The buffer is
                    // zeroed in place and still passed on, so recordCallback is called for every
                    // captured frame either way.
                    boolean notRecord = mIsMute || !speakerMode;
                    if (!notRecord) {
                        nativeService.recordCallback(data, dataSize, recordDelay);
                    } else {
                        // Feed silence instead of the captured audio
                        if (data != null) {
                            for(int i = 0; i < data.length; ++i) {
                                data[i] = 0;
                            }
                        }

                        nativeService.recordCallback(data, dataSize, recordDelay);
                    }
                } catch (Throwable ignored) {
                }
            }
        });
        // startRecord reports false on failure; success returns true with the listener already
        // attached.
        if (!this.audioRecorder.startRecord()) {
            setErrorCode(10);
            AppUtils.getInstance().publish("event_topic_wxvoip", 6, 0, 0, null);
            return false;
        } else {
            return true;
        }
    }

    public int videoEncodeToSend(byte[] data, int format, int width, int height, int augularVelocity) {
        return nativeService.videoEncodeToSend(data, format, width, height, augularVelocity);
    }

    private int videoDecode(byte[] data) {
        return nativeService.videoDecode(data);
    }

    /**
     * Decodes into the native service's shared remote image buffer, then copies its size fields
     * into info. info.data points at that buffer rather than a copy, so a later decode overwrites
     * it.
     */
    public int fillVideoFrame(final TalkRoomContext.VideoFrameInfo info) {
        int ret = this.videoDecode(nativeService.remoteImgBuffer);
        info.w = nativeService.field_remoteImgWidth;
        info.h = nativeService.field_remoteImgHeight;
        info.length = nativeService.field_remoteImgLength;
        info.data = nativeService.remoteImgBuffer;
        info.memberId = 2;
        info.ret = ret;
        return info.ret;
    }

    public void setInCall(boolean state) {
        inCall = state;
    }

    public boolean isInCall() {
        return inCall;
    }

    public boolean isSpeakerOn() {
        return AudioManagerProvider.getAudioManager().isSpeakerphoneOn();
    }

    public void setSpeakerOn(boolean bOn) {
        applySpeaker(bOn, this.speakerMode);
    }

    /**
     * Starts Bluetooth when a device exists but is off. The speaker is forced off in calling mode
     * and is switched only when its current state differs from the request.
     */
    private void applySpeaker(boolean bOn, boolean bUser) {
        try {
            if(ContextBase.hasBluetooth() && !AudioManagerProvider.getAudioManager().isBluetoothOn()) {
                AudioManagerProvider.getAudioManager().startBluetooth();
            }
            this.speakerOn = AudioManagerProvider.getAudioManager().isSpeakerphoneOn();
            boolean isCallMode = TalkRoomNetwork.getNetwork().isCallingMode();
            if(isCallMode) {
                bOn = false;
            }

            // speakerOn is read back from the audio manager after the shift, so the player and the
            // published event follow the actual state, not the requested one.
            if(this.speakerOn != bOn) {
                AudioManagerProvider.getAudioManager().doShiftSpeaker(bOn, bUser, true);
                this.speakerOn = AudioManagerProvider.getAudioManager().isSpeakerphoneOn();
                if(audioEngine != null) {
                    audioEngine.switchSpeakerPhone(this.speakerOn);
                }
            }

        } finally {
            // Runs even when a step above throws, so listeners always get event 2 with the last
            // known speaker state.
            AppUtils.getInstance().publish("event_topic_wxvoip", 2, 0, 0, Boolean.valueOf(this.speakerOn));
        }
    }

    /**
     * The request includes the current key as oldKey. The callback runs asynchronously with the
     * stored key.
     */
    public void fetchAuthKey(final AuthKeyCallback ownerCallback) {
        Wxvoip.CSWXVoipGetKeyReq keyReq = new Wxvoip.CSWXVoipGetKeyReq();
        keyReq.realVid = AccountManager.getVid();
        keyReq.showVid = keyReq.realVid;
        keyReq.deviceId = AppUtils.getImei();
        keyReq.oldKey = authKey;
        byte[] reqData = MessageNano.toByteArray(keyReq);
        WxvoipService.getWxvoipService().getWxVoipKey(reqData, new GetWxVoipKeyCallBack() {
            @Override
            public void onResult(int errCode, byte[] pbCSResponse) {
                boolean succeeded = errCode == 0;
                if (succeeded) {
                    try {
                        Wxvoip.SCWXVoipGetKeyResp pbResp = Wxvoip.SCWXVoipGetKeyResp.parseFrom(pbCSResponse);
                        // On a failed request or a parse error the key is left as it was, so the
                        // owner callback then receives the old key.
                        authKey = pbResp.key;
                    } catch (Throwable ignored) {
                    }
                }

                // The owner is notified on success and failure alike, so an unchanged or empty key
                // is how it sees a failed fetch.
                if (ownerCallback != null) {
                    ownerCallback.onResult(authKey);
                }

            }
        });
    }

    public byte[] getAuthKey() {
        return this.authKey;
    }

    public void clearAuthKey() {
        this.authKey = new byte[0];
    }

    /**
     * Volume keys change the stream volume only in speaker mode; otherwise they are ignored.
     * Errors are swallowed.
     */
    public void adjustVolume(boolean volumeUp, int flags) {
        try{
            if(this.speakerMode) {
                int type = AudioManagerProvider.getAudioInfo().getAudioStreamType();
                if(volumeUp) {
                    AudioManagerProvider.getAudioManager().raiseVolume(type, flags);
                } else {
                    AudioManagerProvider.getAudioManager().lowerVolume(type, flags);
                }
            }
        }catch(Throwable ignored) {

        }
    }

    private void releaseMedia() {
        stopStatusPoller();
        if (audioRecorder != null) {
            try {
                audioRecorder.stopRecord();
            } catch (Throwable ignored) {
            }

            try {
                audioRecorder.setOnRecDataListener(null);
            } catch (Throwable ignored) {
            }

            audioRecorder = null;
        }

        if (audioEngine != null) {
            try {
                audioEngine.stopPlayer();
            } catch (Throwable ignored) {
            }

            try {
                audioEngine.uninitPlayer();
            } catch (Throwable ignored) {
            }

            try {
                audioEngine.setFrameSource(null);
            } catch (Throwable ignored) {
            }

            audioEngine = null;
        }
    }

    public void reportStat(int type, long roomid, int reason, long startTime, int inviteType, long fromId, long toId) {
        Wxvoip.CSWXVoipReportStatReq rptStatReq = new Wxvoip.CSWXVoipReportStatReq();
        rptStatReq.type = type;
        rptStatReq.roomid = roomid;
        rptStatReq.reason = reason;
        rptStatReq.callTime = (int) (startTime / 1000);
        rptStatReq.inviteType = inviteType;
        rptStatReq.fromId = fromId;
        rptStatReq.toId = toId;
        byte[] inputData = MessageNano.toByteArray(rptStatReq);
        WxvoipService.getWxvoipService().reportWxVoipDeviceState(inputData, null);
    }

    /**
     * Returns -200 for a null or empty key or when the native call throws; otherwise it returns
     * the native result.
     */
    public int updateAuthKey(final byte[] authKey) {
        int ret = -200;

        try {
            if (AppUtils.getLength(authKey) > 0) {
                ret = nativeService.UpdateAuthKey(authKey, authKey.length);
            }
        } catch (Throwable ignored) {
        }

        return ret;
    }

    public int switchAVCmd(final int cmd) {
        return nativeService.SwitchAVCmd(cmd);
    }

    @Override
    public int setAppCmd(final int cmd, final byte[] data, final int length) {
        return nativeService.setAppCmd(cmd, data, length);
    }

    @Override
    public int setAppCmd(final int cmd, final int data) {
        // Only the low byte is kept, so 300 is sent as 44 and -1 as 0xFF.
        byte[] value = new byte[1];
        value[0] = (byte)data;
        return this.setAppCmd(cmd, value, value.length);
    }

    @Override
    public int setAppCmd(final int cmd) {
        return nativeService.setAppCmd(cmd);
    }

    public void setVideoOn(boolean on) {
        videoOn = on;
    }

    public boolean isVideoOn() {
        return videoOn;
    }

    // Maps IntenetUtil network states to the engine's network type codes
    private int getNetworkType() {
        int networkState = IntenetUtil.getNetworkState(AppUtils.appContext);
        // For example state 101 becomes 4 and 105 becomes 2; any state outside 100 to 105 is
        // returned unchanged.
        switch (networkState) {
            case 100:
                networkState = 0;
                break;
            case 101:
                networkState = 4;
                break;
            case 102:
                networkState = 1;
                break;
            case 103:
                networkState = 3;
                break;
            case 104:
                networkState = 5;
                break;
            case 105:
                networkState = 2;
                break;
        }
        return networkState;
    }

    public int onNetworkChange() {
        int networkState = getNetworkType();
        return nativeService.OnNetworkChange(networkState);
    }

    public int getRoomFlag() {
        return errorCode;
    }

    public void setErrorCode(int ret) {
        this.errorCode = ret;
    }

    public void setVideoDeviceError(int ret) {
        this.deviceReport.videoDeviceErrcode = ret;
    }

    public byte[] getDeviceReportBytes() {
        byte[] binData = null;
        try {
            // Each audio field takes one of two VoipAdapterUtil values, chosen by speakerMode.
            this.deviceReport.speakerMode = this.speakerMode ? VoipAdapterUtil.ringingMicSource : VoipAdapterUtil.ringingSpeakerMode;
            this.deviceReport.phoneMode = this.speakerMode ? VoipAdapterUtil.callingMicSource : VoipAdapterUtil.callingSpeakerMode;
            this.deviceReport.audioSourceMode = VoipAdapterUtil.initAudioSource();
            this.deviceReport.speakerStreamType = this.speakerMode ? VoipAdapterUtil.speakerStreamType : VoipAdapterUtil.callInStreamType;
            this.deviceReport.phoneStreamType = this.speakerMode ? VoipAdapterUtil.callingStreamType : VoipAdapterUtil.callOutStreamType;
            int stream = AudioManagerProvider.getAudioManager().isSpeakerphoneOn() ? this.deviceReport.speakerStreamType : this.deviceReport.phoneStreamType;
            // If the stream type chosen by the speakerphone state is negative, the larger of the
            // two stored types is used to read the volume.
            if (stream < 0) {
                stream = Math.max(this.deviceReport.speakerStreamType, this.deviceReport.phoneStreamType);
            }

            this.deviceReport.playVolume = AudioManagerProvider.getAudioManager().getStreamVolume(stream);
            binData = MessageNano.toByteArray(this.deviceReport);
        } catch (Throwable ignored) {
            // Any failure while filling or serializing the report returns an empty array, never
            // null.
            binData = new byte[0];
        }

        return binData;
    }

    /**
     * Static, so it can put the system audio mode back to normal without an engine instance.
     * Failures are logged and not thrown.
     */
    public static void resumeAudioConfig() {
        try {
            AudioManager audio = (AudioManager)AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                audio.setMode(AudioManager.MODE_NORMAL);
                Logger.d("VoipServiceByWx", "resumeAudioConfig MediaRecorder  setMode:", AudioManager.MODE_NORMAL, audio.getMode());
            }
        } catch (Throwable e) {
            Logger.w("VoipServiceByWx", "resumeAudioConfig: ", e);
        }
    }
}
