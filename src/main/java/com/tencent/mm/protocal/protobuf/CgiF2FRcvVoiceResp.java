/*
 * Encodes and decodes a response message whose nested BaseResponse (field 1) is mandatory. The
 * other fields are retcode (2), retmsg (3), the voice byte string (4) and voice_type (5). op
 * dispatches on an action code to write, size, parse a byte array, or read a single numbered field
 * into a target. Both writing and whole-buffer parsing throw UninitializedMessageException when
 * BaseResponse is missing.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CgiF2FRcvVoiceResp extends ResponseProtoBuf
{
  public int retcode;
  public String retmsg;
  public ByteString voice;
  public int voice_type;

  // 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int action, Object... args) throws IOException
  {
    switch (action)
    {
    case 0:
      CodedWriter writer = (CodedWriter)args[0];
      // The required check runs before any write, so a missing BaseResponse throws without putting
      // any bytes into the writer.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // retcode and voice_type are always emitted, even when zero, while retmsg and voice are left
      // out when null.
      writer.writeInt(2, this.retcode);
      if (this.retmsg != null)
        writer.writeString(3, this.retmsg);
      if (this.voice != null)
        writer.writeByteString(4, this.voice);
      writer.writeInt(5, this.voice_type);
      return 0;
    case 1:
      int size = 0;
      // Sizing does not throw on a null BaseResponse. It just leaves field 1 out of the total.
      if (this.BaseResponse != null)
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      size += ProtoSizeCalculator.computeIntSize(2, this.retcode);
      if (this.retmsg != null)
        size += ProtoSizeCalculator.computeStringSize(3, this.retmsg);
      if (this.voice != null)
        size += ProtoSizeCalculator.computeByteStringSize(4, this.voice);
      return size + ProtoSizeCalculator.computeIntSize(5, this.voice_type);
    case 2:
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // The loop ends when getNextFieldNumber returns zero or less. Any field the inherited
      // handler does not accept is skipped.
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      // This check runs only after the whole buffer is consumed. So when it throws, fields 2 to 5
      // found in the data have already been stored on this object.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      return 0;
    case 3:
      CodedReader fieldReader = (CodedReader)args[0];
      CgiF2FRcvVoiceResp target = (CgiF2FRcvVoiceResp)args[1];
      int field = ((Integer)args[2]).intValue();
      switch (field)
      {
      case 1:
        LinkedList messages = fieldReader.readMessages(field);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] messageBytes = (byte[])messages.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader messageReader = new CodedReader(messageBytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = baseResponse.populateBuilderWithField(messageReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(messageReader));
          // Every occurrence of field 1 overwrites the previous BaseResponse, so the last one
          // parsed is kept.
          target.BaseResponse = baseResponse;
        }
        return 0;
      case 2:
        target.retcode = fieldReader.readInt(field);
        return 0;
      case 3:
        target.retmsg = fieldReader.readString(field);
        return 0;
      case 4:
        target.voice = fieldReader.readByteString(field);
        return 0;
      case 5:
        target.voice_type = fieldReader.readInt(field);
        return 0;
      default:
        // Unrecognised field numbers give -1, and unrecognised action codes give -1 below.
        return -1;
      }
    default:
      return -1;
    }
  }
}
