package com.tencent.luggage.standalone_ext.mmkv;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * The store that the app's processes share for the mini-program runtime: prepared once at start,
 * then handed to whoever keeps state across processes.
 */
public final class CrossProcessMMKV {
    private static final String STORE_ID = "luggage_cross_process";

    private CrossProcessMMKV() {
    }

    /** Makes the stores usable; forMainProcess is the same for every process here. */
    public static void prepare(Context context, boolean forMainProcess) {
        MMKV.initialize(context);
    }

    public static MMKV getMMKV() {
        return MMKV.A(STORE_ID, MMKV.MULTI_PROCESS_MODE);
    }
}
