/*
 * Encodes and decodes a response with a required BaseResponse at field 1, integers retcode and
 * surplusNum at fields 2 and 6, and optional strings at fields 3, 4, 5, 7 and 8. The write and
 * size modes of op apply the same rules: integers are always included, and a string only when it
 * is non-null. That keeps the reported size equal to the bytes written. Whole-buffer parsing
 * passes each field number on for decoding and skips those not taken. It throws
 * UninitializedMessageException at the end if no BaseResponse arrived.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FFHBQueryDoResp extends ResponseProtoBuf
{
  public String clearActionTips;
  public String clearTips;
  public int retcode;
  public String retmsg;
  public String sendId;
  public String shareUrl;
  public int surplusNum;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i;
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Rejects the encode before any bytes are written.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeInteger(2, this.retcode);
      if (this.retmsg != null) {
        writer.writeString(3, this.retmsg);
      }
      if (this.sendId != null) {
        writer.writeString(4, this.sendId);
      }
      if (this.shareUrl != null) {
        writer.writeString(5, this.shareUrl);
      }
      // surplusNum sits among the optional strings but is written every time.
      writer.writeInteger(6, this.surplusNum);
      if (this.clearTips != null) {
        writer.writeString(7, this.clearTips);
      }
      if (this.clearActionTips != null) {
        writer.writeString(8, this.clearActionTips);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // After this step the running total holds BaseResponse plus retcode; each later null string
      // passes it through unchanged.
      i = paramInt + ProtoSizeCalculator.computeIntegerSize(2, this.retcode);
      paramInt = i;
      if (this.retmsg != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.retmsg);
      }
      i = paramInt;
      if (this.sendId != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(4, this.sendId);
      }
      paramInt = i;
      if (this.shareUrl != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(5, this.shareUrl);
      }
      // With retmsg, sendId and shareUrl all null, the total here is just the BaseResponse part
      // plus the retcode and surplusNum parts.
      paramInt += ProtoSizeCalculator.computeIntegerSize(6, this.surplusNum);
      i = paramInt;
      if (this.clearTips != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(7, this.clearTips);
      }
      paramInt = i;
      if (this.clearActionTips != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(8, this.clearActionTips);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader))
      {
        // Field numbers the dispatcher does not handle are skipped rather than treated as errors.
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipField();
        }
      }
      // Checked only once the whole buffer is consumed, so field order in the input does not
      // matter.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FFHBQueryDoResp resp = (FFHBQueryDoResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
        // Each embedded BaseResponse replaces the previous one, so the last occurrence wins.
        LinkedList list = reader.readMessages(paramInt);
        i = list.size();
        for (int j = 0; j < i; j++)
        {
          byte[] itemData = (byte[])list.get(j);
          BaseResponse response = new BaseResponse();
          CodedReader fieldReader = new CodedReader(itemData, unknownTagHandler);
          for (boolean more = true; more; more = response.populateBuilderWithField(fieldReader, response, getNextFieldNumber(fieldReader))) {}
          resp.BaseResponse = response;
        }
        return 0;
      case 2: 
        resp.retcode = reader.readInteger(paramInt);
        return 0;
      case 3: 
        resp.retmsg = reader.readString(paramInt);
        return 0;
      case 4: 
        resp.sendId = reader.readString(paramInt);
        return 0;
      case 5: 
        resp.shareUrl = reader.readString(paramInt);
        return 0;
      case 6: 
        resp.surplusNum = reader.readInteger(paramInt);
        return 0;
      case 7: 
        resp.clearTips = reader.readString(paramInt);
        return 0;
      case 8: 
        resp.clearActionTips = reader.readString(paramInt);
        return 0;
      default: 
        // -1 is returned for any field number outside 1 to 8.
        return -1;
      }
    }
    return -1;
  }
}
