package com.ralvalor.blesafekey;

/**
 * Collects the payloads of the packets of one reply until the last packet arrives.
 */
public class BleDataStruct {

	public boolean inUse = false;

	public int dataLen = 0;

	private final byte[] dataBuf = new byte[512];

	public void appendData(byte[] src, int offset, int len) {
		System.arraycopy(src, offset, dataBuf, dataLen, len);
		dataLen += len;
	}

	public void getDataBuf(byte[] dest, int offset, int len) {
		System.arraycopy(dataBuf, 0, dest, offset, len);
	}

	public void clearDataBuf() {
		dataLen = 0;
		inUse = false;
	}
}
