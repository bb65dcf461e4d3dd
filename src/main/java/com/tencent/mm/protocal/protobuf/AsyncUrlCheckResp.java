/*
 * Serializes, sizes and parses a response carrying a required embedded BaseResponse as field 1 and
 * an int attribute_bitset as field 2. The op method switches on type: 0 writes both fields to a
 * CodedWriter, 1 returns their encoded size, 2 parses a byte array into this object, and 3 decodes
 * one numbered field into the passed instance. Writing and whole-buffer parsing both throw
 * UninitializedMessageException when BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AsyncUrlCheckResp extends ResponseProtoBuf {
  /**
   * Field 2; being a primitive it has no unset state, so it is written and sized even when it is
   * zero.
   */
  public int attribute_bitset;

  @Override
  protected final int op(int type, Object... params) throws IOException {
    if (type == 0) {
      CodedWriter writer = (CodedWriter) params[0];
      // Checked before anything is written, so a missing BaseResponse leaves the writer untouched.
      if (BaseResponse == null) throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (BaseResponse != null) {
        writer.writeMessageHeader(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      
      // Written unconditionally, unlike the message field, so a zero value still costs a tag and a
      // value.
      writer.writeInt(2, attribute_bitset);
      
      return 0;
    }
    
    if (type == 1) {
      int _size = 0;
      if (BaseResponse != null) _size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
      
      // Counted unconditionally to match type 0; leaving it out would make the total smaller than
      // the bytes actually written.
      _size += ProtoSizeCalculator.computeIntSize(2, attribute_bitset);
      
      return _size + 0;
    }
    
    if (type == 2) {
      byte[] buf = (byte[]) params[0];
      CodedReader reader = new CodedReader(buf, unknownTagHandler); 
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // If BaseResponse is still null once the buffer is consumed, for example because field 1
      // never appeared, parsing fails here.
      if (BaseResponse == null) throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      
      return 0;
    }
    
    if (type == 3) {
      CodedReader reader = (CodedReader) params[0];
      AsyncUrlCheckResp newBuilder = (AsyncUrlCheckResp) params[1];
      int fieldNumber = ((Integer) params[2]).intValue();
      boolean matched = true;
      mismatch:
      switch (fieldNumber) {
        case 1: {
          LinkedList<byte[]> data = reader.readMessages(fieldNumber);
          int size = data.size();
          // When field 1 repeats, each embedded message replaces the previous one, so the last
          // wins.
          for (int i = 0; i < size; i++) {
            byte[] value = data.get(i);
              BaseResponse fieldValue = new BaseResponse();
              CodedReader binaryReader = new CodedReader(value, unknownTagHandler);             
              boolean continueReading = true;
              while (continueReading) {
                continueReading = fieldValue.populateBuilderWithField(binaryReader, fieldValue, getNextFieldNumber(binaryReader));
              }                            
              newBuilder.BaseResponse = fieldValue;                     
          }
          matched = true;break mismatch;
        }
        case 2: {
          // A later occurrence of field 2 overwrites an earlier value.
          newBuilder.attribute_bitset = reader.readInt(fieldNumber);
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
