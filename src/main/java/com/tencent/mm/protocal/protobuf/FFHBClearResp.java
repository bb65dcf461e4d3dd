/*
 * Serializes and parses a response made of a required BaseResponse at field 1, an integer retcode
 * at field 2 and an optional string retmsg at field 3. All work goes through the single op
 * dispatcher: mode 0 writes, mode 1 sums the encoded size, mode 2 reads a whole byte array field
 * by field, and mode 3 stores one decoded field into a target instance. Writing and whole-buffer
 * parsing both reject a message whose BaseResponse is null. The size sum follows the same null
 * rules as the writer, so a header computed from it matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FFHBClearResp extends ResponseProtoBuf
{
  /**
   * Written on every encode, so a value of 0 is still sent rather than omitted.
   */
  public int retcode;
  public String retmsg;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i;
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The check runs before anything is written, so a missing BaseResponse leaves the writer
      // untouched.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeInteger(2, this.retcode);
      if (this.retmsg != null) {
        writer.writeString(3, this.retmsg);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // retcode always counts, even when zero, matching the unconditional write; a null retmsg
      // adds nothing to the total.
      paramInt += ProtoSizeCalculator.computeIntegerSize(2, this.retcode);
      i = paramInt;
      if (this.retmsg != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(3, this.retmsg);
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader))
      {
        // Field numbers the dispatcher does not take are skipped, so they do not stop the loop.
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipField();
        }
      }
      // Checked only after the loop, so a BaseResponse at any position in the buffer satisfies it.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FFHBClearResp resp = (FFHBClearResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
        // Each embedded message read for field 1 replaces the previous one, so the last occurrence
        // wins.
        LinkedList list = reader.readMessages(paramInt);
        i = list.size();
        for (int j = 0; j < i; j++)
        {
          byte[] itemData = (byte[])list.get(j);
          BaseResponse response = new BaseResponse();
          CodedReader fieldReader = new CodedReader(itemData, unknownTagHandler);
          // Feeds field numbers into the fresh BaseResponse until its dispatcher returns false.
          for (boolean more = true; more; more = response.populateBuilderWithField(fieldReader, response, getNextFieldNumber(fieldReader))) {}
          resp.BaseResponse = response;
        }
        return 0;
      case 2: 
        resp.retcode = reader.readInteger(paramInt);
        return 0;
      case 3: 
        resp.retmsg = reader.readString(paramInt);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
