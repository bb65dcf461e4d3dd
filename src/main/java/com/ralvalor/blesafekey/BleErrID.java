package com.ralvalor.blesafekey;

/**
 * The log tag of the Bluetooth key classes.
 */
public class BleErrID {

	public static final String LOG_TAG = "XDJABle";
}
