package com.tencent.mm.plugin.appbrand.jsapi.nfc.hce.model;

import android.nfc.NfcAdapter;

import unnamed.AppUtils;

/**
 * Asks the device's NFC adapter whether NFC is there and switched on.
 */
public final class HceUtils {
    private HceUtils() {
    }

    public static boolean isSupportNFC() {
        return NfcAdapter.getDefaultAdapter(AppUtils.appContext) != null;
    }

    public static boolean isSystemNFCOpened() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(AppUtils.appContext);
        return adapter != null && adapter.isEnabled();
    }
}
