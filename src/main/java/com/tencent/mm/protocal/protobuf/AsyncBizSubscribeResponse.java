/*
 * Serializes, sizes and parses a response message whose only field, number 1, is an embedded
 * BaseResponse. The single op method dispatches on its type argument: 0 writes the fields to a
 * CodedWriter, 1 returns the encoded byte count, 2 parses a whole byte array into this object, and
 * 3 reads one numbered field into a given instance. Writing through type 0 and parsing through
 * type 2 both reject an object with no BaseResponse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AsyncBizSubscribeResponse extends ResponseProtoBuf {
  @Override
  protected final int op(int type, Object... params) throws IOException {
    if (type == 0) {
      CodedWriter writer = (CodedWriter) params[0];
      if (BaseResponse == null) throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (BaseResponse != null) {
        // The header carries BaseResponse.computeSize() as the length, so that size has to equal
        // what writeFields emits next.
        writer.writeMessageHeader(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      return 0;
    }
    
    if (type == 1) {
      int _size = 0;
      // Mirrors what type 0 writes: field 1 is counted as a length-prefixed message of the nested
      // size.
      if (BaseResponse != null) _size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
      return _size + 0;
    }
    
    if (type == 2) {
      byte[] buf = (byte[]) params[0];
      CodedReader reader = new CodedReader(buf, unknownTagHandler); 
      // Reads field numbers until getNextFieldNumber yields zero or less; a field that
      // populateBuilderWithField rejects is skipped rather than ending the parse.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // The required-field check runs only after the whole buffer is consumed, so a payload
      // lacking field 1 fails here even though it parsed.
      if (BaseResponse == null) throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      return 0;
    }
    
    if (type == 3) {
      CodedReader reader = (CodedReader) params[0];
      AsyncBizSubscribeResponse newBuilder = (AsyncBizSubscribeResponse) params[1];
      int fieldNumber = ((Integer) params[2]).intValue();
      boolean matched = true;
      mismatch:
      switch (fieldNumber) {
        case 1: {
          LinkedList<byte[]> data = reader.readMessages(fieldNumber);
          int size = data.size();
          // Each embedded message builds a fresh BaseResponse, so with two occurrences of field 1
          // the second overwrites the first and only the last is kept.
          for (int i = 0; i < size; i++) {
            byte[] value = data.get(i);
              BaseResponse fieldValue = new BaseResponse();
              CodedReader binaryReader = new CodedReader(value, unknownTagHandler);             
              boolean continueReading = true;
              while (continueReading) {
                // Keeps feeding fields into the nested object until populateBuilderWithField
                // returns false.
                continueReading = fieldValue.populateBuilderWithField(binaryReader, fieldValue, getNextFieldNumber(binaryReader));
              }               
              newBuilder.BaseResponse = fieldValue;                      
          }
          matched = true;break mismatch;
        }
        default:
          matched = false;
      }
      
      if (matched) return 0;
      return -1;
    }
    
    return -1;

  }
}
