/*
 * Moves an RSA public key across a binder: bits, m and e are written and read back in the same
 * order, and CREATOR builds the blank instance to read into.
 */
package com.ralvalor.SafeKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An RSA public key: modulus length in bits, modulus, public exponent.
 * Sent across IJniApiBinder as a Parcelable.
 */
public class XDJA_RSA_PUBKEY implements Parcelable {

	public int bits;
	public byte[] m = new byte[256];
	public int e;

	public XDJA_RSA_PUBKEY() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(bits);
		dest.writeByteArray(m);
		dest.writeInt(e);
	}

	public void readFromParcel(Parcel in) {
		bits = in.readInt();
		// m must be 256 bytes when written, since readByteArray fills the preset array and throws
		// on any other length.
		in.readByteArray(m);
		e = in.readInt();
	}

	public static final Parcelable.Creator<XDJA_RSA_PUBKEY> CREATOR = new Parcelable.Creator<XDJA_RSA_PUBKEY>() {
		@Override
		public XDJA_RSA_PUBKEY createFromParcel(Parcel in) {
			XDJA_RSA_PUBKEY value = new XDJA_RSA_PUBKEY();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public XDJA_RSA_PUBKEY[] newArray(int size) {
			return new XDJA_RSA_PUBKEY[size];
		}
	};
}
