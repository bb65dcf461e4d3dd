/*
 * Holds the fields of a launch request and converts them to and from the protobuf wire format
 * through a single op dispatcher. Serialising writes each field as a tagged entry in ascending
 * field-number order. Nested sub-messages are written as a length header followed by their own
 * fields, and the size branch mirrors the write branch so that a parent's length header matches
 * the bytes actually produced. Parsing walks the tags of a byte array, passes each field number to
 * the inherited populateBuilderWithField, and skips the field when that call returns false.
 * BaseRequest, unknownTagHandler and the static getNextFieldNumber helper come from
 * RequestProtoBuf.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * The nine fields declared here plus the inherited BaseRequest make up wire fields 1 to 10. The
 * numbers are fixed only inside op, so renaming a field leaves the encoding alone but renumbering
 * changes it.
 */
public class LaunchWxaAppRequest
  extends RequestProtoBuf
{
  public String AppId;
  public WxaJumpInfo JumpInfo;
  /**
   * Written as field 10 on every serialisation, even when 0, because an int has no null state to
   * test.
   */
  public int PerformanceLevel;
  public WxaClientPublicLibInfo PublicLib;
  /**
   * Field 4, likewise written unconditionally, so a value of 0 still costs a tag and a value byte.
   */
  public int RequestType;
  public WxaWebLaunchInfo WebLaunchInfo;
  public WxaAppBaseInfo WxaAppInfo;
  public WxaPluginSDKInfo PluginSDKInfo;
  /**
   * Field 5, placed on the wire between RequestType and PublicLib despite its different naming
   * style.
   */
  public WxaPluginInfo plugin_info;
  
  // opCode 0 writes the fields, 1 computes the serialized size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Each nested message is preceded by a length header taken from its computeSize, so the nested
    // type's computeSize must agree exactly with what its writeFields emits or the reader will
    // misalign.
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // A null BaseRequest is simply omitted; this request enforces no required field, unlike the
      // two response types.
      if (BaseRequest != null)
      {
        writer.writeLengthDelimitedHeader(1, BaseRequest.computeSize());
        BaseRequest.writeFields(writer);
      }
      if (AppId != null) {
        writer.writeString(2, AppId);
      }
      if (WxaAppInfo != null)
      {
        writer.writeLengthDelimitedHeader(3, WxaAppInfo.computeSize());
        WxaAppInfo.writeFields(writer);
      }
      // No null check is possible for an int, so field 4 is always present in the output.
      writer.writeInteger(4, RequestType);
      if (plugin_info != null)
      {
        writer.writeLengthDelimitedHeader(5, plugin_info.computeSize());
        plugin_info.writeFields(writer);
      }
      if (PublicLib != null)
      {
        writer.writeLengthDelimitedHeader(6, PublicLib.computeSize());
        PublicLib.writeFields(writer);
      }
      if (WebLaunchInfo != null)
      {
        writer.writeLengthDelimitedHeader(7, WebLaunchInfo.computeSize());
        WebLaunchInfo.writeFields(writer);
      }
      if (JumpInfo != null)
      {
        writer.writeLengthDelimitedHeader(8, JumpInfo.computeSize());
        JumpInfo.writeFields(writer);
      }
      if (PluginSDKInfo != null)
      {
        writer.writeLengthDelimitedHeader(9, PluginSDKInfo.computeSize());
        PluginSDKInfo.writeFields(writer);
      }
      writer.writeInteger(10, PerformanceLevel);
      return 0;
    }
    // Must count exactly the fields that opCode 0 writes, under the same null checks, because a
    // parent uses this total for its length header and any mismatch shifts every byte after it.
    // Under the standard wire format, a request whose objects are all null and whose two ints are
    // 0 gives 2 + 2 = 4 bytes: one tag byte and one varint byte for each int.
    if (opCode == 1)
    {
      int size = 0;
      if (BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
      }
      if (AppId != null) {
        size += ProtoSizeCalculator.computeStringSize(2, AppId);
      }
      if (WxaAppInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(3, WxaAppInfo.computeSize());
      }
      size += ProtoSizeCalculator.computeIntegerSize(4, RequestType);
      if (plugin_info != null) {
        size += ProtoSizeCalculator.computeMessageSize(5, plugin_info.computeSize());
      }
      if (PublicLib != null) {
        size += ProtoSizeCalculator.computeMessageSize(6, PublicLib.computeSize());
      }
      if (WebLaunchInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(7, WebLaunchInfo.computeSize());
      }
      if (JumpInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(8, JumpInfo.computeSize());
      }
      if (PluginSDKInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(9, PluginSDKInfo.computeSize());
      }
      // The last int is added in the return rather than beforehand; the total is the same.
      return size + ProtoSizeCalculator.computeIntegerSize(10, PerformanceLevel);
    }
    // Fills this object: getNextFieldNumber yields the next tag's field number, and 0 or less ends
    // the loop. Fields the populate call does not accept are skipped so that later fields still
    // line up. Nothing here checks that BaseRequest arrived.
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    // Reads one field from the reader in args[0] into the request in args[1] for the field number
    // in args[2]. The target need not be this object. A return of 0 marks a handled field.
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LaunchWxaAppRequest request = (LaunchWxaAppRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      LinkedList messages;
      int count;
      int index;
      switch (fieldNumber)
      {
      // Any field number outside 1 to 10 returns -1 so the caller can treat the field as
      // unhandled.
      default: 
        return -1;
      case 1: 
        // readMessages yields the raw bytes of each occurrence. Each one is decoded into a fresh
        // object and assigned in turn, so when the field repeats the last occurrence wins, and an
        // empty list leaves the field unchanged.
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          // The body is empty on purpose: the update clause reads the next field number and
          // populates. The loop ends the first time populateBuilderWithField returns false.
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(fieldReader, baseRequest, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.BaseRequest = baseRequest;
          index += 1;
        }
        return 0;
      case 2: 
        request.AppId = reader.readString(fieldNumber);
        return 0;
      case 3: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          WxaAppBaseInfo info = new WxaAppBaseInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          // Replaces any earlier WxaAppInfo rather than merging with it, as every nested field in
          // this branch does.
          request.WxaAppInfo = info;
          index += 1;
        }
        return 0;
      case 4: 
        request.RequestType = reader.readInteger(fieldNumber);
        return 0;
      case 5: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          WxaPluginInfo info = new WxaPluginInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.plugin_info = info;
          index += 1;
        }
        return 0;
      case 6: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          WxaClientPublicLibInfo info = new WxaClientPublicLibInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.PublicLib = info;
          index += 1;
        }
        return 0;
      case 7: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          WxaWebLaunchInfo info = new WxaWebLaunchInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.WebLaunchInfo = info;
          index += 1;
        }
        return 0;
      case 8: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          WxaJumpInfo info = new WxaJumpInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.JumpInfo = info;
          index += 1;
        }
        return 0;
      case 9: 
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          WxaPluginSDKInfo info = new WxaPluginSDKInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, RequestProtoBuf.getNextFieldNumber(fieldReader))) {}
          request.PluginSDKInfo = info;
          index += 1;
        }
        return 0;
      case 10: 
        request.PerformanceLevel = reader.readInteger(fieldNumber);
        return 0;
      }
    }
    // Reached only for an opCode outside 0 to 3.
    return -1;
  }
}
