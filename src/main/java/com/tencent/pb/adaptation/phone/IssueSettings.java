package com.tencent.pb.adaptation.phone;

import android.os.Build;

import java.util.Locale;

/**
 * Per-device adaptation settings: the maker of this device, and the quirks of particular
 * models (audio routes and levels for calls, vibration, notification channels, permissions).
 * A model with a known quirk turns its flag on; every other device keeps the plain defaults.
 */
public class IssueSettings {

    public static final boolean isSamsung = isManufacturer("samsung");
    public static final boolean isMeizu = isManufacturer("meizu");
    public static final boolean isHuawei = isManufacturer("huawei");
    public static final boolean isOppo = isManufacturer("oppo");
    public static final boolean isVivo = isManufacturer("vivo");
    public static final boolean isXiaomi = isManufacturer("xiaomi");

    /** Devices whose makers stop reminders scheduled by the app: Huawei and Xiaomi. */
    public static final boolean stopsScheduledRemindersHuawei = isHuawei;
    public static final boolean stopsScheduledRemindersXiaomi = isXiaomi;

    /** The G7 model, whose ringtone picker reports "none" with an empty uri. */
    public static final boolean IS_G7 = Build.MODEL != null && Build.MODEL.toUpperCase().contains("G7");

    /** Audio frames in the recorder's buffer when the device gives no count of its own. */
    public static int defaultRecordBufferFrames = 4;

    // Model quirks: off unless a model needs them.
    public static boolean appOpsModeFourMeansDenied = false;
    public static boolean callUseMusicStream = false;
    public static boolean callingPhoneUseCommunicationMode = false;
    public static boolean callingPhoneUseNormalMode = false;
    public static boolean callingUseMusicStream = false;
    public static boolean callingUseSystemStream = false;
    public static boolean needsExtraVibrate = false;
    public static boolean acceptAnyNotificationChannel = false;
    public static boolean forceShortVibrate = false;
    public static boolean forceShortVibrateSecondary = false;
    public static boolean needsAgcChannel3 = false;
    public static boolean needsAgcTarget15WithHeadsetEc = false;
    public static boolean needsAgcTarget3WithHeadsetEc = false;
    public static boolean needsAgcWithEnhancedEc = false;
    public static boolean needsBoostedVolumeEnhancedEc = false;
    public static boolean needsDisableSpeakerEnhanceEc = false;
    public static boolean needsHeadsetEcLevel3 = false;
    public static boolean needsHeadsetEcMode3 = false;
    public static boolean needsHeadsetEnhanceEc = false;
    public static boolean needsHighVolumeEnhancedEc = false;
    public static boolean needsInOutVolumeScaleWithHeadsetEc = false;
    public static boolean needsInOutVolumeWithHeadsetEc = false;
    public static boolean needsLowEcLevels = false;
    public static boolean needsLowInputVolume = false;
    public static boolean needsLowInputVolumeWithHeadsetEc = false;
    public static boolean needsLowOutputVolumeWithEcLevels = false;
    public static boolean needsLowVolumeWithoutSpeakerEnhanceEc = false;
    public static boolean needsNoAudioCommands = false;
    public static boolean needsSpeakerInputVolumeWithNs = false;
    public static boolean needsSpeakerOutputVolumeWithHeadsetEc = false;
    public static boolean needsSpeakerOutputVolumeWithoutEnhanceEc = false;
    public static boolean needsVolumeScalesWithEcLevels = false;
    public static boolean ringingSpeakerUseCommunicationMode = false;
    public static boolean ringingSpeakerUseInCallMode = false;
    public static boolean speakerUseMusicStream = false;
    public static boolean stopToneImmediately = false;
    public static boolean useAgcTarget2 = false;
    public static boolean useAgcTarget6 = false;
    public static boolean useMaxToneVolume = false;
    public static boolean useMicAudioSource = false;
    public static boolean voipPhoneUseInCallMode = false;
    public static boolean voipPhoneUseNormalMode = false;
    public static boolean voipSpeakerUseInCallMode = false;
    public static boolean voipSpeakerUseNormalMode = false;

    private static boolean isManufacturer(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(name);
    }
}
