package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Unread messages of the member's other enterprises. */
public interface OtherCorpMsg {

    /** The unread messages of one enterprise. */
    public static final class CoprMsgInfo extends ExtendableMessageNano<CoprMsgInfo> {
        private static volatile CoprMsgInfo[] _emptyArray;
        public WwMessage.Message lastMessage;
        public WwMessage.Message[] message;
        public boolean unread;
        public int unreadCount;
        public long vid;

        public static CoprMsgInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CoprMsgInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CoprMsgInfo() {
            clear();
        }

        public CoprMsgInfo clear() {
            this.vid = 0L;
            this.unreadCount = 0;
            this.unread = false;
            this.lastMessage = null;
            this.message = WwMessage.Message.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (this.unreadCount != 0) {
                output.writeInt32(2, this.unreadCount);
            }
            if (this.unread) {
                output.writeBool(3, this.unread);
            }
            if (this.lastMessage != null) {
                output.writeMessage(4, this.lastMessage);
            }
            if (this.message != null && this.message.length > 0) {
                for (int i = 0; i < this.message.length; i++) {
                    WwMessage.Message element = this.message[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.unreadCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.unreadCount);
            }
            if (this.unread) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.unread);
            }
            if (this.lastMessage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.lastMessage);
            }
            if (this.message != null && this.message.length > 0) {
                for (int i = 0; i < this.message.length; i++) {
                    WwMessage.Message element = this.message[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        public CoprMsgInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 16) {
                    this.unreadCount = input.readInt32();
                } else if (tag == 24) {
                    this.unread = input.readBool();
                } else if (tag == 34) {
                    if (this.lastMessage == null) {
                        this.lastMessage = new WwMessage.Message();
                    }
                    input.readMessage(this.lastMessage);
                } else if (tag == 42) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.message == null ? 0 : this.message.length;
                    WwMessage.Message[] newArray = new WwMessage.Message[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.message, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new WwMessage.Message();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new WwMessage.Message();
                    input.readMessage(newArray[i]);
                    this.message = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CoprMsgInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CoprMsgInfo(), data);
        }

        public static CoprMsgInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CoprMsgInfo().mergeFrom(input);
        }
    }

    /** The unread messages of all other enterprises. */
    public static final class CorpMsgList extends ExtendableMessageNano<CorpMsgList> {
        private static volatile CorpMsgList[] _emptyArray;
        public CoprMsgInfo[] corpMsgInfo;

        public static CorpMsgList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpMsgList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpMsgList() {
            clear();
        }

        public CorpMsgList clear() {
            this.corpMsgInfo = CoprMsgInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corpMsgInfo != null && this.corpMsgInfo.length > 0) {
                for (int i = 0; i < this.corpMsgInfo.length; i++) {
                    CoprMsgInfo element = this.corpMsgInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpMsgInfo != null && this.corpMsgInfo.length > 0) {
                for (int i = 0; i < this.corpMsgInfo.length; i++) {
                    CoprMsgInfo element = this.corpMsgInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public CorpMsgList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.corpMsgInfo == null ? 0 : this.corpMsgInfo.length;
                    CoprMsgInfo[] newArray = new CoprMsgInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.corpMsgInfo, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new CoprMsgInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new CoprMsgInfo();
                    input.readMessage(newArray[i]);
                    this.corpMsgInfo = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CorpMsgList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpMsgList(), data);
        }

        public static CorpMsgList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpMsgList().mergeFrom(input);
        }
    }
}
