/*
 * Requests configuration from the server. The constructor sends a `DeviceReport` that holds the
 * device info and a fixed list of fourteen counter values. `onResponse` parses the reply as a
 * `PayloadBundle` and saves the raw bytes. It decodes each entry's value as UTF-8 into a
 * `SparseArray` keyed by field name, puts that array in the `AccountEngine` string cache, and then
 * notifies `NetCallbackRegistry`.
 */
package unnamed;

import android.util.SparseArray;

import com.tencent.wework.foundation.model.pb.Common;

public class NetSceneGetConfig extends NetScene {

    public NetSceneGetConfig() {
        Common.DeviceInfo device = WeworkUtil.getDeviceInfoLite();
        GroupMessages.DeviceReport data = new GroupMessages.DeviceReport();
        data.device = device;
        // The array length must match the fourteen assignments below.
        data.counters = new int[14];
        data.counters[0] = 50002;
        data.counters[1] = 62;
        data.counters[2] = 73;
        data.counters[3] = 53;
        data.counters[4] = 54;
        data.counters[5] = 55;
        data.counters[6] = 56;
        data.counters[7] = 57;
        data.counters[8] = 74;
        data.counters[9] = 58;
        data.counters[10] = 59;
        data.counters[11] = 60;
        data.counters[12] = 69;
        data.counters[13] = 70;

        setReqData(97, data);

        Logger.d("MicroMsg.Voip", "NetSceneGetConfig setReqData");
    }

    @Override
    public int getType() {
        // Scene types in this package are 700 to 703; this scene uses 703.
        return 703;
    }

    @Override
    protected Object onResponse(int svrRetCode, byte[] data) {
        GroupMessages.PayloadBundle payload = null;
        Logger.d("MicroMsg.Voip", "NetSceneGetConfig svrRetCode: ", svrRetCode);
        // The server code is only logged; null data or a parse failure leaves payload null, so
        // nothing is saved, no callback fires and null is returned.
        if (data != null) {
            try {
                payload = GroupMessages.PayloadBundle.parseFrom(data);
            } catch (Exception e) {
                Logger.w("MicroMsg.Voip", "svrRetCode Exception parse onRespGetConfigReq", e);
            }
        }

        if (payload != null) {
            // The raw bytes are saved only after they parsed successfully.
            DefaultStringTable.saveConfigData(data);
            if (payload != null && payload.entries != null && payload.entries.length > 0) {
                SparseArray<String> config = new SparseArray<String>(2);
                for (GroupMessages.Operation entry : payload.entries) {
                    int key = entry.operand.fieldName;
                    byte[] value = entry.operand.fieldValue;
                    String strValue = null;
                    try {
                        // An entry whose value fails to decode is skipped, and a later entry with
                        // the same key replaces an earlier one.
                        strValue = new String(value, "utf-8");
                        config.put(key, strValue);
                        Logger.w("MicroMsg.Voip", "NetSceneGetConfig key: ", key, " value: ", strValue);
                    } catch (Exception e) {
                        continue;
                    }
                }
                AccountEngine.setStringCache(config);
            } else {
                Logger.w("MicroMsg.Voip", "NetSceneGetConfig key size is 0");
            }
            // Reached even when the bundle has no entries.
            NetCallbackRegistry.getInstance().onConfigUpdated();
        }
        return payload;
    }

    @Override
    protected String getCmdName() {
        return "CsCmd.Cmd_CSGetConfigReq";
    }
}
