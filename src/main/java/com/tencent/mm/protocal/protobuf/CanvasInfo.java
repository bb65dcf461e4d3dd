/*
 * Encodes, sizes and decodes a message with a single optional string field, DataBuffer (field 1),
 * through op: opCode 0 writes, 1 sizes, 2 decodes a byte array, and 3 stores field 1 into the
 * instance in args[1]. A null DataBuffer is simply omitted, so its encoded size is 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CanvasInfo extends BaseProtoBuf
{
  public String DataBuffer;
  @Override
  protected final int op(int opCode, Object... args) throws IOException {
    int i = 0;
    CodedWriter paramCodedWriter;
    if (opCode == 0)
      {
        paramCodedWriter = (CodedWriter)args[0];
        if (this.DataBuffer != null)
            paramCodedWriter.writeString(1, this.DataBuffer);
        return 0;
      }
    if (opCode == 1)
      {
        if (this.DataBuffer != null)
            i += ProtoSizeCalculator.computeStringSize(1, this.DataBuffer);
        return i;
      }
    if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
        int k = getNextFieldNumber(localCodedReader);
        while (true)
          {
            // Decoding ends at a field number of zero or below; unclaimed fields are skipped.
            if (k <= 0)
              return 0;
            if (!super.populateBuilderWithField(localCodedReader, this, k))
                localCodedReader.skipField();
            k = BaseProtoBuf.getNextFieldNumber(localCodedReader);
          }
      }
    if (opCode != 3)
      return -1;
    CodedReader paramCodedReader = (CodedReader)args[0];
    CanvasInfo localCanvasInfo = (CanvasInfo)args[1];
    int m = ((Integer)args[2]).intValue();
    // Only field 1 is known; it returns 0 once stored, and every other number returns -1.
    switch (m)
      {
      default:
          return -1;
      case 1:
          localCanvasInfo.DataBuffer = paramCodedReader.readString(m);
          return 0;
      }
  }
}
