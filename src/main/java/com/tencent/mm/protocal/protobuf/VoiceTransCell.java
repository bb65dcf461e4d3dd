/*
 * Serializes, sizes and parses one voice-transcription cell in protobuf form, all through the
 * single op dispatcher. The write branch and the size branch visit the same fields in the same
 * order. A parent that writes this cell after a length header built from computeSize therefore
 * gets a matching byte count. Parsing walks the input one field at a time, and Text is the only
 * field whose absence makes it fail.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Message with a required Text buffer. The op code opCode selects the action: 0 writes, 1 computes the
 * size, 2 parses bytes, 3 reads one field; -1 means an unknown code or field number.
 */
public class VoiceTransCell extends com.tencent.mm.protobuf.BaseProtoBuf
{
  public int EndFlag;
  public int Sequence;
  public SKBuiltinBuffer_t Text;
  public String VoiceId;
  
  @Override
  protected final int op(int opCode, Object... os)
    throws IOException
  {
    // This is the result of every branch: 0 after writing or parsing, the byte count after sizing,
    // and -1 when the op code or field number is not handled.
    int i1 = 0;
    if (opCode == 0) {
      CodedWriter codedWriter = (CodedWriter) os[0];
      if (this.Text == null) {
        throw new UninitializedMessageException("Not all required fields were included: Text");
      }
      if (this.Text != null)
      {
        codedWriter.writeMessageHeader(1, this.Text.computeSize());
        this.Text.writeFields(codedWriter);
      }
      if (this.VoiceId != null) {
        codedWriter.writeString(2, this.VoiceId);
      }
      // Both int32 fields are written unconditionally, so a zero EndFlag or Sequence still costs
      // bytes, and the size branch counts them the same way.
      codedWriter.writeInt32(3, this.EndFlag);
      codedWriter.writeInt32(4, this.Sequence);
    }
    else if (opCode == 1)
    {
      int j;
      if (this.Text != null)
      {
        j = 0 + ProtoSizeCalculator.computeMessageHeaderSize(1, this.Text.computeSize());
      }
      else {
        j = 0;
      }
      if (this.VoiceId != null) {
        j += ProtoSizeCalculator.computeStringSize(2, this.VoiceId);
      }
      i1 = j + ProtoSizeCalculator.computeInt32Size(3, this.EndFlag) + ProtoSizeCalculator.computeInt32Size(4, this.Sequence);
    }
    else if (opCode == 2)
    {
      byte[] bytes = (byte[]) os[0];
      CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
      for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader))
      {
        // When populateBuilderWithField reports false for a field number, the reader skips that
        // field's bytes so the loop can go on to the next tag.
        if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
          codedReader.skipField();
        }
      }
      // The check runs only after the loop. Input holding only field 2, for example, sets VoiceId
      // and then throws here.
      if (this.Text == null) {
        throw new UninitializedMessageException("Not all required fields were included: Text");
      }
    }
    else if (opCode == 3)
    {
      CodedReader codedReader = (CodedReader) os[0];
      VoiceTransCell voiceTransCell = (VoiceTransCell) os[1];
      int fieldNumber = (Integer) os[2];
      switch (fieldNumber)
      {
        case 1:
        {
          // Every occurrence of field 1 is parsed into a new SKBuiltinBuffer_t and assigned to
          // Text in turn, so the last one read is kept.
          LinkedList bytesList = codedReader.readBytesList(fieldNumber);
          int size = bytesList.size();
          for (int k = 0; k < size; k++)
          {
            byte[] bs = (byte[]) bytesList.get(k);
            SKBuiltinBuffer_t sKBuiltinBuffer_t = new SKBuiltinBuffer_t();
            CodedReader _codedReader = new CodedReader(bs, this.unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = sKBuiltinBuffer_t.populateBuilderWithField(_codedReader, sKBuiltinBuffer_t, BaseProtoBuf.getNextFieldNumber(_codedReader))) {
            }
            voiceTransCell.Text = sKBuiltinBuffer_t;
          }
          break;
        }
        case 2:
          voiceTransCell.VoiceId = codedReader.readString(fieldNumber);
          break;
        case 3:
          voiceTransCell.EndFlag = codedReader.readInt32(fieldNumber);
          break;
        case 4:
          voiceTransCell.Sequence = codedReader.readInt32(fieldNumber);
          break;
        // Any field number other than 1 to 4 returns -1, marking it as not handled by this class.
        default:
          i1 = -1;
          break;
      }
    }
    else {
      i1 = -1;
    }
    return i1;
  }
}
