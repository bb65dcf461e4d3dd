/*
 * Encodes, sizes and decodes a request made of a BaseRequest, two ints, a long and two embedded
 * messages, all through op, with the operation chosen by opCode. Embedded messages are written as
 * a header carrying their computed size, followed by their own fields. The size branch counts each
 * embedded message with computeMessageSize on that same size. Unlike the response types here, it
 * throws for no missing field: BaseRequest, cate_option and client_info are each written only when
 * set. Parsing hands each field number to the inherited populateBuilderWithField and skips any
 * field that call refuses.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetRecommendWxaRequest extends RequestProtoBuf
{
  public CategaryOption cate_option;
  public ClientInfo client_info;
  public int filter_type;
  public int page_num;
  public long session_id;

  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseRequest is optional here; a null value leaves field 1 out of the output.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      writer.writeInt(2, this.page_num);
      writer.writeInt(3, this.filter_type);
      if (this.cate_option != null)
      {
        // The header carries the nested message's size, computed just before its fields are
        // written after it.
        writer.writeMessageHeader(4, this.cate_option.computeSize());
        this.cate_option.writeFields(writer);
      }
      writer.writeLong(5, this.session_id);
      if (this.client_info != null)
      {
        writer.writeMessageHeader(6, this.client_info.computeSize());
        this.client_info.writeFields(writer);
      }
    }
    else if (opCode == 1)
    {
      int size = 0;
      if (this.BaseRequest != null)
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      // page_num and filter_type are counted without a null test, matching the unconditional
      // writes of fields 2 and 3.
      size = size + ProtoSizeCalculator.computeIntSize(2, this.page_num) + ProtoSizeCalculator.computeIntSize(3, this.filter_type);
      if (this.cate_option != null)
        size += ProtoSizeCalculator.computeMessageSize(4, this.cate_option.computeSize());
      size += ProtoSizeCalculator.computeLongSize(5, this.session_id);
      if (this.client_info != null)
        size += ProtoSizeCalculator.computeMessageSize(6, this.client_info.computeSize());
      result = size;
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // This message has no list field, so nothing is cleared before parsing; fields absent from
      // the data keep whatever values the object already held.
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
    }
    else if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetRecommendWxaRequest target = (GetRecommendWxaRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        // -1 marks a field number outside 1 to 6.
        result = -1;
        break;
      case 1:
      {
        // Each raw entry for field 1 becomes a new BaseRequest, and the last entry read is the one
        // kept.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader)));
          target.BaseRequest = baseRequest;
        }
        break;
      }
      case 2:
        target.page_num = reader.readInt(fieldNumber);
        break;
      case 3:
        target.filter_type = reader.readInt(fieldNumber);
        break;
      case 4:
      {
        // Same pattern as field 1: with two cate_option entries, the second replaces the first.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          CategaryOption option = new CategaryOption();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = option.populateBuilderWithField(nestedReader, option, getNextFieldNumber(nestedReader)));
          target.cate_option = option;
        }
        break;
      }
      case 5:
        target.session_id = reader.readLong(fieldNumber);
        break;
      case 6:
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          ClientInfo clientInfo = new ClientInfo();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // The empty-bodied loop ends only when populateBuilderWithField returns false for the
          // nested reader.
          for (boolean more = true; more; more = clientInfo.populateBuilderWithField(nestedReader, clientInfo, getNextFieldNumber(nestedReader)));
          target.client_info = clientInfo;
        }
        break;
      }
      }
    }
    else
    {
      // An unknown opCode returns -1.
      result = -1;
    }

    return result;
  }
}
