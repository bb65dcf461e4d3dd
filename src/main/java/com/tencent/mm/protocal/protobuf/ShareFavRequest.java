/*
 * Serializes and parses a share-favorites request through one op method whose mode argument picks
 * the action: 0 writes each field to a CodedWriter, 1 returns the byte size that writing would
 * produce, 2 parses a whole byte array, and 3 stores one decoded field into a target instance.
 * Mode 3 takes the same reader, target and field number that mode 2 hands to
 * populateBuilderWithField. The optional BaseRequest comes from RequestProtoBuf and is field 1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShareFavRequest extends RequestProtoBuf
{
  public int Count;
  /**
   * Holds the favorite ids; mode 2 empties it before parsing, and mode 3 replaces the whole list
   * when field 5 is read.
   */
  public LinkedList<Integer> FavIdList = new LinkedList();
  public int Scene;
  public String ToUser;

  // mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    int result = 0;
    if (mode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // When BaseRequest is null, field 1 is left out; when set, its size is written as a header
      // before its fields, so computeSize must agree with writeFields.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.ToUser != null)
        writer.writeString(2, this.ToUser);
      // Scene and Count are written even when zero, unlike the string and message fields.
      writer.writeInt(3, this.Scene);
      writer.writeInt(4, this.Count);
      // The size branch passes the same 5 and 2 arguments, so the two branches stay in step.
      writer.writePackedList(5, 2, this.FavIdList);
    }
    else if (mode == 1)
    {
      int size = 0;
      if (this.BaseRequest != null)
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      if (this.ToUser != null)
        size += ProtoSizeCalculator.computeStringSize(2, this.ToUser);
      // Example: with BaseRequest and ToUser both null, size stays 0 and the result is only the
      // Scene, Count and FavIdList terms.
      result = size + ProtoSizeCalculator.computeIntSize(3, this.Scene) + ProtoSizeCalculator.computeIntSize(4, this.Count) + ProtoSizeCalculator.computePackedListSize(5, 2, this.FavIdList);
    }
    else if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first keeps a reused instance from holding ids from an earlier parse.
      this.FavIdList.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader))
      {
        // Field numbers that are not accepted are skipped, so unknown fields do not stop parsing.
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
    }
    else if (mode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShareFavRequest request = (ShareFavRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        // -1 reports a field number this class does not store; handled fields leave 0.
        result = -1;
        break;
      case 2:
        request.ToUser = reader.readString(fieldNumber);
        break;
      case 3:
        request.Scene = reader.readInt(fieldNumber);
        break;
      case 4:
        request.Count = reader.readInt(fieldNumber);
        break;
      case 5:
        ByteString packed = reader.readByteString(fieldNumber);
        // The packed bytes are decoded by a fresh reader into a new list, so a second field 5
        // replaces the first rather than appending.
        request.FavIdList = new CodedReader(packed.getBytes(), this.unknownTagHandler).readPackedIntList(fieldNumber);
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
          while (more)
            more = baseRequest.populateBuilderWithField(messageReader, baseRequest, RequestProtoBuf.getNextFieldNumber(messageReader));
          // Each embedded message builds a new object, so when several arrive the last one is
          // kept.
          request.BaseRequest = baseRequest;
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
