/*
 * Serializes and parses a request with the same field layout as CgiF2FRcvVoiceReq: optional nested
 * BaseRequest (1), amount (2), prefix and suffix (3, 4), outtradeno (5) and voice_type (6). op
 * chooses by action code between writing, sizing, parsing a byte array field by field, and reading
 * one numbered field into a target. The difference from that type is that voice_type starts at 4,
 * so field 6 carries 4 unless it is assigned or parsed over.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CgiMDRcvVoiceReq extends RequestProtoBuf
{
  public int amount;
  public String outtradeno;
  public ByteString prefix;
  public ByteString suffix;
  public int voice_type = 4;

  // 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int action, Object... args) throws IOException
  {
    switch (action)
    {
    case 0:
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The header length is taken from BaseRequest.computeSize(), and action 1 uses the same
        // figure to size this field.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      writer.writeInt(2, this.amount);
      if (this.prefix != null)
        writer.writeByteString(3, this.prefix);
      if (this.suffix != null)
        writer.writeByteString(4, this.suffix);
      if (this.outtradeno != null)
        writer.writeString(5, this.outtradeno);
      // voice_type is written unconditionally. An untouched object therefore emits 4 here, while
      // amount above emits 0.
      writer.writeInt(6, this.voice_type);
      return 0;
    case 1:
      int size = 0;
      if (this.BaseRequest != null)
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      size += ProtoSizeCalculator.computeIntSize(2, this.amount);
      if (this.prefix != null)
        size += ProtoSizeCalculator.computeByteStringSize(3, this.prefix);
      if (this.suffix != null)
        size += ProtoSizeCalculator.computeByteStringSize(4, this.suffix);
      if (this.outtradeno != null)
        size += ProtoSizeCalculator.computeStringSize(5, this.outtradeno);
      return size + ProtoSizeCalculator.computeIntSize(6, this.voice_type);
    case 2:
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Field numbers are pulled until a non-positive one signals the end.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        // Fields that the inherited handler rejects are skipped rather than ending the parse.
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      return 0;
    case 3:
      CodedReader fieldReader = (CodedReader)args[0];
      CgiMDRcvVoiceReq target = (CgiMDRcvVoiceReq)args[1];
      int field = ((Integer)args[2]).intValue();
      switch (field)
      {
      case 1:
        LinkedList messages = fieldReader.readMessages(field);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] messageBytes = (byte[])messages.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader messageReader = new CodedReader(messageBytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = baseRequest.populateBuilderWithField(messageReader, baseRequest, RequestProtoBuf.getNextFieldNumber(messageReader));
          // Repeated field 1 entries each replace target.BaseRequest, so the last one wins.
          target.BaseRequest = baseRequest;
        }
        return 0;
      case 2:
        target.amount = fieldReader.readInt(field);
        return 0;
      case 3:
        target.prefix = fieldReader.readByteString(field);
        return 0;
      case 4:
        target.suffix = fieldReader.readByteString(field);
        return 0;
      case 5:
        target.outtradeno = fieldReader.readString(field);
        return 0;
      case 6:
        target.voice_type = fieldReader.readInt(field);
        return 0;
      default:
        // Any field number other than 1 to 6 yields -1, as does any action other than 0 to 3.
        return -1;
      }
    default:
      return -1;
    }
  }
}
