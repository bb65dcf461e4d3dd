/*
 * Holds a sync command made of a nested WxaSyncBaseCmd plus network, retry, encryption, app
 * version and Md5 values, and converts it to and from a tagged protobuf-style byte stream. The
 * single op method dispatches on opCode: 0 writes the fields to a CodedWriter, 1 returns their
 * encoded byte count, 2 parses a whole byte array into this object, and 3 decodes one field number
 * into a given instance. Branch 3 takes the same reader, target and field number that branch 2
 * passes to populateBuilderWithField.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaSyncGetCodeCmd
  extends BaseProtoBuf
{
  public int AppVersion;
  public WxaSyncBaseCmd Base;
  public boolean IsEncrypt;
  public String Md5;
  public int NetWork;
  public int RetryInterval;
  public int RetryTime;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Base is written as a length-prefixed nested message, with its computeSize result first so
      // a reader knows where the nested fields end; a null Base is left out entirely.
      if (this.Base != null)
      {
        writer.writeMessageSize(1, this.Base.computeSize());
        this.Base.writeFields(writer);
      }
      // The int and bool fields are written unconditionally, so a zero RetryTime or a false
      // IsEncrypt still goes on the wire; only the object fields Base and Md5 are skipped when
      // null.
      writer.writeInt32(2, this.NetWork);
      writer.writeInt32(3, this.RetryTime);
      writer.writeInt32(4, this.RetryInterval);
      writer.writeBool(5, this.IsEncrypt);
      writer.writeInt32(6, this.AppVersion);
      if (this.Md5 != null) {
        writer.writeString(7, this.Md5);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Must cover exactly the same fields and null checks as branch 0, because this count becomes
      // the length prefix of any enclosing message; under standard varint encoding, NetWork = 1 on
      // field 2 adds 2 bytes, one for the tag and one for the value.
      int size = 0;
      if (this.Base != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.Base.computeSize());
      }
      size = size + ProtoSizeCalculator.computeInt32Size(2, this.NetWork) + ProtoSizeCalculator.computeInt32Size(3, this.RetryTime) + ProtoSizeCalculator.computeInt32Size(4, this.RetryInterval) + ProtoSizeCalculator.computeBoolSize(5, this.IsEncrypt) + ProtoSizeCalculator.computeInt32Size(6, this.AppVersion);
      if (this.Md5 != null) {
        size = size + ProtoSizeCalculator.computeStringSize(7, this.Md5);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // A field number of 0 or less ends the loop; any field that populateBuilderWithField does
      // not accept is skipped instead of failing the whole parse.
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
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
      WxaSyncGetCodeCmd cmd = (WxaSyncGetCodeCmd)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        // Each byte array in the list is decoded into a fresh WxaSyncBaseCmd and assigned in turn,
        // so when there are several, the last one is kept.
        LinkedList list = reader.getBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] item = (byte[])list.get(index);
          WxaSyncBaseCmd base = new WxaSyncBaseCmd();
          CodedReader itemReader = new CodedReader(item, unknownTagHandler);
          // reads nested fields until populateBuilderWithField returns false
          for (boolean more = true; more; more = base.populateBuilderWithField(itemReader, base, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          cmd.Base = base;
        }
        return 0;
      case 2: 
        cmd.NetWork = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        cmd.RetryTime = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        cmd.RetryInterval = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
        cmd.IsEncrypt = reader.readBool(fieldNumber);
        return 0;
      case 6: 
        cmd.AppVersion = reader.readInt32(fieldNumber);
        return 0;
      case 7: 
        cmd.Md5 = reader.readString(fieldNumber);
        return 0;
      // Field numbers outside 1 to 7, for example 8, return -1; every known field returns 0.
      default: 
        return -1;
      }
    }
    return -1;
  }
}
