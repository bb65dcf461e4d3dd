/*
 * Carries a nested WxaSyncBaseCmd, a Launch string, a repeated list of Integer scene values, and
 * begin and end int values on fields 1 to 5, converting them through op. OpCode 0 writes, 1 sizes,
 * 2 parses a byte array, and 3 decodes one field into a given instance. SceneList is the only
 * repeated field; it is created empty, cleared before a whole-array parse, and extended one
 * element per occurrence of field 3 during decoding.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaSyncIssueLaunchCmd
  extends BaseProtoBuf
{
  public WxaSyncBaseCmd Base;
  public String Launch;
  /**
   * Starts as an empty list rather than null, so branches 0 and 1 can hand it to the writer and
   * size calculator without a null check.
   */
  public LinkedList<Integer> SceneList = new LinkedList<>();
  public int UseBeginTime;
  public int UseEndTime;
  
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
      if (this.Launch != null) {
        writer.writeString(2, this.Launch);
      }
      // The whole SceneList is written under field 3 in one call, and branch 1 uses
      // computeRepeatedSize with the same arguments so that the size and the written bytes agree.
      writer.writeRepeated(3, 2, this.SceneList);
      writer.writeInt32(4, this.UseBeginTime);
      writer.writeInt32(5, this.UseEndTime);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.Base != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.Base.computeSize());
      }
      if (this.Launch != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.Launch);
      }
      // Returns the conditional Base and Launch sizes plus the always-present SceneList,
      // UseBeginTime and UseEndTime sizes; with standard varint encoding, UseBeginTime = 0 still
      // adds 2 bytes.
      return size + ProtoSizeCalculator.computeRepeatedSize(3, 2, this.SceneList) + ProtoSizeCalculator.computeInt32Size(4, this.UseBeginTime) + ProtoSizeCalculator.computeInt32Size(5, this.UseEndTime);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first matters when an instance is parsed more than once: without it, scenes from
      // the earlier input would stay in front of the new ones.
      this.SceneList.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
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
      WxaSyncIssueLaunchCmd cmd = (WxaSyncIssueLaunchCmd)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        LinkedList list = reader.getBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] item = (byte[])list.get(index);
          // Each byte array becomes a new WxaSyncBaseCmd assigned to cmd.Base, so the last one
          // decoded is kept.
          WxaSyncBaseCmd base = new WxaSyncBaseCmd();
          CodedReader itemReader = new CodedReader(item, unknownTagHandler);
          // reads nested fields until populateBuilderWithField returns false
          for (boolean more = true; more; more = base.populateBuilderWithField(itemReader, base, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          cmd.Base = base;
        }
        return 0;
      case 2: 
        cmd.Launch = reader.readString(fieldNumber);
        return 0;
      case 3: 
        // Appends instead of replacing: input with field 3 occurring twice, as 7 then 9, leaves
        // SceneList as [7, 9] after a fresh parse.
        cmd.SceneList.add(Integer.valueOf(reader.readInt32(fieldNumber)));
        return 0;
      case 4: 
        cmd.UseBeginTime = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
        cmd.UseEndTime = reader.readInt32(fieldNumber);
        return 0;
      // Field numbers outside 1 to 5 return -1.
      default: 
        return -1;
      }
    }
    return -1;
  }
}
