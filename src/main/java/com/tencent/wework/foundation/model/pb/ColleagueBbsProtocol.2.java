package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/*
 * Nested protobuf message types for BBS colleague operations: their empty-array
 * accessors, constructors, serialization, parsing and field merging.
 */
public interface ColleagueBbsProtocol {

    /**
     * Request holding one uint64, bbsId, as field 1.
     */
    public static final class GetBBSColleagueReq extends
            ExtendableMessageNano<GetBBSColleagueReq> {

        private static volatile GetBBSColleagueReq[] _emptyArray;

        public static GetBBSColleagueReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking. The field is volatile, so a thread that sees a non-null
                // value also sees the finished array. The lock is shared by all nano messages.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        // A zero-length array cannot be modified, so this one instance is handed
                        // to every caller.
                        _emptyArray = new GetBBSColleagueReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long bbsId;

        public GetBBSColleagueReq() {
            // The constructor goes through clear(), so a new instance and a cleared one start from
            // the same defaults.
            clear();
        }

        public GetBBSColleagueReq clear() {
            bbsId = 0L;
            unknownFieldData = null;
            // -1 marks the serialized size as not yet computed, so a size cached before clear() is
            // never reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Zero is the default and is not written; a reader gets 0 either way. The long is
            // encoded as unsigned, so a negative value takes a 10-byte varint.
            if (this.bbsId != 0) {
                output.writeUInt64(1, this.bbsId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This must use exactly the same conditions as writeTo, because this size becomes the
            // length prefix when the message is embedded. Example: bbsId = 300 costs 1 tag byte
            // plus 2 varint bytes, 3 bytes in total.
            if (this.bbsId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        this.bbsId);
            }
            return size;
        }

        @Override
        public GetBBSColleagueReq mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                // readTag returns 0 when the input is exhausted, which ends the message.
                case 0:
                    return this;
                default:
                    // Unrecognised tags are kept in unknownFieldData, and super.writeTo writes
                    // them back out, so they survive a parse and re-serialise. A false return, on
                    // an end-group tag, also ends this message.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                case 8:
                    // If the field appears more than once, the last value read wins.
                    this.bbsId = input.readUInt64();
                    break;
                }
            }
        }

        public static GetBBSColleagueReq parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses the whole array into a new instance. Malformed or truncated bytes raise
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetBBSColleagueReq(), data);
        }

        public static GetBBSColleagueReq parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            // Reads until the input ends or an end-group tag is reached, so the input must hold
            // only this message or be limited to it.
            return new GetBBSColleagueReq().mergeFrom(input);
        }
    }

    /**
     * One colleague entry: field 1 vid (uint64), field 2 signedOut (bool), field 3 signedByMost
     * (bool).
     */
    public static final class BBSColleagueInfo extends
            ExtendableMessageNano<BBSColleagueInfo> {

        private static volatile BBSColleagueInfo[] _emptyArray;

        public static BBSColleagueInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BBSColleagueInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long vid;

        public boolean signedOut;

        public boolean signedByMost;

        public BBSColleagueInfo() {
            clear();
        }

        public BBSColleagueInfo clear() {
            vid = 0L;
            signedOut = false;
            signedByMost = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            // A true flag costs 2 bytes, 1 tag byte and 1 value byte. False is omitted.
            if (this.signedOut != false) {
                output.writeBool(2, this.signedOut);
            }
            if (this.signedByMost != false) {
                output.writeBool(3, this.signedByMost);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        this.vid);
            }
            if (this.signedOut != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2,
                        this.signedOut);
            }
            if (this.signedByMost != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3,
                        this.signedByMost);
            }
            return size;
        }

        @Override
        public BBSColleagueInfo mergeFrom(final CodedInputByteBufferNano input)
                throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.vid = input.readUInt64();
                    break;
                // Tag 16 is field 2 as a varint, (2 << 3) | 0. Tag 24 below is field 3, (3 << 3) |
                // 0.
                case 16:
                    this.signedOut = input.readBool();
                    break;
                case 24:
                    this.signedByMost = input.readBool();
                    break;
                }
            }
        }

        public static BBSColleagueInfo parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BBSColleagueInfo(), data);
        }

        public static BBSColleagueInfo parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new BBSColleagueInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a repeated BBSColleagueInfo at field 1.
     */
    public static final class GetBBSColleagueRsp extends
            ExtendableMessageNano<GetBBSColleagueRsp> {

        private static volatile GetBBSColleagueRsp[] _emptyArray;

        public static GetBBSColleagueRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSColleagueRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSColleagueInfo[] colleagueList;

        public GetBBSColleagueRsp() {
            clear();
        }

        public GetBBSColleagueRsp clear() {
            // The list starts as the shared empty array, not null, so it can be iterated without a
            // null check after construction or clear().
            colleagueList = BBSColleagueInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // A null or empty list writes nothing. The field is not packed, so each element
            // carries its own tag and length.
            if (this.colleagueList != null && this.colleagueList.length > 0) {
                for (int i = 0; i < this.colleagueList.length; i++) {
                    final BBSColleagueInfo element = this.colleagueList[i];
                    // Null slots are skipped here and in the size, so they disappear after a round
                    // trip. Parsing never creates them.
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
            if (this.colleagueList != null && this.colleagueList.length > 0) {
                for (int i = 0; i < this.colleagueList.length; i++) {
                    final BBSColleagueInfo element = this.colleagueList[i];
                    if (element != null) {
                        // Each element costs 1 tag byte, its length prefix, and its own serialized
                        // size.
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetBBSColleagueRsp mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                // Embedded messages use this wire type.
                case 10:
                    // Counts how many field-1 elements follow back to back, starting with the tag
                    // just read, then rewinds the input so the array can be sized once for the
                    // whole run. The count is at least 1.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    // New elements are appended to the existing list. A second run of field 1
                    // later in the input, or a second mergeFrom call, extends the list. Example: 2
                    // existing elements and a run of 3 give a 5-slot array, and reading starts at
                    // index 2.
                    int i = this.colleagueList == null ? 0
                            : this.colleagueList.length;
                    final BBSColleagueInfo[] newArray = new BBSColleagueInfo[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.colleagueList, 0, newArray, 0, i);
                    }
                    // Each element except the last is followed by another field-1 tag, and readTag
                    // consumes it here. In the example of 2 existing elements plus 3 incoming,
                    // indices 2 and 3 are read in this loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BBSColleagueInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new BBSColleagueInfo();
                    // The tag after the last element is left for the outer loop, because it may
                    // belong to another field or be 0 at the end of input. In the example this
                    // reads index 4.
                    input.readMessage(newArray[i]);
                    this.colleagueList = newArray;
                    break;
                }
            }
        }

        public static GetBBSColleagueRsp parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBBSColleagueRsp(), data);
        }

        public static GetBBSColleagueRsp parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetBBSColleagueRsp().mergeFrom(input);
        }
    }

    /**
     * Has the same wire shape as GetBBSColleagueRsp, with repeated BBSColleagueInfo at field 1, so
     * bytes written by one parse as the other.
     */
    public static final class ColleagueList extends
            ExtendableMessageNano<ColleagueList> {

        private static volatile ColleagueList[] _emptyArray;

        public static ColleagueList[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ColleagueList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BBSColleagueInfo[] colleagueList;

        public ColleagueList() {
            clear();
        }

        public ColleagueList clear() {
            colleagueList = BBSColleagueInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.colleagueList != null && this.colleagueList.length > 0) {
                for (int i = 0; i < this.colleagueList.length; i++) {
                    final BBSColleagueInfo element = this.colleagueList[i];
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
            if (this.colleagueList != null && this.colleagueList.length > 0) {
                for (int i = 0; i < this.colleagueList.length; i++) {
                    final BBSColleagueInfo element = this.colleagueList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public ColleagueList mergeFrom(final CodedInputByteBufferNano input)
                throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    // Counts and rewinds the same way as GetBBSColleagueRsp, and each run of
                    // field-1 elements appends to the existing list.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    int i = this.colleagueList == null ? 0
                            : this.colleagueList.length;
                    final BBSColleagueInfo[] newArray = new BBSColleagueInfo[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.colleagueList, 0, newArray, 0, i);
                    }
                    // Every element but the last consumes the repeated tag that follows it.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new BBSColleagueInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new BBSColleagueInfo();
                    // The last element leaves the next tag for the outer loop to read.
                    input.readMessage(newArray[i]);
                    this.colleagueList = newArray;
                    break;
                }
            }
        }

        public static ColleagueList parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ColleagueList(), data);
        }

        public static ColleagueList parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new ColleagueList().mergeFrom(input);
        }
    }

    /**
     * Wrapper: field 1 result and field 2 data, which holds a GetBBSColleagueRsp. Either can be
     * absent.
     */
    public static final class GetBBSColleagueResponse extends
            ExtendableMessageNano<GetBBSColleagueResponse> {

        private static volatile GetBBSColleagueResponse[] _emptyArray;

        public static GetBBSColleagueResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBBSColleagueResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cgi.Result result;

        public GetBBSColleagueRsp data;

        public GetBBSColleagueResponse() {
            clear();
        }

        public GetBBSColleagueResponse clear() {
            // Null means the field is absent, and it is neither written nor counted in the size.
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Field 1 is written before field 2 so the output follows field-number order;
            // computeSerializedSize must count both under the same null checks.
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
                size += CodedOutputByteBufferNano.computeMessageSize(2,
                        this.data);
            }
            return size;
        }

        @Override
        public GetBBSColleagueResponse mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    // An existing result is merged into rather than replaced. If field 1 appears
                    // twice, fields from both occurrences combine, and later scalar values win.
                    if (this.result == null) {
                        this.result = new Cgi.Result();
                    }
                    input.readMessage(this.result);
                    break;
                // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18.
                case 18:
                    if (this.data == null) {
                        this.data = new GetBBSColleagueRsp();
                    }
                    input.readMessage(this.data);
                    break;
                }
            }
        }

        public static GetBBSColleagueResponse parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBBSColleagueResponse(), data);
        }

        public static GetBBSColleagueResponse parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetBBSColleagueResponse().mergeFrom(input);
        }
    }

    /**
     * Three uint64 fields: 1 objVid, 2 type, 3 bbsId. Here bbsId is field 3, while in
     * GetBBSColleagueReq it is field 1.
     */
    public static final class OperateBBSColleagueReq extends
            ExtendableMessageNano<OperateBBSColleagueReq> {

        private static volatile OperateBBSColleagueReq[] _emptyArray;

        public static OperateBBSColleagueReq[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateBBSColleagueReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long objVid;

        public long type;

        public long bbsId;

        public OperateBBSColleagueReq() {
            clear();
        }

        public OperateBBSColleagueReq clear() {
            objVid = 0L;
            type = 0L;
            bbsId = 0L;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Each zero field is omitted, so an all-zero request serializes to no bytes apart from
            // unknown fields.
            if (this.objVid != 0) {
                output.writeUInt64(1, this.objVid);
            }
            if (this.type != 0) {
                output.writeUInt64(2, this.type);
            }
            if (this.bbsId != 0) {
                output.writeUInt64(3, this.bbsId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The conditions match writeTo field by field. Example: objVid = 5 adds 2 bytes, 1 for
            // the tag and 1 for the value.
            if (this.objVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        this.objVid);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2,
                        this.type);
            }
            if (this.bbsId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3,
                        this.bbsId);
            }
            return size;
        }

        @Override
        public OperateBBSColleagueReq mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.objVid = input.readUInt64();
                    break;
                case 16:
                    this.type = input.readUInt64();
                    break;
                case 24:
                    this.bbsId = input.readUInt64();
                    break;
                }
            }
        }

        public static OperateBBSColleagueReq parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateBBSColleagueReq(), data);
        }

        public static OperateBBSColleagueReq parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new OperateBBSColleagueReq().mergeFrom(input);
        }
    }

    public static final class OperateBBSColleagueRsp extends
            ExtendableMessageNano<OperateBBSColleagueRsp> {

        private static volatile OperateBBSColleagueRsp[] _emptyArray;

        public static OperateBBSColleagueRsp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateBBSColleagueRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OperateBBSColleagueRsp() {
            clear();
        }

        /**
         * This message has no fields of its own, so clear only resets unknown data and the size
         * cache.
         */
        public OperateBBSColleagueRsp clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public OperateBBSColleagueRsp mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            // Every tag other than 0 is stored as unknown. The inherited writeTo emits only those
            // stored fields.
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }

        public static OperateBBSColleagueRsp parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateBBSColleagueRsp(), data);
        }

        public static OperateBBSColleagueRsp parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new OperateBBSColleagueRsp().mergeFrom(input);
        }
    }

    /**
     * Wrapper: field 1 result and field 2 data, which holds an OperateBBSColleagueRsp. Either can
     * be absent.
     */
    public static final class OperateBBSColleagueResponse extends
            ExtendableMessageNano<OperateBBSColleagueResponse> {

        private static volatile OperateBBSColleagueResponse[] _emptyArray;

        public static OperateBBSColleagueResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperateBBSColleagueResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cgi.Result result;

        public OperateBBSColleagueRsp data;

        public OperateBBSColleagueResponse() {
            clear();
        }

        public OperateBBSColleagueResponse clear() {
            result = null;
            data = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(final CodedOutputByteBufferNano output)
                throws java.io.IOException {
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
                size += CodedOutputByteBufferNano.computeMessageSize(2,
                        this.data);
            }
            return size;
        }

        @Override
        public OperateBBSColleagueResponse mergeFrom(
                final CodedInputByteBufferNano input)
                        throws java.io.IOException {
            for (;;) {
                final int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                default:
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    // As in GetBBSColleagueResponse, a repeated field merges into the existing
                    // object.
                    if (this.result == null) {
                        this.result = new Cgi.Result();
                    }
                    input.readMessage(this.result);
                    break;
                case 18:
                    // If field 2 is present, data is created even when its payload is empty. The
                    // field is non-null after parsing exactly when tag 18 was seen.
                    if (this.data == null) {
                        this.data = new OperateBBSColleagueRsp();
                    }
                    input.readMessage(this.data);
                    break;
                }
            }
        }

        public static OperateBBSColleagueResponse parseFrom(final byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperateBBSColleagueResponse(),
                    data);
        }

        public static OperateBBSColleagueResponse parseFrom(
                final CodedInputByteBufferNano input) throws java.io.IOException {
            return new OperateBBSColleagueResponse().mergeFrom(input);
        }
    }
}
