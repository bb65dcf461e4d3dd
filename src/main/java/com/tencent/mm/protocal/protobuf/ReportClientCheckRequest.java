/*
 * Encodes and decodes a request with an optional BaseRequest (field 1), a required clientCheckData
 * byte string (field 2) and an int context (field 3). The write and size branches handle the
 * fields in the same order and under the same null conditions, so the size agrees with the output.
 * Parsing loops over field numbers through populateBuilderWithField, then insists that
 * clientCheckData was seen. The per-field branch assigns the scalars directly and rebuilds
 * BaseRequest from its nested bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReportClientCheckRequest extends RequestProtoBuf
{
  /**
   * Required: when it is null, both writing and parsing throw UninitializedMessageException.
   */
  public ByteString clientCheckData;
  /**
   * Has no null state, so it is always written and sized, including when it is 0.
   */
  public int context;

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
      // Checked before any output, so a message missing field 2 puts nothing on the writer.
      if (this.clientCheckData == null)
        throw new UninitializedMessageException("Not all required fields were included: clientCheckData");
      if (this.BaseRequest != null)
      {
        writer.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.clientCheckData != null)
        writer.writeBytes(2, this.clientCheckData);
      writer.writeInt32(3, this.context);
      break;
    }
    case 1:
      if (this.BaseRequest != null)
        result = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      if (this.clientCheckData != null)
        result += ProtoSizeCalculator.computeBytesSize(2, this.clientCheckData);
      result += ProtoSizeCalculator.computeInt32Size(3, this.context);
      break;
    case 2:
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      // Checked after the loop, so field 2 may come anywhere in the input. Input without it fails
      // even when the other fields decoded.
      if (this.clientCheckData == null)
        throw new UninitializedMessageException("Not all required fields were included: clientCheckData");
      break;
    }
    case 3:
    {
      CodedReader reader = (CodedReader)args[0];
      ReportClientCheckRequest request = (ReportClientCheckRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
      {
        // Each occurrence is decoded into a new BaseRequest; the loop overwrites
        // request.BaseRequest, so the last one read is kept.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
          request.BaseRequest = baseRequest;
        }
        break;
      }
      case 2:
        // If field 2 or 3 appears more than once, each read overwrites the last, leaving the final
        // value.
        request.clientCheckData = reader.readBytes(fieldNumber);
        break;
      case 3:
        request.context = reader.readInt32(fieldNumber);
        break;
      default:
        // Any field number other than 1, 2 or 3 returns -1.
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
