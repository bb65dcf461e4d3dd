/*
 * Defines protobuf-nano messages for a list of conversation keys, where each key holds a numeric
 * type and a remote id. ConversationKeyList serializes its array as repeated field 1 and relies on
 * ConversationKey's own writeTo and size calculation for each element. When parsing, it grows the
 * array once per run of consecutive field-1 entries. Both classes follow the same cycle: clear()
 * sets defaults, writeTo and computeSerializedSize skip defaulted fields in step with each other,
 * and mergeFrom reads tags until end of input while keeping unrecognized tags as unknown-field
 * data.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface LocalJNI {

	public final static class ConversationKeyList extends ExtendableMessageNano<ConversationKeyList> {

        private static volatile ConversationKeyList[] _emptyArray;
        public static ConversationKeyList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConversationKeyList[0];
                    }
                }
            }
            return _emptyArray;
        }

        
        /**
         * Repeated field 1; writeTo, computeSerializedSize and mergeFrom all accept a null array,
         * and null elements are skipped when writing and sizing.
         */
        public ConversationKey[] converationKeyList;
        
        public ConversationKeyList() {
            clear();
        }

        public ConversationKeyList clear() {
        	converationKeyList = ConversationKey.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A zero-length array writes nothing for field 1, so an empty list and a cleared list
            // serialize identically.
            if (converationKeyList != null && converationKeyList.length > 0) {
                for (int i = 0; i < converationKeyList.length; i++) {
                	ConversationKey element = converationKeyList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (converationKeyList != null && converationKeyList.length > 0) {
                for (int i = 0; i < converationKeyList.length; i++) {
                	ConversationKey element = converationKeyList[i];
                    if (element != null) {
                        // computeMessageSize includes the tag and the length prefix that
                        // writeMessage puts in front of each nested key.
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ConversationKeyList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }

                    case 10: {
                        // Counts how many field-1 entries follow back to back from the current
                        // position, including this one, so the array is reallocated once per run
                        // rather than once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        // New keys are appended after those left by earlier runs or merges; for
                        // example, with 2 existing keys and a run of 3, newArray has length 5 and
                        // slots 2, 3 and 4 are filled.
                        int i = converationKeyList == null ? 0 : converationKeyList.length;
                        ConversationKey[] newArray = new ConversationKey[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(converationKeyList, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by readTag, which consumes the
                        // next field-1 tag of the run; in the example, that happens after slots 2
                        // and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ConversationKey();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ConversationKey();
                        // No tag is read after the last element, so the outer loop's readTag picks
                        // up whatever follows the run.
                        input.readMessage(newArray[i]);
                        converationKeyList = newArray;
                        break;
                    }
                }
            }
        }

        public static ConversationKeyList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConversationKeyList(), data);
        }

        public static ConversationKeyList parseFrom(
                CodedInputByteBufferNano input)
            throws IOException {
            return new ConversationKeyList().mergeFrom(input);
        }
    }
	
	
	public final static class ConversationKey extends ExtendableMessageNano<ConversationKey> {

        private static volatile ConversationKey[] _emptyArray;
        /**
         * Shared zero-length array created once under the library's lazy-init lock;
         * ConversationKeyList.clear() assigns it as the empty list, so cleared lists share this
         * instance.
         */
        public static ConversationKey[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConversationKey[0];
                    }
                }
            }
            return _emptyArray;
        }

        
        public int type;
        public long remoteId;
        
        public ConversationKey() {
            clear();
        }

        /**
         * Zero is the default for both fields and is what writeTo omits; for example, a key with
         * type 0 and remoteId 5 writes only field 2.
         */
        public ConversationKey clear() {
        	type = 0;
        	remoteId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (remoteId != 0L) {
                // writeUInt64 treats the long's bits as unsigned, so a negative remoteId is
                // encoded as a 10-byte varint.
                output.writeUInt64(2, remoteId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (remoteId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, remoteId);
            }
            return size;
        }

        @Override
        public ConversationKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Tag 8 is field 1 and tag 16 is field 2, both varints.
                        type = input.readInt32();
                        break;
                    }
                    case 16: {
                        remoteId = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static ConversationKey parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConversationKey(), data);
        }

        public static ConversationKey parseFrom(
                CodedInputByteBufferNano input)
            throws IOException {
            return new ConversationKey().mergeFrom(input);
        }
    }
}
