package unnamed;

import android.media.AudioManager;
import android.media.MediaRecorder;

/**
 * The audio set-up of a call: stream, source and mode for this device, taking the device's
 * overrides in DeviceInfo.mAudioInfo where they are set.
 */
public class AudioConfig {
    /** The voice plays through the speaker. */
    public static volatile boolean isSpeakerOn = false;
    /** Pauses a dialled extension waits between its parts; 0 when the device sets none. */
    public static int pauseCount = 0;
    /** The source and mode the audio adapter opens for a call and for a voice message, by route. */
    public static int voipSpeakerSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    public static int voipEarpieceSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    public static int voipSpeakerMode = AudioManager.MODE_IN_COMMUNICATION;
    public static int voipEarpieceMode = AudioManager.MODE_IN_COMMUNICATION;
    public static int recordSpeakerSource = MediaRecorder.AudioSource.MIC;
    public static int recordEarpieceSource = MediaRecorder.AudioSource.MIC;
    public static int recordSpeakerMode = AudioManager.MODE_NORMAL;
    public static int recordEarpieceMode = AudioManager.MODE_NORMAL;
    public static int defaultSource = MediaRecorder.AudioSource.MIC;
    public static int defaultMode = AudioManager.MODE_NORMAL;

    public static int getStreamType(boolean speakerOn) {
        isSpeakerOn = speakerOn;
        if (speakerOn) {
            return DeviceInfo.mAudioInfo.speakerStreamType > -1 ? DeviceInfo.mAudioInfo.speakerStreamType : AudioManager.STREAM_MUSIC;
        }
        return DeviceInfo.mAudioInfo.phoneCallStreamType > -1 ? DeviceInfo.mAudioInfo.phoneCallStreamType : AudioManager.STREAM_VOICE_CALL;
    }

    /** When a stream cannot be opened the other one is tried. */
    public static int getFallbackStreamType(int streamType) {
        return streamType == AudioManager.STREAM_VOICE_CALL ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
    }

    public static int getAudioSource(boolean voip, boolean speakerOn) {
        if (DeviceInfo.mAudioInfo.micMode > -1) {
            return DeviceInfo.mAudioInfo.micMode;
        }
        return voip ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
    }

    public static int getAudioMode() {
        return DeviceInfo.mAudioInfo.phoneMode > -1 ? DeviceInfo.mAudioInfo.phoneMode : AudioManager.MODE_IN_COMMUNICATION;
    }

    public static int getPauseCount() {
        return pauseCount;
    }

    /** Before the microphone opens, the device goes into the call's mode. */
    public static void prepare() {
        AudioManagerHelper.getAudioManager().setMode(getAudioMode());
    }

    /** Before the voice plays, the call's mode and speaker are set. */
    public static void onPlayerInit() {
        AudioManagerHelper.getInstance().setCommunicationMode(true, isSpeakerOn);
    }

    /** After a call the device's audio goes back to normal. */
    public static void resetAudioEngine() {
        isSpeakerOn = false;
        AudioManagerHelper.getInstance().setCommunicationMode(false, false);
    }
}
