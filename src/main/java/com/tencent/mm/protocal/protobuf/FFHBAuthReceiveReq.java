/*
 * Builds a request made of an inherited BaseRequest header as field 1, a shareUrl string as field
 * 2, and latitude and longitude doubles as fields 3 and 4. The op method writes, sizes, parses or
 * reads one field according to its first argument. BaseRequest is encoded as a nested message: its
 * own computeSize result is written as a length header before its fields, and the size branch uses
 * the same computeSize to account for that nested block.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FFHBAuthReceiveReq
  extends RequestProtoBuf
{
  public double latitude;
  public double longitude;
  public String shareUrl;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args) throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // A null BaseRequest is left out entirely rather than rejected; nothing in this class
      // requires it.
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.shareUrl != null) {
        localCodedWriter.writeString(2, this.shareUrl);
      }
      // Both coordinates are always written, so an unset location is sent as 0.0 rather than
      // omitted.
      localCodedWriter.writeDouble(3, this.latitude);
      localCodedWriter.writeDouble(4, this.longitude);
      paramInt = 0;
    }
    else if (paramInt == 1)
    {
      paramInt = i;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      i = paramInt;
      if (this.shareUrl != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.shareUrl);
      }
      paramInt = i + ProtoSizeCalculator.computeDoubleSize(3, this.latitude);
      paramInt += ProtoSizeCalculator.computeDoubleSize(4, this.longitude);
    }
    else if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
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
      FFHBAuthReceiveReq localFFHBAuthReceiveReq = (FFHBAuthReceiveReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        paramInt = -1;
        break;
      case 1: 
      {
        // readMessages yields the raw payload of each field-1 occurrence. Each payload is decoded
        // into a fresh BaseRequest by pulling fields until populateBuilderWithField returns false.
        Object localObject = localCodedReader.readMessages(paramInt);
        int j = ((LinkedList)localObject).size();
        for (i = 0; i < j; i++)
        {
          byte[] itemData = (byte[])((LinkedList)localObject).get(i);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localMessageReader, localBaseRequest, RequestProtoBuf.getNextFieldNumber(localMessageReader))) {}
          // Each pass overwrites the target's BaseRequest, so if the data holds field 1 twice, the
          // later one is kept.
          localFFHBAuthReceiveReq.BaseRequest = localBaseRequest;
        }
        paramInt = 0;
        break;
      }
      case 2: 
        localFFHBAuthReceiveReq.shareUrl = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 3: 
        localFFHBAuthReceiveReq.latitude = localCodedReader.readDouble(paramInt);
        paramInt = 0;
        break;
      case 4: 
        localFFHBAuthReceiveReq.longitude = localCodedReader.readDouble(paramInt);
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
