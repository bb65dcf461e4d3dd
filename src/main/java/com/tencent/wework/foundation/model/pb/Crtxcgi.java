package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Messages of the enterprise directory service. */
public interface Crtxcgi {

    /** A unit of the enterprise. */
    public static final class SimpleUnitInfo extends ExtendableMessageNano<SimpleUnitInfo> {
        private static volatile SimpleUnitInfo[] _emptyArray;

        public static SimpleUnitInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SimpleUnitInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SimpleUnitInfo() {
            clear();
        }

        public SimpleUnitInfo clear() {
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

        public SimpleUnitInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SimpleUnitInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SimpleUnitInfo(), data);
        }

        public static SimpleUnitInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SimpleUnitInfo().mergeFrom(input);
        }
    }
}
