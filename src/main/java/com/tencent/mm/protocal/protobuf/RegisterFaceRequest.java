/*
 * Serializes a request that carries two optional nested messages, a BaseRequest at field 1 and an
 * SKBuiltinBuffer_t at field 6, plus a long, three strings and an int. Write emits each nested
 * message as a header holding its computeSize() followed by its fields. The size branch counts
 * them the same way, so the two branches must stay in step. Parsing reads tags until none remain,
 * and the single-field branch decodes fields 1 and 6 from their raw bytes into new objects.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class RegisterFaceRequest
  extends RequestProtoBuf
{
  /**
   * Written as a long at field 2 every time, even when it is 0.
   */
  public long BioId;
  public String CdnFileId;
  public String CdnKey;
  /**
   * Optional nested message at field 6. When it is null, the field is left out entirely.
   */
  public SKBuiltinBuffer_t RandomEncryKey;
  public int Scene;
  public String UserTicket;
  
  // 0 = write, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // When BaseRequest is null, field 1 is omitted and the write starts at field 2.
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      writer.writeLong(2, this.BioId);
      if (this.CdnFileId != null) {
        writer.writeString(3, this.CdnFileId);
      }
      if (this.CdnKey != null) {
        writer.writeString(4, this.CdnKey);
      }
      if (this.UserTicket != null) {
        writer.writeString(5, this.UserTicket);
      }
      if (this.RandomEncryKey != null)
      {
        // The length in the header comes from RandomEncryKey.computeSize(), so whatever
        // writeFields emits must match it byte for byte.
        writer.writeMessageHeader(6, this.RandomEncryKey.computeSize());
        this.RandomEncryKey.writeFields(writer);
      }
      // Scene is always written, even when it is 0.
      writer.writeInt(7, this.Scene);
      return 0;
    }
    if (operation == 1)
    {
      // Must count exactly what the write branch emits, with the same null checks on the strings
      // and the nested messages.
      int size = 0;
      if (this.BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      }
      size += ProtoSizeCalculator.computeLongSize(2, this.BioId);
      if (this.CdnFileId != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.CdnFileId);
      }
      if (this.CdnKey != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.CdnKey);
      }
      if (this.UserTicket != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.UserTicket);
      }
      // Counts field 6 only when it is present, matching the check in the write branch.
      if (this.RandomEncryKey != null) {
        size += ProtoSizeCalculator.computeMessageSize(6, this.RandomEncryKey.computeSize());
      }
      return size + ProtoSizeCalculator.computeIntSize(7, this.Scene);
    }
    if (operation == 2)
    {
      // No field is reset before reading, so any field missing from the input keeps its previous
      // value.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // Reads tags until the field number is zero or less, skipping any field that
      // populateBuilderWithField does not accept.
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RegisterFaceRequest registerFaceRequest = (RegisterFaceRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
      {
        // Every field-1 occurrence is decoded and assigned in turn, so with two occurrences the
        // second BaseRequest is kept.
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
          registerFaceRequest.BaseRequest = baseRequest;
        }
        return 0;
      }
      case 2:
        registerFaceRequest.BioId = reader.readLong(fieldNumber);
        return 0;
      case 3:
        registerFaceRequest.CdnFileId = reader.readString(fieldNumber);
        return 0;
      case 4:
        registerFaceRequest.CdnKey = reader.readString(fieldNumber);
        return 0;
      case 5:
        registerFaceRequest.UserTicket = reader.readString(fieldNumber);
        return 0;
      case 6:
      {
        // Same as field 1: each occurrence builds a new SKBuiltinBuffer_t and replaces the
        // previous one, so only the last is kept.
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Fills the nested buffer from its own bytes and stops at the first field number that is
          // not accepted.
          for (boolean more = true; more; more = buffer.populateBuilderWithField(nestedReader, buffer, RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
          registerFaceRequest.RandomEncryKey = buffer;
        }
        return 0;
      }
      case 7:
        registerFaceRequest.Scene = reader.readInt(fieldNumber);
        return 0;
      default:
        // Returns -1 for numbers outside 1 to 7.
        return -1;
      }
    }
    return -1;
  }
}
