/*
 * Holds a flat event record made of an int type, appid, formid and pageid strings, and appstate
 * and appversion ints on fields 1 to 6, with no nested messages. The op method serializes it to a
 * CodedWriter (opCode 0), computes its encoded size (1), parses a byte array through
 * populateBuilderWithField (2), or decodes one field number into a given instance (3).
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaTemplateMsgEvent
  extends BaseProtoBuf
{
  public String appid;
  public int appstate;
  public int appversion;
  public String formid;
  public String pageid;
  public int type;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The three int fields are always written, even as 0; the three strings are written only
      // when non-null, so a null appid is absent on the wire and stays null after parsing.
      writer.writeInt32(1, this.type);
      if (this.appid != null) {
        writer.writeString(2, this.appid);
      }
      if (this.formid != null) {
        writer.writeString(3, this.formid);
      }
      if (this.pageid != null) {
        writer.writeString(4, this.pageid);
      }
      writer.writeInt32(5, this.appstate);
      writer.writeInt32(6, this.appversion);
      return 0;
    }
    if (opCode == 1)
    {
      // Starts from the type field's size because type is unconditional, then adds each non-null
      // string; under standard varint encoding, type = 1 with all strings null and both later ints
      // 0 totals 6 bytes.
      int size = ProtoSizeCalculator.computeInt32Size(1, this.type) + 0;
      if (this.appid != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.appid);
      }
      if (this.formid != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, this.formid);
      }
      if (this.pageid != null) {
        size = size + ProtoSizeCalculator.computeStringSize(4, this.pageid);
      }
      return size + ProtoSizeCalculator.computeInt32Size(5, this.appstate) + ProtoSizeCalculator.computeInt32Size(6, this.appversion);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Unknown field numbers are skipped, so a parse stops only when getNextFieldNumber returns
        // 0 or less.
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
      WxaTemplateMsgEvent event = (WxaTemplateMsgEvent)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        // Each case stores one scalar directly, so if a field number repeats, the later value
        // overwrites the earlier one.
        event.type = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        event.appid = reader.readString(fieldNumber);
        return 0;
      case 3: 
        event.formid = reader.readString(fieldNumber);
        return 0;
      case 4: 
        event.pageid = reader.readString(fieldNumber);
        return 0;
      case 5: 
        event.appstate = reader.readInt32(fieldNumber);
        return 0;
      case 6: 
        event.appversion = reader.readInt32(fieldNumber);
        return 0;
      default: 
        // Field numbers outside 1 to 6 return -1.
        return -1;
      }
    }
    return -1;
  }
}
