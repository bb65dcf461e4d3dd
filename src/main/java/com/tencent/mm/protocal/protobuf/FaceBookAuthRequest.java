/*
 * Holds a request made of an optional BaseRequest, an int OpType and the strings AccessToken and
 * RandomEncryKey, and encodes or decodes it through op. Operation 0 writes, 1 sizes, 2 parses a
 * byte array into this object, and 3 stores one decoded field into the object passed as args[1].
 * Ops 0 and 1 apply the same null checks in the same field order, so the computed size matches the
 * output.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FaceBookAuthRequest extends RequestProtoBuf
{
  public String AccessToken;
  public int OpType;
  public String RandomEncryKey;

  // operation: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // A missing BaseRequest is not an error here; field 1 is simply left out.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // OpType is written even when zero, unlike the strings, which are skipped when null.
      writer.writeInt(2, this.OpType);
      if (this.AccessToken != null)
        writer.writeString(3, this.AccessToken);
      if (this.RandomEncryKey != null)
        writer.writeString(4, this.RandomEncryKey);
      return 0;
    }
    if (operation == 1)
    {
      int j = 0;
      if (this.BaseRequest != null)
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      // Example: with BaseRequest unset and both strings null, the size is only the OpType entry.
      int k = j + ProtoSizeCalculator.computeIntSize(2, this.OpType);
      if (this.AccessToken != null)
        k += ProtoSizeCalculator.computeStringSize(3, this.AccessToken);
      if (this.RandomEncryKey != null)
        k += ProtoSizeCalculator.computeStringSize(4, this.RandomEncryKey);
      return k;
    }
    if (operation == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, unknownTagHandler);
      for (int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextFieldNumber))
          reader.skipField();
      }
      // No required-field check follows parsing, so bytes without field 1 are accepted and
      // BaseRequest keeps its prior value.
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FaceBookAuthRequest request = (FaceBookAuthRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        LinkedList list = reader.readMessages(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
          // Feeds field numbers to the nested message until populateBuilderWithField returns
          // false; with repeated field 1 entries, the last one parsed is kept.
          for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader)));
          request.BaseRequest = baseRequest;
        }
        return 0;
      case 2:
        request.OpType = reader.readInt(fieldNumber);
        return 0;
      case 3:
        request.AccessToken = reader.readString(fieldNumber);
        return 0;
      case 4:
        request.RandomEncryKey = reader.readString(fieldNumber);
        return 0;
      // Field numbers other than 1 to 4 return -1 without touching request.
      default:
        return -1;
      }
    }
    return -1;
  }
}
