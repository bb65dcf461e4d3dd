/*
 * Protobuf nano message types for a request wrapper, a list of numbered key/value entries, a
 * string triple and a device description. Each type's readFields loops over wire tags, where a tag
 * is the field number shifted left by 3 plus the wire type, and stores the fields it knows.
 * writeTo emits only fields that differ from their default, then lets the superclass append any
 * stored unknown fields. computeSerializedSize repeats the same checks so that the size matches
 * the bytes written. RequestWrapper nests a DeviceInfo, and ItemList nests KeyValue entries.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface CollectionProtos {
	/**
	 * Has no constructor or reset, so deviceInfo starts null and seq starts at 0 from Java
	 * defaults, and writeTo then omits both.
	 */
	public static final class RequestWrapper extends ExtendableMessageNano<RequestWrapper> {

		public DeviceInfo deviceInfo;

		public long seq;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			// Delegates to readFields, which returns this, so parsing adds to the current field
			// values rather than clearing them first.
			return readFields(input);
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (this.deviceInfo != null) {
				output.writeMessage(1, this.deviceInfo);
			}

			if (this.seq != 0) {
				output.writeUInt64(2, this.seq);
			}

			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();

			// Must test exactly what writeTo tests. A field counted here but not written, or the
			// reverse, makes the cached size disagree with the bytes.
			if (this.deviceInfo != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1, this.deviceInfo);
			}

			if (this.seq != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.seq);
			}

			return size;
		}

		public RequestWrapper readFields(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Tag 10 is field 1 with wire type 2 (1<<3|2), a length-delimited nested
					// message. An existing deviceInfo is reused, so a second occurrence merges
					// into it instead of replacing it.
					case 10: {
						if (this.deviceInfo == null) {
							this.deviceInfo = new DeviceInfo();
						}

						input.readMessage(this.deviceInfo);
						break;
					}
					// Tag 16 is field 2 as a varint (2<<3|0).
					case 16: {
						this.seq = input.readUInt64();
						break;
					}
					default: {
						// Unrecognized tags are kept as unknown field data and re-emitted by
						// super.writeTo. A false return, as on an end-group tag, ends this
						// message.
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
					}
				}
			}
		}
	}

	/**
	 * Holds repeated KeyValue entries under field 1 plus a seq under field 2.
	 */
	public static final class ItemList extends ExtendableMessageNano<ItemList> {

		public KeyValue[] items;

		public long seq;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFields(input);
		}

		public ItemList() {
			reset();
		}

		public ItemList reset() {
			// Uses the shared zero-length array, so an empty list allocates nothing and writeTo
			// skips its loop.
			this.items = KeyValue.getEmptyArray();
			this.seq = 0;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Null elements are skipped, so writing [a, null, b] gives two field-1 entries.
			if (this.items != null && this.items.length > 0) {
				for (int i = 0; i < this.items.length; ++i) {
					KeyValue element = this.items[i];
					if (element != null) {
						output.writeMessage(1, element);
					}
				}
			}

			if (this.seq != 0) {
				output.writeUInt64(2, this.seq);
			}

			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();

			if (this.items != null && this.items.length > 0) {
				for (int i = 0; i < this.items.length; ++i) {
					KeyValue element = this.items[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(1, element);
					}
				}
			}

			if (this.seq != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2, this.seq);
			}

			return size;
		}

		public ItemList readFields(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						// getRepeatedFieldArrayLength counts this tag and the consecutive tag-10
						// entries after it, then returns the stream to where it was, so the array
						// can be sized in one step.
						int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
						int i = this.items == null ? 0 : this.items.length;
						// New entries are appended after any existing ones, so merging twice
						// accumulates. For example, 2 existing items plus 3 incoming gives 5,
						// filled at indexes 2 to 4.
						KeyValue[] newArray = new KeyValue[i + arrayLength];
						if (i != 0) {
							System.arraycopy(this.items, 0, newArray, 0, i);
						}
						for ( ; i < newArray.length - 1; ++i) {
							newArray[i] = new KeyValue();
							input.readMessage(newArray[i]);
							// Consumes the following tag 10 so the next readMessage starts at its
							// payload. The last entry is read outside the loop without this step,
							// which leaves the next tag for the outer readTag.
							input.readTag();
						}

						newArray[i] = new KeyValue();
						input.readMessage(newArray[i]);
						this.items = newArray;
						break;
					}
					case 16: {
						this.seq = input.readUInt64();
						break;
					}
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
					}
				}
			}
		}

		public static ItemList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			// Starts from a freshly reset ItemList, so the result holds only the entries found in
			// data.
			return MessageNano.mergeFrom(new ItemList(), data);
		}
	}

	public static final class KeyValue extends ExtendableMessageNano<KeyValue> {

		/**
		 * Volatile so that a thread seeing a non-null value also sees the finished array. Creation
		 * happens at most once, under the library's shared lazy-init lock.
		 */
		private static volatile KeyValue[] emptyArrayCache;

		public static KeyValue[] getEmptyArray() {
			if (emptyArrayCache == null) {
				synchronized(InternalNano.LAZY_INIT_LOCK) {
					if (emptyArrayCache == null) {
						emptyArrayCache = new KeyValue[0];
					}
				}
			}

			return emptyArrayCache;
		}

		public int fieldName;

		public byte[] fieldValue;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFields(input);
		}

		public KeyValue() {
			reset();
		}

		public KeyValue reset() {
			this.fieldName = 0;
			// WireFormatNano.EMPTY_BYTES is the default. writeTo compares by content, so any
			// zero-length array counts as unset.
			this.fieldValue = WireFormatNano.EMPTY_BYTES;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// Zero counts as unset and is not written, so after a round trip a fieldName of 0
			// cannot be told apart from an absent one.
			if (this.fieldName != 0) {
				output.writeInt32(1, this.fieldName);
			}

			if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
				output.writeBytes(2, this.fieldValue);
			}

			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();

			if (this.fieldName != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(1, this.fieldName);
			}

			if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
				size += CodedOutputByteBufferNano.computeBytesSize(2, this.fieldValue);
			}

			return size;
		}

		public KeyValue readFields(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					// Tag 8 is field 1 as a varint (1<<3|0), and tag 18 is field 2
					// length-delimited (2<<3|2).
					case 8: {
						this.fieldName = input.readInt32();
						break;
					}
					case 18: {
						this.fieldValue = input.readBytes();
						break;
					}
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
					}
				}
			}
		}
	}

	public static final class StringTriple extends ExtendableMessageNano<StringTriple> {

		/**
		 * The three strings must stay non-null: reset sets them to empty strings, and writeTo and
		 * computeSerializedSize call equals on each.
		 */
		public String firstValue;

		public String secondValue;

		public String thirdValue;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFields(input);
		}

		public StringTriple() {
			reset();
		}

		public StringTriple reset() {
			this.firstValue = "";
			this.secondValue = "";
			this.thirdValue = "";
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			// An empty string is the default and is left out, so "" and an absent field read back
			// the same.
			if (!this.firstValue.equals("")) {
				output.writeString(1, this.firstValue);
			}

			if (!this.secondValue.equals("")) {
				output.writeString(2, this.secondValue);
			}

			if (!this.thirdValue.equals("")) {
				output.writeString(3, this.thirdValue);
			}

			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();

			if (!this.firstValue.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.firstValue);
			}

			if (!this.secondValue.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.secondValue);
			}

			if (!this.thirdValue.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.thirdValue);
			}

			return size;
		}

		public StringTriple readFields(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.firstValue = input.readString();
						break;
					}
					case 18: {
						this.secondValue = input.readString();
						break;
					}
					// Tag 26 is field 3 length-delimited (3<<3|2).
					case 26: {
						this.thirdValue = input.readString();
						break;
					}
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
					}
				}
			}
		}

		public static StringTriple parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new StringTriple(), data);
		}
	}
	/**
	 * Fifteen fields, numbered 1 to 15 in declaration order. Since every number is at most 15,
	 * each tag fits in one byte.
	 */
	public static final class DeviceInfo extends ExtendableMessageNano<DeviceInfo> {

		public String system;

		public String manufactory;

		public String model;

		/**
		 * Sent as uint32 under field 4. Zero means unset, as it does for screenHeight.
		 */
		public int screenWidth;

		public int screenHeight;

		public String imei;

		/**
		 * Sent as int32. Zero is treated as unset, so only a nonzero value reaches the wire.
		 */
		public int isRooted;

		public int isDualCard;

		public String imsi;

		public String cpuType;

		public String displayId;

		public String versionIncremental;

		public String mid;

		public String apilevel;

		public String rom;

		@Override
		public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
			return readFields(input);
		}

		public DeviceInfo() {
			reset();
		}

		/**
		 * Strings start empty, not null, which writeTo and computeSerializedSize rely on when they
		 * call equals.
		 */
		public DeviceInfo reset() {
			this.system = "";
			this.manufactory = "";
			this.model = "";
			this.screenWidth = 0;
			this.screenHeight = 0;
			this.imei = "";
			this.isRooted = 0;
			this.isDualCard = 0;
			this.imsi = "";
			this.cpuType = "";
			this.displayId = "";
			this.versionIncremental = "";
			this.mid = "";
			this.apilevel = "";
			this.rom = "";
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			if (!this.system.equals("")) {
				output.writeString(1, this.system);
			}

			if (!this.manufactory.equals("")) {
				output.writeString(2, this.manufactory);
			}

			if (!this.model.equals("")) {
				output.writeString(3, this.model);
			}

			if (this.screenWidth != 0) {
				output.writeUInt32(4, this.screenWidth);
			}

			if (this.screenHeight != 0) {
				output.writeUInt32(5, this.screenHeight);
			}

			if (!this.imei.equals("")) {
				output.writeString(6, this.imei);
			}

			if (this.isRooted != 0) {
				output.writeInt32(7, this.isRooted);
			}

			if (this.isDualCard != 0) {
				output.writeInt32(8, this.isDualCard);
			}

			if (!this.imsi.equals("")) {
				output.writeString(9, this.imsi);
			}

			if (!this.cpuType.equals("")) {
				output.writeString(10, this.cpuType);
			}

			if (!this.displayId.equals("")) {
				output.writeString(11, this.displayId);
			}

			if (!this.versionIncremental.equals("")) {
				output.writeString(12, this.versionIncremental);
			}

			if (!this.mid.equals("")) {
				output.writeString(13, this.mid);
			}

			if (!this.apilevel.equals("")) {
				output.writeString(14, this.apilevel);
			}

			if (!this.rom.equals("")) {
				output.writeString(15, this.rom);
			}

			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();

			if (!this.system.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(1, this.system);
			}

			if (!this.manufactory.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(2, this.manufactory);
			}

			if (!this.model.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(3, this.model);
			}

			if (this.screenWidth != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(4, this.screenWidth);
			}

			if (this.screenHeight != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(5, this.screenHeight);
			}

			if (!this.imei.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(6, this.imei);
			}

			if (this.isRooted != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(7, this.isRooted);
			}

			if (this.isDualCard != 0) {
				size += CodedOutputByteBufferNano.computeInt32Size(8, this.isDualCard);
			}

			if (!this.imsi.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(9, this.imsi);
			}

			if (!this.cpuType.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(10, this.cpuType);
			}

			if (!this.displayId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(11, this.displayId);
			}

			if (!this.versionIncremental.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(12, this.versionIncremental);
			}

			if (!this.mid.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(13, this.mid);
			}

			if (!this.apilevel.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(14, this.apilevel);
			}

			if (!this.rom.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(15, this.rom);
			}

			return size;
		}

		public DeviceInfo readFields(CodedInputByteBufferNano input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
					case 0:
						return this;
					case 10: {
						this.system = input.readString();
						break;
					}
					case 18: {
						this.manufactory = input.readString();
						break;
					}
					case 26: {
						this.model = input.readString();
						break;
					}
					// Tag 32 is field 4 as a varint (4<<3|0). The string fields use wire type 2;
					// for example, rom at field 15 is 15<<3|2 = 122.
					case 32: {
						this.screenWidth = input.readUInt32();
						break;
					}
					case 40: {
						this.screenHeight = input.readUInt32();
						break;
					}
					case 50: {
						this.imei = input.readString();
						break;
					}
					case 56: {
						this.isRooted = input.readInt32();
						break;
					}
					case 64: {
						this.isDualCard = input.readInt32();
						break;
					}
					case 74: {
						this.imsi = input.readString();
						break;
					}
					case 82: {
						this.cpuType = input.readString();
						break;
					}
					case 90: {
						this.displayId = input.readString();
						break;
					}
					case 98: {
						this.versionIncremental = input.readString();
						break;
					}
					case 106: {
						this.mid = input.readString();
						break;
					}
					case 114: {
						this.apilevel = input.readString();
						break;
					}
					case 122: {
						this.rom = input.readString();
						break;
					}
					default: {
						if (!super.storeUnknownField(input, tag)) {
							return this;
						}
					}
				}
			}
		}
	}
}
