/*
 * Moves an SM2 private scalar across a binder as a single length-prefixed array, read back into a
 * blank instance made by CREATOR.
 */
package com.ralvalor.SafeKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An SM2 private key: the scalar d.
 * Sent across IJniApiBinder as a Parcelable.
 */
public class XDJA_SM2_PRIKEY implements Parcelable {

	public byte[] d = new byte[32];

	public XDJA_SM2_PRIKEY() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(d);
	}

	public void readFromParcel(Parcel in) {
		// readByteArray fills the preset 32-byte d and throws if the parcelled array has another
		// length.
		in.readByteArray(d);
	}

	public static final Parcelable.Creator<XDJA_SM2_PRIKEY> CREATOR = new Parcelable.Creator<XDJA_SM2_PRIKEY>() {
		@Override
		public XDJA_SM2_PRIKEY createFromParcel(Parcel in) {
			XDJA_SM2_PRIKEY value = new XDJA_SM2_PRIKEY();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public XDJA_SM2_PRIKEY[] newArray(int size) {
			return new XDJA_SM2_PRIKEY[size];
		}
	};
}
