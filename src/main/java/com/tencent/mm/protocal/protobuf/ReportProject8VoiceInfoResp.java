/*
 * Serializes and parses a response holding one required BaseResponse as field 1. A missing
 * BaseResponse makes writing throw at once and makes parsing throw after the whole input is read.
 * Sizing skips the check and returns 0. The per-field branch turns each embedded BaseResponse byte
 * array into an object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReportProject8VoiceInfoResp extends ResponseProtoBuf
{
  // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result = 0;
    switch (opCode)
    {
    case 0:
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Rejects the message before any bytes are written, so a missing field never yields partial
      // output.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      break;
    }
    case 1:
      if (this.BaseResponse != null)
        result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      break;
    case 2:
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Continues while getNextFieldNumber is positive; any field populateBuilderWithField
      // declines is skipped with skipUnknownField.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      // The presence check comes after reading everything, so the order of fields in the input
      // does not matter.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      break;
    }
    case 3:
    {
      CodedReader reader = (CodedReader)args[0];
      ReportProject8VoiceInfoResp resp = (ReportProject8VoiceInfoResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
      {
        // A new BaseResponse is filled from each byte array until populateBuilderWithField returns
        // false. resp.BaseResponse is overwritten each time, so only the final occurrence
        // survives.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader));
          resp.BaseResponse = baseResponse;
        }
        break;
      }
      default:
        // Any field number other than 1 gives -1.
        result = -1;
        break;
      }
      break;
    }
    default:
      result = -1;
      break;
    }
    return result;
  }
}
