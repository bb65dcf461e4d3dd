/*
 * Encodes and decodes a message of two int fields and five optional strings through one op method
 * keyed by an operation code: 0 writes to a CodedWriter, 1 returns the encoded size, 2 parses a
 * byte array into this instance, and 3 assigns one field on a target instance. Field numbers run
 * from 1 to 7 in the order written, with AndroidDownloadFlag first, the five strings as fields 2
 * to 6, and SupportedVersionCode last. The two ints are always written, while each string is
 * written only when non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class YYBStruct
  extends BaseProtoBuf
{
  public int AndroidDownloadFlag;
  public String ApkMd5;
  public String DownloadTipsWording;
  public String DownloadUrl;
  public String ExtInfo;
  public String PreemptiveUrl;
  public int SupportedVersionCode;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses a buffer, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Written even when zero, so encoded output always contains field 1.
      writer.writeInteger(1, this.AndroidDownloadFlag);
      if (this.DownloadUrl != null) {
        writer.writeString(2, this.DownloadUrl);
      }
      if (this.ApkMd5 != null) {
        writer.writeString(3, this.ApkMd5);
      }
      if (this.PreemptiveUrl != null) {
        writer.writeString(4, this.PreemptiveUrl);
      }
      if (this.ExtInfo != null) {
        writer.writeString(5, this.ExtInfo);
      }
      if (this.DownloadTipsWording != null) {
        writer.writeString(6, this.DownloadTipsWording);
      }
      writer.writeInteger(7, this.SupportedVersionCode);
    }
    else
    {
      if (opCode == 1)
      {
        // Starts from the always-present field 1 and adds each non-null string. For example, with
        // only DownloadUrl set, the result is the size of field 1 plus the size of field 2 plus
        // the size of field 7.
        int size = 0 + ProtoSizeCalculator.computeIntegerSize(1, this.AndroidDownloadFlag);
        if (this.DownloadUrl != null) {
          size += ProtoSizeCalculator.computeStringSize(2, this.DownloadUrl);
        }
        if (this.ApkMd5 != null) {
          size += ProtoSizeCalculator.computeStringSize(3, this.ApkMd5);
        }
        if (this.PreemptiveUrl != null) {
          size += ProtoSizeCalculator.computeStringSize(4, this.PreemptiveUrl);
        }
        if (this.ExtInfo != null) {
          size += ProtoSizeCalculator.computeStringSize(5, this.ExtInfo);
        }
        if (this.DownloadTipsWording != null) {
          size += ProtoSizeCalculator.computeStringSize(6, this.DownloadTipsWording);
        }
        return size + ProtoSizeCalculator.computeIntegerSize(7, this.SupportedVersionCode);
      }
      if (opCode == 2)
      {
        CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
        // A field number of zero or below ends the loop, and fields that are not handled are
        // skipped so unknown tags do not stop parsing.
        for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
          if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
            reader.skipUnknownField();
          }
        }
        return 0;
      }
      if (opCode == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        YYBStruct struct = (YYBStruct)args[1];
        int fieldNumber = ((Integer)args[2]).intValue();
        switch (fieldNumber)
        {
        // Returns -1 for any field number outside 1 to 7 without touching the instance.
        default: 
          return -1;
        case 1: 
          struct.AndroidDownloadFlag = reader.readInteger(fieldNumber);
          return 0;
        case 2: 
          struct.DownloadUrl = reader.readString(fieldNumber);
          return 0;
        case 3: 
          struct.ApkMd5 = reader.readString(fieldNumber);
          return 0;
        case 4: 
          struct.PreemptiveUrl = reader.readString(fieldNumber);
          return 0;
        case 5: 
          struct.ExtInfo = reader.readString(fieldNumber);
          return 0;
        case 6: 
          struct.DownloadTipsWording = reader.readString(fieldNumber);
          return 0;
        case 7: 
          struct.SupportedVersionCode = reader.readInteger(fieldNumber);
          return 0;
        }
      }
      return -1;
    }
    return 0;
  }
}
