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
 * Nested classes of an interface are implicitly public and static, so each message can be built
 * without a Common instance.
 */
public interface Common {

    /**
     * Scalars are left out of the size when zero and byte arrays when empty, with the exceptions
     * noted at createSource and isValid. Sub-messages count only when non-null.
     */
    final class UserInfo extends ExtendableMessageNano<UserInfo> {

        public int createSource;
        public int bindEmailStatus;
        public int nameVerifyStatus;
        public CustomAttrInfo customInfo;
        public int vCorpUseStatus;
        public long inviteVid;
        public VirtualRecommendInfo vRecommendInfo;
        public long attr2;
        public SelfAttrInfo externalCustomInfo;
        public byte[] corpExternalName;
        public boolean isValid;
        public long seq;
        public boolean isTrim;
        public long mainUnitPartyid;
        public long externalCorpInfo;

        public long uin;
        public byte[] name;
        public byte[] emailaddr;
        public byte[] birthday;
        public byte[] mobile;
        public byte[] phone;
        public byte[] department;
        public byte[] job;
        public byte[] number;
        public int gender;
        public byte[] iconurl;
        public int level;
        public long corpid;
        public long hash;
        public long partyid;
        public long attr;
        public byte[] alias;
        public long dispOrder;
        public long[] permissionParty;
        public int bizuin;
        public byte[] position;
        public byte[] englishName;
        public long mainPartyid;
        public long gid;
        public boolean isNameVerified;
        public byte[] internationCode;
        public long partymemberDispOrder;
        public int qqmailUin;
        public byte[] acctid;
        public byte[] virtualCreateMail;
        public byte[] realName;
        public byte[] underVerifyName;
        public byte[] vCorpNameShort;
        public byte[] vCorpNameFull;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
            }
            // Emptiness is compared by content, so any zero-length array is omitted, not just the
            // shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
            }
            if (!Arrays.equals(this.emailaddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.emailaddr);
            }
            if (!Arrays.equals(this.birthday, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.birthday);
            }
            if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5, this.mobile);
            }
            if (!Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.phone);
            }
            if (!Arrays.equals(this.department, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.department);
            }
            if (!Arrays.equals(this.job, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8, this.job);
            }
            if (!Arrays.equals(this.number, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.number);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10, this.gender);
            }
            if (!Arrays.equals(this.iconurl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.iconurl);
            }
            if (this.level != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, this.level);
            }
            if (this.corpid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(13, this.corpid);
            }
            if (this.hash != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14, this.hash);
            }
            if (this.partyid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(15, this.partyid);
            }
            if (this.attr != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(16, this.attr);
            }
            if (!Arrays.equals(this.alias, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(17, this.alias);
            }
            if (this.dispOrder != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(18, this.dispOrder);
            }
            // Worked example: {1, 300} gives varint sizes 1 + 2 = 3, plus 2 * 2 tag bytes, for 7
            // in total. Each element gets its own tag, matching the unpacked case 152 reader.
            if (this.permissionParty != null && this.permissionParty.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.permissionParty.length; ++i) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.permissionParty[i]);
                }
                size += dataSize;
                // Each element of field 19 carries a two-byte tag.
                size += 2 * this.permissionParty.length;
            }
            if (this.bizuin != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(20, this.bizuin);
            }
            if (!Arrays.equals(this.position, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(21, this.position);
            }
            if (!Arrays.equals(this.englishName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(22, this.englishName);
            }
            if (this.mainPartyid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(23, this.mainPartyid);
            }
            if (this.gid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(24, this.gid);
            }
            if (this.isNameVerified) {
                size += CodedOutputByteBufferNano.computeBoolSize(25, this.isNameVerified);
            }
            // createSource and bindEmailStatus are skipped when equal to 1, and nameVerifyStatus
            // when equal to 3, not 0. Changing these comparisons changes which values reach the
            // wire.
            if (this.createSource != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(26, this.createSource);
            }
            if (!Arrays.equals(this.internationCode, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(27, this.internationCode);
            }
            if (this.bindEmailStatus != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(29, this.bindEmailStatus);
            }
            if (this.partymemberDispOrder != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(30, this.partymemberDispOrder);
            }
            if (this.qqmailUin != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(31, this.qqmailUin);
            }
            if (!Arrays.equals(this.acctid, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(32, this.acctid);
            }
            if (this.customInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(33, this.customInfo);
            }
            if (this.nameVerifyStatus != 3) {
                size += CodedOutputByteBufferNano.computeUInt32Size(34, this.nameVerifyStatus);
            }
            if (!Arrays.equals(this.virtualCreateMail, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(35, this.virtualCreateMail);
            }
            if (!Arrays.equals(this.realName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(36, this.realName);
            }
            if (!Arrays.equals(this.underVerifyName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(37, this.underVerifyName);
            }
            if (!Arrays.equals(this.vCorpNameShort, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(38, this.vCorpNameShort);
            }
            if (!Arrays.equals(this.vCorpNameFull, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(39, this.vCorpNameFull);
            }
            if (this.vCorpUseStatus != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(40, this.vCorpUseStatus);
            }
            if (this.inviteVid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(42, this.inviteVid);
            }
            if (this.vRecommendInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(43, this.vRecommendInfo);
            }
            if (this.attr2 != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(51, this.attr2);
            }
            if (this.externalCustomInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(53, this.externalCustomInfo);
            }
            if (!Arrays.equals(this.corpExternalName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(59, this.corpExternalName);
            }
            // Inverted test: isValid is counted only when it is false, and a true value takes no
            // bytes.
            if (!this.isValid) {
                size += CodedOutputByteBufferNano.computeBoolSize(101, this.isValid);
            }
            if (this.seq != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(102, this.seq);
            }
            if (this.isTrim) {
                size += CodedOutputByteBufferNano.computeBoolSize(103, this.isTrim);
            }
            if (this.mainUnitPartyid != 0) {
                // Field 1000 has tag 8000, which takes two varint bytes, so its key costs more
                // than those of low-numbered fields.
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1000, this.mainUnitPartyid);
            }
            if (this.externalCorpInfo != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1001, this.externalCorpInfo);
            }
            return size;
        }

        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano inputBuffer) throws IOException {
            while (true) {
                int tag = inputBuffer.readTag();
                // Each case value is the wire tag, field number << 3 | wire type. For example, 266
                // = 33 << 3 | 2 (length-delimited) and 8000 = 1000 << 3 | 0 (varint).
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField returns false on an end-group tag. Parsing stops there
                        // and leaves that tag consumed.
                        if (!super.storeUnknownField(inputBuffer, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.uin = inputBuffer.readUInt64();
                        break;
                    }
                    case 18: {
                        this.name = inputBuffer.readBytes();
                        break;
                    }
                    case 26: {
                        this.emailaddr = inputBuffer.readBytes();
                        break;
                    }
                    case 34: {
                        this.birthday = inputBuffer.readBytes();
                        break;
                    }
                    case 42: {
                        this.mobile = inputBuffer.readBytes();
                        break;
                    }
                    case 50: {
                        this.phone = inputBuffer.readBytes();
                        break;
                    }
                    case 58: {
                        this.department = inputBuffer.readBytes();
                        break;
                    }
                    case 66: {
                        this.job = inputBuffer.readBytes();
                        break;
                    }
                    case 74: {
                        this.number = inputBuffer.readBytes();
                        break;
                    }
                    case 80: {
                        this.gender = inputBuffer.readUInt32();
                        break;
                    }
                    case 90: {
                        this.iconurl = inputBuffer.readBytes();
                        break;
                    }
                    case 96: {
                        this.level = inputBuffer.readUInt32();
                        break;
                    }
                    case 104: {
                        this.corpid = inputBuffer.readUInt64();
                        break;
                    }
                    case 112: {
                        this.hash = inputBuffer.readUInt64();
                        break;
                    }
                    case 120: {
                        this.partyid = inputBuffer.readUInt64();
                        break;
                    }
                    case 128: {
                        this.attr = inputBuffer.readUInt64();
                        break;
                    }
                    case 138: {
                        this.alias = inputBuffer.readBytes();
                        break;
                    }
                    case 144: {
                        this.dispOrder = inputBuffer.readUInt64();
                        break;
                    }
                    case 152: {
                        // Counts how many consecutive tag-152 entries start here. The buffer is
                        // then back where it was, so the first value is still unread.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(inputBuffer,
                                152);
                        int i = this.permissionParty == null ? 0
                                : this.permissionParty.length;
                        // Appends rather than replaces, so values from earlier occurrences of
                        // field 19 are kept. With {5} held and three new entries the array becomes
                        // length 4 and the old value stays at index 0.
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.permissionParty, 0, newArray, 0, i);
                        }
                        // Every value except the last is followed by its own tag, which is read
                        // and discarded here. The last value is read without touching the next
                        // tag, so the outer loop's readTag sees whichever field comes after the
                        // run.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = inputBuffer.readUInt64();
                            inputBuffer.readTag();
                        }
                        newArray[i] = inputBuffer.readUInt64();
                        this.permissionParty = newArray;
                        break;
                    }
                    // Field 19 is accepted in both unpacked (152) and packed (154) form, and both
                    // append to the same array.
                    case 154: {
                        // Packed encoding: count the values first, then read them.
                        int limit = inputBuffer.pushLimit(inputBuffer.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = inputBuffer.getPosition();
                        while (inputBuffer.getBytesUntilLimit() > 0) {
                            inputBuffer.readUInt64();
                            ++arrayLength;
                        }
                        // Second pass starts again at the first value. An empty payload gives
                        // arrayLength 0, and the existing values are copied unchanged.
                        inputBuffer.rewindToPosition(startPos);
                        int i = this.permissionParty == null ? 0
                                : this.permissionParty.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.permissionParty, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length; ++i) {
                            newArray[i] = inputBuffer.readUInt64();
                        }
                        this.permissionParty = newArray;
                        inputBuffer.popLimit(limit);
                        break;
                    }
                    case 160: {
                        this.bizuin = inputBuffer.readUInt32();
                        break;
                    }
                    case 170: {
                        this.position = inputBuffer.readBytes();
                        break;
                    }
                    case 178: {
                        this.englishName = inputBuffer.readBytes();
                        break;
                    }
                    case 184: {
                        this.mainPartyid = inputBuffer.readUInt64();
                        break;
                    }
                    case 192: {
                        this.gid = inputBuffer.readUInt64();
                        break;
                    }
                    case 200: {
                        this.isNameVerified = inputBuffer.readBool();
                        break;
                    }
                    case 208: {
                        // Remembered so an out-of-range value can be re-read as an unknown field.
                        int pos = inputBuffer.getPosition();
                        int value = inputBuffer.readInt32();
                        switch (value) {
                            default: {
                                // Values outside 1 to 11, including negatives, are not assigned.
                                // They are rewound and kept as unknown data, so they survive
                                // re-serialization, and createSource keeps whatever it held
                                // before.
                                inputBuffer.rewindToPosition(pos);
                                super.storeUnknownField(inputBuffer, tag);
                                break;
                            }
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
                            case 11: {
                                this.createSource = value;
                            }
                        }
                        break;
                    }
                    case 218: {
                        this.internationCode = inputBuffer.readBytes();
                        break;
                    }
                    case 232: {
                        // Same pattern as createSource, but only 1 to 5 are assigned to
                        // bindEmailStatus. Anything else goes to unknown data.
                        int position2 = inputBuffer.getPosition();
                        int value2 = inputBuffer.readInt32();
                        switch (value2) {
                            default: {
                                inputBuffer.rewindToPosition(position2);
                                super.storeUnknownField(inputBuffer, tag);
                                break;
                            }
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5: {
                                this.bindEmailStatus = value2;
                                break;
                            }
                        }
                        break;
                    }
                    case 240: {
                        this.partymemberDispOrder = inputBuffer.readUInt64();
                        break;
                    }
                    case 248: {
                        this.qqmailUin = inputBuffer.readUInt32();
                        break;
                    }
                    case 258: {
                        this.acctid = inputBuffer.readBytes();
                        break;
                    }
                    case 266: {
                        // An existing sub-message is reused, so repeated occurrences of field 33
                        // merge into one instance instead of the last one winning. The same
                        // applies to fields 43 and 53.
                        if (this.customInfo == null) {
                            this.customInfo = new CustomAttrInfo();
                        }
                        inputBuffer.readMessage(this.customInfo);
                        break;
                    }
                    case 272: {
                        // Unlike createSource and bindEmailStatus, any value read here is assigned
                        // without a range check.
                        this.nameVerifyStatus = inputBuffer.readUInt32();
                        break;
                    }
                    case 282: {
                        this.virtualCreateMail = inputBuffer.readBytes();
                        break;
                    }
                    case 290: {
                        this.realName = inputBuffer.readBytes();
                        break;
                    }
                    case 298: {
                        this.underVerifyName = inputBuffer.readBytes();
                        break;
                    }
                    case 306: {
                        this.vCorpNameShort = inputBuffer.readBytes();
                        break;
                    }
                    case 314: {
                        this.vCorpNameFull = inputBuffer.readBytes();
                        break;
                    }
                    case 320: {
                        this.vCorpUseStatus = inputBuffer.readUInt32();
                        break;
                    }
                    case 336: {
                        this.inviteVid = inputBuffer.readUInt64();
                        break;
                    }
                    case 346: {
                        if (this.vRecommendInfo == null) {
                            this.vRecommendInfo = new VirtualRecommendInfo();
                        }
                        inputBuffer.readMessage(this.vRecommendInfo);
                        break;
                    }
                    case 408: {
                        this.attr2 = inputBuffer.readUInt64();
                        break;
                    }
                    case 426: {
                        if (this.externalCustomInfo == null) {
                            this.externalCustomInfo = new SelfAttrInfo();
                        }
                        inputBuffer.readMessage(this.externalCustomInfo);
                        break;
                    }
                    case 474: {
                        this.corpExternalName = inputBuffer.readBytes();
                        break;
                    }
                    case 808: {
                        this.isValid = inputBuffer.readBool();
                        break;
                    }
                    case 816: {
                        this.seq = inputBuffer.readUInt64();
                        break;
                    }
                    case 824: {
                        this.isTrim = inputBuffer.readBool();
                        break;
                    }
                    case 8000: {
                        this.mainUnitPartyid = inputBuffer.readUInt64();
                        break;
                    }
                    case 8008: {
                        this.externalCorpInfo = inputBuffer.readUInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes cannot be parsed as this
         * message.
         */
        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        /**
         * Reads until end of input or an end-group tag, so a caller can share one buffer across
         * several reads.
         */
        public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    final class OpenCorpInfo extends ExtendableMessageNano<OpenCorpInfo> {

        private static volatile OpenCorpInfo[] _emptyArray;

        public long corpId;
        public byte[] corpName;

        /**
         * Lazily creates one shared zero-length array. The volatile field and second null check
         * under the lock ensure only one instance is published even when threads race.
         */
        public static OpenCorpInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OpenCorpInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields start at the values set in clear(), so a new message writes nothing of its own.
         */
        public OpenCorpInfo() {
            this.clear();
        }

        public OpenCorpInfo clear() {
            this.corpId = 0L;
            this.corpName = WireFormatNano.EMPTY_BYTES;

            // Dropping unknownFieldData discards any data kept from earlier parses.
            this.unknownFieldData = null;
            // -1 marks the cached size as stale, so the next size query recomputes it from the
            // cleared fields.
            this.cachedSize = -1;

            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The skip conditions here must match computeSerializedSize exactly. Output is sized
            // from that count, and a mismatch leaves too little or too much room.
            if (this.corpId != 0) {
                output.writeUInt64(1, this.corpId);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.corpName);
            }
            // Unknown and extension data goes after the known fields, which are in ascending field
            // order.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpId != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpId);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.corpName);
            }
            return size;
        }

        @Override
        public OpenCorpInfo mergeFrom(CodedInputByteBufferNano inputBuffer) throws IOException {
            while (true) {
                int tag = inputBuffer.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Same end-group handling as in UserInfo: an unrecognised tag is kept, and
                        // an end-group tag stops parsing.
                        if (!super.storeUnknownField(inputBuffer, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.corpId = inputBuffer.readUInt64();
                        break;
                    }
                    case 18: {
                        // A repeated field 2 replaces the earlier name instead of appending to it.
                        this.corpName = inputBuffer.readBytes();
                        break;
                    }
                }
            }
        }

        public static OpenCorpInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenCorpInfo(), data);
        }

        public static OpenCorpInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OpenCorpInfo().mergeFrom(input);
        }
    }

}
