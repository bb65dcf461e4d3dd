package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Rich message bodies carried in a message's content bytes. */
public interface WwRichmessage {

    /** Stage one. */
    public static final class RichMessage extends ExtendableMessageNano<RichMessage> {
        private static volatile RichMessage[] _emptyArray;

        public static RichMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RichMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RichMessage() {
            clear();
        }

        public RichMessage clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        public RichMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RichMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RichMessage(), data);
        }

        public static RichMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RichMessage().mergeFrom(input);
        }
    }

    /** Stage one. */
    public static final class ForwardMessage extends ExtendableMessageNano<ForwardMessage> {
        private static volatile ForwardMessage[] _emptyArray;

        public static ForwardMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForwardMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ForwardMessage() {
            clear();
        }

        public ForwardMessage clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        public ForwardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ForwardMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForwardMessage(), data);
        }

        public static ForwardMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ForwardMessage().mergeFrom(input);
        }
    }

    /** Stage one. */
    public static final class ClockMessage extends ExtendableMessageNano<ClockMessage> {
        private static volatile ClockMessage[] _emptyArray;

        public static ClockMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClockMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClockMessage() {
            clear();
        }

        public ClockMessage clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        public ClockMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ClockMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClockMessage(), data);
        }

        public static ClockMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClockMessage().mergeFrom(input);
        }
    }

    /** Stage one. */
    public static final class ExtraMessageLink extends ExtendableMessageNano<ExtraMessageLink> {
        private static volatile ExtraMessageLink[] _emptyArray;

        public static ExtraMessageLink[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraMessageLink[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraMessageLink() {
            clear();
        }

        public ExtraMessageLink clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        public ExtraMessageLink mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ExtraMessageLink parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraMessageLink(), data);
        }

        public static ExtraMessageLink parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraMessageLink().mergeFrom(input);
        }
    }
}
