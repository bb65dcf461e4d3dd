/*
 * Converts a response with two required embedded messages, BaseResponse and RegStyle, to and from
 * the binary form through op. Both the write and parse paths throw UninitializedMessageException
 * naming whichever of the two is missing, and they check BaseResponse first. Each message is
 * written as a header with its computed size followed by its fields. The size branch counts each
 * one with computeMessageSize on that same size.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetRegStyleResponse extends ResponseProtoBuf
{
  public ShowStyleKey RegStyle;

  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Both checks run before any writing, so a missing RegStyle throws before this method has
      // passed anything to the writer.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.RegStyle == null)
        throw new UninitializedMessageException("Not all required fields were included: RegStyle");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.RegStyle != null)
      {
        writer.writeMessageHeader(2, this.RegStyle.computeSize());
        this.RegStyle.writeFields(writer);
      }
    }
    else if (opCode == 1)
    {
      // size stays 0 when neither message is set, though the write branch would throw in that
      // case.
      int size = 0;
      if (this.BaseResponse != null)
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      if (this.RegStyle != null)
        size += ProtoSizeCalculator.computeMessageSize(2, this.RegStyle.computeSize());
      result = size;
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Unrecognised fields are skipped, so parsing continues to the end of the data.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      // With both fields absent, the error names BaseResponse, since that test comes first.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.RegStyle == null)
        throw new UninitializedMessageException("Not all required fields were included: RegStyle");
    }
    else if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetRegStyleResponse target = (GetRegStyleResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        // -1 marks any field number other than 1 and 2.
        result = -1;
        break;
      case 1:
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader)));
          target.BaseResponse = baseResponse;
        }
        break;
      }
      case 2:
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          // A new ShowStyleKey is decoded for each entry, and repeated field 2 entries leave only
          // the last one in RegStyle.
          ShowStyleKey styleKey = new ShowStyleKey();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = styleKey.populateBuilderWithField(nestedReader, styleKey, getNextFieldNumber(nestedReader)));
          target.RegStyle = styleKey;
        }
        break;
      }
      }
    }
    else
    {
      result = -1;
    }

    return result;
  }
}
