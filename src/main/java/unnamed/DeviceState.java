package unnamed;

/**
 * The device's state during one sample slot: screen, user presence, USB and charging.
 */
public class DeviceState {
    public int screenState;
    public int presentState;
    public int usbState;
    public int chargeState;
}
