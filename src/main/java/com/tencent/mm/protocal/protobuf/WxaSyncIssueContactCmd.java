/*
 * Pairs a nested WxaSyncBaseCmd on field 1 with a Contact string on field 2 and serializes, sizes
 * and parses them through op, whose opCode selects writing (0), sizing (1), whole-array parsing
 * (2) or single-field decoding (3). Both fields are optional: each is omitted from output when
 * null and stays null after parsing if absent from the input.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaSyncIssueContactCmd
  extends BaseProtoBuf
{
  public WxaSyncBaseCmd Base;
  public String Contact;
  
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
      // A null Contact is left off the wire, so a parsed copy keeps Contact as null rather than an
      // empty string.
      if (this.Contact != null) {
        writer.writeString(2, this.Contact);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // The null checks here mirror those in branch 0; if one branch changes without the other,
      // the computed length no longer matches the bytes written.
      int size = 0;
      if (this.Base != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.Base.computeSize());
      }
      if (this.Contact != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.Contact);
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
        // Fields that populateBuilderWithField does not accept are skipped, so input carrying
        // extra field numbers still parses.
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
      WxaSyncIssueContactCmd cmd = (WxaSyncIssueContactCmd)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        LinkedList list = reader.getBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] item = (byte[])list.get(index);
          // Each nested byte array is parsed into its own WxaSyncBaseCmd; because cmd.Base is
          // overwritten per item, only the last survives.
          WxaSyncBaseCmd base = new WxaSyncBaseCmd();
          CodedReader itemReader = new CodedReader(item, unknownTagHandler);
          // reads nested fields until populateBuilderWithField returns false
          for (boolean more = true; more; more = base.populateBuilderWithField(itemReader, base, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          cmd.Base = base;
        }
        return 0;
      case 2: 
        // A later occurrence of field 2 overwrites an earlier one.
        cmd.Contact = reader.readString(fieldNumber);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
