/*
 * Encodes and decodes a response holding one required field, an embedded BaseResponse under number
 * 1. The op method dispatches on opCode: 0 serialises it, 1 returns its encoded size, 2 parses a
 * byte array, and 3 decodes a single numbered field into a target. Writing and parsing both reject
 * an instance without BaseResponse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SendPhoto2FBWallResp
  extends ResponseProtoBuf

{

  // opCode: 0 = write, 1 = compute size, 2 = parse, 3 = read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The check happens before the writer is touched, so no partial message is produced on
      // failure.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The nested length written in the header must equal the bytes writeFields then emits,
        // which is why both come from the same BaseResponse.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      result = 0;
    }
    else
    {
      if (opCode == 1)
      {
        int size = 0;
        if (this.BaseResponse != null) {
          size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
        }
        result = size;
      }
      else
      {
        if (opCode == 2)
        {
          byte[] data = (byte[])args[0];
          CodedReader reader = new CodedReader(data, unknownTagHandler);
          int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
          // Reading stops at a field number of zero or less, and fields the base class cannot
          // place are skipped.
          while (fieldNumber > 0)
          {
            if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
              reader.skipField();
            }
            fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
          }
          // This is only checked after the loop, because the required field may appear at any
          // position.
          if (this.BaseResponse == null)
          {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
          }
          result = 0;
        }
        else
        {
          if (opCode == 3)
          {
            CodedReader reader = (CodedReader)args[0];
            SendPhoto2FBWallResp target = (SendPhoto2FBWallResp)args[1];
            int fieldNumber = ((Integer)args[2]).intValue();
            switch(fieldNumber)
            {
            default:
              return -1;
            case 1:
              // Each field-1 entry is decoded into a new BaseResponse and assigned, so repeated
              // entries overwrite one another and the last one wins.
              LinkedList items = reader.readRepeatedBytes(fieldNumber);
              int count = items.size();
              for(int index = 0; index < count; index++)
              {
                byte[] itemData = (byte[])items.get(index);
                BaseResponse response = new BaseResponse();
                CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                // The nested reader is driven until populateBuilderWithField stops reporting a
                // handled field.
                for(boolean more = true;more != false; more = response.populateBuilderWithField(itemReader, response, ResponseProtoBuf.getNextFieldNumber(itemReader)));
                target.BaseResponse = response;
              }
              return 0;
            }
          }
          // This is reached for any opCode above 3.
          return -1;
        }
      }
    }
    return result;
  }
}
