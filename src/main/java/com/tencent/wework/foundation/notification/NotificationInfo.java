/*
 * Carries a notification's payload as up to two untyped objects, an int, or a raw byte array. Each
 * is set only by a constructor and read back through a getter.
 */
package com.tencent.wework.foundation.notification;

public class NotificationInfo {
	private Object mDetail;
	private Object mDetail2;
	/**
	 * The value -1 means no int detail was given. Only the three-argument constructor and the
	 * object-plus-int constructor overwrite it.
	 */
	private int mDetail3 = -1;
	private byte[] mRawData;

	public NotificationInfo() {
	}

	public NotificationInfo(Object detail) {
		mDetail = detail;
	}

	public NotificationInfo(Object detail, Object detail2) {
		mDetail = detail;
		mDetail2 = detail2;
	}

	public NotificationInfo(Object detail, Object detail2, int detail3) {
		mDetail = detail;
		mDetail2 = detail2;
		mDetail3 = detail3;
	}

    public NotificationInfo(Object detail, int detail3) {
        mDetail = detail;
        mDetail3 = detail3;
    }

	public NotificationInfo(byte[] rawData) {
		mRawData = rawData;
	}

	@SuppressWarnings("unchecked")
	public <T> T getDetail() {
		return (T) mDetail;
	}

	@SuppressWarnings("unchecked")
	public <T> T getDetail2() {
		return (T) mDetail2;
	}

	public int getDetail3() {
		return mDetail3;
	}

	public byte[] getRawData() {
		return mRawData;
	}

	private static final String TAG = "NotificationInfo";
}
