/*
 * Encodes and decodes an authorize-confirm request. It holds the inherited BaseRequest as nested
 * field 1, AppId as field 2, repeated Scope strings as field 3, Opt and VersionType as int32
 * fields 4 and 5, and a nested WxaExternalInfo as field 6. The first argument of op selects write
 * (0), size (1), parse into this instance (2) or store one field into args[1] (3). Nested messages
 * are written as a length taken from computeSize followed by their fields, so computeSize and
 * writeFields must agree.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class JSAuthorizeConfirmRequest
  extends RequestProtoBuf
{
  public String AppId;
  public int Opt;
  /**
   * Scope starts as an empty list rather than null, so writing and sizing pass it on without a
   * null check.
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
      // A null BaseRequest, AppId or ext_info is omitted. Scope, Opt and VersionType are always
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
      ((CodedWriter)args[0]).writeInt32(4, Opt);
      ((CodedWriter)args[0]).writeInt32(5, VersionType);
      if (ext_info != null)
      {
        ((CodedWriter)args[0]).writeLength(6, ext_info.computeSize());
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
      // Example: with BaseRequest, AppId and ext_info all null, the total is the Scope size plus
      // the Opt and VersionType sizes held in j and k.
      paramInt = i + ProtoSizeCalculator.computeStringsSize(3, 1, Scope);
      int j = ProtoSizeCalculator.computeInt32Size(4, Opt);
      int k = ProtoSizeCalculator.computeInt32Size(5, VersionType);
      i = paramInt;
      if (ext_info != null) {
        i = paramInt + ProtoSizeCalculator.computeMessageSize(6, ext_info.computeSize());
      }
      return i + j + k;
    }
    if (paramInt == 2)
    {
      // Case 3 below appends each Scope entry, so Scope is cleared first. Without this, parsing
      // into a reused instance would keep the old entries.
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
      JSAuthorizeConfirmRequest localJSAuthorizeConfirmRequest = (JSAuthorizeConfirmRequest)args[1];
      // args[0] is the reader, args[1] the instance to fill and args[2] the field number. These
      // are the same three values that action 2 passes to populateBuilderWithField.
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
      {
        // Each element of the bytes list is decoded into a fresh BaseRequest and assigned in turn,
        // so if several are present the last one is kept.
        LinkedList localLinkedList = reader.readBytesList(paramInt);
        int j = localLinkedList.size();
        for (int i = 0; i < j; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader nestedReader = new CodedReader(itemData, unknownTagHandler);
          // Fields of the nested message are read until populateBuilderWithField returns false.
          for (boolean more = true; more; more = localBaseRequest.populateBuilderWithField(nestedReader, localBaseRequest, getNextFieldNumber(nestedReader))) {}
          localJSAuthorizeConfirmRequest.BaseRequest = localBaseRequest;
        }
        return 0;
      }
      case 2: 
        localJSAuthorizeConfirmRequest.AppId = reader.readString(paramInt);
        return 0;
      case 3: 
        // Each occurrence of field 3 adds one string, so repeated entries build up in the order
        // they arrive.
        localJSAuthorizeConfirmRequest.Scope.add(reader.readString(paramInt));
        return 0;
      case 4: 
        localJSAuthorizeConfirmRequest.Opt = reader.readInt32(paramInt);
        return 0;
      case 5: 
        localJSAuthorizeConfirmRequest.VersionType = reader.readInt32(paramInt);
        return 0;
      case 6: 
      {
        // As with field 1, each element yields a new WxaExternalInfo and only the last assignment
        // remains.
        LinkedList localLinkedList = reader.readBytesList(paramInt);
        int k = localLinkedList.size();
        for (int i = 0; i < k; i++)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          WxaExternalInfo localWxaExternalInfo = new WxaExternalInfo();
          CodedReader nestedReader = new CodedReader(itemData, unknownTagHandler);
          for (boolean more = true; more; more = localWxaExternalInfo.populateBuilderWithField(nestedReader, localWxaExternalInfo, getNextFieldNumber(nestedReader))) {}
          localJSAuthorizeConfirmRequest.ext_info = localWxaExternalInfo;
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
