/*
 * Declares the protobuf nano wire messages for HongBao sending, receiving, listing, sharing and
 * configuration, plus int constants for error codes, types and states. Each message class follows
 * one cycle: the constructor calls clear() to set every field to its default; writeTo() emits only
 * fields that differ from that default; computeSerializedSize() must count exactly the bytes
 * writeTo() emits; mergeFrom() reads tags until the input ends, overwriting scalars and appending
 * to repeated fields. The result and config messages embed HongBaoWishingConfig, HongBaoRecvInfo
 * and HongBaoSendInfo as length-delimited nested messages, and start from those classes' cached
 * emptyArray() values.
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
 * Interface fields are implicitly public static final and nested classes are implicitly static, so
 * constants and message classes are reached as WwRedenvelopes.X without any instance. The
 * interface has no methods, so nothing implements it for behaviour; it only groups the
 * declarations under one name.
 */
public interface WwRedenvelopes {
    public static final int CommonHongBao = 1;
    /**
     * The EmHongBaoSvrErrorCode_ constants are negative codes, except EmHongBaoSvrErrorCode_OK,
     * which is 0. They are sorted by name, not by value, and the values are not contiguous:
     * nothing is defined from -1900007 to -1900012. An incoming code therefore has to be matched
     * exactly; no range test covers the set.
     */
    public static final int EmHongBaoSvrErrorCode_HongBaoShareNotPermit = -1900017;
    public static final int EmHongBaoSvrErrorCode_LishiCancel = -1900022;
    public static final int EmHongBaoSvrErrorCode_LishiNetErrDefault = -1900023;
    public static final int EmHongBaoSvrErrorCode_LishiOver = -1900021;
    public static final int EmHongBaoSvrErrorCode_LishiPayInvalidCompany = -1900019;
    public static final int EmHongBaoSvrErrorCode_LishiPayed = -1900020;
    public static final int EmHongBaoSvrErrorCode_NoHongBaoTicket = -1900014;
    public static final int EmHongBaoSvrErrorCode_NoReceivePermission = -1900002;
    public static final int EmHongBaoSvrErrorCode_NoWxAuth = -1900001;
    /**
     * 0 is the only non-negative code in the error set. 0 is also the cleared default of every int
     * field here, so an int field that is absent on the wire reads back as this value.
     */
    public static final int EmHongBaoSvrErrorCode_OK = 0;
    public static final int EmHongBaoSvrErrorCode_ParamInvalid = -1900006;
    public static final int EmHongBaoSvrErrorCode_PayFail = -1900004;
    public static final int EmHongBaoSvrErrorCode_RankingListYearInvalid = -1900013;
    public static final int EmHongBaoSvrErrorCode_SvrInternalErr = -1900003;
    public static final int EmHongBaoSvrErrorCode_UnSupportWXVersion = -1900016;
    public static final int EmHongBaoSvrErrorCode_WXRiskControlErr = -1900015;
    public static final int EmHongBaoSvrErrorCode_WxAccountBanned = -1900018;
    public static final int EmHongBaoSvrErrorCode_WxAuthInvalid = -1900005;
    /**
     * The type and state constants from here on are small positive ints that reuse the same values
     * across groups. For example, FlowerSubHongBao, HongBaoAvailable, HongBaoPartlySent,
     * RandomHongBao and RecvHongBao are all 2. A raw int maps back to one name only when it is
     * compared against the constants meant for the same field.
     */
    public static final int FlowerSubHongBao = 2;
    public static final int GroupCommonHongBao = 4;
    /**
     * None of the type or state constants is 0. clear() sets every int field to 0 and writeTo()
     * skips 0, so a 0 in a hongbaotype, subtype or status field means the field was never set or
     * never sent, not any named state.
     */
    public static final int HongBaoAlreadyRecv = 8;
    public static final int HongBaoAvailable = 2;
    public static final int HongBaoExpire = 10;
    public static final int HongBaoFullRecv = 4;
    public static final int HongBaoFullySent = 3;
    public static final int HongBaoPartlyRecv = 3;
    public static final int HongBaoPartlySent = 2;
    public static final int HongBaoPayFail = 7;
    public static final int HongBaoPermissionDenied = 6;
    public static final int HongBaoRecvSuccess = 9;
    public static final int HongBaoRecved = 1;
    public static final int HongBaoReturn = 5;
    public static final int HongBaoSysMsgPayFail = 1;
    public static final int HongBaoWaitingForPay = 1;
    public static final int IncentiveHongBao = 3;
    public static final int LikeSubHongBao = 1;
    public static final int RandomHongBao = 2;
    public static final int RecvHongBao = 2;
    public static final int SendHongBao = 1;
    public static final int SingleCommonHongBao = 3;
    public static final int StartupHongBao = 4;
    /**
     * The WWErrHongBao codes continue the negative numbering of the EmHongBaoSvrErrorCode_ set
     * without overlap: the first set uses -1900001 to -1900023 with gaps, and this set uses
     * -1900024 to -1900027, -1900036 and -1900050. Both sets can be checked against one returned
     * int.
     */
    public static final int WWErrHongBaoLishiPaying = -1900027;
    public static final int WWErrHongBaoLishiRecvNoVid = -1900025;
    public static final int WWErrHongBaoLishiTooEarlyToPay = -1900024;
    public static final int WWErrHongBaoLishiUpdateInvalid = -1900026;
    public static final int WWErrHongBaoNotRealname = -1900050;
    public static final int WWErrHongBaoWxAccountVerified = -1900036;

    /**
     * Five fields, numbered 1 to 5: hongbaoid as a string, hongbaotype, subtype and subhongbaotype
     * as unsigned varints, and hbticket as raw bytes. The field number, not the order of Java
     * declarations, fixes each value's tag, and writeTo emits the fields in field-number order.
     */
    public static final class HongBaoAckedMsgContent extends ExtendableMessageNano<HongBaoAckedMsgContent> {
        /**
         * This shared zero-length array is created on the first emptyArray() call. It is volatile
         * so that the double-checked lock publishes the fully built array to other threads.
         */
        private static volatile HongBaoAckedMsgContent[] _emptyArray;
        public byte[] hbticket;
        public String hongbaoid;
        public int hongbaotype;
        public int subhongbaotype;
        public int subtype;

        /**
         * Returns one cached zero-length array instead of a new allocation for each empty repeated
         * field. The outer null check skips the lock once the array exists. The inner check, under
         * InternalNano.LAZY_INIT_LOCK, stops two racing threads from each creating and storing
         * their own array.
         */
        public static HongBaoAckedMsgContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoAckedMsgContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor delegates to clear(), so a fresh instance holds exactly the defaults
         * that writeTo() treats as absent. Serializing a new, untouched instance therefore
         * produces only whatever unknown fields exist, which is none.
         */
        public HongBaoAckedMsgContent() {
            clear();
        }

        /**
         * Resets every field in place and returns this for chaining. unknownFieldData is dropped
         * so fields kept from an earlier parse are not emitted again. cachedSize goes back to -1
         * so that the next size query recomputes it rather than returning a count for the old
         * contents.
         */
        public HongBaoAckedMsgContent clear() {
            this.hongbaoid = "";
            this.hongbaotype = 0;
            this.subtype = 0;
            // hbticket receives the shared EMPTY_BYTES instance. writeTo compares with
            // Arrays.equals, which checks content, so any zero-length array assigned later also
            // counts as absent and is not written.
            this.hbticket = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in ascending field-number order, each guarded by the same condition
         * that computeSerializedSize uses. If a guard or an order changes here, the matching
         * branch there must change in the same way.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A string field is skipped when it equals the empty default. hongbaoid must not be
            // null: equals() is called on it, so a null value throws NullPointerException before
            // anything is written.
            if (!this.hongbaoid.equals("")) {
                // writeString emits tag 10, which is field 1 shifted left three bits combined with
                // wire type 2 (length-delimited). The tag is followed by the UTF-8 byte length as
                // a varint and then the bytes.
                output.writeString(1, this.hongbaoid);
            }
            if (this.hongbaotype != 0) {
                // writeUInt32 writes the int as an unsigned varint after tag 16 (field 2, wire
                // type 0). A value of 300 takes two bytes, so the whole field costs three. A
                // negative Java int is treated as its unsigned 32-bit value and takes five bytes.
                output.writeUInt32(2, this.hongbaotype);
            }
            if (this.subtype != 0) {
                output.writeUInt32(3, this.subtype);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(5, this.subhongbaotype);
            }
            // super.writeTo appends the unknown fields that mergeFrom stored, after the known
            // ones. A parse-then-write round trip therefore keeps fields that this class does not
            // declare.
            super.writeTo(output);
        }

        /**
         * Returns the exact byte count that writeTo produces, using the same skip conditions. When
         * this message is nested, its length prefix comes from this value, so a mismatch would
         * misalign every field that follows in the enclosing message.
         */
        @Override
        protected int computeSerializedSize() {
            // The count starts from the bytes of the stored unknown fields, which the base class
            // totals, because super.writeTo emits them too.
            int size = super.computeSerializedSize();
            if (!this.hongbaoid.equals("")) {
                // For hongbaoid = "abc" this adds 5 bytes: 1 tag byte, 1 length byte and 3 data
                // bytes.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.hongbaotype);
            }
            if (this.subtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.subtype);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                // computeBytesSize counts tag, length varint and data the same way as a string
                // does. A 20-byte hbticket adds 1 + 1 + 20 = 22.
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                // Returning early here has the same result as adding to size and falling through,
                // because field 5 is the last field.
                return size + CodedOutputByteBufferNano.computeUInt32Size(5, this.subhongbaotype);
            }
            return size;
        }

        /**
         * Reads tag after tag and assigns the matching field. Each case value is field number * 8
         * + wire type: 10 is field 1 length-delimited and 40 is field 5 varint. On an instance
         * that already holds data, only the fields present in the input are overwritten.
         */
        @Override
        public HongBaoAckedMsgContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or of the current pushed limit.
                    // That ends a normal top-level parse, and also a nested parse driven by
                    // readMessage.
                    case 0:
                        return this;
                    case 10:
                        this.hongbaoid = input.readString();
                        break;
                    case 16:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 24:
                        this.subtype = input.readUInt32();
                        break;
                    case 34:
                        // readBytes returns a new array holding the field's bytes, so hbticket
                        // does not alias the input buffer.
                        this.hbticket = input.readBytes();
                        break;
                    case 40:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    // Any other tag goes to storeUnknownField, including a known field number that
                    // arrives with an unexpected wire type. storeUnknownField skips the value and
                    // keeps its bytes for writeTo. When it returns false, at an end-group tag,
                    // parsing stops and the partly filled message is returned.
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance through MessageNano.mergeFrom.
         * Malformed input is reported as InvalidProtocolBufferNanoException rather than a general
         * IOException.
         */
        public static HongBaoAckedMsgContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoAckedMsgContent(), data);
        }

        /**
         * Parses from the stream's current position into a fresh instance and reads until readTag
         * gives 0 or storeUnknownField meets an end-group tag. A caller who pushed a limit on the
         * stream therefore controls where this message ends.
         */
        public static HongBaoAckedMsgContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoAckedMsgContent().mergeFrom(input);
        }
    }

    /**
     * Two scalars: convType as a signed int32 under field 1 and convId as an unsigned 64-bit value
     * under field 2. Encoded, the message is at most 1 + 10 + 1 + 10 bytes plus unknown fields.
     */
    public static final class HongBaoClientMeta extends ExtendableMessageNano<HongBaoClientMeta> {
        private static volatile HongBaoClientMeta[] _emptyArray;
        public long convId;
        public int convType;

        public static HongBaoClientMeta[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoClientMeta[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A fresh instance has convType 0 and convId 0L. It serializes to zero bytes and, after a
         * round trip, parses back equal.
         */
        public HongBaoClientMeta() {
            clear();
        }

        /**
         * Only two data fields exist, so clear() costs two stores plus the bookkeeping resets of
         * unknownFieldData and cachedSize.
         */
        public HongBaoClientMeta clear() {
            this.convType = 0;
            this.convId = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.convType != 0) {
                // writeInt32 sign-extends negative values to 64 bits, so a negative convType takes
                // ten value bytes on the wire instead of at most five.
                output.writeInt32(1, this.convType);
            }
            if (this.convId != 0) {
                // convId is a Java long written as unsigned 64-bit. A value with the top bit set
                // is negative in Java but encodes as a large unsigned number in ten bytes.
                output.writeUInt64(2, this.convId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // For convType = 1 this adds 2 bytes: 1 tag byte and 1 value byte. For convType = -1
            // it adds 11, because of sign extension.
            if (this.convType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.convType);
            }
            if (this.convId != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(2, this.convId);
            }
            return size;
        }

        /**
         * The loop only recognises tags 8 and 16. Any other tag, including field 1 sent as a
         * length-delimited value, is kept as unknown data instead of being read into convType.
         */
        @Override
        public HongBaoClientMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // Tag 8 is field 1 with the varint wire type. readInt32 truncates the
                        // varint to 32 bits, which restores the negative values that writeInt32
                        // sign-extended.
                        this.convType = input.readInt32();
                        break;
                    case 16:
                        // Tag 16 is field 2. readUInt64 returns all 64 bits as a Java long, so
                        // values at or above 2^63 arrive negative.
                        this.convId = input.readUInt64();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * The same entry-point pattern as the other messages: a fresh HongBaoClientMeta receives
         * the bytes, and parse errors come back as InvalidProtocolBufferNanoException.
         */
        public static HongBaoClientMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoClientMeta(), data);
        }

        public static HongBaoClientMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoClientMeta().mergeFrom(input);
        }
    }

    /**
     * The richest message in this group. It has three repeated fields: amountList as unsigned
     * ints, wishingConfigList as nested HongBaoWishingConfig messages and wishingList as strings.
     * These sit beside scalar limits, a bytes field and an announcement string. Repeated fields
     * are written unpacked, one tag per element, but mergeFrom also accepts amountList in packed
     * form.
     */
    public static final class HongBaoConfig extends ExtendableMessageNano<HongBaoConfig> {
        private static volatile HongBaoConfig[] _emptyArray;
        /**
         * Repeated field 1. The default is a zero-length array, and an empty array writes nothing.
         */
        public int[] amountList;
        public String announcement;
        public byte[] defaultWishing;
        public int flowerAmount;
        public int maxCnt;
        public int minCnt;
        public int perMaxAmount;
        public int perMinAmount;
        public int totalMaxAmount;
        public int version;
        /**
         * Repeated field 9. Each entry travels as a length-delimited nested message, and null
         * entries are skipped both on write and in the size count.
         */
        public HongBaoWishingConfig[] wishingConfigList;
        public int wishingConfigRandom;
        /**
         * Repeated field 11. Each non-null string is written under its own tag. Empty strings
         * inside the array are still written, because the empty-string skip applies only to
         * singular fields.
         */
        public String[] wishingList;

        public static HongBaoConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Construction sets every array field to a shared zero-length array. A new instance can be
         * iterated without null checks until a caller assigns null.
         */
        public HongBaoConfig() {
            clear();
        }

        public HongBaoConfig clear() {
            // clear() assigns shared empty arrays rather than null. The null checks in writeTo and
            // computeSerializedSize therefore only matter when a caller sets a field to null
            // directly.
            this.amountList = WireFormatNano.EMPTY_INT_ARRAY;
            this.perMinAmount = 0;
            this.perMaxAmount = 0;
            this.maxCnt = 0;
            this.minCnt = 0;
            this.totalMaxAmount = 0;
            this.defaultWishing = WireFormatNano.EMPTY_BYTES;
            this.version = 0;
            // The cleared value is the cached zero-length array from
            // HongBaoWishingConfig.emptyArray(), so every cleared HongBaoConfig shares one
            // instance. Nothing can be stored into it, since it has no slots, and mergeFrom
            // replaces it with a new array rather than writing into it.
            this.wishingConfigList = HongBaoWishingConfig.emptyArray();
            this.wishingConfigRandom = 0;
            this.wishingList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.flowerAmount = 0;
            this.announcement = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits fields 1 to 13 in order. The three repeated fields loop over their arrays, and
         * each scalar is guarded by its default. The structure matches computeSerializedSize
         * branch for branch.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each element is written under its own tag 8 (unpacked), and a null or empty array
            // writes nothing. For amountList {1, 300} the output is 08 01 08 AC 02, which is 5
            // bytes.
            if (this.amountList != null && this.amountList.length > 0) {
                for (int i = 0; i < this.amountList.length; i++) {
                    output.writeUInt32(1, this.amountList[i]);
                }
            }
            if (this.perMinAmount != 0) {
                output.writeUInt32(2, this.perMinAmount);
            }
            if (this.perMaxAmount != 0) {
                output.writeUInt32(3, this.perMaxAmount);
            }
            if (this.maxCnt != 0) {
                output.writeUInt32(4, this.maxCnt);
            }
            if (this.minCnt != 0) {
                output.writeUInt32(5, this.minCnt);
            }
            if (this.totalMaxAmount != 0) {
                output.writeUInt32(6, this.totalMaxAmount);
            }
            // defaultWishing is compared by content. A new byte[0] assigned here is treated as
            // absent, the same as EMPTY_BYTES.
            if (!Arrays.equals(this.defaultWishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.defaultWishing);
            }
            if (this.version != 0) {
                output.writeUInt32(8, this.version);
            }
            // A null element in wishingConfigList is skipped without error. The list decoded from
            // the output can therefore be shorter than the array that was written, and index
            // positions are not preserved.
            if (this.wishingConfigList != null && this.wishingConfigList.length > 0) {
                for (int i2 = 0; i2 < this.wishingConfigList.length; i2++) {
                    HongBaoWishingConfig element = this.wishingConfigList[i2];
                    if (element != null) {
                        // writeMessage writes tag 74, then the element's size as a varint, then
                        // the element's own fields. The element's size is computed, and cached in
                        // the element, along the way.
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.wishingConfigRandom != 0) {
                output.writeUInt32(10, this.wishingConfigRandom);
            }
            // Null strings are skipped here and are also left out of dataCount in
            // computeSerializedSize, so the written bytes and the counted bytes stay equal.
            if (this.wishingList != null && this.wishingList.length > 0) {
                for (int i3 = 0; i3 < this.wishingList.length; i3++) {
                    String element2 = this.wishingList[i3];
                    if (element2 != null) {
                        output.writeString(11, element2);
                    }
                }
            }
            if (this.flowerAmount != 0) {
                output.writeUInt32(12, this.flowerAmount);
            }
            // announcement must be non-null for the same reason as the other strings: equals() is
            // called on it directly.
            if (!this.announcement.equals("")) {
                output.writeString(13, this.announcement);
            }
            super.writeTo(output);
        }

        /**
         * The size of each repeated field is built from per-element sizes without tags plus one
         * tag byte per element. All tags in this message, up to 106, fit in one varint byte.
         */
        @Override
        protected int computeSerializedSize() {
            int size;
            // size2 holds the base total until amountList has been counted. From that branch on,
            // size carries the running total.
            int size2 = super.computeSerializedSize();
            if (this.amountList == null || this.amountList.length <= 0) {
                size = size2;
            } else {
                int dataSize = 0;
                for (int i = 0; i < this.amountList.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.amountList[i]);
                }
                // Each unpacked element costs its varint bytes plus one tag byte. For amountList
                // {1, 300} that is (1 + 2) + 2 * 1 = 5 bytes, matching the bytes written by
                // writeTo.
                size = size2 + dataSize + (this.amountList.length * 1);
            }
            if (this.perMinAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.perMinAmount);
            }
            if (this.perMaxAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.perMaxAmount);
            }
            if (this.maxCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.maxCnt);
            }
            if (this.minCnt != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.minCnt);
            }
            if (this.totalMaxAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.totalMaxAmount);
            }
            if (!Arrays.equals(this.defaultWishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.defaultWishing);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.version);
            }
            if (this.wishingConfigList != null && this.wishingConfigList.length > 0) {
                for (int i2 = 0; i2 < this.wishingConfigList.length; i2++) {
                    HongBaoWishingConfig element = this.wishingConfigList[i2];
                    if (element != null) {
                        // computeMessageSize adds the tag, the length varint and the nested
                        // message's own computeSerializedSize result. A wrong count in
                        // HongBaoWishingConfig would therefore also put this total off.
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.wishingConfigRandom != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.wishingConfigRandom);
            }
            if (this.wishingList != null && this.wishingList.length > 0) {
                // Only non-null strings are counted, matching writeTo, so the tag bytes added
                // below equal the number of tags actually written.
                int dataCount = 0;
                int dataSize2 = 0;
                for (int i3 = 0; i3 < this.wishingList.length; i3++) {
                    String element2 = this.wishingList[i3];
                    if (element2 != null) {
                        dataCount++;
                        dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                    }
                }
                // Field 11's tag is one byte, so each written string adds one byte on top of its
                // length prefix and data. The strings "a" and "bc" give (1+1) + (1+2) + 2 = 7.
                size = size + dataSize2 + (dataCount * 1);
            }
            if (this.flowerAmount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.flowerAmount);
            }
            if (!this.announcement.equals("")) {
                // announcement is field 13. Its tag is 106, which still fits in one varint byte,
                // so computeStringSize counts 1 + length varint + UTF-8 bytes.
                return size + CodedOutputByteBufferNano.computeStringSize(13, this.announcement);
            }
            return size;
        }

        /**
         * Repeated fields grow by copying the old array into a larger new one. Parsing twice into
         * the same object, or meeting one field split into several runs, appends rather than
         * replaces. Call clear() first to start from empty.
         */
        @Override
        public HongBaoConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // getRepeatedFieldArrayLength counts how many tag-8 entries follow in a
                        // row, starting with the one just read, then rewinds to the first value.
                        // For three consecutive entries it returns 3, so the new array is sized
                        // once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        // A null amountList, set by a caller, is treated as empty here, so parsing
                        // into such an instance does not throw.
                        int i = this.amountList == null ? 0 : this.amountList.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.amountList, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a readTag that consumes the
                        // next tag 8 of the run. The last value is read after the loop with no
                        // readTag, so the outer loop's readTag picks up whatever follows. With an
                        // old length of 2 and a run of 3, the loop fills indices 2 and 3 and the
                        // line after it fills index 4.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt32();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt32();
                        this.amountList = newArray;
                        break;
                    case 10:
                        // Tag 10 is field 1 with wire type 2: a packed block whose byte length
                        // comes first. pushLimit confines reads to that block and returns the
                        // previous limit, which popLimit needs later.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        // Count the packed varints first, then rewind and read them
                        int arrayLength2 = 0;
                        int pos = input.getPosition();
                        // The count is in elements, not bytes. A 4-byte block holding 1, 300 and 5
                        // yields arrayLength2 = 3.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            arrayLength2++;
                        }
                        input.rewindToPosition(pos);
                        int i2 = this.amountList == null ? 0 : this.amountList.length;
                        int[] newArray2 = new int[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.amountList, 0, newArray2, 0, i2);
                        }
                        // Unlike the unpacked case, no tags sit between packed values, so this
                        // loop simply reads until the array is full.
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.readUInt32();
                            i2++;
                        }
                        this.amountList = newArray2;
                        // popLimit restores the enclosing limit so the rest of this message's tags
                        // can be read again.
                        input.popLimit(limit);
                        break;
                    case 16:
                        this.perMinAmount = input.readUInt32();
                        break;
                    case 24:
                        this.perMaxAmount = input.readUInt32();
                        break;
                    case 32:
                        this.maxCnt = input.readUInt32();
                        break;
                    case 40:
                        this.minCnt = input.readUInt32();
                        break;
                    case 48:
                        this.totalMaxAmount = input.readUInt32();
                        break;
                    case 58:
                        // Tag 58 is field 7, length-delimited, read as raw bytes. defaultWishing
                        // keeps whatever byte content arrives, with no character decoding.
                        this.defaultWishing = input.readBytes();
                        break;
                    case 64:
                        this.version = input.readUInt32();
                        break;
                    case 74:
                        // Tag 74 is field 9, length-delimited. Each entry becomes a fresh
                        // HongBaoWishingConfig filled by readMessage, which reads the length
                        // prefix, pushes a limit and parses the nested bytes within it.
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i3 = this.wishingConfigList == null ? 0 : this.wishingConfigList.length;
                        HongBaoWishingConfig[] newArray3 = new HongBaoWishingConfig[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.wishingConfigList, 0, newArray3, 0, i3);
                        }
                        // The loop is the same as the amountList one, except that each slot first
                        // receives a new instance. readMessage fills an existing object and does
                        // not create one.
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = new HongBaoWishingConfig();
                            input.readMessage(newArray3[i3]);
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = new HongBaoWishingConfig();
                        input.readMessage(newArray3[i3]);
                        this.wishingConfigList = newArray3;
                        break;
                    case 80:
                        this.wishingConfigRandom = input.readUInt32();
                        break;
                    case 90:
                        // Tag 90 is field 11. Strings go through the same count-then-copy steps,
                        // with one readString per element.
                        int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i4 = this.wishingList == null ? 0 : this.wishingList.length;
                        String[] newArray4 = new String[i4 + arrayLength4];
                        if (i4 != 0) {
                            System.arraycopy(this.wishingList, 0, newArray4, 0, i4);
                        }
                        while (i4 < newArray4.length - 1) {
                            newArray4[i4] = input.readString();
                            input.readTag();
                            i4++;
                        }
                        newArray4[i4] = input.readString();
                        this.wishingList = newArray4;
                        break;
                    case 96:
                        this.flowerAmount = input.readUInt32();
                        break;
                    case 106:
                        // Tag 106 is field 13 as a string. A later occurrence in the same input
                        // overwrites an earlier one.
                        this.announcement = input.readString();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Returns a new HongBaoConfig. Repeated fields start from the shared empty arrays, so they
         * hold only what the input supplies.
         */
        public static HongBaoConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoConfig(), data);
        }

        public static HongBaoConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoConfig().mergeFrom(input);
        }
    }

    /**
     * Thirteen fields, mixing identifiers, bytes payloads, counts and two URL strings. tovidlist
     * is a repeated unsigned 64-bit field (field 4) that is written unpacked but parsed in either
     * form.
     */
    public static final class HongBaoMsgContent extends ExtendableMessageNano<HongBaoMsgContent> {
        private static volatile HongBaoMsgContent[] _emptyArray;
        public String hbUrl1X;
        public String hbUrl2X;
        public byte[] hbWordingLook;
        public byte[] hbWordingRecv;
        public byte[] hbticket;
        public String hongbaoid;
        public int hongbaotype;
        public int subhongbaotype;
        public long totalamount;
        public int totalnum;
        /**
         * Repeated field 4 holding unsigned 64-bit values. clear() gives it EMPTY_LONG_ARRAY.
         */
        public long[] tovidlist;
        /**
         * Written with writeInt32 under field 13. Unlike the unsigned fields, a negative value is
         * sign-extended to ten bytes.
         */
        public int vidticket;
        public byte[] wishing;

        public static HongBaoMsgContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoMsgContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HongBaoMsgContent() {
            clear();
        }

        /**
         * clear() resets all thirteen fields. tovidlist becomes the shared EMPTY_LONG_ARRAY, which
         * mergeFrom replaces rather than modifies.
         */
        public HongBaoMsgContent clear() {
            this.hongbaoid = "";
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.hongbaotype = 0;
            this.tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.totalnum = 0;
            this.totalamount = 0L;
            this.hbticket = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.hbUrl1X = "";
            this.hbUrl2X = "";
            this.hbWordingRecv = WireFormatNano.EMPTY_BYTES;
            this.hbWordingLook = WireFormatNano.EMPTY_BYTES;
            this.vidticket = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Field order follows the numbers 1 to 13. tovidlist sits at position 4, between
         * hongbaotype and totalnum, both in writeTo and in computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.hongbaoid.equals("")) {
                output.writeString(1, this.hongbaoid);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.wishing);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(3, this.hongbaotype);
            }
            // One tag 32 is written per element. A long with the top bit set encodes in the full
            // ten varint bytes.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i = 0; i < this.tovidlist.length; i++) {
                    output.writeUInt64(4, this.tovidlist[i]);
                }
            }
            if (this.totalnum != 0) {
                output.writeUInt32(5, this.totalnum);
            }
            // totalamount is a long written as unsigned 64-bit. A value of 100 takes 1 tag byte
            // and 1 value byte.
            if (this.totalamount != 0) {
                output.writeUInt64(6, this.totalamount);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(8, this.subhongbaotype);
            }
            if (!this.hbUrl1X.equals("")) {
                output.writeString(9, this.hbUrl1X);
            }
            if (!this.hbUrl2X.equals("")) {
                output.writeString(10, this.hbUrl2X);
            }
            if (!Arrays.equals(this.hbWordingRecv, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.hbWordingRecv);
            }
            if (!Arrays.equals(this.hbWordingLook, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.hbWordingLook);
            }
            if (this.vidticket != 0) {
                output.writeInt32(13, this.vidticket);
            }
            super.writeTo(output);
        }

        /**
         * Ends with vidticket as a signed int32, so the final branch uses computeInt32Size to
         * match the sign extension in writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size;
            // size2 accumulates fields 1 to 3. The tovidlist branch then copies it into size,
            // which carries the total from there on.
            int size2 = super.computeSerializedSize();
            if (!this.hongbaoid.equals("")) {
                size2 += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size2 += CodedOutputByteBufferNano.computeBytesSize(2, this.wishing);
            }
            if (this.hongbaotype != 0) {
                size2 += CodedOutputByteBufferNano.computeUInt32Size(3, this.hongbaotype);
            }
            if (this.tovidlist == null || this.tovidlist.length <= 0) {
                size = size2;
            } else {
                int dataSize = 0;
                for (int i = 0; i < this.tovidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i]);
                }
                // Tag 32 fits in one byte, so each id adds 1 to its varint length. The ids 5 and
                // 1000 give (1 + 2) + 2 = 5 bytes.
                size = size2 + dataSize + (this.tovidlist.length * 1);
            }
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.totalnum);
            }
            if (this.totalamount != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.totalamount);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.subhongbaotype);
            }
            if (!this.hbUrl1X.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.hbUrl1X);
            }
            if (!this.hbUrl2X.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.hbUrl2X);
            }
            if (!Arrays.equals(this.hbWordingRecv, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.hbWordingRecv);
            }
            if (!Arrays.equals(this.hbWordingLook, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.hbWordingLook);
            }
            if (this.vidticket != 0) {
                // A vidticket of -1 adds 1 + 10 = 11 bytes, because computeInt32Size counts the
                // sign-extended form.
                return size + CodedOutputByteBufferNano.computeInt32Size(13, this.vidticket);
            }
            return size;
        }

        /**
         * Accepts tovidlist both unpacked (tag 32) and packed (tag 34). Both forms append to the
         * array that is already present.
         */
        @Override
        public HongBaoMsgContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.hongbaoid = input.readString();
                        break;
                    case 18:
                        this.wishing = input.readBytes();
                        break;
                    case 24:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 32:
                        // Tag 32 is field 4 unpacked. The run is counted, the old ids are copied,
                        // and the new ones fill the tail.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                        int i = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.tovidlist = newArray;
                        break;
                    case 34:
                        // Packed form of field 4. A block of zero length gives a count of 0:
                        // tovidlist keeps its contents but is replaced by a new array of the same
                        // length.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength2 = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength2++;
                        }
                        input.rewindToPosition(pos);
                        int i2 = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.readUInt64();
                            i2++;
                        }
                        this.tovidlist = newArray2;
                        input.popLimit(limit);
                        break;
                    case 40:
                        this.totalnum = input.readUInt32();
                        break;
                    case 48:
                        this.totalamount = input.readUInt64();
                        break;
                    case 58:
                        this.hbticket = input.readBytes();
                        break;
                    case 64:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 74:
                        this.hbUrl1X = input.readString();
                        break;
                    case 82:
                        this.hbUrl2X = input.readString();
                        break;
                    case 90:
                        this.hbWordingRecv = input.readBytes();
                        break;
                    case 98:
                        this.hbWordingLook = input.readBytes();
                        break;
                    case 104:
                        // readInt32 pairs with writeInt32 on field 13 and restores negative
                        // values.
                        this.vidticket = input.readInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * A complete byte array goes into a fresh HongBaoMsgContent. The parse fails with
         * InvalidProtocolBufferNanoException on malformed input.
         */
        public static HongBaoMsgContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoMsgContent(), data);
        }

        public static HongBaoMsgContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoMsgContent().mergeFrom(input);
        }
    }

    /**
     * A flat record of ten scalars with no repeated fields. It is the element type of recvlist,
     * recvinfo and recvinfolist in the result messages below, where each instance travels as a
     * length-delimited nested message.
     */
    public static final class HongBaoRecvInfo extends ExtendableMessageNano<HongBaoRecvInfo> {
        private static volatile HongBaoRecvInfo[] _emptyArray;
        public long amount;
        public int globalgroup;
        public int hbsendtime;
        public byte[] hbticket;
        public String hongbaoid;
        public int hongbaotype;
        public int recvtime;
        public byte[] sendername;
        public int subhongbaotype;
        /**
         * Unsigned 64-bit field 1. A value of 0 is never written, so after parsing it cannot be
         * told apart from a missing value.
         */
        public long vid;

        public static HongBaoRecvInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoRecvInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HongBaoRecvInfo() {
            clear();
        }

        /**
         * clear() also drops unknownFieldData. A pooled instance that is reused for another parse
         * therefore carries no stray fields from the previous one.
         */
        public HongBaoRecvInfo clear() {
            this.vid = 0L;
            this.amount = 0L;
            this.recvtime = 0;
            this.hongbaotype = 0;
            this.hongbaoid = "";
            this.hbticket = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.globalgroup = 0;
            this.hbsendtime = 0;
            this.sendername = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // vid and amount are written as unsigned 64-bit varints and skipped when 0, so they
            // read back as the 0 that clear() set.
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (this.amount != 0) {
                output.writeUInt64(2, this.amount);
            }
            if (this.recvtime != 0) {
                output.writeUInt32(3, this.recvtime);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(4, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(5, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(7, this.subhongbaotype);
            }
            if (this.globalgroup != 0) {
                output.writeUInt32(8, this.globalgroup);
            }
            if (this.hbsendtime != 0) {
                output.writeUInt32(9, this.hbsendtime);
            }
            // sendername is kept as raw bytes, and Arrays.equals treats any zero-length array as
            // absent.
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.sendername);
            }
            super.writeTo(output);
        }

        /**
         * The nested size used by computeMessageSize in the result classes comes from here. For
         * vid = 1 and amount = 2 the count is (1 + 1) + (1 + 1) = 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.amount != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.amount);
            }
            if (this.recvtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.recvtime);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.subhongbaotype);
            }
            if (this.globalgroup != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.globalgroup);
            }
            if (this.hbsendtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.hbsendtime);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(10, this.sendername);
            }
            return size;
        }

        /**
         * When this runs through readMessage from an enclosing result, the pushed limit makes
         * readTag return 0 at the end of the nested bytes. The loop therefore stops exactly at the
         * end of this entry.
         */
        @Override
        public HongBaoRecvInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 16:
                        this.amount = input.readUInt64();
                        break;
                    case 24:
                        this.recvtime = input.readUInt32();
                        break;
                    case 32:
                        this.hongbaotype = input.readUInt32();
                        break;
                    // Tag 42 is field 5 with wire type 2, that is 5 * 8 + 2.
                    case 42:
                        this.hongbaoid = input.readString();
                        break;
                    case 50:
                        this.hbticket = input.readBytes();
                        break;
                    case 56:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 64:
                        this.globalgroup = input.readUInt32();
                        break;
                    case 72:
                        this.hbsendtime = input.readUInt32();
                        break;
                    case 82:
                        // Tag 82 is field 10 read as raw bytes, matching writeBytes(10) in
                        // writeTo.
                        this.sendername = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a standalone HongBaoRecvInfo. Inside the result messages, entries are parsed
         * through readMessage instead.
         */
        public static HongBaoRecvInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoRecvInfo(), data);
        }

        public static HongBaoRecvInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoRecvInfo().mergeFrom(input);
        }
    }

    /**
     * Ten scalar fields numbered 1 to 10, with no nested or repeated data. It is the element type
     * of WWHongBaoRecordResult.sendlist.
     */
    public static final class HongBaoSendInfo extends ExtendableMessageNano<HongBaoSendInfo> {
        private static volatile HongBaoSendInfo[] _emptyArray;
        public long amount;
        public int globalgroup;
        public byte[] hbticket;
        public String hongbaoid;
        public int hongbaotype;
        public int recvNum;
        public int sendtime;
        public int status;
        public int subhongbaotype;
        public int totalnum;

        public static HongBaoSendInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoSendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HongBaoSendInfo() {
            clear();
        }

        /**
         * clear() resets all ten fields and the size cache. The class has no arrays, so nothing is
         * shared between instances.
         */
        public HongBaoSendInfo clear() {
            this.amount = 0L;
            this.sendtime = 0;
            this.hongbaotype = 0;
            this.totalnum = 0;
            this.recvNum = 0;
            this.status = 0;
            this.hongbaoid = "";
            this.hbticket = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.globalgroup = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes amount first as an unsigned 64-bit value, then the uint32 fields, hongbaoid,
         * hbticket and the rest, each skipped at its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.amount != 0) {
                output.writeUInt64(1, this.amount);
            }
            if (this.sendtime != 0) {
                output.writeUInt32(2, this.sendtime);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(3, this.hongbaotype);
            }
            if (this.totalnum != 0) {
                output.writeUInt32(4, this.totalnum);
            }
            if (this.recvNum != 0) {
                output.writeUInt32(5, this.recvNum);
            }
            if (this.status != 0) {
                output.writeUInt32(6, this.status);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(7, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(9, this.subhongbaotype);
            }
            if (this.globalgroup != 0) {
                output.writeUInt32(10, this.globalgroup);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For amount = 500 and totalnum = 3 the count is (1 + 2) + (1 + 1) = 5.
            int size = super.computeSerializedSize();
            if (this.amount != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.amount);
            }
            if (this.sendtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.sendtime);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.hongbaotype);
            }
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.totalnum);
            }
            if (this.recvNum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.recvNum);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.status);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.hbticket);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.subhongbaotype);
            }
            if (this.globalgroup != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(10, this.globalgroup);
            }
            return size;
        }

        /**
         * Field numbers here differ from HongBaoRecvInfo even for fields with the same name.
         * hongbaoid is field 7 (tag 58) here but field 5 (tag 42) there, so bytes of one type do
         * not parse into the matching fields of the other.
         */
        @Override
        public HongBaoSendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.amount = input.readUInt64();
                        break;
                    case 16:
                        this.sendtime = input.readUInt32();
                        break;
                    case 24:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 32:
                        this.totalnum = input.readUInt32();
                        break;
                    case 40:
                        this.recvNum = input.readUInt32();
                        break;
                    case 48:
                        this.status = input.readUInt32();
                        break;
                    case 58:
                        // Tag 58 is field 7 with wire type 2, giving hongbaoid.
                        this.hongbaoid = input.readString();
                        break;
                    case 66:
                        this.hbticket = input.readBytes();
                        break;
                    case 72:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 80:
                        this.globalgroup = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a standalone HongBaoSendInfo into a new instance.
         */
        public static HongBaoSendInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoSendInfo(), data);
        }

        public static HongBaoSendInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoSendInfo().mergeFrom(input);
        }
    }

    /**
     * Fields 1, 2, 3 and 5 have the same layout as in HongBaoAckedMsgContent, but field 4 here is
     * displaytext as a string instead of hbticket as bytes. Both use wire type 2, so tag 34 alone
     * does not tell the two apart.
     */
    public static final class HongBaoSysMsgContent extends ExtendableMessageNano<HongBaoSysMsgContent> {
        private static volatile HongBaoSysMsgContent[] _emptyArray;
        public String displaytext;
        public String hongbaoid;
        public int hongbaotype;
        public int subhongbaotype;
        public int subtype;

        public static HongBaoSysMsgContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoSysMsgContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HongBaoSysMsgContent() {
            clear();
        }

        /**
         * clear() sets both strings to "" so that writeTo and computeSerializedSize can call
         * equals() on them safely.
         */
        public HongBaoSysMsgContent clear() {
            this.hongbaoid = "";
            this.hongbaotype = 0;
            this.subtype = 0;
            this.displaytext = "";
            this.subhongbaotype = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.hongbaoid.equals("")) {
                output.writeString(1, this.hongbaoid);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(2, this.hongbaotype);
            }
            if (this.subtype != 0) {
                output.writeUInt32(3, this.subtype);
            }
            // displaytext must be non-null, since equals() is called on it. Every non-empty value
            // is written as UTF-8 under tag 34.
            if (!this.displaytext.equals("")) {
                output.writeString(4, this.displaytext);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(5, this.subhongbaotype);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For displaytext "ok" and subtype 1 the count is (1 + 1 + 2) + (1 + 1) = 6.
            int size = super.computeSerializedSize();
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.hongbaotype);
            }
            if (this.subtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.subtype);
            }
            if (!this.displaytext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.displaytext);
            }
            if (this.subhongbaotype != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(5, this.subhongbaotype);
            }
            return size;
        }

        @Override
        public HongBaoSysMsgContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.hongbaoid = input.readString();
                        break;
                    case 16:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 24:
                        this.subtype = input.readUInt32();
                        break;
                    case 34:
                        // readString decodes the length-delimited bytes of field 4 as UTF-8.
                        this.displaytext = input.readString();
                        break;
                    case 40:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh HongBaoSysMsgContent.
         */
        public static HongBaoSysMsgContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoSysMsgContent(), data);
        }

        public static HongBaoSysMsgContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoSysMsgContent().mergeFrom(input);
        }
    }

    /**
     * Pairs an unsigned amount (field 1) with a wishing string (field 2). HongBaoConfig embeds it
     * as repeated field 9, and this class's emptyArray() supplies HongBaoConfig's cleared value
     * for that field.
     */
    public static final class HongBaoWishingConfig extends ExtendableMessageNano<HongBaoWishingConfig> {
        private static volatile HongBaoWishingConfig[] _emptyArray;
        public int amount;
        public String wishing;

        /**
         * This cached array is shared by every cleared HongBaoConfig, so it must stay zero-length.
         * Because it has no slots, nothing can be stored into it.
         */
        public static HongBaoWishingConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HongBaoWishingConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HongBaoWishingConfig() {
            clear();
        }

        /**
         * Only amount and wishing are reset, plus the unknown-field and size-cache bookkeeping.
         */
        public HongBaoWishingConfig clear() {
            this.amount = 0;
            this.wishing = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.amount != 0) {
                output.writeUInt32(1, this.amount);
            }
            if (!this.wishing.equals("")) {
                output.writeString(2, this.wishing);
            }
            super.writeTo(output);
        }

        /**
         * HongBaoConfig's computeMessageSize calls this through getSerializedSize. For amount 5
         * and wishing "hi" it returns (1 + 1) + (1 + 1 + 2) = 6, and the enclosing entry costs 1 +
         * 1 + 6 = 8.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.amount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.amount);
            }
            if (!this.wishing.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, this.wishing);
            }
            return size;
        }

        /**
         * Reached through readMessage from HongBaoConfig.mergeFrom. The pushed limit makes readTag
         * return 0 at this entry's end.
         */
        @Override
        public HongBaoWishingConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.amount = input.readUInt32();
                        break;
                    case 18:
                        this.wishing = input.readString();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a standalone HongBaoWishingConfig. Inside HongBaoConfig, entries are parsed
         * through readMessage instead.
         */
        public static HongBaoWishingConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HongBaoWishingConfig(), data);
        }

        public static HongBaoWishingConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HongBaoWishingConfig().mergeFrom(input);
        }
    }

    /**
     * Six fields: three strings (hongbaoid, url, lishiconfigid), two raw-bytes fields (hbticket,
     * wishing) and a signed int32 tickettype under field 6.
     */
    public static final class LiShiMsgContent extends ExtendableMessageNano<LiShiMsgContent> {
        private static volatile LiShiMsgContent[] _emptyArray;
        public byte[] hbticket;
        public String hongbaoid;
        public String lishiconfigid;
        public int tickettype;
        public String url;
        public byte[] wishing;

        public static LiShiMsgContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LiShiMsgContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LiShiMsgContent() {
            clear();
        }

        /**
         * clear() gives the bytes fields EMPTY_BYTES and the strings "". Both compare as absent in
         * writeTo.
         */
        public LiShiMsgContent clear() {
            this.hongbaoid = "";
            this.hbticket = WireFormatNano.EMPTY_BYTES;
            this.url = "";
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.lishiconfigid = "";
            this.tickettype = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.hongbaoid.equals("")) {
                output.writeString(1, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.hbticket);
            }
            if (!this.url.equals("")) {
                output.writeString(3, this.url);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.wishing);
            }
            if (!this.lishiconfigid.equals("")) {
                output.writeString(5, this.lishiconfigid);
            }
            if (this.tickettype != 0) {
                // tickettype uses writeInt32, so a negative value costs ten value bytes.
                output.writeInt32(6, this.tickettype);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For hongbaoid "x" and tickettype 2 the count is (1 + 1 + 1) + (1 + 1) = 5.
            int size = super.computeSerializedSize();
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
            }
            if (!Arrays.equals(this.hbticket, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.hbticket);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.wishing);
            }
            if (!this.lishiconfigid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.lishiconfigid);
            }
            if (this.tickettype != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.tickettype);
            }
            return size;
        }

        @Override
        public LiShiMsgContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.hongbaoid = input.readString();
                        break;
                    case 18:
                        this.hbticket = input.readBytes();
                        break;
                    case 26:
                        this.url = input.readString();
                        break;
                    case 34:
                        this.wishing = input.readBytes();
                        break;
                    case 42:
                        this.lishiconfigid = input.readString();
                        break;
                    case 48:
                        // readInt32 restores the sign that writeInt32 extended.
                        this.tickettype = input.readInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Returns a new LiShiMsgContent filled from the array.
         */
        public static LiShiMsgContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LiShiMsgContent(), data);
        }

        public static LiShiMsgContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LiShiMsgContent().mergeFrom(input);
        }
    }

    /**
     * A vid (unsigned 64-bit, field 1) paired with yearcnt (unsigned 32-bit, field 2). It is the
     * smallest message here after HongBaoClientMeta.
     */
    public static final class RecvHongBaoRankItem extends ExtendableMessageNano<RecvHongBaoRankItem> {
        private static volatile RecvHongBaoRankItem[] _emptyArray;
        public long vid;
        public int yearcnt;

        public static RecvHongBaoRankItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecvHongBaoRankItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecvHongBaoRankItem() {
            clear();
        }

        /**
         * clear() resets vid to 0L and yearcnt to 0. Both are skipped on write at those values.
         */
        public RecvHongBaoRankItem clear() {
            this.vid = 0L;
            this.yearcnt = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (this.yearcnt != 0) {
                output.writeUInt32(2, this.yearcnt);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For vid = 1 and yearcnt = 2 the total is 2 + 2 = 4 bytes, with one tag byte and one
            // value byte for each.
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (this.yearcnt != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.yearcnt);
            }
            return size;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints. Any other tag is kept as unknown data.
         */
        @Override
        public RecvHongBaoRankItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 16:
                        this.yearcnt = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh RecvHongBaoRankItem.
         */
        public static RecvHongBaoRankItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecvHongBaoRankItem(), data);
        }

        public static RecvHongBaoRankItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecvHongBaoRankItem().mergeFrom(input);
        }
    }

    /**
     * Eight string or bytes fields plus two uint32 fields (timestamp and loadingtime), numbered 1
     * to 10. It has no nested or repeated fields.
     */
    public static final class WWGenHongBaoResult extends ExtendableMessageNano<WWGenHongBaoResult> {
        private static volatile WWGenHongBaoResult[] _emptyArray;
        /**
         * errmsg is kept as raw bytes rather than a String, so parsing does no character decoding.
         */
        public byte[] errmsg;
        public String extend;
        public String hongbaoid;
        public int loadingtime;
        public String noncestr;
        public String openid;
        public String parterid;
        public String reqkey;
        public String sign;
        public int timestamp;

        public static WWGenHongBaoResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWGenHongBaoResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWGenHongBaoResult() {
            clear();
        }

        /**
         * clear() sets seven strings to "", two ints to 0 and errmsg to EMPTY_BYTES.
         */
        public WWGenHongBaoResult clear() {
            this.hongbaoid = "";
            this.reqkey = "";
            this.extend = "";
            this.noncestr = "";
            this.parterid = "";
            this.timestamp = 0;
            this.sign = "";
            this.openid = "";
            this.loadingtime = 0;
            this.errmsg = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each string field is skipped when empty and must be non-null, because equals() is
            // called on it.
            if (!this.hongbaoid.equals("")) {
                output.writeString(1, this.hongbaoid);
            }
            if (!this.reqkey.equals("")) {
                output.writeString(2, this.reqkey);
            }
            if (!this.extend.equals("")) {
                output.writeString(3, this.extend);
            }
            if (!this.noncestr.equals("")) {
                output.writeString(4, this.noncestr);
            }
            if (!this.parterid.equals("")) {
                output.writeString(5, this.parterid);
            }
            // timestamp is written as an unsigned varint. A value above 2147483647, held as a
            // negative int, still encodes as five bytes and reads back to the same int.
            if (this.timestamp != 0) {
                output.writeUInt32(6, this.timestamp);
            }
            if (!this.sign.equals("")) {
                output.writeString(7, this.sign);
            }
            if (!this.openid.equals("")) {
                output.writeString(8, this.openid);
            }
            if (this.loadingtime != 0) {
                output.writeUInt32(9, this.loadingtime);
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.errmsg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For hongbaoid "ab" and timestamp 1 the count is (1 + 1 + 2) + (1 + 1) = 6.
            int size = super.computeSerializedSize();
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.hongbaoid);
            }
            if (!this.reqkey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.reqkey);
            }
            if (!this.extend.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.extend);
            }
            if (!this.noncestr.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.noncestr);
            }
            if (!this.parterid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.parterid);
            }
            if (this.timestamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.timestamp);
            }
            if (!this.sign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.sign);
            }
            if (!this.openid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.openid);
            }
            if (this.loadingtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.loadingtime);
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(10, this.errmsg);
            }
            return size;
        }

        @Override
        public WWGenHongBaoResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.hongbaoid = input.readString();
                        break;
                    case 18:
                        this.reqkey = input.readString();
                        break;
                    case 26:
                        this.extend = input.readString();
                        break;
                    case 34:
                        this.noncestr = input.readString();
                        break;
                    case 42:
                        this.parterid = input.readString();
                        break;
                    case 48:
                        // readUInt32 returns an int, so values above 2147483647 come back
                        // negative. writeUInt32 writes them back unchanged.
                        this.timestamp = input.readUInt32();
                        break;
                    case 58:
                        this.sign = input.readString();
                        break;
                    case 66:
                        this.openid = input.readString();
                        break;
                    case 72:
                        this.loadingtime = input.readUInt32();
                        break;
                    case 82:
                        this.errmsg = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh WWGenHongBaoResult.
         */
        public static WWGenHongBaoResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWGenHongBaoResult(), data);
        }

        public static WWGenHongBaoResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWGenHongBaoResult().mergeFrom(input);
        }
    }

    /**
     * Wraps a list of HongBaoRecvInfo (field 5) and a list of HongBaoSendInfo (field 6), together
     * with the offset, type, totalnum, totalamount and endflag scalars. Both lists start as the
     * shared emptyArray() of their element class.
     */
    public static final class WWHongBaoRecordResult extends ExtendableMessageNano<WWHongBaoRecordResult> {
        private static volatile WWHongBaoRecordResult[] _emptyArray;
        public int endflag;
        public int offset;
        /**
         * Repeated nested field 5. Null entries are skipped on write.
         */
        public HongBaoRecvInfo[] recvlist;
        /**
         * Repeated nested field 6, handled like recvlist with its own tag 50.
         */
        public HongBaoSendInfo[] sendlist;
        public long totalamount;
        public int totalnum;
        public int type;

        public static WWHongBaoRecordResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWHongBaoRecordResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWHongBaoRecordResult() {
            clear();
        }

        /**
         * clear() takes each list's cleared value from its element class. Those cached arrays are
         * shared process-wide, and mergeFrom replaces them rather than writing into them.
         */
        public WWHongBaoRecordResult clear() {
            this.offset = 0;
            this.type = 0;
            this.totalnum = 0;
            this.totalamount = 0L;
            this.recvlist = HongBaoRecvInfo.emptyArray();
            this.sendlist = HongBaoSendInfo.emptyArray();
            this.endflag = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.offset != 0) {
                output.writeUInt32(1, this.offset);
            }
            if (this.type != 0) {
                output.writeUInt32(2, this.type);
            }
            if (this.totalnum != 0) {
                output.writeUInt32(3, this.totalnum);
            }
            if (this.totalamount != 0) {
                output.writeUInt64(4, this.totalamount);
            }
            // Each non-null entry is written as tag 42 (or tag 50 for sendlist), then a length
            // varint from the entry's getSerializedSize(), then the entry's bytes.
            if (this.recvlist != null && this.recvlist.length > 0) {
                for (int i = 0; i < this.recvlist.length; i++) {
                    HongBaoRecvInfo element = this.recvlist[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.sendlist != null && this.sendlist.length > 0) {
                for (int i2 = 0; i2 < this.sendlist.length; i2++) {
                    HongBaoSendInfo element2 = this.sendlist[i2];
                    if (element2 != null) {
                        output.writeMessage(6, element2);
                    }
                }
            }
            if (this.endflag != 0) {
                output.writeUInt32(7, this.endflag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.offset != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.offset);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.type);
            }
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.totalnum);
            }
            if (this.totalamount != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.totalamount);
            }
            if (this.recvlist != null && this.recvlist.length > 0) {
                for (int i = 0; i < this.recvlist.length; i++) {
                    HongBaoRecvInfo element = this.recvlist[i];
                    if (element != null) {
                        // Each entry costs 1 tag byte, the varint of the entry's size, and the
                        // size itself. An entry with only vid = 1 is 2 bytes, giving 1 + 1 + 2 =
                        // 4.
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.sendlist != null && this.sendlist.length > 0) {
                for (int i2 = 0; i2 < this.sendlist.length; i2++) {
                    HongBaoSendInfo element2 = this.sendlist[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element2);
                    }
                }
            }
            if (this.endflag != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(7, this.endflag);
            }
            return size;
        }

        /**
         * Both lists append on every run. Entries of the two lists may interleave on the wire, and
         * each run is added to its own list separately.
         */
        @Override
        public WWHongBaoRecordResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.offset = input.readUInt32();
                        break;
                    case 16:
                        this.type = input.readUInt32();
                        break;
                    case 24:
                        this.totalnum = input.readUInt32();
                        break;
                    case 32:
                        this.totalamount = input.readUInt64();
                        break;
                    case 42:
                        // Tag 42 is field 5, length-delimited. A run of consecutive recvlist
                        // entries is counted first, then each entry is parsed into a new
                        // HongBaoRecvInfo.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.recvlist == null ? 0 : this.recvlist.length;
                        HongBaoRecvInfo[] newArray = new HongBaoRecvInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.recvlist, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new HongBaoRecvInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new HongBaoRecvInfo();
                        input.readMessage(newArray[i]);
                        this.recvlist = newArray;
                        break;
                    case 50:
                        // sendlist takes the same steps with tag 50 (field 6), creating a
                        // HongBaoSendInfo for each slot.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i2 = this.sendlist == null ? 0 : this.sendlist.length;
                        HongBaoSendInfo[] newArray2 = new HongBaoSendInfo[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.sendlist, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = new HongBaoSendInfo();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = new HongBaoSendInfo();
                        input.readMessage(newArray2[i2]);
                        this.sendlist = newArray2;
                        break;
                    case 56:
                        this.endflag = input.readUInt32();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh WWHongBaoRecordResult, with both lists
         * starting empty.
         */
        public static WWHongBaoRecordResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWHongBaoRecordResult(), data);
        }

        public static WWHongBaoRecordResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWHongBaoRecordResult().mergeFrom(input);
        }
    }

    /**
     * Twelve fields: counts and totals, repeated HongBaoRecvInfo entries under field 3, sender and
     * id fields, and tovidlist as repeated unsigned 64-bit field 12. tovidlist is parsed in packed
     * form (tag 98) or unpacked form (tag 96).
     */
    public static final class WWOpenHongBaoResult extends ExtendableMessageNano<WWOpenHongBaoResult> {
        private static volatile WWOpenHongBaoResult[] _emptyArray;
        public byte[] creditedwording;
        public int gentime;
        public String hongbaoid;
        public int hongbaotype;
        public HongBaoRecvInfo[] recvinfo;
        public long sendervid;
        public int status;
        public int subhongbaotype;
        public long totalamount;
        public int totalnum;
        public long[] tovidlist;
        public byte[] wishing;

        public static WWOpenHongBaoResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWOpenHongBaoResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWOpenHongBaoResult() {
            clear();
        }

        /**
         * clear() gives recvinfo the cached HongBaoRecvInfo array and tovidlist EMPTY_LONG_ARRAY.
         * Neither is ever written into.
         */
        public WWOpenHongBaoResult clear() {
            this.totalnum = 0;
            this.totalamount = 0L;
            this.recvinfo = HongBaoRecvInfo.emptyArray();
            this.status = 0;
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.sendervid = 0L;
            this.hongbaotype = 0;
            this.hongbaoid = "";
            this.gentime = 0;
            this.creditedwording = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.totalnum != 0) {
                output.writeUInt32(1, this.totalnum);
            }
            if (this.totalamount != 0) {
                output.writeUInt64(2, this.totalamount);
            }
            // recvinfo entries are written as nested messages under tag 26, in array order,
            // skipping nulls.
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.status != 0) {
                output.writeUInt32(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.wishing);
            }
            if (this.sendervid != 0) {
                output.writeUInt64(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                output.writeUInt32(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(11, this.subhongbaotype);
            }
            // tovidlist is written last, unpacked, with one tag 96 per id.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i2 = 0; i2 < this.tovidlist.length; i2++) {
                    output.writeUInt64(12, this.tovidlist[i2]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.totalnum);
            }
            if (this.totalamount != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.totalamount);
            }
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.wishing);
            }
            if (this.sendervid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.subhongbaotype);
            }
            // With no ids the method returns early. Otherwise each id adds its varint bytes plus
            // one tag byte, since tag 96 fits in one byte.
            if (this.tovidlist == null || this.tovidlist.length <= 0) {
                return size;
            }
            int dataSize = 0;
            for (int i2 = 0; i2 < this.tovidlist.length; i2++) {
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i2]);
            }
            // For tovidlist {7} this adds 1 + 1 = 2 bytes.
            return size + dataSize + (this.tovidlist.length * 1);
        }

        /**
         * Handles tags 26, 96 and 98 by growing arrays. Every other known tag overwrites a scalar
         * or a bytes field.
         */
        @Override
        public WWOpenHongBaoResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.totalnum = input.readUInt32();
                        break;
                    case 16:
                        this.totalamount = input.readUInt64();
                        break;
                    case 26:
                        // Tag 26 is field 3, length-delimited. Each entry is parsed with
                        // readMessage into a new HongBaoRecvInfo.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.recvinfo == null ? 0 : this.recvinfo.length;
                        HongBaoRecvInfo[] newArray = new HongBaoRecvInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.recvinfo, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new HongBaoRecvInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new HongBaoRecvInfo();
                        input.readMessage(newArray[i]);
                        this.recvinfo = newArray;
                        break;
                    case 32:
                        this.status = input.readUInt32();
                        break;
                    case 42:
                        this.wishing = input.readBytes();
                        break;
                    case 48:
                        this.sendervid = input.readUInt64();
                        break;
                    case 56:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 66:
                        this.hongbaoid = input.readString();
                        break;
                    case 72:
                        this.gentime = input.readUInt32();
                        break;
                    case 82:
                        this.creditedwording = input.readBytes();
                        break;
                    case 88:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 96:
                        // Tag 96 is field 12 unpacked. The run is counted, the old ids are copied
                        // and the new ones are appended.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        int i2 = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readUInt64();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readUInt64();
                        this.tovidlist = newArray2;
                        break;
                    case 98:
                        // Tag 98 is field 12 packed. The values are counted within the pushed
                        // limit, re-read after rewinding to pos, and popLimit restores the outer
                        // limit.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength3 = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength3++;
                        }
                        input.rewindToPosition(pos);
                        int i3 = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray3 = new long[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length) {
                            newArray3[i3] = input.readUInt64();
                            i3++;
                        }
                        this.tovidlist = newArray3;
                        input.popLimit(limit);
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh WWOpenHongBaoResult.
         */
        public static WWOpenHongBaoResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWOpenHongBaoResult(), data);
        }

        public static WWOpenHongBaoResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWOpenHongBaoResult().mergeFrom(input);
        }
    }

    /**
     * Fourteen fields. Compared with WWOpenHongBaoResult many fields are renumbered: status is 1
     * here and 4 there, and tovidlist is 10 here and 12 there. It also adds errmsg and
     * clientmetadata as bytes fields 13 and 14, so bytes of one class do not parse correctly as
     * the other.
     */
    public static final class WWQueryHongBaoDetailResult extends ExtendableMessageNano<WWQueryHongBaoDetailResult> {
        private static volatile WWQueryHongBaoDetailResult[] _emptyArray;
        /**
         * Kept as opaque bytes under field 14. Its contents are not parsed here.
         */
        public byte[] clientmetadata;
        public byte[] creditedwording;
        public byte[] errmsg;
        public int gentime;
        public String hongbaoid;
        public int hongbaotype;
        public HongBaoRecvInfo[] recvinfolist;
        public long sendervid;
        public int status;
        public int subhongbaotype;
        public long totalamount;
        public int totalnum;
        public long[] tovidlist;
        public byte[] wishing;

        public static WWQueryHongBaoDetailResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWQueryHongBaoDetailResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWQueryHongBaoDetailResult() {
            clear();
        }

        /**
         * clear() resets all fourteen fields, including both trailing bytes fields, to
         * EMPTY_BYTES.
         */
        public WWQueryHongBaoDetailResult clear() {
            this.status = 0;
            this.totalnum = 0;
            this.totalamount = 0L;
            this.recvinfolist = HongBaoRecvInfo.emptyArray();
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.sendervid = 0L;
            this.hongbaotype = 0;
            this.hongbaoid = "";
            this.gentime = 0;
            this.tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.creditedwording = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.errmsg = WireFormatNano.EMPTY_BYTES;
            this.clientmetadata = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.status != 0) {
                output.writeUInt32(1, this.status);
            }
            if (this.totalnum != 0) {
                output.writeUInt32(2, this.totalnum);
            }
            if (this.totalamount != 0) {
                output.writeUInt64(3, this.totalamount);
            }
            if (this.recvinfolist != null && this.recvinfolist.length > 0) {
                for (int i = 0; i < this.recvinfolist.length; i++) {
                    HongBaoRecvInfo element = this.recvinfolist[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.wishing);
            }
            if (this.sendervid != 0) {
                output.writeUInt64(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                output.writeUInt32(9, this.gentime);
            }
            // tovidlist is field 10 here and is written unpacked, with one tag 80 per id.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i2 = 0; i2 < this.tovidlist.length; i2++) {
                    output.writeUInt64(10, this.tovidlist[i2]);
                }
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(12, this.subhongbaotype);
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.errmsg);
            }
            if (!Arrays.equals(this.clientmetadata, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(14, this.clientmetadata);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.status);
            }
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.totalnum);
            }
            if (this.totalamount != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.totalamount);
            }
            if (this.recvinfolist != null && this.recvinfolist.length > 0) {
                for (int i = 0; i < this.recvinfolist.length; i++) {
                    HongBaoRecvInfo element = this.recvinfolist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.wishing);
            }
            if (this.sendervid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.gentime);
            }
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                int dataSize = 0;
                for (int i2 = 0; i2 < this.tovidlist.length; i2++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i2]);
                }
                // Tag 80 fits in one byte, so each id adds one tag byte on top of its varint
                // length.
                size = size + dataSize + (this.tovidlist.length * 1);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.subhongbaotype);
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.errmsg);
            }
            if (!Arrays.equals(this.clientmetadata, WireFormatNano.EMPTY_BYTES)) {
                // clientmetadata is the last field, so its size is added in the return. A 3-byte
                // value adds 1 + 1 + 3 = 5.
                return size + CodedOutputByteBufferNano.computeBytesSize(14, this.clientmetadata);
            }
            return size;
        }

        @Override
        public WWQueryHongBaoDetailResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.status = input.readUInt32();
                        break;
                    case 16:
                        this.totalnum = input.readUInt32();
                        break;
                    case 24:
                        this.totalamount = input.readUInt64();
                        break;
                    case 34:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.recvinfolist == null ? 0 : this.recvinfolist.length;
                        HongBaoRecvInfo[] newArray = new HongBaoRecvInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.recvinfolist, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new HongBaoRecvInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new HongBaoRecvInfo();
                        input.readMessage(newArray[i]);
                        this.recvinfolist = newArray;
                        break;
                    case 42:
                        this.wishing = input.readBytes();
                        break;
                    case 48:
                        this.sendervid = input.readUInt64();
                        break;
                    case 56:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 66:
                        this.hongbaoid = input.readString();
                        break;
                    case 72:
                        this.gentime = input.readUInt32();
                        break;
                    case 80:
                        // Tag 80 is field 10 unpacked. Tag 82, below, is the same field packed.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 80);
                        int i2 = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readUInt64();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readUInt64();
                        this.tovidlist = newArray2;
                        break;
                    case 82:
                        // Packed tovidlist: the values are counted inside the pushed limit,
                        // re-read after the rewind, and appended after the existing ids.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength3 = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength3++;
                        }
                        input.rewindToPosition(pos);
                        int i3 = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray3 = new long[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length) {
                            newArray3[i3] = input.readUInt64();
                            i3++;
                        }
                        this.tovidlist = newArray3;
                        input.popLimit(limit);
                        break;
                    case 90:
                        this.creditedwording = input.readBytes();
                        break;
                    case 96:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    // Tag 106 is field 13 (13 * 8 + 2) read as raw bytes.
                    case 106:
                        this.errmsg = input.readBytes();
                        break;
                    // Tag 114 is field 14 (14 * 8 + 2).
                    case 114:
                        this.clientmetadata = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh WWQueryHongBaoDetailResult.
         */
        public static WWQueryHongBaoDetailResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWQueryHongBaoDetailResult(), data);
        }

        public static WWQueryHongBaoDetailResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWQueryHongBaoDetailResult().mergeFrom(input);
        }
    }

    /**
     * Fields 1 to 12 have the same numbers and types as in WWOpenHongBaoResult, and errmsg is
     * added as bytes field 13. Bytes from either class parse into the other; in
     * WWOpenHongBaoResult, errmsg would be kept as an unknown field.
     */
    public static final class WWGrabHongBaoResult extends ExtendableMessageNano<WWGrabHongBaoResult> {
        private static volatile WWGrabHongBaoResult[] _emptyArray;
        public byte[] creditedwording;
        public byte[] errmsg;
        public int gentime;
        public String hongbaoid;
        public int hongbaotype;
        public HongBaoRecvInfo[] recvinfo;
        public long sendervid;
        public int status;
        public int subhongbaotype;
        public long totalamount;
        public int totalnum;
        public long[] tovidlist;
        public byte[] wishing;

        public static WWGrabHongBaoResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWGrabHongBaoResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWGrabHongBaoResult() {
            clear();
        }

        /**
         * clear() matches WWOpenHongBaoResult's clear() plus errmsg set to EMPTY_BYTES.
         */
        public WWGrabHongBaoResult clear() {
            this.totalnum = 0;
            this.totalamount = 0L;
            this.recvinfo = HongBaoRecvInfo.emptyArray();
            this.status = 0;
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.sendervid = 0L;
            this.hongbaotype = 0;
            this.hongbaoid = "";
            this.gentime = 0;
            this.creditedwording = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.errmsg = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.totalnum != 0) {
                output.writeUInt32(1, this.totalnum);
            }
            if (this.totalamount != 0) {
                output.writeUInt64(2, this.totalamount);
            }
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.status != 0) {
                output.writeUInt32(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.wishing);
            }
            if (this.sendervid != 0) {
                output.writeUInt64(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                output.writeUInt32(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(11, this.subhongbaotype);
            }
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i2 = 0; i2 < this.tovidlist.length; i2++) {
                    output.writeUInt64(12, this.tovidlist[i2]);
                }
            }
            // errmsg follows tovidlist because it has the higher field number, 13.
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.errmsg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For totalnum 1 and errmsg of 4 bytes the count is (1 + 1) + (1 + 1 + 4) = 8.
            int size = super.computeSerializedSize();
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.totalnum);
            }
            if (this.totalamount != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.totalamount);
            }
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.wishing);
            }
            if (this.sendervid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.subhongbaotype);
            }
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                int dataSize = 0;
                for (int i2 = 0; i2 < this.tovidlist.length; i2++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i2]);
                }
                size = size + dataSize + (this.tovidlist.length * 1);
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(13, this.errmsg);
            }
            return size;
        }

        /**
         * Accepts tovidlist through tag 96 (unpacked) or tag 98 (packed), and reads errmsg through
         * tag 106.
         */
        @Override
        public WWGrabHongBaoResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.totalnum = input.readUInt32();
                        break;
                    case 16:
                        this.totalamount = input.readUInt64();
                        break;
                    case 26:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.recvinfo == null ? 0 : this.recvinfo.length;
                        HongBaoRecvInfo[] newArray = new HongBaoRecvInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.recvinfo, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new HongBaoRecvInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new HongBaoRecvInfo();
                        input.readMessage(newArray[i]);
                        this.recvinfo = newArray;
                        break;
                    case 32:
                        this.status = input.readUInt32();
                        break;
                    case 42:
                        this.wishing = input.readBytes();
                        break;
                    case 48:
                        this.sendervid = input.readUInt64();
                        break;
                    case 56:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 66:
                        this.hongbaoid = input.readString();
                        break;
                    case 72:
                        this.gentime = input.readUInt32();
                        break;
                    case 82:
                        this.creditedwording = input.readBytes();
                        break;
                    case 88:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 96:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        int i2 = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readUInt64();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readUInt64();
                        this.tovidlist = newArray2;
                        break;
                    case 98:
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength3 = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength3++;
                        }
                        input.rewindToPosition(pos);
                        int i3 = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray3 = new long[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length) {
                            newArray3[i3] = input.readUInt64();
                            i3++;
                        }
                        this.tovidlist = newArray3;
                        input.popLimit(limit);
                        break;
                    // Tag 106 is field 13 as raw bytes.
                    case 106:
                        this.errmsg = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh WWGrabHongBaoResult.
         */
        public static WWGrabHongBaoResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWGrabHongBaoResult(), data);
        }

        public static WWGrabHongBaoResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWGrabHongBaoResult().mergeFrom(input);
        }
    }

    /**
     * Identical on the wire to WWGrabHongBaoResult: fields 1 to 13 share numbers, types and write
     * order. Bytes from either class parse into the other without any unknown fields.
     */
    public static final class WWUnWrapHongBaoResult extends ExtendableMessageNano<WWUnWrapHongBaoResult> {
        private static volatile WWUnWrapHongBaoResult[] _emptyArray;
        public byte[] creditedwording;
        public byte[] errmsg;
        public int gentime;
        public String hongbaoid;
        public int hongbaotype;
        public HongBaoRecvInfo[] recvinfo;
        public long sendervid;
        public int status;
        public int subhongbaotype;
        public long totalamount;
        public int totalnum;
        public long[] tovidlist;
        public byte[] wishing;

        public static WWUnWrapHongBaoResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWUnWrapHongBaoResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWUnWrapHongBaoResult() {
            clear();
        }

        /**
         * clear() resets the same thirteen fields as WWGrabHongBaoResult.clear(), in the same
         * order.
         */
        public WWUnWrapHongBaoResult clear() {
            this.totalnum = 0;
            this.totalamount = 0L;
            this.recvinfo = HongBaoRecvInfo.emptyArray();
            this.status = 0;
            this.wishing = WireFormatNano.EMPTY_BYTES;
            this.sendervid = 0L;
            this.hongbaotype = 0;
            this.hongbaoid = "";
            this.gentime = 0;
            this.creditedwording = WireFormatNano.EMPTY_BYTES;
            this.subhongbaotype = 0;
            this.tovidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.errmsg = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.totalnum != 0) {
                output.writeUInt32(1, this.totalnum);
            }
            if (this.totalamount != 0) {
                output.writeUInt64(2, this.totalamount);
            }
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.status != 0) {
                output.writeUInt32(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.wishing);
            }
            if (this.sendervid != 0) {
                output.writeUInt64(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                output.writeUInt32(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                output.writeString(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                output.writeUInt32(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                output.writeUInt32(11, this.subhongbaotype);
            }
            // tovidlist is written unpacked under tag 96, one entry per id, with no null check
            // needed because the elements are primitive longs.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                for (int i2 = 0; i2 < this.tovidlist.length; i2++) {
                    output.writeUInt64(12, this.tovidlist[i2]);
                }
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.errmsg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.totalnum != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.totalnum);
            }
            if (this.totalamount != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.totalamount);
            }
            if (this.recvinfo != null && this.recvinfo.length > 0) {
                for (int i = 0; i < this.recvinfo.length; i++) {
                    HongBaoRecvInfo element = this.recvinfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.status);
            }
            if (!Arrays.equals(this.wishing, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.wishing);
            }
            if (this.sendervid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sendervid);
            }
            if (this.hongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.hongbaotype);
            }
            if (!this.hongbaoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.hongbaoid);
            }
            if (this.gentime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.gentime);
            }
            if (!Arrays.equals(this.creditedwording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.creditedwording);
            }
            if (this.subhongbaotype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.subhongbaotype);
            }
            // Each id adds its varint length plus one tag byte. Ids 1 and 128 give (1 + 2) + 2 =
            // 5.
            if (this.tovidlist != null && this.tovidlist.length > 0) {
                int dataSize = 0;
                for (int i2 = 0; i2 < this.tovidlist.length; i2++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.tovidlist[i2]);
                }
                size = size + dataSize + (this.tovidlist.length * 1);
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(13, this.errmsg);
            }
            return size;
        }

        /**
         * Same tag handling as WWGrabHongBaoResult.mergeFrom. Repeated fields append, and scalars
         * take the last value seen.
         */
        @Override
        public WWUnWrapHongBaoResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.totalnum = input.readUInt32();
                        break;
                    case 16:
                        this.totalamount = input.readUInt64();
                        break;
                    case 26:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.recvinfo == null ? 0 : this.recvinfo.length;
                        HongBaoRecvInfo[] newArray = new HongBaoRecvInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.recvinfo, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new HongBaoRecvInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new HongBaoRecvInfo();
                        input.readMessage(newArray[i]);
                        this.recvinfo = newArray;
                        break;
                    case 32:
                        this.status = input.readUInt32();
                        break;
                    case 42:
                        this.wishing = input.readBytes();
                        break;
                    case 48:
                        this.sendervid = input.readUInt64();
                        break;
                    case 56:
                        this.hongbaotype = input.readUInt32();
                        break;
                    case 66:
                        this.hongbaoid = input.readString();
                        break;
                    case 72:
                        this.gentime = input.readUInt32();
                        break;
                    case 82:
                        this.creditedwording = input.readBytes();
                        break;
                    case 88:
                        this.subhongbaotype = input.readUInt32();
                        break;
                    case 96:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        int i2 = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readUInt64();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readUInt64();
                        this.tovidlist = newArray2;
                        break;
                    // Packed tovidlist under tag 98: a zero-length block leaves the ids unchanged.
                    case 98:
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength3 = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength3++;
                        }
                        input.rewindToPosition(pos);
                        int i3 = this.tovidlist == null ? 0 : this.tovidlist.length;
                        long[] newArray3 = new long[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.tovidlist, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length) {
                            newArray3[i3] = input.readUInt64();
                            i3++;
                        }
                        this.tovidlist = newArray3;
                        input.popLimit(limit);
                        break;
                    case 106:
                        this.errmsg = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh WWUnWrapHongBaoResult.
         */
        public static WWUnWrapHongBaoResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWUnWrapHongBaoResult(), data);
        }

        public static WWUnWrapHongBaoResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWUnWrapHongBaoResult().mergeFrom(input);
        }
    }

    /**
     * A url string under field 1 and groupName bytes under field 2.
     */
    public static final class WWShareHongBaoResult extends ExtendableMessageNano<WWShareHongBaoResult> {
        private static volatile WWShareHongBaoResult[] _emptyArray;
        public byte[] groupName;
        public String url;

        public static WWShareHongBaoResult[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWShareHongBaoResult[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWShareHongBaoResult() {
            clear();
        }

        /**
         * clear() sets url to "" and groupName to EMPTY_BYTES, both of which writeTo skips.
         */
        public WWShareHongBaoResult clear() {
            this.url = "";
            this.groupName = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (!Arrays.equals(this.groupName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.groupName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For url "u" and a 2-byte groupName the count is (1 + 1 + 1) + (1 + 1 + 2) = 7.
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (!Arrays.equals(this.groupName, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.groupName);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are fields 1 and 2, both length-delimited. Anything else is kept as
         * unknown data.
         */
        @Override
        public WWShareHongBaoResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.url = input.readString();
                        break;
                    case 18:
                        this.groupName = input.readBytes();
                        break;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh WWShareHongBaoResult.
         */
        public static WWShareHongBaoResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWShareHongBaoResult(), data);
        }

        public static WWShareHongBaoResult parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWShareHongBaoResult().mergeFrom(input);
        }
    }
}
