/*
 * Pairs two optional strings, Key under field 1 and Value under field 2, and writes, sizes, parses
 * or reads one of them depending on opType. BizAttrSyncResp builds its UpdateInfoList from these,
 * each parsed from nested message bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizAttrSyncResp_KeyValue extends BaseProtoBuf
{
  public String Key;
  public String Value;

  // opType: 0 = write, 1 = compute size, 2 = parse, 3 = read a single field
  @Override
  protected final int op(int opType, Object... args) throws IOException {
    int result = 0;

    if (opType == 0) {
      CodedWriter writer = (CodedWriter) args[0];
      // A null Key or Value is left out of the output, so an object read back from it keeps null
      // for the missing field.
      if (this.Key != null) {
        writer.writeString(1, this.Key);
      }
      if (this.Value != null) {
        writer.writeString(2, this.Value);
      }
    } else if (opType == 1) {
      result = 0;
      if (this.Key != null) {
        result += ProtoSizeCalculator.computeStringSize(1, this.Key);
      }
      if (this.Value != null) {
        result += ProtoSizeCalculator.computeStringSize(2, this.Value);
      }
    } else if (opType == 2) {
      byte[] parseTo = (byte[]) args[0];
      CodedReader codedReader = new CodedReader(parseTo, this.unknownTagHandler);
      // Each field number goes to populateBuilderWithField, and a false result makes the reader
      // skip that field's value. The loop ends when getNextFieldNumber returns zero or less.
      for (int nextFieldNumber = getNextFieldNumber(codedReader);
           nextFieldNumber > 0;
           nextFieldNumber = getNextFieldNumber(codedReader)) {
        if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
          codedReader.skipUnknownField();
        }
      }
    } else if (opType == 3) {
      final CodedReader codedReader = (CodedReader) args[0];
      final BizAttrSyncResp_KeyValue bizAttrSyncResp_KeyValue = (BizAttrSyncResp_KeyValue) args[1];

      final int intValue = (Integer) args[2];
      result = 0;

      switch (intValue) {
        case 1:
          bizAttrSyncResp_KeyValue.Key = codedReader.readString(intValue);
          break;
        case 2:
          bizAttrSyncResp_KeyValue.Value = codedReader.readString(intValue);
          break;
        default:
          // Field numbers other than 1 and 2 read nothing and return -1.
          result = -1;
          break;
      }
    } else {
      result = -1;
    }

    return result;
  }

}
