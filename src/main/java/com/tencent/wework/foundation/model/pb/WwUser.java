/*
 * Protobuf-nano message classes for a user record and its parts, plus int constants that name the
 * values allowed in its enum-like fields. Each message class follows one cycle: clear() sets every
 * field to its default, writeTo() emits only fields that differ from that default,
 * computeSerializedSize() must count exactly the same fields, and mergeFrom() reads tags until
 * input ends, appending repeated entries onto existing arrays. User holds UserDepartmentInfo
 * entries and a UserExtras, and UserExtras can hold another User, so one record can carry a second
 * contact record inside it. Enum-like fields keep only the values listed in mergeFrom's switches;
 * any other value is read and dropped, so the field keeps its previous value.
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

public interface WwUser
{
  /**
   * Values accepted for User.createSource. The switch in User.mergeFrom keeps exactly these twelve
   * numbers (1 to 11 and 100). clear() starts the field at 1, CREATE_BY_MOBILE, which is why
   * writeTo compares against 1 rather than 0.
   */
  public static final int CREATE_BY_BIZMAIL = 10;
  public static final int CREATE_BY_GONGAN = 100;
  public static final int CREATE_BY_IMPORT = 7;
  public static final int CREATE_BY_MAIL = 5;
  public static final int CREATE_BY_MOBILE = 1;
  public static final int CREATE_BY_QQ = 3;
  public static final int CREATE_BY_QYH = 11;
  public static final int CREATE_BY_SMS = 4;
  public static final int CREATE_BY_WEB = 6;
  public static final int CREATE_BY_WECHAT_FRIEND_MOBILE = 9;
  public static final int CREATE_BY_WECHAT_FRIEND_WEB = 8;
  public static final int CREATE_BY_WECHAT_MESSAGE = 2;
  /**
   * Values accepted for User.gender; mergeFrom keeps only 0, 1 and 2, and 0 is the default that
   * writeTo leaves out.
   */
  public static final int Female = 2;
  public static final int GENDER_None = 0;
  public static final int Male = 1;
  /**
   * Values accepted for User.onlineStatus: mergeFrom keeps 1, 2, 3, 4, 101 and 102, which covers
   * Status_All_Inactive (4) as well. The default is 101, Mobile_Online, not 0.
   */
  public static final int Mobile_Offline = 102;
  public static final int Mobile_Online = 101;
  public static final int PC_Away = 3;
  public static final int PC_Offline = 2;
  public static final int PC_Online = 1;
  /**
   * These three flags are distinct powers of two, so they can be combined bitwise; for example
   * Remark | RoomNick gives 1 | 4 = 5.
   */
  public static final int SearchBidItemFlag_Description = 2;
  public static final int SearchBidItemFlag_Remark = 1;
  public static final int SearchBidItemFlag_RoomNick = 4;
  public static final int Status_All_Inactive = 4;

  /**
   * The main record. Of its scalar fields, most default to zero, false or an empty string. The
   * exceptions are onlineStatus (101), createSource (1), and the three booleans isNameVerified,
   * applyHasRead and isValid, which default to true. Each field is written only when it differs
   * from its default.
   */
  public static final class User extends ExtendableMessageNano<User>
  {
    /**
     * Values accepted for phoneContactType; mergeFrom keeps 0 to 3 and drops anything else.
     */
    public static final int PCT_BothFriend = 2;
    public static final int PCT_NoneFriend = 3;
    public static final int PCT_OneWayFriend = 1;
    public static final int PCT_Unknown = 0;
    /**
     * Values accepted for recommendContactSource; mergeFrom keeps 0 to 4.
     */
    public static final int RCS_Card = 4;
    public static final int RCS_Phone = 1;
    public static final int RCS_Unknown = 0;
    public static final int RCS_WX = 2;
    public static final int RCS_WorkMate = 3;
    /**
     * One zero-length array shared by every caller of emptyArray(). It is volatile so the
     * double-checked creation there publishes it correctly to other threads.
     */
    private static volatile User[] _emptyArray;
    public String acctid;
    public long addContactRoomId;
    public String alias;
    public long attr;
    public String avatorUrl;
    public String birthday;
    public long cardSourceVid;
    public long corpid;
    public int createSource;
    public int dispOrder;
    public String emailAddr;
    public String englishName;
    public long externalCorpInfo;
    /**
     * Nested message on field 100. Null means absent, so writeTo skips it and mergeFrom creates it
     * on first sight.
     */
    public UserExtras extras;
    public String fullPath;
    public int gender;
    /**
     * Raw bytes on field 1000. A zero-length array counts as absent.
     */
    public byte[] gonganParty;
    public String internationCode;
    public String job;
    public int level;
    public long mainUnitPartyid;
    public String mobile;
    public String name;
    public String number;
    public int onlineStatus;
    /**
     * Repeated int64 on field 205. writeTo emits one tagged value per element. mergeFrom accepts
     * both that form (tag 1640) and the packed form (tag 1642).
     */
    public long[] parentIds;
    public String phone;
    public long remoteId;
    public long searchBidItem;
    public String tagBidName;
    public byte[] ticket;
    /**
     * Repeated nested message on field 9. Null elements are tolerated on write and skipped;
     * mergeFrom never creates null elements.
     */
    public UserDepartmentInfo[] userDeptInfoList;
    public boolean applyHasRead;
    /**
     * Defaults to true in clear(), so only false is ever put on the wire.
     */
    public boolean isNameVerified;
    public boolean isValid;
    public int phoneContactType;
    public boolean addContactDirectly;
    public int recommendContactSource;
    public String recommendNickName;

    /**
     * Double-checked lazy creation under the library-wide LAZY_INIT_LOCK. The second null test
     * stops two threads that both saw null from each building their own array.
     */
    public static User[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new User[0];
        }
      return _emptyArray;
    }

    public User()
    {
      // Starting from clear() makes sure no String field is null, which the equals("") tests in
      // writeTo and computeSerializedSize rely on.
      clear();
    }

    /**
     * Resets every field to the default that writeTo and computeSerializedSize treat as absent. A
     * cleared User therefore serializes to zero bytes, apart from what the superclass holds. It
     * returns this so calls can be chained.
     */
    public User clear()
    {
      this.remoteId = 0L;
      this.name = "";
      this.gender = 0;
      this.emailAddr = "";
      this.birthday = "";
      this.mobile = "";
      this.phone = "";
      this.job = "";
      this.userDeptInfoList = UserDepartmentInfo.emptyArray();
      this.number = "";
      this.level = 0;
      this.avatorUrl = "";
      // 101 is the default here; a change must also be made in writeTo and computeSerializedSize,
      // which both compare against 101.
      this.onlineStatus = 101;
      this.dispOrder = 0;
      this.attr = 0L;
      this.englishName = "";
      this.alias = "";
      this.fullPath = "";
      this.isNameVerified = true;
      this.corpid = 0L;
      // 1 is the default for createSource, and the serializer tests compare against 1 for the same
      // reason.
      this.createSource = 1;
      this.internationCode = "";
      this.acctid = "";
      this.extras = null;
      this.applyHasRead = true;
      this.recommendNickName = "";
      this.phoneContactType = 0;
      this.recommendContactSource = 0;
      this.addContactDirectly = false;
      this.parentIds = WireFormatNano.EMPTY_LONG_ARRAY;
      this.isValid = true;
      this.ticket = WireFormatNano.EMPTY_BYTES;
      this.cardSourceVid = 0L;
      this.searchBidItem = 0L;
      this.tagBidName = "";
      this.addContactRoomId = 0L;
      this.gonganParty = WireFormatNano.EMPTY_BYTES;
      this.mainUnitPartyid = 0L;
      this.externalCorpInfo = 0L;
      // Dropping the unknown fields and setting the cached size to -1 makes the superclass
      // recompute the size instead of reusing a stale one.
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Fields go out in ascending field-number order. Each is skipped when equal to its clear()
     * default, so the set written here must match the set counted in computeSerializedSize
     * exactly; otherwise the length prefix of an enclosing message would be wrong.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.remoteId != 0L)
        output.writeUInt64(1, this.remoteId);
      // The String fields must be non-null here, because calling equals on a null String throws
      // NullPointerException.
      if (!this.name.equals(""))
        output.writeString(2, this.name);
      if (this.gender != 0)
        output.writeInt32(3, this.gender);
      if (!this.emailAddr.equals(""))
        output.writeString(4, this.emailAddr);
      if (!this.birthday.equals(""))
        output.writeString(5, this.birthday);
      if (!this.mobile.equals(""))
        output.writeString(6, this.mobile);
      if (!this.phone.equals(""))
        output.writeString(7, this.phone);
      if (!this.job.equals(""))
        output.writeString(8, this.job);
      // Each non-null entry becomes its own length-delimited field 9. A null slot is skipped
      // silently rather than written as an empty message.
      if ((this.userDeptInfoList != null) && (this.userDeptInfoList.length > 0))
      {
        int i = 0;
        while (i < this.userDeptInfoList.length)
        {
          UserDepartmentInfo info = this.userDeptInfoList[i];
          if (info != null)
            output.writeMessage(9, info);
          i += 1;
        }
      }
      if (!this.number.equals(""))
        output.writeString(10, this.number);
      if (this.level != 0)
        output.writeUInt32(11, this.level);
      if (!this.avatorUrl.equals(""))
        output.writeString(12, this.avatorUrl);
      // Compared against 101, the clear() default, so a status of 0 is written while 101 is not.
      if (this.onlineStatus != 101)
        output.writeInt32(13, this.onlineStatus);
      if (this.dispOrder != 0)
        output.writeUInt32(14, this.dispOrder);
      if (this.attr != 0L)
        output.writeUInt64(15, this.attr);
      if (!this.englishName.equals(""))
        output.writeString(16, this.englishName);
      if (!this.alias.equals(""))
        output.writeString(17, this.alias);
      if (!this.fullPath.equals(""))
        output.writeString(18, this.fullPath);
      // Written only when false. A reader starting from clear() gets true whenever field 19 is
      // missing, so true never needs to travel.
      if (!this.isNameVerified)
        output.writeBool(19, this.isNameVerified);
      if (this.corpid != 0L)
        output.writeUInt64(20, this.corpid);
      if (this.createSource != 1)
        output.writeInt32(21, this.createSource);
      if (!this.internationCode.equals(""))
        output.writeString(22, this.internationCode);
      if (!this.acctid.equals(""))
        output.writeString(23, this.acctid);
      // The nested message is written whenever the reference is set, even if every field inside it
      // is at its default.
      if (this.extras != null)
        output.writeMessage(100, this.extras);
      if (!this.applyHasRead)
        output.writeBool(200, this.applyHasRead);
      if (!this.recommendNickName.equals(""))
        output.writeString(201, this.recommendNickName);
      if (this.phoneContactType != 0)
        output.writeInt32(202, this.phoneContactType);
      if (this.recommendContactSource != 0)
        output.writeInt32(203, this.recommendContactSource);
      if (this.addContactDirectly)
        output.writeBool(204, this.addContactDirectly);
      int j;
      // Unpacked encoding: every element carries its own tag. writeInt64 is used, so a negative id
      // takes ten varint bytes.
      if ((this.parentIds != null) && (this.parentIds.length > 0))
      {
        j = 0;
        while (j < this.parentIds.length)
        {
          output.writeInt64(205, this.parentIds[j]);
          j += 1;
        }
      }
      if (!this.isValid)
        output.writeBool(206, this.isValid);
      // Arrays.equals compares contents, so any zero-length array is treated as absent, not just
      // the shared EMPTY_BYTES instance.
      if (!Arrays.equals(this.ticket, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(207, this.ticket);
      if (this.cardSourceVid != 0L)
        output.writeUInt64(208, this.cardSourceVid);
      if (this.searchBidItem != 0L)
        output.writeUInt64(209, this.searchBidItem);
      if (!this.tagBidName.equals(""))
        output.writeString(210, this.tagBidName);
      if (this.addContactRoomId != 0L)
        output.writeUInt64(211, this.addContactRoomId);
      if (!Arrays.equals(this.gonganParty, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1000, this.gonganParty);
      if (this.mainUnitPartyid != 0L)
        output.writeUInt64(1001, this.mainUnitPartyid);
      if (this.externalCorpInfo != 0L)
        output.writeUInt64(1002, this.externalCorpInfo);
      // Unknown fields kept by mergeFrom and any extensions are appended after the known fields.
      // They are not re-sorted by field number.
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field. The locals i and j alternately hold the running total, and
     * each step either adds the field's size or just copies the total forward. It starts from the
     * superclass size so unknown fields and extensions are counted too.
     */
    protected int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (this.remoteId != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(1, this.remoteId);
      i = j;
      if (!this.name.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(2, this.name);
      j = i;
      if (this.gender != 0)
        j = i + CodedOutputByteBufferNano.computeInt32Size(3, this.gender);
      i = j;
      if (!this.emailAddr.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(4, this.emailAddr);
      j = i;
      if (!this.birthday.equals(""))
        j = i + CodedOutputByteBufferNano.computeStringSize(5, this.birthday);
      i = j;
      if (!this.mobile.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(6, this.mobile);
      j = i;
      if (!this.phone.equals(""))
        j = i + CodedOutputByteBufferNano.computeStringSize(7, this.phone);
      i = j;
      if (!this.job.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(8, this.job);
      j = i;
      // Only non-null entries are counted, matching the null skip in writeTo.
      if (this.userDeptInfoList != null)
      {
        j = i;
        if (this.userDeptInfoList.length > 0)
        {
          int n = 0;
          while (n < this.userDeptInfoList.length)
          {
            UserDepartmentInfo info = this.userDeptInfoList[n];
            if (info != null)
              j += CodedOutputByteBufferNano.computeMessageSize(9, info);
            n += 1;
          }
        }
      }
      i = j;
      if (!this.number.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(10, this.number);
      j = i;
      if (this.level != 0)
        j = i + CodedOutputByteBufferNano.computeUInt32Size(11, this.level);
      i = j;
      if (!this.avatorUrl.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(12, this.avatorUrl);
      j = i;
      if (this.onlineStatus != 101)
        j = i + CodedOutputByteBufferNano.computeInt32Size(13, this.onlineStatus);
      i = j;
      if (this.dispOrder != 0)
        i = j + CodedOutputByteBufferNano.computeUInt32Size(14, this.dispOrder);
      j = i;
      if (this.attr != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(15, this.attr);
      i = j;
      if (!this.englishName.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(16, this.englishName);
      j = i;
      if (!this.alias.equals(""))
        j = i + CodedOutputByteBufferNano.computeStringSize(17, this.alias);
      i = j;
      if (!this.fullPath.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(18, this.fullPath);
      j = i;
      if (!this.isNameVerified)
        j = i + CodedOutputByteBufferNano.computeBoolSize(19, this.isNameVerified);
      i = j;
      if (this.corpid != 0L)
        i = j + CodedOutputByteBufferNano.computeUInt64Size(20, this.corpid);
      j = i;
      if (this.createSource != 1)
        j = i + CodedOutputByteBufferNano.computeInt32Size(21, this.createSource);
      i = j;
      if (!this.internationCode.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(22, this.internationCode);
      j = i;
      if (!this.acctid.equals(""))
        j = i + CodedOutputByteBufferNano.computeStringSize(23, this.acctid);
      i = j;
      if (this.extras != null)
        i = j + CodedOutputByteBufferNano.computeMessageSize(100, this.extras);
      j = i;
      if (!this.applyHasRead)
        j = i + CodedOutputByteBufferNano.computeBoolSize(200, this.applyHasRead);
      i = j;
      if (!this.recommendNickName.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(201, this.recommendNickName);
      j = i;
      if (this.phoneContactType != 0)
        j = i + CodedOutputByteBufferNano.computeInt32Size(202, this.phoneContactType);
      i = j;
      if (this.recommendContactSource != 0)
        i = j + CodedOutputByteBufferNano.computeInt32Size(203, this.recommendContactSource);
      j = i;
      if (this.addContactDirectly)
        j = i + CodedOutputByteBufferNano.computeBoolSize(204, this.addContactDirectly);
      int k;
      // Example: for parentIds {5, 300}, the value bytes are 1 + 2 = 3. Tag 1640 (205 shifted left
      // three places, wire type 0) is at least 128 and below 16384, so it takes two varint bytes
      // per element, adding 4. The total is 7.
      if ((this.parentIds != null) && (this.parentIds.length > 0))
      {
        k = 0;
        int n = 0;
        while (n < this.parentIds.length)
        {
          k += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.parentIds[n]);
          n += 1;
        }
        // each element carries its own two-byte tag for field 205
        j = j + k + this.parentIds.length * 2;
      }
      i = j;
      if (!this.isValid)
        i = j + CodedOutputByteBufferNano.computeBoolSize(206, this.isValid);
      j = i;
      if (!Arrays.equals(this.ticket, WireFormatNano.EMPTY_BYTES))
        j = i + CodedOutputByteBufferNano.computeBytesSize(207, this.ticket);
      i = j;
      if (this.cardSourceVid != 0L)
        i = j + CodedOutputByteBufferNano.computeUInt64Size(208, this.cardSourceVid);
      j = i;
      if (this.searchBidItem != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(209, this.searchBidItem);
      i = j;
      if (!this.tagBidName.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(210, this.tagBidName);
      j = i;
      if (this.addContactRoomId != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(211, this.addContactRoomId);
      i = j;
      if (!Arrays.equals(this.gonganParty, WireFormatNano.EMPTY_BYTES))
        i = j + CodedOutputByteBufferNano.computeBytesSize(1000, this.gonganParty);
      j = i;
      if (this.mainUnitPartyid != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(1001, this.mainUnitPartyid);
      i = j;
      if (this.externalCorpInfo != 0L)
        i = j + CodedOutputByteBufferNano.computeUInt64Size(1002, this.externalCorpInfo);
      // At this point i holds the full total; the alternation ends on i because the number of
      // fields is even.
      return i;
    }

    /**
     * Reads until end of input or an end-group tag and merges into the current values. Scalars and
     * byte arrays are replaced, repeated fields are appended, and nested messages already present
     * are merged into rather than replaced.
     */
    public User mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        // Each tag is the field number shifted left three bits, plus the wire type. For example,
        // 24 is field 3 as a varint, and 74 is field 9 length-delimited (9·8 + 2).
        int i = input.readTag();
        UserDepartmentInfo[] infos;
        long[] ids;
        int j;
        switch (i)
        {
        default:
          // Fields this class does not know are stored so a later writeTo can pass them on. When
          // storeUnknownField returns false, parsing stops and the partly filled message is
          // returned.
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        // readTag gives 0 when the input is exhausted, which ends a top-level parse normally.
        case 0:
          return this;
        case 8:
          this.remoteId = input.readUInt64();
          break;
        case 18:
          this.name = input.readString();
          break;
        case 24:
          // The varint is always consumed, but only 0, 1 or 2 is stored. For example, a value of 7
          // is dropped and gender keeps whatever it held before.
          i = input.readInt32();
          switch (i)
          {
          default:
            break;
          case 0:
          case 1:
          case 2:
            this.gender = i;
          }
          break;
        case 34:
          this.emailAddr = input.readString();
          break;
        case 42:
          this.birthday = input.readString();
          break;
        case 50:
          this.mobile = input.readString();
          break;
        case 58:
          this.phone = input.readString();
          break;
        case 66:
          this.job = input.readString();
          break;
        case 74:
          // Counts how many field-9 entries sit back to back from here, including the current one,
          // so the array grows once per run rather than once per element.
          i = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
          if (this.userDeptInfoList == null)
            j = 0;
          else
            j = this.userDeptInfoList.length;
          // Example: 2 existing entries and a run of 3 give an array of 5. The old two are copied
          // to indices 0 and 1, and the new ones fill indices 2 to 4.
          infos = new UserDepartmentInfo[j + i];
          if (j != 0)
            System.arraycopy(this.userDeptInfoList, 0, infos, 0, j);
          i = j;
          // Every element except the last is followed by a readTag that consumes the next tag-74
          // in the run. In the example that covers indices 2 and 3.
          while (i < infos.length - 1)
          {
            infos[i] = new UserDepartmentInfo();
            input.readMessage(infos[i]);
            input.readTag();
            i += 1;
          }
          // The last element is read without consuming a tag, so the outer loop's readTag sees
          // whatever field follows the run.
          infos[i] = new UserDepartmentInfo();
          input.readMessage(infos[i]);
          this.userDeptInfoList = infos;
          break;
        case 82:
          this.number = input.readString();
          break;
        case 88:
          this.level = input.readUInt32();
          break;
        case 98:
          this.avatorUrl = input.readString();
          break;
        case 104:
          // Keeps only the six listed status values; any other value is read and dropped.
          int k = input.readInt32();
          switch (k)
          {
          default:
            break;
          case 1:
          case 2:
          case 3:
          case 4:
          case 101:
          case 102:
            this.onlineStatus = k;
          }
          break;
        case 112:
          this.dispOrder = input.readUInt32();
          break;
        case 120:
          this.attr = input.readUInt64();
          break;
        case 130:
          this.englishName = input.readString();
          break;
        case 138:
          this.alias = input.readString();
          break;
        case 146:
          this.fullPath = input.readString();
          break;
        case 152:
          this.isNameVerified = input.readBool();
          break;
        case 160:
          this.corpid = input.readUInt64();
          break;
        case 168:
          // Keeps only the CREATE_BY_* values; 0 is not among them, so a 0 on the wire leaves
          // createSource unchanged.
          i = input.readInt32();
          switch (i)
          {
          default:
            break;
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
          case 100:
            this.createSource = i;
          }
          break;
        case 178:
          this.internationCode = input.readString();
          break;
        case 186:
          this.acctid = input.readString();
          break;
        // A second field-100 occurrence merges into the existing UserExtras instead of replacing
        // it, as protobuf does for repeated singular messages.
        case 802:
          if (this.extras == null)
            this.extras = new UserExtras();
          input.readMessage(this.extras);
          break;
        case 1600:
          this.applyHasRead = input.readBool();
          break;
        case 1610:
          this.recommendNickName = input.readString();
          break;
        case 1616:
          // k is reused from the onlineStatus case; only 0 to 3 is stored.
          k = input.readInt32();
          switch (k)
          {
          default:
            break;
          case 0:
          case 1:
          case 2:
          case 3:
            this.phoneContactType = k;
          }
          break;
        case 1624:
          // Only 0 to 4 is stored.
          k = input.readInt32();
          switch (k)
          {
          default:
            break;
          case 0:
          case 1:
          case 2:
          case 3:
          case 4:
            this.recommendContactSource = k;
          }
          break;
        case 1632:
          this.addContactDirectly = input.readBool();
          break;
        case 1640:
          // This is the unpacked form of field 205, handled the same way as the field-9 run above:
          // the array grows once for the whole run of tag-1640 entries.
          i = WireFormatNano.getRepeatedFieldArrayLength(input, 1640);
          if (this.parentIds == null)
            j = 0;
          else
            j = this.parentIds.length;
          ids = new long[j + i];
          if (j != 0)
            System.arraycopy(this.parentIds, 0, ids, 0, j);
          i = j;
          while (i < ids.length - 1)
          {
            ids[i] = input.readInt64();
            input.readTag();
            i += 1;
          }
          ids[i] = input.readInt64();
          this.parentIds = ids;
          break;
        case 1642:
          // packed encoding: count the values first, then read them into the grown array
          k = input.pushLimit(input.readRawVarint32());
          // The start of the packed payload is saved so the counting pass can be undone.
          i = input.getPosition();
          j = 0;
          // Varints vary in length, so the byte length alone cannot give the element count. Every
          // value is decoded once just to count it.
          while (input.getBytesUntilLimit() > 0)
          {
            input.readInt64();
            j += 1;
          }
          // Back to the start of the payload for the second, storing pass.
          input.rewindToPosition(i);
          if (this.parentIds == null)
            i = 0;
          else
            i = this.parentIds.length;
          ids = new long[i + j];
          j = i;
          if (i != 0)
          {
            System.arraycopy(this.parentIds, 0, ids, 0, i);
            j = i;
          }
          // Fills only the new tail; the old elements copied above stay in front, so packed and
          // unpacked runs can be mixed and all of them are kept.
          while (j < ids.length)
          {
            ids[j] = input.readInt64();
            j += 1;
          }
          this.parentIds = ids;
          // Restores the outer limit saved by pushLimit; without it, reading would stay capped at
          // the end of the packed payload.
          input.popLimit(k);
          break;
        case 1648:
          this.isValid = input.readBool();
          break;
        case 1658:
          // Replaces rather than appends; the last field-207 occurrence wins.
          this.ticket = input.readBytes();
          break;
        case 1664:
          this.cardSourceVid = input.readUInt64();
          break;
        case 1672:
          this.searchBidItem = input.readUInt64();
          break;
        case 1682:
          this.tagBidName = input.readString();
          break;
        case 1688:
          this.addContactRoomId = input.readUInt64();
          break;
        case 8002:
          this.gonganParty = input.readBytes();
          break;
        case 8008:
          this.mainUnitPartyid = input.readUInt64();
          break;
        case 8016:
          this.externalCorpInfo = input.readUInt64();
        }
      }
    }

    /**
     * Parses into a new User, so no state from another instance carries over. Failures are
     * reported as InvalidProtocolBufferNanoException.
     */
    public static User parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new User(), data);
    }

    public static User parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      // Reads from the stream's current position up to its end or limit, into a new User.
      return new User().mergeFrom(input);
    }
  }

  /**
   * Nested entry of User.userDeptInfoList. Every field except job is an unsigned 64-bit varint,
   * and all defaults are zero or empty, so a cleared instance writes nothing of its own.
   */
  public static final class UserDepartmentInfo extends ExtendableMessageNano<UserDepartmentInfo>
  {
    /**
     * Shared zero-length array, handed out by emptyArray(); User.clear() uses it as the empty
     * department list.
     */
    private static volatile UserDepartmentInfo[] _emptyArray;
    public long attr;
    public long dispOrder;
    public long hash;
    public String job;
    public long partyid;
    public long seq;
    public long vid;

    /**
     * Same double-checked lazy creation as User.emptyArray().
     */
    public static UserDepartmentInfo[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new UserDepartmentInfo[0];
        }
      return _emptyArray;
    }

    public UserDepartmentInfo()
    {
      clear();
    }

    /**
     * All defaults are zero or empty; the cached size is reset to -1 so it is recomputed.
     */
    public UserDepartmentInfo clear()
    {
      this.partyid = 0L;
      this.job = "";
      this.hash = 0L;
      this.attr = 0L;
      this.dispOrder = 0L;
      this.vid = 0L;
      this.seq = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Field numbers jump from 5 to 100 and 101; order on the wire follows those numbers.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.partyid != 0L)
        output.writeUInt64(1, this.partyid);
      if (!this.job.equals(""))
        output.writeString(2, this.job);
      if (this.hash != 0L)
        output.writeUInt64(3, this.hash);
      if (this.attr != 0L)
        output.writeUInt64(4, this.attr);
      if (this.dispOrder != 0L)
        output.writeUInt64(5, this.dispOrder);
      if (this.vid != 0L)
        output.writeUInt64(100, this.vid);
      if (this.seq != 0L)
        output.writeUInt64(101, this.seq);
      super.writeTo(output);
    }

    /**
     * Counts the same seven fields under the same non-default conditions as writeTo, using i and j
     * in turn as the running total.
     */
    protected int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (this.partyid != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(1, this.partyid);
      i = j;
      if (!this.job.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(2, this.job);
      j = i;
      if (this.hash != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(3, this.hash);
      i = j;
      if (this.attr != 0L)
        i = j + CodedOutputByteBufferNano.computeUInt64Size(4, this.attr);
      j = i;
      if (this.dispOrder != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(5, this.dispOrder);
      i = j;
      if (this.vid != 0L)
        i = j + CodedOutputByteBufferNano.computeUInt64Size(100, this.vid);
      j = i;
      if (this.seq != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(101, this.seq);
      return j;
    }

    /**
     * Tags 800 and 808 are fields 100 and 101 as varints (100·8 and 101·8). Unknown tags are kept,
     * as in User.
     */
    public UserDepartmentInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        case 0:
          return this;
        case 8:
          this.partyid = input.readUInt64();
          break;
        case 18:
          this.job = input.readString();
          break;
        case 24:
          this.hash = input.readUInt64();
          break;
        case 32:
          this.attr = input.readUInt64();
          break;
        case 40:
          this.dispOrder = input.readUInt64();
          break;
        case 800:
          this.vid = input.readUInt64();
          break;
        case 808:
          this.seq = input.readUInt64();
        }
      }
    }

    /**
     * Parses a standalone department entry from a byte array into a new instance.
     */
    public static UserDepartmentInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new UserDepartmentInfo(), data);
    }

    /**
     * Builds a new instance and merges the stream into it.
     */
    public static UserDepartmentInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new UserDepartmentInfo().mergeFrom(input);
    }
  }

  /**
   * Extra data attached to User through field 100. It can itself hold a full User in
   * contactInfoWx, and it refers to message types from Common for customInfo, vRecommendInfo and
   * externalCustomInfo.
   */
  public static final class UserExtras extends ExtendableMessageNano<UserExtras>
  {
    /**
     * Values accepted for the attribute field: mergeFrom keeps 0 to 4, 100 and 101.
     */
    public static final int CA_Add = 1;
    public static final int CA_Apply = 100;
    public static final int CA_HAS_Added = 4;
    public static final int CA_Invite = 2;
    public static final int CA_Recommend = 3;
    public static final int CA_Unknown = 0;
    public static final int CA_Wait_Confirm = 101;
    /**
     * Values accepted for bindEmailStatus: mergeFrom keeps 1 to 5, and clear() starts at 1,
     * EMAIL_VERIFY.
     */
    public static final int EMAIL_UNBINDED = 5;
    public static final int EMAIL_UNVERIFY = 2;
    public static final int EMAIL_UNVERIFY_LOGOUT = 4;
    public static final int EMAIL_UNVERIFY_PSW = 3;
    public static final int EMAIL_VERIFY = 1;
    private static volatile UserExtras[] _emptyArray;
    public long applyUpdateTime;
    public long attr2;
    public int attribute;
    public int bindEmailStatus;
    public long[] contactGroupIds;
    /**
     * A nested User on field 39. Since User can hold UserExtras again, parsing and sizing recurse
     * through both classes.
     */
    public User contactInfoWx;
    public String contactKey;
    public byte[] corpExternalName;
    public Common.SelfAttrInfo externalCustomInfo;
    public long headID;
    public long inviteVid;
    public int nameVerifyStatus;
    public String newContactApplyContent;
    public long newContactTime;
    public byte[] openid;
    public String realName;
    public byte[] realRemark;
    public String remarks;
    public String underVerifyName;
    public String vCorpNameFull;
    public String vCorpNameShort;
    /**
     * Typed as Common.VirtualRecommendInfo, not as the VirtualRecommendInfo class declared in this
     * interface.
     */
    public Common.VirtualRecommendInfo vRecommendInfo;
    public Common.CustomAttrInfo customInfo;
    public String virtualCreateMail;
    public byte[] wxIdentytyOpenid;

    /**
     * Same lazy shared empty array as the other message classes.
     */
    public static UserExtras[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new UserExtras[0];
        }
      return _emptyArray;
    }

    public UserExtras()
    {
      clear();
    }

    public UserExtras clear()
    {
      // The default is 1, so writeTo compares against 1 for this field.
      this.bindEmailStatus = 1;
      this.contactKey = "";
      this.newContactTime = 0L;
      this.newContactApplyContent = "";
      this.attribute = 0;
      this.customInfo = null;
      this.applyUpdateTime = 0L;
      // The default is 3; writeTo compares against 3, and mergeFrom stores any value read without
      // filtering it.
      this.nameVerifyStatus = 3;
      this.virtualCreateMail = "";
      this.realName = "";
      this.underVerifyName = "";
      this.headID = 0L;
      this.remarks = "";
      this.vCorpNameShort = "";
      this.vCorpNameFull = "";
      this.inviteVid = 0L;
      this.vRecommendInfo = null;
      this.attr2 = 0L;
      this.contactGroupIds = WireFormatNano.EMPTY_LONG_ARRAY;
      this.realRemark = WireFormatNano.EMPTY_BYTES;
      this.externalCustomInfo = null;
      this.contactInfoWx = null;
      this.openid = WireFormatNano.EMPTY_BYTES;
      this.wxIdentytyOpenid = WireFormatNano.EMPTY_BYTES;
      this.corpExternalName = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Same rule as User.writeTo: a field is skipped when it equals its clear() default. The field
     * numbers have gaps (3, 8, 18, 21 to 31 and others), and the wire order follows the numbers.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.bindEmailStatus != 1)
        output.writeInt32(1, this.bindEmailStatus);
      if (!this.contactKey.equals(""))
        output.writeString(2, this.contactKey);
      if (this.newContactTime != 0L)
        output.writeUInt64(4, this.newContactTime);
      if (!this.newContactApplyContent.equals(""))
        output.writeString(5, this.newContactApplyContent);
      if (this.attribute != 0)
        output.writeInt32(6, this.attribute);
      if (this.customInfo != null)
        output.writeMessage(7, this.customInfo);
      if (this.applyUpdateTime != 0L)
        output.writeUInt64(9, this.applyUpdateTime);
      if (this.nameVerifyStatus != 3)
        output.writeUInt32(10, this.nameVerifyStatus);
      if (!this.virtualCreateMail.equals(""))
        output.writeString(11, this.virtualCreateMail);
      if (!this.realName.equals(""))
        output.writeString(12, this.realName);
      if (!this.underVerifyName.equals(""))
        output.writeString(13, this.underVerifyName);
      if (this.headID != 0L)
        output.writeUInt64(14, this.headID);
      if (!this.remarks.equals(""))
        output.writeString(15, this.remarks);
      if (!this.vCorpNameShort.equals(""))
        output.writeString(16, this.vCorpNameShort);
      if (!this.vCorpNameFull.equals(""))
        output.writeString(17, this.vCorpNameFull);
      if (this.inviteVid != 0L)
        output.writeUInt64(19, this.inviteVid);
      if (this.vRecommendInfo != null)
        output.writeMessage(20, this.vRecommendInfo);
      if (this.attr2 != 0L)
        output.writeUInt64(32, this.attr2);
      int i;
      // Unpacked repeated uint64 on field 34, one tag per element.
      if ((this.contactGroupIds != null) && (this.contactGroupIds.length > 0))
      {
        i = 0;
        while (i < this.contactGroupIds.length)
        {
          output.writeUInt64(34, this.contactGroupIds[i]);
          i += 1;
        }
      }
      // Content comparison, so any zero-length array is treated as absent.
      if (!Arrays.equals(this.realRemark, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(35, this.realRemark);
      if (this.externalCustomInfo != null)
        output.writeMessage(38, this.externalCustomInfo);
      // Written as a nested message; its size comes from the nested User's own
      // computeSerializedSize.
      if (this.contactInfoWx != null)
        output.writeMessage(39, this.contactInfoWx);
      if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(40, this.openid);
      if (!Arrays.equals(this.wxIdentytyOpenid, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(41, this.wxIdentytyOpenid);
      if (!Arrays.equals(this.corpExternalName, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(46, this.corpExternalName);
      // Unknown fields and extensions follow the known ones.
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo, starting from the superclass size and alternating i and j as the running
     * total.
     */
    protected int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (this.bindEmailStatus != 1)
        j = i + CodedOutputByteBufferNano.computeInt32Size(1, this.bindEmailStatus);
      i = j;
      if (!this.contactKey.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(2, this.contactKey);
      j = i;
      if (this.newContactTime != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(4, this.newContactTime);
      i = j;
      if (!this.newContactApplyContent.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(5, this.newContactApplyContent);
      j = i;
      if (this.attribute != 0)
        j = i + CodedOutputByteBufferNano.computeInt32Size(6, this.attribute);
      i = j;
      if (this.customInfo != null)
        i = j + CodedOutputByteBufferNano.computeMessageSize(7, this.customInfo);
      j = i;
      if (this.applyUpdateTime != 0L)
        j = i + CodedOutputByteBufferNano.computeUInt64Size(9, this.applyUpdateTime);
      i = j;
      if (this.nameVerifyStatus != 3)
        i = j + CodedOutputByteBufferNano.computeUInt32Size(10, this.nameVerifyStatus);
      j = i;
      if (!this.virtualCreateMail.equals(""))
        j = i + CodedOutputByteBufferNano.computeStringSize(11, this.virtualCreateMail);
      i = j;
      if (!this.realName.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(12, this.realName);
      j = i;
      if (!this.underVerifyName.equals(""))
        j = i + CodedOutputByteBufferNano.computeStringSize(13, this.underVerifyName);
      i = j;
      if (this.headID != 0L)
        i = j + CodedOutputByteBufferNano.computeUInt64Size(14, this.headID);
      j = i;
      if (!this.remarks.equals(""))
        j = i + CodedOutputByteBufferNano.computeStringSize(15, this.remarks);
      i = j;
      if (!this.vCorpNameShort.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(16, this.vCorpNameShort);
      j = i;
      if (!this.vCorpNameFull.equals(""))
        j = i + CodedOutputByteBufferNano.computeStringSize(17, this.vCorpNameFull);
      i = j;
      if (this.inviteVid != 0L)
        i = j + CodedOutputByteBufferNano.computeUInt64Size(19, this.inviteVid);
      j = i;
      if (this.vRecommendInfo != null)
        j = i + CodedOutputByteBufferNano.computeMessageSize(20, this.vRecommendInfo);
      i = j;
      if (this.attr2 != 0L)
        i = j + CodedOutputByteBufferNano.computeUInt64Size(32, this.attr2);
      j = i;
      // Tag 272 (34·8) needs two varint bytes. Example: contactGroupIds {1, 2} gives 1 + 1 value
      // bytes plus 2·2 tag bytes, so 6 bytes are added.
      if (this.contactGroupIds != null)
      {
        j = i;
        if (this.contactGroupIds.length > 0)
        {
          int k = 0;
          j = 0;
          while (j < this.contactGroupIds.length)
          {
            k += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.contactGroupIds[j]);
            j += 1;
          }
          j = i + k + this.contactGroupIds.length * 2;
        }
      }
      i = j;
      if (!Arrays.equals(this.realRemark, WireFormatNano.EMPTY_BYTES))
        i = j + CodedOutputByteBufferNano.computeBytesSize(35, this.realRemark);
      j = i;
      if (this.externalCustomInfo != null)
        j = i + CodedOutputByteBufferNano.computeMessageSize(38, this.externalCustomInfo);
      i = j;
      if (this.contactInfoWx != null)
        i = j + CodedOutputByteBufferNano.computeMessageSize(39, this.contactInfoWx);
      j = i;
      if (!Arrays.equals(this.openid, WireFormatNano.EMPTY_BYTES))
        j = i + CodedOutputByteBufferNano.computeBytesSize(40, this.openid);
      i = j;
      if (!Arrays.equals(this.wxIdentytyOpenid, WireFormatNano.EMPTY_BYTES))
        i = j + CodedOutputByteBufferNano.computeBytesSize(41, this.wxIdentytyOpenid);
      j = i;
      if (!Arrays.equals(this.corpExternalName, WireFormatNano.EMPTY_BYTES))
        j = i + CodedOutputByteBufferNano.computeBytesSize(46, this.corpExternalName);
      // The running total ends in j here.
      return j;
    }

    /**
     * Same parsing loop as User.mergeFrom: replaces scalars, appends to repeated fields, and
     * merges into nested messages that already exist.
     */
    public UserExtras mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        case 0:
          return this;
        case 8:
          // Keeps only 1 to 5. A 0 on the wire is dropped, so the default 1 stays.
          i = input.readInt32();
          switch (i)
          {
          default:
            break;
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
            this.bindEmailStatus = i;
          }
          break;
        case 18:
          this.contactKey = input.readString();
          break;
        case 32:
          this.newContactTime = input.readUInt64();
          break;
        case 42:
          this.newContactApplyContent = input.readString();
          break;
        case 48:
          // Keeps only the CA_* values; anything else leaves attribute unchanged.
          i = input.readInt32();
          switch (i)
          {
          default:
            break;
          case 0:
          case 1:
          case 2:
          case 3:
          case 4:
          case 100:
          case 101:
            this.attribute = i;
          }
          break;
        // Created on first sight; a repeated field-7 occurrence merges into the same object.
        case 58:
          if (this.customInfo == null)
            this.customInfo = new Common.CustomAttrInfo();
          input.readMessage(this.customInfo);
          break;
        case 72:
          this.applyUpdateTime = input.readUInt64();
          break;
        // No range check, unlike the enum-like fields above; any unsigned 32-bit value is stored.
        case 80:
          this.nameVerifyStatus = input.readUInt32();
          break;
        case 90:
          this.virtualCreateMail = input.readString();
          break;
        case 98:
          this.realName = input.readString();
          break;
        case 106:
          this.underVerifyName = input.readString();
          break;
        case 112:
          this.headID = input.readUInt64();
          break;
        case 122:
          this.remarks = input.readString();
          break;
        case 130:
          this.vCorpNameShort = input.readString();
          break;
        case 138:
          this.vCorpNameFull = input.readString();
          break;
        case 152:
          this.inviteVid = input.readUInt64();
          break;
        case 162:
          if (this.vRecommendInfo == null)
            this.vRecommendInfo = new Common.VirtualRecommendInfo();
          input.readMessage(this.vRecommendInfo);
          break;
        case 256:
          this.attr2 = input.readUInt64();
          break;
        case 272:
          // Run length of back-to-back tag-272 entries, including this one. The array grows once,
          // existing ids stay in front, and only the last element is read without consuming a
          // following tag.
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 272);
          if (this.contactGroupIds == null)
            i = 0;
          else
            i = this.contactGroupIds.length;
          long[] values = new long[i + j];
          j = i;
          if (i != 0)
          {
            System.arraycopy(this.contactGroupIds, 0, values, 0, i);
            j = i;
          }
          i = j;
          while (i < values.length - 1)
          {
            values[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          values[i] = input.readUInt64();
          this.contactGroupIds = values;
          break;
        case 274:
          // packed encoding: count the values first, then read them into the grown array
          i = input.pushLimit(input.readRawVarint32());
          // Start of the packed payload, saved so the counting pass can be rewound.
          j = input.getPosition();
          int k = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            k += 1;
          }
          // Rewind, then j is reused as the old length and becomes the first index to fill.
          input.rewindToPosition(j);
          if (this.contactGroupIds == null)
            j = 0;
          else
            j = this.contactGroupIds.length;
          values = new long[j + k];
          if (j != 0)
            System.arraycopy(this.contactGroupIds, 0, values, 0, j);
          while (j < values.length)
          {
            values[j] = input.readUInt64();
            j += 1;
          }
          this.contactGroupIds = values;
          // Restores the enclosing limit so the loop can continue past the packed field.
          input.popLimit(i);
          break;
        case 282:
          this.realRemark = input.readBytes();
          break;
        case 306:
          if (this.externalCustomInfo == null)
            this.externalCustomInfo = new Common.SelfAttrInfo();
          input.readMessage(this.externalCustomInfo);
          break;
        // The nested User is parsed by User.mergeFrom within the length of this field, and a
        // second occurrence merges into the same User.
        case 314:
          if (this.contactInfoWx == null)
            this.contactInfoWx = new User();
          input.readMessage(this.contactInfoWx);
          break;
        case 322:
          this.openid = input.readBytes();
          break;
        case 330:
          this.wxIdentytyOpenid = input.readBytes();
          break;
        // Field 46 is length-delimited (46·8 + 2 = 370); a later occurrence replaces the earlier
        // bytes.
        case 370:
          this.corpExternalName = input.readBytes();
        }
      }
    }

    /**
     * Parses UserExtras on its own, into a new instance.
     */
    public static UserExtras parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new UserExtras(), data);
    }

    public static UserExtras parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new UserExtras().mergeFrom(input);
    }
  }

  /**
   * A small message with a type code, a repeated uint64 list on field 2, and a flag. It follows
   * the same clear, write, size and merge cycle as the classes above.
   */
  public static final class VirtualRecommendInfo extends ExtendableMessageNano<VirtualRecommendInfo>
  {
    private static volatile VirtualRecommendInfo[] _emptyArray;
    public long[] friendVids;
    public boolean moreThanTwoFriend;
    public int type;

    public static VirtualRecommendInfo[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new VirtualRecommendInfo[0];
        }
      return _emptyArray;
    }

    public VirtualRecommendInfo()
    {
      clear();
    }

    public VirtualRecommendInfo clear()
    {
      this.type = 0;
      this.friendVids = WireFormatNano.EMPTY_LONG_ARRAY;
      this.moreThanTwoFriend = false;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.type != 0)
        output.writeUInt32(1, this.type);
      // Unpacked: each element carries its own tag 16.
      if ((this.friendVids != null) && (this.friendVids.length > 0))
      {
        int i = 0;
        while (i < this.friendVids.length)
        {
          output.writeUInt64(2, this.friendVids[i]);
          i += 1;
        }
      }
      if (this.moreThanTwoFriend)
        output.writeBool(3, this.moreThanTwoFriend);
      super.writeTo(output);
    }

    protected int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (this.type != 0)
        j = i + CodedOutputByteBufferNano.computeUInt32Size(1, this.type);
      i = j;
      // Tag 16 (field 2 as a varint) fits in one byte. Example: friendVids {200} adds 2 value
      // bytes plus 1 tag byte, so 3.
      if (this.friendVids != null)
      {
        i = j;
        if (this.friendVids.length > 0)
        {
          int k = 0;
          i = 0;
          while (i < this.friendVids.length)
          {
            k += CodedOutputByteBufferNano.computeUInt64SizeNoTag(this.friendVids[i]);
            i += 1;
          }
          i = j + k + this.friendVids.length * 1;
        }
      }
      j = i;
      if (this.moreThanTwoFriend)
        j = i + CodedOutputByteBufferNano.computeBoolSize(3, this.moreThanTwoFriend);
      // The running total ends in j.
      return j;
    }

    public VirtualRecommendInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        case 0:
          return this;
        case 8:
          this.type = input.readUInt32();
          break;
        case 16:
          // Unpacked run of tag-16 entries: grow once, keep old ids in front, and read the last
          // one without consuming a following tag.
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
          if (this.friendVids == null)
            i = 0;
          else
            i = this.friendVids.length;
          long[] values = new long[i + j];
          j = i;
          if (i != 0)
          {
            System.arraycopy(this.friendVids, 0, values, 0, i);
            j = i;
          }
          i = j;
          while (i < values.length - 1)
          {
            values[i] = input.readUInt64();
            input.readTag();
            i += 1;
          }
          values[i] = input.readUInt64();
          this.friendVids = values;
          break;
        case 18:
          // packed encoding: count the values first, then read them into the grown array
          i = input.pushLimit(input.readRawVarint32());
          j = input.getPosition();
          int k = 0;
          while (input.getBytesUntilLimit() > 0)
          {
            input.readUInt64();
            k += 1;
          }
          // Rewind to the payload start before storing; j then switches to the old array length.
          input.rewindToPosition(j);
          if (this.friendVids == null)
            j = 0;
          else
            j = this.friendVids.length;
          values = new long[j + k];
          if (j != 0)
            System.arraycopy(this.friendVids, 0, values, 0, j);
          while (j < values.length)
          {
            values[j] = input.readUInt64();
            j += 1;
          }
          this.friendVids = values;
          // Restores the outer limit.
          input.popLimit(i);
          break;
        case 24:
          // The flag is written only when true, so a missing field 3 reads as false.
          this.moreThanTwoFriend = input.readBool();
        }
      }
    }

    public static VirtualRecommendInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new VirtualRecommendInfo(), data);
    }

    public static VirtualRecommendInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new VirtualRecommendInfo().mergeFrom(input);
    }
  }

  /**
   * Two string fields, avatar on field 1 and nick on field 2. Each is written only when non-empty
   * and replaced on every read.
   */
  public static final class WeChatInfo extends ExtendableMessageNano<WeChatInfo>
  {
    private static volatile WeChatInfo[] _emptyArray;
    public String avatar;
    public String nick;

    public static WeChatInfo[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new WeChatInfo[0];
        }
      return _emptyArray;
    }

    public WeChatInfo()
    {
      clear();
    }

    /**
     * Both strings start empty, so a cleared instance writes nothing of its own.
     */
    public WeChatInfo clear()
    {
      this.avatar = "";
      this.nick = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.avatar.equals(""))
        output.writeString(1, this.avatar);
      if (!this.nick.equals(""))
        output.writeString(2, this.nick);
      super.writeTo(output);
    }

    /**
     * Counts the same two fields under the same non-empty conditions as writeTo.
     */
    protected int computeSerializedSize()
    {
      int i = super.computeSerializedSize();
      int j = i;
      if (!this.avatar.equals(""))
        j = i + CodedOutputByteBufferNano.computeStringSize(1, this.avatar);
      i = j;
      if (!this.nick.equals(""))
        i = j + CodedOutputByteBufferNano.computeStringSize(2, this.nick);
      return i;
    }

    /**
     * Tags 10 and 18 are fields 1 and 2 length-delimited. Unknown tags are kept for
     * re-serialization.
     */
    public WeChatInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        default:
          if (!super.storeUnknownField(input, i))
            return this;
          break;
        case 0:
          return this;
        case 10:
          this.avatar = input.readString();
          break;
        case 18:
          this.nick = input.readString();
        }
      }
    }

    /**
     * Parses a standalone instance from bytes into a fresh object.
     */
    public static WeChatInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new WeChatInfo(), data);
    }

    public static WeChatInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new WeChatInfo().mergeFrom(input);
    }
  }
}
