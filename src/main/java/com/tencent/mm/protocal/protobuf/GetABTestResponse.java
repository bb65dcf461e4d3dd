/*
 * Serializes and parses a response whose BaseResponse is required and whose other fields are two
 * repeated lists and two int32 values. The write branch refuses to run without BaseResponse. The
 * parse branch checks for it only after every field has been consumed, so a message lacking field
 * 1 fails after its other fields have already been stored on the object. Size computation and
 * writing visit fields 1 to 5 in the same order and must be kept in step.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetABTestResponse
  extends ResponseProtoBuf
{
  public LinkedList<ByteString> ExperimentList = new LinkedList();
  public int InternalTime;
  public int Timestamp;
  public LinkedList<Integer> expiredexpid = new LinkedList();
  
  // operation: 0 = write, 1 = compute size, 2 = parse, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The nested message goes out as a length followed by its fields, so its size is computed
        // first and must match what writeFields then emits.
        writer.writeLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeRepeated(2, 6, this.ExperimentList);
      writer.writeInt32(3, this.InternalTime);
      writer.writeInt32(4, this.Timestamp);
      writer.writeRepeated(5, 2, this.expiredexpid);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      return size + ProtoSizeCalculator.computeRepeatedSize(2, 6, this.ExperimentList) + ProtoSizeCalculator.computeInt32Size(3, this.InternalTime) + ProtoSizeCalculator.computeInt32Size(4, this.Timestamp) + ProtoSizeCalculator.computeRepeatedSize(5, 2, this.expiredexpid);
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // Both lists are emptied before parsing because each occurrence of field 2 or 5 appends one
      // element; a payload carrying field 5 three times yields three Integers in expiredexpid.
      this.ExperimentList.clear();
      this.expiredexpid.clear();
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetABTestResponse response = (GetABTestResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        int i = 0;
        while (i < size)
        {
          byte[] bytes = (byte[])list.get(i);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean parsing = true; parsing; parsing = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader))) {}
          // Every entry overwrites BaseResponse, so if field 1 appears more than once only the
          // last occurrence is kept.
          response.BaseResponse = baseResponse;
          i += 1;
        }
        return 0;
      case 2: 
        response.ExperimentList.add(reader.readBytes(fieldNumber));
        return 0;
      case 3: 
        response.InternalTime = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        response.Timestamp = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
        // Each field 5 value is boxed and appended, keeping the order it had in the payload.
        response.expiredexpid.add(Integer.valueOf(reader.readInt32(fieldNumber)));
        return 0;
      }
    }
    return -1;
  }
}
