/*
 * Encodes and decodes an authorize request: the inherited BaseRequest as nested field 1, AppId as
 * field 2, repeated Scope strings as field 3, VersionType as int32 field 4 and a nested
 * WxaExternalInfo as field 5. It has no Opt field, so VersionType and ext_info use lower field
 * numbers than in the confirm request. The first argument of op selects write (0), size (1), parse
 * into this instance (2) or store one field into args[1] (3). Nested messages are written as a
 * computeSize length followed by their fields, so sizing and writing must stay consistent.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSAuthorizeRequest
  extends RequestProtoBuf
{
  public String AppId;
  /**
   * Initialised to an empty list so writing and sizing can pass it straight on without a null
   * check.
   */
  public LinkedList<String> Scope = new LinkedList();
  public int VersionType;
  public WxaExternalInfo ext_info;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      // A null BaseRequest, AppId or ext_info is skipped. Scope and VersionType are always
      // written.
      if (BaseRequest != null)
      {
        ((CodedWriter)args[0]).writeLength(1, BaseRequest.computeSize());
        BaseRequest.writeFields((CodedWriter)args[0]);
      }
      if (AppId != null) {
        ((CodedWriter)args[0]).writeString(2, AppId);
      }
      ((CodedWriter)args[0]).writeStrings(3, 1, Scope);
      ((CodedWriter)args[0]).writeInt32(4, VersionType);
      if (ext_info != null)
      {
        ((CodedWriter)args[0]).writeLength(5, ext_info.computeSize());
        ext_info.writeFields((CodedWriter)args[0]);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (BaseRequest != null) {
        paramInt = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
      }
      int i = paramInt;
      if (AppId != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, AppId);
      }
      // Example: with every reference field null, j is just the Scope size, and the result is that
      // plus the VersionType size in paramInt.
      int j = i + ProtoSizeCalculator.computeStringsSize(3, 1, Scope);
      paramInt = ProtoSizeCalculator.computeInt32Size(4, VersionType);
      i = j;
      if (ext_info != null) {
        i = j + ProtoSizeCalculator.computeMessageSize(5, ext_info.computeSize());
      }
      return i + paramInt;
    }
    if (paramInt == 2)
    {
      // Scope entries are appended as they are parsed, so the list is emptied first to avoid
      // mixing in values from an earlier parse.
      Scope.clear();
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int i = getNextFieldNumber(reader); i > 0; i = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, i)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      JSAuthorizeRequest localJSAuthorizeRequest = (JSAuthorizeRequest)args[1];
      // args[0] is the reader, args[1] the target instance and args[2] the field number, matching
      // what action 2 hands to populateBuilderWithField.
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
      {
        // A fresh BaseRequest is built for each bytes element and assigned in turn, so the last
        // element wins.
        LinkedList localLinkedList = reader.readBytesList(paramInt);
        int j = localLinkedList.size();
        for (int i = 0; i < j; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(itemData, unknownTagHandler);
          // Reading stops once populateBuilderWithField returns false.
          for (boolean more = true; more; more = localBaseRequest.populateBuilderWithField(nestedReader, localBaseRequest, getNextFieldNumber(nestedReader))) {}
          localJSAuthorizeRequest.BaseRequest = localBaseRequest;
        }
        return 0;
      }
      case 2: 
        localJSAuthorizeRequest.AppId = reader.readString(paramInt);
        return 0;
      case 3: 
        // Every field-3 occurrence adds one more scope string.
        localJSAuthorizeRequest.Scope.add(reader.readString(paramInt));
        return 0;
      case 4: 
        localJSAuthorizeRequest.VersionType = reader.readInt32(paramInt);
        return 0;
      case 5: 
      {
        // Built the same way as field 1. Only the last WxaExternalInfo in the list remains.
        LinkedList localLinkedList = reader.readBytesList(paramInt);
        int k = localLinkedList.size();
        for (int i = 0; i < k; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          WxaExternalInfo localWxaExternalInfo = new WxaExternalInfo();
          CodedReader nestedReader = new CodedReader(itemData, unknownTagHandler);
          for (boolean more = true; more; more = localWxaExternalInfo.populateBuilderWithField(nestedReader, localWxaExternalInfo, getNextFieldNumber(nestedReader))) {}
          localJSAuthorizeRequest.ext_info = localWxaExternalInfo;
        }
        return 0;
      }
      default: 
        return -1;
      }
    }
    return -1;
  }
}
