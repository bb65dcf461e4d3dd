/*
 * Encodes, sizes and decodes a request with an optional nested BaseRequest at field 1 and an
 * integer account type at field 2, with op choosing the action by opCode. Code 0 writes, 1 returns
 * the byte count, 2 parses a byte array into this object, and 3 sets one numbered field on the
 * instance passed second. No field is checked as required, whether writing or parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OnClickPurchaseReq extends RequestProtoBuf
{
  /**
   * Written and counted on every encode, including when it is zero.
   */
  public int account_type;

  @Override
  protected final int op(int opCode, Object... paramArrayOfObject)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)paramArrayOfObject[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      // Written whether or not BaseRequest was present, so field 2 always follows any field 1 in
      // the output.
      localCodedWriter.writeInt(2, this.account_type);
      return 0;
    }
    if (opCode == 1)
    {
      int i = 0;
      if (this.BaseRequest != null)
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      // The integer field is added unconditionally, so an instance without BaseRequest still has a
      // non-zero size.
      return i + ProtoSizeCalculator.computeIntSize(2, this.account_type);
    }
    if (opCode == 2)
    {
      byte[] arrayOfByte = (byte[])paramArrayOfObject[0];
      CodedReader localCodedReader5 = new CodedReader(arrayOfByte, this.unknownTagHandler);
      // Reads until getNextFieldNumber returns zero or less, and skips any number that
      // populateBuilderWithField rejects.
      for (int j = getNextFieldNumber(localCodedReader5); j > 0; j = getNextFieldNumber(localCodedReader5))
        if (!super.populateBuilderWithField(localCodedReader5, this, j))
          localCodedReader5.skipUnknownField();
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader localCodedReader2 = (CodedReader)paramArrayOfObject[0];
      OnClickPurchaseReq localOnClickPurchaseReq = (OnClickPurchaseReq)paramArrayOfObject[1];
      int k = ((Integer)paramArrayOfObject[2]).intValue();
      switch (k)
      {
      default:
        // -1 reports a field number this request does not define.
        return -1;
      case 2:
        localOnClickPurchaseReq.account_type = localCodedReader2.readInt(k);
        return 0;
      // Field 1 leaves the switch and falls to the loop below, which parses each nested
      // BaseRequest entry and keeps the last one.
      case 1:
      }
      LinkedList localLinkedList = localCodedReader2.readMessages(k);
      int m = localLinkedList.size();
      for (int n = 0; n < m; n++)
      {
        byte[] arrayOfByte2 = (byte[])localLinkedList.get(n);
        BaseRequest localBaseRequest = new BaseRequest();
        CodedReader localCodedReader3 = new CodedReader(arrayOfByte2, this.unknownTagHandler);
        for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localCodedReader3, localBaseRequest, getNextFieldNumber(localCodedReader3)));
        localOnClickPurchaseReq.BaseRequest = localBaseRequest;
      }
      return 0;
    }
    return -1;
  }
}
