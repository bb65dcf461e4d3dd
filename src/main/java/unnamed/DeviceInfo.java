package unnamed;

/**
 * Plain holder for device properties, all kept as strings.
 */
public class DeviceInfo {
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

    /**
     * Lists every field except HOST and deviceExtra, with phoneNumber and isDebuggable printed as
     * PHONE_NUMBER and IS_DEBUGGABLE. New fields must be added here by hand.
     */
    @Override
    public String toString() {
        return "DeviceInfo [BRAND=" + this.BRAND + ", TYPE=" + this.TYPE + ", sdkIntVersion=" + this.sdkIntVersion + ", TIME=" + this.TIME + ", " + "FINGERPRINT=" + this.FINGERPRINT + ", USER=" + this.USER + ", DEVICE=" + this.DEVICE + ", MODEL=" + this.MODEL + ", " + "SERIAL=" + this.SERIAL + ", " + "PHONE_NUMBER=" + this.phoneNumber + ", " + "DISPLAY=" + this.DISPLAY + ", " + "PRODUCT=" + this.PRODUCT + ", BOARD=" + this.BOARD + ", BOOTLOADER=" + this.BOOTLOADER + ", " + "HARDWARE=" + this.HARDWARE + ", RADIO=" + this.RADIO + ", TAGS=" + this.TAGS + ", " + "ID=" + this.ID + ", MANUFACTURER=" + this.MANUFACTURER + ", " + "IMEI=" + this.IMEI + ", CPU_ABI=" + this.CPU_ABI + ", CPU_ABI2=" + this.CPU_ABI2 + ", " + "IS_DEBUGGABLE=" + this.isDebuggable + ", " + "releaseVersion=" + this.releaseVersion + ", " + "userAgent=" + this.userAgent + "]";
    }
}
