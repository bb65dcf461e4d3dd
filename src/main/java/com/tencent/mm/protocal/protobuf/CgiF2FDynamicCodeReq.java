/*
 * Builds a request of one optional BaseRequest, one int and eight optional strings, numbered 1 to
 * 10, and converts it to and from protobuf bytes through op. Code 0 writes, code 1 computes the
 * size that write will take, code 2 parses a byte array, and code 3 stores one decoded field into
 * the instance passed in. No field is required, so no code throws for a missing BaseRequest.
 * Adding a field means touching all four branches in the same way.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CgiF2FDynamicCodeReq extends RequestProtoBuf {
  /**
   * Field 2. An int has no null state, so it is written and counted even when it is zero.
   */
  public int amount;
  public String get_dynamic_code_extend;
  public String get_dynamic_code_sign;
  public String mch_info_string;
  public String nickname;
  public String receiver_openid;
  public String receiver_true_name;
  public String transfer_qrcode_id;
  public String user_name;
  
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Null strings and a null BaseRequest are left out of the output. The size branch below
      // tests the same conditions, and the two branches must stay in step so the computed size
      // matches the bytes written.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      writer.writeInt(2, this.amount);
      if (this.user_name != null) {
        writer.writeString(3, this.user_name);
      }
      if (this.receiver_openid != null) {
        writer.writeString(4, this.receiver_openid);
      }
      if (this.transfer_qrcode_id != null) {
        writer.writeString(5, this.transfer_qrcode_id);
      }
      if (this.get_dynamic_code_sign != null) {
        writer.writeString(6, this.get_dynamic_code_sign);
      }
      if (this.get_dynamic_code_extend != null) {
        writer.writeString(7, this.get_dynamic_code_extend);
      }
      if (this.mch_info_string != null) {
        writer.writeString(8, this.mch_info_string);
      }
      if (this.nickname != null) {
        writer.writeString(9, this.nickname);
      }
      if (this.receiver_true_name != null) {
        writer.writeString(10, this.receiver_true_name);
      }
      return 0;
    }
    if (operation == 1)
    {
      // Example: with BaseRequest and every string null, only field 2 is counted, so the result is
      // just computeIntSize(2, amount).
      int size = 0;
      if (this.BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      }
      size += ProtoSizeCalculator.computeIntSize(2, this.amount);
      if (this.user_name != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.user_name);
      }
      if (this.receiver_openid != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.receiver_openid);
      }
      if (this.transfer_qrcode_id != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.transfer_qrcode_id);
      }
      if (this.get_dynamic_code_sign != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.get_dynamic_code_sign);
      }
      if (this.get_dynamic_code_extend != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.get_dynamic_code_extend);
      }
      if (this.mch_info_string != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.mch_info_string);
      }
      if (this.nickname != null) {
        size += ProtoSizeCalculator.computeStringSize(9, this.nickname);
      }
      if (this.receiver_true_name != null) {
        size += ProtoSizeCalculator.computeStringSize(10, this.receiver_true_name);
      }
      return size;
    }
    if (operation == 2)
    {
      // Parsing does not reset any field first, so a field missing from the bytes keeps the value
      // it held before the call.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        // When populateBuilderWithField does not take a field, its bytes are skipped so the loop
        // can reach the next tag. A field number of zero or less ends the loop.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      CgiF2FDynamicCodeReq req = (CgiF2FDynamicCodeReq)args[1];
      int fieldNumber = (Integer)args[2];
      // Returns 0 when fieldNumber maps to a member here and -1 for any other number, through the
      // default case listed first.
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Every copy of field 1 is read. Each is decoded into a new BaseRequest, and the last one
        // decoded stays in req.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          BaseRequest request = new BaseRequest();
          CodedReader itemReader = new CodedReader((byte[])list.get(index), unknownTagHandler);
          boolean more = true;
          while (more)
          {
            // Keeps reading nested fields until populateBuilderWithField reports one it did not
            // handle, which ends this nested message.
            more = request.populateBuilderWithField(itemReader, request, RequestProtoBuf.getNextFieldNumber(itemReader));
          }
          req.BaseRequest = request;
        }
        return 0;
      }
      case 2: 
        // Fields 2 to 10 are scalars, so each case reads one value directly, and a field seen
        // twice overwrites its earlier value.
        req.amount = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        req.user_name = reader.readString(fieldNumber);
        return 0;
      case 4: 
        req.receiver_openid = reader.readString(fieldNumber);
        return 0;
      case 5: 
        req.transfer_qrcode_id = reader.readString(fieldNumber);
        return 0;
      case 6: 
        req.get_dynamic_code_sign = reader.readString(fieldNumber);
        return 0;
      case 7: 
        req.get_dynamic_code_extend = reader.readString(fieldNumber);
        return 0;
      case 8: 
        req.mch_info_string = reader.readString(fieldNumber);
        return 0;
      case 9: 
        req.nickname = reader.readString(fieldNumber);
        return 0;
      case 10: 
        req.receiver_true_name = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
