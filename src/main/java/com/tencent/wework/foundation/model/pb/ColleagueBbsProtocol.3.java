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

/**
 * Protobuf nano messages of the colleague BBS protocol.
 */
public interface ColleagueBbsProtocol {

    /**
     * A request with no fields. writeTo and computeSerializedSize are inherited, so only unknown
     * fields, if any, are ever written.
     */
    public static final class GetBBSInfoReq extends
            ExtendableMessageNano<GetBBSInfoReq> {

        private static volatile GetBBSInfoReq[] _emptyArray;

        public static GetBBSInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking. The field is volatile, so a thread that sees it non-null
                // also sees a fully built array. The lock is shared by all nano messages.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * All defaults are set in clear(), so a new message and a cleared one are identical.
         */
        public GetBBSInfoReq() {
            clear();
        }

        public GetBBSInfoReq clear() {

            this.unknownFieldData = null;
            // A value of -1 marks the size as not computed. It is reset here so a reused message
            // never reports the size of its previous contents.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public GetBBSInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            // Loops until readTag() returns 0, meaning end of input, or until an end-group tag
            // stops storeUnknownField. Empty input returns the message with all defaults.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default: {
                    // This message has no known fields, so every tag lands here. Unknown fields
                    // are kept and written back by super.writeTo, so a round trip does not lose
                    // them.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                }
            }
        }

        /**
         * MessageNano.mergeFrom turns any IOException into InvalidProtocolBufferNanoException. It
         * also rejects data that ends on an end-group tag.
         */
        public static GetBBSInfoReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetBBSInfoReq(), data);
        }

        /**
         * Reads until end of input or an end-group tag, with no end-of-message check. Callers
         * embedding this in a larger stream rely on that.
         */
        public static GetBBSInfoReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetBBSInfoReq().mergeFrom(input);
        }
    }

    public static final class GetBBSInfoRsp extends
            ExtendableMessageNano<GetBBSInfoRsp> {

        private static volatile GetBBSInfoRsp[] _emptyArray;

        public static GetBBSInfoRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long bbsId;

        public int type;

        public GetBBSInfoRsp() {
            clear();
        }

        public GetBBSInfoRsp clear() {
            this.bbsId = 0L;
            // This is the only place the default of 1 is set. Both the constructor and the
            // unset-on-the-wire case depend on it.
            this.type = 1;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // Zero is the proto3 default and is not written. A value above Long.MAX_VALUE, read
            // through readUInt64, arrives negative, so the test is != 0 rather than > 0.
            if (this.bbsId != 0) {
                output.writeUInt64(1, this.bbsId);
            }
            // Type defaults to 1, not 0, so the skip test compares against 1. A value of 1 is
            // never sent, and the reader gets it back from clear(). The same test must stay in
            // computeSerializedSize or the cached size will not match the bytes written.
            if (this.type != 1) {
                output.writeInt32(2, this.type);
            }
            // Called last, so unknown fields are written after all known ones.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {

            int sizeOfSerializedSize = super.computeSerializedSize();
            // For example, bbsId=300 adds 3 bytes: one tag byte (8) plus a two-byte varint. A
            // value of 0 adds nothing because writeTo skips it.
            if (this.bbsId != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.bbsId);
            }
            // This must mirror the test in writeTo exactly. For example, type=2 adds 2 bytes: one
            // tag byte (16) and one varint byte.
            if (this.type != 1) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeInt32Size(2, this.type);
            }
            return sizeOfSerializedSize;
        }

        @Override
        public GetBBSInfoRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // An unsigned 64-bit id goes into a signed long. Ids of 2^63 or more show up
                    // as negative numbers.
                    this.bbsId = input.readUInt64();
                    break;
                }
                // Tag 16 is field 2 as a varint. Only the values 1 (REAL_CORP) and 2
                // (INDIVIDUAL_VIRTUAL) are accepted. Any other number is read and dropped. It is
                // not kept as an unknown field, so type keeps its previous value, which after
                // clear() is 1.
                case 16: {
                    int value = input.readInt32();
                    switch (value) {
                    case 1:
                    case 2:
                        this.type = value;
                        break;
                    }
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                }
            }
        }

        public static GetBBSInfoRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetBBSInfoRsp(), data);
        }

        public static GetBBSInfoRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetBBSInfoRsp().mergeFrom(input);
        }

        /**
         * The only values mergeFrom accepts for type.
         */
        public static final int REAL_CORP = 1;

        public static final int INDIVIDUAL_VIRTUAL = 2;
    }

    public static final class GetBBSInfoResponse extends
            ExtendableMessageNano<GetBBSInfoResponse> {

        private static volatile GetBBSInfoResponse[] _emptyArray;

        public static GetBBSInfoResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cgi.Result result;

        public GetBBSInfoRsp data;

        public GetBBSInfoResponse() {
            clear();
        }

        public GetBBSInfoResponse clear() {

            // Nested messages are dropped, not cleared in place, so an instance still held
            // elsewhere keeps its contents.
            this.result = null;

            this.data = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // Null means absent, so no bytes are written. After parsing, a null result or data
            // therefore means the field was not on the wire.
            if (this.result != null) {
                output.writeMessage(1, this.result);
            }

            if (this.data != null) {
                output.writeMessage(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != null) {
                // computeMessageSize counts the tag, the length prefix and the nested body. A null
                // field adds nothing, matching writeTo.
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.result);
            }

            if (this.data != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public GetBBSInfoResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Tag 10 is field 1, length-delimited ((1 << 3) | 2). An existing result is
                    // merged into, not replaced, so a field repeated on the wire combines its
                    // contents.
                    if (this.result == null) {
                        this.result = new Cgi.Result();
                    }
                    input.readMessage(this.result);
                    break;
                }

                case 18: {
                    // Tag 18 is field 2, length-delimited. A second occurrence merges into the
                    // same GetBBSInfoRsp instead of discarding the first.
                    if (this.data == null) {
                        this.data = new GetBBSInfoRsp();
                    }
                    input.readMessage(this.data);
                    break;
                }

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                }
            }
        }

        public static GetBBSInfoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetBBSInfoResponse(), data);
        }

        public static GetBBSInfoResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetBBSInfoResponse().mergeFrom(input);
        }
    }

    public static final class NoticeUnReadDigest extends
            ExtendableMessageNano<NoticeUnReadDigest> {

        private static volatile NoticeUnReadDigest[] _emptyArray;

        public static NoticeUnReadDigest[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NoticeUnReadDigest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int commentMeCount;

        public int postFollowedCount;

        public long postNewCount;

        public long replyMeCount;

        public long postFollowedAndCommentedCount;

        public NoticeUnReadDigest() {
            clear();
        }

        public NoticeUnReadDigest clear() {
            this.commentMeCount = 0;
            this.postFollowedCount = 0;
            this.postNewCount = 0L;
            this.replyMeCount = 0L;
            this.postFollowedAndCommentedCount = 0L;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // The counts are written as unsigned varints from signed Java ints. An int that is
            // negative here goes out as a 5-byte varint.
            if (this.commentMeCount != 0) {
                output.writeUInt32(1, this.commentMeCount);
            }
            if (this.postFollowedCount != 0) {
                output.writeUInt32(2, this.postFollowedCount);
            }
            if (this.postNewCount != 0) {
                output.writeUInt64(3, this.postNewCount);
            }
            if (this.replyMeCount != 0) {
                output.writeUInt64(4, this.replyMeCount);
            }
            if (this.postFollowedAndCommentedCount != 0) {
                output.writeUInt64(5, this.postFollowedAndCommentedCount);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {

            int sizeOfSerializedSize = super.computeSerializedSize();
            // For example, commentMeCount=5 adds 2 bytes: one tag byte and one varint byte. The
            // test must match writeTo.
            if (this.commentMeCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.commentMeCount);
            }
            if (this.postFollowedCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.postFollowedCount);
            }
            if (this.postNewCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(3, this.postNewCount);
            }
            if (this.replyMeCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(4, this.replyMeCount);
            }
            if (this.postFollowedAndCommentedCount != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(5,
                                this.postFollowedAndCommentedCount);
            }
            return sizeOfSerializedSize;
        }

        @Override
        public NoticeUnReadDigest mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tags 8, 16, 24, 32 and 40 are fields 1 to 5 as varints (field << 3).
                case 8: {
                    // readUInt32 returns the raw 32 bits. Counts above 2^31-1 appear as negative
                    // ints.
                    this.commentMeCount = input.readUInt32();
                    break;
                }
                case 16: {
                    this.postFollowedCount = input.readUInt32();
                    break;
                }
                // Fields 3 to 5 are 64-bit, unlike fields 1 and 2. Values of 2^63 or more come
                // back negative.
                case 24: {
                    this.postNewCount = input.readUInt64();
                    break;
                }
                case 32: {
                    this.replyMeCount = input.readUInt64();
                    break;
                }
                case 40: {
                    this.postFollowedAndCommentedCount = input.readUInt64();
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                }
            }
        }

        public static NoticeUnReadDigest parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new NoticeUnReadDigest(), data);
        }

        public static NoticeUnReadDigest parseFrom(
                CodedInputByteBufferNano input) throws IOException {

            return new NoticeUnReadDigest().mergeFrom(input);
        }
    }

    public static final class GetOwnBBSReq extends
            ExtendableMessageNano<GetOwnBBSReq> {

        private static volatile GetOwnBBSReq[] _emptyArray;

        public static GetOwnBBSReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOwnBBSReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long latitude;

        public long longitude;

        public byte[] ipAddress;

        public GetOwnBBSReq() {
            clear();
        }

        public GetOwnBBSReq clear() {
            this.latitude = 0L;
            this.longitude = 0L;
            // Starts as the shared empty array, which writeTo and computeSerializedSize treat as
            // absent.
            this.ipAddress = WireFormatNano.EMPTY_BYTES;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // writeInt64 uses plain varints, not zigzag. A negative latitude takes 10 bytes on the
            // wire, plus 1 tag byte.
            if (this.latitude != 0) {
                output.writeInt64(1, this.latitude);
            }
            if (this.longitude != 0) {
                output.writeInt64(2, this.longitude);
            }
            // A zero-length array is treated as unset and not written. The field must not be null.
            // Null is not equal to the empty array, so it would get past this test and reach
            // writeBytes.
            if (!Arrays.equals(this.ipAddress, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.ipAddress);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {

            int sizeOfSerializedSize = super.computeSerializedSize();
            // For example, latitude=-1 adds 11 bytes: 1 tag byte plus a 10-byte varint. latitude=1
            // adds 2.
            if (this.latitude != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeInt64Size(1, this.latitude);
            }
            if (this.longitude != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeInt64Size(2, this.longitude);
            }
            // This must use the same emptiness test as writeTo, so that an empty address adds 0
            // bytes here too.
            if (!Arrays.equals(this.ipAddress, WireFormatNano.EMPTY_BYTES)) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeBytesSize(3, this.ipAddress);
            }
            return sizeOfSerializedSize;
        }

        @Override
        public GetOwnBBSReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.latitude = input.readInt64();
                    break;
                }
                case 16: {
                    this.longitude = input.readInt64();
                    break;
                }
                // Tag 26 is field 3, length-delimited ((3 << 3) | 2). The bytes are read in full
                // and replace any earlier value.
                case 26: {
                    this.ipAddress = input.readBytes();
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                }
            }
        }

        public static GetOwnBBSReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetOwnBBSReq(), data);
        }

        public static GetOwnBBSReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetOwnBBSReq().mergeFrom(input);
        }
    }

    public static final class GetOwnBBSRsp extends
            ExtendableMessageNano<GetOwnBBSRsp> {

        private static volatile GetOwnBBSRsp[] _emptyArray;

        public static GetOwnBBSRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOwnBBSRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long bbsId;

        public byte[] bbsName;

        public GetOwnBBSRsp() {
            clear();
        }

        public GetOwnBBSRsp clear() {
            this.bbsId = 0L;
            // An empty name is the absent value. writeTo skips it by content through
            // Arrays.equals, so any zero-length array counts as empty.
            this.bbsName = WireFormatNano.EMPTY_BYTES;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            if (this.bbsId != 0) {
                output.writeUInt64(1, this.bbsId);
            }
            // bbsName must not be null, for the same reason as in GetOwnBBSReq: null fails the
            // emptiness test and is passed to writeBytes.
            if (!Arrays.equals(this.bbsName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.bbsName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {

            int sizeOfSerializedSize = super.computeSerializedSize();
            if (this.bbsId != 0) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeUInt64Size(1, this.bbsId);
            }
            if (!Arrays.equals(this.bbsName, WireFormatNano.EMPTY_BYTES)) {
                sizeOfSerializedSize += CodedOutputByteBufferNano
                        .computeBytesSize(2, this.bbsName);
            }
            return sizeOfSerializedSize;
        }

        @Override
        public GetOwnBBSRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.bbsId = input.readUInt64();
                    break;
                }
                // Tag 18 is field 2, length-delimited. A later occurrence replaces the earlier
                // bytes rather than appending to them.
                case 18: {
                    this.bbsName = input.readBytes();
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                }
            }
        }

        public static GetOwnBBSRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetOwnBBSRsp(), data);
        }

        public static GetOwnBBSRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetOwnBBSRsp().mergeFrom(input);
        }
    }

    public static final class GetOwnBBSRspResponse extends
            ExtendableMessageNano<GetOwnBBSRspResponse> {

        private static volatile GetOwnBBSRspResponse[] _emptyArray;

        public static GetOwnBBSRspResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetOwnBBSRspResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cgi.Result result;

        public GetOwnBBSRsp data;

        public GetOwnBBSRspResponse() {
            clear();
        }

        public GetOwnBBSRspResponse clear() {

            this.result = null;

            this.data = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            if (this.result != null) {
                output.writeMessage(1, this.result);
            }

            if (this.data != null) {
                output.writeMessage(2, this.data);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.result);
            }

            if (this.data != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.data);
            }
            return size;
        }

        @Override
        public GetOwnBBSRspResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Same merge rule as GetBBSInfoResponse: repeated occurrences of a nested message
                // combine into one instance.
                case 10: {
                    if (this.result == null) {
                        this.result = new Cgi.Result();
                    }
                    input.readMessage(this.result);
                    break;
                }

                case 18: {
                    if (this.data == null) {
                        this.data = new GetOwnBBSRsp();
                    }
                    input.readMessage(this.data);
                    break;
                }

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                }
            }
        }

        public static GetOwnBBSRspResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetOwnBBSRspResponse(), data);
        }

        public static GetOwnBBSRspResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {

            return new GetOwnBBSRspResponse().mergeFrom(input);
        }
    }

    public static final class GetAnonyInfoReq extends
            ExtendableMessageNano<GetAnonyInfoReq> {

        private static volatile GetAnonyInfoReq[] _emptyArray;

        public static GetAnonyInfoReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAnonyInfoReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSPostId postId;

        public GetAnonyInfoReq() {
            clear();
        }

        public GetAnonyInfoReq clear() {

            this.postId = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // postId is the only field. With it null, only unknown fields are written.
            if (this.postId != null) {
                output.writeMessage(1, this.postId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.postId != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.postId);
            }
            return size;
        }

        @Override
        public GetAnonyInfoReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. A second postId on the wire merges into the
                // first rather than replacing it.
                case 10: {
                    if (this.postId == null) {
                        this.postId = new BBSPostId();
                    }
                    input.readMessage(this.postId);
                    break;
                }

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                }
            }
        }

        public static GetAnonyInfoReq parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetAnonyInfoReq(),
                    data);
        }

        public static GetAnonyInfoReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {

            return new GetAnonyInfoReq().mergeFrom(input);
        }
    }

    public static final class GetAnonyInfoRsp extends
            ExtendableMessageNano<GetAnonyInfoRsp> {

        private static volatile GetAnonyInfoRsp[] _emptyArray;

        public static GetAnonyInfoRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAnonyInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSUserInfo info;

        public GetAnonyInfoRsp() {
            clear();
        }

        public GetAnonyInfoRsp clear() {

            this.info = null;

            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            // A null info writes nothing, and an empty BBSUserInfo still writes its tag and a zero
            // length.
            if (this.info != null) {
                output.writeMessage(1, this.info);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.info != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.info);
            }
            return size;
        }

        @Override
        public GetAnonyInfoRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. The nested BBSUserInfo is created only when
                // first seen, so info stays null if the field is absent.
                case 10: {
                    if (this.info == null) {
                        this.info = new BBSUserInfo();
                    }
                    input.readMessage(this.info);
                    break;
                }

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }

                }
            }
        }

        public static GetAnonyInfoRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {

            return MessageNano.mergeFrom(new GetAnonyInfoRsp(),
                    data);
        }

        public static GetAnonyInfoRsp parseFrom(
                CodedInputByteBufferNano input) throws IOException {

            return new GetAnonyInfoRsp().mergeFrom(input);
        }
    }

}
