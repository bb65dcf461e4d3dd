package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * openWXDeviceLib: readies the page's access to nearby devices and tells it the state of this
 * phone's Bluetooth ("on", "off", or "unauthorized" when it has none) and whether it supports
 * Bluetooth LE ("yes"/"no").
 */
public class DeviceJsApi extends JsApiBase {
    private final Context context;

    public DeviceJsApi(JsApiHandler2 jsApiHandler, Context context) {
        super(jsApiHandler, "openWXDeviceLib");
        this.context = context;
    }

    @Override
    public void onInvoke(JsApiHandler2 handler, String callbackId, Bundle params) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String state = adapter == null ? "unauthorized" : adapter.isEnabled() ? "on" : "off";
        boolean ble = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("bluetoothState", state);
        result.put("isSupportBLE", ble ? "yes" : "no");
        callbackSuccess(callbackId, result);
    }
}
