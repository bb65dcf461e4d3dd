package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * The device's audio routing for calls and voice messages: speaker, earpiece, Bluetooth, the
 * communication mode and the volume of a stream.
 */
public class AudioManagerHelper {
    private static final String TAG = "AudioManagerHelper";
    /** getBluetoothStatus: 1 while the call audio goes over Bluetooth SCO, 0 otherwise. */
    public static final int BLUETOOTH_ON = 1;
    public static final int BLUETOOTH_OFF = 0;
    private static AudioManagerHelper instance;

    public static synchronized AudioManagerHelper getInstance() {
        if (instance == null) {
            instance = new AudioManagerHelper();
        }
        return instance;
    }

    public static AudioManager getAudioManager() {
        return (AudioManager) AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isSpeakerphoneOn() {
        return getAudioManager().isSpeakerphoneOn();
    }

    public void setSpeakerphoneOn(boolean on) {
        getAudioManager().setSpeakerphoneOn(on);
    }

    public int getMode() {
        return getAudioManager().getMode();
    }

    public int getBluetoothStatus() {
        return getAudioManager().isBluetoothScoOn() ? BLUETOOTH_ON : BLUETOOTH_OFF;
    }

    public boolean isBluetoothOn() {
        return getBluetoothStatus() == BLUETOOTH_ON;
    }

    public void startBluetooth() {
        AudioManager manager = getAudioManager();
        manager.startBluetoothSco();
        manager.setBluetoothScoOn(true);
    }

    /**
     * Voice goes out in communication mode, through the speaker or the earpiece.
     */
    public void setCommunicationMode(boolean communication, boolean speakerOn) {
        AudioManager manager = getAudioManager();
        manager.setMode(communication ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        manager.setSpeakerphoneOn(speakerOn);
    }

    /**
     * Moves the voice to the speaker or back to the earpiece; Bluetooth, when on, keeps it unless
     * the user asked.
     */
    public void doShiftSpeaker(boolean speakerOn, boolean byUser, boolean communication) {
        LogUtil.d(TAG, "doShiftSpeaker", speakerOn, byUser, communication);
        if (isBluetoothOn() && !byUser) {
            return;
        }
        setCommunicationMode(communication, speakerOn);
    }

    /** The stream the call's voice plays on: music through the speaker, the call stream else. */
    public int getAudioStreamType() {
        return isSpeakerphoneOn() ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
    }

    public int getStreamVolume(int streamType) {
        return getAudioManager().getStreamVolume(streamType);
    }

    public void raiseVolume(int streamType, int flags) {
        getAudioManager().adjustStreamVolume(streamType, AudioManager.ADJUST_RAISE, flags);
    }

    public void lowerVolume(int streamType, int flags) {
        getAudioManager().adjustStreamVolume(streamType, AudioManager.ADJUST_LOWER, flags);
    }

    public void volumUp(int streamType) {
        raiseVolume(streamType, AudioManager.FLAG_SHOW_UI);
    }

    public void volumDown(int streamType) {
        lowerVolume(streamType, AudioManager.FLAG_SHOW_UI);
    }
}
