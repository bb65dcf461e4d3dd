/*
 * Two protocol buffer nano message types for file records, nested in one interface. WWFileParam
 * has fourteen fields and File has seven. In each class the constructor calls clear() to set
 * defaults. writeTo() and computeSerializedSize() walk the fields in the same order under the same
 * conditions, so the precomputed size matches the bytes written. mergeFrom() reads tags until end
 * of input, switches on each tag value and hands unrecognized ones to the ExtendableMessageNano
 * base, and the parseFrom() overloads merge into a fresh instance. The classes differ on output:
 * WWFileParam omits every field left at its default, while File always writes all but path.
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

public interface WwFile {

    /**
     * Message whose fields are all optional on the wire: each is written only when it differs from
     * the value clear() gives it, so a freshly cleared instance serializes to zero bytes apart
     * from any kept unknown fields.
     */
    public static final class WWFileParam extends ExtendableMessageNano<WWFileParam> {
        /**
         * Shared zero-length array handed out by emptyArray(); volatile so the double-checked lazy
         * initialization publishes a fully built array to other threads.
         */
        private static volatile WWFileParam[] _emptyArray;
        public byte[] fileAes;
        public byte[] fileAuthKey;
        public byte[] fileId;
        public byte[] fileMd5;
        public byte[] fileName;
        public byte[] filePath;
        /**
         * Sent as an unsigned 64-bit varint, so a negative long still round-trips as its raw bits
         * but costs ten bytes on the wire.
         */
        public long fileSize;
        public byte[] fileUrl;
        public boolean forceEmptyAes;
        /**
         * forceUpload and forceEmptyAes use field numbers 1000 and 1001, far above the 1 to 12 of
         * the other fields, so each of their tags needs two varint bytes.
         */
        public boolean forceUpload;
        public byte[] randomKey;
        public byte[] sessionId;
        /**
         * The only String field; it must stay non-null because writeTo and computeSerializedSize
         * call equals on it directly, which throws NullPointerException on null.
         */
        public String tempPath;
        public byte[] encryptKey;/*10*/

        public static WWFileParam[] emptyArray() {
            if (_emptyArray == null) {
                // Locking on the library-wide LAZY_INIT_LOCK and rechecking null inside means only
                // one array is ever created, even if two threads pass the outer check together.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WWFileParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WWFileParam() {
            // Calling clear() here makes every reference field start as an empty value rather than
            // Java's default null, which the null-free checks in writeTo rely on.
            clear();
        }

        /**
         * Resets each field to the value writeTo treats as absent, drops unknown fields kept from
         * earlier parsing, and sets cachedSize to -1 so the next size query recomputes it; returns
         * this for chaining.
         */
        public WWFileParam clear() {
            this.fileId = WireFormatNano.EMPTY_BYTES;
            this.fileName = WireFormatNano.EMPTY_BYTES;
            this.filePath = WireFormatNano.EMPTY_BYTES;
            this.fileSize = 0L;
            this.fileUrl = WireFormatNano.EMPTY_BYTES;
            this.fileMd5 = WireFormatNano.EMPTY_BYTES;
            this.fileAes = WireFormatNano.EMPTY_BYTES;
            this.fileAuthKey = WireFormatNano.EMPTY_BYTES;
            this.tempPath = "";
            this.encryptKey = WireFormatNano.EMPTY_BYTES;
            this.randomKey = WireFormatNano.EMPTY_BYTES;
            this.sessionId = WireFormatNano.EMPTY_BYTES;
            this.forceUpload = false;
            this.forceEmptyAes = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in ascending field number, then the base class appends unknown fields.
         * Byte fields are compared by content with Arrays.equals, so a new zero-length array is
         * skipped exactly like EMPTY_BYTES.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fileId);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fileName);
            }
            if (!Arrays.equals(this.filePath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.filePath);
            }
            if (this.fileSize != 0) {
                output.writeUInt64(4, this.fileSize);
            }
            if (!Arrays.equals(this.fileUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.fileUrl);
            }
            if (!Arrays.equals(this.fileMd5, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.fileMd5);
            }
            if (!Arrays.equals(this.fileAes, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.fileAes);
            }
            if (!Arrays.equals(this.fileAuthKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.fileAuthKey);
            }
            if (!this.tempPath.equals("")) {
                output.writeString(9, this.tempPath);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.sessionId);
            }
            if (this.forceUpload) {
                // Tag 8000 is (1000 << 3) | 0, which takes two varint bytes, followed by a
                // one-byte value.
                output.writeBool(1000, this.forceUpload);
            }
            if (this.forceEmptyAes) {
                output.writeBool(1001, this.forceEmptyAes);
            }
            // Unknown fields kept by mergeFrom are written last, so a parse-then-write round trip
            // preserves them.
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo, or the precomputed size disagrees with
         * the bytes written. Starts from the base size, which covers unknown fields. Example: with
         * only fileId = {1,2,3} set, the size is 1 tag byte + 1 length byte + 3 data bytes = 5.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
            }
            if (!Arrays.equals(this.fileName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.fileName);
            }
            if (!Arrays.equals(this.filePath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.filePath);
            }
            if (this.fileSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, this.fileSize);
            }
            if (!Arrays.equals(this.fileUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.fileUrl);
            }
            if (!Arrays.equals(this.fileMd5, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.fileMd5);
            }
            if (!Arrays.equals(this.fileAes, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.fileAes);
            }
            if (!Arrays.equals(this.fileAuthKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.fileAuthKey);
            }
            if (!this.tempPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.tempPath);
            }
            if (!Arrays.equals(this.encryptKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.encryptKey);
            }
            if (!Arrays.equals(this.randomKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.randomKey);
            }
            if (!Arrays.equals(this.sessionId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.sessionId);
            }
            if (this.forceUpload) {
                // A true bool at field 1000 costs 3 bytes: a two-byte tag plus a one-byte value.
                size += CodedOutputByteBufferNano.computeBoolSize(1000, this.forceUpload);
            }
            if (this.forceEmptyAes) {
                // Returning here gives the same total as adding and falling through.
                return size + CodedOutputByteBufferNano.computeBoolSize(1001, this.forceEmptyAes);
            }
            return size;
        }

        /**
         * Each case value is the field number shifted left by three, OR'd with the wire type, e.g.
         * 10 = (1 << 3) | 2 for length-delimited fileId and 32 = (4 << 3) | 0 for the fileSize
         * varint. A field seen twice keeps its last value. Fields absent from the input keep what
         * this object already held, because merging does not call clear().
         */
        public WWFileParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once the input or its current limit is exhausted, which
                    // ends the message normally.
                    case 0:
                        return this;
                    case 10:
                        this.fileId = input.readBytes();
                        break;
                    case 18:
                        this.fileName = input.readBytes();
                        break;
                    case 26:
                        this.filePath = input.readBytes();
                        break;
                    case 32:
                        this.fileSize = input.readUInt64();
                        break;
                    case 42:
                        this.fileUrl = input.readBytes();
                        break;
                    case 50:
                        this.fileMd5 = input.readBytes();
                        break;
                    case 58:
                        this.fileAes = input.readBytes();
                        break;
                    case 66:
                        this.fileAuthKey = input.readBytes();
                        break;
                    case 74:
                        this.tempPath = input.readString();
                        break;
                    case 82:
                        this.encryptKey = input.readBytes();
                        break;
                    case 90:
                        this.randomKey = input.readBytes();
                        break;
                    case 98:
                        this.sessionId = input.readBytes();
                        break;
                    // 8000 = (1000 << 3) | 0 for forceUpload; 8008 below is the same form for
                    // field 1001.
                    case 8000:
                        this.forceUpload = input.readBool();
                        break;
                    case 8008:
                        this.forceEmptyAes = input.readBool();
                        break;
                    // A known field number sent with an unexpected wire type, such as tag 8 (field
                    // 1 as a varint), also lands here and is kept as unknown data rather than
                    // filling fileId. storeUnknownField returns false on an end-group tag, which
                    // ends this message.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete array into a new instance; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static WWFileParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WWFileParam(), data);
        }

        /**
         * Reads until readTag yields 0 or an end-group tag, so the caller must bound the input to
         * this message's bytes.
         */
        public static WWFileParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WWFileParam().mergeFrom(input);
        }
    }

    /**
     * Message for a stored file record. Unlike WWFileParam, it writes every field except path even
     * at its default, so a cleared File is 12 bytes: six fields at two bytes each, one tag byte
     * plus a zero length or zero varint.
     */
    public static final class File extends ExtendableMessageNano<File> {
        private static volatile File[] _emptyArray;
        public byte[] fileId;
        public byte[] fileName;
        public byte[] messageClientId;
        public byte[] path;
        public long receivedTime;
        public long senderId;
        /**
         * Field 4. Inside computeSerializedSize a local variable also named size shadows it, so
         * that method must read it as this.size.
         */
        public long size;

        public static File[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new File[0];
                    }
                }
            }
            return _emptyArray;
        }

        public File() {
            clear();
        }

        public File clear() {
            this.fileId = WireFormatNano.EMPTY_BYTES;
            this.fileName = WireFormatNano.EMPTY_BYTES;
            this.path = WireFormatNano.EMPTY_BYTES;
            this.size = 0L;
            this.receivedTime = 0L;
            this.messageClientId = WireFormatNano.EMPTY_BYTES;
            this.senderId = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // fileId, fileName and messageClientId are written even when empty and must be
            // non-null; the varint fields are written even when zero.
            output.writeBytes(1, this.fileId);
            output.writeBytes(2, this.fileName);
            // path is the only field of this message that is left out when empty.
            if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.path);
            }
            output.writeUInt64(4, this.size);
            output.writeUInt64(5, this.receivedTime);
            output.writeBytes(6, this.messageClientId);
            output.writeUInt64(7, this.senderId);
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            // Mirrors writeTo field by field, with path the only conditional term; adding a field
            // means updating both methods the same way.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.fileName);
            if (!Arrays.equals(this.path, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.path);
            }
            // Here plain size is the running total and this.size is the field. Example: a 16-byte
            // messageClientId adds 1 + 1 + 16 = 18 bytes.
            return ((((size + CodedOutputByteBufferNano.computeUInt64Size(4, this.size)) + CodedOutputByteBufferNano.computeUInt64Size(5, this.receivedTime)) + CodedOutputByteBufferNano.computeBytesSize(6, this.messageClientId)) + CodedOutputByteBufferNano.computeUInt64Size(7, this.senderId));
        }

        public File mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.fileId = input.readBytes();
                        break;
                    case 18:
                        this.fileName = input.readBytes();
                        break;
                    case 26:
                        this.path = input.readBytes();
                        break;
                    case 32:
                        this.size = input.readUInt64();
                        break;
                    // 40 = (5 << 3) | 0 and 56 = (7 << 3) | 0 are varint tags, while 50 = (6 << 3)
                    // | 2 is length-delimited.
                    case 40:
                        this.receivedTime = input.readUInt64();
                        break;
                    case 50:
                        this.messageClientId = input.readBytes();
                        break;
                    case 56:
                        this.senderId = input.readUInt64();
                        break;
                    default:
                        // Mismatched wire types and unlisted tags are stored as unknown data; an
                        // end-group tag stops parsing.
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static File parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Parses a complete array into a fresh File and fails with
            // InvalidProtocolBufferNanoException on malformed bytes.
            return MessageNano.mergeFrom(new File(), data);
        }

        public static File parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Consumes the stream up to its end or current limit, so callers reading an embedded
            // File must set that limit first.
            return new File().mergeFrom(input);
        }
    }

}
