/*
 * Encodes, sizes and decodes a response with a required BaseResponse at field 1, an integer return
 * code at field 2, optional message text at field 3 and an optional nested LqtBindQueryInfo at
 * field 4. op picks the action by opCode: 0 writes the fields in number order, 1 returns the byte
 * count, 2 parses a byte array into this object, and 3 reads one numbered field into the instance
 * passed second. Writing and full parsing throw UninitializedMessageException when BaseResponse is
 * missing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OnClickPurchaseRes extends ResponseProtoBuf
{
  /**
   * Optional nested message, written with a length header in the same way as BaseResponse.
   */
  public LqtBindQueryInfo lqt_bind_query_info;
  /**
   * Written and counted even when zero.
   */
  public int ret_code;
  public String ret_msg;

  @Override
  protected final int op(int opCode, Object... paramArrayOfObject)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter localCodedWriter2 = (CodedWriter)paramArrayOfObject[0];
      // Throws before any byte is written, so a missing BaseResponse leaves the writer untouched.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        localCodedWriter2.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter2);
      }
      localCodedWriter2.writeInt(2, this.ret_code);
      if (this.ret_msg != null)
        localCodedWriter2.writeString(3, this.ret_msg);
      if (this.lqt_bind_query_info != null)
      {
        localCodedWriter2.writeMessageHeader(4, this.lqt_bind_query_info.computeSize());
        this.lqt_bind_query_info.writeFields(localCodedWriter2);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int i = 0;
      if (this.BaseResponse != null)
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      // ret_code is counted unconditionally, as on the write path, so a zero code still adds
      // bytes.
      int j = i + ProtoSizeCalculator.computeIntSize(2, this.ret_code);
      if (this.ret_msg != null)
        j += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
      if (this.lqt_bind_query_info != null)
        j += ProtoSizeCalculator.computeMessageSize(4, this.lqt_bind_query_info.computeSize());
      return j;
    }
    if (opCode == 2)
    {
      byte[] arrayOfByte = (byte[])paramArrayOfObject[0];
      CodedReader localCodedReader3 = new CodedReader(arrayOfByte, this.unknownTagHandler);
      // Reads field numbers until getNextFieldNumber returns zero or less, and skips any that
      // populateBuilderWithField rejects so parsing can go on.
      for (int k = getNextFieldNumber(localCodedReader3); k > 0; k = getNextFieldNumber(localCodedReader3))
        if (!super.populateBuilderWithField(localCodedReader3, this, k))
          localCodedReader3.skipUnknownField();
      // Checked only after the whole input is consumed, so field order in the bytes does not
      // matter.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader localCodedReader1 = (CodedReader)paramArrayOfObject[0];
      OnClickPurchaseRes localOnClickPurchaseRes = (OnClickPurchaseRes)paramArrayOfObject[1];
      switch (((Integer)paramArrayOfObject[2]).intValue())
      {
      default:
        // -1 reports a field number outside 1 to 4.
        return -1;
      case 1:
        // The field number is passed as a literal that matches the case label.
        LinkedList localLinkedList2 = localCodedReader1.readMessages(1);
        int m = localLinkedList2.size();
        for (int n = 0; n < m; n++)
        {
          byte[] arrayOfByte2 = (byte[])localLinkedList2.get(n);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localCodedReader4 = new CodedReader(arrayOfByte2, this.unknownTagHandler);
          // Empty-body loop: it feeds field numbers to the nested message until
          // populateBuilderWithField returns false.
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localCodedReader4, localBaseResponse, getNextFieldNumber(localCodedReader4)));
          // Assigned once per entry, so the last parsed BaseResponse is the one that remains.
          localOnClickPurchaseRes.BaseResponse = localBaseResponse;
        }
        return 0;
      case 2:
        localOnClickPurchaseRes.ret_code = localCodedReader1.readInt(2);
        return 0;
      case 3:
        localOnClickPurchaseRes.ret_msg = localCodedReader1.readString(3);
        return 0;
      // Field 4 breaks out of the switch into the code below, which decodes each LqtBindQueryInfo
      // entry.
      case 4:
      }
      LinkedList localLinkedList1 = localCodedReader1.readMessages(4);
      int i1 = localLinkedList1.size();
      for (int i2 = 0; i2 < i1; i2++)
      {
        byte[] arrayOfByte1 = (byte[])localLinkedList1.get(i2);
        LqtBindQueryInfo localLqtBindQueryInfo = new LqtBindQueryInfo();
        CodedReader localCodedReader2 = new CodedReader(arrayOfByte1, this.unknownTagHandler);
        // Fills the nested message one field at a time until populateBuilderWithField returns
        // false.
        for (boolean hasMore = true; hasMore; hasMore = localLqtBindQueryInfo.populateBuilderWithField(localCodedReader2, localLqtBindQueryInfo, getNextFieldNumber(localCodedReader2)));
        localOnClickPurchaseRes.lqt_bind_query_info = localLqtBindQueryInfo;
      }
      return 0;
    }
    // Any opCode other than 0 to 3 returns -1.
    return -1;
  }
}
