/*
 * Defines protocol-buffer nano message classes for chat messages and their optional extras, plus
 * integer constants used as field values. Every class follows one cycle. The constructor calls
 * clear() to set defaults. writeTo and computeSerializedSize emit only the fields that differ from
 * those defaults. mergeFrom reads wire tags until the input ends, sending each known tag to its
 * field and handing the rest to the base class so they survive a round trip. Message embeds
 * MessageExtras, ExtraContent and SendProgress, MessageExtras embeds VoiceTransInfo, and
 * MissSendFileDeleteNotify holds DeleteFileInfo entries; ExtraContent has no fields of its own and
 * is filled through the Extension objects declared near the end.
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
 * Serves only as a container. Every class nested in an interface is implicitly public and static,
 * and every field is implicitly public static final. So AppReportMessage's missing modifiers
 * change nothing, and the int constants at the end are compile-time constants that get inlined
 * into any code that uses them.
 */
public interface WwMessage {
    /**
     * msgid is field 1, written as an unsigned 64-bit varint, and devtype is field 2, an unsigned
     * 32-bit varint. A zero in either is left off the wire and reads back as zero, because clear()
     * resets both before any parse.
     */
    final class AppReportMessage extends ExtendableMessageNano<AppReportMessage> {
        /**
         * Shared zero-length array built lazily by emptyArray(). It is volatile so the unlocked
         * first check in emptyArray() sees an array fully published by another thread.
         */
        private static volatile AppReportMessage[] _emptyArray;
        public int devtype;
        public long msgid;

        /**
         * Double-checked locking. The unsynchronized test skips the lock once the array exists,
         * and the second test inside the lock stops two racing threads from each creating one.
         * Every class here locks on InternalNano.LAZY_INIT_LOCK, but only while the array is first
         * created.
         */
        public static AppReportMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppReportMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields start at their wire defaults by going through clear(), so a new instance and a
         * cleared one cannot be told apart.
         */
        public AppReportMessage() {
            clear();
        }

        /**
         * Resets every field to the value writeTo treats as absent and drops unknown fields kept
         * from an earlier parse. It also sets cachedSize to -1 so the base class recomputes the
         * size instead of reusing one measured before the reset. Returns this so calls can be
         * chained.
         */
        public AppReportMessage clear() {
            this.msgid = 0;
            this.devtype = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order, then super.writeTo appends any unknown
         * fields kept by mergeFrom. The bytes written must match computeSerializedSize exactly,
         * because the output buffer is sized from it. Any change to one condition here needs the
         * same change there.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.msgid != 0) {
                output.writeUInt64(1, this.msgid);
            }
            if (this.devtype != 0) {
                output.writeUInt32(2, this.devtype);
            }
            super.writeTo(output);
        }

        /**
         * Counts the same fields under the same conditions as writeTo. Example: msgid = 300 costs
         * one tag byte plus a two-byte varint, 3 bytes, and devtype = 5 costs 2, so the message
         * measures 5 plus any unknown fields. The early return on the last field gives the same
         * sum as falling through.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.msgid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.msgid);
            }
            if (this.devtype != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, this.devtype);
            }
            return size;
        }

        /**
         * Reads tag after tag until readTag returns 0 at the end of input. Tag 8 is field 1 with
         * varint wire type (1 << 3 | 0) and tag 16 is field 2. A repeated scalar tag overwrites
         * the earlier value, so the last one wins. Fields missing from the input keep their
         * current values, so merging into a used instance layers on top of it.
         */
        public AppReportMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.msgid = input.readUInt64();
                } else if (tag == 16) {
                    this.devtype = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance. The library helper also requires the
         * input to end at a real end of data, and it reports malformed data as
         * InvalidProtocolBufferNanoException.
         */
        public static AppReportMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppReportMessage(), data);
        }

        /**
         * Reads from a stream the caller has positioned. Unlike the byte-array overload, it stops
         * at end of input or at a group-end tag without checking which of the two ended it.
         */
        public static AppReportMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppReportMessage().mergeFrom(input);
        }
    }

    /**
     * type is field 1 (int32) and may hold only 0, 1 or 2. lowerVer and upperVer are string fields
     * 2 and 3. Instances travel as a repeated extension of ExtraContent through aPPCONTROL.
     */
    public static final class ExtraAppControl extends ExtendableMessageNano<ExtraAppControl> {
        private static volatile ExtraAppControl[] _emptyArray = null;
        /**
         * These three are the only values mergeFrom stores into type.
         */
        public static final int DISCARD = 1;
        public static final int DISCARD_IN_CONTINOUS_RECEIPT = 2;
        public static final int UNKNOWN = 0;
        public String lowerVer;
        public int type;
        public String upperVer;

        public static ExtraAppControl[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraAppControl[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraAppControl() {
            clear();
        }

        /**
         * Strings start as "" rather than null. writeTo and computeSerializedSize call equals on
         * them directly, so a caller that sets lowerVer or upperVer to null gets a
         * NullPointerException when the message is serialized.
         */
        public ExtraAppControl clear() {
            this.type = 0;
            this.lowerVer = "";
            this.upperVer = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An empty version string cannot be told from an unset one, since both are skipped here
         * and both read back as "".
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            if (!this.lowerVer.equals("")) {
                output.writeString(2, this.lowerVer);
            }
            if (!this.upperVer.equals("")) {
                output.writeString(3, this.upperVer);
            }
            super.writeTo(output);
        }

        /**
         * Example: type = 2 costs 2 bytes. lowerVer = "1.0" costs the tag 18 byte, a length byte
         * and 3 UTF-8 bytes, 5 in all. With upperVer empty the total is 7 plus unknown fields.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!this.lowerVer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.lowerVer);
            }
            if (!this.upperVer.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(3, this.upperVer);
            }
            return size;
        }

        public ExtraAppControl mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // A value outside 0 to 2 is still consumed from the stream, so parsing stays
                    // aligned. It is dropped rather than stored or kept as an unknown field, and
                    // type keeps whatever it held before.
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
                } else if (tag == 18) {
                    this.lowerVer = input.readString();
                } else if (tag == 26) {
                    this.upperVer = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ExtraAppControl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraAppControl(), data);
        }

        public static ExtraAppControl parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraAppControl().mergeFrom(input);
        }
    }

    /**
     * Carries one unsigned 32-bit value, clockTimeStamp, as field 1, and is attached to
     * ExtraContent through eXTRACLOCK. Because the Java field is an int, values above
     * Integer.MAX_VALUE read back negative, but writeUInt32 writes the same 32 bits back out.
     */
    public static final class ExtraClockMessage extends ExtendableMessageNano<ExtraClockMessage> {
        private static volatile ExtraClockMessage[] _emptyArray = null;
        public int clockTimeStamp;

        public static ExtraClockMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraClockMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraClockMessage() {
            clear();
        }

        /**
         * Zero is the omitted value, so a cleared instance serializes to nothing beyond unknown
         * fields.
         */
        public ExtraClockMessage clear() {
            this.clockTimeStamp = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.clockTimeStamp != 0) {
                output.writeUInt32(1, this.clockTimeStamp);
            }
            super.writeTo(output);
        }

        /**
         * Example: clockTimeStamp = 1 costs 2 bytes, the tag 8 and the value 1. Zero adds nothing
         * to what super reports.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.clockTimeStamp != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(1, this.clockTimeStamp);
            }
            return size;
        }

        public ExtraClockMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint. Any later tag 8 overwrites the value.
                if (tag == 8) {
                    this.clockTimeStamp = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ExtraClockMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraClockMessage(), data);
        }

        public static ExtraClockMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraClockMessage().mergeFrom(input);
        }
    }

    /**
     * Has no fields of its own. Everything it carries arrives as unknown or extension fields held
     * by ExtendableMessageNano, so writeTo and computeSerializedSize are inherited unchanged. The
     * Extension constants at the end of WwMessage read and write its typed contents, keyed by tags
     * 8010 to 8080.
     */
    public static final class ExtraContent extends ExtendableMessageNano<ExtraContent> {
        private static volatile ExtraContent[] _emptyArray = null;

        public static ExtraContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraContent() {
            clear();
        }

        /**
         * Dropping unknownFieldData also drops every extension value set on this instance, because
         * the extendable base keeps extensions there.
         */
        public ExtraContent clear() {
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Sends every non-zero tag to storeUnknownField, which records it so a later getExtension
         * call can decode it. Parsing ends at end of input or on a group-end tag.
         */
        public ExtraContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ExtraContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraContent(), data);
        }

        public static ExtraContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraContent().mergeFrom(input);
        }
    }

    /**
     * Two bytes fields, sessionId (field 1) and content (field 2), attached to ExtraContent via
     * dEBUGINFO.
     */
    public static final class ExtraDebugInfo extends ExtendableMessageNano<ExtraDebugInfo> {
        private static volatile ExtraDebugInfo[] _emptyArray = null;
        public byte[] content;
        public byte[] sessionId;

        public static ExtraDebugInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraDebugInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraDebugInfo() {
            clear();
        }

        /**
         * Both arrays start as the shared WireFormatNano.EMPTY_BYTES. Emptiness is tested with
         * Arrays.equals, so any zero-length array counts as unset and is not written, not just
         * that shared instance.
         */
        public ExtraDebugInfo clear() {
            this.sessionId = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.sessionId);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 16-byte sessionId costs 1 tag byte, 1 length byte and 16 data bytes, 18 in
         * all. A 200-byte content needs a two-byte length varint, so it costs 1 + 2 + 200 = 203.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.sessionId);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            return size;
        }

        public ExtraDebugInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 10 and 18 are fields 1 and 2, length-delimited. A zero-length value reads
                // as an empty array, which writeTo then skips.
                if (tag == 10) {
                    this.sessionId = input.readBytes();
                } else if (tag == 18) {
                    this.content = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ExtraDebugInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraDebugInfo(), data);
        }

        public static ExtraDebugInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraDebugInfo().mergeFrom(input);
        }
    }

    /**
     * Invitation details attached to ExtraContent via eXTRAINVITEROOM. inviteType is field 1
     * (int32, limited to the five constants below), wxNickName is a string (field 2), roomCode is
     * bytes (field 3), and vid and roomId are unsigned 64-bit (fields 4 and 5).
     */
    public static final class ExtraInviteRoomMessage extends ExtendableMessageNano<ExtraInviteRoomMessage> {
        private static volatile ExtraInviteRoomMessage[] _emptyArray = null;
        /**
         * The values 0 through 4 are the only ones mergeFrom stores into inviteType.
         */
        public static final int from_group = 4;
        public static final int from_single = 3;
        public static final int normal = 0;
        public static final int room_qrcode = 2;
        public static final int wechat = 1;
        public int inviteType;
        public byte[] roomCode;
        public long roomId;
        public long vid;
        public String wxNickName;

        public static ExtraInviteRoomMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraInviteRoomMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraInviteRoomMessage() {
            clear();
        }

        /**
         * wxNickName must stay non-null after this reset, because the write path calls equals on
         * it.
         */
        public ExtraInviteRoomMessage clear() {
            this.inviteType = 0;
            this.wxNickName = "";
            this.roomCode = WireFormatNano.EMPTY_BYTES;
            this.vid = 0;
            this.roomId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * vid and roomId are Java longs written as unsigned varints, so a negative long takes ten
         * bytes on the wire.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.inviteType != 0) {
                output.writeInt32(1, this.inviteType);
            }
            if (!this.wxNickName.equals("")) {
                output.writeString(2, this.wxNickName);
            }
            if (!Arrays.equals(this.roomCode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.roomCode);
            }
            if (this.vid != 0) {
                output.writeUInt64(4, this.vid);
            }
            if (this.roomId != 0) {
                output.writeUInt64(5, this.roomId);
            }
            super.writeTo(output);
        }

        /**
         * Example: inviteType = 3, an empty wxNickName, a 4-byte roomCode, vid = 1 and roomId = 0
         * give 2 + 0 + 6 + 2 + 0 = 10 bytes before unknown fields.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.inviteType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.inviteType);
            }
            if (!this.wxNickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.wxNickName);
            }
            if (!Arrays.equals(this.roomCode, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.roomCode);
            }
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.vid);
            }
            if (this.roomId != 0) {
                return size + CodedOutputByteBufferNano.computeUInt64Size(5, this.roomId);
            }
            return size;
        }

        public ExtraInviteRoomMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Switches on the raw tag. Tags 8, 18, 26, 32 and 40 are fields 1 to 5, with
                // varint wire type for the numbers and length-delimited type for the string and
                // bytes.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        // An inviteType outside 0 to 4 is consumed and dropped, so the field keeps
                        // its previous value. For example, reading 7 into a fresh instance leaves
                        // inviteType at 0.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                this.inviteType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 18:
                        this.wxNickName = input.readString();
                        break;
                    case 26:
                        this.roomCode = input.readBytes();
                        break;
                    case 32:
                        this.vid = input.readUInt64();
                        break;
                    case 40:
                        this.roomId = input.readUInt64();
                        break;
                    default:
                        // This break only leaves the switch. The while loop then reads the next
                        // tag.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ExtraInviteRoomMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraInviteRoomMessage(), data);
        }

        public static ExtraInviteRoomMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraInviteRoomMessage().mergeFrom(input);
        }
    }

    /**
     * Holds one bytes field, randomKey (field 1), attached to ExtraContent via mSGENCRYKEY.
     */
    public static final class ExtraMsgEncryptKey extends ExtendableMessageNano<ExtraMsgEncryptKey> {
        private static volatile ExtraMsgEncryptKey[] _emptyArray = null;
        public byte[] randomKey;

        public static ExtraMsgEncryptKey[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraMsgEncryptKey[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraMsgEncryptKey() {
            clear();
        }

        public ExtraMsgEncryptKey clear() {
            this.randomKey = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * An empty randomKey is not written, so a zero-length key and an absent one read back
         * alike.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.randomKey);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(1, this.randomKey);
            }
            return size;
        }

        public ExtraMsgEncryptKey mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // If tag 10 occurs more than once, the later value replaces the earlier one rather
                // than being appended.
                if (tag == 10) {
                    this.randomKey = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ExtraMsgEncryptKey parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraMsgEncryptKey(), data);
        }

        public static ExtraMsgEncryptKey parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraMsgEncryptKey().mergeFrom(input);
        }
    }

    /**
     * message is a nested WwRichmessage.ForwardMessage (field 1) and appinfo is raw bytes (field
     * 2), attached via qUOTEMESSAGE. Unlike the scalar fields, message uses null as its unset
     * state.
     */
    public static final class ExtraQuoteMessage extends ExtendableMessageNano<ExtraQuoteMessage> {
        private static volatile ExtraQuoteMessage[] _emptyArray = null;
        public byte[] appinfo;
        public WwRichmessage.ForwardMessage message;

        public static ExtraQuoteMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraQuoteMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraQuoteMessage() {
            clear();
        }

        /**
         * message goes back to null, so a cleared instance writes no field 1 at all.
         */
        public ExtraQuoteMessage clear() {
            this.message = null;
            this.appinfo = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.message != null) {
                output.writeMessage(1, this.message);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.appinfo);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize adds the tag, a length varint and the nested message's own size, and
         * it also stores that size in the nested object. writeMessage later reads the stored size
         * for the length prefix, so size must be computed before writing, as
         * MessageNano.toByteArray does.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.message != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.message);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(2, this.appinfo);
            }
            return size;
        }

        public ExtraQuoteMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // An existing nested instance is reused, so a second field-1 record merges
                    // into the first instead of replacing it, following the protobuf rule for
                    // embedded messages. readMessage limits reading to the record's length prefix.
                    if (this.message == null) {
                        this.message = new WwRichmessage.ForwardMessage();
                    }
                    input.readMessage(this.message);
                } else if (tag == 18) {
                    this.appinfo = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ExtraQuoteMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraQuoteMessage(), data);
        }

        public static ExtraQuoteMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraQuoteMessage().mergeFrom(input);
        }
    }

    /**
     * Describes a source application. appid, name, iconurl and agentid are strings (fields 1, 3, 4
     * and 5), and devinfo is an unsigned 64-bit number (field 2). Attached via sOURCEAPP.
     */
    public static final class ExtraSourceApp extends ExtendableMessageNano<ExtraSourceApp> {
        private static volatile ExtraSourceApp[] _emptyArray = null;
        public String agentid;
        public String appid;
        public long devinfo;
        public String iconurl;
        public String name;

        public static ExtraSourceApp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtraSourceApp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtraSourceApp() {
            clear();
        }

        /**
         * All four strings start as "" and must not be set to null, because writeTo and
         * computeSerializedSize call equals on each of them.
         */
        public ExtraSourceApp clear() {
            this.appid = "";
            this.devinfo = 0;
            this.name = "";
            this.iconurl = "";
            this.agentid = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.appid.equals("")) {
                output.writeString(1, this.appid);
            }
            if (this.devinfo != 0) {
                output.writeUInt64(2, this.devinfo);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            if (!this.iconurl.equals("")) {
                output.writeString(4, this.iconurl);
            }
            if (!this.agentid.equals("")) {
                output.writeString(5, this.agentid);
            }
            super.writeTo(output);
        }

        /**
         * Example: appid = "ab" costs 1 + 1 + 2 = 4 bytes and devinfo = 128 costs 1 tag byte plus
         * 2 varint bytes, 3. With the other strings empty the total is 7.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.appid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.appid);
            }
            if (this.devinfo != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.devinfo);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.iconurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.iconurl);
            }
            if (!this.agentid.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(5, this.agentid);
            }
            return size;
        }

        public ExtraSourceApp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10, 26, 34 and 42 are string fields 1, 3, 4 and 5 (length-delimited). Tag
                // 16 is devinfo, field 2 as a varint.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.appid = input.readString();
                        break;
                    case 16:
                        this.devinfo = input.readUInt64();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    case 34:
                        this.iconurl = input.readString();
                        break;
                    case 42:
                        this.agentid = input.readString();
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

        public static ExtraSourceApp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtraSourceApp(), data);
        }

        public static ExtraSourceApp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtraSourceApp().mergeFrom(input);
        }
    }

    /**
     * platform is int32 field 1, restricted on read to 0 to 4. clientTime and random are unsigned
     * 32-bit fields 2 and 4, and senderVid is unsigned 64-bit field 3.
     */
    public static final class MessageAppInfo extends ExtendableMessageNano<MessageAppInfo> {
        private static volatile MessageAppInfo[] _emptyArray;
        public int clientTime;
        public int platform;
        public int random;
        public long senderVid;

        public static MessageAppInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageAppInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MessageAppInfo() {
            clear();
        }

        public MessageAppInfo clear() {
            this.platform = 0;
            this.clientTime = 0;
            this.senderVid = 0;
            this.random = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // platform uses writeInt32, so a negative value would take ten bytes. mergeFrom never
            // stores one, since it accepts only 0 to 4.
            if (this.platform != 0) {
                output.writeInt32(1, this.platform);
            }
            if (this.clientTime != 0) {
                output.writeUInt32(2, this.clientTime);
            }
            if (this.senderVid != 0) {
                output.writeUInt64(3, this.senderVid);
            }
            if (this.random != 0) {
                output.writeUInt32(4, this.random);
            }
            super.writeTo(output);
        }

        /**
         * Example: platform = 1, clientTime = 1000, senderVid = 0 and random = 1 give 2 + 3 + 0 +
         * 2 = 7 bytes. The value 1000 needs two varint bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.platform != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.platform);
            }
            if (this.clientTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.clientTime);
            }
            if (this.senderVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.senderVid);
            }
            if (this.random != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.random);
            }
            return size;
        }

        public MessageAppInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    // Values outside 0 to 4 are read and dropped, and platform keeps its previous
                    // value.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.platform = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 16) {
                    // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints. clientTime and random
                    // come back as ints, so values above Integer.MAX_VALUE appear negative.
                    this.clientTime = input.readUInt32();
                } else if (tag == 24) {
                    this.senderVid = input.readUInt64();
                } else if (tag == 32) {
                    this.random = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static MessageAppInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageAppInfo(), data);
        }

        public static MessageAppInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageAppInfo().mergeFrom(input);
        }
    }

    /**
     * A list of DeleteFileInfo entries sent as repeated message field 1 (tag 10). A plain array
     * holds the list. It starts as the shared empty array, and mergeFrom grows it by copying into
     * a larger one.
     */
    public static final class MissSendFileDeleteNotify extends ExtendableMessageNano<MissSendFileDeleteNotify> {
        private static volatile MissSendFileDeleteNotify[] _emptyArray;
        public DeleteFileInfo[] fileInfos;

        public static MissSendFileDeleteNotify[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MissSendFileDeleteNotify[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MissSendFileDeleteNotify() {
            clear();
        }

        public MissSendFileDeleteNotify clear() {
            // Uses DeleteFileInfo's shared zero-length array, so clearing allocates nothing and
            // writeTo sees length 0.
            this.fileInfos = DeleteFileInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Null entries in fileInfos are skipped, so the count on the wire can be smaller than the
         * array length. Each non-null entry is written as its own tag-10 record with a length
         * prefix.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.fileInfos != null && this.fileInfos.length > 0) {
                for (int i = 0; i < this.fileInfos.length; i++) {
                    DeleteFileInfo element = this.fileInfos[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Skips nulls the same way writeTo does. Each element's cost comes from
         * computeMessageSize, which also caches that element's size for the length prefix writeTo
         * emits.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.fileInfos != null && this.fileInfos.length > 0) {
                for (int i = 0; i < this.fileInfos.length; i++) {
                    DeleteFileInfo element = this.fileInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        public MissSendFileDeleteNotify mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // getRepeatedFieldArrayLength counts the tag-10 records that follow back to
                    // back, starting with the one whose tag was just read, then rewinds. Example:
                    // with 2 entries held and a run of 3, newArray has 5 slots, and slots 0 and 1
                    // are copied. Slots 2 and 3 are each read and followed by readTag to consume
                    // the next tag 10. Slot 4 is read last without readTag, because the outer loop
                    // reads the tag that follows the run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // A null array counts as empty, so merging still works after a caller sets
                    // fileInfos to null.
                    int i = this.fileInfos == null ? 0 : this.fileInfos.length;
                    DeleteFileInfo[] newArray = new DeleteFileInfo[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.fileInfos, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new DeleteFileInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new DeleteFileInfo();
                    input.readMessage(newArray[i]);
                    this.fileInfos = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static MissSendFileDeleteNotify parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MissSendFileDeleteNotify(), data);
        }

        public static MissSendFileDeleteNotify parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MissSendFileDeleteNotify().mergeFrom(input);
        }
    }

    /**
     * One file entry: fileMd5 is bytes (field 1), fileSize is unsigned 64-bit (field 2), and
     * fileIds is a repeated bytes field (field 3, tag 26).
     */
    public static final class DeleteFileInfo extends ExtendableMessageNano<DeleteFileInfo> {
        private static volatile DeleteFileInfo[] _emptyArray;
        public byte[][] fileIds;
        public byte[] fileMd5;
        public long fileSize;

        public static DeleteFileInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteFileInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteFileInfo() {
            clear();
        }

        public DeleteFileInfo clear() {
            this.fileMd5 = WireFormatNano.EMPTY_BYTES;
            this.fileSize = 0;
            // fileIds starts as the shared WireFormatNano.EMPTY_BYTES_ARRAY, a zero-length array
            // of arrays.
            this.fileIds = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileMd5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileMd5);
            }
            if (this.fileSize != 0) {
                output.writeUInt64(2, this.fileSize);
            }
            // Each non-null id becomes its own tag-26 record. Null ids are skipped, while
            // zero-length ids are still written as a tag plus a zero length.
            if (this.fileIds != null && this.fileIds.length > 0) {
                for (int i = 0; i < this.fileIds.length; i++) {
                    byte[] element = this.fileIds[i];
                    if (element != null) {
                        output.writeBytes(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileMd5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileMd5);
            }
            if (this.fileSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.fileSize);
            }
            // Each element costs computeBytesSizeNoTag (length prefix plus data) plus one tag
            // byte, because tag 26 fits in a single varint byte. Example: ids of 3 and 130 bytes
            // give (1 + 3) + (2 + 130) = 136 data bytes plus 2 tag bytes, 138 in all.
            if (this.fileIds != null && this.fileIds.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (byte[] element : this.fileIds) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                size = (size + dataSize) + (dataCount * 1);
            }
            return size;
        }

        public DeleteFileInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.fileMd5 = input.readBytes();
                } else if (tag == 16) {
                    this.fileSize = input.readUInt64();
                } else if (tag == 26) {
                    // Grows the array run by run like MissSendFileDeleteNotify does, but each slot
                    // holds the bytes from readBytes instead of a nested message. Each run is
                    // appended after the ids already held.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.fileIds == null ? 0 : this.fileIds.length;
                    byte[][] newArray = new byte[(i + arrayLength)][];
                    if (i != 0) {
                        System.arraycopy(this.fileIds, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readBytes();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readBytes();
                    this.fileIds = newArray;
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static DeleteFileInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DeleteFileInfo(), data);
        }

        public static DeleteFileInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DeleteFileInfo().mergeFrom(input);
        }
    }

    /**
     * items is repeated bytes field 1, isDisplay is bool field 2, and caseId is unsigned 32-bit
     * field 3.
     */
    public static final class RedPointMessage extends ExtendableMessageNano<RedPointMessage> {
        private static volatile RedPointMessage[] _emptyArray = null;
        public int caseId;
        public boolean isDisplay;
        public byte[][] items;

        public static RedPointMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RedPointMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RedPointMessage() {
            clear();
        }

        public RedPointMessage clear() {
            this.items = WireFormatNano.EMPTY_BYTES_ARRAY;
            this.isDisplay = false;
            this.caseId = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    byte[] element = this.items[i];
                    if (element != null) {
                        output.writeBytes(1, element);
                    }
                }
            }
            // A false isDisplay is never written, so false and absent read back the same.
            if (this.isDisplay) {
                output.writeBool(2, this.isDisplay);
            }
            if (this.caseId != 0) {
                output.writeUInt32(3, this.caseId);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.items != null && this.items.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (byte[] element : this.items) {
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                    }
                }
                // Example: two 5-byte items give 2 × (1 + 5) = 12 data bytes plus 2 tag bytes, 14.
                // isDisplay true adds 2 and caseId = 1 adds 2, for 18 in all.
                size = (size + dataSize) + (dataCount * 1);
            }
            if (this.isDisplay) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.isDisplay);
            }
            if (this.caseId != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.caseId);
            }
            return size;
        }

        public RedPointMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Unlike the single-value fields, items accumulate across merges. Each run of
                // tag-10 records is appended after the entries already held, using the same
                // counted-run growth as DeleteFileInfo.fileIds.
                if (tag == 10) {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.items == null ? 0 : this.items.length;
                    byte[][] newArray = new byte[(i + arrayLength)][];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readBytes();
                        input.readTag();
                        i++;
                    }
                    newArray[i] = input.readBytes();
                    this.items = newArray;
                } else if (tag == 16) {
                    this.isDisplay = input.readBool();
                } else if (tag == 24) {
                    this.caseId = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static RedPointMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RedPointMessage(), data);
        }

        public static RedPointMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RedPointMessage().mergeFrom(input);
        }
    }

    /**
     * State of a voice-to-text job, embedded in MessageExtras as field 20. voiceid and transText
     * are bytes (fields 1 and 7), transStartTime, transEndTime and seqid are unsigned 64-bit (2 to
     * 4), isend and needMarkRead are bools (5 and 8), and state is an int32 (6) limited to the ST_
     * values.
     */
    public static final class VoiceTransInfo extends ExtendableMessageNano<VoiceTransInfo> {
        private static volatile VoiceTransInfo[] _emptyArray = null;
        /**
         * mergeFrom stores only 0 through 5 into state, exactly these six values.
         */
        public static final int ST_FAILED = 4;
        public static final int ST_GET_VOICE_ID = 1;
        public static final int ST_NONE = 0;
        public static final int ST_SUCCESS = 3;
        public static final int ST_TIMEOUT = 5;
        public static final int ST_TRANSING = 2;
        public boolean isend;
        public boolean needMarkRead;
        public long seqid;
        public int state;
        public long transEndTime;
        public long transStartTime;
        public byte[] transText;
        public byte[] voiceid;

        public static VoiceTransInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceTransInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VoiceTransInfo() {
            clear();
        }

        /**
         * state returns to ST_NONE (0), which is also the value writeTo leaves out.
         */
        public VoiceTransInfo clear() {
            this.voiceid = WireFormatNano.EMPTY_BYTES;
            this.transStartTime = 0;
            this.transEndTime = 0;
            this.seqid = 0;
            this.isend = false;
            this.state = 0;
            this.transText = WireFormatNano.EMPTY_BYTES;
            this.needMarkRead = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 8 in the same order computeSerializedSize counts them. Each bool is
         * written only when true.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.voiceid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.voiceid);
            }
            if (this.transStartTime != 0) {
                output.writeUInt64(2, this.transStartTime);
            }
            if (this.transEndTime != 0) {
                output.writeUInt64(3, this.transEndTime);
            }
            if (this.seqid != 0) {
                output.writeUInt64(4, this.seqid);
            }
            if (this.isend) {
                output.writeBool(5, this.isend);
            }
            if (this.state != 0) {
                output.writeInt32(6, this.state);
            }
            if (!Arrays.equals(this.transText, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.transText);
            }
            if (this.needMarkRead) {
                output.writeBool(8, this.needMarkRead);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 10-byte voiceid (12), seqid = 5 (2), isend true (2) and state = ST_SUCCESS
         * (2) give 18 bytes, with the other fields at their defaults.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.voiceid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.voiceid);
            }
            if (this.transStartTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.transStartTime);
            }
            if (this.transEndTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.transEndTime);
            }
            if (this.seqid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.seqid);
            }
            if (this.isend) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.isend);
            }
            if (this.state != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.state);
            }
            if (!Arrays.equals(this.transText, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.transText);
            }
            if (this.needMarkRead) {
                return size + CodedOutputByteBufferNano.computeBoolSize(8, this.needMarkRead);
            }
            return size;
        }

        public VoiceTransInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.voiceid = input.readBytes();
                        break;
                    case 16:
                        this.transStartTime = input.readUInt64();
                        break;
                    case 24:
                        this.transEndTime = input.readUInt64();
                        break;
                    case 32:
                        this.seqid = input.readUInt64();
                        break;
                    case 40:
                        this.isend = input.readBool();
                        break;
                    case 48:
                        // A state outside 0 to 5 is consumed and dropped. An incoming 6 leaves
                        // state at its previous value, which is ST_NONE on a fresh instance.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.state = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 58:
                        this.transText = input.readBytes();
                        break;
                    case 64:
                        this.needMarkRead = input.readBool();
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

        public static VoiceTransInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceTransInfo(), data);
        }

        public static VoiceTransInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceTransInfo().mergeFrom(input);
        }
    }

    /**
     * The main chat message record. Fields 1 to 10, 12 to 19, 101 to 105 and 109 are mapped; a
     * field 11 record has no case here, so it lands among the unknown fields. The nested messages
     * are extras (MessageExtras, field 15), extraContent (ExtraContent, field 19) and progress
     * (SendProgress, field 101).
     */
    public static final class Message extends ExtendableMessageNano<Message> {
        /**
         * These are the values for ackSendState. mergeFrom accepts exactly 0 to 3.
         */
        public static final int ACK_INIT = 0;
        public static final int ACK_SENDFAILED = 2;
        public static final int ACK_SENDING = 1;
        public static final int ACK_SENT = 3;
        /**
         * These are the values for outContact. mergeFrom accepts exactly 0 to 7, the range these
         * eight constants cover.
         */
        public static final int CONTACT_TYPE_COMMUNITY = 6;
        public static final int CONTACT_TYPE_CORPGROUP = 7;
        public static final int CONTACT_TYPE_MAYBE_WX = 4;
        public static final int CONTACT_TYPE_NO = 2;
        public static final int CONTACT_TYPE_UNKNOWN = 0;
        public static final int CONTACT_TYPE_VIP = 5;
        public static final int CONTACT_TYPE_WX = 3;
        public static final int CONTACT_TYPE_YES = 1;
        private static volatile Message[] _emptyArray;
        public int ackSendState;
        public byte[] appinfo;
        public byte[] content;
        public int contentType;
        public int convType;
        /**
         * conversationId (field 4) and devinfo (field 17) are written as signed int64, while id,
         * remoteId, seq, sender and referid use unsigned 64-bit varints. Both forms carry the same
         * 64 bits, and a negative value takes ten bytes either way.
         */
        public long conversationId;
        public long devinfo;
        public boolean doNotAddUnreadCnt;
        public ExtraContent extraContent;
        public MessageExtras extras;
        public byte[] fakeCollectionMsgAppinfo;
        public int flag;
        public boolean forceAddUnreadCnt;
        public long id;
        public boolean isUpdateMsg;
        public int outContact;
        public SendProgress progress;
        public long referid;
        public long remoteId;
        public int sendTime;
        public long sender;
        public long seq;
        public int state;
        /**
         * url must stay non-null, because writeTo and computeSerializedSize call url.equals
         * directly.
         */
        public String url;

        /**
         * Four signed 64-bit counters, now, total, sendTimeEnqueue and sendTimeActual, sent as
         * fields 1 to 4 with plain int64 varints. Embedded in Message as field 101.
         */
        public static final class SendProgress extends ExtendableMessageNano<SendProgress> {
            private static volatile SendProgress[] _emptyArray;
            public long now;
            public long sendTimeActual;
            public long sendTimeEnqueue;
            public long total;

            public static SendProgress[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new SendProgress[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public SendProgress() {
                clear();
            }

            public SendProgress clear() {
                this.now = 0;
                this.total = 0;
                this.sendTimeEnqueue = 0;
                this.sendTimeActual = 0;
                this.unknownFieldData = null;
                this.cachedSize = -1;
                return this;
            }

            /**
             * writeInt64 sends a negative value as a ten-byte varint, since int64 uses no zig-zag
             * encoding.
             */
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (this.now != 0) {
                    output.writeInt64(1, this.now);
                }
                if (this.total != 0) {
                    output.writeInt64(2, this.total);
                }
                if (this.sendTimeEnqueue != 0) {
                    output.writeInt64(3, this.sendTimeEnqueue);
                }
                if (this.sendTimeActual != 0) {
                    output.writeInt64(4, this.sendTimeActual);
                }
                super.writeTo(output);
            }

            /**
             * Example: now = 50 and total = 100 cost 2 bytes each, so with both send times at zero
             * the size is 4. Inside Message, field 101 adds a two-byte tag and a one-byte length,
             * 7 in all.
             */
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.now != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, this.now);
                }
                if (this.total != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(2, this.total);
                }
                if (this.sendTimeEnqueue != 0) {
                    size += CodedOutputByteBufferNano.computeInt64Size(3, this.sendTimeEnqueue);
                }
                if (this.sendTimeActual != 0) {
                    return size + CodedOutputByteBufferNano.computeInt64Size(4, this.sendTimeActual);
                }
                return size;
            }

            public SendProgress mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // Tags 8, 16, 24 and 32 are fields 1 to 4 with varint wire type.
                    if (tag == 8) {
                        this.now = input.readInt64();
                    } else if (tag == 16) {
                        this.total = input.readInt64();
                    } else if (tag == 24) {
                        this.sendTimeEnqueue = input.readInt64();
                    } else if (tag == 32) {
                        this.sendTimeActual = input.readInt64();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static SendProgress parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new SendProgress(), data);
            }

            public static SendProgress parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new SendProgress().mergeFrom(input);
            }
        }

        /**
         * Uses the same lazy shared-array pattern as the other classes. Message and SendProgress
         * each keep their own array, since the nested class declares its own _emptyArray field.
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
         * state is the one field whose default is not zero. It resets to 2, the value of
         * kMsgState_SendOk, and writeTo leaves it out whenever it equals 2. A reader parsing a
         * message without field 14 therefore sees 2, and an explicit 2 never reaches the wire.
         */
        public Message clear() {
            this.id = 0;
            this.remoteId = 0;
            this.convType = 0;
            this.conversationId = 0;
            this.seq = 0;
            this.sender = 0;
            this.contentType = 0;
            this.sendTime = 0;
            this.url = "";
            this.content = WireFormatNano.EMPTY_BYTES;
            this.flag = 0;
            this.appinfo = WireFormatNano.EMPTY_BYTES;
            this.state = 2;
            this.extras = null;
            this.ackSendState = 0;
            this.devinfo = 0;
            this.referid = 0;
            this.extraContent = null;
            this.progress = null;
            this.doNotAddUnreadCnt = false;
            this.isUpdateMsg = false;
            this.outContact = 0;
            this.forceAddUnreadCnt = false;
            this.fakeCollectionMsgAppinfo = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order, 1 through 109. Nested messages are written
         * whenever non-null, even when empty, so an empty extras object still costs a tag and a
         * zero length, 2 bytes.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.id != 0) {
                output.writeUInt64(1, this.id);
            }
            if (this.remoteId != 0) {
                output.writeUInt64(2, this.remoteId);
            }
            if (this.convType != 0) {
                output.writeInt32(3, this.convType);
            }
            if (this.conversationId != 0) {
                output.writeInt64(4, this.conversationId);
            }
            if (this.seq != 0) {
                output.writeUInt64(5, this.seq);
            }
            if (this.sender != 0) {
                output.writeUInt64(6, this.sender);
            }
            if (this.contentType != 0) {
                output.writeUInt32(7, this.contentType);
            }
            if (this.sendTime != 0) {
                output.writeUInt32(8, this.sendTime);
            }
            if (!this.url.equals("")) {
                output.writeString(9, this.url);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.content);
            }
            if (this.flag != 0) {
                output.writeInt32(12, this.flag);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.appinfo);
            }
            // Compared with 2 rather than 0 to match clear(). A state of 0 is therefore written,
            // and it takes 2 bytes.
            if (this.state != 2) {
                output.writeInt32(14, this.state);
            }
            if (this.extras != null) {
                output.writeMessage(15, this.extras);
            }
            // Fields 16 and up have tags of 128 or more, which take two varint bytes. The compute
            // calls account for that automatically.
            if (this.ackSendState != 0) {
                output.writeInt32(16, this.ackSendState);
            }
            if (this.devinfo != 0) {
                output.writeInt64(17, this.devinfo);
            }
            if (this.referid != 0) {
                output.writeUInt64(18, this.referid);
            }
            if (this.extraContent != null) {
                output.writeMessage(19, this.extraContent);
            }
            if (this.progress != null) {
                output.writeMessage(101, this.progress);
            }
            if (this.doNotAddUnreadCnt) {
                output.writeBool(102, this.doNotAddUnreadCnt);
            }
            if (this.isUpdateMsg) {
                output.writeBool(103, this.isUpdateMsg);
            }
            if (this.outContact != 0) {
                output.writeInt32(104, this.outContact);
            }
            if (this.forceAddUnreadCnt) {
                output.writeBool(105, this.forceAddUnreadCnt);
            }
            if (!Arrays.equals(this.fakeCollectionMsgAppinfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(109, this.fakeCollectionMsgAppinfo);
            }
            super.writeTo(output);
        }

        /**
         * Example: id = 1, seq = 2, contentType = 7 and a 20-byte content, with everything else at
         * defaults, give 2 + 2 + 2 + 22 = 28 bytes. Setting ackSendState = 1 adds 3, because field
         * 16's tag takes two bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
            }
            if (this.remoteId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.remoteId);
            }
            if (this.convType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.convType);
            }
            if (this.conversationId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.conversationId);
            }
            if (this.seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, this.seq);
            }
            if (this.sender != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6, this.sender);
            }
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, this.contentType);
            }
            if (this.sendTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.sendTime);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.url);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.content);
            }
            if (this.flag != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, this.flag);
            }
            if (!Arrays.equals(this.appinfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.appinfo);
            }
            if (this.state != 2) {
                size += CodedOutputByteBufferNano.computeInt32Size(14, this.state);
            }
            if (this.extras != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, this.extras);
            }
            if (this.ackSendState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, this.ackSendState);
            }
            if (this.devinfo != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, this.devinfo);
            }
            if (this.referid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(18, this.referid);
            }
            if (this.extraContent != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(19, this.extraContent);
            }
            if (this.progress != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(101, this.progress);
            }
            if (this.doNotAddUnreadCnt) {
                size += CodedOutputByteBufferNano.computeBoolSize(102, this.doNotAddUnreadCnt);
            }
            if (this.isUpdateMsg) {
                size += CodedOutputByteBufferNano.computeBoolSize(103, this.isUpdateMsg);
            }
            if (this.outContact != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(104, this.outContact);
            }
            if (this.forceAddUnreadCnt) {
                size += CodedOutputByteBufferNano.computeBoolSize(105, this.forceAddUnreadCnt);
            }
            if (!Arrays.equals(this.fakeCollectionMsgAppinfo, WireFormatNano.EMPTY_BYTES)) {
                return size + CodedOutputByteBufferNano.computeBytesSize(109, this.fakeCollectionMsgAppinfo);
            }
            return size;
        }

        /**
         * Each handled case ends with continue, which jumps straight to the next readTag; the
         * unknown-field default uses break, which only leaves the switch before the loop repeats.
         * Four int fields are filtered: convType accepts 0 to 7, 9 and 10, state 0 to 5,
         * ackSendState 0 to 3 and outContact 0 to 7. Rejected values are consumed and dropped.
         */
        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readUInt64();
                        continue;
                    case 16:
                        this.remoteId = input.readUInt64();
                        continue;
                    case 24:
                        // 8 is not in the accepted set. An incoming convType of 8 leaves the
                        // previous value in place, which is 0 on a fresh instance.
                        int convTypeValue = input.readInt32();
                        switch (convTypeValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 9:
                            case 10:
                                this.convType = convTypeValue;
                                continue;
                            default:
                                continue;
                        }
                    case 32:
                        this.conversationId = input.readInt64();
                        continue;
                    case 40:
                        this.seq = input.readUInt64();
                        continue;
                    case 48:
                        this.sender = input.readUInt64();
                        continue;
                    case 56:
                        this.contentType = input.readUInt32();
                        continue;
                    case 64:
                        this.sendTime = input.readUInt32();
                        continue;
                    case 74:
                        this.url = input.readString();
                        continue;
                    case 82:
                        this.content = input.readBytes();
                        continue;
                    // flag (tag 96, field 12) is read as a plain int32 with no filtering, so any
                    // bit pattern is kept.
                    case 96:
                        this.flag = input.readInt32();
                        continue;
                    case 106:
                        this.appinfo = input.readBytes();
                        continue;
                    case 112:
                        // The accepted values 0 to 5 match the kMsgState_ constants at the end of
                        // WwMessage.
                        int stateValue = input.readInt32();
                        switch (stateValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.state = stateValue;
                                continue;
                            default:
                                continue;
                        }
                    case 122:
                        // Reusing an existing extras object means a second field-15 record merges
                        // into it field by field rather than replacing it. The same holds for
                        // extraContent and progress below.
                        if (this.extras == null) {
                            this.extras = new MessageExtras();
                        }
                        input.readMessage(this.extras);
                        continue;
                    case 128:
                        // The accepted values 0 to 3 match ACK_INIT through ACK_SENT.
                        int ackValue = input.readInt32();
                        switch (ackValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.ackSendState = ackValue;
                                continue;
                            default:
                                continue;
                        }
                    case 136:
                        this.devinfo = input.readInt64();
                        continue;
                    case 144:
                        this.referid = input.readUInt64();
                        continue;
                    case 154:
                        if (this.extraContent == null) {
                            this.extraContent = new ExtraContent();
                        }
                        input.readMessage(this.extraContent);
                        continue;
                    // Tag 810 is field 101, length-delimited. It and 816, 824, 832 and 840 for
                    // fields 102 to 105, and 874 for field 109, all take two-byte tags.
                    case 810:
                        if (this.progress == null) {
                            this.progress = new SendProgress();
                        }
                        input.readMessage(this.progress);
                        continue;
                    case 816:
                        this.doNotAddUnreadCnt = input.readBool();
                        continue;
                    case 824:
                        this.isUpdateMsg = input.readBool();
                        continue;
                    case 832:
                        // outContact accepts 0 to 7, matching the CONTACT_TYPE_ constants.
                        int outContactValue = input.readInt32();
                        switch (outContactValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.outContact = outContactValue;
                                continue;
                            default:
                                continue;
                        }
                    case 840:
                        this.forceAddUnreadCnt = input.readBool();
                        continue;
                    case 874:
                        this.fakeCollectionMsgAppinfo = input.readBytes();
                        continue;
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
         * This byte-array overload rejects input whose last tag was a group end. The stream
         * overload below accepts such input.
         */
        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }

        public static Message parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Message().mergeFrom(input);
        }
    }

    /**
     * Per-message extras, embedded in Message as field 15. readuins and unreaduins are repeated
     * unsigned 64-bit lists (fields 2 and 5), the rest are single values, and voiceTextInfo nests
     * a VoiceTransInfo as field 20. No case here handles field 1 or fields 14 to 18, so those
     * arrive as unknown fields.
     */
    public static final class MessageExtras extends ExtendableMessageNano<MessageExtras> {
        private static volatile MessageExtras[] _emptyArray;
        public int decryptRet;
        public boolean disableDataDetector;
        public boolean firstSentMessageThatDay;
        public boolean isAlertReachedReaded;
        public byte[] openapiAssociateKey;
        public long openapiAssociateType;
        public long[] readuins;
        public boolean receiptModeEntry;
        public long receiver;
        public int revokeTime;
        public long sendErrorCode;
        public String sendername;
        public long[] unreaduins;
        public VoiceTransInfo voiceTextInfo;

        public static MessageExtras[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MessageExtras[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MessageExtras() {
            clear();
        }

        public MessageExtras clear() {
            // Lists start as the shared WireFormatNano.EMPTY_LONG_ARRAY. decryptRet starts at -1,
            // its omitted value, so 0 and 1 are the only decryptRet values that can reach the wire
            // after a parse.
            this.readuins = WireFormatNano.EMPTY_LONG_ARRAY;
            this.receiver = 0;
            this.sendername = "";
            this.unreaduins = WireFormatNano.EMPTY_LONG_ARRAY;
            this.isAlertReachedReaded = false;
            this.sendErrorCode = 0;
            this.disableDataDetector = false;
            this.openapiAssociateKey = WireFormatNano.EMPTY_BYTES;
            this.openapiAssociateType = 0;
            this.decryptRet = -1;
            this.firstSentMessageThatDay = false;
            this.receiptModeEntry = false;
            this.revokeTime = 0;
            this.voiceTextInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes each list element as its own tag plus varint (unpacked), even though mergeFrom
         * can also read the packed form. The counter i declared first serves only the unreaduins
         * loop.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = 0;
            if (this.readuins != null && this.readuins.length > 0) {
                for (int i2 = 0; i2 < this.readuins.length; i2++) {
                    output.writeUInt64(2, this.readuins[i2]);
                }
            }
            if (this.receiver != 0) {
                output.writeUInt64(3, this.receiver);
            }
            if (!this.sendername.equals("")) {
                output.writeString(4, this.sendername);
            }
            if (this.unreaduins != null && this.unreaduins.length > 0) {
                while (i < this.unreaduins.length) {
                    output.writeUInt64(5, this.unreaduins[i]);
                    i++;
                }
            }
            if (this.isAlertReachedReaded) {
                output.writeBool(6, this.isAlertReachedReaded);
            }
            if (this.sendErrorCode != 0) {
                output.writeUInt64(7, this.sendErrorCode);
            }
            if (this.disableDataDetector) {
                output.writeBool(8, this.disableDataDetector);
            }
            if (!Arrays.equals(this.openapiAssociateKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.openapiAssociateKey);
            }
            if (this.openapiAssociateType != 0) {
                output.writeUInt64(10, this.openapiAssociateType);
            }
            if (this.decryptRet != -1) {
                output.writeInt32(11, this.decryptRet);
            }
            if (this.firstSentMessageThatDay) {
                output.writeBool(12, this.firstSentMessageThatDay);
            }
            if (this.receiptModeEntry) {
                output.writeBool(13, this.receiptModeEntry);
            }
            if (this.revokeTime != 0) {
                output.writeUInt32(19, this.revokeTime);
            }
            if (this.voiceTextInfo != null) {
                output.writeMessage(20, this.voiceTextInfo);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int i = 0;
            int size = super.computeSerializedSize();
            if (this.readuins != null && this.readuins.length > 0) {
                int dataSize = 0;
                for (long element : this.readuins) {
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                // Each unpacked element costs one tag byte, since tags 16 and 40 fit in one byte,
                // plus its varint. Example: readuins = {1, 300} gives 1 + 2 = 3 data bytes and 2
                // tag bytes, 5 in all.
                size = (size + dataSize) + (this.readuins.length * 1);
            }
            if (this.receiver != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(3, this.receiver);
            }
            if (!this.sendername.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.sendername);
            }
            if (this.unreaduins != null && this.unreaduins.length > 0) {
                int dataSize2 = 0;
                while (i < this.unreaduins.length) {
                    dataSize2 += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.unreaduins[i]);
                    i++;
                }
                size = (size + dataSize2) + (this.unreaduins.length * 1);
            }
            if (this.isAlertReachedReaded) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.isAlertReachedReaded);
            }
            if (this.sendErrorCode != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(7, this.sendErrorCode);
            }
            if (this.disableDataDetector) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.disableDataDetector);
            }
            if (!Arrays.equals(this.openapiAssociateKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.openapiAssociateKey);
            }
            if (this.openapiAssociateType != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(10, this.openapiAssociateType);
            }
            if (this.decryptRet != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.decryptRet);
            }
            if (this.firstSentMessageThatDay) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, this.firstSentMessageThatDay);
            }
            if (this.receiptModeEntry) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, this.receiptModeEntry);
            }
            if (this.revokeTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(19, this.revokeTime);
            }
            if (this.voiceTextInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(20, this.voiceTextInfo);
            }
            return size;
        }

        public MessageExtras mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 16:
                        // Tag 16 is field 2 with varint wire type, an unpacked run. It grows the
                        // array the same way as the repeated messages above, appending after any
                        // values already present.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.readuins == null ? 0 : this.readuins.length;
                        long[] newArray = new long[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.readuins, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.readuins = newArray;
                        continue;
                    // Tag 18 is the same field 2 with length-delimited wire type, the packed form.
                    // Both forms are accepted and feed the same readuins array, so a mix of the
                    // two in one input is concatenated in arrival order.
                    case 18:
                        // Packed encoding: count the values first, then read them into the grown array.
                        int length = input.pushLimit(input.readRawVarint32());
                        int arrayLength2 = 0;
                        int pos = input.getPosition();
                        // The pushLimit call caps reading at the packed length, so
                        // getBytesUntilLimit reaches 0 exactly at the end of the block. Example: a
                        // 4-byte block holding 1, 300 and 5 (1 + 2 + 1 bytes) counts 3 values, and
                        // with 2 values already held newArray2 gets 5 slots.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength2++;
                        }
                        // Rewinding to the saved position lets the second pass read the same
                        // values into the array now that its size is known.
                        input.rewindToPosition(pos);
                        int i2 = this.readuins == null ? 0 : this.readuins.length;
                        long[] newArray2 = new long[(i2 + arrayLength2)];
                        if (i2 != 0) {
                            System.arraycopy(this.readuins, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length) {
                            newArray2[i2] = input.readUInt64();
                            i2++;
                        }
                        this.readuins = newArray2;
                        // popLimit restores the enclosing limit so later tags are read from the
                        // rest of the message again.
                        input.popLimit(length);
                        continue;
                    case 24:
                        this.receiver = input.readUInt64();
                        continue;
                    case 34:
                        this.sendername = input.readString();
                        continue;
                    case 40:
                        // Field 5 follows the same pattern for unreaduins: tag 40 is the unpacked
                        // run and tag 42 below is the packed block, and both append to the same
                        // array.
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int i3 = this.unreaduins == null ? 0 : this.unreaduins.length;
                        long[] newArray3 = new long[(i3 + arrayLength3)];
                        if (i3 != 0) {
                            System.arraycopy(this.unreaduins, 0, newArray3, 0, i3);
                        }
                        while (i3 < newArray3.length - 1) {
                            newArray3[i3] = input.readUInt64();
                            input.readTag();
                            i3++;
                        }
                        newArray3[i3] = input.readUInt64();
                        this.unreaduins = newArray3;
                        continue;
                    case 42:
                        int length2 = input.pushLimit(input.readRawVarint32());
                        int arrayLength4 = 0;
                        int pos2 = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength4++;
                        }
                        input.rewindToPosition(pos2);
                        int i4 = this.unreaduins == null ? 0 : this.unreaduins.length;
                        long[] newArray4 = new long[(i4 + arrayLength4)];
                        if (i4 != 0) {
                            System.arraycopy(this.unreaduins, 0, newArray4, 0, i4);
                        }
                        while (i4 < newArray4.length) {
                            newArray4[i4] = input.readUInt64();
                            i4++;
                        }
                        this.unreaduins = newArray4;
                        input.popLimit(length2);
                        continue;
                    case 48:
                        this.isAlertReachedReaded = input.readBool();
                        continue;
                    case 56:
                        this.sendErrorCode = input.readUInt64();
                        continue;
                    case 64:
                        this.disableDataDetector = input.readBool();
                        continue;
                    case 74:
                        this.openapiAssociateKey = input.readBytes();
                        continue;
                    case 80:
                        this.openapiAssociateType = input.readUInt64();
                        continue;
                    case 88:
                        // decryptRet accepts only -1, 0 and 1. Any other value is dropped and the
                        // previous value kept, which is -1 on a fresh instance.
                        int decryptValue = input.readInt32();
                        switch (decryptValue) {
                            case -1:
                            case 0:
                            case 1:
                                this.decryptRet = decryptValue;
                                continue;
                            default:
                                continue;
                        }
                    case 96:
                        this.firstSentMessageThatDay = input.readBool();
                        continue;
                    case 104:
                        this.receiptModeEntry = input.readBool();
                        continue;
                    // Tag 152 is field 19 as a varint, and tag 162 below is field 20,
                    // length-delimited.
                    case 152:
                        this.revokeTime = input.readUInt32();
                        continue;
                    case 162:
                        // Reusing voiceTextInfo lets repeated field-20 records merge into one
                        // VoiceTransInfo.
                        if (this.voiceTextInfo == null) {
                            this.voiceTextInfo = new VoiceTransInfo();
                        }
                        input.readMessage(this.voiceTextInfo);
                        continue;
                    default:
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static MessageExtras parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MessageExtras(), data);
        }

        public static MessageExtras parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MessageExtras().mergeFrom(input);
        }
    }

    /**
     * Lies inside the 2100 to 2199 span bounded by kAppCmdBegin and kAppCmdEnd below.
     */
    public static final int E_CONNECT_COLLEAGUE_ITEM_CHANGE = 2188;
    /**
     * Extensions of ExtraContent. The first argument is the protobuf field type (8 for bool, 11
     * for message), the class is the Java value type, and the last number is the wire tag, the
     * field number times eight plus the wire type. 8080 is field 1010 as a varint. The other tags
     * end in wire type 2, for example 8010 = 1001 × 8 + 2.
     */
    public static final Extension<ExtraContent, Boolean> eXTRAISBOMBCON = Extension.createPrimitiveTyped(8, Boolean.class, 8080L);
    /**
     * 8042 = 1005 × 8 + 2, field 1005. All nine tags in this group differ, so each extension reads
     * and writes its own field within an ExtraContent.
     */
    public static final Extension<ExtraContent, ExtraInviteRoomMessage> eXTRAINVITEROOM = Extension.createMessageTyped(11, ExtraInviteRoomMessage.class, 8042L);
    public static final Extension<ExtraContent, ExtraClockMessage> eXTRACLOCK = Extension.createMessageTyped(11, ExtraClockMessage.class, 8010L);
    /**
     * A repeated message extension. getExtension returns an ExtraAppControl array with one element
     * per tag-8058 record in the ExtraContent.
     */
    public static final Extension<ExtraContent, ExtraAppControl[]> aPPCONTROL = Extension.createRepeatedMessageTyped(11, ExtraAppControl[].class, 8058L);
    public static final Extension<ExtraContent, ExtraDebugInfo> dEBUGINFO = Extension.createMessageTyped(11, ExtraDebugInfo.class, 8066L);
    public static final Extension<ExtraContent, ExtraMsgEncryptKey> mSGENCRYKEY = Extension.createMessageTyped(11, ExtraMsgEncryptKey.class, 8050L);
    public static final Extension<ExtraContent, ExtraQuoteMessage> qUOTEMESSAGE = Extension.createMessageTyped(11, ExtraQuoteMessage.class, 8018L);
    /**
     * The value type comes from WwRichmessage, so this extension also ties ExtraContent to that
     * class.
     */
    public static final Extension<ExtraContent, WwRichmessage.ExtraMessageLink> mESSAGELINK = Extension.createMessageTyped(11, WwRichmessage.ExtraMessageLink.class, 8026L);
    public static final Extension<ExtraContent, ExtraSourceApp> sOURCEAPP = Extension.createMessageTyped(11, ExtraSourceApp.class, 8034L);
    /**
     * Values here come from several separate code spaces and repeat across them. kAck and
     * kRichText are both 2, kDel and kImage are both 1, and kApplyChatRight and kPrivateClock are
     * both 64. A constant has meaning only together with the field it is compared against.
     */
    public static final int kAck = 2;
    public static final int kAddRoomMember = 1002;
    public static final int kAdmin = 501;
    public static final int kAdminDelUser = 2112;
    public static final int kAdminForbidUser = 2111;
    public static final int kAnonymous = 2048;
    public static final int kApiChangeNotify = 2126;
    public static final int kAppCardMsg = 25;
    /**
     * kAppCmdBegin and kAppCmdEnd bound 2100 to 2199, a span inside the 2000 to 2999 span of
     * kCmdBegin and kCmdEnd.
     */
    public static final int kAppCmdBegin = 2100;
    public static final int kAppCmdEnd = 2199;
    public static final int kAppCommentNotify = 2139;
    public static final int kAppContent = 10;
    public static final int kAppContentSync = 2103;
    public static final int kAppControl = 1009;
    public static final int kAppNews = 35;
    public static final int kAppRichMsg = 37;
    public static final int kAppTaskCard = 46;
    public static final int kAppTextCard = 38;
    public static final int kApplyChatRight = 64;
    public static final int kApplyNotify = 18;
    /**
     * 16777216 is 1 << 24. This value and others such as kHasRead (4), kHasAtMe (8), kHadAck (16)
     * and kReadBurn (262144, 1 << 18) each set a single bit.
     */
    public static final int kApproveApplication = 16777216;
    public static final int kAttendance = 200;
    public static final int kAttendanceSummary = 55;
    public static final int kBBSNotice = 2137;
    public static final int kBombBox = 2128;
    /**
     * kBoundary is 9999, above the 2000 to 2999 command span.
     */
    public static final int kBoundary = 9999;
    public static final int kBussinessCardDelAll = 2141;
    public static final int kCalendarCard = 62;
    public static final int kCalendarNotify = 61;
    public static final int kCardApp = 33;
    public static final int kCardBoth = 31;
    public static final int kCardPc = 32;
    public static final int kChangeRoomName = 1001;
    public static final int kChatApplication = 63;
    public static final int kCheckinNotice = 43;
    public static final int kCheckinReminderChange = 2140;
    public static final int kClearMailMessage = 2054;
    public static final int kClearOldMessage = 2055;
    public static final int kClockArriveInvalid = 1024;
    public static final int kClockReached = 1010;
    public static final int kCloudDisk = 42;
    public static final int kCmdBegin = 2000;
    public static final int kCmdEnd = 2999;
    public static final int kCommApplyNotify = 56;
    public static final int kCommonRoomDismiss = 1023;
    public static final int kConfirmAddMember = 1029;
    public static final int kContentApproveChatNotify = 1091;
    public static final int kContentCalendarUpdateNotify = 2098;
    public static final int kContentChatApplyApproved = 1090;
    public static final int kContentChatNoRight = 1092;
    public static final int kContentFile = 8;
    public static final int kContentFileCDN = 15;
    public static final int kContentFileP2P = 34;
    public static final int kContentFileWWFTN = 20;
    public static final int kContentFileWWFTNEncrypt = 49;
    public static final int kContentIDCFileStateNotify = 2099;
    public static final int kContentImage = 7;
    public static final int kContentImageCDN = 14;
    public static final int kContentImageWWFTN = 19;
    public static final int kContentImageWWFTNEncrypt = 48;
    public static final int kContentOtherSaveBurnMsg = 1034;
    public static final int kContentOutFileMsgFail = 1500;
    public static final int kContentRemind = 11;
    public static final int kContentTempRoomExpire = 1093;
    public static final int kContentVideoWWFTN = 22;
    public static final int kContentVideoWWFTNEncrypt = 51;
    public static final int kContentVoiceWWFTN = 21;
    public static final int kContentVoiceWWFTNEncrypt = 50;
    public static final int kContentWaitForApprove = 1094;
    public static final int kContentWaitForOutContactsAgreeJoinRoom = 1095;
    /**
     * kControlBegin and kControlEnd bound 1000 to 1999, the span that holds kChangeRoomName (1001)
     * up to kContentOutFileMsgFail (1500).
     */
    public static final int kControlBegin = 1000;
    public static final int kControlEnd = 1999;
    public static final int kCorpInfoNotify = 2105;
    public static final int kCorpNameModified = 2136;
    public static final int kCreateRoom = 1006;
    public static final int kCustomerService = 1012;
    public static final int kDel = 1;
    public static final int kDelClock = 256;
    public static final int kDelConv = 2002;
    public static final int kDelMemberFromDel = 1021;
    public static final int kDelMemberFromOut = 1020;
    public static final int kDeleteAppData = 2121;
    public static final int kDeleteRoomMember = 1003;
    public static final int kDismissCorp = 2109;
    public static final int kEmotion = 29;
    public static final int kEncrypt = 8192;
    public static final int kEncryptSdkNotify = 2138;
    public static final int kExitRoom = 1005;
    public static final int kExternalForward = 36;
    public static final int kFellowBBS = 2117;
    public static final int kFile = 3;
    public static final int kFileAssistLogin = 2101;
    public static final int kFileAssistLogout = 2102;
    public static final int kFileFailForbidResend = 8388608;
    public static final int kForward = 4;
    public static final int kFriendApply = 2132;
    public static final int kFriendChanged = 2131;
    public static final int kFriendRecommend = 2129;
    public static final int kGlobalItemNotify = 2104;
    public static final int kHadAck = 16;
    public static final int kHadBurned = 524288;
    public static final int kHasAtMe = 8;
    public static final int kHasRead = 4;
    public static final int kHistoryMail = 2097152;
    public static final int kHongBaoAck = 1013;
    public static final int kHongBaoControl = 2052;
    public static final int kHongBaoMsg = 26;
    public static final int kHongBaoSysMsg = 27;
    public static final int kImage = 1;
    public static final int kInviteControl = 1016;
    public static final int kInviteTipControl = 1017;
    public static final int kJobSummarySuperAdminMsg = 81;
    public static final int kJournalContentNotify = 2143;
    public static final int kKickMember = 1004;
    public static final int kLink = 13;
    public static final int kLishi = 45;
    public static final int kLiveControl = 2051;
    public static final int kLiveStart = 24;
    public static final int kLocation = 6;
    public static final int kLogReport = 2108;
    public static final int kMailPwdChange = 2124;
    public static final int kMisSendFileDeleteNotify = 2062;
    public static final int kMobileLoginToPc = 2125;
    public static final int kModifyEmail = 28;
    /**
     * These six values, 0 to 5, are exactly what Message.mergeFrom accepts for state.
     * kMsgState_SendOk (2) is the default that Message.clear() assigns and writeTo omits.
     */
    public static final int kMsgState_DecryptFailed = 5;
    public static final int kMsgState_Decrypting = 4;
    public static final int kMsgState_SendFailed = 3;
    public static final int kMsgState_SendOk = 2;
    public static final int kMsgState_Sending = 1;
    public static final int kMsgState_Unknown = 0;
    public static final int kMutaInfoNotify = 2115;
    public static final int kNewReadBurn = 202;
    /**
     * kNormalEnd (999) sits just below kControlBegin (1000).
     */
    public static final int kNormalEnd = 999;
    public static final int kOfflineMsg = 2003;
    public static final int kOrgChange = 2113;
    public static final int kOtherCorpMsgChange = 2059;
    public static final int kOutMail = 2123;
    public static final int kPVMergeMultiMsg = 1018;
    public static final int kPVMergeMultiMsgOld = 1015;
    public static final int kPVMergeNotify = 2120;
    public static final int kPVMergeSingleMsg = 40;
    public static final int kPVMergeSingleMsgOld = 30;
    public static final int kPVMerge_Push = 503;
    public static final int kPersonalCard = 41;
    public static final int kPrivateClock = 64;
    public static final int kProfilesChanged = 2122;
    public static final int kPstnContent = 12;
    public static final int kPstnMulti = 2106;
    public static final int kPublicClock = 128;
    public static final int kQuoteMessage = 512;
    public static final int kRTXTeam = 502;
    public static final int kReadBurn = 262144;
    public static final int kReadBurnReading = 1048576;
    public static final int kReadReceipt = 131072;
    public static final int kReceiptMode = 16384;
    public static final int kReceiptModeMsg = 1019;
    public static final int kReceivedAck = 1007;
    public static final int kRecommendChanged = 2134;
    public static final int kRecommendNewCorpCard = 52;
    public static final int kRedPointNotify = 2127;
    public static final int kReportRead = 2001;
    public static final int kRevoke = 32;
    /**
     * 4128 is 4096 + 32, so it has the same bit set as kRevoke (32) plus bit 12.
     */
    public static final int kRevokeByAck = 4128;
    public static final int kRevokeMsg = 2063;
    public static final int kRichText = 2;
    public static final int kRoomChangeTips = 1022;
    public static final int kRoomDismiss = 1014;
    public static final int kRoomInfoChanged = 2118;
    public static final int kRoomNotice = 65536;
    public static final int kSelfHelpChanged = 2119;
    public static final int kSendFail = 4194304;
    public static final int kSentAck = 1008;
    public static final int kSystemInfoNotify = 2110;
    public static final int kText = 0;
    public static final int kTextControl = 1011;
    public static final int kThirdPartyEncrypt = 32768;
    public static final int kUserInfoNotify = 2114;
    public static final int kVideo = 5;
    public static final int kVideoCDN = 17;
    public static final int kVideoFullCDN = 23;
    public static final int kVirtualCorpClaimed = 2133;
    public static final int kVirtualInviteNofity = 2142;
    public static final int kVoice = 9;
    public static final int kVoiceCDN = 16;
    public static final int kWeAPPMsg = 78;
    public static final int kWeAppTemplateCardMsg = 79;
    public static final int kWechatEmotion = 104;
    public static final int kWechatFile = 102;
    public static final int kWechatImage = 101;
    public static final int kWechatVideo = 103;
    public static final int kWorkLog = 54;
    public static final int kWorkMateChanged = 2135;
    public static final int kWxFriendChanged = 2130;
    public static final int kWxTokenInvalid = 2116;
    public static final int kWxVoipNotify = 2166;
}
