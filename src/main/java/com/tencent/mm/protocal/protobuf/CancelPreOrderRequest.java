/*
 * Encodes, sizes and decodes a request made of an optional embedded BaseRequest (field 1), an
 * int32 product count (field 2), a repeated list of SampleProduct messages (field 3) and an
 * optional LockId string (field 4). Everything runs through op: opCode 0 writes the fields to the
 * CodedWriter in objs[0], 1 returns the encoded size, 2 decodes a whole byte array into this
 * object, and 3 stores one already-identified field into the instance in objs[1]. The size branch
 * must mirror the write branch field for field. Any new field therefore touches branches 0, 1 and
 * 3 together.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CancelPreOrderRequest extends RequestProtoBuf
{
  public int ProductCount;
  public String LockId;
  /**
   * Created empty in the constructor, so the write and size branches never see null; decoding only
   * appends to it.
   */
  public LinkedList<SampleProduct> Product;
  public CancelPreOrderRequest(){
        this.Product = new LinkedList<SampleProduct>();
      }
  @Override
  protected final int op(int opCode, Object...objs) throws IOException{
    int i = 0;
    CodedWriter paramCodedWriter;
    if (opCode == 0)
    {
      paramCodedWriter = (CodedWriter)objs[0];
      // BaseRequest is optional and is written as a length prefix followed by its own fields, so
      // its computeSize must match exactly what writeFields emits.
      if (this.BaseRequest != null)
	{
	  paramCodedWriter.writeEmbeddedSize(1, this.BaseRequest.computeSize());
	  this.BaseRequest.writeFields(paramCodedWriter);
	}
      // Written even when zero, and never checked against Product.size(); the count and the list
      // are independent fields.
      paramCodedWriter.writeInt32(2, this.ProductCount);
      paramCodedWriter.writeRepeatedMessage(3, 8, this.Product);
      if (this.LockId != null)
	paramCodedWriter.writeString(4, this.LockId);
      return 0;
    }
    if (opCode == 1)
      {
        if (this.BaseRequest != null)
	  i = ProtoSizeCalculator.computeEmbeddedSize(1, this.BaseRequest.computeSize()) + 0;
        int j = i + ProtoSizeCalculator.computeInt32Size(2, this.ProductCount) + ProtoSizeCalculator.computeRepeatedMessageSize(3, 8, this.Product);
        if (this.LockId != null)
          j += ProtoSizeCalculator.computeStringSize(4, this.LockId);
        return j;
      }
    else if (opCode == 2)
      {
	byte[] arrayOfByte = (byte[])objs[0];
	// Cleared first so that decoding into a reused object does not keep products from earlier
	// content, since field 3 appends.
	this.Product.clear();
	CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
	int k = RequestProtoBuf.getNextFieldNumber(localCodedReader);
	while (true)
	  {
	    // A field number of zero or below ends the parse with 0; any field that
	    // populateBuilderWithField does not take is skipped, so unknown fields do not stop
	    // decoding.
	    if (k <= 0)
	      {
                return 0;
	      }
	    if (!super.populateBuilderWithField(localCodedReader, this, k)){
	      localCodedReader.skipField();
            }
	    k = RequestProtoBuf.getNextFieldNumber(localCodedReader);
	  }
      }
    else if (opCode != 3){
      return -1;
    }else
      {
	CodedReader paramCodedReader = (CodedReader)objs[0];
	CancelPreOrderRequest localCancelPreOrderRequest = (CancelPreOrderRequest)objs[1];
	// objs[2] carries the field number as a boxed Integer; any number outside 1 to 4 returns -1.
	int fieldNumber = ((Integer)objs[2]).intValue();
	switch (fieldNumber)
	  {
	  default:
	    return -1;
	  case 1:
              {
                // Each bytes entry becomes a fresh BaseRequest that replaces the previous one, so
                // with two entries the second wins; the loop returns 0 itself, and an empty list
                // leaves BaseRequest unchanged.
                LinkedList localLinkedList4 = paramCodedReader.readBytesList(fieldNumber);
                int i1 = localLinkedList4.size();
                for (int i2 = 0; ; i2++)
                  {
                    if (i2 >= i1){
                        return 0;
                    }
                    byte[] arrayOfByte4 = (byte[])localLinkedList4.get(i2);
                    BaseRequest localBaseRequest = new BaseRequest();
                    CodedReader localCodedReader4 = new CodedReader(arrayOfByte4, this.unknownTagHandler);
                    boolean hasMore = true;
                    // Unlike the top-level loop, this inner loop skips nothing: it ends as soon as
                    // populateBuilderWithField returns false.
                    while (hasMore)
                      {
                        int fieldNum4 = RequestProtoBuf.getNextFieldNumber(localCodedReader4);
                        hasMore = localBaseRequest.populateBuilderWithField(localCodedReader4, localBaseRequest, fieldNum4);
                      }
                    localCancelPreOrderRequest.BaseRequest = localBaseRequest;
                  }
              }
	  case 2:
	    localCancelPreOrderRequest.ProductCount = paramCodedReader.readInt32(fieldNumber);
	    break;
	  case 3:
              {
                // Each entry is decoded into a new SampleProduct and appended, so products from
                // repeated occurrences of field 3 accumulate; this branch also returns 0 from
                // inside the loop.
                LinkedList localLinkedList3 = paramCodedReader.readBytesList(fieldNumber);
                int m = localLinkedList3.size();
                for (int j = 0; ; j++)
                  {
                    if (j >= m){
                        return 0;
                    }
                    byte[] arrayOfByte3 = (byte[])localLinkedList3.get(j);
                    SampleProduct localSampleProduct = new SampleProduct();
                    CodedReader localCodedReader3 = new CodedReader(arrayOfByte3, this.unknownTagHandler);
                    boolean hasMore = true;
                    while (hasMore)
                      {
                        int fieldNum3 = RequestProtoBuf.getNextFieldNumber(localCodedReader3);
                        hasMore = localSampleProduct.populateBuilderWithField(localCodedReader3, localSampleProduct, fieldNum3);
                      }
                    localCancelPreOrderRequest.Product.add(localSampleProduct);
                  }
              }
	  case 4:
	    localCancelPreOrderRequest.LockId = paramCodedReader.readString(fieldNumber);
	    break;
	  }
	return 0;
      }
  }
}
