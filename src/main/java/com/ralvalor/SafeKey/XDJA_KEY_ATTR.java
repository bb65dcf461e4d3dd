package com.ralvalor.SafeKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A symmetric key on the key: two-byte id, key type, and the rights to use and update it.
 * Sent across the chip binder as a Parcelable.
 */
public class XDJA_KEY_ATTR implements Parcelable {

	public byte[] id = new byte[2];
	public int type;
	public byte use_Acl;
	public byte update_Acl;

	public XDJA_KEY_ATTR() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(id);
		dest.writeInt(type);
		dest.writeByte(use_Acl);
		dest.writeByte(update_Acl);
	}

	public void readFromParcel(Parcel in) {
		in.readByteArray(id);
		type = in.readInt();
		use_Acl = in.readByte();
		update_Acl = in.readByte();
	}

	public static final Parcelable.Creator<XDJA_KEY_ATTR> CREATOR = new Parcelable.Creator<XDJA_KEY_ATTR>() {
		@Override
		public XDJA_KEY_ATTR createFromParcel(Parcel in) {
			XDJA_KEY_ATTR value = new XDJA_KEY_ATTR();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public XDJA_KEY_ATTR[] newArray(int size) {
			return new XDJA_KEY_ATTR[size];
		}
	};
}
