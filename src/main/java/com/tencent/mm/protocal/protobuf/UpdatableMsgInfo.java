/*
 * Encodes and decodes a message with a share key, a return code, content text and colour, an
 * update period and a state. The op method's code chooses writing (0), size calculation (1),
 * parsing a byte array (2) or reading one field (3), and parsing sends each field number through
 * populateBuilderWithField into op 3. No field is required, and no nested messages occur.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class UpdatableMsgInfo extends BaseProtoBuf
{
  /**
   * The string fields are written only when non-null; retcode, update_peroid and state are always
   * written.
   */
  public String content;
  public String content_color;
  public int retcode;
  public String share_key;
  public int state;
  public int update_peroid;
  
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.share_key != null) {
        writer.writeString(1, this.share_key);
      }
      // Ints go out unconditionally, so a value of 0 is still encoded.
      writer.writeInt(2, this.retcode);
      if (this.content != null) {
        writer.writeString(3, this.content);
      }
      if (this.content_color != null) {
        writer.writeString(4, this.content_color);
      }
      writer.writeInt(5, this.update_peroid);
      writer.writeInt(6, this.state);
    }
    else if (operation == 1)
    {
      if (this.share_key != null) {
        result = 0 + ProtoSizeCalculator.computeStringSize(1, this.share_key);
      }
      int size = result + ProtoSizeCalculator.computeIntSize(2, this.retcode);
      if (this.content != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.content);
      }
      if (this.content_color != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.content_color);
      }
      // The last two int fields are added unconditionally, matching the write branch, so the size
      // holds for any int values.
      result = size + ProtoSizeCalculator.computeIntSize(5, this.update_peroid) + ProtoSizeCalculator.computeIntSize(6, this.state);
    }
    else if (operation == 2)
    {
      // A payload without some field leaves that field at its current value; no field is checked
      // after parsing.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      UpdatableMsgInfo info = (UpdatableMsgInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      // Each case reads one scalar, so a field that appears twice ends with its last value.
      switch (fieldNumber)
      {
      default: 
        result = -1;
        break;
      case 1: 
        info.share_key = reader.readString(fieldNumber);
        break;
      case 2: 
        info.retcode = reader.readInt(fieldNumber);
        break;
      case 3: 
        info.content = reader.readString(fieldNumber);
        break;
      case 4: 
        info.content_color = reader.readString(fieldNumber);
        break;
      case 5: 
        info.update_peroid = reader.readInt(fieldNumber);
        break;
      case 6: 
        info.state = reader.readInt(fieldNumber);
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
