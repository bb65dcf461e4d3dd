/*
 * Encodes and decodes a request message: the inherited BaseRequest as nested field 1, three
 * optional strings Language, SoftType and PkgName as fields 2 to 4, and an int VersionCode as
 * field 5. One op method selects the work by operation code: 0 writes to a CodedWriter, 1 returns
 * the encoded size, 2 parses a byte array into this instance, and 3 assigns one field on a target
 * instance. Unlike the response messages, BaseRequest is optional here. A null value is simply
 * left out of writing and sizing, and parsing does not check for it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class YybGetPkgSigRequest
  extends RequestProtoBuf
{
  public String Language;
  public String PkgName;
  public String SoftType;
  public int VersionCode;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses a buffer, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int size = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The header carries the nested message's computeSize, so it must match the bytes
        // writeFields then emits.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.Language != null) {
        writer.writeString(2, this.Language);
      }
      if (this.SoftType != null) {
        writer.writeString(3, this.SoftType);
      }
      if (this.PkgName != null) {
        writer.writeString(4, this.PkgName);
      }
      writer.writeInteger(5, this.VersionCode);
    }
    else if (opCode == 1)
    {
      // size stays 0 when BaseRequest is null; for example, with only VersionCode set, the result
      // is just the size of field 5.
      if (this.BaseRequest != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      if (this.Language != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.Language);
      }
      if (this.SoftType != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.SoftType);
      }
      if (this.PkgName != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.PkgName);
      }
      return size + ProtoSizeCalculator.computeIntegerSize(5, this.VersionCode);
    }
    else if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
    }
    else
    {
      if (opCode == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        YybGetPkgSigRequest request = (YybGetPkgSigRequest)args[1];
        int fieldNumber = ((Integer)args[2]).intValue();
        switch (fieldNumber)
        {
        default: 
          return -1;
        case 1: 
          // Decodes each occurrence of field 1 into a new BaseRequest, feeding it fields until
          // populateBuilderWithField returns false. Each pass overwrites request.BaseRequest, so
          // the last occurrence wins.
          LinkedList list = reader.readMessages(fieldNumber);
          for (int index = 0, count = list.size(); index < count; index++)
          {
            byte[] data = (byte[])list.get(index);
            BaseRequest baseRequest = new BaseRequest();
            CodedReader messageReader = new CodedReader(data, unknownTagHandler);
            for (boolean more = true; more; more = baseRequest.populateBuilderWithField(messageReader, baseRequest, getNextFieldNumber(messageReader))) {}
            request.BaseRequest = baseRequest;
          }
          return 0;
        case 2: 
          request.Language = reader.readString(fieldNumber);
          return 0;
        case 3: 
          request.SoftType = reader.readString(fieldNumber);
          return 0;
        case 4: 
          request.PkgName = reader.readString(fieldNumber);
          return 0;
        case 5: 
          request.VersionCode = reader.readInteger(fieldNumber);
          return 0;
        }
      }
      return -1;
    }
    return 0;
  }
}
