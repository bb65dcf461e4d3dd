/*
 * Defines a set of protobuf-nano message classes and integer codes that encode and decode
 * call-related requests, responses and push messages in the protocol buffer wire format. Each
 * nested class holds its fields as public members. It resets them to wire defaults in clear(),
 * writes only the non-default ones in writeTo(), and sizes the same fields under the same
 * conditions in computeSerializedSize(). mergeFrom() reads tags back until the input ends. Nested
 * messages link the classes: WXVoipMsg can carry an invite, a device and a miss-call message,
 * WXVoipInviteMsg carries a list of WXVoipMember, and SCGetWXOpenIdResp carries a list of
 * WXOpenItem. Tags a class does not recognise are kept by the base class and written again after
 * the known fields.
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
 * Acts as a namespace for the codes and message classes below; the message fields that seem to
 * match these codes are plain ints, so nothing here checks that a decoded value falls within a
 * code set.
 */
public interface Wxvoip {
    /**
     * Invite-type codes run from 1 to 4; zero is not among them, and zero is also the value that
     * writeTo treats as unset.
     */
    public static final int E_InviteType_Multi_Video = 3;
    public static final int E_InviteType_Multi_Voice = 4;
    public static final int E_InviteType_Single_Video = 1;
    public static final int E_InviteType_Single_Voice = 2;
    /**
     * A lone push code with value 1, kept apart from the other groups.
     */
    public static final int PUSH_KIT_VOIP_TYPE_WEIXIN_VOIP = 1;
    /**
     * WXVOIP_INVITE and WXVOIP_ACK use 11 and 12, so they do not overlap the message-kind codes 1
     * to 3 that follow.
     */
    public static final int WXVOIP_ACK = 12;
    public static final int WXVOIP_INVITE = 11;
    /**
     * Message-kind codes 1 to 3; WXVoipMsg.type is read with readInt32, so any int decodes,
     * including values outside this set.
     */
    public static final int WXVOIP_MSG_INVITE = 1;
    public static final int WXVOIP_MSG_MISSCALL = 3;
    public static final int WXVOIP_MSG_MULTIDEVICE = 2;
    /**
     * Record codes 1 to 5, each distinct, again leaving zero free as the unset value.
     */
    public static final int WXVOIP_Record_Accept = 4;
    public static final int WXVOIP_Record_Cancel = 1;
    public static final int WXVOIP_Record_Finish = 5;
    public static final int WXVOIP_Record_Missed = 3;
    public static final int WXVOIP_Record_Reject = 2;
    /**
     * Reason codes 1 and 2; the reason fields below are int32 and take any value.
     */
    public static final int WXVoipReason_Peer = 2;
    public static final int WXVoipReason_Self = 1;

    /**
     * Response holding a repeated WXOpenItem list in field 1 and an authKey byte string in field
     * 2.
     */
    public static final class SCGetWXOpenIdResp extends ExtendableMessageNano<SCGetWXOpenIdResp> {
        /**
         * Shared zero-length array built lazily by emptyArray(); volatile, so a thread that sees a
         * non-null reference also sees the finished array.
         */
        private static volatile SCGetWXOpenIdResp[] _emptyArray;
        public byte[] authKey;
        public WXOpenItem[] itemlist;

        /**
         * Double-checked lazy creation under the library's shared lock. The outer check skips
         * locking once the array exists, and the inner check stops two racing threads from each
         * building one. A zero-length array holds no elements, so one instance serves every
         * caller.
         */
        public static SCGetWXOpenIdResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCGetWXOpenIdResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calls clear() so that a new instance starts with wire defaults such as empty arrays and
         * strings, not Java nulls, which writeTo relies on.
         */
        public SCGetWXOpenIdResp() {
            clear();
        }

        /**
         * Resets every field to its wire default and returns this for chaining. Setting
         * unknownFieldData to null drops any stored unknown tags. Setting cachedSize to -1 marks
         * the cached serialized size as stale, so the next size query recomputes it.
         */
        public SCGetWXOpenIdResp clear() {
            this.itemlist = WXOpenItem.emptyArray();
            this.authKey = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each non-null element goes out as its own length-delimited field 1 record, in array
            // order. Null slots are skipped, and an empty list writes nothing.
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (WXOpenItem element : this.itemlist) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            // authKey is written only when its contents differ from the empty array; Arrays.equals
            // compares contents, so any zero-length array counts as unset.
            if (!Arrays.equals(this.authKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.authKey);
            }
            // Appends the stored unknown fields after the known ones, so tags this class does not
            // know survive a decode and re-encode.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the size the base class reports for unknown fields, then adds exactly
            // what writeTo emits under the same conditions; a field added to one method must be
            // added to the other.
            int dataSize = super.computeSerializedSize();
            if (this.itemlist != null && this.itemlist.length > 0) {
                for (WXOpenItem element : this.itemlist) {
                    if (element != null) {
                        dataSize += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!Arrays.equals(this.authKey, WireFormatNano.EMPTY_BYTES)) {
                return dataSize + CodedOutputByteBufferNano.computeBytesSize(2, this.authKey);
            }
            return dataSize;
        }

        @Override
        public SCGetWXOpenIdResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Loops until readTag returns 0 at the end of input. Each tag is (field number << 3) |
            // wire type, so 10 is field 1 length-delimited and 18 is field 2 length-delimited.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                int i;
                int arrayLength;
                if (tag == 10) {
                    // getRepeatedFieldArrayLength counts how many tag-10 records follow back to
                    // back, this one included, then returns to this record so the array can be
                    // sized once. For example, three consecutive items with two already held give
                    // a new array of 5.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New items are appended after any already held, so merging two inputs
                    // concatenates the lists instead of replacing them.
                    i = this.itemlist == null ? 0 : this.itemlist.length;
                    WXOpenItem[] newArray = new WXOpenItem[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.itemlist, 0, newArray, 0, i);
                    }
                    // Reads every element but the last, each followed by readTag to consume the
                    // next tag 10 that was counted. The last element is read after the loop, so
                    // the tag after the run is left for the outer loop's readTag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new WXOpenItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new WXOpenItem();
                    input.readMessage(newArray[i]);
                    this.itemlist = newArray;
                } else if (tag == 18) {
                    // A repeated field 2 replaces the earlier value; the last occurrence wins.
                    this.authKey = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Decodes a whole byte array into a fresh instance; malformed input raises
         * InvalidProtocolBufferNanoException instead of returning a partial object.
         */
        public static SCGetWXOpenIdResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCGetWXOpenIdResp(), data);
        }

        /**
         * Reads from a stream already positioned by the caller, and stops at tag 0 or an end-group
         * tag.
         */
        public static SCGetWXOpenIdResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCGetWXOpenIdResp().mergeFrom(input);
        }
    }

    /**
     * List element of SCGetWXOpenIdResp pairing a uint64 wwid in field 1 with an openid string in
     * field 2.
     */
    public static final class WXOpenItem extends ExtendableMessageNano<WXOpenItem> {
        private static volatile WXOpenItem[] _emptyArray;
        public String openid;
        public long wwid;

        /**
         * SCGetWXOpenIdResp.clear() uses this as its initial itemlist, so every cleared response
         * shares this one zero-length array.
         */
        public static WXOpenItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXOpenItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WXOpenItem() {
            clear();
        }

        /**
         * openid starts as the empty string rather than null, because writeTo and
         * computeSerializedSize call equals on it.
         */
        public WXOpenItem clear() {
            this.wwid = 0;
            this.openid = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // wwid is written as an unsigned varint. A negative Java long counts as a large
            // unsigned value and takes ten bytes, while zero is not written at all and decodes
            // back as 0.
            if (this.wwid != 0) {
                output.writeUInt64(1, this.wwid);
            }
            // The empty string is the default and is omitted, so a reader that finds no field 2
            // leaves openid as "".
            if (!this.openid.equals("")) {
                output.writeString(2, this.openid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo. For example, wwid 300 and openid "ab" give 1 tag byte plus 2 varint
            // bytes for wwid, then 1 tag, 1 length and 2 content bytes for openid: 7 bytes with no
            // unknown fields.
            int dataSize = super.computeSerializedSize();
            if (this.wwid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.wwid);
            }
            if (!this.openid.equals("")) {
                return dataSize + CodedOutputByteBufferNano.computeStringSize(2, this.openid);
            }
            return dataSize;
        }

        @Override
        public WXOpenItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited; a field
                // that appears twice keeps the later value.
                if (tag == 8) {
                    this.wwid = input.readUInt64();
                } else if (tag == 18) {
                    this.openid = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WXOpenItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WXOpenItem(), data);
        }

        public static WXOpenItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WXOpenItem().mergeFrom(input);
        }
    }

    /**
     * Request carrying a repeated uint64 wwid list in field 1, an int32 needAuthKey in field 2 and
     * oldAuthKey bytes in field 3.
     */
    public static final class CSGetWXOpenIdReq extends ExtendableMessageNano<CSGetWXOpenIdReq> {
        private static volatile CSGetWXOpenIdReq[] _emptyArray;
        public int needAuthKey;
        public byte[] oldAuthKey;
        public long[] wwid;

        public static CSGetWXOpenIdReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CSGetWXOpenIdReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CSGetWXOpenIdReq() {
            clear();
        }

        public CSGetWXOpenIdReq clear() {
            // wwid starts as the library's shared empty long array, so an untouched request writes
            // no field 1 entries and never holds null after clear().
            this.wwid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.needAuthKey = 0;
            this.oldAuthKey = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each id is written unpacked as its own tag 8 and varint, zero values included,
            // unlike the scalar fields below, which are skipped at zero.
            if (this.wwid != null && this.wwid.length > 0) {
                for (long element : this.wwid) {
                    output.writeUInt64(1, element);
                }
            }
            // writeInt32 sign-extends a negative value to a ten-byte varint; zero is omitted.
            if (this.needAuthKey != 0) {
                output.writeInt32(2, this.needAuthKey);
            }
            if (!Arrays.equals(this.oldAuthKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.oldAuthKey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int dataSize = super.computeSerializedSize();
            if (this.wwid != null && this.wwid.length > 0) {
                // Sums the untagged varint sizes of the ids, then adds one byte per element for
                // tag 8, which fits in a single byte. For example, ids {5, 300} give 1 + 2 = 3
                // data bytes plus 2 tag bytes, 5 bytes in all.
                int dataCount = 0;
                for (long element : this.wwid) {
                    dataCount += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                dataSize = (dataSize + dataCount) + (this.wwid.length * 1);
            }
            if (this.needAuthKey != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(2, this.needAuthKey);
            }
            if (!Arrays.equals(this.oldAuthKey, WireFormatNano.EMPTY_BYTES)) {
                return dataSize + CodedOutputByteBufferNano.computeBytesSize(3, this.oldAuthKey);
            }
            return dataSize;
        }

        @Override
        public CSGetWXOpenIdReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                int i;
                int arrayLength;
                // Tag 8 is the unpacked form, one varint per tag. The run of consecutive tag-8
                // records is counted first, and its values are appended after any ids already
                // held.
                if (tag == 8) {
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    i = this.wwid == null ? 0 : this.wwid.length;
                    long[] newArray = new long[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.wwid, 0, newArray, 0, i);
                    }
                    // As in the other repeated branches, readTag between values consumes the next
                    // counted tag 8, and the final value is read outside the loop so the following
                    // tag is left for the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.wwid = newArray;
                } else if (tag == 10) {
                    // packed encoding: count the values first, then read them
                    int length = input.readRawVarint32();
                    // pushLimit confines reads to this field's byte length, so getBytesUntilLimit
                    // reaches zero at its end. The returned earlier limit is restored by popLimit
                    // once every value is read.
                    int limit = input.pushLimit(length);
                    int arrayLength2 = 0;
                    // Records the start so the counting pass can rewind, which lets the array be
                    // allocated once at its final size. For example, a 3-byte payload holding 5
                    // (one byte) and 300 (two bytes) counts 2 values and adds 2 slots.
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength2++;
                    }
                    input.rewindToPosition(startPos);
                    // Packed values are appended after any ids already read, so an input that
                    // mixes packed and unpacked records keeps all ids in arrival order.
                    int i2 = this.wwid == null ? 0 : this.wwid.length;
                    long[] newArray2 = new long[(i2 + arrayLength2)];
                    if (i2 != 0) {
                        System.arraycopy(this.wwid, 0, newArray2, 0, i2);
                    }
                    // Inside the limit the values sit back to back with no tags between them, so
                    // every value is read in one loop with no trailing readTag.
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.readUInt64();
                        i2++;
                    }
                    this.wwid = newArray2;
                    input.popLimit(limit);
                } else if (tag == 16) {
                    // Repeated occurrences of fields 2 and 3 overwrite earlier ones; only the last
                    // value is kept.
                    this.needAuthKey = input.readInt32();
                } else if (tag == 26) {
                    this.oldAuthKey = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CSGetWXOpenIdReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CSGetWXOpenIdReq(), data);
        }

        public static CSGetWXOpenIdReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CSGetWXOpenIdReq().mergeFrom(input);
        }
    }

    /**
     * Envelope message with an int32 type, a uint64 msgid, an int32 timestamp and three optional
     * nested messages in fields 4 to 6, each null when absent.
     */
    public static final class WXVoipMsg extends ExtendableMessageNano<WXVoipMsg> {
        private static volatile WXVoipMsg[] _emptyArray;
        public WXVoipDeviceMsg deviceMsg;
        public WXVoipInviteMsg inviteMsg;
        public WXVoipMissCallMsg misscallMsg;
        public long msgid;
        public int timestamp;
        public int type;

        public static WXVoipMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WXVoipMsg() {
            clear();
        }

        public WXVoipMsg clear() {
            this.type = 0;
            this.msgid = 0;
            this.timestamp = 0;
            // Nested messages default to null, not empty instances. writeTo and
            // computeSerializedSize test for null, so an absent submessage costs no bytes.
            this.inviteMsg = null;
            this.deviceMsg = null;
            this.misscallMsg = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Scalars are dropped at zero, so a zero type, msgid or timestamp is indistinguishable
            // on the wire from an unset one.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.msgid != 0) {
                output.writeUInt64(2, this.msgid);
            }
            if (this.timestamp != 0) {
                output.writeInt32(3, this.timestamp);
            }
            // A non-null submessage is written even when all its own fields are default: an empty
            // one becomes a tag plus a zero length, 2 bytes. Presence is therefore kept, unlike
            // the scalars.
            if (this.inviteMsg != null) {
                output.writeMessage(4, this.inviteMsg);
            }
            if (this.deviceMsg != null) {
                output.writeMessage(5, this.deviceMsg);
            }
            if (this.misscallMsg != null) {
                output.writeMessage(6, this.misscallMsg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each present submessage adds its tag, a length prefix and the child's own size,
            // which computeMessageSize gets through the child's getSerializedSize. For example, an
            // empty inviteMsg adds 1 tag byte and 1 length byte.
            int dataSize = super.computeSerializedSize();
            if (this.type != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.msgid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
            }
            if (this.timestamp != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
            }
            if (this.inviteMsg != null) {
                dataSize += CodedOutputByteBufferNano.computeMessageSize(4, this.inviteMsg);
            }
            if (this.deviceMsg != null) {
                dataSize += CodedOutputByteBufferNano.computeMessageSize(5, this.deviceMsg);
            }
            if (this.misscallMsg != null) {
                return dataSize + CodedOutputByteBufferNano.computeMessageSize(6, this.misscallMsg);
            }
            return dataSize;
        }

        @Override
        public WXVoipMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8, 16 and 24 are fields 1 to 3 as varints; 34, 42 and 50 are fields 4 to 6,
                // length-delimited.
                if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 16) {
                    this.msgid = input.readUInt64();
                } else if (tag == 24) {
                    this.timestamp = input.readInt32();
                } else if (tag == 34) {
                    // Reuses an existing submessage, so a second field 4 merges into the same
                    // object field by field instead of replacing it; the same holds for fields 5
                    // and 6 below.
                    if (this.inviteMsg == null) {
                        this.inviteMsg = new WXVoipInviteMsg();
                    }
                    input.readMessage(this.inviteMsg);
                } else if (tag == 42) {
                    if (this.deviceMsg == null) {
                        this.deviceMsg = new WXVoipDeviceMsg();
                    }
                    input.readMessage(this.deviceMsg);
                } else if (tag == 50) {
                    if (this.misscallMsg == null) {
                        this.misscallMsg = new WXVoipMissCallMsg();
                    }
                    input.readMessage(this.misscallMsg);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Builds a fresh envelope from bytes; submessages stay null unless their tags appear in
         * the data.
         */
        public static WXVoipMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WXVoipMsg(), data);
        }

        public static WXVoipMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WXVoipMsg().mergeFrom(input);
        }
    }

    /**
     * Message with wording bytes in field 1, uint64 roomid and senderid in fields 2 and 3, and an
     * int32 inviteType in field 4.
     */
    public static final class WXVoipMissCallMsg extends ExtendableMessageNano<WXVoipMissCallMsg> {
        private static volatile WXVoipMissCallMsg[] _emptyArray;
        public int inviteType;
        public long roomid;
        public long senderid;
        public byte[] wording;

        public static WXVoipMissCallMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipMissCallMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WXVoipMissCallMsg() {
            clear();
        }

        public WXVoipMissCallMsg clear() {
            // wording is held as raw bytes, not a String, so no character decoding or UTF-8 check
            // is done on it here.
            this.wording = WireFormatNano.EMPTY_BYTES;
            this.roomid = 0;
            this.senderid = 0;
            this.inviteType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in number order 1 to 4, each skipped at its default: empty bytes
            // or zero.
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.wording);
            }
            if (this.roomid != 0) {
                output.writeUInt64(2, this.roomid);
            }
            if (this.senderid != 0) {
                output.writeUInt64(3, this.senderid);
            }
            if (this.inviteType != 0) {
                output.writeInt32(4, this.inviteType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int dataSize = super.computeSerializedSize();
            // For example, a 3-byte wording adds 1 tag byte, 1 length byte and 3 content bytes, 5
            // in all, while roomid 1 adds 2 more.
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                dataSize += CodedOutputByteBufferNano.computeBytesSize(1, this.wording);
            }
            if (this.roomid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomid);
            }
            if (this.senderid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(3, this.senderid);
            }
            if (this.inviteType != 0) {
                return dataSize + CodedOutputByteBufferNano.computeInt32Size(4, this.inviteType);
            }
            return dataSize;
        }

        @Override
        public WXVoipMissCallMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 length-delimited; 16, 24 and 32 are fields 2 to 4 as varints.
                if (tag == 10) {
                    this.wording = input.readBytes();
                } else if (tag == 16) {
                    this.roomid = input.readUInt64();
                } else if (tag == 24) {
                    this.senderid = input.readUInt64();
                } else if (tag == 32) {
                    this.inviteType = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WXVoipMissCallMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WXVoipMissCallMsg(), data);
        }

        public static WXVoipMissCallMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WXVoipMissCallMsg().mergeFrom(input);
        }
    }

    /**
     * Nine-field message: uint64 roomid, roomkey and xid, int32 platform, statType and reason,
     * uint32 callTime, and the strings deviceId and wording.
     */
    public static final class WXVoipDeviceMsg extends ExtendableMessageNano<WXVoipDeviceMsg> {
        private static volatile WXVoipDeviceMsg[] _emptyArray;
        public int callTime;
        public String deviceId;
        public int platform;
        public int reason;
        public long roomid;
        public long roomkey;
        public int statType;
        public String wording;
        public long xid;

        public static WXVoipDeviceMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipDeviceMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WXVoipDeviceMsg() {
            clear();
        }

        public WXVoipDeviceMsg clear() {
            this.roomid = 0;
            this.roomkey = 0;
            this.xid = 0;
            this.platform = 0;
            this.deviceId = "";
            this.statType = 0;
            this.reason = 0;
            this.callTime = 0;
            // Unlike WXVoipMissCallMsg.wording, this wording is a String read with readString, so
            // it arrives decoded as UTF-8.
            this.wording = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomid != 0) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.roomkey != 0) {
                output.writeUInt64(2, this.roomkey);
            }
            if (this.xid != 0) {
                output.writeUInt64(3, this.xid);
            }
            if (this.platform != 0) {
                output.writeInt32(4, this.platform);
            }
            // deviceId and wording are compared with equals, so both must be non-null whenever the
            // message is written or sized; clear() ensures this initially.
            if (!this.deviceId.equals("")) {
                output.writeString(5, this.deviceId);
            }
            if (this.statType != 0) {
                output.writeInt32(6, this.statType);
            }
            if (this.reason != 0) {
                output.writeInt32(7, this.reason);
            }
            // writeUInt32 treats the int as unsigned, so a negative Java int is written as the
            // five-byte varint of its unsigned value, not sign-extended to ten bytes as the int32
            // fields are.
            if (this.callTime != 0) {
                output.writeUInt32(8, this.callTime);
            }
            if (!this.wording.equals("")) {
                output.writeString(9, this.wording);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Same order and conditions as writeTo, one field at a time. For example, roomid 1 and
            // deviceId "d" give 2 + 3 = 5 bytes.
            int dataSize = super.computeSerializedSize();
            if (this.roomid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
            }
            if (this.roomkey != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomkey);
            }
            if (this.xid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(3, this.xid);
            }
            if (this.platform != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(4, this.platform);
            }
            if (!this.deviceId.equals("")) {
                dataSize += CodedOutputByteBufferNano.computeStringSize(5, this.deviceId);
            }
            if (this.statType != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(6, this.statType);
            }
            if (this.reason != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(7, this.reason);
            }
            if (this.callTime != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt32Size(8, this.callTime);
            }
            if (!this.wording.equals("")) {
                return dataSize + CodedOutputByteBufferNano.computeStringSize(9, this.wording);
            }
            return dataSize;
        }

        @Override
        public WXVoipDeviceMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8, 16, 24, 32, 48, 56 and 64 are varint fields 1, 2, 3, 4, 6, 7 and 8; 42
                // and 74 are the length-delimited string fields 5 and 9.
                if (tag == 8) {
                    this.roomid = input.readUInt64();
                } else if (tag == 16) {
                    this.roomkey = input.readUInt64();
                } else if (tag == 24) {
                    this.xid = input.readUInt64();
                } else if (tag == 32) {
                    this.platform = input.readInt32();
                } else if (tag == 42) {
                    this.deviceId = input.readString();
                } else if (tag == 48) {
                    this.statType = input.readInt32();
                } else if (tag == 56) {
                    this.reason = input.readInt32();
                } else if (tag == 64) {
                    // readUInt32 returns the raw 32 bits in an int, so values above
                    // Integer.MAX_VALUE arrive as negative numbers.
                    this.callTime = input.readUInt32();
                } else if (tag == 74) {
                    this.wording = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WXVoipDeviceMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WXVoipDeviceMsg(), data);
        }

        public static WXVoipDeviceMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WXVoipDeviceMsg().mergeFrom(input);
        }
    }

    /**
     * Response with no known fields; it can only carry unknown tags, which the base class stores,
     * sizes and writes back.
     */
    public static final class SCWXVoipReportStatResp extends ExtendableMessageNano<SCWXVoipReportStatResp> {
        private static volatile SCWXVoipReportStatResp[] _emptyArray;

        public static SCWXVoipReportStatResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCWXVoipReportStatResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCWXVoipReportStatResp() {
            clear();
        }

        /**
         * With no fields of its own, clearing only drops stored unknown tags and marks the size as
         * stale.
         */
        public SCWXVoipReportStatResp clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Every nonzero tag goes to storeUnknownField. The loop ends at the end of input, or when
         * storeUnknownField returns false for an end-group tag. No writeTo or
         * computeSerializedSize override is present, so the base class versions handle the unknown
         * fields.
         */
        @Override
        public SCWXVoipReportStatResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag;
            do {
                tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
            } while (super.storeUnknownField(input, tag));
            return this;
        }

        public static SCWXVoipReportStatResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCWXVoipReportStatResp(), data);
        }

        public static SCWXVoipReportStatResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCWXVoipReportStatResp().mergeFrom(input);
        }
    }

    /**
     * Stat report request with eight scalar fields: int32 type, reason and inviteType, uint32
     * callTime, and uint64 roomid, roomkey, fromId and toId.
     */
    public static final class CSWXVoipReportStatReq extends ExtendableMessageNano<CSWXVoipReportStatReq> {
        private static volatile CSWXVoipReportStatReq[] _emptyArray;
        public int callTime;
        public long fromId;
        public int inviteType;
        public int reason;
        public long roomid;
        public long roomkey;
        public long toId;
        public int type;

        public static CSWXVoipReportStatReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CSWXVoipReportStatReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CSWXVoipReportStatReq() {
            clear();
        }

        public CSWXVoipReportStatReq clear() {
            this.type = 0;
            this.roomid = 0;
            this.roomkey = 0;
            this.reason = 0;
            this.callTime = 0;
            this.inviteType = 0;
            this.fromId = 0;
            this.toId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in number order 1 to 8 and each is left out at zero, so a report
            // with type 0 carries no field 1 and decodes back as 0.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.roomid != 0) {
                output.writeUInt64(2, this.roomid);
            }
            if (this.roomkey != 0) {
                output.writeUInt64(3, this.roomkey);
            }
            if (this.reason != 0) {
                output.writeInt32(4, this.reason);
            }
            if (this.callTime != 0) {
                output.writeUInt32(5, this.callTime);
            }
            if (this.inviteType != 0) {
                output.writeInt32(6, this.inviteType);
            }
            if (this.fromId != 0) {
                output.writeUInt64(7, this.fromId);
            }
            if (this.toId != 0) {
                output.writeUInt64(8, this.toId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For example, type 1 and roomid 1 with all else zero give 2 bytes each (a one-byte
            // tag plus a one-byte varint), 4 bytes in all.
            int dataSize = super.computeSerializedSize();
            if (this.type != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.roomid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomid);
            }
            if (this.roomkey != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomkey);
            }
            if (this.reason != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(4, this.reason);
            }
            if (this.callTime != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt32Size(5, this.callTime);
            }
            if (this.inviteType != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(6, this.inviteType);
            }
            if (this.fromId != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(7, this.fromId);
            }
            if (this.toId != 0) {
                return dataSize + CodedOutputByteBufferNano.computeUInt64Size(8, this.toId);
            }
            return dataSize;
        }

        @Override
        public CSWXVoipReportStatReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8 through 64 step by 8 because all eight fields are varints (wire type 0),
                // field n having tag n * 8.
                if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 16) {
                    this.roomid = input.readUInt64();
                } else if (tag == 24) {
                    this.roomkey = input.readUInt64();
                } else if (tag == 32) {
                    this.reason = input.readInt32();
                } else if (tag == 40) {
                    // callTime is read as uint32, so values of 2^31 or more come back as negative
                    // ints.
                    this.callTime = input.readUInt32();
                } else if (tag == 48) {
                    this.inviteType = input.readInt32();
                } else if (tag == 56) {
                    this.fromId = input.readUInt64();
                } else if (tag == 64) {
                    this.toId = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CSWXVoipReportStatReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CSWXVoipReportStatReq(), data);
        }

        public static CSWXVoipReportStatReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CSWXVoipReportStatReq().mergeFrom(input);
        }
    }

    /**
     * Response holding a single key byte string in field 1.
     */
    public static final class SCWXVoipGetKeyResp extends ExtendableMessageNano<SCWXVoipGetKeyResp> {
        private static volatile SCWXVoipGetKeyResp[] _emptyArray;
        public byte[] key;

        public static SCWXVoipGetKeyResp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SCWXVoipGetKeyResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SCWXVoipGetKeyResp() {
            clear();
        }

        public SCWXVoipGetKeyResp clear() {
            this.key = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty key counts as unset and is not written, so a reader sees the default empty
            // array.
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.key);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int dataSize = super.computeSerializedSize();
            // For example, a 16-byte key sizes as 1 tag byte + 1 length byte + 16 content bytes =
            // 18.
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                return dataSize + CodedOutputByteBufferNano.computeBytesSize(1, this.key);
            }
            return dataSize;
        }

        @Override
        public SCWXVoipGetKeyResp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 length-delimited; a repeated occurrence replaces the earlier
                // key.
                if (tag == 10) {
                    this.key = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SCWXVoipGetKeyResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SCWXVoipGetKeyResp(), data);
        }

        public static SCWXVoipGetKeyResp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SCWXVoipGetKeyResp().mergeFrom(input);
        }
    }

    /**
     * Key request with uint64 showVid and realVid, a deviceId string and oldKey bytes in fields 1
     * to 4.
     */
    public static final class CSWXVoipGetKeyReq extends ExtendableMessageNano<CSWXVoipGetKeyReq> {
        private static volatile CSWXVoipGetKeyReq[] _emptyArray;
        public String deviceId;
        public byte[] oldKey;
        public long realVid;
        public long showVid;

        public static CSWXVoipGetKeyReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CSWXVoipGetKeyReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CSWXVoipGetKeyReq() {
            clear();
        }

        public CSWXVoipGetKeyReq clear() {
            this.showVid = 0;
            this.realVid = 0;
            this.deviceId = "";
            this.oldKey = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.showVid != 0) {
                output.writeUInt64(1, this.showVid);
            }
            if (this.realVid != 0) {
                output.writeUInt64(2, this.realVid);
            }
            // deviceId is skipped when empty and oldKey when it has no bytes, so a request with
            // only showVid set writes a single field.
            if (!this.deviceId.equals("")) {
                output.writeString(3, this.deviceId);
            }
            if (!Arrays.equals(this.oldKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.oldKey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int dataSize = super.computeSerializedSize();
            if (this.showVid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.showVid);
            }
            if (this.realVid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.realVid);
            }
            if (!this.deviceId.equals("")) {
                dataSize += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
            }
            if (!Arrays.equals(this.oldKey, WireFormatNano.EMPTY_BYTES)) {
                return dataSize + CodedOutputByteBufferNano.computeBytesSize(4, this.oldKey);
            }
            return dataSize;
        }

        @Override
        public CSWXVoipGetKeyReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8 and 16 are varint fields 1 and 2; 26 and 34 are length-delimited fields 3
                // and 4.
                if (tag == 8) {
                    this.showVid = input.readUInt64();
                } else if (tag == 16) {
                    this.realVid = input.readUInt64();
                } else if (tag == 26) {
                    this.deviceId = input.readString();
                } else if (tag == 34) {
                    this.oldKey = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CSWXVoipGetKeyReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CSWXVoipGetKeyReq(), data);
        }

        public static CSWXVoipGetKeyReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CSWXVoipGetKeyReq().mergeFrom(input);
        }
    }

    /**
     * Invite payload: uint64 roomid and roomkey, a repeated WXVoipMember list in field 3, a uint64
     * inviteId, int32 inviteType and actType, and sdkBuff bytes.
     */
    public static final class WXVoipInviteMsg extends ExtendableMessageNano<WXVoipInviteMsg> {
        private static volatile WXVoipInviteMsg[] _emptyArray;
        public int actType;
        public long inviteId;
        public int inviteType;
        public WXVoipMember[] memlist;
        public long roomid;
        public long roomkey;
        public byte[] sdkBuff;

        public static WXVoipInviteMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipInviteMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WXVoipInviteMsg() {
            clear();
        }

        public WXVoipInviteMsg clear() {
            this.roomid = 0;
            this.roomkey = 0;
            // memlist starts as WXVoipMember's shared empty array, so it is never null after
            // clear() and writes nothing until filled.
            this.memlist = WXVoipMember.emptyArray();
            this.inviteId = 0;
            this.inviteType = 0;
            this.actType = 0;
            this.sdkBuff = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.roomid != 0) {
                output.writeUInt64(1, this.roomid);
            }
            if (this.roomkey != 0) {
                output.writeUInt64(2, this.roomkey);
            }
            // Members are written in array order between fields 2 and 4, each as its own field 3
            // record. Null entries are skipped, so the decoded list can be shorter than the array
            // that was written.
            if (this.memlist != null && this.memlist.length > 0) {
                for (WXVoipMember element : this.memlist) {
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.inviteId != 0) {
                output.writeUInt64(4, this.inviteId);
            }
            if (this.inviteType != 0) {
                output.writeInt32(5, this.inviteType);
            }
            if (this.actType != 0) {
                output.writeInt32(6, this.actType);
            }
            // sdkBuff passes through as raw bytes and is left out when empty.
            if (!Arrays.equals(this.sdkBuff, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.sdkBuff);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each member adds its tag, a length prefix and its own size. For example, a member
            // with only xid 1 set has a 2-byte body, so it takes 4 bytes on the wire.
            int dataSize = super.computeSerializedSize();
            if (this.roomid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomid);
            }
            if (this.roomkey != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomkey);
            }
            if (this.memlist != null && this.memlist.length > 0) {
                for (WXVoipMember element : this.memlist) {
                    if (element != null) {
                        dataSize += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.inviteId != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(4, this.inviteId);
            }
            if (this.inviteType != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(5, this.inviteType);
            }
            if (this.actType != 0) {
                dataSize += CodedOutputByteBufferNano.computeInt32Size(6, this.actType);
            }
            if (!Arrays.equals(this.sdkBuff, WireFormatNano.EMPTY_BYTES)) {
                return dataSize + CodedOutputByteBufferNano.computeBytesSize(7, this.sdkBuff);
            }
            return dataSize;
        }

        @Override
        public WXVoipInviteMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                int i;
                int arrayLength;
                if (tag == 8) {
                    this.roomid = input.readUInt64();
                } else if (tag == 16) {
                    this.roomkey = input.readUInt64();
                } else if (tag == 26) {
                    // Counts the run of consecutive tag-26 records and appends that many new
                    // members after any already held. A run broken by another field is read as two
                    // runs, both appended in arrival order.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    i = this.memlist == null ? 0 : this.memlist.length;
                    WXVoipMember[] newArray = new WXVoipMember[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.memlist, 0, newArray, 0, i);
                    }
                    // Each read is followed by readTag, which consumes the next counted tag 26.
                    // The last member is read after the loop, so the tag that follows the run is
                    // left for the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = new WXVoipMember();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new WXVoipMember();
                    input.readMessage(newArray[i]);
                    this.memlist = newArray;
                } else if (tag == 32) {
                    this.inviteId = input.readUInt64();
                } else if (tag == 40) {
                    this.inviteType = input.readInt32();
                } else if (tag == 48) {
                    this.actType = input.readInt32();
                } else if (tag == 58) {
                    // Tag 58 is field 7 length-delimited; a repeated sdkBuff replaces the earlier
                    // one.
                    this.sdkBuff = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WXVoipInviteMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WXVoipInviteMsg(), data);
        }

        public static WXVoipInviteMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WXVoipInviteMsg().mergeFrom(input);
        }
    }

    /**
     * Member entry with a uint64 xid, name and headUrl as raw bytes, and openid as a String.
     */
    public static final class WXVoipMember extends ExtendableMessageNano<WXVoipMember> {
        private static volatile WXVoipMember[] _emptyArray;
        public byte[] headUrl;
        public byte[] name;
        public String openid;
        public long xid;

        public static WXVoipMember[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WXVoipMember[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WXVoipMember() {
            clear();
        }

        public WXVoipMember clear() {
            this.xid = 0;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.headUrl = WireFormatNano.EMPTY_BYTES;
            this.openid = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.xid != 0) {
                output.writeUInt64(1, this.xid);
            }
            // name and headUrl are bytes and pass through without character decoding, while
            // openid, written with writeString and read with readString, is encoded and decoded as
            // UTF-8.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            if (!Arrays.equals(this.headUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.headUrl);
            }
            if (!this.openid.equals("")) {
                output.writeString(4, this.openid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // For example, xid 1 with a 4-byte name gives 2 bytes for xid plus 1 tag, 1 length and
            // 4 content bytes for name, 8 in all.
            int dataSize = super.computeSerializedSize();
            if (this.xid != 0) {
                dataSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.xid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                dataSize += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            if (!Arrays.equals(this.headUrl, WireFormatNano.EMPTY_BYTES)) {
                dataSize += CodedOutputByteBufferNano.computeBytesSize(3, this.headUrl);
            }
            if (!this.openid.equals("")) {
                return dataSize + CodedOutputByteBufferNano.computeStringSize(4, this.openid);
            }
            return dataSize;
        }

        @Override
        public WXVoipMember mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint; 18, 26 and 34 are fields 2 to 4, length-delimited.
                if (tag == 8) {
                    this.xid = input.readUInt64();
                } else if (tag == 18) {
                    this.name = input.readBytes();
                } else if (tag == 26) {
                    this.headUrl = input.readBytes();
                } else if (tag == 34) {
                    this.openid = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Decodes a single member from its own bytes, separate from the length-prefixed form read
         * inside WXVoipInviteMsg.
         */
        public static WXVoipMember parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WXVoipMember(), data);
        }

        public static WXVoipMember parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WXVoipMember().mergeFrom(input);
        }
    }
}
