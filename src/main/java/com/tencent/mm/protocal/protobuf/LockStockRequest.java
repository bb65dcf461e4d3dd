/*
 * Encodes and decodes a request with an optional BaseRequest, the strings Pid, SkuId and Url, and
 * an int32 Count. In op, code 0 writes fields 1 to 5 in order, and code 1 returns the matching
 * size. Code 2 parses a byte array, and code 3 assigns one decoded field to a target object.
 * BaseRequest is optional: when null it is left out of the output and the size, and parsing never
 * checks for it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LockStockRequest extends RequestProtoBuf
{
  public int Count;
  public String Pid;
  public String SkuId;
  public String Url;
  
  /* opCode: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field */
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // Writes the tag and length of the nested message, then its fields; the length comes from
        // computeSize of the same object, so it matches the bytes that follow.
        writer.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.Pid != null) {
        writer.writeString(2, this.Pid);
      }
      if (this.SkuId != null) {
        writer.writeString(3, this.SkuId);
      }
      // Count is always written, so a zero Count still occupies field 4 in the output.
      writer.writeInt32(4, this.Count);
      if (this.Url != null) {
        writer.writeString(5, this.Url);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        // The size of field 1 covers its tag, length prefix and nested content, mirroring the two
        // writes in code 0.
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.Pid != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.Pid);
      }
      if (this.SkuId != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.SkuId);
      }
      size += ProtoSizeCalculator.computeInt32Size(4, this.Count);
      if (this.Url != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.Url);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Unhandled field numbers are skipped rather than ending the parse, so the remaining
        // fields are still read.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LockStockRequest request = (LockStockRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each field-1 occurrence is parsed into a new BaseRequest that replaces the previous one,
        // so the last occurrence wins.
        Iterator<?> items = reader.readRepeatedBytes(fieldNumber).iterator();
        while (items.hasNext())
        {
          byte[] bytes = (byte[])items.next();
          BaseRequest baseRequest = new BaseRequest();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          // read fields until none is left
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.BaseRequest = baseRequest;
        }
        return 0;
      }
      case 2: 
        request.Pid = reader.readString(fieldNumber);
        return 0;
      case 3: 
        request.SkuId = reader.readString(fieldNumber);
        return 0;
      case 4: 
        request.Count = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
        request.Url = reader.readString(fieldNumber);
        return 0;
      default: 
        // -1 marks a field number outside 1 to 5 as not handled here.
        return -1;
      }
    }
    return -1;
  }
}
