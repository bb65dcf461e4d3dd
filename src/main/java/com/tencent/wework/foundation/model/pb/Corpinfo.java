/*
 * Holds a set of Protocol Buffers nano message classes that make up one large configuration
 * record, plus groups of int constants whose values match the ranges some of its fields accept.
 * CorpConfig is the root message: it holds flags, numbers, strings and byte arrays, and it nests
 * most of the other classes as single sub-messages or repeated lists. TabAppInfo and
 * CorpAttrInfoList each back two different CorpConfig fields. Every class follows the same cycle:
 * the constructor calls clear to set defaults, and the size must be computed before writeTo runs
 * so that nested length prefixes are right. mergeFrom reads tags until input ends, overwriting
 * scalars, appending to repeated fields and merging into existing sub-messages.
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
 * The interface has no methods. It is used only as a namespace for int constants and static nested
 * message classes, so other code refers to them as Corpinfo.Name and nothing needs to implement
 * it.
 */
public interface Corpinfo
{
    /**
     * Values 0 to 2 are exactly the ones CorpConfig.mergeFrom keeps for bindType (field 30). Any
     * other incoming value is read and dropped, and bindType keeps whatever it held before.
     */
    public static final int BindCorpUnknow = 0;
    public static final int BindCorpBizmail = 1;
    public static final int BindCorpQYH = 2;
    /**
     * Each STATUS_ value is a single bit, so several can be OR-ed into one int and tested with a
     * mask. For example STATUS_EXMAIL_OPEN_RTX | STATUS_CLICK_TIPS is 1 | 4 = 5, and (5 &
     * STATUS_CLICK_TIPS) != 0 is true while (5 & STATUS_RTX_OPEN_EXMAIL) is 0.
     */
    public static final int STATUS_EXMAIL_OPEN_RTX = 1;
    public static final int STATUS_RTX_OPEN_EXMAIL = 1 << 1;
    public static final int STATUS_CLICK_TIPS = 1 << 2;
    public static final int STATUS_MODIFIED_LOGO = 1 << 3;
    public static final int STATUS_NOT_SHOW_HINT = 1 << 4;
    public static final int STATUS_MOBILE_CREATE = 1 << 5;
    public static final int STATUS_WXQY_CREATE = 1 << 6;
    public static final int STATUS_VALIDATING_DATA = 1 << 7;
    public static final int STATUS_CAN_MODIFY_FULL_NAME = 1 << 8;
    /**
     * Declared out of numeric order: this constant is bit 10 (1024) and the next one is bit 9
     * (512). Read the shift amount rather than the line order when working out which bit a name
     * uses.
     */
    public static final int STATUS_OPENAPI_SYNC = 1 << 10;
    public static final int STATUS_RTX_SYNC = 1 << 9;
    /**
     * Bits 19, 20 and 17 give 524288, 1048576 and 131072. Bits 11 to 16 and bit 18 have no
     * constant in this list, so a new flag must choose a bit that none of the values above already
     * uses.
     */
    public static final int STATUS_OPENAPI_SYNC_EDIT = 1 << 19;
    public static final int STATUS_MODIFIED_CORPNAME = 1 << 20;
    public static final int STATUS_ENABLE_MANUAL_MODIFY = 1 << 17;
    /**
     * Values 0 to 2 equal the set that both ThirdApplication.mergeFrom and
     * DefaultApplication.mergeFrom accept for appState. Any other value read from the wire is
     * discarded there.
     */
    public static final int APP_CLOSED = 0;
    public static final int APP_OPENED = 1;
    public static final int APP_HALF_CLOSE = 2;
    public static final int THIRDAPPID_8000RTX = 1;
    /**
     * Values 1 to 3 equal the only values CorpConfig.mergeFrom keeps for its id field (field 4).
     * That field's default after clear is 1, so the value 1 is never written out for it.
     */
    public static final int MEMBER = 1;
    public static final int SUB_ADMIN = 2;
    public static final int SUPER_ADMIN = 3;
    /**
     * Values 1 and 2 are the only ones CorpConfig.mergeFrom keeps for language (field 6). The
     * cleared default is 1, so a language of 1 costs no bytes on the wire, while 2 costs a tag
     * byte and a value byte.
     */
    public static final int CHINESE = 1;
    public static final int ENGLISH = 2;
    /**
     * Values 0 to 2 match the range CorpConfig.mergeFrom accepts for connType (field 1015).
     * Because 0 is the cleared default, CONN_TYPE_NULL is never written.
     */
    public static final int CONN_TYPE_NULL = 0;
    public static final int CONN_TYPE_P2P_CONN = 1;
    public static final int CONN_TYPE_SAAS_CONN = 2;
    /**
     * Numbered 1 to 9 but not in declaration order: Email is 4, EngId 5 and Position 8. If these
     * values are read into CorpConfig.externalDisplayFields, only 1 to 5 survive parsing and 6 to
     * 9 are dropped.
     */
    public static final int eDispField_Name = 1;
    public static final int eDispField_Gender = 2;
    public static final int eDispField_Party = 3;
    public static final int eDispField_Position = 8;
    public static final int eDispField_EngId = 5;
    public static final int eDispField_Mobile = 6;
    public static final int eDispField_Telphone = 7;
    public static final int eDispField_Email = 4;
    public static final int eDispField_Avatar = 9;
    /**
     * Values 1 to 5 are exactly the set CorpConfig.mergeFrom keeps for externalDisplayFields
     * entries, in both the unpacked form (tag 960) and the packed form (tag 962).
     */
    public static final int DISPLAY_MOBILE = 1;
    public static final int DISPLAY_EMAIL = 2;
    public static final int DISPLAY_POSITION = 3;
    public static final int DISPLAY_ADDRESS = 4;
    public static final int DISPLAY_NICK_NAME = 5;
    /**
     * Values 1 to 3. JobSummaryMngInfo.type is parsed as a plain uint32 with no range check, so a
     * value outside this set is stored as read.
     */
    public static final int Type_JobSummar_User = 1;
    public static final int Type_JobSummar_Admin = 2;
    public static final int Type_JobSummar_Leader = 3;
    /**
     * Values 1 to 3 match what MailConfigInfo.mergeFrom accepts for protocol. IMAP's value 1 is
     * also that field's default, so a protocol of IMAP is left out of the encoded bytes and comes
     * back only because clear sets it.
     */
    public static final int POP3 = 2;
    public static final int IMAP = 1;
    public static final int EXCHANGE = 3;

    /**
     * Root message. Its fields use numbers 1 to 1017 with many gaps, and clear sets the default of
     * each. writeTo and computeSerializedSize skip any field that equals its default, so all three
     * methods must agree on defaults and on conditions. Singular sub-messages start as null and
     * are created the first time they are read. Repeated fields start as shared empty arrays and
     * are replaced by longer copies as values arrive. Because the class extends
     * ExtendableMessageNano, fields with numbers not handled here are stored and written back out
     * by the superclass.
     */
    public static final class CorpConfig extends
            ExtendableMessageNano<CorpConfig> {
        /**
         * Zero-length array shared by every caller of emptyArray. It is volatile so that a thread
         * which sees a non-null reference also sees a fully built array.
         */
        private static volatile CorpConfig[] _emptyArray;
        public String name;
        public String logo;
        /**
         * Repeated uint32, field 3. Parsing appends to the existing array and accepts both one tag
         * per value (tag 24) and a single packed block (tag 26).
         */
        public int[] bussinessIds;
        /**
         * Field 4. Its default is 1 rather than 0, and mergeFrom keeps only 1, 2 or 3.
         */
        public int id;
        public int reserved;
        /**
         * Field 6. Its default is 1, and mergeFrom keeps only 1 or 2.
         */
        public int language;
        public String description;
        /**
         * Field 8. Its default is true, so writeTo emits it only when it is false.
         */
        public boolean isAccepted;
        /**
         * Field 9. defaultSdkApp below uses the same element type under field 51, and the two
         * lists are filled independently of each other.
         */
        public DefaultApplication[] defaultApp;
        public DefaultApplication[] defaultSdkApp;

        public ThirdApplication[] thirdApp;
        public int version;
        public String superAdminName;
        public boolean hideMobile;
        public long superadminVid;
        /**
         * Repeated uint64, field 15. It is parsed from tag 120 (one value per tag) or tag 122
         * (packed).
         */
        public long[] cusservRoomids;
        public boolean offlinemsgOpen;
        public boolean anonymousmsgOpen;
        public boolean cusservroomOpen;
        public boolean hasBizmail;
        public boolean hasBbs;
        public boolean hasHongbao;
        public boolean hasHongbaoAnnounce;
        public String chatTitleInfo;
        public boolean isOpenGapUp;
        /**
         * Field 25, written as uint32. A value with bit 31 set still round-trips, but it takes 5
         * varint bytes and reads back as a negative int.
         */
        public int status;
        public boolean p2PCorpOpen;
        public int gapUpTaskTimeout;
        public int gapUpReadTimeout;
        public boolean isOpenConverge;
        /**
         * Field 30. mergeFrom keeps only 0, 1 or 2, the same numbers as the BindCorp constants.
         */
        public int bindType;
        public boolean hasBind;
        public int voipmaxsize;
        public boolean sessionDbSafeMode;
        /**
         * Field 34. Like isAccepted, it defaults to true and is written only when false.
         */
        public boolean isOpenExternalContact;
        public boolean isClosePstn;
        /**
         * Field 37. It defaults to true and goes on the wire only when it is false.
         */
        public boolean isOpenWxRoomInvite;
        public String corpFullName;
        public boolean isOpenRoomWatermaking;
        public LeaderItem[] leaderlist;
        /**
         * Field 41. Null means absent. Once the object exists, writeTo emits it even if both of
         * its lists are empty.
         */
        public MsgControlList msgcontrollist;
        public boolean isWorkbencgTab;
        public long bbsId;
        public boolean kqCloseAuto;
        public boolean closeIncreSyncDepartment;
        /**
         * Field 46, held as raw bytes. Neither reading nor writing applies any character decoding.
         */
        public byte[] bbsName;
        public boolean isCloseChat;
        public boolean kqClientLocalpush;
        public boolean kqUsenewConvergencelocation;

        public boolean isContactWatermaking;
        /**
         * Field 54. It defaults to true, so only false is written.
         */
        public boolean openBbsAnonymous;
        public boolean bIsCreator;
        public long vSuperadminVid;
        public boolean joinNeedVerify;
        public boolean bAuthedLicence;
        public boolean continousReceipt;
        public boolean bNeedShowMoreBar;
        public boolean bCreateFromApp;
        public boolean forceReceipt;
        public LocalSecureInfo secureinfo;
        public CustomStartPageInfo startpage;
        public boolean isWorkbenchSquared;
        /**
         * Repeated uint32, field 66. Its tag 528 needs two varint bytes, so size accounting
         * charges 2 bytes of tag per element.
         */
        public int[] nonEditableId;
        public String[] nonEditableField;
        public MailConfigInfo mailConfigInfo;
        /**
         * Field 69. It defaults to true, so only false is serialized.
         */
        public boolean isShowAppmsgDetail;
        public boolean isShowTabapp;
        /**
         * Field 71. workbench (field 81) uses the same TabAppInfo type but is a separate object.
         */
        public TabAppInfo tabapp;
        public int tabappIndex;
        public boolean launch3RdAppHideAlert;
        public byte[] bannerPhotoUrl;
        public byte[] bannerJumpUrl;
        public byte[] androidKeepAliveGuideUrl;
        public boolean isOpenOutContactForGongan;
        public boolean isOpenSms;
        public boolean isUseCorpcontrolMsg;
        public TabAppInfo workbench;
        public AdminCorpConfigPart adminConfig;
        /**
         * Repeated enum-like int, field 120. Entries outside 1 to 5 are discarded while parsing
         * and are never stored.
         */
        public int[] externalDisplayFields;
        public JobSummaryMngInfo[] jobsummaryCliMngInfo;
        public boolean isCorpFiltermode;
        public boolean isCorpVerify;
        /**
         * Repeated bytes, field 137. Null entries are skipped both when sizing and when writing.
         */
        public byte[][] nonEditableExternalField;
        public CorpAttrInfoList corpExternAttrList;

        /**
         * 是否打开阅后即焚功能
         */
        public boolean isOpenReadburn;
        /**
         * Field 1002, a nested message that is null until it is set or read.
         */
        public OpenOtherAppInfo openOtherAppInfo;
        //独立的水印开关
        public boolean isImageWatermarking;
        public boolean isFileWatermarking;
        public boolean isBbsWatermarking;
        public boolean isMailWatermarking;
        public boolean isCalendarWatermarking;
        public int mobileFocusTab;
        public MailConfigInfo[] multiMailConfig;
        /**
         * Field 1010, raw bytes. It is omitted when it has zero length.
         */
        public byte[] fileDownloadKey;
        public String[] mpUrlPrefixs;
        public boolean mobileFileDlLimit;
        public boolean forceAgentconfig;
        public int selfSignedCertVersion;
        /**
         * Field 1015. mergeFrom keeps only 0, 1 or 2.
         */
        public int connType;
        public CorpAttrInfoList searchableAttrList;
        /**
         * Field 1017, written as uint64. The default 0 is omitted.
         */
        public long maxTransferFileSize;

        /**
         * Sets every field through clear, so a new instance and a cleared one hold the same values
         * and serialize identically.
         */
        public CorpConfig() {
            clear();
        }

        /**
         * Double-checked lazy initialisation. The first null test keeps the usual path free of
         * locking, and the second test, made inside the library's shared lock, stops two threads
         * from each creating an array. Every call returns the same instance. Because it has zero
         * length, it has no slots that could be written.
         */
        public static CorpConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Resets every field to the value that writeTo and computeSerializedSize treat as unset,
         * so a cleared message contributes no bytes of its own. Repeated fields get shared empty
         * arrays rather than null, strings get "", and sub-messages get null. It also drops stored
         * unknown fields, marks the size as not computed, and returns this so calls can be
         * chained, as in new CorpConfig().clear().
         */
        public CorpConfig clear() {
            name = "";
            logo = "";
            bussinessIds = WireFormatNano.EMPTY_INT_ARRAY;
            // Non-zero default. writeTo and computeSerializedSize both compare id with 1, so any
            // change to this default has to be made in those tests as well.
            id = 1;
            reserved = 0;
            language = 1;
            description = "";
            // A true default paired with a negated test in writeTo. isOpenExternalContact,
            // isOpenWxRoomInvite, openBbsAnonymous and isShowAppmsgDetail follow the same rule.
            isAccepted = true;
            defaultApp = DefaultApplication.emptyArray();
            thirdApp = ThirdApplication.emptyArray();
            version = 0;
            superAdminName = "";
            hideMobile = false;
            superadminVid = 0L;
            cusservRoomids = WireFormatNano.EMPTY_LONG_ARRAY;
            offlinemsgOpen = false;
            anonymousmsgOpen = false;
            cusservroomOpen = false;
            hasBizmail = false;
            hasBbs = false;
            hasHongbao = false;
            hasHongbaoAnnounce = false;
            chatTitleInfo = "";
            isOpenGapUp = false;
            status = 0;
            p2PCorpOpen = false;
            gapUpTaskTimeout = 0;
            gapUpReadTimeout = 0;
            isOpenConverge = false;
            bindType = 0;
            hasBind = false;
            voipmaxsize = 0;
            sessionDbSafeMode = false;
            isOpenExternalContact = true;
            isClosePstn = false;
            isOpenWxRoomInvite = true;
            corpFullName = "";
            isOpenRoomWatermaking = false;
            leaderlist = LeaderItem.emptyArray();
            // Sub-messages are set to null rather than cleared in place, so mergeFrom allocates a
            // fresh instance the next time the field appears.
            msgcontrollist = null;
            isWorkbencgTab = false;
            bbsId = 0L;
            kqCloseAuto = false;
            closeIncreSyncDepartment = false;
            bbsName = WireFormatNano.EMPTY_BYTES;
            isCloseChat = false;
            kqClientLocalpush = false;
            kqUsenewConvergencelocation = false;
            isContactWatermaking = false;
            defaultSdkApp = DefaultApplication.emptyArray();
            openBbsAnonymous = true;
            bIsCreator = false;
            vSuperadminVid = 0L;
            joinNeedVerify = false;
            bAuthedLicence = false;
            continousReceipt = false;
            bNeedShowMoreBar = false;
            bCreateFromApp = false;
            forceReceipt = false;
            secureinfo = null;
            startpage = null;
            isWorkbenchSquared = false;
            nonEditableId = WireFormatNano.EMPTY_INT_ARRAY;
            nonEditableField = WireFormatNano.EMPTY_STRING_ARRAY;
            mailConfigInfo = null;
            isShowAppmsgDetail = true;
            isShowTabapp = false;
            tabapp = null;
            tabappIndex = 0;
            launch3RdAppHideAlert = false;
            bannerPhotoUrl = WireFormatNano.EMPTY_BYTES;
            bannerJumpUrl = WireFormatNano.EMPTY_BYTES;
            androidKeepAliveGuideUrl = WireFormatNano.EMPTY_BYTES;
            isOpenOutContactForGongan = false;
            isOpenSms = false;
            isUseCorpcontrolMsg = false;
            workbench = null;
            adminConfig = null;
            externalDisplayFields = WireFormatNano.EMPTY_INT_ARRAY;
            jobsummaryCliMngInfo = JobSummaryMngInfo.emptyArray();
            isCorpFiltermode = false;
            isCorpVerify = false;
            nonEditableExternalField = WireFormatNano.EMPTY_BYTES_ARRAY;
            corpExternAttrList = null;
            isOpenReadburn = false;
            openOtherAppInfo = null;
            isImageWatermarking = false;
            isFileWatermarking = false;
            isBbsWatermarking = false;
            isMailWatermarking = false;
            isCalendarWatermarking = false;
            mobileFocusTab = 0;
            multiMailConfig = MailConfigInfo.emptyArray();
            fileDownloadKey = WireFormatNano.EMPTY_BYTES;
            mpUrlPrefixs = WireFormatNano.EMPTY_STRING_ARRAY;
            mobileFileDlLimit = false;
            forceAgentconfig = false;
            selfSignedCertVersion = 0;
            connType = 0;
            searchableAttrList = null;
            maxTransferFileSize = 0;
            // Discards unknown and extension data saved by storeUnknownField, so super.writeTo no
            // longer emits it.
            unknownFieldData = null;
            // -1 marks the size as unknown. The library's getCachedSize then calls
            // computeSerializedSize again instead of reusing a size taken before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields in ascending field-number order, skipping each one that equals its clear
         * default, and then lets the superclass append saved unknown fields. The library writes a
         * nested message's length from its cached size before calling that message's writeTo, so
         * sizes must be computed first, which MessageNano.toByteArray does. Every condition here
         * must match the one in computeSerializedSize, or length prefixes will disagree with the
         * bytes that follow.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // name must be non-null here, because equals is called on it. An empty string counts
            // as unset and writes nothing.
            if (!this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (!this.logo.equals("")) {
                output.writeString(2, this.logo);
            }
            // Written unpacked: a tag 24 and a varint for each element. For bussinessIds {5, 300}
            // that is 1 + 1 and 1 + 2 bytes, 5 in all.
            if (this.bussinessIds != null && this.bussinessIds.length > 0) {
                for (int i = 0; i < this.bussinessIds.length; i++) {
                    output.writeUInt32(3, this.bussinessIds[i]);
                }
            }
            // Omitted when it equals the default 1. A negative id would be sign-extended by
            // writeInt32 into a 10-byte varint.
            if (this.id != 1) {
                output.writeInt32(4, this.id);
            }
            if (this.reserved != 0) {
                output.writeUInt32(5, this.reserved);
            }
            if (this.language != 1) {
                output.writeInt32(6, this.language);
            }
            if (!this.description.equals("")) {
                output.writeString(7, this.description);
            }
            // Written only when false, because true is the default. A reader starting from clear
            // therefore gets true when the field is absent.
            if (!this.isAccepted) {
                output.writeBool(8, this.isAccepted);
            }
            // Null slots are skipped, so a sparse array writes only its real elements. Each
            // element is nested as a length-delimited message under tag 74.
            if (this.defaultApp != null && this.defaultApp.length > 0) {
                for (int i = 0; i < this.defaultApp.length; i++) {
                    DefaultApplication element = this.defaultApp[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.thirdApp != null && this.thirdApp.length > 0) {
                for (int i = 0; i < this.thirdApp.length; i++) {
                    ThirdApplication element = this.thirdApp[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            // version goes out as uint32, so the 32-bit pattern is kept even when the int is
            // negative.
            if (this.version != 0) {
                output.writeUInt32(11, this.version);
            }
            if (!this.superAdminName.equals("")) {
                output.writeString(12, this.superAdminName);
            }
            if (this.hideMobile) {
                output.writeBool(13, this.hideMobile);
            }
            if (this.superadminVid != 0L) {
                output.writeUInt64(14, this.superadminVid);
            }
            // Each room id is a uint64 varint under tag 120. A negative long is treated as a large
            // unsigned value and takes 10 bytes.
            if (this.cusservRoomids != null
                    && this.cusservRoomids.length > 0) {
                for (int i = 0; i < this.cusservRoomids.length; i++) {
                    output.writeUInt64(15, this.cusservRoomids[i]);
                }
            }
            if (this.offlinemsgOpen) {
                output.writeBool(16, this.offlinemsgOpen);
            }
            if (this.anonymousmsgOpen) {
                output.writeBool(17, this.anonymousmsgOpen);
            }
            if (this.cusservroomOpen) {
                output.writeBool(18, this.cusservroomOpen);
            }
            if (this.hasBizmail) {
                output.writeBool(19, this.hasBizmail);
            }
            if (this.hasBbs) {
                output.writeBool(20, this.hasBbs);
            }
            if (this.hasHongbao) {
                output.writeBool(21, this.hasHongbao);
            }
            if (this.hasHongbaoAnnounce) {
                output.writeBool(22, this.hasHongbaoAnnounce);
            }
            if (!this.chatTitleInfo.equals("")) {
                output.writeString(23, this.chatTitleInfo);
            }
            if (this.isOpenGapUp) {
                output.writeBool(24, this.isOpenGapUp);
            }
            // status is written as one unsigned varint holding all its bits. For example 1536
            // (bits 9 and 10) takes two value bytes after the two-byte tag 200, 4 bytes in all.
            if (this.status != 0) {
                output.writeUInt32(25, this.status);
            }
            if (this.p2PCorpOpen) {
                output.writeBool(26, this.p2PCorpOpen);
            }
            if (this.gapUpTaskTimeout != 0) {
                output.writeUInt32(27, this.gapUpTaskTimeout);
            }
            if (this.gapUpReadTimeout != 0) {
                output.writeUInt32(28, this.gapUpReadTimeout);
            }
            if (this.isOpenConverge) {
                output.writeBool(29, this.isOpenConverge);
            }
            if (this.bindType != 0) {
                output.writeInt32(30, this.bindType);
            }
            if (this.hasBind) {
                output.writeBool(31, this.hasBind);
            }
            if (this.voipmaxsize != 0) {
                output.writeUInt32(32, this.voipmaxsize);
            }
            if (this.sessionDbSafeMode) {
                output.writeBool(33, this.sessionDbSafeMode);
            }
            // Inverted test again: the field is written only when false, to match the true default
            // from clear.
            if (!this.isOpenExternalContact) {
                output.writeBool(34, this.isOpenExternalContact);
            }
            // The numbering jumps from 34 to 36. Data for a field 35 reaching mergeFrom falls to
            // its default branch and is written back by super.writeTo.
            if (this.isClosePstn) {
                output.writeBool(36, this.isClosePstn);
            }
            if (!this.isOpenWxRoomInvite) {
                output.writeBool(37, this.isOpenWxRoomInvite);
            }
            if (!this.corpFullName.equals("")) {
                output.writeString(38, this.corpFullName);
            }
            if (this.isOpenRoomWatermaking) {
                output.writeBool(39, this.isOpenRoomWatermaking);
            }
            // Each LeaderItem is framed with its own tag and length; field 40 gives tag 322, which
            // takes two bytes. Null entries produce nothing.
            if (this.leaderlist != null && this.leaderlist.length > 0) {
                for (int i = 0; i < this.leaderlist.length; i++) {
                    LeaderItem element = this.leaderlist[i];
                    if (element != null) {
                        output.writeMessage(40, element);
                    }
                }
            }
            // Emitted whenever the object exists, even if it is empty. In that case it costs a
            // 2-byte tag (330) and a 1-byte zero length.
            if (this.msgcontrollist != null) {
                output.writeMessage(41, this.msgcontrollist);
            }
            if (this.isWorkbencgTab) {
                output.writeBool(42, this.isWorkbencgTab);
            }
            if (this.bbsId != 0L) {
                output.writeUInt64(43, this.bbsId);
            }
            if (this.kqCloseAuto) {
                output.writeBool(44, this.kqCloseAuto);
            }
            if (this.closeIncreSyncDepartment) {
                output.writeBool(45, this.closeIncreSyncDepartment);
            }
            // Arrays.equals compares contents, so any zero-length array counts as unset, not only
            // the shared EMPTY_BYTES instance.
            if (!Arrays.equals(this.bbsName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(46, this.bbsName);
            }
            if (this.isCloseChat) {
                output.writeBool(47, this.isCloseChat);
            }
            if (this.kqClientLocalpush) {
                output.writeBool(48, this.kqClientLocalpush);
            }
            if (this.kqUsenewConvergencelocation) {
                output.writeBool(49, this.kqUsenewConvergencelocation);
            }
            if (this.isContactWatermaking) {
                output.writeBool(50, this.isContactWatermaking);
            }
            // Field numbers 52 and 53 are not written by this class; the next field after 51 is
            // 54.
            if (this.defaultSdkApp != null && this.defaultSdkApp.length > 0) {
                for (int i = 0; i < this.defaultSdkApp.length; i++) {
                    DefaultApplication element = this.defaultSdkApp[i];
                    if (element != null) {
                        output.writeMessage(51, element);
                    }
                }
            }
            // Written only when false, because clear sets openBbsAnonymous to true.
            if (!this.openBbsAnonymous) {
                output.writeBool(54, this.openBbsAnonymous);
            }
            if (this.bIsCreator) {
                output.writeBool(55, this.bIsCreator);
            }
            if (this.vSuperadminVid != 0L) {
                output.writeUInt64(56, this.vSuperadminVid);
            }
            if (this.joinNeedVerify) {
                output.writeBool(57, this.joinNeedVerify);
            }
            if (this.bAuthedLicence) {
                output.writeBool(58, this.bAuthedLicence);
            }
            if (this.continousReceipt) {
                output.writeBool(59, this.continousReceipt);
            }
            if (this.bNeedShowMoreBar) {
                output.writeBool(60, this.bNeedShowMoreBar);
            }
            if (this.bCreateFromApp) {
                output.writeBool(61, this.bCreateFromApp);
            }
            if (this.forceReceipt) {
                output.writeBool(62, this.forceReceipt);
            }
            // Fields 63 and 64 are optional nested messages. A non-null but empty sub-message
            // still writes its two-byte tag and a zero length, 3 bytes.
            if (this.secureinfo != null) {
                output.writeMessage(63, this.secureinfo);
            }
            if (this.startpage != null) {
                output.writeMessage(64, this.startpage);
            }
            if (this.isWorkbenchSquared) {
                output.writeBool(65, this.isWorkbenchSquared);
            }
            // Written unpacked with a two-byte tag: field 66 gives tag 528, which is over 127.
            // Fields 1 to 15 are the only ones whose tags fit in one byte.
            if (this.nonEditableId != null && this.nonEditableId.length > 0) {
                for (int i = 0; i < this.nonEditableId.length; i++) {
                    output.writeUInt32(66, this.nonEditableId[i]);
                }
            }
            // Null strings in the array are skipped. Each present string is written as UTF-8 bytes
            // behind a length prefix.
            if (this.nonEditableField != null
                    && this.nonEditableField.length > 0) {
                for (int i = 0; i < this.nonEditableField.length; i++) {
                    String element = this.nonEditableField[i];
                    if (element != null) {
                        output.writeString(67, element);
                    }
                }
            }
            if (this.mailConfigInfo != null) {
                output.writeMessage(68, this.mailConfigInfo);
            }
            if (!this.isShowAppmsgDetail) {
                output.writeBool(69, this.isShowAppmsgDetail);
            }

            if (this.isShowTabapp) {
                output.writeBool(70, this.isShowTabapp);
            }

            if (this.tabapp != null) {
                output.writeMessage(71, this.tabapp);
            }

            // No member uses field 72, so the next number written after 71 is 73.
            if (this.tabappIndex != 0) {
                output.writeUInt32(73, this.tabappIndex);
            }

            if (this.launch3RdAppHideAlert) {
                output.writeBool(74, this.launch3RdAppHideAlert);
            }

            // The three byte fields 75 to 77 are written as raw bytes, with no text check, and
            // only when they are non-empty.
            if (!Arrays.equals(bannerPhotoUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(75, bannerPhotoUrl);
            }
            if (!Arrays.equals(bannerJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(76, bannerJumpUrl);
            }
            if (!Arrays.equals(androidKeepAliveGuideUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(77, androidKeepAliveGuideUrl);
            }
            if (this.isOpenOutContactForGongan) {
                output.writeBool(78, this.isOpenOutContactForGongan);
            }
            if (this.isOpenSms) {
                output.writeBool(79, this.isOpenSms);
            }
            if (this.isUseCorpcontrolMsg) {
                output.writeBool(80, this.isUseCorpcontrolMsg);
            }
            if (this.workbench != null) {
                output.writeMessage(81, this.workbench);
            }

            // Numbers jump from 81 to 91, then to 120, 131, 133, 134, 137, 138 and 1001 onwards.
            // Fields whose numbers fall in the gaps are left to the unknown-field store.
            if (this.adminConfig != null) {
                output.writeMessage(91, this.adminConfig);
            }
            // Values are written as int32, one tag 960 each. No range check happens on write, so
            // values outside 1 to 5 go out but would be discarded by this class's own mergeFrom.
            if (this.externalDisplayFields != null && this.externalDisplayFields.length > 0) {
                for (int i = 0; i < this.externalDisplayFields.length; i++) {
                    output.writeInt32(120, this.externalDisplayFields[i]);
                }
            }
            // Field 131 is written before field 133, which keeps ascending order even though
            // isCorpFiltermode is declared first.
            if (this.isCorpVerify) {
                output.writeBool(131, this.isCorpVerify);
            }
            if (this.isCorpFiltermode) {
                output.writeBool(133, this.isCorpFiltermode);
            }
            if (this.jobsummaryCliMngInfo != null && this.jobsummaryCliMngInfo.length > 0) {
                for (int i = 0; i < this.jobsummaryCliMngInfo.length; i++) {
                    JobSummaryMngInfo element = this.jobsummaryCliMngInfo[i];
                    if (element != null) {
                        output.writeMessage(134, element);
                    }
                }
            }
            // Each non-null byte array goes out with tag 1098. A zero-length element is still
            // written, unlike the singular bytes fields, which skip empty arrays.
            if (this.nonEditableExternalField != null && this.nonEditableExternalField.length > 0) {
                for (int i = 0; i < this.nonEditableExternalField.length; i++) {
                    byte[] element = this.nonEditableExternalField[i];
                    if (element != null) {
                        output.writeBytes(137, element);
                    }
                }
            }
            if (this.corpExternAttrList != null) {
                output.writeMessage(138, this.corpExternAttrList);
            }
            // Fields from 1001 up need a two-byte tag, so a true bool here costs 3 bytes: tag 8008
            // plus one value byte.
            if (this.isOpenReadburn) {
                output.writeBool(1001, this.isOpenReadburn);
            }
            if (this.openOtherAppInfo != null) {
                output.writeMessage(1002, this.openOtherAppInfo);
            }
            if (this.isImageWatermarking) {
                output.writeBool(1003, this.isImageWatermarking);
            }
            if (this.isFileWatermarking) {
                output.writeBool(1004, this.isFileWatermarking);
            }
            if (this.isBbsWatermarking) {
                output.writeBool(1005, this.isBbsWatermarking);
            }
            if (this.isMailWatermarking) {
                output.writeBool(1006, this.isMailWatermarking);
            }
            if (this.isCalendarWatermarking) {
                output.writeBool(1007, this.isCalendarWatermarking);
            }
            if (this.mobileFocusTab != 0) {
                output.writeUInt32(1008, this.mobileFocusTab);
            }
            // A repeated MailConfigInfo under field 1009, separate from the single mailConfigInfo
            // under field 68.
            if (this.multiMailConfig != null && this.multiMailConfig.length > 0) {
                for (int i = 0; i < this.multiMailConfig.length; i++) {
                    MailConfigInfo element = this.multiMailConfig[i];
                    if (element != null) {
                        output.writeMessage(1009, element);
                    }
                }
            }
            if (!Arrays.equals(fileDownloadKey, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1010, fileDownloadKey);
            }
            // Each non-null prefix string is written with tag 8090; null entries are skipped.
            if (this.mpUrlPrefixs != null && this.mpUrlPrefixs.length > 0) {
                for (int i = 0; i < this.mpUrlPrefixs.length; i++) {
                    String element = this.mpUrlPrefixs[i];
                    if (element != null) {
                        output.writeString(1011, element);
                    }
                }
            }
            if (this.mobileFileDlLimit) {
                output.writeBool(1012, this.mobileFileDlLimit);
            }
            if (this.forceAgentconfig) {
                output.writeBool(1013, this.forceAgentconfig);
            }
            if (this.selfSignedCertVersion != 0) {
                output.writeUInt32(1014, this.selfSignedCertVersion);
            }
            // connType uses int32 encoding. The values 1 and 2 take one byte each after the
            // two-byte tag, and 0 is skipped.
            if (this.connType != 0) {
                output.writeInt32(1015, this.connType);
            }
            if (this.searchableAttrList != null) {
                output.writeMessage(1016, this.searchableAttrList);
            }
            // maxTransferFileSize is compared with the int literal 0, which Java widens to 0L.
            if (this.maxTransferFileSize != 0) {
                output.writeUInt64(1017, this.maxTransferFileSize);
            }
            // Must stay last. The superclass appends saved unknown fields after the known ones,
            // and the size sum counts them too, through super.computeSerializedSize.
            super.writeTo(output);
        }

        /**
         * Returns the exact byte count writeTo will produce. It starts from the superclass total
         * for saved unknown fields and adds, for each non-default field, the tag size plus the
         * payload size. The library stores the result as cachedSize. Nested messages are counted
         * through computeMessageSize, which recurses into their own sizes. Any change to a
         * condition or a field number in writeTo must be repeated here.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // A string costs the tag, a length varint and its UTF-8 bytes, so name "abc" gives 1 +
            // 1 + 3 = 5.
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1,
                        this.name);
            }
            if (!this.logo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2,
                        this.logo);
            }
            // For unpacked repeated scalars, the value bytes are summed without tags, and then one
            // tag byte is added per element. With {5, 300}, dataSize is 1 + 2 = 3, plus 2 tag
            // bytes, 5 in total, matching writeTo.
            if (this.bussinessIds != null && this.bussinessIds.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.bussinessIds.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.bussinessIds[i]);
                }
                size += dataSize;
                // The multiplier is the tag length: 1 here, because tag 24 is below 128.
                size += 1 * this.bussinessIds.length;
            }
            // Skipped at the default 1, as in writeTo. An id of 2 adds 1 tag byte and 1 value
            // byte.
            if (this.id != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(4,
                        this.id);
            }
            if (this.reserved != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5,
                        this.reserved);
            }
            if (this.language != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(6,
                        this.language);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7,
                        this.description);
            }
            // A bool costs its tag plus one byte, so isAccepted = false adds 2.
            if (!this.isAccepted) {
                size += CodedOutputByteBufferNano.computeBoolSize(8,
                        this.isAccepted);
            }
            // A message costs its tag, a length varint and the element's own serialized size,
            // which is computed recursively. Null elements add nothing, matching writeTo.
            if (this.defaultApp != null && this.defaultApp.length > 0) {
                for (int i = 0; i < this.defaultApp.length; i++) {
                    DefaultApplication element = this.defaultApp[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(9, element);
                    }
                }
            }
            if (this.thirdApp != null && this.thirdApp.length > 0) {
                for (int i = 0; i < this.thirdApp.length; i++) {
                    ThirdApplication element = this.thirdApp[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(10, element);
                    }
                }
            }
            if (this.version != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(11,
                        this.version);
            }
            if (!this.superAdminName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12,
                        this.superAdminName);
            }
            if (this.hideMobile) {
                size += CodedOutputByteBufferNano.computeBoolSize(13,
                        this.hideMobile);
            }
            if (this.superadminVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(14,
                        this.superadminVid);
            }
            // Same per-element accounting as bussinessIds; tag 120 still fits in one byte.
            if (this.cusservRoomids != null
                    && this.cusservRoomids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.cusservRoomids.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.cusservRoomids[i]);
                }
                size += dataSize;
                // One tag byte per room id, because field 15 is the highest field number whose tag
                // fits in a single byte.
                size += 1 * this.cusservRoomids.length;
            }
            if (this.offlinemsgOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(16,
                        this.offlinemsgOpen);
            }
            if (this.anonymousmsgOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(17,
                        this.anonymousmsgOpen);
            }
            if (this.cusservroomOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(18,
                        this.cusservroomOpen);
            }
            if (this.hasBizmail) {
                size += CodedOutputByteBufferNano.computeBoolSize(19,
                        this.hasBizmail);
            }
            if (this.hasBbs) {
                size += CodedOutputByteBufferNano.computeBoolSize(20,
                        this.hasBbs);
            }
            if (this.hasHongbao) {
                size += CodedOutputByteBufferNano.computeBoolSize(21,
                        this.hasHongbao);
            }
            if (this.hasHongbaoAnnounce) {
                size += CodedOutputByteBufferNano.computeBoolSize(22,
                        this.hasHongbaoAnnounce);
            }
            if (!this.chatTitleInfo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23,
                        this.chatTitleInfo);
            }
            if (this.isOpenGapUp) {
                size += CodedOutputByteBufferNano.computeBoolSize(24,
                        this.isOpenGapUp);
            }
            // Field 25's tag is 200, which needs 2 bytes, so status 1 adds 2 + 1 = 3.
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(25,
                        this.status);
            }
            if (this.p2PCorpOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(26,
                        this.p2PCorpOpen);
            }
            if (this.gapUpTaskTimeout != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(27,
                        this.gapUpTaskTimeout);
            }
            if (this.gapUpReadTimeout != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(28,
                        this.gapUpReadTimeout);
            }
            if (this.isOpenConverge) {
                size += CodedOutputByteBufferNano.computeBoolSize(29,
                        this.isOpenConverge);
            }
            if (this.bindType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(30,
                        this.bindType);
            }
            if (this.hasBind) {
                size += CodedOutputByteBufferNano.computeBoolSize(31,
                        this.hasBind);
            }
            if (this.voipmaxsize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(32,
                        this.voipmaxsize);
            }
            if (this.sessionDbSafeMode) {
                size += CodedOutputByteBufferNano.computeBoolSize(33,
                        this.sessionDbSafeMode);
            }
            // The inverted condition mirrors writeTo: this field is counted only when false.
            if (!this.isOpenExternalContact) {
                size += CodedOutputByteBufferNano.computeBoolSize(34,
                        this.isOpenExternalContact);
            }
            if (this.isClosePstn) {
                size += CodedOutputByteBufferNano.computeBoolSize(36,
                        this.isClosePstn);
            }
            if (!this.isOpenWxRoomInvite) {
                size += CodedOutputByteBufferNano.computeBoolSize(37,
                        this.isOpenWxRoomInvite);
            }
            if (!this.corpFullName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(38,
                        this.corpFullName);
            }
            if (this.isOpenRoomWatermaking) {
                size += CodedOutputByteBufferNano.computeBoolSize(39,
                        this.isOpenRoomWatermaking);
            }
            if (this.leaderlist != null && this.leaderlist.length > 0) {
                for (int i = 0; i < this.leaderlist.length; i++) {
                    LeaderItem element = this.leaderlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(40, element);
                    }
                }
            }
            if (this.msgcontrollist != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(41,
                        this.msgcontrollist);
            }
            if (this.isWorkbencgTab) {
                size += CodedOutputByteBufferNano.computeBoolSize(42,
                        this.isWorkbencgTab);
            }
            if (this.bbsId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(43,
                        this.bbsId);
            }
            if (this.kqCloseAuto) {
                size += CodedOutputByteBufferNano.computeBoolSize(44,
                        this.kqCloseAuto);
            }
            if (this.closeIncreSyncDepartment) {
                size += CodedOutputByteBufferNano.computeBoolSize(45,
                        this.closeIncreSyncDepartment);
            }
            // Bytes cost the tag, a length varint and the content. A 10-byte bbsName adds 2 + 1 +
            // 10 = 13, because tag 370 takes 2 bytes.
            if (!Arrays.equals(this.bbsName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(46,
                        this.bbsName);
            }
            if (this.isCloseChat) {
                size += CodedOutputByteBufferNano.computeBoolSize(47,
                        this.isCloseChat);
            }
            if (this.kqClientLocalpush) {
                size += CodedOutputByteBufferNano.computeBoolSize(48,
                        this.kqClientLocalpush);
            }
            if (this.kqUsenewConvergencelocation) {
                size += CodedOutputByteBufferNano.computeBoolSize(49,
                        this.kqUsenewConvergencelocation);
            }
            if (this.isContactWatermaking) {
                size += CodedOutputByteBufferNano.computeBoolSize(50,
                        this.isContactWatermaking);
            }
            if (this.defaultSdkApp != null && this.defaultSdkApp.length > 0) {
                for (int i = 0; i < this.defaultSdkApp.length; i++) {
                    DefaultApplication element = this.defaultSdkApp[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(51, element);
                    }
                }
            }
            if (!this.openBbsAnonymous) {
                size += CodedOutputByteBufferNano.computeBoolSize(54,
                        this.openBbsAnonymous);
            }
            if (this.bIsCreator) {
                size += CodedOutputByteBufferNano.computeBoolSize(55,
                        this.bIsCreator);
            }
            if (this.vSuperadminVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(56,
                        this.vSuperadminVid);
            }
            if (this.joinNeedVerify) {
                size += CodedOutputByteBufferNano.computeBoolSize(57,
                        this.joinNeedVerify);
            }
            if (this.bAuthedLicence) {
                size += CodedOutputByteBufferNano.computeBoolSize(58,
                        this.bAuthedLicence);
            }
            if (this.continousReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(59,
                        this.continousReceipt);
            }
            if (this.bNeedShowMoreBar) {
                size += CodedOutputByteBufferNano.computeBoolSize(60,
                        this.bNeedShowMoreBar);
            }
            if (this.bCreateFromApp) {
                size += CodedOutputByteBufferNano.computeBoolSize(61,
                        this.bCreateFromApp);
            }
            if (this.forceReceipt) {
                size += CodedOutputByteBufferNano.computeBoolSize(62,
                        this.forceReceipt);
            }
            if (this.secureinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(63,
                        this.secureinfo);
            }
            if (this.startpage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(64,
                        this.startpage);
            }
            if (this.isWorkbenchSquared) {
                size += CodedOutputByteBufferNano.computeBoolSize(65,
                        this.isWorkbenchSquared);
            }
            // Multiplier 2, because field 66's tag 528 takes two varint bytes. The values {1, 2}
            // give 2 + 4 = 6.
            if (this.nonEditableId != null && this.nonEditableId.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.nonEditableId.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt32SizeNoTag(this.nonEditableId[i]);
                }
                size += dataSize;
                size += 2 * this.nonEditableId.length;
            }
            // Only non-null strings are counted, so the number of tag bytes matches what writeTo
            // emits. For {"a", null} the total is (1 + 1) + 2 = 4.
            if (this.nonEditableField != null
                    && this.nonEditableField.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.nonEditableField.length; i++) {
                    String element = this.nonEditableField[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * dataCount;
            }

            if (this.mailConfigInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(68,
                        this.mailConfigInfo);
            }

            if (!this.isShowAppmsgDetail) {
                size += CodedOutputByteBufferNano.computeBoolSize(69,
                        this.isShowAppmsgDetail);
            }

            if (this.isShowTabapp) {
                size += CodedOutputByteBufferNano.computeBoolSize(70,
                        this.isShowTabapp);
            }

            if (this.tabapp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(71,
                        this.tabapp);
            }

            if (this.tabappIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(73,
                        this.tabappIndex);
            }

            if (this.launch3RdAppHideAlert) {
                size += CodedOutputByteBufferNano.computeBoolSize(74,
                        this.launch3RdAppHideAlert);
            }

            if (!Arrays.equals(this.bannerPhotoUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(75, this.bannerPhotoUrl);
            }
            if (!Arrays.equals(this.bannerJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(76, this.bannerJumpUrl);
            }
            if (!Arrays.equals(this.androidKeepAliveGuideUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano
                        .computeBytesSize(77, this.androidKeepAliveGuideUrl);
            }
            if (this.isOpenOutContactForGongan) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(78, this.isOpenOutContactForGongan);
            }
            if (this.isOpenSms) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(79, this.isOpenSms);
            }
            if (this.isUseCorpcontrolMsg) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(80, this.isUseCorpcontrolMsg);
            }
            if (this.workbench != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(81, this.workbench);
            }

            if (this.adminConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(91, this.adminConfig);
            }
            // Tag 960 is two bytes, hence the multiplier 2. The values themselves use int32
            // sizing, one byte each for 1 to 5.
            if (this.externalDisplayFields != null
                    && this.externalDisplayFields.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.externalDisplayFields.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(this.externalDisplayFields[i]);
                }
                size += dataSize;
                size += 2 * this.externalDisplayFields.length;
            }
            if (this.isCorpVerify) {
                size += CodedOutputByteBufferNano.computeBoolSize(131,
                        this.isCorpVerify);
            }
            if (this.isCorpFiltermode) {
                size += CodedOutputByteBufferNano.computeBoolSize(133,
                        this.isCorpFiltermode);
            }
            if (this.jobsummaryCliMngInfo != null
                    && this.jobsummaryCliMngInfo.length > 0) {
                for (int i = 0; i < this.jobsummaryCliMngInfo.length; i++) {
                    JobSummaryMngInfo element = this.jobsummaryCliMngInfo[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(134, element);
                    }
                }
            }

            // Again only non-null entries count, and each pays a 2-byte tag. A zero-length element
            // still costs 2 + 1 = 3.
            if (this.nonEditableExternalField != null
                    && this.nonEditableExternalField.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.nonEditableExternalField.length; i++) {
                    byte[] element = this.nonEditableExternalField[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * dataCount;
            }
            if (this.corpExternAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(138, this.corpExternAttrList);
            }
            // From this field on, every tag takes two bytes; for example, field 1001's tag 8008 is
            // below 16384 and so fits in two varint bytes.
            if (this.isOpenReadburn) {
                size += CodedOutputByteBufferNano.computeBoolSize(1001,
                        this.isOpenReadburn);
            }
            if (this.openOtherAppInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1002, this.openOtherAppInfo);
            }
            if (this.isImageWatermarking) {
                size += CodedOutputByteBufferNano.computeBoolSize(1003,
                        this.isImageWatermarking);
            }
            if (this.isFileWatermarking) {
                size += CodedOutputByteBufferNano.computeBoolSize(1004,
                        this.isFileWatermarking);
            }
            if (this.isBbsWatermarking) {
                size += CodedOutputByteBufferNano.computeBoolSize(1005,
                        this.isBbsWatermarking);
            }
            if (this.isMailWatermarking) {
                size += CodedOutputByteBufferNano.computeBoolSize(1006,
                        this.isMailWatermarking);
            }
            if (this.isCalendarWatermarking) {
                size += CodedOutputByteBufferNano.computeBoolSize(1007,
                        this.isCalendarWatermarking);
            }
            if (this.mobileFocusTab != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1008,
                        this.mobileFocusTab);
            }
            if (this.multiMailConfig != null
                    && this.multiMailConfig.length > 0) {
                for (int i = 0; i < this.multiMailConfig.length; i++) {
                    MailConfigInfo element = this.multiMailConfig[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1009, element);
                    }
                }
            }
            if (!Arrays.equals(fileDownloadKey, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1010, fileDownloadKey);
            }
            // Null prefixes are left out of both dataSize and the tag count, mirroring the null
            // check in writeTo.
            if (this.mpUrlPrefixs != null && this.mpUrlPrefixs.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.mpUrlPrefixs.length; i++) {
                    String element = this.mpUrlPrefixs[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 2 * dataCount;
            }
            if (this.mobileFileDlLimit) {
                size += CodedOutputByteBufferNano.computeBoolSize(1012,
                        this.mobileFileDlLimit);
            }
            if (this.forceAgentconfig) {
                size += CodedOutputByteBufferNano.computeBoolSize(1013,
                        this.forceAgentconfig);
            }
            if (this.selfSignedCertVersion != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1014,
                        this.selfSignedCertVersion);
            }
            if (this.connType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1015, this.connType);
            }
            if (this.searchableAttrList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1016, this.searchableAttrList);
            }
            // A uint64 varint carries 7 bits per byte, so a size of 1048576 (2 to the 20th) takes
            // 3 bytes, plus 2 for the tag.
            if (this.maxTransferFileSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1017, this.maxTransferFileSize);
            }
            // The result is not stored here; the library's getSerializedSize saves it in
            // cachedSize.
            return size;
        }

        /**
         * Reads tag after tag, assigning each recognised field and handing the rest to
         * storeUnknownField. It stops when readTag returns 0 at the end of input, or when the
         * superclass reports an end-group tag. It merges rather than replaces: scalars and bytes
         * are overwritten, repeated fields grow by copying into a longer array, and singular
         * sub-messages are merged into the existing object. Each case label is (field number << 3)
         * | wire type; 10 is field 1 length-delimited, and 8008 is field 1001 as a varint.
         */
        @Override
        public CorpConfig mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                // Tag 0 means the input ended cleanly, and the message merged so far is returned.
                case 0:
                    return this;
                case 10: {
                    // readString decodes UTF-8. A later occurrence of field 1 replaces the earlier
                    // value.
                    this.name = input.readString();
                    break;
                }
                case 18: {
                    this.logo = input.readString();
                    break;
                }
                // Unpacked run. getRepeatedFieldArrayLength counts how many consecutive tag-24
                // entries start here, including the current one, and then rewinds, so the array is
                // sized once. Reading 7, 8 and 9 onto an existing {1} gives a newArray of length
                // 4, ending as {1, 7, 8, 9}.
                case 24: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 24);
                    int i = this.bussinessIds == null ? 0
                            : this.bussinessIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.bussinessIds, 0, newArray,
                                0, i);
                    }
                    // Between values the next tag is consumed with readTag, because it is known to
                    // be 24. The last value is read without it, so the outer loop's readTag sees
                    // the field that follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    // arrayLength is at least 1 here, because the current tag has already been
                    // read, so index i is always in range.
                    newArray[i] = input.readUInt32();
                    this.bussinessIds = newArray;
                    break;
                }
                // Packed form: a length prefix, then varints back to back. The first pass only
                // counts them inside a pushed limit; the position is then rewound for the real
                // read.
                case 26: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // Example: length 3 with bytes 01 02 03 counts 3 values, and with two existing
                    // ids the new array holds 5.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.bussinessIds == null ? 0
                            : this.bussinessIds.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.bussinessIds, 0, newArray,
                                0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.bussinessIds = newArray;
                    // Restores the outer limit, so reading carries on after the packed block.
                    input.popLimit(limit);
                    break;
                }
                // Values other than 1 to 3 are read and dropped, leaving id unchanged; after
                // clear, an incoming 5 leaves id at 1. Unlike unknown fields, the dropped value is
                // not kept for re-emission.
                case 32: {
                    int value = input.readInt32();
                    switch (value) {
                    case 1:
                    case 2:
                    case 3:
                        this.id = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 40: {
                    this.reserved = input.readUInt32();
                    break;
                }
                // Same filtering as id, except that only 1 and 2 are accepted.
                case 48: {
                    int value = input.readInt32();
                    switch (value) {
                    case 1:
                    case 2:
                        this.language = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 58: {
                    this.description = input.readString();
                    break;
                }
                // readBool treats any non-zero varint as true.
                case 64: {
                    this.isAccepted = input.readBool();
                    break;
                }
                // Repeated messages: each new element is a fresh DefaultApplication filled by
                // readMessage, which reads the length prefix and confines parsing to that many
                // bytes. Existing elements are copied across first, so repeated parses append.
                case 74: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 74);
                    int i = this.defaultApp == null ? 0
                            : this.defaultApp.length;
                    DefaultApplication[] newArray = new DefaultApplication[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.defaultApp, 0, newArray, 0,
                                i);
                    }
                    // As with scalar runs, readTag consumes the next tag 74 between elements, but
                    // not after the last one.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DefaultApplication();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DefaultApplication();
                    input.readMessage(newArray[i]);
                    this.defaultApp = newArray;
                    break;
                }
                // The same append pattern for field 10, with ThirdApplication elements.
                case 82: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 82);
                    int i = this.thirdApp == null ? 0 : this.thirdApp.length;
                    ThirdApplication[] newArray = new ThirdApplication[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.thirdApp, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ThirdApplication();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ThirdApplication();
                    input.readMessage(newArray[i]);
                    this.thirdApp = newArray;
                    break;
                }
                case 88: {
                    this.version = input.readUInt32();
                    break;
                }
                case 98: {
                    this.superAdminName = input.readString();
                    break;
                }
                case 104: {
                    this.hideMobile = input.readBool();
                    break;
                }
                case 112: {
                    this.superadminVid = input.readUInt64();
                    break;
                }
                // Unpacked uint64 room ids under tag 120; the packed form is tag 122 below.
                case 120: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 120);
                    int i = this.cusservRoomids == null ? 0
                            : this.cusservRoomids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.cusservRoomids, 0, newArray,
                                0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    this.cusservRoomids = newArray;
                    break;
                }
                // Packed uint64 list. The counting pass reads and discards each varint, so the
                // second pass reads them again from startPos.
                case 122: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.cusservRoomids == null ? 0
                            : this.cusservRoomids.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.cusservRoomids, 0, newArray,
                                0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.cusservRoomids = newArray;
                    input.popLimit(limit);
                    break;
                }
                case 128: {
                    this.offlinemsgOpen = input.readBool();
                    break;
                }
                case 136: {
                    this.anonymousmsgOpen = input.readBool();
                    break;
                }
                case 144: {
                    this.cusservroomOpen = input.readBool();
                    break;
                }
                case 152: {
                    this.hasBizmail = input.readBool();
                    break;
                }
                case 160: {
                    this.hasBbs = input.readBool();
                    break;
                }
                case 168: {
                    this.hasHongbao = input.readBool();
                    break;
                }
                case 176: {
                    this.hasHongbaoAnnounce = input.readBool();
                    break;
                }
                case 186: {
                    this.chatTitleInfo = input.readString();
                    break;
                }
                case 192: {
                    this.isOpenGapUp = input.readBool();
                    break;
                }
                // Read as unsigned but stored in an int, so values above 2147483647 appear
                // negative in Java.
                case 200: {
                    this.status = input.readUInt32();
                    break;
                }
                case 208: {
                    this.p2PCorpOpen = input.readBool();
                    break;
                }
                case 216: {
                    this.gapUpTaskTimeout = input.readUInt32();
                    break;
                }
                case 224: {
                    this.gapUpReadTimeout = input.readUInt32();
                    break;
                }
                case 232: {
                    this.isOpenConverge = input.readBool();
                    break;
                }
                // Accepts 0 to 2 only. Any other value is dropped, and bindType stays as it was.
                case 240: {
                    int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        this.bindType = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 248: {
                    this.hasBind = input.readBool();
                    break;
                }
                case 256: {
                    this.voipmaxsize = input.readUInt32();
                    break;
                }
                case 264: {
                    this.sessionDbSafeMode = input.readBool();
                    break;
                }
                // Tag 272 is field 34. There is no case for field 35, so its data reaches the
                // default branch.
                case 272: {
                    this.isOpenExternalContact = input.readBool();
                    break;
                }
                case 288: {
                    this.isClosePstn = input.readBool();
                    break;
                }
                case 296: {
                    this.isOpenWxRoomInvite = input.readBool();
                    break;
                }
                case 306: {
                    this.corpFullName = input.readString();
                    break;
                }
                case 312: {
                    this.isOpenRoomWatermaking = input.readBool();
                    break;
                }
                // Field 40 elements are appended like defaultApp's. readMessage fills an object
                // but does not create one, so each LeaderItem is constructed here first.
                case 322: {
                    final int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 322);
                    int i = this.leaderlist == null ? 0
                            : this.leaderlist.length;
                    LeaderItem[] newArray = new LeaderItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.leaderlist, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new LeaderItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new LeaderItem();
                    input.readMessage(newArray[i]);
                    this.leaderlist = newArray;
                    break;
                }
                // Creates the sub-message only if it is absent, so two occurrences of field 41
                // merge into one object: their vid lists are concatenated rather than the second
                // replacing the first.
                case 330: {
                    if (this.msgcontrollist == null) {
                        this.msgcontrollist = new MsgControlList();
                    }
                    input.readMessage(this.msgcontrollist);
                    break;
                }
                case 336: {
                    this.isWorkbencgTab = input.readBool();
                    break;
                }
                case 344: {
                    this.bbsId = input.readUInt64();
                    break;
                }
                case 352: {
                    this.kqCloseAuto = input.readBool();
                    break;
                }
                case 360: {
                    this.closeIncreSyncDepartment = input.readBool();
                    break;
                }
                // Raw bytes. A second occurrence replaces the first rather than being concatenated
                // to it.
                case 370: {
                    this.bbsName = input.readBytes();
                    break;
                }
                case 376: {
                    this.isCloseChat = input.readBool();
                    break;
                }
                case 384: {
                    this.kqClientLocalpush = input.readBool();
                    break;
                }
                case 392: {
                    this.kqUsenewConvergencelocation = input.readBool();
                    break;
                }
                case 400: {
                    this.isContactWatermaking = input.readBool();
                    break;
                }
                // Field 51 appends to defaultSdkApp, separately from defaultApp's field 9.
                case 410: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 410);
                    int i = this.defaultSdkApp == null ? 0
                            : this.defaultSdkApp.length;
                    DefaultApplication[] newArray = new DefaultApplication[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.defaultSdkApp, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DefaultApplication();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DefaultApplication();
                    input.readMessage(newArray[i]);
                    this.defaultSdkApp = newArray;
                    break;
                }
                case 432: {
                    this.openBbsAnonymous = input.readBool();
                    break;
                }
                case 440: {
                    this.bIsCreator = input.readBool();
                    break;
                }
                case 448: {
                    this.vSuperadminVid = input.readUInt64();
                    break;
                }
                case 456: {
                    this.joinNeedVerify = input.readBool();
                    break;
                }
                case 464: {
                    this.bAuthedLicence = input.readBool();
                    break;
                }
                case 472: {
                    this.continousReceipt = input.readBool();
                    break;
                }
                case 480: {
                    this.bNeedShowMoreBar = input.readBool();
                    break;
                }

                case 488: {
                    this.bCreateFromApp = input.readBool();
                    break;
                }

                case 496: {
                    this.forceReceipt = input.readBool();
                    break;
                }

                // Merged in place, like msgcontrollist, so a later field 63 overwrites only the
                // LocalSecureInfo fields it carries.
                case 506: {
                    if (this.secureinfo == null) {
                        this.secureinfo = new LocalSecureInfo();
                    }
                    input.readMessage(this.secureinfo);
                    break;
                }

                case 514: {
                    if (this.startpage == null) {
                        this.startpage = new CustomStartPageInfo();
                    }
                    input.readMessage(this.startpage);
                    break;
                }

                case 520: {
                    this.isWorkbenchSquared = input.readBool();
                    break;
                }

                // Unpacked field 66 with a two-byte tag, using the same sizing and append logic as
                // bussinessIds.
                case 528: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 528);
                    int i = this.nonEditableId == null ? 0
                            : this.nonEditableId.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.nonEditableId, 0, newArray,
                                0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    this.nonEditableId = newArray;
                    break;
                }
                // Packed form of field 66 (tag 530), handled with the count-then-rewind pass.
                case 530: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.nonEditableId == null ? 0
                            : this.nonEditableId.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.nonEditableId, 0, newArray,
                                0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    this.nonEditableId = newArray;
                    input.popLimit(limit);
                    break;
                }

                // Repeated strings under field 67. Each readString after the first is preceded by
                // consuming the known tag 538.
                case 538: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 538);
                    int i = this.nonEditableField == null ? 0
                            : this.nonEditableField.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.nonEditableField, 0, newArray,
                                0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.nonEditableField = newArray;
                    break;
                }

                case 546: {
                    if (this.mailConfigInfo == null) {
                        this.mailConfigInfo = new MailConfigInfo();
                    }
                    input.readMessage(this.mailConfigInfo);
                    break;
                }

                case 552: {
                    this.isShowAppmsgDetail = input.readBool();
                    break;
                }

                case 560: {
                    this.isShowTabapp = input.readBool();
                    break;
                }

                // Field 71 merges into tabapp; field 81 (tag 650) merges into the separate
                // workbench object.
                case 570: {
                    if (this.tabapp == null) {
                        this.tabapp = new TabAppInfo();
                    }
                    input.readMessage(this.tabapp);
                    break;
                }

                case 584: {
                    this.tabappIndex = input.readUInt32();
                    break;
                }

                case 592: {
                    this.launch3RdAppHideAlert = input.readBool();
                    break;
                }

                // The single bytes fields 75 to 77 are overwritten on each occurrence.
                case 602: {
                    this.bannerPhotoUrl = input.readBytes();
                    break;
                }
                case 610:
                    this.bannerJumpUrl = input.readBytes();
                    break;
                case 618:
                    this.androidKeepAliveGuideUrl = input.readBytes();
                    break;
                case 624:
                    this.isOpenOutContactForGongan = input.readBool();
                    break;
                case 632:
                    this.isOpenSms = input.readBool();
                    break;
                case 640:
                    this.isUseCorpcontrolMsg = input.readBool();
                    break;
                case 650:
                    if (this.workbench == null) {
                        this.workbench = new TabAppInfo();
                    }
                    input.readMessage(this.workbench);
                    break;
                case 730: {
                    if (this.adminConfig == null) {
                        this.adminConfig = new AdminCorpConfigPart();
                    }
                    input.readMessage(this.adminConfig);
                    break;
                }
                // Unpacked enum list with validation. Values are first collected into validValues,
                // keeping only 1 to 5, and are then appended. Reading 2, 7 and 4 gives validValues
                // {2, 4, 0} with validCount 2, so a new array of the existing length plus 2
                // receives 2 and 4.
                case 960: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            960);
                    int[] validValues = new int[arrayLength];
                    int validCount = 0;
                    for (int i = 0; i < arrayLength; ++i) {
                        // The first tag was already read by the outer loop. The later ones are the
                        // repeated tag 960 and are consumed here.
                        if (i != 0) {
                            input.readTag();
                        }
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                validValues[validCount++] = value;
                                break;
                        }
                    }
                    // If none of the values was valid, externalDisplayFields is left untouched.
                    if (validCount != 0) {
                        int i = this.externalDisplayFields == null ? 0
                                : this.externalDisplayFields.length;
                        // Shortcut for when the field is empty and nothing was dropped:
                        // validValues is already exactly full, so it becomes the field without
                        // another copy.
                        if (i == 0 && validCount == validValues.length) {
                            this.externalDisplayFields = validValues;
                            break;
                        }
                        int[] newArray = new int[i + validCount];
                        if (i != 0) {
                            System.arraycopy(this.externalDisplayFields, 0, newArray,
                                    0, i);
                        }
                        System.arraycopy(validValues, 0, newArray, i, validCount);
                        this.externalDisplayFields = newArray;
                    }
                    break;
                }
                // Packed enum list. The first pass counts only valid values; if there are any, the
                // position is rewound and the second pass stores just those. Bytes 01 09 03 give
                // arrayLength 2 and append {1, 3}.
                case 962: {
                    int length = input.readRawVarint32();
                    int arrayLength = 0;
                    int limit = input.pushLimit(length);
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        int value = input.readInt32();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                                arrayLength++;
                                break;
                        }
                    }
                    // When nothing was valid, the first pass has already consumed every byte up to
                    // the limit, so no rewind is needed before popLimit.
                    if (arrayLength != 0) {
                        input.rewindToPosition(startPos);
                        int i = this.externalDisplayFields == null ? 0
                                : this.externalDisplayFields.length;
                        int[] newArray = new int[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.externalDisplayFields, 0, newArray,
                                    0, i);
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            switch (value) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                    newArray[i++] = value;
                                    break;
                            }
                        }
                        this.externalDisplayFields = newArray;
                    }
                    input.popLimit(limit);
                    break;
                }
                case 1048: {
                    this.isCorpVerify = input.readBool();
                    break;
                }
                case 1064: {
                    this.isCorpFiltermode = input.readBool();
                    break;
                }
                // Field 134 appends JobSummaryMngInfo elements, each parsed from its own
                // length-delimited slice.
                case 1074: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1074);
                    int i = this.jobsummaryCliMngInfo == null ? 0
                            : this.jobsummaryCliMngInfo.length;
                    JobSummaryMngInfo[] newArray = new JobSummaryMngInfo[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.jobsummaryCliMngInfo, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new JobSummaryMngInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new JobSummaryMngInfo();
                    input.readMessage(newArray[i]);
                    this.jobsummaryCliMngInfo = newArray;
                    break;
                }
                // Repeated bytes, field 137. Elements are appended in the order they appear.
                case 1098: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 1098);
                    int i = this.nonEditableExternalField == null ? 0
                            : this.nonEditableExternalField.length;
                    byte[][] newArray = new byte[i + arrayLength][];
                    if (i != 0) {
                        System.arraycopy(this.nonEditableExternalField, 0, newArray,
                                0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readBytes();
                        input.readTag();
                    }
                    newArray[i] = input.readBytes();
                    this.nonEditableExternalField = newArray;
                    break;
                }
                case 1106: {
                    if (this.corpExternAttrList == null) {
                        this.corpExternAttrList = new CorpAttrInfoList();
                    }
                    input.readMessage(this.corpExternAttrList);
                    break;
                }
                // From here the tags are for field numbers above 1000; 8008 is field 1001 as a
                // varint bool.
                case 8008: {
                    this.isOpenReadburn = input.readBool();
                    break;
                }
                case 8018: {
                    if (this.openOtherAppInfo == null) {
                        this.openOtherAppInfo = new OpenOtherAppInfo();
                    }
                    input.readMessage(this.openOtherAppInfo);
                    break;
                }
                case 8024: {
                    this.isImageWatermarking = input.readBool();
                    break;
                }
                case 8032: {
                    this.isFileWatermarking = input.readBool();
                    break;
                }
                case 8040: {
                    this.isBbsWatermarking = input.readBool();
                    break;
                }
                case 8048: {
                    this.isMailWatermarking = input.readBool();
                    break;
                }
                case 8056: {
                    this.isCalendarWatermarking = input.readBool();
                    break;
                }
                case 8064: {
                    this.mobileFocusTab = input.readUInt32();
                    break;
                }
                // Field 1009 appends MailConfigInfo elements and leaves the single mailConfigInfo
                // of field 68 untouched.
                case 8074: {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            8074);
                    int i = this.multiMailConfig == null ? 0 : this.multiMailConfig.length;
                    MailConfigInfo[] newArray = new MailConfigInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.multiMailConfig, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new MailConfigInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new MailConfigInfo();
                    input.readMessage(newArray[i]);
                    this.multiMailConfig = newArray;
                    break;
                }
                case 8082:
                    this.fileDownloadKey = input.readBytes();
                    break;
                // Repeated strings under field 1011, appended in the same way as nonEditableField.
                case 8090: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 8090);
                    int i = this.mpUrlPrefixs == null ? 0 : this.mpUrlPrefixs.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.mpUrlPrefixs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.mpUrlPrefixs = newArray;
                    break;
                }
                case 8096:
                    this.mobileFileDlLimit = input.readBool();
                    break;
                case 8104:
                    this.forceAgentconfig = input.readBool();
                    break;
                case 8112:
                    this.selfSignedCertVersion = input.readUInt32();
                    break;
                // Accepts only 0 to 2, like bindType. Other values leave connType as it was.
                case 8120:
                {
                    int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        this.connType = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                // Field 1016 uses the same CorpAttrInfoList type as field 138 but merges into a
                // separate object.
                case 8130:
                    if (this.searchableAttrList == null) {
                        this.searchableAttrList = new CorpAttrInfoList();
                    }
                    input.readMessage(this.searchableAttrList);
                    break;
                case 8136:
                    this.maxTransferFileSize = input.readUInt64();
                    break;
                // Unlisted tags are stored so that they can be written back out. storeUnknownField
                // returns false for an end-group tag, which ends this message.
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance. The library throws
         * InvalidProtocolBufferNanoException if the bytes are malformed, or if parsing stops at an
         * end-group tag instead of at the end of the array.
         */
        public static CorpConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpConfig(), data);
        }

        /**
         * Stream form: reads until the stream ends or an end-group tag appears, and returns the
         * new instance. Unlike the byte-array form, it does not check which tag ended parsing.
         */
        public static CorpConfig parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CorpConfig().mergeFrom(input);
        }
    }

    /**
     * Element type of CorpConfig field 10. Text-like values are kept as raw bytes, times and ids
     * as unsigned varints, and appState is range-checked when read.
     */
    public static final class ThirdApplication extends
            ExtendableMessageNano<ThirdApplication> {
        private static volatile ThirdApplication[] _emptyArray;
        public byte[] name;
        public byte[] userUrl;
        public byte[] logoimage;
        public byte[] intro;
        public byte[] adminUrl;
        /**
         * Field 6, uint64. The default 0 is omitted.
         */
        public long creatorVid;
        /**
         * Fields 7 and 8 are uint32 stored in an int, so values above 2147483647 read back
         * negative.
         */
        public int createTime;
        public int updateTime;
        /**
         * Field 9, int32. mergeFrom keeps only 0, 1 or 2.
         */
        public int appState;
        public int thirdappid;
        public byte[] loginType;

        /**
         * Lazily creates one shared zero-length array. CorpConfig.clear uses it as the starting
         * value of thirdApp.
         */
        public static ThirdApplication[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThirdApplication[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ThirdApplication() {
            clear();
        }

        /**
         * Resets every bytes field to the shared empty array and every number to 0, so a cleared
         * element writes no field bytes.
         */
        public ThirdApplication clear() {
            name = WireFormatNano.EMPTY_BYTES;
            userUrl = WireFormatNano.EMPTY_BYTES;
            logoimage = WireFormatNano.EMPTY_BYTES;
            intro = WireFormatNano.EMPTY_BYTES;
            adminUrl = WireFormatNano.EMPTY_BYTES;
            creatorVid = 0L;
            createTime = 0;
            updateTime = 0;
            appState = 0;
            thirdappid = 0;
            loginType = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 11 in order, each only when non-empty or non-zero, then the
         * superclass's saved unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero-length name counts as absent, so after a round trip an empty name cannot be
            // told apart from an unset one.
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.name);
            }
            if (!Arrays.equals(this.userUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.userUrl);
            }
            if (!Arrays.equals(this.logoimage, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.logoimage);
            }
            if (!Arrays.equals(this.intro, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.intro);
            }
            if (!Arrays.equals(this.adminUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(5, this.adminUrl);
            }
            if (this.creatorVid != 0L) {
                output.writeUInt64(6, this.creatorVid);
            }
            if (this.createTime != 0) {
                output.writeUInt32(7, this.createTime);
            }
            if (this.updateTime != 0) {
                output.writeUInt32(8, this.updateTime);
            }
            // int32 encoding: a negative appState would take 10 bytes, although mergeFrom never
            // stores one.
            if (this.appState != 0) {
                output.writeInt32(9, this.appState);
            }
            if (this.thirdappid != 0) {
                output.writeUInt32(10, this.thirdappid);
            }
            if (!Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.loginType);
            }
            super.writeTo(output);
        }

        /**
         * Adds tag plus payload for each field that writeTo emits. Every tag here is one byte,
         * because the field numbers go no higher than 11. A 4-byte intro adds 1 + 1 + 4 = 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.name);
            }
            if (!Arrays.equals(this.userUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.userUrl);
            }
            if (!Arrays.equals(this.logoimage, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3,
                        this.logoimage);
            }
            if (!Arrays.equals(this.intro, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4,
                        this.intro);
            }
            if (!Arrays.equals(this.adminUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(5,
                        this.adminUrl);
            }
            if (this.creatorVid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(6,
                        this.creatorVid);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7,
                        this.createTime);
            }
            if (this.updateTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8,
                        this.updateTime);
            }
            if (this.appState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9,
                        this.appState);
            }
            if (this.thirdappid != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(10,
                        this.thirdappid);
            }
            if (!Arrays.equals(this.loginType, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11,
                        this.loginType);
            }
            return size;
        }

        /**
         * Assigns each of the eleven fields by tag and overwrites on repeats. appState values
         * outside 0 to 2 are discarded.
         */
        @Override
        public ThirdApplication mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.name = input.readBytes();
                    break;
                }
                case 18: {
                    this.userUrl = input.readBytes();
                    break;
                }
                case 26: {
                    this.logoimage = input.readBytes();
                    break;
                }
                case 34: {
                    this.intro = input.readBytes();
                    break;
                }
                case 42: {
                    this.adminUrl = input.readBytes();
                    break;
                }
                case 48: {
                    this.creatorVid = input.readUInt64();
                    break;
                }
                case 56: {
                    this.createTime = input.readUInt32();
                    break;
                }
                case 64: {
                    this.updateTime = input.readUInt32();
                    break;
                }
                // Tag 72 is field 9 as a varint. An incoming 3 is ignored, so appState stays at 0
                // after clear.
                case 72: {
                    int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        this.appState = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 80: {
                    this.thirdappid = input.readUInt32();
                    break;
                }
                case 90: {
                    this.loginType = input.readBytes();
                    break;
                }

                // Tags for other field numbers are saved and appear again when this element is
                // written.
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Builds an element from a standalone byte array. CorpConfig reads its elements through
         * readMessage instead.
         */
        public static ThirdApplication parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThirdApplication(), data);
        }

        /**
         * Stream variant; reads fields until end of input or an end-group tag.
         */
        public static ThirdApplication parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ThirdApplication().mergeFrom(input);
        }
    }

    /**
     * Element type for CorpConfig fields 9 and 51. Besides scalar and bytes fields it has two
     * repeated uint64 lists, userList (field 9) and wasdkpermit (field 17), and each accepts both
     * packed and unpacked input.
     */
    public static final class DefaultApplication extends
            ExtendableMessageNano<DefaultApplication> {
        private static volatile DefaultApplication[] _emptyArray;
        public int businessId;
        public int createTime;
        /**
         * Field 3. mergeFrom keeps only 0 to 2.
         */
        public int appState;
        public byte[] appInfo;
        public byte[] editorName;
        /**
         * The only String field in this class; the other text-like values are raw bytes.
         */
        public String appName;
        public byte[] appLogo;
        public byte[] appDeveloper;
        public boolean everOpened;
        public boolean showState;
        /**
         * Field 17, whose tag 136 needs two bytes, unlike userList's one-byte tag 72.
         */
        public long[] wasdkpermit;
        public long[] userList;
        public int displayOrder;
        public byte[] extraInfo;

        public static DefaultApplication[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DefaultApplication[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DefaultApplication() {
            clear();
        }

        /**
         * Resets fields in a different order from their declarations, which changes nothing. Each
         * field gets the value its write test treats as unset.
         */
        public DefaultApplication clear() {
            businessId = 0;
            createTime = 0;
            appState = 0;
            appInfo = WireFormatNano.EMPTY_BYTES;
            appName = "";
            appLogo = WireFormatNano.EMPTY_BYTES;
            appDeveloper = WireFormatNano.EMPTY_BYTES;
            editorName = WireFormatNano.EMPTY_BYTES;
            userList = WireFormatNano.EMPTY_LONG_ARRAY;
            everOpened = false;
            showState = false;
            displayOrder = 0;
            extraInfo = WireFormatNano.EMPTY_BYTES;
            wasdkpermit = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 13 and then 17, in ascending order. Numbers 14 to 16 are not written
         * by this class.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.businessId != 0) {
                output.writeUInt32(1, this.businessId);
            }
            if (this.createTime != 0) {
                output.writeUInt32(2, this.createTime);
            }
            if (this.appState != 0) {
                output.writeInt32(3, this.appState);
            }
            if (!Arrays.equals(this.appInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.appInfo);
            }
            if (!this.appName.equals("")) {
                output.writeString(5, this.appName);
            }
            if (!Arrays.equals(this.appLogo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.appLogo);
            }
            if (!Arrays.equals(this.appDeveloper, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.appDeveloper);
            }
            if (!Arrays.equals(this.editorName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(8, this.editorName);
            }
            // userList entries are written unpacked, one tag 72 per id.
            if (this.userList != null && this.userList.length > 0) {
                for (int i = 0; i < this.userList.length; i++) {
                    output.writeUInt64(9, this.userList[i]);
                }
            }
            if (this.everOpened) {
                output.writeBool(10, this.everOpened);
            }
            if (this.showState) {
                output.writeBool(11, this.showState);
            }
            if (this.displayOrder != 0) {
                output.writeUInt32(12, this.displayOrder);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(13, this.extraInfo);
            }

            // Each permit id gets its own two-byte tag 136.
            if (this.wasdkpermit != null && this.wasdkpermit.length > 0) {
                for (int i = 0; i < this.wasdkpermit.length; i++) {
                    output.writeUInt64(17, this.wasdkpermit[i]);
                }
            }

            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. For the two repeated lists it sums the value sizes and adds one or two
         * tag bytes per element, depending on the tag width.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.businessId != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.businessId);
            }
            if (this.createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.createTime);
            }
            if (this.appState != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3,
                        this.appState);
            }
            if (!Arrays.equals(this.appInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4,
                        this.appInfo);
            }
            if (!this.appName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5,
                        this.appName);
            }
            if (!Arrays.equals(this.appLogo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6,
                        this.appLogo);
            }
            if (!Arrays.equals(this.appDeveloper, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7,
                        this.appDeveloper);
            }
            if (!Arrays.equals(this.editorName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(8,
                        this.editorName);
            }
            if (this.userList != null && this.userList.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.userList.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.userList[i]);
                }
                size += dataSize;
                // Tag 72 fits in one byte.
                size += 1 * this.userList.length;
            }
            if (this.everOpened) {
                size += CodedOutputByteBufferNano.computeBoolSize(10,
                        this.everOpened);
            }
            if (this.showState) {
                size += CodedOutputByteBufferNano.computeBoolSize(11,
                        this.showState);
            }
            if (this.displayOrder != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12,
                        this.displayOrder);
            }
            if (!Arrays.equals(this.extraInfo, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(13,
                        this.extraInfo);
            }
            if (this.wasdkpermit != null && this.wasdkpermit.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.wasdkpermit.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.wasdkpermit[i]);
                }
                size += dataSize;
                // Two bytes per element, because tag 136 is over 127; {1, 2} gives 2 + 4 = 6.
                size += 2 * this.wasdkpermit.length;
            }
            return size;
        }

        /**
         * Overwrites scalars and appends to userList and wasdkpermit. appState values outside 0 to
         * 2 are dropped.
         */
        @Override
        public DefaultApplication mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.businessId = input.readUInt32();
                    break;
                }
                case 16: {
                    this.createTime = input.readUInt32();
                    break;
                }
                case 24: {
                    int value = input.readInt32();
                    switch (value) {
                    case 0:
                    case 1:
                    case 2:
                        this.appState = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 34: {
                    this.appInfo = input.readBytes();
                    break;
                }
                case 42: {
                    this.appName = input.readString();
                    break;
                }
                case 50: {
                    this.appLogo = input.readBytes();
                    break;
                }
                case 58: {
                    this.appDeveloper = input.readBytes();
                    break;
                }
                case 66: {
                    this.editorName = input.readBytes();
                    break;
                }
                // Unpacked userList: counts the consecutive tag-72 entries, copies the old
                // entries, then reads the new ones.
                case 72: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 72);
                    int i = this.userList == null ? 0 : this.userList.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    this.userList = newArray;
                    break;
                }
                // Packed userList (tag 74), counted first and read again after rewinding.
                case 74: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.userList == null ? 0 : this.userList.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.userList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.userList = newArray;
                    input.popLimit(limit);
                    break;
                }
                case 80: {
                    this.everOpened = input.readBool();
                    break;
                }
                case 88: {
                    this.showState = input.readBool();
                    break;
                }
                case 96: {
                    this.displayOrder = input.readUInt32();
                    break;
                }
                case 106: {
                    this.extraInfo = input.readBytes();
                    break;
                }

                // Unpacked wasdkpermit under tag 136.
                case 136: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 136);
                    int i = this.wasdkpermit == null ? 0
                            : this.wasdkpermit.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.wasdkpermit, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    this.wasdkpermit = newArray;
                    break;
                }
                // Packed wasdkpermit under tag 138; the limit is popped after the second pass.
                case 138: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.wasdkpermit == null ? 0
                            : this.wasdkpermit.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.wasdkpermit, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.wasdkpermit = newArray;
                    input.popLimit(limit);
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses one element from a byte array into a fresh instance.
         */
        public static DefaultApplication parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DefaultApplication(), data);
        }

        public static DefaultApplication parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new DefaultApplication().mergeFrom(input);
        }
    }

    /**
     * Three-field message: host and cert as raw bytes, port as uint32. No other class in this file
     * refers to it.
     */
    public static final class EncryptInstitutionInfo extends
            ExtendableMessageNano<EncryptInstitutionInfo> {
        private static volatile EncryptInstitutionInfo[] _emptyArray;
        public byte[] host;
        public int port;
        public byte[] cert;

        public static EncryptInstitutionInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EncryptInstitutionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public EncryptInstitutionInfo() {
            clear();
        }

        public EncryptInstitutionInfo clear() {
            host = WireFormatNano.EMPTY_BYTES;
            port = 0;
            cert = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.host);
            }
            // A port of 0 is treated as unset and is never written.
            if (this.port != 0) {
                output.writeUInt32(2, this.port);
            }
            if (!Arrays.equals(this.cert, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.cert);
            }
            super.writeTo(output);
        }

        /**
         * Each field costs a one-byte tag plus its payload. Port 8080 takes a 2-byte varint, so 3
         * bytes in all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.host);
            }
            if (this.port != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.port);
            }
            if (!Arrays.equals(this.cert, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3,
                        this.cert);
            }
            return size;
        }

        /**
         * Overwrites each field on every occurrence; other tags become unknown fields.
         */
        @Override
        public EncryptInstitutionInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.host = input.readBytes();
                    break;
                }
                case 16: {
                    this.port = input.readUInt32();
                    break;
                }
                case 26: {
                    this.cert = input.readBytes();
                    break;
                }

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses a standalone byte array into a fresh instance.
         */
        public static EncryptInstitutionInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EncryptInstitutionInfo(), data);
        }

        public static EncryptInstitutionInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new EncryptInstitutionInfo().mergeFrom(input);
        }
    }

    /**
     * Element type of CorpConfig field 40: a uint64 id, an idtype, and two uint64 lists, whitevid
     * and whitedepartid, which parsing appends to.
     */
    public static final class LeaderItem extends ExtendableMessageNano<LeaderItem> {
        private static volatile LeaderItem[] _emptyArray;
        public long id;
        public long []whitevid;
        /**
         * Field 3, uint32, with no range check when read.
         */
        public int idtype;
        public long []whitedepartid;
        /**
         * Lazily created shared empty array, used by CorpConfig.clear for leaderlist.
         */
        public static LeaderItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LeaderItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LeaderItem() {
            clear();
        }

        /**
         * Lists go back to the shared empty long array and numbers to 0.
         */
        public LeaderItem clear() {
            id = 0L;
            whitevid = WireFormatNano.EMPTY_LONG_ARRAY;
            idtype = 0;
            whitedepartid = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Both lists are written unpacked, one tag per value, although mergeFrom also accepts the
         * packed form.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            if (this.id != 0L) {
                output.writeUInt64(1, this.id);
            }

            if (this.whitevid != null && this.whitevid.length > 0) {
                for (int i = 0; i < this.whitevid.length; i++) {
                    output.writeUInt64(2, this.whitevid[i]);
                }
            }


            if (this.idtype != 0) {
                output.writeUInt32(3, this.idtype);
            }

            if (this.whitedepartid != null && this.whitedepartid.length > 0) {
                for (int i = 0; i < this.whitedepartid.length; i++) {
                    output.writeUInt64(4, this.whitedepartid[i]);
                }
            }

            super.writeTo(output);
        }

        /**
         * Each list adds its value sizes plus one byte per element, since tags 16 and 32 are below
         * 128. whitevid {1, 200} costs 1 + 2 + 2 = 5.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1,
                        this.id);
            }

            if (this.whitevid != null && this.whitevid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.whitevid.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.whitevid[i]);
                }
                size += dataSize;
                size += 1 * this.whitevid.length;
            }


            if (this.idtype != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3,
                        this.idtype);
            }

            if (this.whitedepartid != null && this.whitedepartid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.whitedepartid.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.whitedepartid[i]);
                }
                size += dataSize;
                size += 1 * this.whitedepartid.length;
            }
            return size;
        }

        /**
         * Overwrites id and idtype and appends to both lists, so merging two items concatenates
         * their lists.
         */
        @Override
        public LeaderItem mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.id = input.readUInt64();
                    break;
                }

                // Tag 16 is field 2 unpacked; tag 18, handled next, is the same field packed.
                case 16: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 16);
                    int i = this.whitevid == null ? 0
                            : this.whitevid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.whitevid, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    this.whitevid = newArray;
                    break;
                }
                case 18: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.whitevid == null ? 0
                            : this.whitevid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.whitevid, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.whitevid = newArray;
                    input.popLimit(limit);
                   break;
                }

                case 24: {
                    this.idtype = input.readUInt32();
                    break;
                }

                // Field 4 is handled the same way, in two forms, under tags 32 and 34.
                case 32: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 32);
                    int i = this.whitedepartid == null ? 0
                            : this.whitedepartid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.whitedepartid, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    this.whitedepartid = newArray;
                    break;
                }
                case 34: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.whitedepartid == null ? 0
                            : this.whitedepartid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.whitedepartid, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.whitedepartid = newArray;
                    input.popLimit(limit);
                    break;
                }

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses one LeaderItem from a standalone byte array.
         */
        public static LeaderItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LeaderItem(), data);
        }

        public static LeaderItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new LeaderItem().mergeFrom(input);
        }
    }

    /**
     * Holds two uint64 lists, vid and departid. CorpConfig keeps one instance in field 41 and
     * merges repeated occurrences into it.
     */
    public static final class MsgControlList extends ExtendableMessageNano<MsgControlList> {
        private static volatile MsgControlList[] _emptyArray;
        public long[] vid;
        public long[] departid;
        /**
         * Shared empty array, created on first use under the library's lock.
         */
        public static MsgControlList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MsgControlList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MsgControlList() {
            clear();
        }

        /**
         * Both lists are reset to the shared empty long array, so writeTo emits nothing for them.
         */
        public MsgControlList clear() {
            vid = WireFormatNano.EMPTY_LONG_ARRAY;
            departid = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * vid goes out under tag 8 and departid under tag 16, one tag per value.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {

            if (this.vid != null && this.vid.length > 0) {
                for (int i = 0; i < this.vid.length; i++) {
                    output.writeUInt64(1, this.vid[i]);
                }
            }


            if (this.departid != null && this.departid.length > 0) {
                for (int i = 0; i < this.departid.length; i++) {
                    output.writeUInt64(2, this.departid[i]);
                }
            }

            super.writeTo(output);
        }

        /**
         * One tag byte per element for each list; vid {1, 2, 3} costs 3 + 3 = 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (this.vid != null && this.vid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vid.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.vid[i]);
                }
                size += dataSize;
                size += 1 * this.vid.length;
            }


            if (this.departid != null && this.departid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.departid.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(this.departid[i]);
                }
                size += dataSize;
                size += 1 * this.departid.length;
            }
            return size;
        }

        /**
         * Accepts each list unpacked (tags 8 and 16) or packed (tags 10 and 18) and always
         * appends, so merging two messages concatenates their lists, duplicates included.
         */
        @Override
        public MsgControlList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 8);
                    int i = this.vid == null ? 0
                            : this.vid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.vid, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    this.vid = newArray;
                    break;
                }
                // Packed vid. An empty packed block (length 0) counts no values and leaves a new
                // array with the same contents in place.
                case 10: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.vid == null ? 0
                            : this.vid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.vid, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.vid = newArray;
                    input.popLimit(limit);
                   break;
                }

                case 16: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 16);
                    int i = this.departid == null ? 0
                            : this.departid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.departid, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt64();
                    this.departid = newArray;
                    break;
                }
                case 18: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.departid == null ? 0
                            : this.departid.length;
                    long[] newArray = new long[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.departid, 0, newArray, 0,
                                i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt64();
                    }
                    this.departid = newArray;
                    input.popLimit(limit);
                    break;
                }

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses one MsgControlList from a byte array into a fresh instance.
         */
        public static MsgControlList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MsgControlList(), data);
        }

        public static MsgControlList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new MsgControlList().mergeFrom(input);
        }
    }

    /**
     * Seven uint32 values in fields 1 to 7, each 0 by default and omitted when 0. CorpConfig holds
     * one instance under field 63.
     */
    public static final class LocalSecureInfo extends
            ExtendableMessageNano<LocalSecureInfo> {
        private static volatile LocalSecureInfo[] _emptyArray;
        public int bsave;
        public int bsharetowx;
        public int btootheragent;
        public int bagenttowx;
        public int bmail;
        public int bdisablecopy;
        public int bandroidscreenshots;

        /**
         * Shared empty array, built once on first request.
         */
        public static LocalSecureInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LocalSecureInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public LocalSecureInfo() {
            clear();
        }

        public LocalSecureInfo clear() {
            bsave = 0;
            bsharetowx = 0;
            btootheragent = 0;
            bagenttowx = 0;
            bmail = 0;
            bdisablecopy = 0;
            bandroidscreenshots = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Any non-zero value is written as it is; nothing here limits these fields to 0 or 1.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.bsave != 0) {
                output.writeUInt32(1, this.bsave);
            }
            if (this.bsharetowx != 0) {
                output.writeUInt32(2, this.bsharetowx);
            }
            if (this.btootheragent != 0) {
                output.writeUInt32(3, this.btootheragent);
            }
            if (this.bagenttowx != 0) {
                output.writeUInt32(4, this.bagenttowx);
            }

            if (this.bmail != 0) {
                output.writeUInt32(5, this.bmail);
            }

            if (this.bdisablecopy != 0) {
                output.writeUInt32(6, this.bdisablecopy);
            }
            if (this.bandroidscreenshots != 0) {
                output.writeUInt32(7, this.bandroidscreenshots);
            }
            super.writeTo(output);
        }

        /**
         * Each non-zero field adds 1 tag byte plus its varint, so all seven set to 1 give 14
         * bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.bsave != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.bsave);
            }
            if (this.bsharetowx != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.bsharetowx);
            }
            if (this.btootheragent != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3,
                        this.btootheragent);
            }
            if (this.bagenttowx != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4,
                        this.bagenttowx);
            }

            if (this.bmail != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5,
                        this.bmail);
            }
            if (this.bdisablecopy != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6,
                        this.bdisablecopy);
            }
            if (this.bandroidscreenshots != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7,
                        this.bandroidscreenshots);
            }
            return size;
        }

        /**
         * Each tag from 8 to 56 overwrites one field; a repeated field number keeps the last value
         * read.
         */
        @Override
        public LocalSecureInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.bsave = input.readUInt32();
                    break;
                }
                case 16: {
                    this.bsharetowx = input.readUInt32();
                    break;
                }
                case 24: {
                    this.btootheragent = input.readUInt32();
                    break;
                }
                case 32: {
                    this.bagenttowx = input.readUInt32();
                    break;
                }

                case 40: {
                    this.bmail = input.readUInt32();
                    break;
                }
                case 48: {
                    this.bdisablecopy = input.readUInt32();
                    break;
                }
                case 56: {
                    this.bandroidscreenshots = input.readUInt32();
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses a standalone byte array into a new LocalSecureInfo.
         */
        public static LocalSecureInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LocalSecureInfo(), data);
        }

        public static LocalSecureInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new LocalSecureInfo().mergeFrom(input);
        }
    }

    /**
     * Two bytes fields and three uint32 values (fields 3 to 5). CorpConfig holds one instance
     * under field 64.
     */
    public static final class CustomStartPageInfo extends
            ExtendableMessageNano<CustomStartPageInfo> {
        private static volatile CustomStartPageInfo[] _emptyArray;
        public byte[] customHomeUrl;
        public byte[] customHomeJumpUrl;
        /**
         * Fields 3 to 5 are unsigned on the wire but stored in an int, so values above 2147483647
         * read back negative.
         */
        public int begintime;
        public int endtime;
        public int showtime;

        public static CustomStartPageInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CustomStartPageInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CustomStartPageInfo() {
            clear();
        }

        public CustomStartPageInfo clear() {
            customHomeUrl = WireFormatNano.EMPTY_BYTES;
            customHomeJumpUrl = WireFormatNano.EMPTY_BYTES;
            begintime = 0;
            endtime = 0;
            showtime = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the two byte fields only when non-empty and the three numbers only when non-zero,
         * in field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.customHomeUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.customHomeUrl);
            }
            if (!Arrays.equals(this.customHomeJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.customHomeJumpUrl);
            }
            if (this.begintime != 0) {
                output.writeUInt32(3, this.begintime);
            }
            if (this.endtime != 0) {
                output.writeUInt32(4, this.endtime);
            }

            if (this.showtime != 0) {
                output.writeUInt32(5, this.showtime);
            }

            super.writeTo(output);
        }

        /**
         * Example: a 20-byte customHomeUrl and a begintime of 1 give (1 + 1 + 20) + (1 + 1) = 24.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (!Arrays.equals(this.customHomeUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.customHomeUrl);
            }
            if (!Arrays.equals(this.customHomeJumpUrl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.customHomeJumpUrl);
            }
            if (this.begintime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.begintime);
            }
            if (this.endtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.endtime);
            }
            if (this.showtime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5,
                        this.showtime);
            }

            return size;
        }

        /**
         * Overwrites each of the five fields on every occurrence of its tag.
         */
        @Override
        public CustomStartPageInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.customHomeUrl = input.readBytes();
                    break;
                }
                case 18: {
                    this.customHomeJumpUrl = input.readBytes();
                    break;
                }
                case 24: {
                    this.begintime = input.readUInt32();
                    break;
                }

                case 32: {
                    this.endtime = input.readUInt32();
                    break;
                }

                case 40: {
                    this.showtime = input.readUInt32();
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static CustomStartPageInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomStartPageInfo(), data);
        }

        public static CustomStartPageInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CustomStartPageInfo().mergeFrom(input);
        }
    }

    /**
     * Eleven fields. protocol defaults to 1 and is range-checked, and the two port fields use
     * int32 encoding. CorpConfig uses this class singly (field 68) and as a list (field 1009).
     */
    public static final class MailConfigInfo extends
            ExtendableMessageNano<MailConfigInfo> {
        private static volatile MailConfigInfo[] _emptyArray;
        public byte[] domain;
        /**
         * Field 2. Defaults to 1, and mergeFrom keeps only 1 to 3.
         */
        public int protocol;
        public byte[] server;
        /**
         * Fields 4 and 7 are written with int32 encoding, so a negative port would cost 10 bytes.
         */
        public int port;
        public boolean ssl;
        public byte[] smtpServer;
        public int smtpPort;
        public boolean smtpSsl;
        public byte[] exchangeDomain;
        public boolean specialemail;
        public byte[] weburl;

        public static MailConfigInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MailConfigInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MailConfigInfo() {
            clear();
        }

        /**
         * protocol is the one field with a non-zero default; every bytes field starts as the
         * shared empty array.
         */
        public MailConfigInfo clear() {
            domain = WireFormatNano.EMPTY_BYTES;
            protocol = 1;
            server = WireFormatNano.EMPTY_BYTES;
            port = 0;
            ssl = false;
            smtpServer = WireFormatNano.EMPTY_BYTES;
            smtpPort = 0;
            smtpSsl = false;
            exchangeDomain = WireFormatNano.EMPTY_BYTES;
            specialemail = false;
            weburl = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the fields in order 1 to 11 and skips each one that holds its clear default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.domain);
            }
            // Skipped at the default 1, so a protocol of 1 reads back as 1 only because clear sets
            // it before parsing.
            if (this.protocol != 1) {
                output.writeInt32(2, this.protocol);
            }
            if (!Arrays.equals(this.server, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.server);
            }
            if (this.port != 0) {
                output.writeInt32(4, this.port);
            }

            if (this.ssl) {
                output.writeBool(5, this.ssl);
            }

            if (!Arrays.equals(this.smtpServer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.smtpServer);
            }

            if (this.smtpPort != 0) {
                output.writeInt32(7, this.smtpPort);
            }

            if (this.smtpSsl) {
                output.writeBool(8, this.smtpSsl);
            }

            if (!Arrays.equals(this.exchangeDomain, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(9, this.exchangeDomain);
            }
            if (this.specialemail) {
                output.writeBool(10, this.specialemail);
            }
            if (!Arrays.equals(this.weburl, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(11, this.weburl);
            }

            super.writeTo(output);
        }

        /**
         * Adds tag plus payload per written field. port 993 takes a 2-byte varint, so it costs 3
         * bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.domain);
            }
            if (this.protocol != 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.protocol);
            }
            if (!Arrays.equals(this.server, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.server);
            }
            if (this.port != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.port);
            }

            if (this.ssl) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.ssl);
            }

            if (!Arrays.equals(this.smtpServer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6,
                        this.smtpServer);
            }

            if (this.smtpPort != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7,
                        this.smtpPort);
            }
            if (this.smtpSsl) {
                size += CodedOutputByteBufferNano.computeBoolSize(8,
                        this.smtpSsl);
            }
            if (!Arrays.equals(this.exchangeDomain, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, this.exchangeDomain);
            }
            if (this.specialemail) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.specialemail);
            }
            if (!Arrays.equals(this.weburl, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(11, this.weburl);
            }

            return size;
        }

        /**
         * Overwrites fields as they arrive; protocol values outside 1 to 3 are read and thrown
         * away.
         */
        @Override
        public MailConfigInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.domain = input.readBytes();
                    break;
                }
                // Tag 16 is field 2. A value such as 4 is dropped, and protocol keeps its earlier
                // value.
                case 16: {
                    int value = input.readInt32();
                    switch (value) {
                    case 1:
                    case 2:
                    case 3:
                        this.protocol = value;
                        break;
                    default:
                        break;
                    }
                    break;
                }
                case 26: {
                    this.server = input.readBytes();
                    break;
                }
                // Unlike protocol, port is stored without any range check.
                case 32: {
                    this.port = input.readInt32();
                    break;
                }
                case 40: {
                    this.ssl = input.readBool();
                    break;
                }
                case 50: {
                    this.smtpServer = input.readBytes();
                    break;
                }
                case 56: {
                    this.smtpPort = input.readInt32();
                    break;
                }
                case 64: {
                    this.smtpSsl = input.readBool();
                    break;
                }
                case 74: {
                    this.exchangeDomain = input.readBytes();
                    break;
                }
                case 80: {
                    this.specialemail = input.readBool();
                    break;
                }
                case 90: {
                    this.weburl = input.readBytes();
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses one MailConfigInfo from a byte array.
         */
        public static MailConfigInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MailConfigInfo(), data);
        }

        public static MailConfigInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new MailConfigInfo().mergeFrom(input);
        }
    }

    /**
     * Holds an app id (uint64), title bytes and a bool. CorpConfig uses separate instances for
     * fields 71 and 81.
     */
    public static final class TabAppInfo extends
            ExtendableMessageNano<TabAppInfo> {
        private static volatile TabAppInfo[] _emptyArray;
        public long appid;
        public byte[] tabTitle;
        public boolean hasTopBar;

        public static TabAppInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TabAppInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TabAppInfo() {
            clear();
        }

        /**
         * Resets appid to 0, tabTitle to the shared empty bytes and hasTopBar to false.
         */
        public TabAppInfo clear() {
            appid = 0L;
            tabTitle = WireFormatNano.EMPTY_BYTES;
            hasTopBar = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes appid, tabTitle and hasTopBar in field order, each only when set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.appid != 0L) {
                output.writeUInt64(1, this.appid);
            }

            if (!Arrays.equals(this.tabTitle, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.tabTitle);
            }

            if (this.hasTopBar) {
                output.writeBool(3, this.hasTopBar);
            }
            super.writeTo(output);
        }

        /**
         * appid 1 and hasTopBar true give (1 + 1) + (1 + 1) = 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (this.appid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.appid);
            }
            if (!Arrays.equals(this.tabTitle, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.tabTitle);
            }
            if (this.hasTopBar) {
                size += CodedOutputByteBufferNano.computeBoolSize(3,
                        this.hasTopBar);
            }

            return size;
        }

        /**
         * Tags 8, 18 and 24 map to fields 1 to 3; anything else is kept as unknown data.
         */
        @Override
        public TabAppInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.appid = input.readUInt64();
                    break;
                }
                case 18: {
                    this.tabTitle = input.readBytes();
                    break;
                }

                case 24: {
                    this.hasTopBar = input.readBool();
                    break;
                }

                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static TabAppInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TabAppInfo(), data);
        }

        public static TabAppInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new TabAppInfo().mergeFrom(input);
        }
    }

    /**
     * Two raw byte fields; CorpConfig holds one instance under field 1002.
     */
    public static final class OpenOtherAppInfo extends
            ExtendableMessageNano<OpenOtherAppInfo> {
        private static volatile OpenOtherAppInfo[] _emptyArray;
        public byte[] pkgName;
        public byte[] clsName;

        public static OpenOtherAppInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OpenOtherAppInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OpenOtherAppInfo() {
            clear();
        }

        /**
         * Both byte fields go back to the shared empty array.
         */
        public OpenOtherAppInfo clear() {
            pkgName = WireFormatNano.EMPTY_BYTES;
            clsName = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each byte field is written only when its length is non-zero.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.pkgName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.pkgName);
            }
            if (!Arrays.equals(this.clsName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.clsName);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.pkgName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.pkgName);
            }
            if (!Arrays.equals(this.clsName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.clsName);
            }
            return size;
        }

        /**
         * Tag 10 sets pkgName and tag 18 sets clsName; a repeat replaces the earlier bytes.
         */
        @Override
        public OpenOtherAppInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.pkgName = input.readBytes();
                    break;
                }
                case 18: {
                    this.clsName = input.readBytes();
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses an OpenOtherAppInfo from a byte array into a fresh instance.
         */
        public static OpenOtherAppInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenOtherAppInfo(), data);
        }

        public static OpenOtherAppInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new OpenOtherAppInfo().mergeFrom(input);
        }
    }

    /**
     * Two uint32 values and a bool, held under CorpConfig field 91.
     */
    public static final class AdminCorpConfigPart extends
            ExtendableMessageNano<AdminCorpConfigPart> {
        private static volatile AdminCorpConfigPart[] _emptyArray;
        public int msgSaveTime;
        public int bigRoomSize;
        public boolean bRoomOpen;

        public static AdminCorpConfigPart[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdminCorpConfigPart[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AdminCorpConfigPart() {
            clear();
        }

        /**
         * Resets both numbers to 0 and the bool to false, so nothing of its own is written.
         */
        public AdminCorpConfigPart clear() {
            msgSaveTime = 0;
            bigRoomSize = 0;
            bRoomOpen = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only the fields that differ from their cleared values.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.msgSaveTime != 0) {
                output.writeUInt32(1, this.msgSaveTime);
            }
            if (this.bigRoomSize != 0) {
                output.writeUInt32(2, this.bigRoomSize);
            }
            if (this.bRoomOpen) {
                output.writeBool(3, this.bRoomOpen);
            }
            super.writeTo(output);
        }

        /**
         * msgSaveTime 30 and bRoomOpen true give (1 + 1) + (1 + 1) = 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (this.msgSaveTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.msgSaveTime);
            }
            if (this.bigRoomSize != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        this.bigRoomSize);
            }
            if (this.bRoomOpen) {
                size += CodedOutputByteBufferNano.computeBoolSize(3,
                        this.bRoomOpen);
            }

            return size;
        }

        /**
         * Overwrites each field on every occurrence; other tags go to the unknown-field store.
         */
        @Override
        public AdminCorpConfigPart mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.msgSaveTime = input.readUInt32();
                    break;
                }
                case 16: {
                    this.bigRoomSize = input.readUInt32();
                    break;
                }
                case 24: {
                    this.bRoomOpen = input.readBool();
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        public static AdminCorpConfigPart parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdminCorpConfigPart(), data);
        }

        public static AdminCorpConfigPart parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new AdminCorpConfigPart().mergeFrom(input);
        }
    }

    /**
     * Wraps one repeated Common.AttrInfo list (field 1). CorpConfig uses it for fields 138 and
     * 1016.
     */
    public static final class CorpAttrInfoList extends
            ExtendableMessageNano<CorpAttrInfoList> {
        private static volatile CorpAttrInfoList[] _emptyArray;
        /**
         * Elements are Common.AttrInfo messages, each nested with its own length under tag 10.
         */
        public Common.AttrInfo[] corpExternAttr;

        public static CorpAttrInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CorpAttrInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CorpAttrInfoList() {
            clear();
        }

        /**
         * Starts from Common.AttrInfo's shared empty array rather than null.
         */
        public CorpAttrInfoList clear() {
            corpExternAttr = Common.AttrInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Null elements are skipped; every other element is written as a nested message with tag
         * 10.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.corpExternAttr != null && this.corpExternAttr.length > 0) {
                for (int i = 0; i < this.corpExternAttr.length; i++) {
                    Common.AttrInfo element = this.corpExternAttr[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums tag, length and nested size for each non-null element, matching writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.corpExternAttr != null && this.corpExternAttr.length > 0) {
                for (int i = 0; i < this.corpExternAttr.length; i++) {
                    Common.AttrInfo element = this.corpExternAttr[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        /**
         * Appends parsed Common.AttrInfo elements, so repeated occurrences of field 1 accumulate
         * instead of replacing earlier ones.
         */
        @Override
        public CorpAttrInfoList mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = this.corpExternAttr == null ? 0
                            : this.corpExternAttr.length;
                    Common.AttrInfo[] newArray = new Common.AttrInfo[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.corpExternAttr, 0, newArray,
                                0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Common.AttrInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Common.AttrInfo();
                    input.readMessage(newArray[i]);
                    this.corpExternAttr = newArray;
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses a CorpAttrInfoList from a standalone byte array.
         */
        public static CorpAttrInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CorpAttrInfoList(), data);
        }

        public static CorpAttrInfoList parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new CorpAttrInfoList().mergeFrom(input);
        }
    }

    /**
     * A uint32 type and a bool; CorpConfig holds a list of these under field 134.
     */
    public static final class JobSummaryMngInfo extends
            ExtendableMessageNano<JobSummaryMngInfo> {
        private static volatile JobSummaryMngInfo[] _emptyArray;
        /**
         * Field 1; any uint32 read from the wire is stored.
         */
        public int type;
        public boolean isenable;

        public static JobSummaryMngInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new JobSummaryMngInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public JobSummaryMngInfo() {
            clear();
        }

        /**
         * Resets type to 0 and isenable to false.
         */
        public JobSummaryMngInfo clear() {
            type = 0;
            isenable = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes type only when non-zero and isenable only when true.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.type != 0) {
                output.writeUInt32(1, this.type);
            }
            if (this.isenable) {
                output.writeBool(2, this.isenable);
            }
            super.writeTo(output);
        }

        /**
         * type 2 and isenable true give 2 + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.type);
            }
            if (this.isenable) {
                size += CodedOutputByteBufferNano.computeBoolSize(2,
                        this.isenable);
            }
            return size;
        }

        /**
         * Tag 8 sets type and tag 16 sets isenable; unknown tags are kept.
         */
        @Override
        public JobSummaryMngInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.type = input.readUInt32();
                    break;
                }
                case 16: {
                    this.isenable = input.readBool();
                    break;
                }
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                }
            }
        }

        /**
         * Parses one JobSummaryMngInfo from a byte array.
         */
        public static JobSummaryMngInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new JobSummaryMngInfo(), data);
        }

        public static JobSummaryMngInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new JobSummaryMngInfo().mergeFrom(input);
        }
    }
}
