/*
 * Encodes and decodes a request that carries an optional embedded BaseRequest (field 1) and six
 * optional strings: Message, Picture, Name, Link, Description and Caption (fields 2 through 7).
 * The op method dispatches on opCode: 0 writes each non-null field, 1 adds up the encoded sizes of
 * the same fields, 2 parses a byte array field by field, and 3 stores one field read from a reader
 * into a target. No field is required here, so a null field is simply left out, and parsing never
 * throws because something is absent. The write and size branches must cover the same fields under
 * the same numbers.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SendPhoto2FBWallRequest
  extends RequestProtoBuf

{

  public String Caption;
  public String Description;
  public String Link;
  public String Message;
  public String Name;
  public String Picture;

  // opCode: 0 = write, 1 = compute size, 2 = parse, 3 = read one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.Message != null) {
        writer.writeString(2, this.Message);
      }
      if (this.Picture != null) {
        writer.writeString(3, this.Picture);
      }
      // Link (field 5) is written before Name (field 4). Reading dispatches on field number, so
      // this order does not change what parsing recovers.
      if (this.Link != null) {
        writer.writeString(5, this.Link);
      }
      if (this.Name != null) {
        writer.writeString(4, this.Name);
      }
      if (this.Description != null) {
        writer.writeString(6, this.Description);
      }
      if (this.Caption != null) {
        writer.writeString(7, this.Caption);
      }
    }
    else
    {
      if (opCode == 1)
      {
        // The same null-guarded fields as in the write branch are summed. For example, with only
        // Message and Caption set, the result is computeStringSize(2, Message) plus
        // computeStringSize(7, Caption).
        int baseSize = 0;
        if (this.BaseRequest != null) {
          baseSize = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
        }
        int size = baseSize;
        if (this.Message != null) {
          size = baseSize + ProtoSizeCalculator.computeStringSize(2, this.Message);
        }
        if (this.Picture != null) {
          size += ProtoSizeCalculator.computeStringSize(3, this.Picture);
        }
        // size and sizeSoFar take turns holding the running total, and each step adds only when
        // its field is non-null.
        int sizeSoFar = size;
        if (this.Link != null) {
          sizeSoFar = size + ProtoSizeCalculator.computeStringSize(5, this.Link);
        }
        size = sizeSoFar;
        if (this.Name != null) {
          size = sizeSoFar + ProtoSizeCalculator.computeStringSize(4, this.Name);
        }
        sizeSoFar = size;
        if (this.Description != null) {
          sizeSoFar = size + ProtoSizeCalculator.computeStringSize(6, this.Description);
        }
        size = sizeSoFar;
        if (this.Caption != null) {
          size = sizeSoFar + ProtoSizeCalculator.computeStringSize(7, this.Caption);
        }
        return size;
      }
      if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        CodedReader reader = new CodedReader(data, unknownTagHandler);
        int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
        // The loop runs until getNextFieldNumber yields zero or less, skipping any field the base
        // class does not handle instead of aborting.
        while (fieldNumber > 0)
        {
          if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
            reader.skipField();
          }
          fieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
        }
      }
      else
      {
        if (opCode == 3)
        {
          CodedReader reader = (CodedReader)args[0];
          SendPhoto2FBWallRequest target = (SendPhoto2FBWallRequest)args[1];
          int fieldNumber = ((Integer)args[2]).intValue();
          switch(fieldNumber)
          {
          default:
            return -1;
          case 1:
            // Each embedded entry becomes a new BaseRequest, and the last one assigned is the one
            // kept.
            LinkedList items = reader.readRepeatedBytes(fieldNumber);
            int count = items.size();
            for(int index = 0; index < count; index++)
            {
              byte[] itemData = (byte[])items.get(index);
              BaseRequest request = new BaseRequest();
              CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
              for(boolean more = true;more != false; more = request.populateBuilderWithField(itemReader, request, RequestProtoBuf.getNextFieldNumber(itemReader)));
              target.BaseRequest = request;
            }
            return 0;
          case 2:
            // Returning 0 marks the field as consumed, while the default case returns -1 for field
            // numbers outside 1 to 7.
            target.Message = reader.readString(fieldNumber);
            return 0;
          case 3:
            target.Picture = reader.readString(fieldNumber);
            return 0;
          case 4:
            target.Name = reader.readString(fieldNumber);
            return 0;
          case 5:
            target.Link = reader.readString(fieldNumber);
            return 0;
          case 6:
            target.Description = reader.readString(fieldNumber);
            return 0;
          case 7:
            target.Caption = reader.readString(fieldNumber);
            return 0;
          }
        }
        // Any opCode above 3 also ends here with -1.
        return -1;
      }
    }
    // Both the write branch and the parse branch report success as 0.
    return 0;
  }
}
