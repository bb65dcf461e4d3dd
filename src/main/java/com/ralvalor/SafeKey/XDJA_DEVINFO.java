/*
 * Moves the key's device details across a binder: writeToParcel writes the fields in one fixed
 * order, and CREATOR builds a blank instance that readFromParcel fills back in that same order.
 */
package com.ralvalor.SafeKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Device information read from the key: card number (hex text), COS version, card type.
 * Sent across IJniApiBinder as a Parcelable.
 */
public class XDJA_DEVINFO implements Parcelable {

	public byte[] cardid = new byte[32];
	public byte[] cosver = new byte[64];
	public int cardtype;
	public int reserve;

	public XDJA_DEVINFO() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(cardid);
		dest.writeByteArray(cosver);
		dest.writeInt(cardtype);
		dest.writeInt(reserve);
	}

	public void readFromParcel(Parcel in) {
		// readByteArray fills the existing array and throws if the parcelled length differs, so
		// cardid must still be 32 bytes and cosver 64 when written.
		in.readByteArray(cardid);
		in.readByteArray(cosver);
		cardtype = in.readInt();
		reserve = in.readInt();
	}

	public static final Parcelable.Creator<XDJA_DEVINFO> CREATOR = new Parcelable.Creator<XDJA_DEVINFO>() {
		@Override
		public XDJA_DEVINFO createFromParcel(Parcel in) {
			XDJA_DEVINFO value = new XDJA_DEVINFO();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public XDJA_DEVINFO[] newArray(int size) {
			return new XDJA_DEVINFO[size];
		}
	};
}
