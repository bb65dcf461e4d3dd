/*
 * Encodes and decodes a report request: a nested BaseRequest, five descriptive strings, an int log
 * id and a string value. opCode 0 writes, 1 sizes, 2 parses bytes and 3 assigns one field.
 * BaseRequest is embedded as a length-prefixed message: the writer first emits a header holding
 * its computed size, then its fields. No field is required, so an instance with every reference
 * null still encodes and decodes without error.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RealTimeKVReportReq
  extends RequestProtoBuf
{
  public String DeviceBrand;
  public String DeviceModel;
  public String LanguageVer;
  /**
   * Always written as field 7, since an int has no null state; left unset, it encodes as 0.
   */
  public int LogID;
  public String OsName;
  public String OsVersion;
  public String Value;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        // The header carries the nested size, so computeSize must match what writeFields is about
        // to emit. Changing BaseRequest between the two calls would make the prefix disagree with
        // the bytes.
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // Field 2 is DeviceModel and field 3 is DeviceBrand, the reverse of the declaration order;
      // the tag numbers, not the Java order, fix the wire layout.
      if (this.DeviceModel != null) {
        writer.writeString(2, this.DeviceModel);
      }
      if (this.DeviceBrand != null) {
        writer.writeString(3, this.DeviceBrand);
      }
      if (this.OsName != null) {
        writer.writeString(4, this.OsName);
      }
      if (this.OsVersion != null) {
        writer.writeString(5, this.OsVersion);
      }
      if (this.LanguageVer != null) {
        writer.writeString(6, this.LanguageVer);
      }
      writer.writeInt(7, this.LogID);
      if (this.Value != null) {
        writer.writeString(8, this.Value);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Starts at 0 so that a null BaseRequest adds nothing; each later term mirrors one
      // conditional write above.
      int size = 0;
      if (this.BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
      }
      if (this.DeviceModel != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.DeviceModel);
      }
      if (this.DeviceBrand != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.DeviceBrand);
      }
      if (this.OsName != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.OsName);
      }
      if (this.OsVersion != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.OsVersion);
      }
      if (this.LanguageVer != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.LanguageVer);
      }
      size += ProtoSizeCalculator.computeIntSize(7, this.LogID);
      if (this.Value != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.Value);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RealTimeKVReportReq req = (RealTimeKVReportReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // readMessages can return several copies of field 1. Each is parsed into a fresh
        // BaseRequest and assigned in turn, so the last copy wins; for example, two copies leave
        // the second in place.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] data = (byte[])list.get(index);
          BaseRequest request = new BaseRequest();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          // Feeds nested field numbers to the new BaseRequest until populateBuilderWithField
          // returns false, which ends the nested parse without a skip call.
          for (boolean more = true; more; more = request.populateBuilderWithField(nestedReader, request, getNextFieldNumber(nestedReader))) {}
          req.BaseRequest = request;
          index += 1;
        }
        return 0;
      }
      case 2: 
        req.DeviceModel = reader.readString(fieldNumber);
        return 0;
      case 3: 
        req.DeviceBrand = reader.readString(fieldNumber);
        return 0;
      case 4: 
        req.OsName = reader.readString(fieldNumber);
        return 0;
      case 5: 
        req.OsVersion = reader.readString(fieldNumber);
        return 0;
      case 6: 
        req.LanguageVer = reader.readString(fieldNumber);
        return 0;
      case 7: 
        req.LogID = reader.readInt(fieldNumber);
        return 0;
      case 8: 
        req.Value = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
