/*
 * Encodes and decodes a response carrying a required nested BaseResponse, an int ErrCode and two
 * optional strings, ErrMsg and token, at field numbers 1 to 4. Writing and parsing both throw
 * UninitializedMessageException when BaseResponse is absent: writing throws before any bytes are
 * emitted, and parsing throws only after every tag has been read. writeInt is called for ErrCode
 * on every write, zero included. Size computation adds the same terms in the same order under the
 * same null checks.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PayUCheckJsApiPayResp
  extends ResponseProtoBuf
{
  public String ErrMsg;
  public String token;
  public int ErrCode;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // ErrCode is written before the optional strings, matching the ascending field numbers.
      writer.writeInt(2, this.ErrCode);
      if (this.ErrMsg != null) {
        writer.writeString(3, this.ErrMsg);
      }
      if (this.token != null) {
        writer.writeString(4, this.token);
      }
      return 0;
    }
    int j;
    if (paramInt == 1)
    {
      // For example, with BaseResponse set, ErrMsg null and token set, the total is
      // computeMessageSize(1, ...) plus computeIntSize(2, ErrCode) plus computeStringSize(4,
      // token). A null BaseResponse adds nothing here, even though the writer refuses it.
      paramInt = 0;
      j = paramInt;
      if (this.BaseResponse != null) {
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      j = j + ProtoSizeCalculator.computeIntSize(2, this.ErrCode);
      paramInt = j;
      if (this.ErrMsg != null) {
        paramInt = j + ProtoSizeCalculator.computeStringSize(3, this.ErrMsg);
      }
      j = paramInt;
      if (this.token != null) {
        j = paramInt + ProtoSizeCalculator.computeStringSize(4, this.token);
      }
      return j;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      paramInt = getNextFieldNumber(reader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(reader);
      }
      // Runs after the loop, so field 1 may come anywhere in the data; only its total absence
      // fails.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayUCheckJsApiPayResp resp = (PayUCheckJsApiPayResp)args[1];
      j = ((Integer)args[2]).intValue();
      switch (j)
      {
      default: 
        return -1;
      case 1: 
        // Each element is decoded into a fresh BaseResponse and assigned in turn, so the last one
        // wins.
        LinkedList list = reader.readMessages(j);
        int size = list.size();
        paramInt = 0;
        while (paramInt < size)
        {
          byte[] arrayOfByte = (byte[])list.get(paramInt);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            hasMore = localBaseResponse.populateBuilderWithField(localCodedReader, localBaseResponse, getNextFieldNumber(localCodedReader));
          }
          resp.BaseResponse = localBaseResponse;
          paramInt += 1;
        }
        break;
      case 2: 
        // Numbers other than 1 to 4 fall to the default and return -1.
        resp.ErrCode = reader.readInt(j);
        break;
      case 3: 
        resp.ErrMsg = reader.readString(j);
        break;
      case 4: 
        resp.token = reader.readString(j);
        break;
      }
      return 0;
    }
    return -1;
  }
}
