/*
 * Decides the Android audio settings for calls and ringing, namely audio mode, stream type,
 * microphone source and record buffer size, and sends echo, volume, noise and gain commands to the
 * native engine. Each decision starts from a built-in default, lets IssueSettings device flags
 * adjust it, and finally lets a DeviceInfo.mAudioInfo field replace it when that field is above
 * -1. Several methods store their result in static fields, which reportActionDetail later joins
 * into one report line. A report therefore reflects the last values chosen. All state is static
 * and shared by every caller.
 */
package unnamed;

import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.mm.plugin.voip.model.IVoipJni;
import com.tencent.pb.adaptation.phone.IssueSettings;

import java.util.concurrent.atomic.AtomicInteger;

public class VoipAdapterUtil {
    /**
     * Captured once when the class loads; getRetryStreamType reads this snapshot rather than the
     * current speaker state.
     */
    public static boolean speakerOn;

    /**
     * Last chosen values, kept for reporting; -1 means the matching method has not run yet, and it
     * shows up as -1 in reportActionDetail.
     */
    public static int ringingSpeakerMode = -1;
    public static int ringingMicSource = -1;
    public static int callingSpeakerMode = -1;
    public static int callingMicSource = -1;
    public static int speakerStreamType = -1;
    public static int callInStreamType = -1;
    public static int callingStreamType = -1;
    public static int callOutStreamType = -1;

    static {
        speakerOn = AudioManagerProvider.getAudioManager().isSpeakerphoneOn();
    }

    /**
     * Flips between two stream types: 0 gives 3, and any other input, e.g. 1 or 3, gives 0. The
     * result replaces speakerStreamType or callingStreamType according to the speakerOn snapshot,
     * not the route at call time.
     */
    public static int getRetryStreamType(final int streamType) {
        // fall back to the other stream type
        int tCallingStreamType = streamType == 0 ? 3 : 0;
        Logger.d("VoipAdapterUtil", "adapterGetReTryStreamType#streamType=", tCallingStreamType);
        if (speakerOn) {
            speakerStreamType = tCallingStreamType;
        } else {
            callingStreamType = tCallingStreamType;
        }
        return tCallingStreamType;
    }

    /**
     * Works in two phases. The if/else chain sends at most one device preset, and the first
     * matching IssueSettings flag wins, so the order of the flags sets their priority. The
     * DeviceInfo.mAudioInfo overrides that follow are sent whichever preset matched, so they come
     * after any preset value for the same command id.
     */
    public static void applyAudioCommands(final IVoipJni voipJni) {
        byte[] value;
        byte[] value2;
        // device specific presets first, then the overrides from the audio info
        if (IssueSettings.needsLowVolumeWithoutSpeakerEnhanceEc) {
            value = new byte[2];
            value[0] = 2;
            value[1] = 2;
            voipJni.setAppCmd(414, value, value.length);
            voipJni.setAppCmd(415, value, value.length);
            voipJni.setAppCmd(419, 0);
            voipJni.setAppCmd(418, 4);
        } else if (IssueSettings.needsHighVolumeEnhancedEc || IssueSettings.needsBoostedVolumeEnhancedEc) {
            value = new byte[2];
            value[0] = 4;
            value[1] = 4;
            voipJni.setAppCmd(414, value, value.length);
            value[0] = 6;
            value[1] = 6;
            voipJni.setAppCmd(415, value, value.length);
            voipJni.setAppCmd(416, 1);
            voipJni.setAppCmd(417, 3);
        } else if (IssueSettings.needsHeadsetEnhanceEc) {
            voipJni.setAppCmd(416, 1);
        } else if (IssueSettings.needsLowInputVolume) {
            value = new byte[2];
            value[0] = 2;
            value[1] = 2;
            voipJni.setAppCmd(414, value, value.length);
        } else if (IssueSettings.needsLowOutputVolumeWithEcLevels) {
            value = new byte[2];
            value[0] = 2;
            value[1] = 2;
            voipJni.setAppCmd(415, value, value.length);
            voipJni.setAppCmd(417, 3);
            voipJni.setAppCmd(418, 4);
            voipJni.setAppCmd(416, 1);
        } else if (IssueSettings.needsHeadsetEcLevel3) {
            voipJni.setAppCmd(417, 3);
        } else if (IssueSettings.needsLowInputVolumeWithHeadsetEc) {
            value = new byte[2];
            value[0] = 2;
            value[1] = 1;
            voipJni.setAppCmd(414, value, value.length);
            voipJni.setAppCmd(417, 3);
        } else if (IssueSettings.needsAgcWithEnhancedEc) {
            voipJni.setAppCmd(416, 1);
            voipJni.setAppCmd(404, new byte[]{2, 2, 12, 9}, 4);
            voipJni.setAppCmd(418, 4);
        } else if (IssueSettings.needsHeadsetEcMode3) {
            voipJni.setAppCmd(417, 3);
        } else if (IssueSettings.needsVolumeScalesWithEcLevels) {
            value = new byte[2];
            value[0] = 2;
            value[1] = 2;
            voipJni.setAppCmd(414, value, value.length);
            value[0] = 0;
            value[1] = 1;
            voipJni.setAppCmd(415, value, value.length);
            voipJni.setAppCmd(417, 3);
            voipJni.setAppCmd(418, 4);
        } else if (IssueSettings.needsSpeakerOutputVolumeWithHeadsetEc) {
            voipJni.setAppCmd(417, 3);
            value = new byte[2];
            value[0] = 0;
            value[1] = 1;
            voipJni.setAppCmd(415, value, value.length);
        } else if (IssueSettings.needsInOutVolumeWithHeadsetEc) {
            value = new byte[2];
            value[0] = 2;
            value[1] = 2;
            voipJni.setAppCmd(414, value, value.length);
            value[0] = 1;
            value[1] = 2;
            voipJni.setAppCmd(415, value, value.length);
            voipJni.setAppCmd(417, 3);
        } else if (IssueSettings.needsInOutVolumeScaleWithHeadsetEc) {
            value = new byte[2];
            value[0] = 2;
            value[1] = 2;
            voipJni.setAppCmd(414, value, value.length);
            value[0] = 1;
            value[1] = 2;
            voipJni.setAppCmd(415, value, value.length);
            voipJni.setAppCmd(417, 3);
        } else if (IssueSettings.needsAgcTarget15WithHeadsetEc) {
            voipJni.setAppCmd(404, new byte[]{2, 2, 15, 9}, 4);
            voipJni.setAppCmd(417, 3);
        } else if (IssueSettings.needsSpeakerInputVolumeWithNs) {
            value = new byte[2];
            value[0] = 0;
            value[1] = 6;
            voipJni.setAppCmd(414, value, value.length);
            voipJni.setAppCmd(408, 2);

            voipJni.setAppCmd(417, 3);
        } else if (IssueSettings.needsLowEcLevels) {
            voipJni.setAppCmd(417, 1);
            voipJni.setAppCmd(418, 2);
        } else if (IssueSettings.needsAgcTarget3WithHeadsetEc) {
            voipJni.setAppCmd(404, new byte[]{2, 2, 3, 9}, 4);
            voipJni.setAppCmd(417, 3);
        } else if (IssueSettings.needsSpeakerOutputVolumeWithoutEnhanceEc) {
            voipJni.setAppCmd(419, 0);
            value = new byte[2];
            value[0] = 0;
            value[1] = 3;
            voipJni.setAppCmd(415, value, value.length);
        } else if (IssueSettings.needsAgcChannel3) {
            voipJni.setAppCmd(404, new byte[]{3, 2, 12, 9}, 4);
        } else if (IssueSettings.needsDisableSpeakerEnhanceEc) {
            voipJni.setAppCmd(419, 0);
        } else if (IssueSettings.needsNoAudioCommands) {
        }
        // Reached after every preset branch, including the empty needsNoAudioCommands one. Each
        // half of a pair is filled only if its field is above -1, and the other half stays 0
        // instead of keeping the preset value. E.g. inputVolumeScale=3 with
        // inputVolumeScaleForSpeaker=-1 sends {3, 0}. The byte cast keeps only the low 8 bits, so
        // 200 would go out as -56.
        if (DeviceInfo.mAudioInfo.inputVolumeScale > -1 || DeviceInfo.mAudioInfo.inputVolumeScaleForSpeaker > -1) {
            value = new byte[2];
            if (DeviceInfo.mAudioInfo.inputVolumeScale > -1) {
                value[0] = (byte) DeviceInfo.mAudioInfo.inputVolumeScale;
            }
            if (DeviceInfo.mAudioInfo.inputVolumeScaleForSpeaker > -1) {
                value[1] = (byte) DeviceInfo.mAudioInfo.inputVolumeScaleForSpeaker;
            }
            voipJni.setAppCmd(414, value, value.length);
        }
        if (DeviceInfo.mAudioInfo.outputVolumeScale > -1 || DeviceInfo.mAudioInfo.outputVolumeScaleForSpeaker > -1) {
            value = new byte[2];
            if (DeviceInfo.mAudioInfo.outputVolumeScale > -1) {
                value[0] = (byte) DeviceInfo.mAudioInfo.outputVolumeScale;
            }
            if (DeviceInfo.mAudioInfo.outputVolumeScaleForSpeaker > -1) {
                value[1] = (byte) DeviceInfo.mAudioInfo.outputVolumeScaleForSpeaker;
            }
            voipJni.setAppCmd(415, value, value.length);
        }
        // Single-value overrides are passed as ints, so unlike the pairs above they are not cut to
        // a byte here.
        if (DeviceInfo.mAudioInfo.ehanceHeadsetEC > -1) {
            voipJni.setAppCmd(416, DeviceInfo.mAudioInfo.ehanceHeadsetEC);
        }
        if (DeviceInfo.mAudioInfo.setECModeLevelForHeadSet > -1) {
            voipJni.setAppCmd(417, DeviceInfo.mAudioInfo.setECModeLevelForHeadSet);
        }
        if (DeviceInfo.mAudioInfo.setECModeLevelForSpeaker > -1) {
            voipJni.setAppCmd(418, DeviceInfo.mAudioInfo.setECModeLevelForSpeaker);
        }
        if (DeviceInfo.mAudioInfo.enableSpeakerEnhanceEC > -1) {
            voipJni.setAppCmd(419, DeviceInfo.mAudioInfo.enableSpeakerEnhanceEC);
        }
        // Three-way choice: a value of 0 or more is sent with 406, exactly -2 sends 407 with no
        // argument, and -1 or any other negative sends nothing. The noise and gain blocks below
        // follow the same pattern.
        if (DeviceInfo.mAudioInfo.aecMode > -1) {
            voipJni.setAppCmd(406, DeviceInfo.mAudioInfo.aecMode);
        } else if (DeviceInfo.mAudioInfo.aecMode == -2) {
            voipJni.setAppCmd(407);
        }
        if (DeviceInfo.mAudioInfo.nsMode > -1) {
            voipJni.setAppCmd(408, DeviceInfo.mAudioInfo.nsMode);
        } else if (DeviceInfo.mAudioInfo.nsMode == -2) {
            voipJni.setAppCmd(409);
        }
        // With agcMode at 0 or more, both target and gain must also be above -1 or nothing is
        // sent. Because the IssueSettings gain presets are else branches of this test, they are
        // skipped in that case too. The bytes go in the order channel, mode, target, gain.
        if (DeviceInfo.mAudioInfo.agcMode > -1) {
            if (DeviceInfo.mAudioInfo.agctargetdb > -1 && DeviceInfo.mAudioInfo.agcgaindb > -1) {
                value2 = new byte[4];
                value2[0] = (byte) DeviceInfo.mAudioInfo.agcChannel;
                value2[1] = (byte) DeviceInfo.mAudioInfo.agcMode;
                value2[2] = (byte) DeviceInfo.mAudioInfo.agctargetdb;
                value2[3] = (byte) DeviceInfo.mAudioInfo.agcgaindb;
                voipJni.setAppCmd(404, value2, value2.length);
                Logger.d("VoipAdapterUtil", "setAppCmd:EMethodSetAgcOn:" + value2[0] + " " + value2[1]);
            }
        } else if (DeviceInfo.mAudioInfo.agcMode == -2) {
            voipJni.setAppCmd(405);
        } else if (IssueSettings.useAgcTarget6) {
            byte[] _VALUE = new byte[]{3, 1, 6, 9};
            voipJni.setAppCmd(404, _VALUE, _VALUE.length);
            Logger.d("VoipAdapterUtil", "setAppCmd:EMethodSetAgcOn:" + _VALUE[0] + " " + _VALUE[1]);
        } else if (IssueSettings.useAgcTarget2) {
            byte[] _VALUE = new byte[]{1, 2, 2, 9};
            voipJni.setAppCmd(404, _VALUE, _VALUE.length);
            Logger.d("VoipAdapterUtil", "setAppCmd:EMethodSetAgcOn:" + _VALUE[0] + " " + _VALUE[1]);
        }
    }

    /**
     * The default source is 7. An active Bluetooth route gives 1 unless bluetoothMicSource
     * overrides it; otherwise useMicAudioSource gives 1, and micMode replaces either when above
     * -1. E.g. no Bluetooth, the flag off and micMode -1 keep 7.
     */
    public static int initAudioSource() {
        int source = 7;
        if (AudioManagerProvider.getAudioManager().isBluetoothOn()) {
            source = 1;
            if (DeviceInfo.mAudioInfo.bluetoothMicSource > -1) {
                source = DeviceInfo.mAudioInfo.bluetoothMicSource;
            }
        } else {
            if (IssueSettings.useMicAudioSource) {
                source = 1;
            }
            if (DeviceInfo.mAudioInfo.micMode > -1) {
                source = DeviceInfo.mAudioInfo.micMode;
            }
        }

        Logger.d("VoipAdapterUtil", "initAudioSource#src=", source);
        return source;
    }

    /**
     * Speaker path: start from initCallingStreamType, then speakerUseMusicStream forces 3, then
     * speakerStreamType replaces it when above -1; e.g. streamtype 0, the music flag on and
     * speakerStreamType -1 yield 3. Earpiece path with Bluetooth on: bluetoothCallingStreamType,
     * or 0 without that override. Otherwise the base value is used with streamtype applied last.
     * The result is stored in speakerStreamType or callingStreamType to match the path taken.
     */
    public static int getCallingStreamType(boolean isSpeakerOn) {
        int i;
        if (isSpeakerOn) {
            i = initCallingStreamType();
            if (IssueSettings.speakerUseMusicStream) {
                i = 3;
            }
            if (DeviceInfo.mAudioInfo.speakerStreamType > -1) {
                i = DeviceInfo.mAudioInfo.speakerStreamType;
            }
            speakerStreamType = i;
        } else {
            if (AudioManagerProvider.getAudioManager().isBluetoothOn()) {
                if (DeviceInfo.mAudioInfo.bluetoothCallingStreamType > -1) {
                    i = DeviceInfo.mAudioInfo.bluetoothCallingStreamType;
                } else {
                    i = 0;
                }
            } else {
                i = initCallingStreamType();
                if (DeviceInfo.mAudioInfo.streamtype > -1) {
                    i = DeviceInfo.mAudioInfo.streamtype;
                }
            }
            callingStreamType = i;
        }
        Logger.d("VoipAdapterUtil", "adapterCallingStreamType#streamType=", i, " speakerOn: ", isSpeakerOn);
        return i;
    }

    /**
     * Precedence: streamtype when above -1, then callingUseMusicStream (3), then
     * callingUseSystemStream (1), otherwise 0.
     */
    private static int initCallingStreamType() {
        int i;
        Logger.d("VoipAdapterUtil", "DeviceInfo.mAudioInfo.streamtype: ", DeviceInfo.mAudioInfo.streamtype);
        if (DeviceInfo.mAudioInfo.streamtype > -1) {
            i = DeviceInfo.mAudioInfo.streamtype;
        } else {
            if (IssueSettings.callingUseMusicStream) {
                i = 3;
            } else if (IssueSettings.callingUseSystemStream) {
                i = 1;
            } else {
                i = 0;
            }
        }
        Logger.d("VoipAdapterUtil", "initCallingStreamType#streamType=", i);
        return i;
    }

    /**
     * Incoming: callUseMusicStream gives 3, otherwise 2, and callInStreamType replaces it when
     * above -1. Outgoing: 3 or 0 from the same flag, then the Bluetooth or phone override chosen
     * by the current route, so phoneCallStreamType is ignored while Bluetooth is on. The results
     * go to callInStreamType or callOutStreamType.
     */
    public static int getCallStreamType(boolean isCallIn) {
        int i;
        if (isCallIn) {
            if (IssueSettings.callUseMusicStream) {
                i = 3;
            } else {
                i = 2;
            }
            if (DeviceInfo.mAudioInfo.callInStreamType > -1) {
                i = DeviceInfo.mAudioInfo.callInStreamType;
            }
            callInStreamType = i;
        } else {
            if (IssueSettings.callUseMusicStream) {
                i = 3;
            } else {
                i = 0;
            }
            if (AudioManagerProvider.getAudioManager().isBluetoothOn()) {
                if (DeviceInfo.mAudioInfo.bluetoothCallStreamType > -1) {
                    i = DeviceInfo.mAudioInfo.bluetoothCallStreamType;
                }
            } else {
                if (DeviceInfo.mAudioInfo.phoneCallStreamType > -1) {
                    i = DeviceInfo.mAudioInfo.phoneCallStreamType;
                }
            }
            callOutStreamType = i;
        }
        Logger.d("VoipAdapterUtil", "adapterCallSteamType#streamType=", i, ",isCallIn=", isCallIn);
        return i;
    }

    /**
     * Returns an audio mode starting from 3. Voip on speaker: voipSpeakerUseNormalMode gives 0,
     * else voipSpeakerUseInCallMode gives 2, else 3 stays; speakerMode overrides all of these.
     * Voip on earpiece has the same shape with the phone flags and phoneMode, except that
     * Bluetooth starts at 0 with bluetoothSpeakerMode as its override. Only the non-voip branches
     * record their result.
     */
    public static int switchSpeakerMode(final boolean isVoip, final boolean isSpeakerphoneOn) {
        int tCallingSpeakerMode = 3;
        Logger.d("VoipAdapterUtil", "adapterSwitchSpeakerMode isVoip: ", isVoip, " isSpeakerphoneOn: ", isSpeakerphoneOn);
        if (isVoip) {
            if (isSpeakerphoneOn) {
                if (IssueSettings.voipSpeakerUseNormalMode) {
                    tCallingSpeakerMode = 0;
                } else if (IssueSettings.voipSpeakerUseInCallMode) {
                    tCallingSpeakerMode = 2;
                }
                if (DeviceInfo.mAudioInfo.speakerMode > -1) {
                    tCallingSpeakerMode = DeviceInfo.mAudioInfo.speakerMode;
                }
                Logger.d("VoipAdapterUtil", "dht_test_android   voip doShiftSpeaker useSpeakerMode:", tCallingSpeakerMode);
            } else {
                if (AudioManagerProvider.getAudioManager().isBluetoothOn()) {
                    tCallingSpeakerMode = 0;
                    if (DeviceInfo.mAudioInfo.bluetoothSpeakerMode > -1) {
                        tCallingSpeakerMode = DeviceInfo.mAudioInfo.bluetoothSpeakerMode;
                    }
                } else {
                    if (IssueSettings.voipPhoneUseNormalMode) {
                        tCallingSpeakerMode = 0;
                    } else if (IssueSettings.voipPhoneUseInCallMode) {
                        tCallingSpeakerMode = 2;
                    }
                    if (DeviceInfo.mAudioInfo.phoneMode > -1) {
                        tCallingSpeakerMode = DeviceInfo.mAudioInfo.phoneMode;
                    }
                }
                Logger.d("VoipAdapterUtil", "dht_test_android   voip doShiftSpeaker usePhoneMode:", tCallingSpeakerMode, "  isBluetoothOn: ", AudioManagerProvider.getAudioManager().isBluetoothOn());
            }
        } else {
            // Ringing on speaker defaults to 0, not 3. The 3 survives only when
            // ringingSpeakerUseCommunicationMode is set and the in-call flag is not; e.g. both
            // flags off give 0, and the in-call flag on gives 2.
            if (isSpeakerphoneOn) {
                if (IssueSettings.ringingSpeakerUseInCallMode) {
                    tCallingSpeakerMode = 2;
                } else if (!IssueSettings.ringingSpeakerUseCommunicationMode) {
                    tCallingSpeakerMode = 0;
                }
                if (DeviceInfo.mAudioInfo.ringingSpeakerMode > -1) {
                    tCallingSpeakerMode = DeviceInfo.mAudioInfo.ringingSpeakerMode;
                }
                ringingSpeakerMode = tCallingSpeakerMode;
                Logger.d("VoipAdapterUtil", "expected ringing speaker mode after shift mode:", tCallingSpeakerMode);
            } else {
                // Same Bluetooth rule as the voip branch, sharing bluetoothSpeakerMode as the
                // override.
                if (AudioManagerProvider.getAudioManager().isBluetoothOn()) {
                    tCallingSpeakerMode = 0;
                    if (DeviceInfo.mAudioInfo.bluetoothSpeakerMode > -1) {
                        tCallingSpeakerMode = DeviceInfo.mAudioInfo.bluetoothSpeakerMode;
                    }
                } else {
                    // Without Bluetooth the fallback here is 2, unlike the voip earpiece branch,
                    // where no matching flag leaves 3.
                    if (IssueSettings.callingPhoneUseNormalMode) {
                        tCallingSpeakerMode = 0;
                    } else if (IssueSettings.callingPhoneUseCommunicationMode) {
                        tCallingSpeakerMode = 3;
                    } else {
                        tCallingSpeakerMode = 2;
                    }
                    if (DeviceInfo.mAudioInfo.callingPhoneMode > -1) {
                        tCallingSpeakerMode = DeviceInfo.mAudioInfo.callingPhoneMode;
                    }
                }
                callingSpeakerMode = tCallingSpeakerMode;
                Logger.d("VoipAdapterUtil", "expected calling phone mode after shift mode: ", tCallingSpeakerMode, ":isBluetoothOn:" + AudioManagerProvider.getAudioManager().isBluetoothOn());
            }
        }
        return tCallingSpeakerMode;
    }

    /**
     * Reads the rate and frame duration through AtomicInteger out-parameters and copies them into
     * the static v2engine fields. A Throwable from the engine, Errors included, is only logged.
     * The fields are then set to 0, the initial AtomicInteger value.
     */
    public static void adapterInitv2engineSampleRate(final v2engine engine) {
        final AtomicInteger sampleRate = new AtomicInteger();
        final AtomicInteger frameDuration = new AtomicInteger();
        try {
            engine.getSampleRate(sampleRate, frameDuration);
        } catch (Throwable e) {
            Logger.w("VoipAdapterUtil", "adapterInitv2engineSampleRate:  ", e);
        }
        int j = sampleRate.get();
        int k = frameDuration.get();

        v2engine.VOICE_SAMPLERATE = j;
        v2engine.VOICE_FRAME_DURATION = k;

        Logger.w("VoipAdapterUtil", "adapterInitv2engineSampleRate getSampleRate:", v2engine.VOICE_SAMPLERATE, v2engine.VOICE_FRAME_DURATION);
    }

    public static void resetAudioEngine() {
        AudioConfig.resetAudioEngine();
    }

    /**
     * Shared tuning values that any caller can read or change; timeoutMs works out to 10 * 1000 =
     * 10000 ms.
     */
    public static int inputGainLimit = 50;
    public static int outputGainLimit = 4;
    public static int inputLatencyMs = 250;
    public static int inputChannelCount = 2;
    public static int outputLatencyMs = 250;
    public static int echoDelayMs = 50;
    public static int echoTailLevel = 2;
    public static int bufferFactor = 1;
    public static int silentLevel = 0;
    public static int timeoutMs = 10 * 1000;
    public static int retryLimit = 2;
    public static int overTimeLimit = 2;

    /**
     * The size is a frame count times frameSize, taking recordBufferFrames when above -1 and
     * IssueSettings.defaultRecordBufferFrames otherwise; e.g. 4 frames of 320 give 1280.
     */
    public static int getRecordBufferSize(int frameSize) {
        int len;
        if (DeviceInfo.mAudioInfo.recordBufferFrames > -1) {
            len = DeviceInfo.mAudioInfo.recordBufferFrames * frameSize;
        } else {
            len = IssueSettings.defaultRecordBufferFrames * frameSize;
        }
        Logger.d("VoipAdapterUtil", "adpterGetRecordBufferSize frameSize: ", frameSize, " len: ", len);
        return len;
    }

    /**
     * Passes a null message, which appears as "null" in the report line.
     */
    public static void reportAction(int actionId, int tag) {
        reportActionDetail(actionId, null, tag);
    }

    /**
     * Joins with commas: group id, uuid, room id, manufacturer, model and OS version, then the
     * eight recorded mode, stream and mic values, then msg and tag. Fields that no method has set
     * yet appear as -1. The line is logged at warning level and reported with category 1.
     */
    public static void reportActionDetail(int actionId, String msg, int tag) {
        StringBuffer sb = new StringBuffer();
        sb.append(AudioManagerProvider.getCallInfo().getGroupId());
        sb.append(",");
        sb.append(AccountEngine.getUuid());
        sb.append(",");
        sb.append(AudioManagerProvider.getCallInfo().getRoomId());
        sb.append(",");
        sb.append(AppUtils.getManufaturer());
        sb.append(",");
        sb.append(AppUtils.getModel());
        sb.append(",");
        sb.append(AppUtils.getOsVersion());
        sb.append(",");
        sb.append(callingSpeakerMode);
        sb.append(",");
        sb.append(ringingSpeakerMode);
        sb.append(",");
        sb.append(callOutStreamType);
        sb.append(",");
        sb.append(callInStreamType);
        sb.append(",");
        sb.append(callingMicSource);
        sb.append(",");
        sb.append(ringingMicSource);
        sb.append(",");
        sb.append(callingStreamType);
        sb.append(",");
        sb.append(speakerStreamType);
        sb.append(",").append(msg)
                .append(",").append(tag);
        Logger.w("VoipAdapterUtil", "actionid: ", actionId, " ", sb.toString());
        Reporter.report(actionId, 1, String.valueOf(sb.toString()));
    }

}
