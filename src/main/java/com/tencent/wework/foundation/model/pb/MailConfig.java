/*
 * Holds mail account constants and MailConfigInfo, a protobuf nano message that carries one
 * mailbox's connection and sync settings. A caller fills the public fields, and writeTo then emits
 * each non-default field in field-number order. computeSerializedSize adds up the same fields, so
 * the length it reports matches the bytes written. parseFrom starts from a cleared message, and
 * mergeFrom reads tags until end of input, overwriting the fields it recognises and keeping other
 * tags as unknown data that writeTo re-emits last. On read, type and activesyncAuthtype take only
 * their listed numbers; any other value is read and dropped.
 */
package com.tencent.wework.foundation.model.pb;

/**
 * 邮箱基础信息和功能相关的proto
 */

public interface MailConfig {
  /**
   * 邮箱协议
   */
  public static final int PT_IMAP = 1;

  public static final int PT_POP3 = 3;

  public static final int PT_ACTIVESYNC = 4;

  public static final int PT_BIZMAIL = 5;

  public static final int PT_QQMAIL = 6;

  public static final int PT_UNKNOWN = 0;

  /**
   * The PT_ values 0, 1, 3, 4, 5, 6 and 100 are exactly the numbers mergeFrom accepts for the type
   * field. Adding a protocol here also needs a new case there, or the new value is silently
   * discarded when parsed.
   */
  public static final int PT_END = 100;

  /**
   * 邮箱功能，非异常情况
   */
  // 基础服务
  public static final int BASIC = 0;
  // QQ短信应用已开启
  public static final int QQSMSOpened = 4;

  /**
   * 用于记录邮箱登录异常
   */
  // 密码错误
  public static final int MailPasswordError = 1;

  // 无法同步
  public static final int MailCouldNotSync = 2;

  /**
   * A2 and A2MD5 equal the non-zero values 1 and 2 that mergeFrom accepts for activesyncAuthtype.
   * Values overlap across groups in this interface (1 is PT_IMAP, MailPasswordError and A2), so a
   * bare number does not show which group it belongs to. As compile-time constants they are copied
   * into calling classes, which must be recompiled after a value changes.
   */
  public static final int A2 = 1;

  public static final int A2MD5 = 2;

  public static final class MailConfigInfo extends
      com.google.protobuf.nano.ExtendableMessageNano<MailConfigInfo> {
    /**
     * Shared zero-length array handed out by emptyArray; volatile so that a thread seeing it
     * non-null also sees the constructed array.
     */
    private static volatile MailConfigInfo[] _emptyArray;

    /**
     * Double-checked locking: the unsynchronised null check keeps the common path lock-free, and
     * the second check inside the library-wide lock stops two threads from each assigning a new
     * array. Every call after the first returns the same instance.
     */
    public static MailConfigInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MailConfigInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // bool recvSsl = 1;
    public boolean recvSsl;

    // bool sendSsl = 2;
    public boolean sendSsl;

    // string user = 3;
    public String user;

    // string pwd = 4;
    public String pwd;

    // string recvHost = 5;
    public String recvHost;

    // int32 recvPort = 6;
    public int recvPort;

    // string sendHost = 7;
    public String sendHost;

    // int32 sendPort = 8;
    public int sendPort;

    // enum
    // int32 type = 9;
    public int type;

    // bool syncFirstTime = 10;
    public boolean syncFirstTime;

    // string serverDomain = 11;
    public String serverDomain;

    // string deviceId = 12;
    public String deviceId;

    // string deviceType = 13;
    public String deviceType;

    // string activesyncVersion = 14;
    public String activesyncVersion;

    // string activesyncPolicyKey = 15;
    public String activesyncPolicyKey;

    // string activesyncFolderListSyncKey = 16;
    public String activesyncFolderListSyncKey;

    // string userAgent = 17;
    public String userAgent;

    // int32 activesyncAuthtype = 18;
    public int activesyncAuthtype;

    // string activesyncA2 = 19;
    public String activesyncA2;

    // string emailAddress = 20;
    public String emailAddress;

    // bool bindSuccess = 21;
    public boolean bindSuccess;

    // uint32 flag = 22;
    public int flag;

    // string sendUser = 23;
    public String sendUser;

    // string sendPwd = 24;
    public String sendPwd;

    // bool specialEmail = 1000;
    public boolean specialEmail;

    /**
     * Starts every field at its default through clear, so string fields are "" rather than null;
     * writeTo and computeSerializedSize call equals on those strings and rely on that.
     */
    public MailConfigInfo() {
      clear();
    }

    /**
     * Resets every field to the value writeTo treats as absent and drops stored unknown fields.
     * Setting cachedSize to -1 makes the next size query recompute instead of reusing a stale
     * length. Returns this so it can be chained, as the constructor and parseFrom use it.
     */
    public MailConfigInfo clear() {
      recvSsl = false;
      sendSsl = false;
      user = "";
      pwd = "";
      recvHost = "";
      recvPort = 0;
      sendHost = "";
      sendPort = 0;
      type = 0;
      syncFirstTime = false;
      serverDomain = "";
      deviceId = "";
      deviceType = "";
      activesyncVersion = "";
      activesyncPolicyKey = "";
      activesyncFolderListSyncKey = "";
      userAgent = "";
      activesyncAuthtype = 0;
      activesyncA2 = "";
      emailAddress = "";
      bindSuccess = false;
      flag = 0;
      sendUser = "";
      sendPwd = "";
      specialEmail = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending field number and omits any field equal to its default (false, 0
     * or ""), so a cleared message writes nothing of its own. A string field set to null throws
     * NullPointerException at its equals check. super.writeTo appends the unknown fields kept by
     * mergeFrom.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (recvSsl) {
        output.writeBool(1, recvSsl);
      }
      if (sendSsl) {
        output.writeBool(2, sendSsl);
      }
      if (!this.user.equals("")) {
        output.writeString(3, this.user);
      }
      if (!this.pwd.equals("")) {
        output.writeString(4, this.pwd);
      }
      if (!this.recvHost.equals("")) {
        output.writeString(5, this.recvHost);
      }
      if (this.recvPort != 0) {
        output.writeInt32(6, this.recvPort);
      }
      if (!this.sendHost.equals("")) {
        output.writeString(7, this.sendHost);
      }
      if (this.sendPort != 0) {
        output.writeInt32(8, this.sendPort);
      }
      if (this.type != 0) {
        output.writeInt32(9, this.type);
      }
      if (syncFirstTime) {
        output.writeBool(10, syncFirstTime);
      }
      if (!this.serverDomain.equals("")) {
        output.writeString(11, this.serverDomain);
      }
      if (!this.deviceId.equals("")) {
        output.writeString(12, this.deviceId);
      }
      if (!this.deviceType.equals("")) {
        output.writeString(13, this.deviceType);
      }
      if (!this.activesyncVersion.equals("")) {
        output.writeString(14, this.activesyncVersion);
      }
      if (!this.activesyncPolicyKey.equals("")) {
        output.writeString(15, this.activesyncPolicyKey);
      }
      if (!this.activesyncFolderListSyncKey.equals("")) {
        output.writeString(16, this.activesyncFolderListSyncKey);
      }
      if (!this.userAgent.equals("")) {
        output.writeString(17, this.userAgent);
      }
      if (this.activesyncAuthtype != 0) {
        output.writeInt32(18, this.activesyncAuthtype);
      }
      if (!this.activesyncA2.equals("")) {
        output.writeString(19, this.activesyncA2);
      }
      if (!this.emailAddress.equals("")) {
        output.writeString(20, this.emailAddress);
      }
      if (bindSuccess) {
        output.writeBool(21, bindSuccess);
      }
      // flag is unsigned on the wire but held in a Java int: a stored -1 is written as the uint32
      // 4294967295 and reads back through readUInt32 as -1.
      if (this.flag != 0) {
        output.writeUInt32(22, this.flag);
      }
      if (!this.sendUser.equals("")) {
        output.writeString(23, this.sendUser);
      }
      if (!this.sendPwd.equals("")) {
        output.writeString(24, this.sendPwd);
      }
      // Field 1000's key is 1000 << 3 = 8000, which needs two varint bytes, so this bool costs 3
      // bytes in total, which computeBoolSize below accounts for.
      if (specialEmail) {
        output.writeBool(1000, specialEmail);
      }
      super.writeTo(output);
    }

    /**
     * Must test exactly the same conditions as writeTo, because the library caches this result as
     * the message length; a field counted here but not written, or the reverse, makes the declared
     * length disagree with the bytes. Example: with only user = "ab" set, the size is 1 key byte +
     * 1 length byte + 2 data bytes = 4.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (recvSsl) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1, recvSsl);
      }
      if (sendSsl) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(2, sendSsl);
      }
      if (!this.user.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.user);
      }
      if (!this.pwd.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.pwd);
      }
      if (!this.recvHost.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.recvHost);
      }
      if (this.recvPort != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(6, this.recvPort);
      }
      if (!this.sendHost.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.sendHost);
      }
      if (this.sendPort != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(8, this.sendPort);
      }
      if (this.type != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(9, this.type);
      }
      if (syncFirstTime) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(10, syncFirstTime);
      }
      if (!this.serverDomain.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(11, this.serverDomain);
      }
      if (!this.deviceId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(12, this.deviceId);
      }
      if (!this.deviceType.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(13, this.deviceType);
      }
      if (!this.activesyncVersion.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(14, this.activesyncVersion);
      }
      if (!this.activesyncPolicyKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(15, this.activesyncPolicyKey);
      }
      if (!this.activesyncFolderListSyncKey.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(16, this.activesyncFolderListSyncKey);
      }
      if (!this.userAgent.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(17, this.userAgent);
      }
      if (this.activesyncAuthtype != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(18, this.activesyncAuthtype);
      }
      if (!this.activesyncA2.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(19, this.activesyncA2);
      }
      if (!this.emailAddress.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(20, this.emailAddress);
      }
      if (bindSuccess) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(21, bindSuccess);
      }
      if (this.flag != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt32Size(22, this.flag);
      }
      if (!this.sendUser.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(23, this.sendUser);
      }
      if (!this.sendPwd.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(24, this.sendPwd);
      }
      if (specialEmail) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeBoolSize(1000, specialEmail);
      }
      return size;
    }

    /**
     * Reads one tag at a time until readTag returns 0 at end of input. Each tag is (field number
     * << 3) | wire type, so string field 3 gives 3*8+2 = 26 and varint field 6 gives 48. Fields
     * whose tags do not appear keep their current values, and a repeated tag makes the later value
     * win. The default label is taken only when no other case matches, even though it is listed
     * first.
     */
    @Override
    public MailConfigInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Tags not handled below are stored in unknownFieldData; a false result ends parsing
            // and returns what has been read so far.
            if (!super.storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            recvSsl = input.readBool();
            break;
          }
          case 16: {
            sendSsl = input.readBool();
            break;
          }
          case 26: {
            this.user = input.readString();
            break;
          }
          case 34: {
            this.pwd = input.readString();
            break;
          }
          case 42: {
            this.recvHost = input.readString();
            break;
          }
          case 48: {
            this.recvPort = input.readInt32();
            break;
          }
          case 58: {
            this.sendHost = input.readString();
            break;
          }
          case 64: {
            this.sendPort = input.readInt32();
            break;
          }
          // Only the PT_ values are stored. Any other number is read and discarded, and continue
          // jumps straight to the next tag, so type keeps its previous value and the number is not
          // kept as unknown data. Example: a wire value of 2 leaves type unchanged.
          case 72: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 3:
              case 4:
              case 5:
              case 6:
              case 100:
                this.type = value;
                break;
              default: continue;
            }
            break;
          }
          case 80: {
            syncFirstTime = input.readBool();
            break;
          }
          case 90: {
            this.serverDomain = input.readString();
            break;
          }
          case 98: {
            this.deviceId = input.readString();
            break;
          }
          case 106: {
            this.deviceType = input.readString();
            break;
          }
          case 114: {
            this.activesyncVersion = input.readString();
            break;
          }
          case 122: {
            this.activesyncPolicyKey = input.readString();
            break;
          }
          case 130: {
            this.activesyncFolderListSyncKey = input.readString();
            break;
          }
          case 138: {
            this.userAgent = input.readString();
            break;
          }
          // Same filtering for activesyncAuthtype: 0, 1 or 2 are stored, and anything else is
          // consumed without changing the field.
          case 144: {
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.activesyncAuthtype = value;
                break;
              default: continue;
            }
            break;
          }
          case 154: {
            this.activesyncA2 = input.readString();
            break;
          }
          case 162: {
            this.emailAddress = input.readString();
            break;
          }
          case 168: {
            bindSuccess = input.readBool();
            break;
          }
          case 176: {
            this.flag = input.readUInt32();
            break;
          }
          case 186: {
            this.sendUser = input.readString();
            break;
          }
          case 194: {
            this.sendPwd = input.readString();
            break;
          }
          // 8000 is field 1000 with the varint wire type (1000 * 8 + 0).
          case 8000: {
            specialEmail = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new, cleared message; malformed input is reported as
     * InvalidProtocolBufferNanoException.
     */
    public static MailConfigInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new MailConfigInfo(), data);
    }

    /**
     * Reads from an already positioned stream until end of input or a stop tag; the stream is
     * neither closed nor reset here.
     */
    public static MailConfigInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new MailConfigInfo().mergeFrom(input);
    }
  }
}
