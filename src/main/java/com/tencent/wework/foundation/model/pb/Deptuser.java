package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Members by department. */
public interface Deptuser {

    /** The members of one department. */
    public static final class KeyValueItem extends ExtendableMessageNano<KeyValueItem> {
        private static volatile KeyValueItem[] _emptyArray;
        public long deptId;
        public long[] userIds;

        public static KeyValueItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyValueItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public KeyValueItem() {
            clear();
        }

        public KeyValueItem clear() {
            this.deptId = 0L;
            this.userIds = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.deptId != 0) {
                output.writeUInt64(1, this.deptId);
            }
            if (this.userIds != null && this.userIds.length > 0) {
                for (int i = 0; i < this.userIds.length; i++) {
                    output.writeUInt64(2, this.userIds[i]);
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.deptId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.deptId);
            }
            if (this.userIds != null && this.userIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.userIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.userIds[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(2) * this.userIds.length;
            }
            return size;
        }

        public KeyValueItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.deptId = input.readUInt64();
                } else if (tag == 16) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = this.userIds == null ? 0 : this.userIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userIds, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.userIds = newArray;
                } else if (tag == 18) {
                    // packed form: count the values, then read them into the grown array
                    int limit = input.pushLimit(input.readRawVarint32());
                    int startPos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.userIds == null ? 0 : this.userIds.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userIds, 0, newArray, 0, i);
                    }
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt64();
                        i++;
                    }
                    this.userIds = newArray;
                    input.popLimit(limit);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static KeyValueItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KeyValueItem(), data);
        }

        public static KeyValueItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KeyValueItem().mergeFrom(input);
        }
    }

    /** The members of each department. */
    public static final class DepartUserMap extends ExtendableMessageNano<DepartUserMap> {
        private static volatile DepartUserMap[] _emptyArray;
        public KeyValueItem[] departUsers;

        public static DepartUserMap[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DepartUserMap[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DepartUserMap() {
            clear();
        }

        public DepartUserMap clear() {
            this.departUsers = KeyValueItem.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.departUsers != null && this.departUsers.length > 0) {
                for (int i = 0; i < this.departUsers.length; i++) {
                    KeyValueItem element = this.departUsers[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.departUsers != null && this.departUsers.length > 0) {
                for (int i = 0; i < this.departUsers.length; i++) {
                    KeyValueItem element = this.departUsers[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public DepartUserMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.departUsers == null ? 0 : this.departUsers.length;
                    KeyValueItem[] newArray = new KeyValueItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.departUsers, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new KeyValueItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new KeyValueItem();
                    input.readMessage(newArray[i]);
                    this.departUsers = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static DepartUserMap parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DepartUserMap(), data);
        }

        public static DepartUserMap parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DepartUserMap().mergeFrom(input);
        }
    }
}
