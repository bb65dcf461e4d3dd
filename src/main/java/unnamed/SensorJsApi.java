package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * startMonitoringBeacons: scans for Bluetooth LE beacons near the phone and tells the page of each
 * one in range through the "onBeaconsInRange" event (its address and signal strength). It fails
 * when the phone has no Bluetooth or it is off.
 */
public class SensorJsApi extends JsApiBase {
    private ScanCallback scanCallback;

    public SensorJsApi(JsApiHandler2 jsApiHandler, Context context) {
        super(jsApiHandler, "startMonitoringBeacons");
    }

    @Override
    public void onInvoke(final JsApiHandler2 handler, String callbackId, Bundle params) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callbackFailWithMessage(callbackId, "bluetooth power off");
            return;
        }
        if (scanCallback == null) {
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    Map<String, Object> beacon = new HashMap<String, Object>();
                    beacon.put("address", result.getDevice().getAddress());
                    beacon.put("rssi", result.getRssi());
                    handler.dispatchEvent("onBeaconsInRange", beacon);
                }
            };
            try {
                scanner.startScan(scanCallback);
            } catch (SecurityException e) {
                scanCallback = null;
                LogUtil.warn("SensorJsApi", "startMonitoringBeacons", e);
                callbackFailWithMessage(callbackId, "system permission denied");
                return;
            }
        }
        callbackSuccess(callbackId, null);
    }
}
