/*
 * Encodes and decodes a response made of a required BaseResponse at field 1, seven integer fields,
 * six optional strings and an optional nested RealNameInfo at field 10, numbered up to 15. The op
 * dispatcher writes fields in ascending number order (mode 0) and sums their encoded size under
 * the same null rules (mode 1). It also parses a whole buffer by handing each field number on for
 * decoding (mode 2) and decodes one field into a target instance (mode 3). Writing and
 * whole-buffer parsing both throw UninitializedMessageException when BaseResponse is absent.
 * Fields 1 and 10 are embedded messages, each decoded by feeding a fresh object's own dispatcher.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FFHBOpenResp extends ResponseProtoBuf
{
  public int amount;
  public String changeUrl;
  public String changeWording;
  public int errorType;
  public String externMess;
  public int hbStatus;
  public int isLucky;
  public int jumpChange;
  /**
   * Optional nested message; when it is null, field 10 is left out of both the writer output and
   * the size sum.
   */
  public RealNameInfo real_name_info;
  public int receiveStatus;
  public int retcode;
  public String retmsg;
  public String sendId;
  public String sendUserName;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i;
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The check runs before the first write, so a failing encode emits nothing for this message.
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
      writer.writeInteger(4, this.errorType);
      if (this.sendId != null) {
        writer.writeString(5, this.sendId);
      }
      writer.writeInteger(6, this.hbStatus);
      writer.writeInteger(7, this.receiveStatus);
      if (this.sendUserName != null) {
        writer.writeString(8, this.sendUserName);
      }
      writer.writeInteger(9, this.amount);
      // The nested message is framed by a header carrying RealNameInfo.computeSize(), so that
      // class's size and write paths must agree, or the bytes that follow would be misread.
      if (this.real_name_info != null)
      {
        writer.writeMessageHeader(10, this.real_name_info.computeSize());
        this.real_name_info.writeFields(writer);
      }
      writer.writeInteger(11, this.jumpChange);
      if (this.changeUrl != null) {
        writer.writeString(12, this.changeUrl);
      }
      if (this.changeWording != null) {
        writer.writeString(13, this.changeWording);
      }
      if (this.externMess != null) {
        writer.writeString(14, this.externMess);
      }
      writer.writeInteger(15, this.isLucky);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // Each integer field is added unconditionally, mirroring the writer, which emits retcode,
      // errorType, hbStatus, receiveStatus, amount, jumpChange and isLucky even at 0.
      paramInt += ProtoSizeCalculator.computeIntegerSize(2, this.retcode);
      i = paramInt;
      if (this.retmsg != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(3, this.retmsg);
      }
      paramInt = i + ProtoSizeCalculator.computeIntegerSize(4, this.errorType);
      i = paramInt;
      if (this.sendId != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(5, this.sendId);
      }
      // Fields 6 and 7 are both always present, so they are added together in one step.
      i = i + ProtoSizeCalculator.computeIntegerSize(6, this.hbStatus) + ProtoSizeCalculator.computeIntegerSize(7, this.receiveStatus);
      paramInt = i;
      if (this.sendUserName != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(8, this.sendUserName);
      }
      i = paramInt + ProtoSizeCalculator.computeIntegerSize(9, this.amount);
      paramInt = i;
      if (this.real_name_info != null) {
        // Uses the same computeSize value the writer puts in the header, so the counted size
        // equals header plus body.
        paramInt = i + ProtoSizeCalculator.computeMessageSize(10, this.real_name_info.computeSize());
      }
      i = paramInt + ProtoSizeCalculator.computeIntegerSize(11, this.jumpChange);
      paramInt = i;
      if (this.changeUrl != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(12, this.changeUrl);
      }
      i = paramInt;
      if (this.changeWording != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(13, this.changeWording);
      }
      paramInt = i;
      if (this.externMess != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(14, this.externMess);
      }
      // Suppose only BaseResponse is set and every other field is null or 0. The total is then the
      // BaseResponse part plus the seven integer fields. Under standard protobuf each zero integer
      // costs one tag byte and one value byte, so the integers add 14 bytes in all.
      return paramInt + ProtoSizeCalculator.computeIntegerSize(15, this.isLucky);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipField();
        }
      }
      // Checked after the loop, so the order of fields in the buffer does not matter.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FFHBOpenResp resp = (FFHBOpenResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
      {
        // Only the last embedded BaseResponse survives, as each pass overwrites resp.BaseResponse.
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
      }
      case 2: 
        resp.retcode = reader.readInteger(paramInt);
        return 0;
      case 3: 
        resp.retmsg = reader.readString(paramInt);
        return 0;
      case 4: 
        resp.errorType = reader.readInteger(paramInt);
        return 0;
      case 5: 
        resp.sendId = reader.readString(paramInt);
        return 0;
      case 6: 
        resp.hbStatus = reader.readInteger(paramInt);
        return 0;
      case 7: 
        resp.receiveStatus = reader.readInteger(paramInt);
        return 0;
      case 8: 
        resp.sendUserName = reader.readString(paramInt);
        return 0;
      case 9: 
        resp.amount = reader.readInteger(paramInt);
        return 0;
      case 10: 
      {
        // Each embedded RealNameInfo is decoded into a new instance, and the last one replaces any
        // earlier value.
        LinkedList list = reader.readMessages(paramInt);
        i = list.size();
        for (int j = 0; j < i; j++)
        {
          byte[] itemData = (byte[])list.get(j);
          RealNameInfo info = new RealNameInfo();
          CodedReader fieldReader = new CodedReader(itemData, unknownTagHandler);
          // Loops until the RealNameInfo dispatcher reports no more fields.
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, getNextFieldNumber(fieldReader))) {}
          resp.real_name_info = info;
        }
        return 0;
      }
      case 11: 
        resp.jumpChange = reader.readInteger(paramInt);
        return 0;
      case 12: 
        resp.changeUrl = reader.readString(paramInt);
        return 0;
      case 13: 
        resp.changeWording = reader.readString(paramInt);
        return 0;
      case 14: 
        resp.externMess = reader.readString(paramInt);
        return 0;
      case 15: 
        resp.isLucky = reader.readInteger(paramInt);
        return 0;
      default: 
        // -1 is returned for any field number outside 1 to 15.
        return -1;
      }
    }
    return -1;
  }
}
