/*
 * Carries six values through one op method that writes, sizes, parses or reads a single field by
 * opType: a string under 1, three longs under 2 to 4, an int under 5 and a string under 6. Strings
 * are skipped when null, while the numeric fields are always written and sized. Parsing passes
 * each field number from a CodedReader to populateBuilderWithField until getNextFieldNumber
 * returns zero or less.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizAppMsg extends BaseProtoBuf
{
  public String bizusername;
  public int idx;
  public long client_msg_id;
  public long max_idx;
  public long mid;
  public String url;

  // opType: 0 = write, 1 = compute size, 2 = parse, 3 = read a single field
  @Override
  protected final int op(int opType, Object... args) throws IOException {
    int result = 0;

    if (opType == 0) {
      final CodedWriter codedWriter = (CodedWriter) args[0];

      if (this.bizusername != null) {
        codedWriter.writeString(1, this.bizusername);
      }
      // mid, client_msg_id and max_idx go out as longs and idx as an int, with no null check, so
      // all four are passed to the writer on every call, zero included.
      codedWriter.writeLong(2, this.mid);
      codedWriter.writeLong(3, this.client_msg_id);
      codedWriter.writeLong(4, this.max_idx);
      codedWriter.writeInt(5, this.idx);
      if (this.url != null) {
        codedWriter.writeString(6, this.url);
      }
    } else if (opType == 1) {
      // Must match the write branch field for field. Example: with both strings null, the size is
      // just the three long sizes plus the int size for field 5.
      result = 0;

      if (this.bizusername != null) {
        result += ProtoSizeCalculator.computeStringSize(1, this.bizusername);
      }
      result += ProtoSizeCalculator.computeLongSize(2, this.mid);
      result += ProtoSizeCalculator.computeLongSize(3, this.client_msg_id);
      result += ProtoSizeCalculator.computeLongSize(4, this.max_idx);
      result += ProtoSizeCalculator.computeIntSize(5, this.idx);
      if (this.url != null) {
        result += ProtoSizeCalculator.computeStringSize(6, this.url);
      }
    } else if (opType == 2) {
      final byte[] parseTo = (byte[]) args[0];

      final CodedReader codedReader = new CodedReader(parseTo, this.unknownTagHandler);

      int nextFieldNumber = getNextFieldNumber(codedReader);
      while (nextFieldNumber > 0) {
        if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
          codedReader.skipUnknownField();
        }
        nextFieldNumber = getNextFieldNumber(codedReader);
      }
    } else if (opType == 3) {
      final CodedReader codedReader = (CodedReader) args[0];
      final BizAppMsg bizAppMsg = (BizAppMsg) args[1];
      // The value read goes into args[1], in the field chosen by the number in args[2]; field 5 is
      // the only one read with readInt.
      final int intValue = (Integer) args[2];

      result = 0;

      switch (intValue) {
        case 1:
          bizAppMsg.bizusername = codedReader.readString(intValue);
          break;
        case 2:
          bizAppMsg.mid = codedReader.readLong(intValue);
          break;
        case 3:
          bizAppMsg.client_msg_id = codedReader.readLong(intValue);
          break;
        case 4:
          bizAppMsg.max_idx = codedReader.readLong(intValue);
          break;
        case 5:
          bizAppMsg.idx = codedReader.readInt(intValue);
          break;
        case 6:
          bizAppMsg.url = codedReader.readString(intValue);
          break;
        default:
          // Any other field number reads nothing and returns -1.
          result = -1;
          break;

      }
    } else {
      result = -1;
    }

    return result;
  }

}
