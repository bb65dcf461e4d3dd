/*
 * Serializes and parses an authorize-user-id request with an appid, a list of category ids and an
 * auth_type, through the mode-switched op: 0 writes, 1 sizes, 2 parses a byte array, 3 stores one
 * field into a target. The optional BaseRequest inherited from RequestProtoBuf is field 1 and is
 * left out when null. Mode 3 reads one category id per field-3 occurrence and appends it, unlike
 * the single packed read of the favorite-id list in ShareFavRequest.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShowAuthorizeUserIDReq extends RequestProtoBuf
{
  public int auth_type;
  public String appid;
  /**
   * Built up by appends in mode 3; mode 2 clears it first, so reparsing replaces the list instead
   * of extending it.
   */
  public LinkedList<Integer> category_id = new LinkedList();

  // mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    int result = 0;
    if (mode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.appid != null)
        writer.writeString(2, this.appid);
      // The size branch passes the same 3 and 2 arguments so both totals agree.
      writer.writeList(3, 2, this.category_id);
      // auth_type is written even when it is zero.
      writer.writeInt(4, this.auth_type);
    }
    else if (mode == 1)
    {
      int size = 0;
      if (this.BaseRequest != null)
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      if (this.appid != null)
        size += ProtoSizeCalculator.computeStringSize(2, this.appid);
      // Example: with BaseRequest and appid null, the result is only the category_id list term
      // plus the auth_type term.
      result = size + ProtoSizeCalculator.computeListSize(3, 2, this.category_id) + ProtoSizeCalculator.computeIntSize(4, this.auth_type);
    }
    else if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      this.category_id.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
    }
    else if (mode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShowAuthorizeUserIDReq req = (ShowAuthorizeUserIDReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        result = -1;
        break;
      case 2:
        req.appid = reader.readString(fieldNumber);
        break;
      case 3:
        // Each field-3 occurrence adds one id, so three occurrences carrying 7, 8 and 9 give the
        // list [7, 8, 9] in input order.
        req.category_id.add(Integer.valueOf(reader.readInt(fieldNumber)));
        break;
      case 4:
        req.auth_type = reader.readInt(fieldNumber);
        break;
      case 1:
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          // Keeps reading nested fields until populateBuilderWithField returns false.
          while (more)
            more = baseRequest.populateBuilderWithField(messageReader, baseRequest, RequestProtoBuf.getNextFieldNumber(messageReader));
          // A new BaseRequest is built for each embedded message, so the last one read is kept.
          req.BaseRequest = baseRequest;
        }
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
