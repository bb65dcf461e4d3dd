/*
 * Serializes and parses an app entry made of ten optional strings plus one nested YYBStruct, using
 * a single op method switched by mode. Writing and size calculation visit the same fields under
 * identical null checks. The nested struct is framed with its own computeSize, so both paths rely
 * on YYBStruct reporting its size consistently. Decoding either runs over a whole byte array (mode
 * 2) or sets one numbered field on a given AdAppList (mode 3), where field 10 rebuilds the
 * YYBStruct from embedded bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AdAppList
  extends BaseProtoBuf
{
  public String AndroidApkMd5;
  public String AndroidPackageName;
  public String AppCoverUrl;
  public String AppDownloadUrl;
  public String AppID;
  public String AppIconUrl;
  public String AppName;
  public String AppSnsDesc;
  public String ExtAsXML;
  public String GooglePlayDownloadUrl;
  /**
   * Nested message stored as field 10. When it is null, it is left out of the encoding entirely.
   */
  public YYBStruct SYYB;
  
  // mode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    if (mode == 0)
    {
      // Every field is optional here, so with all of them null nothing is written and mode 1
      // returns 0.
      CodedWriter writer = (CodedWriter)args[0];
      if (this.AppID != null) {
        writer.writeString(1, this.AppID);
      }
      if (this.AppCoverUrl != null) {
        writer.writeString(2, this.AppCoverUrl);
      }
      if (this.AppDownloadUrl != null) {
        writer.writeString(3, this.AppDownloadUrl);
      }
      if (this.AndroidApkMd5 != null) {
        writer.writeString(4, this.AndroidApkMd5);
      }
      if (this.AppName != null) {
        writer.writeString(5, this.AppName);
      }
      if (this.AppIconUrl != null) {
        writer.writeString(6, this.AppIconUrl);
      }
      if (this.AppSnsDesc != null) {
        writer.writeString(7, this.AppSnsDesc);
      }
      if (this.AndroidPackageName != null) {
        writer.writeString(8, this.AndroidPackageName);
      }
      if (this.GooglePlayDownloadUrl != null) {
        writer.writeString(9, this.GooglePlayDownloadUrl);
      }
      if (this.SYYB != null)
      {
        // The length in the header comes from SYYB.computeSize(), so it must equal what
        // SYYB.writeFields emits next.
        writer.writeMessageHeader(10, this.SYYB.computeSize());
        this.SYYB.writeFields(writer);
      }
      // ExtAsXML comes after the nested struct as field 11, which keeps field numbers ascending.
      if (this.ExtAsXML != null) {
        writer.writeString(11, this.ExtAsXML);
      }
      return 0;
    }
    if (mode == 1)
    {
      int size = 0;
      if (this.AppID != null) {
        // Assignment here gives the same result as += because size is still 0.
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.AppID);
      }
      if (this.AppCoverUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.AppCoverUrl);
      }
      if (this.AppDownloadUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.AppDownloadUrl);
      }
      if (this.AndroidApkMd5 != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.AndroidApkMd5);
      }
      if (this.AppName != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.AppName);
      }
      if (this.AppIconUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.AppIconUrl);
      }
      if (this.AppSnsDesc != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.AppSnsDesc);
      }
      if (this.AndroidPackageName != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.AndroidPackageName);
      }
      if (this.GooglePlayDownloadUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(9, this.GooglePlayDownloadUrl);
      }
      if (this.SYYB != null) {
        size += ProtoSizeCalculator.computeMessageSize(10, this.SYYB.computeSize());
      }
      if (this.ExtAsXML != null) {
        size += ProtoSizeCalculator.computeStringSize(11, this.ExtAsXML);
      }
      return size;
    }
    if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      // Parses into this object, so absent fields keep their current values.
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (;;)
      {
        int fieldNumber = getNextFieldNumber(reader);
        if (fieldNumber <= 0) {
          break;
        }
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          // Unrecognized field numbers are skipped so that later fields can still be read.
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (mode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Mode 3 targets the AdAppList in args[1], with the field number boxed in args[2]. Numbers 1
      // to 11 return 0 and any other number returns -1.
      AdAppList appList = (AdAppList)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        appList.AppID = reader.readString(fieldNumber);
        return 0;
      case 2: 
        appList.AppCoverUrl = reader.readString(fieldNumber);
        return 0;
      case 3: 
        appList.AppDownloadUrl = reader.readString(fieldNumber);
        return 0;
      case 4: 
        appList.AndroidApkMd5 = reader.readString(fieldNumber);
        return 0;
      case 5: 
        appList.AppName = reader.readString(fieldNumber);
        return 0;
      case 6: 
        appList.AppIconUrl = reader.readString(fieldNumber);
        return 0;
      case 7: 
        appList.AppSnsDesc = reader.readString(fieldNumber);
        return 0;
      case 8: 
        appList.AndroidPackageName = reader.readString(fieldNumber);
        return 0;
      case 9: 
        appList.GooglePlayDownloadUrl = reader.readString(fieldNumber);
        return 0;
      case 10: 
      {
        // Each embedded copy of field 10 is decoded into a new YYBStruct and stored, so if the
        // list holds two, SYYB ends up as the second. An empty list leaves SYYB as it was.
        LinkedList list = reader.readMessageBytes(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          YYBStruct struct = new YYBStruct();
          CodedReader structReader = new CodedReader(bytes, this.unknownTagHandler);
          // Decoding of the struct continues while populateBuilderWithField returns true and stops
          // at its first false.
          for (boolean more = true; more; more = struct.populateBuilderWithField(structReader, struct, getNextFieldNumber(structReader))) {}
          appList.SYYB = struct;
        }
        return 0;
      }
      case 11: 
        appList.ExtAsXML = reader.readString(fieldNumber);
        return 0;
      }
    }
    // Reached for any mode outside 0 to 3.
    return -1;
  }
}
