/*
 * Holds the server's answer to a widget launch and encodes and decodes it in the protobuf wire
 * format through a single op dispatcher. It uses five wire fields: the inherited BaseResponse as
 * 1, then Launch, CheckJsApi, VersionInfo and Setting. Each is a nested message written as a
 * length header from its computeSize followed by its fields. BaseResponse is required on both
 * write and parse, and its absence raises UninitializedMessageException; the other fields are
 * dropped when null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * The field numbers are fixed only inside op; Launch here is a WidgetLaunchAction, a different
 * type from the launch response's field of the same name.
 */
public class LaunchWxaWidgetResponse
  extends ResponseProtoBuf
{
  public CheckJsApiInfo CheckJsApi;
  public WidgetLaunchAction Launch;
  public WxaWidgetSetting Setting;
  public WidgetVersionInfo VersionInfo;
  
  // opCode 0 writes the fields, 1 computes the serialized size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Checks the required field before writing, so nothing of this message reaches the writer when
    // BaseResponse is null.
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (BaseResponse != null)
      {
        writer.writeLengthDelimitedHeader(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      if (Launch != null)
      {
        writer.writeLengthDelimitedHeader(2, Launch.computeSize());
        Launch.writeFields(writer);
      }
      if (CheckJsApi != null)
      {
        writer.writeLengthDelimitedHeader(3, CheckJsApi.computeSize());
        CheckJsApi.writeFields(writer);
      }
      if (VersionInfo != null)
      {
        writer.writeLengthDelimitedHeader(4, VersionInfo.computeSize());
        VersionInfo.writeFields(writer);
      }
      if (Setting != null)
      {
        writer.writeLengthDelimitedHeader(5, Setting.computeSize());
        Setting.writeFields(writer);
      }
      return 0;
    }
    // Mirrors the write branch field for field but without the required check. The parent's length
    // header for this message depends on the two agreeing.
    if (opCode == 1)
    {
      int size = 0;
      if (BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize()) + 0;
      }
      if (Launch != null) {
        size += ProtoSizeCalculator.computeMessageSize(2, Launch.computeSize());
      }
      if (CheckJsApi != null) {
        size += ProtoSizeCalculator.computeMessageSize(3, CheckJsApi.computeSize());
      }
      if (VersionInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(4, VersionInfo.computeSize());
      }
      if (Setting != null) {
        size += ProtoSizeCalculator.computeMessageSize(5, Setting.computeSize());
      }
      // An all-null message yields 0.
      return size;
    }
    // Decodes into this object until getNextFieldNumber returns 0 or less, skipping fields that
    // are not accepted. The BaseResponse check runs last, so a missing field 1 throws only after
    // the rest are filled.
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    // Decodes the single field number args[2] from the reader in args[0] into args[1], returning
    // -1 for numbers outside 1 to 5.
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LaunchWxaWidgetResponse response = (LaunchWxaWidgetResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      LinkedList messages;
      int count;
      int index;
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Every occurrence is parsed into a new object and stored, so the last one wins; an empty
        // list leaves the field untouched.
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          // The loop body is empty because the update clause reads the next field number and
          // populates; the first false ends the nested message.
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.BaseResponse = baseResponse;
          index += 1;
        }
        return 0;
      case 2: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          WidgetLaunchAction action = new WidgetLaunchAction();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = action.populateBuilderWithField(fieldReader, action, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.Launch = action;
          index += 1;
        }
        return 0;
      case 3: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          CheckJsApiInfo info = new CheckJsApiInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.CheckJsApi = info;
          index += 1;
        }
        return 0;
      case 4: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          WidgetVersionInfo info = new WidgetVersionInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.VersionInfo = info;
          index += 1;
        }
        return 0;
      case 5: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          WxaWidgetSetting setting = new WxaWidgetSetting();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = setting.populateBuilderWithField(fieldReader, setting, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          // Setting is replaced, not merged, when field 5 appears more than once.
          response.Setting = setting;
          index += 1;
        }
        return 0;
      }
    }
    // Reached only for an opCode outside 0 to 3.
    return -1;
  }
}
