/*
 * Carries an ad group id plus four optional nested buffer messages and moves them to and from the
 * wire through op, which switches on an operation code: 0 writes to a CodedWriter, 1 returns the
 * encoded length, 2 parses a byte array, 3 reads one field into a target. The write and size
 * branches visit fields in the same order, 1 through 5, and each nested buffer is framed by its
 * computeSize before its own fields are written. Parsing has no required field, so a nested buffer
 * absent from the input stays as it was.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RemindFriendsInfo
  extends BaseProtoBuf
{
  /**
   * Always encoded, so a zero id is still sent as field 1.
   */
  public int ADGroupId;
  public SKBuiltinBuffer_t ExtraInfo;
  public SKBuiltinBuffer_t PaidInfo;
  public SKBuiltinBuffer_t SelfInfo;
  public SKBuiltinBuffer_t SourceInfo;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.ADGroupId);
      if (this.SourceInfo != null)
      {
        // The length prefix comes from SourceInfo.computeSize, so the nested message's size and
        // its writeFields output must match or the fields that follow will be mis-framed.
        writer.writeMessageSize(2, this.SourceInfo.computeSize());
        this.SourceInfo.writeFields(writer);
      }
      if (this.SelfInfo != null)
      {
        writer.writeMessageSize(3, this.SelfInfo.computeSize());
        this.SelfInfo.writeFields(writer);
      }
      if (this.PaidInfo != null)
      {
        writer.writeMessageSize(4, this.PaidInfo.computeSize());
        this.PaidInfo.writeFields(writer);
      }
      if (this.ExtraInfo != null)
      {
        writer.writeMessageSize(5, this.ExtraInfo.computeSize());
        this.ExtraInfo.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Starts from the ADGroupId size because that field is always written; each nested buffer
      // then adds its framed size only when non-null.
      int size = ProtoSizeCalculator.computeInt32Size(1, this.ADGroupId) + 0;
      if (this.SourceInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(2, this.SourceInfo.computeSize());
      }
      if (this.SelfInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(3, this.SelfInfo.computeSize());
      }
      if (this.PaidInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(4, this.PaidInfo.computeSize());
      }
      if (this.ExtraInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(5, this.ExtraInfo.computeSize());
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // The loop stops once getNextFieldNumber returns 0 or less; rejected field numbers are
      // skipped rather than ending the parse.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RemindFriendsInfo target = (RemindFriendsInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // Any field number outside 1 to 5 returns -1.
        return -1;
      case 1: 
        target.ADGroupId = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
      {
        // readRepeatedBytes yields every occurrence of the field, and each one is decoded into its
        // own SKBuiltinBuffer_t.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = buffer.populateBuilderWithField(nestedReader, buffer, BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
          // Assignment inside the loop means the last occurrence wins: two field-2 entries leave
          // SourceInfo holding the second.
          target.SourceInfo = buffer;
        }
        return 0;
      }
      case 3: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = buffer.populateBuilderWithField(nestedReader, buffer, BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
          // Same last-one-wins rule as SourceInfo, here for field 3.
          target.SelfInfo = buffer;
        }
        return 0;
      }
      case 4: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = buffer.populateBuilderWithField(nestedReader, buffer, BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
          // Field 4 follows the same pattern into PaidInfo.
          target.PaidInfo = buffer;
        }
        return 0;
      }
      case 5: 
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader((byte[])list.get(index), this.unknownTagHandler);
          // fills the nested message until it reports no further field
          for (boolean more = true; more; more = buffer.populateBuilderWithField(nestedReader, buffer, BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
          // Field 5 fills ExtraInfo; an empty list skips the loop and leaves any earlier value in
          // place.
          target.ExtraInfo = buffer;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
