/*
 * Encodes and decodes a package description of eleven numbered fields in protobuf form, using the
 * same op-code dispatch as the other messages here. The four int fields are always written and
 * sized, while the seven string fields are included only when non-null. No field is required, so
 * writing and parsing never throw for missing values, and an empty byte array leaves every field
 * at its default. ChannelPkgInfoResp embeds an instance as its nested pkg_info message, building
 * it from that message's bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ChannelPkgInfo
  extends BaseProtoBuf
{
  public int apk_id;
  public String apk_md5;
  public String apk_url;
  public String app_name;
  public int category_id;
  public String category_name;
  public int file_size;
  public String icon_url;
  public String pkg_name;
  public int version_code;
  public String version_name;
  
  // op codes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // apk_id is tag 1 and is written even when zero, so every encoded instance starts with it.
      writer.writeInt(1, apk_id);
      if (apk_md5 != null) {
        writer.writeString(2, apk_md5);
      }
      if (apk_url != null) {
        writer.writeString(3, apk_url);
      }
      if (app_name != null) {
        writer.writeString(4, app_name);
      }
      writer.writeInt(5, category_id);
      if (category_name != null) {
        writer.writeString(6, category_name);
      }
      writer.writeInt(7, file_size);
      if (icon_url != null) {
        writer.writeString(8, icon_url);
      }
      if (pkg_name != null) {
        writer.writeString(9, pkg_name);
      }
      writer.writeInt(10, version_code);
      if (version_name != null) {
        writer.writeString(11, version_name);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // The total starts from the always-present tag 1 term, then the i and j accumulators
      // alternate so that a null string leaves the total unchanged. For example, with only
      // pkg_name set, the result is the four int terms plus the size of tag 9.
      int j = ProtoSizeCalculator.computeIntSize(1, apk_id) + 0;
      int i = j;
      if (apk_md5 != null) {
        i = j + ProtoSizeCalculator.computeStringSize(2, apk_md5);
      }
      j = i;
      if (apk_url != null) {
        j = i + ProtoSizeCalculator.computeStringSize(3, apk_url);
      }
      i = j;
      if (app_name != null) {
        i = j + ProtoSizeCalculator.computeStringSize(4, app_name);
      }
      i += ProtoSizeCalculator.computeIntSize(5, category_id);
      j = i;
      if (category_name != null) {
        j = i + ProtoSizeCalculator.computeStringSize(6, category_name);
      }
      // file_size is added during the j-to-i hand-off, so i already includes tag 7 here.
      i = j + ProtoSizeCalculator.computeIntSize(7, file_size);
      j = i;
      if (icon_url != null) {
        j = i + ProtoSizeCalculator.computeStringSize(8, icon_url);
      }
      i = j;
      if (pkg_name != null) {
        i = j + ProtoSizeCalculator.computeStringSize(9, pkg_name);
      }
      i += ProtoSizeCalculator.computeIntSize(10, version_code);
      j = i;
      if (version_name != null) {
        j = i + ProtoSizeCalculator.computeStringSize(11, version_name);
      }
      // Tag 11 is the last field and lands in j, which is why j is returned.
      return j;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Loops until getNextFieldNumber returns zero or less, and no required-field check follows.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ChannelPkgInfo info = (ChannelPkgInfo)args[1];
      int i = ((Integer)args[2]).intValue();
      // An unknown tag gives -1, and a repeated tag overwrites the earlier value.
      switch (i)
      {
      default: 
        return -1;
      case 1: 
        info.apk_id = reader.readInt(i);
        return 0;
      case 2: 
        info.apk_md5 = reader.readString(i);
        return 0;
      case 3: 
        info.apk_url = reader.readString(i);
        return 0;
      case 4: 
        info.app_name = reader.readString(i);
        return 0;
      case 5: 
        info.category_id = reader.readInt(i);
        return 0;
      case 6: 
        info.category_name = reader.readString(i);
        return 0;
      case 7: 
        info.file_size = reader.readInt(i);
        return 0;
      case 8: 
        info.icon_url = reader.readString(i);
        return 0;
      case 9: 
        info.pkg_name = reader.readString(i);
        return 0;
      case 10: 
        info.version_code = reader.readInt(i);
        return 0;
      case 11: 
        info.version_name = reader.readString(i);
        return 0;
      }
    }
    return -1;
  }
}
