/*
 * Encodes a request with an inherited BaseRequest header as field 1, a sendId string as field 2,
 * and latitude and longitude doubles as fields 3 and 4, all handled by op according to its first
 * argument. BaseRequest is optional here: when null it is neither written nor counted, and parsing
 * places no requirement on it. Its nested encoding writes a length header from
 * BaseRequest.computeSize before the nested fields, and the size branch mirrors this through
 * computeMessageSize.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FFHBClearReq
  extends RequestProtoBuf
{
  public double latitude;
  public double longitude;
  public String sendId;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args) throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.sendId != null) {
        localCodedWriter.writeString(2, this.sendId);
      }
      localCodedWriter.writeDouble(3, this.latitude);
      localCodedWriter.writeDouble(4, this.longitude);
      paramInt = 0;
    }
    else if (paramInt == 1)
    {
      // Example: with BaseRequest and sendId both null, only the two double terms for fields 3 and
      // 4 remain, and these are added unconditionally.
      paramInt = i;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      i = paramInt;
      if (this.sendId != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.sendId);
      }
      paramInt = i + ProtoSizeCalculator.computeDoubleSize(3, this.latitude);
      paramInt += ProtoSizeCalculator.computeDoubleSize(4, this.longitude);
    }
    else if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // Fields that populateBuilderWithField does not accept are skipped. Values absent from the
      // data keep whatever the object held before, since nothing is cleared.
      for (paramInt = RequestProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = RequestProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
      }
      paramInt = 0;
    }
    else if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      FFHBClearReq localFFHBClearReq = (FFHBClearReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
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
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          // Fields of the nested payload are pulled until populateBuilderWithField reports false.
          // The finished BaseRequest then replaces the target's, so repeated field-1 entries leave
          // the last one.
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localMessageReader, localBaseRequest, RequestProtoBuf.getNextFieldNumber(localMessageReader))) {}
          localFFHBClearReq.BaseRequest = localBaseRequest;
        }
        paramInt = 0;
        break;
      }
      case 2: 
        localFFHBClearReq.sendId = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 3: 
        localFFHBClearReq.latitude = localCodedReader.readDouble(paramInt);
        paramInt = 0;
        break;
      case 4: 
        localFFHBClearReq.longitude = localCodedReader.readDouble(paramInt);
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
