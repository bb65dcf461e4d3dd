/*
 * Converts a request made of an optional BaseRequest, a ClientSeqID string and a required
 * RandomEncryKey buffer to and from the binary form, with op choosing the direction by opCode.
 * Writing and parsing both throw UninitializedMessageException when RandomEncryKey is null. The
 * write throws before any output, and the parse throws after all fields are read. The size branch
 * applies the same null tests as the write branch, so the two agree.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetRegStyleRequest extends RequestProtoBuf
{
  public String ClientSeqID;
  public SKBuiltinBuffer_t RandomEncryKey;

  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // RandomEncryKey is the only required field; a null BaseRequest or ClientSeqID is simply
      // omitted.
      if (this.RandomEncryKey == null)
        throw new UninitializedMessageException("Not all required fields were included: RandomEncryKey");
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.ClientSeqID != null)
        writer.writeString(2, this.ClientSeqID);
      if (this.RandomEncryKey != null)
      {
        writer.writeMessageHeader(3, this.RandomEncryKey.computeSize());
        this.RandomEncryKey.writeFields(writer);
      }
    }
    else if (opCode == 1)
    {
      int size = 0;
      if (this.BaseRequest != null)
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      // ClientSeqID counts toward the size only when set, as in the write branch.
      if (this.ClientSeqID != null)
        size += ProtoSizeCalculator.computeStringSize(2, this.ClientSeqID);
      if (this.RandomEncryKey != null)
        size += ProtoSizeCalculator.computeMessageSize(3, this.RandomEncryKey.computeSize());
      result = size;
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // The loop body is the single if statement; a false return from populateBuilderWithField
      // makes the reader skip that field.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      // Data lacking field 3 fails here even when every other field parsed.
      if (this.RandomEncryKey == null)
        throw new UninitializedMessageException("Not all required fields were included: RandomEncryKey");
    }
    else if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetRegStyleRequest target = (GetRegStyleRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        // -1 marks any field number other than 1, 2 and 3.
        result = -1;
        break;
      case 1:
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader)));
          target.BaseRequest = baseRequest;
        }
        break;
      }
      case 2:
        target.ClientSeqID = reader.readString(fieldNumber);
        break;
      case 3:
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          // Each raw entry is decoded into a new SKBuiltinBuffer_t through its own reader, and the
          // last one read becomes RandomEncryKey.
          SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = buffer.populateBuilderWithField(nestedReader, buffer, getNextFieldNumber(nestedReader)));
          target.RandomEncryKey = buffer;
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
