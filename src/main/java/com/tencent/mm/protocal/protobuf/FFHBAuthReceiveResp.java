/*
 * Decodes and encodes a response made of an inherited BaseResponse header as field 1, an int
 * retcode as field 2, and five optional strings, retmsg, sendId, nativeUrl, sendUserName and
 * externMess, as fields 3 to 7. The op method picks writing, sizing, parsing or single-field
 * reading from its first argument. BaseResponse is mandatory: writing throws
 * UninitializedMessageException before emitting anything when it is null, and parsing throws the
 * same if it is still null after all fields are read. The size branch does not check it and just
 * omits it when absent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FFHBAuthReceiveResp
  extends ResponseProtoBuf
{
  public String externMess;
  public String nativeUrl;
  public int retcode;
  public String retmsg;
  public String sendId;
  public String sendUserName;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args) throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      // BaseResponse is written as a nested block whose length comes from its computeSize call,
      // the same value the size branch feeds to computeMessageSize.
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      // retcode is always emitted, so a zero code is still present in the output.
      localCodedWriter.writeInt(2, this.retcode);
      if (this.retmsg != null) {
        localCodedWriter.writeString(3, this.retmsg);
      }
      if (this.sendId != null) {
        localCodedWriter.writeString(4, this.sendId);
      }
      if (this.nativeUrl != null) {
        localCodedWriter.writeString(5, this.nativeUrl);
      }
      if (this.sendUserName != null) {
        localCodedWriter.writeString(6, this.sendUserName);
      }
      if (this.externMess != null) {
        localCodedWriter.writeString(7, this.externMess);
      }
      paramInt = 0;
    }
    else if (paramInt == 1)
    {
      // The sum alternates between paramInt and i as each optional string is added. For example,
      // with only retmsg set among the strings, the total is BaseResponse's message size plus the
      // int size of field 2 plus the string size of field 3.
      paramInt = i;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      paramInt += ProtoSizeCalculator.computeIntSize(2, this.retcode);
      if (this.retmsg != null) {
        paramInt += ProtoSizeCalculator.computeStringSize(3, this.retmsg);
      }
      i = paramInt;
      if (this.sendId != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(4, this.sendId);
      }
      paramInt = i;
      if (this.nativeUrl != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(5, this.nativeUrl);
      }
      i = paramInt;
      if (this.sendUserName != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(6, this.sendUserName);
      }
      paramInt = i;
      if (this.externMess != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(7, this.externMess);
      }
    }
    else if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = ResponseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = ResponseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
      }
      // Checked after the loop because field 1 may appear anywhere in the data. On an object whose
      // BaseResponse was null beforehand, data lacking field 1 throws here even when every other
      // field decoded.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      paramInt = 0;
    }
    else if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      FFHBAuthReceiveResp localFFHBAuthReceiveResp = (FFHBAuthReceiveResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      // -1 marks a field number outside 1 to 7.
      default: 
        paramInt = -1;
        break;
      case 1: 
      {
        Object localObject = localCodedReader.readMessages(paramInt);
        int j = ((LinkedList)localObject).size();
        for (i = 0; i < j; i++)
        {
          byte[] itemData = (byte[])((LinkedList)localObject).get(i);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localMessageReader, localBaseResponse, ResponseProtoBuf.getNextFieldNumber(localMessageReader))) {}
          // Every field-1 payload replaces the previous BaseResponse, so when field 1 is repeated,
          // the last one stays.
          localFFHBAuthReceiveResp.BaseResponse = localBaseResponse;
        }
        paramInt = 0;
        break;
      }
      case 2: 
        localFFHBAuthReceiveResp.retcode = localCodedReader.readInt(paramInt);
        paramInt = 0;
        break;
      case 3: 
        localFFHBAuthReceiveResp.retmsg = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 4: 
        localFFHBAuthReceiveResp.sendId = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 5: 
        localFFHBAuthReceiveResp.nativeUrl = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 6: 
        localFFHBAuthReceiveResp.sendUserName = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 7: 
        localFFHBAuthReceiveResp.externMess = localCodedReader.readString(paramInt);
        paramInt = 0;
      }
    }
    else
    {
      paramInt = -1;
    }
    return paramInt;
  }
}
