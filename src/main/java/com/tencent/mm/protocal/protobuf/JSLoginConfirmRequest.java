/*
 * Encodes, measures and decodes one request message through a single op method that branches on an
 * operation code. Its protobuf field numbers run from 1 to 9 with 5 unused. The write branch emits
 * present fields in ascending field order, and the size branch repeats the same null checks so its
 * total matches those bytes. The whole-buffer parse hands each tag to the base class and skips
 * what it doesn't take. The single-field branch decodes one tag into a target instance, and nested
 * messages are rebuilt by a field-by-field loop over their own bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class JSLoginConfirmRequest extends RequestProtoBuf
{
  public String AppId;
  public int LoginType;
  public int Opt;
  public String State;
  public int VersionType;
  public WxaExternalInfo ext_info;
  /**
   * Starts as an empty list, so the write and size paths can pass it with no null check; parsing
   * appends one element per field-3 occurrence.
   */
  public LinkedList<String> Scope = new LinkedList<>();
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    int result = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseRequest is inherited and optional here: when null, field 1 is left out entirely. The
      // length is written from computeSize before writeFields, so a reader can find where the
      // nested message ends.
      if (this.BaseRequest != null)
      {
        writer.writeMessageLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.AppId != null) {
        writer.writeString(2, this.AppId);
      }
      writer.writeRepeatedString(3, 1, this.Scope);
      // Int32 fields have no null state and are written unconditionally, so LoginType 0 still
      // costs two bytes in standard varint encoding: one tag byte and one value byte.
      writer.writeInt32(4, this.LoginType);
      if (this.State != null) {
        writer.writeString(6, this.State);
      }
      writer.writeInt32(7, this.Opt);
      writer.writeInt32(8, this.VersionType);
      if (this.ext_info != null)
      {
        writer.writeMessageLength(9, this.ext_info.computeSize());
        this.ext_info.writeFields(writer);
      }
    }
    else if (opCode == 1)
    {
      // Each check mirrors one in the write branch; a field added to one branch but not the other
      // makes this total disagree with the bytes actually written. For example, a five-character
      // ASCII AppId adds 7 bytes: tag, length, then five data bytes.
      int size = 0;
      if (this.BaseRequest != null) {
        size += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.AppId != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.AppId);
      }
      size += ProtoSizeCalculator.computeRepeatedStringSize(3, 1, this.Scope) + ProtoSizeCalculator.computeInt32Size(4, this.LoginType);
      if (this.State != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.State);
      }
      size += ProtoSizeCalculator.computeInt32Size(7, this.Opt) + ProtoSizeCalculator.computeInt32Size(8, this.VersionType);
      if (this.ext_info != null) {
        size += ProtoSizeCalculator.computeMessageSize(9, this.ext_info.computeSize());
      }
      result = size;
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Only Scope is reset, because field 3 appends on every occurrence. Scalar and message
      // fields left from earlier use keep their values unless the new data carries them.
      this.Scope.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        // When the base class does not take the field, skipField moves past its value so the next
        // read starts on a tag rather than on payload bytes.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
    }
    else if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      JSLoginConfirmRequest target = (JSLoginConfirmRequest)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
        {
          // Every field-1 occurrence is decoded into a fresh BaseRequest and assigned, so with
          // several occurrences the last one wins; the messages are not merged.
          LinkedList list = reader.readRepeatedBytes(fieldNumber);
          int count = list.size();
          for (int index = 0; index < count; index++)
          {
            byte[] bytes = (byte[])list.get(index);
            BaseRequest baseRequest = new BaseRequest();
            CodedReader subReader = new CodedReader(bytes, this.unknownTagHandler);
            boolean more = true;
            // Keeps feeding tags from the nested bytes until populateBuilderWithField returns
            // false.
            while (more) {
              more = baseRequest.populateBuilderWithField(subReader, baseRequest, getNextFieldNumber(subReader));
            }
            target.BaseRequest = baseRequest;
          }
          break;
        }
      case 2: 
        target.AppId = reader.readString(fieldNumber);
        break;
      case 3: 
        // Adds rather than assigns, so repeated field 3 collects its strings in wire order.
        target.Scope.add(reader.readString(fieldNumber));
        break;
      case 4: 
        target.LoginType = reader.readInt32(fieldNumber);
        break;
      case 6: 
        target.State = reader.readString(fieldNumber);
        break;
      case 7: 
        target.Opt = reader.readInt32(fieldNumber);
        break;
      case 8: 
        target.VersionType = reader.readInt32(fieldNumber);
        break;
      case 9:
        {
          // Same decode-and-replace pattern as field 1, with the last occurrence of field 9 kept.
          LinkedList list = reader.readRepeatedBytes(fieldNumber);
          int count = list.size();
          for (int index = 0; index < count; index++)
          {
            byte[] bytes = (byte[])list.get(index);
            WxaExternalInfo externalInfo = new WxaExternalInfo();
            CodedReader subReader = new CodedReader(bytes, this.unknownTagHandler);
            boolean more = true;
            while (more) {
              more = externalInfo.populateBuilderWithField(subReader, externalInfo, getNextFieldNumber(subReader));
            }
            target.ext_info = externalInfo;
          }
          break;
        }
      default: 
        // -1 marks an unhandled field number, including the unused number 5.
        result = -1;
        break;
      }
    }
    else
    {
      // Operation codes other than the four handled above also yield -1.
      result = -1;
    }
    return result;
  }
}
