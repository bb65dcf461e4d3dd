/*
 * Encodes and decodes an unlock-stock request carrying a base request, product and SKU
 * identifiers, a count and a URL. The op method's code selects writing (0), size calculation (1),
 * parsing bytes (2) or reading one field (3), and parsing routes each field number back through
 * populateBuilderWithField into op 3. No field is required, so a request with every reference null
 * still writes and parses.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UnlockStockRequest extends RequestProtoBuf
{
  /**
   * Count is always written as field 4, even when it is 0; the three strings are written only when
   * non-null.
   */
  public int Count;
  public String Pid;
  public String SkuId;
  public String Url;
  
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // With no required check, a null BaseRequest simply leaves field 1 out.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.Pid != null) {
        writer.writeString(2, this.Pid);
      }
      if (this.SkuId != null) {
        writer.writeString(3, this.SkuId);
      }
      // Written without a condition, so the size branch has to count it every time as well.
      writer.writeInt(4, this.Count);
      if (this.Url != null) {
        writer.writeString(5, this.Url);
      }
    }
    else if (operation == 1)
    {
      if (this.BaseRequest != null) {
        result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.Pid != null) {
        result += ProtoSizeCalculator.computeStringSize(2, this.Pid);
      }
      if (this.SkuId != null) {
        result += ProtoSizeCalculator.computeStringSize(3, this.SkuId);
      }
      // The running sum moves to size once Count's bytes are added, and Url is added after it in
      // the same field order as the write branch.
      int size = result + ProtoSizeCalculator.computeIntSize(4, this.Count);
      if (this.Url != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.Url);
      }
      result = size;
    }
    else if (operation == 2)
    {
      // Parsing ends without any required-field check, so fields missing from the payload keep
      // their current values.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      UnlockStockRequest request = (UnlockStockRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        result = -1;
        break;
      case 1: 
        // Every occurrence of field 1 is parsed into a new BaseRequest, and only the last is kept.
        LinkedList baseRequestList = reader.readMessages(fieldNumber);
        int baseRequestCount = baseRequestList.size();
        for (int index = 0; index < baseRequestCount; index++)
        {
          byte[] bytes = (byte[])baseRequestList.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore)
          {
            int nextField = getNextFieldNumber(nestedReader);
            hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest, nextField);
          }
          request.BaseRequest = baseRequest;
        }
        break;
      case 2: 
        request.Pid = reader.readString(fieldNumber);
        break;
      case 3: 
        request.SkuId = reader.readString(fieldNumber);
        break;
      case 4: 
        request.Count = reader.readInt(fieldNumber);
        break;
      case 5: 
        // As the final case, field 5 needs no break; a repeated Url overwrites the earlier value.
        request.Url = reader.readString(fieldNumber);
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
