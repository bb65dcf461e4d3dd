/*
 * Encodes, measures and decodes a request carrying an opaque byte payload, through one op method
 * chosen by an operation code. Fields use protobuf numbers 1 through 7. BaseRequest, AppId, Data,
 * GrantScope and the nested ext_info are written only when non-null, while Opt and VersionType go
 * out as int32 in every case. The size branch checks the same conditions in the same order so that
 * its total matches the bytes written. All fields are singular, so parsing reads tags straight
 * into this object and no collection needs clearing beforehand.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class JSOperateWxDataRequest
  extends RequestProtoBuf
{
  public String AppId;
  /**
   * Carried as raw bytes rather than text, so it is written and read with the ByteString calls,
   * not the string ones.
   */
  public ByteString Data;
  public String GrantScope;
  public int Opt;
  public int VersionType;
  public WxaExternalInfo ext_info;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    int result = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseRequest is inherited and optional here; when null, field 1 is absent from the output.
      if (this.BaseRequest != null)
      {
        writer.writeMessageLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.AppId != null) {
        writer.writeString(2, this.AppId);
      }
      if (this.Data != null) {
        // A 10-byte Data payload costs 12 bytes on the wire: tag, length, then the ten bytes.
        writer.writeByteString(3, this.Data);
      }
      if (this.GrantScope != null) {
        writer.writeString(4, this.GrantScope);
      }
      // Both int32 fields are written without a presence check, so a zero value still appears in
      // the output.
      writer.writeInt32(5, this.Opt);
      writer.writeInt32(6, this.VersionType);
      if (this.ext_info != null)
      {
        writer.writeMessageLength(7, this.ext_info.computeSize());
        this.ext_info.writeFields(writer);
      }
    }
    else if (opCode == 1)
    {
      // Mirrors the write branch check for check; adding a field to one branch alone makes the
      // length written for an enclosing message disagree with the bytes that follow it.
      int size = 0;
      if (this.BaseRequest != null) {
        size += ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.AppId != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.AppId);
      }
      if (this.Data != null) {
        size += ProtoSizeCalculator.computeByteStringSize(3, this.Data);
      }
      if (this.GrantScope != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.GrantScope);
      }
      size += ProtoSizeCalculator.computeInt32Size(5, this.Opt) + ProtoSizeCalculator.computeInt32Size(6, this.VersionType);
      if (this.ext_info != null) {
        size += ProtoSizeCalculator.computeMessageSize(7, this.ext_info.computeSize());
      }
      result = size;
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Fields not present in the data keep whatever this object already held, since nothing is
      // reset before the loop.
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        // skipField consumes the value of any tag the base class doesn't take, keeping the reader
        // aligned on the next tag.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
    }
    else if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      JSOperateWxDataRequest target = (JSOperateWxDataRequest)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
        {
          // Each field-1 occurrence is decoded into its own BaseRequest, so the last occurrence
          // replaces earlier ones.
          LinkedList list = reader.readRepeatedBytes(fieldNumber);
          int count = list.size();
          for (int index = 0; index < count; index++)
          {
            byte[] bytes = (byte[])list.get(index);
            BaseRequest baseRequest = new BaseRequest();
            CodedReader subReader = new CodedReader(bytes, this.unknownTagHandler);
            boolean more = true;
            while (more) {
              // Loops over nested tags until populateBuilderWithField returns false.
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
        // Replaces any earlier Data value; the payload is not accumulated across occurrences.
        target.Data = reader.readByteString(fieldNumber);
        break;
      case 4: 
        target.GrantScope = reader.readString(fieldNumber);
        break;
      case 5: 
        target.Opt = reader.readInt32(fieldNumber);
        break;
      case 6: 
        target.VersionType = reader.readInt32(fieldNumber);
        break;
      case 7:
        {
          // Field 7 follows the field-1 pattern, with the last decoded ext_info kept.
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
        // -1 marks a field number this class doesn't decode.
        result = -1;
        break;
      }
    }
    else
    {
      // Any other operation code also returns -1.
      result = -1;
    }
    return result;
  }
}
