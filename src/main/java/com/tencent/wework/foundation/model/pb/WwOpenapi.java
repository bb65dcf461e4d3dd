package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Open API messages. */
public interface WwOpenapi {

    /** Stage one. */
    public static final class CorpAppWxaInfo extends ExtendableMessageNano<CorpAppWxaInfo> {
        private static volatile CorpAppWxaInfo[] _emptyArray;

        public static CorpAppWxaInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpAppWxaInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpAppWxaInfo() {
            clear();
        }

        public CorpAppWxaInfo clear() {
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

        public CorpAppWxaInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CorpAppWxaInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpAppWxaInfo(), data);
        }

        public static CorpAppWxaInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpAppWxaInfo().mergeFrom(input);
        }
    }
}
