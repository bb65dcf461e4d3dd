package com.tencent.tccdb;

import android.content.Context;

/**
 * Stand-in for the phone number location library (a native library with its own database format,
 * not served by any registry and not rebuilt). It takes the databases it is handed but cannot read
 * them, so it finds no location for any number: the buffers stay empty and 0 is returned.
 */
public class TelNumberLocator {
    private boolean loaded;

    public TelNumberLocator(Context context) {
    }

    public void loadData(byte[] numberDb, byte[] operatorDb) {
        loaded = numberDb != null && operatorDb != null;
    }

    /** Fills the area code, province and city, and operator of the number; nothing found here. */
    public int getLocation(StringBuffer areaCode, StringBuffer provinceAndCity, StringBuffer operator, String phone, boolean isT9) {
        return loaded ? 0 : -1;
    }
}
