/*
 * Moves an SM2 public point across a binder, writing x then y and reading them back in that order
 * into a blank instance made by CREATOR.
 */
package com.ralvalor.SafeKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An SM2 public key: the point (x, y).
 * Sent across IJniApiBinder as a Parcelable.
 */
public class XDJA_SM2_PUBKEY implements Parcelable {

	public byte[] x = new byte[32];
	public byte[] y = new byte[32];

	public XDJA_SM2_PUBKEY() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(x);
		dest.writeByteArray(y);
	}

	public void readFromParcel(Parcel in) {
		// Both arrays must stay 32 bytes: readByteArray fills each preset array and throws on a
		// length mismatch, and reading y before x would swap them unnoticed.
		in.readByteArray(x);
		in.readByteArray(y);
	}

	public static final Parcelable.Creator<XDJA_SM2_PUBKEY> CREATOR = new Parcelable.Creator<XDJA_SM2_PUBKEY>() {
		@Override
		public XDJA_SM2_PUBKEY createFromParcel(Parcel in) {
			XDJA_SM2_PUBKEY value = new XDJA_SM2_PUBKEY();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public XDJA_SM2_PUBKEY[] newArray(int size) {
			return new XDJA_SM2_PUBKEY[size];
		}
	};
}
