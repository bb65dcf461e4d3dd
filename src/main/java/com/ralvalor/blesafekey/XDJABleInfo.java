package com.ralvalor.blesafekey;

/**
 * The connected Bluetooth key: its address and name.
 */
public class XDJABleInfo {

	public String strAddr;

	public String strName;
}
