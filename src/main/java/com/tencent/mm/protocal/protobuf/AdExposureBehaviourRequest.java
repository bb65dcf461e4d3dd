/*
 * Represents an ad exposure report: an optional BaseRequest, a required viewid and ten numeric
 * measurements. One op method keyed by operation code converts it to and from the tagged binary
 * form. Writing and sizing visit fields 1 to 12 in the same order with the same null checks, so
 * the size matches the written bytes. Parsing feeds each field number from the byte array to
 * populateBuilderWithField and then rejects a message that lacks viewid. Operation 3 stores one
 * field into the request passed in args.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdExposureBehaviourRequest
  extends RequestProtoBuf
{
  /**
   * Float and int measurements are always written and counted, even when zero; only BaseRequest
   * and viewid can be left out.
   */
  public int exposure_all_end_time;
  public float exposure_all_center_y;
  public int exposure_all_start_time;
  public int exposure_end_time;
  public int exposure_half_end_time;
  public int exposure_half_start_time;
  public int exposure_start_time;
  public float read_height;
  public float un_read_bottom_height;
  public float un_read_top_height;
  public String viewid;
  
  // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int j = 0;
    int i;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // viewid is required, so the check precedes all output and a missing value throws before the
      // writer receives any bytes.
      if (this.viewid == null) {
        throw new UninitializedMessageException("Not all required fields were included: viewid");
      }
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.viewid != null) {
        writer.writeString(2, this.viewid);
      }
      // Fields 3 to 12 follow in ascending order, mixing float and int encodings; each type here
      // must match the read method used for the same number in branch 3.
      writer.writeFloat(3, this.read_height);
      writer.writeFloat(4, this.un_read_top_height);
      writer.writeFloat(5, this.un_read_bottom_height);
      writer.writeInt(6, this.exposure_start_time);
      writer.writeInt(7, this.exposure_end_time);
      writer.writeInt(8, this.exposure_all_start_time);
      writer.writeInt(9, this.exposure_all_end_time);
      writer.writeFloat(10, this.exposure_all_center_y);
      writer.writeInt(11, this.exposure_half_start_time);
      writer.writeInt(12, this.exposure_half_end_time);
      return 0;
    }
    if (operation == 1)
    {
      i = j;
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // Applies the same null checks as branch 0 so that the result agrees with what branch 0
      // writes.
      j = i;
      if (this.viewid != null) {
        j = i + ProtoSizeCalculator.computeStringSize(2, this.viewid);
      }
      // With BaseRequest null, the total is the viewid term plus ten terms: floats for fields 3,
      // 4, 5 and 10, and ints for 6, 7, 8, 9, 11 and 12.
      return j + ProtoSizeCalculator.computeFloatSize(3, this.read_height) + ProtoSizeCalculator.computeFloatSize(4, this.un_read_top_height) + ProtoSizeCalculator.computeFloatSize(5, this.un_read_bottom_height) + ProtoSizeCalculator.computeIntSize(6, this.exposure_start_time) + ProtoSizeCalculator.computeIntSize(7, this.exposure_end_time) + ProtoSizeCalculator.computeIntSize(8, this.exposure_all_start_time) + ProtoSizeCalculator.computeIntSize(9, this.exposure_all_end_time) + ProtoSizeCalculator.computeFloatSize(10, this.exposure_all_center_y) + ProtoSizeCalculator.computeIntSize(11, this.exposure_half_start_time) + ProtoSizeCalculator.computeIntSize(12, this.exposure_half_end_time);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (i = getNextFieldNumber(reader); i > 0; i = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, i)) {
          reader.skipUnknownField();
        }
      }
      // Tested only after the buffer is consumed, so viewid may come in any position; fields read
      // before the throw remain set.
      if (this.viewid == null) {
        throw new UninitializedMessageException("Not all required fields were included: viewid");
      }
    }
    else
    {
      if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        AdExposureBehaviourRequest request = (AdExposureBehaviourRequest)args[1];
        i = ((Integer)args[2]).intValue();
        switch (i)
        {
        default: 
          return -1;
        case 1: 
          // Each entry is one BaseRequest's bytes; if field 1 repeats, the last message built
          // replaces earlier ones.
          LinkedList list = reader.readMessages(i);
          i = 0;
          int k = list.size();
          while (i < k)
          {
            boolean more = true;
            BaseRequest baseRequest = new BaseRequest();
            CodedReader nestedReader = new CodedReader((byte[])list.get(i), unknownTagHandler);
            while (more) {
              more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
            }
            request.BaseRequest = baseRequest;
            i += 1;
          }
          return 0;
        case 2: 
          request.viewid = reader.readString(i);
          return 0;
        case 3: 
          request.read_height = reader.readFloat(i);
          return 0;
        case 4: 
          request.un_read_top_height = reader.readFloat(i);
          return 0;
        case 5: 
          request.un_read_bottom_height = reader.readFloat(i);
          return 0;
        case 6: 
          request.exposure_start_time = reader.readInt(i);
          return 0;
        case 7: 
          request.exposure_end_time = reader.readInt(i);
          return 0;
        case 8: 
          request.exposure_all_start_time = reader.readInt(i);
          return 0;
        case 9: 
          request.exposure_all_end_time = reader.readInt(i);
          return 0;
        case 10: 
          request.exposure_all_center_y = reader.readFloat(i);
          return 0;
        case 11: 
          request.exposure_half_start_time = reader.readInt(i);
          return 0;
        case 12: 
          request.exposure_half_end_time = reader.readInt(i);
          return 0;
        }
      }
      // Reached for an operation code outside 0 to 3; a completed parse ends at the final return
      // 0.
      return -1;
    }
    return 0;
  }
}
