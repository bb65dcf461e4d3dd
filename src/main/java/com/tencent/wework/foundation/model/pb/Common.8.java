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
 * Message classes that share the protobuf nano wire format; each one writes only the fields that
 * differ from the defaults set by its clear().
 */
public interface Common {

    /**
     * Four length-delimited byte fields with field numbers 1 to 4. An empty array counts as absent
     * and is never written.
     */
    public static final class AppletInfo extends ExtendableMessageNano<AppletInfo> {
        private static volatile AppletInfo[] _emptyArray;
        public byte[] appId;
        public byte[] name;
        public byte[] pagePath;
        public byte[] username;

        /**
         * Returns one shared zero-length array. The volatile field and the second null check mean
         * the lock is taken only until the first call has created it.
         */
        public static AppletInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppletInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppletInfo() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo treats as absent. A cachedSize of -1 marks
         * the size as not yet computed, so it is worked out again on the next serialization.
         */
        public AppletInfo clear() {
            this.name = WireFormatNano.EMPTY_BYTES;
            this.appId = WireFormatNano.EMPTY_BYTES;
            this.pagePath = WireFormatNano.EMPTY_BYTES;
            this.username = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field number. Each condition must match the one in
            // computeSerializedSize, or the cached size will disagree with the bytes actually
            // written.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.name);
            }
            if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.appId);
            }
            if (!Arrays.equals(this.pagePath, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.pagePath);
            }
            if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.username);
            }
            // Appends any extensions and unknown fields kept by mergeFrom, after the known fields.
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano
        protected int computeSerializedSize() {
            // Mirrors writeTo condition for condition. A field counted here but skipped there, or
            // the reverse, corrupts length-prefixed output.
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }
            if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.appId);
            }
            if (!Arrays.equals(this.pagePath, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.pagePath);
            }
            return !Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(4, this.username) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public AppletInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, OR'd with the wire type; 0 means
                // end of input. For example, 10 is field 1 with wire type 2 (length-delimited),
                // and 18, 26 and 34 are fields 2, 3 and 4.
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // A repeated occurrence replaces the earlier value, so the last one wins.
                        this.name = input.readBytes();
                    } else if (tag == 18) {
                        this.appId = input.readBytes();
                    } else if (tag == 26) {
                        this.pagePath = input.readBytes();
                    } else if (tag == 34) {
                        this.username = input.readBytes();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Parses the whole array into a fresh instance and throws if the bytes are malformed.
         */
        public static AppletInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppletInfo(), data);
        }

        public static AppletInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppletInfo().mergeFrom(input);
        }
    }

    /**
     * Field 1 is type (uint32), field 2 is friendVids (repeated uint64) and field 3 is
     * moreThanTwoFriend (bool).
     */
    public static final class VirtualRecommendInfo extends ExtendableMessageNano<VirtualRecommendInfo> {
        private static volatile VirtualRecommendInfo[] _emptyArray;
        public long[] friendVids;
        public boolean moreThanTwoFriend;
        public int type;

        public static VirtualRecommendInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VirtualRecommendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VirtualRecommendInfo() {
            clear();
        }

        public VirtualRecommendInfo clear() {
            this.type = 0;
            this.friendVids = WireFormatNano.EMPTY_LONG_ARRAY;
            this.moreThanTwoFriend = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            int typeValue = this.type;
            if (typeValue != 0) {
                output.writeUInt32(1, typeValue);
            }
            long[] vids = this.friendVids;
            // Written unpacked, with one tag per element, although mergeFrom also accepts the
            // packed form.
            if (vids != null && vids.length > 0) {
                int index = 0;
                while (true) {
                    long[] currentVids = this.friendVids;
                    if (index >= currentVids.length) {
                        break;
                    }
                    output.writeUInt64(2, currentVids[index]);
                    index++;
                }
            }
            boolean moreThanTwo = this.moreThanTwoFriend;
            if (moreThanTwo) {
                output.writeBool(3, moreThanTwo);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            int typeValue = this.type;
            if (typeValue != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, typeValue);
            }
            long[] vids = this.friendVids;
            if (vids != null && vids.length > 0) {
                int dataSize = 0;
                int sizeCalc = 0;
                while (true) {
                    long[] currentVids = this.friendVids;
                    if (sizeCalc >= currentVids.length) {
                        break;
                    }
                    // Sums only the varint lengths of the values; the tags are added below.
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentVids[sizeCalc]);
                    sizeCalc++;
                }
                // The tag for field 2 as a varint is 16, which fits in one byte, so each element
                // adds exactly one tag byte. For example, {1, 300} gives data 1 + 2 = 3, plus 2
                // tag bytes, for 5.
                size = size + dataSize + (this.friendVids.length * 1);
            }
            boolean moreThanTwo = this.moreThanTwoFriend;
            return moreThanTwo ? size + CodedOutputByteBufferNano.computeBoolSize(3, moreThanTwo) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public VirtualRecommendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // 8 is field 1 varint, 16 is field 2 unpacked varint, 18 is field 2 packed
                    // (length-delimited), and 24 is field 3 varint.
                    if (tag == 8) {
                        this.type = input.readUInt32();
                    } else if (tag == 16) {
                        // Counts this value plus the run of consecutive tag-16 entries that follow
                        // it. New values are appended to the existing array, so repeated merges
                        // accumulate rather than replace.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        long[] oldArray = this.friendVids;
                        int i = oldArray == null ? 0 : oldArray.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, i);
                        }
                        // For every value but the last, reads the value and then the next tag,
                        // which is known to be 16. The tag after the last value is left for the
                        // outer readTag.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.friendVids = newArray;
                    } else if (tag == 18) {
                        // packed encoding
                        int limit = input.pushLimit(input.readRawVarint32());
                        // The first pass only counts the varints inside the length limit. The
                        // input is then rewound and read again, so the array is allocated at its
                        // exact final size.
                        int packedLength = 0;
                        int startPos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            packedLength++;
                        }
                        input.rewindToPosition(startPos);
                        long[] oldPackedArray = this.friendVids;
                        int packedIndex = oldPackedArray == null ? 0 : oldPackedArray.length;
                        long[] newPackedArray = new long[packedIndex + packedLength];
                        if (packedIndex != 0) {
                            System.arraycopy(oldPackedArray, 0, newPackedArray, 0, packedIndex);
                        }
                        while (packedIndex < newPackedArray.length) {
                            newPackedArray[packedIndex] = input.readUInt64();
                            packedIndex++;
                        }
                        this.friendVids = newPackedArray;
                        // Restores the enclosing limit. This must run only after every packed
                        // value has been read.
                        input.popLimit(limit);
                    } else if (tag == 24) {
                        this.moreThanTwoFriend = input.readBool();
                    } else if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
        }

        public static VirtualRecommendInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VirtualRecommendInfo(), data);
        }

        public static VirtualRecommendInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VirtualRecommendInfo().mergeFrom(input);
        }
    }

    public static final class UserInfo extends ExtendableMessageNano<UserInfo> {
        /**
         * Values for nameVerifyStatus. clear() sets it to 3, which is NAME_VERIFIED_UNKNOWN.
         */
        public static final int NAME_VERIFIED_FAKE = 2;
        public static final int NAME_VERIFIED_NONE_BANK_CARD = 4;
        public static final int NAME_VERIFIED_NOSUPPORT_BANK_CARD = 5;
        public static final int NAME_VERIFIED_REAL = 1;
        public static final int NAME_VERIFIED_UNKNOWN = 3;
        private static volatile UserInfo[] _emptyArray;
        public byte[] acctid;
        public byte[] alias;
        public long attr;
        public long attr2;
        public int bindEmailStatus;
        public byte[] birthday;
        public int bizuin;
        public byte[] corpExternalName;
        public long corpid;
        public int createSource;
        public CustomAttrInfo customInfo;
        public byte[] department;
        public long dispOrder;
        public byte[] emailaddr;
        public byte[] englishName;
        public long externalCorpInfo;
        public SelfAttrInfo externalCustomInfo;
        public int gender;
        public long gid;
        public long hash;
        public byte[] iconurl;
        public byte[] internationCode;
        public long inviteVid;
        public boolean isNameVerified;
        public boolean isTrim;
        public boolean isValid;
        public byte[] job;
        public int level;
        public long mainPartyid;
        public long mainUnitPartyid;
        public byte[] mobile;
        public byte[] name;
        public int nameVerifyStatus;
        public byte[] number;
        public long partyid;
        public long partymemberDispOrder;
        public long[] permissionParty;
        public byte[] phone;
        public byte[] position;
        public int qqmailUin;
        public byte[] realName;
        public long seq;
        public long uin;
        public byte[] underVerifyName;
        public byte[] vCorpNameFull;
        public byte[] vCorpNameShort;
        public int vCorpUseStatus;
        public VirtualRecommendInfo vRecommendInfo;
        public byte[] virtualCreateMail;

        public static UserInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserInfo() {
            clear();
        }

        /**
         * The non-zero defaults are createSource 1, bindEmailStatus 1, nameVerifyStatus 3 and
         * isValid true. writeTo leaves each field out when it equals these, so changing a default
         * here needs the matching check in writeTo changed too.
         */
        public UserInfo clear() {
            this.uin = 0L;
            this.name = WireFormatNano.EMPTY_BYTES;
            this.emailaddr = WireFormatNano.EMPTY_BYTES;
            this.birthday = WireFormatNano.EMPTY_BYTES;
            this.mobile = WireFormatNano.EMPTY_BYTES;
            this.phone = WireFormatNano.EMPTY_BYTES;
            this.department = WireFormatNano.EMPTY_BYTES;
            this.job = WireFormatNano.EMPTY_BYTES;
            this.number = WireFormatNano.EMPTY_BYTES;
            this.gender = 0;
            this.iconurl = WireFormatNano.EMPTY_BYTES;
            this.level = 0;
            this.corpid = 0L;
            this.hash = 0L;
            this.partyid = 0L;
            this.attr = 0L;
            this.alias = WireFormatNano.EMPTY_BYTES;
            this.dispOrder = 0L;
            this.permissionParty = WireFormatNano.EMPTY_LONG_ARRAY;
            this.bizuin = 0;
            this.position = WireFormatNano.EMPTY_BYTES;
            this.englishName = WireFormatNano.EMPTY_BYTES;
            this.mainPartyid = 0L;
            this.gid = 0L;
            this.isNameVerified = false;
            this.createSource = 1;
            this.internationCode = WireFormatNano.EMPTY_BYTES;
            this.bindEmailStatus = 1;
            this.partymemberDispOrder = 0L;
            this.qqmailUin = 0;
            this.acctid = WireFormatNano.EMPTY_BYTES;
            // Message fields use null for absent, and writeTo skips them.
            this.customInfo = null;
            this.nameVerifyStatus = 3;
            this.virtualCreateMail = WireFormatNano.EMPTY_BYTES;
            this.realName = WireFormatNano.EMPTY_BYTES;
            this.underVerifyName = WireFormatNano.EMPTY_BYTES;
            this.vCorpNameShort = WireFormatNano.EMPTY_BYTES;
            this.vCorpNameFull = WireFormatNano.EMPTY_BYTES;
            this.vCorpUseStatus = 0;
            this.inviteVid = 0L;
            this.vRecommendInfo = null;
            this.attr2 = 0L;
            this.externalCustomInfo = null;
            this.corpExternalName = WireFormatNano.EMPTY_BYTES;
            this.isValid = true;
            this.seq = 0L;
            this.isTrim = false;
            this.mainUnitPartyid = 0L;
            this.externalCorpInfo = 0L;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field number, each only when it differs from its clear()
         * default. Unknown fields and extensions follow via super.writeTo.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            long uinValue = this.uin;
            if (uinValue != 0) {
                output.writeUInt64(1, uinValue);
            }
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.name);
            }
            if (!Arrays.equals(this.emailaddr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.emailaddr);
            }
            if (!Arrays.equals(this.birthday, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.birthday);
            }
            if (!Arrays.equals(this.mobile, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.mobile);
            }
            if (!Arrays.equals(this.phone, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.phone);
            }
            if (!Arrays.equals(this.department, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.department);
            }
            if (!Arrays.equals(this.job, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.job);
            }
            if (!Arrays.equals(this.number, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.number);
            }
            int genderValue = this.gender;
            if (genderValue != 0) {
                output.writeUInt32(10, genderValue);
            }
            if (!Arrays.equals(this.iconurl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.iconurl);
            }
            int levelValue = this.level;
            if (levelValue != 0) {
                output.writeUInt32(12, levelValue);
            }
            long corpidValue = this.corpid;
            if (corpidValue != 0) {
                output.writeUInt64(13, corpidValue);
            }
            long hashValue = this.hash;
            if (hashValue != 0) {
                output.writeUInt64(14, hashValue);
            }
            long partyidValue = this.partyid;
            if (partyidValue != 0) {
                output.writeUInt64(15, partyidValue);
            }
            long attrValue = this.attr;
            if (attrValue != 0) {
                output.writeUInt64(16, attrValue);
            }
            if (!Arrays.equals(this.alias, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(17, this.alias);
            }
            long dispOrderValue = this.dispOrder;
            if (dispOrderValue != 0) {
                output.writeUInt64(18, dispOrderValue);
            }
            // Written unpacked. The tag for field 19 as a varint is 19 << 3 = 152, which is at
            // least 128, so each element costs two tag bytes.
            long[] parties = this.permissionParty;
            if (parties != null && parties.length > 0) {
                int index = 0;
                while (true) {
                    long[] currentParties = this.permissionParty;
                    if (index >= currentParties.length) {
                        break;
                    }
                    output.writeUInt64(19, currentParties[index]);
                    index++;
                }
            }
            int bizuinValue = this.bizuin;
            if (bizuinValue != 0) {
                output.writeUInt32(20, bizuinValue);
            }
            if (!Arrays.equals(this.position, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(21, this.position);
            }
            if (!Arrays.equals(this.englishName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(22, this.englishName);
            }
            long mainPartyidValue = this.mainPartyid;
            if (mainPartyidValue != 0) {
                output.writeUInt64(23, mainPartyidValue);
            }
            long gidValue = this.gid;
            if (gidValue != 0) {
                output.writeUInt64(24, gidValue);
            }
            boolean nameVerified = this.isNameVerified;
            if (nameVerified) {
                output.writeBool(25, nameVerified);
            }
            int createSourceValue = this.createSource;
            // Omitted only when it equals its default of 1, not 0. As an int32, a negative value
            // is sign-extended to a 10-byte varint.
            if (createSourceValue != 1) {
                output.writeInt32(26, createSourceValue);
            }
            if (!Arrays.equals(this.internationCode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(27, this.internationCode);
            }
            int bindEmailStatusValue = this.bindEmailStatus;
            // The default is 1, as for createSource.
            if (bindEmailStatusValue != 1) {
                output.writeInt32(29, bindEmailStatusValue);
            }
            long partymemberDispOrderValue = this.partymemberDispOrder;
            if (partymemberDispOrderValue != 0) {
                output.writeUInt64(30, partymemberDispOrderValue);
            }
            int qqmailUinValue = this.qqmailUin;
            if (qqmailUinValue != 0) {
                output.writeUInt32(31, qqmailUinValue);
            }
            if (!Arrays.equals(this.acctid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(32, this.acctid);
            }
            CustomAttrInfo customAttrInfo = this.customInfo;
            if (customAttrInfo != null) {
                // writeMessage prefixes the nested message with its serialized length.
                output.writeMessage(33, customAttrInfo);
            }
            int nameVerifyStatusValue = this.nameVerifyStatus;
            // Omitted when it equals its default of 3 (NAME_VERIFIED_UNKNOWN).
            if (nameVerifyStatusValue != 3) {
                output.writeUInt32(34, nameVerifyStatusValue);
            }
            if (!Arrays.equals(this.virtualCreateMail, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(35, this.virtualCreateMail);
            }
            if (!Arrays.equals(this.realName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(36, this.realName);
            }
            if (!Arrays.equals(this.underVerifyName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(37, this.underVerifyName);
            }
            if (!Arrays.equals(this.vCorpNameShort, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(38, this.vCorpNameShort);
            }
            if (!Arrays.equals(this.vCorpNameFull, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(39, this.vCorpNameFull);
            }
            int vCorpUseStatusValue = this.vCorpUseStatus;
            if (vCorpUseStatusValue != 0) {
                output.writeUInt32(40, vCorpUseStatusValue);
            }
            long inviteVidValue = this.inviteVid;
            if (inviteVidValue != 0) {
                output.writeUInt64(42, inviteVidValue);
            }
            VirtualRecommendInfo virtualRecommendInfo = this.vRecommendInfo;
            if (virtualRecommendInfo != null) {
                output.writeMessage(43, virtualRecommendInfo);
            }
            long attr2Value = this.attr2;
            if (attr2Value != 0) {
                output.writeUInt64(51, attr2Value);
            }
            SelfAttrInfo selfAttrInfo = this.externalCustomInfo;
            if (selfAttrInfo != null) {
                output.writeMessage(53, selfAttrInfo);
            }
            if (!Arrays.equals(this.corpExternalName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(59, this.corpExternalName);
            }
            boolean valid = this.isValid;
            // Written only when false, because true is the default.
            if (!valid) {
                output.writeBool(101, valid);
            }
            long seqValue = this.seq;
            if (seqValue != 0) {
                output.writeUInt64(102, seqValue);
            }
            boolean trim = this.isTrim;
            if (trim) {
                output.writeBool(103, trim);
            }
            long mainUnitPartyidValue = this.mainUnitPartyid;
            if (mainUnitPartyidValue != 0) {
                // Field 1000 gives tag 8000, which still fits in a two-byte varint.
                output.writeUInt64(1000, mainUnitPartyidValue);
            }
            long externalCorpInfoValue = this.externalCorpInfo;
            if (externalCorpInfoValue != 0) {
                output.writeUInt64(1001, externalCorpInfoValue);
            }
            super.writeTo(output);
        }

    }
}
