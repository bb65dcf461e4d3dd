/*
 * Encodes, sizes and decodes a response with a required embedded BaseResponse (field 1), an int32
 * RetCode (field 2) and an optional RetMsg string (field 3), all through op chosen by opCode: 0
 * writes, 1 sizes, 2 decodes a byte array, and 3 stores one field into the target in objs[1].
 * BaseResponse is enforced when writing and after a full decode, but not when sizing. A size can
 * therefore be computed for an object that would still fail to write.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CancelPreOrderResponse extends ResponseProtoBuf
{
  public int RetCode;
  public String RetMsg;
  @Override
  protected final int op(int opCode, Object...objs) throws IOException {
    CodedWriter paramCodedWriter;
    if (opCode == 0)
      {
	paramCodedWriter = (CodedWriter)objs[0];
	// The check comes before any output, so a missing BaseResponse leaves the writer untouched.
	if (this.BaseResponse == null) {
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }
	if (this.BaseResponse != null)
	  {
	    paramCodedWriter.writeEmbeddedSize(1, this.BaseResponse.computeSize());
	    this.BaseResponse.writeFields(paramCodedWriter);
	  }
	// RetCode is always written, even when zero; RetMsg is omitted when null.
	paramCodedWriter.writeInt32(2, this.RetCode);
	if (this.RetMsg != null)
	  paramCodedWriter.writeString(3, this.RetMsg);
	return 0;
      }
    if (opCode == 1)
      {
	int j = 0;
	if (this.BaseResponse != null)
	  j = 0 + ProtoSizeCalculator.computeEmbeddedSize(1, this.BaseResponse.computeSize());
	j += ProtoSizeCalculator.computeInt32Size(2, this.RetCode);
	if (this.RetMsg != null)
	  j += ProtoSizeCalculator.computeStringSize(3, this.RetMsg);
	return j;
      }
    if (opCode == 2)
	{
	  byte[] arrayOfByte = (byte[])objs[0];
	  CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
	  int k = getNextFieldNumber(localCodedReader);
	  while (true)
	    {
	      if (k <= 0)
		{
		  // Checked only after the last field is read. A payload without field 1 still stores
		  // RetCode and RetMsg on this object before the exception is thrown.
		  if (this.BaseResponse == null) {
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
                  }
		  return 0;
		}
	      if (!super.populateBuilderWithField(localCodedReader, this, k)){
		localCodedReader.skipField();
              }
	      k = ResponseProtoBuf.getNextFieldNumber(localCodedReader);
	    }
	}
    if (opCode != 3) {
      return -1;
    }
    CodedReader paramCodedReader = (CodedReader)objs[0];
    CancelPreOrderResponse localCancelPreOrderResponse = (CancelPreOrderResponse)objs[1];
    int fieldNumber = ((Integer)objs[2]).intValue();
    switch (fieldNumber)
      {
      case 2:
          localCancelPreOrderResponse.RetCode = paramCodedReader.readInt32(fieldNumber);
          break;
      case 3:
          localCancelPreOrderResponse.RetMsg = paramCodedReader.readString(fieldNumber);
          break;
      case 1:
          {
              // Every bytes entry is decoded into a new BaseResponse and assigned in turn, so the
              // last entry wins; an empty list leaves the field as it was.
              LinkedList localLinkedList = paramCodedReader.readBytesList(fieldNumber);
              int i1 = localLinkedList.size();
              for (int i2 = 0; i2 < i1; i2++)
                {
                  byte[] arrayOfByte2 = (byte[])localLinkedList.get(i2);
                  BaseResponse localBaseResponse = new BaseResponse();
                  CodedReader localCodedReader2 = new CodedReader(arrayOfByte2, this.unknownTagHandler);
                  for (boolean hasMore = true; hasMore; ) {
                      int fieldNum2 = ResponseProtoBuf.getNextFieldNumber(localCodedReader2);
                      hasMore = localBaseResponse.populateBuilderWithField(localCodedReader2, localBaseResponse, fieldNum2);
                  }
                  localCancelPreOrderResponse.BaseResponse = localBaseResponse;
                }
              break;
      }
      // Field numbers other than 1 to 3 return -1.
      default:
          return -1;
    }
    return 0;
  }
}
