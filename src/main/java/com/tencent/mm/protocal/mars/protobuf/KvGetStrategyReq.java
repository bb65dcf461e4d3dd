/*
 * Encodes, sizes and decodes a request carrying three integer version numbers and an optional
 * byte-string key, with op dispatching on opCode: 0 writes, 1 sizes, 2 parses a full byte array
 * and 3 decodes one field into the instance passed in args. The three integers are always written
 * and the key only when non-null, and the size branch follows the same rule.
 */
package com.tencent.mm.protocal.mars.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class KvGetStrategyReq extends BaseProtoBuf
{
  public int clistgver;
  public ByteString encryptkey;
  public int genstgver;
  public int uinstgver;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.genstgver);
      writer.writeInt32(2, this.clistgver);
      writer.writeInt32(3, this.uinstgver);
      if (this.encryptkey != null) {
        writer.writeBytes(4, this.encryptkey);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = ProtoSizeCalculator.computeIntSize(1, this.genstgver);
      int i = ProtoSizeCalculator.computeIntSize(2, this.clistgver);
      int j = ProtoSizeCalculator.computeIntSize(3, this.uinstgver);
      // The three integer sizes are summed unconditionally because the write branch emits them
      // even when zero; the key's size is added only under the same null check used when writing.
      i = size + 0 + i + j;
      size = i;
      if (this.encryptkey != null) {
        size = i + ProtoSizeCalculator.computeBytesSize(4, this.encryptkey);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Fields that are not accepted are skipped so parsing continues from the next tag; this
        // message has no list, so nothing needs clearing before the loop.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      KvGetStrategyReq req = (KvGetStrategyReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        req.genstgver = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        req.clistgver = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        req.uinstgver = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        req.encryptkey = reader.readBytes(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
