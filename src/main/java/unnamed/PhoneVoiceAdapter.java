/*
 * Builds a description of the device and sends it, with the last stored sequence number, through
 * the collection protocol. Each key-value item in the answer is written into the common config as
 * an int. The single shared instance keeps seq between calls, so each request carries the seq of
 * the last answer that was stored in full. A request sent before any answer carries 0.
 */
package unnamed;

import android.os.Build;

import com.tencent.wework.foundation.callback.IGetAdapterConfigCallback;
import com.tencent.wework.foundation.logic.Application;

/**
 * Asks the server for this phone's voice settings before a talk: the device is described in the
 * request, and each setting of the answer is stored in the common config, where the audio adapter
 * reads its settings by key.
 */
public class PhoneVoiceAdapter {
    private static final PhoneVoiceAdapter instance = new PhoneVoiceAdapter();
    /**
     * Starts at 0 and changes only after every item of an answer has been stored.
     */
    private long seq;

    public static PhoneVoiceAdapter getInstance() {
        return instance;
    }

    public void sendRequest() {
        CollectionProtos.RequestWrapper req = new CollectionProtos.RequestWrapper();
        req.deviceInfo = new CollectionProtos.DeviceInfo();
        req.deviceInfo.system = AppUtils.getOsVersion();
        req.deviceInfo.manufactory = AppUtils.getManufaturer();
        req.deviceInfo.model = AppUtils.getModel();
        req.deviceInfo.screenWidth = AppUtils.getScreenWidth();
        req.deviceInfo.screenHeight = AppUtils.getScreenHeight();
        req.seq = seq;
        try {
            // Any failure while walking the manager chain or sending is logged with the phone
            // model and swallowed. The reply goes to applyResult.
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetCollectionProtocol().GetAdapterConfigReq(req, new IGetAdapterConfigCallback() {
                @Override
                public void onResult(int errorCode, byte[] data) {
                    applyResult(errorCode, data);
                }
            });
        } catch (Throwable t) {
            Logger.w("PhoneVoiceAdapter", "sendRequest ", Build.MODEL, t);
        }
    }

    void applyResult(int errorCode, byte[] data) {
        // A non-zero code or missing data leaves both the config and seq untouched.
        if (errorCode != 0 || data == null) {
            Logger.w("PhoneVoiceAdapter", "onResult errorCode: ", errorCode);
            return;
        }
        try {
            CollectionProtos.ItemList list = CollectionProtos.ItemList.parseFrom(data);
            Preferences config = ConfigFactory.getInstance().getCommonConfig();
            for (CollectionProtos.KeyValue item : list.items) {
                // Each value is UTF-8 text holding a decimal int: for example, " 12\n" is trimmed
                // to "12" and stored as 12. A value that does not parse throws and ends the loop.
                // Items stored before it stay stored, and seq keeps its old value.
                config.setInt(String.valueOf(item.fieldName), Integer.parseInt(new String(item.fieldValue, "utf-8").trim()));
            }
            seq = list.seq;
        } catch (Exception e) {
            Logger.w("PhoneVoiceAdapter", "onResult ", e);
        }
    }
}
