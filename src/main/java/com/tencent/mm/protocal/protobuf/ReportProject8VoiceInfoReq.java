/*
 * Encodes and decodes a message of five optional strings (fields 1 to 5) and two optional
 * Project8VoiceSegInfo sub-messages (fields 6 and 7). It extends BaseProtoBuf directly, so it has
 * no BaseRequest. Each sub-message is written as a length header, taken from its own computeSize,
 * followed by its fields. The size branch counts the same header-plus-body, keeping the two
 * branches in step. Parsing feeds each field number to populateBuilderWithField; the per-field
 * branch reads strings directly and rebuilds each sub-message from its raw bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReportProject8VoiceInfoReq extends BaseProtoBuf
{
  public String CDNAESKey;
  public String CDNFileId;
  /**
   * SegInfo1 and SegInfo2 share one type but have separate field numbers, 6 and 7. Which one a
   * decoded record lands in depends on its number, not on its order on the wire.
   */
  public Project8VoiceSegInfo SegInfo1;
  public Project8VoiceSegInfo SegInfo2;
  public String UGCCity;
  public String UGCNickname;
  public String VoiceMd5;

  // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result = 0;
    switch (opCode)
    {
    case 0:
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Every field is optional; a null one contributes neither bytes here nor size in the size
      // branch.
      if (this.CDNFileId != null)
        writer.writeString(1, this.CDNFileId);
      if (this.CDNAESKey != null)
        writer.writeString(2, this.CDNAESKey);
      if (this.VoiceMd5 != null)
        writer.writeString(3, this.VoiceMd5);
      if (this.UGCNickname != null)
        writer.writeString(4, this.UGCNickname);
      if (this.UGCCity != null)
        writer.writeString(5, this.UGCCity);
      if (this.SegInfo1 != null)
      {
        // The length header goes out before the nested fields so the sub-message has a known
        // extent; computeSize supplies that length, and writeFields then emits the body.
        writer.writeMessageSize(6, this.SegInfo1.computeSize());
        this.SegInfo1.writeFields(writer);
      }
      if (this.SegInfo2 != null)
      {
        writer.writeMessageSize(7, this.SegInfo2.computeSize());
        this.SegInfo2.writeFields(writer);
      }
      break;
    }
    case 1:
      if (this.CDNFileId != null)
        result = 0 + ProtoSizeCalculator.computeStringSize(1, this.CDNFileId);
      if (this.CDNAESKey != null)
        result += ProtoSizeCalculator.computeStringSize(2, this.CDNAESKey);
      if (this.VoiceMd5 != null)
        result += ProtoSizeCalculator.computeStringSize(3, this.VoiceMd5);
      if (this.UGCNickname != null)
        result += ProtoSizeCalculator.computeStringSize(4, this.UGCNickname);
      if (this.UGCCity != null)
        result += ProtoSizeCalculator.computeStringSize(5, this.UGCCity);
      // Mirrors writeMessageSize in the write branch, passing the nested computeSize as the body
      // length for field 6 (and field 7 below).
      if (this.SegInfo1 != null)
        result += ProtoSizeCalculator.computeMessageSize(6, this.SegInfo1.computeSize());
      if (this.SegInfo2 != null)
        result += ProtoSizeCalculator.computeMessageSize(7, this.SegInfo2.computeSize());
      break;
    case 2:
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
      {
        // No required-field check follows the loop, and nothing is reset beforehand. Absent fields
        // keep whatever value the object already held.
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      break;
    }
    case 3:
    {
      CodedReader reader = (CodedReader)args[0];
      ReportProject8VoiceInfoReq req = (ReportProject8VoiceInfoReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        // A string field that appears more than once keeps the last value read.
        req.CDNFileId = reader.readString(fieldNumber);
        break;
      case 2:
        req.CDNAESKey = reader.readString(fieldNumber);
        break;
      case 3:
        req.VoiceMd5 = reader.readString(fieldNumber);
        break;
      case 4:
        req.UGCNickname = reader.readString(fieldNumber);
        break;
      case 5:
        req.UGCCity = reader.readString(fieldNumber);
        break;
      case 6:
      {
        // Each occurrence of field 6 becomes a fresh Project8VoiceSegInfo, decoded until
        // populateBuilderWithField returns false. Because the assignment is inside the loop, the
        // last occurrence is kept.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          Project8VoiceSegInfo segInfo = new Project8VoiceSegInfo();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = segInfo.populateBuilderWithField(nestedReader, segInfo, getNextFieldNumber(nestedReader));
          req.SegInfo1 = segInfo;
        }
        break;
      }
      case 7:
      {
        // Decoded the same way as field 6 but stored in SegInfo2, so a field-7 record never
        // overwrites SegInfo1.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          Project8VoiceSegInfo segInfo = new Project8VoiceSegInfo();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = segInfo.populateBuilderWithField(nestedReader, segInfo, getNextFieldNumber(nestedReader));
          req.SegInfo2 = segInfo;
        }
        break;
      }
      default:
        // Field numbers other than 1 to 7 yield -1.
        result = -1;
        break;
      }
      break;
    }
    default:
      result = -1;
      break;
    }
    return result;
  }
}
