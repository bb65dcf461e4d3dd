/*
 * Encodes, sizes and decodes a request with an optional nested BaseRequest at field 1 and an
 * integer account type at field 2, choosing the action by opCode. Code 0 writes, 1 counts bytes, 2
 * parses a byte array into this object, and 3 stores one numbered field into the instance given as
 * second argument. Nothing is enforced as required.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OnClickRedeemReq extends RequestProtoBuf
{
  /**
   * Always encoded, so zero is sent explicitly rather than omitted.
   */
  public int account_type;

  @Override
  protected final int op(int opCode, Object... paramArrayOfObject)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)paramArrayOfObject[0];
      // BaseRequest is written only when set, and a null value raises no error.
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      localCodedWriter.writeInt(2, this.account_type);
      return 0;
    }
    if (opCode == 1)
    {
      int i = 0;
      if (this.BaseRequest != null)
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      // The size adds the integer field on every call, matching the write path, which writes it
      // whether or not BaseRequest is set.
      return i + ProtoSizeCalculator.computeIntSize(2, this.account_type);
    }
    if (opCode == 2)
    {
      byte[] arrayOfByte = (byte[])paramArrayOfObject[0];
      CodedReader localCodedReader5 = new CodedReader(arrayOfByte, this.unknownTagHandler);
      // Field numbers that populateBuilderWithField does not accept are skipped, and reading stops
      // at a number of zero or less.
      for (int j = getNextFieldNumber(localCodedReader5); j > 0; j = getNextFieldNumber(localCodedReader5))
        if (!super.populateBuilderWithField(localCodedReader5, this, j))
          localCodedReader5.skipUnknownField();
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader localCodedReader2 = (CodedReader)paramArrayOfObject[0];
      OnClickRedeemReq localOnClickRedeemReq = (OnClickRedeemReq)paramArrayOfObject[1];
      int k = ((Integer)paramArrayOfObject[2]).intValue();
      switch (k)
      {
      default:
        // -1 reports a field number this request does not define.
        return -1;
      case 2:
        localOnClickRedeemReq.account_type = localCodedReader2.readInt(k);
        return 0;
      // Case 1 exits the switch and falls to the loop below, which parses every BaseRequest entry;
      // the last one wins.
      case 1:
      }
      LinkedList localLinkedList = localCodedReader2.readMessages(k);
      int m = localLinkedList.size();
      for (int n = 0; n < m; n++)
      {
        byte[] arrayOfByte2 = (byte[])localLinkedList.get(n);
        BaseRequest localBaseRequest = new BaseRequest();
        CodedReader localCodedReader3 = new CodedReader(arrayOfByte2, this.unknownTagHandler);
        // The body is empty: the nested request is filled until populateBuilderWithField returns
        // false.
        for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localCodedReader3, localBaseRequest, getNextFieldNumber(localCodedReader3)));
        localOnClickRedeemReq.BaseRequest = localBaseRequest;
      }
      return 0;
    }
    return -1;
  }
}
