/*
 * Encodes and decodes a request made of a nested BaseRequest (field 1), a nested Snapshot (field
 * 2) and the string PayAppid (field 3), all through one op method chosen by an operation code.
 * Operation 0 writes the non-null fields in field-number order, operation 1 adds up their encoded
 * sizes, operation 2 walks a byte array field by field, and operation 3 stores one decoded field
 * into the instance passed as args[1]. Every field here is optional, so a null field is neither
 * written nor counted.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SubmitMallOrderRequest
  extends RequestProtoBuf
{
  public String PayAppid;
  public Snapshot Snapshot;
  
  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // Stays 0 for every handled case; -1 marks an unknown operation or field number.
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The length written in the header is the nested message's own computeSize(), so that
        // value must match the bytes writeFields then emits.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.Snapshot != null)
      {
        writer.writeMessageHeader(2, this.Snapshot.computeSize());
        this.Snapshot.writeFields(writer);
      }
      if (this.PayAppid != null) {
        writer.writeString(3, this.PayAppid);
      }
    }
    else if (operation == 1)
    {
      int size;
      if (this.BaseRequest != null) {
        // Must mirror operation 0 field for field; e.g. with BaseRequest and Snapshot null and
        // PayAppid set, size stays 0 and the result is only the string size of field 3.
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      } else {
        size = 0;
      }
      if (this.Snapshot != null) {
        size += ProtoSizeCalculator.computeMessageSize(2, this.Snapshot.computeSize());
      }
      result = this.PayAppid != null ? size + ProtoSizeCalculator.computeStringSize(3, this.PayAppid) : size;
    }
    else if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // Reads until getNextFieldNumber yields 0 or below; a field that populateBuilderWithField
      // does not accept is skipped, so the reader stays lined up on the next field.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Decoded values land on args[1], not on this, so the target may be a different instance.
      SubmitMallOrderRequest request = (SubmitMallOrderRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // If field 1 repeats, each copy is parsed into a fresh object and assigned in turn, so the
        // last copy wins.
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Feeds the nested bytes to populateBuilderWithField one field at a time until it
          // returns false.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
              getNextFieldNumber(nestedReader))) {}
          request.BaseRequest = baseRequest;
        }
        break;
      }
      case 2: 
      {
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          Snapshot snapshot = new Snapshot();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = snapshot.populateBuilderWithField(nestedReader, snapshot,
              getNextFieldNumber(nestedReader))) {}
          request.Snapshot = snapshot;
        }
        break;
      }
      case 3: 
        request.PayAppid = reader.readString(fieldNumber);
        break;
      default: 
        result = -1;
        break;
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
