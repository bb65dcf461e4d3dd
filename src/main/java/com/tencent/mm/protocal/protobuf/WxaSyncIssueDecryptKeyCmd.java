/*
 * Carries a nested WxaSyncBaseCmd, a DecryptKey string, an AppVersion int and an Md5 string on
 * fields 1 to 4, converting them to and from a tagged byte stream through op. OpCode 0 writes, 1
 * computes the byte count that must equal what 0 writes, 2 parses a byte array field by field, and
 * 3 assigns one decoded field to a given instance. The strings and Base are written only when
 * non-null, while AppVersion is always written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaSyncIssueDecryptKeyCmd
  extends BaseProtoBuf
{
  public int AppVersion;
  public WxaSyncBaseCmd Base;
  public String DecryptKey;
  public String Md5;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.Base != null)
      {
        writer.writeMessageSize(1, this.Base.computeSize());
        this.Base.writeFields(writer);
      }
      // DecryptKey and Md5 share the same rule: present only when non-null, so a null value
      // round-trips as null.
      if (this.DecryptKey != null) {
        writer.writeString(2, this.DecryptKey);
      }
      // AppVersion has no presence check, so a value of 0 is still written and read back as 0.
      writer.writeInt32(3, this.AppVersion);
      if (this.Md5 != null) {
        writer.writeString(4, this.Md5);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Adds each field's encoded length in the same order and under the same conditions as branch
      // 0; under standard varint encoding, AppVersion = 300 on field 3 costs 3 bytes, one for the
      // tag and two for the value.
      int size = 0;
      if (this.Base != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.Base.computeSize());
      }
      if (this.DecryptKey != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.DecryptKey);
      }
      size = size + ProtoSizeCalculator.computeInt32Size(3, this.AppVersion);
      if (this.Md5 != null) {
        size = size + ProtoSizeCalculator.computeStringSize(4, this.Md5);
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
        // An unknown field is skipped by the reader instead of aborting, so the parse returns 0
        // even when the input contains unrecognized fields.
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
      WxaSyncIssueDecryptKeyCmd cmd = (WxaSyncIssueDecryptKeyCmd)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        LinkedList list = reader.getBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] item = (byte[])list.get(index);
          // A fresh WxaSyncBaseCmd is built for each byte array, and cmd.Base ends up holding the
          // one decoded last.
          WxaSyncBaseCmd base = new WxaSyncBaseCmd();
          CodedReader itemReader = new CodedReader(item, unknownTagHandler);
          // reads nested fields until populateBuilderWithField returns false
          for (boolean more = true; more; more = base.populateBuilderWithField(itemReader, base, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          cmd.Base = base;
        }
        return 0;
      case 2: 
        cmd.DecryptKey = reader.readString(fieldNumber);
        return 0;
      case 3: 
        cmd.AppVersion = reader.readInt32(fieldNumber);
        return 0;
      // Md5 is field 4 here, while in WxaSyncGetCodeCmd it is field 7, so the numbers cannot be
      // copied between the two classes.
      case 4: 
        cmd.Md5 = reader.readString(fieldNumber);
        return 0;
      // Any field number other than 1 to 4 returns -1.
      default: 
        return -1;
      }
    }
    return -1;
  }
}
