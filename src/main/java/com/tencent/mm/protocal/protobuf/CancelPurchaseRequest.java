/*
 * Encodes, sizes and decodes a request that carries an optional embedded BaseRequest (field 1)
 * followed by nine scalar fields, numbered 2 to 10, describing a product, price, currency, bill
 * number, pay time and error details. Branch 0 of op writes to a CodedWriter, 1 returns the byte
 * count, 2 decodes a byte array into this object, and 3 stores one field into objs[1]. The write
 * and size branches test the same fields for null in the same order, so both must be changed
 * together.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CancelPurchaseRequest extends RequestProtoBuf
{
  /**
   * The four int fields are always encoded, even as zero; the five String fields are left out of
   * the output whenever they are null.
   */
  public int ErrorCode;
  public int PayTime;
  public int PayType;
  public int VerifyType;
  public String BillNo;
  public String CurrencyType;
  public String ErrorDescription;
  public String Price;
  public String ProductID;
  @Override
  protected final int op(int opCode, Object... args) throws IOException {
    CodedWriter paramCodedWriter;
    if (opCode == 0)
      {
	paramCodedWriter = (CodedWriter)args[0];
	// The nested message is preceded by its size, so BaseRequest.computeSize must agree with what
	// writeFields writes.
	if (this.BaseRequest != null)
	  {
	    paramCodedWriter.writeEmbeddedSize(1, this.BaseRequest.computeSize());
	    this.BaseRequest.writeFields(paramCodedWriter);
	  }
	if (this.ProductID != null)
	  paramCodedWriter.writeString(2, this.ProductID);
	// VerifyType and PayType go out unconditionally, between the optional ProductID and Price
	// strings.
	paramCodedWriter.writeInt32(3, this.VerifyType);
	paramCodedWriter.writeInt32(4, this.PayType);
	if (this.Price != null)
	  paramCodedWriter.writeString(5, this.Price);
	if (this.CurrencyType != null)
	  paramCodedWriter.writeString(6, this.CurrencyType);
	if (this.BillNo != null)
	  paramCodedWriter.writeString(7, this.BillNo);
	paramCodedWriter.writeInt32(8, this.PayTime);
	paramCodedWriter.writeInt32(9, this.ErrorCode);
	if (this.ErrorDescription != null)
	  paramCodedWriter.writeString(10, this.ErrorDescription);
	return 0;
      }
    if (opCode == 1)
	{
	  int j = 0;
	  if (this.BaseRequest != null)
	    j = 0 + ProtoSizeCalculator.computeEmbeddedSize(1, this.BaseRequest.computeSize());
	  if (this.ProductID != null)
	    j += ProtoSizeCalculator.computeStringSize(2, this.ProductID);
	  // The int32 sizes are added without a null test because primitives always contribute.
	  j = j + ProtoSizeCalculator.computeInt32Size(3, this.VerifyType) + ProtoSizeCalculator.computeInt32Size(4, this.PayType);
	  if (this.Price != null)
	    j += ProtoSizeCalculator.computeStringSize(5, this.Price);
	  if (this.CurrencyType != null)
	    j += ProtoSizeCalculator.computeStringSize(6, this.CurrencyType);
	  if (this.BillNo != null)
	    j += ProtoSizeCalculator.computeStringSize(7, this.BillNo);
	  j = j + ProtoSizeCalculator.computeInt32Size(8, this.PayTime) + ProtoSizeCalculator.computeInt32Size(9, this.ErrorCode);
	  if (this.ErrorDescription != null)
	    j += ProtoSizeCalculator.computeStringSize(10, this.ErrorDescription);
	  return j;
	}
    if (opCode == 2)
      {
	byte[] data = (byte[])args[0];
	CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
	int k = RequestProtoBuf.getNextFieldNumber(localCodedReader);
	while (true)
	  {
	    // Decoding stops at the first field number of zero or below and returns 0; fields not
	    // taken by populateBuilderWithField are skipped.
	    if (k <= 0)
	      return 0;
	    if (!super.populateBuilderWithField(localCodedReader, this, k))
              localCodedReader.skipField();
	    k = RequestProtoBuf.getNextFieldNumber(localCodedReader);
	  }
      }
    if (opCode != 3)
	return -1;
    CodedReader paramCodedReader = (CodedReader)args[0];
    CancelPurchaseRequest localCancelPurchaseRequest = (CancelPurchaseRequest)args[1];
    // args[2] is the boxed field number; anything outside 1 to 10 returns -1.
    int i1 = ((Integer)args[2]).intValue();
    switch (i1)
      {
      default:
          return -1;
      case 8:
          localCancelPurchaseRequest.PayTime = paramCodedReader.readInt32(i1);
          break;
      case 9:
          localCancelPurchaseRequest.ErrorCode = paramCodedReader.readInt32(i1);
          break;
      case 10:
          localCancelPurchaseRequest.ErrorDescription = paramCodedReader.readString(i1);
          break;
      case 2:
          localCancelPurchaseRequest.ProductID = paramCodedReader.readString(i1);
          break;
      case 3:
          localCancelPurchaseRequest.VerifyType = paramCodedReader.readInt32(i1);
          break;
      case 4:
          localCancelPurchaseRequest.PayType = paramCodedReader.readInt32(i1);
          break;
      case 5:
          localCancelPurchaseRequest.Price = paramCodedReader.readString(i1);
          break;
      case 6:
          localCancelPurchaseRequest.CurrencyType = paramCodedReader.readString(i1);
          break;
      case 7:
          localCancelPurchaseRequest.BillNo = paramCodedReader.readString(i1);
          break;
      case 1:
          {
	  // Each bytes entry builds a new BaseRequest that overwrites the last, so only the final
	  // entry is kept; an empty list leaves BaseRequest unchanged.
	  LinkedList localLinkedList1 = paramCodedReader.readBytesList(i1);
	  int m = localLinkedList1.size();
	  for (int n = 0; n < m; n++)
	    {
	      byte[] itemData = (byte[])localLinkedList1.get(n);
	      BaseRequest localBaseRequest = new BaseRequest();
	      CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
	      boolean hasMore = true;
	      // The inner loop ends once populateBuilderWithField returns false, without skipping the
	      // field.
	      while (hasMore)
		{
		  int fieldNumber = RequestProtoBuf.getNextFieldNumber(itemReader);
		  hasMore = localBaseRequest.populateBuilderWithField(itemReader, localBaseRequest, fieldNumber);
		}
	      localCancelPurchaseRequest.BaseRequest = localBaseRequest;
	    }
	  break;
          }
      }
    return 0;
  }
}
