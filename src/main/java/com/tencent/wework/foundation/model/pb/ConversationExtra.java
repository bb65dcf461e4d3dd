package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Data kept beside the conversations. */
public interface ConversationExtra {

    /** An item found by a recent search. */
    public static final class RecentSearchData extends ExtendableMessageNano<RecentSearchData> {
        private static volatile RecentSearchData[] _emptyArray;
        public long date;
        public long itemId;
        public int type;

        public static RecentSearchData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecentSearchData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecentSearchData() {
            clear();
        }

        public RecentSearchData clear() {
            this.type = 0;
            this.itemId = 0L;
            this.date = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.itemId != 0) {
                output.writeUInt64(2, this.itemId);
            }
            if (this.date != 0) {
                output.writeUInt64(3, this.date);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.itemId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.itemId);
            }
            if (this.date != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.date);
            }
            return size;
        }

        public RecentSearchData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 16) {
                    this.itemId = input.readUInt64();
                } else if (tag == 24) {
                    this.date = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RecentSearchData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecentSearchData(), data);
        }

        public static RecentSearchData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecentSearchData().mergeFrom(input);
        }
    }

    /** The recent searches. */
    public static final class RecentSearchDatas extends ExtendableMessageNano<RecentSearchDatas> {
        private static volatile RecentSearchDatas[] _emptyArray;
        public RecentSearchData[] items;

        public static RecentSearchDatas[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecentSearchDatas[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecentSearchDatas() {
            clear();
        }

        public RecentSearchDatas clear() {
            this.items = RecentSearchData.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    RecentSearchData element = this.items[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    RecentSearchData element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public RecentSearchDatas mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.items == null ? 0 : this.items.length;
                    RecentSearchData[] newArray = new RecentSearchData[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new RecentSearchData();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new RecentSearchData();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RecentSearchDatas parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecentSearchDatas(), data);
        }

        public static RecentSearchDatas parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecentSearchDatas().mergeFrom(input);
        }
    }
}
