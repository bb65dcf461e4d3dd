/*
 * Encodes and decodes a flat message of three optional strings, TagName (1), AttrName (2) and
 * Value (3), plus an int32 Type (4). Mode 0 writes them in field order, mode 1 adds up their
 * encoded sizes, mode 2 parses a byte array into this instance, and mode 3 decodes one field,
 * chosen by the number in args[2], into the instance in args[1]. Any other mode or field number
 * returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ModFavObject
  extends BaseProtoBuf
{
  public String AttrName;
  public String TagName;
  public int Type;
  public String Value;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    switch (paramInt)
    {
    default: 
      return -1;
    case 0: 
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // A null string is left out of the output; an empty string is still written.
      if (this.TagName != null) {
        localCodedWriter.writeString(1, this.TagName);
      }
      if (this.AttrName != null) {
        localCodedWriter.writeString(2, this.AttrName);
      }
      if (this.Value != null) {
        localCodedWriter.writeString(3, this.Value);
      }
      // Type has no null state, so it is written even when it is zero.
      localCodedWriter.writeInt32(4, this.Type);
      return 0;
    case 1: 
      // Each step adds only the fields mode 0 writes: with TagName null and AttrName set, the
      // total is computeStringSize(2, AttrName) plus computeInt32Size(4, Type).
      paramInt = 0;
      if (this.TagName != null) {
        paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.TagName);
      }
      int i = paramInt;
      if (this.AttrName != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.AttrName);
      }
      paramInt = i;
      if (this.Value != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(3, this.Value);
      }
      return paramInt + ProtoSizeCalculator.computeInt32Size(4, this.Type);
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Stops when getNextFieldNumber gives zero or less; fields the handler does not accept are
      // skipped.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    case 3:
      break;
    }
    CodedReader localCodedReader = (CodedReader)args[0];
    ModFavObject localModFavObject = (ModFavObject)args[1];
    paramInt = ((Integer)args[2]).intValue();
    // Each case reads the payload that belongs to its field number and returns 0; -1 marks a
    // number this message does not define.
    switch (paramInt)
    {
    default: 
      return -1;
    case 1: 
      localModFavObject.TagName = localCodedReader.readString(paramInt);
      return 0;
    case 2: 
      localModFavObject.AttrName = localCodedReader.readString(paramInt);
      return 0;
    case 3: 
      localModFavObject.Value = localCodedReader.readString(paramInt);
      return 0;
    case 4: 
      localModFavObject.Type = localCodedReader.readInt32(paramInt);
      return 0;
    }
  }
}
