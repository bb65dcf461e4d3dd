/*
 * Carries the server's answer to a launch and converts it to and from the protobuf wire format
 * through one op dispatcher, with the same write, size, parse and single-field branches as the
 * request. BaseResponse, inherited from ResponseProtoBuf, is required. Writing throws
 * UninitializedMessageException when it is null, and parsing throws the same exception after
 * reading every field if field 1 never arrived. The other six sub-messages are optional and
 * omitted when null. Every field is a nested message, written as a length header from its
 * computeSize followed by its own fields.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Wire fields 1 to 7: the inherited BaseResponse is 1, then Launch, CheckJsApi, HostInfo,
 * PublicLibUpdate, ActionSheet and Operation in that order.
 */
public class LaunchWxaAppResponse
  extends ResponseProtoBuf
{
  public ActionSheetInfo ActionSheet;
  public CheckJsApiInfo CheckJsApi;
  public WxaAppHostInfo HostInfo;
  public LaunchAction Launch;
  public OperationInfo Operation;
  public PublicLibUpdateInfo PublicLibUpdate;
  
  // opCode 0 writes the fields, 1 computes the serialized size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // The required check runs before anything is written, so a failing call leaves no partial
    // bytes from this message in the writer.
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
      if (HostInfo != null)
      {
        writer.writeLengthDelimitedHeader(4, HostInfo.computeSize());
        HostInfo.writeFields(writer);
      }
      if (PublicLibUpdate != null)
      {
        writer.writeLengthDelimitedHeader(5, PublicLibUpdate.computeSize());
        PublicLibUpdate.writeFields(writer);
      }
      if (ActionSheet != null)
      {
        writer.writeLengthDelimitedHeader(6, ActionSheet.computeSize());
        ActionSheet.writeFields(writer);
      }
      if (Operation != null)
      {
        writer.writeLengthDelimitedHeader(7, Operation.computeSize());
        Operation.writeFields(writer);
      }
      return 0;
    }
    // Counts the same fields as the write branch but does not check BaseResponse, so a size can be
    // computed for an incomplete message even though writing it would throw. Under the standard
    // wire format, a nested message of 20 bytes adds 1 tag byte, 1 length byte and the 20 body
    // bytes, 22 in all.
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
      if (HostInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(4, HostInfo.computeSize());
      }
      if (PublicLibUpdate != null) {
        size += ProtoSizeCalculator.computeMessageSize(5, PublicLibUpdate.computeSize());
      }
      if (ActionSheet != null) {
        size += ProtoSizeCalculator.computeMessageSize(6, ActionSheet.computeSize());
      }
      if (Operation != null) {
        size += ProtoSizeCalculator.computeMessageSize(7, Operation.computeSize());
      }
      // With every field null the result is 0.
      return size;
    }
    // The loop ends when the field number is 0 or less, and fields not accepted are skipped. The
    // required check comes only after the whole buffer is read, so fields already filled stay set
    // on this object when the exception is thrown.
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
    // Fills args[1], which need not be this object, from the reader in args[0] for field number
    // args[2]; -1 reports a field number outside 1 to 7.
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LaunchWxaAppResponse response = (LaunchWxaAppResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      LinkedList messages;
      int count;
      int index;
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Each occurrence is parsed into a fresh BaseResponse and assigned in turn, so a repeated
        // field 1 keeps the last copy. With none the field stays as it was, and the parse branch's
        // check then throws if it is still null.
        messages = reader.readMessages(fieldNumber);
        count = messages.size();
        index = 0;
        while (index < count)
        {
          byte[] data = (byte[])messages.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          // Empty body: the update clause does the reading and stops at the first false from
          // populateBuilderWithField.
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
          LaunchAction action = new LaunchAction();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = action.populateBuilderWithField(fieldReader, action, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          // Launch replaces any earlier value, as every nested field in this branch does.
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
          WxaAppHostInfo info = new WxaAppHostInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.HostInfo = info;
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
          PublicLibUpdateInfo info = new PublicLibUpdateInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.PublicLibUpdate = info;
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
          ActionSheetInfo info = new ActionSheetInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.ActionSheet = info;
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
          OperationInfo info = new OperationInfo();
          CodedReader fieldReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.Operation = info;
          index += 1;
        }
        return 0;
      }
    }
    // Only an opCode outside 0 to 3 reaches this.
    return -1;
  }
}
