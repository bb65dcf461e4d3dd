/*
 * Encodes, sizes and decodes a response whose only field is a required embedded BaseResponse
 * (field 1), all through op: opCode 0 writes, 1 sizes, 2 decodes a byte array, and 3 fills field 1
 * of the instance in args[1]. Writing and full decoding both throw UninitializedMessageException
 * when BaseResponse is absent, while sizing just reports 0.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CancelPurchaseResponse extends ResponseProtoBuf
{
  @Override
  protected final int op(int opCode, Object... args) throws IOException{
    CodedWriter paramCodedWriter;
    if (opCode == 0)
      {
	paramCodedWriter = (CodedWriter)args[0];
	// Thrown before anything is written, so the writer receives no partial output.
	if (this.BaseResponse == null)
	  throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
	if (this.BaseResponse != null)
	  {
	    paramCodedWriter.writeEmbeddedSize(1, this.BaseResponse.computeSize());
	    this.BaseResponse.writeFields(paramCodedWriter);
	  }
	return 0;
      }
    if (opCode == 1)
	{
	  int j = 0;
	  if (this.BaseResponse != null)
	    j = 0 + ProtoSizeCalculator.computeEmbeddedSize(1, this.BaseResponse.computeSize());
	  // Without a BaseResponse the encoded size is 0.
	  return 0 + j;
	}
    if (opCode == 2)
	{
	  byte[] data = (byte[])args[0];
	  CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
	  int k = getNextFieldNumber(localCodedReader);
	  while (true)
	    {
	      if (k <= 0)
		{
		  // Enforced only after the whole input is read, so an empty array or one lacking field 1
		  // ends in the exception.
		  if (this.BaseResponse == null)
                    throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		  return 0;
		}
	      if (!super.populateBuilderWithField(localCodedReader, this, k))
		  localCodedReader.skipField();
	      k = ResponseProtoBuf.getNextFieldNumber(localCodedReader);
	    }
	}
    if (opCode != 3)
	return -1;
    CodedReader paramCodedReader = (CodedReader)args[0];
    CancelPurchaseResponse localCancelPurchaseResponse = (CancelPurchaseResponse)args[1];
    int m = ((Integer)args[2]).intValue();
    // Only field 1 passes this switch; every other number returns -1 before any bytes are read.
    switch (m)
      {
      default:
          return -1;
      case 1:
          break;
      }
    LinkedList localLinkedList = paramCodedReader.readBytesList(m);
    int n = localLinkedList.size();
    // Each entry is decoded into a new BaseResponse and assigned, so the last one wins; the loop
    // returns 0 after the final entry, and an empty list returns 0 with nothing changed.
    for (int i1 = 0; ; i1++)
      {
          if (i1 >= n){
              return 0;
          }
	byte[] itemData = (byte[])localLinkedList.get(i1);
	BaseResponse localBaseResponse = new BaseResponse();
	CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
	boolean hasMore = true;
	while (hasMore)
	  {
	    int fieldNumber = ResponseProtoBuf.getNextFieldNumber(itemReader);
	    hasMore = localBaseResponse.populateBuilderWithField(itemReader, localBaseResponse, fieldNumber);
	  }
	localCancelPurchaseResponse.BaseResponse = localBaseResponse;
      }
  }
}
