/*
 * Serializes, sizes and parses a request holding an optional embedded BaseRequest as field 1 and a
 * url string as field 2. Its op method dispatches on type: 0 writes, 1 sizes, 2 parses a byte
 * array into this object, and 3 reads one numbered field into a given instance, returning -1 for a
 * number it does not know. No field is required here: a null field is left out of both the output
 * and the size.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AsyncUrlCheckReq extends RequestProtoBuf {
  public String url;

  @Override
  protected final int op(int type, Object... params) throws IOException {
    if (type == 0) {
      CodedWriter writer = (CodedWriter) params[0];
      if (BaseRequest != null) {
        writer.writeMessageHeader(1, BaseRequest.computeSize());
        BaseRequest.writeFields(writer);
      }
      
      // Only a null url is omitted; any non-null string is written as field 2.
      if (url != null) writer.writeString(2, url);
      
      
      return 0;
    }
    
    if (type == 1) {
      int _size = 0;
      
      if (BaseRequest != null) _size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
      // Adds size only for the same non-null fields that type 0 writes, which keeps the computed
      // length equal to the bytes produced.
      if (url != null) _size += ProtoSizeCalculator.computeStringSize(2, url);
      
      return _size + 0;
    }
    
    if (type == 2) {
      byte[] buf = (byte[]) params[0];
      CodedReader reader = new CodedReader(buf, unknownTagHandler); 
      // Each field number is offered to populateBuilderWithField, and on a false result the reader
      // skips that field and carries on.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      
      
      // No required-field check follows the loop, so a buffer with neither field parses without
      // error and leaves both fields as they were.
      return 0;
    }
    
    if (type == 3) {
      CodedReader reader = (CodedReader) params[0];
      AsyncUrlCheckReq newBuilder = (AsyncUrlCheckReq) params[1];
      int fieldNumber = ((Integer) params[2]).intValue();
      boolean matched = true;
      mismatch:
      switch (fieldNumber) {
        case 1: {
          LinkedList<byte[]> data = reader.readMessages(fieldNumber);
          int size = data.size();
          // Every occurrence of field 1 is decoded, but each one replaces newBuilder.BaseRequest,
          // leaving only the last.
          for (int i = 0; i < size; i++) {
            byte[] value = data.get(i);
              BaseRequest fieldValue = new BaseRequest();
              CodedReader binaryReader = new CodedReader(value, unknownTagHandler);             
              boolean continueReading = true;
              while (continueReading) {
                continueReading = fieldValue.populateBuilderWithField(binaryReader, fieldValue, getNextFieldNumber(binaryReader));
              }                            
              newBuilder.BaseRequest = fieldValue;               
          }
          matched = true;break mismatch;
        }
        case 2: {
          // A repeated field 2 likewise keeps only the last string read.
          newBuilder.url = reader.readString(fieldNumber);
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
