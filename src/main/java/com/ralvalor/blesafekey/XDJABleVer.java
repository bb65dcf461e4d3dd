package com.ralvalor.blesafekey;

/**
 * Versions read by XDJAKeyCmd.GetBleInfo: card number (hex text), COS version, Bluetooth version.
 */
public class XDJABleVer {

	public byte[] cardid = new byte[32];

	public byte[] cosver = new byte[128];

	public byte[] blever = new byte[42];
}
