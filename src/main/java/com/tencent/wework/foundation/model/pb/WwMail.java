/*
 * Encodes and decodes mail-related records in the protobuf nano wire format, with one nested
 * message class per record: folders, addresses, attachments, mails with embedded calendar events,
 * compose aliases, contacts, contact heat, sync keys and new-mail tips. Every class runs the same
 * cycle. The constructor calls clear() to set defaults. computeSerializedSize() and writeTo()
 * visit the same fields in ascending field-number order and skip any field still at its default.
 * mergeFrom() dispatches on each tag until the input ends. Tags it does not recognise go to
 * storeUnknownField and are written back by super.writeTo, so they survive a parse-and-write round
 * trip.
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
 * Holds nothing but nested classes, so it works purely as a namespace. Callers write WwMail.Mail,
 * WwMail.Folder and so on, while the nested types refer to one another by simple name, for example
 * Mail holding MailAddress and Calendar.
 */
public interface WwMail {

    /**
     * Carries two doubles and one byte array as fields 1 to 3. The doubles travel as fixed 8-byte
     * values (wire type 1), so each one present costs 9 bytes including its one-byte tag, whatever
     * its magnitude.
     */
    public static final class UserMailInfo extends ExtendableMessageNano<UserMailInfo> {
        /**
         * Zero-length array created on first use by emptyArray(). It is volatile so that a thread
         * which sees it non-null also sees the finished array rather than a half-published
         * reference.
         */
        private static volatile UserMailInfo[] _emptyArray;
        public double mailTotalSize;
        public double mailUsedSize;
        public byte[] vip;

        /**
         * Double-checked lazy creation. The first null test keeps later calls lock-free, and the
         * second test inside the lock stops two racing threads from each installing their own
         * array. Every class in this file locks on the same InternalNano.LAZY_INIT_LOCK, so first
         * calls to different emptyArray() methods serialise against each other.
         */
        public static UserMailInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserMailInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that a new instance starts with exactly the defaults writeTo treats as
         * absent, and with cachedSize at -1 so no size has been recorded yet.
         */
        public UserMailInfo() {
            clear();
        }

        /**
         * Resets every field to the default that writeTo skips. It also drops unknown fields kept
         * from earlier parses and sets cachedSize to -1 so a stale size is not reused. It returns
         * this so a reused instance can be cleared and merged in one expression.
         */
        public UserMailInfo clear() {
            this.mailTotalSize = 0.0d;
            this.mailUsedSize = 0.0d;
            this.vip = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 3 in order, each only when it differs from its clear() default.
         * computeSerializedSize must apply the same conditions, because any length prefix written
         * for this message is taken from the size computed there. If the two methods disagree, a
         * reader would cut the message at the wrong byte.
         */
        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Compares bit patterns rather than values. -0.0 has its sign bit set, so its bits
            // differ from those of 0.0 and it is written; NaN is written as well. A plain 0.0 ==
            // -0.0 test would have dropped the negative zero.
            if (Double.doubleToLongBits(this.mailTotalSize) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(1, this.mailTotalSize);
            }
            if (Double.doubleToLongBits(this.mailUsedSize) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(2, this.mailUsedSize);
            }
            // Arrays.equals compares contents, so any zero-length array, not just the shared
            // EMPTY_BYTES instance, counts as unset and produces no bytes.
            if (!Arrays.equals(this.vip, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.vip);
            }
            // Unknown fields kept by mergeFrom are appended after the known ones. After a parse
            // and re-write, unknown entries that were interleaved with known fields therefore end
            // up trailing them.
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Starts from the size of stored unknown fields and adds each present field. Worked
            // case: mailTotalSize 2.5, mailUsedSize 0.0 and a 4-byte vip give 9 (tag 9 plus 8
            // bytes) + 0 + 6 (tag 26, length byte 4, four data bytes) = 15.
            int size = super.computeSerializedSize();
            if (Double.doubleToLongBits(this.mailTotalSize) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, this.mailTotalSize);
            }
            if (Double.doubleToLongBits(this.mailUsedSize) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, this.mailUsedSize);
            }
            if (!Arrays.equals(this.vip, WireFormatNano.EMPTY_BYTES)) {
                // Returning the sum here gives the same total as adding to size and falling
                // through; it only saves the final assignment.
                return size + CodedOutputByteBufferNano.computeBytesSize(3, this.vip);
            }
            return size;
        }

        /**
         * Reads tag after tag, overwriting a scalar field each time its tag appears, so when a
         * field repeats in the input the last value wins. It stops when readTag returns 0, at the
         * end of the buffer or of an enclosing length limit.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public UserMailInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left by three, ORed with the wire type. 9 is
                // field 1 with type 1 (64-bit), 17 is field 2 with type 1, and 26 is field 3 with
                // type 2 (length-delimited).
                if (tag == 9) {
                    this.mailTotalSize = input.readDouble();
                } else if (tag == 17) {
                    this.mailUsedSize = input.readDouble();
                } else if (tag != 26) {
                    // storeUnknownField skips and records a field this class does not know, and
                    // returns false for an end-group tag, which ends this message. The match is on
                    // the whole tag, so a known field number arriving with an unexpected wire type
                    // also lands here instead of being misread.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.vip = input.readBytes();
                }
            }
        }

        /**
         * Parses a complete array. MessageNano.mergeFrom wraps the bytes, runs mergeFrom on the
         * fresh instance and throws InvalidProtocolBufferNanoException when the data is truncated
         * or malformed.
         */
        public static UserMailInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserMailInfo(), data);
        }

        /**
         * Reads from an existing stream until its next 0 tag or its current limit. A caller
         * reading a length-delimited sub-message must therefore push a limit first, or parsing
         * runs on into whatever follows.
         */
        public static UserMailInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserMailInfo().mergeFrom(input);
        }
    }

    /**
     * Holds scalar and byte fields numbered 1 to 9 and 11 to 13. Three int fields, type,
     * asFolderType and syncState, are checked on read against fixed value sets, the first two
     * mirroring the kFolderType_ and kASFolderType_ constants. The remaining ints, longs and byte
     * arrays are stored as they arrive.
     */
    public static final class Folder extends ExtendableMessageNano<Folder> {
        /**
         * Drafts, Marked, Unmarked, Sent, Trash, Junk and Inbox are distinct powers of two from 4
         * to 256, and Noinferiors and Noselect take 1 and 2. Any combination therefore fits in one
         * bit mask; for example Inbox | Marked is 260. INVALID_SYNC_KEY reuses the value 1.
         */
        public static final int Drafts = 16;
        public static final int INVALID_SYNC_KEY = 1;
        public static final int Inbox = 256;
        public static final int Junk = 128;
        public static final int Marked = 4;
        public static final int Noinferiors = 1;
        public static final int Noselect = 2;
        public static final int OK = 0;
        public static final int Sent = 32;
        public static final int Trash = 64;
        public static final int Unmarked = 8;
        private static volatile Folder[] _emptyArray;
        /**
         * The kASFolderType_ values run from 1 to 19 without gaps. mergeFrom keeps exactly this
         * range for field 12 and discards anything else, including 0.
         */
        public static final int kASFolderType_Calendar = 8;
        public static final int kASFolderType_Contacts = 9;
        public static final int kASFolderType_Delete = 4;
        public static final int kASFolderType_Draft = 3;
        public static final int kASFolderType_Inbox = 2;
        public static final int kASFolderType_Journal = 11;
        public static final int kASFolderType_Notes = 10;
        public static final int kASFolderType_Outbox = 6;
        public static final int kASFolderType_RecipientCache = 19;
        public static final int kASFolderType_Sent = 5;
        public static final int kASFolderType_Tasks = 7;
        public static final int kASFolderType_Unknown = 18;
        public static final int kASFolderType_User = 1;
        public static final int kASFolderType_UserCalendar = 13;
        public static final int kASFolderType_UserContacts = 14;
        public static final int kASFolderType_UserJournal = 16;
        public static final int kASFolderType_UserMail = 12;
        public static final int kASFolderType_UserNotes = 17;
        public static final int kASFolderType_UserTasks = 15;
        /**
         * kFolderType_ values 0 to 4 plus kFolderType_End (1000) form the exact set mergeFrom
         * keeps for field 1.
         */
        public static final int kFolderType_End = 1000;
        public static final int kFolderType_None = 0;
        public static final int kFolderType_Pop = 3;
        public static final int kFolderType_Sub = 4;
        public static final int kFolderType_Sys = 1;
        public static final int kFolderType_Usr = 2;
        /**
         * Defaults to 1 rather than 0. writeTo omits it at 1, and a reader that never sees field
         * 12 still ends up with 1 from clear(), so the default survives a round trip without
         * costing bytes.
         */
        public int asFolderType;
        public byte[] asSyncKey;
        /**
         * Sent as an unsigned 64-bit varint. A negative long keeps its bit pattern on the wire and
         * costs the full ten bytes.
         */
        public long attribute;
        public byte[] idx;
        /**
         * Stored as read, with no value check, unlike the other three int fields of this class.
         */
        public int locked;
        public byte[] name;
        public byte[] parentFolderId;
        /**
         * Written only when true, as a one-byte varint after tag 48. readBool on the other side
         * turns any nonzero varint back into true.
         */
        public boolean received;
        public byte[] remoteId;
        public byte[] separator;
        public int syncState;
        public int type;

        public static Folder[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Folder[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Folder() {
            clear();
        }

        /**
         * Sets asFolderType to 1 and every other field to zero or empty. These are exactly the
         * values writeTo leaves out, so a cleared Folder serializes to nothing but its unknown
         * fields, of which it then has none.
         */
        public Folder clear() {
            this.type = 0;
            this.remoteId = WireFormatNano.EMPTY_BYTES;
            this.idx = WireFormatNano.EMPTY_BYTES;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.locked = 0;
            this.received = false;
            this.separator = WireFormatNano.EMPTY_BYTES;
            this.attribute = 0L;
            this.parentFolderId = WireFormatNano.EMPTY_BYTES;
            this.asSyncKey = WireFormatNano.EMPTY_BYTES;
            this.asFolderType = 1;
            this.syncState = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int type = this.type;
            // type 0 is the default and costs nothing. kFolderType_End (1000) needs a two-byte
            // varint, so field 1 then takes 3 bytes with its tag.
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.remoteId);
            }
            if (!Arrays.equals(this.idx, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.idx);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.name);
            }
            int locked = this.locked;
            if (locked != 0) {
                // writeInt32 sign-extends, so a negative locked value is sent as a ten-byte varint
                // rather than five.
                output.writeInt32(5, locked);
            }
            boolean received = this.received;
            if (received) {
                output.writeBool(6, received);
            }
            if (!Arrays.equals(this.separator, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.separator);
            }
            long attribute = this.attribute;
            if (attribute != 0) {
                output.writeUInt64(8, attribute);
            }
            if (!Arrays.equals(this.parentFolderId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.parentFolderId);
            }
            if (!Arrays.equals(this.asSyncKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.asSyncKey);
            }
            int asFolderType = this.asFolderType;
            // Compared against 1, the default set by clear(), not against 0. That keeps this test
            // in step with computeSerializedSize and with the clear() default.
            if (asFolderType != 1) {
                output.writeInt32(12, asFolderType);
            }
            int syncState = this.syncState;
            if (syncState != 0) {
                output.writeInt32(13, syncState);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Worked case: type 3, a 5-byte name and received true, with everything else at
            // default, give 2 (tag 8, value 3) + 7 (tag 34, length 5, five bytes) + 2 (tag 48,
            // value 1) = 11 bytes, plus any unknown fields.
            int size = super.computeSerializedSize();
            int type = this.type;
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.remoteId);
            }
            if (!Arrays.equals(this.idx, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.idx);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.name);
            }
            int locked = this.locked;
            if (locked != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, locked);
            }
            boolean received = this.received;
            if (received) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, received);
            }
            if (!Arrays.equals(this.separator, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.separator);
            }
            long attribute = this.attribute;
            if (attribute != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, attribute);
            }
            if (!Arrays.equals(this.parentFolderId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.parentFolderId);
            }
            if (!Arrays.equals(this.asSyncKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.asSyncKey);
            }
            int asFolderType = this.asFolderType;
            if (asFolderType != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, asFolderType);
            }
            int syncState = this.syncState;
            if (syncState != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(13, syncState);
            }
            return size;
        }

        /**
         * Tags map to fields as number × 8 plus wire type: 8 type, 18 remoteId, 26 idx, 34 name,
         * 40 locked, 48 received, 58 separator, 64 attribute, 74 parentFolderId, 90 asSyncKey, 96
         * asFolderType and 104 syncState. A tag matching none of them reaches storeUnknownField at
         * the innermost level of the nested tests.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public Folder mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (tag != 40) {
                                    if (tag != 48) {
                                        if (tag != 58) {
                                            if (tag != 64) {
                                                if (tag != 74) {
                                                    if (tag != 90) {
                                                        if (tag != 96) {
                                                            if (tag != 104) {
                                                                if (!super.storeUnknownField(input, tag)) {
                                                                    return this;
                                                                }
                                                            } else {
                                                                // syncState keeps only 0 or 1, and continue moves
                                                                // straight to the next tag. Any other value has
                                                                // already been consumed by readInt32, so it falls
                                                                // out of the switch and is dropped, leaving
                                                                // syncState as it was.
                                                                int value = input.readInt32();
                                                                switch (value) {
                                                                    case 0:
                                                                    case 1:
                                                                        this.syncState = value;
                                                                        continue;
                                                                }
                                                            }
                                                        } else {
                                                            // The accepted range 1 to 19 matches the
                                                            // kASFolderType_ constants. A 0 on the wire is
                                                            // consumed and ignored, so the field keeps its prior
                                                            // value, normally the default 1.
                                                            int value2 = input.readInt32();
                                                            switch (value2) {
                                                                case 1:
                                                                case 2:
                                                                case 3:
                                                                case 4:
                                                                case 5:
                                                                case 6:
                                                                case 7:
                                                                case 8:
                                                                case 9:
                                                                case 10:
                                                                case 11:
                                                                case 12:
                                                                case 13:
                                                                case 14:
                                                                case 15:
                                                                case 16:
                                                                case 17:
                                                                case 18:
                                                                case 19:
                                                                    this.asFolderType = value2;
                                                                    continue;
                                                            }
                                                        }
                                                    } else {
                                                        this.asSyncKey = input.readBytes();
                                                    }
                                                } else {
                                                    this.parentFolderId = input.readBytes();
                                                }
                                            } else {
                                                // readUInt64 returns the raw 64 bits as a Java long,
                                                // so values above Long.MAX_VALUE arrive negative
                                                // while keeping their bits.
                                                this.attribute = input.readUInt64();
                                            }
                                        } else {
                                            this.separator = input.readBytes();
                                        }
                                    } else {
                                        this.received = input.readBool();
                                    }
                                } else {
                                    this.locked = input.readInt32();
                                }
                            } else {
                                this.name = input.readBytes();
                            }
                        } else {
                            this.idx = input.readBytes();
                        }
                    } else {
                        this.remoteId = input.readBytes();
                    }
                } else {
                    // Only 0 to 4 and 1000 are stored. For example, a wire value of 7 is read,
                    // matches no case and is discarded, so type keeps whatever it held before this
                    // tag.
                    int value3 = input.readInt32();
                    switch (value3) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 1000:
                            this.type = value3;
                            break;
                        default:
                    }
                }
            }
        }

        /**
         * Whole-array parse into a fresh Folder; absent fields keep the clear() defaults,
         * including asFolderType 1.
         */
        public static Folder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Folder(), data);
        }

        public static Folder parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Folder().mergeFrom(input);
        }
    }

    /**
     * Four byte-array fields numbered 1 to 4. Each is written only when non-empty and read without
     * validation. Mail nests it as the single sender and in three repeated recipient lists.
     */
    public static final class MailAddress extends ExtendableMessageNano<MailAddress> {
        private static volatile MailAddress[] _emptyArray;
        public byte[] address;
        public byte[] cid;
        public byte[] name;
        public byte[] uin;

        /**
         * Mail.clear() assigns this one array to toList, ccList and bccList, so a cleared Mail
         * shares it three times. Parsing replaces those fields with new arrays instead of writing
         * into the shared one.
         */
        public static MailAddress[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailAddress[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MailAddress() {
            clear();
        }

        public MailAddress clear() {
            this.uin = WireFormatNano.EMPTY_BYTES;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.address = WireFormatNano.EMPTY_BYTES;
            this.cid = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An instance whose four arrays are all empty writes nothing. When nested, its body is
         * zero bytes and only the enclosing tag and a length of 0 remain.
         */
        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.uin, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.uin);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.address);
            }
            if (!Arrays.equals(this.cid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.cid);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Worked case: a 3-byte name and a 15-byte address cost 5 (tag 18, length 3, data) +
            // 17 (tag 26, length 15, data) = 22 bytes. uin and cid add nothing when empty.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.uin, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.uin);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.address);
            }
            if (!Arrays.equals(this.cid, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(4, this.cid);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public MailAddress mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 10, 18, 26 and 34 are fields 1 to 4 with wire type 2. They are tested in that
                // order, and any other tag goes to storeUnknownField.
                if (tag == 10) {
                    this.uin = input.readBytes();
                } else if (tag == 18) {
                    this.name = input.readBytes();
                } else if (tag == 26) {
                    this.address = input.readBytes();
                } else if (tag != 34) {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.cid = input.readBytes();
                }
            }
        }

        /**
         * Parses a standalone address. Inside Mail, addresses are instead read through readMessage
         * into instances the Mail creates.
         */
        public static MailAddress parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MailAddress(), data);
        }

        public static MailAddress parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MailAddress().mergeFrom(input);
        }
    }

    /**
     * Thirty fields numbered 1 to 30. Three int fields, type, downloadState and
     * attachNormalStoreType, are filtered on read against the constant groups below. local is the
     * one field whose default is true.
     */
    public static final class MailAttachment extends ExtendableMessageNano<MailAttachment> {
        private static volatile MailAttachment[] _emptyArray;
        /**
         * kInit, kSuspend, kDownloading, kError and kSuccess take 0 to 4, the exact set mergeFrom
         * keeps for downloadState (field 10).
         */
        public static final int kDownloading = 2;
        public static final int kError = 3;
        public static final int kInit = 0;
        /**
         * Store-type values 0 to 2 are the exact set kept for attachNormalStoreType (field 30).
         */
        public static final int kMailAttachmentNormalStoreType_Ftn = 1;
        public static final int kMailAttachmentNormalStoreType_Local = 0;
        public static final int kMailAttachmentNormalStoreType_WWFtn = 2;
        /**
         * Type values 0, 1, 2 and kMailAttachmentType_End (1000) are the exact set kept for type
         * (field 3).
         */
        public static final int kMailAttachmentType_End = 1000;
        public static final int kMailAttachmentType_Ftn = 2;
        public static final int kMailAttachmentType_Inline = 1;
        public static final int kMailAttachmentType_Normal = 0;
        public static final int kSuccess = 4;
        public static final int kSuspend = 1;
        public byte[] attachId;
        public byte[] attachMd5;
        public int attachNormalStoreType;
        public long attachSize;
        public byte[] bodyCharset;
        public byte[] bodyEncoder;
        public byte[] bodyId;
        public byte[] bodyType;
        public byte[] cid;
        public byte[] code;
        public byte[] composePath;
        public byte[] downloadKey;
        public int downloadState;
        public boolean downloaded;
        public int errorCode;
        public long expire;
        public byte[] fid;
        public byte[] iconUrl;
        public byte[] key;
        /**
         * Defaults to true in clear(), so the wire carries field 8 only when local is false.
         */
        public boolean local;
        public long localId;
        public byte[] mailId;
        public byte[] name;
        public long now;
        public byte[] sha;
        public byte[] size;
        public long total;
        public int type;
        public byte[] url;
        public byte[] urlencodedName;

        /**
         * Shared empty value for Mail.attachList and NewMailTips.attachments after clear().
         * Parsing swaps in new arrays rather than filling this one.
         */
        public static MailAttachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailAttachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MailAttachment() {
            clear();
        }

        public MailAttachment clear() {
            this.localId = 0L;
            this.mailId = WireFormatNano.EMPTY_BYTES;
            this.type = 0;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.iconUrl = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.size = WireFormatNano.EMPTY_BYTES;
            this.local = true;
            this.downloaded = false;
            this.downloadState = 0;
            this.now = 0L;
            this.total = 0L;
            this.composePath = WireFormatNano.EMPTY_BYTES;
            this.downloadKey = WireFormatNano.EMPTY_BYTES;
            this.expire = 0L;
            this.key = WireFormatNano.EMPTY_BYTES;
            this.code = WireFormatNano.EMPTY_BYTES;
            this.fid = WireFormatNano.EMPTY_BYTES;
            this.sha = WireFormatNano.EMPTY_BYTES;
            this.attachId = WireFormatNano.EMPTY_BYTES;
            this.attachSize = 0L;
            this.attachMd5 = WireFormatNano.EMPTY_BYTES;
            this.cid = WireFormatNano.EMPTY_BYTES;
            this.bodyId = WireFormatNano.EMPTY_BYTES;
            this.bodyType = WireFormatNano.EMPTY_BYTES;
            this.bodyCharset = WireFormatNano.EMPTY_BYTES;
            this.bodyEncoder = WireFormatNano.EMPTY_BYTES;
            this.errorCode = 0;
            this.urlencodedName = WireFormatNano.EMPTY_BYTES;
            this.attachNormalStoreType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long localId = this.localId;
            // localId goes out with writeInt64, so a negative id costs ten varint bytes plus the
            // tag.
            if (localId != 0) {
                output.writeInt64(1, localId);
            }
            if (!Arrays.equals(this.mailId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.mailId);
            }
            int type = this.type;
            if (type != 0) {
                output.writeInt32(3, type);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.name);
            }
            if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.iconUrl);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.url);
            }
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.size);
            }
            boolean local = this.local;
            // The test is inverted because local defaults to true: only false is written. A reader
            // that sees no field 8 leaves local true from clear().
            if (!local) {
                output.writeBool(8, local);
            }
            boolean downloaded = this.downloaded;
            if (downloaded) {
                output.writeBool(9, downloaded);
            }
            int downloadState = this.downloadState;
            if (downloadState != 0) {
                output.writeInt32(10, downloadState);
            }
            long now = this.now;
            if (now != 0) {
                output.writeUInt64(11, now);
            }
            long total = this.total;
            if (total != 0) {
                output.writeUInt64(12, total);
            }
            if (!Arrays.equals(this.composePath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.composePath);
            }
            if (!Arrays.equals(this.downloadKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(14, this.downloadKey);
            }
            long expire = this.expire;
            if (expire != 0) {
                // expire uses signed int64 encoding, unlike now and total, which use the unsigned
                // form. Both encodings give the same bytes for non-negative values.
                output.writeInt64(15, expire);
            }
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                // From field 16 on, tags exceed 127 and need two varint bytes. writeBytes and
                // computeBytesSize both account for this.
                output.writeBytes(16, this.key);
            }
            if (!Arrays.equals(this.code, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.code);
            }
            if (!Arrays.equals(this.fid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(18, this.fid);
            }
            if (!Arrays.equals(this.sha, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.sha);
            }
            if (!Arrays.equals(this.attachId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(20, this.attachId);
            }
            long attachSize = this.attachSize;
            if (attachSize != 0) {
                output.writeUInt64(21, attachSize);
            }
            if (!Arrays.equals(this.attachMd5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.attachMd5);
            }
            if (!Arrays.equals(this.cid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(23, this.cid);
            }
            if (!Arrays.equals(this.bodyId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(24, this.bodyId);
            }
            if (!Arrays.equals(this.bodyType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(25, this.bodyType);
            }
            if (!Arrays.equals(this.bodyCharset, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(26, this.bodyCharset);
            }
            if (!Arrays.equals(this.bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(27, this.bodyEncoder);
            }
            int errorCode = this.errorCode;
            if (errorCode != 0) {
                output.writeInt32(28, errorCode);
            }
            if (!Arrays.equals(this.urlencodedName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(29, this.urlencodedName);
            }
            int attachNormalStoreType = this.attachNormalStoreType;
            if (attachNormalStoreType != 0) {
                output.writeInt32(30, attachNormalStoreType);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Worked case: localId 5, type 1 and local false cost 2 (tag 8, value 5) + 2 (tag 24,
            // value 1) + 2 (tag 64, value 0) = 6 bytes. local true would add nothing.
            int size = super.computeSerializedSize();
            long localId = this.localId;
            if (localId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, localId);
            }
            if (!Arrays.equals(this.mailId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.mailId);
            }
            int type = this.type;
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.name);
            }
            if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.iconUrl);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.url);
            }
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.size);
            }
            boolean local = this.local;
            if (!local) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, local);
            }
            boolean downloaded = this.downloaded;
            if (downloaded) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, downloaded);
            }
            int downloadState = this.downloadState;
            if (downloadState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, downloadState);
            }
            long now = this.now;
            if (now != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, now);
            }
            long total = this.total;
            if (total != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(12, total);
            }
            if (!Arrays.equals(this.composePath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.composePath);
            }
            if (!Arrays.equals(this.downloadKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(14, this.downloadKey);
            }
            long expire = this.expire;
            if (expire != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(15, expire);
            }
            // Two-byte tags raise the cost of late fields. A 2-byte key under field 16 costs 2
            // (tag 130) + 1 (length) + 2 (data) = 5 bytes.
            if (!Arrays.equals(this.key, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.key);
            }
            if (!Arrays.equals(this.code, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.code);
            }
            if (!Arrays.equals(this.fid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(18, this.fid);
            }
            if (!Arrays.equals(this.sha, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(19, this.sha);
            }
            if (!Arrays.equals(this.attachId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, this.attachId);
            }
            long attachSize = this.attachSize;
            if (attachSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(21, attachSize);
            }
            if (!Arrays.equals(this.attachMd5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22, this.attachMd5);
            }
            if (!Arrays.equals(this.cid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(23, this.cid);
            }
            if (!Arrays.equals(this.bodyId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(24, this.bodyId);
            }
            if (!Arrays.equals(this.bodyType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(25, this.bodyType);
            }
            if (!Arrays.equals(this.bodyCharset, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(26, this.bodyCharset);
            }
            if (!Arrays.equals(this.bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(27, this.bodyEncoder);
            }
            int errorCode = this.errorCode;
            if (errorCode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(28, errorCode);
            }
            if (!Arrays.equals(this.urlencodedName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(29, this.urlencodedName);
            }
            int attachNormalStoreType = this.attachNormalStoreType;
            if (attachNormalStoreType != 0) {
                // The last present field is added in the return itself; if attachNormalStoreType
                // is 0, size already holds the total.
                return size + CodedOutputByteBufferNano.computeInt32Size(30, attachNormalStoreType);
            }
            return size;
        }

        /**
         * Tags 8 (localId), 24 (type) and 240 (attachNormalStoreType) are tested before the
         * switch, which covers the other known tags. The enum-like fields 3, 10 and 30 pass
         * through value filters, while errorCode and every other int or long is stored as read.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public MailAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 24) {
                        if (tag != 240) {
                            switch (tag) {
                                case 18:
                                    this.mailId = input.readBytes();
                                    break;
                                case 34:
                                    this.name = input.readBytes();
                                    break;
                                case 42:
                                    this.iconUrl = input.readBytes();
                                    break;
                                case 50:
                                    this.url = input.readBytes();
                                    break;
                                case 58:
                                    this.size = input.readBytes();
                                    break;
                                case 64:
                                    this.local = input.readBool();
                                    break;
                                case 72:
                                    this.downloaded = input.readBool();
                                    break;
                                case 80:
                                    // downloadState keeps 0 to 4. A 5 on the wire is consumed and
                                    // dropped, leaving the previous state, so an attachment cannot
                                    // be put into a state outside the kInit to kSuccess set by
                                    // parsing.
                                    int value = input.readInt32();
                                    switch (value) {
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                            this.downloadState = value;
                                            break;
                                        default:
                                    }
                                    break;
                                case 88:
                                    this.now = input.readUInt64();
                                    break;
                                case 96:
                                    this.total = input.readUInt64();
                                    break;
                                case 106:
                                    this.composePath = input.readBytes();
                                    break;
                                case 114:
                                    this.downloadKey = input.readBytes();
                                    break;
                                case 120:
                                    this.expire = input.readInt64();
                                    break;
                                // 130 is field 16 with wire type 2 (16 × 8 + 2). It arrives as two
                                // varint bytes, but readTag returns the full value, so it compares
                                // like any other tag.
                                case 130:
                                    this.key = input.readBytes();
                                    break;
                                case 138:
                                    this.code = input.readBytes();
                                    break;
                                case 146:
                                    this.fid = input.readBytes();
                                    break;
                                case 154:
                                    this.sha = input.readBytes();
                                    break;
                                case 162:
                                    this.attachId = input.readBytes();
                                    break;
                                case 168:
                                    this.attachSize = input.readUInt64();
                                    break;
                                case 178:
                                    this.attachMd5 = input.readBytes();
                                    break;
                                case 186:
                                    this.cid = input.readBytes();
                                    break;
                                case 194:
                                    this.bodyId = input.readBytes();
                                    break;
                                case 202:
                                    this.bodyType = input.readBytes();
                                    break;
                                case 210:
                                    this.bodyCharset = input.readBytes();
                                    break;
                                case 218:
                                    this.bodyEncoder = input.readBytes();
                                    break;
                                // errorCode is a plain signed int with no filter, so a negative
                                // value is kept and, on write, goes out as a ten-byte varint.
                                case 224:
                                    this.errorCode = input.readInt32();
                                    break;
                                case 234:
                                    this.urlencodedName = input.readBytes();
                                    break;
                                default:
                                    if (!super.storeUnknownField(input, tag)) {
                                        return this;
                                    }
                            }
                        } else {
                            // 240 is field 30 as a varint (30 × 8). Only store types 0 to 2 are
                            // kept, so a 3 is read and dropped.
                            int value2 = input.readInt32();
                            switch (value2) {
                                case 0:
                                case 1:
                                case 2:
                                    this.attachNormalStoreType = value2;
                                    break;
                                default:
                            }
                        }
                    } else {
                        // type 1000 is kept alongside 0 to 2, matching kMailAttachmentType_End.
                        // Any other number is consumed without changing type.
                        int value3 = input.readInt32();
                        switch (value3) {
                            case 0:
                            case 1:
                            case 2:
                            case 1000:
                                this.type = value3;
                                break;
                            default:
                        }
                    }
                } else {
                    this.localId = input.readInt64();
                }
            }
        }

        /**
         * Whole-array parse; on a fresh instance local is true unless the data carries field 8
         * with false.
         */
        public static MailAttachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MailAttachment(), data);
        }

        public static MailAttachment parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MailAttachment().mergeFrom(input);
        }
    }

    /**
     * The largest record: scalar and byte fields 1 to 37, one sender MailAddress, three repeated
     * MailAddress lists, a repeated MailAttachment list and an optional Calendar. Three fields
     * default to non-zero values, downloaded and remind true and scale 1.0f, and are written only
     * when they differ.
     */
    public static final class Mail extends ExtendableMessageNano<Mail> {
        /**
         * ShowPic to History are the single bits 1, 2, 4, 8, 16 and 32, so they can be ORed into
         * one mask; ShowPic | HasAnyPic is 5.
         */
        public static final int HasAnyPic = 4;
        public static final int History = 32;
        public static final int IsPicCounted = 2;
        public static final int NeedAddToMessage = 8;
        public static final int SearchedMail = 16;
        public static final int ShowPic = 1;
        private static volatile Mail[] _emptyArray;
        public byte[] abstract_;
        public byte[] attCount;
        public MailAttachment[] attachList;
        public MailAddress[] bccList;
        public byte[] bodyCharset;
        public byte[] bodyEncoder;
        public byte[] bodyId;
        public byte[] bodyType;
        /**
         * null means absent. writeTo emits field 36 for any non-null Calendar, even one whose own
         * fields are all default.
         */
        public Calendar calendar;
        public MailAddress[] ccList;
        public boolean complete;
        public byte[] content;
        public byte[] convId;
        public long date;
        public boolean downloaded;
        public byte[] fid;
        public long flags;
        public byte[] forwardMailId;
        /**
         * Same null-means-absent rule as calendar. A non-null but empty sender still produces
         * field 13 on the wire.
         */
        public MailAddress from;
        public int fwd;
        public float height;
        public long msgId;
        public int receivedUtc;
        public boolean remind;
        public byte[] remoteId;
        public byte[] replyMailId;
        public int rly;
        public float scale;
        public byte[] size;
        public byte[] stamp;
        public int star;
        public byte[] subject;
        public byte[] text;
        public MailAddress[] toList;
        public long uin;
        public int unread;
        public byte[] xGuid;

        public static Mail[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Mail[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Mail() {
            clear();
        }

        public Mail clear() {
            this.remoteId = WireFormatNano.EMPTY_BYTES;
            this.stamp = WireFormatNano.EMPTY_BYTES;
            this.fid = WireFormatNano.EMPTY_BYTES;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.date = 0L;
            this.receivedUtc = 0;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.star = 0;
            this.unread = 0;
            this.size = WireFormatNano.EMPTY_BYTES;
            this.fwd = 0;
            this.rly = 0;
            // Message fields reset to null rather than to empty instances, so a cleared Mail
            // writes neither field 13 nor field 36.
            this.from = null;
            // Assigning the shared zero-length arrays avoids an allocation per clear. Parsing
            // later replaces them with freshly sized arrays instead of filling them in.
            this.toList = MailAddress.emptyArray();
            this.ccList = MailAddress.emptyArray();
            this.bccList = MailAddress.emptyArray();
            this.content = WireFormatNano.EMPTY_BYTES;
            this.attachList = MailAttachment.emptyArray();
            this.replyMailId = WireFormatNano.EMPTY_BYTES;
            this.forwardMailId = WireFormatNano.EMPTY_BYTES;
            this.complete = false;
            this.attCount = WireFormatNano.EMPTY_BYTES;
            this.text = WireFormatNano.EMPTY_BYTES;
            this.uin = 0L;
            this.bodyId = WireFormatNano.EMPTY_BYTES;
            this.bodyType = WireFormatNano.EMPTY_BYTES;
            this.bodyCharset = WireFormatNano.EMPTY_BYTES;
            this.bodyEncoder = WireFormatNano.EMPTY_BYTES;
            this.msgId = 0L;
            // downloaded and remind default to true and scale to 1.0f, and writeTo compares
            // against these same values. Changing a default here without changing the matching
            // test there would make writeTo emit or drop the wrong values.
            this.downloaded = true;
            this.remind = true;
            this.flags = 0L;
            this.scale = 1.0f;
            this.convId = WireFormatNano.EMPTY_BYTES;
            this.height = 0.0f;
            this.calendar = null;
            this.xGuid = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.remoteId);
            }
            if (!Arrays.equals(this.stamp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.stamp);
            }
            if (!Arrays.equals(this.fid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fid);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.subject);
            }
            long date = this.date;
            if (date != 0) {
                output.writeInt64(5, date);
            }
            int receivedUtc = this.receivedUtc;
            if (receivedUtc != 0) {
                // An int with the top bit set is written as a five-byte unsigned varint and reads
                // back with the same bits through readUInt32.
                output.writeUInt32(6, receivedUtc);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.abstract_);
            }
            int star = this.star;
            if (star != 0) {
                output.writeInt32(8, star);
            }
            int unread = this.unread;
            if (unread != 0) {
                output.writeInt32(9, unread);
            }
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.size);
            }
            int fwd = this.fwd;
            if (fwd != 0) {
                output.writeInt32(11, fwd);
            }
            int rly = this.rly;
            if (rly != 0) {
                output.writeInt32(12, rly);
            }
            MailAddress from = this.from;
            // A non-null but empty MailAddress is still written as tag 106 and length 0, two
            // bytes. On reading, it yields a non-null from.
            if (from != null) {
                output.writeMessage(13, from);
            }
            MailAddress[] toList = this.toList;
            // The loop re-reads this.toList on every pass and skips null slots, so a list with
            // holes writes only its non-null entries. Each entry carries its own tag 114, the
            // unpacked repeated form.
            if (toList != null && toList.length > 0) {
                int i = 0;
                while (true) {
                    MailAddress[] list = this.toList;
                    if (i >= list.length) {
                        break;
                    }
                    MailAddress element = list[i];
                    if (element != null) {
                        output.writeMessage(14, element);
                    }
                    i++;
                }
            }
            MailAddress[] ccList = this.ccList;
            if (ccList != null && ccList.length > 0) {
                int i = 0;
                while (true) {
                    MailAddress[] list = this.ccList;
                    if (i >= list.length) {
                        break;
                    }
                    MailAddress element2 = list[i];
                    if (element2 != null) {
                        output.writeMessage(15, element2);
                    }
                    i++;
                }
            }
            MailAddress[] bccList = this.bccList;
            // bccList uses field 16, whose tag 130 takes two varint bytes, so each bcc entry costs
            // one byte more than a to or cc entry of the same size.
            if (bccList != null && bccList.length > 0) {
                int i = 0;
                while (true) {
                    MailAddress[] list = this.bccList;
                    if (i >= list.length) {
                        break;
                    }
                    MailAddress element3 = list[i];
                    if (element3 != null) {
                        output.writeMessage(16, element3);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.content);
            }
            MailAttachment[] attachList = this.attachList;
            // Attachments go out one message per entry under field 18; each embedded
            // MailAttachment contributes its own computed size as the length prefix.
            if (attachList != null && attachList.length > 0) {
                int i = 0;
                while (true) {
                    MailAttachment[] list = this.attachList;
                    if (i >= list.length) {
                        break;
                    }
                    MailAttachment element4 = list[i];
                    if (element4 != null) {
                        output.writeMessage(18, element4);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.replyMailId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.replyMailId);
            }
            if (!Arrays.equals(this.forwardMailId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(20, this.forwardMailId);
            }
            boolean complete = this.complete;
            if (complete) {
                output.writeBool(21, complete);
            }
            if (!Arrays.equals(this.attCount, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.attCount);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(23, this.text);
            }
            long uin = this.uin;
            if (uin != 0) {
                output.writeUInt64(24, uin);
            }
            if (!Arrays.equals(this.bodyId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(25, this.bodyId);
            }
            if (!Arrays.equals(this.bodyType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(26, this.bodyType);
            }
            if (!Arrays.equals(this.bodyCharset, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(27, this.bodyCharset);
            }
            if (!Arrays.equals(this.bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(28, this.bodyEncoder);
            }
            long msgId = this.msgId;
            if (msgId != 0) {
                output.writeUInt64(29, msgId);
            }
            boolean downloaded = this.downloaded;
            // Inverted test: downloaded defaults to true, so only false reaches the wire. remind
            // below follows the same rule.
            if (!downloaded) {
                output.writeBool(30, downloaded);
            }
            boolean remind = this.remind;
            if (!remind) {
                output.writeBool(31, remind);
            }
            long flags = this.flags;
            if (flags != 0) {
                output.writeUInt64(32, flags);
            }
            // -0.0f and NaN differ in bits from 1.0f and are written; only the exact 1.0f pattern
            // is skipped.
            if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(1.0f)) {
                output.writeFloat(33, this.scale);
            }
            if (!Arrays.equals(this.convId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(34, this.convId);
            }
            // Compared with 0.0f by bits, so -0.0f is written while 0.0f is not.
            if (Float.floatToIntBits(this.height) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(35, this.height);
            }
            Calendar calendar = this.calendar;
            if (calendar != null) {
                output.writeMessage(36, calendar);
            }
            if (!Arrays.equals(this.xGuid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(37, this.xGuid);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Worked case: a 10-byte subject, one recipient with a 15-byte address and remind
            // false give 12 (tag 34, length, data) + 19 (tag 114, length 17, then the address's 17
            // bytes) + 3 (two-byte tag 248, value 0) = 34 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.remoteId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.remoteId);
            }
            if (!Arrays.equals(this.stamp, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.stamp);
            }
            if (!Arrays.equals(this.fid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.fid);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.subject);
            }
            long date = this.date;
            if (date != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, date);
            }
            int receivedUtc = this.receivedUtc;
            if (receivedUtc != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, receivedUtc);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.abstract_);
            }
            int star = this.star;
            if (star != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, star);
            }
            int unread = this.unread;
            if (unread != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, unread);
            }
            if (!Arrays.equals(this.size, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.size);
            }
            int fwd = this.fwd;
            if (fwd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, fwd);
            }
            int rly = this.rly;
            if (rly != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, rly);
            }
            MailAddress from = this.from;
            if (from != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, from);
            }
            MailAddress[] toList = this.toList;
            // Each recipient adds its tag, a varint of its own serialized size and that size. Null
            // slots add nothing, exactly as in writeTo.
            if (toList != null && toList.length > 0) {
                int i = 0;
                while (true) {
                    MailAddress[] list = this.toList;
                    if (i >= list.length) {
                        break;
                    }
                    MailAddress element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                    }
                    i++;
                }
            }
            MailAddress[] ccList = this.ccList;
            if (ccList != null && ccList.length > 0) {
                int i = 0;
                while (true) {
                    MailAddress[] list = this.ccList;
                    if (i >= list.length) {
                        break;
                    }
                    MailAddress element2 = list[i];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element2);
                    }
                    i++;
                }
            }
            MailAddress[] bccList = this.bccList;
            if (bccList != null && bccList.length > 0) {
                int i = 0;
                while (true) {
                    MailAddress[] list = this.bccList;
                    if (i >= list.length) {
                        break;
                    }
                    MailAddress element3 = list[i];
                    if (element3 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element3);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.content);
            }
            MailAttachment[] attachList = this.attachList;
            if (attachList != null && attachList.length > 0) {
                int i = 0;
                while (true) {
                    MailAttachment[] list = this.attachList;
                    if (i >= list.length) {
                        break;
                    }
                    MailAttachment element4 = list[i];
                    if (element4 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(18, element4);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.replyMailId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(19, this.replyMailId);
            }
            if (!Arrays.equals(this.forwardMailId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, this.forwardMailId);
            }
            boolean complete = this.complete;
            if (complete) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, complete);
            }
            if (!Arrays.equals(this.attCount, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22, this.attCount);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(23, this.text);
            }
            long uin = this.uin;
            if (uin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(24, uin);
            }
            if (!Arrays.equals(this.bodyId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(25, this.bodyId);
            }
            if (!Arrays.equals(this.bodyType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(26, this.bodyType);
            }
            if (!Arrays.equals(this.bodyCharset, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(27, this.bodyCharset);
            }
            if (!Arrays.equals(this.bodyEncoder, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(28, this.bodyEncoder);
            }
            long msgId = this.msgId;
            if (msgId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(29, msgId);
            }
            boolean downloaded = this.downloaded;
            if (!downloaded) {
                size += CodedOutputByteBufferNano.computeBoolSize(30, downloaded);
            }
            boolean remind = this.remind;
            if (!remind) {
                size += CodedOutputByteBufferNano.computeBoolSize(31, remind);
            }
            long flags = this.flags;
            if (flags != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(32, flags);
            }
            if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(1.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(33, this.scale);
            }
            if (!Arrays.equals(this.convId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(34, this.convId);
            }
            if (Float.floatToIntBits(this.height) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(35, this.height);
            }
            Calendar calendar = this.calendar;
            if (calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(36, calendar);
            }
            if (!Arrays.equals(this.xGuid, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(37, this.xGuid);
            }
            return size;
        }

        /**
         * A flat switch over every known tag. Repeated fields append to what the instance already
         * holds, so merging two encodings concatenates their recipient and attachment lists, while
         * scalar fields take the later value.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public Mail mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.remoteId = input.readBytes();
                        break;
                    case 18:
                        this.stamp = input.readBytes();
                        break;
                    case 26:
                        this.fid = input.readBytes();
                        break;
                    case 34:
                        this.subject = input.readBytes();
                        break;
                    case 40:
                        this.date = input.readInt64();
                        break;
                    case 48:
                        this.receivedUtc = input.readUInt32();
                        break;
                    case 58:
                        this.abstract_ = input.readBytes();
                        break;
                    case 64:
                        this.star = input.readInt32();
                        break;
                    case 72:
                        this.unread = input.readInt32();
                        break;
                    case 82:
                        this.size = input.readBytes();
                        break;
                    case 88:
                        this.fwd = input.readInt32();
                        break;
                    case 96:
                        this.rly = input.readInt32();
                        break;
                    case 106:
                        // An existing from is reused, so a second field-13 entry merges into the
                        // first instead of replacing it; fields the second entry omits keep the
                        // earlier values.
                        if (this.from == null) {
                            this.from = new MailAddress();
                        }
                        input.readMessage(this.from);
                        break;
                    case 114:
                        // getRepeatedFieldArrayLength counts the consecutive entries carrying tag
                        // 114, starting with the one just read, then rewinds. The array grows once
                        // by that count. Example: two existing recipients and three consecutive
                        // entries give a 5-slot array filled at indices 2 to 4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        MailAddress[] existing = this.toList;
                        int i = existing == null ? 0 : existing.length;
                        MailAddress[] newArray = new MailAddress[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.toList, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by readTag, which consumes the
                        // next tag 114 already counted. The last element is left for the outer
                        // loop's readTag, so the tag after the run is dispatched normally.
                        while (i < newArray.length - 1) {
                            newArray[i] = new MailAddress();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        // Fills the final slot. The count includes the entry whose tag was just
                        // read, so there is at least one new slot for this read.
                        newArray[i] = new MailAddress();
                        input.readMessage(newArray[i]);
                        this.toList = newArray;
                        break;
                    case 122:
                        // ccList repeats the count, grow and fill steps under tag 122; bccList and
                        // attachList below use 130 and 146.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        MailAddress[] existing2 = this.ccList;
                        int i2 = existing2 == null ? 0 : existing2.length;
                        MailAddress[] newArray2 = new MailAddress[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.ccList, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = new MailAddress();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = new MailAddress();
                        input.readMessage(newArray2[i2]);
                        this.ccList = newArray2;
                        break;
                    case 130:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        MailAddress[] existing3 = this.bccList;
                        int i3 = existing3 == null ? 0 : existing3.length;
                        MailAddress[] newArray3 = new MailAddress[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.bccList, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = new MailAddress();
                            input.readMessage(newArray3[i3]);
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = new MailAddress();
                        input.readMessage(newArray3[i3]);
                        this.bccList = newArray3;
                        break;
                    case 138:
                        this.content = input.readBytes();
                        break;
                    case 146:
                        int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                        MailAttachment[] existing4 = this.attachList;
                        int i4 = existing4 == null ? 0 : existing4.length;
                        MailAttachment[] newArray4 = new MailAttachment[i4 + arrayLength4];
                        if (i4 != 0) {
                            System.arraycopy(this.attachList, 0, newArray4, 0, i4);
                        }
                        while (i4 < newArray4.length - 1) {
                            newArray4[i4] = new MailAttachment();
                            input.readMessage(newArray4[i4]);
                            input.readTag();
                            i4++;
                        }
                        newArray4[i4] = new MailAttachment();
                        input.readMessage(newArray4[i4]);
                        this.attachList = newArray4;
                        break;
                    case 154:
                        this.replyMailId = input.readBytes();
                        break;
                    case 162:
                        this.forwardMailId = input.readBytes();
                        break;
                    case 168:
                        this.complete = input.readBool();
                        break;
                    case 178:
                        this.attCount = input.readBytes();
                        break;
                    case 186:
                        this.text = input.readBytes();
                        break;
                    case 192:
                        this.uin = input.readUInt64();
                        break;
                    case 202:
                        this.bodyId = input.readBytes();
                        break;
                    case 210:
                        this.bodyType = input.readBytes();
                        break;
                    case 218:
                        this.bodyCharset = input.readBytes();
                        break;
                    case 226:
                        this.bodyEncoder = input.readBytes();
                        break;
                    case 232:
                        this.msgId = input.readUInt64();
                        break;
                    case 240:
                        this.downloaded = input.readBool();
                        break;
                    case 248:
                        this.remind = input.readBool();
                        break;
                    case 256:
                        this.flags = input.readUInt64();
                        break;
                    // 269 is field 33 with wire type 5 (33 × 8 + 5), a fixed 4-byte float. 285
                    // encodes field 35 the same way.
                    case 269:
                        this.scale = input.readFloat();
                        break;
                    case 274:
                        this.convId = input.readBytes();
                        break;
                    case 285:
                        this.height = input.readFloat();
                        break;
                    case 290:
                        // As with from, an existing calendar is reused, so repeated field-36
                        // entries merge into one Calendar.
                        if (this.calendar == null) {
                            this.calendar = new Calendar();
                        }
                        input.readMessage(this.calendar);
                        break;
                    case 298:
                        this.xGuid = input.readBytes();
                        break;
                    default:
                        // Unknown tags, including any field number above 37, are kept for
                        // re-writing. A false return means an end-group tag closed this message.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Whole-array parse; downloaded, remind and scale start from their non-zero defaults and
         * change only if the data carries them.
         */
        public static Mail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Mail(), data);
        }

        public static Mail parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Mail().mergeFrom(input);
        }
    }

    /**
     * An event record: scalar and byte fields plus an optional Organizer and Recurrence and a
     * repeated Attendee list, numbered 1 to 18. reminder defaults to -1, not 0, and busyStatus and
     * sensitivity are filtered on read.
     */
    public static final class Calendar extends ExtendableMessageNano<Calendar> {
        /**
         * BUSYSTATUS_ values 0 to 4 are the exact set mergeFrom keeps for field 15. SENSITIVITY_
         * values 0 to 3 below are the set kept for field 18.
         */
        public static final int BUSYSTATUS_BUSY = 2;
        public static final int BUSYSTATUS_FREE = 0;
        public static final int BUSYSTATUS_OOF = 3;
        public static final int BUSYSTATUS_TENTATIVE = 1;
        public static final int BUSYSTATUS_WRKING_ELSEWHERE = 4;
        public static final int SENSITIVITY_CONFIDENTIAL = 3;
        public static final int SENSITIVITY_NORMAL = 0;
        public static final int SENSITIVITY_PERSONAL = 1;
        public static final int SENSITIVITY_PRIVATE = 2;
        private static volatile Calendar[] _emptyArray;
        public boolean allDayEvent;
        public Attendee[] attendees;
        public byte[] body;
        public int busyStatus;
        public int endTime;
        public long localId;
        public byte[] location;
        public byte[] mailId;
        public Organizer organizer;
        public Recurrence recurrence;
        public long reminder;
        public boolean responseRequested;
        public int sensitivity;
        public int stamp;
        public int startTime;
        public byte[] subject;
        public byte[] timeZone;
        public byte[] uid;

        /**
         * Ten int and bool fields numbered 1 to 10, none of them a message. type, calendarType and
         * firstDayOfWeek are filtered against the constant groups below; dayOfWeek, weekOfMonth,
         * monthOfYear, interval, occurrences and until are stored as read.
         */
        public static final class Recurrence extends ExtendableMessageNano<Recurrence> {
            /**
             * CALENDAR_TYPE_ values cover 0 to 23 with no gaps, and mergeFrom keeps exactly that
             * range for field 5.
             */
            public static final int CALENDAR_TYPE_CHINESE_LUNAR = 15;
            public static final int CALENDAR_TYPE_CHINESE_LUNAR_ETO = 17;
            public static final int CALENDAR_TYPE_DEFAULT = 0;
            public static final int CALENDAR_TYPE_GREGORIAN = 1;
            public static final int CALENDAR_TYPE_GREGORIAN_ARABIC = 10;
            public static final int CALENDAR_TYPE_GREGORIAN_ENGLISH = 11;
            public static final int CALENDAR_TYPE_GREGORIAN_FRENCH = 12;
            public static final int CALENDAR_TYPE_GREGORIAN_MIDDLE_EAST_FRENCH = 9;
            public static final int CALENDAR_TYPE_GREGORIAN_US = 2;
            public static final int CALENDAR_TYPE_HEBREW_LUNAR = 8;
            public static final int CALENDAR_TYPE_HIJRI_ARABIC_LUNAR = 6;
            public static final int CALENDAR_TYPE_JAPANESE_EMPEROR_ERA = 3;
            public static final int CALENDAR_TYPE_JAPANESE_LUNAR = 14;
            public static final int CALENDAR_TYPE_JAPANESE_ROKUYOU_LUNAR = 19;
            public static final int CALENDAR_TYPE_KEREAN_LUNAR = 20;
            public static final int CALENDAR_TYPE_KOREAN_LUNAR_ETO = 18;
            public static final int CALENDAR_TYPE_KOREAN_TANGUN_ERA = 5;
            public static final int CALENDAR_TYPE_RESERVED = 13;
            public static final int CALENDAR_TYPE_RESERVED_2 = 21;
            public static final int CALENDAR_TYPE_RESERVED_3 = 22;
            public static final int CALENDAR_TYPE_SAKA_ERA = 16;
            public static final int CALENDAR_TYPE_TAIWAN = 4;
            public static final int CALENDAR_TYPE_THAI = 7;
            public static final int CALENDAR_TYPE_UM_AL_QURA = 23;
            /**
             * DAYOFWEEK_ days are single bits, Sunday 1 through Saturday 64. WEEKDAYS 62 is Monday
             * to Friday (2+4+8+16+32), WeekenD_DAYS 65 is Sunday plus Saturday (1+64), and
             * LAST_DAY_OF_MONTH 127 sets all seven bits.
             */
            public static final int DAYOFWEEK_FRIDAY = 32;
            public static final int DAYOFWEEK_LAST_DAY_OF_MONTH = 127;
            public static final int DAYOFWEEK_MONDAY = 2;
            public static final int DAYOFWEEK_SATURDAY = 64;
            public static final int DAYOFWEEK_SUNDAY = 1;
            public static final int DAYOFWEEK_THURSDAY = 16;
            public static final int DAYOFWEEK_TUESDAY = 4;
            public static final int DAYOFWEEK_WEDNESDAY = 8;
            public static final int DAYOFWEEK_WEEKDAYS = 62;
            public static final int DAYOFWEEK_WeekenD_DAYS = 65;
            /**
             * FIRSTDAYOFWEEK_ values 0 (Sunday) to 6 (Saturday) are the range kept for field 10.
             */
            public static final int FIRSTDAYOFWEEK_FRIDAY = 5;
            public static final int FIRSTDAYOFWEEK_MONDAY = 1;
            public static final int FIRSTDAYOFWEEK_SATURDAY = 6;
            public static final int FIRSTDAYOFWEEK_SUNDAY = 0;
            public static final int FIRSTDAYOFWEEK_THURSDAY = 4;
            public static final int FIRSTDAYOFWEEK_TUESDAY = 2;
            public static final int FIRSTDAYOFWEEK_WEDNESDAY = 3;
            /**
             * RECURRENCETYPE_ values are 0, 1, 2, 3, 5 and 6, and field 1 keeps exactly those; a 4
             * on the wire is read and dropped.
             */
            public static final int RECURRENCETYPE_DAILY = 0;
            public static final int RECURRENCETYPE_MONTHLY = 2;
            public static final int RECURRENCETYPE_MONTHLY_ON_NTH_DAY = 3;
            public static final int RECURRENCETYPE_WEEKLY = 1;
            public static final int RECURRENCETYPE_YEARLY = 5;
            public static final int RECURRENCETYPE_YEARLY_ON_NTH_DAY = 6;
            private static volatile Recurrence[] _emptyArray;
            public int calendarType;
            /**
             * Read without a filter, so any combination of the DAYOFWEEK_ bits, such as 62,
             * survives a round trip unchanged.
             */
            public int dayOfWeek;
            public int firstDayOfWeek;
            public int interval;
            public boolean isLeapMonth;
            public int monthOfYear;
            public int occurrences;
            public int type;
            public int until;
            public int weekOfMonth;

            /**
             * Calendar holds at most one Recurrence, so no field in this file uses this shared
             * array.
             */
            public static Recurrence[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Recurrence[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Recurrence() {
                clear();
            }

            /**
             * All ten fields default to zero or false. A default Recurrence therefore writes no
             * bytes of its own, and, nested in Calendar, shows up only as tag 114 with length 0.
             */
            public Recurrence clear() {
                this.type = 0;
                this.occurrences = 0;
                this.interval = 0;
                this.until = 0;
                this.calendarType = 0;
                this.dayOfWeek = 0;
                this.weekOfMonth = 0;
                this.monthOfYear = 0;
                this.isLeapMonth = false;
                this.firstDayOfWeek = 0;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                int type = this.type;
                if (type != 0) {
                    output.writeInt32(1, type);
                }
                int occurrences = this.occurrences;
                if (occurrences != 0) {
                    output.writeInt32(2, occurrences);
                }
                int interval = this.interval;
                if (interval != 0) {
                    output.writeInt32(3, interval);
                }
                int until = this.until;
                if (until != 0) {
                    output.writeInt32(4, until);
                }
                int calendarType = this.calendarType;
                if (calendarType != 0) {
                    output.writeInt32(5, calendarType);
                }
                int dayOfWeek = this.dayOfWeek;
                if (dayOfWeek != 0) {
                    output.writeInt32(6, dayOfWeek);
                }
                int weekOfMonth = this.weekOfMonth;
                if (weekOfMonth != 0) {
                    output.writeInt32(7, weekOfMonth);
                }
                int monthOfYear = this.monthOfYear;
                if (monthOfYear != 0) {
                    output.writeInt32(8, monthOfYear);
                }
                boolean isLeapMonth = this.isLeapMonth;
                if (isLeapMonth) {
                    output.writeBool(9, isLeapMonth);
                }
                int firstDayOfWeek = this.firstDayOfWeek;
                if (firstDayOfWeek != 0) {
                    output.writeInt32(10, firstDayOfWeek);
                }
                super.writeTo(output);
            }

            @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
            protected int computeSerializedSize() {
                // Worked case: type 1, interval 2 and dayOfWeek 62 give 2 + 2 + 2 = 6 bytes, each
                // a one-byte tag and a one-byte varint.
                int size = super.computeSerializedSize();
                int type = this.type;
                if (type != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, type);
                }
                int occurrences = this.occurrences;
                if (occurrences != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, occurrences);
                }
                int interval = this.interval;
                if (interval != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, interval);
                }
                int until = this.until;
                if (until != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4, until);
                }
                int calendarType = this.calendarType;
                if (calendarType != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, calendarType);
                }
                int dayOfWeek = this.dayOfWeek;
                if (dayOfWeek != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6, dayOfWeek);
                }
                int weekOfMonth = this.weekOfMonth;
                if (weekOfMonth != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, weekOfMonth);
                }
                int monthOfYear = this.monthOfYear;
                if (monthOfYear != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8, monthOfYear);
                }
                boolean isLeapMonth = this.isLeapMonth;
                if (isLeapMonth) {
                    size += CodedOutputByteBufferNano.computeBoolSize(9, isLeapMonth);
                }
                int firstDayOfWeek = this.firstDayOfWeek;
                if (firstDayOfWeek != 0) {
                    return size + CodedOutputByteBufferNano.computeInt32Size(10, firstDayOfWeek);
                }
                return size;
            }

            /**
             * Tags are field × 8 with wire type 0: 8 type, 16 occurrences, 24 interval, 32 until,
             * 40 calendarType, 48 dayOfWeek, 56 weekOfMonth, 64 monthOfYear, 72 isLeapMonth and 80
             * firstDayOfWeek. Anything else is stored as unknown.
             */
            @Override // com.google.protobuf.nano.MessageNano
            public Recurrence mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // A type of 4 matches no case and is dropped, so the field keeps its previous
                    // value.
                    if (tag == 8) {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 5:
                            case 6:
                                this.type = value;
                                break;
                        }
                    } else if (tag != 16) {
                        if (tag != 24) {
                            if (tag == 32) {
                                this.until = input.readInt32();
                            } else if (tag != 40) {
                                if (tag != 48) {
                                    switch (tag) {
                                        case 56:
                                            this.weekOfMonth = input.readInt32();
                                            break;
                                        case 64:
                                            this.monthOfYear = input.readInt32();
                                            break;
                                        case 72:
                                            this.isLeapMonth = input.readBool();
                                            break;
                                        case 80:
                                            // firstDayOfWeek keeps 0 to 6; 7 or a negative number
                                            // is consumed and ignored.
                                            int value2 = input.readInt32();
                                            switch (value2) {
                                                case 0:
                                                case 1:
                                                case 2:
                                                case 3:
                                                case 4:
                                                case 5:
                                                case 6:
                                                    this.firstDayOfWeek = value2;
                                                    break;
                                            }
                                            break;
                                        default:
                                            if (!super.storeUnknownField(input, tag)) {
                                                return this;
                                            }
                                            break;
                                    }
                                } else {
                                    // Unfiltered, unlike the neighbouring calendarType and
                                    // firstDayOfWeek.
                                    this.dayOfWeek = input.readInt32();
                                }
                            } else {
                                // Any of 0 to 23 is stored; 24 or more, or a negative value,
                                // leaves calendarType unchanged.
                                int value3 = input.readInt32();
                                switch (value3) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23:
                                        this.calendarType = value3;
                                        break;
                                }
                            }
                        } else {
                            this.interval = input.readInt32();
                        }
                    } else {
                        this.occurrences = input.readInt32();
                    }
                }
            }

            /**
             * Standalone parse; inside Calendar the same mergeFrom runs through readMessage under
             * a pushed length limit.
             */
            public static Recurrence parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Recurrence(), data);
            }

            public static Recurrence parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Recurrence().mergeFrom(input);
            }
        }

        /**
         * Two byte fields, name (1) and email (2). Calendar holds at most one instance and merges
         * repeated field-8 entries into it.
         */
        public static final class Organizer extends ExtendableMessageNano<Organizer> {
            private static volatile Organizer[] _emptyArray;
            public byte[] email;
            public byte[] name;

            public static Organizer[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Organizer[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Organizer() {
                clear();
            }

            public Organizer clear() {
                this.name = WireFormatNano.EMPTY_BYTES;
                this.email = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // An Organizer with both arrays empty writes nothing, yet a non-null one is still
                // emitted by Calendar as a zero-length field 8.
                if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, this.name);
                }
                if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.email);
                }
                super.writeTo(output);
            }

            @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
                }
                if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                    return size + CodedOutputByteBufferNano.computeBytesSize(2, this.email);
                }
                return size;
            }

            /**
             * Tag 10 fills name and 18 fills email; the nested tests check 10 first and send any
             * other tag to storeUnknownField.
             */
            @Override // com.google.protobuf.nano.MessageNano
            public Organizer mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag != 10) {
                        if (tag != 18) {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.email = input.readBytes();
                        }
                    } else {
                        this.name = input.readBytes();
                    }
                }
            }

            public static Organizer parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Organizer(), data);
            }

            public static Organizer parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Organizer().mergeFrom(input);
            }
        }

        /**
         * One attendee: name, email, an int status and an int type. type defaults to 1
         * (ATTENDEETYPE_REQUIRED), so writeTo omits it at 1 and sends 2 or 3 explicitly.
         */
        public static final class Attendee extends ExtendableMessageNano<Attendee> {
            /**
             * Status constants are 0, 2, 3, 4 and 5, with none for 1, and mergeFrom likewise drops
             * a 1 for field 3.
             */
            public static final int ATTENDEESTATUS_Accept = 3;
            public static final int ATTENDEESTATUS_Decline = 4;
            public static final int ATTENDEESTATUS_NOTRESP = 5;
            public static final int ATTENDEESTATUS_Tentative = 2;
            public static final int ATTENDEESTATUS_UNKNOWN = 0;
            public static final int ATTENDEETYPE_OPTIONAL = 2;
            public static final int ATTENDEETYPE_REQUIRED = 1;
            public static final int ATTENDEETYPE_RESOURCE = 3;
            private static volatile Attendee[] _emptyArray;
            public byte[] email;
            public byte[] name;
            public int status;
            public int type;

            /**
             * Calendar.clear() assigns this array to attendees; parsing replaces it with a new
             * array sized for the incoming entries.
             */
            public static Attendee[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Attendee[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Attendee() {
                clear();
            }

            public Attendee clear() {
                this.name = WireFormatNano.EMPTY_BYTES;
                this.email = WireFormatNano.EMPTY_BYTES;
                this.status = 0;
                // The non-zero default pairs with the != 1 test in writeTo and
                // computeSerializedSize; all three must change together.
                this.type = 1;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, this.name);
                }
                if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.email);
                }
                int status = this.status;
                if (status != 0) {
                    output.writeInt32(3, status);
                }
                int type = this.type;
                // Only types other than 1 reach the wire. Example: type 2 costs 2 bytes (tag 32,
                // value 2), type 1 costs none.
                if (type != 1) {
                    output.writeInt32(4, type);
                }
                super.writeTo(output);
            }

            @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
            protected int computeSerializedSize() {
                // Worked case: a 4-byte name, status 3 and type 1 give 6 (tag 10, length, data) +
                // 2 (tag 24, value 3) + 0 = 8 bytes.
                int size = super.computeSerializedSize();
                if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
                }
                if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.email);
                }
                int status = this.status;
                if (status != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, status);
                }
                int type = this.type;
                if (type != 1) {
                    return size + CodedOutputByteBufferNano.computeInt32Size(4, type);
                }
                return size;
            }

            @Override // com.google.protobuf.nano.MessageNano
            public Attendee mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    if (tag != 10) {
                        if (tag != 18) {
                            if (tag != 24) {
                                if (tag != 32) {
                                    if (!super.storeUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    // type keeps only 1 to 3. A 0 read from the wire is dropped,
                                    // so it cannot replace the default 1.
                                    int value = input.readInt32();
                                    switch (value) {
                                        case 1:
                                        case 2:
                                        case 3:
                                            this.type = value;
                                            break;
                                    }
                                }
                            } else {
                                // status keeps 0 and 2 to 5; a 1 is consumed and discarded.
                                int value2 = input.readInt32();
                                switch (value2) {
                                    case 0:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                        this.status = value2;
                                        break;
                                }
                            }
                        } else {
                            this.email = input.readBytes();
                        }
                    } else {
                        this.name = input.readBytes();
                    }
                }
            }

            public static Attendee parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Attendee(), data);
            }

            public static Attendee parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Attendee().mergeFrom(input);
            }
        }

        public static Calendar[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Calendar[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Calendar() {
            clear();
        }

        /**
         * reminder starts at -1 and organizer and recurrence at null, while attendees uses the
         * shared empty Attendee array. These are the exact values writeTo omits.
         */
        public Calendar clear() {
            this.localId = 0L;
            this.uid = WireFormatNano.EMPTY_BYTES;
            this.timeZone = WireFormatNano.EMPTY_BYTES;
            this.startTime = 0;
            this.endTime = 0;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.body = WireFormatNano.EMPTY_BYTES;
            this.organizer = null;
            this.location = WireFormatNano.EMPTY_BYTES;
            this.allDayEvent = false;
            // -1 is the default that writeTo leaves out, so 0 is a real value on the wire:
            // reminder 0 costs 2 bytes (tag 88, value 0).
            this.reminder = -1L;
            this.responseRequested = false;
            this.stamp = 0;
            this.recurrence = null;
            this.busyStatus = 0;
            this.attendees = Attendee.emptyArray();
            this.mailId = WireFormatNano.EMPTY_BYTES;
            this.sensitivity = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long localId = this.localId;
            if (localId != 0) {
                output.writeInt64(1, localId);
            }
            if (!Arrays.equals(this.uid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.uid);
            }
            if (!Arrays.equals(this.timeZone, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.timeZone);
            }
            int startTime = this.startTime;
            if (startTime != 0) {
                // An int with the top bit set is sent as a five-byte unsigned varint and
                // readUInt32 restores the same bits. endTime and stamp behave the same way.
                output.writeUInt32(4, startTime);
            }
            int endTime = this.endTime;
            if (endTime != 0) {
                output.writeUInt32(5, endTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.subject);
            }
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.body);
            }
            Organizer organizer = this.organizer;
            if (organizer != null) {
                output.writeMessage(8, organizer);
            }
            if (!Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.location);
            }
            boolean allDayEvent = this.allDayEvent;
            if (allDayEvent) {
                output.writeBool(10, allDayEvent);
            }
            long reminder = this.reminder;
            // Compared with -1. Every other value, including 0, is written, and negatives other
            // than -1 take ten bytes as an int64 varint.
            if (reminder != -1) {
                output.writeInt64(11, reminder);
            }
            boolean responseRequested = this.responseRequested;
            if (responseRequested) {
                output.writeBool(12, responseRequested);
            }
            int stamp = this.stamp;
            if (stamp != 0) {
                output.writeUInt32(13, stamp);
            }
            Recurrence recurrence = this.recurrence;
            if (recurrence != null) {
                output.writeMessage(14, recurrence);
            }
            int busyStatus = this.busyStatus;
            if (busyStatus != 0) {
                output.writeInt32(15, busyStatus);
            }
            Attendee[] attendees = this.attendees;
            // Attendees are written one entry per element under tag 130, a two-byte tag, and null
            // slots are skipped.
            if (attendees != null && attendees.length > 0) {
                int i = 0;
                while (true) {
                    Attendee[] list = this.attendees;
                    if (i >= list.length) {
                        break;
                    }
                    Attendee element = list[i];
                    if (element != null) {
                        output.writeMessage(16, element);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.mailId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.mailId);
            }
            int sensitivity = this.sensitivity;
            if (sensitivity != 0) {
                output.writeInt32(18, sensitivity);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Worked case: startTime 100, endTime 200, allDayEvent true and reminder 15 give 2
            // (tag 32, value 100) + 3 (tag 40, and 200 needs two varint bytes) + 2 + 2 = 9 bytes.
            int size = super.computeSerializedSize();
            long localId = this.localId;
            if (localId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, localId);
            }
            if (!Arrays.equals(this.uid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.uid);
            }
            if (!Arrays.equals(this.timeZone, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.timeZone);
            }
            int startTime = this.startTime;
            if (startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, startTime);
            }
            int endTime = this.endTime;
            if (endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, endTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.subject);
            }
            if (!Arrays.equals(this.body, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.body);
            }
            Organizer organizer = this.organizer;
            if (organizer != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, organizer);
            }
            if (!Arrays.equals(this.location, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.location);
            }
            boolean allDayEvent = this.allDayEvent;
            if (allDayEvent) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, allDayEvent);
            }
            long reminder = this.reminder;
            if (reminder != -1) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, reminder);
            }
            boolean responseRequested = this.responseRequested;
            if (responseRequested) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, responseRequested);
            }
            int stamp = this.stamp;
            if (stamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, stamp);
            }
            Recurrence recurrence = this.recurrence;
            if (recurrence != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, recurrence);
            }
            int busyStatus = this.busyStatus;
            if (busyStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, busyStatus);
            }
            Attendee[] attendees = this.attendees;
            if (attendees != null && attendees.length > 0) {
                int i = 0;
                while (true) {
                    Attendee[] list = this.attendees;
                    if (i >= list.length) {
                        break;
                    }
                    Attendee element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.mailId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.mailId);
            }
            int sensitivity = this.sensitivity;
            if (sensitivity != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(18, sensitivity);
            }
            return size;
        }

        /**
         * Tags 130 (attendees), 138 (mailId) and 144 (sensitivity) need two-byte varints and are
         * tested before the switch. The switch covers fields 1 to 15, and anything else goes to
         * storeUnknownField.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public Calendar mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 130) {
                    if (tag != 138) {
                        if (tag != 144) {
                            switch (tag) {
                                case 8:
                                    this.localId = input.readInt64();
                                    break;
                                case 18:
                                    this.uid = input.readBytes();
                                    break;
                                case 26:
                                    this.timeZone = input.readBytes();
                                    break;
                                case 32:
                                    this.startTime = input.readUInt32();
                                    break;
                                case 40:
                                    this.endTime = input.readUInt32();
                                    break;
                                case 50:
                                    this.subject = input.readBytes();
                                    break;
                                case 58:
                                    this.body = input.readBytes();
                                    break;
                                case 66:
                                    // An existing organizer is reused, so a later field-8 entry
                                    // merges into it instead of replacing it.
                                    if (this.organizer == null) {
                                        this.organizer = new Organizer();
                                    }
                                    input.readMessage(this.organizer);
                                    break;
                                case 74:
                                    this.location = input.readBytes();
                                    break;
                                case 80:
                                    this.allDayEvent = input.readBool();
                                    break;
                                case 88:
                                    this.reminder = input.readInt64();
                                    break;
                                case 96:
                                    this.responseRequested = input.readBool();
                                    break;
                                case 104:
                                    this.stamp = input.readUInt32();
                                    break;
                                case 114:
                                    // Same reuse rule for recurrence: repeated field-14 entries
                                    // merge into one Recurrence.
                                    if (this.recurrence == null) {
                                        this.recurrence = new Recurrence();
                                    }
                                    input.readMessage(this.recurrence);
                                    break;
                                case 120:
                                    // busyStatus keeps 0 to 4, matching the BUSYSTATUS_ constants;
                                    // other values are consumed and ignored.
                                    int value = input.readInt32();
                                    switch (value) {
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                            this.busyStatus = value;
                                            break;
                                    }
                                    break;
                                default:
                                    if (!super.storeUnknownField(input, tag)) {
                                        return this;
                                    }
                                    break;
                            }
                        } else {
                            // sensitivity keeps 0 to 3, matching the SENSITIVITY_ constants.
                            int value2 = input.readInt32();
                            switch (value2) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    this.sensitivity = value2;
                                    break;
                            }
                        }
                    } else {
                        this.mailId = input.readBytes();
                    }
                } else {
                    // Same count, grow and fill steps as the Mail recipient lists. Existing
                    // attendees are copied first, so merging appends new ones after them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                    Attendee[] existing = this.attendees;
                    int i = existing == null ? 0 : existing.length;
                    Attendee[] newArray = new Attendee[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.attendees, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new Attendee();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Attendee();
                    input.readMessage(newArray[i]);
                    this.attendees = newArray;
                }
            }
        }

        /**
         * Standalone parse; reminder stays -1 unless field 11 is present.
         */
        public static Calendar parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Calendar(), data);
        }

        public static Calendar parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Calendar().mergeFrom(input);
        }
    }

    /**
     * Two byte fields and a repeated Alias list under field 3 (tag 26), which mergeFrom appends
     * to.
     */
    public static final class ComposeData extends ExtendableMessageNano<ComposeData> {
        private static volatile ComposeData[] _emptyArray;
        public Alias[] aliasList;
        public byte[] defaultAddr;
        public byte[] defaultNick;

        public static ComposeData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ComposeData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ComposeData() {
            clear();
        }

        public ComposeData clear() {
            this.defaultAddr = WireFormatNano.EMPTY_BYTES;
            this.defaultNick = WireFormatNano.EMPTY_BYTES;
            this.aliasList = Alias.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.defaultAddr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.defaultAddr);
            }
            if (!Arrays.equals(this.defaultNick, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.defaultNick);
            }
            Alias[] aliasList = this.aliasList;
            // Each Alias goes out as its own field-3 message; null slots are skipped.
            if (aliasList != null && aliasList.length > 0) {
                int i = 0;
                while (true) {
                    Alias[] list = this.aliasList;
                    if (i >= list.length) {
                        break;
                    }
                    Alias element = list[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Worked case: a 12-byte defaultAddr and two Alias entries of 6 body bytes each give
            // 14 + 2 × (1 tag + 1 length + 6) = 30 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.defaultAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.defaultAddr);
            }
            if (!Arrays.equals(this.defaultNick, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.defaultNick);
            }
            Alias[] aliasList = this.aliasList;
            if (aliasList != null && aliasList.length > 0) {
                int i = 0;
                while (true) {
                    Alias[] list = this.aliasList;
                    if (i >= list.length) {
                        break;
                    }
                    Alias element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                    i++;
                }
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ComposeData mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // Consecutive tag-26 entries are counted, the array grows once, and
                            // every entry but the last is followed by readTag to consume the next
                            // tag 26.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                            Alias[] existing = this.aliasList;
                            int i = existing == null ? 0 : existing.length;
                            Alias[] newArray = new Alias[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(this.aliasList, 0, newArray, 0, i);
                            }
                            while (i < newArray.length - 1) {
                                newArray[i] = new Alias();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                i++;
                            }
                            newArray[i] = new Alias();
                            input.readMessage(newArray[i]);
                            this.aliasList = newArray;
                        }
                    } else {
                        this.defaultNick = input.readBytes();
                    }
                } else {
                    this.defaultAddr = input.readBytes();
                }
            }
        }

        public static ComposeData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ComposeData(), data);
        }

        public static ComposeData parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ComposeData().mergeFrom(input);
        }
    }

    /**
     * Four byte fields: nick (1), alias (2), type (3) and signValid (4). type here is raw bytes,
     * not one of the int constants used elsewhere in this file.
     */
    public static final class Alias extends ExtendableMessageNano<Alias> {
        private static volatile Alias[] _emptyArray;
        public byte[] alias;
        public byte[] nick;
        public byte[] signValid;
        public byte[] type;

        /**
         * ComposeData.clear() assigns this array to aliasList.
         */
        public static Alias[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Alias[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Alias() {
            clear();
        }

        public Alias clear() {
            this.nick = WireFormatNano.EMPTY_BYTES;
            this.alias = WireFormatNano.EMPTY_BYTES;
            this.type = WireFormatNano.EMPTY_BYTES;
            this.signValid = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.nick);
            }
            if (!Arrays.equals(this.alias, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.alias);
            }
            if (!Arrays.equals(this.type, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.type);
            }
            if (!Arrays.equals(this.signValid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.signValid);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.nick);
            }
            if (!Arrays.equals(this.alias, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.alias);
            }
            if (!Arrays.equals(this.type, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.type);
            }
            if (!Arrays.equals(this.signValid, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(4, this.signValid);
            }
            return size;
        }

        /**
         * Tag 18 is tested directly, while 10, 26 and 34 use inverted tests. Every field still
         * maps as field number × 8 + 2.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public Alias mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag == 18) {
                        this.alias = input.readBytes();
                    } else if (tag != 26) {
                        if (tag != 34) {
                            if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.signValid = input.readBytes();
                        }
                    } else {
                        this.type = input.readBytes();
                    }
                } else {
                    this.nick = input.readBytes();
                }
            }
        }

        public static Alias parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Alias(), data);
        }

        public static Alias parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Alias().mergeFrom(input);
        }
    }

    /**
     * Three byte fields, an unsigned 32-bit heat (4) and an unsigned 64-bit modifyTime (5).
     */
    public static final class ContactHeat extends ExtendableMessageNano<ContactHeat> {
        private static volatile ContactHeat[] _emptyArray;
        public byte[] email;
        public int heat;
        public long modifyTime;
        public byte[] nick;
        public byte[] pinyin;

        public static ContactHeat[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactHeat[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ContactHeat() {
            clear();
        }

        public ContactHeat clear() {
            this.nick = WireFormatNano.EMPTY_BYTES;
            this.email = WireFormatNano.EMPTY_BYTES;
            this.pinyin = WireFormatNano.EMPTY_BYTES;
            this.heat = 0;
            this.modifyTime = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.nick);
            }
            if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.email);
            }
            if (!Arrays.equals(this.pinyin, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.pinyin);
            }
            int heat = this.heat;
            if (heat != 0) {
                // heat uses unsigned encoding, so a negative int is sent as a five-byte varint
                // rather than ten.
                output.writeUInt32(4, heat);
            }
            long modifyTime = this.modifyTime;
            if (modifyTime != 0) {
                output.writeUInt64(5, modifyTime);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Worked case: a 3-byte nick and heat 300 give 5 (tag 10, length, data) + 3 (tag 32,
            // 300 as two varint bytes) = 8 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.nick);
            }
            if (!Arrays.equals(this.email, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.email);
            }
            if (!Arrays.equals(this.pinyin, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.pinyin);
            }
            int heat = this.heat;
            if (heat != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, heat);
            }
            long modifyTime = this.modifyTime;
            if (modifyTime != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(5, modifyTime);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are the byte fields, 32 is heat and 40 is modifyTime, read as
         * unsigned varints.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public ContactHeat mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 32) {
                                if (tag != 40) {
                                    if (!super.storeUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    this.modifyTime = input.readUInt64();
                                }
                            } else {
                                this.heat = input.readUInt32();
                            }
                        } else {
                            this.pinyin = input.readBytes();
                        }
                    } else {
                        this.email = input.readBytes();
                    }
                } else {
                    this.nick = input.readBytes();
                }
            }
        }

        public static ContactHeat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContactHeat(), data);
        }

        public static ContactHeat parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ContactHeat().mergeFrom(input);
        }
    }

    /**
     * Seven byte fields, three repeated byte-array fields numbered 6 to 8, and five repeated
     * LabelValuePair lists numbered 11 to 15. Every repeated field appends on merge.
     */
    public static final class Contact extends ExtendableMessageNano<Contact> {
        private static volatile Contact[] _emptyArray;
        public LabelValuePair[] adrs;
        public byte[] birthday;
        public byte[] cid;
        public LabelValuePair[] customs;
        public byte[] defaultMail;
        public byte[][] emails;
        public byte[] history;
        public LabelValuePair[] ims;
        public LabelValuePair[] mobiles;
        public byte[] nick;
        public byte[] notes;
        public LabelValuePair[] orgs;
        public byte[] pinyin;
        public byte[][] usedFreq;
        public byte[][] usedFreqUpdateTime;

        public static Contact[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Contact[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Contact() {
            clear();
        }

        public Contact clear() {
            this.history = WireFormatNano.EMPTY_BYTES;
            this.cid = WireFormatNano.EMPTY_BYTES;
            this.pinyin = WireFormatNano.EMPTY_BYTES;
            this.nick = WireFormatNano.EMPTY_BYTES;
            this.defaultMail = WireFormatNano.EMPTY_BYTES;
            // EMPTY_BYTES_ARRAY is the library's shared zero-length byte[][], so clearing
            // allocates nothing for the three repeated byte fields.
            this.emails = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.usedFreq = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.usedFreqUpdateTime = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.notes = WireFormatNano.EMPTY_BYTES;
            this.birthday = WireFormatNano.EMPTY_BYTES;
            this.orgs = LabelValuePair.emptyArray();
            this.ims = LabelValuePair.emptyArray();
            this.customs = LabelValuePair.emptyArray();
            this.adrs = LabelValuePair.emptyArray();
            this.mobiles = LabelValuePair.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.history, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.history);
            }
            if (!Arrays.equals(this.cid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.cid);
            }
            if (!Arrays.equals(this.pinyin, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.pinyin);
            }
            if (!Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.nick);
            }
            if (!Arrays.equals(this.defaultMail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.defaultMail);
            }
            byte[][] emails = this.emails;
            // Each email is written as its own field-6 entry. A null slot inside the array is
            // skipped rather than written as empty.
            if (emails != null && emails.length > 0) {
                int i = 0;
                while (true) {
                    byte[][] list = this.emails;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element = list[i];
                    if (element != null) {
                        output.writeBytes(6, element);
                    }
                    i++;
                }
            }
            byte[][] usedFreq = this.usedFreq;
            if (usedFreq != null && usedFreq.length > 0) {
                int i = 0;
                while (true) {
                    byte[][] list = this.usedFreq;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element2 = list[i];
                    if (element2 != null) {
                        output.writeBytes(7, element2);
                    }
                    i++;
                }
            }
            byte[][] usedFreqUpdateTime = this.usedFreqUpdateTime;
            if (usedFreqUpdateTime != null && usedFreqUpdateTime.length > 0) {
                int i = 0;
                while (true) {
                    byte[][] list = this.usedFreqUpdateTime;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element3 = list[i];
                    if (element3 != null) {
                        output.writeBytes(8, element3);
                    }
                    i++;
                }
            }
            if (!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.notes);
            }
            if (!Arrays.equals(this.birthday, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.birthday);
            }
            // The five LabelValuePair lists differ only in field number (11 to 15); a pair moved
            // between lists changes nothing but its tag.
            LabelValuePair[] orgs = this.orgs;
            if (orgs != null && orgs.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.orgs;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element4 = list[i];
                    if (element4 != null) {
                        output.writeMessage(11, element4);
                    }
                    i++;
                }
            }
            LabelValuePair[] ims = this.ims;
            if (ims != null && ims.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.ims;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element5 = list[i];
                    if (element5 != null) {
                        output.writeMessage(12, element5);
                    }
                    i++;
                }
            }
            LabelValuePair[] customs = this.customs;
            if (customs != null && customs.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.customs;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element6 = list[i];
                    if (element6 != null) {
                        output.writeMessage(13, element6);
                    }
                    i++;
                }
            }
            LabelValuePair[] adrs = this.adrs;
            if (adrs != null && adrs.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.adrs;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element7 = list[i];
                    if (element7 != null) {
                        output.writeMessage(14, element7);
                    }
                    i++;
                }
            }
            LabelValuePair[] mobiles = this.mobiles;
            if (mobiles != null && mobiles.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.mobiles;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element8 = list[i];
                    if (element8 != null) {
                        output.writeMessage(15, element8);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.history, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.history);
            }
            if (!Arrays.equals(this.cid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.cid);
            }
            if (!Arrays.equals(this.pinyin, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.pinyin);
            }
            if (!Arrays.equals(this.nick, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.nick);
            }
            if (!Arrays.equals(this.defaultMail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.defaultMail);
            }
            byte[][] emails = this.emails;
            if (emails != null && emails.length > 0) {
                // Sums each non-null element's length prefix and data, then adds one tag byte per
                // counted element, since fields 6 to 8 have one-byte tags. Worked case: two 3-byte
                // emails give 2 × (1 + 3) + 2 × 1 = 10.
                int dataCount = 0;
                int dataSize = 0;
                int i = 0;
                while (true) {
                    byte[][] list = this.emails;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element = list[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                    i++;
                }
                size = size + dataSize + (dataCount * 1);
            }
            byte[][] usedFreq = this.usedFreq;
            if (usedFreq != null && usedFreq.length > 0) {
                int dataCount2 = 0;
                int dataSize2 = 0;
                int i = 0;
                while (true) {
                    byte[][] list = this.usedFreq;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element2 = list[i];
                    if (element2 != null) {
                        dataCount2++;
                        dataSize2 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element2);
                    }
                    i++;
                }
                size = size + dataSize2 + (dataCount2 * 1);
            }
            byte[][] usedFreqUpdateTime = this.usedFreqUpdateTime;
            if (usedFreqUpdateTime != null && usedFreqUpdateTime.length > 0) {
                int dataCount3 = 0;
                int dataSize3 = 0;
                int i = 0;
                while (true) {
                    byte[][] list = this.usedFreqUpdateTime;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element3 = list[i];
                    if (element3 != null) {
                        dataCount3++;
                        dataSize3 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element3);
                    }
                    i++;
                }
                size = size + dataSize3 + (dataCount3 * 1);
            }
            if (!Arrays.equals(this.notes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.notes);
            }
            if (!Arrays.equals(this.birthday, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.birthday);
            }
            // Message lists add tag, length varint and body per non-null pair, as in writeTo.
            LabelValuePair[] orgs = this.orgs;
            if (orgs != null && orgs.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.orgs;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element4 = list[i];
                    if (element4 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element4);
                    }
                    i++;
                }
            }
            LabelValuePair[] ims = this.ims;
            if (ims != null && ims.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.ims;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element5 = list[i];
                    if (element5 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element5);
                    }
                    i++;
                }
            }
            LabelValuePair[] customs = this.customs;
            if (customs != null && customs.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.customs;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element6 = list[i];
                    if (element6 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element6);
                    }
                    i++;
                }
            }
            LabelValuePair[] adrs = this.adrs;
            if (adrs != null && adrs.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.adrs;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element7 = list[i];
                    if (element7 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element7);
                    }
                    i++;
                }
            }
            LabelValuePair[] mobiles = this.mobiles;
            if (mobiles != null && mobiles.length > 0) {
                int i = 0;
                while (true) {
                    LabelValuePair[] list = this.mobiles;
                    if (i >= list.length) {
                        break;
                    }
                    LabelValuePair element8 = list[i];
                    if (element8 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element8);
                    }
                    i++;
                }
            }
            return size;
        }

        /**
         * A flat switch; tags 50, 58 and 66 are the repeated byte fields, and 90 to 122 in steps
         * of 8 are the five pair lists.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public Contact mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.history = input.readBytes();
                        break;
                    case 18:
                        this.cid = input.readBytes();
                        break;
                    case 26:
                        this.pinyin = input.readBytes();
                        break;
                    case 34:
                        this.nick = input.readBytes();
                        break;
                    case 42:
                        this.defaultMail = input.readBytes();
                        break;
                    case 50:
                        // Repeated byte arrays use the same count, grow and fill steps as message
                        // lists, but each element is a fresh array from readBytes rather than a
                        // merged message.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        byte[][] existing = this.emails;
                        int i = existing == null ? 0 : existing.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.emails, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.emails = newArray;
                        break;
                    case 58:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        byte[][] existing2 = this.usedFreq;
                        int i2 = existing2 == null ? 0 : existing2.length;
                        byte[][] newArray2 = new byte[i2 + arrayLength2][];
                        if (i2 != 0) {
                            System.arraycopy(this.usedFreq, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readBytes();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readBytes();
                        this.usedFreq = newArray2;
                        break;
                    case 66:
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        byte[][] existing3 = this.usedFreqUpdateTime;
                        int i3 = existing3 == null ? 0 : existing3.length;
                        byte[][] newArray3 = new byte[i3 + arrayLength3][];
                        if (i3 != 0) {
                            System.arraycopy(this.usedFreqUpdateTime, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = input.readBytes();
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = input.readBytes();
                        this.usedFreqUpdateTime = newArray3;
                        break;
                    case 74:
                        this.notes = input.readBytes();
                        break;
                    case 82:
                        this.birthday = input.readBytes();
                        break;
                    case 90:
                        // orgs, ims, customs, adrs and mobiles each append through the same steps
                        // under tags 90, 98, 106, 114 and 122.
                        int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        LabelValuePair[] existing4 = this.orgs;
                        int i4 = existing4 == null ? 0 : existing4.length;
                        LabelValuePair[] newArray4 = new LabelValuePair[i4 + arrayLength4];
                        if (i4 != 0) {
                            System.arraycopy(this.orgs, 0, newArray4, 0, i4);
                        }
                        while (i4 < newArray4.length - 1) {
                            newArray4[i4] = new LabelValuePair();
                            input.readMessage(newArray4[i4]);
                            input.readTag();
                            i4++;
                        }
                        newArray4[i4] = new LabelValuePair();
                        input.readMessage(newArray4[i4]);
                        this.orgs = newArray4;
                        break;
                    case 98:
                        int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        LabelValuePair[] existing5 = this.ims;
                        int i5 = existing5 == null ? 0 : existing5.length;
                        LabelValuePair[] newArray5 = new LabelValuePair[i5 + arrayLength5];
                        if (i5 != 0) {
                            System.arraycopy(this.ims, 0, newArray5, 0, i5);
                        }
                        while (i5 < newArray5.length - 1) {
                            newArray5[i5] = new LabelValuePair();
                            input.readMessage(newArray5[i5]);
                            input.readTag();
                            i5++;
                        }
                        newArray5[i5] = new LabelValuePair();
                        input.readMessage(newArray5[i5]);
                        this.ims = newArray5;
                        break;
                    case 106:
                        int arrayLength6 = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        LabelValuePair[] existing6 = this.customs;
                        int i6 = existing6 == null ? 0 : existing6.length;
                        LabelValuePair[] newArray6 = new LabelValuePair[i6 + arrayLength6];
                        if (i6 != 0) {
                            System.arraycopy(this.customs, 0, newArray6, 0, i6);
                        }
                        while (i6 < newArray6.length - 1) {
                            newArray6[i6] = new LabelValuePair();
                            input.readMessage(newArray6[i6]);
                            input.readTag();
                            i6++;
                        }
                        newArray6[i6] = new LabelValuePair();
                        input.readMessage(newArray6[i6]);
                        this.customs = newArray6;
                        break;
                    case 114:
                        int arrayLength7 = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        LabelValuePair[] existing7 = this.adrs;
                        int i7 = existing7 == null ? 0 : existing7.length;
                        LabelValuePair[] newArray7 = new LabelValuePair[i7 + arrayLength7];
                        if (i7 != 0) {
                            System.arraycopy(this.adrs, 0, newArray7, 0, i7);
                        }
                        while (i7 < newArray7.length - 1) {
                            newArray7[i7] = new LabelValuePair();
                            input.readMessage(newArray7[i7]);
                            input.readTag();
                            i7++;
                        }
                        newArray7[i7] = new LabelValuePair();
                        input.readMessage(newArray7[i7]);
                        this.adrs = newArray7;
                        break;
                    case 122:
                        int arrayLength8 = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        LabelValuePair[] existing8 = this.mobiles;
                        int i8 = existing8 == null ? 0 : existing8.length;
                        LabelValuePair[] newArray8 = new LabelValuePair[i8 + arrayLength8];
                        if (i8 != 0) {
                            System.arraycopy(this.mobiles, 0, newArray8, 0, i8);
                        }
                        while (i8 < newArray8.length - 1) {
                            newArray8[i8] = new LabelValuePair();
                            input.readMessage(newArray8[i8]);
                            input.readTag();
                            i8++;
                        }
                        newArray8[i8] = new LabelValuePair();
                        input.readMessage(newArray8[i8]);
                        this.mobiles = newArray8;
                        break;
                    default:
                        // Unknown tags are kept for re-writing; an end-group tag ends the contact.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Contact parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Contact(), data);
        }

        public static Contact parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Contact().mergeFrom(input);
        }
    }

    /**
     * A label and a value held as two byte fields. Contact keeps five separate lists of them,
     * which differ only in field number.
     */
    public static final class LabelValuePair extends ExtendableMessageNano<LabelValuePair> {
        private static volatile LabelValuePair[] _emptyArray;
        public byte[] label;
        public byte[] value;

        /**
         * Contact.clear() assigns this one array to all five of its pair lists.
         */
        public static LabelValuePair[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LabelValuePair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LabelValuePair() {
            clear();
        }

        public LabelValuePair clear() {
            this.label = WireFormatNano.EMPTY_BYTES;
            this.value = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.label, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.label);
            }
            if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.value);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.label, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.label);
            }
            if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.value);
            }
            return size;
        }

        /**
         * Tag 10 fills label and 18 fills value; a repeated tag overwrites the earlier bytes.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public LabelValuePair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.value = input.readBytes();
                    }
                } else {
                    this.label = input.readBytes();
                }
            }
        }

        public static LabelValuePair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LabelValuePair(), data);
        }

        public static LabelValuePair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LabelValuePair().mergeFrom(input);
        }
    }

    /**
     * Two byte fields, addNum (1) and addHash (2), stored and serialized as opaque bytes with no
     * numeric parsing.
     */
    public static final class ContactSyncKey extends ExtendableMessageNano<ContactSyncKey> {
        private static volatile ContactSyncKey[] _emptyArray;
        public byte[] addHash;
        public byte[] addNum;

        public static ContactSyncKey[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactSyncKey[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ContactSyncKey() {
            clear();
        }

        public ContactSyncKey clear() {
            this.addNum = WireFormatNano.EMPTY_BYTES;
            this.addHash = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.addNum, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.addNum);
            }
            if (!Arrays.equals(this.addHash, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.addHash);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Worked case: a 2-byte addNum and a 16-byte addHash give 4 + 18 = 22 bytes.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.addNum, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.addNum);
            }
            if (!Arrays.equals(this.addHash, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.addHash);
            }
            return size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ContactSyncKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.addHash = input.readBytes();
                    }
                } else {
                    this.addNum = input.readBytes();
                }
            }
        }

        public static ContactSyncKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ContactSyncKey(), data);
        }

        public static ContactSyncKey parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ContactSyncKey().mergeFrom(input);
        }
    }

    /**
     * Byte and integer fields, repeated MailAttachment and NewMailConversationInfo lists, repeated
     * unsigned 64-bit ids in ccUins and recvUins, repeated byte arrays and one optional
     * WwRichmessage.ClockMessage. mergeFrom accepts ccUins and recvUins both unpacked and packed,
     * while writeTo produces the unpacked form.
     */
    public static final class NewMailTips extends ExtendableMessageNano<NewMailTips> {
        private static volatile NewMailTips[] _emptyArray;
        public byte[] abstract_;
        public byte[] appinfo;
        public byte[] attachCount;
        public MailAttachment[] attachments;
        public byte[][] ccAddrs;
        public long[] ccUins;
        public WwRichmessage.ClockMessage clock;
        public NewMailConversationInfo[] convMails;
        public byte[] fromAddr;
        public long fromUin;
        public int mailType;
        public byte[] mailid;
        public byte[][] recvAddrs;
        public int recvTime;
        public long[] recvUins;
        public byte[] senderName;
        public byte[] subject;
        public byte[] tipsContent;
        public byte[] toAddr;
        public byte[][] toAliases;
        public long toQqUin;
        public long toUin;
        public int unread;

        public static NewMailTips[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailTips[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NewMailTips() {
            clear();
        }

        public NewMailTips clear() {
            this.senderName = WireFormatNano.EMPTY_BYTES;
            this.recvTime = 0;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.tipsContent = WireFormatNano.EMPTY_BYTES;
            this.fromUin = 0L;
            this.toUin = 0L;
            this.fromAddr = WireFormatNano.EMPTY_BYTES;
            this.toAddr = WireFormatNano.EMPTY_BYTES;
            this.mailid = WireFormatNano.EMPTY_BYTES;
            this.appinfo = WireFormatNano.EMPTY_BYTES;
            this.attachments = MailAttachment.emptyArray();
            // EMPTY_LONG_ARRAY is a shared zero-length long[], so ccUins and recvUins cost no
            // allocation after clear().
            this.ccUins = WireFormatNano.EMPTY_LONG_ARRAY;
            this.ccAddrs = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.recvUins = WireFormatNano.EMPTY_LONG_ARRAY;
            this.recvAddrs = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.toAliases = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.mailType = 0;
            this.toQqUin = 0L;
            this.attachCount = WireFormatNano.EMPTY_BYTES;
            this.clock = null;
            this.convMails = NewMailConversationInfo.emptyArray();
            this.unread = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.senderName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.senderName);
            }
            int recvTime = this.recvTime;
            if (recvTime != 0) {
                output.writeUInt32(2, recvTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.abstract_);
            }
            if (!Arrays.equals(this.tipsContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.tipsContent);
            }
            long fromUin = this.fromUin;
            if (fromUin != 0) {
                output.writeUInt64(6, fromUin);
            }
            long toUin = this.toUin;
            if (toUin != 0) {
                output.writeUInt64(7, toUin);
            }
            if (!Arrays.equals(this.fromAddr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.fromAddr);
            }
            if (!Arrays.equals(this.toAddr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.toAddr);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.mailid);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.appinfo);
            }
            MailAttachment[] attachments = this.attachments;
            if (attachments != null && attachments.length > 0) {
                int i = 0;
                while (true) {
                    MailAttachment[] list = this.attachments;
                    if (i >= list.length) {
                        break;
                    }
                    MailAttachment element = list[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                    i++;
                }
            }
            // ccUins goes out as one tag 104 per value, the unpacked form. mergeFrom accepts that
            // and the packed tag 106, so either encoding reads into the same array.
            long[] ccUins = this.ccUins;
            if (ccUins != null && ccUins.length > 0) {
                int i = 0;
                while (true) {
                    long[] list = this.ccUins;
                    if (i >= list.length) {
                        break;
                    }
                    // long elements cannot be null, so no slot is skipped and every value costs a
                    // tag.
                    output.writeUInt64(13, list[i]);
                    i++;
                }
            }
            byte[][] ccAddrs = this.ccAddrs;
            if (ccAddrs != null && ccAddrs.length > 0) {
                int i = 0;
                while (true) {
                    byte[][] list = this.ccAddrs;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element2 = list[i];
                    if (element2 != null) {
                        output.writeBytes(14, element2);
                    }
                    i++;
                }
            }
            long[] recvUins = this.recvUins;
            if (recvUins != null && recvUins.length > 0) {
                int i = 0;
                while (true) {
                    long[] list = this.recvUins;
                    if (i >= list.length) {
                        break;
                    }
                    output.writeUInt64(15, list[i]);
                    i++;
                }
            }
            byte[][] recvAddrs = this.recvAddrs;
            if (recvAddrs != null && recvAddrs.length > 0) {
                int i = 0;
                while (true) {
                    byte[][] list = this.recvAddrs;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element3 = list[i];
                    if (element3 != null) {
                        output.writeBytes(16, element3);
                    }
                    i++;
                }
            }
            byte[][] toAliases = this.toAliases;
            if (toAliases != null && toAliases.length > 0) {
                int i = 0;
                while (true) {
                    byte[][] list = this.toAliases;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element4 = list[i];
                    if (element4 != null) {
                        output.writeBytes(17, element4);
                    }
                    i++;
                }
            }
            int mailType = this.mailType;
            if (mailType != 0) {
                output.writeUInt32(18, mailType);
            }
            long toQqUin = this.toQqUin;
            if (toQqUin != 0) {
                output.writeUInt64(19, toQqUin);
            }
            if (!Arrays.equals(this.attachCount, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(20, this.attachCount);
            }
            // The clock message is written under field 21 whenever it is non-null, with its own
            // serialized size as the length prefix.
            WwRichmessage.ClockMessage clock = this.clock;
            if (clock != null) {
                output.writeMessage(21, clock);
            }
            // convMails uses field 22, tag 178, a two-byte tag per element.
            NewMailConversationInfo[] convMails = this.convMails;
            if (convMails != null && convMails.length > 0) {
                int i = 0;
                while (true) {
                    NewMailConversationInfo[] list = this.convMails;
                    if (i >= list.length) {
                        break;
                    }
                    NewMailConversationInfo element5 = list[i];
                    if (element5 != null) {
                        output.writeMessage(22, element5);
                    }
                    i++;
                }
            }
            int unread = this.unread;
            if (unread != 0) {
                output.writeInt32(23, unread);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Mirrors writeTo field for field; any condition changed in one method must change in
            // the other or nested length prefixes go wrong.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.senderName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.senderName);
            }
            int recvTime = this.recvTime;
            if (recvTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, recvTime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.abstract_);
            }
            if (!Arrays.equals(this.tipsContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.tipsContent);
            }
            long fromUin = this.fromUin;
            if (fromUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, fromUin);
            }
            long toUin = this.toUin;
            if (toUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, toUin);
            }
            if (!Arrays.equals(this.fromAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.fromAddr);
            }
            if (!Arrays.equals(this.toAddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.toAddr);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.mailid);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.appinfo);
            }
            MailAttachment[] attachments = this.attachments;
            if (attachments != null && attachments.length > 0) {
                int i = 0;
                while (true) {
                    MailAttachment[] list = this.attachments;
                    if (i >= list.length) {
                        break;
                    }
                    MailAttachment element = list[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                    i++;
                }
            }
            long[] ccUins = this.ccUins;
            if (ccUins != null && ccUins.length > 0) {
                int dataSize = 0;
                int i = 0;
                while (true) {
                    long[] list = this.ccUins;
                    if (i >= list.length) {
                        break;
                    }
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(list[i]);
                    i++;
                }
                // Every long costs one tag byte plus its varint, so ccUins {5, 300} gives (1 + 2)
                // + 2 × 1 = 5 bytes. The full array length is used because primitive slots cannot
                // be skipped.
                size = size + dataSize + (ccUins.length * 1);
            }
            byte[][] ccAddrs = this.ccAddrs;
            if (ccAddrs != null && ccAddrs.length > 0) {
                int dataCount = 0;
                int dataSize2 = 0;
                int i = 0;
                while (true) {
                    byte[][] list = this.ccAddrs;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element2 = list[i];
                    if (element2 != null) {
                        dataCount++;
                        dataSize2 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element2);
                    }
                    i++;
                }
                size = size + dataSize2 + (dataCount * 1);
            }
            long[] recvUins = this.recvUins;
            if (recvUins != null && recvUins.length > 0) {
                int dataSize3 = 0;
                int i = 0;
                while (true) {
                    long[] list = this.recvUins;
                    if (i >= list.length) {
                        break;
                    }
                    dataSize3 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(list[i]);
                    i++;
                }
                size = size + dataSize3 + (recvUins.length * 1);
            }
            byte[][] recvAddrs = this.recvAddrs;
            if (recvAddrs != null && recvAddrs.length > 0) {
                int dataCount2 = 0;
                int dataSize4 = 0;
                int i = 0;
                while (true) {
                    byte[][] list = this.recvAddrs;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element3 = list[i];
                    if (element3 != null) {
                        dataCount2++;
                        dataSize4 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element3);
                    }
                    i++;
                }
                // Fields 16 and 17 have tags 130 and 138, which take two varint bytes, hence 2 per
                // element here against 1 for fields 13 to 15.
                size = size + dataSize4 + (dataCount2 * 2);
            }
            byte[][] toAliases = this.toAliases;
            if (toAliases != null && toAliases.length > 0) {
                int dataCount3 = 0;
                int dataSize5 = 0;
                int i = 0;
                while (true) {
                    byte[][] list = this.toAliases;
                    if (i >= list.length) {
                        break;
                    }
                    byte[] element4 = list[i];
                    if (element4 != null) {
                        dataCount3++;
                        dataSize5 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element4);
                    }
                    i++;
                }
                size = size + dataSize5 + (dataCount3 * 2);
            }
            int mailType = this.mailType;
            if (mailType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(18, mailType);
            }
            long toQqUin = this.toQqUin;
            if (toQqUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(19, toQqUin);
            }
            if (!Arrays.equals(this.attachCount, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(20, this.attachCount);
            }
            WwRichmessage.ClockMessage clock = this.clock;
            if (clock != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(21, clock);
            }
            NewMailConversationInfo[] convMails = this.convMails;
            if (convMails != null && convMails.length > 0) {
                int i = 0;
                while (true) {
                    NewMailConversationInfo[] list = this.convMails;
                    if (i >= list.length) {
                        break;
                    }
                    NewMailConversationInfo element5 = list[i];
                    if (element5 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(22, element5);
                    }
                    i++;
                }
            }
            int unread = this.unread;
            if (unread != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(23, unread);
            }
            return size;
        }

        /**
         * A flat switch over all known tags. Besides the usual repeated handling, tags 106 and 122
         * decode packed runs of ccUins and recvUins, and both encodings append to the same arrays.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public NewMailTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.senderName = input.readBytes();
                        break;
                    case 16:
                        this.recvTime = input.readUInt32();
                        break;
                    case 26:
                        this.subject = input.readBytes();
                        break;
                    case 34:
                        this.abstract_ = input.readBytes();
                        break;
                    case 42:
                        this.tipsContent = input.readBytes();
                        break;
                    case 48:
                        this.fromUin = input.readUInt64();
                        break;
                    case 56:
                        this.toUin = input.readUInt64();
                        break;
                    case 66:
                        this.fromAddr = input.readBytes();
                        break;
                    case 74:
                        this.toAddr = input.readBytes();
                        break;
                    case 82:
                        this.mailid = input.readBytes();
                        break;
                    case 90:
                        this.appinfo = input.readBytes();
                        break;
                    case 98:
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        MailAttachment[] existing = this.attachments;
                        int i = existing == null ? 0 : existing.length;
                        MailAttachment[] newArray = new MailAttachment[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.attachments, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new MailAttachment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new MailAttachment();
                        input.readMessage(newArray[i]);
                        this.attachments = newArray;
                        break;
                    // Unpacked ccUins: each value came with its own tag 104, counted by
                    // getRepeatedFieldArrayLength and consumed by readTag inside the loop.
                    case 104:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 104);
                        long[] existing2 = this.ccUins;
                        int i2 = existing2 == null ? 0 : existing2.length;
                        long[] newArray2 = new long[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.ccUins, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = input.readUInt64();
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = input.readUInt64();
                        this.ccUins = newArray2;
                        break;
                    // Tag 106 is field 13 with wire type 2, one length-prefixed run of varints.
                    // pushLimit caps reads at that length and returns the previous limit, which
                    // popLimit restores once the run is read.
                    case 106:
                        // packed encoding of ccUins
                        int length = input.pushLimit(input.readRawVarint32());
                        int startPos = input.getPosition();
                        int arrayLength3 = 0;
                        // The first pass only counts, decoding varints until the limit is reached;
                        // rewindToPosition then goes back so the second pass can store them.
                        // Example: a 3-byte run holding 5 (1 byte) and 300 (2 bytes) counts 2.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength3++;
                        }
                        input.rewindToPosition(startPos);
                        long[] existing3 = this.ccUins;
                        int i3 = existing3 == null ? 0 : existing3.length;
                        long[] newArray3 = new long[i3 + arrayLength3];
                        if (i3 != 0) {
                            System.arraycopy(this.ccUins, 0, newArray3, 0, i3);
                        }
                        // Unlike the unpacked case there are no tags between values, so the loop
                        // fills every new slot and needs no readTag.
                        while (i3 < newArray3.length) {
                            newArray3[i3] = input.readUInt64();
                            i3++;
                        }
                        this.ccUins = newArray3;
                        // Restoring the outer limit lets the enclosing loop keep reading the rest
                        // of the message after the packed run.
                        input.popLimit(length);
                        break;
                    case 114:
                        int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        byte[][] existing4 = this.ccAddrs;
                        int i4 = existing4 == null ? 0 : existing4.length;
                        byte[][] newArray4 = new byte[i4 + arrayLength4][];
                        if (i4 != 0) {
                            System.arraycopy(this.ccAddrs, 0, newArray4, 0, i4);
                        }
                        while (i4 < newArray4.length - 1) {
                            newArray4[i4] = input.readBytes();
                            input.readTag();
                            i4++;
                        }
                        newArray4[i4] = input.readBytes();
                        this.ccAddrs = newArray4;
                        break;
                    // Unpacked recvUins under tag 120 follow the same steps as ccUins under 104.
                    case 120:
                        int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 120);
                        long[] existing5 = this.recvUins;
                        int i5 = existing5 == null ? 0 : existing5.length;
                        long[] newArray5 = new long[i5 + arrayLength5];
                        if (i5 != 0) {
                            System.arraycopy(this.recvUins, 0, newArray5, 0, i5);
                        }
                        while (i5 < newArray5.length - 1) {
                            newArray5[i5] = input.readUInt64();
                            input.readTag();
                            i5++;
                        }
                        newArray5[i5] = input.readUInt64();
                        this.recvUins = newArray5;
                        break;
                    // Tag 122 is field 15 packed; recvUins is counted, rewound and filled exactly
                    // as ccUins is under 106.
                    case 122:
                        // packed encoding of recvUins
                        int length2 = input.pushLimit(input.readRawVarint32());
                        int startPos2 = input.getPosition();
                        int arrayLength6 = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength6++;
                        }
                        input.rewindToPosition(startPos2);
                        long[] existing6 = this.recvUins;
                        int i6 = existing6 == null ? 0 : existing6.length;
                        long[] newArray6 = new long[i6 + arrayLength6];
                        if (i6 != 0) {
                            System.arraycopy(this.recvUins, 0, newArray6, 0, i6);
                        }
                        while (i6 < newArray6.length) {
                            newArray6[i6] = input.readUInt64();
                            i6++;
                        }
                        this.recvUins = newArray6;
                        input.popLimit(length2);
                        break;
                    // Tags 130 and 138 are two-byte tags for recvAddrs and toAliases, each read as
                    // a fresh byte array per element.
                    case 130:
                        int arrayLength7 = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        byte[][] existing7 = this.recvAddrs;
                        int i7 = existing7 == null ? 0 : existing7.length;
                        byte[][] newArray7 = new byte[i7 + arrayLength7][];
                        if (i7 != 0) {
                            System.arraycopy(this.recvAddrs, 0, newArray7, 0, i7);
                        }
                        while (i7 < newArray7.length - 1) {
                            newArray7[i7] = input.readBytes();
                            input.readTag();
                            i7++;
                        }
                        newArray7[i7] = input.readBytes();
                        this.recvAddrs = newArray7;
                        break;
                    case 138:
                        int arrayLength8 = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                        byte[][] existing8 = this.toAliases;
                        int i8 = existing8 == null ? 0 : existing8.length;
                        byte[][] newArray8 = new byte[i8 + arrayLength8][];
                        if (i8 != 0) {
                            System.arraycopy(this.toAliases, 0, newArray8, 0, i8);
                        }
                        while (i8 < newArray8.length - 1) {
                            newArray8[i8] = input.readBytes();
                            input.readTag();
                            i8++;
                        }
                        newArray8[i8] = input.readBytes();
                        this.toAliases = newArray8;
                        break;
                    case 144:
                        this.mailType = input.readUInt32();
                        break;
                    case 152:
                        this.toQqUin = input.readUInt64();
                        break;
                    case 162:
                        this.attachCount = input.readBytes();
                        break;
                    case 170:
                        // An existing clock is reused, so repeated field-21 entries merge into one
                        // instance.
                        if (this.clock == null) {
                            this.clock = new WwRichmessage.ClockMessage();
                        }
                        input.readMessage(this.clock);
                        break;
                    case 178:
                        // Consecutive tag-178 entries are counted and appended after any existing
                        // convMails.
                        int arrayLength9 = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
                        NewMailConversationInfo[] existing9 = this.convMails;
                        int i9 = existing9 == null ? 0 : existing9.length;
                        NewMailConversationInfo[] newArray9 = new NewMailConversationInfo[i9 + arrayLength9];
                        if (i9 != 0) {
                            System.arraycopy(this.convMails, 0, newArray9, 0, i9);
                        }
                        while (i9 < newArray9.length - 1) {
                            newArray9[i9] = new NewMailConversationInfo();
                            input.readMessage(newArray9[i9]);
                            input.readTag();
                            i9++;
                        }
                        newArray9[i9] = new NewMailConversationInfo();
                        input.readMessage(newArray9[i9]);
                        this.convMails = newArray9;
                        break;
                    case 184:
                        this.unread = input.readInt32();
                        break;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Whole-array parse into a fresh instance, so every repeated field starts from its shared
         * empty array before appending.
         */
        public static NewMailTips parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewMailTips(), data);
        }

        public static NewMailTips parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewMailTips().mergeFrom(input);
        }
    }

    /**
     * Four fields: fileid, filename, an unsigned 32-bit filesize and downloadurl.
     */
    public static final class NewMailAttachment extends ExtendableMessageNano<NewMailAttachment> {
        private static volatile NewMailAttachment[] _emptyArray;
        public byte[] downloadurl;
        public byte[] fileid;
        public byte[] filename;
        public int filesize;

        public static NewMailAttachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailAttachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NewMailAttachment() {
            clear();
        }

        public NewMailAttachment clear() {
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.filename = WireFormatNano.EMPTY_BYTES;
            this.filesize = 0;
            this.downloadurl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.filename);
            }
            int filesize = this.filesize;
            if (filesize != 0) {
                // A filesize with the top bit set is sent as a five-byte unsigned varint and read
                // back with the same bits.
                output.writeUInt32(3, filesize);
            }
            if (!Arrays.equals(this.downloadurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.downloadurl);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.filename);
            }
            int filesize = this.filesize;
            if (filesize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, filesize);
            }
            if (!Arrays.equals(this.downloadurl, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(4, this.downloadurl);
            }
            return size;
        }

        /**
         * Tag 24 is filesize as a varint; 10, 18 and 34 are the byte fields.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public NewMailAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 24) {
                            if (tag == 34) {
                                this.downloadurl = input.readBytes();
                            } else if (!super.storeUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.filesize = input.readUInt32();
                        }
                    } else {
                        this.filename = input.readBytes();
                    }
                } else {
                    this.fileid = input.readBytes();
                }
            }
        }

        public static NewMailAttachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewMailAttachment(), data);
        }

        public static NewMailAttachment parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewMailAttachment().mergeFrom(input);
        }
    }

    /**
     * Keeps its text fields as Java Strings, unlike the other classes. readString decodes UTF-8 on
     * read and writeString encodes it on write, so malformed byte sequences are replaced during
     * decoding instead of passing through as raw bytes.
     */
    public static final class NewMailConversationInfo extends ExtendableMessageNano<NewMailConversationInfo> {
        private static volatile NewMailConversationInfo[] _emptyArray;
        public String abstract_;
        public int attachmentCount;
        public long dateTime;
        public String mailid;
        public String senderName;
        public String subject;

        /**
         * NewMailTips.clear() assigns this array to convMails.
         */
        public static NewMailConversationInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewMailConversationInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NewMailConversationInfo() {
            clear();
        }

        public NewMailConversationInfo clear() {
            // String fields start as empty strings, the value writeTo and computeSerializedSize
            // treat as absent.
            this.mailid = "";
            this.senderName = "";
            this.subject = "";
            this.dateTime = 0L;
            this.attachmentCount = 0;
            this.abstract_ = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.mailid.equals("")) {
                output.writeString(1, this.mailid);
            }
            if (!this.senderName.equals("")) {
                output.writeString(2, this.senderName);
            }
            if (!this.subject.equals("")) {
                output.writeString(3, this.subject);
            }
            long dateTime = this.dateTime;
            if (dateTime != 0) {
                output.writeInt64(4, dateTime);
            }
            int attachmentCount = this.attachmentCount;
            if (attachmentCount != 0) {
                output.writeUInt32(5, attachmentCount);
            }
            if (!this.abstract_.equals("")) {
                output.writeString(6, this.abstract_);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // computeStringSize counts UTF-8 bytes, not chars. A subject of two Chinese characters
            // takes 6 bytes, so 1 tag + 1 length + 6 = 8.
            int size = super.computeSerializedSize();
            if (!this.mailid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.mailid);
            }
            if (!this.senderName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.senderName);
            }
            if (!this.subject.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.subject);
            }
            long dateTime = this.dateTime;
            if (dateTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, dateTime);
            }
            int attachmentCount = this.attachmentCount;
            if (attachmentCount != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, attachmentCount);
            }
            if (!this.abstract_.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(6, this.abstract_);
            }
            return size;
        }

        /**
         * Tags 10, 18, 26 and 50 are the string fields, 32 is dateTime as a signed int64 and 40 is
         * attachmentCount as an unsigned int32.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public NewMailConversationInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 32) {
                                if (tag != 40) {
                                    if (tag == 50) {
                                        this.abstract_ = input.readString();
                                    } else if (!super.storeUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    this.attachmentCount = input.readUInt32();
                                }
                            } else {
                                this.dateTime = input.readInt64();
                            }
                        } else {
                            this.subject = input.readString();
                        }
                    } else {
                        this.senderName = input.readString();
                    }
                } else {
                    this.mailid = input.readString();
                }
            }
        }

        public static NewMailConversationInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewMailConversationInfo(), data);
        }

        public static NewMailConversationInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewMailConversationInfo().mergeFrom(input);
        }
    }
}
