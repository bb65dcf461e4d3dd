/*
 * Holds a response with a required BaseResponse, an int status, an optional string, a long and an
 * optional nested ExposureInfo, numbered 1 to 5, and converts it through op. Code 0 writes, code 1
 * sums the size, code 2 parses a byte array, and code 3 decodes one field into the instance given.
 * Code 0 throws for a null BaseResponse before writing anything and code 2 throws after reading,
 * while code 1 does not throw for it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import qualevio.mmpaymktactivity.comm.ExposureInfo;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CgiF2FPaySucPageResp
  extends ResponseProtoBuf
{
  public long activity_type;
  public ExposureInfo exposure_info;
  public int retcode;
  public String retmsg;
  
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null)
      {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeInt(2, this.retcode);
      if (this.retmsg != null) {
        writer.writeString(3, this.retmsg);
      }
      // activity_type is written with writeLong and counted with computeLongSize, and it appears
      // even when zero.
      writer.writeLong(4, this.activity_type);
      // The nested message is written as a header carrying its computed size, followed by its own
      // fields. This is the same framing used for BaseResponse at field 1.
      if (this.exposure_info != null)
      {
        writer.writeMessageHeader(5, this.exposure_info.computeSize());
        this.exposure_info.writeFields(writer);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      size += ProtoSizeCalculator.computeIntSize(2, this.retcode);
      if (this.retmsg != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.retmsg);
      }
      size += ProtoSizeCalculator.computeLongSize(4, this.activity_type);
      if (this.exposure_info != null) {
        size += ProtoSizeCalculator.computeMessageSize(5, this.exposure_info.computeSize());
      }
      return size;
    }
    if (operation == 2)
    {
      // Nothing is reset before reading, so exposure_info, retmsg and the numbers keep their
      // earlier values when their fields are missing from the data.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // Checked only after the whole buffer is consumed, so a BaseResponse anywhere in the data
      // satisfies it.
      if (this.BaseResponse == null)
      {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      CgiF2FPaySucPageResp resp = (CgiF2FPaySucPageResp)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          BaseResponse response = new BaseResponse();
          CodedReader itemReader = new CodedReader((byte[])list.get(index), unknownTagHandler);
          boolean more = true;
          while (more)
          {
            more = response.populateBuilderWithField(itemReader, response, ResponseProtoBuf.getNextFieldNumber(itemReader));
          }
          resp.BaseResponse = response;
        }
        return 0;
      }
      case 2: 
        resp.retcode = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        resp.retmsg = reader.readString(fieldNumber);
        return 0;
      case 4: 
        resp.activity_type = reader.readLong(fieldNumber);
        return 0;
      case 5: 
      {
        // Each copy of field 5 is decoded into a new ExposureInfo, and the last one assigned is
        // kept.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          ExposureInfo info = new ExposureInfo();
          CodedReader itemReader = new CodedReader((byte[])list.get(index), unknownTagHandler);
          boolean more = true;
          while (more)
          {
            // Uses the nested reader on the nested ExposureInfo, stopping when
            // populateBuilderWithField reports a field it did not handle.
            more = info.populateBuilderWithField(itemReader, info, ResponseProtoBuf.getNextFieldNumber(itemReader));
          }
          resp.exposure_info = info;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
