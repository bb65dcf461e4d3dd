/*
 * Encodes, sizes and decodes a request with an optional embedded BaseRequest (field 1), optional
 * QrUuid and ReqKey strings (fields 2 and 3), and an optional embedded ActionLocation (field 4).
 * In op, opCode 0 writes, 1 sizes, 2 decodes a byte array into this object, and 3 stores one field
 * into args[1]. All four fields are skipped when null, so an empty object encodes to nothing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CancelQRPayRequest extends RequestProtoBuf
{
  public ActionLocation ActionLocation;
  public String QrUuid;
  public String ReqKey;
  @Override
  protected final int op(int opCode, Object... args) throws IOException{
    CodedWriter paramCodedWriter;
    if (opCode == 0)
      {
	paramCodedWriter = (CodedWriter)args[0];
	if (this.BaseRequest != null)
	  {
	    paramCodedWriter.writeEmbeddedSize(1, this.BaseRequest.computeSize());
	    this.BaseRequest.writeFields(paramCodedWriter);
	  }
	if (this.QrUuid != null)
	  paramCodedWriter.writeString(2, this.QrUuid);
	if (this.ReqKey != null)
	  paramCodedWriter.writeString(3, this.ReqKey);
	// Written last as a length-prefixed nested message, so ActionLocation.computeSize must match
	// its writeFields output.
	if (this.ActionLocation != null)
	  {
	    paramCodedWriter.writeEmbeddedSize(4, this.ActionLocation.computeSize());
	    this.ActionLocation.writeFields(paramCodedWriter);
	  }
	return 0;
      }
    if (opCode == 1)
      {
	int j = 0;
	if (this.BaseRequest != null)
	  j = 0 + ProtoSizeCalculator.computeEmbeddedSize(1, this.BaseRequest.computeSize());
	if (this.QrUuid != null)
	  j += ProtoSizeCalculator.computeStringSize(2, this.QrUuid);
	if (this.ReqKey != null)
	  j += ProtoSizeCalculator.computeStringSize(3, this.ReqKey);
	// Sums one term per non-null field. For example, with only QrUuid set, the result is just the
	// string size for field 2.
	if (this.ActionLocation != null)
	  j += ProtoSizeCalculator.computeEmbeddedSize(4, this.ActionLocation.computeSize());
	return j;
      }
    if (opCode == 2)
      {
	byte[] data = (byte[])args[0];
	CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
	int k = RequestProtoBuf.getNextFieldNumber(localCodedReader);
	while (true)
	  {
	    // A field number of zero or below ends decoding with 0; fields that
	    // populateBuilderWithField rejects are skipped.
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
    CancelQRPayRequest localCancelQRPayRequest = (CancelQRPayRequest)args[1];
    int m = ((Integer)args[2]).intValue();
    switch (m)
      {
      default:
          // Field numbers other than 1 to 4 give -1.
          return -1;
      case 2:
          localCancelQRPayRequest.QrUuid = paramCodedReader.readString(m);
          break;
      case 3:
          localCancelQRPayRequest.ReqKey = paramCodedReader.readString(m);
          break;
      case 1:
          {
	// Each entry replaces BaseRequest in turn, so the final entry wins; the break then leads to
	// the shared return 0.
	LinkedList localLinkedList1 = paramCodedReader.readBytesList(m);
	int n = localLinkedList1.size();
	for (int i1 = 0; i1 < n; i1++)
          {
	    byte[] itemData = (byte[])localLinkedList1.get(i1);
	    BaseRequest localBaseRequest = new BaseRequest();
	    CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
	    boolean hasMore = true;
	    while (hasMore)
	      {
		int fieldNumber = RequestProtoBuf.getNextFieldNumber(itemReader);
		hasMore = localBaseRequest.populateBuilderWithField(itemReader, localBaseRequest, fieldNumber);
	      }
	    localCancelQRPayRequest.BaseRequest = localBaseRequest;
	  }
	break;
      }
      case 4:
      {
	// Same pattern for ActionLocation, except that this branch returns 0 from inside its loop
	// rather than breaking out.
	LinkedList localLinkedList2 = paramCodedReader.readBytesList(m);
	int i3 = localLinkedList2.size();
	for (int i4 = 0; ; i4++)
          {
              if (i4 >= i3){
                  return 0;
              }
	    byte[] itemData = (byte[])localLinkedList2.get(i4);
	    ActionLocation localActionLocation = new ActionLocation();
	    CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
	    boolean hasMore = true;
	    // The inner loop stops as soon as populateBuilderWithField returns false.
	    while (hasMore)
	      {
		int fieldNumber2 = RequestProtoBuf.getNextFieldNumber(itemReader);
		hasMore = localActionLocation.populateBuilderWithField(itemReader, localActionLocation, fieldNumber2);
	      }
	    localCancelQRPayRequest.ActionLocation = localActionLocation;
	  }
      }
      }
    return 0;
  }
}
