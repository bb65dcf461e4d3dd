/*
 * Holds ten int limits and one boolean flag, all numeric, and converts them through op codes 0 to
 * 3: write, size, parse bytes and store one field. Nothing here has a null state, so code 0 always
 * writes all eleven fields and code 1 always counts all eleven. A freshly built object therefore
 * still encodes ten zero ints and a false flag. Fields 1 to 10 use 32-bit encoding and field 11
 * uses boolean encoding, and the write, size and read cases must agree on these types field by
 * field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AppServiceSetting
  extends BaseProtoBuf
{
  public int BackgroundNetworkInterruptedTimeout;
  public int MaxBackgroundLifespan;
  public int MaxCodeSize;
  public int MaxDownloadConcurrent;
  public int MaxFileStorageSize;
  public int MaxLocalstorageSize;
  public int MaxRequestConcurrent;
  public int MaxUploadConcurrent;
  public int MaxWebviewDepth;
  public int maxWebsocketConnect;
  public boolean websocketSkipPortCheck;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, this.MaxLocalstorageSize);
      writer.writeInt32(2, this.MaxCodeSize);
      writer.writeInt32(3, this.MaxWebviewDepth);
      writer.writeInt32(4, this.MaxBackgroundLifespan);
      writer.writeInt32(5, this.MaxRequestConcurrent);
      writer.writeInt32(6, this.MaxUploadConcurrent);
      writer.writeInt32(7, this.MaxDownloadConcurrent);
      writer.writeInt32(8, this.MaxFileStorageSize);
      writer.writeInt32(9, this.BackgroundNetworkInterruptedTimeout);
      writer.writeInt32(10, this.maxWebsocketConnect);
      // Field 11 is the only boolean. It is written with writeBool and must be sized with
      // computeBoolSize and read with readBool to stay consistent.
      writer.writeBool(11, this.websocketSkipPortCheck);
      return 0;
    }
    if (opCode == 1)
    {
      // The size is the plain sum of all eleven field sizes, with no condition. It is the size
      // counterpart of the eleven unconditional writes in code 0.
      return 0 + ProtoSizeCalculator.computeInt32Size(1, this.MaxLocalstorageSize) + ProtoSizeCalculator.computeInt32Size(2, this.MaxCodeSize) + ProtoSizeCalculator.computeInt32Size(3, this.MaxWebviewDepth) + ProtoSizeCalculator.computeInt32Size(4, this.MaxBackgroundLifespan) + ProtoSizeCalculator.computeInt32Size(5, this.MaxRequestConcurrent) + ProtoSizeCalculator.computeInt32Size(6, this.MaxUploadConcurrent) + ProtoSizeCalculator.computeInt32Size(7, this.MaxDownloadConcurrent) + ProtoSizeCalculator.computeInt32Size(8, this.MaxFileStorageSize) + ProtoSizeCalculator.computeInt32Size(9, this.BackgroundNetworkInterruptedTimeout) + ProtoSizeCalculator.computeInt32Size(10, this.maxWebsocketConnect) + ProtoSizeCalculator.computeBoolSize(11, this.websocketSkipPortCheck);
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // Parsing reads fields until getNextFieldNumber returns zero or less. Fields that the base
      // class hook rejects are skipped.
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
      AppServiceSetting setting = (AppServiceSetting)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      // Cases 1 to 10 read 32-bit ints and case 11 reads a boolean, each into the object passed as
      // args[1]. Any other field number returns -1.
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        setting.MaxLocalstorageSize = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        setting.MaxCodeSize = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        setting.MaxWebviewDepth = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        setting.MaxBackgroundLifespan = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
        setting.MaxRequestConcurrent = reader.readInt32(fieldNumber);
        return 0;
      case 6: 
        setting.MaxUploadConcurrent = reader.readInt32(fieldNumber);
        return 0;
      case 7: 
        setting.MaxDownloadConcurrent = reader.readInt32(fieldNumber);
        return 0;
      case 8: 
        setting.MaxFileStorageSize = reader.readInt32(fieldNumber);
        return 0;
      case 9: 
        setting.BackgroundNetworkInterruptedTimeout = reader.readInt32(fieldNumber);
        return 0;
      case 10: 
        setting.maxWebsocketConnect = reader.readInt32(fieldNumber);
        return 0;
      case 11: 
        setting.websocketSkipPortCheck = reader.readBool(fieldNumber);
        return 0;
      }
    }
    // Any op code other than 0 to 3 falls through to -1.
    return -1;
  }
}
