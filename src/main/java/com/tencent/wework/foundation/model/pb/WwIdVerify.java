/*
 * Defines the wire messages of an identity-verification exchange as protobuf nano classes, along
 * with int constants for live-detect states and for error codes. Each request class ending in Req
 * pairs with a response class ending in Resp of the same prefix, and most messages carry a seqNo
 * string that ties a request to its reply. Every class follows one pattern: the constructor calls
 * clear() to set defaults, computeSerializedSize and writeTo skip fields that hold their default
 * and must agree field by field, and mergeFrom loops over tags until tag 0. IDcardInfo is the only
 * message nested inside others, read into the info field of two response types.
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
 * Serves only as a namespace: it holds constants and static nested message classes and declares no
 * methods, so implementing it just brings the constants into scope.
 */
public interface WwIdVerify
{
  /**
   * The LiveDetect_ constants form two groups whose values overlap: Corptel, OpenApi and Wework
   * take 1 to 3, while NoRecord, Verifying, OK and Fail take 1 to 4, so an int alone does not say
   * which group it came from and callers must know from context which set a field uses.
   */
  public static final int LiveDetect_Corptel = 1;
  public static final int LiveDetect_Fail = 4;
  public static final int LiveDetect_NoRecord = 1;
  public static final int LiveDetect_OK = 3;
  public static final int LiveDetect_OpenApi = 2;
  public static final int LiveDetect_Verifying = 2;
  public static final int LiveDetect_Wework = 3;
  /**
   * The eIdVerifyErrorParam values lie between -100 and -94, apart from the large positive logic
   * codes below, so the two ranges cannot collide.
   */
  public static final int eIdVerifyErrorParamError = -100;
  public static final int eIdVerifyErrorParamIdNumberLengthIsNot18 = -97;
  public static final int eIdVerifyErrorParamUploadIDCardError = -96;
  public static final int eIdVerifyErrorParamUploadLiveVideoError = -95;
  public static final int eIdVerifyErrorParamVideoTimeTooShort = -94;
  /**
   * Logic error codes are positive nine-digit values except eIdVerifyLogicErrorCodeOK, the only
   * constant in this set equal to 0, which is also the default that the int fields of the messages
   * below take after clear(). The values are not sorted by name, so look them up by constant
   * rather than by position.
   */
  public static final int eIdVerifyLogicErrorCodeAskSeq = 191320011;
  public static final int eIdVerifyLogicErrorCodeAuthFaild = 191320002;
  public static final int eIdVerifyLogicErrorCodeCorpNotExist = 191320001;
  public static final int eIdVerifyLogicErrorCodeCorpTryManyTimes = 191310003;
  public static final int eIdVerifyLogicErrorCodeCorpTryManyTimesPerDay = 191310002;
  public static final int eIdVerifyLogicErrorCodeCorpTryManyTimesPerMonth = 191310001;
  public static final int eIdVerifyLogicErrorCodeDatabaseQueryFaild = 191320013;
  public static final int eIdVerifyLogicErrorCodeFaceDetectFaild = 191328016;
  public static final int eIdVerifyLogicErrorCodeIdCardError = 191328004;
  public static final int eIdVerifyLogicErrorCodeNameNotMatchIdCard = 191328003;
  public static final int eIdVerifyLogicErrorCodeNoCorpId = 191320010;
  public static final int eIdVerifyLogicErrorCodeNoIdNum = 191320007;
  public static final int eIdVerifyLogicErrorCodeNoName = 191320008;
  public static final int eIdVerifyLogicErrorCodeNoSeq = 191320006;
  public static final int eIdVerifyLogicErrorCodeNoUserId = 191320009;
  public static final int eIdVerifyLogicErrorCodeNotIdPic = 191328020;
  public static final int eIdVerifyLogicErrorCodeOK = 0;
  public static final int eIdVerifyLogicErrorCodeParaseFaild = 191320012;
  public static final int eIdVerifyLogicErrorCodePicLightError = 191328023;
  public static final int eIdVerifyLogicErrorCodePicLiveDetectError = 191328027;
  public static final int eIdVerifyLogicErrorCodePicNotClear = 191328024;
  public static final int eIdVerifyLogicErrorCodePicNotEdgeClear = 191328021;
  public static final int eIdVerifyLogicErrorCodePicNotExist = 191328019;
  public static final int eIdVerifyLogicErrorCodePicNotVaild = 191328022;
  public static final int eIdVerifyLogicErrorCodePicPoxielHeigh = 191328026;
  public static final int eIdVerifyLogicErrorCodePicPoxielLow = 191328025;
  public static final int eIdVerifyLogicErrorCodePoliceOffieceFileNotExist = 191328006;
  public static final int eIdVerifyLogicErrorCodeSeqHasUsed = 191320003;
  public static final int eIdVerifyLogicErrorCodeSeqNotExist = 191320004;
  public static final int eIdVerifyLogicErrorCodeSeqNotMatch = 191320014;
  public static final int eIdVerifyLogicErrorCodeSeqNotVaild = 191320005;
  public static final int eIdVerifyLogicErrorCodeSvrFileNotExist = 191328005;
  public static final int eIdVerifyLogicErrorCodeSvrParamNotVaild = 191328002;
  public static final int eIdVerifyLogicErrorCodeSysError = 191328017;
  public static final int eIdVerifyLogicErrorCodeSystemBusy = 191328001;
  public static final int eIdVerifyLogicErrorCodeUserTryManyTimes = 191310005;
  public static final int eIdVerifyLogicErrorCodeUserTryManyTimesPerDay = 191310004;
  public static final int eIdVerifyLogicErrorCodeVideoAudioError = 191328030;
  public static final int eIdVerifyLogicErrorCodeVideoError = 191328014;
  public static final int eIdVerifyLogicErrorCodeVideoExtractImageError = 191328029;
  public static final int eIdVerifyLogicErrorCodeVideoLipLanguageError = 191328011;
  public static final int eIdVerifyLogicErrorCodeVideoLiveDetectError = 191328015;
  public static final int eIdVerifyLogicErrorCodeVideoLiveDetectNotConsistent = 191328013;
  public static final int eIdVerifyLogicErrorCodeVideoNoLip = 191328031;
  public static final int eIdVerifyLogicErrorCodeVideoNoVoice = 191328010;
  public static final int eIdVerifyLogicErrorCodeVideoNoiseMuch = 191328012;
  public static final int eIdVerifyLogicErrorCodeVideoNotContainFace = 191328007;
  public static final int eIdVerifyLogicErrorCodeVideoPiexLow = 191328009;
  public static final int eIdVerifyLogicErrorCodeVideoVoiceLow = 191328008;
  /**
   * These two negative codes sit between the parameter errors and zero and clash with no other
   * constant declared here.
   */
  public static final int eIdVerifyLogicErrorLiveDetect = -92;
  public static final int eIdVerifyLogicErrorVerifyIdCard = -93;

  /**
   * Request with three strings: seqNo as field 1, name as field 2 and creidNo as field 3. A field
   * left at "" is neither sized nor written, so an empty string and an absent field look the same
   * to a reader.
   */
  public static final class CheckCredNameReq extends ExtendableMessageNano<CheckCredNameReq>
  {
    /**
     * Shared zero-length array handed out by emptyArray(); volatile, so a thread that sees a
     * non-null value also sees the fully built array.
     */
    private static volatile CheckCredNameReq[] _emptyArray;
    public String creidNo;
    public String name;
    public String seqNo;

    /**
     * Calling clear() here sets every field to its default, so a fresh instance never holds a null
     * string field when sized or written.
     */
    public CheckCredNameReq()
    {
      clear();
    }

    /**
     * Builds the array only once: the first null check skips the lock on later calls, and the
     * second check under InternalNano.LAZY_INIT_LOCK stops two racing threads from each creating
     * their own array.
     */
    public static CheckCredNameReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new CheckCredNameReq[0];
        }
      return _emptyArray;
    }

    /**
     * Reads fields from the stream until tag 0 into a new instance, so nothing from an earlier
     * parse is carried over, unlike merging into an existing object.
     */
    public static CheckCredNameReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CheckCredNameReq().mergeFrom(input);
    }

    /**
     * Parses a whole byte array; MessageNano.mergeFrom reports malformed bytes as
     * InvalidProtocolBufferNanoException rather than a plain IOException.
     */
    public static CheckCredNameReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new CheckCredNameReq(), data);
    }

    /**
     * Resets to defaults and returns this for chaining. cachedSize -1 marks the size as not yet
     * computed, so the next size query re-runs computeSerializedSize instead of using a stale
     * value, and nulling unknownFieldData discards fields kept from an earlier parse.
     */
    public CheckCredNameReq clear()
    {
      this.seqNo = "";
      this.name = "";
      this.creidNo = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Starts from the size of stored unknown fields (super) and adds each non-default field. The
     * conditions must match writeTo exactly, or a length prefix written for this message would not
     * match its bytes. Example: seqNo "ab" costs 1 tag byte + 1 length byte + 2 = 4.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (!this.name.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      if (!this.creidNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.creidNo);
      return size;
    }

    /**
     * Each tag is the field number shifted left 3 bits OR the wire type, so 10 = 1<<3|2 is seqNo
     * as a length-delimited string. A field that arrives twice overwrites the earlier value, so
     * the last occurrence wins.
     */
    public CheckCredNameReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          // unknown field that could not be stored ends parsing like end of input
          if (storeUnknownField(input, tag))
            break;
        // Tag 0 is what readTag returns at the end of input, and is the normal exit of the loop.
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        // 18 = 2<<3|2: field 2, length-delimited.
        case 18:
          this.name = input.readString();
          break;
        // 26 = 3<<3|2. The last case needs no break, since falling off the end of the switch also
        // goes back round the loop.
        case 26:
          this.creidNo = input.readString();
        }
      }
    }

    /**
     * Writes fields in ascending field order and then appends the stored unknown fields through
     * super.writeTo, so bytes kept from a parse survive a round trip.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (!this.name.equals(""))
        output.writeString(2, this.name);
      if (!this.creidNo.equals(""))
        output.writeString(3, this.creidNo);
      super.writeTo(output);
    }
  }

  /**
   * Response with seqNo and an int status. A status of 0 is not written, so a reader gets 0
   * whether the sender set 0 or left it unset.
   */
  public static final class CheckCredNameResp extends ExtendableMessageNano<CheckCredNameResp>
  {
    private static volatile CheckCredNameResp[] _emptyArray;
    public String seqNo;
    public int status;

    public CheckCredNameResp()
    {
      clear();
    }

    public static CheckCredNameResp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new CheckCredNameResp[0];
        }
      return _emptyArray;
    }

    public static CheckCredNameResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new CheckCredNameResp().mergeFrom(input);
    }

    public static CheckCredNameResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new CheckCredNameResp(), data);
    }

    public CheckCredNameResp clear()
    {
      this.seqNo = "";
      this.status = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      // computeInt32Size sign-extends negative values, so a negative status costs 1 tag byte + 10
      // value bytes, while status 5 costs only 2.
      if (this.status != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
      return size;
    }

    /**
     * 16 = 2<<3|0 marks status as a varint; a field 2 sent with another wire type gives a
     * different tag, falls to default and is kept as an unknown field.
     */
    public CheckCredNameResp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        case 16:
          this.status = input.readInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (this.status != 0)
        output.writeInt32(2, this.status);
      super.writeTo(output);
    }
  }

  /**
   * Request with three strings followed by two ints, mode as field 4 and businessId as field 5; a
   * zero int is left out of the output just like an empty string.
   */
  public static final class GetLiveDetectPinReq extends ExtendableMessageNano<GetLiveDetectPinReq>
  {
    private static volatile GetLiveDetectPinReq[] _emptyArray;
    public int businessId;
    public String creidNo;
    public int mode;
    public String name;
    public String seqNo;

    public GetLiveDetectPinReq()
    {
      clear();
    }

    public static GetLiveDetectPinReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new GetLiveDetectPinReq[0];
        }
      return _emptyArray;
    }

    public static GetLiveDetectPinReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetLiveDetectPinReq().mergeFrom(input);
    }

    public static GetLiveDetectPinReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new GetLiveDetectPinReq(), data);
    }

    public GetLiveDetectPinReq clear()
    {
      this.seqNo = "";
      this.name = "";
      this.creidNo = "";
      this.mode = 0;
      this.businessId = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (!this.name.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      if (!this.creidNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.creidNo);
      // Example: mode 1 adds 1 tag byte + 1 value byte = 2, and businessId 300 adds 1 + 2 = 3,
      // because 300 needs two 7-bit varint groups.
      if (this.mode != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.mode);
      if (this.businessId != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.businessId);
      return size;
    }

    public GetLiveDetectPinReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        case 18:
          this.name = input.readString();
          break;
        case 26:
          this.creidNo = input.readString();
          break;
        // 32 = 4<<3|0 and, below, 40 = 5<<3|0 are the varint int fields.
        case 32:
          this.mode = input.readInt32();
          break;
        case 40:
          this.businessId = input.readInt32();
        }
      }
    }

    /**
     * Field order and skip conditions mirror computeSerializedSize, which must stay in step with
     * any change made here.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (!this.name.equals(""))
        output.writeString(2, this.name);
      if (!this.creidNo.equals(""))
        output.writeString(3, this.creidNo);
      if (this.mode != 0)
        output.writeInt32(4, this.mode);
      if (this.businessId != 0)
        output.writeInt32(5, this.businessId);
      super.writeTo(output);
    }
  }

  /**
   * Response holding seqNo and a pin string; both are empty after clear(), and an empty pin is not
   * written.
   */
  public static final class GetLiveDetectPinResp extends ExtendableMessageNano<GetLiveDetectPinResp>
  {
    private static volatile GetLiveDetectPinResp[] _emptyArray;
    public String pin;
    public String seqNo;

    public GetLiveDetectPinResp()
    {
      clear();
    }

    public static GetLiveDetectPinResp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new GetLiveDetectPinResp[0];
        }
      return _emptyArray;
    }

    public static GetLiveDetectPinResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetLiveDetectPinResp().mergeFrom(input);
    }

    public static GetLiveDetectPinResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new GetLiveDetectPinResp(), data);
    }

    public GetLiveDetectPinResp clear()
    {
      this.seqNo = "";
      this.pin = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (!this.pin.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.pin);
      return size;
    }

    public GetLiveDetectPinResp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        // 18 carries the pin as field 2; a pin sent twice keeps only the later value.
        case 18:
          this.pin = input.readString();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (!this.pin.equals(""))
        output.writeString(2, this.pin);
      super.writeTo(output);
    }
  }

  /**
   * One of two requests here without a seqNo: it sends cliTimeStamp as field 1 and businessId as
   * field 2, both int32.
   */
  public static final class GetLiveDetectSeqReq extends ExtendableMessageNano<GetLiveDetectSeqReq>
  {
    private static volatile GetLiveDetectSeqReq[] _emptyArray;
    public int businessId;
    /**
     * Stored as int32, so a value above 2147483647 cannot be held; 0 is treated as unset and not
     * sent.
     */
    public int cliTimeStamp;

    public GetLiveDetectSeqReq()
    {
      clear();
    }

    public static GetLiveDetectSeqReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new GetLiveDetectSeqReq[0];
        }
      return _emptyArray;
    }

    public static GetLiveDetectSeqReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetLiveDetectSeqReq().mergeFrom(input);
    }

    public static GetLiveDetectSeqReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new GetLiveDetectSeqReq(), data);
    }

    public GetLiveDetectSeqReq clear()
    {
      this.cliTimeStamp = 0;
      this.businessId = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.cliTimeStamp != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.cliTimeStamp);
      if (this.businessId != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.businessId);
      return size;
    }

    public GetLiveDetectSeqReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        // 8 = 1<<3|0: field 1 here is a varint, unlike the string field 1 of most other messages,
        // so a tag only has meaning within its own message type.
        case 8:
          this.cliTimeStamp = input.readInt32();
          break;
        case 16:
          this.businessId = input.readInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.cliTimeStamp != 0)
        output.writeInt32(1, this.cliTimeStamp);
      if (this.businessId != 0)
        output.writeInt32(2, this.businessId);
      super.writeTo(output);
    }
  }

  /**
   * Response returning a seqNo with cliTimeStamp. seqNo is field 1 and the timestamp field 2, the
   * reverse of the request's order, so bytes of one must not be parsed with the other's class:
   * field 2 of the request would land in cliTimeStamp here.
   */
  public static final class GetLiveDetectSeqResp extends ExtendableMessageNano<GetLiveDetectSeqResp>
  {
    private static volatile GetLiveDetectSeqResp[] _emptyArray;
    public int cliTimeStamp;
    public String seqNo;

    public GetLiveDetectSeqResp()
    {
      clear();
    }

    public static GetLiveDetectSeqResp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new GetLiveDetectSeqResp[0];
        }
      return _emptyArray;
    }

    public static GetLiveDetectSeqResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new GetLiveDetectSeqResp().mergeFrom(input);
    }

    public static GetLiveDetectSeqResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new GetLiveDetectSeqResp(), data);
    }

    public GetLiveDetectSeqResp clear()
    {
      this.seqNo = "";
      this.cliTimeStamp = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (this.cliTimeStamp != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.cliTimeStamp);
      return size;
    }

    public GetLiveDetectSeqResp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        // 16 = 2<<3|0 is the timestamp in this class, whereas field 2 of the request is
        // businessId.
        case 16:
          this.cliTimeStamp = input.readInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (this.cliTimeStamp != 0)
        output.writeInt32(2, this.cliTimeStamp);
      super.writeTo(output);
    }
  }

  /**
   * Nested record of eight byte-array fields, in field order name, creidNo, userAddr, birthday,
   * gender, nation, validDate and issuedBy. The bytes are kept raw, so any text decoding is left
   * to the caller.
   */
  public static final class IDcardInfo extends ExtendableMessageNano<IDcardInfo>
  {
    private static volatile IDcardInfo[] _emptyArray;
    public byte[] birthday;
    public byte[] creidNo;
    public byte[] gender;
    public byte[] issuedBy;
    public byte[] name;
    public byte[] nation;
    public byte[] userAddr;
    public byte[] validDate;

    public IDcardInfo()
    {
      clear();
    }

    public static IDcardInfo[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new IDcardInfo[0];
        }
      return _emptyArray;
    }

    public static IDcardInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new IDcardInfo().mergeFrom(input);
    }

    public static IDcardInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new IDcardInfo(), data);
    }

    public IDcardInfo clear()
    {
      // Every field starts at WireFormatNano.EMPTY_BYTES, the value that the size and write checks
      // compare against.
      this.name = WireFormatNano.EMPTY_BYTES;
      this.creidNo = WireFormatNano.EMPTY_BYTES;
      this.userAddr = WireFormatNano.EMPTY_BYTES;
      this.birthday = WireFormatNano.EMPTY_BYTES;
      this.gender = WireFormatNano.EMPTY_BYTES;
      this.nation = WireFormatNano.EMPTY_BYTES;
      this.validDate = WireFormatNano.EMPTY_BYTES;
      this.issuedBy = WireFormatNano.EMPTY_BYTES;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      // Arrays.equals compares contents, so any zero-length array is skipped, not only the shared
      // constant. Example: a 6-byte name adds 1 tag + 1 length + 6 = 8.
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.name);
      if (!Arrays.equals(this.creidNo, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.creidNo);
      if (!Arrays.equals(this.userAddr, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.userAddr);
      if (!Arrays.equals(this.birthday, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.birthday);
      if (!Arrays.equals(this.gender, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(5, this.gender);
      if (!Arrays.equals(this.nation, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(6, this.nation);
      if (!Arrays.equals(this.validDate, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(7, this.validDate);
      if (!Arrays.equals(this.issuedBy, WireFormatNano.EMPTY_BYTES))
        size += CodedOutputByteBufferNano.computeBytesSize(8, this.issuedBy);
      return size;
    }

    public IDcardInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        // Each case assigns the result of readBytes, so a field seen twice keeps only its later
        // bytes.
        case 10:
          this.name = input.readBytes();
          break;
        case 18:
          this.creidNo = input.readBytes();
          break;
        case 26:
          this.userAddr = input.readBytes();
          break;
        case 34:
          this.birthday = input.readBytes();
          break;
        case 42:
          this.gender = input.readBytes();
          break;
        case 50:
          this.nation = input.readBytes();
          break;
        case 58:
          this.validDate = input.readBytes();
          break;
        // 66 = 8<<3|2 is the last field, issuedBy.
        case 66:
          this.issuedBy = input.readBytes();
        }
      }
    }

    /**
     * Writes the eight fields in field-number order, each only when non-empty, and then the
     * unknown fields kept from parsing.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!Arrays.equals(this.name, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(1, this.name);
      if (!Arrays.equals(this.creidNo, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(2, this.creidNo);
      if (!Arrays.equals(this.userAddr, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(3, this.userAddr);
      if (!Arrays.equals(this.birthday, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(4, this.birthday);
      if (!Arrays.equals(this.gender, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(5, this.gender);
      if (!Arrays.equals(this.nation, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(6, this.nation);
      if (!Arrays.equals(this.validDate, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(7, this.validDate);
      if (!Arrays.equals(this.issuedBy, WireFormatNano.EMPTY_BYTES))
        output.writeBytes(8, this.issuedBy);
      super.writeTo(output);
    }
  }

  /**
   * Request that names a file by the fileId string and adds type as field 3 and businessId as
   * field 4, both ints.
   */
  public static final class IDcardOcrReq extends ExtendableMessageNano<IDcardOcrReq>
  {
    private static volatile IDcardOcrReq[] _emptyArray;
    public int businessId;
    public String fileId;
    public String seqNo;
    public int type;

    public IDcardOcrReq()
    {
      clear();
    }

    public static IDcardOcrReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new IDcardOcrReq[0];
        }
      return _emptyArray;
    }

    public static IDcardOcrReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new IDcardOcrReq().mergeFrom(input);
    }

    public static IDcardOcrReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new IDcardOcrReq(), data);
    }

    public IDcardOcrReq clear()
    {
      this.seqNo = "";
      this.fileId = "";
      this.type = 0;
      this.businessId = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (!this.fileId.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.fileId);
      if (this.type != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      if (this.businessId != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.businessId);
      return size;
    }

    public IDcardOcrReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        case 18:
          this.fileId = input.readString();
          break;
        // 24 = 3<<3|0: type is a varint; 32 for businessId follows the same rule with field 4.
        case 24:
          this.type = input.readInt32();
          break;
        case 32:
          this.businessId = input.readInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (!this.fileId.equals(""))
        output.writeString(2, this.fileId);
      if (this.type != 0)
        output.writeInt32(3, this.type);
      if (this.businessId != 0)
        output.writeInt32(4, this.businessId);
      super.writeTo(output);
    }
  }

  /**
   * Response carrying seqNo, type and an optional nested IDcardInfo. info is null after clear()
   * and stays null unless field 3 arrives, so callers must check it before use.
   */
  public static final class IDcardOcrResp extends ExtendableMessageNano<IDcardOcrResp>
  {
    private static volatile IDcardOcrResp[] _emptyArray;
    /**
     * Null means absent. The size and write methods test for null, not for empty contents, so an
     * IDcardInfo with every field empty is still written, costing 2 bytes: a tag and a zero
     * length.
     */
    public WwIdVerify.IDcardInfo info;
    public String seqNo;
    public int type;

    public IDcardOcrResp()
    {
      clear();
    }

    public static IDcardOcrResp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new IDcardOcrResp[0];
        }
      return _emptyArray;
    }

    public static IDcardOcrResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new IDcardOcrResp().mergeFrom(input);
    }

    public static IDcardOcrResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new IDcardOcrResp(), data);
    }

    public IDcardOcrResp clear()
    {
      this.seqNo = "";
      this.type = 0;
      this.info = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (this.type != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
      // computeMessageSize counts the nested message's own size plus its tag and length prefix.
      if (this.info != null)
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.info);
      return size;
    }

    public IDcardOcrResp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        case 16:
          this.type = input.readInt32();
          break;
        case 26:
          // An existing info is reused, so a second field-3 entry merges its fields into the first
          // instead of replacing it; a new object is made only when none exists.
          if (this.info == null)
            this.info = new WwIdVerify.IDcardInfo();
          // readMessage reads the length prefix and limits parsing of info to that many bytes
          // before control returns to this loop.
          input.readMessage(this.info);
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (this.type != 0)
        output.writeInt32(2, this.type);
      if (this.info != null)
        output.writeMessage(3, this.info);
      super.writeTo(output);
    }
  }

  /**
   * Request with two id-number strings, creidNo as field 2 and orcCreidNo as field 4, plus name
   * and businessId; each string is sent only when non-empty, so either may be absent.
   */
  public static final class IDcardVerifyReq extends ExtendableMessageNano<IDcardVerifyReq>
  {
    private static volatile IDcardVerifyReq[] _emptyArray;
    public int businessId;
    public String creidNo;
    public String name;
    public String orcCreidNo;
    public String seqNo;

    public IDcardVerifyReq()
    {
      clear();
    }

    public static IDcardVerifyReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new IDcardVerifyReq[0];
        }
      return _emptyArray;
    }

    public static IDcardVerifyReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new IDcardVerifyReq().mergeFrom(input);
    }

    public static IDcardVerifyReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new IDcardVerifyReq(), data);
    }

    public IDcardVerifyReq clear()
    {
      this.seqNo = "";
      this.creidNo = "";
      this.name = "";
      this.orcCreidNo = "";
      this.businessId = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (!this.creidNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.creidNo);
      if (!this.name.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
      if (!this.orcCreidNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(4, this.orcCreidNo);
      if (this.businessId != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.businessId);
      return size;
    }

    public IDcardVerifyReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        case 18:
          this.creidNo = input.readString();
          break;
        case 26:
          this.name = input.readString();
          break;
        // 34 = 4<<3|2 carries orcCreidNo. creidNo is field 2 in this class, while in
        // CheckCredNameReq, GetLiveDetectPinReq and LiveVideoVerifyReq it is field 3.
        case 34:
          this.orcCreidNo = input.readString();
          break;
        // 40 = 5<<3|0 for businessId.
        case 40:
          this.businessId = input.readInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (!this.creidNo.equals(""))
        output.writeString(2, this.creidNo);
      if (!this.name.equals(""))
        output.writeString(3, this.name);
      if (!this.orcCreidNo.equals(""))
        output.writeString(4, this.orcCreidNo);
      if (this.businessId != 0)
        output.writeInt32(5, this.businessId);
      super.writeTo(output);
    }
  }

  /**
   * Same layout as CheckCredNameResp, with seqNo at field 1 and an int status at field 2, so bytes
   * of either parse into the other field for field.
   */
  public static final class IDcardVerifyResp extends ExtendableMessageNano<IDcardVerifyResp>
  {
    private static volatile IDcardVerifyResp[] _emptyArray;
    public String seqNo;
    public int status;

    public IDcardVerifyResp()
    {
      clear();
    }

    public static IDcardVerifyResp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new IDcardVerifyResp[0];
        }
      return _emptyArray;
    }

    public static IDcardVerifyResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new IDcardVerifyResp().mergeFrom(input);
    }

    public static IDcardVerifyResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new IDcardVerifyResp(), data);
    }

    public IDcardVerifyResp clear()
    {
      this.seqNo = "";
      this.status = 0;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Only non-default fields and unknown ones count, so a fully default message sizes to 0 and
     * writeTo emits nothing.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (this.status != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
      return size;
    }

    public IDcardVerifyResp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        case 16:
          this.status = input.readInt32();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (this.status != 0)
        output.writeInt32(2, this.status);
      super.writeTo(output);
    }
  }

  /**
   * Largest request here: five strings in fields 1 to 5, a repeated string field 6 of screenshot
   * ids, businessId at 7 and url at 8.
   */
  public static final class LiveVideoVerifyReq extends ExtendableMessageNano<LiveVideoVerifyReq>
  {
    private static volatile LiveVideoVerifyReq[] _emptyArray;
    public int businessId;
    public String creidNo;
    public String fileId;
    public String name;
    public String pin;
    /**
     * Set to the shared empty array by clear(). Null elements are skipped both when sizing and
     * when writing, so they vanish on the wire.
     */
    public String[] screenshotsFileIds;
    public String seqNo;
    public String url;

    public LiveVideoVerifyReq()
    {
      clear();
    }

    public static LiveVideoVerifyReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new LiveVideoVerifyReq[0];
        }
      return _emptyArray;
    }

    public static LiveVideoVerifyReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new LiveVideoVerifyReq().mergeFrom(input);
    }

    public static LiveVideoVerifyReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new LiveVideoVerifyReq(), data);
    }

    public LiveVideoVerifyReq clear()
    {
      this.seqNo = "";
      this.name = "";
      this.creidNo = "";
      this.pin = "";
      this.fileId = "";
      this.screenshotsFileIds = WireFormatNano.EMPTY_STRING_ARRAY;
      this.businessId = 0;
      this.url = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (!this.name.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      if (!this.creidNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.creidNo);
      if (!this.pin.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(4, this.pin);
      if (!this.fileId.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(5, this.fileId);
      // Each string is sized without its tag and the tags are added after the loop; tag 50
      // (6<<3|2) fits in one varint byte. Example: ids "ab" and "cde" give dataSize (1+2)+(1+3) =
      // 7 and dataCount 2, so 9 bytes.
      if ((this.screenshotsFileIds != null) && (this.screenshotsFileIds.length > 0))
      {
        int dataSize = 0;
        int dataCount = 0;
        for (int index = 0; index < this.screenshotsFileIds.length; index++)
        {
          String screenshotFileId = this.screenshotsFileIds[index];
          // This null check must match the one in writeTo, or the size would count bytes that are
          // never written.
          if (screenshotFileId != null)
          {
            dataCount++;
            dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(screenshotFileId);
          }
        }
        // one tag byte per non-null element
        size += dataSize + 1 * dataCount;
      }
      if (this.businessId != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.businessId);
      if (!this.url.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(8, this.url);
      return size;
    }

    public LiveVideoVerifyReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        case 18:
          this.name = input.readString();
          break;
        case 26:
          this.creidNo = input.readString();
          break;
        case 34:
          this.pin = input.readString();
          break;
        case 42:
          this.fileId = input.readString();
          break;
        case 50:
          // getRepeatedFieldArrayLength looks ahead to count the tag-50 entries that follow in a
          // row, including the one whose tag was just read, then puts the input back where it was;
          // the count is at least 1, so merged always has a last slot.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          String[] merged;
          int index;
          // Ids already held are kept and the new ones appended, so merging twice accumulates
          // rather than replaces. Example: 2 held and 3 incoming give merged length 5, with index
          // starting at 2.
          if (this.screenshotsFileIds == null)
            index = 0;
          else
            index = this.screenshotsFileIds.length;
          merged = new String[index + arrayLength];
          if (index != 0)
            System.arraycopy(this.screenshotsFileIds, 0, merged, 0, index);
          // Each element but the last is followed by reading its next tag, which the lookahead
          // found to be 50. The last element is read after the loop without taking a tag, so the
          // outer readTag sees whatever follows. In the example, indices 2 and 3 are read here and
          // index 4 after the loop.
          while (index < -1 + merged.length)
          {
            merged[index] = input.readString();
            input.readTag();
            index++;
          }
          merged[index] = input.readString();
          this.screenshotsFileIds = merged;
          break;
        // 56 = 7<<3|0 for businessId, and 66 = 8<<3|2 below for url.
        case 56:
          this.businessId = input.readInt32();
          break;
        case 66:
          this.url = input.readString();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (!this.name.equals(""))
        output.writeString(2, this.name);
      if (!this.creidNo.equals(""))
        output.writeString(3, this.creidNo);
      if (!this.pin.equals(""))
        output.writeString(4, this.pin);
      if (!this.fileId.equals(""))
        output.writeString(5, this.fileId);
      // Each non-null id is written as its own field-6 entry rather than as one packed block,
      // which is the layout the tag-50 loop in mergeFrom reads.
      if ((this.screenshotsFileIds != null) && (this.screenshotsFileIds.length > 0))
        for (int index = 0; index < this.screenshotsFileIds.length; index++)
        {
          String screenshotFileId = this.screenshotsFileIds[index];
          if (screenshotFileId != null)
            output.writeString(6, screenshotFileId);
        }
      if (this.businessId != 0)
        output.writeInt32(7, this.businessId);
      if (!this.url.equals(""))
        output.writeString(8, this.url);
      super.writeTo(output);
    }
  }

  /**
   * Response with seqNo, status and two more strings, fileId as field 3 and authCode as field 4,
   * each left out when empty.
   */
  public static final class LiveVideoVerifyResp extends ExtendableMessageNano<LiveVideoVerifyResp>
  {
    private static volatile LiveVideoVerifyResp[] _emptyArray;
    public String authCode;
    public String fileId;
    public String seqNo;
    public int status;

    public LiveVideoVerifyResp()
    {
      clear();
    }

    public static LiveVideoVerifyResp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new LiveVideoVerifyResp[0];
        }
      return _emptyArray;
    }

    public static LiveVideoVerifyResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new LiveVideoVerifyResp().mergeFrom(input);
    }

    public static LiveVideoVerifyResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new LiveVideoVerifyResp(), data);
    }

    public LiveVideoVerifyResp clear()
    {
      this.seqNo = "";
      this.status = 0;
      this.fileId = "";
      this.authCode = "";
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(1, this.seqNo);
      if (this.status != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
      if (!this.fileId.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(3, this.fileId);
      if (!this.authCode.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(4, this.authCode);
      return size;
    }

    public LiveVideoVerifyResp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 10:
          this.seqNo = input.readString();
          break;
        case 16:
          this.status = input.readInt32();
          break;
        // 26 = 3<<3|2 carries fileId; 34 = 4<<3|2 below carries authCode.
        case 26:
          this.fileId = input.readString();
          break;
        case 34:
          this.authCode = input.readString();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (!this.seqNo.equals(""))
        output.writeString(1, this.seqNo);
      if (this.status != 0)
        output.writeInt32(2, this.status);
      if (!this.fileId.equals(""))
        output.writeString(3, this.fileId);
      if (!this.authCode.equals(""))
        output.writeString(4, this.authCode);
      super.writeTo(output);
    }
  }

  /**
   * Request keyed by two 64-bit ids, vid and corpId, with no seqNo; 0 means unset for both.
   */
  public static final class QueryLiveDetectResultReq extends ExtendableMessageNano<QueryLiveDetectResultReq>
  {
    private static volatile QueryLiveDetectResultReq[] _emptyArray;
    /**
     * The long holds the bits of an unsigned value, so values above Long.MAX_VALUE show up
     * negative here.
     */
    public long corpId;
    public long vid;

    public QueryLiveDetectResultReq()
    {
      clear();
    }

    public static QueryLiveDetectResultReq[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new QueryLiveDetectResultReq[0];
        }
      return _emptyArray;
    }

    public static QueryLiveDetectResultReq parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new QueryLiveDetectResultReq().mergeFrom(input);
    }

    public static QueryLiveDetectResultReq parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new QueryLiveDetectResultReq(), data);
    }

    /**
     * Resets both ids to 0L, the value the size and write checks treat as absent.
     */
    public QueryLiveDetectResultReq clear()
    {
      this.vid = 0L;
      this.corpId = 0L;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      // computeUInt64Size treats the long as unsigned, so a negative value still encodes but takes
      // the full 10 varint bytes plus the tag. Example: vid 1 costs 2 bytes.
      if (this.vid != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.vid);
      if (this.corpId != 0L)
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.corpId);
      return size;
    }

    public QueryLiveDetectResultReq mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        // 8 = 1<<3|0 and 16 = 2<<3|0: both ids are varints, read back as raw 64-bit patterns.
        case 8:
          this.vid = input.readUInt64();
          break;
        case 16:
          this.corpId = input.readUInt64();
        }
      }
    }

    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.vid != 0L)
        output.writeUInt64(1, this.vid);
      if (this.corpId != 0L)
        output.writeUInt64(2, this.corpId);
      super.writeTo(output);
    }
  }

  /**
   * Response whose field 1 is the int result and field 2 the seqNo, the reverse of every other
   * response here, where seqNo is field 1. info at field 3 is the same nested IDcardInfo as in
   * IDcardOcrResp.
   */
  public static final class QueryLiveDetectResultResp extends ExtendableMessageNano<QueryLiveDetectResultResp>
  {
    private static volatile QueryLiveDetectResultResp[] _emptyArray;
    public WwIdVerify.IDcardInfo info;
    /**
     * Holds any int. It is 0 after clear(), and 0 is not written, so a reply with result 0 carries
     * no field 1 at all.
     */
    public int result;
    public String seqNo;

    public QueryLiveDetectResultResp()
    {
      clear();
    }

    public static QueryLiveDetectResultResp[] emptyArray()
    {
      if (_emptyArray == null)
        synchronized (InternalNano.LAZY_INIT_LOCK)
        {
          if (_emptyArray == null)
            _emptyArray = new QueryLiveDetectResultResp[0];
        }
      return _emptyArray;
    }

    public static QueryLiveDetectResultResp parseFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      return new QueryLiveDetectResultResp().mergeFrom(input);
    }

    public static QueryLiveDetectResultResp parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException
    {
      return MessageNano.mergeFrom(new QueryLiveDetectResultResp(), data);
    }

    public QueryLiveDetectResultResp clear()
    {
      this.result = 0;
      this.seqNo = "";
      this.info = null;
      this.unknownFieldData = null;
      this.cachedSize = -1;
      return this;
    }

    /**
     * Example: result 3, a 4-character ASCII seqNo and no info give 2 + 6 = 8 bytes.
     */
    protected int computeSerializedSize()
    {
      int size = super.computeSerializedSize();
      if (this.result != 0)
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.result);
      if (!this.seqNo.equals(""))
        size += CodedOutputByteBufferNano.computeStringSize(2, this.seqNo);
      if (this.info != null)
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.info);
      return size;
    }

    /**
     * Tag 8 here is result, not seqNo; 18 (2<<3|2) is the seqNo string.
     */
    public QueryLiveDetectResultResp mergeFrom(CodedInputByteBufferNano input)
      throws IOException
    {
      while (true)
      {
        int tag = input.readTag();
        switch (tag)
        {
        default:
          if (storeUnknownField(input, tag))
            break;
        case 0:
          return this;
        case 8:
          this.result = input.readInt32();
          break;
        case 18:
          this.seqNo = input.readString();
          break;
        // Merges into an existing info, as IDcardOcrResp does.
        case 26:
          if (this.info == null)
            this.info = new WwIdVerify.IDcardInfo();
          input.readMessage(this.info);
        }
      }
    }

    /**
     * info is written last, after the scalar fields, keeping field-number order.
     */
    public void writeTo(CodedOutputByteBufferNano output)
      throws IOException
    {
      if (this.result != 0)
        output.writeInt32(1, this.result);
      if (!this.seqNo.equals(""))
        output.writeString(2, this.seqNo);
      if (this.info != null)
        output.writeMessage(3, this.info);
      super.writeTo(output);
    }
  }
}
