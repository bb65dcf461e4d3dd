/*
 * Encodes, sizes and decodes a request carrying a card id, a bank type and an optional location
 * through op, keyed on an operation code: 0 writes, 1 sizes, 2 parses bytes, 3 reads one field
 * into a target. Unlike the response types in this package, BaseRequest is not checked on write or
 * parse, so a request without it encodes with field 1 simply left out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RemoveVirtualBankCardRequest
  extends RequestProtoBuf
{
  public ActionLocation ActionLocation;
  public String BankType;
  public int CardID;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // CardID is always written, so 0 goes out explicitly rather than being omitted.
      writer.writeInt32(2, this.CardID);
      if (this.BankType != null) {
        writer.writeString(3, this.BankType);
      }
      if (this.ActionLocation != null)
      {
        writer.writeMessageSize(4, this.ActionLocation.computeSize());
        this.ActionLocation.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Size sums the fields in the same order and under the same null checks as the write branch;
      // a request with only CardID set costs just the field-2 size.
      int size = 0;
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      size += ProtoSizeCalculator.computeInt32Size(2, this.CardID);
      if (this.BankType != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.BankType);
      }
      if (this.ActionLocation != null) {
        size += ProtoSizeCalculator.computeMessageSize(4, this.ActionLocation.computeSize());
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Parsing continues until getNextFieldNumber returns 0 or less; fields that
      // populateBuilderWithField rejects are skipped.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RemoveVirtualBankCardRequest target = (RemoveVirtualBankCardRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // -1 reports a field number outside 1 to 4.
        return -1;
      case 1: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
          // Each occurrence of field 1 replaces the previous BaseRequest, so the last one in the
          // input is kept.
          target.BaseRequest = baseRequest;
        }
        return 0;
      }
      case 2: 
        target.CardID = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        // A repeated field 3 overwrites BankType with the later string.
        target.BankType = reader.readString(fieldNumber);
        return 0;
      case 4: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          ActionLocation location = new ActionLocation();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = location.populateBuilderWithField(nestedReader, location, RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
          // ActionLocation follows the same rule: with two field-4 entries, the second is stored.
          target.ActionLocation = location;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
