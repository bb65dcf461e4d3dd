/*
 * Moves a key file's description across a binder by writing id, type, size and the three access
 * bytes in one order, then reading them back in the same order into an instance made by CREATOR.
 */
package com.ralvalor.SafeKey;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file on the key: two-byte id, type (1 binary, 2 key, 3 key file), size and access rights.
 * Sent across IJniApiBinder as a Parcelable.
 */
public class XDJA_FILE implements Parcelable {

	public byte[] id = new byte[2];
	public int type;
	public int room;
	public byte read_Acl;
	public byte write_Acl;
	public byte use_Acl;

	public XDJA_FILE() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id goes out with its length prefix; on the reading side readByteArray fills the preset
		// 2-byte id and throws if the length differs, so id must stay 2 bytes.
		dest.writeByteArray(id);
		dest.writeInt(type);
		dest.writeInt(room);
		dest.writeByte(read_Acl);
		dest.writeByte(write_Acl);
		dest.writeByte(use_Acl);
	}

	public void readFromParcel(Parcel in) {
		in.readByteArray(id);
		type = in.readInt();
		room = in.readInt();
		read_Acl = in.readByte();
		write_Acl = in.readByte();
		use_Acl = in.readByte();
	}

	public static final Parcelable.Creator<XDJA_FILE> CREATOR = new Parcelable.Creator<XDJA_FILE>() {
		@Override
		public XDJA_FILE createFromParcel(Parcel in) {
			XDJA_FILE value = new XDJA_FILE();
			value.readFromParcel(in);
			return value;
		}

		@Override
		public XDJA_FILE[] newArray(int size) {
			return new XDJA_FILE[size];
		}
	};
}
