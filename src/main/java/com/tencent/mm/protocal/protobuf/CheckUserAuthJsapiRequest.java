/*
 * Converts a request of 19 numbered fields to and from the binary encoding: BaseRequest and
 * ActionLocation as nested messages, twelve strings and five integers. op chooses the task by its
 * first argument: 0 writes every field in number order, 1 adds up their encoded sizes, 2 parses a
 * byte array into this object, and 3 decodes one field by number. Other codes return -1. Strings
 * and nested messages are optional and dropped when null, while the integers are always passed to
 * the writer. No field is required.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckUserAuthJsapiRequest
  extends RequestProtoBuf
{
  /**
   * Field 10, encoded as a nested message with its own length prefix.
   */
  public ActionLocation ActionLocation;
  public String AppId;
  public int ChannelType;
  public String CommandWord;
  public String NonceStr;
  public String Package;
  public String Path;
  public String Sign;
  public String SignType;
  /**
   * Field 4, carried as a string rather than a number.
   */
  public String Timestamp;
  /**
   * Field 9. JsApiScene, SourceType (13), is_root (14), is_device_open_touch (17) and ChannelType
   * (18) are the integer fields, and each is passed to the writer on every encode.
   */
  public int JsApiScene;
  public int SourceType;
  public int is_root;
  public String cpu_id;
  public String uid;
  public int is_device_open_touch;
  public String UserName;
  public String WebViewUrl;
  
  public CheckUserAuthJsapiRequest() {}
  
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    switch (operation)
    {
    default: 
      return -1;
    case 0: 
      CodedWriter writer = (CodedWriter)args[0];
      // Fields are written in ascending number order, the same order as the size terms below.
      if (BaseRequest != null)
      {
        writer.writeMessageSize(1, BaseRequest.computeSize());
        BaseRequest.writeFields(writer);
      }
      if (AppId != null) {
        writer.writeString(2, AppId);
      }
      if (NonceStr != null) {
        writer.writeString(3, NonceStr);
      }
      if (Timestamp != null) {
        writer.writeString(4, Timestamp);
      }
      if (Package != null) {
        writer.writeString(5, Package);
      }
      if (Sign != null) {
        writer.writeString(6, Sign);
      }
      if (SignType != null) {
        writer.writeString(7, SignType);
      }
      if (WebViewUrl != null) {
        writer.writeString(8, WebViewUrl);
      }
      // JsApiScene is written without a null check, unlike the strings around it.
      writer.writeInt32(9, JsApiScene);
      // ActionLocation is nested the same way as BaseRequest: its size goes out before its fields,
      // so a reader knows where it ends.
      if (ActionLocation != null)
      {
        writer.writeMessageSize(10, ActionLocation.computeSize());
        ActionLocation.writeFields(writer);
      }
      if (UserName != null) {
        writer.writeString(11, UserName);
      }
      if (Path != null) {
        writer.writeString(12, Path);
      }
      // SourceType and is_root are written without a condition, between the optional Path and
      // cpu_id strings.
      writer.writeInt32(13, SourceType);
      writer.writeInt32(14, is_root);
      if (cpu_id != null) {
        writer.writeString(15, cpu_id);
      }
      if (uid != null) {
        writer.writeString(16, uid);
      }
      writer.writeInt32(17, is_device_open_touch);
      writer.writeInt32(18, ChannelType);
      if (CommandWord != null) {
        writer.writeString(19, CommandWord);
      }
      return 0;
    case 1: 
      // Each term mirrors one write above, with the same field number and condition. Adding a
      // field means changing both branches, or the reported length will differ from the bytes
      // written.
      int size = 0;
      if (BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
      }
      if (AppId != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, AppId);
      }
      if (NonceStr != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, NonceStr);
      }
      if (Timestamp != null) {
        size = size + ProtoSizeCalculator.computeStringSize(4, Timestamp);
      }
      if (Package != null) {
        size = size + ProtoSizeCalculator.computeStringSize(5, Package);
      }
      if (Sign != null) {
        size = size + ProtoSizeCalculator.computeStringSize(6, Sign);
      }
      if (SignType != null) {
        size = size + ProtoSizeCalculator.computeStringSize(7, SignType);
      }
      if (WebViewUrl != null) {
        size = size + ProtoSizeCalculator.computeStringSize(8, WebViewUrl);
      }
      size += ProtoSizeCalculator.computeInt32Size(9, JsApiScene);
      if (ActionLocation != null) {
        size = size + ProtoSizeCalculator.computeMessageSize(10, ActionLocation.computeSize());
      }
      if (UserName != null) {
        size = size + ProtoSizeCalculator.computeStringSize(11, UserName);
      }
      if (Path != null) {
        size = size + ProtoSizeCalculator.computeStringSize(12, Path);
      }
      // Fields 13 and 14 are added together, and both count even when zero.
      size = size + ProtoSizeCalculator.computeInt32Size(13, SourceType) + ProtoSizeCalculator.computeInt32Size(14, is_root);
      if (cpu_id != null) {
        size = size + ProtoSizeCalculator.computeStringSize(15, cpu_id);
      }
      if (uid != null) {
        size = size + ProtoSizeCalculator.computeStringSize(16, uid);
      }
      size = size + ProtoSizeCalculator.computeInt32Size(17, is_device_open_touch);
      size += ProtoSizeCalculator.computeInt32Size(18, ChannelType);
      if (CommandWord != null) {
        size = size + ProtoSizeCalculator.computeStringSize(19, CommandWord);
      }
      return size;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Unhandled field numbers are skipped. Nothing is reset first, so fields the input lacks
      // keep whatever values this object already had.
      for (int nextField = RequestProtoBuf.getNextFieldNumber(reader); nextField > 0; nextField = RequestProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextField)) {
          reader.skipField();
        }
      }
      return 0;
    case 3: 
      CodedReader input = (CodedReader)args[0];
      CheckUserAuthJsapiRequest message = (CheckUserAuthJsapiRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each field 1 entry builds a new BaseRequest. When several arrive, the last replaces the
        // earlier ones.
        LinkedList list = input.readBytesList(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest baseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = baseRequest.populateBuilderWithField(nestedReader, baseRequest, RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
          message.BaseRequest = baseRequest;
          index += 1;
        }
        return 0;
      }
      case 2: 
        message.AppId = input.readString(fieldNumber);
        return 0;
      case 3: 
        message.NonceStr = input.readString(fieldNumber);
        return 0;
      case 4: 
        message.Timestamp = input.readString(fieldNumber);
        return 0;
      case 5: 
        message.Package = input.readString(fieldNumber);
        return 0;
      case 6: 
        message.Sign = input.readString(fieldNumber);
        return 0;
      case 7: 
        message.SignType = input.readString(fieldNumber);
        return 0;
      case 8: 
        message.WebViewUrl = input.readString(fieldNumber);
        return 0;
      case 9: 
        message.JsApiScene = input.readInt32(fieldNumber);
        return 0;
      case 10: 
      {
        // Decoded the same way as BaseRequest: one new ActionLocation per entry, with the last one
        // kept.
        LinkedList list = input.readBytesList(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] bytes = (byte[])list.get(index);
          ActionLocation actionLocation = new ActionLocation();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Reads field numbers from the nested reader and stops at the first one the
          // ActionLocation does not take.
          for (boolean more = true; more; more = actionLocation.populateBuilderWithField(nestedReader, actionLocation, RequestProtoBuf.getNextFieldNumber(nestedReader))) {}
          message.ActionLocation = actionLocation;
          index += 1;
        }
        return 0;
      }
      case 11: 
        message.UserName = input.readString(fieldNumber);
        return 0;
      case 12: 
        message.Path = input.readString(fieldNumber);
        return 0;
      case 13: 
        message.SourceType = input.readInt32(fieldNumber);
        return 0;
      case 14: 
        message.is_root = input.readInt32(fieldNumber);
        return 0;
      case 15: 
        message.cpu_id = input.readString(fieldNumber);
        return 0;
      case 16: 
        message.uid = input.readString(fieldNumber);
        return 0;
      case 17: 
        message.is_device_open_touch = input.readInt32(fieldNumber);
        return 0;
      case 18: 
        message.ChannelType = input.readInt32(fieldNumber);
        return 0;
      // Field 19 is the highest number handled. Any number above it, or below 1, returns -1.
      case 19: 
        message.CommandWord = input.readString(fieldNumber);
        return 0;
      default: 
        return -1;
      }
    }
  }
}
