/*
 * Serializes and parses a share-favorites response carrying a URL count and a list of
 * SKBuiltinString_t URL messages, using the same mode-switched op: 0 writes, 1 sizes, 2 parses a
 * byte array, 3 stores one field into a target. BaseResponse is required here: writing throws
 * UninitializedMessageException when it is null, and parsing throws the same after its loop if no
 * field 1 was read. UrlCount is a separate field and is not derived from the length of UrlList.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShareFavResponse extends ResponseProtoBuf
{
  public int UrlCount;
  /**
   * Filled one element at a time in mode 3; mode 2 clears it first so a reparse does not append to
   * earlier entries.
   */
  public LinkedList<SKBuiltinString_t> UrlList = new LinkedList();

  // mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    int result = 0;
    if (mode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Checked before any call on the writer, so a missing BaseResponse fails without emitting
      // partial output.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeInt(2, this.UrlCount);
      // The size branch passes the same 3 and 8 arguments so its total matches what is written.
      writer.writeList(3, 8, this.UrlList);
    }
    else if (mode == 1)
    {
      int size = 0;
      if (this.BaseResponse != null)
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      // Unlike mode 0, the size branch does not throw on a null BaseResponse; it just leaves out
      // the field 1 term.
      result = size + ProtoSizeCalculator.computeIntSize(2, this.UrlCount) + ProtoSizeCalculator.computeListSize(3, 8, this.UrlList);
    }
    else if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      this.UrlList.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      // Checked only after the loop, so field 1 may appear anywhere in the input; when it never
      // appears, the fields already read stay set and the exception is raised.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
    }
    else if (mode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShareFavResponse response = (ShareFavResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        result = -1;
        break;
      case 2:
        // UrlCount is stored as sent and not compared with the number of URLs read.
        response.UrlCount = reader.readInt(fieldNumber);
        break;
      case 1:
        LinkedList responseMessages = reader.readMessages(fieldNumber);
        int responseCount = responseMessages.size();
        for (int index = 0; index < responseCount; index++)
        {
          byte[] bytes = (byte[])responseMessages.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = baseResponse.populateBuilderWithField(messageReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(messageReader));
          // Each field-1 message builds a new object, so the last one read is kept.
          response.BaseResponse = baseResponse;
        }
        break;
      case 3:
        LinkedList urlMessages = reader.readMessages(fieldNumber);
        int urlCount = urlMessages.size();
        for (int index = 0; index < urlCount; index++)
        {
          byte[] bytes = (byte[])urlMessages.get(index);
          SKBuiltinString_t url = new SKBuiltinString_t();
          CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more)
            more = url.populateBuilderWithField(messageReader, url, ResponseProtoBuf.getNextFieldNumber(messageReader));
          // Every decoded URL is appended, so repeated field-3 entries accumulate in input order.
          response.UrlList.add(url);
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
