/*
 * Encodes and decodes a request holding an optional BaseRequest under field 1 and a list of
 * ReportBrandSessionMsgInfo entries under field 5, all through one op switch. The write and size
 * branches visit the same two fields in the same order, so the computed size matches the bytes
 * written. Parsing reads field numbers from a CodedReader and passes each to
 * populateBuilderWithField. The per-field branch rebuilds each nested message from its raw bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReportBrandSessionRequest extends RequestProtoBuf
{
  /**
   * Starts as an empty list rather than null, so the write and size branches pass it on without a
   * null check.
   */
  public LinkedList<ReportBrandSessionMsgInfo> MsgReport = new LinkedList();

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
      // BaseRequest is optional: when it is null, field 1 is left out here and adds nothing in the
      // size branch.
      if (this.BaseRequest != null)
      {
        writer.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      writer.writeRepeatedMessage(5, 8, this.MsgReport);
      break;
    }
    case 1:
      if (this.BaseRequest != null)
        result = result + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      result += ProtoSizeCalculator.computeRepeatedMessageSize(5, 8, this.MsgReport);
      break;
    case 2:
    {
      byte[] data = (byte[])args[0];
      // Cleared first, so parsing into the same object twice replaces the list instead of
      // appending to entries from the earlier decode.
      this.MsgReport.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Stops once getNextFieldNumber returns zero or less; any field that
      // populateBuilderWithField rejects goes through skipUnknownField before the next tag is
      // read.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      break;
    }
    case 3:
    {
      CodedReader reader = (CodedReader)args[0];
      ReportBrandSessionRequest request = (ReportBrandSessionRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
      {
        // Each byte array is decoded into a new BaseRequest, feeding it field numbers until
        // populateBuilderWithField returns false. request.BaseRequest is overwritten on every
        // pass, so with two occurrences the second one is kept.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));
          request.BaseRequest = baseRequest;
        }
        break;
      }
      case 5:
      {
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          ReportBrandSessionMsgInfo msgInfo = new ReportBrandSessionMsgInfo();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = msgInfo.populateBuilderWithField(nestedReader, msgInfo, getNextFieldNumber(nestedReader));
          // Unlike field 1, every decoded entry is appended, so three occurrences of field 5 give
          // three MsgReport items in wire order.
          request.MsgReport.add(msgInfo);
        }
        break;
      }
      default:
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
