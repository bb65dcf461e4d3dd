/*
 * Holds the fields of an authentication response and converts them to and from a tagged binary
 * form through one op method, chosen by a mode number: 0 writes to a CodedWriter, 1 returns the
 * encoded byte size, 2 parses a whole byte array, and 3 stores one field by number. Mode 2 walks
 * the field numbers in the input and hands each to populateBuilderWithField, skipping any that it
 * does not handle; mode 3 is the per-field step that stores a single value. A nested message is
 * written as a header carrying the size from its own computeSize, followed by its own fields, so
 * modes 0 and 1 must list the same fields under the same numbers in the same order. Three nested
 * fields, SvrPubECDHKey, SessionKey and AutoAuthKey, must be non-null both before writing and
 * after parsing.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

/**
 * Fields are public and mode 3 assigns them directly. Field numbers 1 to 21 are used except 13,
 * which no mode writes, sizes or reads.
 */
public class AuthSectResp
  extends BaseProtoBuf
{
  /**
   * Field 12 is an optional SKBuiltinBuffer_t. When it is null it is left out of both the output
   * and the size.
   */
  public SKBuiltinBuffer_t A2Key;
  public String ApplyBetaUrl;
  /**
   * Field 11 is a string. A null value is skipped, but a non-null empty string is still passed to
   * writeString.
   */
  public String AuthKey;
  /**
   * Field 19, written and sized without a null test like every int field here, so a zero value
   * still reaches the output.
   */
  public int AuthResultFlag;
  public String AuthTicket;
  /**
   * Field 4 is the third of the three nested fields that modes 0 and 2 reject when they are null.
   */
  public SKBuiltinBuffer_t AutoAuthKey;
  public SKBuiltinBuffer_t CliDBEncryptInfo;
  public SKBuiltinBuffer_t CliDBEncryptKey;
  /**
   * Field 20 is an optional string and the last value before the closing int field 21.
   */
  public String FSURL;
  public int MmtlsControlBitFlag;
  public int NewVersion;
  /**
   * Field 3 is required, and it is written between the server key and AutoAuthKey.
   */
  public SKBuiltinBuffer_t SessionKey;
  public ShowStyleKey ShowStyle;
  /**
   * Field 2 is required, like SessionKey and AutoAuthKey. It is parsed into an ECDHKey from a
   * nested payload.
   */
  public ECDHKey SvrPubECDHKey;
  /**
   * Field 1 is always the first value written, and it is written even when it is 0.
   */
  public int Uin;
  public int UpdateFlag;
  public WTLoginImgRespInfo WTLoginImgRespInfo;
  public SKBuiltinBuffer_t WTLoginRspBuff;
  /**
   * Field 5 is written unconditionally, right after the three required keys and before the
   * optional buffer in field 6.
   */
  public int WTLoginRspBuffFlag;
  public WxVerifyCodeRespInfo WxVerifyCodeRespInfo;
  
  /**
   * What args holds depends on the mode: a CodedWriter for 0, nothing for 1, the encoded bytes for
   * 2, and a reader, a target message and a field number for 3. The method returns 0 on success,
   * the byte count in mode 1, and -1 for an unknown mode or an unhandled field number.
   */
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    // This holds the writer in mode 0 and the reader in modes 2 and 3. In mode 3's nested cases it
    // is reused to hold each payload byte array.
    Object localObject;
    if (paramInt == 0)
    {
      localObject = (CodedWriter)args[0];
      // All three required checks run before the first write, so a missing field throws
      // UninitializedMessageException with nothing yet written.
      if (SvrPubECDHKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: SvrPubECDHKey");
      }
      if (SessionKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: SessionKey");
      }
      if (AutoAuthKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: AutoAuthKey");
      }
      ((CodedWriter)localObject).writeInt32(1, Uin);
      if (SvrPubECDHKey != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(2, SvrPubECDHKey.computeSize());
        SvrPubECDHKey.writeFields((CodedWriter)localObject);
      }
      if (SessionKey != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(3, SessionKey.computeSize());
        SessionKey.writeFields((CodedWriter)localObject);
      }
      if (AutoAuthKey != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(4, AutoAuthKey.computeSize());
        AutoAuthKey.writeFields((CodedWriter)localObject);
      }
      ((CodedWriter)localObject).writeInt32(5, WTLoginRspBuffFlag);
      if (WTLoginRspBuff != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(6, WTLoginRspBuff.computeSize());
        WTLoginRspBuff.writeFields((CodedWriter)localObject);
      }
      if (WTLoginImgRespInfo != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(7, WTLoginImgRespInfo.computeSize());
        WTLoginImgRespInfo.writeFields((CodedWriter)localObject);
      }
      if (WxVerifyCodeRespInfo != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(8, WxVerifyCodeRespInfo.computeSize());
        WxVerifyCodeRespInfo.writeFields((CodedWriter)localObject);
      }
      if (CliDBEncryptKey != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(9, CliDBEncryptKey.computeSize());
        CliDBEncryptKey.writeFields((CodedWriter)localObject);
      }
      if (CliDBEncryptInfo != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(10, CliDBEncryptInfo.computeSize());
        CliDBEncryptInfo.writeFields((CodedWriter)localObject);
      }
      // Each optional string or message is written only when it is non-null, so leaving one null
      // drops its tag entirely.
      if (AuthKey != null) {
        ((CodedWriter)localObject).writeString(11, AuthKey);
      }
      if (A2Key != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(12, A2Key.computeSize());
        A2Key.writeFields((CodedWriter)localObject);
      }
      // The numbering jumps from 12 to 14 here, and mode 3 has no case 13, so a tag 13 in input
      // falls to its default.
      if (ApplyBetaUrl != null) {
        ((CodedWriter)localObject).writeString(14, ApplyBetaUrl);
      }
      if (ShowStyle != null)
      {
        ((CodedWriter)localObject).writeNestedHeader(15, ShowStyle.computeSize());
        ShowStyle.writeFields((CodedWriter)localObject);
      }
      if (AuthTicket != null) {
        ((CodedWriter)localObject).writeString(16, AuthTicket);
      }
      ((CodedWriter)localObject).writeInt32(17, NewVersion);
      ((CodedWriter)localObject).writeInt32(18, UpdateFlag);
      ((CodedWriter)localObject).writeInt32(19, AuthResultFlag);
      if (FSURL != null) {
        ((CodedWriter)localObject).writeString(20, FSURL);
      }
      ((CodedWriter)localObject).writeInt32(21, MmtlsControlBitFlag);
      return 0;
    }
    if (paramInt == 1)
    {
      // The size is summed in the same order, and under the same numbers, as mode 0 writes.
      // paramInt and i take turns as the running total, and each optional term is added only when
      // its field is non-null. For example, with only the three required messages set, the result
      // is the six int32 terms for fields 1, 5, 17, 18, 19 and 21 plus the nested terms for fields
      // 2, 3 and 4.
      int i = ProtoSizeCalculator.computeInt32Size(1, Uin) + 0;
      paramInt = i;
      if (SvrPubECDHKey != null) {
        paramInt = i + ProtoSizeCalculator.computeNestedSize(2, SvrPubECDHKey.computeSize());
      }
      i = paramInt;
      if (SessionKey != null) {
        i = paramInt + ProtoSizeCalculator.computeNestedSize(3, SessionKey.computeSize());
      }
      paramInt = i;
      if (AutoAuthKey != null) {
        paramInt = i + ProtoSizeCalculator.computeNestedSize(4, AutoAuthKey.computeSize());
      }
      // Field 5 is added with no null test, which matches its unconditional write.
      paramInt += ProtoSizeCalculator.computeInt32Size(5, WTLoginRspBuffFlag);
      i = paramInt;
      if (WTLoginRspBuff != null) {
        i = paramInt + ProtoSizeCalculator.computeNestedSize(6, WTLoginRspBuff.computeSize());
      }
      paramInt = i;
      if (WTLoginImgRespInfo != null) {
        paramInt = i + ProtoSizeCalculator.computeNestedSize(7, WTLoginImgRespInfo.computeSize());
      }
      i = paramInt;
      if (WxVerifyCodeRespInfo != null) {
        i = paramInt + ProtoSizeCalculator.computeNestedSize(8, WxVerifyCodeRespInfo.computeSize());
      }
      paramInt = i;
      if (CliDBEncryptKey != null) {
        paramInt = i + ProtoSizeCalculator.computeNestedSize(9, CliDBEncryptKey.computeSize());
      }
      i = paramInt;
      if (CliDBEncryptInfo != null) {
        i = paramInt + ProtoSizeCalculator.computeNestedSize(10, CliDBEncryptInfo.computeSize());
      }
      paramInt = i;
      if (AuthKey != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(11, AuthKey);
      }
      i = paramInt;
      if (A2Key != null) {
        i = paramInt + ProtoSizeCalculator.computeNestedSize(12, A2Key.computeSize());
      }
      paramInt = i;
      if (ApplyBetaUrl != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(14, ApplyBetaUrl);
      }
      i = paramInt;
      if (ShowStyle != null) {
        i = paramInt + ProtoSizeCalculator.computeNestedSize(15, ShowStyle.computeSize());
      }
      paramInt = i;
      if (AuthTicket != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(16, AuthTicket);
      }
      // Fields 17, 18 and 19 are added in one step, all unconditionally, as they are written back
      // to back.
      paramInt = paramInt + ProtoSizeCalculator.computeInt32Size(17, NewVersion) + ProtoSizeCalculator.computeInt32Size(18, UpdateFlag) + ProtoSizeCalculator.computeInt32Size(19, AuthResultFlag);
      i = paramInt;
      if (FSURL != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(20, FSURL);
      }
      // Field 21 closes the total, matching its place as the last write in mode 0.
      return i + ProtoSizeCalculator.computeInt32Size(21, MmtlsControlBitFlag);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      localObject = new CodedReader(data, unknownTagHandler);
      // The loop reads field numbers until getNextFieldNumber returns a value that is not
      // positive. A field that populateBuilderWithField does not handle is skipped so that the
      // reader can move on to the next tag.
      for (paramInt = getNextFieldNumber((CodedReader)localObject); paramInt > 0; paramInt = getNextFieldNumber((CodedReader)localObject)) {
        if (!super.populateBuilderWithField((CodedReader)localObject, this, paramInt)) {
          ((CodedReader)localObject).skipField();
        }
      }
      // These checks run only after every field has been read. A missing one therefore throws
      // after the other fields are already set on this object.
      if (SvrPubECDHKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: SvrPubECDHKey");
      }
      if (SessionKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: SessionKey");
      }
      if (AutoAuthKey == null) {
        throw new UninitializedMessageException("Not all required fields were included: AutoAuthKey");
      }
    }
    else
    {
      if (paramInt == 3)
      {
        localObject = (CodedReader)args[0];
        AuthSectResp localAuthSectResp = (AuthSectResp)args[1];
        // paramInt now holds the field number. Each nested case passes it to readBytesList before
        // reusing paramInt as the loop index, so that order must be kept.
        paramInt = ((Integer)args[2]).intValue();
        LinkedList localLinkedList;
        int i;
        switch (paramInt)
        {
        // Unknown numbers, including 13, return -1 without reading anything from the reader.
        default: 
          return -1;
        case 1: 
          localAuthSectResp.Uin = ((CodedReader)localObject).readInt32(paramInt);
          return 0;
        case 2: 
          // Each payload in the list is parsed into a fresh ECDHKey and assigned in turn. With
          // several payloads the last one stays in SvrPubECDHKey, and an empty list leaves the
          // field unchanged.
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            // localObject now holds payload bytes instead of the outer reader. That is harmless
            // because the outer reader is not used again before this case returns.
            localObject = (byte[])localLinkedList.get(paramInt);
            ECDHKey localECDHKey = new ECDHKey();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            // The loop body is empty because the update clause does the work. It feeds each next
            // field number to populateBuilderWithField until that returns false. Starting hasMore at
            // true only makes the first call happen.
            for (boolean hasMore = true; hasMore; hasMore = localECDHKey.populateBuilderWithField(localCodedReader, localECDHKey, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.SvrPubECDHKey = localECDHKey;
            paramInt += 1;
          }
          return 0;
        case 3: 
          // Same pattern as field 2, but building an SKBuiltinBuffer_t. That type also backs
          // fields 4, 6, 9, 10 and 12.
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            localObject = (byte[])localLinkedList.get(paramInt);
            SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField(localCodedReader, localSKBuiltinBuffer_t, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.SessionKey = localSKBuiltinBuffer_t;
            paramInt += 1;
          }
          return 0;
        case 4: 
          // AutoAuthKey is filled here. Only a successful parse of at least one payload keeps mode
          // 2's required check from throwing.
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            localObject = (byte[])localLinkedList.get(paramInt);
            SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField(localCodedReader, localSKBuiltinBuffer_t, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.AutoAuthKey = localSKBuiltinBuffer_t;
            paramInt += 1;
          }
          return 0;
        case 5: 
          // Scalar fields are assigned directly, so a repeated tag overwrites the earlier value.
          localAuthSectResp.WTLoginRspBuffFlag = ((CodedReader)localObject).readInt32(paramInt);
          return 0;
        case 6: 
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            localObject = (byte[])localLinkedList.get(paramInt);
            SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField(localCodedReader, localSKBuiltinBuffer_t, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.WTLoginRspBuff = localSKBuiltinBuffer_t;
            paramInt += 1;
          }
          return 0;
        case 7: 
          // Field 7 builds a WTLoginImgRespInfo the same way. The last payload wins.
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            localObject = (byte[])localLinkedList.get(paramInt);
            WTLoginImgRespInfo localWTLoginImgRespInfo = new WTLoginImgRespInfo();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localWTLoginImgRespInfo.populateBuilderWithField(localCodedReader, localWTLoginImgRespInfo, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.WTLoginImgRespInfo = localWTLoginImgRespInfo;
            paramInt += 1;
          }
          return 0;
        case 8: 
          // Field 8 builds a WxVerifyCodeRespInfo from each payload.
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            localObject = (byte[])localLinkedList.get(paramInt);
            WxVerifyCodeRespInfo localWxVerifyCodeRespInfo = new WxVerifyCodeRespInfo();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localWxVerifyCodeRespInfo.populateBuilderWithField(localCodedReader, localWxVerifyCodeRespInfo, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.WxVerifyCodeRespInfo = localWxVerifyCodeRespInfo;
            paramInt += 1;
          }
          return 0;
        case 9: 
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            localObject = (byte[])localLinkedList.get(paramInt);
            SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField(localCodedReader, localSKBuiltinBuffer_t, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.CliDBEncryptKey = localSKBuiltinBuffer_t;
            paramInt += 1;
          }
          return 0;
        case 10: 
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            localObject = (byte[])localLinkedList.get(paramInt);
            SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField(localCodedReader, localSKBuiltinBuffer_t, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.CliDBEncryptInfo = localSKBuiltinBuffer_t;
            paramInt += 1;
          }
          return 0;
        case 11: 
          // A string field keeps the last value read for its number.
          localAuthSectResp.AuthKey = ((CodedReader)localObject).readString(paramInt);
          return 0;
        case 12: 
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            localObject = (byte[])localLinkedList.get(paramInt);
            SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField(localCodedReader, localSKBuiltinBuffer_t, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.A2Key = localSKBuiltinBuffer_t;
            paramInt += 1;
          }
          return 0;
        case 14: 
          localAuthSectResp.ApplyBetaUrl = ((CodedReader)localObject).readString(paramInt);
          return 0;
        case 15: 
          // Field 15 is parsed into a ShowStyleKey and stored in ShowStyle.
          localLinkedList = ((CodedReader)localObject).readBytesList(paramInt);
          i = localLinkedList.size();
          paramInt = 0;
          while (paramInt < i)
          {
            localObject = (byte[])localLinkedList.get(paramInt);
            ShowStyleKey localShowStyleKey = new ShowStyleKey();
            CodedReader localCodedReader = new CodedReader((byte[])localObject, unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localShowStyleKey.populateBuilderWithField(localCodedReader, localShowStyleKey, getNextFieldNumber(localCodedReader))) {}
            localAuthSectResp.ShowStyle = localShowStyleKey;
            paramInt += 1;
          }
          return 0;
        case 16: 
          localAuthSectResp.AuthTicket = ((CodedReader)localObject).readString(paramInt);
          return 0;
        case 17: 
          localAuthSectResp.NewVersion = ((CodedReader)localObject).readInt32(paramInt);
          return 0;
        case 18: 
          localAuthSectResp.UpdateFlag = ((CodedReader)localObject).readInt32(paramInt);
          return 0;
        case 19: 
          localAuthSectResp.AuthResultFlag = ((CodedReader)localObject).readInt32(paramInt);
          return 0;
        case 20: 
          localAuthSectResp.FSURL = ((CodedReader)localObject).readString(paramInt);
          return 0;
        case 21: 
          // Field 21 is the highest number handled. Any larger number goes to the default and
          // returns -1.
          localAuthSectResp.MmtlsControlBitFlag = ((CodedReader)localObject).readInt32(paramInt);
          return 0;
        }
      }
      // Reached only for a mode other than 0 to 3.
      return -1;
    }
    // Mode 2 ends here once the required checks pass.
    return 0;
  }
}
