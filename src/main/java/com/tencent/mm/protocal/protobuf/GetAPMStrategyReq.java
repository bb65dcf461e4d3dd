/*
 * Serializes and parses a request made of two optional embedded messages, BaseRequest under field
 * 1 and APMStrategyReq under field 2. Either may be null: the write and size branches then simply
 * leave that field out, and parsing does not demand either one. Because there are no lists,
 * parsing resets nothing first, so fields absent from the payload keep whatever values the object
 * already held.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetAPMStrategyReq
  extends RequestProtoBuf
{
  public APMStrategyReq APMStrategyReq;
  
  // operation: 0 = write, 1 = compute size, 2 = parse, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.APMStrategyReq != null)
      {
        writer.writeLength(2, this.APMStrategyReq.computeSize());
        this.APMStrategyReq.writeFields(writer);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size;
      // Size is the sum of the length-prefixed message sizes of the fields that are present,
      // matching exactly what the write branch emits; with both fields null the result is 0.
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      } else {
        size = 0;
      }
      if (this.APMStrategyReq != null) {
        size = size + ProtoSizeCalculator.computeMessageSize(2, this.APMStrategyReq.computeSize());
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
        // Fields that populateBuilderWithField rejects are skipped, so the parse continues past
        // them instead of stopping.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetAPMStrategyReq req = (GetAPMStrategyReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        int i = 0;
        while (i < size)
        {
          byte[] bytes = (byte[])list.get(i);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean parsing = true; parsing; parsing = baseRequest.populateBuilderWithField(itemReader, baseRequest, RequestProtoBuf.getNextFieldNumber(itemReader))) {}
          // A new BaseRequest is built for every entry and replaces the previous one, so the last
          // occurrence of field 1 wins.
          req.BaseRequest = baseRequest;
          i += 1;
        }
        return 0;
      }
      case 2: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        int i = 0;
        while (i < size)
        {
          byte[] bytes = (byte[])list.get(i);
          APMStrategyReq strategyReq = new APMStrategyReq();
          CodedReader itemReader = new CodedReader(bytes, this.unknownTagHandler);
          // As for field 1, the empty loop body relies on populateBuilderWithField in the update
          // clause to read fields until it returns false.
          for (boolean parsing = true; parsing; parsing = strategyReq.populateBuilderWithField(itemReader, strategyReq, RequestProtoBuf.getNextFieldNumber(itemReader))) {}
          req.APMStrategyReq = strategyReq;
          i += 1;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
