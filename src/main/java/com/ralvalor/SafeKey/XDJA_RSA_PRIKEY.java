/*
 * Moves an RSA private key across a binder; writeToParcel and readFromParcel keep one field order,
 * and CREATOR makes the blank instance that readFromParcel fills.
 */
package com.ralvalor.SafeKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An RSA private key: modulus length in bits, modulus, public and private exponents.
 * Sent across IJniApiBinder as a Parcelable.
 */
public class XDJA_RSA_PRIKEY implements Parcelable {

	public int bits;
	public byte[] m = new byte[256];
	public int e;
	public byte[] d = new byte[256];

	public XDJA_RSA_PRIKEY() {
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
		dest.writeByteArray(d);
	}

	public void readFromParcel(Parcel in) {
		bits = in.readInt();
		// m and d are read into their preset 256-byte arrays, so a key parcelled with either array
		// at another length makes readByteArray throw; bits travels apart from m's array size.
		in.readByteArray(m);
		e = in.readInt();
		in.readByteArray(d);
	}

	public static final Parcelable.Creator<XDJA_RSA_PRIKEY> CREATOR = new Parcelable.Creator<XDJA_RSA_PRIKEY>() {
		@Override
		public XDJA_RSA_PRIKEY createFromParcel(Parcel in) {
			XDJA_RSA_PRIKEY value = new XDJA_RSA_PRIKEY();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public XDJA_RSA_PRIKEY[] newArray(int size) {
			return new XDJA_RSA_PRIKEY[size];
		}
	};
}
