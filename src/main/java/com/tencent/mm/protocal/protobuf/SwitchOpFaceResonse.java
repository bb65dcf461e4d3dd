/*
 * Encodes and decodes a response with a required nested BaseResponse (field 1) and two booleans,
 * HasRegisterBio (2) and HasOpenSwitch (3). Operation 0 writes, 1 sizes, 2 parses a byte array,
 * and 3 stores one decoded field into args[1]. Writing and parsing throw
 * UninitializedMessageException when BaseResponse is missing; sizing does not.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SwitchOpFaceResonse
  extends ResponseProtoBuf
{
  /**
   * These are declared in the opposite order to their field numbers: HasOpenSwitch is field 3 and
   * HasRegisterBio is field 2.
   */
  public boolean HasOpenSwitch;
  public boolean HasRegisterBio;
  
  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // Both booleans are written every time, false included, because a primitive has no absent
      // state.
      writer.writeBool(2, this.HasRegisterBio);
      writer.writeBool(3, this.HasOpenSwitch);
    }
    else if (operation == 1)
    {
      // Mirrors operation 0: both boolean fields are counted unconditionally, so an instance
      // without BaseResponse still sizes to the two bool fields.
      result = (this.BaseResponse != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0 : 0) + ProtoSizeCalculator.computeBoolSize(2, this.HasRegisterBio)
          + ProtoSizeCalculator.computeBoolSize(3, this.HasOpenSwitch);
    }
    else if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // Checked after the loop, so field 1 may appear anywhere in the bytes but must appear.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SwitchOpFaceResonse resonse = (SwitchOpFaceResonse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Each entry is one encoded BaseResponse, applied field by field until
          // populateBuilderWithField returns false; of repeated copies, the last one stays.
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
              getNextFieldNumber(nestedReader))) {}
          resonse.BaseResponse = baseResponse;
        }
        break;
      }
      case 2: 
        resonse.HasRegisterBio = reader.readBool(fieldNumber);
        break;
      case 3: 
        resonse.HasOpenSwitch = reader.readBool(fieldNumber);
        break;
      default: 
        result = -1;
        break;
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
