package com.ralvalor.SafeKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A directory on the key: two-byte id, size, and the rights to create and delete in it.
 * Sent across the chip binder as a Parcelable.
 */
public class XDJA_DIR implements Parcelable {

	public byte[] id = new byte[2];
	public int room;
	public byte create_Acl;
	public byte delete_Acl;

	public XDJA_DIR() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(id);
		dest.writeInt(room);
		dest.writeByte(create_Acl);
		dest.writeByte(delete_Acl);
	}

	public void readFromParcel(Parcel in) {
		in.readByteArray(id);
		room = in.readInt();
		create_Acl = in.readByte();
		delete_Acl = in.readByte();
	}

	public static final Parcelable.Creator<XDJA_DIR> CREATOR = new Parcelable.Creator<XDJA_DIR>() {
		@Override
		public XDJA_DIR createFromParcel(Parcel in) {
			XDJA_DIR value = new XDJA_DIR();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public XDJA_DIR[] newArray(int size) {
			return new XDJA_DIR[size];
		}
	};
}
