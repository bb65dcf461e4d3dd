/*
 * Declares the protocol-buffer message types and integer constants that the program exchanges, all
 * nested inside the interface Common. Each message class extends the nano ExtendableMessageNano
 * and has the same parts. Public fields hold the values. clear() restores defaults and is called
 * by the constructor. writeTo() emits fields that differ from their defaults, and
 * computeSerializedSize() must count exactly those same fields. mergeFrom() reads tags until the
 * stream ends. The static parseFrom() helpers build a fresh instance and merge into it. The
 * Extension constants attach message-valued settings to GlobalItem under field numbers from 1001
 * upward, and the int constants are codes and bit flags that other code compares against.
 */
package com.tencent.wework.foundation.model.pb;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Holds only constants and nested types. Constants in an interface are implicitly public static
 * final, and nested classes are implicitly public and static, so classes below written as plain
 * "final class" are still reachable from outside as Common.Name.
 */
public interface Common {
  /**
   * Three attribute kinds numbered 0 to 2; AttrInfo.mergeFrom accepts exactly these three numbers
   * for fieldType and rejects any other value.
   */
  public static final int ATTRINFO_TEXT = 0;
  public static final int ATTRINFO_URL = 1;
  public static final int ATTRINFO_APP = 2;
  public static final int BROADCAST_ALL = 1;
  /**
   * Business type ids. Every one except BUSINESSID_TYPE_ALL lies between 10001 and 11000, which is
   * inside BUSINESSID_TYPE_BEGIN and BUSINESSID_TYPE_END below. The list is not sorted by value,
   * so find an id by its name rather than by its position.
   */
  public static final int BUSINESSID_TYPE_ALL = 0;
  /**
   * Ids from here to 10007 are consecutive; later ids jump around, for example 10033, 10037 and
   * 10050, so there is no arithmetic mapping from position to value.
   */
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
  /**
   * 11000 is the largest id in this group, still below BUSINESSID_TYPE_END (12000).
   */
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
   * 10000 sits one below the smallest business id (10001) and 12000 sits above the largest
   * (11000), so both bounds bracket the whole list.
   */
  public static final int BUSINESSID_TYPE_BEGIN = 10000;
  public static final int BUSINESSID_TYPE_END = 12000;

  /**
   * Single-bit flag values that can be combined in one int with bitwise OR and tested with bitwise
   * AND. Some share a number: 2 is used by both IS_IN_REDLIST and IS_MEMBER_DISABLED, and 4 by
   * both IS_MEMBER_DELETED and IS_MEMBER_INVITE_NO_VERIFY. Within a single flag word, a set bit
   * cannot tell which of each pair was meant.
   */
  public static final int IS_IN_CIRCLE = 1;
  public static final int IS_IN_REDLIST = 2;
  public static final int IS_MEMBER_DISABLED = 2;
  public static final int IS_MEMBER_DELETED = 4;
  public static final int IS_MEMBER_INVITE_NO_VERIFY = 4;

  /**
   * 0x00000010 equals 16, the same bit as IS_MAIN_POSITION below.
   */
  public static final int IS_TCNTATTCHED_PARTNER = 0x00000010;

  public static final int IS_MAIN_POSITION = 16;

  /**
   * Bit value 8, the same number that CORP_SETTING_HIDE_EMAIL uses as 0x00000008.
   */
  public static final int IS_BORDER_MAN = 8;

  /**
   * 32 is 1 << 5, the same value as IS_BIZMAIL_AVAILABEL below.
   */
  public static final int IS_USER_QUIT = 32;      //从通讯录删除，在外部联系人内还可见

  public static final int CORP_SETTING_HIDE_EMAIL = 0x00000008;    //企业设置隐藏email，需要企业管理员或者本人权限才可以看到
  /**
   * 2048 is 1 << 11; the mobile-hiding rule written above IS_HIDE_MOBILE pairs this corporate bit
   * with the user bit 1024.
   */
  public static final int CORP_HIDE_MOBILE = 2048;    //truestatus 企业设置的手机隐藏

  /**
   * 4096 is 1 << 12; the following corporate hide bits keep doubling, through 16384 (1 << 14) and
   * 32768 (1 << 15).
   */
  public static final int CORP_HIDE_PHONE = 4096;    //truestatus 企业设置的别名隐藏

  /**
   * 8192 is 1 << 13, the gap between CORP_HIDE_PHONE and CORP_HIDE_ENG_NAME.
   */
  public static final int IS_USER_HIDDEN = 8192;      //隐藏用户,软删除,用户不可见

  public static final int CORP_HIDE_ENG_NAME = 16384;    //truestatus 企业设置的英文名隐藏

  public static final int CORP_HIDE_JOB = 32768;    //truestatus 企业设置的职位隐藏

  /**
   * 64 and 32 here repeat the values of IS_FILTERMODE_ON and IS_USER_QUIT. A single word holding
   * both groups of flags could not tell them apart.
   */
  public static final int IS_WEWORK_AVAILABEL = 64;
  public static final int IS_BIZMAIL_AVAILABEL = 32;


  /**
   * 131072 is 1 << 17, the bit just above IS_USER_MOBILE_EMPTY (65536, 1 << 16).
   */
  public static final int HAS_LOGINED = 131072;// 是否有登陆过(曾经或现在)

  public static final int IS_USER_MOBILE_EMPTY = 65536;//手机为空,gettemplinfoext的时候,如果phone为空的话,会返回该标记位

  //关于隐藏手机号码的说明    用户设置IS_HIDE_MOBILE为0或1；企业设置CORP_HIDE_MOBILE为0或者1  如果这个两个都为0，才显示, 否则为隐藏
  public static final int IS_HIDE_MOBILE = 1024;// -0-显示 1-隐藏

  /**
   * 512 is 1 << 9, which fills the gap between 256 and IS_HIDE_MOBILE (1024).
   */
  public static final int IS_USER_USE_NICKNAME = 512; //用户是否使用自己的别名
  /**
   * 1073741824 is 1 << 30. This is the highest bit an int flag can use and still stay positive,
   * because 1 << 31 is Integer.MIN_VALUE.
   */
  public static final int IS_MOBILE_VERIFIED = 1073741824;

  /**
   * 128 is 1 << 7, the same value as CORP_SETTING_HIDE_ADDRESS (0x00000080).
   */
  public static final int IS_CUSTOMER_SERVICE = 128;// 是否是客服号

  /**
   * 64 is 1 << 6, shared with IS_WEWORK_AVAILABEL.
   */
  public static final int IS_FILTERMODE_ON = 64;// 是否开启过滤模式

  /**
   * 256 is 1 << 8, the same value as CONTACT_IS_HIDE_ADDRESS.
   */
  public static final int MAKE_GROUP_OVER_300 = 256;

  /**
   * 0x00000080 is 128.
   */
  public static final int CORP_SETTING_HIDE_ADDRESS = 0x00000080;// 邮箱网址是否不显示在名片卡片之上

  /**
   * Contact-hiding flags: 256 here, then consecutive bits from 1 << 18 (262144) for mobile through
   * 1 << 21 (2097152) for post.
   */
  public static final int CONTACT_IS_HIDE_ADDRESS = 256;        //是否隐藏地址 0-不隐藏 1-隐藏 默认不隐藏
  /**
   * Example: a word with both mobile and phone hidden holds (1 << 18) | (1 << 19) = 786432, and
   * (word & CONTACT_IS_HIDE_MAIL) is 0 for it.
   */
  public static final int CONTACT_IS_HIDE_MOBILE = (0x01 << 18);  //是否隐藏手机号 0-不隐藏 1-隐藏 默认不隐藏
  public static final int CONTACT_IS_HIDE_PHONE = (0x01 << 19);    //是否隐藏电话号码 0-不隐藏 1-隐藏 默认不隐藏
  public static final int CONTACT_IS_HIDE_MAIL = (0x01 << 20);    //是否隐藏拟人邮箱 0-不隐藏 1-隐藏 默认不隐藏
  public static final int CONTACT_IS_HIDE_POST = (0x01 << 21);    //是否隐藏邮编 0-不隐藏 1-隐藏 默认不隐藏
  /**
   * 1 << 22 = 4194304, and 1 << 23 = 8388608 for the next flag. Both stay below IS_MOBILE_VERIFIED
   * (1 << 30).
   */
  public static final int IS_HONGBAO_VIRTUAL_ACCOUNT = (0x01 << 22);
  public static final int HAS_CORP_FREE_MAIL = (0x01 << 23); //是否有腾讯自建的免费邮箱



  /**
   * Plain status codes, not bits: 3 equals 1 | 2, so these cannot be combined in one word. A
   * status carries one of them, with 0 as the unknown value and 1000 set apart for client-defined
   * statuses.
   */
  public static final int HS_UNKNOWN = 0;// 未知
  public static final int HS_DEFAULT = 1;// 空闲
  public static final int HS_MEET = 2;// 会议中
  public static final int HS_SICK = 3;// 生病
  public static final int HS_HOLIDAY = 4;// 休假
  public static final int HS_BUSINESS = 5;// 外出
  public static final int HS_CODEING = 6;// 编码中
  public static final int HS_PPTING = 7;// 演示中
  public static final int HS_CUSTOM = 1000;// 客户端自定义


  /**
   * Attribute codes starting at 1.
   */
  public static final int EUSERATTR_PHONE = 1;// 手机
  public static final int EUSERATTR_VOIP_PHONE = 2;// VOIP

  /**
   * Mail account kinds numbered 0 to 4, with 0 meaning the kind is not known.
   */
  public static final int EMAIL_TYPE_UNKNOW = 0;
  public static final int EMAIL_TYPE_BIZ_MAIL = 1;
  public static final int EMAIL_TYPE_QQ_MAIL = 2;
  public static final int EMAIL_TYPE_REMOTE_MAIL = 3;
  public static final int EMAIL_TYPE_GMAIL_MAIL = 4;

  /**
   * Binding states 1 to 5. UserInfo.mergeFrom accepts exactly these five values for
   * bindEmailStatus, and UserInfo.clear starts that field at 1.
   */
  public static final int EMAIL_VERIFY = 1;        // 绑定且已验证
  public static final int EMAIL_UNVERIFY = 2;    // 绑定但未验证
  public static final int EMAIL_UNVERIFY_PSW = 3;// 绑定但为验证：密码错误或者二次验证的授权码有误
  public static final int EMAIL_UNVERIFY_LOGOUT = 4; // 绑定但验证：企业已旧版解绑
  public static final int EMAIL_UNBINDED = 5;        //邮箱未绑定

  //定制化卡片模版
  public static final int CARD_TYPE_HONGBAO_EMOTION = 1;        //红包表情消息

  /**
   * Setup modes numbered 0, 1 and 2 in declaration order.
   */
  public static final int SetType_QQBizMail = 0;    //使用qq邮箱激活为1.0,还是激活为2.0
  public static final int SetType_QQAliasMail = 1;
  public static final int SetType_OutMail = 2;

  // Platform
  public static final int kInvalid = 0;
  /**
   * Platform codes 1 to 4, following the invalid value 0 declared above. These are small
   * sequential numbers, unlike the CliInfo.DEVTYPE_ values such as 65537.
   */
  public static final int kPC = 1;
  public static final int kMAC = 2;
  public static final int kAndroid = 3;
  public static final int kIOS = 4;

  /**
   * Scene codes. Values run 0 to 17 and then continue at 20, 23, 24, 25 and 26, so they are not
   * contiguous; do not size an array by the count of names.
   */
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
  /**
   * 20 is the first value after the gap that follows 17.
   */
  public static final int SCENE_VIP_USER = 20;//vip用户
  public static final int SCENE_CUSTOMER_WAREHOUSE = 23; // 客户库
  public static final int SCENE_CUSTOMER_WAREHOUSE_NEW = 24; // 客户库
  public static final int SCENE_TNCT_DOC = 25;
  public static final int SCENE_GROUP = 26; // 讨论组


  /**
   * Creation-source codes 1 to 11, continued by CREATE_BY_BIZMAIL and CREATE_BY_QYH below.
   * UserInfo.mergeFrom accepts exactly 1 through 11 for createSource, and UserInfo.clear defaults
   * it to 1.
   */
  public static final int CREATE_BY_MOBILE = 1;// 手机
  public static final int CREATE_BY_WECHAT_MESSAGE = 2;// 微信简历
  public static final int CREATE_BY_QQ = 3;// QQ
  public static final int CREATE_BY_SMS = 4;// 短信
  public static final int CREATE_BY_MAIL = 5;// 邮箱
  public static final int CREATE_BY_WEB = 6;// WOA
  public static final int CREATE_BY_IMPORT = 7;// 导入
  public static final int CREATE_BY_WECHAT_FRIEND_WEB = 8;    // 微信朋友WOA
  public static final int CREATE_BY_WECHAT_FRIEND_MOBILE = 9;    // 微信朋友移动端

  /**
   * 10 and 11 complete the range that UserInfo.mergeFrom checks createSource against.
   */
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
     * Message with a uint64 vid (field 1), an int32 stat (field 2) and a uint32 lastActiveTime
     * (field 3). The cached zero-length array is volatile, so the instance built once by
     * emptyArray() is seen by other threads.
     */
    private static volatile OnlineStat[] _emptyArray;
    /**
     * Double-checked locking. The unlocked null test skips the lock once the array exists, and the
     * second test inside the shared InternalNano.LAZY_INIT_LOCK stops two racing threads from each
     * creating one. A zero-length array is immutable, so one instance can be handed to every
     * caller.
     */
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

    /**
     * Starts from defaults through clear(), so a new instance serializes to zero bytes until a
     * field is set.
     */
    public OnlineStat() {
      clear();
    }

    /**
     * Restores the proto defaults. Setting unknownFieldData to null also drops unknown fields and
     * extensions kept from an earlier parse. Setting cachedSize to -1 marks the cached size as
     * stale, so the next getSerializedSize() calls computeSerializedSize() again. Returns this so
     * it can be chained, e.g. MessageNano.mergeFrom(msg.clear(), bytes).
     */
    public OnlineStat clear() {
      vid = 0L;
      stat = 0;
      lastActiveTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in field-number order and only when they differ from zero. super.writeTo then
     * appends any kept unknown fields and extensions. As a result, an explicit 0 and an unset
     * field look the same to a reader.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // The int literal 0 is widened to long for the comparison, so this is the ordinary test
      // against 0L.
      if (this.vid != 0) {
        // uint64 on the wire. Java has no unsigned long, so a vid above Long.MAX_VALUE is held as
        // a negative long and still round-trips unchanged.
        output.writeUInt64(1, this.vid);
      }
      if (this.stat != 0) {
        // int32 encoding sign-extends negatives: a stat of -1 costs ten varint bytes after the
        // one-byte tag 0x10, while 1 costs one byte.
        output.writeInt32(2, this.stat);
      }
      if (this.lastActiveTime != 0) {
        // uint32 kept in an int; a time above 2^31 - 1 reads back as a negative Java int.
        output.writeUInt32(3, this.lastActiveTime);
      }
      super.writeTo(output);
    }

    /**
     * Must test the same conditions as writeTo, because the nano runtime sizes its output buffer
     * from this result. A field counted here but not written, or written but not counted, leaves
     * the buffer the wrong size.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.vid != 0) {
        // Example: vid = 300 adds one tag byte plus the two varint bytes AC 02, so 3 bytes.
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

    /**
     * Reads tag after tag until readTag() returns 0 at the end of the data or of the current
     * limit. A tag is (field number << 3) | wire type, so the varint fields 1, 2 and 3 arrive as
     * 8, 16 and 24. Values are merged into the current ones rather than cleared first, and a field
     * that appears twice keeps its last value.
     */
    @Override
    public OnlineStat mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // A default placed before the cases still runs only when no case label matches the tag.
          default: {
            // Unmatched tags are stored with storeUnknownField, so super.writeTo can write them
            // back. It returns false only on an end-group tag, which ends this message.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.vid = input.readUInt64();
            break;
          }
          case 16: {
            this.stat = input.readInt32();
            break;
          }
          case 24: {
            this.lastActiveTime = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new instance. MessageNano.mergeFrom throws
     * InvalidProtocolBufferNanoException on malformed data, including data whose parse stops at an
     * end-group tag instead of at its end.
     */
    public static OnlineStat parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new OnlineStat(), data);
    }

    /**
     * Reads from a stream the caller already positioned. Unlike the byte-array form, it does not
     * check how the parse ended.
     */
    public static OnlineStat parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new OnlineStat().mergeFrom(input);
    }
  }

  /**
   * Extensions on GlobalItem. createMessageTyped takes the wire tag, not the field number: 8010 =
   * 1001 << 3 | 2, so this is field 1001 carrying a length-delimited GlobalBool.
   * globalItem.getExtension(cMDBOOLSHOWMESSAGE) decodes it from the unknown data that
   * GlobalItem.mergeFrom kept.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLSHOWMESSAGE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8010);

  /**
   * 8018 = 1002 << 3 | 2. Consecutive field numbers differ by 8 in tag value, and the low three
   * bits stay 2 (8018 & 7 = 2) because every extension here is TYPE_MESSAGE.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLSTOPAPPPUSH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8018);

  /**
   * Tag 8026, field 1003.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLNOPUSHNIGHT =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8026);

  /**
   * Tag 8034, field 1004.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLMULDEVICEONLINE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8034);


  /**
   * Tag 8042, field 1005.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLUSEVOICE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8042);


  /**
   * Tag 8050, field 1006.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLUSESHAKE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8050);


  /**
   * Tag 8058, field 1007. The payload is GlobalShield rather than GlobalBool, so getExtension
   * returns a GlobalShield.
   */
  public static final Extension<
      GlobalItem, GlobalShield> cMDGLOBALSHIELD =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalShield.class, 8058);


  /**
   * Tag 8066, field 1008, with a GlobalRemind payload. CliInfo also uses 8066 for its osVer field,
   * but on a different message, so the two never meet.
   */
  public static final Extension<
      GlobalItem, GlobalRemind> cMDGLOBALREMIND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalRemind.class, 8066);


  /**
   * Tag 8074, field 1009.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLMAILRECV =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8074);


  /**
   * Tag 8082, field 1010.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLCONNTENCENTRTX =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8082);


  /**
   * Tag 8090, field 1011, with a GlobalBreak payload.
   */
  public static final Extension<
      GlobalItem, GlobalBreak> cMDGLOBALBREAK =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBreak.class, 8090);


  /**
   * Tag 8098, field 1012, with a GlobalAutoPush payload, whose time defaults to 600.
   */
  public static final Extension<
      GlobalItem, GlobalAutoPush> cMDGLOBALAUTOPUSH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalAutoPush.class, 8098);


  /**
   * Tag 8106, field 1013, with a repeated-bytes GlobalEmotionList payload.
   */
  public static final Extension<
      GlobalItem, GlobalEmotionList> cMDEMOTIONLIST =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalEmotionList.class, 8106);


  /**
   * Tag 8122 = 1015 << 3 | 2. No extension in this interface uses 8114 (field 1014).
   */
  public static final Extension<
      GlobalItem, GlobalStarContacts> cMDSTARCONTACTS =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalStarContacts.class, 8122);


  /**
   * Tag 8130, field 1016.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDONLYSTARCONTACTALERT =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8130);


  /**
   * Tag 8138, field 1017, with a GlobalStarSound payload.
   */
  public static final Extension<
      GlobalItem, GlobalStarSound> cMDSTARCONTACTSOUND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalStarSound.class, 8138);


  /**
   * Tag 8146, field 1018. The GlobalRelaxSetting payload has non-zero defaults
   * (allowStarContactPush true, workDays 31).
   */
  public static final Extension<
      GlobalItem, GlobalRelaxSetting> cMDRELAXSETTING =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalRelaxSetting.class, 8146);


  /**
   * Tag 8154, field 1019.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDSTOPPUSH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8154);


  /**
   * Tag 8162, field 1020.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDSTOPPUSHSOUND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8162);


  /**
   * Tag 8170, field 1021, with a GlobalMailSetting payload that nests BlackMailAddr lists.
   */
  public static final Extension<
      GlobalItem, GlobalMailSetting> cMDMAILSETTING =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalMailSetting.class, 8170);


  /**
   * Tag 8178, field 1022.
   */
  public static final Extension<
      GlobalItem, GlobalTimeZone> cMDTIMEZONE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalTimeZone.class, 8178);


  /**
   * Tag 8186, field 1023.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLOPENRTX =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8186);


  /**
   * Tag 8194 = 1024 << 3 | 2, with a GlobalQYHTips payload.
   */
  public static final Extension<
      GlobalItem, GlobalQYHTips> cMDQYHTIPS =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalQYHTips.class, 8194);


  /**
   * Tag 8202, field 1025.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLOUTCONTACT =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8202);

  /**
   * Tag 8210, field 1026.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLRECOMMENDFRIEND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8210);

  /**
   * Tag 8218, field 1027.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVISITTINGCARDMOBILE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8218);

  /**
   * Tag 8226, field 1028.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVISITTINGCARDMAIL =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8226);

  /**
   * Tag 8234, field 1029.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVISITTINGCARDTELEPHONE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8234);

  /**
   * Tag 8242, field 1030.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLUSECONTACT =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8242);

  /**
   * Tag 8250, field 1031.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVISITTINGCARDPOST =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8250);

  /**
   * Tag 8258, field 1032.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLACCEPTRECOMMEND =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8258);


  /**
   * Tag 8266, field 1033.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLVOIPRANGE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8266);

  /**
   * Tag 8274, field 1034.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLAPICONVERGE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8274);

  /**
   * Tag 8290 = 1036 << 3 | 2; no extension here uses 8282 (field 1035).
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLAUTOCONFIRM =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8290);


  /**
   * Tag 8306, field 1038, with a GlobalAppHideId payload; no extension here uses field 1037.
   */
  public static final Extension<
      GlobalItem, GlobalAppHideId> cMDHIDEAPPID =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalAppHideId.class, 8306);

  /**
   * Tag 8314, field 1039. Despite the BOOL in its name, the payload is GlobalHolidayInfo, so
   * getExtension returns that type, not GlobalBool.
   */
  public static final Extension<
      GlobalItem, GlobalHolidayInfo> cMDBOOLHOLIDAYPUSH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalHolidayInfo.class, 8314);

  /**
   * Tag 8322, field 1040, with a repeated HolidayInfo payload.
   */
  public static final Extension<
      GlobalItem, GlobalCustomHolidayInfoList> cMDHISTORYHOLIDAYINFOLIST =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalCustomHolidayInfoList.class, 8322);

  /**
   * Tag 8362 = 1045 << 3 | 2. No extension here uses fields 1041 to 1044 (tags 8330 to 8354).
   */
  public static final Extension<
      GlobalItem, GlobalFavoriteContacts> cMDFAVORITECONTACES =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalFavoriteContacts.class, 8362);

  /**
   * Tag 8370, field 1046.
   */
  public static final Extension<
      GlobalItem, GlobalApprovedChatContacts> cMDAPPROVEDCHATCONTACES =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalApprovedChatContacts.class, 8370);

  /**
   * Tag 8378, field 1047.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLALLOWINVITE =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8378);

  /**
   * Tag 8386, field 1048, with a GlobalGesturePassword payload.
   */
  public static final Extension<
      GlobalItem, GlobalGesturePassword> cMDGESTUREPWD =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalGesturePassword.class, 8386);

  /**
   * Tag 8394, field 1049.
   */
  public static final Extension<
      GlobalItem, GlobalAppSecondAuth> cMDAPPSECONDAUTH =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalAppSecondAuth.class, 8394);

  /**
   * Tag 8402, field 1050, the highest extension number declared here.
   */
  public static final Extension<
      GlobalItem, GlobalBool> cMDBOOLSYNCSYSCALENDAR =
      Extension.createMessageTyped(
          Extension.TYPE_MESSAGE,
          GlobalBool.class, 8402);


  /**
   * Five optional fields: uint64 id (1), uint32 state (2), uint64 ctime (3), uint64 reqVid (4) and
   * a bytes devId (5).
   */
  public final static class ReqStateInfo extends
      ExtendableMessageNano<ReqStateInfo> {

    private static volatile ReqStateInfo[] _emptyArray;
    /**
     * Same double-checked creation as the other caches: the array is built once and the same
     * instance is returned afterwards.
     */
    public static ReqStateInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqStateInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * id, ctime and reqVid are uint64. A value above Long.MAX_VALUE shows up negative in Java but
     * encodes and decodes to the same bits.
     */
    public long id;

    /**
     * uint32 in an int, so a state above 2^31 - 1 reads as negative.
     */
    public int state;

    public long ctime;

    public long reqVid;

    /**
     * Raw bytes with no character set implied. Any zero-length array counts as unset.
     */
    public byte[] devId;

    public ReqStateInfo() {
      clear();
    }

    /**
     * Resets to defaults. devId gets the shared zero-length EMPTY_BYTES, which has nothing to
     * write into, so assign a new array to give it a value.
     */
    public ReqStateInfo clear() {
      id = 0L;
      state = 0;
      ctime = 0L;
      reqVid = 0L;
      devId = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields 1 to 5 in order, each only when it differs from its default, followed by kept
     * unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.id != 0L) {
        output.writeUInt64(1, this.id);
      }
      if (this.state != 0) {
        output.writeUInt32(2, this.state);
      }
      if (this.ctime != 0L) {
        output.writeUInt64(3, this.ctime);
      }
      if (this.reqVid != 0L) {
        output.writeUInt64(4, this.reqVid);
      }
      // Arrays.equals compares contents, so new byte[0] is skipped just like EMPTY_BYTES. devId
      // must stay non-null, because a null array does not equal EMPTY_BYTES and would be passed to
      // writeBytes.
      if (!java.util.Arrays.equals(this.devId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(5, this.devId);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo. For example, a 16-byte devId adds 1 tag byte, 1 length byte and 16 data
     * bytes, which is 18.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.id != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.id);
      }
      if (this.state != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.state);
      }
      if (this.ctime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.ctime);
      }
      if (this.reqVid != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.reqVid);
      }
      if (!java.util.Arrays.equals(this.devId, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.devId);
      }
      return size;
    }

    /**
     * Tags 8, 16, 24 and 32 are the varint fields 1 to 4. Tag 42 = 5 << 3 | 2 is the
     * length-delimited devId.
     */
    @Override
    public ReqStateInfo mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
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
          case 8: {
            this.id = input.readUInt64();
            break;
          }
          case 16: {
            this.state = input.readUInt32();
            break;
          }
          case 24: {
            this.ctime = input.readUInt64();
            break;
          }
          case 32: {
            this.reqVid = input.readUInt64();
            break;
          }
          case 42: {
            this.devId = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Whole-array parse; it throws on malformed bytes instead of returning a partial message.
     */
    public static ReqStateInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReqStateInfo(), data);
    }

    public static ReqStateInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqStateInfo().mergeFrom(input);
    }
  }

  /**
   * Device description with fifteen optional fields numbered 1 to 15 in declaration order: eleven
   * strings plus screenWidth and screenHeight as uint32 and isRooted and isDualCard as int32.
   */
  public final static class DeviceInfo extends
      ExtendableMessageNano<DeviceInfo> {

    private static volatile DeviceInfo[] _emptyArray;
    /**
     * Lazily builds the shared zero-length array, for code that needs an empty DeviceInfo[]
     * without allocating one.
     */
    public static DeviceInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DeviceInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public String system;

    public String manufactory;

    public String model;

    /**
     * screenWidth and screenHeight travel as uint32 (fields 4 and 5). isRooted and isDualCard use
     * int32 (fields 7 and 8), so a negative value there costs ten bytes.
     */
    public int screenWidth;

    public int screenHeight;

    public String imei;

    public int isRooted;

    public int isDualCard;

    public String imsi;

    public String cpuType;

    public String displayId;

    public String versionIncremental;

    public String mid;

    public String apilevel;

    public String rom;

    public DeviceInfo() {
      clear();
    }

    /**
     * Strings default to "" and not null. writeTo and computeSerializedSize call equals on each
     * one, so every string field must stay non-null.
     */
    public DeviceInfo clear() {
      system = "";
      manufactory = "";
      model = "";
      screenWidth = 0;
      screenHeight = 0;
      imei = "";
      isRooted = 0;
      isDualCard = 0;
      imsi = "";
      cpuType = "";
      displayId = "";
      versionIncremental = "";
      mid = "";
      apilevel = "";
      rom = "";
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each string is written only when it is not empty. writeString stores it as UTF-8 after a
     * varint length.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.system.equals("")) {
        output.writeString(1, this.system);
      }
      if (!this.manufactory.equals("")) {
        output.writeString(2, this.manufactory);
      }
      if (!this.model.equals("")) {
        output.writeString(3, this.model);
      }
      if (this.screenWidth != 0) {
        output.writeUInt32(4, this.screenWidth);
      }
      if (this.screenHeight != 0) {
        output.writeUInt32(5, this.screenHeight);
      }
      if (!this.imei.equals("")) {
        output.writeString(6, this.imei);
      }
      if (this.isRooted != 0) {
        output.writeInt32(7, this.isRooted);
      }
      if (this.isDualCard != 0) {
        output.writeInt32(8, this.isDualCard);
      }
      if (!this.imsi.equals("")) {
        output.writeString(9, this.imsi);
      }
      if (!this.cpuType.equals("")) {
        output.writeString(10, this.cpuType);
      }
      if (!this.displayId.equals("")) {
        output.writeString(11, this.displayId);
      }
      if (!this.versionIncremental.equals("")) {
        output.writeString(12, this.versionIncremental);
      }
      if (!this.mid.equals("")) {
        output.writeString(13, this.mid);
      }
      if (!this.apilevel.equals("")) {
        output.writeString(14, this.apilevel);
      }
      if (!this.rom.equals("")) {
        output.writeString(15, this.rom);
      }
      super.writeTo(output);
    }

    /**
     * Example: model = "abc" adds 1 tag byte, 1 length byte and 3 UTF-8 bytes, so 5. A two-byte
     * UTF-8 character counts as 2 data bytes, not 1.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.system.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.system);
      }
      if (!this.manufactory.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.manufactory);
      }
      if (!this.model.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.model);
      }
      if (this.screenWidth != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.screenWidth);
      }
      if (this.screenHeight != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.screenHeight);
      }
      if (!this.imei.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.imei);
      }
      if (this.isRooted != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.isRooted);
      }
      if (this.isDualCard != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.isDualCard);
      }
      if (!this.imsi.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, this.imsi);
      }
      if (!this.cpuType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, this.cpuType);
      }
      if (!this.displayId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(11, this.displayId);
      }
      if (!this.versionIncremental.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(12, this.versionIncremental);
      }
      if (!this.mid.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, this.mid);
      }
      if (!this.apilevel.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(14, this.apilevel);
      }
      if (!this.rom.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(15, this.rom);
      }
      return size;
    }

    /**
     * String fields use wire type 2, so their tags run 10, 18, 26 and so on, up to 122 for field
     * 15. The four integer fields use wire type 0 and arrive as 32, 40, 56 and 64.
     */
    @Override
    public DeviceInfo mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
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
            this.system = input.readString();
            break;
          }
          case 18: {
            this.manufactory = input.readString();
            break;
          }
          case 26: {
            this.model = input.readString();
            break;
          }
          case 32: {
            this.screenWidth = input.readUInt32();
            break;
          }
          case 40: {
            this.screenHeight = input.readUInt32();
            break;
          }
          case 50: {
            this.imei = input.readString();
            break;
          }
          case 56: {
            this.isRooted = input.readInt32();
            break;
          }
          case 64: {
            this.isDualCard = input.readInt32();
            break;
          }
          case 74: {
            this.imsi = input.readString();
            break;
          }
          case 82: {
            this.cpuType = input.readString();
            break;
          }
          case 90: {
            this.displayId = input.readString();
            break;
          }
          case 98: {
            this.versionIncremental = input.readString();
            break;
          }
          case 106: {
            this.mid = input.readString();
            break;
          }
          case 114: {
            this.apilevel = input.readString();
            break;
          }
          case 122: {
            this.rom = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Builds and fills a DeviceInfo from a complete encoded array.
     */
    public static DeviceInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new DeviceInfo(), data);
    }

    public static DeviceInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new DeviceInfo().mergeFrom(input);
    }
  }

  /**
   * Three strings (realName, idCardFaceId, idCardBackId as fields 1 to 3) and a uint32 commitTime
   * (field 4).
   */
  public final static class IDCardInfo extends
      ExtendableMessageNano<IDCardInfo> {

    private static volatile IDCardInfo[] _emptyArray;
    public static IDCardInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new IDCardInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public String realName;

    public String idCardFaceId;

    public String idCardBackId;

    /**
     * uint32 on the wire; a time beyond 2^31 - 1 reads back as a negative int.
     */
    public int commitTime;

    public IDCardInfo() {
      clear();
    }

    /**
     * The strings reset to "", which both writers rely on being non-null.
     */
    public IDCardInfo clear() {
      realName = "";
      idCardFaceId = "";
      idCardBackId = "";
      commitTime = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * All four fields are skipped at their defaults, so a cleared instance encodes to nothing
     * except kept unknown fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.realName.equals("")) {
        output.writeString(1, this.realName);
      }
      if (!this.idCardFaceId.equals("")) {
        output.writeString(2, this.idCardFaceId);
      }
      if (!this.idCardBackId.equals("")) {
        output.writeString(3, this.idCardBackId);
      }
      if (this.commitTime != 0) {
        output.writeUInt32(4, this.commitTime);
      }
      super.writeTo(output);
    }

    /**
     * Must list the same four fields as writeTo, under the same empty and zero checks.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.realName.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.realName);
      }
      if (!this.idCardFaceId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.idCardFaceId);
      }
      if (!this.idCardBackId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.idCardBackId);
      }
      if (this.commitTime != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.commitTime);
      }
      return size;
    }

    /**
     * Tags 10, 18 and 26 are the strings; 32 is commitTime.
     */
    @Override
    public IDCardInfo mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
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
            this.realName = input.readString();
            break;
          }
          case 18: {
            this.idCardFaceId = input.readString();
            break;
          }
          case 26: {
            this.idCardBackId = input.readString();
            break;
          }
          case 32: {
            this.commitTime = input.readUInt32();
            break;
          }
        }
      }
    }

    public static IDCardInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new IDCardInfo(), data);
    }

    public static IDCardInfo parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new IDCardInfo().mergeFrom(input);
    }
  }

  /**
   * A key and a name as fields 1 and 2, both kept as raw bytes with no character set applied.
   */
  public final static class ContactDescription extends
      ExtendableMessageNano<ContactDescription> {

    private static volatile ContactDescription[] _emptyArray;
    public static ContactDescription[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContactDescription[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] key;

    public byte[] name;

    public ContactDescription() {
      clear();
    }

    /**
     * Both fields reset to the shared EMPTY_BYTES.
     */
    public ContactDescription clear() {
      key = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      name = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A zero-length key is not written, so to a reader an empty key and an absent key look the
      // same.
      if (!java.util.Arrays.equals(this.key, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.key);
      }
      if (!java.util.Arrays.equals(this.name, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.name);
      }
      super.writeTo(output);
    }

    /**
     * Size is 0 beyond the unknown fields when both arrays are empty.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.key, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.key);
      }
      if (!java.util.Arrays.equals(this.name, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.name);
      }
      return size;
    }

    /**
     * Tag 10 is key and tag 18 is name. A repeated field keeps the last bytes read.
     */
    @Override
    public ContactDescription mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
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
            this.key = input.readBytes();
            break;
          }
          case 18: {
            this.name = input.readBytes();
            break;
          }
        }
      }
    }

    public static ContactDescription parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ContactDescription(), data);
    }

    public static ContactDescription parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ContactDescription().mergeFrom(input);
    }
  }

  /**
   * An email in raw bytes (field 1), an int32 retcode (field 2) and a url in raw bytes (field 3).
   */
  public final static class RspPhotoItem extends
      ExtendableMessageNano<RspPhotoItem> {

    private static volatile RspPhotoItem[] _emptyArray;
    public static RspPhotoItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new RspPhotoItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] email;

    /**
     * int32, so a negative retcode costs ten varint bytes, while 0 is not sent at all.
     */
    public int retcode;

    public byte[] url;

    public RspPhotoItem() {
      clear();
    }

    /**
     * Resets both byte fields to EMPTY_BYTES and retcode to 0.
     */
    public RspPhotoItem clear() {
      email = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      retcode = 0;
      url = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields are written in number order: bytes, then varint, then bytes.
      if (!java.util.Arrays.equals(this.email, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.email);
      }
      if (this.retcode != 0) {
        output.writeInt32(2, this.retcode);
      }
      if (!java.util.Arrays.equals(this.url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.url);
      }
      super.writeTo(output);
    }

    /**
     * Example: retcode = -1 adds 1 tag byte plus 10 varint bytes, which is 11.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.email, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.email);
      }
      if (this.retcode != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.retcode);
      }
      if (!java.util.Arrays.equals(this.url, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.url);
      }
      return size;
    }

    /**
     * Tags 10, 16 and 26 are fields 1, 2 and 3.
     */
    @Override
    public RspPhotoItem mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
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
            this.email = input.readBytes();
            break;
          }
          case 16: {
            this.retcode = input.readInt32();
            break;
          }
          case 26: {
            this.url = input.readBytes();
            break;
          }
        }
      }
    }

    public static RspPhotoItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new RspPhotoItem(), data);
    }

    public static RspPhotoItem parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new RspPhotoItem().mergeFrom(input);
    }
  }

  /**
   * An email in raw bytes (field 1) and a uint32 size (field 2).
   */
  public final static class ReqPhotoItem extends
      ExtendableMessageNano<ReqPhotoItem> {

    private static volatile ReqPhotoItem[] _emptyArray;
    public static ReqPhotoItem[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqPhotoItem[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] email;

    /**
     * The field is named size. Inside computeSerializedSize, a local variable with the same name
     * hides it, which is why that method reaches the field as this.size.
     */
    public int size;

    public ReqPhotoItem() {
      clear();
    }

    /**
     * Resets both fields; size returns to 0, which is not written.
     */
    public ReqPhotoItem clear() {
      email = com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES;
      size = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(this.email, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.email);
      }
      if (this.size != 0) {
        output.writeUInt32(2, this.size);
      }
      super.writeTo(output);
    }

    /**
     * Here plain size is the running total. Dropping this. from this.size would test and add the
     * total itself instead of the field.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(this.email, com.google.protobuf.nano.WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.email);
      }
      if (this.size != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.size);
      }
      return size;
    }

    /**
     * Tag 10 is the email and tag 16 is the size.
     */
    @Override
    public ReqPhotoItem mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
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
            this.email = input.readBytes();
            break;
          }
          case 16: {
            this.size = input.readUInt32();
            break;
          }
        }
      }
    }

    public static ReqPhotoItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ReqPhotoItem(), data);
    }

    public static ReqPhotoItem parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqPhotoItem().mergeFrom(input);
    }
  }


  /**
   * A phone number split into internationalCode and phoneNumber, both raw bytes. Unlike the other
   * messages, field 1 has a non-empty default, built once from the string "86". The default is
   * omitted when writing and restored by clear(), so a reader that never sees field 1 keeps that
   * default.
   */
  public static final class PhoneItem extends
      ExtendableMessageNano<PhoneItem> {

    private static volatile PhoneItem[] _emptyArray;
    public static PhoneItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PhoneItem[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Every instance holds its own copy, cloned from the static default in clear(). Editing one
     * message's code in place therefore leaves the default and other messages unchanged.
     */
    public byte[] internationalCode;

    /**
     * Defaults to the shared EMPTY_BYTES, which is not written.
     */
    public byte[] phoneNumber;

    /**
     * The static default has to exist before clear() can clone it, so the constructor builds it
     * first. This is double-checked locking on the volatile _classInitialized: the array is
     * assigned before the flag becomes true, and the volatile write makes the array visible to any
     * thread that later reads true.
     */
    public PhoneItem() {
      // Lazily initializes the default international code
      if (!_classInitialized) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (!_classInitialized) {
            // InternalNano.bytesDefaultValue turns the default string from the proto definition
            // into its byte-array form.
            _internationalCodeDefault = InternalNano.bytesDefaultValue("86");
            _classInitialized = true;
          }
        }
      }
      clear();
    }

    /**
     * clear() runs on every construction, so after the first instance the static default is
     * already in place.
     */
    public PhoneItem clear() {
      // Without clone() every message would share one array, and an in-place edit would also
      // change the reference value that writeTo compares against.
      internationalCode = _internationalCodeDefault.clone();
      phoneNumber = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Compared with the default bytes, not with EMPTY_BYTES. The code is written only when it
      // differs from the default, so an empty array is written out explicitly as an empty field 1.
      if (!java.util.Arrays.equals(internationalCode, _internationalCodeDefault)) {
        output.writeBytes(1, internationalCode);
      }
      if (!java.util.Arrays.equals(phoneNumber, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, phoneNumber);
      }
      super.writeTo(output);
    }

    /**
     * Uses the same default comparison as writeTo, so a message still holding the default bytes
     * sizes to zero for field 1.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(internationalCode, _internationalCodeDefault)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, internationalCode);
      }
      if (!java.util.Arrays.equals(phoneNumber, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(2, phoneNumber);
      }
      return size;
    }

    /**
     * A parsed field 1 replaces the default array. If field 1 is absent, the clone made by the
     * constructor stays.
     */
    @Override
    public PhoneItem mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            internationalCode = input.readBytes();
            break;
          }
          case 18: {
            phoneNumber = input.readBytes();
            break;
          }
        }
      }
    }

    /**
     * Whole-array parse into a new PhoneItem, whose internationalCode starts at the default.
     */
    public static PhoneItem parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PhoneItem(), data);
    }

    public static PhoneItem parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new PhoneItem().mergeFrom(input);
    }

    /**
     * Marks that _internationalCodeDefault has been created. It is volatile so that the unlocked
     * first check in the constructor sees the completed assignment.
     */
    private static volatile boolean _classInitialized;
    /**
     * Not volatile itself. Its visibility rests on being written before the volatile flag is set,
     * and on being read only by code that has seen the flag as true.
     */
    private static byte[] _internationalCodeDefault;
  }

  /**
   * Payload of cMDGLOBALREMIND: six int32 values numbered 1 to 6 in declaration order.
   */
  public static final class GlobalRemind extends
      ExtendableMessageNano<GlobalRemind> {

    private static volatile GlobalRemind[] _emptyArray;
    /**
     * Creates the empty array once under the shared lock and returns the same instance on later
     * calls.
     */
    public static GlobalRemind[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalRemind[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * All six default to 0 and are written only when non-zero, so a reader cannot tell an explicit
     * 0 from a missing field.
     */
    public int secLater;

    public int secTomorrow;

    public int secNextweek;

    public int secMorning;

    public int secAfternoon;

    public int secNight;

    public GlobalRemind() {
      clear();
    }

    /**
     * Zeroes all six values and drops kept unknown data.
     */
    public GlobalRemind clear() {
      secLater = 0;
      secTomorrow = 0;
      secNextweek = 0;
      secMorning = 0;
      secAfternoon = 0;
      secNight = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Six independent checks, one per field, in field-number order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (secLater != 0) {
        output.writeInt32(1, secLater);
      }
      if (secTomorrow != 0) {
        output.writeInt32(2, secTomorrow);
      }
      if (secNextweek != 0) {
        output.writeInt32(3, secNextweek);
      }
      if (secMorning != 0) {
        output.writeInt32(4, secMorning);
      }
      if (secAfternoon != 0) {
        output.writeInt32(5, secAfternoon);
      }
      if (secNight != 0) {
        output.writeInt32(6, secNight);
      }
      super.writeTo(output);
    }

    /**
     * Example: secLater = 60 and the other five at 0 gives 1 tag byte plus 1 varint byte, which is
     * 2.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (secLater != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, secLater);
      }
      if (secTomorrow != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, secTomorrow);
      }
      if (secNextweek != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, secNextweek);
      }
      if (secMorning != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(4, secMorning);
      }
      if (secAfternoon != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, secAfternoon);
      }
      if (secNight != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(6, secNight);
      }
      return size;
    }

    /**
     * Tags step by 8 from 8 to 48, one per field, all wire type 0.
     */
    @Override
    public GlobalRemind mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 8: {
            secLater = input.readInt32();
            break;
          }
          case 16: {
            secTomorrow = input.readInt32();
            break;
          }
          case 24: {
            secNextweek = input.readInt32();
            break;
          }
          case 32: {
            secMorning = input.readInt32();
            break;
          }
          case 40: {
            secAfternoon = input.readInt32();
            break;
          }
          case 48: {
            secNight = input.readInt32();
            break;
          }
        }
      }
    }

    public static GlobalRemind parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalRemind(), data);
    }

    public static GlobalRemind parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalRemind().mergeFrom(input);
    }
  }

  /**
   * Payload of cMDGLOBALSHIELD: an int32 shieldRemainTime (field 1) and an int64 updateTime (field
   * 2).
   */
  public static final class GlobalShield extends
      ExtendableMessageNano<GlobalShield> {

    private static volatile GlobalShield[] _emptyArray;
    public static GlobalShield[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalShield[0];
          }
        }
      }
      return _emptyArray;
    }

    public int shieldRemainTime;

    /**
     * int64, not uint64, but both share the same varint bytes for a given long, so a negative
     * value still costs ten bytes and reads back unchanged.
     */
    public long updateTime;

    public GlobalShield() {
      clear();
    }

    /**
     * Both values return to zero, which writeTo leaves out.
     */
    public GlobalShield clear() {
      shieldRemainTime = 0;
      updateTime = 0L;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * The int field is written with writeInt32 and the long with writeInt64, matching readInt32
     * and readInt64 in mergeFrom.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (shieldRemainTime != 0) {
        output.writeInt32(1, shieldRemainTime);
      }
      if (updateTime != 0L) {
        output.writeInt64(2, updateTime);
      }
      super.writeTo(output);
    }

    /**
     * Counts the same two fields under the same non-zero checks as writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (shieldRemainTime != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, shieldRemainTime);
      }
      if (updateTime != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, updateTime);
      }
      return size;
    }

    /**
     * Tag 8 is shieldRemainTime and 16 is updateTime.
     */
    @Override
    public GlobalShield mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 8: {
            shieldRemainTime = input.readInt32();
            break;
          }
          case 16: {
            updateTime = input.readInt64();
            break;
          }
        }
      }
    }

    public static GlobalShield parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalShield(), data);
    }

    public static GlobalShield parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalShield().mergeFrom(input);
    }
  }

  /**
   * Wraps a single bytes value as field 1, so an empty svalue encodes to nothing.
   */
  public static final class GlobalStr extends
      ExtendableMessageNano<GlobalStr> {

    private static volatile GlobalStr[] _emptyArray;
    public static GlobalStr[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalStr[0];
          }
        }
      }
      return _emptyArray;
    }

    public byte[] svalue;

    public GlobalStr() {
      clear();
    }

    /**
     * svalue gets the shared zero-length array.
     */
    public GlobalStr clear() {
      svalue = WireFormatNano.EMPTY_BYTES;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1 only when svalue has at least one byte.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!java.util.Arrays.equals(svalue, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, svalue);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!java.util.Arrays.equals(svalue, WireFormatNano.EMPTY_BYTES)) {
        size += CodedOutputByteBufferNano.computeBytesSize(1, svalue);
      }
      return size;
    }

    /**
     * Tag 10 is field 1, length-delimited; other tags are kept as unknown data.
     */
    @Override
    public GlobalStr mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            svalue = input.readBytes();
            break;
          }
        }
      }
    }

    public static GlobalStr parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalStr(), data);
    }

    public static GlobalStr parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalStr().mergeFrom(input);
    }
  }

  /**
   * Wraps one int32 in field 1. A negative value costs ten bytes plus the tag.
   */
  public static final class GlobalInt extends
      ExtendableMessageNano<GlobalInt> {

    private static volatile GlobalInt[] _emptyArray;
    public static GlobalInt[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalInt[0];
          }
        }
      }
      return _emptyArray;
    }

    public int ivalue;

    public GlobalInt() {
      clear();
    }

    /**
     * ivalue returns to 0, which is not serialized.
     */
    public GlobalInt clear() {
      ivalue = 0;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1 only when ivalue is not zero.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (ivalue != 0) {
        output.writeInt32(1, ivalue);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (ivalue != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, ivalue);
      }
      return size;
    }

    /**
     * Tag 8 is the varint field 1.
     */
    @Override
    public GlobalInt mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 8: {
            ivalue = input.readInt32();
            break;
          }
        }
      }
    }

    public static GlobalInt parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalInt(), data);
    }

    public static GlobalInt parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalInt().mergeFrom(input);
    }
  }

  /**
   * Wraps one boolean in field 1 and is the payload of most extensions above. cMDBOOLHOLIDAYPUSH,
   * despite its name, carries GlobalHolidayInfo instead.
   */
  public static final class GlobalBool extends
      ExtendableMessageNano<GlobalBool> {

    private static volatile GlobalBool[] _emptyArray;
    public static GlobalBool[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalBool[0];
          }
        }
      }
      return _emptyArray;
    }

    public boolean value;

    public GlobalBool() {
      clear();
    }

    /**
     * value returns to false, the default that is never written.
     */
    public GlobalBool clear() {
      value = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * false is the default and is not written. A reader gets false both when false was sent and
     * when the extension's payload is empty.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (value != false) {
        output.writeBool(1, value);
      }
      super.writeTo(output);
    }

    /**
     * A true value always costs 2 bytes: the tag 8 and the varint 1.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (value != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(1, value);
      }
      return size;
    }

    /**
     * readBool treats any non-zero varint as true.
     */
    @Override
    public GlobalBool mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 8: {
            value = input.readBool();
            break;
          }
        }
      }
    }

    public static GlobalBool parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalBool(), data);
    }

    public static GlobalBool parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalBool().mergeFrom(input);
    }
  }

  /**
   * Payload of cMDGLOBALAUTOPUSH: a pushType limited to the three constants below (field 1), and a
   * uint32 time whose default is 600 rather than 0 (field 2).
   */
  public static final class GlobalAutoPush extends
      ExtendableMessageNano<GlobalAutoPush> {

    private static volatile GlobalAutoPush[] _emptyArray;
    /**
     * Returns a cached empty array, built on first use.
     */
    public static GlobalAutoPush[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalAutoPush[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Holds one of AUTO_PUSH, PUSH_DIRECT or STOP_PUSH after parsing. mergeFrom refuses any other
     * number.
     */
    public int pushType;
    /**
     * AUTO_PUSH is 0 and the default, so a message in auto mode writes no field 1.
     */
    public static final int AUTO_PUSH = 0;
    public static final int PUSH_DIRECT = 1;
    public static final int STOP_PUSH = 2;

    public int time;

    public GlobalAutoPush() {
      clear();
    }

    /**
     * Sets pushType to AUTO_PUSH and time to its non-zero default.
     */
    public GlobalAutoPush clear() {
      pushType = AUTO_PUSH;
      // Non-zero default. Both writers compare against 600, so a time of 600 is never sent and a
      // reader that sees no field 2 also gets 600. An explicit 0 is written.
      time = 600;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Omits pushType at AUTO_PUSH and time at 600; any other values are written.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (pushType != AUTO_PUSH) {
        output.writeInt32(1, pushType);
      }
      if (time != 600) {
        output.writeUInt32(2, time);
      }
      super.writeTo(output);
    }

    /**
     * Uses the same AUTO_PUSH and 600 comparisons as writeTo. For example, time = 0 adds 1 tag
     * byte plus 1 varint byte.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (pushType != AUTO_PUSH) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, pushType);
      }
      if (time != 600) {
        size += CodedOutputByteBufferNano.computeUInt32Size(2, time);
      }
      return size;
    }

    /**
     * Tag 8 goes through the enum check, and tag 16 is the plain uint32 time.
     */
    @Override
    public GlobalAutoPush mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          case 8: {
            // The position is saved before the value is read, so an unrecognized number such as 7
            // can be rewound and stored, tag and all, as an unknown field. pushType keeps its
            // previous value, and re-serializing still carries the 7.
            int position = input.getPosition();
            int value = input.readInt32();
            switch (value) {
              case AUTO_PUSH:
              case PUSH_DIRECT:
              case STOP_PUSH:
                pushType = value;
                break;
              default: {
                // Unknown enum value is kept as an unknown field
                input.rewindToPosition(position);
                // Reads the value again from the rewound position into unknown data. The result is
                // ignored because tag 8 is a varint tag and never ends a group.
                storeUnknownField(input, tag);
                break;
              }
            }
            break;
          }
          case 16: {
            time = input.readUInt32();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete encoded GlobalAutoPush; the fields start at their defaults, including time
     * 600.
     */
    public static GlobalAutoPush parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalAutoPush(), data);
    }

    public static GlobalAutoPush parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalAutoPush().mergeFrom(input);
    }
  }

  /**
   * Payload of cMDEMOTIONLIST: a repeated bytes field 1 with one entry per id, kept in the order
   * read.
   */
  public static final class GlobalEmotionList extends
      ExtendableMessageNano<GlobalEmotionList> {

    private static volatile GlobalEmotionList[] _emptyArray;
    public static GlobalEmotionList[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GlobalEmotionList[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * clear() sets it to the shared zero-length EMPTY_BYTES_ARRAY. Entries may be null; writeTo
     * skips them, and computeSerializedSize leaves them out of the count.
     */
    public byte[][] emotionid;

    public GlobalEmotionList() {
      clear();
    }

    /**
     * Resets the list to the shared empty array rather than null, so callers can read
     * emotionid.length without a null check.
     */
    public GlobalEmotionList clear() {
      emotionid = WireFormatNano.EMPTY_BYTES_ARRAY;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Each non-null element gets its own tag 10 and a length. Bytes fields have no packed form, so
     * nothing groups the entries.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (emotionid != null && emotionid.length > 0) {
        for (int i = 0; i < emotionid.length; i++) {
          byte[] element = emotionid[i];
          if (element != null) {
            output.writeBytes(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (emotionid != null && emotionid.length > 0) {
        // dataCount counts only non-null elements, to match writeTo, and the final 1 * dataCount
        // adds the one-byte tag 10 for each. For example, two 3-byte ids give 2 × (1 length + 3
        // data) = 8, plus 2 tag bytes, which is 10.
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < emotionid.length; i++) {
          byte[] element = emotionid[i];
          if (element != null) {
            dataCount++;
            dataSize += CodedOutputByteBufferNano
                .computeBytesSizeNoTag(element);
          }
        }
        size += dataSize;
        size += 1 * dataCount;
      }
      return size;
    }

    /**
     * Tag 10 reads a run of ids; other tags are kept as unknown data.
     */
    @Override
    public GlobalEmotionList mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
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
            // getRepeatedFieldArrayLength counts how many tag-10 fields follow in a row, starting
            // with the one just read, and leaves the stream at the first value. The new array
            // keeps the existing entries and appends the run, so repeated merges accumulate ids
            // instead of replacing them.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = emotionid == null ? 0 : emotionid.length;
            byte[][] newArray = new byte[i + arrayLength][];
            if (i != 0) {
              java.lang.System.arraycopy(emotionid, 0, newArray, 0, i);
            }
            // Between values the loop consumes the next tag 10 itself. After the last value it
            // stops, so the outer readTag sees whatever follows the run. For example, three ids in
            // a row mean two readTag calls here.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readBytes();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readBytes();
            emotionid = newArray;
            break;
          }
        }
      }
    }

    /**
     * Fills a new list from a complete array. The result holds the shared empty array when no ids
     * are present.
     */
    public static GlobalEmotionList parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GlobalEmotionList(), data);
    }

    public static GlobalEmotionList parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GlobalEmotionList().mergeFrom(input);
    }
  }

    /**
     * Payload of cMDSTARCONTACTS: a repeated uint64 vids list in field 1. mergeFrom accepts both
     * the unpacked form (tag 8, one tag per value) and the packed form (tag 10, one length then
     * all values). writeTo always emits the unpacked form.
     */
    final class GlobalStarContacts extends ExtendableMessageNano<GlobalStarContacts> {

        private static volatile GlobalStarContacts[] _emptyArray;

        /**
         * Gives out one shared zero-length GlobalStarContacts[], created on first call under the
         * nano lock.
         */
        public static GlobalStarContacts[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalStarContacts[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Never null after clear(); the shared EMPTY_LONG_ARRAY stands for an empty list.
         */
        public long[] vids;

        public GlobalStarContacts() {
            clear();
        }


        /**
         * Resets the list to the shared zero-length long array and drops kept unknown data.
         */
        public GlobalStarContacts clear() {
            vids = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Unpacked output: one tag byte and one varint per vid, so vids {1, 300} encode as 08
            // 01 08 AC 02.
            if (this.vids != null && this.vids.length > 0) {
                for (int i = 0; i < this.vids.length; i++) {
                    output.writeUInt64(1, this.vids[i]);
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vids != null && this.vids.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vids.length; i++) {
                    long element = this.vids[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                // One byte per element for tag 8, matching the unpacked form that writeTo uses.
                // For {1, 300}, that is 1 + 2 data bytes plus 2 tag bytes, which is 5.
                size += 1 * this.vids.length;
            }
            return size;
        }

        @Override
        public GlobalStarContacts mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unpacked run: counts consecutive tag-8 entries, grows the array by that many
                    // and appends after any existing vids.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vids == null ? 0 : this.vids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        // Each value except the last is followed by reading the next tag 8, which
                        // the count already showed to be there.
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.vids = newArray;
                        break;
                    }
                    // Packed form. The length prefix becomes a stream limit. A first pass counts
                    // the varints up to the limit, the stream is rewound to pos, and a second pass
                    // fills the array. For example, 0A 03 01 AC 02 has length 3 and holds two
                    // values, 1 and 300.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = this.vids == null ? 0 : this.vids.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vids, 0, newArray, 0, i);
                        }
                        // Reads exactly the counted number of values. No tag sits between packed
                        // values, so no readTag is needed here.
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.vids = newArray;
                        // popLimit restores the enclosing limit returned by pushLimit. Without it
                        // the outer loop would stop at the end of the packed bytes.
                        input.popLimit(limit);
                        break;
                    }
                    // Any other tag is kept as unknown data; false from storeUnknownField means an
                    // end-group tag and ends the merge.
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete array, accepting either encoding of field 1.
         */
        public static GlobalStarContacts parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalStarContacts(), data);
        }

        public static GlobalStarContacts parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalStarContacts().mergeFrom(input);
        }
    }


    /**
     * Payload of cMDRELAXSETTING. The seven day constants are single bits, so workDays is a
     * bitmask. Its default 31 = 1 + 2 + 4 + 8 + 16 selects MONDAY through FRIDAY.
     */
    final class GlobalRelaxSetting extends ExtendableMessageNano<GlobalRelaxSetting> {

        private static volatile GlobalRelaxSetting[] _emptyArray;

        /**
         * Lazily creates the shared empty array.
         */
        public static GlobalRelaxSetting[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalRelaxSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Bits 1 << 0 through 1 << 6. Test a day with (workDays & WEDNESDAY) != 0; a weekend-only
         * mask is SATURDAY | SUNDAY = 96.
         */
        public static final int MONDAY = 1;
        public static final int TUESDAY = 2;
        public static final int WEDNESDAY = 4;
        public static final int THURSDAY = 8;
        public static final int FRIDAY = 16;
        public static final int SATURDAY = 32;
        public static final int SUNDAY = 64;

        /**
         * uint32 on the wire, written only when non-zero.
         */
        public int endWorkSec;

        public boolean allowStarContactPush;

        public boolean autoOpenGohomeShield;

        /**
         * uint32 like endWorkSec, with the same zero default.
         */
        public int cancelAutoPushDate;

        public int workDays;

        public GlobalRelaxSetting() {
            clear();
        }

        /**
         * Two fields have non-zero defaults: allowStarContactPush starts true and workDays starts
         * at 31.
         */
        public GlobalRelaxSetting clear() {
            endWorkSec = 0;
            // Because writeTo omits true and 31, a reader that does not see fields 2 and 5 gets
            // these values back from clear().
            allowStarContactPush = true;
            autoOpenGohomeShield = false;
            cancelAutoPushDate = 0;
            workDays = 31;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each field is compared with its own default rather than all with zero.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.endWorkSec != 0) {
                output.writeUInt32(1, this.endWorkSec);
            }
            // Inverted test: because the default is true, only false is written.
            if (!this.allowStarContactPush) {
                output.writeBool(2, this.allowStarContactPush);
            }
            if (this.autoOpenGohomeShield) {
                output.writeBool(3, this.autoOpenGohomeShield);
            }
            if (this.cancelAutoPushDate != 0) {
                output.writeUInt32(4, this.cancelAutoPushDate);
            }
            // Compared with 31, not 0, so a workDays of 0 (no days) is written explicitly.
            if (this.workDays != 31) {
                output.writeUInt32(5, this.workDays);
            }
            super.writeTo(output);
        }

        /**
         * Must keep the inverted bool test and the 31 comparison in step with writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.endWorkSec != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, this.endWorkSec);
            }
            if (!this.allowStarContactPush) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.allowStarContactPush);
            }
            if (this.autoOpenGohomeShield) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.autoOpenGohomeShield);
            }
            if (this.cancelAutoPushDate != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.cancelAutoPushDate);
            }
            if (this.workDays != 31) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, this.workDays);
            }
            return size;
        }

        /**
         * Uses continue instead of break inside the switch. Both start the next loop turn, since
         * nothing follows the switch.
         */
        @Override
        public GlobalRelaxSetting mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.endWorkSec = input.readUInt32();
                        continue;
                    }
                    case 16: {
                        this.allowStarContactPush = input.readBool();
                        continue;
                    }
                    case 24: {
                        this.autoOpenGohomeShield = input.readBool();
                        continue;
                    }
                    case 32: {
                        this.cancelAutoPushDate = input.readUInt32();
                        continue;
                    }
                    case 40: {
                        this.workDays = input.readUInt32();
                        continue;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        /**
         * Parses a complete array; fields missing from it keep the non-zero defaults set by
         * clear().
         */
        public static GlobalRelaxSetting parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalRelaxSetting(), data);
        }

        public static GlobalRelaxSetting parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalRelaxSetting().mergeFrom(input);
        }
    }

    /**
     * Payload of cMDGLOBALBREAK: two int32 values in fields 1 and 2, both defaulting to 0.
     */
    final class GlobalBreak extends ExtendableMessageNano<GlobalBreak> {

        private static volatile GlobalBreak[] _emptyArray;

        /**
         * Creates the zero-length array once under InternalNano.LAZY_INIT_LOCK.
         */
        public static GlobalBreak[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalBreak[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int secLitteBreak;

        public int secTomorrow;

        public GlobalBreak() {
            clear();
        }


        /**
         * Both values return to 0.
         */
        public GlobalBreak clear() {
            secLitteBreak = 0;
            secTomorrow = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1, then field 2, each only when non-zero.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.secLitteBreak != 0) {
                output.writeInt32(1, this.secLitteBreak);
            }
            if (this.secTomorrow != 0) {
                output.writeInt32(2, this.secTomorrow);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors the two checks in writeTo.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.secLitteBreak != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.secLitteBreak);
            }
            if (this.secTomorrow != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.secTomorrow);
            }
            return size;
        }

        /**
         * Tag 8 is secLitteBreak and tag 16 is secTomorrow.
         */
        @Override
        public GlobalBreak mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.secLitteBreak = input.readInt32();
                        continue;
                    }
                    case 16: {
                        this.secTomorrow = input.readInt32();
                        continue;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        public static GlobalBreak parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalBreak(), data);
        }

        public static GlobalBreak parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalBreak().mergeFrom(input);
        }
    }

    /**
     * Payload of cMDTIMEZONE: one int32. It is signed, so negative values are allowed, but each
     * costs ten bytes plus the tag, while a small positive value costs one.
     */
    final class GlobalTimeZone extends ExtendableMessageNano<GlobalTimeZone> {

        private static volatile GlobalTimeZone[] _emptyArray;

        /**
         * Returns the cached empty array, creating it on first use.
         */
        public static GlobalTimeZone[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalTimeZone[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int timezone;

        public GlobalTimeZone() {
            clear();
        }

        /**
         * timezone returns to 0, which is not written, so 0 and a missing value read the same.
         */
        public GlobalTimeZone clear() {
            timezone = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.timezone != 0) {
                output.writeInt32(1, this.timezone);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.timezone != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.timezone);
            }
            return size;
        }

        /**
         * Tag 8 is the varint field 1.
         */
        @Override
        public GlobalTimeZone mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.timezone = input.readInt32();
                        continue;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                }
            }
        }

        public static GlobalTimeZone parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalTimeZone(), data);
        }

        public static GlobalTimeZone parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalTimeZone().mergeFrom(input);
        }
    }

    /**
     * Payload of cMDAPPROVEDCHATCONTACES. It has the same wire layout as GlobalStarContacts, a
     * repeated uint64 field 1, but the array is named vid.
     */
    final class GlobalApprovedChatContacts extends ExtendableMessageNano<GlobalApprovedChatContacts> {

        private static volatile GlobalApprovedChatContacts[] _emptyArray;

        /**
         * Shared zero-length array, built on first call.
         */
        public static GlobalApprovedChatContacts[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalApprovedChatContacts[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] vid;

        public GlobalApprovedChatContacts() {
            clear();
        }

        /**
         * Resets vid to the shared empty long array.
         */
        public GlobalApprovedChatContacts clear() {
            vid = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Unpacked output, one tag 8 per id.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != null && this.vid.length > 0) {
                for (int i = 0; i < this.vid.length; i++) {
                    output.writeUInt64(1, this.vid[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds each id's varint length plus one tag byte per id.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != null && this.vid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vid.length; i++) {
                    long element = this.vid[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                size += 1 * this.vid.length;
            }
            return size;
        }

        @Override
        public GlobalApprovedChatContacts mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unpacked run of tag-8 values, appended to the existing ids.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.vid = newArray;
                        break;
                    }
                    // Packed run under tag 10: count, rewind, read, then restore the outer limit.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.vid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a complete array into a new list.
         */
        public static GlobalApprovedChatContacts parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalApprovedChatContacts(), data);
        }

        public static GlobalApprovedChatContacts parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalApprovedChatContacts().mergeFrom(input);
        }
    }

    /**
     * Payload of cMDFAVORITECONTACES: two separate repeated uint64 lists, vid in field 1 and
     * partyid in field 2. Each accepts packed and unpacked input and is written unpacked.
     */
    final class GlobalFavoriteContacts extends ExtendableMessageNano<GlobalFavoriteContacts> {


        private static volatile GlobalFavoriteContacts[] _emptyArray;


        /**
         * Creates the empty array once and returns the same instance afterwards.
         */
        public static GlobalFavoriteContacts[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalFavoriteContacts[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] vid;

        public long[] partyid;

        public GlobalFavoriteContacts() {
            clear();
        }


        /**
         * Both lists reset to the shared empty long array.
         */
        public GlobalFavoriteContacts clear() {
            vid = WireFormatNano.EMPTY_LONG_ARRAY;
            partyid = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes all vids before all partyids, so the original interleaving, if any, is not
         * preserved.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.vid != null && this.vid.length > 0) {
                for (int i = 0; i < this.vid.length; i++) {
                    output.writeUInt64(1, this.vid[i]);
                }
            }
            // partyid entries use tag 16 (field 2, varint), which is still one byte.
            if (this.partyid != null && this.partyid.length > 0) {
                for (int i = 0; i < this.partyid.length; i++) {
                    output.writeUInt64(2, this.partyid[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * The two lists are sized separately, each adding its own varints plus one tag byte per
         * element.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.vid != null && this.vid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.vid.length; i++) {
                    long element = this.vid[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                size += 1 * this.vid.length;
            }
            if (this.partyid != null && this.partyid.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < this.partyid.length; i++) {
                    long element = this.partyid[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(element);
                }
                size += dataSize;
                size += 1 * this.partyid.length;
            }
            return size;
        }

        @Override
        public GlobalFavoriteContacts mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Field 1 unpacked run (tag 8); only vid is touched.
                    case 8: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.vid = newArray;
                        break;
                    }
                    // Field 1 packed (tag 10); appended to vid after counting.
                    case 10: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = this.vid == null ? 0 : this.vid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.vid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.vid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    // Field 2 tags: 16 for an unpacked run, 18 below for packed. Each case writes
                    // only its own array, so the two lists never mix.
                    case 16: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        int i = this.partyid == null ? 0 : this.partyid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = input.readUInt64();
                            input.readTag();
                            i++;
                        }
                        newArray[i] = input.readUInt64();
                        this.partyid = newArray;
                        break;
                    }
                    // Packed partyid values: count inside the limit, rewind to pos, read, then
                    // popLimit.
                    case 18: {
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int pos = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt64();
                            arrayLength++;
                        }
                        input.rewindToPosition(pos);
                        int i = this.partyid == null ? 0 : this.partyid.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.partyid, 0, newArray, 0, i);
                        }
                        while (i < newArray.length) {
                            newArray[i] = input.readUInt64();
                            i++;
                        }
                        this.partyid = newArray;
                        input.popLimit(limit);
                        break;
                    }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses both lists from a complete array.
         */
        public static GlobalFavoriteContacts parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalFavoriteContacts(), data);
        }

        public static GlobalFavoriteContacts parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GlobalFavoriteContacts().mergeFrom(input);
        }
    }

    /**
     * Payload of cMDGESTUREPWD: a boolean enable (field 1) and an int32 gesture (field 2).
     */
    public static final class GlobalGesturePassword extends
            ExtendableMessageNano<GlobalGesturePassword> {

        private static volatile GlobalGesturePassword[] _emptyArray;

        /**
         * Lazily creates and caches the zero-length array.
         */
        public static GlobalGesturePassword[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalGesturePassword[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean enable;
        public int gesture;

        public GlobalGesturePassword() {
            clear();
        }

        /**
         * enable false and gesture 0, neither of which is written.
         */
        public GlobalGesturePassword clear() {
            enable = false;
            gesture = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes enable only when true, and gesture only when non-zero.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (enable != false) {
                output.writeBool(1, enable);
            }
            if (gesture != 0) {
                output.writeInt32(2, gesture);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (enable != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, enable);
            }
            if (gesture != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, gesture);
            }
            return size;
        }

        /**
         * Tag 8 is enable and tag 16 is gesture.
         */
        @Override
        public GlobalGesturePassword mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                            enable = input.readBool();
                            break;
                        }
                    case 16: {
                            gesture = input.readInt32();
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

        public static GlobalGesturePassword parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalGesturePassword(), data);
        }

        public static GlobalGesturePassword parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GlobalGesturePassword().mergeFrom(input);
        }
    }

    /**
     * Payload of cMDAPPSECONDAUTH: a repeated uint64 appidlist in field 1, read in packed or
     * unpacked form and written unpacked.
     */
    public static final class GlobalAppSecondAuth extends
            ExtendableMessageNano<GlobalAppSecondAuth> {

        private static volatile GlobalAppSecondAuth[] _emptyArray;

        /**
         * Builds the empty array once, under the shared lock.
         */
        public static GlobalAppSecondAuth[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalAppSecondAuth[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long[] appidlist;

        public GlobalAppSecondAuth() {
            clear();
        }

        /**
         * The list resets to the shared empty long array.
         */
        public GlobalAppSecondAuth clear() {
            appidlist = WireFormatNano.EMPTY_LONG_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * One tag 8 plus varint per app id.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (appidlist != null && appidlist.length > 0) {
                for (int i = 0; i < appidlist.length; i++) {
                    output.writeUInt64(1, appidlist[i]);
                }
            }
            super.writeTo(output);
        }

        /**
         * Example: ids {5, 200} take 1 + 2 varint bytes plus 2 tag bytes, which is 5.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (appidlist != null && appidlist.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < appidlist.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeUInt64SizeNoTag(appidlist[i]);
                }
                size += dataSize;
                size += 1 * appidlist.length;
            }
            return size;
        }

        @Override
        public GlobalAppSecondAuth mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                            // Counts the run of tag-8 entries so the array grows once instead of
                            // once per value.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                    8);
                            int i = appidlist == null ? 0 : appidlist.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(appidlist, 0, newArray, 0, i);
                            }
                            // The for-loop leaves i at the last slot, which is filled after the
                            // loop without reading the next tag.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = input.readUInt64();
                                input.readTag();
                            }
                            newArray[i] = input.readUInt64();
                            appidlist = newArray;
                            break;
                        }
                    case 10: {
                            // Packed run: the varint length sets the limit, startPos lets the
                            // counting pass be undone, and popLimit restores the outer limit at
                            // the end.
                            int length = input.readRawVarint32();
                            int limit = input.pushLimit(length);
                            int arrayLength = 0;
                            int startPos = input.getPosition();
                            while (input.getBytesUntilLimit() > 0) {
                                input.readUInt64();
                                arrayLength++;
                            }
                            input.rewindToPosition(startPos);
                            int i = appidlist == null ? 0 : appidlist.length;
                            long[] newArray = new long[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(appidlist, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length; i++) {
                                newArray[i] = input.readUInt64();
                            }
                            appidlist = newArray;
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
         * Parses a complete array into a new instance.
         */
        public static GlobalAppSecondAuth parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalAppSecondAuth(), data);
        }

        public static GlobalAppSecondAuth parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GlobalAppSecondAuth().mergeFrom(input);
        }
    }

    /**
     * Element type of GlobalCustomHolidayInfoList and of both sub-messages in GlobalHolidayInfo.
     * It has eight fields: one bytes holidayDesc and seven integers.
     */
    public static final class HolidayInfo extends
            ExtendableMessageNano<HolidayInfo> {

        private static volatile HolidayInfo[] _emptyArray;

        /**
         * Shared zero-length array, also used by GlobalCustomHolidayInfoList.clear().
         */
        public static HolidayInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HolidayInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields are numbered 1 to 8 in declaration order. Only holidayInfoId (field 5) is 64-bit;
         * the other integers are uint32.
         */
        public int holidayStatus;
        public byte[] holidayDesc;
        public int oldHolidayIconIndex;
        public int createTime;

        public long holidayInfoId;

        public int holidayIconIndex;

        public int holidayGenerateSrc;

        public int holidayStatusNew;

        public HolidayInfo() {
            clear();
        }

        /**
         * All eight fields return to zero or empty.
         */
        public HolidayInfo clear() {
            holidayStatus = 0;
            holidayDesc = WireFormatNano.EMPTY_BYTES;
            oldHolidayIconIndex = 0;
            createTime = 0;
            holidayInfoId = 0L;
            holidayIconIndex = 0;
            holidayGenerateSrc = 0;
            holidayStatusNew = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 8 in order, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (holidayStatus != 0) {
                output.writeUInt32(1, holidayStatus);
            }
            if (!java.util.Arrays.equals(holidayDesc, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, holidayDesc);
            }
            if (oldHolidayIconIndex != 0) {
                output.writeUInt32(3, oldHolidayIconIndex);
            }
            if (createTime != 0) {
                output.writeUInt32(4, createTime);
            }
            if (holidayInfoId != 0L) {
                output.writeUInt64(5, holidayInfoId);
            }
            if (holidayIconIndex != 0) {
                output.writeUInt32(6, holidayIconIndex);
            }
            if (holidayGenerateSrc != 0) {
                output.writeUInt32(7, holidayGenerateSrc);
            }
            if (holidayStatusNew != 0) {
                output.writeUInt32(8, holidayStatusNew);
            }
            super.writeTo(output);
        }

        /**
         * Example: holidayStatus = 1 with holidayDesc of 4 bytes gives 2 + (1 tag + 1 length + 4),
         * which is 8.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (holidayStatus != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, holidayStatus);
            }
            if (!java.util.Arrays.equals(holidayDesc, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, holidayDesc);
            }
            if (oldHolidayIconIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, oldHolidayIconIndex);
            }
            if (createTime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, createTime);
            }
            if (holidayInfoId != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(5, holidayInfoId);
            }
            if (holidayIconIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, holidayIconIndex);
            }
            if (holidayGenerateSrc != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, holidayGenerateSrc);
            }
            if (holidayStatusNew != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, holidayStatusNew);
            }
            return size;
        }

        /**
         * Tags 8, 24, 32, 48, 56 and 64 are the uint32 fields, 18 is holidayDesc (field 2) and 40
         * is holidayInfoId (field 5).
         */
        @Override
        public HolidayInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                            holidayStatus = input.readUInt32();
                            break;
                        }
                    case 18: {
                            holidayDesc = input.readBytes();
                            break;
                        }
                    case 24: {
                            oldHolidayIconIndex = input.readUInt32();
                            break;
                        }
                    case 32: {
                            createTime = input.readUInt32();
                            break;
                        }
                    case 40: {
                            holidayInfoId = input.readUInt64();
                            break;
                        }
                    case 48: {
                                holidayIconIndex = input.readUInt32();
                            break;
                        }
                    case 56: {
                                holidayGenerateSrc = input.readUInt32();
                            break;
                        }
                    case 64: {
                                holidayStatusNew = input.readUInt32();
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
         * Parses a complete array into a new HolidayInfo.
         */
        public static HolidayInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HolidayInfo(), data);
        }

        public static HolidayInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new HolidayInfo().mergeFrom(input);
        }
    }

    /**
     * Payload of cMDHISTORYHOLIDAYINFOLIST: a repeated HolidayInfo in field 1, with each entry a
     * separate length-delimited message.
     */
    public static final class GlobalCustomHolidayInfoList extends
            ExtendableMessageNano<GlobalCustomHolidayInfoList> {

        private static volatile GlobalCustomHolidayInfoList[] _emptyArray;

        /**
         * Creates the shared empty array on first call.
         */
        public static GlobalCustomHolidayInfoList[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalCustomHolidayInfoList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HolidayInfo[] holidayinfoList;

        public GlobalCustomHolidayInfoList() {
            clear();
        }

        public GlobalCustomHolidayInfoList clear() {
            // HolidayInfo.emptyArray() returns one shared zero-length array, so clearing a list
            // allocates nothing.
            holidayinfoList = HolidayInfo.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Null entries are skipped, so the written list can be shorter than the array.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (holidayinfoList != null && holidayinfoList.length > 0) {
                for (int i = 0; i < holidayinfoList.length; i++) {
                    HolidayInfo element = holidayinfoList[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize includes each entry's tag, length prefix and body, so no
            // per-element tag byte is added separately, unlike the repeated scalar lists.
            if (holidayinfoList != null && holidayinfoList.length > 0) {
                for (int i = 0; i < holidayinfoList.length; i++) {
                    HolidayInfo element = holidayinfoList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GlobalCustomHolidayInfoList mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                            // Each entry gets a new HolidayInfo. readMessage reads its length,
                            // limits the stream to it and merges into it. Existing entries are
                            // copied first, so the list grows with each merge.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = holidayinfoList == null ? 0 : holidayinfoList.length;
                            HolidayInfo[] newArray = new HolidayInfo[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(holidayinfoList, 0, newArray, 0, i);
                            }
                            // All but the last entry are followed by reading the next tag 10,
                            // which the count guaranteed.
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new HolidayInfo();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new HolidayInfo();
                            input.readMessage(newArray[i]);
                            holidayinfoList = newArray;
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
         * Parses a complete array; entries appear in the order they were encoded.
         */
        public static GlobalCustomHolidayInfoList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalCustomHolidayInfoList(), data);
        }

        public static GlobalCustomHolidayInfoList parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GlobalCustomHolidayInfoList().mergeFrom(input);
        }
    }

    /**
     * Payload of cMDBOOLHOLIDAYPUSH: two optional HolidayInfo sub-messages, holidayinfo (field 1)
     * and holidayinfoOffWork (field 2), each null when absent.
     */
    public static final class GlobalHolidayInfo extends
            ExtendableMessageNano<GlobalHolidayInfo> {

        private static volatile GlobalHolidayInfo[] _emptyArray;

        /**
         * Builds the empty array once and reuses it.
         */
        public static GlobalHolidayInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalHolidayInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HolidayInfo holidayinfo;

        public HolidayInfo holidayinfoOffWork;

        public GlobalHolidayInfo() {
            clear();
        }

        public GlobalHolidayInfo clear() {
            // null, not an empty instance. writeTo tests for null, so an allocated but empty
            // HolidayInfo is still written as an empty field.
            holidayinfo = null;
            holidayinfoOffWork = null;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each sub-message with its own length prefix, field 1 before field 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (holidayinfo != null) {
                output.writeMessage(1, holidayinfo);
            }
            if (holidayinfoOffWork != null) {
                output.writeMessage(2, holidayinfoOffWork);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize includes each sub-message's own tag and length.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (holidayinfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, holidayinfo);
            }
            if (holidayinfoOffWork != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, holidayinfoOffWork);
            }
            return size;
        }

        @Override
        public GlobalHolidayInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                            // An existing holidayinfo is reused, so a second field-1 occurrence
                            // merges into the first instead of replacing it.
                            if (holidayinfo == null) {
                                holidayinfo = new HolidayInfo();
                            }
                            input.readMessage(holidayinfo);
                            break;
                        }
                    case 18: {
                            // Same merge rule for field 2: fields of a later occurrence overwrite,
                            // and the rest stay.
                            if (holidayinfoOffWork == null) {
                                holidayinfoOffWork = new HolidayInfo();
                            }
                            input.readMessage(holidayinfoOffWork);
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
         * Parses a complete array; sub-messages not present stay null.
         */
        public static GlobalHolidayInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalHolidayInfo(), data);
        }

        public static GlobalHolidayInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GlobalHolidayInfo().mergeFrom(input);
        }
    }

    /**
     * Payload of cMDHIDEAPPID: a repeated AppHideIdItem, each pairing an app id with a hide flag.
     */
    public static final class GlobalAppHideId extends
            ExtendableMessageNano<GlobalAppHideId> {

        private static volatile GlobalAppHideId[] _emptyArray;

        /**
         * Returns the cached empty array, built on first use.
         */
        public static GlobalAppHideId[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalAppHideId[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AppHideIdItem[] item;

        public GlobalAppHideId() {
            clear();
        }

        public GlobalAppHideId clear() {
            // AppHideIdItem.emptyArray() supplies a shared zero-length array.
            item = AppHideIdItem.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Null entries are skipped; each non-null one is a length-delimited field 1.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (item != null && item.length > 0) {
                for (int i = 0; i < item.length; i++) {
                    AppHideIdItem element = item[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums computeMessageSize for each non-null entry.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (item != null && item.length > 0) {
                for (int i = 0; i < item.length; i++) {
                    AppHideIdItem element = item[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GlobalAppHideId mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                            // Counts the run of tag-10 entries and appends that many new items
                            // after the existing ones.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                            int i = item == null ? 0 : item.length;
                            AppHideIdItem[] newArray = new AppHideIdItem[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(item, 0, newArray, 0, i);
                            }
                            for (; i < newArray.length - 1; i++) {
                                newArray[i] = new AppHideIdItem();
                                input.readMessage(newArray[i]);
                                input.readTag();
                            }
                            newArray[i] = new AppHideIdItem();
                            input.readMessage(newArray[i]);
                            item = newArray;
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
         * Parses a complete array into a new GlobalAppHideId.
         */
        public static GlobalAppHideId parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalAppHideId(), data);
        }

        public static GlobalAppHideId parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GlobalAppHideId().mergeFrom(input);
        }
    }
    // Nested protobuf nano message classes, each with its empty-array cache, field reset,
    // serialization, size computation, merge-from-stream and parse helpers.

    public final static class WeworkResp extends
            ExtendableMessageNano<WeworkResp> {
        
        /**
         * A message with an optional Result sub-message (field 1, holding errcode and message) and
         * a data byte array (field 2).
         */
        private static volatile WeworkResp[] _emptyArray;

        /**
         * Lazily creates the shared zero-length WeworkResp[].
         */
        public static WeworkResp[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WeworkResp[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional Result result = 1;
        public Result result;

        // optional bytes data = 2;
        public byte[] data;

        /**
         * Clears to result null and empty data.
         */
        public WeworkResp() {
            clear();
        }
        
        public WeworkResp clear() {
            // result starts null, and a parse without field 1 leaves it null, so check it before
            // reading errcode.
            result = null;
            data = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }
        
        /**
         * 结果
         */
        public final static class Result extends
                ExtendableMessageNano<Result> {

            
            /**
             * Nested message with an int32 errcode (field 1) and a string message (field 2). The
             * string defaults to "" and must stay non-null, because writeTo and
             * computeSerializedSize call equals on it.
             */
            private static volatile Result[] _emptyArray;

            /**
             * Shared empty Result[], built on first call.
             */
            public static Result[] emptyArray() {
                // Lazily initializes the empty array
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Result[0];
                        }
                    }
                }
                return _emptyArray;
            }

            // optional int32 errcode = 1;
            public int errcode;

            // optional string message = 2;
            public String message;

            public Result() {
                clear();
            }
      
            /**
             * errcode 0 and message "", neither of which is written.
             */
            public Result clear() {
                errcode = 0;
                message = "";
                unknownFieldData = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Writes errcode only when non-zero, and message only when non-empty.
             */
            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if (this.errcode != 0) {
                    output.writeInt32(1, this.errcode);
                }
                if (!this.message.equals("")) {
                    output.writeString(2, this.message);
                }
                super.writeTo(output);
            }

            /**
             * Example: errcode = -1 and message "" gives 1 tag byte plus 10 varint bytes, which is
             * 11.
             */
            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (this.errcode != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1,
                            this.errcode);
                }
                if (!this.message.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2,
                            this.message);
                }
                return size;
            }

            /**
             * Tag 8 is errcode and tag 18 is message.
             */
            @Override
            public Result mergeFrom(CodedInputByteBufferNano input)
                    throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            this.errcode = input.readInt32();
                            break;
                        }
                        case 18: {
                            this.message = input.readString();
                            break;
                        }
                        default: {
                            // Inverted form of the usual check: a stored field breaks out to the
                            // next loop turn, and only an end-group tag reaches the return.
                            if (super.storeUnknownField(input, tag)) {
                                break;
                            }
                            return this;
                        }
                    }
                }
            }

            /**
             * Parses a standalone Result from a complete array.
             */
            public static Result parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Result(), data);
            }

            public static Result parseFrom(CodedInputByteBufferNano input)
                    throws IOException {
                return new Result().mergeFrom(input);
            }
        }

        /**
         * result goes first as field 1, then data as field 2, each only when present or non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.result != null) {
                output.writeMessage(1, this.result);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.data);
            }
            super.writeTo(output);
        }

        /**
         * computeMessageSize covers the nested Result's tag, length and body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.result != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1,
                        this.result);
            }
            if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.data);
            }
            return size;
        }

        @Override
        public WeworkResp mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // An existing Result is merged into rather than replaced, so fields from
                        // separate occurrences combine.
                        if (this.result == null) {
                            this.result = new Result();
                        }
                        input.readMessage(this.result);
                        break;
                    }
                    // data keeps the last bytes read for field 2.
                    case 18: {
                        this.data = input.readBytes();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a complete array; result stays null when field 1 is missing.
         */
        public static WeworkResp parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WeworkResp(), data);
        }

        public static WeworkResp parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new WeworkResp().mergeFrom(input);
        }
    }
    
    /**
     * Container for the extensions declared at the top of Common. Its only declared field is cmd
     * (field 1). Every other tag it reads is kept as unknown data, which is where getExtension
     * finds fields 1001 and up.
     */
    public static final class GlobalItem extends
            ExtendableMessageNano<GlobalItem> {

        
        private static volatile GlobalItem[] _emptyArray;

        /**
         * Builds the empty GlobalItem[] once and reuses it.
         */
        public static GlobalItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional uint32 cmd = 1;
        public int cmd;

        public GlobalItem() {
            clear();
        }
    
        /**
         * Clearing also discards every extension set on or parsed into this item, since they live
         * in unknownFieldData.
         */
        public GlobalItem clear() {
            cmd = 0;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * cmd is written first; super.writeTo then writes the extension payloads and other kept
         * fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.cmd != 0) {
                output.writeUInt32(1, this.cmd);
            }
            super.writeTo(output);
        }

        /**
         * super.computeSerializedSize adds the kept extension and unknown fields before cmd is
         * counted.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cmd != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        this.cmd);
            }
            return size;
        }

        /**
         * Tag 8 is cmd. Extension tags such as 8010 fall to the default branch.
         */
        @Override
        public GlobalItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        this.cmd = input.readUInt32();
                        break;
                    }
                    default: {
                        // Storing unknown tags is what keeps the extension payloads; returning
                        // early here would lose every extension after an end-group tag.
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a complete array; extensions are not decoded until getExtension asks for them.
         */
        public static GlobalItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalItem(), data);
        }

        public static GlobalItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GlobalItem()
                    .mergeFrom(input);
        }
    }
    
    /**
     * Payload of cMDSTARCONTACTSOUND: one bytes field, alertSound.
     */
    public static final class GlobalStarSound extends
            ExtendableMessageNano<GlobalStarSound> {

        
        private static volatile GlobalStarSound[] _emptyArray;

        /**
         * Creates the empty array on first call.
         */
        public static GlobalStarSound[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalStarSound[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional bytes alertSound = 1;
        public byte[] alertSound;

        public GlobalStarSound() {
            clear();
        }
        
        /**
         * alertSound returns to EMPTY_BYTES, which is not written.
         */
        public GlobalStarSound clear() {
            alertSound = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 only when alertSound holds at least one byte.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.alertSound, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.alertSound);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.alertSound, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.alertSound);
            }
            return size;
        }

        /**
         * Tag 10 is alertSound.
         */
        @Override
        public GlobalStarSound mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.alertSound = input.readBytes();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        public static GlobalStarSound parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GlobalStarSound(), data);
        }

        public static GlobalStarSound parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GlobalStarSound()
                    .mergeFrom(input);
        }
    }
    
    /**
     * Element of GlobalMailSetting: a key address keymailaddr (field 1) and a repeated list
     * blackMailaddr (field 2), all raw bytes.
     */
    public static final class BlackMailAddr extends
            ExtendableMessageNano<BlackMailAddr> {

        
        private static volatile BlackMailAddr[] _emptyArray;

        /**
         * Shared zero-length array, also used by GlobalMailSetting.clear().
         */
        public static BlackMailAddr[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BlackMailAddr[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional bytes keymailaddr = 1;
        public byte[] keymailaddr;

        // repeated bytes blackMailaddr = 2;
        public byte[][] blackMailaddr;
        
        public BlackMailAddr() {
            clear();
        }
    
        /**
         * Both fields reset to shared zero-length arrays, never null.
         */
        public BlackMailAddr clear() {
            keymailaddr = WireFormatNano.EMPTY_BYTES;
            blackMailaddr = WireFormatNano.EMPTY_BYTES_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }
        
        /**
         * The single key is written first, then each non-null list entry under tag 18.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!Arrays.equals(this.keymailaddr, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.keymailaddr);
            }
            if (this.blackMailaddr != null && this.blackMailaddr.length > 0) {
                for (int i = 0; i < this.blackMailaddr.length; i++) {
                    byte[] element = this.blackMailaddr[i];
                    if (element != null) {
                        output.writeBytes(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.keymailaddr, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.keymailaddr);
            }
            
            // Counted the same way as writeTo: only non-null elements add a length-prefixed body
            // and a one-byte tag 18.
            if (this.blackMailaddr != null && this.blackMailaddr.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.blackMailaddr.length; i++) {
                    byte[] element = this.blackMailaddr[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeBytesSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            return size;
        }

        /**
         * Tag 10 is the key and tag 18 starts a run of list entries.
         */
        @Override
        public BlackMailAddr mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.keymailaddr = input.readBytes();
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2, length-delimited. The run count stops at the first
                        // tag that is not 18, so a field 1 between entries starts a new run that
                        // appends again.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = this.blackMailaddr == null ? 0
                                : this.blackMailaddr.length;
                        byte[][] newArray = new byte[i
                                + arrayLength][];
                        if (i != 0) {
                            System.arraycopy(this.blackMailaddr, 0, newArray,
                                    0, i);
                        }
                        // Consumes the tag between entries, but not after the final one.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readBytes();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readBytes();
                        this.blackMailaddr = newArray;
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a complete array into a new BlackMailAddr.
         */
        public static BlackMailAddr parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BlackMailAddr(), data);
        }

        public static BlackMailAddr parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BlackMailAddr()
                    .mergeFrom(input);
        }
    }
    
    /**
     * Payload of cMDMAILSETTING: a repeated BlackMailAddr in field 1, so the data is a list of
     * key-plus-list records.
     */
    public static final class GlobalMailSetting extends
            ExtendableMessageNano<GlobalMailSetting> {

        
        private static volatile GlobalMailSetting[] _emptyArray;

        /**
         * Returns the cached empty array.
         */
        public static GlobalMailSetting[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalMailSetting[0];
                    }
                }
            }
            return _emptyArray;
        }

        // repeated BlackMailAddr blackmailaddrlist = 1;
        public BlackMailAddr[] blackmailaddrlist;

        public GlobalMailSetting() {
            clear();
        }
      
        /**
         * Resets the list to BlackMailAddr's shared empty array.
         */
        public GlobalMailSetting clear() {
            blackmailaddrlist = BlackMailAddr
                    .emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-null entry as a nested message under field 1.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.blackmailaddrlist != null
                    && this.blackmailaddrlist.length > 0) {
                for (int i = 0; i < this.blackmailaddrlist.length; i++) {
                    BlackMailAddr element = this.blackmailaddrlist[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Sums each non-null entry's full message size, tag included.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.blackmailaddrlist != null
                    && this.blackmailaddrlist.length > 0) {
                for (int i = 0; i < this.blackmailaddrlist.length; i++) {
                    BlackMailAddr element = this.blackmailaddrlist[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public GlobalMailSetting mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        // Counts the run of tag-10 entries and appends the new records after
                        // existing ones.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 10);
                        int i = this.blackmailaddrlist == null ? 0
                                : this.blackmailaddrlist.length;
                        BlackMailAddr[] newArray = new BlackMailAddr[i
                                + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.blackmailaddrlist, 0, newArray,
                                    0, i);
                        }
                        // Each record is a fresh BlackMailAddr merged from its own length-limited
                        // slice.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BlackMailAddr();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new BlackMailAddr();
                        input.readMessage(newArray[i]);
                        this.blackmailaddrlist = newArray;
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a complete array; nested lists come back in encoded order.
         */
        public static GlobalMailSetting parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new GlobalMailSetting(), data);
        }

        public static GlobalMailSetting parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GlobalMailSetting()
                    .mergeFrom(input);
        }
    }
    
    /**
     * Payload of cMDQYHTIPS: a tipstype enum 0 to 3 (field 1), a boolean isbombox (field 2) and a
     * bytes boxContent (field 3).
     */
    public static final class GlobalQYHTips extends
            ExtendableMessageNano<GlobalQYHTips> {

        /**
         * BOTH_TIPS = 3 equals ONLY_TIPS_WX | ONLY_TIPS_WW, so the values can be tested as bits as
         * well as compared.
         */
        public static final int NOT_SET = 0;
        
        public static final int ONLY_TIPS_WX = 1;
        
        public static final int ONLY_TIPS_WW = 2;
        
        public static final int BOTH_TIPS = 3;
        
        private static volatile GlobalQYHTips[] _emptyArray;

        /**
         * Creates the shared empty array under the nano lock.
         */
        public static GlobalQYHTips[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GlobalQYHTips[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional int32 tipstype = 1;
        public int tipstype;

        // optional bool isbombox = 2;
        public boolean isbombox;

        // optional bytes boxContent = 3;
        public byte[] boxContent;

        public GlobalQYHTips() {
            clear();
        }

        /**
         * tipstype returns to NOT_SET (0), isbombox to false and boxContent to empty.
         */
        public GlobalQYHTips clear() {
            tipstype = 0;
            isbombox = false;
            boxContent = WireFormatNano.EMPTY_BYTES;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the three fields in order, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.tipstype != 0) {
                output.writeInt32(1, this.tipstype);
            }
            if (this.isbombox) {
                output.writeBool(2, this.isbombox);
            }
            if (!Arrays.equals(this.boxContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.boxContent);
            }
            super.writeTo(output);
        }

        /**
         * Example: tipstype = 3 and isbombox = true give 2 + 2, which is 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.tipstype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1,
                        this.tipstype);
            }
            if (this.isbombox) {
                size += CodedOutputByteBufferNano.computeBoolSize(2,
                        this.isbombox);
            }
            if (!Arrays.equals(this.boxContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3,
                        this.boxContent);
            }
            return size;
        }

        @Override
        public GlobalQYHTips mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // Values outside 0 to 3 are rewound and kept as unknown data instead of
                        // being assigned, and tipstype keeps its previous value.
                        int position = input.getPosition();
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.tipstype = value;
                                break;
                            default:
                                // Unknown enum value: keep it as an unknown field
                                input.rewindToPosition(position);
                                // Called with super., unlike the same step in GlobalAutoPush, but
                                // the method is not overridden, so both reach the same code.
                                super.storeUnknownField(input, tag);
                                break;
                        }
                        break;
                    }
                    // Tag 16 is isbombox and tag 26 is boxContent.
                    case 16: {
                        this.isbombox = input.readBool();
                        break;
                    }
                    case 26: {
                        this.boxContent = input.readBytes();
                        break;
                    }
                    default: {
                        if (super.storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a complete array into a new GlobalQYHTips.
         */
        public static GlobalQYHTips parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new GlobalQYHTips(), data);
        }

        public static GlobalQYHTips parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new GlobalQYHTips()
                    .mergeFrom(input);
        }
    }
    
    /**
     * Element of GlobalAppHideId: a uint64 appid (field 1) and a boolean ishide (field 2).
     */
    public static final class AppHideIdItem extends
            ExtendableMessageNano<AppHideIdItem> {

        private static volatile AppHideIdItem[] _emptyArray;
        
        /**
         * Returns the shared zero-length array, which GlobalAppHideId.clear() also uses.
         */
        public static AppHideIdItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppHideIdItem[0];
                    }
                }
            }
            return _emptyArray;
        }
        
        public long appid;
        
        public boolean ishide;
        
        public AppHideIdItem() {
            clear();
        }
        
        /**
         * appid 0 and ishide false, neither of which is written.
         */
        public AppHideIdItem clear() {
            appid = 0L;
            ishide = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }
        
        /**
         * The app id is written only when non-zero, so an id of 0 cannot be sent.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.appid != 0) {
                output.writeUInt64(1, this.appid);
            }
            // Only true is written. A false ishide is the default and leaves the field out.
            if (this.ishide) {
                output.writeBool(2, this.ishide);
            }
            super.writeTo(output);
        }
        
        /**
         * Mirrors writeTo: up to 11 bytes for appid (tag plus a ten-byte varint at most) and 2 for
         * ishide.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.appid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.appid);
            }
            
            if (this.ishide) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, ishide);
            }
            return size;
        }

        
        /**
         * Tag 8 is appid and tag 16 is ishide.
         */
        @Override
        public AppHideIdItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.appid = input.readUInt64();
                    break;
                }
                case 16: {
                    this.ishide = input.readBool();
                    break;
                }
                default: {
                    if (super.storeUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                    }
                }
            }
        }
        
        /**
         * Parses a complete array into a new AppHideIdItem.
         */
        public static AppHideIdItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppHideIdItem(), data);
        }

        public static AppHideIdItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new AppHideIdItem().mergeFrom(input);
        }
    }

    /**
     * A type selector, VID_LIST or PROFILE_LIST (field 1), and a repeated ProfileItem (field 2).
     */
    public final static class ProfileList extends
            ExtendableMessageNano<ProfileList> {

        /**
         * The only two values mergeFrom accepts for type. VID_LIST is 0, the default, so it is
         * never written.
         */
        public static final int VID_LIST = 0;

        public static final int PROFILE_LIST = 1;

        private static volatile ProfileList[] _emptyArray;

        public int type;

        public ProfileItem[] profiles;

        /**
         * Builds the shared empty array once.
         */
        public static ProfileList[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileList[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ProfileList() {
            super();
            clear();
        }

        /**
         * type returns to VID_LIST and profiles to ProfileItem's shared empty array.
         */
        public ProfileList clear() {

            type = 0;
            profiles = ProfileItem.emptyArray();

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes type when non-zero, then each non-null profile as a nested message under field 2.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (type != 0) {
                output.writeInt32(1, type);
            }

            if (profiles != null && profiles.length > 0) {
                for (int i = 0; i < profiles.length; i++) {
                    ProfileItem element = profiles[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            super.writeTo(output);
        }

        /**
         * Sums the type varint and each non-null profile's full message size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }

            if (profiles != null && profiles.length > 0) {
                for (int i = 0; i < profiles.length; i++) {
                    ProfileItem element = profiles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public ProfileList mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 8: {
                    // Here value holds the stream position and readValue the decoded number; the
                    // names are the reverse of what the other enum guards use. Anything other than
                    // 0 or 1 is rewound and kept as unknown data.
                    int value = input.getPosition();
                    int readValue = input.readInt32();
                    switch (readValue) {
                    case 0:
                    case 1:
                        this.type = readValue;
                        break;
                    default:
                        input.rewindToPosition(value);
                        storeUnknownField(input, tag);
                        break;
                    }
                    break;
                }
                case 18: {
                    // Tag 18 is field 2. Counts the run of ProfileItem entries and appends new
                    // ones after the existing list.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 18);
                    int i = this.profiles == null ? 0 : this.profiles.length;
                    ProfileItem[] newArray = new ProfileItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.profiles, 0, newArray, 0, i);
                    }

                    while (i < newArray.length - 1) {
                        newArray[i] = new ProfileItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }

                    newArray[i] = new ProfileItem();
                    input.readMessage(newArray[i]);
                    this.profiles = newArray;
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
         * Parses a complete array into a new ProfileList.
         */
        public static ProfileList parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileList(), data);
        }

        public static ProfileList parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ProfileList().mergeFrom(input);
        }
    }

    /**
     * Element of ProfileList: a uint64 vid (field 1) and an opaque profile byte array (field 2).
     */
    public final static class ProfileItem extends
            ExtendableMessageNano<ProfileItem> {

        private static volatile ProfileItem[] _emptyArray;

        public long vid;

        public byte[] profile;

        /**
         * Shared zero-length array, also used by ProfileList.clear().
         */
        public static ProfileItem[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ProfileItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ProfileItem() {
            super();
            clear();
        }

        /**
         * vid 0 and profile empty, neither of which is written.
         */
        public ProfileItem clear() {

            vid = 0L;
            profile = WireFormatNano.EMPTY_BYTES;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes vid, then profile, each only when set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (vid != 0L) {
                output.writeUInt64(1, vid);
            }

            if (!Arrays.equals(this.profile, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.profile);
            }

            super.writeTo(output);
        }

        /**
         * Example: vid = 1 and a 10-byte profile give 2 + (1 + 1 + 10), which is 14.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (vid != 0L) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, vid);
            }

            if (!Arrays.equals(this.profile, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.profile);
            }
            return size;
        }

        /**
         * Tag 8 is vid and tag 18 is profile.
         */
        @Override
        public ProfileItem mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 8:
                    this.vid = input.readUInt64();
                    break;

                case 18:
                    this.profile = input.readBytes();
                    break;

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
         * Parses a complete array into a new ProfileItem.
         */
        public static ProfileItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ProfileItem(), data);
        }

        public static ProfileItem parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ProfileItem().mergeFrom(input);
        }
    }

    /**
     * Wrapper for a repeated AttrInfo in field 1. UserInfo holds one as externalCustomInfo (field
     * 53).
     */
    public final static class SelfAttrInfo extends
            ExtendableMessageNano<SelfAttrInfo> {

        private static volatile SelfAttrInfo[] _emptyArray;

        public AttrInfo[] attrs;

        /**
         * Returns the cached empty SelfAttrInfo[].
         */
        public static SelfAttrInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SelfAttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SelfAttrInfo() {
            super();
            clear();
        }

        /**
         * attrs returns to AttrInfo's shared empty array.
         */
        public SelfAttrInfo clear() {

            attrs = AttrInfo.emptyArray();

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null attribute is written as a nested message under field 1.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    AttrInfo element = attrs[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            super.writeTo(output);
        }

        /**
         * Adds each non-null attribute's full message size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    AttrInfo element = attrs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public SelfAttrInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 10: {
                    // Counts the tag-10 run and appends a fresh AttrInfo per entry after the
                    // existing ones.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    int i = this.attrs == null ? 0 : this.attrs.length;
                    AttrInfo[] newArray = new AttrInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.attrs, 0, newArray, 0, i);
                    }

                    while (i < newArray.length - 1) {
                        newArray[i] = new AttrInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }

                    newArray[i] = new AttrInfo();
                    input.readMessage(newArray[i]);
                    this.attrs = newArray;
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
         * Parses a complete array into a new SelfAttrInfo.
         */
        public static SelfAttrInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SelfAttrInfo(), data);
        }

        public static SelfAttrInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SelfAttrInfo().mergeFrom(input);
        }
    }

    /**
     * Same layout as SelfAttrInfo, a repeated AttrInfo in field 1. UserInfo holds one as
     * customInfo (field 33).
     */
    public final static class CustomAttrInfo extends
            ExtendableMessageNano<CustomAttrInfo> {

        private static volatile CustomAttrInfo[] _emptyArray;

        public AttrInfo[] attrs;

        /**
         * Builds the empty CustomAttrInfo[] once.
         */
        public static CustomAttrInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CustomAttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CustomAttrInfo() {
            super();
            clear();
        }

        /**
         * attrs returns to the shared empty AttrInfo array.
         */
        public CustomAttrInfo clear() {

            attrs = AttrInfo.emptyArray();

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Null entries are skipped; the others go out as field 1 messages.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    AttrInfo element = attrs[i];
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }

            super.writeTo(output);
        }

        /**
         * Adds each non-null attribute's full message size, tag and length included.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (attrs != null && attrs.length > 0) {
                for (int i = 0; i < attrs.length; i++) {
                    AttrInfo element = attrs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public CustomAttrInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 10: {
                    // Grows the array once per run of tag-10 entries and merges each into a new
                    // AttrInfo.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 10);
                    int i = this.attrs == null ? 0 : this.attrs.length;
                    AttrInfo[] newArray = new AttrInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.attrs, 0, newArray, 0, i);
                    }

                    while (i < newArray.length - 1) {
                        newArray[i] = new AttrInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }

                    newArray[i] = new AttrInfo();
                    input.readMessage(newArray[i]);
                    this.attrs = newArray;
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
         * Parses a complete array into a new CustomAttrInfo.
         */
        public static CustomAttrInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CustomAttrInfo(), data);
        }

        public static CustomAttrInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CustomAttrInfo().mergeFrom(input);
        }
    }

    /**
     * One attribute: fieldName, fieldValue and fieldId as bytes (fields 1 to 3), an enum fieldType
     * (field 4), and optional UrlInfo (5) and AppletInfo (6) sub-messages. fieldType accepts 0, 1
     * and 2, the same numbers as ATTRINFO_TEXT, ATTRINFO_URL and ATTRINFO_APP.
     */
    public final static class AttrInfo extends ExtendableMessageNano<AttrInfo> {

        private static volatile AttrInfo[] _emptyArray;

        public byte[] fieldName;

        public byte[] fieldValue;

        public byte[] fieldId;

        public int fieldType;

        public UrlInfo urlInfo;

        public AppletInfo appInfo;

        /**
         * Shared empty array, used by SelfAttrInfo and CustomAttrInfo when cleared.
         */
        public static AttrInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AttrInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AttrInfo() {
            super();
            clear();
        }

        /**
         * Byte fields reset to EMPTY_BYTES, fieldType to 0, and both sub-messages to null.
         */
        public AttrInfo clear() {

            fieldName = WireFormatNano.EMPTY_BYTES;
            fieldValue = WireFormatNano.EMPTY_BYTES;
            fieldId = WireFormatNano.EMPTY_BYTES;
            fieldType = 0;
            urlInfo = null;
            appInfo = null;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in order, each only when non-empty, non-zero or non-null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.fieldName);
            }

            if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.fieldValue);
            }

            if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.fieldId);
            }

            if (this.fieldType != 0) {
                output.writeInt32(4, this.fieldType);
            }

            // Sub-messages are written whenever they are non-null, independent of fieldType.
            if (this.urlInfo != null) {
                output.writeMessage(5, this.urlInfo);
            }

            if (this.appInfo != null) {
                output.writeMessage(6, this.appInfo);
            }

            super.writeTo(output);
        }

        /**
         * Must keep the same six checks as writeTo; the sub-message sizes include their tags and
         * lengths.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (!Arrays.equals(this.fieldName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1,
                        this.fieldName);
            }

            if (!Arrays.equals(this.fieldValue, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2,
                        this.fieldValue);
            }

            if (!Arrays.equals(this.fieldId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3,
                        this.fieldId);
            }

            if (this.fieldType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4,
                        this.fieldType);
            }

            if (this.urlInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5,
                        this.urlInfo);
            }

            if (this.appInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6,
                        this.appInfo);
            }
            return size;
        }

        /**
         * Tags 10, 18 and 26 are the byte fields, 32 is fieldType, and 42 and 50 are the
         * sub-messages.
         */
        @Override
        public AttrInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 10:
                    this.fieldName = input.readBytes();
                    break;

                case 18:
                    this.fieldValue = input.readBytes();
                    break;

                case 26:
                    this.fieldId = input.readBytes();
                    break;

                case 32: {
                    // Saves the position so that a fieldType outside 0 to 2 can be rewound and
                    // kept as unknown data, leaving fieldType as it was.
                    int value = input.getPosition();
                    int readValue = input.readInt32();
                    switch (readValue) {
                    case 0:
                    case 1:
                    case 2:
                        this.fieldType = readValue;
                        break;
                    default:
                        input.rewindToPosition(value);
                        storeUnknownField(input, tag);
                        break;
                    }
                    break;
                }
                case 42: {
                    // Tag 42 = 5 << 3 | 2. An existing UrlInfo is merged into, not replaced.
                    if (this.urlInfo == null) {
                        this.urlInfo = new UrlInfo();
                    }
                    input.readMessage(this.urlInfo);
                    break;
                }
                case 50: {
                    // Tag 50 = 6 << 3 | 2, with the same merge-into-existing rule for AppletInfo.
                    if (this.appInfo == null) {
                        this.appInfo = new AppletInfo();
                    }
                    input.readMessage(this.appInfo);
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
         * Parses a complete array into a new AttrInfo; sub-messages not present stay null.
         */
        public static AttrInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AttrInfo(), data);
        }

        public static AttrInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new AttrInfo().mergeFrom(input);
        }
    }

    /**
     * Two bytes fields, name (field 1) and url (field 2); it is the urlInfo sub-message of
     * AttrInfo.
     */
    public final static class UrlInfo extends ExtendableMessageNano<UrlInfo> {

        private static volatile UrlInfo[] _emptyArray;

        public byte[] name;

        public byte[] url;

        /**
         * Creates the shared empty array once.
         */
        public static UrlInfo[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UrlInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UrlInfo() {
            super();
            clear();
        }

        /**
         * Both fields reset to EMPTY_BYTES.
         */
        public UrlInfo clear() {

            name = WireFormatNano.EMPTY_BYTES;
            url = WireFormatNano.EMPTY_BYTES;

            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each field is written only when it holds at least one byte.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.name);
            }

            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.url);
            }

            super.writeTo(output);
        }

        /**
         * Example: a 5-byte name and a 20-byte url give (1 + 1 + 5) + (1 + 1 + 20), which is 29.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
            }

            if (!Arrays.equals(this.url, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(2, this.url);
            }
            return size;
        }

        /**
         * Tag 10 is name and tag 18 is url.
         */
        @Override
        public UrlInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {

            while (true) {
                int tag = input.readTag();
                switch (tag) {

                case 0:
                    return this;

                case 10:
                    this.name = input.readBytes();
                    break;

                case 18:
                    this.url = input.readBytes();
                    break;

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
         * Parses a complete array into a new UrlInfo.
         */
        public static UrlInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UrlInfo(), data);
        }

        public static UrlInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UrlInfo().mergeFrom(input);
        }
    }


    /**
     * Four bytes fields. Field order differs from declaration order: name is field 1, appId field
     * 2, pagePath field 3 and username field 4. The tags in mergeFrom (10, 18, 26, 34) follow the
     * field numbers.
     */
    public static final class AppletInfo extends ExtendableMessageNano<AppletInfo> {
        private static volatile AppletInfo[] _emptyArray;
        public byte[] appId;
        public byte[] name;
        public byte[] pagePath;
        public byte[] username;

        /**
         * Returns the cached zero-length array.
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
         * All four fields reset to EMPTY_BYTES.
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

        /**
         * Writes name before appId because name has the lower field number.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            super.writeTo(output);
        }

        /**
         * Sizes follow field-number order, the same as writeTo.
         */
        @Override // com.google.protobuf.nano.ExtendableMessageNano
        protected int computeSerializedSize() {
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
            // The last field is folded into the return: its size is added only when username is
            // non-empty.
            return !Arrays.equals(this.username, WireFormatNano.EMPTY_BYTES) ? size + CodedOutputByteBufferNano.computeBytesSize(4, this.username) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public AppletInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // An if/else chain instead of a switch. A tag of 0 ends parsing, and so does an
            // end-group tag rejected by storeUnknownField.
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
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
         * Parses a complete array into a new AppletInfo.
         */
        public static AppletInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppletInfo(), data);
        }

        public static AppletInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppletInfo().mergeFrom(input);
        }
    }

    /**
     * A uint32 type (field 1), a repeated uint64 friendVids (field 2, read packed or unpacked,
     * written unpacked) and a boolean moreThanTwoFriend (field 3). UserInfo holds one as
     * vRecommendInfo.
     */
    public static final class VirtualRecommendInfo extends ExtendableMessageNano<VirtualRecommendInfo> {
        private static volatile VirtualRecommendInfo[] _emptyArray;
        public long[] friendVids;
        public boolean moreThanTwoFriend;
        public int type;

        /**
         * Builds the empty array once under the shared lock.
         */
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

        /**
         * type 0, friendVids the shared empty long array, moreThanTwoFriend false.
         */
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
            // Fields are copied into locals before each test; writes follow field order 1, 2, 3.
            int typeValue = this.type;
            if (typeValue != 0) {
                output.writeUInt32(1, typeValue);
            }
            long[] vids = this.friendVids;
            if (vids != null && vids.length > 0) {
                int index = 0;
                // Re-reads this.friendVids on every turn and stops when index reaches its length,
                // writing one tag 16 per value.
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
            // Sums type, the friendVids varints and the flag, in the same order and under the same
            // checks as writeTo.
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
                    dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(currentVids[sizeCalc]);
                    sizeCalc++;
                }
                // Adds one byte per element for the tag 16. For example, friendVids {7, 8} give 2
                // data bytes plus 2 tag bytes, which is 4.
                size = size + dataSize + (this.friendVids.length * 1);
            }
            boolean moreThanTwo = this.moreThanTwoFriend;
            // Folds the last field into the return: 2 bytes are added when the flag is true.
            return moreThanTwo ? size + CodedOutputByteBufferNano.computeBoolSize(3, moreThanTwo) : size;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public VirtualRecommendInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 8) {
                        this.type = input.readUInt32();
                    } else if (tag == 16) {
                        // Unpacked run under tag 16: counts the entries and appends them after any
                        // existing vids.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                        long[] oldArray = this.friendVids;
                        int i = oldArray == null ? 0 : oldArray.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(oldArray, 0, newArray, 0, i);
                        }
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
                        // Packed run under tag 18: counts the values up to the limit, rewinds to
                        // startPos, reads them into the enlarged array, then pops the limit.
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

        /**
         * Parses a complete array into a new VirtualRecommendInfo.
         */
        public static VirtualRecommendInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VirtualRecommendInfo(), data);
        }

        public static VirtualRecommendInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VirtualRecommendInfo().mergeFrom(input);
        }
    }


    /**
     * User record with 49 fields whose numbers run from 1 up to 1001. Declaration order does not
     * follow field numbers, so use the number passed to each writeTo call to find a field's
     * number. Four fields have non-zero defaults, and those same four are compared with those
     * defaults when writing.
     */
    public static final class UserInfo extends ExtendableMessageNano<UserInfo> {
        /**
         * Name-verification codes, declared out of numeric order. NAME_VERIFIED_UNKNOWN = 3 is the
         * default that clear() gives nameVerifyStatus, and mergeFrom does not restrict that field
         * to these values.
         */
        public static final int NAME_VERIFIED_FAKE = 2;
        public static final int NAME_VERIFIED_NONE_BANK_CARD = 4;
        public static final int NAME_VERIFIED_NOSUPPORT_BANK_CARD = 5;
        public static final int NAME_VERIFIED_REAL = 1;
        public static final int NAME_VERIFIED_UNKNOWN = 3;
        private static volatile UserInfo[] _emptyArray;
        public byte[] acctid;
        public byte[] alias;
        /**
         * 64-bit words (fields 16 and 51), so bits above 31 are available, unlike in an int flag.
         */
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
        /**
         * Three booleans with different defaults: isNameVerified and isTrim start false and are
         * written only when true, while isValid starts true and is written only when false.
         */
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
        /**
         * Repeated uint64 field 19. Because 19 << 3 = 152 is above 127, each element's tag takes
         * two bytes.
         */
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

        /**
         * Returns the shared zero-length UserInfo[], built on first call.
         */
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
         * Four non-zero defaults are set here: createSource 1, bindEmailStatus 1, nameVerifyStatus
         * 3 and isValid true. writeTo and computeSerializedSize compare those four against these
         * values instead of zero, so change all three places together.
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
            // The three sub-message fields (customInfo, vRecommendInfo, externalCustomInfo) start
            // null and are written only when set.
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

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Copying into a local before the test behaves the same as testing the field directly.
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
            // Writes one tag 152 (two bytes, 0x98 0x01) per element, unpacked.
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
            // Compared with the default 1, not 0, so a createSource of 0 is written explicitly.
            if (createSourceValue != 1) {
                output.writeInt32(26, createSourceValue);
            }
            if (!Arrays.equals(this.internationCode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(27, this.internationCode);
            }
            int bindEmailStatusValue = this.bindEmailStatus;
            // Field 29. The default 1 is omitted and any other value is written with writeInt32.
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
                output.writeMessage(33, customAttrInfo);
            }
            int nameVerifyStatusValue = this.nameVerifyStatus;
            // nameVerifyStatus is omitted at its default 3 and written as uint32 otherwise.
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
            // isValid defaults to true, so only false is sent, as field 101 with the two-byte tag
            // 808. A reader that does not see it gets true back from clear().
            if (!valid) {
                output.writeBool(101, valid);
            }
            long seqValue = this.seq;
            if (seqValue != 0) {
                // Field 102 uses tag 816 and field 103 uses tag 824, each two bytes long.
                output.writeUInt64(102, seqValue);
            }
            boolean trim = this.isTrim;
            if (trim) {
                output.writeBool(103, trim);
            }
            long mainUnitPartyidValue = this.mainUnitPartyid;
            if (mainUnitPartyidValue != 0) {
                // Field numbers 1000 and 1001 give tags 8000 and 8008. These also take two varint
                // bytes, because they are below 16384.
                output.writeUInt64(1000, mainUnitPartyidValue);
            }
            long externalCorpInfoValue = this.externalCorpInfo;
            if (externalCorpInfoValue != 0) {
                output.writeUInt64(1001, externalCorpInfoValue);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field. The compute helpers work out tag length from the field
         * number, so only the repeated field 19 needs its tag bytes added by hand.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.uin != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
            }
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
            // Uses the same default-1 comparison for createSource as writeTo.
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
            // Uses the inverted test from writeTo: isValid adds size only when it is false.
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
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1000, this.mainUnitPartyid);
            }
            if (this.externalCorpInfo != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt64Size(1001, this.externalCorpInfo);
            }
            return size;
        }

        /**
         * Tags are field << 3 | wire type: for example, createSource (field 26) arrives as 208 and
         * isValid (field 101) as 808. The default branch is listed first but still runs only for
         * tags that no case names.
         */
        @Override
        public UserInfo mergeFrom(CodedInputByteBufferNano inputBuffer) throws IOException {
            while (true) {
                int tag = inputBuffer.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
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
                        // Unpacked run of permissionParty values under tag 152, appended to any
                        // values already read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(inputBuffer,
                                152);
                        int i = this.permissionParty == null ? 0
                                : this.permissionParty.length;
                        long[] newArray = new long[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.permissionParty, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = inputBuffer.readUInt64();
                            inputBuffer.readTag();
                        }
                        newArray[i] = inputBuffer.readUInt64();
                        this.permissionParty = newArray;
                        break;
                    }
                    // Tag 154 = 19 << 3 | 2, the packed form of permissionParty. Values are
                    // appended to any already read.
                    case 154: {
                        // Packed encoding: count the values first, then read them.
                        int limit = inputBuffer.pushLimit(inputBuffer.readRawVarint32());
                        int arrayLength = 0;
                        int startPos = inputBuffer.getPosition();
                        while (inputBuffer.getBytesUntilLimit() > 0) {
                            inputBuffer.readUInt64();
                            ++arrayLength;
                        }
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
                        // createSource accepts only 1 through 11, the values of the CREATE_BY_
                        // constants. A value such as 0 or 12 is rewound and kept as unknown data,
                        // and createSource keeps its current value.
                        int pos = inputBuffer.getPosition();
                        int value = inputBuffer.readInt32();
                        switch (value) {
                            default: {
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
                        // bindEmailStatus accepts 1 to 5, matching EMAIL_VERIFY through
                        // EMAIL_UNBINDED. Other values are kept as unknown data.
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
                        // Tag 266 = 33 << 3 | 2. An existing customInfo is merged into rather than
                        // replaced.
                        if (this.customInfo == null) {
                            this.customInfo = new CustomAttrInfo();
                        }
                        inputBuffer.readMessage(this.customInfo);
                        break;
                    }
                    // Tag 272 = 34 << 3. nameVerifyStatus is read without any range check.
                    case 272: {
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
                    // Tag 346 = 43 << 3 | 2. vRecommendInfo merges into an existing instance.
                    case 346: {
                        if (this.vRecommendInfo == null) {
                            this.vRecommendInfo = new VirtualRecommendInfo();
                        }
                        inputBuffer.readMessage(this.vRecommendInfo);
                        break;
                    }
                    // Tag 408 = 51 << 3, for attr2.
                    case 408: {
                        this.attr2 = inputBuffer.readUInt64();
                        break;
                    }
                    // Tag 426 = 53 << 3 | 2, for externalCustomInfo, again merged into an existing
                    // instance.
                    case 426: {
                        if (this.externalCustomInfo == null) {
                            this.externalCustomInfo = new SelfAttrInfo();
                        }
                        inputBuffer.readMessage(this.externalCustomInfo);
                        break;
                    }
                    // Tag 474 = 59 << 3 | 2, for corpExternalName.
                    case 474: {
                        this.corpExternalName = inputBuffer.readBytes();
                        break;
                    }
                    // Tags 808, 816 and 824 are fields 101 to 103.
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
                    // Tags 8000 and 8008 are fields 1000 and 1001.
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
         * Parses a complete array; fields not present keep the clear() defaults, including isValid
         * true.
         */
        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    /**
     * A uint64 corpId (field 1) and a bytes corpName (field 2).
     */
    final class OpenCorpInfo extends ExtendableMessageNano<OpenCorpInfo> {

        private static volatile OpenCorpInfo[] _emptyArray;

        public long corpId;
        public byte[] corpName;

        /**
         * Creates the empty array once and returns the same instance afterwards.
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

        public OpenCorpInfo() {
            this.clear();
        }

        /**
         * corpId 0 and corpName empty, neither of which is written.
         */
        public OpenCorpInfo clear() {
            this.corpId = 0L;
            this.corpName = WireFormatNano.EMPTY_BYTES;

            this.unknownFieldData = null;
            this.cachedSize = -1;

            return this;
        }

        /**
         * Writes corpId, then corpName, each only when set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.corpId != 0) {
                output.writeUInt64(1, this.corpId);
            }
            if (!Arrays.equals(this.corpName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(2, this.corpName);
            }
            super.writeTo(output);
        }

        /**
         * Example: corpId = 1 and a 4-byte name give 2 + 6, which is 8.
         */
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

        /**
         * Tag 8 is corpId and tag 18 is corpName.
         */
        @Override
        public OpenCorpInfo mergeFrom(CodedInputByteBufferNano inputBuffer) throws IOException {
            while (true) {
                int tag = inputBuffer.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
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
                        this.corpName = inputBuffer.readBytes();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete array into a new OpenCorpInfo.
         */
        public static OpenCorpInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OpenCorpInfo(), data);
        }

        public static OpenCorpInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OpenCorpInfo().mergeFrom(input);
        }
    }
    /**
     * Client description with nine fields: seven numbered 1 to 7, plus osVer (1008) and devAlias
     * (1009). devType is an enum limited to the DEVTYPE_ constants, and OnlineInfo and QrCodeInfo
     * check their devType against the same set.
     */
    final class CliInfo extends ExtendableMessageNano<CliInfo> {
        /**
         * In hex the DEVTYPE values are PC 0x10001, MAC 0x10002, LINUX 0x10004, ANDROID 0x20001,
         * IOS 0x20002, IPAD 0x20003 and IOS_EXT 0x40001, with INVALID 0. Each non-zero value needs
         * three varint bytes.
         */
        public static final int DEVTYPE_ANDROID = 131073;
        public static final int DEVTYPE_INVALID = 0;
        public static final int DEVTYPE_IOS = 131074;
        public static final int DEVTYPE_IOS_EXT = 262145;
        public static final int DEVTYPE_IPAD = 131075;
        public static final int DEVTYPE_LINUX = 65540;
        public static final int DEVTYPE_MAC = 65538;
        public static final int DEVTYPE_PC = 65537;
        private static volatile CliInfo[] _emptyArray;
        public byte[] appId;
        public byte[] cliIp;
        public byte[] cliVer;
        public byte[] devAlias;
        public byte[] devId;
        public byte[] devName;
        public int devType;
        public byte[] osVer;
        public long vid;

        /**
         * Shared zero-length array, also used by CliInfos.clear().
         */
        public static CliInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CliInfo() {
            clear();
        }

        /**
         * Byte fields reset to EMPTY_BYTES, vid to 0 and devType to DEVTYPE_INVALID (0).
         */
        public CliInfo clear() {
            this.appId = WireFormatNano.EMPTY_BYTES;
            this.vid = 0L;
            this.cliIp = WireFormatNano.EMPTY_BYTES;
            this.devId = WireFormatNano.EMPTY_BYTES;
            this.devType = 0;
            this.cliVer = WireFormatNano.EMPTY_BYTES;
            this.devName = WireFormatNano.EMPTY_BYTES;
            this.osVer = WireFormatNano.EMPTY_BYTES;
            this.devAlias = WireFormatNano.EMPTY_BYTES;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in number order, so the two high-numbered fields come last.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.appId);
            }
            if (this.vid != 0) {
                output.writeUInt64(2, this.vid);
            }
            if (!Arrays.equals(this.cliIp, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.cliIp);
            }
            if (!Arrays.equals(this.devId, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, this.devId);
            }
            if (this.devType != 0) {
                output.writeInt32(5, this.devType);
            }
            if (!Arrays.equals(this.cliVer, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(6, this.cliVer);
            }
            if (!Arrays.equals(this.devName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(7, this.devName);
            }
            if (!Arrays.equals(this.osVer, WireFormatNano.EMPTY_BYTES)) {
                // Field 1008 is written with tag 8066 (1008 << 3 | 2), which takes two varint
                // bytes.
                output.writeBytes(1008, this.osVer);
            }
            if (!Arrays.equals(this.devAlias, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1009, this.devAlias);
            }
            super.writeTo(output);
        }

        /**
         * The helpers add 2 tag bytes for fields 1008 and 1009 and 1 for fields 1 to 7.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.appId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.appId);
            }
            if (this.vid != 0) {
                size += CodedOutputByteBufferNano.computeUInt64Size(2, this.vid);
            }
            if (!Arrays.equals(this.cliIp, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.cliIp);
            }
            if (!Arrays.equals(this.devId, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, this.devId);
            }
            if (this.devType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.devType);
            }
            if (!Arrays.equals(this.cliVer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(6, this.cliVer);
            }
            if (!Arrays.equals(this.devName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(7, this.devName);
            }
            if (!Arrays.equals(this.osVer, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1008, this.osVer);
            }
            // Folds the last field into the return instead of adding it to size.
            if (Arrays.equals(this.devAlias, WireFormatNano.EMPTY_BYTES)) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeBytesSize(1009, this.devAlias);
        }

        @Override
        public CliInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // In this loop, continue reads the next tag, while break leaves the switch and reaches
            // return this. Case 0 and a rejected unknown tag take the break path.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        this.appId = input.readBytes();
                        continue;
                    case 16:
                        this.vid = input.readUInt64();
                        continue;
                    case 26:
                        this.cliIp = input.readBytes();
                        continue;
                    case 34:
                        this.devId = input.readBytes();
                        continue;
                    case 40:
                        // Saves the position so a devType not in the DEVTYPE set can be rewound
                        // and kept as unknown data. The case labels mix literals and constants,
                        // but they cover the same eight values declared above.
                        int position = input.getPosition();
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 65537:
                            case DEVTYPE_MAC /*65538*/:
                            case DEVTYPE_LINUX /*65540*/:
                            case 131073:
                            case 131074:
                            case 131075:
                            case 262145:
                                this.devType = value;
                                continue;
                            default:
                                // unknown enum value: keep it as an unknown field
                                input.rewindToPosition(position);
                                storeUnknownField(input, tag);
                                continue;
                        }
                    case 50:
                        this.cliVer = input.readBytes();
                        continue;
                    case 58:
                        this.devName = input.readBytes();
                        continue;
                    // 8066 and 8074 are the tags for fields 1008 and 1009.
                    case 8066:
                        this.osVer = input.readBytes();
                        continue;
                    case 8074:
                        this.devAlias = input.readBytes();
                        continue;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Parses a complete array into a new CliInfo.
         */
        public static CliInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CliInfo(), data);
        }

        public static CliInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CliInfo().mergeFrom(input);
        }
    }

    /**
     * A CliInfo sub-message (field 1) plus three uint32 values: lastLogintime, devStatus and
     * devVer (fields 2 to 4).
     */
    final class CliInfoExtend extends ExtendableMessageNano<CliInfoExtend> {
        private static volatile CliInfoExtend[] _emptyArray;
        public CliInfo cliInfo;
        public int devStatus;
        public int devVer;
        public int lastLogintime;

        /**
         * Lazily creates the shared empty array.
         */
        public static CliInfoExtend[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliInfoExtend[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CliInfoExtend() {
            clear();
        }

        /**
         * cliInfo null and the three numbers at 0.
         */
        public CliInfoExtend clear() {
            this.cliInfo = null;
            this.lastLogintime = 0;
            this.devStatus = 0;
            this.devVer = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the nested CliInfo first, then the three numbers, each only when set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.cliInfo != null) {
                output.writeMessage(1, this.cliInfo);
            }
            if (this.lastLogintime != 0) {
                output.writeUInt32(2, this.lastLogintime);
            }
            if (this.devStatus != 0) {
                output.writeUInt32(3, this.devStatus);
            }
            if (this.devVer != 0) {
                output.writeUInt32(4, this.devVer);
            }
            super.writeTo(output);
        }

        /**
         * The last field is added in its own return branch; the result equals adding it to size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.cliInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.cliInfo);
            }
            if (this.lastLogintime != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, this.lastLogintime);
            }
            if (this.devStatus != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.devStatus);
            }
            if (this.devVer != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(4, this.devVer);
            }
            return size;
        }

        @Override
        public CliInfoExtend mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        // Tag 10 merges into an existing cliInfo instead of replacing it.
                        if (this.cliInfo == null) {
                            this.cliInfo = new CliInfo();
                        }
                        input.readMessage(this.cliInfo);
                        continue;
                    case 16:
                        this.lastLogintime = input.readUInt32();
                        continue;
                    case 24:
                        this.devStatus = input.readUInt32();
                        continue;
                    case 32:
                        this.devVer = input.readUInt32();
                        continue;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Parses a complete array; cliInfo stays null when field 1 is missing.
         */
        public static CliInfoExtend parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CliInfoExtend(), data);
        }

        public static CliInfoExtend parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CliInfoExtend().mergeFrom(input);
        }
    }

    /**
     * A repeated CliInfo list in field 1.
     */
    final class CliInfos extends ExtendableMessageNano<CliInfos> {
        private static volatile CliInfos[] _emptyArray;
        public CliInfo[] devList;

        /**
         * Builds the empty CliInfos[] once under the shared lock.
         */
        public static CliInfos[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CliInfos[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CliInfos() {
            clear();
        }

        /**
         * devList returns to CliInfo's shared empty array.
         */
        public CliInfos clear() {
            this.devList = CliInfo.emptyArray();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.devList != null && this.devList.length > 0) {
                // The for-each loop skips null entries, as the size computation does.
                for (CliInfo element : this.devList) {
                    if (element != null) {
                        output.writeMessage(1, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds each non-null device's full message size.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.devList != null && this.devList.length > 0) {
                for (CliInfo element : this.devList) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                    }
                }
            }
            return size;
        }

        @Override
        public CliInfos mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        // Counts the run of tag-10 devices and appends a fresh CliInfo for each
                        // after the existing list.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.devList == null ? 0 : this.devList.length;
                        CliInfo[] newArray = new CliInfo[(i + arrayLength)];
                        if (i != 0) {
                            System.arraycopy(this.devList, 0, newArray, 0, i);
                        }
                        while (i < newArray.length - 1) {
                            newArray[i] = new CliInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new CliInfo();
                        input.readMessage(newArray[i]);
                        this.devList = newArray;
                        continue;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Parses a complete array into a new CliInfos.
         */
        public static CliInfos parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CliInfos(), data);
        }

        public static CliInfos parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CliInfos().mergeFrom(input);
        }
    }

    /**
     * A boolean online (field 1), a devType (field 2) and a uint32 onlineStat (field 3). devType
     * uses tag 16 here, whereas in CliInfo it is field 5 with tag 40.
     */
    final class OnlineInfo extends ExtendableMessageNano<OnlineInfo> {
        private static volatile OnlineInfo[] _emptyArray;
        public int devType;
        public boolean online;
        public int onlineStat;

        /**
         * Returns the cached empty array.
         */
        public static OnlineInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OnlineInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OnlineInfo() {
            clear();
        }

        /**
         * online false, devType 0 and onlineStat 0, none of which is written.
         */
        public OnlineInfo clear() {
            this.online = false;
            this.devType = 0;
            this.onlineStat = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the three fields in order, each only when it differs from its default.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.online) {
                output.writeBool(1, this.online);
            }
            if (this.devType != 0) {
                output.writeInt32(2, this.devType);
            }
            if (this.onlineStat != 0) {
                output.writeUInt32(3, this.onlineStat);
            }
            super.writeTo(output);
        }

        /**
         * Example: online true and devType 65537 give 2 + (1 tag + 3 varint bytes), which is 6.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.online) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.online);
            }
            if (this.devType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.devType);
            }
            if (this.onlineStat != 0) {
                return size + CodedOutputByteBufferNano.computeUInt32Size(3, this.onlineStat);
            }
            return size;
        }

        @Override
        public OnlineInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 8:
                        this.online = input.readBool();
                        continue;
                    case 16:
                        // devType is checked against the CliInfo.DEVTYPE values. Any other number
                        // is rewound and stored as unknown data.
                        int position = input.getPosition();
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 65537:
                            case CliInfo.DEVTYPE_MAC /*65538*/:
                            case CliInfo.DEVTYPE_LINUX /*65540*/:
                            case 131073:
                            case 131074:
                            case 131075:
                            case 262145:
                                this.devType = value;
                                continue;
                            default:
                                // unknown enum value: keep it as an unknown field
                                input.rewindToPosition(position);
                                storeUnknownField(input, tag);
                                continue;
                        }
                    case 24:
                        this.onlineStat = input.readUInt32();
                        continue;
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Parses a complete array into a new OnlineInfo.
         */
        public static OnlineInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OnlineInfo(), data);
        }

        public static OnlineInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OnlineInfo().mergeFrom(input);
        }
    }

    /**
     * A qrcode byte array (field 1) and a devType (field 2) checked against the CliInfo.DEVTYPE
     * values.
     */
    final class QrCodeInfo extends ExtendableMessageNano<QrCodeInfo> {
        private static volatile QrCodeInfo[] _emptyArray;
        public int devType;
        public byte[] qrcode;

        /**
         * Creates the empty array once.
         */
        public static QrCodeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new QrCodeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public QrCodeInfo() {
            clear();
        }

        /**
         * qrcode empty and devType 0, neither of which is written.
         */
        public QrCodeInfo clear() {
            this.qrcode = WireFormatNano.EMPTY_BYTES;
            this.devType = 0;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes qrcode, then devType, each only when set.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.qrcode, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.qrcode);
            }
            if (this.devType != 0) {
                output.writeInt32(2, this.devType);
            }
            super.writeTo(output);
        }

        /**
         * The devType size is added in its own return branch, which gives the same total.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.qrcode, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.qrcode);
            }
            if (this.devType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(2, this.devType);
            }
            return size;
        }

        @Override
        public QrCodeInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        break;
                    case 10:
                        this.qrcode = input.readBytes();
                        continue;
                    case 16:
                        // Same enum guard as in OnlineInfo: a value outside the DEVTYPE set is
                        // kept as unknown data, and devType keeps its previous value.
                        int position = input.getPosition();
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 65537:
                            case CliInfo.DEVTYPE_MAC /*65538*/:
                            case CliInfo.DEVTYPE_LINUX /*65540*/:
                            case 131073:
                            case 131074:
                            case 131075:
                            case 262145:
                                this.devType = value;
                                continue;
                            default:
                                // unknown enum value: keep it as an unknown field
                                input.rewindToPosition(position);
                                storeUnknownField(input, tag);
                                continue;
                        }
                    default:
                        if (!super.storeUnknownField(input, tag)) {
                            break;
                        }
                        continue;
                }
                return this;
            }
        }

        /**
         * Parses a complete array into a new QrCodeInfo.
         */
        public static QrCodeInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new QrCodeInfo(), data);
        }

        public static QrCodeInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new QrCodeInfo().mergeFrom(input);
        }
    }
}
