/*
 * Holds a response with a required BaseResponse, a long FBUserID and a string FBUserName, and
 * converts it to and from bytes through op. Operation 0 writes the fields, 1 sizes them, 2 parses
 * a byte array into this object, and 3 assigns one decoded field to the object in args[1]. Writing
 * and parsing both reject a message without BaseResponse; sizing does not.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FaceBookAuthResponse extends ResponseProtoBuf
{
  public long FBUserID;
  public String FBUserName;

  // operation: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Fails before anything is written when the required BaseResponse is unset.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // FBUserID is always written, even as zero, with the long encoder, so op 1 must size it with
      // computeLongSize to stay in step.
      writer.writeLong(2, this.FBUserID);
      if (this.FBUserName != null)
        writer.writeString(3, this.FBUserName);
      return 0;
    }
    if (operation == 1)
    {
      int j = 0;
      if (this.BaseResponse != null)
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      // Example: with no BaseResponse and FBUserName null, the result is only the long entry for
      // field 2.
      int k = j + ProtoSizeCalculator.computeLongSize(2, this.FBUserID);
      if (this.FBUserName != null)
        k += ProtoSizeCalculator.computeStringSize(3, this.FBUserName);
      return k;
    }
    if (operation == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, unknownTagHandler);
      // Parses until getNextFieldNumber returns zero or less; fields missing from the bytes keep
      // their earlier values.
      for (int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextFieldNumber))
          reader.skipField();
      }
      // Checked after the loop, so a buffer lacking field 1 throws even though FBUserID or
      // FBUserName may already be set.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FaceBookAuthResponse response = (FaceBookAuthResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        LinkedList list = reader.readMessages(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
          // Repeats the nested parse until populateBuilderWithField returns false; the last field
          // 1 entry parsed is the one kept.
          for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader)));
          response.BaseResponse = baseResponse;
        }
        return 0;
      case 2:
        response.FBUserID = reader.readLong(fieldNumber);
        return 0;
      case 3:
        response.FBUserName = reader.readString(fieldNumber);
        return 0;
      // Any field number besides 1, 2 and 3 returns -1.
      default:
        return -1;
      }
    }
    return -1;
  }
}
