/*
 * Serializes, sizes and parses a request made of the inherited BaseRequest as embedded field 1 and
 * a product ID string as field 2. Neither field is required: writing and sizing skip null values,
 * and parsing never throws because a field is absent. The base request is carried as a size header
 * plus its own fields and is read back by parsing each embedded payload into a new BaseRequest.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetEmotionDescRequest extends RequestProtoBuf
{
  public String ProductID;

  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // Result is 0 after a write or parse and -1 for an unknown field number or an unhandled
    // operation; operation 1 returns the size instead.
    int i = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // A null BaseRequest is left out rather than rejected, so a request with only a product ID
      // still serializes.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.ProductID != null)
        writer.writeString(2, this.ProductID);
    }
    else
    {
      int j;
      if (operation == 1)
      {
        // Example: a null BaseRequest with ProductID set gives only the string size of field 2,
        // and both null gives 0.
        j = 0;
        if (this.BaseRequest != null)
          j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
        if (this.ProductID != null)
          j += ProtoSizeCalculator.computeStringSize(2, this.ProductID);
        return j;
      }
      if (operation == 2)
      {
        byte[] data = (byte[])args[0];
        CodedReader reader = new CodedReader(data, this.unknownTagHandler);
        // No required-field check follows this loop, so input with no known fields leaves both
        // fields null and returns 0.
        for (j = RequestProtoBuf.getNextFieldNumber(reader); j > 0; j = RequestProtoBuf.getNextFieldNumber(reader))
          if (!super.populateBuilderWithField(reader, this, j))
            reader.skipUnknownField();
      }
      else if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        GetEmotionDescRequest request = (GetEmotionDescRequest)args[1];
        int k = ((Integer)args[2]).intValue();
        switch (k)
        {
        case 1:
        {
          // Each embedded BaseRequest replaces the previous one, so the last occurrence wins.
          LinkedList list = reader.readMessages(k);
          int index = 0;
          for (int count = list.size(); index < count; index++)
          {
            byte[] itemData = (byte[])list.get(index);
            BaseRequest baseRequest = new BaseRequest();
            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
            boolean hasMore;
            // The loop body is empty; the update clause parses one field per pass until
            // populateBuilderWithField returns false.
            for (hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(itemReader, baseRequest, RequestProtoBuf.getNextFieldNumber(itemReader)));
            request.BaseRequest = baseRequest;
          }
          break;
        }
        case 2:
          // Reading field 2 again overwrites ProductID.
          request.ProductID = reader.readString(k);
          break;
        default:
          i = -1;
          break;
        }
      }
      else
      {
        i = -1;
      }
    }
    return i;
  }
}
