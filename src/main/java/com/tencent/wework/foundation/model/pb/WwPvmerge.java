/*
 * Defines protobuf nano message types for merged call signalling and records, plus int code
 * constants. Each message converts between its public fields and the protobuf wire format. Reading
 * goes through parseFrom: it builds a fresh instance, whose constructor calls clear, and then runs
 * mergeFrom, which reads tags until the input ends. Writing goes through writeTo, which emits each
 * field that differs from its default in field-number order, followed by the unknown fields kept
 * by the base class. computeSerializedSize must count exactly what writeTo emits, because the
 * library uses that size for buffers and for nested length prefixes. Each class lazily creates one
 * shared empty array under the library's common lock.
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
 * The codes are interface constants, so they are implicitly public, static and final. The message
 * classes nest here as implicitly static members. No message class in this interface reads or
 * checks any constant, so an int field such as invitetype or fileIdType accepts any value.
 */
public abstract interface WwPvmerge
{
  /**
   * Declarations are sorted by name, not by value. The EWWPVMerge_ErrCode_ group is 0 for OK and
   * -4014 through -4017 for the rest, and these four negatives sit apart from one another in the
   * listing.
   */
  public static final int EWWPVMerge_ErrCode_FromCloseOutContact = -4016;
  public static final int EWWPVMerge_ErrCode_NotFromFriend = -4015;
  public static final int EWWPVMerge_ErrCode_NotToFriend = -4014;
  public static final int EWWPVMerge_ErrCode_OK = 0;
  public static final int EWWPVMerge_ErrCode_ToCloseOutContact = -4017;
  /**
   * E_BUSY, E_OLDVER, E_LOGOUT and E_CHATCHECKFAIL take the values 1 through 4. The invite-type,
   * message and record groups reuse those same numbers, so a bare int cannot tell which group it
   * belongs to.
   */
  public static final int E_BUSY = 1;
  public static final int E_CHATCHECKFAIL = 4;
  /**
   * The E_InviteType_ group runs from 1 to 4 with no zero member. A cleared invitetype field holds
   * 0, which matches none of these names.
   */
  public static final int E_InviteType_Multi_Video = 3;
  public static final int E_InviteType_Multi_Voice = 4;
  public static final int E_InviteType_Single_Video = 1;
  public static final int E_InviteType_Single_Voice = 2;
  public static final int E_LOGOUT = 3;
  /**
   * The E_MSG_ group covers 1 through 7 without gaps: CREATE 1, ADD 2, REJECT 3, ACCEPT 4,
   * MISSCALL 5, ROOMCLOSE 6, EXIT 7.
   */
  public static final int E_MSG_ACCEPT = 4;
  public static final int E_MSG_ADD = 2;
  public static final int E_MSG_CREATE = 1;
  public static final int E_MSG_EXIT = 7;
  public static final int E_MSG_MISSCALL = 5;
  public static final int E_MSG_REJECT = 3;
  public static final int E_MSG_ROOMCLOSE = 6;
  public static final int E_OLDVER = 2;
  /**
   * The multi and single record groups assign identical numbers, 1 for Cancel up to 5 for Finish.
   * A recordtype value alone therefore does not show which of the two groups was meant.
   */
  public static final int E_PVMulti_Record_Accept = 4;
  public static final int E_PVMulti_Record_Cancel = 1;
  public static final int E_PVMulti_Record_Finish = 5;
  public static final int E_PVMulti_Record_Missed = 3;
  public static final int E_PVMulti_Record_Reject = 2;
  public static final int E_PVSingle_Record_Accept = 4;
  public static final int E_PVSingle_Record_Cancel = 1;
  public static final int E_PVSingle_Record_Finish = 5;
  public static final int E_PVSingle_Record_Missed = 3;
  public static final int E_PVSingle_Record_Reject = 2;
  /**
   * The FileIdType_ group spans 1 to 5 and has no member for 0, the value
   * PVMergeDSDownloadInfo.fileIdType takes after clear.
   */
  public static final int FileIdType_CDN = 2;
  public static final int FileIdType_FTN = 1;
  public static final int FileIdType_IMAGE = 4;
  public static final int FileIdType_NEWFTN = 3;
  public static final int FileIdType_URL = 5;
  /**
   * The role type group is the only one besides the net types and the error codes to give a name
   * to 0, here the DEFAULT entry.
   */
  public static final int PVMergeWW_ROLE_TYPE_DEFAULT = 0;
  public static final int PVMergeWW_ROLE_TYPE_PSTN = 2;
  public static final int PVMergeWW_ROLE_TYPE_VOIP = 1;
  /**
   * The PV_NETTYPE_ values are not in the order their names might suggest: 2G is 1, NOTWIFI 2, 3G
   * 3, WIFI 4 and 4G 5. Code comparing them with less-than or greater-than would not follow name
   * order.
   */
  public static final int PV_NETTYPE_2G = 1;
  public static final int PV_NETTYPE_3G = 3;
  public static final int PV_NETTYPE_4G = 5;
  public static final int PV_NETTYPE_NOTWIFI = 2;
  public static final int PV_NETTYPE_NULL = 0;
  public static final int PV_NETTYPE_WIFI = 4;
  
  /**
   * Holds invitevid as field 1 (uint64), invitetype as field 2 (int32) and buff as field 3
   * (bytes). The ExtendableMessageNano base keeps any other field seen while parsing, so writeTo
   * sends it back out unchanged.
   */
  public static final class PVMergeActiveRoomInfo
    extends ExtendableMessageNano<PVMergeActiveRoomInfo>
  {
    /**
     * A single zero-length array shared by all callers, made on the first emptyArray call. It is
     * volatile so that a thread seeing it non-null also sees a fully built array.
     */
    private static volatile PVMergeActiveRoomInfo[] _emptyArray;
    /**
     * Defaults to the shared WireFormatNano.EMPTY_BYTES. writeTo compares contents with
     * Arrays.equals, so any zero-length array counts as unset and is left out.
     */
    public byte[] buff;
    public int invitetype;
    /**
     * A uint64 held in a Java long. Values at or above 2^63 read as negative here, but their bits
     * survive a round trip unchanged.
     */
    public long invitevid;
    
    /**
     * Calling clear here makes every field start at its protobuf default and cachedSize at -1
     * before any parse or write.
     */
    public PVMergeActiveRoomInfo()
    {
      clear();
    }
    
    /**
     * Uses double-checked locking. The first unsynchronized test skips the lock once the array
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static PVMergeActiveRoomInfo[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeActiveRoomInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    /**
     * Reads from the stream's current position until readTag returns 0. The caller must hand in
     * input limited to this message, or trailing fields of other data get merged in.
     */
    public static PVMergeActiveRoomInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeActiveRoomInfo().mergeFrom(input);
    }
    
    /**
     * Wraps the array as coded input and reads all of it. Malformed or truncated bytes surface as
     * InvalidProtocolBufferNanoException rather than as a partly filled message.
     */
    public static PVMergeActiveRoomInfo parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeActiveRoomInfo(), bytes);
    }
    
    /**
     * Resets every field to its default and drops stored unknown fields. It also sets cachedSize
     * to -1 so no stale size is reused, and returns this so calls can chain.
     */
    public PVMergeActiveRoomInfo clear()
    {
      this.invitevid = 0L;
      this.invitetype = 0;
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Starts from the base size, which covers stored unknown fields, and adds each field only when
     * writeTo would write it; j and i take turns as the running total. Example: with invitevid 1,
     * invitetype 2 and an empty buff, each set field costs one tag byte plus one value byte, so
     * the result is the base plus 4.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      // Zero is the default and is not counted or written. A message sent with invitevid 0
      // therefore reads back as 0 because of clear, not from any bytes on the wire.
      if (this.invitevid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(1, this.invitevid);
      }
      j = i;
      if (this.invitetype != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(2, this.invitetype);
      }
      i = j;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(3, this.buff);
      }
      return i;
    }
    
    /**
     * Each tag is the field number shifted left three bits, plus the wire type. When a field
     * appears twice, the later value wins. Fields already set on this object stay as they are
     * unless the input overwrites them, so calling this on a non-cleared instance merges rather
     * than replaces.
     */
    public PVMergeActiveRoomInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        // Tags this class does not know go to storeUnknownField. When it returns false, control
        // falls through into case 0 and the method returns; this is how an end-group tag ends the
        // read.
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        // readTag gives 0 once the input or the current nested limit is exhausted, which ends the
        // loop.
        case 0: 
          return this;
        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint.
        case 8: 
          this.invitevid = input.readUInt64();
          break;
        // Tag 16 is field 2 as a varint. readInt32 keeps a negative value negative.
        case 16: 
          this.invitetype = input.readInt32();
          break;
        // Tag 26 is field 3 with wire type 2 (3 << 3 | 2), length-delimited. With no break after
        // it, control leaves the switch and the loop reads the next tag.
        case 26: 
          this.buff = input.readBytes();
        }
      }
    }
    
    /**
     * Writes the set fields in ascending field number, then the unknown fields through
     * super.writeTo. The bytes must match computeSerializedSize, because an enclosing message
     * writes that size as this message's length prefix before calling here.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.invitevid != 0L) {
        output.writeUInt64(1, this.invitevid);
      }
      if (this.invitetype != 0) {
        output.writeInt32(2, this.invitetype);
      }
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.buff);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Uses buff as field 1, convid as 2, invitetype as 3 and invitevid as 4. This is a different
   * numbering from PVMergeActiveRoomInfo even though the names overlap, so reading one class's
   * bytes with the other would put values into the wrong fields.
   */
  public static final class PVMergeAcceptMsg
    extends ExtendableMessageNano<PVMergeAcceptMsg>
  {
    private static volatile PVMergeAcceptMsg[] _emptyArray;
    public byte[] buff;
    /**
     * A uint64 field 2 held as a long. Zero counts as absent.
     */
    public long convid;
    public int invitetype;
    public long invitevid;
    
    public PVMergeAcceptMsg()
    {
      clear();
    }
    
    /**
     * The lock is InternalNano.LAZY_INIT_LOCK, which every class here shares, so first calls on
     * different classes briefly wait on one another.
     */
    public static PVMergeAcceptMsg[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeAcceptMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeAcceptMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeAcceptMsg().mergeFrom(input);
    }
    
    public static PVMergeAcceptMsg parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeAcceptMsg(), bytes);
    }
    
    /**
     * Swaps the shared empty array into buff without touching the old array, so a caller still
     * holding the previous buff keeps its contents.
     */
    public PVMergeAcceptMsg clear()
    {
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.convid = 0L;
      this.invitetype = 0;
      this.invitevid = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: a 10-byte buff costs 1 tag byte, 1 length byte and 10 data bytes, 12 in all. A
     * convid of 300 costs 1 tag byte plus 2 varint bytes, 3 in all.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.buff);
      }
      j = i;
      if (this.convid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      }
      i = j;
      if (this.invitetype != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.invitetype);
      }
      j = i;
      if (this.invitevid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(4, this.invitevid);
      }
      return j;
    }
    
    /**
     * Fields 1 and 2 have different wire types (bytes, then varint), so a tag with the right
     * number but the wrong wire type does not match any case and goes to storeUnknownField.
     */
    public PVMergeAcceptMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // Tag 10 is field 1 as length-delimited (1 << 3 | 2). readBytes replaces buff outright, so
        // no bytes from an earlier buff are kept.
        case 10: 
          this.buff = input.readBytes();
          break;
        case 16: 
          this.convid = input.readUInt64();
          break;
        // Tag 24 is field 3 as a varint, read as a signed int32.
        case 24: 
          this.invitetype = input.readInt32();
          break;
        // Tag 32 is field 4, a varint read as uint64. As the last case, it has no break and simply
        // leaves the switch.
        case 32: 
          this.invitevid = input.readUInt64();
        }
      }
    }
    
    /**
     * Emits buff first because it is field 1, the same order computeSerializedSize counts. A
     * non-default value changed between sizing and writing would break that match.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.buff);
      }
      if (this.convid != 0L) {
        output.writeUInt64(2, this.convid);
      }
      if (this.invitetype != 0) {
        output.writeInt32(3, this.invitetype);
      }
      if (this.invitevid != 0L) {
        output.writeUInt64(4, this.invitevid);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Carries a repeated PVMergeMember list as field 1, plus invitevid, buff and invitetype as
   * fields 2 to 4. Each member goes out as its own length-delimited entry with tag 10, not as one
   * combined block.
   */
  public static final class PVMergeAddMsg
    extends ExtendableMessageNano<PVMergeAddMsg>
  {
    private static volatile PVMergeAddMsg[] _emptyArray;
    public byte[] buff;
    public int invitetype;
    public long invitevid;
    /**
     * Starts as the shared PVMergeMember empty array. Parsing builds a new, larger array instead
     * of writing into the current one, so the shared instance is never changed.
     */
    public PVMergeMember[] memlist;
    
    public PVMergeAddMsg()
    {
      clear();
    }
    
    public static PVMergeAddMsg[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeAddMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeAddMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeAddMsg().mergeFrom(input);
    }
    
    public static PVMergeAddMsg parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeAddMsg(), bytes);
    }
    
    public PVMergeAddMsg clear()
    {
      // Assigns the shared empty array rather than a new one, so clearing many messages allocates
      // nothing for this field.
      this.memlist = PVMergeMember.emptyArray();
      this.invitevid = 0L;
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.invitetype = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Each non-null member adds a tag byte, a varint length and the member's own size. Null slots
     * are skipped here and in writeTo alike, which keeps the count and the output in step.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      // The null and length tests let a caller set memlist to null or to an empty array and have
      // nothing written for field 1.
      if ((this.memlist != null) && (this.memlist.length > 0)) {
        for (int i = 0; i < this.memlist.length; i = i + 1)
        {
          PVMergeMember member = this.memlist[i];
          if (member != null) {
            j += CodedOutputByteBufferNano.computeMessageSize(1, member);
          }
        }
      }
      // From here on, k, j and i take turns carrying the running total past the list.
      int k = j;
      if (this.invitevid != 0L) {
        k = j + CodedOutputByteBufferNano.computeUInt64Size(2, this.invitevid);
      }
      j = k;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        j = k + CodedOutputByteBufferNano.computeBytesSize(3, this.buff);
      }
      int i = j;
      if (this.invitetype != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(4, this.invitetype);
      }
      return i;
    }
    
    /**
     * Tags 10, 16, 26 and 32 map to fields 1 to 4. Only field 1 can repeat and accumulate; the
     * others keep the last value seen.
     */
    public PVMergeAddMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // getRepeatedFieldArrayLength counts how many consecutive tag-10 entries start at the tag
        // just read, then rewinds to it. This lets the whole run be read into one correctly sized
        // array.
        case 10: 
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          // A null memlist, possible because the field is public, is treated as holding no
          // entries.
          if (this.memlist == null) {
            i = 0;
          } else {
            i = this.memlist.length;
          }
          // The new array holds the existing entries plus the run just counted, so a later run
          // appends rather than replaces. Example: with 2 members already held and a run of 3, the
          // array gets 5 slots; slots 0 and 1 are copied and slots 2 to 4 are parsed.
          PVMergeMember[] members = new PVMergeMember[i + j];
          j = i;
          if (i != 0)
          {
            System.arraycopy(this.memlist, 0, members, 0, i);
            j = i;
          }
          // Every entry but the last is followed by another tag 10 in the run, and readTag
          // consumes it. The final entry is read after the loop without a readTag, so the next
          // switch pass sees whatever tag follows the run.
          while (j < members.length - 1)
          {
            members[j] = new PVMergeMember();
            // readMessage reads the entry's length and confines the member's mergeFrom to that
            // many bytes, so one member cannot consume the next.
            input.readMessage(members[j]);
            input.readTag();
            j += 1;
          }
          // Here j equals members.length - 1. The run count includes the tag already read, so
          // there is at least one new slot for this final read.
          members[j] = new PVMergeMember();
          input.readMessage(members[j]);
          // The array is assigned only after every entry in the run has been read. An exception
          // partway through leaves memlist as it was before the run.
          this.memlist = members;
          break;
        case 16: 
          this.invitevid = input.readUInt64();
          break;
        case 26: 
          this.buff = input.readBytes();
          break;
        case 32: 
          this.invitetype = input.readInt32();
        }
      }
    }
    
    /**
     * Writes members in array order, which is the order a reader appends them. Duplicates are
     * written as many times as they appear.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.memlist != null) && (this.memlist.length > 0)) {
        for (int i = 0; i < this.memlist.length; i = i + 1)
        {
          PVMergeMember member = this.memlist[i];
          if (member != null) {
            output.writeMessage(1, member);
          }
        }
      }
      if (this.invitevid != 0L) {
        output.writeUInt64(2, this.invitevid);
      }
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.buff);
      }
      if (this.invitetype != 0) {
        output.writeInt32(4, this.invitetype);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Seven uint32 fields numbered 1 to 7, all held as int. The varint tags are 8, 16, 24 and so on
   * up to 56, each field number times eight.
   */
  public static final class PVMergeClientShortInfo
    extends ExtendableMessageNano<PVMergeClientShortInfo>
  {
    private static volatile PVMergeClientShortInfo[] _emptyArray;
    /**
     * Read and written as uint32 in a Java int. A value at or above 2^31 appears negative here but
     * keeps its bits on the wire.
     */
    public int lastAcceptNotifyTime;
    public int lastAddNotifyTime;
    public int lastCreateNotifyTime;
    public int lastMisscallNotifyTime;
    public int lastRejectNotifyTime;
    public int lastRoomCloseNotifyTime;
    public int lastRoomExitNotifyTime;
    
    public PVMergeClientShortInfo()
    {
      clear();
    }
    
    public static PVMergeClientShortInfo[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeClientShortInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeClientShortInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeClientShortInfo().mergeFrom(input);
    }
    
    public static PVMergeClientShortInfo parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeClientShortInfo(), bytes);
    }
    
    /**
     * Zeroes all seven fields. A zero is never written, so after a round trip a cleared field and
     * a field sent as 0 look the same.
     */
    public PVMergeClientShortInfo clear()
    {
      this.lastCreateNotifyTime = 0;
      this.lastAddNotifyTime = 0;
      this.lastRejectNotifyTime = 0;
      this.lastAcceptNotifyTime = 0;
      this.lastMisscallNotifyTime = 0;
      this.lastRoomCloseNotifyTime = 0;
      this.lastRoomExitNotifyTime = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: lastCreateNotifyTime 1 with every other field 0 gives the base plus 2. Any value of
     * 2^28 or more needs 5 varint bytes, so 6 with its tag.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.lastCreateNotifyTime != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(1, this.lastCreateNotifyTime);
      }
      j = i;
      if (this.lastAddNotifyTime != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(2, this.lastAddNotifyTime);
      }
      i = j;
      if (this.lastRejectNotifyTime != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(3, this.lastRejectNotifyTime);
      }
      j = i;
      if (this.lastAcceptNotifyTime != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(4, this.lastAcceptNotifyTime);
      }
      i = j;
      if (this.lastMisscallNotifyTime != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(5, this.lastMisscallNotifyTime);
      }
      j = i;
      if (this.lastRoomCloseNotifyTime != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(6, this.lastRoomCloseNotifyTime);
      }
      i = j;
      if (this.lastRoomExitNotifyTime != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(7, this.lastRoomExitNotifyTime);
      }
      return i;
    }
    
    /**
     * Each case tag is the field number times eight with wire type 0. A field sent with another
     * wire type matches no case and is kept as unknown.
     */
    public PVMergeClientShortInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.lastCreateNotifyTime = input.readUInt32();
          break;
        case 16: 
          this.lastAddNotifyTime = input.readUInt32();
          break;
        case 24: 
          this.lastRejectNotifyTime = input.readUInt32();
          break;
        case 32: 
          this.lastAcceptNotifyTime = input.readUInt32();
          break;
        case 40: 
          this.lastMisscallNotifyTime = input.readUInt32();
          break;
        case 48: 
          this.lastRoomCloseNotifyTime = input.readUInt32();
          break;
        case 56: 
          this.lastRoomExitNotifyTime = input.readUInt32();
        }
      }
    }
    
    /**
     * Writes only non-zero fields. A message with all seven at 0 and no unknown fields serializes
     * to zero bytes.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.lastCreateNotifyTime != 0) {
        output.writeUInt32(1, this.lastCreateNotifyTime);
      }
      if (this.lastAddNotifyTime != 0) {
        output.writeUInt32(2, this.lastAddNotifyTime);
      }
      if (this.lastRejectNotifyTime != 0) {
        output.writeUInt32(3, this.lastRejectNotifyTime);
      }
      if (this.lastAcceptNotifyTime != 0) {
        output.writeUInt32(4, this.lastAcceptNotifyTime);
      }
      if (this.lastMisscallNotifyTime != 0) {
        output.writeUInt32(5, this.lastMisscallNotifyTime);
      }
      if (this.lastRoomCloseNotifyTime != 0) {
        output.writeUInt32(6, this.lastRoomCloseNotifyTime);
      }
      if (this.lastRoomExitNotifyTime != 0) {
        output.writeUInt32(7, this.lastRoomExitNotifyTime);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Uses the same layout as PVMergeAddMsg, except that field 2 is createvid. The field numbers and
   * wire types are identical, so bytes of either type parse into the other with createvid and
   * invitevid swapped in role.
   */
  public static final class PVMergeCreateMsg
    extends ExtendableMessageNano<PVMergeCreateMsg>
  {
    private static volatile PVMergeCreateMsg[] _emptyArray;
    public byte[] buff;
    /**
     * A uint64 field 2 held as a long. Zero counts as absent.
     */
    public long createvid;
    public int invitetype;
    public PVMergeMember[] memlist;
    
    public PVMergeCreateMsg()
    {
      clear();
    }
    
    public static PVMergeCreateMsg[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeCreateMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeCreateMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeCreateMsg().mergeFrom(input);
    }
    
    public static PVMergeCreateMsg parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeCreateMsg(), bytes);
    }
    
    public PVMergeCreateMsg clear()
    {
      // Puts back the shared member empty array, the same instance PVMergeAddMsg uses, so both
      // classes start out sharing one zero-length array.
      this.memlist = PVMergeMember.emptyArray();
      this.createvid = 0L;
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.invitetype = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: one member of 20 bytes plus a createvid of 5 gives the base plus (1 + 1 + 20) + (1
     * + 1) = 24.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      if ((this.memlist != null) && (this.memlist.length > 0)) {
        for (int i = 0; i < this.memlist.length; i = i + 1)
        {
          PVMergeMember member = this.memlist[i];
          if (member != null) {
            j += CodedOutputByteBufferNano.computeMessageSize(1, member);
          }
        }
      }
      int k = j;
      if (this.createvid != 0L) {
        k = j + CodedOutputByteBufferNano.computeUInt64Size(2, this.createvid);
      }
      j = k;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        j = k + CodedOutputByteBufferNano.computeBytesSize(3, this.buff);
      }
      int i = j;
      if (this.invitetype != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(4, this.invitetype);
      }
      return i;
    }
    
    /**
     * Only tag 10 can accumulate across runs; createvid, buff and invitetype keep the last value
     * read.
     */
    public PVMergeCreateMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // Uses the same append scheme as PVMergeAddMsg.memlist. A second run of tag 10 later in
        // the input extends the array rather than replacing it.
        case 10: 
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          if (this.memlist == null) {
            i = 0;
          } else {
            i = this.memlist.length;
          }
          // Sized as the old length plus the run length. Example: an empty memlist and a run of 1
          // gives a one-slot array filled only by the read after the loop.
          PVMergeMember[] members = new PVMergeMember[i + j];
          j = i;
          if (i != 0)
          {
            System.arraycopy(this.memlist, 0, members, 0, i);
            j = i;
          }
          // Skipped entirely when the run is 1, because members.length - 1 then equals j.
          while (j < members.length - 1)
          {
            members[j] = new PVMergeMember();
            input.readMessage(members[j]);
            input.readTag();
            j += 1;
          }
          members[j] = new PVMergeMember();
          input.readMessage(members[j]);
          this.memlist = members;
          break;
        case 16: 
          this.createvid = input.readUInt64();
          break;
        case 26: 
          this.buff = input.readBytes();
          break;
        case 32: 
          this.invitetype = input.readInt32();
        }
      }
    }
    
    /**
     * Members go first because they are field 1. A nested PVPushkitCreateData sizes this message
     * from computeSerializedSize before calling here.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.memlist != null) && (this.memlist.length > 0)) {
        for (int i = 0; i < this.memlist.length; i = i + 1)
        {
          PVMergeMember member = this.memlist[i];
          if (member != null) {
            output.writeMessage(1, member);
          }
        }
      }
      if (this.createvid != 0L) {
        output.writeUInt64(2, this.createvid);
      }
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.buff);
      }
      if (this.invitetype != 0) {
        output.writeInt32(4, this.invitetype);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Holds fileId (bytes, field 1), fileIdType (int32, field 2) and aesKey (bytes, field 3).
   */
  public static final class PVMergeDSDownloadInfo
    extends ExtendableMessageNano<PVMergeDSDownloadInfo>
  {
    private static volatile PVMergeDSDownloadInfo[] _emptyArray;
    /**
     * Held as raw bytes. No method here reads, checks or uses the key; it only moves it to and
     * from the wire.
     */
    public byte[] aesKey;
    public byte[] fileId;
    /**
     * Any int is accepted. The FileIdType_ constants are not consulted anywhere in this class.
     */
    public int fileIdType;
    
    public PVMergeDSDownloadInfo()
    {
      clear();
    }
    
    public static PVMergeDSDownloadInfo[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeDSDownloadInfo[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeDSDownloadInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeDSDownloadInfo().mergeFrom(input);
    }
    
    public static PVMergeDSDownloadInfo parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeDSDownloadInfo(), bytes);
    }
    
    /**
     * Both byte fields go back to the shared empty array, so an instance that has been cleared
     * writes neither of them.
     */
    public PVMergeDSDownloadInfo clear()
    {
      this.fileId = WireFormatNano.EMPTY_BYTES;
      this.fileIdType = 0;
      this.aesKey = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: a 16-byte aesKey costs 1 + 1 + 16 = 18, and fileIdType 2 costs 2, so together they
     * add 20 to the base.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.fileId);
      }
      j = i;
      if (this.fileIdType != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(2, this.fileIdType);
      }
      i = j;
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(3, this.aesKey);
      }
      return i;
    }
    
    /**
     * Tags 10 and 26 are length-delimited fields 1 and 3; tag 16 is varint field 2.
     */
    public PVMergeDSDownloadInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          this.fileId = input.readBytes();
          break;
        case 16: 
          this.fileIdType = input.readInt32();
          break;
        case 26: 
          this.aesKey = input.readBytes();
        }
      }
    }
    
    /**
     * Writes fileId, fileIdType and aesKey in that order, the same order computeSerializedSize
     * adds them.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.fileId, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.fileId);
      }
      if (this.fileIdType != 0) {
        output.writeInt32(2, this.fileIdType);
      }
      if (!Arrays.equals(this.aesKey, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.aesKey);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Has the same four fields, numbers and wire types as PVMergeAcceptMsg and PVMergeRejectMsg.
   * Bytes from any of the three parse into either of the others with identical values.
   */
  public static final class PVMergeExitMsg
    extends ExtendableMessageNano<PVMergeExitMsg>
  {
    private static volatile PVMergeExitMsg[] _emptyArray;
    public byte[] buff;
    public long convid;
    public int invitetype;
    /**
     * A uint64 field 4 held as a long. Zero counts as absent.
     */
    public long invitevid;
    
    public PVMergeExitMsg()
    {
      clear();
    }
    
    public static PVMergeExitMsg[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeExitMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeExitMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeExitMsg().mergeFrom(input);
    }
    
    public static PVMergeExitMsg parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeExitMsg(), bytes);
    }
    
    public PVMergeExitMsg clear()
    {
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.convid = 0L;
      this.invitetype = 0;
      this.invitevid = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: convid 1 and invitevid 1 with the other fields at defaults add 2 + 2 = 4 to the
     * base.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.buff);
      }
      j = i;
      if (this.convid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      }
      i = j;
      if (this.invitetype != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.invitetype);
      }
      j = i;
      if (this.invitevid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(4, this.invitevid);
      }
      return j;
    }
    
    /**
     * Tag 10 is bytes field 1, and tags 16, 24 and 32 are varint fields 2 to 4.
     */
    public PVMergeExitMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          this.buff = input.readBytes();
          break;
        case 16: 
          this.convid = input.readUInt64();
          break;
        case 24: 
          this.invitetype = input.readInt32();
          break;
        case 32: 
          this.invitevid = input.readUInt64();
        }
      }
    }
    
    /**
     * The byte count must equal computeSerializedSize, because PVPushkitExitData writes that count
     * as the length prefix for this message.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.buff);
      }
      if (this.convid != 0L) {
        output.writeUInt64(2, this.convid);
      }
      if (this.invitetype != 0) {
        output.writeInt32(3, this.invitetype);
      }
      if (this.invitevid != 0L) {
        output.writeUInt64(4, this.invitevid);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Has eleven fields: vid, convid and corpid as uint64; pvtype and convtype as uint32; failreason
   * as int32; and five strings, phonenum, areacode, username, corpname and headurl, numbered 1 to
   * 11.
   */
  public static final class PVMergeMember
    extends ExtendableMessageNano<PVMergeMember>
  {
    private static volatile PVMergeMember[] _emptyArray;
    /**
     * String field 3. Like the other string fields, it starts as "", and that value is never
     * written.
     */
    public String areacode;
    public long convid;
    public int convtype;
    public long corpid;
    public String corpname;
    /**
     * An int32 field 10. Negative values are sign-extended on the wire, so -1 takes ten varint
     * bytes, eleven with its tag.
     */
    public int failreason;
    public String headurl;
    public String phonenum;
    /**
     * A uint32 field 4 held as an int. Values of 2^31 and up appear negative here.
     */
    public int pvtype;
    public String username;
    public long vid;
    
    public PVMergeMember()
    {
      clear();
    }
    
    public static PVMergeMember[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeMember[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeMember parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeMember().mergeFrom(input);
    }
    
    public static PVMergeMember parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeMember(), bytes);
    }
    
    /**
     * Sets the five strings to "" rather than null, because the size and write methods call equals
     * on them.
     */
    public PVMergeMember clear()
    {
      this.vid = 0L;
      this.phonenum = "";
      this.areacode = "";
      this.pvtype = 0;
      this.username = "";
      this.corpname = "";
      this.headurl = "";
      this.convid = 0L;
      this.convtype = 0;
      this.failreason = 0;
      this.corpid = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * computeStringSize counts UTF-8 bytes, not chars. Example: a three-character string of CJK
     * characters is 9 bytes, plus 1 length byte and 1 tag byte, 11 in all.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.vid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      }
      j = i;
      // Strings are compared with equals(""), so the empty string is the unset marker and is never
      // written or counted.
      if (!this.phonenum.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(2, this.phonenum);
      }
      i = j;
      if (!this.areacode.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(3, this.areacode);
      }
      j = i;
      if (this.pvtype != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(4, this.pvtype);
      }
      i = j;
      if (!this.username.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(5, this.username);
      }
      j = i;
      if (!this.corpname.equals("")) {
        j = i + CodedOutputByteBufferNano.computeStringSize(6, this.corpname);
      }
      i = j;
      if (!this.headurl.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(7, this.headurl);
      }
      j = i;
      if (this.convid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(8, this.convid);
      }
      i = j;
      if (this.convtype != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(9, this.convtype);
      }
      j = i;
      // Example: failreason -4015 costs 1 tag byte plus 10 varint bytes, because int32 negatives
      // are sign-extended to 64 bits.
      if (this.failreason != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(10, this.failreason);
      }
      i = j;
      if (this.corpid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(11, this.corpid);
      }
      return i;
    }
    
    /**
     * String fields use wire type 2, giving tags 18, 26, 42, 50 and 58 for fields 2, 3, 5, 6 and
     * 7. readString decodes the bytes as UTF-8.
     */
    public PVMergeMember mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.vid = input.readUInt64();
          break;
        case 18: 
          this.phonenum = input.readString();
          break;
        case 26: 
          this.areacode = input.readString();
          break;
        // Tag 32 is field 4 as a varint. readUInt32 returns the low 32 bits as an int.
        case 32: 
          this.pvtype = input.readUInt32();
          break;
        case 42: 
          this.username = input.readString();
          break;
        case 50: 
          this.corpname = input.readString();
          break;
        case 58: 
          this.headurl = input.readString();
          break;
        case 64: 
          this.convid = input.readUInt64();
          break;
        case 72: 
          this.convtype = input.readUInt32();
          break;
        case 80: 
          this.failreason = input.readInt32();
          break;
        // Tag 88 is field 11 (11 << 3 | 0), the highest-numbered field in this class.
        case 88: 
          this.corpid = input.readUInt64();
        }
      }
    }
    
    /**
     * Writes fields 1 to 11 in order. A field left at 0 or "" is omitted, so a reader leaves it at
     * the default set by clear.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.vid != 0L) {
        output.writeUInt64(1, this.vid);
      }
      if (!this.phonenum.equals("")) {
        output.writeString(2, this.phonenum);
      }
      if (!this.areacode.equals("")) {
        output.writeString(3, this.areacode);
      }
      if (this.pvtype != 0) {
        output.writeUInt32(4, this.pvtype);
      }
      if (!this.username.equals("")) {
        output.writeString(5, this.username);
      }
      if (!this.corpname.equals("")) {
        output.writeString(6, this.corpname);
      }
      if (!this.headurl.equals("")) {
        output.writeString(7, this.headurl);
      }
      if (this.convid != 0L) {
        output.writeUInt64(8, this.convid);
      }
      if (this.convtype != 0) {
        output.writeUInt32(9, this.convtype);
      }
      if (this.failreason != 0) {
        output.writeInt32(10, this.failreason);
      }
      if (this.corpid != 0L) {
        output.writeUInt64(11, this.corpid);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Holds only a repeated PVMergeMember list as field 1. Apart from stored unknown fields, its
   * encoding is just the tag-10 entries back to back.
   */
  public static final class PVMergeMemberList
    extends ExtendableMessageNano<PVMergeMemberList>
  {
    private static volatile PVMergeMemberList[] _emptyArray;
    /**
     * Starts as the shared empty member array. Parsing replaces it with a new array, so the shared
     * one is never written into.
     */
    public PVMergeMember[] memberList;
    
    public PVMergeMemberList()
    {
      clear();
    }
    
    public static PVMergeMemberList[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeMemberList[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeMemberList parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeMemberList().mergeFrom(input);
    }
    
    public static PVMergeMemberList parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeMemberList(), bytes);
    }
    
    public PVMergeMemberList clear()
    {
      this.memberList = PVMergeMember.emptyArray();
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: two members of 5 bytes each give the base plus 2 × (1 + 1 + 5) = 14. Null slots add
     * nothing.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      if ((this.memberList != null) && (this.memberList.length > 0)) {
        for (int i = 0; i < this.memberList.length; i = i + 1)
        {
          PVMergeMember member = this.memberList[i];
          if (member != null) {
            j += CodedOutputByteBufferNano.computeMessageSize(1, member);
          }
        }
      }
      return j;
    }
    
    /**
     * Repeated runs of tag 10 append to memberList, so parsing two concatenated encodings into one
     * object yields the members of both.
     */
    public PVMergeMemberList mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // Counts the run and rewinds, then grows the array by that count. Example: 3 held and a
        // run of 2 gives 5 slots, with slot 3 read inside the loop and slot 4 after it.
        case 10: 
          int j = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          if (this.memberList == null) {
            i = 0;
          } else {
            i = this.memberList.length;
          }
          PVMergeMember[] members = new PVMergeMember[i + j];
          j = i;
          if (i != 0)
          {
            System.arraycopy(this.memberList, 0, members, 0, i);
            j = i;
          }
          // The readTag in the loop consumes the tag 10 that opens the next entry of the run. It
          // is skipped for the last entry so that the following tag reaches the switch.
          while (j < members.length - 1)
          {
            members[j] = new PVMergeMember();
            input.readMessage(members[j]);
            input.readTag();
            j += 1;
          }
          members[j] = new PVMergeMember();
          input.readMessage(members[j]);
          // With no break after this last case, control leaves the switch and the loop reads the
          // next tag.
          this.memberList = members;
        }
      }
    }
    
    /**
     * Null entries are skipped, so reading the output back gives a shorter array without the null
     * slots.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if ((this.memberList != null) && (this.memberList.length > 0)) {
        for (int i = 0; i < this.memberList.length; i = i + 1)
        {
          PVMergeMember member = this.memberList[i];
          if (member != null) {
            output.writeMessage(1, member);
          }
        }
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Holds msgtype (uint32, field 1), data (bytes, field 2) and timestamp (uint32, field 3).
   */
  public static final class PVMergeMsg
    extends ExtendableMessageNano<PVMergeMsg>
  {
    private static volatile PVMergeMsg[] _emptyArray;
    /**
     * Opaque bytes here. Nothing in this class chooses which message type, if any, to parse them
     * as.
     */
    public byte[] data;
    /**
     * A uint32 held as an int and not checked against the E_MSG_ constants or any other set.
     */
    public int msgtype;
    /**
     * Encoded as uint32, while the PVPushkit classes carry timestamp as int32. Both encode
     * non-negative values the same way, but a negative int here takes 5 varint bytes against 10
     * there.
     */
    public int timestamp;
    
    public PVMergeMsg()
    {
      clear();
    }
    
    public static PVMergeMsg[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeMsg().mergeFrom(input);
    }
    
    public static PVMergeMsg parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeMsg(), bytes);
    }
    
    /**
     * Resets all three fields. Since msgtype 0 is not written, a cleared message serializes to
     * nothing beyond unknown fields.
     */
    public PVMergeMsg clear()
    {
      this.msgtype = 0;
      this.data = WireFormatNano.EMPTY_BYTES;
      this.timestamp = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: msgtype 2, a 30-byte data and timestamp 0 add 2 + (1 + 1 + 30) = 34 to the base.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.msgtype != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(1, this.msgtype);
      }
      j = i;
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(2, this.data);
      }
      i = j;
      if (this.timestamp != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(3, this.timestamp);
      }
      return i;
    }
    
    /**
     * Tag 8 is varint field 1, tag 18 is bytes field 2 (2 << 3 | 2), and tag 24 is varint field 3.
     */
    public PVMergeMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.msgtype = input.readUInt32();
          break;
        case 18: 
          this.data = input.readBytes();
          break;
        case 24: 
          this.timestamp = input.readUInt32();
        }
      }
    }
    
    /**
     * Fields go out in order 1, 2, 3, followed by unknown fields.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.msgtype != 0) {
        output.writeUInt32(1, this.msgtype);
      }
      if (!Arrays.equals(this.data, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(2, this.data);
      }
      if (this.timestamp != 0) {
        output.writeUInt32(3, this.timestamp);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Has the same six fields, numbers and wire types as PVMergeSingleConvMsg, so bytes of one parse
   * into the other with the same values. Here invitetype is uint32, while most other classes send
   * it as int32.
   */
  public static final class PVMergeMultiConvMsg
    extends ExtendableMessageNano<PVMergeMultiConvMsg>
  {
    private static volatile PVMergeMultiConvMsg[] _emptyArray;
    /**
     * String field 5. The empty string marks it as unset.
     */
    public String acceptOrRejectImei;
    /**
     * A uint32 field 4 held as an int.
     */
    public int acceptOrRejectPlatform;
    public byte[] buff;
    public int invitetype;
    /**
     * A uint32 field 2, not checked against the E_PVMulti_Record_ values or any other set.
     */
    public int recordtype;
    public String recordwording;
    
    public PVMergeMultiConvMsg()
    {
      clear();
    }
    
    public static PVMergeMultiConvMsg[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeMultiConvMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeMultiConvMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeMultiConvMsg().mergeFrom(input);
    }
    
    public static PVMergeMultiConvMsg parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeMultiConvMsg(), bytes);
    }
    
    /**
     * Sets both strings to "" so the equals tests in the size and write methods have a value to
     * call on.
     */
    public PVMergeMultiConvMsg clear()
    {
      this.invitetype = 0;
      this.recordtype = 0;
      this.recordwording = "";
      this.acceptOrRejectPlatform = 0;
      this.acceptOrRejectImei = "";
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: invitetype 3, recordtype 5 and a 6-byte ASCII recordwording add 2 + 2 + 8 = 12 to
     * the base.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.invitetype != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(1, this.invitetype);
      }
      j = i;
      if (this.recordtype != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(2, this.recordtype);
      }
      i = j;
      if (!this.recordwording.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(3, this.recordwording);
      }
      j = i;
      if (this.acceptOrRejectPlatform != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(4, this.acceptOrRejectPlatform);
      }
      i = j;
      if (!this.acceptOrRejectImei.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(5, this.acceptOrRejectImei);
      }
      j = i;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(6, this.buff);
      }
      return j;
    }
    
    /**
     * Tags 8, 16 and 32 are varint fields 1, 2 and 4. Tags 26 and 42 are string fields 3 and 5,
     * and tag 50 is bytes field 6.
     */
    public PVMergeMultiConvMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.invitetype = input.readUInt32();
          break;
        case 16: 
          this.recordtype = input.readUInt32();
          break;
        case 26: 
          this.recordwording = input.readString();
          break;
        case 32: 
          this.acceptOrRejectPlatform = input.readUInt32();
          break;
        case 42: 
          this.acceptOrRejectImei = input.readString();
          break;
        case 50: 
          this.buff = input.readBytes();
        }
      }
    }
    
    /**
     * invitetype is written as uint32. A negative value costs 5 varint bytes here, against 10 in
     * the classes that write it as int32.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.invitetype != 0) {
        output.writeUInt32(1, this.invitetype);
      }
      if (this.recordtype != 0) {
        output.writeUInt32(2, this.recordtype);
      }
      if (!this.recordwording.equals("")) {
        output.writeString(3, this.recordwording);
      }
      if (this.acceptOrRejectPlatform != 0) {
        output.writeUInt32(4, this.acceptOrRejectPlatform);
      }
      if (!this.acceptOrRejectImei.equals("")) {
        output.writeString(5, this.acceptOrRejectImei);
      }
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.buff);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Has the same layout as PVMergeAcceptMsg and PVMergeExitMsg: buff 1, convid 2, invitetype 3 and
   * invitevid 4.
   */
  public static final class PVMergeRejectMsg
    extends ExtendableMessageNano<PVMergeRejectMsg>
  {
    private static volatile PVMergeRejectMsg[] _emptyArray;
    public byte[] buff;
    public long convid;
    public int invitetype;
    /**
     * A uint64 field 4 held as a long. Zero counts as absent.
     */
    public long invitevid;
    
    public PVMergeRejectMsg()
    {
      clear();
    }
    
    public static PVMergeRejectMsg[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeRejectMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeRejectMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeRejectMsg().mergeFrom(input);
    }
    
    public static PVMergeRejectMsg parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeRejectMsg(), bytes);
    }
    
    public PVMergeRejectMsg clear()
    {
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.convid = 0L;
      this.invitetype = 0;
      this.invitevid = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: a 4-byte buff and invitetype 1 add (1 + 1 + 4) + 2 = 8 to the base.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.buff);
      }
      j = i;
      if (this.convid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      }
      i = j;
      if (this.invitetype != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.invitetype);
      }
      j = i;
      if (this.invitevid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(4, this.invitevid);
      }
      return j;
    }
    
    /**
     * Tag 10 is bytes field 1 and replaces buff. Tags 16, 24 and 32 are varint fields 2 to 4.
     */
    public PVMergeRejectMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          this.buff = input.readBytes();
          break;
        case 16: 
          this.convid = input.readUInt64();
          break;
        case 24: 
          this.invitetype = input.readInt32();
          break;
        case 32: 
          this.invitevid = input.readUInt64();
        }
      }
    }
    
    /**
     * PVPushkitMutiRejectData writes this message's computed size as a length prefix before
     * calling here, so the two must agree.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.buff);
      }
      if (this.convid != 0L) {
        output.writeUInt64(2, this.convid);
      }
      if (this.invitetype != 0) {
        output.writeInt32(3, this.invitetype);
      }
      if (this.invitevid != 0L) {
        output.writeUInt64(4, this.invitevid);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Holds only buff (bytes, field 1) and convid (uint64, field 2). Its first two fields line up
   * with those of PVMergeAcceptMsg, PVMergeExitMsg and PVMergeRejectMsg.
   */
  public static final class PVMergeRoomCloseMsg
    extends ExtendableMessageNano<PVMergeRoomCloseMsg>
  {
    private static volatile PVMergeRoomCloseMsg[] _emptyArray;
    public byte[] buff;
    public long convid;
    
    public PVMergeRoomCloseMsg()
    {
      clear();
    }
    
    public static PVMergeRoomCloseMsg[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeRoomCloseMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeRoomCloseMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeRoomCloseMsg().mergeFrom(input);
    }
    
    public static PVMergeRoomCloseMsg parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeRoomCloseMsg(), bytes);
    }
    
    /**
     * Returns both fields to their defaults. Neither is written after a clear.
     */
    public PVMergeRoomCloseMsg clear()
    {
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.convid = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: convid 1 with an empty buff adds 2 to the base; a 3-byte buff would add 5 more.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.buff);
      }
      j = i;
      if (this.convid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      }
      return j;
    }
    
    /**
     * Any tag other than 10 and 16 goes to storeUnknownField, so invitetype or invitevid from a
     * wider message survive as unknown data and are written back out.
     */
    public PVMergeRoomCloseMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          this.buff = input.readBytes();
          break;
        case 16: 
          this.convid = input.readUInt64();
        }
      }
    }
    
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.buff);
      }
      if (this.convid != 0L) {
        output.writeUInt64(2, this.convid);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Has a field-for-field identical layout to PVMergeMultiConvMsg: invitetype, recordtype and
   * acceptOrRejectPlatform as uint32; two strings; and buff as bytes field 6.
   */
  public static final class PVMergeSingleConvMsg
    extends ExtendableMessageNano<PVMergeSingleConvMsg>
  {
    private static volatile PVMergeSingleConvMsg[] _emptyArray;
    public String acceptOrRejectImei;
    public int acceptOrRejectPlatform;
    public byte[] buff;
    public int invitetype;
    /**
     * A uint32 field 2, not checked against the E_PVSingle_Record_ values or any other set.
     */
    public int recordtype;
    public String recordwording;
    
    public PVMergeSingleConvMsg()
    {
      clear();
    }
    
    public static PVMergeSingleConvMsg[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVMergeSingleConvMsg[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVMergeSingleConvMsg parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVMergeSingleConvMsg().mergeFrom(input);
    }
    
    public static PVMergeSingleConvMsg parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVMergeSingleConvMsg(), bytes);
    }
    
    public PVMergeSingleConvMsg clear()
    {
      this.invitetype = 0;
      this.recordtype = 0;
      this.recordwording = "";
      this.acceptOrRejectPlatform = 0;
      this.acceptOrRejectImei = "";
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * String sizes count UTF-8 bytes. Example: recordwording "ok" adds 1 + 1 + 2 = 4.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.invitetype != 0) {
        i = j + CodedOutputByteBufferNano.computeUInt32Size(1, this.invitetype);
      }
      j = i;
      if (this.recordtype != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(2, this.recordtype);
      }
      i = j;
      if (!this.recordwording.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(3, this.recordwording);
      }
      j = i;
      if (this.acceptOrRejectPlatform != 0) {
        j = i + CodedOutputByteBufferNano.computeUInt32Size(4, this.acceptOrRejectPlatform);
      }
      i = j;
      if (!this.acceptOrRejectImei.equals("")) {
        i = j + CodedOutputByteBufferNano.computeStringSize(5, this.acceptOrRejectImei);
      }
      j = i;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        j = i + CodedOutputByteBufferNano.computeBytesSize(6, this.buff);
      }
      return j;
    }
    
    /**
     * Tag 50 is field 6 with wire type 2 (6 << 3 | 2). It is the last case and leaves the switch
     * without a break.
     */
    public PVMergeSingleConvMsg mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 8: 
          this.invitetype = input.readUInt32();
          break;
        case 16: 
          this.recordtype = input.readUInt32();
          break;
        case 26: 
          this.recordwording = input.readString();
          break;
        case 32: 
          this.acceptOrRejectPlatform = input.readUInt32();
          break;
        case 42: 
          this.acceptOrRejectImei = input.readString();
          break;
        case 50: 
          this.buff = input.readBytes();
        }
      }
    }
    
    /**
     * Writes the six fields in number order, skipping zeros, "" and empty byte arrays.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.invitetype != 0) {
        output.writeUInt32(1, this.invitetype);
      }
      if (this.recordtype != 0) {
        output.writeUInt32(2, this.recordtype);
      }
      if (!this.recordwording.equals("")) {
        output.writeString(3, this.recordwording);
      }
      if (this.acceptOrRejectPlatform != 0) {
        output.writeUInt32(4, this.acceptOrRejectPlatform);
      }
      if (!this.acceptOrRejectImei.equals("")) {
        output.writeString(5, this.acceptOrRejectImei);
      }
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(6, this.buff);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wraps a PVMergeAddMsg as field 1 with msgid (uint64, field 2) and timestamp (int32, field 3).
   * The nested message is written length-prefixed inside this one.
   */
  public static final class PVPushkitAddData
    extends ExtendableMessageNano<PVPushkitAddData>
  {
    private static volatile PVPushkitAddData[] _emptyArray;
    /**
     * Null means absent. clear sets it to null, and the size and write methods skip it. An empty
     * but non-null PVMergeAddMsg is still written, as a tag and a zero length.
     */
    public WwPvmerge.PVMergeAddMsg addmsg;
    public long msgid;
    public int timestamp;
    
    public PVPushkitAddData()
    {
      clear();
    }
    
    public static PVPushkitAddData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVPushkitAddData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVPushkitAddData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVPushkitAddData().mergeFrom(input);
    }
    
    public static PVPushkitAddData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitAddData(), bytes);
    }
    
    public PVPushkitAddData clear()
    {
      this.addmsg = null;
      this.msgid = 0L;
      this.timestamp = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.addmsg != null) {
        // computeMessageSize adds a tag, a varint length and the nested size. Example: a 200-byte
        // addmsg costs 1 + 2 + 200 = 203.
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.addmsg);
      }
      j = i;
      if (this.msgid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      }
      i = j;
      if (this.timestamp != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      }
      return i;
    }
    
    /**
     * When tag 10 appears more than once, its entries merge into the same addmsg object instead of
     * replacing it.
     */
    public PVPushkitAddData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          // Reuses an existing addmsg and merges into it. A second field-1 entry therefore appends
          // to addmsg.memlist and overwrites its scalar fields, rather than discarding the first
          // entry.
          if (this.addmsg == null) {
            this.addmsg = new WwPvmerge.PVMergeAddMsg();
          }
          input.readMessage(this.addmsg);
          break;
        case 16: 
          this.msgid = input.readUInt64();
          break;
        case 24: 
          // readInt32 keeps the sign, so a timestamp above 2^31 - 1 sent as an unsigned value
          // reads back negative.
          this.timestamp = input.readInt32();
        }
      }
    }
    
    /**
     * writeMessage writes the nested length from its serialized size and then the nested bytes, so
     * addmsg must not change between sizing and writing.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.addmsg != null) {
        output.writeMessage(1, this.addmsg);
      }
      if (this.msgid != 0L) {
        output.writeUInt64(2, this.msgid);
      }
      if (this.timestamp != 0) {
        output.writeInt32(3, this.timestamp);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wraps a PVMergeCreateMsg as field 1 with msgid and timestamp. It uses the same numbering and
   * types as PVPushkitAddData, so only the nested message type differs.
   */
  public static final class PVPushkitCreateData
    extends ExtendableMessageNano<PVPushkitCreateData>
  {
    private static volatile PVPushkitCreateData[] _emptyArray;
    /**
     * Null means absent. It is created on demand while parsing the first tag-10 entry.
     */
    public WwPvmerge.PVMergeCreateMsg createmsg;
    public long msgid;
    public int timestamp;
    
    public PVPushkitCreateData()
    {
      clear();
    }
    
    public static PVPushkitCreateData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVPushkitCreateData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVPushkitCreateData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVPushkitCreateData().mergeFrom(input);
    }
    
    public static PVPushkitCreateData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitCreateData(), bytes);
    }
    
    public PVPushkitCreateData clear()
    {
      this.createmsg = null;
      this.msgid = 0L;
      this.timestamp = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: a 50-byte createmsg and msgid 7 add (1 + 1 + 50) + 2 = 54 to the base.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.createmsg != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.createmsg);
      }
      j = i;
      if (this.msgid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      }
      i = j;
      if (this.timestamp != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      }
      return i;
    }
    
    public PVPushkitCreateData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // A repeated field 1 merges into the existing createmsg, so its member list grows with
        // each entry.
        case 10: 
          if (this.createmsg == null) {
            this.createmsg = new WwPvmerge.PVMergeCreateMsg();
          }
          input.readMessage(this.createmsg);
          break;
        case 16: 
          this.msgid = input.readUInt64();
          break;
        case 24: 
          this.timestamp = input.readInt32();
        }
      }
    }
    
    /**
     * Nested bytes come first because createmsg is field 1, followed by msgid and timestamp.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.createmsg != null) {
        output.writeMessage(1, this.createmsg);
      }
      if (this.msgid != 0L) {
        output.writeUInt64(2, this.msgid);
      }
      if (this.timestamp != 0) {
        output.writeInt32(3, this.timestamp);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wraps a PVMergeExitMsg as field 1 with msgid (uint64, field 2) and timestamp (int32, field 3).
   */
  public static final class PVPushkitExitData
    extends ExtendableMessageNano<PVPushkitExitData>
  {
    private static volatile PVPushkitExitData[] _emptyArray;
    /**
     * Null means absent. An empty non-null exitmsg still costs two bytes, a tag plus a zero
     * length.
     */
    public WwPvmerge.PVMergeExitMsg exitmsg;
    public long msgid;
    public int timestamp;
    
    public PVPushkitExitData()
    {
      clear();
    }
    
    public static PVPushkitExitData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVPushkitExitData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVPushkitExitData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVPushkitExitData().mergeFrom(input);
    }
    
    public static PVPushkitExitData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitExitData(), bytes);
    }
    
    public PVPushkitExitData clear()
    {
      this.exitmsg = null;
      this.msgid = 0L;
      this.timestamp = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: an empty but non-null exitmsg with msgid 1 adds (1 + 1 + 0) + 2 = 4.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.exitmsg != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.exitmsg);
      }
      j = i;
      if (this.msgid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      }
      i = j;
      if (this.timestamp != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      }
      return i;
    }
    
    public PVPushkitExitData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // A second field-1 entry merges into the existing exitmsg, so later scalar values
        // overwrite earlier ones there.
        case 10: 
          if (this.exitmsg == null) {
            this.exitmsg = new WwPvmerge.PVMergeExitMsg();
          }
          input.readMessage(this.exitmsg);
          break;
        case 16: 
          this.msgid = input.readUInt64();
          break;
        case 24: 
          this.timestamp = input.readInt32();
        }
      }
    }
    
    /**
     * Writes exitmsg length-prefixed from its computed size, then the two scalars.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.exitmsg != null) {
        output.writeMessage(1, this.exitmsg);
      }
      if (this.msgid != 0L) {
        output.writeUInt64(2, this.msgid);
      }
      if (this.timestamp != 0) {
        output.writeInt32(3, this.timestamp);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Unlike the other PVPushkit classes, this one wraps no nested message. It carries seven flat
   * fields: wording and buff as bytes, convid, senderid and invitevid as uint64, and timestamp and
   * invitetype as int32.
   */
  public static final class PVPushkitMissCallData
    extends ExtendableMessageNano<PVPushkitMissCallData>
  {
    private static volatile PVPushkitMissCallData[] _emptyArray;
    public byte[] buff;
    public long convid;
    public int invitetype;
    public long invitevid;
    /**
     * A uint64 field 4 held as a long. Zero counts as absent.
     */
    public long senderid;
    public int timestamp;
    /**
     * Kept as raw bytes, not a String, so no UTF-8 decoding happens on read. Callers decode it
     * themselves if they need text.
     */
    public byte[] wording;
    
    public PVPushkitMissCallData()
    {
      clear();
    }
    
    public static PVPushkitMissCallData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVPushkitMissCallData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVPushkitMissCallData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVPushkitMissCallData().mergeFrom(input);
    }
    
    public static PVPushkitMissCallData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitMissCallData(), bytes);
    }
    
    /**
     * Both byte fields return to the shared empty array and all five numbers to zero.
     */
    public PVPushkitMissCallData clear()
    {
      this.wording = WireFormatNano.EMPTY_BYTES;
      this.convid = 0L;
      this.buff = WireFormatNano.EMPTY_BYTES;
      this.senderid = 0L;
      this.timestamp = 0;
      this.invitetype = 0;
      this.invitevid = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: a 12-byte wording, convid 1 and timestamp 1000 add (1 + 1 + 12) + 2 + (1 + 2) = 19
     * to the base, since 1000 needs two varint bytes.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(1, this.wording);
      }
      j = i;
      if (this.convid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.convid);
      }
      i = j;
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        i = j + CodedOutputByteBufferNano.computeBytesSize(3, this.buff);
      }
      j = i;
      if (this.senderid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(4, this.senderid);
      }
      i = j;
      if (this.timestamp != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(5, this.timestamp);
      }
      j = i;
      if (this.invitetype != 0) {
        j = i + CodedOutputByteBufferNano.computeInt32Size(6, this.invitetype);
      }
      i = j;
      if (this.invitevid != 0L) {
        i = j + CodedOutputByteBufferNano.computeUInt64Size(7, this.invitevid);
      }
      return i;
    }
    
    /**
     * The tags run 10, 16, 26, 32, 40, 48 and 56 for fields 1 to 7. Fields 1 and 3 are
     * length-delimited and the rest are varints.
     */
    public PVPushkitMissCallData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        case 10: 
          this.wording = input.readBytes();
          break;
        case 16: 
          this.convid = input.readUInt64();
          break;
        case 26: 
          this.buff = input.readBytes();
          break;
        case 32: 
          this.senderid = input.readUInt64();
          break;
        case 40: 
          this.timestamp = input.readInt32();
          break;
        case 48: 
          this.invitetype = input.readInt32();
          break;
        case 56: 
          this.invitevid = input.readUInt64();
        }
      }
    }
    
    /**
     * Writes fields 1 to 7 in order, matching the order in which computeSerializedSize adds them.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.wording, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(1, this.wording);
      }
      if (this.convid != 0L) {
        output.writeUInt64(2, this.convid);
      }
      if (!Arrays.equals(this.buff, WireFormatNano.EMPTY_BYTES)) {
        output.writeBytes(3, this.buff);
      }
      if (this.senderid != 0L) {
        output.writeUInt64(4, this.senderid);
      }
      if (this.timestamp != 0) {
        output.writeInt32(5, this.timestamp);
      }
      if (this.invitetype != 0) {
        output.writeInt32(6, this.invitetype);
      }
      if (this.invitevid != 0L) {
        output.writeUInt64(7, this.invitevid);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wraps a PVMergeAcceptMsg as field 1 with msgid and timestamp, using the same numbering as the
   * other wrapping PVPushkit classes.
   */
  public static final class PVPushkitMutiAccecptData
    extends ExtendableMessageNano<PVPushkitMutiAccecptData>
  {
    private static volatile PVPushkitMutiAccecptData[] _emptyArray;
    /**
     * Null means absent. It is created on demand during parsing and merged into by later field-1
     * entries.
     */
    public WwPvmerge.PVMergeAcceptMsg accmsg;
    public long msgid;
    public int timestamp;
    
    public PVPushkitMutiAccecptData()
    {
      clear();
    }
    
    public static PVPushkitMutiAccecptData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVPushkitMutiAccecptData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVPushkitMutiAccecptData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVPushkitMutiAccecptData().mergeFrom(input);
    }
    
    public static PVPushkitMutiAccecptData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitMutiAccecptData(), bytes);
    }
    
    public PVPushkitMutiAccecptData clear()
    {
      this.accmsg = null;
      this.msgid = 0L;
      this.timestamp = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: a 20-byte accmsg and timestamp 1 add (1 + 1 + 20) + 2 = 24.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.accmsg != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.accmsg);
      }
      j = i;
      if (this.msgid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      }
      i = j;
      if (this.timestamp != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      }
      return i;
    }
    
    public PVPushkitMutiAccecptData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // Because PVMergeAcceptMsg has the same layout as PVMergeRejectMsg and PVMergeExitMsg, the
        // nested bytes read here would also parse as either of those types.
        case 10: 
          if (this.accmsg == null) {
            this.accmsg = new WwPvmerge.PVMergeAcceptMsg();
          }
          input.readMessage(this.accmsg);
          break;
        case 16: 
          this.msgid = input.readUInt64();
          break;
        case 24: 
          this.timestamp = input.readInt32();
        }
      }
    }
    
    /**
     * accmsg is sized, then written with its length, and the scalars follow.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.accmsg != null) {
        output.writeMessage(1, this.accmsg);
      }
      if (this.msgid != 0L) {
        output.writeUInt64(2, this.msgid);
      }
      if (this.timestamp != 0) {
        output.writeInt32(3, this.timestamp);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wraps a PVMergeRejectMsg as field 1 with msgid (uint64, field 2) and timestamp (int32, field
   * 3).
   */
  public static final class PVPushkitMutiRejectData
    extends ExtendableMessageNano<PVPushkitMutiRejectData>
  {
    private static volatile PVPushkitMutiRejectData[] _emptyArray;
    public long msgid;
    /**
     * Null means absent. clear drops the reference rather than clearing the nested object, so
     * another holder of that object keeps its values.
     */
    public WwPvmerge.PVMergeRejectMsg rejmsg;
    public int timestamp;
    
    public PVPushkitMutiRejectData()
    {
      clear();
    }
    
    public static PVPushkitMutiRejectData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVPushkitMutiRejectData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVPushkitMutiRejectData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVPushkitMutiRejectData().mergeFrom(input);
    }
    
    public static PVPushkitMutiRejectData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitMutiRejectData(), bytes);
    }
    
    public PVPushkitMutiRejectData clear()
    {
      this.rejmsg = null;
      this.msgid = 0L;
      this.timestamp = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: a 10-byte rejmsg with msgid 0 and timestamp 0 adds only 1 + 1 + 10 = 12.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.rejmsg != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.rejmsg);
      }
      j = i;
      if (this.msgid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      }
      i = j;
      if (this.timestamp != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      }
      return i;
    }
    
    public PVPushkitMutiRejectData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // A field-1 entry merges into any existing rejmsg, creating one first when it is null.
        case 10: 
          if (this.rejmsg == null) {
            this.rejmsg = new WwPvmerge.PVMergeRejectMsg();
          }
          input.readMessage(this.rejmsg);
          break;
        case 16: 
          this.msgid = input.readUInt64();
          break;
        case 24: 
          this.timestamp = input.readInt32();
        }
      }
    }
    
    /**
     * Writes rejmsg, msgid and timestamp in field order, skipping each one that is null or zero.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.rejmsg != null) {
        output.writeMessage(1, this.rejmsg);
      }
      if (this.msgid != 0L) {
        output.writeUInt64(2, this.msgid);
      }
      if (this.timestamp != 0) {
        output.writeInt32(3, this.timestamp);
      }
      super.writeTo(output);
    }
  }
  
  /**
   * Wraps a PVMergeRoomCloseMsg as field 1 with msgid and timestamp, the same scheme used by the
   * other wrapping PVPushkit classes.
   */
  public static final class PVPushkitRoomCloseData
    extends ExtendableMessageNano<PVPushkitRoomCloseData>
  {
    private static volatile PVPushkitRoomCloseData[] _emptyArray;
    /**
     * Null means absent. An empty non-null closemsg is still written, as a tag and a zero length.
     */
    public WwPvmerge.PVMergeRoomCloseMsg closemsg;
    public long msgid;
    public int timestamp;
    
    public PVPushkitRoomCloseData()
    {
      clear();
    }
    
    public static PVPushkitRoomCloseData[] emptyArray()
    {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null) {
            _emptyArray = new PVPushkitRoomCloseData[0];
          }
        }
      }
      return _emptyArray;
    }
    
    public static PVPushkitRoomCloseData parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new PVPushkitRoomCloseData().mergeFrom(input);
    }
    
    public static PVPushkitRoomCloseData parseFrom(byte[] bytes)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new PVPushkitRoomCloseData(), bytes);
    }
    
    public PVPushkitRoomCloseData clear()
    {
      this.closemsg = null;
      this.msgid = 0L;
      this.timestamp = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }
    
    /**
     * Example: a closemsg holding convid 1 is 2 bytes, so it adds 1 + 1 + 2 = 4, and msgid 1 adds
     * 2 more.
     */
    protected int computeSerializedSize()
    {
      int j = super.computeSerializedSize();
      int i = j;
      if (this.closemsg != null) {
        i = j + CodedOutputByteBufferNano.computeMessageSize(1, this.closemsg);
      }
      j = i;
      if (this.msgid != 0L) {
        j = i + CodedOutputByteBufferNano.computeUInt64Size(2, this.msgid);
      }
      i = j;
      if (this.timestamp != 0) {
        i = j + CodedOutputByteBufferNano.computeInt32Size(3, this.timestamp);
      }
      return i;
    }
    
    public PVPushkitRoomCloseData mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      for (;;)
      {
        int i = input.readTag();
        switch (i)
        {
        default: 
          if (super.storeUnknownField(input, i)) {
            break;
          }
        case 0: 
          return this;
        // The nested read is limited to the length prefix, so closemsg's own mergeFrom stops at
        // its boundary. Control then returns here for the next outer tag.
        case 10: 
          if (this.closemsg == null) {
            this.closemsg = new WwPvmerge.PVMergeRoomCloseMsg();
          }
          input.readMessage(this.closemsg);
          break;
        case 16: 
          this.msgid = input.readUInt64();
          break;
        case 24: 
          this.timestamp = input.readInt32();
        }
      }
    }
    
    /**
     * closemsg is written length-prefixed from its computed size, then msgid and timestamp, and
     * finally any unknown fields kept from parsing.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.closemsg != null) {
        output.writeMessage(1, this.closemsg);
      }
      if (this.msgid != 0L) {
        output.writeUInt64(2, this.msgid);
      }
      if (this.timestamp != 0) {
        output.writeInt32(3, this.timestamp);
      }
      super.writeTo(output);
    }
  }
}
