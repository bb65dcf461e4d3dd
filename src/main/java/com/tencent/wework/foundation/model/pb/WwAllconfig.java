/*
 * Defines protobuf-nano message classes for configuration data. The largest is a system
 * configuration message with nested proxy, promotion, patch, domain and dial-back parts; the rest
 * are small version or identifier messages and standalone records. Every class runs the same
 * cycle: clear() sets defaults, mergeFrom reads tags from a CodedInputByteBufferNano until tag 0
 * or an end-group, computeSerializedSize totals the bytes of each field that differs from its
 * default, and writeTo emits those same fields in ascending field-number order, followed by any
 * stored unknown fields. Nested messages are created lazily while parsing and left out of the
 * output while null. The three methods of a class must agree on field numbers, wire types and
 * defaults, or a written message will not read back the same.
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
 * Holds the shared constants and acts as the namespace for every message class below; as an
 * interface, its fields are implicitly public, static and final, and its nested classes are
 * implicitly static.
 */
public interface WwAllconfig
{
  public static final int DS_LOGIN = 1;
  public static final int DS_MSG_LIST = 2;
  /**
   * These two values are the only ones promote_appear.mergeFrom stores into networkType, and 1 is
   * also that field's default, so a mobile setting is never written out.
   */
  public static final int NETWORK_TYPE_MOBILE = 1;
  public static final int NETWORK_TYPE_WIFI = 2;

  /**
   * Holds the system configuration: scalar flags, intervals and limits, byte-array texts and
   * lists, five repeated message lists and several optional nested configs. Several fields get
   * non-zero defaults in clear(), such as isopenTourMode 1, isPieceDownload true,
   * receiptModeDuration 2400 and roomOnlineQueryLimit 2000. Each of these is written only when it
   * differs from that value, so a reader must apply the same defaults for an omitted field to come
   * back with the intended value.
   */
  public static final class systemconfig extends ExtendableMessageNano<WwAllconfig.systemconfig>
  {
    /**
     * These three values match the only ones mergeFrom stores into upgradetype; NO_UPGRADE equals
     * the default, so it never reaches the wire.
     */
    public static final int FORCE_UPGRADE = 1;
    public static final int NO_UPGRADE = 0;
    public static final int SUGGEST_UPGRADE = 2;
    /**
     * Shared zero-length array handed out by emptyArray(); it is volatile so a reference published
     * by one thread is seen fully initialised by others.
     */
    private static volatile systemconfig[] _emptyArray;
    /**
     * Field 28, null until parsed or assigned; while null it adds nothing to the size or the
     * output.
     */
    public AgentConfig agentConfig;
    public String androidWebviewSecurityStrategy;
    public boolean appBrandPreloadAndroid;
    public String appversion;
    public int appversionControl;
    public int c2CMaxsize;
    public boolean canAddreceipt;
    public byte[] checkUpgradeTips;
    public byte[] checkUpgradeTitle;
    /**
     * Repeated field 18; parsing appends to whatever array is already here rather than replacing
     * it.
     */
    public WwAllconfig.WallPaperPic[] convWallpaperPics;
    /**
     * Repeated field 41, parsed and written one CorpInnerDomainItem per tag.
     */
    public WwAllconfig.CorpInnerDomainItem[] corpinnerdomainlist;
    public boolean enableMeetingMode;
    public boolean enableReceiptMode;
    /**
     * Field 67, a 64-bit value whose default 524288L is left off the wire.
     */
    public long ftnP2PAccSizeLimit;
    public byte[] gapPorts;
    /**
     * Field 75; the same lazy creation and null-means-absent rule as the other nested configs.
     */
    public WwAllconfig.GapHttpProxy gapProxy;
    public byte[] gapSvrlist;
    public int getCorpChangeInterval;
    public int getHolidayInterval;
    public int getsystemconfigInterval;
    public boolean hangingMonitor;
    public byte[] holidayIconUrlPre;
    public byte[] holidayIconUrlPreBg;
    public byte[] holidayTinyIconUrlPre;
    /**
     * Field 71, an IconOrderList whose two lists can arrive packed or unpacked.
     */
    public WwAllconfig.IconOrderList iconOrder;
    public boolean isCloseQrcodeRoomInvite;
    public boolean isCloseRoomReadReceipt;
    public boolean isCloseWxRoomInvite;
    public boolean isDuringReview;
    public boolean isPieceDownload;
    public boolean isRedPoint;
    public boolean isopenC2C;
    public boolean isopenImageC2C;
    public int isopenTourMode;
    /**
     * Repeated field 17, one JsPatchItem per tag.
     */
    public WwAllconfig.JsPatchItem[] jsPatchItems;
    public String launch3RdappBlacklistPackages;
    public String launch3RdappBlacklistSchemes;
    /**
     * Field 43 and singlePstnNums (field 42) share the PstnDialBackNums type but are kept in
     * separate fields, so their contents never mix.
     */
    public WwAllconfig.PstnDialBackNums multPstnNums;
    public boolean openFtnP2PAcc;
    public boolean openFtnP2PAccMobile;
    public byte[] openSpDetail;
    public byte[] openSpSubmit;
    public int openp2P;
    public int openp2Pfw;
    /**
     * Field 19 and openp2Psizelower (field 20) are 64-bit unsigned values held in Java longs.
     */
    public long openp2Psize;
    public long openp2Psizelower;
    public int pcLoginOuttime;
    public String platform;
    public WwAllconfig.promote_item promote;
    public WwAllconfig.ProxyConfig proxyConfig;
    public int queryOnlineStatusInterval;
    public int receiptModeDuration;
    public int roomOnlineQueryLimit;
    /**
     * Field 70, a CloudProxyConfig carrying its own repeated blacklist.
     */
    public WwAllconfig.CloudProxyConfig s5Config;
    public byte[] scheme;
    public byte[] silentUpgradeDescription;
    public byte[] silentUpgradeTitle;
    public byte[] silentUpgradeUrl;
    public WwAllconfig.PstnDialBackNums singlePstnNums;
    public boolean sqliteTempInMemory;
    /**
     * Repeated field 64, whose tag 514 needs two bytes.
     */
    public WwAllconfig.JsTrustedUrlConfig[] trusturl;
    public int typingTime1;
    public int typingTime2;
    /**
     * Repeated field 16, the first repeated field in the message.
     */
    public WwAllconfig.UnknowMsg[] unknowmsgs;
    public byte[] updateTitle;
    public int upgradeInterval;
    public int upgradeTimes;
    public byte[] upgradeTips;
    public String upgradeUrl;
    /**
     * Field 6, a signed int32 limited on input to the three upgrade constants above.
     */
    public int upgradetype;
    public boolean verifyInstallerPackage;
    /**
     * Field 1 as uint32; zero is the default and is omitted.
     */
    public int version;
    public int warnMsgCount;
    public int warnMsgTime;
    public int wkwebviewEnabled;
    public byte[] wwproxySvrlist;
    public int wxcFeature;

    /**
     * Runs clear() so each new instance starts with the exact defaults that computeSerializedSize
     * and writeTo treat as absent.
     */
    public systemconfig()
    {
      clear();
    }

    /**
     * Creates one zero-length array on first use with double-checked locking on the library's
     * shared lock. The outer null test skips the lock once the array exists, and the inner one
     * keeps two racing threads from each making their own. Sharing a single instance is possible
     * because a zero-length array has no elements to change.
     */
    public static systemconfig[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new systemconfig[0];
        }
      return _emptyArray;
    }

    /**
     * Parses a complete byte array into a fresh instance; MessageNano.mergeFrom throws
     * InvalidProtocolBufferNanoException when the bytes are malformed or cut short.
     */
    public static systemconfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new systemconfig(), data);
    }

    /**
     * Reads from a stream that is already positioned, stopping at tag 0 or an end-group, so one
     * message can be taken from the middle of a larger input.
     */
    public static systemconfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new systemconfig().mergeFrom(input);
    }

    /**
     * Resets every field to its default and returns this so calls can be chained. Setting
     * unknownFieldData to null drops fields kept from an earlier parse, and cachedSize -1 marks
     * the serialized size as not yet computed, forcing the next size query to recount.
     */
    public systemconfig clear()
    {
      this.version = 0;
      this.platform = "";
      this.isopenC2C = false;
      this.c2CMaxsize = 0;
      this.appversion = "";
      this.upgradetype = 0;
      this.upgradeUrl = "";
      this.upgradeTips = WireFormatNano.EMPTY_BYTES;
      this.upgradeTimes = 0;
      this.upgradeInterval = 0;
      this.pcLoginOuttime = 0;
      this.updateTitle = WireFormatNano.EMPTY_BYTES;
      this.getsystemconfigInterval = 0;
      this.isopenImageC2C = false;
      // Tour mode defaults to 1, not 0, which is why the size and write code compare it against 1.
      this.isopenTourMode = 1;
      // Repeated fields start as the shared empty arrays rather than null; the size and write
      // loops still test for null in case a caller assigns one.
      this.unknowmsgs = WwAllconfig.UnknowMsg.emptyArray();
      this.jsPatchItems = WwAllconfig.JsPatchItem.emptyArray();
      this.convWallpaperPics = WwAllconfig.WallPaperPic.emptyArray();
      this.openp2Psize = 0L;
      this.openp2Psizelower = 0L;
      this.openp2P = 0;
      this.checkUpgradeTips = WireFormatNano.EMPTY_BYTES;
      this.checkUpgradeTitle = WireFormatNano.EMPTY_BYTES;
      this.isRedPoint = false;
      this.appversionControl = 0;
      this.canAddreceipt = false;
      this.isDuringReview = false;
      // Nested messages start null; mergeFrom builds them the first time their tag appears, and
      // the size and write code skip them while they stay null.
      this.agentConfig = null;
      // isPieceDownload and appBrandPreloadAndroid both default to true, so only a false value is
      // ever put on the wire for them.
      this.isPieceDownload = true;
      this.promote = null;
      this.gapSvrlist = WireFormatNano.EMPTY_BYTES;
      this.wwproxySvrlist = WireFormatNano.EMPTY_BYTES;
      this.enableReceiptMode = false;
      this.hangingMonitor = false;
      this.scheme = WireFormatNano.EMPTY_BYTES;
      // receiptModeDuration, warnMsgCount, warnMsgTime, getHolidayInterval, getCorpChangeInterval,
      // queryOnlineStatusInterval and roomOnlineQueryLimit all have non-zero defaults set here;
      // each is compared against the same literal in both output methods.
      this.receiptModeDuration = 2400;
      this.isCloseWxRoomInvite = false;
      this.isCloseQrcodeRoomInvite = false;
      this.openp2Pfw = 0;
      this.sqliteTempInMemory = false;
      this.corpinnerdomainlist = WwAllconfig.CorpInnerDomainItem.emptyArray();
      this.singlePstnNums = null;
      this.multPstnNums = null;
      this.silentUpgradeUrl = WireFormatNano.EMPTY_BYTES;
      this.wxcFeature = 0;
      this.silentUpgradeTitle = WireFormatNano.EMPTY_BYTES;
      this.silentUpgradeDescription = WireFormatNano.EMPTY_BYTES;
      this.enableMeetingMode = false;
      this.typingTime1 = 0;
      this.typingTime2 = 0;
      this.warnMsgCount = 20;
      this.warnMsgTime = 28800;
      this.isCloseRoomReadReceipt = false;
      this.getHolidayInterval = 1200;
      this.getCorpChangeInterval = 200;
      this.openSpSubmit = WireFormatNano.EMPTY_BYTES;
      this.openSpDetail = WireFormatNano.EMPTY_BYTES;
      this.trusturl = WwAllconfig.JsTrustedUrlConfig.emptyArray();
      this.openFtnP2PAcc = false;
      this.openFtnP2PAccMobile = false;
      this.ftnP2PAccSizeLimit = 524288L;
      this.holidayIconUrlPre = WireFormatNano.EMPTY_BYTES;
      this.s5Config = null;
      this.iconOrder = null;
      this.holidayTinyIconUrlPre = WireFormatNano.EMPTY_BYTES;
      this.verifyInstallerPackage = false;
      this.gapPorts = WireFormatNano.EMPTY_BYTES;
      this.gapProxy = null;
      this.wkwebviewEnabled = 0;
      this.appBrandPreloadAndroid = true;
      this.holidayIconUrlPreBg = WireFormatNano.EMPTY_BYTES;
      this.launch3RdappBlacklistSchemes = "";
      this.launch3RdappBlacklistPackages = "";
      this.androidWebviewSecurityStrategy = "";
      this.proxyConfig = null;
      this.queryOnlineStatusInterval = 180;
      this.roomOnlineQueryLimit = 2000;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Totals the encoded size of each field that differs from its default, starting from the
     * inherited size of stored unknown fields. Its tests, field numbers and encodings must match
     * writeTo line for line, because the library sizes its output from this result. For example
     * version 300 adds computeUInt32Size(1, 300): one tag byte plus two varint bytes, 3 in all.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.version != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
      // Strings are compared with equals rather than by reference, so an empty string from
      // anywhere counts as absent.
      if (!this.platform.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.platform);
      if (this.isopenC2C)
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.isopenC2C);
      if (this.c2CMaxsize != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.c2CMaxsize);
      if (!this.appversion.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(5, this.appversion);
      // upgradetype is sized as a signed int32 to match writeInt32 and readInt32; a negative value
      // would take ten bytes on the wire.
      if (this.upgradetype != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.upgradetype);
      if (!this.upgradeUrl.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(7, this.upgradeUrl);
      // Byte arrays are compared by content, so any zero-length array counts as absent, not just
      // the shared EMPTY_BYTES instance.
      if (!Arrays.equals(this.upgradeTips, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.upgradeTips);
      if (this.upgradeTimes != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.upgradeTimes);
      if (this.upgradeInterval != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(10, this.upgradeInterval);
      if (this.pcLoginOuttime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(11, this.pcLoginOuttime);
      if (!Arrays.equals(this.updateTitle, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(12, this.updateTitle);
      if (this.getsystemconfigInterval != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(13, this.getsystemconfigInterval);
      if (this.isopenImageC2C)
        size += CodedOutputByteBufferNano.computeBoolSize(14, this.isopenImageC2C);
      // Compared against 1, the default from clear(), so a stored 0 is counted and written while 1
      // is omitted.
      if (this.isopenTourMode != 1)
        size += CodedOutputByteBufferNano.computeUInt32Size(15, this.isopenTourMode);
      // Each non-null element adds its own tag plus length-prefixed body under field 16; null
      // entries are skipped here and in writeTo alike, so the two stay in step.
      if ((this.unknowmsgs != null) && (this.unknowmsgs.length > 0))
        for (int i = 0; i < this.unknowmsgs.length; i++)
        {
          WwAllconfig.UnknowMsg msg = this.unknowmsgs[i];
          if (msg != null)
            size += CodedOutputByteBufferNano.computeMessageSize(16, msg);
        }
      if ((this.jsPatchItems != null) && (this.jsPatchItems.length > 0))
        for (int i = 0; i < this.jsPatchItems.length; i++)
        {
          WwAllconfig.JsPatchItem item = this.jsPatchItems[i];
          if (item != null)
            size += CodedOutputByteBufferNano.computeMessageSize(17, item);
        }
      if ((this.convWallpaperPics != null) && (this.convWallpaperPics.length > 0))
        for (int i = 0; i < this.convWallpaperPics.length; i++)
        {
          WwAllconfig.WallPaperPic pic = this.convWallpaperPics[i];
          if (pic != null)
            size += CodedOutputByteBufferNano.computeMessageSize(18, pic);
        }
      // 64-bit fields use the uint64 size so a long with its top bit set is counted as the full
      // ten-byte varint it becomes.
      if (this.openp2Psize != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(19, this.openp2Psize);
      if (this.openp2Psizelower != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(20, this.openp2Psizelower);
      if (this.openp2P != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(21, this.openp2P);
      if (!Arrays.equals(this.checkUpgradeTips, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(22, this.checkUpgradeTips);
      if (!Arrays.equals(this.checkUpgradeTitle, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(23, this.checkUpgradeTitle);
      if (this.isRedPoint)
        size += CodedOutputByteBufferNano.computeBoolSize(24, this.isRedPoint);
      if (this.appversionControl != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(25, this.appversionControl);
      if (this.canAddreceipt)
        size += CodedOutputByteBufferNano.computeBoolSize(26, this.canAddreceipt);
      if (this.isDuringReview)
        size += CodedOutputByteBufferNano.computeBoolSize(27, this.isDuringReview);
      if (this.agentConfig != null)
        size += CodedOutputByteBufferNano.computeMessageSize(28, this.agentConfig);
      // The test is inverted because the default is true. Only a false value adds bytes here,
      // three in all: field 29 has tag 232, which needs two varint bytes, plus one value byte.
      if (!this.isPieceDownload)
        size += CodedOutputByteBufferNano.computeBoolSize(29, this.isPieceDownload);
      if (this.promote != null)
        size += CodedOutputByteBufferNano.computeMessageSize(30, this.promote);
      if (!Arrays.equals(this.gapSvrlist, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(31, this.gapSvrlist);
      if (!Arrays.equals(this.wwproxySvrlist, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(32, this.wwproxySvrlist);
      if (this.enableReceiptMode)
        size += CodedOutputByteBufferNano.computeBoolSize(33, this.enableReceiptMode);
      if (this.hangingMonitor)
        size += CodedOutputByteBufferNano.computeBoolSize(34, this.hangingMonitor);
      if (!Arrays.equals(this.scheme, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(35, this.scheme);
      // Omitted at its default of 2400; any other value, 0 included, is counted.
      if (this.receiptModeDuration != 2400)
        size += CodedOutputByteBufferNano.computeUInt32Size(36, this.receiptModeDuration);
      if (this.isCloseWxRoomInvite)
        size += CodedOutputByteBufferNano.computeBoolSize(37, this.isCloseWxRoomInvite);
      if (this.isCloseQrcodeRoomInvite)
        size += CodedOutputByteBufferNano.computeBoolSize(38, this.isCloseQrcodeRoomInvite);
      if (this.openp2Pfw != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(39, this.openp2Pfw);
      if (this.sqliteTempInMemory)
        size += CodedOutputByteBufferNano.computeBoolSize(40, this.sqliteTempInMemory);
      if ((this.corpinnerdomainlist != null) && (this.corpinnerdomainlist.length > 0))
        for (int i = 0; i < this.corpinnerdomainlist.length; i++)
        {
          WwAllconfig.CorpInnerDomainItem item = this.corpinnerdomainlist[i];
          if (item != null)
            size += CodedOutputByteBufferNano.computeMessageSize(41, item);
        }
      if (this.singlePstnNums != null)
        size += CodedOutputByteBufferNano.computeMessageSize(42, this.singlePstnNums);
      if (this.multPstnNums != null)
        size += CodedOutputByteBufferNano.computeMessageSize(43, this.multPstnNums);
      if (!Arrays.equals(this.silentUpgradeUrl, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(44, this.silentUpgradeUrl);
      if (this.wxcFeature != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(45, this.wxcFeature);
      if (!Arrays.equals(this.silentUpgradeTitle, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(46, this.silentUpgradeTitle);
      if (!Arrays.equals(this.silentUpgradeDescription, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(47, this.silentUpgradeDescription);
      if (this.enableMeetingMode)
        size += CodedOutputByteBufferNano.computeBoolSize(48, this.enableMeetingMode);
      if (this.typingTime1 != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(49, this.typingTime1);
      if (this.typingTime2 != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(50, this.typingTime2);
      // warnMsgCount defaults to 20 and warnMsgTime, which uses field 56, defaults to 28800; each
      // is left out at its default.
      if (this.warnMsgCount != 20)
        size += CodedOutputByteBufferNano.computeUInt32Size(51, this.warnMsgCount);
      if (this.warnMsgTime != 28800)
        size += CodedOutputByteBufferNano.computeUInt32Size(56, this.warnMsgTime);
      if (this.isCloseRoomReadReceipt)
        size += CodedOutputByteBufferNano.computeBoolSize(57, this.isCloseRoomReadReceipt);
      if (this.getHolidayInterval != 1200)
        size += CodedOutputByteBufferNano.computeUInt32Size(58, this.getHolidayInterval);
      if (this.getCorpChangeInterval != 200)
        size += CodedOutputByteBufferNano.computeUInt32Size(59, this.getCorpChangeInterval);
      if (!Arrays.equals(this.openSpSubmit, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(62, this.openSpSubmit);
      if (!Arrays.equals(this.openSpDetail, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(63, this.openSpDetail);
      // Each non-null JsTrustedUrlConfig adds a two-byte tag, since field 64 is above 15, plus its
      // length-prefixed body.
      if ((this.trusturl != null) && (this.trusturl.length > 0))
        for (int i = 0; i < this.trusturl.length; i++)
        {
          WwAllconfig.JsTrustedUrlConfig config = this.trusturl[i];
          if (config != null)
            size += CodedOutputByteBufferNano.computeMessageSize(64, config);
        }
      if (this.openFtnP2PAcc)
        size += CodedOutputByteBufferNano.computeBoolSize(65, this.openFtnP2PAcc);
      if (this.openFtnP2PAccMobile)
        size += CodedOutputByteBufferNano.computeBoolSize(66, this.openFtnP2PAccMobile);
      // Compared against the same 524288L literal that clear() assigns; changing one without the
      // other would make the default appear on the wire.
      if (this.ftnP2PAccSizeLimit != 524288L)
        size += CodedOutputByteBufferNano.computeUInt64Size(67, this.ftnP2PAccSizeLimit);
      if (!Arrays.equals(this.holidayIconUrlPre, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(68, this.holidayIconUrlPre);
      if (this.s5Config != null)
        size += CodedOutputByteBufferNano.computeMessageSize(70, this.s5Config);
      if (this.iconOrder != null)
        size += CodedOutputByteBufferNano.computeMessageSize(71, this.iconOrder);
      if (!Arrays.equals(this.holidayTinyIconUrlPre, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(72, this.holidayTinyIconUrlPre);
      if (this.verifyInstallerPackage)
        size += CodedOutputByteBufferNano.computeBoolSize(73, this.verifyInstallerPackage);
      if (!Arrays.equals(this.gapPorts, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(74, this.gapPorts);
      if (this.gapProxy != null)
        size += CodedOutputByteBufferNano.computeMessageSize(75, this.gapProxy);
      if (this.wkwebviewEnabled != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(76, this.wkwebviewEnabled);
      // Inverted like isPieceDownload: a false value is counted, and the default true is not.
      if (!this.appBrandPreloadAndroid)
        size += CodedOutputByteBufferNano.computeBoolSize(77, this.appBrandPreloadAndroid);
      if (!Arrays.equals(this.holidayIconUrlPreBg, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(78, this.holidayIconUrlPreBg);
      if (!this.launch3RdappBlacklistSchemes.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(79, this.launch3RdappBlacklistSchemes);
      if (!this.launch3RdappBlacklistPackages.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(80, this.launch3RdappBlacklistPackages);
      if (!this.androidWebviewSecurityStrategy.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(84, this.androidWebviewSecurityStrategy);
      if (this.proxyConfig != null)
        size += CodedOutputByteBufferNano.computeMessageSize(85, this.proxyConfig);
      // Fields above 15 need a two-byte tag. Field 1001, whose tag is 8008, still fits in two, so
      // a roomOnlineQueryLimit of 5000 adds 2 + 2 = 4 bytes.
      if (this.queryOnlineStatusInterval != 180)
        size += CodedOutputByteBufferNano.computeUInt32Size(101, this.queryOnlineStatusInterval);
      if (this.roomOnlineQueryLimit != 2000)
        size += CodedOutputByteBufferNano.computeUInt32Size(1001, this.roomOnlineQueryLimit);
      return size;
    }

    /**
     * Reads tag after tag and assigns each known field. A tag is the field number shifted left
     * three bits plus the wire type, so case 8 is field 1 as a varint and case 18 is field 2
     * length-delimited. Scalars and byte arrays overwrite earlier values, nested messages merge
     * into any existing instance, and repeated fields append, so calling this on a populated
     * object combines both inputs.
     */
    public systemconfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        // readTag returns 0 when the input is exhausted, which ends the message normally.
        case 0:
          return this;
        case 8:
          this.version = input.readUInt32();
          break;
        case 18:
          this.platform = input.readString();
          break;
        case 24:
          this.isopenC2C = input.readBool();
          break;
        case 32:
          this.c2CMaxsize = input.readUInt32();
          break;
        case 42:
          this.appversion = input.readString();
          break;
        // Field 6 arrives as a varint. A value outside 0 to 2, such as 3, is consumed and dropped,
        // leaving upgradetype as it was instead of being stored as an unknown field.
        case 48:
        {
          // only known upgrade types are accepted
          int value = input.readInt32();
          switch (value)
          {
          case 0:
          case 1:
          case 2:
            this.upgradetype = value;
            break;
          default:
            break;
          }
          break;
        }
        case 58:
          this.upgradeUrl = input.readString();
          break;
        case 66:
          this.upgradeTips = input.readBytes();
          break;
        case 72:
          this.upgradeTimes = input.readUInt32();
          break;
        case 80:
          this.upgradeInterval = input.readUInt32();
          break;
        case 88:
          this.pcLoginOuttime = input.readUInt32();
          break;
        case 98:
          this.updateTitle = input.readBytes();
          break;
        case 104:
          this.getsystemconfigInterval = input.readUInt32();
          break;
        case 112:
          this.isopenImageC2C = input.readBool();
          break;
        case 120:
          this.isopenTourMode = input.readUInt32();
          break;
        // Field 16 is repeated, and getRepeatedFieldArrayLength counts how many field-16 tags
        // follow back to back. With 2 existing entries and 3 consecutive tags the new array holds
        // 5: entries 0 and 1 are copied, entries 2 and 3 are read with readTag consuming the next
        // tag, and entry 4 is read without one, leaving the following tag for the outer loop.
        case 130:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
          int i = this.unknowmsgs == null ? 0 : this.unknowmsgs.length;
          WwAllconfig.UnknowMsg[] msgs = new WwAllconfig.UnknowMsg[length + i];
          if (i != 0)
            System.arraycopy(this.unknowmsgs, 0, msgs, 0, i);
          // The bound is length minus one so that the last element is read without swallowing the
          // tag that follows it.
          for (; i < -1 + msgs.length; i++)
          {
            msgs[i] = new WwAllconfig.UnknowMsg();
            input.readMessage(msgs[i]);
            input.readTag();
          }
          msgs[i] = new WwAllconfig.UnknowMsg();
          input.readMessage(msgs[i]);
          this.unknowmsgs = msgs;
          break;
        }
        // Same count, copy and fill steps as field 16, applied to jsPatchItems under tag 138
        // (field 17, length-delimited).
        case 138:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
          int i = this.jsPatchItems == null ? 0 : this.jsPatchItems.length;
          WwAllconfig.JsPatchItem[] items = new WwAllconfig.JsPatchItem[length + i];
          if (i != 0)
            System.arraycopy(this.jsPatchItems, 0, items, 0, i);
          for (; i < -1 + items.length; i++)
          {
            items[i] = new WwAllconfig.JsPatchItem();
            input.readMessage(items[i]);
            input.readTag();
          }
          items[i] = new WwAllconfig.JsPatchItem();
          input.readMessage(items[i]);
          this.jsPatchItems = items;
          break;
        }
        // Tag 146 is field 18; pictures parsed here are appended after any already held.
        case 146:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
          int i = this.convWallpaperPics == null ? 0 : this.convWallpaperPics.length;
          WwAllconfig.WallPaperPic[] pics = new WwAllconfig.WallPaperPic[length + i];
          if (i != 0)
            System.arraycopy(this.convWallpaperPics, 0, pics, 0, i);
          for (; i < -1 + pics.length; i++)
          {
            pics[i] = new WwAllconfig.WallPaperPic();
            input.readMessage(pics[i]);
            input.readTag();
          }
          pics[i] = new WwAllconfig.WallPaperPic();
          input.readMessage(pics[i]);
          this.convWallpaperPics = pics;
          break;
        }
        case 152:
          this.openp2Psize = input.readUInt64();
          break;
        case 160:
          this.openp2Psizelower = input.readUInt64();
          break;
        case 168:
          this.openp2P = input.readUInt32();
          break;
        case 178:
          this.checkUpgradeTips = input.readBytes();
          break;
        case 186:
          this.checkUpgradeTitle = input.readBytes();
          break;
        case 192:
          this.isRedPoint = input.readBool();
          break;
        case 200:
          this.appversionControl = input.readUInt32();
          break;
        case 208:
          this.canAddreceipt = input.readBool();
          break;
        case 216:
          this.isDuringReview = input.readBool();
          break;
        // Field 28 reuses an existing agentConfig, so a second occurrence in the input merges into
        // the first instead of replacing it.
        case 226:
          if (this.agentConfig == null)
            this.agentConfig = new WwAllconfig.AgentConfig();
          input.readMessage(this.agentConfig);
          break;
        // Reading this tag overwrites the default true, so an explicit false from the input
        // sticks.
        case 232:
          this.isPieceDownload = input.readBool();
          break;
        case 242:
          if (this.promote == null)
            this.promote = new WwAllconfig.promote_item();
          input.readMessage(this.promote);
          break;
        case 250:
          this.gapSvrlist = input.readBytes();
          break;
        case 258:
          this.wwproxySvrlist = input.readBytes();
          break;
        case 264:
          this.enableReceiptMode = input.readBool();
          break;
        case 272:
          this.hangingMonitor = input.readBool();
          break;
        case 282:
          this.scheme = input.readBytes();
          break;
        case 288:
          this.receiptModeDuration = input.readUInt32();
          break;
        case 296:
          this.isCloseWxRoomInvite = input.readBool();
          break;
        case 304:
          this.isCloseQrcodeRoomInvite = input.readBool();
          break;
        case 312:
          this.openp2Pfw = input.readUInt32();
          break;
        case 320:
          this.sqliteTempInMemory = input.readBool();
          break;
        // Tag 330 is field 41 length-delimited; its two-byte tag does not change the count and
        // fill logic.
        case 330:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 330);
          int i = this.corpinnerdomainlist == null ? 0 : this.corpinnerdomainlist.length;
          WwAllconfig.CorpInnerDomainItem[] items = new WwAllconfig.CorpInnerDomainItem[length + i];
          if (i != 0)
            System.arraycopy(this.corpinnerdomainlist, 0, items, 0, i);
          for (; i < -1 + items.length; i++)
          {
            items[i] = new WwAllconfig.CorpInnerDomainItem();
            input.readMessage(items[i]);
            input.readTag();
          }
          items[i] = new WwAllconfig.CorpInnerDomainItem();
          input.readMessage(items[i]);
          this.corpinnerdomainlist = items;
          break;
        }
        // Fields 42 and 43 both hold PstnDialBackNums but land in separate instances, each created
        // on first sight.
        case 338:
          if (this.singlePstnNums == null)
            this.singlePstnNums = new WwAllconfig.PstnDialBackNums();
          input.readMessage(this.singlePstnNums);
          break;
        case 346:
          if (this.multPstnNums == null)
            this.multPstnNums = new WwAllconfig.PstnDialBackNums();
          input.readMessage(this.multPstnNums);
          break;
        case 354:
          this.silentUpgradeUrl = input.readBytes();
          break;
        case 360:
          this.wxcFeature = input.readUInt32();
          break;
        case 370:
          this.silentUpgradeTitle = input.readBytes();
          break;
        case 378:
          this.silentUpgradeDescription = input.readBytes();
          break;
        case 384:
          this.enableMeetingMode = input.readBool();
          break;
        case 392:
          this.typingTime1 = input.readUInt32();
          break;
        case 400:
          this.typingTime2 = input.readUInt32();
          break;
        case 408:
          this.warnMsgCount = input.readUInt32();
          break;
        // Tag 448 is field 56, the number warnMsgTime is written under.
        case 448:
          this.warnMsgTime = input.readUInt32();
          break;
        case 456:
          this.isCloseRoomReadReceipt = input.readBool();
          break;
        case 464:
          this.getHolidayInterval = input.readUInt32();
          break;
        case 472:
          this.getCorpChangeInterval = input.readUInt32();
          break;
        case 498:
          this.openSpSubmit = input.readBytes();
          break;
        case 506:
          this.openSpDetail = input.readBytes();
          break;
        // Tag 514 is field 64; each trusted URL entry is parsed as its own nested message and
        // appended.
        case 514:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 514);
          int i = this.trusturl == null ? 0 : this.trusturl.length;
          WwAllconfig.JsTrustedUrlConfig[] configs = new WwAllconfig.JsTrustedUrlConfig[length + i];
          if (i != 0)
            System.arraycopy(this.trusturl, 0, configs, 0, i);
          for (; i < -1 + configs.length; i++)
          {
            configs[i] = new WwAllconfig.JsTrustedUrlConfig();
            input.readMessage(configs[i]);
            input.readTag();
          }
          configs[i] = new WwAllconfig.JsTrustedUrlConfig();
          input.readMessage(configs[i]);
          this.trusturl = configs;
          break;
        }
        case 520:
          this.openFtnP2PAcc = input.readBool();
          break;
        case 528:
          this.openFtnP2PAccMobile = input.readBool();
          break;
        case 536:
          this.ftnP2PAccSizeLimit = input.readUInt64();
          break;
        case 546:
          this.holidayIconUrlPre = input.readBytes();
          break;
        // Field 70 merges into an existing s5Config, so a later occurrence only overwrites the
        // subfields it carries and appends to its blacklist.
        case 562:
          if (this.s5Config == null)
            this.s5Config = new WwAllconfig.CloudProxyConfig();
          input.readMessage(this.s5Config);
          break;
        case 570:
          if (this.iconOrder == null)
            this.iconOrder = new WwAllconfig.IconOrderList();
          input.readMessage(this.iconOrder);
          break;
        case 578:
          this.holidayTinyIconUrlPre = input.readBytes();
          break;
        case 584:
          this.verifyInstallerPackage = input.readBool();
          break;
        case 594:
          this.gapPorts = input.readBytes();
          break;
        case 602:
          if (this.gapProxy == null)
            this.gapProxy = new WwAllconfig.GapHttpProxy();
          input.readMessage(this.gapProxy);
          break;
        case 608:
          this.wkwebviewEnabled = input.readUInt32();
          break;
        case 616:
          this.appBrandPreloadAndroid = input.readBool();
          break;
        case 626:
          this.holidayIconUrlPreBg = input.readBytes();
          break;
        case 634:
          this.launch3RdappBlacklistSchemes = input.readString();
          break;
        case 642:
          this.launch3RdappBlacklistPackages = input.readString();
          break;
        case 674:
          this.androidWebviewSecurityStrategy = input.readString();
          break;
        case 682:
          if (this.proxyConfig == null)
            this.proxyConfig = new WwAllconfig.ProxyConfig();
          input.readMessage(this.proxyConfig);
          break;
        // Tag 808 is field 101 as a varint, since 101 << 3 = 808.
        case 808:
          this.queryOnlineStatusInterval = input.readUInt32();
          break;
        // Tag 8008 is field 1001 as a varint, since 1001 << 3 = 8008.
        case 8008:
          this.roomOnlineQueryLimit = input.readUInt32();
          break;
        // Tags not listed are skipped and kept in unknownFieldData so writeTo can emit them again;
        // storeUnknownField returns false on an end-group tag, which ends this message.
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the same fields, with the same tests and in the same order, as computeSerializedSize;
     * a change to one method needs the matching change in the other.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.version != 0)
        output.writeUInt32(1, this.version);
      if (!this.platform.equals(""))
        output.writeString(2, this.platform);
      if (this.isopenC2C)
        output.writeBool(3, this.isopenC2C);
      if (this.c2CMaxsize != 0)
        output.writeUInt32(4, this.c2CMaxsize);
      if (!this.appversion.equals(""))
        output.writeString(5, this.appversion);
      // Written as a signed int32 to match how mergeFrom reads it; writing it as uint32 would
      // produce different bytes for negative values.
      if (this.upgradetype != 0)
        output.writeInt32(6, this.upgradetype);
      if (!this.upgradeUrl.equals(""))
        output.writeString(7, this.upgradeUrl);
      if (!Arrays.equals(this.upgradeTips, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(8, this.upgradeTips);
      if (this.upgradeTimes != 0)
        output.writeUInt32(9, this.upgradeTimes);
      if (this.upgradeInterval != 0)
        output.writeUInt32(10, this.upgradeInterval);
      if (this.pcLoginOuttime != 0)
        output.writeUInt32(11, this.pcLoginOuttime);
      if (!Arrays.equals(this.updateTitle, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(12, this.updateTitle);
      if (this.getsystemconfigInterval != 0)
        output.writeUInt32(13, this.getsystemconfigInterval);
      if (this.isopenImageC2C)
        output.writeBool(14, this.isopenImageC2C);
      // Written only when not 1, so a reader that defaults to 1 restores an omitted value
      // correctly.
      if (this.isopenTourMode != 1)
        output.writeUInt32(15, this.isopenTourMode);
      if ((this.unknowmsgs != null) && (this.unknowmsgs.length > 0))
        for (int i = 0; i < this.unknowmsgs.length; i++)
        {
          WwAllconfig.UnknowMsg msg = this.unknowmsgs[i];
          if (msg != null)
            output.writeMessage(16, msg);
        }
      if ((this.jsPatchItems != null) && (this.jsPatchItems.length > 0))
        for (int i = 0; i < this.jsPatchItems.length; i++)
        {
          WwAllconfig.JsPatchItem item = this.jsPatchItems[i];
          if (item != null)
            output.writeMessage(17, item);
        }
      if ((this.convWallpaperPics != null) && (this.convWallpaperPics.length > 0))
        for (int i = 0; i < this.convWallpaperPics.length; i++)
        {
          WwAllconfig.WallPaperPic pic = this.convWallpaperPics[i];
          if (pic != null)
            output.writeMessage(18, pic);
        }
      if (this.openp2Psize != 0L)
        output.writeUInt64(19, this.openp2Psize);
      if (this.openp2Psizelower != 0L)
        output.writeUInt64(20, this.openp2Psizelower);
      if (this.openp2P != 0)
        output.writeUInt32(21, this.openp2P);
      if (!Arrays.equals(this.checkUpgradeTips, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(22, this.checkUpgradeTips);
      if (!Arrays.equals(this.checkUpgradeTitle, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(23, this.checkUpgradeTitle);
      if (this.isRedPoint)
        output.writeBool(24, this.isRedPoint);
      if (this.appversionControl != 0)
        output.writeUInt32(25, this.appversionControl);
      if (this.canAddreceipt)
        output.writeBool(26, this.canAddreceipt);
      if (this.isDuringReview)
        output.writeBool(27, this.isDuringReview);
      if (this.agentConfig != null)
        output.writeMessage(28, this.agentConfig);
      // Writes false explicitly, because the absence of field 29 means true to a reader using
      // these defaults.
      if (!this.isPieceDownload)
        output.writeBool(29, this.isPieceDownload);
      if (this.promote != null)
        output.writeMessage(30, this.promote);
      if (!Arrays.equals(this.gapSvrlist, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(31, this.gapSvrlist);
      if (!Arrays.equals(this.wwproxySvrlist, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(32, this.wwproxySvrlist);
      if (this.enableReceiptMode)
        output.writeBool(33, this.enableReceiptMode);
      if (this.hangingMonitor)
        output.writeBool(34, this.hangingMonitor);
      if (!Arrays.equals(this.scheme, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(35, this.scheme);
      if (this.receiptModeDuration != 2400)
        output.writeUInt32(36, this.receiptModeDuration);
      if (this.isCloseWxRoomInvite)
        output.writeBool(37, this.isCloseWxRoomInvite);
      if (this.isCloseQrcodeRoomInvite)
        output.writeBool(38, this.isCloseQrcodeRoomInvite);
      if (this.openp2Pfw != 0)
        output.writeUInt32(39, this.openp2Pfw);
      if (this.sqliteTempInMemory)
        output.writeBool(40, this.sqliteTempInMemory);
      if ((this.corpinnerdomainlist != null) && (this.corpinnerdomainlist.length > 0))
        for (int i = 0; i < this.corpinnerdomainlist.length; i++)
        {
          WwAllconfig.CorpInnerDomainItem item = this.corpinnerdomainlist[i];
          if (item != null)
            output.writeMessage(41, item);
        }
      if (this.singlePstnNums != null)
        output.writeMessage(42, this.singlePstnNums);
      if (this.multPstnNums != null)
        output.writeMessage(43, this.multPstnNums);
      if (!Arrays.equals(this.silentUpgradeUrl, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(44, this.silentUpgradeUrl);
      if (this.wxcFeature != 0)
        output.writeUInt32(45, this.wxcFeature);
      if (!Arrays.equals(this.silentUpgradeTitle, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(46, this.silentUpgradeTitle);
      if (!Arrays.equals(this.silentUpgradeDescription, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(47, this.silentUpgradeDescription);
      if (this.enableMeetingMode)
        output.writeBool(48, this.enableMeetingMode);
      if (this.typingTime1 != 0)
        output.writeUInt32(49, this.typingTime1);
      if (this.typingTime2 != 0)
        output.writeUInt32(50, this.typingTime2);
      if (this.warnMsgCount != 20)
        output.writeUInt32(51, this.warnMsgCount);
      if (this.warnMsgTime != 28800)
        output.writeUInt32(56, this.warnMsgTime);
      if (this.isCloseRoomReadReceipt)
        output.writeBool(57, this.isCloseRoomReadReceipt);
      if (this.getHolidayInterval != 1200)
        output.writeUInt32(58, this.getHolidayInterval);
      if (this.getCorpChangeInterval != 200)
        output.writeUInt32(59, this.getCorpChangeInterval);
      if (!Arrays.equals(this.openSpSubmit, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(62, this.openSpSubmit);
      if (!Arrays.equals(this.openSpDetail, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(63, this.openSpDetail);
      if ((this.trusturl != null) && (this.trusturl.length > 0))
        for (int i = 0; i < this.trusturl.length; i++)
        {
          WwAllconfig.JsTrustedUrlConfig config = this.trusturl[i];
          if (config != null)
            output.writeMessage(64, config);
        }
      if (this.openFtnP2PAcc)
        output.writeBool(65, this.openFtnP2PAcc);
      if (this.openFtnP2PAccMobile)
        output.writeBool(66, this.openFtnP2PAccMobile);
      if (this.ftnP2PAccSizeLimit != 524288L)
        output.writeUInt64(67, this.ftnP2PAccSizeLimit);
      if (!Arrays.equals(this.holidayIconUrlPre, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(68, this.holidayIconUrlPre);
      if (this.s5Config != null)
        output.writeMessage(70, this.s5Config);
      if (this.iconOrder != null)
        output.writeMessage(71, this.iconOrder);
      if (!Arrays.equals(this.holidayTinyIconUrlPre, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(72, this.holidayTinyIconUrlPre);
      if (this.verifyInstallerPackage)
        output.writeBool(73, this.verifyInstallerPackage);
      if (!Arrays.equals(this.gapPorts, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(74, this.gapPorts);
      if (this.gapProxy != null)
        output.writeMessage(75, this.gapProxy);
      if (this.wkwebviewEnabled != 0)
        output.writeUInt32(76, this.wkwebviewEnabled);
      if (!this.appBrandPreloadAndroid)
        output.writeBool(77, this.appBrandPreloadAndroid);
      if (!Arrays.equals(this.holidayIconUrlPreBg, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(78, this.holidayIconUrlPreBg);
      if (!this.launch3RdappBlacklistSchemes.equals(""))
        output.writeString(79, this.launch3RdappBlacklistSchemes);
      if (!this.launch3RdappBlacklistPackages.equals(""))
        output.writeString(80, this.launch3RdappBlacklistPackages);
      if (!this.androidWebviewSecurityStrategy.equals(""))
        output.writeString(84, this.androidWebviewSecurityStrategy);
      if (this.proxyConfig != null)
        output.writeMessage(85, this.proxyConfig);
      if (this.queryOnlineStatusInterval != 180)
        output.writeUInt32(101, this.queryOnlineStatusInterval);
      if (this.roomOnlineQueryLimit != 2000)
        output.writeUInt32(1001, this.roomOnlineQueryLimit);
      // Unknown fields kept during parsing go last, after every known field.
      super.writeTo(output);
    }
  }

  /**
   * Carries only a version number in field 1. At 0 nothing is written, so a default instance
   * serializes to zero bytes plus any unknown fields it holds.
   */
  public static final class getsystemconfig extends ExtendableMessageNano<WwAllconfig.getsystemconfig>
  {
    private static volatile getsystemconfig[] _emptyArray;
    public int version;

    public getsystemconfig()
    {
      clear();
    }

    public static getsystemconfig[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new getsystemconfig[0];
        }
      return _emptyArray;
    }

    public static getsystemconfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new getsystemconfig(), data);
    }

    public static getsystemconfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new getsystemconfig().mergeFrom(input);
    }

    /**
     * Resets version to 0 and clears the stored unknown fields and cached size.
     */
    public getsystemconfig clear()
    {
      this.version = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * One tag byte plus the varint of version when non-zero; for version 5 that is 2 bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.version != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
      return size;
    }

    /**
     * Only tag 8 is recognized; any other field is skipped into unknownFieldData and survives a
     * later writeTo.
     */
    public getsystemconfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.version = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes version as uint32 field 1 and then any kept unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.version != 0)
        output.writeUInt32(1, this.version);
      super.writeTo(output);
    }
  }

  /**
   * Encodes exactly like getsystemconfig, a uint32 version in field 1, so the bytes alone do not
   * tell the two messages apart.
   */
  public static final class getpersonconfig extends ExtendableMessageNano<WwAllconfig.getpersonconfig>
  {
    private static volatile getpersonconfig[] _emptyArray;
    public int version;

    public getpersonconfig()
    {
      clear();
    }

    public static getpersonconfig[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new getpersonconfig[0];
        }
      return _emptyArray;
    }

    public static getpersonconfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new getpersonconfig(), data);
    }

    public static getpersonconfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new getpersonconfig().mergeFrom(input);
    }

    /**
     * Same reset as getsystemconfig: version to 0, unknown fields dropped, cached size
     * invalidated.
     */
    public getpersonconfig clear()
    {
      this.version = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Counts field 1 only when version is non-zero; version 200 needs a two-byte varint, giving 3
     * bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.version != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
      return size;
    }

    /**
     * Accepts tag 8 for version and routes every other tag through storeUnknownField.
     */
    public getpersonconfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.version = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Emits version under field 1 when set, then unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.version != 0)
        output.writeUInt32(1, this.version);
      super.writeTo(output);
    }
  }

  /**
   * Carries version (field 1), corpid as an unsigned 64-bit value (field 2) and supportBusinessId
   * (field 3); each is omitted at zero.
   */
  public static final class getcorpconfig extends ExtendableMessageNano<WwAllconfig.getcorpconfig>
  {
    private static volatile getcorpconfig[] _emptyArray;
    public long corpid;
    public int supportBusinessId;
    public int version;

    public getcorpconfig()
    {
      clear();
    }

    public static getcorpconfig[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new getcorpconfig[0];
        }
      return _emptyArray;
    }

    public static getcorpconfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new getcorpconfig(), data);
    }

    public static getcorpconfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new getcorpconfig().mergeFrom(input);
    }

    /**
     * All three fields return to zero, which is also the state that produces no output bytes.
     */
    public getcorpconfig clear()
    {
      this.version = 0;
      this.corpid = 0L;
      this.supportBusinessId = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * corpid is sized as uint64, so a long whose top bit is set counts as ten bytes rather than
     * failing.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.version != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.version);
      // A corpid above Long.MAX_VALUE appears negative in Java but is written and read back with
      // the same 64 bits.
      if (this.corpid != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpid);
      if (this.supportBusinessId != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.supportBusinessId);
      return size;
    }

    /**
     * Tags 8, 16 and 24 are fields 1 to 3 as varints; corpid is read with readUInt64 so no bits
     * are lost.
     */
    public getcorpconfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.version = input.readUInt32();
          break;
        case 16:
          this.corpid = input.readUInt64();
          break;
        case 24:
          this.supportBusinessId = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the three fields in field-number order, each only when non-zero.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.version != 0)
        output.writeUInt32(1, this.version);
      if (this.corpid != 0L)
        output.writeUInt64(2, this.corpid);
      if (this.supportBusinessId != 0)
        output.writeUInt32(3, this.supportBusinessId);
      super.writeTo(output);
    }
  }

  /**
   * One entry of systemconfig.unknowmsgs: a uint32 content type in field 1 and raw tips bytes in
   * field 2.
   */
  public static final class UnknowMsg extends ExtendableMessageNano<WwAllconfig.UnknowMsg>
  {
    private static volatile UnknowMsg[] _emptyArray;
    public int contenttype;
    public byte[] tips;

    public UnknowMsg()
    {
      clear();
    }

    public static UnknowMsg[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new UnknowMsg[0];
        }
      return _emptyArray;
    }

    public static UnknowMsg parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new UnknowMsg(), data);
    }

    public static UnknowMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new UnknowMsg().mergeFrom(input);
    }

    /**
     * tips returns to the shared empty byte array, which the output methods treat as absent.
     */
    public UnknowMsg clear()
    {
      this.contenttype = 0;
      this.tips = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * tips is counted by content, so an empty array assigned by a caller is also skipped.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.contenttype != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.contenttype);
      if (!Arrays.equals(this.tips, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.tips);
      return size;
    }

    /**
     * Tag 18 reads tips as raw bytes with no character decoding.
     */
    public UnknowMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.contenttype = input.readUInt32();
          break;
        case 18:
          this.tips = input.readBytes();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes contenttype and then tips, matching the order and tests of computeSerializedSize.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.contenttype != 0)
        output.writeUInt32(1, this.contenttype);
      if (!Arrays.equals(this.tips, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.tips);
      super.writeTo(output);
    }
  }

  /**
   * One entry of systemconfig.convWallpaperPics, holding wallpaperUrl (field 1) and
   * wallpaperThumbUrl (field 2) as raw bytes.
   */
  public static final class WallPaperPic extends ExtendableMessageNano<WwAllconfig.WallPaperPic>
  {
    private static volatile WallPaperPic[] _emptyArray;
    public byte[] wallpaperThumbUrl;
    public byte[] wallpaperUrl;

    public WallPaperPic()
    {
      clear();
    }

    public static WallPaperPic[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new WallPaperPic[0];
        }
      return _emptyArray;
    }

    public static WallPaperPic parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new WallPaperPic(), data);
    }

    public static WallPaperPic parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new WallPaperPic().mergeFrom(input);
    }

    /**
     * Both byte fields go back to EMPTY_BYTES, so a cleared picture encodes to nothing.
     */
    public WallPaperPic clear()
    {
      this.wallpaperUrl = WireFormatNano.EMPTY_BYTES;
      this.wallpaperThumbUrl = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Each byte array adds a one-byte tag, a length varint and its bytes when non-empty; a 10-byte
     * URL costs 12 bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.wallpaperUrl, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.wallpaperUrl);
      if (!Arrays.equals(this.wallpaperThumbUrl, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.wallpaperThumbUrl);
      return size;
    }

    /**
     * Tags 10 and 18 are fields 1 and 2 as length-delimited values.
     */
    public WallPaperPic mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.wallpaperUrl = input.readBytes();
          break;
        case 18:
          this.wallpaperThumbUrl = input.readBytes();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the full-size URL before the thumbnail, the same order used when sizing.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.wallpaperUrl, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.wallpaperUrl);
      if (!Arrays.equals(this.wallpaperThumbUrl, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.wallpaperThumbUrl);
      super.writeTo(output);
    }
  }

  /**
   * Proxy details nested as AgentConfig.proxy: domain, address and password as raw bytes and port
   * as uint32, in fields 1 to 4.
   */
  public static final class AgentConfig_proxy extends ExtendableMessageNano<WwAllconfig.AgentConfig_proxy>
  {
    private static volatile AgentConfig_proxy[] _emptyArray;
    public byte[] address;
    public byte[] domain;
    public byte[] password;
    public int port;

    public AgentConfig_proxy()
    {
      clear();
    }

    public static AgentConfig_proxy[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new AgentConfig_proxy[0];
        }
      return _emptyArray;
    }

    public static AgentConfig_proxy parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new AgentConfig_proxy(), data);
    }

    public static AgentConfig_proxy parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new AgentConfig_proxy().mergeFrom(input);
    }

    /**
     * Resets all four fields to their empty or zero defaults.
     */
    public AgentConfig_proxy clear()
    {
      this.domain = WireFormatNano.EMPTY_BYTES;
      this.address = WireFormatNano.EMPTY_BYTES;
      this.port = 0;
      this.password = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * The field tests here mirror writeTo; a port of 0 is treated as absent, so it cannot be sent
     * explicitly.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.domain);
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.address);
      if (this.port != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.port);
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.password);
      return size;
    }

    /**
     * Tag 24 is port as a varint; tag 34 is password in field 4.
     */
    public AgentConfig_proxy mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.domain = input.readBytes();
          break;
        case 18:
          this.address = input.readBytes();
          break;
        case 24:
          this.port = input.readUInt32();
          break;
        case 34:
          this.password = input.readBytes();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes domain, address, port and password in that order when each is set.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.domain);
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.address);
      if (this.port != 0)
        output.writeUInt32(3, this.port);
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(4, this.password);
      super.writeTo(output);
    }
  }

  /**
   * Proxy details nested as AgentConfig.webproxy. Unlike AgentConfig_proxy it adds username in
   * field 4 and moves password to field 5, so parsing one class's bytes with the other would read
   * a password as a username.
   */
  public static final class AgentConfig_webproxy extends ExtendableMessageNano<WwAllconfig.AgentConfig_webproxy>
  {
    private static volatile AgentConfig_webproxy[] _emptyArray;
    public byte[] address;
    public byte[] domain;
    public byte[] password;
    public int port;
    public byte[] username;

    public AgentConfig_webproxy()
    {
      clear();
    }

    public static AgentConfig_webproxy[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new AgentConfig_webproxy[0];
        }
      return _emptyArray;
    }

    public static AgentConfig_webproxy parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new AgentConfig_webproxy(), data);
    }

    public static AgentConfig_webproxy parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new AgentConfig_webproxy().mergeFrom(input);
    }

    /**
     * Clears all five fields, including the username the sibling class lacks.
     */
    public AgentConfig_webproxy clear()
    {
      this.domain = WireFormatNano.EMPTY_BYTES;
      this.address = WireFormatNano.EMPTY_BYTES;
      this.port = 0;
      this.username = WireFormatNano.EMPTY_BYTES;
      this.password = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Adds each set field under numbers 1 to 5; username and password are sized by content, like
     * the other byte fields.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.domain);
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.address);
      if (this.port != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.port);
      if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.username);
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.password);
      return size;
    }

    /**
     * Tag 34 here is username and tag 42 is password, the numbering difference from
     * AgentConfig_proxy.
     */
    public AgentConfig_webproxy mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.domain = input.readBytes();
          break;
        case 18:
          this.address = input.readBytes();
          break;
        case 24:
          this.port = input.readUInt32();
          break;
        case 34:
          this.username = input.readBytes();
          break;
        case 42:
          this.password = input.readBytes();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Output order follows field numbers 1 to 5, matching the size calculation.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.domain, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.domain);
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.address);
      if (this.port != 0)
        output.writeUInt32(3, this.port);
      if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(4, this.username);
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(5, this.password);
      super.writeTo(output);
    }
  }

  /**
   * Groups an optional proxy (field 1), an optional webproxy (field 2) and an isopen flag (field
   * 3); systemconfig holds one as agentConfig under field 28.
   */
  public static final class AgentConfig extends ExtendableMessageNano<WwAllconfig.AgentConfig>
  {
    private static volatile AgentConfig[] _emptyArray;
    public boolean isopen;
    public WwAllconfig.AgentConfig_proxy proxy;
    public WwAllconfig.AgentConfig_webproxy webproxy;

    public AgentConfig()
    {
      clear();
    }

    public static AgentConfig[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new AgentConfig[0];
        }
      return _emptyArray;
    }

    public static AgentConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new AgentConfig(), data);
    }

    public static AgentConfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new AgentConfig().mergeFrom(input);
    }

    /**
     * Both nested proxies become null, which means absent on output, and isopen returns to false.
     */
    public AgentConfig clear()
    {
      this.proxy = null;
      this.webproxy = null;
      this.isopen = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Each nested proxy adds its tag, a length varint and its own computed size, so its serialized
     * size is computed here too.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.proxy != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.proxy);
      if (this.webproxy != null)
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.webproxy);
      if (this.isopen)
        size += CodedOutputByteBufferNano.computeBoolSize(3, this.isopen);
      return size;
    }

    /**
     * A repeated tag 10 or 18 merges into the existing nested proxy instead of replacing it.
     */
    public AgentConfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          if (this.proxy == null)
            this.proxy = new WwAllconfig.AgentConfig_proxy();
          input.readMessage(this.proxy);
          break;
        case 18:
          if (this.webproxy == null)
            this.webproxy = new WwAllconfig.AgentConfig_webproxy();
          input.readMessage(this.webproxy);
          break;
        case 24:
          this.isopen = input.readBool();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Nested proxies are written with a length prefix taken from their sizes, which is why
     * computeSerializedSize must run first through the library.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.proxy != null)
        output.writeMessage(1, this.proxy);
      if (this.webproxy != null)
        output.writeMessage(2, this.webproxy);
      if (this.isopen)
        output.writeBool(3, this.isopen);
      super.writeTo(output);
    }
  }

  /**
   * Address, port, username and password for one proxy endpoint; ProxyConfigMobile and
   * ProxyConfigPc each hold two of these, proxyInfoIntranet and proxyInfoExtranet.
   */
  public static final class ProxyInfo extends ExtendableMessageNano<WwAllconfig.ProxyInfo>
  {
    private static volatile ProxyInfo[] _emptyArray;
    public byte[] address;
    public byte[] password;
    public int port;
    public byte[] username;

    public ProxyInfo()
    {
      clear();
    }

    public static ProxyInfo[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new ProxyInfo[0];
        }
      return _emptyArray;
    }

    public static ProxyInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new ProxyInfo(), data);
    }

    public static ProxyInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ProxyInfo().mergeFrom(input);
    }

    /**
     * All fields return to empty or zero; the same instance can then be refilled by mergeFrom.
     */
    public ProxyInfo clear()
    {
      this.address = WireFormatNano.EMPTY_BYTES;
      this.port = 0;
      this.username = WireFormatNano.EMPTY_BYTES;
      this.password = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Port is field 2 here, not 3 as in the AgentConfig proxies, so these layouts are not
     * interchangeable.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.address);
      if (this.port != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.port);
      if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.username);
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.password);
      return size;
    }

    /**
     * Tags 10, 16, 26 and 34 map to address, port, username and password.
     */
    public ProxyInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.address = input.readBytes();
          break;
        case 16:
          this.port = input.readUInt32();
          break;
        case 26:
          this.username = input.readBytes();
          break;
        case 34:
          this.password = input.readBytes();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Emits address, port, username and password in field order, each only when set.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.address, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.address);
      if (this.port != 0)
        output.writeUInt32(2, this.port);
      if (!Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.username);
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(4, this.password);
      super.writeTo(output);
    }
  }

  /**
   * Mobile proxy settings: intranet and extranet ProxyInfo (fields 1 and 2), a repeated address
   * allowlist of strings (field 3), and isopen and mailIsopen flags (fields 4 and 5).
   */
  public static final class ProxyConfigMobile extends ExtendableMessageNano<WwAllconfig.ProxyConfigMobile>
  {
    private static volatile ProxyConfigMobile[] _emptyArray;
    public String[] addressWhiteList;
    public boolean isopen;
    public boolean mailIsopen;
    public WwAllconfig.ProxyInfo proxyInfoExtranet;
    public WwAllconfig.ProxyInfo proxyInfoIntranet;

    public ProxyConfigMobile()
    {
      clear();
    }

    public static ProxyConfigMobile[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new ProxyConfigMobile[0];
        }
      return _emptyArray;
    }

    public static ProxyConfigMobile parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new ProxyConfigMobile(), data);
    }

    public static ProxyConfigMobile parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ProxyConfigMobile().mergeFrom(input);
    }

    /**
     * addressWhiteList starts as the shared empty string array, so a fresh instance writes no
     * field-3 entries.
     */
    public ProxyConfigMobile clear()
    {
      this.proxyInfoIntranet = null;
      this.proxyInfoExtranet = null;
      this.addressWhiteList = WireFormatNano.EMPTY_STRING_ARRAY;
      this.isopen = false;
      this.mailIsopen = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Nested endpoints are counted only when non-null, and the allowlist follows with its own
     * tally.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.proxyInfoIntranet != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.proxyInfoIntranet);
      if (this.proxyInfoExtranet != null)
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.proxyInfoExtranet);
      // Repeated strings are sized as each non-null string's length-prefixed body plus one tag
      // byte per string, since tag 26 fits in one byte. For example the ASCII strings "ab" and
      // "cde" give (1+2)+(1+3)=7 data bytes plus 2 tag bytes, 9 in all.
      if ((this.addressWhiteList != null) && (this.addressWhiteList.length > 0))
      {
        int dataSize = 0;
        int count = 0;
        for (int i = 0; i < this.addressWhiteList.length; i++)
        {
          String address = this.addressWhiteList[i];
          if (address != null)
          {
            count++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(address);
          }
        }
        // count, not the array length, is used for tag bytes because null entries are skipped and
        // get no tag.
        size = size + dataSize + count * 1;
      }
      if (this.isopen)
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isopen);
      if (this.mailIsopen)
        size += CodedOutputByteBufferNano.computeBoolSize(5, this.mailIsopen);
      return size;
    }

    /**
     * Parses the endpoints, the allowlist and the two flags; unrecognized tags are kept for
     * re-emission.
     */
    public ProxyConfigMobile mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          if (this.proxyInfoIntranet == null)
            this.proxyInfoIntranet = new WwAllconfig.ProxyInfo();
          input.readMessage(this.proxyInfoIntranet);
          break;
        case 18:
          if (this.proxyInfoExtranet == null)
            this.proxyInfoExtranet = new WwAllconfig.ProxyInfo();
          input.readMessage(this.proxyInfoExtranet);
          break;
        // Repeated strings use the same count, copy and fill steps as repeated messages, appending
        // to any addresses already present.
        case 26:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.addressWhiteList == null ? 0 : this.addressWhiteList.length;
          String[] addresses = new String[length + i];
          if (i != 0)
            System.arraycopy(this.addressWhiteList, 0, addresses, 0, i);
          for (; i < -1 + addresses.length; i++)
          {
            addresses[i] = input.readString();
            input.readTag();
          }
          addresses[i] = input.readString();
          this.addressWhiteList = addresses;
          break;
        }
        case 32:
          this.isopen = input.readBool();
          break;
        case 40:
          this.mailIsopen = input.readBool();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Allowlist entries are written one tag per string in array order, skipping nulls as the size
     * pass does.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.proxyInfoIntranet != null)
        output.writeMessage(1, this.proxyInfoIntranet);
      if (this.proxyInfoExtranet != null)
        output.writeMessage(2, this.proxyInfoExtranet);
      if ((this.addressWhiteList != null) && (this.addressWhiteList.length > 0))
        for (int i = 0; i < this.addressWhiteList.length; i++)
        {
          String address = this.addressWhiteList[i];
          if (address != null)
            output.writeString(3, address);
        }
      if (this.isopen)
        output.writeBool(4, this.isopen);
      if (this.mailIsopen)
        output.writeBool(5, this.mailIsopen);
      super.writeTo(output);
    }
  }

  /**
   * PC proxy settings with the same fields 1 to 4 as ProxyConfigMobile but no mailIsopen; bytes
   * from a ProxyConfigMobile parse here with field 5 kept as an unknown field.
   */
  public static final class ProxyConfigPc extends ExtendableMessageNano<WwAllconfig.ProxyConfigPc>
  {
    private static volatile ProxyConfigPc[] _emptyArray;
    public String[] addressWhiteList;
    public boolean isopen;
    public WwAllconfig.ProxyInfo proxyInfoExtranet;
    public WwAllconfig.ProxyInfo proxyInfoIntranet;

    public ProxyConfigPc()
    {
      clear();
    }

    public static ProxyConfigPc[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new ProxyConfigPc[0];
        }
      return _emptyArray;
    }

    public static ProxyConfigPc parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new ProxyConfigPc(), data);
    }

    public static ProxyConfigPc parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ProxyConfigPc().mergeFrom(input);
    }

    /**
     * Resets the two endpoints to null, the allowlist to empty and isopen to false.
     */
    public ProxyConfigPc clear()
    {
      this.proxyInfoIntranet = null;
      this.proxyInfoExtranet = null;
      this.addressWhiteList = WireFormatNano.EMPTY_STRING_ARRAY;
      this.isopen = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Sizing matches ProxyConfigMobile except that no field 5 is counted.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.proxyInfoIntranet != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.proxyInfoIntranet);
      if (this.proxyInfoExtranet != null)
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.proxyInfoExtranet);
      if ((this.addressWhiteList != null) && (this.addressWhiteList.length > 0))
      {
        int dataSize = 0;
        int count = 0;
        for (int i = 0; i < this.addressWhiteList.length; i++)
        {
          String address = this.addressWhiteList[i];
          if (address != null)
          {
            count++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(address);
          }
        }
        size = size + dataSize + count * 1;
      }
      if (this.isopen)
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isopen);
      return size;
    }

    /**
     * Tag 26 appends allowlist strings using the count from getRepeatedFieldArrayLength.
     */
    public ProxyConfigPc mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          if (this.proxyInfoIntranet == null)
            this.proxyInfoIntranet = new WwAllconfig.ProxyInfo();
          input.readMessage(this.proxyInfoIntranet);
          break;
        case 18:
          if (this.proxyInfoExtranet == null)
            this.proxyInfoExtranet = new WwAllconfig.ProxyInfo();
          input.readMessage(this.proxyInfoExtranet);
          break;
        case 26:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.addressWhiteList == null ? 0 : this.addressWhiteList.length;
          String[] addresses = new String[length + i];
          if (i != 0)
            System.arraycopy(this.addressWhiteList, 0, addresses, 0, i);
          for (; i < -1 + addresses.length; i++)
          {
            addresses[i] = input.readString();
            input.readTag();
          }
          addresses[i] = input.readString();
          this.addressWhiteList = addresses;
          break;
        }
        case 32:
          this.isopen = input.readBool();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes endpoints, then allowlist strings, then isopen, then any unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.proxyInfoIntranet != null)
        output.writeMessage(1, this.proxyInfoIntranet);
      if (this.proxyInfoExtranet != null)
        output.writeMessage(2, this.proxyInfoExtranet);
      if ((this.addressWhiteList != null) && (this.addressWhiteList.length > 0))
        for (int i = 0; i < this.addressWhiteList.length; i++)
        {
          String address = this.addressWhiteList[i];
          if (address != null)
            output.writeString(3, address);
        }
      if (this.isopen)
        output.writeBool(4, this.isopen);
      super.writeTo(output);
    }
  }

  /**
   * Pairs a ProxyConfigPc (field 1) and a ProxyConfigMobile (field 2); systemconfig holds one as
   * proxyConfig under field 85, whose tag 682 takes two bytes.
   */
  public static final class ProxyConfig extends ExtendableMessageNano<WwAllconfig.ProxyConfig>
  {
    private static volatile ProxyConfig[] _emptyArray;
    public WwAllconfig.ProxyConfigMobile proxyConfigMobile;
    public WwAllconfig.ProxyConfigPc proxyConfigPc;

    public ProxyConfig()
    {
      clear();
    }

    public static ProxyConfig[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new ProxyConfig[0];
        }
      return _emptyArray;
    }

    public static ProxyConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new ProxyConfig(), data);
    }

    public static ProxyConfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new ProxyConfig().mergeFrom(input);
    }

    /**
     * Both platform configs become null, so a cleared instance encodes to nothing.
     */
    public ProxyConfig clear()
    {
      this.proxyConfigPc = null;
      this.proxyConfigMobile = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Each present platform config adds a tag, a length varint and its nested size.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.proxyConfigPc != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.proxyConfigPc);
      if (this.proxyConfigMobile != null)
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.proxyConfigMobile);
      return size;
    }

    /**
     * Repeated occurrences of either tag merge into the same nested instance.
     */
    public ProxyConfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          if (this.proxyConfigPc == null)
            this.proxyConfigPc = new WwAllconfig.ProxyConfigPc();
          input.readMessage(this.proxyConfigPc);
          break;
        case 18:
          if (this.proxyConfigMobile == null)
            this.proxyConfigMobile = new WwAllconfig.ProxyConfigMobile();
          input.readMessage(this.proxyConfigMobile);
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the PC config before the mobile one, following field numbers.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.proxyConfigPc != null)
        output.writeMessage(1, this.proxyConfigPc);
      if (this.proxyConfigMobile != null)
        output.writeMessage(2, this.proxyConfigMobile);
      super.writeTo(output);
    }
  }

  /**
   * Content of one promotion: icon, wording and url as raw bytes (fields 1 to 3) plus createtime
   * and bitid as uint32 values (fields 4 and 5).
   */
  public static final class promote_content extends ExtendableMessageNano<WwAllconfig.promote_content>
  {
    private static volatile promote_content[] _emptyArray;
    public int bitid;
    public int createtime;
    public byte[] icon;
    public byte[] url;
    public byte[] wording;

    public promote_content()
    {
      clear();
    }

    public static promote_content[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new promote_content[0];
        }
      return _emptyArray;
    }

    public static promote_content parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new promote_content(), data);
    }

    public static promote_content parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new promote_content().mergeFrom(input);
    }

    /**
     * The three byte fields return to EMPTY_BYTES and both numbers to zero.
     */
    public promote_content clear()
    {
      this.icon = WireFormatNano.EMPTY_BYTES;
      this.wording = WireFormatNano.EMPTY_BYTES;
      this.url = WireFormatNano.EMPTY_BYTES;
      this.createtime = 0;
      this.bitid = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Byte fields are counted by content and numbers only when non-zero, the same tests writeTo
     * applies.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.icon);
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.wording);
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
      if (this.createtime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.createtime);
      if (this.bitid != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.bitid);
      return size;
    }

    /**
     * Tags 32 and 40 are the varint fields 4 and 5; the byte fields use tags 10, 18 and 26.
     */
    public promote_content mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.icon = input.readBytes();
          break;
        case 18:
          this.wording = input.readBytes();
          break;
        case 26:
          this.url = input.readBytes();
          break;
        case 32:
          this.createtime = input.readUInt32();
          break;
        case 40:
          this.bitid = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Output follows field numbers 1 to 5.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.icon, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.icon);
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.wording);
      if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.url);
      if (this.createtime != 0)
        output.writeUInt32(4, this.createtime);
      if (this.bitid != 0)
        output.writeUInt32(5, this.bitid);
      super.writeTo(output);
    }
  }

  /**
   * Three uint32 values, begintime, endtime and weekday, in fields 1 to 3; used both as
   * promote_appear.promoteappeartime and as promote_appear_again.promoteappearagaintime.
   */
  public static final class promote_appear_time extends ExtendableMessageNano<WwAllconfig.promote_appear_time>
  {
    private static volatile promote_appear_time[] _emptyArray;
    public int begintime;
    public int endtime;
    public int weekday;

    public promote_appear_time()
    {
      clear();
    }

    public static promote_appear_time[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new promote_appear_time[0];
        }
      return _emptyArray;
    }

    public static promote_appear_time parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new promote_appear_time(), data);
    }

    public static promote_appear_time parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new promote_appear_time().mergeFrom(input);
    }

    /**
     * All three values reset to zero, which is also their omitted state.
     */
    public promote_appear_time clear()
    {
      this.begintime = 0;
      this.endtime = 0;
      this.weekday = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Each non-zero value adds one tag byte and its varint; a value of 1000 adds 3 bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.begintime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.begintime);
      if (this.endtime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.endtime);
      if (this.weekday != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.weekday);
      return size;
    }

    /**
     * Tags 8, 16 and 24 map to begintime, endtime and weekday.
     */
    public promote_appear_time mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.begintime = input.readUInt32();
          break;
        case 16:
          this.endtime = input.readUInt32();
          break;
        case 24:
          this.weekday = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the three values in field order, skipping zeros.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.begintime != 0)
        output.writeUInt32(1, this.begintime);
      if (this.endtime != 0)
        output.writeUInt32(2, this.endtime);
      if (this.weekday != 0)
        output.writeUInt32(3, this.weekday);
      super.writeTo(output);
    }
  }

  /**
   * When a promotion appears: an optional time window (field 1) and a network type (field 2)
   * limited to the interface's NETWORK_TYPE values.
   */
  public static final class promote_appear extends ExtendableMessageNano<WwAllconfig.promote_appear>
  {
    private static volatile promote_appear[] _emptyArray;
    public int networkType;
    public WwAllconfig.promote_appear_time promoteappeartime;

    public promote_appear()
    {
      clear();
    }

    public static promote_appear[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new promote_appear[0];
        }
      return _emptyArray;
    }

    public static promote_appear parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new promote_appear(), data);
    }

    public static promote_appear parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new promote_appear().mergeFrom(input);
    }

    /**
     * networkType starts at 1 rather than 0, matching the value the output methods treat as
     * absent.
     */
    public promote_appear clear()
    {
      this.promoteappeartime = null;
      this.networkType = 1;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * networkType is sized as a signed int32 and only when it is not 1, so a stored 2 adds 2
     * bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.promoteappeartime != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.promoteappeartime);
      if (this.networkType != 1)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.networkType);
      return size;
    }

    /**
     * The time window merges into an existing instance; networkType accepts only values 1 and 2.
     */
    public promote_appear mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          if (this.promoteappeartime == null)
            this.promoteappeartime = new WwAllconfig.promote_appear_time();
          input.readMessage(this.promoteappeartime);
          break;
        // A wire value such as 3 is read and ignored here, leaving networkType at its current
        // value, 1 after clear().
        case 16:
        {
          // only known network types are accepted
          int value = input.readInt32();
          switch (value)
          {
          case 1:
          case 2:
            this.networkType = value;
            break;
          default:
            break;
          }
          break;
        }
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the time window first, then networkType when it differs from 1.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.promoteappeartime != null)
        output.writeMessage(1, this.promoteappeartime);
      if (this.networkType != 1)
        output.writeInt32(2, this.networkType);
      super.writeTo(output);
    }
  }

  /**
   * When a promotion goes away: an endtime (field 1) and a click flag (field 2).
   */
  public static final class promote_disappear extends ExtendableMessageNano<WwAllconfig.promote_disappear>
  {
    private static volatile promote_disappear[] _emptyArray;
    public boolean click;
    public int endtime;

    public promote_disappear()
    {
      clear();
    }

    public static promote_disappear[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new promote_disappear[0];
        }
      return _emptyArray;
    }

    public static promote_disappear parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new promote_disappear(), data);
    }

    public static promote_disappear parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new promote_disappear().mergeFrom(input);
    }

    /**
     * endtime back to zero and click back to false, both of which are omitted on output.
     */
    public promote_disappear clear()
    {
      this.endtime = 0;
      this.click = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * click adds two bytes only when true; endtime adds a tag plus its varint when non-zero.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.endtime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.endtime);
      if (this.click)
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.click);
      return size;
    }

    /**
     * Tag 8 reads endtime and tag 16 reads click.
     */
    public promote_disappear mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.endtime = input.readUInt32();
          break;
        case 16:
          this.click = input.readBool();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes endtime, then click, then unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.endtime != 0)
        output.writeUInt32(1, this.endtime);
      if (this.click)
        output.writeBool(2, this.click);
      super.writeTo(output);
    }
  }

  /**
   * Rules for showing a promotion again: a time window (field 1) and a nextstart flag (field 2).
   */
  public static final class promote_appear_again extends ExtendableMessageNano<WwAllconfig.promote_appear_again>
  {
    private static volatile promote_appear_again[] _emptyArray;
    public boolean nextstart;
    public WwAllconfig.promote_appear_time promoteappearagaintime;

    public promote_appear_again()
    {
      clear();
    }

    public static promote_appear_again[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new promote_appear_again[0];
        }
      return _emptyArray;
    }

    public static promote_appear_again parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new promote_appear_again(), data);
    }

    public static promote_appear_again parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new promote_appear_again().mergeFrom(input);
    }

    /**
     * The time window becomes null and nextstart false.
     */
    public promote_appear_again clear()
    {
      this.promoteappearagaintime = null;
      this.nextstart = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * The nested window is counted with its own size and length prefix only when present.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.promoteappearagaintime != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.promoteappearagaintime);
      if (this.nextstart)
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.nextstart);
      return size;
    }

    /**
     * Tag 10 creates or merges the window, and tag 16 reads the flag.
     */
    public promote_appear_again mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          if (this.promoteappearagaintime == null)
            this.promoteappearagaintime = new WwAllconfig.promote_appear_time();
          input.readMessage(this.promoteappearagaintime);
          break;
        case 16:
          this.nextstart = input.readBool();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the window before the flag, in field order.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.promoteappearagaintime != null)
        output.writeMessage(1, this.promoteappearagaintime);
      if (this.nextstart)
        output.writeBool(2, this.nextstart);
      super.writeTo(output);
    }
  }

  /**
   * Ties one promotion together: content, appear, disappear and appear-again parts as optional
   * nested messages (fields 1 to 4) plus a promoteid (field 5). systemconfig holds one as promote
   * under field 30.
   */
  public static final class promote_item extends ExtendableMessageNano<WwAllconfig.promote_item>
  {
    private static volatile promote_item[] _emptyArray;
    public WwAllconfig.promote_appear promoteAppear;
    public WwAllconfig.promote_appear_again promoteAppearAgain;
    public WwAllconfig.promote_content promoteContent;
    public WwAllconfig.promote_disappear promoteDisappear;
    public int promoteid;

    public promote_item()
    {
      clear();
    }

    public static promote_item[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new promote_item[0];
        }
      return _emptyArray;
    }

    public static promote_item parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new promote_item(), data);
    }

    public static promote_item parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new promote_item().mergeFrom(input);
    }

    /**
     * All four parts become null and promoteid zero, so nothing is written until something is set.
     */
    public promote_item clear()
    {
      this.promoteContent = null;
      this.promoteAppear = null;
      this.promoteDisappear = null;
      this.promoteAppearAgain = null;
      this.promoteid = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Each present part adds a tag, a length varint and its nested size; promoteid adds a varint
     * when non-zero.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.promoteContent != null)
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.promoteContent);
      if (this.promoteAppear != null)
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.promoteAppear);
      if (this.promoteDisappear != null)
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.promoteDisappear);
      if (this.promoteAppearAgain != null)
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.promoteAppearAgain);
      if (this.promoteid != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.promoteid);
      return size;
    }

    /**
     * Each nested part is created on first sight and merged on later occurrences of its tag.
     */
    public promote_item mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          if (this.promoteContent == null)
            this.promoteContent = new WwAllconfig.promote_content();
          input.readMessage(this.promoteContent);
          break;
        case 18:
          if (this.promoteAppear == null)
            this.promoteAppear = new WwAllconfig.promote_appear();
          input.readMessage(this.promoteAppear);
          break;
        case 26:
          if (this.promoteDisappear == null)
            this.promoteDisappear = new WwAllconfig.promote_disappear();
          input.readMessage(this.promoteDisappear);
          break;
        case 34:
          if (this.promoteAppearAgain == null)
            this.promoteAppearAgain = new WwAllconfig.promote_appear_again();
          input.readMessage(this.promoteAppearAgain);
          break;
        case 40:
          this.promoteid = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the four parts in field order and then promoteid.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.promoteContent != null)
        output.writeMessage(1, this.promoteContent);
      if (this.promoteAppear != null)
        output.writeMessage(2, this.promoteAppear);
      if (this.promoteDisappear != null)
        output.writeMessage(3, this.promoteDisappear);
      if (this.promoteAppearAgain != null)
        output.writeMessage(4, this.promoteAppearAgain);
      if (this.promoteid != 0)
        output.writeUInt32(5, this.promoteid);
      super.writeTo(output);
    }
  }

  /**
   * Two uint32 values, bitid (field 1) and value (field 2), each omitted at zero.
   */
  public static final class SetBitMapReq extends ExtendableMessageNano<WwAllconfig.SetBitMapReq>
  {
    private static volatile SetBitMapReq[] _emptyArray;
    public int bitid;
    public int value;

    public SetBitMapReq()
    {
      clear();
    }

    public static SetBitMapReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new SetBitMapReq[0];
        }
      return _emptyArray;
    }

    public static SetBitMapReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new SetBitMapReq(), data);
    }

    public static SetBitMapReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new SetBitMapReq().mergeFrom(input);
    }

    /**
     * Both values return to zero, so a cleared request encodes to no bytes.
     */
    public SetBitMapReq clear()
    {
      this.bitid = 0;
      this.value = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * bitid 3 with value 1 adds 2 + 2 = 4 bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.bitid != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.bitid);
      if (this.value != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.value);
      return size;
    }

    /**
     * Tag 8 is bitid and tag 16 is value; anything else is kept as unknown.
     */
    public SetBitMapReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.bitid = input.readUInt32();
          break;
        case 16:
          this.value = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes bitid then value when non-zero; a zero value cannot be sent explicitly.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.bitid != 0)
        output.writeUInt32(1, this.bitid);
      if (this.value != 0)
        output.writeUInt32(2, this.value);
      super.writeTo(output);
    }
  }

  /**
   * A key string (field 1) with an opaque data payload of raw bytes (field 2).
   */
  public static final class SetUserDataReq extends ExtendableMessageNano<WwAllconfig.SetUserDataReq>
  {
    private static volatile SetUserDataReq[] _emptyArray;
    public byte[] data;
    public String key;

    public SetUserDataReq()
    {
      clear();
    }

    public static SetUserDataReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new SetUserDataReq[0];
        }
      return _emptyArray;
    }

    public static SetUserDataReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new SetUserDataReq(), data);
    }

    public static SetUserDataReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new SetUserDataReq().mergeFrom(input);
    }

    /**
     * key resets to the empty string and data to EMPTY_BYTES, both of which are omitted.
     */
    public SetUserDataReq clear()
    {
      this.key = "";
      this.data = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * key is counted by its UTF-8 length through computeStringSize, so multi-byte characters take
     * more than one byte each.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.key.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
      return size;
    }

    /**
     * Tag 10 reads the key as a string and tag 18 reads the data as raw bytes.
     */
    public SetUserDataReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.key = input.readString();
          break;
        case 18:
          this.data = input.readBytes();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes key and then data, each only when non-empty.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.key.equals(""))
        output.writeString(1, this.key);
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.data);
      super.writeTo(output);
    }
  }

  /**
   * Has no fields of its own, so its size and output come only from the inherited handling of
   * stored unknown fields.
   */
  public static final class SetUserDataResp extends ExtendableMessageNano<WwAllconfig.SetUserDataResp>
  {
    private static volatile SetUserDataResp[] _emptyArray;

    public SetUserDataResp()
    {
      clear();
    }

    public static SetUserDataResp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new SetUserDataResp[0];
        }
      return _emptyArray;
    }

    public static SetUserDataResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new SetUserDataResp(), data);
    }

    public static SetUserDataResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new SetUserDataResp().mergeFrom(input);
    }

    /**
     * Drops kept unknown fields and invalidates the cached size.
     */
    public SetUserDataResp clear()
    {
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Every tag other than 0 goes to storeUnknownField, so all incoming fields are kept as unknown
     * data.
     */
    public SetUserDataResp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }
  }

  /**
   * HTTP proxy settings held as systemconfig.gapProxy (field 75): host, account and password as
   * raw bytes, and port as uint32.
   */
  public static final class GapHttpProxy extends ExtendableMessageNano<WwAllconfig.GapHttpProxy>
  {
    private static volatile GapHttpProxy[] _emptyArray;
    public byte[] account;
    public byte[] host;
    public byte[] password;
    public int port;

    public GapHttpProxy()
    {
      clear();
    }

    public static GapHttpProxy[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new GapHttpProxy[0];
        }
      return _emptyArray;
    }

    public static GapHttpProxy parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new GapHttpProxy(), data);
    }

    public static GapHttpProxy parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GapHttpProxy().mergeFrom(input);
    }

    /**
     * All four fields reset to empty or zero.
     */
    public GapHttpProxy clear()
    {
      this.host = WireFormatNano.EMPTY_BYTES;
      this.port = 0;
      this.account = WireFormatNano.EMPTY_BYTES;
      this.password = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Field numbering here is host 1, port 2, account 3 and password 4, the same pattern as
     * ProxyInfo with account in place of username.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.host);
      if (this.port != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.port);
      if (!Arrays.equals(this.account, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.account);
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.password);
      return size;
    }

    /**
     * Tags 10, 16, 26 and 34 map to host, port, account and password.
     */
    public GapHttpProxy mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.host = input.readBytes();
          break;
        case 16:
          this.port = input.readUInt32();
          break;
        case 26:
          this.account = input.readBytes();
          break;
        case 34:
          this.password = input.readBytes();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Output order follows field numbers 1 to 4.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.host, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.host);
      if (this.port != 0)
        output.writeUInt32(2, this.port);
      if (!Arrays.equals(this.account, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.account);
      if (!Arrays.equals(this.password, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(4, this.password);
      super.writeTo(output);
    }
  }

  /**
   * One entry of systemconfig.trusturl, a single url string in field 1.
   */
  public static final class JsTrustedUrlConfig extends ExtendableMessageNano<WwAllconfig.JsTrustedUrlConfig>
  {
    private static volatile JsTrustedUrlConfig[] _emptyArray;
    public String url;

    public JsTrustedUrlConfig()
    {
      clear();
    }

    public static JsTrustedUrlConfig[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new JsTrustedUrlConfig[0];
        }
      return _emptyArray;
    }

    public static JsTrustedUrlConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new JsTrustedUrlConfig(), data);
    }

    public static JsTrustedUrlConfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new JsTrustedUrlConfig().mergeFrom(input);
    }

    /**
     * url resets to the empty string, which is not written.
     */
    public JsTrustedUrlConfig clear()
    {
      this.url = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * A non-empty url adds a tag byte, a length varint and its UTF-8 bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.url.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
      return size;
    }

    /**
     * Tag 10 reads the url as a string; other tags are kept as unknown.
     */
    public JsTrustedUrlConfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.url = input.readString();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the url only when it is non-empty.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.url.equals(""))
        output.writeString(1, this.url);
      super.writeTo(output);
    }
  }

  /**
   * Proxy settings held as systemconfig.s5Config (field 70): a repeated NetAddrPair blacklist
   * (field 1), host, user and password bytes, and a port encoded as signed int32.
   */
  public static final class CloudProxyConfig extends ExtendableMessageNano<WwAllconfig.CloudProxyConfig>
  {
    private static volatile CloudProxyConfig[] _emptyArray;
    public WwAllconfig.NetAddrPair[] proxyBlackList;
    public byte[] s5ProxyHost;
    public int s5ProxyPort;
    public byte[] s5ProxyPwd;
    public byte[] s5ProxyUser;

    public CloudProxyConfig()
    {
      clear();
    }

    public static CloudProxyConfig[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new CloudProxyConfig[0];
        }
      return _emptyArray;
    }

    public static CloudProxyConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new CloudProxyConfig(), data);
    }

    public static CloudProxyConfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CloudProxyConfig().mergeFrom(input);
    }

    /**
     * The blacklist starts as NetAddrPair's shared empty array and the other fields as empty or
     * zero.
     */
    public CloudProxyConfig clear()
    {
      this.proxyBlackList = WwAllconfig.NetAddrPair.emptyArray();
      this.s5ProxyHost = WireFormatNano.EMPTY_BYTES;
      this.s5ProxyPort = 0;
      this.s5ProxyUser = WireFormatNano.EMPTY_BYTES;
      this.s5ProxyPwd = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Blacklist pairs are counted one nested message each; the port uses computeInt32Size to match
     * writeInt32.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if ((this.proxyBlackList != null) && (this.proxyBlackList.length > 0))
        for (int i = 0; i < this.proxyBlackList.length; i++)
        {
          WwAllconfig.NetAddrPair pair = this.proxyBlackList[i];
          if (pair != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, pair);
        }
      if (!Arrays.equals(this.s5ProxyHost, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.s5ProxyHost);
      if (this.s5ProxyPort != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.s5ProxyPort);
      if (!Arrays.equals(this.s5ProxyUser, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.s5ProxyUser);
      if (!Arrays.equals(this.s5ProxyPwd, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.s5ProxyPwd);
      return size;
    }

    /**
     * Blacklist tags append pairs to any existing list; the port is read with readInt32 to match
     * how it is written.
     */
    public CloudProxyConfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        // Same count, copy and fill steps as the other repeated messages, with tag 10 for field 1.
        case 10:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.proxyBlackList == null ? 0 : this.proxyBlackList.length;
          WwAllconfig.NetAddrPair[] pairs = new WwAllconfig.NetAddrPair[length + i];
          if (i != 0)
            System.arraycopy(this.proxyBlackList, 0, pairs, 0, i);
          for (; i < -1 + pairs.length; i++)
          {
            pairs[i] = new WwAllconfig.NetAddrPair();
            input.readMessage(pairs[i]);
            input.readTag();
          }
          pairs[i] = new WwAllconfig.NetAddrPair();
          input.readMessage(pairs[i]);
          this.proxyBlackList = pairs;
          break;
        }
        case 18:
          this.s5ProxyHost = input.readBytes();
          break;
        case 24:
          this.s5ProxyPort = input.readInt32();
          break;
        case 34:
          this.s5ProxyUser = input.readBytes();
          break;
        case 42:
          this.s5ProxyPwd = input.readBytes();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes blacklist pairs first, then host, port, user and password, mirroring the size pass.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.proxyBlackList != null) && (this.proxyBlackList.length > 0))
        for (int i = 0; i < this.proxyBlackList.length; i++)
        {
          WwAllconfig.NetAddrPair pair = this.proxyBlackList[i];
          if (pair != null)
            output.writeMessage(1, pair);
        }
      if (!Arrays.equals(this.s5ProxyHost, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.s5ProxyHost);
      if (this.s5ProxyPort != 0)
        output.writeInt32(3, this.s5ProxyPort);
      if (!Arrays.equals(this.s5ProxyUser, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(4, this.s5ProxyUser);
      if (!Arrays.equals(this.s5ProxyPwd, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(5, this.s5ProxyPwd);
      super.writeTo(output);
    }
  }

  /**
   * One address entry of CloudProxyConfig.proxyBlackList: ip as raw bytes (field 1) and port as
   * signed int32 (field 2).
   */
  public static final class NetAddrPair extends ExtendableMessageNano<WwAllconfig.NetAddrPair>
  {
    private static volatile NetAddrPair[] _emptyArray;
    public byte[] ip;
    public int port;

    public NetAddrPair()
    {
      clear();
    }

    public static NetAddrPair[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new NetAddrPair[0];
        }
      return _emptyArray;
    }

    public static NetAddrPair parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new NetAddrPair(), data);
    }

    public static NetAddrPair parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new NetAddrPair().mergeFrom(input);
    }

    /**
     * ip back to EMPTY_BYTES and port to zero.
     */
    public NetAddrPair clear()
    {
      this.ip = WireFormatNano.EMPTY_BYTES;
      this.port = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * A negative port would be sized at ten bytes because it is encoded as int32.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.ip, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.ip);
      if (this.port != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.port);
      return size;
    }

    /**
     * Tag 10 reads ip and tag 16 reads port.
     */
    public NetAddrPair mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.ip = input.readBytes();
          break;
        case 16:
          this.port = input.readInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes ip then port, each only when set.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.ip, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.ip);
      if (this.port != 0)
        output.writeInt32(2, this.port);
      super.writeTo(output);
    }
  }

  /**
   * Two lists of uint32 values, iconIndex (field 1) and iconIndexBg (field 2). Parsing accepts
   * both the unpacked form, one tag per value, and the packed form, one length-prefixed run;
   * output always uses the unpacked form.
   */
  public static final class IconOrderList extends ExtendableMessageNano<WwAllconfig.IconOrderList>
  {
    private static volatile IconOrderList[] _emptyArray;
    public int[] iconIndex;
    public int[] iconIndexBg;

    public IconOrderList()
    {
      clear();
    }

    public static IconOrderList[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new IconOrderList[0];
        }
      return _emptyArray;
    }

    public static IconOrderList parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new IconOrderList(), data);
    }

    public static IconOrderList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new IconOrderList().mergeFrom(input);
    }

    /**
     * Both lists start as the shared empty int array.
     */
    public IconOrderList clear()
    {
      this.iconIndex = WireFormatNano.EMPTY_INT_ARRAY;
      this.iconIndexBg = WireFormatNano.EMPTY_INT_ARRAY;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Sizes the unpacked form: each value's varint plus one tag byte, since tags 8 and 16 fit in
     * one byte.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if ((this.iconIndex != null) && (this.iconIndex.length > 0))
      {
        int dataSize = 0;
        for (int i = 0; i < this.iconIndex.length; i++)
          dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.iconIndex[i]);
        // For iconIndex {3, 200}: 3 takes one byte and 200 two, so dataSize is 3, and two tag
        // bytes make 5.
        size = size + dataSize + 1 * this.iconIndex.length;
      }
      if ((this.iconIndexBg != null) && (this.iconIndexBg.length > 0))
      {
        int dataSize = 0;
        for (int i = 0; i < this.iconIndexBg.length; i++)
          dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(this.iconIndexBg[i]);
        size = size + dataSize + 1 * this.iconIndexBg.length;
      }
      return size;
    }

    /**
     * Handles four tags: 8 and 16 for single unpacked values, and 10 and 18 for packed runs of
     * fields 1 and 2.
     */
    public IconOrderList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        // Unpacked field 1 values arrive one per tag and are counted and appended like repeated
        // messages.
        case 8:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
          int i = this.iconIndex == null ? 0 : this.iconIndex.length;
          int[] values = new int[length + i];
          if (i != 0)
            System.arraycopy(this.iconIndex, 0, values, 0, i);
          for (; i < -1 + values.length; i++)
          {
            values[i] = input.readUInt32();
            input.readTag();
          }
          values[i] = input.readUInt32();
          this.iconIndex = values;
          break;
        }
        // A packed run carries a byte length first. With payload values 1, 2 and 300, which take 4
        // bytes, the counting pass finds 3 values, so the array grows by 3 and all are appended
        // after any existing entries.
        case 10:
        {
          // packed encoding: count the values first, then read them
          int limit = input.pushLimit(input.readRawVarint32());
          // The start of the packed values is saved so the counting pass can be undone with
          // rewindToPosition.
          int position = input.getPosition();
          int count = 0;
          // The limit pushed above makes getBytesUntilLimit reach zero at the end of the run, not
          // at the end of the whole message.
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt32();
            count++;
          }
          input.rewindToPosition(position);
          int i = this.iconIndex == null ? 0 : this.iconIndex.length;
          int[] values = new int[count + i];
          if (i != 0)
            System.arraycopy(this.iconIndex, 0, values, 0, i);
          for (; i < values.length; i++)
            values[i] = input.readUInt32();
          this.iconIndex = values;
          // popLimit restores the enclosing limit that pushLimit returned; leaving it pushed would
          // cut off every field after this run.
          input.popLimit(limit);
          break;
        }
        // Unpacked iconIndexBg values use the same count-then-fill steps with tag 16.
        case 16:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          int i = this.iconIndexBg == null ? 0 : this.iconIndexBg.length;
          int[] values = new int[length + i];
          if (i != 0)
            System.arraycopy(this.iconIndexBg, 0, values, 0, i);
          for (; i < -1 + values.length; i++)
          {
            values[i] = input.readUInt32();
            input.readTag();
          }
          values[i] = input.readUInt32();
          this.iconIndexBg = values;
          break;
        }
        // Packed iconIndexBg values use the same two-pass read with tag 18, appending to any
        // existing entries.
        case 18:
        {
          // packed encoding: count the values first, then read them
          int limit = input.pushLimit(input.readRawVarint32());
          int position = input.getPosition();
          int count = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt32();
            count++;
          }
          input.rewindToPosition(position);
          int i = this.iconIndexBg == null ? 0 : this.iconIndexBg.length;
          int[] values = new int[count + i];
          if (i != 0)
            System.arraycopy(this.iconIndexBg, 0, values, 0, i);
          for (; i < values.length; i++)
            values[i] = input.readUInt32();
          this.iconIndexBg = values;
          input.popLimit(limit);
          break;
        }
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes every value with its own tag, field 1 for iconIndex and field 2 for iconIndexBg,
     * matching the unpacked sizes computed above.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      int i = 0;
      if ((this.iconIndex != null) && (this.iconIndex.length > 0))
        for (int k = 0; k < this.iconIndex.length; k++)
          output.writeUInt32(1, this.iconIndex[k]);
      if ((this.iconIndexBg != null) && (this.iconIndexBg.length > 0))
        while (i < this.iconIndexBg.length)
        {
          output.writeUInt32(2, this.iconIndexBg[i]);
          i++;
        }
      super.writeTo(output);
    }
  }

  /**
   * One entry of systemconfig.corpinnerdomainlist: corpid as uint64 (field 1) and a domainstr
   * string (field 2).
   */
  public static final class CorpInnerDomainItem extends ExtendableMessageNano<WwAllconfig.CorpInnerDomainItem>
  {
    private static volatile CorpInnerDomainItem[] _emptyArray;
    public long corpid;
    public String domainstr;

    public CorpInnerDomainItem()
    {
      clear();
    }

    public static CorpInnerDomainItem[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new CorpInnerDomainItem[0];
        }
      return _emptyArray;
    }

    public static CorpInnerDomainItem parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new CorpInnerDomainItem(), data);
    }

    public static CorpInnerDomainItem parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CorpInnerDomainItem().mergeFrom(input);
    }

    /**
     * corpid goes to zero and domainstr to the empty string.
     */
    public CorpInnerDomainItem clear()
    {
      this.corpid = 0L;
      this.domainstr = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * corpid is sized as uint64, so any of the 64 bits can be carried.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.corpid != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.corpid);
      if (!this.domainstr.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.domainstr);
      return size;
    }

    /**
     * Tag 8 reads corpid with readUInt64 and tag 18 reads domainstr.
     */
    public CorpInnerDomainItem mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.corpid = input.readUInt64();
          break;
        case 18:
          this.domainstr = input.readString();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes corpid then domainstr, each only when set.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.corpid != 0L)
        output.writeUInt64(1, this.corpid);
      if (!this.domainstr.equals(""))
        output.writeString(2, this.domainstr);
      super.writeTo(output);
    }
  }

  /**
   * Dial-back number data held twice in systemconfig: contactName and numberLabel as raw bytes
   * (fields 1 and 2) and numberList as repeated strings (field 3).
   */
  public static final class PstnDialBackNums extends ExtendableMessageNano<WwAllconfig.PstnDialBackNums>
  {
    private static volatile PstnDialBackNums[] _emptyArray;
    public byte[] contactName;
    public byte[] numberLabel;
    public String[] numberList;

    public PstnDialBackNums()
    {
      clear();
    }

    public static PstnDialBackNums[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new PstnDialBackNums[0];
        }
      return _emptyArray;
    }

    public static PstnDialBackNums parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PstnDialBackNums(), data);
    }

    public static PstnDialBackNums parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PstnDialBackNums().mergeFrom(input);
    }

    /**
     * numberList starts as the shared empty string array.
     */
    public PstnDialBackNums clear()
    {
      this.contactName = WireFormatNano.EMPTY_BYTES;
      this.numberLabel = WireFormatNano.EMPTY_BYTES;
      this.numberList = WireFormatNano.EMPTY_STRING_ARRAY;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * numberList is sized like the proxy allowlists: each non-null string's body plus one tag
     * byte.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.contactName);
      if (!Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.numberLabel);
      if ((this.numberList != null) && (this.numberList.length > 0))
      {
        int dataSize = 0;
        int count = 0;
        for (int i = 0; i < this.numberList.length; i++)
        {
          String number = this.numberList[i];
          if (number != null)
          {
            count++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(number);
          }
        }
        // A list of "12" and "345" adds (1+2)+(1+3)=7 data bytes plus 2 tag bytes, 9 in all.
        size = size + dataSize + count * 1;
      }
      return size;
    }

    /**
     * Tag 26 appends numbers to any already held using the count from getRepeatedFieldArrayLength.
     */
    public PstnDialBackNums mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.contactName = input.readBytes();
          break;
        case 18:
          this.numberLabel = input.readBytes();
          break;
        // The last number is read without calling readTag so the next tag stays available for the
        // outer loop.
        case 26:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = this.numberList == null ? 0 : this.numberList.length;
          String[] numbers = new String[length + i];
          if (i != 0)
            System.arraycopy(this.numberList, 0, numbers, 0, i);
          for (; i < -1 + numbers.length; i++)
          {
            numbers[i] = input.readString();
            input.readTag();
          }
          numbers[i] = input.readString();
          this.numberList = numbers;
          break;
        }
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the two byte fields and then one field-3 entry per non-null number.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.contactName, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.contactName);
      if (!Arrays.equals(this.numberLabel, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.numberLabel);
      if ((this.numberList != null) && (this.numberList.length > 0))
        for (int i = 0; i < this.numberList.length; i++)
        {
          String number = this.numberList[i];
          if (number != null)
            output.writeString(3, number);
        }
      super.writeTo(output);
    }
  }

  /**
   * One entry of systemconfig.jsPatchItems: begVersion, endVersion, jsContent and sign, all raw
   * bytes in fields 1 to 4.
   */
  public static final class JsPatchItem extends ExtendableMessageNano<WwAllconfig.JsPatchItem>
  {
    private static volatile JsPatchItem[] _emptyArray;
    public byte[] begVersion;
    public byte[] endVersion;
    public byte[] jsContent;
    public byte[] sign;

    public JsPatchItem()
    {
      clear();
    }

    public static JsPatchItem[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new JsPatchItem[0];
        }
      return _emptyArray;
    }

    public static JsPatchItem parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new JsPatchItem(), data);
    }

    public static JsPatchItem parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new JsPatchItem().mergeFrom(input);
    }

    /**
     * All four byte fields return to EMPTY_BYTES, so a cleared item writes nothing.
     */
    public JsPatchItem clear()
    {
      this.begVersion = WireFormatNano.EMPTY_BYTES;
      this.endVersion = WireFormatNano.EMPTY_BYTES;
      this.jsContent = WireFormatNano.EMPTY_BYTES;
      this.sign = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Each non-empty field adds a tag, a length varint and its bytes; a 300-byte jsContent costs 1
     * + 2 + 300 = 303 bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.begVersion, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.begVersion);
      if (!Arrays.equals(this.endVersion, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.endVersion);
      if (!Arrays.equals(this.jsContent, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.jsContent);
      if (!Arrays.equals(this.sign, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.sign);
      return size;
    }

    /**
     * Tags 10, 18, 26 and 34 read the four byte fields without decoding them.
     */
    public JsPatchItem mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.begVersion = input.readBytes();
          break;
        case 18:
          this.endVersion = input.readBytes();
          break;
        case 26:
          this.jsContent = input.readBytes();
          break;
        case 34:
          this.sign = input.readBytes();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the four fields in field order when non-empty.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.begVersion, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.begVersion);
      if (!Arrays.equals(this.endVersion, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.endVersion);
      if (!Arrays.equals(this.jsContent, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.jsContent);
      if (!Arrays.equals(this.sign, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(4, this.sign);
      super.writeTo(output);
    }
  }

  /**
   * Two uint32 values, showAlertTimes (field 1) and lastAlertTime (field 2), each omitted at zero.
   */
  public static final class updateAlertInfo extends ExtendableMessageNano<WwAllconfig.updateAlertInfo>
  {
    private static volatile updateAlertInfo[] _emptyArray;
    public int lastAlertTime;
    public int showAlertTimes;

    public updateAlertInfo()
    {
      clear();
    }

    public static updateAlertInfo[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new updateAlertInfo[0];
        }
      return _emptyArray;
    }

    public static updateAlertInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new updateAlertInfo(), data);
    }

    public static updateAlertInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new updateAlertInfo().mergeFrom(input);
    }

    /**
     * Both values reset to zero.
     */
    public updateAlertInfo clear()
    {
      this.showAlertTimes = 0;
      this.lastAlertTime = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Each non-zero value adds a tag byte and its varint.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.showAlertTimes != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.showAlertTimes);
      if (this.lastAlertTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.lastAlertTime);
      return size;
    }

    /**
     * Tag 8 reads showAlertTimes and tag 16 reads lastAlertTime.
     */
    public updateAlertInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.showAlertTimes = input.readUInt32();
          break;
        case 16:
          this.lastAlertTime = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes the two values in field order.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.showAlertTimes != 0)
        output.writeUInt32(1, this.showAlertTimes);
      if (this.lastAlertTime != 0)
        output.writeUInt32(2, this.lastAlertTime);
      super.writeTo(output);
    }
  }

  /**
   * A version number (field 1) with a repeated list of Common.GlobalItem messages (field 2).
   * Unlike the other version fields in this interface, this version is encoded as a signed int32.
   */
  public static final class personconfig extends ExtendableMessageNano<WwAllconfig.personconfig>
  {
    private static volatile personconfig[] _emptyArray;
    public Common.GlobalItem[] items;
    public int version;

    public personconfig()
    {
      clear();
    }

    public static personconfig[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new personconfig[0];
        }
      return _emptyArray;
    }

    public static personconfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new personconfig(), data);
    }

    public static personconfig parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new personconfig().mergeFrom(input);
    }

    /**
     * items starts as Common.GlobalItem's shared empty array.
     */
    public personconfig clear()
    {
      this.version = 0;
      this.items = Common.GlobalItem.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * version is sized with computeInt32Size to match writeInt32; each non-null item adds its
     * nested size under field 2.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.version != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.version);
      if ((this.items != null) && (this.items.length > 0))
        for (int i = 0; i < this.items.length; i++)
        {
          Common.GlobalItem item = this.items[i];
          if (item != null)
            size += CodedOutputByteBufferNano.computeMessageSize(2, item);
        }
      return size;
    }

    /**
     * Tag 8 reads version with readInt32; tag 18 appends items to the existing list.
     */
    public personconfig mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 8:
          this.version = input.readInt32();
          break;
        // Same count, copy and fill steps as the other repeated message fields, creating each
        // Common.GlobalItem before reading into it.
        case 18:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = this.items == null ? 0 : this.items.length;
          Common.GlobalItem[] newItems = new Common.GlobalItem[length + i];
          if (i != 0)
            System.arraycopy(this.items, 0, newItems, 0, i);
          for (; i < -1 + newItems.length; i++)
          {
            newItems[i] = new Common.GlobalItem();
            input.readMessage(newItems[i]);
            input.readTag();
          }
          newItems[i] = new Common.GlobalItem();
          input.readMessage(newItems[i]);
          this.items = newItems;
          break;
        }
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes version when non-zero and then each non-null item.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.version != 0)
        output.writeInt32(1, this.version);
      if ((this.items != null) && (this.items.length > 0))
        for (int i = 0; i < this.items.length; i++)
        {
          Common.GlobalItem item = this.items[i];
          if (item != null)
            output.writeMessage(2, item);
        }
      super.writeTo(output);
    }
  }

  /**
   * A list of DisasterNoticeInfo entries in repeated field 1, with no other fields.
   */
  public static final class DisasterNoticeInfoListPlain extends ExtendableMessageNano<WwAllconfig.DisasterNoticeInfoListPlain>
  {
    private static volatile DisasterNoticeInfoListPlain[] _emptyArray;
    public WwAllconfig.DisasterNoticeInfo[] infoList;

    public DisasterNoticeInfoListPlain()
    {
      clear();
    }

    public static DisasterNoticeInfoListPlain[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new DisasterNoticeInfoListPlain[0];
        }
      return _emptyArray;
    }

    public static DisasterNoticeInfoListPlain parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new DisasterNoticeInfoListPlain(), data);
    }

    public static DisasterNoticeInfoListPlain parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new DisasterNoticeInfoListPlain().mergeFrom(input);
    }

    /**
     * infoList starts as DisasterNoticeInfo's shared empty array.
     */
    public DisasterNoticeInfoListPlain clear()
    {
      this.infoList = WwAllconfig.DisasterNoticeInfo.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Each non-null entry adds a tag byte, a length varint and its nested size.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if ((this.infoList != null) && (this.infoList.length > 0))
        for (int i = 0; i < this.infoList.length; i++)
        {
          WwAllconfig.DisasterNoticeInfo info = this.infoList[i];
          if (info != null)
            size += CodedOutputByteBufferNano.computeMessageSize(1, info);
        }
      return size;
    }

    /**
     * Tag 10 appends entries using the count, copy and fill steps.
     */
    public DisasterNoticeInfoListPlain mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
        {
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = this.infoList == null ? 0 : this.infoList.length;
          WwAllconfig.DisasterNoticeInfo[] infos = new WwAllconfig.DisasterNoticeInfo[length + i];
          if (i != 0)
            System.arraycopy(this.infoList, 0, infos, 0, i);
          for (; i < -1 + infos.length; i++)
          {
            infos[i] = new WwAllconfig.DisasterNoticeInfo();
            input.readMessage(infos[i]);
            input.readTag();
          }
          infos[i] = new WwAllconfig.DisasterNoticeInfo();
          input.readMessage(infos[i]);
          this.infoList = infos;
          break;
        }
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes each non-null entry under field 1, skipping nulls as the size pass does.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.infoList != null) && (this.infoList.length > 0))
        for (int i = 0; i < this.infoList.length; i++)
        {
          WwAllconfig.DisasterNoticeInfo info = this.infoList[i];
          if (info != null)
            output.writeMessage(1, info);
        }
      super.writeTo(output);
    }
  }

  /**
   * One notice: content as raw bytes (field 1) with startTime and endTime as uint32 values (fields
   * 2 and 3).
   */
  public static final class DisasterNoticeInfo extends ExtendableMessageNano<WwAllconfig.DisasterNoticeInfo>
  {
    private static volatile DisasterNoticeInfo[] _emptyArray;
    public byte[] content;
    public int endTime;
    public int startTime;

    public DisasterNoticeInfo()
    {
      clear();
    }

    public static DisasterNoticeInfo[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new DisasterNoticeInfo[0];
        }
      return _emptyArray;
    }

    public static DisasterNoticeInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new DisasterNoticeInfo(), data);
    }

    public static DisasterNoticeInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new DisasterNoticeInfo().mergeFrom(input);
    }

    /**
     * content goes to EMPTY_BYTES and both times to zero.
     */
    public DisasterNoticeInfo clear()
    {
      this.content = WireFormatNano.EMPTY_BYTES;
      this.startTime = 0;
      this.endTime = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * content is counted by content length; each time adds a tag byte plus its varint when
     * non-zero.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.content);
      if (this.startTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.startTime);
      if (this.endTime != 0)
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.endTime);
      return size;
    }

    /**
     * Tags 10, 16 and 24 map to content, startTime and endTime.
     */
    public DisasterNoticeInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          return this;
        case 10:
          this.content = input.readBytes();
          break;
        case 16:
          this.startTime = input.readUInt32();
          break;
        case 24:
          this.endTime = input.readUInt32();
          break;
        default:
          if (!super.storeUnknownField(input, tag))
            return this;
          break;
        }
      }
    }

    /**
     * Writes content, startTime and endTime in field order, then unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.content, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.content);
      if (this.startTime != 0)
        output.writeUInt32(2, this.startTime);
      if (this.endTime != 0)
        output.writeUInt32(3, this.endTime);
      super.writeTo(output);
    }
  }
}
