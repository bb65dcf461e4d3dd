/*
 * Carries two optional strings, title as field 1 and desc as field 2, through the four op modes:
 * write, size, parse bytes and store one field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AuthorizeUserIDAlarm
  extends BaseProtoBuf
{
  /**
   * Field 2. When it is null it is neither written nor counted.
   */
  public String desc;
  public String title;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // Both fields are optional. With both null, nothing is written and mode 1 returns 0.
      if (title != null) {
        localCodedWriter.writeString(1, title);
      }
      if (desc != null) {
        localCodedWriter.writeString(2, desc);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // The total starts at 0 and adds each non-null string's size in write order.
      paramInt = 0;
      i = paramInt;
      if (title != null) {
        i = 0 + ProtoSizeCalculator.computeStringSize(1, title);
      }
      paramInt = i;
      if (desc != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, desc);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Fields that are not handled are skipped. There is no required check, so a field missing
      // from the input stays null.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      AuthorizeUserIDAlarm localAuthorizeUserIDAlarm = (AuthorizeUserIDAlarm)args[1];
      i = ((Integer)args[2]).intValue();
      // Numbers other than 1 and 2 return -1 without reading anything.
      switch (i)
      {
      default: 
        return -1;
      case 1: 
        localAuthorizeUserIDAlarm.title = localCodedReader.readString(i);
        return 0;
      case 2: 
        localAuthorizeUserIDAlarm.desc = localCodedReader.readString(i);
        return 0;
      }
    }
    // Reached for a mode outside 0 to 3.
    return -1;
  }
}
