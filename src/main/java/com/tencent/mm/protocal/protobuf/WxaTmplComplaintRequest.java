/*
 * Builds a request whose inherited BaseRequest sits on field 1, followed by a MessageXml string on
 * field 2, and converts it to and from a tagged byte stream through op. OpCode 0 writes both when
 * non-null, 1 returns their combined encoded size, 2 parses a byte array, and 3 decodes one field
 * into a given instance. Either field may be absent; a missing one is simply not written, and
 * after parsing it stays at whatever value the instance already held.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaTmplComplaintRequest
  extends RequestProtoBuf
{
  public String MessageXml;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseRequest is written as a length-prefixed nested message using its own computeSize, so
      // the writer and reader agree on where it ends.
      if (this.BaseRequest != null)
      {
        writer.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.MessageXml != null) {
        writer.writeString(2, this.MessageXml);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Mirrors branch 0's null checks; with both fields null the size is 0, matching the empty
      // output.
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.MessageXml != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.MessageXml);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // The loop runs while the next field number is positive; any field populateBuilderWithField
      // does not accept is skipped instead of ending the parse.
      int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      WxaTmplComplaintRequest request = (WxaTmplComplaintRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        LinkedList list = reader.getBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] item = (byte[])list.get(index);
          // Each byte array is decoded into a new BaseRequest that replaces request.BaseRequest,
          // so the last one in the list is kept.
          BaseRequest baseRequest = new BaseRequest();
          CodedReader itemReader = new CodedReader(item, unknownTagHandler);
          // reads nested fields until populateBuilderWithField returns false
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(itemReader, baseRequest, RequestProtoBuf.getNextFieldNumber(itemReader))) {}
          request.BaseRequest = baseRequest;
        }
        return 0;
      case 2: 
        // MessageXml is stored as read from the stream; a repeated field 2 overwrites the earlier
        // value.
        request.MessageXml = reader.readString(fieldNumber);
        return 0;
      default: 
        // Field numbers other than 1 and 2 return -1.
        return -1;
      }
    }
    return -1;
  }
}
