/*
 * Holds twenty-three values of app information as one message that a single op method can write,
 * size, parse or read one field at a time, depending on opType. Writing and sizing visit the
 * fields in number order, 1 through 23. Null strings are skipped, while the three ints and the
 * long are always handled. Parsing wraps a byte array in a CodedReader and passes each field
 * number to populateBuilderWithField. opType 3 stores a single value, given a reader, a target
 * object and a field number. The write and size branches must stay in step, because a parent that
 * writes a length header from computeSize, as BizAttrSyncReq does, expects exactly that many bytes
 * to follow.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BizAppInfo extends BaseProtoBuf
{
  /**
   * The three int fields and AppSupportContentType have no null state, so they go to the writer
   * and the size sum on every call, zero included.
   */
  public int AppInfoFlag;
  public int AppUpdateVersion;
  public int AppVersion;
  public String AndroidPackageName;
  public String AndroidSignature;
  public String AppId;
  public String AppType;
  public String Description;
  public String Description4EnUS;
  public String Description4ZhTW;
  public String DevInfo;
  public String DownloadUrl;
  public String DownloadUrlMd5;
  public String GooglePlayDownloadUrl;
  public String IconUrlHD;
  public String IconUrlMDPI;
  public String IconUrlSD;
  public String Name;
  public String Name4EnUS;
  public String Name4ZhTW;
  public String StoreUrl;
  public String WatermarkUrl;
  /**
   * Read and written as a long under field number 23, the only 64-bit field in this message.
   */
  public long AppSupportContentType;

  // opType: 0 = write, 1 = compute size, 2 = parse, 3 = read a single field
  @Override
  protected final int op(int opType, Object... args) throws IOException {
    // Stays 0 unless the size branch or an unmatched case sets it.
    int result = 0;
    if (opType == 0) {
      // args[0] must be a CodedWriter; any other type throws ClassCastException before anything is
      // written.
      CodedWriter writer = (CodedWriter) args[0];

      // Each string is written only when non-null, so an unset string is left out of the output
      // rather than written as an empty value.
      if (this.AppId != null) {
        writer.writeString(1, this.AppId);
      }
      if (this.Name != null) {
        writer.writeString(2, this.Name);
      }
      if (this.Description != null) {
        writer.writeString(3, this.Description);
      }
      if (this.Name4EnUS != null) {
        writer.writeString(4, this.Name4EnUS);
      }
      if (this.Description4EnUS != null) {
        writer.writeString(5, this.Description4EnUS);
      }
      if (this.Name4ZhTW != null) {
        writer.writeString(6, this.Name4ZhTW);
      }
      if (this.Description4ZhTW != null) {
        writer.writeString(7, this.Description4ZhTW);
      }
      if (this.IconUrlSD != null) {
        writer.writeString(8, this.IconUrlSD);
      }
      if (this.IconUrlHD != null) {
        writer.writeString(9, this.IconUrlHD);
      }
      if (this.StoreUrl != null) {
        writer.writeString(10, this.StoreUrl);
      }
      if (this.WatermarkUrl != null) {
        writer.writeString(11, this.WatermarkUrl);
      }
      if (this.AndroidPackageName != null) {
        writer.writeString(12, this.AndroidPackageName);
      }
      if (this.AndroidSignature != null) {
        writer.writeString(13, this.AndroidSignature);
      }
      if (this.AppType != null) {
        writer.writeString(14, this.AppType);
      }
      if (this.DevInfo != null) {
        writer.writeString(15, this.DevInfo);
      }
      // Ints are passed to the writer with no check, so fields 16 to 18 are handed over on every
      // write whatever their value.
      writer.writeInt(16, this.AppInfoFlag);
      writer.writeInt(17, this.AppVersion);
      writer.writeInt(18, this.AppUpdateVersion);
      // Field 19 follows the ints because the order here tracks field numbers, not the grouping of
      // the string fields.
      if (this.IconUrlMDPI != null) {
        writer.writeString(19, this.IconUrlMDPI);
      }
      if (this.DownloadUrl != null) {
        writer.writeString(20, this.DownloadUrl);
      }
      if (this.DownloadUrlMd5 != null) {
        writer.writeString(21, this.DownloadUrlMd5);
      }
      if (this.GooglePlayDownloadUrl != null) {
        writer.writeString(22, this.GooglePlayDownloadUrl);
      }
      // AppSupportContentType is last by number and, like the ints, is passed on every write.
      writer.writeLong(23, this.AppSupportContentType);
    } else if (opType == 1) {
      // Mirrors the write branch term for term, with the same null checks and field numbers.
      // Adding a field to only one branch makes the computed size disagree with what is written.
      int computeSize = 0;
      if (this.AppId != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(1, this.AppId);
      }
      if (this.Name != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(2, this.Name);
      }
      if (this.Description != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(3, this.Description);
      }
      if (this.Name4EnUS != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(4, this.Name4EnUS);
      }
      if (this.Description4EnUS != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(5, this.Description4EnUS);
      }
      if (this.Name4ZhTW != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(6, this.Name4ZhTW);
      }
      if (this.Description4ZhTW != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(7, this.Description4ZhTW);
      }
      if (this.IconUrlSD != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(8, this.IconUrlSD);
      }
      if (this.IconUrlHD != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(9, this.IconUrlHD);
      }
      if (this.StoreUrl != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(10, this.StoreUrl);
      }
      if (this.WatermarkUrl != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(11, this.WatermarkUrl);
      }
      if (this.AndroidPackageName != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(12, this.AndroidPackageName);
      }
      if (this.AndroidSignature != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(13, this.AndroidSignature);
      }
      if (this.AppType != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(14, this.AppType);
      }
      if (this.DevInfo != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(15, this.DevInfo);
      }
      // Example: with only AppId set, the total is computeStringSize(1, AppId), plus the three int
      // sizes for fields 16 to 18, plus the long size for field 23.
      computeSize += ProtoSizeCalculator.computeIntSize(16, this.AppInfoFlag);
      computeSize += ProtoSizeCalculator.computeIntSize(17, this.AppVersion);
      computeSize += ProtoSizeCalculator.computeIntSize(18, this.AppUpdateVersion);
      if (this.IconUrlMDPI != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(19, this.IconUrlMDPI);
      }
      if (this.DownloadUrl != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(20, this.DownloadUrl);
      }
      if (this.DownloadUrlMd5 != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(21, this.DownloadUrlMd5);
      }
      if (this.GooglePlayDownloadUrl != null) {
        computeSize += ProtoSizeCalculator.computeStringSize(22, this.GooglePlayDownloadUrl);
      }
      computeSize += ProtoSizeCalculator.computeLongSize(23, this.AppSupportContentType);

      result = computeSize;
    } else if (opType == 2) {
      // args[0] holds the encoded bytes, which are read through a new CodedReader that uses this
      // object's unknownTagHandler.
      final byte[] stream = (byte[]) args[0];

      final CodedReader codedReader = new CodedReader(stream, this.unknownTagHandler);

      // The loop ends once getNextFieldNumber returns zero or less. Each field number goes to
      // populateBuilderWithField on this object; when that reports false, the reader skips the
      // field's value so the next tag can be read.
      int nextFieldNumber = getNextFieldNumber(codedReader);
      while (nextFieldNumber > 0) {
        if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
          codedReader.skipUnknownField();
        }
        nextFieldNumber = getNextFieldNumber(codedReader);
      }
    } else if (opType == 3) {
      // args carry the reader, the object to fill and the field number as a boxed Integer. The
      // value lands in args[1], which need not be this.
      final CodedReader codedReader = (CodedReader) args[0];
      final BizAppInfo bizAppInfo = (BizAppInfo) args[1];
      final int intValue = (Integer) args[2];

      result = 0;

      // The field number picks both the target field and the read method: 16 to 18 use readInt, 23
      // uses readLong and the rest use readString. For example, intValue 17 stores readInt(17)
      // into AppVersion.
      switch (intValue) {
        case 1:
          bizAppInfo.AppId = codedReader.readString(intValue);
          break;
        case 2:
          bizAppInfo.Name = codedReader.readString(intValue);
          break;
        case 3:
          bizAppInfo.Description = codedReader.readString(intValue);
          break;
        case 4:
          bizAppInfo.Name4EnUS = codedReader.readString(intValue);
          break;
        case 5:
          bizAppInfo.Description4EnUS = codedReader.readString(intValue);
          break;
        case 6:
          bizAppInfo.Name4ZhTW = codedReader.readString(intValue);
          break;
        case 7:
          bizAppInfo.Description4ZhTW = codedReader.readString(intValue);
          break;
        case 8:
          bizAppInfo.IconUrlSD = codedReader.readString(intValue);
          break;
        case 9:
          bizAppInfo.IconUrlHD = codedReader.readString(intValue);
          break;
        case 10:
          bizAppInfo.StoreUrl = codedReader.readString(intValue);
          break;
        case 11:
          bizAppInfo.WatermarkUrl = codedReader.readString(intValue);
          break;
        case 12:
          bizAppInfo.AndroidPackageName = codedReader.readString(intValue);
          break;
        case 13:
          bizAppInfo.AndroidSignature = codedReader.readString(intValue);
          break;
        case 14:
          bizAppInfo.AppType = codedReader.readString(intValue);
          break;
        case 15:
          bizAppInfo.DevInfo = codedReader.readString(intValue);
          break;
        case 16:
          bizAppInfo.AppInfoFlag = codedReader.readInt(intValue);
          break;
        case 17:
          bizAppInfo.AppVersion = codedReader.readInt(intValue);
          break;
        case 18:
          bizAppInfo.AppUpdateVersion = codedReader.readInt(intValue);
          break;
        case 19:
          bizAppInfo.IconUrlMDPI = codedReader.readString(intValue);
          break;
        case 20:
          bizAppInfo.DownloadUrl = codedReader.readString(intValue);
          break;
        case 21:
          bizAppInfo.DownloadUrlMd5 = codedReader.readString(intValue);
          break;
        case 22:
          bizAppInfo.GooglePlayDownloadUrl = codedReader.readString(intValue);
          break;
        case 23:
          bizAppInfo.AppSupportContentType = codedReader.readLong(intValue);
          break;
        default:
          // A field number with no case here reads nothing and returns -1.
          result = -1;
          break;

      }
    } else {
      // An opType outside 0 to 3 does nothing and returns -1.
      result = -1;
    }

    return result;
  }

}
