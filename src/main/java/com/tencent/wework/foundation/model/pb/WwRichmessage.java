/*
 * Holds the protobuf nano message classes for each message body kind, and extension descriptors
 * that attach bodies to ForwardMessage, LinkMessage and AdminMessage. Every class follows one
 * pattern. Public fields are reset by clear(). writeTo and computeSerializedSize skip default
 * values and must test the same conditions in the same order. mergeFrom dispatches on the raw tag
 * (field number × 8 + wire type) and hands tags it does not recognise to the base class. Extension
 * bodies live in that stored unknown data: their tags are matched by no container's mergeFrom, so
 * they are kept and written back by super.writeTo. Repeated fields grow by copying into a new
 * array for each run of equal tags, and a nested message seen twice is merged, not replaced.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Message bodies of the rich message kinds: each travels serialized in a message's content bytes,
 * and the forwarded, link and admin containers carry further bodies as extensions.
 */
public interface WwRichmessage {
    /**
     * A forwarded message's body is one of these extensions, fields 101 to 108 of ForwardMessage,
     * length-delimited.
     */
    public static final Extension<ForwardMessage, FileMessage> fILEMESSAGE = Extension.createMessageTyped(11, FileMessage.class, 810L);
    /**
     * Tag arithmetic for the whole series: 810 = 101 × 8 + 2, 818 = 102 × 8 + 2, and so on in
     * steps of 8 up to 866 = 108 × 8 + 2. The first argument, 11, is the descriptor type code for
     * a message-valued field.
     */
    public static final Extension<ForwardMessage, VideoMessage> vIDEOMESSAGE = Extension.createMessageTyped(11, VideoMessage.class, 818L);
    public static final Extension<ForwardMessage, LinkMessage> lINKMESSAGE = Extension.createMessageTyped(11, LinkMessage.class, 826L);
    public static final Extension<ForwardMessage, LocationMessage> lOCATIONMESSAGE = Extension.createMessageTyped(11, LocationMessage.class, 834L);
    /**
     * RichMessage here is the same class that groups Message parts, so a forwarded rich text keeps
     * its parts as nested Message records inside the extension body.
     */
    public static final Extension<ForwardMessage, RichMessage> rICHMESSAGE = Extension.createMessageTyped(11, RichMessage.class, 842L);
    public static final Extension<ForwardMessage, EmotionMessage> eMOTIONMESSAGE = Extension.createMessageTyped(11, EmotionMessage.class, 850L);
    public static final Extension<ForwardMessage, CalendarCardMsg> cALENDARCARDMESSAGE = Extension.createMessageTyped(11, CalendarCardMsg.class, 858L);
    /**
     * ForwardMessages rides on a ForwardMessage and also holds ForwardMessage entries, so
     * forwarded batches can nest inside one another as deep as the data goes. Each level is parsed
     * by its own readMessage call under its own length limit.
     */
    public static final Extension<ForwardMessage, ForwardMessages> fORWARDMESSAGES = Extension.createMessageTyped(11, ForwardMessages.class, 866L);
    /** What a link shares rides on it as fields 101 to 105 of LinkMessage. */
    public static final Extension<LinkMessage, PostSharedMessage> pOSTSHAREDMESSAGE = Extension.createMessageTyped(11, PostSharedMessage.class, 810L);
    /**
     * Tags restart at 810 for LinkMessage. This does not clash with the ForwardMessage series,
     * because an extension is read only from a message of its own container type.
     */
    public static final Extension<LinkMessage, BusinessCardShareMessage> cARDSHAREDMESSAGE = Extension.createMessageTyped(11, BusinessCardShareMessage.class, 818L);
    public static final Extension<LinkMessage, WorkLogRecordShareMessage> wORKLOGSHAREDMESSAGE = Extension.createMessageTyped(11, WorkLogRecordShareMessage.class, 826L);
    public static final Extension<LinkMessage, WeAppMessage> wEAPPMESSAGE = Extension.createMessageTyped(11, WeAppMessage.class, 834L);
    /**
     * MpLinkMessage sits at 842 = 105 × 8 + 2, the last of the link series.
     */
    public static final Extension<LinkMessage, MpLinkMessage> mPLINKMESSAGE = Extension.createMessageTyped(11, MpLinkMessage.class, 842L);
    /** An admin notice carries its invitation and its app as fields 101 and 102. */
    public static final Extension<AdminMessage, InviteMessage> iNVITEMESSAGE = Extension.createMessageTyped(11, InviteMessage.class, 810L);
    /**
     * The admin series reuses 810 and 818 on AdminMessage. AdminMessage.mergeFrom matches neither
     * tag, so both stay in its stored unknown data until they are read as extensions.
     */
    public static final Extension<AdminMessage, AppMessage> aPPMESSAGE = Extension.createMessageTyped(11, AppMessage.class, 818L);

    /**
     * One part of a rich message: contentType names the kind, data holds that kind's serialized
     * body.
     */
    public static final class Message extends ExtendableMessageNano<Message> {
        /**
         * Zero-length array shared by every caller of emptyArray(). It is the default for repeated
         * Message fields such as RichMessage.messages and BurnMessage.messages. The field is
         * volatile so that the double-checked locking publishes the finished array.
         */
        private static volatile Message[] _emptyArray;
        /**
         * contentType selects how data is to be decoded. Its values are not interpreted anywhere
         * in this class, and 0 is both the default and omitted on write.
         */
        public int contentType;
        /**
         * data holds the serialized body of the kind that contentType names. The default is an
         * empty array, which is not written.
         */
        public byte[] data;

        /**
         * The unsynchronised read skips the lock after the first call. The second check under
         * InternalNano.LAZY_INIT_LOCK stops two racing threads from each creating an array. The
         * lock is shared by every message class in the runtime.
         */
        public static Message[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Message[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Message() {
            clear();
        }

        /**
         * Restores both fields to their protobuf defaults and drops stored unknown data.
         * cachedSize -1 makes the next getSerializedSize() recompute instead of returning a stale
         * value.
         */
        public Message clear() {
            this.contentType = 0;
            this.data = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1, then field 2, skipping defaults. Each test must match
         * computeSerializedSize exactly, because an enclosing RichMessage or BurnMessage writes
         * this part's length from that computed size.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contentType != 0) {
                output.writeInt32(1, this.contentType);
            }
            // Arrays.equals compares content, so any zero-length data is skipped, not only the
            // shared EMPTY_BYTES.
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.data);
            }
            super.writeTo(output);
        }

        /**
         * Example: contentType 2 and 5 bytes of data give 2 bytes for field 1 (tag plus a one-byte
         * varint) and 1 + 1 + 5 = 7 for field 2, so 9 bytes plus whatever unknown data the base
         * class counts.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.contentType);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }
            return size;
        }

        /**
         * Tag 8 is field 1 as a varint and 18 is field 2 as length-delimited. A field seen twice
         * keeps its last value. readTag returns 0 at the end of the input, or at the end of the
         * limit that an enclosing readMessage set, which ends this part.
         */
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.contentType = input.readInt32();
                } else if (tag == 18) {
                    this.data = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole buffer into a fresh instance. It throws
         * InvalidProtocolBufferNanoException on malformed bytes, or when parsing stops at an
         * end-group tag instead of the buffer's end.
         */
        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }

        /**
         * Reads from an existing stream until its end or current limit. Unlike the byte[] form, it
         * does not check how parsing stopped, and it throws plain IOException.
         */
        public static Message parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Message().mergeFrom(input);
        }
    }

    /** A text message made of parts, in order. */
    public static final class RichMessage extends ExtendableMessageNano<RichMessage> {
        private static volatile RichMessage[] _emptyArray;
        /**
         * messages holds the parts in the order they arrived. After clear() it is the shared
         * zero-length Message array, never null.
         */
        public Message[] messages;

        public static RichMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RichMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RichMessage() {
            clear();
        }

        public RichMessage clear() {
            this.messages = Message.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null part becomes its own field-1 record, in array order. Null entries are
         * skipped silently, so they vanish on a round trip and the parsed array is shorter.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * The size is the sum over the non-null parts. A part whose own size is 9 costs 1 tag byte
         * + 1 length byte + 9 = 11, so three such parts give 33.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public RichMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Counts how many field-1 records follow back to back, this one included, then
                    // rewinds to where it started. The array can then grow once per run instead of
                    // once per record.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // Appends to any parts already present, so parsing into a message that already
                    // holds parts adds to them instead of replacing them.
                    int i = this.messages == null ? 0 : this.messages.length;
                    Message[] newArray = new Message[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.messages, 0, newArray, 0, i);
                    }
                    // Reads every record of the run but the last, consuming the tag in front of
                    // each following record. The last record is read after the loop without
                    // touching the next tag, which the outer readTag then reads. Example: 2
                    // existing parts and a run of 3 give a 5-slot array; slots 2 and 3 are filled
                    // inside the loop and slot 4 after it.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Message();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Message();
                    input.readMessage(newArray[i]);
                    // The field is swapped only after every record in the run has been read. A
                    // failure mid-run throws and leaves the old array in place.
                    this.messages = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RichMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RichMessage(), data);
        }

        public static RichMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RichMessage().mergeFrom(input);
        }
    }

    /** Plain text. */
    public static final class TextMessage extends ExtendableMessageNano<TextMessage> {
        private static volatile TextMessage[] _emptyArray;
        /**
         * content is raw bytes, not a String, so no character decoding happens here; the reader of
         * the field decides how to decode it.
         */
        public byte[] content;

        public static TextMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TextMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TextMessage() {
            clear();
        }

        public TextMessage clear() {
            this.content = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An empty text writes nothing for field 1. A TextMessage with empty content and no
         * unknown data therefore serializes to zero bytes and parses back to an equal object.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.content);
            }
            super.writeTo(output);
        }

        /**
         * Example: "hello" as 5 bytes costs 1 tag + 1 length + 5 = 7 bytes. A 128-byte body needs
         * a two-byte length varint, 131 bytes in total.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
            }
            return size;
        }

        /**
         * Only tag 10 (field 1, length-delimited) is known. A field-1 value sent with another wire
         * type arrives under a different tag, such as 8, and is stored as unknown instead of read.
         */
        public TextMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.content = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static TextMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TextMessage(), data);
        }

        public static TextMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TextMessage().mergeFrom(input);
        }
    }

    /** A mention of one member; uin 0 mentions everyone. */
    public static final class AtMessage extends ExtendableMessageNano<AtMessage> {
        private static volatile AtMessage[] _emptyArray;
        /**
         * uin is written with uint64 encoding. A stored value at or above 2^63 shows as a negative
         * long in Java but encodes to the same ten-byte varint.
         */
        public long uin;

        public static AtMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AtMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AtMessage() {
            clear();
        }

        public AtMessage clear() {
            this.uin = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * With uin 0 nothing is written, so an AtMessage holding 0 and no unknown data serializes
         * to an empty byte array, and an empty array parses back to uin 0.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uin != 0) {
                output.writeUInt64(1, this.uin);
            }
            super.writeTo(output);
        }

        /**
         * Example: uin 300 needs a two-byte varint, so the size is 1 + 2 = 3 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
            }
            return size;
        }

        public AtMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // readUInt64 keeps all 64 bits of the varint in the long, so the value
                    // round-trips unchanged.
                    this.uin = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static AtMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AtMessage(), data);
        }

        public static AtMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AtMessage().mergeFrom(input);
        }
    }

    /** A reminder time in seconds. */
    public static final class ClockMessage extends ExtendableMessageNano<ClockMessage> {
        private static volatile ClockMessage[] _emptyArray;
        /**
         * clockTimeStamp is encoded as uint32 but held in a signed int. Values from 2^31 up to
         * 2^32 − 1 read back negative, and writeUInt32 still encodes them as the original unsigned
         * number.
         */
        public int clockTimeStamp;

        public static ClockMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClockMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClockMessage() {
            clear();
        }

        public ClockMessage clear() {
            this.clockTimeStamp = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Only a non-zero value is written, so a value of exactly 0 cannot be told apart from an
         * unset one after a round trip.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.clockTimeStamp != 0) {
                output.writeUInt32(1, this.clockTimeStamp);
            }
            super.writeTo(output);
        }

        /**
         * Example: 200 000 000 lies between 2^21 and 2^28 and takes a four-byte varint, so the
         * message is 1 + 4 = 5 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.clockTimeStamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.clockTimeStamp);
            }
            return size;
        }

        public ClockMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // readUInt32 returns the low 32 bits of the varint as an int, so a varint
                    // wider than 32 bits is cut down without an error.
                    this.clockTimeStamp = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ClockMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClockMessage(), data);
        }

        public static ClockMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClockMessage().mergeFrom(input);
        }
    }

    /** Notice that a reminder came due. */
    public static final class ClockArriveMessage extends ExtendableMessageNano<ClockArriveMessage> {
        private static volatile ClockArriveMessage[] _emptyArray;
        public long msgid;
        /**
         * msgid and timeStamp are uint64 fields 1 and 2 in signed longs. Unlike ClockMessage's
         * 32-bit field, this time value has the full 64 bits.
         */
        public long timeStamp;

        public static ClockArriveMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClockArriveMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClockArriveMessage() {
            clear();
        }

        public ClockArriveMessage clear() {
            this.msgid = 0L;
            this.timeStamp = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written only when non-zero. With both set, the output is tag 8, the msgid
         * varint, tag 16, the timeStamp varint, then any unknown data.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.msgid != 0) {
                output.writeUInt64(1, this.msgid);
            }
            if (this.timeStamp != 0) {
                output.writeUInt64(2, this.timeStamp);
            }
            super.writeTo(output);
        }

        /**
         * Example: msgid 1 and timeStamp 0 give 2 bytes. Setting timeStamp to 128 adds 1 tag byte
         * and 2 varint bytes, for 5.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msgid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
            }
            if (this.timeStamp != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.timeStamp);
            }
            return size;
        }

        public ClockArriveMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.msgid = input.readUInt64();
                } else if (tag == 16) {
                    // Tag 16 is field 2 as a varint. A later record for the same field overwrites
                    // the earlier value.
                    this.timeStamp = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ClockArriveMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClockArriveMessage(), data);
        }

        public static ClockArriveMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClockArriveMessage().mergeFrom(input);
        }
    }

    /** A read-once message and its parts. */
    public static final class BurnMessage extends ExtendableMessageNano<BurnMessage> {
        private static volatile BurnMessage[] _emptyArray;
        /**
         * Same layout as RichMessage.messages: repeated Message at field 1. Because the field
         * number and type match, bytes written by one of the two classes parse into the other with
         * the same parts.
         */
        public Message[] messages;

        public static BurnMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BurnMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BurnMessage() {
            clear();
        }

        public BurnMessage clear() {
            this.messages = Message.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the parts in array order, skipping null entries, before the base class appends
         * the unknown data.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums computeMessageSize over the non-null parts only, matching the skip in writeTo.
         * Example: parts of 4 and 200 bytes cost 1 + 1 + 4 = 6 and 1 + 2 + 200 = 203, so 209
         * bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    Message element = this.messages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public BurnMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Counts the run of consecutive tag-10 records ahead, at least 1 for this one,
                    // so a run of 4 grows the array by 4 in a single allocation.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.messages == null ? 0 : this.messages.length;
                    Message[] newArray = new Message[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.messages, 0, newArray, 0, i);
                    }
                    // Records 1 to n−1 are each followed by a readTag that consumes the next tag
                    // 10. Record n leaves its following tag for the outer loop. With an empty
                    // array and a run of 1, the loop body never runs and only slot 0 is filled
                    // after it.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Message();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Message();
                    input.readMessage(newArray[i]);
                    // Assigned after the whole run, so a read that fails partway never publishes a
                    // half-filled array.
                    this.messages = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static BurnMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BurnMessage(), data);
        }

        public static BurnMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BurnMessage().mergeFrom(input);
        }
    }

    /** A file, image or voice message and where its bytes are stored. */
    public static final class FileMessage extends ExtendableMessageNano<FileMessage> {
        private static volatile FileMessage[] _emptyArray;
        /**
         * aesKey, encryptKey, randomKey and sessionId are byte fields copied as they are. Nothing
         * in this class derives, checks or uses them.
         */
        public byte[] aesKey;
        public byte[] encryptKey;
        /**
         * encryptSize and size are uint64 fields 17 and 3 held in signed longs, and both are
         * omitted when 0.
         */
        public long encryptSize;
        public byte[] extra;
        public byte[] fileId;
        public byte[] fileName;
        /**
         * fileState, senderDevType, safeflag, width, height and voiceTime are int32 fields. A
         * negative value is legal but encodes as a ten-byte varint.
         */
        public int fileState;
        /**
         * flags is uint64 field 20, stored in a long. Its bits are not interpreted here.
         */
        public long flags;
        public int height;
        public byte[] idcTips;
        /**
         * isHd and iscomplex are bool fields 12 and 21, written only when true. False is the
         * default and costs nothing.
         */
        public boolean isHd;
        public boolean iscomplex;
        public byte[] md5;
        /**
         * thumbnailFileId and midThumbnailFileId are separate bytes fields 7 and 8, each omitted
         * when empty.
         */
        public byte[] midThumbnailFileId;
        public byte[] randomKey;
        public int safeflag;
        public int senderDevType;
        public byte[] sessionId;
        public long size;
        public byte[] thumbnailFileId;
        public byte[] url;
        public int voiceTime;
        public int width;

        public static FileMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FileMessage() {
            clear();
        }

        /**
         * Resets all 23 fields. Each byte field returns to the shared EMPTY_BYTES, which writeTo
         * treats as absent.
         */
        public FileMessage clear() {
            this.fileId = WireFormatNano.EMPTY_BYTES;
            this.fileName = WireFormatNano.EMPTY_BYTES;
            this.size = 0L;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.md5 = WireFormatNano.EMPTY_BYTES;
            this.aesKey = WireFormatNano.EMPTY_BYTES;
            this.thumbnailFileId = WireFormatNano.EMPTY_BYTES;
            this.midThumbnailFileId = WireFormatNano.EMPTY_BYTES;
            this.width = 0;
            this.height = 0;
            this.voiceTime = 0;
            this.isHd = false;
            this.fileState = 0;
            this.encryptKey = WireFormatNano.EMPTY_BYTES;
            this.randomKey = WireFormatNano.EMPTY_BYTES;
            this.sessionId = WireFormatNano.EMPTY_BYTES;
            this.encryptSize = 0L;
            this.senderDevType = 0;
            this.idcTips = WireFormatNano.EMPTY_BYTES;
            this.flags = 0L;
            this.iscomplex = false;
            this.safeflag = 0;
            this.extra = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in number order 1 to 23. From field 16 on, each tag needs two bytes,
         * because field × 8 + wire type passes 127.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileId);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fileName);
            }
            if (this.size != 0) {
                output.writeUInt64(3, this.size);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.url);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.aesKey);
            }
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.thumbnailFileId);
            }
            if (!Arrays.equals(this.midThumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.midThumbnailFileId);
            }
            if (this.width != 0) {
                output.writeInt32(9, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(10, this.height);
            }
            if (this.voiceTime != 0) {
                output.writeInt32(11, this.voiceTime);
            }
            if (this.isHd) {
                output.writeBool(12, this.isHd);
            }
            if (this.fileState != 0) {
                output.writeInt32(13, this.fileState);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(14, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(15, this.randomKey);
            }
            // sessionId is field 16, and its tag 16 × 8 + 2 = 130 is the first in this class to
            // take two bytes on the wire.
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.sessionId);
            }
            if (this.encryptSize != 0) {
                output.writeUInt64(17, this.encryptSize);
            }
            if (this.senderDevType != 0) {
                output.writeInt32(18, this.senderDevType);
            }
            if (!Arrays.equals(this.idcTips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(19, this.idcTips);
            }
            if (this.flags != 0) {
                output.writeUInt64(20, this.flags);
            }
            if (this.iscomplex) {
                output.writeBool(21, this.iscomplex);
            }
            if (this.safeflag != 0) {
                output.writeInt32(22, this.safeflag);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(23, this.extra);
            }
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo case for case. Example: a 10-byte fileId, size 2048 and isHd true
         * give 1 + 1 + 10 = 12, 1 + 2 = 3 and 1 + 1 = 2, so 17 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.fileName);
            }
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.size);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.url);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.aesKey);
            }
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.thumbnailFileId);
            }
            if (!Arrays.equals(this.midThumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.midThumbnailFileId);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.height);
            }
            if (this.voiceTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.voiceTime);
            }
            if (this.isHd) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.isHd);
            }
            if (this.fileState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.fileState);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(14, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(15, this.randomKey);
            }
            // Two-byte tag here: a 20-byte sessionId costs 2 + 1 + 20 = 23 bytes.
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.sessionId);
            }
            if (this.encryptSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(17, this.encryptSize);
            }
            if (this.senderDevType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, this.senderDevType);
            }
            if (!Arrays.equals(this.idcTips, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(19, this.idcTips);
            }
            // flags at field 20 also has a two-byte tag. Example: flags 1 costs 2 + 1 = 3 bytes,
            // and flags with the top bit set costs 2 + 10 = 12.
            if (this.flags != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(20, this.flags);
            }
            if (this.iscomplex) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, this.iscomplex);
            }
            if (this.safeflag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, this.safeflag);
            }
            if (!Arrays.equals(this.extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(23, this.extra);
            }
            return size;
        }

        /**
         * Tags are compared as whole numbers, so the two-byte tags from 130 up (fields 16 to 23)
         * match the same way as the one-byte ones.
         */
        public FileMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.fileId = input.readBytes();
                } else if (tag == 18) {
                    this.fileName = input.readBytes();
                } else if (tag == 24) {
                    this.size = input.readUInt64();
                } else if (tag == 34) {
                    this.url = input.readBytes();
                } else if (tag == 42) {
                    this.md5 = input.readBytes();
                } else if (tag == 50) {
                    this.aesKey = input.readBytes();
                } else if (tag == 58) {
                    this.thumbnailFileId = input.readBytes();
                } else if (tag == 66) {
                    this.midThumbnailFileId = input.readBytes();
                } else if (tag == 72) {
                    this.width = input.readInt32();
                } else if (tag == 80) {
                    this.height = input.readInt32();
                } else if (tag == 88) {
                    this.voiceTime = input.readInt32();
                } else if (tag == 96) {
                    this.isHd = input.readBool();
                } else if (tag == 104) {
                    this.fileState = input.readInt32();
                } else if (tag == 114) {
                    this.encryptKey = input.readBytes();
                } else if (tag == 122) {
                    this.randomKey = input.readBytes();
                } else if (tag == 130) {
                    this.sessionId = input.readBytes();
                } else if (tag == 136) {
                    this.encryptSize = input.readUInt64();
                } else if (tag == 144) {
                    this.senderDevType = input.readInt32();
                } else if (tag == 154) {
                    this.idcTips = input.readBytes();
                } else if (tag == 160) {
                    this.flags = input.readUInt64();
                } else if (tag == 168) {
                    this.iscomplex = input.readBool();
                } else if (tag == 176) {
                    this.safeflag = input.readInt32();
                } else if (tag == 186) {
                    this.extra = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static FileMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Builds a fresh FileMessage from the buffer. Fields absent from the bytes keep the
            // defaults that clear() set.
            return MessageNano.mergeFrom(new FileMessage(), data);
        }

        public static FileMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new FileMessage().mergeFrom(input);
        }
    }

    /** A video and its preview picture. */
    public static final class VideoMessage extends ExtendableMessageNano<VideoMessage> {
        private static volatile VideoMessage[] _emptyArray;
        public byte[] aesKey;
        public byte[] encryptKey;
        public long encryptSize;
        public int fileState;
        public byte[] previewImgUrl;
        public byte[] randomKey;
        public byte[] sessionId;
        /**
         * size is a uint32 field held in an int here, unlike FileMessage.size, which is 64-bit
         * uint64. Values of 2^31 and above read back negative.
         */
        public int size;
        public byte[] thumbnailFileId;
        public byte[] url;
        /**
         * videoDuration, videoWidth and videoHeight are int32 fields 7 to 9, each omitted when
         * zero.
         */
        public int videoDuration;
        public int videoHeight;
        public byte[] videoId;
        public int videoWidth;

        public static VideoMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VideoMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VideoMessage() {
            clear();
        }

        /**
         * Resets the 14 fields. The numbers differ from FileMessage even where names match:
         * sessionId is field 13 here and 16 there, so the two bodies are not interchangeable.
         */
        public VideoMessage clear() {
            this.videoId = WireFormatNano.EMPTY_BYTES;
            this.size = 0;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.previewImgUrl = WireFormatNano.EMPTY_BYTES;
            this.thumbnailFileId = WireFormatNano.EMPTY_BYTES;
            this.aesKey = WireFormatNano.EMPTY_BYTES;
            this.videoDuration = 0;
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.fileState = 0;
            this.encryptKey = WireFormatNano.EMPTY_BYTES;
            this.randomKey = WireFormatNano.EMPTY_BYTES;
            this.sessionId = WireFormatNano.EMPTY_BYTES;
            this.encryptSize = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * All 14 field numbers are below 16, so every tag in this class is one byte.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.videoId);
            }
            if (this.size != 0) {
                output.writeUInt32(2, this.size);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.url);
            }
            if (!Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.previewImgUrl);
            }
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.thumbnailFileId);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.aesKey);
            }
            if (this.videoDuration != 0) {
                output.writeInt32(7, this.videoDuration);
            }
            if (this.videoWidth != 0) {
                output.writeInt32(8, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                output.writeInt32(9, this.videoHeight);
            }
            if (this.fileState != 0) {
                output.writeInt32(10, this.fileState);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.sessionId);
            }
            if (this.encryptSize != 0) {
                output.writeUInt64(14, this.encryptSize);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 32-byte videoId, size 1 000 000 and videoDuration 15 give 34, 1 + 3 = 4 and 2
         * bytes, so 40 in all.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.videoId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.videoId);
            }
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.size);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
            }
            if (!Arrays.equals(this.previewImgUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.previewImgUrl);
            }
            if (!Arrays.equals(this.thumbnailFileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.thumbnailFileId);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.aesKey);
            }
            if (this.videoDuration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.videoDuration);
            }
            if (this.videoWidth != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.videoWidth);
            }
            if (this.videoHeight != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.videoHeight);
            }
            if (this.fileState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.fileState);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.sessionId);
            }
            if (this.encryptSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14, this.encryptSize);
            }
            return size;
        }

        public VideoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.videoId = input.readBytes();
                } else if (tag == 16) {
                    // readUInt32 keeps the low 32 bits of the varint in a signed int.
                    this.size = input.readUInt32();
                } else if (tag == 26) {
                    this.url = input.readBytes();
                } else if (tag == 34) {
                    this.previewImgUrl = input.readBytes();
                } else if (tag == 42) {
                    this.thumbnailFileId = input.readBytes();
                } else if (tag == 50) {
                    this.aesKey = input.readBytes();
                } else if (tag == 56) {
                    this.videoDuration = input.readInt32();
                } else if (tag == 64) {
                    this.videoWidth = input.readInt32();
                } else if (tag == 72) {
                    this.videoHeight = input.readInt32();
                } else if (tag == 80) {
                    this.fileState = input.readInt32();
                } else if (tag == 90) {
                    this.encryptKey = input.readBytes();
                } else if (tag == 98) {
                    this.randomKey = input.readBytes();
                } else if (tag == 106) {
                    this.sessionId = input.readBytes();
                } else if (tag == 112) {
                    // Tag 112 = 14 × 8 + 0 is the varint encryptSize, the last tag this class
                    // knows.
                    this.encryptSize = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static VideoMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoMessage(), data);
        }

        public static VideoMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VideoMessage().mergeFrom(input);
        }
    }

    /** A sticker: the file that holds it and its size. */
    public static final class EmotionMessage extends ExtendableMessageNano<EmotionMessage> {
        private static volatile EmotionMessage[] _emptyArray;
        public byte[] aesKey;
        public byte[] description;
        public byte[] fileId;
        public int fileState;
        /**
         * groupId, description, staticUrl and url are bytes fields, each omitted when empty.
         */
        public byte[] groupId;
        public int height;
        public byte[] md5;
        /**
         * size is uint64 field 12 and is read with all 64 bits. type, sourceType, width, height
         * and fileState are int32 fields.
         */
        public long size;
        public int sourceType;
        public byte[] staticUrl;
        public int type;
        public byte[] url;
        public int width;

        public static EmotionMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmotionMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EmotionMessage() {
            clear();
        }

        /**
         * Resets all 13 fields to their defaults and drops unknown data.
         */
        public EmotionMessage clear() {
            this.fileId = WireFormatNano.EMPTY_BYTES;
            this.md5 = WireFormatNano.EMPTY_BYTES;
            this.aesKey = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.staticUrl = WireFormatNano.EMPTY_BYTES;
            this.groupId = WireFormatNano.EMPTY_BYTES;
            this.description = WireFormatNano.EMPTY_BYTES;
            this.type = 0;
            this.sourceType = 0;
            this.width = 0;
            this.height = 0;
            this.size = 0L;
            this.fileState = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the seven byte fields 1 to 7 first, then the varint fields 8 to 13, each only
         * when it differs from its default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileId);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.aesKey);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.url);
            }
            if (!Arrays.equals(this.staticUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.staticUrl);
            }
            if (!Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.groupId);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.description);
            }
            if (this.type != 0) {
                output.writeInt32(8, this.type);
            }
            if (this.sourceType != 0) {
                output.writeInt32(9, this.sourceType);
            }
            if (this.width != 0) {
                output.writeInt32(10, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(11, this.height);
            }
            if (this.size != 0) {
                output.writeUInt64(12, this.size);
            }
            if (this.fileState != 0) {
                output.writeInt32(13, this.fileState);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 16-byte fileId with width and height of 240 each gives 18 + 3 + 3 = 24 bytes,
         * since 240 needs a two-byte varint.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
            }
            if (!Arrays.equals(this.md5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.md5);
            }
            if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.aesKey);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.url);
            }
            if (!Arrays.equals(this.staticUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.staticUrl);
            }
            if (!Arrays.equals(this.groupId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.groupId);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.description);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.type);
            }
            if (this.sourceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.sourceType);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.height);
            }
            if (this.size != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(12, this.size);
            }
            if (this.fileState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, this.fileState);
            }
            return size;
        }

        /**
         * Tag 64 is field 8 (type) as a varint. A length-delimited field 8 would arrive as tag 66
         * and be kept as unknown.
         */
        public EmotionMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.fileId = input.readBytes();
                } else if (tag == 18) {
                    this.md5 = input.readBytes();
                } else if (tag == 26) {
                    this.aesKey = input.readBytes();
                } else if (tag == 34) {
                    this.url = input.readBytes();
                } else if (tag == 42) {
                    this.staticUrl = input.readBytes();
                } else if (tag == 50) {
                    this.groupId = input.readBytes();
                } else if (tag == 58) {
                    this.description = input.readBytes();
                } else if (tag == 64) {
                    this.type = input.readInt32();
                } else if (tag == 72) {
                    this.sourceType = input.readInt32();
                } else if (tag == 80) {
                    this.width = input.readInt32();
                } else if (tag == 88) {
                    this.height = input.readInt32();
                } else if (tag == 96) {
                    this.size = input.readUInt64();
                } else if (tag == 104) {
                    this.fileState = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static EmotionMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmotionMessage(), data);
        }

        public static EmotionMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EmotionMessage().mergeFrom(input);
        }
    }

    /** A place on the map. */
    public static final class LocationMessage extends ExtendableMessageNano<LocationMessage> {
        private static volatile LocationMessage[] _emptyArray;
        public byte[] address;
        /**
         * latitude, longitude and zoom are doubles sent as fixed eight-byte fields (wire type 1).
         */
        public double latitude;
        public double longitude;
        public byte[] title;
        public double zoom;

        public static LocationMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocationMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocationMessage() {
            clear();
        }

        /**
         * title and address return to EMPTY_BYTES and the three doubles to 0.0, all of which
         * writeTo treats as absent.
         */
        public LocationMessage clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.address = WireFormatNano.EMPTY_BYTES;
            this.latitude = 0.0d;
            this.longitude = 0.0d;
            this.zoom = 0.0d;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.address);
            }
            // Compares bit patterns, not values. 0.0 is skipped, but −0.0 (sign bit set) and NaN
            // have other bit patterns and are written.
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(3, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(4, this.longitude);
            }
            if (Double.doubleToLongBits(this.zoom) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(5, this.zoom);
            }
            super.writeTo(output);
        }

        /**
         * Each non-zero double costs exactly 9 bytes (1 tag + 8 data), whatever its value. title
         * and address add tag, length and content.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.address);
            }
            if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, this.latitude);
            }
            if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, this.longitude);
            }
            if (Double.doubleToLongBits(this.zoom) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(5, this.zoom);
            }
            return size;
        }

        /**
         * Tags 25, 33 and 41 are fields 3, 4 and 5 with wire type 1. readDouble reads the eight
         * little-endian bytes back into exactly the same double.
         */
        public LocationMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.title = input.readBytes();
                } else if (tag == 18) {
                    this.address = input.readBytes();
                } else if (tag == 25) {
                    this.latitude = input.readDouble();
                } else if (tag == 33) {
                    this.longitude = input.readDouble();
                } else if (tag == 41) {
                    this.zoom = input.readDouble();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LocationMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocationMessage(), data);
        }

        public static LocationMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocationMessage().mergeFrom(input);
        }
    }

    /**
     * A shared web link; the shared posts, cards, work logs and mini programs ride on it as
     * extensions.
     */
    public static final class LinkMessage extends ExtendableMessageNano<LinkMessage> {
        private static volatile LinkMessage[] _emptyArray;
        /**
         * cmd is an int32 field 6. Its values are not interpreted here.
         */
        public int cmd;
        public byte[] description;
        /**
         * imageData carries image bytes inline alongside imageUrl. Both are optional and skipped
         * when empty.
         */
        public byte[] imageData;
        public byte[] imageUrl;
        public byte[] linkUrl;
        public byte[] title;

        public static LinkMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LinkMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LinkMessage() {
            clear();
        }

        public LinkMessage clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.description = WireFormatNano.EMPTY_BYTES;
            this.linkUrl = WireFormatNano.EMPTY_BYTES;
            this.imageUrl = WireFormatNano.EMPTY_BYTES;
            this.imageData = WireFormatNano.EMPTY_BYTES;
            this.cmd = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Extension bodies at tags 810 to 842 are not written here. They are held with the unknown
         * data and emitted by super.writeTo after field 6.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.description);
            }
            if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.linkUrl);
            }
            if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.imageUrl);
            }
            if (!Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.imageData);
            }
            if (this.cmd != 0) {
                output.writeInt32(6, this.cmd);
            }
            super.writeTo(output);
        }

        /**
         * The base size includes any attached extension bodies, so a link with a body attached is
         * larger than its six own fields account for.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
            }
            if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.linkUrl);
            }
            if (!Arrays.equals(this.imageUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.imageUrl);
            }
            if (!Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.imageData);
            }
            if (this.cmd != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.cmd);
            }
            return size;
        }

        /**
         * No branch matches the extension tags 810 to 842. They fall through to storeUnknownField
         * and are kept, which is how attached bodies survive parsing.
         */
        public LinkMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.title = input.readBytes();
                } else if (tag == 18) {
                    this.description = input.readBytes();
                } else if (tag == 26) {
                    this.linkUrl = input.readBytes();
                } else if (tag == 34) {
                    this.imageUrl = input.readBytes();
                } else if (tag == 42) {
                    this.imageData = input.readBytes();
                } else if (tag == 48) {
                    this.cmd = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LinkMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LinkMessage(), data);
        }

        public static LinkMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LinkMessage().mergeFrom(input);
        }
    }

    /** State of a link to a public account article. */
    public static final class MpLinkMessage extends ExtendableMessageNano<MpLinkMessage> {
        private static volatile MpLinkMessage[] _emptyArray;
        /**
         * linkStatus is an int32 field 1. Its values are not interpreted here, and 0 is never
         * written.
         */
        public int linkStatus;

        public static MpLinkMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MpLinkMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MpLinkMessage() {
            clear();
        }

        public MpLinkMessage clear() {
            this.linkStatus = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Example: linkStatus 1 serializes to two bytes, tag 8 and the value 1. linkStatus −1
         * takes 11 bytes, because a negative int32 is sign-extended to ten varint bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.linkStatus != 0) {
                output.writeInt32(1, this.linkStatus);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.linkStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.linkStatus);
            }
            return size;
        }

        public MpLinkMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // A later field-1 record overwrites the earlier linkStatus.
                    this.linkStatus = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static MpLinkMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MpLinkMessage(), data);
        }

        public static MpLinkMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MpLinkMessage().mergeFrom(input);
        }
    }

    /** A shared mini program page. */
    public static final class WeAppMessage extends ExtendableMessageNano<WeAppMessage> {
        private static volatile WeAppMessage[] _emptyArray;
        /**
         * Every text field here is a String, unlike most bodies in this interface, which keep text
         * as raw bytes. readString decodes UTF-8 and writeString encodes it.
         */
        public String appName;
        public String appid;
        public String pagepath;
        /**
         * pkginfoType, version and thumbSize are int32 fields 6, 7 and 11.
         */
        public int pkginfoType;
        public String thumbAESKey;
        public String thumbFileId;
        public int thumbSize;
        public String thumbUrl;
        public String title;
        public String username;
        public int version;
        public String weappIconUrl;

        public static WeAppMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WeAppMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WeAppMessage() {
            clear();
        }

        /**
         * Strings reset to "", which writeTo treats as absent.
         */
        public WeAppMessage clear() {
            this.appid = "";
            this.username = "";
            this.appName = "";
            this.title = "";
            this.pagepath = "";
            this.pkginfoType = 0;
            this.version = 0;
            this.weappIconUrl = "";
            this.thumbUrl = "";
            this.thumbFileId = "";
            this.thumbSize = 0;
            this.thumbAESKey = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Precondition: no String field may be null, because equals is called on each one. clear()
         * leaves them empty, not null.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.appid.equals("")) {
                output.writeString(1, this.appid);
            }
            if (!this.username.equals("")) {
                output.writeString(2, this.username);
            }
            if (!this.appName.equals("")) {
                output.writeString(3, this.appName);
            }
            if (!this.title.equals("")) {
                output.writeString(4, this.title);
            }
            if (!this.pagepath.equals("")) {
                output.writeString(5, this.pagepath);
            }
            if (this.pkginfoType != 0) {
                output.writeInt32(6, this.pkginfoType);
            }
            if (this.version != 0) {
                output.writeInt32(7, this.version);
            }
            if (!this.weappIconUrl.equals("")) {
                output.writeString(8, this.weappIconUrl);
            }
            if (!this.thumbUrl.equals("")) {
                output.writeString(9, this.thumbUrl);
            }
            if (!this.thumbFileId.equals("")) {
                output.writeString(10, this.thumbFileId);
            }
            if (this.thumbSize != 0) {
                output.writeInt32(11, this.thumbSize);
            }
            if (!this.thumbAESKey.equals("")) {
                output.writeString(12, this.thumbAESKey);
            }
            super.writeTo(output);
        }

        /**
         * computeStringSize counts UTF-8 bytes, not chars. An appid of 18 ASCII characters costs 1
         * + 1 + 18 = 20 bytes, while a title of four characters that take 3 bytes each in UTF-8
         * costs 1 + 1 + 12 = 14.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appid);
            }
            if (!this.username.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.username);
            }
            if (!this.appName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.appName);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.title);
            }
            if (!this.pagepath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.pagepath);
            }
            if (this.pkginfoType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.pkginfoType);
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.version);
            }
            if (!this.weappIconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.weappIconUrl);
            }
            if (!this.thumbUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.thumbUrl);
            }
            if (!this.thumbFileId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.thumbFileId);
            }
            if (this.thumbSize != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.thumbSize);
            }
            if (!this.thumbAESKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.thumbAESKey);
            }
            return size;
        }

        /**
         * Tags 10 to 98 map fields 1 to 12. The String fields use wire type 2 and the three ints
         * use wire type 0.
         */
        public WeAppMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.appid = input.readString();
                } else if (tag == 18) {
                    this.username = input.readString();
                } else if (tag == 26) {
                    this.appName = input.readString();
                } else if (tag == 34) {
                    this.title = input.readString();
                } else if (tag == 42) {
                    this.pagepath = input.readString();
                } else if (tag == 48) {
                    this.pkginfoType = input.readInt32();
                } else if (tag == 56) {
                    this.version = input.readInt32();
                } else if (tag == 66) {
                    this.weappIconUrl = input.readString();
                } else if (tag == 74) {
                    this.thumbUrl = input.readString();
                } else if (tag == 82) {
                    this.thumbFileId = input.readString();
                } else if (tag == 88) {
                    this.thumbSize = input.readInt32();
                } else if (tag == 98) {
                    this.thumbAESKey = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WeAppMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WeAppMessage(), data);
        }

        public static WeAppMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WeAppMessage().mergeFrom(input);
        }
    }

    /** A colleague board post shared as a link. */
    public static final class PostSharedMessage extends ExtendableMessageNano<PostSharedMessage> {
        private static volatile PostSharedMessage[] _emptyArray;
        /**
         * corpId and postId are uint64 fields 1 and 2, each omitted when 0.
         */
        public long corpId;
        public long postId;

        public static PostSharedMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostSharedMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PostSharedMessage() {
            clear();
        }

        public PostSharedMessage clear() {
            this.corpId = 0L;
            this.postId = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * With both ids set, the output is tag 8, the corpId varint, tag 16, the postId varint.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corpId != 0) {
                output.writeUInt64(1, this.corpId);
            }
            if (this.postId != 0) {
                output.writeUInt64(2, this.postId);
            }
            super.writeTo(output);
        }

        /**
         * Example: corpId 1 and postId 2^35 give 2 + (1 + 6) = 9 bytes, because a 36-bit value
         * needs six varint bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpId);
            }
            if (this.postId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.postId);
            }
            return size;
        }

        public PostSharedMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.corpId = input.readUInt64();
                } else if (tag == 16) {
                    this.postId = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static PostSharedMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PostSharedMessage(), data);
        }

        public static PostSharedMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PostSharedMessage().mergeFrom(input);
        }
    }

    /** A business card shared as a link. */
    public static final class BusinessCardShareMessage extends ExtendableMessageNano<BusinessCardShareMessage> {
        private static volatile BusinessCardShareMessage[] _emptyArray;
        public long cardId;
        public long gid;
        /**
         * imageAngle is a double sent as fixed 8 bytes. It is skipped only when its bit pattern
         * equals that of 0.0.
         */
        public double imageAngle;

        public static BusinessCardShareMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BusinessCardShareMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BusinessCardShareMessage() {
            clear();
        }

        public BusinessCardShareMessage clear() {
            this.cardId = 0L;
            this.gid = 0L;
            this.imageAngle = 0.0d;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes cardId, gid, then imageAngle, each only when non-default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cardId != 0) {
                output.writeUInt64(1, this.cardId);
            }
            if (this.gid != 0) {
                output.writeUInt64(2, this.gid);
            }
            if (Double.doubleToLongBits(this.imageAngle) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(3, this.imageAngle);
            }
            super.writeTo(output);
        }

        /**
         * Example: cardId 7, gid 0 and imageAngle 90.0 give 2 + 9 = 11 bytes, and gid is omitted.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cardId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.cardId);
            }
            if (this.gid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.gid);
            }
            if (Double.doubleToLongBits(this.imageAngle) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, this.imageAngle);
            }
            return size;
        }

        public BusinessCardShareMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.cardId = input.readUInt64();
                } else if (tag == 16) {
                    this.gid = input.readUInt64();
                } else if (tag == 25) {
                    // Tag 25 = field 3 × 8 + 1, the fixed 64-bit wire type of a double.
                    this.imageAngle = input.readDouble();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static BusinessCardShareMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BusinessCardShareMessage(), data);
        }

        public static BusinessCardShareMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BusinessCardShareMessage().mergeFrom(input);
        }
    }

    /** A work log entry shared as a link. */
    public static final class WorkLogRecordShareMessage extends ExtendableMessageNano<WorkLogRecordShareMessage> {
        private static volatile WorkLogRecordShareMessage[] _emptyArray;
        /**
         * journalitem is a nested message of a type defined elsewhere. Null means absent, and
         * clear() sets it back to null, not to an empty entry.
         */
        public WwJournal.JournalEntry journalitem;

        public static WorkLogRecordShareMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WorkLogRecordShareMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WorkLogRecordShareMessage() {
            clear();
        }

        public WorkLogRecordShareMessage clear() {
            this.journalitem = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Written whenever it is non-null, so an entry that serializes to nothing is still sent as
         * tag 10 followed by its zero length.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.journalitem != null) {
                output.writeMessage(1, this.journalitem);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize asks the nested entry for its size, which also refreshes the cached
         * size that writeMessage later writes in front of it.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.journalitem != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.journalitem);
            }
            return size;
        }

        public WorkLogRecordShareMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // A second field-1 record merges into the entry already present instead of
                    // replacing it; this is protobuf's rule for repeated occurrences of a nested
                    // message.
                    if (this.journalitem == null) {
                        this.journalitem = new WwJournal.JournalEntry();
                    }
                    input.readMessage(this.journalitem);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static WorkLogRecordShareMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WorkLogRecordShareMessage(), data);
        }

        public static WorkLogRecordShareMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WorkLogRecordShareMessage().mergeFrom(input);
        }
    }

    /**
     * One forwarded message with its sender and conversation; its body is one of the extensions.
     */
    public static final class ForwardMessage extends ExtendableMessageNano<ForwardMessage> {
        private static volatile ForwardMessage[] _emptyArray;
        /**
         * avatarData is raw bytes, while avatarUrl, name, senderName, senderAvatarUrl and corpName
         * are Strings decoded from UTF-8.
         */
        public byte[] avatarData;
        public String avatarUrl;
        /**
         * contenttype is an int32 field 4. Its values are not interpreted in this class.
         */
        public int contenttype;
        public int convType;
        public long conversationId;
        public String corpName;
        public boolean isReceipt;
        public String name;
        public String senderAvatarUrl;
        public String senderName;
        /**
         * time is a uint32 field held in a signed int. Values from 2^31 up read back negative.
         */
        public int time;
        /**
         * uin is a uint64 field 1, omitted when 0.
         */
        public long uin;

        public static ForwardMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForwardMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ForwardMessage() {
            clear();
        }

        /**
         * Resets the 12 own fields. Extension bodies held in the unknown data are dropped along
         * with it.
         */
        public ForwardMessage clear() {
            this.uin = 0L;
            this.name = "";
            this.time = 0;
            this.contenttype = 0;
            this.conversationId = 0L;
            this.convType = 0;
            this.senderName = "";
            this.senderAvatarUrl = "";
            this.avatarUrl = "";
            this.avatarData = WireFormatNano.EMPTY_BYTES;
            this.corpName = "";
            this.isReceipt = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 12 in order. super.writeTo then emits whichever body extension, at
         * tag 810 to 866, was set on this message.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.uin != 0) {
                output.writeUInt64(1, this.uin);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (this.time != 0) {
                output.writeUInt32(3, this.time);
            }
            if (this.contenttype != 0) {
                output.writeInt32(4, this.contenttype);
            }
            if (this.conversationId != 0) {
                output.writeUInt64(5, this.conversationId);
            }
            if (this.convType != 0) {
                output.writeInt32(6, this.convType);
            }
            if (!this.senderName.equals("")) {
                output.writeString(7, this.senderName);
            }
            if (!this.senderAvatarUrl.equals("")) {
                output.writeString(8, this.senderAvatarUrl);
            }
            if (!this.avatarUrl.equals("")) {
                output.writeString(9, this.avatarUrl);
            }
            if (!Arrays.equals(this.avatarData, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.avatarData);
            }
            if (!this.corpName.equals("")) {
                output.writeString(11, this.corpName);
            }
            if (this.isReceipt) {
                output.writeBool(12, this.isReceipt);
            }
            super.writeTo(output);
        }

        /**
         * Example: uin 5, name "ab" and time 60 give 2 + 4 + 2 = 8 bytes, before the body
         * extension that the base class adds.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (this.time != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.time);
            }
            if (this.contenttype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.contenttype);
            }
            if (this.conversationId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.conversationId);
            }
            if (this.convType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.convType);
            }
            if (!this.senderName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.senderName);
            }
            if (!this.senderAvatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.senderAvatarUrl);
            }
            if (!this.avatarUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.avatarUrl);
            }
            if (!Arrays.equals(this.avatarData, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.avatarData);
            }
            if (!this.corpName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.corpName);
            }
            if (this.isReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.isReceipt);
            }
            return size;
        }

        /**
         * The body extensions use tags 810 to 866, none of which is matched here. They pass to
         * storeUnknownField and stay attached.
         */
        public ForwardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.uin = input.readUInt64();
                } else if (tag == 18) {
                    this.name = input.readString();
                } else if (tag == 24) {
                    this.time = input.readUInt32();
                } else if (tag == 32) {
                    this.contenttype = input.readInt32();
                } else if (tag == 40) {
                    this.conversationId = input.readUInt64();
                } else if (tag == 48) {
                    this.convType = input.readInt32();
                } else if (tag == 58) {
                    this.senderName = input.readString();
                } else if (tag == 66) {
                    this.senderAvatarUrl = input.readString();
                } else if (tag == 74) {
                    this.avatarUrl = input.readString();
                } else if (tag == 82) {
                    this.avatarData = input.readBytes();
                } else if (tag == 90) {
                    this.corpName = input.readString();
                } else if (tag == 96) {
                    this.isReceipt = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ForwardMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForwardMessage(), data);
        }

        public static ForwardMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ForwardMessage().mergeFrom(input);
        }
    }

    /** Several messages forwarded together, or a chat history. */
    public static final class ForwardMessages extends ExtendableMessageNano<ForwardMessages> {
        private static volatile ForwardMessages[] _emptyArray;
        public boolean isHistoryForward;
        /**
         * isHistoryForward and isMixedMessage are bool fields 3 and 4, written only when true.
         */
        public boolean isMixedMessage;
        /**
         * messageTitle is raw bytes at field 2.
         */
        public byte[] messageTitle;
        /**
         * messages holds the forwarded items in order. Its default is the shared empty
         * ForwardMessage array.
         */
        public ForwardMessage[] messages;

        public static ForwardMessages[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForwardMessages[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ForwardMessages() {
            clear();
        }

        public ForwardMessages clear() {
            this.messages = ForwardMessage.emptyArray();
            this.messageTitle = WireFormatNano.EMPTY_BYTES;
            this.isHistoryForward = false;
            this.isMixedMessage = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null item is written as its own field-1 record, and that record carries the
         * item's body extension inside it.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    ForwardMessage element = this.messages[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            if (!Arrays.equals(this.messageTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.messageTitle);
            }
            if (this.isHistoryForward) {
                output.writeBool(3, this.isHistoryForward);
            }
            if (this.isMixedMessage) {
                output.writeBool(4, this.isMixedMessage);
            }
            super.writeTo(output);
        }

        /**
         * Each item's size includes its own extension body, so a batch whose items carry further
         * ForwardMessages batches adds up recursively.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.messages != null && this.messages.length > 0) {
                for (int i = 0; i < this.messages.length; i++) {
                    ForwardMessage element = this.messages[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            if (!Arrays.equals(this.messageTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.messageTitle);
            }
            if (this.isHistoryForward) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.isHistoryForward);
            }
            if (this.isMixedMessage) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isMixedMessage);
            }
            return size;
        }

        public ForwardMessages mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Counts the run of tag-10 records ahead so the array grows once. Records from
                    // a later, separate run are appended with a second copy.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.messages == null ? 0 : this.messages.length;
                    ForwardMessage[] newArray = new ForwardMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.messages, 0, newArray, 0, i);
                    }
                    // All records but the last are followed by readTag, which consumes the next
                    // tag 10. Example: 0 existing items and a run of 2 fill slot 0 in the loop and
                    // slot 1 after it.
                    while (i < newArray.length - 1) {
                        newArray[i] = new ForwardMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new ForwardMessage();
                    input.readMessage(newArray[i]);
                    this.messages = newArray;
                } else if (tag == 18) {
                    this.messageTitle = input.readBytes();
                } else if (tag == 24) {
                    this.isHistoryForward = input.readBool();
                } else if (tag == 32) {
                    this.isMixedMessage = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ForwardMessages parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ForwardMessages(), data);
        }

        public static ForwardMessages parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ForwardMessages().mergeFrom(input);
        }
    }

    /** A member's card sent in a chat. */
    public static final class PersonalCard extends ExtendableMessageNano<PersonalCard> {
        private static volatile PersonalCard[] _emptyArray;
        /**
         * name, corpName, job and avatarUrl are raw bytes. vid is uint64 field 1.
         */
        public byte[] avatarUrl;
        public byte[] corpName;
        public byte[] job;
        public byte[] name;
        public long vid;

        public static PersonalCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PersonalCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PersonalCard() {
            clear();
        }

        public PersonalCard clear() {
            this.vid = 0L;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.corpName = WireFormatNano.EMPTY_BYTES;
            this.job = WireFormatNano.EMPTY_BYTES;
            this.avatarUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes vid first, then the four byte fields in number order, each only when present.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.corpName);
            }
            if (!Arrays.equals(this.job, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.job);
            }
            if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.avatarUrl);
            }
            super.writeTo(output);
        }

        /**
         * Example: vid 10 and a 6-byte name give 2 + 8 = 10 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.corpName);
            }
            if (!Arrays.equals(this.job, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.job);
            }
            if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.avatarUrl);
            }
            return size;
        }

        /**
         * Tags 18 to 42 are fields 2 to 5 as length-delimited. A later value for a field replaces
         * the earlier one.
         */
        public PersonalCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 18) {
                    this.name = input.readBytes();
                } else if (tag == 26) {
                    this.corpName = input.readBytes();
                } else if (tag == 34) {
                    this.job = input.readBytes();
                } else if (tag == 42) {
                    this.avatarUrl = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static PersonalCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PersonalCard(), data);
        }

        public static PersonalCard parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PersonalCard().mergeFrom(input);
        }
    }

    /** A picture and text card with its items. */
    public static final class Card extends ExtendableMessageNano<Card> {
        private static volatile Card[] _emptyArray;
        /**
         * cardId is an int32 field 1, not a String as in API_TaskCard.cardId.
         */
        public int cardId;
        /**
         * items holds the card's entries in order as repeated message field 2. Its default is the
         * shared empty Item array.
         */
        public Item[] items;
        public byte[] text;

        public static Card[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Card[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Card() {
            clear();
        }

        public Card clear() {
            this.cardId = 0;
            this.items = Item.emptyArray();
            this.text = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * On the wire the order is field 1, then each item as field 2, then text as field 3. Null
         * item slots are skipped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cardId != 0) {
                output.writeInt32(1, this.cardId);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.text);
            }
            super.writeTo(output);
        }

        /**
         * Example: cardId 1, two items of 20 bytes each and a 4-byte text give 2 + 2 × 22 + 6 = 52
         * bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cardId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.cardId);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.text);
            }
            return size;
        }

        public Card mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.cardId = input.readInt32();
                } else if (tag == 18) {
                    // Counts the run of consecutive tag-18 records ahead. A text record (tag 26)
                    // between two items splits them into two runs, and each run is appended in
                    // turn.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.items == null ? 0 : this.items.length;
                    Item[] newArray = new Item[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Reads all but the last item of the run, with a readTag after each to step
                    // over the next tag 18.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Item();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                } else if (tag == 26) {
                    this.text = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static Card parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Card(), data);
        }

        public static Card parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Card().mergeFrom(input);
        }
    

        /** One item of a card. */
        public static final class Item extends ExtendableMessageNano<Item> {
            private static volatile Item[] _emptyArray;
            /**
             * abstract_ holds field 4. title, picUrl, appJumpUrl, btnTxt and loginType are also
             * raw bytes.
             */
            public byte[] abstract_;
            public byte[] appJumpUrl;
            public byte[] btnTxt;
            /**
             * id is an int32 field 1. Nothing here checks that it is unique within a card.
             */
            public int id;
            public byte[] loginType;
            public byte[] picUrl;
            public byte[] title;

            public static Item[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Item() {
                clear();
            }

            public Item clear() {
                this.id = 0;
                this.title = WireFormatNano.EMPTY_BYTES;
                this.picUrl = WireFormatNano.EMPTY_BYTES;
                this.abstract_ = WireFormatNano.EMPTY_BYTES;
                this.appJumpUrl = WireFormatNano.EMPTY_BYTES;
                this.btnTxt = WireFormatNano.EMPTY_BYTES;
                this.loginType = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Writes id, then the six byte fields 2 to 7, skipping defaults.
             */
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.id != 0) {
                    output.writeInt32(1, this.id);
                }
                if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.title);
                }
                if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(3, this.picUrl);
                }
                if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(4, this.abstract_);
                }
                if (!Arrays.equals(this.appJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(5, this.appJumpUrl);
                }
                if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(6, this.btnTxt);
                }
                if (!Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(7, this.loginType);
                }
                super.writeTo(output);
            }

            /**
             * Example: id 3 and a 10-byte picUrl give 2 + 12 = 14 bytes.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.id != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
                }
                if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
                }
                if (!Arrays.equals(this.picUrl, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(3, this.picUrl);
                }
                if (!Arrays.equals(this.abstract_, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(4, this.abstract_);
                }
                if (!Arrays.equals(this.appJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(5, this.appJumpUrl);
                }
                if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(6, this.btnTxt);
                }
                if (!Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(7, this.loginType);
                }
                return size;
            }

            public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        this.id = input.readInt32();
                    } else if (tag == 18) {
                        this.title = input.readBytes();
                    } else if (tag == 26) {
                        this.picUrl = input.readBytes();
                    } else if (tag == 34) {
                        this.abstract_ = input.readBytes();
                    } else if (tag == 42) {
                        this.appJumpUrl = input.readBytes();
                    } else if (tag == 50) {
                        this.btnTxt = input.readBytes();
                    } else if (tag == 58) {
                        this.loginType = input.readBytes();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Item(), data);
            }

            public static Item parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Item().mergeFrom(input);
            }
        }
    }

    /** An approval request of a member. */
    public static final class ApplyMessage extends ExtendableMessageNano<ApplyMessage> {
        private static volatile ApplyMessage[] _emptyArray;
        /**
         * applyType and innerType are int32 fields 1 and 6. Their values are not interpreted here.
         */
        public int applyType;
        /**
         * commMsg is the nested CommMessage at field 5. Null means absent.
         */
        public CommMessage commMsg;
        /**
         * duration is a float sent as fixed 4 bytes (field 10, wire type 5). It is skipped when
         * its bit pattern equals that of zero.
         */
        public float duration;
        /**
         * startTime and endTime are uint32 fields 8 and 9 held in signed ints.
         */
        public int endTime;
        public int innerType;
        public String innerTypeName;
        /**
         * isRealComm is bool field 4, written only when true. Nothing here ties it to commMsg
         * being set.
         */
        public boolean isRealComm;
        /**
         * leaveExpensesDetail is repeated bytes field 12. Each entry is one record, kept in
         * arrival order.
         */
        public byte[][] leaveExpensesDetail;
        public String link;
        public int startTime;
        /**
         * sum is a uint64 field 11 held in a long.
         */
        public long sum;
        public byte[] title;
        /**
         * reason is bytes field 13, the highest field number in this class.
         */
        public byte[] reason;

        public static ApplyMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ApplyMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ApplyMessage() {
            clear();
        }

        /**
         * Resets all 13 fields. commMsg goes back to null and leaveExpensesDetail to the shared
         * empty array of arrays.
         */
        public ApplyMessage clear() {
            this.applyType = 0;
            this.title = WireFormatNano.EMPTY_BYTES;
            this.link = "";
            this.isRealComm = false;
            this.commMsg = null;
            this.innerType = 0;
            this.innerTypeName = "";
            this.startTime = 0;
            this.endTime = 0;
            this.duration = 0.0f;
            this.sum = 0L;
            this.leaveExpensesDetail = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.reason = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.applyType != 0) {
                output.writeInt32(1, this.applyType);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!this.link.equals("")) {
                output.writeString(3, this.link);
            }
            if (this.isRealComm) {
                output.writeBool(4, this.isRealComm);
            }
            if (this.commMsg != null) {
                output.writeMessage(5, this.commMsg);
            }
            if (this.innerType != 0) {
                output.writeInt32(6, this.innerType);
            }
            if (!this.innerTypeName.equals("")) {
                output.writeString(7, this.innerTypeName);
            }
            if (this.startTime != 0) {
                output.writeUInt32(8, this.startTime);
            }
            if (this.endTime != 0) {
                output.writeUInt32(9, this.endTime);
            }
            // Float bits are compared as ints: 0.0f is skipped, while −0.0f and NaN are written.
            if (Float.floatToIntBits(this.duration) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(10, this.duration);
            }
            if (this.sum != 0) {
                output.writeUInt64(11, this.sum);
            }
            // Each non-null entry becomes its own field-12 record. An empty entry is still
            // written, as tag 98 with length 0, because only null is skipped; this differs from
            // single bytes fields, which skip empty.
            if (this.leaveExpensesDetail != null && this.leaveExpensesDetail.length > 0) {
                for (int i = 0; i < this.leaveExpensesDetail.length; i++) {
                    byte[] element = this.leaveExpensesDetail[i];
                    if (element != null) {
                        output.writeBytes(12, element);
                    }
                }
            }
            if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.reason);
            }
            super.writeTo(output);
        }

        /**
         * Example: applyType 1, duration 1.5f and two 3-byte detail entries give 2 + 5 + 2 × 5 =
         * 17 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.applyType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.applyType);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!this.link.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.link);
            }
            if (this.isRealComm) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isRealComm);
            }
            if (this.commMsg != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.commMsg);
            }
            if (this.innerType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.innerType);
            }
            if (!this.innerTypeName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.innerTypeName);
            }
            if (this.startTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.startTime);
            }
            if (this.endTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, this.endTime);
            }
            if (Float.floatToIntBits(this.duration) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(10, this.duration);
            }
            if (this.sum != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(11, this.sum);
            }
            // Counts one bytes record per non-null entry, and an empty one costs 2 bytes (tag and
            // zero length), just as writeTo writes it.
            if (this.leaveExpensesDetail != null && this.leaveExpensesDetail.length > 0) {
                for (int i = 0; i < this.leaveExpensesDetail.length; i++) {
                    byte[] element = this.leaveExpensesDetail[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeBytesSize(12, element);
                    }
                }
            }
            if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.reason);
            }
            return size;
        }

        /**
         * The order of the branches does not change the result. 106 (reason) is tested before 98
         * (detail entries), but each tag matches only one branch.
         */
        public ApplyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.applyType = input.readInt32();
                } else if (tag == 18) {
                    this.title = input.readBytes();
                } else if (tag == 26) {
                    this.link = input.readString();
                } else if (tag == 32) {
                    this.isRealComm = input.readBool();
                } else if (tag == 42) {
                    // A repeated commMsg record merges into the existing CommMessage, so its
                    // repeated commDetail entries accumulate across records.
                    if (this.commMsg == null) {
                        this.commMsg = new CommMessage();
                    }
                    input.readMessage(this.commMsg);
                } else if (tag == 48) {
                    this.innerType = input.readInt32();
                } else if (tag == 58) {
                    this.innerTypeName = input.readString();
                } else if (tag == 64) {
                    this.startTime = input.readUInt32();
                } else if (tag == 72) {
                    this.endTime = input.readUInt32();
                } else if (tag == 85) {
                    // Tag 85 = 10 × 8 + 5, the fixed 32-bit wire type of a float.
                    this.duration = input.readFloat();
                } else if (tag == 88) {
                    this.sum = input.readUInt64();
                } else if (tag == 106) {
                    this.reason = input.readBytes();
                } else if (tag == 98) {
                    // Counts the run of tag-98 records ahead and grows the array of byte arrays
                    // once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    int i = this.leaveExpensesDetail == null ? 0 : this.leaveExpensesDetail.length;
                    byte[][] newArray = new byte[i + arrayLength][];
                    if (i != 0) {
                        System.arraycopy(this.leaveExpensesDetail, 0, newArray, 0, i);
                    }
                    // Each record before the last consumes the following tag 98 through readTag.
                    // The last one leaves the next tag for the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readBytes();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readBytes();
                    this.leaveExpensesDetail = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ApplyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ApplyMessage(), data);
        }

        public static ApplyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ApplyMessage().mergeFrom(input);
        }
    

        /** The common part of an approval request. */
        public static final class CommMessage extends ExtendableMessageNano<CommMessage> {
            private static volatile CommMessage[] _emptyArray;
            /**
             * commDetail is repeated bytes field 3, one entry per record, in order. commTitle is
             * bytes field 1 and commLink is String field 2.
             */
            public byte[][] commDetail;
            public String commLink;
            public byte[] commTitle;

            public static CommMessage[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CommMessage[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public CommMessage() {
                clear();
            }

            /**
             * commDetail resets to the shared empty array of arrays, and commLink to "", which
             * writeTo skips.
             */
            public CommMessage clear() {
                this.commTitle = WireFormatNano.EMPTY_BYTES;
                this.commLink = "";
                this.commDetail = WireFormatNano.EMPTY_BYTES_ARRAY;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!Arrays.equals(this.commTitle, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, this.commTitle);
                }
                if (!this.commLink.equals("")) {
                    output.writeString(2, this.commLink);
                }
                // Only null entries are skipped. An empty entry is written as tag 26 with length 0
                // and parses back as an empty array.
                if (this.commDetail != null && this.commDetail.length > 0) {
                    for (int i = 0; i < this.commDetail.length; i++) {
                        byte[] element = this.commDetail[i];
                        if (element != null) {
                            output.writeBytes(3, element);
                        }
                    }
                }
                super.writeTo(output);
            }

            /**
             * Example: a 4-byte commTitle, commLink "x" and three 2-byte details give 6 + 3 + 3 ×
             * 4 = 21 bytes.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!Arrays.equals(this.commTitle, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, this.commTitle);
                }
                if (!this.commLink.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, this.commLink);
                }
                if (this.commDetail != null && this.commDetail.length > 0) {
                    for (int i = 0; i < this.commDetail.length; i++) {
                        byte[] element = this.commDetail[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeBytesSize(3, element);
                        }
                    }
                }
                return size;
            }

            public CommMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 10) {
                        this.commTitle = input.readBytes();
                    } else if (tag == 18) {
                        this.commLink = input.readString();
                    } else if (tag == 26) {
                        // Counts the run of tag-26 records ahead. A commLink record in between
                        // splits the details into separate runs, which are appended in order.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.commDetail == null ? 0 : this.commDetail.length;
                        byte[][] newArray = new byte[i + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.commDetail, 0, newArray, 0, i);
                        }
                        // Every entry before the last is followed by readTag to step over the next
                        // tag 26.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readBytes();
                        this.commDetail = newArray;
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static CommMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new CommMessage(), data);
            }

            public static CommMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new CommMessage().mergeFrom(input);
            }
        }
    }

    /** A notice from the administrator; invitations and app notices ride on it as extensions. */
    public static final class AdminMessage extends ExtendableMessageNano<AdminMessage> {
        private static volatile AdminMessage[] _emptyArray;
        public byte[] avatarUrl;
        /**
         * buttionTitle is bytes field 7, used as spelled in the code. Like title, subject,
         * description, link, avatarUrl, h5Link and logintype, it is raw bytes.
         */
        public byte[] buttionTitle;
        /**
         * contentType is an int32 field 1. Its values are not interpreted here.
         */
        public int contentType;
        public byte[] description;
        public byte[] h5Link;
        public byte[] link;
        public byte[] logintype;
        /**
         * needH5 is bool field 8, written only when true. Nothing here requires h5Link to be set
         * with it.
         */
        public boolean needH5;
        public byte[] subject;
        public byte[] title;

        public static AdminMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdminMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdminMessage() {
            clear();
        }

        /**
         * Resets the 10 own fields and drops any held extension bodies.
         */
        public AdminMessage clear() {
            this.contentType = 0;
            this.title = WireFormatNano.EMPTY_BYTES;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.description = WireFormatNano.EMPTY_BYTES;
            this.link = WireFormatNano.EMPTY_BYTES;
            this.avatarUrl = WireFormatNano.EMPTY_BYTES;
            this.buttionTitle = WireFormatNano.EMPTY_BYTES;
            this.needH5 = false;
            this.h5Link = WireFormatNano.EMPTY_BYTES;
            this.logintype = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 10. super.writeTo then emits any attached InviteMessage or AppMessage
         * at tag 810 or 818.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.contentType != 0) {
                output.writeInt32(1, this.contentType);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.subject);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.description);
            }
            if (!Arrays.equals(this.link, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.link);
            }
            if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.avatarUrl);
            }
            if (!Arrays.equals(this.buttionTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.buttionTitle);
            }
            if (this.needH5) {
                output.writeBool(8, this.needH5);
            }
            if (!Arrays.equals(this.h5Link, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.h5Link);
            }
            if (!Arrays.equals(this.logintype, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.logintype);
            }
            super.writeTo(output);
        }

        /**
         * Example: contentType 3, a 12-byte title and needH5 true give 2 + 14 + 2 = 18 bytes, plus
         * any extension body.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.contentType);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.subject);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.description);
            }
            if (!Arrays.equals(this.link, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.link);
            }
            if (!Arrays.equals(this.avatarUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.avatarUrl);
            }
            if (!Arrays.equals(this.buttionTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.buttionTitle);
            }
            if (this.needH5) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.needH5);
            }
            if (!Arrays.equals(this.h5Link, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.h5Link);
            }
            if (!Arrays.equals(this.logintype, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.logintype);
            }
            return size;
        }

        /**
         * Extension tags 810 and 818 match no branch, so attached bodies go through
         * storeUnknownField and are kept.
         */
        public AdminMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.contentType = input.readInt32();
                } else if (tag == 18) {
                    this.title = input.readBytes();
                } else if (tag == 26) {
                    this.subject = input.readBytes();
                } else if (tag == 34) {
                    this.description = input.readBytes();
                } else if (tag == 42) {
                    this.link = input.readBytes();
                } else if (tag == 50) {
                    this.avatarUrl = input.readBytes();
                } else if (tag == 58) {
                    this.buttionTitle = input.readBytes();
                } else if (tag == 64) {
                    this.needH5 = input.readBool();
                } else if (tag == 74) {
                    this.h5Link = input.readBytes();
                } else if (tag == 82) {
                    this.logintype = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static AdminMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdminMessage(), data);
        }

        public static AdminMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AdminMessage().mergeFrom(input);
        }
    }

    /** The app an admin notice comes from. */
    public static final class AppMessage extends ExtendableMessageNano<AppMessage> {
        private static volatile AppMessage[] _emptyArray;
        /**
         * application is int32 field 2 and businessId is uint64 field 1. Their values are not
         * interpreted here.
         */
        public int application;
        public long businessId;

        public static AppMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppMessage() {
            clear();
        }

        public AppMessage clear() {
            this.businessId = 0L;
            this.application = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes businessId before application, in field-number order, although application is
         * declared first.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.businessId != 0) {
                output.writeUInt64(1, this.businessId);
            }
            if (this.application != 0) {
                output.writeInt32(2, this.application);
            }
            super.writeTo(output);
        }

        /**
         * Example: businessId 1 000 and application 2 give (1 + 2) + 2 = 5 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.businessId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.businessId);
            }
            if (this.application != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.application);
            }
            return size;
        }

        public AppMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.businessId = input.readUInt64();
                } else if (tag == 16) {
                    this.application = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static AppMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppMessage(), data);
        }

        public static AppMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppMessage().mergeFrom(input);
        }
    }

    /** An invitation to join the enterprise. */
    public static final class InviteMessage extends ExtendableMessageNano<InviteMessage> {
        private static volatile InviteMessage[] _emptyArray;
        /**
         * record holds a byte payload at field 1, which this class does not parse.
         */
        public byte[] record;

        public static InviteMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InviteMessage() {
            clear();
        }

        public InviteMessage clear() {
            this.record = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An empty record writes nothing, so such a body serializes to zero bytes of its own.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.record, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.record);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 200-byte record costs 1 tag + 2 length + 200 = 203 bytes, because 200 needs a
         * two-byte length varint.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.record, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.record);
            }
            return size;
        }

        public InviteMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.record = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static InviteMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InviteMessage(), data);
        }

        public static InviteMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InviteMessage().mergeFrom(input);
        }
    }

    /** A card sent by an app. */
    public static final class AppCardMessage extends ExtendableMessageNano<AppCardMessage> {
        private static volatile AppCardMessage[] _emptyArray;
        /**
         * cardinfo is a bytes payload at field 6 that this class does not decode.
         */
        public byte[] cardinfo;
        /**
         * cardtype is an int32 field 1. Its values are not interpreted here.
         */
        public int cardtype;
        public byte[] description;
        public byte[] iconUrl;
        public byte[] subject;
        public byte[] title;

        public static AppCardMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppCardMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppCardMessage() {
            clear();
        }

        public AppCardMessage clear() {
            this.cardtype = 0;
            this.title = WireFormatNano.EMPTY_BYTES;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.description = WireFormatNano.EMPTY_BYTES;
            this.iconUrl = WireFormatNano.EMPTY_BYTES;
            this.cardinfo = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes cardtype, then the five byte fields in number order, skipping empty ones.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cardtype != 0) {
                output.writeInt32(1, this.cardtype);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.subject);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.description);
            }
            if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.iconUrl);
            }
            if (!Arrays.equals(this.cardinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.cardinfo);
            }
            super.writeTo(output);
        }

        /**
         * Example: cardtype 1 and a 30-byte cardinfo give 2 + 32 = 34 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cardtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.cardtype);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.subject);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.description);
            }
            if (!Arrays.equals(this.iconUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.iconUrl);
            }
            if (!Arrays.equals(this.cardinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.cardinfo);
            }
            return size;
        }

        public AppCardMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.cardtype = input.readInt32();
                } else if (tag == 18) {
                    this.title = input.readBytes();
                } else if (tag == 26) {
                    this.subject = input.readBytes();
                } else if (tag == 34) {
                    this.description = input.readBytes();
                } else if (tag == 42) {
                    this.iconUrl = input.readBytes();
                } else if (tag == 50) {
                    this.cardinfo = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static AppCardMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppCardMessage(), data);
        }

        public static AppCardMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppCardMessage().mergeFrom(input);
        }
    }

    /** A system notice about members and devices. */
    public static final class RTXNotifyMessage extends ExtendableMessageNano<RTXNotifyMessage> {
        private static volatile RTXNotifyMessage[] _emptyArray;
        public byte[] content;
        /**
         * corpVerifyStatus and type are int32 fields 7 and 1. Their values are not interpreted
         * here.
         */
        public int corpVerifyStatus;
        /**
         * devCheckInfo is the nested DeviceCheckInfo at field 8. Null means absent, and clear()
         * resets it to null.
         */
        public DeviceCheckInfo devCheckInfo;
        public String headUrl;
        /**
         * name and headUrl are Strings, while title and content are raw bytes.
         */
        public String name;
        public byte[] title;
        public int type;
        public long vid;

        public static RTXNotifyMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RTXNotifyMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RTXNotifyMessage() {
            clear();
        }

        public RTXNotifyMessage clear() {
            this.type = 0;
            this.title = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.name = "";
            this.vid = 0L;
            this.headUrl = "";
            this.corpVerifyStatus = 0;
            this.devCheckInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 8 in order. The nested device info goes last, prefixed by its cached
         * size.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.content);
            }
            if (!this.name.equals("")) {
                output.writeString(4, this.name);
            }
            if (this.vid != 0) {
                output.writeUInt64(5, this.vid);
            }
            if (!this.headUrl.equals("")) {
                output.writeString(6, this.headUrl);
            }
            if (this.corpVerifyStatus != 0) {
                output.writeInt32(7, this.corpVerifyStatus);
            }
            if (this.devCheckInfo != null) {
                output.writeMessage(8, this.devCheckInfo);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize asks devCheckInfo for its size, which refreshes the cached size that
         * writeMessage uses in writeTo.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.content);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.name);
            }
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.vid);
            }
            if (!this.headUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.headUrl);
            }
            if (this.corpVerifyStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.corpVerifyStatus);
            }
            if (this.devCheckInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, this.devCheckInfo);
            }
            return size;
        }

        public RTXNotifyMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 18) {
                    this.title = input.readBytes();
                } else if (tag == 26) {
                    this.content = input.readBytes();
                } else if (tag == 34) {
                    this.name = input.readString();
                } else if (tag == 40) {
                    this.vid = input.readUInt64();
                } else if (tag == 50) {
                    this.headUrl = input.readString();
                } else if (tag == 56) {
                    this.corpVerifyStatus = input.readInt32();
                } else if (tag == 66) {
                    // A second field-8 record merges into the DeviceCheckInfo already present, and
                    // its scalar fields take the later values.
                    if (this.devCheckInfo == null) {
                        this.devCheckInfo = new DeviceCheckInfo();
                    }
                    input.readMessage(this.devCheckInfo);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RTXNotifyMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RTXNotifyMessage(), data);
        }

        public static RTXNotifyMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RTXNotifyMessage().mergeFrom(input);
        }
    }

    /** A new device that asks the administrator to be let in. */
    public static final class DeviceCheckInfo extends ExtendableMessageNano<DeviceCheckInfo> {
        private static volatile DeviceCheckInfo[] _emptyArray;
        public String deviceName;
        public long id;
        public String osVer;
        public String reason;
        /**
         * state is an int32 field 6. Its values are not interpreted here.
         */
        public int state;
        /**
         * vid, like field 1 above it, is a uint64 value held in a long and omitted when 0.
         */
        public long vid;

        public static DeviceCheckInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeviceCheckInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeviceCheckInfo() {
            clear();
        }

        /**
         * The three Strings reset to "", which writeTo treats as absent.
         */
        public DeviceCheckInfo clear() {
            this.id = 0L;
            this.vid = 0L;
            this.deviceName = "";
            this.osVer = "";
            this.reason = "";
            this.state = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the two uint64 fields, then the three Strings, then state, each only when
         * non-default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeUInt64(1, this.id);
            }
            if (this.vid != 0) {
                output.writeUInt64(2, this.vid);
            }
            if (!this.deviceName.equals("")) {
                output.writeString(3, this.deviceName);
            }
            if (!this.osVer.equals("")) {
                output.writeString(4, this.osVer);
            }
            if (!this.reason.equals("")) {
                output.writeString(5, this.reason);
            }
            if (this.state != 0) {
                output.writeInt32(6, this.state);
            }
            super.writeTo(output);
        }

        /**
         * Example: vid 9, deviceName "pad" and state 1 give 2 + 5 + 2 = 9 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
            }
            if (!this.deviceName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceName);
            }
            if (!this.osVer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.osVer);
            }
            if (!this.reason.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.reason);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.state);
            }
            return size;
        }

        public DeviceCheckInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.id = input.readUInt64();
                } else if (tag == 16) {
                    this.vid = input.readUInt64();
                } else if (tag == 26) {
                    this.deviceName = input.readString();
                } else if (tag == 34) {
                    this.osVer = input.readString();
                } else if (tag == 42) {
                    this.reason = input.readString();
                } else if (tag == 48) {
                    this.state = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static DeviceCheckInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeviceCheckInfo(), data);
        }

        public static DeviceCheckInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DeviceCheckInfo().mergeFrom(input);
        }
    }

    /** A calendar event shared in a chat. */
    public static final class CalendarCardMsg extends ExtendableMessageNano<CalendarCardMsg> {
        private static volatile CalendarCardMsg[] _emptyArray;
        /**
         * calendar is a nested message at field 1, of a type defined elsewhere. Null means absent.
         */
        public CalendarProtocol.CalendarInfo calendar;
        /**
         * fromvid is a uint64 field 2.
         */
        public long fromvid;

        public static CalendarCardMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarCardMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarCardMsg() {
            clear();
        }

        public CalendarCardMsg clear() {
            this.calendar = null;
            this.fromvid = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * When present, the nested calendar is written first, prefixed with its cached size.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.calendar != null) {
                output.writeMessage(1, this.calendar);
            }
            if (this.fromvid != 0) {
                output.writeUInt64(2, this.fromvid);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 40-byte calendar and fromvid 3 give 1 + 1 + 40 = 42 plus 2, so 44 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.calendar);
            }
            if (this.fromvid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.fromvid);
            }
            return size;
        }

        public CalendarCardMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // A repeated field-1 record merges into the calendar already present instead
                    // of replacing it.
                    if (this.calendar == null) {
                        this.calendar = new CalendarProtocol.CalendarInfo();
                    }
                    input.readMessage(this.calendar);
                } else if (tag == 16) {
                    this.fromvid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CalendarCardMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarCardMsg(), data);
        }

        public static CalendarCardMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CalendarCardMsg().mergeFrom(input);
        }
    }

    /** A change to a calendar event. */
    public static final class CalendarNotifyMsg extends ExtendableMessageNano<CalendarNotifyMsg> {
        private static volatile CalendarNotifyMsg[] _emptyArray;
        /**
         * calendar is field 2 here, not field 1 as in CalendarCardMsg; type takes field 1.
         */
        public CalendarProtocol.CalendarInfo calendar;
        public byte[] description;
        /**
         * opvid is a uint64 field 6.
         */
        public long opvid;
        public byte[] subject;
        public byte[] title;
        /**
         * type is an int32 field 1. Its values are not interpreted here.
         */
        public int type;

        public static CalendarNotifyMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CalendarNotifyMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CalendarNotifyMsg() {
            clear();
        }

        public CalendarNotifyMsg clear() {
            this.type = 0;
            this.calendar = null;
            this.title = WireFormatNano.EMPTY_BYTES;
            this.subject = WireFormatNano.EMPTY_BYTES;
            this.description = WireFormatNano.EMPTY_BYTES;
            this.opvid = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes type, the nested calendar, the three byte fields, then opvid, each only when set.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (this.calendar != null) {
                output.writeMessage(2, this.calendar);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.title);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.subject);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.description);
            }
            if (this.opvid != 0) {
                output.writeUInt64(6, this.opvid);
            }
            super.writeTo(output);
        }

        /**
         * Example: type 2 and a 10-byte title give 2 + 12 = 14 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (this.calendar != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.calendar);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.title);
            }
            if (!Arrays.equals(this.subject, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.subject);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.description);
            }
            if (this.opvid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.opvid);
            }
            return size;
        }

        public CalendarNotifyMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 18) {
                    // Merges into an existing calendar when a field-2 record repeats.
                    if (this.calendar == null) {
                        this.calendar = new CalendarProtocol.CalendarInfo();
                    }
                    input.readMessage(this.calendar);
                } else if (tag == 26) {
                    this.title = input.readBytes();
                } else if (tag == 34) {
                    this.subject = input.readBytes();
                } else if (tag == 42) {
                    this.description = input.readBytes();
                } else if (tag == 48) {
                    this.opvid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CalendarNotifyMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CalendarNotifyMsg(), data);
        }

        public static CalendarNotifyMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CalendarNotifyMsg().mergeFrom(input);
        }
    }

    /** The daily attendance summary. */
    public static final class CheckinPushMessage extends ExtendableMessageNano<CheckinPushMessage> {
        private static volatile CheckinPushMessage[] _emptyArray;
        /**
         * dayBeginTime is a uint32 field 3 held in a signed int. Values of 2^31 and above read
         * back negative.
         */
        public int dayBeginTime;
        public byte[] text;
        public byte[] title;

        public static CheckinPushMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckinPushMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CheckinPushMessage() {
            clear();
        }

        public CheckinPushMessage clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.text = WireFormatNano.EMPTY_BYTES;
            this.dayBeginTime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes title, text, then dayBeginTime, each only when non-default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.text);
            }
            if (this.dayBeginTime != 0) {
                output.writeUInt32(3, this.dayBeginTime);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 12-byte title and dayBeginTime 86 400 give 14 + (1 + 3) = 18 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.text);
            }
            if (this.dayBeginTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.dayBeginTime);
            }
            return size;
        }

        public CheckinPushMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.title = input.readBytes();
                } else if (tag == 18) {
                    this.text = input.readBytes();
                } else if (tag == 24) {
                    this.dayBeginTime = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CheckinPushMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckinPushMessage(), data);
        }

        public static CheckinPushMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckinPushMessage().mergeFrom(input);
        }
    }

    /** A request to chat. */
    public static final class ChatApplicationMsg extends ExtendableMessageNano<ChatApplicationMsg> {
        private static volatile ChatApplicationMsg[] _emptyArray;
        public byte[] content;
        /**
         * ctime is a uint32 field 3 held in a signed int. vid is uint64 field 1.
         */
        public int ctime;
        public long vid;

        public static ChatApplicationMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ChatApplicationMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ChatApplicationMsg() {
            clear();
        }

        public ChatApplicationMsg clear() {
            this.vid = 0L;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.ctime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * On the wire the order is vid, content, ctime.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            if (this.ctime != 0) {
                output.writeUInt32(3, this.ctime);
            }
            super.writeTo(output);
        }

        /**
         * Example: vid 1, a 20-byte content and ctime 0 give 2 + 22 = 24 bytes, and ctime is left
         * out.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            if (this.ctime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.ctime);
            }
            return size;
        }

        public ChatApplicationMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 18) {
                    this.content = input.readBytes();
                } else if (tag == 24) {
                    this.ctime = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ChatApplicationMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChatApplicationMsg(), data);
        }

        public static ChatApplicationMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ChatApplicationMsg().mergeFrom(input);
        }
    }

    /** A notice from the cloud disk helper. */
    public static final class CloudDiskHelperAppMsg extends ExtendableMessageNano<CloudDiskHelperAppMsg> {
        private static volatile CloudDiskHelperAppMsg[] _emptyArray;
        /**
         * topicname and wording are raw bytes fields 1 and 2, each omitted when empty.
         */
        public byte[] topicname;
        public byte[] wording;

        public static CloudDiskHelperAppMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CloudDiskHelperAppMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CloudDiskHelperAppMsg() {
            clear();
        }

        public CloudDiskHelperAppMsg clear() {
            this.topicname = WireFormatNano.EMPTY_BYTES;
            this.wording = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes only what is non-empty. With both fields empty, only unknown data remains.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.topicname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.topicname);
            }
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.wording);
            }
            super.writeTo(output);
        }

        /**
         * Example: an 8-byte topicname and a 130-byte wording give 10 + 133 = 143 bytes; the
         * longer one needs a two-byte length.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.topicname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.topicname);
            }
            if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.wording);
            }
            return size;
        }

        public CloudDiskHelperAppMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.topicname = input.readBytes();
                } else if (tag == 18) {
                    this.wording = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static CloudDiskHelperAppMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CloudDiskHelperAppMsg(), data);
        }

        public static CloudDiskHelperAppMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CloudDiskHelperAppMsg().mergeFrom(input);
        }
    }

    /** A change to a member's mail address. */
    public static final class ModifyEmailMessage extends ExtendableMessageNano<ModifyEmailMessage> {
        private static volatile ModifyEmailMessage[] _emptyArray;
        public byte[] content;
        /**
         * type is an int32 field 1. Its values are not interpreted here.
         */
        public int type;

        public static ModifyEmailMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyEmailMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModifyEmailMessage() {
            clear();
        }

        public ModifyEmailMessage clear() {
            this.type = 0;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes type, then content, each only when non-default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        /**
         * Example: type −1 takes 1 + 10 = 11 bytes, because a negative int32 is sign-extended to a
         * ten-byte varint.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        public ModifyEmailMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 18) {
                    this.content = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ModifyEmailMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModifyEmailMessage(), data);
        }

        public static ModifyEmailMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModifyEmailMessage().mergeFrom(input);
        }
    }

    /** A message from another enterprise of the member. */
    public static final class OtherCorpMsg extends ExtendableMessageNano<OtherCorpMsg> {
        private static volatile OtherCorpMsg[] _emptyArray;
        /**
         * content is a byte payload at field 2, and vid is a uint64 field 1.
         */
        public byte[] content;
        public long vid;

        public static OtherCorpMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OtherCorpMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OtherCorpMsg() {
            clear();
        }

        public OtherCorpMsg clear() {
            this.vid = 0L;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes vid, then content.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        /**
         * Example: vid 127 fits one varint byte and costs 2, while vid 128 needs two and costs 3.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        public OtherCorpMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.vid = input.readUInt64();
                } else if (tag == 18) {
                    this.content = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static OtherCorpMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OtherCorpMsg(), data);
        }

        public static OtherCorpMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OtherCorpMsg().mergeFrom(input);
        }
    }

    /** A file that could not be sent outside. */
    public static final class OutFileSendFailMsg extends ExtendableMessageNano<OutFileSendFailMsg> {
        private static volatile OutFileSendFailMsg[] _emptyArray;
        /**
         * text is raw bytes at field 1, the only field.
         */
        public byte[] text;

        public static OutFileSendFailMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OutFileSendFailMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OutFileSendFailMsg() {
            clear();
        }

        public OutFileSendFailMsg clear() {
            this.text = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An empty text serializes to nothing, and the message then carries only its unknown data.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.text);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 3-byte text costs 1 + 1 + 3 = 5 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.text, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.text);
            }
            return size;
        }

        public OutFileSendFailMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.text = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static OutFileSendFailMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OutFileSendFailMsg(), data);
        }

        public static OutFileSendFailMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OutFileSendFailMsg().mergeFrom(input);
        }
    }

    /** A tip line in a group chat naming members. */
    public static final class RoomTips extends ExtendableMessageNano<RoomTips> {
        private static volatile RoomTips[] _emptyArray;
        /**
         * tips is a String field 2, decoded from UTF-8.
         */
        public String tips;
        /**
         * vid holds repeated uint64 field 1. Parsing accepts both one record per value and the
         * packed form, but writeTo always writes one record per value.
         */
        public long[] vid;

        public static RoomTips[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomTips[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomTips() {
            clear();
        }

        public RoomTips clear() {
            // vid resets to the shared empty long array, never null.
            this.vid = WireFormatNano.EMPTY_LONG_ARRAY;
            this.tips = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each value, including 0, gets its own tag-8 record. Unlike a single field, a 0 inside
         * the array is written.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != null && this.vid.length > 0) {
                for (int i = 0; i < this.vid.length; i++) {
                    output.writeUInt64(1, this.vid[i]);
                }
            }
            if (!this.tips.equals("")) {
                output.writeString(2, this.tips);
            }
            super.writeTo(output);
        }

        /**
         * Unpacked size is the value bytes plus one tag byte per value. Example: vid {5, 300}
         * gives 1 + 2 data bytes and 2 tag bytes, 5 in total.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != null && this.vid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vid.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.vid[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(1) * this.vid.length;
            }
            if (!this.tips.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.tips);
            }
            return size;
        }

        public RoomTips mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Unpacked run: counts the consecutive tag-8 records ahead, then reads them
                    // with a readTag between each, leaving the tag after the last for the outer
                    // loop.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int i = this.vid == null ? 0 : this.vid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.vid, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.vid = newArray;
                } else if (tag == 10) {
                    // packed form: count the values, then read them into the grown array
                    int limit = input.pushLimit(input.readRawVarint32());
                    // Tag 10 is the packed form. The pushed limit bounds reads to this record's
                    // length, and startPos marks where the values begin so that the counting pass
                    // can be undone.
                    int startPos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    // Rewinding returns to the first value so that the second pass can store what
                    // the first pass only counted. Example: the bytes for 5 and 300 give
                    // arrayLength 2.
                    input.rewindToPosition(startPos);
                    int i = this.vid == null ? 0 : this.vid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.vid, 0, newArray, 0, i);
                    }
                    // Reads exactly arrayLength values. Unlike the unpacked loop there is no
                    // readTag between them, because packed values carry no tags.
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt64();
                        i++;
                    }
                    this.vid = newArray;
                    // Restores the outer limit only after the packed values are consumed, so the
                    // reads stay bounded by this record.
                    input.popLimit(limit);
                } else if (tag == 18) {
                    this.tips = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RoomTips parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomTips(), data);
        }

        public static RoomTips parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomTips().mergeFrom(input);
        }
    }

    /** The tips of a group chat. */
    public static final class RoomTipsList extends ExtendableMessageNano<RoomTipsList> {
        private static volatile RoomTipsList[] _emptyArray;
        /**
         * tipslist holds RoomTips entries in order as repeated field 1. Its default is the shared
         * empty RoomTips array.
         */
        public RoomTips[] tipslist;

        public static RoomTipsList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomTipsList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomTipsList() {
            clear();
        }

        public RoomTipsList clear() {
            this.tipslist = RoomTips.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null entry is written as a field-1 record that holds its own vid records and
         * tips.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.tipslist != null && this.tipslist.length > 0) {
                for (int i = 0; i < this.tipslist.length; i++) {
                    RoomTips element = this.tipslist[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: two entries of 7 bytes each give 2 × (1 + 1 + 7) = 18 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tipslist != null && this.tipslist.length > 0) {
                for (int i = 0; i < this.tipslist.length; i++) {
                    RoomTips element = this.tipslist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public RoomTipsList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Counts the run of tag-10 records and grows the array once. readMessage
                    // parses each entry within its own length limit.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.tipslist == null ? 0 : this.tipslist.length;
                    RoomTips[] newArray = new RoomTips[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.tipslist, 0, newArray, 0, i);
                    }
                    // All entries but the last consume the following tag 10 through readTag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new RoomTips();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new RoomTips();
                    input.readMessage(newArray[i]);
                    this.tipslist = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RoomTipsList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomTipsList(), data);
        }

        public static RoomTipsList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomTipsList().mergeFrom(input);
        }
    }

    /** Confirmation asked of a group's creator. */
    public static final class RoomCreaterConfirmMsg extends ExtendableMessageNano<RoomCreaterConfirmMsg> {
        private static volatile RoomCreaterConfirmMsg[] _emptyArray;
        /** The member who asked to add people, the people to add, and the reason given. */
        public long fromvid;
        /**
         * newmembers is repeated uint64 field 2. Zeros in it are written, as with any repeated
         * scalar.
         */
        public long[] newmembers;
        /**
         * reason is raw bytes at field 3.
         */
        public byte[] reason;

        public static RoomCreaterConfirmMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RoomCreaterConfirmMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RoomCreaterConfirmMsg() {
            clear();
        }

        public RoomCreaterConfirmMsg clear() {
            this.fromvid = 0L;
            this.newmembers = WireFormatNano.EMPTY_LONG_ARRAY;
            this.reason = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fromvid, then one tag-16 record per new member, then reason.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fromvid != 0) {
                output.writeUInt64(1, this.fromvid);
            }
            if (this.newmembers != null && this.newmembers.length > 0) {
                for (int i = 0; i < this.newmembers.length; i++) {
                    output.writeUInt64(2, this.newmembers[i]);
                }
            }
            if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.reason);
            }
            super.writeTo(output);
        }

        /**
         * Example: fromvid 1, newmembers {2, 3, 4} and no reason give 2 + 3 × 2 = 8 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fromvid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.fromvid);
            }
            if (this.newmembers != null && this.newmembers.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.newmembers.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.newmembers[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(2) * this.newmembers.length;
            }
            if (!Arrays.equals(this.reason, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.reason);
            }
            return size;
        }

        public RoomCreaterConfirmMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Same dispatch as the if-chains elsewhere, written as a switch. Tag 16 is the
                // unpacked field 2 and tag 18 is the packed form of the same field.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.fromvid = input.readUInt64();
                        break;
                    case 16: {
                        // Counts the run of tag-16 records ahead, then reads them with a readTag
                        // between each value but not after the last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.newmembers == null ? 0 : this.newmembers.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.newmembers, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.newmembers = newArray;
                        break;
                    }
                    case 18: {
                        // Packed form: the limit confines both the counting pass and the reading
                        // pass to this record. Counting from startPos and rewinding there lets the
                        // values be read twice.
                        int limit = input.pushLimit(input.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        // Rewinds to the first packed value. Example: a packed record holding 2, 3
                        // and 4 counts 3 and appends three values after any members already held.
                        input.rewindToPosition(startPos);
                        int i = this.newmembers == null ? 0 : this.newmembers.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.newmembers, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.newmembers = newArray;
                        // Restores the outer limit only after all the packed values have been
                        // read.
                        input.popLimit(limit);
                        break;
                    }
                    case 26:
                        this.reason = input.readBytes();
                        break;
                    default:
                        // Unknown tags are stored. An end-group tag makes storeUnknownField return
                        // false and ends the parse.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static RoomCreaterConfirmMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RoomCreaterConfirmMsg(), data);
        }

        public static RoomCreaterConfirmMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RoomCreaterConfirmMsg().mergeFrom(input);
        }
    }

    /** A group chat dismissed by its administrator. */
    public static final class DismissRoomContent extends ExtendableMessageNano<DismissRoomContent> {
        private static volatile DismissRoomContent[] _emptyArray;
        /**
         * adminVid is a uint64 field 1, the only field.
         */
        public long adminVid;

        public static DismissRoomContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DismissRoomContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DismissRoomContent() {
            clear();
        }

        public DismissRoomContent clear() {
            this.adminVid = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * A zero adminVid writes nothing, so such a message serializes to its unknown data only.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.adminVid != 0) {
                output.writeUInt64(1, this.adminVid);
            }
            super.writeTo(output);
        }

        /**
         * Example: adminVid 2^20 needs a three-byte varint, so the size is 4.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.adminVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.adminVid);
            }
            return size;
        }

        public DismissRoomContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.adminVid = input.readUInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static DismissRoomContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DismissRoomContent(), data);
        }

        public static DismissRoomContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DismissRoomContent().mergeFrom(input);
        }
    }

    /** A news message with its articles. */
    public static final class NewsMsg extends ExtendableMessageNano<NewsMsg> {
        private static volatile NewsMsg[] _emptyArray;
        /**
         * articles holds Article entries in order as repeated message field 1. Its default is the
         * shared empty Article array.
         */
        public Article[] articles;

        public static NewsMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewsMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NewsMsg() {
            clear();
        }

        public NewsMsg clear() {
            this.articles = Article.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null article is a field-1 record, and null slots are dropped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    Article element = this.articles[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: three articles of 50 bytes each give 3 × 52 = 156 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    Article element = this.articles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public NewsMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Counts the run of tag-10 records ahead so the array grows once per run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.articles == null ? 0 : this.articles.length;
                    Article[] newArray = new Article[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.articles, 0, newArray, 0, i);
                    }
                    // Reads every article of the run but the last with a readTag after it. The
                    // last one leaves the next tag for the outer loop.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Article();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Article();
                    input.readMessage(newArray[i]);
                    this.articles = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static NewsMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewsMsg(), data);
        }

        public static NewsMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewsMsg().mergeFrom(input);
        }
    

        /** One article of a news message. */
        public static final class Article extends ExtendableMessageNano<Article> {
            private static volatile Article[] _emptyArray;
            /**
             * title, description, url, picurl and btnTxt are all raw bytes, each omitted when
             * empty.
             */
            public byte[] btnTxt;
            public byte[] description;
            public byte[] picurl;
            public byte[] title;
            public byte[] url;

            public static Article[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Article[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Article() {
                clear();
            }

            public Article clear() {
                this.title = WireFormatNano.EMPTY_BYTES;
                this.description = WireFormatNano.EMPTY_BYTES;
                this.url = WireFormatNano.EMPTY_BYTES;
                this.picurl = WireFormatNano.EMPTY_BYTES;
                this.btnTxt = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * Writes fields 1 to 5 in order.
             */
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(1, this.title);
                }
                if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(2, this.description);
                }
                if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(3, this.url);
                }
                if (!Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(4, this.picurl);
                }
                if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(5, this.btnTxt);
                }
                super.writeTo(output);
            }

            /**
             * Example: a 10-byte title and a 25-byte url give 12 + 27 = 39 bytes.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
                }
                if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
                }
                if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
                }
                if (!Arrays.equals(this.picurl, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(4, this.picurl);
                }
                if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(5, this.btnTxt);
                }
                return size;
            }

            public Article mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 10) {
                        this.title = input.readBytes();
                    } else if (tag == 18) {
                        this.description = input.readBytes();
                    } else if (tag == 26) {
                        this.url = input.readBytes();
                    } else if (tag == 34) {
                        this.picurl = input.readBytes();
                    } else if (tag == 42) {
                        this.btnTxt = input.readBytes();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static Article parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Article(), data);
            }

            public static Article parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Article().mergeFrom(input);
            }
        }
    }

    /** A news message of the second kind. */
    public static final class NewsMsg2 extends ExtendableMessageNano<NewsMsg2> {
        private static volatile NewsMsg2[] _emptyArray;

        public static NewsMsg2[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NewsMsg2[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NewsMsg2() {
            clear();
        }

        /**
         * With no fields of its own, clear() drops only the stored unknown data and the cached
         * size.
         */
        public NewsMsg2 clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes back the stored unknown records, so nothing parsed into a NewsMsg2 is lost when
         * it is reserialized.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            return size;
        }

        /**
         * Every tag falls through to storeUnknownField. Parsing ends at the end of the input or at
         * an end-group tag.
         */
        public NewsMsg2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static NewsMsg2 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NewsMsg2(), data);
        }

        public static NewsMsg2 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NewsMsg2().mergeFrom(input);
        }
    }

    /** A text card sent by an app. */
    public static final class API_TextCard extends ExtendableMessageNano<API_TextCard> {
        private static volatile API_TextCard[] _emptyArray;
        /**
         * title, description, url and btnTxt are raw bytes fields 1 to 4, each omitted when empty.
         */
        public byte[] btnTxt;
        public byte[] description;
        public byte[] title;
        public byte[] url;

        public static API_TextCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new API_TextCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public API_TextCard() {
            clear();
        }

        public API_TextCard clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.description = WireFormatNano.EMPTY_BYTES;
            this.url = WireFormatNano.EMPTY_BYTES;
            this.btnTxt = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the four fields in number order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.description);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.url);
            }
            if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.btnTxt);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 6-byte title and a 20-byte url give 8 + 22 = 30 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.description);
            }
            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
            }
            if (!Arrays.equals(this.btnTxt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.btnTxt);
            }
            return size;
        }

        public API_TextCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.title = input.readBytes();
                } else if (tag == 18) {
                    this.description = input.readBytes();
                } else if (tag == 26) {
                    this.url = input.readBytes();
                } else if (tag == 34) {
                    this.btnTxt = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static API_TextCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new API_TextCard(), data);
        }

        public static API_TextCard parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new API_TextCard().mergeFrom(input);
        }
    }

    /** A rich text sent by an app. */
    public static final class API_RichMsg extends ExtendableMessageNano<API_RichMsg> {
        private static volatile API_RichMsg[] _emptyArray;
        /**
         * msg is a byte payload at field 1 that this class does not decode.
         */
        public byte[] msg;

        public static API_RichMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new API_RichMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public API_RichMsg() {
            clear();
        }

        public API_RichMsg clear() {
            this.msg = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An empty msg writes nothing.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.msg);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 300-byte msg costs 1 + 2 + 300 = 303 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.msg);
            }
            return size;
        }

        public API_RichMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.msg = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static API_RichMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new API_RichMsg(), data);
        }

        public static API_RichMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new API_RichMsg().mergeFrom(input);
        }
    }

    /** A task card sent by an app, with its buttons. */
    public static final class API_TaskCard extends ExtendableMessageNano<API_TaskCard> {
        private static volatile API_TaskCard[] _emptyArray;
        /**
         * buttons holds the card's buttons in order as repeated message field 5. Its default is
         * the shared empty button array.
         */
        public API_TaskCard_Button[] buttons;
        /**
         * cardId is a String at field 1 in this class.
         */
        public String cardId;
        /**
         * clickButtonid is an int32 field 6. Nothing here checks that it matches a buttonid in
         * buttons.
         */
        public int clickButtonid;
        public byte[] description;
        public byte[] linkUrl;
        public byte[] title;

        public static API_TaskCard[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new API_TaskCard[0];
                    }
                }
            }
            return _emptyArray;
        }

        public API_TaskCard() {
            clear();
        }

        public API_TaskCard clear() {
            this.cardId = "";
            this.title = WireFormatNano.EMPTY_BYTES;
            this.description = WireFormatNano.EMPTY_BYTES;
            this.linkUrl = WireFormatNano.EMPTY_BYTES;
            this.buttons = API_TaskCard_Button.emptyArray();
            this.clickButtonid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * On the wire the order is cardId, title, description, linkUrl, each button as field 5,
         * then clickButtonid.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.cardId.equals("")) {
                output.writeString(1, this.cardId);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.description);
            }
            if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.linkUrl);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int i = 0; i < this.buttons.length; i++) {
                    API_TaskCard_Button element = this.buttons[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (this.clickButtonid != 0) {
                output.writeInt32(6, this.clickButtonid);
            }
            super.writeTo(output);
        }

        /**
         * Example: cardId "c1", two 15-byte buttons and clickButtonid 2 give 4 + 2 × 17 + 2 = 40
         * bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.cardId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cardId);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!Arrays.equals(this.description, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.description);
            }
            if (!Arrays.equals(this.linkUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.linkUrl);
            }
            if (this.buttons != null && this.buttons.length > 0) {
                for (int i = 0; i < this.buttons.length; i++) {
                    API_TaskCard_Button element = this.buttons[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (this.clickButtonid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.clickButtonid);
            }
            return size;
        }

        public API_TaskCard mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.cardId = input.readString();
                } else if (tag == 18) {
                    this.title = input.readBytes();
                } else if (tag == 26) {
                    this.description = input.readBytes();
                } else if (tag == 34) {
                    this.linkUrl = input.readBytes();
                } else if (tag == 42) {
                    // Counts the run of tag-42 records ahead and grows the button array once for
                    // the run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = this.buttons == null ? 0 : this.buttons.length;
                    API_TaskCard_Button[] newArray = new API_TaskCard_Button[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.buttons, 0, newArray, 0, i);
                    }
                    // Each button before the last is followed by a readTag that steps over the
                    // next tag 42.
                    while (i < newArray.length - 1) {
                        newArray[i] = new API_TaskCard_Button();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new API_TaskCard_Button();
                    input.readMessage(newArray[i]);
                    this.buttons = newArray;
                } else if (tag == 48) {
                    this.clickButtonid = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static API_TaskCard parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new API_TaskCard(), data);
        }

        public static API_TaskCard parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new API_TaskCard().mergeFrom(input);
        }
    }

    /** A button of a task card. */
    public static final class API_TaskCard_Button extends ExtendableMessageNano<API_TaskCard_Button> {
        private static volatile API_TaskCard_Button[] _emptyArray;
        public int buttonid;
        /**
         * buttonname, displacename and url are Strings, while buttonid, buttonnameColour and type
         * are int32 fields.
         */
        public String buttonname;
        public int buttonnameColour;
        public String displacename;
        public int type;
        public String url;

        public static API_TaskCard_Button[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new API_TaskCard_Button[0];
                    }
                }
            }
            return _emptyArray;
        }

        public API_TaskCard_Button() {
            clear();
        }

        /**
         * Strings reset to "" and ints to 0, all treated as absent by writeTo.
         */
        public API_TaskCard_Button clear() {
            this.buttonid = 0;
            this.buttonname = "";
            this.displacename = "";
            this.buttonnameColour = 0;
            this.type = 0;
            this.url = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in order, each only when non-default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.buttonid != 0) {
                output.writeInt32(1, this.buttonid);
            }
            if (!this.buttonname.equals("")) {
                output.writeString(2, this.buttonname);
            }
            if (!this.displacename.equals("")) {
                output.writeString(3, this.displacename);
            }
            if (this.buttonnameColour != 0) {
                output.writeInt32(4, this.buttonnameColour);
            }
            if (this.type != 0) {
                output.writeInt32(5, this.type);
            }
            if (!this.url.equals("")) {
                output.writeString(6, this.url);
            }
            super.writeTo(output);
        }

        /**
         * Example: buttonid 1, buttonname "ok" and buttonnameColour 0 give 2 + 4 = 6 bytes, and
         * the colour is left out.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.buttonid != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.buttonid);
            }
            if (!this.buttonname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.buttonname);
            }
            if (!this.displacename.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.displacename);
            }
            if (this.buttonnameColour != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.buttonnameColour);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.type);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.url);
            }
            return size;
        }

        public API_TaskCard_Button mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.buttonid = input.readInt32();
                } else if (tag == 18) {
                    this.buttonname = input.readString();
                } else if (tag == 26) {
                    this.displacename = input.readString();
                } else if (tag == 32) {
                    this.buttonnameColour = input.readInt32();
                } else if (tag == 40) {
                    this.type = input.readInt32();
                } else if (tag == 50) {
                    this.url = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static API_TaskCard_Button parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new API_TaskCard_Button(), data);
        }

        public static API_TaskCard_Button parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new API_TaskCard_Button().mergeFrom(input);
        }
    }

    /** The usage rate of a department. */
    public static final class JobSummaryPartyInfo extends ExtendableMessageNano<JobSummaryPartyInfo> {
        private static volatile JobSummaryPartyInfo[] _emptyArray;
        public byte[] partyname;
        /**
         * userate is an int32 field 2, and partyname is raw bytes field 1.
         */
        public int userate;

        public static JobSummaryPartyInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JobSummaryPartyInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JobSummaryPartyInfo() {
            clear();
        }

        public JobSummaryPartyInfo clear() {
            this.partyname = WireFormatNano.EMPTY_BYTES;
            this.userate = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes partyname, then userate.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.partyname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.partyname);
            }
            if (this.userate != 0) {
                output.writeInt32(2, this.userate);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 9-byte partyname and userate 85 give 11 + 2 = 13 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.partyname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.partyname);
            }
            if (this.userate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.userate);
            }
            return size;
        }

        public JobSummaryPartyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.partyname = input.readBytes();
                } else if (tag == 16) {
                    this.userate = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static JobSummaryPartyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JobSummaryPartyInfo(), data);
        }

        public static JobSummaryPartyInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JobSummaryPartyInfo().mergeFrom(input);
        }
    }

    /** The usage count of one period. */
    public static final class JobSummarySuperAdminUseInfo extends ExtendableMessageNano<JobSummarySuperAdminUseInfo> {
        private static volatile JobSummarySuperAdminUseInfo[] _emptyArray;
        /**
         * timeflag and usecnt are int32 fields 1 and 2. Their values are not interpreted here.
         */
        public int timeflag;
        public int usecnt;

        public static JobSummarySuperAdminUseInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JobSummarySuperAdminUseInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JobSummarySuperAdminUseInfo() {
            clear();
        }

        public JobSummarySuperAdminUseInfo clear() {
            this.timeflag = 0;
            this.usecnt = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes timeflag, then usecnt, each only when non-zero.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timeflag != 0) {
                output.writeInt32(1, this.timeflag);
            }
            if (this.usecnt != 0) {
                output.writeInt32(2, this.usecnt);
            }
            super.writeTo(output);
        }

        /**
         * Example: timeflag 1 and usecnt 200 give 2 + 3 = 5 bytes, because 200 needs a two-byte
         * varint.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timeflag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.timeflag);
            }
            if (this.usecnt != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.usecnt);
            }
            return size;
        }

        public JobSummarySuperAdminUseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.timeflag = input.readInt32();
                } else if (tag == 16) {
                    this.usecnt = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static JobSummarySuperAdminUseInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JobSummarySuperAdminUseInfo(), data);
        }

        public static JobSummarySuperAdminUseInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JobSummarySuperAdminUseInfo().mergeFrom(input);
        }
    }

    /** The weekly usage summary for a leader. */
    public static final class JobSummaryLeaderMsg extends ExtendableMessageNano<JobSummaryLeaderMsg> {
        private static volatile JobSummaryLeaderMsg[] _emptyArray;
        public byte[] btnText;
        public byte[] h5Subtitle;
        public byte[] h5Title;
        /**
         * info1 to info4 are raw bytes fields 2 to 5. title is field 1 and btnText is field 6.
         */
        public byte[] info1;
        public byte[] info2;
        public byte[] info3;
        public byte[] info4;
        /**
         * partyid is uint64 field 9, and rank is int32 field 10.
         */
        public long partyid;
        /**
         * partyinfos (field 11) and useinfos (field 12) are repeated nested messages. usevids (13)
         * and unusevids (14) are repeated uint64 values.
         */
        public JobSummaryPartyInfo[] partyinfos;
        public int rank;
        public byte[] title;
        public long[] unusevids;
        public JobSummarySuperAdminUseInfo[] useinfos;
        public long[] usevids;

        public static JobSummaryLeaderMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JobSummaryLeaderMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JobSummaryLeaderMsg() {
            clear();
        }

        /**
         * Resets all 14 fields. The four repeated ones go back to shared empty arrays.
         */
        public JobSummaryLeaderMsg clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.info1 = WireFormatNano.EMPTY_BYTES;
            this.info2 = WireFormatNano.EMPTY_BYTES;
            this.info3 = WireFormatNano.EMPTY_BYTES;
            this.info4 = WireFormatNano.EMPTY_BYTES;
            this.btnText = WireFormatNano.EMPTY_BYTES;
            this.h5Title = WireFormatNano.EMPTY_BYTES;
            this.h5Subtitle = WireFormatNano.EMPTY_BYTES;
            this.partyid = 0L;
            this.rank = 0;
            this.partyinfos = JobSummaryPartyInfo.emptyArray();
            this.useinfos = JobSummarySuperAdminUseInfo.emptyArray();
            this.usevids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unusevids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the byte and scalar fields 1 to 10, then the two message lists, then the two id
         * lists, one record per entry.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.info1, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.info1);
            }
            if (!Arrays.equals(this.info2, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.info2);
            }
            if (!Arrays.equals(this.info3, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.info3);
            }
            if (!Arrays.equals(this.info4, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.info4);
            }
            if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.btnText);
            }
            if (!Arrays.equals(this.h5Title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.h5Title);
            }
            if (!Arrays.equals(this.h5Subtitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.h5Subtitle);
            }
            if (this.partyid != 0) {
                output.writeUInt64(9, this.partyid);
            }
            if (this.rank != 0) {
                output.writeInt32(10, this.rank);
            }
            if (this.partyinfos != null && this.partyinfos.length > 0) {
                for (int i = 0; i < this.partyinfos.length; i++) {
                    JobSummaryPartyInfo element = this.partyinfos[i];
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            if (this.useinfos != null && this.useinfos.length > 0) {
                for (int i = 0; i < this.useinfos.length; i++) {
                    JobSummarySuperAdminUseInfo element = this.useinfos[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            // The id lists are written unpacked, one tag per value, even though mergeFrom also
            // reads the packed form.
            if (this.usevids != null && this.usevids.length > 0) {
                for (int i = 0; i < this.usevids.length; i++) {
                    output.writeUInt64(13, this.usevids[i]);
                }
            }
            if (this.unusevids != null && this.unusevids.length > 0) {
                for (int i = 0; i < this.unusevids.length; i++) {
                    output.writeUInt64(14, this.unusevids[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: rank 1, one 13-byte partyinfo and usevids {1, 2} give 2 + 15 + 2 × 2 = 21
         * bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.info1, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.info1);
            }
            if (!Arrays.equals(this.info2, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.info2);
            }
            if (!Arrays.equals(this.info3, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.info3);
            }
            if (!Arrays.equals(this.info4, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.info4);
            }
            if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.btnText);
            }
            if (!Arrays.equals(this.h5Title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.h5Title);
            }
            if (!Arrays.equals(this.h5Subtitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.h5Subtitle);
            }
            if (this.partyid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(9, this.partyid);
            }
            if (this.rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.rank);
            }
            if (this.partyinfos != null && this.partyinfos.length > 0) {
                for (int i = 0; i < this.partyinfos.length; i++) {
                    JobSummaryPartyInfo element = this.partyinfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (this.useinfos != null && this.useinfos.length > 0) {
                for (int i = 0; i < this.useinfos.length; i++) {
                    JobSummarySuperAdminUseInfo element = this.useinfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            // Unpacked size for usevids is the value bytes plus one tag byte per value, since the
            // tag for field 13 fits in one byte.
            if (this.usevids != null && this.usevids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.usevids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.usevids[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(13) * this.usevids.length;
            }
            if (this.unusevids != null && this.unusevids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.unusevids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.unusevids[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(14) * this.unusevids.length;
            }
            return size;
        }

        /**
         * Each repeated field has its own branch. The uint64 lists have two each: tags 104 and 112
         * for one record per value, and 106 and 114 for the packed form.
         */
        public JobSummaryLeaderMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.title = input.readBytes();
                } else if (tag == 18) {
                    this.info1 = input.readBytes();
                } else if (tag == 26) {
                    this.info2 = input.readBytes();
                } else if (tag == 34) {
                    this.info3 = input.readBytes();
                } else if (tag == 42) {
                    this.info4 = input.readBytes();
                } else if (tag == 50) {
                    this.btnText = input.readBytes();
                } else if (tag == 58) {
                    this.h5Title = input.readBytes();
                } else if (tag == 66) {
                    this.h5Subtitle = input.readBytes();
                } else if (tag == 72) {
                    this.partyid = input.readUInt64();
                } else if (tag == 80) {
                    this.rank = input.readInt32();
                } else if (tag == 90) {
                    // Counts the run of tag-90 records ahead and grows partyinfos once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                    int i = this.partyinfos == null ? 0 : this.partyinfos.length;
                    JobSummaryPartyInfo[] newArray = new JobSummaryPartyInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.partyinfos, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new JobSummaryPartyInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new JobSummaryPartyInfo();
                    input.readMessage(newArray[i]);
                    this.partyinfos = newArray;
                } else if (tag == 98) {
                    // Same for useinfos at tag 98: count the run, grow once, read each entry under
                    // its own limit.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    int i = this.useinfos == null ? 0 : this.useinfos.length;
                    JobSummarySuperAdminUseInfo[] newArray = new JobSummarySuperAdminUseInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.useinfos, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new JobSummarySuperAdminUseInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new JobSummarySuperAdminUseInfo();
                    input.readMessage(newArray[i]);
                    this.useinfos = newArray;
                } else if (tag == 104) {
                    // Unpacked usevids run: reads with a readTag between the values but not after
                    // the last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 104);
                    int i = this.usevids == null ? 0 : this.usevids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.usevids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.usevids = newArray;
                } else if (tag == 106) {
                    // packed form: count the values, then read them into the grown array
                    int limit = input.pushLimit(input.readRawVarint32());
                    // Packed usevids: the limit confines both passes, and startPos lets the
                    // counting pass be undone.
                    int startPos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    // Rewinds to the first packed value before storing. Example: a packed record
                    // of 1, 2, 3 appends three ids.
                    input.rewindToPosition(startPos);
                    int i = this.usevids == null ? 0 : this.usevids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.usevids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt64();
                        i++;
                    }
                    this.usevids = newArray;
                    // Restores the outer limit after the packed reads are done.
                    input.popLimit(limit);
                } else if (tag == 112) {
                    // Unpacked unusevids run at tag 112, read the same way as usevids.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 112);
                    int i = this.unusevids == null ? 0 : this.unusevids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.unusevids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.unusevids = newArray;
                } else if (tag == 114) {
                    // packed form: count the values, then read them into the grown array
                    int limit = input.pushLimit(input.readRawVarint32());
                    // Packed unusevids at tag 114, using the same two-pass read as usevids.
                    int startPos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.unusevids == null ? 0 : this.unusevids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.unusevids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt64();
                        i++;
                    }
                    this.unusevids = newArray;
                    input.popLimit(limit);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static JobSummaryLeaderMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JobSummaryLeaderMsg(), data);
        }

        public static JobSummaryLeaderMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JobSummaryLeaderMsg().mergeFrom(input);
        }
    }

    /** The weekly usage summary for the super administrator. */
    public static final class JobSummarySuperAdminMsg extends ExtendableMessageNano<JobSummarySuperAdminMsg> {
        private static volatile JobSummarySuperAdminMsg[] _emptyArray;
        public byte[] btnText;
        public byte[] h5Subtitle;
        public byte[] h5Title;
        /**
         * info1 to info3 are bytes fields 2 to 4. With no info4 and no rank, every later field
         * number is lower than in JobSummaryLeaderMsg.
         */
        public byte[] info1;
        public byte[] info2;
        public byte[] info3;
        /**
         * partyid is uint64 field 8 here, but field 9 in JobSummaryLeaderMsg.
         */
        public long partyid;
        /**
         * partyinfos is field 9, useinfos field 10, usevids field 11 and unusevids field 12.
         */
        public JobSummaryPartyInfo[] partyinfos;
        public byte[] title;
        public long[] unusevids;
        public JobSummarySuperAdminUseInfo[] useinfos;
        public long[] usevids;

        public static JobSummarySuperAdminMsg[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JobSummarySuperAdminMsg[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JobSummarySuperAdminMsg() {
            clear();
        }

        /**
         * Resets all 12 fields. The repeated ones return to shared empty arrays.
         */
        public JobSummarySuperAdminMsg clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.info1 = WireFormatNano.EMPTY_BYTES;
            this.info2 = WireFormatNano.EMPTY_BYTES;
            this.info3 = WireFormatNano.EMPTY_BYTES;
            this.btnText = WireFormatNano.EMPTY_BYTES;
            this.h5Title = WireFormatNano.EMPTY_BYTES;
            this.h5Subtitle = WireFormatNano.EMPTY_BYTES;
            this.partyid = 0L;
            this.partyinfos = JobSummaryPartyInfo.emptyArray();
            this.useinfos = JobSummarySuperAdminUseInfo.emptyArray();
            this.usevids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unusevids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 12 in number order.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.info1, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.info1);
            }
            if (!Arrays.equals(this.info2, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.info2);
            }
            if (!Arrays.equals(this.info3, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.info3);
            }
            if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.btnText);
            }
            if (!Arrays.equals(this.h5Title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.h5Title);
            }
            if (!Arrays.equals(this.h5Subtitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.h5Subtitle);
            }
            if (this.partyid != 0) {
                output.writeUInt64(8, this.partyid);
            }
            if (this.partyinfos != null && this.partyinfos.length > 0) {
                for (int i = 0; i < this.partyinfos.length; i++) {
                    JobSummaryPartyInfo element = this.partyinfos[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.useinfos != null && this.useinfos.length > 0) {
                for (int i = 0; i < this.useinfos.length; i++) {
                    JobSummarySuperAdminUseInfo element = this.useinfos[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            // The id lists are written unpacked, one tag per value.
            if (this.usevids != null && this.usevids.length > 0) {
                for (int i = 0; i < this.usevids.length; i++) {
                    output.writeUInt64(11, this.usevids[i]);
                }
            }
            if (this.unusevids != null && this.unusevids.length > 0) {
                for (int i = 0; i < this.unusevids.length; i++) {
                    output.writeUInt64(12, this.unusevids[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: a 5-byte title, partyid 300 and unusevids {7} give 7 + 3 + 2 = 12 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.info1, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.info1);
            }
            if (!Arrays.equals(this.info2, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.info2);
            }
            if (!Arrays.equals(this.info3, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.info3);
            }
            if (!Arrays.equals(this.btnText, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.btnText);
            }
            if (!Arrays.equals(this.h5Title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.h5Title);
            }
            if (!Arrays.equals(this.h5Subtitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.h5Subtitle);
            }
            if (this.partyid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(8, this.partyid);
            }
            if (this.partyinfos != null && this.partyinfos.length > 0) {
                for (int i = 0; i < this.partyinfos.length; i++) {
                    JobSummaryPartyInfo element = this.partyinfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.useinfos != null && this.useinfos.length > 0) {
                for (int i = 0; i < this.useinfos.length; i++) {
                    JobSummarySuperAdminUseInfo element = this.useinfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (this.usevids != null && this.usevids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.usevids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.usevids[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(11) * this.usevids.length;
            }
            if (this.unusevids != null && this.unusevids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.unusevids.length; i++) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.unusevids[i]);
                }
                size += dataSize + CodedOutputByteBufferNano.computeTagSize(12) * this.unusevids.length;
            }
            return size;
        }

        /**
         * Tag 90 here is the packed usevids list, while in JobSummaryLeaderMsg tag 90 is a
         * partyinfos entry. The two layouts are not interchangeable.
         */
        public JobSummarySuperAdminMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.title = input.readBytes();
                } else if (tag == 18) {
                    this.info1 = input.readBytes();
                } else if (tag == 26) {
                    this.info2 = input.readBytes();
                } else if (tag == 34) {
                    this.info3 = input.readBytes();
                } else if (tag == 42) {
                    this.btnText = input.readBytes();
                } else if (tag == 50) {
                    this.h5Title = input.readBytes();
                } else if (tag == 58) {
                    this.h5Subtitle = input.readBytes();
                } else if (tag == 64) {
                    this.partyid = input.readUInt64();
                } else if (tag == 74) {
                    // Counts the run of tag-74 partyinfos records and grows the array once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    int i = this.partyinfos == null ? 0 : this.partyinfos.length;
                    JobSummaryPartyInfo[] newArray = new JobSummaryPartyInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.partyinfos, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new JobSummaryPartyInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new JobSummaryPartyInfo();
                    input.readMessage(newArray[i]);
                    this.partyinfos = newArray;
                } else if (tag == 82) {
                    // Counts the run of tag-82 useinfos records and grows the array once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    int i = this.useinfos == null ? 0 : this.useinfos.length;
                    JobSummarySuperAdminUseInfo[] newArray = new JobSummarySuperAdminUseInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.useinfos, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new JobSummarySuperAdminUseInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new JobSummarySuperAdminUseInfo();
                    input.readMessage(newArray[i]);
                    this.useinfos = newArray;
                } else if (tag == 88) {
                    // Unpacked usevids at tag 88: readTag between the values, none after the last.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 88);
                    int i = this.usevids == null ? 0 : this.usevids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.usevids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.usevids = newArray;
                } else if (tag == 90) {
                    // packed form: count the values, then read them into the grown array
                    int limit = input.pushLimit(input.readRawVarint32());
                    // Packed usevids at tag 90: count the values under the limit, rewind, then
                    // read them.
                    int startPos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.usevids == null ? 0 : this.usevids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.usevids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt64();
                        i++;
                    }
                    this.usevids = newArray;
                    input.popLimit(limit);
                } else if (tag == 96) {
                    // Unpacked unusevids at tag 96, read like usevids.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 96);
                    int i = this.unusevids == null ? 0 : this.unusevids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.unusevids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readUInt64();
                    this.unusevids = newArray;
                } else if (tag == 98) {
                    // packed form: count the values, then read them into the grown array
                    int limit = input.pushLimit(input.readRawVarint32());
                    // Packed unusevids at tag 98, using the same two-pass read under a pushed
                    // limit.
                    int startPos = input.getPosition();
                    int arrayLength = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.unusevids == null ? 0 : this.unusevids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.unusevids, 0, newArray, 0, i);
                    }
                    while (i < newArray.length) {
                        newArray[i] = input.readUInt64();
                        i++;
                    }
                    this.unusevids = newArray;
                    input.popLimit(limit);
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static JobSummarySuperAdminMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JobSummarySuperAdminMsg(), data);
        }

        public static JobSummarySuperAdminMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new JobSummarySuperAdminMsg().mergeFrom(input);
        }
    }

    /** Links found in a message's text. */
    public static final class ExtraMessageLink extends ExtendableMessageNano<ExtraMessageLink> {
        private static volatile ExtraMessageLink[] _emptyArray;
        /**
         * items holds the links in order as repeated message field 1, and its default is the
         * shared empty array. This Item is ExtraMessageLink.Item, not Card.Item.
         */
        public Item[] items;

        public static ExtraMessageLink[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraMessageLink[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraMessageLink() {
            clear();
        }

        public ExtraMessageLink clear() {
            this.items = Item.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Each non-null item is one field-1 record.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: two 8-byte items give 2 × 10 = 20 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    Item element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public ExtraMessageLink mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Counts the run of tag-10 records ahead and grows items once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.items == null ? 0 : this.items.length;
                    Item[] newArray = new Item[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Reads every item of the run but the last with a readTag after it.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Item();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ExtraMessageLink parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraMessageLink(), data);
        }

        public static ExtraMessageLink parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraMessageLink().mergeFrom(input);
        }
    

        /** One link in a message's text, by its first and last character. */
        public static final class Item extends ExtendableMessageNano<Item> {
            private static volatile Item[] _emptyArray;
            /**
             * startPos and endPos are int32 fields 1 and 2, stored as given with no ordering or
             * range check.
             */
            public int endPos;
            /**
             * jumpUrl is raw bytes at field 3.
             */
            public byte[] jumpUrl;
            public int startPos;

            public static Item[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Item[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Item() {
                clear();
            }

            public Item clear() {
                this.startPos = 0;
                this.endPos = 0;
                this.jumpUrl = WireFormatNano.EMPTY_BYTES;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * A startPos of 0 is omitted on write and reads back as 0, so a link at the very start
             * of the text round-trips unchanged.
             */
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.startPos != 0) {
                    output.writeInt32(1, this.startPos);
                }
                if (this.endPos != 0) {
                    output.writeInt32(2, this.endPos);
                }
                if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(3, this.jumpUrl);
                }
                super.writeTo(output);
            }

            /**
             * Example: startPos 0, endPos 12 and a 19-byte jumpUrl give 0 + 2 + 21 = 23 bytes.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.startPos != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, this.startPos);
                }
                if (this.endPos != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2, this.endPos);
                }
                if (!Arrays.equals(this.jumpUrl, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(3, this.jumpUrl);
                }
                return size;
            }

            /**
             * Tags 8, 16 and 26 are fields 1, 2 and 3. A later record for a field replaces the
             * earlier value.
             */
            public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    } else if (tag == 8) {
                        this.startPos = input.readInt32();
                    } else if (tag == 16) {
                        this.endPos = input.readInt32();
                    } else if (tag == 26) {
                        this.jumpUrl = input.readBytes();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static Item parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Item(), data);
            }

            public static Item parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Item().mergeFrom(input);
            }
        }
    }
}
