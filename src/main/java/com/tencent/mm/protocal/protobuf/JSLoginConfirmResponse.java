/*
 * Encodes, measures and decodes a nine-field response message through one op method chosen by
 * operation code. BaseResponse comes from the base class but is treated as required. Writing
 * throws before emitting anything when it is null, and parsing throws once the whole buffer has
 * been read if field 1 never arrived. The other strings and nested messages are optional and
 * omitted when null, while Lifespan is an int32 written in every case. The size branch applies the
 * same null checks as the write branch but never throws, so it can total a message that the write
 * branch would reject.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class JSLoginConfirmResponse extends ResponseProtoBuf
{
  /**
   * Each field below is bound to a fixed wire number by the switch in op, not by its declaration
   * order.
   */
  public String Code;
  public JSAPIBaseResponse JsApiBaseResponse;
  public int Lifespan;
  public String OpenId;
  public String SessionKey;
  public String SessionTicket;
  public String Signature;
  public String State;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    int result = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Failing here, before the first write, means a missing BaseResponse leaves no partial
      // output from this message on the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // The nested JsApiBaseResponse is written as a length followed by its fields, so its
      // computeSize has to agree with what its writeFields emits.
      if (this.JsApiBaseResponse != null)
      {
        writer.writeMessageLength(2, this.JsApiBaseResponse.computeSize());
        this.JsApiBaseResponse.writeFields(writer);
      }
      if (this.Code != null) {
        writer.writeString(3, this.Code);
      }
      if (this.OpenId != null) {
        writer.writeString(4, this.OpenId);
      }
      if (this.SessionKey != null) {
        writer.writeString(5, this.SessionKey);
      }
      if (this.SessionTicket != null) {
        writer.writeString(6, this.SessionTicket);
      }
      // Field 7 goes out even at 0, which costs two bytes in standard varint encoding: a tag byte
      // and a value byte.
      writer.writeInt32(7, this.Lifespan);
      if (this.State != null) {
        writer.writeString(8, this.State);
      }
      if (this.Signature != null) {
        writer.writeString(9, this.Signature);
      }
    }
    else if (opCode == 1)
    {
      int size = 0;
      // No exception on a null BaseResponse here; field 1 is just left out of the total, unlike
      // the write branch.
      if (this.BaseResponse != null) {
        size += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      if (this.JsApiBaseResponse != null) {
        size += ProtoSizeCalculator.computeMessageSize(2, this.JsApiBaseResponse.computeSize());
      }
      if (this.Code != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.Code);
      }
      if (this.OpenId != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.OpenId);
      }
      if (this.SessionKey != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.SessionKey);
      }
      if (this.SessionTicket != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.SessionTicket);
      }
      // Counted unconditionally to match the unconditional write of field 7 above.
      size += ProtoSizeCalculator.computeInt32Size(7, this.Lifespan);
      if (this.State != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.State);
      }
      if (this.Signature != null) {
        size += ProtoSizeCalculator.computeStringSize(9, this.Signature);
      }
      result = size;
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // No collection needs clearing since every field is singular. Later occurrences replace
      // earlier ones, and fields absent from the data keep what this object held before.
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // Checked only after the loop, so field 1 may appear anywhere in the data. If it is missing,
      // the fields already assigned stay on this object while the exception propagates.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      JSLoginConfirmResponse target = (JSLoginConfirmResponse)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
        {
          // Each field-1 occurrence builds a new BaseResponse from its own bytes. If more than one
          // is present the last replaces the others, since nothing is merged.
          LinkedList list = reader.readRepeatedBytes(fieldNumber);
          int count = list.size();
          for (int index = 0; index < count; index++)
          {
            byte[] bytes = (byte[])list.get(index);
            BaseResponse baseResponse = new BaseResponse();
            CodedReader subReader = new CodedReader(bytes, this.unknownTagHandler);
            boolean more = true;
            // Reads nested tags until populateBuilderWithField returns false.
            while (more) {
              more = baseResponse.populateBuilderWithField(subReader, baseResponse, getNextFieldNumber(subReader));
            }
            target.BaseResponse = baseResponse;
          }
          break;
        }
      case 2:
        {
          // Field 2 follows the same decode-and-replace pattern, with the last occurrence kept.
          LinkedList list = reader.readRepeatedBytes(fieldNumber);
          int count = list.size();
          for (int index = 0; index < count; index++)
          {
            byte[] bytes = (byte[])list.get(index);
            JSAPIBaseResponse jsApiBaseResponse = new JSAPIBaseResponse();
            CodedReader subReader = new CodedReader(bytes, this.unknownTagHandler);
            boolean more = true;
            while (more) {
              more = jsApiBaseResponse.populateBuilderWithField(subReader, jsApiBaseResponse, getNextFieldNumber(subReader));
            }
            target.JsApiBaseResponse = jsApiBaseResponse;
          }
          break;
        }
      case 3: 
        target.Code = reader.readString(fieldNumber);
        break;
      case 4: 
        target.OpenId = reader.readString(fieldNumber);
        break;
      case 5: 
        target.SessionKey = reader.readString(fieldNumber);
        break;
      case 6: 
        target.SessionTicket = reader.readString(fieldNumber);
        break;
      case 7: 
        // Overwrites any earlier field-7 value, so only the last occurrence counts.
        target.Lifespan = reader.readInt32(fieldNumber);
        break;
      case 8: 
        target.State = reader.readString(fieldNumber);
        break;
      case 9: 
        target.Signature = reader.readString(fieldNumber);
        break;
      default: 
        // -1 tells the caller this field number is not handled.
        result = -1;
        break;
      }
    }
    else
    {
      // Any unknown operation code also returns -1.
      result = -1;
    }
    return result;
  }
}
