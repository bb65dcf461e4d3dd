/*
 * Serializes, sizes and parses an item made of two optional strings, scope and scopeDesc as fields
 * 1 and 2, and an int state as field 3. The op method switches on type: 0 writes, 1 sizes, 2
 * parses a byte array into this object, and 3 decodes one numbered field into the passed instance.
 * No field is required, and parsing adds no check once the buffer is read.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AuthItem extends BaseProtoBuf {
  public String scope;
  public String scopeDesc;
  /**
   * Primitive, so it has no unset state and is always written and sized, even when zero.
   */
  public int state;

  @Override
  protected final int op(int type, Object... params) throws IOException {
    if (type == 0) {
      CodedWriter writer = (CodedWriter) params[0];
      
      if (scope != null) writer.writeString(1, scope);
      if (scopeDesc != null) writer.writeString(2, scopeDesc);
      
      writer.writeInt(3, state);
      
      
      return 0;
    }
    
    if (type == 1) {
      int _size = 0;
      if (scope != null) _size += ProtoSizeCalculator.computeStringSize(1, scope);
      if (scopeDesc != null) _size += ProtoSizeCalculator.computeStringSize(2, scopeDesc);
      
      // Included unconditionally to stay in step with type 0, which always writes field 3.
      _size += ProtoSizeCalculator.computeIntSize(3, state);
      
      return _size + 0;
    }
    
    if (type == 2) {
      byte[] buf = (byte[]) params[0];
      CodedReader reader = new CodedReader(buf, unknownTagHandler); 
      // Loops until getNextFieldNumber yields zero or less, and skips any field that
      // populateBuilderWithField does not accept.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      
      
      return 0;
    }
    
    if (type == 3) {
      CodedReader reader = (CodedReader) params[0];
      AuthItem newBuilder = (AuthItem) params[1];
      int fieldNumber = ((Integer) params[2]).intValue();
      boolean matched = true;      
      mismatch:
      switch (fieldNumber) {
        case 1: {
          newBuilder.scope = reader.readString(fieldNumber);
          matched = true;break mismatch;
        }
        case 2: {
          newBuilder.scopeDesc = reader.readString(fieldNumber);
          matched = true;break mismatch;
        }
        case 3: {
          newBuilder.state = reader.readInt(fieldNumber);
          matched = true;break mismatch;
        }
        default:
          matched = false;
      }
      
      // An unknown field number gives -1, and any type outside 0 to 3 also falls through to -1
      // below.
      if (matched) return 0;
      else return -1;
    }
    return -1;
  }
}
