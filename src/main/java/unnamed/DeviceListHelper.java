/*
 * Keeps one process-wide list of login devices, plus helpers that turn a device record into
 * display text. requestDeviceList posts a fetch to the UI thread through LocalLoginEngine. Its
 * callback parses each protobuf blob, replaces the contents of the single shared deviceList in
 * place and hands that same list to the one registered listener. removeDevice edits the same list
 * and notifies the same way, so holders of getDeviceList see every change through the list they
 * already have.
 */
package unnamed;

import android.util.Log;

import com.tencent.wework.foundation.callback.ICommonDataListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;

import java.util.ArrayList;
import java.util.List;

import org.wwchromium.base.ThreadUtils;

public class DeviceListHelper {

    public interface OnDeviceListChangedListener {
        void onDeviceListChanged(List<Common.CliInfoExtend> list);
    }

    /**
     * Double-checked locking: volatile makes the instance created inside the lock visible to
     * threads that take the unlocked fast path.
     */
    private static volatile DeviceListHelper instance = null;
    private List<Common.CliInfoExtend> deviceList = new ArrayList();
    private OnDeviceListChangedListener listener = null;

    public static DeviceListHelper getInstance(){
        if (instance == null) {
            synchronized (DeviceListHelper.class) {
                if (instance == null) {
                    instance = new DeviceListHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Prefers the alias when it is non-null and non-empty, otherwise falls back to devName; a null
     * cliInfo gives an empty string.
     */
    public static String getDeviceName(Common.CliInfo cliInfo){
        String name = "";
        if (cliInfo == null){
            name = "";
        }else{
            if(cliInfo.devAlias != null && cliInfo.devAlias.length > 0){
                name = StringUtils.bytesToString(cliInfo.devAlias);
            }else{
                name = StringUtils.bytesToString(cliInfo.devName);
            }
        }
        return name;
    }

    public static String getLastLoginText(Common.CliInfoExtend cliInfoExtend){
        if (cliInfoExtend == null){
            return "";
        }
        // lastLogintime is in seconds and is scaled to milliseconds in long arithmetic, e.g.
        // 1,700,000,000 s becomes 1,700,000,000,000 ms.
        long ts = cliInfoExtend.lastLogintime * 1000L;
        String text = "";
        // A time on the same day as now shows only the clock time, such as 14:05; any other day
        // also shows the date.
        if (DateUtils2.isSameDay(System.currentTimeMillis(), ts)){
            text = DateUtils2.formatTime("HH:mm", ts);
        }else {
            text = DateUtils2.formatTime("yyyy-MM-dd HH:mm", ts);
        }
        return text;
    }

    public static String getDeviceId(Common.CliInfo cli) {
        return cli == null ? "" : StringUtils.bytesToString(cli.devId);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setListener(OnDeviceListChangedListener onDeviceListChangedListener) {
        listener = onDeviceListChangedListener;
    }

    /**
     * Returns the live list, not a copy; requestDeviceList clears and refills this same object.
     */
    public List<Common.CliInfoExtend> getDeviceList() {
        return deviceList;
    }

    public void requestDeviceList(){
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocalLoginEngine.getDeviceList(new ICommonDataListCallback() {
                    @Override
                    public void onResult(int errorCode, byte[][] data) {
                        if(errorCode != 0){
                            LogUtil.logFormatted(Log.INFO, "DeviceHelper", "requestDeviceList errorCode : " + errorCode);
                        }
                        // A non-zero errorCode is only logged; whatever parses still replaces the
                        // list, so a result with nothing parsable leaves it empty.
                        List<Common.CliInfoExtend> list = DeviceListHelper.this.transformData(data);
                        DeviceListHelper.this.deviceList.clear();
                        DeviceListHelper.this.deviceList.addAll(list);
                        DeviceListHelper.this.notifyListener();
                    }
                });
            }
        });
    }

    /**
     * cliInfo is dereferenced directly, so it cannot be null. Matching is by devId converted to a
     * string, and only the first match is removed. The listener is told only when something was
     * removed, and the method returns true either way.
     */
    public boolean removeDevice(Common.CliInfo cliInfo){
        String id = StringUtils.bytesToString(cliInfo.devId);
        int index = -1;
        int i = 0;
        while (true){
            if (i >= deviceList.size()) {
                break;
            }
            Common.CliInfoExtend devInfo = deviceList.get(i);
            if(id.equals(StringUtils.bytesToString(devInfo.cliInfo.devId))){
                index = i;
                break;
            }
            i++;
        }
        if(index >=0 && index < deviceList.size()){
            deviceList.remove(index);
            notifyListener();
        }
        return true;
    }

    /**
     * Parses the blobs in order and stops at the first one that fails, so entries before the
     * failure are kept and the rest are dropped.
     */
    private List<Common.CliInfoExtend> transformData(byte[][] data) {
        int length = AppUtils.getArrayLength(data);
        List<Common.CliInfoExtend> result = new ArrayList<Common.CliInfoExtend>(length);
        int i;
        for(i = 0; i < length; ++i) {
            try {
                result.add(Common.CliInfoExtend.parseFrom(data[i]));
            } catch(Exception e) {
                LogUtil.warn("DeviceHelper", "transformData", "onResult", e);
                break;
            }
        }

        LogUtil.debug("DeviceHelper", "transformData", "ret", AppUtils.getSize(result) + " deviceId:" + Application.getDeviceId());
        return result;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onDeviceListChanged(deviceList);
        }
    }

}
