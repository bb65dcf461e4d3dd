/*
 * Holds numeric constant sets and protobuf-nano message classes for requests and responses, each
 * encoding its public fields to and from the protobuf wire format. Every class follows one cycle:
 * the constructor calls clear() to set defaults, writeTo and computeSerializedSize emit only
 * non-default fields in ascending field-number order, and mergeFrom dispatches on wire tags until
 * tag 0. Tags no case matches are kept in the inherited unknown-field store and written back out,
 * so unknown data survives a parse-and-write round trip. CommAppListRsp, ExpensesInfo and
 * LeaveInfo wrap repeated CommAppList, ScExpensesInfo and ScLeaveInfo entries, which mergeFrom
 * appends rather than replaces. Each class lazily builds one shared zero-length array under a lock
 * shared by all of them.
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

/**
 * Interface fields are implicitly public static final, so each constant is a compile-time value
 * copied into callers when they compile; changing a number needs those callers recompiled. Values
 * overlap across the prefixed sets (APPLY_ING, L_YEAR, E_AWAY, APPROVAL_BIZ and
 * CLI_APPLY_LIST_LEAVE are all 1), so a bare int only has meaning together with the field it came
 * from.
 */
public interface WwWorkflow {
    int APPLY_CANCEL = 4;
    int APPLY_ING = 1;
    int APPLY_PASS = 2;
    int APPLY_REJECT = 3;
    int APPROVAL_BIZ = 1;
    int AppDemoTiYan_KQ = 3;
    int AppDemoTiYan_NO = 0;
    int AppDemoTiYan_QJ = 1;
    int AppDemoTiYan_RZ = 2;
    /**
     * AppDemoTiYan_SUCCESS has the same value, 1, as AppDemoTiYan_QJ, so an equality test against
     * either constant also matches the other.
     */
    int AppDemoTiYan_SUCCESS = 1;
    int BBS_BIZ = 2;
    /**
     * These two values, 2 and 1, are the only ones the cliApplyType parsers in CliApplyListReq and
     * CliApplyListResp accept; 1 is also the default that those classes leave out when writing.
     */
    int CLI_APPLY_LIST_EXPENSES = 2;
    int CLI_APPLY_LIST_LEAVE = 1;
    int E_AWAY = 1;
    int E_BUSINESS = 3;
    int E_OTHER = 4;
    int E_TRAFFIC = 2;
    int L_ANNUALLEAVE = 4;
    int L_BORN = 6;
    int L_MARRY = 5;
    int L_MATTER = 2;
    int L_OTHER = 8;
    int L_SICK = 3;
    int L_WITHBORN = 7;
    int L_YEAR = 1;
    /**
     * The five approval codes in this group run from -1300005 to -1300001 and are negative, while
     * WWErrCliApplyListNotHasNew is positive 1300006, so a sign test alone does not cover all six.
     */
    int WWErrApprovalSessionKeyCheckFail = -1300005;
    int WWErrApprovalSessionKeyExpired = -1300004;
    int WWErrApprovalSessionKeyInteral = -1300003;
    int WWErrApprovalStCheckFail = -1300002;
    int WWErrApprovalStExpired = -1300001;
    int WWErrCliApplyListNotHasNew = 1300006;

    /**
     * Message with a single int32 field, number 1; when type is 0 nothing of it is written, so a
     * fresh instance serializes to zero bytes.
     */
    public static final class CSAppDemoTiYanReq extends
            ExtendableMessageNano<CSAppDemoTiYanReq> {
        /**
         * One zero-length array per class, created on the first emptyArray() call; volatile so the
         * unlocked read in emptyArray sees a fully published array.
         */
        private static volatile CSAppDemoTiYanReq[] _emptyArray;
        public int type;

        /**
         * Double-checked lazy init: the outer null test keeps later calls lock-free, and the inner
         * test stops two racing threads from each creating an array. The lock object,
         * InternalNano.LAZY_INIT_LOCK, is shared by every class here, so first calls in different
         * classes briefly wait on each other.
         */
        public static CSAppDemoTiYanReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CSAppDemoTiYanReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CSAppDemoTiYanReq() {
            clear();
        }

        /**
         * Resets the instance in place and returns it for chaining. Setting unknownFieldData to
         * null drops fields kept from an earlier parse, and cachedSize = -1 marks the size cache
         * as unset so the next getCachedSize recomputes instead of reusing an old length.
         */
        public CSAppDemoTiYanReq clear() {
            this.type = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only when non-zero; a reader that sees no field keeps its own default 0,
         * so 0 round-trips without using bytes. The inherited writeTo then appends the stored
         * unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            super.writeTo(output);
        }

        /**
         * Must apply exactly the same tests as writeTo, because this count sizes buffers and the
         * length prefix when the message is nested. Example: type = 3 gives 1 tag byte + 1 value
         * byte = 2; type = -1 gives 1 + 10 = 11, since a negative int32 is sign-extended to a
         * 10-byte varint.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.type);
            }
            return size;
        }

        /**
         * Loops over tags until readTag returns 0 at end of input. Fields are overwritten without
         * clearing first, so parsing into a used object overlays it, and when a field appears
         * twice the later value wins.
         */
        public CSAppDemoTiYanReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is (field 1 << 3) | wire type 0, a varint. A field 1 sent with another
                    // wire type, such as tag 10, misses this case and ends up in the unknown-field
                    // store instead.
                    case 8:
                        this.type = input.readInt32();
                        break;
                    default:
                        // storeUnknownField skips the field's bytes and saves them in
                        // unknownFieldData; it returns false on an end-group tag, which stops this
                        // parse and hands control back to the enclosing reader.
                        if (!super
                                .storeUnknownField(input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        /**
         * Parses the whole array into a fresh instance; truncated or malformed input is reported
         * as InvalidProtocolBufferNanoException rather than a partly filled object.
         */
        public static CSAppDemoTiYanReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new CSAppDemoTiYanReq(), data);
        }

        /**
         * Reads from the stream's current position until tag 0 or the stream's limit, so when this
         * message is embedded the caller's limit decides where it ends.
         */
        public static CSAppDemoTiYanReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CSAppDemoTiYanReq().mergeFrom(input);
        }
    }

    /**
     * Three varint fields: corpid as uint64 held in a long, version as uint32 held in an int, and
     * cliApplyType as int32, which on read is restricted to 1 or 2 and defaults to 1.
     */
    public static final class CliApplyListReq extends
            ExtendableMessageNano<CliApplyListReq> {
        private static volatile CliApplyListReq[] _emptyArray;
        public int cliApplyType;
        public long corpid;
        public int version;

        public static CliApplyListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliApplyListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() matters here because cliApplyType defaults to 1, not Java's 0; a fresh
         * object therefore already holds the value that writeTo leaves out.
         */
        public CliApplyListReq() {
            clear();
        }

        /**
         * corpid and version go to 0 and cliApplyType to 1, the exact values writeTo treats as
         * absent, and unknown fields are dropped, so a cleared instance writes zero bytes.
         */
        public CliApplyListReq clear() {
            this.corpid = 0;
            this.version = 0;
            this.cliApplyType = 1;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Written as an unsigned varint: a negative long is taken as its unsigned bit pattern
            // and costs 10 bytes, and readUInt64 returns those raw bits, so values of 2^63 and
            // above come back as negative longs.
            if (this.corpid != 0) {
                output.writeUInt64(1, this.corpid);
            }
            // Example: version = 300 needs a 2-byte varint (300 is at least 128 and below 16384),
            // so this field costs 1 tag byte + 2 = 3 bytes.
            if (this.version != 0) {
                output.writeUInt32(2, this.version);
            }
            // Left out when 1, matching the reader's default. A value of 0 is not the default
            // here, so it is written as tag 24 plus one zero byte, 2 bytes in all.
            if (this.cliApplyType != 1) {
                output.writeInt32(3, this.cliApplyType);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo test for test. Example: corpid = 1, version = 0, cliApplyType = 2 gives
         * (1 + 1) + 0 + (1 + 1) = 4 bytes before unknown fields.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        this.corpid);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.version);
            }
            if (this.cliApplyType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(3,
                        this.cliApplyType);
            }
            return size;
        }

        public CliApplyListReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 8, 16 and 24 are fields 1, 2 and 3, each with varint wire type 0.
                    case 8:
                        this.corpid = input.readUInt64();
                        break;
                    case 16:
                        // readUInt32 returns the raw 32 bits in an int, so a value above 2^31 - 1
                        // appears negative in version.
                        this.version = input.readUInt32();
                        break;
                    case 24:
                        // The value is read first so the input moves past it either way. Only 1
                        // and 2 are stored; any other number is discarded, not kept as an unknown
                        // field, so cliApplyType keeps its earlier value (1 after clear) and the
                        // number is lost when the message is written again.
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                                this.cliApplyType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static CliApplyListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new CliApplyListReq(), data);
        }

        public static CliApplyListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CliApplyListReq().mergeFrom(input);
        }
    }

    /**
     * Response carrying cliApplyType with the same 1-or-2 rule and default 1, a uint32 version, an
     * opaque byte payload and two strings, fields 1 to 5 in that order.
     */
    public static final class CliApplyListResp extends
            ExtendableMessageNano<CliApplyListResp> {
        private static volatile CliApplyListResp[] _emptyArray;
        public int cliApplyType;
        public byte[] data;
        public String iwilldoLink;
        public String myapplyLink;
        public int version;

        public static CliApplyListResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliApplyListResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CliApplyListResp() {
            clear();
        }

        /**
         * data starts as the shared WireFormatNano.EMPTY_BYTES and the strings as "", because
         * writeTo calls equals on the strings and Arrays.equals on data, so these fields must stay
         * non-null when writing.
         */
        public CliApplyListResp clear() {
            this.cliApplyType = 1;
            this.version = 0;
            this.data = WireFormatNano.EMPTY_BYTES;
            this.myapplyLink = "";
            this.iwilldoLink = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.cliApplyType != 1) {
                output.writeInt32(1, this.cliApplyType);
            }
            if (this.version != 0) {
                output.writeUInt32(2, this.version);
            }
            // Arrays.equals compares content, so any zero-length array is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.data);
            }
            // Strings are compared with equals, so a new empty String is skipped just like the
            // literal.
            if (!this.myapplyLink.equals("")) {
                output.writeString(4, this.myapplyLink);
            }
            if (!this.iwilldoLink.equals("")) {
                output.writeString(5, this.iwilldoLink);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cliApplyType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.cliApplyType);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.version);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                // Length-delimited size is tag + length varint + payload; example: 200 bytes of
                // data give 1 + 2 + 200 = 203, as 200 needs a 2-byte varint.
                size += CodedOutputByteBufferNano.computeBytesSize(3,
                        this.data);
            }
            if (!this.myapplyLink.equals("")) {
                // computeStringSize counts UTF-8 bytes, not chars, so a string of 3 non-ASCII
                // characters can take more than 3 payload bytes.
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.myapplyLink);
            }
            if (!this.iwilldoLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.iwilldoLink);
            }
            return size;
        }

        public CliApplyListResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // Declared ahead of the switch because all case labels share one scope, so a
                // declaration inside one case would clash with the same name in another.
                int value;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Same filter as CliApplyListReq: only 1 or 2 replace cliApplyType, and
                        // other numbers are read and dropped.
                        value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                                this.cliApplyType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        this.version = input.readUInt32();
                        break;
                    // Tags 26, 34 and 42 are fields 3, 4 and 5 with wire type 2, length-delimited.
                    case 26:
                        // A later tag-26 record replaces data entirely; byte fields are not
                        // concatenated across occurrences.
                        this.data = input.readBytes();
                        break;
                    case 34:
                        this.myapplyLink = input.readString();
                        break;
                    case 42:
                        this.iwilldoLink = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static CliApplyListResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new CliApplyListResp(), data);
        }

        public static CliApplyListResp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CliApplyListResp().mergeFrom(input);
        }
    }

    /**
     * One entry of the list carried by CommAppListRsp: name as raw bytes, three strings, and two
     * int32 values. name is not a String, so this class applies no text encoding to it.
     */
    public static final class CommAppList extends
            ExtendableMessageNano<CommAppList> {
        private static volatile CommAppList[] _emptyArray;
        public String createUrl;
        public int eventType;
        public String iconUrl;
        public String myapplylistUrl;
        public byte[] name;
        public int order;

        public static CommAppList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommAppList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommAppList() {
            clear();
        }

        /**
         * Every field is reset to the value writeTo treats as absent, so a cleared entry still
         * counts as a present element when nested but has an empty body: 2 bytes (tag and zero
         * length) in CommAppListRsp.
         */
        public CommAppList clear() {
            this.name = WireFormatNano.EMPTY_BYTES;
            this.iconUrl = "";
            this.createUrl = "";
            this.myapplylistUrl = "";
            this.order = 0;
            this.eventType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Fields go out in ascending field-number order; computeSerializedSize below runs the
            // same six tests, and a change to one must be made in the other.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.name);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(2, this.iconUrl);
            }
            if (!this.createUrl.equals("")) {
                output.writeString(3, this.createUrl);
            }
            if (!this.myapplylistUrl.equals("")) {
                output.writeString(4, this.myapplylistUrl);
            }
            // 0 is both the default and the unwritten value, so on the wire an entry with order 0
            // is the same as one where order was never set; the same holds for eventType.
            if (this.order != 0) {
                output.writeInt32(5, this.order);
            }
            if (this.eventType != 0) {
                output.writeInt32(6, this.eventType);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.name);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.iconUrl);
            }
            if (!this.createUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3,
                        this.createUrl);
            }
            if (!this.myapplylistUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.myapplylistUrl);
            }
            if (this.order != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5,
                        this.order);
            }
            if (this.eventType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6,
                        this.eventType);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26 and 34 are length-delimited fields 1 to 4; tags 40 and 48 are varint
         * fields 5 and 6.
         */
        public CommAppList mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readBytes();
                        break;
                    case 18:
                        this.iconUrl = input.readString();
                        break;
                    case 26:
                        this.createUrl = input.readString();
                        break;
                    case 34:
                        this.myapplylistUrl = input.readString();
                        break;
                    case 40:
                        this.order = input.readInt32();
                        break;
                    case 48:
                        this.eventType = input.readInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static CommAppList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new CommAppList(), data);
        }

        public static CommAppList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CommAppList().mergeFrom(input);
        }
    }

    /**
     * Request with a single signed int32 version field, number 1. Unlike CliApplyListReq's uint32
     * version, a negative value here costs 10 value bytes instead of 5, because int32 sign-extends
     * to 64 bits.
     */
    public static final class CommAppListReq extends
            ExtendableMessageNano<CommAppListReq> {
        private static volatile CommAppListReq[] _emptyArray;
        public int version;

        public static CommAppListReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommAppListReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommAppListReq() {
            clear();
        }

        public CommAppListReq clear() {
            this.version = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // 0 is left out, so a cleared request serializes to zero bytes.
            if (this.version != 0) {
                output.writeInt32(1, this.version);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.version);
            }
            return size;
        }

        public CommAppListReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Stored as read, with no range check, so negative values reach version
                        // unchanged.
                        this.version = input.readInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static CommAppListReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new CommAppListReq(), data);
        }

        public static CommAppListReq parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CommAppListReq().mergeFrom(input);
        }
    }

    /**
     * Response with a repeated CommAppList field 1, a string field 2 and an int32 version field 3.
     * Each mergeFrom appends list entries after any already held.
     */
    public static final class CommAppListRsp extends
            ExtendableMessageNano<CommAppListRsp> {
        private static volatile CommAppListRsp[] _emptyArray;
        public String createCommLink;
        public CommAppList[] list;
        public int version;

        public static CommAppListRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommAppListRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommAppListRsp() {
            clear();
        }

        public CommAppListRsp clear() {
            // Starts from CommAppList's shared zero-length array, so clear() allocates nothing for
            // the list; callers grow it by assigning a new array, as mergeFrom does.
            this.list = CommAppList.emptyArray();
            this.createCommLink = "";
            this.version = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each non-null element is written as its own tag-10 length-delimited record; null
            // slots are skipped, so an array of 3 with one null writes 2 records and reads back
            // with length 2.
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    CommAppList element = this.list[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!this.createCommLink.equals("")) {
                output.writeString(2, this.createCommLink);
            }
            if (this.version != 0) {
                output.writeInt32(3, this.version);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Per element: 1 tag byte + length varint + the element's own size; e.g. an element of
            // 5 bytes adds 1 + 1 + 5 = 7.
            if (this.list != null && this.list.length > 0) {
                for (int i = 0; i < this.list.length; i++) {
                    CommAppList element = this.list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            if (!this.createCommLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.createCommLink);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3,
                        this.version);
            }
            return size;
        }

        public CommAppListRsp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts how many tag-10 records follow in a row, starting with the one
                        // whose tag was just read, then returns to the current position, so the
                        // array is grown once for the whole run.
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input,
                                10);
                        // Existing entries are kept and copied to the front: merging appends the
                        // new run after them.
                        int i2 = this.list == null ? 0 : this.list.length;
                        CommAppList[] newArray = new CommAppList[(i + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.list, 0, newArray, 0, i2);
                        }
                        // Reads all but the last record of the run, each followed by readTag to
                        // consume the next tag 10. Example: 2 existing entries and a run of 3 make
                        // length 5; the loop fills indexes 2 and 3, and index 4 is read after it.
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new CommAppList();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        // The last record is read without a readTag after it, so the outer loop's
                        // readTag sees whatever tag follows the run.
                        newArray[i2] = new CommAppList();
                        input.readMessage(newArray[i2]);
                        // list is switched to the new array only after every record is read; if a
                        // read throws, the field still points to the old array.
                        this.list = newArray;
                        break;
                    case 18:
                        this.createCommLink = input.readString();
                        break;
                    case 24:
                        this.version = input.readInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static CommAppListRsp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new CommAppListRsp(), data);
        }

        public static CommAppListRsp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CommAppListRsp().mergeFrom(input);
        }
    }

    /**
     * Wrapper whose only field, number 1, is a repeated ScExpensesInfo; a cleared instance holds
     * the shared empty array and writes nothing.
     */
    public static final class ExpensesInfo extends
            ExtendableMessageNano<ExpensesInfo> {
        private static volatile ExpensesInfo[] _emptyArray;
        public ScExpensesInfo[] expensesInfo;

        public static ExpensesInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExpensesInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExpensesInfo() {
            clear();
        }

        public ExpensesInfo clear() {
            this.expensesInfo = ScExpensesInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // The null test lets a caller assign null to expensesInfo and still write; null
            // elements are skipped, as in CommAppListRsp.
            if (this.expensesInfo != null && this.expensesInfo.length > 0) {
                for (int i = 0; i < this.expensesInfo.length; i++) {
                    ScExpensesInfo element = this.expensesInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.expensesInfo != null && this.expensesInfo.length > 0) {
                for (int i = 0; i < this.expensesInfo.length; i++) {
                    ScExpensesInfo element = this.expensesInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        public ExpensesInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Same append scheme as CommAppListRsp.mergeFrom: count the run of tag-10
                        // records, copy existing entries, then read each new one into a fresh
                        // ScExpensesInfo.
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input,
                                10);
                        int i2 = this.expensesInfo == null ? 0
                                : this.expensesInfo.length;
                        ScExpensesInfo[] newArray = new ScExpensesInfo[(i + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.expensesInfo, 0, newArray, 0,
                                    i2);
                        }
                        // Loop reads all but the last record and consumes the tag between records;
                        // the last is read below so the outer loop gets the following tag.
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new ScExpensesInfo();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new ScExpensesInfo();
                        input.readMessage(newArray[i2]);
                        this.expensesInfo = newArray;
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static ExpensesInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new ExpensesInfo(), data);
        }

        public static ExpensesInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ExpensesInfo().mergeFrom(input);
        }
    }

    /**
     * Request with a string field 1, a byte field 2 and a uint64 field 3, each left out when empty
     * or 0.
     */
    public static final class GetApprovalSessionReq extends
            ExtendableMessageNano<GetApprovalSessionReq> {
        private static volatile GetApprovalSessionReq[] _emptyArray;
        public byte[] st;
        public String svcId;
        public long timestamp;

        public static GetApprovalSessionReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetApprovalSessionReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetApprovalSessionReq() {
            clear();
        }

        public GetApprovalSessionReq clear() {
            this.svcId = "";
            this.st = WireFormatNano.EMPTY_BYTES;
            this.timestamp = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.svcId.equals("")) {
                output.writeString(1, this.svcId);
            }
            // Content comparison, so a zero-length st of any identity is left out.
            if (!Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.st);
            }
            // Example: timestamp = 1,000,000 fits in 20 bits and needs a 3-byte varint (7 bits per
            // byte), so this field costs 1 + 3 = 4 bytes.
            if (this.timestamp != 0) {
                output.writeUInt64(3, this.timestamp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.svcId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1,
                        this.svcId);
            }
            if (!Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.st);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3,
                        this.timestamp);
            }
            return size;
        }

        public GetApprovalSessionReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Tags 10, 18 and 24 map to fields 1 and 2 (length-delimited) and field 3
                        // (varint); a repeat of any one overwrites the earlier value.
                        this.svcId = input.readString();
                        break;
                    case 18:
                        this.st = input.readBytes();
                        break;
                    case 24:
                        this.timestamp = input.readUInt64();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static GetApprovalSessionReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new GetApprovalSessionReq(), data);
        }

        public static GetApprovalSessionReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetApprovalSessionReq().mergeFrom(input);
        }
    }

    /**
     * Response with a string field 1, a byte field 2, a uint32 field 3 and a uint64 field 4.
     */
    public static final class GetApprovalSessionResp extends
            ExtendableMessageNano<GetApprovalSessionResp> {
        private static volatile GetApprovalSessionResp[] _emptyArray;
        public int expiretime;
        public byte[] sessionkey;
        public String svcId;
        public long timestamp;

        public static GetApprovalSessionResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetApprovalSessionResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetApprovalSessionResp() {
            clear();
        }

        public GetApprovalSessionResp clear() {
            this.svcId = "";
            // Reset to the shared EMPTY_BYTES rather than null so that writeTo's Arrays.equals
            // test skips it.
            this.sessionkey = WireFormatNano.EMPTY_BYTES;
            this.expiretime = 0;
            this.timestamp = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.svcId.equals("")) {
                output.writeString(1, this.svcId);
            }
            if (!Arrays.equals(this.sessionkey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.sessionkey);
            }
            // A uint32 varint takes 1 to 5 bytes; a negative int here is treated as a value of
            // 2^31 or more and takes the full 5.
            if (this.expiretime != 0) {
                output.writeUInt32(3, this.expiretime);
            }
            if (this.timestamp != 0) {
                output.writeUInt64(4, this.timestamp);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.svcId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1,
                        this.svcId);
            }
            if (!Arrays.equals(this.sessionkey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.sessionkey);
            }
            if (this.expiretime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3,
                        this.expiretime);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4,
                        this.timestamp);
            }
            return size;
        }

        public GetApprovalSessionResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.svcId = input.readString();
                        break;
                    case 18:
                        this.sessionkey = input.readBytes();
                        break;
                    case 24:
                        // readUInt32 returns raw bits, so an expiretime of 2^31 or more appears
                        // negative in this int.
                        this.expiretime = input.readUInt32();
                        break;
                    case 32:
                        // Tag 32 is field 4 with varint wire type; a value of 2^63 or more comes
                        // back as a negative long.
                        this.timestamp = input.readUInt64();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static GetApprovalSessionResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new GetApprovalSessionResp(), data);
        }

        public static GetApprovalSessionResp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GetApprovalSessionResp().mergeFrom(input);
        }
    }

    /**
     * Wrapper whose only field, number 1, is a repeated ScLeaveInfo, using the same
     * append-on-merge and skip-null-on-write rules as the other list wrappers.
     */
    public static final class LeaveInfo extends ExtendableMessageNano<LeaveInfo> {
        private static volatile LeaveInfo[] _emptyArray;
        public ScLeaveInfo[] leaveInfo;

        public static LeaveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LeaveInfo() {
            clear();
        }

        public LeaveInfo clear() {
            this.leaveInfo = ScLeaveInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null array and null elements are tolerated and simply not written.
            if (this.leaveInfo != null && this.leaveInfo.length > 0) {
                for (int i = 0; i < this.leaveInfo.length; i++) {
                    ScLeaveInfo element = this.leaveInfo[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.leaveInfo != null && this.leaveInfo.length > 0) {
                for (int i = 0; i < this.leaveInfo.length; i++) {
                    ScLeaveInfo element = this.leaveInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        public LeaveInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts the consecutive tag-10 records first so the combined array is
                        // allocated once; with 0 existing entries and a run of 1, the loop body
                        // does not run and the single record is read below.
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input,
                                10);
                        int i2 = this.leaveInfo == null ? 0
                                : this.leaveInfo.length;
                        ScLeaveInfo[] newArray = new ScLeaveInfo[(i + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.leaveInfo, 0, newArray, 0, i2);
                        }
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new ScLeaveInfo();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new ScLeaveInfo();
                        input.readMessage(newArray[i2]);
                        // Replaced only after the whole run is read, so a failing read leaves
                        // leaveInfo as it was.
                        this.leaveInfo = newArray;
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static LeaveInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new LeaveInfo(), data);
        }

        public static LeaveInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new LeaveInfo().mergeFrom(input);
        }
    }

    /**
     * Request with a byte field 1, image, and an int32 field 2, biztype; biztype is stored as read
     * with no range check, unlike cliApplyType.
     */
    public static final class PostApprovalImageReq extends
            ExtendableMessageNano<PostApprovalImageReq> {
        private static volatile PostApprovalImageReq[] _emptyArray;
        public int biztype;
        public byte[] image;

        public static PostApprovalImageReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostApprovalImageReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PostApprovalImageReq() {
            clear();
        }

        public PostApprovalImageReq clear() {
            this.image = WireFormatNano.EMPTY_BYTES;
            this.biztype = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Example: a 100,000-byte image needs a 3-byte length varint (below 2^21), so the
            // field costs 1 + 3 + 100,000 = 100,004 bytes.
            if (!Arrays.equals(this.image, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.image);
            }
            // 0 is left out, so a biztype of 0 and an unset biztype look the same to a reader.
            if (this.biztype != 0) {
                output.writeInt32(2, this.biztype);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.image, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.image);
            }
            if (this.biztype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2,
                        this.biztype);
            }
            return size;
        }

        public PostApprovalImageReq mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Tag 10 is field 1, length-delimited; tag 16 below is field 2, varint.
                        this.image = input.readBytes();
                        break;
                    case 16:
                        this.biztype = input.readInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static PostApprovalImageReq parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PostApprovalImageReq(), data);
        }

        public static PostApprovalImageReq parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new PostApprovalImageReq().mergeFrom(input);
        }
    }

    /**
     * Response with two string fields, url (1) and fileid (2), each left out when empty.
     */
    public static final class PostApprovalImageResp extends
            ExtendableMessageNano<PostApprovalImageResp> {
        private static volatile PostApprovalImageResp[] _emptyArray;
        public String fileid;
        public String url;

        public static PostApprovalImageResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostApprovalImageResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PostApprovalImageResp() {
            clear();
        }

        public PostApprovalImageResp clear() {
            this.url = "";
            this.fileid = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Strings use UTF-8 with a length prefix; an ASCII url of 50 characters costs 1 + 1 +
            // 50 = 52 bytes.
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (!this.fileid.equals("")) {
                output.writeString(2, this.fileid);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1,
                        this.url);
            }
            if (!this.fileid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.fileid);
            }
            return size;
        }

        public PostApprovalImageResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Tags 10 and 18 are fields 1 and 2, both length-delimited; a later
                        // occurrence replaces the earlier string.
                        this.url = input.readString();
                        break;
                    case 18:
                        this.fileid = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static PostApprovalImageResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new PostApprovalImageResp(), data);
        }

        public static PostApprovalImageResp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new PostApprovalImageResp().mergeFrom(input);
        }
    }

    /**
     * Declares no fields, so writeTo and computeSerializedSize are inherited and emit only the
     * unknown fields kept by mergeFrom; a cleared instance serializes to zero bytes.
     */
    public static final class SCAppDemoTiYanResp extends
            ExtendableMessageNano<SCAppDemoTiYanResp> {
        private static volatile SCAppDemoTiYanResp[] _emptyArray;

        public static SCAppDemoTiYanResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCAppDemoTiYanResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCAppDemoTiYanResp() {
            clear();
        }

        /**
         * Only the inherited state needs resetting, since the class declares no fields of its own.
         */
        public SCAppDemoTiYanResp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Every non-zero tag goes to storeUnknownField, so any content received is kept as is and
         * written back unchanged.
         */
        public SCAppDemoTiYanResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static SCAppDemoTiYanResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new SCAppDemoTiYanResp(), data);
        }

        public static SCAppDemoTiYanResp parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SCAppDemoTiYanResp().mergeFrom(input);
        }
    }

    /**
     * Entry of nine fields: int32 varints 1, 3, 4, 7 and 8, a uint64 field 2 in exMoney, and
     * strings 5, 6 and 9.
     */
    public static final class ScExpensesInfo extends
            ExtendableMessageNano<ScExpensesInfo> {
        private static volatile ScExpensesInfo[] _emptyArray;
        public int endTime;
        public String exLink;
        public long exMoney;
        public int exStatus;
        public int exTime;
        public int exType;
        public String exTypeName;
        public String reason;
        public int startTime;

        public static ScExpensesInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScExpensesInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ScExpensesInfo() {
            clear();
        }

        /**
         * All numbers reset to 0 and strings to "", the values writeTo leaves out, so a cleared
         * entry writes nothing of its own.
         */
        public ScExpensesInfo clear() {
            this.exType = 0;
            this.exMoney = 0;
            this.exTime = 0;
            this.exStatus = 0;
            this.exLink = "";
            this.reason = "";
            this.startTime = 0;
            this.endTime = 0;
            this.exTypeName = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.exType != 0) {
                output.writeInt32(1, this.exType);
            }
            // exMoney is written as uint64: a negative long costs 10 bytes, and after a read,
            // values of 2^63 or more show up negative.
            if (this.exMoney != 0) {
                output.writeUInt64(2, this.exMoney);
            }
            if (this.exTime != 0) {
                output.writeInt32(3, this.exTime);
            }
            if (this.exStatus != 0) {
                output.writeInt32(4, this.exStatus);
            }
            if (!this.exLink.equals("")) {
                output.writeString(5, this.exLink);
            }
            if (!this.reason.equals("")) {
                output.writeString(6, this.reason);
            }
            // Field numbers follow the write order here, not the field declaration order;
            // exTypeName is number 9 and is written last.
            if (this.startTime != 0) {
                output.writeInt32(7, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeInt32(8, this.endTime);
            }
            if (!this.exTypeName.equals("")) {
                output.writeString(9, this.exTypeName);
            }
            super.writeTo(output);
        }

        /**
         * Sums the same nine tests as writeTo. Example: exType = 2 and exLink "ab", all else
         * default, give (1 + 1) + (1 + 1 + 2) = 6 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.exType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.exType);
            }
            if (this.exMoney != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2,
                        this.exMoney);
            }
            if (this.exTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3,
                        this.exTime);
            }
            if (this.exStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4,
                        this.exStatus);
            }
            if (!this.exLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.exLink);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6,
                        this.reason);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7,
                        this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8,
                        this.endTime);
            }
            if (!this.exTypeName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9,
                        this.exTypeName);
            }
            return size;
        }

        public ScExpensesInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Varint tags 8, 16, 24, 32, 56 and 64 are fields 1 to 4, 7 and 8;
                    // length-delimited tags 42, 50 and 74 are fields 5, 6 and 9.
                    case 8:
                        this.exType = input.readInt32();
                        break;
                    case 16:
                        this.exMoney = input.readUInt64();
                        break;
                    case 24:
                        this.exTime = input.readInt32();
                        break;
                    case 32:
                        this.exStatus = input.readInt32();
                        break;
                    case 42:
                        this.exLink = input.readString();
                        break;
                    case 50:
                        this.reason = input.readString();
                        break;
                    case 56:
                        this.startTime = input.readInt32();
                        break;
                    case 64:
                        this.endTime = input.readInt32();
                        break;
                    case 74:
                        this.exTypeName = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        public static ScExpensesInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new ScExpensesInfo(), data);
        }

        public static ScExpensesInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ScExpensesInfo().mergeFrom(input);
        }
    }

    /**
     * Entry of eight fields: six int32 varints, numbers 1 to 6, followed by two strings, numbers 7
     * and 8.
     */
    public static final class ScLeaveInfo extends
            ExtendableMessageNano<ScLeaveInfo> {
        private static volatile ScLeaveInfo[] _emptyArray;
        public int applyTime;
        public int leaveEndTime;
        public int leaveStartTime;
        public int leaveType;
        public String leaveTypeName;
        public String link;
        public int spStatus;
        public int totalTime;

        public static ScLeaveInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ScLeaveInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ScLeaveInfo() {
            clear();
        }

        /**
         * Every field goes to the value writeTo leaves out, so a cleared entry nested in LeaveInfo
         * costs only its tag and zero length, 2 bytes.
         */
        public ScLeaveInfo clear() {
            this.applyTime = 0;
            this.leaveStartTime = 0;
            this.leaveEndTime = 0;
            this.totalTime = 0;
            this.spStatus = 0;
            this.leaveType = 0;
            this.link = "";
            this.leaveTypeName = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Each int32 is written only when non-zero; a negative value costs 10 value bytes
            // because int32 is sign-extended.
            if (this.applyTime != 0) {
                output.writeInt32(1, this.applyTime);
            }
            if (this.leaveStartTime != 0) {
                output.writeInt32(2, this.leaveStartTime);
            }
            if (this.leaveEndTime != 0) {
                output.writeInt32(3, this.leaveEndTime);
            }
            if (this.totalTime != 0) {
                output.writeInt32(4, this.totalTime);
            }
            if (this.spStatus != 0) {
                output.writeInt32(5, this.spStatus);
            }
            if (this.leaveType != 0) {
                output.writeInt32(6, this.leaveType);
            }
            if (!this.link.equals("")) {
                output.writeString(7, this.link);
            }
            if (!this.leaveTypeName.equals("")) {
                output.writeString(8, this.leaveTypeName);
            }
            super.writeTo(output);
        }

        /**
         * Same eight tests as writeTo. Example: applyTime = 100 and leaveType = 1, all else
         * default, give (1 + 1) + (1 + 1) = 4 bytes, as 100 fits in one varint byte.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.applyTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.applyTime);
            }
            if (this.leaveStartTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2,
                        this.leaveStartTime);
            }
            if (this.leaveEndTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3,
                        this.leaveEndTime);
            }
            if (this.totalTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4,
                        this.totalTime);
            }
            if (this.spStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5,
                        this.spStatus);
            }
            if (this.leaveType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6,
                        this.leaveType);
            }
            if (!this.link.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7,
                        this.link);
            }
            if (!this.leaveTypeName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8,
                        this.leaveTypeName);
            }
            return size;
        }

        public ScLeaveInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // Varint tags 8 through 48 step by 8 over fields 1 to 6; tags 58 and 66 are the
                // length-delimited fields 7 and 8.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.applyTime = input.readInt32();
                        break;
                    case 16:
                        this.leaveStartTime = input.readInt32();
                        break;
                    case 24:
                        this.leaveEndTime = input.readInt32();
                        break;
                    case 32:
                        this.totalTime = input.readInt32();
                        break;
                    case 40:
                        this.spStatus = input.readInt32();
                        break;
                    case 48:
                        // Stored as read with no range check, so leaveType can hold numbers
                        // outside the L_ constants.
                        this.leaveType = input.readInt32();
                        break;
                    case 58:
                        this.link = input.readString();
                        break;
                    case 66:
                        this.leaveTypeName = input.readString();
                        break;
                    default:
                        if (!super.storeUnknownField(
                                input, tag)) {
                            return this;
                        }

                        break;
                }
            }
        }

        /**
         * Parses a standalone ScLeaveInfo; entries inside LeaveInfo are read through
         * LeaveInfo.mergeFrom instead, which creates each one itself.
         */
        public static ScLeaveInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(
                    new ScLeaveInfo(), data);
        }

        public static ScLeaveInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ScLeaveInfo().mergeFrom(input);
        }
    }
}
