/*
 * Four small protobuf nano messages for the encryption module: one pairs two strings, and three
 * each pair an int with one byte payload. Every type runs the same cycle: the constructor calls
 * clear() to set defaults, and writeTo emits only fields that differ from those defaults, in
 * field-number order. computeSerializedSize adds up exactly the bytes writeTo would emit, and
 * mergeFrom reads tags until the input ends, keeping unknown fields so they are written back out.
 * The parseFrom helpers always merge into a fresh instance, so no value from an earlier parse
 * leaks into the result.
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

/** Messages of the message encryption module. */
public interface Security {

    /** The account of the encryption module. */
    public static final class SecurityConfig extends ExtendableMessageNano<SecurityConfig> {
        /**
         * Shared zero-length array handed out by emptyArray(). It is volatile so a thread that
         * reads it without the lock sees a fully built array once another thread has stored it.
         */
        private static volatile SecurityConfig[] _emptyArray;
        /**
         * Field 1 on the wire. An empty string counts as absent and is never written, so a sender
         * cannot tell "unset" from "set to empty".
         */
        public String authcode;
        /**
         * Field 2 on the wire, with the same empty-means-absent rule as authcode.
         */
        public String noteid;

        /**
         * Lazily builds the shared array with double-checked locking on the library-wide
         * InternalNano.LAZY_INIT_LOCK. The outer check skips the lock once the array exists. The
         * inner check stops two threads that both passed the outer check from each building and
         * storing one.
         */
        public static SecurityConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SecurityConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Routing through clear() means a new instance serializes to zero bytes until a caller
         * sets a field.
         */
        public SecurityConfig() {
            clear();
        }

        /**
         * Returns this so a reset can be chained with further calls on the same instance.
         */
        public SecurityConfig clear() {
            this.authcode = "";
            this.noteid = "";
            // Drops unknown fields kept by an earlier mergeFrom, so a reused instance does not
            // write them back out.
            this.unknownFieldData = null;
            // -1 marks the cached size as stale. The library's getCachedSize recomputes whenever
            // it sees a negative value, so a size measured before clear() is never reused.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // equals is called on the field itself, so authcode and noteid must never be set to
            // null. clear() and readString both leave them non-null.
            if (!this.authcode.equals("")) {
                output.writeString(1, this.authcode);
            }
            if (!this.noteid.equals("")) {
                output.writeString(2, this.noteid);
            }
            // Unknown fields kept during parsing go out after the known ones, so a message that is
            // read and then written again keeps data this class does not model.
            super.writeTo(output);
        }

        /**
         * Must mirror writeTo field for field, because a parent message uses this count as the
         * length prefix of the embedded message. Example: authcode "ab" costs 1 tag byte, 1 length
         * byte and 2 data bytes, so 4 in all.
         */
        protected int computeSerializedSize() {
            // Starts from the bytes of the kept unknown fields, which writeTo appends last.
            int size = super.computeSerializedSize();
            if (!this.authcode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.authcode);
            }
            if (!this.noteid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.noteid);
            }
            return size;
        }

        public SecurityConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 once the input is used up, and that ends the loop normally.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // Tag 10 is field 1 shifted left three bits with wire type 2
                    // (length-delimited): 1 << 3 | 2. If the field repeats, the last value wins.
                    this.authcode = input.readString();
                } else if (tag == 18) {
                    // Tag 18 = 2 << 3 | 2, the length-delimited field 2.
                    this.noteid = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    // Any other tag is skipped and kept as unknown data. When storeUnknownField
                    // returns false, which happens for an end-group tag, parsing stops and returns
                    // what has been read so far.
                    return this;
                }
            }
        }

        /**
         * Parses a complete byte array. The library's mergeFrom reports malformed data as
         * InvalidProtocolBufferNanoException and also requires the last tag read to be 0, so a
         * stop on an end-group tag also surfaces as that exception.
         */
        public static SecurityConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SecurityConfig(), data);
        }

        /**
         * Unlike the byte-array overload, this does not check the last tag. A stop on an end-group
         * tag therefore goes unreported unless the caller checks the input itself.
         */
        public static SecurityConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SecurityConfig().mergeFrom(input);
        }
    }

    /** The result of encrypting or decrypting a message. */
    public static final class Message extends ExtendableMessageNano<Message> {
        /**
         * Per-type shared empty array, built lazily the same way as in SecurityConfig.
         */
        private static volatile Message[] _emptyArray;
        /**
         * Field 2. It defaults to the library's shared empty array rather than null, and writeTo
         * compares against that by content.
         */
        public byte[] message;
        /**
         * Field 1 as a signed varint. 0 is the default and is left off the wire.
         */
        public int status;

        /**
         * Same double-checked lazy init as SecurityConfig.emptyArray, guarded by the same library
         * lock.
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

        /**
         * A fresh instance holds status 0 and an empty payload, so it encodes to nothing.
         */
        public Message() {
            clear();
        }

        public Message clear() {
            this.status = 0;
            // Assigning the shared constant, not a new array, keeps the default free of
            // allocation. writeTo treats any zero-length array the same way.
            this.message = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A negative status is still written, as a 10-byte varint, because int32 values are
            // sign-extended to 64 bits on the wire. With the tag that is 11 bytes for status -1.
            if (this.status != 0) {
                output.writeInt32(1, this.status);
            }
            // Arrays.equals compares contents, so any zero-length payload is omitted, not only the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.message, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.message);
            }
            super.writeTo(output);
        }

        /**
         * Kept in step with writeTo. For example, status 5 adds 2 bytes (tag and one varint byte),
         * and a 3-byte message adds 1 + 1 + 3 = 5.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            if (!Arrays.equals(this.message, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.message);
            }
            return size;
        }

        public Message mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 = 1 << 3 | 0, field 1 as a varint.
                    this.status = input.readInt32();
                } else if (tag == 18) {
                    // Tag 18 = 2 << 3 | 2, so the payload comes with its own length prefix. A
                    // repeated occurrence replaces the earlier bytes.
                    this.message = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Fails with InvalidProtocolBufferNanoException on truncated or malformed bytes rather
         * than returning a partial object.
         */
        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Message(), data);
        }

        public static Message parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Message().mergeFrom(input);
        }
    }

    /** The result of encrypting or decrypting files. */
    public static final class MediaMessage extends ExtendableMessageNano<MediaMessage> {
        /**
         * Lazily created shared empty array for this type.
         */
        private static volatile MediaMessage[] _emptyArray;
        /**
         * Field 2, an opaque byte payload. Like Message.message, it defaults to the shared empty
         * array and is omitted when empty.
         */
        public byte[] keyInfo;
        /**
         * Field 1. It follows the same zero-is-absent rule as Message.status.
         */
        public int status;

        public static MediaMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MediaMessage() {
            clear();
        }

        /**
         * Same defaults as Message; only the payload field's name differs. Both classes encode
         * byte-for-byte alike for equal values.
         */
        public MediaMessage clear() {
            this.status = 0;
            this.keyInfo = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.status != 0) {
                output.writeInt32(1, this.status);
            }
            // Any zero-length keyInfo is skipped, so a receiver sees an empty payload and a
            // missing one the same way.
            if (!Arrays.equals(this.keyInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.keyInfo);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
            }
            if (!Arrays.equals(this.keyInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.keyInfo);
            }
            return size;
        }

        /**
         * Mirrors Message.mergeFrom: tag 8 reads status, tag 18 reads keyInfo, and anything else
         * is kept as unknown.
         */
        public MediaMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.status = input.readInt32();
                } else if (tag == 18) {
                    this.keyInfo = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Byte-array entry point with the library's full-input checks.
         */
        public static MediaMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MediaMessage(), data);
        }

        public static MediaMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MediaMessage().mergeFrom(input);
        }
    }

    /** How a third-party login asks to verify the member. */
    public static final class VerifyInfo extends ExtendableMessageNano<VerifyInfo> {
        /**
         * Lazily created shared empty array for this type.
         */
        private static volatile VerifyInfo[] _emptyArray;
        /**
         * Field 2, raw bytes whose meaning is left to the reader of type.
         */
        public byte[] info;
        /**
         * Field 1 as a varint. It is omitted at 0, so a type of 0 and no type at all look the same
         * on the wire.
         */
        public int type;

        public static VerifyInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VerifyInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VerifyInfo() {
            clear();
        }

        /**
         * Resets type and info and forgets kept unknown fields and the cached size.
         */
        public VerifyInfo clear() {
            this.type = 0;
            this.info = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.type != 0) {
                output.writeInt32(1, this.type);
            }
            // info goes out with a length prefix only when it holds at least one byte.
            if (!Arrays.equals(this.info, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.info);
            }
            super.writeTo(output);
        }

        /**
         * Size matches writeTo. For example, type 1 and a 10-byte info give 2 + (1 + 1 + 10) = 14
         * bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
            }
            if (!Arrays.equals(this.info, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.info);
            }
            return size;
        }

        /**
         * Same tag scheme as Message (8 for field 1, 18 for field 2). Unrecognised tags are
         * preserved, so re-serializing keeps them.
         */
        public VerifyInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.type = input.readInt32();
                } else if (tag == 18) {
                    this.info = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static VerifyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VerifyInfo(), data);
        }

        /**
         * Parses from a caller-supplied stream without the last-tag check done by the byte-array
         * form.
         */
        public static VerifyInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VerifyInfo().mergeFrom(input);
        }
    }
}
