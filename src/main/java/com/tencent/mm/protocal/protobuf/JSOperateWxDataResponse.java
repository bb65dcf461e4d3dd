/*
 * Encodes, measures and decodes a response made of a required BaseResponse and five optional
 * fields, through one op method chosen by an operation code. The write branch throws before
 * emitting anything when BaseResponse is null. The whole-buffer parse throws after the loop if
 * field 1 was never seen. Both nested messages, the JSAPI base response at field 2 and the
 * ScopeInfo at field 4, are framed by their computeSize and then written field by field. The size
 * branch uses the same null checks as the write branch but never throws.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class JSOperateWxDataResponse extends ResponseProtoBuf
{
  public String AppIconUrl;
  public String AppName;
  public ByteString Data;
  public JSAPIBaseResponse JsApiBaseResponse;
  /**
   * Holds a single nested message, not a list: repeated field-4 occurrences are decoded and the
   * last one is kept.
   */
  public ScopeInfo Scope;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    int result = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Failing before the first write keeps a missing BaseResponse from leaving a partial message
      // on the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // The length from computeSize is written ahead of the nested fields, so the nested
      // computeSize and writeFields must agree.
      if (this.JsApiBaseResponse != null)
      {
        writer.writeMessageLength(2, this.JsApiBaseResponse.computeSize());
        this.JsApiBaseResponse.writeFields(writer);
      }
      if (this.Data != null) {
        writer.writeByteString(3, this.Data);
      }
      // Same length-then-fields framing for ScopeInfo at field 4.
      if (this.Scope != null)
      {
        writer.writeMessageLength(4, this.Scope.computeSize());
        this.Scope.writeFields(writer);
      }
      if (this.AppName != null) {
        writer.writeString(5, this.AppName);
      }
      if (this.AppIconUrl != null) {
        writer.writeString(6, this.AppIconUrl);
      }
    }
    else if (opCode == 1)
    {
      // Sizing does not throw on a missing BaseResponse; it just leaves field 1 out of the total.
      int size = 0;
      if (this.BaseResponse != null) {
        size += ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      if (this.JsApiBaseResponse != null) {
        size += ProtoSizeCalculator.computeMessageSize(2, this.JsApiBaseResponse.computeSize());
      }
      if (this.Data != null) {
        // A 4-byte Data payload adds 6 bytes: tag, length and four data bytes.
        size += ProtoSizeCalculator.computeByteStringSize(3, this.Data);
      }
      if (this.Scope != null) {
        size += ProtoSizeCalculator.computeMessageSize(4, this.Scope.computeSize());
      }
      if (this.AppName != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.AppName);
      }
      if (this.AppIconUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.AppIconUrl);
      }
      result = size;
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Singular fields are assigned as they arrive, so one missing from the data keeps whatever
      // this object held before.
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        // A field the base class doesn't handle is skipped so the next read starts on a tag.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // Checked only after every tag is consumed, so field 1 may appear at any position. If it is
      // missing, fields already assigned remain on this object as the exception propagates.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      JSOperateWxDataResponse target = (JSOperateWxDataResponse)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
        {
          // Each field-1 occurrence builds a fresh BaseResponse from its bytes; with several, the
          // last replaces the others.
          LinkedList list = reader.readRepeatedBytes(fieldNumber);
          int count = list.size();
          for (int index = 0; index < count; index++)
          {
            byte[] bytes = (byte[])list.get(index);
            BaseResponse baseResponse = new BaseResponse();
            CodedReader subReader = new CodedReader(bytes, this.unknownTagHandler);
            boolean more = true;
            // Consumes nested tags until populateBuilderWithField returns false.
            while (more) {
              more = baseResponse.populateBuilderWithField(subReader, baseResponse, getNextFieldNumber(subReader));
            }
            target.BaseResponse = baseResponse;
          }
          break;
        }
      case 2:
        {
          // Field 2 is decoded the same way, keeping the last JSAPIBaseResponse.
          LinkedList list = reader.readRepeatedBytes(fieldNumber);
          int count = list.size();
          for (int index = 0; index < count; index++)
          {
            byte[] bytes = (byte[])list.get(index);
            JSAPIBaseResponse jsApiBaseResponse = new JSAPIBaseResponse();
            CodedReader subReader = new CodedReader(bytes, this.unknownTagHandler);
            boolean more = true;
            while (more) {
              more = jsApiBaseResponse.populateBuilderWithField(subReader, jsApiBaseResponse, getNextFieldNumber(subReader));
            }
            target.JsApiBaseResponse = jsApiBaseResponse;
          }
          break;
        }
      case 3: 
        target.Data = reader.readByteString(fieldNumber);
        break;
      case 4:
        {
          // ScopeInfo at field 4 follows the same decode-and-replace pattern.
          LinkedList list = reader.readRepeatedBytes(fieldNumber);
          int count = list.size();
          for (int index = 0; index < count; index++)
          {
            byte[] bytes = (byte[])list.get(index);
            ScopeInfo scopeInfo = new ScopeInfo();
            CodedReader subReader = new CodedReader(bytes, this.unknownTagHandler);
            boolean more = true;
            while (more) {
              // Reads the nested ScopeInfo tags until the call returns false.
              more = scopeInfo.populateBuilderWithField(subReader, scopeInfo, getNextFieldNumber(subReader));
            }
            target.Scope = scopeInfo;
          }
          break;
        }
      case 5: 
        target.AppName = reader.readString(fieldNumber);
        break;
      case 6: 
        target.AppIconUrl = reader.readString(fieldNumber);
        break;
      default: 
        // -1 signals an unhandled field number.
        result = -1;
        break;
      }
    }
    else
    {
      // Unknown operation codes also return -1.
      result = -1;
    }
    return result;
  }
}
