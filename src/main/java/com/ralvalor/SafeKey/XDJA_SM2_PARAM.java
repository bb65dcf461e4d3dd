/*
 * Moves a set of SM2 curve parameters across a binder: six 32-byte arrays are written in one order
 * and read back in that order into a blank instance from CREATOR.
 */
package com.ralvalor.SafeKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SM2 curve parameters: prime p, coefficients a and b, order n, base point (x, y).
 * Sent across IJniApiBinder as a Parcelable.
 */
public class XDJA_SM2_PARAM implements Parcelable {

	public byte[] p = new byte[32];
	public byte[] a = new byte[32];
	public byte[] b = new byte[32];
	public byte[] n = new byte[32];
	public byte[] x = new byte[32];
	public byte[] y = new byte[32];

	public XDJA_SM2_PARAM() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(p);
		dest.writeByteArray(a);
		dest.writeByteArray(b);
		dest.writeByteArray(n);
		dest.writeByteArray(x);
		dest.writeByteArray(y);
	}

	public void readFromParcel(Parcel in) {
		// Each read fills a preset 32-byte array and throws if the parcelled length differs, so
		// all six must stay 32 bytes; because they share one length, swapping the order of any two
		// reads would swap those values with no error.
		in.readByteArray(p);
		in.readByteArray(a);
		in.readByteArray(b);
		in.readByteArray(n);
		in.readByteArray(x);
		in.readByteArray(y);
	}

	public static final Parcelable.Creator<XDJA_SM2_PARAM> CREATOR = new Parcelable.Creator<XDJA_SM2_PARAM>() {
		@Override
		public XDJA_SM2_PARAM createFromParcel(Parcel in) {
			XDJA_SM2_PARAM value = new XDJA_SM2_PARAM();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public XDJA_SM2_PARAM[] newArray(int size) {
			return new XDJA_SM2_PARAM[size];
		}
	};
}
