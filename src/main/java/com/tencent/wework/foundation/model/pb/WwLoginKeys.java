/*
 * Defines the int constants and protobuf-nano message classes for login keys, domain and host
 * settings, login-type options, local search and version checks. Each class is a mutable holder
 * with public fields and follows one cycle. The constructor calls clear() to set defaults.
 * writeTo() emits, in field-number order, every field that differs from its default.
 * computeSerializedSize() adds up the bytes of exactly those fields. mergeFrom() reads tags until
 * the input ends, fills the fields it knows and hands other tags to storeUnknownField. Larger
 * messages nest smaller ones: DomainsInfo holds the domain lists, login-type options, tab info and
 * version check; LocalLoginInfo wraps DomainsInfo, LocalSearchRsp and HostInfo; LocalSearchRsp
 * holds LocalDomin and LocalVersion. The int constants match the ranges that the enum-like fields
 * accept when parsed.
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

public interface WwLoginKeys {
    /**
     * The DOMAIN_TYPE_ values 0 to 2 are exactly the values LocalLoginInfo.mergeFrom keeps for
     * domainType. Any other value found on the wire is read and then dropped.
     */
    public static final int DOMAIN_TYPE_AGENCY = 2;
    public static final int DOMAIN_TYPE_HOST = 1;
    public static final int DOMAIN_TYPE_UNKNOW_ = 0;
    /**
     * INTRANET and EXTRANET are the two values DomainsInfo.mergeFrom accepts for networkType. The
     * default that DomainsInfo.clear() sets is 1, the INTRANET value.
     */
    public static final int EXTRANET = 2;
    public static final int INTRANET = 1;
    /**
     * The LOGIN_ values 1 to 3 are the range that GrandLoginKeys and LoginKeys accept for
     * loginType when parsing. Their clear() defaults differ: 2 for GrandLoginKeys and 1 for
     * LoginKeys.
     */
    public static final int LOGIN_ORDINARY = 1;
    public static final int LOGIN_VISITOR = 3;
    public static final int LOGIN_WX = 2;
    /**
     * The TYPE_ values 0 to 4 are the five values LocalLoginInfo.mergeFrom accepts for its
     * loginType field. Nothing here stops a caller from assigning another int before writing.
     */
    public static final int TYPE_ACC = 2;
    public static final int TYPE_SMS = 3;
    public static final int TYPE_THIRD = 4;
    public static final int TYPE_UNKNOW = 0;
    public static final int TYPE_WX = 1;

    /**
     * Holds six length-delimited byte-array fields, numbered 1 to 6 in declaration order of
     * clear(). A field equal to the empty array counts as unset, so it is never written and costs
     * nothing in the size.
     */
    public static final class MinPermitVerCheck extends ExtendableMessageNano<MinPermitVerCheck> {
        /**
         * A shared zero-length array handed out by emptyArray(). It is volatile so that the
         * double-checked lazy set below is seen fully built by other threads reading it without
         * the lock.
         */
        private static volatile MinPermitVerCheck[] _emptyArray;
        public byte[] androidDownloadUrl;
        public byte[] content;
        public byte[] iosDownloadUrl;
        public byte[] macDownloadUrl;
        public byte[] pcDownloadUrl;
        public byte[] title;

        /**
         * Uses double-checked locking. The outer null test skips the lock on every call after the
         * first. The inner test, inside the lock, stops two racing threads from each creating an
         * array. The lock object is the same one every emptyArray() in this file uses.
         */
        public static MinPermitVerCheck[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MinPermitVerCheck[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MinPermitVerCheck() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. Setting
         * unknownFieldData to null drops any unknown fields kept from an earlier parse. Setting
         * cachedSize to -1 marks the cached byte size as stale, so the next size query recomputes
         * it.
         */
        public MinPermitVerCheck clear() {
            this.title = WireFormatNano.EMPTY_BYTES;
            this.content = WireFormatNano.EMPTY_BYTES;
            this.iosDownloadUrl = WireFormatNano.EMPTY_BYTES;
            this.androidDownloadUrl = WireFormatNano.EMPTY_BYTES;
            this.pcDownloadUrl = WireFormatNano.EMPTY_BYTES;
            this.macDownloadUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in number order, each only if it is non-empty. Arrays.equals compares
         * contents, so any zero-length array is skipped, not only the shared EMPTY_BYTES instance.
         * A null array is not equal to EMPTY_BYTES and would reach writeBytes. super.writeTo
         * appends the kept unknown fields last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.content);
            }
            if (!Arrays.equals(this.iosDownloadUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.iosDownloadUrl);
            }
            if (!Arrays.equals(this.androidDownloadUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.androidDownloadUrl);
            }
            if (!Arrays.equals(this.pcDownloadUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.pcDownloadUrl);
            }
            if (!Arrays.equals(this.macDownloadUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.macDownloadUrl);
            }
            super.writeTo(output);
        }

        /**
         * Must skip exactly the fields that writeTo skips, because the output buffer is sized from
         * this total. If a field were counted here but not written, or the reverse, the write
         * would overrun or fall short. Example: a 5-byte title costs 1 tag byte, 1 length byte and
         * 5 data bytes, so 7 in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.title, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.title);
            }
            if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.content);
            }
            if (!Arrays.equals(this.iosDownloadUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.iosDownloadUrl);
            }
            if (!Arrays.equals(this.androidDownloadUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.androidDownloadUrl);
            }
            if (!Arrays.equals(this.pcDownloadUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.pcDownloadUrl);
            }
            // The test for the last field is inverted so that it can return early. The rule is
            // unchanged: an empty macDownloadUrl adds nothing, and otherwise its tag, length
            // prefix and bytes are added.
            if (Arrays.equals(this.macDownloadUrl, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(6, this.macDownloadUrl);
        }

        /**
         * Each tag is the field number shifted left by 3 bits plus the wire type. So 10 is field 1
         * length-delimited (1*8+2), 18 is field 2, and so on to 50 for field 6. A tag of 0 means
         * the input is exhausted. If a field appears twice, the later value overwrites the earlier
         * one.
         */
        @Override
        public MinPermitVerCheck mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        this.title = input.readBytes();
                    } else if (tag == 18) {
                        this.content = input.readBytes();
                    } else if (tag == 26) {
                        this.iosDownloadUrl = input.readBytes();
                    } else if (tag == 34) {
                        this.androidDownloadUrl = input.readBytes();
                    } else if (tag == 42) {
                        this.pcDownloadUrl = input.readBytes();
                    } else if (tag == 50) {
                        this.macDownloadUrl = input.readBytes();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Creates a fresh instance and parses the whole array into it. Malformed bytes raise
         * InvalidProtocolBufferNanoException, so the caller never receives a partly filled result
         * from this method.
         */
        public static MinPermitVerCheck parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MinPermitVerCheck(), data);
        }

        /**
         * Reads from the stream's current position until a 0 tag or an end-group tag. It sets no
         * length limit of its own, so the caller decides how much input belongs to this message.
         */
        public static MinPermitVerCheck parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MinPermitVerCheck().mergeFrom(input);
        }
    }

    /**
     * Holds two nested TabAppDataInfo messages (fields 1 and 2), a show flag (3) and two unsigned
     * ints (4 and 5). Null nested fields and zero or false scalars are left off the wire.
     */
    public static final class BottomTabInfo extends ExtendableMessageNano<BottomTabInfo> {
        private static volatile BottomTabInfo[] _emptyArray;
        public boolean isShowTabapp;
        public int ww170MobileFocusTab;
        public TabAppDataInfo ww170TabApp;
        public int ww170TabAppIndex;
        public TabAppDataInfo ww170Workbench;

        /**
         * Returns the single shared empty array, creating it on first use under the common
         * lazy-init lock.
         */
        public static BottomTabInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BottomTabInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public BottomTabInfo() {
            clear();
        }

        /**
         * Nulls the nested messages rather than creating empty ones. An absent child therefore
         * stays null after parsing, and callers must null-check both TabAppDataInfo fields.
         */
        public BottomTabInfo clear() {
            this.ww170Workbench = null;
            this.ww170TabApp = null;
            this.isShowTabapp = false;
            this.ww170TabAppIndex = 0;
            this.ww170MobileFocusTab = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each nested message is written with a length prefix. Copying the field to a local
            // keeps the reference that is tested and the reference that is written the same.
            TabAppDataInfo tabAppDataInfo = this.ww170Workbench;
            if (tabAppDataInfo != null) {
                output.writeMessage(1, tabAppDataInfo);
            }
            TabAppDataInfo tabAppDataInfo2 = this.ww170TabApp;
            if (tabAppDataInfo2 != null) {
                output.writeMessage(2, tabAppDataInfo2);
            }
            // A boolean is written only when true. False is the value clear() sets, so a false
            // flag round-trips as an absent field.
            boolean z = this.isShowTabapp;
            if (z) {
                output.writeBool(3, z);
            }
            // writeUInt32 encodes the int as an unsigned varint. Values 1 to 127 take one byte and
            // 128 to 16383 take two. A negative int, read as unsigned, takes five bytes.
            int i = this.ww170TabAppIndex;
            if (i != 0) {
                output.writeUInt32(4, i);
            }
            int i2 = this.ww170MobileFocusTab;
            if (i2 != 0) {
                output.writeUInt32(5, i2);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // computeMessageSize counts the tag, a varint length prefix and the child's serialized
            // size. It gets that size from the child's own size calculation, which the child then
            // caches in its cachedSize.
            int size = super.computeSerializedSize();
            TabAppDataInfo tabAppDataInfo = this.ww170Workbench;
            if (tabAppDataInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, tabAppDataInfo);
            }
            TabAppDataInfo tabAppDataInfo2 = this.ww170TabApp;
            if (tabAppDataInfo2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, tabAppDataInfo2);
            }
            boolean z = this.isShowTabapp;
            // A true flag costs 2 bytes here: 1 byte for tag 24 and 1 byte for the value.
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, z);
            }
            int i = this.ww170TabAppIndex;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, i);
            }
            int i2 = this.ww170MobileFocusTab;
            if (i2 != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(5, i2);
            }
            return size;
        }

        /**
         * Tags 10 and 18 are the nested messages; on first sight the child is created, and later
         * occurrences merge into it. So two copies of field 1 combine field by field instead of
         * the second replacing the first. Tags 24, 32 and 40 are the varint fields 3 to 5.
         */
        @Override
        public BottomTabInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        if (this.ww170Workbench == null) {
                            this.ww170Workbench = new TabAppDataInfo();
                        }
                        // readMessage reads the length prefix, limits the input to that many bytes
                        // and runs the child's mergeFrom. The child therefore cannot consume bytes
                        // that belong to this message's later fields.
                        input.readMessage(this.ww170Workbench);
                    } else if (tag == 18) {
                        if (this.ww170TabApp == null) {
                            this.ww170TabApp = new TabAppDataInfo();
                        }
                        input.readMessage(this.ww170TabApp);
                    } else if (tag == 24) {
                        this.isShowTabapp = input.readBool();
                    } else if (tag == 32) {
                        this.ww170TabAppIndex = input.readUInt32();
                    } else if (tag == 40) {
                        this.ww170MobileFocusTab = input.readUInt32();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone encoded BottomTabInfo from a byte array, starting from the defaults
         * set by clear().
         */
        public static BottomTabInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BottomTabInfo(), data);
        }

        public static BottomTabInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BottomTabInfo().mergeFrom(input);
        }
    }

    /**
     * Describes one tab app entry. It has an unsigned 64-bit appId (1), title bytes (2), a top-bar
     * flag (3), a name (4) and a content URL (5).
     */
    public static final class TabAppDataInfo extends ExtendableMessageNano<TabAppDataInfo> {
        private static volatile TabAppDataInfo[] _emptyArray;
        public long appId;
        public byte[] appName;
        public byte[] contentUrl;
        public boolean hasTopBar;
        public byte[] tabTitle;

        public static TabAppDataInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TabAppDataInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TabAppDataInfo() {
            clear();
        }

        /**
         * appId 0, false and empty arrays are the values writeTo treats as absent. A freshly
         * cleared instance therefore encodes to zero bytes.
         */
        public TabAppDataInfo clear() {
            this.appId = 0;
            this.tabTitle = WireFormatNano.EMPTY_BYTES;
            this.hasTopBar = false;
            this.appName = WireFormatNano.EMPTY_BYTES;
            this.contentUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // appId is written as an unsigned varint. A long with its high bit set takes 10 bytes,
            // while a value such as 300 takes 2.
            long j = this.appId;
            if (j != 0) {
                output.writeUInt64(1, j);
            }
            if (!Arrays.equals(this.tabTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.tabTitle);
            }
            boolean z = this.hasTopBar;
            if (z) {
                output.writeBool(3, z);
            }
            if (!Arrays.equals(this.appName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.appName);
            }
            if (!Arrays.equals(this.contentUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.contentUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: appId 300 (2-byte varint) plus a 4-byte tabTitle gives (1+2) + (1+1+4) = 9
            // bytes.
            int size = super.computeSerializedSize();
            long j = this.appId;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, j);
            }
            if (!Arrays.equals(this.tabTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.tabTitle);
            }
            boolean z = this.hasTopBar;
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, z);
            }
            if (!Arrays.equals(this.appName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.appName);
            }
            if (Arrays.equals(this.contentUrl, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(5, this.contentUrl);
        }

        /**
         * Tag 8 is field 1 as a varint (1*8+0). readUInt64 returns the raw 64 bits, so values
         * above Long.MAX_VALUE appear negative in Java. Tags 18, 34 and 42 are byte fields 2, 4
         * and 5, and tag 24 is the bool field 3.
         */
        @Override
        public TabAppDataInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        this.appId = input.readUInt64();
                    } else if (tag == 18) {
                        this.tabTitle = input.readBytes();
                    } else if (tag == 24) {
                        this.hasTopBar = input.readBool();
                    } else if (tag == 34) {
                        this.appName = input.readBytes();
                    } else if (tag == 42) {
                        this.contentUrl = input.readBytes();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone encoded TabAppDataInfo. A nested entry is normally filled through
         * BottomTabInfo.mergeFrom instead.
         */
        public static TabAppDataInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TabAppDataInfo(), data);
        }

        public static TabAppDataInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new TabAppDataInfo().mergeFrom(input);
        }
    }

    /**
     * Holds six string fields (1 to 6) and two signed 64-bit times (7 and 8). For these strings ""
     * means unset. They must not be null, because writeTo and computeSerializedSize call equals on
     * them.
     */
    public static final class LoginTypeCertificateInfo extends ExtendableMessageNano<LoginTypeCertificateInfo> {
        private static volatile LoginTypeCertificateInfo[] _emptyArray;
        public String agencyName;
        public String certVer;
        public String content;
        public String corpRsa;
        public long expiredTime;
        public long issuedTime;
        public String serialNumber;
        public String signature;

        public static LoginTypeCertificateInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginTypeCertificateInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginTypeCertificateInfo() {
            clear();
        }

        /**
         * Strings are reset to "" and the two times to 0. These are the values writeTo leaves out,
         * so a cleared instance encodes to zero bytes.
         */
        public LoginTypeCertificateInfo clear() {
            this.content = "";
            this.signature = "";
            this.certVer = "";
            this.serialNumber = "";
            this.agencyName = "";
            this.corpRsa = "";
            this.issuedTime = 0;
            this.expiredTime = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A string is written as its UTF-8 bytes with a length prefix. A non-ASCII character
            // takes more than one byte, so the size is not the char count.
            if (!this.content.equals("")) {
                output.writeString(1, this.content);
            }
            if (!this.signature.equals("")) {
                output.writeString(2, this.signature);
            }
            if (!this.certVer.equals("")) {
                output.writeString(3, this.certVer);
            }
            if (!this.serialNumber.equals("")) {
                output.writeString(4, this.serialNumber);
            }
            if (!this.agencyName.equals("")) {
                output.writeString(5, this.agencyName);
            }
            if (!this.corpRsa.equals("")) {
                output.writeString(6, this.corpRsa);
            }
            long j = this.issuedTime;
            if (j != 0) {
                // writeInt64 encodes a signed long as a plain varint. A negative time costs 10
                // bytes, and 0 is never written.
                output.writeInt64(7, j);
            }
            long j2 = this.expiredTime;
            if (j2 != 0) {
                output.writeInt64(8, j2);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same eight fields under the same tests as writeTo. Example: content "abc"
            // costs 1+1+3 = 5 bytes, and issuedTime 1 costs 2 more.
            int size = super.computeSerializedSize();
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (!this.signature.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.signature);
            }
            if (!this.certVer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.certVer);
            }
            if (!this.serialNumber.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.serialNumber);
            }
            if (!this.agencyName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.agencyName);
            }
            if (!this.corpRsa.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.corpRsa);
            }
            long j = this.issuedTime;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, j);
            }
            long j2 = this.expiredTime;
            if (j2 != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(8, j2);
            }
            return size;
        }

        /**
         * Tags 10 to 50, stepping by 8, are the string fields 1 to 6. Tags 56 and 64 are the
         * varint fields 7 and 8. readString decodes the length-prefixed bytes as UTF-8.
         */
        @Override
        public LoginTypeCertificateInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.content = input.readString();
                } else if (tag == 18) {
                    this.signature = input.readString();
                } else if (tag == 26) {
                    this.certVer = input.readString();
                } else if (tag == 34) {
                    this.serialNumber = input.readString();
                } else if (tag == 42) {
                    this.agencyName = input.readString();
                } else if (tag == 50) {
                    this.corpRsa = input.readString();
                } else if (tag == 56) {
                    this.issuedTime = input.readInt64();
                } else if (tag == 64) {
                    this.expiredTime = input.readInt64();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone certificate-info message. DomainsInfo also carries one in its field
         * 39.
         */
        public static LoginTypeCertificateInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginTypeCertificateInfo(), data);
        }

        public static LoginTypeCertificateInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LoginTypeCertificateInfo().mergeFrom(input);
        }
    }

    /**
     * Holds the options for a third-party app login: an active flag, a sort order, a name, a
     * scheme type, a scheme and an app name, as fields 1 to 6.
     */
    public static final class LoginTypeThirdApp extends ExtendableMessageNano<LoginTypeThirdApp> {
        private static volatile LoginTypeThirdApp[] _emptyArray;
        public byte[] appName;
        public boolean isActive;
        public byte[] name;
        public byte[] scheme;
        public int schemeType;
        public int sort;

        public static LoginTypeThirdApp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginTypeThirdApp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginTypeThirdApp() {
            clear();
        }

        /**
         * isActive defaults to false here, so this class writes the flag only when it is true.
         * LoginTypeAccount treats the same flag the other way round.
         */
        public LoginTypeThirdApp clear() {
            this.isActive = false;
            this.sort = 0;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.schemeType = 0;
            this.scheme = WireFormatNano.EMPTY_BYTES;
            this.appName = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // sort and schemeType are unsigned varints and are skipped at 0. isActive is skipped
            // at false.
            boolean z = this.isActive;
            if (z) {
                output.writeBool(1, z);
            }
            int i = this.sort;
            if (i != 0) {
                output.writeUInt32(2, i);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.name);
            }
            int i2 = this.schemeType;
            if (i2 != 0) {
                output.writeUInt32(4, i2);
            }
            if (!Arrays.equals(this.scheme, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.scheme);
            }
            if (!Arrays.equals(this.appName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.appName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: isActive true, sort 2 and a 3-byte scheme give 2 + 2 + (1+1+3) = 9 bytes.
            int size = super.computeSerializedSize();
            boolean z = this.isActive;
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, z);
            }
            int i = this.sort;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, i);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
            }
            int i2 = this.schemeType;
            if (i2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, i2);
            }
            if (!Arrays.equals(this.scheme, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.scheme);
            }
            if (Arrays.equals(this.appName, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(6, this.appName);
        }

        /**
         * Tags 8, 16 and 32 are varints (fields 1, 2 and 4). Tags 26, 42 and 50 are
         * length-delimited (fields 3, 5 and 6). A field sent with the wrong wire type matches no
         * branch and is kept as unknown.
         */
        @Override
        public LoginTypeThirdApp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.isActive = input.readBool();
                } else if (tag == 16) {
                    this.sort = input.readUInt32();
                } else if (tag == 26) {
                    this.name = input.readBytes();
                } else if (tag == 32) {
                    this.schemeType = input.readUInt32();
                } else if (tag == 42) {
                    this.scheme = input.readBytes();
                } else if (tag == 50) {
                    this.appName = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone LoginTypeThirdApp. DomainsInfo carries one as field 27.
         */
        public static LoginTypeThirdApp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginTypeThirdApp(), data);
        }

        public static LoginTypeThirdApp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LoginTypeThirdApp().mergeFrom(input);
        }
    }

    /**
     * Holds a three-field option set: active flag (1), sort (2) and name bytes (3).
     */
    public static final class LoginTypeVcode extends ExtendableMessageNano<LoginTypeVcode> {
        private static volatile LoginTypeVcode[] _emptyArray;
        public boolean isActive;
        public byte[] name;
        public int sort;

        public static LoginTypeVcode[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginTypeVcode[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginTypeVcode() {
            clear();
        }

        /**
         * Resets to false, 0 and empty bytes, each of which writeTo omits.
         */
        public LoginTypeVcode clear() {
            this.isActive = false;
            this.sort = 0;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in number order 1, 2, 3, each only when it differs from its cleared
            // value.
            boolean z = this.isActive;
            if (z) {
                output.writeBool(1, z);
            }
            int i = this.sort;
            if (i != 0) {
                output.writeUInt32(2, i);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.name);
            }
            super.writeTo(output);
        }

        /**
         * Example: isActive true, sort 5 and a 4-byte name give 2 + 2 + (1+1+4) = 10 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            boolean z = this.isActive;
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, z);
            }
            int i = this.sort;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, i);
            }
            if (Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(3, this.name);
        }

        /**
         * Tag 8 is the flag, tag 16 the sort order and tag 26 the name. Any other tag is stored as
         * unknown, or ends parsing on an end-group tag.
         */
        @Override
        public LoginTypeVcode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.isActive = input.readBool();
                } else if (tag == 16) {
                    this.sort = input.readUInt32();
                } else if (tag == 26) {
                    this.name = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone LoginTypeVcode. DomainsInfo carries one as field 26.
         */
        public static LoginTypeVcode parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginTypeVcode(), data);
        }

        public static LoginTypeVcode parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LoginTypeVcode().mergeFrom(input);
        }
    }

    /**
     * Holds the account login options. Unlike the other LoginType classes, isActive defaults to
     * true here, so the rule for writing field 1 is inverted. The other fields are a sort order, a
     * name, an auth type, error text, two hints and two URL byte fields, numbered 2 to 9.
     */
    public static final class LoginTypeAccount extends ExtendableMessageNano<LoginTypeAccount> {
        private static volatile LoginTypeAccount[] _emptyArray;
        public byte[] authErrMsg;
        public int authType;
        public boolean isActive;
        public byte[] name;
        public byte[] nameHint;
        public byte[] pwdHint;
        public int sort;
        public byte[] thirdModPwdUrl;
        public byte[] thirdResetPwdUrl;

        public static LoginTypeAccount[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginTypeAccount[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginTypeAccount() {
            clear();
        }

        public LoginTypeAccount clear() {
            // Because the default is true, writeTo emits field 1 only when it is false. A parser
            // that sees no field 1 leaves the flag true. Changing this default would change what
            // an absent field means to every reader of existing bytes.
            this.isActive = true;
            this.sort = 0;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.authType = 0;
            this.authErrMsg = WireFormatNano.EMPTY_BYTES;
            this.nameHint = WireFormatNano.EMPTY_BYTES;
            this.pwdHint = WireFormatNano.EMPTY_BYTES;
            this.thirdModPwdUrl = WireFormatNano.EMPTY_BYTES;
            this.thirdResetPwdUrl = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when false, matching the true default from clear(). An encoded false
            // costs 2 bytes, and true costs nothing.
            boolean z = this.isActive;
            if (!z) {
                output.writeBool(1, z);
            }
            int i = this.sort;
            if (i != 0) {
                output.writeUInt32(2, i);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.name);
            }
            int i2 = this.authType;
            if (i2 != 0) {
                output.writeUInt32(4, i2);
            }
            if (!Arrays.equals(this.authErrMsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.authErrMsg);
            }
            if (!Arrays.equals(this.nameHint, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.nameHint);
            }
            if (!Arrays.equals(this.pwdHint, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.pwdHint);
            }
            if (!Arrays.equals(this.thirdModPwdUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.thirdModPwdUrl);
            }
            if (!Arrays.equals(this.thirdResetPwdUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.thirdResetPwdUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts isActive only when it is false, mirroring writeTo. Example: a false flag plus
            // a 3-byte nameHint gives 2 + (1+1+3) = 7 bytes.
            int size = super.computeSerializedSize();
            boolean z = this.isActive;
            if (!z) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, z);
            }
            int i = this.sort;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, i);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.name);
            }
            int i2 = this.authType;
            if (i2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, i2);
            }
            if (!Arrays.equals(this.authErrMsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.authErrMsg);
            }
            if (!Arrays.equals(this.nameHint, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.nameHint);
            }
            if (!Arrays.equals(this.pwdHint, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.pwdHint);
            }
            if (!Arrays.equals(this.thirdModPwdUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.thirdModPwdUrl);
            }
            if (Arrays.equals(this.thirdResetPwdUrl, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(9, this.thirdResetPwdUrl);
        }

        /**
         * Tags 8 to 74 cover fields 1 to 9. Tags 58, 66 and 74 are the length-delimited fields 7
         * to 9. Because clear() sets isActive to true, a message without tag 8 parses as active.
         */
        @Override
        public LoginTypeAccount mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.isActive = input.readBool();
                } else if (tag == 16) {
                    this.sort = input.readUInt32();
                } else if (tag == 26) {
                    this.name = input.readBytes();
                } else if (tag == 32) {
                    this.authType = input.readUInt32();
                } else if (tag == 42) {
                    this.authErrMsg = input.readBytes();
                } else if (tag == 50) {
                    this.nameHint = input.readBytes();
                } else if (tag == 58) {
                    this.pwdHint = input.readBytes();
                } else if (tag == 66) {
                    this.thirdModPwdUrl = input.readBytes();
                } else if (tag == 74) {
                    this.thirdResetPwdUrl = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone LoginTypeAccount. DomainsInfo carries one as field 25.
         */
        public static LoginTypeAccount parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginTypeAccount(), data);
        }

        public static LoginTypeAccount parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LoginTypeAccount().mergeFrom(input);
        }
    }

    /**
     * Holds the Weixin login options: an active flag (1), a sort order (2) and a name (3). It has
     * the same layout and defaults as LoginTypeVcode.
     */
    public static final class LoginTypeWeixin extends ExtendableMessageNano<LoginTypeWeixin> {
        private static volatile LoginTypeWeixin[] _emptyArray;
        public boolean isActive;
        public byte[] name;
        public int sort;

        public static LoginTypeWeixin[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginTypeWeixin[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginTypeWeixin() {
            clear();
        }

        /**
         * isActive defaults to false here, unlike LoginTypeAccount. So only a true flag is
         * written.
         */
        public LoginTypeWeixin clear() {
            this.isActive = false;
            this.sort = 0;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            boolean z = this.isActive;
            if (z) {
                output.writeBool(1, z);
            }
            int i = this.sort;
            if (i != 0) {
                output.writeUInt32(2, i);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: sort 200 needs a 2-byte varint, so field 2 costs 3 bytes. An empty name
            // adds nothing.
            int size = super.computeSerializedSize();
            boolean z = this.isActive;
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, z);
            }
            int i = this.sort;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, i);
            }
            if (Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(3, this.name);
        }

        /**
         * Reads tag 8 as the bool, tag 16 as an unsigned int and tag 26 as the raw name bytes. It
         * stops on a 0 tag or an end-group tag.
         */
        @Override
        public LoginTypeWeixin mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.isActive = input.readBool();
                } else if (tag == 16) {
                    this.sort = input.readUInt32();
                } else if (tag == 26) {
                    this.name = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone LoginTypeWeixin. DomainsInfo carries one as field 24.
         */
        public static LoginTypeWeixin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginTypeWeixin(), data);
        }

        public static LoginTypeWeixin parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LoginTypeWeixin().mergeFrom(input);
        }
    }

    /**
     * A response with one flag. Its encoding is either empty (bootPage false) or exactly 2 bytes,
     * plus any kept unknown fields.
     */
    public static final class LocalVerCheckRsp extends ExtendableMessageNano<LocalVerCheckRsp> {
        private static volatile LocalVerCheckRsp[] _emptyArray;
        public boolean bootPage;

        public static LocalVerCheckRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalVerCheckRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocalVerCheckRsp() {
            clear();
        }

        /**
         * bootPage false is the value writeTo omits, so a cleared response encodes to zero bytes.
         */
        public LocalVerCheckRsp clear() {
            this.bootPage = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            boolean z = this.bootPage;
            if (z) {
                output.writeBool(1, z);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Without unknown fields the size is 0 or 2: tag 8 takes one byte and the true value
            // takes one byte.
            int size = super.computeSerializedSize();
            boolean z = this.bootPage;
            return z ? size + CodedOutputByteBufferNano.computeBoolSize(1, z) : size;
        }

        /**
         * Tag 8 is field 1 as a varint. Any other field is preserved through storeUnknownField.
         */
        @Override
        public LocalVerCheckRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.bootPage = input.readBool();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LocalVerCheckRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalVerCheckRsp(), data);
        }

        public static LocalVerCheckRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocalVerCheckRsp().mergeFrom(input);
        }
    }

    /**
     * A request with a single byte-array version field (1). An empty version serializes to zero
     * bytes.
     */
    public static final class LocalVerCheckReq extends ExtendableMessageNano<LocalVerCheckReq> {
        private static volatile LocalVerCheckReq[] _emptyArray;
        public byte[] version;

        public static LocalVerCheckReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalVerCheckReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocalVerCheckReq() {
            clear();
        }

        public LocalVerCheckReq clear() {
            this.version = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.version, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: a 6-byte version gives 1 tag byte + 1 length byte + 6 data bytes = 8 bytes.
            int size = super.computeSerializedSize();
            if (Arrays.equals(this.version, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(1, this.version);
        }

        /**
         * Tag 10 is field 1 length-delimited. A repeated field 1 keeps only the last value.
         */
        @Override
        public LocalVerCheckReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.version = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LocalVerCheckReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalVerCheckReq(), data);
        }

        public static LocalVerCheckReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocalVerCheckReq().mergeFrom(input);
        }
    }

    /**
     * A search result holding an agency name, key bytes, two LocalDomin entries (3 and 4), a
     * LocalVersion (5), an upgrade flag (6), a signed error code (7) and an error message (8).
     */
    public static final class LocalSearchRsp extends ExtendableMessageNano<LocalSearchRsp> {
        private static volatile LocalSearchRsp[] _emptyArray;
        public byte[] agencyname;
        public boolean bupgrade;
        public int errcode;
        public byte[] errmsg;
        public LocalDomin extranetDomains;
        public LocalDomin intranetDomains;
        public byte[] rsapubkey;
        public LocalVersion version;

        public static LocalSearchRsp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalSearchRsp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocalSearchRsp() {
            clear();
        }

        /**
         * The nested messages start as null, so after a parse they are non-null only if their
         * fields were present.
         */
        public LocalSearchRsp clear() {
            this.agencyname = WireFormatNano.EMPTY_BYTES;
            this.rsapubkey = WireFormatNano.EMPTY_BYTES;
            this.intranetDomains = null;
            this.extranetDomains = null;
            this.version = null;
            this.bupgrade = false;
            this.errcode = 0;
            this.errmsg = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.agencyname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.agencyname);
            }
            if (!Arrays.equals(this.rsapubkey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.rsapubkey);
            }
            // intranetDomains and extranetDomains have the same type but different field numbers,
            // 3 and 4. Swapping them would swap their meaning for every reader.
            LocalDomin localDomin = this.intranetDomains;
            if (localDomin != null) {
                output.writeMessage(3, localDomin);
            }
            LocalDomin localDomin2 = this.extranetDomains;
            if (localDomin2 != null) {
                output.writeMessage(4, localDomin2);
            }
            LocalVersion localVersion = this.version;
            if (localVersion != null) {
                output.writeMessage(5, localVersion);
            }
            boolean z = this.bupgrade;
            if (z) {
                output.writeBool(6, z);
            }
            // errcode is written with writeInt32, a signed varint. A negative code is
            // sign-extended and costs 10 bytes, while 0 is skipped.
            int i = this.errcode;
            if (i != 0) {
                output.writeInt32(7, i);
            }
            if (!Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.errmsg);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo. Example: errcode -1 costs 1 tag byte + 10 value bytes = 11, and
            // errcode 1 costs 2.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.agencyname, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.agencyname);
            }
            if (!Arrays.equals(this.rsapubkey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.rsapubkey);
            }
            LocalDomin localDomin = this.intranetDomains;
            if (localDomin != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, localDomin);
            }
            LocalDomin localDomin2 = this.extranetDomains;
            if (localDomin2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, localDomin2);
            }
            LocalVersion localVersion = this.version;
            if (localVersion != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, localVersion);
            }
            boolean z = this.bupgrade;
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, z);
            }
            int i = this.errcode;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, i);
            }
            if (Arrays.equals(this.errmsg, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(8, this.errmsg);
        }

        /**
         * Tags 26, 34 and 42 lazily create the LocalDomin and LocalVersion holders and merge into
         * them. Tags 48 and 56 are the bool and the signed int. Tags 10, 18 and 66 are the byte
         * fields.
         */
        @Override
        public LocalSearchRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        this.agencyname = input.readBytes();
                    } else if (tag == 18) {
                        this.rsapubkey = input.readBytes();
                    } else if (tag == 26) {
                        if (this.intranetDomains == null) {
                            this.intranetDomains = new LocalDomin();
                        }
                        input.readMessage(this.intranetDomains);
                    } else if (tag == 34) {
                        if (this.extranetDomains == null) {
                            this.extranetDomains = new LocalDomin();
                        }
                        input.readMessage(this.extranetDomains);
                    } else if (tag == 42) {
                        if (this.version == null) {
                            this.version = new LocalVersion();
                        }
                        input.readMessage(this.version);
                    } else if (tag == 48) {
                        this.bupgrade = input.readBool();
                    } else if (tag == 56) {
                        this.errcode = input.readInt32();
                    } else if (tag == 66) {
                        this.errmsg = input.readBytes();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone LocalSearchRsp. LocalLoginInfo also carries one as field 8.
         */
        public static LocalSearchRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalSearchRsp(), data);
        }

        public static LocalSearchRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocalSearchRsp().mergeFrom(input);
        }
    }

    /**
     * Holds four unsigned version numbers, one per platform field (1 to 4). Each is left off when
     * it is 0.
     */
    public static final class LocalVersion extends ExtendableMessageNano<LocalVersion> {
        private static volatile LocalVersion[] _emptyArray;
        public int andver;
        public int iosver;
        public int macver;
        public int winver;

        public static LocalVersion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalVersion[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocalVersion() {
            clear();
        }

        /**
         * All four versions reset to 0, the value writeTo omits.
         */
        public LocalVersion clear() {
            this.iosver = 0;
            this.andver = 0;
            this.winver = 0;
            this.macver = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int i = this.iosver;
            if (i != 0) {
                output.writeUInt32(1, i);
            }
            int i2 = this.andver;
            if (i2 != 0) {
                output.writeUInt32(2, i2);
            }
            int i3 = this.winver;
            if (i3 != 0) {
                output.writeUInt32(3, i3);
            }
            int i4 = this.macver;
            if (i4 != 0) {
                output.writeUInt32(4, i4);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Example: iosver 200 needs a 2-byte varint, so field 1 costs 3 bytes. andver 5 costs
            // 2.
            int i = this.iosver;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            int i2 = this.andver;
            if (i2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, i2);
            }
            int i3 = this.winver;
            if (i3 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, i3);
            }
            int i4 = this.macver;
            if (i4 != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, i4);
            }
            return size;
        }

        /**
         * Tags 8, 16, 24 and 32 are fields 1 to 4 as varints. readUInt32 returns the raw 32 bits,
         * so values above Integer.MAX_VALUE appear negative.
         */
        @Override
        public LocalVersion mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.iosver = input.readUInt32();
                } else if (tag == 16) {
                    this.andver = input.readUInt32();
                } else if (tag == 24) {
                    this.winver = input.readUInt32();
                } else if (tag == 32) {
                    this.macver = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LocalVersion parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalVersion(), data);
        }

        public static LocalVersion parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocalVersion().mergeFrom(input);
        }
    }

    /**
     * Holds a domain byte string (1) with an unsigned port (2).
     */
    public static final class LocalDomin extends ExtendableMessageNano<LocalDomin> {
        private static volatile LocalDomin[] _emptyArray;
        public byte[] domin;
        public int port;

        public static LocalDomin[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalDomin[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocalDomin() {
            clear();
        }

        /**
         * An empty domain and port 0 are the values writeTo omits.
         */
        public LocalDomin clear() {
            this.domin = WireFormatNano.EMPTY_BYTES;
            this.port = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.domin, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.domin);
            }
            int i = this.port;
            if (i != 0) {
                output.writeUInt32(2, i);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: a port such as 8080 takes a 2-byte varint, so field 2 costs 3 bytes. A
            // 10-byte domain costs 12.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.domin, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.domin);
            }
            int i = this.port;
            if (i != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(2, i);
            }
            return size;
        }

        /**
         * Tag 10 is the domain bytes and tag 16 the port varint. A later occurrence of either
         * field overwrites the earlier one.
         */
        @Override
        public LocalDomin mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.domin = input.readBytes();
                } else if (tag == 16) {
                    this.port = input.readUInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LocalDomin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalDomin(), data);
        }

        public static LocalDomin parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocalDomin().mergeFrom(input);
        }
    }

    /**
     * A request carrying only an agency name as bytes (field 1).
     */
    public static final class LocalSearchReq extends ExtendableMessageNano<LocalSearchReq> {
        private static volatile LocalSearchReq[] _emptyArray;
        public byte[] agencyname;

        public static LocalSearchReq[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalSearchReq[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocalSearchReq() {
            clear();
        }

        public LocalSearchReq clear() {
            this.agencyname = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.agencyname, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.agencyname);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: a 7-byte agency name gives 1 + 1 + 7 = 9 bytes. An empty one gives 0.
            int size = super.computeSerializedSize();
            if (Arrays.equals(this.agencyname, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(1, this.agencyname);
        }

        /**
         * Reads tag 10 into agencyname. Every other tag goes to storeUnknownField.
         */
        @Override
        public LocalSearchReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.agencyname = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static LocalSearchReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalSearchReq(), data);
        }

        public static LocalSearchReq parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocalSearchReq().mergeFrom(input);
        }
    }

    /**
     * Holds two repeated fields: hostList strings (1) and portList ints (2). Writing sends each
     * element with its own tag. Parsing accepts ports both one per tag and packed in a single
     * length-delimited block.
     */
    public static final class MngDomainsInfo extends ExtendableMessageNano<MngDomainsInfo> {
        private static volatile MngDomainsInfo[] _emptyArray;
        public String[] hostList;
        public int[] portList;

        public static MngDomainsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MngDomainsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MngDomainsInfo() {
            clear();
        }

        public MngDomainsInfo clear() {
            // Cleared to the shared empty arrays rather than null. The null checks in the methods
            // below also cope with a caller setting null.
            this.hostList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.portList = WireFormatNano.EMPTY_INT_ARRAY;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // i is declared here but used only by the port loop. The host loop has its own
            // counter.
            int i = 0;
            if (this.hostList != null && this.hostList.length > 0) {
                int i2 = 0;
                while (true) {
                    String[] strArr = this.hostList;
                    if (i2 >= strArr.length) {
                        break;
                    }
                    String element = strArr[i2];
                    // Null entries in hostList are skipped, so the encoded count can be lower than
                    // hostList.length. computeSerializedSize skips them in the same way.
                    if (element != null) {
                        output.writeString(1, element);
                    }
                    i2++;
                }
            }
            if (this.portList != null && this.portList.length > 0) {
                while (true) {
                    int[] iArr = this.portList;
                    if (i >= iArr.length) {
                        break;
                    }
                    // Ports are written unpacked, with one tag 16 per element, even though
                    // mergeFrom also reads the packed form. An int array cannot hold nulls, so
                    // every port is written, including 0.
                    output.writeInt32(2, iArr[i]);
                    i++;
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int dataCount = 0;
            if (this.hostList != null && this.hostList.length > 0) {
                int dataCount2 = 0;
                int dataSize = 0;
                for (int i = 0; i < this.hostList.length; i++) {
                    String element = this.hostList[i];
                    if (element != null) {
                        dataCount2++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Each non-null host costs its length-prefixed UTF-8 size plus one tag byte,
                // because field 1's tag fits in one byte. Example: hosts "ab" and "cde" give (1+2)
                // + (1+3) + 2 = 9 bytes.
                size = size + dataSize + (dataCount2 * 1);
            }
            if (this.portList == null || this.portList.length <= 0) {
                return size;
            }
            int dataSize2 = 0;
            while (true) {
                int[] iArr = this.portList;
                if (dataCount >= iArr.length) {
                    // Every port costs its varint size plus one tag byte. Example: ports 80 and
                    // 443 give (1+2) + 2 = 5 bytes.
                    return size + dataSize2 + (iArr.length * 1);
                }
                dataSize2 += CodedOutputByteBufferNano.computeInt32SizeNoTag(iArr[dataCount]);
                dataCount++;
            }
        }

        @Override
        public MngDomainsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // getRepeatedFieldArrayLength counts how many consecutive tag-10 entries
                        // start here and then rewinds. One array of the right size is therefore
                        // allocated per run. Existing hosts are kept and the new ones appended
                        // after them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.hostList == null ? 0 : this.hostList.length;
                        String[] newArray = new String[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.hostList, 0, newArray, 0, i);
                        }
                        // Between elements the next tag is read and discarded, since it is known
                        // to be 10. The last element is read without consuming a tag, so the outer
                        // readTag sees whatever follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.hostList = newArray;
                    } else if (tag == 16) {
                        // Handles the unpacked form of field 2: a run of tag-16 varints. It is
                        // grown the same way as the hosts, by counting the run, copying the old
                        // ports and appending.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i2 = this.portList == null ? 0 : this.portList.length;
                        int[] newArray2 = new int[(arrayLength2 + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.portList, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; i2++) {
                            newArray2[i2] = input.readInt32();
                            input.readTag();
                        }
                        newArray2[i2] = input.readInt32();
                        this.portList = newArray2;
                    } else if (tag == 18) {
                        // Packed encoding: count the elements first, then read them
                        int limit = input.pushLimit(input.readRawVarint32());
                        // dataSize counts elements, not bytes. The packed block is scanned once to
                        // decode and count each varint, then rewound so the values can be read
                        // into an array of exact size. Example: a block of length 3 holding 80 (1
                        // byte) and 443 (2 bytes) gives dataSize 2.
                        int dataSize = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readInt32();
                            dataSize++;
                        }
                        // rewindToPosition returns to the start of the block. Without it the
                        // second pass would find no bytes left under the limit.
                        input.rewindToPosition(startPos);
                        int i3 = this.portList == null ? 0 : this.portList.length;
                        int[] newArray3 = new int[(dataSize + i3)];
                        if (i3 != 0) {
                            System.arraycopy(this.portList, 0, newArray3, 0, i3);
                        }
                        for (; i3 < newArray3.length; i3++) {
                            newArray3[i3] = input.readInt32();
                        }
                        this.portList = newArray3;
                        // popLimit restores the enclosing limit saved by pushLimit, so reading
                        // continues with the bytes after the packed block.
                        input.popLimit(limit);
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static MngDomainsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MngDomainsInfo(), data);
        }

        public static MngDomainsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MngDomainsInfo().mergeFrom(input);
        }
    }

    /**
     * Holds the extranet host setup: repeated short and long host strings (fields 1 and 3) with
     * signed ports (2 and 4) and an HTTPS short port (5).
     */
    public static final class ExtranetDomainsInfo extends ExtendableMessageNano<ExtranetDomainsInfo> {
        private static volatile ExtranetDomainsInfo[] _emptyArray;
        public int httpsShortPort;
        public String[] longHostList;
        public int longPort;
        public String[] shortHostList;
        public int shortPort;

        public static ExtranetDomainsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ExtranetDomainsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ExtranetDomainsInfo() {
            clear();
        }

        /**
         * Both host lists reset to the shared empty string array and the ports to 0.
         */
        public ExtranetDomainsInfo clear() {
            this.shortHostList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.shortPort = 0;
            this.longHostList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.longPort = 0;
            this.httpsShortPort = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // i is reused only for the longHostList loop further down.
            int i = 0;
            if (this.shortHostList != null && this.shortHostList.length > 0) {
                int i2 = 0;
                while (true) {
                    String[] strArr = this.shortHostList;
                    if (i2 >= strArr.length) {
                        break;
                    }
                    String element = strArr[i2];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                    i2++;
                }
            }
            // The ports are signed int32 varints. A normal port under 16384 costs 3 bytes with its
            // tag, and 0 is omitted.
            int i3 = this.shortPort;
            if (i3 != 0) {
                output.writeInt32(2, i3);
            }
            if (this.longHostList != null && this.longHostList.length > 0) {
                while (true) {
                    String[] strArr2 = this.longHostList;
                    if (i >= strArr2.length) {
                        break;
                    }
                    String element2 = strArr2[i];
                    if (element2 != null) {
                        output.writeString(3, element2);
                    }
                    i++;
                }
            }
            int i4 = this.longPort;
            if (i4 != 0) {
                output.writeInt32(4, i4);
            }
            int i5 = this.httpsShortPort;
            if (i5 != 0) {
                output.writeInt32(5, i5);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // dataCount is the index into longHostList below. dataCount3 counts that list's
            // non-null entries, and each of those gets a tag byte.
            int dataCount = 0;
            if (this.shortHostList != null && this.shortHostList.length > 0) {
                int dataCount2 = 0;
                int dataSize = 0;
                for (int i = 0; i < this.shortHostList.length; i++) {
                    String element = this.shortHostList[i];
                    if (element != null) {
                        dataCount2++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Example: short hosts "a" and null count only "a", giving (1+1) + 1 = 3 bytes.
                size = size + dataSize + (dataCount2 * 1);
            }
            int i2 = this.shortPort;
            if (i2 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, i2);
            }
            if (this.longHostList != null && this.longHostList.length > 0) {
                int dataCount3 = 0;
                int dataSize2 = 0;
                while (true) {
                    String[] strArr = this.longHostList;
                    if (dataCount >= strArr.length) {
                        break;
                    }
                    String element2 = strArr[dataCount];
                    if (element2 != null) {
                        dataCount3++;
                        dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                    }
                    dataCount++;
                }
                // Field 3's tag also fits in one byte, hence one byte per non-null long host.
                size = size + dataSize2 + (dataCount3 * 1);
            }
            int i3 = this.longPort;
            if (i3 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, i3);
            }
            int i4 = this.httpsShortPort;
            if (i4 != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(5, i4);
            }
            return size;
        }

        @Override
        public ExtranetDomainsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Runs of tag 10 and tag 26 grow shortHostList and longHostList by appending.
                    // The three ports are single varints, where a later value overwrites an
                    // earlier one.
                    if (tag == 10) {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.shortHostList == null ? 0 : this.shortHostList.length;
                        String[] newArray = new String[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.shortHostList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.shortHostList = newArray;
                    } else if (tag == 16) {
                        this.shortPort = input.readInt32();
                    } else if (tag == 26) {
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i2 = this.longHostList == null ? 0 : this.longHostList.length;
                        String[] newArray2 = new String[(arrayLength2 + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.longHostList, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; i2++) {
                            newArray2[i2] = input.readString();
                            input.readTag();
                        }
                        newArray2[i2] = input.readString();
                        this.longHostList = newArray2;
                    } else if (tag == 32) {
                        this.longPort = input.readInt32();
                    } else if (tag == 40) {
                        this.httpsShortPort = input.readInt32();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static ExtranetDomainsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ExtranetDomainsInfo(), data);
        }

        public static ExtranetDomainsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ExtranetDomainsInfo().mergeFrom(input);
        }
    }

    /**
     * Has the same fields, numbers and encoding as ExtranetDomainsInfo. DomainsInfo keeps this one
     * as field 8 and the extranet one as field 9.
     */
    public static final class IntranetDomainsInfo extends ExtendableMessageNano<IntranetDomainsInfo> {
        private static volatile IntranetDomainsInfo[] _emptyArray;
        public int httpsShortPort;
        public String[] longHostList;
        public int longPort;
        public String[] shortHostList;
        public int shortPort;

        public static IntranetDomainsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new IntranetDomainsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public IntranetDomainsInfo() {
            clear();
        }

        /**
         * Resets the two lists to the shared empty string array and the three ports to 0.
         */
        public IntranetDomainsInfo clear() {
            this.shortHostList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.shortPort = 0;
            this.longHostList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.longPort = 0;
            this.httpsShortPort = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Short hosts are written first as field 1, then shortPort as field 2, and the long
            // hosts afterwards as field 3. Null list entries are skipped.
            int i = 0;
            if (this.shortHostList != null && this.shortHostList.length > 0) {
                int i2 = 0;
                while (true) {
                    String[] strArr = this.shortHostList;
                    if (i2 >= strArr.length) {
                        break;
                    }
                    String element = strArr[i2];
                    if (element != null) {
                        output.writeString(1, element);
                    }
                    i2++;
                }
            }
            int i3 = this.shortPort;
            if (i3 != 0) {
                output.writeInt32(2, i3);
            }
            if (this.longHostList != null && this.longHostList.length > 0) {
                while (true) {
                    String[] strArr2 = this.longHostList;
                    if (i >= strArr2.length) {
                        break;
                    }
                    String element2 = strArr2[i];
                    if (element2 != null) {
                        output.writeString(3, element2);
                    }
                    i++;
                }
            }
            int i4 = this.longPort;
            if (i4 != 0) {
                output.writeInt32(4, i4);
            }
            int i5 = this.httpsShortPort;
            if (i5 != 0) {
                output.writeInt32(5, i5);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds one tag byte plus the length-prefixed size for each non-null host in both
            // lists. The three ports each add their own tag-inclusive int32 size.
            int size = super.computeSerializedSize();
            int dataCount = 0;
            if (this.shortHostList != null && this.shortHostList.length > 0) {
                int dataCount2 = 0;
                int dataSize = 0;
                for (int i = 0; i < this.shortHostList.length; i++) {
                    String element = this.shortHostList[i];
                    if (element != null) {
                        dataCount2++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size = size + dataSize + (dataCount2 * 1);
            }
            int i2 = this.shortPort;
            if (i2 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, i2);
            }
            if (this.longHostList != null && this.longHostList.length > 0) {
                int dataCount3 = 0;
                int dataSize2 = 0;
                while (true) {
                    String[] strArr = this.longHostList;
                    if (dataCount >= strArr.length) {
                        break;
                    }
                    String element2 = strArr[dataCount];
                    if (element2 != null) {
                        dataCount3++;
                        dataSize2 += CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                    }
                    dataCount++;
                }
                size = size + dataSize2 + (dataCount3 * 1);
            }
            int i3 = this.longPort;
            if (i3 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, i3);
            }
            int i4 = this.httpsShortPort;
            if (i4 != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(5, i4);
            }
            return size;
        }

        @Override
        public IntranetDomainsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // Each run of tag-10 entries is appended to shortHostList, with the array
                        // resized once per run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.shortHostList == null ? 0 : this.shortHostList.length;
                        String[] newArray = new String[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.shortHostList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.shortHostList = newArray;
                    } else if (tag == 16) {
                        this.shortPort = input.readInt32();
                    } else if (tag == 26) {
                        // Tag 26 runs fill longHostList in the same way. The final element is read
                        // without consuming the following tag.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i2 = this.longHostList == null ? 0 : this.longHostList.length;
                        String[] newArray2 = new String[(arrayLength2 + i2)];
                        if (i2 != 0) {
                            System.arraycopy(this.longHostList, 0, newArray2, 0, i2);
                        }
                        for (; i2 < newArray2.length - 1; i2++) {
                            newArray2[i2] = input.readString();
                            input.readTag();
                        }
                        newArray2[i2] = input.readString();
                        this.longHostList = newArray2;
                    } else if (tag == 32) {
                        this.longPort = input.readInt32();
                    } else if (tag == 40) {
                        this.httpsShortPort = input.readInt32();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone IntranetDomainsInfo. DomainsInfo normally fills its nested copy
         * through readMessage.
         */
        public static IntranetDomainsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new IntranetDomainsInfo(), data);
        }

        public static IntranetDomainsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new IntranetDomainsInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a saved login context: account name and avatar, login type, international code and
     * mobile, domain type, and the nested DomainsInfo (7), LocalSearchRsp (8) and HostInfo (9).
     */
    public static final class LocalLoginInfo extends ExtendableMessageNano<LocalLoginInfo> {
        private static volatile LocalLoginInfo[] _emptyArray;
        public String accountAvatar;
        public String accountName;
        public int domainType;
        public DomainsInfo domainsInfo;
        public String internationCode;
        public LocalSearchRsp localSearchRsp;
        public int loginType;
        public String mobile;
        public HostInfo userInputHostInfo;

        public static LocalLoginInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalLoginInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocalLoginInfo() {
            clear();
        }

        /**
         * The strings reset to "" and must stay non-null for writeTo. The three nested messages
         * reset to null.
         */
        public LocalLoginInfo clear() {
            this.accountName = "";
            this.accountAvatar = "";
            this.loginType = 0;
            this.internationCode = "";
            this.mobile = "";
            this.domainType = 0;
            this.domainsInfo = null;
            this.localSearchRsp = null;
            this.userInputHostInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.accountName.equals("")) {
                output.writeString(1, this.accountName);
            }
            if (!this.accountAvatar.equals("")) {
                output.writeString(2, this.accountAvatar);
            }
            // loginType and domainType are written as whatever int they hold. The range check
            // happens only when parsing, so an out-of-range value written here is dropped when
            // read back.
            int i = this.loginType;
            if (i != 0) {
                output.writeInt32(3, i);
            }
            if (!this.internationCode.equals("")) {
                output.writeString(4, this.internationCode);
            }
            if (!this.mobile.equals("")) {
                output.writeString(5, this.mobile);
            }
            int i2 = this.domainType;
            if (i2 != 0) {
                output.writeInt32(6, i2);
            }
            // The nested messages are each written with a length prefix when non-null. HostInfo
            // goes last, as field 9.
            DomainsInfo domainsInfo2 = this.domainsInfo;
            if (domainsInfo2 != null) {
                output.writeMessage(7, domainsInfo2);
            }
            LocalSearchRsp localSearchRsp2 = this.localSearchRsp;
            if (localSearchRsp2 != null) {
                output.writeMessage(8, localSearchRsp2);
            }
            HostInfo hostInfo = this.userInputHostInfo;
            if (hostInfo != null) {
                output.writeMessage(9, hostInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field. Example: a mobile of 11 ASCII digits costs 1 + 1 +
            // 11 = 13 bytes.
            int size = super.computeSerializedSize();
            if (!this.accountName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.accountName);
            }
            if (!this.accountAvatar.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.accountAvatar);
            }
            int i = this.loginType;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, i);
            }
            if (!this.internationCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.internationCode);
            }
            if (!this.mobile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.mobile);
            }
            int i2 = this.domainType;
            if (i2 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, i2);
            }
            DomainsInfo domainsInfo2 = this.domainsInfo;
            if (domainsInfo2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, domainsInfo2);
            }
            LocalSearchRsp localSearchRsp2 = this.localSearchRsp;
            if (localSearchRsp2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, localSearchRsp2);
            }
            HostInfo hostInfo = this.userInputHostInfo;
            if (hostInfo != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(9, hostInfo);
            }
            return size;
        }

        @Override
        public LocalLoginInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.accountName = input.readString();
                } else if (tag == 18) {
                    this.accountAvatar = input.readString();
                } else if (tag == 24) {
                    // Only 0 to 4 are kept. Any other value is read and discarded through
                    // continue, which jumps to the next readTag. loginType keeps its previous
                    // value, and the value is not stored as an unknown field.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.loginType = value;
                            break;
                        default:
                            continue;
                    }
                } else if (tag == 34) {
                    this.internationCode = input.readString();
                } else if (tag == 42) {
                    this.mobile = input.readString();
                } else if (tag == 48) {
                    // domainType keeps only 0 to 2, the DOMAIN_TYPE_ values. Other values are
                    // skipped in the same way.
                    int value2 = input.readInt32();
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2:
                            this.domainType = value2;
                            break;
                        default:
                            continue;
                    }
                } else {
                    // The nested messages are created on first sight and merged into on later
                    // occurrences, so fields from repeated copies combine.
                    if (tag == 58) {
                        if (this.domainsInfo == null) {
                            this.domainsInfo = new DomainsInfo();
                        }
                        input.readMessage(this.domainsInfo);
                    } else if (tag == 66) {
                        if (this.localSearchRsp == null) {
                            this.localSearchRsp = new LocalSearchRsp();
                        }
                        input.readMessage(this.localSearchRsp);
                    } else if (tag == 74) {
                        if (this.userInputHostInfo == null) {
                            this.userInputHostInfo = new HostInfo();
                        }
                        input.readMessage(this.userInputHostInfo);
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a standalone LocalLoginInfo, including all three nested messages when present.
         */
        public static LocalLoginInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalLoginInfo(), data);
        }

        public static LocalLoginInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LocalLoginInfo().mergeFrom(input);
        }
    }

    /**
     * Holds per-corp domain settings: hosts and ports, network type, nested intranet, extranet and
     * management domain lists, feature flags, login-type options, certificate data, corp names and
     * key, and a second block of flags and messages at field numbers 1000 to 1017.
     */
    public static final class DomainsInfo extends ExtendableMessageNano<DomainsInfo> {
        private static volatile DomainsInfo[] _emptyArray;
        public String agencyName;
        public boolean appForgetpwd;
        public boolean appModifypwd;
        public boolean audit;
        public byte[] authErrMsg;
        public int authType;
        public boolean checkSendmsgRight;
        public boolean colleagueV2;
        public String corpAgencyName;
        public String corpFullName;
        public String corpName;
        public String corpRsaKey;
        public long corpid;
        public String domain;
        public ExtranetDomainsInfo extranetDomainsInfo;
        public boolean favContact;
        public boolean favParty;
        public boolean hideRoomQrcode;
        public boolean hongbao;
        public int httpsShortPort;
        public IntranetDomainsInfo intranetDomainsInfo;
        public LoginTypeAccount loginTypeAccount;
        public LoginTypeCertificateInfo loginTypeCertificateInfo;
        public String loginTypeCertificateInfoStr;
        public LoginTypeThirdApp loginTypeThirdApp;
        public LoginTypeVcode loginTypeVcode;
        public LoginTypeWeixin loginTypeWeixin;
        public String longHost;
        public int longPort;
        public MinPermitVerCheck minPermitVerCheck;
        public MngDomainsInfo mngDomainsInfo;
        public String multiset;
        public boolean needConfirmLogin;
        public int networkType;
        public int serverSetid;
        public String serverVersion;
        public boolean sharelocation;
        public String shortHost;
        public int shortPort;
        public boolean sslEnable;
        public String userInputExtranetHost;
        public int userInputExtranetPort;
        public String userInputIntranetHost;
        public int userInputIntranetPort;
        public boolean voip;
        public boolean ww1403RdPartyencryption;
        public boolean ww140Devicemanagement;
        public boolean ww140DownloadReinforcement;
        public boolean ww140ScancodeChat;
        public boolean ww160ApplyNewDevice;
        public boolean ww160HelpAndFeedback;
        public boolean ww160MessageReceipt;
        public boolean ww160MultipleAccounts;
        public boolean ww160RoomMemberResort;
        public boolean ww160Showrealname;
        public boolean ww160VoiceToText;
        public BottomTabInfo ww170BottomTabInfo;
        public boolean ww170Miniprogram;
        public boolean ww170MultiUnit;
        public boolean ww170PcOnline;
        public boolean ww170SelfSslOpen;
        public boolean ww200SimplifiedArch;
        public boolean ww210DisableMiniqb;
        public boolean ww210Httpdns;
        public boolean ww210Sid;
        public boolean wxlogin;

        public static DomainsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DomainsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DomainsInfo() {
            clear();
        }

        public DomainsInfo clear() {
            this.corpid = 0;
            this.domain = "";
            this.shortHost = "";
            this.shortPort = 0;
            this.longHost = "";
            this.longPort = 0;
            // networkType defaults to 1, and writeTo skips it only when it is 1, so a 0 is written
            // explicitly. mergeFrom keeps only 1 or 2, so a written 0 is dropped on parsing and a
            // fresh instance reads back 1.
            this.networkType = 1;
            this.intranetDomainsInfo = null;
            this.extranetDomainsInfo = null;
            this.serverVersion = "";
            this.audit = false;
            this.hongbao = false;
            this.wxlogin = false;
            this.voip = false;
            this.authType = 0;
            this.authErrMsg = WireFormatNano.EMPTY_BYTES;
            this.mngDomainsInfo = null;
            this.httpsShortPort = 0;
            this.sslEnable = false;
            // sharelocation, appForgetpwd, appModifypwd and, further down, ww160Showrealname
            // default to true. Each is written only when false, and an absent field parses as
            // true.
            this.sharelocation = true;
            this.appForgetpwd = true;
            this.appModifypwd = true;
            this.hideRoomQrcode = false;
            this.loginTypeWeixin = null;
            this.loginTypeAccount = null;
            this.loginTypeVcode = null;
            this.loginTypeThirdApp = null;
            this.favContact = false;
            this.checkSendmsgRight = false;
            this.favParty = false;
            this.colleagueV2 = false;
            this.ww140Devicemanagement = false;
            this.ww1403RdPartyencryption = false;
            this.ww140DownloadReinforcement = false;
            this.ww140ScancodeChat = false;
            this.multiset = "";
            this.loginTypeCertificateInfoStr = "";
            this.loginTypeCertificateInfo = null;
            this.userInputIntranetHost = "";
            this.userInputIntranetPort = 0;
            this.userInputExtranetHost = "";
            this.userInputExtranetPort = 0;
            this.agencyName = "";
            this.corpName = "";
            this.corpFullName = "";
            this.corpAgencyName = "";
            this.needConfirmLogin = false;
            this.corpRsaKey = "";
            this.ww160RoomMemberResort = false;
            this.ww160VoiceToText = false;
            this.ww160MultipleAccounts = false;
            this.ww160ApplyNewDevice = false;
            this.ww160Showrealname = true;
            this.ww160MessageReceipt = false;
            this.ww160HelpAndFeedback = false;
            this.ww170SelfSslOpen = false;
            this.ww170PcOnline = false;
            this.ww170BottomTabInfo = null;
            this.ww170MultiUnit = false;
            this.ww170Miniprogram = false;
            this.minPermitVerCheck = null;
            this.ww200SimplifiedArch = false;
            this.ww210Sid = false;
            this.ww210DisableMiniqb = false;
            this.ww210Httpdns = false;
            this.serverSetid = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order. Each is skipped when it equals its clear()
            // default: 1 for networkType, true for the four true-default flags, and 0, false, ""
            // or empty otherwise.
            long j = this.corpid;
            if (j != 0) {
                output.writeUInt64(1, j);
            }
            if (!this.domain.equals("")) {
                output.writeString(2, this.domain);
            }
            if (!this.shortHost.equals("")) {
                output.writeString(3, this.shortHost);
            }
            int i = this.shortPort;
            if (i != 0) {
                output.writeInt32(4, i);
            }
            if (!this.longHost.equals("")) {
                output.writeString(5, this.longHost);
            }
            int i2 = this.longPort;
            if (i2 != 0) {
                output.writeInt32(6, i2);
            }
            // Skipped only at the default 1. Any other value, including 0, costs 2 bytes.
            int i3 = this.networkType;
            if (i3 != 1) {
                output.writeInt32(7, i3);
            }
            IntranetDomainsInfo intranetDomainsInfo2 = this.intranetDomainsInfo;
            if (intranetDomainsInfo2 != null) {
                output.writeMessage(8, intranetDomainsInfo2);
            }
            ExtranetDomainsInfo extranetDomainsInfo2 = this.extranetDomainsInfo;
            if (extranetDomainsInfo2 != null) {
                output.writeMessage(9, extranetDomainsInfo2);
            }
            if (!this.serverVersion.equals("")) {
                output.writeString(10, this.serverVersion);
            }
            boolean z = this.audit;
            if (z) {
                output.writeBool(11, z);
            }
            boolean z2 = this.hongbao;
            if (z2) {
                output.writeBool(12, z2);
            }
            boolean z3 = this.wxlogin;
            if (z3) {
                output.writeBool(13, z3);
            }
            boolean z4 = this.voip;
            if (z4) {
                output.writeBool(14, z4);
            }
            int i4 = this.authType;
            if (i4 != 0) {
                output.writeInt32(15, i4);
            }
            // authErrMsg is field 16. Its tag (16*8+2 = 130) is the first here that needs two
            // varint bytes.
            if (!Arrays.equals(this.authErrMsg, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.authErrMsg);
            }
            MngDomainsInfo mngDomainsInfo2 = this.mngDomainsInfo;
            if (mngDomainsInfo2 != null) {
                output.writeMessage(17, mngDomainsInfo2);
            }
            int i5 = this.httpsShortPort;
            if (i5 != 0) {
                output.writeInt32(18, i5);
            }
            boolean z5 = this.sslEnable;
            if (z5) {
                output.writeBool(19, z5);
            }
            // Inverted test: the flag defaults to true, so only false is encoded.
            boolean z6 = this.sharelocation;
            if (!z6) {
                output.writeBool(20, z6);
            }
            boolean z7 = this.appForgetpwd;
            if (!z7) {
                output.writeBool(21, z7);
            }
            boolean z8 = this.appModifypwd;
            if (!z8) {
                output.writeBool(22, z8);
            }
            boolean z9 = this.hideRoomQrcode;
            if (z9) {
                output.writeBool(23, z9);
            }
            LoginTypeWeixin loginTypeWeixin2 = this.loginTypeWeixin;
            if (loginTypeWeixin2 != null) {
                output.writeMessage(24, loginTypeWeixin2);
            }
            LoginTypeAccount loginTypeAccount2 = this.loginTypeAccount;
            if (loginTypeAccount2 != null) {
                output.writeMessage(25, loginTypeAccount2);
            }
            LoginTypeVcode loginTypeVcode2 = this.loginTypeVcode;
            if (loginTypeVcode2 != null) {
                output.writeMessage(26, loginTypeVcode2);
            }
            LoginTypeThirdApp loginTypeThirdApp2 = this.loginTypeThirdApp;
            if (loginTypeThirdApp2 != null) {
                output.writeMessage(27, loginTypeThirdApp2);
            }
            boolean z10 = this.favContact;
            if (z10) {
                output.writeBool(28, z10);
            }
            boolean z11 = this.checkSendmsgRight;
            if (z11) {
                output.writeBool(29, z11);
            }
            // Field number 30 is not used: the previous field is 29, and favParty is 31.
            boolean z12 = this.favParty;
            if (z12) {
                output.writeBool(31, z12);
            }
            boolean z13 = this.colleagueV2;
            if (z13) {
                output.writeBool(32, z13);
            }
            boolean z14 = this.ww140Devicemanagement;
            if (z14) {
                output.writeBool(33, z14);
            }
            boolean z15 = this.ww1403RdPartyencryption;
            if (z15) {
                output.writeBool(34, z15);
            }
            boolean z16 = this.ww140DownloadReinforcement;
            if (z16) {
                output.writeBool(35, z16);
            }
            boolean z17 = this.ww140ScancodeChat;
            if (z17) {
                output.writeBool(36, z17);
            }
            // multiset and loginTypeCertificateInfoStr are plain strings and are skipped when "".
            // loginTypeCertificateInfo, field 39, is the structured message.
            if (!this.multiset.equals("")) {
                output.writeString(37, this.multiset);
            }
            if (!this.loginTypeCertificateInfoStr.equals("")) {
                output.writeString(38, this.loginTypeCertificateInfoStr);
            }
            LoginTypeCertificateInfo loginTypeCertificateInfo2 = this.loginTypeCertificateInfo;
            if (loginTypeCertificateInfo2 != null) {
                output.writeMessage(39, loginTypeCertificateInfo2);
            }
            if (!this.userInputIntranetHost.equals("")) {
                output.writeString(40, this.userInputIntranetHost);
            }
            int i6 = this.userInputIntranetPort;
            if (i6 != 0) {
                output.writeUInt32(41, i6);
            }
            if (!this.userInputExtranetHost.equals("")) {
                output.writeString(42, this.userInputExtranetHost);
            }
            int i7 = this.userInputExtranetPort;
            if (i7 != 0) {
                output.writeUInt32(43, i7);
            }
            if (!this.agencyName.equals("")) {
                output.writeString(44, this.agencyName);
            }
            if (!this.corpName.equals("")) {
                output.writeString(45, this.corpName);
            }
            if (!this.corpFullName.equals("")) {
                output.writeString(46, this.corpFullName);
            }
            if (!this.corpAgencyName.equals("")) {
                output.writeString(47, this.corpAgencyName);
            }
            boolean z18 = this.needConfirmLogin;
            if (z18) {
                output.writeBool(48, z18);
            }
            if (!this.corpRsaKey.equals("")) {
                output.writeString(49, this.corpRsaKey);
            }
            // Field numbers from 1000 upward need 2-byte tags (1000*8 = 8000 needs two varint
            // bytes). Each true flag here therefore costs 3 bytes.
            boolean z19 = this.ww160RoomMemberResort;
            if (z19) {
                output.writeBool(1000, z19);
            }
            boolean z20 = this.ww160VoiceToText;
            if (z20) {
                output.writeBool(1001, z20);
            }
            boolean z21 = this.ww160MultipleAccounts;
            if (z21) {
                output.writeBool(1002, z21);
            }
            boolean z22 = this.ww160ApplyNewDevice;
            if (z22) {
                output.writeBool(1003, z22);
            }
            // ww160Showrealname defaults to true, so it is written as field 1004 only when false.
            boolean z23 = this.ww160Showrealname;
            if (!z23) {
                output.writeBool(1004, z23);
            }
            boolean z24 = this.ww160MessageReceipt;
            if (z24) {
                output.writeBool(1005, z24);
            }
            boolean z25 = this.ww160HelpAndFeedback;
            if (z25) {
                output.writeBool(1006, z25);
            }
            boolean z26 = this.ww170SelfSslOpen;
            if (z26) {
                output.writeBool(1007, z26);
            }
            boolean z27 = this.ww170PcOnline;
            if (z27) {
                output.writeBool(1008, z27);
            }
            BottomTabInfo bottomTabInfo = this.ww170BottomTabInfo;
            if (bottomTabInfo != null) {
                output.writeMessage(1009, bottomTabInfo);
            }
            boolean z28 = this.ww170MultiUnit;
            if (z28) {
                output.writeBool(1010, z28);
            }
            boolean z29 = this.ww170Miniprogram;
            if (z29) {
                output.writeBool(1011, z29);
            }
            MinPermitVerCheck minPermitVerCheck2 = this.minPermitVerCheck;
            if (minPermitVerCheck2 != null) {
                output.writeMessage(1012, minPermitVerCheck2);
            }
            boolean z30 = this.ww200SimplifiedArch;
            if (z30) {
                output.writeBool(1013, z30);
            }
            boolean z31 = this.ww210Sid;
            if (z31) {
                output.writeBool(1014, z31);
            }
            boolean z32 = this.ww210DisableMiniqb;
            if (z32) {
                output.writeBool(1015, z32);
            }
            boolean z33 = this.ww210Httpdns;
            if (z33) {
                output.writeBool(1016, z33);
            }
            // serverSetid is the last field written, number 1017, as an unsigned varint.
            int i8 = this.serverSetid;
            if (i8 != 0) {
                output.writeUInt32(1017, i8);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field with the same default tests. Keep the two in step
            // whenever a field is added or a default changes, because the output buffer is sized
            // from this total.
            int size = super.computeSerializedSize();
            long j = this.corpid;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, j);
            }
            if (!this.domain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.domain);
            }
            if (!this.shortHost.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.shortHost);
            }
            int i = this.shortPort;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, i);
            }
            if (!this.longHost.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.longHost);
            }
            int i2 = this.longPort;
            if (i2 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, i2);
            }
            // Example: networkType 2 adds computeInt32Size(7, 2) = 2 bytes. At 1 it adds nothing.
            int i3 = this.networkType;
            if (i3 != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, i3);
            }
            IntranetDomainsInfo intranetDomainsInfo2 = this.intranetDomainsInfo;
            if (intranetDomainsInfo2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, intranetDomainsInfo2);
            }
            ExtranetDomainsInfo extranetDomainsInfo2 = this.extranetDomainsInfo;
            if (extranetDomainsInfo2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, extranetDomainsInfo2);
            }
            if (!this.serverVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.serverVersion);
            }
            boolean z = this.audit;
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, z);
            }
            boolean z2 = this.hongbao;
            if (z2) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, z2);
            }
            boolean z3 = this.wxlogin;
            if (z3) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, z3);
            }
            boolean z4 = this.voip;
            if (z4) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, z4);
            }
            int i4 = this.authType;
            if (i4 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, i4);
            }
            if (!Arrays.equals(this.authErrMsg, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.authErrMsg);
            }
            MngDomainsInfo mngDomainsInfo2 = this.mngDomainsInfo;
            if (mngDomainsInfo2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(17, mngDomainsInfo2);
            }
            int i5 = this.httpsShortPort;
            if (i5 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, i5);
            }
            boolean z5 = this.sslEnable;
            if (z5) {
                size += CodedOutputByteBufferNano.computeBoolSize(19, z5);
            }
            boolean z6 = this.sharelocation;
            if (!z6) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, z6);
            }
            boolean z7 = this.appForgetpwd;
            if (!z7) {
                size += CodedOutputByteBufferNano.computeBoolSize(21, z7);
            }
            boolean z8 = this.appModifypwd;
            if (!z8) {
                size += CodedOutputByteBufferNano.computeBoolSize(22, z8);
            }
            boolean z9 = this.hideRoomQrcode;
            if (z9) {
                size += CodedOutputByteBufferNano.computeBoolSize(23, z9);
            }
            LoginTypeWeixin loginTypeWeixin2 = this.loginTypeWeixin;
            if (loginTypeWeixin2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(24, loginTypeWeixin2);
            }
            LoginTypeAccount loginTypeAccount2 = this.loginTypeAccount;
            if (loginTypeAccount2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(25, loginTypeAccount2);
            }
            LoginTypeVcode loginTypeVcode2 = this.loginTypeVcode;
            if (loginTypeVcode2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(26, loginTypeVcode2);
            }
            LoginTypeThirdApp loginTypeThirdApp2 = this.loginTypeThirdApp;
            if (loginTypeThirdApp2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(27, loginTypeThirdApp2);
            }
            boolean z10 = this.favContact;
            if (z10) {
                size += CodedOutputByteBufferNano.computeBoolSize(28, z10);
            }
            boolean z11 = this.checkSendmsgRight;
            if (z11) {
                size += CodedOutputByteBufferNano.computeBoolSize(29, z11);
            }
            boolean z12 = this.favParty;
            if (z12) {
                size += CodedOutputByteBufferNano.computeBoolSize(31, z12);
            }
            boolean z13 = this.colleagueV2;
            if (z13) {
                size += CodedOutputByteBufferNano.computeBoolSize(32, z13);
            }
            boolean z14 = this.ww140Devicemanagement;
            if (z14) {
                size += CodedOutputByteBufferNano.computeBoolSize(33, z14);
            }
            boolean z15 = this.ww1403RdPartyencryption;
            if (z15) {
                size += CodedOutputByteBufferNano.computeBoolSize(34, z15);
            }
            boolean z16 = this.ww140DownloadReinforcement;
            if (z16) {
                size += CodedOutputByteBufferNano.computeBoolSize(35, z16);
            }
            boolean z17 = this.ww140ScancodeChat;
            if (z17) {
                size += CodedOutputByteBufferNano.computeBoolSize(36, z17);
            }
            if (!this.multiset.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(37, this.multiset);
            }
            if (!this.loginTypeCertificateInfoStr.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(38, this.loginTypeCertificateInfoStr);
            }
            LoginTypeCertificateInfo loginTypeCertificateInfo2 = this.loginTypeCertificateInfo;
            if (loginTypeCertificateInfo2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(39, loginTypeCertificateInfo2);
            }
            if (!this.userInputIntranetHost.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(40, this.userInputIntranetHost);
            }
            int i6 = this.userInputIntranetPort;
            if (i6 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(41, i6);
            }
            if (!this.userInputExtranetHost.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(42, this.userInputExtranetHost);
            }
            int i7 = this.userInputExtranetPort;
            if (i7 != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(43, i7);
            }
            if (!this.agencyName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(44, this.agencyName);
            }
            if (!this.corpName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(45, this.corpName);
            }
            if (!this.corpFullName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(46, this.corpFullName);
            }
            if (!this.corpAgencyName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(47, this.corpAgencyName);
            }
            boolean z18 = this.needConfirmLogin;
            if (z18) {
                size += CodedOutputByteBufferNano.computeBoolSize(48, z18);
            }
            if (!this.corpRsaKey.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(49, this.corpRsaKey);
            }
            // Example: ww160RoomMemberResort true adds 2 tag bytes + 1 value byte = 3.
            boolean z19 = this.ww160RoomMemberResort;
            if (z19) {
                size += CodedOutputByteBufferNano.computeBoolSize(1000, z19);
            }
            boolean z20 = this.ww160VoiceToText;
            if (z20) {
                size += CodedOutputByteBufferNano.computeBoolSize(1001, z20);
            }
            boolean z21 = this.ww160MultipleAccounts;
            if (z21) {
                size += CodedOutputByteBufferNano.computeBoolSize(1002, z21);
            }
            boolean z22 = this.ww160ApplyNewDevice;
            if (z22) {
                size += CodedOutputByteBufferNano.computeBoolSize(1003, z22);
            }
            boolean z23 = this.ww160Showrealname;
            if (!z23) {
                size += CodedOutputByteBufferNano.computeBoolSize(1004, z23);
            }
            boolean z24 = this.ww160MessageReceipt;
            if (z24) {
                size += CodedOutputByteBufferNano.computeBoolSize(1005, z24);
            }
            boolean z25 = this.ww160HelpAndFeedback;
            if (z25) {
                size += CodedOutputByteBufferNano.computeBoolSize(1006, z25);
            }
            boolean z26 = this.ww170SelfSslOpen;
            if (z26) {
                size += CodedOutputByteBufferNano.computeBoolSize(1007, z26);
            }
            boolean z27 = this.ww170PcOnline;
            if (z27) {
                size += CodedOutputByteBufferNano.computeBoolSize(1008, z27);
            }
            BottomTabInfo bottomTabInfo = this.ww170BottomTabInfo;
            if (bottomTabInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1009, bottomTabInfo);
            }
            boolean z28 = this.ww170MultiUnit;
            if (z28) {
                size += CodedOutputByteBufferNano.computeBoolSize(1010, z28);
            }
            boolean z29 = this.ww170Miniprogram;
            if (z29) {
                size += CodedOutputByteBufferNano.computeBoolSize(1011, z29);
            }
            MinPermitVerCheck minPermitVerCheck2 = this.minPermitVerCheck;
            if (minPermitVerCheck2 != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1012, minPermitVerCheck2);
            }
            boolean z30 = this.ww200SimplifiedArch;
            if (z30) {
                size += CodedOutputByteBufferNano.computeBoolSize(1013, z30);
            }
            boolean z31 = this.ww210Sid;
            if (z31) {
                size += CodedOutputByteBufferNano.computeBoolSize(1014, z31);
            }
            boolean z32 = this.ww210DisableMiniqb;
            if (z32) {
                size += CodedOutputByteBufferNano.computeBoolSize(1015, z32);
            }
            boolean z33 = this.ww210Httpdns;
            if (z33) {
                size += CodedOutputByteBufferNano.computeBoolSize(1016, z33);
            }
            int i8 = this.serverSetid;
            if (i8 != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(1017, i8);
            }
            return size;
        }

        /**
         * Switches on the full tag value: the field number times 8, plus wire type 0 for varints
         * or 2 for strings, bytes and messages. So 8074 is field 1009 as a message, and 8136 is
         * field 1017 as a varint.
         */
        @Override
        public DomainsInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.corpid = input.readUInt64();
                        break;
                    case 18:
                        this.domain = input.readString();
                        break;
                    case 26:
                        this.shortHost = input.readString();
                        break;
                    case 32:
                        this.shortPort = input.readInt32();
                        break;
                    case 42:
                        this.longHost = input.readString();
                        break;
                    case 48:
                        this.longPort = input.readInt32();
                        break;
                    case 56:
                        // networkType keeps only 1 or 2. Other values are consumed and ignored,
                        // leaving the current value.
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                                this.networkType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 66:
                        if (this.intranetDomainsInfo == null) {
                            this.intranetDomainsInfo = new IntranetDomainsInfo();
                        }
                        input.readMessage(this.intranetDomainsInfo);
                        break;
                    case 74:
                        if (this.extranetDomainsInfo == null) {
                            this.extranetDomainsInfo = new ExtranetDomainsInfo();
                        }
                        input.readMessage(this.extranetDomainsInfo);
                        break;
                    case 82:
                        this.serverVersion = input.readString();
                        break;
                    case 88:
                        this.audit = input.readBool();
                        break;
                    case 96:
                        this.hongbao = input.readBool();
                        break;
                    case 104:
                        this.wxlogin = input.readBool();
                        break;
                    case 112:
                        this.voip = input.readBool();
                        break;
                    case 120:
                        this.authType = input.readInt32();
                        break;
                    // Case 130 is field 16 as bytes, the first two-byte tag.
                    case 130:
                        this.authErrMsg = input.readBytes();
                        break;
                    // Nested messages such as the management domains are created on first sight
                    // and merged into afterwards, the same as the other message fields.
                    case 138:
                        if (this.mngDomainsInfo == null) {
                            this.mngDomainsInfo = new MngDomainsInfo();
                        }
                        input.readMessage(this.mngDomainsInfo);
                        break;
                    case 144:
                        this.httpsShortPort = input.readInt32();
                        break;
                    case 152:
                        this.sslEnable = input.readBool();
                        break;
                    case 160:
                        this.sharelocation = input.readBool();
                        break;
                    case 168:
                        this.appForgetpwd = input.readBool();
                        break;
                    case 176:
                        this.appModifypwd = input.readBool();
                        break;
                    case 184:
                        this.hideRoomQrcode = input.readBool();
                        break;
                    case 194:
                        if (this.loginTypeWeixin == null) {
                            this.loginTypeWeixin = new LoginTypeWeixin();
                        }
                        input.readMessage(this.loginTypeWeixin);
                        break;
                    case 202:
                        if (this.loginTypeAccount == null) {
                            this.loginTypeAccount = new LoginTypeAccount();
                        }
                        input.readMessage(this.loginTypeAccount);
                        break;
                    case 210:
                        if (this.loginTypeVcode == null) {
                            this.loginTypeVcode = new LoginTypeVcode();
                        }
                        input.readMessage(this.loginTypeVcode);
                        break;
                    case 218:
                        if (this.loginTypeThirdApp == null) {
                            this.loginTypeThirdApp = new LoginTypeThirdApp();
                        }
                        input.readMessage(this.loginTypeThirdApp);
                        break;
                    case 224:
                        this.favContact = input.readBool();
                        break;
                    case 232:
                        this.checkSendmsgRight = input.readBool();
                        break;
                    // Case 248 is field 31. Tag 240 (field 30) has no case, so it falls to
                    // storeUnknownField.
                    case 248:
                        this.favParty = input.readBool();
                        break;
                    case 256:
                        this.colleagueV2 = input.readBool();
                        break;
                    case 264:
                        this.ww140Devicemanagement = input.readBool();
                        break;
                    case 272:
                        this.ww1403RdPartyencryption = input.readBool();
                        break;
                    case 280:
                        this.ww140DownloadReinforcement = input.readBool();
                        break;
                    case 288:
                        this.ww140ScancodeChat = input.readBool();
                        break;
                    case 298:
                        this.multiset = input.readString();
                        break;
                    case 306:
                        this.loginTypeCertificateInfoStr = input.readString();
                        break;
                    case 314:
                        if (this.loginTypeCertificateInfo == null) {
                            this.loginTypeCertificateInfo = new LoginTypeCertificateInfo();
                        }
                        input.readMessage(this.loginTypeCertificateInfo);
                        break;
                    case 322:
                        this.userInputIntranetHost = input.readString();
                        break;
                    case 328:
                        this.userInputIntranetPort = input.readUInt32();
                        break;
                    case 338:
                        this.userInputExtranetHost = input.readString();
                        break;
                    case 344:
                        this.userInputExtranetPort = input.readUInt32();
                        break;
                    case 354:
                        this.agencyName = input.readString();
                        break;
                    case 362:
                        this.corpName = input.readString();
                        break;
                    case 370:
                        this.corpFullName = input.readString();
                        break;
                    case 378:
                        this.corpAgencyName = input.readString();
                        break;
                    case 384:
                        this.needConfirmLogin = input.readBool();
                        break;
                    case 394:
                        this.corpRsaKey = input.readString();
                        break;
                    // From here the cases cover fields 1000 upward, with tag = field*8 for the
                    // bool flags. For example, 8000 is field 1000.
                    case 8000:
                        this.ww160RoomMemberResort = input.readBool();
                        break;
                    case 8008:
                        this.ww160VoiceToText = input.readBool();
                        break;
                    case 8016:
                        this.ww160MultipleAccounts = input.readBool();
                        break;
                    case 8024:
                        this.ww160ApplyNewDevice = input.readBool();
                        break;
                    case 8032:
                        this.ww160Showrealname = input.readBool();
                        break;
                    case 8040:
                        this.ww160MessageReceipt = input.readBool();
                        break;
                    case 8048:
                        this.ww160HelpAndFeedback = input.readBool();
                        break;
                    case 8056:
                        this.ww170SelfSslOpen = input.readBool();
                        break;
                    case 8064:
                        this.ww170PcOnline = input.readBool();
                        break;
                    case 8074:
                        if (this.ww170BottomTabInfo == null) {
                            this.ww170BottomTabInfo = new BottomTabInfo();
                        }
                        input.readMessage(this.ww170BottomTabInfo);
                        break;
                    case 8080:
                        this.ww170MultiUnit = input.readBool();
                        break;
                    case 8088:
                        this.ww170Miniprogram = input.readBool();
                        break;
                    case 8098:
                        if (this.minPermitVerCheck == null) {
                            this.minPermitVerCheck = new MinPermitVerCheck();
                        }
                        input.readMessage(this.minPermitVerCheck);
                        break;
                    case 8104:
                        this.ww200SimplifiedArch = input.readBool();
                        break;
                    case 8112:
                        this.ww210Sid = input.readBool();
                        break;
                    case 8120:
                        this.ww210DisableMiniqb = input.readBool();
                        break;
                    case 8128:
                        this.ww210Httpdns = input.readBool();
                        break;
                    case 8136:
                        this.serverSetid = input.readUInt32();
                        break;
                    // Unmatched tags are kept as unknown data and emitted again by super.writeTo.
                    // A false return (an end-group tag) stops parsing.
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
         * Parses a standalone DomainsInfo from bytes, starting from the clear() defaults,
         * including the true flags and networkType 1.
         */
        public static DomainsInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DomainsInfo(), data);
        }

        public static DomainsInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DomainsInfo().mergeFrom(input);
        }
    }

    /**
     * Holds host and port pairs for intranet (fields 1 and 2) and extranet (3 and 4). The ports
     * are signed int32 varints, and the strings must be non-null.
     */
    public static final class HostInfo extends ExtendableMessageNano<HostInfo> {
        private static volatile HostInfo[] _emptyArray;
        public String extranetHost;
        public int extranetPort;
        public String intranetHost;
        public int intranetPort;

        public static HostInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HostInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HostInfo() {
            clear();
        }

        /**
         * The hosts reset to "" and the ports to 0, so a cleared HostInfo encodes to zero bytes.
         */
        public HostInfo clear() {
            this.intranetHost = "";
            this.intranetPort = 0;
            this.extranetHost = "";
            this.extranetPort = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.intranetHost.equals("")) {
                output.writeString(1, this.intranetHost);
            }
            int i = this.intranetPort;
            if (i != 0) {
                output.writeInt32(2, i);
            }
            if (!this.extranetHost.equals("")) {
                output.writeString(3, this.extranetHost);
            }
            int i2 = this.extranetPort;
            if (i2 != 0) {
                output.writeInt32(4, i2);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Example: intranetHost "h" and port 80 give (1+1+1) + (1+1) = 5 bytes.
            int size = super.computeSerializedSize();
            if (!this.intranetHost.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.intranetHost);
            }
            int i = this.intranetPort;
            if (i != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, i);
            }
            if (!this.extranetHost.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.extranetHost);
            }
            int i2 = this.extranetPort;
            if (i2 != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(4, i2);
            }
            return size;
        }

        /**
         * Tags 10 and 26 are the host strings. Tags 16 and 32 are the port varints.
         */
        @Override
        public HostInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.intranetHost = input.readString();
                } else if (tag == 16) {
                    this.intranetPort = input.readInt32();
                } else if (tag == 26) {
                    this.extranetHost = input.readString();
                } else if (tag == 32) {
                    this.extranetPort = input.readInt32();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static HostInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HostInfo(), data);
        }

        public static HostInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new HostInfo().mergeFrom(input);
        }
    }

    /**
     * Holds a login key set: version, gid, several key byte arrays, login type and flags, login
     * time, a device id at field 99, and sid-prefixed key fields at 1000 to 1005.
     */
    public static final class GrandLoginKeys extends ExtendableMessageNano<GrandLoginKeys> {
        private static volatile GrandLoginKeys[] _emptyArray;
        public boolean canCreateCorp;
        public byte[] deviceid;
        public long gid;
        public byte[] hkey;
        public boolean isBindWx;
        public long loginTime;
        public int loginType;
        public long sid;
        public byte[] sidHkey;
        public byte[] sidSk1;
        public byte[] sidSk2;
        public byte[] sidSt;
        public byte[] sidTgt;
        public byte[] sk1;
        public byte[] sk2;
        public byte[] st;
        public byte[] tgt;
        public int version;
        public byte[] vidToken;
        public boolean wxExpired;

        public static GrandLoginKeys[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GrandLoginKeys[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GrandLoginKeys() {
            clear();
        }

        public GrandLoginKeys clear() {
            // version defaults to 1, loginType to 2 and isBindWx to true. writeTo leaves each out
            // while it is at that default, so an empty encoding parses back to these values.
            this.version = 1;
            this.gid = 0;
            this.tgt = WireFormatNano.EMPTY_BYTES;
            this.sk1 = WireFormatNano.EMPTY_BYTES;
            this.sk2 = WireFormatNano.EMPTY_BYTES;
            this.st = WireFormatNano.EMPTY_BYTES;
            this.hkey = WireFormatNano.EMPTY_BYTES;
            this.loginType = 2;
            this.isBindWx = true;
            this.vidToken = WireFormatNano.EMPTY_BYTES;
            this.wxExpired = false;
            this.canCreateCorp = false;
            this.loginTime = 0;
            this.deviceid = WireFormatNano.EMPTY_BYTES;
            this.sid = 0;
            this.sidTgt = WireFormatNano.EMPTY_BYTES;
            this.sidSk1 = WireFormatNano.EMPTY_BYTES;
            this.sidSk2 = WireFormatNano.EMPTY_BYTES;
            this.sidSt = WireFormatNano.EMPTY_BYTES;
            this.sidHkey = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Written only when version is not 1, so a version of 0 is sent as 2 bytes.
            int i = this.version;
            if (i != 1) {
                output.writeUInt32(1, i);
            }
            long j = this.gid;
            if (j != 0) {
                output.writeUInt64(2, j);
            }
            if (!Arrays.equals(this.tgt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.tgt);
            }
            if (!Arrays.equals(this.sk1, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.sk1);
            }
            if (!Arrays.equals(this.sk2, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.sk2);
            }
            if (!Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.st);
            }
            if (!Arrays.equals(this.hkey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.hkey);
            }
            // loginType is written as any value other than 2, with no range check. On parsing only
            // 1 to 3 are kept.
            int i2 = this.loginType;
            if (i2 != 2) {
                output.writeInt32(8, i2);
            }
            boolean z = this.isBindWx;
            if (!z) {
                output.writeBool(9, z);
            }
            if (!Arrays.equals(this.vidToken, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.vidToken);
            }
            boolean z2 = this.wxExpired;
            if (z2) {
                output.writeBool(11, z2);
            }
            boolean z3 = this.canCreateCorp;
            if (z3) {
                output.writeBool(12, z3);
            }
            long j2 = this.loginTime;
            if (j2 != 0) {
                output.writeUInt64(13, j2);
            }
            // Field 99: tag 794 (99*8+2) is a 2-byte varint, so the tag takes two bytes.
            if (!Arrays.equals(this.deviceid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(99, this.deviceid);
            }
            // sid is field 1000, with tag 8000, written as an unsigned 64-bit varint.
            long j3 = this.sid;
            if (j3 != 0) {
                output.writeUInt64(1000, j3);
            }
            if (!Arrays.equals(this.sidTgt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1001, this.sidTgt);
            }
            if (!Arrays.equals(this.sidSk1, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1002, this.sidSk1);
            }
            if (!Arrays.equals(this.sidSk2, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1003, this.sidSk2);
            }
            if (!Arrays.equals(this.sidSt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1004, this.sidSt);
            }
            if (!Arrays.equals(this.sidHkey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1005, this.sidHkey);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo, including the non-zero defaults for version, loginType and
            // isBindWx. Example: a 16-byte tgt costs 1 + 1 + 16 = 18 bytes.
            int size = super.computeSerializedSize();
            int i = this.version;
            if (i != 1) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, i);
            }
            long j = this.gid;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, j);
            }
            if (!Arrays.equals(this.tgt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.tgt);
            }
            if (!Arrays.equals(this.sk1, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.sk1);
            }
            if (!Arrays.equals(this.sk2, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.sk2);
            }
            if (!Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.st);
            }
            if (!Arrays.equals(this.hkey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.hkey);
            }
            int i2 = this.loginType;
            if (i2 != 2) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, i2);
            }
            boolean z = this.isBindWx;
            if (!z) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, z);
            }
            if (!Arrays.equals(this.vidToken, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.vidToken);
            }
            boolean z2 = this.wxExpired;
            if (z2) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, z2);
            }
            boolean z3 = this.canCreateCorp;
            if (z3) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, z3);
            }
            long j2 = this.loginTime;
            if (j2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13, j2);
            }
            if (!Arrays.equals(this.deviceid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(99, this.deviceid);
            }
            long j3 = this.sid;
            if (j3 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1000, j3);
            }
            if (!Arrays.equals(this.sidTgt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1001, this.sidTgt);
            }
            if (!Arrays.equals(this.sidSk1, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1002, this.sidSk1);
            }
            if (!Arrays.equals(this.sidSk2, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1003, this.sidSk2);
            }
            if (!Arrays.equals(this.sidSt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1004, this.sidSt);
            }
            if (Arrays.equals(this.sidHkey, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(1005, this.sidHkey);
        }

        @Override
        public GrandLoginKeys mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.version = input.readUInt32();
                } else if (tag == 16) {
                    this.gid = input.readUInt64();
                } else if (tag == 26) {
                    this.tgt = input.readBytes();
                } else if (tag == 34) {
                    this.sk1 = input.readBytes();
                } else if (tag == 42) {
                    this.sk2 = input.readBytes();
                } else if (tag == 50) {
                    this.st = input.readBytes();
                } else if (tag == 58) {
                    this.hkey = input.readBytes();
                } else if (tag == 64) {
                    // Only 1 to 3, the LOGIN_ values, are stored. Others are read and dropped, so
                    // a fresh instance keeps its default 2.
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                            this.loginType = value;
                            break;
                        default:
                            break;
                    }
                } else if (tag == 72) {
                    this.isBindWx = input.readBool();
                } else if (tag == 82) {
                    this.vidToken = input.readBytes();
                } else if (tag == 88) {
                    this.wxExpired = input.readBool();
                } else if (tag == 96) {
                    this.canCreateCorp = input.readBool();
                } else if (tag == 104) {
                    this.loginTime = input.readUInt64();
                } else if (tag == 794) {
                    // Tag 794 is field 99 as bytes.
                    this.deviceid = input.readBytes();
                } else if (tag == 8000) {
                    // Tags 8000 to 8042 are fields 1000 to 1005. Tag 8000 is a varint, and the
                    // rest step by 8 from 8010 as length-delimited bytes.
                    this.sid = input.readUInt64();
                } else if (tag == 8010) {
                    this.sidTgt = input.readBytes();
                } else if (tag == 8018) {
                    this.sidSk1 = input.readBytes();
                } else if (tag == 8026) {
                    this.sidSk2 = input.readBytes();
                } else if (tag == 8034) {
                    this.sidSt = input.readBytes();
                } else if (tag == 8042) {
                    this.sidHkey = input.readBytes();
                } else if (!super.storeUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a standalone GrandLoginKeys from bytes, starting from the non-zero defaults set
         * by clear().
         */
        public static GrandLoginKeys parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GrandLoginKeys(), data);
        }

        public static GrandLoginKeys parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GrandLoginKeys().mergeFrom(input);
        }
    }

    /**
     * Holds a login key set keyed by vid. It has key byte arrays, a device id, a version, the
     * login type, corp name and logo, a unionid, token fields, a ttl, a timestamp and a flag, as
     * fields 1 to 19.
     */
    public static final class LoginKeys extends ExtendableMessageNano<LoginKeys> {
        private static volatile LoginKeys[] _emptyArray;
        public byte[] alKey;
        public byte[] alt;
        public boolean checkToken;
        public byte[] corpLogo;
        public byte[] corpName;
        public byte[] deviceId;
        public byte[] hkey;
        public boolean ipadLoginSelf;
        public long loginTimestamp;
        public int loginType;
        public byte[] sk1;
        public byte[] sk2;
        public byte[] st;
        public byte[] tgt;
        public int ttl;
        public byte[] unionid;
        public long version;
        public long vid;
        public byte[] vidToken;

        public static LoginKeys[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginKeys[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LoginKeys() {
            clear();
        }

        public LoginKeys clear() {
            this.vid = 0;
            this.tgt = WireFormatNano.EMPTY_BYTES;
            this.sk1 = WireFormatNano.EMPTY_BYTES;
            this.alt = WireFormatNano.EMPTY_BYTES;
            this.alKey = WireFormatNano.EMPTY_BYTES;
            this.deviceId = WireFormatNano.EMPTY_BYTES;
            this.version = 0;
            // loginType defaults to 1 here, unlike GrandLoginKeys' 2. writeTo omits it while it is
            // 1.
            this.loginType = 1;
            this.corpName = WireFormatNano.EMPTY_BYTES;
            this.corpLogo = WireFormatNano.EMPTY_BYTES;
            this.unionid = WireFormatNano.EMPTY_BYTES;
            this.sk2 = WireFormatNano.EMPTY_BYTES;
            this.st = WireFormatNano.EMPTY_BYTES;
            this.hkey = WireFormatNano.EMPTY_BYTES;
            this.checkToken = false;
            this.vidToken = WireFormatNano.EMPTY_BYTES;
            this.ttl = 0;
            this.loginTimestamp = 0;
            this.ipadLoginSelf = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long j = this.vid;
            if (j != 0) {
                output.writeUInt64(1, j);
            }
            if (!Arrays.equals(this.tgt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.tgt);
            }
            if (!Arrays.equals(this.sk1, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.sk1);
            }
            if (!Arrays.equals(this.alt, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.alt);
            }
            if (!Arrays.equals(this.alKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.alKey);
            }
            if (!Arrays.equals(this.deviceId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.deviceId);
            }
            // version is a signed long here, written with writeInt64. In GrandLoginKeys it is an
            // unsigned int that defaults to 1.
            long j2 = this.version;
            if (j2 != 0) {
                output.writeInt64(7, j2);
            }
            int i = this.loginType;
            if (i != 1) {
                output.writeInt32(8, i);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.corpName);
            }
            if (!Arrays.equals(this.corpLogo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(10, this.corpLogo);
            }
            if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.unionid);
            }
            if (!Arrays.equals(this.sk2, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(12, this.sk2);
            }
            if (!Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.st);
            }
            if (!Arrays.equals(this.hkey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(14, this.hkey);
            }
            boolean z = this.checkToken;
            if (z) {
                output.writeBool(15, z);
            }
            if (!Arrays.equals(this.vidToken, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(16, this.vidToken);
            }
            // ttl is a signed int32. A negative value costs 10 bytes, and 0 is omitted.
            int i2 = this.ttl;
            if (i2 != 0) {
                output.writeInt32(17, i2);
            }
            long j3 = this.loginTimestamp;
            if (j3 != 0) {
                output.writeInt64(18, j3);
            }
            boolean z2 = this.ipadLoginSelf;
            if (z2) {
                output.writeBool(19, z2);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo. Example: vid 1 costs 2 bytes, and ttl 3600 (2-byte varint) costs 3.
            int size = super.computeSerializedSize();
            long j = this.vid;
            if (j != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, j);
            }
            if (!Arrays.equals(this.tgt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.tgt);
            }
            if (!Arrays.equals(this.sk1, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.sk1);
            }
            if (!Arrays.equals(this.alt, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.alt);
            }
            if (!Arrays.equals(this.alKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.alKey);
            }
            if (!Arrays.equals(this.deviceId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.deviceId);
            }
            long j2 = this.version;
            if (j2 != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, j2);
            }
            int i = this.loginType;
            if (i != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, i);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.corpName);
            }
            if (!Arrays.equals(this.corpLogo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(10, this.corpLogo);
            }
            if (!Arrays.equals(this.unionid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.unionid);
            }
            if (!Arrays.equals(this.sk2, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(12, this.sk2);
            }
            if (!Arrays.equals(this.st, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13, this.st);
            }
            if (!Arrays.equals(this.hkey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(14, this.hkey);
            }
            boolean z = this.checkToken;
            if (z) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, z);
            }
            if (!Arrays.equals(this.vidToken, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(16, this.vidToken);
            }
            int i2 = this.ttl;
            if (i2 != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, i2);
            }
            long j3 = this.loginTimestamp;
            if (j3 != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(18, j3);
            }
            boolean z2 = this.ipadLoginSelf;
            if (z2) {
                return size + CodedOutputByteBufferNano.computeBoolSize(19, z2);
            }
            return size;
        }

        /**
         * Cases 8 to 152 cover fields 1 to 19. Tags 130, 136, 144 and 152 are fields 16 to 19,
         * whose tags take two bytes.
         */
        @Override
        public LoginKeys mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 18:
                        this.tgt = input.readBytes();
                        break;
                    case 26:
                        this.sk1 = input.readBytes();
                        break;
                    case 34:
                        this.alt = input.readBytes();
                        break;
                    case 42:
                        this.alKey = input.readBytes();
                        break;
                    case 50:
                        this.deviceId = input.readBytes();
                        break;
                    case 56:
                        this.version = input.readInt64();
                        break;
                    case 64:
                        // Only 1 to 3 are stored. Other values are read and ignored, leaving the
                        // current loginType.
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                this.loginType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 74:
                        this.corpName = input.readBytes();
                        break;
                    case 82:
                        this.corpLogo = input.readBytes();
                        break;
                    case 90:
                        this.unionid = input.readBytes();
                        break;
                    case 98:
                        this.sk2 = input.readBytes();
                        break;
                    case 106:
                        this.st = input.readBytes();
                        break;
                    case 114:
                        this.hkey = input.readBytes();
                        break;
                    case 120:
                        this.checkToken = input.readBool();
                        break;
                    case 130:
                        this.vidToken = input.readBytes();
                        break;
                    case 136:
                        this.ttl = input.readInt32();
                        break;
                    case 144:
                        this.loginTimestamp = input.readInt64();
                        break;
                    case 152:
                        this.ipadLoginSelf = input.readBool();
                        break;
                    // Unknown tags are kept for later output, and an end-group tag ends parsing.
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
         * Parses a standalone LoginKeys from bytes, with loginType starting at its default of 1.
         */
        public static LoginKeys parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginKeys(), data);
        }

        public static LoginKeys parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LoginKeys().mergeFrom(input);
        }
    }
}
