/*
 * Encodes and decodes a request whose tp_username (field 1) is required and whose roomname (field
 * 2) and ticket (field 3) are optional strings. Writing refuses to start without tp_username, and
 * parsing refuses to finish without it; both throw UninitializedMessageException. Sizing does not
 * check it. Parsing passes each field number to populateBuilderWithField and skips any field that
 * is rejected.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMContactReq
  extends BaseProtoBuf
{
  public String roomname;
  public String ticket;
  /**
   * Required field 1: it must be set before writing and must appear in any buffer parsed by the
   * whole-buffer branch.
   */
  public String tp_username;
  
  // 0: write fields, 1: compute size, 2: parse bytes into this, 3: read a single field into the target
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.tp_username == null) {
        // Thrown before any byte is written, so a failed write adds nothing from this message to
        // the writer.
        throw new UninitializedMessageException("Not all required fields were included: tp_username");
      }
      if (this.tp_username != null) {
        localCodedWriter.writeString(1, this.tp_username);
      }
      if (this.roomname != null) {
        localCodedWriter.writeString(2, this.roomname);
      }
      if (this.ticket != null) {
        localCodedWriter.writeString(3, this.ticket);
      }
      return 0;
    }
    int i;
    if (paramInt == 1)
    {
      // No required-field check here: with tp_username null, the total covers only the optional
      // strings that are present.
      i = 0;
      if (this.tp_username != null) {
        i = 0 + ProtoSizeCalculator.computeStringSize(1, this.tp_username);
      }
      paramInt = i;
      if (this.roomname != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.roomname);
      }
      i = paramInt;
      if (this.ticket != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(3, this.ticket);
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // Numbers of zero or less end the loop; fields the per-field branch rejects are skipped.
      for (paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      // Checked only after every field has been read, so tp_username may appear anywhere in the
      // buffer; when it is absent, the exception is thrown with the other fields already assigned.
      if (this.tp_username == null) {
        throw new UninitializedMessageException("Not all required fields were included: tp_username");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetOpenIMContactReq localGetOpenIMContactReq = (GetOpenIMContactReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        // Field numbers outside 1 to 3 return -1.
        return -1;
      case 1: 
        localGetOpenIMContactReq.tp_username = localCodedReader.readString(paramInt);
        return 0;
      case 2: 
        localGetOpenIMContactReq.roomname = localCodedReader.readString(paramInt);
        return 0;
      case 3: 
        localGetOpenIMContactReq.ticket = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
