/*
 * Encodes and decodes a request made of an inherited BaseRequest, an app id, a list of strings, a
 * boolean and an int, using mode 0 to write, 1 to size, 2 to parse bytes and 3 to store one field.
 * No field is required, so neither writing nor parsing throws over missing values. Mode 3 appends
 * each field 3 string to auth_info_list, which is why mode 2 empties that list before parsing.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AuthUserAutoFillInfoReq
  extends RequestProtoBuf
{
  /**
   * Starts as an empty list rather than null, so writing, sizing and appending need no null test.
   */
  public LinkedList<String> auth_info_list = new LinkedList<>();
  public int auth_status;
  public String appid;
  public boolean user_confirm;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // BaseRequest is inherited and optional here. When it is null, field 1 is left out of the
      // output.
      if (BaseRequest != null)
      {
        localCodedWriter.writeNestedHeader(1, BaseRequest.computeSize());
        BaseRequest.writeFields(localCodedWriter);
      }
      if (appid != null) {
        localCodedWriter.writeString(2, appid);
      }
      // The list is handed to writeRepeatedString on every call, even when it is empty.
      localCodedWriter.writeRepeatedString(3, 1, auth_info_list);
      // These two fields are written even when they are false or zero.
      localCodedWriter.writeBool(4, user_confirm);
      localCodedWriter.writeInt32(5, auth_status);
      return 0;
    }
    if (paramInt == 1)
    {
      // The size follows the write order: the optional BaseRequest and appid first, then the
      // unconditional terms for the list, the boolean and the int.
      paramInt = 0;
      i = paramInt;
      if (BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeNestedSize(1, BaseRequest.computeSize());
      }
      paramInt = i;
      if (appid != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, appid);
      }
      return paramInt + ProtoSizeCalculator.computeRepeatedStringSize(3, 1, auth_info_list) + ProtoSizeCalculator.computeBoolSize(4, user_confirm) + ProtoSizeCalculator.computeInt32Size(5, auth_status);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first keeps a second parse into the same object from adding the new strings after
      // the old ones.
      auth_info_list.clear();
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      AuthUserAutoFillInfoReq localAuthUserAutoFillInfoReq = (AuthUserAutoFillInfoReq)args[1];
      // Here i holds the field number, and in case 1 paramInt becomes the payload count, the
      // reverse of the roles used in the other loops.
      i = ((Integer)args[2]).intValue();
      switch (i)
      {
      default: 
        return -1;
      case 1: 
        // Each payload is parsed into a new BaseRequest, so with several payloads the last one is
        // kept.
        LinkedList localLinkedList = localCodedReader.readBytesList(i);
        paramInt = localLinkedList.size();
        i = 0;
        while (i < paramInt)
        {
          BaseRequest localBaseRequest = new BaseRequest();
          byte[] itemData = (byte[])localLinkedList.get(i);
          Object localObject = new CodedReader(itemData, unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField((CodedReader)localObject, localBaseRequest, getNextFieldNumber((CodedReader)localObject))) {}
          localAuthUserAutoFillInfoReq.BaseRequest = localBaseRequest;
          i += 1;
        }
        return 0;
      case 2: 
        localAuthUserAutoFillInfoReq.appid = localCodedReader.readString(i);
        return 0;
      case 3: 
        // Each occurrence of field 3 adds one string, so the list keeps the order of the input.
        localAuthUserAutoFillInfoReq.auth_info_list.add(localCodedReader.readString(i));
        return 0;
      case 4: 
        localAuthUserAutoFillInfoReq.user_confirm = localCodedReader.readBool(i);
        return 0;
      case 5: 
        localAuthUserAutoFillInfoReq.auth_status = localCodedReader.readInt32(i);
        return 0;
      }
    }
    return -1;
  }
}
