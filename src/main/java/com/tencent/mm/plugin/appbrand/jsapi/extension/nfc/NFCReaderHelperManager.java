/*
 * Keeps one AppBrandService per appId for mini programs that read NFC tags, and turns NFC
 * foreground dispatch on and off for that service's page activity. startNFCReader and
 * stopNFCReader add and remove entries, while onResume and onPause only toggle dispatch for
 * entries already present, so the activity's lifecycle must forward both calls. A tag intent that
 * reaches the activity becomes an onNFCReadMessage event with the tag id and NDEF payloads, sent
 * to the registered service. Every access to the map holds the class lock.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Base64;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.LogUtil;

/**
 * The NFC readers of the running mini programs, by appId. A reader sends the tags that its
 * activity gets to the script as onNFCReadMessage: messageType 1 with the tag id and its NDEF
 * records (base64), messageType 2 when reading stops.
 */
final class NFCReaderHelperManager {
    private static final String TAG = "MicroMsg.NFCReaderHelperManager";
    /**
     * Guarded by the class lock: the synchronized static methods and the block in
     * dispatchJsEventOnNFCReadMessage lock the same class object.
     */
    private static final Map<String, AppBrandService> readers = new HashMap<>();

    private NFCReaderHelperManager() {
    }

    static final class OnNFCReadMessage extends AppBrandJsEvent {
        @Override
        public String getName() {
            return "onNFCReadMessage";
        }
    }

    /**
     * A second start for the same appId replaces the stored service and enables dispatch for the
     * new one's activity.
     */
    static synchronized void startNFCReader(AppBrandService service) {
        readers.put(service.getAppId(), service);
        enableDispatch(service);
    }

    static synchronized void stopNFCReader(String appId) {
        AppBrandService service = readers.remove(appId);
        if (service != null) {
            disableDispatch(service);
        }
    }

    /**
     * Android lets foreground dispatch run only while the activity is resumed, so it is enabled
     * again here for an appId that still has a reader; appIds without one are ignored.
     */
    static synchronized void onResume(String appId) {
        AppBrandService service = readers.get(appId);
        if (service != null) {
            enableDispatch(service);
        }
    }

    static synchronized void onPause(String appId) {
        AppBrandService service = readers.get(appId);
        if (service != null) {
            disableDispatch(service);
        }
    }

    /**
     * Does nothing when the service has no page activity or the device has no NFC adapter; adapter
     * errors are logged, not thrown.
     */
    private static void enableDispatch(AppBrandService service) {
        Activity activity = service.getPageContext();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppUtils.appContext);
        if (activity == null || adapter == null) {
            return;
        }
        try {
            // The pending intent points back at the same activity class with SINGLE_TOP, so a tag
            // reaches the running activity instead of a new instance; FLAG_MUTABLE lets the system
            // fill in the tag extras.
            Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
            // Null filters and tech lists ask Android to send every discovered tag to this
            // activity.
            adapter.enableForegroundDispatch(activity, pendingIntent, null, null);
        } catch (Exception e) {
            LogUtil.warn(TAG, "enableForegroundDispatch err:", e);
        }
    }

    private static void disableDispatch(AppBrandService service) {
        Activity activity = service.getPageContext();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppUtils.appContext);
        if (activity == null || adapter == null) {
            return;
        }
        try {
            adapter.disableForegroundDispatch(activity);
        } catch (Exception e) {
            LogUtil.warn(TAG, "disableForegroundDispatch err:", e);
        }
    }

    /** Returns false when appId has no reader. */
    static boolean dispatchJsEventOnNFCReadMessage(String appId, Map<String, Object> data) {
        AppBrandService service;
        // Only the lookup holds the lock; the event is dispatched after the lock is released.
        synchronized (NFCReaderHelperManager.class) {
            service = readers.get(appId);
        }
        if (service == null) {
            return false;
        }
        return new OnNFCReadMessage().setContext(service, 0).setData(data).dispatch();
    }

    /** Sends the tag that intent carries; returns false when it carries none or appId has no reader. */
    static boolean dispatchJsEventOnNFCReadMessage(String appId, Intent intent) {
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return false;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("messageType", 1);
        // NO_WRAP keeps the id on one line, e.g. id bytes 01 02 03 become "AQID".
        data.put("id", Base64.encodeToString(tag.getId(), Base64.NO_WRAP));
        List<String> records = new ArrayList<>();
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages != null) {
            for (Parcelable message : messages) {
                // Payloads from all NDEF messages go into one list in order: two messages with two
                // and one records give three strings. A tag without NDEF data gives an empty
                // messages array.
                for (NdefRecord record : ((NdefMessage) message).getRecords()) {
                    records.add(Base64.encodeToString(record.getPayload(), Base64.NO_WRAP));
                }
            }
        }
        data.put("messages", new JSONArray(records));
        return dispatchJsEventOnNFCReadMessage(appId, data);
    }

    /** Asks the user to switch NFC on in the system settings. */
    static void showOpenNFCDialog(final Context context) {
        if (context == null) {
            return;
        }
        DialogUtil.showPersistentDialog(context, null, AppUtils.getString(com.zhengwu.wuhan.R.string.nfc_open_tip),
                AppUtils.getString(com.zhengwu.wuhan.R.string.common_ok), AppUtils.getString(com.zhengwu.wuhan.R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button opens the system NFC settings; any other button
                        // does nothing here.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            AppUtils.startActivitySafely(context, new Intent(Settings.ACTION_NFC_SETTINGS));
                        }
                    }
                });
    }
}
