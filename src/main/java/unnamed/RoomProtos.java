/*
 * Defines two protobuf nano messages for a room request, each kept as public fields that writeTo
 * serializes, computeSerializedSize measures and mergeFrom fills back from a byte stream. Both
 * classes follow the same contract: resetDefaults sets every field to its default, writeTo and
 * computeSerializedSize skip any field still at that default, and mergeFrom overwrites scalars
 * while appending repeated MemberInfo entries to those already present. parseFrom builds a fresh
 * instance and merges the whole array into it. The extended message adds clientId and payload, so
 * its shared fields use different field numbers and the two messages are not interchangeable on
 * the wire.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import unnamed.RoomProtocol.MemberInfo;
import unnamed.RoomProtocol.RawPayload;

import java.io.IOException;
import java.util.Arrays;

public interface RoomProtos {
	public final static class RoomInfoRequest extends
			ExtendableMessageNano<RoomInfoRequest> {
		/**
		 * Field 1, tag 8; zero is the default and is never serialized.
		 */
		public int kind;
		public long roomkey;
		/**
		 * Repeated field 3; null entries are skipped on write, and mergeFrom appends to this array
		 * rather than replacing it.
		 */
		public MemberInfo[] items;
		public MemberInfo[] extraItems;
		/**
		 * Defaults to "" rather than null, since writeTo and computeSerializedSize call equals on
		 * it directly.
		 */
		public String groupId;
		public long timeStamp;
		/**
		 * Nested message at field 7; null means absent, and mergeFrom reuses an existing instance,
		 * so repeated occurrences merge into one object.
		 */
		public RawPayload extraInfo;

		public RoomInfoRequest() {
			resetDefaults();
		}

		/**
		 * Called by the constructor; a cachedSize of -1 marks the serialized size as not yet
		 * computed, and clearing unknownFieldData drops fields kept from an earlier parse.
		 */
		public RoomInfoRequest resetDefaults() {
			this.kind = 0;
			this.roomkey = 0;
			this.items = MemberInfo.emptyArray();
			this.extraItems = MemberInfo.emptyArray();
			this.groupId = "";
			this.timeStamp = 0;
			this.extraInfo = null;
			this.unknownFieldData = null;
			this.cachedSize = -1;
			return this;
		}

		/**
		 * Writes fields in ascending field-number order, each guarded by the same default check as
		 * computeSerializedSize; the two must stay in step or the cached size will disagree with
		 * the bytes written. super.writeTo appends any unknown fields kept from parsing.
		 */
		@Override
		public void writeTo(CodedOutputByteBufferNano output) throws IOException {
			int i, length;
			if (this.kind != 0) {
				output.writeUInt32(1, this.kind);
			}
			if (this.roomkey != 0) {
				output.writeUInt64(2, this.roomkey);
			}
			if (this.items != null && this.items.length > 0) {
				for (i = 0, length = this.items.length; i < length; i++) {
					MemberInfo element = this.items[i];
					if (element != null) {
						output.writeMessage(3, element);
					}
				}
			}
			if (this.extraItems != null && this.extraItems.length > 0) {
				for (i = 0, length = this.extraItems.length; i < length; i++) {
					MemberInfo element = this.extraItems[i];
					if (element != null) {
						output.writeMessage(4, element);
					}
				}
			}
			if (!this.groupId.equals("")) {
				output.writeString(5, this.groupId);
			}
			if (this.timeStamp != 0) {
				output.writeUInt64(6, this.timeStamp);
			}
			if (this.extraInfo != null) {
				output.writeMessage(7, this.extraInfo);
			}
			super.writeTo(output);
		}

		/**
		 * Adds the tag-plus-value size of each non-default field to the unknown-field size from
		 * the superclass; for example, kind = 5 costs one tag byte and one varint byte, adding 2.
		 */
		@Override
		protected int computeSerializedSize() {
			int i, length;
			int size = super.computeSerializedSize();
			if (this.kind != 0) {
				size += CodedOutputByteBufferNano.computeUInt32Size(1,
						this.kind);
			}
			if (this.roomkey != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(2,
						this.roomkey);
			}
			if (this.items != null && this.items.length > 0) {
				for (i = 0, length = this.items.length; i < length; i++) {
					MemberInfo element = this.items[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(3,
								element);
					}
				}
			}
			if (this.extraItems != null && this.extraItems.length > 0) {
				for (i = 0, length = this.extraItems.length; i < length; i++) {
					MemberInfo element = this.extraItems[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(4,
								element);
					}
				}
			}
			if (!this.groupId.equals("")) {
				size += CodedOutputByteBufferNano.computeStringSize(5,
						this.groupId);
			}
			if (this.timeStamp != 0) {
				size += CodedOutputByteBufferNano.computeUInt64Size(6,
						this.timeStamp);
			}
			if (this.extraInfo != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(7,
						this.extraInfo);
			}
			return size;
		}

		/**
		 * Reads tags until 0 (end of input) or until storeUnknownField returns false; each tag is
		 * the field number shifted left by three plus the wire type, so 8 is field 1 as a varint
		 * and 26 is field 3 length-delimited.
		 */
		@Override
		public RoomInfoRequest mergeFrom(CodedInputByteBufferNano input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default:
					if (!storeUnknownField(input, tag)) {
						return this;
					} else {
						continue;
					}
				case 8:
					this.kind = input.readUInt32();
					break;
				case 16:
					this.roomkey = input.readUInt64();
					break;
				case 26:
					// getRepeatedFieldArrayLength counts the run of consecutive field-3 tags
					// starting with the one just read, so the new array holds the old entries plus
					// that run. Every element but the last is followed by readTag to consume the
					// next identical tag; the last is left so the outer loop reads whatever
					// follows. Example: 2 existing items and a run of 3 give length 5, with slots
					// 2 and 3 read in the loop and slot 4 after it.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 26);
					int i = this.items == null ? 0 : this.items.length;
					MemberInfo localObjects[] = new MemberInfo[i + arrayLength];
					if (i != 0) {
						System.arraycopy(this.items, 0, localObjects, 0, i);
					}
					for (; i < localObjects.length - 1; i++) {
						localObjects[i] = new MemberInfo();
						input.readMessage(localObjects[i]);
						input.readTag();
					}
					localObjects[i] = new MemberInfo();
					input.readMessage(localObjects[i]);
					this.items = localObjects;
					break;
				case 34:
					// Same append-and-read pattern as field 3, applied to extraItems under tag 34.
					int extraArrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 34);
					int extraIndex = this.extraItems == null ? 0
							: this.extraItems.length;
					MemberInfo extraObjects[] = new MemberInfo[extraIndex + extraArrayLength];
					if (extraIndex != 0) {
						System.arraycopy(this.extraItems, 0, extraObjects, 0,
								extraIndex);
					}
					for (; extraIndex < extraObjects.length - 1; extraIndex++) {
						extraObjects[extraIndex] = new MemberInfo();
						input.readMessage(extraObjects[extraIndex]);
						input.readTag();
					}
					extraObjects[extraIndex] = new MemberInfo();
					input.readMessage(extraObjects[extraIndex]);
					this.extraItems = extraObjects;
					break;
				case 42:
					this.groupId = input.readString();
					break;
				case 48:
					this.timeStamp = input.readUInt64();
					break;
				case 58:
					// Last case, so control leaves the switch without a break and the loop reads
					// the next tag.
					if (this.extraInfo == null) {
						this.extraInfo = new RoomProtocol.RawPayload();
					}
					input.readMessage(this.extraInfo);
				}
			}
		}

		public static RoomInfoRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new RoomInfoRequest(), data);
		}
	}
	
	/**
	 * Extended request with a client id and a raw byte payload; its field numbers run from 1 to 9,
	 * so items, extraItems, groupId, timeStamp and extraInfo sit one or two numbers above their
	 * counterparts in RoomInfoRequest.
	 */
	public final static class RoomInfoRequestExt extends ExtendableMessageNano<RoomInfoRequestExt> {
    public int kind;
    public long roomkey;
    public String clientId;
    public MemberInfo[] items;
    public MemberInfo[] extraItems;
    public String groupId;
    /**
     * Field 7, defaulting to the shared empty array.
     */
    public byte[] payload;
    public long timeStamp;
    public RawPayload extraInfo;

    public RoomInfoRequestExt() {
        this.resetDefaults();
    }

    public RoomInfoRequestExt resetDefaults() {
        this.kind = 0;
        this.roomkey = 0;
        // Non-null default so writeTo can call equals without a null check.
        this.clientId = "";
        this.items = MemberInfo.emptyArray();
        this.extraItems = MemberInfo.emptyArray();
        this.groupId = "";
        this.payload = WireFormatNano.EMPTY_BYTES;
        this.timeStamp = 0;
        this.extraInfo = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        if (this.kind != 0) {
            output.writeUInt32(1, this.kind);
        }
        if (this.roomkey != 0) {
            output.writeUInt64(2, this.roomkey);
        }
        if (!this.clientId.equals("")) {
            output.writeString(3, this.clientId);
        }
        if (this.items != null && this.items.length > 0) {
            for (i = 0; i < this.items.length; ++i) {
                MemberInfo memberInfo = this.items[i];
                if (memberInfo == null) continue;
                output.writeMessage(4, memberInfo);
            }
        }
        if (this.extraItems != null && this.extraItems.length > 0) {
            for (i = 0; i < this.extraItems.length; ++i) {
                MemberInfo memberInfo = this.extraItems[i];
                if (memberInfo == null) continue;
                output.writeMessage(5, memberInfo);
            }
        }
        if (!this.groupId.equals("")) {
            output.writeString(6, this.groupId);
        }
        // Compares contents, not identity, so any zero-length payload, including one freshly read,
        // is omitted.
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(7, this.payload);
        }
        if (this.timeStamp != 0) {
            output.writeUInt64(8, this.timeStamp);
        }
        if (this.extraInfo != null) {
            output.writeMessage(9, this.extraInfo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Mirrors writeTo field for field; any change to a guard there must be made here too.
        int size = super.computeSerializedSize();
        if (this.kind != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.kind);
        }
        if (this.roomkey != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomkey);
        }
        if (!this.clientId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.clientId);
        }
        if (this.items != null && this.items.length > 0) {
            for (int k = 0; k < this.items.length; ++k) {
                MemberInfo memberInfo = this.items[k];
                if (memberInfo == null) continue;
                size += CodedOutputByteBufferNano.computeMessageSize(4, memberInfo);
            }
        }
        if (this.extraItems != null && this.extraItems.length > 0) {
            for (int k = 0; k < this.extraItems.length; ++k) {
                MemberInfo memberInfo = this.extraItems[k];
                if (memberInfo == null) continue;
                size += CodedOutputByteBufferNano.computeMessageSize(5, memberInfo);
            }
        }
        if (!this.groupId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.groupId);
        }
        if (!Arrays.equals(this.payload, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(7, this.payload);
        }
        if (this.timeStamp != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, this.timeStamp);
        }
        if (this.extraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.extraInfo);
        }
        return size;
    }

    /**
     * Cases appear in descending tag order, and control relies on fall-through: an unknown tag
     * that storeUnknownField rejects falls into case 0 and returns, and tag 8 falls out of the
     * switch to the readUInt32 after it. Every other case ends with continue, so that trailing
     * read runs only for tag 8.
     */
    @Override
    public RoomInfoRequestExt mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                default: {
                    if (this.storeUnknownField(input, tag)) continue;
                }
                case 0: {
                    return this;
                }
                case 74: {
                    if (this.extraInfo == null) {
                        this.extraInfo = new RawPayload();
                    }
                    input.readMessage(this.extraInfo);
                    continue;
                }
                case 64: {
                    this.timeStamp = input.readUInt64();
                    continue;
                }
                case 58: {
                    this.payload = input.readBytes();
                    continue;
                }
                case 50: {
                    this.groupId = input.readString();
                    continue;
                }
                case 42: {
                    // Appends a run of field-5 messages as in RoomInfoRequest; the while loop
                    // stops one short of the end, so the final element is read without consuming
                    // the tag after it.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.extraItems == null ? 0 : this.extraItems.length;
                    MemberInfo[] localObjects = new MemberInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.extraItems, 0, localObjects, 0, i);
                    }
                    // arrayLength is reused here to hold the new total length.
                    arrayLength = localObjects.length;
                    while (arrayLength - 1 > i) {
                        localObjects[i] = new MemberInfo();
                        input.readMessage(localObjects[i]);
                        input.readTag();
                        ++i;
                    }
                    localObjects[i] = new MemberInfo();
                    input.readMessage(localObjects[i]);
                    this.extraItems = localObjects;
                    continue;
                }
                case 34: {
                    // Same pattern for items under field 4, tag 34.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = this.items == null ? 0 : this.items.length;
                    MemberInfo[] localObjects = new MemberInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, localObjects, 0, i);
                    }
                    arrayLength = localObjects.length;
                    while (arrayLength - 1 > i) {
                        localObjects[i] = new MemberInfo();
                        input.readMessage(localObjects[i]);
                        input.readTag();
                        ++i;
                    }
                    localObjects[i] = new MemberInfo();
                    input.readMessage(localObjects[i]);
                    this.items = localObjects;
                    continue;
                }
                case 26: {
                    this.clientId = input.readString();
                    continue;
                }
                case 16: {
                    this.roomkey = input.readUInt64();
                    continue;
                }
                case 8: 
            }
            // Reached only by falling out of case 8.
            this.kind = input.readUInt32();
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes cannot be parsed as this message.
     */
    public static RoomInfoRequestExt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomInfoRequestExt(), data);
    }
}
}
