/*
 * Encodes and decodes a request message. It carries an optional nested BaseRequest (field 1),
 * amount (2), prefix and suffix byte strings (3, 4), outtradeno (5) and voice_type (6). The action
 * code passed to op picks one of four jobs: write to a CodedWriter, compute the encoded size,
 * parse a whole byte array, or read one numbered field into a target object. Parsing hands each
 * field number, with this object as target, to the inherited populateBuilderWithField.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CgiF2FRcvVoiceReq extends RequestProtoBuf
{
  public int amount;
  public String outtradeno;
  public ByteString prefix;
  public ByteString suffix;
  public int voice_type;

  // 0: write fields, 1: compute serialized size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int action, Object... args) throws IOException
  {
    switch (action)
    {
    case 0:
      CodedWriter writer = (CodedWriter)args[0];
      // A null BaseRequest is left out of the output, and nothing here requires it to be present.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // amount and voice_type are written every time, so a zero value still appears on the wire,
      // while null byte strings and strings are skipped.
      writer.writeInt(2, this.amount);
      if (this.prefix != null)
        writer.writeByteString(3, this.prefix);
      if (this.suffix != null)
        writer.writeByteString(4, this.suffix);
      if (this.outtradeno != null)
        writer.writeString(5, this.outtradeno);
      writer.writeInt(6, this.voice_type);
      return 0;
    case 1:
      int size = 0;
      // The nested message length comes from BaseRequest.computeSize(), the same value action 0
      // writes as its header. The two must agree or the encoded length would be wrong. The
      // trailing + 0 adds nothing.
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
      // Reading stops once getNextFieldNumber yields zero or a negative number.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        // If the inherited handler reports false for a field, that field is skipped so later
        // fields can still be read.
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      return 0;
    case 3:
      CodedReader fieldReader = (CodedReader)args[0];
      CgiF2FRcvVoiceReq target = (CgiF2FRcvVoiceReq)args[1];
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
          // Fields are fed into the new BaseRequest until populateBuilderWithField returns false.
          while (more)
            more = baseRequest.populateBuilderWithField(messageReader, baseRequest, RequestProtoBuf.getNextFieldNumber(messageReader));
          // Each entry in the list replaces target.BaseRequest, so when field 1 occurs more than
          // once the last one read is kept.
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
        // Field numbers outside 1 to 6 return -1, and so do action codes other than 0 to 3.
        return -1;
      }
    default:
      return -1;
    }
  }
}
