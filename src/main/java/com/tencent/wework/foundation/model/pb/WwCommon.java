/*
 * Defines integer constants for friend-add sources and conversation types, plus a protobuf-nano
 * message holding a latitude, a longitude and a raw byte address. The message follows the nano
 * pattern: clear() sets proto defaults, writeTo and computeSerializedSize handle only non-default
 * fields in the same field order, and mergeFrom reads tagged fields back while keeping
 * unrecognized ones in the extendable base class. The static parseFrom methods create a fresh
 * instance and merge input into it.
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
import java.util.Arrays;

public interface WwCommon {
    public static final int ADDFRIENDSOURCETYPE_CARD = 101;
    public static final int ADDFRIENDSOURCETYPE_COLLEAGUE = 5;
    public static final int ADDFRIENDSOURCETYPE_COLLEAGUE_CHAT = 6;
    public static final int ADDFRIENDSOURCETYPE_CUSTOMER_WAREHOUSE = 107;
    public static final int ADDFRIENDSOURCETYPE_DEFAULT = 0;
    public static final int ADDFRIENDSOURCETYPE_NAME_CARD = 106;
    public static final int ADDFRIENDSOURCETYPE_NEW = 1;
    public static final int ADDFRIENDSOURCETYPE_NEW_WEIXIN = 105;
    public static final int ADDFRIENDSOURCETYPE_PHONE = 3;
    public static final int ADDFRIENDSOURCETYPE_ROOM = 102;
    public static final int ADDFRIENDSOURCETYPE_SEARCH = 4;
    public static final int ADDFRIENDSOURCETYPE_SINGLEFRIEND = 104;
    public static final int ADDFRIENDSOURCETYPE_SWEEP = 103;
    public static final int ADDFRIENDSOURCETYPE_SWEEP_WECHAT = 7;
    public static final int ADDFRIENDSOURCETYPE_VERIFIED_END = 100;
    public static final int ADDFRIENDSOURCETYPE_WEIXIN = 2;
    public static final int CONVTYPE_ANNOUNCE = 2;
    public static final int CONVTYPE_APP = 3;
    public static final int CONVTYPE_CONVERGE = 7;
    public static final int CONVTYPE_CUSTOMER_SERVICE = 5;
    public static final int CONVTYPE_FILE_ASSISTANT = 4;
    public static final int CONVTYPE_OPENAPI_APP = 6;
    public static final int CONVTYPE_PERSON = 0;
    public static final int CONVTYPE_ROOM = 1;
    public static final int CONVTYPE_WX_PERSON = 9;
    public static final int CONVTYPE_XCX = 10;
    public static final int NOT_COLLEAGUE = 1;

    public static final class ForumReportLocation extends ExtendableMessageNano<ForumReportLocation> {
        /**
         * Shared zero-length array, created once with double-checked locking on the library's
         * lazy-init lock; volatile makes the published reference visible to other threads.
         */
        private static volatile ForumReportLocation[] _emptyArray;
        public byte[] ipAddress;
        public double latitude;
        public double longitude;

        public static ForumReportLocation[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForumReportLocation[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ForumReportLocation() {
            // Runs clear() so a new message starts at defaults, with its size marked as not yet
            // computed.
            clear();
        }

        public ForumReportLocation clear() {
            this.latitude = 0.0d;
            this.longitude = 0.0d;
            this.ipAddress = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            // -1 means the serialized size is unknown, so the next size request recomputes it
            // instead of reusing a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Compares bit patterns rather than using ==, so only +0.0 is skipped. For example,
            // -0.0 has the bits 0x8000000000000000, which differ from zero, so it is written, and
            // NaN is written too.
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(1, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(2, this.longitude);
            }
            // Arrays.equals compares contents, so any zero-length array is skipped, not just the
            // shared empty constant.
            if (!Arrays.equals(this.ipAddress, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.ipAddress);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // The base size covers stored unknown fields. Each condition below must match writeTo
            // exactly, or the reported size will disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, this.longitude);
            }
            if (!Arrays.equals(this.ipAddress, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(3, this.ipAddress);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ForumReportLocation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Each tag is (field number << 3) | wire type: 9 is field 1 as fixed 64-bit,
                    // 17 is field 2 as fixed 64-bit, and 26 is field 3 as length-delimited.
                    if (tag == 9) {
                        this.latitude = input.readDouble();
                    } else if (tag == 17) {
                        this.longitude = input.readDouble();
                    } else if (tag != 26) {
                        // Unrecognized tags are kept so they survive re-serialization. A false
                        // return, such as on an end-group tag, stops parsing this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.ipAddress = input.readBytes();
                    }
                } else {
                    // A tag of 0 signals the end of the input.
                    return this;
                }
            }
        }

        public static ForumReportLocation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a
            // partially filled message.
            return MessageNano.mergeFrom(new ForumReportLocation(), data);
        }

        public static ForumReportLocation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ForumReportLocation().mergeFrom(input);
        }
    }
}
