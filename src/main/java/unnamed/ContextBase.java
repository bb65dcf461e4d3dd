package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

/**
 * Holds the context a call's device helpers work in, and answers what the device offers.
 */
public class ContextBase {
    protected final Context context;

    public ContextBase(Context context) {
        this.context = context;
    }

    /**
     * True when a Bluetooth headset is connected, so the call's audio can go to it.
     */
    public static boolean hasBluetooth() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled() && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Told of the account and the engine around a call.
     */
    public interface Listener {
        void onTopicChanged(String vid, boolean accountOnInit);

        void onPreEngineClosed();

        void onBackgroundChanged(boolean background);
    }
}
