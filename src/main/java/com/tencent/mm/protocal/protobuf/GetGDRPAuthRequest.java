/*
 * Serializes and parses a request made of the optional nested BaseRequest (field 1), the string
 * appid (field 2) and the int scene (field 3), all through the op dispatcher. Writing, sizing and
 * the per-field switch use the same field numbers, so a field added in one branch has to be added
 * to the other three.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetGDRPAuthRequest
  extends RequestProtoBuf
{
  public String appid;
  public int scene;
  
  // operation 0 writes the fields, 1 computes the size, 2 parses raw bytes, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // appid is omitted when null.
      if (this.appid != null) {
        writer.writeString(2, this.appid);
      }
      // scene has no presence check and is written even when 0, so operation 1 always counts it
      // too.
      writer.writeInt32(3, this.scene);
    }
    else if (operation == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageHeaderSize(1, this.BaseRequest.computeSize());
      }
      if (this.appid != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.appid);
      }
      result = size + ProtoSizeCalculator.computeInt32Size(3, this.scene);
    }
    else if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetGDRPAuthRequest request = (GetGDRPAuthRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        // Each entry replaces BaseRequest, so only the last one in the list survives.
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          // Reads nested fields from its own CodedReader over just this entry's bytes, stopping
          // when populateBuilderWithField returns false.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.BaseRequest = baseRequest;
        }
        break;
      }
      case 2: 
        request.appid = reader.readString(fieldNumber);
        break;
      // scene is read as int32, the same type operation 0 writes.
      case 3: 
        request.scene = reader.readInt32(fieldNumber);
        break;
      // Unknown field numbers yield -1 instead of throwing.
      default: 
        result = -1;
        break;
      }
    }
    else
    {
      // An operation code outside 0 to 3 also returns -1.
      result = -1;
    }
    return result;
  }
}
