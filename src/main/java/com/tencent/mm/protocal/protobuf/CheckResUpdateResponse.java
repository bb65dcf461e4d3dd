/*
 * Maps a response message holding a required BaseResponse and a repeated list of ResourceType
 * entries to and from a binary field encoding. All work runs through op, whose first argument
 * picks the task: 0 writes fields to a CodedWriter, 1 returns the encoded size, 2 parses a whole
 * byte array into this object, and 3 fills one field by number. Other task codes return -1.
 * Writing and parsing both require BaseResponse to be set.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckResUpdateResponse extends ResponseProtoBuf
{
  /**
   * Starts as an empty list, so writing and sizing can pass it straight through. Parsing clears it
   * first, so a decoded message holds only the entries read from that byte array.
   */
  public LinkedList<ResourceType> Res = new LinkedList();
  
  public CheckResUpdateResponse() {}
  
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    switch (operation)
    {
    default: 
      return -1;
    case 0: 
      CodedWriter writer = (CodedWriter)args[0];
      // A missing BaseResponse aborts before anything is written, so the writer never receives
      // part of this message.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (BaseResponse != null)
      {
        writer.writeMessageSize(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      writer.writeRepeated(2, 8, Res);
      return 0;
    case 1: 
      int size = 0;
      if (BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize()) + 0;
      }
      // Sizing does not check BaseResponse. When it is null it adds nothing, so a size can be
      // computed for a message that writing would reject.
      return ProtoSizeCalculator.computeRepeatedSize(2, 8, Res) + size;
    case 2: 
      byte[] data = (byte[])args[0];
      Res.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // A field number above zero means another field follows. Any field the per-field handler
      // does not take is skipped, so the reader stays aligned with the next tag.
      for (int nextField = ResponseProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextField)) {
          reader.skipField();
        }
      }
      // Checked only after the whole buffer is read, so BaseResponse may appear anywhere in the
      // input.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    case 3: 
      CodedReader input = (CodedReader)args[0];
      CheckResUpdateResponse message = (CheckResUpdateResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each list entry is the raw bytes of one nested message. If field 1 occurs twice, two
        // BaseResponse objects are built and the second replaces the first.
        LinkedList list = input.readBytesList(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Feeds field numbers from the nested reader into the new object until it reports a
          // field it did not take.
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          message.BaseResponse = baseResponse;
          index += 1;
        }
        return 0;
      }
      case 2: 
      {
        LinkedList list = input.readBytesList(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])list.get(index);
          ResourceType resourceType = new ResourceType();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = resourceType.populateBuilderWithField(nestedReader, resourceType, ResponseProtoBuf.getNextFieldNumber(nestedReader))) {}
          // Unlike field 1, every occurrence is kept. Three field 2 entries add three ResourceType
          // objects, in input order.
          message.Res.add(resourceType);
          index += 1;
        }
        return 0;
      }
      // -1 marks a field number this class does not handle.
      default: 
        return -1;
      }
    }
  }
}
