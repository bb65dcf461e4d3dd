/*
 * Holds a device description as public string fields, plus one process-wide AudioInfo record of
 * audio settings, and checks whether a Bluetooth headset is connected. Callers set every field
 * directly; the class itself only reads them in toString.
 */
package unnamed;

public class DeviceInfo {
    /**
     * This device's audio overrides for calls; every value starts at -1, which means unset.
     */
    public static final AudioInfo mAudioInfo = new AudioInfo();

    /**
     * Has no methods or checks; because mAudioInfo is a single static instance, a write from any
     * caller is seen by all others.
     */
    public static class AudioInfo {
        public int aecMode = -1;
        public int agcChannel = -1;
        public int agcMode = -1;
        public int agcgaindb = -1;
        public int agctargetdb = -1;
        public int bluetoothCallStreamType = -1;
        public int bluetoothCallingStreamType = -1;
        public int bluetoothMicSource = -1;
        public int bluetoothSpeakerMode = -1;
        public int callInStreamType = -1;
        public int callingPhoneMode = -1;
        public int ehanceHeadsetEC = -1;
        public int enableSpeakerEnhanceEC = -1;
        public int inputVolumeScale = -1;
        public int inputVolumeScaleForSpeaker = -1;
        public int micMode = -1;
        public int nsMode = -1;
        public int outputVolumeScale = -1;
        public int outputVolumeScaleForSpeaker = -1;
        public int phoneCallStreamType = -1;
        public int phoneMode = -1;
        public int recordBufferFrames = -1;
        public int ringingSpeakerMode = -1;
        public int setECModeLevelForHeadSet = -1;
        public int setECModeLevelForSpeaker = -1;
        public int speakerMode = -1;
        public int speakerStreamType = -1;
        public int streamtype = -1;
    }

    /**
     * Every field is a String, including numeric or flag values such as sdkIntVersion and
     * isDebuggable; nothing in this class fills them.
     */
    public String BOARD;
    public String BOOTLOADER;
    public String BRAND;
    public String CPU_ABI;
    public String CPU_ABI2;
    public String DEVICE;
    public String DISPLAY;
    public String FINGERPRINT;
    public String HARDWARE;
    public String HOST;
    public String ID;
    public String IMEI;
    public String MANUFACTURER;
    public String MODEL;
    public String PRODUCT;
    public String RADIO;
    public String SERIAL;
    public String TAGS;
    public String TIME;
    public String TYPE;
    public String USER;
    public String deviceExtra;
    public String isDebuggable;
    public String phoneNumber;
    public String releaseVersion;
    public String sdkIntVersion;
    public String userAgent;

    @Override
    public String toString() {
        // Lists every field except HOST and deviceExtra, in its own order, and prints unset fields
        // as "null"; the output includes the IMEI, serial and phone number values.
        return "DeviceInfo [BRAND=" + this.BRAND + ", TYPE=" + this.TYPE + ", sdkIntVersion=" + this.sdkIntVersion + ", TIME=" + this.TIME + ", " + "FINGERPRINT=" + this.FINGERPRINT + ", USER=" + this.USER + ", DEVICE=" + this.DEVICE + ", MODEL=" + this.MODEL + ", " + "SERIAL=" + this.SERIAL + ", " + "PHONE_NUMBER=" + this.phoneNumber + ", " + "DISPLAY=" + this.DISPLAY + ", " + "PRODUCT=" + this.PRODUCT + ", BOARD=" + this.BOARD + ", BOOTLOADER=" + this.BOOTLOADER + ", " + "HARDWARE=" + this.HARDWARE + ", RADIO=" + this.RADIO + ", TAGS=" + this.TAGS + ", " + "ID=" + this.ID + ", MANUFACTURER=" + this.MANUFACTURER + ", " + "IMEI=" + this.IMEI + ", CPU_ABI=" + this.CPU_ABI + ", CPU_ABI2=" + this.CPU_ABI2 + ", " + "IS_DEBUGGABLE=" + this.isDebuggable + ", " + "releaseVersion=" + this.releaseVersion + ", " + "userAgent=" + this.userAgent + "]";
    }

    /** True while a Bluetooth headset is connected for calls. */
    public static boolean isConnectBluetoothHeadset() {
        // getDefaultAdapter returns null on devices without Bluetooth, which the null test below
        // turns into false.
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        try {
            // Short-circuit order means getProfileConnectionState is never called when the adapter
            // is missing or switched off.
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET) == android.bluetooth.BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            // Thrown when the app lacks the Bluetooth permission, and treated as not connected.
            return false;
        }
    }
}
