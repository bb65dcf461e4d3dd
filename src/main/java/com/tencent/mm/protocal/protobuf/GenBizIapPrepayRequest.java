/*
 * Carries a request made of the inherited BaseRequest as nested field 1 and seven optional
 * strings, AppId through StepInUrl, as fields 2 to 8. op encodes, sizes or decodes them according
 * to opCode, and every field, nested or string, is left out of both output and size when null.
 * Decoding walks the field numbers in the bytes, skips rejected ones, and stores each known value
 * into the instance passed in args[1], building BaseRequest from its raw embedded bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GenBizIapPrepayRequest
  extends RequestProtoBuf
{
  public String AppId;
  public String NonceStr;
  public String Package;
  public String PaySign;
  public String SignType;
  public String StepInUrl;
  public String TimeStamp;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The header gives field 1 and BaseRequest's byte length, which has to be known before its
        // fields are written; computeSize and writeFields must see the same BaseRequest state.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // The strings follow in field-number order, each written only when non-null; an empty string
      // is not null and is still written.
      if (this.AppId != null) {
        writer.writeString(2, this.AppId);
      }
      if (this.NonceStr != null) {
        writer.writeString(3, this.NonceStr);
      }
      if (this.TimeStamp != null) {
        writer.writeString(4, this.TimeStamp);
      }
      if (this.Package != null) {
        writer.writeString(5, this.Package);
      }
      if (this.PaySign != null) {
        writer.writeString(6, this.PaySign);
      }
      if (this.SignType != null) {
        writer.writeString(7, this.SignType);
      }
      if (this.StepInUrl != null) {
        writer.writeString(8, this.StepInUrl);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      // Sizing repeats each null check of opCode 0, so the number returned matches the bytes
      // written; a field added to one branch must be added to the other.
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // Example: with BaseRequest and PaySign set and the rest null, size is computeMessageSize(1,
      // BaseRequest.computeSize()) plus computeStringSize(6, PaySign).
      if (this.AppId != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.AppId);
      }
      if (this.NonceStr != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.NonceStr);
      }
      if (this.TimeStamp != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.TimeStamp);
      }
      if (this.Package != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.Package);
      }
      if (this.PaySign != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.PaySign);
      }
      if (this.SignType != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.SignType);
      }
      if (this.StepInUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.StepInUrl);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // The loop runs until getNextFieldNumber gives 0 or less; any field populateBuilderWithField
      // does not take is skipped so parsing continues past it.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GenBizIapPrepayRequest request = (GenBizIapPrepayRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Unknown field numbers return -1, known ones 0.
      default: 
        return -1;
      case 1: 
      {
        // Each embedded occurrence of field 1 arrives as a byte array and becomes a new
        // BaseRequest; since the assignment is inside the loop, the last one is kept.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader elementReader = new CodedReader(bytes, unknownTagHandler);
          // The loop body is empty; all work happens in the update, which feeds the next field
          // number into the new BaseRequest until populateBuilderWithField returns false.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(elementReader, baseRequest, RequestProtoBuf.getNextFieldNumber(elementReader))) {}
          request.BaseRequest = baseRequest;
        }
        return 0;
      }
      case 2: 
        request.AppId = reader.readString(fieldNumber);
        return 0;
      case 3: 
        request.NonceStr = reader.readString(fieldNumber);
        return 0;
      case 4: 
        request.TimeStamp = reader.readString(fieldNumber);
        return 0;
      case 5: 
        request.Package = reader.readString(fieldNumber);
        return 0;
      case 6: 
        request.PaySign = reader.readString(fieldNumber);
        return 0;
      case 7: 
        request.SignType = reader.readString(fieldNumber);
        return 0;
      case 8: 
        request.StepInUrl = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
