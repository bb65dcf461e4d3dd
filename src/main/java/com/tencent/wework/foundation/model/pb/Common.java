package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Shared protocol constants, extension descriptors for GlobalItem settings, and the OnlineStat
 * message. These values travel on the wire, so changing a number breaks compatibility with any
 * peer that still uses the old one.
 */
public interface Common {
  public static final int ATTRINFO_TEXT = 0;
  public static final int ATTRINFO_URL = 1;
  public static final int ATTRINFO_APP = 2;
  public static final int BROADCAST_ALL = 1;
  public static final int BUSINESSID_TYPE_ALL = 0;
  public static final int BUSINESSID_TYPE_NOTICE = 10001;
  public static final int BUSINESSID_TYPE_COLLECTION = 10002;
  public static final int BUSINESSID_TYPE_CALENDAR = 10003;
  public static final int BUSINESSID_TYPE_MAIL = 10004;
  public static final int BUSINESSID_TYPE_REMIND = 10005;
  public static final int BUSINESSID_TYPE_FILE_ASSISTANT = 10006;
  public static final int BUSINESSID_TYPE_PSTN = 10007;
  public static final int BUSINESSID_TYPE_THIRD_ENCRYPT = 10033;
  public static final int BUSINESSID_TYPE_SDK_ENCRYPT_WA = 10037;
  public static final int BUSINESSID_TYPE_APP_COMMENT = 10038;
  public static final int BUSINESSID_TYPE_CARD_WALL = 10039;
  public static final int BUSINESSID_TYPE_WORKLOG = 10041;
  public static final int BUSINESSID_TYPE_CONVERGE_XCX = 10042;
  public static final int BUSINESSID_TYPE_QYPAY = 10044;
  public static final int BUSINESSID_TYPE_CHAT_APPLICATION = 10050;
  public static final int BUSINESSID_TYPE_CORPINFO_NOTIFY = 10009;
  public static final int BUSINESSID_TYPE_SYSTEM_NOTIFY = 10014;
  public static final int BUSINESSID_TYPE_PSTNMULTI = 10012;
  public static final int BUSINESSID_TYPE_CUSTOMER = 10043;
  public static final int BUSINESSID_TYPE_HONGBAO = 10023;
  public static final int BUSINESSID_TYPE_APPOINTMENT = 10029;
  public static final int BUSINESSID_TYPE_CALENDAR_SCHEDULE = 10049;
  public static final int BUSINESSID_TYPE_DEL_APP_DATA = 10026;
  public static final int BUSINESSID_TYPE_RED_POINT = 10027;
  public static final int BUSINESSID_TYPE_SERVE_TIPS = 10025;
  public static final int BUSINESSID_TYPE_PVMERGE = 10024;
  public static final int BUSINESSID_TYPE_OPENAPI = 10028;
  public static final int BUSINESSID_TYPE_CLOUD_DISK = 10031;
  public static final int BUSINESSID_TYPE_BBS = 10034;
  public static final int BUSINESSID_TYPE_APP_CONVERGE = 10047;
  public static final int BUSINESSID_TYPE_OTHER_CORP_MSG_NOTIFY = 11000;
  public static final int BUSINESSID_TYPE_ISLAB_THIRD_ENCRYPT = 10070;
  public static final int BUSINESSID_TYPE_XDJA_THIRD_ENCRYPT = 10071;
  public static final int BUSINESSID_TYPE_CONVERSATION_OTHER_CORP = 10090;
  public static final int BUSINESSID_TYPE_CLOCK = 10013;
  public static final int BUSINESSID_TYPE_ORGANIZATION = 10016;
  public static final int BUSINESSID_TYPE_APPLY = 10017;
  public static final int BUSINESSID_TYPE_ASK_FOR_LEAVE = 10018;
  public static final int BUSINESSID_TYPE_EXPENSE_REPROT = 10019;
  public static final int BUSINESSID_TYPE_CHECKIN = 10011;
  public static final int BUSINESSID_TYPE_ADMIN = 10010;
  public static final int BUSINESSID_TYPE_SERVICE = 10015;
  public static final int BUSINESSID_TYPE_APPLY_FOR_WORKBENCH = 10040;

  /**
   * Bounds of the business id range. Every BUSINESSID_TYPE_ value above except ALL (0) falls
   * between 10000 and 12000, the highest being 11000.
   */
  public static final int BUSINESSID_TYPE_BEGIN = 10000;
  public static final int BUSINESSID_TYPE_END = 12000;

  public static final int IS_IN_CIRCLE = 1;
  public static final int IS_IN_REDLIST = 2;
  public static final int IS_MEMBER_DISABLED = 2;
  public static final int IS_MEMBER_DELETED = 4;
  public static final int IS_MEMBER_INVITE_NO_VERIFY = 4;

  public static final int IS_TCNTATTCHED_PARTNER = 0x00000010;

  public static final int IS_MAIN_POSITION = 16;

  public static final int IS_BORDER_MAN = 8;

  public static final int IS_USER_QUIT = 32;      //从通讯录删除，在外部联系人内还可见

  public static final int CORP_SETTING_HIDE_EMAIL = 0x00000008;    //企业设置隐藏email，需要企业管理员或者本人权限才可以看到
  public static final int CORP_HIDE_MOBILE = 2048;    //truestatus 企业设置的手机隐藏

  public static final int CORP_HIDE_PHONE = 4096;    //truestatus 企业设置的别名隐藏

  public static final int IS_USER_HIDDEN = 8192;      //隐藏用户,软删除,用户不可见

  public static final int CORP_HIDE_ENG_NAME = 16384;    //truestatus 企业设置的英文名隐藏

  public static final int CORP_HIDE_JOB = 32768;    //truestatus 企业设置的职位隐藏

  public static final int IS_WEWORK_AVAILABEL = 64;
  public static final int IS_BIZMAIL_AVAILABEL = 32;


  /**
   * Bit 17, 1 << 17; IS_USER_MOBILE_EMPTY below is bit 16, 65536.
   */
  public static final int HAS_LOGINED = 131072;// 是否有登陆过(曾经或现在)

  public static final int IS_USER_MOBILE_EMPTY = 65536;//手机为空,gettemplinfoext的时候,如果phone为空的话,会返回该标记位

  //关于隐藏手机号码的说明    用户设置IS_HIDE_MOBILE为0或1；企业设置CORP_HIDE_MOBILE为0或者1  如果这个两个都为0，才显示, 否则为隐藏
  public static final int IS_HIDE_MOBILE = 1024;// -0-显示 1-隐藏

  public static final int IS_USER_USE_NICKNAME = 512; //用户是否使用自己的别名
  /**
   * Bit 30, 1 << 30; the highest flag in this set, one below the sign bit.
   */
  public static final int IS_MOBILE_VERIFIED = 1073741824;

  public static final int IS_CUSTOMER_SERVICE = 128;// 是否是客服号

  public static final int IS_FILTERMODE_ON = 64;// 是否开启过滤模式

  public static final int MAKE_GROUP_OVER_300 = 256;

  public static final int CORP_SETTING_HIDE_ADDRESS = 0x00000080;// 邮箱网址是否不显示在名片卡片之上

  public static final int CONTACT_IS_HIDE_ADDRESS = 256;        //是否隐藏地址 0-不隐藏 1-隐藏 默认不隐藏
  /**
   * Bits 18 through 23 here are consecutive single bits, 262144 up to 8388608, so they can be
   * combined with | and tested with &.
   */
  public static final int CONTACT_IS_HIDE_MOBILE = (0x01 << 18);  //是否隐藏手机号 0-不隐藏 1-隐藏 默认不隐藏
  public static final int CONTACT_IS_HIDE_PHONE = (0x01 << 19);    //是否隐藏电话号码 0-不隐藏 1-隐藏 默认不隐藏
  public static final int CONTACT_IS_HIDE_MAIL = (0x01 << 20);    //是否隐藏拟人邮箱 0-不隐藏 1-隐藏 默认不隐藏
  public static final int CONTACT_IS_HIDE_POST = (0x01 << 21);    //是否隐藏邮编 0-不隐藏 1-隐藏 默认不隐藏
  public static final int IS_HONGBAO_VIRTUAL_ACCOUNT = (0x01 << 22);
  public static final int HAS_CORP_FREE_MAIL = (0x01 << 23); //是否有腾讯自建的免费邮箱



  public static final int HS_UNKNOWN = 0;// 未知
  public static final int HS_DEFAULT = 1;// 空闲
  public static final int HS_MEET = 2;// 会议中
  public static final int HS_SICK = 3;// 生病
  public static final int HS_HOLIDAY = 4;// 休假
  public static final int HS_BUSINESS = 5;// 外出
  public static final int HS_CODEING = 6;// 编码中
  public static final int HS_PPTING = 7;// 演示中
  /**
   * Not contiguous with 0 to 7, so a range check over the built-in states must handle 1000
   * separately.
   */
  public static final int HS_CUSTOM = 1000;// 客户端自定义


  public static final int EUSERATTR_PHONE = 1;// 手机
  public static final int EUSERATTR_VOIP_PHONE = 2;// VOIP

  public static final int EMAIL_TYPE_UNKNOW = 0;
  public static final int EMAIL_TYPE_BIZ_MAIL = 1;
  public static final int EMAIL_TYPE_QQ_MAIL = 2;
  public static final int EMAIL_TYPE_REMOTE_MAIL = 3;
  public static final int EMAIL_TYPE_GMAIL_MAIL = 4;

  public static final int EMAIL_VERIFY = 1;        // 绑定且已验证
  public static final int EMAIL_UNVERIFY = 2;    // 绑定但未验证
  public static final int EMAIL_UNVERIFY_PSW = 3;// 绑定但为验证：密码错误或者二次验证的授权码有误
  public static final int EMAIL_UNVERIFY_LOGOUT = 4; // 绑定但验证：企业已旧版解绑
  public static final int EMAIL_UNBINDED = 5;        //邮箱未绑定

  //定制化卡片模版
  public static final int CARD_TYPE_HONGBAO_EMOTION = 1;        //红包表情消息

  public static final int SetType_QQBizMail = 0;    //使用qq邮箱激活为1.0,还是激活为2.0
  public static final int SetType_QQAliasMail = 1;
  public static final int SetType_OutMail = 2;

  // Platform
  public static final int kInvalid = 0;
  /**
   * 0 (kInvalid) marks an unset platform; real platforms start at 1.
   */
  public static final int kPC = 1;
  public static final int kMAC = 2;
  public static final int kAndroid = 3;
  public static final int kIOS = 4;

  public static final int SCENE_UNKNOWN = 0;// 未知
  public static final int SCENE_ROOM = 1;// 群内搜索
  public static final int SCENE_RECOMMEND = 2;// 同事推荐
  public static final int SCENE_OUT_CONTACT = 3;// 外部联系人
  public static final int SCENE_SAME_CORP = 4;// 同公司
  public static final int SCENE_PHONE_CONTACT = 5;// 手机通讯录朋友
  public static final int SCENE_WECHAT_CONTACT = 6;// 微信朋友
  public static final int SCENE_SELF = 7;        // 自己
  public static final int SCENE_FORWARD = 8;    // 聊天记录转发
  public static final int SCENE_KEEP = 9;    // 资料卡聊天记录存储
  public static final int SCENE_PUBLIC = 10;             // public
  public static final int SCENE_PERSONAL = 11;           // personal
  public static final int SCENE_IMPORTANT = 12;          // important
  public static final int SCENE_VOIP = 13;
  public static final int SCENE_PSTN = 14;               // 其它PSTN
  public static final int SCENE_PERSONAL_CARD = 15;
  public static final int SCENE_HONGBAO = 16;             // 红包
  public static final int SCENE_BUSINESS_CARD = 17;             // 名片夹
  public static final int SCENE_VIP_USER = 20;//vip用户
  public static final int SCENE_CUSTOMER_WAREHOUSE = 23; // 客户库
  public static final int SCENE_CUSTOMER_WAREHOUSE_NEW = 24; // 客户库
  public static final int SCENE_TNCT_DOC = 25;
  public static final int SCENE_GROUP = 26; // 讨论组


  public static final int CREATE_BY_MOBILE = 1;// 手机
  public static final int CREATE_BY_WECHAT_MESSAGE = 2;// 微信简历
  public static final int CREATE_BY_QQ = 3;// QQ
  public static final int CREATE_BY_SMS = 4;// 短信
  public static final int CREATE_BY_MAIL = 5;// 邮箱
  public static final int CREATE_BY_WEB = 6;// WOA
  public static final int CREATE_BY_IMPORT = 7;// 导入
  public static final int CREATE_BY_WECHAT_FRIEND_WEB = 8;    // 微信朋友WOA
  public static final int CREATE_BY_WECHAT_FRIEND_MOBILE = 9;    // 微信朋友移动端

  public static final int CREATE_BY_BIZMAIL = 10; // 腾讯企业邮箱
  public static final int CREATE_BY_QYH = 11;        // 新版企业号

  /**
   * <pre>
   *OnlineStat
   * </pre>
   *
   * <code>message OnlineStat</code>
   */
  public static final class OnlineStat extends
      ExtendableMessageNano<OnlineStat> {

    /**
     * volatile is required for the double-checked locking below; without it another thread could
     * see a non-null reference before the array is fully published. Every caller gets the same
     * shared zero-length array.
     */
    private static volatile OnlineStat[] _emptyArray;
    public static OnlineStat[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new OnlineStat[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 vid = 1;
    public long vid;

    // optional int32 stat = 2;
    public int stat;

    // optional uint32 last_active_time = 3;
    public int lastActiveTime;

    public OnlineStat() {
      // All fields start at their proto defaults (zero) via clear, so a new instance serializes to
      // no field bytes.
      clear();
    }

    public OnlineStat clear() {
      vid = 0L;
      stat = 0;
      lastActiveTime = 0;
      // Dropping unknownFieldData discards fields kept from an earlier parse. cachedSize -1 forces
      // the size to be recomputed instead of reusing one computed for old values.
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Zero is never written, so a field set to 0 and an absent field serialize identically, and
      // a reader cannot tell them apart.
      if (this.vid != 0) {
        output.writeUInt64(1, this.vid);
      }
      if (this.stat != 0) {
        output.writeInt32(2, this.stat);
      }
      if (this.lastActiveTime != 0) {
        output.writeUInt32(3, this.lastActiveTime);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must test the same conditions as writeTo, or the cached size disagrees with the bytes
      // actually written. Starts from the size of retained unknown fields and extensions.
      int size = super.computeSerializedSize();
      if (this.vid != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt64Size(1, this.vid);
      }
      if (this.stat != 0) {
        size += CodedOutputByteBufferNano
            .computeInt32Size(2, this.stat);
      }
      if (this.lastActiveTime != 0) {
        size += CodedOutputByteBufferNano
            .computeUInt32Size(3, this.lastActiveTime);
      }
      return size;
    }

    @Override
    public OnlineStat mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the message normally.
          case 0:
            return this;
          // Any tag not matched below, including fields this class does not know, is kept in
          // unknownFieldData so super.writeTo can emit it again. A false return means an end-group
          // tag was read, so parsing stops there.
          default: {
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (varint), as 1 * 8 + 0; likewise 16 and 24 below are
          // fields 2 and 3. Renumbering a field changes these cases and the numbers passed to the
          // writers together.
          case 8: {
            this.vid = input.readUInt64();
            break;
          }
          case 16: {
            // int32 is read as a signed varint. A negative stat takes ten bytes on the wire
            // because it is sign-extended to 64 bits.
            this.stat = input.readInt32();
            break;
          }
          case 24: {
            // uint32 is held in a Java int, so times above 2147483647 show up as negative; mask
            // with 0xFFFFFFFFL to read them as unsigned. vid has the same property for uint64 held
            // in a long.
            this.lastActiveTime = input.readUInt32();
            break;
          }
        }
      }
    }

    public static OnlineStat parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Malformed or truncated bytes surface as InvalidProtocolBufferNanoException; the whole
      // array is parsed as one message.
      return MessageNano.mergeFrom(new OnlineStat(), data);
    }

    public static OnlineStat parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      // Reads until the end of input or an end-group tag, so when the message is embedded the
      // caller must limit the stream to this message's bytes.
      return new OnlineStat().mergeFrom(input);
    }
  }

  /**
   * Nano extension descriptors take the full wire tag, not the bare field number. 8010 is field
   * 1001 shifted left three bits plus wire type 2 (length-delimited): 1001 * 8 + 2 = 8010. Each
   * following entry adds 8, which is the next field number with the same wire type. A new entry
   * must also be a multiple of 8 plus 2, and must not reuse a tag already registered on
   * GlobalItem.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLSHOWMESSAGE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8010);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLSTOPAPPPUSH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8018);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLNOPUSHNIGHT =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8026);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLMULDEVICEONLINE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8034);


  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLUSEVOICE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8042);


  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLUSESHAKE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8050);


  public static final Extension<
      GlobalItem, GlobalShield> cMDGLOBALSHIELD =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalShield.class, 8058);


  public static final Extension<
      GlobalItem, GlobalRemind> cMDGLOBALREMIND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalRemind.class, 8066);


  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLMAILRECV =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8074);


  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLCONNTENCENTRTX =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8082);


  public static final Extension<
      GlobalItem, GlobalBreak> cMDGLOBALBREAK =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBreak.class, 8090);


  public static final Extension<
      GlobalItem, GlobalAutoPush> cMDGLOBALAUTOPUSH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalAutoPush.class, 8098);


  public static final Extension<
      GlobalItem, GlobalEmotionList> cMDEMOTIONLIST =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalEmotionList.class, 8106);


  public static final Extension<
      GlobalItem, GlobalStarContacts> cMDSTARCONTACTS =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalStarContacts.class, 8122);


  public static final Extension<
      GlobalItem, GlobalBool> cMDONLYSTARCONTACTALERT =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8130);


  public static final Extension<
      GlobalItem, GlobalStarSound> cMDSTARCONTACTSOUND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalStarSound.class, 8138);


  public static final Extension<
      GlobalItem, GlobalRelaxSetting> cMDRELAXSETTING =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalRelaxSetting.class, 8146);


  public static final Extension<
      GlobalItem, GlobalBool> cMDSTOPPUSH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8154);


  public static final Extension<
      GlobalItem, GlobalBool> cMDSTOPPUSHSOUND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8162);


  public static final Extension<
      GlobalItem, GlobalMailSetting> cMDMAILSETTING =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalMailSetting.class, 8170);


  public static final Extension<
      GlobalItem, GlobalTimeZone> cMDTIMEZONE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalTimeZone.class, 8178);


  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLOPENRTX =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8186);


  public static final Extension<
      GlobalItem, GlobalQYHTips> cMDQYHTIPS =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalQYHTips.class, 8194);


  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLOUTCONTACT =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8202);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLRECOMMENDFRIEND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8210);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVISITTINGCARDMOBILE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8218);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVISITTINGCARDMAIL =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8226);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVISITTINGCARDTELEPHONE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8234);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLUSECONTACT =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8242);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVISITTINGCARDPOST =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8250);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLACCEPTRECOMMEND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8258);


  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVOIPRANGE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8266);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLAPICONVERGE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8274);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLAUTOCONFIRM =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8290);


  public static final Extension<
      GlobalItem, GlobalAppHideId> cMDHIDEAPPID =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalAppHideId.class, 8306);

  public static final Extension<
      GlobalItem, GlobalHolidayInfo> cMDBOOLHOLIDAYPUSH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalHolidayInfo.class, 8314);

  public static final Extension<
      GlobalItem, GlobalCustomHolidayInfoList> cMDHISTORYHOLIDAYINFOLIST =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalCustomHolidayInfoList.class, 8322);

  public static final Extension<
      GlobalItem, GlobalFavoriteContacts> cMDFAVORITECONTACES =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalFavoriteContacts.class, 8362);

  public static final Extension<
      GlobalItem, GlobalApprovedChatContacts> cMDAPPROVEDCHATCONTACES =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalApprovedChatContacts.class, 8370);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLALLOWINVITE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8378);

  public static final Extension<
      GlobalItem, GlobalGesturePassword> cMDGESTUREPWD =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalGesturePassword.class, 8386);

  public static final Extension<
      GlobalItem, GlobalAppSecondAuth> cMDAPPSECONDAUTH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalAppSecondAuth.class, 8394);

  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLSYNCSYSCALENDAR =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8402);


}
