/*
 * Two protobuf nano response messages for the version check: one with fourteen upgrade fields, one
 * with a return code and four byte payloads. Text-like fields are held as raw byte arrays, not
 * Strings, so choosing a character set is left to whoever reads them. Each type keeps the usual
 * cycle: clear() sets defaults, writeTo and computeSerializedSize walk the fields in the same
 * order and skip defaults, and mergeFrom maps each wire tag back to its field while keeping
 * unknown tags. Any change to a field must touch all four of those methods, or sizes and encoding
 * drift apart.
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

/** Messages of the version check. */
public interface Upgrade {

    /** The newest version and how to offer it. */
    public static final class UpGradeInfoRsp extends ExtendableMessageNano<UpGradeInfoRsp> {
        /**
         * Shared zero-length array returned by emptyArray(), created on first use.
         */
        private static volatile UpGradeInfoRsp[] _emptyArray;
        /**
         * Fields are declared alphabetically, but their wire numbers follow clear() and writeTo:
         * upgradetype 1, appversion 2, upgradeUrl 3, upgradeTitle 4, upgradeTips 5,
         * checkUpgradeTitle 6, checkUpgradeTips 7, upgradeTimes 8, upgradeInterval 9,
         * upgradeConfigVersion 10, silentUpgradeTitle 11, silentUpgradeDescription 12,
         * silentUpgradeUrl 13, isRedPoint 14.
         */
        public byte[] appversion;
        public byte[] checkUpgradeTips;
        public byte[] checkUpgradeTitle;
        /**
         * Written only when true, so false and absent are the same on the wire.
         */
        public boolean isRedPoint;
        public byte[] silentUpgradeDescription;
        public byte[] silentUpgradeTitle;
        public byte[] silentUpgradeUrl;
        /**
         * An int32 varint like the other int fields here. 0 is the default and is not sent.
         */
        public int upgradeConfigVersion;
        public int upgradeInterval;
        public int upgradeTimes;
        public byte[] upgradeTips;
        public byte[] upgradeTitle;
        public byte[] upgradeUrl;
        public int upgradetype;

        /**
         * Double-checked lazy creation under InternalNano.LAZY_INIT_LOCK, so concurrent first
         * calls still share one array.
         */
        public static UpGradeInfoRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpGradeInfoRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Every byte field starts as the shared empty array, never null, which the Arrays.equals
         * checks in writeTo depend on.
         */
        public UpGradeInfoRsp() {
            clear();
        }

        /**
         * Reset order follows wire numbers, not declaration order, which makes it easy to check
         * against writeTo.
         */
        public UpGradeInfoRsp clear() {
            this.upgradetype = 0;
            this.appversion = WireFormatNano.EMPTY_BYTES;
            this.upgradeUrl = WireFormatNano.EMPTY_BYTES;
            this.upgradeTitle = WireFormatNano.EMPTY_BYTES;
            this.upgradeTips = WireFormatNano.EMPTY_BYTES;
            this.checkUpgradeTitle = WireFormatNano.EMPTY_BYTES;
            this.checkUpgradeTips = WireFormatNano.EMPTY_BYTES;
            // The three counters and the config version share the zero-means-absent rule.
            this.upgradeTimes = 0;
            this.upgradeInterval = 0;
            this.upgradeConfigVersion = 0;
            this.silentUpgradeTitle = WireFormatNano.EMPTY_BYTES;
            this.silentUpgradeDescription = WireFormatNano.EMPTY_BYTES;
            this.silentUpgradeUrl = WireFormatNano.EMPTY_BYTES;
            this.isRedPoint = false;
            // Discards unknown fields picked up by an earlier parse.
            this.unknownFieldData = null;
            // Forces the next size query to recompute instead of reusing a stale total.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A negative upgradetype is written as a 10-byte sign-extended varint, not omitted.
            if (this.upgradetype != 0) {
                output.writeInt32(1, this.upgradetype);
            }
            // Each byte field below is written only when it holds at least one byte, compared by
            // content.
            if (!Arrays.equals(this.appversion, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.appversion);
            }
            if (!Arrays.equals(this.upgradeUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.upgradeUrl);
            }
            if (!Arrays.equals(this.upgradeTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.upgradeTitle);
            }
            if (!Arrays.equals(this.upgradeTips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.upgradeTips);
            }
            if (!Arrays.equals(this.checkUpgradeTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.checkUpgradeTitle);
            }
            if (!Arrays.equals(this.checkUpgradeTips, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.checkUpgradeTips);
            }
            if (this.upgradeTimes != 0) {
                output.writeInt32(8, this.upgradeTimes);
            }
            if (this.upgradeInterval != 0) {
                output.writeInt32(9, this.upgradeInterval);
            }
            if (this.upgradeConfigVersion != 0) {
                output.writeInt32(10, this.upgradeConfigVersion);
            }
            if (!Arrays.equals(this.silentUpgradeTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.silentUpgradeTitle);
            }
            if (!Arrays.equals(this.silentUpgradeDescription, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.silentUpgradeDescription);
            }
            if (!Arrays.equals(this.silentUpgradeUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.silentUpgradeUrl);
            }
            // writeBool emits a single varint byte, so a true isRedPoint costs 2 bytes with its
            // tag.
            if (this.isRedPoint) {
                output.writeBool(14, this.isRedPoint);
            }
            // Unknown fields kept from parsing are appended after field 14.
            super.writeTo(output);
        }

        /**
         * Must add exactly what writeTo emits, field by field in the same order. A parent would
         * otherwise write a wrong length prefix for this message.
         */
        protected int computeSerializedSize() {
            // The base size covers the kept unknown fields.
            int size = super.computeSerializedSize();
            if (this.upgradetype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.upgradetype);
            }
            if (!Arrays.equals(this.appversion, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.appversion);
            }
            if (!Arrays.equals(this.upgradeUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.upgradeUrl);
            }
            if (!Arrays.equals(this.upgradeTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.upgradeTitle);
            }
            if (!Arrays.equals(this.upgradeTips, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.upgradeTips);
            }
            if (!Arrays.equals(this.checkUpgradeTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.checkUpgradeTitle);
            }
            if (!Arrays.equals(this.checkUpgradeTips, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.checkUpgradeTips);
            }
            if (this.upgradeTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.upgradeTimes);
            }
            if (this.upgradeInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.upgradeInterval);
            }
            if (this.upgradeConfigVersion != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.upgradeConfigVersion);
            }
            if (!Arrays.equals(this.silentUpgradeTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.silentUpgradeTitle);
            }
            if (!Arrays.equals(this.silentUpgradeDescription, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.silentUpgradeDescription);
            }
            if (!Arrays.equals(this.silentUpgradeUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.silentUpgradeUrl);
            }
            if (this.isRedPoint) {
                // Adds 2 bytes when true: one tag byte for field 14 and one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(14, this.isRedPoint);
            }
            return size;
        }

        /**
         * Maps each tag back to its field. Each tag is the field number shifted left three bits,
         * plus 0 for varints or 2 for length-delimited data.
         */
        public UpGradeInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 = 1 << 3 | 0.
                    this.upgradetype = input.readInt32();
                } else if (tag == 18) {
                    // Tag 18 = 2 << 3 | 2. Byte fields replace their previous value if they
                    // repeat.
                    this.appversion = input.readBytes();
                } else if (tag == 26) {
                    this.upgradeUrl = input.readBytes();
                } else if (tag == 34) {
                    this.upgradeTitle = input.readBytes();
                } else if (tag == 42) {
                    this.upgradeTips = input.readBytes();
                } else if (tag == 50) {
                    this.checkUpgradeTitle = input.readBytes();
                } else if (tag == 58) {
                    this.checkUpgradeTips = input.readBytes();
                } else if (tag == 64) {
                    // Tag 64 = 8 << 3 | 0, the first of three int fields numbered 8 to 10.
                    this.upgradeTimes = input.readInt32();
                } else if (tag == 72) {
                    this.upgradeInterval = input.readInt32();
                } else if (tag == 80) {
                    // Tag 80 = 10 << 3 | 0.
                    this.upgradeConfigVersion = input.readInt32();
                } else if (tag == 90) {
                    // Tag 90 = 11 << 3 | 2, starting the three silent-upgrade byte fields (90, 98,
                    // 106).
                    this.silentUpgradeTitle = input.readBytes();
                } else if (tag == 98) {
                    this.silentUpgradeDescription = input.readBytes();
                } else if (tag == 106) {
                    this.silentUpgradeUrl = input.readBytes();
                } else if (tag == 112) {
                    // Tag 112 = 14 << 3 | 0. readBool treats any non-zero varint as true.
                    this.isRedPoint = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    // An end-group tag, which storeUnknownField will not skip, stops the loop
                    // early with the fields read so far.
                    return this;
                }
            }
        }

        /**
         * Full-array parse. Bad input surfaces as InvalidProtocolBufferNanoException, and so does
         * input that ends on a tag other than 0.
         */
        public static UpGradeInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UpGradeInfoRsp(), data);
        }

        /**
         * Stream parse with no last-tag check. The caller owns the stream's position and limits.
         */
        public static UpGradeInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UpGradeInfoRsp().mergeFrom(input);
        }
    }

    /** Whether this version is still allowed. */
    public static final class CheckMinVersionRsp extends ExtendableMessageNano<CheckMinVersionRsp> {
        /**
         * Shared empty array for this type, created on first use.
         */
        private static volatile CheckMinVersionRsp[] _emptyArray;
        /**
         * Field 1, a signed varint. Wire numbers continue in clear() order: title 2, content 3,
         * downloadUrl 4, latestVer 5.
         */
        public int checkRet;
        /**
         * Field 3. Like the other byte fields here, it defaults to the shared empty array and is
         * omitted when empty.
         */
        public byte[] content;
        public byte[] downloadUrl;
        public byte[] latestVer;
        public byte[] title;

        public static CheckMinVersionRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckMinVersionRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * New instances start with checkRet 0 and four empty payloads, which encode to zero bytes.
         */
        public CheckMinVersionRsp() {
            clear();
        }

        /**
         * Resets all five fields plus the unknown data and the cached size.
         */
        public CheckMinVersionRsp clear() {
            this.checkRet = 0;
            this.title = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.downloadUrl = WireFormatNano.EMPTY_BYTES;
            this.latestVer = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits fields 1 to 5 in order, each only when it differs from its default.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.checkRet != 0) {
                output.writeInt32(1, this.checkRet);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.content);
            }
            if (!Arrays.equals(this.downloadUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.downloadUrl);
            }
            if (!Arrays.equals(this.latestVer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.latestVer);
            }
            super.writeTo(output);
        }

        /**
         * Counts the same fields as writeTo. For example, checkRet 1 with a 4-byte title gives 2 +
         * (1 + 1 + 4) = 8 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.checkRet != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.checkRet);
            }
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.content);
            }
            if (!Arrays.equals(this.downloadUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.downloadUrl);
            }
            if (!Arrays.equals(this.latestVer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.latestVer);
            }
            return size;
        }

        /**
         * Tags 8, 18, 26, 34 and 42 map to fields 1 to 5. Other tags are stored as unknown data.
         */
        public CheckMinVersionRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    this.checkRet = input.readInt32();
                } else if (tag == 18) {
                    this.title = input.readBytes();
                } else if (tag == 26) {
                    this.content = input.readBytes();
                } else if (tag == 34) {
                    this.downloadUrl = input.readBytes();
                } else if (tag == 42) {
                    // Tag 42 = 5 << 3 | 2.
                    this.latestVer = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a complete array with the library's last-tag check.
         */
        public static CheckMinVersionRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckMinVersionRsp(), data);
        }

        /**
         * Parses from an existing stream without the last-tag check.
         */
        public static CheckMinVersionRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CheckMinVersionRsp().mergeFrom(input);
        }
    }
}
