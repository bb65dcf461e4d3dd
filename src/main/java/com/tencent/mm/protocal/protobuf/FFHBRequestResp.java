/*
 * Holds a response with a required BaseResponse plus retcode, retmsg, sendId, reqkey and id_sign,
 * and converts it to and from a tagged binary form through the single op dispatcher. Operation 0
 * writes the fields in field-number order. Operation 1 adds up their encoded sizes under the same
 * null checks, so the size matches the bytes op 0 emits. Operation 2 walks a byte array, passing
 * each field number to populateBuilderWithField and skipping the field when that returns false.
 * Operation 3 stores one decoded field into the object given as args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FFHBRequestResp extends ResponseProtoBuf
{
  public String id_sign;
  public String reqkey;
  public int retcode;
  public String retmsg;
  public String sendId;

  // operation: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseResponse is required, so writing throws UninitializedMessageException before any byte
      // is emitted when it is unset.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        // The header carries the nested message's computed size, so BaseResponse.computeSize must
        // agree with what writeFields then writes.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // An int has no null state, so retcode is always written, even when it is zero; the null
      // strings below are left out entirely.
      writer.writeInt(2, this.retcode);
      if (this.retmsg != null)
        writer.writeString(3, this.retmsg);
      if (this.sendId != null)
        writer.writeString(4, this.sendId);
      if (this.reqkey != null)
        writer.writeString(5, this.reqkey);
      if (this.id_sign != null)
        writer.writeString(6, this.id_sign);
      return 0;
    }
    if (operation == 1)
    {
      int j = 0;
      if (this.BaseResponse != null)
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      // Example: with no BaseResponse and all four strings null, the result is only the size of
      // the retcode entry, because op 1 does not enforce the required field.
      int k = j + ProtoSizeCalculator.computeIntSize(2, this.retcode);
      if (this.retmsg != null)
        k += ProtoSizeCalculator.computeStringSize(3, this.retmsg);
      if (this.sendId != null)
        k += ProtoSizeCalculator.computeStringSize(4, this.sendId);
      if (this.reqkey != null)
        k += ProtoSizeCalculator.computeStringSize(5, this.reqkey);
      if (this.id_sign != null)
        k += ProtoSizeCalculator.computeStringSize(6, this.id_sign);
      return k;
    }
    if (operation == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, unknownTagHandler);
      // Reads until getNextFieldNumber returns zero or less; fields absent from the bytes keep
      // whatever value this object already held.
      for (int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextFieldNumber))
          reader.skipField();
      }
      // The required check runs only after the whole buffer is consumed, so the other fields may
      // already be stored when the exception is thrown.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FFHBRequestResp resp = (FFHBRequestResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        // Each field 1 entry is parsed into a fresh BaseResponse; when several appear, the last
        // one assigned is kept.
        LinkedList list = reader.readMessages(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader)));
          resp.BaseResponse = baseResponse;
        }
        return 0;
      case 2:
        resp.retcode = reader.readInt(fieldNumber);
        return 0;
      case 3:
        resp.retmsg = reader.readString(fieldNumber);
        return 0;
      case 4:
        resp.sendId = reader.readString(fieldNumber);
        return 0;
      case 5:
        resp.reqkey = reader.readString(fieldNumber);
        return 0;
      case 6:
        resp.id_sign = reader.readString(fieldNumber);
        return 0;
      // Any other field number returns -1 and leaves resp unchanged.
      default:
        return -1;
      }
    }
    return -1;
  }
}
