/*
 * Pairs an optional MediaObj message with an int parentId as fields 1 and 2, and op encodes, sizes
 * or decodes them according to opCode. The media is written as a length header taken from its
 * computeSize followed by its own fields, and decoding rebuilds a fresh MediaObj from each
 * embedded byte array.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GalleryItem
  extends BaseProtoBuf
{
  public MediaObj media;
  public int parentId;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.media != null)
      {
        // The length in the header comes from computeSize, so the MediaObj must not change between
        // that call and writeFields, or the prefix would not match the body.
        writer.writeMessageHeader(1, this.media.computeSize());
        this.media.writeFields(writer);
      }
      // parentId is written even when 0, unlike media, which is left out when null.
      writer.writeInt(2, this.parentId);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.media != null) {
        // With media null, size stays 0 and the result is only computeIntSize(2, parentId).
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.media.computeSize());
      }
      return size + ProtoSizeCalculator.computeIntSize(2, this.parentId);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          // Field numbers populateBuilderWithField does not take are skipped, so parsing continues
          // to the next tag.
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GalleryItem item = (GalleryItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          MediaObj mediaObj = new MediaObj();
          CodedReader elementReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = mediaObj.populateBuilderWithField(elementReader, mediaObj, BaseProtoBuf.getNextFieldNumber(elementReader))) {}
          // The assignment sits inside the loop, so repeated occurrences of field 1 leave the last
          // MediaObj in place.
          item.media = mediaObj;
        }
        return 0;
      }
      case 2: 
        item.parentId = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
