package com.ralvalor.blesafekey;

/**
 * Told of each change of the Bluetooth key's connection state (the BleStateDefine values).
 */
public interface BleCallback {

	void OnBleStateChange(int state);
}
