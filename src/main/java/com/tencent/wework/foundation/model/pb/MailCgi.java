/*
 * Defines protocol buffer message classes built on the nano runtime for an email domain
 * configuration. EmailDomainConfig holds one optional DomainConfig as field 1 and a repeated list
 * of DomainConfigDetail as field 2. Each class follows the same cycle: clear sets defaults,
 * computeSerializedSize and writeTo emit only non-default fields in field-number order, and
 * mergeFrom reads tags until input ends, keeping fields it does not recognise. Nested messages are
 * written and read through the same methods of the inner classes, so the outer message's bytes are
 * the concatenation of its children's encodings.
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

/**
 * Acts only as a namespace for the nested message class; it declares no methods of its own.
 */
public interface MailCgi {

    /**
     * Outer message whose fields are the default record (field 1) and the list of detailed records
     * (field 2), both length-delimited sub-messages.
     */
    public static final class EmailDomainConfig extends
            ExtendableMessageNano<EmailDomainConfig> {

        /**
         * These are the only protocoltype values DomainConfigDetail.mergeFrom assigns; any other
         * number read from the wire is kept as an unknown field instead.
         */
        public static final int EMAILPROTOTYPE_UNKNOWN = 0; // 未知类型
        public static final int EMAILPROTOTYPE_IMAP4 = 1; // IMAP4
        public static final int EMAILPROTOTYPE_POP3 = 2; // POP3
        public static final int EMAILPROTOTYPE_ACTIVESYNC = 3; // active-sync
        public static final int EMAILPROTOTYPE_EXCHANGE = 4; // exchange代理
        public static final int EMAILPROTOTYPE_SMTP = 5; // smtp协议
        public static final int EMAILPROTOTYPE_QQMAIL = 6; // qq邮箱代理

        /**
         * Shared zero-length array, created once on first request; volatile so that a reference
         * published under the lock is seen by threads that skip the lock.
         */
        private static volatile EmailDomainConfig[] _emptyArray;

        /**
         * A null value means field 1 is absent and nothing is written for it.
         */
        public EmailDomainConfig.DomainConfig conf;
            // 默认配置记录
        public EmailDomainConfig.DomainConfigDetail[] conflst;
            // 配置列表

        public static EmailDomainConfig[] emptyArray() {
            // Double-checked locking: the unlocked check avoids synchronising once the array
            // exists, and the second check inside the lock stops two threads from each creating
            // one.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EmailDomainConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear here gives a new message the same default state that a reset message has.
         */
        public EmailDomainConfig() {
            clear();
        }

        /**
         * Setting conflst to the shared empty array gives a fresh message an empty list rather
         * than null, and cachedSize -1 marks the size as not yet computed.
         */
        public EmailDomainConfig clear() {
            conf = null;
            conflst = EmailDomainConfig.DomainConfigDetail.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Must skip exactly what computeSerializedSize skips, because the runtime sizes the buffer
         * and each length prefix from that method's result.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.conf != null) {
                output.writeMessage(1, this.conf);
            }
            // Each element becomes its own tag-2 entry; null slots are skipped here and in the
            // size calculation, so a list with nulls is written as a shorter list.
            if (this.conflst != null && this.conflst.length > 0) {
                for (int i = 0; i < this.conflst.length; i++) {
                    EmailDomainConfig.DomainConfigDetail element = this.conflst[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Unknown fields kept by mergeFrom are written after the known ones, so bytes this
            // class does not understand survive a round trip.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starting from the superclass size counts the stored unknown fields, which writeTo
            // also emits.
            int size = super.computeSerializedSize();
            if (this.conf != null) {
                // The computed size covers the tag, the length prefix and the nested message body.
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.conf);
            }
            if (this.conflst != null && this.conflst.length > 0) {
                for (int i = 0; i < this.conflst.length; i++) {
                    EmailDomainConfig.DomainConfigDetail element = this.conflst[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public EmailDomainConfig mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads one tag per pass; scalar and sub-message values are consumed inside the
            // matching case before the next tag is read.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // readTag returns 0 when the input or current length limit is exhausted, which
                // ends parsing normally.
                case 0:
                    return this;
                default: {
                    // storeUnknownField saves the field's bytes for later output; it returns false
                    // on an end-group tag, which also ends this message.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 shifted left by 3 with wire type 2 (length-delimited); an
                // existing conf is merged into rather than replaced, so repeated occurrences
                // combine.
                case 10: {
                    if (this.conf == null) {
                        this.conf = new EmailDomainConfig.DomainConfig();
                    }
                    input.readMessage(this.conf);
                    break;
                }
                case 18: {
                    // Counts how many consecutive tag-18 entries start at the current position, so
                    // the array grows once instead of once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 18);
                    // New elements are appended after existing ones: with 2 held and 3 incoming,
                    // the new array has 5 slots and indices 2 to 4 are filled.
                    int i = this.conflst == null ? 0 : this.conflst.length;
                    EmailDomainConfig.DomainConfigDetail[] newArray = new EmailDomainConfig.DomainConfigDetail[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.conflst, 0, newArray, 0, i);
                    }
                    // Between elements the loop consumes the next tag 18; the last element is read
                    // outside the loop so the tag after it is left for the outer readTag. In the
                    // example above: read 2, tag, read 3, tag, then read 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new EmailDomainConfig.DomainConfigDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new EmailDomainConfig.DomainConfigDetail();
                    input.readMessage(newArray[i]);
                    this.conflst = newArray;
                    break;
                }
                }
            }
        }

        /**
         * Parses the whole array into a new message; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static EmailDomainConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EmailDomainConfig(), data);
        }

        /**
         * Reads from the stream until it ends or an end-group tag is met.
         */
        public static EmailDomainConfig parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new EmailDomainConfig().mergeFrom(input);
        }

        /**
         * Detailed per-entry record with ten scalar fields numbered 1 to 10 in declaration order;
         * only protocoltype is checked against a set of allowed values.
         */
        public static final class DomainConfigDetail extends
                ExtendableMessageNano<EmailDomainConfig.DomainConfigDetail> {

            private static volatile EmailDomainConfig.DomainConfigDetail[] _emptyArray;

            public String domain; // 域名
            public int protocoltype; // 协议类型, 参见EMAILPROTOTYPE_*
            public String server; // 服务器地址
            public int port; // 端口号
            public int sslflag; // SSL标记
            /**
             * Field 6, encoded as int32.
             */
            public int partname;
            public int typeflag; // 扩展信息
            public int lastmodtime; // 时间戳记录
            public int cloudrevc; // 是否代收
            public int recvfreq; // 收信频率

            /**
             * Same lazy, lock-protected creation as the outer class's empty array.
             */
            public static EmailDomainConfig.DomainConfigDetail[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new EmailDomainConfig.DomainConfigDetail[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public DomainConfigDetail() {
                clear();
            }

            /**
             * Strings are reset to empty rather than null because writeTo and
             * computeSerializedSize call equals on them, so they must stay non-null whenever the
             * message is serialised.
             */
            public EmailDomainConfig.DomainConfigDetail clear() {
                domain = "";
                protocoltype = 0;
                server = "";
                port = 0;
                sslflag = 0;
                partname = 0;
                typeflag = 0;
                lastmodtime = 0;
                cloudrevc = 0;
                recvfreq = 0;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * A field is written only when it differs from its clear value, so zero and empty
             * fields are absent on the wire and a reader restores them through its own clear.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if (!this.domain.equals("")) {
                    output.writeString(1, this.domain);
                }
                if (this.protocoltype != 0) {
                    output.writeInt32(2, this.protocoltype);
                }
                if (!this.server.equals("")) {
                    output.writeString(3, this.server);
                }
                if (this.port != 0) {
                    output.writeInt32(4, this.port);
                }
                if (this.sslflag != 0) {
                    output.writeInt32(5, this.sslflag);
                }
                if (this.partname != 0) {
                    output.writeInt32(6, this.partname);
                }
                if (this.typeflag != 0) {
                    // uint32 fields send the int's bits as unsigned, so a negative value costs 5
                    // bytes, while a negative value in an int32 field such as port costs 10.
                    output.writeUInt32(7, this.typeflag);
                }
                if (this.lastmodtime != 0) {
                    output.writeUInt32(8, this.lastmodtime);
                }
                if (this.cloudrevc != 0) {
                    output.writeInt32(9, this.cloudrevc);
                }
                if (this.recvfreq != 0) {
                    output.writeUInt32(10, this.recvfreq);
                }
                super.writeTo(output);
            }

            /**
             * Must apply the same conditions and encodings as writeTo field by field, or the
             * length prefix written by a parent message would not match the bytes that follow.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!this.domain.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1,
                            this.domain);
                }
                if (this.protocoltype != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2,
                            this.protocoltype);
                }
                if (!this.server.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3,
                            this.server);
                }
                if (this.port != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4,
                            this.port);
                }
                if (this.sslflag != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5,
                            this.sslflag);
                }
                if (this.partname != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(6,
                            this.partname);
                }
                if (this.typeflag != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(7,
                            this.typeflag);
                }
                if (this.lastmodtime != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(8,
                            this.lastmodtime);
                }
                if (this.cloudrevc != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(9,
                            this.cloudrevc);
                }
                if (this.recvfreq != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(10,
                            this.recvfreq);
                }
                return size;
            }

            @Override
            public EmailDomainConfig.DomainConfigDetail mergeFrom(
                    CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.domain = input.readString();
                        break;
                    }
                    // Tag 16 is field 2 as a varint; the position is saved before reading so an
                    // unaccepted value can be re-read as an unknown field.
                    case 16: {
                        int value = input.getPosition();
                        int enumVal = input.readInt32();
                        switch (enumVal) {
                        case EMAILPROTOTYPE_UNKNOWN:
                        case EmailDomainConfig.EMAILPROTOTYPE_IMAP4:
                        case EmailDomainConfig.EMAILPROTOTYPE_POP3:
                        case EmailDomainConfig.EMAILPROTOTYPE_ACTIVESYNC:
                        case EmailDomainConfig.EMAILPROTOTYPE_EXCHANGE:
                        case EmailDomainConfig.EMAILPROTOTYPE_SMTP:
                        case EmailDomainConfig.EMAILPROTOTYPE_QQMAIL:
                            this.protocoltype = enumVal;
                            break;
                        default:
                            // After rewinding, storeUnknownField re-reads the varint and keeps its
                            // bytes, so writeTo emits them again after the known fields. Example:
                            // reading 9 leaves protocoltype at its previous value, 0 for a fresh
                            // message.
                            input.rewindToPosition(value);
                            super.storeUnknownField(input, tag);
                            break;
                        }
                        break;
                    }
                    case 26: {
                        this.server = input.readString();
                        break;
                    }
                    // Tag 32 is field 4 as a varint; the value is stored with no range check.
                    case 32: {
                        this.port = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.sslflag = input.readInt32();
                        break;
                    }
                    case 48: {
                        this.partname = input.readInt32();
                        break;
                    }
                    // Read as uint32 into a signed int, so wire values above 2147483647 appear
                    // negative here and encode back to the same bits.
                    case 56: {
                        this.typeflag = input.readUInt32();
                        break;
                    }
                    case 64: {
                        this.lastmodtime = input.readUInt32();
                        break;
                    }
                    case 72: {
                        this.cloudrevc = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.recvfreq = input.readUInt32();
                        break;
                    }
                    }
                }
            }

            /**
             * Parses a standalone encoded DomainConfigDetail from a byte array.
             */
            public static EmailDomainConfig.DomainConfigDetail parseFrom(
                    byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(
                        new EmailDomainConfig.DomainConfigDetail(), data);
            }

            /**
             * Builds a new record and reads it from the stream; when called inside a parent's
             * readMessage, the parent's length limit bounds it.
             */
            public static EmailDomainConfig.DomainConfigDetail parseFrom(
                    CodedInputByteBufferNano input) throws IOException {
                return new EmailDomainConfig.DomainConfigDetail().mergeFrom(input);
            }
        }

        /**
         * Default configuration record with nine fields numbered 1 to 9; unlike protocoltype,
         * defaultrecv and defaultsend are read as plain int32 without checking allowed values.
         */
        public static final class DomainConfig extends
                ExtendableMessageNano<EmailDomainConfig.DomainConfig> {

            private static volatile EmailDomainConfig.DomainConfig[] _emptyArray;

            public String domain;
                // 域名
            public int defaultrecv;
                // 默认接收协议
            public int defaultsend; // 默认发送协议
            public int cloudservice; // 是否能使用云邮箱
            public int typeflag; // 类型标记
            public int lastmodtime; // 最后修改时间
            /**
             * Field 7, length-delimited string; empty means not written.
             */
            public String entry;
            public int allowmodify; // 允许更改
            /**
             * Field 9, encoded as uint32.
             */
            public int bitflag;

            /**
             * Same lazy, lock-protected creation as the other empty arrays.
             */
            public static EmailDomainConfig.DomainConfig[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new EmailDomainConfig.DomainConfig[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public DomainConfig() {
                clear();
            }

            /**
             * String fields reset to empty so that the equals checks in writeTo and
             * computeSerializedSize never see null.
             */
            public EmailDomainConfig.DomainConfig clear() {
                domain = "";
                defaultrecv = 0;
                defaultsend = 0;
                cloudservice = 0;
                typeflag = 0;
                lastmodtime = 0;
                entry = "";
                allowmodify = 0;
                bitflag = 0;
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes only non-default fields in field-number order, followed by any stored unknown
             * fields.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if (!this.domain.equals("")) {
                    output.writeString(1, this.domain);
                }
                if (this.defaultrecv != 0) {
                    output.writeInt32(2, this.defaultrecv);
                }
                if (this.defaultsend != 0) {
                    output.writeInt32(3, this.defaultsend);
                }
                if (this.cloudservice != 0) {
                    output.writeInt32(4, this.cloudservice);
                }
                if (this.typeflag != 0) {
                    output.writeUInt32(5, this.typeflag);
                }
                if (this.lastmodtime != 0) {
                    output.writeUInt32(6, this.lastmodtime);
                }
                if (!this.entry.equals("")) {
                    output.writeString(7, this.entry);
                }
                if (this.allowmodify != 0) {
                    output.writeInt32(8, this.allowmodify);
                }
                if (this.bitflag != 0) {
                    output.writeUInt32(9, this.bitflag);
                }
                super.writeTo(output);
            }

            /**
             * Each condition and encoding here mirrors writeTo so the size matches the emitted
             * bytes.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!this.domain.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1,
                            this.domain);
                }
                if (this.defaultrecv != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(2,
                            this.defaultrecv);
                }
                if (this.defaultsend != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3,
                            this.defaultsend);
                }
                if (this.cloudservice != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(4,
                            this.cloudservice);
                }
                if (this.typeflag != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(5,
                            this.typeflag);
                }
                if (this.lastmodtime != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(6,
                            this.lastmodtime);
                }
                if (!this.entry.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(7,
                            this.entry);
                }
                if (this.allowmodify != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(8,
                            this.allowmodify);
                }
                if (this.bitflag != 0) {
                    size += CodedOutputByteBufferNano.computeUInt32Size(9,
                            this.bitflag);
                }
                return size;
            }

            /**
             * Later occurrences of a field overwrite earlier ones, so merging into an existing
             * record keeps only the last value seen for each field.
             */
            @Override
            public EmailDomainConfig.DomainConfig mergeFrom(
                    CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.domain = input.readString();
                        break;
                    }
                    case 16: {
                        // Any int32 is stored as-is, including numbers outside the EMAILPROTOTYPE
                        // constants.
                        this.defaultrecv = input.readInt32();
                        break;
                    }
                    // Tag 24 is field 3 shifted left by 3 with wire type 0 (varint).
                    case 24: {
                        this.defaultsend = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.cloudservice = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.typeflag = input.readUInt32();
                        break;
                    }
                    case 48: {
                        this.lastmodtime = input.readUInt32();
                        break;
                    }
                    // Tag 58 is field 7 shifted left by 3 with wire type 2.
                    case 58: {
                        this.entry = input.readString();
                        break;
                    }
                    case 64: {
                        this.allowmodify = input.readInt32();
                        break;
                    }
                    case 72: {
                        this.bitflag = input.readUInt32();
                        break;
                    }
                    }
                }
            }

            /**
             * Parses a standalone encoded DomainConfig; malformed input raises
             * InvalidProtocolBufferNanoException.
             */
            public static EmailDomainConfig.DomainConfig parseFrom(
                    byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new EmailDomainConfig.DomainConfig(),
                        data);
            }

            /**
             * Reads a new DomainConfig from the stream until end of input or an end-group tag.
             */
            public static EmailDomainConfig.DomainConfig parseFrom(
                    CodedInputByteBufferNano input) throws IOException {
                return new EmailDomainConfig.DomainConfig().mergeFrom(input);
            }
        }
    }
}
