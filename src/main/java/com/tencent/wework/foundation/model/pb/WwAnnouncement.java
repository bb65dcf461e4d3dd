/*
 * Protocol-buffer "nano" message classes for announcements, each turning its public fields into
 * wire bytes and back. AnnounceInfo holds a repeated list of Attachment messages in field 10, and
 * AnnouncementInfo holds a repeated list of AnnounceAttachment messages, also in field 10. Every
 * class follows the same cycle: the constructor calls clear() to set defaults,
 * computeSerializedSize() and writeTo() skip exactly the same default-valued fields, and
 * mergeFrom() reads tags until 0, overwriting scalars and appending to arrays. The only state
 * shared between instances is each class's lazily built zero-length array from emptyArray(),
 * created under the library-wide InternalNano.LAZY_INIT_LOCK.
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
 * Holds the announce status codes and the nested message classes. The values 1 through 5 below are
 * the same set AnnounceInfo.mergeFrom accepts for its status field, and 1 is that field's default.
 */
public interface WwAnnouncement {
    int WWANNOUNCE_STATUS_DELETE = 2;
    int WWANNOUNCE_STATUS_DRAFT = 4;
    int WWANNOUNCE_STATUS_READ = 5;
    int WWANNOUNCE_STATUS_SEND = 1;
    int WWANNOUNCE_STATUS_UNDO = 3;

    /**
     * Message for one announcement, using field numbers 1 through 16, 18 and 22. A tag for any
     * other field number falls to the default branch of mergeFrom and is kept as unknown field
     * data, which writeTo writes back out after the known fields.
     */
    public static final class AnnounceInfo extends ExtendableMessageNano<AnnounceInfo> {
        /**
         * Volatile so a thread that skips the lock in emptyArray() still sees a fully built array
         * once another thread has published it.
         */
        private static volatile AnnounceInfo[] _emptyArray;
        public byte[] abstract_;
        public long announceid;
        public byte[] appinfo;
        public Attachment[] attachments;
        public byte[] content;
        public long corpid;
        /**
         * Holds a uint32 wire value in a signed int, so a value at or above 2^31 comes back from
         * readUInt32 as a negative number; modifytime and sendtime behave the same way.
         */
        public int createtime;
        public boolean issecret;
        public byte[] mailid;
        /**
         * Written one element per tag (unpacked) by writeTo, but mergeFrom accepts both the
         * unpacked form (tag 96) and the packed form (tag 98); partyidlist works the same way with
         * tags 88 and 90.
         */
        public long[] memberidlist;
        public int modifytime;
        public long[] partyidlist;
        public byte[] picUrl;
        public long senderid;
        public byte[] sendername;
        public int sendtime;
        /**
         * Defaults to 1, not 0, and mergeFrom stores only values 1 to 5, so after parsing it
         * always holds one of the interface's status codes unless a caller assigns something else
         * directly.
         */
        public int status;
        public byte[] subject;

        /**
         * Returns one shared zero-length array that clear() in AnnounceInfo-holding code can use
         * as the "no elements" value, avoiding a new allocation per message.
         */
        public static AnnounceInfo[] emptyArray() {
            // Double-checked locking: the unlocked test keeps the common path free of
            // synchronization, and the second test inside the lock stops two racing threads from
            // each creating an array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnnounceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from the same defaults that clear() restores, so a new instance serializes to
         * zero bytes.
         */
        public AnnounceInfo() {
            clear();
        }

        /**
         * Resets every field to the default that writeTo skips, so a cleared message encodes to
         * nothing. Returns this so calls can be chained.
         */
        public AnnounceInfo clear() {
            this.senderid = 0;
            this.corpid = 0;
            this.announceid = 0;
            this.createtime = 0;
            this.modifytime = 0;
            this.sendtime = 0;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.attachments = Attachment.emptyArray();
            this.partyidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.memberidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.issecret = false;
            // Matches the "status != 1" checks in writeTo and computeSerializedSize; if the
            // default here and there differed, a parsed message without field 14 would re-encode
            // with a status the sender never wrote.
            this.status = 1;
            this.appinfo = WireFormatNano.EMPTY_BYTES;
            this.mailid = WireFormatNano.EMPTY_BYTES;
            this.sendername = WireFormatNano.EMPTY_BYTES;
            this.picUrl = WireFormatNano.EMPTY_BYTES;
            // Drops any unknown fields kept by an earlier mergeFrom, so they are not written
            // again.
            this.unknownFieldData = null;
            // In protobuf nano, -1 marks the serialized size as not yet computed, forcing the next
            // size query to call computeSerializedSize() again after the fields changed.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, each guarded by the same condition used
         * in computeSerializedSize. The library sizes the output buffer from that computed size,
         * so any field written here but not counted there (or the reverse) produces a buffer
         * overflow or trailing garbage.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Counter for the memberidlist loop further down; the other loops use their own local
            // i2.
            int i = 0;
            // A value equal to its default (0 here) is never written, so after a round trip a zero
            // senderid cannot be told apart from an absent one; the same holds for every scalar
            // below.
            if (this.senderid != 0) {
                output.writeUInt64(1, this.senderid);
            }
            if (this.corpid != 0) {
                output.writeUInt64(2, this.corpid);
            }
            if (this.announceid != 0) {
                output.writeUInt64(3, this.announceid);
            }
            if (this.createtime != 0) {
                output.writeUInt32(4, this.createtime);
            }
            if (this.modifytime != 0) {
                output.writeUInt32(5, this.modifytime);
            }
            if (this.sendtime != 0) {
                output.writeUInt32(6, this.sendtime);
            }
            // Arrays.equals compares contents, so any zero-length array is skipped, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.abstract_);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.content);
            }
            // Null slots in the array are skipped, and computeSerializedSize skips them too, so
            // the two stay in agreement.
            if (this.attachments != null && this.attachments.length > 0) {
                for (int i2 = 0; i2 < this.attachments.length; i2++) {
                    Attachment element = this.attachments[i2];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            // Each id goes out with its own tag for field 11 (unpacked encoding), which is why the
            // size code adds one tag byte per element.
            if (this.partyidlist != null && this.partyidlist.length > 0) {
                for (int i2 = 0; i2 < this.partyidlist.length; i2++) {
                    output.writeUInt64(11, this.partyidlist[i2]);
                }
            }
            if (this.memberidlist != null && this.memberidlist.length > 0) {
                while (i < this.memberidlist.length) {
                    output.writeUInt64(12, this.memberidlist[i]);
                    i++;
                }
            }
            if (this.issecret) {
                output.writeBool(13, this.issecret);
            }
            // Status is omitted only when it equals its default of 1; any other value, including
            // 0, is written with field number 14.
            if (this.status != 1) {
                output.writeInt32(14, this.status);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.appinfo);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.mailid);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(18, this.sendername);
            }
            if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
                // Field 22 needs a two-byte tag (22 << 3 | 2 = 178, above 127); writeBytes and
                // computeBytesSize account for that on their own.
                output.writeBytes(22, this.picUrl);
            }
            // Appends unknown fields kept from parsing after all known fields.
            super.writeTo(output);
        }

        /**
         * Adds up the encoded length of every field that writeTo would emit, starting from the
         * size of any stored unknown fields that super accounts for.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.senderid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.senderid);
            }
            if (this.corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpid);
            }
            if (this.announceid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.announceid);
            }
            if (this.createtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.createtime);
            }
            if (this.modifytime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.modifytime);
            }
            if (this.sendtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.sendtime);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.subject);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.abstract_);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.content);
            }
            if (this.attachments != null && this.attachments.length > 0) {
                for (int i = 0; i < this.attachments.length; i++) {
                    Attachment element = this.attachments[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            // Repeated varint fields are sized by hand: the data sizes of all elements, then one
            // tag byte per element.
            if (this.partyidlist != null && this.partyidlist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partyidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyidlist[i]);
                }
                // The tag for field 11 with varint wire type is 88, which fits in one byte, hence
                // length * 1. For example, ids {5, 300} take 1 + 2 data bytes plus 2 tag bytes, 5
                // in total.
                size = (size + dataSize) + (this.partyidlist.length * 1);
            }
            if (this.memberidlist != null && this.memberidlist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.memberidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.memberidlist[i]);
                }
                // Same rule for field 12, whose tag byte is 96.
                size = (size + dataSize) + (this.memberidlist.length * 1);
            }
            if (this.issecret) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.issecret);
            }
            if (this.status != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.status);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, this.appinfo);
            }
            if (!Arrays.equals(this.mailid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.mailid);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(18, this.sendername);
            }
            // The last field is folded into the return, with the same empty-array test writeTo
            // uses for field 22.
            return !Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(22, this.picUrl) : size;
        }

        /**
         * Reads tag after tag until readTag returns 0 at the end of input. Each tag is the field
         * number shifted left by three, OR'd with the wire type: for example 8 = field 1 as a
         * varint, and 58 = field 7 as length-delimited (7 << 3 | 2). Scalar fields are overwritten
         * when they repeat, while repeated fields grow by appending, so calling this on a filled
         * message merges new data into it.
         */
        public AnnounceInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                Attachment[] newArray;
                int length;
                int i;
                long[] newLongArray;
                int limit;
                int startPos;
                long[] packedArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.senderid = input.readUInt64();
                        break;
                    case 16:
                        this.corpid = input.readUInt64();
                        break;
                    case 24:
                        this.announceid = input.readUInt64();
                        break;
                    case 32:
                        this.createtime = input.readUInt32();
                        break;
                    case 40:
                        this.modifytime = input.readUInt32();
                        break;
                    case 48:
                        this.sendtime = input.readUInt32();
                        break;
                    case 58:
                        this.subject = input.readBytes();
                        break;
                    case 66:
                        this.abstract_ = input.readBytes();
                        break;
                    case 74:
                        this.content = input.readBytes();
                        break;
                    case 82:
                        // getRepeatedFieldArrayLength counts how many consecutive entries with tag
                        // 82 start here, then rewinds, so the array can be sized once for the
                        // whole run.
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        // Existing attachments are kept and new ones appended after them. For
                        // example, 2 existing entries and a run of 3 produce an array of 5, with
                        // indexes 0–1 copied and 2–4 read.
                        i = this.attachments == null ? 0 : this.attachments.length;
                        newArray = new Attachment[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.attachments, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by readTag to consume the
                        // repeated tag in front of the next element. The last element is read
                        // outside the loop so the tag after it is left for the outer readTag,
                        // which dispatches it.
                        while (i < newArray.length - 1) {
                            newArray[i] = new Attachment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Attachment();
                        input.readMessage(newArray[i]);
                        this.attachments = newArray;
                        break;
                    // Field 11 in unpacked form: one varint per tag 88, collected with the same
                    // run-counting and append scheme as the attachments.
                    case 88:
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                        i = this.partyidlist == null ? 0 : this.partyidlist.length;
                        newLongArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.partyidlist, 0, newLongArray, 0, i);
                        }
                        while (i < newLongArray.length - 1) {
                            newLongArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newLongArray[i] = input.readUInt64();
                        this.partyidlist = newLongArray;
                        break;
                    // Tag 90 is field 11 with wire type 2, the packed form: a byte length followed
                    // by varints with no tags between them.
                    case 90:
                        // pushLimit caps reads at the packed payload's end and returns the
                        // previous limit, which popLimit restores once the values are read.
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        length = 0;
                        // A byte length does not tell how many varints it holds, so this first
                        // pass reads and discards values just to count them, then rewindToPosition
                        // returns to the start for the second pass that stores them.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            length++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.partyidlist == null ? 0 : this.partyidlist.length;
                        packedArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.partyidlist, 0, packedArray, 0, i);
                        }
                        // Appends the packed values after any ids already present, whether they
                        // came from unpacked or packed entries earlier in the stream.
                        while (i < packedArray.length) {
                            packedArray[i] = input.readUInt64();
                            i++;
                        }
                        this.partyidlist = packedArray;
                        input.popLimit(limit);
                        break;
                    // Field 12 in unpacked form (tag 96); it uses the same run-counting and append
                    // scheme as partyidlist.
                    case 96:
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                        i = this.memberidlist == null ? 0 : this.memberidlist.length;
                        newLongArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.memberidlist, 0, newLongArray, 0, i);
                        }
                        while (i < newLongArray.length - 1) {
                            newLongArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newLongArray[i] = input.readUInt64();
                        this.memberidlist = newLongArray;
                        break;
                    // Field 12 in packed form (tag 98), handled with the same count, rewind and
                    // reread passes as tag 90.
                    case 98:
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        length = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            length++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.memberidlist == null ? 0 : this.memberidlist.length;
                        packedArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.memberidlist, 0, packedArray, 0, i);
                        }
                        while (i < packedArray.length) {
                            packedArray[i] = input.readUInt64();
                            i++;
                        }
                        this.memberidlist = packedArray;
                        input.popLimit(limit);
                        break;
                    case 104:
                        this.issecret = input.readBool();
                        break;
                    // The variable named length is reused here to hold the raw status value. Only
                    // 1 to 5 are stored; any other value, such as 0 or 7, is read and dropped
                    // without being kept as an unknown field, so status keeps whatever it held
                    // before (1 after clear()).
                    case 112:
                        length = input.readInt32();
                        switch (length) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.status = length;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 122:
                        this.appinfo = input.readBytes();
                        break;
                    // Tag 130 is field 16 as length-delimited (16 << 3 | 2); readTag returns the
                    // whole two-byte varint tag as one int.
                    case 130:
                        this.mailid = input.readBytes();
                        break;
                    // Tag 146 is field 18 as length-delimited; field 17 has no case and would go
                    // to the unknown-field branch.
                    case 146:
                        this.sendername = input.readBytes();
                        break;
                    // Tag 178 is field 22 as length-delimited.
                    case 178:
                        this.picUrl = input.readBytes();
                        break;
                    // storeUnknownField keeps the unrecognised field so writeTo can emit it again;
                    // it returns false on an end-group tag, which ends this message's parse.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * MessageNano.mergeFrom wraps the bytes in a reader, runs mergeFrom on the fresh instance,
         * and reports malformed input as InvalidProtocolBufferNanoException.
         */
        public static AnnounceInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnnounceInfo(), data);
        }

        /**
         * Parses until tag 0 or an end-group tag, so the reader must be limited to this message's
         * bytes if more data follows it.
         */
        public static AnnounceInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AnnounceInfo().mergeFrom(input);
        }
    }

    /**
     * Attachment entry used by AnnouncementInfo.attachList, with fields 1 through 7. UNKNOWN,
     * NORMAL and INLINE are the only values mergeFrom accepts for type, and UNKNOWN (0) is the
     * default that writeTo omits.
     */
    public static final class AnnounceAttachment extends ExtendableMessageNano<AnnounceAttachment> {
        public static final int INLINE = 2;
        public static final int NORMAL = 1;
        public static final int UNKNOWN = 0;
        /**
         * Volatile for the double-checked lazy creation in emptyArray().
         */
        private static volatile AnnounceAttachment[] _emptyArray;
        public byte[] attUrl;
        public byte[] fileName;
        public byte[] filePath;
        public int fileSize;
        public byte[] localId;
        public int type;
        public byte[] value;

        /**
         * Returns one shared zero-length array, created on first use under the library lock;
         * AnnouncementInfo.clear() uses it as the empty attachList.
         */
        public static AnnounceAttachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnnounceAttachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnnounceAttachment() {
            clear();
        }

        /**
         * Restores the defaults that writeTo skips, drops kept unknown fields, and marks the size
         * as not yet computed.
         */
        public AnnounceAttachment clear() {
            this.type = 0;
            this.localId = WireFormatNano.EMPTY_BYTES;
            this.filePath = WireFormatNano.EMPTY_BYTES;
            this.value = WireFormatNano.EMPTY_BYTES;
            this.fileName = WireFormatNano.EMPTY_BYTES;
            this.attUrl = WireFormatNano.EMPTY_BYTES;
            this.fileSize = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 7 in order, skipping defaults under the same tests
         * computeSerializedSize uses, then any kept unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Type 0 is both the default and UNKNOWN, so an attachment of unknown type is written
            // with no field 1.
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!Arrays.equals(this.localId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.localId);
            }
            if (!Arrays.equals(this.filePath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.filePath);
            }
            if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.value);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.fileName);
            }
            if (!Arrays.equals(this.attUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.attUrl);
            }
            // fileSize is a uint32 kept in an int; 0 is treated as absent.
            if (this.fileSize != 0) {
                output.writeUInt32(7, this.fileSize);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field; the final field is folded into the return expression.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!Arrays.equals(this.localId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.localId);
            }
            if (!Arrays.equals(this.filePath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.filePath);
            }
            if (!Arrays.equals(this.value, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.value);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.fileName);
            }
            if (!Arrays.equals(this.attUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.attUrl);
            }
            return this.fileSize != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(7, this.fileSize) : size;
        }

        /**
         * Reads tags until 0; every field here is scalar or bytes, so a repeated tag simply
         * overwrites the earlier value.
         */
        public AnnounceAttachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint. Only 0, 1 and 2 are stored; anything else is
                    // read and discarded, leaving type unchanged.
                    case 8:
                        // This local value is the raw type number and is unrelated to the
                        // byte-array field this.value read under tag 34.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.type = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 18:
                        this.localId = input.readBytes();
                        break;
                    case 26:
                        this.filePath = input.readBytes();
                        break;
                    // Tag 34 is field 4 as length-delimited, stored in the byte-array field value.
                    case 34:
                        this.value = input.readBytes();
                        break;
                    case 42:
                        this.fileName = input.readBytes();
                        break;
                    case 50:
                        this.attUrl = input.readBytes();
                        break;
                    // Tag 56 is field 7 as a varint (7 << 3 | 0).
                    case 56:
                        this.fileSize = input.readUInt32();
                        break;
                    // Unrecognised tags are kept for re-serialization; a false return means an
                    // end-group tag was reached, so parsing of this message stops.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh attachment from a complete byte array, reporting malformed input as
         * InvalidProtocolBufferNanoException.
         */
        public static AnnounceAttachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnnounceAttachment(), data);
        }

        /**
         * Parses from a reader positioned at this message, until tag 0 or an end-group tag.
         */
        public static AnnounceAttachment parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AnnounceAttachment().mergeFrom(input);
        }
    }

    /**
     * Second announcement message with field numbers 1 through 22, none skipped. The constants
     * Unknown through Read (0 to 5) are the only values mergeFrom accepts for type; values 1 to 5
     * use the same numbering as the interface's WWANNOUNCE_STATUS codes, and 0 is the default
     * writeTo omits.
     */
    public static final class AnnouncementInfo extends ExtendableMessageNano<AnnouncementInfo> {
        public static final int Deleted = 2;
        public static final int Draft = 4;
        public static final int Read = 5;
        public static final int Recalled = 3;
        public static final int Sent = 1;
        public static final int Unknown = 0;
        /**
         * Volatile for the double-checked lazy creation in emptyArray().
         */
        private static volatile AnnouncementInfo[] _emptyArray;
        public byte[] abstract_;
        public byte[] announceId;
        public AnnounceAttachment[] attachList;
        public byte[] content;
        public int createtime;
        public byte[] draftId;
        /**
         * Repeated bytes field 6, one byte array per entry; null entries are skipped by both
         * writeTo and computeSerializedSize.
         */
        public byte[][] fileids;
        public int fromtime;
        public boolean hasAttach;
        public byte[] localId;
        public int mailsize;
        public long[] memberidlist;
        public int modifytime;
        public long[] partyidlist;
        public byte[] picUrl;
        public boolean secret;
        public long senderid;
        public byte[] sendername;
        public long sequence;
        public long storeid;
        public byte[] subject;
        /**
         * Holds one of the constants above after parsing; 0 (Unknown) is the default.
         */
        public int type;

        /**
         * Returns one shared zero-length array, built on first use under the library lock.
         */
        public static AnnouncementInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AnnouncementInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AnnouncementInfo() {
            clear();
        }

        /**
         * Restores the defaults that writeTo skips, so a cleared message encodes to zero bytes,
         * and drops kept unknown fields.
         */
        public AnnouncementInfo clear() {
            this.localId = WireFormatNano.EMPTY_BYTES;
            this.announceId = WireFormatNano.EMPTY_BYTES;
            this.draftId = WireFormatNano.EMPTY_BYTES;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            // Uses the library's shared empty two-dimensional byte array as the "no file ids"
            // value.
            this.fileids = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.partyidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.memberidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            this.secret = false;
            this.attachList = AnnounceAttachment.emptyArray();
            this.createtime = 0;
            this.fromtime = 0;
            this.modifytime = 0;
            this.abstract_ = WireFormatNano.EMPTY_BYTES;
            this.mailsize = 0;
            this.hasAttach = false;
            this.sendername = WireFormatNano.EMPTY_BYTES;
            this.type = 0;
            this.sequence = 0;
            this.senderid = 0;
            this.storeid = 0;
            this.picUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 22 in ascending order, each skipped when equal to its default, under
         * the same tests as computeSerializedSize, then any kept unknown fields.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Counter for the attachList loop below; the other loops use i2.
            int i = 0;
            if (!Arrays.equals(this.localId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.localId);
            }
            if (!Arrays.equals(this.announceId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.announceId);
            }
            if (!Arrays.equals(this.draftId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.draftId);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.subject);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.content);
            }
            // Each file id is written with its own tag for field 6; null entries are skipped.
            if (this.fileids != null && this.fileids.length > 0) {
                for (int i2 = 0; i2 < this.fileids.length; i2++) {
                    byte[] element = this.fileids[i2];
                    if (element != null) {
                        output.writeBytes(6, element);
                    }
                }
            }
            // Fields 7 and 8 are written unpacked, one tag per id, matching the
            // one-byte-per-element tag count in computeSerializedSize.
            if (this.partyidlist != null && this.partyidlist.length > 0) {
                for (int i2 = 0; i2 < this.partyidlist.length; i2++) {
                    output.writeUInt64(7, this.partyidlist[i2]);
                }
            }
            if (this.memberidlist != null && this.memberidlist.length > 0) {
                for (int i2 = 0; i2 < this.memberidlist.length; i2++) {
                    output.writeUInt64(8, this.memberidlist[i2]);
                }
            }
            if (this.secret) {
                output.writeBool(9, this.secret);
            }
            // Null entries are skipped; each remaining attachment is written as a nested message
            // under field 10.
            if (this.attachList != null && this.attachList.length > 0) {
                while (i < this.attachList.length) {
                    AnnounceAttachment element2 = this.attachList[i];
                    if (element2 != null) {
                        output.writeMessage(10, element2);
                    }
                    i++;
                }
            }
            if (this.createtime != 0) {
                output.writeUInt32(11, this.createtime);
            }
            if (this.fromtime != 0) {
                output.writeUInt32(12, this.fromtime);
            }
            if (this.modifytime != 0) {
                output.writeUInt32(13, this.modifytime);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(14, this.abstract_);
            }
            if (this.mailsize != 0) {
                output.writeUInt32(15, this.mailsize);
            }
            if (this.hasAttach) {
                output.writeBool(16, this.hasAttach);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.sendername);
            }
            // Type 0 (Unknown) is the default and is omitted.
            if (this.type != 0) {
                output.writeInt32(18, this.type);
            }
            if (this.sequence != 0) {
                output.writeUInt64(19, this.sequence);
            }
            if (this.senderid != 0) {
                output.writeUInt64(20, this.senderid);
            }
            if (this.storeid != 0) {
                output.writeUInt64(21, this.storeid);
            }
            if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.picUrl);
            }
            // Unknown fields kept by mergeFrom are written last.
            super.writeTo(output);
        }

        /**
         * Sums the encoded size of every field writeTo would emit, starting from the unknown-field
         * size supplied by super.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.localId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.localId);
            }
            if (!Arrays.equals(this.announceId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.announceId);
            }
            if (!Arrays.equals(this.draftId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.draftId);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.subject);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.content);
            }
            // dataCount counts only non-null entries, since writeTo skips nulls. Each tag 50 takes
            // one byte, and computeBytesSizeNoTag includes the length prefix. For example, {3-byte
            // array, null, 0-byte array} gives (1 + 3) + (1 + 0) = 5 data bytes plus 2 tag bytes,
            // 7 in total.
            if (this.fileids != null && this.fileids.length > 0) {
                int dataSize = 0;
                int dataCount = 0;
                for (int i = 0; i < this.fileids.length; i++) {
                    byte[] element = this.fileids[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size = (size + dataSize) + (dataCount * 1);
            }
            // Field 7's varint tag (56) is one byte, so one byte per element is added to the
            // varint sizes.
            if (this.partyidlist != null && this.partyidlist.length > 0) {
                int dataSize2 = 0;
                for (int i = 0; i < this.partyidlist.length; i++) {
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.partyidlist[i]);
                }
                size = (size + dataSize2) + (this.partyidlist.length * 1);
            }
            // Same sizing for field 8, whose tag byte is 64.
            if (this.memberidlist != null && this.memberidlist.length > 0) {
                int dataSize2 = 0;
                for (int i = 0; i < this.memberidlist.length; i++) {
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.memberidlist[i]);
                }
                size = (size + dataSize2) + (this.memberidlist.length * 1);
            }
            if (this.secret) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.secret);
            }
            // computeMessageSize includes the tag, the length prefix and the nested message's own
            // size.
            if (this.attachList != null && this.attachList.length > 0) {
                for (int i = 0; i < this.attachList.length; i++) {
                    AnnounceAttachment element2 = this.attachList[i];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element2);
                    }
                }
            }
            if (this.createtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11, this.createtime);
            }
            if (this.fromtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.fromtime);
            }
            if (this.modifytime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(13, this.modifytime);
            }
            if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(14, this.abstract_);
            }
            if (this.mailsize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(15, this.mailsize);
            }
            if (this.hasAttach) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, this.hasAttach);
            }
            if (!Arrays.equals(this.sendername, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.sendername);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.type);
            }
            if (this.sequence != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(19, this.sequence);
            }
            if (this.senderid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(20, this.senderid);
            }
            if (this.storeid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(21, this.storeid);
            }
            // The last field, 22, is folded into the return; its tag takes two bytes, which
            // computeBytesSize includes.
            return !Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(22, this.picUrl) : size;
        }

        /**
         * Reads tags until 0; scalars are overwritten, and repeated fields (file ids, party ids,
         * member ids, attachments) append to what is already present. Tag numbers are specific to
         * each message: tag 58 here is packed field 7, while in AnnounceInfo it is the subject
         * bytes.
         */
        public AnnouncementInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                byte[][] newArray;
                int length;
                int i;
                long[] newLongArray;
                int limit;
                int startPos;
                long[] packedArray;
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.localId = input.readBytes();
                        break;
                    case 18:
                        this.announceId = input.readBytes();
                        break;
                    case 26:
                        this.draftId = input.readBytes();
                        break;
                    case 34:
                        this.subject = input.readBytes();
                        break;
                    case 42:
                        this.content = input.readBytes();
                        break;
                    // Tag 50 is field 6. The run of consecutive tag-50 entries is counted up front
                    // so the array grows once; the readTag between elements consumes each repeated
                    // tag, and the last element leaves the following tag for the outer loop.
                    case 50:
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        i = this.fileids == null ? 0 : this.fileids.length;
                        newArray = new byte[(i + length)][];
                        if (i != 0) {
                            System.arraycopy(this.fileids, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.fileids = newArray;
                        break;
                    // Tag 56 is field 7 in unpacked form, one varint per tag, appended after
                    // existing ids.
                    case 56:
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                        i = this.partyidlist == null ? 0 : this.partyidlist.length;
                        newLongArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.partyidlist, 0, newLongArray, 0, i);
                        }
                        while (i < newLongArray.length - 1) {
                            newLongArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newLongArray[i] = input.readUInt64();
                        this.partyidlist = newLongArray;
                        break;
                    // Tag 58 is field 7 packed. The first pass counts the varints inside the
                    // pushed limit, the reader rewinds, and the second pass stores them after any
                    // existing ids before popLimit restores the outer limit.
                    case 58:
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        length = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            length++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.partyidlist == null ? 0 : this.partyidlist.length;
                        packedArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.partyidlist, 0, packedArray, 0, i);
                        }
                        while (i < packedArray.length) {
                            packedArray[i] = input.readUInt64();
                            i++;
                        }
                        this.partyidlist = packedArray;
                        input.popLimit(limit);
                        break;
                    // Tag 64 is field 8 in unpacked form, handled like tag 56.
                    case 64:
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 64);
                        i = this.memberidlist == null ? 0 : this.memberidlist.length;
                        newLongArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.memberidlist, 0, newLongArray, 0, i);
                        }
                        while (i < newLongArray.length - 1) {
                            newLongArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newLongArray[i] = input.readUInt64();
                        this.memberidlist = newLongArray;
                        break;
                    // Tag 66 is field 8 packed, using the same count, rewind and reread passes as
                    // tag 58.
                    case 66:
                        limit = input.pushLimit(input.readRawVarint32());
                        startPos = input.getPosition();
                        length = 0;
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            length++;
                        }
                        input.rewindToPosition(startPos);
                        i = this.memberidlist == null ? 0 : this.memberidlist.length;
                        packedArray = new long[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.memberidlist, 0, packedArray, 0, i);
                        }
                        while (i < packedArray.length) {
                            packedArray[i] = input.readUInt64();
                            i++;
                        }
                        this.memberidlist = packedArray;
                        input.popLimit(limit);
                        break;
                    case 72:
                        this.secret = input.readBool();
                        break;
                    // Tag 82 is field 10, nested AnnounceAttachment messages. Each is parsed into
                    // a new instance by readMessage, which limits the read to that entry's length,
                    // and appended after existing entries.
                    case 82:
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        i = this.attachList == null ? 0 : this.attachList.length;
                        AnnounceAttachment[] newArray2 = new AnnounceAttachment[(i + length)];
                        if (i != 0) {
                            System.arraycopy(this.attachList, 0, newArray2, 0, i);
                        }
                        while (i < newArray2.length - 1) {
                            newArray2[i] = new AnnounceAttachment();
                            input.readMessage(newArray2[i]);
                            input.readTag();
                            i++;
                        }
                        newArray2[i] = new AnnounceAttachment();
                        input.readMessage(newArray2[i]);
                        this.attachList = newArray2;
                        break;
                    // Tags 88, 96 and 104 are the uint32 fields 11, 12 and 13; values at or above
                    // 2^31 end up negative in these int fields.
                    case 88:
                        this.createtime = input.readUInt32();
                        break;
                    case 96:
                        this.fromtime = input.readUInt32();
                        break;
                    case 104:
                        this.modifytime = input.readUInt32();
                        break;
                    case 114:
                        this.abstract_ = input.readBytes();
                        break;
                    case 120:
                        this.mailsize = input.readUInt32();
                        break;
                    // Tag 128 is field 16 as a varint; its two-byte tag arrives from readTag as
                    // one int.
                    case 128:
                        this.hasAttach = input.readBool();
                        break;
                    case 138:
                        this.sendername = input.readBytes();
                        break;
                    // Tag 144 is field 18. The variable length holds the raw type here; only 0 to
                    // 5 are stored, and other values are dropped without being kept as unknown
                    // fields.
                    case 144:
                        length = input.readInt32();
                        switch (length) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.type = length;
                                break;
                            default:
                                break;
                        }
                        break;
                    // Tags 152, 160 and 168 are the uint64 fields 19, 20 and 21.
                    case 152:
                        this.sequence = input.readUInt64();
                        break;
                    case 160:
                        this.senderid = input.readUInt64();
                        break;
                    case 168:
                        this.storeid = input.readUInt64();
                        break;
                    case 178:
                        this.picUrl = input.readBytes();
                        break;
                    // Unrecognised tags are kept as unknown fields; false from storeUnknownField
                    // means an end-group tag, which ends this parse.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance, reporting malformed input as
         * InvalidProtocolBufferNanoException.
         */
        public static AnnouncementInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AnnouncementInfo(), data);
        }

        /**
         * Parses until tag 0 or an end-group tag, so the reader should end where this message
         * ends.
         */
        public static AnnouncementInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AnnouncementInfo().mergeFrom(input);
        }
    }

    /**
     * Small file entry used as AnnounceInfo's repeated field 10, with fields 1 through 4; all
     * defaults are empty arrays or 0 and are left out when writing.
     */
    public static final class Attachment extends ExtendableMessageNano<Attachment> {
        /**
         * Volatile for the double-checked lazy creation in emptyArray().
         */
        private static volatile Attachment[] _emptyArray;
        public byte[] downloadurl;
        public byte[] fileid;
        public byte[] filename;
        public int filesize;

        /**
         * Returns the single shared zero-length array that AnnounceInfo.clear() uses as its empty
         * attachments list, built once under the library lock.
         */
        public static Attachment[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Attachment[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Attachment() {
            clear();
        }

        /**
         * Restores defaults so a cleared entry encodes to zero bytes, drops kept unknown fields,
         * and marks the size as not yet computed.
         */
        public Attachment clear() {
            this.fileid = WireFormatNano.EMPTY_BYTES;
            this.filename = WireFormatNano.EMPTY_BYTES;
            this.filesize = 0;
            this.downloadurl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 4 in order, each skipped when at its default, then any kept unknown
         * fields; the skip tests match computeSerializedSize.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.filename);
            }
            // filesize is a uint32 held in an int; 0 is treated as absent.
            if (this.filesize != 0) {
                output.writeUInt32(3, this.filesize);
            }
            if (!Arrays.equals(this.downloadurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.downloadurl);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo: each field is counted only under the same condition that writes it,
         * with the last folded into the return.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileid);
            }
            if (!Arrays.equals(this.filename, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.filename);
            }
            if (this.filesize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.filesize);
            }
            return !Arrays.equals(this.downloadurl, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(4, this.downloadurl) : size;
        }

        /**
         * Reads tags until 0; all four fields are single-valued, so a repeated tag overwrites the
         * earlier value.
         */
        public Attachment mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tags 10, 18 and 34 are fields 1, 2 and 4 as length-delimited, and tag 24 is
                    // field 3 as a varint.
                    case 10:
                        this.fileid = input.readBytes();
                        break;
                    case 18:
                        this.filename = input.readBytes();
                        break;
                    case 24:
                        this.filesize = input.readUInt32();
                        break;
                    case 34:
                        this.downloadurl = input.readBytes();
                        break;
                    // Unrecognised tags are kept for re-serialization; parsing stops at an
                    // end-group tag, when storeUnknownField returns false.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Builds a fresh entry from a complete byte array, reporting malformed input as
         * InvalidProtocolBufferNanoException.
         */
        public static Attachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Attachment(), data);
        }

        /**
         * Parses from a reader already positioned at this message, reading until tag 0 or an
         * end-group tag.
         */
        public static Attachment parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Attachment().mergeFrom(input);
        }
    }
}
