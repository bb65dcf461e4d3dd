/*
 * Defines a set of protocol-buffer nano message classes and integer constants, grouped under one
 * interface that acts only as a namespace. Each message class follows the same cycle. clear() sets
 * every field to its default, writeTo() emits only fields that differ from those defaults, and
 * computeSerializedSize() must count exactly the bytes writeTo() produces. mergeFrom() reads tags
 * until the input ends and sends unrecognized tags to the inherited unknown-field store, so they
 * are written back out. Messages nest: list messages hold arrays of element messages, and
 * CorpBriefInfo embeds StaffInfo, AppliInfo, UserBriefInfo and ModNameInfo.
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
 * Interface members are implicitly public static, so the constants and nested message classes are
 * reached as GrandLogin.X without needing an instance.
 */
public interface GrandLogin {
    /**
     * The fifteen MBRSTAT values, 0 through 13 plus 100, are exactly the set that
     * CorpBriefInfo.mergeFrom accepts for its status field (tag 56). Any other number read for
     * that field is kept as unknown data and is not assigned. A value added here but not added to
     * that switch will never be parsed into status.
     */
    public static final int MBRSTAT_ACTIVE = 2;
    public static final int MBRSTAT_APPLYING = 1;
    public static final int MBRSTAT_CANCELED = 4;
    public static final int MBRSTAT_CONFIRMING = 7;
    public static final int MBRSTAT_CONFIRM_REJECTED = 8;
    public static final int MBRSTAT_DISBANDED = 6;
    public static final int MBRSTAT_LOCAL_NOT_ACTIVE = 100;
    public static final int MBRSTAT_NOT_RELATED = 0;
    public static final int MBRSTAT_OUTSIDE_ADMIN = 11;
    public static final int MBRSTAT_QUIT = 5;
    public static final int MBRSTAT_REJECTED = 3;
    public static final int MBRSTAT_ROOM_RECOMM = 13;
    public static final int MBRSTAT_VIRTUAL_INVITE = 12;
    public static final int MBRSTAT_WAIT_FOR_CONFIRM = 9;
    public static final int MBRSTAT_WAIT_FOR_CONFIRM_QYH = 10;

    /**
     * One organization entry with dozens of optional scalar, string, bytes, repeated-string and
     * nested-message fields. Its field numbers run from 1 to 1003, and four fields (status,
     * corpStat, modNameType, corpType) are checked against fixed value sets when parsed. It is
     * used as a message of its own, as the element type of CorpInfoList, and as field 2 of
     * VirtualRecommCorpVidInfo.
     */
    public static final class CorpBriefInfo extends ExtendableMessageNano<CorpBriefInfo> {
        /**
         * These constant groups match the accepted ranges in mergeFrom by value only, because the
         * methods below compare against literals rather than these names. NO_MOD, MODING and
         * ALREADY_MOD (0–2) match modNameType. GENERAL_CORP through AUTH_ANNUAL (0–5) cover the
         * same numbers corpStat accepts. CREATE_FROM_SAAS and CREATE_FROM_GONGAN (21, 22) match
         * corpType, whose default is 21.
         */
        public static final int ALREADY_MOD = 2;
        public static final int AUTH_ANNUAL = 5;
        public static final int AUTH_CORP = 2;
        public static final int AUTH_EXPIRED = 4;
        public static final int CREATE_FROM_GONGAN = 22;
        public static final int CREATE_FROM_SAAS = 21;
        public static final int GENERAL_CORP = 0;
        public static final int MODING = 1;
        public static final int NO_MOD = 0;
        public static final int ON_AUTH = 3;
        public static final int UNAUTH_CORP = 1;
        /**
         * Holds the zero-length array shared by every caller of emptyArray(). It is volatile, so a
         * thread that reads it as non-null also sees a fully constructed array.
         */
        private static volatile CorpBriefInfo[] _emptyArray;
        public long adminVid;
        public AppliInfo appliInfo;
        public int authTime;
        public String authedDomain;
        public boolean bAuthedLicence;
        public boolean bNeedChangePwd;
        public boolean bUnlockResetPwd;
        public int cmSubmitTime;
        public String coreateSourceInfo;
        public WwOpenapi.CorpAppWxaInfo corpAppWxainfo;
        public String corpCardUrl;
        public String corpDesc;
        public String corpFullName;
        public String corpLogo;
        public String corpName;
        public int corpStat;
        public int corpType;
        public long corpid;
        public int createTime;
        public String emailNeedAuth;
        public String gonganNoteid;
        public boolean hasInfoCorp;
        public String internationCode;
        public boolean isAccepted;
        public boolean isInitModuser;
        public boolean isLocalBindWx;
        public boolean joinNeedVerify;
        public int language;
        public String mail;
        public int memAppliTime;
        public int memCreateTime;
        public String mobileNeedAuth;
        public ModNameInfo modNameInfo;
        public int modNameType;
        public UserBriefInfo moduserInfo;
        public boolean newHelpselfCorp;
        public boolean newVirtualInvite;
        public String ownername;
        public String qyhInfo;
        public byte[] scorpId;
        public StaffInfo staffInfo;
        public int staffnum;
        public int status;
        public boolean trust;
        public int unreadNum;
        public String vSuperadminName;
        public long vSuperadminVid;
        public String verifyMsg;
        public long vid;
        public boolean virtualCanChangeFullName;
        public String virtualCorpClaimingName;
        public String[] virtualCorpFullNameList;
        public String[] virtualCorpShortNameList;
        public String virtualCreateDomainName;
        public String workCardBackUrl;
        public String workCardFaceUrl;
        public byte[] wxNickName;

        /**
         * Returns one shared zero-length array, created on the first call. CorpInfoList and
         * VirtualRecommCorpVidInfo-style holders use such arrays as the default for
         * repeated-message fields. Because the array has no slots, sharing it cannot leak elements
         * between messages, and writeTo's length test skips it.
         */
        public static CorpBriefInfo[] emptyArray() {
            // Uses double-checked locking. The unsynchronized test avoids taking the lock on every
            // call after the first. The second test inside the lock stops two threads that both
            // saw null from each building their own array. The lock is the library's shared
            // lazy-init lock, so first-time initialization of every message type in this file goes
            // through the same monitor.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpBriefInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Delegates to clear(), so a new instance and a cleared instance look the same: strings
         * are empty, repeated and bytes fields point at shared empty arrays, and nested messages
         * are null.
         */
        public CorpBriefInfo() {
            clear();
        }

        /**
         * Resets every field to the value that writeTo treats as absent, so a cleared message
         * writes no bytes for its own fields. It returns this so calls can be chained. String
         * fields must be non-null while serializing, because writeTo and computeSerializedSize
         * call equals on them directly; clear keeps that precondition by using "".
         */
        public CorpBriefInfo clear() {
            this.corpid = 0L;
            this.vid = 0L;
            this.corpName = "";
            this.createTime = 0;
            this.ownername = "";
            this.staffnum = 0;
            this.status = 0;
            this.trust = false;
            this.corpLogo = "";
            this.corpDesc = "";
            this.staffInfo = null;
            this.appliInfo = null;
            this.unreadNum = 0;
            this.adminVid = 0L;
            this.memAppliTime = 0;
            this.memCreateTime = 0;
            this.isAccepted = false;
            this.corpStat = 0;
            this.mobileNeedAuth = "";
            this.emailNeedAuth = "";
            this.internationCode = "";
            this.qyhInfo = "";
            this.mail = "";
            this.corpFullName = "";
            this.moduserInfo = null;
            this.isInitModuser = false;
            this.workCardFaceUrl = "";
            this.workCardBackUrl = "";
            this.virtualCorpClaimingName = "";
            this.virtualCanChangeFullName = false;
            // Repeated string fields start as the library's shared empty array. Merging always
            // allocates a new array and copies into it, so nothing ever writes into the shared
            // one.
            this.virtualCorpShortNameList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.authTime = 0;
            this.cmSubmitTime = 0;
            this.coreateSourceInfo = "";
            this.verifyMsg = "";
            this.virtualCorpFullNameList = WireFormatNano.EMPTY_STRING_ARRAY;
            this.hasInfoCorp = false;
            this.virtualCreateDomainName = "";
            this.modNameType = 0;
            this.modNameInfo = null;
            this.language = 0;
            this.corpCardUrl = "";
            this.authedDomain = "";
            this.vSuperadminVid = 0L;
            this.vSuperadminName = "";
            this.bAuthedLicence = false;
            this.joinNeedVerify = false;
            this.bNeedChangePwd = false;
            // Bytes fields default to the shared empty array. writeTo compares contents with
            // Arrays.equals, so any zero-length array counts as absent, not only this particular
            // instance.
            this.wxNickName = WireFormatNano.EMPTY_BYTES;
            this.isLocalBindWx = false;
            // corpType is the only field in this class whose default is not zero. It starts at 21,
            // writeTo omits it only when it equals 21, and mergeFrom leaves it at 21 when the
            // field is not on the wire. Changing this default requires the same change in the
            // comparisons in writeTo and computeSerializedSize.
            this.corpType = 21;
            this.scorpId = WireFormatNano.EMPTY_BYTES;
            this.corpAppWxainfo = null;
            this.newHelpselfCorp = false;
            this.newVirtualInvite = false;
            this.bUnlockResetPwd = false;
            this.gonganNoteid = "";
            // Discards any unrecognized fields kept from earlier parsing, so super.writeTo will
            // not emit them again.
            this.unknownFieldData = null;
            // -1 tells the library that no size has been computed yet, so the next size query
            // computes the size and stores it here.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field-number order, each behind the same test that
         * computeSerializedSize uses. If the two ever disagree, the length prefix written for this
         * message inside another message will not match its bytes, and readers will misparse
         * everything after it. Fields at their default value produce no bytes at all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // For numeric fields, zero means absent. After a round trip, a corpid of 0 cannot be
            // told apart from one that was never set.
            if (this.corpid != 0) {
                output.writeUInt64(1, this.corpid);
            }
            if (this.vid != 0) {
                output.writeUInt64(2, this.vid);
            }
            // The empty string means absent here and for every other string field, so a name set
            // to "" is dropped from the output.
            if (!this.corpName.equals("")) {
                output.writeString(3, this.corpName);
            }
            if (this.createTime != 0) {
                output.writeUInt32(4, this.createTime);
            }
            if (!this.ownername.equals("")) {
                output.writeString(5, this.ownername);
            }
            if (this.staffnum != 0) {
                output.writeUInt32(6, this.staffnum);
            }
            if (this.status != 0) {
                // status is written as int32. A negative value would take ten bytes as a
                // sign-extended varint. Every value that parsing accepts is non-negative and below
                // 128, so, for example, status 100 costs one tag byte (56) plus one value byte.
                output.writeInt32(7, this.status);
            }
            if (this.trust) {
                output.writeBool(8, this.trust);
            }
            if (!this.corpLogo.equals("")) {
                output.writeString(9, this.corpLogo);
            }
            if (!this.corpDesc.equals("")) {
                output.writeString(10, this.corpDesc);
            }
            // A non-null nested message is written as its tag, a length prefix and its own fields.
            // Even an empty but non-null StaffInfo costs two bytes: tag 90 and length 0.
            if (this.staffInfo != null) {
                output.writeMessage(11, this.staffInfo);
            }
            if (this.appliInfo != null) {
                output.writeMessage(12, this.appliInfo);
            }
            if (this.unreadNum != 0) {
                output.writeUInt32(13, this.unreadNum);
            }
            if (this.adminVid != 0) {
                output.writeUInt64(14, this.adminVid);
            }
            if (this.memAppliTime != 0) {
                output.writeUInt32(15, this.memAppliTime);
            }
            if (this.memCreateTime != 0) {
                output.writeUInt32(16, this.memCreateTime);
            }
            if (this.isAccepted) {
                output.writeBool(17, this.isAccepted);
            }
            if (this.corpStat != 0) {
                output.writeInt32(18, this.corpStat);
            }
            if (!this.mobileNeedAuth.equals("")) {
                output.writeString(19, this.mobileNeedAuth);
            }
            if (!this.emailNeedAuth.equals("")) {
                output.writeString(20, this.emailNeedAuth);
            }
            if (!this.internationCode.equals("")) {
                output.writeString(21, this.internationCode);
            }
            if (!this.qyhInfo.equals("")) {
                output.writeString(22, this.qyhInfo);
            }
            if (!this.mail.equals("")) {
                output.writeString(23, this.mail);
            }
            if (!this.corpFullName.equals("")) {
                output.writeString(24, this.corpFullName);
            }
            if (this.moduserInfo != null) {
                output.writeMessage(25, this.moduserInfo);
            }
            if (this.isInitModuser) {
                output.writeBool(26, this.isInitModuser);
            }
            if (!this.workCardFaceUrl.equals("")) {
                output.writeString(27, this.workCardFaceUrl);
            }
            if (!this.workCardBackUrl.equals("")) {
                output.writeString(28, this.workCardBackUrl);
            }
            if (!this.virtualCorpClaimingName.equals("")) {
                output.writeString(30, this.virtualCorpClaimingName);
            }
            if (this.virtualCanChangeFullName) {
                output.writeBool(31, this.virtualCanChangeFullName);
            }
            // Each non-null element becomes its own field-32 record with tag 258. Null slots are
            // skipped, so the array {"a", null, "b"} writes two records and reads back as a
            // two-element array.
            if (this.virtualCorpShortNameList != null && this.virtualCorpShortNameList.length > 0) {
                for (int i = 0; i < this.virtualCorpShortNameList.length; i++) {
                    String element = this.virtualCorpShortNameList[i];
                    if (element != null) {
                        output.writeString(32, element);
                    }
                }
            }
            if (this.authTime != 0) {
                output.writeUInt32(33, this.authTime);
            }
            if (this.cmSubmitTime != 0) {
                output.writeUInt32(34, this.cmSubmitTime);
            }
            if (!this.coreateSourceInfo.equals("")) {
                output.writeString(35, this.coreateSourceInfo);
            }
            if (!this.verifyMsg.equals("")) {
                output.writeString(36, this.verifyMsg);
            }
            // Works the same way for field 37 (tag 298): one record per non-null element, with
            // null slots dropped.
            if (this.virtualCorpFullNameList != null && this.virtualCorpFullNameList.length > 0) {
                for (int i2 = 0; i2 < this.virtualCorpFullNameList.length; i2++) {
                    String element2 = this.virtualCorpFullNameList[i2];
                    if (element2 != null) {
                        output.writeString(37, element2);
                    }
                }
            }
            if (this.hasInfoCorp) {
                output.writeBool(38, this.hasInfoCorp);
            }
            if (!this.virtualCreateDomainName.equals("")) {
                output.writeString(39, this.virtualCreateDomainName);
            }
            if (this.modNameType != 0) {
                output.writeInt32(40, this.modNameType);
            }
            if (this.modNameInfo != null) {
                output.writeMessage(41, this.modNameInfo);
            }
            if (this.language != 0) {
                output.writeUInt32(42, this.language);
            }
            if (!this.corpCardUrl.equals("")) {
                output.writeString(43, this.corpCardUrl);
            }
            if (!this.authedDomain.equals("")) {
                output.writeString(44, this.authedDomain);
            }
            if (this.vSuperadminVid != 0) {
                output.writeUInt64(45, this.vSuperadminVid);
            }
            if (!this.vSuperadminName.equals("")) {
                output.writeString(46, this.vSuperadminName);
            }
            if (this.bAuthedLicence) {
                output.writeBool(47, this.bAuthedLicence);
            }
            if (this.joinNeedVerify) {
                output.writeBool(48, this.joinNeedVerify);
            }
            if (this.bNeedChangePwd) {
                output.writeBool(49, this.bNeedChangePwd);
            }
            // wxNickName is written only when it has at least one byte. Field 50 has tag 402,
            // which needs two varint bytes, so a 3-byte value costs 2 + 1 + 3 = 6 bytes.
            if (!Arrays.equals(this.wxNickName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(50, this.wxNickName);
            }
            if (this.isLocalBindWx) {
                output.writeBool(51, this.isLocalBindWx);
            }
            // The comparison is against 21, the default set by clear, not against zero. A corpType
            // of 21 is omitted, while 0 is written out explicitly.
            if (this.corpType != 21) {
                output.writeInt32(52, this.corpType);
            }
            // Field 60 has tag 482 (60 × 8 + 2), a two-byte varint, so a non-empty scorpId costs
            // at least 2 + 1 + its length bytes.
            if (!Arrays.equals(this.scorpId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(60, this.scorpId);
            }
            if (this.corpAppWxainfo != null) {
                output.writeMessage(62, this.corpAppWxainfo);
            }
            // Fields 999, 1000 and 1001 have tags 7992, 8000 and 8008. Each tag needs a two-byte
            // varint, so each true flag here costs three bytes.
            if (this.newHelpselfCorp) {
                output.writeBool(999, this.newHelpselfCorp);
            }
            if (this.newVirtualInvite) {
                output.writeBool(1000, this.newVirtualInvite);
            }
            if (this.bUnlockResetPwd) {
                output.writeBool(1001, this.bUnlockResetPwd);
            }
            // Field 1003 has tag 8026, which is still below 16384 and so fits in two varint bytes.
            // The string "ab" therefore costs 2 + 1 + 2 = 5 bytes.
            if (!this.gonganNoteid.equals("")) {
                output.writeString(1003, this.gonganNoteid);
            }
            // Appends the unknown fields kept by mergeFrom after the known ones. These include
            // out-of-range values that the status, corpStat, modNameType and corpType checks set
            // aside, so such values survive a parse-then-write cycle even though the typed fields
            // never hold them.
            super.writeTo(output);
        }

        /**
         * Returns the exact number of bytes writeTo will produce, using the same guards in the
         * same order. The library stores the result in cachedSize, and the parent message uses it
         * as this message's length prefix.
         */
        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Starts from the superclass size so the retained unknown fields are counted, since
            // super.writeTo emits them after the known ones.
            int totalSize = super.computeSerializedSize();
            // Each term is tag bytes plus value bytes. For example, corpid 300 adds one byte for
            // tag 8 plus two varint bytes for 300, giving 3.
            if (this.corpid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
            }
            if (this.vid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
            }
            if (!this.corpName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(3, this.corpName);
            }
            if (this.createTime != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(4, this.createTime);
            }
            if (!this.ownername.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(5, this.ownername);
            }
            if (this.staffnum != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(6, this.staffnum);
            }
            if (this.status != 0) {
                totalSize += CodedOutputByteBufferNano.computeInt32Size(7, this.status);
            }
            if (this.trust) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(8, this.trust);
            }
            if (!this.corpLogo.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(9, this.corpLogo);
            }
            if (!this.corpDesc.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(10, this.corpDesc);
            }
            // computeMessageSize covers the nested tag, its length prefix and the nested body.
            // Computing it also stores the nested message's size, which writeMessage then reuses
            // as that message's length prefix.
            if (this.staffInfo != null) {
                totalSize += CodedOutputByteBufferNano.computeMessageSize(11, this.staffInfo);
            }
            if (this.appliInfo != null) {
                totalSize += CodedOutputByteBufferNano.computeMessageSize(12, this.appliInfo);
            }
            if (this.unreadNum != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(13, this.unreadNum);
            }
            if (this.adminVid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(14, this.adminVid);
            }
            if (this.memAppliTime != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(15, this.memAppliTime);
            }
            if (this.memCreateTime != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(16, this.memCreateTime);
            }
            if (this.isAccepted) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(17, this.isAccepted);
            }
            if (this.corpStat != 0) {
                totalSize += CodedOutputByteBufferNano.computeInt32Size(18, this.corpStat);
            }
            if (!this.mobileNeedAuth.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(19, this.mobileNeedAuth);
            }
            if (!this.emailNeedAuth.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(20, this.emailNeedAuth);
            }
            if (!this.internationCode.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(21, this.internationCode);
            }
            if (!this.qyhInfo.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(22, this.qyhInfo);
            }
            if (!this.mail.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(23, this.mail);
            }
            if (!this.corpFullName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(24, this.corpFullName);
            }
            if (this.moduserInfo != null) {
                totalSize += CodedOutputByteBufferNano.computeMessageSize(25, this.moduserInfo);
            }
            if (this.isInitModuser) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(26, this.isInitModuser);
            }
            if (!this.workCardFaceUrl.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(27, this.workCardFaceUrl);
            }
            if (!this.workCardBackUrl.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(28, this.workCardBackUrl);
            }
            if (!this.virtualCorpClaimingName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(30, this.virtualCorpClaimingName);
            }
            if (this.virtualCanChangeFullName) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(31, this.virtualCanChangeFullName);
            }
            // Repeated strings are sized in two parts. s2 adds each element's length prefix and
            // UTF-8 bytes, and s counts the non-null elements, each of which also carries tag 258.
            // For example, {"ab", null, "xyz"} gives s = 2 and s2 = (1 + 2) + (1 + 3) = 7, so 7 +
            // 4 = 11 bytes are added.
            if (this.virtualCorpShortNameList != null && this.virtualCorpShortNameList.length > 0) {
                int s = 0;
                int s2 = 0;
                for (int i = 0; i < this.virtualCorpShortNameList.length; i++) {
                    String e = this.virtualCorpShortNameList[i];
                    if (e != null) {
                        s++;
                        s2 += CodedOutputByteBufferNano.computeStringSizeNoTag(e);
                    }
                }
                // The factor 2 is the byte length of tag 258 as a varint, so it is tied to field
                // number 32. Field numbers 16 through 2047 give two-byte tags, while 2048 and
                // above would need three bytes and a different factor.
                totalSize = totalSize + s2 + (s * 2);
            }
            if (this.authTime != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(33, this.authTime);
            }
            if (this.cmSubmitTime != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(34, this.cmSubmitTime);
            }
            if (!this.coreateSourceInfo.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(35, this.coreateSourceInfo);
            }
            if (!this.verifyMsg.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(36, this.verifyMsg);
            }
            // Same scheme for field 37, whose tag 298 is also two varint bytes. Null elements are
            // excluded from both the element count and the byte sum, matching writeTo.
            if (this.virtualCorpFullNameList != null && this.virtualCorpFullNameList.length > 0) {
                int s3 = 0;
                int s4 = 0;
                for (int i2 = 0; i2 < this.virtualCorpFullNameList.length; i2++) {
                    String e2 = this.virtualCorpFullNameList[i2];
                    if (e2 != null) {
                        s3++;
                        s4 += CodedOutputByteBufferNano.computeStringSizeNoTag(e2);
                    }
                }
                totalSize = totalSize + s4 + (s3 * 2);
            }
            if (this.hasInfoCorp) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(38, this.hasInfoCorp);
            }
            if (!this.virtualCreateDomainName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(39, this.virtualCreateDomainName);
            }
            if (this.modNameType != 0) {
                totalSize += CodedOutputByteBufferNano.computeInt32Size(40, this.modNameType);
            }
            if (this.modNameInfo != null) {
                totalSize += CodedOutputByteBufferNano.computeMessageSize(41, this.modNameInfo);
            }
            if (this.language != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(42, this.language);
            }
            if (!this.corpCardUrl.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(43, this.corpCardUrl);
            }
            if (!this.authedDomain.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(44, this.authedDomain);
            }
            if (this.vSuperadminVid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(45, this.vSuperadminVid);
            }
            if (!this.vSuperadminName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(46, this.vSuperadminName);
            }
            if (this.bAuthedLicence) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(47, this.bAuthedLicence);
            }
            if (this.joinNeedVerify) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(48, this.joinNeedVerify);
            }
            if (this.bNeedChangePwd) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(49, this.bNeedChangePwd);
            }
            // A bytes field is sized as tag plus length prefix plus content, and only when it has
            // at least one byte, matching the Arrays.equals test in writeTo.
            if (!Arrays.equals(this.wxNickName, WireFormatNano.EMPTY_BYTES)) {
                totalSize += CodedOutputByteBufferNano.computeBytesSize(50, this.wxNickName);
            }
            if (this.isLocalBindWx) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(51, this.isLocalBindWx);
            }
            // Uses 21 as the default to match writeTo. If the two tests differed, the length
            // prefix and the written bytes would diverge.
            if (this.corpType != 21) {
                totalSize += CodedOutputByteBufferNano.computeInt32Size(52, this.corpType);
            }
            if (!Arrays.equals(this.scorpId, WireFormatNano.EMPTY_BYTES)) {
                totalSize += CodedOutputByteBufferNano.computeBytesSize(60, this.scorpId);
            }
            if (this.corpAppWxainfo != null) {
                totalSize += CodedOutputByteBufferNano.computeMessageSize(62, this.corpAppWxainfo);
            }
            // computeBoolSize(999, true) is 2 + 1 = 3, because tag 7992 needs two varint bytes.
            if (this.newHelpselfCorp) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(999, this.newHelpselfCorp);
            }
            if (this.newVirtualInvite) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(1000, this.newVirtualInvite);
            }
            if (this.bUnlockResetPwd) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(1001, this.bUnlockResetPwd);
            }
            if (!this.gonganNoteid.equals("")) {
                // Returning here for the last field gives the same result as adding the term and
                // falling through.
                return totalSize + CodedOutputByteBufferNano.computeStringSize(1003, this.gonganNoteid);
            }
            return totalSize;
        }

        /**
         * Reads tags one after another into this instance without clearing it first. Scalar fields
         * are overwritten by later values, nested messages merge into any existing instance, and
         * repeated fields append to their existing arrays. It returns at tag 0, or when
         * storeUnknownField refuses a tag.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public CorpBriefInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag packs the field number and wire type as (field << 3) | type, so the
                // case labels below are those combined values. For example, 26 is field 3 with
                // wire type 2 (length-delimited), and 56 is field 7 with wire type 0 (varint).
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer, or at the end of the limit set
                    // for a nested message, which ends this merge normally.
                    case 0:
                        return this;
                    // Tag 8 is field 1 as a varint. A later record for the same field replaces the
                    // value, so the last one on the wire wins.
                    case 8:
                        this.corpid = input.readUInt64();
                        break;
                    case 16:
                        this.vid = input.readUInt64();
                        break;
                    case 26:
                        this.corpName = input.readString();
                        break;
                    case 32:
                        this.createTime = input.readUInt32();
                        break;
                    case 42:
                        this.ownername = input.readString();
                        break;
                    case 48:
                        this.staffnum = input.readUInt32();
                        break;
                    // Field 7 is validated before it is assigned. The reader position just before
                    // the varint is saved so that, for a value outside the accepted set, the
                    // reader can back up and let storeUnknownField copy the whole field into
                    // unknown data.
                    case 56: {
                        int value = input.getPosition();
                        int status = input.readInt32();
                        switch (status) {
                            case 0:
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
                            case 11:
                            case 12:
                            case 13:
                            // 100 is accepted alongside 0–13. Reading 100 sets status to 100,
                            // while reading 14 leaves status unchanged and keeps the field as
                            // unknown bytes that writeTo re-emits.
                            case 100:
                                this.status = status;
                                break;
                            default:
                                // The rewind is needed because readInt32 has already consumed the
                                // varint. Without it, storeUnknownField would start after the
                                // value and skip the bytes of whatever follows, recording the
                                // wrong data.
                                input.rewindToPosition(value);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 64:
                        this.trust = input.readBool();
                        break;
                    case 74:
                        this.corpLogo = input.readString();
                        break;
                    case 82:
                        this.corpDesc = input.readString();
                        break;
                    case 90:
                        // A nested message is created only when it is absent. A second field-11
                        // record merges into the same StaffInfo instead of replacing it, so fields
                        // set by the first record remain unless the second record sets them again.
                        if (this.staffInfo == null) {
                            this.staffInfo = new StaffInfo();
                        }
                        input.readMessage(this.staffInfo);
                        break;
                    case 98:
                        if (this.appliInfo == null) {
                            this.appliInfo = new AppliInfo();
                        }
                        input.readMessage(this.appliInfo);
                        break;
                    case 104:
                        this.unreadNum = input.readUInt32();
                        break;
                    case 112:
                        this.adminVid = input.readUInt64();
                        break;
                    case 120:
                        this.memAppliTime = input.readUInt32();
                        break;
                    case 128:
                        this.memCreateTime = input.readUInt32();
                        break;
                    case 136:
                        this.isAccepted = input.readBool();
                        break;
                    // Field 18 (tag 144) accepts only 0 through 5. Any other value goes to unknown
                    // data by the same rewind-and-store route used for status, and corpStat keeps
                    // its previous value.
                    case 144: {
                        int value2 = input.getPosition();
                        int status2 = input.readInt32();
                        switch (status2) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                this.corpStat = status2;
                                break;
                            default:
                                input.rewindToPosition(value2);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 154:
                        this.mobileNeedAuth = input.readString();
                        break;
                    case 162:
                        this.emailNeedAuth = input.readString();
                        break;
                    case 170:
                        this.internationCode = input.readString();
                        break;
                    case 178:
                        this.qyhInfo = input.readString();
                        break;
                    case 186:
                        this.mail = input.readString();
                        break;
                    case 194:
                        this.corpFullName = input.readString();
                        break;
                    case 202:
                        if (this.moduserInfo == null) {
                            this.moduserInfo = new UserBriefInfo();
                        }
                        input.readMessage(this.moduserInfo);
                        break;
                    case 208:
                        this.isInitModuser = input.readBool();
                        break;
                    case 218:
                        this.workCardFaceUrl = input.readString();
                        break;
                    case 226:
                        this.workCardBackUrl = input.readString();
                        break;
                    case 242:
                        this.virtualCorpClaimingName = input.readString();
                        break;
                    case 248:
                        this.virtualCanChangeFullName = input.readBool();
                        break;
                    // Handles repeated string field 32 (tag 258). Each run of adjacent records is
                    // read in one go.
                    case 258: {
                        // getRepeatedFieldArrayLength looks ahead and counts how many consecutive
                        // records carry tag 258, starting with the current one. It then returns
                        // the reader to where it was, so the array can be sized once per run. For
                        // example, three adjacent records followed by a different tag give a
                        // length of 3.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 258);
                        // Merging appends. With two existing names and a run of three, the new
                        // array has five slots, and the first two are copied from the old array.
                        int i = this.virtualCorpShortNameList == null ? 0 : this.virtualCorpShortNameList.length;
                        String[] strings = new String[i + length];
                        if (i != 0) {
                            System.arraycopy(this.virtualCorpShortNameList, 0, strings, 0, i);
                        }
                        // Every element except the last is followed by readTag, which consumes the
                        // next 258 tag. The last element is read without it, because the tag after
                        // the run belongs to another field and must be left for the outer loop's
                        // readTag.
                        while (i < strings.length - 1) {
                            strings[i] = input.readString();
                            input.readTag();
                            i++;
                        }
                        strings[i] = input.readString();
                        // Records of the same field that are split by other fields form separate
                        // runs. Each run reallocates and appends, so the order of elements on the
                        // wire is kept.
                        this.virtualCorpShortNameList = strings;
                        break;
                    }
                    case 264:
                        this.authTime = input.readUInt32();
                        break;
                    case 272:
                        this.cmSubmitTime = input.readUInt32();
                        break;
                    case 282:
                        this.coreateSourceInfo = input.readString();
                        break;
                    case 290:
                        this.verifyMsg = input.readString();
                        break;
                    case 298: {
                        // Same lookahead, append and last-element handling for field 37 (tag 298).
                        // An existing virtualCorpFullNameList is kept at the front of the new
                        // array.
                        int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 298);
                        int i2 = this.virtualCorpFullNameList == null ? 0 : this.virtualCorpFullNameList.length;
                        String[] strings2 = new String[i2 + length2];
                        if (i2 != 0) {
                            System.arraycopy(this.virtualCorpFullNameList, 0, strings2, 0, i2);
                        }
                        while (i2 < strings2.length - 1) {
                            strings2[i2] = input.readString();
                            input.readTag();
                            i2++;
                        }
                        strings2[i2] = input.readString();
                        this.virtualCorpFullNameList = strings2;
                        break;
                    }
                    case 304:
                        this.hasInfoCorp = input.readBool();
                        break;
                    case 314:
                        this.virtualCreateDomainName = input.readString();
                        break;
                    // Field 40 (tag 320) accepts 0, 1 and 2. Other values are stored as unknown
                    // data, and modNameType is left as it was.
                    case 320: {
                        int value3 = input.getPosition();
                        int type = input.readInt32();
                        switch (type) {
                            case 0:
                            case 1:
                            case 2:
                                this.modNameType = type;
                                break;
                            default:
                                input.rewindToPosition(value3);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    case 330:
                        // A second field-41 record merges into the existing ModNameInfo, so its
                        // fields overlay the earlier ones instead of resetting them.
                        if (this.modNameInfo == null) {
                            this.modNameInfo = new ModNameInfo();
                        }
                        input.readMessage(this.modNameInfo);
                        break;
                    case 336:
                        this.language = input.readUInt32();
                        break;
                    case 346:
                        this.corpCardUrl = input.readString();
                        break;
                    case 354:
                        this.authedDomain = input.readString();
                        break;
                    case 360:
                        this.vSuperadminVid = input.readUInt64();
                        break;
                    case 370:
                        this.vSuperadminName = input.readString();
                        break;
                    case 376:
                        this.bAuthedLicence = input.readBool();
                        break;
                    case 384:
                        this.joinNeedVerify = input.readBool();
                        break;
                    case 392:
                        this.bNeedChangePwd = input.readBool();
                        break;
                    case 402:
                        this.wxNickName = input.readBytes();
                        break;
                    case 408:
                        this.isLocalBindWx = input.readBool();
                        break;
                    // Field 52 (tag 416) accepts only 21 and 22. Any other value, including 0, is
                    // stored as unknown data, and corpType keeps its current value, which is 21
                    // after clear.
                    case 416: {
                        int value4 = input.getPosition();
                        int type2 = input.readInt32();
                        switch (type2) {
                            case 21:
                            case 22:
                                this.corpType = type2;
                                break;
                            default:
                                input.rewindToPosition(value4);
                                storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    // Tag 482 is field 60 with wire type 2. readBytes returns a new array holding
                    // the field's content.
                    case 482:
                        this.scorpId = input.readBytes();
                        break;
                    case 498:
                        // Field 62 (tag 498) is merged into a WwOpenapi.CorpAppWxaInfo instance,
                        // which is created only the first time the field appears.
                        if (this.corpAppWxainfo == null) {
                            this.corpAppWxainfo = new WwOpenapi.CorpAppWxaInfo();
                        }
                        input.readMessage(this.corpAppWxainfo);
                        break;
                    // The high field numbers 999, 1000, 1001 and 1003 appear as tags 7992, 8000,
                    // 8008 and 8026. The first three are varints; 8026 is length-delimited.
                    case 7992:
                        this.newHelpselfCorp = input.readBool();
                        break;
                    case 8000:
                        this.newVirtualInvite = input.readBool();
                        break;
                    case 8008:
                        this.bUnlockResetPwd = input.readBool();
                        break;
                    case 8026:
                        this.gonganNoteid = input.readString();
                        break;
                    // storeUnknownField keeps the raw bytes of any field this class does not name,
                    // so super.writeTo emits them again. It returns false for a tag it cannot
                    // skip, such as an end-group marker, and the merge then stops and returns
                    // this.
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        /**
         * Builds a new instance and hands it to the library helper, which reads the whole array.
         * The helper throws InvalidProtocolBufferNanoException for malformed input, or if
         * mergeFrom returned on a tag other than 0.
         */
        public static CorpBriefInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpBriefInfo(), data);
        }

        /**
         * Reads from an existing stream into a new instance. No end-of-input check is made here,
         * so the caller decides how much of the stream this message spans.
         */
        public static CorpBriefInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpBriefInfo().mergeFrom(input);
        }
    }

    /**
     * A message whose only known field is repeated field 1, an array of CorpBriefInfo entries.
     * Each entry is written as its own length-delimited record.
     */
    public static final class CorpInfoList extends ExtendableMessageNano<CorpInfoList> {
        private static volatile CorpInfoList[] _emptyArray;
        public CorpBriefInfo[] corps;

        public static CorpInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpInfoList() {
            clear();
        }

        public CorpInfoList clear() {
            // Defaults to CorpBriefInfo's shared empty array, so corps is non-null after
            // construction and writeTo's length test skips it.
            this.corps = CorpBriefInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Null entries are skipped. Each remaining entry is written as tag 10, a length prefix
            // and its body, so an entry with every field at its default still costs two bytes.
            if (this.corps != null && this.corps.length > 0) {
                for (int i = 0; i < this.corps.length; i++) {
                    CorpBriefInfo element = this.corps[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Adds computeMessageSize for each non-null element. This also stores each element's
            // own size, which writeMessage in writeTo reuses for that element's length prefix.
            int totalSize = super.computeSerializedSize();
            if (this.corps != null && this.corps.length > 0) {
                for (int i = 0; i < this.corps.length; i++) {
                    CorpBriefInfo element = this.corps[i];
                    if (element != null) {
                        totalSize += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public CorpInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Tag 10 is field 1, length-delimited. The lookahead counts how many adjacent
                    // CorpBriefInfo records follow, so the array grows once per run.
                    case 10:
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.corps == null ? 0 : this.corps.length;
                        CorpBriefInfo[] result = new CorpBriefInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.corps, 0, result, 0, i);
                        }
                        // Each slot gets a new CorpBriefInfo, and readMessage parses it only up to
                        // its length prefix. readTag then consumes the next tag-10 marker before
                        // the following element.
                        while (i < result.length - 1) {
                            result[i] = new CorpBriefInfo();
                            input.readMessage(result[i]);
                            input.readTag();
                            i++;
                        }
                        // The last element of the run is read without a trailing readTag, leaving
                        // the next tag for the outer loop. Earlier entries copied from the old
                        // array are kept in front.
                        result[i] = new CorpBriefInfo();
                        input.readMessage(result[i]);
                        this.corps = result;
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static CorpInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpInfoList(), data);
        }

        public static CorpInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CorpInfoList().mergeFrom(input);
        }
    }

    /**
     * One member's profile: string fields 1–14 and 18–19, flags 8 and 16, a signed 64-bit attr, an
     * unsigned vInvitorVid, and a bytes field numbered 1000. Every field is optional and is
     * written only when it differs from its default.
     */
    public static final class StaffInfo extends ExtendableMessageNano<StaffInfo> {
        private static volatile StaffInfo[] _emptyArray;
        public long attr;
        public String corpMail;
        public boolean corpMailActive;
        public String corpPosition;
        public String corpRank;
        public String englishName;
        public String headImage;
        public String internationCode;
        public byte[] localUserid;
        public String mail;
        public String name;
        public String phone;
        public String realName;
        public String vCorpNameFull;
        public String vCorpNameShort;
        public String vInvitorName;
        public long vInvitorVid;
        public boolean vIsInitModer;
        public String vVerifyMsg;

        public static StaffInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StaffInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StaffInfo() {
            clear();
        }

        /**
         * Resets all nineteen fields. localUserid gets the shared empty array, so writeTo's
         * Arrays.equals test treats it as absent.
         */
        public StaffInfo clear() {
            this.name = "";
            this.corpRank = "";
            this.corpPosition = "";
            this.phone = "";
            this.mail = "";
            this.headImage = "";
            this.corpMail = "";
            this.corpMailActive = false;
            this.internationCode = "";
            this.attr = 0L;
            this.realName = "";
            this.englishName = "";
            this.vCorpNameShort = "";
            this.vCorpNameFull = "";
            this.vIsInitModer = false;
            this.vInvitorVid = 0L;
            this.vVerifyMsg = "";
            this.vInvitorName = "";
            this.localUserid = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.corpRank.equals("")) {
                output.writeString(2, this.corpRank);
            }
            if (!this.corpPosition.equals("")) {
                output.writeString(3, this.corpPosition);
            }
            if (!this.phone.equals("")) {
                output.writeString(4, this.phone);
            }
            if (!this.mail.equals("")) {
                output.writeString(5, this.mail);
            }
            if (!this.headImage.equals("")) {
                output.writeString(6, this.headImage);
            }
            if (!this.corpMail.equals("")) {
                output.writeString(7, this.corpMail);
            }
            if (this.corpMailActive) {
                output.writeBool(8, this.corpMailActive);
            }
            if (!this.internationCode.equals("")) {
                output.writeString(9, this.internationCode);
            }
            // attr is written as int64. Non-negative values encode as ordinary varints, while a
            // negative attr always takes ten bytes on the wire.
            if (this.attr != 0) {
                output.writeInt64(10, this.attr);
            }
            if (!this.realName.equals("")) {
                output.writeString(11, this.realName);
            }
            if (!this.englishName.equals("")) {
                output.writeString(12, this.englishName);
            }
            if (!this.vCorpNameShort.equals("")) {
                output.writeString(13, this.vCorpNameShort);
            }
            if (!this.vCorpNameFull.equals("")) {
                output.writeString(14, this.vCorpNameFull);
            }
            // Field 16 has tag 128, the first tag in this class that needs two varint bytes, so a
            // true vIsInitModer costs three bytes.
            if (this.vIsInitModer) {
                output.writeBool(16, this.vIsInitModer);
            }
            if (this.vInvitorVid != 0) {
                output.writeUInt64(17, this.vInvitorVid);
            }
            if (!this.vVerifyMsg.equals("")) {
                output.writeString(18, this.vVerifyMsg);
            }
            if (!this.vInvitorName.equals("")) {
                output.writeString(19, this.vInvitorName);
            }
            // Field 1000 has tag 8002, two varint bytes. A 4-byte localUserid therefore costs 2 +
            // 1 + 4 = 7 bytes.
            if (!Arrays.equals(this.localUserid, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1000, this.localUserid);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            // Each guard mirrors writeTo. For example, name "ab" and corpMailActive true add (1 +
            // 1 + 2) + (1 + 1) = 6 bytes.
            int totalSize = super.computeSerializedSize();
            if (!this.name.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.corpRank.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(2, this.corpRank);
            }
            if (!this.corpPosition.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(3, this.corpPosition);
            }
            if (!this.phone.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(4, this.phone);
            }
            if (!this.mail.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(5, this.mail);
            }
            if (!this.headImage.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(6, this.headImage);
            }
            if (!this.corpMail.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(7, this.corpMail);
            }
            if (this.corpMailActive) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(8, this.corpMailActive);
            }
            if (!this.internationCode.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(9, this.internationCode);
            }
            if (this.attr != 0) {
                totalSize += CodedOutputByteBufferNano.computeInt64Size(10, this.attr);
            }
            if (!this.realName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(11, this.realName);
            }
            if (!this.englishName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(12, this.englishName);
            }
            if (!this.vCorpNameShort.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(13, this.vCorpNameShort);
            }
            if (!this.vCorpNameFull.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(14, this.vCorpNameFull);
            }
            if (this.vIsInitModer) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(16, this.vIsInitModer);
            }
            if (this.vInvitorVid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(17, this.vInvitorVid);
            }
            if (!this.vVerifyMsg.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(18, this.vVerifyMsg);
            }
            if (!this.vInvitorName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(19, this.vInvitorName);
            }
            if (!Arrays.equals(this.localUserid, WireFormatNano.EMPTY_BYTES)) {
                // Returns early for the last field; the result is the same as adding the term and
                // falling through.
                return totalSize + CodedOutputByteBufferNano.computeBytesSize(1000, this.localUserid);
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public StaffInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        break;
                    case 18:
                        this.corpRank = input.readString();
                        break;
                    case 26:
                        this.corpPosition = input.readString();
                        break;
                    case 34:
                        this.phone = input.readString();
                        break;
                    case 42:
                        this.mail = input.readString();
                        break;
                    case 50:
                        this.headImage = input.readString();
                        break;
                    case 58:
                        this.corpMail = input.readString();
                        break;
                    case 64:
                        this.corpMailActive = input.readBool();
                        break;
                    case 74:
                        this.internationCode = input.readString();
                        break;
                    // Tag 80 is field 10 as a varint. readInt64 restores the sign, matching the
                    // int64 encoding used by writeTo.
                    case 80:
                        this.attr = input.readInt64();
                        break;
                    case 90:
                        this.realName = input.readString();
                        break;
                    case 98:
                        this.englishName = input.readString();
                        break;
                    case 106:
                        this.vCorpNameShort = input.readString();
                        break;
                    case 114:
                        this.vCorpNameFull = input.readString();
                        break;
                    // Tag 128 is field 16 as a varint, and 136 is field 17. Both tags are read as
                    // two-byte varints by readTag.
                    case 128:
                        this.vIsInitModer = input.readBool();
                        break;
                    case 136:
                        this.vInvitorVid = input.readUInt64();
                        break;
                    case 146:
                        this.vVerifyMsg = input.readString();
                        break;
                    case 154:
                        this.vInvitorName = input.readString();
                        break;
                    // Tag 8002 is field 1000 with wire type 2, read as raw bytes into a new array.
                    case 8002:
                        this.localUserid = input.readBytes();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static StaffInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StaffInfo(), data);
        }

        public static StaffInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StaffInfo().mergeFrom(input);
        }
    }

    /**
     * Four optional string fields numbered 1–4, each with a one-byte tag. Embedded as field 12 of
     * CorpBriefInfo.
     */
    public static final class AppliInfo extends ExtendableMessageNano<AppliInfo> {
        private static volatile AppliInfo[] _emptyArray;
        public String internationCode;
        public String mail;
        public String name;
        public String phone;

        public static AppliInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppliInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppliInfo() {
            clear();
        }

        public AppliInfo clear() {
            this.name = "";
            this.phone = "";
            this.mail = "";
            this.internationCode = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Only non-empty strings are written. An AppliInfo with name "ab" and the other fields
            // empty serializes to 1 + 1 + 2 = 4 bytes.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.phone.equals("")) {
                output.writeString(2, this.phone);
            }
            if (!this.mail.equals("")) {
                output.writeString(3, this.mail);
            }
            if (!this.internationCode.equals("")) {
                output.writeString(4, this.internationCode);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (!this.name.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(1, this.name);
            }
            if (!this.phone.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(2, this.phone);
            }
            if (!this.mail.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(3, this.mail);
            }
            if (!this.internationCode.equals("")) {
                return totalSize + CodedOutputByteBufferNano.computeStringSize(4, this.internationCode);
            }
            return totalSize;
        }

        /**
         * Scalar string fields are simply overwritten, so if the same field number appears twice,
         * the later value wins.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public AppliInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.name = input.readString();
                        break;
                    case 18:
                        this.phone = input.readString();
                        break;
                    case 26:
                        this.mail = input.readString();
                        break;
                    case 34:
                        this.internationCode = input.readString();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static AppliInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppliInfo(), data);
        }

        public static AppliInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppliInfo().mergeFrom(input);
        }
    }

    /**
     * Seven optional fields: strings 1–4 and 7, and two uint32 values in fields 5 and 6. Embedded
     * as field 41 of CorpBriefInfo.
     */
    public static final class ModNameInfo extends ExtendableMessageNano<ModNameInfo> {
        private static volatile ModNameInfo[] _emptyArray;
        public String modCorpFullName;
        public String modCorpShortName;
        public String modUserHeadImg;
        public int modifyTime;
        public int submitTime;
        public String userName;
        public String workCardMediaId;

        public static ModNameInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModNameInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ModNameInfo() {
            clear();
        }

        public ModNameInfo clear() {
            this.userName = "";
            this.modCorpFullName = "";
            this.modCorpShortName = "";
            this.workCardMediaId = "";
            this.submitTime = 0;
            this.modifyTime = 0;
            this.modUserHeadImg = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.userName.equals("")) {
                output.writeString(1, this.userName);
            }
            if (!this.modCorpFullName.equals("")) {
                output.writeString(2, this.modCorpFullName);
            }
            if (!this.modCorpShortName.equals("")) {
                output.writeString(3, this.modCorpShortName);
            }
            if (!this.workCardMediaId.equals("")) {
                output.writeString(4, this.workCardMediaId);
            }
            // submitTime and modifyTime are written as uint32 from a Java int. A value of 2^31 or
            // more reads back as a negative int, but it occupies the same bytes on the wire.
            if (this.submitTime != 0) {
                output.writeUInt32(5, this.submitTime);
            }
            if (this.modifyTime != 0) {
                output.writeUInt32(6, this.modifyTime);
            }
            if (!this.modUserHeadImg.equals("")) {
                output.writeString(7, this.modUserHeadImg);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (!this.userName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(1, this.userName);
            }
            if (!this.modCorpFullName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(2, this.modCorpFullName);
            }
            if (!this.modCorpShortName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(3, this.modCorpShortName);
            }
            if (!this.workCardMediaId.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(4, this.workCardMediaId);
            }
            // The uint32 sizes grow with magnitude. For example, submitTime 1 adds 1 + 1 = 2
            // bytes, while a value near 2^31 adds 1 + 5 = 6.
            if (this.submitTime != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(5, this.submitTime);
            }
            if (this.modifyTime != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(6, this.modifyTime);
            }
            if (!this.modUserHeadImg.equals("")) {
                return totalSize + CodedOutputByteBufferNano.computeStringSize(7, this.modUserHeadImg);
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public ModNameInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.userName = input.readString();
                        break;
                    case 18:
                        this.modCorpFullName = input.readString();
                        break;
                    case 26:
                        this.modCorpShortName = input.readString();
                        break;
                    case 34:
                        this.workCardMediaId = input.readString();
                        break;
                    // Tags 40 and 48 are fields 5 and 6 as varints. No range check is applied,
                    // unlike the enum-style fields in CorpBriefInfo.
                    case 40:
                        this.submitTime = input.readUInt32();
                        break;
                    case 48:
                        this.modifyTime = input.readUInt32();
                        break;
                    case 58:
                        this.modUserHeadImg = input.readString();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static ModNameInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModNameInfo(), data);
        }

        public static ModNameInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ModNameInfo().mergeFrom(input);
        }
    }

    /**
     * A two-field entry, vid (field 1, uint64) and name (field 2). Embedded as field 25 of
     * CorpBriefInfo.
     */
    public static final class UserBriefInfo extends ExtendableMessageNano<UserBriefInfo> {
        private static volatile UserBriefInfo[] _emptyArray;
        public String name;
        public long vid;

        public static UserBriefInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserBriefInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserBriefInfo() {
            clear();
        }

        public UserBriefInfo clear() {
            this.vid = 0L;
            this.name = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With vid 1 and name "ab", the output is (1 + 1) + (1 + 1 + 2) = 6 bytes. With both
            // at their defaults, nothing is written apart from retained unknown fields.
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (this.vid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!this.name.equals("")) {
                return totalSize + CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public UserBriefInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static UserBriefInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserBriefInfo(), data);
        }

        public static UserBriefInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserBriefInfo().mergeFrom(input);
        }
    }

    /**
     * A message whose only known field is repeated field 1, an array of RecommCorpVidInfo entries,
     * handled with the same per-run append logic as CorpInfoList.
     */
    public static final class RecommCorpInfoList extends ExtendableMessageNano<RecommCorpInfoList> {
        private static volatile RecommCorpInfoList[] _emptyArray;
        public RecommCorpVidInfo[] corps;

        public static RecommCorpInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecommCorpInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecommCorpInfoList() {
            clear();
        }

        public RecommCorpInfoList clear() {
            // Defaults to the shared empty RecommCorpVidInfo array, so corps is non-null and is
            // skipped by writeTo until elements are added.
            this.corps = RecommCorpVidInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corps != null && this.corps.length > 0) {
                for (int i = 0; i < this.corps.length; i++) {
                    RecommCorpVidInfo element = this.corps[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (this.corps != null && this.corps.length > 0) {
                for (int i = 0; i < this.corps.length; i++) {
                    RecommCorpVidInfo element = this.corps[i];
                    if (element != null) {
                        totalSize += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public RecommCorpInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts the adjacent tag-10 records, then builds a new array of the old
                        // length plus that count. For example, 1 existing entry and a run of 2
                        // give 3 slots.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.corps == null ? 0 : this.corps.length;
                        RecommCorpVidInfo[] result = new RecommCorpVidInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.corps, 0, result, 0, i);
                        }
                        // Each new slot gets a fresh RecommCorpVidInfo parsed up to its length
                        // prefix. readTag consumes the separator tag between elements of the run.
                        while (i < result.length - 1) {
                            result[i] = new RecommCorpVidInfo();
                            input.readMessage(result[i]);
                            input.readTag();
                            i++;
                        }
                        // The final element is read without a trailing readTag, so the tag that
                        // ends the run is handled by the outer loop.
                        result[i] = new RecommCorpVidInfo();
                        input.readMessage(result[i]);
                        this.corps = result;
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static RecommCorpInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecommCorpInfoList(), data);
        }

        public static RecommCorpInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecommCorpInfoList().mergeFrom(input);
        }
    }

    /**
     * Twelve optional fields numbered 1–12, all with one-byte tags. It embeds WxInfo as field 9
     * and VirtualRecommCorpVidInfo as field 12, which can itself embed a CorpBriefInfo, so one
     * entry can nest three messages deep.
     */
    public static final class RecommCorpVidInfo extends ExtendableMessageNano<RecommCorpVidInfo> {
        private static volatile RecommCorpVidInfo[] _emptyArray;
        public int accountActiveStatus;
        public String corpName;
        public long corpid;
        public String email;
        public String internationCode;
        public String phone;
        public VirtualRecommCorpVidInfo realRecommInfo;
        public long recommGid;
        public String rtx;
        public String userName;
        public long vid;
        public WxInfo wxInfo;

        public static RecommCorpVidInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecommCorpVidInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecommCorpVidInfo() {
            clear();
        }

        public RecommCorpVidInfo clear() {
            this.corpid = 0L;
            this.vid = 0L;
            this.recommGid = 0L;
            this.accountActiveStatus = 0;
            this.corpName = "";
            this.userName = "";
            this.phone = "";
            this.email = "";
            this.wxInfo = null;
            this.internationCode = "";
            this.rtx = "";
            this.realRecommInfo = null;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corpid != 0) {
                output.writeUInt64(1, this.corpid);
            }
            if (this.vid != 0) {
                output.writeUInt64(2, this.vid);
            }
            if (this.recommGid != 0) {
                output.writeUInt64(3, this.recommGid);
            }
            // accountActiveStatus is written as uint32 and is not range-checked on read, so any
            // number the sender uses is kept as is.
            if (this.accountActiveStatus != 0) {
                output.writeUInt32(4, this.accountActiveStatus);
            }
            if (!this.corpName.equals("")) {
                output.writeString(5, this.corpName);
            }
            if (!this.userName.equals("")) {
                output.writeString(6, this.userName);
            }
            if (!this.phone.equals("")) {
                output.writeString(7, this.phone);
            }
            if (!this.email.equals("")) {
                output.writeString(8, this.email);
            }
            if (this.wxInfo != null) {
                output.writeMessage(9, this.wxInfo);
            }
            if (!this.internationCode.equals("")) {
                output.writeString(10, this.internationCode);
            }
            if (!this.rtx.equals("")) {
                output.writeString(11, this.rtx);
            }
            // realRecommInfo is written as a length-delimited record with tag 98. Its size,
            // including any CorpBriefInfo inside it, is computed recursively by
            // computeMessageSize.
            if (this.realRecommInfo != null) {
                output.writeMessage(12, this.realRecommInfo);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (this.corpid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
            }
            if (this.vid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
            }
            if (this.recommGid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(3, this.recommGid);
            }
            if (this.accountActiveStatus != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(4, this.accountActiveStatus);
            }
            if (!this.corpName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(5, this.corpName);
            }
            if (!this.userName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(6, this.userName);
            }
            if (!this.phone.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(7, this.phone);
            }
            if (!this.email.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(8, this.email);
            }
            if (this.wxInfo != null) {
                totalSize += CodedOutputByteBufferNano.computeMessageSize(9, this.wxInfo);
            }
            if (!this.internationCode.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(10, this.internationCode);
            }
            if (!this.rtx.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(11, this.rtx);
            }
            if (this.realRecommInfo != null) {
                return totalSize + CodedOutputByteBufferNano.computeMessageSize(12, this.realRecommInfo);
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public RecommCorpVidInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.corpid = input.readUInt64();
                        break;
                    case 16:
                        this.vid = input.readUInt64();
                        break;
                    case 24:
                        this.recommGid = input.readUInt64();
                        break;
                    case 32:
                        this.accountActiveStatus = input.readUInt32();
                        break;
                    case 42:
                        this.corpName = input.readString();
                        break;
                    case 50:
                        this.userName = input.readString();
                        break;
                    case 58:
                        this.phone = input.readString();
                        break;
                    case 66:
                        this.email = input.readString();
                        break;
                    case 74:
                        // wxInfo is created only when it is absent, so repeated field-9 records
                        // merge into one WxInfo instead of replacing it.
                        if (this.wxInfo == null) {
                            this.wxInfo = new WxInfo();
                        }
                        input.readMessage(this.wxInfo);
                        break;
                    case 82:
                        this.internationCode = input.readString();
                        break;
                    case 90:
                        this.rtx = input.readString();
                        break;
                    case 98:
                        // Tag 98 is field 12. The nested VirtualRecommCorpVidInfo is parsed within
                        // its own length limit and merges into any instance that already exists.
                        if (this.realRecommInfo == null) {
                            this.realRecommInfo = new VirtualRecommCorpVidInfo();
                        }
                        input.readMessage(this.realRecommInfo);
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static RecommCorpVidInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecommCorpVidInfo(), data);
        }

        public static RecommCorpVidInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecommCorpVidInfo().mergeFrom(input);
        }
    }

    /**
     * Five optional fields: three strings, a uint32 sex value and a bytes field wxIdHash. Embedded
     * as field 9 of RecommCorpVidInfo.
     */
    public static final class WxInfo extends ExtendableMessageNano<WxInfo> {
        private static volatile WxInfo[] _emptyArray;
        public String avatar;
        public String nickname;
        public int sex;
        public String unionid;
        public byte[] wxIdHash;

        public static WxInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WxInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public WxInfo() {
            clear();
        }

        public WxInfo clear() {
            this.unionid = "";
            this.nickname = "";
            this.avatar = "";
            this.sex = 0;
            this.wxIdHash = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.unionid.equals("")) {
                output.writeString(1, this.unionid);
            }
            if (!this.nickname.equals("")) {
                output.writeString(2, this.nickname);
            }
            if (!this.avatar.equals("")) {
                output.writeString(3, this.avatar);
            }
            if (this.sex != 0) {
                output.writeUInt32(4, this.sex);
            }
            // wxIdHash is written only when it holds at least one byte. With tag 42 (field 5), a
            // 20-byte value costs 1 + 1 + 20 = 22 bytes.
            if (!Arrays.equals(this.wxIdHash, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.wxIdHash);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (!this.unionid.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(1, this.unionid);
            }
            if (!this.nickname.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(2, this.nickname);
            }
            if (!this.avatar.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(3, this.avatar);
            }
            if (this.sex != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(4, this.sex);
            }
            if (!Arrays.equals(this.wxIdHash, WireFormatNano.EMPTY_BYTES)) {
                return totalSize + CodedOutputByteBufferNano.computeBytesSize(5, this.wxIdHash);
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public WxInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        this.unionid = input.readString();
                        break;
                    case 18:
                        this.nickname = input.readString();
                        break;
                    case 26:
                        this.avatar = input.readString();
                        break;
                    // sex is read as an unchecked uint32, so any value is assigned directly,
                    // without the rewind-and-store handling used for the enum-style fields
                    // elsewhere.
                    case 32:
                        this.sex = input.readUInt32();
                        break;
                    case 42:
                        this.wxIdHash = input.readBytes();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static WxInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WxInfo(), data);
        }

        public static WxInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new WxInfo().mergeFrom(input);
        }
    }

    /**
     * Three optional fields, vid, name and headUrl. Used as the repeated friendInfo elements of
     * VirtualRecommCorpVidInfo.
     */
    public static final class RecommFriendInfo extends ExtendableMessageNano<RecommFriendInfo> {
        private static volatile RecommFriendInfo[] _emptyArray;
        public String headUrl;
        public String name;
        public long vid;

        public static RecommFriendInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecommFriendInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecommFriendInfo() {
            clear();
        }

        public RecommFriendInfo clear() {
            this.vid = 0L;
            this.name = "";
            this.headUrl = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // vid is written as uint64. A value of 0 is omitted, so an entry with vid 0, name ""
            // and headUrl "" serializes to nothing beyond its retained unknown fields.
            if (this.vid != 0) {
                output.writeUInt64(1, this.vid);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.headUrl.equals("")) {
                output.writeString(3, this.headUrl);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (this.vid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
            }
            if (!this.name.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.headUrl.equals("")) {
                return totalSize + CodedOutputByteBufferNano.computeStringSize(3, this.headUrl);
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public RecommFriendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.vid = input.readUInt64();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.headUrl = input.readString();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static RecommFriendInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecommFriendInfo(), data);
        }

        public static RecommFriendInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecommFriendInfo().mergeFrom(input);
        }
    }

    /**
     * A message whose only known field is repeated field 1, an array of VirtualRecommCorpVidInfo
     * entries. Writing, sizing and merging follow the same rules as the other list messages here.
     */
    public static final class VirtualRecommCorpVidInfoList extends ExtendableMessageNano<VirtualRecommCorpVidInfoList> {
        private static volatile VirtualRecommCorpVidInfoList[] _emptyArray;
        public VirtualRecommCorpVidInfo[] corps;

        public static VirtualRecommCorpVidInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VirtualRecommCorpVidInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VirtualRecommCorpVidInfoList() {
            clear();
        }

        public VirtualRecommCorpVidInfoList clear() {
            // Defaults to the shared empty VirtualRecommCorpVidInfo array, so corps is non-null
            // after construction.
            this.corps = VirtualRecommCorpVidInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corps != null && this.corps.length > 0) {
                for (int i = 0; i < this.corps.length; i++) {
                    VirtualRecommCorpVidInfo element = this.corps[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (this.corps != null && this.corps.length > 0) {
                for (int i = 0; i < this.corps.length; i++) {
                    VirtualRecommCorpVidInfo element = this.corps[i];
                    if (element != null) {
                        totalSize += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public VirtualRecommCorpVidInfoList mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // Counts the adjacent tag-10 records in one lookahead, so a run of n
                        // elements costs a single array allocation.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.corps == null ? 0 : this.corps.length;
                        VirtualRecommCorpVidInfo[] result = new VirtualRecommCorpVidInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.corps, 0, result, 0, i);
                        }
                        // Each element is a new instance parsed within its own length limit. The
                        // separating tag is consumed before the next element.
                        while (i < result.length - 1) {
                            result[i] = new VirtualRecommCorpVidInfo();
                            input.readMessage(result[i]);
                            input.readTag();
                            i++;
                        }
                        // The last element is read separately, so the tag after the run stays
                        // available to the outer loop.
                        result[i] = new VirtualRecommCorpVidInfo();
                        input.readMessage(result[i]);
                        this.corps = result;
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static VirtualRecommCorpVidInfoList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VirtualRecommCorpVidInfoList(), data);
        }

        public static VirtualRecommCorpVidInfoList parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VirtualRecommCorpVidInfoList().mergeFrom(input);
        }
    }

    /**
     * Groups a corpid, an embedded CorpBriefInfo (corpBrifeInfo, field 2), repeated
     * RecommFriendInfo entries (field 3), a clicked flag and a friendNum count. friendNum is
     * stored separately and is never compared with friendInfo.length here.
     */
    public static final class VirtualRecommCorpVidInfo extends ExtendableMessageNano<VirtualRecommCorpVidInfo> {
        private static volatile VirtualRecommCorpVidInfo[] _emptyArray;
        public boolean clicked;
        public CorpBriefInfo corpBrifeInfo;
        public long corpid;
        public RecommFriendInfo[] friendInfo;
        public int friendNum;

        public static VirtualRecommCorpVidInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VirtualRecommCorpVidInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VirtualRecommCorpVidInfo() {
            clear();
        }

        public VirtualRecommCorpVidInfo clear() {
            this.corpid = 0L;
            this.corpBrifeInfo = null;
            // friendInfo defaults to RecommFriendInfo's shared empty array, so the repeated-field
            // checks in writeTo always find a non-null array after clear.
            this.friendInfo = RecommFriendInfo.emptyArray();
            this.clicked = false;
            this.friendNum = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corpid != 0) {
                output.writeUInt64(1, this.corpid);
            }
            // corpBrifeInfo is written before the friend records. Its size, which may include
            // large string and nested fields, is computed through computeMessageSize.
            if (this.corpBrifeInfo != null) {
                output.writeMessage(2, this.corpBrifeInfo);
            }
            // Each non-null friend becomes its own field-3 record with tag 26. Null slots are
            // dropped, so a three-slot array with one null writes two records.
            if (this.friendInfo != null && this.friendInfo.length > 0) {
                for (int i = 0; i < this.friendInfo.length; i++) {
                    RecommFriendInfo element = this.friendInfo[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.clicked) {
                output.writeBool(4, this.clicked);
            }
            if (this.friendNum != 0) {
                output.writeUInt32(5, this.friendNum);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (this.corpid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
            }
            if (this.corpBrifeInfo != null) {
                totalSize += CodedOutputByteBufferNano.computeMessageSize(2, this.corpBrifeInfo);
            }
            // Friend records are sized one by one with computeMessageSize, matching writeTo's
            // per-element loop and its null skipping.
            if (this.friendInfo != null && this.friendInfo.length > 0) {
                for (int i = 0; i < this.friendInfo.length; i++) {
                    RecommFriendInfo element = this.friendInfo[i];
                    if (element != null) {
                        totalSize += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.clicked) {
                totalSize += CodedOutputByteBufferNano.computeBoolSize(4, this.clicked);
            }
            if (this.friendNum != 0) {
                return totalSize + CodedOutputByteBufferNano.computeUInt32Size(5, this.friendNum);
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public VirtualRecommCorpVidInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.corpid = input.readUInt64();
                        break;
                    case 18:
                        // A second field-2 record merges into the existing CorpBriefInfo. Its
                        // repeated name lists append, and its scalar fields are overwritten.
                        if (this.corpBrifeInfo == null) {
                            this.corpBrifeInfo = new CorpBriefInfo();
                        }
                        input.readMessage(this.corpBrifeInfo);
                        break;
                    case 26:
                        // Tag 26 is field 3, length-delimited. The lookahead counts adjacent
                        // friend records, and new elements go after any friends already held.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.friendInfo == null ? 0 : this.friendInfo.length;
                        RecommFriendInfo[] result = new RecommFriendInfo[i + length];
                        if (i != 0) {
                            System.arraycopy(this.friendInfo, 0, result, 0, i);
                        }
                        // Each friend is parsed within its own length limit, and readTag consumes
                        // the tag-26 separator before the next one.
                        while (i < result.length - 1) {
                            result[i] = new RecommFriendInfo();
                            input.readMessage(result[i]);
                            input.readTag();
                            i++;
                        }
                        // The last friend in the run is read without a trailing readTag, so the
                        // next field's tag reaches the outer loop intact.
                        result[i] = new RecommFriendInfo();
                        input.readMessage(result[i]);
                        this.friendInfo = result;
                        break;
                    case 32:
                        this.clicked = input.readBool();
                        break;
                    case 40:
                        this.friendNum = input.readUInt32();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static VirtualRecommCorpVidInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VirtualRecommCorpVidInfo(), data);
        }

        public static VirtualRecommCorpVidInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VirtualRecommCorpVidInfo().mergeFrom(input);
        }
    }

    /**
     * Five optional fields: gid (uint64), corpName, ownerName, recommType (uint32) and mail. All
     * tags are one byte.
     */
    public static final class CreateRealCorp extends ExtendableMessageNano<CreateRealCorp> {
        private static volatile CreateRealCorp[] _emptyArray;
        public String corpName;
        public long gid;
        public String mail;
        public String ownerName;
        public int recommType;

        public static CreateRealCorp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateRealCorp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CreateRealCorp() {
            clear();
        }

        public CreateRealCorp clear() {
            this.gid = 0L;
            this.corpName = "";
            this.ownerName = "";
            this.recommType = 0;
            this.mail = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // With gid 5 and corpName "ab", the output is (1 + 1) + (1 + 1 + 2) = 6 bytes. Every
            // other field is omitted while it holds its default.
            if (this.gid != 0) {
                output.writeUInt64(1, this.gid);
            }
            if (!this.corpName.equals("")) {
                output.writeString(2, this.corpName);
            }
            if (!this.ownerName.equals("")) {
                output.writeString(3, this.ownerName);
            }
            if (this.recommType != 0) {
                output.writeUInt32(4, this.recommType);
            }
            if (!this.mail.equals("")) {
                output.writeString(5, this.mail);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            if (this.gid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(1, this.gid);
            }
            if (!this.corpName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(2, this.corpName);
            }
            if (!this.ownerName.equals("")) {
                totalSize += CodedOutputByteBufferNano.computeStringSize(3, this.ownerName);
            }
            if (this.recommType != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt32Size(4, this.recommType);
            }
            if (!this.mail.equals("")) {
                return totalSize + CodedOutputByteBufferNano.computeStringSize(5, this.mail);
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public CreateRealCorp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.gid = input.readUInt64();
                        break;
                    case 18:
                        this.corpName = input.readString();
                        break;
                    case 26:
                        this.ownerName = input.readString();
                        break;
                    // recommType is read as an unchecked uint32, so any value the sender uses is
                    // assigned directly.
                    case 32:
                        this.recommType = input.readUInt32();
                        break;
                    case 42:
                        this.mail = input.readString();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static CreateRealCorp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateRealCorp(), data);
        }

        public static CreateRealCorp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CreateRealCorp().mergeFrom(input);
        }
    }

    /**
     * Three optional fields: gid (field 1), corpid (field 2) and name (field 3). Unlike the other
     * messages in this file, gid here is encoded as signed int64.
     */
    public static final class InitInviteCorp extends ExtendableMessageNano<InitInviteCorp> {
        private static volatile InitInviteCorp[] _emptyArray;
        public long corpid;
        public long gid;
        public String name;

        public static InitInviteCorp[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InitInviteCorp[0];
                    }
                }
            }
            return _emptyArray;
        }

        public InitInviteCorp() {
            clear();
        }

        public InitInviteCorp clear() {
            this.gid = 0L;
            this.corpid = 0L;
            this.name = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // gid is written as int64. For non-negative values this gives the same bytes a uint64
            // would, while a negative gid always takes ten bytes.
            if (this.gid != 0) {
                output.writeInt64(1, this.gid);
            }
            if (this.corpid != 0) {
                output.writeUInt64(2, this.corpid);
            }
            if (!this.name.equals("")) {
                output.writeString(3, this.name);
            }
            super.writeTo(output);
        }

        @Override // com.google.protobuf.nano.ExtendableMessageNano, com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            int totalSize = super.computeSerializedSize();
            // The int64 size matches the writeTo encoding. gid 1 adds 1 + 1 = 2 bytes, and gid -1
            // adds 1 + 10 = 11.
            if (this.gid != 0) {
                totalSize += CodedOutputByteBufferNano.computeInt64Size(1, this.gid);
            }
            if (this.corpid != 0) {
                totalSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpid);
            }
            if (!this.name.equals("")) {
                return totalSize + CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            return totalSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public InitInviteCorp mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // readInt64 restores the sign that writeInt64 encoded, so a negative gid
                    // round-trips as a negative value.
                    case 8:
                        this.gid = input.readInt64();
                        break;
                    case 16:
                        this.corpid = input.readUInt64();
                        break;
                    case 26:
                        this.name = input.readString();
                        break;
                    default:
                        if (storeUnknownField(input, tag)) {
                            break;
                        } else {
                            return this;
                        }
                }
            }
        }

        public static InitInviteCorp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new InitInviteCorp(), data);
        }

        public static InitInviteCorp parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new InitInviteCorp().mergeFrom(input);
        }
    }
}
